package com.lanlatra.novel.modules.user.ui

import androidx.fragment.app.FragmentActivity

/**
 * Route /common/setting. This part of the app gives the screen no content.
 */
class SettingActivity : FragmentActivity()
