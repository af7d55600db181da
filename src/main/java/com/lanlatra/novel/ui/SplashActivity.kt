/*
 * Gates the app's start on a one-time agreement stored in MMKV, then runs the splash ad and moves
 * on to the main screen. onCreate reads the flag. Accepting writes the flag and calls start, and
 * refusing closes the activity. start tells the application the user agreed, builds a SplashHelper
 * over the splash container and loads the ad. Its dismiss callback calls openMain, which navigates
 * and finishes. onDestroy releases the ad.
 */
package com.lanlatra.novel.ui

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.ads.SplashHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.novel.R
import com.lanlatra.repository.bean.AppConfig
import com.tencent.mmkv.MMKV
import common.app.AppContext
import debug.sample.onCreateTest
import debug.sample.testPage

/**
 * Route /app/splash, the launcher. The user accepts the agreement once; then the splash ad shows,
 * and when it is dismissed the community main screen opens.
 */
class SplashActivity : FragmentActivity() {

    private var splashHelper: SplashHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        onCreateTest()
        // Any stored value of 1 or more counts as accepted; the default 0 shows the dialog first.
        if (MMKV.defaultMMKV().decodeInt(KEY_USER_AGREEMENT, 0) >= 1) {
            start()
        } else {
            AlertDialog.Builder(this)
                .setTitle(R.string.user_agreement_title)
                .setMessage(R.string.user_agreement_message)
                .setCancelable(false)
                .setPositiveButton(R.string.user_agreement_agree) { _, _ ->
                    MMKV.defaultMMKV().encode(KEY_USER_AGREEMENT, 1)
                    start()
                }
                .setNegativeButton(R.string.user_agreement_disagree) { _, _ -> finish() }
                .show()
        }
    }

    private fun start() {
        (application as AppContext).onAgreed()
        testPage()
        splashHelper = SplashHelper.create(findViewById<ViewGroup>(R.id.fl_splash_container)).apply {
            // A lambda rather than a list, so SplashHelper gets the sources by calling it; each
            // call returns a fresh copy of the config's list.
            setAdListProvider { AppConfig.getAppConfig().getAdSources() }
            setDismissCallback { openMain() }
            loadSplash(false)
        }
    }

    private fun openMain() {
        ARouter.getInstance().build("/community/main").navigation(this)
        // Finishing removes the splash from the back stack, so Back from the main screen does not
        // return here.
        finish()
    }

    override fun onDestroy() {
        splashHelper?.destroyAd()
        super.onDestroy()
    }

    fun getContext(): Context = this

    fun postDelayed(action: Runnable, delayMillis: Long) {
        window.decorView.postDelayed(action, delayMillis)
    }

    companion object {
        const val KEY_USER_AGREEMENT = "user_agreement"
    }
}
