/*
 * A bottom-anchored dialog offers three sale options plus cancel, and reports the chosen option to
 * a SaleListener as an integer code. Construction stores the context and listener. onCreate sizes
 * and positions the window, then binds the four text views to the dialog's single click handler.
 * Any click ends with the dialog dismissed.
 */
package com.fenrivel.baselib.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenrivel.baselib.R;

public class SaleDialog extends Dialog implements View.OnClickListener {


    private Context mContext;
    private SaleListener listener;
    private TextView tv_sale_cancel;

    private TextView tv_dialog_sale_coupon;
    private TextView tv_dialog_sale_earning;
    private TextView tv_dialog_sale_discount;

    /**
     * The context must be an Activity, because onCreate casts it to read the display width.
     */
    public SaleDialog(Context mContext, SaleListener listener) {
        super(mContext);
        this.mContext = mContext;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_dialog);
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Makes the dialog span the full display width, which suits the bottom gravity set next.
        wl.width = ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth(); //设置宽度
        wl.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(wl);
        getWindow().setWindowAnimations(R.style.AnimFade);
        initView();
    }

    private void initView() {
        tv_sale_cancel = findViewById(R.id.tv_sale_cancel);
        tv_dialog_sale_coupon = findViewById(R.id.tv_dialog_sale_coupon);
        tv_dialog_sale_earning = findViewById(R.id.tv_dialog_sale_earning);
        tv_dialog_sale_discount = findViewById(R.id.tv_dialog_sale_discount);

        tv_sale_cancel.setOnClickListener(this);
        tv_dialog_sale_coupon.setOnClickListener(this);
        tv_dialog_sale_earning.setOnClickListener(this);
        tv_dialog_sale_discount.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Cancel calls no listener method and only falls through to dismiss().
        if (id == R.id.tv_sale_cancel) {

        } else if (id == R.id.tv_dialog_sale_coupon) {
            // Codes follow SaleListener: 0 coupon, 1 earning, 2 discount. The listener is invoked
            // before dismiss(), so it must be non-null when these views are clicked.
            listener.sale(0);
        } else if (id == R.id.tv_dialog_sale_earning) {
            listener.sale(1);
        } else if (id == R.id.tv_dialog_sale_discount) {
            listener.sale(2);
        }
        // Runs for every click routed here, including cancel.
        dismiss();
    }

    public interface SaleListener {
        /**
         * @param type 0为赠券 1为抵用 2为折扣
         */
        void sale(int type);
    }
}
