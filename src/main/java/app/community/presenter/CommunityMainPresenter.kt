/*
 * Connects the community screen's bottom navigation bar and its ViewPager2 in both directions.
 * onCreate first builds four tabs, each of which selects its own index when clicked. It then sets
 * the pager adapter, turns off swiping, keeps every page alive offscreen, and copies page changes
 * back onto the tab bar. The bar's selection listener moves the pager without animation, so tab
 * and page stay in step whichever side changes first.
 */
package app.community.presenter

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.lib.basic.mvp.BasePresenter
import com.lanlatra.novel.modules.community.ui.CommunityMainActivity
import com.lanlatra.novel.modules.community.widget.CommunityBottomNavBar
import com.lanlatra.novel.R

class CommunityMainPresenter(private val activity: CommunityMainActivity) : BasePresenter<CommunityMainActivity>(activity) {

    private fun setupBottomNav() {
        val bottomNavBar = activity.bottomNavBar
        bottomNavBar.addItem(CommunityBottomNavBar.NavItem(activity).apply {
            setIcons(
                R.drawable.ic_index_bottom_nav_bookstore_normal_v3,
                R.drawable.ic_index_bottom_nav_bookstore_checked_v3
            )
            setTitle(R.string.index_bottom_nav_title_bookstore)
            clickListener = View.OnClickListener {
                bottomNavBar.selectTab(0)
            }
        })
        bottomNavBar.addItem(CommunityBottomNavBar.NavItem(activity).apply {
            setIcons(
                R.drawable.ic_index_bottom_nav_classify_normal_v3,
                R.drawable.ic_index_bottom_nav_classify_checked_v3
            )
            setTitle(R.string.index_bottom_nav_title_comic_comment)
            clickListener = View.OnClickListener {
                bottomNavBar.selectTab(1)
            }
        })
        bottomNavBar.addItem(CommunityBottomNavBar.NavItem(activity).apply {
            setIcons(
                R.drawable.ic_index_bottom_nav_popularize_normal_v3,
                R.drawable.ic_index_bottom_nav_popularize_checked_v3
            )
            setTitle(R.string.index_bottom_nav_title_popularize2)
            clickListener = View.OnClickListener {
                bottomNavBar.selectTab(2)
            }
        })
        bottomNavBar.addItem(CommunityBottomNavBar.NavItem(activity).apply {
            setIcons(
                R.drawable.ic_index_bottom_nav_me_normal_v3,
                R.drawable.ic_index_bottom_nav_me_checked_v3
            )
            setTitle(R.string.index_bottom_nav_title_my)
            clickListener = View.OnClickListener {
                bottomNavBar.selectTab(3)
            }
        })
        // The bar is redrawn once, after all four items have been added.
        bottomNavBar.refreshTabs()
        // The listener receives the selected index as its receiver and passes it straight to
        // setCurrentItem.
        bottomNavBar.onSelectedChangedListener = {
            activity.viewPager.setCurrentItem(this, false)
        }
    }

    override fun onCreate() {
        setupBottomNav()
        getView().apply {
            viewPager.adapter = pagerAdapter
            // With swiping off, pages change only through the tab bar.
            viewPager.isUserInputEnabled = false
            // The offscreen limit equals the page count of 4, so switching tabs never drops a
            // page.
            viewPager.offscreenPageLimit = pagerAdapter.itemCount
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    bottomNavBar.selectTab(position)
                }
            })
        }
    }
}
