/*
 * Stores two boolean switches, certificate use and security-channel use, in app preferences under
 * fixed keys. A null context makes the setters do nothing and the getters return false. false is
 * also the default when a value was never saved.
 */
package app.security;

import android.content.Context;

import app.cache.PrefsHelper;

public class SecurityPrefs {

    public static void setUseCertificate(Context context, boolean enabled) {
        if (context == null) {
            return;
        }
        PrefsHelper.getInstance(context).putBoolean("stock_use_certificate", enabled);
    }

    public static void setUseSecurityChannel(Context context, boolean enabled) {
        if (context == null) {
            return;
        }
        PrefsHelper.getInstance(context).putBoolean("stock_use_security_channel", enabled);
    }

    public static boolean isUseCertificate(Context context) {
        if (context == null) {
            return false;
        }
        return PrefsHelper.getInstance(context).getBoolean("stock_use_certificate", false);
    }

    public static boolean isUseSecurityChannel(Context context) {
        if (context == null) {
            return false;
        }
        return PrefsHelper.getInstance(context).getBoolean("stock_use_security_channel", false);
    }
}
