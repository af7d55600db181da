package cn.a.comic.home.classify

import androidx.fragment.app.FragmentActivity

/**
 * Route /index/classify. This part of the app gives the screen no content.
 */
class ComicClassifyActivity : FragmentActivity()
