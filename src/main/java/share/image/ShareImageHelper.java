/*
 * Builds a screen-sized image from a white drawable, draws the current screen capture over it, and
 * writes the result as a JPEG into the given directory, returning its absolute path. scaleBitmap
 * supplies the screen-sized canvas. Both bitmaps are recycled in the finally block whatever the
 * write outcome, so callers receive only the path.
 */
package share.image;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;

import app.common.util.AppStatus;
import app.common.util.DeviceInfo2;
import app.common.util.TextFormat;
import app.frame.screenshot.ScreenShotUtils;
import app.res.config.AppConfig;
import app.resources.Drawable2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareImageHelper {
    /**
     * 合成截屏图片，并保存到指定目录
     *
     * @param mActivity
     * @param saveDir   保存图片的目录
     * @return 保存后的文件路径，失败时为空串
     */
    public static String saveShareImage(Activity mActivity, File saveDir, Resources mResources) {
        String shareFile = "";
        int screenWidth = DeviceInfo2.getInstance(mActivity).getScreenWidth();
        int screenHeight = DeviceInfo2.getInstance(mActivity).getScreenHeight();
        TextFormat.dpToPxInt(AppStatus.getAppContext(), 25);
        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(mResources, Drawable2.share_flash_bottom, option);
        Bitmap whiteBit = BitmapFactory.decodeResource(mResources, Drawable2.white);

        // Stretches the white drawable to the full screen size so the canvas matches the capture.
        // A 1×1 bitmap on a 1080×2340 screen, for example, is scaled by 1080 and 2340.
        Bitmap targetBitmap = scaleBitmap(whiteBit, screenWidth, screenHeight);
        if (targetBitmap == null) {
            return "";
        }
        Canvas canvas = new Canvas(targetBitmap);

        // 截取屏幕上的图片
        Bitmap picBitmap = ScreenShotUtils.captureScreen(mActivity);
        // The capture is drawn at the origin without scaling, so any area it does not cover stays
        // white.
        canvas.drawBitmap(picBitmap, 0, 0, null);

        // Names come from the current time in milliseconds. FileOutputStream truncates an existing
        // file, so two saves in the same millisecond keep only the last image.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(saveDir, fileName);
        try {
            if (!file.exists()) {
                //如果文件不存在,就去创建它
                file.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(file);
            // Quality 30 out of 100 keeps the file small, and JPEG stores no alpha.
            boolean compressed = targetBitmap.compress(Bitmap.CompressFormat.JPEG, 30, fos);
            fos.flush();
            fos.close();
            // Set only after compress succeeds and flush and close complete, so any failure
            // leaves the result as the empty string.
            if (compressed) {
                shareFile = file.getAbsolutePath();
            }
        } catch (IOException e) {
            if (AppConfig.enableCache) {
                e.printStackTrace();
            }
        } finally {
            targetBitmap.recycle();
            picBitmap.recycle();
        }
        return shareFile;
    }

    public static Bitmap scaleBitmap(Bitmap origin, double width, double height) {
        float mWidth = origin.getWidth();
        float mHeight = origin.getHeight();
        Matrix matrix = new Matrix();
        // Separate factors per axis stretch the image rather than keep its aspect ratio. For
        // example, a 100×50 origin scaled to 1080×2340 gives factors 10.8 and 46.8.
        float scaleWidth = ((float) width / mWidth);
        float scaleHeight = ((float) height / mHeight);
        matrix.postScale(scaleWidth, scaleHeight);// 长和宽放大缩小的比例
        return Bitmap.createBitmap(origin, 0, 0, (int) mWidth, (int) mHeight, matrix, true);
    }

}
