// Stand-in for the Meizu push SDK's MzPushMessage: a notification message with its own content.
package com.meizu.cloud.pushsdk.handler;

public class MzPushMessage {

    private final String selfDefineContent;

    public MzPushMessage(String selfDefineContent) {
        this.selfDefineContent = selfDefineContent;
    }

    public String getSelfDefineContentString() {
        return selfDefineContent;
    }
}
