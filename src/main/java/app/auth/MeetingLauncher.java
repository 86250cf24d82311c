/*
 * Launches a meeting after fetching two tokens from the backend. start checks login, shows a
 * loading dialog and calls initSdk, which sends the SDK-token request (only until one is stored)
 * and the id-token request. Each response stores its token in MeetingConfig and calls startMeeting
 * only if the other token is already non-empty, so whichever arrives second opens the startup
 * activity. The static started flag allows one launch per start call, and appContext, set in
 * start, is used by every later step.
 */
package app.auth;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.jd.jt2.app.activities.WMStartupActivity;
import com.jd.jt2.lib.model.NetModel;

import app.config.AppConfig;
import app.login3.LoginManager;
import app.util2.ApiClient;
import app.util2.StrUtils;
import app.util2.TextLoadingDialog;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MeetingLauncher {
  public static boolean sdkInitialized;
  public static boolean started;
  @SuppressLint("StaticFieldLeak")
  public static Context appContext;

  public MeetingLauncher() {
  }

  public static void requestIdToken() {
    StringBuilder logBuilder = (new StringBuilder()).append("meetingIdToken, manageId = ");
    MeetingConfig config = MeetingConfig.INSTANCE;
    String logMessage = logBuilder.append(config.getManageId()).toString();
    NetModel.RequestModel requestModel = (new NetModel.RequestModel())
        .url(AppConfig.IFIS_URL + "/meeting/genTencentIdToken").addParam("manageId", MeetingConfig.INSTANCE.getManageId()).addParam("userId", AppConfig.DEFAULT_USER_ID);
    // The request is subscribed on the io scheduler and no observeOn is applied here, so the
    // handler runs on whatever thread delivers the response.
    ApiClient.instance().requestMap(requestModel).subscribeOn(Schedulers.io()).subscribe((Consumer<Map<String, Object>>) res -> {
        StringBuilder responseLog = new StringBuilder();
        responseLog.append("meetingIdToken, response = ").append(res);
        // String.valueOf turns a missing code into "null" and a numeric 0 into "0", so only a code
        // whose string form is exactly "0000" counts as success; any other response is dropped
        // without further action.
        if (!"0000".equals(String.valueOf(res.get("code")))) return;
        Map<?, ?> data = (Map<?, ?>) res.get("data");
        // The id token is read from the data map's "sdkToken" key, the same key the SDK-token
        // response uses.
        String idToken = (String) data.get("sdkToken");
        StringBuilder tokenLog = new StringBuilder();
        tokenLog.append("meetingIdToken, idToken = ").append(idToken);
        if (StrUtils.isEmpty(idToken)) return;
        MeetingConfig.INSTANCE.setIdToken(idToken);
        boolean hasSdkToken = StrUtils.isNotEmpty(MeetingConfig.INSTANCE.getSdkToken());
        // Launches only if the SDK token is already stored, either from an earlier start or
        // because that response arrived first.
        if (hasSdkToken) startMeeting();
    });
  }

  public static void requestSdkToken() {
    NetModel.RequestModel requestModel = (new NetModel.RequestModel())
        .url(AppConfig.IFIS_URL + "/meeting/genTencentSdkToken")
        .addParam("userId", AppConfig.DEFAULT_USER_ID);
    ApiClient.instance().requestMap(requestModel).subscribeOn(Schedulers.io()).subscribe((Consumer<Map<String, Object>>) res -> {
        StringBuilder responseLog = new StringBuilder();
        responseLog.append("meetingSdkToken, response = ").append(res);
        if (!"0000".equals(String.valueOf(res.get("code")))) return;
        Map<?, ?> data = (Map<?, ?>) res.get("data");
        String sdkToken = (String) data.get("sdkToken");
        StringBuilder tokenLog = new StringBuilder();
        tokenLog.append("meetingSdkToken, sdkToken = ").append(sdkToken);
        if (StrUtils.isEmpty(sdkToken)) return;
        saveSdkToken(sdkToken);
        boolean hasIdToken = StrUtils.isNotEmpty(MeetingConfig.INSTANCE.getIdToken());
        if (hasIdToken) startMeeting();
    });
  }

  public static void startMeeting() {
    StringBuilder logBuilder = (new StringBuilder()).append("startMeeting, isStart = ");
    String logMessage = logBuilder.append(started).toString();
    // Stops the second token response from launching again; start resets it to false.
    if (started) return;
    started = true;
    Intent intent = new Intent(appContext, WMStartupActivity.class);
    appContext.startActivity(intent);
  }

  public static void initSdk() {
    StringBuilder logBuilder = (new StringBuilder()).append("tencentMeetingSdk, isInit = ");
    String logMessage = logBuilder.append(sdkInitialized).toString();
    // The SDK token is fetched on each call until one has been stored, while the id token is
    // fetched on every call. On a later start the stored SDK token is still non-empty, so
    // the id token response alone starts the meeting.
    if (!sdkInitialized || StrUtils.isEmpty(MeetingConfig.INSTANCE.getSdkToken())) {
      sdkInitialized = true;
      requestSdkToken();
    }
    requestIdToken();
  }

  public static void saveSdkToken(String sdkToken) {
    MeetingConfig.INSTANCE.setSdkToken(sdkToken);
    // appContext is cast to Activity, so start must have been given an Activity.
    MeetingSdk.INSTANCE.init((Activity) appContext);
  }

  public static TextLoadingDialog loadingDialog;

  public static void dismissLoading() {
    Dialog dialog = loadingDialog;
    // Null when nothing is showing or it was already dismissed, so repeat calls do nothing.
    if (dialog == null) return;
    dialog.dismiss();
    loadingDialog = null;
  }

  public static void start(Context context) {
    if (!LoginManager.isLoggedIn()) {
      LoginManager.startLogin(context);
      return;
    }
    // Cleared before initSdk so this start can launch even though an earlier one already did.
    started = false;
    appContext = context;
    loadingDialog = (new TextLoadingDialog.Builder(context)).create();
    TextLoadingDialog loadingDialog = MeetingLauncher.loadingDialog;
    loadingDialog.setMessage("会议启动中...");
    loadingDialog.show();
    initSdk();
  }
}
