/*
 * Holds the domains the app uses for its API, sharing, images, covers, cache and static files, and
 * stores them as JSON in SharedPrefs: one key holds a list and another holds the set in use.
 */
package com.lanlatra.repository.bean

import android.util.Log
import app.data.prefs.SharedPrefs
import lib.common.base.util.GsonUtils

class OSSUrlBean {
    var apiDomain: String? = null
    var shareDownUrl: String? = null // 分享和下载
    var imageDomain: String? = null
    var coverDomain: String? = null // 封面图
    var cacheDomain: String? = null
    var staticDomain: String? = null //静态资源地址

    companion object {
        const val KEY_LIST = "OSSUrlBean.API.LIST"
        const val KEY_USE = "OSSUrlBean.API.USE"

        /**
         * getEmpty hands out this one shared instance, so every caller gets the same object with
         * mutable fields.
         */
        private val EMPTY = OSSUrlBean()

        fun getEmpty(): OSSUrlBean {
            return EMPTY
        }

        fun getCurrent(): OSSUrlBean? {
            val json = SharedPrefs.getString(KEY_USE)
            // Returns null when nothing is stored. Each call parses a new instance, so changes to
            // it are not saved until saveCurrent is called.
            return if (json != null) {
                GsonUtils.gson().fromJson(json, OSSUrlBean::class.java)
                    .apply {
                        Log.d("R-TAG-3-getCurrent", GsonUtils.gson().toJson(this))
                    }
            } else null
        }

        fun saveList(list: Any?) {
            if (list == null) {
                SharedPrefs.putString(KEY_LIST, null)
                return
            }
            val json = GsonUtils.gson().toJson(list)
            SharedPrefs.putString(KEY_LIST, json)
        }

        fun saveCurrent(bean: OSSUrlBean?) {

            if (bean == null) {
                SharedPrefs.putString(KEY_USE, null)
                return
            }
            val json = GsonUtils.gson().toJson(bean)
            SharedPrefs.putString(KEY_USE, json)
            Log.d("R-TAG-3-saveCurrent", json)
            // The result is discarded, so this call only re-parses the saved JSON and logs it
            // through getCurrent.
            getCurrent()
        }
    }
}
