/*
 * Tests quick responses to received interests, the two contacts-viewed tabs and the chat lists
 * against the stub server. Members sign in through CommunicationHistoryTest.signIn. The tests also
 * call the server directly, with the same Retrofit client and parameter builder the app uses, both
 * to set up state (a paid member viewing a number, a sign-in elsewhere) and to check it after the
 * screen acts (nothing left awaiting, who is in an accepted list). Each screen step waits with
 * idleUntil until a fragment, row or list text appears, and the static
 * HomeScreenActivity.profileInfo is reset before every test.
 */
package com.brinora;

import static com.brinora.CommunicationHistoryTest.signIn;
import static com.brinora.LoginFlowTest.idleUntil;
import static com.brinora.LoginFlowTest.textOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.CommunicationModel;
import com.brinora.stubserver.StubServer;
import com.brinora.ui.activities.ActivityBoard;
import com.brinora.ui.activities.ChatActivity;
import com.brinora.ui.activities.ViewProfileActivity;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.view.quickResponse.QuickResActivity;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import com.nepalimatrimony.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.viewprofile.InterestActionDialog;
import app.viewprofile.QuickResponseDialog;

/** Quick responses, chat lists and contacts viewed, against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class QuickTest extends StubServerTest {
    @Before
    public void freshStart() throws Exception {
        HomeScreenActivity.profileInfo = null;
    }

    /** The member's list of interests and messages awaiting an answer (20025), as the quick response asks for it. */
    private static CommunicationModel awaiting(String matriId) throws Exception {
        // Parameters are positional; their order is the one WebServiceUrlParameters expects for
        // 20025. The reply's TOTALRESULTS is what the tests read.
        List<String> values = List.of(matriId, "1", "1", "10", "RMPENDING", "1,2", "Date_Received DESC", "1");
        // execute() runs the call synchronously on the test thread; Retrofit's body() is null for
        // a non-success status.
        return RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0)).getCommunicationProfiles(
                UrlGenerator.getRetrofitRequestUrlForPost(20025),
                WebServiceUrlParameters.getInstance().getRetroFitParameters(new ArrayList<>(values), 20025)).execute().body();
    }

    private static RecyclerView.ViewHolder row(QuickResponseDialog dialog, int position) throws InterruptedException {
        // RecyclerView binds a row only after layout, so this polls until the holder at the
        // position exists.
        idleUntil("row " + position, () -> dialog.recyclerView.findViewHolderForAdapterPosition(position) != null);
        return dialog.recyclerView.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void quickResponseAcceptsOneInterestAndDeclinesTheOther() throws Exception {
        signIn("N600001", "2", "Gita Rai");
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        CommonServiceCodes.getInstance().callQuickResponse(home, home.getSupportFragmentManager(), false, true);
        // The dialog is found by the tag quick_response once the fragment manager has added it.
        idleUntil("quick response", () -> home.getSupportFragmentManager().findFragmentByTag("quick_response") != null);
        QuickResponseDialog dialog = (QuickResponseDialog) home.getSupportFragmentManager().findFragmentByTag("quick_response");
        // N600001 starts with two received interests.
        assertEquals(2, dialog.recyclerView.getAdapter().getItemCount());
        // newest first: Sunil's interest, then Rajesh's
        String first = textOf(row(dialog, 0).itemView);
        assertTrue(first, first.contains("Sunil Tamang(N600003)") && first.contains("Interest Received"));

        // Accepting removes the row from dialog.profiles, and the row left is N600002's.
        row(dialog, 0).itemView.findViewById(R.id.btnAccept).performClick();
        idleUntil("accepted", () -> dialog.profiles.size() == 1);
        assertEquals("N600002", dialog.profiles.get(0).MATRIID);

        // Decline opens a confirmation fragment tagged paid_decline_message, whose positive button
        // confirms.
        row(dialog, 0).itemView.findViewById(R.id.btnDecline).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        InterestActionDialog confirm = (InterestActionDialog) home.getSupportFragmentManager().findFragmentByTag("paid_decline_message");
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The wait needs both the empty list and the dialog no longer showing.
        idleUntil("declined and closed", () -> dialog.profiles.isEmpty() && !dialog.dialog.isShowing());

        // Asks the server directly: no interest is left awaiting an answer.
        assertEquals("0", awaiting("N600001").TOTALRESULTS);
        // the sender's history: Sunil's interest was accepted, Rajesh's was not
        List<String> values = List.of("N600003", "1", "1", "Y", "1", "2", "1", "1");
        CommunicationModel accepted = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0)).getCommunicationProfiles(
                UrlGenerator.getRetrofitRequestUrlForPost(18),
                WebServiceUrlParameters.getInstance().getRetroFitParameters(new ArrayList<>(values), 19)).execute().body();
        // The first profile in N600003's reply is N600001, which shows the accept reached the
        // server from the sender's side.
        assertEquals("N600001", accepted.PROFILEDETAILS.get(0).MATRIID);
    }

    @Test
    public void quickResponseSurvivesTheScreenBeingRecreated() throws Exception {
        signIn("N600001", "2", "Gita Rai");
        ActivityController<HomeScreenActivity> controller = Robolectric.buildActivity(HomeScreenActivity.class).setup();
        CommonServiceCodes.getInstance().callQuickResponse(controller.get(), controller.get().getSupportFragmentManager(), false, true);
        idleUntil("quick response", () -> controller.get().getSupportFragmentManager().findFragmentByTag("quick_response") != null);
        // recreate destroys and rebuilds the activity; the fragment manager must restore the
        // dialog under the same tag and as the same class.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().getSupportFragmentManager().findFragmentByTag("quick_response") instanceof QuickResponseDialog);
    }

    /** Opens contacts viewed on a tab as the menu does ("TabPosition"), and waits for the tab's first page. */
    private static ActivityBoard openBoard(String tab) throws InterruptedException {
        ActivityBoard board = Robolectric.buildActivity(ActivityBoard.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityBoard.class).putExtra("TabPosition", tab)).setup().get();
        // A tab counts as loaded when its loading view is gone, whether a list or an error panel
        // then shows.
        idleUntil("contacts tab " + tab, () -> shownTab(board).findViewById(R.id.loading).getVisibility() == View.GONE);
        return board;
    }

    private static View shownTab(ActivityBoard board) {
        return shownFragment(board).getView();
    }

    private static androidx.fragment.app.Fragment shownFragment(ActivityBoard board) {
        for (androidx.fragment.app.Fragment tab : board.getSupportFragmentManager().getFragments()) {
            // When item 0 is current the ContactListFragment is returned, otherwise the first
            // fragment of any other type; the result is null when none matches.
            if ((board.pager.getCurrentItem() == 0) == (tab instanceof app.viewprofile.ContactListFragment)) return tab;
        }
        return null;
    }

    /** Rajesh (made paid) views Gita's phone number, as the profile screen asks for it (300). */
    private void rajeshViewsGitasNumber() throws Exception {
        // N600002 is made paid first so that the number request succeeds; the contacts-viewed
        // tests then expect this pair in both members' lists.
        server.markPaid("N600002");
        String reply = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0)).getStringData(
                UrlGenerator.getRetrofitRequestUrlForPost(300),
                WebServiceUrlParameters.getInstance().getRetroFitParameters(new ArrayList<>(List.of("N600002", "N600001")), 300)).execute().body();
        // The reply must carry N600001's number.
        assertTrue(reply, reply.contains("9842000601"));
    }

    /** Builds the shown tab's view again on the same fragment (as a pager does with a tab it dropped) and waits for its list. */
    private static void rebuildShownTab(ActivityBoard board, String list) throws InterruptedException {
        androidx.fragment.app.Fragment tab = shownFragment(board);
        // commitNow runs each step synchronously. Detach drops the tab's view but keeps the
        // fragment, and attach builds a new view that must load its list again.
        board.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        board.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        idleUntil("rebuilt tab listing " + list, () -> textOf(shownTab(board).findViewById(R.id.recyclerview)).equals(list));
    }

    @Test
    public void contactsViewedTabShowsItsListAgainWhenItsViewIsBuiltAgain() throws Exception {
        rajeshViewsGitasNumber();
        signIn("N600002", "1", "Rajesh Limbu");
        ActivityBoard board = openBoard("0");
        rebuildShownTab(board, "Gita Rai (N600001)\n");
    }

    @Test
    public void viewedMyContactTabShowsItsListAgainWhenItsViewIsBuiltAgain() throws Exception {
        rajeshViewsGitasNumber();
        signIn("N600001", "2", "Gita Rai");
        ActivityBoard board = openBoard("1");
        rebuildShownTab(board, "Rajesh Limbu (N600002)\n");
    }

    @Test
    public void contactsViewedTabOffersARetryWhenTheServerCannotBeReached() throws Exception {
        retryOnceTheServerIsBack("N600002", "1", "Rajesh Limbu", "0", "Gita Rai (N600001)\n");
    }

    @Test
    public void viewedMyContactTabOffersARetryWhenTheServerCannotBeReached() throws Exception {
        retryOnceTheServerIsBack("N600001", "2", "Gita Rai", "1", "Rajesh Limbu (N600002)\n");
    }

    /** Opens the member's tab while the server is down, checks the retry offer, then retries with the server back. */
    private void retryOnceTheServerIsBack(String matriId, String gender, String name, String tab, String list) throws Exception {
        // Keeps the port so that the restarted server is reachable at the URL the app already
        // uses; stopping the server makes the tab's first load fail.
        int port = java.net.URI.create(server.url()).getPort();
        server.stop();
        signIn(matriId, gender, name);
        ActivityBoard board = openBoard(tab);
        View retry = shownTab(board).findViewById(R.id.connection_timeout_id);
        assertTrue(retry.isShown());
        // The retry panel shows the connection_timeout_tap string.
        assertEquals(board.getString(R.string.connection_timeout_tap) + "\n", textOf(retry));

        // Restarts on the saved port and replaces the inherited field, so later helpers such as
        // rajeshViewsGitasNumber reach the new instance.
        server = StubServer.start(port);
        rajeshViewsGitasNumber();
        // Retry reloads the same tab view in place.
        retry.performClick();
        idleUntil("list after retry", () -> textOf(shownTab(board).findViewById(R.id.recyclerview)).equals(list));
    }

    @Test
    public void contactsViewedListsBothSidesOfAPhoneNumberView() throws Exception {
        rajeshViewsGitasNumber();

        signIn("N600002", "1", "Rajesh Limbu");
        ActivityBoard board = openBoard("0");
        // Tab 0 lists the members whose number the signed-in member viewed, and tab 1 lists those
        // who viewed theirs.
        assertEquals("Gita Rai (N600001)\n", textOf(shownTab(board).findViewById(R.id.recyclerview)));

        signIn("N600001", "2", "Gita Rai");
        board = openBoard("1");
        assertEquals("Rajesh Limbu (N600002)\n", textOf(shownTab(board).findViewById(R.id.recyclerview)));
        // Gita viewed no one's number: her first tab shows the empty state
        board.pager.setCurrentItem(0);
        // A final copy for the lambda, since board is reassigned above.
        ActivityBoard shown = board;
        // N600001 viewed no one's number, so tab 0 shows the no-data panel instead of a list.
        idleUntil("empty tab", () -> shownTab(shown).findViewById(R.id.connection_timeout_id).isShown());
        assertEquals(board.getString(R.string.nodatafound_desc_cv) + "\n", textOf(shownTab(board).findViewById(R.id.connection_timeout_id)));

        // after the screen is recreated (e.g. rotated), switching tabs still loads the shown tab
        ActivityController<ActivityBoard> controller = Robolectric.buildActivity(ActivityBoard.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityBoard.class).putExtra("TabPosition", "0")).setup();
        // A fresh activity opens on tab 0 and is waited on before being recreated.
        idleUntil("contacts tab 0", () -> shownTab(controller.get()).findViewById(R.id.loading).getVisibility() == View.GONE);
        controller.recreate();
        // Switching to tab 1 right after recreation must still load that tab.
        controller.get().pager.setCurrentItem(1);
        idleUntil("tab 1 after recreation", () -> textOf(shownTab(controller.get()).findViewById(R.id.recyclerview)).equals("Rajesh Limbu (N600002)\n"));
    }

    /** A member signs in on another device (request 1), and so is online. */
    private static void signInElsewhere(String matriId, String password) throws Exception {
        // Request 1 is the login call, sent directly with no screen involved; a reply code of
        // "200" means the server accepted it.
        assertEquals("200", RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0)).getLoginDetails(
                UrlGenerator.getRetrofitRequestUrlForPost(1),
                WebServiceUrlParameters.getInstance().getRetroFitParameters(new ArrayList<>(List.of(matriId, password)), 1)).execute().body().RESPONSECODE);
    }

    @Test
    public void chatListsShowOnlineMembersAndRecentChatsWhoseRowsOpenTheProfile() throws Exception {
        signInElsewhere("N600002", "rajesh12");
        signIn("N600001", "2", "Gita Rai");
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        // The chat screen is built only after the home screen has stored the member's profile in
        // profileInfo.
        idleUntil("profile", () -> HomeScreenActivity.profileInfo != null);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class).setup().get();
        // The online list may not exist until its tab loads, so both the lookup and isShown are
        // polled.
        idleUntil("online members", () -> chat.findViewById(R.id.layOnlineMembers) != null && chat.findViewById(R.id.layOnlineMembers).isShown());
        ExpandableListView online = chat.findViewById(R.id.myList);
        // Rajesh, signed in, is one of Gita's matches; Sunil is not signed in
        String shown = textOf(online);
        assertTrue(shown, shown.contains("Rajesh Limbu (N600002)") && !shown.contains("N600003"));
        // Child 1 is N600002's row here, as the matriId check below confirms.
        online.getChildAt(1).findViewById(R.id.ivProfileImg).performClick();
        Intent opened = shadowOf(chat).getNextStartedActivity();
        assertEquals(ViewProfileActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("N600002", opened.getStringExtra("matriId"));

        ((androidx.viewpager.widget.ViewPager) chat.findViewById(R.id.chatPager)).setCurrentItem(1);
        // Page 1 of the chat pager holds the recent chats.
        idleUntil("recent chats", () -> chat.findViewById(R.id.layRecentList) != null && chat.findViewById(R.id.layRecentList).isShown());
        RecyclerView recent = chat.findViewById(R.id.layRecentList).findViewById(R.id.recyclerview);
        idleUntil("recent row", () -> recent.findViewHolderForAdapterPosition(0) != null);
        View row = recent.findViewHolderForAdapterPosition(0).itemView;
        // A recent row's text starts with the name and id, followed by the last message.
        assertTrue(textOf(row), textOf(row).startsWith("Sunil Tamang (N600003)\nHello Sunil, are you free to talk this week?\n"));
        row.findViewById(R.id.ivRecentProfileImg).performClick();
        opened = shadowOf(chat).getNextStartedActivity();
        assertEquals(ViewProfileActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("N600003", opened.getStringExtra("matriId"));
    }

    /** The deck's top card (the one drawn last). */
    private static View topCard(QuickResActivity screen) {
        // The child drawn last sits on top, so the last index is the card in view; with no cards
        // the index is -1 and getChildAt returns null.
        return screen.binding.swipeView.getChildAt(screen.binding.swipeView.getChildCount() - 1);
    }

    @Test
    public void quickResponseCardsAcceptByTapAndDeclineBySwipe() throws Exception {
        signIn("N600001", "2", "Gita Rai");
        QuickResActivity screen = Robolectric.buildActivity(QuickResActivity.class).setup().get();
        // One card for each of the two awaiting interests.
        idleUntil("cards", () -> screen.binding.swipeView.getChildCount() == 2);
        assertTrue(textOf(topCard(screen)), textOf(topCard(screen)).contains("Sunil Tamang"));

        // The right button accepts and removes the top card.
        topCard(screen).findViewById(R.id.btnRight).performClick();
        idleUntil("accepted", () -> screen.binding.swipeView.getChildCount() == 1);
        View next = topCard(screen);
        assertTrue(textOf(next), textOf(next).contains("Rajesh Limbu"));
        long now = SystemClock.uptimeMillis();
        // A swipe from x 400 to x 0 at a constant y of 300 over 100 ms, a leftward drag, declines
        // the card.
        next.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 400, 300, 0));
        next.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 0, 300, 0));
        next.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 0, 300, 0));
        // Every poll calls the server; a failure is rethrown as an AssertionError because the
        // lambda may not throw checked exceptions.
        idleUntil("both answered", () -> {
            try {
                return "0".equals(awaiting("N600001").TOTALRESULTS);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // Sunil's interest was accepted (his accepted list holds Gita), Rajesh's declined
        List<String> values = List.of("N600003", "1", "1", "Y", "1", "2", "1", "1");
        // N600003's accepted list holds N600001.
        assertEquals("N600001", RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0)).getCommunicationProfiles(
                UrlGenerator.getRetrofitRequestUrlForPost(18),
                WebServiceUrlParameters.getInstance().getRetroFitParameters(new ArrayList<>(values), 19)).execute().body().PROFILEDETAILS.get(0).MATRIID);
        // N600002's accepted list is empty, so that interest was declined rather than accepted.
        assertEquals("0", RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0)).getCommunicationProfiles(
                UrlGenerator.getRetrofitRequestUrlForPost(18),
                WebServiceUrlParameters.getInstance().getRetroFitParameters(new ArrayList<>(List.of("N600002", "1", "1", "Y", "1", "2", "1", "1")), 19)).execute().body().TOTALRESULTS);
    }
}
