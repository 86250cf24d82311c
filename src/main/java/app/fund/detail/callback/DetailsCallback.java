/*
 * MVP view contract with a single method that receives detail model beans as a non-null list.
 */
package app.fund.detail.callback;

import com.jd.jr.stock.market.detail.brief.bean.DetailsModelBean;

import app.fragment.base.mvp.MvpView;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public interface DetailsCallback extends MvpView {
    void onDetails(@NotNull ArrayList<DetailsModelBean> modelBeans);
}
