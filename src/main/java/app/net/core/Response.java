/*
 * Holds one reply of the network layer; Builder gathers its parts and build() insists on a
 * request, a code of 0 or more and a message. A Builder made from a Response copies it for
 * changes.
 */
package app.net.core;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Result of a request sent through {@link BaseNetwork}: the request that produced it (its config),
 * the status code and message, the headers and the body text held in a {@link Token}.
 */
public class Response {

    public final Request request;
    public final int code;
    public final String message;
    public final Map<String, String> headers;
    public final Token body;

    public Response(Builder builder) {
        this.request = builder.request;
        this.code = builder.code;
        this.message = builder.message;
        // The builder's map is taken, not copied, so headers added through the same builder after
        // build() show up here too.
        this.headers = builder.headers;
        this.body = builder.body;
    }

    public Request getRequest() {
        return request;
    }

    /**
     * The request this response answers, which carries its configuration.
     */
    public Request getConfig() {
        return request;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Token getBody() {
        return body;
    }

    public static class Builder {
        public Request request;
        /**
         * -1 marks the code as unset; build() rejects any negative code, so 0 passes.
         */
        public int code = -1;
        public String message;
        public Map<String, String> headers;
        public Token body;

        public Builder() {
            headers = Collections.synchronizedMap(new LinkedHashMap<String, String>());
        }

        public Builder(Response response) {
            this.request = response.request;
            this.code = response.code;
            this.message = response.message;
            // Headers are copied into a new map so changes here leave the original response alone;
            // request and body are shared.
            this.headers = Collections.synchronizedMap(new LinkedHashMap<String, String>(response.headers));
            this.body = response.body;
        }

        public Builder setRequest(Request request) {
            this.request = request;
            return this;
        }

        public Builder setCode(int code) {
            this.code = code;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setToken(Token body) {
            this.body = body;
            return this;
        }

        public Builder addHeader(String name, String value) {
            headers.put(name, value);
            return this;
        }

        /**
         * Headers and body are not checked, so the body may be null.
         */
        public Response build() {
            if (request == null) throw new IllegalStateException("request == null");
            if (code < 0) throw new IllegalStateException("code < 0: " + code);
            if (message == null) throw new IllegalStateException("message == null");
            return new Response(this);
        }
    }
}
