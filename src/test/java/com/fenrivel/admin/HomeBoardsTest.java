/*
 * Drives the home tab's sales, stock and finance boards against seeded stub data, logging in as
 * the owner or as a clerk and checking the figures, lists and detail intents each board shows.
 * Each test logs in, reads the window's decor view, and waits on shown text before asserting,
 * because the boards fill in only after their requests reply. The sales tests check today's shop
 * sums and their order, then switch date types. The stock and finance tests change the shop
 * through a picker and check that the picked shop survives a refresh or a month change. The last
 * two tests make requests refuse or fail and check that each board's pull still ends, or that the
 * no-network view appears.
 */
package com.fenrivel.admin;

import android.content.Intent;
import android.view.View;

import com.fenrivel.admin.testing.AppTest;
import com.fenrivel.admin.ui.activity.MainActivity;
import com.fenrivel.admin.ui.activity.SalesBoardDetailActivity;
import com.fenrivel.admin.ui.activity.StockBoardDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.math.BigDecimal;
import java.util.List;

import static com.fenrivel.admin.BoardScreens.*;
import static org.junit.Assert.*;

/** J4: the three boards of the home tab. */
public class HomeBoardsTest extends AppTest {

    @Test
    public void salesBoardShowsTodayForAllShopsAndOpensAShopsDetail() {
        MainActivity main = login("1001", "boss", "123456");
        View d = decor(main);
        // Waiting for a shop row first ensures the list has arrived before the total and the row
        // order are read.
        waitShown(d, "金福珠宝·滨江店");
        List<String> s = shown(d);
        // the seed's sales of today: 15569.40 + 28689.90 + 52282.52, ranked by amount
        assertEquals("96541.82", text(d, R.id.tv_head_tag_value));
        // Ranked by amount means descending, so the largest figure must come first in shown order
        // and have the smallest index.
        assertTrue(s.indexOf("52282.52") < s.indexOf("28689.90") && s.indexOf("28689.90") < s.indexOf("15569.40"));
        // Tapping the row must start the sales detail screen with the shop id as a string extra,
        // and 13 is the id expected for this shop.
        clickRow(d, "金福珠宝·滨江店");
        Intent i = nextStarted();
        assertEquals(SalesBoardDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("13", i.getStringExtra("shop_id"));
    }

    @Test
    public void salesBoardDateTypesGiveYearMonthAndDayFigures() {
        MainActivity main = login("1001", "boss", "123456");
        View d = decor(main);
        waitShown(d, "96541.82");
        // sums keeps the head total for each tab in the order of tabs: day, month, year.
        double[] sums = new double[3];
        int[] tabs = {R.id.btn_day, R.id.btn_month, R.id.btn_year};
        for (int k = 0; k < 3; k++) {
            // The title before the tap lets the wait tell a new reply from the one already shown.
            String before = text(d, R.id.tv_sale_board_date);
            main.findViewById(R.id.tv_sale_board_date).performClick();
            pickDateType(tabs[k]);
            // Month and year titles both contain 年, so only the change check tells the year reply
            // from the month one. The day pass waits only for a title ending in 日.
            if (k > 0) waitFor("new title", () -> !text(d, R.id.tv_sale_board_date).equals(before) && text(d, R.id.tv_sale_board_date).contains("年"));
            else waitFor("reply", () -> text(d, R.id.tv_sale_board_date).endsWith("日"));
            sums[k] = amount(text(d, R.id.tv_head_tag_value));
        }
        // Day must still be today's total, month must exceed it and year must not fall below
        // month. The array text is the failure message.
        assertEquals(96541.82, sums[0], 0.001);
        assertTrue(java.util.Arrays.toString(sums), sums[1] > sums[0] && sums[2] >= sums[1]);
        // The last pass picked year, so the title is four digits followed by 年.
        assertTrue(text(d, R.id.tv_sale_board_date).matches("\\d{4}年"));
    }

    @Test
    public void clerkWithoutBoardRightSeesErrorViews() {
        // A clerk login gets the error view on the sales board in place of the shop rows, and the
        // stock board then shows the no-network view.
        MainActivity main = login("1001", "zhangmin", "123456");
        View d = decor(main);
        waitShown(d, main.getString(R.string.multiple_status_view_error));
        assertFalse(shown(d).contains("金福珠宝·滨江店"));
        main.findViewById(R.id.rb_nav_stock_board).performClick();
        waitShown(d, main.getString(R.string.multiple_status_view_no_network));
    }

    @Test
    public void stockBoardShopPickerSwitchesListsAndDetailLink() {
        MainActivity main = login("1001", "boss", "123456");
        View d = decor(main);
        main.findViewById(R.id.rb_nav_stock_board).performClick();
        // The stock board opens on its first shop. 17962.18 and 23935.70 belong to that shop and
        // must vanish once another shop is picked.
        waitShown(d, "17962.18");
        assertEquals("金福珠宝·解放路店", text(d, R.id.tv_stock_board_store_name));
        assertTrue(shown(d).contains("23935.70"));
        main.findViewById(R.id.tv_stock_board_store_name).performClick();
        pick("金福珠宝·滨江店");
        List<String> s = shown(d);
        assertEquals("金福珠宝·滨江店", text(d, R.id.tv_stock_board_store_name));
        assertFalse(s.contains("17962.18") || s.contains("23935.70"));
        assertTrue(s.containsAll(java.util.Arrays.asList("26884.90", "36319.20")));
        // The detail link must carry the picked shop's id, the same 13 the sales row gave for this
        // shop.
        main.findViewById(R.id.tv_stock_board_detail).performClick();
        Intent i = nextStarted();
        assertEquals(StockBoardDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("13", i.getStringExtra("shop_id"));
        // a pull to refresh keeps the picked shop
        ((SmartRefreshLayout) main.findViewById(R.id.srl_stock_board_refresh)).autoRefresh();
        // The settle lets the refresh start before the wait reads isRefreshing, which would
        // otherwise pass at once.
        settle(500);
        waitFor("refresh", () -> !((SmartRefreshLayout) main.findViewById(R.id.srl_stock_board_refresh)).isRefreshing());
        assertEquals("金福珠宝·滨江店", text(d, R.id.tv_stock_board_store_name));
        assertTrue(shown(d).containsAll(java.util.Arrays.asList("26884.90", "36319.20")));
    }

    @Test
    public void financeBoardFollowsShopAndMonth() {
        MainActivity main = login("1001", "boss", "123456");
        View d = decor(main);
        main.findViewById(R.id.rb_nav_finance_board).performClick();
        // The cumulative sales text shows -- until the figures reply.
        waitFor("figures", () -> !text(d, R.id.tv_financial_cumulative_sales).equals("--"));
        assertEquals("金福珠宝·解放路店", text(d, R.id.tv_financial_shop_name));
        // seed costs of shop 11: wages 36000, rent 28000 + utilities 3200, other 1800
        assertFinanceCosts(d, "36000.00", "31200.00", "1800.00");
        // The month and shop 11's sales are kept so later waits can detect a change.
        String month = text(d, R.id.tv_financial_date), sales11 = text(d, R.id.tv_financial_cumulative_sales);
        main.findViewById(R.id.tv_financial_shop_name).performClick();
        pick("金福珠宝·万达广场店");
        assertEquals("金福珠宝·万达广场店", text(d, R.id.tv_financial_shop_name));
        // Picking another shop must change the sales figure, and the costs switch to the second
        // shop's.
        assertNotEquals(sales11, text(d, R.id.tv_financial_cumulative_sales));
        String sales12 = text(d, R.id.tv_financial_cumulative_sales);
        // shop 12: wages 30000, rent 35000 + utilities 2800, other 1500; the same in every month
        assertFinanceCosts(d, "30000.00", "37800.00", "1500.00");
        main.findViewById(R.id.tv_financial_date).performClick();
        turnAndConfirm(0, -1);
        // Waiting on both the title and the sales figure avoids reading the previous month's
        // numbers.
        waitFor("last year's month", () -> !text(d, R.id.tv_financial_date).equals(month)
                && !text(d, R.id.tv_financial_cumulative_sales).equals(sales12));
        assertEquals("金福珠宝·万达广场店", text(d, R.id.tv_financial_shop_name));
        // The title must keep everything after its first four characters and lower the four-digit
        // year by one, e.g. year Y becomes Y-1.
        assertEquals((Integer.parseInt(month.substring(0, 4)) - 1) + month.substring(4), text(d, R.id.tv_financial_date));
        assertFinanceCosts(d, "30000.00", "37800.00", "1500.00");
    }

    /** The board's cost fields, and its net profit as the gross profit less those three fields. */
    private static void assertFinanceCosts(View d, String wages, String rentWaterPower, String other) {
        assertEquals(wages, text(d, R.id.tv_financial_employee_salary));
        assertEquals(rentWaterPower, text(d, R.id.tv_financial_rent_water_electricity));
        assertEquals(other, text(d, R.id.tv_financial_other_expenses));
        // BigDecimal keeps the two-decimal scale of the strings, so toPlainString can match the
        // shown text exactly. For shop 11, a gross G gives G - 36000.00 - 31200.00 - 1800.00 = G -
        // 69000.00.
        BigDecimal net = new BigDecimal(text(d, R.id.tv_financial_expected_gross_profit))
                .subtract(new BigDecimal(wages)).subtract(new BigDecimal(rentWaterPower)).subtract(new BigDecimal(other));
        assertEquals(net.toPlainString(), text(d, R.id.tv_financial_estimated_net_profit));
    }

    @Test
    public void aRefusedOrFailedPullStillEndsOnEachBoard() {
        MainActivity main = login("1001", "boss", "123456");
        View d = decor(main);
        // Visiting every board first makes each one load once, so the later pulls start from
        // filled boards.
        waitShown(d, "96541.82");
        main.findViewById(R.id.rb_nav_stock_board).performClick();
        waitShown(d, "17962.18");
        main.findViewById(R.id.rb_nav_finance_board).performClick();
        waitFor("figures", () -> !text(d, R.id.tv_financial_cumulative_sales).equals("--"));
        // Each row pairs a board's nav button with its refresh layout.
        int[][] boards = {{R.id.rb_nav_sale_board, R.id.srl_sales_board_refresh}, {R.id.rb_nav_stock_board, R.id.srl_stock_board_refresh},
                {R.id.rb_nav_finance_board, R.id.srl_financial_refresh}};
        for (int[] board : boards) {
            main.findViewById(board[0]).performClick();
            // While requests are refused, each board is selected and pulled in turn, and the pull
            // must end.
            whileRefused(() -> pullEnds(main, 0, board[1], false));
        }
        // The same is then repeated with the server down, with all three boards switched inside
        // one down period.
        whileServerDown(() -> {
            for (int[] board : boards) {
                main.findViewById(board[0]).performClick();
                pullEnds(main, 0, board[1], false);
            }
        });
    }

    @Test
    public void failedRequestShowsNoNetwork() {
        MainActivity main = login("1001", "boss", "123456");
        View d = decor(main);
        waitShown(d, "96541.82");
        // With the server down, asking for the year figures must replace the sales content with
        // the no-network view and hide today's total.
        whileServerDown(() -> {
            main.findViewById(R.id.tv_sale_board_date).performClick();
            pickDateType(R.id.btn_year);
            waitShown(d, main.getString(R.string.multiple_status_view_no_network));
            assertFalse(shown(d).contains("96541.82"));
        });
    }
}
