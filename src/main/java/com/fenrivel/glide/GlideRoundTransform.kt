/*
 * Rounds the corners of bitmaps loaded through Glide. The constructor converts a corner size in dp
 * to pixels once. transform passes each bitmap to roundCrop, which paints it through a shader onto
 * an ARGB_8888 bitmap of the same size.
 */
package com.fenrivel.glide

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

import java.security.MessageDigest

class GlideRoundTransform @JvmOverloads constructor(dp: Int = 4) : BitmapTransformation() {
    private var radius = 0f

    init {
        // Converts dp to pixels with the system display density; for example, density 2.0 with the
        // default 4 dp gives an 8 px radius.
        radius = Resources.getSystem().displayMetrics.density * dp
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap? =
            roundCrop(pool, toTransform)


    private fun roundCrop(pool: BitmapPool, source: Bitmap?): Bitmap? {
        if (source == null) return null
        // Reuses a pooled bitmap of the source's size when one is available, and otherwise
        // allocates a new one.
        val result = pool.get(source.width, source.height, Bitmap.Config.ARGB_8888)
                ?: Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val paint = Paint()
        paint.shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.isAntiAlias = true
        val rectF = RectF(0f, 0f, source.width.toFloat(), source.height.toFloat())
        canvas.drawRoundRect(rectF, radius, radius, paint)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
    }
}
