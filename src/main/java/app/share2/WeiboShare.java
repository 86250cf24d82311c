/*
 * Shares a ShareObject to the Weibo client through the Weibo SDK. Only when the client is
 * installed does the constructor install the SDK with the app's auth info, create and register the
 * share handler, and set ready; otherwise it reports through the callback and share does nothing.
 * share builds the message on a new thread, and the result comes back only when the host passes
 * the returning intent to onResult.
 */
package app.share2;

import android.app.Activity;
import android.content.Intent;

import com.jd.jt2.lib.model.ShareObject;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;

import app.config.UrlRules;
import app.listener.RequestCallback;
import app.util2.ShareHelper;
import app.util2.WebViewUtils;

import java.util.Optional;
import java.util.UUID;

public class WeiboShare {

    public WbShareHandler shareHandler;

    public Activity activity;

    public boolean ready;

    public WeiboShare(Activity activity, RequestCallback callback) {

        boolean isInstall = WebViewUtils.isPackageInstalled(activity, "com.sina.weibo");

        if (isInstall) {
            AuthInfo authInfo = new AuthInfo(activity, "YOUR_WEIBO_APP_KEY"
                    , "https://api.weibo.com/oauth2/default.html", UrlRules.SCOPE);

            WbSdk.install(activity, authInfo);

            this.activity = activity;
            shareHandler = new WbShareHandler(activity);
            shareHandler.registerApp();
            this.ready = true;
        } else {

            callback.onError("未安装微博客户端");
            this.ready = false;

        }

    }

    /**
     * Hands the returning intent to the share handler, which reports to the WbShareCallback given
     * here rather than to the constructor's callback.
     */
    public void onResult(Intent data, WbShareCallback callback) {
        shareHandler.doResultIntent(data, callback);
    }

    public void share(ShareObject object) {

        if (!this.ready) {
            return;
        }

        new Thread(() -> {

            ShareHelper.loadShareImage(this.activity, object, -1);
            WeiboMultiMessage multiMessage = new WeiboMultiMessage();

            // Image shares send just the bitmap; every other type sends a webpage card plus text
            // made of the title in 【】 brackets, two newlines, then the content.
            if ("image".equals(object.type)) {
                ImageObject iObj = new ImageObject();
                iObj.setImageObject(object.img);
                multiMessage.imageObject = iObj;
            } else {

                String url = Optional.ofNullable(object.url).orElse("");
                WebpageObject mediaObject = new WebpageObject();
                mediaObject.setThumbImage(object.img);
                // A random UUID gives each webpage object a new identify value.
                mediaObject.identify = UUID.randomUUID().toString();
                mediaObject.description = object.content;
                mediaObject.title = object.title;
                mediaObject.actionUrl = url;
                multiMessage.mediaObject = mediaObject;

                TextObject tObj = new TextObject();
                tObj.text = "【" + object.title + "】\n\n" + object.content;
                multiMessage.textObject = tObj;

            }
            shareHandler.shareMessage(multiMessage, true);

        }).start();

    }

}
