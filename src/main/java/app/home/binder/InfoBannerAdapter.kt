/*
 * Binds an InfoBannerBean row in a MultiType list to a ConvenientBanner carousel of cover images.
 * onBindViewHolder stores the bean's list in the shared bannerList field and passes it to
 * bindBanners, which hides the view for a null or empty list or else configures indicators, pages
 * and the click listener. Pages come from holderCreator, which builds one BannerItemHolder per
 * page. The adapter registers itself as the banner's listener, so a(pos) indexes into bannerList
 * to open the tapped article, while the attach and detach callbacks call the banner's methods
 * depending on list size.
 */
package app.home.binder

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.util2.DensityUtils
import app.util2.ImageLoader
import app.util2.InfoNavigator
import app.util2.ListUtils
import app.util2.StrUtils
import com.bigkoo.convenientbanner.ConvenientBanner
import com.jd.jt2.R
import com.jd.jt2.app.bean.InfoBannerBean
import com.drakeet.multitype.ItemViewBinder

//资讯-banner轮播图，复用轮播图控件
class InfoBannerAdapter (context: Context) : ItemViewBinder<InfoBannerBean, InfoBannerAdapter.BannerHolder>(), h.b.a.g.b{

    val tag = InfoBannerAdapter::class.simpleName
    var context: Context = context
        private set//轮播图列表
    /**
     * Null until the first bind; a(pos) reads it with !!, so clicks depend on a bind having
     * already run.
     */
    var bannerList: List<InfoBannerBean.InfoBanner>? = null

    //轮播图item的创建器
    private val holderCreator: h.b.a.f.a = object : h.b.a.f.a {
        // Layout resource inflated for every carousel page.
        override fun a(): Int {
            return R.layout.big_carousel_img_item_vu
        }

        // Each page gets its own BannerItemHolder, which shares the adapter's context for density
        // conversion and image loading.
        override fun a(itemView: View): h.b.a.f.b<*>? {//参数是轮播图的item对应的View
            return BannerItemHolder(itemView, context)
        }
    }

    override fun onViewDetachedFromWindow(holder: BannerHolder) {
        super.onViewDetachedFromWindow(holder)
        //离开窗口时停止轮播
        if (holder.banner.a()){
            holder.banner.d()
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BannerHolder {
        val itemView = inflater.inflate(R.layout.banner_info_item, parent, false)
        return BannerHolder(itemView)
    }

    override fun onBindViewHolder(holder: BannerHolder, item: InfoBannerBean) {
        // Shared by all holders of this adapter; a() and onViewAttachedToWindow() read the list from the last bind, not
        // this holder's.
        bannerList = item.infoBannerList
        bindBanners(holder, bannerList)
    }

    class BannerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val banner: ConvenientBanner<Any> = itemView.findViewById(R.id.bannerTop)
    }

    /**
     * 轮播图ItemHolder
     * linkType为1、3、9时显示标题
     */
    class BannerItemHolder : h.b.a.f.b<InfoBannerBean.InfoBanner> {
        val context: Context
        var imageView: ImageView? = null
        var bottomLayout: ConstraintLayout? = null//下方描述布局
        var bottomText: TextView? = null

        constructor(view: View?, context: Context) : super(view) {
            this.context = context
        }

        /**
         * Looks up the page's views once; a(banner) then reuses these references on every fill.
         */
        override fun a(itemView: View) {
            imageView = itemView.findViewById(R.id.iv_banner) as ImageView
            bottomLayout = itemView.findViewById(R.id.cl_bottom_bg) as ConstraintLayout
            bottomText = itemView.findViewById(R.id.tv_bottom_bg) as TextView
        }

        /**
         * Fills one page: a null banner leaves it as it was, linkType "1", "3" or "9" shows the
         * title caption and any other value, including null, hides it.
         */
        override fun a(banner: InfoBannerBean.InfoBanner?) {
            if(null == banner) return
            // 16dp converted to pixels, used as equal left and right caption margins.
            val screenPadding = DensityUtils.dpToPx(context, 16f)
            //判断是否显示文字
            if ("1" == banner.linkType || "3" == banner.linkType || "9" == banner.linkType) {
                bottomLayout!!.visibility = View.VISIBLE
                bottomText!!.text = banner.title
                bottomText!!.textSize = 17f
                bottomText!!.gravity = Gravity.TOP
                //考虑大屏的情况，通过Margin设置文字的位置
                val flp = bottomText!!.layoutParams as ConstraintLayout.LayoutParams
                // Margins are applied in pixels on both sides, so the caption stays inset by the
                // same amount on wide screens.
                flp.setMargins(screenPadding,0,screenPadding,0)
                bottomText!!.layoutParams = flp
            } else {
                bottomLayout!!.visibility = View.GONE
            }
            // The caption is already set before this check, so a missing image view skips only the
            // image load.
            if (imageView == null) {
                return
            }
            ImageLoader.loadImage(context, banner.coverImgUrl, imageView)
        }
    }

    /**
     * Page click callback: pos indexes the list from the most recent bind, not necessarily the one
     * this banner displays. An empty or null linkType is replaced by "1" before opening the
     * article.
     */
    override fun a(pos: Int) {
        val banner = bannerList!![pos]
        val linkType = if (StrUtils.isNotEmpty(banner.linkType)) banner.linkType else "1"
        InfoNavigator.instance.openInfo(context,banner.acticleId, linkType, "")
    }

    override fun onViewAttachedToWindow(holder: BannerHolder) {
        super.onViewAttachedToWindow(holder)
        // Null, empty and single-item lists leave the banner untouched on attach.
        if (ListUtils.isEmpty(bannerList)) {
            return
        }
        val list: List<*> = bannerList!!
        // With two or more items, d() is called first when a() returns true, and c() follows.
        if (list.size > 1) {
            if (holder.banner.a()) {
                holder.banner.d()
            }
            holder.banner.c() //开启自动轮播
        }
    }

    /**
     * 绑定轮播图
     */
    private fun bindBanners(
        holder: BannerHolder,
        list: List<InfoBannerBean.InfoBanner>?
    ) {
        // An empty list hides the banner and returns early.
        if (ListUtils.isEmpty(list)) {
            holder.banner.visibility = View.GONE
            return
        }
        holder.banner.visibility = View.VISIBLE
        // 3dp spacing used both for the indicator margins and as the extra argument to the page
        // and indicator setters; the bottom offset is 10dp.
        val indicatorSpacing = DensityUtils.dpToPx(context, 3f)
        val indicatorBottom = DensityUtils.dpToPx(context, 10f)
        //设置指示器的对齐方式和边距
        holder.banner.a(
            ConvenientBanner.b.CENTER_HORIZONTAL,
            indicatorSpacing,
            indicatorSpacing,
            indicatorSpacing,
            indicatorBottom
        )
        // Both branches set pages, listener and a start position from currentItem; they differ
        // only in the booleans passed, true for two or more items and false for one.
        if (list!!.size > 1) {
            //设置页面数据和点击监听
            holder.banner.a(holderCreator, list, indicatorSpacing)
            holder.banner.a(this)
            //从当前位置开始
            holder.banner.a(holder.banner.currentItem, true)
            //设置指示图标
            holder.banner.a(
                intArrayOf(R.drawable.banner_info, R.drawable.banner_info_focused_red),
                indicatorSpacing
            )
            //有多张才循环
            holder.banner.a(true)
        } else {
            //单张图片不循环
            holder.banner.a(holderCreator, list, indicatorSpacing)
            holder.banner.a(this)
            holder.banner.a(holder.banner.currentItem, false)
            holder.banner.a(false)
        }
    }
}
