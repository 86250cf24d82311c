/*
 * Stores a successful response's readable data in a per-device cache file, DES-encrypted. The MD5
 * of the original URL, the user pin and a fixed suffix is both the file name and the DES key, so a
 * reader has to derive the same digest to find and decrypt an entry.
 */
package gateway.interceptor;

import android.text.TextUtils;

import com.jd.jrapp.library.tools.ToolFile;
import com.jd.jrapp.library.tools.security.DES;
import com.jd.jrapp.library.tools.security.MD5Util;

import java.io.File;

import app.device.DeviceHelper;
import net.landevex.base.BaseRequestInterceptor;

public class CacheWriteInterceptor extends BaseRequestInterceptor
{

    @Override
    public int priority()
    {
        return 600;
    }

    @Override
    public GateWayResponse intercept(GateWayResponse response) throws Exception
    {
        if (response == null)
            return null;

        String url = response.getConfig().getOriginalUrl();
        String data = response.getResponseBean().getReallyData();

        // Only a non-empty URL and body with result code 0 are cached; anything else passes
        // through unchanged.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(data) || response.getResponseBean().getResultCode() != 0)
            return response;

        DeviceHelper.logHttp(url + " write cache starting~~");

        try
        {
            String md5key = MD5Util.stringToMD5(url + DeviceHelper.queryPin() + "_json_string");

            String path = DeviceHelper.getCacheDirPath(context);

            path += DeviceHelper.queryMacAddress(this.context) + File.separator;

            String dataEn = DES.encrypt(data, md5key);
            ToolFile.write(path + md5key, dataEn.getBytes());
        }
        catch (Throwable e)
        {
            // A failed write is only logged, and the response is returned either way.
            e.printStackTrace();
        }
        return response;
    }

}
