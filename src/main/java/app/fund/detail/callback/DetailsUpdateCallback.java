/*
 * MVP view contract whose single method, onUpdate, receives detail model beans as a list annotated
 * non-null.
 */
package app.fund.detail.callback;

import com.jd.jr.stock.market.detail.brief.bean.DetailsModelBean;

import app.fragment.base.mvp.MvpView;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public interface DetailsUpdateCallback extends MvpView {
    void onUpdate(@NotNull ArrayList<DetailsModelBean> modelBeans);
}
