/*
 * Holds one lazily created HttpTask client for the app. connect creates it from the app context
 * and starts it; getClient returns null until then, and each connect replaces the client.
 */
package app.security;

import app.common.util.AppStatus;
import channel.HttpTask;

public class SecureChannel {

    public volatile static SecureChannel instance = null;

    public HttpTask client;

    public static SecureChannel getInstance() {
        if (instance == null) {
            // Locks on CryptoManager.class, so this creation and CryptoManager's never run at the
            // same time.
            synchronized (CryptoManager.class) {
                if (instance == null) {
                    instance = new SecureChannel();
                }
            }
        }
        return instance;
    }

    public HttpTask getClient() {
        return client;
    }

    public SecureChannel() {
    }

    public void connect() {
        client = HttpTask.create(AppStatus.getAppContext());
        this.client.start();
    }
}
