/*
 * Has the same fields as PushMessageInfo, except that param is kept as raw text, so Gson can read
 * a payload whose param is a JSON string. MzPushReceiver reads into this class first and then
 * builds a PushMessageInfo from it.
 */
package com.jd.jrapp.push;

import java.io.Serializable;

public class PushMessageInfo4Jd implements Serializable{

	public static final long serialVersionUID = 3462614569524161757L;
	public String pushType = "0";
	public int jumpType;
	public String pId;
	public int open;
	public String jumpUrl;
	public String shareType;
	public int jumpShare;
	public String id = "empty";
	public String param;
	public int silentPush;
	public String messageSeq;
	public String echo;
	public int voiceOpen;
	public int unReadCount;
	public String pushId;
	public String url;
	public String pushMsgId;
	public String shareId;
	public String schemeUrl;
	public String pushExt;
}
