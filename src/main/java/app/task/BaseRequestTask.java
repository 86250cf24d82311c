/*
 * Base for a network request task: subclasses supply the parser class, endpoint, request type,
 * https rule, request body and exec, while this class builds the URL, parses the response with
 * Gson and routes the results. getUrl prefers a full-URL override; otherwise it joins a scheme, a
 * chosen host or that host's HTTP-DNS IP, and the endpoint type. onCommonExecute is the single
 * completion path: it clears the listener's busy state, restores the placeholder on success and
 * calls onExecSuccess or onExecError. progressMap is shared by all tasks and keyed by the simple
 * class name of each task's context.
 */
package app.task;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.ralrarix.stock.network.httpgps.bean.BaseBean;

import app.res.ResourceIds;
import app.common.util.StringUtils;
import app.common.util.AppStatus;
import app.res.config.AppConfig;
import app.dialog.common.StatePlaceholder;
import app.net.callback.StatusListener;
import app.net.config.ServerHosts;
import app.net.dns.HttpDnsManager;
import app.net.request2.UploadFile;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseRequestTask<T> {
    /**
     * 是否显示进度条
     */
    public boolean isShowProgress;
    /**
     * 错误提示的统一处理
     */
    public boolean isShowErrorMessage = false;
    /**
     * Held weakly so the task does not keep its context alive; once the context is cleared, error
     * titles fall back to an empty string.
     */
    public WeakReference<Context> weakTaskContext;
    public StatePlaceholder emptyView;
    public StatusListener execStateListener;
    public boolean isTaskLoadMore;
    public String simpleClassName;
    /**
     * Synchronized for access from several threads; init adds a zero entry for a context class
     * only when none exists, so an existing value is kept.
     */
    public static Map<String, Integer> progressMap = Collections.synchronizedMap(new LinkedHashMap<String, Integer>());

    public BaseRequestTask(Context context) {
        // Defaults to showing both progress and error messages.
        init(context, true, true);
    }

    public BaseRequestTask(Context context, boolean isShowProgress, boolean isShowErrorMessage) {
        init(context, isShowProgress, isShowErrorMessage);
    }

    public BaseRequestTask(Context context, boolean isShowProgress) {
        init(context, isShowProgress, true);
    }

    /**
     * 获取解析类
     */
    public abstract Class<T> getParserClass();

    /**
     * 获取当前接口
     */
    public abstract String getServerUrl();

    /**
     * 获取全url
     */
    public String getFullServerUrl() {
        return "";
    }

    /**
     * 获取接口类型
     */
    public abstract String getRequestType();

    /**
     * 请求头
     */
    public Map<String, String> getRequestHeaders() {
        // Each call returns a fresh empty map; subclasses override it to add headers.
        return new HashMap<>(16);
    }

    /**
     * 上传文件
     */
    public Map<String, UploadFile> getUploadFileMap() {
        return new HashMap<>(16);
    }

    /**
     * 是否强制使用https
     */
    public abstract boolean isForceHttps();

    /**
     * 拼接http/https
     */
    public String getUrl(String type) {
        // A non-blank full URL bypasses all scheme and host logic.
        if (!StringUtils.isBlank(getFullServerUrl())) {
            return getFullServerUrl();
        }

        StringBuilder urlString = new StringBuilder();
        if (AppConfig.enableBeta || isForceHttps()) {
            urlString.append("https://");
        } else {
            urlString.append("http://");
        }

        String currentHost;
        // With enableCache off, the test host is always used. With it on, the first configured
        // host is used and goes into the URL by name unless it equals the test host.
        if (AppConfig.enableCache) {
            currentHost = ServerHosts.getHostByIndex(0);
        } else {
            currentHost = ServerHosts.gpsHostTest;
        }
        if (AppConfig.enableCache && !ServerHosts.gpsHostTest.equals(currentHost)) {
            urlString.append(currentHost).append("/").append(type);
        } else {
            final String dnsIp = HttpDnsManager.getInstance().getIpByHost(currentHost);
            urlString.append(!StringUtils.isBlank(dnsIp) ? dnsIp : currentHost)
                    .append("/").append(type);
        }
        return urlString.toString();
    }

    public abstract Object getRequest();

    public boolean isSaveCache() {
        return false;
    }

    public String getCacheRemarkName() {
        return "";
    }

    public int getCacheType() {
        return 0;
    }

    public long getRefreshInterval() {
        return 0;
    }

    /**
     * 请求
     */
    public abstract void exec(boolean isForceRefresh);

    /**
     * 停掉请求
     */
    public boolean execCancel(boolean mayInterruptIfRunning) {
        // The default does nothing and reports true.
        return true;
    }

    public void onCommonExecute(boolean isSucess, T t, String stCode, String publicMessage) {
        if (execStateListener != null) {
            // The listener is told the task is no longer running before any other handling.
            execStateListener.onStatusChanged(false);
        }
        if (isSucess) {
            if (emptyView != null) {
                emptyView.restoreOriginalView();
            }
        }
        // With caching on and cache type 2, both result callbacks are skipped after the status and
        // placeholder updates.
        if (isSaveCache() && getCacheType() == 2) {
            return;
        }
        if (isSucess) {
            onExecSuccess(t);
        } else {
            if (weakTaskContext.get() != null) {
                String title = weakTaskContext.get().getResources().getString(ResourceIds.common_dialog_confirm);
                // A BaseBean response replaces the default confirm-string title with its own
                // title, even when that title is null.
                if (t instanceof BaseBean) {
                    title = ((BaseBean) t).title;
                }
                onExecError(title, stCode, publicMessage);
            } else {
                onExecError("", stCode, publicMessage);
            }
        }
    }

    /**
     * 解析返回数据，失败时返回null
     */
    public T parser(String recString) {
        T entity = null;
        Class<T> parserClass = getParserClass();
        if (parserClass != null && !StringUtils.isBlank(recString)) {
            try {
                // A String parser class returns the raw text unchanged; a null class, blank text
                // or a Gson failure all give null.
                if ("java.lang.String".equals(parserClass.getName())) {
                    entity = (T) recString;
                } else {
                    entity = new Gson().fromJson(recString, parserClass);
                }
            } catch (Exception e) {
                if (AppConfig.enableCache) {
                    e.printStackTrace();
                }
            }
        }
        return entity;
    }

    /**
     * 成功时的回调
     */
    public void onExecSuccess(T t) {
    }

    /**
     * 失败的回调
     */
    public abstract void onExecError(String title, String stCode, String publicMessage);

    /**
     * 初始化
     */
    public void init(Context context, boolean isShowProgress, boolean isShowErrorMessage) {
        // The reference is stored even for a dead context, but then the flags keep their defaults
        // (no progress, no error messages) and simpleClassName stays null.
        weakTaskContext = new WeakReference<Context>(context);
        if (!AppStatus.isContextAlive(context)) {
            return;
        }
        // Progress is shown only for Activity contexts.
        this.isShowProgress = isShowProgress && (context instanceof Activity);
        this.isShowErrorMessage = isShowErrorMessage;
        simpleClassName = context.getClass().getSimpleName();
        if (progressMap.get(simpleClassName) == null) {
            progressMap.put(simpleClassName, 0);
        }
    }

    public boolean isProgressUniformControl() {
        return true;
    }

    public void setEmptyView(StatePlaceholder mEmptyView) {
        // Defaults to not loading more.
        this.setEmptyView(mEmptyView, false);
    }

    public void setOnTaskExecStateListener(StatusListener stateListener) {
        this.execStateListener = stateListener;
    }

    public void setEmptyView(StatePlaceholder mEmptyView, boolean isTaskLoadMore) {
        this.emptyView = mEmptyView;
        this.isTaskLoadMore = isTaskLoadMore;
    }
}
