package sdk.push.lib.channel.vendor;

import android.content.Context;

import lib.push.sdk.core.util.PushConfig;

/** The registration id of the vivo channel, as its receiver got it. */
public class VivoTokenProvider {

    private static final VivoTokenProvider INSTANCE = new VivoTokenProvider();

    public static VivoTokenProvider getInstance() {
        return INSTANCE;
    }

    public String getToken(Context context) {
        return PushConfig.getInstance().getVivoToken();
    }
}
