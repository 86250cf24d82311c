/*
 * MVP view contract whose single method, onSort, receives the detail model beans as a non-null
 * list.
 */
package app.fund.detail.callback;

import com.jd.jr.stock.market.detail.brief.bean.DetailsModelBean;

import app.fragment.base.mvp.MvpView;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public interface DetailsSortCallback extends MvpView {
    void onSort(@NotNull ArrayList<DetailsModelBean> modelBeans);
}
