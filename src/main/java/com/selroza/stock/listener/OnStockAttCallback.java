/*
 * Result of adding or removing a watchlist stock: success, or a failure message.
 */
package com.selroza.stock.listener;

/**
 * 自选股添加、删除的结果回调
 */
public interface OnStockAttCallback {

    void onExecSuccess();

    void onExecFault(String message);
}
