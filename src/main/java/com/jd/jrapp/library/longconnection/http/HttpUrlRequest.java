/*
 * Fetches a URL with a GET and returns the body as text, or null. Connect and read are both
 * bounded by TIMEOUT_MILLIS, every IOException becomes null, and the finally block disconnects
 * whenever a connection was opened.
 */
package com.jd.jrapp.library.longconnection.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Plain GET for the connection-info request of the long connection.
 */
public class HttpUrlRequest {

    /**
     * Fifteen seconds, used for both the connect and the read timeout.
     */
    public static final int TIMEOUT_MILLIS = 15000;

    /**
     * The body of a 2xx reply, or null for any other status or a failure.
     */
    public static String sendGet(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            int code = connection.getResponseCode();
            // For example, 204 goes on to read the body, while 304 or 500 returns null without
            // reading it.
            if (code < 200 || code >= 300) return null;
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
                // Decoded as UTF-8 whatever charset the reply declares.
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            return null;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }
}
