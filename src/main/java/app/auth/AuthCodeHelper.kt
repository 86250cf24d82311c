/*
 * Opens a browser activity at baseUrl plus a token, and hands the callback to the activity when it
 * implements TokenCallback.
 */
package app.auth

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.jd.jt2.app.activities.WMBrowserSampleActivity

object AuthCodeHelper {
    /**
     * Bound to the main looper, so posted work runs on the UI thread whatever thread calls
     * launchAuthPage.
     */
    val uiHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * If left empty, the launched URL is just the token.
     */
    var baseUrl = ""

    /**
     * 打开授权页面，地址为 baseUrl 拼接 token；context 必须是 Activity，否则回调空字符串
     */
    @SuppressLint("SetJavaScriptEnabled")
    @JvmStatic
    fun launchAuthPage(context: Context?, token: String, callback: (String) -> Unit) {
        // Null contexts land here too, and the callback fires at once with an empty string.
        if (context !is Activity) {
            callback.invoke("")
            Log.e("AuthCodeHelper", "context must be activity!")
            return
        }
        (context as? TokenCallback)?.observe(callback)
        // Posting means the browser starts only after this method returns.
        uiHandler.post {
            val url = "$baseUrl$token"
            Log.i("AuthCodeHelper", "url = $baseUrl")
            WMBrowserSampleActivity.start(context, url, 1001)
        }
    }
}
