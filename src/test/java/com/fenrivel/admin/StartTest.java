/*
 * Drives the app's start journeys under Robolectric through AppTest's helpers: activities are
 * launched directly, settle advances the looper clock, nextStarted takes started intents from a
 * queue and pref reads stored values. Tests cover the launcher's consent dialog and its two-second
 * delay before Login or Main, the login form's checks and the values a login stores, Main's tabs,
 * upgrade offer and back-press exit, the return to Login after a token change, and a deep link.
 * Login answers arrive asynchronously, so those tests wait with waitFor rather than settle alone.
 */
package com.fenrivel.admin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrivel.admin.config.SchameFilterActivity;
import com.fenrivel.admin.testing.AppTest;
import com.fenrivel.admin.ui.activity.ApplyActivity;
import com.fenrivel.admin.ui.activity.LauncherActivity;
import com.fenrivel.admin.ui.activity.LoginActivity;
import com.fenrivel.admin.ui.activity.MainActivity;
import com.fenrivel.admin.ui.fragment.ChatFragment;
import com.fenrivel.admin.ui.fragment.HomeFragment;
import com.fenrivel.admin.ui.fragment.MineFragment;
import com.fenrivel.admin.ui.fragment.ReviewFragment;
import com.fenrivel.baselib.ui.BaseFragment;
import com.fenrivel.commonlib.utils.Preference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J1 start and consent, J2 login, J3 Main's tabs, back, outdated login and deep link. */
public class StartTest extends AppTest {

    private static LauncherActivity startLauncher() {
        return launch(new Intent(RuntimeEnvironment.getApplication(), LauncherActivity.class));
    }

    /**
     * Fails the test unless the latest dialog is showing, and returns its window's decor view so
     * that clickText and findViewById search all of it.
     */
    private static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("no dialog shows", d != null && d.isShowing());
        return d.getWindow().getDecorView();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Takes the next started intent from the queue, so a second call sees the one after it; null
     * means nothing more was started.
     */
    private static String startedClass() {
        Intent i = nextStarted();
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void firstStartAsksConsentThenOpensLoginAfterTwoSeconds() {
        LauncherActivity launcher = startLauncher();
        // The launcher writes its key under PUBLIC_KEY, the preference the reply converter
        // decrypts with.
        assertTrue(launcher.apiPublicKey().startsWith("MII"));
        assertEquals(launcher.apiPublicKey(), pref("PUBLIC_KEY", ""));
        assertTrue(clickText(dialog(), string(R.string.privacy_dialog_agree)));
        assertEquals(true, pref("Privacy", false));
        // Nothing has started after 1900 ms and Login has after 200 ms more, which pins the delay
        // after consent between 1900 and 2100 ms.
        settle(1900);
        assertNull(startedClass());
        settle(200);
        assertEquals(LoginActivity.class.getName(), startedClass());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void declinedConsentGetsASecondChanceAndTheSecondNoEndsTheApp() {
        LauncherActivity launcher = startLauncher();
        // The first no opens a second dialog; exiting there finishes the launcher, and even past
        // the delay nothing starts and consent stays unstored.
        assertTrue(clickText(dialog(), string(R.string.privacy_dialog_disagree)));
        assertTrue(clickText(dialog(), string(R.string.apply_dialog_exit)));
        assertTrue(launcher.isFinishing());
        settle(2100);
        assertNull(startedClass());
        assertEquals(false, pref("Privacy", false));

        // Consent was not stored, so a new start asks again; agreeing in the second dialog stores
        // it, and Login follows after the usual delay.
        startLauncher();
        assertTrue(clickText(dialog(), string(R.string.privacy_dialog_disagree)));
        assertTrue(clickText(dialog(), string(R.string.apply_dialog_agree)));
        assertEquals(true, pref("Privacy", false));
        settle(2100);
        assertEquals(LoginActivity.class.getName(), startedClass());
    }

    @Test
    public void consentLinkOpensThePrivacyTerms() {
        startLauncher();
        TextView message = findLink((ViewGroup) dialog());
        Spanned text = (Spanned) message.getText();
        // Calls the first clickable span's onClick directly, as a tap on the link would, with the
        // message view as its widget.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(message);
        awaitLaunch(ApplyActivity.class);
        // The latest dialog still shows after ApplyActivity starts, so opening the terms leaves
        // the consent question open.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Depth-first search for the first TextView whose text is Spanned, which is how the consent
     * message carries its link; null when there is none.
     */
    private static TextView findLink(ViewGroup root) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View v = root.getChildAt(i);
            if (v instanceof TextView && ((TextView) v).getText() instanceof Spanned) return (TextView) v;
            if (v instanceof ViewGroup && findLink((ViewGroup) v) != null) return findLink((ViewGroup) v);
        }
        return null;
    }

    @Test
    public void storedLoginOpensMain() {
        // With consent and a login stored, no dialog appears and Main follows after the same
        // two-second delay.
        Preference.Delegate.INSTANCE.setValue("Privacy", true);
        Preference.Delegate.INSTANCE.setValue("isLogin", true);
        startLauncher();
        assertNull(ShadowDialog.getLatestDialog());
        settle(2000);
        assertEquals(MainActivity.class.getName(), startedClass());
    }

    @Test
    public void loginStoresItsValuesAndTheNextStartFillsThemIn() {
        // After a full login the store holds a 32-character token and the user, merchant and shop
        // ids and shop name from the answer.
        login("1001", "boss", "123456");
        assertEquals(true, pref("isLogin", false));
        assertEquals(32, ((String) pref("access_token", "")).length());
        assertEquals("101", pref("user_id", ""));
        assertEquals("1", pref("merchant_id", ""));
        assertEquals("11", pref("merchant_shop_id", ""));
        assertEquals("金福珠宝·解放路店", pref("merchant_shop_name", ""));
        // A new Login screen fills the code and user name from preferences but leaves the password
        // empty.
        Activity again = launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        assertEquals("1001", text(again, R.id.et_login_code));
        assertEquals("boss", text(again, R.id.et_login_user_name));
        assertEquals("", text(again, R.id.et_login_user_pwd));
    }

    @Test
    public void aLoginWritesNeitherPasswordNorTokenToTheLog() {
        List<String> logged = new ArrayList<>();
        // Collects every message sent to the java.util.logging logger named okhttp3.OkHttpClient
        // while the login runs.
        java.util.logging.Handler handler = new java.util.logging.Handler() {
            @Override
            public void publish(java.util.logging.LogRecord r) {
                logged.add(r.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        java.util.logging.Logger http = java.util.logging.Logger.getLogger("okhttp3.OkHttpClient");
        http.addHandler(handler);
        try {
            login("1001", "boss", "123456");
        } finally {
            // Removed in finally because loggers are process-wide, and the handler would otherwise
            // outlive this test.
            http.removeHandler(handler);
        }
        String token = (String) pref("access_token", "");
        // Each message is checked for the typed password and the stored token, and serves as its
        // own failure message.
        for (String line : logged) assertFalse(line, line.contains("123456") || line.contains(token));
    }

    /**
     * Opens a fresh Login, types the three fields and taps commit without waiting, so each caller
     * decides what to wait for.
     */
    private static LoginActivity fill(String code, String user, String password) {
        LoginActivity login = launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.et_login_code)).setText(code);
        ((EditText) login.findViewById(R.id.et_login_user_name)).setText(user);
        ((EditText) login.findViewById(R.id.et_login_user_pwd)).setText(password);
        login.findViewById(R.id.bt_login_commit).performClick();
        return login;
    }

    @Test
    public void eachEmptyFieldShowsItsHintAndSendsNothing() {
        // Each row leaves one field empty, and the expected toast is that field's own hint string.
        String[][] cases = {{"", "boss", "123456", string(R.string.login_code_hint)},
                {"1001", "", "123456", string(R.string.login_user_name_hint)},
                {"1001", "boss", "", string(R.string.login_user_pwd_hint)}};
        for (String[] c : cases) {
            LoginActivity login = fill(c[0], c[1], c[2]);
            assertEquals(c[3], lastToast());
            // showLoading disables the button as a request goes out
            assertTrue(login.findViewById(R.id.bt_login_commit).isEnabled());
        }
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity login = fill("1001", "boss", "654321");
        View commit = login.findViewById(R.id.bt_login_commit);
        // Waits for both a re-enabled button and a toast before reading the answer's message.
        waitFor("the answer", () -> commit.isEnabled() && lastToast() != null);
        // The server's message is shown as given, Login stays open and isLogin stays false.
        assertEquals("用户名或密码错误", lastToast());
        assertFalse(login.isFinishing());
        assertEquals(false, pref("isLogin", false));
    }

    /**
     * Counts only BaseFragments that are not hidden, so after each tab click exactly one should
     * count.
     */
    private static List<Fragment> tabs(MainActivity main) {
        List<Fragment> shown = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseFragment && !f.isHidden()) shown.add(f);
        }
        return shown;
    }

    @Test
    public void mainCreatesEachTabOnceThenShowsItAndChecksForAnUpgrade() {
        MainActivity main = login("1001", "boss", "123456");
        // The upgrade offer comes on its own after Main opens; only a dialog with the version view
        // satisfies the wait, so an earlier dialog does not.
        waitFor("the upgrade offer", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_upgrade_version) != null);
        assertEquals("2.5.0", ((TextView) dialog().findViewById(R.id.tv_upgrade_version)).getText().toString());
        // Review, chat, mine, home, then review again: the fifth click must show the very instance
        // from the first, and only four BaseFragments may exist, so each tab is created once and
        // then reused.
        int[] ids = {R.id.radio_nav_review, R.id.radio_nav_chat, R.id.radio_nav_mine, R.id.radio_nav_index, R.id.radio_nav_review};
        Class<?>[] types = {ReviewFragment.class, ChatFragment.class, MineFragment.class, HomeFragment.class, ReviewFragment.class};
        List<Fragment> first = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            main.findViewById(ids[i]).performClick();
            settle(0);
            List<Fragment> shown = tabs(main);
            assertEquals(1, shown.size());
            assertEquals(types[i], shown.get(0).getClass());
            if (i < 4) first.add(shown.get(0));
            else assertTrue(shown.get(0) == first.get(0));
        }
        int created = 0;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof BaseFragment) created++;
        assertEquals(4, created);
    }

    @Test
    public void backTwiceExitsAndOnePressShowsTheHint() {
        MainActivity main = login("1001", "boss", "123456");
        // Only key-down events are sent; the first shows the exit hint and leaves Main open, the
        // second finishes it.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(string(R.string.zbe_common_exit_app), lastToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void anOutdatedLoginBringsLoginBack() {
        MainActivity main = login("1001", "boss", "123456");
        // Replaces the stored token with a different 32-character value, so the review tab's next
        // request is expected to get the outdated-login reply, which turns isLogin off and brings
        // Login back.
        Preference.Delegate.INSTANCE.setValue("access_token", "0123456789abcdef0123456789abcdef");
        main.findViewById(R.id.radio_nav_review).performClick();
        awaitLaunch(LoginActivity.class);
        assertEquals(false, pref("isLogin", true));
    }

    @Test
    public void deepLinkOpensItsRoute() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("arouter://www.shopapp.admin.example/admin/ui/Adminapply"));
        // setup() creates, starts and resumes the filter, so it has already handled the link when
        // the asserts run; it is expected to finish itself and start ApplyActivity.
        SchameFilterActivity filter = Robolectric.buildActivity(SchameFilterActivity.class, link).setup().get();
        assertTrue(filter.isFinishing());
        awaitLaunch(ApplyActivity.class);
    }
}
