/*
 * Reads the stored version code and decides privacy agreement; when no agreement flag is stored,
 * any stored version code above 0 counts as agreed.
 */
package app.session;

import android.content.Context;

import app.cache.PrefsHelper;
import app.common.util.AppStatus;

public class VersionUtils {

    public static int getVersionCode(Context context) {
        int versionCode = PrefsHelper.getInstance(context)
            .getInt("versioncode", 0);

        return versionCode;
    }

    public static Boolean isPrivacyAgreed() {
        return PrefsHelper.getInstance(AppStatus.getAppContext())
            .getBoolean("jdstock_privacy_agree_status",
                (VersionUtils.getVersionCode(AppStatus.getAppContext())) > 0);
    }
}
