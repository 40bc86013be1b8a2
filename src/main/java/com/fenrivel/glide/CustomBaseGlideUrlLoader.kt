/*
 * Lets Glide load plain http and https URL strings. handles picks those strings. getUrl passes the
 * string on unchanged. BaseGlideUrlLoader wraps it in a GlideUrl, keeps that in the model cache
 * and hands it to the GlideUrl loader that the factory obtains from Glide's registry.
 */
package com.fenrivel.glide

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelCache
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader

import java.io.InputStream

/**
 * Loads http(s) URL strings through the registered GlideUrl loader, caching the GlideUrl made
 * for each string.
 */
class CustomBaseGlideUrlLoader(concreteLoader: ModelLoader<GlideUrl, InputStream>, modelCache: ModelCache<String, GlideUrl>) :
        BaseGlideUrlLoader<String>(concreteLoader, modelCache) {

    override fun getUrl(model: String, width: Int, height: Int, options: Options): String = model

    override fun handles(model: String): Boolean =
            model.startsWith("http://", ignoreCase = true) || model.startsWith("https://", ignoreCase = true)

    class Factory : ModelLoaderFactory<String, InputStream> {

        // One cache of up to 500 entries, shared by every loader this factory builds.
        private val modelCache = ModelCache<String, GlideUrl>(500)

        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<String, InputStream> =
                CustomBaseGlideUrlLoader(multiFactory.build(GlideUrl::class.java, InputStream::class.java), modelCache)

        override fun teardown() {}
    }
}
