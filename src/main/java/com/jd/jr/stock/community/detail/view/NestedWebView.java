package com.jd.jr.stock.community.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.jd.jr.stock.core.webview.CustomWebView;

/**
 * The article's web view inside the detail page's scrolling container. It does not scroll by
 * itself: the page's script reports the document height, and the view takes that height so the
 * container scrolls the article and the comments below it as one.
 */
public class NestedWebView extends CustomWebView {

    /** The height the page's script reported, in px; 0 until it has. */
    public int contentHeight = 0;

    public NestedWebView(Context context) {
        super(context);
    }

    public NestedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Sets the view's height to the document height (px) the page's script reported. A zero or
     * negative height is ignored.
     */
    public void setJsCallWebViewContentHeight(int heightPx) {
        if (heightPx <= 0) {
            return;
        }
        contentHeight = heightPx;
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx);
        } else {
            params.height = heightPx;
        }
        setLayoutParams(params);
    }
}
