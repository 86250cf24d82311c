/*
 * Groups login-flow helpers in the singleton INSTANCE: opening web pages, starting the app-to-app
 * login, sending a failed login to a verification page, tag-based navigation and building the
 * find-password page. The static jumpFlag is shared state: openWebUrl sets it whenever it starts
 * WebViewActivity, and consumeJumpFlag reads and clears it, so a caller can tell once that a web
 * jump happened. The two failure handlers differ only in routing: handleSafeCheckFailure opens the
 * URL directly, while handleFengkongFailure sends it through dispatchLoginTag.
 */
package app.login2;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.jd.jt2.R;
import com.jd.jt2.app.activities.JdThirdLoginActivity;
import com.jd.jt2.app.activities.LoginByPasswordActivity;
import com.jd.jt2.app.vu.webview.FindPWDWebActivity;
import com.jd.jt2.app.activities.WebViewActivity;

import app.login3.JdBindHelper;
import app.login3.JdUserUtils;
import app.util2.StrUtils;
import app.util2.ToastUtil;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import java.util.Arrays;

import jd.wjlogin_sdk.common.lite.WJLoginLite;
import jd.wjlogin_sdk.model.FailResult;
import jd.wjlogin_sdk.model.JumpResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LoginHelper {

    public static boolean jumpFlag = false;

    public static final LoginHelper INSTANCE = new LoginHelper();

    /**
     * Read-once: after a single openWebUrl the first call returns true, and later calls return
     * false until the next jump.
     */
    public final boolean consumeJumpFlag() {
        if (jumpFlag) {
            jumpFlag = false;
            return true;
        }
        return false;
    }

    /**
     * A null activity returns before the flag is set, so no jump is recorded.
     */
    public final void openWebUrl(@Nullable Activity context, @NotNull String url) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        if (context == null) {
            return;
        }
        jumpFlag = true;
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * When the login provider reports the API unsupported, only a toast appears; otherwise a
     * loading indicator is shown before JdThirdLoginActivity starts.
     */
    public final void startMallAppLogin(@NotNull Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        WJLoginLite loginProvider = JdUserUtils.getLoginHelper();
        Intrinsics.checkExpressionValueIsNotNull(loginProvider, "JdUserUtils.getWJLoginHelper()");
        if (!loginProvider.isJDAppSupportAPI()) {
            ToastUtil.showToast(activity, activity.getString(R.string.jd_mall_app_failed));
        } else {
            JdBindHelper.showLoading(activity);
            JdThirdLoginActivity.Companion.start(activity);
        }
    }

    /**
     * Needs both a jump URL and a token; if either is empty the failure message is shown as a
     * toast instead. The Intrinsics checks throw if the result holds a null jump result, URL or
     * token.
     */
    public final void handleSafeCheckFailure(@NotNull FailResult failResult, @NotNull Activity context) {
        Intrinsics.checkParameterIsNotNull(failResult, "failResult");
        Intrinsics.checkParameterIsNotNull(context, "context");
        if (isJumpResultEmpty(failResult)) {
            ToastUtil.showToast(context, failResult.getMessage());
            return;
        }
        JumpResult jumpResult = failResult.getJumpResult();
        Intrinsics.checkExpressionValueIsNotNull(jumpResult, "failResult.jumpResult");
        String url = jumpResult.getUrl();
        Intrinsics.checkExpressionValueIsNotNull((Object) url, "failResult.jumpResult.url");
        JumpResult jumpResult2 = failResult.getJumpResult();
        Intrinsics.checkExpressionValueIsNotNull(jumpResult2, "failResult.jumpResult");
        String token = jumpResult2.getToken();
        Intrinsics.checkExpressionValueIsNotNull((Object) token, "failResult.jumpResult.token");
        String fullBindUrl = buildSafeCheckUrl(url, token);
        if (fullBindUrl == null) {
            fullBindUrl = "";
        }
        String logMessage = "sendMsgWithoutDialog, fullBindUrl = " + fullBindUrl;
        if (StrUtils.isNotEmpty(fullBindUrl)) {
            openWebUrl(context, fullBindUrl);
        }
    }

    public final void dispatchLoginTag(@NotNull String tag, @NotNull String url, @NotNull Activity context) {
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        Intrinsics.checkParameterIsNotNull(url, "url");
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Matches on hashCode first and then confirms with equals, so a colliding tag cannot take
        // the wrong branch; "toLogin" opens the password login, "upgrade" and "fengkong" open the
        // URL, and any other tag does nothing.
        int hashCode = tag.hashCode();
        if (hashCode != -1172322898) {
            if (hashCode != -231171556) {
                if (hashCode == 69213397 && tag.equals("fengkong")) {
                    openWebUrl(context, url);
                }
            } else if (tag.equals("upgrade")) {
                openWebUrl(context, url);
            }
        } else if (tag.equals("toLogin")) {
            LoginByPasswordActivity.start(context);
        }
    }

    /**
     * Returns false only when both URL and token are non-empty; an empty URL short-circuits before
     * the token is read.
     */
    public final boolean isJumpResultEmpty(FailResult failResult) {
        JumpResult jumpResult = failResult.getJumpResult();
        Intrinsics.checkExpressionValueIsNotNull(jumpResult, "failResult.jumpResult");
        if (!StrUtils.isEmpty(jumpResult.getUrl())) {
            JumpResult jumpResult2 = failResult.getJumpResult();
            Intrinsics.checkExpressionValueIsNotNull(jumpResult2, "failResult.jumpResult");
            if (!StrUtils.isEmpty(jumpResult2.getToken())) {
                return false;
            }
        }
        return true;
    }

    public final void handleFengkongFailure(@NotNull FailResult failResult, @NotNull Activity context) {
        Intrinsics.checkParameterIsNotNull(failResult, "failResult");
        Intrinsics.checkParameterIsNotNull(context, "context");
        if (isJumpResultEmpty(failResult)) {
            ToastUtil.showToast(context, failResult.getMessage());
            return;
        }
        JumpResult jumpResult = failResult.getJumpResult();
        Intrinsics.checkExpressionValueIsNotNull(jumpResult, "failResult.jumpResult");
        String url = jumpResult.getUrl();
        Intrinsics.checkExpressionValueIsNotNull((Object) url, "failResult.jumpResult.url");
        JumpResult jumpResult2 = failResult.getJumpResult();
        Intrinsics.checkExpressionValueIsNotNull(jumpResult2, "failResult.jumpResult");
        String token = jumpResult2.getToken();
        Intrinsics.checkExpressionValueIsNotNull((Object) token, "failResult.jumpResult.token");
        String fullBindUrl = buildSafeCheckUrl(url, token);
        if (fullBindUrl == null) {
            fullBindUrl = "";
        }
        if (StrUtils.isNotEmpty(fullBindUrl)) {
            // dispatchLoginTag with "fengkong" ends in openWebUrl with this URL.
            dispatchLoginTag("fengkong", fullBindUrl, context);
        }
    }

    public final String buildSafeCheckUrl(String url, String token) {
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        // Example: url "u" and token "t" give "u?appid=1420&token=t&returnurl=" followed by the
        // fixed return address. String.format never returns null, so the callers' null checks
        // never change the result.
        String fullUrl = String.format("%1$s?appid=%2$s&token=%3$s&returnurl=jdlogin.safecheck.jdmobile://communication",
                Arrays.copyOf(new Object[]{url, (short) 1420, token}, 3));
        Intrinsics.checkExpressionValueIsNotNull((Object) fullUrl, "java.lang.String.format(format, *args)");
        return fullUrl;
    }

    public final void openFindPassword(@NotNull Activity context, @NotNull String userName) {
        String versionName;
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(userName, "userName");
        try {
            // If the package lookup fails, versionName is null and String.format writes the text
            // "null" into app_client_ver.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            Intrinsics.checkExpressionValueIsNotNull(packageInfo, "context.packageManager.g\u2026o(context.packageName, 0)");
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = null;
        }
        // Only userName is encoded here; the returnurl argument is already percent-encoded and is
        // inserted unchanged, and appid is the same fixed value buildSafeCheckUrl uses.
        String url = String.format("%1$s?appid=%2$s&show_title=%3$s&client_type=%4$s&os_version=%5$s&app_client_ver=%6$s&uuid=%7$s&account=%8$s&returnurl=%9$s",
                "https://plogin.m.jd.com/cgi-bin/m/mfindpwd", (short) 1420, "0", "android",
                Build.VERSION.RELEASE, versionName, "", Uri.encode(userName),
                "https%3a%2f%2fplogin.m.jd.com%2fuser%2flogin.action%3fappid%3d100%26returnurl%3dregist.openApp.jdMobile%3a%2f%2fcommunication");
        Intent intent = new Intent(context, FindPWDWebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
