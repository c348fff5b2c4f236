/*
 * Drives the app's start as a user does, against the server held in the inherited server field.
 * Each test builds real activities with Robolectric, types into and taps their views, waits with
 * the inherited waitFor until the app has started its next screen, then checks that screen's
 * class, the last request the server received, or the texts shown. The launch and login helpers
 * return the Intent the app started rather than a running activity, so a test that must look
 * inside the next screen passes that Intent to start. popupList and pick reach the lists the app
 * shows in popup windows.
 */
package com.calrolix.dagps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calrolix.dagps.view.act.AlarmCenterAct;
import com.calrolix.dagps.view.act.LoginAct;
import com.calrolix.dagps.view.act.MainMenuAct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The start: launch, login and the main menu. */
public class StartTest extends AppTest {

    @Test
    public void freshInstallOpensLogin() {
        // With no stored login, the first screen the launcher starts is the login screen.
        assertEquals(LoginAct.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void savedAutoLoginUserOpensMainMenu() {
        // A successful login leaves a stored login behind, and that is what turns the launcher's
        // choice from the login screen to the main menu.
        login("anna", "pw1");
        assertEquals(MainMenuAct.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void mainMenuWithoutAStoredLoginOpensLogin() {
        // a finished screen gets no onStart or onResume, only onDestroy
        ActivityController<MainMenuAct> screen = Robolectric.buildActivity(MainMenuAct.class).create();
        // create() alone runs only onCreate, and with no stored login that is enough to start the
        // login screen and finish the menu.
        assertEquals(LoginAct.class.getName(), shadowOf(screen.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.get().isFinishing());
        screen.destroy();
    }

    @Test
    public void accountLoginOpensMainMenu() {
        Intent next = login("anna", "pw1");
        assertEquals(MainMenuAct.class.getName(), next.getComponent().getClassName());
        // Typing a name and password and tapping the button sends loginSystem with LoginType
        // ENTERPRISE; the IMEI path below sends USER.
        assertEquals("ENTERPRISE", server.last("loginSystem").get("LoginType"));
    }

    @Test
    public void imeiLoginOnServerFromListWithDoneKey() {
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        // The login-type label opens a popup, and entry 1 of its list selects the login that sends
        // LoginType USER.
        login.findViewById(R.id.tv_logintype).performClick();
        pick(popupList(R.id.listView_pop), 1);
        login.findViewById(R.id.et_service_lists).performClick();
        // The service list loads from the server after the tap, so the test waits for the popup's
        // adapter to fill before it picks entry 0.
        waitFor(() -> popupList(R.id.listView_select_service).getCount() > 0);
        pick(popupList(R.id.listView_select_service), 0);
        assertEquals("Test platform", ((TextView) login.findViewById(R.id.et_service_lists)).getText().toString());
        ((EditText) login.findViewById(R.id.et_user_name)).setText("868000000000009");
        EditText password = login.findViewById(R.id.et_psw);
        password.setText("pw2");
        // The Done action on the password field submits the form, so no tap on the login button is
        // needed.
        password.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainMenuAct.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("USER", server.last("loginSystem").get("LoginType"));
    }

    @Test
    public void touristOpensMainMenuOnTheStartsDemoCar() throws Exception {
        // Replaces the server's data with the sample file, whose path is resolved against the
        // working directory, so the tourist login finds its demo car.
        restartServer(new String(Files.readAllBytes(Paths.get("stubs/server/sample-data.json")), StandardCharsets.UTF_8));
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        login.findViewById(R.id.tv_tourist).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        // start turns the Intent into a running activity, which the test needs in order to read
        // the title view.
        Activity menu = start(shadowOf(login).getNextStartedActivity());
        assertEquals(MainMenuAct.class, menu.getClass());
        TextView car = menu.findViewById(R.id.tv_title_function);
        // The car name is filled in asynchronously, so the test waits for the name the sample data
        // gives the demo car.
        waitFor(() -> car.getText().toString().equals("Truck 1"));
    }

    @Test
    public void wrongPasswordShowsMessageAndStays() {
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        ((EditText) login.findViewById(R.id.et_user_name)).setText("anna");
        ((EditText) login.findViewById(R.id.et_psw)).setText("nope");
        login.findViewById(R.id.btn_login).performClick();
        String wrong = login.getString(R.string.userName_psw_erro);
        // The error appears as a toast once the server's answer is handled; comparing against the
        // resource string keeps the check independent of the locale.
        waitFor(() -> wrong.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void savedAccountsListTheUserWhoLoggedInBefore() {
        login("anna", "pw1");
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        login.findViewById(R.id.img_user_list).performClick();
        ListView users = popupList(R.id.listView_pop);
        // getView with a null convertView builds a fresh row from the adapter, so the row can be
        // read without the popup being laid out.
        View row = users.getAdapter().getView(0, null, users);
        assertEquals("anna", ((TextView) row.findViewById(R.id.tv_user_name_pop_manager_user)).getText().toString());
    }

    @Test
    public void mainMenuShowsHomeDataOfTheCarAndItsFeatures() {
        Activity menu = start(login("anna", "pw1"));
        TextView score = menu.findViewById(R.id.btn_car_keepfit);
        // The score button fills in once the home data arrives, and the other fields are read only
        // after this wait.
        waitFor(() -> score.getText().toString().startsWith("88"));
        assertEquals("Blue car", ((TextView) menu.findViewById(R.id.tv_title_function)).getText().toString());
        assertTrue(((TextView) menu.findViewById(R.id.tv_oil_use_station)).getText().toString().contains("6.50"));
        assertTrue(((TextView) menu.findViewById(R.id.tv_insurance)).getText().toString().contains("3"));
        // on this small screen too the grid shows its items: a tap on "Alarm center" opens it
        tapMenu(menu, R.string.home_baojingliebiao);
        assertEquals(AlarmCenterAct.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    /** Starts the launcher and returns the screen it opens. */
    private Intent launch() {
        MyActivity launcher = Robolectric.buildActivity(MyActivity.class).setup().get();
        // peek leaves the Intent in the queue so that the following get can return it; get also
        // empties the queue for the caller.
        waitFor(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        return shadowOf(launcher).getNextStartedActivity();
    }

    /** Logs in on the login screen as a user does; returns the screen it opens. */
    private Intent login(String name, String password) {
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        ((EditText) login.findViewById(R.id.et_user_name)).setText(name);
        ((EditText) login.findViewById(R.id.et_psw)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    private static ListView popupList(int id) {
        // Reads from the most recent popup window the application has shown, so call it right
        // after the tap that opens the popup.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    private static void pick(ListView list, int position) {
        // Passes the position as both position and id, with a freshly built row as the clicked
        // view, which is enough to reach the list's item-click listener.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }
}
