/*
 * Pairs a title with a list of HomeObleRaItemBean entries held in trainList. Each entry carries
 * counters, publish, update and start times, a signup status, a video duration and an info type.
 * The nested item repeats most fields of CourseDataBean.CourseItemBean but adds signupStatus and
 * infoType and has no trainingType. The two item types are therefore separate classes and cannot
 * be assigned to each other. All state sits in public mutable fields with plain getters and
 * setters.
 */
package com.jd.jt2.app.bean;

import java.util.List;

public class HomeObleRaDataBean {
	public String title;
	public List<HomeObleRaItemBean> trainList;

	/**
	 * Stores the given title and list reference as they are; the list is not copied and may be
	 * null.
	 */
	public HomeObleRaDataBean(String title, List<HomeObleRaItemBean> trainList) {
		super();
		this.title = title;
		this.trainList = trainList;
	}

	public String getTitle() {
		return title;
	}

	public List<HomeObleRaItemBean> getTrainList() {
		return trainList;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTrainList(List<HomeObleRaItemBean> trainList) {
		this.trainList = trainList;
	}

	/**
	 * Static nested with only the implicit no-argument constructor. Every count starts at 0, every
	 * time at 0L and every string at null until set.
	 */
	public static class HomeObleRaItemBean {
		public int actualReadCnt; // 实际阅读量
		public int buyCnt; // 购买量
		public int collectionCnt; // 收藏数
		public String coverImgUrl;// 培训封面下载路径
		/**
		 * The long time and its String form in issuerDttmStr are set separately, and nothing keeps
		 * them in step.
		 */
		public long issuerDttm; // 培训发布时间
		public String issuerDttmStr; // 培训发布时间
		public String lecturer; // 培训老师
		public String mainTitle; // 培训主题
		public long modifyDttm; // 培训更新时间
		public String modifyDttmStr; // 培训更新时间
		public int readCnt; // 阅读个数
		public int signupCnt; // 报名学习量
		public int thumbsupCnt; // 点赞数
		/**
		 * tickPosition is a plain int with no range check, so negative values are stored as given.
		 */
		public int tickPosition; // 已观看时间点
		public long trainStartDttm; // 培训开始时间
		public String trainingId; // 培训id
		public String signupStatus; // 报名状态
		/**
		 * The duration is kept as a String, so any numeric use needs the caller to parse it.
		 */
		public String videoDuration; // 录播视频时长
		public String infoType; // 详情类型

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

		public String getInfoType() {
			return infoType;
		}

		public void setInfoType(String infoType) {
			this.infoType = infoType;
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

		public int getSignupCnt() {
			return signupCnt;
		}

		/**
		 * signupStatus and infoType are Strings, so callers compare them by value with equals
		 * rather than by reference.
		 */
		public String getSignupStatus() {
			return signupStatus;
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

		public String getTrainingId() {
			return trainingId;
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

		public void setSignupCnt(int signupCnt) {
			this.signupCnt = signupCnt;
		}

		public void setSignupStatus(String signupStatus) {
			this.signupStatus = signupStatus;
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

		public void setVideoDuration(String videoDuration) {
			this.videoDuration = videoDuration;
		}
	}
}
