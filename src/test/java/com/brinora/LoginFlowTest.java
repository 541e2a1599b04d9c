/*
 * Exercises the app's start, login, login screen links, an unreachable server and forgot password,
 * driving screens through Robolectric against the stub server. It also holds static helpers that
 * the other test classes import. startStubServer points the app at the stub. launch goes through
 * Splash and returns the intent Splash started, openLogin builds the login screen from it, and
 * logIn fills the fields and taps the button. textOf reads the visible text of a view tree, and
 * idleUntil runs the paused main looper until an asynchronous reply has been handled.
 */
package com.brinora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.brinora.data.database.DatabaseConnectionHelper;
import com.brinora.stubserver.StubServer;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.ui.activities.Splash;
import com.brinora.ui.fragments.Registration_FirstPage_Home_FragmentActivity;
import com.brinora.utils.UrlGenerator;
import com.brinora.view.login.LoginMainActivity;
import com.brinora.view.login.LoginViaOTP;
import com.google.android.material.textfield.TextInputLayout;
import com.nepalimatrimony.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import app.forgotpassword.ForgotPasswordFragment;

/** The app's start, login and forgot password, driven as a member would, against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest extends StubServerTest {
    @Test
    public void startShowsLoginScreen() {
        // With no saved login, Splash forwards to the login screen.
        Intent started = launch();
        assertEquals(LoginMainActivity.class.getName(), started.getComponent().getClassName());
        LoginMainActivity login = openLogin();
        assertEquals("Login", login.getSupportActionBar().getTitle().toString());
        assertNotNull(login.findViewById(R.id.et_user_name));
        assertNotNull(login.findViewById(R.id.login_btn_from_login_layout));
    }

    @Test
    public void goodLoginOpensHomeAndRestartSkipsLogin() throws Exception {
        LoginMainActivity login = openLogin();
        logIn(login, "sita@example.com", "sita123");
        // The home screen is started only once the login reply has been handled, hence the wait.
        idleUntil("home", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeScreenActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(login.isFinishing());
        // A good login stores exactly one row with the member id and the typed password in
        // Login_Details.
        try (Cursor saved = new DatabaseConnectionHelper(login).getReadableDatabase()
                .rawQuery("SELECT Matriid, Password FROM Login_Details", null)) {
            assertEquals(1, saved.getCount());
            saved.moveToFirst();
            assertEquals("N100001", saved.getString(0));
            assertEquals("sita123", saved.getString(1));
        }

        // After that login, launching again goes to home instead of login.
        Intent restarted = launch();
        assertEquals(HomeScreenActivity.class.getName(), restarted.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(HomeScreenActivity.class, restarted).setup().get();
        // textOf gathers every shown text, and home shows the name with the id in parentheses.
        assertTrue(textOf(shown.findViewById(android.R.id.content)).contains("Sita Sharma (N100001)"));
    }

    @Test
    public void emptyFieldsAndWrongPasswordShowTheirErrors() throws Exception {
        LoginMainActivity login = openLogin();
        logIn(login, "", "");
        assertEquals("Enter your Matrimony ID / E-mail ID", error(login, R.id.til_name));

        logIn(login, "N100001", "");
        assertEquals("Enter your password", error(login, R.id.til_password));
        // Once a user is entered, the earlier name error is cleared and only the password error
        // remains.
        assertNull(error(login, R.id.til_name));

        logIn(login, "N100001", "wrong");
        idleUntil("toast", () -> ShadowToast.getLatestToast() != null);
        assertEquals("Invalid Password", ShadowToast.getTextOfLatestToast());
        // A failed login starts no screen.
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void loginScreenLinksOpenOtpLoginAndRegistration() {
        LoginMainActivity login = openLogin();
        login.findViewById(R.id.tv_otp).performClick();
        assertEquals(LoginViaOTP.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        login.findViewById(R.id.tv_new_registration).performClick();
        assertEquals(Registration_FirstPage_Home_FragmentActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The login screen is finishing after these link taps.
        assertTrue(login.isFinishing());
    }

    @Test
    public void unreachableServerShowsServiceFailure() throws Exception {
        LoginMainActivity login = openLogin();
        // Stopping the server makes the request fail at connection, which the app reports with its
        // service-failure toast.
        server.stop();
        logIn(login, "N100001", "sita123");
        idleUntil("toast", () -> ShadowToast.getLatestToast() != null);
        assertEquals("Sorry, the server could not be reached. Please try again.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void forgotPasswordForKnownAndUnknownMember() throws Exception {
        LoginMainActivity login = openLogin();
        login.findViewById(R.id.tv_forgot).performClick();
        // Runs the posted fragment transaction, so the forgot password fragment is in place before
        // it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = login.getSupportFragmentManager().findFragmentById(R.id.loginfragment);
        assertTrue(shown instanceof ForgotPasswordFragment);
        assertEquals("Forgot Password", login.getSupportActionBar().getTitle().toString());

        ((EditText) login.findViewById(R.id.txt_forgotpwd)).setText("nobody@example.com");
        login.findViewById(R.id.btn_forgotpwd_submit).performClick();
        idleUntil("toast", () -> ShadowToast.getLatestToast() != null);
        assertEquals("Matrimony ID / E-mail ID is incorrect", ShadowToast.getTextOfLatestToast());

        // Resets toasts so the second wait sees only the reply to the second request.
        ShadowToast.reset();
        ((EditText) login.findViewById(R.id.txt_forgotpwd)).setText(" ram@example.com ");
        login.findViewById(R.id.btn_forgotpwd_submit).performClick();
        idleUntil("toast", () -> ShadowToast.getLatestToast() != null);
        assertEquals("Check your registered E-mail to reset password", ShadowToast.getTextOfLatestToast());
        assertEquals(java.util.List.of("N100002"), server.resets());
    }

    /** Starts stubs/server on a free port and points the app at it. */
    static StubServer startStubServer() throws java.io.IOException {
        // Port 0 lets the system choose a free port. commit() writes synchronously, so the URL is
        // saved before any screen reads it.
        StubServer server = StubServer.start(0);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(UrlGenerator.SERVER_URL_SETTING, server.url()).commit();
        return server;
    }

    /** Starts the app as the launcher does; returns the screen Splash opened. */
    static Intent launch() {
        // The launcher intent must resolve to Splash. Splash finishes at once, and the next
        // started activity is the screen it chose.
        Intent main = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(Splash.class.getName(), main.getComponent().getClassName());
        Splash splash = Robolectric.buildActivity(Splash.class, main).setup().get();
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    static LoginMainActivity openLogin() {
        LoginMainActivity login = Robolectric.buildActivity(LoginMainActivity.class, launch()).setup().get();
        // Runs work the login screen posted while being set up.
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    static void logIn(Activity login, String user, String password) {
        ((EditText) login.findViewById(R.id.et_user_name)).setText(user);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        shadowOf(login).clearNextStartedActivities(); // a screen the test opened before is not the login's
        login.findViewById(R.id.login_btn_from_login_layout).performClick();
        // Idling runs local validation and posted work. Server replies arrive later, so callers
        // wait with idleUntil.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String error(Activity activity, int layoutId) {
        CharSequence error = ((TextInputLayout) activity.findViewById(layoutId)).getError();
        // Gives null when the layout shows no error.
        return error == null ? null : error.toString();
    }

    /**
     * Walks the tree depth-first, writing each shown TextView's text, or its hint when empty,
     * followed by a newline. A layout with a TextView "A" and an empty EditText hinted "B" gives
     * "A\nB\n". Hidden views add nothing.
     */
    static String textOf(android.view.View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof android.widget.TextView && view.isShown()) {
            android.widget.TextView text = (android.widget.TextView) view;
            CharSequence shown = text.length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                out.append(shown).append('\n');
            }
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.append(textOf(group.getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** Replies arrive on OkHttp's threads and are posted to the paused main looper: run it until done. */
    static void idleUntil(String what, BooleanSupplier done) throws InterruptedException {
        // Polls every 10 ms for up to 10 seconds, idling the main looper each time, and fails
        // naming what was awaited.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
