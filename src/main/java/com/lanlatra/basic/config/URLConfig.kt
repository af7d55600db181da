/*
 * Each access re-reads the property, so a change shows on the next read. A "/" is only ever added,
 * never removed, so a value ending in "//" keeps both slashes.
 */
package com.lanlatra.basic.config

/**
 * The server addresses. They come from the setting `api.url` (a JVM system property, set by the
 * run command and the tests to the API server), read each time.
 */
object URLConfig {

    const val API_URL_SETTING = "api.url"

    /**
     * The API base, ending with "/".
     */
    val URL_API_V1: String
        get() = System.getProperty(API_URL_SETTING, "http://localhost/").let {
            if (it.endsWith("/")) it else "$it/"
        }
}
