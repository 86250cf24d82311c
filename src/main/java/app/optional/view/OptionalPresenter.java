/*
 * Sits between the fragment's OptionalView and an OptionalModel: view requests are forwarded to
 * the model, and model data is handed back to the view. Every forward checks model or view for
 * null, so a call made while either is null does nothing.
 */
package app.optional.view;

import com.google.gson.reflect.TypeToken;
import com.jd.jt2.app.bean.OptionalBean;
import com.jd.jt2.app.bean.StockListBean;
import com.jd.jt2.app.bean.StockOptionalBean;
import com.jd.jt2.app.vu.homestock.optional.OptionalModel;

import app.base.mvp.BasePresenter;
import app.util2.JsonUtils;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * 目的：P类初始化
 */
public class OptionalPresenter extends BasePresenter<OptionalView, OptionalModel> {

    /**
     * 目的：自选股列表的Gson类型
     */
    public static final Type optionalListType = new TypeToken<List<StockOptionalBean>>() {
    }.getType();

    /**
     * P 向 M 提供数据
     */
    public void updateOptionals(List<OptionalBean> dataList) {

        if (model != null) {
            model.requestStockData(dataList);
        }
    }

    /**
     * 目的：P 通知 M 处理接口
     */
    public void startRefresh() {
        if (model != null) {
            model.requestOptionalStocks();
        }
    }

    public void stopRefresh() {
        if (model != null) {
            model.requestRotateIndex();
        }
    }

    /**
     * 目的：创建M层开始联动
     */
    @Override
    public OptionalModel createModel() {
        // The BasePresenter hook for creating the model; passing this gives the model a reference
        // to this presenter.
        return new OptionalModel(this);
    }

    public void pushStockList(List<StockListBean> dataList) {
        if (view != null) {
            view.showStockList(dataList);
        }
    }

    /**
     * 目的：自选股数据多层资源获取顺序
     */
    public void onDataLoaded(Map<String, Object> params) {
        // These are unchecked casts along resultData, then data, then dataList; a missing or empty
        // level returns silently, and the view receives nothing.
        Map<String, Object> resultData = (Map<String, Object>) params.get("resultData");
        if ((resultData == null || resultData.isEmpty())) {
            return;
        }
        Map<String, Object> dataMap = (Map<String, Object>) resultData.get("data");
        if ((dataMap == null || dataMap.isEmpty())) {
            return;
        }
        // dataList is serialized back to JSON and parsed with optionalListType, so generic map
        // entries become StockOptionalBean objects.
        List<StockOptionalBean> dataList = (List<StockOptionalBean>) JsonUtils.fromJson(JsonUtils.toJson(dataMap.get("dataList")), optionalListType);
        if (dataList == null) {
            return;
        }
        String sizeMessage = "loadViewsData, list = " + dataList.size();
        if (view != null) {
            view.showOptionalList(dataList);
        }

    }
}
