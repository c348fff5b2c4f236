/*
 * Robolectric tests for the commands sent to the tracker: arming, hiding the car, cutting oil,
 * work mode, restricted days, speed limit and refresh intervals. They also cover the Command
 * module's web page, native command list, sent-command records and voice recordings. data()
 * replaces AppTest's data with one user and one car, plus a command pack whose XML defines the
 * commands and their parameter rows. Each test logs in on the login screen and opens a screen from
 * the main menu or by intent. It acts there, then reads the requests the test server received
 * through server.last. Before each test PreferenceUtil's cached instance is dropped, and
 * DeviceToast builds toasts with a view so the app can read their text.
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
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.calrolix.dagps.entity.MainMenu;
import com.calrolix.dagps.enums.MainMenuEnum;
import com.calrolix.dagps.view.act.CarLocAct;
import com.calrolix.dagps.view.act.DefenceCtrlAct;
import com.calrolix.dagps.view.act.LimitLineAct;
import com.calrolix.dagps.view.act.LoginAct;
import com.calrolix.dagps.view.act.RefreshTimeSettingAct;
import com.calrolix.timepicker.view.KCalendar;
import com.calrolix.ffb.desnutilslib.util.PreferenceUtil;
import com.example.Command.view.act.ContentAct;
import com.example.Command.view.act.HistoryVoiceAct;
import com.example.Command.view.act.MyActivity;
import com.example.Command.view.act.SendRecordAct;
import com.example.Command.view.act.SendVoiceAct;
import com.example.Command.view.act.SentTypeAct;
import com.example.Command.view.act.SetValue;
import com.example.Command.view.act.TimeAct;
import com.example.Command.view.act.WebpageIndexAct;
import com.example.Command.view.act.WebpageRecordsAct;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** Commands to the tracker, defence, restrictions, refresh times and the Command module. */
@Config(shadows = CommandsTest.DeviceToast.class)
public class CommandsTest extends AppTest {
    /**
     * The car's id; commands, record loads and history requests are all checked to name this
     * device.
     */
    private static final String MACID = "868000000000009";

    /** A fresh process: no settings cached from an earlier test. */
    @Before
    public void freshProcess() throws Exception {
        // Clears PreferenceUtil's static "instance" field by reflection, so its next use builds it
        // again for this test instead of keeping settings from an earlier one.
        Field cached = PreferenceUtil.class.getDeclaredField("instance");
        cached.setAccessible(true);
        cached.set(null, null);
    }

    /**
     * Toasts as on a device: Robolectric's text toast has no view, where the app (targeting API 29)
     * finds a LinearLayout holding the TextView.
     */
    @Implements(Toast.class)
    public static class DeviceToast extends ShadowToast {
        @Implementation
        protected static Toast makeText(Context context, CharSequence text, int duration) {
            // Keeps Robolectric's own toast so getTextOfLatestToast still works, then gives it a
            // LinearLayout holding one TextView with the same text.
            Toast toast = ShadowToast.makeText(context, text, duration);
            LinearLayout view = new LinearLayout(context);
            TextView message = new TextView(context);
            message.setText(text);
            view.addView(message);
            toast.setView(view);
            return toast;
        }
    }

    @Override
    protected String data() {
        // Three commands are defined, but commandTree lists only 101 and 162 for product X3, so
        // 300 ("cmd_other") is expected to be missing from the list. Command 101 has four
        // parameter rows (password, number, radio, time), and the radio row, id 7, offers the
        // values G and L.
        String xml = "<commands>"
                + "<command commandId='101' commandNameRes='cmd_where' command_type='1' command_action='WHERE' isEnable='1' remarts='' tip='tip_where'/>"
                + "<command commandId='162' commandNameRes='cmd_record' command_type='1' command_action='TAPE' isEnable='1' remarts='' tip=''/>"
                + "<command commandId='300' commandNameRes='cmd_other' command_type='1' command_action='OTHER' isEnable='1' remarts='' tip=''/>"
                + "<commandContent id='2' commandId='101' nameResKey='str_pwd' value='' valueType='1' viewType='pwd' remarts='' realValue=''/>"
                + "<commandContent id='5' commandId='101' nameResKey='str_interval' value='' valueType='0' viewType='num' remarts='' realValue=''/>"
                + "<commandContent id='7' commandId='101' nameResKey='str_mode' value='' valueType='0' viewType='radio' remarts='' realValue=''/>"
                + "<commandContent id='9' commandId='101' nameResKey='str_at' value='' valueType='0' viewType='time' remarts='' realValue=''/>"
                + "<valueCommand v_id='1' v_commandId='7' v_nameResKey='mode_gps' v_value='G' v_valueType='0' v_viewType='radio' v_remarts='' v_realValue=''/>"
                + "<valueCommand v_id='2' v_commandId='7' v_nameResKey='mode_lbs' v_value='L' v_valueType='0' v_viewType='radio' v_remarts='' v_realValue=''/>"
                + "</commands>";
        // One user and fleet, and a car with command password 4321, defenceStatus 0 (not armed),
        // gpsOnOff 1 (visible) and a stored WHERE reply, "At home". The one sent command carries
        // param 15, later shown as the last value in the WHERE form; the one record, v1.amr, is
        // what the chat and history lists show.
        return "{\"wrongPasswordText\":\"" + RuntimeEnvironment.getApplication().getString(R.string.userName_psw_erro) + "\","
                + "\"servers\":[{\"describe_en\":\"Test platform\",\"serverPrefix\":\"xyDAGPS\"}],"
                + "\"version\":{\"latestVersion\":0,\"downloadUrl\":\"\",\"shareLink\":\"\",\"shareQcode\":\"\"},"
                + "\"users\":[{\"name\":\"anna\",\"password\":\"pw1\",\"loginType\":\"ENTERPRISE\",\"id\":\"7\"}],"
                + "\"customers\":[{\"id\":\"7\",\"parentId\":\"0\",\"name\":\"Anna's fleet\",\"kind\":1}],"
                + "\"devices\":[{\"macid\":\"" + MACID + "\",\"customId\":\"7\",\"name\":\"Blue car\",\"describe\":\"\","
                + "\"productType\":\"X3\",\"lat\":22.5,\"lng\":114.0,\"speed\":30,\"gpsMinutesAgo\":1,\"expireDays\":100,"
                + "\"defenceStatus\":\"0\",\"gpsOnOff\":\"1\",\"cmdPwd\":\"4321\",\"replies\":{\"WHERE\":\"At home\"},"
                + "\"home\":{\"Fraction\":\"88\",\"AvgFuel\":\"6.5\",\"OilPrice\":\"8\",\"HundredKilometersPrice\":\"52\","
                + "\"AnnualExpiredTime\":\"12\",\"InsuranceExpiredTime\":\"-3\"}}],"
                + "\"commandTree\":{\"X3\":[{\"id\":101,\"name\":\"Where\"},{\"id\":162,\"name\":\"Record\"}]},"
                + "\"commandPack\":{\"name\":\"Res2.apk\",\"commandXml\":\"" + xml + "\"},"
                + "\"commands\":[{\"cmdNo\":\"1\",\"macid\":\"" + MACID + "\",\"cmd\":\"WHERE\",\"param\":\"15\",\"pwd\":\"4321\","
                + "\"time\":90,\"returnMsg\":\"SEND_OK\",\"reply\":\"At work\"}],"
                + "\"records\":[{\"Id\":\"r1\",\"UserId\":\"7\",\"Target\":\"" + MACID + "\",\"Content\":\"v1.amr\",\"InfoType\":\"0\","
                + "\"IsUser\":false,\"time\":1,\"timeLen\":\"3\"}]}";
    }

    @Test
    public void defenceControlArmsHidesCarAndCutsOil() {
        // Entry 3 opens DefenceCtrlAct; its state shows only in the shake image, so the test
        // compares the drawable resource that image was made from.
        DefenceCtrlAct act = open(mainMenu(), 3);
        TextView button = act.findViewById(R.id.btn_set_defence);
        ImageView shake = act.findViewById(R.id.iv_shakeImgUp);
        // the server reports "not armed": the screen offers to arm
        waitFor(() -> drawable(shake) == R.drawable.set_defend_off_up);
        button.performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(act.getString(R.string.set_defend_tip), shadowOf(confirm).getMessage().toString());
        // Confirming sends SAFEON for this car; the image turns to armed only after the answer.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> drawable(shake) == R.drawable.set_defend_on_up);
        assertEquals("SAFEON", server.last("sendCommand").get("cmd"));
        assertEquals(MACID, server.last("sendCommand").get("macid"));
        // car invisible: the car is visible (gpsOnOff 1), one click hides it
        ((RadioButton) act.findViewById(R.id.rb_car_invisible)).setChecked(true);
        // Switching to visibility mode shows the current state before any click: visible, from
        // gpsOnOff 1.
        assertEquals(R.drawable.car_visible_up, drawable(shake));
        button.performClick();
        waitFor(() -> drawable(shake) == R.drawable.car_invisible_up);
        assertEquals("0", server.last("gpsOnOff").get("state"));
        // cut oil and power with the device password: a wrong one is refused, the right one sent
        ((RadioButton) act.findViewById(R.id.rb_duan_oil_duan_dian)).setChecked(true);
        // The wrong password 1111 must give the str_pwd_error toast before the right one, the
        // car's 4321, is tried; only that one reaches SendCommands as OPENRELAY.
        for (String password : new String[] {"1111", "4321"}) {
            shake.performClick();
            Dialog pwd = ShadowDialog.getLatestDialog();
            ((EditText) pwd.findViewById(R.id.et_psw_duan_oil)).setText(password);
            pwd.findViewById(R.id.btn_Positive).performClick();
            if (password.equals("1111")) {
                String wrong = act.getString(R.string.str_pwd_error);
                waitFor(() -> wrong.equals(ShadowToast.getTextOfLatestToast()));
            }
        }
        String sent = act.getString(R.string.str_cmd_submit_success);
        waitFor(() -> sent.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("OPENRELAY", server.last("SendCommands").get("cmd"));
        assertEquals("4321", server.last("SendCommands").get("pwd"));
        // work mode: the level dialog offers four modes and closes on a choice
        act.findViewById(R.id.rb_car_workmode).performClick();
        // The work-mode row opens a dialog with its own title; picking the lowest level closes it.
        Dialog mode = ShadowDialog.getLatestDialog();
        assertEquals(act.getString(R.string.str_work_mode_title), ((TextView) mode.findViewById(R.id.dialog_title)).getText().toString());
        mode.findViewById(R.id.view_lowest).performClick();
        assertFalse(mode.isShowing());
    }

    @Test
    public void restrictedDaysAndSpeedLimitAreSent() {
        Activity menu = mainMenu();
        // the mode dialog: "odd days" opens the month with the odd days marked
        menu(menu, 13);
        ListView modes = ShadowDialog.getLatestDialog().findViewById(R.id.listView_select_time_histoty);
        // Row 0 of the mode dialog is "odd days"; performItemClick gets the row view, position 0
        // and id 0.
        modes.performItemClick(modes.getAdapter().getView(0, null, modes), 0, 0);
        LimitLineAct act = start(shadowOf(menu).getNextStartedActivity());
        KCalendar calendar = act.findViewById(R.id.popupwindow_calendar);
        // Laid out as 700 x 700 so tap(KCalendar, int) can turn a day number into a cell position.
        calendar.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY));
        calendar.layout(0, 0, 700, 700);
        tap(calendar, 1); // odd: taken off
        tap(calendar, 2); // even: added
        act.findViewById(R.id.btn_save).performClick();
        String ok = act.getString(R.string.str_send_success);
        waitFor(() -> ok.equals(ShadowToast.getTextOfLatestToast()));
        List<String> days = new ArrayList<>();
        // Expected days are 02 plus each odd day from 03 to the month's last, two-digit and
        // comma-joined, e.g. 02,03,05,...,29 in a 30-day month; day 1 is left out because the
        // first tap removed it.
        for (int d = 2; d <= Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
            if (d == 2 || d % 2 == 1) {
                days.add(String.format(Locale.US, "%02d", d));
            }
        }
        assertEquals("VEHICLERESTRICTION", server.last("sendCommand").get("cmd"));
        assertEquals(String.join(",", days), server.last("sendCommand").get("param"));
        assertEquals(MACID, server.last("sendCommand").get("macid"));
        // the speed limit dialog
        menu(menu, 14);
        // Entry 14 opens the speed limit dialog; its input reuses the et_oil_price id.
        AlertDialog speed = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) speed.findViewById(R.id.et_oil_price)).setText("80");
        speed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> server.last("sendCommand").get("cmd").equals("SPEEDLIMIT"));
        assertEquals("80", server.last("sendCommand").get("param"));
    }

    @Test
    public void refreshIntervalIsSavedAndUsedByTracking() {
        Activity menu = mainMenu();
        RefreshTimeSettingAct act = start(new Intent(menu, RefreshTimeSettingAct.class));
        TextView loc = act.findViewById(R.id.tv_loc_time);
        // Before any change the location refresh shows 5 and the index refresh 30.
        assertEquals("5", loc.getText().toString());
        assertEquals("30", ((TextView) act.findViewById(R.id.tv_index_time)).getText().toString());
        act.findViewById(R.id.rl_loc_time).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_time)).setText("17");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("17", loc.getText().toString());
        // the live tracking screen counts down from the saved interval
        Activity track = open(menu, 1);
        // Reporting 100% progress tells the web view's chrome client the page has loaded, before
        // the countdown is checked.
        WebView map = track.findViewById(com.calrolix.ffb.desngooglemapjs.R.id.wv_track);
        shadowOf(map).getWebChromeClient().onProgressChanged(map, 100);
        TextView countdown = track.findViewById(R.id.btn_refresh_time);
        // The countdown runs down to 0 and, one second later, restarts from the saved 17.
        waitFor(() -> countdown.getText().toString().equals("0"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("17", countdown.getText().toString());
    }

    @Test
    public void commandWebPageLoadsForTheCarAndOpensVoiceAndRecords() throws Exception {
        WebpageIndexAct act = open(mainMenu(), 11);
        WebView web = act.findViewById(R.id.bwv_mail_index);
        // The URL is polled for until it names CmdH5.aspx, then checked to point at the test
        // server and carry this car's macid.
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null && shadowOf(web).getLastLoadedUrl().contains("CmdH5.aspx"));
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.url()) && url.contains("macid=" + MACID));
        assertTrue(web.getSettings().getUserAgentString().endsWith(" desn_android"));
        // the page the web view shows: the car and its commands
        String page;
        // Fetches the same page over HTTP to check it lists the car's name and the Record command
        // from commandTree.
        try (InputStream in = new URL(url).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(page, page.contains("Blue car") && page.contains("Record"));
        // the page asks for a voice recording through the bridge
        Object bridge = shadowOf(web).getJavascriptInterface("desnBridge");
        // The bridge object is reached by reflection, and setAccessible lets the call through even
        // if its class is not public. The call mimics the page with a callback name, a JSON
        // payload for command 162 with parameters 10,60, and a callback id.
        Method send = bridge.getClass().getMethod("send", String.class, String.class, String.class);
        send.setAccessible(true);
        send.invoke(bridge, "mobileTerminalCallback", "{\"moduleName\":\"Command\",\"data\":[{\"CommandId\":\"162\",\"MacId\":\""
                + MACID + "\",\"CmdType\":\"singleRecord\",\"CmdAct\":\"TAPE\",\"Title\":\"Record\",\"Parameters\":\"10,60\"}]}", "cb_1");
        waitFor(() -> shadowOf(act).peekNextStartedActivity() != null);
        Intent voice = shadowOf(act).getNextStartedActivity();
        assertEquals(SendVoiceAct.class.getName(), voice.getComponent().getClassName());
        assertEquals("TAPE", voice.<com.example.Command.bean.Command>getParcelableExtra("command").getCommandAction());
        // On this screen btn_save opens the sent-records page, WebpageRecordsAct.
        act.findViewById(R.id.btn_save).performClick();
        assertEquals(WebpageRecordsAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nativeCommandListSendsCommandAndShowsTheReply() {
        MyActivity list = commandList();
        ListView view = list.findViewById(R.id.lv_command_list);
        // the pack's strings live in its dex, which cannot load here: names show as their keys
        assertTrue(rows(view).contains("cmd_where") && rows(view).contains("cmd_record"));
        // cmd_other exists in the XML but not in the X3 command tree, so it must not appear.
        assertFalse(rows(view).contains("cmd_other"));
        // Row 0 is WHERE; its form lists the four parameter rows of command 101.
        view.performItemClick(view.getAdapter().getView(0, null, view), 0, 0);
        ContentAct content = start(shadowOf(list).getNextStartedActivity());
        ListView rows = content.findViewById(R.id.lv_command_content_list);
        // the values sent last time are filled in
        waitFor(() -> rows(rows).contains("15"));
        // Rows 0 and 1 are the password and the number; each opens a SetValue editor whose saved
        // text returns to the row.
        edit(content, rows, 0, "4321");
        edit(content, rows, 1, "30");
        // a choice of values, and a time from the wheel
        rows.performItemClick(rows.getAdapter().getView(2, null, rows), 2, 2);
        SentTypeAct choice = start(shadowOf(content).getNextStartedActivity());
        ListView values = choice.findViewById(R.id.lv_sent_type);
        values.performItemClick(values.getAdapter().getView(1, null, values), 1, 1);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rows(rows).contains("mode_lbs"));
        // Row 3 opens the time wheel; saving keeps its current time, so the param ends in an HH:MM
        // whose colon may arrive encoded as %3A.
        rows.performItemClick(rows.getAdapter().getView(3, null, rows), 3, 3);
        TimeAct time = start(shadowOf(content).getNextStartedActivity());
        time.findViewById(R.id.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        content.findViewById(R.id.btn_save).performClick();
        waitFor(() -> server.last("SendCommands") != null);
        assertEquals("WHERE", server.last("SendCommands").get("cmd"));
        String param = server.last("SendCommands").get("param");
        // The param joins the rows after the password in order (30, L, the time), while the
        // password goes separately as pwd.
        assertTrue(param, param.matches("30,L,\\d\\d(:|%3A)\\d\\d"));
        assertEquals("4321", server.last("SendCommands").get("pwd"));
        assertEquals(MACID, server.last("SendCommands").get("macid"));
        // three seconds later it asks for the device's reply and shows it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> ShadowAlertDialog.getLatestDialog() != null
                && shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString().contains("At home"));
    }

    @Test
    public void sentCommandRecordsListAndRefresh() {
        MyActivity list = commandList();
        list.findViewById(R.id.btn_save).performClick();
        SendRecordAct records = start(shadowOf(list).getNextStartedActivity());
        PullToRefreshListView view = records.findViewById(R.id.ptrlv_send_record);
        // The list first loads the one sent command from data(), shown by its key.
        waitFor(() -> rows(view.getRefreshableView()).contains("cmd_where"));
        drag(view, 400);
        // Two GetSendCmdList requests: the first load and the one the pull started.
        waitFor(() -> server.received.stream().filter(r -> "GetSendCmdList".equals(r.get("method"))).count() == 2);
    }

    @Test
    public void voiceRecordingIsOrderedAndHistoryShown() throws Exception {
        // a car that takes the recording: no command password
        restartServer(data().replace("\"cmdPwd\":\"4321\",", ""));
        // The web command page is opened first; SendVoiceAct is then started by hand with a TAPE
        // command for 162 whose parameters, 10,60, are the durations the wheel offers.
        WebpageIndexAct web = open(mainMenu(), 11);
        Intent intent = new Intent(web, SendVoiceAct.class);
        com.example.Command.bean.Command command = new com.example.Command.bean.Command();
        command.setCommandNameRes("Record");
        command.setCommandAction("TAPE");
        command.setCommandId(162);
        command.setParameters("10,60");
        intent.putExtra("command", command);
        SendVoiceAct act = start(intent);
        ListView chat = act.findViewById(R.id.message_chat_listview);
        // The chat holds the one record from data() once headers are subtracted, and its load
        // named this car as target.
        waitFor(() -> chat.getAdapter().getCount() - chat.getHeaderViewsCount() == 1);
        assertEquals(MACID, server.last("GetMultimediaRecords").get("target"));
        // record: the wheel offers the command's durations
        act.findViewById(R.id.btn_rcd).performClick();
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The picker is a popup; click finds its OK text and presses it, and the test expects TAPE
        // to go out with param 60.
        click(picker, act.getString(android.R.string.ok));
        waitFor(() -> server.last("SendCommands") != null);
        assertEquals("TAPE", server.last("SendCommands").get("cmd"));
        assertEquals("60", server.last("SendCommands").get("param"));
        // the platform's answer joins the chat
        String sent = act.getString(R.string.res_sound_pick_up_is_sent_successfully);
        waitFor(() -> rows(chat).contains(sent));
        // shown, the recording is downloaded; a tap plays it
        File voice = new File(act.getExternalFilesDir(null), "rec/v1.amr");
        waitFor(voice::exists);
        // The media info is registered under the path with a doubled slash before rec, the form
        // the data source takes here, with a 3000 ms length so playback can start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.getAbsolutePath().replace("/rec/", "//rec/")),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        int first = chat.getHeaderViewsCount();
        View content = chat.getAdapter().getView(first, null, chat).findViewById(R.id.tv_chatcontent);
        content.performClick();
        // Tapping the bubble plays the recording, and its frame animation runs meanwhile.
        assertTrue(((AnimationDrawable) content.getBackground()).isRunning());
        // history of a day
        HistoryVoiceAct history = start(new Intent(act, HistoryVoiceAct.class));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The history screen opens with a dialog; its positive button asks for the day's voices
        // for this car.
        waitFor(() -> server.last("GetVoiceHistory") != null);
        assertEquals(MACID, server.last("GetVoiceHistory").get("macid"));
        PullToRefreshListView list = history.findViewById(R.id.ptplv_history_list);
        ListView day = list.getRefreshableView();
        waitFor(() -> rows(day).contains(history.getString(R.string.load_full)));
        // One data row remains after headers and footers, and load_full shows the list has nothing
        // more to load.
        assertEquals(1, day.getAdapter().getCount() - day.getHeaderViewsCount() - day.getFooterViewsCount());
    }

    @Test
    public void voiceRecordingWithATimeOfDayIsOrdered() throws Exception {
        // Same car without a command password, but the only parameter is a time of day, 08:30,
        // expected to be sent unchanged as param.
        restartServer(data().replace("\"cmdPwd\":\"4321\",", ""));
        WebpageIndexAct web = open(mainMenu(), 11);
        com.example.Command.bean.Command command = new com.example.Command.bean.Command();
        command.setCommandNameRes("Record");
        command.setCommandAction("TAPE");
        command.setCommandId(162);
        command.setParameters("08:30");
        SendVoiceAct act = start(new Intent(web, SendVoiceAct.class).putExtra("command", command));
        act.findViewById(R.id.btn_rcd).performClick();
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(picker, act.getString(android.R.string.ok));
        waitFor(() -> server.last("SendCommands") != null);
        assertEquals("08:30", server.last("SendCommands").get("param"));
    }

    // ---------------------------------------------------------------- helpers


    private static int drawable(ImageView v) {
        // 0 when the view has no drawable; otherwise the resource id it was created from, so it
        // can be compared with R.drawable values.
        return v.getDrawable() == null ? 0 : shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    /** Logs in on the login screen and opens the main menu it leads to, once it shows the car. */
    private Activity mainMenu() {
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        ((EditText) login.findViewById(R.id.et_user_name)).setText("anna");
        ((EditText) login.findViewById(R.id.et_psw)).setText("pw1");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Activity menu = start(shadowOf(login).getNextStartedActivity());
        // Returns only once the menu shows the car's name, so the car list has loaded before any
        // screen is opened.
        waitFor(() -> texts(menu.getWindow().getDecorView()).contains("Blue car"));
        return menu;
    }

    /** Runs the main menu's item. */
    private static void menu(Activity menu, int decimal) {
        MainMenu item = new MainMenu();
        item.decimal = decimal;
        MainMenuEnum.gotoUi(menu, item);
        // Idles so the screen start or dialog the item triggers is in place when the caller looks
        // for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main menu's item and starts the screen it opens. */
    private static <T extends Activity> T open(Activity menu, int decimal) {
        menu(menu, decimal);
        // Unchecked cast: the caller's type must match the screen the item opens.
        return start(shadowOf(menu).getNextStartedActivity());
    }

    /** The Command module's list, from the car's setting tab; once it shows the commands. */
    private MyActivity commandList() {
        Activity menu = mainMenu();
        // chooseFlag 3 opens the car screen on its setting tab, which holds the send-command row.
        CarLocAct car = start(new Intent(menu, CarLocAct.class).putExtra("chooseFlag", 3));
        car.findViewById(R.id.rl_send_command).performClick();
        MyActivity list = start(shadowOf(car).getNextStartedActivity());
        ListView view = list.findViewById(R.id.lv_command_list);
        waitFor(() -> view.getAdapter().getCount() > 0);
        return list;
    }

    /** Taps the day of this month on the calendar (laid out 700 x 700: 7 rows of 100). */
    private static void tap(KCalendar calendar, int day) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        // The cell counts from the grid's first cell: the 1st's weekday offset from Sunday plus
        // day - 1. E.g. if the 1st is a Wednesday, day 2 is cell 3 + 1 = 4, at x = 4 * 100 + 50 =
        // 450 and y = (0 + 1) * 100 + 50 = 150, the +1 skipping the first 100-pixel row.
        int cell = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + day - 1;
        float x = (cell % 7) * 100 + 50;
        float y = (cell / 7 + 1) * 100 + 50;
        long t = SystemClock.uptimeMillis();
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // UP comes 50 ms after DOWN at the same spot: a short tap.
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a parameter row, types the value in the editor it opens and confirms. */
    private static void edit(ContentAct content, ListView rows, int position, String value) {
        // The position doubles as the item id.
        rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, position);
        SetValue editor = start(shadowOf(content).getNextStartedActivity());
        ((EditText) editor.findViewById(R.id.et_value)).setText(value);
        editor.findViewById(R.id.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of all rows of a list. */
    private static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        // Each row is built fresh with no recycled view, so every row is read, not only those on
        // screen.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.addAll(texts(list.getAdapter().getView(i, null, list)));
        }
        return out;
    }

    /** Clicks the visible text view that shows the text. */
    private static void click(View root, String text) {
        // Depth-first: every TextView whose whole text equals the given text is clicked, not only
        // the first one found.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
            return;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                click(((android.view.ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    /** Drags a finger down the list from its top, as a user pulls it. */
    private static void drag(View list, int dy) {
        // A 700 x 1000 layout gives the list a size to pull within; the touch starts 5 px below
        // its top.
        list.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 700, 1000);
        float x = 350;
        float y = 5;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves, each dy / 10 further and 50 ms apart; for dy 400 that is 40 px steps down to
        // y 405, then UP at 600 ms.
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Two seconds of idle let the refresh start and send its request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
