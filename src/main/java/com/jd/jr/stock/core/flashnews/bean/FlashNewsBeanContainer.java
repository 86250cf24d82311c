/*
 * Holds one page of flash-news items with its paging cursor and end flag.
 */
package com.jd.jr.stock.core.flashnews.bean;

import java.util.List;

/** 快讯一页：快讯、下一页起点、是否最后一页。 */
public class FlashNewsBeanContainer {

    public List<FlashNewsDataBean> resultList;
    public String lastId;
    public boolean isEnd;
}
