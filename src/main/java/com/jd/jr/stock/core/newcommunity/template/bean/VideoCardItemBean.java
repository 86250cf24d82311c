/*
 * Holds two videos in one card as parallel fields with suffixes 1 and 2, not as a list.
 */
package com.jd.jr.stock.core.newcommunity.template.bean;

import java.io.Serializable;

/** 双视频卡片：两个视频各自的封面、标题、来源、时长。 */
public class VideoCardItemBean implements Serializable {

    public String url1;
    public String title1;
    public String src1;
    public String times1;
    public String url2;
    public String title2;
    public String src2;
    public String times2;
}
