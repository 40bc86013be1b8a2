package com.fenrivel.framelib.pregress;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.fenrivel.commonlib.utils.DensityUtils;

/**
 * A small modal spinner shown while a request or an upload runs. Cancelable by default; callers
 * turn that off with setCancelable(false) (or isCancelable = false from Kotlin).
 */
public class Loading extends Dialog {

    private final Context mHost;

    private boolean mCancelable = true;

    private Loading(Context context) {
        super(context);
        mHost = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = DensityUtils.INSTANCE.dp2px(context, 20);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#99000000"));
        background.setCornerRadius(DensityUtils.INSTANCE.dp2px(context, 8));
        FrameLayout root = new FrameLayout(context);
        root.setBackground(background);
        root.setPadding(padding, padding, padding, padding);
        root.addView(new ProgressBar(context), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0f);
        }
        setCanceledOnTouchOutside(false);
    }

    public static Loading init(Context context) {
        return new Loading(context);
    }

    /**
     * Shows the spinner unless it is already showing or its activity is finishing.
     */
    public void startPregress() {
        if (mHost instanceof Activity && ((Activity) mHost).isFinishing()) return;
        if (!isShowing()) show();
    }

    /**
     * Hides the spinner if it is showing.
     */
    public void stopPregress() {
        if (isShowing()) dismiss();
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        mCancelable = flag;
    }

    public boolean isCancelable() {
        return mCancelable;
    }
}
