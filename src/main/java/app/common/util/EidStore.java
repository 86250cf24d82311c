package app.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/**
 * The app's signing certificate as the API requests name it ("signApk"): the hex MD5 of the first
 * signature of the installed package, or "" when it cannot be read.
 */
public class EidStore {

    private static String apkSignature;

    public static synchronized String getApkSignature() {
        if (apkSignature != null) return apkSignature;
        Context context = AppStatus.getAppContext();
        if (context == null) return "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) return "";
            byte[] digest = MessageDigest.getInstance("MD5").digest(signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            apkSignature = hex.toString();
            return apkSignature;
        } catch (Exception e) {
            return "";
        }
    }
}
