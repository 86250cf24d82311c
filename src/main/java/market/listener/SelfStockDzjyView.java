/*
 * MVP view callback receiving a nullable SelfStockDzjyBean with flags for refresh and for more
 * data.
 */
package market.listener;

import com.jd.jr.stock.market.bean.SelfStockDzjyBean;

import app.fragment.base.mvp.MvpView;

import org.jetbrains.annotations.Nullable;

public interface SelfStockDzjyView extends MvpView {
    void onSelfStockDzjyData(@Nullable SelfStockDzjyBean selfStockDzjyBean, boolean isRefresh, boolean hasMore);
}
