/*
 * A feed card that shows one dynamic post: a header, text, a product block and a discussion row,
 * all filled from a DynamicDataBean. initView inflates the layout once and wires the root click,
 * and bindData later stores the bean that this click reads. Call setOnStatusChangeListener before
 * bindData, because bindData hands the current listener to the header and discussion binders.
 */
package app.community.feed.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import app.res.ids.LayoutRes
import com.jd.jr.stock.core.newcommunity.bean.DynamicDataBean
import com.jd.jr.stock.core.newcommunity.inter.OnStatusChangeListener
import community.action.CommunityViewBinder
import community.action.JumpHelper
import kotlinx.android.synthetic.main.shhxj_community_item_sku_discuss.view.*

class DynamicItemView : BaseCardView {
    // Holds the last bean that was bound. A null bind does not clear it, so a click still jumps
    // with the earlier data.
    var mDataBean: DynamicDataBean? = null
    private var statusListener: OnStatusChangeListener? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun initView() {
        LayoutInflater.from(context).inflate(LayoutRes.shhxj_community_item_sku_discuss, this, true)
        sku_root_container.setOnClickListener {
            // The bean is read when the click happens, not when the listener is set, so one
            // listener serves every later bind.
            mDataBean?.let { data ->
                JumpHelper.getInstance().jump(context, data.jumpData)
            }
        }
    }

    fun bindData(dynamicDataBean: DynamicDataBean?, position: Int?, cardPosition: Int, bindFrom: Int) {
        // A null bean changes nothing, and the views keep their previous content.
        dynamicDataBean?.let {
            mDataBean = it
            // A missing follow state is passed as -1 and a missing read count as 0.
            CommunityViewBinder.bindHeadView(it.userAvatar, it.isFollowed ?: -1,
                    it.publishTime, it.readCount ?: 0, head_item_view, cardPosition, statusListener)
            head_item_view.setClickInfo(position ?: 0, it.contentId)

            CommunityViewBinder.bindTextView(it, tv_content, position ?: 0, cardPosition)
            sku_view.setData(it.fundVO)
            // A null position is sent as 0. The literal 1 and bindFrom are passed through
            // unchanged.
            CommunityViewBinder.bindDiscussView(it, discuss_view, statusListener, position
                    ?: 0, cardPosition, 1, bindFrom)
        }
    }

    fun matchWidth(): DynamicItemView? {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return this
    }

    fun setOnStatusChangeListener(listener: OnStatusChangeListener?) {
        statusListener = listener
    }

}
