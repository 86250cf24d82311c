/*
 * Status fields shared by server replies, which the response beans extend; only code has a setter,
 * the others are read through getters or the public fields.
 */
package com.jd.jt2.app.bean;

/**
 * 功能：接口返回的公共部分。code/msg 与 resCode/resText 是两套接口的返回码和提示，
 * "0" 或 "000000" 表示成功（见 ApiClient.isOk）
 */
public class BaseResponseBean {
    public String code;
    public String msg;
    public String resCode;
    public String resText;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public String getResCode() {
        return resCode;
    }

    public String getResText() {
        return resText;
    }
}
