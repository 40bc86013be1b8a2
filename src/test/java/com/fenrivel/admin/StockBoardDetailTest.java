/*
 * Logs in, opens the stock detail screen for shop 11 and waits for the goods-type tabs that the
 * server's data fills in, then checks the table's column count, its first row and its total row
 * before and after the second tab is clicked. The cell helper reads a cell's text as the table
 * formats it.
 */
package com.fenrivel.admin;

import android.widget.RadioGroup;

import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.column.Column;
import com.fenrivel.admin.testing.AppTest;
import com.fenrivel.admin.ui.activity.StockBoardDetailActivity;

import org.junit.Test;

import java.util.List;

import static com.fenrivel.admin.BoardScreens.route;
import static org.junit.Assert.assertEquals;

/** J6: the stock detail of a shop, one tab per goods type over a table. */
public class StockBoardDetailTest extends AppTest {

    private static String cell(SmartTable t, int row, int col) {
        List<?> rows = t.getTableData().getT();
        // A negative row counts from the end, so -1 gives rows.size() - 1, the total row.
        return ((Column<?>) t.getTableData().getColumns().get(col)).format(rows.get(row < 0 ? rows.size() + row : row));
    }

    @Test
    public void tabsPerGoodsTypeFillTheTable() {
        login("1001", "boss", "123456");
        StockBoardDetailActivity a = route("/app/ui/StockBoardDetail", StockBoardDetailActivity.class, "shop_id", "11");
        RadioGroup tabs = a.findViewById(R.id.rg_stock_board_detail_nav_content);
        // The tabs exist only once the reply has been handled, so counting them before this wait
        // could see zero.
        waitFor("tabs", () -> tabs.getChildCount() > 0);
        assertEquals(5, tabs.getChildCount());
        SmartTable t = a.findViewById(R.id.st_stock_board_detail_table);
        assertEquals(7, t.getTableData().getColumns().size());
        assertEquals("戒指", cell(t, 0, 0));
        assertEquals("合计", cell(t, -1, 0));
        assertEquals("17962.18", cell(t, -1, 6));
        // The checks below read the table with no wait, so they hold only if the new tab's rows
        // are in place when the click returns.
        tabs.getChildAt(1).performClick();
        assertEquals("合计", cell(t, -1, 0));
        // the stock board's 铂金 row of this shop: 3 pieces, 32.42 g, cost 8812.56
        assertEquals("32.42", cell(t, -1, 3));
        assertEquals("8812.56", cell(t, -1, 6));
    }
}
