/*
 * Describes a three-column header, left, center and right. Each column has a title, a clickable
 * flag, a nullable list of sort options and a nullable selected option. Callers fill a Builder and
 * call create(), which copies every column field into a new object through the private
 * constructor. Two Builder setters also derive state: the left list selects its first entry, and
 * the right list selects its first entry flagged selected. Each also overwrites that column's
 * title. So if an explicit title must win, set the title after the list.
 */
package com.jd.jr.stock.market.quotes.bean;

import androidx.annotation.Nullable;

import java.util.List;

public class FundHeadSelectData {

    public String leftTitle;
    public String centerTitle;
    public String rightTitle;

    public boolean leftClickable;
    public boolean centerClickable;
    public boolean rightClickable;

    @Nullable
    public List<NewFundSortBean> leftSortList;
    @Nullable
    public List<NewFundSortBean> centerSortList;
    @Nullable
    public List<NewFundSortBean> rightSortList;

    @Nullable
    public NewFundSortBean leftSelectedBean;
    @Nullable
    public NewFundSortBean centerSeletBean;
    @Nullable
    public NewFundSortBean rightSelectBean;


    /**
     * The getters return the stored references. A returned list is the same list object that was
     * handed to the Builder.
     */
    public NewFundSortBean getCenterSeletBean() {
        return centerSeletBean;
    }

    public List<NewFundSortBean> getCenterSortList() {
        return centerSortList;
    }

    public String getCenterTitle() {
        return centerTitle;
    }

    public NewFundSortBean getLeftSelectedBean() {
        return leftSelectedBean;
    }

    public List<NewFundSortBean> getLeftSortList() {
        return leftSortList;
    }

    public String getLeftTitle() {
        return leftTitle;
    }

    public NewFundSortBean getRightSelectBean() {
        return rightSelectBean;
    }

    public List<NewFundSortBean> getRightSortList() {
        return rightSortList;
    }

    public String getRightTitle() {
        return rightTitle;
    }

    public boolean isCenterClickable() {
        return centerClickable;
    }

    public boolean isLeftClickable() {
        return leftClickable;
    }

    public boolean isRightClickable() {
        return rightClickable;
    }

    /**
     * Copies references, not contents. Lists and beans are shared with the Builder and with any
     * other object created from the same Builder.
     */
    private FundHeadSelectData(Builder builder) {
        leftTitle = builder.leftTitle;
        centerTitle = builder.centerTitle;
        rightTitle = builder.rightTitle;
        leftClickable = builder.leftClickable;
        centerClickable = builder.centerClickable;
        rightClickable = builder.rightClickable;
        leftSortList = builder.leftSortList;
        centerSortList = builder.centerSortList;
        rightSortList = builder.rightSortList;
        leftSelectedBean = builder.leftSelectedBean;
        centerSeletBean = builder.centerSeletBean;
        rightSelectBean = builder.rightSelectBean;
    }

    /**
     * The center column has no list setter that derives a selection. Its centerSortList and
     * centerSeletBean are set directly through the public fields.
     */
    public static class Builder {
        public String leftTitle;
        public String centerTitle;
        public String rightTitle;

        public boolean leftClickable;
        public boolean centerClickable;
        public boolean rightClickable;

        @Nullable
        public List<NewFundSortBean> leftSortList;
        @Nullable
        public List<NewFundSortBean> centerSortList;
        @Nullable
        public List<NewFundSortBean> rightSortList;
        @Nullable
        public NewFundSortBean leftSelectedBean;
        @Nullable
        public NewFundSortBean centerSeletBean;
        @Nullable
        public NewFundSortBean rightSelectBean;

        public String fundDetail;


        public Builder() {
        }


        public Builder setLeftTitle(String leftTitle) {
            this.leftTitle = leftTitle;
            return this;
        }


        /**
         * Can be called more than once. Each call gives a new object reflecting the Builder's
         * current fields.
         */
        public FundHeadSelectData create() {
            return new FundHeadSelectData(this);
        }

        public Builder setCenterClickable(boolean centerClickable) {
            this.centerClickable = centerClickable;
            return this;
        }

        public Builder setCenterTitle(String centerTitle) {
            this.centerTitle = centerTitle;
            return this;
        }

        public Builder setLeftClickable(boolean leftClickable) {
            this.leftClickable = leftClickable;
            return this;
        }

        /**
         * Besides storing the list, this makes its first entry the left selection and takes that
         * entry's title as leftTitle, overriding any earlier setLeftTitle. A null or empty list
         * leaves selection and title unchanged, so call setLeftTitle afterwards to override the
         * title.
         */
        public Builder setLeftSortList(List<NewFundSortBean> leftSortList) {
            this.leftSortList = leftSortList;
            if (leftSortList != null && !leftSortList.isEmpty()) {
                leftSelectedBean = leftSortList.get(0);
                // If the first element is null, leftSelectedBean becomes null while leftTitle
                // keeps its earlier value.
                if (leftSelectedBean != null) {
                    this.leftTitle = leftSelectedBean.title;
                }
            }
            return this;
        }

        public Builder setRightClickable(boolean rightClickable) {
            this.rightClickable = rightClickable;
            return this;
        }

        /**
         * Selects the first entry whose selected flag is true and takes its title as rightTitle.
         * For [A(false), B(true), C(true)], B is chosen, because the loop breaks there. If no
         * entry is flagged, or the list is null, the earlier rightSelectBean and rightTitle stay
         * as they were. Call setRightTitle afterwards to force a title.
         */
        public Builder setRightSortList(List<NewFundSortBean> rightSortList) {
            this.rightSortList = rightSortList;
            if (rightSortList != null) {
                for (NewFundSortBean bean : rightSortList) {
                    if (bean.selected) {
                        rightSelectBean = bean;
                        this.rightTitle = bean.title;
                        break;
                    }
                }
            }
            return this;
        }

        public Builder setRightTitle(String rightTitle) {
            this.rightTitle = rightTitle;
            return this;
        }

    }
}
