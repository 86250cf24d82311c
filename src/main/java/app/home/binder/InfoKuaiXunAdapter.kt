/*
 * Binds the simplest list item, which shows only a title and a relative publish time, and makes
 * the whole row open the item. onCreateViewHolder inflates the row once per holder.
 * onBindViewHolder resets the divider, the text and the click listener each time the holder is
 * reused.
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
import app.util2.TimeFormatUtil
import com.jd.jt2.R
import com.jd.jt2.app.bean.InfoListBean
import com.drakeet.multitype.ItemViewBinder

/**
 * 快讯快讯item
 */
class InfoKuaiXunAdapter(mContext: Context) : ItemViewBinder<InfoListBean, InfoKuaiXunAdapter.KuaiXunHolder>() {
    var context: Context = mContext
    private val TAG = InfoKuaiXunAdapter::class.simpleName
    override fun onBindViewHolder(holder: KuaiXunHolder, bean: InfoListBean) {
        // When noLine is true the divider under this row is hidden. It is set on every bind
        // because a reused holder may have hidden it before.
        holder.lineView.visibility=if (bean.noLine) View.GONE else View.VISIBLE
        //展示资讯
        bindItem(holder, bean)
        //点击跳转
        holder.kuaiXunLayout.setOnClickListener {
            InfoNavigator.instance.openInfo(context,bean.infoId,bean.infoType, "")
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): KuaiXunHolder {
        val view: View = inflater.inflate(R.layout.info_list_kuaixun_item, parent, false)
        return KuaiXunHolder(view)
    }

    /**
     * No read-state colour is applied here, so the title keeps the colour set in the layout.
     */
    fun bindItem(holder: KuaiXunHolder, bean: InfoListBean) {
        holder.contentView.text = bean.mainTitle
        holder.timeView.text = TimeFormatUtil.getRelativeTime(bean.issuerDttm)
    }
    class KuaiXunHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val lineView: View = itemView.findViewById(R.id.viewLine)
        val contentView: TextView = itemView.findViewById(R.id.tvContent)
        val timeView: TextView = itemView.findViewById(R.id.tvTime)
        val kuaiXunLayout: ConstraintLayout = itemView.findViewById(R.id.clKuaiXun)
    }

}
