// Stand-in for SmartTable (com.bin.david.form): the colour and size of a table's text.
package com.bin.david.form.data.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;

public class FontStyle {
    private static final int DEFAULT_SP = 13;

    private int textColor = Color.parseColor("#636363");
    /** Size in px; 0 means the default of 13sp. */
    private int textSize;

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    /** Size in px. */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTextSpSize(Context context, int sp) {
        textSize = spToPx(context, sp);
    }

    /** Puts this style's colour and size on the paint. */
    public void fillPaint(Context context, Paint paint) {
        paint.setColor(textColor);
        paint.setTextSize(textSize > 0 ? textSize : spToPx(context, DEFAULT_SP));
    }

    private static int spToPx(Context context, int sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics()));
    }
}
