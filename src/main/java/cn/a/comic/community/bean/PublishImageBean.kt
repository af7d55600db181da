package cn.a.comic.community.bean

/**
 * An image picked for a new post (its file path).
 */
class PublishImageBean(val image: String)
