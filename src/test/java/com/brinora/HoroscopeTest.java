/*
 * Drives the horoscope form the way a member would, against the stub server, and checks what the
 * server records and what the screen shows. Each test signs in first, then opens the screen with
 * open(), which waits until the server's form is visible. fillForm sets the date and time
 * spinners, then calls pick for each place and chart field, which taps the field and chooses from
 * the list shown in the right-hand drawer fragment. Replies arrive asynchronously, so every
 * server-dependent check waits through idleUntil. server.horoscope stays null until something is
 * recorded for the member, which is how the failing cases prove nothing was sent.
 */
package com.brinora;

import static com.brinora.LoginFlowTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.brinora.data.database.SharedPreferenceData;
import com.brinora.data.model.RefineSearchCheckBox_ModelClass;
import com.brinora.view.editprofile.HoroscopeGenration;
import com.nepalimatrimony.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import app.viewprofile.SelectionListFragment;

/** Horoscope generation (HoroscopeGenration and its pick lists), against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class HoroscopeTest extends StubServerTest {
    /**
     * Runs before every test, so each screen opens for the same signed-in member. A test that
     * needs another member signs in again on top of this one.
     */
    @Before
    public void signInAsSita() throws Exception {
        CommunicationHistoryTest.signIn("N100001", "2", "Sita Sharma");
    }

    @Test
    public void generateFromPickedBirthDetails() throws Exception {
        HoroscopeGenration screen = open();
        fillForm(screen, "03", "12", "1995", "Nepal", "Gandaki", "Pokhara", "South Indian");
        screen.findViewById(R.id.btnGenerateHoroscope).performClick();
        // The wait needs the close icon inside the latest dialog, so only the result dialog ends
        // it, not any other dialog shown during the request.
        idleUntil("result", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.ivHoroGenerateClose) != null);

        // The recorded map holds every field the form sends. The time is 07, 30 and AM because
        // pickBirthDateAndTime always picks them. Country and state arrive as the codes of the
        // picked list entries, while the city is sent as its name. SOURCE is removed because this
        // test compares only the form's fields.
        Map<String, String> recorded = server.horoscope("N100001");
        assertEquals(Map.of("month", "03", "date", "12", "year", "1995", "hours", "07", "mins", "30", "meridiem", "AM",
                "country", "153", "state", "4", "city", "Pokhara", "chartStyle", "2"), without(recorded, "SOURCE"));
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, result.findViewById(R.id.layHoroSuccess).getVisibility());
        // Closing the result dialog finishes the screen and leaves RESULT_OK as the result handed
        // back to whoever opened it.
        result.findViewById(R.id.ivHoroGenerateClose).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void missingFieldsShowTheirErrorsAndSendNothing() throws Exception {
        HoroscopeGenration screen = open();
        // An empty form fails on the month, the first field it checks, and nothing is sent.
        screen.findViewById(R.id.btnGenerateHoroscope).performClick();
        assertEquals("Please select the month of birth", ShadowToast.getTextOfLatestToast());

        pickBirthDateAndTime(screen, "03", "12", "1995");
        // Tapping the state before any country is picked shows a toast instead of opening a list,
        // because the state list depends on the chosen country.
        screen.findViewById(R.id.tvState).performClick();
        assertEquals("Select a valid country", ShadowToast.getTextOfLatestToast());
        pick(screen, R.id.tvCountry, "Nepal");
        pick(screen, R.id.tvState, "Bagmati");
        // No chart style is picked either, yet the city error is the one shown, so the city is
        // checked before the chart style.
        screen.findViewById(R.id.btnGenerateHoroscope).performClick();
        assertEquals("Please select the City of birth", ShadowToast.getTextOfLatestToast());

        pick(screen, R.id.tvCity, "Lalitpur");
        pick(screen, R.id.tvState, "Koshi"); // a new state clears the city
        // The cleared city field falls back to its prompt string, and the form treats that prompt
        // as no city.
        assertEquals(screen.getString(R.string.horo_select_city), text(screen, R.id.tvCity));
        screen.findViewById(R.id.btnGenerateHoroscope).performClick();
        assertEquals("Please select the City of birth", ShadowToast.getTextOfLatestToast());
        // Every failure above stayed on the device: the server recorded nothing for this member.
        assertNull(server.horoscope("N100001"));
    }

    @Test
    public void serverRefusesAnImpossibleDateAndTheFormStays() throws Exception {
        HoroscopeGenration screen = open();
        // February 31 gets past the pickers, and the refusal toast appears only after idling, so
        // the date is rejected in the server's reply rather than by a local check.
        fillForm(screen, "02", "31", "1995", "India", "Sikkim", "Gangtok", "Kerala");
        // Clears earlier toasts so the wait below can only end on a toast raised by this tap.
        ShadowToast.reset();
        screen.findViewById(R.id.btnGenerateHoroscope).performClick();
        idleUntil("toast", () -> ShadowToast.getLatestToast() != null);
        assertEquals("Please select a valid date of birth", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layParentHoroscope).getVisibility());
        assertNull(server.horoscope("N100001"));
    }

    @Test
    public void reopenedFormShowsTheRecordedBirthDetailsAndGeneratesFromThem() throws Exception {
        HoroscopeGenration first = open();
        fillForm(first, "11", "05", "1990", "Nepal", "Koshi", "Dharan", "North Indian");
        first.findViewById(R.id.btnGenerateHoroscope).performClick();
        // Waits until the first generation is recorded before reopening, because the second screen
        // fills its fields from that record.
        idleUntil("recorded", () -> server.horoscope("N100001") != null);

        HoroscopeGenration again = open();
        // The saved date shows as one text, for example month 11 and day 05 of 1990 reads "05
        // November 1990", and the month spinner is hidden.
        assertEquals("05 November 1990", text(again, R.id.tvDob));
        assertEquals(View.GONE, again.findViewById(R.id.spinMonth).getVisibility());
        assertEquals("Dharan", text(again, R.id.tvCity));
        assertEquals("North Indian", text(again, R.id.tvChartStyle));
        // Only the chart style changes. The wait keys on the recorded chart code switching to "3",
        // and the month and city then prove the saved values were sent again.
        pick(again, R.id.tvChartStyle, "East Indian");
        again.findViewById(R.id.btnGenerateHoroscope).performClick();
        idleUntil("generated again", () -> "3".equals(server.horoscope("N100001").get("chartStyle")));
        assertEquals("11", server.horoscope("N100001").get("month"));
        assertEquals("Dharan", server.horoscope("N100001").get("city"));
    }

    @Test
    public void aManMustBeAtLeast21() throws Exception {
        // Signs in as the second member, whose account this test checks against the men's minimum
        // age, replacing the member signed in before each test.
        AccountTest.signIn("ram@example.com", "ram12345");
        HoroscopeGenration screen = open();
        // Current year minus 19 makes the member at most 19 years old, under 21. The form refuses
        // locally, so nothing is recorded under this member's id.
        fillForm(screen, "03", "12", String.valueOf(java.time.Year.now().getValue() - 19), "Nepal", "Gandaki", "Pokhara", "South Indian");
        screen.findViewById(R.id.btnGenerateHoroscope).performClick();
        assertEquals("The minimum allowed age is 21", ShadowToast.getTextOfLatestToast());
        assertNull(server.horoscope("N100002"));
    }

    @Test
    public void searchNarrowsThePickListAndNoResultIsNotAChoice() throws Exception {
        HoroscopeGenration screen = open();
        pick(screen, R.id.tvCountry, "Nepal");
        pick(screen, R.id.tvState, "Bagmati");
        screen.findViewById(R.id.tvCity).performClick();
        // Checks both the list type (3, the city list) and its three entries, so the wait cannot
        // end on the state list still in the drawer.
        idleUntil("cities", () -> drawerList(screen).selectionType == 3 && drawerList(screen).listView.getCount() == 3);
        SelectionListFragment cities = drawerList(screen);
        // The search keeps entries containing the typed text: "pur" keeps 2 of the 3 cities.
        cities.searchEditText.setText("pur");
        assertEquals(2, cities.listView.getCount()); // Lalitpur, Bhaktapur
        cities.searchEditText.setText("Pokhara");
        // A search with no match leaves one placeholder row. Tapping it must not become the city,
        // which stays at its prompt.
        assertEquals("No result found", ((RefineSearchCheckBox_ModelClass) cities.listView.getItemAtPosition(0)).getValue());
        cities.listView.performItemClick(null, 0, 0);
        assertEquals(screen.getString(R.string.horo_select_city), text(screen, R.id.tvCity));
    }

    @Test
    public void uploadAHoroscopeImageFromTheGalleryWithinTheSizeLimit() throws Exception {
        // Grants the storage permissions before Upload is tapped, so no permission request has to
        // be answered.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File image = new File(RuntimeEnvironment.getApplication().getFilesDir(), "horoscope.png");
        // Copies an image from the stub server's photos into the app's files, so the picker's
        // answer can be a local file URI.
        Files.copy(Paths.get("stubs/server/photos/n100001_1.png"), image.toPath());
        // Saves a small limit under HOROSCOPE_PHOTO_MAX. The image is refused, and the toast
        // reports the limit as 0MB.
        SharedPreferenceData.getInstance().updateDataInSharedPreferences(RuntimeEnvironment.getApplication(), "HOROSCOPE_PHOTO_MAX", "100");
        HoroscopeGenration screen = open();
        pickFromGallery(screen, image);
        assertEquals("Max file size limit is only 0MB", ShadowToast.getTextOfLatestToast());

        AccountTest.signIn("sita@example.com", "sita123"); // the login answer brings the server's limit (2 MB)
        // The second pick on the same, still-open screen succeeds, so the limit is read when a
        // file is picked, not when the screen opens.
        pickFromGallery(screen, image);
        idleUntil("recorded", () -> server.horoscope("N100001") != null);
        // An upload is recorded with its source, file name and byte size, and the size must equal
        // the copied file's length.
        assertEquals(Map.of("SOURCE", "uploaded", "FILE", "horoscope.png", "SIZE", String.valueOf(image.length())),
                server.horoscope("N100001"));
        idleUntil("toast", () -> ShadowToast.getTextOfLatestToast().startsWith("Horoscope has been uploaded"));
    }

    @Test
    public void uploadAHoroscopeImageWhenNoSizeLimitIsSaved() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File image = new File(RuntimeEnvironment.getApplication().getFilesDir(), "horoscope.png");
        Files.copy(Paths.get("stubs/server/photos/n100001_1.png"), image.toPath());
        // Nothing is saved under HOROSCOPE_PHOTO_MAX here, and the upload still goes through.
        HoroscopeGenration screen = open();
        pickFromGallery(screen, image);
        idleUntil("recorded", () -> server.horoscope("N100001") != null);
        assertEquals(Map.of("SOURCE", "uploaded", "FILE", "horoscope.png", "SIZE", String.valueOf(image.length())),
                server.horoscope("N100001"));
        // getTextOfLatestToast gives null while no toast exists. String.valueOf turns that into
        // text, so the wait keeps polling instead of throwing.
        idleUntil("toast", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Horoscope has been uploaded"));
    }

    /** Taps Upload and answers the picker with the image, as the gallery does. */
    private static void pickFromGallery(HoroscopeGenration screen, File image) {
        // Upload starts an activity for a result. The test takes that intent and answers it with
        // RESULT_OK and the file URI, which is the reply a gallery gives.
        screen.findViewById(R.id.btnUpload).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
    }

    /** Opens the screen with the intent the conversation screen builds, and waits for the server's form. */
    static HoroscopeGenration open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HoroscopeGenration.class)
                .putExtra("CallFrom", "obtaVel").putExtra("pageFrom", "obtaVel");
        // setup() creates, starts and resumes the activity. The form itself appears only after the
        // server answers, hence the wait.
        HoroscopeGenration screen = Robolectric.buildActivity(HoroscopeGenration.class, intent).setup().get();
        idleUntil("form", () -> screen.findViewById(R.id.layParentHoroscope).getVisibility() == View.VISIBLE);
        return screen;
    }

    /** Birth date (time 07:30 AM), place and chart style, each picked as a member does. */
    static void fillForm(HoroscopeGenration screen, String month, String day, String year, String country,
                                 String state, String city, String chart) throws Exception {
        // Order matters: the state list needs a country, the city list needs a state, and picking
        // a state clears the city, so the city must come after the state.
        pickBirthDateAndTime(screen, month, day, year);
        pick(screen, R.id.tvCountry, country);
        pick(screen, R.id.tvState, state);
        pick(screen, R.id.tvCity, city);
        pick(screen, R.id.tvChartStyle, chart);
    }

    private static void pickBirthDateAndTime(Activity screen, String month, String day, String year) {
        select(screen, R.id.spinMonth, month);
        select(screen, R.id.spinDate, day);
        select(screen, R.id.spinYear, year);
        select(screen, R.id.spinnerHours, "07");
        select(screen, R.id.spinMin, "30");
        select(screen, R.id.spinnerTta, "AM");
    }

    /**
     * Matches items with equals, so spinner items must be Strings equal to the given text. An
     * absent value fails with "is not offered" instead of leaving the spinner unchanged.
     */
    private static void select(Activity screen, int spinnerId, String item) {
        Spinner spinner = screen.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (item.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
                return;
            }
        }
        throw new AssertionError(item + " is not offered");
    }

    /** Taps the field, waits for its list in the right drawer, and taps the named choice. */
    private static void pick(HoroscopeGenration screen, int fieldId, String choice) throws Exception {
        // Remembers the fragment now in the drawer, so the wait can tell the newly shown list from
        // the one left by the previous field.
        Object before = drawerList(screen);
        screen.findViewById(fieldId).performClick();
        idleUntil("list", () -> {
            SelectionListFragment shown = drawerList(screen);
            return shown != before && shown.listView != null && shown.listView.getAdapter() != null && shown.listView.getCount() > 0;
        });
        ListView list = drawerList(screen).listView;
        for (int i = 0; i < list.getCount(); i++) {
            // Builds each row from the adapter and compares its text, so each row must be a
            // TextView. After tapping the match, the field must show the choice.
            View row = list.getAdapter().getView(i, null, list);
            if (choice.equals(((TextView) row).getText().toString())) {
                list.performItemClick(row, i, i);
                assertEquals(choice, text(screen, fieldId));
                return;
            }
        }
        throw new AssertionError(choice + " is not in the list");
    }

    /**
     * Every pick list is shown as the fragment in the right-hand sliding frame; this returns
     * whatever is there now, or null before any list was opened.
     */
    private static SelectionListFragment drawerList(HoroscopeGenration screen) {
        return (SelectionListFragment) screen.getSupportFragmentManager().findFragmentById(R.id.editprofile_right_sliding_frameLayout);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Works on a copy, so the server's recorded map is left unchanged.
     */
    private static Map<String, String> without(Map<String, String> map, String key) {
        java.util.HashMap<String, String> copy = new java.util.HashMap<>(map);
        copy.remove(key);
        return copy;
    }
}
