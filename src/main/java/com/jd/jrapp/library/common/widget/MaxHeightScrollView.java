/*
 * A ScrollView whose measured height is capped: the cap is the XML maxHeight dimension, limited to
 * maxRatio times the default display height, or just that ratio product when no positive dimension
 * is given. The two constructors that take attributes read them first, then compute the cap;
 * onMeasure clamps the incoming height spec to it in every mode before ScrollView measures.
 */
package com.jd.jrapp.library.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ScrollView;

import app.common.base.lib.ui.res.StyleableResources;

/**
 * 设置高度不超过屏幕高度的一定比例（默认0.6），或者由自己赋值
 */
public class MaxHeightScrollView extends ScrollView {

	/**
	 * Height cap in pixels; 0 or less means unset, and updateMaxHeight then replaces it with
	 * maxRatio times the screen height.
	 */
	public float maxHeight = 0;

	public float maxRatio = 0.6f;

	public MaxHeightScrollView(Context context) {
		super(context);
		updateMaxHeight();
	}

	/**
	 * Only attributes actually present in the TypedArray are visited, so absent ones keep the
	 * field defaults; this must run before updateMaxHeight, which reads both fields.
	 */
	public final void parseAttributes(Context context, AttributeSet attrs){
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableResources.MaxHeightScrollView);

		final int N = a.getIndexCount();
		for (int i = 0; i < N; ++i) {
			int attr = a.getIndex(i);
			if(attr == StyleableResources.MaxHeightScrollView_maxRatioByScreenHeight){
				maxRatio = a.getFloat(attr, 0.6f);
			}else if(attr == StyleableResources.MaxHeightScrollView_maxHeight){
				maxHeight = a.getDimension(attr, 0);
			}
		}
		a.recycle();
	}

	public MaxHeightScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		parseAttributes(context, attrs);
		updateMaxHeight();
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The mode is passed on unchanged and only the size is clamped; for example, with a 2000
		// px display and ratio 0.6 the cap is 1200, so AT_MOST 1800 becomes AT_MOST 1200 while
		// EXACTLY 900 stays 900.
		int specMode = MeasureSpec.getMode(heightMeasureSpec);
		int specSize = MeasureSpec.getSize(heightMeasureSpec);
		//处理specMode是EXACTLY的情况
		if (specMode == MeasureSpec.EXACTLY) {
			if (specSize <= maxHeight) {
				//当前的specSize满足要求
			} else {
				//设置最大高度
				specSize = (int) maxHeight;
			}
		}
		if (specMode == MeasureSpec.UNSPECIFIED) {
			if (specSize <= maxHeight) {

			} else {
				specSize = (int) maxHeight;
			}
		}
		if (specMode == MeasureSpec.AT_MOST) {
			if (specSize <= maxHeight) {

			} else {
				specSize = (int) maxHeight;
			}
		}
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(specSize, specMode));
	}

	public MaxHeightScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		parseAttributes(context, attrs);
		updateMaxHeight();
	}

	public final void updateMaxHeight() {
		// Example on a 2000 px display with ratio 0.6: maxHeight 0 gives 1200, maxHeight 800 gives
		// min(800, 1200) = 800, and maxHeight 1500 gives 1200.
		if(maxHeight<=0){
			maxHeight=maxRatio*getScreenHeight(this.getContext());
		}else{
			maxHeight=Math.min(maxHeight,maxRatio*getScreenHeight(this.getContext()));
		}
	}

	@SuppressWarnings("deprecation")
	public final int getScreenHeight(Context context) {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		return display.getHeight();
	}

}
