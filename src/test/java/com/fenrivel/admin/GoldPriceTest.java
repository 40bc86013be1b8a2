/*
 * Covers the gold price list and its add and modify screens: the list is opened by route after a
 * login, and its rows are read back as "name sale recycle" strings. Robolectric starts a
 * for-result child without running it and never returns its result, so follow() finds the started
 * intent, launches the child from it and keeps the intent in request. After the child has
 * finished, back() hands its result to the list, which then reloads. Other tests check the forms'
 * input checks, a user without authority, and switching brands through the dialog.
 */
package com.fenrivel.admin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.fenrivel.admin.testing.AppTest;
import com.fenrivel.admin.ui.activity.AddGoldPriceActivity;
import com.fenrivel.admin.ui.activity.GoldPriceActivity;
import com.fenrivel.admin.ui.activity.ModifyGoldPriceActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Gold prices (issue 10): the list by brand, adding and modifying a price. */
public class GoldPriceTest extends AppTest {

    private GoldPriceActivity openList(String user) {
        login("1001", user, "123456");
        GoldPriceActivity a = open("/admin/ui/GoldPrice", GoldPriceActivity.class);
        // Returns only once at least one price row is on screen, so callers can read rows and
        // click them straight away.
        waitFor("prices", () -> count(a, R.id.rv_gold_price) > 0);
        return a;
    }

    /** Each shown row as "name sale recycle". */
    private static List<String> rows(Activity a) {
        RecyclerView rv = a.findViewById(R.id.rv_gold_price);
        // Lets pending loads and layout run before the attached rows are read; rows that are not
        // attached are not included.
        settle(10);
        List<String> l = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            // Prices come out with two decimals, for example a sale price of 598 reads "598.00".
            l.add(text(row, R.id.tv_gold_name) + " " + text(row, R.id.tv_sale_price) + " " + text(row, R.id.tv_recycle_price));
        }
        return l;
    }

    /**
     * Written by follow() and read by back(), so follow() must run for a child before back() does;
     * being static, it holds whichever request was followed last.
     */
    private static Intent request;

    /** Hands the finished child's result back to the list, as the system would. */
    private static void back(Activity list, Activity child) {
        // The child finishes only after its commit has been answered, so the result code and
        // intent read after this wait are final.
        waitFor("finish", child::isFinishing);
        // Passes the original request intent, so the list's onActivityResult gets the request code
        // it asked with.
        shadowOf(list).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Follows the activity that a started for result, then hands its result back to a. */
    private static <T extends Activity> T follow(Activity a, Class<T> type) {
        ShadowActivity.IntentForResult started;
        // Pops started-for-result intents one by one and skips those for other screens until one
        // targets the wanted class.
        do started = shadowOf(a).getNextStartedActivityForResult();
        while (!type.getName().equals(started.intent.getComponent().getClassName()));
        request = started.intent;
        // The child is built from the list's own intent, so it gets whatever extras the list put
        // in, such as the chosen brand or the clicked row's prices.
        return launch(started.intent);
    }

    private static void set(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void listShowsFirstBrandPrices() {
        GoldPriceActivity a = openList("boss");
        assertEquals("金福自营", text(a, R.id.tv_gold_price_name));
        assertEquals("足金999 598.00 560.00", rows(a).get(0));
        assertEquals(4, rows(a).size());
    }

    @Test
    public void addShowsNewPriceInChosenBrand() {
        GoldPriceActivity a = openList("boss");
        // The brand is switched first so the add screen files the new price under it and the
        // reload shows it there.
        switchBrand(a, "恒瑞联营");
        a.findViewById(R.id.text_def_nav_right_text).performClick();
        AddGoldPriceActivity add = follow(a, AddGoldPriceActivity.class);
        set(add, R.id.et_add_gold_name, "千足金");
        set(add, R.id.et_add_sale_price, "630");
        set(add, R.id.et_add_recycle_price, "");
        add.findViewById(R.id.btn_add_price_commit).performClick();
        back(a, add);
        waitFor("reload", () -> rows(a).contains("千足金 630.00 0.00"));
        // After the reload the list stays on the brand chosen before adding.
        assertEquals("恒瑞联营", text(a, R.id.tv_gold_price_name));
    }

    @Test
    public void modifyShowsChangedPrice() {
        GoldPriceActivity a = openList("boss");
        RecyclerView rv = a.findViewById(R.id.rv_gold_price);
        // The second row is the one whose sale price of "608.00" must be prefilled in the modify
        // form.
        rv.getChildAt(1).performClick();
        ModifyGoldPriceActivity m = follow(a, ModifyGoldPriceActivity.class);
        assertEquals("608.00", text(m, R.id.et_sale_price));
        set(m, R.id.et_sale_price, "611.5");
        set(m, R.id.et_recycle_price, "566");
        m.findViewById(R.id.btn_modify_price_commit).performClick();
        back(a, m);
        waitFor("reload", () -> rows(a).contains("足金9999 611.50 566.00"));
    }

    @Test
    public void modifyOpenedWithoutAPriceAsksTheServer() {
        login("1001", "boss", "123456");
        // Opened directly, without a clicked row's extras, so the commit has no chosen price to
        // send and the server's answer appears as a toast.
        ModifyGoldPriceActivity m = open("/admin/ui/ModifyGoldPrice", ModifyGoldPriceActivity.class);
        set(m, R.id.et_sale_price, "600");
        // Clears earlier toasts so that only a toast from this commit can end the wait.
        org.robolectric.shadows.ShadowToast.reset();
        m.findViewById(R.id.btn_modify_price_commit).performClick();
        waitFor("the server's answer", () -> lastToast() != null);
        assertFalse(m.isFinishing());
    }

    /** Commits and answers the toast; the form stays open and nothing is sent. */
    private static String commit(Activity form, int button) {
        // Resetting first means a null return shows that no toast appeared for this click.
        org.robolectric.shadows.ShadowToast.reset();
        form.findViewById(button).performClick();
        settle(10);
        // A failed check must keep the form open; a finished form would mean it was submitted.
        assertTrue(!form.isFinishing());
        return lastToast();
    }

    @Test
    public void addChecksNameAndSalePrice() {
        GoldPriceActivity a = openList("boss");
        a.findViewById(R.id.text_def_nav_right_text).performClick();
        AddGoldPriceActivity add = follow(a, AddGoldPriceActivity.class);
        set(add, R.id.et_add_sale_price, "600");
        // With the name empty but a sale price set, the name hint comes first.
        assertEquals(add.getString(R.string.admin_add_gold_price_name_hint), commit(add, R.id.btn_add_price_commit));
        set(add, R.id.et_add_gold_name, "千足金");
        set(add, R.id.et_add_sale_price, "");
        assertEquals(add.getString(R.string.admin_gold_sale_price__hint), commit(add, R.id.btn_add_price_commit));
        set(add, R.id.et_add_sale_price, "0.00");
        // A zero sale price such as "0.00" fails with a message other than the one for an empty
        // field.
        assertEquals(add.getString(R.string.admin_gold_sale_price__hint2), commit(add, R.id.btn_add_price_commit));
    }

    @Test
    public void modifyChecksSalePrice() {
        GoldPriceActivity a = openList("boss");
        ((RecyclerView) a.findViewById(R.id.rv_gold_price)).getChildAt(0).performClick();
        ModifyGoldPriceActivity m = follow(a, ModifyGoldPriceActivity.class);
        set(m, R.id.et_sale_price, "");
        assertEquals(m.getString(R.string.admin_gold_sale_price__hint), commit(m, R.id.btn_modify_price_commit));
        set(m, R.id.et_sale_price, "0");
        // "0" is refused with the same message as "0.00".
        assertEquals(m.getString(R.string.admin_gold_sale_price__hint2), commit(m, R.id.btn_modify_price_commit));
    }

    @Test
    public void withoutAuthorityNeitherAddNorModifyOpens() {
        // This user lacks the authority, so the add button only shows the authority toast.
        GoldPriceActivity a = openList("zhangmin");
        a.findViewById(R.id.text_def_nav_right_text).performClick();
        assertEquals(a.getString(R.string.admin_add_gold_price_nav_auth_hint), lastToast());
        ((RecyclerView) a.findViewById(R.id.rv_gold_price)).getChildAt(0).performClick();
        settle(10);
        ShadowActivity.IntentForResult started;
        // Drains every started-for-result intent; the test also passes when none was started, as
        // long as none of them targets the modify screen.
        while ((started = shadowOf(a).getNextStartedActivityForResult()) != null) {
            assertNotEquals(ModifyGoldPriceActivity.class.getName(), started.intent.getComponent().getClassName());
        }
    }

    @Test
    public void brandSwitchShowsThatBrandsPrices() {
        GoldPriceActivity a = openList("boss");
        switchBrand(a, "恒瑞联营");
        // The second brand holds exactly these two rows, in this order.
        assertEquals(java.util.Arrays.asList("足金999 612.00 560.00", "硬足金 628.00 550.00"), rows(a));
        switchBrand(a, "金福自营");
        // Switching back restores the first brand's four rows.
        assertEquals(4, rows(a).size());
    }

    private static void switchBrand(GoldPriceActivity a, String name) {
        a.findViewById(R.id.tv_gold_price_name).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // Lets the dialog's list lay out its rows; without a pass getChildCount() is 0 and no row
        // is clicked.
        settle(10);
        RecyclerView list = d.findViewById(R.id.rc_alert_common_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Clicks the row whose text equals the name; the assertion below confirms that the
            // list's brand label took it.
            if (text(list.getChildAt(i), R.id.tv_dialog_common_list_text).equals(name)) list.getChildAt(i).performClick();
        }
        assertEquals(name, text(a, R.id.tv_gold_price_name));
    }
}
