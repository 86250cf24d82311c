/*
 * A news card that shows a title, a source name and a relative publish time from a NewsDataBean.
 * Each bind replaces the click listener. A click jumps through jumpData and, only when the stock
 * code and stock type are both non-blank, it also reports an analytics click with the product id
 * and the stock type. The card keeps no state between binds.
 */
package app.community.feed.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import app.common.util.StringUtils
import app.common.util.TextFormat
import app.res.ids.LayoutRes
import app.stock.analytics.StatisticsTracker
import com.jd.jr.stock.core.newcommunity.bean.NewsDataBean
import community.action.JumpHelper
import kotlinx.android.synthetic.main.shhxj_view_news.view.*

class NewsItemView : BaseCardView {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun initView() {
        LayoutInflater.from(context).inflate(LayoutRes.shhxj_view_news, this, true)
    }

    // code is used only as a non-blank check. Its value is never sent.
    fun bindData(data: NewsDataBean?, position: Int?, cardPosition: Int, code: String, stocktype: String) {
        data?.let {
            // A null title is shown as "--".
            tv_title.text = it.title ?: "--"
            // Without an avatar, tv_src is left empty.
            tv_src.text = ""
            it.userAvatar?.let { avatar ->
                tv_src.text = avatar.name
            }
            // The age is measured from the current clock when the card is bound, so the text does
            // not update while the card stays on screen. A null publishTime is passed as 0.
            tv_time.text = TextFormat.formatRelativeDay(System.currentTimeMillis(), it.publishTime ?: 0L)

            // Set on every bind so that the listener captures the current data, code and
            // stocktype.
            setOnClickListener {
                // With no jumpData the click does nothing, and no report is sent either.
                if (data.jumpData != null) {
                    JumpHelper.getInstance().jump(context, data.jumpData)
                    if (!StringUtils.isBlank(code) && !StringUtils.isBlank(stocktype)) {
                        val reportBean = StatisticsTracker()
                        reportBean.setMatId("", "新闻")
                        reportBean.setSkuId(data.jumpData?.productId)
                        reportBean.addExtra("stocktype", stocktype)
                        reportBean.reportClick("stockdetail", "jdgp_stockdetail_articlelist")
                    }
                }

            }
        }


    }

    fun matchWidth(): NewsItemView? {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return this
    }

}
