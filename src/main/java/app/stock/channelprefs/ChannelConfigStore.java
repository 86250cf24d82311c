/*
 * Persists a single channel-config string through PrefsHelper under one fixed key.
 */
package app.stock.channelprefs;

import android.content.Context;
import android.text.TextUtils;

import app.cache.PrefsHelper;

public class ChannelConfigStore {
    private static final String KEY_CHANNELS = "stock_channels_config";

    public static void saveChannelsConfig(Context context, String config) {
        PrefsHelper.getInstance(context).putString(KEY_CHANNELS, config);
    }

    public static String loadChannelsConfig(Context context) {
        String ret = PrefsHelper.getInstance(context).getString(KEY_CHANNELS, "");
        // An empty stored value and a missing one both come back as null.
        return TextUtils.isEmpty(ret) ? null : ret;
    }
}
