/*
 * Unwraps channel-encrypted result data with CryptoUtils when the bean's channelEncrypt flag is 1
 * and data is present. If the first five bytes of the decoded buffer read "00000", the rest
 * becomes the data. Otherwise the original data is kept, and an event is recorded with the URL and
 * the prefix that was found. Both the raw and the readable data are set to the outcome.
 */
package gateway.interceptor;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jd.jrapp.bm.bmnetwork.dorlaria.bean.DorlaRiaResponseBean;
import com.wangyin.platform.CryptoUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import app.device.DeviceHelper;
import net.landevex.base.BaseRequestInterceptor;

public class ServerDecryptInterceptor extends BaseRequestInterceptor
{

    @Override
    public int priority()
    {
        return 200;
    }

    @Override
    public GateWayResponse intercept(GateWayResponse response) throws Exception
    {
        if (response == null)
            return null;

        DorlaRiaResponseBean responseBean = response.getResponseBean();
        if (responseBean == null)
            return null;

        String data;
        if (responseBean.getChannelEncrypt() == 1 && !TextUtils.isEmpty(responseBean.getResultData()))
        {
            CryptoUtils cryptoUtils = CryptoUtils.newInstance(this.context.getApplicationContext());
            byte[] buff_data = cryptoUtils.decodeDataFromServer(responseBean.getResultData());

            String glgflg = null;
            if (null != buff_data)
                glgflg = new String(Arrays.copyOfRange(buff_data, 0, buff_data.length >= 5 ? 5 : buff_data.length));


            if (glgflg != null && glgflg.equals("00000")) {
                int lensize = 5;
                if (buff_data.length < lensize)
                    lensize = buff_data.length;
                // Data is everything after the five-byte prefix, decoded with the platform default
                // charset; for example, a 12-byte buffer leaves 7 bytes.
                data = new String(Arrays.copyOfRange(buff_data, lensize, buff_data.length));
            } else {
                data = responseBean.getResultData();
                // On a null buffer or any other prefix, the still-encrypted data is passed on.
                // matid holds the prefix, or an empty string when decoding returned null.
                Map<String,String> jiami1003 = new HashMap<String, String>();
                if (!TextUtils.isEmpty(response.getConfig().getUrlString())) {
                    jiami1003.put("url", response.getConfig().getUrlString());
                }
                if (glgflg != null) {
                    jiami1003.put("matid", glgflg);
                }
                else {
                    jiami1003.put("matid", "");
                }
                DeviceHelper.recordEvent(context.getApplicationContext(), "V2CommonAsyncHttpClient", "jiami1003", JSON.toJSONString(jiami1003));
            }
        }
        else
        {
            data = responseBean.getResultData();
        }
        responseBean.setResultData(data);
        responseBean.setReallyData(data);

        return response;
    }
}
