/*
 * Stores the page mode as its enum ordinal under one preference key and reads it back by index
 * into PageMode.values().
 */
package app.core.novel.module.reader.page.setting

import app.data.prefs.SharedPrefs
import com.lanlatra.novel.modules.reader.pagewidget.PageMode

/**
 * The reader's page mode, as stored.
 */
class ReaderSettingManager private constructor() {

    /**
     * An unset key gives the first mode. The stored number is an index, so reordering PageMode
     * changes what saved values mean.
     */
    fun getPageMode(): PageMode =
        PageMode.values()[SharedPrefs.preferences().getInt(KEY_PAGE_MODE, 0)]

    fun setPageMode(mode: PageMode) {
        SharedPrefs.preferences().edit().putInt(KEY_PAGE_MODE, mode.ordinal).apply()
    }

    companion object {
        private const val KEY_PAGE_MODE = "reader_page_mode"
        private val instance = ReaderSettingManager()

        @JvmStatic
        fun getInstance(): ReaderSettingManager = instance
    }
}
