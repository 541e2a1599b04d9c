/*
 * Checks the home screen's menu drawer: the member line, membership and update markers, and the
 * screen or dialog each entry opens. openDrawer opens home through HomeTest and waits until the
 * drawer shows the member's id. The entries test then taps each entry in turn and reads the next
 * started activity, and openMatches builds the matches list from the intent its entry started.
 * textOf from LoginFlowTest supplies all text comparisons.
 */
package com.brinora;

import static com.brinora.LoginFlowTest.idleUntil;
import static com.brinora.LoginFlowTest.textOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.brinora.ui.activities.ActivityBoard;
import com.brinora.ui.activities.ChatActivity;
import com.brinora.ui.activities.CommonListingActivity;
import com.brinora.ui.activities.DailymatchesMainActivity;
import com.brinora.ui.activities.FeedbackMainActivity;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.ui.activities.ManagePhotosActivity;
import com.brinora.ui.activities.OurBranches;
import com.brinora.ui.activities.PaymentOffersActivity;
import com.brinora.ui.activities.QuickTourDemoActivity;
import com.brinora.ui.activities.SMSListBoardActivity;
import com.brinora.ui.activities.ServiceActivity;
import com.brinora.ui.activities.Settings;
import com.brinora.ui.activities.ViewProfileActivity;
import com.brinora.ui.webview.WebViewActivity;
import com.brinora.view.settings.PrivacySettings;
import com.nepalimatrimony.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

/** The menu drawer (MenuFragment) of the home screen, against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest extends StubServerTest {
    @Before
    public void freshStart() throws Exception {
        // profileInfo is static and survives between tests, so it is cleared to keep an earlier
        // test's profile out of the drawer.
        HomeScreenActivity.profileInfo = null;
    }

    @Test
    public void theDrawerShowsTheMemberAndTheMembershipLine() throws Exception {
        HomeScreenActivity home = openDrawer();
        String menu = textOf(home.findViewById(R.id.left_drawer));
        // The drawer text has the name on one line and the id on the next.
        assertTrue(menu, menu.contains("Sita Sharma\nN100001\n"));
        assertTrue(menu, menu.contains("Membership - free"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.layUpgradeNow).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.tvNewUpdate).getVisibility()); // the server's build is this one
    }

    @Test
    public void eachEntryOpensTheScreenItsCodeNames() throws Exception {
        HomeScreenActivity home = openDrawer();
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The LinkedHashMap keeps taps in the order listed. Several entries lead to the same
        // screen, so each is checked separately.
        Map<Integer, Class<?>> entries = new LinkedHashMap<>();
        entries.put(R.id.ln_daily7, DailymatchesMainActivity.class);
        entries.put(R.id.ln_chat, ChatActivity.class);
        entries.put(R.id.tvContactViewed, ActivityBoard.class);
        entries.put(R.id.tvViewedMyContact, ActivityBoard.class);
        entries.put(R.id.selfImageView, ManagePhotosActivity.class);
        entries.put(R.id.txtNameView, ViewProfileActivity.class);
        entries.put(R.id.ln_editProfile, ViewProfileActivity.class);
        entries.put(R.id.ln_editProfile_partner, ViewProfileActivity.class);
        entries.put(R.id.ln_settings, Settings.class);
        entries.put(R.id.accountsLayout, Settings.class);
        entries.put(R.id.ln_help, Settings.class);
        entries.put(R.id.layUpgradeNow, PaymentOffersActivity.class);
        entries.put(R.id.tvOurBranches, OurBranches.class);
        entries.put(R.id.txtPrivacySettings, PrivacySettings.class);
        entries.put(R.id.tvsmslist, SMSListBoardActivity.class);
        entries.put(R.id.ln_feedback, FeedbackMainActivity.class);
        entries.put(R.id.ln_quicktour, QuickTourDemoActivity.class);
        entries.put(R.id.ln_Services, ServiceActivity.class);
        entries.put(R.id.txtTermsCondition, WebViewActivity.class);
        entries.put(R.id.txtPrivacyPolicy, WebViewActivity.class);
        for (Map.Entry<Integer, Class<?>> entry : entries.entrySet()) {
            home.findViewById(entry.getKey()).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent opened = shadowOf(home).getNextStartedActivity();
            // The resource name of the tapped view is the failure message, so a wrong or missing
            // screen (null) names its entry.
            assertEquals(home.getResources().getResourceEntryName(entry.getKey()), entry.getValue().getName(),
                    opened == null ? null : opened.getComponent().getClassName());
        }

        home.findViewById(R.id.ln_share).performClick();
        // Share opens a chooser rather than a named screen.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(home).getNextStartedActivity().getAction());

        home.findViewById(R.id.ln_rateus).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Rate us adds a fragment tagged "Rating" instead of starting a screen.
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("Rating").isAdded());

        home.findViewById(R.id.ln_QuickResponse).performClick();
        idleUntil("quick response", () -> home.getSupportFragmentManager().findFragmentByTag("quick_response") != null);

        // Matches comes last because opening it closes the drawer, as the next check confirms.
        String matches = openMatches(home);
        assertTrue(!((DrawerLayout) home.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
        assertTrue(matches, matches.startsWith("All Matches\nRam Thapa (N100002)\nHari Shrestha (N100004)\n"));
    }

    /** The member's matches list as the menu's Matches entry opens it, once its first page has loaded. */
    static String openMatches(HomeScreenActivity home) throws InterruptedException {
        home.findViewById(R.id.ln_matches).performClick();
        // Advances the main looper's clock by one second, so work posted with a delay up to that
        // runs before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        CommonListingActivity matches = Robolectric.buildActivity(CommonListingActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // (?s) lets . match newlines. The page counts as loaded once "All Matches" is followed by
        // a line ending in a space and an id like "(N100002)".
        idleUntil("matches", () -> textOf(matches.getWindow().getDecorView()).matches("(?s)All Matches\n[^\n]+ \\(N\\d+\\)\n.*"));
        return textOf(matches.getWindow().getDecorView());
    }

    @Test
    public void theAccountEntryIsLabelledAsTheScreenItOpens() throws Exception {
        HomeScreenActivity home = openDrawer();
        home.findViewById(R.id.accountsLayout).performClick();
        Settings account = Robolectric.buildActivity(Settings.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The entry's text, trimmed, must equal the title of the Settings screen it opens.
        assertEquals(account.getSupportActionBar().getTitle().toString(), textOf(home.findViewById(R.id.accountsLayout)).trim());
    }

    private static HomeScreenActivity openDrawer() throws Exception {
        HomeScreenActivity home = HomeTest.openHome("N100001", "2", "Sita Sharma");
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        // The drawer is filled from the profile asynchronously, so the wait ends when the member's
        // id appears.
        idleUntil("menu", () -> textOf(home.findViewById(R.id.left_drawer)).contains("N100001"));
        return home;
    }
}
