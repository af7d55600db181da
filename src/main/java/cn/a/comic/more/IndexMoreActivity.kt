package cn.a.comic.more

import androidx.fragment.app.FragmentActivity

/**
 * Route /indexnew/common_page. This part of the app gives the screen no content.
 */
class IndexMoreActivity : FragmentActivity()
