package com.jd.jrapp.library.longconnection;

import com.jd.jrapp.library.longconnection.core.JDDCSService;
import com.jd.jrapp.library.longconnection.entity.ServerResponseTopic;

import java.util.List;

/**
 * What the long-connection service knows about its client: the listener that hears of binding,
 * subscriptions and messages, and the topics that the server offered.
 */
public class GlobalClientInfo {

    private static volatile GlobalClientInfo instance;

    public volatile IAIDLListener aidlListener;

    public static GlobalClientInfo getInstance() {
        if (instance == null) {
            synchronized (GlobalClientInfo.class) {
                if (instance == null) instance = new GlobalClientInfo();
            }
        }
        return instance;
    }

    public IAIDLListener getAIDLListener() {
        return aidlListener;
    }

    public void setAIDLListener(IAIDLListener listener) {
        this.aidlListener = listener;
    }

    /**
     * The topics of the connection configuration that the service fetched, or null before that.
     */
    public List<ServerResponseTopic> getSubTopicList() {
        return JDDCSService.subTopicList;
    }
}
