/*
 * Keeps one feed item as nullable payload fields, one per card layout, and readers choose among
 * them by type.
 */
package com.jd.jr.stock.core.newcommunity.bean;

import com.jd.jr.stock.core.newcommunity.template.bean.VideoCardItemBean;

import java.io.Serializable;

/**
 * 社区流的一项：type 是卡片类型码，与之同号的 VO 字段有值（如 2000 对应 dynamic2000VO）。
 */
public class CommunityContentBean implements Serializable {

    public int type;
    public DynamicDataBean dynamic2000VO;
    public DynamicDataBean dynamic2001VO;
    /**
     * This slot holds live-room data, unlike its post-shaped neighbours.
     */
    public LiveDataInfo dynamic2002VO;
    public DynamicDataBean dynamic2003VO;
    public DynamicDataBean dynamic2004VO;
    public DynamicDataBean article2020VO;
    public DynamicDataBean article2021VO;
    public ArticleItemBean article2022VO;
    public ArticleItemBean article2023VO;
    public ArticleItemBean article2024VO;
    public ArticleItemBean article2025VO;
    public NewsDataBean article2026VO;
    public UserCardsDataBean recommendUser2030VO;
    public TopicDataBean recommendTopic2031VO;
    public AdBannerDataBean recommendBanner2032VO;
    public LiveRoomData recommendLive2033VO;
    /**
     * The only payload whose name carries no type code, so nothing here ties it to a type value.
     */
    public VideoCardItemBean videoCardItemBean;
}
