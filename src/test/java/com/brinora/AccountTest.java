package com.brinora;

import static com.brinora.LoginFlowTest.idleUntil;
import static com.brinora.LoginFlowTest.logIn;
import static com.brinora.LoginFlowTest.openLogin;
import static com.brinora.LoginFlowTest.startStubServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.brinora.stubserver.StubServer;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.view.login.LoginMainActivity;
import com.nepalimatrimony.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The account screens that settings opens (password, profile status, delete, call preference, rate us), against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = startStubServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void changePasswordChecksTheFormAndTheNextLoginNeedsTheNewPassword() throws Exception {
        signIn("sita@example.com", "sita123");
        // as Settings opens it
        Activity screen = open(com.brinora.ui.activities.ChangePassword.class);
        changePassword(screen, R.id.old_pwd_txt, R.id.new_pwd_txt, R.id.confirm_pwd_txt, R.id.savePwd, "", "", "");
        assertEquals("Enter your old password", ShadowToast.getTextOfLatestToast());
        changePassword(screen, R.id.old_pwd_txt, R.id.new_pwd_txt, R.id.confirm_pwd_txt, R.id.savePwd, "sita123", "abc", "abc");
        assertEquals("New Password must be a minimum of 6 characters", ShadowToast.getTextOfLatestToast());
        changePassword(screen, R.id.old_pwd_txt, R.id.new_pwd_txt, R.id.confirm_pwd_txt, R.id.savePwd, "sita123", "kathmandu1", "kathmandu2");
        assertEquals("Password doesn't match", ShadowToast.getTextOfLatestToast());

        changePassword(screen, R.id.old_pwd_txt, R.id.new_pwd_txt, R.id.confirm_pwd_txt, R.id.savePwd, "sita123", "kathmandu1", "kathmandu1");
        idleUntil("screen closed", screen::isFinishing);
        assertEquals("Your password changed successfully", ShadowToast.getTextOfLatestToast());

        LoginMainActivity login = openLogin();
        ShadowToast.reset();
        logIn(login, "sita@example.com", "sita123");
        idleUntil("toast", () -> ShadowToast.getLatestToast() != null);
        assertEquals("Invalid Password", ShadowToast.getTextOfLatestToast());
        signIn("sita@example.com", "kathmandu1");
    }

    @Test
    public void mvvmChangePasswordRefusesAWrongOldPasswordAndKeepsTheScreen() throws Exception {
        signIn("ram@example.com", "ram12345");
        // as SettingsActivity opens it
        Activity screen = open(com.brinora.view.settings.ChangePassword.class);
        changePassword(screen, R.id.old_password, R.id.new_password, R.id.confirm_password, R.id.change_password_button,
                "ram12345", "pokhara-lake-view", "pokhara-lake-view");
        assertEquals("New password must be 6 to 12 characters", ShadowToast.getTextOfLatestToast());

        changePassword(screen, R.id.old_password, R.id.new_password, R.id.confirm_password, R.id.change_password_button,
                "wrong-one", "pokhara1", "pokhara1");
        idleUntil("refusal", () -> "Your old password is incorrect".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        signIn("ram@example.com", "ram12345");
    }

    /** Logs in through the login screen, as a member does, and waits for home. */
    static void signIn(String user, String password) throws InterruptedException {
        LoginMainActivity login = openLogin();
        logIn(login, user, password);
        idleUntil("home", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(HomeScreenActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opens a screen with the plain intent that the settings screens build. */
    static <T extends Activity> T open(Class<T> screen) {
        T shown = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return shown;
    }

    private static void changePassword(Activity screen, int oldId, int newId, int confirmId, int saveId,
                                       String old, String fresh, String confirm) {
        ShadowToast.reset();
        ((EditText) screen.findViewById(oldId)).setText(old);
        ((EditText) screen.findViewById(newId)).setText(fresh);
        ((EditText) screen.findViewById(confirmId)).setText(confirm);
        screen.findViewById(saveId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
