/*
 * Describes one audio item: ids and URLs for the voice file and cover image, title and description
 * text, several timestamps, int counters, and an isClick flag kept beside the other fields. Every
 * field is public and also reachable through a getter and setter. No constructor is declared, so a
 * new instance has null strings, zero numbers and isClick false.
 */
package com.jd.jt2.app.bean;

public class MusicDetailDataBean {

    public String voiceId;
    public String title;
    public String funcCode;
    public String coverImgUrl;
    public String voiceUrl;
    /**
     * Duration is held as text, so nothing here converts it to a number; readers get exactly the
     * string that was set.
     */
    public String voiceDuration;
    public String voiceDesc;
    /**
     * issuerDttm and issuerDttmStr are stored independently. Setting one never updates the other,
     * so code that changes the timestamp must also change the text, or the two will disagree.
     */
    public long issuerDttm;
    public String issuerDttmStr;
    public long createdTime;
    public long modifyDttm;
    /**
     * Counters are plain ints that start at 0; an item whose readCnt was never set returns 0 from
     * getReadCnt, the same as an item with no reads.
     */
    public int readCnt;
    public int thumbsupCnt;
    public int collectionCnt;
    public String fileName;

    public String infoType;

    public String status;

    /**
     * The accessors isClick() and setClick() follow the JavaBeans boolean pattern for a property
     * named click, so bean introspection sees "click" rather than "isClick". Renaming the field or
     * the accessors changes that mapping.
     */
    public boolean isClick;

    public String getVoiceId() {
        return voiceId;
    }

    public void setVoiceId(String voiceId) {
        this.voiceId = voiceId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFuncCode() {
        return funcCode;
    }

    public void setFuncCode(String funcCode) {
        this.funcCode = funcCode;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public String getVoiceDuration() {
        return voiceDuration;
    }

    public void setVoiceDuration(String voiceDuration) {
        this.voiceDuration = voiceDuration;
    }

    public String getVoiceDesc() {
        return voiceDesc;
    }

    public void setVoiceDesc(String voiceDesc) {
        this.voiceDesc = voiceDesc;
    }

    public long getIssuerDttm() {
        return issuerDttm;
    }

    public void setIssuerDttm(long issuerDttm) {
        this.issuerDttm = issuerDttm;
    }

    public int getReadCnt() {
        return readCnt;
    }

    public void setReadCnt(int readCnt) {
        this.readCnt = readCnt;
    }

    public int getThumbsupCnt() {
        return thumbsupCnt;
    }

    public void setThumbsupCnt(int thumbsupCnt) {
        this.thumbsupCnt = thumbsupCnt;
    }

    public int getCollectionCnt() {
        return collectionCnt;
    }

    public void setCollectionCnt(int collectionCnt) {
        this.collectionCnt = collectionCnt;
    }

    public String getIssuerDttmStr() {
        return issuerDttmStr;
    }

    public void setIssuerDttmStr(String issuerDttmStr) {
        this.issuerDttmStr = issuerDttmStr;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public long getModifyDttm() {
        return modifyDttm;
    }

    public void setModifyDttm(long modifyDttm) {
        this.modifyDttm = modifyDttm;
    }

    public String getInfoType() {
        return infoType;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }
}
