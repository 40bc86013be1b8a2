/*
 * Keeps one SoftRadioButton checked and reports every tap. addView gives each button an id, a
 * checked-change listener and a click listener. A tap first runs the button's toggle, which checks
 * it or flips its direction. Its click listener then reports the id and the direction. For
 * example, tapping B while A is checked checks B, resets B to false, unchecks A and reports (B,
 * false). Tapping B again flips it and reports (B, true).
 */
package com.fenrivel.framelib.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

/**
 * A row of SoftRadioButtons of which one is checked. Every tap on a button reports it with its
 * sort direction: a newly checked button starts with orientation false, and tapping the checked
 * button again flips it.
 */
public class SoftRadioGroup extends LinearLayout {

    private OnCheckedChangeListener mOnCheckedChangeListener;

    /**
     * True while uncheckOthers runs, so the changes it makes are ignored by the buttons'
     * listeners.
     */
    private boolean mProtectFromCheckedChange = false;

    public SoftRadioGroup(Context context) {
        this(context, null);
    }

    public SoftRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof SoftRadioButton) {
            final SoftRadioButton button = (SoftRadioButton) child;
            // The reports identify buttons by id, so a button without one gets a generated id.
            if (button.getId() == View.NO_ID) {
                button.setId(View.generateViewId());
            }
            // A button added as checked unchecks the others, so the last checked button added
            // stays checked.
            if (button.isChecked()) {
                uncheckOthers(button);
            }
            button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only a fresh check reaches this point, so a newly checked button always
                    // starts with direction false.
                    if (mProtectFromCheckedChange || !isChecked) return;
                    button.setOrientation(false);
                    uncheckOthers(button);
                }
            });
            // Replaces any click listener set on the button earlier.
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnCheckedChangeListener != null) {
                        mOnCheckedChangeListener.onCheckedChanged(SoftRadioGroup.this, button.getId(), button.getOrientation());
                    }
                }
            });
        }
    }

    private void uncheckOthers(SoftRadioButton checked) {
        mProtectFromCheckedChange = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != checked && child instanceof SoftRadioButton) {
                ((SoftRadioButton) child).setChecked(false);
            }
        }
        mProtectFromCheckedChange = false;
    }

    public interface OnCheckedChangeListener {
        /**
         * @param orientation the sort direction of the tapped button
         */
        void onCheckedChanged(SoftRadioGroup group, int checkedId, boolean orientation);
    }
}
