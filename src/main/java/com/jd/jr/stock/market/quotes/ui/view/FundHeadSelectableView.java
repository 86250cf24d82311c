/*
 * A three-column header whose titles and selection lists come from a `FundHeadSelectData`.
 * `setData` stores that data and `sortType`, then `refreshHeader` sets the selected ids, the
 * titles, their visibility and the click handlers. A tap on a clickable title turns its arrow up
 * and opens a `FundSortPopupWindow` below `headerLayout`. Picking an item updates that column's id
 * in the shared `leftId`, `centerId` and `rightId` fields, notifies `selectedListener` and
 * rewrites the title. Dismissing the popup turns the arrow back down.
 */
package com.jd.jr.stock.market.quotes.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common.util.StringUtils;
import app.resources.Drawable2;
import app.resources.LayoutRes;
import app.resources.ViewIds;
import app.market.etf.filter.FundSortPopupWindow;

import com.jd.jr.stock.market.quotes.bean.FundHeadSelectData;
import com.jd.jr.stock.market.quotes.bean.NewFundSortBean;

import java.util.List;

/**
 * 可选可点击的表头
 */
public class FundHeadSelectableView extends FrameLayout {

    public OnSelectedListener selectedListener;

    public LinearLayout headerLayout;
    public TextView leftTitleView;
    public TextView centerTitleView;
    public TextView rightTitleView;

    public FundSortPopupWindow leftSelector;
    public FundSortPopupWindow centerSelector;
    public FundSortPopupWindow rightSelector;

    /**
     * Controls how the right title is formatted, both in `refreshHeader` and after a right-hand
     * pick. For example, a title "X" becomes "定投X收益率" when the value is 2, "X涨跌幅" when it is 0 or
     * 1, and plain "X" otherwise.
     */
    public int sortType;

    /**
     * Each id is overwritten only by a non-null bean in `refreshHeader` or by a pick. A column
     * that never had either reports "" to the listener.
     */
    public String leftId = "";  //左侧选中项的id
    public String centerId = "";
    public String rightId = "";

    public FundHeadSelectData headData;

    public Context context;

    public FundHeadSelectableView(@NonNull Context context) {
        // Both shorter constructors chain down to the three-argument one, so `bindViews` runs
        // exactly once per instance.
        this(context, null);
    }

    public FundHeadSelectableView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FundHeadSelectableView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        bindViews();
    }

    /**
     * 绑定表头里面各个 view 的控件
     */
    public final void bindViews() {
        // With attach set to true, `inflate` returns this view itself as the root, so the lookups
        // below search this view's children.
        View view = LayoutInflater.from(context).inflate(LayoutRes.view_fund_head_select, this, true);

        headerLayout = view.findViewById(ViewIds.ll_header_layout);
        leftTitleView = view.findViewById(ViewIds.tv_left_title);
        centerTitleView = view.findViewById(ViewIds.tv_center_title);
        rightTitleView = view.findViewById(ViewIds.tv_right_title);
    }

    /**
     * 表头的数据回填
     */
    public void setData(FundHeadSelectData headData, int sortType) {
        this.headData = headData;
        this.sortType = sortType;
        refreshHeader();
    }

    /**
     * 根据表头数据刷新表头
     */
    public final void refreshHeader() {
        // With null data the header keeps whatever titles, ids and handlers it already had.
        if (headData == null) return;

        // 设置默认选择项的id
        if (headData.getLeftSelectedBean() != null) {
            leftId = headData.getLeftSelectedBean().id;
        }
        if (headData.getCenterSeletBean() != null) {
            centerId = headData.getCenterSeletBean().id;
        }
        if (headData.getRightSelectBean() != null) {
            rightId = headData.getRightSelectBean().id;
        }
        // 左侧标题
        if (!StringUtils.isBlank(headData.getLeftTitle())) {
            leftTitleView.setText(headData.getLeftTitle());
            leftTitleView.setVisibility(View.VISIBLE);
        } else {
            // `INVISIBLE` keeps the left slot's width. The center title uses `GONE` instead, so a
            // missing center title collapses its space.
            leftTitleView.setVisibility(View.INVISIBLE);
        }
        // 中间标题
        if (!StringUtils.isBlank(headData.getCenterTitle())) {
            centerTitleView.setText(headData.getCenterTitle());
            centerTitleView.setVisibility(View.VISIBLE);
        } else {
            centerTitleView.setVisibility(View.GONE);
        }
        // 右侧标题
        if (!StringUtils.isBlank(headData.getRightTitle())) {
            if(sortType == 2){
                rightTitleView.setText("定投"+headData.getRightTitle()+"收益率");
            }else if(sortType == 0 || sortType == 1){
                rightTitleView.setText(headData.getRightTitle()+"涨跌幅");
            } else{
                rightTitleView.setText(headData.getRightTitle());
            }
            rightTitleView.setVisibility(View.VISIBLE);
        } else {
            rightTitleView.setVisibility(View.INVISIBLE);
        }
        // 左边的 标题可点击
        if (headData.isLeftClickable()) {
            // The down arrow is drawn to the right of the text, with the padding given in pixels.
            // A click swaps in the up arrow, and the popup's `onDismiss` restores the down arrow.
            leftTitleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, Drawable2.ic_self_arrow_down_pressed, 0);
            leftTitleView.setCompoundDrawablePadding(7);
            leftTitleView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    leftTitleView.setCompoundDrawablePadding(7);
                    leftTitleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, Drawable2.ic_self_arrow_up_pressed, 0);
                    // The list and the selected bean are read from `headData` when the click
                    // happens, not when the handler is attached.
                    showLeftSelectorFor(headData.getLeftSortList(), headData.getLeftSelectedBean());
                }
            });
        }
        // 中间 标题可点击
        if (headData.isCenterClickable()) {
            centerTitleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, Drawable2.ic_self_arrow_down_pressed, 0);
            centerTitleView.setCompoundDrawablePadding(7);
            centerTitleView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    centerTitleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, Drawable2.ic_self_arrow_up_pressed, 0);
                    centerTitleView.setCompoundDrawablePadding(7);
                    showCenterSelectorFor(headData.getCenterSortList(), headData.getCenterSeletBean());
                }
            });
        }
        // 右侧 标题可点击
        if (headData.isRightClickable()) {
            rightTitleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, Drawable2.ic_self_arrow_down_pressed, 0);
            rightTitleView.setCompoundDrawablePadding(7);
            rightTitleView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    rightTitleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, Drawable2.ic_self_arrow_up_pressed, 0);
                    rightTitleView.setCompoundDrawablePadding(7);
                    showRightSelectorFor(headData.getRightSortList(), headData.getRightSelectBean());
                }
            });
        }
    }

    /**
     * 滑出表头左侧的 选择器
     */
    public final void showLeftSelectorFor(List<NewFundSortBean> leftList, NewFundSortBean selectBean) {
        // A null or empty list opens no popup.
        if (leftList == null || leftList.size() == 0) return;
        // The popup is built only on the first call and reused after that. The list and initial
        // selection passed to later calls have no effect. The initial id is the bean's id, or
        // `leftId` when there is no bean.
        if (leftSelector == null) {
            leftSelector = new FundSortPopupWindow(context, selectBean != null ? selectBean.id : leftId, leftList);
            leftSelector.setListener(new FundSortPopupWindow.OnFundSortListener() {
                @Override
                public void onSortSelected(NewFundSortBean sortBean) {
                    // The id and the title change only when a listener is set and the picked bean
                    // is non-null. The listener gets all three ids first, then the title.
                    if (selectedListener != null && sortBean != null) {
                        leftId = sortBean.id;
                        selectedListener.onItemSelectedWithIds(0, leftId, centerId, rightId);
                        selectedListener.onItemSelected(0, sortBean.title);
                        leftTitleView.setText(sortBean.title);
                    }
                }

                @Override
                public void onDismiss() {
                    if (leftTitleView != null) {
                        leftTitleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, Drawable2.ic_self_arrow_down_pressed, 0);
                    }
                }
            });
        }
        // The popup drops down under the whole header row, not under the tapped title.
        leftSelector.showDropDown(leftSelector, headerLayout);
    }

    /**
     * 滑出表头中间的 选择器
     */
    public final void showCenterSelectorFor(List<NewFundSortBean> centerList, NewFundSortBean selectBean) {
        if (centerList == null || centerList.size() == 0) return;
        if (centerSelector == null) {
            // The same lazy, build-once pattern as the left selector, falling back to `centerId`
            // when there is no bean.
            centerSelector = new FundSortPopupWindow(context, selectBean != null ? selectBean.id : centerId, centerList);
            centerSelector.setListener(new FundSortPopupWindow.OnFundSortListener() {
                @Override
                public void onSortSelected(NewFundSortBean sortBean) {
                    if (selectedListener != null && sortBean != null) {
                        centerId = sortBean.id;
                        selectedListener.onItemSelectedWithIds(1, leftId, centerId, rightId);
                        selectedListener.onItemSelected(1, sortBean.title);
                        centerTitleView.setText(sortBean.title);
                    }
                }

                @Override
                public void onDismiss() {
                    if (centerTitleView != null) {
                        centerTitleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, Drawable2.ic_self_arrow_down_pressed, 0);
                    }
                }
            });
        }
        centerSelector.showDropDown(centerSelector, headerLayout);
    }

    /**
     * 滑出表头右侧的 选择器
     */
    public final void showRightSelectorFor(List<NewFundSortBean> rightList, NewFundSortBean selectBean) {
        if (rightList == null || rightList.size() == 0) return;
        if (rightSelector == null) {
            // The same build-once pattern, falling back to `rightId`.
            rightSelector = new FundSortPopupWindow(context, selectBean != null ? selectBean.id : rightId, rightList);
            rightSelector.setListener(new FundSortPopupWindow.OnFundSortListener() {
                @Override
                public void onSortSelected(NewFundSortBean sortBean) {
                    if (selectedListener != null && sortBean != null) {
                        rightId = sortBean.id;
                        selectedListener.onItemSelectedWithIds(2, leftId, centerId, rightId);
                        selectedListener.onItemSelected(2, sortBean.title);
                        // Repeats the `sortType` formatting from `refreshHeader`, so a picked
                        // title looks the same as one set from data.
                        if (sortType == 2) {
                            rightTitleView.setText("定投" + sortBean.title + "收益率");
                        } else if (sortType == 0 || sortType == 1) {
                            rightTitleView.setText(sortBean.title + "涨跌幅");
                        } else {
                            rightTitleView.setText(sortBean.title);
                        }
                    }
                }

                @Override
                public void onDismiss() {
                    if (rightTitleView != null) {
                        rightTitleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, Drawable2.ic_self_arrow_down_pressed, 0);
                    }
                }
            });
        }
        rightSelector.showDropDown(rightSelector, headerLayout);
    }

    /**
     * 可选择表头 被选中事件的监听者
     */
    public interface OnSelectedListener {
        /**
         * 表头item被选中
         *
         * @param position 0表示左  1表示中  2表示右
         * @param title 选中项的标题
         */
        void onItemSelected(int position, String title);

        /**
         * 被选中后 回传左中右各自选中项的id
         *
         * @param position 0表示左  1表示中  2表示右
         */
        void onItemSelectedWithIds(int position, String selectLeftId,String selectCenterId, String selectRightId);
    }

    /**
     * 外部监听
     */
    public void setOnSelectedListener(OnSelectedListener listener) {
        this.selectedListener = listener;
    }
}
