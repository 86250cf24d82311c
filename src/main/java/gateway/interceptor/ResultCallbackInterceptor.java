/*
 * Sends each response's code, message, URL and readable data to UtRequestHelper on the main
 * thread, but only when its debug flag is on and the context is debuggable. The response passes on
 * unchanged.
 */
package gateway.interceptor;

import android.content.Context;
import android.os.Handler;

import app.dorlaria.callback.GateWayCallback;
import net.landevex.base.BaseRequestInterceptor;
import app.dorlaria.ut.UtRequestHelper;

public class ResultCallbackInterceptor extends BaseRequestInterceptor
{

    @Override
    public int priority()
    {
        return 500;
    }

    @Override
    public GateWayResponse intercept(GateWayResponse response) throws Exception
    {
        try
        {
            // Errors are swallowed here and in dispatchResult, so reporting can never fail the
            // request.
            dispatchResult(context, response, getRequestConfig());
        }
        catch (Throwable throwable)
        {
            //ignore any error
        }
        return response;
    }

    public final void dispatchResult(final Context context, final GateWayResponse response, final GateWayCallback callback)
    {
        try
        {
            if (response == null || callback == null || !UtRequestHelper.isDebugEnabled() || !UtRequestHelper.isDebuggable(context))
                return;
            //主线程回调
            final Handler handler = new Handler(context.getMainLooper());
            // Posting to the main looper means the values are read when the runnable runs, not
            // now, so any change made to the same response before then is what gets reported.
            handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    int resultCode = response.getResponseBean().getResultCode();
                    String resultMsg = response.getResponseBean().getResultMsg();
                    String urlString = response.getConfig().getUrlString();
                    String data = response.getResponseBean().getReallyData();
                    UtRequestHelper.sendUtRequest(context, resultCode, resultMsg, urlString, data, callback);
                }
            });
        }
        catch (Throwable t)
        {

        }
    }

}
