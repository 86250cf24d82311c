/*
 * Decides whether a TLS peer is acceptable by taking the first certificate of the session and
 * comparing its subject alternative names with the host name fixed at construction. verify pulls
 * that leaf certificate, isHostMatch walks its alternative-name entries, and matchesName compares
 * each one either exactly or as a wildcard. A failure to read the peer or to parse the names ends
 * in a rejection.
 */
package com.ralrarix.stock.network.http.sec;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

public class JHostnameVerifier implements HostnameVerifier {
    /**
     * The name that certificates are matched against; it is set once in the constructor and used
     * in place of verify's hostname argument.
     */
    public String hostName;

    public JHostnameVerifier(String hostName) {
        this.hostName = hostName;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        try {
            // Throws SSLPeerUnverifiedException when the peer presented no verified certificates,
            // which the catch below turns into false.
            Certificate[] certificates = session.getPeerCertificates();
            Certificate certificate = certificates[0];
            return isHostMatch((X509Certificate) certificate, hostName);
        } catch (SSLPeerUnverifiedException e) {
            e.printStackTrace();
        }
        return false;
    }

    private boolean isHostMatch(X509Certificate cert, String hostName) {
        boolean result = false;
        if (cert == null) {
            return result;
        }
        try {
            // Each entry is a list holding a type code and a value; null means the certificate has
            // no alternative-name extension, which leaves result false.
            Collection<List<?>> names = cert.getSubjectAlternativeNames();
            if (names != null) {
                for (List<?> list : names) {
                    if (list == null || list.size() < 2 || (Integer) list.get(0) == null) {
                        continue;
                    }
                    // Values that are not strings are skipped.
                    String host = list.get(1) instanceof String ? (String) list.get(1) : null;
                    if (host != null) {
                        // A wildcard name matches exactly one leading label of the host
                        if (matchesName(hostName, host)) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception ignored) {

        }
        // Reached when no entry matched or when reading the names threw, and both cases reject.
        return result;
    }

    private static boolean matchesName(String hostName, String pattern) {
        if (hostName == null || pattern == null) {
            return false;
        }
        // Both sides are trimmed and lower-cased with a fixed locale, so "API.Example.com " equals
        // "api.example.com".
        String host = hostName.trim().toLowerCase(Locale.US);
        String name = pattern.trim().toLowerCase(Locale.US);
        if (host.length() == 0 || name.length() == 0) {
            return false;
        }
        if (!name.startsWith("*.")) {
            return host.equals(name);
        }
        String suffix = name.substring(1);
        // A second '*' anywhere after the leading one rejects the pattern outright.
        if (suffix.indexOf('*') >= 0 || !host.endsWith(suffix)) {
            return false;
        }
        // For "*.example.com" the suffix is ".example.com". "api.example.com" leaves the prefix
        // "api" and matches, "a.b.example.com" leaves "a.b" and fails on the dot, and
        // "example.com" already failed the endsWith test.
        String prefix = host.substring(0, host.length() - suffix.length());
        return prefix.length() > 0 && prefix.indexOf('.') < 0;
    }
}
