// Stand-in for the X5 (Tencent TBS) JsPromptResult: the answer to a page's prompt, handed on to the host WebView's.
package com.tencent.smtt.export.external.interfaces;

/** The answer to a prompt dialog of a page (the JS bridge answers its calls this way). */
public class JsPromptResult extends JsResult {

    private final android.webkit.JsPromptResult result;

    public JsPromptResult(android.webkit.JsPromptResult result) {
        super(result);
        this.result = result;
    }

    public void confirm(String value) {
        if (result != null) {
            result.confirm(value);
        }
    }
}
