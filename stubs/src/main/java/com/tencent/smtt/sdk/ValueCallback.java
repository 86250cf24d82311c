// Stand-in for the X5 (Tencent TBS) ValueCallback: the host WebView's ValueCallback.
package com.tencent.smtt.sdk;

/** Receives a value from the WebView, e.g. the chosen files. */
public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
