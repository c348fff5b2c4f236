/*
 * Base class for the app's Robolectric tests. Before each test it grants the location, storage and
 * camera permissions, clears NetworkClientBase's progress dialog, starts a PlatformServer on
 * data() and points the app at it through a system property; after each test it stops the server
 * and clears the property. Subclasses shape the server by overriding data(), or call restartServer
 * before the app first talks to it. The main looper is paused, so tests move the app forward with
 * waitFor or idle() calls, and they check screens through texts().
 */
package com.calrolix.dagps;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrolix.ffb.desnnetlib.net.NetworkClientBase;
import com.calrolix.timepicker.view.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.PlatformServer;

/**
 * Runs the app under Robolectric against the stand-in platform server, started on data the test
 * makes; the one server setting points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTest {
    /**
     * Replaced by restartServer; stopServer stops whichever instance is current.
     */
    protected PlatformServer server;

    /** The data the stand-in starts with (JSON). */
    protected String data() {
        // Subclasses edit this JSON by replacing exact fragments and by cutting off its last
        // character to append more keys, so its spacing, key order and closing brace must stay as
        // they are. The wrong-password text comes from the app's own string resource.
        return "{\"wrongPasswordText\":\"" + RuntimeEnvironment.getApplication().getString(R.string.userName_psw_erro) + "\","
                + "\"servers\":[{\"describe_en\":\"Test platform\",\"serverPrefix\":\"xyDAGPS\"}],"
                + "\"version\":{\"latestVersion\":0,\"downloadUrl\":\"\",\"shareLink\":\"\",\"shareQcode\":\"\"},"
                + "\"users\":[{\"name\":\"anna\",\"password\":\"pw1\",\"loginType\":\"ENTERPRISE\",\"id\":\"7\"},"
                + "{\"name\":\"868000000000009\",\"password\":\"pw2\",\"loginType\":\"USER\",\"id\":\"7\"}],"
                + "\"customers\":[{\"id\":\"7\",\"parentId\":\"0\",\"name\":\"Anna's fleet\",\"kind\":1}],"
                + "\"devices\":[{\"macid\":\"868000000000009\",\"customId\":\"7\",\"name\":\"Blue car\",\"describe\":\"\","
                + "\"lat\":22.5,\"lng\":114.0,\"speed\":30,\"gpsMinutesAgo\":1,\"expireDays\":100,"
                + "\"home\":{\"Fraction\":\"88\",\"AvgFuel\":\"6.5\",\"OilPrice\":\"8\",\"HundredKilometersPrice\":\"52\","
                + "\"AnnualExpiredTime\":\"12\",\"InsuranceExpiredTime\":\"-3\"}}]}";
    }

    @Before
    public void startServer() throws Exception {
        // the permissions a user grants when the app asks
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Each test is a new app process: the process-wide progress dialog starts empty.
        java.lang.reflect.Field dialog = NetworkClientBase.class.getDeclaredField("progressDialog");
        // The field is static, so set takes null as its receiver; setAccessible lets reflection
        // write it even if it is not public.
        dialog.setAccessible(true);
        dialog.set(null, null);
        server = new PlatformServer(0, data());
        System.setProperty(NetworkClientBase.SERVER_PROPERTY, server.url());
    }

    /** Starts the stand-in afresh on other data, before the app has talked to it. */
    protected void restartServer(String data) throws Exception {
        // The old server is stopped before it is replaced, and the property is set again because
        // the new server's url can differ.
        server.stop();
        server = new PlatformServer(0, data);
        System.setProperty(NetworkClientBase.SERVER_PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        server.stop();
        // Clearing the property leaves no later code pointed at a stopped server.
        System.clearProperty(NetworkClientBase.SERVER_PROPERTY);
    }

    /** Lets the main looper run until the condition holds (answers arrive from other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        // The 30-second deadline is wall-clock time, not looper time, because the answers come
        // from real threads.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Runs whatever the background threads have posted to the paused main looper; the 20
            // ms sleep gives those threads time to post more.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the screen the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T start(Intent intent) {
        try {
            // The cast is unchecked: if the caller's T differs from the intent's component class,
            // the ClassCastException surfaces at the call site.
            Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(c, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Turns the wheels of a date-and-time picker dialog to the given minute and taps OK. */
    protected static void pickTime(AlertDialog picker, Calendar at) {
        int[] wheels = {com.calrolix.timepicker.R.id.year, com.calrolix.timepicker.R.id.month, com.calrolix.timepicker.R.id.day,
                com.calrolix.timepicker.R.id.hour, com.calrolix.timepicker.R.id.min};
        // Wheel indices: the year counts from 1900, the month is Calendar's zero-based month, and
        // the day drops by one, so day 5 of March becomes day item 4 and month item 2.
        int[] items = {at.get(Calendar.YEAR) - 1900, at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH) - 1,
                at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE)};
        for (int i = 0; i < wheels.length; i++) {
            ((WheelView) picker.findViewById(wheels[i])).setCurrentItem(items[i]);
        }
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the OK listener's queued work on the paused looper before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the main-menu grid item with the given label, turning to its page first. */
    protected static void tapMenu(Activity menu, int label) {
        ViewGroup grid = menu.findViewById(R.id.draggable_grid_view_pager);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View item = grid.getChildAt(i);
            if (texts(item).contains(menu.getString(label))) {
                // Integer division rounds the item's left edge down to its page: with a width of
                // 720 and a left of 1500, 1500 / 720 = 2, so the grid scrolls to 1440.
                grid.scrollTo(item.getLeft() / grid.getWidth() * grid.getWidth(), 0);
                // The scroll is subtracted to get on-screen coordinates: 1500 - 1440 = 60, plus
                // half the item's width.
                float x = item.getLeft() - grid.getScrollX() + item.getWidth() / 2f;
                float y = item.getTop() + item.getHeight() / 2f;
                long t = SystemClock.uptimeMillis();
                // A down and an up 50 ms apart reach the grid's own touch handling as a tap, the
                // way a user's finger would.
                grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
                return;
            }
        }
        throw new AssertionError("no menu item " + menu.getString(label) + " in " + texts(grid));
    }

    /** The texts a screen shows. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A view that isn't visible, and its whole subtree, is skipped, so hidden rows and
        // empty-state views don't count; texts come out in depth-first order.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, so callers only ever see shown strings.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
