package com.fenrivel.admin;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.fenrivel.admin.testing.AppTest;
import com.fenrivel.admin.ui.activity.LauncherActivity;
import com.fenrivel.admin.ui.activity.LoginActivity;
import com.fenrivel.admin.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {

    @Test
    public void launcherConsentLoginMain() {
        LauncherActivity launcher = launch(new Intent(RuntimeEnvironment.getApplication(), LauncherActivity.class));
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertNotNull(privacy);
        assertTrue(clickText(privacy.getWindow().getDecorView(), "同意"));
        settle(2100);
        LoginActivity login = awaitLaunch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_login_code)).setText("1001");
        ((EditText) login.findViewById(R.id.et_login_user_name)).setText("boss");
        ((EditText) login.findViewById(R.id.et_login_user_pwd)).setText("123456");
        login.findViewById(R.id.bt_login_commit).performClick();
        MainActivity main = awaitLaunch(MainActivity.class);
        assertTrue(main.getSupportFragmentManager().getFragments().size() > 0);
    }
}
