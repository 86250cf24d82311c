/*
 * Turns a skip JSON string into navigation. openUrl reads "t" as the route name and "s" as the
 * login requirement, and lets SkipHandler consume the request first. It gates on login, then hands
 * off to dispatch. dispatch special-cases a few names: "w" opens a web page or a PDF viewer, and
 * "stock_search" and, in debug mode, "stock_detail" and "nr" go to dedicated calls. Every other
 * name is resolved through RouteTable and opened with the original skip string.
 */
package h.g.a.b.b.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.common.util.JsonUtils;
import app.common.util.StringUtils;
import app.jump.ShareFacade;
import app.login.LoginManager;
import app.login.callback.OnLoginSuccessListener;
import app.navigation.RouterBuilder;
import app.navigation.StatParams;
import app.res.config.AppConfig;
import app.route.SkipHandler;
import h.g.a.b.b.router.table.RouteTable;
import app.user.LoginHelper;

public class Router {
    /**
     * Both values are public, non-final statics read by openUrl; changing one at run time changes
     * which "s" values skip login or re-navigate after login.
     */
    public static String sourceNoLogin = "0";
    public static String sourceLogin = "1";

    public static String getEnabledValue() {
        return sourceLogin;
    }

    public static void dispatch(final Context context, final String path, final JsonObject jsonObject, final String skipParams, final int requestCode) {
        if ("w".equals(path)) {
            String url = null;
            String checkPtKey = null;
            // "p" can be an object holding url and optionally checkPtkey, or a plain string;
            // checkPtKey stays null in the string case.
            if (jsonObject.get("p") instanceof JsonObject) {
                //是对象
                JsonObject pObj = JsonUtils.getJsonObject(jsonObject, "p");
                url = JsonUtils.getString(pObj, "url");
                if (pObj.has("checkPtkey")) {
                    checkPtKey = JsonUtils.getString(pObj, "checkPtkey");
                }
            } else {
                //不是对象
                url = JsonUtils.getString(jsonObject, "p");
                // A string p containing both braces is treated as embedded JSON and parsed again.
                // For example, p = {"url":"a.pdf"} as text yields url "a.pdf".
                if (url.contains("{") && url.contains("}")) {
                    JsonObject params = JsonUtils.parseObject(JsonUtils.getString(jsonObject, "p"));
                    url = JsonUtils.getString(params, "url");
                }
            }
            // 增加pdf的跳转
            if (!StringUtils.isBlank(url) && (url.contains(".pdf?") || url.lastIndexOf(".pdf") > -1)) {
                if (!StringUtils.isBlank(url)) {
                    StatParams params = StatParams.getInstance();
                    params.reset();
                    params.setType("file_browse");
                    params.setPage(url);
                    params.setName("详情");
                    String skipParam = params.toJsonString();
                    RouterBuilder builder = RouterBuilder.getInstance();
                    builder.setPath(RouteTable.lookupPath("file_browse"));
                    builder.withParam("key_skip_param", skipParam);
                    builder.navigate();
                }
            } else {
                SkipHandler.openWebPage(context, "", url, checkPtKey, Intent.FLAG_ACTIVITY_NEW_TASK);
            }

        } else if (AppConfig.debugMode && "stock_detail".equals(path)) {
            try {
                JsonObject pObj = JsonUtils.getJsonObject(jsonObject, "p");
                String params = JsonUtils.getString(pObj, "array");
                int index = JsonUtils.getInt(pObj, "index");
                JsonArray array = JsonUtils.parseArray(params);
                // "array" is a JSON string of arrays whose first element is a code, and "index"
                // selects the tapped entry. A bad index or malformed JSON throws and is caught
                // below.
                JsonArray entry = array.get(index).getAsJsonArray();
                JsonArray newArray = new JsonArray();
                JsonObject payload = new JsonObject();
                if (entry != null) {
                    String code = entry.get(0).getAsString();
                    if (code != null) {
                        // A code containing "JJ-" goes to the fund flow instead of the stock
                        // detail page.
                        if (code.contains("JJ-")) {
                            // 跳转到基金详情页
                            ShareFacade.fetchFundData(context, code);
                        } else {
                            // Rebuilds the list without "JJ-" codes and moves index to the tapped
                            // code's new position. Example: [["JJ-1"],["A"],["B"]] with index 2
                            // gives code "B", newArray [["A"],["B"]] and index 1. If the code
                            // appears more than once, the last match wins.
                            for (int i = 0, size = array.size(); i < size; i++) {
                                entry = array.get(i).getAsJsonArray();
                                if (entry != null) {
                                    String entryCode = entry.get(0).getAsString();
                                    // 判断是否是基金代码
                                    if (!entryCode.contains("JJ-")) {
                                        newArray.add(array.get(i));
                                        if (code.equals(entryCode)) {
                                            index = newArray.size() - 1;
                                        }
                                    }
                                }
                            }
                            payload.addProperty("array", newArray.toString());
                            payload.addProperty("index", index);
                            StatParams statParams = StatParams.getInstance();
                            statParams.reset();
                            statParams.setType("stock_detail");
                            statParams.putPayload(payload);
                            String statParam = statParams.toJsonString();
                            RouterBuilder rb = RouterBuilder.getInstance();
                            rb.setPath(RouteTable.lookupPath(path));
                            rb.setSkipParam(statParam);
                            rb.navigateFrom(context);
                        }
                    }
                }
            } catch (Exception e) {
                if (AppConfig.debugMode) {
                    e.printStackTrace();
                }
            }
        } else if (AppConfig.debugMode && "stock_search".equals(path)) {
            ShareFacade.logout(context);
        } else if ("stock_search".equals(path)) {
            ShareFacade.logout(context);
        } else if (AppConfig.debugMode && "nr".equals(path)) {
            try {
                JsonObject p = JsonUtils.getJsonObject(jsonObject, "p");
                String pin = JsonUtils.getString(p, "pin");
                String isOrg = JsonUtils.getString(p, "isOrg");
                ShareFacade.openCommunityPage(context, pin, isOrg);
            } catch (Exception e) {
                if (AppConfig.debugMode) {
                    e.printStackTrace();
                }
            }
        } else {
            // Only an Activity can take requestCode, so other contexts start the page without a
            // result. open passes -1 as the code.
            if (context instanceof Activity) {
                RouterBuilder rb = RouterBuilder.getInstance();
                rb.setPath(RouteTable.lookupPath(path));
                rb.setSkipParam(skipParams);
                // An unmapped path reaches setPath as RouteTable's illegal-key string.
                rb.navigateForResult((Activity) context, requestCode);
            } else {
                RouterBuilder rb = RouterBuilder.getInstance();
                rb.setPath(RouteTable.lookupPath(path));
                rb.setSkipParam(skipParams);
                rb.navigateFrom(context);
            }
        }
    }

    /**
     * Straight pass-through to dispatch; the post-login callback in openUrl calls this.
     */
    public static void navigate(final Context context, final String path, final JsonObject jsonObject, final String skipParams, final int requestCode) {
        dispatch(context, path, jsonObject, skipParams, requestCode);
    }

    public static void open(Context context, String skipParams) {
        openUrl(context, skipParams, -1);
    }

    public static void openUrl(Context context, String skipParams, int requestCode) {
        // A string that does not parse to an object ends here with no navigation.
        JsonObject jsonObject = JsonUtils.parseObject(skipParams);
        if (jsonObject != null) {
            final String path = JsonUtils.getString(jsonObject, "t");
            final String source = JsonUtils.getString(jsonObject, "s");
            if (StringUtils.isBlank(path)) {
                return;
            }

            // If SkipHandler reports the request as handled, login gating and dispatch are skipped
            // entirely.
            if (SkipHandler.handleSkip(context, skipParams)) {
                return;
            }

            // s为空或为"0"时直接跳转，否则需要先登录
            if (StringUtils.isBlank(source) || sourceNoLogin.equals(source)) {
                dispatch(context, path, jsonObject, skipParams, requestCode);
                return;
            } else {
                if (LoginHelper.isLoginAvailable()) {
                    dispatch(context, path, jsonObject, skipParams, requestCode);
                } else {
                    // The listener captures the final locals so it can dispatch later with the
                    // same arguments.
                    LoginManager.login(context, new OnLoginSuccessListener() {

                        @Override
                        public void onLoginSuccess() {
                            // After login only "s" equal to "1" navigates. For example, s = "2"
                            // forces a login but then opens nothing.
                            if (getEnabledValue().equals(source)) {
                                navigate(context, path, jsonObject, skipParams, requestCode);
                            }
                        }
                    });
                }
                return;
            }
        }
    }
}
