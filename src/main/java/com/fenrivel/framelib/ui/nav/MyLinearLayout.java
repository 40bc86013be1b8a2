/*
 * A LinearLayout that zeroes the top system-window inset before normal fitting, so its content is
 * not pushed down below the status bar.
 */
package com.fenrivel.framelib.ui.nav;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MyLinearLayout extends LinearLayout {

    public MyLinearLayout(Context context) {
        super(context);
    }

    public MyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Only the top inset is dropped; left, right and bottom still go through
     * super.fitSystemWindows.
     */
    @Override
    protected boolean fitSystemWindows(Rect insets) {
        insets.top = 0;//这里设置0，是为了防止上方有个空隙露出
        return super.fitSystemWindows(insets);
    }
}
