package com.jd.stat.common.telephony;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.jd.stat.security.SecurityContext;

import java.lang.reflect.Method;

/**
 * One fact of the SIM or the phone line: getValue reads it the usual way, getAlternativeValue a
 * second way, isSupported says whether it may be read at all.
 */
public abstract class TelephonyInfoProvider {

    public abstract String getValue();

    public abstract String getAlternativeValue();

    public abstract boolean isSupported();

    public TelephonyManager getTelephonyManager() {
        return (TelephonyManager) SecurityContext.context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /** The text that the named no-argument getter of the TelephonyManager returns, or "" when it cannot be called. */
    public String callTelephonyMethod(String methodName) {
        try {
            TelephonyManager tm = getTelephonyManager();
            Method method = TelephonyManager.class.getMethod(methodName);
            Object value = method.invoke(tm);
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
