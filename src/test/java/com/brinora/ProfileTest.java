package com.brinora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.brinora.ui.activities.ViewProfileActivity;
import com.brinora.view.login.LoginMainActivity;
import com.nepalimatrimony.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.viewprofile.ViewProfileFragment;

/** A member's profile, opened the way a list opens it, against stubs/server: Sita (N100001) looks at Ram (N100002). */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends StubServerTest {
    /** Logs Sita in, then opens the member's profile with the extras a list sends. */
    private ViewProfileFragment open(String matriId) throws Exception {
        return open("sita@example.com", "sita123", matriId);
    }

    static ViewProfileFragment open(String user, String password, String matriId) throws Exception {
        LoginMainActivity login = LoginFlowTest.openLogin();
        LoginFlowTest.logIn(login, user, password);
        LoginFlowTest.idleUntil("login", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewProfileActivity.class)
                .putExtra("matriId", matriId).putExtra("from", "searchbyid");
        ViewProfileActivity activity = Robolectric.buildActivity(ViewProfileActivity.class, intent).setup().get();
        LoginFlowTest.idleUntil("profile", () -> activity.viewProfileFragment != null
                && activity.viewProfileFragment.profileModel != null && !activity.viewProfileFragment.totalProgress.isShown());
        return activity.viewProfileFragment;
    }

    private static String text(ViewProfileFragment page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    private static String allText(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(allText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** The message of the last alert shown. */
    private static String dialogMessage() {
        String shown = "";
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(android.R.id.message) != null) {
                shown = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
            }
        }
        return shown;
    }

    @Test
    public void profileShowsNameAgeAndSections() throws Exception {
        ViewProfileFragment page = open("N100002");
        String shown = allText(page.getView());
        assertTrue(shown, shown.contains("Ram Thapa") && shown.contains("30 Yrs") && shown.contains("5 ft 9 in"));
        assertTrue(shown, shown.contains("Hindu") && shown.contains("Chhetri") && shown.contains("Pokhara"));
        assertTrue(shown, shown.contains("MBA") && shown.contains("Bank Officer"));
        assertEquals("A banker from Pokhara who enjoys cooking and football.", text(page, R.id.moreabtme_description));
    }

    @Test
    public void shortlistAndInterestAreRecordedByTheServer() throws Exception {
        ViewProfileFragment page = open("N100004");
        page.getView().findViewById(R.id.shortlist).performClick();
        LoginFlowTest.idleUntil("shortlisted", () -> text(page, R.id.shortlist).equals("Shortlisted"));
        assertTrue(server.shortlistOf("N100001").contains("N100004"));

        page.getView().findViewById(R.id.send_yes_interest_btn).performClick();
        LoginFlowTest.idleUntil("interest sent", () -> "0".equals(server.interestStatus("N100001", "N100004")));
        LoginFlowTest.idleUntil("interest shown", () -> text(page, R.id.communicationtext).length() > 0);

        // Hari sees Sita's interest waiting for him on her profile
        ViewProfileFragment hers = open("hari@example.com", "hari1234", "N100001");
        assertEquals("Accept", text(hers, R.id.vp_comm_text));
    }

    @Test
    public void aProtectedPhotoShowsOnlyToMembersGivenAccess() throws Exception {
        server.privacy("N100001").put("PHOTOPRIVACY", "2"); // Sita shows her photos only to members given access (access.tsv)
        ViewProfileFragment toHari = open("hari@example.com", "hari1234", "N100001");
        assertEquals(View.VISIBLE, toHari.noPhotoFrame.getVisibility());
        assertEquals(View.GONE, toHari.profileImage.getVisibility());

        ViewProfileFragment toRam = open("ram@example.com", "ram12345", "N100001");
        assertEquals(View.VISIBLE, toRam.profileImage.getVisibility());
    }

    @Test
    public void acceptAndDeclineAReceivedInterest() throws Exception {
        server.recordInterest("N100002", "N100001");
        ViewProfileFragment page = open("N100002");
        assertEquals("Accept", text(page, R.id.vp_comm_text));
        assertEquals("Decline", text(page, R.id.vp_comm_text_right));
        page.getView().findViewById(R.id.vp_comm_btn).performClick();
        LoginFlowTest.idleUntil("accepted", () -> "1".equals(server.interestStatus("N100002", "N100001")));

        server.recordInterest("N100002", "N100001");
        ViewProfileFragment again = open("N100002");
        again.getView().findViewById(R.id.vp_comm_btn_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        LoginFlowTest.idleUntil("declined", () -> "3".equals(server.interestStatus("N100002", "N100001")));
        LoginFlowTest.idleUntil("declined text", () -> text(again, R.id.communicationtext).contains("declined"));
    }

    @Test
    public void phoneNumberIsForPaidMembersOnly() throws Exception {
        ViewProfileFragment free = open("N100002");
        free.getView().findViewById(R.id.vp_phone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialogMessage(), dialogMessage().contains("Become a premium member"));

        server.markPaid("N100001");
        ViewProfileFragment paid = open("N100002");
        paid.getView().findViewById(R.id.vp_phone).performClick();
        LoginFlowTest.idleUntil("phone number", () -> dialogMessage().equals("+977 9856000002"));
    }

    @Test
    public void unknownMemberShowsTheIncorrectIdError() throws Exception {
        ViewProfileFragment page = open("N999999");
        assertEquals("Sorry, there is no member with this Matrimony ID.", text(page, R.id.error_desc_vp));
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.connection_timeout_id).getVisibility());
    }
}
