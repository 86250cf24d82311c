/*
 * Holds the details of one training record: ids and organisation codes, lecturer and course text,
 * image and video URLs, status strings, timestamps as longs and as text, and int counters. It has
 * no logic. Each field is public and paired with a getter and setter, and no constructor is
 * declared, so a fresh instance has null strings and zero numbers. Several values appear twice in
 * different forms, such as a type code and its text label or a long time and its string, and the
 * class keeps no link between the two.
 */
package com.jd.jt2.app.bean;

public class ObleRaBean {

    /**
     * 直播信息
     */
    //培训id
    public String trainingId;
    //机构代码
    public String orgCode;
    //开始时间
    public long trainStartDttm;
    //分类
    public String trainingType;
    //收费类别
    public String chargeType;
    //讲师
    public String lecturer;
    //分享图片地址
    public String shareImgUrl;
    //培训地点
    public String site;
    //讲师介绍
    public String lecturerIntroduction;
    //课程介绍
    public String courseIntroduction;
    /**
     * videoLimit is stored as a String and never parsed here, so readers must compare or convert
     * any limit it holds.
     */
    public String videoLimit;

    /**
     * modifyDttmStr and createDttmStr are text forms kept beside the longs modifyDttm and
     * createDttm. Nothing keeps each pair in step, so calling setModifyDttm alone leaves
     * modifyDttmStr stale.
     */
    public String modifyDttmStr;
    public String createDttmStr;
    public String createUser;

    /**
     * The long time fields modifyDttm, createDttm, trainStartDttm and issuerDttm default to 0. No
     * flag records whether a setter ran, so a 0 cannot be told apart from an unset value.
     */
    public long modifyDttm;
    public String lecturerHead;
    /**
     * buyCnt and signupCnt are int counters starting at 0, and neither is tied to signupStatus.
     * For example, signupCnt 5 with signupStatus null is a state this class allows.
     */
    public int buyCnt;
    public String issuerDttmStr;
    public String videoUrl;
    /**
     * signupStatus, videoApplyStatus, videoApplyUseStatus and status are free strings with no
     * allowed values defined here, so checks on them must use String equality and allow for null.
     */
    public String signupStatus;
    /**
     * videoDuration is kept as text; nothing here turns it into a number.
     */
    public String videoDuration;
    public String videoApplyStatus;

    /**
     * companyLogo, like coverImgUrl, shareImgUrl and lecturerHead, is stored exactly as given,
     * with no URL checking.
     */
    public String status;
    public String companyLogo;
    public String preScreening;
    public String modifyUser;
    public String issuerUser;

    /**
     * infoTypeStr and chargeTypeStr are labels beside infoType and chargeType. They are set
     * independently, so a code and its label disagree if only one is updated.
     */
    public String infoTypeStr;
    public String chargeTypeStr;

    public String userIdentity;
    /**
     * isConfirm, isLogin, isLoginRead, isShare, isRecommend and isSynchro are Strings, not
     * booleans, and their getters return exactly what was set, null included. A check must guard
     * against null, for example "1".equals(getIsLogin()), rather than call equals on the field
     * itself. Their accessors are named getIsX and setIsX, so the bean property names keep the
     * "is" prefix.
     */
    public String isConfirm;
    public String isLogin;
    public String isLoginRead;
    /**
     * ownerid is lower-case, unlike ownerCode, and its accessors are getOwnerid and setOwnerid, so
     * the bean property is named ownerid; renaming the field or only one accessor breaks that
     * pairing.
     */
    public String ownerid;
    /**
     * tickPosition is an int with no bounds check; any value, including a negative one, is stored
     * as given.
     */
    public int tickPosition;
    public String videoApplyUseStatus;
    /**
     * orgName is kept apart from orgCode; setting one does not look up or fill in the other.
     */
    public String orgName;

    public String infoType;
    /**
     * mainTitle and subheadTitle are two independent strings; either can be null while the other
     * is set.
     */
    public String mainTitle;
    //讲师账号
    public String lecturerAccount;
    //封面图片Url
    public String coverImgUrl;
    public String isShare;
    public String isRecommend;
    public String isSynchro;
    /**
     * ownerCode and authorCode are plain strings that are never checked against orgCode or the
     * user fields.
     */
    public String ownerCode;
    public String authorCode;
    //观看次数
    public int readCnt;
    //实际参与人数
    public int actualReadCnt;
    //收藏数量
    public int collectionCnt;
    //点赞数量
    public int thumbsupCnt;
    public String helper;
    /**
     * createDttm has a text twin in createDttmStr; see the pairing rule on modifyDttmStr.
     */
    public long createDttm;
    /**
     * signupCnt is separate from buyCnt and from the readCnt and actualReadCnt counters; none is
     * derived from another.
     */
    public int signupCnt;

    /**
     * exhibitionMode is a free string with no enumeration here, so whatever value is set is what
     * getExhibitionMode returns.
     */
    public String exhibitionMode;
    public String subheadTitle;
    /**
     * issuerDttm and issuerDttmStr are another unsynced pair: setIssuerDttm(0) leaves an earlier
     * issuerDttmStr unchanged.
     */
    public long issuerDttm;

    /**
     * ctx is a plain String that nothing in this class reads or interprets.
     */
    public String ctx;

    /**
     * actualReadCnt and readCnt are separate fields, and the class never derives one from the
     * other, so actualReadCnt may be larger, equal or smaller.
     */
    public int getActualReadCnt() {
        return actualReadCnt;
    }

    public void setActualReadCnt(int actualReadCnt) {
        this.actualReadCnt = actualReadCnt;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getTrainingId() {
        return trainingId;
    }

    public void setTrainingId(String trainingId) {
        this.trainingId = trainingId;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public long getTrainStartDttm() {
        return trainStartDttm;
    }

    public void setTrainStartDttm(long trainStartDttm) {
        this.trainStartDttm = trainStartDttm;
    }

    public String getTrainingType() {
        return trainingType;
    }

    public void setTrainingType(String trainingType) {
        this.trainingType = trainingType;
    }

    public String getChargeType() {
        return chargeType;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public String getLecturer() {
        return lecturer;
    }

    public void setLecturer(String lecturer) {
        this.lecturer = lecturer;
    }

    public String getShareImgUrl() {
        return shareImgUrl;
    }

    public void setShareImgUrl(String shareImgUrl) {
        this.shareImgUrl = shareImgUrl;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getLecturerIntroduction() {
        return lecturerIntroduction;
    }

    public void setLecturerIntroduction(String lecturerIntroduction) {
        this.lecturerIntroduction = lecturerIntroduction;
    }

    public String getCourseIntroduction() {
        return courseIntroduction;
    }

    public void setCourseIntroduction(String courseIntroduction) {
        this.courseIntroduction = courseIntroduction;
    }

    public String getVideoLimit() {
        return videoLimit;
    }

    public void setVideoLimit(String videoLimit) {
        this.videoLimit = videoLimit;
    }

    public String getModifyDttmStr() {
        return modifyDttmStr;
    }

    public void setModifyDttmStr(String modifyDttmStr) {
        this.modifyDttmStr = modifyDttmStr;
    }

    public String getCreateDttmStr() {
        return createDttmStr;
    }

    public void setCreateDttmStr(String createDttmStr) {
        this.createDttmStr = createDttmStr;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public long getModifyDttm() {
        return modifyDttm;
    }

    public void setModifyDttm(long modifyDttm) {
        this.modifyDttm = modifyDttm;
    }

    public String getLecturerHead() {
        return lecturerHead;
    }

    public void setLecturerHead(String lecturerHead) {
        this.lecturerHead = lecturerHead;
    }

    public int getBuyCnt() {
        return buyCnt;
    }

    public void setBuyCnt(int buyCnt) {
        this.buyCnt = buyCnt;
    }

    public String getIssuerDttmStr() {
        return issuerDttmStr;
    }

    public void setIssuerDttmStr(String issuerDttmStr) {
        this.issuerDttmStr = issuerDttmStr;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getSignupStatus() {
        return signupStatus;
    }

    public void setSignupStatus(String signupStatus) {
        this.signupStatus = signupStatus;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }

    public String getVideoApplyStatus() {
        return videoApplyStatus;
    }

    public void setVideoApplyStatus(String videoApplyStatus) {
        this.videoApplyStatus = videoApplyStatus;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public String getPreScreening() {
        return preScreening;
    }

    public void setPreScreening(String preScreening) {
        this.preScreening = preScreening;
    }

    public String getModifyUser() {
        return modifyUser;
    }

    public void setModifyUser(String modifyUser) {
        this.modifyUser = modifyUser;
    }

    public String getIssuerUser() {
        return issuerUser;
    }

    public void setIssuerUser(String issuerUser) {
        this.issuerUser = issuerUser;
    }

    public String getInfoTypeStr() {
        return infoTypeStr;
    }

    public void setInfoTypeStr(String infoTypeStr) {
        this.infoTypeStr = infoTypeStr;
    }

    public String getChargeTypeStr() {
        return chargeTypeStr;
    }

    public void setChargeTypeStr(String chargeTypeStr) {
        this.chargeTypeStr = chargeTypeStr;
    }

    public String getUserIdentity() {
        return userIdentity;
    }

    public void setUserIdentity(String userIdentity) {
        this.userIdentity = userIdentity;
    }

    public String getIsConfirm() {
        return isConfirm;
    }

    public void setIsConfirm(String isConfirm) {
        this.isConfirm = isConfirm;
    }

    public String getIsLogin() {
        return isLogin;
    }

    public void setIsLogin(String isLogin) {
        this.isLogin = isLogin;
    }

    /**
     * Returns ownerid as stored; see the field for the naming of this accessor pair.
     */
    public String getOwnerid() {
        return ownerid;
    }

    public void setOwnerid(String ownerid) {
        this.ownerid = ownerid;
    }

    /**
     * Returns tickPosition unchanged; 0 when never set.
     */
    public int getTickPosition() {
        return tickPosition;
    }

    public void setTickPosition(int tickPosition) {
        this.tickPosition = tickPosition;
    }

    public String getVideoApplyUseStatus() {
        return videoApplyUseStatus;
    }

    public void setVideoApplyUseStatus(String videoApplyUseStatus) {
        this.videoApplyUseStatus = videoApplyUseStatus;
    }

    public String getIsLoginRead() {
        return isLoginRead;
    }

    public void setIsLoginRead(String isLoginRead) {
        this.isLoginRead = isLoginRead;
    }

    public String getInfoType() {
        return infoType;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public String getLecturerAccount() {
        return lecturerAccount;
    }

    public void setLecturerAccount(String lecturerAccount) {
        this.lecturerAccount = lecturerAccount;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }

    public String getIsShare() {
        return isShare;
    }

    public void setIsShare(String isShare) {
        this.isShare = isShare;
    }

    public String getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(String isRecommend) {
        this.isRecommend = isRecommend;
    }

    public String getIsSynchro() {
        return isSynchro;
    }

    public void setIsSynchro(String isSynchro) {
        this.isSynchro = isSynchro;
    }

    public String getOwnerCode() {
        return ownerCode;
    }

    public void setOwnerCode(String ownerCode) {
        this.ownerCode = ownerCode;
    }

    public String getAuthorCode() {
        return authorCode;
    }

    public void setAuthorCode(String authorCode) {
        this.authorCode = authorCode;
    }

    /**
     * Returns readCnt as stored; no increment happens here, so any count change must go through
     * setReadCnt.
     */
    public int getReadCnt() {
        return readCnt;
    }

    public void setReadCnt(int readCnt) {
        this.readCnt = readCnt;
    }


    public int getCollectionCnt() {
        return collectionCnt;
    }

    public void setCollectionCnt(int collectionCnt) {
        this.collectionCnt = collectionCnt;
    }

    public int getThumbsupCnt() {
        return thumbsupCnt;
    }

    public void setThumbsupCnt(int thumbsupCnt) {
        this.thumbsupCnt = thumbsupCnt;
    }

    public String getHelper() {
        return helper;
    }

    public void setHelper(String helper) {
        this.helper = helper;
    }

    public int getSignupCnt() {
        return signupCnt;
    }

    public void setSignupCnt(int signupCnt) {
        this.signupCnt = signupCnt;
    }

    public String getExhibitionMode() {
        return exhibitionMode;
    }

    public void setExhibitionMode(String exhibitionMode) {
        this.exhibitionMode = exhibitionMode;
    }

    public String getSubheadTitle() {
        return subheadTitle;
    }

    public void setSubheadTitle(String subheadTitle) {
        this.subheadTitle = subheadTitle;
    }

    public long getIssuerDttm() {
        return issuerDttm;
    }

    public void setIssuerDttm(long issuerDttm) {
        this.issuerDttm = issuerDttm;
    }


    public long getCreateDttm() {
        return createDttm;
    }

    public void setCreateDttm(long createDttm) {
        this.createDttm = createDttm;
    }

    /**
     * Returns the stored ctx reference unchanged.
     */
    public String getCtx() {
        return ctx;
    }

    public void setCtx(String ctx) {
        this.ctx = ctx;
    }
}
