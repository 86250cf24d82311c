/*
 * Runs one share through WeChat, Weibo or QQ and reports the outcome to the page that asked for
 * it. start packs the channel, share object and callback name into the intent. onCreate shows a
 * loading dialog and dispatches by channel. SDK callbacks, onActivityResult, any touch and a timer
 * after the user returns all end in finishWithResult. That method turns a status into a message,
 * finishes, and posts a SHARE event on LiveEventBus.
 */
package com.jd.jt2.app.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.jd.jt2.AppApplication;
import com.jd.jt2.lib.model.CallBack;
import com.jd.jt2.lib.model.EventData;
import com.jd.jt2.lib.model.ShareObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sina.weibo.sdk.share.WbShareCallback;

import app.listener.RequestCallback;
import web.model.JsAction;
import app.share2.QqShare;
import app.share2.WeChatShare;
import app.share2.WeiboShare;
import app.util2.ShareHelper;
import app.util2.LoadingDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class ShareActivity extends Activity implements RequestCallback, WbShareCallback {

  public WeChatShare shareHelper;
  public QqShare shareHandler;
  public WeiboShare webShareHelper;
  public String callbackName;
  /**
   * Set when the user comes back to this activity; a later status 0 is then reported as a cancel,
   * not a success.
   */
  public boolean restarting = false;
  public final Handler handler = new Handler();
  /**
   * Posted 200 ms after onRestart; if no result arrives first, it finishes with status 0, which
   * the restarting flag turns into "分享取消" (share cancelled).
   */
  public final Runnable timeoutTask = () -> {
    finishWithStatus(0);
  };

  public LoadingDialog progressDialog = null;

  @Override
  public void onWbShareCancel() {
    finishWithStatus(2);
  }

  @Override
  public void onWbShareFail() {
    finishWithStatus(1);
  }

  @Override
  public void onWbShareSuccess() {
    finishWithStatus(0);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // Any touch ends the share with status -2, which finishWithResult maps to "分享失败" (share
    // failed), and the event is consumed.
    finishWithStatus(-2);
    return true;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only the helper for the chosen channel is created, so the result reaches the Weibo or QQ
    // helper only when it is non-null.
    Optional.ofNullable(webShareHelper)
        .ifPresent(w -> w.onResult(data, this));
    Optional.ofNullable(shareHandler).ifPresent(q -> q.onActivityResult(requestCode, resultCode, data));
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The dialog is built on the application's top activity rather than on this one, and it is
    // dismissed in onDestroy.
    progressDialog = new LoadingDialog.Builder(AppApplication.getTopActivity()).create();
    progressDialog.show();
    Intent intent = getIntent();
    int shareType = intent.getIntExtra("ShareChannel", 0);
    ShareObject shareObject = intent.getParcelableExtra("ShareBean");
    callbackName = intent.getStringExtra("ShareCallback");
    String message = "onCreate, shareType = " + shareType;
    String message2 = "onCreate, cbName = " + callbackName;
    if (shareObject != null) {
      //分享
      switch (shareType) {
        case 0:
        case 1:
        case 2:
          shareHelper = new WeChatShare(this, this);
          shareHelper.register();
          shareHelper.share(shareType, shareObject);
          break;
        case 3:
          webShareHelper = new WeiboShare(this, this);
          webShareHelper.share(shareObject);
          break;
        case 4:
          shareHandler = new QqShare(this, this);
          shareHandler.share(shareObject);
          break;
      }
    } else {
      Log.e("ShareActivity", "未获取到分享内容");
      // Status -1 through finishWithStatus carries no text, so the posted message here is null.
      finishWithStatus(-1);
    }
  }

  @Override
  public void onDestroy() {
    // Unregisters the WeChat helper, the only one registered in onCreate.
    Optional.ofNullable(shareHelper)
        .ifPresent(s -> s.unregister());
    super.onDestroy();
    ShareHelper.deleteSharedFile();
    if (progressDialog != null) {
      progressDialog.dismiss();
      progressDialog = null;
    }
  }

  @Override
  public void onError(String message) {
    finishWithResult(-1, message);
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onRestart() {
    super.onRestart();
    restarting = true;
    handler.postDelayed(timeoutTask, 200);
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onStart() {
    super.onStart();
    setVisible(true);
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  @Override
  public void onSuccess(Object message) {
    String message2 = "onSuccess, data = " + message;
    finishWithStatus(0);
  }

  public static void start(Activity activity, ShareObject shareObject, int shareType, String callbackName) {
    Intent intent = new Intent(activity, ShareActivity.class);
    intent.putExtra("ShareCallback", callbackName);
    intent.putExtra("ShareChannel", shareType);
    intent.putExtra("ShareBean", shareObject);
    activity.startActivity(intent);
  }

  @Override
  public void onBegin(Object item) {
    // Reported as status 1, which falls into the failure message.
    finishWithStatus(1);
  }

  @Override
  public void onCache(Object obj) {
    String message = "onCanal, data = " + obj;
    // Status 2 gives the cancel message.
    finishWithStatus(2);
  }

  /**
   * 分享结果
   */
  public void finishWithStatus(int status) {
    // Passes no text, so only status -1 from onError carries a caller-supplied message.
    finishWithResult(status, null);
  }

  public void finishWithResult(int status, String message) {
    if (handler != null) {
      // Removing the timer stops an already reported result from being followed by the timed
      // status 0.
      handler.removeCallbacks(timeoutTask);
    }
    Map<String, Object> dataMap = new HashMap<>();
    dataMap.put("code", status);
    String message2 = "finishWithResult, status = " + status;
    // Status to message: 0 means success, or cancel after onRestart; 2 means cancel; -1 uses the
    // given text; anything else, such as 1 or -2, means failure. For example, onWbShareCancel
    // gives 2 and "分享取消".
    if (status == 0) {
      if (restarting) {
        restarting = false;
        dataMap.put("message", "分享取消");
      } else {
        dataMap.put("message", "分享成功");
      }
    } else if (status == 2) {
      dataMap.put("message", "分享取消");
    } else if (status == -1) {
      dataMap.put("message", message);
    } else {
      dataMap.put("message", "分享失败");
    }
    // The event key comes from the current top activity: a MainActivity uses the fixed key
    // "FragmentWebMain" and any other activity uses its toString(), so a listener has to subscribe
    // under that same string.
    Activity a = AppApplication.getTopActivity();
    String key = a.toString();
    if (a instanceof MainActivity) {
      key = "FragmentWebMain";
    }
    String message7 = "key = " + key;
    finish();
    // Only the message text is posted, inside a success callback named by callbackName; the
    // numeric code stays in dataMap.
    LiveEventBus.get(key).post(EventData.instance(JsAction.SHARE,
        CallBack.Builder.init(callbackName).success(dataMap.get("message"))));
  }
}
