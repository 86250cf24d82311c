package com.ralrarix.stock.network.http.bean;

/**
 * 接口应答外层：resultCode 为 "0" 表示网关成功，业务结果在 resultData 中
 *
 * @param <T> 业务数据类型
 */
public class ResponseBean<T> {

    public String resultCode;

    public String resultMsg;

    public ResultData<T> resultData;

    /**
     * 业务结果：code 为业务码，data 为数据，systime 为服务器时间
     */
    public static class ResultData<T> {

        public String code;

        public String msg;

        public long systime;

        public T data;
    }
}
