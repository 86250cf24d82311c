package com.weltetia.auth.login.view;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;

/**
 * Full-screen dialog that holds the auth page when the JD app is not installed.
 */
public class LoginDialog extends Dialog {

    public LoginWebView webView;

    public LoginDialog(Context context, String url) {
        super(context, android.R.style.Theme_Light_NoTitleBar);
        webView = new LoginWebView(context, url, this);
        setContentView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
