package app.device.read;

import android.content.Context;
import android.provider.Settings;

/**
 * Reads the device's Android id ("" when the system has none).
 */
public class DeviceIdReader {

    public static String read(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
