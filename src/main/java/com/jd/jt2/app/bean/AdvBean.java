/*
 * Describes one advertisement as delivered, with timing, image, link, ordering and skip fields,
 * plus isShow, a client-side flag recording whether this ad has already been shown. It has only
 * the implicit no-argument constructor and a getter and setter for each field.
 */
package com.jd.jt2.app.bean;

/**
 * 功能：广告
 */
public class AdvBean {
    /**
     * The time fields endDttm, stayTime and modifyDttm are longs; nothing in this class fixes
     * their unit.
     */
    public long    endDttm;     // 结束 时间
    public String  advertisingId;    // 广告Id
    public long    stayTime;       // 停留 时间
    public long    modifyDttm;     // 修改 时间
    public String  coverImgUrl;    // 图片 链接
    /**
     * serialNo is a long here, while BannerData keeps its serialNo as an int.
     */
    public long    serialNo;       // 排序 号
    public String  linkType;         // 链接类型
    public String  status;         // 状态
    public String  linkUrl;        // 链接
    public String  title;          // 标题
    public String  memo;           //备注
    /**
     * A string, not a boolean, so callers compare its text.
     */
    public String  isSkip;           //是否跳过

    /**
     * Local state rather than delivered data; the isShow and setShow accessors follow the bean
     * naming for a boolean property called show.
     */
    public boolean isShow;          //客户端是否显示过当前广告

    public String getAdvertisingId() {
        return advertisingId;
    }

    public void setAdvertisingId(String advertisingId) {
        this.advertisingId = advertisingId;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }

    public long getEndDttm() {
        return endDttm;
    }

    public void setEndDttm(long endDttm) {
        this.endDttm = endDttm;
    }

    public String getIsSkip() {
        return isSkip;
    }

    public void setIsSkip(String isSkip) {
        this.isSkip = isSkip;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public long getModifyDttm() {
        return modifyDttm;
    }

    public void setModifyDttm(long modifyDttm) {
        this.modifyDttm = modifyDttm;
    }

    public long getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(long serialNo) {
        this.serialNo = serialNo;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getStayTime() {
        return stayTime;
    }

    public void setStayTime(long stayTime) {
        this.stayTime = stayTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


}
