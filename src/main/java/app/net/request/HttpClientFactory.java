/*
 * Builds the OkHttp client used by ApiRequest's Retrofit instance: 20-second timeouts, retry on
 * connection failure, a dispatcher on the shared delayed executor, and TLS set up from a host
 * slot. Its single interceptor hands each call to the attached ApiRequest's intercept and sends
 * the rebuilt request on. setRequest must be called before any call runs; ApiRequest.init does
 * this right after construction.
 */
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

import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Builds one client for a host slot. The trust check uses the row 2 host at that slot, whichever
 * environment is selected; the hostname check uses the host that the requests go to. An index
 * outside 0..4 throws here.
 */
public class HttpClientFactory {

    public ApiRequest request;
    public OkHttpClient httpClient;

    public HttpClientFactory(int index) {
        JTrustManager trustManager = new JTrustManager(ServerHosts.hostGroups.get(2)[index]);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {

                Response response = null;
                if (request != null) {
                    Request newRequest = request.intercept(chain);
                    response = chain.proceed(newRequest);
                }
                return response;
            }
        });
        builder.connectTimeout(20, TimeUnit.SECONDS);
        builder.readTimeout(20, TimeUnit.SECONDS);
        builder.writeTimeout(20, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        builder.sslSocketFactory(createSslSocketFactory(trustManager), trustManager);
        // getHostByIndex reads the saved environment each time a client is built, so an
        // environment change affects only clients built afterwards.
        builder.hostnameVerifier(new JHostnameVerifier(ServerHosts.getHostByIndex(index)));
        // Calls run on the shared executor from ThreadPoolManager rather than on OkHttp's own
        // pool.
        builder.dispatcher(new Dispatcher(ThreadPoolManager.getInstance().getDelayedExecutor()));
        httpClient = builder.build();
    }

    public OkHttpClient getHttpClient() {
        return httpClient;
    }

    public void setRequest(ApiRequest request) {
        this.request = request;
    }

    /**
     * Initializes an SSLContext with only the given trust manager and no key managers. If the
     * protocol is unavailable or init fails, the error is logged in debug builds and the platform
     * default socket factory is returned instead of null.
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
