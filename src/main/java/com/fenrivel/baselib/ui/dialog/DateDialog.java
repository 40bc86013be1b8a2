/*
 * Shows a full-width, bottom-anchored dialog for picking a year, a year and month, or a full date,
 * and reports the choice to a DateListener. All three wheel pickers are embedded in one container;
 * three tab buttons switch which one is visible, and the day picker is visible at first. mDate
 * holds the current selection as a hyphen-joined string and date_type holds the mode ("1" year,
 * "2" month, "3" day). Wheel listeners and tab clicks keep both in step, and confirm passes them
 * to the listener. onCreate must run initView before initData, because the pickers are added to
 * the container that initView looks up.
 */
package com.fenrivel.baselib.ui.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.fenrivel.baselib.R;
import com.fenrivel.commonlib.utils.CommonUtils;

public class DateDialog extends android.app.Dialog implements View.OnClickListener {
    private Activity activity;
    private DateListener listener;
    /**
     * Placeholder only; initData overwrites it with the day picker's selection.
     */
    private String mDate = "2020";
    /**
     * Starts at "3" to match the day picker being the one left visible by initData.
     */
    private String date_type = "3";
    private TextView btn_year, btn_month, btn_day, tv_date_confirm, tv_date_cancle;
    private LinearLayout ll_date;
    private OptionPicker yPicker;
    private DatePicker mPicker;
    private DatePicker dPicker;

    public DateDialog(Activity activity, DateListener listener) {
        super(activity, R.style.CustomDialog);
        this.activity = activity;
        this.listener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_dialog); //布局
        setCanceledOnTouchOutside(true);
        //设置dialog效果
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Takes the display width in pixels so the dialog spans the screen, and gravity pins it to
        // the bottom.
        layoutParams.width = activity.getWindowManager().getDefaultDisplay().getWidth();
        layoutParams.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(layoutParams);
        getWindow().setWindowAnimations(R.style.AnimFade);
        initView();
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Year, month and day strings formatted with the given patterns; they seed each picker's
        // selection and range end.
        String curYear = CommonUtils.INSTANCE.getCurrentTime("yyyy");
        String curMonth = CommonUtils.INSTANCE.getCurrentTime("MM");
        String curDay = CommonUtils.INSTANCE.getCurrentTime("dd");
        year(curYear);
        month(curYear, curMonth);
        day(curYear, curMonth, curDay);
        // Initial result matches the visible day picker.
        mDate = dPicker.getSelectedYear() + "-" + dPicker.getSelectedMonth() + "-" + dPicker.getSelectedDay();
        // Hides the year and month pickers so only the day picker shows, consistent with date_type
        // "3".
        yPicker.getContentView().setVisibility(View.GONE);
        mPicker.getContentView().setVisibility(View.GONE);
    }

    /**
     * 初始化控件和事件
     */
    private void initView() {
        btn_year = findViewById(R.id.btn_year);
        btn_month = findViewById(R.id.btn_month);
        btn_day = findViewById(R.id.btn_day);
        ll_date = findViewById(R.id.ll_date);
        tv_date_confirm = findViewById(R.id.tv_date_confirm);
        tv_date_cancle = findViewById(R.id.tv_date_cancle);

        tv_date_confirm.setOnClickListener(this);
        btn_year.setOnClickListener(this);
        btn_month.setOnClickListener(this);
        btn_day.setOnClickListener(this);
        tv_date_cancle.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Resets all three tab colors so only the tapped tab is highlighted below.
        setTextColor();
        if (v.getId() == R.id.btn_year) {
            date_type = "1";
            // Switching tabs re-reads the newly shown picker's current selection, so mDate matches
            // it even if its wheels are not moved afterwards.
            mDate = yPicker.getSelectedItem();
            btn_year.setTextColor(Color.parseColor("#4b89fb"));
            dPicker.getContentView().setVisibility(View.GONE);
            mPicker.getContentView().setVisibility(View.GONE);
            yPicker.getContentView().setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.btn_month) {
            date_type = "2";
            mDate = mPicker.getSelectedYear() + "-" + mPicker.getSelectedMonth();
            btn_month.setTextColor(Color.parseColor("#4b89fb"));
            dPicker.getContentView().setVisibility(View.GONE);
            yPicker.getContentView().setVisibility(View.GONE);
            mPicker.getContentView().setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.btn_day) {
            date_type = "3";
            mDate = dPicker.getSelectedYear() + "-" + dPicker.getSelectedMonth() + "-" + dPicker.getSelectedDay();
            btn_day.setTextColor(Color.parseColor("#4b89fb"));
            dPicker.getContentView().setVisibility(View.VISIBLE);
            yPicker.getContentView().setVisibility(View.GONE);
            mPicker.getContentView().setVisibility(View.GONE);
        } else if (v.getId() == R.id.tv_date_confirm) {
            listener.sale(date_type, mDate);
            dismiss();
        } else {
            dismiss();
        }
    }

    /**
     * 年
     */
    private void year(String yearStr) {
        // Throws NumberFormatException if the year string is not numeric.
        int year = Integer.parseInt(yearStr);
        // Offers the current year and the four before it; for a current year Y the options are Y-4
        // through Y.
        yPicker = new OptionPicker(activity, new String[]{String.valueOf(year - 4), String.valueOf(year - 3), String.valueOf(year - 2), String.valueOf(year - 1), String.valueOf(year)});
        yPicker.setTextColor(Color.parseColor("#323233"));
        // 设置标签的字体颜色
        yPicker.setLabelTextColor(Color.parseColor("#323233"));
        // 设置取消的字体颜色
        yPicker.setCancelTextColor(Color.parseColor("#323233"));
        // 设置确定的字体颜色
        yPicker.setSubmitTextColor(Color.parseColor("#3366cc"));
        // 顶部线的颜色
        yPicker.setTopLineColor(Color.parseColor("#cccccc"));
        // 分割线的颜色
        yPicker.setDividerColor(Color.parseColor("#cccccc"));

        yPicker.setCanceledOnTouchOutside(true);
        yPicker.setLabel("年");
        yPicker.setUseWeight(false);

        // Index 4 is the last option, the current year.
        yPicker.setSelectedIndex(4);
        yPicker.setDividerRatio(1f);

        yPicker.setOnWheelListener(new OptionPicker.OnWheelListener() {

            @Override
            public void onWheeled(int index, String item) {
                // In year mode the result is just the chosen year string.
                mDate = item;
            }
        });

        // Only the picker's content view is embedded in the dialog; the picker is never shown as
        // its own popup.
        ll_date.addView(yPicker.getContentView());

    }

    /**
     * 月
     */
    private void month(String yearStr, String monthStr) {
        mPicker = new DatePicker(activity, DatePicker.YEAR_MONTH);
        mPicker.setTextColor(Color.parseColor("#323233"));
        // 设置标签的字体颜色
        mPicker.setLabelTextColor(Color.parseColor("#323233"));
        // 设置取消的字体颜色
        mPicker.setCancelTextColor(Color.parseColor("#323233"));
        // 设置确定的字体颜色
        mPicker.setSubmitTextColor(Color.parseColor("#3366cc"));
        // 顶部线的颜色
        mPicker.setTopLineColor(Color.parseColor("#cccccc"));
        // 分割线的颜色
        mPicker.setDividerColor(Color.parseColor("#cccccc"));


        mPicker.setCanceledOnTouchOutside(true);
        mPicker.setUseWeight(true);
        mPicker.setTopPadding(ConvertUtils.toPx(activity, 10));
        // Range runs from January 1911 to the current year and month, with the current month
        // selected.
        mPicker.setRangeStart(1911, 1);
        mPicker.setSelectedItem(ConvertUtils.toInt(yearStr), ConvertUtils.toInt(monthStr));
        mPicker.setRangeEnd(ConvertUtils.toInt(yearStr), ConvertUtils.toInt(monthStr));
        mPicker.setResetWhileWheel(false);

        ll_date.addView(mPicker.getContentView());

        mPicker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                // The new year is joined with the month still selected, giving "year-month".
                mDate = year + "-" + mPicker.getSelectedMonth();
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                mDate = mPicker.getSelectedYear() + "-" + month;
            }

            // Left empty because YEAR_MONTH mode has no day wheel.
            @Override
            public void onDayWheeled(int index, String day) {

            }
        });

    }

    /**
     * 日
     */
    private void day(String yearStr, String monthStr, String dayStr) {


        dPicker = new DatePicker(activity);
        dPicker.setTextColor(Color.parseColor("#323233"));
        // 设置标签的字体颜色
        dPicker.setLabelTextColor(Color.parseColor("#323233"));
        // 设置取消的字体颜色
        dPicker.setCancelTextColor(Color.parseColor("#323233"));
        // 设置确定的字体颜色
        dPicker.setSubmitTextColor(Color.parseColor("#3366cc"));
        // 顶部线的颜色
        dPicker.setTopLineColor(Color.parseColor("#cccccc"));
        // 分割线的颜色
        dPicker.setDividerColor(Color.parseColor("#cccccc"));

        dPicker.setCanceledOnTouchOutside(true);
        dPicker.setUseWeight(true);
        dPicker.setTopPadding(ConvertUtils.toPx(activity, 10));
        // Range runs from 1900-01-01 to today, with today selected.
        dPicker.setRangeStart(1900, 1, 1);
        dPicker.setSelectedItem(ConvertUtils.toInt(yearStr), ConvertUtils.toInt(monthStr), ConvertUtils.toInt(dayStr));
        dPicker.setRangeEnd(ConvertUtils.toInt(yearStr), ConvertUtils.toInt(monthStr), ConvertUtils.toInt(dayStr));
        dPicker.setResetWhileWheel(false);
        ll_date.addView(dPicker.getContentView());

        dPicker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                // Each callback swaps in the wheel's new value and keeps the other two selected
                // parts, giving "year-month-day".
                mDate = year + "-" + dPicker.getSelectedMonth() + "-" + dPicker.getSelectedDay();
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                mDate = dPicker.getSelectedYear() + "-" + month + "-" + dPicker.getSelectedDay();
            }

            @Override
            public void onDayWheeled(int index, String day) {
                mDate = dPicker.getSelectedYear() + "-" + dPicker.getSelectedMonth() + "-" + day;
            }
        });

    }

    /**
     * Sets all three tabs to the normal text color; onClick then highlights one.
     */
    private void setTextColor() {
        btn_year.setTextColor(Color.parseColor("#323233"));
        btn_month.setTextColor(Color.parseColor("#323233"));
        btn_day.setTextColor(Color.parseColor("#323233"));
    }

    /**
     * type is "1", "2" or "3"; date is "year", "year-month" or "year-month-day" to match.
     */
    public interface DateListener {
        void sale(String type, String date);

    }

}
