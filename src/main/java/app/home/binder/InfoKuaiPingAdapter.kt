/*
 * Binds a list item with a title, a relative time and an optional detail block made of trailing
 * text and a link to the first related info. onBindViewHolder sets the divider, hands the content
 * to bindItem and makes the whole row open this item. bindItem shows or hides the detail parts
 * step by step and returns early once there is nothing more to show.
 */
package app.home.binder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.util2.InfoNavigator
import app.util2.ListUtils
import app.util2.StrUtils
import app.util2.TimeFormatUtil
import com.jd.jt2.R
import com.jd.jt2.app.bean.InfoListBean
import com.drakeet.multitype.ItemViewBinder

/**
 * 快讯快评item
 */
class InfoKuaiPingAdapter(mContext: Context) :
        ItemViewBinder<InfoListBean, InfoKuaiPingAdapter.KuaiPingHolder>() {
    var context: Context = mContext
    private val TAG = InfoKuaiPingAdapter::class.simpleName
    override fun onBindViewHolder(holder: KuaiPingHolder, bean: InfoListBean) {
        holder.lineView.visibility=if (bean.noLine) View.GONE else View.VISIBLE
        //展示资讯
        bindItem(holder, bean)
        //点击跳转至快评详情
        holder.kuaiPingLayout.setOnClickListener {
            InfoNavigator.instance.openInfo(context,bean.infoId,bean.infoType, "")
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): KuaiPingHolder {
        val view: View = inflater.inflate(R.layout.info_list_kuaiping_item, parent, false)
        return KuaiPingHolder(view)
    }

    fun bindItem(holder: KuaiPingHolder, bean: InfoListBean) {
        holder.contentView.text = bean.mainTitle
        holder.timeView.text = TimeFormatUtil.getRelativeTime(bean.issuerDttm)
        // The whole detail block is hidden only when both the trailing text and infos are empty.
        // For example, if the text is present and infos is empty, the block stays visible and
        // shows just the text.
        if (StrUtils.isEmpty(bean.trailContent) && ListUtils.isEmpty(bean.infos)){
            holder.detailLayout.visibility = View.GONE
            return
        }
        holder.detailLayout.visibility = View.VISIBLE
        if (StrUtils.isEmpty(bean.trailContent)){
            holder.detailView.visibility = View.GONE
        }else{
            holder.detailView.visibility = View.VISIBLE
            holder.detailView.text = bean.trailContent
        }
        // Returning here leaves any listener from an earlier bind on the infos view, but that view
        // is hidden, so it cannot be tapped.
        if (ListUtils.isEmpty(bean.infos)){
            holder.infosLayout.visibility = View.GONE
            return
        }
        holder.infosLayout.visibility = View.VISIBLE
        // Only the first related info is shown and opened, and any further entries are ignored.
        holder.infosView.text = bean.infos[0].mainTitle
        holder.infosAltLayout.setOnClickListener {
            InfoNavigator.instance.openInfo(context,bean.infos[0].infoId,bean.infos[0].infoType, "")
        }

    }
    class KuaiPingHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val lineView: View = itemView.findViewById(R.id.viewLine)
        val contentView: TextView = itemView.findViewById(R.id.tvContent)
        val timeView: TextView = itemView.findViewById(R.id.tvTime)
        val detailView: TextView = itemView.findViewById(R.id.tvDetail)
        val infosLayout: ConstraintLayout = itemView.findViewById(R.id.clInfos)
        val detailLayout: ConstraintLayout = itemView.findViewById(R.id.clDetail)
        val infosView: TextView = itemView.findViewById(R.id.tvInfos)
        val kuaiPingLayout: ConstraintLayout = itemView.findViewById(R.id.clKuaiPing)
        /**
         * This field looks up the same id as infosLayout, so both fields name one view. The
         * listener and the visibility therefore apply to that single view.
         */
        val infosAltLayout: ConstraintLayout = itemView.findViewById(R.id.clInfos)
    }

}
