package qidian.sdk.analysis.core.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import qidian.sdk.analysis.core.event.log.Logger;

/** Writes and reads the event files of the tracking (UTF-8 text). */
public final class FileWriter2 {

    private FileWriter2() {
    }

    /** Writes the content to the file (making its folder); nothing for empty content. */
    public static boolean writeFile(String path, String content) {
        if (path == null || content == null || content.isEmpty()) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file, false), StandardCharsets.UTF_8)) {
            out.write(content);
            return true;
        } catch (IOException e) {
            Logger.e("writeFile " + path, e);
            return false;
        }
    }

    /** The content of the file, or "" when it cannot be read. */
    public static String readFile(String path) {
        if (path == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8))) {
            char[] buf = new char[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                sb.append(buf, 0, n);
            }
        } catch (IOException e) {
            return "";
        }
        return sb.toString();
    }
}
