/*
 * Handles calls from a web page shown in a StockWapActivity: paramsStr is parsed into a
 * JsCallJdFundBean, and funcId picks the action. One id starts a payment through ShareUtils. One
 * asks CommonApi for a fund code by product id and opens that code's detail page when the reply
 * arrives. Two others build a StatParams JSON string and route to a page that RouteTable resolves
 * by name.
 */
package app.route;

import com.google.gson.Gson;
import com.jd.jr.stock.core.activity.StockWapActivity;
import com.jd.jr.stock.core.bean.FundCodeBean;
import com.jd.jr.stock.frame.bean.JsCallJdFundBean;

import app.jump2.StockJumpManager;
import app.navigation.RouterBuilder;
import app.navigation.StatParams;
import app.net.request.ApiRequest;
import app.res.config.AppConfig;
import h.g.a.b.b.router.table.RouteTable;
import app.share.ShareUtils;
import app.stock.network.api.CommonApi;
import io.reactivex.schedulers.Schedulers;
import net.callback.HttpCallback;

public class FundBridge {
    public static void handleJsCall(final StockWapActivity activity, String funcId, String paramsStr) {
        JsCallJdFundBean bean = null;
        try {
            // Gson returns null for a null or empty string, and a parse failure is caught below,
            // so in either case bean stays null and no branch runs.
            bean = new Gson().fromJson(paramsStr, JsCallJdFundBean.class);
        } catch (Exception e) {
            if (AppConfig.isDebug) {
                e.printStackTrace();
            }
        }
        if (bean != null) {
            if ("2011".equals(funcId)) {
                String shareCallBack = bean.callbackId;
                // Under this funcId a payment starts only when type is "5"; any other type does
                // nothing.
                if ("5".equals(bean.type)) {
                    ShareUtils.startPay(activity, bean.merchant, bean.orderId, new ShareUtils.ShareCallback() {
                    });
                }
            } else if ("3".equals(funcId)) {
                // 根据productId查询基金代码并打开详情页
                ApiRequest<CommonApi> apiRequest = new ApiRequest<>();
                apiRequest.load(activity, CommonApi.class);
                // The lookup runs on the io scheduler. Only a reply whose data is non-null opens a
                // page; an error or an empty reply leaves the screen as it is.
                apiRequest.execute(new HttpCallback<FundCodeBean>() {
                    @Override
                    public void onError(String code, String message) {
                    }

                    @Override
                    public void onSuccess(FundCodeBean bean) {
                        if (bean != null && bean.data != null) {
                            StockJumpManager.openStockDetailByCode(activity, bean.data.fundCode);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                }, ((CommonApi) apiRequest.getService()).fetchCodeByItemId(bean.productId).subscribeOn(Schedulers.io()));
            }else if ("61".equals(funcId)) {

                StatParams statParams = StatParams.getInstance();
                // reset runs before setType, so the JSON built next holds only the type set here.
                statParams.reset();
                statParams.setType("fund_position");
                String statParam = statParams.toJsonString();
                RouterBuilder rb = RouterBuilder.getInstance();
                rb.setPath(RouteTable.lookupPath("fund_position"));
                // The target page receives the StatParams JSON under key_skip_param; a name
                // missing from RouteTable would route to its illegal-key string instead.
                rb.withParam("key_skip_param", statParam);
                rb.navigate();
            } else if ("115".equals(funcId)) {
                StatParams statParams = StatParams.getInstance();
                statParams.reset();
                // Same steps as funcId "61", with the fund_dingtou type and route name.
                statParams.setType("fund_dingtou");
                String statParam = statParams.toJsonString();
                RouterBuilder rb = RouterBuilder.getInstance();
                rb.setPath(RouteTable.lookupPath("fund_dingtou"));
                rb.withParam("key_skip_param", statParam);
                rb.navigate();
            }

        }

    }
}
