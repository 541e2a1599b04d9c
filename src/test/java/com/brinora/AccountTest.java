/*
 * Drives the account screens that settings opens, each test first signing in through the real
 * login screen with signIn and then building the screen with open or with an explicit intent. Form
 * checks are read from ShadowToast after changePassword fills the three fields and clicks save.
 * Results that reach the server are read back through the inherited server field (publishStatus,
 * callPreference, appRatings, isDeleted). Clicks can start asynchronous work, so the tests either
 * idle the main looper or poll with idleUntil before they assert. Some tests change the stored
 * password or the member's state and then log in again, to show that the server kept the change.
 */
package com.brinora;

import static com.brinora.LoginFlowTest.idleUntil;
import static com.brinora.LoginFlowTest.logIn;
import static com.brinora.LoginFlowTest.openLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.brinora.ui.activities.ActivateDeactivateAccount;
import com.brinora.ui.activities.FeedbackMainActivity;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.ui.activities.RatebarActivity;
import com.brinora.data.database.SharedPreferenceData;
import com.brinora.utils.Constants;
import com.brinora.view.deleteaccount.DeleteAccount;
import com.brinora.view.settings.ActivateAccount;
import com.brinora.view.settings.CallPreference;
import com.brinora.view.login.LoginMainActivity;
import com.nepalimatrimony.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The account screens that settings opens (password, profile status, delete, call preference, rate us), against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends StubServerTest {
    /**
     * The older change-password screen checks its form in a fixed order: an empty old password
     * first, then a new password under 6 characters ("abc" has 3), then a new password that
     * differs from the confirmation. changePassword resets toasts before each submission, so the
     * latest toast always belongs to that attempt.
     */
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

        // Only a valid submission reaches the server. The reply arrives asynchronously, so
        // idleUntil waits for the screen to finish itself before the success toast is read.
        changePassword(screen, R.id.old_pwd_txt, R.id.new_pwd_txt, R.id.confirm_pwd_txt, R.id.savePwd, "sita123", "kathmandu1", "kathmandu1");
        idleUntil("screen closed", screen::isFinishing);
        assertEquals("Your password changed successfully", ShadowToast.getTextOfLatestToast());

        // A fresh login screen is opened, and toasts are reset before logging in. Without the
        // reset, the waiting condition would already hold because of the success toast left from
        // the password change.
        LoginMainActivity login = openLogin();
        ShadowToast.reset();
        logIn(login, "sita@example.com", "sita123");
        idleUntil("toast", () -> ShadowToast.getLatestToast() != null);
        assertEquals("Invalid Password", ShadowToast.getTextOfLatestToast());
        // Signing in with the new password also checks that the server stored it, because signIn
        // fails unless home is started.
        signIn("sita@example.com", "kathmandu1");
    }

    /**
     * The settings version of the screen uses other view ids and a different length rule.
     * "pokhara-lake-view" has 17 characters, outside 6 to 12, and the toast is checked right after
     * one idle, before any server reply.
     */
    @Test
    public void mvvmChangePasswordRefusesAWrongOldPasswordAndKeepsTheScreen() throws Exception {
        signIn("ram@example.com", "ram12345");
        // as SettingsActivity opens it
        Activity screen = open(com.brinora.view.settings.ChangePassword.class);
        changePassword(screen, R.id.old_password, R.id.new_password, R.id.confirm_password, R.id.change_password_button,
                "ram12345", "pokhara-lake-view", "pokhara-lake-view");
        assertEquals("New password must be 6 to 12 characters", ShadowToast.getTextOfLatestToast());

        // With a valid 8-character new password and a wrong old one, the refusal comes only after
        // the server answers. That is why the test polls for the toast and then checks that the
        // screen stayed open.
        changePassword(screen, R.id.old_password, R.id.new_password, R.id.confirm_password, R.id.change_password_button,
                "wrong-one", "pokhara1", "pokhara1");
        idleUntil("refusal", () -> "Your old password is incorrect".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        // The old password still works, so the refused change left the account as it was.
        signIn("ram@example.com", "ram12345");
    }

    /**
     * The "from" extra carries the label that settings showed. The button text flips only after
     * the server reply, so the test polls on the text. The server's publish status reads "2" while
     * the member is deactivated and "1" after reactivation.
     */
    @Test
    public void deactivateHidesTheProfileFromOthersMatchesUntilReactivated() throws Exception {
        signIn("sita@example.com", "sita123");
        // as Settings opens it, titled with the label it showed
        Activity screen = Robolectric.buildActivity(ActivateDeactivateAccount.class, new Intent(RuntimeEnvironment.getApplication(),
                ActivateDeactivateAccount.class).putExtra("from", "Deactivate Profile")).setup().get();
        Button button = screen.findViewById(R.id.btn_activate_profile);
        assertEquals("Deactivate profile", button.getText().toString());
        button.performClick();
        idleUntil("deactivated", () -> "Activate profile".equals(button.getText().toString()));
        assertEquals("Your profile is deactivated", ShadowToast.getTextOfLatestToast());
        assertEquals("2", server.publishStatus("N100001"));
        // Member N100002 opens home and the matches list, and the deactivated member must be
        // missing from that text.
        assertFalse(MenuTest.openMatches(HomeTest.openHome("N100002", "1", "Ram Thapa")).contains("Sita Sharma"));

        // the next login brings the status back from the server
        RuntimeEnvironment.getApplication().getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0).edit().clear().commit();
        // With the preferences file wiped, nothing of the earlier session is cached. The "Activate
        // profile" label on the next screen can therefore only come from the status that this
        // login brought back.
        signIn("sita@example.com", "sita123");
        // Reactivation runs through a different screen class, ActivateAccount, with its own button
        // id and label extra.
        ActivateAccount again = Robolectric.buildActivity(ActivateAccount.class, new Intent(RuntimeEnvironment.getApplication(),
                ActivateAccount.class).putExtra("from", "Activate Profile")).setup().get();
        Button activate = again.findViewById(R.id.activate_button);
        assertEquals("Activate profile", activate.getText().toString());
        activate.performClick();
        idleUntil("reactivated", () -> "Deactivate profile".equals(activate.getText().toString()));
        assertEquals("1", server.publishStatus("N100001"));
        // Once reactivated, the member is listed again, shown as name followed by the ID in
        // parentheses.
        assertTrue(MenuTest.openMatches(HomeTest.openHome("N100002", "1", "Ram Thapa")).contains("Sita Sharma (N100001)"));
        // The action bar title is taken from the "from" extra and stays the same after the status
        // flips.
        assertEquals("Deactivate Profile", again.getSupportActionBar().getTitle().toString());
    }

    /**
     * The choices arrive asynchronously as radio buttons, so the test polls until the list exists.
     * "Any time" starts checked. Picking the 9 AM to 9 PM window saves value 2 with no
     * confirmation. "Never" first shows a dialog: notNow cancels it and keeps 2, while
     * feedbacksubmit saves 4.
     */
    @Test
    public void callPreferenceSavesTheChoiceAndNeverAsksFirst() throws Exception {
        signIn("ram@example.com", "ram12345");
        // as SettingsActivity opens it
        CallPreference screen = Robolectric.buildActivity(CallPreference.class, new Intent(RuntimeEnvironment.getApplication(),
                CallPreference.class).putExtra("from", "Call Preference")).setup().get();
        idleUntil("choices", () -> choice(screen, "Any time") != null);
        assertTrue(choice(screen, "Any time").isChecked());

        choice(screen, "Between 9 AM and 9 PM").performClick();
        idleUntil("saved", () -> server.callPreference("N100002") == 2);

        // cancelling the confirmation keeps the choice saved before, and the list shows it again
        DialogFragment confirm = chooseNever(screen);
        assertEquals("Stop all calls?", ((TextView) confirm.requireView().findViewById(R.id.title_text)).getText().toString());
        confirm.requireView().findViewById(R.id.notNow).performClick();
        // Cancelling rebuilds the list, so the button is looked up again on each poll. Both its
        // presence and its checked state are polled, not a reference kept from before.
        idleUntil("choices again", () -> choice(screen, "Between 9 AM and 9 PM") != null && choice(screen, "Between 9 AM and 9 PM").isChecked());
        assertEquals(2, server.callPreference("N100002"));

        chooseNever(screen).requireView().findViewById(R.id.feedbacksubmit).performClick();
        idleUntil("never saved", () -> server.callPreference("N100002") == 4);
    }

    /**
     * The rating dialog opens on five stars. Submitting five starts an ACTION_VIEW intent to the
     * store page built from the package name. Submitting fewer stars starts FeedbackMainActivity.
     * Each submission adds to the server's rating count, so the count goes 1 and then 2.
     */
    @Test
    public void fiveStarsGoToTheStoreAndFewerToFeedbackWithTheRatingRecorded() throws Exception {
        signIn("sita@example.com", "sita123");
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        // as the menu's "Rate us" shows it: it opens on five stars
        new RatebarActivity().show(home.getSupportFragmentManager(), "Rating");
        shadowOf(Looper.getMainLooper()).idle();
        RatebarActivity rating = (RatebarActivity) home.getSupportFragmentManager().findFragmentByTag("Rating");
        rating.requireView().findViewById(R.id.rating_submit).performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + home.getPackageName(), store.getDataString());
        idleUntil("rating recorded", () -> server.appRatings("N100001") == 1);

        new RatebarActivity().show(home.getSupportFragmentManager(), "Rating");
        shadowOf(Looper.getMainLooper()).idle();
        rating = (RatebarActivity) home.getSupportFragmentManager().findFragmentByTag("Rating");
        ((RatingBar) rating.requireView().findViewById(R.id.rating_bar)).setRating(3);
        rating.requireView().findViewById(R.id.rating_submit).performClick();
        assertEquals(FeedbackMainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        idleUntil("second rating recorded", () -> server.appRatings("N100001") == 2);
    }

    @Test
    public void deleteProfileRefusesAWrongPasswordThenRemovesTheMemberAndReturnsToLogin() throws Exception {
        signIn("sita@example.com", "sita123");
        // The stored "UserPassword" preference must not equal the plain password that was typed.
        assertFalse("sita123".equals(SharedPreferenceData.getInstance().getDataInSharedPreferences(RuntimeEnvironment.getApplication(), "UserPassword")));
        DeleteAccount screen = open(DeleteAccount.class);
        // A reason and a source are picked first, because the delete button is pressed with these
        // choices set, as a member would set them.
        screen.findViewById(R.id.married_radio).performClick();
        screen.findViewById(R.id.yoursite_radio).performClick();
        ((EditText) screen.findViewById(R.id.feedback_editText)).setText("We met here");
        screen.findViewById(R.id.delete_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The password prompt is a DialogFragment found by its tag, and its field lives in the
        // fragment's Dialog.
        android.app.Dialog dialog = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("Delete Account Dailog")).getDialog();

        ((EditText) dialog.findViewById(R.id.delete_password)).setText("not-mine");
        dialog.findViewById(R.id.buttons_layout_delete_button).performClick();
        // The refusal toast is read right after the click with no idling, so it is shown
        // synchronously, and the member is still present on the server.
        assertEquals("Invalid password", ShadowToast.getTextOfLatestToast());
        assertFalse(server.isDeleted("N100001"));

        ((EditText) dialog.findViewById(R.id.delete_password)).setText("sita123");
        dialog.findViewById(R.id.buttons_layout_delete_button).performClick();
        // With the right password, the screen starts the login screen once the server has deleted
        // the member.
        idleUntil("login", () -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(LoginMainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(server.isDeleted("N100001"));
        // The app's launch intent, as built by LoginFlowTest.launch, must also resolve to the
        // login screen after the deletion.
        assertEquals(LoginMainActivity.class.getName(), LoginFlowTest.launch().getComponent().getClassName());

        LoginMainActivity login = openLogin();
        ShadowToast.reset();
        logIn(login, "sita@example.com", "sita123");
        idleUntil("toast", () -> ShadowToast.getLatestToast() != null);
        // The old credentials now fail on the ID rather than the password, because the member no
        // longer exists on the server.
        assertEquals("Invalid Matrimony ID / E-mail ID", ShadowToast.getTextOfLatestToast());
    }

    /**
     * controller.recreate destroys the activity and builds a new instance, so the dialog must be
     * looked up through controller.get(). Confirming from the restored dialog must still delete
     * the member.
     */
    @Test
    public void theDeleteDialogSurvivesTheScreenBeingRecreated() throws Exception {
        signIn("sita@example.com", "sita123");
        ActivityController<DeleteAccount> controller = Robolectric.buildActivity(DeleteAccount.class,
                new Intent(RuntimeEnvironment.getApplication(), DeleteAccount.class)).setup();
        controller.get().findViewById(R.id.married_radio).performClick();
        controller.get().findViewById(R.id.yoursite_radio).performClick();
        controller.get().findViewById(R.id.delete_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog dialog = ((DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("Delete Account Dailog")).getDialog();
        ((EditText) dialog.findViewById(R.id.delete_password)).setText("sita123");
        dialog.findViewById(R.id.buttons_layout_delete_button).performClick();
        idleUntil("deleted", () -> server.isDeleted("N100001"));
    }

    /**
     * The click adds the "CallNever" dialog through a fragment transaction, so the looper is idled
     * before the lookup. The result is null if no such fragment was added.
     */
    private static DialogFragment chooseNever(CallPreference screen) {
        choice(screen, "Never").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("CallNever");
    }

    /**
     * The container is expected to hold one ViewGroup whose children are all radio buttons. The
     * method returns null while the container is still empty or when no label matches, which lets
     * callers poll on it with idleUntil.
     */
    private static RadioButton choice(CallPreference screen, String label) {
        ViewGroup list = screen.findViewById(R.id.callprefrence);
        if (list.getChildCount() == 0) return null;
        ViewGroup group = (ViewGroup) list.getChildAt(0);
        for (int i = 0; i < group.getChildCount(); i++) {
            RadioButton button = (RadioButton) group.getChildAt(i);
            if (button.getText().toString().equals(label)) return button;
        }
        return null;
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
        // setup runs the activity up to resumed. The extra idle then runs work posted during
        // startup before the test touches any views.
        T shown = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return shown;
    }

    /**
     * View ids are parameters because the two change-password screens use different layouts. Only
     * one idle follows the click: enough for local form checks, while callers wait separately for
     * server replies.
     */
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
