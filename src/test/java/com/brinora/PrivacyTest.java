/*
 * Exercises the privacy, who-can-see-me, access-list and alert settings screens in Robolectric,
 * reading the stored values back through server.privacy and server.canSee. Each test starts signed
 * in through the @Before method, and two of them sign in again as a different member. Rows of the
 * settings list are reached by adapter position through row and radio, which only works while each
 * position has a bound view holder; the tall screen qualifier provides that. A screen opened by a
 * click is built afterwards from its captured Intent, and openPrivacySettings, openWhoCanSeeMe and
 * openAlerts each wait until their list has rows before handing the screen back.
 */
package com.brinora;

import static com.brinora.CommunicationHistoryTest.signIn;
import static com.brinora.LoginFlowTest.idleUntil;
import static com.brinora.LoginFlowTest.textOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import androidx.recyclerview.widget.RecyclerView;

import com.brinora.data.model.ProfileInfoModel;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.view.editprofile.HoroscopeGenration;
import com.brinora.view.settings.CommunicationSelectionSettings;
import com.brinora.view.settings.CommunicationSettings;
import com.brinora.view.settings.PrivacyListing;
import com.brinora.view.settings.PrivacySettings;
import com.brinora.view.quanolia.QuanoLia;
import com.nepalimatrimony.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Privacy settings, the members given access, who can see me, and app-notification / e-mail alerts, against stubs/server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp") // every settings row on screen
public class PrivacyTest extends StubServerTest {
    /**
     * These are adapter positions in the privacy settings list. Row 0 carries the who-can-see-me
     * Edit button, and the last row carries the alert checkboxes.
     */
    private static final int PHOTO = 1, PHONE = 2, HOROSCOPE = 3;
    /**
     * Runs before every test, so each one starts signed in as the same member unless it signs in
     * again.
     */
    @Before
    public void signInAsSita() throws Exception {
        signIn("N100001", "2", "Sita Sharma");
    }

    @Test
    public void photoVisibilityIsKeptAndShownOnReopening() throws Exception {
        PrivacySettings settings = openPrivacySettings();
        assertTrue(radio(settings, PHOTO, R.id.switchPrivacyAll).isChecked());
        radio(settings, PHOTO, R.id.switchPrivacyOnlyAccess).performClick();
        // Choosing only-access stores PHOTOPRIVACY as "2". After that, a member without granted
        // access loses sight of the photo while a member with access keeps it.
        idleUntil("saved", () -> "2".equals(server.privacy("N100001").get("PHOTOPRIVACY")));
        assertFalse(server.canSee("N100001", "N100004", "2"));
        assertTrue(server.canSee("N100001", "N100002", "2"));

        // A fresh screen has to read the choice back from the server. It must show the only-access
        // radio checked and the view-list button, and leave the phone row at all.
        PrivacySettings reopened = openPrivacySettings();
        assertTrue(radio(reopened, PHOTO, R.id.switchPrivacyOnlyAccess).isChecked());
        assertTrue(row(reopened, PHOTO).findViewById(R.id.btnViewList).isShown());
        assertTrue(radio(reopened, PHONE, R.id.switchPrivacyAll).isChecked());
    }

    @Test
    public void membersGivenAccessAreListedAndOneIsRevoked() throws Exception {
        PrivacySettings settings = openPrivacySettings();
        radio(settings, PHOTO, R.id.switchPrivacyOnlyAccess).performClick();
        row(settings, PHOTO).findViewById(R.id.btnViewList).performClick();
        // The listing screen is started only after an asynchronous call, so the test waits until
        // an activity is queued.
        idleUntil("list", () -> shadowOf(settings).peekNextStartedActivity() != null);
        Intent opened = shadowOf(settings).getNextStartedActivity();
        assertEquals("Photo", opened.getStringExtra("from"));

        PrivacyListing listing = Robolectric.buildActivity(PrivacyListing.class, opened).setup().get();
        assertTitleAndUp(listing, "Photo Access");
        RecyclerView list = listing.findViewById(R.id.recyclerView);
        // At least three rows means the header plus the two members who have access.
        idleUntil("rows", () -> list.getChildCount() >= 3);
        String shown = textOf(list);
        assertTrue(shown, shown.contains("Members who can see your photos"));
        assertTrue(shown, shown.contains("Ram Thapa (N100002)") && shown.contains("Gita Rai (N100003)"));

        // Position 0 is the header, so position 1 is the first member. Revoking it must update the
        // server first and then drop that row from the list.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_revoke).performClick();
        idleUntil("revoked", () -> !server.canSee("N100001", "N100002", "2"));
        idleUntil("removed", () -> !textOf(list).contains("Ram Thapa"));
        Dialog revoked = ShadowDialog.getLatestDialog();
        assertTrue(textOf(revoked.getWindow().getDecorView()).contains("Ram Thapa can no longer see your Photo"));
        assertTrue(textOf(list).contains("Gita Rai (N100003)"));
        assertTrue(server.canSee("N100001", "N100003", "2"));
        // Closing the dialog keeps the listing open while a member is still listed.
        revoked.findViewById(R.id.close_btn).performClick();
        assertFalse(listing.isFinishing());

        // After the first revoke the remaining member has moved up to position 1. The wait then
        // looks for a new dialog that differs from the first one and has a close button.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_revoke).performClick();
        idleUntil("last revoked", () -> ShadowDialog.getLatestDialog() != revoked
                && ShadowDialog.getLatestDialog().findViewById(R.id.close_btn) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.close_btn).performClick();
        // Once the last member is revoked, closing the dialog also finishes the listing.
        assertTrue("the emptied list closes", listing.isFinishing());
    }

    /**
     * No member has been given phone access, so the view-list button shows the server's message as
     * a toast and starts no screen.
     */
    @Test
    public void noMemberGivenAccessShowsTheServersMessage() throws Exception {
        PrivacySettings settings = openPrivacySettings();
        radio(settings, PHONE, R.id.switchPrivacyOnlyAccess).performClick();
        row(settings, PHONE).findViewById(R.id.btnViewList).performClick();
        idleUntil("message", () -> ShadowToast.getLatestToast() != null);
        assertEquals("You have not given access to anyone", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(settings).peekNextStartedActivity());
    }

    @Test
    public void settingsScreensShowTheirTitleAndUp() throws Exception {
        PrivacySettings settings = openPrivacySettings();
        assertTitleAndUp(settings, "Privacy Settings");
        // The row-0 button opens the who-can-see-me screen, and its title is checked too.
        row(settings, 0).findViewById(R.id.btnViewList).performClick();
        assertTitleAndUp(openWhoCanSeeMe(shadowOf(settings).getNextStartedActivity()), "Who can see me");

        // The static profile is set before the screen is built, the same way the alert test does
        // it.
        HomeScreenActivity.profileInfo = new ProfileInfoModel();
        CommunicationSettings entry = Robolectric.buildActivity(CommunicationSettings.class).setup().get();
        assertTitleAndUp(entry, "Communication Settings");
        entry.findViewById(R.id.notificationContainer).performClick();
        assertTitleAndUp(openAlerts(shadowOf(entry).getNextStartedActivity()), "App Notifications");
    }

    @Test
    public void aFailedLoadStopsTheSpinnerAndOffersRetry() throws Exception {
        // Signing in again with an unknown ID replaces the @Before sign-in. The failed load must
        // show the server's error, hide the spinner and show retry.
        signIn("N999999", "2", "Nobody Known");
        PrivacySettings settings = Robolectric.buildActivity(PrivacySettings.class,
                new Intent(RuntimeEnvironment.getApplication(), PrivacySettings.class)).setup().get();
        idleUntil("error", () -> ShadowToast.getLatestToast() != null);
        assertEquals("Invalid Matrimony ID", ShadowToast.getTextOfLatestToast());
        assertFalse("the spinner stops", settings.findViewById(R.id.progressBar).isShown());
        assertTrue("retry is offered", settings.findViewById(R.id.retryButton).isShown());
    }

    @Test
    public void clearingShortlistedKeepsViewedOn() throws Exception {
        // Both alert flags are seeded before the screen opens, so it loads with both boxes on.
        server.privacy("N100001").put("PROFILEVIEWED", "1");
        server.privacy("N100001").put("PROFILESHORTLISTED", "1");
        PrivacySettings settings = openPrivacySettings();
        // The alert checkboxes sit in the last row, at index itemCount - 1.
        int alerts = ((RecyclerView) settings.findViewById(R.id.recyclerView)).getAdapter().getItemCount() - 1;
        assertTrue(radio(settings, alerts, R.id.chk_access).isChecked());
        CompoundButton shortlisted = radio(settings, alerts, R.id.chk_all);
        shortlisted.setPressed(true); // a finger on the box
        shortlisted.performClick();
        // Only PROFILESHORTLISTED may drop to "0"; PROFILEVIEWED has to stay "1".
        idleUntil("saved", () -> "0".equals(server.privacy("N100001").get("PROFILESHORTLISTED")));
        assertEquals("1", server.privacy("N100001").get("PROFILEVIEWED"));
    }

    /**
     * Checks both the toolbar's title text and that an Up arrow is present, which needs a support
     * action bar and a navigation icon.
     */
    private static void assertTitleAndUp(AppCompatActivity screen, String title) {
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        assertEquals(title, ((TextView) toolbar.findViewById(R.id.toolbar_title)).getText().toString());
        assertTrue(title + " has its Up arrow", screen.getSupportActionBar() != null && toolbar.getNavigationIcon() != null);
    }

    /**
     * Once the member has a horoscope generated on the server, the horoscope row must show its
     * only-access choice, and picking it stores HOROSCOPEPRIVACY as "2".
     */
    @Test
    public void aMemberWithAHoroscopeChoosesWhoSeesIt() throws Exception {
        HoroscopeGenration form = HoroscopeTest.open();
        HoroscopeTest.fillForm(form, "03", "12", "1995", "Nepal", "Gandaki", "Pokhara", "South Indian");
        form.findViewById(R.id.btnGenerateHoroscope).performClick();
        idleUntil("horoscope", () -> server.horoscope("N100001") != null);

        PrivacySettings settings = openPrivacySettings();
        assertTrue(radio(settings, HOROSCOPE, R.id.switchPrivacyOnlyAccess).isShown());
        radio(settings, HOROSCOPE, R.id.switchPrivacyOnlyAccess).performClick();
        idleUntil("saved", () -> "2".equals(server.privacy("N100001").get("HOROSCOPEPRIVACY")));
    }

    @Test
    public void switchingAnAlertOffAsksFirstAndEnableAllTurnsAllOn() throws Exception {
        HomeScreenActivity.profileInfo = new ProfileInfoModel(); // as the dashboard loads it
        CommunicationSettings entry = Robolectric.buildActivity(CommunicationSettings.class).setup().get();
        entry.findViewById(R.id.notificationContainer).performClick();
        Intent opened = shadowOf(entry).getNextStartedActivity();
        // The notification entry opens the alert list with "from" set to "notification".
        // openAlerts reuses that intent for every reopening.
        assertEquals("notification", opened.getStringExtra("from"));

        CommunicationSelectionSettings alerts = openAlerts(opened);
        CompoundButton first = setting(alerts, 0);
        assertTrue(first.isChecked());
        first.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_enable).performClick(); // "Keep it on"
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(setting(alerts, 0).isChecked());
        // openAlerts reset the toasts, so a null toast here shows that keeping the alert on saved
        // nothing.
        assertNull(ShadowToast.getLatestToast());

        setting(alerts, 0).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_cancel).performClick(); // "Switch off"
        idleUntil("saved", () -> "The alert is switched off".equals(ShadowToast.getTextOfLatestToast()));

        // Each reopening builds a fresh screen from the same intent, which shows what the server
        // stored: the first alert off and the second still on.
        alerts = openAlerts(opened);
        assertFalse(setting(alerts, 0).isChecked());
        assertTrue(setting(alerts, 1).isChecked());
        // Enable all must report the alerts switched on, and a further reopening must show the
        // first alert on again.
        alerts.findViewById(R.id.tv_enable_all).performClick();
        idleUntil("all on", () -> "The alert is switched on".equals(ShadowToast.getTextOfLatestToast()));

        assertTrue(setting(openAlerts(opened), 0).isChecked());
    }

    @Test
    public void whoCanSeeMeKeepsTheChosenAge() throws Exception {
        PrivacySettings settings = openPrivacySettings();
        row(settings, 0).findViewById(R.id.btnViewList).performClick(); // Edit
        Intent opened = shadowOf(settings).getNextStartedActivity();
        assertEquals(QuanoLia.class.getName(), opened.getComponent().getClassName());

        QuanoLia wcsm = openWhoCanSeeMe(opened);
        ExpandableListView list = wcsm.findViewById(R.id.preferenceList);
        // The default from-age is 18. While everyone may see the profile, tapping it opens no
        // editor.
        assertTrue(textOf(list), textOf(list).contains("18 Yrs"));
        list.findViewById(R.id.fromText).performClick();
        assertNull("no editor while everyone may see the profile", ShadowDialog.getLatestDialog());

        // Choosing the filter radio makes the age fields editable.
        list.findViewById(R.id.filterRadio).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        chooseAgeFrom(list, 32); // 50, above the age to
        wcsm.findViewById(R.id.saveButton).performClick();
        idleUntil("refused", () -> ShadowToast.getLatestToast() != null);
        // The refused save shows the allowed range and leaves the screen open.
        assertEquals("Choose an age range from 18 to 70", ShadowToast.getTextOfLatestToast());
        assertFalse(wcsm.isFinishing());

        chooseAgeFrom(list, 7); // 25
        assertTrue(textOf(list), textOf(list).contains("25 Yrs"));
        wcsm.findViewById(R.id.saveButton).performClick();
        idleUntil("saved", wcsm::isFinishing);
        assertEquals("Your preferences are saved", ShadowToast.getTextOfLatestToast());

        // After a successful save, reopening must show 25 and the filter radio checked.
        QuanoLia reopened = openWhoCanSeeMe(opened);
        ExpandableListView shown = reopened.findViewById(R.id.preferenceList);
        assertTrue(textOf(shown), textOf(shown).contains("25 Yrs"));
        assertTrue(((CompoundButton) shown.findViewById(R.id.filterRadio)).isChecked());
    }

    @Test
    public void whoCanSeeMeKeepsTheChosenMaritalStatus() throws Exception {
        PrivacySettings settings = openPrivacySettings();
        row(settings, 0).findViewById(R.id.btnViewList).performClick(); // Edit
        Intent opened = shadowOf(settings).getNextStartedActivity();
        QuanoLia wcsm = openWhoCanSeeMe(opened);
        ExpandableListView list = wcsm.findViewById(R.id.preferenceList);
        list.findViewById(R.id.filterRadio).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With the filter on, the marital-status row defaults to Unmarried.
        assertEquals("Unmarried", valueOf(list, "Marital Status").getText().toString());

        valueOf(list, "Marital Status").performClick();
        // The chooser offers 4 statuses, and position 2 is Divorced. The saved choice has to
        // survive a reopening.
        ListView statuses = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(4, statuses.getCount());
        assertEquals("Divorced", statuses.getItemAtPosition(2));
        statuses.performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Divorced", valueOf(list, "Marital Status").getText().toString());
        wcsm.findViewById(R.id.saveButton).performClick();
        idleUntil("saved", wcsm::isFinishing);

        ExpandableListView shown = openWhoCanSeeMe(opened).findViewById(R.id.preferenceList);
        assertEquals("Divorced", valueOf(shown, "Marital Status").getText().toString());
    }

    /** The value of the preference row labelled {@code label}. */
    private static TextView valueOf(ExpandableListView list, String label) {
        // Only rows that are currently laid out are searched. If the label is missing, the error
        // lists the whole visible text of the list.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.labelText);
            if (name != null && label.contentEquals(name.getText())) return list.getChildAt(i).findViewById(R.id.valueText);
        }
        throw new AssertionError("no row " + label + " in " + textOf(list));
    }

    /**
     * Opens the from-age chooser and clicks the entry at position, then idles so the chosen value
     * is drawn. If the entries count up from 18, position 7 is 25 and position 32 is 50.
     */
    private static void chooseAgeFrom(ExpandableListView list, int position) {
        list.findViewById(R.id.fromText).performClick();
        ListView ages = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        ages.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits until the from-age field exists, which shows that the preference rows have been bound.
     */
    private static QuanoLia openWhoCanSeeMe(Intent intent) throws Exception {
        QuanoLia wcsm = Robolectric.buildActivity(QuanoLia.class, intent).setup().get();
        ExpandableListView list = wcsm.findViewById(R.id.preferenceList);
        idleUntil("preferences", () -> list.findViewById(R.id.fromText) != null);
        return wcsm;
    }

    private static PrivacySettings openPrivacySettings() throws Exception {
        // the menu's privacy entry
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacySettings.class);
        PrivacySettings settings = Robolectric.buildActivity(PrivacySettings.class, intent).setup().get();
        RecyclerView list = settings.findViewById(R.id.recyclerView);
        // Three bound rows are enough for the row-0 Edit button and the photo and phone rows.
        idleUntil("settings", () -> list.getChildCount() >= 3);
        return settings;
    }

    /**
     * Returns the row's view through its view holder. The holder is null for a row that is not
     * laid out, so a position off screen throws.
     */
    private static android.view.View row(Activity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Despite the name, this also returns the alert checkboxes, since it is a plain id lookup
     * within a row.
     */
    private static CompoundButton radio(Activity screen, int position, int id) {
        return row(screen, position).findViewById(id);
    }

    private static CommunicationSelectionSettings openAlerts(Intent intent) throws Exception {
        // Clearing the toasts first means any toast seen afterwards comes from this alert screen.
        ShadowToast.reset();
        CommunicationSelectionSettings alerts = Robolectric.buildActivity(CommunicationSelectionSettings.class, intent).setup().get();
        RecyclerView list = alerts.findViewById(R.id.activityList);
        idleUntil("alerts", () -> list.getChildCount() >= 2);
        return alerts;
    }

    /**
     * Returns the on/off switch of the alert at position. The alert screen's list must have laid
     * that row out.
     */
    private static CompoundButton setting(Activity alerts, int position) {
        RecyclerView list = alerts.findViewById(R.id.activityList);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.settingSwitch);
    }
}
