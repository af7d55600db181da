package com.lanlatra.novel.modules.user.ui

import androidx.fragment.app.FragmentActivity

/**
 * Route /common/skin. This part of the app gives the screen no content.
 */
class SkinChangeActivity : FragmentActivity()
