package app.core;

import android.os.Environment;

/**
 * Root folder of the shared storage, where the SDK keeps copies of its ids.
 */
public class AppPaths {
    public static final String externalRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
}
