/*
 * trimEnd strips every trailing slash, so an API base that ends in two slashes loses both.
 */
package com.lanlatra.basic.mmkv

import com.lanlatra.basic.config.URLConfig

object STKeepBean {

    /**
     * The base of the static files, without a trailing "/": the API server's (the setting).
     */
    @JvmStatic
    fun getBaseUrl(): String = URLConfig.URL_API_V1.trimEnd('/')
}
