package com.jd.jrapp.library.longconnection.listener;

/**
 * Supplies the ids under which the app binds to the long connection.
 */
public interface IBindListener {
    String getClientId();

    String getAccountId();
}
