// Stand-in for AndroidPicker (cn.qqtheme.framework): a picker of one item from a list of texts, on one wheel with a
// label after it. Each wheel turn tells the OnWheelListener.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

public class OptionPicker extends WheelPicker {
    private final String[] items;
    private String label = "";
    private int selectedIndex;
    private OnWheelListener onWheelListener;
    private NumberPicker wheel;

    public OptionPicker(Activity activity, String[] items) {
        super(activity);
        this.items = items.clone();
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = Math.max(0, Math.min(items.length - 1, index));
        if (wheel != null) {
            wheel.setValue(selectedIndex);
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public String getSelectedItem() {
        return items.length == 0 ? "" : items[selectedIndex];
    }

    public void setOnWheelListener(OnWheelListener listener) {
        onWheelListener = listener;
    }

    @Override
    protected void addWheels(LinearLayout row) {
        wheel = newWheel();
        setItems(wheel, items, selectedIndex);
        addWheel(row, wheel, label);
        wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selectedIndex = newVal;
                if (onWheelListener != null) {
                    onWheelListener.onWheeled(newVal, getSelectedItem());
                }
            }
        });
    }

    @Override
    protected void onSubmit() {
        // Nothing to hand on: the code follows this picker through its OnWheelListener.
    }

    public interface OnWheelListener {
        void onWheeled(int index, String item);
    }
}
