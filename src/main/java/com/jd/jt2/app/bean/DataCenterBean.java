/*
 * Groups data-center entries under a dataType and a title. Each DataCenterItemBean holds a name,
 * description, page URL, icon URL and further code, channel, slogan, status and time fields. Both
 * classes only store and return values through public fields and accessors, and nothing is checked
 * or derived.
 */
package com.jd.jt2.app.bean;

import java.util.List;

public class DataCenterBean {
	public String dataType;
	public String title;
	public List<DataCenterItemBean> dcItemBean;

	/**
	 * Keeps the given list reference without copying, so the caller's later edits to that list are
	 * visible here.
	 */
	public DataCenterBean(String dataType, String title, List<DataCenterItemBean> dcItemBean) {
		super();
		this.dataType = dataType;
		this.title = title;
		this.dcItemBean = dcItemBean;
	}

	public String getDataType() {
		return dataType;
	}

	public List<DataCenterItemBean> getDcItemBean() {
		return dcItemBean;
	}

	public String getTitle() {
		return title;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public void setDcItemBean(List<DataCenterItemBean> dcItemBean) {
		this.dcItemBean = dcItemBean;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public static class DataCenterItemBean {
		public String attribution;
		public String channelCode;
		public String code;
		public long createdTime;
		public String desc;
		public String iconUrl;
		public long modifyDttm;
		public String name;
		public String pageUrl;
		public String slogan;
		public String status;// 数据状态

		/**
		 * This is the only constructor, and declaring it removes the implicit no-argument one, so
		 * callers must pass name, desc, pageUrl and iconUrl. Attribution, channelCode, code,
		 * slogan and status stay null, and createdTime and modifyDttm stay 0, until their setters
		 * run.
		 */
		public DataCenterItemBean(String name, String desc, String pageUrl, String iconUrl) {
			super();
			this.name = name;
			this.desc = desc;
			this.pageUrl = pageUrl;
			this.iconUrl = iconUrl;
		}

		public String getAttribution() {
			return attribution;
		}

		public String getChannelCode() {
			return channelCode;
		}

		public String getCode() {
			return code;
		}

		public long getCreatedTime() {
			return createdTime;
		}

		public String getDesc() {
			return desc;
		}

		public String getIconUrl() {
			return iconUrl;
		}

		public long getModifyDttm() {
			return modifyDttm;
		}

		public String getName() {
			return name;
		}

		public String getPageUrl() {
			return pageUrl;
		}

		public String getSlogan() {
			return slogan;
		}

		public String getStatus() {
			return status;
		}

		public void setAttribution(String attribution) {
			this.attribution = attribution;
		}

		public void setChannelCode(String channelCode) {
			this.channelCode = channelCode;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public void setCreatedTime(long createdTime) {
			this.createdTime = createdTime;
		}

		public void setDesc(String desc) {
			this.desc = desc;
		}

		public void setIconUrl(String iconUrl) {
			this.iconUrl = iconUrl;
		}

		public void setModifyDttm(long modifyDttm) {
			this.modifyDttm = modifyDttm;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setPageUrl(String pageUrl) {
			this.pageUrl = pageUrl;
		}

		public void setSlogan(String slogan) {
			this.slogan = slogan;
		}

		public void setStatus(String status) {
			this.status = status;
		}
	}
}
