package app.novel.modules.feature.bookstore.comment

import androidx.fragment.app.Fragment

/**
 * The book detail's comment page. This part of the app gives it no content.
 */
class BookCommentFragment : Fragment()
