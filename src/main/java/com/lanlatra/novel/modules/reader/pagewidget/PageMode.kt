package com.lanlatra.novel.modules.reader.pagewidget

/**
 * How pages turn. The auto page list (reader_page_model_arr2) offers COVER and SLIDE.
 */
enum class PageMode {
    COVER, SCROLL, SLIDE
}

enum class PageStyle {
    DAY, NIGHT
}
