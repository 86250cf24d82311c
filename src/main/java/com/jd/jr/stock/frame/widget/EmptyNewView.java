/*
 * A full-size empty-state panel holding an image and a message, inflated from one of two layouts
 * chosen by mCenter when init runs from the constructor. setEmptyViewType maps each EmptyViewType
 * to a themed drawable and a text resource, or hides the panel for TAG_CANCEL. The other setters
 * change the image, the text or the click listener directly.
 */
package com.jd.jr.stock.frame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.color.ThemeColors;
import app.res.DrawableRes2;
import app.res.IdRes2;
import app.res.LayoutRes;
import app.res.ResourceIds;

public class EmptyNewView extends RelativeLayout {
    public View.OnClickListener mClickListener;
    public ImageView mEmptyImageView;
    public TextView mEmptyText;
    /**
     * Read only in init, so it must be set before inflation. The (Context, boolean) constructor
     * assigns it before calling init, while setCenter afterwards changes only the field and not
     * the inflated layout.
     */
    public boolean mCenter = true;

    public EmptyNewView(Context context) {
        super(context);
        init();
    }

    public EmptyNewView(Context context, boolean center) {
        super(context);
        mCenter = center;
        init();
    }

    public EmptyNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmptyNewView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Match-parent params are set here and may be replaced by the params a parent assigns when
     * this view is added to it.
     */
    public final void init() {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (mCenter) {
            inflate(getContext(), LayoutRes.layout_new_empty, this);
        } else {
            inflate(getContext(), LayoutRes.layout_new_empty2, this);
        }
        mEmptyImageView = (ImageView) findViewById(IdRes2.empty_iv);
        mEmptyText = (TextView) findViewById(IdRes2.empty_tv);
        TextView tvExpand = (TextView) findViewById(IdRes2.tv_expand);
        TextView goExpert = (TextView) findViewById(IdRes2.go_expert_tv);
        // During construction mClickListener is still null, so the listener is attached by
        // setListener, which applies it whenever the image view already exists.
        if (mClickListener != null) {
            mEmptyImageView.setOnClickListener(mClickListener);
        }

    }

    public void setCenter(boolean center) {
        this.mCenter = center;
    }

    public void setImageResource(int resource) {
        mEmptyImageView.setImageResource(resource);
    }

    public void setListener(View.OnClickListener listener) {
        mClickListener = listener;
        if (mEmptyImageView != null) {
            mEmptyImageView.setOnClickListener(mClickListener);
        }
    }

    public void setText(int id) {
        mEmptyText.setText(id);
    }

    public void setText(String text) {
        mEmptyText.setText(text);
    }

    public void setEmptyViewType(EmptyViewType emptyViewType) {
        setVisibility(View.VISIBLE);
        // Cases compare the string values of the constants; a null type throws
        // NullPointerException here, after the view has already been made visible.
        if (emptyViewType.getValue().equals(EmptyViewType.getValue(EmptyViewType.TAG_NO_DATA))) {
            mEmptyImageView.setImageDrawable(ThemeColors.getDrawable(getContext(), DrawableRes2.shhxj_frame_img_no_data));
            mEmptyText.setText(ResourceIds.common_no_data);
        } else if (emptyViewType.getValue().equals(EmptyViewType.getValue(EmptyViewType.TAG_NO_NETWORK))) {
            mEmptyImageView.setImageDrawable(ThemeColors.getDrawable(getContext(), DrawableRes2.shhxj_frame_img_no_network));
            mEmptyText.setText(ResourceIds.common_no_network_tip);
        } else if (emptyViewType.getValue().equals(EmptyViewType.getValue(EmptyViewType.TAG_EXCEPTION))) {
            mEmptyImageView.setImageDrawable(ThemeColors.getDrawable(getContext(), DrawableRes2.shhxj_frame_img_no_data));
            mEmptyText.setText(ResourceIds.common_exception);
        } else if (emptyViewType.getValue().equals(EmptyViewType.getValue(EmptyViewType.TAG_SEARCH_NO_DATA))) {
            mEmptyImageView.setImageDrawable(ThemeColors.getDrawable(getContext(), DrawableRes2.shhxj_frame_img_exception));
            mEmptyText.setText(ResourceIds.common_search_no_result);
        } else if (emptyViewType.equals(EmptyViewType.TAG_CANCEL)) {
            setVisibility(View.GONE);
        }

    }


    /**
     * 枚举类型
     */
    public enum EmptyViewType {
        /**
         * view消失
         */
        TAG_CANCEL("-1"),
        /**
         * 无网络
         */
        TAG_NO_NETWORK("0"),
        /**
         * 异常
         */
        TAG_EXCEPTION("1"),
        /**
         * 无数据
         */
        TAG_NO_DATA("2"),

        /**
         * 查询无数据
         */
        TAG_SEARCH_NO_DATA("3");

        public final String value;

        EmptyViewType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * Returns the same string as the instance getValue, for example "2" for TAG_NO_DATA; a
         * null argument throws NullPointerException.
         */
        public static String getValue(EmptyViewType mTAG) {
            return mTAG.value;
        }
    }
}
