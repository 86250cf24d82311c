/*
 * Card view that shows a video cover and duration from a VideoItemBean and keeps the item's jump
 * URL and product id in public fields for other code to read. Views are found through a lazily
 * built id-to-view map, so repeated setData calls reuse earlier lookups.
 */
package com.jd.jr.stock.core.newcommunity.template.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jd.jr.stock.core.newcommunity.bean.VideoItemBean
import common.res.module.R
import app.common.util.StringUtils
import app.image.load.ImageLoader
import app.community.feed.card.BaseCardView
import java.util.HashMap

/**
 * 视频播放类型卡片view
 */
class VideoPlayMapView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    BaseCardView(context, attrs, defStyleAttr) {

    var viewCache: HashMap<Int, View?>? = null
    var jumpUrl = ""
    var productId = ""
    override fun initView() {
        LayoutInflater.from(context).inflate(R.layout.shhxj_community_item_video_play_map, this, true)
    }

    fun setData(videoVO: VideoItemBean?) {
        // Null input returns early and leaves the views and both fields unchanged.
        if (videoVO == null) return
        // A blank image URL skips loading, so the view keeps the previously loaded cover.
        if (!StringUtils.isBlank(videoVO.videoImageUrl)) {
            ImageLoader.loadImage(videoVO.videoImageUrl, findCachedView(R.id.iv_video) as ImageView)
        }
        with(findCachedView(R.id.tv_length) as TextView) {
            text = videoVO.videoDuration
        }
        // Without jump data, jumpUrl and productId keep their previous values, because they are
        // only written inside this branch.
        val jumpDataBean = videoVO.jumpData
        if (jumpDataBean != null) {
            // Null sub-fields become empty strings.
            jumpUrl = jumpDataBean.jumpUrl ?: ""
            productId = jumpDataBean.productId ?: ""
        }
    }

    fun findCachedView(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var contentView: View? = viewCache!![resId]
        if (null == contentView) {
            contentView = findViewById(resId)
            viewCache!![resId] = contentView
        }
        return contentView
    }


}
