package app.stock.callback;

import app.base.mvp.View2;

/**
 * Marker interface that adds no members beyond View2.
 */
public interface StockCallback extends View2 {
}
