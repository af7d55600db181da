package com.lanlatra.novel.modules.search.ui

import androidx.fragment.app.FragmentActivity

/**
 * Route /search/add_findbook. This part of the app gives the screen no content.
 */
class AddFindBookActivity : FragmentActivity()
