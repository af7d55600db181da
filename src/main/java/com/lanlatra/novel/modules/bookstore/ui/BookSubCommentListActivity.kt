package com.lanlatra.novel.modules.bookstore.ui

import androidx.fragment.app.FragmentActivity

/**
 * Route /comment/sublist. This part of the app gives the screen no content.
 */
class BookSubCommentListActivity : FragmentActivity()
