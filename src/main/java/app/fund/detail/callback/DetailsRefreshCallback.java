/*
 * MVP view contract whose only method, onRefresh2, receives detail model beans as a non-null list.
 */
package app.fund.detail.callback;

import com.jd.jr.stock.market.detail.brief.bean.DetailsModelBean;

import app.fragment.base.mvp.MvpView;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public interface DetailsRefreshCallback extends MvpView {
    void onRefresh2(@NotNull ArrayList<DetailsModelBean> modelBeans);
}
