/*
 * Binds a text-only news list item with a title, a relative time and an optional single row of
 * keywords. It matches the image item without the cover. onBindViewHolder sets the divider, lets
 * bindItem fill in the text and read colour, then attaches a click that opens the item and fills
 * the keyword FlowLayout. Holders are reused, so every visibility, colour and listener is set on
 * each bind.
 */
package app.home.binder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.infonews.InfoNewsUtils
import app.ui.adapter.KeywordsAdapter
import app.util2.InfoNavigator
import app.util2.ListUtils
import app.util2.TimeFormatUtil
import com.jd.jt2.R
import com.jd.jt2.app.bean.InfoListBean
import com.jd.jt2.lib.widget.FlowLayout
import com.drakeet.multitype.ItemViewBinder

/**
 * item2 时间 + 标题+ 关键词
 */
class InfoNoImgAdapter(mContext: Context) :
    ItemViewBinder<InfoListBean, InfoNoImgAdapter.NoImgHolder>() {
    var context: Context = mContext
    override fun onBindViewHolder(holder: NoImgHolder, bean: InfoListBean) {
        holder.lineView.visibility=if (bean.noLine) View.GONE else View.VISIBLE
        //展示资讯
        bindItem(holder, bean)
        //点击跳转
        holder.clInfoLayout.setOnClickListener {
            InfoNavigator.instance.openInfo(context,bean.infoId,bean.infoType, "")
            //已读修改颜色
            holder.contentView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.color_999999))
        }
        //关键词
        if (ListUtils.isEmpty(bean.keyWordsList)) {
            holder.flowLayout.visibility = View.GONE
        } else {
            holder.flowLayout.visibility = View.VISIBLE
            holder.flowLayout.setAdapter(KeywordsAdapter(context, bean.keyWordsList))
            holder.flowLayout.setMaxLines(1) //默认单行显示
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): NoImgHolder {
        val view: View = inflater.inflate(R.layout.info_list_no_img_item, parent, false)
        return NoImgHolder(view)
    }

    fun bindItem(holder: NoImgHolder, bean: InfoListBean) {
        holder.contentView.text = bean.mainTitle //主题
        holder.timeView.text = TimeFormatUtil.getRelativeTime(bean.issuerDttm)  //时间

        //已读未读
        if (InfoNewsUtils.isRead(bean.infoId)) {
            holder.contentView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.color_999999))
        } else {
            holder.contentView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.titleName))
        }
    }

    class NoImgHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val lineView: View = itemView.findViewById(R.id.viewLine)
        val contentView: TextView = itemView.findViewById(R.id.tvContent)
        val timeView: TextView = itemView.findViewById(R.id.tvTime)
        val clInfoLayout: ConstraintLayout = itemView.findViewById(R.id.clInfo)
        val flowLayout: FlowLayout = itemView.findViewById(R.id.flowLayout)
    }

    companion object {
        private val TAG = InfoNoImgAdapter::class.simpleName
    }
}
