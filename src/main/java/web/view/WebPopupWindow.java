/*
 * Full-screen, transparent, non-focusable popup that hosts a WebView loading a given URL and is
 * shown centred over the activity's decor view. The constructor builds the popup and finds the
 * WebView, registers itself as dismiss listener, then subscribes to the event bus channel keyed by
 * the WebView's toString() and loads the page. On dismiss it sets the dismissed flag, unsubscribes
 * and destroys the WebView.
 */
package web.view;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.jd.jt2.R;
import com.jd.jt2.lib.model.EventData;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.jeremyliao.liveeventbus.core.Observable;

import web.model.JsAction;
import app.util2.WebViewHelper;
import app.util2.WebViewUtils;
import app.listener.ActionListener;

import java.lang.ref.WeakReference;

public class WebPopupWindow extends PopupWindow implements PopupWindow.OnDismissListener {

  public static final String TAG = WebPopupWindow.class.getSimpleName();

  public final Activity activity;
  public View contentView;
  public WebView webView;
  public final String url;
  public boolean dismissed = false;
  private Observer<EventData> eventObserver;
  private Observable<EventData> events;

  public WebPopupWindow(Context activity, String url) {
    super(activity);
    new ActionListener() {
      @Override
      public void onAction() {
        if (webView == null) {
          return;
        }
        webView.setVisibility(View.VISIBLE);
      }
    };
    // The context must be an Activity, or this cast throws. The window, the inflater and the
    // lifecycle used for observing all come from it.
    this.activity = (Activity) new WeakReference<>(activity).get();
    this.url = url;
    // initPopup must run first because it sets webView, which initWebView and observeEvents both
    // use.
    this.initPopup();
    this.bindDismissListener();
    this.initWebView();
  }

  public final void initWebView() {
    observeEvents();
    WebViewUtils.setupWebView(activity, webView);
    // Zeroing the background alpha lets the transparent popup show through behind the page.
    webView.getBackground().setAlpha(0);
    webView.setVisibility(View.VISIBLE);
    webView.loadUrl(url);
  }

  public final void bindDismissListener() {
    setOnDismissListener(this);
  }

  public final void initPopup() {
    setHeight(ActionBar.LayoutParams.MATCH_PARENT);
    setWidth(ActionBar.LayoutParams.MATCH_PARENT);
    setOutsideTouchable(false);
    setFocusable(false);
    setClippingEnabled(false);
    setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

    LayoutInflater inflater = (LayoutInflater) activity
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Inflating with a null root ignores the layout root's own params, so the popup's MATCH_PARENT
    // size governs instead.
    contentView = inflater.inflate(R.layout.pop_webview, null, false);
    setContentView(contentView);

    webView = contentView.findViewById(R.id.webview);
  }

  public final void observeEvents() {
    // events and eventObserver are kept so that onDismiss can remove exactly this observer.
    events = LiveEventBus.get(webView.toString(), EventData.class);
    events.observe((LifecycleOwner) activity, eventObserver = event -> {
          JsAction what = event.what;
          if (what == JsAction.CALLBACK_JS) {
            // The observer is removed in onDismiss, and this flag keeps events away from a
            // WebView already destroyed there.
            if (!dismissed) {
              WebViewHelper.invokeJsCallback(webView, event);
            }
          } else if (what == JsAction.CALL_RELOAD && !dismissed) {
            WebViewUtils.notifyReload(webView);
          }
        });
  }

  public void show() {
    // The popup is centred with zero offsets. With MATCH_PARENT size and clipping off, it covers
    // the whole window and can extend past its normal bounds.
    showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
  }

  @Override
  public void onDismiss() {
    dismissed = true;
    events.removeObserver(eventObserver);
    WebViewUtils.destroyWebView(webView);
  }

  public void dismissPopup() {
    dismiss();
  }
}
