/*
 * Plain data holder for one stock reminder message, with public fields read and written directly;
 * only the group name also has a getter and setter.
 */
package com.jd.jr.stock.core.bean;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * @Descripttion : 提醒消息Bean
 */
public class RemindMsgBean {

    public String msgId; //消息ID
    public String type; //消息类型
    public String time; //提示时间
    public String code; //股票viewCode
    public String name; //股票名称
    /**
     * Values and colors may be null, so callers must check before iterating.
     */
    @Nullable
    public List<String> values; //提醒字段
    @Nullable
    public List<String> colors; //显示颜色
    public String rule; //风险规则说明
    public String content; //详细内容
    public String groupName;//分组名称

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
