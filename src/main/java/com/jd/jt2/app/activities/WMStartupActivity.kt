/*
 * Activity that attaches itself to the meeting SDK and logs in with the configured ID token when
 * created. It then passes the authCode from onActivityResult to the callback registered through
 * observe, so observe must be called before that result arrives.
 */
package com.jd.jt2.app.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import app.auth.MeetingConfig
import app.auth.MeetingLauncher
import app.auth.MeetingSdk
import app.auth.TokenCallback

class WMStartupActivity : Activity(), TokenCallback {

    companion object {

        @JvmField
        val tokens = arrayOf(
            "YOUR_ID_TOKEN",
            ""
        )
    }

    @JvmField
    var callback: ((String) -> Unit)? = null

    /**
     * Stores only the latest callback, so a later call replaces the earlier one.
     */
    override fun observe(callback: (String) -> Unit) {
        this.callback = callback
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish, so the launcher's loading indicator is dismissed whenever this
        // activity finishes.
        MeetingLauncher.dismissLoading()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        if (1001 == requestCode) {
            // Only request code 1001 with RESULT_OK and a non-null Intent is handled, and a
            // missing authCode extra skips the callback.
            if (Activity.RESULT_OK == resultCode && null != data) {
                val authCode = data.getStringExtra("authCode")
                Log.i("WMStartupActivity", "auth code = $authCode")
                if (null != callback) {
                    authCode?.let { callback?.invoke(it) }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MeetingSdk.instance.attach(this)
        val ssoToken = MeetingConfig.INSTANCE.getIdToken()
        val text = "ssoToken = $ssoToken"
        MeetingSdk.instance.login(ssoToken)
    }

    override fun onDestroy() {
        super.onDestroy()
        releaseResources()
    }

    override fun onPause() {
        super.onPause()
    }

    fun releaseResources() {

    }
}
