/*
 * Gzip-compresses a string into a byte array for upload. Null or empty input returns null, and an
 * I/O failure is printed and swallowed, so callers must check for a null result.
 */
package app.compress;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPOutputStream;

/**
 * gzip压缩
 */
public class GzipUtil {

    public static final byte[] compress(String originStr) {
        if (TextUtils.isEmpty(originStr)) {
            return null;
        }

        ByteArrayOutputStream byteArrayOutputStream = null;
        GZIPOutputStream gzipOutputStream = null;

        byte[] gzipBuff = null;

        try {
            byteArrayOutputStream = new ByteArrayOutputStream(originStr.length());

            gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream);

            // getBytes() uses the platform default charset, so the compressed bytes follow that
            // encoding.
            gzipOutputStream.write(originStr.getBytes());

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing the gzip stream writes its trailer, so the buffer is read only after
                // this; reading it earlier would give an incomplete stream.
                gzipOutputStream.close();

                gzipBuff = byteArrayOutputStream.toByteArray();

                byteArrayOutputStream.close();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return gzipBuff;
    }
}
