package com.ralrarix.stock.network.http.bean;

/**
 * 新版接口应答：resultCode 为 "0" 表示成功，resultData 直接是业务数据，systime 为服务器时间
 *
 * @param <T> 业务数据类型
 */
public class ResponseBeanV2<T> {

    public String resultCode;

    public String resultMsg;

    public long systime;

    public T resultData;
}
