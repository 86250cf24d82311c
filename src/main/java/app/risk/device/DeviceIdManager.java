/*
 * Gives device ids by two routes: a static read through the device id reader, and a lazily created
 * singleton that asks the identifier source. The static read returns an empty string for a null
 * context; the instance read returns one when the source throws.
 */
package app.risk.device;

import android.content.Context;

import app.device.read.DeviceIdReader;
import app.security.source.IdentifierSource;

public class DeviceIdManager {

    public static volatile DeviceIdManager instance = null;

    public static String getDeviceId(Context context) {
        String deviceId = "";
        if (context != null) {
            deviceId = DeviceIdReader.read(context);
        }
        return deviceId;
    }

    /**
     * Double-checked locking on the volatile field; the first call asks the identifier source for
     * an id and discards it before creating the instance, and an exception there is not caught.
     */
    public static DeviceIdManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DeviceIdManager.class) {
                if (instance == null) {
                    IdentifierSource.getInstance().getId(context);
                    instance = new DeviceIdManager();
                }
            }
        }
        return instance;
    }

    public String readDeviceId(Context context) {
        String deviceId = "";
        try {
            deviceId = IdentifierSource.getInstance().getId(context);
        } catch (Exception ignored) {
        }
        return deviceId;
    }
}
