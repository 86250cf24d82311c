/*
 * Keeps three logo strings, each mirrored in one file under the app's internal files directory and
 * one under the external root, so a value lost from one place can be restored from the other. Each
 * save writes both copies, and each get reads both and passes them to resolveLogo, which picks the
 * usable value and writes it back to whichever copy was empty. The constructor reads
 * DebugConfig.getContext(), so that context must be available before the first getInstance call.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

/**
 * logo的持久化存储
 */
public class LogoStore {

    /**
     * The holder class is initialised on its first access, so the shared instance is created
     * lazily and only once.
     */
    public static LogoStore getInstance() {
        return SingletonHolder.instance;
    }

    /** data下的文件 */
    public File serverLogoDataFile;
    public File localLogoDataFile;
    public File fieldLogoDataFile;

    /** sdcard下的文件 */
    public File serverLogoSdcardFile;
    public File localLogoSdcardFile;
    public File fieldLogoSdcardFile;

    public LogoStore() {
        Context context = DebugConfig.getContext();
        File filesDir = context.getApplicationContext().getFilesDir();
        // If getFilesDir() returns null, the three data fields stay null; writeFile then returns
        // false and readFile returns "" for them, leaving only the external copies in use.
        if (filesDir != null) {
            // data下的文件
            String path = filesDir.getPath() + File.separator + ".jdd";
            serverLogoDataFile = new File(path + File.separator + "dfp");
            localLogoDataFile = new File(path + File.separator + "ldfp");
            fieldLogoDataFile = new File(path + File.separator + "fdfp");
        }

        // sdcard下的文件
        String path = AppPaths.externalRoot + File.separator + ".jds";
        serverLogoSdcardFile = new File(path + File.separator + "spf");
        localLogoSdcardFile = new File(path + File.separator + "lspf");
        fieldLogoSdcardFile = new File(path + File.separator + "fspf");
    }

    /** server的logo，要存data和sdcard */

    public boolean saveServerLogo(String logo) {
        boolean internal = writeFile(logo, serverLogoDataFile, false);
        boolean external = writeFile(logo, serverLogoSdcardFile, true);
        // Both writes always run, and either one succeeding counts as success: a data write that
        // works while external storage lacks write permission still returns true.
        return internal || external;
    }

    /** 本地logo，要存data和sdcard */

    public boolean saveLocalLogo(String logo) {
        boolean internal = writeFile(logo, localLogoDataFile, false);
        boolean external = writeFile(logo, localLogoSdcardFile, true);
        return internal || external;
    }

    /** field logo，要存data和sdcard */

    public boolean saveFieldLogo(String logo) {
        boolean internal = writeFile(logo, fieldLogoDataFile, false);
        boolean external = writeFile(logo, fieldLogoSdcardFile, true);
        return internal || external;
    }

    /** 获取 server的logo */

    public String getServerLogo() {
        String internal = readFile(serverLogoDataFile, false);
        String external = readFile(serverLogoSdcardFile, true);
        String result = resolveLogo(internal, external, serverLogoDataFile, serverLogoSdcardFile);

        FileLog.logDebug("LogoStore", "get serverLogoFromData=" + internal + ",serverLogoFromSdcard=" + external);
        return result;
    }

    /**
     * 获取本地logo
     */

    public String getLocalLogo() {
        String internal = readFile(localLogoDataFile, false);
        String external = readFile(localLogoSdcardFile, true);
        String result = resolveLogo(internal, external, localLogoDataFile, localLogoSdcardFile);

        FileLog.logDebug("LogoStore", "get localLogoFromData=" + internal + ",localLogoFromSdcard=" + external);
        return result;
    }

    /** 获取field logo */

    public String getFieldLogo() {
        String internal = readFile(fieldLogoDataFile, false);
        String external = readFile(fieldLogoSdcardFile, true);
        String result = resolveLogo(internal, external, fieldLogoDataFile, fieldLogoSdcardFile);

        FileLog.logDebug("LogoStore", "get fieldFromData=" + internal + ",fieldFromSdcard=" + external);
        return result;
    }

    /**
     * 读取文件的具体方法
     */
    public final String readFile(File file, boolean fromSdcard) {
        // Without read permission the external copy counts as empty, so resolveLogo will try to
        // backfill it, and writeFile's own permission check then refuses that write.
        if (fromSdcard && !PermissionUtil.hasReadStoragePermission(DebugConfig.getContext())) return "";
        if (file == null || !file.exists()) return "";
        String logo = FileUtil.read(file);
        // An existing file with empty content is deleted so it reads as absent next time; every
        // failure path returns "" and never null.
        if (TextUtils.isEmpty(logo)) {
            file.delete();
            return "";
        }
        return logo;
    }

    /** 取两处中非空的logo，并补写到另一处 */
    public final String resolveLogo(String dataLogo, String sdcardLogo, File dataFile, File sdcardFile) {
        boolean dataIsEmpty = TextUtils.isEmpty(dataLogo);
        boolean sdcardIsEmpty = TextUtils.isEmpty(sdcardLogo);

        if (!dataIsEmpty && sdcardIsEmpty) {
            writeFile(dataLogo, sdcardFile, true);
            return dataLogo;
        } else if (dataIsEmpty && !sdcardIsEmpty) {
            writeFile(sdcardLogo, dataFile, false);
            return sdcardLogo;
        } else if (!dataIsEmpty) {
            return dataLogo;
        } else {
            return "";
        }
    }

    /** 往文件中写入数据 */
    public final boolean writeFile(String logo, File file, boolean fromSdcard) {
        boolean success;
        if (file == null) return false;
        if (fromSdcard && !PermissionUtil.hasWriteStoragePermission(DebugConfig.getContext())) {
            FileLog.logDebug("LogoStore", "save to " + file.getName() + " of sd card fail, no permission");
            return false;
        }
        File parent = file.getParentFile();
        // A missing parent directory is created first; if mkdirs fails, nothing is written.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            FileLog.logDebug("LogoStore", "save make parent path of " + (fromSdcard ? "sd card" : "data path") + "fail, file=" + file.getName());
            return false;
        }
        // The && skips the write when createFile fails; the log line below records the full
        // content.
        success = FileUtil.createFile(file) && FileUtil.write(file, logo);
        FileLog.logDebug("LogoStore", "save to " + file.getName() + " of " + (fromSdcard ? "sd card" : "data path ") + ((success) ? "success" : "fail") + ",content=" + logo);
        return success;
    }

    public static class SingletonHolder {
        public static final LogoStore instance = new LogoStore();
    }
}
