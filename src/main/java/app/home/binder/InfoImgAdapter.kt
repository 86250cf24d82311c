/*
 * Binds a news list item that shows a cover image, title, relative time and an optional single row
 * of keywords, as one item type in a multi-type RecyclerView list. onCreateViewHolder inflates the
 * row, and ImgHolder looks up its views once. onBindViewHolder then sets the divider, hands the
 * image, text and read state to bindItem, and attaches the click and keyword handling. Holders are
 * reused across rows, so every visibility and colour is set in both branches.
 */
package app.home.binder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.infonews.InfoNewsUtils
import app.ui.adapter.KeywordsAdapter
import app.util2.ImageLoader
import app.util2.InfoNavigator
import app.util2.ListUtils
import app.util2.TimeFormatUtil
import com.jd.jt2.R
import com.jd.jt2.app.bean.InfoListBean
import com.jd.jt2.lib.widget.FlowLayout
import com.drakeet.multitype.ItemViewBinder

/**
 * 快讯有图片item
 */
class InfoImgAdapter(mContext: Context) : ItemViewBinder<InfoListBean, InfoImgAdapter.ImgHolder>() {
    var context: Context = mContext
    private val TAG = InfoImgAdapter::class.simpleName
    /**
     * The click listener is replaced on every bind, so it always captures the bean now shown in
     * this holder.
     */
    override fun onBindViewHolder(holder: ImgHolder, bean: InfoListBean) {
        holder.lineView.visibility=if (bean.noLine) View.GONE else View.VISIBLE
        //展示资讯
        bindItem(holder, bean)
        //点击跳转
        holder.contentLayout.setOnClickListener {
            InfoNavigator.instance.openInfo(context,bean.infoId,bean.infoType, "")
            //修改颜色
            holder.titleView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.color_999999))
        }
        //关键词
        if (ListUtils.isEmpty(bean.keyWordsList)) {
            holder.flowLayout.visibility = View.GONE
        } else {
            holder.flowLayout.visibility = View.VISIBLE
            // A new KeywordsAdapter is built on each bind, so the FlowLayout never keeps keywords
            // from the row this holder showed before.
            holder.flowLayout.setAdapter(KeywordsAdapter(context, bean.keyWordsList))
            holder.flowLayout.setMaxLines(1) //默认单行显示
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ImgHolder {
        val view = inflater.inflate(R.layout.info_list_img_item, parent, false)
        return ImgHolder(view)
    }

    fun bindItem(holder: ImgHolder, bean: InfoListBean) {
        ImageLoader.loadImageWithPlaceholder(
            context,
            bean.coverImgUrl,
            holder.imageView,
            4
        ) //图片
        holder.titleView.text = bean.mainTitle //主题
        holder.timeView.text = TimeFormatUtil.getRelativeTime(bean.issuerDttm) //时间
        //已读未读
        if (InfoNewsUtils.isRead(bean.infoId)) {
            holder.titleView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.color_999999))
        } else {
            holder.titleView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.titleName))
        }
    }

    class ImgHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val contentLayout: ConstraintLayout = itemView.findViewById(R.id.clInfo)
        val lineView: View = itemView.findViewById(R.id.viewLine)
        val imageView: ImageView = itemView.findViewById(R.id.ivImage)
        val titleView: TextView = itemView.findViewById(R.id.tvContent)
        val timeView: TextView = itemView.findViewById(R.id.tvTime)
        val flowLayout: FlowLayout = itemView.findViewById(R.id.flowLayout)
    }
}
