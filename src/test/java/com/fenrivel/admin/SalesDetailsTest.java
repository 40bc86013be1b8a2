/*
 * Checks the sales detail screen for one shop and the screens it starts: the head amount, the
 * chart tabs, shop and date switching, cash, settlement, performance, and the new and old material
 * details. Screens are opened by ARouter route with their extras through BoardScreens.route, or by
 * clicking the detail screen's buttons and then picking up the started activity. Most checks read
 * the visible texts of a screen in order through shown(decor) and compare a value with the text
 * that follows its label. detail logs in, opens the screen and waits for the head value before any
 * test clicks. One test builds the activity with a Robolectric controller so it can recreate it
 * and check that the charts keep their data.
 */
package com.fenrivel.admin;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenrivel.admin.testing.AppTest;
import com.fenrivel.admin.ui.activity.CashDetailsActivity;
import com.fenrivel.admin.ui.activity.MerchantShopTotalDetailActivity;
import com.fenrivel.admin.ui.activity.PerformanceActivity;
import com.fenrivel.admin.ui.activity.SalesBoardDetailActivity;
import com.fenrivel.admin.ui.activity.SettlementDetailsActivity;

import com.github.mikephil.charting.charts.Chart;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static com.fenrivel.admin.BoardScreens.*;
import static org.junit.Assert.*;

/** J5: the sales detail screen and the screens it leads to. */
public class SalesDetailsTest extends AppTest {

    /**
     * Empty date type and value leave the choice of period to the screen; the waitFor makes every
     * test start from a loaded head.
     */
    private SalesBoardDetailActivity detail(String shop) {
        login("1001", "boss", "123456");
        SalesBoardDetailActivity a = route("/app/ui/SalesBoardDetail", SalesBoardDetailActivity.class, "shop_id", shop, "date_type", "", "date_value", "");
        waitFor("head", () -> !text(a, R.id.tv_head_tag_value).isEmpty());
        return a;
    }

    @Test
    public void salesDetailShowsTheShopsChartsAndSwitchesShop() {
        SalesBoardDetailActivity a = detail("13");
        View d = decor(a);
        // With the default period, shop 13's head total is 52282.52.
        assertEquals("52282.52", text(a, R.id.tv_head_tag_value));
        assertEquals("金福珠宝·滨江店", text(a, R.id.tv_sale_merchant_shop_name));
        List<String> s = shown(d);
        // Each category's amount carries its share of the head total: 47685.52 + 4198 + 399 =
        // 52282.52, and 47685.52 / 52282.52 ≈ 91.21%, 4198 → 8.03%, 399 → 0.76%.
        assertTrue(s.containsAll(java.util.Arrays.asList("黄金", "47685.52(91.21%)", "铂金", "4198(8.03%)", "钻石", "399(0.76%)")));
        // The number tab shows quantities per category in place of amounts.
        a.findViewById(R.id.rb_number).performClick();
        assertEquals("销售数量", text(a, R.id.tv_layout_title));
        assertTrue(shown(d).containsAll(java.util.Arrays.asList("黄金", "2.0", "铂金", "1.0")));
        a.findViewById(R.id.rb_trend).performClick();
        s = shown(d);
        assertEquals("日期", text(a, R.id.tv_layout_class));
        // On the trend tab the amount is read as the text that follows its hour label.
        assertEquals("47685.52", s.get(s.indexOf("20:00") + 1));
        a.findViewById(R.id.tv_sale_merchant_shop_name).performClick();
        pick("金福珠宝·解放路店");
        // After the shop pick, waitFor polls until shop 11's head arrives, and then the old shop's
        // gold figure must be gone.
        waitFor("shop 11", () -> text(a, R.id.tv_head_tag_value).equals("15569.40"));
        assertEquals("金福珠宝·解放路店", text(a, R.id.tv_sale_merchant_shop_name));
        assertFalse(shown(d).contains("47685.52"));
        // the next screens get the picked shop
        a.findViewById(R.id.btn_head_cash).performClick();
        // The cash screen is started with the picked shop's id, not the one the screen was opened
        // with.
        assertEquals("11", nextStarted().getStringExtra("merchant_shop_search_id"));
    }

    @Test
    public void chartsThatTheSystemRecreatesKeepTheirData() {
        login("1001", "boss", "123456");
        ARouter.getInstance().build("/app/ui/SalesBoardDetail").withString("shop_id", "13").withString("date_type", "")
                .withString("date_value", "").navigation();
        // The intent is captured rather than launched so a controller can build that activity and
        // later recreate it; the array slot lets the lambda store it.
        Intent[] started = new Intent[1];
        waitFor("the detail's start", () -> (started[0] = nextStarted()) != null);
        ActivityController<SalesBoardDetailActivity> c = Robolectric.buildActivity(SalesBoardDetailActivity.class, started[0]).setup();
        // Each pair holds a tab button and the id of the chart that tab shows.
        int[][] tabs = {{R.id.rb_number, R.id.barHor}, {R.id.rb_trend, R.id.lineChart}};
        for (int[] tab : tabs) {
            // c.get() returns the current instance, which after recreate is the new one, so each
            // round waits for its head again.
            waitFor("head", () -> !text(c.get(), R.id.tv_head_tag_value).isEmpty());
            c.get().findViewById(tab[0]).performClick();
            // a turned screen: the shown chart's fragment is made anew from what it was handed
            c.recreate();
            boolean drawn = false;
            for (Fragment f : c.get().getSupportFragmentManager().getFragments()) {
                // Fragments without a view are skipped, and drawn turns true if any fragment holds
                // a chart of that id that has data.
                Chart<?> chart = f.getView() == null ? null : f.getView().findViewById(tab[1]);
                drawn |= chart != null && !chart.isEmpty();
            }
            assertTrue(drawn);
        }
    }

    @Test
    public void salesDetailDateTypesChangeTheFigures() {
        SalesBoardDetailActivity a = detail("13");
        a.findViewById(R.id.tv_sale_board_date).performClick();
        pickDateType(R.id.btn_month);
        // The date label switching to a four-digit year and two-digit month shows that the month
        // type took effect.
        waitFor("month", () -> text(a, R.id.tv_sale_board_date).matches("\\d{4}年\\d{2}月"));
        double month = amount(text(a, R.id.tv_head_tag_value));
        // The month total is above the default period's 52282.52, and the year total is at least
        // the month's.
        assertTrue(month > 52282.52);
        a.findViewById(R.id.tv_sale_board_date).performClick();
        pickDateType(R.id.btn_year);
        waitFor("year", () -> text(a, R.id.tv_sale_board_date).matches("\\d{4}年"));
        assertTrue(amount(text(a, R.id.tv_head_tag_value)) >= month);
        a.findViewById(R.id.btn_head_settlement).performClick();
        // The settlement screen started after the year pick gets date_type "1".
        assertEquals("1", nextStarted().getStringExtra("date_type"));
    }

    @Test
    public void newGoodsAndOldMaterialDetailsHaveOneTabPerType() {
        SalesBoardDetailActivity a = detail("13");
        a.findViewById(R.id.btn_sale_detail).performClick();
        MerchantShopTotalDetailActivity news = awaitLaunch(MerchantShopTotalDetailActivity.class);
        TabLayout tabs = news.findViewById(R.id.tablayout);
        // New goods show one tab per type, three here, the first being '黄金'.
        waitFor("tabs", () -> tabs.getTabCount() == 3);
        assertEquals("黄金", tabs.getTabAt(0).getText().toString());
        waitShown(decor(news), "项链");
        assertTrue(shown(decor(news)).contains("79.24"));
        a.findViewById(R.id.btn_old_detail).performClick();
        MerchantShopTotalDetailActivity old = awaitLaunch(MerchantShopTotalDetailActivity.class);
        TabLayout oldTabs = old.findViewById(R.id.tablayout);
        // The old material details have a single tab, '旧K金'.
        waitFor("tabs", () -> oldTabs.getTabCount() == 1);
        assertEquals("旧K金", oldTabs.getTabAt(0).getText().toString());
        waitShown(decor(old), "5733.75");
        assertTrue(shown(decor(old)).contains("以旧换新"));
    }

    @Test
    public void totalDetailOfADayWithoutSalesShowsTheEmptyView() {
        login("1001", "boss", "123456");
        // A date on which shop 11 had no sales shows the empty status text and builds no tabs.
        MerchantShopTotalDetailActivity a = route("/app/ui/SalesBoardDetailItem", MerchantShopTotalDetailActivity.class,
                "shop_id", "11", "type", "1", "date_type", "3", "date_value", "2001-01-01");
        waitShown(decor(a), a.getString(R.string.multiple_status_view_empty));
        assertEquals(0, ((TabLayout) a.findViewById(R.id.tablayout)).getTabCount());
    }

    @Test
    public void performanceRanksTheShopsStaffAndSwitchesShop() {
        SalesBoardDetailActivity a = detail("13");
        a.findViewById(R.id.btn_head_performance).performClick();
        PerformanceActivity p = awaitLaunch(PerformanceActivity.class);
        View d = decor(p);
        waitShown(d, "周婷");
        List<String> s = shown(d);
        // The top staff member's amount follows the name, and a lower index in the shown texts
        // means a higher rank.
        assertEquals("51883.52", s.get(s.indexOf("周婷") + 1));
        assertTrue(s.indexOf("周婷") < s.indexOf("孙浩"));
        p.findViewById(R.id.tv_performance_merchant_shop_name).performClick();
        pick("金福珠宝·万达广场店");
        waitShown(d, "赵丽");
        // After switching to another shop, only that shop's staff are listed.
        assertFalse(shown(d).contains("周婷"));
        assertEquals("金福珠宝·万达广场店", text(p, R.id.tv_performance_merchant_shop_name));
    }

    @Test
    public void cashDetailsHeaderGroupsFooterAndShopSwitch() {
        login("1001", "boss", "123456");
        CashDetailsActivity c = route("/admin/ui/CashDetails", CashDetailsActivity.class,
                "date_type", "", "date_value", "", "merchant_shop_search_id", "13");
        View d = decor(c);
        waitFor("head", () -> text(c, R.id.tv_cash_head_value).equals("52282.52"));
        assertEquals("实收净额", text(c, R.id.tv_cash_footer_title));
        List<String> s = shown(d);
        // A group's total follows its name, while its child rows stay hidden until the group row
        // is tapped.
        assertEquals("47685.52", s.get(s.indexOf("现金") + 1));
        assertFalse(s.contains("销售收款"));
        // Expanding the cash group shows its sales-receipt child with the same 47685.52.
        clickRow(d, "现金");
        s = shown(d);
        assertEquals("47685.52", s.get(s.indexOf("销售收款") + 1));
        c.findViewById(R.id.tv_cash_merchant_shop_name).performClick();
        pick("金福珠宝·解放路店");
        waitFor("shop 11", () -> text(c, R.id.tv_cash_head_value).equals("15569.40"));
        assertEquals("金福珠宝·解放路店", text(c, R.id.tv_cash_merchant_shop_name));
    }

    @Test
    public void cashDetailsOfAShopOutOfReachToastsTheMessage() {
        login("1001", "boss", "123456");
        // Shop 21 is outside this account's reach: the screen shows the server's message as a
        // toast and leaves the head value empty.
        CashDetailsActivity c = route("/admin/ui/CashDetails", CashDetailsActivity.class,
                "date_type", "", "date_value", "", "merchant_shop_search_id", "21");
        waitFor("toast", () -> lastToast() != null);
        assertEquals("", text(c, R.id.tv_cash_head_value));
    }

    @Test
    public void settlementTabsWithTheTotalRowHighlighted() {
        login("1001", "boss", "123456");
        SettlementDetailsActivity st = route("/admin/ui/SettlementDetails", SettlementDetailsActivity.class,
                "date_type", "", "date_value", "", "merchant_shop_search_id", "13");
        View d = decor(st);
        waitShown(d, "合计");
        android.widget.RadioGroup tabs = st.findViewById(R.id.rg_settlement_detail_nav_content);
        assertEquals(3, tabs.getChildCount());
        List<String> s = shown(d);
        // The values after the last '合计' are the total row's, which has to carry all four figures.
        assertTrue(s.subList(s.lastIndexOf("合计"), s.size()).containsAll(java.util.Arrays.asList("4", "93.42", "52282.52", "17856.68")));
        android.support.v7.widget.RecyclerView rv = st.findViewById(R.id.rv_settlement);
        // The total is the last adapter row; its first value cell uses the highlight colour
        // #DF0011, while the first row's does not.
        int last = rv.getAdapter().getItemCount() - 1;
        assertEquals(Color.parseColor("#DF0011"), ((TextView) rv.findViewHolderForAdapterPosition(last).itemView
                .findViewById(R.id.tv_item_settlement_value_1)).getCurrentTextColor());
        assertNotEquals(Color.parseColor("#DF0011"), ((TextView) rv.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_item_settlement_value_1)).getCurrentTextColor());
        // The third tab switches to the old-material rows.
        tabs.getChildAt(2).performClick();
        waitShown(d, "旧K金");
        st.findViewById(R.id.tv_settlement_date).performClick();
        pickDateType(R.id.btn_year);
        waitFor("year", () -> text(st, R.id.tv_settlement_date).matches("\\d{4}年"));
        // the old-material tab stays checked and shows the year's rows
        assertTrue(shown(d).contains("旧足金"));
        // Shop 13's year total row is kept so that, after the switch to shop 11, a differing list
        // shows the totals were reloaded.
        List<String> total13 = shown(d).subList(shown(d).lastIndexOf("合计"), shown(d).size());
        st.findViewById(R.id.tv_settlement_merchant_shop_name).performClick();
        pick("金福珠宝·解放路店");
        waitFor("shop 11", () -> text(st, R.id.tv_settlement_merchant_shop_name).equals("金福珠宝·解放路店"));
        List<String> total11 = shown(d).subList(shown(d).lastIndexOf("合计"), shown(d).size());
        assertNotEquals(total13, total11);
    }
}
