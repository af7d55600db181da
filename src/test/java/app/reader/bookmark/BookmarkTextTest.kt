/*
 * Checks bookmark text: page lines are trimmed of full-width spaces, tabs, whitespace and line
 * breaks, then joined.
 */
package app.reader.bookmark

import com.lanlatra.novel.sharebean.reader.ScrollTxtPage
import com.lanlatra.novel.sharebean.reader.TxtPage
import org.junit.Assert.assertEquals
import org.junit.Test

class BookmarkTextTest {
    private val text = listOf("　　第一章　\r\n", "\t他走进了雨里。 \n", "　　雨下了一整夜，城市安静得像一场梦，谁也没有醒来。\n", "　　天亮了。\n")

    @Test
    fun bookmarkTextIsPageLinesTrimmedAtBothEndsUpTo30Characters() {
        // Lines are added until the text reaches 30 characters, so the last one added can run past
        // it: 3 plus 7 makes 10, the third line brings it to 34, and the fourth is left out.
        assertEquals("第一章他走进了雨里。雨下了一整夜，城市安静得像一场梦，谁也没有醒来。", TxtPage().apply { lines = text }.bookmarkString())
        val scroll = ScrollTxtPage().apply { lines = text; pageLines = listOf(0, 3) }
        assertEquals("天亮了。", scroll.getBookmarkString(1))
        // An index past the last page gives the last page's text.
        assertEquals("天亮了。", scroll.getBookmarkString(5))
        assertEquals("", "　 \n".bookTextTrim())
    }
}
