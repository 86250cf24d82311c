/*
 * A sort header with two sortable columns, a middle one and a right one, each showing a label and
 * an up and down arrow pair. A tap on a column updates the shared `orderType` and repaints both
 * columns through `refreshArrows`. It then reports the new `orderType` and the current `titleMode`
 * to `orderListener`. Setup runs in a fixed order: inflate the layout, then `initColors`, then
 * `bindViews`. `bindViews` ends with `refreshArrows(1)`, so the colors and drawables must be
 * loaded before it runs.
 */
package com.jd.jr.stock.market.quotes.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources.ColorRes2;
import app.resources.Drawable2;
import app.resources.LayoutRes;
import app.resources.StringResources;
import app.resources.ViewIds;
import app.color.ThemeColors;

/**
 * 行情列表的涨幅排序表头
 */
public class ChangeTopHeaderView extends LinearLayout {

    public LinearLayout middleLayout;
    public TextView middleText;
    public LinearLayout middleArrowLayout;
    public ImageView middleUpIcon;
    public ImageView middleDownIcon;

    public LinearLayout behindLayout;
    public TextView behindText;
    public ImageView behindUpIcon;
    public ImageView behindDownIcon;

    public int grayColor;
    public int blueColor;
    public int arrowUpNormal;
    public int arrowUpPressed;
    public int arrowDownNormal;
    public int arrowDownPressed;

    /** 涨幅 */
    public int titleChange;
    /** 涨跌幅 */
    public int titleChangeRange;

    /**
     * Starts at 1, the middle column's first order, to match the `refreshArrows(1)` call at the
     * end of `bindViews`.
     */
    public int orderType = 1;
    /**
     * 1 labels the right column with `titleChange`, and any other value labels it with
     * `titleChangeRange`. The mode also decides whether the first tap on the right column picks
     * order 5 (mode 1) or order 3.
     */
    public int titleMode = 0;

    public OnOrderItemClickListener orderListener;

    /**
     * The click handlers call this listener directly, so it must be set before the user can tap
     * either column.
     */
    public void setOnOrderItemClickListener(OnOrderItemClickListener orderListener) {
        this.orderListener = orderListener;
    }

    /**
     * Sets the order and the arrows without calling the listener, so external restores do not echo
     * back. A value outside 1–6 is stored, but `refreshArrows` matches no case and the visuals
     * stay as they were.
     */
    public void applyOrderType(int orderType) {
        setOrderType(orderType);
        refreshArrows(orderType);
    }

    /**
     * Only the label changes here; `orderType` is kept. For example, with order 3 active,
     * switching to mode 1 still makes the next right tap go 3→4, not to 5 or 6.
     */
    public void setTitleMode(int titleMode) {
        this.titleMode = titleMode;
        if (titleMode == 1) {
            behindText.setText(titleChange);
        } else {
            behindText.setText(titleChangeRange);
        }
    }

    public ChangeTopHeaderView(Context context) {
        super(context);
        initView();
    }

    public ChangeTopHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public final void initView() {
        // Inflates straight into this view, so the `findViewById` calls in `bindViews` search this
        // view's own children.
        LinearLayout.inflate(getContext(), LayoutRes.market_change_behind_header, this);

        initColors();
        bindViews();
    }

    /**
     * Must run before `bindViews`. If it ran later, `refreshArrows(1)` would use a color of 0 and
     * drawable resource ids of 0.
     */
    public final void initColors() {
        grayColor = ThemeColors.getColor(getContext(), ColorRes2.common_color_hint);
        blueColor = ThemeColors.getColor(getContext(), ColorRes2.shhxj_color_blue);
        arrowUpNormal = Drawable2.ic_self_arrow_up_normal;
        arrowUpPressed = Drawable2.ic_self_arrow_up_pressed;
        arrowDownNormal = Drawable2.ic_self_arrow_down_normal;
        arrowDownPressed = Drawable2.ic_self_arrow_down_pressed;

        titleChange = StringResources.self_select_left_list_title_change;
        titleChangeRange = StringResources.self_select_left_list_title_changeRange;
    }

    public final void bindViews() {

        TextView nameView = (TextView) findViewById(ViewIds.name);
        middleLayout = (LinearLayout) findViewById(ViewIds.ll_market_change_middle);
        middleText = (TextView) findViewById(ViewIds.tv_market_change_middle);
        middleArrowLayout = (LinearLayout) findViewById(ViewIds.ll_market_change_middle_arrows);
        middleUpIcon = (ImageView) findViewById(ViewIds.iv_market_change_middle_flag_up);
        middleDownIcon = (ImageView) findViewById(ViewIds.iv_market_change_middle_flag_down);

        behindLayout = (LinearLayout) findViewById(ViewIds.change_layout);
        behindText = (TextView) findViewById(ViewIds.tv_market_change_behind_up_down);
        behindUpIcon = (ImageView) findViewById(ViewIds.iv_market_change_behind_flag_up);
        behindDownIcon = (ImageView) findViewById(ViewIds.iv_market_change_behind_flag_down);

        // The middle column's arrows are forced visible whatever the layout declares.
        middleArrowLayout.setVisibility(View.VISIBLE);

        middleLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 中间列在 1 与 2 两种排序之间切换
                if (orderType == 1) {
                    setOrderType(2);
                } else {
                    setOrderType(1);
                }
                refreshArrows(orderType);
                // Sends the new order together with the current title mode.
                orderListener.onOrderItemClick(orderType, titleMode);
            }
        });

        behindLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 右侧列在 3/4 或 5/6 之间切换，首次点击按标题模式选择 5 或 3
                if (orderType == 3) {
                    setOrderType(4);
                } else if (orderType == 4) {
                    setOrderType(3);
                } else if (orderType == 5) {
                    setOrderType(6);
                } else if (orderType == 6) {
                    setOrderType(5);
                } else if(titleMode == 1){
                    setOrderType(5);
                }else {
                    setOrderType(3);
                }

                refreshArrows(orderType);
                orderListener.onOrderItemClick(orderType, titleMode);
            }
        });

        refreshArrows(1);
    }

    public ChangeTopHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Uses its argument, not the field, so callers can repaint for any order. Orders 3 and 5 paint
     * the same way, as do 4 and 6; only the listener tells the pairs apart. Odd orders light the
     * up arrow and even orders light the down arrow; the active column's text turns blue and the
     * other turns gray.
     */
    public final void refreshArrows(int orderType) {
        switch (orderType) {
            case 1:
                middleText.setTextColor(blueColor);
                middleUpIcon.setImageResource(arrowUpPressed);
                middleDownIcon.setImageResource(arrowDownNormal);
                behindText.setTextColor(grayColor);
                behindUpIcon.setImageResource(arrowUpNormal);
                behindDownIcon.setImageResource(arrowDownNormal);
                break;
            case 2:
                middleText.setTextColor(blueColor);
                middleUpIcon.setImageResource(arrowUpNormal);
                middleDownIcon.setImageResource(arrowDownPressed);
                behindText.setTextColor(grayColor);
                behindUpIcon.setImageResource(arrowUpNormal);
                behindDownIcon.setImageResource(arrowDownNormal);
                break;
            case 3:
            case 5:
                middleText.setTextColor(grayColor);
                middleUpIcon.setImageResource(arrowUpNormal);
                middleDownIcon.setImageResource(arrowDownNormal);
                behindText.setTextColor(blueColor);
                behindUpIcon.setImageResource(arrowUpPressed);
                behindDownIcon.setImageResource(arrowDownNormal);
                break;
            case 4:
            case 6:
                middleText.setTextColor(grayColor);
                middleUpIcon.setImageResource(arrowUpNormal);
                middleDownIcon.setImageResource(arrowDownNormal);
                behindText.setTextColor(blueColor);
                behindUpIcon.setImageResource(arrowUpNormal);
                behindDownIcon.setImageResource(arrowDownPressed);
                break;
        }
    }

    /**
     * Receives the order that has just been stored and the title mode that was current at tap
     * time.
     */
    public interface OnOrderItemClickListener {
        void onOrderItemClick(int orderType, int titleMode);
    }

    private void setOrderType(int orderType) {
        this.orderType = orderType;
    }
}
