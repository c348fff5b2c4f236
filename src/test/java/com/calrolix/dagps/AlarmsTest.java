package com.calrolix.dagps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.speech.tts.TextToSpeech;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.calrolix.dagps.util.AppPreferences;
import com.calrolix.dagps.view.act.AlarmBySortIdAct;
import com.calrolix.dagps.view.act.AlarmCenterAct;
import com.calrolix.dagps.view.act.AlarmLocAct;
import com.calrolix.dagps.view.act.AlarmReceiveSettingAct;
import com.calrolix.dagps.view.act.AlarmSettingAct;
import com.calrolix.dagps.view.act.AlarmTotalAct;
import com.calrolix.dagps.view.act.DataAnalysisAct;
import com.calrolix.dagps.view.act.DefenceCtrlAct;
import com.calrolix.dagps.view.act.LoginAct;
import com.calrolix.dagps.view.act.MainMenuAct;
import com.calrolix.dagps.view.act.PushTipSettingsAct;
import com.calrolix.dagps.view.act.RechargeBySMSAct;
import com.calrolix.dagps.view.act.UserNotifyAlarmInfoAct;
import com.calrolix.ffb.basemapdesn.utils.MapTypeManager;
import com.calrolix.ffb.desngooglemapjs.view.act.GoogleJSAlarmLocAct;
import com.example.ZhongxingLib.entity.AlarmBySortId;
import com.example.ZhongxingLib.entity.cloudcarnanny.Alarm;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;
import java.util.Arrays;

/** The alarm screens, and the alarm push and shake. */
public class AlarmsTest extends AppTest {

    /**
     * Anna (balance 12.50; SMS alarms on, for SOS, to 13800000000; SMS 0.10, call 0.30 a time) and her
     * fleet: the blue car, shown first, with defence on, and the red car. The blue car has 25
     * open power-cut alarms (5), one every 10 minutes, an overspeed alarm (6) and, two days ago, a
     * tamper alarm (38).
     */
    @Override
    protected String data() {
        StringBuilder alarms = new StringBuilder();
        for (int i = 1; i <= 27; i++) {
            alarms.append(i == 1 ? "" : ",").append("{\"id\":\"").append(i).append("\",\"macid\":\"868000000000009\",")
                    .append("\"classify\":\"").append(i <= 25 ? 5 : i == 26 ? 6 : 38).append("\",\"time\":")
                    .append(i == 27 ? 2880 : i * 10).append(",\"lat\":22.5,\"lon\":114.0,\"speed\":40,\"dir\":90}");
        }
        String d = super.data().replace("\"expireDays\":100,\"home\"", "\"expireDays\":100,\"defenceStatus\":\"1\",\"home\"")
                .replace("\"InsuranceExpiredTime\":\"-3\"}}", "\"InsuranceExpiredTime\":\"-3\"}},{\"macid\":\"868000000000010\","
                        + "\"customId\":\"7\",\"name\":\"Red car\",\"lat\":22.6,\"lng\":114.1,\"gpsMinutesAgo\":1,\"expireDays\":100,"
                        + "\"home\":{\"Fraction\":\"90\",\"AvgFuel\":\"7\",\"OilPrice\":\"8\",\"HundredKilometersPrice\":\"56\","
                        + "\"AnnualExpiredTime\":\"30\",\"InsuranceExpiredTime\":\"40\"}}")
                .replace("\"loginType\":\"ENTERPRISE\",\"id\":\"7\"", "\"loginType\":\"ENTERPRISE\",\"id\":\"7\",\"balance\":\"12.50\","
                        + "\"notify\":{\"message\":{\"TelephoneNumber\":\"13800000000\",\"IsOpen\":\"true\",\"IsLowerOpen\":\"false\","
                        + "\"AcceptWarns\":[\"1\"]}}")
                .replace("\"servers\":", "\"prices\":{\"service\":\"20.00\",\"phone\":\"0.30\",\"sms\":\"0.10\",\"months\":{\"12\":\"200\"}},\"servers\":");
        return d.substring(0, d.length() - 1) + ",\"alarms\":[" + alarms + "]}";
    }

    /** Logs in as a user does and lets the main menu pick the car; returns the main menu. */
    private MainMenuAct login() {
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        ((EditText) login.findViewById(R.id.et_user_name)).setText("anna");
        ((EditText) login.findViewById(R.id.et_psw)).setText("pw1");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        MainMenuAct menu = start(shadowOf(login).getNextStartedActivity());
        waitFor(() -> !"0".equals(AppPreferences.getUserValue(menu)));
        return menu;
    }

    @Test
    public void alarmCenter() {
        MainMenuAct menu = login();
        AlarmCenterAct center = start(new Intent(menu, AlarmCenterAct.class));
        ExpandableListView list = center.findViewById(R.id.expandLv_act_aler_center);
        // groups from PushTip.xml, with the counts of the car's open alarms
        waitFor(() -> texts(list).containsAll(Arrays.asList("Power cut alarm", "25", "Overspeed alarm", "1")));
        assertEquals("868000000000009", server.last("getAlarmCount").get("macid"));
        // expanding a group lists its newest 10 alarms; "load more" brings 10 more each time
        View group = row(list, "Power cut alarm");
        list.performItemClick(group, list.getPositionForView(group), 0);
        waitFor(() -> alarms(list) != null && alarms(list).getCount() == 10);
        row(list, center.getString(R.string.str_loading_more)).findViewById(R.id.load_more).performClick();
        waitFor(() -> alarms(list).getCount() == 20);
        row(list, center.getString(R.string.str_loading_more)).findViewById(R.id.load_more).performClick();
        waitFor(() -> alarms(list).getCount() == 25);
        assertEquals("6", ((Alarm) alarms(list).getItem(5)).id);
        assertEquals("25", ((Alarm) alarms(list).getItem(24)).id);
        // swiping an alarm away marks it handled
        ListView inner = alarmList(list);
        swipe(inner, inner.getChildAt(0));
        waitFor(() -> server.last("HandleAlarmByIdAndPtime") != null && alarms(list).getCount() == 24);
        assertEquals("1", server.last("HandleAlarmByIdAndPtime").get("id"));
        assertTrue(texts(list).contains("24"));
        // swiping a group shows its delete button, which clears the group
        swipe(list, row(list, "Overspeed alarm"));
        row(list, "Overspeed alarm").findViewById(R.id.btn_delete).performClick();
        waitFor(() -> !texts(row(list, "Overspeed alarm")).contains("1"));
        assertEquals("6", server.last("setAlarmClassify").get("classify"));
    }

    @Test
    public void alarmList() {
        MainMenuAct menu = login();
        AlarmBySortIdAct screen = start(new Intent(menu, AlarmBySortIdAct.class));
        ListView list = screen.findViewById(R.id.ptplv_alarm_list);
        // the newest 10 alarms of the account's cars; scrolling to the end loads the next 10
        waitFor(() -> rows(list).getCount() == 10);
        assertEquals("7", server.last("GetAlarmBySortId").get("sortyId"));
        drag(list, -3000);
        waitFor(() -> rows(list).getCount() == 20);
        assertEquals(((AlarmBySortId) rows(list).getItem(9)).getPtime(), server.last("GetAlarmBySortId").get("minTime"));
        // pulling the list down past its top loads the newest 10 again
        drag(list, 3000);
        waitFor(() -> rows(list).getCount() == 10);
        // a row opens the alarm's spot on the map of the chosen type
        MapTypeManager.saveMapType(screen, MapTypeManager.MAP_TYPE_GOOGLE);
        list.performItemClick(list.getChildAt(1), 1, 0);
        Intent spot = shadowOf(screen).getNextStartedActivity();
        assertEquals(GoogleJSAlarmLocAct.class.getName(), spot.getComponent().getClassName());
        MapTypeManager.saveMapType(screen, MapTypeManager.MAP_TYPE_BAIDU);
        list.performItemClick(list.getChildAt(1), 1, 0);
        Intent baidu = shadowOf(screen).getNextStartedActivity();
        assertEquals(AlarmLocAct.class.getName(), baidu.getComponent().getClassName());
        AlarmLocAct loc = start(baidu);
        assertTrue(texts(loc.getWindow().getDecorView()).containsAll(Arrays.asList("Blue car", "State: Power cut 40km/h")));
    }

    @Test
    public void alarmStatistics() {
        MainMenuAct menu = login();
        DataAnalysisAct analysis = start(new Intent(menu, DataAnalysisAct.class));
        ListView items = analysis.findViewById(R.id.listView_dataanalysis);
        View item = row(items, analysis.getString(R.string.str_fall_off_alarm_total));
        items.performItemClick(item, items.getPositionForView(item), 0);
        AlarmTotalAct total = start(shadowOf(analysis).getNextStartedActivity());
        ListView list = total.findViewById(R.id.lv_offline_stop);
        View noData = total.findViewById(R.id.ll_no_data);
        // over 3 days: the tamper alarm of two days ago
        total.findViewById(R.id.rb_other).performClick();
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("4320", server.last("GetAlarmByCustidAndClassify").get("time"));
        assertEquals("38", server.last("GetAlarmByCustidAndClassify").get("classify"));
        assertTrue(texts(list).contains("Blue car"));
        assertEquals(View.GONE, noData.getVisibility());
        // over 1 day: none
        total.findViewById(R.id.rb_one).performClick();
        waitFor(() -> list.getAdapter().getCount() == 0);
        assertEquals(View.VISIBLE, noData.getVisibility());
    }

    @Test
    public void alarmReceiving() {
        MainMenuAct menu = login();
        // the alarm list's settings button opens the account's "receive alarms" switch
        AlarmBySortIdAct alarms = start(new Intent(menu, AlarmBySortIdAct.class));
        alarms.findViewById(R.id.btn_save).performClick();
        Intent receiving = shadowOf(alarms).getNextStartedActivity();
        AlarmReceiveSettingAct screen = start(receiving);
        ToggleButton toggle = screen.findViewById(R.id.tb_item_function_lv);
        waitFor(() -> server.last("GetUserSortAlarmSwitch") != null && toggle.isChecked());
        toggle.performClick();
        waitFor(() -> server.last("SetUserSortAlarmSwitch") != null && !loading());
        assertEquals("0", server.last("SetUserSortAlarmSwitch").get("alarmSwitch"));
        server.received.clear();
        AlarmReceiveSettingAct again = start(receiving);
        waitFor(() -> server.last("GetUserSortAlarmSwitch") != null && !loading());
        assertFalse(((ToggleButton) again.findViewById(R.id.tb_item_function_lv)).isChecked());

        // a switch per alarm type for the pushed notifications: "left the fence" off stays off
        PushTipSettingsAct tips = start(new Intent(menu, PushTipSettingsAct.class));
        ListView types = tips.findViewById(R.id.lv_push_tip);
        waitFor(() -> server.last("GetPushAlarmSwitch") != null);
        ToggleButton fence = row(types, "Left the fence").findViewById(R.id.tb_alarm_switch);
        assertTrue(fence.isChecked());
        fence.performClick();
        waitFor(() -> server.last("SetPushAlarmSwitch") != null && !loading());
        assertEquals("3", server.last("SetPushAlarmSwitch").get("alarmData"));
        PushTipSettingsAct tipsAgain = start(new Intent(menu, PushTipSettingsAct.class));
        ListView typesAgain = tipsAgain.findViewById(R.id.lv_push_tip);
        waitFor(() -> !((ToggleButton) row(typesAgain, "Left the fence").findViewById(R.id.tb_alarm_switch)).isChecked());
        assertTrue(((ToggleButton) row(typesAgain, "SOS alarm").findViewById(R.id.tb_alarm_switch)).isChecked());
    }

    @Test
    public void alarmNotificationSettings() {
        MainMenuAct menu = login();
        AlarmSettingAct settings = start(new Intent(menu, AlarmSettingAct.class));
        // balance and the unit prices of SMS and phone alarms
        waitFor(() -> texts(settings.findViewById(R.id.tv_balance)).contains("Balance: 12.50"));
        assertEquals("Each SMS alarm costs 0.10.", ((TextView) settings.findViewById(R.id.tv_sms_tip)).getText().toString());
        assertEquals("Each phone alarm call costs 0.30.", ((TextView) settings.findViewById(R.id.tv_phone_tip)).getText().toString());
        settings.findViewById(R.id.rl_recharge).performClick();
        assertEquals(RechargeBySMSAct.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // the area alarm: off again unbinds the car from area alarms
        ToggleButton area = settings.findViewById(R.id.tb_area_alarm);
        area.performClick();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.rl_area_alarm_setting).getVisibility());
        area.performClick();
        waitFor(() -> server.last("BindingEquipment") != null);
        assertEquals("3", server.last("BindingEquipment").get("level"));
        assertEquals(View.GONE, settings.findViewById(R.id.rl_area_alarm_setting).getVisibility());

        // SMS alarms: the number, the master switch and a switch per alarm type
        settings.findViewById(R.id.rl_sms_notify).performClick();
        Intent sms = shadowOf(settings).getNextStartedActivity();
        UserNotifyAlarmInfoAct screen = start(sms);
        ToggleButton all = screen.findViewById(R.id.tb_all_alarm);
        ListView types = screen.findViewById(R.id.lv_push_tip);
        waitFor(() -> texts(screen.findViewById(R.id.tv_phone_num)).contains("13800000000"));
        assertTrue(all.isChecked());
        assertTrue(((ToggleButton) row(types, "SOS alarm").findViewById(R.id.tb_alarm_switch)).isChecked());
        row(types, "Left the fence").findViewById(R.id.tb_alarm_switch).performClick();
        waitFor(() -> server.last("SetUserNotifyAlarmInfo") != null && !loading());
        assertEquals("1,3", server.last("SetUserNotifyAlarmInfo").get("acceptWarns"));
        all.performClick();
        waitFor(() -> server.last("SetUserInfo") != null && !loading());
        assertEquals("false", server.last("SetUserInfo").get("fieldValue"));
        UserNotifyAlarmInfoAct again = start(sms);
        waitFor(() -> texts(again.findViewById(R.id.tv_phone_num)).contains("13800000000"));
        assertFalse(((ToggleButton) again.findViewById(R.id.tb_all_alarm)).isChecked());
        ListView typesAgain = again.findViewById(R.id.lv_push_tip);
        assertTrue(((ToggleButton) row(typesAgain, "Left the fence").findViewById(R.id.tb_alarm_switch)).isChecked());
        assertFalse(((ToggleButton) row(typesAgain, "Entered the fence").findViewById(R.id.tb_alarm_switch)).isChecked());
    }

    @Test
    public void pushedAlarm() {
        MainMenuAct menu = login();
        assertEquals("868000000000009", AppPreferences.getUserValue(menu)); // the menu shows the blue car
        // after login the app listens on the push channel; a tracker reports an overspeed alarm
        waitFor(() -> server.last("push") != null);
        server.alarm("868000000000010", "6");
        NotificationManager nm = (NotificationManager) menu.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(nm).size() == 1);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Red car:Overspeed", n.extras.getString(Notification.EXTRA_TITLE));
        // the speech engine comes ready and says the alarm
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("Overspeed alarm", tts.getLastSpokenText());
        // tapping it opens the alarm center on that car
        AlarmCenterAct center = start(shadowOf(n.contentIntent).getSavedIntent());
        ExpandableListView list = center.findViewById(R.id.expandLv_act_aler_center);
        waitFor(() -> texts(list).containsAll(Arrays.asList("Overspeed alarm", "1")));
        assertFalse(texts(list).contains("25"));
        assertEquals("868000000000010", server.last("getAlarmCount").get("macid"));
        // back from there goes to the main menu
        center.onBackPressed();
        assertEquals(MainMenuAct.class.getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shakeTogglesDefence() {
        MainMenuAct menu = login();
        SensorManager sensors = (SensorManager) menu.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        // the defence screen listens for a shake; the car's defence is on, so a shake turns it off
        start(new Intent(menu, DefenceCtrlAct.class));
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {0, 0, 9.8f})
                .setTimestamp(1_000_000_000L).build());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {30, 30, 30})
                .setTimestamp(1_100_000_000L).build());
        waitFor(() -> server.last("sendCommand") != null);
        assertEquals("SAFEOFF", server.last("sendCommand").get("cmd"));
        assertEquals("868000000000009", server.last("sendCommand").get("macid"));
    }

    /** The rows of a list with header or footer views. */
    private static ListAdapter rows(ListView list) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** Drags a finger up or down the list by dy pixels and lets it come to rest. */
    private static void drag(ListView list, int dy) {
        float x = list.getWidth() / 2f;
        float y = dy < 0 ? list.getHeight() - 5 : 5;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Drags a finger across two thirds of the row, to the left, as a user swipes it away. */
    private static void swipe(ListView list, View row) {
        float y = row.getTop() + row.getHeight() / 2f;
        float x = list.getWidth() * 0.9f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x - i * list.getWidth() * 0.2f, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x - list.getWidth() * 0.8f, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the row slides out (200 ms), then folds (200 ms)
    }

    /** Whether the app's loading spinner is up (it closes as the answer is handled). */
    private static boolean loading() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    /** The row of a list that shows the text, scrolling down to it as a user would. */
    private static View row(AbsListView list, String text) {
        for (int position = 0; position <= list.getCount(); position++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) {
                    return list.getChildAt(i);
                }
            }
            if (position < list.getCount()) {
                list.setSelection(position);
            }
        }
        throw new AssertionError("no row shows " + text + ": " + texts(list));
    }

    /** The list of alarms under the expanded group of the alarm center. */
    private static ListView alarmList(ExpandableListView list) {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            View inner = list.getChildAt(i).findViewById(R.id.SwipeDismissListView_child_alerm_center);
            if (inner != null) {
                return (ListView) inner;
            }
        }
        return null;
    }

    /** The alarms listed under the expanded group of the alarm center. */
    private static ListAdapter alarms(ExpandableListView list) {
        ListView inner = alarmList(list);
        return inner == null ? null : rows(inner);
    }
}
