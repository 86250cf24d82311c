package com.ralrarix.stock.network.httpgps.bean;

import java.io.Serializable;

/**
 * Common part of the replies of the older ("gps") API: the result code and message, a success
 * flag, the server time and a title. A reply succeeds when code is "1" (or "200") or success is
 * set; systime keeps the local trade status in step with the server.
 */
public class BaseBean implements Serializable {
    public String code;
    public String msg;
    public boolean success;
    public long systime;
    public String title;
}
