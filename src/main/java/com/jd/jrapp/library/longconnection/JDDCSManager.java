package com.jd.jrapp.library.longconnection;

import com.jd.jrapp.library.longconnection.entity.TopicEntity;
import com.jd.jrapp.library.longconnection.internal.JDDCSManagerImpl;
import com.jd.jrapp.library.longconnection.listener.IMessageListener;

/** The long connection as the push channel uses it: subscribing a topic, messages handed over on the main thread. */
public final class JDDCSManager {

    private JDDCSManager() {
    }

    public static void subscribe(TopicEntity topicEntity, IMessageListener listener) {
        JDDCSManagerImpl.getInstance().subscribe(topicEntity, true, listener);
    }
}
