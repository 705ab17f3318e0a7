package com.cybevia.market;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.cybevia.market.dao.UserDao;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stub.backend.ShopServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the launcher does, against the backend stand-in on a free loopback port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static ShopServer shop;
    /** Drives the screen opened last through its life cycle. */
    protected org.robolectric.android.controller.ActivityController<? extends Activity> lastController;

    @Before
    public void startBackend() throws Exception {
        if (shop == null) {
            shop = new ShopServer(0);
            shop.latencyMillis = 60;
            System.setProperty("market.api.url", shop.apiUrl());
        }
        shop.reset();
        // UserDao keeps the context of the first app it saw; each test has a new app.
        Field dao = UserDao.class.getDeclaredField("dao");
        dao.setAccessible(true);
        dao.set(null, null);
        // A new install: no session is kept from an earlier test.
        app().getSharedPreferences("market", Context.MODE_PRIVATE).edit().clear().commit();
    }

    /** Replies still on their way land in the test that asked for them. */
    @After
    public void settle() throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            idle();
            Thread.sleep(20);
        }
    }

    protected Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The manifest's launcher activity, started as the launcher starts it. */
    protected Activity launch() throws Exception {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertNotNull("the manifest names a launcher activity", intent);
        return start(intent);
    }

    @SuppressWarnings("unchecked")
    protected <T extends Activity> T start(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        lastController = Robolectric.buildActivity(type, intent).setup();
        T activity = (T) lastController.get();
        idle();
        // Screens started before this one are no longer waited for.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            continue;
        }
        return activity;
    }

    /** Waits for the activity to start a screen, checks its class, and opens it. */
    protected <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
        Intent intent = nextIntent(from);
        if (!intent.getComponent().getClassName().equals(expected.getName())) {
            fail("started " + intent.getComponent().getClassName() + " instead of " + expected.getName());
        }
        return start(intent);
    }

    /** Waits for the activity to start a screen and gives its intent. */
    protected Intent nextIntent(Activity from) {
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Logs in through the login screen with the seeded user. */
    protected void login(String mobile) throws Exception {
        UserDao.getInstance(app()).setToken("");
        com.cybevia.market.activity.register.LoginActivity login = start(new Intent(app(), com.cybevia.market.activity.register.LoginActivity.class));
        type(login, R.id.edit_phone, mobile);
        type(login, R.id.edit_psw, "123456");
        click(login, R.id.btn_login);
        await(() -> !UserDao.getInstance(app()).getToken().isEmpty());
    }

    /** Taps a tab of the main screen: 0 home, 1 category, 2 finance, 3 mine. */
    protected static void tab(Activity main, int index) {
        ((android.widget.TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(index);
        idle();
    }

    /** Runs what is due on the main thread, one frame on, so layout passes run too. */
    /** The first view of this class in the tree. */
    protected static <V extends View> V findView(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                V found = findView(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list of the tab on show, in a screen of fragment tabs. */
    protected static android.support.v7.widget.RecyclerView visibleList(android.support.v4.app.FragmentActivity activity) {
        for (android.support.v4.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return (android.support.v7.widget.RecyclerView) fragment.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no tab on show");
    }

    /** The dialog on show, once it shows, answered with its positive button. */
    protected static void positive() {
        await(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
    }

    /** Runs the main looper until the condition holds: replies arrive on other threads. */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        idle();
    }

    /** A finger tap on the middle of the view, scrolled on screen first, as the window hands it on. */
    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        tap(activity.getWindow().getDecorView(), at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
    }

    /** A finger drag from one point to another inside the view. */
    protected static void drag(View view, float x0, float y0, float x1, float y1) {
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 5, y0 + (y1 - y0) * i / 5, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x1, y1, 0));
        idle();
    }

    protected static void tap(View view, float x, float y) {
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }
}
