/*
 * Base for the dividend and split tabs. It reads the stock code and name from the fragment
 * arguments, and its two loaders request fund data for that code and pass the result to the
 * subclass's showFenhong. Subclasses must assign stateView before a loader runs, because every
 * success and error path calls it. loaded is cleared when each request starts and set only when
 * data arrives, which lets the pager's page listener retry. pendingLoad is set from outside so
 * that the subclass loads as soon as its view exists.
 */
package app.fund.detail.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jd.jr.stock.market.detail.fund.bean.FenhongBean;
import com.jd.jr.stock.market.detail.fund.bean.JjCfBean;
import com.jd.jr.stock.market.detail.fund.bean.JjFhBean;

import app.base.ui.BaseFragment;
import app.dialog.common.StatePlaceholder;
import market.api2.StockDetailApi;
import app.net.request.ApiRequest;
import net.callback.HttpCallback;

/**
 * @Description ：基金投资过程中会产生的数据
 */
public abstract class BaseFundDetailFragment extends BaseFragment {

    public StatePlaceholder stateView;

    public String stockName;

    public String stockCode;

    public boolean pendingLoad;

    public boolean loaded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null) {
            stockCode = getArguments().getString("stockCode");
            stockName = getArguments().getString("stockName");
        }
        // Saved state is read only when the arguments gave no code, and only for the code; the
        // name comes from the arguments alone.
        if (TextUtils.isEmpty(stockCode) && savedInstanceState != null) {
            stockCode = savedInstanceState.getString("stockCode");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

    }

    /**
     * Requests the dividend data for stockCode, subscribed on the RxJava io scheduler. A non-null
     * dividend part restores the normal view, sets loaded and is shown. A null part or an error
     * passes null to showFenhong and shows the "暂无数据" empty state, leaving loaded false.
     */
    public void loadBonus(){
        loaded = false;
        ApiRequest<StockDetailApi> request = new ApiRequest<>();
        request.load(host, StockDetailApi.class, 1);
        request.setLoadingCancelable(true);
        request.execute(new HttpCallback<JjFhBean>()  {
            @Override
            public void onSuccess(JjFhBean entity) {
                if(entity.getJjfh()!= null) {
                    stateView.restoreOriginalView();
                    loaded = true;
                    showFenhong(entity.getJjfh());
                }
                else{
                    showFenhong(null);
                    stateView.showEmptyState("暂无数据");
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                showFenhong(null);
                stateView.showEmptyState("暂无数据");
            }
        }, request.getResult().getFundDividend(stockCode).subscribeOn(io.reactivex.schedulers.Schedulers.io()));
    }

    /**
     * Follows the same flow as loadBonus but requests split data, whose payload is also delivered
     * through showFenhong.
     */
    public void loadSplit(){
        loaded = false;
        ApiRequest<StockDetailApi> request = new ApiRequest<>();
        request.load(host, StockDetailApi.class, 1);
        request.setLoadingCancelable(true);
        request.execute(new HttpCallback<JjCfBean>()  {
            @Override
            public void onSuccess(JjCfBean entity) {
                if(entity.getJjcf()!= null) {
                    stateView.restoreOriginalView();
                    loaded = true;
                    showFenhong(entity.getJjcf());
                }
                else{
                    showFenhong(null);
                    stateView.showEmptyState("暂无数据");
                }
            }
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                showFenhong(null);
                stateView.showEmptyState("暂无数据");
            }
        }, request.getResult().getFundCfInfo(stockCode).subscribeOn(io.reactivex.schedulers.Schedulers.io()));

    }

    public abstract void showFenhong(FenhongBean bean);



}
