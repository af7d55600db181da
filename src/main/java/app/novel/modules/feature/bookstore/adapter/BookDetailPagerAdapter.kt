/*
 * Supplies one pager page, a new BookCommentFragment built on each getItem call, under a book's
 * detail; only the shown page is resumed, per BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT.
 */
package app.novel.modules.feature.bookstore.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.novel.modules.feature.bookstore.comment.BookCommentFragment
import com.lanlatra.novel.sharebean.NovelDetail

/**
 * The pages below a book's detail: its comments.
 */
class BookDetailPagerAdapter(fm: FragmentManager, val detail: NovelDetail?) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = 1

    override fun getItem(position: Int): Fragment = BookCommentFragment()
}
