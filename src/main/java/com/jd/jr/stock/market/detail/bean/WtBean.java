package com.jd.jr.stock.market.detail.bean;

/**
 * 委托档位（五档/十档中的一档）：price 价格，volume 委托量
 */
public class WtBean extends QtBean {
}
