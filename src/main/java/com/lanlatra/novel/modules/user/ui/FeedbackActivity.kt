package com.lanlatra.novel.modules.user.ui

import androidx.fragment.app.FragmentActivity

/**
 * Route /user/feedback. This part of the app gives the screen no content.
 */
class FeedbackActivity : FragmentActivity()
