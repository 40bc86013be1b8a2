// Stand-in for AndroidPicker (cn.qqtheme.framework): what the pickers share. The wheels are platform NumberPickers in
// a row (getContentView, which a caller may put in its own layout); show() puts them in a bottom dialog with cancel
// and submit, and submit hands the picked values to the picker's listener.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

public abstract class WheelPicker {
    protected final Activity activity;
    private int textColor = Color.BLACK;
    private int labelTextColor = Color.BLACK;
    private int cancelTextColor = Color.BLACK;
    private int submitTextColor = Color.BLACK;
    private int topLineColor = Color.LTGRAY;
    private int dividerColor = Color.LTGRAY;
    private float dividerRatio = 1f;
    private boolean canceledOnTouchOutside = true;
    private boolean useWeight;
    private int topPadding;
    private LinearLayout contentView;
    private Dialog dialog;

    protected WheelPicker(Activity activity) {
        this.activity = activity;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setLabelTextColor(int color) {
        labelTextColor = color;
    }

    public void setCancelTextColor(int color) {
        cancelTextColor = color;
    }

    public void setSubmitTextColor(int color) {
        submitTextColor = color;
    }

    public void setTopLineColor(int color) {
        topLineColor = color;
    }

    /** Colour of the lines between the wheels. */
    public void setDividerColor(int color) {
        dividerColor = color;
    }

    /** Height of the lines between the wheels, as a share of the wheels' height (0 to 1). */
    public void setDividerRatio(float ratio) {
        dividerRatio = Math.max(0f, Math.min(1f, ratio));
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        canceledOnTouchOutside = cancel;
    }

    /** True: the wheels share the width evenly; false: each is as wide as it needs. */
    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }

    /** Room above the wheels, in px. */
    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    /** The row of wheels; the same View each time. */
    public View getContentView() {
        if (contentView == null) {
            contentView = new LinearLayout(activity);
            contentView.setOrientation(LinearLayout.HORIZONTAL);
            contentView.setGravity(Gravity.CENTER);
            contentView.setPadding(0, topPadding, 0, 0);
            contentView.setBackgroundColor(Color.WHITE);
            contentView.setDividerDrawable(new ColorDrawable(dividerColor) {
                @Override
                public int getIntrinsicWidth() {
                    return 1;
                }
            });
            contentView.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            int inset = Math.round(dp(170f) * (1f - dividerRatio) / 2f);
            contentView.setDividerPadding(inset);
            addWheels(contentView);
        }
        return contentView;
    }

    /** Adds the picker's wheels (see {@link #addWheel}) to the row. */
    protected abstract void addWheels(LinearLayout row);

    /** Submit was pressed: hand the picked values to the listener. */
    protected abstract void onSubmit();

    private float dp(float value) {
        return value * activity.getResources().getDisplayMetrics().density;
    }

    protected NumberPicker newWheel() {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextColor(textColor);
        }
        // The wheel then paints its middle item itself rather than through its (unused) text field.
        for (int i = 0; i < wheel.getChildCount(); i++) {
            if (wheel.getChildAt(i) instanceof EditText) {
                wheel.getChildAt(i).setVisibility(View.INVISIBLE);
            }
        }
        return wheel;
    }

    /** Puts a wheel with its label (may be empty) into the row. */
    protected void addWheel(LinearLayout row, NumberPicker wheel, String label) {
        LinearLayout cell = new LinearLayout(activity);
        cell.setOrientation(LinearLayout.HORIZONTAL);
        cell.setGravity(Gravity.CENTER);
        cell.addView(wheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (label != null && label.length() > 0) {
            TextView labelView = new TextView(activity);
            labelView.setText(label);
            labelView.setTextColor(labelTextColor);
            labelView.setPadding(Math.round(dp(4f)), 0, 0, 0);
            cell.addView(labelView);
        }
        LinearLayout.LayoutParams params = useWeight
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        row.addView(cell, params);
    }

    /** Shows items on the wheel with the item at index selected. */
    protected static void setItems(NumberPicker wheel, String[] items, int index) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, items.length - 1));
        wheel.setDisplayedValues(items.length == 0 ? new String[]{""} : items);
        wheel.setValue(Math.max(0, Math.min(items.length - 1, index)));
    }

    /** Opens the picker as a dialog at the bottom of the screen. */
    public void show() {
        if (dialog == null) {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LinearLayout root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);

            LinearLayout bar = new LinearLayout(activity);
            bar.setOrientation(LinearLayout.HORIZONTAL);
            int pad = Math.round(dp(12f));
            TextView cancel = button("取消", cancelTextColor, pad);
            TextView submit = button("确定", submitTextColor, pad);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    onSubmit();
                }
            });
            bar.addView(cancel);
            bar.addView(new View(activity), new LinearLayout.LayoutParams(0, 1, 1f));
            bar.addView(submit);
            root.addView(bar);

            View line = new View(activity);
            line.setBackgroundColor(topLineColor);
            root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, Math.round(dp(0.5f)))));

            View wheels = getContentView();
            if (wheels.getParent() instanceof ViewGroup) {
                ((ViewGroup) wheels.getParent()).removeView(wheels);
            }
            root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setContentView(root);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
    }

    private TextView button(String text, int color, int pad) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(color);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
