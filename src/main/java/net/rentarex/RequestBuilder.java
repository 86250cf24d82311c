package net.rentarex;

import com.jd.jr.stock.frame.utils.LogUtils;
import com.jd.jrapp.library.tools.security.MD5;

import app.res.config.AppConfig;
import app.cache.StockLocalSettings;
import app.auth.key.KeyManager;
import app.util.crypto.TripleDesUtils;
import app.security.CryptoManager;
import app.net.config.ServerHosts;
import app.common.util.AppStatus;
import app.common.util.StringUtils;
import app.common.util.DeviceInfo2;
import app.user.UserInfoManager;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import p.b0;
import p.c0;
import p.s_2;
import p.u;
import p.v;
import p.x;

import r.j_2;

public class RequestBuilder {
    public String method;
    public JSONObject params;
    public String body = "";
    public int requestType;
    public Object bytesBody;
    public Map<String, String> headers;

    public RequestBuilder(String method, int requestType) {
        this.method = method;
        this.requestType = requestType;
        try {
            params = new JSONObject();
            if (3 == requestType || 4 == requestType) {
                params.put("accessKey", KeyManager.getInstance().getAccessKey());
                params.put("accesskey", KeyManager.getInstance().getAccessKey());
                params.put("clientType", "ANDROID");
                params.put("version", DeviceInfo2.getInstance(AppStatus.getAppContext()).getVersion());
                params.put("a2key", UserInfoManager.getInstance().getA2());
                params.put("idfa", "ANDROID");
                params.put("deviceModel", DeviceInfo2.getInstance(AppStatus.getAppContext()).getDeviceModel());
                params.put("clientVersion", DeviceInfo2.getInstance(AppStatus.getAppContext()).getAppVersion());
                params.put("a2", UserInfoManager.getInstance().getA2());
                params.put("deviceId", UserInfoManager.getInstance().getDeviceId());
                params.put("type", 1);
                params.put("osVersion", DeviceInfo2.getInstance(AppStatus.getAppContext()).getOsVersion());
                params.put("loginType", "1");
                params.put("packageName", AppConfig.IS_ALT_APP ? "com.example.app2" : "com.example.app");
                params.put("pin", UserInfoManager.getInstance().getPin());
                // device参数
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("deviceModel", DeviceInfo2.getInstance(AppStatus.getAppContext()).getDeviceModel());
                jsonObject.put("screenHeight", DeviceInfo2.getInstance(AppStatus.getAppContext()).getScreenHeight());
                jsonObject.put("systemVersion", DeviceInfo2.getInstance(AppStatus.getAppContext()).getOsVersion());
                jsonObject.put("softVersion", DeviceInfo2.getInstance(AppStatus.getAppContext()).getAppVersion());
                jsonObject.put("deviceID", UserInfoManager.getInstance().getDeviceId());
                jsonObject.put("screenWidth", DeviceInfo2.getInstance(AppStatus.getAppContext()).getScreenWidth());
                params.put("deviceInfo", jsonObject.toString());
            } else {
                params.put("accessKey", UserInfoManager.getInstance().getA2());
                params.put("packageName", AppConfig.IS_ALT_APP ? "com.example.app2" : "com.example.app");
                params.put("userId", UserInfoManager.getInstance().getUserId());
                params.put("appname", "exampleapp");
                params.put("partner", AppConfig.IS_ALT_APP ? "example2_partner" : "example_partner");
                params.put("deviceId", UserInfoManager.getInstance().getDeviceId());
                params.put("platCode", "2");
                if (AppStatus.getAppContext() != null) {
                    params.put("platVersion", DeviceInfo2.getInstance(AppStatus.getAppContext()).getOsVersion());
                    params.put("channel", AppConfig.IS_ALT_APP ? UserInfoManager.getInstance().getChannel() : DeviceInfo2.getInstance(AppStatus.getAppContext()).getChannel());
                    params.put("appVersion", DeviceInfo2.getInstance(AppStatus.getAppContext()).getAppVersion());
                    params.put("deviceModel", DeviceInfo2.getInstance(AppStatus.getAppContext()).getDeviceModel());
                }
                if (UserInfoManager.getInstance().isLogin()) {
                    if (2 == requestType) {
                        params.put("pin", UserInfoManager.getInstance().getPin());
                        params.put("gpsp", UserInfoManager.getInstance().getGpsp());
                    }
                    params.put("wsKey", UserInfoManager.getInstance().getA2());
                    params.put("a2", UserInfoManager.getInstance().getA2());
                    params.put("a2key", UserInfoManager.getInstance().getA2());
                }
                params.put("screen", DeviceInfo2.getInstance(AppStatus.getAppContext()).getScreen());
                params.put("clientVersion", DeviceInfo2.getInstance(AppStatus.getAppContext()).getAppVersion());
                params.put("clientType", "android");
                params.put("deviceInfo", "Android;" + DeviceInfo2.getInstance(AppStatus.getAppContext()).getScreen());
                params.put("deviceInfoName", DeviceInfo2.getInstance(AppStatus.getAppContext()).getDeviceModel());
                params.put("loginType", "1");
                params.put("version", "200");
                params.put("timestamp", System.currentTimeMillis() + "");
            }
        } catch (Exception e) {
            if (AppConfig.DEBUG) {
                e.printStackTrace();
            }
        }
    }


    public b0 buildRequest(b0 oldRequest, boolean isJsonPost, boolean tochannelEncrypt) {
        final String MEDIA_TYPE_JSON = "application/json;charset=utf-8";
        fillParams(oldRequest,isJsonPost);
        byte[] postBytes = new byte[0];
        Boolean channelEncrypt = tochannelEncrypt;
        if (channelEncrypt) {
            String encrypt = CryptoManager.getInstance().encrypt(body);
            JSONObject jsonObject = new JSONObject();
            if (encrypt != null) {
                try {
                	  jsonObject.put("channelEncrypt", channelEncrypt ? 1 : 0);
                      jsonObject.put("bodyEncrypt", encrypt);
                      body = jsonObject.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        if (body != null) {
            postBytes = body.getBytes();
        }
        c0 body = c0.a(x.c(MEDIA_TYPE_JSON), postBytes);
        b0.a builder = oldRequest.g();
        builder.a(buildCookies(oldRequest));
        builder.a(body);
        b0 newRequest = builder.a();
        return newRequest;
    }


    public b0 dispatchRequest(b0 oldRequest, boolean isjsonPost , boolean tochannelEncrypt) {
        b0 newRequest;
        if (2 == requestType) {
            newRequest = buildJsonPostRequest(oldRequest,tochannelEncrypt);
        } else if (3 == requestType || 4 == requestType) {
            newRequest = buildRequest(oldRequest,isjsonPost,tochannelEncrypt);
        } else {
            newRequest = buildParamRequest(oldRequest);
        }
        return newRequest;
    }

    public b0 buildParamRequest(b0 oldRequest) {
        if ("GET".equals(method)) {
            v.a urlBuilder = oldRequest.i().i();
            Iterator iterator = params.keys();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                try {
                    urlBuilder.b(key, params.has(key) ? params.getString(key) : "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            b0.a builder = oldRequest.g();
            builder.a(buildHeaders(oldRequest));
            builder.a(urlBuilder.a());
            b0 newRequest = builder.a();
            return newRequest;
        } else {
            s_2.a formBuilder = new s_2.a();
            Iterator iterator = params.keys();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                try {
                    formBuilder.b(key, URLEncoder.encode(params.has(key) ? params.getString(key) : "", "utf-8"));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            s_2 oldFromBody = (s_2) oldRequest.a();
            if (oldFromBody != null) {
                for (int i = 0; i < oldFromBody.e(); i++) {
                    formBuilder.b(oldFromBody.a(i), oldFromBody.b(i));
                }
            }
            b0.a builder = oldRequest.g();
            builder.a(buildHeaders(oldRequest));
            builder.a(formBuilder.a());
            b0 newRequest = builder.a();
            return newRequest;
        }
    }


    public final void fillParams(b0 oldRequest, boolean isJsonPost) {
        try {
            JSONObject jsonObject = new JSONObject();
            if (oldRequest.a() instanceof s_2) {
                s_2 oldFormBody = (s_2) oldRequest.a();
                if (oldFormBody != null) {
                    for (int i = 0; i < oldFormBody.e(); i++) {
                        String values = oldFormBody.d(i);
                        if (isJsonPost) {
                            if (values.contains("\"to2Json\":true")) {
                                JSONObject jsonObject1 = new JSONObject(values);
                                jsonObject1.remove("to2Json");
                                jsonObject.put(oldFormBody.c(i), jsonObject1);
                            }else if(values.startsWith("{")){
                                jsonObject = new JSONObject(values);
                                break;
                            } else {
                                jsonObject.put(oldFormBody.c(i), values);
                            }
                        } else {
                            if (values.contains("\"to2Json\":true")) {
                                JSONObject jsonObject1 = new JSONObject(values);
                                jsonObject1.remove("to2Json");
                                params.put(oldFormBody.c(i), jsonObject1);
                            } else if ("request".equals(oldFormBody.c(i)) || "req".equals(oldFormBody.c(i))) {
                                // 展开request字段中的参数
                                JSONObject jsonObject1 = new JSONObject(values);
                                Iterator keys = jsonObject1.keys();
                                while (keys.hasNext()) {
                                    String keyStr = (String) keys.next();
                                    if (jsonObject1.isNull(keyStr)) {
                                        params.put(keyStr, null);
                                    } else {
                                        try {
                                            Object obj = jsonObject1.get(keyStr);
                                            params.put(keyStr, obj);
                                        } catch (JSONException e) {
                                            if (AppConfig.DEBUG) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                                break;
                            } else {
                                params.put(oldFormBody.c(i), values);
                            }
                        }
                    }
                }
            }
            JSONObject newParams = new JSONObject();
            if (isJsonPost) {
                if (!StringUtils.isEmpty(KeyManager.getInstance().getSecretKey())) {
                    jsonObject.put("pin", UserInfoManager.getInstance().getPin());
                    if (AppConfig.DEBUG) {
                        LogUtils.d("JHttpManager", "onRequest加密前:" + jsonObject.toString());
                    }
                    params.put("reqData", TripleDesUtils.encrypt(jsonObject.toString(), KeyManager.getInstance().getSecretKey()));
                    String signature = MD5.md5(KeyManager.getInstance().getAccessKey() + "_" + params.get("reqData") + "_", "SIGN_SALT_PLACEHOLDER");
                    params.put("signature", signature);
                }
            }
            Iterator iterator = params.keys();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                newParams.put(key, params.get(key));
            }
            body = newParams.toString();
            if (AppConfig.DEBUG) {
                LogUtils.d("JHttpManager", "onRequest:" + body);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public b0 buildJsonPostRequest(b0 oldRequest, boolean channelEncrypt) {
        final String MEDIA_TYPE_JSON = "application/json;charset=utf-8";
        try {
            JSONObject reqDate = new JSONObject();
            if ("GET".equals(method)) {
                Set<String> names = oldRequest.i().m();
                v.a urlBuilder = oldRequest.i().i();
                for (String name : names) {
                    reqDate.put(name, oldRequest.i().b(name));
                    urlBuilder.g(name);
                }


            } else if ("POST-BYTES".equals(method)) {
                if (bytesBody != null) {
                    c0 body = c0.a(x.c("application/octet-stream"), (byte[]) bytesBody);
                    b0.a builder = oldRequest.g();
                    builder.a(buildHeaders(oldRequest));
                    builder.a(body);
                    b0 nbyteRequest = builder.a();
                    return nbyteRequest;
                }
            } else {
                c0 oldRequestBody = oldRequest.a();
                if (oldRequestBody instanceof s_2) {
                    s_2 oldFromBody = (s_2) oldRequestBody;
                    if (oldFromBody != null) {
                        j_2 requestTag = oldRequest.a(j_2.class);
                        List<?> list = requestTag.a();
                        for (int i = 0; i < oldFromBody.e(); i++) {
                            if (list != null) {
                                if (i < list.size()) {
                                    // 整数参数保留原类型
                                    Object obj = list.get(i);
                                    Object object = obj instanceof Integer ? obj : oldFromBody.d(i);
                                    reqDate.put(oldFromBody.a(i), object);
                                } else {
                                    reqDate.put(oldFromBody.a(i), oldFromBody.d(i));
                                }
                            } else {
                                reqDate.put(oldFromBody.a(i), oldFromBody.d(i));
                            }

                        }
                    }
                }
            }
            JSONObject postData = new JSONObject();
            postData.put("reqData", reqDate);
            postData.put("publicParam", params);
            if (AppConfig.DEBUG) {
                LogUtils.d("JHttpManager", "onRequest_POST:" + postData.toString());
            }
            String body;
            if (channelEncrypt) {
                body = CryptoManager.getInstance().encrypt(postData.toString());
            } else {
                body = postData.toString();
            }
            JSONObject jsonO = new JSONObject();
            jsonO.put("bodyEncrypt", body);
            jsonO.put("channelEncrypt", channelEncrypt ? 1 : 0);
            this.body = jsonO.toString();
            if (AppConfig.DEBUG) {
                LogUtils.d("JHttpManager", "onRequest_POST_Encrypt:" + jsonO.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            bytesBody = null;
            headers = null;
        }
        c0 body = c0.a(x.c(MEDIA_TYPE_JSON), this.body);
        b0.a builder = oldRequest.g();
        builder.a(buildHeaders(oldRequest));
        builder.a(body);
        b0 newRequest = builder.a();

        return newRequest;
    }

    public final u buildCookies(b0 oldRequest) {
        u.a headersBuilder = new u.a();
        if (StockLocalSettings.isTestPinEnabled(AppStatus.getAppContext())) {
            headersBuilder.a("Cookie", "jrapp_jsfGateway_testPin=" + UserInfoManager.getInstance().getPin());
        }
        u u = headersBuilder.a();
        return u;
    }

    public void setBytesBody(Object bytesBody) {
        this.bytesBody = bytesBody;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public final u buildHeaders(b0 oldRequest) {
        u.a headersBuilders = new u.a();
        if (headers != null) {
            for (String key : headers.keySet()) {
                String value = headers.get(key);
                if (!StringUtils.isEmpty(value)) {
                    headersBuilders.a(key, value);
                }
            }
            headers.clear();
        }
        headersBuilders.a("appVersion", DeviceInfo2.getInstance(AppStatus.getAppContext()).getAppVersion());
        headersBuilders.a("platCode", "2");
        headersBuilders.d("Content-Type", "text/plain;charset=UTF-8");
        if (oldRequest != null && oldRequest.i() != null
                && oldRequest.i().g() != null && oldRequest.i().g().contains(ServerHosts.gpsHostTest)) {
            headersBuilders.d("Content-Type", "text/plain;charset=UTF-8");
            headersBuilders.a("Host", ServerHosts.gpsHostTest);
        }


        return headersBuilders.a();
    }
}
