/*
 * Sets up this app's Glide: it caps the in-memory resource cache and adds a loader that turns
 * String models into InputStreams. Glide's manifest module lookup is turned off.
 */
package com.fenrivel.glide

import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.module.AppGlideModule

import java.io.InputStream

@GlideModule
class CustomAppGlideModule : AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // Cache size is 10 * 1024 * 1024 = 10,485,760 bytes.
        builder.setMemoryCache(LruResourceCache(10 * 1024 * 1024L))
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry.append(String::class.java, InputStream::class.java, CustomBaseGlideUrlLoader.Factory())
    }

    override fun isManifestParsingEnabled() = false
}
