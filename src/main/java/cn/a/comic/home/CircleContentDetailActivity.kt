package cn.a.comic.home

import androidx.fragment.app.FragmentActivity

/**
 * Route /index/circle_content_detail. This part of the app gives the screen no content.
 */
class CircleContentDetailActivity : FragmentActivity()
