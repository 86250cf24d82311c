/*
 * Decrypts the bean's raw result data with DES using the device key, logs how long that took, and
 * stores the plaintext as the bean's readable data for the steps that follow.
 */
package gateway.interceptor;

import com.jd.jrapp.bm.bmnetwork.dorlaria.bean.DorlaRiaResponseBean;
import com.jd.jrapp.library.tools.security.DES;

import app.device.DeviceHelper;
import net.landevex.base.BaseRequestInterceptor;

public class DesDecryptInterceptor extends BaseRequestInterceptor
{
    @Override
    public int priority()
    {
        return 300;
    }

    @Override
    public GateWayResponse intercept(GateWayResponse response) throws Exception
    {
        if (response == null)
            return null;

        DorlaRiaResponseBean responseBean = response.getResponseBean();
        if (responseBean == null)
            return null;

        //解密
        long timeStart = System.currentTimeMillis();
        String data = DES.decrypt(responseBean.getResultData(), DeviceHelper.queryDesKey());
        DeviceHelper.logHttp("数据解密耗时：" + (System.currentTimeMillis() - timeStart) + "ms");
        // A null decryption result becomes an empty string, so readers of the readable data never
        // get null.
        data = (data == null ? "" : data);
        responseBean.setReallyData(data);

        return response;
    }
}
