package com.lanlatra.novel.modules.bookstore.ui

import androidx.fragment.app.FragmentActivity

/**
 * Route /bookstore/book_by_order_list. This part of the app gives the screen no content.
 */
class BookByOrderListActivity : FragmentActivity()
