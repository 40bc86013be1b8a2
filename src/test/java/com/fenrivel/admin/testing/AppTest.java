package com.fenrivel.admin.testing;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.fenrivel.commonlib.utils.Preference;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.fenrivel.stubs.server.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the stand-in server (started once, seed state restored before each test), and the
 * host's part that Robolectric leaves to whoever drives the app: starting the activities the app asks for.
 */
@RunWith(AppRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void startServer() throws Exception {
        if (StubServer.port() >= 0) return;
        try {
            StubServer.start(80);
        } catch (IllegalStateException e) {
            throw new IllegalStateException("port 80 is taken, by another test run? Stop it, or run this one in a network"
                    + " namespace of its own: unshare -n bash -c 'ip link set lo up && mvn -B -o -q test ...'", e);
        }
    }

    @Before
    public void resetServer() {
        StubServer.reset();
    }

    /**
     * Each test is a new start of the app, but ARouter keeps the Application of its first init in a static
     * field of this JVM (a device starts a new process): hand it this test's, or the activities it starts
     * are recorded on an old one.
     */
    @Before
    public void pointRouterAtThisApp() throws Exception {
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper until the condition holds; replies arrive on OkHttp's threads. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** The next activity that the app started (ARouter starts them from the application context). */
    public static Intent nextStarted() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf(app).getNextStartedActivity();
    }

    /** Creates, starts and resumes the activity of the intent, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        assertNotNull("no activity was started", intent);
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** Waits for the app to start an activity, then launches it. */
    public static <T extends Activity> T awaitLaunch(Class<T> type) {
        Intent[] seen = new Intent[1];
        waitFor("start of " + type.getSimpleName(), () -> {
            Intent i = nextStarted();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) seen[0] = i;
            return seen[0] != null;
        });
        return launch(seen[0]);
    }

    /** Logs in through the app's own login screen; answers the Main activity that the app then starts. */
    public static com.fenrivel.admin.ui.activity.MainActivity login(String code, String user, String password) {
        Activity login = launch(new Intent(RuntimeEnvironment.getApplication(), com.fenrivel.admin.ui.activity.LoginActivity.class));
        ((android.widget.EditText) login.findViewById(com.fenrivel.admin.R.id.et_login_code)).setText(code);
        ((android.widget.EditText) login.findViewById(com.fenrivel.admin.R.id.et_login_user_name)).setText(user);
        ((android.widget.EditText) login.findViewById(com.fenrivel.admin.R.id.et_login_user_pwd)).setText(password);
        login.findViewById(com.fenrivel.admin.R.id.bt_login_commit).performClick();
        return awaitLaunch(com.fenrivel.admin.ui.activity.MainActivity.class);
    }

    /** Opens a screen by its ARouter path, as the app does, and launches it. */
    public static <T extends Activity> T open(String path, Class<T> type) {
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build(path).navigation();
        return awaitLaunch(type);
    }

    /** The first view under root showing exactly text, or null; views that are not visible show nothing. */
    public static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = find(g.getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Clicks the first view under root whose text is exactly text. */
    public static boolean clickText(View root, String text) {
        View v = find(root, text);
        if (v != null) v.performClick();
        return v != null;
    }

    /** Taps the text as a finger would: the click goes to the nearest view that listens for it. */
    public static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull("nothing shows " + text, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /** Lays v out on a phone-sized screen, so that a list's rows exist. */
    public static <T extends View> T layOut(T v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
        return v;
    }

    /** Drags the refresh layout by a finger: down from its top (refresh) or up from its bottom (load more). */
    public static void pull(View srl, boolean up) {
        long t = SystemClock.uptimeMillis();
        float x = srl.getWidth() / 2f, from = up ? srl.getHeight() - 5 : 5, step = (up ? -1 : 1) * srl.getHeight() / 12f;
        srl.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) srl.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, from + i * step, 0));
        srl.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, from + 10 * step, 0));
    }

    /** Scrolls the list to its end and pulls its refresh layout up, as a person asks for more. */
    public static void pullUp(Activity a, int list, int srl) {
        RecyclerView rv = a.findViewById(list);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        settle(100);
        pull(a.findViewById(srl), true);
    }

    /** Scrolls the list (if not 0) to its top and pulls its refresh layout down, as a person asks for a refresh. */
    public static void pullDown(Activity a, int list, int srl) {
        if (list != 0) ((RecyclerView) a.findViewById(list)).scrollToPosition(0);
        settle(100);
        pull(a.findViewById(srl), false);
    }

    /**
     * Pulls the refresh layout srl down (refresh, with list, if not 0, scrolled to its top) or up (more, with list
     * scrolled to its end); the screen must end the pull when the request is done, whatever its answer.
     */
    public static void pullEnds(Activity a, int list, int srl, boolean up) {
        SmartRefreshLayout layout = a.findViewById(srl);
        if (up) pullUp(a, list, srl);
        else pullDown(a, list, srl);
        assertTrue("the pull started", layout.isRefreshing() || layout.isLoading());
        waitFor("the pull to end", () -> !layout.isRefreshing() && !layout.isLoading());
    }

    /** Runs steps while the server refuses the login: an unknown access token gets 008001. */
    public static void whileRefused(Runnable steps) {
        String token = (String) pref("access_token", "");
        Preference.Delegate.INSTANCE.setValue("access_token", "unknown");
        try {
            steps.run();
        } finally {
            Preference.Delegate.INSTANCE.setValue("access_token", token);
        }
    }

    /** Runs steps while the server is down; it comes back with the seed's state, every login forgotten. */
    public static void whileServerDown(Runnable steps) {
        StubServer.stop();
        try {
            steps.run();
        } finally {
            StubServer.start(80);
        }
    }

    public static void settle(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The number of items in the adapter of the list id. */
    public static int count(Activity a, int id) {
        return ((RecyclerView) a.findViewById(id)).getAdapter().getItemCount();
    }

    public static Object pref(String key, Object def) {
        return Preference.Delegate.INSTANCE.getValue(key, def);
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
