/*
 * Wraps one ObleRaBean training record, a numeric user id and a list of chat entries, extending
 * BaseResponseBean. Each chat entry is a nested static class with an audit status, id, content,
 * creation time and user id. The classes only hold values; nothing here filters chats by
 * auditStatus or sorts them by createdTime.
 */
package com.jd.jt2.app.bean;

import java.util.List;

public class ObleRaResponseBean extends BaseResponseBean {

    /**
     * 培训信息
     */
    public ObleRaBean trainingInfo;

    /**
     * The outer userId is a long, while ChatList.userId is a String, so matching a chat to this
     * user needs a conversion; for example, String.valueOf(42L) gives "42" to compare with a
     * chat's userId.
     */
    public long userId;

    /**
     * The list reference is kept as given, so a missing list stays null and callers iterating
     * getChatList must check for null first.
     */
    public List<ChatList> chatList;

    public ObleRaBean getTrainingInfo() {
        return trainingInfo;
    }

    public void setTrainingInfo(ObleRaBean trainingInfo) {
        this.trainingInfo = trainingInfo;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public List<ChatList> getChatList() {
        return chatList;
    }

    public void setChatList(List<ChatList> chatList) {
        this.chatList = chatList;
    }

    public static class ChatList {
        public String auditStatus;
        public String chatId;
        public String content;
        /**
         * createdTime is a long that reads 0 for an entry where it was never set.
         */
        public long createdTime;
        public String userId;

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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(long createdTime) {
            this.createdTime = createdTime;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

}
