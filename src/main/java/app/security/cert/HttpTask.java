/*
 * Builds, once per process, a trust manager from the platform's default trust store and uses it
 * with OkHttp's hostname verifier to accept or reject a server certificate chain for a given host.
 */
package app.security.cert;

import android.content.Context;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.internal.tls.OkHostnameVerifier;

/**
 * Checks a server's certificate chain: trusted by the platform's trust store and issued for the
 * host. verify throws when either check fails.
 */
public class HttpTask {

    private static volatile HttpTask instance;
    public final X509TrustManager trustManager;

    public HttpTask(Context context) {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trusted certificates.
            factory.init((KeyStore) null);
            X509TrustManager found = null;
            // Takes the first X509TrustManager the factory returns; if there is none, construction
            // fails.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    found = (X509TrustManager) manager;
                    break;
                }
            }
            if (found == null) throw new IllegalStateException("No default X509TrustManager");
            trustManager = found;
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Double-checked locking on the volatile field; only the first caller's context reaches the
     * constructor.
     */
    public static HttpTask getInstance(Context context) {
        if (instance == null) {
            synchronized (HttpTask.class) {
                if (instance == null) instance = new HttpTask(context);
            }
        }
        return instance;
    }

    public void verify(X509Certificate[] chain, String host) throws CertificateException {
        if (chain == null || chain.length == 0) throw new CertificateException("no certificate");
        // The auth type comes from the leaf certificate's key, so an RSA key passes "RSA"; an
        // untrusted chain throws here, before the host is checked.
        trustManager.checkServerTrusted(chain, chain[0].getPublicKey().getAlgorithm());
        if (!OkHostnameVerifier.INSTANCE.verify(host, chain[0])) {
            throw new CertificateException("certificate is not for " + host);
        }
    }
}
