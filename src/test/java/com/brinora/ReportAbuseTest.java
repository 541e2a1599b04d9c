/*
 * Exercises the report-abuse screen under Robolectric against the stub server, signed in as member
 * N100001 before every test. Each test builds ReportAbuse from an intent carrying the reported
 * member's id and drives its widgets. It then checks the shown texts, the field errors, toasts and
 * the reports the server recorded. openReport waits for the form to become visible before any
 * input, and pickType fills the abuse type through the drawer list.
 */
package com.brinora;

import static com.brinora.CommunicationHistoryTest.signIn;
import static com.brinora.LoginFlowTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brinora.view.reportabuse.ReportAbuse;
import com.google.android.material.textfield.TextInputLayout;
import com.nepalimatrimony.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Reporting a member (ReportAbuse with its right-drawer list of abuse types), against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class ReportAbuseTest extends StubServerTest {
    @Before
    public void signInAsSita() throws Exception {
        // Runs before each test, so N100001 is the reporter whose id leads every recorded report
        // string.
        signIn("N100001", "2", "Sita Sharma");
    }

    @Test
    public void reportAMember() throws Exception {
        ReportAbuse screen = openReport("N100002");
        // The support address is already on the form before anything is submitted.
        assertEquals("support@example.com", ((TextView) screen.findViewById(R.id.emailText)).getText().toString());
        pickType(screen, "Fake profile");
        ((EditText) screen.findViewById(R.id.edtComment)).setText("Photos belong to someone else");
        screen.findViewById(R.id.submitButton).performClick();
        // Sending happens in the background; the activity finishing is the sign that the report
        // went through.
        idleUntil("report sent", screen::isFinishing);
        assertEquals("Thank you. Your report has been sent and will be looked into.", ShadowToast.getTextOfLatestToast());
        // The server keeps reports per reported member as "reporter|type|comment"; a one-item list
        // shows the report was sent exactly once.
        assertEquals(List.of("N100001|Fake profile|Photos belong to someone else"), server.abuseReports("N100002"));
    }

    @Test
    public void aReportNeedsATypeAndOthersAComment() throws Exception {
        ReportAbuse screen = openReport("N100002");
        // With no type chosen, the type field shows the error first.
        screen.findViewById(R.id.submitButton).performClick();
        assertEquals("Please select Abuse type", error(screen, R.id.abuseTypeInputLayout));

        // The type "Others" makes the comment mandatory, so a second submit without one fails on
        // the comment field.
        pickType(screen, "Others");
        screen.findViewById(R.id.submitButton).performClick();
        assertEquals("Comments required", error(screen, R.id.commentInputLayout));
        // Drains pending main-looper work so a late send would show up before checking the screen
        // stayed open and nothing reached the server.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());
        assertEquals(List.of(), server.abuseReports("N100002"));
    }

    @Test
    public void anUnknownMemberShowsRetry() throws Exception {
        // Built directly rather than through openReport, since the content layout is expected to
        // stay invisible and waiting on it would never end.
        ReportAbuse screen = Robolectric.buildActivity(ReportAbuse.class, intent("N999999")).setup().get();
        View retry = screen.findViewById(R.id.connection_timeout_id);
        idleUntil("retry", retry::isShown);
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.contentLayout).getVisibility());
    }

    private static Intent intent(String matriId) {
        // Both extras carry the same id here.
        return new Intent(RuntimeEnvironment.getApplication(), ReportAbuse.class)
                .putExtra("Matriid", matriId).putExtra("maskedMatriid", matriId);
    }

    private static ReportAbuse openReport(String matriId) throws Exception {
        ReportAbuse screen = Robolectric.buildActivity(ReportAbuse.class, intent(matriId)).setup().get();
        // The content layout turns visible once the screen has loaded, which is what makes it safe
        // to fill the form.
        idleUntil("report form", () -> screen.findViewById(R.id.contentLayout).getVisibility() == View.VISIBLE);
        return screen;
    }

    /** Opens the right drawer from the abuse type field and taps the type. */
    private static void pickType(ReportAbuse screen, String type) {
        screen.findViewById(R.id.edtReportAbuse).performClick();
        // Idling lets the drawer and its list appear before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = screen.findViewById(R.id.reg_listView);
        for (int i = 0; i < list.getCount(); i++) {
            if (type.equals(((com.brinora.data.model.RefineSearchCheckBox_ModelClass) list.getItemAtPosition(i)).getValue())) {
                // The row view comes fresh from the adapter; the position is passed both as
                // position and as id.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                // Confirms the tap copied the chosen type into the field.
                assertEquals(type, ((EditText) screen.findViewById(R.id.edtReportAbuse)).getText().toString());
                return;
            }
        }
        throw new AssertionError("no abuse type " + type);
    }

    private static String error(ReportAbuse screen, int layout) {
        // getError is null when the layout shows no error, and then null is returned so
        // assertEquals can compare against it.
        CharSequence error = ((TextInputLayout) screen.findViewById(layout)).getError();
        return error == null ? null : error.toString();
    }
}
