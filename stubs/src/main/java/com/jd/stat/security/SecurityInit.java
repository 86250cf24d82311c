// Stand-in for SecurityInit of JD's security SDK (com.jd.stat.security), which is not served. The
// SDK starts a device-risk probe that reports to JD's servers; here there is no such service, so
// init only keeps the base data it was given.
package com.jd.stat.security;

import android.content.Context;

public final class SecurityInit {
    private static TrackBaseData baseData;

    private SecurityInit() {
    }

    public static void init(Context context, TrackBaseData data, boolean debug, boolean logEnabled) {
        baseData = data;
    }
}
