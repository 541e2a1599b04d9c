/*
 * Robolectric tests of HomeScreenActivity, the dashboard shown after start, for several stub
 * members: the top section, the counters, the latest matches and the actions on their cards. Each
 * test signs a member in from a saved session or a real login, builds the home screen and waits in
 * waitForDashboard until the top section is shown and the progress bar is gone. Static state that
 * the screen reads is reset before each test, and a test that opens a second member clears
 * profileInfo again. Assertions compare prefixes of the newline-joined text of a view tree, so the
 * order of the visible texts matters. The retry tests take the network away or stop the server,
 * then restore it and tap retry.
 */
package com.brinora;

import static com.brinora.CommunicationHistoryTest.signIn;
import static com.brinora.LoginFlowTest.idleUntil;
import static com.brinora.LoginFlowTest.launch;
import static com.brinora.LoginFlowTest.textOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brinora.stubserver.StubServer;
import com.brinora.ui.activities.CommonListingActivity;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.ui.activities.PaymentOffersActivityNew;
import com.brinora.ui.activities.ViewProfileActivity;
import com.brinora.utils.Constants;
import com.brinora.view.login.LoginMainActivity;
import com.nepalimatrimony.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Home: the dashboard that a signed-in member sees on start, against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends StubServerTest {
    @Before
    public void freshStart() throws Exception {
        // a new start of the app: nothing loaded yet
        HomeScreenActivity.profileInfo = null;
        // The chained assignment sets all four profile counters to 0 in one statement.
        Constants.profile_photo = Constants.profile_horoscope = Constants.profile_star = Constants.profile_pp = 0;
        Constants.casePriority = 0;
    }

    /** Starts the app with the member's saved session and waits until the dashboard has loaded. */
    static HomeScreenActivity openHome(String matriId, String gender, String name) throws Exception {
        // The session is saved first, because launch() starts the screen as a plain app start that
        // reads it.
        signIn(matriId, gender, name);
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class, launch()).setup().get();
        waitForDashboard(home);
        return home;
    }

    /** The top section shows once its list has loaded; the matches list then loads behind the progress bar. */
    static void waitForDashboard(HomeScreenActivity home) throws Exception {
        // All three conditions are needed: the top section exists, it is visible, and the progress
        // bar has gone, meaning the matches request has finished.
        idleUntil("dashboard", () -> home.findViewById(R.id.dashTop) != null && home.findViewById(R.id.dashTop).isShown()
                && home.findViewById(R.id.progress).getVisibility() == View.GONE);
        answerAll(); // the matches below fill the shared list of members that a list opened next fills too
    }

    private static String shown(HomeScreenActivity home, int id) {
        // Returns the text of the whole view tree under id, one line per text.
        return textOf(home.findViewById(id));
    }

    @Test
    public void dashboardShowsAcceptedInterestCountersAndLatestMatches() throws Exception {
        HomeScreenActivity home = openHome("N100001", "2", "Sita Sharma");
        String top = shown(home, R.id.dashTop);
        assertTrue(top, top.startsWith("Accepted Matches\nRam Thapa\n"));
        String counters = shown(home, R.id.cardView);
        // The first counter is 1 and still needs a response; the next counter already reads 0.
        assertTrue(counters, counters.startsWith("1\nAwaiting your response\nRespond now\n0\n"));
        String matches = shown(home, R.id.dashBottom);
        assertTrue(matches, matches.startsWith("Latest Matches\nView all\nHari Shrestha\n"));
        home.findViewById(R.id.txtDashViewAll).performClick();
        // View all passes the section title in the from extra, which tells the opened list what to
        // show.
        assertEquals("Latest Matches", shadowOf(home).getNextStartedActivity().getStringExtra("from"));
    }

    /** The first card of the dashboard's list (top or matches). */
    private static View card(HomeScreenActivity home, int listId) {
        RecyclerView list = home.findViewById(listId);
        // findViewByPosition returns null for a row that is not laid out, so this is called only
        // after the dashboard has loaded.
        return list.getLayoutManager().findViewByPosition(0);
    }

    @Test
    public void receivedInterestIsATopCardThatOpensTheProfile() throws Exception {
        HomeScreenActivity home = openHome("N200001", "2", "Maya Gurung");
        String top = shown(home, R.id.dashTop);
        // For N200001 the top section lists received interests, with Hari Shrestha first.
        assertTrue(top, top.startsWith("Profile(s) awaiting Response\nHari Shrestha\n"));
        card(home, R.id.recyclerview).findViewById(R.id.profileCard).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(ViewProfileActivity.class.getName(), opened.getComponent().getClassName());
        // The card opens the sender's profile, and the ID travels in the matriId extra.
        assertEquals("N100004", opened.getStringExtra("matriId"));
    }

    @Test
    public void interestSentFromAMatchCardIsRecorded() throws Exception {
        HomeScreenActivity home = openHome("N200001", "2", "Maya Gurung");
        View ram = card(home, R.id.dashRecycler);
        assertTrue(textOf(ram), textOf(ram).startsWith("Ram Thapa\n"));
        ram.findViewById(R.id.sendInterestLayout).performClick();
        idleUntil("interest", () -> home.getSupportFragmentManager().findFragmentByTag("sendinterest") != null);
        // The server has recorded an interest from N200001 to N100002.
        assertTrue(server.interestSent("N200001", "N100002"));
        Dialog sent = ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("sendinterest")).getDialog();
        assertEquals("Your interest has been sent to Ram Thapa.\n", textOf(sent.findViewById(android.R.id.message)));
        // the card now offers the next step of a free member who has sent an interest
        assertTrue(textOf(card(home, R.id.dashRecycler)).contains("Send Mail"));
    }

    @Test
    public void aPaidMemberMailsTheMatchOfTheTappedCard() throws Exception {
        // Marked paid on the server before logging in, so that the login of this member happens as
        // a paid member.
        server.markPaid("N100001");
        LoginMainActivity login = LoginFlowTest.openLogin();
        LoginFlowTest.logIn(login, "sita@example.com", "sita123");
        idleUntil("login", () -> shadowOf(login).peekNextStartedActivity() != null);
        // Home is built from the intent that login started, rather than from launch(), so it
        // receives whatever login passes on.
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        waitForDashboard(home);
        Constants.selected_list_item_position = 9; // left by a longer list opened before
        View hari = card(home, R.id.dashRecycler);
        // The mail dialog must name Hari even though the stale position is 9, so the member comes
        // from the tapped card and not from that shared position.
        assertTrue(textOf(hari), textOf(hari).startsWith("Hari Shrestha\n"));
        hari.findViewById(R.id.sendInterestLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog mail = ShadowDialog.getLatestDialog();
        // Only a showing AlertDialog counts; an older or dismissed dialog fails here.
        assertTrue("no mail dialog", mail instanceof android.app.AlertDialog && mail.isShowing());
        assertTrue(textOf(mail.getWindow().getDecorView()), textOf(mail.getWindow().getDecorView()).startsWith("Mail to Hari Shrestha\n"));
    }

    @Test
    public void memberWithoutMatchesOrCommunicationSeesOnlyProfileCompletion() throws Exception {
        HomeScreenActivity home = openHome("N200002", "2", "Anita Joshi");
        String top = shown(home, R.id.dashTop);
        // With no matches and no communication, only the profile-completion prompts fill the top
        // section.
        assertTrue(top, top.startsWith("Complete Your Profile\nAdd photo\nAdd a photo: members with photos get more responses\n"
                + "Add horoscope\nAdd your horoscope to get better responses\n"));
        // Both the counters and the matches section stay hidden.
        assertFalse(home.findViewById(R.id.cardView).isShown());
        assertFalse(home.findViewById(R.id.dashBottom).isShown());
    }

    @Test
    public void offlineDashboardOffersARetryThatLoadsIt() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so that the test can bring it back later.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network makes the device look offline before the screen starts.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        signIn("N100001", "2", "Sita Sharma");
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class, launch()).setup().get();
        idleUntil("retry", () -> home.findViewById(R.id.connection_timeout_id) != null && home.findViewById(R.id.connection_timeout_id).isShown());
        // The retry row reads the app's network message followed by tap to retry.
        assertEquals(home.getString(R.string.network_msg) + " - tap to retry\n", shown(home, R.id.connection_timeout_id));
        assertFalse(home.findViewById(R.id.dashTop).isShown());

        // The network is restored before the tap, so the retry can load the dashboard.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        home.findViewById(R.id.connection_timeout_id).performClick();
        waitForDashboard(home);
        assertFalse(home.findViewById(R.id.connection_timeout_id).isShown());
        assertTrue(shown(home, R.id.dashTop).startsWith("Accepted Matches\nRam Thapa\n"));
    }

    @Test
    public void failedProfileLoadOffersTheRetryThatLoadsHome() throws Exception {
        // The port is kept so that the restarted server answers at the same address the app
        // already uses.
        int port = java.net.URI.create(server.url()).getPort();
        // Once the server is stopped, the profile request fails and the retry row appears.
        server.stop();
        signIn("N100001", "2", "Sita Sharma");
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class, launch()).setup().get();
        idleUntil("retry", () -> home.findViewById(R.id.connection_timeout_id) != null && home.findViewById(R.id.connection_timeout_id).isShown());
        assertFalse(shown(home, R.id.cardView).contains("Member has"));

        // The field is reassigned so that the rest of the test talks to the new server.
        server = StubServer.start(port);
        home.findViewById(R.id.connection_timeout_id).performClick();
        waitForDashboard(home);
        assertTrue(shown(home, R.id.dashTop).startsWith("Accepted Matches\nRam Thapa\n"));
    }

    @Test
    public void shortlistedMatchIsCountedAndListedForTheShortlistedMember() throws Exception {
        HomeScreenActivity home = openHome("N100001", "2", "Sita Sharma");
        // Sita shortlists the first match card; the card then shows Shortlisted.
        card(home, R.id.dashRecycler).findViewById(R.id.shortlistLayout).performClick();
        idleUntil("shortlisted", () -> textOf(card(home, R.id.dashRecycler)).contains("Shortlisted\n"));

        HomeScreenActivity.profileInfo = null; // the app started again for the other member
        // Hari is N100004, with gender value 1.
        HomeScreenActivity hari = openHome("N100004", "1", "Hari Shrestha");
        // The shortlist made by Sita shows up as a counter of 1 on Hari's dashboard.
        assertTrue(shown(hari, R.id.cardView), shown(hari, R.id.cardView).startsWith("1\nMember has shortlisted you\nView\n"));

        hari.findViewById(R.id.mTxtAction1).performClick();
        CommonListingActivity list = Robolectric.buildActivity(CommonListingActivity.class, shadowOf(hari).getNextStartedActivity()).setup().get();
        idleUntil("list", () -> textOf(list.getWindow().getDecorView()).contains("Sita Sharma (N100001)"));
        // The list still names Sita but opens with a promotion and an upgrade button.
        assertTrue(textOf(list.getWindow().getDecorView()).startsWith("Who Shortlisted Me\n" + list.getString(R.string.promo_whoshortlisted_viewed) + "\nUpgrade now\n"));
        list.findViewById(R.id.upgrade_btn).performClick();
        assertEquals(PaymentOffersActivityNew.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        ((RecyclerView) list.findViewById(R.id.profile_list)).getChildAt(0).performClick();
        assertEquals("N100001", shadowOf(list).getNextStartedActivity().getStringExtra("matriId"));
    }
}
