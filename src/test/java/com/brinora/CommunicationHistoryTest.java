/*
 * Tests the conversation screen between two members. Here signIn writes a session straight into
 * preferences and Constants, so switching members needs no login screen. openHistory starts
 * CommunicationHistory with the extras the profile screen sends and waits for the server's list,
 * whose text is then read through textOf. cardButton reaches a button on a card by adapter
 * position. Results show up as toasts, dialogs or started activities, or, after switching
 * sessions, as the other member's view of the same conversation. sendInterest calls the Retrofit
 * API directly, which sets up server state without driving the profile screen.
 */
package com.brinora;

import static com.brinora.LoginFlowTest.idleUntil;
import static com.brinora.LoginFlowTest.textOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.database.SharedPreferenceData;
import com.brinora.data.model.EI_PM_OperationModel;
import com.brinora.ui.activities.CommunicationHistory;
import com.brinora.ui.activities.CommunicationHistoryReplyMessage;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import com.nepalimatrimony.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The conversation with one member (CommunicationHistory and its reply screen), against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class CommunicationHistoryTest extends StubServerTest {
    @Test
    public void historyListsTheExchangesNewestFirst() throws Exception {
        signIn("N100001", "2", "Sita Sharma");
        CommunicationHistory history = openHistory("N100002", "Ram Thapa");
        String shown = textOf(history.recyclerView);
        // Newest first means the received message's heading appears in the text before the
        // accepted-interest heading.
        assertTrue(shown, shown.indexOf("MESSAGE RECEIVED") < shown.indexOf("INTEREST ACCEPTED"));
        assertTrue(shown, shown.contains("Namaste Sita, I liked your profile."));
        assertTrue(shown, shown.contains("He has accepted your interest."));
        // The other member's name is shown in the action bar's custom view, not in its title.
        assertTrue(textOf(history.getSupportActionBar().getCustomView()).contains("Ram Thapa"));
    }

    @Test
    public void replyToAReceivedMessage() throws Exception {
        signIn("N100001", "2", "Sita Sharma");
        CommunicationHistory history = openHistory("N100002", "Ram Thapa");
        cardButton(history, 0, R.id.btn_right).performClick(); // View & Reply: marks it read, then opens the reply screen
        idleUntil("reply screen", () -> shadowOf(history).peekNextStartedActivityForResult() != null);
        Intent opened = shadowOf(history).getNextStartedActivityForResult().intent;
        assertEquals(CommunicationHistoryReplyMessage.class.getName(), opened.getComponent().getClassName());

        // The reply screen is built from the captured intent, so it gets exactly the extras the
        // history screen put in.
        CommunicationHistoryReplyMessage reply = Robolectric.buildActivity(CommunicationHistoryReplyMessage.class, opened).setup().get();
        assertTrue(textOf(reply.findViewById(android.R.id.content)).contains("Namaste Sita"));
        reply.findViewById(R.id.btn_submit).performClick();
        // An empty reply is refused with a toast before any request is made.
        assertEquals("Please type your message", ShadowToast.getTextOfLatestToast());
        ((EditText) reply.findViewById(R.id.et_mssage_reply)).setText("Namaste Ram, happy to talk.");
        reply.findViewById(R.id.btn_submit).performClick();
        idleUntil("sent", reply::isFinishing);
        assertEquals("Message sent successfully", ShadowToast.getTextOfLatestToast());
        // The history started this screen for a result, and RESULT_OK is what it receives back.
        assertEquals(Activity.RESULT_OK, shadowOf(reply).getResultCode());

        // Switching the session shows the same conversation from the other side, where the reply
        // appears as MESSAGE REPLIED.
        signIn("N100002", "1", "Ram Thapa");
        String shown = textOf(openHistory("N100001", "Sita Sharma").recyclerView);
        assertTrue(shown, shown.contains("MESSAGE REPLIED"));
        assertTrue(shown, shown.contains("Namaste Ram, happy to talk."));
    }

    @Test
    public void deleteAConversationAfterConfirming() throws Exception {
        signIn("N100001", "2", "Sita Sharma");
        CommunicationHistory history = openHistory("N100002", "Ram Thapa");
        // Card 1 is the older entry, the accepted interest. Delete asks through a plain Dialog,
        // which is why ShadowDialog finds it.
        cardButton(history, 1, R.id.comm_history_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(textOf(confirm.getWindow().getDecorView()).contains("Are you sure, do you want to delete?"));
        confirm.findViewById(R.id.btn_no).performClick();
        assertFalse(confirm.isShowing());
        // Answering no closes the dialog and leaves both entries in the list.
        assertEquals(2, history.adapter.getItemCount());

        cardButton(history, 1, R.id.comm_history_delete).performClick();
        confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_yes).performClick();
        idleUntil("deleted", () -> "Records Deleted Successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The list refreshes asynchronously after the deletion toast, so its size is polled
        // separately, going from 2 to 1.
        idleUntil("refreshed", () -> history.adapter.getItemCount() == 1);
        assertFalse(confirm.isShowing());
        assertFalse(textOf(history.recyclerView).contains("INTEREST ACCEPTED"));

        // the other member still has it
        signIn("N100002", "1", "Ram Thapa");
        // Deleting removes the entry only from this member's side.
        assertEquals(2, openHistory("N100001", "Sita Sharma").adapter.getItemCount());
    }

    @Test
    public void anInterestSentShowsInTheOtherMembersHistory() throws Exception {
        // The first send is answered with code 200. Repeating the same send is answered with a
        // different code, 637.
        assertEquals("200", sendInterest("N100002", "N100001").RESPONSECODE);
        assertEquals("637", sendInterest("N100002", "N100001").RESPONSECODE);

        signIn("N100001", "2", "Sita Sharma");
        String shown = textOf(openHistory("N100002", "Ram Thapa").recyclerView);
        // The interest is the newest entry, so the text starts with its heading.
        assertTrue(shown, shown.startsWith("INTEREST RECEIVED"));
        assertTrue(shown, shown.contains("He is interested in your profile"));
    }

    @Test
    public void aReminderOnAPendingInterestOnlyOnceADay() throws Exception {
        sendInterest("N100002", "N100001");
        signIn("N100002", "1", "Ram Thapa");
        CommunicationHistory history = openHistory("N100001", "Sita Sharma");
        assertTrue(textOf(history.recyclerView).startsWith("INTEREST SENT"));
        cardButton(history, 0, R.id.btn_right).performClick(); // Send Reminder
        idleUntil("reminder", () -> reminderText(history) != null);
        assertEquals("A reminder has been sent to Sita Sharma.", reminderText(history));
        dismissReminder(history);

        // A second reminder on the same pending interest is refused. The reply text names the
        // 24-hour window.
        cardButton(history, 0, R.id.btn_right).performClick();
        idleUntil("second reminder", () -> reminderText(history) != null);
        assertTrue(reminderText(history).startsWith("You sent Sita Sharma a reminder less than 24 hours ago."));
    }

    @Test
    public void historyWithAnUnknownMemberShowsTheCommonError() throws Exception {
        signIn("N100001", "2", "Sita Sharma");
        // Member N999999 is one the server does not know. openHistory would wait forever for a
        // non-empty list, so the screen is built directly here and the test waits for the error
        // toast.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunicationHistory.class)
                .putExtra("oppMatriID", "N999999").putExtra("oppName", "Nobody");
        CommunicationHistory history = Robolectric.buildActivity(CommunicationHistory.class, intent).setup().get();
        idleUntil("error", () -> ShadowToast.getLatestToast() != null);
        assertEquals(history.getString(R.string.vp_commom_error_600), ShadowToast.getTextOfLatestToast());
        assertEquals(0, history.adapter.getItemCount());
    }

    /** Member A sends B an interest through the server's send-interest request, as the profile screen builds it. */
    private static EI_PM_OperationModel sendInterest(String from, String to) throws Exception {
        // The seven values are positional, mapped by getRetroFitParameters for request type 302.
        // Only the two member IDs change between calls.
        List<String> params = List.of(from, to, "single", "2", "1", "2", "");
        return RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0))
                .doSendInterest(UrlGenerator.getRetrofitRequestUrlForPost(13), WebServiceUrlParameters.getInstance().getRetroFitParameters(params, 302))
                .execute().body();
    }

    /** The session a login saves, read into Constants as the app does at start. */
    static void signIn(String matriId, String gender, String name) {
        // The values pair by position with Constants.SESSION_KEYS, so their order must follow that
        // key array.
        SharedPreferenceData.getInstance().SaveDataInSharedPreferences(RuntimeEnvironment.getApplication(), Constants.SESSION_KEYS,
                new String[]{matriId, "2054", gender, name});
        // Reloading Constants makes a mid-test switch of member apply to every screen opened
        // afterwards.
        CommonUtilities.getInstance().loadSharedPreferencesIntoConstants(RuntimeEnvironment.getApplication());
    }

    /** Opens the history with the extras the profile screen sends, and waits for the server's list. */
    private static CommunicationHistory openHistory(String oppMatriId, String oppName) throws Exception {
        Bundle extras = new Bundle();
        extras.putString("oppMatriID", oppMatriId);
        extras.putString("maskedOppMatriID", oppMatriId);
        extras.putString("oppName", oppName);
        extras.putString("oppImage", "");
        extras.putString("oppPublish", "1");
        extras.putString("oppPhoneProtected", "0");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunicationHistory.class).putExtras(extras);
        CommunicationHistory history = Robolectric.buildActivity(CommunicationHistory.class, intent).setup().get();
        // Polls until the loading bar is gone and at least one entry is listed.
        idleUntil("history", () -> history.loadingBar.getVisibility() == View.GONE && history.adapter.getItemCount() > 0);
        // A final idle binds the card holders, so cardButton can find them by position.
        shadowOf(Looper.getMainLooper()).idle();
        return history;
    }

    private static String reminderText(CommunicationHistory history) {
        Fragment shown = history.getSupportFragmentManager().findFragmentByTag("sendreminder");
        if (!(shown instanceof DialogFragment) || ((DialogFragment) shown).getDialog() == null) return null;
        // Returns null until the fragment exists and has created its Dialog. Otherwise it returns
        // only the first line of the dialog's text.
        return textOf(((DialogFragment) shown).getDialog().getWindow().getDecorView()).trim().split("\n")[0];
    }

    /**
     * Idling after dismiss removes the fragment, so reminderText returns null again until the next
     * reminder dialog appears.
     */
    private static void dismissReminder(CommunicationHistory history) {
        ((DialogFragment) history.getSupportFragmentManager().findFragmentByTag("sendreminder")).dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View cardButton(CommunicationHistory history, int position, int id) {
        // findViewHolderForAdapterPosition finds only cards that are already laid out.
        // openHistory's final idle sees to that.
        RecyclerView.ViewHolder card = history.recyclerView.findViewHolderForAdapterPosition(position);
        return card.itemView.findViewById(id);
    }
}
