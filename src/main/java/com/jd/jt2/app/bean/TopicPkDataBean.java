/*
 * Holds one group of topic items: a data type string, a title, and a list of nested item records.
 * Each item record keeps ids, text, two idea strings each with a count, status strings, a start
 * and an end long, and a team string. All fields are public and are also exposed by getters and
 * setters, with no checks on any value. The nested clone copies an item field by field through its
 * constructor.
 */
package com.jd.jt2.app.bean;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Outer holder. It keeps the item list as it was given and never builds or copies one itself.
 */
public class TopicPkDataBean {

    public String dataType;
    public String title;
    /**
     * This is the caller's list object, not a copy, so adding to or removing from it elsewhere
     * also changes what getTopicPkItemBeanList returns. It may be null.
     */
    public List<TopicPkItemBean> topicPkItemBeanList;

    /**
     * Stores all three arguments as given, with no null checks, so a null list stays null.
     */
    public TopicPkDataBean(String dataType, String title, List<TopicPkItemBean> topicPkItemBeanList) {
        this.dataType = dataType;
        this.title = title;
        this.topicPkItemBeanList = topicPkItemBeanList;
    }

    public String getDataType() {
        return dataType;
    }

    public String getTitle() {
        return title;
    }

    public List<TopicPkItemBean> getTopicPkItemBeanList() {
        return topicPkItemBeanList;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopicPkItemBeanList(List<TopicPkItemBean> topicPkItemBeanList) {
        this.topicPkItemBeanList = topicPkItemBeanList;
    }

    /**
     * Static, so items can be created and cloned without any outer TopicPkDataBean instance.
     */
    public static class TopicPkItemBean {

        public String topicId;
        public String title;
        public String topicIntroduce;
        public String consideIdea;
        public String squareIdea;
        public String issuerType;
        public String status;
        public String participation;
        /**
         * Nothing here requires startDttm to be before endDttm, or checks either value.
         */
        public long startDttm;
        public long endDttm;
        /**
         * The three counts are plain ints with no range check. Nothing makes participantsCnt equal
         * consideCnt plus squareCnt.
         */
        public int participantsCnt;
        public int consideCnt;
        public int squareCnt;
        public String team;

        /**
         * The fourteen parameters are positional and many adjacent ones share a type. Swapping
         * consideCnt and squareCnt, or two of the String arguments, still compiles and silently
         * stores the values in the wrong fields.
         */
        public TopicPkItemBean(String topicId, String title, String topicIntroduce, String consideIdea, String squareIdea, String issuerType, String status, String participation, long startDttm, long endDttm, int participantsCnt, int consideCnt, int squareCnt, String team) {
            this.topicId = topicId;
            this.title = title;
            this.topicIntroduce = topicIntroduce;
            this.consideIdea = consideIdea;
            this.squareIdea = squareIdea;
            this.issuerType = issuerType;
            this.status = status;
            this.participation = participation;
            this.startDttm = startDttm;
            this.endDttm = endDttm;
            this.participantsCnt = participantsCnt;
            this.consideCnt = consideCnt;
            this.squareCnt = squareCnt;
            this.team = team;
        }

        public int getConsideCnt() {
            return consideCnt;
        }

        public String getConsideIdea() {
            return consideIdea;
        }

        public long getEndDttm() {
            return endDttm;
        }

        public String getIssuerType() {
            return issuerType;
        }

        public int getParticipantsCnt() {
            return participantsCnt;
        }

        public String getParticipation() {
            return participation;
        }

        public int getSquareCnt() {
            return squareCnt;
        }

        public String getSquareIdea() {
            return squareIdea;
        }

        public long getStartDttm() {
            return startDttm;
        }

        public String getStatus() {
            return status;
        }

        public String getTeam() {
            return team;
        }

        public String getTitle() {
            return title;
        }

        public String getTopicId() {
            return topicId;
        }

        public String getTopicIntroduce() {
            return topicIntroduce;
        }

        public void setConsideCnt(int consideCnt) {
            this.consideCnt = consideCnt;
        }

        public void setConsideIdea(String consideIdea) {
            this.consideIdea = consideIdea;
        }

        public void setEndDttm(long endDttm) {
            this.endDttm = endDttm;
        }

        public void setIssuerType(String issuerType) {
            this.issuerType = issuerType;
        }

        public void setParticipantsCnt(int participantsCnt) {
            this.participantsCnt = participantsCnt;
        }

        public void setParticipation(String participation) {
            this.participation = participation;
        }

        public void setSquareCnt(int squareCnt) {
            this.squareCnt = squareCnt;
        }

        public void setSquareIdea(String squareIdea) {
            this.squareIdea = squareIdea;
        }

        public void setStartDttm(long startDttm) {
            this.startDttm = startDttm;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTeam(String team) {
            this.team = team;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTopicId(String topicId) {
            this.topicId = topicId;
        }

        public void setTopicIntroduce(String topicIntroduce) {
            this.topicIntroduce = topicIntroduce;
        }

        /**
         * Builds the copy through the constructor rather than super.clone(), so Cloneable is not
         * needed and no CloneNotSupportedException can occur. The return type is narrowed to
         * TopicPkItemBean, and access is widened to public.
         */
        @NonNull
        @Override
        public TopicPkItemBean clone() {
            // Every field is a String, long or int, and Strings cannot be changed. So the copy
            // shares no mutable state, and later setter calls on either object leave the other
            // unchanged.
            TopicPkItemBean bean = new TopicPkItemBean(
                    topicId,
                    title,
                    topicIntroduce,
                    consideIdea,
                    squareIdea,
                    issuerType,
                    status,
                    participation,
                    startDttm,
                    endDttm,
                    participantsCnt,
                    consideCnt,
                    squareCnt,
                    team);
            return bean;
        }
    }
}
