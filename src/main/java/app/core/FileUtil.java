/*
 * File helpers that report failure through their return value: creating a file with its missing
 * parent folders, reading a whole file as UTF-8 and writing over one. The read and write helpers
 * close their streams through closeQuietly.
 */
package app.core;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Small file helpers: each returns false / null instead of throwing.
 */
public class FileUtil {

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Creates the file and its parent folders; true when it exists afterwards.
     */
    public static boolean createFile(File file) {
        if (file == null) return false;
        // An existing path counts as success only if it is a regular file, so a folder of that
        // name gives false.
        if (file.exists()) return file.isFile();
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) return false;
        try {
            // createNewFile returns false when the file was created elsewhere first; the exists
            // check still reports success then.
            return file.createNewFile() || file.exists();
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The whole file as UTF-8 text, or null when it can't be read.
     */
    public static String read(File file) {
        if (file == null || !file.isFile()) return null;
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Reads in 4 KB chunks until read returns -1; the bytes are decoded only at the end,
            // so a multi-byte character split across chunks stays whole.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * Replaces the file's content with text (UTF-8).
     */
    public static boolean write(File file, String text) {
        if (file == null || text == null) return false;
        OutputStream out = null;
        try {
            // With append false the file is truncated, so old content longer than text leaves
            // nothing behind. A missing file is created, but a missing parent folder makes the
            // open throw, which gives false.
            out = new FileOutputStream(file, false);
            out.write(text.getBytes(StandardCharsets.UTF_8));
            out.flush();
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            closeQuietly(out);
        }
    }
}
