/*
 * Holds a single integer follow state; this class defines none of its codes.
 */
package com.jd.jr.stock.core.community.bean.talent;

/**
 * 关注关系：status 为当前用户与对方的关注状态
 */
public class FocusInfo {
    public int status;
}
