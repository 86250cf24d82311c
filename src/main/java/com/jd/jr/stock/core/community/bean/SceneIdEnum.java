/*
 * Content scenes, each with a numeric id, a Chinese description and a tracking key, with ids
 * grouped by hundreds. The two static lookups scan the constants in declaration order and return
 * the description or key of the constant whose id equals the argument, or an empty string when
 * none does. The current ids are unique, so the first match is the only match.
 */
package com.jd.jr.stock.core.community.bean;

public enum SceneIdEnum {


    GUAN_ZHU(101, "关注", "zx_followed"),
    TUI_JIAN(102, "推荐", "zx_recommend"),
    KUAI_XUN(103, "快讯", "zx_brief"),
    GU_PIAO(104, "股票", "zx_stock"),
    HUANG_JIN(105, "黄金", "zx_gold"),
    JI_JIN(106, "基金", "zx_fund"),

    /**
     * These scenes have an empty tracking key, so getCtpyType returns an empty string both for
     * them and for unknown ids.
     */
    GU_SHI_RE_DIAN(201, "股市热点", ""),
    HUANG_JIN_DONG_XIANG(202, "黄金动向", ""),
    ZHENG_CE_SHI_PING(203, "政策时评", ""),
    QUAN_WEI_GUAN_DIAN(204, "权威观点", ""),


    /**
     * These three share one tracking key, so the key alone cannot tell them apart.
     */
    JIN_SHI_YAO_WEN(301, "金市要闻", "jdgp_gold"),
    FEN_XI_SHI_ZHUAN_QU(302, "分析师专区", "jdgp_gold"),
    HUANG_JIN_KUAI_XUN(303, "黄金快讯", "jdgp_gold"),


    GE_REN_ZHU_YE(401, "个人主页", "nr"),
    FU_WU_HAO_ZHU_YE(402, "服务号主页", "nr"),
    SHOU_CANG_LIE_BIAO(403, "收藏列表", "collect_list"),
    ZI_XUN_YAO_WEN(404, "消息中心-资讯要闻", "news_message"),

    QUAN_ZI_XIANG_QING(501, "圈子详情", ""),
    GE_GU_TAO_LUN_QU(502, "个股讨论区", ""),
    GE_JI_TAO_LUN_QU(503, "个基讨论区", ""),
    ZU_HE_TAO_LUN_QU(504, "组合讨论区", "portfolio_detail"),

    GE_GU_XIN_WEN(601, "个股新闻", ""),
    GE_JI_XIN_WEN(602, "个基新闻", ""),
    HUANG_JIN_XIN_WEN(603, "黄金新闻", ""),
    ZHUAN_JIA_JIE_PAN(604, "专家解盘", ""),

    ZHI_BO_JIAN(701, "直播间消息", ""),

    ;


    /**
     * Stored boxed; the lookups compare with equals, which boxes the int argument and compares
     * values.
     */
    public Integer sceneId;//分类id

    public String description;//描述信息

    public String ctp;//埋点关键字段

    SceneIdEnum(int sceneId, String description, String ctp) {
        this.sceneId = sceneId;
        this.description = description;
        this.ctp = ctp;
    }

    public Integer getSceneId() {
        return sceneId;
    }

    public String getDescription() {
        return description;
    }

    public String getCtp() {
        return ctp;
    }

    /**
     * 通过Type找到对应的描述信息
     *
     * @param type 类型
     * @return 返回Type描述信息
     */
    public static String getDescriptionByType(int type) {
        for (SceneIdEnum value : SceneIdEnum.values()) {
            // Example: getDescriptionByType(403) walks past the earlier constants and returns the
            // collection-list description; 999 matches nothing and yields an empty string.
            if (value.getSceneId().equals(type)) return value.getDescription();
        }
        return "";
    }

    public static String getCtpyType(int type) {
        for (SceneIdEnum value : SceneIdEnum.values()) {
            if (value.getSceneId().equals(type)) return value.getCtp();
        }
        return "";
    }
}
