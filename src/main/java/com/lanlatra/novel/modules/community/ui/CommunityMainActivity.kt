/*
 * Hosts the community section: a ViewPager2 fed by a CommunityPagerAdapter, plus a bottom nav bar,
 * with a CommunityMainPresenter made at construction and returned as the screen's presenter. Back
 * presses go first to the current page's fragment. If the fragment does not handle them, the app
 * closes only on a second press within two seconds.
 */
package com.lanlatra.novel.modules.community.ui

import android.widget.Toast
import androidx.viewpager2.widget.ViewPager2
import app.view.binding.bindView
import app.logging.Logger
import app.core.common.base.BaseActivity
import app.novel.basic.util.BackPressedHandler
import app.community.adapter.CommunityPagerAdapter
import app.community.presenter.CommunityMainPresenter
import com.lanlatra.novel.modules.community.widget.CommunityBottomNavBar
import com.lanlatra.novel.R

class CommunityMainActivity : BaseActivity() {
    private val bottomNavBarView: CommunityBottomNavBar by bindView(R.id.bvb)

    val viewPager: ViewPager2 by bindView(R.id.viewpager)

    val pagerAdapter: CommunityPagerAdapter by lazy { CommunityPagerAdapter(this) }

    /**
     * Made in the field initializer with this activity, so it already exists when createPresenter
     * is called.
     */
    private val presenter = CommunityMainPresenter(this)

    override fun getLayoutId(): Int {
        return R.layout.activity_community_main
    }

    val bottomNavBar: CommunityBottomNavBar
        get() = bottomNavBarView

    override fun initView() {
        super.initView()
        Logger.d("targetSdkVersion", context.applicationInfo.targetSdkVersion.toString())
        Logger.d("targetSdkVersion-min", context.applicationInfo.minSdkVersion.toString())
    }

    /**
     * This screen's presenter is the CommunityMainPresenter made with it.
     */
    override fun createPresenter(): Any {
        return presenter
    }

    /**
     * Starts at 0, so the first press is always far more than 2000 ms after it and shows the
     * toast.
     */
    private var lastBackPressTime = 0L
    override fun onBackPressed() {
        val fragment = pagerAdapter.getFragment(viewPager.currentItem)
        // A fragment that handles back itself stops the press here by returning true.
        if (fragment is BackPressedHandler) {
            if (fragment.onBackPressed()) {
                return
            }
        }
        // Example: presses at t and t+1500 ms close the screen, while presses at t and t+2500 ms
        // show the toast again and reset the window to t+2500.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            lastBackPressTime = System.currentTimeMillis()
            Toast.makeText(this, "再按一次返回键退出App", Toast.LENGTH_SHORT).show()
        } else {
            super.onBackPressed()
        }
    }
}
