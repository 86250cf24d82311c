/*
 * Binds an InfoListBean to a large-image news row: title, relative publish time, a cover loaded by
 * ImageLoader and a single line of keyword tags. bindContent colours the title by
 * InfoNewsUtils.isRead, and the click handler opens the article through InfoNavigator and
 * immediately sets the title to the same grey used for read items, so the row looks read without
 * waiting for a rebind.
 */
package app.home.binder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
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

//资讯-大视图的资讯item
class InfoListAdapter (context: Context) : ItemViewBinder<InfoListBean, InfoListAdapter.ListHolder>(){

    val tag = InfoListAdapter::class.simpleName
    var context: Context = context
        private set

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ListHolder {
        val view = inflater.inflate(R.layout.info_list_big_item, parent, false)
        return ListHolder(view)
    }

    override fun onBindViewHolder(holder: ListHolder, item: InfoListBean) {
        // The divider is shown unless the bean's noLine flag is set, and is reset on every bind.
        holder.line.visibility = if (item.noLine) View.GONE else View.VISIBLE
        //填充内容
        bindContent(holder, item)

        // The listener is replaced on each bind so it captures the current item rather than the
        // one a recycled holder showed before.
        holder.infoLayout.setOnClickListener {
            InfoNavigator.instance.openInfo(context,item.infoId, item.infoType, "")
            holder.titleText.setTextColor(ContextCompat.getColor(context, R.color.color_999999))

        }

        // Both branches set visibility, so a recycled row never keeps the previous item's tags; a
        // fresh KeywordsAdapter is built per bind and the flow layout is limited to one line.
        if (ListUtils.isEmpty(item.keyWordsList)) {
            holder.keywordLayout.visibility = View.GONE
        } else {
            holder.keywordLayout.visibility = View.VISIBLE
            holder.keywordLayout.setAdapter(KeywordsAdapter(context, item.keyWordsList))
            holder.keywordLayout.setMaxLines(1)
        }
    }

    class ListHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val infoLayout: ConstraintLayout = itemView.findViewById(R.id.clInfoBig)
        val keywordLayout: FlowLayout = itemView.findViewById(R.id.flowLayout)
        val image: ImageView = itemView.findViewById(R.id.ivImageBig)
        val titleText: TextView = itemView.findViewById(R.id.tvContentBig)
        val timeText: TextView = itemView.findViewById(R.id.tvTimeBig)
        val line: View = itemView.findViewById(R.id.viewLine)
    }

    /**
     * Every field is rewritten here, including the title colour in both branches, because holders
     * are reused for different items.
     */
    private fun bindContent(holder: ListHolder, item: InfoListBean) {
        holder.titleText.text = item.mainTitle
        holder.timeText.text = TimeFormatUtil.getRelativeTime(item.issuerDttm)
        //图片高度自适应
        ImageLoader.loadAdaptiveImage(context, item.coverImgUrl, holder.image,4,343, 182, true)
        //根据item新闻是否阅读，显示对应的颜色
        if (InfoNewsUtils.isRead(item.infoId)) {
            holder.titleText.setTextColor(ContextCompat.getColor(context, R.color.color_999999))
        } else {
            holder.titleText.setTextColor(ContextCompat.getColor(context, R.color.titleName))
        }
    }
}
