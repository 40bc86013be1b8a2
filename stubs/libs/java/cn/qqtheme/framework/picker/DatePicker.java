// Stand-in for AndroidPicker (cn.qqtheme.framework): a date picker with year, month and (in YEAR_MONTH_DAY mode) day
// wheels, kept inside a start and end date. Each wheel turn tells the OnWheelListener; submit in the dialog tells the
// OnDatePickListener. Months and days are given as two digits ("07").
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * Picks a date on year and month wheels, plus a day wheel in YEAR_MONTH_DAY mode, kept within a
 * start and end date. Like the other pickers here, its wheels are platform NumberPickers rather
 * than the library's own wheel views.
 */
public class DatePicker extends WheelPicker {
    public static final int YEAR_MONTH_DAY = 0;
    public static final int YEAR_MONTH = 1;

    private final int mode;
    private int startYear = 1970;
    private int startMonth = 1;
    private int startDay = 1;
    private int endYear = 2099;
    private int endMonth = 12;
    private int endDay = 31;
    private int year;
    private int month;
    private int day;
    private boolean resetWhileWheel = true;
    private OnWheelListener onWheelListener;
    private OnDatePickListener onDatePickListener;
    private NumberPicker yearWheel;
    private NumberPicker monthWheel;
    private NumberPicker dayWheel;

    public DatePicker(Activity activity) {
        this(activity, YEAR_MONTH_DAY);
    }

    public DatePicker(Activity activity, int mode) {
        super(activity);
        this.mode = mode;
        Calendar today = Calendar.getInstance();
        year = today.get(Calendar.YEAR);
        month = today.get(Calendar.MONTH) + 1;
        day = today.get(Calendar.DAY_OF_MONTH);
    }

    public void setRangeStart(int year, int month) {
        setRangeStart(year, month, 1);
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
        refresh();
    }

    public void setRangeEnd(int year, int month) {
        setRangeEnd(year, month, daysIn(year, month));
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
        refresh();
    }

    public void setSelectedItem(int year, int month) {
        setSelectedItem(year, month, day);
    }

    public void setSelectedItem(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
        refresh();
    }

    /** True: turning the year (or month) wheel moves the wheels after it back to their first item. */
    public void setResetWhileWheel(boolean reset) {
        resetWhileWheel = reset;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        onWheelListener = listener;
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        onDatePickListener = listener;
    }

    public String getSelectedYear() {
        clamp();
        return String.valueOf(year);
    }

    public String getSelectedMonth() {
        clamp();
        return twoDigits(month);
    }

    public String getSelectedDay() {
        clamp();
        return twoDigits(day);
    }

    private static String twoDigits(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    private static int daysIn(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private int firstMonth() {
        return year == startYear ? startMonth : 1;
    }

    private int lastMonth() {
        return year == endYear ? endMonth : 12;
    }

    private int firstDay() {
        return year == startYear && month == startMonth ? startDay : 1;
    }

    private int lastDay() {
        int last = daysIn(year, month);
        return year == endYear && month == endMonth ? Math.min(endDay, last) : last;
    }

    /** Keeps the selection inside the range. */
    private void clamp() {
        year = Math.max(startYear, Math.min(endYear, year));
        month = Math.max(firstMonth(), Math.min(lastMonth(), month));
        day = Math.max(firstDay(), Math.min(lastDay(), day));
    }

    private static String[] numbers(int from, int to, boolean twoDigits) {
        String[] items = new String[Math.max(0, to - from + 1)];
        for (int i = 0; i < items.length; i++) {
            items[i] = twoDigits ? twoDigits(from + i) : String.valueOf(from + i);
        }
        return items;
    }

    /** Fills the wheels from the range and the selection. */
    private void refresh() {
        if (yearWheel == null) {
            return;
        }
        clamp();
        setItems(yearWheel, numbers(startYear, endYear, false), year - startYear);
        setItems(monthWheel, numbers(firstMonth(), lastMonth(), true), month - firstMonth());
        if (dayWheel != null) {
            setItems(dayWheel, numbers(firstDay(), lastDay(), true), day - firstDay());
        }
    }

    @Override
    protected void addWheels(LinearLayout row) {
        yearWheel = newWheel();
        monthWheel = newWheel();
        addWheel(row, yearWheel, "年");
        addWheel(row, monthWheel, "月");
        // Only YEAR_MONTH_DAY adds a day wheel. Any other mode value shows year and month, though
        // AndroidPicker also offers a month-and-day mode with no year wheel.
        if (mode == YEAR_MONTH_DAY) {
            dayWheel = newWheel();
            addWheel(row, dayWheel, "日");
        }
        refresh();
        yearWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                year = startYear + newVal;
                if (resetWhileWheel) {
                    month = 1;
                    day = 1;
                }
                refresh();
                if (onWheelListener != null) {
                    onWheelListener.onYearWheeled(newVal, String.valueOf(year));
                }
            }
        });
        monthWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                month = firstMonth() + newVal;
                if (resetWhileWheel) {
                    day = 1;
                }
                refresh();
                if (onWheelListener != null) {
                    onWheelListener.onMonthWheeled(newVal, twoDigits(month));
                }
            }
        });
        if (dayWheel != null) {
            dayWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    day = firstDay() + newVal;
                    if (onWheelListener != null) {
                        onWheelListener.onDayWheeled(newVal, twoDigits(day));
                    }
                }
            });
        }
    }

    @Override
    protected void onSubmit() {
        clamp();
        // Only the year-month-day and year-month pick listeners are told of a submit. Any other
        // OnDatePickListener is ignored here, unlike AndroidPicker, which also has a month-and-day
        // pick listener.
        if (onDatePickListener instanceof OnYearMonthDayPickListener) {
            ((OnYearMonthDayPickListener) onDatePickListener).onDatePicked(getSelectedYear(), getSelectedMonth(), getSelectedDay());
        } else if (onDatePickListener instanceof OnYearMonthPickListener) {
            ((OnYearMonthPickListener) onDatePickListener).onDatePicked(getSelectedYear(), getSelectedMonth());
        }
    }

    /** Told of each wheel turn, with the new index on that wheel and its text. */
    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }

    /** One of the pick listeners below. */
    public interface OnDatePickListener {
    }

    public interface OnYearMonthDayPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnYearMonthPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month);
    }
}
