/*
 * Holds a dialog's root view, inflated from a layout or set directly, and finds child views by id.
 * Found views are cached in a SparseArray of weak references, so repeated lookups skip
 * findViewById. Text and click setters go through that lookup and do nothing when the id is
 * missing.
 */
package com.fenrivel.baselib.ui.dialog;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class DialogViewHelper {


    private View mContentView = null;
    /**
     * Weak entries whose view has been collected are simply looked up again.
     */
    private SparseArray<WeakReference<View>> mViews;




    public DialogViewHelper() {
        mViews = new SparseArray<>();
    }

    public DialogViewHelper(Context context, int viewLayoutResId) {
       this();
        // Inflated without a parent, so the root's own layout_ attributes are not applied.
        mContentView = LayoutInflater.from(context).inflate(viewLayoutResId, null);
    }


    public void setContentView(View contentView) {
        mContentView = contentView;
        // Cached views belong to the old root, so the cache is cleared when the root changes.
        mViews.clear();


    }

    /**
     * 根据 ViewId 设置文本
     */
    public void setText(int viewId, CharSequence text) {
        // A null view from a missing id matches none of the type checks, so no text is set.
        View view = getView(viewId);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
        if (view instanceof Button) {
            ((Button) view).setText(text);
        }
        if (view instanceof EditText) {
            ((EditText) view).setText(text);
        }
        if (view instanceof RadioButton) {
            ((RadioButton) view).setText(text);
        }
        if (view instanceof CheckBox) {
            ((CheckBox) view).setText(text);
        }
    }

    /**
     * 根据 ViewId 设置点击
     */
    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }




    /**
     * 根据 ViewId 获取控件，优先从弱引用缓存 mViews 中取，取不到再查找并缓存
     */
    public <T extends View> T getView(int viewId) {
        // Requires mContentView to be set. The cast to T is unchecked, so the wrong T fails at the
        // caller with ClassCastException.
        WeakReference<View> viewWeakReference = mViews.get(viewId);
        View view = null;
        if (viewWeakReference != null) {
            view = viewWeakReference.get();
        }
        if (view == null) {
            view =  mContentView.findViewById(viewId);
            if (view != null) {
                mViews.put(viewId, new WeakReference<View>(view));
            }
        }
        return (T) view;
    }

    public  View getContentView(){
        return mContentView;
    }
}
