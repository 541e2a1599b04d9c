/*
 * Robolectric tests for the quick tour and the paid services screens, with ServiceActivity run
 * against the stub server inherited from StubServerTest. The tour test steps the five-page
 * ViewPager with its next button, checks that the page dots follow, and then closes the tour with
 * skip. The two services tests first call signIn, which saves a session and checks that a launch
 * goes to the home screen. They then open ServiceActivity, switch to its second tab and find the
 * shown CommonBrandsFragment through brandPage. The get-in-touch click either swaps the contact
 * layout for the thank-you layout and records an interest on the server, or, with no active
 * network, shows the network toast and changes nothing.
 */
package com.brinora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brinora.data.database.SharedPreferenceData;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.ui.activities.QuickTourDemoActivity;
import com.brinora.ui.activities.ServiceActivity;
import com.brinora.ui.activities.ServicesKnowmore;
import com.brinora.ui.fragments.CommonBrandsFragment;
import com.brinora.utils.Constants;
import com.google.android.material.tabs.TabLayout;
import com.nepalimatrimony.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The quick tour and the services screens, opened as the menu opens them. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest extends StubServerTest {
    @Test
    public void quickTourNextMovesThroughPagesAndSkipClosesIt() {
        ActivityController<QuickTourDemoActivity> controller = Robolectric.buildActivity(QuickTourDemoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QuickTourDemoActivity.class)).setup();
        QuickTourDemoActivity tour = controller.get();
        ViewPager pager = tour.findViewById(R.id.pager);
        assertEquals("Quick Tour", tour.getSupportActionBar().getTitle().toString());
        assertEquals(5, pager.getAdapter().getCount());
        // The loop starts at 1 because the tour opens on page 0. Dots are found by a tag equal to
        // their page index, so the click that lands on page 2 must select the dot tagged 2 and
        // deselect the dot tagged 1.
        for (int page = 1; page < 5; page++) {
            tour.findViewById(R.id.tour_next).performClick();
            // Idling the main looper lets the page change and the dot update that the click posts
            // run before the asserts read them.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(page, pager.getCurrentItem());
            assertTrue(tour.findViewById(R.id.llDots).findViewWithTag(page).isSelected());
            assertFalse(tour.findViewById(R.id.llDots).findViewWithTag(page - 1).isSelected());
        }
        // A fifth click on the last page, index 4, leaves the pager where it is and the activity
        // open, so only skip ends the tour.
        tour.findViewById(R.id.tour_next).performClick();
        assertEquals(4, pager.getCurrentItem());
        assertFalse(tour.isFinishing());

        tour.findViewById(R.id.skip).performClick();
        assertTrue(tour.isFinishing());
        // Walking the controller through pause, stop and destroy takes the activity through its
        // remaining lifecycle before the test ends.
        controller.pause().stop().destroy();
    }

    @Test
    public void servicesTabsShowGetInTouchIsRecordedAndKnowMoreOpensTheDetail() throws Exception {
        signIn("N100001", "2054", "2", "Sita Sharma");
        ServiceActivity services = Robolectric.buildActivity(ServiceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ServiceActivity.class)).setup().get();
        // Idling after setup lets the tab and page setup that the activity posts run before the
        // tabs and page text are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Personalized Matchmaking", services.getSupportActionBar().getTitle().toString());
        TabLayout tabs = services.findViewById(R.id.pagertabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Assisted Service", tabs.getTabAt(0).getText().toString());
        assertEquals("Elite Service", tabs.getTabAt(1).getText().toString());
        assertTrue(LoginFlowTest.textOf(services.findViewById(R.id.viewPager)).contains("Anita & Rohan"));

        // Selecting the second tab and idling lets its page fragment create its view, which
        // brandPage then reads.
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        View page = brandPage(services).getView();
        page.findViewById(R.id.btnGetTouch).performClick();
        // The visibility swap is checked straight after the click, while the server-side record is
        // awaited below because it arrives later.
        assertEquals(View.VISIBLE, page.findViewById(R.id.layInterestSent).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.layContact).getVisibility());
        assertTrue(LoginFlowTest.textOf(page).contains("Thank you for your interest"));
        // The interest is matched by member id on the stub server, so this session's member must
        // be the one used in signIn.
        LoginFlowTest.idleUntil("interest recorded", () -> server.serviceInterests("N100001").contains("2"));

        page.findViewById(R.id.tvKnowMore).performClick();
        // getNextStartedActivity removes the intent from the queue, and the same intent then
        // builds ServicesKnowmore so its extras reach the detail screen.
        Intent detail = shadowOf(services).getNextStartedActivity();
        assertEquals(ServicesKnowmore.class.getName(), detail.getComponent().getClassName());
        ServicesKnowmore knowMore = Robolectric.buildActivity(ServicesKnowmore.class, detail).setup().get();
        assertEquals("Elite Service", knowMore.getSupportActionBar().getTitle().toString());
        assertTrue(LoginFlowTest.textOf(knowMore.findViewById(R.id.layHead)).contains("Premium Matchmaking"));
    }

    @Test
    public void getInTouchOfflineShowsTheNetworkMessageAndSendsNothing() {
        signIn("N100002", "2054", "1", "Ram Thapa");
        ServiceActivity services = Robolectric.buildActivity(ServiceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ServiceActivity.class)).setup().get();
        ((TabLayout) services.findViewById(R.id.pagertabs)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        // The active network is cleared only after the page is shown, so that only the
        // get-in-touch click sees the offline state.
        shadowOf((ConnectivityManager) services.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        View page = brandPage(services).getView();
        page.findViewById(R.id.btnGetTouch).performClick();
        assertEquals(services.getString(R.string.network_msg), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, page.findViewById(R.id.layContact).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.layInterestSent).getVisibility());
        // An empty interest list proves that the offline click sent no request at all.
        assertTrue(server.serviceInterests("N100002").isEmpty());
    }

    /** Saves the session a login saves, and starts the app with it, as a member who is signed in opens the menu. */
    private static void signIn(String... session) {
        // The values are stored under Constants.SESSION_KEYS in the order given, so callers pass
        // them in the order those keys expect.
        SharedPreferenceData.getInstance().SaveDataInSharedPreferences(RuntimeEnvironment.getApplication(),
                Constants.SESSION_KEYS, session);
        assertEquals(HomeScreenActivity.class.getName(), LoginFlowTest.launch().getComponent().getClassName());
    }

    /**
     * Returns the first CommonBrandsFragment in the fragment manager's list, and throws an
     * AssertionError so a missing page fails the test with a clear message instead of a null
     * pointer.
     */
    private static CommonBrandsFragment brandPage(ServiceActivity services) {
        for (Fragment fragment : services.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CommonBrandsFragment) {
                return (CommonBrandsFragment) fragment;
            }
        }
        throw new AssertionError("no service page shown");
    }
}
