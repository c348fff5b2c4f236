/*
 * Runs the statistics, trip-log and vehicle-health screens on a 360 by 800 dp screen against the
 * server, whose data this class builds by overriding data(). That data holds two devices of one
 * customer: the blue car, with a track over two days, hardware readings, OBD faults, tyres and
 * service info, and the red van, with one short leg today. Most tests log in through loggedIn,
 * which waits until the main menu shows the car, then open a screen from the menu grid or the
 * statistics list through next, which waits for the started Intent and starts it. Assertions read
 * views, the server's last request of a method, or a count of requests. Time-driven behaviour is
 * advanced by idling the main looper.
 */
package com.calrolix.dagps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.calrolix.dagps.view.act.CarKeepFitAct;
import com.calrolix.dagps.view.act.DataAnalysisAct;
import com.calrolix.dagps.view.act.LoginAct;
import com.calrolix.dagps.view.act.MainMenuAct;
import com.calrolix.dagps.view.act.MileageChartAct;
import com.calrolix.dagps.view.act.MsgCenterAct;
import com.calrolix.dagps.view.act.OffLineTotalAct;
import com.calrolix.dagps.view.act.OneKeyTestAct;
import com.calrolix.dagps.view.act.GoogleJSPlayBackAct;
import com.calrolix.dagps.view.act.RouteManagerAct;
import com.calrolix.dagps.view.act.StopTotalAct;
import com.calrolix.dagps.view.act.TirePressureAct;
import com.calrolix.dagps.view.act.AlarmTotalAct;
import com.calrolix.dagps.view.widget.MyWheelTirePressureView;
import com.calrolix.timepicker.view.WheelView;
import com.example.ZhongxingLib.utils.CarInfoCache;

import org.achartengine.GraphicalView;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Statistics, trips and vehicle health, run as a user runs them against the stand-in server, on
 * a phone-sized screen.
 */
@Config(qualifiers = "w360dp-h800dp")
public class StatisticsTest extends AppTest {
    /**
     * Both dates are fixed once, when the class loads, in the default time zone; the track
     * timestamps in data() and the expected picker texts are built from them, so they agree within
     * a run.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    /**
     * 86400000 ms is 24 hours, so this formats the day of the moment one day before now.
     */
    private static final String YESTERDAY =
            new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L));

    @Override
    protected String data() {
        // Starts from the base class's data and keeps only the part before its devices key.
        String base = super.data();
        // The blue car: home data with score 88, fuel use 6 and price 8, a track with one leg
        // yesterday and three legs today, plus the hardware, obd, tyres and infoList blocks that
        // the health screens read.
        String blue = "{\"macid\":\"868000000000009\",\"customId\":\"7\",\"name\":\"Blue car\",\"describe\":\"\","
                + "\"productType\":\"OBD-A\",\"status\":\"1\",\"linkName\":\"Bo\",\"linkTel\":\"5550101\","
                + "\"lat\":22.77,\"lng\":114.0,\"speed\":0,\"gpsMinutesAgo\":45,\"heartMinutesAgo\":1,\"expireDays\":100,"
                + "\"home\":{\"Fraction\":\"88\",\"AvgFuel\":\"6\",\"OilPrice\":\"8\",\"HundredKilometersPrice\":\"52\","
                + "\"AnnualExpiredTime\":\"12\",\"InsuranceExpiredTime\":\"-3\"},"
                // two trips today (20.0 and 10.0 km) and one yesterday (10.0 km)
                + "\"track\":[[\"" + YESTERDAY + " 10:00:00\",22.41,114.0,20,0],[\"" + YESTERDAY + " 10:05:00\",22.50,114.0,0,0],"
                + "[\"" + TODAY + " 08:00:00\",22.50,114.0,40,0],[\"" + TODAY + " 08:06:00\",22.59,114.0,50,0],"
                + "[\"" + TODAY + " 08:12:00\",22.68,114.0,0,0],[\"" + TODAY + " 09:00:00\",22.68,114.0,30,0],"
                + "[\"" + TODAY + " 09:09:00\",22.77,114.0,0,0]],"
                + "\"hardware\":{\"fraction\":\"90\",\"P1\":\"63\",\"P2\":\"2100\",\"P3\":\"88\",\"P8\":\"1\",\"P9\":\"12345\","
                + "\"P11\":\"17\",\"P12\":\"9\",\"P13\":\"7.2\",\"P18\":\"13.8\",\"P47\":\"41\","
                + "\"CurCodeTime\":\"" + TODAY + " 07:00:00\",\"StateTime\":\"" + TODAY + " 07:30:00\"},"
                + "\"obd\":{\"systems\":[{\"sysId\":\"1\",\"obdTitle\":\"Engine\"},{\"sysId\":\"2\",\"obdTitle\":\"Brakes\"}],"
                + "\"codes\":[{\"sysId\":\"1\",\"obdcodestr\":\"P0301\",\"obddescription\":\"Cylinder 1 misfire\"},"
                + "{\"sysId\":\"1\",\"obdcodestr\":\"P0420\",\"obddescription\":\"Catalyst below threshold\"}]},"
                + "\"tyres\":{\"HighPressure\":\"3.0\",\"LowPressure\":\"1.8\",\"HighTem\":\"70\",\"Tires\":{"
                + "\"leftFrontTire\":{\"Pressure\":\"2.4\",\"Temp\":\"30\",\"AerifyStatus\":\"0\"},"
                + "\"rightFrontTire\":{\"Pressure\":\"1.5\",\"Temp\":\"31\",\"AerifyStatus\":\"2\"},"
                + "\"leftBackTire\":{\"Pressure\":\"2.5\",\"Temp\":\"75\",\"AerifyStatus\":\"0\"},"
                + "\"rightBackTire\":{\"Pressure\":\"2.6\",\"Temp\":\"33\",\"AerifyStatus\":\"0\"}}},"
                + "\"infoList\":[{\"nextMantanceMil\":\"2027-01-15\",\"stel\":\"12315\","
                + "\"insurance\":\"已超过12\",\"annual\":\"到期日期:2027-06-30\"}]}";
        // The red van has no home, hardware, obd or tyre blocks and no heartMinutesAgo, and its
        // track is a single leg today of 0.045 degrees of latitude.
        String red = "{\"macid\":\"868000000000010\",\"customId\":\"7\",\"name\":\"Red van\",\"describe\":\"\","
                + "\"productType\":\"OBD-A\",\"linkName\":\"Cy\",\"linkTel\":\"5550202\","
                + "\"lat\":22.55,\"lng\":114.10,\"speed\":0,\"gpsMinutesAgo\":120,\"expireDays\":100,"
                + "\"track\":[[\"" + TODAY + " 06:00:00\",22.50,114.10,30,0],[\"" + TODAY + " 06:05:00\",22.545,114.10,0,0]]}";
        // Cuts the base JSON at the devices key, appends the new devices, the type config and the
        // places, and closes the object itself. Any base keys after devices are dropped, and a
        // base without that key makes indexOf return -1, so substring throws.
        return base.substring(0, base.indexOf("\"devices\":"))
                + "\"devices\":[" + blue + "," + red + "],"
                + "\"userTypeConfigs\":[{\"name\":\"OBD-A\",\"IsOBDDevice\":\"1\",\"Pressure\":\"1\"}],"
                + "\"places\":[{\"address\":\"Harbour Road 5\",\"lat\":22.55,\"lng\":114.10},"
                + "{\"address\":\"Hill Street 9\",\"lat\":22.77,\"lng\":114.0}]}";
    }

    @Test
    public void statisticsMenuOpensEachStatistic() {
        loggedIn();
        DataAnalysisAct act = start(new Intent(RuntimeEnvironment.getApplication(), DataAnalysisAct.class));
        ListView list = act.findViewById(R.id.listView_dataanalysis);
        // texts gives one string per row, so this checks the six entries and their order.
        assertEquals(List.of(act.getString(R.string.str_mile_total), act.getString(R.string.str_offline_total),
                act.getString(R.string.str_stick_total), act.getString(R.string.str_poweroff_alarm_total),
                act.getString(R.string.str_fall_off_alarm_total), act.getString(R.string.str_defence_alarm_total)),
                texts(list));
        Class<?>[] screens = {MileageChartAct.class, OffLineTotalAct.class, StopTotalAct.class,
                AlarmTotalAct.class, AlarmTotalAct.class, AlarmTotalAct.class};
        // The expected classify extra for each entry. getIntExtra falls back to 0, so the first
        // three entries also pass when the extra is absent.
        int[] classify = {0, 0, 0, 5, 38, 3};
        for (int i = 0; i < screens.length; i++) {
            shadowOf(list).performItemClick(i);
            // getNextStartedActivity removes the Intent from the queue, so each pass sees only the
            // screen that its own click started.
            Intent next = shadowOf(act).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals(classify[i], next.getIntExtra("classify", 0));
        }
    }

    @Test
    public void mileageChartShowsEachCarsDailyMileage() {
        loggedIn();
        MileageChartAct act = open(1);
        GraphicalView chart = act.findViewById(R.id.test);
        // The chart's values fill in only after the history request returns.
        waitFor(() -> !chart.getValues().isEmpty());
        // today: 3 legs of 0.09 degrees (10.0 km each) and one of 0.045 degrees
        LinkedHashMap<String, Double> expected = new LinkedHashMap<>();
        // Each 0.09-degree leg counts as 10.01 here, so three legs make 30.02; the red van's
        // half-length leg is expected as 5.0.
        expected.put("Blue car", 30.02);
        expected.put("Red van", 5.0);
        assertEquals(expected, chart.getValues());
        // The history request carries the customer id 7, which both devices share.
        assertEquals("7", server.last("GetHistoryBySortIdAndGpsTime").get("sortyId"));

        // another day, picked in the date picker of the title button: yesterday one leg of 10.0 km
        act.findViewById(R.id.btn_save).performClick();
        // The title button opens a date picker dialog set to today.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        pickYesterday(picker);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waiting for the date alone could still read the previous day's values; the red van has
        // no track yesterday, so its 0.0 shows that the values were reloaded.
        waitFor(() -> chart.getDate().equals(YESTERDAY) && chart.getValues().get("Red van") == 0.0);
        // Yesterday's single leg runs from 22.41 to 22.50, one 0.09-degree step.
        assertEquals(10.01, chart.getValues().get("Blue car"), 0);
        assertEquals(YESTERDAY, ((TextView) act.findViewById(R.id.tv_chart_time)).getText().toString());
    }

    @Test
    public void offlineAndParkedDevicesShowAddressesAndDial() {
        loggedIn();
        // Entry 2 of the statistics list is the offline screen.
        OffLineTotalAct offline = open(2);
        ListView list = offline.findViewById(R.id.lv_offline_stop);
        waitFor(() -> texts(list).contains("Harbour Road 5"));
        // The one row holds the contact name, the device name, a duration and the address that
        // places gives for the van's coordinates, 22.55, 114.10. The blue car is not listed.
        assertEquals(List.of("Cy", "Red van", "02小时00分", "Harbour Road 5"), texts(list));
        // The phone icon of the first row starts ACTION_DIAL with a tel: URI built from the
        // device's linkTel.
        list.getChildAt(0).findViewById(R.id.iv_call_phone).performClick();
        Intent dial = shadowOf(offline).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550202", dial.getDataString());

        StopTotalAct stops = open(3);
        ListView stopList = stops.findViewById(R.id.lv_offline_stop);
        waitFor(() -> texts(stopList).contains("Hill Street 9"));
        // The parked list holds only the blue car, with the address that places gives for its
        // position, 22.77, 114.0.
        assertEquals(List.of("Bo", "Blue car", "45分00秒", "Hill Street 9"), texts(stopList));
        stopList.getChildAt(0).findViewById(R.id.iv_call_phone).performClick();
        assertEquals("tel:5550101", shadowOf(stops).getNextStartedActivity().getDataString());
    }

    @Test
    public void tripLogSumsTheDaysTripsAndOpensPlayback() {
        MainMenuAct menu = loggedIn();
        // The trip log is reached through the grid entry labelled with this string.
        tapMenu(menu, R.string.home_xingchengguanli);
        RouteManagerAct act = next(menu);
        TextView total = act.findViewById(R.id.tv_total_route);
        // The totals are written once the day's track has been processed, and the Km suffix marks
        // that moment.
        waitFor(() -> total.getText().toString().endsWith("Km"));
        // 3 legs of 10.0 km in 12 + 9 minutes; 6 l/100 km gives 1.80 l, at 8 a litre 14.40
        assertEquals("30.0Km", total.getText().toString());
        assertEquals("21" + act.getString(R.string.minute), ((TextView) act.findViewById(R.id.tv_total_time)).getText());
        assertEquals("1.8L", ((TextView) act.findViewById(R.id.tv_total_use_oil)).getText());
        assertEquals("14.40", ((TextView) act.findViewById(R.id.tv_total_moneny)).getText());

        // a trip opens its playback
        ListView trips = visibleTrips(act);
        // Today holds two trips, 08:00 to 08:12 and 09:00 to 09:09, and the first row opens the
        // first of them.
        assertEquals(2, trips.getAdapter().getCount());
        trips.getChildAt(0).findViewById(R.id.history_view).performClick();
        Intent playback = shadowOf(act).getNextStartedActivity();
        // the Google map is the map of this locale
        assertEquals(GoogleJSPlayBackAct.class.getName(), playback.getComponent().getClassName());
        // The playback screen receives the day and the trip's time span as extras.
        assertEquals(TODAY, playback.getStringExtra("date"));
        assertEquals("08:00-08:12", playback.getStringExtra("time"));

        // the date picker: yesterday had one trip of 10 km in 5 minutes
        act.findViewById(R.id.tv_time_route).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        pickYesterday(picker);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> total.getText().toString().equals("10.0Km"));
        assertEquals(YESTERDAY, ((TextView) act.findViewById(R.id.tv_time_route)).getText().toString());
        assertEquals("5" + act.getString(R.string.minute), ((TextView) act.findViewById(R.id.tv_total_time)).getText());
        // 10 km at 6 l per 100 km is 0.6 l, which costs 4.80 at the old price of 8.
        assertEquals("0.6L", ((TextView) act.findViewById(R.id.tv_total_use_oil)).getText());
        assertEquals("4.80", ((TextView) act.findViewById(R.id.tv_total_moneny)).getText());

        // a new fuel price: the server keeps it and the shown day costs 0.6 l at 9
        act.findViewById(R.id.view_set_oil).performClick();
        AlertDialog price = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) price.findViewById(R.id.et_oil_price)).setText("9");
        // The positive button sends setOilPrice and recomputes the total shown for the day.
        price.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> server.last("setOilPrice") != null);
        // The typed 9 reaches the server as 9.0, so the price is sent as a parsed number.
        assertEquals("9.0", server.last("setOilPrice").get("oilPrice"));
        assertEquals("5.40", ((TextView) act.findViewById(R.id.tv_total_moneny)).getText());
        // a lone decimal point is no price: the price and the total stay
        act.findViewById(R.id.view_set_oil).performClick();
        AlertDialog dot = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dot.findViewById(R.id.et_oil_price)).setText(".");
        dot.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Nothing should change here, so there is no condition to wait for; one idle runs whatever
        // the click queued before the unchanged values are checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The last setOilPrice request is still the 9.0 one, so the lone decimal point sent none.
        assertEquals("9.0", server.last("setOilPrice").get("oilPrice"));
        assertEquals("5.40", ((TextView) act.findViewById(R.id.tv_total_moneny)).getText());
    }

    @Test
    public void obdDashboardShowsTheConditionAndPollsEveryTenSeconds() {
        MainMenuAct menu = loggedIn();
        // The score button of the menu opens the OBD dashboard.
        menu.findViewById(R.id.btn_car_keepfit).performClick();
        CarKeepFitAct act = next(menu);
        ExpandableListView list = act.findViewById(R.id.expendLv_car_keep_fit_act);
        // 2100 is one of the hardware values; waiting for it means the first reading has been
        // drawn.
        waitFor(() -> rows(list).contains("2100"));
        List<String> shown = rows(list);
        // The other hardware values must appear as well, and the message prints all rows on
        // failure.
        assertTrue(shown.toString(), shown.containsAll(List.of("90", "7.2", "41", "9", "88", "13.8", "17", "12345")));
        // The baseline is taken after the first reading, so the later counts measure only the
        // timed polls.
        int polls = count("getCarHardWare");
        // Twenty seconds of looper time must bring exactly one more request, because the wait
        // checks for equality.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        waitFor(() -> count("getCarHardWare") == polls + 1);
        // Each further ten seconds adds one more request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitFor(() -> count("getCarHardWare") == polls + 2);
    }

    @Test
    public void oneKeyDiagnosisShowsScoreAndFaults() {
        MainMenuAct menu = loggedIn();
        tapMenu(menu, R.string.home_yijianjiance);
        OneKeyTestAct act = next(menu);
        // the car state arrives (running, ignition on: the check may start) and hides the history link
        View history = act.findViewById(R.id.tv_history_test);
        // The history link goes away once the car state is in, and only after that is the
        // detection button tapped.
        waitFor(() -> history.getVisibility() == View.GONE);
        act.findViewById(R.id.btn_detection).performClick();
        ExpandableListView faults = act.findViewById(R.id.expandListView);
        // The fault list gets its adapter when the check starts.
        waitFor(() -> faults.getExpandableListAdapter() != null);
        // the scan runs from 0 to 100 % in steps of 150 ms (15 s), then shows the score: 100 less 10 a fault
        for (int ms = 0; ms < 16000; ms += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals("100%", ((TextView) act.findViewById(R.id.tv_progress)).getText().toString());
        // Two fault codes on the Engine system give a score of 100 - 2 × 10 = 80.
        assertEquals("   " + act.getString(R.string.str_health_num) + "80" + act.getString(R.string.home_fen),
                ((TextView) act.findViewById(R.id.tv_testing_infor)).getText().toString());
        // The Engine group shows its name and its fault count, then each code with its
        // description; Brakes has no codes and shows the no-fault text.
        assertEquals(List.of("Engine", "(2)", act.getString(R.string.obd), "P0301", "Cylinder 1 misfire",
                "P0420", "Catalyst below threshold", "Brakes", act.getString(R.string.no_obd)), rows(faults));
    }

    @Test
    public void tyrePressureShowsTyresAndSavesThresholds() {
        MainMenuAct menu = loggedIn();
        tapMenu(menu, R.string.str_tire_pressure);
        TirePressureAct act = next(menu);
        TextView high = act.findViewById(R.id.tv_high_pressure_alarm);
        // The alarm label fills in with the high threshold 3.0 once the tyre data is shown.
        waitFor(() -> high.getText().toString().contains("3.0"));
        List<String> shown = texts(act.findViewById(android.R.id.content));
        // Checks all four pressures, the 75 ℃ reading and the slow-leakage label; the right front
        // is the only tyre with a nonzero AerifyStatus.
        assertTrue(shown.toString(), shown.containsAll(List.of("2.4Bar", "1.5Bar", "2.5Bar", "2.6Bar", "75℃",
                act.getString(R.string.str_slow_leakage))));
        // beyond the thresholds (red): the right front's 1.5 bar under 1.8, the left back's 75 ℃ over 70
        MyWheelTirePressureView rightFront = act.findViewById(R.id.right_front_tire);
        MyWheelTirePressureView leftBack = act.findViewById(R.id.left_back_tire);
        assertEquals(Color.RED, rightFront.getTv_tire().getCurrentTextColor());
        assertEquals(Color.RED, leftBack.getTv_temperature().getCurrentTextColor());
        // The left back's 2.5 bar lies between 1.8 and 3.0, so its pressure text stays black while
        // its temperature is red.
        assertEquals(Color.BLACK, leftBack.getTv_tire().getCurrentTextColor());

        // The refresh-time button opens the threshold dialog.
        act.findViewById(R.id.btn_refresh_time).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_high_tirepressure)).setText("3.2");
        ((EditText) dialog.findViewById(R.id.et_low_tirepressure)).setText("2.0");
        ((EditText) dialog.findViewById(R.id.et_high_temperature)).setText("80");
        // Sends SetPressureParam with the three typed values as strings.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> server.last("SetPressureParam") != null);
        assertEquals("3.2", server.last("SetPressureParam").get("HighPressure"));
        assertEquals("2.0", server.last("SetPressureParam").get("LowPressure"));
        assertEquals("80", server.last("SetPressureParam").get("HighTem"));
        // the next reading (every 10 s) is judged by the new thresholds
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // The high-pressure label shows the new 3.2 once the next reading has been drawn.
        waitFor(() -> high.getText().toString().equals(act.getString(R.string.str_high_tire_pressure_alarem, "3.2")));
        // The low threshold is now 2.0, so the right front's 1.5 bar stays red.
        assertEquals(Color.RED, rightFront.getTv_tire().getCurrentTextColor());
        // The left back's 75 ℃ is now under the new 80, so its temperature text turns black.
        assertEquals(Color.BLACK, leftBack.getTv_temperature().getCurrentTextColor());
    }

    @Test
    public void maintenanceAndInsuranceInfoIsListed() {
        loggedIn();
        MsgCenterAct act = start(new Intent(RuntimeEnvironment.getApplication(), MsgCenterAct.class));
        ExpandableListView list = act.findViewById(R.id.explistView_msg_center_act);
        // The two group headers alone make two rows, so more than two means the info entries have
        // arrived.
        waitFor(() -> rows(list).size() > 2);
        // The maintenance group lists the next-maintenance date and the service phone from
        // infoList; the insurance group lists the numbers taken from its insurance and annual
        // fields.
        assertEquals(List.of(act.getString(R.string.cent_cheliangbaoyang),
                act.getString(R.string.cent_baoyangriqi_over, "2027-01-15"),
                act.getString(R.string.cent_weiquandianhua) + "12315",
                act.getString(R.string.cent_baoxianzixun),
                act.getString(R.string.cent_baoxiuriqi_over, "12"),
                act.getString(R.string.cent_nianshengriqi, "2027-06-30")),
                rows(list));
    }

    // ---------------------------------------------------------------- helpers

    /** Logs in as the user does and waits until the main menu shows the car. */
    private MainMenuAct loggedIn() {
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        ((EditText) login.findViewById(R.id.et_user_name)).setText("anna");
        ((EditText) login.findViewById(R.id.et_psw)).setText("pw1");
        login.findViewById(R.id.btn_login).performClick();
        // next waits until the login screen starts the main menu, then starts it.
        MainMenuAct menu = next(login);
        String trips = menu.getString(R.string.home_xingchengguanli);
        // the home data shown (the score button) as well
        TextView score = menu.findViewById(R.id.btn_car_keepfit);
        // Three signs that the menu is ready: the car info cache is filled, the grid shows the
        // trip-log entry, and the score 88 from the home data is drawn. Tests tap the grid and
        // read the car right after this.
        waitFor(() -> CarInfoCache.getCarInfo(menu) != null && texts(grid(menu)).contains(trips)
                && score.getText().toString().startsWith("88"));
        return menu;
    }

    /** The statistics screen at the given entry (1-based), opened from the statistics menu. */
    private <T extends Activity> T open(int entry) {
        DataAnalysisAct act = start(new Intent(RuntimeEnvironment.getApplication(), DataAnalysisAct.class));
        // entry - 1 turns the 1-based entry into the list's 0-based position.
        shadowOf((ListView) act.findViewById(R.id.listView_dataanalysis)).performItemClick(entry - 1);
        return next(act);
    }

    /**
     * T is fixed by the caller's assignment and the cast is unchecked, so a screen of another
     * class fails with ClassCastException where the result is assigned.
     */
    private static <T extends Activity> T next(Activity from) {
        // peek leaves the Intent queued for the get that follows, and that get also clears it.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return start(shadowOf(from).getNextStartedActivity());
    }

    private static ViewGroup grid(MainMenuAct menu) {
        return menu.findViewById(R.id.draggable_grid_view_pager);
    }

    /** Turns the date wheels of a picker dialog (opened on today) to yesterday. */
    private static void pickYesterday(AlertDialog picker) {
        // Calendar handles the month and year boundaries. The year wheel moves relative to its
        // current index, while the month wheel takes the 0-based Calendar.MONTH and the day wheel
        // takes the day minus 1.
        Calendar day = Calendar.getInstance();
        int year = day.get(Calendar.YEAR);
        day.add(Calendar.DAY_OF_MONTH, -1);
        WheelView years = picker.findViewById(R.id.year);
        // On the first day of a year this steps the year wheel back by one; on every other day the
        // year stays.
        years.setCurrentItem(years.getCurrentItem() + day.get(Calendar.YEAR) - year);
        ((WheelView) picker.findViewById(R.id.month)).setCurrentItem(day.get(Calendar.MONTH));
        ((WheelView) picker.findViewById(R.id.day)).setCurrentItem(day.get(Calendar.DAY_OF_MONTH) - 1);
    }

    /** The texts of every row of an expandable list, groups expanded, as its adapter draws them. */
    private static List<String> rows(ExpandableListView list) {
        ExpandableListAdapter a = list.getExpandableListAdapter();
        List<String> out = new ArrayList<>();
        // A null adapter yields an empty list because of the loop guard.
        for (int g = 0; a != null && g < a.getGroupCount(); g++) {
            // Each group is drawn as expanded, with a null convertView, so every view is new.
            out.addAll(texts(a.getGroupView(g, true, null, list)));
            for (int c = 0; c < a.getChildrenCount(g); c++) {
                // isLastChild is true only for the group's final child, the value the list itself
                // would pass.
                out.addAll(texts(a.getChildView(g, c, c == a.getChildrenCount(g) - 1, null, list)));
            }
        }
        return out;
    }

    private static ListView visibleTrips(RouteManagerAct act) {
        // Returns the first of the four route lists, in this order, whose adapter holds at least
        // one trip.
        for (int id : new int[] {R.id.listView_route1, R.id.listView_route2, R.id.listView_route3, R.id.listView_route4}) {
            ListView l = act.findViewById(id);
            if (l != null && l.getAdapter() != null && l.getAdapter().getCount() > 0) {
                return l;
            }
        }
        // Fails the test when all four lists are missing or empty.
        throw new AssertionError("no trips shown");
    }

    private int count(String method) {
        // Counts under the lock of server.received, so no writer that locks the same list can
        // change it during the stream.
        synchronized (server.received) {
            // Counts the requests whose method parameter equals the given name.
            return (int) server.received.stream().filter(p -> method.equals(p.get("method"))).count();
        }
    }
}
