/*
 * Static entry point that forwards account, login, sharing, link and tracking calls to one
 * ShareService held in a static field. setService must run first: until then getters return "",
 * void wrappers do nothing, and openWebView shows a message instead. Most wrappers also skip the
 * call when the context or activity is null. fetchFundData and the non-"1" branch of
 * openCommunityPage first run a CommonApi request on the io scheduler, then open a page or link
 * from the response.
 */
package app.jump;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.common.util.PageHelper;
import app.common.util.StringUtils;
import app.net.request.ApiRequest;
import net.callback.HttpCallback;
import app.sharing.LoginResultListener;
import app.sharing.ShareService;
import app.stock.network.api.CommonApi;

import com.jd.jr.stock.core.bean.FundIdBean;

import java.net.URLEncoder;

/**
 * 分享功能门面类
 */
public class ShareFacade {

    /**
     * Null until setService is called. While it is null, each wrapper does nothing or returns
     * "".
     */
    public static ShareService service;

    /**
     * Same value as getCurrentService and the service field; fetchFundData calls it again inside
     * its callback, so it reads whatever service is set when the response arrives.
     */
    public static ShareService getShareService() {
        return ShareFacade.getCurrentService();
    }

    public static ShareService getCurrentService() {
        return service;
    }

    public static String getUserId(Context context) {
        if (service != null && context != null) {
            return service.getUserId(context);
        }
        return "";
    }

    public static String getNickname(Context context) {
        if (service != null && context != null) {
            return service.getNickname(context);
        }
        return "";
    }

    public static String getMobile(Context context) {
        if (service != null && context != null) {
            return service.getMobile(context);
        }
        return "";
    }

    public static void logout(Context context) {
        if (service != null && context != null) {
            service.logout(context);
        }
    }

    public static void login(Context context) {
        if (service != null && context != null) {
            service.login(context);
        }
    }

    public static void setService(ShareService service) {
        ShareFacade.service = service;
    }

    public static String getUserPin(Context context) {
        if (service != null && context != null) {
            return service.getUserPin(context);
        }
        return "";
    }


    /**
     * Forwards with "6" as the first ShareService argument, so screen, page and actionId land in
     * that method's page, type and id parameters; nothing is sent when page or actionId is null or
     * empty.
     */
    public static void reportEvent(String screen, String page, String actionId) {
        if (service != null && !TextUtils.isEmpty(page) && !TextUtils.isEmpty(actionId)) {
            service.reportEvent("6", screen, page, actionId);
        }
    }

    public static void openLink(Context context, String link) {
        if (service != null && context != null) {
            service.openLink(context, link);
        }
    }

    /**
     * Unlike the other wrappers this one has an else branch: a missing service or a null context
     * shows a message through PageHelper, using the given context.
     */
    public static void openWebView(Context context, String url, String title, boolean isShare) {
        if (service != null && context != null) {
            service.openWebView(context, url, title, isShare);
        } else {
            PageHelper.showMessage(context, "WebView无法打开");
        }
    }

    public static void share(Activity activity, String title, String channel, String screenShotPath, String imgUrl) {
        if (service != null && activity!= null) {
            service.share(activity, title, channel, screenShotPath, imgUrl);
        }
    }

    /**
     * Looks up an item id for code through CommonApi.fetchItemIdByCode, subscribed on the io
     * scheduler, and opens that id as a page when the response's data is not blank; errors and
     * completion are ignored, so a failed lookup opens nothing.
     */
    public static void fetchFundData(Context context, final String code) {
        if (ShareFacade.getShareService() != null && context != null) {
            final ApiRequest<CommonApi> request = new ApiRequest<>();
            request.load(context, CommonApi.class);
            request.execute(new HttpCallback<FundIdBean>() {
                @Override
                public void onSuccess(FundIdBean result) {
                    if (result != null && !StringUtils.isBlank(result.data)) {
                        // 拿到数据后，就直接调用openPage来跳转
                        ShareFacade.getShareService().openPage(context, result.data);
                    }
                }

                @Override
                public void onError(String errCode, String msg) {

                }

                @Override
                public void onComplete() {

                }
            }, request.getResult().fetchItemIdByCode(code)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()));
        }
    }

    /**
     * Both login variants pass requestCode and listener through unchanged; when the service or
     * context is missing the listener is never called.
     */
    public static void loginWithCallback(Context context, String requestCode, LoginResultListener listener) {
        if (service != null && context != null) {
            service.loginWithCallback(context, requestCode, listener);
        }
    }

    public static void loginWithResult(Context context, String requestCode, boolean isCustomErrorCode, LoginResultListener listener) {
        if (service != null && context != null) {
            service.loginWithResult(context, requestCode, isCustomErrorCode, listener);
        }
    }

    /**
     * 跳转个人社区、社区个人主页
     *
     * @param type    1 基金经理回答区　其他问答区
     */
    public static void openCommunityPage(final Context context, String pin, String type) {
        // Type "1" builds the link directly from the URL-encoded pin with ",stock" appended to the
        // product id; every other type, null included, first asks CommonApi.encodeValue for a
        // value and builds a person-page link from that.
        if ("1".equals(type)) {
            try {
                // An encoding failure is swallowed, so no link opens in that case.
                String url = "openjdjrapp://com.jd.jrapp/community/fundplatform/jmaccountpage?jrproductid=" + URLEncoder.encode(pin, "utf-8") + ",stock&jrlogin=false&jrcontainer=native";
                ShareFacade.openLink(context, url);
            } catch (Exception ignored) {

            }
        } else {
            final ApiRequest<CommonApi> request = new ApiRequest<>();
            request.load(context, CommonApi.class, 2);
            request.execute(new HttpCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // A null response opens nothing; a non-null one is URL-encoded before it goes
                    // into the jrproductid query value.
                    if (result != null) {
                        try {
                            String url = "openjdjrapp://com.jd.jrapp/community/answercommunity/personpage?jrproductid=" + URLEncoder.encode(result, "utf-8") + "&jrlogin=false&jrcontainer=native";
                            ShareFacade.openLink(context, url);
                        } catch (Exception ignored) {

                        }
                    }
                }

                @Override
                public void onError(String errorCode, String error) {

                }

                @Override
                public void onComplete() {

                }
            }, request.getResult().encodeValue(pin).subscribeOn(io.reactivex.schedulers.Schedulers.io()));
        }
    }
}
