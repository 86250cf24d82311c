package com.jd.jrapp.bm.bmnetwork.dorlaria.bean;

/**
 * resultData of the getkey reply: the new access and secret keys.
 */
public class UpdateKeyResponse {
    public String accesskey;
    public String secretkey;
}
