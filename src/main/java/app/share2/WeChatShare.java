/*
 * Sends a ShareObject to WeChat through the open SDK and relays the outcome to a RequestCallback.
 * The constructor creates the API object, records in ready whether WeChat is installed, and
 * registers the app id. share builds the message inside an observable run on an io thread. The
 * result arrives later as a broadcast: sendResult posts the result code, and WxCallbackReceiver,
 * added by register and removed by unregister, maps it to the callback, so register must come
 * before a share for the result to be seen.
 */
package app.share2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.util.Log;

import com.jd.jt2.lib.model.ShareObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.listener.RequestCallback;
import app.util2.ShareHelper;
import app.util2.StrUtils;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.util.Optional;

public class WeChatShare {

    public final Context context;
    public final IWXAPI api;
    public final RequestCallback callback;
    public WxCallbackReceiver receiver;

    public final boolean ready;

    public WeChatShare(Context context, RequestCallback callback) {
        this.callback = callback;
        this.context = context;
        this.api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", false);
        boolean isInstall = this.api.isWXAppInstalled();

        if (!isInstall) {
            // Unlike the other share classes, this one keeps the callback even when the client is
            // missing, and registerApp below still runs.
            callback.onError("未安装微信客户端");
            this.ready = false;
        } else {
            this.ready = true;
        }

        api.registerApp("YOUR_WX_APP_ID");
    }

    public void unregister() {
        // Does nothing if register was never called.
        if (context != null && receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    public void register() {
        receiver = new WxCallbackReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cn.xc.fan.lwzl.share.WX_CALLBACK");
        this.context.registerReceiver(receiver, intentFilter);
    }

    public void share(int scene, ShareObject object) {

        if (!this.ready) {
            return;
        }

        // The observable never emits; subscribe serves only to run the block on an io thread.
        Observable.create(emitter -> {

            ShareHelper.loadShareImage(this.context, object, scene);
            String shareMessage = "wxShare, share = " + object.img + "," + object.image;

            WXMediaMessage msg = new WXMediaMessage();
            byte[] thumbData;
            String typeMessage = "wxShare, type = " + object.type;
            // Image shares, or any share whose image field is non-empty, get a 120 by 120 JPEG
            // thumbnail; others get PNG bytes from ShareHelper.
            if ("image".equals(object.type)
                    || StrUtils.isNotEmpty(object.image)) {
                thumbData = this.compressBitmap(object.img, 120);
            } else {
                thumbData = ShareHelper.bitmapToPngBytes(object.img, true);
            }
            msg.thumbData = thumbData;
            msg.description = object.content;
            msg.title = object.title;

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The transaction is the type followed by the current millis; for example, type link
            // at 1234 ms gives link1234.
            req.transaction = this.buildTransaction(object.type);
            req.message = msg;
            req.scene = scene;

            String type = object.type;
            switch (type) {
                case "file":
                    // For files, the url field is used as the local file path.
                    String filePath = Optional.ofNullable(object.url).orElse("");
                    WXFileObject fileObj = new WXFileObject();
                    fileObj.filePath = filePath;
                    msg.mediaObject = fileObj;
                    break;
                case "music":
                case "video":
                case "text":
                    // 这些类型不设置 mediaObject，按失败回调
                    break;
                case "image":
                    WXImageObject imgObj = new WXImageObject();
                    imgObj.imageData = this.compressBitmap(object.img, 0);
                    msg.mediaObject = imgObj;
                    break;
                default:
                    // Any other type becomes a webpage share, with an empty URL when url is null.
                    String url = Optional.ofNullable(object.url).orElse("");
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = url;
                    msg.mediaObject = webpage;
                    break;
            }
            if (msg.mediaObject != null) {
                // The result of this request comes back later through WxCallbackReceiver, not
                // here.
                this.api.sendReq(req);
            } else {
                this.callback.onBegin(null);
            }

        }).subscribeOn(Schedulers.io())
                .subscribe();

    }

    /**
     * Broadcasts a result code under the WX_CALLBACK action; each registered WxCallbackReceiver
     * then maps it to the callback.
     */
    public static void sendResult(Context context, int result) {
        Intent intent = new Intent();
        intent.setAction("cn.xc.fan.lwzl.share.WX_CALLBACK");
        intent.putExtra("wx_result", result);
        context.sendBroadcast(intent);
    }

    /**
     * With size > 0, the bitmap is scaled to a size by size square, ignoring aspect ratio, and
     * encoded once at quality 100. With size 0, encoding starts at quality 100 and, while the JPEG
     * exceeds 500000 bytes, is redone 2 points lower: 100, 98, 96 and so on. Any exception yields
     * an empty array.
     */
    public final byte[] compressBitmap(Bitmap bitmap, int size) {

        try (ByteArrayOutputStream stream = new ByteArrayOutputStream()) {
            int i = 100;
            if (size > 0) {
                bitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            } else {
                bitmap.compress(Bitmap.CompressFormat.JPEG, i, stream);
                while (stream.size() > 500000) {
                    stream.reset();
                    i -= 2;
                    bitmap.compress(Bitmap.CompressFormat.JPEG, i, stream);
                }
            }
            return stream.toByteArray();
        } catch (Exception e) {
            Log.e("bmpToByteArray", e.toString());
        }
        return new byte[0];

    }

    public final String buildTransaction(String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Maps the result code: ERR_OK goes to onSuccess, user cancel to onCache, and anything else to
     * onBegin. A broadcast without wx_result is ignored, so the -2 default of getIntExtra is never
     * used.
     */
    public class WxCallbackReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String extraMessage = "onReceive, EXTRA_WX_RESULT = " + intent.hasExtra("wx_result");

            if (intent.hasExtra("wx_result")) {

                int errCode = intent.getIntExtra("wx_result", -2);
                String errCodeMessage = "onReceive, errCode = " + errCode;

                switch (errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        if (callback != null) {
                            callback.onSuccess(null);
                        }
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        if (callback != null) {
                            callback.onCache(null);
                        }
                        break;
                    default:
                        if (callback != null) {
                            callback.onBegin(null);
                        }
                        break;
                }

            }
        }
    }

    public static RequestCallback getCallback(WeChatShare share) {
        return share.callback;
    }

}
