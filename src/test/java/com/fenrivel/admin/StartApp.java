package com.fenrivel.admin;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.fenrivel.admin.testing.AppTest;
import com.fenrivel.admin.ui.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as a person would meet it, with Robolectric as the host and the stand-in server behind it:
 * launcher, consent, login (values from -Dlogin.code, -Dlogin.user, -Dlogin.password), then the four tabs.
 * It does only the host's part and a person's taps (agree, sign in, "later" to an upgrade offer, the tabs):
 * it creates the activities the app starts, advances the clock and writes a PNG of each screen (with its
 * dialogs) to target/screens/. Run it with the command in README.md; it is no *Test, so the normal test run
 * leaves it out.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTest {

    private final File screens = new File("target/screens");
    private int shot;

    @Test
    public void start() throws Exception {
        screens.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        // the launcher, as the manifest names it (action MAIN, category LAUNCHER)
        Activity launcher = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        png(launcher, "launcher-consent");
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.privacy_dialog_agree));
        settle(2000); // the launcher's delay
        Activity shown = follow(); // Login, or Main when a login is stored
        if (shown instanceof LoginActivity) {
            ((EditText) shown.findViewById(R.id.et_login_code)).setText(System.getProperty("login.code", "1001"));
            ((EditText) shown.findViewById(R.id.et_login_user_name)).setText(System.getProperty("login.user", "boss"));
            ((EditText) shown.findViewById(R.id.et_login_user_pwd)).setText(System.getProperty("login.password", "123456"));
            png(shown, "login");
            View commit = shown.findViewById(R.id.bt_login_commit);
            commit.performClick();
            waitFor("the login's answer", commit::isEnabled); // disabled while the request runs
            if (!shown.isFinishing()) {
                System.out.println("login refused: " + lastToast());
                png(shown, "login-refused");
                return;
            }
            shown = follow();
        }
        Activity main = shown;
        pause(2000);
        png(main, "main");
        Dialog upgrade = ShadowDialog.getLatestDialog(); // Main's upgrade check may offer a newer version
        if (upgrade != null && upgrade.isShowing()) {
            View later = upgrade.findViewById(R.id.btn_upgrade_cancel);
            if (later != null && later.getVisibility() == View.VISIBLE) later.performClick();
        }
        RadioGroup tabs = main.findViewById(R.id.rg_nav_bar_content);
        String[] names = {"home", "review", "chat", "mine"};
        for (int i = 0; i < names.length; i++) {
            tabs.getChildAt(i).performClick();
            pause(2000);
            png(main, "tab-" + names[i]);
        }
    }

    /** The activity the app started last, created, started and resumed as the system would. */
    private Activity follow() {
        Intent[] next = new Intent[1];
        waitFor("an activity to start", () -> (next[0] = nextStarted()) != null);
        Intent later;
        while ((later = nextStarted()) != null) next[0] = later;
        return launch(next[0]);
    }

    /** Lets real time pass (replies come on OkHttp's threads) while the main looper runs. */
    private static void pause(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            settle(20); // the clock goes with real time, so animations end and delays run
            Thread.sleep(20);
        }
    }

    /** Draws the activity's window and, dimmed behind them, the dialogs it shows, as the screen shows them. */
    private void png(Activity a, String name) throws Exception {
        settle(0);
        View root = a.getWindow().getDecorView();
        root.jumpDrawablesToCurrentState(); // a check mark's animation would not end on this host
        Bitmap bm = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        root.draw(canvas);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (!d.isShowing() || d.getOwnerActivity() != null && d.getOwnerActivity() != a) continue;
            View v = d.getWindow().getDecorView();
            v.jumpDrawablesToCurrentState();
            canvas.drawColor(Color.argb(0x99, 0, 0, 0));
            canvas.save();
            canvas.translate((bm.getWidth() - v.getWidth()) / 2f, (bm.getHeight() - v.getHeight()) / 2f);
            v.draw(canvas);
            canvas.restore();
        }
        File file = new File(screens, String.format("%02d-%s.png", ++shot, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file.getAbsolutePath());
    }
}
