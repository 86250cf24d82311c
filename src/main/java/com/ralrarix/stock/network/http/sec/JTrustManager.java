/*
 * Validates a server's certificate chain by one of two routes, chosen at each handshake. When
 * caching is off and the security preference asks for it, the chain goes to the shared
 * secure-channel client together with the host name given at construction. Otherwise it goes to
 * the platform's default X.509 trust manager. checkClientTrusted does nothing and
 * getAcceptedIssuers returns an empty array.
 */
package com.ralrarix.stock.network.http.sec;

import app.common.util.AppStatus;
import app.res.config.AppConfig;
import app.security.SecureChannel;
import app.security.SecurityPrefs;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class JTrustManager implements X509TrustManager {
    public String hostName;

    public JTrustManager(String hostName) {
        this.hostName = hostName;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {

    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // Both conditions are read on every call, so a preference change applies to the next
        // handshake without a new instance.
        if (!AppConfig.enableCache && SecurityPrefs.isUseCertificate(AppStatus.getAppContext())) {
            SecureChannel.getInstance().getClient().checkTrusted(chain, hostName);
        } else {
            checkDefaultTrusted(chain, authType);
        }
    }

    private static void checkDefaultTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        try {
            // Passing a null KeyStore makes the factory load the system's default trust anchors.
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            // Only the first X509TrustManager is consulted. It rejects by throwing
            // CertificateException, and a normal return means the chain is accepted.
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    ((X509TrustManager) tm).checkServerTrusted(chain, authType);
                    return;
                }
            }
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            // Setup failures are wrapped so that callers see a single exception type.
            throw new CertificateException(e);
        }
        // Reached only when the factory offered no X.509 manager.
        throw new CertificateException("No default X509TrustManager available");
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
