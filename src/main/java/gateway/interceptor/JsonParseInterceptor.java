/*
 * Turns the bean's readable data into the type the request callback expects. JSONObject and
 * JSONArray are built directly, and any other type goes through Gson. The result is stored as the
 * bean's object, after the callback's handler is first given the raw string through notifyStart.
 */
package gateway.interceptor;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONObject;

import app.dorlaria.callback.GateWayCallback;
import app.device.DeviceHelper;
import net.landevex.base.BaseRequestInterceptor;

public class JsonParseInterceptor extends BaseRequestInterceptor
{

    @Override
    public GateWayResponse intercept(GateWayResponse response) throws Exception
    {
        if (response == null)
            return null;

        String responseData = response.getResponseBean().getReallyData();

        final GateWayCallback configCallback = this.getRequestConfig();
        if (configCallback != null)
        {
            configCallback.getHandler().notifyStart(responseData);
        }
        else
        {
            // Without a callback there is no target type, so the response passes on without
            // parsing.
            return response;
        }

        try
        {
            long timeStart = System.currentTimeMillis();
            Object resultBean = null;
            Type resultType = configCallback.getResponseType();
            if (JSONObject.class.equals(resultType))
            {
                resultBean = new JSONObject(responseData);
            }
            else if (JSONArray.class.equals(resultType))
            {
                resultBean = new JSONArray(responseData);
            }
            else
            {
                Gson gson = new Gson();
                // Gson returns null for empty input, so an empty body leaves the bean's object
                // null without an error.
                resultBean = gson.fromJson(responseData, resultType);
            }
            response.getResponseBean().setObject(resultBean);
            DeviceHelper.logHttp("json转对象耗时：" + (System.currentTimeMillis() - timeStart) + "ms");
        }
        catch (Throwable throwable)
        {
            // Parse errors are reported, not rethrown, so the bean's object is left unset and the
            // response still continues.
            DeviceHelper.reportError(throwable);
        }

        return response;
    }

    @Override
    public int priority()
    {
        return 400;
    }
}
