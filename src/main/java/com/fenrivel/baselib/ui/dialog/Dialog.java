/*
 * Wraps an android.app.AlertDialog around a view, either inflated from a layout or passed in.
 * Setters only record the size, the cancel-on-outside flag and the listener ids; nothing reaches a
 * window until showDialog. Each showDialog call builds and shows a new AlertDialog, moves the view
 * into it, and sizes the window from the stored dp values or to the full screen. It then wires the
 * listener to every registered id. The view's context must be an Activity, and dismiss works only
 * after showDialog.
 */
package com.fenrivel.baselib.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fenrivel.commonlib.utils.DensityUtils;

public class Dialog {

    private int layout;
    private LayoutInflater inflater;
    /**
     * Null until showDialog; replaced by a new instance on every call.
     */
    private android.app.AlertDialog dialog;
    /**
     * Height and width are in dp; both zero means full screen.
     */
    private int height;
    private int width;
    private View view;
    private Context context;
    private int[] ids;
    private Listener listener;
    /**
     * Defaults to false, so outside touches do not cancel unless set.
     */
    private boolean cancel;

    public Dialog(Context context, int layout) {
        this.layout = layout;
        inflater = LayoutInflater.from(context);
        view = inflater.inflate(layout, null);

    }

    public Dialog(Context context, View view) {
        this.context = context;
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Replaces any earlier ids; one Listener serves every id.
     */
    public void setListener(int[] ids, Listener listener) {
        this.ids = ids;
        this.listener = listener;
    }

    public void setListener(int id, Listener listener) {
        this.ids = new int[]{id};
        this.listener = listener;
    }

    public android.app.AlertDialog getDialog() {
        return dialog;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        this.cancel = cancel;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void showDialog() {
        dialog = new android.app.AlertDialog.Builder(view.getContext()).create();
        // show runs the AlertDialog's own setup, so the content view is installed afterwards to
        // replace its default layout.
        dialog.show();
        // A view shown by an earlier showDialog still sits in that dialog's window.
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        dialog.getWindow().setContentView(view);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // The view's context is cast to Activity; any other context throws ClassCastException.
        int screenWidth = ((Activity) (view.getContext())).getWindowManager().getDefaultDisplay().getWidth();
        int screenHeight = ((Activity) (view.getContext())).getWindowManager().getDefaultDisplay().getHeight();
        // If either size is positive, both are converted from dp; a zero side becomes zero pixels,
        // e.g. width 300 and height 0 give a height of dp2px(0).
        if (width > 0 || height > 0) {
            layoutParams.width = DensityUtils.INSTANCE.dp2px(view.getContext(), width);
            layoutParams.height = DensityUtils.INSTANCE.dp2px(view.getContext(), height);
        } else {
            layoutParams.width = screenWidth;
            layoutParams.height = screenHeight;
        }
        dialog.setCanceledOnTouchOutside(cancel);


        // Each id must exist in the view. ListView ids get item clicks routed to
        // onListViewItemClick; all others get plain clicks routed to onClickListener.
        if (listener != null) {
            for (int i = 0; i < ids.length; i++) {
                if (view.findViewById(ids[i]) instanceof ListView) {
                    ((ListView) view.findViewById(ids[i])).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            listener.onListViewItemClick(parent, view, position, id);
                        }
                    });
                } else {
                    view.findViewById(ids[i]).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onClickListener(v);
                        }
                    });
                }
            }
        }
        // Attributes are written last, after the content is set, so the computed size applies.
        dialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * Both callbacks are empty, so callers override only what they need.
     */
    public static class Listener {

        public void onClickListener(View v) {
        }

        public void onListViewItemClick(AdapterView<?> parent, View view, int position, long id) {
        }
    }
}
