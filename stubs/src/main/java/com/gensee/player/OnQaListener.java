// Stand-in for the Gensee live-room SDK (com.gensee.player.OnQaListener), which can't be had: the room's
// question-and-answer events.
package com.gensee.player;

public interface OnQaListener {
    void onQa(String queryId, String question, String nickname, String answerId, String answer,
              String answerNickname, int questionAt, int answerAt, long id, boolean canceled);
    void onQaMute(boolean mute);
    void onRoomMute(boolean mute);
}
