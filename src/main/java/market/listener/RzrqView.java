/*
 * MVP view callbacks receiving a nullable MarketRzrqBean with refresh and has-more flags, plus a
 * nullable code list.
 */
package market.listener;

import com.jd.jr.stock.market.bean.MarketRzrqBean;

import app.fragment.base.mvp.MvpView;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface RzrqView extends MvpView {
    void onRzrqData(@Nullable MarketRzrqBean marketRzrqBean, boolean isRefresh, boolean hasMore);

    void onRzrqCodes(@Nullable List<String> list);
}
