/*
 * A ProgressBar that draws its own whole-number percentage in white text just behind the end of
 * the filled part. setProgress rebuilds the label before handing the value to the base class.
 * onDraw measures the label with the shared paint and places it at the fill edge. setTextSize
 * changes the same paint and redraws.
 */
package com.fenrivel.framelib.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.ProgressBar
import com.fenrivel.commonlib.utils.DensityUtils

class TextProgressBar : ProgressBar {
    private lateinit var mPaint: Paint
    private lateinit var text: String

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initText()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initText()
    }

    constructor(context: Context) : super(context) {
        initText()
    }

    @Synchronized
    override fun setProgress(progress: Int) {
        setText(progress)
        super.setProgress(progress)

    }

    @Synchronized
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val rect: Rect = Rect()
        this.mPaint.getTextBounds(this.text, 0, this.text.length, rect)

        // 文字绘制在进度末端左侧，垂直居中
        var x: Float = getProgressWidth() - rect.centerX() - rect.width()
        // Bounds are measured from the baseline, so centerY is negative; subtracting it moves the
        // baseline down until the text centre sits at mid-height.
        var y: Float = height / 2f - rect.centerY()
        canvas.drawText(this.text, x, y, this.mPaint)
    }

    @Synchronized
    private fun getProgressWidth(): Float {
        // The 1f forces float division. For example, progress 50 of max 100 on a 400 px view gives
        // 200.
        return progress * 1f / max * width
    }

    private fun initText() {
        this.mPaint = Paint()
        this.mPaint.textSize = DensityUtils.sp2px(context, 12f)
        this.mPaint.color = Color.WHITE
    }

    private fun setText(progress: Int) {
        // Integer division truncates. For example, progress 37 of max 200 gives 3700 / 200 = 18,
        // shown as "18%".
        val percent = progress * 100 / max
        this.text = percent.toString() + "%"
    }

    fun setTextSize(textSize: Float) {
        this.mPaint.textSize = DensityUtils.sp2px(context, textSize)
        invalidate()
    }

}
