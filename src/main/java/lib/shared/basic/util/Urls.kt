package lib.shared.basic.util

import com.lanlatra.basic.config.URLConfig

/**
 * A full URL as it is; a path on the server made a URL under the API base.
 */
fun String.toFullUrl(): String =
    if (startsWith("http://") || startsWith("https://")) this else URLConfig.URL_API_V1 + removePrefix("/")
