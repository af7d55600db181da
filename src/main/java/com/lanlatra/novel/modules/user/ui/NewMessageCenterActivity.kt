package com.lanlatra.novel.modules.user.ui

import androidx.fragment.app.FragmentActivity

/**
 * Route /user/message_center. This part of the app gives the screen no content.
 */
class NewMessageCenterActivity : FragmentActivity()
