package com.jd.jrapp.library.longconnection.listener;

/**
 * Receives the messages of a subscribed topic.
 */
public interface IMessageListener {
    void onMessageArrived(String topic, String message);
}
