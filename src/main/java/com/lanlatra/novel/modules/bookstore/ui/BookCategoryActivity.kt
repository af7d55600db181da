package com.lanlatra.novel.modules.bookstore.ui

import androidx.fragment.app.FragmentActivity

/**
 * Route /bookstore/book_category. This part of the app gives the screen no content.
 */
class BookCategoryActivity : FragmentActivity()
