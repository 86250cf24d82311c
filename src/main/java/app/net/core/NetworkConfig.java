/*
 * Holds network settings: per-class stream and progress listener maps, connect, read and write
 * timeouts, and a hostname verifier. These settings come from a NetworkConfigBuilder whose fields
 * are public and set directly. build() passes the builder to the NetworkConfig constructor, which
 * reads each value through the builder's static accessors. A shared defaultConfig is built once
 * from the builder defaults, and getDefault returns it.
 */
package app.net.core;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;

import app.cache.task.ContextTask;
import app.cache.task.RequestTask;

public class NetworkConfig {

    /**
     * Built when the class loads, with the builder defaults: all timeouts 10, empty synchronized
     * listener maps and a null hostname verifier. The field is public, static and mutable, so
     * reassigning or changing it changes what getDefault returns to every caller.
     */
    public static NetworkConfig defaultConfig = new NetworkConfigBuilder().build();
    public Map<Class<?>, ContextTask> streamListeners;
    public Map<Class<?>, RequestTask> progressListeners;
    public long connectTimeout;
    public long readTimeout;
    public long writeTimeout;
    public HostnameVerifier hostnameVerifier;

    public NetworkConfig(NetworkConfigBuilder networkConfigBuilder) {
        NetworkConfigBuilder.context(networkConfigBuilder);
        // The listener maps are taken by reference, not copied, so later changes made through the
        // builder's maps also show up in this config.
        this.streamListeners = NetworkConfigBuilder.streamListeners(networkConfigBuilder);
        this.progressListeners = NetworkConfigBuilder.progressListeners(networkConfigBuilder);
        this.connectTimeout = NetworkConfigBuilder.connectTimeout(networkConfigBuilder);
        this.readTimeout = NetworkConfigBuilder.readTimeout(networkConfigBuilder);
        this.writeTimeout = NetworkConfigBuilder.writeTimeout(networkConfigBuilder);
        this.hostnameVerifier = NetworkConfigBuilder.hostnameVerifier(networkConfigBuilder);
    }

    public static NetworkConfig getDefault() {
        return defaultConfig;
    }

    public final static class NetworkConfigBuilder {

        public Context context;
        /**
         * Synchronized wrappers over LinkedHashMap make single calls thread-safe and keep entries
         * in insertion order; iterating over them still needs a lock on the map.
         */
        public Map<Class<?>, ContextTask> streamListeners = Collections.synchronizedMap(new LinkedHashMap<Class<?>, ContextTask>());
        public Map<Class<?>, RequestTask> progressListeners = Collections.synchronizedMap(new LinkedHashMap<Class<?>, RequestTask>());
        public long connectTimeout = 10;
        public long readTimeout = 10;
        public long writeTimeout = 10;
        public javax.net.ssl.HostnameVerifier hostnameVerifier;

        public NetworkConfig build() {
            return new NetworkConfig(this);
        }

        /**
         * Static getters that take the builder as an argument; the NetworkConfig constructor reads
         * every builder field through them.
         */
        public static Context context(NetworkConfigBuilder networkConfigBuilder) {
            return networkConfigBuilder.context;
        }

        public static Map<Class<?>, ContextTask> streamListeners(NetworkConfigBuilder networkConfigBuilder) {
            return networkConfigBuilder.streamListeners;
        }

        public static Map<Class<?>, RequestTask> progressListeners(NetworkConfigBuilder networkConfigBuilder) {
            return networkConfigBuilder.progressListeners;
        }

        public static long connectTimeout(NetworkConfigBuilder networkConfigBuilder) {
            return networkConfigBuilder.connectTimeout;
        }

        public static long readTimeout(NetworkConfigBuilder networkConfigBuilder) {
            return networkConfigBuilder.readTimeout;
        }

        public static long writeTimeout(NetworkConfigBuilder networkConfigBuilder) {
            return networkConfigBuilder.writeTimeout;
        }

        public static javax.net.ssl.HostnameVerifier hostnameVerifier(NetworkConfigBuilder networkConfigBuilder) {
            return networkConfigBuilder.hostnameVerifier;
        }

    }

    public long getConnectTimeout() {
        return connectTimeout;
    }

    public long getReadTimeout() {
        return readTimeout;
    }

    public long getWriteTimeout() {
        return writeTimeout;
    }

    public Map<Class<?>, ContextTask> getStreamListeners() {
        return streamListeners;
    }

    public Map<Class<?>, RequestTask> getProgressListeners() {
        return progressListeners;
    }

    public HostnameVerifier getHostnameVerifier() {
        return hostnameVerifier;
    }

}
