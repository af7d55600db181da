package com.lanlatra.novel.modules.search.bean

/**
 * A book on the hot-search list.
 */
class HeatFind {
    var bookId: Long = 0
    var bookName: String? = null
}
