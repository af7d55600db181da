/*
 * Hold laid-out chapter text, per page or per scrolled chapter; each list stays null until
 * something fills it.
 */
package com.lanlatra.novel.sharebean.reader

/**
 * One page of a text chapter: its lines as laid out.
 */
class TxtPage {
    var lines: List<String>? = null
}

/**
 * A scrolled chapter: all its lines, and the first line of each page.
 */
class ScrollTxtPage {
    var lines: List<String>? = null
    var pageLines: List<Int>? = null
}
