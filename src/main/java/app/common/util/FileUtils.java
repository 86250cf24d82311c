/*
 * File helpers built on java.io.File. They locate and create the app's storage folder, sum file
 * and folder sizes, test for existence, list subfolders by age and delete files below a path.
 * trimDirectory sorts a folder's entries newest first and deletes entries from the older end
 * through deleteRecursively.
 */
package app.common.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * 文件工具类
 *
 */
public class FileUtils {

    /**
     * 获取应用文件目录路径
     *
     * @return
     */
    public static String getAppDir() {
        // Returns an empty string when no app context is available or when getExternalFilesDir
        // gives null. Otherwise the returned path ends with a slash.
        if (AppStatus.getAppContext() == null) {
            return "";
        }
        // External app storage is used only when the external state is MEDIA_MOUNTED; otherwise a
        // subfolder of the internal files directory is used. A missing folder is created with
        // mkdirs.
        File dir = isExternalStorageMounted() ? AppStatus.getAppContext().getExternalFilesDir("jdstock") : new File(AppStatus.getAppContext().getFilesDir() + File.separator + "jdstock");
        String path;
        if (dir != null) {
            if (dir.exists() && dir.isDirectory()) {
                path = dir.getAbsolutePath() + "/";
            } else {
                dir.mkdirs();
                path = dir.getAbsolutePath() + "/";
            }
        } else {
            return "";
        }
        return path;
    }

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static long getDirSize(File dir) {
        File[] files = dir.listFiles();
        // listFiles gives null for a path that is not a directory or cannot be read, and that
        // counts as size 0. Subfolders are summed recursively.
        if (files == null) {
            return 0;
        }
        long dirSize = 0;
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                dirSize += getDirSize(files[i]);
            } else {
                dirSize += getFileSize(files[i]);
            }
        }
        return dirSize;
    }

    public static boolean fileExists(String file) {
        boolean exist;
        // Any exception while checking, such as the NullPointerException that File throws for a
        // null path, yields false.
        try {
            exist = new File(file).exists();
        } catch (Exception e) {
            return false;
        }
        if (!exist) {
            return false;
        }
        return true;
    }

    public static long getFileSize(File f) {
        long size = 0;
        // A missing file gives 0. Otherwise the size comes from FileInputStream.available, an
        // IOException while opening also leaves 0, and the stream is closed in finally.
        if (f.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(f);
                size = fis.available();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return size;
    }

    public static ArrayList<String> listSubDirNames(final String dirName) {
        ArrayList<String> subDirNames = new ArrayList<String>();
        File dir = new File(dirName);
        File[] files = dir.listFiles();

        if (files != null) {
            // Sorts oldest first by last-modified time, comparing the sign of the long difference
            // instead of casting it to int. Only directory names are kept afterwards.
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File f1, File f2) {
                    long diff = f1.lastModified() - f2.lastModified();
                    if (diff > 0) {
                        return 1;
                    } else if (diff == 0) {
                        return 0;
                    } else {
                        return -1;
                    }
                }

                @Override
                public boolean equals(Object arg0) {
                    return true;
                }
            });

            for (File file : files) {
                if (file.isDirectory()) {
                    subDirNames.add(file.getName());
                }
            }
        }

        return subDirNames;
    }

    /**
     * 删除文件，若为文件夹则递归删除其中的文件
     *
     * @param fileName 待删除的文件
     */
    public static void deleteRecursively(File fileName) {
        // Null or missing paths are ignored, and each entry of a folder is handled recursively.
        if ((null == fileName) || !fileName.exists()) {
            return;
        }

        if (fileName.isDirectory()) {
            for (File f : fileName.listFiles()) {
                deleteRecursively(f);
            }
        } else {
            fileName.delete();
        }
    }

    public static boolean trimDirectory(String dirName) {
        listSubDirNames(dirName);

        File dir = new File(dirName);
        File[] files = dir.listFiles();
        // Returns false without deleting anything when the path cannot be listed.
        if (null == files) {
            return false;
        }
        // The reversed difference, f2 minus f1, orders entries newest first, so the highest
        // indices hold the oldest entries.
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File f1, File f2) {
                long diff = f2.lastModified() - f1.lastModified();
                return diff > 0 ? 1 : (diff == 0 ? 0 : -1);
            }
        });

        // The loop stops above length / 2. With 5 entries it deletes indices 4 and 3; with 4
        // entries, only index 3. The order is newest first by last-modified time.
        int length = files.length;

        // delete the entries in the second half of the listing, the oldest
        for (int i = length - 1; i > length / 2; --i) {
            deleteRecursively(files[i]);
        }

        return true;
    }
}
