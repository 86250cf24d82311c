/*
 * The options of a choice list, each a code with its display text, and selectedCode, a code given
 * alongside them.
 */
package com.jd.jt2.app.bean;

import java.util.List;

/**
 * 功能：网页让原生弹出的选择列表（alertChoose 的参数）
 */
public class MinePopBean {
    public List<PopBean> msgList;
    public String selectedCode;

    public List<PopBean> getMsgList() {
        return msgList;
    }

    public String getSelectedCode() {
        return selectedCode;
    }

    /**
     * 一个选项：显示的文字和它的编码
     */
    public static class PopBean {
        public String code;
        public String desc;

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }
    }
}
