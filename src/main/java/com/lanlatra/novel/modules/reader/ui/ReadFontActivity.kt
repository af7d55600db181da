package com.lanlatra.novel.modules.reader.ui

import androidx.fragment.app.FragmentActivity

/**
 * Route /reader/font. This part of the app gives the screen no content.
 */
class ReadFontActivity : FragmentActivity()
