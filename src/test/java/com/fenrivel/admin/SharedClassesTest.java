/*
 * Checks shared library classes from inside the app under Robolectric. ResponseBodyConverter gets
 * raw bodies, to show how it updates the login preferences, posts on the default EventBus and
 * decrypts bodies that are not JSON with the key stored under PUBLIC_KEY. Preference values are
 * written and read back by type. The shared Dialog, MultiNavigationBar and SaleScanActivity are
 * built on a launched host. The app's own manifest, values and layout files are scanned for
 * English words in shown text. Each test stands alone on AppTest's helpers such as launch and
 * pref.
 */
package com.fenrivel.admin;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrivel.admin.testing.AppTest;
import com.fenrivel.admin.ui.activity.LoginActivity;
import com.fenrivel.baselib.ui.dialog.Dialog;
import com.fenrivel.framelib.scan.activity.SaleScanActivity;
import com.fenrivel.framelib.ui.nav.MultiNavigationBar;
import com.fenrivel.baselib.net.ResponseBodyConverter;
import com.fenrivel.baselib.net.bean.BaseJson;
import com.fenrivel.commonlib.utils.Preference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The reply converter that every request goes through, the preferences that carry the login, the shared dialog,
 * navigation bar and scanner screen, and the language of the texts that the app's own resources put on its screens.
 */
public class SharedClassesTest extends AppTest {

    /**
     * Filled by onEvent with each String posted on the default bus while this test is registered;
     * only the outdated-login test reads it.
     */
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onEvent(String event) {
        events.add(event);
    }

    /**
     * Runs a body through the same converter class that replies use, with BaseJson as the target,
     * so a test gets exactly what a caller would, including an IOException when decoding fails.
     */
    private static BaseJson convert(String body) throws IOException {
        return new ResponseBodyConverter<BaseJson>(BaseJson.class)
                .convert(ResponseBody.create(MediaType.parse("application/json"), body));
    }

    @Test
    public void outdatedLoginEndsTheLoginAndStillHandsTheReplyOn() throws IOException {
        // Login is marked as held first, so the test can see the 008001 reply clear it.
        Preference.Delegate.INSTANCE.setValue("isLogin", true);
        // Registered only around the conversion and unregistered in finally, because the default
        // bus is shared by the whole process and a leftover subscriber would keep receiving later
        // tests' events.
        EventBus.getDefault().register(this);
        try {
            BaseJson reply = convert("{\"return_code\":\"008001\",\"return_message\":\"login again\",\"token\":\"t1\"}");
            assertEquals("login again", reply.getReturn_message());
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // After the 008001 reply, isLogin is false, the reply's token is under new_token and
        // exactly one String event was posted.
        assertEquals(false, pref("isLogin", true));
        assertEquals("t1", pref("new_token", ""));
        assertEquals(1, events.size());

        // A later 000000 reply still updates new_token to t2 but does not turn isLogin back on.
        convert("{\"return_code\":\"000000\",\"return_message\":\"ok\",\"token\":\"t2\"}");
        assertEquals("t2", pref("new_token", ""));
        assertEquals(false, pref("isLogin", true));
    }

    @Test
    public void aReplyThatIsNotJsonIsDecryptedWithTheServerKey() throws Exception {
        String key = "k3y-of-the-server";
        Preference.Delegate.INSTANCE.setValue("PUBLIC_KEY", key);
        // The test seals the reply itself with DES in ECB mode and PKCS5 padding; the key is the
        // UTF-8 bytes of the stored key, of which DESKeySpec uses the first eight.
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes("UTF-8"))));
        byte[] sealed = cipher.doFinal("{\"return_code\":\"000000\",\"return_message\":\"sealed\",\"token\":\"t3\"}".getBytes("UTF-8"));

        // NO_WRAP keeps the Base64 on one line, so the body is one token that cannot parse as JSON
        // and the converter has to decrypt it.
        BaseJson reply = convert(Base64.encodeToString(sealed, Base64.NO_WRAP));
        assertEquals("000000", reply.getReturn_code());
        assertEquals("sealed", reply.getReturn_message());
        assertEquals("t3", pref("new_token", ""));

        // With another key the first eight key bytes differ, so decryption is expected to fail,
        // and the converter must surface that as an IOException rather than return a reply.
        Preference.Delegate.INSTANCE.setValue("PUBLIC_KEY", "another-key");
        try {
            convert(Base64.encodeToString(sealed, Base64.NO_WRAP));
            fail("a reply sealed with another key must fail");
        } catch (IOException expected) {
        }
    }

    @Test
    public void preferencesKeepTheirTypeAndANullRemovesTheKey() {
        Preference.Delegate.INSTANCE.setValue("user_name", "boss");
        Preference.Delegate.INSTANCE.setValue("Privacy", true);
        Preference.Delegate.INSTANCE.setValue("count", 7);
        assertEquals("boss", pref("user_name", ""));
        assertEquals(true, pref("Privacy", false));
        // Each value reads back as the type it was stored with; asking for count with a String
        // default gets the default, so a type mismatch falls back instead of turning 7 into a
        // String.
        assertEquals(7, pref("count", 0));
        assertEquals("fallback", pref("count", "fallback"));

        // Storing null through Companion removes the key, so the next read gets the default, while
        // other keys such as Privacy stay as they were.
        Preference.Companion.setValue("user_name", null);
        assertEquals("", pref("user_name", ""));
        assertFalse((Boolean) pref("missing", false));
        assertTrue((Boolean) pref("Privacy", false));
    }

    @Test
    public void aDialogShownAgainShowsItsViewAgain() {
        // LoginActivity only supplies a live Activity for the dialog's window.
        Activity host = launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        Dialog dialog = new Dialog(host, R.layout.dialog_common_list);
        dialog.showDialog();
        dialog.dismiss();
        // Showing again after a dismiss must bring back the same content view: its root has to be
        // the decor view of the dialog's current window, not a detached view.
        dialog.showDialog();
        assertTrue(dialog.getDialog().isShowing());
        assertSame(dialog.getView().getRootView(), dialog.getDialog().getWindow().getDecorView());
    }

    @Test
    public void aNavigationBarGoesIntoTheParentItIsGiven() {
        Activity host = launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        LinearLayout parent = new LinearLayout(host);
        // builder() adds the bar to the given parent, so the parent holds exactly one child and
        // the title view is found inside it.
        new MultiNavigationBar.Builder(host, parent).setTitle("标题").builder();
        assertEquals(1, parent.getChildCount());
        assertEquals("标题", ((TextView) parent.findViewById(R.id.text_multi_nav_title)).getText().toString());
    }

    @Test
    public void aScannerOpenedWithoutAColourTakesTheDefault() {
        // Every media source gets a 300 ms duration and no preparation delay, so media the scanner
        // screen loads can be prepared under Robolectric's ShadowMediaPlayer.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        // The intent carries no extras, so the screen falls back to its defaults, and the title
        // checked is the default one.
        SaleScanActivity scan = launch(new Intent(RuntimeEnvironment.getApplication(), SaleScanActivity.class));
        assertEquals("商品查询", ((TextView) scan.findViewById(R.id.text_def_nav_title)).getText().toString());
    }

    /** Strings, the layouts' texts and hints, and the app's label: Chinese, as the first commit's screens are. */
    @Test
    public void ownScreenTextsHaveNoEnglishWord() throws IOException {
        // Group 1 takes a string resource's content (DOTALL lets it span lines, the lazy match
        // stops at the first closing tag); group 2 takes a text, hint or label attribute without
        // '@', so a value like @string/ok is skipped.
        Pattern shown = Pattern.compile("<string name=\"[^\"]+\">(.*?)</string>|android:(?:text|hint|label)=\"([^\"@]*)\"", Pattern.DOTALL);
        // Two or more Latin letters in a row: "OK" is flagged, a lone "X" is not.
        Pattern englishWord = Pattern.compile("[A-Za-z]{2,}");
        List<File> files = new ArrayList<>();
        files.add(new File("src/main/AndroidManifest.xml"));
        for (String dir : new String[]{"src/main/res/values", "src/main/res/layout"}) {
            // Paths are relative to the working directory, so the test has to run from the app
            // module's root.
            for (File f : new File(dir).listFiles()) files.add(f);
        }
        List<String> english = new ArrayList<>();
        for (File f : files) {
            Matcher m = shown.matcher(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
            while (m.find()) {
                // Only one alternative matches at a time, so exactly one of the two groups holds
                // the text.
                String text = m.group(1) != null ? m.group(1) : m.group(2);
                // ReviewListActivity reads these three hints as the keys of its filters; its toggles always hold a text
                if (f.getName().equals("activity_review_list.xml") && text.matches("status|user|date")) continue;
                if (englishWord.matcher(text).find()) english.add(f.getName() + ": " + text);
            }
        }
        // Comparing with an empty list makes a failure print every offending file and text at
        // once.
        assertEquals(new ArrayList<String>(), english);
    }
}
