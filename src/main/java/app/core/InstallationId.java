/*
 * Gives each install a random UUID that is stored in the app's internal files directory and then
 * cached in a static field once it has been read. The ID survives restarts but not clearing the
 * app's data.
 */
package app.core;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public class InstallationId {
    public static String installationId;

    // 返回当前app的installation标识
    public synchronized static String getInstallationId(Context context) {
        if (installationId == null) {
            try {
                File installation = new File(context.getFilesDir(), "MYINSTALLATION");

                if (!installation.exists()) {
                    writeInstallationFile(installation);
                }

                installationId = readInstallationFile(installation);
            } catch (Exception e) {
                FileLog.logException("Installation", e);
            }
        }

        return installationId;
    }

    // 创建当前app的installation标识，并存放在file中
    public static void writeInstallationFile(File installation) throws IOException {
        FileOutputStream out = new FileOutputStream(installation);
        // A random UUID as 36 characters, written in the platform's default charset.
        String id = UUID.randomUUID().toString();
        try {
            out.write(id.getBytes());
        } finally {
            out.close();
        }
    }

    // 读取保存在app本地中的标识
    public static String readInstallationFile(File installation) throws IOException {
        RandomAccessFile f = new RandomAccessFile(installation, "r");
        // Reads the whole file, using a byte array sized by casting the file length to int.
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        return new String(bytes);
    }
}
