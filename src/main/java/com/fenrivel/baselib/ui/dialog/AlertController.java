/*
 * Builds and configures a custom dialog from collected settings and routes view access through a
 * helper. AlertParams gathers the content source, texts, click listeners, size, animation and
 * gravity, and its apply method pushes them onto an AlertController. apply builds a
 * DialogViewHelper, makes its root view the dialog content and hands the helper to the controller.
 * It then fills texts and click listeners by view id through the controller and finally sets the
 * window's gravity, animation and size. The controller's text, view and click methods delegate to
 * the helper, so they work only after apply has called setViewHelper.
 */
package com.fenrivel.baselib.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.fenrivel.baselib.R;

public class AlertController {

    /**
     * Null until AlertParams.apply calls setViewHelper; setText, getView and setOnClickListener
     * dereference it.
     */
    private DialogViewHelper mDialogViewHelper;
    private AlertDialog mDialog ;
    private Window mWindow;

    /**
     * Called by AlertParams.apply right after the helper's root view becomes the dialog content,
     * so later id lookups search that content.
     */
    public void setViewHelper (DialogViewHelper viewHelper){
        this.mDialogViewHelper = viewHelper;
    }


    /**
     * Nothing is set if the id is missing or the view is not one of the text-bearing types
     * DialogViewHelper.setText checks.
     */
    public void setText(int viewId, CharSequence text){
        mDialogViewHelper.setText(viewId,text);
    }
    /**
     * Returns null when the id is not in the content view; the helper caches hits by weak
     * reference.
     */
    public <T extends View> T getView(int viewId){
        return mDialogViewHelper.getView(viewId);
    }
    public void  setOnClickListener(int viewId, View.OnClickListener listener){
        mDialogViewHelper.setOnClickListener(viewId,listener);
    }


    public AlertController(AlertDialog dialog,Window window){
        this.mDialog = dialog;
        this.mWindow = window;

    }
    public AlertDialog getDialog() {
        return mDialog;
    }

    public Window getWindow() {
        return mWindow;
    }

    /**
     * Mutable bag of dialog settings, filled before apply runs; texts and clicks are keyed by view
     * id.
     */
    static class AlertParams {
        public Context mContext;
        public int mThemeResId;

        public boolean mCancelable = true;
        public DialogInterface.OnCancelListener mOnCancelListener;
        public DialogInterface.OnDismissListener mOnDismissListener;
        public DialogInterface.OnKeyListener mOnKeyListener;


        public View mContentView;
        /**
         * Zero means no layout resource; apply then requires mContentView.
         */
        public int mLayoutResId;

        //text的所有操作
        public SparseArray<CharSequence> mTextArray = new SparseArray<>();

        //click的所有操作
        public SparseArray<View.OnClickListener> mClickArray = new SparseArray<>();
        /**
         * Both default to WRAP_CONTENT, so the window sizes to its content unless set.
         */
        public int mWidth =  WindowManager.LayoutParams.WRAP_CONTENT;
        public int mHeight =  WindowManager.LayoutParams.WRAP_CONTENT;
        //默认动画
        public int mAnimation = R.style.dialog_scale_anim;
        //默认位置
        public int mGravity = Gravity.CENTER;

        public AlertParams(Context mContext, int mThemeResId) {
            this.mContext = mContext;
            this.mThemeResId = mThemeResId;
        }
        /**
         * Order matters: content and helper first, since text and click lookups search the
         * helper's root, then window attributes.
         */
        public void apply(AlertController mAlert){
            DialogViewHelper viewHelper = null;

            //1 设置我们的布局
            if (mLayoutResId != 0) {
                viewHelper = new DialogViewHelper(mContext,mLayoutResId);

            }
            // Checked after the layout id, so when both are set the given view wins and the
            // inflated layout is discarded.
            if (mContentView != null) {
                viewHelper = new DialogViewHelper();
                viewHelper.setContentView(mContentView);
            }
            // Neither source set leaves the helper null, so configuration stops here with
            // IllegalArgumentException.
            if (viewHelper == null) throw new IllegalArgumentException("mLayoutResId or mContentView is NULL");

            //将布局设置给dialog
            mAlert.getDialog().setContentView(viewHelper.getContentView());

            //将ViewHelper类交给AlertController
            mAlert.setViewHelper(viewHelper);

            //2 设置文本
            int textArraySize = mTextArray.size();
            for (int i = 0; i < textArraySize; i++) {
                // Null or empty texts are skipped, so those views keep the visibility from their
                // layout; a text is shown only when present. The id must exist, since getView's
                // result is used directly.
                if (!TextUtils.isEmpty(mTextArray.valueAt(i))) {
                    mAlert.setText(mTextArray.keyAt(i), mTextArray.valueAt(i));
                    mAlert.getView(mTextArray.keyAt(i)).setVisibility(View.VISIBLE);
                }
            }

            //3 设置点击事件
            int clickArraySize = mClickArray.size();
            for (int i = 0; i < clickArraySize; i++) {
                mAlert.setOnClickListener(mClickArray.keyAt(i), mClickArray.valueAt(i));
            }

            //4 配置位置、动画和宽高
            Window window = mAlert.getWindow();
            // Gravity defaults to CENTER.
            window.setGravity(mGravity);
            //设置动画
            if (mAnimation != 0) {
                window.setWindowAnimations(mAnimation);
            }
            //设置 宽高
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = mWidth;
            params.height = mHeight;
            window.setAttributes(params);
        }
    }
}
