/*
 * Robolectric tests for sending an SMS to a member and for the two-tab SMS history, both run
 * against the stub server from StubServerTest. openSend builds the send screen with fixed extras:
 * the recipient, a default message, a count of 20 numbers still available and a list position of
 * 3. Back from that screen returns a result with sentStatus and the position. markPaid gives the
 * signed-in member SMS credit; without it, sending is refused with an offer of mail instead. The
 * history tests switch the saved session between the two members, open the board, and read each
 * tab's list through page, which returns the fragment the ViewPager already holds.
 */
package com.brinora;

import static com.brinora.CommunicationHistoryTest.signIn;
import static com.brinora.LoginFlowTest.idleUntil;
import static com.brinora.LoginFlowTest.textOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brinora.ui.activities.SMSListBoardActivity;
import com.brinora.ui.activities.SendSMSActivity;
import com.brinora.ui.activities.ViewProfileActivity;
import com.google.android.material.tabs.TabLayout;
import com.nepalimatrimony.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Sending an SMS to a member, and the SMS history of both, against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class SmsTest extends StubServerTest {
    /**
     * The message the send screen is opened with; its text and the characters-left counter both
     * start from it.
     */
    private static final String DEFAULT_SMS = "Namaste, I liked your profile. Please call me.";
    @Test
    public void sendAnSmsCountsDownAndReturnsTheSentStatus() throws Exception {
        signIn("N100001", "2", "Sita Sharma");
        server.markPaid("N100001");
        SendSMSActivity send = openSend();
        EditText text = send.findViewById(R.id.edtSMS);
        assertEquals(DEFAULT_SMS, text.getText().toString());
        // The counter is 155 minus the text length, so "Please call me after six." at 25
        // characters leaves 130.
        assertEquals((155 - DEFAULT_SMS.length()) + " characters left", smsLeft(send));
        // The 20 comes from the "available" extra that openSend passes.
        assertEquals("Mobile numbers you can still send to: 20", ((TextView) send.findViewById(R.id.txtAvailMobNo)).getText().toString());

        text.setText("Please call me after six.");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("130 characters left", smsLeft(send));
        send.findViewById(R.id.feedbacksubmit).performClick();
        // The server stores only the edited text that was sent, not the default message.
        idleUntil("sent", () -> dialogText().contains("Your SMS has been sent to Ram Thapa."));
        assertEquals(List.of("Please call me after six."), server.smsSentBy("N100001"));

        send.onBackPressed();
        Intent result = shadowOf(send).getResultIntent();
        // Back after a successful send returns RESULT_OK, with sentStatus true and selectedPos
        // echoing the "3" passed in, so the caller can tell which row the SMS came from.
        assertEquals(Activity.RESULT_OK, shadowOf(send).getResultCode());
        assertTrue(result.getBooleanExtra("sentStatus", false));
        assertEquals("3", result.getStringExtra("selectedPos"));
    }

    @Test
    public void anEmptySmsIsRefusedAndNothingIsSent() throws Exception {
        signIn("N100001", "2", "Sita Sharma");
        server.markPaid("N100001");
        SendSMSActivity send = openSend();
        ((EditText) send.findViewById(R.id.edtSMS)).setText("");
        shadowOf(Looper.getMainLooper()).idle();
        // An empty text leaves the whole 155 characters.
        assertEquals("155 characters left", smsLeft(send));
        send.findViewById(R.id.feedbacksubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please enter your SMS", ShadowToast.getTextOfLatestToast());
        // No event marks a send that never happens, so the short sleep gives any stray request
        // time to reach the server before its list is checked.
        Thread.sleep(200);
        assertTrue(server.smsSentBy("N100001").isEmpty());
        send.onBackPressed();
        // The default of true means the assertion passes only if sentStatus is present and set to
        // false.
        assertFalse(shadowOf(send).getResultIntent().getBooleanExtra("sentStatus", true));
    }

    @Test
    public void aFreeMemberHasNoSmsAndIsOfferedAMail() throws Exception {
        // Without markPaid the member has no SMS credit.
        signIn("N100001", "2", "Sita Sharma");
        SendSMSActivity send = openSend();
        send.findViewById(R.id.feedbacksubmit).performClick();
        idleUntil("refusal", () -> dialogText().contains("You have no SMS left to send. Send Ram Thapa a mail instead."));
        assertTrue(server.smsSentBy("N100001").isEmpty());
        send.onBackPressed();
        assertFalse(shadowOf(send).getResultIntent().getBooleanExtra("sentStatus", true));
    }

    @Test
    public void historyShowsTheSmsToBothMembersAndARowOpensTheProfile() throws Exception {
        signIn("N100001", "2", "Sita Sharma");
        server.markPaid("N100001");
        SendSMSActivity send = openSend();
        // The default message is sent unchanged, so the history rows below can be matched against
        // DEFAULT_SMS.
        send.findViewById(R.id.feedbacksubmit).performClick();
        idleUntil("sent", () -> !server.smsSentBy("N100001").isEmpty());

        // Switching the saved session to the recipient lets the board load that member's history;
        // tab 0 holds received SMS.
        signIn("N100002", "1", "Ram Thapa");
        SMSListBoardActivity recipient = openBoard();
        String received = shownRows(recipient, 0);
        assertTrue(received, received.contains("Sita Sharma") && received.contains("Message : " + DEFAULT_SMS));
        assertTrue(received, received.contains("Received On :"));
        // the sent tab of the recipient: the code's no-data state
        selectTab(recipient, 1);
        idleUntil("no data", () -> textOf(page(recipient, 1)).contains("You have not sent an SMS yet."));

        signIn("N100001", "2", "Sita Sharma");
        SMSListBoardActivity board = openBoard();
        // The sender's sent tab, at index 1, lists the SMS sent to the recipient.
        selectTab(board, 1);
        String sent = shownRows(board, 1);
        assertTrue(sent, sent.contains("Ram Thapa") && sent.contains("Sent On :") && sent.contains(DEFAULT_SMS));
        RecyclerView list = page(board, 1).findViewById(R.id.smsRecyclerView);
        // The reply button on the first row starts the profile for a result, passing the row
        // position 0 and the source "smsActivity".
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.reply).performClick();
        Intent profile = shadowOf(board).getNextStartedActivityForResult().intent;
        assertEquals(ViewProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(0, profile.getIntExtra("selecteditem", -1));
        assertEquals("smsActivity", profile.getStringExtra("from"));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        signIn("N100001", "2", "Sita Sharma");
        server.markPaid("N100001");
        // Eleven SMS are sent one at a time, each waiting for the server count to reach i before
        // the next, so they are stored in order; sent is an effectively final copy for the lambda.
        for (int i = 1; i <= 11; i++) {
            SendSMSActivity send = openSend();
            ((EditText) send.findViewById(R.id.edtSMS)).setText("SMS number " + i);
            send.findViewById(R.id.feedbacksubmit).performClick();
            int sent = i;
            idleUntil("sent", () -> server.smsSentBy("N100001").size() == sent);
        }
        signIn("N100002", "1", "Ram Thapa");
        SMSListBoardActivity board = openBoard();
        shownRows(board, 0);
        shownRows(board, 1); // the page beside it loads the same first page into the list the two share
        RecyclerView list = page(board, 0).findViewById(R.id.smsRecyclerView);
        assertEquals(11, list.getAdapter().getItemCount()); // the first page of ten and the load-more footer
        // Reaching the footer at position 10 asks for page 2, which adds the one remaining SMS: 11
        // rows plus the footer gives 12 items.
        list.scrollToPosition(10);
        idleUntil("next page", () -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(10);
        shadowOf(Looper.getMainLooper()).idle();
        // The list runs newest first, so the row at position 10 is the first SMS sent; the
        // trailing newline keeps "SMS number 1" from matching 10 or 11.
        assertTrue(textOf(list.findViewHolderForAdapterPosition(10).itemView).contains("Message : SMS number 1\n"));

        // the footer reached asks for page 3, which the server answers empty; reaching the end again asks for nothing more
        list.scrollToPosition(11);
        shadowOf(Looper.getMainLooper()).idle();
        // answerAll runs after each trip to the end, so any request that trip made has been
        // handled before the next step.
        answerAll();
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollToPosition(11);
        shadowOf(Looper.getMainLooper()).idle();
        answerAll();
        ViewPager pager = board.findViewById(R.id.vpActivityBoard);
        // instantiateItem returns the fragment the pager already holds for position 0, and its
        // private currentPage field is read by reflection.
        Object history = pager.getAdapter().instantiateItem(pager, 0);
        java.lang.reflect.Field pageNumber = history.getClass().getDeclaredField("currentPage");
        pageNumber.setAccessible(true);
        // A value of 3 shows that the second trip to the end asked for no page 4, and the count
        // staying at 12 shows that the empty page added no rows.
        assertEquals("the last page asked for", 3, pageNumber.getInt(history));
        assertEquals(12, list.getAdapter().getItemCount());
    }

    /** Opens the send screen with the extras its callers send. */
    private static SendSMSActivity openSend() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendSMSActivity.class)
                .putExtra("oppMatriId", "N100002").putExtra("maskedOppMatriID", "N100002").putExtra("oppName", "Ram Thapa")
                .putExtra("oppImage", "").putExtra("defaultMSG", DEFAULT_SMS).putExtra("available", "20").putExtra("selectedPos", "3");
        SendSMSActivity send = Robolectric.buildActivity(SendSMSActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return send;
    }

    /** Opens the SMS history as the menu does. */
    private static SMSListBoardActivity openBoard() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SMSListBoardActivity.class);
        SMSListBoardActivity board = Robolectric.buildActivity(SMSListBoardActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return board;
    }

    /** The texts of the dialog shown last (a popup after the progress dialog). */
    private static String dialogText() {
        android.app.Dialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // An empty string while no alert dialog is showing lets the callers' text checks keep
        // failing until the popup appears.
        return dialog == null || !dialog.isShowing() ? "" : textOf(dialog.getWindow().getDecorView());
    }

    private static String smsLeft(Activity send) {
        return ((TextView) send.findViewById(R.id.txtSmsLeft)).getText().toString();
    }

    private static void selectTab(SMSListBoardActivity board, int position) {
        ((TabLayout) board.findViewById(R.id.tabLayout)).getTabAt(position).select();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View page(SMSListBoardActivity board, int position) {
        ViewPager pager = board.findViewById(R.id.vpActivityBoard);
        // requireView throws if the fragment has not created its view yet.
        return ((androidx.fragment.app.Fragment) pager.getAdapter().instantiateItem(pager, position)).requireView();
    }

    /** Waits for the page's list to show its rows, and gives their texts. */
    private static String shownRows(SMSListBoardActivity board, int position) throws Exception {
        idleUntil("rows", () -> {
            RecyclerView list = page(board, position).findViewById(R.id.smsRecyclerView);
            // The list must be shown and hold more than one child view before its text is read.
            return list.isShown() && list.getChildCount() > 1;
        });
        return textOf(page(board, position).findViewById(R.id.smsRecyclerView));
    }
}
