package app.novel.modules.feature.bookstore.comment

import androidx.fragment.app.Fragment

/**
 * The book detail's comment page; it shows nothing.
 */
class BookCommentFragment : Fragment()
