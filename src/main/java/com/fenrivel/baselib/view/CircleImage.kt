/*
 * Clips drawing to a circle. onDraw works out the padded content box and builds a circle path
 * centered in it, with half the shorter side as radius. The normal ImageView drawing then runs
 * inside that clip.
 */
package com.fenrivel.baselib.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet

/**
 * An ImageView that shows its picture cut to the largest circle that fits the view.
 */
class CircleImage @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * One path reused across draws and reset each time, so onDraw allocates none.
     */
    private val mClip = Path()

    override fun onDraw(canvas: Canvas) {
        val width = width - paddingLeft - paddingRight
        val height = height - paddingTop - paddingBottom
        if (drawable == null || width <= 0 || height <= 0) {
            super.onDraw(canvas)
            return
        }
        mClip.reset()
        // For example, a 200x100 content box with 10 px of left and top padding gives center (110,
        // 60) and radius 50.
        mClip.addCircle(paddingLeft + width / 2f, paddingTop + height / 2f, minOf(width, height) / 2f, Path.Direction.CW)
        val save = canvas.save()
        canvas.clipPath(mClip)
        super.onDraw(canvas)
        canvas.restoreToCount(save)
    }
}
