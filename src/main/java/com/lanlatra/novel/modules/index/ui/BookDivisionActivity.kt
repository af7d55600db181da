package com.lanlatra.novel.modules.index.ui

import androidx.fragment.app.FragmentActivity

/**
 * Route /index/book_division. This part of the app gives the screen no content.
 */
class BookDivisionActivity : FragmentActivity()
