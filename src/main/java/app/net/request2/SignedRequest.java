package app.net.request2;

import android.text.TextUtils;

import com.google.gson.JsonObject;

import app.common.util.AppStatus;
import app.common.util.DeviceInfo2;
import app.common.util.EidStore;
import app.common.util.HmacSigner;
import app.common.util.StringUtils;
import app.net.config.ServerHosts;
import app.res.config.AppConfig;
import app.security.CryptoManager;
import app.user.UserManager;

import java.net.URLEncoder;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import p.b0;
import p.c0;
import p.s_2;
import p.u;
import p.v;
import p.x;
import p.y;

public class SignedRequest {
    public String method;
    public Object params;
    public Map<String, String> headers;
    public Map<String, String> commonParams;
    public String jsonBody = "";
    public String signature = "";
    public v.a headerBuilder;

    public SignedRequest(String method, Object params, Map headers) {
        this.method = method;
        this.params = params;
        this.headers = headers;
        commonParams = new HashMap<String, String>();
        commonParams.put("gpsp", UserManager.getInstance().getGps());
        commonParams.put("userId", UserManager.getInstance().getUserId());
        commonParams.put("appname", "sampleapp");
        if (AppStatus.getAppContext() != null) {
            commonParams.put("screen", DeviceInfo2.getInstance(AppStatus.getAppContext()).getScreenHeight() + "*" + DeviceInfo2.getInstance(AppStatus.getAppContext()).getScreenWidth());
            commonParams.put("partner", AppConfig.enableLog ? "jt2_app" : "samplepartner");
            if (AppConfig.enableLog) {
                commonParams.put("jrappVersion", UserManager.getInstance().getJrAppVersion());
            }
            commonParams.put("channel", AppConfig.enableLog ? UserManager.getInstance().getChannel() : DeviceInfo2.getInstance(AppStatus.getAppContext()).getChannelName());
            commonParams.put("deviceId", UserManager.getInstance().getDeviceId());
            commonParams.put("platCode", "2");
            commonParams.put("platVersion", DeviceInfo2.getInstance(AppStatus.getAppContext()).getOsVersion());
            commonParams.put("appVersion", DeviceInfo2.getInstance(AppStatus.getAppContext()).getVersionName());
            commonParams.put("deviceModel", DeviceInfo2.getInstance(AppStatus.getAppContext()).getModel());
        }

        commonParams.put("timestamp", System.currentTimeMillis() + "");


        String eid = EidStore.getApkSignature();
        commonParams.put("signApk", eid.length() >= 32 ? eid.substring(0, 32) : eid);

        commonParams.put("wsKey", UserManager.getInstance().isLogin() ? UserManager.getInstance().getWsKey() : "");
    }

    public b0 buildRequest(b0 request, boolean canEncrpt) {//Need to sign
        computeSignature(request, canEncrpt);//Generate Sign

        if (canEncrpt) {
            return encryptRequest(request);
        } else {
            return buildPlainRequest(request);
        }
    }

    public final void computeSignature(b0 request, boolean canEncrpt) {
        TreeMap<String, String> canonicalizedMap = new TreeMap<String, String>(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }

        });
        if ("GET".equals(method)) {
            Set<String> requestBody = request.i().m();
            headerBuilder = request.i().i();
            for (String key : requestBody) {
                canonicalizedMap.put(key, request.i().b(key));
                if (canEncrpt) {
                    headerBuilder.g(key);
                }
            }
        } else if ("POST".equals(method)) {
            if (request.a() instanceof s_2) {
                s_2 formBody = (s_2) request.a();
                if (formBody != null) {
                    for (int i = 0; i < formBody.e(); i++) {
                        canonicalizedMap.put(formBody.a(i), formBody.b(i));
                    }
                }
            }
        }

        for (String key : commonParams.keySet()) {
            canonicalizedMap.put(key, commonParams.get(key) == null ? "" : commonParams.get(key));
        }

        if (null != this.params && ("GET".equals(method) || "POST".equals(method))) {
            for (String key : ((Map<String, String>) this.params).keySet()) {
                canonicalizedMap.put(key, ((Map<String, String>) this.params).get(key) == null ? "" : ((Map<String, String>) this.params).get(key));
            }
        }

        StringBuilder sb = new StringBuilder();

        JsonObject paramJson = new JsonObject();

        for (String key : canonicalizedMap.keySet()) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(key + "=" + canonicalizedMap.get(key));
            try {
                paramJson.addProperty(key, canonicalizedMap.get(key));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        signature = HmacSigner.signData(sb.toString());

        try {
            paramJson.addProperty("mm", signature);
        } catch (Exception e) {
            e.printStackTrace();
        }

        jsonBody = paramJson.toString();
        sb.delete(0, sb.length());
        canonicalizedMap.clear();
    }

    public b0 buildPlainRequest(b0 request) {
        try {
            if ("GET".equals(method)) {
                for (String key : commonParams.keySet()) {
                    headerBuilder.b(key, commonParams.get(key) == null ? "" : commonParams.get(key));
                }

                if (null != this.params) {
                    for (String key : ((Map<String, String>) this.params).keySet()) {
                        headerBuilder.b(key, ((Map<String, String>) this.params).get(key) == null ? "" : ((Map<String, String>) this.params).get(key));
                    }
                }
                headerBuilder.b("mm", signature);

                b0.a requestBuilder = request.g();
                requestBuilder.a(buildHeaders(request));
                requestBuilder.a(headerBuilder.a());
                return requestBuilder.a();
            } else if ("POST".equals(method)) {
                s_2.a bodyBuilder = new s_2.a();

                if (request.a() instanceof s_2) {
                    s_2 formBody = (s_2) request.a();
                    if (formBody != null) {
                        for (int i = 0; i < formBody.e(); i++) {
                            bodyBuilder.b(formBody.a(i), formBody.b(i));
                        }
                    }
                }

                for (String key : commonParams.keySet()) {
                    bodyBuilder.b(key, URLEncoder.encode(commonParams.get(key) == null ? "" : commonParams.get(key), "utf-8"));
                }

                if (null != this.params) {
                    for (String key : ((Map<String, String>) this.params).keySet()) {
                        bodyBuilder.b(key, URLEncoder.encode(((Map<String, String>) this.params).get(key) == null ? "" : ((Map<String, String>) this.params).get(key), "utf-8"));
                    }
                }
                bodyBuilder.b("mm", signature);

                b0.a requestBuilder = request.g();
                requestBuilder.a(buildHeaders(request));
                requestBuilder.a(bodyBuilder.a());

                return requestBuilder.a();
            } else if ("POST-MULTIPART".equals(method)) {
                y.a multipartBuilder = new y.a();
                multipartBuilder.a(y.h);

                if (request.a() instanceof s_2) {
                    s_2 formBody = (s_2) request.a();
                    if (formBody != null) {
                        for (int i = 0; i < formBody.e(); i++) {
                            multipartBuilder.a(formBody.a(i), formBody.b(i));
                        }
                    }
                }

                for (String key : commonParams.keySet()) {
                    multipartBuilder.a(key, URLEncoder.encode(commonParams.get(key) == null ? "" : commonParams.get(key), "utf-8"));
                }

                if (null != this.params) {
                    for (String key : ((Map<String, UploadFile>) this.params).keySet()) {
                        UploadFile uploadFile = ((Map<String, UploadFile>) this.params).get(key);
                        if (uploadFile.getFile() != null && uploadFile.getFile().exists()) {
                            multipartBuilder.a(uploadFile.getFieldName(), uploadFile.getFileName(),
                                    c0.a(x.c(uploadFile.getMimeType()), uploadFile.getFile()));
                        } else if (uploadFile.getData() != null && uploadFile.getData().length > 0) {
                            multipartBuilder.a(uploadFile.getFieldName(), uploadFile.getFileName(),
                                    c0.a(x.c(uploadFile.getMimeType()), uploadFile.getData()));
                        }
                    }
                }
                multipartBuilder.a("mm", signature);

                b0.a requestBuilder = request.g();
                requestBuilder.a(buildHeaders(request));
                requestBuilder.a(multipartBuilder.a());

                return requestBuilder.a();
            } else if ("POST-BYTES".equals(method)) {
                byte[] bytes = (byte[]) this.params;
                if (bytes == null) bytes = new byte[0];
                c0 pbytes = c0.a(x.c("application/octet-stream"), bytes);
                b0.a requestBuilder = request.g();
                requestBuilder.a(buildHeaders(request));
                requestBuilder.a(pbytes);
                return requestBuilder.a();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            headerBuilder = null;
            commonParams.clear();
            commonParams = null;
        }
        return request;
    }

    public b0 encryptRequest(b0 request) {
        try {
            String _encryptMessage = CryptoManager.getInstance().encrypt(jsonBody);
            if (StringUtils.isBlank(_encryptMessage) || _encryptMessage.equals(jsonBody)) {
                return buildPlainRequest(request);
            }
            if ("GET".equals(method)) {
                headerBuilder.b("encryptMessage", _encryptMessage);
                headerBuilder.b("platCode", "2");

                b0.a requestBuilder = request.g();
                requestBuilder.a(buildHeaders(request));
                requestBuilder.a(headerBuilder.a());
                return requestBuilder.a();
            }
            s_2.a bodyBuilder = new s_2.a();
            bodyBuilder.a("encryptMessage", _encryptMessage);
            bodyBuilder.a("platCode", "2");
            b0.a requestBuilder = request.g();
            requestBuilder.a(buildHeaders(request));
            requestBuilder.a(bodyBuilder.a());
            return requestBuilder.a();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            headerBuilder = null;
        }
        return request;
    }


    public final u buildHeaders(b0 request) {
        u.a builder = new u.a();

        if (headers != null && headers.size() > 0) {
            Set<String> keys = headers.keySet();
            for (String key : keys) {
                String headerValue = headers.get(key);
                if (!TextUtils.isEmpty(headerValue)) {
                    builder.a(key, headerValue);
                }
            }
            headers.clear();
        }

        builder.a("appVersion", DeviceInfo2.getInstance(AppStatus.getAppContext()).getVersionName());
        builder.a("platCode", "2");

        if (request != null && request.i() != null && request.i().g() != null
                && request.i().g().contains(ServerHosts.gpsHostTest)) {
            builder.a("Host", ServerHosts.gpsHostTest);
        }
        return builder.a();
    }
}
