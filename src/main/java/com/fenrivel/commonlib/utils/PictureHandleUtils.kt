package com.fenrivel.commonlib.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface

import java.io.File
import java.io.FileOutputStream

object PictureHandleUtils {

    /** The longer side of a compressed picture is at most this many pixels. */
    private const val MAX_SIDE = 1280

    /**
     * Writes srcPath as a JPEG of the given quality (0-100) to outPath, scaled down so that its
     * longer side is at most 1280 px and turned upright by its EXIF orientation. Answers "1" on
     * success and "0" when the picture cannot be read or written.
     */
    fun compressPicture(srcPath: String, outPath: String, quality: Int): String {
        return try {
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(srcPath, bounds)
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return "0"
            var sample = 1
            while (maxOf(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) sample *= 2
            val options = BitmapFactory.Options().apply { inSampleSize = sample }
            var bitmap = BitmapFactory.decodeFile(srcPath, options) ?: return "0"
            val longer = maxOf(bitmap.width, bitmap.height)
            val matrix = Matrix()
            if (longer > MAX_SIDE) {
                val scale = MAX_SIDE.toFloat() / longer
                matrix.postScale(scale, scale)
            }
            val degrees = rotation(srcPath)
            if (degrees != 0) matrix.postRotate(degrees.toFloat())
            if (!matrix.isIdentity) {
                val transformed = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                if (transformed != bitmap) bitmap.recycle()
                bitmap = transformed
            }
            val out = File(outPath)
            out.parentFile?.mkdirs()
            val written = FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality.coerceIn(0, 100), it) }
            bitmap.recycle()
            if (written) "1" else "0"
        } catch (e: Exception) {
            "0"
        }
    }

    private fun rotation(path: String): Int {
        return try {
            when (ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
        } catch (e: Exception) {
            0
        }
    }
}
