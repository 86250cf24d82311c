/*
 * Shows the JD login screen. The activity inflates a frame layout, turns on immersive mode with a
 * black status bar, and puts a new LoginFragment into manager_root. Each onCreate, including one
 * after recreation, replaces whatever the container holds with a fresh fragment tagged by the
 * class name.
 */
package com.jd.jt2.app.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentTransaction
import app.base.activity.BaseActivity
import app.login.jd.LoginFragment
import app.util2.WebViewUtils
import com.jd.jt2.R
import web.model.BarColor

class LoginByJdActivity : BaseActivity() {

    override fun getPageName(): String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_frame)
        setImmersiveMode()

        WebViewUtils.setStatusBarStyle(this, BarColor.BLACK)

        refreshMain()
    }

    private fun refreshMain() {
        val fragment = LoginFragment()

        val tr: FragmentTransaction = supportFragmentManager.beginTransaction()
        tr.replace(R.id.manager_root, fragment, TAG)
        tr.commit()
    }

    companion object {

        private val TAG = LoginByJdActivity::class.simpleName

        fun start(context: Context) {
            context.startActivity(Intent(context, LoginByJdActivity::class.java))
        }
    }
}
