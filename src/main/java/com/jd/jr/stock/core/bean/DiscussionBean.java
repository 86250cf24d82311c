package com.jd.jr.stock.core.bean;

/** 发表评论的对象（文章或网页里的讨论区），随评论弹窗的回调传回。 */
public class DiscussionBean {
}
