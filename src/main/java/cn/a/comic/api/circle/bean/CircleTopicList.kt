/*
 * Wraps a nullable list of topics as one response object.
 */
package cn.a.comic.api.circle.bean

class CircleTopicList {
    var list: List<CircleTopic>? = null
}
