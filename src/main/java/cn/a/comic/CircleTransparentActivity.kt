package cn.a.comic

import androidx.fragment.app.FragmentActivity

/**
 * Route /index/circle_content_transparent_dialog. This part of the app gives the screen no content.
 */
class CircleTransparentActivity : FragmentActivity()
