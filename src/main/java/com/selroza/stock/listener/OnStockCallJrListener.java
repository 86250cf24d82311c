/*
 * Marker interface that adds no members of its own to ShareService.
 */
package com.selroza.stock.listener;

import app.sharing.ShareService;

public interface OnStockCallJrListener extends ShareService {
}
