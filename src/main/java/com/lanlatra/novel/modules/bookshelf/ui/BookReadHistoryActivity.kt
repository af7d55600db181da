package com.lanlatra.novel.modules.bookshelf.ui

import androidx.fragment.app.FragmentActivity

/**
 * Route /bookshelf/book_read_history. This part of the app gives the screen no content.
 */
class BookReadHistoryActivity : FragmentActivity()
