// Stand-in for the JNI bridge of the JD device-id (eid) security SDK (com.jd.sec.utils.LoadDoor),
// whose native library can't be had here. It answers as the bridge does when its library did not
// load: isLoaded() is false, requests and encryption give no result, and the native string
// decoder throws UnsatisfiedLinkError as an unbound native method would.
package com.jd.sec.utils;

import android.content.Context;

public class LoadDoor {

    private static final LoadDoor INSTANCE = new LoadDoor();

    public static LoadDoor a() {
        return INSTANCE;
    }

    public static LoadDoor getInstance() {
        return INSTANCE;
    }

    public boolean isLoaded() {
        return false;
    }

    /** Native string decoder: unavailable without the library. */
    public String a(double[] data, int length) {
        throw new UnsatisfiedLinkError("LoadDoor native library not loaded");
    }

    /** Native encryption of a report: no result without the library. */
    public String a(String plain) {
        return null;
    }

    /** Native signed request to the eid server: no response without the library. */
    public String sendRequest(String params) {
        return null;
    }

    public String generateLocalEid(Context context) {
        return null;
    }

    public int verifyLocalEid(String eid, String salt) {
        return 0;
    }
}
