/*
 * A static holder for the privacy consent, device UUID and IMEI copied from InitParams; a null
 * param keeps the previous values, which start as false and null.
 */
package app.core;

import com.jd.sec.InitParams;

public final class SdkConfig {

    public static boolean acceptPrivacy;
    public static String deviceUuid;
    public static String imei;


    public static void init(InitParams param) {

        if (param != null) {

            acceptPrivacy = param.isAcceptPrivacy();
            deviceUuid = param.getDeviceUUID();
            imei = param.getIMEI();
        }
    }

    public static String getDeviceUuid() {
        return deviceUuid;
    }

    public static String getImei() {
        return imei;
    }


    public static boolean isAcceptPrivacy() {
        return acceptPrivacy;
    }
}
