/*
 * Configures and lazily creates the one shared JD login SDK helper. getLoginHelper builds it from
 * buildClientInfo, attaches extendProxy and enables develop mode in the test environment. The SDK
 * then calls the proxy for the device fingerprint, JMA fingerprint and uuid. refreshSession asks
 * the helper to refresh its session and discards the outcome.
 */
package app.login3;

import android.util.Log;

import com.jd.jt2.AppApplication;
import com.jd.sec.LogoManager;
import com.jd.stat.security.jma.JMA;

import app.config.AppConfig;
import app.util2.SecurityHelper;

import jd.wjlogin_sdk.common.WJLoginExtendProxy;
import jd.wjlogin_sdk.common.WJLoginHelper;
import jd.wjlogin_sdk.common.listener.OnCommonCallback;
import jd.wjlogin_sdk.model.ClientInfo;
import jd.wjlogin_sdk.model.ErrorResult;
import jd.wjlogin_sdk.model.FailResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 京东登录模块 工具类
 */
public class JdUserUtils {

    public static ClientInfo buildClientInfo() {

        //appid 与登录的应用名称
        ClientInfo ci = new ClientInfo();
        ci.setDwAppID((short) 1420);
        ci.setAppName("JT²智管有方");
        ci.setDwGetSig(1);
        return ci;
    }

    public static WJLoginHelper loginHelper;

    /**
     * Synchronized, so concurrent first calls still create only one helper instance.
     */
    public synchronized static WJLoginHelper getLoginHelper() {

        if (loginHelper == null) {

            Log.i("JdUserUtils","getWJLoginHelper");

            loginHelper = WJLoginHelper.createInstance(AppApplication.getAppContext(), buildClientInfo());
            // extendProxy is set during class initialisation, so it is already non-null when this
            // runs.
            loginHelper.setWJLoginExtendProxy(extendProxy);

            if (AppConfig.testEnv) {
                //测试环境启用开发模式
                loginHelper.setDevelop(1);
            }
        }
        return loginHelper;
    }

    public static WJLoginExtendProxy extendProxy = new WJLoginExtendProxy() {



        @Override
        public String getDeviceFinger() {

            // Both identifiers go into one JSON object; if a put throws, the trace is printed and
            // whatever was added so far is returned, possibly an empty object.
            JSONObject device = new JSONObject();
            try {
                device.put("unionwsws", SecurityHelper.getDeviceFingerprint(AppApplication.getAppContext()));
                device.put("eid", LogoManager.getInstance(AppApplication.getAppContext()).getLogo());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return device.toString();
        }

        @Override
        public String getJMAFinger() {
            return JMA.getSoftFingerprint(AppApplication.getAppContext());
        }

        @Override
        public String getUuid() {
            // The app's configured device id serves as the SDK uuid.
            return AppConfig.DRIVE_ID;
        }

        @Override
        public String getArea() {
            // The area is always reported as an empty string.
            return "";
        }
    };

    public static void refreshSession() {

        // All three callbacks are empty, so neither success nor failure changes any app state.
        getLoginHelper().refreshA2(new OnCommonCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFail(FailResult failResult) {

            }

            @Override
            public void onError(ErrorResult errorResult) {

            }
        });
    }
}
