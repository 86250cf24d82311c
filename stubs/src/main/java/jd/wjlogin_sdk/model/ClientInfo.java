// Stand-in for the JD log-in SDK (jd.wjlogin_sdk), which can't be had: the app's identity that
// the log-in helper is created with.
package jd.wjlogin_sdk.model;

public class ClientInfo {
    private short dwAppID;
    private String appName;
    private int dwGetSig;

    public short getDwAppID() { return dwAppID; }
    public void setDwAppID(short dwAppID) { this.dwAppID = dwAppID; }
    public String getAppName() { return appName; }
    public void setAppName(String appName) { this.appName = appName; }
    public int getDwGetSig() { return dwGetSig; }
    public void setDwGetSig(int dwGetSig) { this.dwGetSig = dwGetSig; }
}
