/*
 * Robolectric tests that drive the vehicle screens as a user would and check both what the screens
 * show and what requests reach the test server. The tests run against the accounts, customers and
 * devices that data() supplies. Each test first logs in through the real login screen, and its
 * later screens then rely on the car and account that this login and the car list store. The
 * assertions read recorded requests through server.last, so they check the most recent request of
 * each operation. Asynchronous loads are awaited through waitFor conditions rather than fixed
 * sleeps. After every test, newProcess resets the static state that the app keeps between screens.
 */
package com.calrolix.dagps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.calrolix.dagps.util.AppPreferences;
import com.calrolix.dagps.view.act.AddEquipmentAct;
import com.calrolix.dagps.view.act.CarLocAct;
import com.calrolix.dagps.view.act.CarTreeListAct;
import com.calrolix.dagps.view.act.EditBasicDataAct;
import com.calrolix.dagps.view.act.LoginAct;
import com.calrolix.dagps.view.act.MainActivity;
import com.calrolix.dagps.view.act.MainMenuAct;
import com.calrolix.dagps.view.act.ModifyCarInfoAct;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** Vehicle tree and list, adding a device, editing vehicle data, one car's screen, the Baidu-map home. */
public class VehiclesTest extends AppTest {

    /**
     * Anna's fleet (7) with the North depot (8) below it: a moving car, a car offline for an hour, an
     * expired car (whose IMEI login is also a user), a depot car, and a device of nobody's fleet yet.
     */
    @Override
    protected String data() {
        // The values are chosen for the assertions below. Red van's gpsMinutesAgo of 60 gives the
        // "(01 h" offline text. Old bus's expireDays of -3 makes it expired, and its IMEI is also
        // the USER login that expiredCarBlocksTheMenu uses. Green truck's customId 8 puts it in
        // the depot only. Yellow taxi's customId 99 matches no customer, so it is listed nowhere
        // until addDevice moves it to 7. Blue car's Fraction 88 and OilPrice 8 are what openMenu
        // and the fuel-price dialog expect.
        return "{\"servers\":[{\"describe_en\":\"Test platform\",\"serverPrefix\":\"xyDAGPS\"}],"
                + "\"version\":{\"latestVersion\":0,\"downloadUrl\":\"\",\"shareLink\":\"\",\"shareQcode\":\"\"},"
                + "\"users\":[{\"name\":\"anna\",\"password\":\"pw1\",\"loginType\":\"ENTERPRISE\",\"id\":\"7\"},"
                + "{\"name\":\"868000000000003\",\"password\":\"pw3\",\"loginType\":\"USER\",\"id\":\"868000000000003\"}],"
                + "\"customers\":[{\"id\":\"7\",\"parentId\":\"0\",\"name\":\"Anna's fleet\",\"kind\":1},"
                + "{\"id\":\"8\",\"parentId\":\"7\",\"name\":\"North depot\",\"kind\":1}],"
                + "\"devices\":["
                + "{\"macid\":\"868000000000001\",\"customId\":\"7\",\"name\":\"Blue car\",\"lat\":22.5,\"lng\":114.0,"
                + "\"speed\":42,\"gpsMinutesAgo\":1,\"expireDays\":100,\"plateNumber\":\"B-123\","
                + "\"home\":{\"Fraction\":\"88\",\"AvgFuel\":\"6.5\",\"OilPrice\":\"8\",\"HundredKilometersPrice\":\"52\"},"
                + "\"info\":{\"annualAuditDate\":\"2027-03-01\",\"insuranceDate\":\"2027-06-30\",\"engineNumber\":\"EN-77\",\"frameno\":\"FR-88\"}},"
                + "{\"macid\":\"868000000000002\",\"customId\":\"7\",\"name\":\"Red van\",\"lat\":22.6,\"lng\":114.1,"
                + "\"speed\":0,\"gpsMinutesAgo\":60,\"expireDays\":100},"
                + "{\"macid\":\"868000000000003\",\"customId\":\"7\",\"name\":\"Old bus\",\"lat\":22.7,\"lng\":114.2,"
                + "\"speed\":0,\"gpsMinutesAgo\":2,\"expireDays\":-3,\"home\":{\"Fraction\":\"60\",\"AvgFuel\":\"9\",\"OilPrice\":\"8\",\"HundredKilometersPrice\":\"72\","
                + "\"AnnualExpiredTime\":\"\",\"InsuranceExpiredTime\":\"\"}},"
                + "{\"macid\":\"868000000000004\",\"customId\":\"8\",\"name\":\"Green truck\",\"lat\":22.8,\"lng\":114.3,"
                + "\"speed\":0,\"gpsMinutesAgo\":2,\"expireDays\":100},"
                + "{\"macid\":\"868000000000005\",\"customId\":\"99\",\"name\":\"Yellow taxi\",\"lat\":22.9,\"lng\":114.4,"
                + "\"speed\":0,\"gpsMinutesAgo\":2,\"expireDays\":100}]}";
    }

    /** The tree's selection and the map type are static, kept for the app's process; the next test is a new process. */
    @After
    public void newProcess() {
        // Without this, the car a test picked in the tree would still be selected in the next test
        // run in the same JVM.
        CarTreeListAct.clearCache();
        // mainMenuFeaturesOpenByMapType expects the Google screens at first, so the map type that
        // an earlier test left must not carry over.
        com.calrolix.ffb.basemapdesn.utils.MapTypeManager.currentMapType = com.calrolix.ffb.basemapdesn.utils.MapTypeManager.MAP_TYPE_GOOGLE;
    }

    /** Logs in the way a user does on the login screen; returns the screen it opens. */
    private Intent login() {
        // anna is the ENTERPRISE user of data(), and her id 7 is the id of Anna's fleet.
        return login(false, "anna", "pw1");
    }

    /**
     * Logs in with the given account and returns the intent the login screen starts. When imei is
     * true, the login type is switched first; the only caller that does so is the USER account of
     * data().
     */
    private Intent login(boolean imei, String name, String password) {
        // setup() runs the activity through create, start and resume, so its views exist and can
        // be clicked.
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        if (imei) {
            login.findViewById(R.id.tv_logintype).performClick();
            // The type list opens in a popup window, which is found through the application
            // shadow's latest popup.
            ListView types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.listView_pop);
            // performItemClick needs a row view, so the adapter builds the one at position 1 and
            // the tap is sent at that position.
            types.performItemClick(types.getAdapter().getView(1, null, types), 1, 1);
        }
        ((EditText) login.findViewById(R.id.et_user_name)).setText(name);
        ((EditText) login.findViewById(R.id.et_psw)).setText(password);
        // The login request is answered asynchronously, so the next screen is started only some
        // time after the click.
        login.findViewById(R.id.btn_login).performClick();
        // The poll uses peek so that it leaves the started intent in place; getNextStartedActivity
        // then takes it for the caller.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /** The main menu the login opens, once it shows the selected car's home data. */
    private org.robolectric.android.controller.ActivityController<MainMenuAct> openMenu(Intent fromLogin) {
        // The menu is built from the login's own intent, so it gets whatever extras the login
        // passed on.
        org.robolectric.android.controller.ActivityController<MainMenuAct> menu =
                Robolectric.buildActivity(MainMenuAct.class, fromLogin).setup();
        TextView score = menu.get().findViewById(R.id.btn_car_keepfit);
        // The wait ends only when the selected car's home data has been drawn, because 88 is Blue
        // car's Fraction in data().
        waitFor(() -> score.getText().toString().startsWith("88"));
        return menu;
    }

    private static String text(int id) {
        // Expected texts are read from the app's resources, so the assertions match the strings in
        // whatever language the resources resolve to.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static void idle() {
        // Runs the main-looper tasks that are due now, without moving the clock forward; timed
        // tasks need idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The vehicle list, as the main menu's car-list button opens it, with its cars loaded. */
    private CarTreeListAct openCarList() {
        CarTreeListAct act = start(new Intent(RuntimeEnvironment.getApplication(), CarTreeListAct.class));
        ExpandableListView list = act.findViewById(R.id.listView_select_car);
        // The car list loads asynchronously, and until then the list has no groups to expand.
        waitFor(() -> list.getExpandableListAdapter().getGroupCount() > 0);
        // Only an expanded group has child rows, and the cars are those child rows.
        list.expandGroup(0);
        return act;
    }

    /** The car rows the list shows now: each row's texts. */
    private static List<List<String>> rows(CarTreeListAct act) {
        ExpandableListView list = act.findViewById(R.id.listView_select_car);
        // The list creates its row views only after it has been measured and laid out, and
        // getChildCount counts only the rows that fit in 1000 x 2000.
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        List<List<String>> out = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(texts(list.getChildAt(i)));
        }
        // This needs at least the group row to be laid out. For example, 4 children (the group and
        // three cars) give 3 rows.
        return out.subList(1, out.size()); // below the group row
    }

    private static void tapCar(CarTreeListAct act, String name) {
        // This is called only to lay the list out, so that its children exist before the search.
        rows(act);
        ExpandableListView list = act.findViewById(R.id.listView_select_car);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(name)) {
                // Child indexes count from the first visible row, so the adapter position is that
                // row's position plus i.
                list.performItemClick(list.getChildAt(i), list.getFirstVisiblePosition() + i, 0);
                // The click's handling posts work to the main looper, which has to run before the
                // caller checks whether the list is finishing.
                idle();
                return;
            }
        }
        // The car has to be visible in the laid-out rows; a car scrolled out of view is reported
        // as not listed.
        throw new AssertionError(name + " not listed");
    }

    /** Picks a car in the vehicle list, as a user does. */
    private void selectCar(String name) {
        CarTreeListAct act = openCarList();
        tapCar(act, name);
        // Only an accepted pick closes the list; an expired car leaves it open, as
        // expiredCarCannotBeSelected shows.
        assertTrue(act.isFinishing());
    }

    @Test
    public void carTreeListsFiltersAndSelects() {
        login();
        CarTreeListAct act = openCarList();
        // states from the device columns: speed, offline time, expiry
        List<List<String>> rows = rows(act);
        // Only customer 7's own cars are listed: Green truck belongs to the depot, and Yellow taxi
        // to no customer.
        assertEquals(3, rows.size());
        // Blue car's speed of 42 is shown with two decimals and the unit.
        assertEquals(List.of("Blue car", "42.00km/h"), rows.get(0));
        assertEquals("Red van", rows.get(1).get(0));
        // The check uses startsWith because the text goes on past the hours. The whole text is the
        // failure message, so a mismatch shows what was shown.
        assertTrue(rows.get(1).get(1), rows.get(1).get(1).startsWith(text(R.string.str_off_line) + "(01 h"));
        assertEquals(List.of("Old bus", text(R.string.str_expired)), rows.get(2));
        // Only Blue car counts as on. The offline Red van and the expired Old bus both count as
        // off.
        assertTrue(texts(act.getWindow().getDecorView()).containsAll(List.of("All(3)", "On(1)", "Off(2)")));
        ((RadioButton) act.findViewById(R.id.rb_off)).setChecked(true);
        // The off filter leaves Red van and Old bus.
        assertEquals(2, rows(act).size());
        ((RadioButton) act.findViewById(R.id.rb_all)).setChecked(true);

        // the filter box keeps the cars whose name contains the text
        ((EditText) act.findViewById(R.id.filter_edit)).setText("Re");
        // "Re" occurs only in "Red van" among the listed names.
        assertEquals(1, rows(act).size());
        assertEquals("Red van", rows(act).get(0).get(0));
        ((EditText) act.findViewById(R.id.filter_edit)).setText("");

        // the customer tree: the user with the depot below; a customer's row lists its cars
        ListView tree = act.findViewById(R.id.id_tree);
        // The tree, like the car list, creates rows only once laid out; row 0 is the user and row
        // 1 is the depot.
        tree.measure(1000, 1000);
        tree.layout(0, 0, 1000, 1000);
        // "- " marks the user's expanded node, and the spaces indent the depot below it.
        assertEquals(List.of("- anna", "   North depot"), texts(tree));
        tree.performItemClick(tree.getChildAt(1), 1, 1);
        waitFor(() -> rows(act).size() == 1 && rows(act).get(0).contains("Green truck"));
        // The depot row asks for the cars of customer 8, the depot's id in data().
        assertEquals("8", server.last("getDeviceListByCustomId").get("id"));
        tree.performItemClick(tree.getChildAt(0), 0, 0);
        // Going back to the user's row lists all three of Anna's cars again.
        waitFor(() -> rows(act).size() == 3);

        // selecting a car keeps it for the other screens and closes the list
        tapCar(act, "Red van");
        assertTrue(act.isFinishing());
        // The pick is stored as the car's macid and as its cached info, which the later screens
        // read without extras.
        assertEquals("868000000000002", AppPreferences.getUserValue(act));
        assertEquals("Red van", com.example.ZhongxingLib.utils.CarInfoCache.getCarInfo(act).getUser_name());
    }

    @Test
    public void expiredCarCannotBeSelected() {
        login();
        CarTreeListAct act = openCarList();
        tapCar(act, "Old bus");
        // The list stays open, and neither the toast nor the stored car changes to Old bus.
        assertFalse(act.isFinishing());
        assertEquals(text(R.string.str_expired), ShadowToast.getTextOfLatestToast());
        assertFalse("868000000000003".equals(AppPreferences.getUserValue(act)));
    }

    @Test
    public void addDevice() {
        login();
        CarTreeListAct list = openCarList();
        list.findViewById(R.id.btn_save).performClick(); // "Add device"
        // The list starts the add screen for a result, and that result is what makes it reload
        // below.
        Intent asked = shadowOf(list).getNextStartedActivityForResult().intent;
        AddEquipmentAct add = start(asked);
        ((EditText) add.findViewById(R.id.et_equipment_num)).setText(" 868000000000005 ");
        add.findViewById(R.id.btn_add_equipment).performClick();
        waitFor(add::isFinishing);
        assertEquals("868000000000005", server.last("MoveEquipment").get("macid"));
        // The device is moved into the logged-in user's customer, id 7.
        assertEquals("7", server.last("MoveEquipment").get("id"));
        assertEquals(text(R.string.str_add_equipment_success), ShadowToast.getTextOfLatestToast());
        // back on the list, which reloads and now shows the device
        shadowOf(list).receiveResult(asked, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        // Four rows: the three cars and Yellow taxi, now in customer 7 on the server.
        waitFor(() -> rows(list).size() == 4);
        assertTrue(texts(list.getWindow().getDecorView()).contains("Yellow taxi"));
    }

    @Test
    public void editBasicData() {
        login();
        selectCar("Blue car");
        // the settings list's "basic data" row opens it without extras
        EditBasicDataAct act = start(new Intent(RuntimeEnvironment.getApplication(), EditBasicDataAct.class));
        // EN-77 is Blue car's engine number, so its arrival shows the car's data has loaded.
        waitFor(() -> texts(act.getWindow().getDecorView()).contains("EN-77"));
        assertTrue(texts(act.getWindow().getDecorView()).containsAll(List.of("Blue car", "B-123", "FR-88", "2027-03-01", "2027-06-30")));
        ((EditText) act.findViewById(R.id.et_car_num_data)).setText("B-999");
        // the annual-inspection row's date picker, confirmed on today
        act.findViewById(R.id.view_nian_shen).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The yyyy/MM/dd form is both shown in the row and sent as aTime.
        String today = new SimpleDateFormat("yyyy/MM/dd").format(new Date());
        assertTrue(texts(act.findViewById(R.id.view_nian_shen)).contains(today));
        act.findViewById(R.id.btn_save).performClick();
        waitFor(() -> text(R.string.str_save_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("B-999", server.last("setInfo").get("platenumber"));
        // Only the annual date was changed; the insurance date and full name are sent with their
        // loaded values.
        assertEquals(today, server.last("setInfo").get("aTime"));
        assertEquals("2027-06-30", server.last("setInfo").get("iTime"));
        assertEquals("Blue car", server.last("setInfo").get("fullName"));
    }

    /** CarLocAct as the map's marker bubble opens it: the car cached, the tab in "chooseFlag". */
    private CarLocAct openCar(int tab) {
        // Opens the car screen on the tab numbered in chooseFlag: 0 is used here for the info tab
        // and 1 for the live track.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarLocAct.class);
        intent.putExtra("chooseFlag", tab);
        return start(intent);
    }

    @Test
    public void modifyCarInfo() {
        login();
        selectCar("Blue car");
        CarLocAct car = openCar(0);
        String name = text(R.string.str_device_name);
        // The name is drawn after the device-name label, in the same text.
        waitFor(() -> texts(car.getWindow().getDecorView()).contains(name + "Blue car"));
        car.findViewById(R.id.btn_refresh_time).performClick(); // the info tab's edit button
        // The intent the edit button started is run, which opens the edit screen for the cached
        // car.
        ModifyCarInfoAct edit = start(shadowOf(car).getNextStartedActivity());
        assertTrue(texts(edit.getWindow().getDecorView()).containsAll(List.of("Blue car", "B-123")));
        ((EditText) edit.findViewById(R.id.et_device_name)).setText("Blue racer");
        ((EditText) edit.findViewById(R.id.et_num)).setText("B 77");
        edit.findViewById(R.id.btn_save).performClick();
        waitFor(edit::isFinishing);
        assertEquals("Blue racer", server.last("SetGpsUserFullNameAndPlateNumber").get("fullName"));
        assertEquals("B 77", server.last("SetGpsUserFullNameAndPlateNumber").get("plateNumber"));
        // The car screen updates after the edit screen finishes, once its posted tasks have run.
        idle();
        assertTrue(texts(car.getWindow().getDecorView()).containsAll(List.of(name + "Blue racer",
                text(R.string.str_num) + "B 77")));
    }

    @Test
    public void carScreenTabs() {
        login();
        selectCar("Blue car");
        CarLocAct car = openCar(1);
        idle();
        assertTrue(texts(car.getWindow().getDecorView()).contains(text(R.string.str_track)));
        // the live track tab follows the car: its countdown fetches the position, drawn on the map
        com.baidu.mapapi.map.TextureMapView track = car.findViewById(R.id.mv_track);
        waitFor(() -> {
            // Each poll moves the main looper clock on by one second before checking for an
            // overlay.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            return !track.getMap().getOverlays().isEmpty();
        });
        // The position request names Blue car by its macid in user_id.
        assertEquals("868000000000001", server.last("getUserAndGpsInfoByIDsUtcNew").get("user_id"));
        // The first overlay is taken to be the car's marker, which has to stand at Blue car's
        // position in data() to within 1e-6 degrees.
        LatLng at = ((com.baidu.mapapi.map.Marker) track.getMap().getOverlays().get(0)).getPosition();
        assertEquals(22.5, at.latitude, 1e-6);
        assertEquals(114.0, at.longitude, 1e-6);
        car.findViewById(R.id.rb_playback).performClick();
        idle();
        assertTrue(texts(car.getWindow().getDecorView()).contains(text(R.string.str_playback)));
        car.findViewById(R.id.rb_setting).performClick();
        idle();
        // The settings tab loads the car's fence data asynchronously, which is why the wait comes
        // before the request check.
        waitFor(() -> server.last("GetGpsUserDefence") != null);
        assertEquals("868000000000001", server.last("GetGpsUserDefence").get("macid"));
        // "send command" opens the command module's command list
        car.findViewById(R.id.rl_send_command).performClick();
        assertEquals(com.example.Command.view.act.MyActivity.class.getName(),
                shadowOf(car).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void baiduMapHome() {
        login();
        MainActivity home = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        MapView map = home.findViewById(R.id.main_mv);
        // the cars in service (not the expired one) as markers
        waitFor(() -> carsOnMap(map).size() >= 2);
        assertEquals(List.of("Blue car", "Red van"), carsOnMap(map));
        // The projection gives screen points only once the map has a size.
        map.measure(1000, 1000);
        map.layout(0, 0, 1000, 1000);
        // tapping a car shows its bubble; its Track button opens the car's screen on that tab
        Point p = map.getMap().getProjection().toScreenLocation(new LatLng(22.5, 114.0));
        // A down and up at the same point form the tap. It is made 5 px above the car's projected
        // point.
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, p.x, p.y - 5, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, p.x, p.y - 5, 0));
        // The bubble is added as a child view of the map, and it names the tapped car.
        waitFor(() -> map.getChildCount() > 0 && texts(map).contains("Blue car"));
        // Only the button with the Track label is clicked; the other touchable views in the bubble
        // are left alone.
        for (View b : map.getChildAt(0).getTouchables()) {
            if (b instanceof Button && text(R.string.str_track).equals(((Button) b).getText().toString())) {
                b.performClick();
            }
        }
        Intent carScreen = shadowOf(home).getNextStartedActivity();
        assertEquals(CarLocAct.class.getName(), carScreen.getComponent().getClassName());
        // The bubble's Track button opens tab 1, the same tab that openCar(1) shows in
        // carScreenTabs.
        assertEquals(1, carScreen.getIntExtra("chooseFlag", -1));
        // road condition and satellite switches
        ((CheckBox) home.findViewById(R.id.cb_road_condition)).setChecked(true);
        assertTrue(map.getMap().isTrafficEnabled());
        ((CheckBox) home.findViewById(R.id.cb_satellite)).setChecked(true);
        assertEquals(2, map.getMap().getMapType());
        // title buttons: refresh reloads the cars; charts, alarms, car list
        int asked = server.received.size();
        home.findViewById(R.id.iv_refresh).performClick();
        waitFor(() -> {
            // received is a synchronized list that the server's threads add to, so it is streamed
            // under its own lock.
            synchronized (server.received) {
                return server.received.subList(asked, server.received.size()).stream()
                        .anyMatch(r -> "getDeviceListByCustomId".equals(r.get("method")));
            }
        });
        home.findViewById(R.id.iv_chart).performClick();
        assertEquals(com.calrolix.dagps.view.act.DataAnalysisAct.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.iv_alarm).performClick();
        assertEquals(com.calrolix.dagps.view.act.AlarmBySortIdAct.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.iv_car_list).performClick();
        assertEquals(CarTreeListAct.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Returns the names of the cars drawn as markers on the map, in sorted order. Markers without
     * a MarkerDataEntity in their extra info, and the user's own location marker, are skipped;
     * sorting makes the result independent of drawing order.
     */
    private static List<String> carsOnMap(MapView map) {
        List<String> names = new java.util.ArrayList<>();
        for (com.baidu.mapapi.map.Overlay o : map.getMap().getOverlays()) {
            Object car = o.getExtraInfo() == null ? null : o.getExtraInfo().get("markerDataEntity");
            if (car instanceof com.calrolix.ffb.basemapdesn.entity.MarkerDataEntity
                    && !((com.calrolix.ffb.basemapdesn.entity.MarkerDataEntity) car).isMyLoc()) {
                names.add(((com.calrolix.ffb.basemapdesn.entity.MarkerDataEntity) car).getUser_name());
            }
        }
        java.util.Collections.sort(names);
        return names;
    }

    @Test
    public void mainMenuBannerAndFuelPrice() {
        // The controller is kept so that the menu can be paused and resumed later in this test.
        org.robolectric.android.controller.ActivityController<MainMenuAct> controller = openMenu(login());
        MainMenuAct menu = controller.get();
        // three banner pictures, loaded by their fixed drawable ids, turning every 3 s
        android.support.v4.view.ViewPager banner = menu.findViewById(R.id.viewPager_main);
        assertEquals(3, banner.getChildCount());
        for (int i = 0; i < 3; i++) {
            // shown through the loader's displayer (a placeholder would be a plain bitmap drawable)
            assertTrue(((ImageView) banner.getChildAt(i)).getDrawable()
                    instanceof com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer.RoundedDrawable);
            // The loader's memory cache is searched under the same URI the banner loaded.
            // loaded.get(0) throws if nothing is cached.
            List<android.graphics.Bitmap> loaded = com.nostra13.universalimageloader.utils.MemoryCacheUtils.findCachedBitmapsForImageUri(
                    "drawable://" + (2131231108 + i), com.nostra13.universalimageloader.core.ImageLoader.getInstance().getMemoryCache());
            assertEquals(320, loaded.get(0).getWidth()); // banner1..3.png are 320 x 120
            assertEquals(120, loaded.get(0).getHeight());
        }
        int first = banner.getCurrentItem();
        // 3100 ms passes one 3 s turn and no second one, so the page moves on by exactly one.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(3100));
        assertEquals(first + 1, banner.getCurrentItem());
        // The dot index wraps: for example, first 2 gives dot (2 + 1) % 3 = 0.
        ImageView dot = (ImageView) ((android.view.ViewGroup) menu.findViewById(R.id.indicator)).getChildAt((first + 1) % 3);
        assertEquals(R.drawable.pager_n, shadowOf(dot.getDrawable()).getCreatedFromResId());

        // fuel price: the dialog offers the current price; the new one is saved for the car
        menu.findViewById(R.id.btn_set_oilPrice).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        EditText price = dialog.findViewById(R.id.et_oil_price);
        // "8" is Blue car's OilPrice from data().
        assertEquals("8", price.getText().toString());
        price.setText("9.5");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> text(R.string.set_sucess).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("868000000000001", server.last("setOilPrice").get("macid"));
        assertEquals("9.5", server.last("setOilPrice").get("oilPrice"));
        // back on the menu (another screen was on top), the home data shows the new price
        controller.pause().resume();
        waitFor(() -> "9.5".equals(AppPreferences.getOilPrice(menu))); // kept by the home-data update
        menu.findViewById(R.id.btn_set_oilPrice).performClick();
        EditText again = ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).findViewById(R.id.et_oil_price);
        assertEquals("9.5", again.getText().toString());
        // a lone decimal point is no price: nothing is sent
        again.setText(".");
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // A last setOilPrice that still carries 9.5 shows that no request went out for ".".
        assertEquals("9.5", server.last("setOilPrice").get("oilPrice"));
    }


    /** Taps the grid item with the given label; returns the screen it opens (or null). */
    private static Intent tapFeature(MainMenuAct menu, int label) {
        // Returns the screen the grid item started, or null if it started none, which is how
        // refused features appear.
        tapMenu(menu, label);
        idle();
        return shadowOf(menu).getNextStartedActivity();
    }

    private static String screen(Intent intent) {
        // The greedy pattern drops everything up to the last dot, so
        // "com.calrolix.dagps.view.act.CarTreeListAct" becomes "CarTreeListAct".
        return intent.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    @Test
    public void mainMenuFeaturesOpenByMapType() {
        MainMenuAct menu = openMenu(login()).get();
        // no network country and an English phone: the Google map screens
        assertEquals("GoogleJSTrackAct", screen(tapFeature(menu, R.string.home_cheliangweizhi)));
        assertEquals("GoogleJSPlayBackAct", screen(tapFeature(menu, R.string.home_lishiguiji)));
        Intent fence = tapFeature(menu, R.string.str_defence);
        assertEquals("GoogleJSDefenceSettingAct", screen(fence));
        // The fence screen gets the selected car's macid as an extra.
        assertEquals("868000000000001", fence.getStringExtra("macId"));
        assertEquals("AlarmCenterAct", screen(tapFeature(menu, R.string.home_baojingliebiao)));
        assertEquals("WebpageIndexAct", screen(tapFeature(menu, R.string.str_instruction_issued)));
        assertEquals("MileageChartAct", screen(tapFeature(menu, R.string.str_mile_total)));
        // on a Chinese network: the Baidu map screens
        shadowOf((android.telephony.TelephonyManager) menu.getSystemService(android.content.Context.TELEPHONY_SERVICE))
                .setNetworkCountryIso("cn");
        assertEquals("TrackFragAct", screen(tapFeature(menu, R.string.home_cheliangweizhi)));
        assertEquals("PlayBackAct", screen(tapFeature(menu, R.string.home_lishiguiji)));
        assertEquals("DefenceSettingAct", screen(tapFeature(menu, R.string.str_defence)));
        // title buttons: settings on the left, the vehicle list on the right
        menu.findViewById(R.id.btn_save).performClick();
        assertEquals("CarTreeListAct", screen(shadowOf(menu).getNextStartedActivity()));
        menu.findViewById(R.id.btn_back_title1).performClick();
        assertEquals("SettingAct", screen(shadowOf(menu).getNextStartedActivity()));
    }

    @Test
    public void expiredCarBlocksTheMenu() {
        Intent next = login(true, "868000000000003", "pw3");
        // The menu is built directly rather than through openMenu, whose wait for "88" fits only
        // Blue car (Old bus's Fraction is 60).
        MainMenuAct menu = Robolectric.buildActivity(MainMenuAct.class, next).setup().get();
        // the service-expired notice, whose only way on is to log out
        waitFor(() -> expiredNotice() != null);
        com.calrolix.ffb.desnutilslib.dialog.ConfirmDialog notice = expiredNotice();
        assertTrue(texts(notice.getWindow().getDecorView()).containsAll(List.of(text(R.string.str_service_is_expired),
                text(R.string.str_service_expired_tips), text(R.string.main_tuichudenglu))));
        // With no cancel button, the notice offers only the logout.
        assertFalse(texts(notice.getWindow().getDecorView()).contains(text(android.R.string.cancel)));
        // every feature of the car is refused with the expiry message
        assertEquals(null, tapFeature(menu, R.string.home_baojingliebiao));
        assertEquals(text(R.string.str_expired), ShadowToast.getTextOfLatestToast());
        // logging out leads back to the login screen
        for (View b : notice.getWindow().getDecorView().getTouchables()) {
            if (b instanceof Button && text(R.string.main_tuichudenglu).equals(((Button) b).getText().toString())) {
                b.performClick();
            }
        }
        assertEquals("LoginAct", screen(shadowOf(menu).getNextStartedActivity()));
        // The logout request is sent asynchronously, so it is awaited after the login screen has
        // started.
        waitFor(() -> server.last("LoginOut") != null);
    }

    /**
     * Returns the first shown ConfirmDialog that is still on screen, or null. Dialogs that were
     * shown and then closed are skipped.
     */
    private static com.calrolix.ffb.desnutilslib.dialog.ConfirmDialog expiredNotice() {
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d instanceof com.calrolix.ffb.desnutilslib.dialog.ConfirmDialog && d.isShowing()) {
                return (com.calrolix.ffb.desnutilslib.dialog.ConfirmDialog) d;
            }
        }
        return null;
    }
}
