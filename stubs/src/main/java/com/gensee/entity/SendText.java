// Stand-in for the Gensee live-room SDK (com.gensee.entity.SendText), which can't be had: the text a user
// typed into a ChatEditText, ready to send.
package com.gensee.entity;

public class SendText {
    private final String chatText;

    public SendText(String chatText) { this.chatText = chatText; }

    public String getChatText() { return chatText; }
}
