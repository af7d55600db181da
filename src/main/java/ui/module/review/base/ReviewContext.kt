/*
 * Hook for shaping review requests; the default ignores params and builds the request unchanged.
 */
package ui.module.review.base

import okhttp3.Request

/**
 * Where the review data is fetched from; it may adjust each request before it is sent.
 */
interface ReviewContext {
    fun buildRequest(builder: Request.Builder, params: Any?): Request = builder.build()
}
