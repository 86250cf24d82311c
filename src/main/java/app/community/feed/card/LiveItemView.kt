/*
 * A feed card for a live-room entry that shows a header, a title and a product block taken from a
 * LiveDataInfo. The whole card is clickable and jumps with the jumpData of the last item bound.
 * The status listener must be set before bindData, because bindData hands it to the header binder.
 */
package app.community.feed.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import app.res.ids.LayoutRes
import com.jd.jr.stock.core.newcommunity.bean.LiveDataInfo
import com.jd.jr.stock.core.newcommunity.inter.OnStatusChangeListener
import community.action.CommunityViewBinder
import community.action.JumpHelper
import kotlinx.android.synthetic.main.shhxj_community_item_live_room_tips.view.*

class LiveItemView : BaseCardView {

    // Remains set to the previous item when bindData receives null.
    var mData: LiveDataInfo? = null
    private var statusListener: OnStatusChangeListener? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    override fun initView() {
        LayoutInflater.from(context).inflate(LayoutRes.shhxj_community_item_live_room_tips, this, true)
        // The click is set on the card itself, not on a child container, so a tap anywhere on the
        // card triggers the jump.
        setOnClickListener {
            mData?.let { data ->
                JumpHelper.getInstance().jump(context, data.jumpData)
            }
        }
    }

    fun bindData(item: LiveDataInfo?, listPosition: Int?, cardPosition: Int) {
        item?.let {
            mData = it
            // A missing follow state defaults to -1 and a missing read count defaults to 0, the
            // same as on the dynamic card.
            CommunityViewBinder.bindHeadView(item.userAvatar, item.isFollowed ?: -1,
                    item.publishTime, item.readCount ?: 0, head_item_view, cardPosition, statusListener)
            //设置头部图标点击传递
            head_item_view.setClickInfo(listPosition ?: 0, item.contentId)
            tv_title.text = item.content
            sku_view.setData(item.liveVO)
        }


    }


    fun matchWidth(): LiveItemView? {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return this
    }

    fun setOnStatusChangeListener(listener: OnStatusChangeListener?) {
        statusListener = listener
    }

}
