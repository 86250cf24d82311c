package app.core;

import java.io.Serializable;

/**
 * The SDK's switches as the config server sends them (read by GreyConfigParser).
 */
public class GreyConfig implements Response, Serializable {
    public int global;
    public int gatherInterval;
    public int verifyEid;
    public int reportError;
    public int repairEid;
    public String gather;
    public String partApps;
    public int localEid;
    public int checkSum;
    public int appList;
}
