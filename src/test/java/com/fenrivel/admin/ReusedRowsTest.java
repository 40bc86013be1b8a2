/*
 * Binds recycled list rows twice and checks that each row shows only the item it was bound to
 * last, then checks that a tap made after a removal reports the item the row shows. Each test
 * parses inline JSON into beans with items and hands them to an adapter. rebind then creates one
 * holder and binds it to two positions in turn, as a scrolled list would, and returns the row view
 * for inspection. The host activity, launched before every test, supplies the context, colours and
 * drawables that adapters and assertions need. The tap test is the one that lays out a real
 * RecyclerView, so holder positions are tracked by RecyclerView itself.
 */
package com.fenrivel.admin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fenrivel.admin.mvp.model.bean.CustomerDetail;
import com.fenrivel.admin.mvp.model.bean.GoodsDetail;
import com.fenrivel.admin.mvp.model.bean.GoodsIndex;
import com.fenrivel.admin.mvp.model.bean.GoodsList;
import com.fenrivel.admin.mvp.model.bean.MultiRecord;
import com.fenrivel.admin.mvp.model.bean.Performance;
import com.fenrivel.admin.mvp.model.bean.ReviewDetail;
import com.fenrivel.admin.mvp.model.bean.ReviewIndex;
import com.fenrivel.admin.mvp.model.bean.ReviewList;
import com.fenrivel.admin.mvp.model.bean.SalesBoard;
import com.fenrivel.admin.testing.AppTest;
import com.fenrivel.admin.ui.activity.LoginActivity;
import com.fenrivel.admin.ui.adpter.CustomerDetailLogAdapter;
import com.fenrivel.admin.ui.adpter.GoodsDetailLogAdapter;
import com.fenrivel.admin.ui.adpter.GoodsIndexDetailAdapter;
import com.fenrivel.admin.ui.adpter.GoodsListAdapter;
import com.fenrivel.admin.ui.adpter.PerformanceAdapter;
import com.fenrivel.admin.ui.adpter.ReviewDetailListAdapter;
import com.fenrivel.admin.ui.adpter.ReviewIndexAdapter;
import com.fenrivel.admin.ui.adpter.ReviewListAdapter;
import com.fenrivel.admin.ui.adpter.SalesBoardAdapter;
import com.fenrivel.baselib.net.bean.ReviewDetails;
import com.fenrivel.baselib.net.bean.Settlement;
import com.fenrivel.baselib.view.recyclerview.adapter.CommonAdapter;
import com.fenrivel.baselib.view.recyclerview.adapter.OnItemClickListener;
import com.fenrivel.framelib.ui.adpater.ReviewDetailsAdapter;
import com.fenrivel.framelib.ui.adpater.SettlementAdapter;
import com.fenrivel.ui.adpter.CustomerDetailEarningAdapter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Rows that a list reuses: a row view bound to one item and then to another shows the second item alone, and a
 * tap on a row reports the item it shows.
 */
public class ReusedRowsTest extends AppTest {

    private Activity host;

    @Before
    public void host() {
        // The login screen is launched only to have a live Activity to build views with; no
        // assertion reads its own views.
        host = launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    /**
     * Wraps the parsed list in an ArrayList because the adapters take ArrayList while
     * JSON.parseArray returns a List; the inline JSON relies on fastjson accepting unquoted keys
     * and single-quoted strings.
     */
    private static <T> ArrayList<T> items(String json, Class<T> type) {
        return new ArrayList<>(JSON.parseArray(json, type));
    }

    /** The row view of a holder bound to item first, then to item then, as a scrolled list does. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private View rebind(RecyclerView.Adapter a, int first, int then) {
        // A throwaway parent gives createViewHolder a ViewGroup to inflate against; the holder's
        // view is never added to it, so no layout pass runs and only the adapter's bind code
        // shapes the row.
        RecyclerView parent = new RecyclerView(host);
        parent.setLayoutManager(new LinearLayoutManager(host));
        // The view type is taken from first only, and the same holder then serves both binds, the
        // way a recycled holder is handed to a new position.
        RecyclerView.ViewHolder h = a.createViewHolder(parent, a.getItemViewType(first));
        // The first bind leaves behind whatever state that item sets, such as added child views,
        // colours or pending image loads, and the second bind must overwrite or clear all of it
        // for the assertions to pass.
        a.bindViewHolder(h, first);
        a.bindViewHolder(h, then);
        return h.itemView;
    }

    /**
     * Resolves the colour resource against host, so assertions compare against the same resolved
     * int the adapters would use.
     */
    private int color(int id) {
        return ContextCompat.getColor(host, id);
    }

    /**
     * Number of direct children of the container with this id; it throws ClassCastException if the
     * view is no ViewGroup and NullPointerException if the row has no such id.
     */
    private static int childCount(View row, int id) {
        return ((ViewGroup) row.findViewById(id)).getChildCount();
    }

    @Test
    public void reviewRowsShowOnlyTheirOwnEntries() {
        // Two index rows holding two and three categories: after binding the two-entry row and
        // then the three-entry row, the category container must hold exactly three children, not
        // five.
        ArrayList<ArrayList<ReviewIndex.DataBean.AuditListBean>> index = new ArrayList<>();
        index.add(items("[{order_type_name:'入库审核'},{order_type_name:'报损审核'}]", ReviewIndex.DataBean.AuditListBean.class));
        index.add(items("[{order_type_name:'调拨审核'},{order_type_name:'盘点审核'},{order_type_name:'退货审核'}]", ReviewIndex.DataBean.AuditListBean.class));
        assertEquals(3, childCount(rebind(new ReviewIndexAdapter(host, index, R.layout.item_review_index), 0, 1), R.id.ll_review_item_parent));

        // Order A has one extend entry and order B two, so after rebinding to B the stock-info
        // container must hold exactly B's two lines.
        ArrayList<ReviewList.DataBean.OrderListBean> orders = items("[{order_sn:'A',extend_list:[{key:'k',value:'v'}]},"
                + "{order_sn:'B',extend_list:[{key:'k1',value:'v1'},{key:'k2',value:'v2'}]}]", ReviewList.DataBean.OrderListBean.class);
        // The click hook is overridden with an empty body because no row is tapped in this test.
        ReviewListAdapter list = new ReviewListAdapter(host, orders, R.layout.item_review_list) {
            @Override
            public void setItemClickListener(int position) {
            }
        };
        assertEquals(2, childCount(rebind(list, 0, 1), R.id.ll_review_stock_info));

        // Records with three and two extend values; binding the second must not keep cells added
        // for the first, so the expected count is fixed by the second record alone.
        ArrayList<ReviewDetail.DataBean.RecordListBean> records = items("[{extend_list:['a','b','c']},{extend_list:['x','y']}]",
                ReviewDetail.DataBean.RecordListBean.class);
        ReviewDetailListAdapter detail = new ReviewDetailListAdapter(host, records, R.layout.item_review_detail_list) {
            @Override
            public void onItemClickListener(String record, String is_detail) {
            }
        };
        // the two-line first cell and the detail cell
        assertEquals(2, childCount(rebind(detail, 0, 1), R.id.ll_review_detail_item_parent));

        // The first fact has type '1' and the second type '0'; after rebinding to the second, its
        // data text must be back in the dark text colour, so any colour applied for type '1' must
        // not persist.
        ArrayList<ReviewDetails.DataBean.Review> facts = items("[{title:'差额',data:'-3',type:'1'},{title:'门店',data:'解放路店',type:'0'}]",
                ReviewDetails.DataBean.Review.class);
        TextView data = rebind(new ReviewDetailsAdapter(host, facts, R.layout.item_review_item), 0, 1).findViewById(R.id.tv_review_item_data);
        assertEquals(color(R.color.text_dark), data.getCurrentTextColor());
    }

    @Test
    public void boardRowsShowOnlyTheirOwnRankAndColours() {
        // Four shops, only the fourth named: the row bound to position 3 and then to position 0
        // must show an empty ranking text, so text written while at position 3 must be cleared.
        ArrayList<SalesBoard.OrderListBean> shops = items("[{},{},{},{merchant_shop_name:'四'}]", SalesBoard.OrderListBean.class);
        SalesBoardAdapter sales = new SalesBoardAdapter(host, shops, R.layout.item_sales_board) {
            @Override
            public void onItemClickListener(int position) {
            }
        };
        assertEquals("", ((TextView) rebind(sales, 3, 0).findViewById(R.id.tv_ranking)).getText().toString());
        // The same rebind from position 3 to 0 for the staff ranking, whose number text must
        // likewise end up empty.
        ArrayList<Performance.CustomerDataBean> staff = items("[{},{},{},{user_name:'四'}]", Performance.CustomerDataBean.class);
        View rank = rebind(new PerformanceAdapter(host, staff, R.layout.item_performance), 3, 0);
        assertEquals("", ((TextView) rank.findViewById(R.id.tv_performance_item_no)).getText().toString());

        // The same four title/value cells are shared by both rows, so the rows differ only in
        // name, the second being the total row '合计'.
        String cells = "item_list:[{title:'t1',value:'1'},{title:'t2',value:'2'},{title:'t3',value:'3'},{title:'t4',value:'4'}]";
        ArrayList<Settlement.DataBean.SetList.ChildList> rows = items("[{name:'现金'," + cells + "},{name:'合计'," + cells + "}]",
                Settlement.DataBean.SetList.ChildList.class);
        // Bound to the total row (1) and then the cash row (0): the first value cell must return
        // to dark text on the cell background and the second divider must be visible, so any
        // styling applied for the total must be undone.
        View first = rebind(new SettlementAdapter(rows, R.layout.item_settlement_item), 1, 0);
        TextView value = first.findViewById(R.id.tv_item_settlement_value_1);
        assertEquals(color(R.color.text_dark), value.getCurrentTextColor());
        // The cast assumes the adapter sets the cell background as a plain colour drawable; any
        // other drawable type fails the test with ClassCastException.
        assertEquals(color(R.color.cell_bg), ((ColorDrawable) value.getBackground()).getColor());
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_line_2).getVisibility());
    }

    @Test
    public void anEarningRowShowsItsOwnDayCaption() {
        // A status 3 item carries only a decrease total of 5 and a status 1 item only an increase
        // total of 9; after rebinding to the status 1 item, the increase field must show 9 and the
        // decrease field the caption, not the first item's 5.
        ArrayList<MultiRecord.DataBean.Earning> plans = items("[{status:3,decr_day_total:'5'},{status:1,incr_day_total:'9'}]",
                MultiRecord.DataBean.Earning.class);
        View row = rebind(new CustomerDetailEarningAdapter(host, plans, R.layout.item_customer_detail_earning), 0, 1);
        assertEquals("9", ((TextView) row.findViewById(R.id.tv_earning_incr_day_total)).getText().toString());
        assertEquals("已递增天数", ((TextView) row.findViewById(R.id.tv_earning_decr_day_total)).getText().toString());
    }

    @Test
    public void aPictureStillLoadingForARowsEarlierItemStaysOffIt() throws InterruptedException {
        // Both log entries and the first goods row point at the same remote picture, while the
        // second goods row has none, so each row's second item should show a local placeholder.
        String picture = "http://img.jewelry.example/img/goods_3_2.png";
        // The goods log uses types '2' and '3'; the customer log reuses this JSON with '2'
        // replaced by '1' through a plain string replace.
        String logs = "[{type:'2',head_img_url:'" + picture + "'},{type:'3',head_img_url:'" + picture + "'}]";
        ImageView goodsLog = rebind(new GoodsDetailLogAdapter(host, items(logs, GoodsDetail.DataBean.LogListBean.class),
                R.layout.item_customer_detail_log), 0, 1).findViewById(R.id.iv_log_head);
        ImageView customerLog = rebind(new CustomerDetailLogAdapter(host, items(logs.replace("'2'", "'1'"), CustomerDetail.DataBean.LogListBean.class),
                R.layout.item_customer_detail_log), 0, 1).findViewById(R.id.iv_log_head);
        ArrayList<GoodsList.DataBean.GoodsListBean> goods = items("[{stock_code:'JF1',stock_num:'1',pic_url:'" + picture + "'},"
                + "{stock_code:'JF2',stock_num:'1'}]", GoodsList.DataBean.GoodsListBean.class);
        GoodsListAdapter list = new GoodsListAdapter(host, goods, R.layout.item_goods_list) {
            @Override
            public void onItemClickListener(int position) {
            }
        };
        // Each image view comes from a row rebound from position 0 to 1, so a load requested for
        // item 0 may still be in flight.
        ImageView goodsImage = rebind(list, 0, 1).findViewById(R.id.iv_item_goods_img);
        // time for the earlier item's picture to arrive
        for (int i = 0; i < 40; i++) {
            // Forty rounds of a 50 ms real sleep followed by settle(10) allow about two seconds of
            // wall time, with forty chances for queued main-thread work to run, for a background
            // picture load to land.
            Thread.sleep(50);
            settle(10);
        }
        // Drawables are compared by ConstantState because each getDrawable call yields a new
        // object; drawables loaded from one resource normally share a constant state, so equality
        // means the placeholder resource is still shown.
        assertEquals(state(R.mipmap.followup_system), goodsLog.getDrawable().getConstantState());
        assertEquals(state(R.mipmap.followup_system), customerLog.getDrawable().getConstantState());
        assertEquals(state(R.mipmap.noimg), goodsImage.getDrawable().getConstantState());
    }

    /**
     * Constant state of a drawable resource loaded through host, for comparison with what an
     * ImageView currently holds.
     */
    private Drawable.ConstantState state(int id) {
        return ContextCompat.getDrawable(host, id).getConstantState();
    }

    @Test
    public void aNewListOfAnotherLengthIsShownWhole() {
        String three = "[{name:'黄金'},{name:'铂金'},{name:'钻石'}]";
        // The adapter starts with a one-item list, so the item count and bound rows below prove
        // that setData took the new list's length of three.
        GoodsIndexDetailAdapter a = new GoodsIndexDetailAdapter(host, items("[{name:'黄金'}]", GoodsIndex.DataBean.SearchListBean.ListBean.class),
                R.layout.activity_add_inventory_detail_item);
        a.setData(items(three, GoodsIndex.DataBean.SearchListBean.ListBean.class));
        assertEquals(3, a.getItemCount());
        // Binding position 2 of the replaced list must show its third name, which the original
        // one-item list never had.
        assertEquals("钻石", ((TextView) rebind(a, 0, 2).findViewById(R.id.tv_inventory_detail_item)).getText().toString());
    }

    @Test
    public void aTapAfterARowWasRemovedReportsTheItemItShows() {
        // List.of gives an immutable list, so it is copied into an ArrayList that remove(0) below
        // can change.
        ArrayList<String> names = new ArrayList<>(List.of("甲", "乙", "丙"));
        CommonAdapter<String> a = new CommonAdapter<String>(host, names, R.layout.item_dialog_common_list) {
            @Override
            protected void bindData(com.fenrivel.baselib.view.ViewHolder holder, String data, int position) {
                holder.setText(R.id.tv_dialog_common_list_text, data);
            }
        };
        // Each tap appends the reported object and then its position, so a single tap yields a
        // two-element list.
        List<Object> tapped = new ArrayList<>();
        a.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object obj, int position) {
                tapped.add(obj);
                tapped.add(position);
            }
        });
        RecyclerView rv = new RecyclerView(host);
        // Without an item animator the removal is applied directly in the next layout pass, with
        // no disappearing view left at position 0.
        rv.setItemAnimator(null);
        rv.setLayoutManager(new LinearLayoutManager(host));
        rv.setAdapter(a);
        // The first layout creates and binds holders for positions 0 to 2.
        layOut(rv);
        // notifyItemRemoved makes RecyclerView shift the remaining holders' positions without
        // binding them again, so the holder now at position 0 was bound while it was at position
        // 1.
        names.remove(0);
        a.notifyItemRemoved(0);
        layOut(rv);
        // The tap must report '乙' at position 0: the click handler has to read the holder's
        // current position, not the one it had when bound.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(List.of("乙", 0), tapped);
    }
}
