package h.g.a.b.b.webview;

import android.graphics.Bitmap;

import com.tencent.smtt.sdk.WebView;

/**
 * Told by BaseWebFragment when its web view starts loading a page, so the host activity can
 * reset its title bar.
 */
public interface WebPageListener {

    void onPageStarted(WebView view, String url, Bitmap favicon);
}
