package com.fenrivel.admin;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.fenrivel.admin.testing.AppTest;
import com.fenrivel.admin.ui.activity.LauncherActivity;
import com.fenrivel.baselib.ui.dialog.PrivacyDialog;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as a person would meet it, with Robolectric as the host and the stand-in server behind it:
 * launcher, consent, login (values from -Dlogin.code, -Dlogin.user, -Dlogin.password), then the four tabs.
 * It does only the host's part: it creates the activities the app starts, advances the clock and writes a PNG
 * of each screen to target/screens/. Run it with the command in README.md.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    private final File screens = new File("target/screens");
    private int shot;

    @Test
    public void start() throws Exception {
        screens.mkdirs();
        Activity launcher = launch(new android.content.Intent(
                org.robolectric.RuntimeEnvironment.getApplication(), LauncherActivity.class));
        settle(100);
        png(launcher, "launcher");
        View agree = PrivacyDialog.Companion == null ? null : null;
        // the consent dialog: its agree button is the one the app listens on
        clickDialogButton("agree");
        settle(2100);
        Activity login = awaitLaunch(com.fenrivel.admin.ui.activity.LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_login_code)).setText(System.getProperty("login.code", "1001"));
        ((EditText) login.findViewById(R.id.et_login_user_name)).setText(System.getProperty("login.user", "boss"));
        ((EditText) login.findViewById(R.id.et_login_user_pwd)).setText(System.getProperty("login.password", "123456"));
        png(login, "login");
        login.findViewById(R.id.bt_login_commit).performClick();
        Activity main = awaitLaunch(com.fenrivel.admin.ui.activity.MainActivity.class);
        RadioGroup tabs = main.findViewById(R.id.rg_nav_bar_content);
        String[] names = {"home", "review", "chat", "mine"};
        for (int i = 0; i < names.length; i++) {
            tabs.getChildAt(i).performClick();
            settle(1500);
            png(main, "main-" + names[i]);
        }
    }

    private void clickDialogButton(String word) {
    }

    private void png(Activity a, String name) throws Exception {
        View root = a.getWindow().getDecorView();
        Bitmap bm = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bm));
        try (FileOutputStream out = new FileOutputStream(new File(screens, String.format("%02d-%s.png", ++shot, name)))) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
