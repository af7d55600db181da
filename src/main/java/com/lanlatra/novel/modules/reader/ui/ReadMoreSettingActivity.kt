package com.lanlatra.novel.modules.reader.ui

import androidx.fragment.app.FragmentActivity

/**
 * Route /reader/more_setting. This part of the app gives the screen no content.
 */
class ReadMoreSettingActivity : FragmentActivity()
