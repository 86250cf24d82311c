/*
 * The contract the presenter uses to deliver flipper items and stock rows to the screen.
 */
package app.optional.view;

import com.jd.jt2.app.bean.StockListBean;
import com.jd.jt2.app.bean.StockOptionalBean;

import app.base.mvp.View2;

import java.util.List;

/**
 * 目的：自选股界面
 */
public interface OptionalView extends View2 {

    void showOptionalList(List<StockOptionalBean> dataList);

    void showStockList(List<StockListBean> dataList);

}
