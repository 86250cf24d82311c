/*
 * Per-item callbacks from the topic adapter: item tap, the comment or like action at a position,
 * and reply to one comment.
 */
package app.vod.mvp.listener;

import android.view.View;

public interface OnTopicActionListener {

    void onTopicClick(View view, int position);

    void onSendComment(View view, int position, int isLike);

    void onReplyTo(String commendId, String userName, String content);
}
