package com.lanlatra.novel.modules.bookstore.ui

import androidx.fragment.app.FragmentActivity

/**
 * Route /bookstore/tag_book_list. This part of the app gives the screen no content.
 */
class BookFromTagListActivity : FragmentActivity()
