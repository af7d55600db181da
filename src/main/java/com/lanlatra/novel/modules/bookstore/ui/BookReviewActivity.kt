package com.lanlatra.novel.modules.bookstore.ui

import androidx.fragment.app.FragmentActivity

/**
 * Route /comment/book_review. This part of the app gives the screen no content.
 */
class BookReviewActivity : FragmentActivity()
