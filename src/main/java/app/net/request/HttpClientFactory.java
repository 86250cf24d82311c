package app.net.request;

import app.common.util.ThreadPoolManager;
import app.net.config.ServerHosts;

import com.jd.jr.stock.frame.utils.LogUtils;
import com.ralrarix.stock.network.http.sec.JHostnameVerifier;
import com.ralrarix.stock.network.http.sec.JTrustManager;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import p.b0;
import p.d0;
import p.w;
import p.z;

/**
 * Builds one client for a host slot. Trust and hostname checks always use the row 2 host at that
 * slot, whichever environment is selected. An index outside 0..4 throws here.
 */
public class HttpClientFactory {

    public ApiRequest request;
    public z httpClient;

    public HttpClientFactory(int index) {
        JTrustManager trustManager = new JTrustManager(ServerHosts.hostGroups.get(2)[index]);
        z.a builder = new z.a();
        builder.a(new w() {
            @Override
            public d0 a(w.a chain) throws IOException {

                // request is read on each call, so a setRequest after construction still applies.
                // With none set, nothing proceeds and null is returned.
                d0 response = null;
                if (request != null) {
                    b0 newRequest = request.intercept(chain);
                    response = chain.a(newRequest);
                }
                return response;
            }
        });
        builder.b(20, TimeUnit.SECONDS);
        builder.a(20, TimeUnit.SECONDS);
        builder.c(20, TimeUnit.SECONDS);
        builder.a(true);
        builder.a(createSslSocketFactory(trustManager), trustManager);
        builder.a(new JHostnameVerifier(ServerHosts.hostGroups.get(2)[index]));
        builder.a(ThreadPoolManager.getInstance().getDelayedExecutor());
        httpClient = builder.a();
    }

    public z getHttpClient() {
        return httpClient;
    }

    public void setRequest(ApiRequest request) {
        this.request = request;
    }

    /**
     * Falls back to the platform default factory when the context cannot be created or
     * initialised. The cause is logged only when LogUtils.DEBUG is set.
     */
    public final SSLSocketFactory createSslSocketFactory(TrustManager trustManager) {
        SSLSocketFactory ssfFactory = null;
        try {
            TrustManager[] trustManagers = new TrustManager[]{trustManager};
            SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, trustManagers, new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (NoSuchAlgorithmException ns_e) {
            if (LogUtils.DEBUG) LogUtils.d(ns_e.getMessage());
        } catch (KeyManagementException km_e) {
            if (LogUtils.DEBUG) LogUtils.d(km_e.getMessage());
        }
        return ssfFactory != null ? ssfFactory : ((SSLSocketFactory) SSLSocketFactory.getDefault());
    }
}
