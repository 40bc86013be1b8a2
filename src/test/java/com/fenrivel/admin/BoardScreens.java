package com.fenrivel.admin;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenrivel.admin.testing.AppTest;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** What the board tests share: reading what a screen shows, and the clicks a person makes on the boards' dialogs. */
final class BoardScreens {
    private BoardScreens() {}

    static View decor(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** The texts of the visible TextViews under root, in drawing order, laid out on a phone-sized screen. */
    static List<String> shown(View root) {
        AppTest.layOut(root);
        List<String> l = new ArrayList<>();
        collect(root, l);
        return l;
    }

    private static void collect(View v, List<String> l) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) l.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), l);
    }

    static void waitShown(View root, String text) {
        AppTest.waitFor("\"" + text + "\" on screen", () -> shown(root).contains(text));
    }

    /** Clicks the row (the nearest clickable ancestor) of the visible text under root. */
    static void clickRow(View root, String text) {
        AppTest.tap(root, text);
        AppTest.settle(100);
    }

    /** Picks an entry of the dialog that is open (the shop lists). */
    static void pick(String text) {
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        shown(d);
        clickRow(d, text);
    }

    /** In the open DateDialog: chooses the year, month or day tab (btn_year, btn_month, btn_day) and confirms. */
    static void pickDateType(int tab) {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(tab).performClick();
        d.findViewById(R.id.tv_date_confirm).performClick();
    }

    /** In the open picker dialog: turns the wheel-th wheel by step and confirms. */
    static void turnAndConfirm(int wheel, int step) {
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(d, wheels);
        NumberPicker w = wheels.get(wheel);
        int old = w.getValue();
        w.setValue(old + step);
        shadowOf(w).getOnValueChangeListener().onValueChange(w, old, old + step);
        AppTest.clickText(d, "确定");
    }

    private static void wheels(View v, List<NumberPicker> l) {
        if (v instanceof NumberPicker) l.add((NumberPicker) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) wheels(((ViewGroup) v).getChildAt(i), l);
    }

    /** Opens a route with string extras (name, value, ...), as the app's own navigation does. */
    static <T extends Activity> T route(String path, Class<T> type, String... extras) {
        Postcard p = ARouter.getInstance().build(path);
        for (int i = 0; i < extras.length; i += 2) p.withString(extras[i], extras[i + 1]);
        p.navigation();
        return AppTest.awaitLaunch(type);
    }

    static double amount(String s) {
        return Double.parseDouble(s.replace(",", ""));
    }
}
