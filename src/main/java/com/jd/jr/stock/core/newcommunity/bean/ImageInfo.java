/*
 * Plain serializable holder of one grid image's two URLs and the bounds of the view that shows it.
 */
package com.jd.jr.stock.core.newcommunity.bean;

import java.io.Serializable;

/** 九宫格的一张图：缩略图、大图，以及图片控件在屏幕上的位置和大小（用于预览动画）。 */
public class ImageInfo implements Serializable {

    public String thumbnailUrl;
    public String bigImageUrl;
    public int imageViewHeight;
    public int imageViewWidth;
    public int imageViewX;
    public int imageViewY;
}
