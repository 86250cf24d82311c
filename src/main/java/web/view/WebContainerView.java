/*
 * FrameLayout that inflates a layout holding a WebView, configures it through WebViewUtils and
 * loads a fixed URL during construction. It listens, for the lifetime of the host activity, on the
 * event bus channel keyed by the WebView's toString(). CALLBACK_JS events are passed to the page
 * and CALL_RELOAD triggers a reload. When interceptTouch is set, drags inside the page stop
 * ancestors such as a scrolling list from taking the gesture.
 */
package web.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.jd.jt2.R;
import com.jd.jt2.lib.model.EventData;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.util2.WebViewHelper;
import app.util2.WebViewUtils;

/**
 * 可响应JS事件的WebView组件，自行处理JS事件
 */
@SuppressLint("ViewConstructor")
public class WebContainerView extends FrameLayout {

  public static final String TAG = WebContainerView.class.getSimpleName();
  public final Activity activity;
  public final Context context;
  public WebView webView;
  public final String url;
  public final boolean interceptTouch;

  public WebContainerView(
      @NonNull Activity activity,
      String url,
      boolean interceptTouch
  ) {
    super(activity);
    this.context = activity;
    this.activity = activity;
    this.url = url;
    this.interceptTouch = interceptTouch;
    // initWebView must run before bindTouchListener, which dereferences webView.
    initWebView();
    bindTouchListener();
  }

  @SuppressLint("ClickableViewAccessibility")
  public final void bindTouchListener() {
    webView.setOnTouchListener((view, event) -> {
      // Returning false leaves every event to the WebView. Only ACTION_MOVE asks parents not to
      // intercept, and the request covers the current gesture.
      if (event.getAction() == MotionEvent.ACTION_MOVE) {
        if (interceptTouch) {
          requestDisallowInterceptTouchEvent(true);
        }
      }
      return false;
    });
  }

  public final void initWebView() {
    LayoutInflater.from(context).inflate(R.layout.mine_web_view, this, true);
    webView = findViewById(R.id.web_view);
    // Observing comes after findViewById because the channel name is derived from webView. The
    // activity must also be a LifecycleOwner, or the cast throws ClassCastException.
    observeEvents();

    WebViewUtils.setupWebView(activity, webView);
    webView.loadUrl(url);
  }

  public final void observeEvents() {
    LiveEventBus.get(webView.toString(), EventData.class)
        .observe((LifecycleOwner) activity, event -> {
          switch (event.what) {
            case CALLBACK_JS:
              WebViewHelper.invokeJsCallback(webView, event);
              break;
            case CALL_RELOAD:
              WebViewUtils.notifyReload(webView);
              break;
            default:
              break;
          }
        });
  }

  public void releaseWebView() {
    if (webView != null) {
      WebViewUtils.notifyReload(webView);
    }
  }

  /** Moves this view into frame when it sits in another parent, as when a list rebinds it. */
  public void moveTo(ViewGroup frame) {
    if (getParent() != frame) {
      if (getParent() instanceof ViewGroup) {
        ((ViewGroup) getParent()).removeView(this);
      }
      frame.addView(this);
    }
  }

  public WebView getWebView() {
    return webView;
  }
}
