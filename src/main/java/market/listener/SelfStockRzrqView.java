/*
 * MVP view callback receiving a nullable SelfStockRzrqBean with flags for refresh and for more
 * data.
 */
package market.listener;

import com.jd.jr.stock.market.bean.SelfStockRzrqBean;

import app.fragment.base.mvp.MvpView;

import org.jetbrains.annotations.Nullable;

public interface SelfStockRzrqView extends MvpView {
    void onSelfStockRzrqData(@Nullable SelfStockRzrqBean selfStockRzrqBean, boolean isRefresh, boolean hasMore);
}
