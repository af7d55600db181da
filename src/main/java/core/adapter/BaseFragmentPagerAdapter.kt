/*
 * Adapts subclasses to FragmentPagerAdapter. The count and items come from pageCount and
 * createFragment, and the child fragment manager keeps the pages nested in the host fragment.
 */
package core.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter

/**
 * The pages of a pager inside fragment; only the page shown is resumed.
 */
abstract class BaseFragmentPagerAdapter(fragment: Fragment) :
    FragmentPagerAdapter(fragment.childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    abstract val pageCount: Int

    abstract fun createFragment(position: Int): Fragment

    override fun getCount(): Int = pageCount

    override fun getItem(position: Int): Fragment = createFragment(position)
}
