/*
 * Base for the app's HTTP requests: a subclass names the endpoint, method and request string, and
 * exec turns these into an ApiRequest run on the RxJava io scheduler. The raw response goes
 * through the subclass parser. A BaseBean result also refreshes the stored trade status from its
 * systime before onCommonExecute is told whether the call succeeded. Parse exceptions, empty
 * parses and network errors all end in onExecError, which fans out to three onExecFault hooks that
 * subclasses may override.
 */
package app.http.request;

import android.content.Context;
import android.text.TextUtils;

import app.cache.StockLocalSettings;
import app.common.util.AppStatus;
import app.common.util.StringUtils;
import app.net.request.ApiRequest;
import app.net.service.HttpTask;
import app.task.BaseRequestTask;
import com.jd.jr.stock.frame.utils.LogUtils;
import com.ralrarix.stock.network.httpgps.bean.BaseBean;
import net.callback.HttpCallback;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public abstract class ParsedRequest<T> extends BaseRequestTask<T> {

    public ParsedRequest(Context context) {
        super(context);
    }

    public ParsedRequest(Context context, boolean isShowProgress) {
        super(context, isShowProgress);
    }

    public ParsedRequest(Context context, boolean isShowProgress, boolean isShowErrorMessage) {
        super(context, isShowProgress, isShowErrorMessage);
    }

    /**
     * 获取自定义参数
     */
    private Object getCustomParams(String requestType) {
        // For GET, a request string like "a=1&b=2" becomes {a=1, b=2}. Segments without '=', such
        // as the empty one before a leading '&', are dropped. "k=" gives k an empty value, and a
        // repeated key keeps its last value. A null or empty request yields an empty map.
        if ("GET".equals(requestType)) {
            Map<String, String> params = new HashMap<>(16);
            if (!TextUtils.isEmpty((String) getRequest())) {
                String[] map = ((String) getRequest()).split("&");
                for (int i = 0; i < map.length; i++) {
                    String key = map[i];
                    if (!TextUtils.isEmpty(key) && key.contains("=")) {
                        int idx = key.indexOf("=");
                        if (key.length() > idx) {
                            params.put(key.substring(0, idx), key.substring(idx + 1));
                        } else {
                            params.put(key.substring(0, idx), "");
                        }
                    }
                }
            }

            return params;
        } else if ("POST".equals(requestType)) {
            // POST and POST-BYTES send the subclass's request object as is. POST-MULTIPART uses
            // getUploadFileMap, and any other method sends an empty map.
            return getRequest();
        } else if ("POST-MULTIPART".equals(requestType)) {
            return getUploadFileMap();
        } else if ("POST-BYTES".equals(requestType)) {
            return getRequest();
        } else {
            return new HashMap<>();
        }
    }

    public void exec() {
        exec(false);
    }

    @Override
    public void exec(boolean isTaskLoadMore) {
        // Nothing is sent, and no callback runs, once the context held weakly by the task is no
        // longer alive.
        if (!AppStatus.isContextAlive(weakTaskContext.get())) {
            return;
        }
        // A non-blank full URL takes precedence over the relative server URL.
        String serviceUrl = StringUtils.isBlank(getFullServerUrl()) ? getServerUrl() : getFullServerUrl();

        // GET and POST get retry mode -1; every other method gets 0.
        int retryNumber = !getRequestType().equals("GET") && !getRequestType().equals("POST") ? 0 : -1;

        ApiRequest<HttpTask> apiRequest = new ApiRequest<>();
        apiRequest.setRetryMode(retryNumber);
        apiRequest.setParams(getRequestType(), getCustomParams(getRequestType()), getRequestHeaders());
        apiRequest.load(weakTaskContext.get(), HttpTask.class, true, 0);
        apiRequest.setLoadingMessage(isSaveCache(), getCacheRemarkName());
        apiRequest.setLoadingCustom(getCacheType());
        apiRequest.setLoadingCancelable(isShowProgress);
        apiRequest.setLoadingTouchable(isShowErrorMessage);
        apiRequest.execute(new HttpCallback<String>() {
            @Override
            public void onSuccess(String value) {
                try {
                    // An exception from the parser or from onCommonExecute is logged in debug
                    // builds and then reported through onExecError.
                    T t = parser(value);
                    // A null parse counts as failure with code -1. A non-BaseBean result counts as
                    // success with an empty message and code. For a BaseBean, code "1" or the
                    // success flag marks success.
                    if (t != null) {
                        if (t instanceof BaseBean) {
                            BaseBean bean = ((BaseBean) t);
                            StockLocalSettings.refreshTradeStatus(weakTaskContext.get(), bean.systime);
                            onCommonExecute("1".equals(bean.code) || bean.success, t, bean.msg, bean.code);
                        } else {
                            onCommonExecute(true, t, "", "");
                        }
                    } else {
                        onCommonExecute(false, null, "数据请求失败，请稍后再试", "-1");
                    }
                } catch (Exception e) {
                    if (LogUtils.DEBUG) {
                        LogUtils.d("JHttpManager", e.toString());
                    }
                    onExecError("", "数据请求失败，请稍后再试", "-1");
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // Network errors pass the transport error code on with a fixed message, then tell
                // the listener the call is no longer running. onComplete does the same for
                // finished calls.
                onExecError("", "数据请求失败，请稍后再试", "" + errorCode);
                if (execStateListener != null) {
                    execStateListener.onStatusChanged(false);
                }
            }

            @Override public void onComplete() {
                if (execStateListener != null) {
                    execStateListener.onStatusChanged(false);
                }
            }
        }, ((HttpTask) apiRequest.getResult()).request(serviceUrl).subscribeOn(io.reactivex.schedulers.Schedulers.io()));
    }

    @Override
    public void init(Context context, boolean isShowProgress, boolean isShowErrorMessage) {
        super.init(context, isShowProgress, isShowErrorMessage);
        if (weakTaskContext.get() == null) {
        }
    }

    /**
     * 网络数据请求失败
     */
    @Override
    public void onExecError(String tipLong, String tipError, String requestCode) {
        // The empty view switches to its error state only when error display is on, the call is
        // not a load-more and a view is attached.
        if (isShowErrorMessage && !isTaskLoadMore && emptyView != null) {
            emptyView.showErrorDefault();
        }

        // For code 50001 the hooks receive an empty message.
        if ("50001".equals(requestCode)) {
            tipError = "";
        }

        // All three overloads run in this order, so a subclass overrides whichever signature it
        // needs.
        onExecFault(tipError);
        onExecFault(requestCode, tipError);
        onExecFault(requestCode, tipLong, tipError);
    }

    /**
     * 当出现错误码时回调
     *
     */
    public void onExecFault(String tipError) {

    }

    /**
     * 当出现错误码时回调
     *
     */
    public void onExecFault(String requestCode, String tipError) {

    }

    /**
     * 当出现错误码时回调
     *
     */
    public void onExecFault(String requestCode, String tipLong, String tipError) {

    }
}
