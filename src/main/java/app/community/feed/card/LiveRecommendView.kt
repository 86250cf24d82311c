/*
 * Shows one live-stream room as a feed card: title, cover, a status badge with a viewer or booking
 * count, the host's avatar, name and badge, and an action button. bindData turns LiveRoomData into
 * a LiveListBean kept in liveBean, and both the badge and the button are drawn from that bean's
 * status and appointmentStatus strings. The views are lateinit and assigned only in initView, so
 * it must run before bindData. Clicks go through StudioAppointClickListener, which either books or
 * cancels through requestAppoint or opens the room. A successful booking response edits the bean
 * in place and redraws the card.
 */
package app.community.feed.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.net.request.ApiRequest
import net.callback.HttpCallback
import app.res.ids.ColorRes2
import app.res.ids.DrawableIds
import app.res.ids.DrawableIds2
import app.res.ids.LayoutRes
import app.res.ids.ViewIds
import app.stock.analytics.StatisticsTracker
import app.stock.network.api.CommunityApi
import community.action.JumpHelper
import app.login.LoginManager
import app.login.callback.OnLoginSuccessListener
import app.user.LoginHelper
import app.common.util.ImageLoaderHolder
import app.common.util.PageHelper
import com.jd.jr.stock.core.community.bean.SceneIdEnum
import com.jd.jr.stock.core.newcommunity.bean.Appoint
import com.jd.jr.stock.core.newcommunity.bean.LiveListBean
import com.jd.jr.stock.core.newcommunity.bean.LiveRoomData
import com.jd.jr.stock.frame.widget.CircleImageView
import io.reactivex.schedulers.Schedulers

/**
 * 直播组件
 */
class LiveRecommendView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCardView(context, attrs, defStyleAttr) {

    private lateinit var titleView: TextView
    private lateinit var contentImage: ImageView
    private lateinit var appointView: TextView
    private lateinit var stateView: TextView
    private lateinit var countView: TextView
    private lateinit var msgView: TextView
    private lateinit var headerView: CircleImageView
    private lateinit var tagView: ImageView
    private lateinit var nameView: TextView
    private lateinit var timeView: TextView

    /**
     * Stored by bindData for exposure reporting on attach; a null pageIndex is reported as the
     * text "null" because toString is called on the nullable Int.
     */
    private var pageIndex: Int? = 0
    private var sceneType: Int? = 0
    private var liveBean: LiveListBean? = null

    /**
     * Set through setView; while it is null, onAttachedToWindow reports nothing, because a null
     * scrollState never equals SCROLL_STATE_IDLE.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * Replaces any existing layout params with plain ViewGroup.LayoutParams, full width and
     * wrap-content height, and returns this so the call can be chained.
     */
    fun matchWidth(): LiveRecommendView? {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return this
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Exposure is reported only when the list is idle, so cards that attach during a scroll
        // are not counted.
        if (recyclerView?.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            StatisticsTracker.create().run {
                setOrdId("", "", pageIndex.toString())
                setSkuId(liveBean?.studioId)
                setMatId("", SceneIdEnum.getDescriptionByType(sceneType ?: 0))
                reportExposure(SceneIdEnum.getCtpyType(sceneType ?: 0), "jdgp_zx_live_e")
            }
        }
    }

    fun setView(view: RecyclerView) {
        recyclerView = view
    }

    /**
     * A null data leaves the views, liveBean, pageIndex and sceneType exactly as the previous bind
     * left them.
     */
    fun bindData(data: LiveRoomData?, pageIndex: Int?, sceneType: Int) {
        data?.let {
            this.pageIndex = pageIndex
            this.sceneType = sceneType
            // If the conversion returns null, pageIndex and sceneType are already updated but
            // nothing is redrawn and no listeners are attached.
            liveBean = data.transToLiveListBean()
            liveBean?.run {
                titleView.text = studioTitle ?: "- -"
                ImageLoaderHolder.ImageLoader.loadImageSized(
                    studioImg,
                    contentImage,
                    ColorRes2.shhxj_color_bg,
                    4
                )
                // updateStateView reads the count from the liveBean field rather than a parameter,
                // so liveBean must be assigned before this point.
                updateAppointButton(status, appointmentStatus)
                updateStateView(status)
                // Both null and empty content hide the message line.
                if (liveContent.isNullOrEmpty()) {
                    msgView.visibility = View.GONE
                } else {
                    msgView.visibility = View.VISIBLE
                    msgView.text = liveContent
                }
                // When userInfo is null, only the badge is hidden; the avatar image, name text and
                // their click listeners keep whatever an earlier bind set.
                userInfo?.run {
                    ImageLoaderHolder.ImageLoader.loadImageWithEffects(
                        userImg,
                        headerView,
                        DrawableIds2.ic_default_head
                    )
                    headerView.setOnClickListener {
                        // The jump target comes from the room card's userAvatar data, not from
                        // userInfo.
                        JumpHelper.getInstance().jump(context, data.liveStudioCard?.userAvatar?.jumpData)
                    }
                    nameView.setOnClickListener {
                        JumpHelper.getInstance().jump(context, data.liveStudioCard?.userAvatar?.jumpData)
                    }
                    nameView.text = userName ?: "- -"
                    // isV of 1 shows the blue badge and 2 the yellow one; any other value hides
                    // it.
                    when {
                        1 == isV() -> {
                            tagView.setImageResource(DrawableIds.shhxj_common_blue_v)
                            tagView.visibility = View.VISIBLE
                        }
                        2 == isV() -> {
                            tagView.setImageResource(DrawableIds.shhxj_common_yellow_v)
                            tagView.visibility = View.VISIBLE
                        }
                        else -> {
                            tagView.visibility = View.GONE
                        }
                    }
                } ?: kotlin.run {
                    tagView.visibility = View.GONE
                }
                timeView.text = liveTime ?: ""
                // The listeners are rebuilt on every bind so they capture this bind's pageIndex,
                // sceneType and data.
                val appointListener = StudioAppointClickListener(pageIndex, sceneType, data)
                appointView.setOnClickListener(appointListener)
                // The whole card opens the room through the inner listener, which shares the
                // appoint listener's captured pageIndex, sceneType and data.
                this@LiveRecommendView.setOnClickListener(appointListener.StudioClickListener())
            }
        }
    }

    /**
     * Status "1" is live, "2" is upcoming and "3" is ended; any other value leaves the button as
     * an earlier bind drew it. For example, status "2" with appointStatus "0" shows "预约" with the
     * booking icon on the left.
     */
    private fun updateAppointButton(status: String?, appointStatus: String?) {
        when (status) {
            "1" -> {
                appointView.text = ""
                appointView.setBackgroundResource(DrawableIds.shhxj_community_video_play_icon)
                appointView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
            "2" -> {
                if ("1" == appointStatus) {
                    appointView.text = "已预约"
                    appointView.setBackgroundResource(DrawableIds.shape_bg_round_rect_gray)
                    appointView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                } else {
                    appointView.text = "预约"
                    appointView.setBackgroundResource(DrawableIds.shape_bg_round_rect_gray)
                    appointView.setCompoundDrawablesWithIntrinsicBounds(
                        DrawableIds.shhxj_community_icon_live_appoint, 0, 0, 0
                    )
                }
            }
            "3" -> {
                appointView.text = "查看回放"
                appointView.setBackgroundResource(DrawableIds.shape_bg_round_rect_gray)
                appointView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        }
    }

    /**
     * Uses the same status codes as updateAppointButton; an unknown status leaves both the badge
     * and the count unchanged.
     */
    private fun updateStateView(status: String?) {
        when (status) {
            "1" -> {
                stateView.text = "直播中"
                stateView.setBackgroundResource(DrawableIds.shape_bg_live_state_red_left)
                countView.text = "${liveBean?.personNum}人观看"
            }
            "2" -> {
                stateView.text = "待开始"
                stateView.setBackgroundResource(DrawableIds.shape_bg_live_state_blue_left)
                countView.text = "${liveBean?.personNum}人预约"
            }
            "3" -> {
                stateView.text = "已结束"
                stateView.setBackgroundResource(DrawableIds.shape_bg_live_state_green_left)
                countView.text = "${liveBean?.personNum}人观看"
            }
        }
    }


    override fun initView() {
        // Inflated with attachToRoot set to true, so the layout's views become children of this
        // card before they are looked up.
        LayoutInflater.from(context).inflate(LayoutRes.shhxj_community_item_live, this, true)
        titleView = findViewById(ViewIds.tvTitle)
        contentImage = findViewById(ViewIds.ivContent)
        appointView = findViewById(ViewIds.tvAppoint)
        stateView = findViewById(ViewIds.tvState)
        countView = findViewById(ViewIds.tvCount)
        msgView = findViewById(ViewIds.tvMsg)
        tagView = findViewById(ViewIds.ivTag)
        headerView = findViewById(ViewIds.ivHeader)
        nameView = findViewById(ViewIds.tvName)
        timeView = findViewById(ViewIds.tvTime)
    }

    /**
     * Holds the values captured at bind time for reporting, but reads the current liveBean to
     * decide between booking and opening the room.
     */
    inner class StudioAppointClickListener(
        private val pageIndex: Int?,
        private val sceneType: Int,
        private val data: LiveRoomData?
    ) : OnClickListener {
        override fun onClick(v: View?) {
            if (LoginHelper.isLoginAvailable()) {
                // Only an upcoming room toggles a booking. appointmentStatus "1" sends operate "2"
                // to cancel; "0", null or any other value sends "1" to book.
                if ("2" == liveBean?.status) {
                    when (liveBean?.appointmentStatus) {
                        "0" -> {
                            requestAppoint(context, liveBean, "1")
                        }
                        "1" -> {
                            requestAppoint(context, liveBean, "2")
                        }
                        else -> {
                            requestAppoint(context, liveBean, "1")
                        }
                    }
                } else {
                    // Live or ended rooms, and any other status, open the room page.
                    JumpHelper.getInstance().jump(context, data?.liveStudioCard?.jumpData)
                }
            } else {
                // The success callback is empty, so after logging in the user must tap again for
                // the action to happen.
                LoginManager.login(context, object : OnLoginSuccessListener {
                    override fun onLoginSuccess() {
                    }
                })
            }
            // After every click, the card's own click handler is replaced with a fresh
            // StudioClickListener tied to this listener's captured values.
            this@LiveRecommendView.setOnClickListener(StudioClickListener())
        }

        inner class StudioClickListener : OnClickListener {
            /**
             * Opens the room, then reports a click with the pageIndex and sceneType captured at
             * bind time.
             */
            override fun onClick(v: View?) {
                JumpHelper.getInstance().jump(context, data?.liveStudioCard?.jumpData)
                StatisticsTracker.create().run {
                    setOrdId("", "", pageIndex.toString())
                    setSkuId(liveBean?.studioId)
                    setMatId("", SceneIdEnum.getDescriptionByType(sceneType))
                    reportClick(SceneIdEnum.getCtpyType(sceneType), "jdgp_zx_live_click")
                }
            }
        }
    }

    /**
     * The bean passed in is edited in place on success, so the card redraws from the same object
     * it displays.
     */
    fun requestAppoint(
        mContext: Context,
        bean: LiveListBean?,
        operate: String// 1-预约; 2-取消预约
    ) {
        ApiRequest<CommunityApi>().run {
            load(mContext, CommunityApi::class.java, 2)
            // A missing room or studio id is sent as an empty string, and a missing host user id
            // falls back to LoginHelper.getUserId(). The request is subscribed on the RxJava IO
            // scheduler.
            execute(object : HttpCallback<Appoint>() {
                override fun onSuccess(data: Appoint) {
                    data.run {
                        // behaviorStatus "1" or "3" marks the room as booked and adds one to the
                        // count; "2" marks it unbooked and subtracts one. For example, personNum
                        // 10 becomes 11 and the button shows "已预约". Any other value leaves the
                        // bean unchanged but still redraws.
                        when (behaviorStatus) {
                            "1", "3" -> {
                                bean?.appointmentStatus = "1"
                                // A null count is treated as 0 before adding or subtracting.
                                bean?.personNum = (bean?.personNum ?: 0) + 1
                            }
                            "2" -> {
                                bean?.appointmentStatus = "0"
                                bean?.personNum = (bean?.personNum ?: 0) - 1
                            }
                        }
                        // The badge is redrawn before the button, and both read the bean just
                        // updated.
                        updateStateView(bean?.status)
                        updateAppointButton(bean?.status, bean?.appointmentStatus)
                    }
                }

                override fun onError(code: String, msg: String?) {
                    // On failure only a generic busy message is shown, and the bean and the card
                    // stay unchanged.
                    PageHelper.reportEvent("服务器繁忙，请稍后再试")
                }

                override fun onComplete() {
                }
            },
                getResult().operateAppointment(
                    bean?.studioLiveId ?: "",
                    bean?.studioId ?: "",
                    bean?.userInfo?.userId ?: LoginHelper.getUserId(),
                    "1",
                    operate, // 1-预约; 2-取消预约
                    "JDGP"
                ).subscribeOn(Schedulers.io()))
        }
    }

}
