/*
 * Binds an InfoNewsBean to a row of six fixed shortcut tiles, each opening the info index page at
 * a fixed tab index through InfoNavigator. The bean's news list only gates the bind: when it is
 * null or empty, onBindViewHolder returns before sizing tiles or setting listeners, so a recycled
 * holder keeps its earlier widths and listeners. Otherwise all six tiles get one width derived
 * from the screen width.
 */
package app.home.binder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.util2.InfoNavigator
import app.util2.ListUtils
import com.jd.jt2.R
import com.jd.jt2.app.bean.InfoNewsBean
import com.drakeet.multitype.ItemViewBinder

//资讯-快览
class InfoNewsAdapter (context: Context) : ItemViewBinder<InfoNewsBean, InfoNewsAdapter.NewsHolder>(){

    val tag = InfoNewsAdapter::class.simpleName
    var context: Context = context
        private set//资讯快览列表
    var newsList: List<InfoNewsBean.InfoNews>? =null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): NewsHolder {
        val itemView = inflater.inflate(R.layout.info_news_item, parent, false)
        return NewsHolder(itemView)
    }

    override fun onBindViewHolder(holder: NewsHolder, item: InfoNewsBean) {
        // Stored on the adapter and overwritten by each bind; only the emptiness check below reads
        // it.
        newsList = item.infoNewsList
        if (ListUtils.isEmpty(newsList)) {
            return
        }
        //根据屏幕宽度，适配快览的元素大小
        val displayMetrics = context.resources.displayMetrics
        // Example: widthPixels 1080 gives itemWidth 360, halfItem 180 and lstWidth (1080 + 180) /
        // 3 = 420, so about 2.57 tiles span the screen width; integer division drops remainders at
        // each step.
        val windowWidth = displayMetrics.widthPixels
        val itemWidth = (windowWidth) /3
        val halfItem = itemWidth /2
        val lstWidth = (windowWidth + halfItem) /3
        val message = "onBindViewHolder, windowWidth = $windowWidth, itemWidth = $itemWidth, halfItem = $halfItem, lstWidth = $lstWidth"
        // The width is written into each tile's existing layout params.
        holder.ywLayout.layoutParams.width = lstWidth
        holder.ggyqLayout.layoutParams.width = lstWidth
        holder.cjrlLayout.layoutParams.width = lstWidth
        holder.twLayout.layoutParams.width = lstWidth
        holder.xwLayout.layoutParams.width = lstWidth
        holder.spLayout.layoutParams.width = lstWidth
        //点击跳转到对应的资讯tab
        holder.ywLayout.setOnClickListener {
            InfoNavigator.instance.openIndexPage(context, 0)
        }
        holder.ggyqLayout.setOnClickListener {
            InfoNavigator.instance.openIndexPage(context, 2)
        }
        holder.cjrlLayout.setOnClickListener {
            InfoNavigator.instance.openIndexPage(context, 4)
        }
        holder.twLayout.setOnClickListener {
            InfoNavigator.instance.openIndexPage(context, 1)
        }
        holder.xwLayout.setOnClickListener {
            InfoNavigator.instance.openIndexPage(context, 5)
        }
        holder.spLayout.setOnClickListener {
            InfoNavigator.instance.openIndexPage(context, 3)
        }
    }

    class NewsHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ywLayout: ConstraintLayout = itemView.findViewById(R.id.clYw)
        val ggyqLayout: ConstraintLayout = itemView.findViewById(R.id.clGgyq)
        val cjrlLayout: ConstraintLayout = itemView.findViewById(R.id.clCjrl)
        val twLayout: ConstraintLayout = itemView.findViewById(R.id.clTw)
        val xwLayout: ConstraintLayout = itemView.findViewById(R.id.clXw)
        val spLayout: ConstraintLayout = itemView.findViewById(R.id.clSp)
    }
}
