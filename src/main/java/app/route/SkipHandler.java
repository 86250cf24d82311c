/*
 * Turns small JSON jump descriptors ("skip" strings) into in-app navigation, login-gated actions,
 * dialogs and web pages. It also builds signed session-redirect URLs and answers JavaScript bridge
 * queries. handleSkip reads the fields t, p, n, c and ex, then tests t against a fixed series of
 * type strings. The first match performs its action and returns true; only an unmatched type
 * returns false. Many branches set fields on the RouterBuilder and StatParams objects obtained
 * through getInstance just before navigate, or defer their work into a login-success or
 * config-loaded callback.
 */
package app.route;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jd.jr.stock.core.bean.TrainingBean;
import com.jd.jr.stock.core.config.bean.CommonConfigBean;

import app.base.ui.BaseActivity;
import app.cache.StockLocalSettings;
import app.common.util.ActivityResolver;
import app.common.util.AppStatus;
import app.common.util.DeviceInfo2;
import app.common.util.DialogManager;
import app.common.util.HmacSigner;
import app.common.util.IntentUtils;
import app.common.util.JsonUtils;
import app.common.util.PageHelper;
import app.common.util.PermissionUtils;
import app.common.util.StringUtils;
import app.config.model.ConfigManager;
import app.jump.ShareFacade;
import app.jump2.AppJumpManager;
import app.jump2.JumpRouter;
import app.jump2.LoginJumpManager;
import app.jump2.StockJumpManager;
import app.login.LoginManager;
import app.login.callback.OnLoginSuccessListener;
import app.login.webview.LoginWebFragment;
import app.navigation.RouterBuilder;
import app.navigation.StatParams;
import app.net.config.ServerHosts;
import app.risk.device.DeviceIdManager;
import app.res.config.AppConfig;
import app.res.ids.StringIds;
import h.g.a.b.b.router.table.RouteTable;
import app.share.ShareUtils;
import app.user.LoginHelper;
import app.user.UserManager;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Every member is static and the class declares no fields, so each call works only from its
 * arguments and from the singletons it reaches through getInstance.
 */
public class SkipHandler {
    /**
     * 将url包装为经由 /mSid/loadUrl 跳转的签名地址，失败时返回原url
     */
    public static String wrapSidUrl(Context context, String url) {
        // Any exception while building the wrapped address falls through to the outer catch, which
        // returns url. If the failure comes after the needRealSid removal below, that is the
        // already stripped string, not the caller's exact input.
        try {
            // In a test environment the URL goes back unchanged, with no signing and no redirect.
            if (StockLocalSettings.isTestEnvironment(context)) {
                return url;
            }
            // Only the exact text needRealSid=true is removed, everywhere it occurs; neighbouring
            // separators stay, so "p?needRealSid=true&a=1" becomes "p?&a=1".
            url = url.replace("needRealSid=true", "");
            // The redirect endpoint always uses the host at index 0. The scheme starts as http and
            // becomes https on the next line only when AppConfig.useHttps is set.
            String loadUrl = "http://" + ServerHosts.getHostByIndex(0) + "/mSid/loadUrl";
            if (AppConfig.useHttps && !TextUtils.isEmpty(loadUrl) && loadUrl.startsWith("http://")) {
                loadUrl = loadUrl.replace("http://", "https://");
            }
            // NO_WRAP keeps the Base64 text on one line, because the default encoder inserts line
            // breaks that would enter both the signed string and the query; for example the bytes
            // of "a" encode to "YQ==".
            String toUrl = Base64.encodeToString(url.getBytes(), Base64.NO_WRAP);
            String wsKey = LoginHelper.getA2();
            // The signature input lists the keys in alphabetical order with the raw Base64 toUrl,
            // the raw wsKey and the pin from getEncryptedPin. The query below uses the same key
            // order but the URL-encoded toUrl and wsKey and the pin from getUrlEncodedPin. Partner
            // is the fixed literal when AppConfig.enableLog is set and the channel name otherwise.
            String signParam = "appVersion=" + DeviceInfo2.getInstance(context).getVersionName()
                    + "&deviceId=" + DeviceIdManager.getDeviceId(context)
                    + "&gpsp=" + LoginHelper.getEncryptedPin()
                    + "&partner=" + (AppConfig.enableLog ? "jt2_app" : DeviceInfo2.getInstance(context).getChannelName())
                    + "&platCode=2"
                    + "&toUrl=" + toUrl
                    + "&wsKey=" + wsKey;
            // mm is computed before the URL-encoding step, so it covers the unencoded values;
            // moving the encoding above this line would change the text that is signed.
            String mm = HmacSigner.signData(signParam);
            // Encoding turns Base64 padding and symbols into escapes, so "YQ==" becomes "YQ%3D%3D"
            // and stays one query value. If toUrl encodes but wsKey throws, toUrl stays encoded
            // and wsKey raw. The stack trace prints only when AppConfig.enableCache is set.
            try {
                toUrl = URLEncoder.encode(toUrl, "utf-8");
                wsKey = URLEncoder.encode(wsKey, "utf-8");
            } catch (Exception e) {
                if (AppConfig.enableCache) {
                    e.printStackTrace();
                }
            }
            // The query repeats the signed keys in the same order and appends mm last. Its partner
            // expression is the negated form of the one in the signed string and yields the same
            // value.
            return loadUrl + "?" + "appVersion=" + DeviceInfo2.getInstance(context).getVersionName()
                    + "&deviceId=" + DeviceIdManager.getDeviceId(context)
                    + "&gpsp=" + LoginHelper.getUrlEncodedPin()
                    + "&partner=" + (!AppConfig.enableLog ? DeviceInfo2.getInstance(context).getChannelName() : "jt2_app")
                    + "&platCode=2"
                    + "&toUrl=" + toUrl
                    + "&wsKey=" + wsKey
                    + "&mm=" + mm;
        } catch (Exception e) {
            return url;
        }
    }

    /**
     * 处理跳转
     * skip 跳转参数 json
     *
     * @return boolean
     */
    @Nullable
    public static boolean handleSkip(final Context context, String skip) {
        // An empty descriptor counts as handled: true comes back with no action, just as for a
        // descriptor whose t is missing or blank.
        if (TextUtils.isEmpty(skip)) {
            return true;
        }

        // All five fields start as empty strings, so every branch can use them even when a key is
        // absent or parsing stops partway.
        String t = "";
        //页面展示文案
        String n = "";
        String p = "";
        String c = "";
        String ex = "";
        try {
            // Parsing stops at the first exception. Fields read before it keep their values and
            // later ones stay empty. If parseObject returns null, every field stays empty and the
            // blank-t check below ends the call.
            JsonObject jsonObject = JsonUtils.parseObject(skip);
            if (jsonObject != null) {
                if (jsonObject.has("t")) {
                    t = jsonObject.get("t").getAsString();
                }
                if (jsonObject.has("p")) {
                    // p may be a nested object or a primitive. An object is re-serialized to JSON
                    // text so branches such as ssp, payInOrder and payOutOrder can parse it again;
                    // a primitive is taken as its string value.
                    if(jsonObject.get("p") instanceof JsonObject){
                        p = jsonObject.get("p").getAsJsonObject().toString();
                    }else{
                        p = jsonObject.get("p").getAsString();
                    }
                }
                if (jsonObject.has("n")) {
                    n = jsonObject.get("n").getAsString();
                }
                if (jsonObject.has("c")) {
                    c = jsonObject.get("c").getAsString();
                }
                // 值不使用，但非基本类型的值会中断后续解析
                if (jsonObject.has("m")) {
                    jsonObject.get("m").getAsString();
                }
                if (jsonObject.has("s")) {
                    jsonObject.get("s").getAsString();
                }
                if (jsonObject.has("ex")) {
                    ex = jsonObject.get("ex").getAsString();
                }
            }
        } catch (Exception e) {
            if (AppConfig.enableCache) {
                e.printStackTrace();
            }
        }

        // A missing or blank type still returns true, so callers cannot tell it apart from a
        // handled jump.
        if (StringUtils.isBlank(t)) {
            return true;
        }

        //股票详情
        if ("gos".equals(t)) {
            // The fund path needs both AppConfig.enableLog and "JJ-" inside p. For example, p
            // "JJ-001" with enableLog off still opens stock detail with that code.
            if (AppConfig.enableLog && p.contains("JJ-")) {
                ShareFacade.fetchFundData(context, p);
            } else {
                StockJumpManager.openStockDetailByCode(context, p);
            }
            return true;
        }

        //我的
        if ("me".equals(t)) {
            JumpRouter.getInstance().openNavTab(context, "me");
            return true;
        }

        // Both type strings share this branch. After login, ex is parsed as JSON: a non-empty
        // h5url goes to notifyLoginWithParam, while an empty ex or a missing h5url calls
        // notifyLogout. A malformed ex runs neither and only prints a trace when enableCache is
        // set.
        if ("jskh".equals(t) || "akh".equals(t)) {
            // ex is copied into a final local because the anonymous listener may capture only
            // effectively final variables, and ex is reassigned during parsing.
            final String exParam = ex;
            // handleSkip returns true right after handing the listener to LoginManager.login,
            // without waiting for its outcome; every login-gated branch below works the same way.
            LoginManager.login(context, new OnLoginSuccessListener() {
                @Override
                public void onLoginSuccess() {
                    if (TextUtils.isEmpty(exParam)) {
                        LoginJumpManager.getInstance().notifyLogout(context);
                    } else {
                        try {
                            JsonObject object = new JsonParser().parse(exParam).getAsJsonObject();
                            String h5Url = object.has("h5url") ? object.get("h5url").getAsString() : "";
                            if (!TextUtils.isEmpty(h5Url)) {
                                LoginJumpManager.getInstance().notifyLoginWithParam(context, h5Url);
                            } else {
                                LoginJumpManager.getInstance().notifyLogout(context);
                            }
                        } catch (Exception e) {
                            if (AppConfig.enableCache) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
            return true;
        }

        if ("nsa".equals(t)) {
            LoginJumpManager.getInstance().notifySessionChange(context);
            return true;
        }

        //首页
        if ("jdWebTradeMain".equals(t)) {
            // Unlike agdl below, which notifies home at once, this branch notifies home only from
            // the login-success callback.
            LoginManager.login(context, new OnLoginSuccessListener() {
                @Override
                public void onLoginSuccess() {
                    AppJumpManager.getInstance().notifyHome(context);
                }
            });
            return true;
        }

        if ("agdl".equals(t)) {
            AppJumpManager.getInstance().notifyHome(context);
            return true;
        }

        if ("gocc".equals(t)) {
            // p is passed unchanged as the page identifier, with no login step.
            AppJumpManager.getInstance().notifyPage(context, p);
            return true;
        }

        //微信公众号
        if ("gzh".equals(t)) {
            // p fills the format placeholder in the dialog text and is also what the OK button
            // copies; n becomes the dialog title.
            String dialogContent = String.format(context.getString(StringIds.task_center_gzh_content), p);
            String dialogCancel = context.getString(StringIds.task_center_gzh_close);
            String dialogOk = context.getString(StringIds.task_center_gzh_copy);
            // copyText freezes p for the click listener, which needs an effectively final value.
            final String copyText = p;
            DialogManager.getInstance().showButtonDialog(context, n, dialogContent, dialogOk, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    DeviceInfo2.getInstance(context).copyToClipboard(copyText);
                    PageHelper.showMessageAsync(context, "公众号已经复制到剪切板，请前往微信添加关注哦~");
                }
            }, dialogCancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            return true;
        }

        //通用导航
        if ("gonav".equals(t)) {
            // The whole original skip string is forwarded as key_skip_param, so the target
            // receives every field, t included, not just p; the route path comes from
            // RouteTable.lookupPath(t).
            RouterBuilder builder = RouterBuilder.getInstance();
            builder.setPath(RouteTable.lookupPath(t));
            builder.withParam("key_skip_param", skip);
            builder.navigate();
            return true;
        }

        //基金持仓
        if ("fund_position".equals(t)) {
            // The path is looked up by a literal that equals t in this branch, and the raw skip
            // string is forwarded only after login.
            LoginManager.login(context, new OnLoginSuccessListener() {
                @Override
                public void onLoginSuccess() {
                    RouterBuilder builder = RouterBuilder.getInstance();
                    builder.setPath(RouteTable.lookupPath("fund_position"));
                    builder.withParam("key_skip_param", skip);
                    builder.navigate();
                }
            });
            return true;
        }

        if ("my_nr".equals(t)) {
            LoginManager.login(context, new OnLoginSuccessListener() {
                @Override
                public void onLoginSuccess() {
                    // This branch opens no page; after login it only reports the current user id
                    // through JumpRouter.
                    JumpRouter.getInstance().reportUserId(context, LoginHelper.getUserId());
                }
            });
            return true;
        }

        if ("my_nrdt".equals(t)) {
            LoginManager.login(context, new OnLoginSuccessListener() {
                @Override
                public void onLoginSuccess() {
                    RouterBuilder builder = RouterBuilder.getInstance();
                    // The path used is the attention_dynamic route, but unlike the
                    // attention_dynamic branch below this one also forwards the skip string.
                    builder.setPath(RouteTable.lookupPath("attention_dynamic"));
                    builder.withParam("key_skip_param", skip);
                    builder.navigate();
                }
            });
            return true;
        }

        //开户查询
        if ("my_khcx".equals(t)) {
            LoginManager.login(context, new OnLoginSuccessListener() {
                @Override
                public void onLoginSuccess() {
                    LoginJumpManager.getInstance().notifyLogin(context);
                }
            });
            return true;
        }

        if ("my_nrjh".equals(t)) {
            final String type = t;
            LoginManager.login(context, new OnLoginSuccessListener() {
                @Override
                public void onLoginSuccess() {
                    // StatParams comes from getInstance and is reset before the setters run; its
                    // toJsonString output then replaces the raw skip as the route parameter. Here
                    // page is "0" and name is "true".
                    StatParams params = StatParams.getInstance();
                    params.reset();
                    params.setType(type);
                    params.setPage("0");
                    params.setName("true");
                    String statParam = params.toJsonString();
                    RouterBuilder builder = RouterBuilder.getInstance();
                    builder.setPath(RouteTable.lookupPath(type));
                    builder.withParam("key_skip_param", statParam);
                    builder.navigate();
                }
            });
            return true;
        }

        if ("my_vip_room".equals(t)) {
            final String type = t;
            LoginManager.login(context, new OnLoginSuccessListener() {
                @Override
                public void onLoginSuccess() {
                    StatParams params = StatParams.getInstance();
                    params.reset();
                    params.setType(type);
                    // Only type and page (the text "true") are set here; no name is given.
                    params.setPage("true");
                    String statParam = params.toJsonString();
                    RouterBuilder builder = RouterBuilder.getInstance();
                    builder.setPath(RouteTable.lookupPath(type));
                    builder.withParam("key_skip_param", statParam);
                    builder.navigate();
                }
            });
            return true;
        }

        //委托列表
        if ("my_order".equals(t)) {
            // my_order and my_order_tk have identical bodies: each looks up the path by its own
            // type and forwards skip after login.
            final String type = t;
            LoginManager.login(context, new OnLoginSuccessListener() {
                @Override
                public void onLoginSuccess() {
                    RouterBuilder builder = RouterBuilder.getInstance();
                    builder.setPath(RouteTable.lookupPath(type));
                    builder.withParam("key_skip_param", skip);
                    builder.navigate();
                }
            });
            return true;
        }

        if ("my_order_tk".equals(t)) {
            final String type = t;
            LoginManager.login(context, new OnLoginSuccessListener() {
                @Override
                public void onLoginSuccess() {
                    RouterBuilder builder = RouterBuilder.getInstance();
                    builder.setPath(RouteTable.lookupPath(type));
                    builder.withParam("key_skip_param", skip);
                    builder.navigate();
                }
            });
            return true;
        }

        //关注动态
        if ("attention_dynamic".equals(t)) {
            // No route parameter is attached for this type.
            final String type = t;
            LoginManager.login(context, new OnLoginSuccessListener() {
                @Override
                public void onLoginSuccess() {
                    RouterBuilder builder = RouterBuilder.getInstance();
                    builder.setPath(RouteTable.lookupPath(type));
                    builder.navigate();
                }
            });
            return true;
        }

        if ("vip_room".equals(t)) {
            // c and p go to openPage as given, with no login step.
            JumpRouter.getInstance().openPage(context, c, p);
            return true;
        }

        if ("ssp".equals(t)) {
            String pid = "";
            String code = "";
            try {
                // Gson returns null for an empty p, so pid and code stay empty. A malformed p also
                // leaves them empty after the optional trace, and the page still opens with c, the
                // empty ids and n.
                TrainingBean data = new Gson().fromJson(p, TrainingBean.class);
                if (data != null) {
                    pid = data.pid;
                    code = data.code;
                }
            } catch (Exception e) {
                if (AppConfig.enableCache) {
                    e.printStackTrace();
                }
            }
            AppJumpManager.getInstance().notifyOpenPage(context, c, pid, code, n);
            return true;
        }

        if ("jdWebTrade".equals(t)) {
            // No login happens first; jdlogin2web below makes the same call only after login
            // succeeds.
            LoginJumpManager.getInstance().notifyLogoutWithParam(context, p);
            return true;
        }

        //开户登录
        if ("jdWebAcount".equals(t)) {
            final String accountParams = p;
            LoginManager.login(context, new OnLoginSuccessListener() {
                @Override
                public void onLoginSuccess() {
                    LoginJumpManager.getInstance().notifyLoginWithParam(context, accountParams);
                }
            });
            return true;
        }

        //安信开户
        if ("jdWebAcountAnXin".equals(t)) {
            // jdsid is placed before the first "#!" marker so it lands in the query rather than
            // the fragment. For example, "h/x#!/a" becomes "h/x?jdsid=PIN#!/a", and "h/x?a=1"
            // becomes "h/x?a=1&jdsid=PIN".
            String jdsid = LoginHelper.getUrlEncodedPin();
            String url;
            if (p.contains("#!")) {
                // The choice of "?" or "&" tests the whole of p, so a "?" found only after "#!"
                // still selects "&". replace rewrites every "#!" occurrence, not just the first.
                String q = p.contains("?") ? "&" : "?";
                url = p.replace("#!", q + "jdsid=" + jdsid + "#!");
            } else {
                url = p + (p.contains("?") ? "&" : "?") + "jdsid=" + jdsid;
            }
            // The web parameters are built before login so the listener only has to start the
            // activity: no header, full screen, and no extra URL parameters.
            final Map<String, Object> wapParams = new HashMap<>(16);
            wapParams.put("wapTitle", "安信开户");
            wapParams.put("wapUrl", url);
            wapParams.put("isWebShowHeader", false);
            wapParams.put("isFromAnXin", true);
            wapParams.put("isWebFullscreen", true);
            wapParams.put("isURLNeedOtherParam", false);
            LoginManager.login(context, new OnLoginSuccessListener() {
                @Override
                public void onLoginSuccess() {
                    Intent intent = IntentUtils.createIntent(context, "com.jd.jr.stock.core.activity.StockWapActivity");
                    IntentUtils.putExtras(intent, wapParams);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an
                    // Activity; setFlags replaces any flags the intent already carried.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
            return true;
        }

        if ("zzbz".equals(t)) {
            final String type = t;
            // The urlInfo config is loaded and the page opens from the callback. A null config,
            // missing data or url, or a blank tradeListUrl opens nothing, and the callback returns
            // true on every path.
            ConfigManager.getInstance().loadConfig(context, "urlInfo", new ConfigManager.ConfigCallback() {
                @Override
                public boolean onConfigLoaded(CommonConfigBean configBean) {
                    if (configBean != null && configBean.data != null && configBean.data.url != null) {
                        if (StringUtils.isBlank(configBean.data.url.tradeListUrl)) {
                            return true;
                        }
                        StatParams params = StatParams.getInstance();
                        params.reset();
                        params.setType(type);
                        params.setPage(configBean.data.url.tradeListUrl);
                        params.setName("常见问题");
                        String statParam = params.toJsonString();
                        RouterBuilder builder = RouterBuilder.getInstance();
                        builder.setPath(RouteTable.lookupPath(type));
                        builder.withParam("key_skip_param", statParam);
                        builder.navigate();
                    }
                    return true;
                }
            });
            return true;
        }

        //申赎配额
        if ("szps".equals(t)) {
            final String type = t;
            // Same flow as zzbz, using purchaseQuotaUrl as the page.
            ConfigManager.getInstance().loadConfig(context, "urlInfo", new ConfigManager.ConfigCallback() {
                @Override
                public boolean onConfigLoaded(CommonConfigBean configBean) {
                    if (configBean != null && configBean.data != null && configBean.data.url != null) {
                        if (StringUtils.isBlank(configBean.data.url.purchaseQuotaUrl)) {
                            return true;
                        }
                        StatParams params = StatParams.getInstance();
                        params.reset();
                        params.setType(type);
                        params.setPage(configBean.data.url.purchaseQuotaUrl);
                        params.setName("帮助中心");
                        String statParam = params.toJsonString();
                        RouterBuilder builder = RouterBuilder.getInstance();
                        builder.setPath(RouteTable.lookupPath(type));
                        builder.withParam("key_skip_param", statParam);
                        builder.navigate();
                    }
                    return true;
                }
            });
            return true;
        }

        //我要登录(未登陆常见问题)
        if ("wfdl".equals(t)) {
            final String type = t;
            // Same flow as zzbz, using the unLoingUrl field as the page.
            ConfigManager.getInstance().loadConfig(context, "urlInfo", new ConfigManager.ConfigCallback() {
                @Override
                public boolean onConfigLoaded(CommonConfigBean configBean) {
                    if (configBean != null && configBean.data != null && configBean.data.url != null) {
                        if (StringUtils.isBlank(configBean.data.url.unLoingUrl)) {
                            return true;
                        }
                        StatParams params = StatParams.getInstance();
                        params.reset();
                        params.setType(type);
                        params.setPage(configBean.data.url.unLoingUrl);
                        params.setName("常见问题");
                        String statParam = params.toJsonString();
                        RouterBuilder builder = RouterBuilder.getInstance();
                        builder.setPath(RouteTable.lookupPath(type));
                        builder.withParam("key_skip_param", statParam);
                        builder.navigate();
                    }
                    return true;
                }
            });
            return true;
        }

        //忘记密码(交易未登录入口密码重置)
        if ("wjmm".equals(t)) {
            final String type = t;
            // Same flow as zzbz, using tradeUnLoginUrl as the page.
            ConfigManager.getInstance().loadConfig(context, "urlInfo", new ConfigManager.ConfigCallback() {
                @Override
                public boolean onConfigLoaded(CommonConfigBean configBean) {
                    if (configBean != null && configBean.data != null && configBean.data.url != null) {
                        if (StringUtils.isBlank(configBean.data.url.tradeUnLoginUrl)) {
                            return true;
                        }
                        StatParams params = StatParams.getInstance();
                        params.reset();
                        params.setType(type);
                        params.setPage(configBean.data.url.tradeUnLoginUrl);
                        params.setName("帮助与反馈");
                        String statParam = params.toJsonString();
                        RouterBuilder builder = RouterBuilder.getInstance();
                        builder.setPath(RouteTable.lookupPath(type));
                        builder.withParam("key_skip_param", statParam);
                        builder.navigate();
                    }
                    return true;
                }
            });
            return true;
        }

        //转账问题
        if ("zqwt".equals(t)) {
            final String type = t;
            // Same flow as zzbz, using transferFAQUrl as the page.
            ConfigManager.getInstance().loadConfig(context, "urlInfo", new ConfigManager.ConfigCallback() {
                @Override
                public boolean onConfigLoaded(CommonConfigBean configBean) {
                    if (configBean != null && configBean.data != null && configBean.data.url != null) {
                        if (StringUtils.isBlank(configBean.data.url.transferFAQUrl)) {
                            return true;
                        }
                        StatParams params = StatParams.getInstance();
                        params.reset();
                        params.setType(type);
                        params.setPage(configBean.data.url.transferFAQUrl);
                        params.setName("帮助中心");
                        String statParam = params.toJsonString();
                        RouterBuilder builder = RouterBuilder.getInstance();
                        builder.setPath(RouteTable.lookupPath(type));
                        builder.withParam("key_skip_param", statParam);
                        builder.navigate();
                    }
                    return true;
                }
            });
            return true;
        }

        //如何申购
        if ("rhsg".equals(t)) {
            // The page here is a fixed address, with no config lookup and no login.
            StatParams params = StatParams.getInstance();
            params.reset();
            params.setType(t);
            params.setPage("https://gpm.example/h5/subscribe-info.html");
            params.setName("如何申购");
            String statParam = params.toJsonString();
            RouterBuilder builder = RouterBuilder.getInstance();
            builder.setPath(RouteTable.lookupPath(t));
            builder.withParam("key_skip_param", statParam);
            builder.navigate();
            return true;
        }

        //拨号
        if ("dial".equals(t)) {
            // The dialer opens only when context is an Activity and checkPermissions returns true
            // for both phone permissions with request code 1. Otherwise nothing happens and true
            // is still returned. ACTION_DIAL only pre-fills "tel:" plus p and does not place the
            // call.
            if (context instanceof Activity && PermissionUtils.checkPermissions((Activity) context,
                    new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE}, 1)) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + p));
                context.startActivity(intent);
            }
            return true;
        }

        //开户
        if ("openaccount".equals(t)) {
            // No login step is involved; notifyLogout runs at once.
            LoginJumpManager.getInstance().notifyLogout(context);
            return true;
        }

        if ("jdlogin2web".equals(t)) {
            // p is frozen for the listener and passed to notifyLogoutWithParam only after login.
            final String loginParams = p;
            LoginManager.login(context, new OnLoginSuccessListener() {
                @Override
                public void onLoginSuccess() {
                    LoginJumpManager.getInstance().notifyLogoutWithParam(context, loginParams);
                }
            });
            return true;
        }

        //返回到登录
        if ("accountlogin2web".equals(t)) {
            AppJumpManager.getInstance().notifyBackWithParam(context, p);
            return true;
        }

        //帮助与反馈
        if ("help".equals(t)) {
            // The type is set from the literal "help", which equals t here; p becomes the page and
            // the channel is "bangzhu".
            StatParams params = StatParams.getInstance();
            params.reset();
            params.setType("help");
            params.setPage(p);
            params.setName("帮助与反馈");
            params.setChannel("bangzhu");
            String statParam = params.toJsonString();
            RouterBuilder builder = RouterBuilder.getInstance();
            builder.setPath(RouteTable.lookupPath(t));
            builder.withParam("key_skip_param", statParam);
            builder.navigate();
            return true;
        }

        //沪深港通
        if ("hsgt".equals(t)) {
            // hsgt, ahlist, hk_rank, nrzs and goquanlist share this shape: the path comes from t
            // and the whole skip string is forwarded.
            RouterBuilder builder = RouterBuilder.getInstance();
            builder.setPath(RouteTable.lookupPath(t));
            builder.withParam("key_skip_param", skip);
            builder.navigate();
            return true;
        }

        //港股A股通
        if ("ahlist".equals(t)) {
            RouterBuilder builder = RouterBuilder.getInstance();
            builder.setPath(RouteTable.lookupPath(t));
            builder.withParam("key_skip_param", skip);
            builder.navigate();
            return true;
        }

        //港股排行
        if ("hk_rank".equals(t)) {
            RouterBuilder builder = RouterBuilder.getInstance();
            builder.setPath(RouteTable.lookupPath(t));
            builder.withParam("key_skip_param", skip);
            builder.navigate();
            return true;
        }

        if ("nrzs".equals(t)) {
            RouterBuilder builder = RouterBuilder.getInstance();
            builder.setPath(RouteTable.lookupPath(t));
            builder.withParam("key_skip_param", skip);
            builder.navigate();
            return true;
        }

        if ("payInOrder".equals(t)) {
            try {
                // Keys of the JSON in p map to arguments in order: appId to shareType, payParam to
                // shareUrl, redirectUrl to wapType, successUrl to wapUrl. Nothing happens unless
                // context is a BaseActivity.
                JsonObject object = JsonUtils.parseObject(p);
                String shareType = JsonUtils.getString(object, "appId");
                String shareUrl = JsonUtils.getString(object, "payParam");
                String wapType = JsonUtils.getString(object, "redirectUrl");
                String wapUrl = JsonUtils.getString(object, "successUrl");
                if (context instanceof BaseActivity) {
                    ShareUtils.shareBasic((BaseActivity) context, shareType, shareUrl, wapType, wapUrl);
                }
            } catch (Exception e) {
                if (AppConfig.enableCache) {
                    e.printStackTrace();
                }
            }
            return true;
        }

        if ("payOutOrder".equals(t)) {
            try {
                // The argument order passes merchantNo before channelTransNo, unlike the order in
                // which they are read. Parse errors are swallowed and true is still returned.
                JsonObject object = JsonUtils.parseObject(p);
                String channelTransNo = JsonUtils.getString(object, "orderId");
                String merchantNo = JsonUtils.getString(object, "merchantId");
                String merchantPrikey = JsonUtils.getString(object, "signData");
                String redirectUrl = JsonUtils.getString(object, "redirectUrl");
                String successUrl = JsonUtils.getString(object, "successUrl");
                if (context instanceof BaseActivity) {
                    ShareUtils.share((BaseActivity) context, merchantNo, channelTransNo, merchantPrikey, redirectUrl, successUrl);
                }
            } catch (Exception e) {
                if (AppConfig.enableCache) {
                    e.printStackTrace();
                }
            }
            return true;
        }

        //去圈子列表
        if ("goquanlist".equals(t)) {
            RouterBuilder builder = RouterBuilder.getInstance();
            builder.setPath(RouteTable.lookupPath(t));
            builder.withParam("key_skip_param", skip);
            builder.navigate();
            return true;
        }

        //去设置
        if ("setting".equals(t)) {
            // setting and topic_square navigate with no parameter and no login step.
            RouterBuilder builder = RouterBuilder.getInstance();
            builder.setPath(RouteTable.lookupPath(t));
            builder.navigate();
            return true;
        }

        //话题广场
        if ("topic_square".equals(t)) {
            RouterBuilder builder = RouterBuilder.getInstance();
            builder.setPath(RouteTable.lookupPath(t));
            builder.navigate();
            return true;
        }


        //前往模拟买入
        if ("gomockbuy".equals(t)) {
            final String type = t;
            // gomockbuy and goyjfk navigate by their own type after login, with no parameter.
            LoginManager.login(context, new OnLoginSuccessListener() {
                @Override
                public void onLoginSuccess() {
                    RouterBuilder builder = RouterBuilder.getInstance();
                    builder.setPath(RouteTable.lookupPath(type));
                    builder.navigate();
                }
            });
            return true;
        }

        //前往意见反馈
        if ("goyjfk".equals(t)) {
            final String type = t;
            LoginManager.login(context, new OnLoginSuccessListener() {
                @Override
                public void onLoginSuccess() {
                    RouterBuilder builder = RouterBuilder.getInstance();
                    builder.setPath(RouteTable.lookupPath(type));
                    builder.navigate();
                }
            });
            return true;
        }

        if ("app_msg_dialog_show".equals(t)) {
            try {
                // ex holds the display options. Type 0 shows p as a toast; any other value shows a
                // confirm dialog titled n with message p and a button labelled by ok_btn. A blank
                // ex shows nothing.
                if (!StringUtils.isBlank(ex)) {
                    JsonObject object = JsonUtils.parseObject(ex);
                    int toastType = JsonUtils.getInt(object, "type");
                    if (toastType == 0) {
                        PageHelper.showMessage(context, p);
                    } else {
                        // If ok_btn is absent, get returns null and getAsString throws. The empty
                        // catch swallows it, so no dialog appears and true is still returned.
                        DialogManager.getInstance().showConfirmDialog(context, n, p, object.get("ok_btn").getAsString(),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                    }
                }
            } catch (Exception e) {
            }
            return true;
        }

        // Reached only when t matches none of the types above, so false means the descriptor type
        // is unknown.
        return false;
    }

    /**
     * 打开网页
     */
    public static void openWebPage(Context context, String title, String url, String checkPtkey, int flag) {
        // A blank URL opens nothing.
        if (StringUtils.isBlank(url)) {
            return;
        }

        // The shared web view is chosen only when AppConfig.enableLog is set and either the URL
        // holds openType=jdjrWebView, or it holds neither news path segment nor
        // openType=stockWebView. For example, with enableLog set, "h/stock-news/1" goes to the
        // activity below; with enableLog off, every URL does.
        if (AppConfig.enableLog
                && (url.contains("openType=jdjrWebView")
                || (!url.contains("/jd-news-details/") && !url.contains("/stock-news/") && !url.contains("openType=stockWebView")))) {
            // The web view is told whether to carry the pin according to the current login
            // availability.
            boolean needPin = LoginHelper.isLoginAvailable();
            ShareFacade.openWebView(context, title, url, needPin);
        } else {
            Intent intent = IntentUtils.createIntent(context, "com.jd.jr.stock.core.activity.StockWapActivity");
            Map<String, Object> params = new HashMap<>(16);
            params.put("wapTitle", title);
            params.put("wapUrl", url);
            // checkPtkey becomes an extra only when non-blank, so the activity sees no key at all
            // otherwise.
            if (!StringUtils.isBlank(checkPtkey)) {
                params.put("checkPtkey", checkPtkey);
            }
            IntentUtils.putExtras(intent, params);
            // setFlags replaces all intent flags with the caller's value; passing 0 clears them.
            intent.setFlags(flag);
            context.startActivity(intent);
        }
    }

    private static String toJsStringLiteral(String value) {
        return new Gson().toJson(value).replace("%", "\\u0025");
    }

    public static void handleJsCallback(LoginWebFragment loginWebActivity, String param) {
        // A null fragment or a blank param returns at once, with no callback.
        if (loginWebActivity == null || StringUtils.isBlank(param)) {
            return;
        }
        try {
            JsonObject jsonObject = JsonUtils.parseObject(param);
            // type selects the answer. Only 100 and 33 produce a callback; any other type sends
            // nothing back to the page.
            int type = JsonUtils.getInt(jsonObject, "type");
            String callbackId = JsonUtils.getString(jsonObject, "callbackId");
            String callParam = "";
            if (type == 100) {
                JsonObject object = new JsonObject();
                // Answers with app and device details; deviceId and UUID carry the same value from
                // UserManager.
                object.addProperty("appId", "com.example.stock");
                object.addProperty("clientVersion", DeviceInfo2.getInstance(AppStatus.getAppContext()).getVersionName());
                object.addProperty("deviceId", UserManager.getInstance().getDeviceId());
                object.addProperty("UUID", UserManager.getInstance().getDeviceId());
                object.addProperty("osVersion", DeviceInfo2.getInstance(AppStatus.getAppContext()).getOsVersion());
                object.addProperty("osPlatform", "Android");
                object.addProperty("resolution", DeviceInfo2.getInstance(AppStatus.getAppContext()).getScreenSize());
                object.addProperty("channelInfo", DeviceInfo2.getInstance(AppStatus.getAppContext()).getChannelName());
                callParam = object.toString();
                // The script has the shape callbacks["id"]('json'): the id passes through
                // toJsStringLiteral, and the JSON payload sits inside single quotes. Example: id
                // cb1 with a resolvable URL gives callbacks["cb1"]('{"openFlag":1}').
                String jsStr = "callbacks" + "[" + toJsStringLiteral(callbackId) + "]('" + callParam + "')";
                loginWebActivity.getJsBridge().execCallBack(jsStr);
            } else if (type == 33) {//url跳转判定
                JsonObject jsonData = JsonUtils.getJsonObject(jsonObject, "param");
                String openUrl = JsonUtils.getString(jsonData, "openUrl");
                JsonObject object = new JsonObject();
                // openFlag is 1 only when openUrl is non-blank and ActivityResolver reports an app
                // that can open it; otherwise it is 0.
                if (!StringUtils.isBlank(openUrl)
                        && ActivityResolver.canOpenUri(loginWebActivity.getContext(), openUrl)) {
                    object.addProperty("openFlag", 1);
                } else {
                    object.addProperty("openFlag", 0);
                }
                callParam = object.toString();
                String jsStr = "callbacks" + "[" + toJsStringLiteral(callbackId) + "]('" + callParam + "')";
                loginWebActivity.getJsBridge().execCallBack(jsStr);
            }
        } catch (Exception e) {
            if (AppConfig.enableCache) {
                e.printStackTrace();
            }
        }
    }
}
