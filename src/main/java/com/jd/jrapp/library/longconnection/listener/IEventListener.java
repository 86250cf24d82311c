package com.jd.jrapp.library.longconnection.listener;

/**
 * Outcome of subscribing to, unsubscribing from and sending on one topic.
 */
public interface IEventListener {
    void onSubscribeSuccess(String topic);

    void onSubscribeFail(String topic, String error);

    void onUnSubscribeSuccess(String topic);

    void onUnSubscribeFail(String topic, String error);

    void onError(String topic, String error);
}
