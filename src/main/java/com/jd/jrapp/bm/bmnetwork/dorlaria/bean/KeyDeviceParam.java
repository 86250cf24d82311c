package com.jd.jrapp.bm.bmnetwork.dorlaria.bean;

/**
 * Device description sent, as JSON, with the getkey request.
 */
public class KeyDeviceParam {
    public String client;
    public String clientVersion;
    public String osVersion;
    public String area;
    public String networkType;
    public String screen;
    public String uuid;
}
