/*
 * Robolectric tests that drive the account screens through their views as a user would:
 * registering, changing passwords, changing the alarm phone number, the About screen and the
 * update offer, and logging out. Each test builds or starts activities, types into fields and
 * clicks. It then waits with waitFor on some asynchronous outcome before asserting on a started
 * intent, toast, dialog, clipboard or a request that server.last reports. The data() override
 * seeds the server with the users, customers and devices the tests log in as, and two tests
 * restart it with edited copies of that JSON. The private helpers at the end read the next started
 * intent from Robolectric's shadows, and doing so consumes it, so each intent can be read only
 * once.
 */
package com.calrolix.dagps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calrolix.dagps.entity.SettingType;
import com.calrolix.dagps.view.act.LoginAct;
import com.calrolix.dagps.view.act.MainMenuAct;
import com.calrolix.dagps.view.act.RegisterAct;
import com.calrolix.dagps.view.act.SettingAct;
import com.calrolix.dagps.view.act.SystemSettingAct;
import com.calrolix.dagps.view.act.VerifyPhoneNumAct;
import com.calrolix.ffb.desnnetlib.utils.LoginUtils;
import com.example.ZhongxingLib.utils.IsLastAppVersionCache;
import com.example.ZhongxingLib.utils.NotificationPermissionHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Register, change password, alarm phone number, about and update, log out. */
public class AccountTest extends AppTest {

    /** A newer app version exists; the service of the second car (an IMEI login) has expired. */
    @Override
    protected String data() {
        // anna is an enterprise login over customer 7. The IMEI user ending in 009 owns the Blue
        // car of that same customer. The IMEI user ending in 017 owns the Old van, whose
        // expireDays of -2 makes its service expired. The refusal text is the app's own
        // userName_psw_erro string, which is what the password tests compare against.
        return "{\"wrongPasswordText\":\"" + RuntimeEnvironment.getApplication().getString(R.string.userName_psw_erro) + "\","
                + "\"servers\":[{\"describe_en\":\"Test platform\",\"serverPrefix\":\"xyDAGPS\"}],"
                + "\"version\":{\"latestVersion\":2,\"downloadUrl\":\"\",\"shareLink\":\"\",\"shareQcode\":\"\"},"
                + "\"users\":[{\"name\":\"anna\",\"password\":\"pw1\",\"loginType\":\"ENTERPRISE\",\"id\":\"7\"},"
                + "{\"name\":\"868000000000017\",\"password\":\"pw3\",\"loginType\":\"USER\",\"id\":\"8\"},"
                + "{\"name\":\"868000000000009\",\"password\":\"pw2\",\"loginType\":\"USER\",\"id\":\"7\"}],"
                + "\"customers\":[{\"id\":\"7\",\"parentId\":\"0\",\"name\":\"Anna's fleet\",\"kind\":1},"
                + "{\"id\":\"8\",\"parentId\":\"0\",\"name\":\"Bob\",\"kind\":1}],"
                + "\"devices\":[{\"macid\":\"868000000000009\",\"customId\":\"7\",\"name\":\"Blue car\",\"describe\":\"\","
                + "\"lat\":22.5,\"lng\":114.0,\"speed\":30,\"gpsMinutesAgo\":1,\"expireDays\":100},"
                + "{\"macid\":\"868000000000017\",\"customId\":\"8\",\"name\":\"Old van\",\"describe\":\"\","
                + "\"lat\":22.6,\"lng\":114.1,\"speed\":0,\"gpsMinutesAgo\":5,\"expireDays\":-2}]}";
    }

    @Test
    public void registerReturnsToLoginWhichFillsItsFormAndLogsIn() {
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        login.findViewById(R.id.tv_user_register).performClick();
        ShadowActivity.IntentForResult toRegister = shadowOf(login).getNextStartedActivityForResult();
        shadowOf(login).getNextStartedActivity();
        // The login screen tells this return apart from others by request code 1, which
        // receiveResult pairs with the intent.
        assertEquals(1, toRegister.requestCode);
        RegisterAct register = start(toRegister.intent);
        register.findViewById(R.id.tv_select_service_register).performClick();
        waitFor(() -> popupList(R.id.listView_select_service).getCount() > 0);
        pick(popupList(R.id.listView_select_service), 0);
        type(register, R.id.et_phone, "13800000001");
        type(register, R.id.et_device_id, "868000000000009");
        type(register, R.id.et_car_num, "B 12345");
        type(register, R.id.et_psw, "secret");
        type(register, R.id.et_que_ren_psw, "secret");
        register.findViewById(R.id.btn_register).performClick();
        // The register screen finishes only after the server answers the registration.
        waitFor(register::isFinishing);
        assertEquals("868000000000009", server.last("RegisterNew").get("Macid"));
        // Hands the register screen's result back to the login screen as Android would on return;
        // that is what fills the three login fields checked next.
        shadowOf(login).receiveResult(toRegister.intent, shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
        assertEquals("Test platform", text(login, R.id.et_service_lists));
        assertEquals("13800000001", text(login, R.id.et_user_name));
        assertEquals("secret", text(login, R.id.et_psw));
        login.findViewById(R.id.btn_login).performClick();
        // Peek rather than get, so the wait leaves the intent in the queue for the assertion
        // below.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainMenuAct.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void accountChangesPasswordFromSettingsAfterAWrongOldOne() {
        login("anna", "pw1");
        SettingAct settings = start(new Intent(RuntimeEnvironment.getApplication(), SettingAct.class));
        // The row coded 2 in SettingAct opens the password screen.
        Activity modify = start(tapSetting(settings, R.id.listView_setting, 2));
        // the passwords show as typed until the box is unticked
        EditText old = modify.findViewById(R.id.et_old_psw);
        // The first click hides the text behind PasswordTransformationMethod, and the second click
        // shows it again.
        modify.findViewById(R.id.rb_show_psw).performClick();
        assertTrue(old.getTransformationMethod() instanceof PasswordTransformationMethod);
        modify.findViewById(R.id.rb_show_psw).performClick();
        assertFalse(old.getTransformationMethod() instanceof PasswordTransformationMethod);
        type(modify, R.id.et_old_psw, "wrong");
        type(modify, R.id.et_new_psw, "pw9");
        modify.findViewById(R.id.btn_ok).performClick();
        // A wrong old password is answered with the app's error_code_2 toast, not with the
        // server's text.
        String wrong = modify.getString(R.string.error_code_2);
        waitFor(() -> wrong.equals(ShadowToast.getTextOfLatestToast()));
        // type replaces the whole field, so "wrong" is overwritten rather than appended to.
        type(modify, R.id.et_old_psw, "pw1");
        type(modify, R.id.et_new_psw, "pw9");
        modify.findViewById(R.id.btn_ok).performClick();
        waitFor(() -> modify.getString(R.string.up_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("pw9", server.last("modifyEnterprisePwd").get("reg_pass"));
        // the next login form holds the new password
        LoginAct next = Robolectric.buildActivity(LoginAct.class).setup().get();
        assertEquals("pw9", text(next, R.id.et_psw));
        // Logging in with the prefilled pw9 must reach the main menu, which shows the server
        // accepted the change.
        next.findViewById(R.id.btn_login).performClick();
        waitFor(() -> shadowOf(next).peekNextStartedActivity() != null);
        assertEquals(MainMenuAct.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anExpiredSessionWhoseLoginIsRefusedShowsTheRefusal() throws Exception {
        login("anna", "pw1");
        // the server restarts, so the session is gone, and now refuses anna's login for a reason of its own
        restartServer(data().replace("\"password\":\"pw1\"", "\"password\":\"pw5\"")
                .replaceFirst("\"wrongPasswordText\":\"[^\"]*\"", "\"wrongPasswordText\":\"Account locked\""));
        // With the session gone, the password change can only go ahead by logging in again, and
        // this login is the one the server refuses.
        SettingAct settings = start(new Intent(RuntimeEnvironment.getApplication(), SettingAct.class));
        Activity modify = start(tapSetting(settings, R.id.listView_setting, 2));
        type(modify, R.id.et_old_psw, "pw1");
        type(modify, R.id.et_new_psw, "pw9");
        modify.findViewById(R.id.btn_ok).performClick();
        // The expected toast is again error_code_2, so the server's "Account locked" text is not
        // what the user sees.
        String refused = modify.getString(R.string.error_code_2);
        waitFor(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        // The automatic login sent the stored old password pw1, not the pw9 being set.
        assertEquals("pw1", server.last("loginSystem").get("LoginPassword"));
    }

    @Test
    public void imeiUserChangesPasswordFromSystemSettings() {
        // IMEI users reach the password screen through SystemSettingAct, where its row is coded 1,
        // not 2.
        imeiLogin("868000000000009", "pw2");
        SystemSettingAct settings = start(new Intent(RuntimeEnvironment.getApplication(), SystemSettingAct.class));
        Activity modify = start(tapSetting(settings, R.id.listView_setting, 1));
        type(modify, R.id.et_old_psw, "pw2");
        type(modify, R.id.et_new_psw, "pw7");
        modify.findViewById(R.id.btn_ok).performClick();
        waitFor(() -> modify.getString(R.string.up_success).equals(ShadowToast.getTextOfLatestToast()));
        // IMEI logins change their password through modifyUserPwd, keyed by the device number,
        // instead of anna's modifyEnterprisePwd.
        assertEquals("868000000000009", server.last("modifyUserPwd").get("macid"));
        LoginAct next = Robolectric.buildActivity(LoginAct.class).setup().get();
        assertEquals("pw7", text(next, R.id.et_psw));
    }

    @Test
    public void alarmPhoneNumberChangesWithTheSmsCode() {
        login("anna", "pw1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerifyPhoneNumAct.class);
        intent.putExtra("tvPhoneNum", "13800000000");
        intent.putExtra("type", "telephone");
        VerifyPhoneNumAct verify = start(intent);
        type(verify, R.id.et_phone_num, "13900000002");
        Button codeButton = verify.findViewById(R.id.btn_verification_code);
        codeButton.performClick();
        // During the countdown the code button is disabled and its label ends with
        // str_seconds_to_get_verify.
        waitFor(() -> !codeButton.isEnabled());
        assertTrue(codeButton.getText().toString().endsWith(verify.getString(R.string.str_seconds_to_get_verify)));
        // Types whichever code the server recorded as sent, so the test needs no fixed code.
        type(verify, R.id.et_verification_code, server.last("SendVerificationCode").get("sentCode"));
        verify.findViewById(R.id.btn_register).performClick();
        waitFor(verify::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
        assertEquals("telephone", shadowOf(verify).getResultIntent().getStringExtra("type"));
        assertEquals("13900000002", server.last("ModifyNotifyNumber").get("telephoneNumber"));
    }

    @Test
    public void verificationScreensOpen() {
        // Only checks that each verification screen shows its title string and its input field.
        Activity phone = start(new Intent(RuntimeEnvironment.getApplication(), com.calrolix.dagps.view.act.VerificationPhoneAct.class));
        assertTrue(texts(phone.getWindow().getDecorView()).contains(phone.getString(R.string.str_verification_phone_number)));
        assertTrue(phone.findViewById(R.id.et_verification_phone_number).isShown());
        Activity sms = start(new Intent(RuntimeEnvironment.getApplication(), com.calrolix.dagps.view.act.VerificationSmsAct.class));
        assertTrue(texts(sms.getWindow().getDecorView()).contains(sms.getString(R.string.str_sms_verification)));
        assertTrue(sms.findViewById(R.id.et_verification_sms).isShown());
    }

    @Test
    public void aboutShowsVersionOpensWebsiteDialsHotlineAndCopiesWechat() {
        // This test never runs the launcher, so the cached version answer is not set to 1, and
        // About is expected to show no badge even though data() offers version 2.
        login("anna", "pw1");
        SettingAct settings = start(new Intent(RuntimeEnvironment.getApplication(), SettingAct.class));
        // The row coded 7 opens About.
        Activity about = start(tapSetting(settings, R.id.listView_setting, 7));
        String version = "V" + NotificationPermissionHelper.getVersionName(about);
        assertEquals(version, text(about, R.id.tv_vision));
        about.findViewById(R.id.rl_website).performClick();
        Intent web = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        about.findViewById(R.id.rl_customer_service_phone).performClick();
        // The hotline row first asks for confirmation; only the str_call button starts the dial
        // intent.
        clickButton(ShadowDialog.getLatestDialog(), about.getString(R.string.str_call));
        Intent dial = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial data is "tel:" followed by the number shown on screen, whatever that number is.
        assertEquals("tel:" + text(about, R.id.tv_customer_service_phone), dial.getDataString());
        about.findViewById(R.id.rl_wechat_number).performClick();
        // Tapping the WeChat row copies the shown number to the clipboard and opens a dialog
        // confirming the copy.
        ClipboardManager clipboard = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text(about, R.id.tv_wechat_number), clipboard.getText().toString());
        Dialog copied = ShadowDialog.getLatestDialog();
        assertTrue(texts(copied.getWindow().getDecorView()).contains(about.getString(R.string.str_copy_success)));
        clickButton(copied, about.getString(R.string.str_ok));
        // After OK, the test expects the str_goto_wechat_fail toast and expects the dialog to be
        // closed.
        assertEquals(about.getString(R.string.str_goto_wechat_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(copied.isShowing());
        // up to date: no new-version badge, and the labelled update row says so
        assertFalse(about.findViewById(R.id.img_vision_new).isShown());
        View update = about.findViewById(R.id.View_online_update);
        assertTrue(update.isShown() && texts(update).contains("Online update"));
        update.performClick();
        // Runs the work queued on the main thread so the update answer's toast exists before it is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(about.getString(R.string.soft_update_no), ShadowToast.getTextOfLatestToast());
        // the About copy
        Activity copy = start(new Intent(about, com.calrolix.dagps.view.act.ProvinceListAct.class));
        // The copied screen must show the same "V" version label as About.
        assertEquals(version, text(copy, R.id.tv_vision));
    }

    @Test
    public void newerVersionRaisesTheUpdateDialogOnLogin() {
        // The intent the launcher opens is kept and started only once the version answer is
        // cached.
        Intent first = launch();
        // the launcher caches the version answer; the login screen reads it
        waitFor(() -> IsLastAppVersionCache.getLastAppVersion(RuntimeEnvironment.getApplication()).getIsLastest() == 1);
        start(first);
        // The update offer is started through the application, not through the login activity, so
        // it is read from the application's shadow.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity offer = start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        List<String> shown = texts(dialog.getWindow().getDecorView());
        assertTrue(shown.contains(offer.getString(R.string.soft_update_title)));
        assertTrue(shown.contains(offer.getString(R.string.main_gengxin)));
        // accepting marks the cached answer as latest: the next login screen asks no more
        dialog.findViewById(R.id.versionchecklib_version_dialog_commit).performClick();
        assertEquals(0, IsLastAppVersionCache.getLastAppVersion(offer).getIsLastest());
    }

    @Test
    public void newerVersionShowsTheBadgeOnAboutWhoseUpdateRowOffersIt() throws Exception {
        // Same data, but the version answer now carries a download address.
        restartServer(data().replace("\"downloadUrl\":\"\"", "\"downloadUrl\":\"http://downloads.example/app.apk\""));
        login("anna", "pw1");
        // The launcher run after the login is what caches the newer-version answer that About
        // reads.
        launch();
        waitFor(() -> IsLastAppVersionCache.getLastAppVersion(RuntimeEnvironment.getApplication()).getIsLastest() == 1);
        SettingAct settings = start(new Intent(RuntimeEnvironment.getApplication(), SettingAct.class));
        Activity about = start(tapSetting(settings, R.id.listView_setting, 7));
        // Lets About's posted work run so the badge reflects the cached answer.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(about.findViewById(R.id.img_vision_new).isShown());
        about.findViewById(R.id.View_online_update).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing() && texts(offer.getWindow().getDecorView()).contains(about.getString(R.string.main_gengxin)));
    }

    @Test
    public void logoutFromSettingsOfTheMainMenu() {
        // Logging in opens the main menu, and its title back button leads to SettingAct.
        Activity menu = start(login("anna", "pw1"));
        menu.findViewById(R.id.btn_back_title1).performClick();
        SettingAct settings = start(shadowOf(menu).getNextStartedActivity());
        // The row coded 8 logs out only after its confirmation AlertDialog is accepted.
        tapSetting(settings, R.id.listView_setting, 8);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertLoggedOut(settings);
    }

    @Test
    public void logoutFromSystemSettings() {
        login("anna", "pw1");
        SystemSettingAct settings = start(new Intent(RuntimeEnvironment.getApplication(), SystemSettingAct.class));
        tapSetting(settings, R.id.listView_setting, 8);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertLoggedOut(settings);
    }

    @Test
    public void logoutFromMainMenuWhenTheServiceExpired() {
        // The 017 device's service has expired, so the main menu raises a dialog whose
        // main_tuichudenglu button logs out.
        Activity menu = start(imeiLogin("868000000000017", "pw3"));
        String expired = menu.getString(R.string.str_service_is_expired);
        waitFor(() -> shown(expired) != null);
        clickButton(shown(expired), menu.getString(R.string.main_tuichudenglu));
        assertLoggedOut(menu);
    }

    @Test
    public void demoScreensShowTheirLayout() {
        Activity test = start(new Intent(RuntimeEnvironment.getApplication(), TestAct.class));
        // The layout's bottom area must hold exactly one child.
        assertEquals(1, ((ViewGroup) test.findViewById(R.id.base_other_bottom)).getChildCount());
        Activity demo = start(new Intent(RuntimeEnvironment.getApplication(), com.calrolix.ffb.baseacitylib.MainActivity.class));
        assertTrue(demo.findViewById(R.id.rl_root_layout).isShown());
    }

    /** The screen went back to LoginAct, logged out on the server, and the next launch opens LoginAct. */
    private void assertLoggedOut(Activity from) {
        // Runs the logout's queued main-thread work before the started intent is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(LoginAct.class.getName(), next.getComponent().getClassName());
        // The app's own logout flag must be set.
        assertTrue(LoginUtils.isLogout(from));
        // The LoginOut request may arrive after the screen change, so it is awaited rather than
        // asserted at once.
        waitFor(() -> server.last("LoginOut") != null);
        // A fresh launch must land on LoginAct, not on the main menu.
        assertEquals(LoginAct.class.getName(), launch().getComponent().getClassName());
    }

    /** Starts the launcher and returns the screen it opens. */
    private Intent launch() {
        MyActivity launcher = Robolectric.buildActivity(MyActivity.class).setup().get();
        waitFor(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        return shadowOf(launcher).getNextStartedActivity();
    }

    /** Logs in on the login screen as a user does; returns the screen it opens. */
    private Intent login(String name, String password) {
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        type(login, R.id.et_user_name, name);
        type(login, R.id.et_psw, password);
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /** Logs in with a device number (IMEI login) as a user does; returns the screen it opens. */
    private Intent imeiLogin(String imei, String password) {
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        login.findViewById(R.id.tv_logintype).performClick();
        // Row 1 of the login-type popup switches the form to device-number login.
        pick(popupList(R.id.listView_pop), 1);
        type(login, R.id.et_user_name, imei);
        type(login, R.id.et_psw, password);
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /** Taps the row of a settings list whose item has the given code; returns the screen it starts. */
    private static Intent tapSetting(Activity settings, int listId, int decimal) {
        // Rows are matched by their SettingType code, not their position, so a reordered list
        // still finds the row; a missing code fails the test with an AssertionError.
        ListView list = settings.findViewById(listId);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((SettingType) list.getAdapter().getItem(i)).decimal == decimal) {
                pick(list, i);
                // Returns the intent that the tapped row started, taking it off the activity's
                // queue; it is null if the row started nothing.
                return shadowOf(settings).getNextStartedActivity();
            }
        }
        throw new AssertionError("no setting " + decimal);
    }

    /** The dialog on screen that shows the text, or null. */
    private static Dialog shown(String text) {
        // The shown-dialog list can include dialogs already dismissed, hence the isShowing check;
        // the text must match a whole view text exactly.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && texts(d.getWindow().getDecorView()).contains(text)) {
                return d;
            }
        }
        return null;
    }

    private static void clickButton(Dialog dialog, String label) {
        // Only touchable Buttons whose label matches exactly are clicked; the first match wins,
        // and no match fails the test.
        for (View v : dialog.getWindow().getDecorView().getTouchables()) {
            if (v instanceof Button && label.equals(((Button) v).getText().toString())) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no button " + label);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static ListView popupList(int id) {
        // Reads the most recent popup window the application shows, which is why callers open the
        // popup right before calling this.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    private static void pick(ListView list, int position) {
        // performItemClick needs a row view, so one is built from the adapter with no view to
        // reuse; the row id passed is the position itself.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }
}
