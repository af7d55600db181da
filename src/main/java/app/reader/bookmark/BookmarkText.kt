/*
 * Builds short bookmark labels from reader pages: lines are trimmed of blanks, tabs and line
 * breaks at both ends and joined until the text reaches 30 characters. getBookmarkString starts at
 * a chosen line of a scrolling page, bookmarkString at the top of a plain page; a page without
 * lines gives an empty string.
 */
package app.reader.bookmark

import com.lanlatra.novel.sharebean.reader.ScrollTxtPage
import com.lanlatra.novel.sharebean.reader.TxtPage

/**
 * Matches the full-width ideographic space, an ASCII space and a tab.
 */
internal fun Char.isBlankChar() = this == '　' || this == ' ' || this == '\t'

/**
 * Unlike String.trim, this also strips the full-width space, keeps other control characters, and
 * returns this when nothing is cut.
 */
internal fun String.bookTextTrim(): String {
    var startCount = 0
    for (i in indices) {
        val char = this[i]
        if (!char.isBlankChar() && char != '\r' && char != '\n') {
            break
        }
        startCount += 1
    }
    // Leading blanks, tabs, CR and LF are counted. Input made only of these gives "".
    if (startCount == length) {
        return ""
    }
    var endCount = 0
    for (j in indices.reversed()) {
        val char = this[j]
        if (char.isBlankChar() || char == '\r' || char == '\n') {
            endCount += 1
        } else {
            break
        }
    }
    return if (startCount > 0 || endCount > 0) {
        // Two full-width spaces before the text and CR LF after it give startCount 2 and endCount
        // 2, leaving only the text.
        substring(startCount, length - endCount)
    } else {
        this
    }
}

internal fun ScrollTxtPage.getBookmarkString(line: Int): String {
    var lineNumber = line
    val pageLines = pageLines ?: return ""
    // A line past the end is clamped to the last entry.
    if (lineNumber >= pageLines.size) {
        lineNumber = pageLines.size - 1
    }
    // pageLines gives, for a line number, the index in lines where reading begins.
    val start = pageLines[lineNumber]
    return this.lines
        ?.let {
            buildString {
                for (i in start until it.size) {
                    append(it[i].bookTextTrim())
                    // Whole lines are appended until 30 characters are reached, so the result can
                    // run past 30.
                    if (this.length >= 30) {
                        break
                    }
                }
            }
        }.orEmpty()
}

internal fun TxtPage.bookmarkString(): String {
    return this.lines
        ?.let {
            buildString {
                for (line in it) {
                    append(line.bookTextTrim())
                    if (this.length >= 30) {
                        break
                    }
                }
            }
        }.orEmpty()
}
