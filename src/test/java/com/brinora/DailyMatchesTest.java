/*
 * Exercises the daily-matches swipe deck. Before each test, two preference flags mark the swipe
 * confirmation and the overlay as already seen, so neither blocks the deck. open builds the screen
 * and waits for the first card. selectRight and selectLeft on the top card listener stand in for
 * swipes. The title counts the current card out of the batch, and shown returns whichever page now
 * fills the screen's fragment container. The server's list of interests sent shows which swipes
 * reached it.
 */
package com.brinora;

import static com.brinora.CommunicationHistoryTest.signIn;
import static com.brinora.LoginFlowTest.idleUntil;
import static com.brinora.LoginFlowTest.textOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.brinora.data.database.SharedPreferenceData;
import com.brinora.ui.activities.DailymatchesMainActivity;
import com.brinora.ui.activities.ViewProfileActivity;
import com.brinora.ui.fragments.DailynoMatchesFragment;
import com.nepalimatrimony.R;

import app.viewprofile.DailyMatchEndFragment;
import app.viewprofile.PaymentPromotionFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Daily matches: the swipe deck of today's batch (DailymatchesMainActivity), against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class DailyMatchesTest extends StubServerTest {
    @Before
    public void swipeHelpSeen() throws Exception {
        // the first-swipe confirmation and the how-to overlay were seen before
        SharedPreferenceData.getInstance().SaveDataInSharedPreferences(RuntimeEnvironment.getApplication(),
                new String[]{"DailySwipeAlert", "OverlayDailyMatch"}, new String[]{"1", "1"});
    }

    @Test
    public void swipeRightSendsAnInterestThenLeftSkipsAndAFreeMemberMeetsTheUpgradePage() throws Exception {
        signIn("N500002", "2", "Maya Karki");
        DailymatchesMainActivity daily = open();
        // Member N500002's batch has two cards, and the counter shows "1/2" on the first.
        assertEquals("Daily Matches (1/2)", daily.getSupportActionBar().getTitle().toString());
        assertTrue(textOf(daily.swipeView.getSelectedView()).contains("Bikash Karki"));

        // A right swipe sends an interest to the member on that card, N500003, and moves the deck
        // to card 2.
        daily.swipeView.getTopCardListener().selectRight();
        idleUntil("second card", () -> "Daily Matches (2/2)".equals(daily.getSupportActionBar().getTitle().toString()));
        assertTrue(textOf(daily.swipeView.getSelectedView()).contains("Suman Adhikari"));
        assertEquals(java.util.List.of("N500003"), server.interestsSent("N500002"));

        // A left swipe sends nothing, which is why the interest list stays the same. Leaving the
        // last card shows the upgrade page, which refers to the liked member.
        daily.swipeView.getTopCardListener().selectLeft();
        idleUntil("upgrade page", () -> shown(daily) instanceof PaymentPromotionFragment);
        assertEquals(java.util.List.of("N500003"), server.interestsSent("N500002"));
        assertTrue(textOf(shown(daily).getView()).contains("You liked him today"));
    }

    @Test
    public void afterSkippingTheLastCardTheEndPageCountsDownToTheNextBatch() throws Exception {
        signIn("N500002", "2", "Maya Karki");
        DailymatchesMainActivity daily = open();
        daily.swipeView.getTopCardListener().selectLeft();
        idleUntil("second card", () -> "Daily Matches (2/2)".equals(daily.getSupportActionBar().getTitle().toString()));
        daily.swipeView.getTopCardListener().selectLeft();
        idleUntil("end page", () -> shown(daily) instanceof DailyMatchEndFragment);
        assertTrue(server.interestsSent("N500002").isEmpty());
        // The end page shows a countdown as two-digit hours, minutes and seconds. (?s) lets the
        // dots also match the newlines in textOf's output.
        assertTrue(textOf(shown(daily).getView()).matches("(?s).*\\d\\d:\\d\\d:\\d\\d.*"));
    }

    @Test
    public void theEndPageStaysOpenWhenTheScreenIsRecreated() throws Exception {
        signIn("N500002", "2", "Maya Karki");
        // The controller is kept so the same screen can be recreated later in the test.
        ActivityController<DailymatchesMainActivity> controller = Robolectric.buildActivity(DailymatchesMainActivity.class).setup();
        DailymatchesMainActivity daily = controller.get();
        idleUntil("first card", () -> daily.swipeView.getSelectedView() != null);
        shadowOf(Looper.getMainLooper()).idle();
        daily.swipeView.getTopCardListener().selectLeft();
        idleUntil("second card", () -> "Daily Matches (2/2)".equals(daily.getSupportActionBar().getTitle().toString()));
        daily.swipeView.getTopCardListener().selectLeft();
        idleUntil("end page", () -> shown(daily) instanceof DailyMatchEndFragment);

        // After recreation, the new instance must not be finishing and must show the end page
        // again, not a fresh deck.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // the replaced instance is the same screen: finishing it on the way closes the screen
        assertFalse("recreating closes the screen", daily.isFinishing());
        assertFalse(controller.get().isFinishing());
        assertTrue(shown(controller.get()) instanceof DailyMatchEndFragment);
    }

    @Test
    public void tappingTheCardOpensThatProfile() throws Exception {
        signIn("N500002", "2", "Maya Karki");
        DailymatchesMainActivity daily = open();
        android.view.View card = daily.swipeView.getSelectedView();
        // A down and an up at the same point, 50 ms apart, make a tap rather than a swipe. The tap
        // opens the card's profile with "DailyMatches" as the "from" extra.
        card.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        card.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        Intent opened = shadowOf(daily).getNextStartedActivity();
        assertEquals(ViewProfileActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("N500003", opened.getStringExtra("matriId"));
        assertEquals("DailyMatches", opened.getStringExtra("from"));
    }

    @Test
    public void aSwipeWhileOfflineLeavesTheNextCardTappable() throws Exception {
        signIn("N500002", "2", "Maya Karki");
        DailymatchesMainActivity daily = open();
        ConnectivityManager connectivity = (ConnectivityManager) daily.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // Clearing the active network makes the app see no connection for this swipe. The original
        // network info is restored afterwards.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        daily.swipeView.getTopCardListener().selectLeft();
        shadowOf(Looper.getMainLooper()).idle();

        shadowOf(connectivity).setActiveNetworkInfo(online);
        android.view.View card = daily.swipeView.getSelectedView();
        // This tap is sent to the whole activity at the next card's window position, 10 pixels
        // inside its corner. Touch routing therefore decides which view gets it, unlike the
        // earlier tap sent to the card itself.
        int[] at = new int[2];
        card.getLocationInWindow(at);
        daily.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, at[0] + 10, at[1] + 10, 0));
        daily.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, at[0] + 10, at[1] + 10, 0));
        Intent opened = shadowOf(daily).getNextStartedActivity();
        assertNotNull("the tap on the next card was swallowed", opened);
        assertEquals(ViewProfileActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("N500004", opened.getStringExtra("matriId"));
    }

    @Test
    public void aMemberWithNoBatchSeesTheNoMatchesPage() throws Exception {
        // Member N500001 has no batch, so the no-matches page is shown and the title has no
        // counter.
        signIn("N500001", "2", "Asha Gurung");
        DailymatchesMainActivity daily = Robolectric.buildActivity(DailymatchesMainActivity.class).setup().get();
        idleUntil("no matches page", () -> shown(daily) instanceof DailynoMatchesFragment);
        assertEquals("Daily Matches", daily.getSupportActionBar().getTitle().toString());
    }

    private static DailymatchesMainActivity open() throws Exception {
        DailymatchesMainActivity daily = Robolectric.buildActivity(DailymatchesMainActivity.class).setup().get();
        // Waits until a card is on screen, then idles once more so layout and listeners are
        // settled before any swipe.
        idleUntil("first card", () -> daily.swipeView.getSelectedView() != null);
        shadowOf(Looper.getMainLooper()).idle();
        return daily;
    }

    private static Fragment shown(DailymatchesMainActivity daily) {
        // Every page is placed in the loginfragment container. The result is null while nothing
        // has been added there.
        return daily.getSupportFragmentManager().findFragmentById(R.id.loginfragment);
    }
}
