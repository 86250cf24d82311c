/*
 * Manages login state so that every path (refresh, bind-and-refresh, logout, guest start) ends by
 * queuing a LoginEvent and sending a message to a main-looper handler. The handler drains the
 * queue and acts only on the newest event. A LOGIN event persists the user to WebViewUtils
 * storage, sets DEFAULT_USER_ID and the push alias, merges stocks and posts EVENT_LOGIN on the
 * event bus. Any other event starts a guest login and posts EVENT_LOGOUT once it succeeds.
 * loggingOut and loadingDialog are static state shared between logout(true) and requestGuestLogin.
 */
package app.login3;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.RequiresApi;

import cn.jpush.android.api.JPushInterface;

import com.jd.jt2.AppApplication;
import com.jd.jt2.app.activities.LoginByJdActivity;
import com.jd.jt2.app.activities.LoginByPhoneActivity;
import com.jd.jt2.app.bean.LoginResponseBean;
import com.jd.jt2.app.bean.LoginResponseBean.UserData;
import com.jd.jt2.lib.model.NetModel;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.jeremyliao.liveeventbus.core.Observable;

import app.callback2.VoidAction;
import app.config.AppConfig;
import app.login.jd2.JdLoginFragment;
import app.util2.ApiClient;
import app.util2.JsonUtils;
import app.util2.LoadingDialog;
import app.util2.OptionalStockHelper;
import app.util2.StrUtils;
import app.util2.TimeFormatUtil;
import app.util2.ToastUtil;
import app.util2.WebViewUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Optional;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Consumer;

/**
 * 登录助手类
 */
@RequiresApi(api = Build.VERSION_CODES.N)
public class LoginManager {

    public static final String tag = "z";
    /**
     * Set by logout; requestGuestLogin reads and resets it, and finishes the activities above the
     * root when it was true.
     */
    public static boolean loggingOut = false;
    public static LoadingDialog loadingDialog;

    /**
     * Queued payload; userData is null for TOURIST events.
     */
    public static class LoginEvent{
        public LoginType type;
        public UserData userData;

        public LoginEvent(LoginType type, UserData userData) {
            this.type = type;
            this.userData = userData;
        }
    }

    public static class LoginEventHandler extends Handler{

        public LoginEventHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 取出队列中的全部事件，只处理最后一条
            LoginEvent event = null;
            LoginEvent polled;
            // Each post sends its own message, but the first message to run consumes every queued
            // event, so later messages find the queue empty and do nothing. Example: LOGIN then
            // TOURIST posted back to back lead to a single guest login.
            while ((polled = getEventQueue().poll()) != null) {
                event = polled;
            }
            if (event!=null) {

                // Every type other than LOGIN takes the guest branch.
                if (event.type==LoginType.LOGIN) {
                    UserData userData = event.userData;
                    // userData must be non-null for LOGIN; the callers here pass the response
                    // data.
                    userData.setGuest(false);
                    WebViewUtils.storage.encode("__is_login__", true);
                    WebViewUtils.storage.encode("__user_id__", userData.getUserId());
                    AppConfig.DEFAULT_USER_ID = userData.getUserId();

                    WebViewUtils.storage.encode("user", JsonUtils.toJson(userData));
                    JPushInterface.setAlias(AppApplication.appContext, TimeFormatUtil.generateId(),
                            AppConfig.DEFAULT_USER_ID);
                    OptionalStockHelper.mergeStockList();
                    getEventBus().post(LoginType.EVENT_LOGIN);
                }else {
                    // The guest request is asynchronous; EVENT_LOGOUT is posted only from its
                    // success callback.
                    LoginManager.guestLogin(()->{
                        getEventBus().post(LoginType.EVENT_LOGOUT);
                    });
                }
            }
        }
    }



    /**
     * Bound to the main looper, so handleMessage runs on the UI thread whatever thread posted the
     * event.
     */
    public static final Handler eventHandler = new LoginEventHandler(Looper.getMainLooper());
    public static final ConcurrentLinkedQueue<LoginEvent> eventQueue = new ConcurrentLinkedQueue<>();
    /**
     * Observers of this bus receive LoginType.EVENT_LOGIN or EVENT_LOGOUT.
     */
    public final static Observable<Object> eventBus = LiveEventBus.get("LOGIN_EVENT_BUS");

    public static String getTag() {
        return tag;
    }

    public static ConcurrentLinkedQueue<LoginEvent> getEventQueue() {
        return eventQueue;
    }

    public static Observable<Object> getEventBus() {
        return eventBus;
    }

    /**
     * 绑定失败，强制登出
     */
    public static void logoutOnBindFailure() {
        // Clearing hasUpdate first makes repeat calls no-ops until it is set again; false means no
        // dialog and no closing of activities.
        if (AppConfig.hasUpdate) {
            AppConfig.hasUpdate = false;
            logout(false);
        }
    }

    /**
     * 取消加载框显示状态
     */
    public static void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }

    }

    /**
     * @return 获取登录失败的提示语
     */
    public static String getLoginFailMessage() {

        // On the phone-login screen a pending JD login gets the SMS-code hint once, because the
        // flag is cleared; otherwise it gets plain failure text. On any other screen the hint is
        // always returned.
        if (AppApplication.getTopActivity() instanceof LoginByPhoneActivity) {
            if (JdLoginFragment.jdLoginPending) {
                JdLoginFragment.jdLoginPending = false;
                return "登录失败，请使用手机验证码登录";
            }
            return "登录失败";
        } else {
            return "登录失败，请使用手机验证码登录";
        }
    }

    public static void loginAsGuest(){
        postLoginEvent(LoginType.TOURIST,null);
    }

    public static boolean isLoggedIn() {
        // Written true by LOGIN handling and false by guest login; false when never written.
        return WebViewUtils.storage.decodeBool("__is_login__", false);
    }

    public static void refreshLogin() {

        // The refresh is sent with an empty pin.
        io.reactivex.Observable<UserData> userData = requestUserRefresh("");

        userData.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // An OK response is posted as LOGIN; a non-OK message or a stream error posts
                    // TOURIST, which falls back to guest, and toasts the reason.
                    ApiClient.runIfOkWith(data, () -> {
                        postLoginEvent(LoginType.LOGIN,data);
                        AppApplication.finishActivitiesUntilLogin();
                    }, msg -> {
                        postLoginEvent(LoginType.TOURIST,null);
                        ToastUtil.showToast(AppApplication.getTopActivity(), msg);
                    });
                }, cause -> {
                    postLoginEvent(LoginType.TOURIST,null);
                    ToastUtil.showToast(AppApplication.getTopActivity(), cause.getMessage());
                });
    }


    public static void guestLogin(VoidAction action) {
        requestGuestLogin(action);
    }

    /**
     * The request is form-encoded with crypto enabled. The loading dialog is dismissed when the
     * request finishes.
     */
    public static void requestGuestLogin(VoidAction action) {

        NetModel.RequestModel model = new NetModel.RequestModel()
                .url(AppConfig.IFIS_URL + "/uc/n/app/secret/tourist")
                .addParam("imei", AppConfig.DRIVE_ID)
                .options(new NetModel.Options().contentType(NetModel.ContentType.FORM).crypto(true));
        ApiClient.instance().<LoginResponseBean.GuestLogin>requestAs(model, LoginResponseBean.GuestLogin.class)
                .subscribeOn(Schedulers.io()).subscribe((LoginResponseBean.GuestLogin result)->{
                    ApiClient.runIfOkWith(result, ()->{
                        LoginResponseBean.UserData data = result.getData();

                        // The guest profile is stored like a user but __is_login__ is false, so
                        // isLoggedIn reports false while a user id is still kept.
                        data.setGuest(true);
                        WebViewUtils.storage.encode("__is_login__", false);
                        WebViewUtils.storage.encode("__user_id__", data.getUserId());
                        AppConfig.DEFAULT_USER_ID = data.getUserId();
                        WebViewUtils.storage.encode("user", JsonUtils.toJson(data));
                        JPushInterface.setAlias(AppApplication.appContext, TimeFormatUtil.generateId(),   AppConfig.DEFAULT_USER_ID);
                        // A null action is allowed; the action runs before the dialog is
                        // dismissed.
                        Optional.ofNullable(action).ifPresent(VoidAction::run);
                        dismissLoading();
                        // Only a quitting logout closes screens, and the flag is reset so a later
                        // guest login does not repeat it.
                        if (loggingOut) {
                            loggingOut = false;
                            AppApplication.finishActivitiesAboveRoot();
                        }

                    },(msg)->{
                        dismissLoading();
                        // Failure paths also reset loggingOut, so it cannot carry over to a later
                        // guest login.
                        loggingOut = false;
                        // An empty or null server message is replaced with a fixed prompt to
                        // restart the app.
                        ToastUtil.showToast(AppApplication.getTopActivity(), !StrUtils.isNotEmpty(msg) ? "信息获取失败,请关闭APP重新打开" : msg);
                    });
                }, cause -> {
                    dismissLoading();
                    loggingOut = false;
                    ToastUtil.showToast(AppApplication.getTopActivity(), !StrUtils.isNotEmpty(cause.getMessage()) ? "信息获取失败,请关闭APP重新打开" : cause.getMessage());
                });

    }

    /**
     * @param imei    京东 pin
     * @return 请求登录信息
     */
    public static io.reactivex.Observable<UserData> requestUserRefresh(String imei) {
        // The imei argument is sent as pin, and isGuest is always false.
        NetModel.RequestModel model = new NetModel.RequestModel()
                .url(AppConfig.IFIS_URL + "/customer/app/ims/refresh")
                .addParam("pin", imei)
                .addParam("dt",AppConfig.deviceId)
                .addParam("isGuest", false);

        return ApiClient.instance().<UserData>requestAs(model, UserData.class);
    }

    public static void postLoginEvent(LoginType type,UserData data) {
        // The event is queued before the message is sent, so the handler finds it; the message
        // code itself is never read.
        eventQueue.add(new LoginEvent(type,data));
        eventHandler.sendEmptyMessage(type.getCode());
    }

    /**
     * @param imei     京东 pin
     * @param model    请求实体
     * @param callback 回调信息
     */
    public static void requestAndRefresh(String imei, NetModel.RequestModel model, Consumer<Boolean> callback) {
        ApiClient.instance().requestMap(model)
                .flatMap((map)->{
                    // Only a success code chains into the user refresh; otherwise the stream
                    // errors with the screen-dependent failure text, which the error branch below
                    // toasts.
                    if (ApiClient.isSuccessCode(map)) {
                        return requestUserRefresh(imei);
                    }
                    return io.reactivex.Observable.error(new RuntimeException(getLoginFailMessage()));
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> ApiClient.runIfOkWith(data, () -> {
                    postLoginEvent(LoginType.LOGIN,data);
                    Optional.ofNullable(callback).ifPresent(consumer -> consumer.accept(true));
                }, msg -> {
                    postLoginEvent(LoginType.TOURIST,null);
                    // The server message is replaced by the screen-dependent failure text; the
                    // callback gets false in both failure branches.
                    ToastUtil.showToast(AppApplication.getTopActivity(), getLoginFailMessage());
                    Optional.ofNullable(callback).ifPresent(consumer -> consumer.accept(false));
                }), cause -> {
                    postLoginEvent(LoginType.TOURIST,null);
                    ToastUtil.showToast(AppApplication.getTopActivity(), cause.getMessage());
                    Optional.ofNullable(callback).ifPresent(consumer -> consumer.accept(false));
                });
    }

    public static void logout(boolean quit) {

        // Set before the guest login triggered below can finish and read it.
        LoginManager.loggingOut = quit;
        dismissLoading();
        if (LoginManager.loggingOut) {
            // Any earlier dialog was dismissed just above. This one is shown only when quitting
            // and stays open until the guest login finishes.
            loadingDialog = new LoadingDialog.Builder(AppApplication.getTopActivity()).create();
            loadingDialog.show();
        }

        // Clears credentials and the stored user; __is_login__ is set to false later by the guest
        // login.
        ApiClient.instance().clearAuthorization();
        WebViewUtils.storage.remove("__user_id__");
        WebViewUtils.storage.remove("user");

        //京东退出登录
        JdUserUtils.getLoginHelper().exitLogin();
        // The TOURIST event starts a guest login on the main thread; that login dismisses the
        // dialog and, when quitting, closes the activities above the root.
        postLoginEvent(LoginType.TOURIST,null);

    }

    /**
     * 启动 京东/手机号 登录 Activity
     * @param context       上下文
     */
    public static void startLogin(Context context) {
        // Opens JD login when the JD app is installed, otherwise phone login.
        if (JdBindHelper.isJdAppInstalled(context)) {
            LoginByJdActivity.Companion.start(context);
        } else {
            LoginByPhoneActivity.start(context);
        }
    }

}
