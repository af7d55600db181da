/*
 * Wraps a list of heat tags so it can be written to a JSON string with GsonHelper and rebuilt from
 * one, using this class as the target type.
 */
package com.lanlatra.novel.modules.bookstore.bean

import com.lanlatra.novel.sharebean.IndexBookStoreHeatTag
import core.common.ktx.json.GsonHelper

class ComicTagRxBusBean(val list: List<IndexBookStoreHeatTag>) {

    fun toJson(): String {
        return GsonHelper.toJson(this)
    }

    companion object {

        fun fromJson(json: String): ComicTagRxBusBean = GsonHelper.fromJson(json, ComicTagRxBusBean::class.java)
    }
}
