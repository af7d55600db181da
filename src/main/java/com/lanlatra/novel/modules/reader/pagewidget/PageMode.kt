package com.lanlatra.novel.modules.reader.pagewidget

/**
 * How pages turn, in the order of the reader's page mode list (reader_page_model_arr2).
 */
enum class PageMode {
    COVER, SCROLL, SLIDE
}

enum class PageStyle {
    DAY, NIGHT
}
