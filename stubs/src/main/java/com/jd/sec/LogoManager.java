// Stand-in for the entry point of the JD device-id (eid) security SDK (com.jd.sec.LogoManager),
// whose native library (LoadDoor) can't be had here. It keeps what the app sets up (server
// location, privacy consent) and answers as the SDK does when its native part can't load: no eid,
// so getLogo() gives "".
package com.jd.sec;

import android.content.Context;

public class LogoManager {

    /** Code of the server location chosen at set-up (read by the SDK's server table). */
    public static int a;

    public enum ServerLocation {
        CHA(1);

        public final int code;

        ServerLocation(int code) {
            this.code = code;
        }
    }

    private static LogoManager instance;

    private final Context context;
    private InitParams initParams;

    private LogoManager(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public static synchronized LogoManager getInstance(Context context) {
        if (instance == null) {
            instance = new LogoManager(context);
        }
        return instance;
    }

    public void initInBackground(ServerLocation location, InitParams params) {
        a = location.code;
        initParams = params;
    }

    public String getLogo() {
        return "";
    }
}
