// Stand-in for Meituan Walle's WalleChannelReader, not served on Maven Central. Walle reads the
// channel from the APK's signing block; this build has no signed APK to read, so there is no
// channel (null), as for an APK that was never given one.
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {
    private WalleChannelReader() {
    }

    public static ChannelInfo getChannelInfo(Context context) {
        return null;
    }
}
