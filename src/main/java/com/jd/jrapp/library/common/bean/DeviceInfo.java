package com.jd.jrapp.library.common.bean;

/**
 * What the gateway is told about the device when it asks for new keys.
 */
public class DeviceInfo {

    public String deviceID = "";
    public String softVersion = "";
    public String systemVersion = "";
    public int screenWidth;
    public int screenHeight;

    public String getDeviceID() {
        return deviceID;
    }

    public String getSoftVersion() {
        return softVersion;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }
}
