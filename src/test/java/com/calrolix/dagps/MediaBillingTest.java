/*
 * Robolectric tests drive the app's photo, video, sharing, join-in, bank-card, bill, recharge and
 * settings screens against a test server. The server's JSON comes from data(), which adds bills,
 * pictures, videos, prices, recharge packages and bank cards to the inherited answers. Most tests
 * log in through the login screen, follow each started intent with next(), and simulate clicks,
 * touches and dialog confirmations. They then check the parameters recorded for the server calls.
 * The join-in test changes the static BitmapSaver.savePath for one photo and sets it back
 * afterwards.
 */
package com.calrolix.dagps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.VideoView;

import com.calrolix.dagps.entity.MainMenu;
import com.calrolix.dagps.enums.MainMenuEnum;
import com.calrolix.dagps.view.act.BannerDetailAct;
import com.calrolix.dagps.view.act.BillingInquiryAct;
import com.calrolix.dagps.view.act.ChooseShopLocAct;
import com.calrolix.dagps.view.act.JoinInAct;
import com.calrolix.dagps.view.act.LoginAct;
import com.calrolix.dagps.view.act.MainMenuAct;
import com.calrolix.dagps.view.act.ModifyPswAct;
import com.calrolix.dagps.view.act.OneKeyShareAct;
import com.calrolix.dagps.view.act.PicturesAct;
import com.calrolix.dagps.view.act.RechargeAct;
import com.calrolix.dagps.view.act.RechargeBySMSAct;
import com.calrolix.dagps.view.act.SettingAct;
import com.calrolix.dagps.view.act.SettingOptionAct;
import com.calrolix.dagps.view.act.SystemSettingAct;
import com.calrolix.dagps.view.act.ShowAct;
import com.calrolix.dagps.view.act.VideosAct;
import com.calrolix.dagps.view.act.VideosPlayAct;
import com.example.testpic.BitmapSaver;
import com.example.testpic.CameraAct;
import com.example.testpic.PictureStore;
import com.example.videoplayer.FullScreenActivity;
import com.example.videoplayer.JCVideoPlayer;
import com.example.ZhongxingLib.utils.NotificationPermissionHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;

public class MediaBillingTest extends AppTest {
    /**
     * Device id the logged-in account ends up with. login() waits until the stored user value
     * equals it. Both videos and the first two pictures carry it as macid, while the qr picture
     * carries another value.
     */
    private static final String CAR = "868000000000009";

    @Override
    protected String data() {
        // Builds 35 bill entries whose ids, item numbers and amounts run from 1 to 35. The comma
        // goes only before entries after the first, so the array stays valid JSON. 35 is one page
        // of 30 plus 5, as billsComeThirtyAPage expects.
        StringBuilder bills = new StringBuilder();
        for (int i = 1; i <= 35; i++) {
            bills.append(i > 1 ? "," : "").append("{\"Id\":\"").append(i).append("\",\"Time\":\"2026-11-01 10:00:00\",\"Item\":\"Fee ").append(i).append("\",\"Amount\":\"").append(i).append("\"}");
        }
        // Both replaces match exact text of the inherited JSON: the empty share link and qr code
        // get values, and the bills array is spliced in right after the enterprise account with id
        // 7.
        String d = super.data()
                .replace("\"shareLink\":\"\",\"shareQcode\":\"\"",
                        "\"shareLink\":\"http://dl.tracker.example/app\",\"shareQcode\":\"media/pictures/qr\"")
                .replace("\"loginType\":\"ENTERPRISE\",\"id\":\"7\"",
                        "\"loginType\":\"ENTERPRISE\",\"id\":\"7\",\"bills\":[" + bills + "]");
        // Cuts the last character, the closing brace of the top-level object, appends the extra
        // arrays and objects, and closes it again, so "{...}" becomes
        // "{...,\"pictures\":[...],...}".
        return d.substring(0, d.length() - 1)
                + ",\"pictures\":[{\"id\":\"p1\",\"macid\":\"" + CAR + "\",\"time\":60},"
                + "{\"id\":\"p2\",\"macid\":\"" + CAR + "\",\"time\":30},{\"id\":\"qr\",\"macid\":\"none\",\"time\":1}],"
                + "\"videos\":[{\"id\":\"v1\",\"macid\":\"" + CAR + "\",\"time\":60},"
                + "{\"id\":\"v2\",\"macid\":\"" + CAR + "\",\"time\":30}],"
                + "\"prices\":{\"service\":\"100\",\"phone\":\"0.5\",\"sms\":\"0.1\",\"months\":{\"12\":\"100\",\"24\":\"180\"}},"
                + "\"rechargePackages\":[\"10\",\"30\",\"50\"],"
                + "\"bankCards\":[{\"bank\":\"Test Bank\",\"name\":\"Anna\",\"number\":\"6222 0000\"}]}";
    }

    /** Logs in as the account user through the login screen and opens the main menu it leads to. */
    private MainMenuAct login() {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the fields are filled.
        return login(Robolectric.buildActivity(LoginAct.class).setup().get());
    }

    /**
     * Takes any login screen, so the launcher test can reuse it on the screen the launcher opened.
     */
    private MainMenuAct login(LoginAct login) {
        ((EditText) login.findViewById(R.id.et_user_name)).setText("anna");
        ((EditText) login.findViewById(R.id.et_psw)).setText("pw1");
        login.findViewById(R.id.btn_login).performClick();
        // The menu is started only after the login click has led to a new intent, so the intent is
        // polled for rather than read at once.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        MainMenuAct menu = start(shadowOf(login).getNextStartedActivity());
        // Returns only once the stored device id equals CAR; the tests later assert that requests
        // carry this macid.
        waitFor(() -> CAR.equals(NotificationPermissionHelper.getUserValue(menu)));
        return menu;
    }

    /** Taps the photo grid's add cell, shoots and confirms in the camera, and returns to the form. */
    private static void shootPhoto(ActivityController<JoinInAct> screen, GridView grid, int addCell) {
        // addCell is the grid position of the add cell: 0 before any photo, 1 after the first.
        clickRow(grid, addCell);
        // The add cell opens a popup window whose camera entry starts CameraAct.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.item_popupwindows_camera).performClick();
        // The form is paused and stopped while the camera is in front, then restarted, started and
        // resumed, as when it comes back to the foreground; the grid is checked after that.
        screen.pause().stop();
        CameraAct camera = next(screen.get());
        camera.findViewById(R.id.btn_shutter_camera).performClick();
        // Runs the main looper's queued work so the capture started by the shutter finishes before
        // the confirm button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        camera.findViewById(R.id.photo_bt_enter).performClick();
        // Confirming must close the camera, or the form would not be back in front.
        assertTrue(camera.isFinishing());
        screen.restart().start().resume();
    }

    /**
     * Waits until from has started an activity, then brings that intent up as a running activity.
     * T is taken from the caller's assignment, so an unexpected activity class fails there with a
     * ClassCastException.
     */
    private static <T extends Activity> T next(Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return start(shadowOf(from).getNextStartedActivity());
    }

    private static void clickRow(AdapterView<?> list, int position) {
        // Builds the row view from the adapter and passes it with its id, so the click works
        // without layout. Positions include header views, so callers add getHeaderViewsCount()
        // where a list has headers.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
    }

    /**
     * Down and up at one point 50 ms apart, well under the long-press timeout, so the view sees a
     * tap.
     */
    private static void tap(View view, int x, int y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A finger drawn vertically over the view, from y to toY. */
    private static void pull(View view, int y, int toY) {
        // Down, a move to the midpoint, a move to toY, then up, over 60 ms at x 20. For y 90 and
        // toY 10 the moves go to 50 and 10.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 20, (y + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_MOVE, 20, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, 20, toY, 0));
    }

    /**
     * Reads the whole body as UTF-8. An IOException becomes an AssertionError, so the calling test
     * fails without declaring the checked exception.
     */
    private static String read(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Acts on whichever AlertDialog was shown last, so it must be called right after the action
     * that opens the dialog.
     */
    private static void confirm() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void devicePhotosListShowDeleteAndTakePhoto() {
        // The intent uses the menu returned by login, so the device id is stored before the
        // pictures screen asks for its list.
        PicturesAct pictures = start(new Intent(login(), PicturesAct.class));
        PullToRefreshBase<?> grid = pictures.findViewById(R.id.gridview);
        AbsListView gridView = (AbsListView) grid.getRefreshableView();
        // Only the two pictures with macid CAR are expected; the qr picture has another macid.
        waitFor(() -> gridView.getAdapter().getCount() == 2);
        Map<String, String> asked = server.last("GetPictureList");
        // Pictures are requested 15 at a time.
        assertEquals("15", asked.get("Count"));
        assertEquals(CAR, asked.get("macid"));

        // tap the older photo: the viewer opens on it; delete removes it on the server
        clickRow(gridView, 1);
        ShowAct show = next(pictures);
        show.findViewById(R.id.photo_bt_del).performClick();
        waitFor(() -> server.last("DeletePicture") != null);
        assertEquals("p1", server.last("DeletePicture").get("Id"));
        ViewPager pager = show.findViewById(R.id.pager);
        // After the delete, the viewer's pager keeps only the remaining photo.
        waitFor(() -> pager.getAdapter().getCount() == 1);

        // title "take photo": pick a resolution, confirm, the PICTURE command goes out
        pictures.findViewById(R.id.btn_save).performClick();
        Dialog resolution = ShadowDialog.getLatestDialog();
        // Row 1 of the resolution list is picked; the following confirm sends the command.
        clickRow((ListView) resolution.findViewById(R.id.listView_select_video_resolution), 1);
        confirm();
        waitFor(() -> server.last("SendCommands") != null);
        assertEquals("PICTURE", server.last("SendCommands").get("cmd"));
        assertEquals(CAR, server.last("SendCommands").get("macid"));
    }

    @Test
    public void deviceVideosListPlayDeleteAndRecord() {
        VideosAct videos = start(new Intent(login(), VideosAct.class));
        ListView list = videos.findViewById(R.id.lv_video_list);
        // Header and footer views are subtracted so only video rows are counted.
        waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2);
        // Videos are requested 10 at a time.
        assertEquals("10", server.last("GetVideoList").get("Count"));

        // tap the newest video: the player plays its url from the server, also in fullscreen
        clickRow(list, list.getHeaderViewsCount());
        VideosPlayAct play = next(videos);
        JCVideoPlayer player = play.findViewById(R.id.videoView1);
        player.h.performClick();
        // The player's first child is the VideoView whose URI is checked; child 4 is a bar whose
        // child 3 opens full screen.
        VideoView video = (VideoView) player.getChildAt(0);
        assertEquals(server.url() + "media/videos/v2", shadowOf(video).getVideoURIString());
        ViewGroup bar = (ViewGroup) player.getChildAt(4);
        bar.getChildAt(3).performClick();
        FullScreenActivity full = next(play);
        JCVideoPlayer big = full.findViewById(R.id.jcvideoplayer);
        big.h.performClick();
        assertEquals(server.url() + "media/videos/v2", shadowOf((VideoView) big.getChildAt(0)).getVideoURIString());

        // swipe menu "delete" on the older one, confirmed
        ViewGroup row = (ViewGroup) list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list);
        ((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick();
        confirm();
        waitFor(() -> server.last("DeleteVideo") != null);
        assertEquals("v1", server.last("DeleteVideo").get("Id"));

        // title "video": resolution and duration, confirmed: the VIDEO command goes out
        videos.findViewById(R.id.btn_save).performClick();
        // tv_pos_dialog confirms the resolution and duration dialog; a further AlertDialog then
        // needs confirming before the command goes out.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pos_dialog).performClick();
        confirm();
        waitFor(() -> server.last("SendCommands") != null);
        assertEquals("VIDEO", server.last("SendCommands").get("cmd"));
        assertEquals(CAR, server.last("SendCommands").get("macid"));
    }

    @Test
    public void shareShowsTheQrCodeOfTheVersionAnswer() {
        // the launcher asks for the version (with the share links); then the second settings list
        MyActivity launcher = Robolectric.buildActivity(MyActivity.class).setup().get();
        // Login continues on the screen the launcher starts, after its version request has been
        // answered.
        waitFor(() -> server.last("getIsLastAppVersion") != null);
        login(next(launcher));
        SystemSettingAct settings = start(new Intent(RuntimeEnvironment.getApplication(), SystemSettingAct.class));
        // Row 3 of the second settings list opens the share screen.
        clickRow((ListView) settings.findViewById(R.id.listView_setting), 3);
        OneKeyShareAct share = next(settings);
        ImageView qr = share.findViewById(R.id.img_er_wei_ma);
        // Picasso hands its pictures over in batches a moment apart: the clock has to move on
        waitFor(() -> {
            // Each poll moves the main looper clock on by 250 ms so delayed work becomes due, then
            // checks whether a bitmap has been set.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return qr.getDrawable() instanceof BitmapDrawable;
        });
        // The media request must name the qr picture path set in data().
        assertEquals("pictures/qr", server.last("media").get("file"));
    }

    @Test
    public void applyToJoinPostsTheFormWithThePhoto() throws Exception {
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        login.findViewById(R.id.tv_application_to_join).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        // Built through a controller rather than start() so shootPhoto can pause, stop and restart
        // the form.
        ActivityController<JoinInAct> screen = Robolectric.buildActivity(JoinInAct.class,
                shadowOf(login).getNextStartedActivity()).setup();
        JoinInAct join = screen.get();
        // shop type from the popup
        join.findViewById(R.id.rl_user_type).performClick();
        ListView types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.listView_select_service);
        // Row 2 of the type popup; the post later carries franchiseeType 2.
        clickRow(types, 2);
        ((EditText) join.findViewById(R.id.et_shop_name)).setText("Bob's Garage");
        ((EditText) join.findViewById(R.id.et_phone)).setText("5550100");
        // location: tap the map, name the place, OK
        join.findViewById(R.id.rl_shop_location).performClick();
        // The location screen is started for a result. The test starts that intent itself and
        // hands the chosen screen's result code and intent back with receiveResult.
        Intent pick = shadowOf(join).getNextStartedActivityForResult().intent;
        ChooseShopLocAct choose = start(pick);
        View map = choose.findViewById(R.id.bmapView);
        // Tapping the map centre picks the position; the latitude sent later must be within 0.01
        // of 22.53705.
        tap(map, map.getWidth() / 2, map.getHeight() / 2);
        ((EditText) choose.findViewById(R.id.geocodekey)).setText("1 Harbour Road");
        choose.findViewById(R.id.btn_save).performClick();
        shadowOf(join).receiveResult(pick, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        // facade photo: the grid's add cell, the camera, shoot, confirm
        GridView grid = join.findViewById(R.id.noScrollgridview);
        shootPhoto(screen, grid, 0);
        // One photo plus the add cell gives a grid count of 2.
        waitFor(() -> grid.getAdapter().getCount() == 2);
        // a second photo whose compressed copy cannot be saved (its folder would be under a file)
        // is dropped together with its path
        String savePath = BitmapSaver.savePath;
        // The original path is kept and put back once processing of the second photo is done.
        BitmapSaver.savePath = File.createTempFile("formats", "").getPath() + "/formats/";
        shootPhoto(screen, grid, 1);
        // Processing counts as done when currentIndex reaches the number of selected paths.
        waitFor(() -> PictureStore.currentIndex == PictureStore.selectedPaths.size());
        BitmapSaver.savePath = savePath;
        // Equal path and bitmap counts show the failed photo was dropped with its path, and the
        // grid still holds one photo plus the add cell.
        assertEquals(PictureStore.selectedPaths.size(), PictureStore.bitmaps.size());
        assertEquals(2, grid.getAdapter().getCount());

        join.findViewById(R.id.btn_save).performClick();
        waitFor(() -> server.last("AddFranchisee") != null);
        Map<String, String> sent = server.last("AddFranchisee");
        assertEquals("2", sent.get("franchiseeType"));
        assertEquals("Bob's Garage", sent.get("franchiseeName"));
        assertEquals("5550100", sent.get("linkNumber"));
        assertEquals("1 Harbour Road", sent.get("franchiseeAddr"));
        assertEquals(22.53705, Double.parseDouble(sent.get("lat")), 0.01);
        // The photo is sent as FileData ending in .JPEG, with FileData.size above 1000.
        assertTrue(sent.get("FileData").endsWith(".JPEG"));
        assertTrue(Integer.parseInt(sent.get("FileData.size")) > 1000);
        // The shop name field is cleared once the post has been sent.
        waitFor(() -> ((EditText) join.findViewById(R.id.et_shop_name)).getText().length() == 0);
    }

    @Test
    public void bankCardPageComesFromTheServerAndFollowsItsTitle() {
        MainMenuAct menu = login();
        MainMenu item = new MainMenu();
        // A menu item with decimal 17 makes gotoUi open a page that loads the server's bank card
        // URL.
        item.decimal = 17;
        MainMenuEnum.gotoUi(menu, item);
        BannerDetailAct page = next(menu);
        WebView web = page.findViewById(R.id.wv_banner_detail);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url.startsWith(server.url() + "bankCard/card.html?"));
        // The page is fetched directly, since the shadow WebView only records the URL; the
        // server's HTML must list the card from data().
        String html = read(url);
        assertTrue(html.contains("Test Bank, Anna, 6222 0000"));
        // Takes the text between the title tags; 7 is the length of "<title>".
        String title = html.substring(html.indexOf("<title>") + 7, html.indexOf("</title>"));
        // The chrome client callback is called by hand, and the title must then appear in some
        // text of the page's window.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, title);
        assertTrue(texts(page.getWindow().getDecorView()).contains(title));
        // back walks the page's history first, then leaves
        shadowOf(web).pushEntryToHistory(server.url() + "bankCard/other.html");
        shadowOf(web).setCanGoBack(true);
        // While the WebView can go back, back calls goBack once and the page stays; once it
        // cannot, the same key finishes the page.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertTrue(!page.isFinishing());
        shadowOf(web).setCanGoBack(false);
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());
    }

    @Test
    public void billsComeThirtyAPage() {
        login();
        RechargeBySMSAct recharge = start(new Intent(RuntimeEnvironment.getApplication(), RechargeBySMSAct.class));
        // The save button of the SMS recharge screen opens the bill inquiry.
        recharge.findViewById(R.id.btn_save).performClick();
        BillingInquiryAct bills = next(recharge);
        PullToRefreshBase<?> pull = bills.findViewById(R.id.ptplv_alarm_list);
        ListView list = (ListView) pull.getRefreshableView();
        // The adapter is null until the list is set up, so it is checked before counting the 30
        // data rows.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 30);
        assertEquals("30", server.last("GetBill").get("size"));
        View first = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        // A row shows time, item and amount joined by two spaces: bill 1 gives its time, "Fee 1"
        // and "1".
        assertEquals("2026-11-01 10:00:00  Fee 1  1", ((TextView) first.findViewById(android.R.id.text1)).getText().toString());
        // Pages are counted from 1.
        assertEquals("1", server.last("GetBill").get("index"));
        // at the end of the list, pull up: page 2 brings the last 5
        list.setSelection(29);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Dragging from 10 px above the bottom up to y 10 is a pull up, which must fetch page 2.
        pull(pull, pull.getHeight() - 10, 10);
        waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 35);
        assertEquals("2", server.last("GetBill").get("index"));
    }

    @Test
    public void serviceFeeOrderIsPlacedAndStaysUnpaid() {
        MainMenuAct menu = login();
        RechargeAct recharge = start(new Intent(menu, RechargeAct.class));
        ListView fees = recharge.findViewById(R.id.lv_platform_utilization_fee);
        // The fee list must show two rows before one can be picked.
        waitFor(() -> fees.getAdapter().getCount() == 2);
        // The second fee row is picked before recharging; the order must carry macid CAR, attach
        // serviceFee and payWay wechat.
        clickRow(fees, 1);
        recharge.findViewById(R.id.btn_recharge).performClick();
        waitFor(() -> server.last("GetDataAndPlaceOrder") != null);
        Map<String, String> order = server.last("GetDataAndPlaceOrder");
        assertEquals(CAR, order.get("macid"));
        assertEquals("serviceFee", order.get("attach"));
        assertEquals("wechat", order.get("payWay"));
        String failed = recharge.getString(R.string.str_pay_failure);
        // The order is placed but not paid: the test waits for the pay-failure toast.
        waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void alarmCreditOrderIsPlacedAndItsStatusAsked() {
        login();
        RechargeBySMSAct recharge = start(new Intent(RuntimeEnvironment.getApplication(), RechargeBySMSAct.class));
        RadioButton third = recharge.findViewById(R.id.rb_third);
        // The radio labels come from the server's recharge packages; the third must show 50 before
        // it is clicked.
        waitFor(() -> third.getText().toString().contains("50"));
        third.performClick();
        recharge.findViewById(R.id.btn_recharge).performClick();
        // The status query is waited for first; the order request is then read for its fields.
        waitFor(() -> server.last("GetRechargeStatus") != null);
        Map<String, String> order = server.last("GetDataAndPlaceOrder");
        assertEquals("50", order.get("totalFee"));
        assertEquals("alarmNotify", order.get("attach"));
        assertEquals(CAR, order.get("macid"));
    }

    @Test
    public void settingsListsOpenTheirScreens() {
        MainMenuAct menu = login();
        menu.findViewById(R.id.btn_back_title1).performClick();
        SettingAct settings = next(menu);
        ListView list = settings.findViewById(R.id.listView_setting);
        // The first settings list must show the change-password entry; row 1 starts ModifyPswAct.
        assertTrue(texts(list).contains(settings.getString(R.string.main_xiugaimima)));
        clickRow(list, 1);
        assertEquals(ModifyPswAct.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // logout, confirmed: the server is told and the login screen opens
        clickRow(list, list.getAdapter().getCount() - 1);
        confirm();
        waitFor(() -> server.last("LoginOut") != null);
        assertEquals(LoginAct.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        // the second list, as MainActivity.openSettings opens it: its "option" row opens SettingOptionAct
        SystemSettingAct system = start(new Intent(RuntimeEnvironment.getApplication(), SystemSettingAct.class));
        // Row 2 of the second list opens the option screen.
        clickRow((ListView) system.findViewById(R.id.listView_setting), 2);
        SettingOptionAct options = next(system);
        // The option screen's list must have as many rows as the first settings list.
        assertEquals(list.getAdapter().getCount(), ((ListView) options.findViewById(R.id.listView_setting)).getAdapter().getCount());
    }
}
