/*
 * Holds one uploaded file's path, which is null until it is filled.
 */
package cn.a.comic.community.bean

/**
 * An uploaded file: path is the URL it is served at.
 */
class CommunityUploadBean {
    var path: String? = null
}
