/*
 * The response's data field is the intro text itself, not a nested object.
 */
package com.jd.jr.stock.market.detail.us.bean;

import java.io.Serializable;

/**
 * 美股指数简介：简介文字
 */
public class USStockIndexIntroBean implements Serializable {
    public String data;
}
