/*
 * Request that the gateway pipeline changes by copying: each interceptor calls newBuilder, edits
 * the copy and builds a new ApiRequest. Builder's no-argument constructor wires the default
 * request-side stream listeners and response-side progress listeners. build fills originalUrl from
 * url when none was set, so later stages keep the pre-rewrite address. params is copied into a
 * fresh map per builder, while extraParams is shared by a request and every builder made from it.
 */
package net.landevex.impl;

import android.text.TextUtils;

import app.cache.request.BaseRequest;
import app.cache.request.JsonRequest;
import app.net.core.Request;
import gateway.interceptor.CacheWriteInterceptor;
import gateway.interceptor.DesDecryptInterceptor;
import gateway.interceptor.GateWayCodeInterceptor;
import gateway.interceptor.JsonParseInterceptor;
import gateway.interceptor.ResultCallbackInterceptor;
import gateway.interceptor.ServerDecryptInterceptor;

import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ApiRequest extends Request {

    public final boolean showNoNetworkTip;
    public final int retryCount;
    public final long retryInterval;
    public final Map<String, Object> extraParams;
    public final String originalUrl;
    /**
     * Not final, unlike the other fields. The map is the one the builder held, so edits through
     * either reference are visible to both until newBuilder copies it.
     */
    public Map<String, Object> params;

    public ApiRequest(Builder builder) {
        super(builder);
        this.showNoNetworkTip = builder.showNoNetworkTip;
        this.retryCount = builder.retryCount;
        this.retryInterval = builder.retryInterval;
        // Shared reference: this request, its builder and later newBuilder copies all point at the
        // same extraParams map.
        this.extraParams = builder.extraParams;
        this.originalUrl = builder.originalUrl;
        this.params = builder.params;
    }

    @Override
    public BaseRequest getBody() {
        return body;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public long getRetryInterval() {
        return retryInterval;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public boolean isShowNoNetworkTip() {
        return showNoNetworkTip;
    }

    @Override
    public Builder newBuilder() {
        return new Builder(this);
    }


    public static class Builder extends RequestBuilder {
        public boolean showNoNetworkTip = true;
        public int retryCount = 0;
        public long retryInterval = 1000;
        public Map<String, Object> extraParams;
        public String originalUrl;
        public Map<String, Object> params;

        /**
         * Registers seven request listeners and five response listeners, each keyed by its class.
         * CacheReadInterceptor and CacheWriteInterceptor are not among them, so cache reading and
         * writing run only if a caller adds them.
         */
        public Builder() {
            setBody(new JsonRequest(""));
            streamListener(HostReplaceInterceptor.class, new HostReplaceInterceptor());
            streamListener(ParamsInterceptor.class, new ParamsInterceptor());
            streamListener(SignInterceptor.class, new SignInterceptor());
            streamListener(NetworkRetryInterceptor.class, new NetworkRetryInterceptor());
            streamListener(EncryptedParamsInterceptor.class, new EncryptedParamsInterceptor());
            streamListener(JsonBodyInterceptor.class, new JsonBodyInterceptor());
            streamListener(UserAgentInterceptor.class, new UserAgentInterceptor());
            progressListener(GateWayCodeInterceptor.class, new GateWayCodeInterceptor());
            progressListener(ServerDecryptInterceptor.class, new ServerDecryptInterceptor());
            progressListener(DesDecryptInterceptor.class, new DesDecryptInterceptor());
            progressListener(JsonParseInterceptor.class, new JsonParseInterceptor());
            progressListener(ResultCallbackInterceptor.class, new ResultCallbackInterceptor());
            // Both maps are synchronized wrappers. Single put, putAll and clear calls are
            // thread-safe, but iterating them still needs the map's own lock.
            extraParams = Collections.synchronizedMap(new HashMap<String, Object>());
            params = Collections.synchronizedMap(new HashMap<String, Object>());
        }

        /**
         * Copies params into a new synchronized map, so edits on this builder leave the source
         * request untouched; extraParams is the same map object. If the request's params is null,
         * the builder's params stays null, and putParam, addParams and clearParams throw
         * NullPointerException.
         */
        public Builder(ApiRequest request) {
            super(request);
            this.showNoNetworkTip = request.showNoNetworkTip;
            this.retryCount = request.retryCount;
            this.retryInterval = request.retryInterval;
            this.extraParams = request.extraParams;
            this.originalUrl = request.originalUrl;
            this.params = request.params == null ? null
                    : Collections.synchronizedMap(new HashMap<String, Object>(request.params));
        }

        public Builder setBody(BaseRequest body) {
            super.post(body);
            return this;
        }

        /**
         * Same-name keys are overwritten. A null argument throws NullPointerException from putAll.
         */
        public Builder addParams(Map<String, Object> params) {
            this.params.putAll(params);
            return this;
        }

        public Builder clearParams() {
            this.params.clear();
            return this;
        }

        public Builder addExtras(Map<String, Object> extraParams) {
            this.extraParams.putAll(extraParams);
            return this;
        }

        /**
         * Removes the cache read and write listeners by class. A builder from the default
         * constructor has neither, so the call only matters once they were added.
         */
        public Builder applyDefaultInterceptors() {
            removeStreamListener(CacheReadInterceptor.class);
            removeProgressListener(CacheWriteInterceptor.class);
            return this;
        }

        /**
         * Turns off request signing and DES response decryption together by removing both
         * listeners.
         */
        public Builder applySignInterceptors() {
            removeStreamListener(SignInterceptor.class);
            removeProgressListener(DesDecryptInterceptor.class);
            return this;
        }


        /**
         * Undoes url rewrites by restoring url from originalUrl, then blanks originalUrl so build
         * fills it again from the restored url. params is cleared and the body is reset to an
         * empty JsonRequest.
         */
        public Builder resetRequest() {
            this.params.clear();
            url(originalUrl);
            this.originalUrl = "";
            this.body = new JsonRequest("");
            return this;
        }

        public Builder putParam(String key, Object value) {
            this.params.put(key, value);
            return this;
        }


        @Override
        public Builder url(String url) {
            super.url(url);
            return this;
        }

        @Override
        public Builder url(URL url) {
            super.url(url);
            return this;
        }

        public Builder putHeader(String name, String value) {
            this.headers.put(name, value);
            return this;
        }

        /**
         * Removes first, so an earlier User-Agent value is replaced rather than kept.
         */
        public Builder setUserAgent(String userAgent) {
            this.headers.remove("User-Agent");
            this.headers.put("User-Agent", userAgent);
            return this;
        }

        public Builder setOriginalUrl(String url) {
            this.originalUrl = url;
            return this;
        }

        /**
         * Throws IllegalStateException without a url. On a first build originalUrl is empty, so
         * both fields hold the same address. HostReplaceInterceptor sets originalUrl before
         * swapping the host, so the domain form survives later builds.
         */
        @Override
        public ApiRequest build() {
            if (url == null) throw new IllegalStateException("url == null");
            if (TextUtils.isEmpty(originalUrl)) {
                originalUrl = url.toString();
            }
            return new ApiRequest(this);
        }

    }
}
