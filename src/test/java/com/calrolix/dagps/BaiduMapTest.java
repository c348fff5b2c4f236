/*
 * Robolectric tests that drive the app's Baidu-map screens the way a user reaches them: log in,
 * pick a main-menu entry, then act on the screen that opens. They check what lands on the map as
 * markers, polylines and circles, and what shows in bubbles, dialogs and toasts. They also check
 * what the app sends to the test server or hands to other apps through intents. data() extends
 * AppTest's JSON with a geofence, a live track, a trip, an alarm and address places, and the
 * expected coordinates and addresses come from those values. Setting the phone's network country
 * to "cn" before login steers the menu to the Baidu screens. mapTypePickerAndPhoneLocation logs in
 * without it and is sent to GoogleJSTrackAct instead.
 */
package com.calrolix.dagps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.telephony.TelephonyManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Circle;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.calrolix.dagps.entity.MainMenu;
import com.calrolix.dagps.enums.MainMenuEnum;
import com.calrolix.dagps.view.act.AlarmBySortIdAct;
import com.calrolix.dagps.view.act.AlarmLocAct;
import com.calrolix.dagps.view.act.DefenceSettingAct;
import com.calrolix.dagps.view.act.ChooseShopLocAct;
import com.calrolix.dagps.view.act.JoinInAct;
import com.calrolix.dagps.view.act.GoogleJSTrackAct;
import com.calrolix.dagps.view.act.CarLocAct;
import com.calrolix.dagps.view.act.LoginAct;
import com.calrolix.dagps.entity.SettingType;
import com.calrolix.ffb.basemapdesn.location.GpsManager;
import com.calrolix.ffb.basemapdesn.service.LocationService;
import com.calrolix.ffb.loopview.picker.LoopPicker;
import com.calrolix.ffb.loopview.picker.OptionPicker;
import com.calrolix.dagps.view.act.PlayBackAct;
import com.calrolix.dagps.view.act.TrackDetailsAct;
import com.calrolix.dagps.view.act.TrackFragAct;
import com.example.ZhongxingLib.utils.CarInfoCache;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The Baidu-map screens: what they put on the map stand-in and on screen. */
public class BaiduMapTest extends AppTest {

    /**
     * AppTest's account and car, with its saved geofence, a track 30-20 minutes ago and a trip
     * yesterday 10:00-10:10, an alarm 5 minutes ago, and places for the address lookups.
     */
    @Override
    protected String data() {
        // Yesterday's date as yyyy-MM-dd in the default time zone, taken as now minus 86,400,000
        // ms (24 hours); the trip rows below are stamped with it so tripDetailsShowTheTrip finds
        // them under the previous day.
        String yesterday = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() - 86400000L));
        // Splices the extra fields in right after "gpsMinutesAgo":1, of AppTest's car; replace
        // swaps every occurrence, and if that text is absent nothing is added. Each track row
        // starts with its time: minutes before now for the four live points (30, 28, 25, 20), or a
        // yesterday date-time string for the three trip points, then latitude and longitude as the
        // tests assert them.
        String d = super.data().replace("\"gpsMinutesAgo\":1,", "\"gpsMinutesAgo\":1,"
                + "\"defence\":{\"lat\":22.51,\"lon\":114.01,\"rad\":300,\"status\":1},\"track\":["
                + "[30,22.50,114.00,40,90],[28,22.50,114.01,50,90],[25,22.51,114.02,60,45],[20,22.52,114.02,0,0],"
                + "[\"" + yesterday + " 10:00:00\",22.60,114.10,40,45],[\"" + yesterday + " 10:05:00\",22.61,114.11,50,45],"
                + "[\"" + yesterday + " 10:10:00\",22.62,114.12,0,0]],");
        // Drops the last character of the JSON, its closing brace, appends the places and alarms
        // arrays, and closes the object again, so super.data() must end in exactly "}". Each place
        // pairs an address with a point, e.g. the car's 22.5, 114.0 reads back as "Harbour Road 1"
        // and the alarm's 22.55, 114.05 as "Dock Road 7".
        return d.substring(0, d.length() - 1) + ",\"places\":[{\"address\":\"Harbour Road 1\",\"lat\":22.5,\"lng\":114.0},"
                + "{\"address\":\"Hill Street 9\",\"lat\":22.52,\"lng\":114.02},"
                + "{\"address\":\"Bay Gate 3\",\"lat\":22.60,\"lng\":114.10},{\"address\":\"Park Lane 5\",\"lat\":22.62,\"lng\":114.12},"
                + "{\"address\":\"Dock Road 7\",\"lat\":22.55,\"lng\":114.05}],"
                + "\"alarms\":[{\"id\":1,\"macid\":\"868000000000009\",\"classify\":\"3\",\"time\":5,"
                + "\"lat\":22.55,\"lon\":114.05,\"speed\":0,\"dir\":0,\"note\":\"\"}]}";
    }

    /**
     * Clears the phone position that liveTrackingShowsTheCar sets with
     * LocationClient.setDeviceLocation, so later tests start without one.
     */
    @After
    public void forgetPhoneLocation() {
        LocationClient.clearDeviceLocation();
    }

    /** Logs in as a user does and opens the main menu, which caches the first car. */
    private Activity mainMenu() {
        // a phone on a Chinese network: the app picks the Baidu map
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setNetworkCountryIso("cn");
        return logIn();
    }

    /**
     * Logs in as AppTest's user without touching the network country, so map screens are chosen by
     * whatever country the phone reports; returns the activity the login screen started once
     * CarInfoCache holds a car for it.
     */
    private Activity logIn() {
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        ((EditText) login.findViewById(R.id.et_user_name)).setText("anna");
        ((EditText) login.findViewById(R.id.et_psw)).setText("pw1");
        login.findViewById(R.id.btn_login).performClick();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity on the next
        // line can still take it.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Activity menu = start(shadowOf(login).getNextStartedActivity());
        // Tests read car data such as names and positions, so they wait here until the menu has
        // cached the first car instead of racing that load.
        waitFor(() -> CarInfoCache.getCarInfo(menu) != null);
        return menu;
    }

    /** Taps the main-menu entry with the given number and starts the screen it opens. */
    private <T extends Activity> T openFromMenu(int dec) {
        Activity menu = mainMenu();
        // A bare MainMenu with only decimal set is enough for gotoUi to pick the screen; e.g. 1
        // opens TrackFragAct and 12 DefenceSettingAct, as the tests' assignments show.
        MainMenu item = new MainMenu();
        item.decimal = dec;
        MainMenuEnum.gotoUi(menu, item);
        // The generic return is unchecked: a decimal that opens another screen type fails with
        // ClassCastException at the caller's assignment.
        return start(shadowOf(menu).getNextStartedActivity());
    }

    private static <T extends Overlay> List<T> overlays(MapView view, Class<T> type) {
        // Overload for MapView screens; the TextureMapView screens call the BaiduMap version
        // directly.
        return overlays(view.getMap(), type);
    }

    /**
     * Filters the map's overlays to one type in the order getOverlays gives them; callers that
     * take get(0) rely on the first overlay of that type being the one they mean, such as the car
     * marker or the track line.
     */
    private static <T extends Overlay> List<T> overlays(BaiduMap map, Class<T> type) {
        List<T> out = new ArrayList<>();
        for (Overlay o : map.getOverlays()) {
            if (type.isInstance(o)) {
                out.add(type.cast(o));
            }
        }
        return out;
    }

    /** Taps the map view where the given point is drawn. */
    private static void tapAt(MapView view, LatLng point) {
        // Projects with the map's current projection, so the tap follows the camera wherever it
        // has moved, e.g. onto the car after the map centred on it.
        Point p = view.getMap().getProjection().toScreenLocation(point);
        tap(view, p.x, p.y);
    }

    /**
     * Sends a down and an up at the same spot and time, then runs the main looper so click
     * handlers and what they post have run before the caller reads the screen.
     */
    private static void tap(View view, int x, int y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the screen's timers run for the given seconds, second by second, until the condition holds. */
    private static void waitSeconds(java.util.function.BooleanSupplier condition) {
        // Each poll first advances the main looper's clock by one second, so countdowns and
        // refresh timers fire between checks; the condition is tried again after every simulated
        // second.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return condition.getAsBoolean();
        });
    }

    @Test
    public void liveTrackingShowsTheCar() {
        TrackFragAct track = openFromMenu(1);
        MapView map = track.findViewById(R.id.mv_track);
        // the position is fetched when the countdown on the title button runs out
        waitSeconds(() -> !overlays(map, Marker.class).isEmpty());
        // The first marker is the car, placed at the device's position from AppTest's data; the
        // next line checks that the camera centred on it.
        Marker car = overlays(map, Marker.class).get(0);
        assertEquals(new LatLng(22.5, 114.0).toString(), car.getPosition().toString());
        assertEquals(car.getPosition().toString(), map.getMap().getMapStatus().target.toString());
        // tapping the car opens its bubble, with the address from the POI service
        tapAt(map, car.getPosition());
        // The bubble's address comes from a lookup in data()'s places, so it is waited for; the
        // car's name is already in the bubble by then.
        waitFor(() -> texts(map).contains("Harbour Road 1"));
        assertTrue(texts(map).contains("Blue car"));
        // the car moves: the marker follows at the next refresh and the route line joins both spots
        server.report("868000000000009", 22.52, 114.02);
        waitSeconds(() -> !overlays(map, Polyline.class).isEmpty());
        assertEquals("[" + new LatLng(22.5, 114.0) + ", " + new LatLng(22.52, 114.02) + "]",
                overlays(map, Polyline.class).get(0).getPoints().toString());
        assertEquals(new LatLng(22.52, 114.02).toString(), car.getPosition().toString());
        // layers
        ((CheckBox) track.findViewById(R.id.cb_satellite)).setChecked(true);
        ((CheckBox) track.findViewById(R.id.cb_road_condition)).setChecked(true);
        // Satellite and traffic checkboxes go straight to the BaiduMap settings; the test expects
        // map type 2 once satellite is checked.
        assertEquals(2, map.getMap().getMapType());
        assertTrue(map.getMap().isTrafficEnabled());
        // "3D view" stops following the car; the location notice can be turned off for good
        CheckBox view3d = track.findViewById(R.id.cb_shijiao);
        view3d.setChecked(true);
        // The first time 3D view is turned on, a dialog with str_loc_content appears; its positive
        // button is the choice to stop showing it.
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(track.getString(R.string.str_loc_content), shadowOf(notice).getMessage().toString());
        notice.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Turning 3D view off and on again must not raise a new dialog: the latest is still the
        // old one, now hidden, which shows the opt-out was stored.
        view3d.setChecked(false);
        view3d.setChecked(true);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() == notice && !notice.isShowing());
        // navigation from the phone to the car is handed to the Baidu map app
        LocationClient.setDeviceLocation(22.4, 113.9);
        track.findViewById(R.id.btn_location_car_people).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_bd_map).performClick();
        String navi = shadowOf(track).getNextStartedActivity().getData().toString();
        assertTrue(navi.startsWith("baidumap://map/navi?location=22.52"));
        // street view at the car
        track.findViewById(R.id.btn_open_panorama).performClick();
        // Street view opens for the car's current position, passed as a "lat" extra; starting the
        // intent checks that the panorama screen comes up with it.
        Intent pano = shadowOf(track).getNextStartedActivity();
        assertEquals(22.52, pano.getDoubleExtra("lat", 0), 0);
        start(pano);
    }

    @Test
    public void playbackDrawsAndPlaysTheTrack() {
        PlayBackAct playBack = openFromMenu(2);
        MapView map = playBack.findViewById(R.id.mv_playback);
        // today's track loads first (none just after midnight); then the user picks "one hour ago"
        // from the time-range dialog of the title button
        waitFor(() -> !overlays(map, Polyline.class).isEmpty() || ShadowToast.getTextOfLatestToast() != null);
        // The title button opens the time-range list; row 3 is "one hour ago", per the note above.
        playBack.findViewById(R.id.btn_save).performClick();
        ListView ranges = ShadowDialog.getLatestDialog().findViewById(R.id.listView_select_time_histoty);
        shadowOf(ranges).performItemClick(3);
        // Waits for four points rather than any line, since a line from the first load may still
        // be there: the hour covers the rows 30, 28, 25 and 20 minutes old, and yesterday's trip
        // falls outside it.
        waitFor(() -> !overlays(map, Polyline.class).isEmpty()
                && overlays(map, Polyline.class).get(0).getPoints().size() == 4);
        LatLng[] track = {new LatLng(22.5, 114.0), new LatLng(22.5, 114.01), new LatLng(22.51, 114.02),
                new LatLng(22.52, 114.02)};
        assertEquals(java.util.Arrays.asList(track).toString(), overlays(map, Polyline.class).get(0).getPoints().toString());
        // it plays to the end: the car walks the points, the seek bar follows and play stops
        SeekBar progress = playBack.findViewById(R.id.seekBar_play);
        CompoundButton play = playBack.findViewById(R.id.btn_play);
        // The seek bar's max equals the number of points, 4, so progress 4 means the last point is
        // reached; play unchecks itself at the end.
        assertEquals(4, progress.getMax());
        waitSeconds(() -> progress.getProgress() == 4 && !play.isChecked());
        assertTrue(markerAt(map, track[3]));
        // seeking while paused puts the car on that point
        progress.setProgress(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(markerAt(map, track[1]));
        assertEquals("25%", ((TextView) playBack.findViewById(R.id.imageButton)).getText().toString());
        // at full speed the steps follow each other without delay: it plays to the end at once
        for (int i = 0; i < 10; i++) {
            playBack.findViewById(R.id.tv_add).performClick();
        }
        assertEquals(10, ((SeekBar) playBack.findViewById(R.id.sb_speed)).getProgress());
        progress.setProgress(0);
        play.setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, progress.getProgress());
        // an empty range (the day before yesterday) shows the "no data" message
        ShadowToast.reset();
        playBack.findViewById(R.id.btn_save).performClick();
        shadowOf(ShadowDialog.getLatestDialog().<ListView>findViewById(R.id.listView_select_time_histoty)).performItemClick(0);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(playBack.getString(R.string.str_no_data), ShadowToast.getTextOfLatestToast());
        // a custom range: from 27 minutes ago (the end picker that follows is cancelled, and OK
        // asks for the end), then till now: the range's two points are drawn
        playBack.findViewById(R.id.btn_save).performClick();
        // Row 4 is the custom range; it opens a second dialog whose rows 0 and 1 set the start and
        // the end, each through a time picker.
        shadowOf(ShadowDialog.getLatestDialog().<ListView>findViewById(R.id.listView_select_time_histoty)).performItemClick(4);
        Dialog range = ShadowDialog.getLatestDialog();
        ListView ends = range.findViewById(R.id.listView_select_time_histoty);
        shadowOf(ends).performItemClick(0);
        // A start 27 minutes ago admits only the 25- and 20-minute points, which is why track[2]
        // and track[3] are expected at the end.
        Calendar start = Calendar.getInstance();
        start.add(Calendar.MINUTE, -27);
        pickTime((AlertDialog) ShadowDialog.getLatestDialog(), start);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // OK with only a start is refused with the endTime_empty toast and keeps the range dialog
        // open, so the end can still be set below.
        range.findViewById(R.id.tv_pos_dialog).performClick();
        assertEquals(playBack.getString(R.string.endTime_empty), ShadowToast.getTextOfLatestToast());
        shadowOf(ends).performItemClick(1);
        pickTime((AlertDialog) ShadowDialog.getLatestDialog(), Calendar.getInstance());
        range.findViewById(R.id.tv_pos_dialog).performClick();
        waitFor(() -> !overlays(map, Polyline.class).isEmpty() && overlays(map, Polyline.class).get(0).getPoints().size() == 2);
        assertEquals("[" + track[2] + ", " + track[3] + "]", overlays(map, Polyline.class).get(0).getPoints().toString());
    }

    /**
     * Any marker counts, not just the car; positions match only when their printed forms are
     * identical.
     */
    private static boolean markerAt(MapView map, LatLng point) {
        for (Marker m : overlays(map, Marker.class)) {
            if (m.getPosition().toString().equals(point.toString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void tripDetailsShowTheTrip() {
        // Entry 7 opens the trips screen; btn_sub_date takes it to yesterday, the day of the trip
        // in data().
        Activity routes = openFromMenu(7);
        // yesterday's trips
        routes.findViewById(R.id.btn_sub_date).performClick();
        // The trips may land in any of four lists, so each is checked for a first row holding the
        // trip's 10:00-10:10 range; the one-element array is a holder the lambda can write into.
        int[] ids = {R.id.listView_route1, R.id.listView_route2, R.id.listView_route3, R.id.listView_route4};
        ListView[] trips = new ListView[1];
        waitFor(() -> {
            for (int id : ids) {
                ListView l = routes.findViewById(id);
                if (l != null && l.getAdapter() != null && l.getAdapter().getCount() > 0
                        && texts(l.getAdapter().getView(0, null, l)).contains("10:00-10:10")) {
                    trips[0] = l;
                }
            }
            return trips[0] != null;
        });
        View row = trips[0].getAdapter().getView(0, null, trips[0]);
        assertTrue(texts(row).contains("10:00-10:10"));
        row.findViewById(R.id.history_view).performClick();
        // nothing in the app starts the trip screen: it is given the extras the trips list sends
        Intent sent = shadowOf(routes).getNextStartedActivity();
        // setClassName keeps the extras from the row click and only swaps the target for
        // TrackDetailsAct.
        sent.setClassName(routes, TrackDetailsAct.class.getName());
        TrackDetailsAct details = start(sent);
        MapView map = details.findViewById(R.id.mv_playback);
        // The two markers are the trip's start and end, with addresses from places: Bay Gate 3 at
        // 22.60, 114.10 and Park Lane 5 at 22.62, 114.12.
        waitFor(() -> overlays(map, Marker.class).size() == 2 && texts(details.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("Park Lane 5", "Bay Gate 3")));
        LatLng[] trip = {new LatLng(22.60, 114.10), new LatLng(22.61, 114.11), new LatLng(22.62, 114.12)};
        assertEquals(java.util.Arrays.asList(trip).toString(), overlays(map, Polyline.class).get(0).getPoints().toString());
        assertTrue(markerAt(map, trip[0]) && markerAt(map, trip[2]));
        List<String> shown = texts(details.getWindow().getDecorView());
        // The month/day in the pattern string is replaced with yesterday's MM/dd, so the expected
        // start label is yesterday at 10:00.
        assertTrue(shown.containsAll(java.util.Arrays.asList("Bay Gate 3", "(12/15 10:00)".replace("12/15",
                new java.text.SimpleDateFormat("MM/dd").format(new java.util.Date(System.currentTimeMillis() - 86400000L))), "10")));
    }

    @Test
    public void alarmSpotShowsTheAlarmOnTheMap() {
        Activity menu = mainMenu();
        AlarmBySortIdAct alarms = Robolectric.buildActivity(AlarmBySortIdAct.class).setup().get();
        ListView list = alarms.findViewById(R.id.ptplv_alarm_list);
        // The alarm list needs more than two adapter rows before row 1 is clicked and the screen
        // it starts is opened.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
        shadowOf(list).performItemClick(1);
        Intent sent = shadowOf(alarms).getNextStartedActivity();
        AlarmLocAct spot = start(sent);
        MapView map = spot.findViewById(R.id.mv_alarm_loc);
        // The alarm screen centres on the alarm's point 22.55, 114.05, whose address in places is
        // Dock Road 7.
        waitFor(() -> texts(map).contains("Dock Road 7"));
        assertTrue(texts(map).contains("Blue car"));
        assertTrue(markerAt(map, new LatLng(22.55, 114.05)));
        assertEquals(new LatLng(22.55, 114.05).toString(), map.getMap().getMapStatus().target.toString());
    }

    @Test
    public void geofenceIsSetAndReadBack() {
        DefenceSettingAct fence = openFromMenu(12);
        MapView map = fence.findViewById(R.id.mv_defence_setting);
        // the saved fence: its circle, radius and switch
        waitFor(() -> !overlays(map, Circle.class).isEmpty());
        Circle circle = overlays(map, Circle.class).get(0);
        assertEquals(new LatLng(22.51, 114.01).toString(), circle.getCenter().toString());
        assertEquals(300, circle.getRadius());
        ToggleButton on = fence.findViewById(R.id.tb_function_fence);
        assertTrue(on.isChecked());
        // centre it on the car, widen it to 700 m, switch it off and save
        fence.findViewById(R.id.tv_car_center).performClick();
        SeekBar radius = fence.findViewById(R.id.seekBar_play);
        // The test expects seek bar progress 500 to give a 700 m circle; tv_car_center has already
        // moved the centre to the car at 22.5, 114.0.
        radius.setProgress(500);
        circle = overlays(map, Circle.class).get(0);
        assertEquals(new LatLng(22.5, 114.0).toString(), circle.getCenter().toString());
        assertEquals(700, circle.getRadius());
        on.setChecked(false);
        fence.findViewById(R.id.btn_save).performClick();
        waitFor(() -> server.last("SetGpsUserDefence") != null);
        // The radius reaches the server as the text of a double, "700.0".
        assertEquals("700.0", server.last("SetGpsUserDefence").get("defenceRad"));
        // the screen opened again reads it back
        DefenceSettingAct again = openFromMenu(12);
        MapView map2 = again.findViewById(R.id.mv_defence_setting);
        waitFor(() -> !overlays(map2, Circle.class).isEmpty());
        assertEquals(new LatLng(22.5, 114.0).toString(), overlays(map2, Circle.class).get(0).getCenter().toString());
        assertEquals(700, overlays(map2, Circle.class).get(0).getRadius());
        assertTrue(!((ToggleButton) again.findViewById(R.id.tb_function_fence)).isChecked());
    }

    @Test
    public void shopSpotGoesBackToTheJoinForm() {
        // No login is needed: the join form is reached from the login screen and starts the spot
        // picker for a result.
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        login.findViewById(R.id.tv_application_to_join).performClick();
        JoinInAct join = start(shadowOf(login).getNextStartedActivity());
        join.findViewById(R.id.rl_shop_location).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(join).getNextStartedActivityForResult();
        ChooseShopLocAct choose = start(asked.intent);
        MapView map = choose.findViewById(R.id.bmapView);
        // the user taps a spot: a marker goes there
        tap(map, map.getWidth() / 4, map.getHeight() / 4);
        List<Marker> markers = overlays(map, Marker.class);
        assertEquals(1, markers.size());
        LatLng marked = markers.get(0).getPosition();
        // it lies up-left of where the map opened, and the map now centres on it
        assertTrue(marked.latitude > 22.53705 && marked.longitude < 114.08284);
        assertEquals(marked.toString(), map.getMap().getMapStatus().target.toString());
        // Baidu's reverse geocoder (a stand-in) finds no address there: the user types it
        ((EditText) choose.findViewById(R.id.geocodekey)).setText("Shop Street 12");
        choose.findViewById(R.id.btn_save).performClick();
        assertTrue(choose.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        Intent result = shadowOf(choose).getResultIntent();
        assertEquals(marked.latitude, result.getDoubleExtra("lat", 0), 1e-9);
        assertEquals(marked.longitude, result.getDoubleExtra("lng", 0), 1e-9);
        // The result is handed to the join form with receiveResult, since the picker was started
        // apart from it here.
        shadowOf(join).receiveResult(asked.intent, Activity.RESULT_OK, result);
        assertEquals("Shop Street 12", ((TextView) join.findViewById(R.id.tv_shop_location)).getText().toString());
    }

    @Test
    public void nearbyShowsTheWebMapPage() {
        Activity nearby = openFromMenu(5);
        WebView web = nearby.findViewById(R.id.webView_act_nearby_msg);
        assertEquals("http://map.baidu.com/?sr=1", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // links open in the view itself; the page's baidumap:// hand-offs do not
        WebViewClient client = shadowOf(web).getWebViewClient();
        // An http link returns true and is loaded into the same view, so the last loaded URL
        // changes.
        assertTrue(client.shouldOverrideUrlLoading(web, "http://map.baidu.com/search?q=fuel"));
        assertEquals("http://map.baidu.com/search?q=fuel", shadowOf(web).getLastLoadedUrl());
        client.shouldOverrideUrlLoading(web, "baidumap://map/direction?origin=latlng:22.5,114.0&destination=latlng:22.6,114.1&mode=driving");
        assertEquals("http://map.baidu.com/search?q=fuel", shadowOf(web).getLastLoadedUrl());
        // the page may ask where the phone is: it is allowed, and a page of another site is not
        boolean[] allowed = new boolean[1];
        // The callback records the decision; the map.baidu.com origin is allowed and the other
        // site's origin denied.
        shadowOf(web).getWebChromeClient().onGeolocationPermissionsShowPrompt("http://map.baidu.com",
                (origin, allow, retain) -> allowed[0] = allow);
        assertTrue(allowed[0]);
        shadowOf(web).getWebChromeClient().onGeolocationPermissionsShowPrompt("http://ads.example.com",
                (origin, allow, retain) -> allowed[0] = allow);
        assertFalse(allowed[0]);
    }

    @Test
    public void mapTypePickerAndPhoneLocation() {
        // a phone abroad: live tracking opens the Google map screen
        Activity menu = logIn();
        MainMenu track = new MainMenu();
        track.decimal = 1;
        MainMenuEnum.gotoUi(menu, track);
        // Without the "cn" country, entry 1 goes to GoogleJSTrackAct.
        assertEquals(GoogleJSTrackAct.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        // the menu started the phone location service through GpsManager
        Intent service;
        // Takes started services off the queue until the LocationService one, skipping any others
        // the menu started; its action shows the menu asked it to start listening.
        do {
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!LocationService.class.getName().equals(service.getComponent().getClassName()));
        assertEquals("startListening", service.getAction());
        // settings: the map type picker, Baidu chosen
        menu.findViewById(R.id.btn_back_title1).performClick();
        Activity settings = start(shadowOf(menu).getNextStartedActivity());
        ListView list = settings.findViewById(R.id.listView_setting);
        // Finds the setting row whose decimal is 9, the map type picker, instead of relying on its
        // position.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((SettingType) list.getAdapter().getItem(i)).decimal == 9) {
                shadowOf(list).performItemClick(i);
            }
        }
        OptionPicker picker = (OptionPicker) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        LoopPicker wheel = (LoopPicker) picker.getChildAt(1);
        // Index 1 is selected before the change; choosing 0 picks Baidu, after which entry 1 opens
        // TrackFragAct even without the "cn" country.
        assertEquals(1, wheel.getSelectedIndex());
        wheel.setSelectedIndex(0);
        ((ViewGroup) picker.getChildAt(0)).getChildAt(1).performClick();
        MainMenuEnum.gotoUi(menu, track);
        assertEquals(TrackFragAct.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        // the service: a GPS fix is broadcast and reaches the listener, in map coordinates
        ShadowLocationManager gps = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location[] heard = new Location[1];
        GpsManager.getInstance(menu).listen(menu, (c, location) -> heard[0] = location);
        // Builds the service from the same intent the menu started, so onStartCommand sees the
        // startListening action.
        LocationService located = Robolectric.buildService(LocationService.class, service).create().startCommand(0, 1).get();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.5);
        fix.setLongitude(114.0);
        fix.setTime(System.currentTimeMillis());
        gps.simulateLocation(fix);
        waitFor(() -> heard[0] != null);
        // The fix at 22.5, 114.0 reaches the listener converted into map coordinates; the
        // converted values are checked to four decimals.
        assertEquals(22.4971, heard[0].getLatitude(), 1e-4);
        assertEquals(114.0050, heard[0].getLongitude(), 1e-4);
    }

    /** The car screen (opened from a car's bubble with "chooseFlag"): its track and playback tabs. */
    @Test
    public void carTabsTrackAndPlayBack() {
        Activity menu = mainMenu();
        // chooseFlag 1 opens the car screen on its tracking tab, where the car marker is expected
        // at 22.5, 114.0.
        Intent intent = new Intent(menu, CarLocAct.class);
        intent.putExtra("chooseFlag", 1);
        CarLocAct car = start(intent);
        TextureMapView trackMap = car.findViewById(R.id.mv_track);
        waitSeconds(() -> !overlays(trackMap.getMap(), Marker.class).isEmpty());
        assertEquals(new LatLng(22.5, 114.0).toString(), overlays(trackMap.getMap(), Marker.class).get(0).getPosition().toString());
        // playback tab: the title button asks for the time range, "one hour ago" draws and plays the track
        car.findViewById(R.id.rb_playback).performClick();
        // Idles so the switch to the playback tab completes before its map and buttons are looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        TextureMapView playMap = car.findViewById(R.id.mv_playback);
        car.findViewById(R.id.btn_refresh_time).performClick();
        // Row 3, one hour ago, yields the four live track points; playing to progress 4 leaves a
        // marker on the last one, 22.52, 114.02.
        shadowOf(ShadowDialog.getLatestDialog().<ListView>findViewById(R.id.listView_select_time_histoty)).performItemClick(3);
        waitFor(() -> !overlays(playMap.getMap(), Polyline.class).isEmpty());
        assertEquals(4, overlays(playMap.getMap(), Polyline.class).get(0).getPoints().size());
        ((CompoundButton) car.findViewById(R.id.btn_play)).setChecked(true);
        SeekBar progress = car.findViewById(R.id.seekBar_play);
        waitSeconds(() -> progress.getProgress() == 4);
        assertTrue(overlays(playMap.getMap(), Marker.class).stream()
                .anyMatch(m -> m.getPosition().toString().equals(new LatLng(22.52, 114.02).toString())));
    }
}
