package com.ralrarix.stock.network.http.sec;

import app.common.util.AppStatus;
import app.res.config.AppConfig;
import app.security.SecureChannel;
import app.security.SecurityPrefs;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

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
        if (!AppConfig.enableCache && SecurityPrefs.isUseCertificate(AppStatus.getAppContext())) {
            SecureChannel.getInstance().getClient().checkTrusted(chain, hostName);
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
