/*
 * Callbacks from the topic list: load the next page, send a comment, send a reply.
 */
package app.vod.mvp.listener;

public interface OnCommentListener {

    void onLoadMore();

    void onSendComment(String commentStr, int isLike);

    void onSendReply(String replyStr, String commendId, String userName);
}
