/*
 * Plain holder for one recent or recommended entry, with integer flags and a raw JSON jump route.
 */
package com.jd.jr.stock.core.community.bean.talent;

import com.google.gson.JsonObject;

/** 最近来访/推荐的用户或话题：type 为 1 时 img 是头像地址，否则是颜色码。 */
public class RecentlyUserInfo {

    public int type;
    public String targetId;
    public String img;
    public String desc;
    public int isV;
    public int isOrg;
    public JsonObject jumpInfo;
}
