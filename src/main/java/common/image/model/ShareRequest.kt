/*
 * Teaches Glide to load a ShareRequest by its URL. ShareGlideModule appends a factory to the
 * registry, and the factory builds a ShareRequestLoader around Glide's own GlideUrl loader. Each
 * load turns the request's URL into a GlideUrl and hands it to that loader, so fetching and
 * caching stay Glide's.
 */
package common.image.model

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.module.GlideModule
import java.io.InputStream

/**
 * An image to share, fetched from its URL.
 */
class ShareRequest {
    private var url: String? = null

    fun setUrl(url: String?) {
        this.url = url
    }

    fun getUrl(): String? = url
}

/**
 * Lets Glide load a ShareRequest: the request's URL goes to Glide's URL loader.
 */
class ShareRequestLoader(private val urlLoader: ModelLoader<GlideUrl, InputStream>) :
    ModelLoader<ShareRequest, InputStream> {

    /**
     * Reached only for models that handles accepted, so the URL here is not empty.
     */
    override fun buildLoadData(model: ShareRequest, width: Int, height: Int, options: Options) =
        urlLoader.buildLoadData(GlideUrl(model.getUrl()), width, height, options)

    /**
     * Null or empty URLs are refused, which leaves Glide without a loader for that request.
     */
    override fun handles(model: ShareRequest) = !model.getUrl().isNullOrEmpty()

    class Factory : ModelLoaderFactory<ShareRequest, InputStream> {
        override fun build(factory: MultiModelLoaderFactory) =
            ShareRequestLoader(factory.build(GlideUrl::class.java, InputStream::class.java))

        override fun teardown() {}
    }
}

/**
 * Registers ShareRequestLoader with Glide (named in the manifest's meta-data).
 */
@Suppress("DEPRECATION")
class ShareGlideModule : GlideModule {
    override fun applyOptions(context: Context, builder: GlideBuilder) {}

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // append puts this loader after any already registered for ShareRequest.
        registry.append(ShareRequest::class.java, InputStream::class.java, ShareRequestLoader.Factory())
    }
}
