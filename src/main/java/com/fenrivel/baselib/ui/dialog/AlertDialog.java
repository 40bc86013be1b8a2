package com.fenrivel.baselib.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.fenrivel.baselib.R;

/**
 * A dialog built from a layout by its Builder. Texts and click listeners are set through the
 * AlertController once the layout is in place.
 */
public class AlertDialog extends Dialog {

    private final AlertController mAlert;

    public AlertDialog(Context context, int themeResId) {
        super(context, themeResId);
        mAlert = new AlertController(this, getWindow());
    }

    public void setText(int viewId, CharSequence text) {
        mAlert.setText(viewId, text);
    }

    public <T extends View> T getView(int viewId) {
        return mAlert.getView(viewId);
    }

    public void setOnclickListener(int viewId, View.OnClickListener listener) {
        mAlert.setOnClickListener(viewId, listener);
    }

    public static class Builder {

        private final AlertController.AlertParams P;

        /**
         * Uses the CustomDialog theme.
         */
        public Builder(Context context) {
            P = new AlertController.AlertParams(context, R.style.CustomDialog);
        }

        public Builder setContentView(int layoutResId) {
            P.mContentView = null;
            P.mLayoutResId = layoutResId;
            return this;
        }

        /**
         * May be called before or after setContentView; the text is set when the dialog is built.
         */
        public Builder setText(int viewId, CharSequence text) {
            P.mTextArray.put(viewId, text);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            P.mCancelable = cancelable;
            return this;
        }

        /**
         * Builds the dialog from the settings so far and shows it.
         */
        public AlertDialog show() {
            AlertDialog dialog = new AlertDialog(P.mContext, P.mThemeResId);
            P.apply(dialog.mAlert);
            dialog.setCancelable(P.mCancelable);
            if (P.mCancelable) {
                dialog.setCanceledOnTouchOutside(true);
            }
            dialog.setOnCancelListener(P.mOnCancelListener);
            dialog.setOnDismissListener(P.mOnDismissListener);
            if (P.mOnKeyListener != null) {
                dialog.setOnKeyListener(P.mOnKeyListener);
            }
            dialog.show();
            return dialog;
        }
    }
}
