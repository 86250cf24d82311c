/*
 * Shows one comment with its replies and lets the user reply to it, like replies, and report, copy
 * or delete a reply. onCreate builds the list and input dialog, then asks ReplyPresenter for the
 * first page. The presenter answers through showReplyList, showReplies and showError. A reply
 * click first stores the reply target (replyType and the reply* fields) from the clicked view's
 * tags; showInputBox later reads those fields when the text is published. totalReplyCount is
 * changed locally on each publish or delete, and the title is rebuilt from it each time, so the
 * list is not reloaded.
 */
package com.jd.jr.stock.community.comment

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.jd.jr.stock.community.detail.bean.ReplyBean
import com.jd.jr.stock.community.detail.bean.ReplyListBean
import com.jd.jr.stock.community.detail.bean.ReplyMainCommentBean
import com.jd.jr.stock.community.detail.view.OffsetLinearLayoutManager
import com.jd.jr.stock.core.bean.DiscussionBean
import com.jd.jr.stock.core.newcommunity.bean.PublishBean
import com.jd.jr.stock.core.newcommunity.bean.UserAvatarBean
import com.jd.jr.stock.core.newcommunity.template.view.zan.ZanView
import com.jd.jr.stock.frame.widget.EmptyNewView
import kotlinx.android.synthetic.main.shhxj_community_activity_comment_detail.*
import stock.app.shared.lib.community.R
import app.community.detail.comment.CommentDetailAdapter
import app.community.reply.ReplyPresenter
import community.detail.reply.callback.ReplyDataView
import app.view.menu.MoreMenuView
import app.fragment.base.mvp.BaseMvpActivity
import app.ui.widget.CommentInputView
import app.titlebar.ui.TitleBarText
import app.discussion.DiscussionActions
import app.discussion.DiscussionCallback
import app.login.LoginManager
import app.login.callback.OnLoginSuccessListener
import community.action.CommunityInteractApi
import app.community.report.ReportDialog
import app.user.LoginHelper
import app.ui.recycler.AbstractRecyclerAdapter
import app.common.util.DeviceInfo2
import app.common.util.DialogManager
import app.common.util.KeyboardUtils
import app.common.util.JsonUtils
import app.common.util.PageHelper
import app.common.util.StringUtils

/**
 * Reachable through ARouter at this path. The activity is the presenter's ReplyDataView and,
 * through setOnTopicCommentListener(this), the input dialog's DiscussionActions.
 */
@Route(path = "/jdRouterGroupCommunity/article_comment_detail")
class CommentDetailActivity: BaseMvpActivity<ReplyPresenter>(),
    ReplyDataView, DiscussionActions {
    /**
     * Holds the header comment from the last showMainComment call.
     */
    private lateinit var mainComment: ReplyMainCommentBean
    lateinit var adapter: CommentDetailAdapter
    lateinit var writeCommentDialog: CommentInputView
    /**
     * Stays false until showReplyList receives commentAble == 1. While it is false, every reply
     * click only shows a message and never opens the input dialog.
     */
    private var commentAble = false
    /**
     * Starts from the server's count and is then adjusted locally: for example, 5 becomes 6 after
     * a type 2 or type 3 publish, and 4 after a delete.
     */
    private var totalReplyCount = 0
    /**
     * Taken from the clicked view's R.id.type tag, with values 1, 2 or 3. It decides which reply
     * fields are filled and how a published reply is added to the list.
     */
    private var replyType = 0
    /**
     * Both ids stay empty strings until parseSkipParam fills them. Every load, like, delete and
     * publish call passes them on.
     */
    private var targetId = ""
    private var commentId = ""
    override fun getLayoutId(): Int {
        return R.layout.shhxj_community_activity_comment_detail
    }

    /**
     * The false flag requests the first page, which replaces the list. The load-more listener
     * passes true instead.
     */
    private fun loadReplies() {
        presenter.loadReplies(targetId, commentId, false)
    }

    /**
     * Called again on every count change, so the middle title always reflects totalReplyCount.
     */
    private fun updateTitle(count: Int) {
        showTitleBarContent()
        addTitleMiddle(TitleBarText(this, "共${count}条回复", resources.getDimension(R.dimen.text_size_17)))
        setTitleLineHidden(true)
    }

    fun initView() {
        writeCommentDialog = CommentInputView(this)
        writeCommentDialog.setOnTopicCommentListener(this)
        writeCommentDialog.setTextMaxSize(300)

        adapter = CommentDetailAdapter(this)

        rlvComment.layoutManager = OffsetLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rlvComment.adapter = adapter
        rlvComment.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The nest bar is shown only after the scroll offset passes adapter.headerTop.
                // With headerTop 300, an offset of 320 shows it, while 300 or 280 hides it.
                val scroll = recyclerView!!.computeVerticalScrollOffset()
                if (adapter.headerTop < scroll) {
                    tvNestBar.visibility = View.VISIBLE
                } else {
                    tvNestBar.visibility = View.GONE
                }
            }
        })
        // Tapping reload on the empty view re-requests the first page, not the next one.
        adapter.setOnEmptyReloadListener(object : AbstractRecyclerAdapter.OnEmptyReloadListener {
            override fun onEmptyReload() {
                loadReplies()
            }
        })
        adapter.setOnLoadMoreListener(object : AbstractRecyclerAdapter.OnLoadMoreListener {
            override fun onLoadMore() {
                presenter.loadReplies(targetId, commentId, true)
            }
        })

        // Each row gets a reply handler that opens the input dialog, a more handler that opens the
        // action menu, and a like handler.
        adapter.setReplyListener(inputClickListener)
        adapter.setMoreListener(replyTagClickListener)
        adapter.setZanListener(zanClickListener)

    }

    override fun createPresenter(): ReplyPresenter {
        return ReplyPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        // initView must run first, because the presenter callbacks write into adapter and
        // rlvComment.
        loadReplies()
    }

    override fun parseSkipParam() {
        super.parseSkipParam()
        targetId = JsonUtils.getString(pageParams, "targetId")
        commentId = JsonUtils.getString(pageParams, "commentId")
    }

    /**
     * After login succeeds, builds a ReportDialog for the given reply id and shows it unless it
     * reports itself as already shown.
     */
    private fun showReplyDialog(commentId: String) {
        LoginManager.login(this, object :OnLoginSuccessListener{
            override fun onLoginSuccess() {
                val reportDialog = ReportDialog(this@CommentDetailActivity, "", commentId)
                if (!reportDialog.isShown) {
                    reportDialog.showDialog()
                }
            }
        })
    }

    @SuppressLint("NewApi")
    private val replyTagClickListener: View.OnClickListener = ReplyTagClickListener(this)

    private val inputClickListener = (View.OnClickListener { view ->
        if (!commentAble) {
            PageHelper.reportEvent("暂不支持评论")
            return@OnClickListener
        }

        LoginManager.login(getActivityContext(), object :OnLoginSuccessListener{
            @SuppressLint("NewApi")
            override fun onLoginSuccess() {
                // Android's getTag returns null for a key that was never set, which is why the
                // String tags are read as nullable. Type 1 clears the target and sets
                // replyTargetUid to "0". Types 2 and 3 take the target from the tags and use the
                // page's commentId as replyTargetUid.
                replyType = view.getTag(R.id.type) as Int
                replyUserNick = view.getTag(R.id.replyUserNick) as String?
                if (1 == replyType) {
                    replyCommentId = ""
                    replyPin = ""
                    replyUid = ""
                    replyTargetUid = "0"
                } else if (2 == replyType) {
                    replyCommentId = view.getTag(R.id.comment_id) as String?
                    replyPin = view.getTag(R.id.beReplyPin) as String?
                    replyUid = view.getTag(R.id.beReplyUid) as String?
                    replyTargetUid = commentId
                } else if (3 == replyType) {
                    replyCommentId = view.getTag(R.id.comment_id) as String?
                    replyPin = view.getTag(R.id.beReplyPin) as String?
                    replyUid = view.getTag(R.id.beReplyUid) as String?
                    replyTargetUid = commentId
                }
                // The hint is set only for a non-blank nick; otherwise the dialog keeps whatever
                // hint it had before.
                if (!writeCommentDialog.isShown) {
                    if (!StringUtils.isBlank(replyUserNick)) {
                        writeCommentDialog.setHint("回复$replyUserNick：")
                    }
                    writeCommentDialog.show()
                }
            }
        })
    })

    /**
     * Written by inputClickListener after login and read by showInputBox when publishing, so they
     * describe the most recent reply click.
     */
    private var replyTargetUid: String ?= ""
    private var replyCommentId: String ?= ""
    private var replyPin: String ?= ""
    private var replyUid: String ?= ""
    private var replyUserNick: String ?= ""

    @SuppressLint("NewApi")
    fun bindInputView(adminUserName: String?) {
        // 打开评论弹窗
        tvInput.setTag(R.id.type, 2)
        tvInput.setTag(R.id.replyUserNick, adminUserName ?: "")
        tvInput.setOnClickListener(inputClickListener)
    }

    /**
     * Requires login, then sends the interaction for this reply id.
     */
    private fun deleteReply(commentId: String) {
        LoginManager.login(getActivityContext(), object : OnLoginSuccessListener {
            override fun onLoginSuccess() {
                CommunityInteractApi.getInstance().sendSimpleInteraction(
                    getActivityContext(),
                    targetId,
                    commentId,
                    object : DiscussionCallback{
                        override fun onError(msg: String) {
                            PageHelper.reportEvent(msg)
                        }

                        override fun onComplete() {

                        }

                        // Updates the list in place: removes the row and lowers the count and
                        // title by one, without reloading.
                        override fun onSuccess(data: Any) {
                            PageHelper.reportEvent("删除成功")
                            adapter.removeComment(commentId)
                            totalReplyCount--
                            updateTitle(totalReplyCount)
                        }
                    }
                )

            }
        })

    }

    /**
     * Sends a like through likeContent with the author's pin, the page targetId and the given
     * zanState and count. Every callback is empty, so the result is not shown.
     */
    private fun reportComment(commentId:String, createPin:String, zanState:String, count:Int) {
        CommunityInteractApi.getInstance().likeContent(getActivityContext(), createPin, "", targetId, commentId, count, zanState, object : DiscussionCallback{
                override fun onSuccess(data:Any) {

                }

                override fun onError(msg:String) {

                }

                override fun onComplete() {

                }
            })
    }

    private val zanClickListener = object : ZanView.OnZanClickListener {
        // Requires login, then reads the reply id and author pin from the view's tags and sends
        // the like with state "2".
        override fun onZanCommitted(view: View, count: Int) {
            LoginManager.login(getActivityContext(), object : OnLoginSuccessListener {
                @SuppressLint("NewApi")
                override fun onLoginSuccess() {
                    val commentId = view.getTag(R.id.comment_id) as String
                    view.getTag(R.id.count) as Int
                    val createPin = view.getTag(R.id.createPin) as String
                    reportComment(commentId, createPin, "2", count)
                }
            })
        }

        // Updates the count in the adapter at once, with no login check.
        override fun onZanAdded(view: View, count: Int) {
            val commentId = view.getTag(R.id.comment_id) as String
            adapter.updatePraise(commentId, count)
        }
    }

    /**
     * Nested rather than inner, so it holds the activity explicitly. Its onClick reads the type,
     * reply id and reply text from the tags; the type is passed on to MoreMenuView.
     */
    class ReplyTagClickListener(activity: CommentDetailActivity) : View.OnClickListener {
        val activity = activity
        override fun onClick(view: View?) {
            val tag = view!!.getTag(R.id.type) as Int
            val commentId = view.getTag(R.id.comment_id) as String
            val commentWord = view.getTag(R.id.comment_word) as String
            val menuListener = ReplyActionListener(activity, commentId, commentWord)
            val menuView: MoreMenuView = MoreMenuView(activity.getActivityContext(), tag, menuListener)
            if (menuView.isShown == false) {
                menuView.showDialog()
            }
        }

        /**
         * Maps the menu actions: report opens the report dialog after login, delete asks for
         * confirmation first, and copy puts the reply text on the clipboard.
         */
        class ReplyActionListener(activity: CommentDetailActivity, commentId: String , commentWord:String) : MoreMenuView.MenuActionListener {
            val activity : CommentDetailActivity = activity
            val commentId : String = commentId!!
            private val commentWord = commentWord
            override fun onReport() {
                activity.showReplyDialog(commentId)
            }

            override fun onDelete() {
                DialogManager.getInstance().showButtonDialog(activity.getActivityContext(),
                    "提示", "是否删除该内容？", "否",
                    DismissDialogListener, "是", DeleteConfirmListener())
            }

            override fun onCopy() {
                DeviceInfo2.getInstance(activity.getActivityContext()).copyToClipboard(commentWord)
                PageHelper.reportEvent("复制成功")
            }

            /**
             * A single shared instance that only closes the dialog.
             */
            object DismissDialogListener : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    dialog!!.dismiss()
                }
            }

            /**
             * Inner so that it can reach commentId. The reply is deleted only when the user
             * confirms.
             */
            inner class DeleteConfirmListener : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    activity.deleteReply(commentId)
                    dialog!!.dismiss()
                }
            }
        }
    }

    override fun postDiscussion(
        discussionBean: DiscussionBean?,
        reverseUrl: String?,
        imgPath: String?,
        previewVideoImage: String?,
        isAnonymous: Boolean
    ) {

    }

    override fun showInputBox(content: String?, editTextView: EditText?) {
        // Content with characters the keyboard check rejects is refused before any request is
        // sent. Publish errors are shown to the user.
        if (KeyboardUtils.containsInvalidChar(content)) {
            PageHelper.reportEvent(getString(R.string.common_no_support_emoji))
            return
        }
        // Sends the reply-target fields that inputClickListener stored on the last reply click.
        CommunityInteractApi.getInstance().publishContent(getActivityContext(), targetId, content, replyTargetUid,
            replyCommentId, replyPin, replyUid, object : DiscussionCallback {
            override fun onError(msg: String) {
                PageHelper.reportEvent("评论失败:$msg")
            }

            override fun onComplete() {
            }

            override fun onSuccess(data: Any) {
                // The text is cleared for every type. Type 1 adds no row and does not change the
                // count.
                writeCommentDialog.clearText()
                if (1 == replyType) {
                } else if (2 == replyType) {
                    data as PublishBean
                    // Type 2 adds the new reply locally, using the id and user info returned by
                    // the server, the current user's pin and a fixed time label. Its last argument
                    // is null, so it has no reply-to user.
                    val replyBean = ReplyBean(targetId, "", "", data.id, content,
                        LoginHelper.getPin(), "", "", "刚刚",
                        true, 0, 0, false,
                        data.userInfo, null)
                    adapter.addComment(replyBean)
                    totalReplyCount++
                    updateTitle(totalReplyCount)
                } else if (3 == replyType) {
                    data as PublishBean

                    // Type 3 is built the same way, except that a UserAvatarBean carries
                    // replyUserNick as the user being replied to.
                    val replyBean = ReplyBean(targetId, "", "",
                        data.id, content, LoginHelper.getPin(), "", "",
                        "刚刚", true, 0, 0, false,
                        data.userInfo,
                        UserAvatarBean("", null, replyUserNick, 0))

                    adapter.addComment(replyBean)
                    totalReplyCount++
                    updateTitle(totalReplyCount)
                }
            }
        })
    }

    override fun showReplyList(bean: ReplyListBean) {
        // Any value other than 1 disables replying.
        commentAble = bean.commentAble == 1
        // When comment is null, the count, title, header and input bar all stay unchanged, and
        // only the reply list is updated.
        if (bean.comment != null) {
            totalReplyCount = bean.comment.totalReplyCount
            updateTitle(bean.comment.totalReplyCount)
            showMainComment(bean.comment)
            bindInputView(bean.comment.user?.name)
        }
        showReplies(bean.replyList, false, bean.isEnd)
    }

    override fun showMainComment(bean: ReplyMainCommentBean) {
        mainComment = bean
        adapter.showHeader = bean != null
        adapter.getMainComment(bean)
    }

    override fun showReplies(replies: MutableList<ReplyBean>?, isLoadMore: Boolean, isEnd: Boolean) {
        // Loading footer is turned back on for every update; only the placeholder branch below
        // turns it off.
        adapter.footerLoading = true
        if (isLoadMore) {
            adapter.appendToList(replies)
        } else {
            // When there is a header but the page came back empty, the list gets one placeholder
            // bean instead of nothing. A null list skips this branch and goes to refresh.
            if (adapter.showHeader && replies != null && replies.isEmpty()) {
                // 无回复时的占位项
                val list = mutableListOf<ReplyBean>()
                list.add(ReplyBean("-1001"))
                adapter.footerLoading = false
                adapter.emptyState = true
                adapter.refresh(list)
            } else {
                adapter.refresh(replies)
            }
        }
        // Whether more pages remain (!isEnd) goes to rlvComment, and its result then decides
        // whether the adapter offers load-more.
        adapter.setHasMore(rlvComment.setPageAdvanced(!isEnd))
    }

    override fun showError(type: EmptyNewView.EmptyViewType, msg: String) {
        // Only the error type reaches the adapter's empty view; msg is not shown.
        adapter.notifyEmpty(type)
    }

}
