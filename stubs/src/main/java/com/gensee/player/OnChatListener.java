// Stand-in for the Gensee live-room SDK (com.gensee.player.OnChatListener), which can't be had: the room's
// chat events.
package com.gensee.player;

import com.gensee.entity.ChatMsg;

public interface OnChatListener {
    void onChatWithPublic(ChatMsg chatMsg);
    void onChatWithPerson(ChatMsg chatMsg);
    void onStuPriChat(boolean allow);
    void onRoomMute(boolean mute);
    void onPublish(boolean publish);
    void onMute(boolean mute);
    void onChatcensor(String userBy, String chat);
    void onReconnection();
}
