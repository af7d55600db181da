package com.lanlatra.modules.webbrowser.ui

import androidx.fragment.app.FragmentActivity

/**
 * Route /webbrowser/main. This part of the app gives the screen no content.
 */
class WebBrowserActivity : FragmentActivity()
