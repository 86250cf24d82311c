/*
 * Checks a TLS peer by taking the session's peer certificates and mapping the hostname through an
 * optional HostResolver. It passes both to HttpTask's verify and accepts the host only when every
 * step finishes without throwing.
 */
package com.jd.jrapp.bm.bmnetwork.dorlaria.verify;

import android.content.Context;

import app.device.DeviceHelper;
import app.net.core.HostResolver;
import app.security.cert.HttpTask;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

public class HostnameVerifierImpl implements HostnameVerifier {
    public Context context;

    public HostResolver mFounder;

    public HostnameVerifierImpl(HostResolver founder, Context context) {
        this.mFounder = founder;
        this.context = context;
    }

    @Override
    public boolean verify(String hostname, SSLSession sslSession) {
        // The empty array is only a default: it is replaced by the session's certificates, or the
        // method has already returned false.
        Certificate[] certificates = new Certificate[0];
        try {
            certificates = sslSession.getPeerCertificates();
        } catch (SSLPeerUnverifiedException e) {
            e.printStackTrace();
            return false;
        }
        // This cast needs the runtime array to be an X509Certificate[], and it sits outside both
        // try blocks.
        X509Certificate[] x509Certificates = (X509Certificate[]) certificates;

        // stays empty when resolving the host fails
        String url = "";
        try {
            // With no resolver the raw hostname is checked; a resolver exception skips
            // verification and rejects the host.
            url = mFounder != null ? mFounder.resolve(hostname) : hostname;
            HttpTask.getInstance(context).verify(x509Certificates, url);
        } catch (Throwable e) {
            DeviceHelper.logPair("HostnameVerifier", String.format("HostnameVerifierImpl verify url : %s , error: %s", url, e.getMessage()));
            DeviceHelper.logThrowable(url, e);
            return false;
        }
        return true;
    }
}
