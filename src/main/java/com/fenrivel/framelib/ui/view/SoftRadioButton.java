package com.fenrivel.framelib.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * A sort button of a SoftRadioGroup. Besides being checked it holds a sort direction
 * (orientation), shown while checked as a small triangle after the text: up for true, down for
 * false. Tapping it when unchecked checks it; tapping it again flips the direction.
 */
public class SoftRadioButton extends AppCompatRadioButton {

    private boolean mOrientation = false;

    private final Paint mArrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Path mArrow = new Path();

    public SoftRadioButton(Context context) {
        this(context, null);
    }

    public SoftRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SoftRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean getOrientation() {
        return mOrientation;
    }

    public void setOrientation(boolean orientation) {
        mOrientation = orientation;
        invalidate();
    }

    /**
     * Checks an unchecked button; a checked one flips its direction instead of unchecking.
     */
    @Override
    public void toggle() {
        if (isChecked()) {
            setOrientation(!mOrientation);
        } else {
            setChecked(true);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isChecked() || getLayout() == null) return;
        float textWidth = getPaint().measureText(getText().toString());
        float size = getTextSize() / 3f;
        float contentWidth = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        boolean centered = (getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL;
        float left = getCompoundPaddingLeft() + (centered ? (contentWidth + textWidth) / 2f : textWidth) + size / 2f;
        float centerY = getHeight() / 2f;
        mArrow.reset();
        if (mOrientation) {
            mArrow.moveTo(left, centerY + size / 2f);
            mArrow.lineTo(left + size, centerY + size / 2f);
            mArrow.lineTo(left + size / 2f, centerY - size / 2f);
        } else {
            mArrow.moveTo(left, centerY - size / 2f);
            mArrow.lineTo(left + size, centerY - size / 2f);
            mArrow.lineTo(left + size / 2f, centerY + size / 2f);
        }
        mArrow.close();
        mArrowPaint.setColor(getCurrentTextColor());
        canvas.drawPath(mArrow, mArrowPaint);
    }
}
