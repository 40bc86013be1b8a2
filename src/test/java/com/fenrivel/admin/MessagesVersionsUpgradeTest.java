/*
 * Checks the paged push-log and version lists, and the upgrade flow started from the Mine tab,
 * against the stub server. The list tests pull up until the end, check that a further pull adds
 * nothing, and check that a pull down resets to the first page. The upgrade tests rewrite the
 * seed's upgrade entry into a temp file, point the stub.seed.file property at it and reset the
 * server before logging in. The @After method clears that property so later tests read the plain
 * seed. The optional upgrade test grants storage permission, then follows the progress dialog
 * until the file length matches the bar.
 */
package com.fenrivel.admin;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenrivel.admin.testing.AppTest;
import com.fenrivel.admin.ui.activity.MainActivity;
import com.fenrivel.admin.ui.activity.MessageActivity;
import com.fenrivel.admin.ui.activity.VersionInfoActivity;
import com.fenrivel.commonlib.constants.Storage;
import com.fenrivel.stubs.server.StubServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The push log and version lists (paging by last_id), and the upgrade from the Mine tab (issue 12). */
public class MessagesVersionsUpgradeTest extends AppTest {

    /**
     * Pages hold 10 items: the first load shows 10, one pull up loads the rest up to total, a
     * second pull at the end must add nothing, and a pull down reloads only the first page. For
     * messages, a total of 14 means pages of 10 and 4.
     */
    private void pagesToTheEnd(Activity a, int list, int srl, int total) {
        waitFor("first page", () -> count(a, list) == 10);
        pullUp(a, list, srl);
        waitFor("second page", () -> count(a, list) == total);
        pullUp(a, list, srl);
        // There is no change to wait for after the extra pull, so a fixed settle gives it time to
        // reply before the count is checked.
        settle(500);
        assertEquals(total, count(a, list));
        pullDown(a, list, srl);
        waitFor("refresh", () -> count(a, list) == 10);
    }

    @Test
    public void messagesPageToTheEndAndRefresh() {
        login("1001", "boss", "123456");
        MessageActivity a = open("/admin/ui/Message", MessageActivity.class);
        pagesToTheEnd(a, R.id.rv_message, R.id.srl_message_list, 14);
        // After the refresh, the first row must carry the first page's leading title again.
        View first = ((RecyclerView) a.findViewById(R.id.rv_message)).getChildAt(0);
        assertEquals("系统通知", ((TextView) first.findViewById(R.id.tv_msg_title)).getText().toString());
    }

    @Test
    public void versionsPageToTheEndAndRefresh() {
        login("1001", "boss", "123456");
        VersionInfoActivity a = open("/admin/ui/VersionInfo", VersionInfoActivity.class);
        pagesToTheEnd(a, R.id.rv_version, R.id.srl_version_list, 13);
        View first = ((RecyclerView) a.findViewById(R.id.rv_version)).getChildAt(0);
        assertTrue(((TextView) first.findViewById(R.id.tv_admin_version)).getText().toString().contains("2.5.0"));
    }

    @Test
    public void aFailedPullStillEndsOnMessagesAndVersions() {
        login("1001", "boss", "123456");
        MessageActivity messages = open("/admin/ui/Message", MessageActivity.class);
        // Both lists are loaded before the server goes down, so the pulls fail on filled lists.
        waitFor("messages", () -> count(messages, R.id.rv_message) == 10);
        VersionInfoActivity versions = open("/admin/ui/VersionInfo", VersionInfoActivity.class);
        waitFor("versions", () -> count(versions, R.id.rv_version) == 10);
        whileServerDown(() -> {
            pullEnds(messages, R.id.rv_message, R.id.srl_message_list, true);
            pullEnds(versions, 0, R.id.srl_version_list, false);
        });
    }

    /** The seed with another upgrade; reset() reads the seed file named by stub.seed.file. */
    private static void seedUpgrade(String version, boolean compulsory) throws Exception {
        // The seed is read from a path relative to the working directory, and its upgrade object's
        // version and compulsory flag are replaced.
        JsonObject db = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        db.getAsJsonObject("upgrade").addProperty("version", version);
        db.getAsJsonObject("upgrade").addProperty("compulsory_upgrading", compulsory);
        Path seed = Files.createTempFile("seed", ".json");
        Files.write(seed, db.toString().getBytes(StandardCharsets.UTF_8));
        // The property must be set before reset so the server reloads from the temp file.
        System.setProperty("stub.seed.file", seed.toString());
        StubServer.reset();
    }

    @After
    public void plainSeed() {
        System.clearProperty("stub.seed.file");
    }

    /** Shows the Mine tab; answers its update row. */
    private static View mineTab(MainActivity main) {
        main.findViewById(R.id.radio_nav_mine).performClick();
        // The update row exists only once the Mine tab's view is in place, so the wait guards the
        // lookup.
        waitFor("mine tab", () -> main.findViewById(R.id.rl_mine_admin_update) != null);
        return main.findViewById(R.id.rl_mine_admin_update);
    }

    /** Taps the Mine tab's update row and answers the upgrade dialog it opens. */
    private static Dialog updateRow(MainActivity main) {
        // The dialog shown before the tap is kept so the wait can tell the new upgrade dialog from
        // an older one. The reference comparison also works when atStart is null.
        Dialog atStart = ShadowDialog.getLatestDialog();
        mineTab(main).performClick();
        waitFor("upgrade dialog", () -> ShadowDialog.getLatestDialog() != atStart);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void optionalUpgradeAsksStorageThenDownloadsWithProgress() {
        MainActivity main = login("1001", "boss", "123456");
        // Deleting any earlier download makes the length check below measure only this download.
        new File(Storage.INSTANCE.getSTORAGE_APP()).delete();
        Dialog d = updateRow(main);
        assertEquals(View.VISIBLE, d.findViewById(R.id.btn_upgrade_cancel).getVisibility());
        // The upgrade dialog must list three content lines for the plain seed.
        assertEquals(3, ((RecyclerView) d.findViewById(R.id.rv_upgrade_content)).getAdapter().getItemCount());
        d.findViewById(R.id.btn_upgrade_now).performClick();
        // The short settle lets the permission request be made before it is read.
        settle(10);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertTrue(java.util.Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // A new int array is all zeros, and zero is PERMISSION_GRANTED, so every requested
        // permission is reported granted.
        int[] granted = new int[asked.requestedPermissions.length];
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        // The grant must open a progress dialog, which is a different dialog from the upgrade one.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertNotSame(d, progress);
        ProgressBar bar = progress.findViewById(R.id.pb_upgrade_progress);
        // The progress dialog closing marks the end of the download.
        waitFor("download", () -> !progress.isShowing());
        File apk = new File(Storage.INSTANCE.getSTORAGE_APP());
        assertTrue(bar.getMax() > 0);
        // After a full download, the file length, the bar's maximum and its progress are all
        // equal.
        assertEquals(bar.getMax(), apk.length());
        assertEquals(bar.getMax(), bar.getProgress());
        // The stand-in's package is no APK signed like this app, so the install step only logs.
        for (android.content.Intent i = nextStarted(); i != null; i = nextStarted()) {
            assertFalse(android.content.Intent.ACTION_VIEW.equals(i.getAction()));
        }
    }

    @Test
    public void compulsoryUpgradeHidesCancel() throws Exception {
        // With a compulsory upgrade seeded, the dialog must offer no way to cancel.
        seedUpgrade("2.6.0", true);
        MainActivity main = login("1001", "boss", "123456");
        Dialog d = updateRow(main);
        assertEquals(View.GONE, d.findViewById(R.id.btn_upgrade_cancel).getVisibility());
    }

    @Test
    public void noUpdateShowsLatestVersionHint() throws Exception {
        // The test expects version 2.4.6 to count as no update, so no upgrade dialog appears and
        // tapping the row gives only the hint toast.
        seedUpgrade("2.4.6", false);
        MainActivity main = login("1001", "boss", "123456");
        // The settle lets any startup upgrade check finish before the latest dialog is inspected.
        settle(500);
        Dialog atStart = ShadowDialog.getLatestDialog();
        // Either no dialog was shown, or the one shown has no upgrade-now button.
        assertTrue(atStart == null || atStart.findViewById(R.id.btn_upgrade_now) == null);
        mineTab(main).performClick();
        waitFor("hint", () -> "当前是最新版本".equals(lastToast()));
    }
}
