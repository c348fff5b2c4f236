/*
 * Drives the Google-map screens under Robolectric through real logins and menu taps, and checks
 * the javascript: calls each screen loads into its WebView and how each reacts when the test plays
 * the page's part. RecordingWebView keeps every URL a WebView loads, and the helpers urls, last
 * and moves search that record. pageLoaded and page stand in for the page: the first reports full
 * progress to the chrome client, the second calls the `android` bridge. Requests sent to the fake
 * server are read back through `server`, and data() supplies the accounts, places, alarms and
 * devices that the expected strings are built from.
 */
package com.calrolix.dagps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calrolix.dagps.enums.MainMenuEnum;
import com.calrolix.dagps.view.act.AlarmBySortIdAct;
import com.calrolix.dagps.view.act.CarLocAct;
import com.calrolix.dagps.view.act.CarTreeListAct;
import com.calrolix.dagps.view.act.DataAnalysisAct;
import com.calrolix.dagps.view.act.GoogleJSDefenceSettingAct;
import com.calrolix.dagps.view.act.GoogleJSPlayBackAct;
import com.calrolix.dagps.view.act.GoogleJSTrackAct;
import com.calrolix.dagps.view.act.LoginAct;
import com.calrolix.dagps.view.act.MainMenuAct;
import com.calrolix.dagps.view.act.SystemSettingAct;
import com.calrolix.ffb.basemapdesn.service.LocationService;
import com.calrolix.ffb.basemapdesn.utils.LocationBroadcastReceive;
import com.calrolix.ffb.basemapdesn.utils.MapTypeManager;
import com.calrolix.ffb.desngooglemapjs.MainActivity;
import com.calrolix.ffb.desngooglemapjs.presenter.TrackHistoryPresenter;
import com.calrolix.ffb.desngooglemapjs.view.act.GoogleJSAlarmLocAct;
import com.calrolix.ffb.desngooglemapjs.presenter.MainPresenter;
import com.calrolix.ffb.desngooglemapjs.view.act.GoogleMapJSMarkersAct;
import com.example.ZhongxingLib.entity.cloudsmarttrip.Route;
import com.example.ZhongxingLib.utils.CarInfoCache;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * The Google-map screens: what each hands its page (the javascript: calls) and what it shows when
 * the page calls back. The page itself does not run here.
 */
@Config(shadows = GoogleMapTest.RecordingWebView.class)
public class GoogleMapTest extends AppTest {

    /** Keeps every URL a WebView is asked to load, the page's javascript: calls included. */
    @Implements(WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        /**
         * One list per shadow, so each WebView has its own record, in call order; the asset page
         * is always at index 0 and javascript: calls follow.
         */
        final List<String> urls = new ArrayList<>();

        /**
         * Records the URL before delegating, so ShadowWebView still tracks the last loaded URL and
         * getLastLoadedUrl stays usable in the tests.
         */
        @Implementation
        @Override
        protected void loadUrl(String url) {
            urls.add(url);
            super.loadUrl(url);
        }
    }

    /**
     * Fixture the fake server answers from, and the source of every literal the tests expect. The
     * user anna/pw1 matches login(), and customer 7 is the id getDeviceListByCustomId must carry.
     * Each place's coordinates equal a device's, so addresses can be traced: Blue car at
     * 22.5/114.0 shows "1 Harbour Road", and Red van and the alarm at 22.6/114.1 show "9 Hill
     * Street". Only Blue car has a defence (radius 300, status 1) and a track. Its last point
     * carries an extra true, and playback expects that point left out of the drawn line.
     */
    @Override
    protected String data() {
        return "{\"servers\":[{\"describe_en\":\"Test platform\",\"serverPrefix\":\"xyDAGPS\"}],"
                + "\"version\":{\"latestVersion\":0,\"downloadUrl\":\"\",\"shareLink\":\"\",\"shareQcode\":\"\"},"
                + "\"users\":[{\"name\":\"anna\",\"password\":\"pw1\",\"loginType\":\"ENTERPRISE\",\"id\":\"7\"}],"
                + "\"customers\":[{\"id\":\"7\",\"parentId\":\"0\",\"name\":\"Anna's fleet\",\"kind\":1}],"
                + "\"places\":[{\"address\":\"1 Harbour Road\",\"lat\":22.5,\"lng\":114.0},"
                + "{\"address\":\"9 Hill Street\",\"lat\":22.6,\"lng\":114.1}],"
                + "\"alarms\":[{\"id\":\"1\",\"macid\":\"868000000000001\",\"classify\":\"1\",\"time\":5,"
                + "\"lat\":22.6,\"lon\":114.1,\"speed\":60,\"dir\":\"90\",\"note\":\"\"}],"
                + "\"devices\":["
                + "{\"macid\":\"868000000000001\",\"customId\":\"7\",\"name\":\"Blue car\",\"lat\":22.5,\"lng\":114.0,"
                + "\"speed\":42,\"gpsMinutesAgo\":1,\"expireDays\":100,"
                + "\"defence\":{\"lat\":22.5,\"lon\":114.0,\"rad\":300,\"status\":1},"
                + "\"home\":{\"Fraction\":\"88\",\"AvgFuel\":\"6.5\",\"OilPrice\":\"8\",\"HundredKilometersPrice\":\"52\","
                + "\"AnnualExpiredTime\":\"12\",\"InsuranceExpiredTime\":\"-3\"},"
                + "\"track\":[[30,22.50,114.00,40,90],[29,22.51,114.01,40,90],[20,22.52,114.02,0,90],"
                + "[19,22.53,114.03,30,90,true]]},"
                + "{\"macid\":\"868000000000002\",\"customId\":\"7\",\"name\":\"Red van\",\"lat\":22.6,\"lng\":114.1,"
                + "\"speed\":0,\"gpsMinutesAgo\":60,\"heartMinutesAgo\":60,\"expireDays\":100}]}";
    }

    /** Logs in the way a user does on the login screen, with the Google map chosen; the main menu's intent. */
    private Intent login() {
        // Must be saved before the login screen is built, so the screens opened afterwards are the
        // Google-map ones these tests look for.
        MapTypeManager.saveMapType(RuntimeEnvironment.getApplication(), MapTypeManager.MAP_TYPE_GOOGLE);
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        ((EditText) login.findViewById(R.id.et_user_name)).setText("anna");
        ((EditText) login.findViewById(R.id.et_psw)).setText("pw1");
        // The click only starts the login. next() then waits for the intent to the main menu and
        // consumes it.
        login.findViewById(R.id.btn_login).performClick();
        return next(login);
    }

    /** Logs in, and taps the main menu's item (its dec); the intent it sends. */
    private Intent menuItem(int dec) {
        MainMenuAct menu = start(login());
        // Tapping before the car info is cached would open the screen with no cached car. Every
        // later assertion expects the first device's macid.
        waitFor(() -> CarInfoCache.getCarInfo(menu) != null);
        // Matches the menu entry by the label at index 2 of the enum's list for this dec.
        tapMenu(menu, MainMenuEnum.getName(dec).get(2));
        // Returns the intent without starting it, so the caller can start it itself or wrap it in
        // an ActivityController.
        return next(menu);
    }

    /**
     * Works only because the class-level Config installs RecordingWebView as the shadow of every
     * WebView.
     */
    private static List<String> urls(WebView view) {
        return ((RecordingWebView) Shadow.extract(view)).urls;
    }

    /**
     * Returns the most recent call of one page function, or null if there is none. The prefix
     * includes "javascript:" and the opening bracket, so last(map, "drawlines") never matches
     * "javascript:locationDrawlines(".
     */
    private static String last(WebView view, String function) {
        List<String> urls = urls(view);
        // Scans backwards so a refreshed call, such as the second addMarkers after the periodic
        // reload, wins over the first.
        for (int i = urls.size() - 1; i >= 0; i--) {
            if (urls.get(i).startsWith("javascript:" + function + "(")) {
                return urls.get(i);
            }
        }
        return null;
    }

    /**
     * Every playback step in order. The size is used to tell whether playback advanced, and the
     * last argument gives the step number.
     */
    private static List<String> moves(WebView view) {
        List<String> out = new ArrayList<>();
        for (String url : urls(view)) {
            if (url.startsWith("javascript:movePointGoogleMapFromObj(")) {
                out.add(url);
            }
        }
        return out;
    }

    /** The page has loaded: the chrome client sees 100 %. */
    private static void pageLoaded(WebView view) {
        // Only the 100 % report matters. The screens wait for it before sending their first
        // javascript: calls, and the progress bar hides on it.
        shadowOf(view).getWebChromeClient().onProgressChanged(view, 100);
    }

    /** The page calls a method of the bridge `android` (from its own thread, as a WebView does). */
    private static Object page(WebView view, String method, Object... args) throws Exception {
        // The bridge is whatever object the screen registered as "android". If a screen registers
        // none, getClass() throws a NullPointerException.
        Object bridge = shadowOf(view).getJavascriptInterface("android");
        for (java.lang.reflect.Method m : bridge.getClass().getMethods()) {
            // Matches by name and argument count only. Of two overloads with the same count, the
            // first one getMethods returns is used. Boxed arguments are unboxed by invoke, so the
            // 2 given to HtmlcallJava2 reaches an int parameter.
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                // Needed when the bridge class is not public. Invoking even its public methods
                // through reflection would otherwise throw IllegalAccessException.
                m.setAccessible(true);
                // Runs on the test thread rather than the main looper, so a screen that updates
                // views must post to the main thread itself. The address waits below depend on
                // that.
                return m.invoke(bridge, args);
            }
        }
        throw new AssertionError("no bridge method " + method);
    }

    private static Intent next(Activity act) {
        // Peeks until some intent is started, then consumes it, so calling next twice returns two
        // successive intents and never the same one again.
        waitFor(() -> shadowOf(act).peekNextStartedActivity() != null);
        return shadowOf(act).getNextStartedActivity();
    }

    @Test
    public void allVehiclesOnTheMap() throws Exception {
        // Called only for the logged-in state it leaves behind; its intent is dropped and the map
        // is reached through the launcher instead.
        login();
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityController<GoogleMapJSMarkersAct> screen = Robolectric.buildActivity(GoogleMapJSMarkersAct.class, next(launcher)).setup();
        GoogleMapJSMarkersAct markers = screen.get();
        WebView map = markers.findViewById(com.calrolix.ffb.desngooglemapjs.R.id.gmapView);
        // Nothing runs before the local asset page, so its URL is the first one recorded.
        assertTrue(urls(map).get(0).startsWith("file:///android_asset/mapv3.html"));
        assertTrue(shadowOf(map).getJavascriptInterface("android") != null);
        pageLoaded(map);
        waitFor(() -> last(map, "addMarkers") != null);
        String cars = last(map, "addMarkers");
        assertTrue(cars, cars.contains("'868000000000001':{'macId':'868000000000001','info':'Blue car"));
        assertTrue(cars, cars.contains("'lat':'22.6','lng':'114.1'"));
        // The list is requested for the logged-in customer's id, 7.
        assertEquals("7", server.last("getDeviceListByCustomId").get("id"));

        // refreshed periodically
        int before = urls(map).size();
        // Moves the main looper's clock on 35 seconds so the screen's periodic reload falls due
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(35));
        waitFor(() -> urls(map).size() > before && last(map, "addMarkers") != null);
        // Exactly two list requests, the first load and one reload, so the refresh did not repeat
        // within the 35 seconds.
        assertEquals(2, server.received.stream().filter(r -> "getDeviceListByCustomId".equals(r.get("method"))).count());

        // the page reports a tapped marker: its address shows
        page(map, "HtmlcallJava", "868000000000002");
        TextView addr = markers.findViewById(com.calrolix.ffb.desngooglemapjs.R.id.tv_addr);
        // The marker id given by the page is Red van's, whose position matches the second place,
        // so its address is shown.
        waitFor(() -> addr.getText().toString().equals("9 Hill Street"));

        ((CheckBox) markers.findViewById(com.calrolix.ffb.desngooglemapjs.R.id.cb_satellite)).setChecked(true);
        // The checkbox calls into the page at once; no looper step is needed before reading the
        // last URL.
        assertEquals("javascript:satellite(\"0\")", shadowOf(map).getLastLoadedUrl());

        markers.findViewById(com.calrolix.ffb.desngooglemapjs.R.id.iv_chart).performClick();
        // Each next() consumes the intent of its own click, so the four icon checks cannot see one
        // another's intents.
        assertEquals(DataAnalysisAct.class.getName(), next(markers).getComponent().getClassName());
        markers.findViewById(com.calrolix.ffb.desngooglemapjs.R.id.iv_alarm).performClick();
        assertEquals(AlarmBySortIdAct.class.getName(), next(markers).getComponent().getClassName());
        markers.findViewById(com.calrolix.ffb.desngooglemapjs.R.id.iv_car_list).performClick();
        assertEquals(CarTreeListAct.class.getName(), next(markers).getComponent().getClassName());
        addr.performClick();
        Intent carLoc = next(markers);
        assertEquals(CarLocAct.class.getName(), carLoc.getComponent().getClassName());
        markers.findViewById(R.id.btn_back_title1).performClick();
        assertEquals(SystemSettingAct.class.getName(), next(markers).getComponent().getClassName());
        // a bubble's "Playback" link
        page(map, "HtmlcallJava2", "number", 2);
        carLoc = next(markers);
        assertEquals(CarLocAct.class.getName(), carLoc.getComponent().getClassName());
        assertEquals(2, carLoc.getIntExtra("chooseFlag", 0));
        // closing the screen stops its car broadcasts
        screen.pause().stop().destroy();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .noneMatch(r -> r.getBroadcastReceiver() instanceof MainPresenter.Rec));
    }

    @Test
    public void liveTracking() throws Exception {
        // Menu dec 1 opens live tracking on the first cached device.
        GoogleJSTrackAct track = start(menuItem(1));
        WebView map = track.findViewById(com.calrolix.ffb.desngooglemapjs.R.id.wv_track);
        pageLoaded(map);
        waitFor(() -> last(map, "locationDrawlines") != null);
        String line = last(map, "locationDrawlines");
        // First call puts Blue car's current fix as a one-point JSON line with its name and info
        // text.
        assertTrue(line, line.startsWith("javascript:locationDrawlines(\"[{'lat':'22.5','lng':'114.0'}]\",\"Blue car<br/>"));
        assertEquals("868000000000001", server.last("getUserAndGpsInfoByIDsUtcNew").get("user_id"));
        TextView addr = track.findViewById(com.calrolix.ffb.desngooglemapjs.R.id.tv_addr);
        waitFor(() -> addr.getText().toString().equals("1 Harbour Road"));

        // the count-down in the title, then the next refresh
        Button countdown = track.findViewById(R.id.btn_refresh_time);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second after loading, the title countdown reads 5.
        assertEquals("5", countdown.getText().toString());
        // Six more seconds pass the end of the countdown, so a second locationDrawlines call must
        // follow.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        waitFor(() -> urls(map).stream().filter(u -> u.startsWith("javascript:locationDrawlines(")).count() == 2);

        // the phone's position (the location service the main menu started): a line to the car
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (!service.getComponent().getClassName().equals(LocationService.class.getName())) {
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        LocationManager lm = (LocationManager) track.getSystemService(Context.LOCATION_SERVICE);
        // Enabled before the service starts, so it can register for GPS updates and receive the
        // simulated fix.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Robolectric.buildService(LocationService.class, service).create().startCommand(0, 1);
        Location phone = new Location(LocationManager.GPS_PROVIDER);
        phone.setLatitude(22.49);
        phone.setLongitude(113.99);
        phone.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(phone);
        waitFor(() -> last(map, "showpath") != null);
        // showpath receives the phone's position first (22.49, 113.99) and then the car's (22.5,
        // 114.0), which is the line from phone to car.
        assertTrue(last(map, "showpath"), last(map, "showpath").startsWith("javascript:showpath(\"22.49\",\"113.99\",\"22.5\",\"114.0\",\"Blue car"));
    }

    @Test
    public void historyPlayback() throws Exception {
        // Menu dec 2 opens history playback, which shows its time-choice dialog once the page is
        // in.
        GoogleJSPlayBackAct play = start(menuItem(2));
        WebView map = play.findViewById(com.calrolix.ffb.desngooglemapjs.R.id.wv_playback);
        pageLoaded(map);
        // the quick choices: the last hour
        ListView options = ShadowDialog.getLatestDialog().findViewById(com.calrolix.ffb.desngooglemapjs.R.id.listView_select_time_histoty);
        // The row is found by its label in TIME_OPTIONS, so reordering the options does not break
        // the test.
        int lastHour = TrackHistoryPresenter.TIME_OPTIONS.indexOf(play.getString(com.calrolix.ffb.desngooglemapjs.R.string.guiji_yixiaoshiqian));
        options.performItemClick(null, lastHour, lastHour);
        waitFor(() -> last(map, "drawlines") != null);
        assertEquals("868000000000001", server.last("getOneHistoryTravel").get("macid"));
        String line = last(map, "drawlines");
        // The first three track points are drawn and the flagged fourth (22.53) is not.
        assertTrue(line, line.contains("\"lat\":22.5,\"lng\":114.0") && line.contains("\"lat\":22.52,") && !line.contains("22.53"));
        String stops = last(map, "addMarkerTypes");
        // The stop marker's label shows a 9-minute stop.
        assertTrue(stops, stops.contains("\"im_stop\":{\"stop_") && stops.contains("Stop 09 min 00 s"));

        // play: the car moves point by point, its address below
        waitFor(() -> moves(map).size() >= 1);
        // Playback counts its steps from 1, so the first move ends with ",1)".
        assertTrue(moves(map).get(0).endsWith(",1)"));
        TextView addr = play.findViewById(com.calrolix.ffb.desngooglemapjs.R.id.tv_loaction_history);
        waitFor(() -> addr.getText().toString().equals("1 Harbour Road"));
        // pause
        CheckBox playBox = play.findViewById(com.calrolix.ffb.desngooglemapjs.R.id.btn_play);
        playBox.performClick();
        int paused = moves(map).size();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // While paused, two simulated seconds must not add a single move.
        assertEquals(paused, moves(map).size());
        // seek to the second point
        ((SeekBar) play.findViewById(com.calrolix.ffb.desngooglemapjs.R.id.seekBar_play)).setProgress(1);
        // Seeking to progress 1, the second point, moves the car to 22.51 with step number 2. The
        // bar is zero-based while steps count from 1.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(last(map, "movePointGoogleMapFromObj").contains("\"lat\":22.51,") && last(map, "movePointGoogleMapFromObj").endsWith(",2)"));
        // one step faster (200 ms a point instead of 250), and play on
        play.findViewById(com.calrolix.ffb.desngooglemapjs.R.id.tv_add).performClick();
        playBox.performClick();
        // Up to 100 rounds of 200 simulated ms, each with a 20 ms real sleep, give any background
        // thread time to post the next step. Step 3 should arrive in the first rounds at the
        // faster pace.
        for (int i = 0; i < 100 && !last(map, "movePointGoogleMapFromObj").endsWith(",3)"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(moves(map).stream().anyMatch(m -> m.endsWith(",3)")));

        // the filters
        play.findViewById(com.calrolix.ffb.desngooglemapjs.R.id.cb_p).performClick();
        // The P box removes only the stop markers, group 0.
        assertEquals("javascript:removeMarkerTypes(0,'im_stop')", shadowOf(map).getLastLoadedUrl());
        play.findViewById(com.calrolix.ffb.desngooglemapjs.R.id.cb_lbs).performClick();
        // The LBS box removes group 1 with both its marker types.
        assertEquals("javascript:removeMarkerTypes(1,'ic_lbs','ic_wifi')", shadowOf(map).getLastLoadedUrl());
    }

    @Test
    public void alarmSpot() throws Exception {
        login();
        // Opens the alarm list directly with isPush false, as the list's own intent instead of
        // through the menu.
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), AlarmBySortIdAct.class.getName())
                .putExtra("isPush", false);
        Activity alarms = start(intent);
        ListView list = alarms.findViewById(R.id.ptplv_alarm_list);
        // Waits for the adapter to hold the loaded alarm before clicking row 1.
        waitFor(() -> list.getAdapter().getCount() > 2);
        shadowOf(list).performItemClick(1);
        Intent spot = next(alarms);
        assertEquals(GoogleJSAlarmLocAct.class.getName(), spot.getComponent().getClassName());
        Activity loc = start(spot);
        WebView map = loc.findViewById(com.calrolix.ffb.desngooglemapjs.R.id.wv_alarm_loc);
        pageLoaded(map);
        // No wait is needed: the call is already there once pageLoaded returns.
        String point = last(map, "locationDrawlines");
        assertTrue(point, point.startsWith("javascript:locationDrawlines(\"[{'lat':'22.6','lng':'114.1'}]\",\"Blue car<br/>")
                && point.contains("60km/h") && point.endsWith(",\"1\")"));
        TextView addr = loc.findViewById(com.calrolix.ffb.desngooglemapjs.R.id.tv_addr);
        waitFor(() -> addr.getText().toString().equals("9 Hill Street"));
    }

    @Test
    public void geofence() throws Exception {
        // Menu dec 12 opens the fence screen for the first device.
        GoogleJSDefenceSettingAct fence = start(menuItem(12));
        WebView map = fence.findViewById(com.calrolix.ffb.desngooglemapjs.R.id.wv_defence_setting);
        pageLoaded(map);
        // The first setFence carries the saved defence: status 1, radius 300 and centre
        // 22.5/114.0.
        waitFor(() -> "javascript:setFence(1, 300,22.5,114.0)".equals(last(map, "setFence")));
        assertEquals("868000000000001", server.last("GetGpsUserDefence").get("macid"));
        CompoundButton toggle = fence.findViewById(com.calrolix.ffb.desngooglemapjs.R.id.tb_function_fence);
        // The saved status 1 shows as the switch on.
        assertTrue(toggle.isShown() && toggle.isChecked());
        // the page has drawn the fence: the car is shown in it
        page(map, "returnInitFenceComplete");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(last(map, "locationDrawlines").startsWith("javascript:locationDrawlines(\"[{'lat':'22.5','lng':'114.0'}]\",\"Blue car"));

        // the user drags the circle, widens it on the bar, switches the fence off and taps OK
        page(map, "returnFenceCenterLatLng", 22.51, 114.01);
        SeekBar radius = fence.findViewById(com.calrolix.ffb.desngooglemapjs.R.id.seekBar_play);
        float y = radius.getHeight() / 2f;
        // Aims at the middle of the track, inside the paddings, so the touch sets progress to
        // about half of the bar's maximum.
        float x = radius.getPaddingLeft() + (radius.getWidth() - radius.getPaddingLeft() - radius.getPaddingRight()) / 2f;
        radius.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        radius.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        // Radius in metres is progress plus 200, so progress 400 would give 600, inside the
        // accepted range.
        int metres = 200 + radius.getProgress();
        assertTrue(metres > 550 && metres < 650);
        // Moving the bar redraws only the radius; leaving out the centre keeps the circle where it
        // was dragged.
        assertEquals("javascript:setFence(0, " + metres + ")", shadowOf(map).getLastLoadedUrl());
        toggle.performClick();
        fence.findViewById(R.id.btn_save).performClick();
        waitFor(() -> server.last("SetGpsUserDefence") != null);
        Map<String, String> saved = server.last("SetGpsUserDefence");
        // The request carries the dragged centre, the radius written as a float and status 0 after
        // the switch was turned off. For 600 m the joined string is "22.51 114.01 600.0 0".
        assertEquals("22.51 114.01 " + metres + ".0 0", saved.get("defenceLat") + " " + saved.get("defencelon") + " "
                + saved.get("defenceRad") + " " + saved.get("defenceStatus"));

        // recentre on the car
        fence.findViewById(com.calrolix.ffb.desngooglemapjs.R.id.tv_car_center).performClick();
        // Recentring moves the circle back to the car but keeps the new radius.
        assertEquals("javascript:setFence(1, " + metres + ",22.5,114.0)", shadowOf(map).getLastLoadedUrl());
    }

    @Test
    public void webViewParts() throws Exception {
        ActivityController<GoogleJSPlayBackAct> screen = Robolectric.buildActivity(GoogleJSPlayBackAct.class, menuItem(2)).setup();
        WebView map = screen.get().findViewById(com.calrolix.ffb.desngooglemapjs.R.id.wv_playback);
        // ProgressWebView: its bar follows the page's progress and hides when the page is in
        ProgressBar bar = (ProgressBar) map.getChildAt(0);
        shadowOf(map).getWebChromeClient().onProgressChanged(map, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, bar.getProgress());
        pageLoaded(map);
        assertEquals(View.GONE, bar.getVisibility());

        // SslWebViewClient: a bad certificate is never accepted
        int[] cancelled = {0};
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0]++;
            }

            @Override
            public void proceed() {
                throw new AssertionError("proceeded");
            }
        };
        SslError error = new SslError(SslError.SSL_UNTRUSTED, (SslCertificate) null, "https://maps.example/");
        ApplicationInfo info = shadowOf(screen.get().getPackageManager()).getInternalMutablePackageInfo(screen.get().getPackageName()).applicationInfo;
        // Marks the app as debuggable in the package manager's own record, so the client sees the
        // flag at runtime.
        info.flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        Object before = ShadowDialog.getLatestDialog();
        shadowOf(map).getWebViewClient().onReceivedSslError(map, handler, error);
        assertEquals(1, cancelled[0]);
        // When debuggable, the error is cancelled at once and no new dialog appears.
        assertTrue(before == ShadowDialog.getLatestDialog());
        info.flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        shadowOf(map).getWebViewClient().onReceivedSslError(map, handler, error);
        // When not debuggable, a dialog with the invalid-certificate message is shown instead.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(screen.get().getString(com.calrolix.ffb.baseacitylib.R.string.notification_error_ssl_cert_invalid),
                shadowOf(dialog).getMessage().toString());
        // Counts the cancels made so far, so the assertion below checks only the one the OK button
        // adds.
        int shown = cancelled[0];
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown + 1, cancelled[0]);

        // leaving the screen tears the WebView down and clears its storage; the phone's fixes no longer reach it
        File stale = new File(screen.get().getDir("webview", Context.MODE_PRIVATE), "Cookies");
        // The Cookies file is dated a minute back, an old file that the screen's teardown must
        // remove.
        assertTrue(stale.createNewFile() && stale.setLastModified(System.currentTimeMillis() - 60000));
        assertTrue(LocationBroadcastReceive.listener != null);
        screen.pause().stop().destroy();
        // After destroy the WebView has been destroyed, detached from its parent and had its
        // storage cleared.
        assertTrue(shadowOf(map).wasDestroyCalled());
        assertEquals(null, map.getParent());
        assertTrue(!stale.exists());
        // The static listener is cleared on destroy, so later location broadcasts no longer reach
        // the destroyed screen.
        assertEquals(null, LocationBroadcastReceive.listener);
    }

    @Test
    public void playbackOfATrip() throws Exception {
        MainMenuAct menu = start(login());
        waitFor(() -> CarInfoCache.getCarInfo(menu) != null);
        // the extras RouteSelectAdapter sends for a trip of the trip list
        Route.RouteData trip = new Route.RouteData();
        // A trip from 31 to 15 minutes ago, within the fixture track's span.
        trip.BeginTime = System.currentTimeMillis() - 31 * 60000L;
        trip.EndTime = System.currentTimeMillis() - 15 * 60000L;
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat hour = new SimpleDateFormat("HH:mm");
        // Date and time range are formatted from the trip times, while the trip itself rides along
        // as routeData.
        Intent intent = new Intent(menu, GoogleJSPlayBackAct.class).putExtra("date", day.format(trip.BeginTime))
                .putExtra("time", hour.format(trip.BeginTime) + "-" + hour.format(trip.EndTime))
                .putExtra("routeData", trip).putExtra("isRouteManagerAct", "isRouteManagerAct");
        GoogleJSPlayBackAct play = start(intent);
        // In trip mode the refresh countdown is hidden.
        assertTrue(!play.findViewById(R.id.btn_refresh_time).isShown());
        WebView map = play.findViewById(com.calrolix.ffb.desngooglemapjs.R.id.wv_playback);
        pageLoaded(map);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> last(map, "drawlines") != null);
        // The request uses the trip's exact millisecond times, not the minute-level strings.
        assertEquals(trip.BeginTime + " " + trip.EndTime, server.last("getOneHistoryTravel").get("from") + " "
                + server.last("getOneHistoryTravel").get("to"));
        assertTrue(last(map, "drawlines").contains("\"lat\":22.51,"));
    }

    @Test
    public void playbackRangeOnTheWheels() throws Exception {
        GoogleJSPlayBackAct play = start(menuItem(2));
        WebView map = play.findViewById(com.calrolix.ffb.desngooglemapjs.R.id.wv_playback);
        pageLoaded(map);
        ListView options = ShadowDialog.getLatestDialog().findViewById(com.calrolix.ffb.desngooglemapjs.R.id.listView_select_time_histoty);
        // Chooses the custom range, which opens a second dialog with a start row and an end row.
        int custom = TrackHistoryPresenter.TIME_OPTIONS.indexOf(play.getString(com.calrolix.ffb.desngooglemapjs.R.string.guiji_zidingyi));
        options.performItemClick(null, custom, custom);
        Dialog range = ShadowDialog.getLatestDialog();
        // OK with no start picked asks for one
        range.findViewById(com.calrolix.ffb.desngooglemapjs.R.id.tv_pos_dialog).performClick();
        // OK before a start is chosen only shows a toast and sends nothing.
        assertEquals(play.getString(com.calrolix.ffb.desngooglemapjs.R.string.startTime_empty), ShadowToast.getTextOfLatestToast());
        ListView ends = range.findViewById(com.calrolix.ffb.desngooglemapjs.R.id.listView_select_time_histoty);
        // Row 0 is the start row; clicking it opens the time picker.
        ends.performItemClick(null, 0, 0);
        // the start: 45 minutes ago on the wheels
        Calendar start = Calendar.getInstance();
        start.add(Calendar.MINUTE, -45);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Sets the start 45 minutes back on the picker's wheels.
        pickTime(picker, start);
        // the end picker follows, set to now
        AlertDialog endPicker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the start opens a new picker for the end, which starts at the current time.
        assertTrue(endPicker != picker);
        endPicker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String shown = String.join("|", texts(ends));
        // Both rows are shown at minute precision, so the start must appear as yyyy-MM-dd HH:mm.
        assertTrue(shown, shown.contains(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(start.getTime())));
        range.findViewById(com.calrolix.ffb.desngooglemapjs.R.id.tv_pos_dialog).performClick();
        waitFor(() -> last(map, "drawlines") != null);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        // The picker stops at minutes, so the requested start has zero seconds and milliseconds.
        // The Calendar is truncated the same way before comparing.
        assertEquals(String.valueOf(start.getTimeInMillis()), server.last("getOneHistoryTravel").get("from"));
        assertTrue(last(map, "drawlines").contains("\"lat\":22.51,"));
    }
}
