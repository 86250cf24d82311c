package app.common.base.lib.net.ssl;

import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * TLS socket factory for the network core, checking servers against the platform's default trust
 * store (the same store whose trust manager the client is given).
 */
public class SslSocketFactoryProvider {

    private static SSLSocketFactory factory;

    public static synchronized SSLSocketFactory getSocketFactory() {
        if (factory == null) {
            try {
                SSLContext context = SSLContext.getInstance("TLS");
                context.init(null, null, null);
                factory = context.getSocketFactory();
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
        return factory;
    }
}
