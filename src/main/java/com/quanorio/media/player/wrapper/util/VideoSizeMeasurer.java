/*
 * Computes the on-screen size of a video from the parent's MeasureSpecs, the video's pixel size,
 * an optional sample aspect ratio, a rotation and a scale mode, and stores it in measuredWidth and
 * measuredHeight. Callers set size, ratio, rotation and mode first, then call measure, then read
 * the two getters; the stored result changes only on the next measure call. The View is held
 * weakly and is not read by measure.
 */
package com.quanorio.media.player.wrapper.util;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * 视频宽高测量工具类
 */
public final class VideoSizeMeasurer {

	/**
	 * Weak, so the measurer does not keep the view alive; getView returns null once it has been
	 * collected.
	 */
	public WeakReference<View> viewRef;
	
	public int rotation;

	public int videoWidth;
	public int videoHeight;

	public int sarNum;
	public int sarDen;

	public int measuredWidth;
	public int measuredHeight;

	/**
	 * 视频的默认缩放模式
	 */
	public int scaleMode = 0;

	public VideoSizeMeasurer(View view) {
		this.viewRef = new WeakReference<View>(view);
	}

	public View getView() {
		return viewRef == null ? null : viewRef.get();
	}


	/**
	 * 设置像素宽高比
	 * @param sarNum
	 * @param sarDen
	 */
	public void setSarRatio(int sarNum, int sarDen) {
		this.sarNum = sarNum;
		this.sarDen = sarDen;
	}

	/**
	 * 根据父控件给出的 MeasureSpec 计算视频显示的宽高
	 * @param widthMeasureSpec 宽度的 MeasureSpec
	 * @param heightMeasureSpec 高度的 MeasureSpec
	 */
	public void measure(int widthMeasureSpec, int heightMeasureSpec) {
		// Only exactly 90 and 270 swap; any other value leaves the specs as given. After a swap,
		// measuredWidth is derived from the parent's height spec.
		if (this.rotation == 90 || this.rotation == 270) {
			// 旋转 90 或 270 度时交换宽高的 MeasureSpec
			int tempSpec = widthMeasureSpec;
			widthMeasureSpec = heightMeasureSpec;
			heightMeasureSpec = tempSpec;
		}

		// getDefaultSize 在MeasureSpec模式为UNSPECIFIED时返回第一个参数，否则返回MeasureSpec中的大小
		int width = View.getDefaultSize(videoWidth, widthMeasureSpec);
		int height = View.getDefaultSize(videoHeight, heightMeasureSpec);

		if (this.scaleMode == 3) {
			// 缩放模式为 3 时直接使用传入的 MeasureSpec 作为结果
			width = widthMeasureSpec;
			height = heightMeasureSpec;
		} else if (videoWidth > 0 && videoHeight > 0) {
			// 视频宽高有效时，根据视频源的宽高比重新测量
			int widthSpecMode = View.MeasureSpec.getMode(widthMeasureSpec);
			int widthSpecSize = View.MeasureSpec.getSize(widthMeasureSpec);

			int heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpec);
			int heightSpecSize = View.MeasureSpec.getSize(heightMeasureSpec);

			// Starting from the spec sizes lets each branch below replace only the side it has to
			// shrink or derive.
			width = widthSpecSize;
			height = heightSpecSize;

			if (widthSpecMode == View.MeasureSpec.AT_MOST && heightSpecMode == View.MeasureSpec.AT_MOST) {
				float specAspectRatio = (float) widthSpecSize / (float) heightSpecSize;
				float displayAspectRatio = (float) this.videoWidth / (float) this.videoHeight;
				// SAR scales the frame ratio: a 720x576 frame with sarNum 16 and sarDen 11 gives
				// 1.25 * 16 / 11, about 1.82; if either value is 0 or less, the pixel ratio is
				// used.
				if (sarNum > 0 && sarDen > 0)
					displayAspectRatio = displayAspectRatio * sarNum / sarDen;
				boolean shouldBeWider = displayAspectRatio > specAspectRatio;

				switch (this.scaleMode) {
				case 0:
					// Mode 0 fits inside: a 1080x1920 spec with a 1920x1080 video gives 1.78 >
					// 0.5625, so height = 1080 / 1.78 = 607 and width stays 1080.
					if (shouldBeWider) {
						height = (int) (widthSpecSize / displayAspectRatio);
					} else {
						width = (int) (heightSpecSize * displayAspectRatio);
					}
					break;
				case 1:
					// Mode 1 fills and may overflow: the same input gives width = 1920 * 1.78,
					// about 3413, with height 1920.
					if (shouldBeWider) {
						width = (int) (heightSpecSize * displayAspectRatio);
					} else {
						height = (int) (widthSpecSize / displayAspectRatio);
					}
					break;
				default:
					// Other modes never enlarge past the video: width = min(1920, 1080) = 1080 and
					// height = 607, while a 640x360 video in the same spec stays 640x360.
					if (shouldBeWider) {
						width = Math.min(this.videoWidth, widthSpecSize);
						height = (int) (width / displayAspectRatio);
					} else {
						height = Math.min(this.videoHeight, heightSpecSize);
						width = (int) (height * displayAspectRatio);
					}
					break;
				}
			} else if (widthSpecMode == View.MeasureSpec.EXACTLY && heightSpecMode == View.MeasureSpec.EXACTLY) {
				// 宽高都确定时，按视频宽高比缩小其中一边
				if (this.videoWidth * height < width * this.videoHeight) {
					width = this.videoWidth * height / this.videoHeight;
				} else if (this.videoWidth * height > width * this.videoHeight) {
					height = this.videoHeight * width / this.videoWidth;
				}
			} else if (widthSpecMode == View.MeasureSpec.EXACTLY) {
				// 只确定了宽度
				height = this.videoHeight * width / this.videoWidth;
				if (heightSpecMode == View.MeasureSpec.AT_MOST && height > heightSpecSize) {
					// fit in parent
					height = heightSpecSize;
				}
			} else if (heightSpecMode == View.MeasureSpec.EXACTLY) {
				// 只确定了高度
				width = this.videoWidth * height / this.videoHeight;
				if (widthSpecMode == View.MeasureSpec.AT_MOST && width > widthSpecSize) {
					// fit in parent
					width = widthSpecSize;
				}
			} else {
				// 宽高都未确定，以视频源大小为准并限制在父控件内
				int scaledWidth = this.videoWidth;
				// Reached when at least one side is UNSPECIFIED. A video taller than an AT_MOST
				// height keeps the spec height and scales width: a 540 height spec with a
				// 1920x1080 video gives width 960.
				if (heightSpecMode == View.MeasureSpec.AT_MOST && this.videoHeight > heightSpecSize) {
					scaledWidth = scaledWidth * heightSpecSize / this.videoHeight;
				} else {
					height = this.videoHeight;
				}
				// If width still exceeds an AT_MOST width, width stays at the spec size and height
				// is derived from it instead.
				if (widthSpecMode == View.MeasureSpec.AT_MOST && scaledWidth > widthSpecSize) {
					height = this.videoHeight * widthSpecSize / this.videoWidth;
				} else {
					width = scaledWidth;
				}
			}
		}

		this.measuredWidth = width;
		this.measuredHeight = height;
	}

	public void setVideoSize(int videoWidth, int videoHeight) {
		this.videoWidth = videoWidth;
		this.videoHeight = videoHeight;
	}

	public int getMeasuredWidth() {
		return measuredWidth;
	}

	public void setScaleMode(int scaleMode) {
		this.scaleMode = scaleMode;
	}


	public void setRotation(int rotation) {
		this.rotation = rotation;

	}

	public int getMeasuredHeight() {
		return measuredHeight;
	}

}
