/*
 * Binds a video list item with a title, a relative time, a large image and a status indicator
 * driven by trainingType and the start time. onBindViewHolder sets the divider, calls bindItem,
 * and makes the large area open the item. It passes trainingType as the last argument, where the
 * other item binders pass an empty string. bindItem picks the image URL and then shows the live
 * layout, the notice text or neither.
 */
package app.home.binder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.util2.ImageLoader
import app.util2.InfoNavigator
import app.util2.StrUtils
import app.util2.TimeFormatUtil
import com.jd.jt2.R
import com.jd.jt2.app.bean.InfoListBean
import com.drakeet.multitype.ItemViewBinder

/**
 * 快讯视频item
 */
class InfoVideoAdapter(mContext: Context) : ItemViewBinder<InfoListBean, InfoVideoAdapter.VideoHolder>() {
    var context: Context=mContext
    private val TAG = InfoVideoAdapter::class.simpleName
    override fun onBindViewHolder(holder: VideoHolder, bean: InfoListBean) {
        holder.lineView.visibility=if (bean.noLine) View.GONE else View.VISIBLE
        bindItem(holder,bean)
        //大图跳转
        holder.bigInfoLayout.setOnClickListener {
           InfoNavigator.instance.openInfo(context,bean.infoId,bean.infoType,bean.trainingType)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VideoHolder {
        val view : View = inflater.inflate(R.layout.info_list_video_item,parent,false)
        return VideoHolder(view)
    }

    fun bindItem(holder: VideoHolder,bean: InfoListBean) {

        holder.contentView.text = bean.mainTitle
        holder.timeView.text = TimeFormatUtil.getRelativeTime(bean.issuerDttm)
        //大图显示
        val url = if (StrUtils.isNotEmpty(bean.detailImgUrl)) bean.detailImgUrl else bean.coverImgUrl
        ImageLoader.loadAdaptiveImage(context,url,holder.coverView,4,343,196,true)
        //动画
        if ("1" == bean.trainingType) {
            // Current time in whole seconds, which is compared directly with trainStartDttm.
            val currentTime = System.currentTimeMillis() / 1000
            // An item that has started shows the live layout with the home_live drawable and hides
            // the notice. For example, if now is 1000, a start of 1000 or 900 shows live, while a
            // start of 1100 shows the notice.
            if (bean.trainStartDttm <= currentTime) {
                holder.liveLayout.visibility = View.VISIBLE
                holder.noticeView.visibility = View.GONE
                ImageLoader.loadImage(context,R.drawable.home_live,holder.gifView)
            } else {
                holder.liveLayout.visibility = View.GONE
                holder.noticeView.visibility = View.VISIBLE
            }
        } else {
            holder.liveLayout.visibility = View.GONE
            holder.noticeView.visibility = View.GONE
        }
    }
    class VideoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val lineView: View = itemView.findViewById(R.id.viewLine)
        val contentView: TextView = itemView.findViewById(R.id.tvContent)
        val timeView: TextView = itemView.findViewById(R.id.tvTime)
        val coverView: ImageView = itemView.findViewById(R.id.ivImage)
        val liveLayout: RelativeLayout = itemView.findViewById(R.id.rlLive)
        val noticeView : TextView = itemView.findViewById(R.id.tvNotice)
        val gifView: ImageView = itemView.findViewById(R.id.ivGif)
        val bigInfoLayout: ConstraintLayout = itemView.findViewById(R.id.clInfoBig)
    }
}
