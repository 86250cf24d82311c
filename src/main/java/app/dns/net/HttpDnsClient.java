/*
 * Sends HTTP-DNS report bodies as UTF-8 POSTs and gives the outcome as an HttpResponse code. send
 * queues post on a static single-thread executor shared by all instances, so uploads run one after
 * another off the caller's thread, and the listener is called on that worker thread. post blocks
 * and lets no IOException out: it returns OK with the reply body, HTTP_ERROR, or IO_ERROR.
 */
package app.dns.net;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts the HTTP-DNS reports, one at a time on a thread of its own.
 */
public class HttpDnsClient {

    public interface ResponseListener {
        void onResponse(HttpResponse response);
    }

    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static final int TIMEOUT_MILLIS = 10000;

    public final Context context;

    public HttpDnsClient(Context context) {
        this.context = context;
    }

    public void send(final String data, final String url, final ResponseListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HttpResponse response = post(data, url);
                // With a null listener the response is simply dropped.
                if (listener != null) listener.onResponse(response);
            }
        });
    }

    public HttpResponse post(String data, String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestProperty("Content-Type", "text/plain; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(data.getBytes(StandardCharsets.UTF_8));
            }
            // Only 200 counts as success; a 201 or 204 also yields HTTP_ERROR with a null body.
            if (connection.getResponseCode() != 200) {
                return new HttpResponse(HttpResponse.HTTP_ERROR, null);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) body.write(buffer, 0, n);
                return new HttpResponse(HttpResponse.OK, new String(body.toByteArray(), StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            // Failures to connect, write or read, including timeouts after 10 s, all end here.
            return new HttpResponse(HttpResponse.IO_ERROR, null);
        } finally {
            if (connection != null) connection.disconnect();
        }
    }
}
