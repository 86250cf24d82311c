/*
 * Extends JPush's JCommonService without overriding anything, so all of its behavior comes from
 * that base class.
 */
package com.jd.jt2.lib.receiver;

import cn.jpush.android.service.JCommonService;

public class JtPushService  extends JCommonService {

}
