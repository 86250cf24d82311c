/*
 * Starts a third-party login, either by handing off to an installed app or by showing the auth
 * page in a LoginDialog. login asks isJdAppInstalled, which queries the package manager of the
 * context in AppContextHolder for jdPackageName. When that package is found, openJdApp sends a
 * VIEW intent to it carrying the URI from buildAppLinkUri; otherwise the dialog loads
 * buildAuthUrl's URL. Both routes embed the same auth URL built from AuthConfig's app id, which
 * AuthLogin.createInstance sets.
 */
package com.weltetia.auth.login;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.weltetia.auth.login.view.LoginDialog;
import com.weltetia.auth.login.util.AuthConfigLog;
import com.weltetia.auth.login.util.AuthLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class AppLoginLauncher {
    public final String jdPackageName = "com.weltetia.app.mall";

    private void openJdApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, buildAppLinkUri());
        intent.putExtra("thirdAppPackage", activity.getApplicationContext().getPackageName());
        // setPackage limits the intent to that one app; login calls this only after
        // isJdAppInstalled returned true.
        intent.setPackage(jdPackageName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    private String buildAuthUrl() {
        // Example: with login URL L and app id A, the result is
        // L?response_type=code&appid=A&show_title=1&client_type=android&redirect_uri= followed by
        // the fixed redirect URI, inserted without encoding.
        String content = String.format(
                "%1$s?response_type=code&appid=%2$s&show_title=%3$s&client_type=android&redirect_uri=%4$s",
                AuthConfigLog.getLoginUrl(), AuthConfig.getAppId(), "1", "jingdong.login.auth://virtual?action=thirdPartyLogin");

        AuthLogger.verbose(content);
        return content;
    }

    public void login(Activity activity) {
        if (isJdAppInstalled()) {
            openJdApp(activity);
        } else {
            LoginDialog jdAuthDialog = new LoginDialog(activity, buildAuthUrl());
            jdAuthDialog.show();
        }
    }

    public boolean isJdAppInstalled() {
        try {
            // getPackageInfo throws NameNotFoundException for a missing package, so a false result
            // comes from the catch.
            PackageInfo packageInfo = AppContextHolder.getContext().getPackageManager()
                    .getPackageInfo(jdPackageName, 0);
            return packageInfo != null;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }

    }

    private Uri buildAppLinkUri() {

        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.scheme("openApp.jdMobile");
        uriBuilder.authority("virtual");

        // The whole object is serialized into one "params" query parameter, which Uri.Builder
        // percent-encodes along with the nested auth URL. authlogin_returnurl is the app id
        // followed by ://JDOAuthCancelLogin. If a put fails, the exception is printed and the
        // partly filled object is still sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("category", "jump");
            jsonObject.put("des", "ThirdPartyLogin");
            jsonObject.put("action", "to");
            jsonObject.put("url", buildAuthUrl());
            jsonObject.put("needlogin", "1");
            jsonObject.put("authlogin_returnurl", new StringBuffer(AuthConfig.getAppId())
                    .append("://JDOAuthCancelLogin"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        uriBuilder.appendQueryParameter("params", jsonObject.toString());
        AuthLogger.log(uriBuilder.toString());
        return uriBuilder.build();
    }
}
