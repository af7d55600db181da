/*
 * Checks that ComicTagRxBusBean keeps its list through toJson and fromJson, and that
 * applyReadingTime stores each value given, so 20 after 50 leaves 20.
 */
package com.lanlatra.novel.modules.bookstore.bean

import app.reading.time.applyReadingTime
import com.lanlatra.novel.sharebean.IndexBookStoreHeatTag
import com.lanlatra.novel.sharebean.ReaderInfo
import org.junit.Assert.assertEquals
import org.junit.Test

class ComicTagRxBusBeanTest {

    @Test
    fun theTagListSurvivesTheJsonRoundTrip() {
        val json = ComicTagRxBusBean(listOf(IndexBookStoreHeatTag(), IndexBookStoreHeatTag())).toJson()
        assertEquals(2, ComicTagRxBusBean.fromJson(json).list.size)
    }

    @Test
    fun readingTimeIsAlwaysStored() {
        val info = ReaderInfo()
        info.applyReadingTime(50)
        info.applyReadingTime(20)
        assertEquals(20, info.readingTime)
    }
}
