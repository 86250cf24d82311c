/*
 * Rewrites an existing OkHttp request into the one actually sent, adding a set of public
 * parameters built in the constructor. The constructor fills params with one layout for request
 * types 3 and 4 and another for all other types. dispatchRequest then chooses the build path by
 * requestType: type 2 goes to buildJsonPostRequest, types 3 and 4 go to buildRequest, and every
 * other type goes to buildParamRequest. The fields body, bytesBody and headers are mutable state
 * shared across these calls. setHeaders and setBytesBody must run before dispatching, because
 * buildHeaders empties the header map after using it and buildJsonPostRequest clears bytesBody.
 */
package net.rentarex;

import android.text.TextUtils;

import com.jd.jr.stock.frame.utils.LogUtils;
import com.jd.jrapp.library.tools.security.MD5;

import app.res.config.AppConfig;
import app.session.UserSession;
import app.auth.key.KeyManager;
import app.util.crypto.TripleDesUtils;
import app.security.CryptoManager;
import app.net.config.ServerHosts;
import app.common.util.AppStatus;
import app.common.util.StringUtils;
import app.common.util.DeviceInfo2;
import app.user.UserManager;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;

import retrofit2.Invocation;

public class RequestBuilder {
    /**
     * HTTP method name compared against "GET" and "POST-BYTES"; any other value takes the form or
     * JSON posting branch.
     */
    public String method;
    /**
     * Public parameters filled by the constructor; fillParams adds to it, and buildParamRequest
     * and buildJsonPostRequest read from it.
     */
    public JSONObject params;
    /**
     * Serialized body text written by fillParams or buildJsonPostRequest and read back by the
     * request builders; starts as an empty string.
     */
    public String body = "";
    /**
     * Chooses both the parameter layout in the constructor and the build method in
     * dispatchRequest.
     */
    public int requestType;
    /**
     * Raw payload read only by the "POST-BYTES" branch of buildJsonPostRequest, which casts it to
     * byte[]; reset to null at the end of every buildJsonPostRequest call.
     */
    public Object bytesBody;
    /**
     * Extra headers merged in by buildHeaders, which empties the map afterwards;
     * buildJsonPostRequest also sets this field to null.
     */
    public Map<String, String> headers;

    public RequestBuilder(String method, int requestType) {
        this.method = method;
        this.requestType = requestType;
        try {
            params = new JSONObject();
            // Types 3 and 4 store the access key under both "accessKey" and "accesskey", and the
            // session key under both "a2key" and "a2".
            if (3 == requestType || 4 == requestType) {
                params.put("accessKey", KeyManager.getInstance().getAccessKey());
                params.put("accesskey", KeyManager.getInstance().getAccessKey());
                params.put("clientType", "ANDROID");
                params.put("version", DeviceInfo2.getInstance(AppStatus.getAppContext()).getVersionName());
                params.put("a2key", UserManager.getInstance().getWsKey());
                params.put("idfa", "ANDROID");
                params.put("deviceModel", DeviceInfo2.getInstance(AppStatus.getAppContext()).getModel());
                params.put("clientVersion", DeviceInfo2.getInstance(AppStatus.getAppContext()).getVersionName());
                params.put("a2", UserManager.getInstance().getWsKey());
                params.put("deviceId", UserManager.getInstance().getDeviceId());
                params.put("type", 1);
                params.put("osVersion", DeviceInfo2.getInstance(AppStatus.getAppContext()).getOsVersion());
                params.put("loginType", "1");
                params.put("packageName", AppConfig.enableLog ? "com.example.app2" : "com.example.app");
                params.put("pin", UserManager.getInstance().getPin());
                // device参数
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("deviceModel", DeviceInfo2.getInstance(AppStatus.getAppContext()).getModel());
                jsonObject.put("screenHeight", DeviceInfo2.getInstance(AppStatus.getAppContext()).getScreenHeight());
                jsonObject.put("systemVersion", DeviceInfo2.getInstance(AppStatus.getAppContext()).getOsVersion());
                jsonObject.put("softVersion", DeviceInfo2.getInstance(AppStatus.getAppContext()).getVersionName());
                jsonObject.put("deviceID", UserManager.getInstance().getDeviceId());
                jsonObject.put("screenWidth", DeviceInfo2.getInstance(AppStatus.getAppContext()).getScreenWidth());
                // Device details are stored as a JSON string rather than as a nested object, so
                // the receiver sees one quoted value.
                params.put("deviceInfo", jsonObject.toString());
            } else {
                params.put("accessKey", UserManager.getInstance().getWsKey());
                params.put("packageName", AppConfig.enableLog ? "com.example.app2" : "com.example.app");
                params.put("userId", UserManager.getInstance().getUserId());
                params.put("appname", "exampleapp");
                params.put("partner", AppConfig.enableLog ? "example2_partner" : "example_partner");
                params.put("deviceId", UserManager.getInstance().getDeviceId());
                params.put("platCode", "2");
                // Channel and version fields are added only when an app context exists; the
                // channel source depends on AppConfig.enableLog.
                if (AppStatus.getAppContext() != null) {
                    params.put("platVersion", DeviceInfo2.getInstance(AppStatus.getAppContext()).getOsVersion());
                    params.put("channel", AppConfig.enableLog ? UserManager.getInstance().getChannel() : DeviceInfo2.getInstance(AppStatus.getAppContext()).getChannel());
                    params.put("appVersion", DeviceInfo2.getInstance(AppStatus.getAppContext()).getVersionName());
                    params.put("deviceModel", DeviceInfo2.getInstance(AppStatus.getAppContext()).getModel());
                }
                // Session keys are sent only for a logged-in user, and pin and GPS are added only
                // for type 2.
                if (UserManager.getInstance().isLogin()) {
                    if (2 == requestType) {
                        params.put("pin", UserManager.getInstance().getPin());
                        params.put("gpsp", UserManager.getInstance().getGps());
                    }
                    params.put("wsKey", UserManager.getInstance().getWsKey());
                    params.put("a2", UserManager.getInstance().getWsKey());
                    params.put("a2key", UserManager.getInstance().getWsKey());
                }
                params.put("screen", DeviceInfo2.getInstance(AppStatus.getAppContext()).getScreenSize());
                params.put("clientVersion", DeviceInfo2.getInstance(AppStatus.getAppContext()).getVersionName());
                params.put("clientType", "android");
                params.put("deviceInfo", "Android;" + DeviceInfo2.getInstance(AppStatus.getAppContext()).getScreenSize());
                params.put("deviceInfoName", DeviceInfo2.getInstance(AppStatus.getAppContext()).getModel());
                params.put("loginType", "1");
                params.put("version", "200");
                // The timestamp is taken once, at construction, in milliseconds as a string, so
                // one builder reused for several requests sends the same value each time.
                params.put("timestamp", System.currentTimeMillis() + "");
            }
        } catch (Exception e) {
            // A failure here leaves params holding only the keys put before the exception; the
            // stack trace is printed only in debug mode.
            if (AppConfig.debugMode) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Path for types 3 and 4. fillParams first serializes params, plus the merged form fields,
     * into body. When encryption is requested and CryptoManager returns non-null, body becomes
     * {"channelEncrypt":1,"bodyEncrypt":cipher}; a null result leaves the plain body. The new
     * request gets only the cookie headers from buildCookies, not those from buildHeaders.
     */
    public Request buildRequest(Request oldRequest, boolean isJsonPost, boolean tochannelEncrypt) {
        final String MEDIA_TYPE_JSON = "application/json;charset=utf-8";
        fillParams(oldRequest,isJsonPost);
        byte[] postBytes = new byte[0];
        Boolean channelEncrypt = tochannelEncrypt;
        if (channelEncrypt) {
            String encrypt = CryptoManager.getInstance().encrypt(body);
            JSONObject jsonObject = new JSONObject();
            if (encrypt != null) {
                try {
                	  // Inside this branch channelEncrypt is true, so the flag is always written
                	  // as 1.
                	  jsonObject.put("channelEncrypt", channelEncrypt ? 1 : 0);
                      jsonObject.put("bodyEncrypt", encrypt);
                      body = jsonObject.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // A null body turns into an empty byte array, so an empty POST is still sent.
        if (body != null) {
            postBytes = body.getBytes();
        }
        // This local body hides the String field of the same name.
        RequestBody body = RequestBody.create(MediaType.parse(MEDIA_TYPE_JSON), postBytes);
        Request.Builder builder = oldRequest.newBuilder();
        builder.headers(buildCookies(oldRequest));
        builder.post(body);
        return builder.build();
    }


    /**
     * Type 2 uses the envelope format, 3 and 4 use a flat JSON post, and any other value,
     * including 0 or 1, uses query or form parameters.
     */
    public Request dispatchRequest(Request oldRequest, boolean isjsonPost , boolean tochannelEncrypt) {
        Request newRequest;
        if (2 == requestType) {
            newRequest = buildJsonPostRequest(oldRequest,tochannelEncrypt);
        } else if (3 == requestType || 4 == requestType) {
            newRequest = buildRequest(oldRequest,isjsonPost,tochannelEncrypt);
        } else {
            newRequest = buildParamRequest(oldRequest);
        }
        return newRequest;
    }

    /**
     * For GET, each param is appended as a query parameter on top of any already in the URL. For
     * other methods, a form body holds the params first and then the old form fields.
     */
    public Request buildParamRequest(Request oldRequest) {
        if ("GET".equals(method)) {
            HttpUrl.Builder urlBuilder = oldRequest.url().newBuilder();
            Iterator iterator = params.keys();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                try {
                    // Every key returned by the iterator exists, so has() returns true here and
                    // getString supplies the value.
                    urlBuilder.addQueryParameter(key, params.has(key) ? params.getString(key) : "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            Request.Builder builder = oldRequest.newBuilder();
            builder.headers(buildHeaders(oldRequest));
            builder.url(urlBuilder.build());
            return builder.build();
        } else {
            FormBody.Builder formBuilder = new FormBody.Builder();
            Iterator iterator = params.keys();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                try {
                    // Values are URL-encoded before addEncoded, so OkHttp does not encode them
                    // again; for example "a b" is sent as "a+b".
                    formBuilder.addEncoded(key, URLEncoder.encode(params.has(key) ? params.getString(key) : "", "utf-8"));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Old form fields keep their existing encoding and follow the params, so a name
            // present in both is sent twice.
            FormBody oldFormBody = oldRequest.body() instanceof FormBody ? (FormBody) oldRequest.body() : null;
            if (oldFormBody != null) {
                for (int i = 0; i < oldFormBody.size(); i++) {
                    formBuilder.addEncoded(oldFormBody.encodedName(i), oldFormBody.encodedValue(i));
                }
            }
            Request.Builder builder = oldRequest.newBuilder();
            builder.headers(buildHeaders(oldRequest));
            builder.post(formBuilder.build());
            return builder.build();
        }
    }


    /**
     * Merges the old form fields and serializes the result into body. With isJsonPost, the fields
     * go into a separate object that is encrypted into reqData only when a secret key exists; with
     * no key, that object is not sent. Without isJsonPost, the fields go straight into params.
     */
    public final void fillParams(Request oldRequest, boolean isJsonPost) {
        try {
            JSONObject jsonObject = new JSONObject();
            if (oldRequest.body() instanceof FormBody) {
                FormBody oldFormBody = (FormBody) oldRequest.body();
                if (oldFormBody != null) {
                    for (int i = 0; i < oldFormBody.size(); i++) {
                        String values = oldFormBody.value(i);
                        if (isJsonPost) {
                            // A value containing "to2Json":true is parsed as an object, the marker
                            // is removed, and the object is nested under the field name.
                            if (values.contains("\"to2Json\":true")) {
                                JSONObject jsonObject1 = new JSONObject(values);
                                jsonObject1.remove("to2Json");
                                jsonObject.put(oldFormBody.name(i), jsonObject1);
                            }else if(values.startsWith("{")){
                                // A value starting with "{" replaces every field collected so far,
                                // and the loop stops, so later fields are ignored.
                                jsonObject = new JSONObject(values);
                                break;
                            } else {
                                jsonObject.put(oldFormBody.name(i), values);
                            }
                        } else {
                            // Same marker rule as above, but the nested object goes into params.
                            if (values.contains("\"to2Json\":true")) {
                                JSONObject jsonObject1 = new JSONObject(values);
                                jsonObject1.remove("to2Json");
                                params.put(oldFormBody.name(i), jsonObject1);
                            } else if ("request".equals(oldFormBody.name(i)) || "req".equals(oldFormBody.name(i))) {
                                // 展开request字段中的参数
                                JSONObject jsonObject1 = new JSONObject(values);
                                Iterator keys = jsonObject1.keys();
                                while (keys.hasNext()) {
                                    String keyStr = (String) keys.next();
                                    if (jsonObject1.isNull(keyStr)) {
                                        // In org.json, putting null removes the key, so a null
                                        // inside the request field deletes any public parameter of
                                        // that name.
                                        params.put(keyStr, (Object) null);
                                    } else {
                                        try {
                                            params.put(keyStr, jsonObject1.get(keyStr));
                                        } catch (JSONException e) {
                                            if (AppConfig.debugMode) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                                break;
                            } else {
                                params.put(oldFormBody.name(i), values);
                            }
                        }
                    }
                }
            }
            JSONObject newParams = new JSONObject();
            if (isJsonPost) {
                if (!TextUtils.isEmpty(KeyManager.getInstance().getSecretKey())) {
                    // The user pin is added inside the encrypted payload.
                    jsonObject.put("pin", UserManager.getInstance().getPin());
                    if (AppConfig.debugMode) {
                        LogUtils.d("JHttpManager", "onRequest加密前:" + jsonObject.toString());
                    }
                    params.put("reqData", TripleDesUtils.encrypt(jsonObject.toString(), KeyManager.getInstance().getSecretKey()));
                    // The signature covers accessKey_reqData_, for example "K_abc_" for access key
                    // K and cipher text abc, hashed with a fixed second argument.
                    String signature = MD5.md5(KeyManager.getInstance().getAccessKey() + "_" + params.get("reqData") + "_", "SIGN_SALT_PLACEHOLDER");
                    params.put("signature", signature);
                }
            }
            Iterator iterator = params.keys();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                newParams.put(key, params.get(key));
            }
            // If any step above throws, this line is skipped and body keeps its previous value,
            // which is "" on the first call.
            body = newParams.toString();
            if (AppConfig.debugMode) {
                LogUtils.d("JHttpManager", "onRequest:" + body);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Path for type 2. It builds {"reqData":fields,"publicParam":params} and wraps it as
     * {"bodyEncrypt":x,"channelEncrypt":0 or 1}, where x is the encrypted or the plain envelope
     * text. Any failure comes out as IllegalStateException.
     */
    public Request buildJsonPostRequest(Request oldRequest, boolean channelEncrypt) {
        final String MEDIA_TYPE_JSON = "application/json;charset=utf-8";
        try {
            JSONObject reqData = new JSONObject();
            if ("GET".equals(method)) {
                // The query values are copied into reqData; the URL of the posted request is taken
                // from oldRequest, since urlBuilder is not applied afterwards.
                Set<String> names = oldRequest.url().queryParameterNames();
                HttpUrl.Builder urlBuilder = oldRequest.url().newBuilder();
                for (String name : names) {
                    reqData.put(name, oldRequest.url().queryParameter(name));
                    urlBuilder.removeAllQueryParameters(name);
                }


            } else if ("POST-BYTES".equals(method)) {
                // A bytes body is posted as octet-stream with no envelope; when bytesBody is null,
                // execution continues with an empty reqData.
                if (bytesBody != null) {
                    RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), (byte[]) bytesBody);
                    Request.Builder builder = oldRequest.newBuilder();
                    builder.headers(buildHeaders(oldRequest));
                    builder.post(body);
                    return builder.build();
                }
            } else {
                RequestBody oldRequestBody = oldRequest.body();
                if (oldRequestBody instanceof FormBody) {
                    FormBody oldFormBody = (FormBody) oldRequestBody;
                    if (oldFormBody != null) {
                        // Expects the Retrofit Invocation tag; without it the dereference below
                        // throws and surfaces as IllegalStateException from the catch block.
                        Invocation requestTag = oldRequest.tag(Invocation.class);
                        List<?> list = requestTag.arguments();
                        for (int i = 0; i < oldFormBody.size(); i++) {
                            if (list != null) {
                                if (i < list.size()) {
                                    // 整数参数保留原类型
                                    Object argument = list.get(i);
                                    // Form field i is paired with method argument i, so an Integer
                                    // argument keeps its number type: an argument 5 gives
                                    // "count":5 instead of "5".
                                    Object value = argument instanceof Integer ? argument : oldFormBody.value(i);
                                    reqData.put(oldFormBody.encodedName(i), value);
                                } else {
                                    reqData.put(oldFormBody.encodedName(i), oldFormBody.value(i));
                                }
                            } else {
                                reqData.put(oldFormBody.encodedName(i), oldFormBody.value(i));
                            }

                        }
                    }
                }
            }
            JSONObject postData = new JSONObject();
            postData.put("reqData", reqData);
            postData.put("publicParam", params);
            if (AppConfig.debugMode) {
                LogUtils.d("JHttpManager", "onRequest_POST:" + postData.toString());
            }
            String body;
            // Even when no encryption is requested, the plain envelope is still placed under
            // bodyEncrypt, with channelEncrypt set to 0.
            if (channelEncrypt) {
                body = CryptoManager.getInstance().encrypt(postData.toString());
            } else {
                body = postData.toString();
            }
            JSONObject jsonO = new JSONObject();
            jsonO.put("bodyEncrypt", body);
            jsonO.put("channelEncrypt", channelEncrypt ? 1 : 0);
            this.body = jsonO.toString();
            if (AppConfig.debugMode) {
                LogUtils.d("JHttpManager", "onRequest_POST_Encrypt:" + jsonO.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On failure, pending headers are dropped before the exception is rethrown.
            headers = null;
            throw new IllegalStateException(e);
        } finally {
            // Runs on every exit, including the early octet-stream return, so each bytes payload
            // is used only once.
            bytesBody = null;
        }
        RequestBody body = RequestBody.create(MediaType.parse(MEDIA_TYPE_JSON), this.body);
        Request.Builder builder = oldRequest.newBuilder();
        builder.headers(buildHeaders(oldRequest));
        // buildHeaders has already emptied the map passed to setHeaders; resetting the field as
        // well means the next call starts without extra headers.
        headers = null;
        builder.post(body);

        return builder.build();
    }

    /**
     * Returns a single Cookie header with the stored test pin when one exists; otherwise the
     * headers are empty, which removes all original headers in buildRequest.
     */
    public final Headers buildCookies(Request oldRequest) {
        Headers.Builder headersBuilder = new Headers.Builder();
        if (!TextUtils.isEmpty(UserSession.getTestPin(AppStatus.getAppContext()))) {
            headersBuilder.add("Cookie", "jrapp_jsfGateway_testPin=" + UserSession.getTestPin(AppStatus.getAppContext()));
        }
        return headersBuilder.build();
    }

    public void setBytesBody(Object bytesBody) {
        this.bytesBody = bytesBody;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    /**
     * Copies only the non-empty values from headers, then empties that caller-supplied map. Fixed
     * appVersion and platCode headers follow, and Content-Type is forced to plain text, replacing
     * any caller value.
     */
    public final Headers buildHeaders(Request oldRequest) {
        Headers.Builder headersBuilders = new Headers.Builder();
        if (headers != null) {
            for (String key : headers.keySet()) {
                String value = headers.get(key);
                if (!TextUtils.isEmpty(value)) {
                    headersBuilders.add(key, value);
                }
            }
            headers.clear();
        }
        headersBuilders.add("appVersion", DeviceInfo2.getInstance(AppStatus.getAppContext()).getVersionName());
        headersBuilders.add("platCode", "2");
        headersBuilders.set("Content-Type", "text/plain;charset=UTF-8");
        // Requests whose host contains the test GPS host also get an explicit Host header.
        if (oldRequest != null && oldRequest.url() != null
                && oldRequest.url().host() != null && oldRequest.url().host().contains(ServerHosts.gpsHostTest)) {
            headersBuilders.set("Content-Type", "text/plain;charset=UTF-8");
            headersBuilders.add("Host", ServerHosts.gpsHostTest);
        }


        return headersBuilders.build();
    }
}
