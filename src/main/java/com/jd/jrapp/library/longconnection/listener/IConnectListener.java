package com.jd.jrapp.library.longconnection.listener;

/**
 * State of the long connection: connected (status 200, 201 after a reconnect, 202 when already
 * bound), failed to connect, or lost (300 unbound, 301 connection lost).
 */
public interface IConnectListener {
    void onSuccess(int status);

    void onFail(String error);

    void onLost(int status, String error);
}
