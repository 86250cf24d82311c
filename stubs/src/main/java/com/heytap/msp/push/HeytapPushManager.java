// Stand-in for the OPPO (HeyTap) push SDK's HeytapPushManager: this host has no HeyTap push service.
package com.heytap.msp.push;

public class HeytapPushManager {

    /** Whether the device has the HeyTap push service; never on this host. */
    public static boolean isSupportPush() {
        return false;
    }
}
