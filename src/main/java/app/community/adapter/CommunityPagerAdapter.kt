/*
 * Supplies four fixed pages to a ViewPager2. Each page is fetched through FragmentRouter on first
 * use, and an empty Fragment takes its place when routing returns null. Positions 0 to 3 map to
 * main, share, circle and me, and any other position gets a new empty Fragment.
 */
package app.community.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter2
import androidx.viewpager2.adapter.lazyFragment
import app.community.router.FragmentRouter

class CommunityPagerAdapter(fragmentActivity: FragmentActivity) :
        FragmentStateAdapter2(fragmentActivity) {

    private val mainFragment by lazyFragment(0) {
        FragmentRouter.getMainFragment() ?: Fragment()
    }

    /**
     * The index given to lazyFragment matches the position at which createFragment returns this
     * page, not the order of declaration.
     */
    private val circleFragment by lazyFragment(2) {
        FragmentRouter.getCircleFragment() ?: Fragment()
    }

    private val shareFragment by lazyFragment(1) {
        FragmentRouter.getShareFragment() ?: Fragment()
    }

    private val meFragment by lazyFragment(3) {
        FragmentRouter.getMeFragment() ?: Fragment()
    }

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> mainFragment
        1 -> shareFragment
        2 -> circleFragment
        3 -> meFragment
        else -> Fragment()
    }

    override fun getItemCount(): Int {
        return 4
    }
}
