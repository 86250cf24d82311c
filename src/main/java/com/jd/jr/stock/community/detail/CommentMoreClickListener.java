/*
 * Opens the "more" menu for a tapped comment row. It reads the menu type, comment id and copy text
 * from tags on the tapped view, wraps them with this listener in a CommentMoreActionCallback, and
 * shows a MoreMenuView.
 */
package com.jd.jr.stock.community.detail;

import android.view.View;

import app.res.dimen.ResIds;
import app.view.menu.MoreMenuView;

public class CommentMoreClickListener implements View.OnClickListener {
    public final ContentDetailActivity activity;

    public CommentMoreClickListener(ContentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The row must carry a type tag: casting a missing tag to int throws instead of falling
        // back to a default menu.
        int type = (int) v.getTag(ResIds.type);
        String commentId = (String) v.getTag(ResIds.comment_id);
        String word = (String) v.getTag(ResIds.comment_word);

        MoreMenuView.MenuActionListener callback = new
                CommentMoreActionCallback(this, commentId, word);

        MoreMenuView dialog = new MoreMenuView(activity.getActivityContext(), type, callback);
        if (!dialog.isShown()){
            dialog.showDialog();
        }
    }
}
