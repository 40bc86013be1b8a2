/*
 * Adds nothing to the support RecyclerView. The three constructors pass straight to the matching
 * super constructors, so layouts can inflate it with or without attributes and a style.
 */
package com.fenrivel.framelib.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

/**
 * The support RecyclerView under the framelib name that the layouts use.
 */
public class RecyclerView extends android.support.v7.widget.RecyclerView {

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
