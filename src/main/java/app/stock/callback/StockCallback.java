package app.stock.callback;

import app.base.mvp.View2;

import java.util.ArrayList;

/**
 * The info list's view: the presenter hands it each page's items and the time anchor of the next page.
 */
public interface StockCallback extends View2 {
    void setLastDttm(long dttm);

    void updateData(ArrayList<Object> listData, int index, int msgWhat);
}
