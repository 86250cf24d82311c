/*
 * Describes one home tab with a title, two int icon values for the plain and selected states, a
 * BarColor for the status bar and a page name. All five values are set together by the constructor
 * and exposed as public fields and accessors.
 */
package com.jd.jt2.app.bean;

import web.model.BarColor;

public class HomeTabLayoutBean {
	public String title;
	public int icon;
	public int iconSelect;
	public BarColor statusBarColor;
	public String pageName;

	/**
	 * This is the only constructor, so every tab must be built with all five values. No argument
	 * is checked, so null strings, a null BarColor and zero icon values are all accepted.
	 */
	public HomeTabLayoutBean(String title, int icon, int iconSelect, BarColor statusBarColor, String pageName) {
		super();
		this.title = title;
		this.icon = icon;
		this.iconSelect = iconSelect;
		this.statusBarColor = statusBarColor;
		this.pageName = pageName;
	}

	public int getIcon() {
		return icon;
	}

	public int getIconSelect() {
		return iconSelect;
	}

	public String getPageName() {
		return pageName;
	}

	public BarColor getStatusBarColor() {
		return statusBarColor;
	}

	public String getTitle() {
		return title;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public void setIconSelect(int iconSelect) {
		this.iconSelect = iconSelect;
	}

	public void setPageName(String pageName) {
		this.pageName = pageName;
	}

	public void setStatusBarColor(BarColor statusBarColor) {
		this.statusBarColor = statusBarColor;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
