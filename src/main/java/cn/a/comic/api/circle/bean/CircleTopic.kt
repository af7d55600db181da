/*
 * Holds a topic's id and name; the publish screen sends the id as text.
 */
package cn.a.comic.api.circle.bean

class CircleTopic {
    var id: Int = 0
    var name: String? = null
}
