/*
 * Robolectric tests for the settings screens, the mobile number editor and the help centre, all
 * run against the stub server inherited from StubServerTest. Before each test a session is saved
 * and the static HomeScreenActivity.profileInfo is cleared, so that openHome has to load the
 * profile again before any screen is used. openSettings goes through openHome and passes a "from"
 * extra that picks which Settings panel opens. Notification switches are flipped with touch, which
 * sends a down event before the click. After each flip the tests check both the switch states on
 * screen and the "0"/"1" values the server stores per switch name.
 */
package com.brinora;

import static com.brinora.LoginFlowTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.brinora.data.database.SharedPreferenceData;
import com.brinora.ui.activities.EditMobileno;
import com.brinora.ui.activities.EditVerifyMobileActivity;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.ui.activities.OurBranches;
import com.brinora.ui.activities.Settings;
import com.brinora.utils.Constants;
import com.brinora.view.login.LoginMainActivity;
import com.brinora.view.settings.NotificationSettings;
import com.freshchat.consumer.sdk.Freshchat;
import com.nepalimatrimony.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings screen's panels (notifications, account, help centre) and the mobile number, against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends StubServerTest {
    /**
     * The application context is set in saveSession before each test and used for intents, strings
     * and system services.
     */
    private Application app;

    @Before
    public void saveSession() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SharedPreferenceData.getInstance().SaveDataInSharedPreferences(app, Constants.SESSION_KEYS,
                new String[]{"N100001", "2054", "2", "Sita Sharma"});
        // profileInfo is static, so without this a profile loaded by an earlier test would carry
        // over, and openHome's wait for a non-null profile would pass at once.
        HomeScreenActivity.profileInfo = null;
    }

    @Test
    public void notificationTurnedOffIsSavedAndShowsOffWhenReopened() throws Exception {
        // The "setting" value opens the notification panel.
        Settings settings = openSettings("setting");
        CompoundButton daily = settings.findViewById(R.id.tbPushDailyRecommend);
        assertTrue(daily.isChecked());
        assertTrue(((CompoundButton) settings.findViewById(R.id.tbPushAllonoff)).isChecked());

        touch(daily);
        // The server keeps switches as "0" or "1" strings by name; the wait also needs the latest
        // dialog to close, so the save's progress dialog is gone before the screen is reopened.
        idleUntil("switch saved", () -> "0".equals(server.notificationSwitches("N100001").get("DAILY7NOTIFICATION"))
                && !ShadowDialog.getLatestDialog().isShowing());
        // Only the touched switch changes on the server; the new-matches switch keeps "1".
        assertEquals("1", server.notificationSwitches("N100001").get("NEWMATCHESNOTIFICATION"));

        HomeScreenActivity.profileInfo = null; // the next start loads the profile from the server again
        // Reopening reads the switches from the freshly loaded profile, so the off state must come
        // from the server and not from the first screen.
        Settings reopened = openSettings("setting");
        assertFalse(((CompoundButton) reopened.findViewById(R.id.tbPushDailyRecommend)).isChecked());
        // With one switch off, the all switch reads off while the untouched new-matches switch
        // stays on.
        assertFalse(((CompoundButton) reopened.findViewById(R.id.tbPushAllonoff)).isChecked());
        assertTrue(((CompoundButton) reopened.findViewById(R.id.tbPushNewMatch)).isChecked());
    }

    @Test
    public void viewModelScreenSavesASwitchAndKeepsTheOthers() throws Exception {
        openHome();
        // The view-model screen is built without an intent after openHome has loaded the profile
        // it reads its switches from.
        NotificationSettings screen = Robolectric.buildActivity(NotificationSettings.class).setup().get();
        CompoundButton viewed = screen.findViewById(R.id.notifi_viewed);
        assertTrue(viewed.isChecked());

        touch(viewed);
        // the screen turns "all" off once the server has saved the switch
        idleUntil("switch saved", () -> "0".equals(server.notificationSwitches("N100001").get("VIEWEDNOTIFICATION"))
                && !((CompoundButton) screen.findViewById(R.id.notifi_all)).isChecked());
        assertTrue(((CompoundButton) screen.findViewById(R.id.notifi_daily)).isChecked());
        assertEquals("1", server.notificationSwitches("N100001").get("DAILY7NOTIFICATION"));
    }

    @Test
    public void viewModelScreenPutsASwitchBackWhenTheServerRefusesIt() throws Exception {
        openHome();
        NotificationSettings screen = Robolectric.buildActivity(NotificationSettings.class).setup().get();
        CompoundButton daily = screen.findViewById(R.id.notifi_daily);
        assertTrue(daily.isChecked());
        // Pointing Constants.MATRIID at a member the stub server does not know makes the save
        // fail, so the screen's refusal path runs.
        Constants.MATRIID = "N999999";

        touch(daily);
        idleUntil("error toast", () -> app.getString(R.string.common_error_msg).equals(ShadowToast.getTextOfLatestToast()));
        // After the error the touched switch is back on, the all switch stays on, and the real
        // member's stored value is unchanged.
        assertTrue(daily.isChecked());
        assertTrue(((CompoundButton) screen.findViewById(R.id.notifi_all)).isChecked());
        assertEquals("1", server.notificationSwitches("N100001").get("DAILY7NOTIFICATION"));
    }

    @Test
    public void logoutEndsTheSessionAndTheNextStartShowsLogin() throws Exception {
        // Logging in through the login screen gives the server a signed-in session for the logout
        // to end.
        LoginMainActivity login = LoginFlowTest.openLogin();
        LoginFlowTest.logIn(login, "sita@example.com", "sita123");
        idleUntil("signed in", () -> server.signedIn("N100001"));
        Settings settings = openSettings("account");

        settings.findViewById(R.id.logoutLayout).performClick();
        // peekNextStartedActivity leaves the intent queued, so the condition can be checked again
        // on each pass until the login screen is started.
        idleUntil("login screen", () -> {
            Intent next = shadowOf(settings).peekNextStartedActivity();
            return next != null && LoginMainActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertFalse(server.signedIn("N100001"));
        assertTrue(settings.isFinishing());
        // A fresh launch now resolves to the login screen, which shows that the saved session was
        // cleared as well as the server session.
        assertEquals(LoginMainActivity.class.getName(), LoginFlowTest.launch().getComponent().getClassName());
    }

    @Test
    public void mobileNumberTheCountryRuleRefusesShowsTheErrorAndAGoodOneGoesToVerification() throws Exception {
        EditMobileno screen = Robolectric.buildActivity(EditMobileno.class,
                new Intent(app, EditMobileno.class).putExtra("CallFrom", "1")).setup().get();
        // The number is filled in from the server, and the progress dialog closing marks the point
        // where it has loaded.
        idleUntil("number loaded", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("+977", ((EditText) screen.findViewById(R.id.edt_countrycode_editText)).getText().toString());
        assertEquals("9841000001", ((EditText) screen.findViewById(R.id.edit_mobile_editText)).getText().toString());

        ((EditText) screen.findViewById(R.id.edt_countrycode_editText)).setText("+977");
        ((EditText) screen.findViewById(R.id.edit_mobile_editText)).setText("7712345678");
        screen.findViewById(R.id.iv_submit_mobileno).performClick();
        // The refusal toast shows, and the server has no new number stored for the member.
        assertEquals(app.getString(R.string.phone_number_valid), ShadowToast.getTextOfLatestToast());
        assertNull(server.newMobile("N100001"));

        ((EditText) screen.findViewById(R.id.edit_mobile_editText)).setText("9841234567");
        screen.findViewById(R.id.iv_submit_mobileno).performClick();
        idleUntil("verification", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent verify = shadowOf(screen).getNextStartedActivity();
        assertEquals(EditVerifyMobileActivity.class.getName(), verify.getComponent().getClassName());
        // The verification screen gets the bare number, while the server stores the code without
        // its plus sign, joined by a hyphen: 977 and 9841234567 become "977-9841234567".
        assertEquals("9841234567", verify.getStringExtra("changedmobileno"));
        assertEquals("977-9841234567", server.newMobile("N100001"));
    }

    @Test
    public void savingAnEmptyParentNumberAsksForANumber() throws Exception {
        EditMobileno screen = Robolectric.buildActivity(EditMobileno.class,
                new Intent(app, EditMobileno.class).putExtra("CallFrom", "1")).setup().get();
        idleUntil("number loaded", () -> !ShadowDialog.getLatestDialog().isShowing());
        ((EditText) screen.findViewById(R.id.edit_parent_contactnumber)).setText("");
        screen.findViewById(R.id.iv_submit_parentcontact).performClick();
        assertEquals("Edit Mobile number and save", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void helpCentreDialsLiveChatsAndOpensBranchesOnceLocationIsAllowed() throws Exception {
        Settings help = openSettings("helpSection");
        // The SIM country is set before the call tap, and the dial intent must then carry the
        // number the test expects for that country.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("in");
        help.findViewById(R.id.hp_callus).performClick();
        Intent dial = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550100100", dial.getDataString());

        help.findViewById(R.id.tvFreshChat).performClick();
        // The chat screen is started from the application context, so it is read from the
        // application's shadow rather than the activity's.
        assertEquals(Freshchat.ConversationsActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        help.findViewById(R.id.hp_branch).performClick();
        // Robolectric records the permission request as a started activity, so it is removed from
        // the queue before the request's code and permissions are read.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(help).getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest asked = shadowOf(help).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
        // The grant is set on the application and the result callback is called by hand, because
        // the test itself stands in for the system permission dialog.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        help.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // The branches screen is started only after the granted result comes back.
        Intent branches = shadowOf(help).getNextStartedActivity();
        assertEquals(OurBranches.class.getName(), branches.getComponent().getClassName());
        OurBranches shown = Robolectric.buildActivity(OurBranches.class, branches).setup().get();
        assertEquals("Our Branches", shown.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void branchesStayClosedWhileLocationIsRefused() throws Exception {
        Settings help = openSettings("helpSection");
        help.findViewById(R.id.hp_branch).performClick();
        // Removing the request intent here means the null check below sees only what was started
        // after the denial.
        shadowOf(help).getNextStartedActivity(); // the permission request
        ShadowActivity.PermissionsRequest asked = shadowOf(help).getLastRequestedPermission();
        help.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(help).getNextStartedActivity());
        // A denial starts nothing and leaves a dialog showing instead.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Starts the app to the home screen, which loads the member's profile, and opens Settings as the menu does. */
    private Settings openSettings(String from) throws Exception {
        openHome();
        // Settings is built after home has finished loading, with "from" choosing the panel that
        // opens.
        return Robolectric.buildActivity(Settings.class, new Intent(app, Settings.class).putExtra("from", from)).setup().get();
    }

    /** Starts the app to home with the saved session, and waits until home has loaded (the profile, the menu's, the matches). */
    static void openHome() throws Exception {
        // The launch intent from LoginFlowTest builds home with the saved session.
        Robolectric.buildActivity(HomeScreenActivity.class, LoginFlowTest.launch()).setup();
        idleUntil("profile", () -> HomeScreenActivity.profileInfo != null);
        answerAll(); // the home screen and its menu each load the profile, and the dashboard's matches fill the shared member list
    }

    /** A member's tap: the touch reaches the switch's touch listener, then it toggles. */
    private static void touch(View view) {
        // The down event uses the same time for its down time and event time, at point (1, 1) with
        // no meta state, so the switch's touch listener sees a tap before performClick toggles it.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.performClick();
    }
}
