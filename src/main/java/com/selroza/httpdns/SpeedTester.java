/*
 * Measures how long one request to a given IP takes, over HTTPS or plain HTTP. The real host name
 * goes in the Host header so the server answers as that host. Both tests time from before the
 * connection is opened until the response code arrives, and both report 60000 on any exception.
 * For HTTPS, the inner trust manager checks the chain using the host name and context that
 * httpsSpeedTest stores in the fields. The hostname check compares the leaf certificate's
 * alternative names with that host rather than with the IP.
 */
package com.selroza.httpdns;

import android.content.Context;

import app.security.cert.HttpTask;
import app.dns.upload.IpUtils;
import app.dns.util.HttpDnsLog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class SpeedTester {
    /**
     * Written by httpsSpeedTest before the handshake and read by MyTrustManager; every call on one
     * instance shares these two fields.
     */
    public String hostName;
    public Context context;

    /**
     * @param port 可以为null
     * @return 耗时毫秒数，失败时为60000
     */
    public int httpsSpeedTest(String ip, String port, final String host, Context context) {
        int speed = 0;
        this.hostName = host;
        this.context = context;
        if (IpUtils.isIpv6(ip)) {
            // IPv6 literals need brackets in a URL, so "::1" becomes "[::1]" and a following
            // ":443" is read as the port.
            ip = "[" + ip + "]";
        }
        HttpsURLConnection urlConnection = null;
        String remotoUrl;
        if (port == null || port.length() == 0) {
            remotoUrl = "https://" + ip;
        } else {
            remotoUrl = "https://" + ip + ":" + port;
        }
        try {
            // Timing starts before the TLS context is built, so the setup cost is part of the
            // result.
            long beginTime = System.currentTimeMillis();
            SSLContext ctx = SSLContext.getInstance("TLS");
            // Passing null key managers means no client certificate is offered.
            ctx.init(null, new TrustManager[]{new MyTrustManager()}, new SecureRandom());
            URL url = new URL(remotoUrl);
            urlConnection = (HttpsURLConnection) url.openConnection();
            if (null != urlConnection) {
                urlConnection.setSSLSocketFactory(ctx.getSocketFactory());
            }
            urlConnection.setRequestMethod("GET");
            // The URL names an IP, so this header carries the real host name to the server.
            urlConnection.setRequestProperty("Host", host);
            urlConnection.setRequestProperty("Accept-Charset", "UTF-8");
            urlConnection.setDoInput(true);

            // Only the connect phase is limited to 500 ms; no read timeout is set here.
            urlConnection.setConnectTimeout(500);
            urlConnection.setRequestProperty("connection", "close");
            urlConnection.setHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
            // This call replaces the verifier set just above. The one in effect compares the leaf
            // certificate with host instead of with the IP in the URL.
            urlConnection.setHostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    try {
                        Certificate[] certificates = session.getPeerCertificates();
                        Certificate certificate = certificates[0];
                        return matchesHost((X509Certificate) certificate, host);
                    } catch (SSLPeerUnverifiedException e) {
                        e.printStackTrace();
                    }
                    return false;
                }
            });
            // Forces the connect, the handshake and the request; a rejected chain or host throws
            // and ends in the catch.
            urlConnection.getResponseCode();

            long endTime = System.currentTimeMillis();
            // Elapsed wall-clock milliseconds; for example, a begin of 1000 and an end of 1180
            // give 180.
            speed = (int) (endTime - beginTime);
            urlConnection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
            if (null != urlConnection) {
                urlConnection.disconnect();
            }
            // Any exception, including a timeout or a rejected certificate, reports 60000 ms.
            speed = 60000;
        }
        return speed;
    }

    /**
     * Non-static so that checkServerTrusted can reach the outer context and hostName; the private
     * constructor limits creation to SpeedTester.
     */
    public class MyTrustManager implements X509TrustManager {

        private MyTrustManager() {}

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
            HttpDnsLog.debug("HTTPDNS_TEST", "checkClientTrusted");
        }


        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // Decides with HttpTask's verify for the host stored by httpsSpeedTest; the handshake
            // fails only if that call throws.
            HttpTask.getInstance(context).verify(chain, hostName);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            HttpDnsLog.debug("HTTPDNS_TEST", "getAcceptedIssuers");
            return null;
        }


    }

    public int httpSpeedTest(String ip, String port, String host) {
        int speed = 0;
        HttpDnsLog.debug("HTTPDNS_TEST", "httpSpeedTest start serverUrl = " + ip);
        if (IpUtils.isIpv6(ip)) {
            ip = "[" + ip + "]";
        }
        String url;
        if (port == null || port.length() == 0) {
            url = "http://" + ip;
        } else {
            url = "http://" + ip + ":" + port;
        }
        HttpURLConnection connection = null;
        try {
            long beginTime = System.currentTimeMillis();
            URL u = new URL(url);
            connection = (HttpURLConnection) u.openConnection();
            // Lets the JDK's HttpURLConnection send a Host header set by the caller, which it
            // otherwise drops. The setting is process-wide.
            System.setProperty("sun.net.http.allowRestrictedHeaders", "true");
            connection.setUseCaches(false);
            connection.setRequestMethod("GET");
            connection.setRequestProperty("Accept-Charset", "UTF-8");
            connection.setDoInput(true);
            connection.setRequestProperty("Host", host);
            connection.setConnectTimeout(500);
            connection.setRequestProperty("connection", "close");
            // Only the status line is awaited; the body is never read.
            connection.getResponseCode();
            long endTime = System.currentTimeMillis();
            speed = (int) (endTime - beginTime);
            HttpDnsLog.debug("HTTPDNS_TEST", "httpSpeedTest rtt =" + speed + " url =" + url);

            connection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
            if (null != connection) {
                connection.disconnect();
            }
            HttpDnsLog.debug("HTTPDNS_TEST", "httpSpeedTest timeout :url = " + url);
            speed = 60000;
        }
        return speed;
    }

    /**
     * Returns {@code true} if this certificate matches {@code hostname}.
     */
    public boolean matchesHost(X509Certificate cert, String hostName) {
        // Check the subject alternative names.
        List<String> subjectAltNames = getSubjectAltNames(cert);
        boolean result = false;
        // Stops at the first alternative name that matches. An empty list, as returned for a
        // certificate without alternative names, gives false.
        for (int i = 0; i < subjectAltNames.size(); i++) {
            String host = subjectAltNames.get(i);
            if (matchesName(hostName, host)) {
                result = true;
                break;
            }
        }
        return result;
    }

    private static boolean matchesName(String hostName, String pattern) {
        if (hostName == null || pattern == null) {
            return false;
        }
        String host = hostName.trim().toLowerCase(Locale.US);
        String name = pattern.trim().toLowerCase(Locale.US);
        if (host.length() == 0 || name.length() == 0) {
            return false;
        }
        if (!name.startsWith("*.")) {
            return host.equals(name);
        }
        String suffix = name.substring(1);
        if (suffix.indexOf('*') >= 0 || !host.endsWith(suffix)) {
            return false;
        }
        String prefix = host.substring(0, host.length() - suffix.length());
        return prefix.length() > 0 && prefix.indexOf('.') < 0;
    }

    public final List<String> getSubjectAltNames(X509Certificate cert) {
        List<String> result = new ArrayList<>();
        try {
            // Entries are lists of a type code and a value; null means there is no
            // alternative-name extension.
            Collection<?> subjectAltNames = cert.getSubjectAlternativeNames();
            if (subjectAltNames == null) {
                return Collections.emptyList();
            }
            for (Object subjectAltName : subjectAltNames) {
                List<?> entry = (List<?>) subjectAltName;
                if (entry == null || entry.size() < 2) {
                    continue;
                }
                // The type code is only checked for null, so each entry's value is collected
                // whatever its type.
                Integer altNameType = (Integer) entry.get(0);
                if (altNameType == null) {
                    continue;
                }
                String host = (String) entry.get(1);
                if (host != null) {
                    result.add(host);
                }
            }
            return result;
        } catch (CertificateParsingException e) {
            // A certificate whose alternative names cannot be parsed is treated as having none, so
            // matchesHost returns false; the returned empty list cannot be modified.
            return Collections.emptyList();
        }
    }

}
