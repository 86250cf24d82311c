/*
 * Serializable holder for one push message, filled by Gson or field by field in the click
 * handlers, then carried in intent bundles and passed to the click dispatcher.
 */
package com.jd.jrapp.push;

import lib.push.sdk.model.bean.message.PushParam;

import java.io.Serializable;

/**
 * 推送回复内容实体类
 */
public class PushMessageInfo implements Serializable{

	public static final long serialVersionUID = 3462614569524161757L;
	/**
	 * pushType starts as "0" and id as "empty"; the class has a no-argument constructor, so Gson
	 * keeps these values when the JSON lacks those keys.
	 */
	public String pushType = "0";
	public int jumpType;
	public String pId;
	public int open;
	public String jumpUrl;
	public String shareType;
	public int jumpShare;
	public String id = "empty";
	public PushParam param;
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

	@Override
	public String toString() {
		// Values are joined without escaping: a null string field prints as "null" inside quotes,
		// param uses PushParam's own toString, and pushExt is not included.
		return "{" +
				"\"pushType\":\"" + pushType + '\"' +
				",\"jumpType\":" + jumpType +
				",\"pId\":\"" + pId + '\"' +
				",\"open\":" + open +
				",\"jumpUrl\":\"" + jumpUrl + '\"' +
				",\"shareType\":\"" + shareType + '\"' +
				",\"jumpShare\":" + jumpShare +
				",\"id\":\"" + id + '\"' +
				",\"param\":" + param +
				",\"silentPush\":" + silentPush +
				",\"messageSeq\":\"" + messageSeq + '\"' +
				",\"echo\":\"" + echo + '\"' +
				",\"voiceOpen\":" + voiceOpen +
				",\"unReadCount\":" + unReadCount +
				",\"pushId\":\"" + pushId + '\"' +
				",\"url\":\"" + url + '\"' +
				",\"pushMsgId\":\"" + pushMsgId + '\"' +
				",\"shareId\":\"" + shareId + '\"' +
				",\"schemeUrl\":\"" + schemeUrl + '\"' +
				'}';
	}
}
