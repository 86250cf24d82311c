package app.dorlaria.encrypt;

import android.content.Context;

import com.jd.jrapp.library.tools.security.DES;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import app.device.DeviceHelper;

/**
 * Gateway addresses whose parameters travel encrypted as a whole. A request goes encrypted when
 * its URL contains one of the registered paths; its parameter JSON is then DES-encrypted with the
 * device's DES key and sent as the single parameter "reqData".
 */
public class UrlEncryptor {

    public static final Set<String> encryptPaths = Collections.synchronizedSet(new LinkedHashSet<String>());

    public static boolean isEncryptUrl(String url) {
        if (url == null) return false;
        synchronized (encryptPaths) {
            for (String path : encryptPaths) {
                if (url.contains(path)) return true;
            }
        }
        return false;
    }

    public static Map<String, Object> encryptParams(Context context, String json, String url) throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("reqData", DES.encrypt(json, DeviceHelper.queryDesKey()));
        return params;
    }
}
