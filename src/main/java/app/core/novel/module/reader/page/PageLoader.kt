/*
 * Writes page mode changes straight through to the ReaderSettingManager singleton; the loader
 * holds no state of its own.
 */
package app.core.novel.module.reader.page

import app.core.novel.module.reader.page.setting.ReaderSettingManager
import com.lanlatra.novel.modules.reader.pagewidget.PageMode

/**
 * Turns the reader's pages; the page mode is kept in the settings.
 */
class PageLoader {

    fun setPageMode(mode: PageMode) {
        ReaderSettingManager.getInstance().setPageMode(mode)
    }
}

/**
 * The bottom ad of the auto page-turn panel.
 */
class BottomAdvHelper
