/*
 * Holds one appointment item: its id and titles, image URLs, lecturer, several times, a type
 * string and int counters. Every field is public, and each getter or setter reads or writes one
 * field directly. No value is checked or converted, and no field is kept in step with another.
 */
package com.jd.jt2.app.bean;

public class MineAppointBean {
    public String trainingId;
    public String mainTitle;
    public String coverImgUrl;
    public String shareImgUrl;
    public String lecturer;
    /**
     * issuerDttm is a long and issuerDttmStr is a separate String. The setters never derive one
     * from the other, so code that changes one must also set the other to keep them matching.
     */
    public long issuerDttm;
    public String issuerDttmStr;
    /**
     * modifyDttm and modifyDttmStr are paired the same way: two independent fields with nothing
     * linking them.
     */
    public long modifyDttm;
    public String modifyDttmStr;
    /**
     * trainStartDttm has only a long form, with no String counterpart like the two times above.
     */
    public long trainStartDttm;
    /**
     * videoDuration is a String, not a number, so it is kept exactly as set and is never parsed
     * here.
     */
    public String videoDuration;
    public String trainingType;
    /**
     * The int counters default to 0 when never set, so this class cannot tell a real zero from a
     * missing value.
     */
    public int buyCnt;
    public int collectionCnt;
    public int thumbsupCnt;
    public int readCnt;
    /**
     * readCnt and actualReadCnt are two separate counts. Nothing here relates them, and neither is
     * computed from the other.
     */
    public int actualReadCnt;
    public int signupCnt;
    /**
     * tickPosition is a plain int that is also 0 by default and is stored without any range check.
     */
    public int tickPosition;

    public int getActualReadCnt() {
        return actualReadCnt;
    }

    public int getBuyCnt() {
        return buyCnt;
    }

    public int getCollectionCnt() {
        return collectionCnt;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public long getIssuerDttm() {
        return issuerDttm;
    }

    public String getIssuerDttmStr() {
        return issuerDttmStr;
    }

    public String getLecturer() {
        return lecturer;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public long getModifyDttm() {
        return modifyDttm;
    }

    public String getModifyDttmStr() {
        return modifyDttmStr;
    }

    public int getReadCnt() {
        return readCnt;
    }

    public String getShareImgUrl() {
        return shareImgUrl;
    }

    public int getSignupCnt() {
        return signupCnt;
    }

    public int getThumbsupCnt() {
        return thumbsupCnt;
    }

    public int getTickPosition() {
        return tickPosition;
    }

    public long getTrainStartDttm() {
        return trainStartDttm;
    }

    /**
     * Returns null when the id was never set, as every String getter in this class does.
     */
    public String getTrainingId() {
        return trainingId;
    }

    public String getTrainingType() {
        return trainingType;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public void setActualReadCnt(int actualReadCnt) {
        this.actualReadCnt = actualReadCnt;
    }

    public void setBuyCnt(int buyCnt) {
        this.buyCnt = buyCnt;
    }

    public void setCollectionCnt(int collectionCnt) {
        this.collectionCnt = collectionCnt;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }

    public void setIssuerDttm(long issuerDttm) {
        this.issuerDttm = issuerDttm;
    }

    public void setIssuerDttmStr(String issuerDttmStr) {
        this.issuerDttmStr = issuerDttmStr;
    }

    public void setLecturer(String lecturer) {
        this.lecturer = lecturer;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public void setModifyDttm(long modifyDttm) {
        this.modifyDttm = modifyDttm;
    }

    public void setModifyDttmStr(String modifyDttmStr) {
        this.modifyDttmStr = modifyDttmStr;
    }

    public void setReadCnt(int readCnt) {
        this.readCnt = readCnt;
    }

    public void setShareImgUrl(String shareImgUrl) {
        this.shareImgUrl = shareImgUrl;
    }

    public void setSignupCnt(int signupCnt) {
        this.signupCnt = signupCnt;
    }

    public void setThumbsupCnt(int thumbsupCnt) {
        this.thumbsupCnt = thumbsupCnt;
    }

    public void setTickPosition(int tickPosition) {
        this.tickPosition = tickPosition;
    }

    public void setTrainStartDttm(long trainStartDttm) {
        this.trainStartDttm = trainStartDttm;
    }

    public void setTrainingId(String trainingId) {
        this.trainingId = trainingId;
    }

    public void setTrainingType(String trainingType) {
        this.trainingType = trainingType;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }
}
