/*
 * Activity that handles a notification click delivered as a URI and closes without showing UI. On
 * a vivo ROM it rebuilds PushMessageInfo from intent extras; otherwise it parses the URI with
 * URLParse. It then drops duplicate clicks through the shared LRU cache, reports the click with
 * the vivo or HMS token and passes the message to PushConfig.dispatchClick. Every path ends in
 * finish().
 */
package com.jd.jrapp.push.receiver;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jd.jrapp.push.PushMessageInfo;
import com.jd.jrapp.push.URLParse;

import lib.push.sdk.core.util.PushConfig;
import lib.push.sdk.core.util.PushEventReporter;
import lib.push.sdk.core.util.PushInitTask;
import lib.push.sdk.core.util.PushLog;
import lib.push.sdk.core.util.PushRomChecker;
import lib.push.sdk.core.util.PushTracker;
import lib.push.sdk.core.util.PushUploader;
import lib.push.sdk.model.bean.message.PushParam;

/**
 * vivo厂商推送单独走了独立的点击流程
 */
public class OnClickActivity extends Activity {

    /**
     * Numeric fields are read as string extras and parsed, so parseIntExtra does not see values
     * sent as real ints. jumpShare alone uses getIntExtra and so needs an int extra.
     */
    public final PushMessageInfo parseVivoClick(Intent intent) {
        if (intent == null) {
            return null;
        }
        PushLog.debug("pushsdk", "OnClickActivity parseVivoClick  ");
        String pushMsgId = intent.getStringExtra("pushMsgId");
        String paramStr = intent.getStringExtra("param");
        PushMessageInfo pushMessageInfo = new PushMessageInfo();
        // pushType, pId and id take whatever the extras hold, so a missing extra leaves null in
        // place of the "0" and "empty" defaults.
        pushMessageInfo.pushType = intent.getStringExtra("pushType");
        pushMessageInfo.pId = intent.getStringExtra("pId");
        try {
            // parseInt of a missing extra throws NumberFormatException. That is reported as a
            // warning and the current value is kept, which is 0 on a new object.
            pushMessageInfo.jumpType = parseIntExtra(intent, "jumpType", pushMessageInfo.jumpType);
            pushMessageInfo.open = parseIntExtra(intent, "open", pushMessageInfo.open);
            pushMessageInfo.silentPush = parseIntExtra(intent, "silentPush", pushMessageInfo.silentPush);
            pushMessageInfo.voiceOpen = parseIntExtra(intent, "voiceOpen", pushMessageInfo.voiceOpen);
            pushMessageInfo.unReadCount = parseIntExtra(intent, "unReadCount", pushMessageInfo.unReadCount);
            pushMessageInfo.jumpShare = intent.getIntExtra("jumpShare", 0);
        } catch (Exception e) {
            PushEventReporter.report(e.toString(), PushEventReporter.getTag(),
                    PushEventReporter.LEVEL_WARN);
            e.printStackTrace();
        }
        pushMessageInfo.jumpUrl = intent.getStringExtra("jumpUrl");
        pushMessageInfo.shareType = intent.getStringExtra("shareType");
        pushMessageInfo.id = intent.getStringExtra("id");
        // As in MzPushReceiver, "{}" after removing spaces gives a null param. A syntax error in
        // other text leaves param null and is reported.
        if (!TextUtils.isEmpty(paramStr)) {
            String replace = paramStr.replace(" ", "");
            if (replace.equals("{}")) {
                pushMessageInfo.param = null;
            } else {
                Gson gson = new Gson();
                try {
                    pushMessageInfo.param = gson.fromJson(paramStr, PushParam.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    PushEventReporter.report(e.toString(), PushEventReporter.getTag(),
                            PushEventReporter.LEVEL_WARN);
                }
            }
        }
        pushMessageInfo.messageSeq = intent.getStringExtra("messageSeq");
        pushMessageInfo.echo = intent.getStringExtra("echo");
        pushMessageInfo.pushId = intent.getStringExtra("pushId");
        pushMessageInfo.url = intent.getStringExtra("url");
        pushMessageInfo.pushMsgId = pushMsgId;
        pushMessageInfo.shareId = intent.getStringExtra("shareId");
        pushMessageInfo.schemeUrl = intent.getStringExtra("schemeUrl");
        pushMessageInfo.pushExt = intent.getStringExtra("pushExt");

        PushLog.debug("pushsdk", "OnClickActivity pushMsgInfo =   " + pushMessageInfo.toString());
        //处理推送数据上报
        PushTracker.track(4, pushMessageInfo.toString());

        return pushMessageInfo;
    }

    private static int parseIntExtra(Intent intent, String key, int def) {
        try {
            return Integer.parseInt(intent.getStringExtra(key));
        } catch (NumberFormatException e) {
            PushEventReporter.report(e.toString(), PushEventReporter.getTag(),
                    PushEventReporter.LEVEL_WARN);
            e.printStackTrace();
            return def;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Both branches need a data URI; on vivo the URI is only logged and the extras are used
        // instead.
        if (intent != null && intent.getData() != null) {
            Uri uri = intent.getData();
            PushLog.debug("pushsdk","OnClickActivity uri = " + uri);
            try {
                PushMessageInfo pushMessageInfo;
                if (PushRomChecker.isVivoRom()){
                    //vivo端点击处理
                    pushMessageInfo = parseVivoClick(intent);
                }else{
                    pushMessageInfo = URLParse.dealWithCustomContent(this, uri.toString());
                }
                if(null == pushMessageInfo){
					PushEventReporter.report("null == info",
							PushEventReporter.getTag(),
							PushEventReporter.LEVEL_WARN);
                    finish();
                    return;
                }
                // The cache lookups call getLruCache() again. A repeated pushMsgId finishes the
                // activity before any report. An exception from the cache is only logged, and the
                // click continues.
                PushInitTask pushInitTask = PushConfig.getInstance().getLruCache();
                if (pushInitTask != null){
                    try{
						if(!TextUtils.isEmpty(PushConfig.getInstance().getLruCache().get(pushMessageInfo.pushMsgId))){
							PushLog.debug("lruclick", pushMessageInfo.pushMsgId);
                            finish();
							return;
						}
						PushConfig.getInstance().getLruCache().put(pushMessageInfo.pushMsgId, System.currentTimeMillis() + "");
						PushLog.debug("lruclick", "put");
					}catch (Throwable e){
						PushLog.debug("lruclick", e.toString());
					}
                }
                String sourceType = "";
                String sourcePram = "";
                // The vivo token takes precedence over the HMS token, with source types "7" and
                // "3". With neither token, the click is reported with an empty type and parameter.
                if(!TextUtils.isEmpty(PushConfig.getInstance().getVivoToken())){
					sourcePram = PushConfig.getInstance().getVivoToken();
					sourceType = "7";
				}else if(!TextUtils.isEmpty(PushConfig.getInstance().getHwToken())){
					sourcePram = PushConfig.getInstance().getHwToken();
					sourceType = "3";
				}
                PushUploader.uploadClick(pushMessageInfo.id, sourcePram
                        , sourceType, pushMessageInfo.pushMsgId);
                PushConfig.dispatchClick(this, pushMessageInfo);
            } catch (Throwable e) {
                PushEventReporter.report(e.toString(), PushEventReporter.getTag(),
                        PushEventReporter.LEVEL_WARN);
            }
            finish();
        }else{
			PushEventReporter.report("null == intent || null == intent.getData()",
					PushEventReporter.getTag(),
					PushEventReporter.LEVEL_WARN);
			finish();
			PushLog.debug("pushsdk","OnClickActivity null == intent");
		}
    }
}
