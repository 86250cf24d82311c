/*
 * Builds a signed OkHttp request from an existing one. The constructor gathers user, device and
 * app fields into commonParams. computeSignature merges them with the request's query or form
 * fields and the caller's params into a key-sorted string, signs it, and keeps the same pairs as
 * JSON. Then either buildPlainRequest appends the fields and the signature under "mm", or
 * encryptRequest sends the encrypted JSON instead. buildRequest enforces this order, because both
 * builders read signature, jsonBody and, for GET, headerBuilder, which computeSignature leaves
 * behind.
 */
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

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

public class SignedRequest {
    public String method;
    /**
     * Holds a Map<String, String> of extra fields for GET and POST, a Map<String, UploadFile> of
     * parts for POST-MULTIPART, or a byte[] body for POST-BYTES, as the casts below require.
     */
    public Object params;
    /**
     * The caller's header map, kept by reference; buildHeaders copies its non-empty values and
     * then clears it, so the caller sees it emptied.
     */
    public Map<String, String> headers;
    public Map<String, String> commonParams;
    /**
     * JSON of every signed pair plus "mm", filled by computeSignature and encrypted by
     * encryptRequest.
     */
    public String jsonBody = "";
    public String signature = "";
    /**
     * URL builder that computeSignature copies from the request URL for GET only, so it stays null
     * for every other method; the builders null it again after use.
     */
    public HttpUrl.Builder headerBuilder;

    /**
     * The shared fields are captured once, here, so timestamp is the construction time in
     * milliseconds.
     */
    public SignedRequest(String method, Object params, Map headers) {
        this.method = method;
        this.params = params;
        this.headers = headers;
        commonParams = new HashMap<String, String>();
        commonParams.put("gpsp", UserManager.getInstance().getGps());
        commonParams.put("userId", UserManager.getInstance().getUserId());
        commonParams.put("appname", "sampleapp");
        // Device fields need the app context; without it they are simply absent from the signed
        // set.
        if (AppStatus.getAppContext() != null) {
            // Height comes before width, joined by "*": a screen 2340 high and 1080 wide gives
            // "2340*1080".
            commonParams.put("screen", DeviceInfo2.getInstance(AppStatus.getAppContext()).getScreenHeight() + "*" + DeviceInfo2.getInstance(AppStatus.getAppContext()).getScreenWidth());
            // AppConfig.enableLog switches the partner value, adds jrappVersion and picks where
            // the channel comes from.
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
        // Only the first 32 characters of the APK signature are sent; a shorter value goes as it
        // is.
        commonParams.put("signApk", eid.length() >= 32 ? eid.substring(0, 32) : eid);

        // Logged-out users still send wsKey, as an empty value, so the key set is the same either
        // way.
        commonParams.put("wsKey", UserManager.getInstance().isLogin() ? UserManager.getInstance().getWsKey() : "");
    }

    public Request buildRequest(Request request, boolean canEncrpt) {//Need to sign
        // Signing must come first; encryptRequest itself falls back to the plain build when
        // encryption fails.
        computeSignature(request, canEncrpt);//Generate Sign

        if (canEncrpt) {
            return encryptRequest(request);
        } else {
            return buildPlainRequest(request);
        }
    }

    public final void computeSignature(Request request, boolean canEncrpt) {
        // Keys sort by String.compareTo, that is by UTF-16 code unit, so "Zeta" sorts before
        // "alpha".
        TreeMap<String, String> canonicalizedMap = new TreeMap<String, String>(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }

        });
        // With encryption on, the query parameters are removed from headerBuilder, so the
        // encrypted URL does not repeat them in plain text.
        if ("GET".equals(method)) {
            Set<String> requestBody = request.url().queryParameterNames();
            headerBuilder = request.url().newBuilder();
            for (String key : requestBody) {
                // queryParameter returns the first value, so a repeated name is signed once, with
                // its first value.
                canonicalizedMap.put(key, request.url().queryParameter(key));
                if (canEncrpt) {
                    headerBuilder.removeAllQueryParameters(key);
                }
            }
        } else if ("POST".equals(method)) {
            // POST signs form fields in their encoded form. POST-MULTIPART and POST-BYTES sign
            // only commonParams.
            if (request.body() instanceof FormBody) {
                FormBody formBody = (FormBody) request.body();
                if (formBody != null) {
                    for (int i = 0; i < formBody.size(); i++) {
                        canonicalizedMap.put(formBody.encodedName(i), formBody.encodedValue(i));
                    }
                }
            }
        }

        // Later puts overwrite earlier ones: on a duplicate key, commonParams beat request fields
        // and params beat both. Null values are signed as empty strings.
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

        // Pairs are joined as key=value with "&" in key order and no further escaping, so {b=2,
        // a=1} gives "a=1&b=2".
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

        // The plain GET, POST and multipart builders attach this as "mm"; the encrypted path
        // carries it inside jsonBody.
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

    /**
     * Rebuilds the request for the method. Any exception, or an unknown method, returns the
     * original request untouched.
     */
    public Request buildPlainRequest(Request request) {
        try {
            // This branch depends on headerBuilder from computeSignature. headerBuilder still
            // holds the query parameters unless computeSignature ran with canEncrpt set, and new
            // fields are appended after them.
            if ("GET".equals(method)) {
                for (String key : commonParams.keySet()) {
                    headerBuilder.addQueryParameter(key, commonParams.get(key) == null ? "" : commonParams.get(key));
                }

                if (null != this.params) {
                    for (String key : ((Map<String, String>) this.params).keySet()) {
                        headerBuilder.addQueryParameter(key, ((Map<String, String>) this.params).get(key) == null ? "" : ((Map<String, String>) this.params).get(key));
                    }
                }
                headerBuilder.addQueryParameter("mm", signature);

                Request.Builder requestBuilder = request.newBuilder();
                requestBuilder.headers(buildHeaders(request));
                requestBuilder.url(headerBuilder.build());
                return requestBuilder.build();
            } else if ("POST".equals(method)) {
                // The body is rebuilt from scratch. Original fields are copied already encoded;
                // common fields and params are URL-encoded here and added with addEncoded, so they
                // are not encoded twice.
                FormBody.Builder bodyBuilder = new FormBody.Builder();

                if (request.body() instanceof FormBody) {
                    FormBody formBody = (FormBody) request.body();
                    if (formBody != null) {
                        for (int i = 0; i < formBody.size(); i++) {
                            bodyBuilder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
                        }
                    }
                }

                for (String key : commonParams.keySet()) {
                    // URLEncoder turns spaces into "+", so "a b" becomes "a+b".
                    bodyBuilder.addEncoded(key, URLEncoder.encode(commonParams.get(key) == null ? "" : commonParams.get(key), "utf-8"));
                }

                if (null != this.params) {
                    for (String key : ((Map<String, String>) this.params).keySet()) {
                        bodyBuilder.addEncoded(key, URLEncoder.encode(((Map<String, String>) this.params).get(key) == null ? "" : ((Map<String, String>) this.params).get(key), "utf-8"));
                    }
                }
                bodyBuilder.addEncoded("mm", signature);

                Request.Builder requestBuilder = request.newBuilder();
                requestBuilder.headers(buildHeaders(request));
                requestBuilder.post(bodyBuilder.build());

                return requestBuilder.build();
            } else if ("POST-MULTIPART".equals(method)) {
                // Plain form fields and commonParams become text parts here, and params must map
                // to UploadFile entries.
                MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
                multipartBuilder.setType(MultipartBody.FORM);

                if (request.body() instanceof FormBody) {
                    FormBody formBody = (FormBody) request.body();
                    if (formBody != null) {
                        for (int i = 0; i < formBody.size(); i++) {
                            multipartBuilder.addFormDataPart(formBody.encodedName(i), formBody.encodedValue(i));
                        }
                    }
                }

                for (String key : commonParams.keySet()) {
                    // addFormDataPart does no URL decoding, so these parts carry the URL-encoded
                    // text itself.
                    multipartBuilder.addFormDataPart(key, URLEncoder.encode(commonParams.get(key) == null ? "" : commonParams.get(key), "utf-8"));
                }

                if (null != this.params) {
                    for (String key : ((Map<String, UploadFile>) this.params).keySet()) {
                        UploadFile uploadFile = ((Map<String, UploadFile>) this.params).get(key);
                        // A file that exists on disk wins over in-memory data. A part with neither
                        // an existing file nor non-empty data is skipped.
                        if (uploadFile.getFile() != null && uploadFile.getFile().exists()) {
                            multipartBuilder.addFormDataPart(uploadFile.getFieldName(), uploadFile.getFileName(),
                                    RequestBody.create(MediaType.parse(uploadFile.getMimeType()), uploadFile.getFile()));
                        } else if (uploadFile.getData() != null && uploadFile.getData().length > 0) {
                            multipartBuilder.addFormDataPart(uploadFile.getFieldName(), uploadFile.getFileName(),
                                    RequestBody.create(MediaType.parse(uploadFile.getMimeType()), uploadFile.getData()));
                        }
                    }
                }
                multipartBuilder.addFormDataPart("mm", signature);

                Request.Builder requestBuilder = request.newBuilder();
                requestBuilder.headers(buildHeaders(request));
                requestBuilder.post(multipartBuilder.build());

                return requestBuilder.build();
            } else if ("POST-BYTES".equals(method)) {
                // The bytes go as application/octet-stream, and null is sent as an empty body. No
                // common fields or signature are attached.
                byte[] bytes = (byte[]) this.params;
                if (bytes == null) bytes = new byte[0];
                RequestBody pbytes = RequestBody.create(MediaType.parse("application/octet-stream"), bytes);
                Request.Builder requestBuilder = request.newBuilder();
                requestBuilder.headers(buildHeaders(request));
                requestBuilder.post(pbytes);
                return requestBuilder.build();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs after every branch, including the returns, and leaves commonParams null for the
            // rest of the instance's life.
            headerBuilder = null;
            commonParams.clear();
            commonParams = null;
        }
        return request;
    }

    /**
     * Encrypts jsonBody and sends it in place of the plain fields. CryptoManager returns its input
     * unchanged on failure, so a blank or equal result means falling back to the plain build.
     */
    public Request encryptRequest(Request request) {
        try {
            String _encryptMessage = CryptoManager.getInstance().encrypt(jsonBody);
            if (StringUtils.isBlank(_encryptMessage) || _encryptMessage.equals(jsonBody)) {
                return buildPlainRequest(request);
            }
            // With encryption on, computeSignature already stripped the original query, so this
            // URL carries only the two added parameters.
            if ("GET".equals(method)) {
                headerBuilder.addQueryParameter("encryptMessage", _encryptMessage);
                headerBuilder.addQueryParameter("platCode", "2");

                Request.Builder requestBuilder = request.newBuilder();
                requestBuilder.headers(buildHeaders(request));
                requestBuilder.url(headerBuilder.build());
                return requestBuilder.build();
            }
            // Every method other than GET gets a form body with just these two fields, which
            // replaces the request's body.
            FormBody.Builder bodyBuilder = new FormBody.Builder();
            bodyBuilder.add("encryptMessage", _encryptMessage);
            bodyBuilder.add("platCode", "2");
            Request.Builder requestBuilder = request.newBuilder();
            requestBuilder.headers(buildHeaders(request));
            requestBuilder.post(bodyBuilder.build());
            return requestBuilder.build();
        } catch (Exception e) {
            e.printStackTrace();
            return buildPlainRequest(request);
        } finally {
            // Runs only after any return expression, including the plain fallbacks, has been
            // evaluated, so those fallbacks still see headerBuilder.
            headerBuilder = null;
        }
    }


    /**
     * Copies caller headers with non-empty values, then empties the caller's map, so later calls
     * add only appVersion and platCode, which are always added.
     */
    public final Headers buildHeaders(Request request) {
        Headers.Builder builder = new Headers.Builder();

        if (headers != null && headers.size() > 0) {
            Set<String> keys = headers.keySet();
            for (String key : keys) {
                String headerValue = headers.get(key);
                if (!TextUtils.isEmpty(headerValue)) {
                    builder.add(key, headerValue);
                }
            }
            headers.clear();
        }

        builder.add("appVersion", DeviceInfo2.getInstance(AppStatus.getAppContext()).getVersionName());
        builder.add("platCode", "2");

        // This is a substring match: any host containing ServerHosts.gpsHostTest gets that exact
        // value as an extra Host header.
        if (request != null && request.url() != null && request.url().host() != null
                && request.url().host().contains(ServerHosts.gpsHostTest)) {
            builder.add("Host", ServerHosts.gpsHostTest);
        }
        return builder.build();
    }
}
