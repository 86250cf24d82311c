/*
 * Describes one HTTP request: its method, URL, headers, body, tags, and per-class stream
 * listeners, progress listeners and interceptors. It is built through RequestBuilder and then
 * handed to a BaseNetwork. The builder starts with empty synchronized maps and the GET method.
 * build() refuses to produce a Request until a URL is set. Request copies the builder's map
 * references rather than their entries, and newBuilder() hands those same maps back, so a Request
 * and any builder made from it share mutable state.
 */
package app.net.core;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import app.cache.request.BaseRequest;
import app.cache.task.ContextTask;
import app.cache.task.PairTask;
import app.cache.task.RequestTask;

public class Request {

    public final HttpMethod method;
    public final Map<Class<?>, Object> tags;
    public final Map<String, String> headers;
    public final URL url;
    public final String urlString;
    public final BaseRequest body;
    public final Map<Class<?>, ContextTask> streamListeners;
    public final Map<Class<?>, RequestTask> progressListeners;
    public final Map<Class<?>, PairTask> interceptors;

    public Request(RequestBuilder builder) {
        this.urlString = builder.urlString;
        this.url = builder.url;
        this.method = builder.method;
        this.tags = builder.tags;
        this.body = builder.body;
        this.headers = builder.headers;
        this.streamListeners = builder.streamListeners;
        this.progressListeners = builder.progressListeners;
        this.interceptors = builder.interceptors;
    }

    @Nullable
    public <T> T tag(Class<? extends T> tag) {
        // Looks the value up by the class itself and casts it to that class; returns null when
        // nothing is stored for that class, because Class.cast accepts null.
        return tag.cast(tags.get(tag));
    }

    public Map<Class<?>, PairTask> getInterceptors() {
        return interceptors;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * Returns the urlString field, which the url setters never assign, unlike getUrlString, which
     * renders the URL object.
     */
    public String getUrlValue() {
        return urlString;
    }

    public HttpMethod getMethod() {
        return method;
    }

    public Map<Class<?>, ContextTask> getStreamListeners() {
        return streamListeners;
    }

    public Map<Class<?>, RequestTask> getProgressListeners() {
        return progressListeners;
    }

    public URL getUrl() {
        return url;
    }

    public String getUrlString() {
        // Derived from the URL object, so it reflects any ws/wss rewrite done by the string
        // setter; a Request made through build() always has a non-null url.
        return url.toString();
    }

    public RequestBuilder newBuilder() {
        return new RequestBuilder(this);
    }

    public BaseRequest getBody() {
        return body;
    }

    public enum HttpMethod {
        GET,
        POST
    }

    public static class RequestBuilder {

        public String urlString = "";
        @Nullable
        public URL url = null;
        public Map<Class<?>, Object> tags;
        public Map<String, String> headers;
        public Map<Class<?>, ContextTask> streamListeners;
        public Map<Class<?>, RequestTask> progressListeners;
        public Map<Class<?>, PairTask> interceptors;
        public HttpMethod method = HttpMethod.GET;
        public BaseRequest body = null;

        public RequestBuilder() {
            tags = Collections.synchronizedMap(new LinkedHashMap<>());
            headers = Collections.synchronizedMap(new LinkedHashMap<>());
            streamListeners = Collections.synchronizedMap(new LinkedHashMap<>());
            progressListeners = Collections.synchronizedMap(new LinkedHashMap<>());
            interceptors = Collections.synchronizedMap(new LinkedHashMap<>());
        }

        public Request build() {
            // A request without a URL is rejected here rather than at dispatch time.
            if (url == null) throw new IllegalStateException("url == null");
            return new Request(this);
        }

        public RequestBuilder url(URL url) {
            if (url == null) throw new NullPointerException("url == null");
            this.url = url;
            return this;
        }

        public RequestBuilder url(String url) {
            // TextUtils.isEmpty is true for both null and zero-length input, so either one raises
            // NullPointerException.
            if (TextUtils.isEmpty(url))
                throw new NullPointerException("url == null or empty");

            if (url.regionMatches(true, 0, "ws:", 0, 3)) {
                url = "http:" + url.substring(3);
            } else if (url.regionMatches(true, 0, "wss:", 0, 4)) {
                url = "https:" + url.substring(4);
            }
            try {
                return url(new URL(url));
            } catch (MalformedURLException e) {
                // A malformed string surfaces as an unchecked RuntimeException wrapping the
                // MalformedURLException.
                throw new RuntimeException(e);
            }
        }

        /**
         * Takes every field by reference, so adding or removing listeners through this builder
         * also changes the maps of the source Request.
         */
        public RequestBuilder(Request request) {
            this.urlString = request.urlString;
            this.url = request.url;
            this.method = request.method;
            this.tags = request.tags;
            this.body = request.body;
            this.headers = request.headers;
            this.streamListeners = request.streamListeners;
            this.progressListeners = request.progressListeners;
            this.interceptors = request.interceptors;
        }

        /**
         * Keyed by listener class, so there is one listener per type: a null listener removes that
         * type's entry, and a second listener of the same type replaces the first. The map is
         * recreated if a caller has set the public field to null.
         */
        public RequestBuilder streamListener(@Nullable Class<? extends ContextTask> streamType, @Nullable ContextTask listener) {
            if (streamType == null) throw new NullPointerException("type == null");
            if (streamListeners == null) {
                streamListeners = Collections.synchronizedMap(new LinkedHashMap<Class<?>, ContextTask>());
            }
            if (listener == null) {
                streamListeners.remove(streamType);
            } else {
                streamListeners.put(streamType, listener);
            }
            return this;
        }

        public RequestBuilder progressListener(@Nullable Class<? extends RequestTask> type, @Nullable RequestTask listener) {
            if (type == null) throw new NullPointerException("type == null");
            if (progressListeners == null) {
                progressListeners = Collections.synchronizedMap(new LinkedHashMap<Class<?>, RequestTask>());
            }
            if (listener == null) {
                progressListeners.remove(type);
            } else {
                progressListeners.put(type, listener);
            }
            return this;
        }

        /**
         * A null map counts as nothing to remove, but a null type still throws.
         */
        public RequestBuilder removeProgressListener(@Nullable Class<? extends RequestTask> type) {
            if (type == null) throw new NullPointerException("type == null");
            if (progressListeners == null) return this;
            progressListeners.remove(type);
            return this;
        }

        public RequestBuilder removeStreamListener(@Nullable Class<? extends ContextTask> streamType) {
            if (streamType == null) throw new NullPointerException("type == null");
            if (streamListeners == null) return this;
            streamListeners.remove(streamType);
            return this;
        }

        public RequestBuilder clearProgressListeners() {
            if (progressListeners == null) return this;
            progressListeners.clear();
            return this;
        }

        /**
         * Sets the method to POST with the given body; the body is stored without checks, so null
         * is accepted.
         */
        public RequestBuilder post(BaseRequest requestBody) {
            method(HttpMethod.POST, requestBody);
            return this;
        }

        public final RequestBuilder method(HttpMethod method, BaseRequest body) {
            this.method = method;
            this.body = body;
            return this;
        }

        /**
         * Stores the tag under its declared type, so Request.tag with the same class retrieves it,
         * and a null tag deletes the entry. An empty map is replaced by a new plain LinkedHashMap
         * before the put, which also detaches it from any Request that shares the old map.
         */
        public <T> RequestBuilder tag(Class<? super T> type, @Nullable T tag) {
            if (type == null) throw new NullPointerException("type == null");

            if (tag == null) {
                tags.remove(type);
            } else {
                if (tags.isEmpty()) {
                    tags = new LinkedHashMap<>();
                }
                tags.put(type, type.cast(tag));
            }
            return this;
        }
    }
}
