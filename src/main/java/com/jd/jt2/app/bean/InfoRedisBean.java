/*
 * Holds one information entry: its id, type, title, content, image and link URLs, video type, read
 * marker, publish time and fast-comment flag. All of these are public mutable fields with plain
 * accessors.
 */
package com.jd.jt2.app.bean;

public class InfoRedisBean {
	public String getContent() {
		return content;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getInfoId() {
		return infoId;
	}

	public String getInfoType() {
		return infoType;
	}

	/**
	 * isRead is a String, not a boolean, so callers must compare it by value with equals.
	 */
	public String getIsRead() {
		return isRead;
	}

	/**
	 * issuerDttm is an int here, while the course beans keep times as long. Passing a long value
	 * to setIssuerDttm therefore needs an explicit narrowing cast.
	 */
	public int getIssuerDttm() {
		return issuerDttm;
	}

	public String getMainTitle() {
		return mainTitle;
	}

	public String getUrl() {
		return url;
	}

	public String getVideoType() {
		return videoType;
	}

	/**
	 * The boolean field isFastComment is reached through isFastComment and setFastComment. Under
	 * the JavaBeans naming rules this pair forms a property called fastComment, so accessor-based
	 * tools see that name rather than the field name.
	 */
	public boolean isFastComment() {
		return isFastComment;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setFastComment(boolean isFastComment) {
		this.isFastComment = isFastComment;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setInfoId(String infoId) {
		this.infoId = infoId;
	}

	public void setInfoType(String infoType) {
		this.infoType = infoType;
	}

	public void setIsRead(String isRead) {
		this.isRead = isRead;
	}

	public void setIssuerDttm(int issuerDttm) {
		this.issuerDttm = issuerDttm;
	}

	public void setMainTitle(String mainTitle) {
		this.mainTitle = mainTitle;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setVideoType(String videoType) {
		this.videoType = videoType;
	}

	public String content;
	public String imgUrl;
	public String infoId;
	public String infoType;
	public String isRead;
	public int issuerDttm;
	public String mainTitle;
	public String url;
	public String videoType;
	public boolean isFastComment;

}
