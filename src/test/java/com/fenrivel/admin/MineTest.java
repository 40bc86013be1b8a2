/*
 * Covers the Mine tab and the account, password and setting screens against the stub server,
 * logging in as the owner or as a clerk. mine logs in and waits until the setting row is enabled,
 * which the tests treat as the sign that the user index has arrived. Several tests call it again
 * after a change to read the server's new state. The avatar test walks the camera, crop and upload
 * chain by writing real JPEG files where the camera app and uCrop would, then feeding their
 * results back by hand. The password tests cover each local check and a server refusal, and the
 * setting tests check the shop switch for an owner and a clerk.
 */
package com.fenrivel.admin;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.fenrivel.admin.testing.AppTest;
import com.fenrivel.admin.ui.activity.AccountManageActivity;
import com.fenrivel.admin.ui.activity.LoginActivity;
import com.fenrivel.admin.ui.activity.MainActivity;
import com.fenrivel.admin.ui.activity.ModifyPwdActivity;
import com.fenrivel.admin.ui.activity.SettingActivity;
import com.fenrivel.baselib.CameraActivity;
import com.fenrivel.commonlib.constants.Storage;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab and the account, password and setting screens (issue 12). */
public class MineTest extends AppTest {

    /** Logs in and shows the Mine tab once its user index has arrived. */
    static MainActivity mine(String user, String password) {
        MainActivity main = login("1001", user, password);
        main.findViewById(R.id.radio_nav_mine).performClick();
        waitFor("user index", () -> main.findViewById(R.id.rl_mine_setting_columns).isEnabled());
        return main;
    }

    @Test
    public void mineTabShowsUserAndItsRowsOpenTheirScreens() {
        MainActivity main = mine("boss", "123456");
        assertEquals("王建国", text(main, R.id.tv_mine_name));
        assertEquals("老板", text(main, R.id.tv_mine_shop_name));
        assertTrue(((CheckBox) main.findViewById(R.id.cb_push)).isChecked());
        assertTrue(main.findViewById(R.id.rl_mine_account_manage_columns).isEnabled());
        // The user index is also stored in preferences as text containing the user's name.
        assertTrue(((String) pref("mine_index", "")).contains("王建国"));
        // Draining earlier started intents makes each nextStarted below belong to the row just
        // tapped.
        while (nextStarted() != null) { }
        int[] rows = {R.id.iv_message, R.id.rl_mine_admin_introduce, R.id.rl_mine_account_manage_columns,
                R.id.rl_mine_modify_gold_columns, R.id.rl_mine_setting_columns, R.id.rl_mine_admin_apply};
        List<String> opened = new ArrayList<>();
        for (int row : rows) {
            main.findViewById(row).performClick();
            settle(10);
            Intent i = nextStarted();
            // Only the simple class name is kept, because the regex drops everything up to the
            // last dot.
            opened.add(i.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        }
        assertEquals(Arrays.asList("MessageActivity", "VersionInfoActivity", "AccountManageActivity",
                "GoldPriceActivity", "SettingActivity", "ApplyActivity"), opened);
    }

    @Test
    public void pushSwitchChangesTheUsersPushFlag() {
        MainActivity main = mine("boss", "123456");
        // Toggling the push box sends the change, and a fresh login then reads the flag back
        // unchecked.
        main.findViewById(R.id.cb_push).performClick();
        settle(500);
        MainActivity again = mine("boss", "123456");
        assertFalse(((CheckBox) again.findViewById(R.id.cb_push)).isChecked());
    }

    @Test
    public void logoutGoesBackToLoginAndClosesTheStack() {
        MainActivity main = mine("boss", "123456");
        AccountManageActivity account = open("/admin/ui/AccountManage", AccountManageActivity.class);
        assertEquals("boss", text(account, R.id.tv_account_login_number));
        assertEquals("金福珠宝·解放路店", text(account, R.id.tv_account_shop_name));
        account.findViewById(R.id.btn_logout).performClick();
        // Logging out must launch login, finish both the account and main screens, and store
        // isLogin as false. The default of true makes a missing key fail the check.
        awaitLaunch(LoginActivity.class);
        assertTrue(account.isFinishing());
        assertTrue(main.isFinishing());
        assertEquals(false, pref("isLogin", true));
    }

    /** The next activity a started for result whose intent names the class or the action. */
    private static ShadowActivity.IntentForResult startedForResult(Activity a, String what) {
        // Intents are skipped until one whose action equals what, or whose component class equals
        // what. Intents without a component can match by action only, and the loop has no other
        // stop, so the caller must know such an intent was started.
        ShadowActivity.IntentForResult i;
        do i = shadowOf(a).getNextStartedActivityForResult();
        while (!what.equals(i.intent.getAction()) && (i.intent.getComponent() == null
                || !what.equals(i.intent.getComponent().getClassName())));
        return i;
    }

    private static void writeJpeg(OutputStream out, int w, int h) throws Exception {
        // A solid red bitmap is compressed to the stream at quality 90, and the try closes the
        // stream.
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        try (OutputStream o = out) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
    }

    private static boolean showsRed(ImageView v) {
        Drawable d = v.getDrawable();
        if (!(d instanceof BitmapDrawable)) return false;
        // Pixel (5,5) is read, so the image must be at least 6 by 6. JPEG turns pure red into near
        // red, hence the loose bounds on each channel.
        int c = ((BitmapDrawable) d).getBitmap().getPixel(5, 5);
        return Color.red(c) > 200 && Color.green(c) < 60 && Color.blue(c) < 60;
    }

    /** Camera → uCrop → compress → upload → SaveUserInfo; the host's parts (camera app, uCrop) write real images. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void newAvatarFromTheCameraUploadsAndShows() throws Exception {
        mine("boss", "123456");
        AccountManageActivity account = open("/admin/ui/AccountManage", AccountManageActivity.class);
        ImageView avatar = account.findViewById(R.id.tv_account_head_img);
        View row = (View) avatar.getParent();
        // The wait on the row's enabled state stands for the upload token's arrival.
        waitFor("upload token", row::isEnabled);
        // Storage and camera are granted up front so the chain is not held up by a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        row.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_choose_camera).performClick();
        // CameraActivity is launched for real from the account screen's request so that it can in
        // turn start the capture intent.
        CameraActivity camera = (CameraActivity) launch(startedForResult(account, CameraActivity.class.getName()).intent);
        ShadowActivity.IntentForResult capture = startedForResult(camera, MediaStore.ACTION_IMAGE_CAPTURE);
        Uri photo = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera app writes the photo to the file behind the shared uri (file_paths: camera = DCIM/Camera/).
        File shot = new File(Storage.INSTANCE.getSYSTEM_CAMERA(), photo.getLastPathSegment());
        shot.getParentFile().mkdirs();
        writeJpeg(new FileOutputStream(shot), 640, 480);
        // Returning RESULT_OK to the camera screen must lead to a crop request started from the
        // account screen.
        shadowOf(camera).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        ShadowActivity.IntentForResult crop = startedForResult(account, UCropActivity.class.getName());
        Uri cropped = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // The crop output is a file uri, so its path is written directly with a square 480 by 480
        // image.
        writeJpeg(new FileOutputStream(cropped.getPath()), 480, 480);
        shadowOf(account).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        // The account screen sets a result intent after saving, and its userIndex text must hold
        // the uploaded image's address.
        waitFor("saved", () -> shadowOf(account).getResultIntent() != null);
        assertTrue(shadowOf(account).getResultIntent().getStringExtra("userIndex").contains("http://img.jewelry.example/zbe_"));
        // The avatar shows red pixels only after the new image has loaded.
        waitFor("new avatar", () -> showsRed(avatar));
    }

    private static ModifyPwdActivity modifyPwd(String oldPwd, String newPwd) {
        ModifyPwdActivity a = open("/admin/ui/ModifyPwd", ModifyPwdActivity.class);
        ((EditText) a.findViewById(R.id.et_old_pwd)).setText(oldPwd);
        ((EditText) a.findViewById(R.id.et_new_pwd)).setText(newPwd);
        // Toasts are reset so lastToast reports only this submission's message.
        ShadowToast.reset();
        a.findViewById(R.id.text_def_nav_right_text).performClick();
        return a;
    }

    @Test
    public void changedPasswordIsTheOneThatWorksAtLogin() {
        mine("boss", "123456");
        // A successful change must send the app back to login and clear isLogin, after which login
        // with the new password must succeed.
        modifyPwd("123456", "abc12345");
        awaitLaunch(LoginActivity.class);
        assertEquals(false, pref("isLogin", true));
        login("1001", "boss", "abc12345");
    }

    @Test
    public void passwordChecksAndWrongOldPassword() {
        login("1001", "boss", "123456");
        // Each local check is tried in turn: empty old, empty new, new equal to old, and a
        // five-character new password. Each gives its own hint toast.
        Activity a = modifyPwd("", "abc12345");
        assertEquals(a.getString(R.string.modify_old_pwd_hint), lastToast());
        a = modifyPwd("123456", "");
        assertEquals(a.getString(R.string.modify_new_pwd_hint), lastToast());
        a = modifyPwd("123456", "123456");
        assertEquals(a.getString(R.string.modify_pwd_repeat_hint), lastToast());
        a = modifyPwd("123456", "12345");
        assertEquals(a.getString(R.string.modify_new_pwd_len_hint), lastToast());
        // A wrong old password passes the local checks, so the toast comes from the server reply
        // and the screen stays open.
        a = modifyPwd("654321", "abc12345");
        waitFor("reply", () -> lastToast() != null);
        assertEquals("原密码错误", lastToast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void shopSwitchShutsTheShopAfterConfirming() {
        mine("boss", "123456");
        SettingActivity s = open("/admin/ui/Setting", SettingActivity.class);
        CheckBox sw = s.findViewById(R.id.cb_shutdown_system_switch);
        assertFalse(sw.isChecked());
        assertTrue(sw.isEnabled());
        // Tapping the switch first shows a confirmation dialog. Its positive button confirms, and
        // the screen must then finish.
        sw.performClick();
        android.app.AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("finish", s::isFinishing);
        settle(500);
        // A fresh login and a new settings screen read the switch state back, which must now be
        // on.
        mine("boss", "123456");
        SettingActivity again = open("/admin/ui/Setting", SettingActivity.class);
        assertTrue(((CheckBox) again.findViewById(R.id.cb_shutdown_system_switch)).isChecked());
    }

    @Test
    public void shopSwitchIsDisabledWithoutAuthority() {
        // For a clerk, the shop switch must be disabled.
        mine("zhangmin", "123456");
        SettingActivity s = open("/admin/ui/Setting", SettingActivity.class);
        assertFalse(s.findViewById(R.id.cb_shutdown_system_switch).isEnabled());
    }
}
