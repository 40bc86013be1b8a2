/*
 * Turns emotion codes in a text into inline images. It scans the text left to right. At each
 * position it tries the substrings from the longest key length down to one character, and the
 * first that is a key gets an ImageSpan. The scan then jumps past that code, or moves one
 * character when nothing matched.
 */
package com.fenrivel.framelib.ui.util

import android.content.Context
import android.support.v4.content.ContextCompat
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan

object SpannableMaker {

    /**
     * Computed once on first use. It is 0 when the map is empty, so the inner loop never runs and
     * the text comes back without spans.
     */
    private val maxKeyLength by lazy { EmotionData.EMOTION_CLASSIC_MAP.keys.maxOfOrNull { it.length } ?: 0 }

    /**
     * The text with every emotion code of EmotionData ("/::)", "[Smile]" …) drawn as its image,
     * sized to textSize px. Where codes overlap, the longest one that matches wins.
     */
    @JvmStatic
    fun buildEmotionSpannable(context: Context, text: String, textSize: Int): CharSequence {
        val builder = SpannableStringBuilder(text)
        val map = EmotionData.EMOTION_CLASSIC_MAP
        var i = 0
        while (i < text.length) {
            var matched = 0
            // Clamped to what is left of the text, so the substring never runs past the end.
            var length = minOf(maxKeyLength, text.length - i)
            while (length > 0) {
                val resId = map[text.substring(i, i + length)]
                if (resId != null) {
                    val drawable = ContextCompat.getDrawable(context, resId)
                    if (drawable != null) {
                        drawable.setBounds(0, 0, textSize, textSize)
                        builder.setSpan(ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), i, i + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        matched = length
                    }
                    // When a key matches but its drawable is null, matched stays 0 and the scan
                    // moves on by one character.
                    break
                }
                length--
            }
            i += if (matched > 0) matched else 1
        }
        return builder
    }
}
