/*
 * Prepares and launches sharing. buildShareObject turns a string map into a ShareObject, and share
 * opens the share screen with it and hides the music overlay. loadShareImage fills the object's
 * bitmap from a base64 payload, a web address, a bundled drawable or a fallback icon.
 * downloadAndShare first saves a remote file into the external cache on an IO thread, then
 * replaces the map's url with a content URI and shares that. The saved file is kept in
 * shareImageFile so that deleteSharedFile can remove it.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;

import com.jd.jt2.R;
import com.jd.jt2.app.activities.ShareActivity;
import com.jd.jt2.lib.model.NetModel;
import com.jd.jt2.lib.model.ShareObject;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RequiresApi(api = Build.VERSION_CODES.N)
public class ShareHelper {

    /**
     * Holds the latest downloaded share file; each download overwrites it, and only a successful
     * delete clears it.
     */
    public static File shareImageFile = null;

    /**
     * 构建分享对象
     *
     * @param map
     * @return
     */
    public static ShareObject buildShareObject(@NonNull Map<String, String> map) {

        ShareObject shareObject = new ShareObject();

        String content = Optional.ofNullable(map.get("content")).orElse("");
        // Content and title are cut to their first 50 chars; a missing title falls back to the
        // app's default name and a missing type to "url".
        shareObject.content = content.length() > 50 ? content.substring(0, 50) : content;

        String title = Optional.ofNullable(map.get("title")).orElse("JT²智管有方");
        shareObject.title = title.length() > 50 ? title.substring(0, 50) : title;

        shareObject.type = Optional.ofNullable(map.get("type")).orElse("url");
        // url stays null when absent; it is the only field here with no default.
        shareObject.url = map.get("url");

        shareObject.image = Optional.ofNullable(map.get("image")).orElse("");

        return shareObject;
    }

    /**
     * 分享
     *
     * @param map
     * @param activity
     */
    public static void share(Map<String, String> map, Activity activity, String callback) {
        // scene defaults to 0; a value that isn't an integer makes Integer.valueOf throw
        // NumberFormatException.
        int scene = Optional.ofNullable(map.get("scene")).map(Integer::valueOf).orElse(0);
        ShareActivity.start(activity, buildShareObject(map), scene, callback);
        // The floating music window hides while the share screen is open; its restoreWindow can
        // bring it back.
        MusicFloatWindow.getInstance().hideTemporarily();
    }

    public static ShareObject loadShareImage(Context context, ShareObject shareObject, int sdk) {

        // The "stock_share" marker takes a prebuilt bitmap and skips every other branch, including
        // the sdk check below.
        if ("stock_share".equals(shareObject.image)) {
            shareObject.img = OptionalStockHelper.getShareBitmap();
            return shareObject;
        }
        shareObject.img = Optional.ofNullable(shareObject.image).map((imagePath) -> {
            if (imagePath.startsWith("base64://")) {
                return Optional.ofNullable(Base64.decode(imagePath.substring(9), Base64.DEFAULT))
                        .map((data) -> BitmapFactory.decodeByteArray(data, 0, data.length))
                        .orElse(null);
            } else if (imagePath.startsWith("http://") || imagePath.startsWith("https://")) {
                // The body bytes are read inside the response callback; an IOException there is
                // logged and yields no bitmap.
                return Optional.ofNullable(ApiClient.instance().execute(imagePath, NetModel.HTTPMethod.GET, null,
                                (response) -> Optional.ofNullable(response)
                                        .map(Response::body)
                                        .map((body) -> {
                                            try {
                                                return body.bytes();
                                            } catch (IOException e) {
                                                Log.e("wxShare", e.toString());
                                                return null;
                                            }
                                        })
                                        .orElse(null)))
                        .map((data) -> BitmapFactory.decodeByteArray(data, 0, data.length))
                        .orElse(null);
            } else if ("music_share".equals(imagePath)) {
                return BitmapFactory.decodeResource(context.getResources(), R.drawable.music_share);
            }
            // A null result from any branch leaves the Optional empty, so a null image string, an
            // unrecognized string and a failed decode all get the default icon. The orElse
            // argument is decoded on every call, even when it isn't used.
            return null;
        }).orElse(BitmapFactory.decodeResource(context.getResources(), R.drawable.share_icon_angle));
        // When sdk is 1 and the type isn't "image", an empty image string forces the default icon.
        if (sdk == 1 && !(shareObject.type.equals("image")) && StrUtils.isEmpty(shareObject.image)) {
            shareObject.img = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_icon_angle);
        }
        return shareObject;
    }

    /**
     * 将位图转成png图片
     *
     * @param responseBitmap
     * @return
     */
    public static byte[] bitmapToPngBytes(Bitmap responseBitmap, boolean isRecycle) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // Recycling is optional, so a caller that still draws the bitmap can pass false.
        responseBitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        if (isRecycle) {
            responseBitmap.recycle();
        }
        byte[] bytes = os.toByteArray();
        try {
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }

    public static void downloadAndShare(Map<String, String> map, Activity activity, String callback) {

        String imageUrl = map.get("url");
        // Nothing happens, and the share never opens, when url is empty.
        if (StrUtils.isEmpty(imageUrl)) return;

        String picFileName = map.get("title");
        // Only the last path segment of the title becomes the file name; a null title produces a
        // file named "null".
        if (picFileName != null) {
            picFileName = new File(picFileName).getName();
        }
        String filePath = activity.getExternalCacheDir() + File.separator + picFileName;
        // On failure the callback gets null and the share is skipped. On success, url in the
        // caller's map is overwritten with a content URI before share runs.
        downloadFile(imageUrl, filePath, (file) -> {
            if (file == null) return;
            shareImageFile = file;
            String uriStr = getFileUri(activity, file);
            map.put("url", uriStr);
            share(map, activity, callback);
        });
    }

    public static void downloadFile(String httpUrl, String savePath, Consumer<File> callback) {

        // A new client is built for each download; the request runs on an IO thread and the
        // callback runs on the main thread.
        OkHttpClient client = new OkHttpClient.Builder().build();
        Observable.create((ObservableOnSubscribe<File>) (emitter) -> {
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(httpUrl);
            Call call = client.newCall(requestBuilder.build());
            // A null response body makes requireNonNull throw a NullPointerException that this
            // catch doesn't take; the create block routes it to the error handler instead. Opening
            // the stream with append false truncates a file of the same name.
            File file = new File(savePath);
            // 下载流和文件流都会被关闭，IO异常交给订阅者
            try (InputStream inputStream = Objects.requireNonNull(call.execute().body()).byteStream();
                 FileOutputStream fileOutputStream = new FileOutputStream(file, false)) {
                byte[] buffer = new byte[1024 * 20];
                int length;
                while ((length = inputStream.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, length);
                }
                fileOutputStream.flush();
                emitter.onNext(file);
            } catch (IOException e) {
                // tryOnError hands the error to the subscriber, whose handler logs it and passes
                // null to the callback.
                emitter.tryOnError(e);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((file) -> {
                    callback.accept(file);
                }, (e) -> {
                    Log.e("ShareSdkTools", e.getMessage(), e);
                    callback.accept(null);
                });
    }

    /**
     * 转换文件uri
     *
     * @param context
     * @param file
     * @return
     */
    public static String getFileUri(Context context, File file) {
        if (file != null && file.exists()) {
            // Builds the URI under the "com.jd.jt2" provider authority and grants read access on
            // it to one other package; a missing file returns null.
            Uri uri = FileProvider.getUriForFile(context, "com.jd.jt2", file);
            context.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return uri.toString();
        }
        return null;
    }

    /**
     * 删除下载到本地的分享文件
     */
    public static void deleteSharedFile() {
        // Skips when nothing was downloaded or the path is no longer a regular file; the reference
        // is kept when the delete fails, so a later call can retry.
        if (shareImageFile == null || !shareImageFile.isFile()) return;
        if (ShareHelper.shareImageFile.exists()) {
            boolean isFile = shareImageFile.delete();
            String msg = "deleteFile, isFile = " + isFile;
            if (isFile) {
                shareImageFile = null;
            }
        }
    }
}
