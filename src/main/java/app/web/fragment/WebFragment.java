/*
 * Hosts a WebView page in a fragment, loading url once the activity exists and passing lifecycle
 * and visibility changes to page scripts through WebViewUtils. Events posted on LiveEventBus under
 * the WebView's toString key enable zoom, run JS callbacks or reload the page. visible,
 * newActivity and shareData carry state between callbacks: visibility comes from setVisible or
 * onHiddenChanged, the first onResume sends nothing, and a share result stored by handleShareData
 * is shown as a toast on the next resume. Instances come from builder().setUrl(...).build(), and
 * url survives recreation under the key "FragmentWeb".
 */
package app.web.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.jt2.R;
import com.jd.jt2.lib.model.CallBack;
import com.jd.jt2.lib.model.EventData;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.util2.JsonUtils;
import app.util2.StrUtils;
import app.util2.ToastUtil;
import app.util2.WebViewHelper;
import app.util2.WebViewUtils;
import web.model.JsAction;

import java.util.Map;
import java.util.Optional;

public class WebFragment extends PageTrackFragment {
    public WebView webView;
    public String url;
    public View rootView;

    /**
     * 页面是否可见
     */
    public boolean visible;

    /**
     * 是否创建了新的 activity
     */
    public boolean newActivity = true;

    /**
     * 分享数据
     */
    public String shareData = "";

    @Override
    public String getPageName() {
        // Drops the first 27 characters of url, so url must be non-null and at least that long or
        // substring throws; a 30-character url yields its last 3 characters.
        return url.substring(27);
    }

    public final void observeEvents() {
        // Posters must use this exact WebView's toString as the key. Observing with the view
        // lifecycle owner stops delivery once the view is destroyed, and webView has to be
        // assigned first, as onActivityCreated does.
        LiveEventBus.get(webView.toString(), EventData.class).observe(getViewLifecycleOwner(), eventData -> {
            switch (eventData.what) {
                case ALLOW_ROOM:
                    // 允许字体缩放
                    WebViewHelper.enableZoom(webView);
                    break;
                case CALLBACK_JS:
                    WebViewHelper.invokeJsCallback(webView, eventData);
                    break;
                case CALL_RELOAD:
                    WebViewUtils.notifyReload(webView);
                    break;
                default:
                    break;
            }
        });
    }

    public void refreshToTop() {
        Log.d(TAG, "toTopAndRefresh, name = " + this.url);
        // 通知页面刷新
        if (webView != null) {
            WebViewUtils.notifyReload(webView);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            // A restored url replaces the one set by the builder, matching the value
            // onSaveInstanceState writes.
            this.url = savedInstanceState.getString("FragmentWeb");
            Log.d(TAG, "onActivityCreated, url = " + this.url);
        }
        // The WebView is looked up and loaded only when an activity is attached; an empty url gets
        // a configured WebView but no page load.
        Optional.ofNullable(getActivity()).ifPresent(activity -> {
            webView = (WebView) rootView.findViewById(R.id.web_view);
            // 设置 WebView 属性，加载数据
            WebViewUtils.setupWebView(activity, webView);
            if (StrUtils.isNotEmpty(url)) {
                webView.loadUrl(url);
            }
        });
        observeEvents();
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is kept so onActivityCreated can find R.id.web_view in it, which means it must
        // be set before that callback.
        rootView = inflater.inflate(R.layout.fragment, container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // The field takes whatever destroyWebView returns, so later null checks such as in callJs
        // and refreshToTop see the helper's result.
        webView = WebViewUtils.destroyWebView(webView);
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d(TAG, "onHiddenChanged, hidden = " + hidden);
        visible = !hidden;
        if (visible) {
            WebViewUtils.notifyStart(webView);
        }
    }

    @Override
    public void onPause() {
        WebViewUtils.notifyPause(webView);
        super.onPause();
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume, newActivity = " + newActivity + "," + visible);
        // newActivity starts true, so the first resume after creation sends nothing. Later resumes
        // while visible, such as returning from another activity, notify the page.
        if (newActivity) {
            newActivity = false;
            // 什么都不做
        } else if (visible){
            // 不是新打开的 Activity，而且可见，则传递信息给 JS
            WebViewUtils.notifyStart(webView);
        }
        // 分享调用系统组件，回来后提示
        Log.d(TAG, "onResume, shareData = " + shareData);
        // The message is shown once and then cleared, so the next resume does not repeat it.
        if (!StrUtils.isEmpty(shareData)){
            ToastUtil.showToast(getActivity(), shareData);
            shareData = "";
        }
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("FragmentWeb", url);
    }

    public void setVisible(boolean visible) {
        // Reached from PageTrackFragment.setUserVisibleHint; hiding only updates the flag, while
        // showing also notifies the page.
        this.visible = visible;
        if (visible) {
            WebViewUtils.notifyStart(this.webView);
        }
    }

    public void callJs(String callbackId, String result) {
        // Without a WebView the result is silently dropped.
        if (null == webView) {
            return;
        }
        // Wraps result as a success callback for callbackId and calls the page directly instead of
        // posting to the event bus.
        EventData data = EventData.instance(JsAction.CALLBACK_JS, CallBack.Builder.init(callbackId).success(result));
        WebViewHelper.invokeJsCallback(webView, data);
    }

    /**
     * 处理分享回调
     */
    public void handleShareData(EventData eventData) {
        // eventData.data must be a CallBack; its data string is JSON, and the following lines keep
        // only its "data" entry.
        Optional.of(eventData).map(e -> (CallBack) e.data).ifPresent(data -> {
            this.shareData = data.data;
        });
        Log.d(TAG, "shareData = " + shareData);
        Map<String, String> dataMap = (Map<String, String>) JsonUtils.fromJson(shareData, JsonUtils.mapStringType);
        this.shareData = dataMap.get("data");
        Log.d(TAG, "shareData, finalData = " + shareData);

        // Any value other than the not-installed message becomes the share_back string resource.
        // For example "ok" is shown as the share_back text, while the not-installed message is
        // kept as it is; onResume then shows it as a toast.
        if (!"未安装微信客户端".equals(shareData)){
            this.shareData = getResources().getString(R.string.share_back);
        }
        Log.d(TAG, "callShareJS, shareData = " + shareData);
        // The original eventData is passed to the page whatever message is stored.
        WebViewHelper.invokeJsCallback(webView, eventData);
    }

    /**
     * 创建 Fragment 实例的 Builder 类
     */
    public static class WebFragmentBuilder {
        /**
         * setUrl writes straight into this one fragment, and build returns that same instance each
         * time it is called.
         */
        public final WebFragment fragment;

        public WebFragmentBuilder() {
            this.fragment = new WebFragment();
        }

        public WebFragmentBuilder setUrl(String url) {
            this.fragment.url = url;
            return this;
        }

        public WebFragment build() {
            return this.fragment;
        }
    }

    public static WebFragmentBuilder builder() {
        return new WebFragmentBuilder();
    }
}
