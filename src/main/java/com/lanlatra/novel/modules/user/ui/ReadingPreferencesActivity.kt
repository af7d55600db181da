package com.lanlatra.novel.modules.user.ui

import androidx.fragment.app.FragmentActivity

/**
 * Route /user/reading_pref. This part of the app gives the screen no content.
 */
class ReadingPreferencesActivity : FragmentActivity()
