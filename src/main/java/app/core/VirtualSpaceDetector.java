/*
 * Looks for signs that the app is running inside another app's cloning or virtual container and
 * reports each as a "1" or "0" flag. It runs three checks: whether a local socket named from the
 * package name can be bound, whether any installed package name contains a listed container
 * package name, and whether the app's files-directory path contains one. The mu_pc and or_pa flags
 * are always "0" because their booleans are fixed at false. The getInstance method keeps one
 * shared instance holding the application context and any socket it has bound.
 */
package app.core;

import android.content.Context;
import android.net.LocalServerSocket;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VirtualSpaceDetector {
    public final Context context;
    public static VirtualSpaceDetector instance;

    public String mapsPath = "/proc/self/maps";

    /**
     * Listed package names used as substrings in both the installed-package check and the
     * files-directory check.
     */
    public String[] knownVirtualPackages = {
            "com.bly.dkplat",
            "com.by.chaos",
            "com.lbe.parallel",
            "com.excelliance.dualaid",
            "com.lody.virtual",
            "com.qihoo.magic"
    };

    public static synchronized VirtualSpaceDetector getInstance(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null.");
        }

        if (instance == null) {
            instance = new VirtualSpaceDetector(context.getApplicationContext());
        }

        return instance;
    }

    public VirtualSpaceDetector(Context context) {
        this.context = context;
    }

    /**
     * Once a bind succeeds, the socket stays open for the lifetime of the instance, which keeps
     * the name reserved.
     */
    public volatile LocalServerSocket serverSocket;

    /**
     * On any call after a successful bind, tryBindLocalSocket returns false at once, so lo_so
     * reads "0".
     */
    public Object collectDetectionResults() {
        Map<String, String> map = new HashMap<>();
        boolean serverSocketRst = tryBindLocalSocket(context.getPackageName() + SdkUtils.defaultValue);
        boolean pmVirtualRrst = hasVirtualPackageMapped();

        boolean multiDirRst = false;
        boolean virtualPkgInMaps = false;
        boolean fileVirtureRst = hasSuspiciousDataDir();

        String mulLocalServerSocket = serverSocketRst ? "1" : "0";
        String mulVirtualPkg = pmVirtualRrst ? "1" : "0";

        String virtualPkgInMapsStr, multiDirRstStr, fileVirtureRstStr;
        map.put("lo_so", mulLocalServerSocket);
        map.put("va_in", mulVirtualPkg);

        virtualPkgInMapsStr = virtualPkgInMaps ? "1" : "0";
        map.put("mu_pc", virtualPkgInMapsStr);

        multiDirRstStr = multiDirRst ? "1" : "0";
        map.put("or_pa", multiDirRstStr);

        fileVirtureRstStr = fileVirtureRst ? "1" : "0";
        map.put("fi_pa", fileVirtureRstStr);
        return map;
    }

    /**
     * True when the files-directory path contains any listed package name.
     */
    public boolean hasSuspiciousDataDir() {
        String applicationDir = context.getFilesDir().getPath();
        for (String knownPackageName : knownVirtualPackages) {
            if (applicationDir.contains(knownPackageName)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns true only when construction throws IOException, which means another process already
     * holds this name in the abstract socket namespace. A successful bind is stored and returns
     * false.
     */
    public boolean tryBindLocalSocket(String socketName) {
        if (serverSocket != null) {
            return false;
        }

        try {
            LocalServerSocket localServerSocket = new LocalServerSocket(socketName);
            this.serverSocket = localServerSocket;

            return false;
        } catch (IOException e) {
            return true;
        }
    }

    /**
     * Uses substring matching, so any installed name that contains a listed name counts. It stops
     * at the first match.
     */
    public boolean hasVirtualPackageMapped() {
        List<String> mapList = SdkUtils.getInstalledPackageNames(context);
        for (String knownPackage : knownVirtualPackages) {
            for (String pkgInternal : mapList) {
                if (pkgInternal.contains(knownPackage)) {
                    return true;
                }
            }
        }

        return false;
    }
}
