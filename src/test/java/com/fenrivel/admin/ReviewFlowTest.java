/*
 * Drives the review tab through the app's screens: logs in, opens a category from the index,
 * filters and pages its order list, opens the detail screens, and passes or returns orders. The
 * helpers find views by their text in RecyclerViews (category, openRow), read the list adapter's
 * data (orders, sns), pick filter options from popup windows (choose) and press buttons in the
 * latest dialog (dialogClick). Screens hand results to each other by hand: a test takes the intent
 * the list started for result, launches it itself, and later feeds the finished screen's result
 * back with receiveResult. Data arrives asynchronously, so most checks poll with waitFor; where
 * nothing should happen, a fixed settle is used instead.
 */
package com.fenrivel.admin;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenrivel.admin.mvp.model.bean.ReviewList;
import com.fenrivel.admin.testing.AppTest;
import com.fenrivel.admin.ui.activity.MainActivity;
import com.fenrivel.admin.ui.activity.ReviewDetailActivity;
import com.fenrivel.admin.ui.activity.ReviewListActivity;
import com.fenrivel.admin.ui.activity.ReviewListDetailActivity;
import com.fenrivel.admin.ui.activity.ReviewRecordDetailActivity;
import com.fenrivel.admin.ui.activity.ReviewSeeDetailActivity;
import com.fenrivel.admin.ui.adpter.ReviewListAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The review (audit) tab: categories, the filtered and paged order list, the detail screens, pass and return. */
public class ReviewFlowTest extends AppTest {

    @Test
    public void pendingOrderFoundByFilterIsPassedAndCountsFollow() {
        // The boss account opens the tab, and the '调拨审核' category's badge starts at three pending
        // orders.
        MainActivity main = reviewTab("boss");
        assertEquals("3", badge(main, "调拨审核"));
        ReviewListActivity list = openCategory(main, "调拨审核");
        expectOrders(list, "DB12002", "DB11001", "DB13006");
        // Choosing the reviewer option for one shop's whole staff narrows the three pending orders
        // to DB11001 alone.
        choose(list, R.id.radio_nav_review_reviewer, "金福珠宝·解放路店全员");
        expectOrders(list, "DB11001");

        // openRow returns the intent the row click started for result; the test launches that
        // intent itself, because Robolectric only records activity starts.
        IntentForResult opened = openRow(list, "DB11001");
        ReviewDetailActivity detail = launch(opened.intent);
        waitFor("the detail", () -> text(detail, R.id.tv_review_detail_order_sn).equals("DB11001"));
        assertEquals("待审核", text(detail, R.id.tv_review_detail_status));
        detail.findViewById(R.id.btn_review_pass).performClick();
        // The pass button first asks for confirmation, and the request is sent only when the
        // dialog's sure button is pressed.
        dialogClick(R.id.btn_dialog_common_sure);
        waitFor("the passed state", () -> text(detail, R.id.tv_review_detail_status).equals("已通过"));
        assertEquals("审核通过", lastToast());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_review_detail_btn_container).getVisibility());

        // Back on the list, the row takes the state the detail hands back.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        // receiveResult delivers the detail's result to the list as the system would on return;
        // index 0 below is DB11001, the only row in the filtered list.
        shadowOf(list).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        assertEquals("1", orders(list).get(0).getStatus());
        assertEquals("已通过", orders(list).get(0).getStatus_name());

        // Back on the tab, the category counts one pending order fewer.
        main.findViewById(R.id.radio_nav_index).performClick();
        // Leaving the tab and returning to it gives the tab the chance to reload its counts, which
        // waitFor then polls for: three pending become two.
        main.findViewById(R.id.radio_nav_review).performClick();
        waitFor("the new count", () -> badge(main, "调拨审核").equals("2"));
    }

    @Test
    public void returnWithReasonSendsItAndShowsTheReturnedOrder() {
        login("1001", "boss", "123456");
        // Opens the detail straight by route with order type id "1" and order id "9006", without
        // going through the list.
        ReviewDetailActivity detail = openDetail("1", "9006");
        detail.findViewById(R.id.btn_review_return).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_dialog_textbox_input)).setText("金重与单据不符");
        dialogClick(R.id.btn_dialog_textbox_sure);
        waitFor("the returned state", () -> text(detail, R.id.tv_review_detail_status).equals("已退回"));
        assertEquals("已退回", lastToast());
        // The result intent carries status "4" for the returned order.
        assertEquals("4", shadowOf(detail).getResultIntent().getStringExtra("status"));
        // the list shows this name in place of the server's status name
        assertEquals("已退回", shadowOf(detail).getResultIntent().getStringExtra("status_name"));
        // the reloaded detail shows the reason
        waitFor("the reason", () -> find(detail.findViewById(R.id.rv_review_detail_more), "金重与单据不符") != null);
        // Once the order is no longer pending, the pass and return buttons are hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_review_detail_btn_container).getVisibility());
    }

    @Test
    public void emptyReturnReasonSendsNothingOnDetailAndIsRefusedOnCheckDetail() {
        login("1001", "boss", "123456");
        ReviewDetailActivity detail = openDetail("1", "9006");
        detail.findViewById(R.id.btn_review_return).performClick();
        Dialog alert = ShadowDialog.getLatestDialog();
        // Toasts are counted before the sure click so the check below can show that no server
        // reply produced a toast.
        int toasts = ShadowToast.shownToastCount();
        dialogClick(R.id.btn_dialog_textbox_sure);
        // A fixed settle is used rather than waitFor, because the expected outcome is that nothing
        // further happens.
        settle(500);
        // The dialog closes even though the empty reason was not sent.
        assertFalse(alert.isShowing());
        assertEquals("no reply to show", toasts, ShadowToast.shownToastCount());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_review_detail_btn_container).getVisibility());
        // Still pending on the server: a pass goes through.
        detail.findViewById(R.id.btn_review_pass).performClick();
        dialogClick(R.id.btn_dialog_common_sure);
        // The pass succeeding proves the order was still pending, so the empty return changed
        // nothing on the server.
        waitFor("the pass", () -> "审核通过".equals(lastToast()));

        // The check-detail screen sends the empty reason; the refusal is shown and the screen stays.
        ARouter.getInstance().build("/admin/ui/ReviewListDetails").withString("order_type_id", "2")
                .withString("order_id", "9008").withString("title", "退货详情").navigation();
        // awaitLaunch picks up the activity that the ARouter navigation above started.
        ReviewListDetailActivity check = awaitLaunch(ReviewListDetailActivity.class);
        waitFor("the check detail", () -> count(check, R.id.rl_review_details) > 0);
        check.findViewById(R.id.btn_review_refuse).performClick();
        dialogClick(R.id.btn_dialog_textbox_sure);
        waitFor("the refusal", () -> "请填写退回原因".equals(lastToast()));
        // After the refusal toast the check-detail screen is still open, unlike after a successful
        // pass.
        assertFalse(check.isFinishing());
    }

    @Test
    public void checkDetailPassFinishesAndTheListReloads() {
        MainActivity main = reviewTab("boss");
        ReviewListActivity list = openCategory(main, "退货审核");
        expectOrders(list, "TH11007", "TH12008");
        IntentForResult opened = openRow(list, "TH11007");
        // The row of the '退货审核' category opens the check-detail screen rather than the ordinary
        // detail screen.
        ReviewListDetailActivity check = launch(opened.intent);
        waitFor("the check detail", () -> count(check, R.id.rl_review_details) > 0);
        assertEquals("退货详情", text(check, R.id.tv_review_title));
        assertEquals(View.VISIBLE, check.findViewById(R.id.ll_review_status).getVisibility());
        check.findViewById(R.id.btn_review_agree).performClick();
        waitFor("the screen to close", check::isFinishing);
        // This screen finishes with result code 1, not RESULT_OK (-1), and the list reloads when
        // it receives that code, which leaves only TH12008.
        assertEquals(1, shadowOf(check).getResultCode());
        shadowOf(list).receiveResult(opened.intent, 1, shadowOf(check).getResultIntent());
        expectOrders(list, "TH12008");
    }

    @Test
    public void eachFilterNarrowsTheList() {
        ReviewListActivity list = openCategory(reviewTab("boss"), "调拨审核");
        expectOrders(list, "DB12002", "DB11001", "DB13006");
        // The default status filter shows three pending orders; '全部' widens the list to all six,
        // and the toggle then shows the chosen option.
        choose(list, R.id.radio_nav_review_status, "全部");
        expectOrders(list, "DB12002", "DB11001", "DB13006", "DB13003", "DB11004", "DB12005");
        assertEquals("全部", text(list, R.id.radio_nav_review_status));
        choose(list, R.id.radio_nav_review_status, "已退回");
        expectOrders(list, "DB11004");
        choose(list, R.id.radio_nav_review_status, "全部");
        expectOrders(list, "DB12002", "DB11001", "DB13006", "DB13003", "DB11004", "DB12005");
        // The reviewer and update-time filters apply on top of the status filter, so each choice
        // narrows the previous result: two orders, then one, then none.
        choose(list, R.id.radio_nav_review_reviewer, "赵丽");
        expectOrders(list, "DB12002", "DB12005");
        choose(list, R.id.radio_nav_review_update_time, "今天");
        expectOrders(list, "DB12002");
        choose(list, R.id.radio_nav_review_reviewer, "周婷");
        // With no arguments, expectOrders waits for an empty list.
        expectOrders(list);
    }

    @Test
    public void loadMorePagesOnByLastId() {
        ReviewListActivity list = openCategory(reviewTab("boss"), "报损审核");
        choose(list, R.id.radio_nav_review_status, "全部");
        // With status '全部' this category holds twelve orders: the first page brings ten and a
        // pull-up brings the other two.
        waitFor("the first page", () -> orders(list).size() == 10);
        pullUp(list, R.id.rv_review_list, R.id.srl_review_list);
        waitFor("the second page", () -> orders(list).size() == 12);
        pullUp(list, R.id.rv_review_list, R.id.srl_review_list);
        // A fixed settle instead of waitFor, because the test expects the last pull-up to add
        // nothing.
        settle(1000);
        assertEquals("no page follows the last", 12, orders(list).size());
    }

    @Test
    public void aRefusedOrFailedPullStillEndsOnListAndDetail() {
        ReviewListActivity list = openCategory(reviewTab("boss"), "报损审核");
        choose(list, R.id.radio_nav_review_status, "全部");
        waitFor("the first page", () -> orders(list).size() == 10);
        // Each pull must stop its refreshing state both when the server refuses the request and,
        // below, when it cannot be reached; the list is checked with its RecyclerView and the flag
        // true, the detail with 0 and false.
        whileRefused(() -> pullEnds(list, R.id.rv_review_list, R.id.srl_review_list, true));
        ReviewDetailActivity detail = openDetail("6", "9018");
        whileRefused(() -> pullEnds(detail, 0, R.id.srl_review_detail, false));
        whileServerDown(() -> {
            pullEnds(list, R.id.rv_review_list, R.id.srl_review_list, true);
            pullEnds(detail, 0, R.id.srl_review_detail, false);
        });
    }

    @Test
    public void aFilterTappedBeforeTheListHasArrivedOpensNothing() {
        MainActivity main = reviewTab("boss");
        whileServerDown(() -> {
            category(main, "报损审核").performClick();
            ReviewListActivity list = awaitLaunch(ReviewListActivity.class);
            // With the server down the category list shows the no-network status view, and the
            // filter toggle is tapped while no filter data has loaded.
            waitFor("the failed request", () -> find(list.getWindow().getDecorView(), list.getString(R.string.multiple_status_view_no_network)) != null);
            list.findViewById(R.id.radio_nav_review_status).performClick();
            // No popup may have been created at all, so a filter tap without data is ignored
            // rather than opening an empty board.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        });
    }

    @Test
    public void detailShowsAllItsFactsAndRecordDetails() {
        login("1001", "boss", "123456");
        ReviewDetailActivity detail = openDetail("6", "9018");
        // Order 9018 of type "6" shows five records in its info list once loaded.
        waitFor("the records", () -> count(detail, R.id.rv_review_detail_info) == 5);

        // The more checkbox opens a screen listing every fact of the order, including the supplier
        // name checked below.
        detail.findViewById(R.id.cb_review_detail_more).performClick();
        ReviewSeeDetailActivity all = awaitLaunch(ReviewSeeDetailActivity.class);
        assertEquals("RK13018", text(all, R.id.tv_review_see_detail_order_sn));
        assertEquals("待审核", text(all, R.id.tv_review_see_detail_status));
        assertNotNull(find(all.findViewById(R.id.rv_review_see_detail), "深圳水贝金源"));

        RecyclerView records = detail.findViewById(R.id.rv_review_detail_info);
        records.getChildAt(1).performClick();
        // The record at index 1 has no details, so tapping it must start no activity; the record
        // at index 0 opens a record detail of five lines.
        assertNull("a record without details opens nothing", nextStarted());
        records.getChildAt(0).performClick();
        ReviewRecordDetailActivity record = awaitLaunch(ReviewRecordDetailActivity.class);
        waitFor("the record", () -> count(record, R.id.rv_review_record_detail) == 5);
        assertNotNull(find(record.findViewById(R.id.rv_review_record_detail), "17524.38"));
    }

    @Test
    public void clerkWithoutTheRightSeesTheErrorView() {
        // A clerk account lacking the review right gets the error status view in place of the
        // categories.
        MainActivity main = login("1001", "zhangmin", "123456");
        main.findViewById(R.id.radio_nav_review).performClick();
        String error = main.getString(R.string.multiple_status_view_error);
        // The status view may not exist until the tab's content is created, so the null check
        // guards the search while waitFor polls.
        waitFor("the error view", () -> main.findViewById(R.id.msv_review_index) != null
                && find(main.findViewById(R.id.msv_review_index), error) != null);
    }

    // ---- helpers ----

    private static MainActivity reviewTab(String user) {
        // The '入库审核' category appearing is taken as the sign that the index has loaded.
        MainActivity main = login("1001", user, "123456");
        main.findViewById(R.id.radio_nav_review).performClick();
        waitFor("the review categories", () -> category(main, "入库审核") != null);
        return main;
    }

    /**
     * Searches each attached index row's category container for a child whose name text equals
     * name; returns null while the RecyclerView is absent or nothing matches, which lets waitFor
     * poll it, and rows not laid out are never searched.
     */
    private static View category(Activity main, String name) {
        RecyclerView rv = main.findViewById(R.id.rv_review_index);
        if (rv == null) return null;
        for (int i = 0; i < rv.getChildCount(); i++) {
            ViewGroup items = rv.getChildAt(i).findViewById(R.id.ll_review_item_parent);
            for (int j = 0; j < items.getChildCount(); j++) {
                View item = items.getChildAt(j);
                if (name.equals(((TextView) item.findViewById(R.id.tv_review_index_name)).getText().toString())) return item;
            }
        }
        return null;
    }

    private static String badge(Activity main, String name) {
        TextView count = category(main, name).findViewById(R.id.tv_review_index_count);
        // A hidden badge reads as "", so zero pending and no badge compare the same; this throws
        // NullPointerException when the category is not found.
        return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "";
    }

    private static ReviewListActivity openCategory(MainActivity main, String name) {
        category(main, name).performClick();
        ReviewListActivity list = awaitLaunch(ReviewListActivity.class);
        // The filter group's tag is taken as the sign that the filter options have loaded, which
        // choose depends on.
        waitFor("the filters", () -> list.findViewById(R.id.rg_review_filter).getTag() != null);
        return list;
    }

    private static ReviewDetailActivity openDetail(String typeId, String orderId) {
        // Routes by path with the order type id, order id and a fixed title, then waits until an
        // order number is shown.
        ARouter.getInstance().build("/admin/ui/ReviewDetail").withString("order_type_id", typeId)
                .withString("order_id", orderId).withString("title", "审核").navigation();
        ReviewDetailActivity detail = awaitLaunch(ReviewDetailActivity.class);
        waitFor("the detail", () -> !text(detail, R.id.tv_review_detail_order_sn).isEmpty());
        return detail;
    }

    private static List<ReviewList.DataBean.OrderListBean> orders(ReviewListActivity list) {
        RecyclerView rv = list.findViewById(R.id.rv_review_list);
        // Reads the adapter's backing list directly, so assertions also see orders whose rows are
        // not laid out.
        return ((ReviewListAdapter) rv.getAdapter()).getMData();
    }

    private static List<String> sns(ReviewListActivity list) {
        List<String> l = new ArrayList<>();
        for (ReviewList.DataBean.OrderListBean o : orders(list)) l.add(o.getOrder_sn());
        return l;
    }

    private static void expectOrders(ReviewListActivity list, String... sn) {
        List<String> want = Arrays.asList(sn);
        try {
            // Waits for the order numbers to equal sn in that order; if waitFor times out, the
            // second assertEquals replaces its error with one showing expected and actual lists.
            waitFor("orders " + want, () -> sns(list).equals(want));
        } catch (AssertionError e) {
            assertEquals(want, sns(list));
        }
        // Lets pending work run before the caller acts on the list.
        settle(300);
    }

    /** Opens a toggle's board and picks the option, as a person does. */
    private static void choose(ReviewListActivity list, int toggle, String option) {
        list.findViewById(toggle).performClick();
        // The application's latest popup is taken to be the board the toggle just opened.
        PopupWindow board = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(board.isShowing());
        assertTrue("no option " + option, clickText(board.getContentView(), option));
        // The board must close once an option is picked.
        assertFalse(board.isShowing());
    }

    private static IntentForResult openRow(ReviewListActivity list, String sn) {
        RecyclerView rv = list.findViewById(R.id.rv_review_list);
        View row = null;
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Only attached rows are scanned, and if several rows show sn the last one wins.
            if (sn.equals(((TextView) rv.getChildAt(i).findViewById(R.id.tv_review_order_sn)).getText().toString())) row = rv.getChildAt(i);
        }
        // performClick is true only when a click listener ran, so an unclickable row also fails
        // here.
        assertTrue("no row " + sn, row != null && row.performClick());
        return shadowOf(list).getNextStartedActivityForResult();
    }

    private static void dialogClick(int button) {
        // Always presses the button in the most recently shown dialog, so it must follow the click
        // that opened that dialog.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }
}
