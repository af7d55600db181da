/*
 * Declares one method through which an ad holder records a text line.
 */
package cn.a.lib.bean

/**
 * Something that holds ad data and logs what happens to it.
 */
interface IAdData {
    fun logAd(text: String)
}
