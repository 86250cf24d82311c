/*
 * Positive button of the delete-confirm dialog: it deletes the comment whose id the menu callback
 * holds, through that callback's activity, then dismisses the dialog.
 */
package com.jd.jr.stock.community.detail;

import android.content.DialogInterface;

public class DeleteConfirmClickListener implements DialogInterface.OnClickListener {
    public final CommentMoreActionCallback callback;

    public DeleteConfirmClickListener(CommentMoreActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ContentDetailActivity.deleteCommentStatic(callback.commentMoreClickListener.activity, callback.commentId);
        dialog.dismiss();
    }
}
