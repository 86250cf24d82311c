/*
 * Runs a login that leaves for the JD app and comes back. onCreate registers a non-exported
 * receiver for the login broadcast, then asks the login helper to open the JD app with a callback
 * link. A broadcast carrying thirdToken is exchanged through loginWithToken for a pin, and
 * requestTokenByPin sends that pin to the backend before the activity finishes. The token and the
 * registration timestamps live in the companion object, so every instance shares them. If the user
 * returns before any broadcast arrives, onResume treats it as a cancel.
 */
package com.jd.jt2.app.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.core.content.ContextCompat
import app.config.AppConfig
import app.login3.JdBindHelper
import app.login3.JdUserUtils
import app.login3.LoginManager
import app.util2.StrUtils
import app.util2.ToastUtil
import com.jd.jt2.AppApplication
import com.jd.jt2.lib.model.NetModel
import com.jd.verify.Verify
import jd.wjlogin_sdk.common.listener.OnCommonCallback
import jd.wjlogin_sdk.model.ErrorResult
import jd.wjlogin_sdk.model.FailResult

@SuppressLint("LongLogTag")
class JdThirdLoginActivity : Activity() {

    /**
     * The first onResume follows onCreate directly, before the JD app is showing, so only later
     * resumes count as the user coming back.
     */
    private var firstResume = true
    /**
     * onReceive sets this as its first step, even when the token turns out empty, so a later
     * onResume does not also report a cancel.
     */
    private var loginSucceeded = false

    private var thirdLoginReceiver: BroadcastReceiver? = null

    private val mHelper by lazy { JdUserUtils.getLoginHelper() }

    private val mVerify by lazy { Verify.b() }

    private fun enableVerify() =
        mVerify.a(true)

    private fun openJdApp() {
        val plhIntent = "jdlogin.jt2app://virtual?action=thirdPartyLogin"
        // Only failures are handled here. On success the JD app opens, and the outcome arrives
        // later through the receiver.
        mHelper.openJDApp(AppApplication.getAppContext(), plhIntent,
            object : OnCommonCallback {
                override fun onError(result: ErrorResult?) {
                    val logMsg = "jdSdkLogin, onFail = $result"
                    ToastUtil.showToast(this@JdThirdLoginActivity, result.toString())
                    finish()
                }

                override fun onFail(result: FailResult?) {
                    val logMsg = "jdSdkLogin, onFail = ${result?.message}"
                    ToastUtil.showToast(this@JdThirdLoginActivity, result?.message)
                    finish()
                }

                override fun onSuccess() {}
            }
        )
    }

    private fun loginByToken() {
        // thirdToken is cleared only on success; the error and fail paths show a toast and finish
        // while leaving it set.
        mHelper.loginWithToken(thirdToken, object : OnCommonCallback {
            override fun onSuccess() {
                thirdToken = null
                val pin = mHelper.pin
                val logMsg = "toLoginByToken, onSuccess, pin = $pin"

                loginWithPin(pin)
            }

            override fun onError(result: ErrorResult?) {
                ToastUtil.showToast(AppApplication.getAppContext(), "授权登录 error=$result")
                finish()
            }

            override fun onFail(result: FailResult?) {
                val logMsg = "toLoginByToken, onFail, msg = ${result?.message}"
                ToastUtil.showToast(AppApplication.getAppContext(),
                    "授权登录 fail=${result?.message}")
                finish()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableVerify()
        registerThirdLoginReceiver()
        openJdApp()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the field matches the null check in registerThirdLoginReceiver.
        thirdLoginReceiver?.let { unregisterReceiver(it) }
        thirdLoginReceiver = null
    }

    override fun onRestart() {
        super.onRestart()
    }

    override fun onResume() {
        super.onResume()
        if (firstResume) {
            firstResume = false
        } else if (!loginSucceeded) {
            ToastUtil.showToast(this, "登录取消")
            finish()
        }
    }

    /**
     * 登录流程
     *
     * @param pin
     */
    private fun requestTokenByPin(pin: String) {

        // The pin goes as a parameter to the getTokenByPin endpoint under AppConfig.IFIS_URL.
        val requestModel = NetModel.RequestModel()
            .url("${AppConfig.IFIS_URL}/customer/app/user/getTokenByPin")
            .addParam("pin", pin)

        LoginManager.requestAndRefresh(
            pin,
            requestModel
        ) {
            // The activity finishes whatever the status; only a true status also unwinds the stack
            // through finishActivitiesUntilLogin.
            val status = it
            val logMsg = "requestData, status = $status"
            JdBindHelper.dismissLoading()
            finish()

            if (status) {
                AppApplication.finishActivitiesUntilLogin()
            }
        }
    }

    private fun loginWithPin(pin: String?) {
        if (pin != null) {
            requestTokenByPin(pin)
        } else {
            finish()
        }
    }

    private fun registerThirdLoginReceiver() {

        // Returns early when a receiver already exists, so each instance registers at most one.
        if (thirdLoginReceiver != null) {
            return
        }

        thirdLoginReceiver = object : BroadcastReceiver() {

            override fun onReceive(context: Context, intent: Intent) {

                loginSucceeded = true
                if (startTime != registerTime) {
                    finish()
                    return
                }

                thirdToken = intent.getStringExtra("thirdToken")

                val logMsg = "initJDReceiver, thirdToken = $thirdToken"

                // An empty or missing extra ends the flow with a failure toast instead of calling
                // loginByToken.
                if (StrUtils.isNotEmpty(thirdToken)) {
                    loginByToken()
                } else {
                    ToastUtil.showToast(context, "授权登录失败")
                    finish()
                }
            }
        }

        val intentFilter = IntentFilter()
        intentFilter.addAction("com.jd.jt2.jdloginreceiver")

        // Both timestamps are written together here, just before registration.
        startTime = System.currentTimeMillis()
        registerTime = startTime

        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching this receiver.
        registerReceiver(
            thirdLoginReceiver,
            intentFilter,
            Context.RECEIVER_NOT_EXPORTED
        )
    }

    companion object {

        private var startTime: Long = 0
        private var registerTime: Long = 0

        private var thirdToken: String? = null

        fun start(context: Context) {
            context.startActivity(Intent(context, JdThirdLoginActivity::class.java))
        }
    }
}
