/*
 * Builds each page through a Lazy that lazyFragment records in pages under its position.
 * getFragment returns a page only after that Lazy has been read, so it never creates one.
 */
package androidx.viewpager2.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * A FragmentStateAdapter whose pages are made once, on first use, and can be looked up by
 * position afterwards.
 */
abstract class FragmentStateAdapter2(fragmentActivity: FragmentActivity) :
    FragmentStateAdapter(fragmentActivity) {

    /**
     * Only lazyFragment fills this map. A second call for the same index replaces the earlier
     * Lazy, and getFragment then answers from the new one.
     */
    internal val pages = mutableMapOf<Int, Lazy<Fragment>>()

    /**
     * The page at this position once it has been made, else null.
     */
    fun getFragment(position: Int): Fragment? =
        pages[position]?.takeIf { it.isInitialized() }?.value
}

/**
 * The page at this position, made by create on first use.
 */
fun FragmentStateAdapter2.lazyFragment(index: Int, create: () -> Fragment): Lazy<Fragment> =
    lazy(create).also { pages[index] = it }
