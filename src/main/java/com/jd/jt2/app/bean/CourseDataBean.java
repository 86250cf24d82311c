/*
 * Holds a titled, typed group of course entries: the outer class pairs a dataType string and a
 * title with a list of CourseItemBean, and the nested class carries one entry's counters,
 * timestamps and text fields. Both classes are plain mutable holders whose public fields are read
 * and written directly by their getters and setters. Writing a field directly or through its
 * setter has the same effect. No method validates, copies or derives a value.
 */
package com.jd.jt2.app.bean;

import java.util.List;

public class CourseDataBean {
	public String dataType;
	public String title;
	public List<CourseItemBean> courseItemBeanList;

	/**
	 * Stores the caller's list reference as it is, without copying. Later changes to that list
	 * show through getCourseItemBeanList, and a null list is kept as null.
	 */
	public CourseDataBean(String dataType, String title, List<CourseItemBean> courseItemBeanList) {
		super();
		this.dataType = dataType;
		this.title = title;
		this.courseItemBeanList = courseItemBeanList;
	}

	public List<CourseItemBean> getCourseItemBeanList() {
		return courseItemBeanList;
	}

	public String getDataType() {
		return dataType;
	}

	public String getTitle() {
		return title;
	}

	public void setCourseItemBeanList(List<CourseItemBean> courseItemBeanList) {
		this.courseItemBeanList = courseItemBeanList;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Static nested, so an item can be created without an enclosing CourseDataBean. It has only
	 * the implicit no-argument constructor, so counts start at 0, times at 0L and strings at null
	 * until they are set.
	 */
	public static class CourseItemBean {
		public int actualReadCnt; // 实际阅读量
		public int buyCnt; // 购买量
		public int collectionCnt; // 收藏数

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

		/**
		 * Returns the long form of the publish time. issuerDttmStr is a separate field and neither
		 * value is computed from the other, so the two can disagree if only one is set.
		 */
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

		/**
		 * modifyDttm and modifyDttmStr are independent in the same way as the publish-time pair;
		 * setting one leaves the other unchanged.
		 */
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

		/**
		 * These fields are declared after the accessors, but Java still gives them their default
		 * values of null, 0 and 0L before any setter runs.
		 */
		public String coverImgUrl;// 培训封面下载路径
		public long issuerDttm; // 培训发布时间
		public String issuerDttmStr; // 培训发布时间
		public String lecturer; // 培训老师
		public String mainTitle; // 培训主题
		public long modifyDttm; // 培训更新时间
		public String modifyDttmStr; // 培训更新时间
		public int readCnt; // 阅读个数
		public int signupCnt; // 报名学习量
		public int thumbsupCnt; // 点赞数
		public int tickPosition; // 已观看时间点
		public long trainStartDttm; // 培训开始时间
		public String trainingId; // 培训id
		public String trainingType; // 培训类型
		/**
		 * The duration is a String rather than a number, so any arithmetic on it needs the caller
		 * to parse it first.
		 */
		public String videoDuration; // 录播视频时长或者音频时长
	}
}
