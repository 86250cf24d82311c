/*
 * Rotates which advert in a stored list is flagged for display and keeps one local picture file
 * that matches the flagged entry. saveAdvList stores the list JSON under "home_adv" and moves the
 * show flag on to the next entry, wrapping at the end. It then downloads that entry's cover bitmap
 * through Glide and writes it as JPEG to a fixed path in the app's external files directory. A
 * failed write, a failed download or an empty list deletes the picture file.
 */
package app.util2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.jd.jt2.AppApplication;
import com.jd.jt2.app.bean.AdvBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

// 存储广告图片
public class AdvPictureSaver {

    public static final String TAG = "i2";

    public static void saveBitmap(Bitmap bitmap) throws IOException {
        writeBitmap(bitmap);
    }

    /**
     * Opening the stream overwrites any earlier picture at the shared path. A false return from
     * compress becomes an IOException, so it takes the same path as other failures: the partial
     * file is deleted and the error rethrown. The stream is closed in finally either way.
     */
    public static void writeBitmap(Bitmap bitmap) throws IOException {
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(getPicturePath());
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) {
                throw new IOException("compress returned false");
            }
        } catch (Exception ex) {
            deletePicture();
            throw ex;
        } finally {
            if (outputStream != null) {
                outputStream.close();
            }
        }
    }

    /**
     * Resolved once, when the class is first used, from the application context's external files
     * directory.
     */
    public static final String cacheDir = AppApplication.getAppContext().getExternalFilesDir(null).getPath();

    /**
     * Every write and delete in this class goes through this one path, so only one advert picture
     * exists at a time.
     */
    public static String getPicturePath() {
        String getPath = "getPath = " + cacheDir + "/jt-picture.png";
        return cacheDir + "/jt-picture.png";
    }

    public static String getTag() {
        return TAG;
    }

    public static Type advListType = new TypeToken<List<AdvBean>>() {
    }.getType();

    /**
     * An empty or null list still stores the raw JSON it was given and removes the picture, so no
     * picture outlives the list.
     */
    public static void saveAdvList(List<AdvBean> dataList, String jsonStr) {
        if (ListUtils.isEmpty(dataList)) {
            WebViewUtils.storage.encode("home_adv", jsonStr);
            deletePicture();
            return;
        }
        String savePicture = "savePicture, not empty, dataList = " + dataList.size();
        int curIndex = -1;
        // Clears every show flag and remembers the index of the last flagged entry it passed. With
        // three entries where index 1 is flagged, curIndex ends as 1.
        for (AdvBean bean : dataList) {
            if (bean.isShow()) {
                curIndex = dataList.indexOf(bean);
                bean.setShow(false);
                String saveForEach = "savePicture, for-each, curIndex = " + curIndex;
            }
        }

        // No flagged entry (-1) or the last index wraps to 0; otherwise it moves one on. With size
        // 3, index 2 gives 0 and index 0 gives 1.
        curIndex = curIndex == -1 || curIndex >= dataList.size() - 1 ? 0 : curIndex + 1;
        dataList.get(curIndex).setShow(true);

        String savePictureCurIndex = "savePicture, curIndex = " + curIndex;
        String savePictureIsShow = "savePicture, isShow = " + dataList.get(curIndex).isShow();

        // The list is stored after the flag moves, so a later read of "home_adv" finds flagged the
        // same entry whose picture is being downloaded.
        String saveJson = JsonUtils.toJson(dataList);
        WebViewUtils.storage.encode("home_adv", saveJson);

        // Skipping both caches and signing with the current time forces a fresh network fetch on
        // every call, instead of reusing a cached copy of the same URL.
        Glide.with(AppApplication.getAppContext())
                .asBitmap()
                .load(dataList.get(curIndex).getCoverImgUrl())
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .signature(new ObjectKey(System.currentTimeMillis()))
                .into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        try {
                            // A write failure is swallowed here; writeBitmap has already deleted
                            // the partial file.
                            saveBitmap(resource);
                        } catch (Exception ex) {
                            String errorToDB = AdvPictureSaver.getTag();
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // The old picture no longer belongs to the flagged entry.
                        deletePicture();
                    }
                });
    }

    public static int retryCount = 0;

    /**
     * Delete's result is ignored, so calling this when no picture exists has no effect.
     */
    public static void deletePicture() {
        File file = new File(getPicturePath());
        file.delete();
    }
}
