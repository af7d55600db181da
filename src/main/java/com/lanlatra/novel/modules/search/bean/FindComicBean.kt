package com.lanlatra.novel.modules.search.bean

/**
 * Requests to find a comic; cartoonId is set (above 0) once the comic was found.
 */
class FindComicBean {

    class FindComicInnerBean {
        var avatar: String? = null
        var nickName: String? = null
        var day: String? = null
        var intro: String? = null
        var cartoonId: Long? = null
        var cartoonCover: String? = null
        var cartoonName: String? = null
        var author: String? = null
        var people: Int = 0
    }
}
