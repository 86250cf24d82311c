// Stand-in for com.wangyin.platform.CryptoUtils, the native security SDK (channel encryption with
// a server handshake, HTTP-DNS cache). No handshake server can be reached here, so every channel
// call answers with the SDK's "not ready" error code and no data; callers then send and read
// plain data, as they do when the handshake fails.
package com.wangyin.platform;

import android.content.Context;

import java.nio.charset.StandardCharsets;

public class CryptoUtils {

    /** Five-byte error code that the SDK puts before its data; "00000" would mean success. */
    public static final String NOT_READY = "00001";

    private static CryptoUtils instance;

    private CryptoUtils() {
    }

    public static synchronized CryptoUtils newInstance(Context context) {
        if (instance == null) instance = new CryptoUtils();
        return instance;
    }

    public void startAutoHandshake() {
    }

    public byte[] encodeDataToServer(String data, int timestamp) {
        return NOT_READY.getBytes(StandardCharsets.UTF_8);
    }

    public byte[] decodeDataFromServer(String data) {
        return NOT_READY.getBytes(StandardCharsets.UTF_8);
    }
}
