package com.lanlatra.novel.modules.search.ui

import androidx.fragment.app.FragmentActivity

/**
 * Route /search/my_search. This part of the app gives the screen no content.
 */
class MySearchActivity : FragmentActivity()
