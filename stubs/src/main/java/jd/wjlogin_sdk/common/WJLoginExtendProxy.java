// Stand-in for the JD log-in SDK (jd.wjlogin_sdk), which can't be had: the device values that the
// app hands to the SDK for its requests.
package jd.wjlogin_sdk.common;

public interface WJLoginExtendProxy {
    String getDeviceFinger();

    String getJMAFinger();

    String getArea();

    String getUuid();
}
