/*
 * Binds an InfoTopicListBean to a topic card showing its name, article count, optional
 * introduction and cover image, and opens the topic by funcCode on tap. The card is clipped to a
 * 4dp rounded rectangle through a ViewOutlineProvider that reads the view's size each time the
 * outline is requested, so the corners follow the card's final measured size.
 */
package app.home.binder

import android.content.Context
import android.graphics.Outline
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.util2.DensityUtils
import app.util2.ImageLoader
import app.util2.InfoNavigator
import app.util2.StrUtils
import com.jd.jt2.R
import com.jd.jt2.app.bean.InfoTopicListBean
import com.drakeet.multitype.ItemViewBinder

//资讯-专题
class InfoTopicAdapter (context: Context) : ItemViewBinder<InfoTopicListBean, InfoTopicAdapter.TopicHolder>(){

    val TAG = InfoTopicAdapter::class.simpleName
    var context: Context = context
        private set

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): TopicHolder {
        val itemView = inflater.inflate(R.layout.info_topic_item, parent, false)
        return TopicHolder(itemView)
    }

    override fun onBindViewHolder(holder: TopicHolder, item: InfoTopicListBean) {
        holder.titleText.text = item.funcName
        // For an articleCnt of 12 this shows 共12篇文章; the count is concatenated as given.
        holder.countText.text = "共" + item.articleCnt + "篇文章"
        // Both branches set visibility, so a recycled card never keeps the previous topic's hidden
        // or shown description.
        if (StrUtils.isEmpty(item.introduction)){
            holder.descText.visibility = View.GONE
        }else{
            holder.descText.visibility = View.VISIBLE
            holder.descText.text = item.introduction
        }
        //图片自适应
        ImageLoader.loadAdaptiveImage(context, item.coverImgUrl, holder.coverImage, 4,343, 120, false)

        //通过设置outline来设置圆角
        holder.topicLayout.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(
                    0, 0, view.width, view.height,
                    DensityUtils.dpToPx(context, 4f).toFloat()
                )
            }
        }
        // Without this the outline would only shape the shadow; with it the card and its children,
        // including the cover image, are clipped to the rounded corners.
        holder.topicLayout.clipToOutline = true

        // Replaced on each bind so the click opens the funcCode of the item currently shown.
        holder.topicLayout.setOnClickListener {
            InfoNavigator.instance.openTopic(context, item.funcCode)
        }
    }

    class TopicHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val topicLayout: ConstraintLayout = itemView.findViewById(R.id.clTopic)
        val coverImage: ImageView = itemView.findViewById(R.id.ivTopic)
        val titleText: TextView = itemView.findViewById(R.id.tvTitle)
        val countText: TextView = itemView.findViewById(R.id.tvTopicCount)
        val descText: TextView = itemView.findViewById(R.id.tvTopicDesc)
    }
}
