/*
 * Measures and clears the app's internal cache directory, and also its external cache directory
 * when external storage is mounted. getDirSize sums file lengths recursively, and formatSize turns
 * the byte total into a string such as "5.00MB". deleteRecursive removes a tree depth-first and
 * reports whether every delete succeeded.
 */
package app.util2;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtils {


    /**
     * 清除本应用内部缓存及外部缓存
     *
     * @param context
     */
    public static boolean clearCache(Context context) {
        //清除内部cache
        boolean isDeleteOK = deleteRecursive(context.getCacheDir());
        // The external deleteRecursive runs before the && check, so the external tree is still
        // cleared when the internal one failed; the result is true only if both succeeded.
        boolean sdCard = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (sdCard)   //清除sdcard/Android/data/包名下的文件cache
            isDeleteOK = deleteRecursive(context.getExternalCacheDir()) && isDeleteOK;

        return isDeleteOK;
    }

    /**
     * 获取缓存大小
     *
     * @param context
     * @return
     */
    public static String getTotalCacheSize(Context context) {

        try {
            long cacheSize = getDirSize(context.getCacheDir());
            boolean sdCard = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
            if (sdCard) {
                cacheSize += getDirSize(context.getExternalCacheDir());
            }
            return formatSize(cacheSize);
        } catch (Exception e) {
            String msg = "getTotalCacheSize, e = " + e.getMessage();
        }

        // Reached only when an exception escapes the size sum; formatSize(0) gives "0KB".
        return formatSize(0);
    }

    /**
     * delete folder recursively
     *
     * @param dir
     * @return
     */
    public static boolean deleteRecursive(File dir) {
        if (dir == null) {
            return false;
        }
        // Children go first because File.delete fails on a non-empty directory; the walk stops at
        // the first child that can't be removed and leaves its later siblings.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            if (children == null) {
                return false;
            }
            for (int i = 0; i < children.length; i++) {
                boolean isDeleted = deleteRecursive(new File(dir, children[i]));
                if (!isDeleted) {
                    return false;
                }
            }
        }
        // Plain files reach this line directly and directories only once emptied; the directory
        // itself is removed too, not just its contents.
        return dir.delete();
    }

    public static long getDirSize(File dir) throws Exception {
        long totalSize = 0;
        File[] files = null;
        // A null dir, or a listFiles result of null, throws a NullPointerException that is caught
        // here, so the total counted so far is returned, which is zero in those cases.
        try {
            files = dir.listFiles();
            for (int i = 0; i < files.length; i++) {
                totalSize += files[i].isDirectory() ? getDirSize(files[i]) : files[i].length();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return totalSize;
    }

    public static String formatSize(double size) {
        // Each step divides by 1024, and the first unit whose value is under 1 selects the unit
        // before it. For example, 5,242,880 bytes gives 5120 KB and then 5.0 MB, so the result is
        // "5.00MB". Anything under 1024 bytes shows as "0KB".
        double sizeKB = size / 1024;
        if (sizeKB < 1) {
            return "0KB";
        }
        double sizeMB = sizeKB / 1024;
        if (sizeMB < 1) {
            // Going through Double.toString rounds the printed decimal of the double, not its
            // exact binary value, half-up to two places.
            return (new BigDecimal(Double.toString(sizeKB))
                    .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB");
        }
        double sizeGB = sizeMB / 1024;
        if (sizeGB < 1) {
            return (new BigDecimal(Double.toString(sizeMB))
                    .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB");
        }
        double sizeTB = sizeGB / 1024;
        if (sizeTB < 1) {
            return (new BigDecimal(Double.toString(sizeGB))
                    .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB");
        }
        return (new BigDecimal(sizeTB).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB");
    }
}
