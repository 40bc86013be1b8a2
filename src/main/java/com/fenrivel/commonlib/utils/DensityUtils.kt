/*
 * Converts dp and sp to pixels from the display metrics, and measures a view at its unconstrained
 * size.
 */
package com.fenrivel.commonlib.utils

import android.content.Context
import android.util.TypedValue
import android.view.View

object DensityUtils {

    /**
     * Adds 0.5 before truncating, which rounds to the nearest pixel. For example, 10 dp at density
     * 1.5 is 15 + 0.5, giving 15, and at 2.625 it is 26.25 + 0.5, giving 26.
     */
    fun dp2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    fun sp2px(context: Context, sp: Float): Float =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics)

    fun deviceHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /**
     * Measures the view with no size limits and returns [width, height] in px.
     */
    fun measureSpec(view: View): IntArray {
        // The sizes come from the view's own content with no parent limit, and they replace its
        // measured size until the next layout.
        val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(spec, spec)
        return intArrayOf(view.measuredWidth, view.measuredHeight)
    }
}
