/*
 * Hosts one InfoFocusNewsFragment in the activity's container, replacing whatever is there on each
 * creation, and lets callers ask it to reload its data.
 */
package com.jd.jt2.app.activities

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.jd.jt2.R
import app.base.activity.BaseActivity
import core.common.base.app.fragment.InfoFocusNewsFragment
import web.model.BarColor
import app.util2.WebViewUtils

class InfoFocusNewsActivity : BaseActivity() {

    companion object {
        private val TAG = LoginByJdActivity::class.simpleName

        /**
         * Kept in the companion object, so every instance of this activity shares it, and it
         * always points at the fragment created most recently.
         */
        private var fragment: Fragment? = null
    }

    override fun getPageName(): String? {
        return null
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_frame)
        initWindow()
        WebViewUtils.setStatusBarStyle(this, BarColor.BLACK)

        showFragment()
    }

    fun showFragment() {
        fragment = InfoFocusNewsFragment()

        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.manager_root, fragment!!, TAG)
        transaction.commit()
    }

    /**
     * Does nothing until showFragment has run, because the type check fails while the field is
     * still null.
     */
    fun refresh() {
        if (fragment is InfoFocusNewsFragment) {
            (fragment as InfoFocusNewsFragment).refreshData()
        }
    }

}
