package com.jd.jrapp.library.longconnection.listener;

/**
 * A topic's message listener and whether it wants its messages on the main thread.
 */
public class MessageEntity {
    public IMessageListener iMessageListener;
    public boolean isMainThread;
}
