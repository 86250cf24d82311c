package app.storage;

import android.content.Context;

import java.io.File;

/** The folders of the tracking files, under the app's files folder. */
public final class PathUtils {

    private PathUtils() {
    }

    /** Event files waiting for upload. */
    public static String getUelogDir(Context context) {
        return dir(context, "qidian" + File.separator + "uelog");
    }

    /** Files that were uploaded. */
    public static String getSuccessLogDir(Context context) {
        return dir(context, "qidian" + File.separator + "success");
    }

    /** Logs kept on the device. */
    public static String getLocalLogDir(Context context) {
        return dir(context, "qidian" + File.separator + "local");
    }

    private static String dir(Context context, String name) {
        return context.getFilesDir().getAbsolutePath() + File.separator + name;
    }
}
