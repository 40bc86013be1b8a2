// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the shared body of ClassicsHeader
// and ClassicsFooter, a spinner and a line of text that follows the layout's state.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Shows a spinner and a text for each state but no arrow view, so setDrawableSize resizes only the
 * spinner, whereas in the library's classic header and footer it sizes both arrow and spinner.
 */
public abstract class ClassicsAbstract<T extends ClassicsAbstract<T>> extends LinearLayout {
    protected final ProgressBar mProgress;
    protected final TextView mTitle;

    public ClassicsAbstract(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int pad = dp(16);
        setPadding(0, pad, 0, pad);
        mProgress = new ProgressBar(context);
        mProgress.setIndeterminate(true);
        mProgress.setVisibility(GONE);
        mTitle = new TextView(context);
        mTitle.setTextSize(14);
        mTitle.setTextColor(0xff666666);
        addView(mProgress, new LayoutParams(dp(20), dp(20)));
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = dp(10);
        addView(mTitle, lp);
        showState(RefreshState.None);
    }

    /** The text shown in a state, or null to keep the current text. */
    protected abstract String textFor(RefreshState state);

    /** Whether the spinner turns in a state. */
    protected abstract boolean busyIn(RefreshState state);

    @SuppressWarnings("unchecked")
    public T setDrawableSize(float dp) {
        int px = Math.round(dp * getResources().getDisplayMetrics().density);
        mProgress.getLayoutParams().width = px;
        mProgress.getLayoutParams().height = px;
        mProgress.requestLayout();
        return (T) this;
    }

    public View getView() {
        return this;
    }

    public void onStateChanged(RefreshState state) {
        showState(state);
    }

    private void showState(RefreshState state) {
        String text = textFor(state);
        if (text != null) mTitle.setText(text);
        mProgress.setVisibility(busyIn(state) ? VISIBLE : GONE);
    }

    protected int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
