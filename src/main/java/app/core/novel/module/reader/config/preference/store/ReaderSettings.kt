/*
 * Reads and writes reader settings in the app's shared preferences; each write is applied
 * asynchronously.
 */
package app.core.novel.module.reader.config.preference.store

import app.data.prefs.SharedPrefs

/**
 * The reader's stored settings: font size (10 to 18; the scale is the size / 10) and automatic
 * page turning.
 */
object ReaderSettings {
    private const val KEY_FONT_SIZE = "reader_font_size"
    private const val KEY_AUTO_SWITCH = "reader_auto_switch"

    /**
     * An unset size counts as 14, which gives scale 1.4; 18 gives 1.8.
     */
    fun getFontScale(): Float = SharedPrefs.preferences().getInt(KEY_FONT_SIZE, 14) / 10f

    fun setFontSize(size: Int) {
        SharedPrefs.preferences().edit().putInt(KEY_FONT_SIZE, size).apply()
    }

    fun setAutoSwitchEnabled(enabled: Boolean) {
        SharedPrefs.preferences().edit().putBoolean(KEY_AUTO_SWITCH, enabled).apply()
    }
}
