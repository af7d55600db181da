package com.lanlatra.novel.modules.search.ui

import androidx.fragment.app.FragmentActivity

/**
 * Route /search/findbook_list. This part of the app gives the screen no content.
 */
class AllFindComicListActivity : FragmentActivity()
