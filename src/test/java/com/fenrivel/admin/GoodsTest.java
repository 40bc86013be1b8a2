/*
 * Runs the goods screens on the AppTest base with native graphics, so bitmaps hold real pixels
 * that png() can write and isRed() can read. The index is opened by route with an optional shop,
 * the list by route with a search code for shop 11, and the detail from a list row: the row's
 * started-for-result intent is captured in detailRequest and launched by hand, so the detail's
 * result can later be handed back to the list. Lists are checked through their adapters' data
 * (goods, codes, logs), not through attached views. In the image tests, the test itself plays the
 * system's parts: MediaStoreStandIn answers the media store query, and the picker and crop results
 * are delivered by hand.
 */
package com.fenrivel.admin;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenrivel.admin.mvp.model.bean.GoodsList;
import com.fenrivel.admin.testing.AppTest;
import com.fenrivel.admin.ui.activity.GoodsDetailActivity;
import com.fenrivel.admin.ui.activity.GoodsIndexActivity;
import com.fenrivel.admin.ui.activity.GoodsIndexDetailActivity;
import com.fenrivel.admin.ui.activity.GoodsListActivity;
import com.fenrivel.admin.ui.adpter.GoodsListAdapter;
import com.fenrivel.baselib.GalleryActivity;
import com.fenrivel.framelib.scan.activity.ScanCodeActivity;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVibrator;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Goods: index (filters, code, scan), list (sorts, paging), detail (info, logs, images, log entry). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GoodsTest extends AppTest {

    @Test
    public void indexCodeSearchOpensDetailWithInfoAndLogs() {
        GoodsIndexActivity index = openIndex("11");
        // The index shows six filter rows.
        assertEquals(6, count(index, R.id.rv_goods_index));
        ((EditText) index.findViewById(R.id.et_goods_index_input)).setText("JF110001");
        index.findViewById(R.id.tv_search_goods).performClick();
        GoodsListActivity list = awaitLaunch(GoodsListActivity.class);
        waitFor("goods", () -> codes(list).size() == 1);
        // The summary line gives the count, total weight and total price of all found goods.
        assertEquals("共1件商品,9.61克,合计6046.78元", text(list, R.id.tv_good_list));
        GoodsDetailActivity detail = openRow(list, 0);
        assertEquals("足金古法黄金吊坠", text(detail, R.id.tv_goods_detail_name));
        assertEquals("维修中", text(detail, R.id.tv_goods_detail_status));
        // 11 rows of info and 3 attributes, an even count
        assertEquals(14, count(detail, R.id.rv_goods_detail_info));
        // Logs are read from the adapter, newest first.
        assertEquals(2, logs(detail).size());
        assertEquals("顾客试戴后很满意，已预留联系方式", logs(detail).get(0).getContent());
    }

    @Test
    public void emptyCodeStartsNothingAndScannedCodeOpensList() {
        // opened without a shop (from the stock board detail): the list searches every shop
        GoodsIndexActivity index = openIndex("");
        // With no code typed, the search starts no activity at all.
        index.findViewById(R.id.tv_search_goods).performClick();
        settle(100);
        assertNull(nextStarted());

        // The camera permission is granted before the tap, so the nav button launches the scanner
        // rather than asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        index.findViewById(R.id.text_def_nav_right_text).performClick();
        // Gives every media source a duration of 300 ms, so the shadow player has info for
        // anything the scanner plays.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        ScanCodeActivity scan = awaitLaunch(ScanCodeActivity.class);
        cn.bingoogolapple.qrcode.zbar.ZBarView zbar = scan.findViewById(R.id.zbarview);
        // Feeds a code as if the camera had decoded it; the scanner then finishes, vibrates for
        // 200 ms and opens the list searched by that code.
        assertTrue(zbar.readCode("JF110007"));
        assertTrue(scan.isFinishing());
        ShadowVibrator vibrator = shadowOf((android.os.Vibrator) scan.getSystemService(android.content.Context.VIBRATOR_SERVICE));
        assertEquals(200L, vibrator.getMilliseconds());
        GoodsListActivity list = awaitLaunch(GoodsListActivity.class);
        waitFor("scanned goods", () -> codes(list).size() == 1);
        assertEquals("JF110007", codes(list).get(0));
    }

    @Test
    public void deniedCameraOpensNoScanner() {
        GoodsIndexActivity index = openIndex("");
        index.findViewById(R.id.text_def_nav_right_text).performClick();
        // No permission is granted here, so the tap asks for the camera; the denial is then
        // delivered by hand.
        ShadowActivity.PermissionsRequest request = shadowOf(index).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        index.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        settle(100);
        for (Intent i = nextStarted(); i != null; i = nextStarted()) {
            // Intents without a component compare as an empty string, so implicit intents can't
            // fail the check.
            assertNotEquals(ScanCodeActivity.class.getName(), i.getComponent() == null ? "" : i.getComponent().getClassName());
        }
    }

    @Test
    public void filterByCategoryAndWeightRange() {
        GoodsIndexActivity index = openIndex("11");
        // This only looks up the list; click() lays it out first by settling.
        RecyclerView filters = rows(index, R.id.rv_goods_index);
        // category row: the pick screen returns its choice to the index
        click(filters, 0);
        // The category row starts a pick screen for result, which is launched from that intent and
        // whose result is later handed back by hand.
        Intent request = shadowOf(index).getNextStartedActivityForResult().intent;
        GoodsIndexDetailActivity pick = launch(request);
        click(rows(pick, R.id.rv_goods_index_detail), 0);
        assertEquals("黄金", text(pick, R.id.tv_goods_index_detail));
        pick.findViewById(R.id.btn_goods_index_detail).performClick();
        assertTrue(pick.isFinishing());
        // Without this call the index never learns the choice, and the category row below would
        // stay empty.
        shadowOf(index).receiveResult(request, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        // weight row: a min above the max is refused, then 5-12
        click(filters, 4);
        Dialog range = ShadowDialog.getLatestDialog();
        ((EditText) range.findViewById(R.id.et_min_value)).setText("12");
        ((EditText) range.findViewById(R.id.et_max_value)).setText("5");
        range.findViewById(R.id.btn_dialog_determine).performClick();
        // A minimum of 12 against a maximum of 5 is refused with a toast, and the dialog stays
        // open for the next try.
        assertEquals("最小值应该小于最大值", lastToast());
        ((EditText) range.findViewById(R.id.et_min_value)).setText("5");
        ((EditText) range.findViewById(R.id.et_max_value)).setText("12");
        range.findViewById(R.id.btn_dialog_determine).performClick();
        assertFalse(range.isShowing());
        settle(100);
        assertEquals("黄金", rowText(filters, 0, R.id.tv_item_goods_index_value));
        // A chosen range shows as "min-max", so 5 and 12 read "5-12".
        assertEquals("5-12", rowText(filters, 4, R.id.tv_item_goods_index_value));

        index.findViewById(R.id.btn_goods_index_search).performClick();
        GoodsListActivity list = awaitLaunch(GoodsListActivity.class);
        waitFor("filtered goods", () -> codes(list).size() == 2);
        // sorted() makes the check independent of the order the list returns.
        assertEquals(List.of("JF110001", "JF110011"), sorted(codes(list)));

        // "clear" empties every choice
        index.findViewById(R.id.btn_goods_index_clear).performClick();
        settle(100);
        assertEquals("", rowText(filters, 0, R.id.tv_item_goods_index_value));
        assertEquals("", rowText(filters, 4, R.id.tv_item_goods_index_value));
    }

    @Test
    public void eachSortOrdersTheList() {
        GoodsListActivity list = openList("");
        waitFor("first page", () -> codes(list).size() == 10);
        // newest update first
        assertEquals("JF110007", codes(list).get(0));
        // Each pair gives a sort button's resource name and the code expected first after tapping
        // it; tapping the same button twice reverses its order, which is why weight and date each
        // appear twice with different expected codes.
        String[][] taps = {{"srb_goods_sort_weight", "JF110010"}, {"srb_goods_sort_weight", "JF110009"},
                {"srb_goods_sort_price", "JF110016"}, {"srb_goods_sort_date", "JF110007"}, {"srb_goods_sort_date", "JF110003"}};
        for (String[] tap : taps) {
            // Resolves the resource name at run time to the view ID of the sort button.
            int id = list.getResources().getIdentifier(tap[0], "id", list.getPackageName());
            list.findViewById(id).performClick();
            // Waits for a full page of 10 with the expected first code, so a list that has not yet
            // reloaded can't pass.
            waitFor(tap[0] + " -> " + tap[1], () -> codes(list).size() == 10 && codes(list).get(0).equals(tap[1]));
        }
    }

    @Test
    public void loadMoreToTheLastPage() {
        GoodsListActivity list = openList("");
        waitFor("first page", () -> codes(list).size() == 10);
        pullUp(list, R.id.rv_goods_list_container, R.id.rsl_goods_list_refresh);
        // The second page adds the remaining 6 goods: 10 + 6 = 16.
        waitFor("second page", () -> codes(list).size() == 16);
        // A set of 16 distinct codes shows no goods came back twice across the two pages.
        assertEquals(16, new java.util.HashSet<>(codes(list)).size());
        assertEquals("共16件商品,158.51克,合计53962.36元", text(list, R.id.tv_good_list));
        // the last page turns load-more off: another pull loads nothing
        pullUp(list, R.id.rv_goods_list_container, R.id.rsl_goods_list_refresh);
        // After the last page, another pull and a second of waiting must leave the count at 16.
        settle(1000);
        assertEquals(16, codes(list).size());
    }

    @Test
    public void galleryImageIsUploadedShownAndDeleted() throws Exception {
        GoodsListActivity list = openList("JF110003");
        waitFor("goods", () -> codes(list).size() == 1);
        // Before the upload, this goods row already has a picture URL.
        assertEquals("http://img.jewelry.example/img/goods_3_2.png", goods(list).get(0).getPic_url());
        GoodsDetailActivity detail = openRow(list, 0);
        detail.findViewById(R.id.btn_goods_detail_up_load_img).performClick();
        // Chooses the gallery entry in the upload dialog, which opens GalleryActivity.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择");

        // the host's part: the system picker gives a picture of the media store, uCrop a square crop of it
        File picked = png(new File(Environment.getExternalStorageDirectory(), "DCIM/red.png"), Color.RED);
        // Registers MediaStoreStandIn under the media store authority, so the app's lookup of the
        // picked URI's file path reaches its query().
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        MediaStoreStandIn.path = picked.getPath();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GalleryActivity gallery = awaitLaunch(GalleryActivity.class);
        Intent pick = shadowOf(gallery).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The URI's ID has no effect, since query() returns the same row for any URI.
        shadowOf(gallery).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7")));
        Intent crop = shadowOf(detail).getNextStartedActivityForResult().intent;
        // The crop request must take the picked file as input; the test then writes a red PNG to
        // the output URI, as a crop would.
        assertEquals(Uri.fromFile(picked), crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        Uri cropped = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        png(new File(cropped.getPath()), Color.RED);
        shadowOf(detail).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));

        // compressed, sent through the Qiniu SDK to the upload host, then attached to the goods and shown
        waitFor("upload", () -> "上传成功".equals(lastToast()));
        // The detail shows the uploaded picture once its image view holds a bitmap whose centre
        // pixel is red.
        waitFor("uploaded image", () -> isRed(((ImageView) detail.findViewById(R.id.iv_goods_detail_img)).getDrawable()));
        waitFor("upload log", () -> logs(detail).size() == 2);
        assertTrue(logs(detail).get(0).getContent().endsWith("上传了商品图片"));
        // The detail's result carries the new picture URL, which is made of digits between a fixed
        // prefix and ".jpg".
        String url = shadowOf(detail).getResultIntent().getStringExtra("pic_url");
        assertTrue(url, url.matches("http://img\\.jewelry\\.example/zbe_\\d+\\.jpg"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_goods_detail_del_img).getVisibility());

        // delete after the confirm
        detail.findViewById(R.id.btn_goods_detail_del_img).performClick();
        // Deletion happens only after the confirm button of the common dialog is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_common_sure).performClick();
        waitFor("delete", () -> "删除成功".equals(lastToast()));
        assertEquals(View.GONE, detail.findViewById(R.id.btn_goods_detail_del_img).getVisibility());
        waitFor("delete log", () -> logs(detail).size() == 3);
        // After deletion the result carries an empty pic_url, which the list takes over below.
        assertEquals("", shadowOf(detail).getResultIntent().getStringExtra("pic_url"));

        // the list row takes the picture the detail returns
        detail.findViewById(R.id.text_def_nav_back).performClick();
        assertTrue(detail.isFinishing());
        // Uses the intent saved by openRow(), so the list's onActivityResult sees its own request.
        shadowOf(list).receiveResult(detailRequest, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertEquals("", goods(list).get(0).getPic_url());
    }

    @Test
    public void aPictureWithoutAFilePathIsNotUploaded() {
        GoodsListActivity list = openList("JF110003");
        waitFor("goods", () -> codes(list).size() == 1);
        GoodsDetailActivity detail = openRow(list, 0);
        detail.findViewById(R.id.btn_goods_detail_up_load_img).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择");
        // the media store has the picture but no file path for it
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        // A null path yields a row whose _data is null, so no file can be read for the picture.
        MediaStoreStandIn.path = null;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GalleryActivity gallery = awaitLaunch(GalleryActivity.class);
        Intent pick = shadowOf(gallery).getNextStartedActivityForResult().intent;
        shadowOf(gallery).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "8")));
        assertTrue(gallery.isFinishing());
        // Drains the detail's started-for-result intents; none of them may be a crop request with
        // an input file.
        for (ShadowActivity.IntentForResult s; (s = shadowOf(detail).getNextStartedActivityForResult()) != null; ) {
            assertFalse(s.intent.hasExtra(UCrop.EXTRA_INPUT_URI));
        }
    }

    @Test
    public void aRefusedOrFailedPullStillEndsOnTheList() {
        GoodsListActivity list = openList("");
        waitFor("first page", () -> codes(list).size() == 10);
        // A refused pull must leave the ten loaded goods in place.
        whileRefused(() -> pullEnds(list, R.id.rv_goods_list_container, R.id.rsl_goods_list_refresh, true));
        assertEquals(10, codes(list).size());
        // either failure hides the list behind a status view: a person pulls again on another opening
        GoodsListActivity again = openList("");
        waitFor("first page", () -> codes(again).size() == 10);
        whileServerDown(() -> pullEnds(again, R.id.rv_goods_list_container, R.id.rsl_goods_list_refresh, false));
    }

    @Test
    public void emptyLogSendsNothingAndNewLogGoesOnTop() {
        GoodsListActivity list = openList("JF110002");
        waitFor("goods", () -> codes(list).size() == 1);
        GoodsDetailActivity detail = openRow(list, 0);
        assertEquals(1, logs(detail).size());
        detail.findViewById(R.id.btn_detail_detail_log).performClick();
        Dialog box = ShadowDialog.getLatestDialog();
        // Confirming with an empty text box sends nothing; the box is still open after 500 ms.
        box.findViewById(R.id.btn_dialog_textbox_sure).performClick();
        settle(500);
        assertTrue(box.isShowing());
        ((EditText) box.findViewById(R.id.et_dialog_textbox_input)).setText("已送检");
        box.findViewById(R.id.btn_dialog_textbox_sure).performClick();
        waitFor("new log", () -> logs(detail).size() == 2);
        assertEquals("已送检", logs(detail).get(0).getContent());
        // A log written here has type "2" and goes to the top of the list.
        assertEquals("2", logs(detail).get(0).getType());
        // the stand-in kept it: a reopened detail lists it first as well
        GoodsDetailActivity again = openRow(list, 0);
        assertEquals("已送检", logs(again).get(0).getContent());
    }

    // ---- helpers ----

    /** The media store's part for the picked picture: its file path in the _data column. */
    public static class MediaStoreStandIn extends ContentProvider {
        /**
         * Set by a test before the picker result is delivered and read by every query(); it is
         * static because the provider instance is created by the framework, not by the test.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // One _data column and a single row, whatever the URI, projection, selection or order
            // asked for.
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{path});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not used by these tests: inserts return null and deletes or updates
            // report zero rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static GoodsIndexActivity openIndex(String shopId) {
        login("1001", "boss", "123456");
        com.alibaba.android.arouter.facade.Postcard p = ARouter.getInstance().build("/app/ui/AdminGoodsIndex");
        // An empty shop ID puts no shop_id extra on the route at all, rather than an empty one.
        if (!shopId.isEmpty()) p.withString("shop_id", shopId);
        p.navigation();
        GoodsIndexActivity index = awaitLaunch(GoodsIndexActivity.class);
        // Returns only after the filter rows have appeared.
        waitFor("filters", () -> count(index, R.id.rv_goods_index) > 0);
        return index;
    }

    private static GoodsListActivity openList(String code) {
        login("1001", "boss", "123456");
        // An empty search code lists every goods of shop 11; a code narrows it to that goods.
        ARouter.getInstance().build("/app/ui/AdminGoodsList").withString("search_code", code)
                .withString("search_list", "").withString("shop_id", "11").navigation();
        return awaitLaunch(GoodsListActivity.class);
    }

    /**
     * Set by each openRow() and read when the detail's result is handed back; it holds the request
     * for the detail opened last.
     */
    private Intent detailRequest;

    private GoodsDetailActivity openRow(GoodsListActivity list, int position) {
        click(rows(list, R.id.rv_goods_list_container), position);
        // Pops the next started-for-result intent, which the row click just queued for the detail.
        detailRequest = shadowOf(list).getNextStartedActivityForResult().intent;
        GoodsDetailActivity detail = launch(detailRequest);
        // Waits until the detail has filled in the goods name, which shows its data has arrived.
        waitFor("detail", () -> !text(detail, R.id.tv_goods_detail_name).isEmpty());
        return detail;
    }

    private static RecyclerView rows(Activity a, int id) {
        return a.findViewById(id);
    }

    private static void click(RecyclerView rv, int position) {
        settle(100);
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // the settle first gives the list a chance to lay its rows out.
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static String rowText(RecyclerView rv, int position, int id) {
        return ((android.widget.TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static List<GoodsList.DataBean.GoodsListBean> goods(GoodsListActivity list) {
        // getMData gives every goods the adapter holds across loaded pages, not only the rows on
        // screen.
        return ((GoodsListAdapter) rows(list, R.id.rv_goods_list_container).getAdapter()).getMData();
    }

    private static List<String> codes(GoodsListActivity list) {
        List<String> codes = new ArrayList<>();
        for (GoodsList.DataBean.GoodsListBean g : goods(list)) codes.add(g.getStock_code());
        return codes;
    }

    private static List<String> sorted(List<String> l) {
        // Sorts the given list in place in natural String order and returns that same list.
        l.sort(null);
        return l;
    }

    @SuppressWarnings("unchecked")
    private static List<com.fenrivel.admin.mvp.model.bean.GoodsDetail.DataBean.LogListBean> logs(GoodsDetailActivity d) {
        // The log adapter's data in adapter order, with index 0 the newest entry, as the log tests
        // expect.
        return ((com.fenrivel.admin.ui.adpter.GoodsDetailLogAdapter) rows(d, R.id.rv_goods_detail_log).getAdapter()).getMData();
    }

    private static File png(File f, int color) throws Exception {
        f.getParentFile().mkdirs();
        Bitmap b = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // PNG is lossless, so the quality value of 100 does not change the written pixels.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    private static boolean isRed(Drawable d) {
        if (!(d instanceof BitmapDrawable)) return false;
        Bitmap b = ((BitmapDrawable) d).getBitmap();
        // Checks only the centre pixel, with margins that allow for compression: pure red (255, 0,
        // 0) passes, while any channel mix such as (180, 40, 40) fails.
        int p = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
        return Color.red(p) > 200 && Color.green(p) < 60 && Color.blue(p) < 60;
    }
}
