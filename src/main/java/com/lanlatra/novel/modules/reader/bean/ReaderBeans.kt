package com.lanlatra.novel.modules.reader.bean

import android.content.Context
import android.graphics.Typeface

/**
 * A reading font: a font file in the app's assets, or the system font when it has none.
 */
class Font(val assetPath: String?) {
    fun getTypeface(context: Context): Typeface? =
        assetPath?.let { Typeface.createFromAsset(context.assets, it) } ?: Typeface.DEFAULT
}

/**
 * A kind of error a reader can report about a chapter.
 */
class CorrectTag(val name: String?)
