/*
 * Saves a list of book ids as one JSON string in its own MMKV store and reads it back. set
 * overwrites the stored JSON with this object's list. isBlock parses the string again on each call
 * and invokes cb synchronously on the caller's thread, before returning.
 */
package com.lanlatra.basic.mmkv

import com.tencent.mmkv.MMKV
import lib.common.base.util.GsonUtils

/**
 * The list of blocked book ids (top.json), kept in MMKV.
 */
class TopReviewBean {
    var list: List<String>? = null

    /**
     * Keeps this list as the one in force.
     */
    fun set() {
        MMKV.mmkvWithID(STORE).encode(KEY, GsonUtils.gson().toJson(this))
    }

    companion object {
        private const val STORE = "top_review"
        private const val KEY = "top_review_bean"

        /**
         * Answers at once whether the book id is on the kept list (false when none is kept).
         */
        @JvmStatic
        fun isBlock(id: String, cb: (Boolean) -> Unit) {
            val json = MMKV.mmkvWithID(STORE).decodeString(KEY)
            val bean = json?.let { GsonUtils.gson().fromJson(it, TopReviewBean::class.java) }
            // A missing entry, a null list and an absent id all give false.
            cb(bean?.list?.contains(id) == true)
        }
    }
}
