package com.lanlatra.novel.sharebean

/**
 * A book's detail; cached marks one built from list data before the full detail was loaded.
 */
class NovelDetail : SimpleNovelBean() {
    var cached: Boolean = false
}
