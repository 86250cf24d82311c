/*
 * Holds one comment together with a list of replies of the nested CommentList type. Neither class
 * declares a constructor, so every field starts as null or 0 until a setter or direct field write
 * fills it. Getters and setters pass values and the list reference straight through, with no
 * checks. CommentList repeats the outer fields and adds firstLevelId, parentId and parentName.
 */
package com.jd.jt2.app.bean;

import java.util.List;

/**
 * The top-level comment record. It has no setter or field that links it to the replies other than
 * commentList.
 */
public class VodTopicBean {

    public String userId;
    public String commentId;
    public String commentObjectId;
    public String content;
    public String createDttmDto;
    /**
     * createDttm and createDttmDto are independent fields, and setting one never updates the
     * other.
     */
    public long createDttm;
    /**
     * commentTotal is stored on its own and is never derived from commentList. It can differ from
     * commentList.size(), for example when only part of the replies are held.
     */
    public int commentTotal;
    public String auditStatus;
    public int thumbsupCnt;
    public String userName;
    /**
     * isLike is a String rather than a boolean, so callers must compare its text. It is null until
     * set.
     */
    public String isLike;
    /**
     * The reply list is null by default. Callers must check for null before iterating.
     */
    public List<CommentList> commentList;

    public String getAuditStatus() {
        return auditStatus;
    }

    public String getCommentId() {
        return commentId;
    }

    public List<CommentList> getCommentList() {
        return commentList;
    }

    public String getCommentObjectId() {
        return commentObjectId;
    }

    public int getCommentTotal() {
        return commentTotal;
    }

    public String getContent() {
        return content;
    }

    public long getCreateDttm() {
        return createDttm;
    }

    public String getCreateDttmDto() {
        return createDttmDto;
    }

    public String getIsLike() {
        return isLike;
    }

    public int getThumbsupCnt() {
        return thumbsupCnt;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    /**
     * Stores the given list reference itself, so later changes to that list are visible through
     * getCommentList.
     */
    public void setCommentList(List<CommentList> commentList) {
        this.commentList = commentList;
    }

    public void setCommentObjectId(String commentObjectId) {
        this.commentObjectId = commentObjectId;
    }

    public void setCommentTotal(int commentTotal) {
        this.commentTotal = commentTotal;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateDttm(long createDttm) {
        this.createDttm = createDttm;
    }

    public void setCreateDttmDto(String createDttmDto) {
        this.createDttmDto = createDttmDto;
    }

    public void setIsLike(String isLike) {
        this.isLike = isLike;
    }

    public void setThumbsupCnt(int thumbsupCnt) {
        this.thumbsupCnt = thumbsupCnt;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * The reply record. It is static, so it can be created or deserialized without an outer
     * VodTopicBean. It does not hold a list of its own replies.
     */
    public static class CommentList {

        public String userId;
        public String commentId;
        public String commentObjectId;
        /**
         * firstLevelId and parentId are plain strings. Nothing here checks that they name an
         * existing comment.
         */
        public String firstLevelId;
        public String parentId;
        public String content;
        public String createDttmDto;
        public long createDttm;
        public int commentTotal;
        public String auditStatus;
        public int thumbsupCnt;
        public String userName;
        /**
         * parentName is stored alongside parentId and is never looked up from it.
         */
        public String parentName;
        public String isLike;

        public String getAuditStatus() {
            return auditStatus;
        }

        public String getCommentId() {
            return commentId;
        }

        public String getCommentObjectId() {
            return commentObjectId;
        }

        public int getCommentTotal() {
            return commentTotal;
        }

        public String getContent() {
            return content;
        }

        public long getCreateDttm() {
            return createDttm;
        }

        public String getCreateDttmDto() {
            return createDttmDto;
        }

        public String getFirstLevelId() {
            return firstLevelId;
        }

        public String getIsLike() {
            return isLike;
        }

        public String getParentId() {
            return parentId;
        }

        public String getParentName() {
            return parentName;
        }

        public int getThumbsupCnt() {
            return thumbsupCnt;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setAuditStatus(String auditStatus) {
            this.auditStatus = auditStatus;
        }

        public void setCommentId(String commentId) {
            this.commentId = commentId;
        }

        public void setCommentObjectId(String commentObjectId) {
            this.commentObjectId = commentObjectId;
        }

        public void setCommentTotal(int commentTotal) {
            this.commentTotal = commentTotal;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateDttm(long createDttm) {
            this.createDttm = createDttm;
        }

        public void setCreateDttmDto(String createDttmDto) {
            this.createDttmDto = createDttmDto;
        }

        public void setFirstLevelId(String firstLevelId) {
            this.firstLevelId = firstLevelId;
        }

        public void setIsLike(String isLike) {
            this.isLike = isLike;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public void setParentName(String parentName) {
            this.parentName = parentName;
        }

        public void setThumbsupCnt(int thumbsupCnt) {
            this.thumbsupCnt = thumbsupCnt;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
