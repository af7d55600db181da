/*
 * Lets base.image code refer to app.common.image's RequestBuilder as GlideRequest.
 */
package base.image

typealias GlideRequest<T> = app.common.image.RequestBuilder<T>
