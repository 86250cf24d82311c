/*
 * Handles the reply to a key-update request by taking over both the failure and the response
 * paths, so GateWayHandler dispatch never runs. The raw body is parsed as JSON. On resultCode 0,
 * resultData is deserialized into UpdateKeyResponse, onKeysUpdated is called, and the access and
 * secret keys are written to SharedPreferences under names from KeyNameResolver. Any other outcome
 * calls onUpdateFailed, and non-zero codes also go through handleErrorCode.
 */
package app.dorlaria.callback;

import android.content.Context;
import android.content.SharedPreferences;

import app.device.DeviceHelper;
import app.dorlaria.keys.KeyNameResolver;
import app.net.core.Call;
import app.net.core.Response;

import com.google.gson.Gson;
import com.jd.jrapp.bm.bmnetwork.dorlaria.bean.UpdateKeyResponse;

import org.json.JSONObject;

/**
 * 更新密钥的回调，处理更新密钥成功和失败的操作，成功后将密钥保存到本地
 */
public class KeyUpdateCallback extends GateWayCallback {
    /**
     * Resolved once at class load and shared by every instance.
     */
    public static final String prefsName = KeyNameResolver.resolve("JDJRAppConfig");
    public static final String accessKeyName = KeyNameResolver.resolve("access");
    public static final String secretKeyName = KeyNameResolver.resolve("secret");
    public boolean showErrorDialog;
    public Context context2;

    public KeyUpdateCallback(Context context, boolean showDialog, Class resultType) {
        super(resultType);
        this.showErrorDialog = showDialog;
        this.context2 = context;
    }

    /**
     * 获取密钥失败
     */
    public void onUpdateFailed() {

    }

    @Override
    public boolean shouldHandleFailure(Call call, int actionFailure, String message, Exception cause) {
        // Returning true suppresses the base onError and onComplete path entirely.
        onUpdateFailed();
        return true;
    }

    @Override
    public boolean shouldHandleResponse(Call call, Response response) {
        if (response == null) {
            onUpdateFailed();
            return true;
        }
        JSONObject responseJson = null;
        try {
            responseJson = new JSONObject(response.getBody().getValue().trim());
        } catch (Throwable ex) {
            // An unparsable or missing body becomes an empty object, so optInt yields 0. For
            // example, a body of "oops" gives resultData "", Gson returns null for empty input,
            // and onUpdateFailed fires.
            responseJson = new JSONObject();
        }
        int resultCode = responseJson.optInt("resultCode", 0);
        if (resultCode == 0) {
            String resultData = responseJson.optString("resultData", "");
            UpdateKeyResponse data = new Gson().fromJson(resultData, UpdateKeyResponse.class);
            if (data == null) {
                onUpdateFailed();
            } else {
                // The hook runs before the keys are persisted, so it sees the new values before
                // they are stored.
                onKeysUpdated(data);
                // context2 must be non-null here, since saveCredentials calls getSharedPreferences
                // on it.
                saveCredentials(context2, data.accesskey, data.secretkey);
                logCredentials(data.accesskey, data.secretkey);
            }
        } else {
            onUpdateFailed();
            String resultMsg = responseJson.optString("resultMsg", "");
            handleErrorCode(context2, resultCode, resultMsg, showErrorDialog);
        }
        // Always true, whatever the outcome.
        return true;
    }

    /**
     * Both arguments are ignored; only fixed text is logged.
     */
    public final void logCredentials(String access, String secret) {
        DeviceHelper.logMessage("access key updated");
        DeviceHelper.logWarning("secret key updated");
    }

    /**
     * 密钥更新成功后保存密钥
     */
    public void saveCredentials(Context context, String access, String secret) {
        // The class lock serializes writes across every instance; commit writes synchronously
        // before the lock is released.
        synchronized (KeyUpdateCallback.class) {
            SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(accessKeyName, access);
            editor.putString(secretKeyName, secret);
            editor.commit();
        }
    }

    /**
     * 密钥更新成功时回调
     */
    public void onKeysUpdated(UpdateKeyResponse updateKeyRespBean) {
    }

    public final void handleErrorCode(Context context, int code, String msg, boolean isDialog) {
        if (code != 0) {
            // Only code 3 keeps the server message; any other non-zero code is replaced with fixed
            // re-login text. Code 9 shows that text if isDialog and also caches it; code 5 shows
            // it but does not cache it.
            if (3 != code) {
                msg = "为了您的账户安全,请重新登录";
            }
            if (isDialog) {
                showError(context, msg);
            }
            if (3 == code || 9 == code || -1 == code) {
                DeviceHelper.setCacheEntry(context, msg);
            }
        }
    }

    public final void showError(Context context, String msg) {
        DeviceHelper.saveValue(context, msg);
    }

}
