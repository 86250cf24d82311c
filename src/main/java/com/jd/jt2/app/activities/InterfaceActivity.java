/*
 * Receives external deep links and, for a third-party login link, passes the token on as a
 * broadcast inside the app. On each resume it reads the launching intent, hands links whose host
 * is "virtual" to handleUri, then finishes; it sets no layout. handleUri takes the token and
 * action from the "params" query value, which parseParams reads as JSON or as comma-separated
 * key=value pairs. It falls back to plain query parameters when that parsing throws.
 */
package com.jd.jt2.app.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.jd.jt2.AppApplication;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理 host 为 virtual 的外部唤起，第三方登录时广播 token
 */
public class InterfaceActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        handleIntent(this,getIntent());
        finish();
    }
    public void handleIntent(final Context context, Intent intent) {

        final Uri uri=intent.getData();
        // Ignores intents with no data or no action, and any link whose host is not "virtual".
        if(uri==null || TextUtils.isEmpty(intent.getAction()) || !"virtual".equals(uri.getHost())){
            return;
        }
        handleUri(uri);
    }

    public final void handleUri( Uri uri) {
        JSONObject param = null;
        String params = uri.getQueryParameter("params");
        try {
            // With no "params" query value, params is null and parseParams throws a
            // NullPointerException. The catch turns that into param = null, and the plain token
            // and action query parameters are used instead.
            param = parseParams(params);
            if(param==null ||param.length()<1){
                String query = uri.toString();
                // When the parsed result is empty, this rereads the raw text after "params=",
                // since getQueryParameter has already decoded it. Text that starts with a brace
                // followed by an encoded quote is URL-decoded before the second parse.
                String paramStr = query.substring(query.indexOf("params=")+7,query.length());
                if (paramStr.startsWith("{%22")) //如果传递的参数是URLEncoder编码过的
                    paramStr= URLDecoder.decode(paramStr,"utf-8");
                param = parseParams(paramStr);
            }
        } catch (Exception ignored) {
            param = null;
        }
        String token = "";
        String action = "";
        if (param != null) {
            token = param.optString("token");
            action = param.optString("action");
        }else {
            token = uri.getQueryParameter("token");
            action = uri.getQueryParameter("action");
        }
        // Only a non-empty token with the action thirdPartyLogin, compared ignoring case, sends
        // anything. A parsed but empty object yields empty strings here, so no broadcast is sent.
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(action) && action.equalsIgnoreCase("thirdPartyLogin")) {
            Context appContext = AppApplication.getAppContext();
            // setPackage limits delivery to receivers in this app's own package, and the token
            // travels in the thirdToken extra.
            Intent intent = new Intent("com.jd.jt2.jdloginreceiver");
            intent.setPackage(appContext.getPackageName());
            intent.putExtra("thirdToken",token);
            appContext.sendBroadcast(intent);
        }
    }

    /**
     * p must not be null, because startsWith is called outside any try. Text starting with a brace
     * is parsed as JSON, and invalid JSON yields an empty object.
     */
    public static JSONObject parseParams(String p) {
        JSONObject params = new JSONObject();
        if (p.startsWith("{")) {
            try {
                params = new JSONObject(p);
            } catch (JSONException ignored) {
            }
        } else {
            try {
                if (!TextUtils.isEmpty(p)) {
                    // Example: "action=thirdPartyLogin, token=abc" gives {action: thirdPartyLogin,
                    // token: abc}. Pieces without "=" are skipped, text after a second "=" in a
                    // pair is dropped, and a repeated key keeps its last value.
                    String[] kvs = p.trim().split(",");
                    for (String s : kvs) {
                        String[] kv = s.trim().split("=");
                        if (kv.length >= 2) {
                            try {
                                params.put(kv[0], kv[1]);
                            } catch (JSONException ignored) {
                            }
                        }
                    }
                }
            } catch (Exception ex) {
            }
        }
        return params;
    }

}
