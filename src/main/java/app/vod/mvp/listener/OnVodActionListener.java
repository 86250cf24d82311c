/*
 * Actions the info pane reports upward: share tapped, chat text sent, click area tapped.
 */
package app.vod.mvp.listener;

public interface OnVodActionListener {

    void onShare();

    void onSendText(String text);

    void onClickArea();
}
