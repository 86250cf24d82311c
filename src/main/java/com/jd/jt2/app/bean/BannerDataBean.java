/*
 * Groups carousel items under a title. Each BannerData carries an image URL plus link, status,
 * creator and modification data as delivered. The only BannerData constructor takes the cover
 * image URL, so every other field starts null or zero until it is set. BannerDataResponseBean
 * reuses BannerData for its list.
 */
package com.jd.jt2.app.bean;

import java.util.List;

/**
 * 功能：轮播图数据
 */
public class BannerDataBean {
    public  String title;
    /**
     * Stored as passed; the order of the list is whatever the caller supplies, and serialNo on
     * each item is not used to sort it here.
     */
    public List<BannerData> bannerList;

    public List<BannerData> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerData> bannerList) {
        this.bannerList = bannerList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Both arguments are stored as given and may be null.
     */
    public BannerDataBean(String title, List<BannerData> bannerList) {
        this.title = title;
        this.bannerList = bannerList;
    }

    /**
     * Static nested, so it can be created without an outer BannerDataBean, as
     * BannerDataResponseBean's list does.
     */
    public static class BannerData {
        public String acticleId;
        public String coverImgUrl;
        public String linkType;
        public String status;
        /**
         * modifyDttm and createDttm hold the times as longs, while modifyDttmStr and createDttmStr
         * hold separate string forms; nothing here keeps each pair in step.
         */
        public long modifyDttm;
        public String funcName;
        public String createUser;
        /**
         * An int, unlike AdvBean's long serialNo.
         */
        public int serialNo;
        public String summary;
        public String trainingType;
        /**
         * Both linkType and linkTypeDto are plain strings, and neither is derived from the other.
         */
        public String linkTypeDto;
        public String funcCode;
        public String modifyUserName;
        public String title;
        public String modifyUser;
        /**
         * WebContainer puts its isShare value into a rotationId query parameter of the share link,
         * which is how this id can reach that page.
         */
        public String rotationId;
        public String createDttmStr;
        public long createDttm;
        public String modifyDttmStr;
        public String url;

        /**
         * Sets only coverImgUrl; every other field keeps its default: null strings, 0 for serialNo
         * and 0 for both long times.
         */
        public BannerData(String coverImgUrl) {
            this.coverImgUrl = coverImgUrl;
        }

        public String getActicleId() {
            return acticleId;
        }

        public void setActicleId(String acticleId) {
            this.acticleId = acticleId;
        }

        public String getCoverImgUrl() {
            return coverImgUrl;
        }

        public void setCoverImgUrl(String coverImgUrl) {
            this.coverImgUrl = coverImgUrl;
        }

        public String getLinkType() {
            return linkType;
        }

        public void setLinkType(String linkType) {
            this.linkType = linkType;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public long getModifyDttm() {
            return modifyDttm;
        }

        public void setModifyDttm(long modifyDttm) {
            this.modifyDttm = modifyDttm;
        }

        public String getFuncName() {
            return funcName;
        }

        public void setFuncName(String funcName) {
            this.funcName = funcName;
        }

        public String getCreateUser() {
            return createUser;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public int getSerialNo() {
            return serialNo;
        }

        public void setSerialNo(int serialNo) {
            this.serialNo = serialNo;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getTrainingType() {
            return trainingType;
        }

        public void setTrainingType(String trainingType) {
            this.trainingType = trainingType;
        }

        public String getLinkTypeDto() {
            return linkTypeDto;
        }

        public void setLinkTypeDto(String linkTypeDto) {
            this.linkTypeDto = linkTypeDto;
        }

        public String getFuncCode() {
            return funcCode;
        }

        public void setFuncCode(String funcCode) {
            this.funcCode = funcCode;
        }

        public String getModifyUserName() {
            return modifyUserName;
        }

        public void setModifyUserName(String modifyUserName) {
            this.modifyUserName = modifyUserName;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getModifyUser() {
            return modifyUser;
        }

        public void setModifyUser(String modifyUser) {
            this.modifyUser = modifyUser;
        }

        public String getRotationId() {
            return rotationId;
        }

        public void setRotationId(String rotationId) {
            this.rotationId = rotationId;
        }

        public String getCreateDttmStr() {
            return createDttmStr;
        }

        public void setCreateDttmStr(String createDttmStr) {
            this.createDttmStr = createDttmStr;
        }

        public long getCreateDttm() {
            return createDttm;
        }

        public void setCreateDttm(long createDttm) {
            this.createDttm = createDttm;
        }

        public String getModifyDttmStr() {
            return modifyDttmStr;
        }

        public void setModifyDttmStr(String modifyDttmStr) {
            this.modifyDttmStr = modifyDttmStr;
        }

        /**
         * Plain link string; this class neither checks nor builds it.
         */
        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
