/*
 * A base navigation bar inflates a subclass-supplied layout and inserts it as the first child of a
 * parent view group. The constructor stores the params and immediately builds the view, calling
 * the subclass's bindHeadLayout() and then appleView(). Protected setters let appleView fill in
 * text, drawables, colours and click handlers by view id. The nested Builder and params class
 * carry the context and optional parent into the bar.
 */
package com.fenrivel.baselib.ui.nav;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public  abstract  class AbsNavigationBar<P extends AbsNavigationBar.Builder.AbsNavigationParams>
        implements INavigationBar {

    private static final String TAG=AbsNavigationBar.class.getCanonicalName();

    private P mParams;
    private View mNavigationBarView;

    public P getmParams() {
        return mParams;
    }

    /**
     * mParams must be assigned before createNavigationBarBindView reads it. The subclass hooks run
     * during this super constructor, before any subclass field initializers have run.
     */
    public AbsNavigationBar(P params) {

        this.mParams = params;
        createNavigationBarBindView();
    }

    /**
     * 设置文字内容
     *
     * @param viewId
     * @param charSequence
     */
    protected void setText(int viewId, CharSequence charSequence) {
        // Null or empty text leaves the view's visibility and current text unchanged.
        TextView view = findViewByID(viewId);
        if (!TextUtils.isEmpty(charSequence)) {
            view.setVisibility(View.VISIBLE);
            view.setText(charSequence);
        }
    }

    protected void setDrawable(int viewId, Drawable drawable) {
        TextView view = findViewByID(viewId);
        if (drawable != null){
            view.setVisibility(View.VISIBLE);
            view.setBackground(drawable);
        }
    }

    protected void setLeftDrawable(int viewId, Drawable drawable){
        TextView view = findViewByID(viewId);
        if (drawable != null){
            view.setVisibility(View.VISIBLE);
            // setCompoundDrawables draws with the drawable's existing bounds, so they are set to
            // its minimum size first; without them the icon would not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            view.setCompoundDrawables(drawable,null,null,null);
        }
    }
    protected void setRightDrawable(int viewId, Drawable drawable){
        TextView view = findViewByID(viewId);
        if (drawable != null){
            view.setVisibility(View.VISIBLE);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            view.setCompoundDrawables(null,null,drawable,null);
        }
    }

    protected void setTextColor(int viewId, String color) {
        TextView view = findViewByID(viewId);
        if (!TextUtils.isEmpty(color)) {
            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException for an unparsable string.
            view.setTextColor(Color.parseColor(color));
        }
    }

    protected void setOnClickListener(int viewId, View.OnClickListener onClickListener) {
        findViewByID(viewId).setOnClickListener(onClickListener);
    }

    protected void setBackgroundColor(int viewId, String color) {
        if (!TextUtils.isEmpty(color)) {
            findViewByID(viewId).setBackgroundColor(Color.parseColor(color));
        }
    }

    /**
     * 创建导航条ui
     */
    private void createNavigationBarBindView() {

        // With no parent given, the context must be an Activity. The decor view's first child is
        // then used as the parent.
        if (mParams.mParent == null) {
            ViewGroup activityRoot = (ViewGroup) ((Activity) mParams.mContext)
                    .getWindow()
                    .getDecorView();
            mParams.mParent = (ViewGroup) activityRoot.getChildAt(0);
        }
        // When no parent is found, nothing is inflated and appleView is not called, so
        // mNavigationBarView stays null.
        if (mParams.mParent == null) return;
        // With attachToRoot false, the parent still supplies layout params for the inflated view;
        // the addView below attaches it.
        mNavigationBarView = LayoutInflater.from(mParams.mContext).inflate(bindHeadLayout(),
                mParams.mParent, false);

        // Index 0 places the bar before any existing children of the parent.
        mParams.mParent.addView(mNavigationBarView, 0);
        appleView();

    }

    /**
     * Unchecked cast: the caller's target type decides T, so a wrong type fails with
     * ClassCastException at the call site.
     */
    public <T extends View> T findViewByID(int viewId) {
        return (T) mNavigationBarView.findViewById(viewId);
    }

    public static abstract class Builder {


        /**
         * The arguments are ignored here; subclasses pass them into their own AbsNavigationParams.
         */
        public Builder(Context context, ViewGroup parent) {}

        /**
         * 用于配置属性
         */
        public static class AbsNavigationParams {
            public Context mContext;
            public ViewGroup mParent;


            public AbsNavigationParams(Context mContext, ViewGroup mParent) {
                this.mContext = mContext;
                this.mParent = mParent;
            }
        }

        /**
         * Subclasses return a bar built from their params.
         */
        public abstract AbsNavigationBar builder();

    }
}
