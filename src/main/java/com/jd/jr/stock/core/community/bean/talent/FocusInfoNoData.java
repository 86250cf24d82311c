package com.jd.jr.stock.core.community.bean.talent;

/**
 * 关注操作结果：code 为 1 表示成功
 */
public class FocusInfoNoData {
    public int code;
    public String msg;
}
