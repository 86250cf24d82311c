/*
 * Carries one gateway response: the returned object, the raw returned data, the result code and
 * message, and the request's encryption mode. They sit in public fields with matching getters and
 * setters.
 */
package com.jd.jrapp.bm.bmnetwork.dorlaria.bean;

public class DorlaRiaResponseBean {

    public Object object; //接口返回对象
    /**
     * Both int fields start at 0, so a bean that was never filled reports resultCode 0 and
     * channelEncrypt 0.
     */
    public int channelEncrypt; //请求加密方式
    public String reallyData; //实际接口返回数据
    public int resultCode; //接口resultCode
    public String resultData;
    public String resultMsg; //接口resultMsg

    public int getChannelEncrypt() {
        return channelEncrypt;
    }

    public Object getObject() {
        return object;
    }

    public String getReallyData() {
        return reallyData;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultData() {
        return resultData;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setChannelEncrypt(int channelEncrypt) {
        this.channelEncrypt = channelEncrypt;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setReallyData(String reallyData) {
        this.reallyData = reallyData;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultData(String resultData) {
        this.resultData = resultData;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }
}
