/*
 * A response to a chat audit-status query: the list in data holds one entry per chat, pairing its
 * chatId and chatType with its auditStatus, all as strings.
 */
package com.jd.jt2.app.bean;

import java.util.List;

/**
 * 功能：聊天  审核结果查询  响应
 */
public class ChatStatusResponseBean extends BaseResponseBean {

    /**
     * Null until set. Entries are not indexed, so finding one chat by chatId means scanning the
     * list.
     */
    public List<ChatStatusBean> data;

    public List<ChatStatusBean> getData() {
        return data;
    }

    public void setData(List<ChatStatusBean> data) {
        this.data = data;
    }

    /**
     * auditStatus is kept as a raw string; this class does not map it to any set of states.
     */
    public static class ChatStatusBean{
        public String auditStatus;
        public String chatId;
        public String chatType;

        public String getAuditStatus() {
            return auditStatus;
        }

        public void setAuditStatus(String auditStatus) {
            this.auditStatus = auditStatus;
        }

        public String getChatId() {
            return chatId;
        }

        public void setChatId(String chatId) {
            this.chatId = chatId;
        }

        public String getChatType() {
            return chatType;
        }

        public void setChatType(String chatType) {
            this.chatType = chatType;
        }
    }

}
