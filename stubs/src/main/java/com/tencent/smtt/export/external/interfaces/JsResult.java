// Stand-in for the X5 (Tencent TBS) JsResult: the answer to a page's script dialog, handed on to the host WebView's.
package com.tencent.smtt.export.external.interfaces;

/** The answer to an alert or confirm dialog of a page. */
public class JsResult {

    private final android.webkit.JsResult result;

    public JsResult(android.webkit.JsResult result) {
        this.result = result;
    }

    public void confirm() {
        if (result != null) {
            result.confirm();
        }
    }

    public void cancel() {
        if (result != null) {
            result.cancel();
        }
    }
}
