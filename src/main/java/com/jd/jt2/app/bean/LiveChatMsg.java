/*
 * Extends the gensee ChatMsg with an int position and an auditStatus string. The string is paired
 * with the three audit-status constants declared below.
 */
package com.jd.jt2.app.bean;

import com.gensee.entity.ChatMsg;

public class LiveChatMsg extends ChatMsg {
	public int position;

	/**
	 * IM消息审核状态
	 */
	public static final String AUDIT_STATUS_FAIL = "0";
	public static final String AUDIT_STATUS_SUCCESS = "1";
	public static final String AUDIT_STATUS_AUDITING = "2";
	/**
	 * Nothing ties this field to the three constants; setAuditStatus stores any string, including
	 * null.
	 */
	public String auditStatus;

	public String getAuditStatus() {
		return auditStatus;
	}

	public int getPosition() {
		return position;
	}

	public void setAuditStatus(String auditStatus) {
		this.auditStatus = auditStatus;
	}

	public void setPosition(int position) {
		this.position = position;
	}
}
