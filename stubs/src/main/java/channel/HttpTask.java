// Stand-in for the secure-channel (certificate check) SDK (channel.HttpTask), which can't be had.
// It does the local work only: a server's certificate chain is checked against the device's own
// trusted certificates.
package channel;

import android.content.Context;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class HttpTask {

    private final Context context;
    private X509TrustManager trustManager;

    private HttpTask(Context context) {
        this.context = context;
    }

    public static HttpTask create(Context context) {
        return new HttpTask(context);
    }

    public void start() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) manager;
                    break;
                }
            }
        } catch (Exception e) {
            trustManager = null;
        }
    }

    public void checkTrusted(X509Certificate[] chain, String hostName) throws CertificateException {
        if (trustManager == null) {
            throw new CertificateException("secure channel not started");
        }
        if (chain == null || chain.length == 0) {
            throw new CertificateException("empty certificate chain for " + hostName);
        }
        trustManager.checkServerTrusted(chain, chain[0].getPublicKey().getAlgorithm());
    }
}
