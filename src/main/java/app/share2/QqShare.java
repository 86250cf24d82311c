/*
 * Shares a ShareObject to the QQ client through the Tencent SDK. The constructor sets ready only
 * when the QQ package is installed, keeping the activity and callback and creating the SDK
 * instance; otherwise it reports an error. On a new thread, share saves the share image as a PNG
 * in the external cache, builds the bundle, and passes a QqShareListener that deletes that file
 * and reports the outcome.
 */
package app.share2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import com.jd.jt2.lib.model.ShareObject;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import app.listener.RequestCallback;
import app.util2.ShareHelper;
import app.util2.WebViewUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Optional;

public class QqShare {

    public Tencent tencent;

    public Activity activity;
    public RequestCallback callback;

    /**
     * When false, tencent, activity and callback stay null and share returns at once.
     */
    public boolean ready;

    public QqShare(Activity activity, RequestCallback callback) {

        boolean isInstall = WebViewUtils.isPackageInstalled(activity, "com.tencent.mobileqq");

        if (isInstall) {

            this.callback = callback;
            this.activity = activity;
            this.tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
            this.ready = true;

        } else {

            // The callback reports the missing client but is not stored.
            callback.onError("未安装QQ客户端");
            this.ready = false;

        }

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Forwards a host activity result to the SDK; the inline listener ignores all three
        // outcomes.
        Tencent.onActivityResultData(requestCode, resultCode, data, new IUiListener() {
            @Override
            public void onComplete(Object o) {

            }

            @Override
            public void onError(UiError uiError) {

            }

            @Override
            public void onCancel() {

            }
        });

    }

    public void share(ShareObject object) {

        if (!this.ready) {
            return;
        }

        new Thread(() -> {

            ShareHelper.loadShareImage(this.activity, object, -1);
            String url = Optional.ofNullable(object.url).orElse("");
            String imagePath = saveBitmap(this.activity, object.img);

            Bundle bundle = new Bundle();
            bundle.putString(QQShare.SHARE_TO_QQ_APP_NAME, "JT²智管有方");

            // Without a saved path, for example when there is no external cache dir, the bundle
            // gets no local image.
            if (imagePath != null) {
                bundle.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, imagePath);
            }

            // The image type sends only the image; any other type becomes a default share with
            // title, summary and a target URL, which is empty when url is null.
            switch (object.type) {
                case "image":
                    bundle.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
                    break;
                default:
                    bundle.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
                    bundle.putString(QQShare.SHARE_TO_QQ_TITLE, object.title);
                    bundle.putString(QQShare.SHARE_TO_QQ_SUMMARY, object.content);
                    bundle.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url);
                    break;
            }
            this.tencent.shareToQQ(this.activity, bundle, new QqShareListener(this, imagePath));
        }).start();


    }

    /**
     * Returns the absolute path of the written PNG, or null when the external cache dir is
     * unavailable or the write fails; PNG is lossless, so the quality of 100 has no effect.
     */
    public final String saveBitmap(Activity activity, Bitmap bitmap) {
        String fileName = System.currentTimeMillis() + ".png";
        String filePath = null;
        File dicPath = activity.getExternalCacheDir();
        if (dicPath != null) {
            filePath = dicPath.getAbsolutePath() + File.separator + fileName;
            try (FileOutputStream fos = new FileOutputStream(new File(filePath))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            } catch (IOException e) {
                Log.e("writeToLocal", e.toString());
                filePath = null;
            }
        }
        return filePath;
    }

    public static RequestCallback getCallback(QqShare share) {
        return share.callback;
    }

}
