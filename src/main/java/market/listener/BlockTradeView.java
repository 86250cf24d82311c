/*
 * MVP view callbacks receiving a nullable MarketBlockTradeBean with refresh and has-more flags,
 * plus a nullable list of code strings.
 */
package market.listener;

import com.jd.jr.stock.market.bean.MarketBlockTradeBean;

import app.fragment.base.mvp.MvpView;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface BlockTradeView extends MvpView {
    void onBlockTradeData(@Nullable MarketBlockTradeBean marketBlockTradeBean, boolean isRefresh, boolean hasMore);

    void onBlockTradeCodes(@Nullable List<String> list);
}
