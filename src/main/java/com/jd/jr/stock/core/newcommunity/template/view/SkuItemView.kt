/*
 * Card view that inflates a fixed layout and fills a title, a description and a cover image from
 * either a FundDataBean or a LikeItemBean, while null input shows dash placeholders. For a fund,
 * the description is a span sequence built by buildSummary and the cover goes through ImageLoader.
 * For the other type, the description is plain text and the cover is loaded with Glide using
 * center crop, 4 dp rounded corners and full disk caching. Every view lookup goes through
 * findCachedView, which keeps a lazily created map from view id to view. The casts to TextView and
 * ImageView assume the inflated layout contains those ids.
 */
package com.jd.jr.stock.core.newcommunity.template.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.jd.jr.stock.core.newcommunity.bean.FundDataBean
import com.jd.jr.stock.core.newcommunity.bean.LikeItemBean
import common.res.module.R
import common.stock.shared.lib.core.util.KeyLookup
import app.common.util.TextFormat
import app.image.load.ImageLoader
import app.community.feed.card.BaseCardView
import app.color.ThemeColors
import java.util.HashMap

/**
 * 基金和直播类型卡片view
 */
class SkuItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    BaseCardView(context, attrs, defStyleAttr) {

    /**
     * Attaches the inflated layout to this view, so the ids looked up later are found among its
     * children.
     */
    override fun initView() {
        LayoutInflater.from(context).inflate(R.layout.shhxj_view_sku, this, true)
    }

    /**
     * 根据数据类型设置标题、描述和封面，数据为空时显示占位
     */
    fun setData(bean: Any?) {
        // The two type checks are separate, so a non-null object of any other type leaves the
        // current texts and image unchanged.
        if (bean != null) {
            //基金
            if (bean is FundDataBean) {
                val tvTitle = findCachedView(R.id.tv_title) as TextView
                // A null fund name shows as two dashes, the same text the placeholder uses.
                tvTitle.text = bean.fundName ?: "--"
                val tvDes = findCachedView(R.id.tv_des) as TextView
                tvDes.text = buildSummary(bean)
                ImageLoader.loadImage(
                    bean.imageUrl,
                    findCachedView(R.id.iv_cover) as ImageView
                )
            }
            if (bean is LikeItemBean) {
                val tvTitle = findCachedView(R.id.tv_title) as TextView
                tvTitle.text = bean.liveTitle ?: "--"
                val tvDes = findCachedView(R.id.tv_des) as TextView
                tvDes.text = bean.livePeriod ?: "--"

                // Crops first, then rounds the corners; the radius is 4 dp converted to pixels for
                // the screen density.
                val requestOptions = RequestOptions()
                    .transform(
                        CenterCrop(),
                        RoundedCorners(TextFormat.dpToPxFloat(context, 4f))
                    )
                Glide.with(context).load(bean.liveImageUrl).apply(requestOptions)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(findCachedView(R.id.iv_cover) as ImageView)
            }
        } else {
            showPlaceholder()
        }
    }

    /**
     * Returns an empty string for anything but a FundDataBean. For a fund it appends four styled
     * spans in this order: net-worth period (11, third-level color), net worth (14, first-level
     * color), a space, profit period (11, third-level color) and profit rate (14, red color).
     */
    fun buildSummary(data: Any?): CharSequence {
        if (data is FundDataBean) {
            val bean = data as FundDataBean?
            val builder = SpannableStringBuilder()
            builder.append(
                KeyLookup.styledSpan(
                    bean!!.netWorthPeriod,
                    11,
                    ThemeColors.getColor(context, R.color.shhxj_color_level_three)
                )
            )
                .append(
                    KeyLookup.styledSpan(
                        bean.netWorth,
                        14,
                        ThemeColors.getColor(context, R.color.shhxj_color_level_one)
                    )
                )
                .append(" ")
                .append(
                    KeyLookup.styledSpan(
                        bean.profitPeriod,
                        11,
                        ThemeColors.getColor(context, R.color.shhxj_color_level_three)
                    )
                )
                .append(
                    KeyLookup.styledSpan(
                        bean.profitRate,
                        14,
                        ThemeColors.getColor(context, R.color.shhxj_color_red)
                    )
                )
            return builder
        }
        return ""
    }

    /**
     * Created on the first lookup; maps a view id to the view found for it.
     */
    var viewCache: HashMap<Int, View?>? = null
    fun findCachedView(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var contentView: View? = viewCache!![resId]
        // A missing entry and a cached null are treated alike, so an id absent from the layout
        // repeats findViewById on every call.
        if (null == contentView) {
            contentView = findViewById(resId)
            viewCache!![resId] = contentView
        }
        return contentView
    }


    /**
     * Only the two text fields are reset; the cover image keeps whatever was loaded last.
     */
    fun showPlaceholder() {
        val tvTitle = findCachedView(R.id.tv_title) as TextView
        tvTitle.text = "--"
        val tvDes = findCachedView(R.id.tv_des) as TextView
        tvDes.text = "--"
    }
}
