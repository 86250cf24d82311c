/*
 * Carries out the three actions of a comment's "more" menu: report, copy and delete. Each action
 * works through the activity held by the CommentMoreClickListener that built this callback. Each
 * then logs a click with the same page and element ids, told apart only by the "state" extra: 1
 * for report, 2 for copy, 0 for delete. Delete does not act at once. It opens a confirm dialog
 * whose positive button is a DeleteConfirmClickListener, which reads commentId back from this
 * object.
 */
package com.jd.jr.stock.community.detail;

import android.content.DialogInterface;

import app.view.menu.MoreMenuView;
import app.stock.analytics.StatisticsTracker;
import app.stock.sdk.module.frame.util.ClipboardUtils;
import app.common.util.DialogManager;
import app.common.util.PageHelper;

public class CommentMoreActionCallback implements MoreMenuView.MenuActionListener {
    /**
     * Public so DeleteConfirmClickListener can reach the activity and the comment id of the row
     * the menu was opened for.
     */
    public final CommentMoreClickListener commentMoreClickListener;
    public final String commentId;
    /**
     * The comment text taken from the row's comment_word tag; onCopy puts exactly this string on
     * the clipboard.
     */
    public final String copyWord;

    public CommentMoreActionCallback(CommentMoreClickListener commentMoreClickListener, String commentId, String copyWord) {
        this.commentMoreClickListener = commentMoreClickListener;
        this.commentId = commentId;
        this.copyWord = copyWord;
    }

    @Override
    public void onReport() {
        // Reports the single comment by passing its id; the title bar's report button passes the
        // article's targetId through the same method instead.
        ContentDetailActivity.reportContentStatic(commentMoreClickListener.activity, commentId);
        StatisticsTracker st = StatisticsTracker.create();
        st.setSkuId(ContentDetailActivity.getTargetId(commentMoreClickListener.activity));
        st.addExtra("state", "1");
        st.reportClick("jdgp_newsdetail", "jdgp_newsdetail_more");
    }

    @Override
    public void onCopy() {
        ClipboardUtils clipboard = ClipboardUtils.getInstance(commentMoreClickListener.activity.getActivityContext());
        clipboard.copyToClipboard(copyWord);
        PageHelper.reportEvent("复制成功");
        StatisticsTracker st = StatisticsTracker.create();
        st.setSkuId(ContentDetailActivity.getTargetId(commentMoreClickListener.activity));
        st.addExtra("state", "2");
        st.reportClick("jdgp_newsdetail", "jdgp_newsdetail_more");
    }

    @Override
    public void onDelete() {
        // The negative button only dismisses the dialog; the delete request is sent only from the
        // positive button's listener.
        DialogManager.getInstance().showButtonDialog(commentMoreClickListener.activity,"提示","是否删除该内容？", "否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, "是", new DeleteConfirmClickListener(this));
        // This click is logged when the confirm dialog opens, before the user answers, so state 0
        // counts delete-menu taps rather than completed deletions.
        StatisticsTracker st = StatisticsTracker.create();
        st.setSkuId(ContentDetailActivity.getTargetId(commentMoreClickListener.activity));
        st.addExtra("state", "0");
        st.reportClick("jdgp_newsdetail", "jdgp_newsdetail_more");
    }
}
