/*
 * Drives the profile screen under Robolectric against the server inherited from StubServerTest.
 * Each test logs a member in through LoginFlowTest's login screen, builds ViewProfileActivity with
 * the extras a search or a list would send, and waits until the page has its profile model and its
 * progress bar is hidden before clicking anything. Assertions read the page's text, shown dialogs,
 * toasts and popup menus, or the server's recorded state: shortlists, interest status, messages
 * and ratings. Constants.alllistdata is static state shared by every test; it is cleared before
 * each one and only openList fills it. Opening the same profile again builds a new activity, which
 * loads the profile from the server again.
 */
package com.brinora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brinora.ui.activities.CommunicationHistory;
import com.brinora.ui.activities.EditProfileActivity;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.ui.activities.SendSMSActivity;
import com.brinora.ui.activities.ViewProfileActivity;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.data.model.SearchResultsModel;
import com.brinora.utils.Constants;
import com.brinora.view.editprofile.HoroscopeGenration;
import com.brinora.view.login.LoginMainActivity;
import com.nepalimatrimony.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Locale;

import app.viewprofile.ViewProfileFragment;

/** A member's profile, opened the way a list opens it, against stubs/server: Sita (N100001) looks at Ram (N100002). */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends StubServerTest {
    /** Logs Sita in, then opens the member's profile with the extras a list sends. */
    private ViewProfileFragment open(String matriId) throws Exception {
        // The login these credentials belong to is N100001's, so every call of this one-argument
        // form views the profile as N100001.
        return open("sita@example.com", "sita123", matriId);
    }

    /**
     * logIn returns only after the login screen has started its next activity, so the profile
     * request below runs in the new member's session.
     */
    static ViewProfileFragment open(String user, String password, String matriId) throws Exception {
        logIn(user, password);
        return page(new Intent(RuntimeEnvironment.getApplication(), ViewProfileActivity.class)
                .putExtra("matriId", matriId).putExtra("from", "searchbyid"));
    }

    /** Logs the member in; returns what the login opens (home). */
    private static Intent logIn(String user, String password) throws Exception {
        LoginMainActivity login = LoginFlowTest.openLogin();
        LoginFlowTest.logIn(login, user, password);
        // Polls until the login screen asks to start another activity; peek leaves that intent
        // queued for the get on the next line.
        LoginFlowTest.idleUntil("login", () -> shadowOf(login).peekNextStartedActivity() != null);
        // Taking the intent off the queue also lets theMenusNameOpensTheMembersOwnProfile build
        // the home screen from exactly what the login started.
        return shadowOf(login).getNextStartedActivity();
    }

    /** Opens the profile screen with the intent given and waits for its page. */
    private static ViewProfileFragment page(Intent intent) throws Exception {
        // setup() takes the activity through create, start, resume and visible, so the fragment is
        // attached and begins loading here.
        ViewProfileActivity activity = Robolectric.buildActivity(ViewProfileActivity.class, intent).setup().get();
        // The page counts as ready only when all three hold: the fragment exists, profileModel is
        // filled and totalProgress is no longer shown. Clicking earlier would act on an empty
        // page.
        LoginFlowTest.idleUntil("profile", () -> activity.viewProfileFragment != null
                && activity.viewProfileFragment.profileModel != null && !activity.viewProfileFragment.totalProgress.isShown());
        return activity.viewProfileFragment;
    }

    /**
     * Needed before every test because alllistdata is static and openList leaves it filled after
     * its test ends.
     */
    @Before
    public void noListOpen() {
        Constants.alllistdata = null; // a profile opened by its id, with no list of members behind it
    }

    /** Opens the page's More menu and gives the titles of its entries. */
    private static PopupMenu moreMenu(ViewProfileFragment page) {
        page.getView().findViewById(R.id.txtVPMore).performClick();
        // The popup appears through the main looper; idling 200 ms lets it show before the shadow
        // is asked for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // getLatestPopupMenu gives the last popup shown in the process, not one tied to this page.
        return ShadowPopupMenu.getLatestPopupMenu();
    }

    /**
     * Joins the titles one per line with a trailing newline: entries Block and Ignore give
     * "Block\nIgnore\n", and an empty menu gives "".
     */
    private static String titles(PopupMenu menu) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < menu.getMenu().size(); i++) {
            out.append(menu.getMenu().getItem(i).getTitle()).append('\n');
        }
        return out.toString();
    }

    private static void pick(PopupMenu menu, int id) {
        // Calls the page's listener directly with the item, without showing a click on the popup;
        // findItem gives null for an id the menu lacks.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(id));
    }

    private static String text(ViewProfileFragment page, int id) {
        // A view that is missing makes getText throw NullPointerException, and one that is not a
        // TextView throws ClassCastException.
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    /**
     * Depth-first walk in child order in which each TextView adds its text and a newline, hidden
     * ones included. A label, separator and value row therefore reads "Family type\n : \nJoint
     * family".
     */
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
        // Starts empty, so the result is "" when no showing dialog has a message view.
        String shown = "";
        // Walks every dialog shown so far and keeps the last one still showing that has a message
        // view. A dismissed alert is skipped, so it cannot hide a newer one.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(android.R.id.message) != null) {
                shown = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
            }
        }
        return shown;
    }

    @Test
    public void profileShowsNameAgeAndSections() throws Exception {
        // Checks substrings of the whole page's text rather than particular views, so the layout
        // of the header and detail rows does not matter. Only the About Me description is compared
        // exactly.
        ViewProfileFragment page = open("N100002");
        String shown = allText(page.getView());
        assertTrue(shown, shown.contains("Ram Thapa") && shown.contains("30 Yrs") && shown.contains("5 ft 9 in"));
        assertTrue(shown, shown.contains("Hindu") && shown.contains("Chhetri") && shown.contains("Pokhara"));
        assertTrue(shown, shown.contains("MBA") && shown.contains("Bank Officer"));
        assertEquals("A banker from Pokhara who enjoys cooking and football.", text(page, R.id.moreabtme_description));
    }

    /** Whether the whole view is drawn inside the window, not scrolled or clipped away. */
    private static boolean onScreen(View view) {
        Rect shown = new Rect();
        // Compares the visible rectangle with the view's full size, so a view partly scrolled off
        // or clipped by a parent counts as off screen. getGlobalVisibleRect returns false when
        // nothing of it is visible.
        return view.isShown() && view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight() && shown.width() == view.getWidth();
    }

    @Test
    @Config(qualifiers = "w1080dp-h1920dp-mdpi") // a phone's window, 1080 x 1920 pixels
    public void thePageShowsItsHeaderAndInterestBarAndItsTabsAndScrollingReachItsSections() throws Exception {
        ViewProfileFragment page = open("N100004");
        View root = page.getView();
        // At mdpi one dp is one pixel, so these two checks confirm the qualifiers gave a 1080 by
        // 1920 root view.
        assertEquals(1080, root.getRootView().getWidth());
        assertEquals(1920, root.getRootView().getHeight());
        assertEquals("Hari Shrestha", text(page, R.id.profilename));
        assertEquals("29 Yrs, 5 ft 7 in, Nepal", text(page, R.id.tvProfileDesc));
        assertEquals("More", text(page, R.id.txtVPMore));
        assertEquals("Send Interest", text(page, R.id.send_yes_interest_btn));
        assertEquals("Skip", text(page, R.id.send_no_interest_btn));
        // The toolbar, the name, More and both interest buttons must be fully visible without
        // scrolling; a failure message gives the view's resource entry name.
        for (int id : new int[]{R.id.toolbar, R.id.profilename, R.id.txtVPMore, R.id.send_yes_interest_btn, R.id.send_no_interest_btn}) {
            assertTrue(root.getResources().getResourceEntryName(id), onScreen(root.findViewById(id)));
        }

        View contact = root.findViewById(R.id.txtTittleContactDet);
        // The contact heading starts outside the window, which is what gives the tab jump below
        // something to prove.
        assertFalse(onScreen(contact));
        root.findViewById(R.id.imgContact).performClick(); // the Contact tab jumps to its section
        // Sixty 16 ms frames are about 960 ms of animation, each drawn into a bitmap the size of
        // the window.
        Canvas frame = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) { // a smooth scroll moves as the window is drawn
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.getRootView().draw(frame);
        }
        assertTrue(onScreen(contact));

        View last = root.findViewById(R.id.partnerhabits);
        assertFalse(onScreen(last));
        // scrollTo jumps with no animation, unlike the tab click above, so a single idle takes the
        // place of the frame loop.
        page.scrollView.scrollTo(0, last.getTop());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(onScreen(last));
        // The first text of the partner habits section is its heading, which uses His for N100004.
        assertTrue(allText(last), allText(last).startsWith("His Habit Preferences\n"));
    }

    @Test
    public void shortlistAndInterestAreRecordedByTheServer() throws Exception {
        ViewProfileFragment page = open("N100004");
        page.getView().findViewById(R.id.shortlist).performClick();
        // Waits on the button's new label first, then checks that the server put N100004 in
        // N100001's shortlist.
        LoginFlowTest.idleUntil("shortlisted", () -> text(page, R.id.shortlist).equals("Shortlisted"));
        assertTrue(server.shortlistOf("N100001").contains("N100004"));

        page.getView().findViewById(R.id.send_yes_interest_btn).performClick();
        // Status "0" is the one the server holds for a sent interest with no answer yet; the
        // accept and decline tests below expect "1" and "3".
        LoginFlowTest.idleUntil("interest sent", () -> "0".equals(server.interestStatus("N100001", "N100004")));
        LoginFlowTest.idleUntil("interest shown", () -> text(page, R.id.communicationtext).length() > 0);

        // Hari sees Sita's interest waiting for him on her profile
        ViewProfileFragment hers = open("hari@example.com", "hari1234", "N100001");
        // Logging in as N100004 replaces N100001's session; on the sender's page the receiver is
        // offered Accept for the interest just sent.
        assertEquals("Accept", text(hers, R.id.vp_comm_text));
    }

    @Test
    public void aProtectedPhotoShowsOnlyToMembersGivenAccess() throws Exception {
        // The privacy map is changed before any profile opens, so both viewers below load the
        // protected setting.
        server.privacy("N100001").put("PHOTOPRIVACY", "2"); // Sita shows her photos only to members given access (access.tsv)
        ViewProfileFragment toHari = open("hari@example.com", "hari1234", "N100001");
        // Without access, the placeholder frame shows and the photo view is removed from layout.
        assertEquals(View.VISIBLE, toHari.noPhotoFrame.getVisibility());
        assertEquals(View.GONE, toHari.profileImage.getVisibility());

        ViewProfileFragment toRam = open("ram@example.com", "ram12345", "N100001");
        assertEquals(View.VISIBLE, toRam.profileImage.getVisibility());
    }

    @Test
    public void acceptAndDeclineAReceivedInterest() throws Exception {
        // Sender first, as in interestStatus: N100002 has sent N100001 an interest, which N100001
        // now has to answer.
        server.recordInterest("N100002", "N100001");
        ViewProfileFragment page = open("N100002");
        assertEquals("Accept", text(page, R.id.vp_comm_text));
        assertEquals("Decline", text(page, R.id.vp_comm_text_right));
        // Accept needs no confirmation; the server's status for the pair turns to "1".
        page.getView().findViewById(R.id.vp_comm_btn).performClick();
        LoginFlowTest.idleUntil("accepted", () -> "1".equals(server.interestStatus("N100002", "N100001")));

        // Recording the interest again sets it back to pending before the decline path runs on a
        // freshly opened page.
        server.recordInterest("N100002", "N100001");
        ViewProfileFragment again = open("N100002");
        again.getView().findViewById(R.id.vp_comm_btn_right).performClick();
        // Idling lets the confirmation alert appear; clicking its positive button confirms the
        // decline.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // "3" is the declined status; the page's status text then says so.
        LoginFlowTest.idleUntil("declined", () -> "3".equals(server.interestStatus("N100002", "N100001")));
        LoginFlowTest.idleUntil("declined text", () -> text(again, R.id.communicationtext).contains("declined"));
    }

    @Test
    public void phoneNumberIsForPaidMembersOnly() throws Exception {
        // Before markPaid, N100001 is a free member, so the phone action shows the premium prompt
        // instead of a number.
        ViewProfileFragment free = open("N100002");
        free.getView().findViewById(R.id.vp_phone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialogMessage(), dialogMessage().contains("Become a premium member"));

        server.markPaid("N100001");
        ViewProfileFragment paid = open("N100002");
        paid.getView().findViewById(R.id.vp_phone).performClick();
        // After markPaid, a newly opened page fetches the number and shows it as the alert's
        // message.
        LoginFlowTest.idleUntil("phone number", () -> dialogMessage().equals("+977 9856000002"));
    }

    @Test
    public void moreConversationOpensTheHistoryWithTheMembersPhoto() throws Exception {
        ViewProfileFragment page = open("N100002");
        page.getView().findViewById(R.id.txt_more_conversation).performClick();
        // The history screen is started for a result, so its intent is in
        // getNextStartedActivityForResult, not getNextStartedActivity.
        Intent history = shadowOf(page.getActivity()).getNextStartedActivityForResult().intent;
        assertEquals(CommunicationHistory.class.getName(), history.getComponent().getClassName());
        assertEquals("N100002", history.getStringExtra("oppMatriID"));
        // Expects the server's base URL, then photos/, then the file name of N100002's first
        // photo. replaceAll drops everything up to the last slash, so a stored path a/b/p1.jpg
        // gives photos/p1.jpg.
        assertEquals(server.url() + "photos/" + server.photoUrls("N100002").get(0).replaceAll(".*/", ""), history.getStringExtra("oppImage"));
    }

    @Test
    public void aSentInterestShowsItsStatusWhenTheProfileOpensAgain() throws Exception {
        // The pending interest is on the server before the page loads, so the status text comes
        // from the profile reply rather than from a click.
        server.recordInterest("N100001", "N100004");
        ViewProfileFragment page = open("N100004");
        assertTrue(text(page, R.id.communicationtext), text(page, R.id.communicationtext).startsWith("Your interest is waiting for"));
        // Once an interest has been sent, the main action becomes Send Mail.
        assertEquals("Send Mail", text(page, R.id.vp_comm_text));
    }

    @Test
    public void theMenusNameOpensTheMembersOwnProfile() throws Exception {
        // Cleared because the field is static and outlives the activities of earlier tests.
        HomeScreenActivity.profileInfo = null;
        // Builds home from the very intent the login started.
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class, logIn("sita@example.com", "sita123")).setup().get();
        HomeTest.waitForDashboard(home);
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        // The drawer opens without animation; it has its profile data once its text includes the
        // member's id.
        LoginFlowTest.idleUntil("menu", () -> LoginFlowTest.textOf(home.findViewById(R.id.left_drawer)).contains("N100001"));
        home.findViewById(R.id.txtNameView).performClick();
        // Tapping the name starts the profile activity, and page() builds that activity from the
        // started intent.
        ViewProfileFragment own = page(shadowOf(home).getNextStartedActivity());
        assertEquals("Sita Sharma", text(own, R.id.ivContentName));
        // Controls for managing photos and editing basic details are visible on the member's own
        // page.
        assertTrue(own.getView().findViewById(R.id.vp_managephoto).isShown());
        assertTrue(own.getView().findViewById(R.id.basicdetails_edit).isShown());

        own.getView().findViewById(R.id.tvAddHoroscope).performClick(); // "Add Horoscope", then the horoscope is generated
        // Robolectric records the start instead of running the horoscope screen, so its result is
        // handed back by hand. The flag extra tells the page that a horoscope now exists.
        ShadowActivity.IntentForResult horoscope = shadowOf(own.getActivity()).getNextStartedActivityForResult();
        assertEquals(HoroscopeGenration.class.getName(), horoscope.intent.getComponent().getClassName());
        shadowOf(own.getActivity()).receiveResult(horoscope.intent, Activity.RESULT_OK, new Intent().putExtra("horoGeneratedFlag", true));
        // After the result, the view link shows and the add link is hidden.
        assertEquals("View Horoscope", text(own, R.id.tvViewHoroscope));
        assertTrue(own.getView().findViewById(R.id.tvViewHoroscope).isShown());
        assertFalse(own.getView().findViewById(R.id.tvAddHoroscope).isShown());
    }

    @Test
    public void aPaidMemberSendsAnSmsFromTheMoreMenu() throws Exception {
        server.markPaid("N100001");
        ViewProfileFragment page = open("N100002");
        PopupMenu menu = moreMenu(page);
        // Send SMS appears for this paid viewer; a free viewer's menu in a later test holds only
        // Block and Ignore.
        assertTrue(titles(menu), titles(menu).contains("Send SMS\n"));
        // The request code doubles as the menu item's id.
        pick(menu, CommonServiceCodes.REQUEST_SEND_SMS);
        Intent send = shadowOf(page.getActivity()).getNextStartedActivityForResult().intent;
        assertEquals(SendSMSActivity.class.getName(), send.getComponent().getClassName());
        assertEquals("N100002", send.getStringExtra("oppMatriId"));
        assertEquals("Ram Thapa", send.getStringExtra("oppName"));
        // The number of SMS left travels as the string "20", not as an int extra.
        assertEquals("20", send.getStringExtra("available"));
    }

    @Test
    public void aPaidMembersMailGoesToTheMemberAsANewMessage() throws Exception {
        server.markPaid("N100001");
        ViewProfileFragment page = open("N100004");
        // For a paid viewer this button opens a mail composer whose text is prefilled with a
        // greeting naming the member.
        page.getView().findViewById(R.id.send_yes_interest_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // This alert is a framework AlertDialog, unlike the appcompat one confirming a decline, so
        // the cast differs.
        android.app.AlertDialog mail = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(allText(mail.getWindow().getDecorView()), allText(mail.getWindow().getDecorView()).contains("Namaste Hari Shrestha"));
        mail.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits until the server stores a message from N100001 to N100004, then checks that the
        // first one kept the greeting.
        LoginFlowTest.idleUntil("mail sent", () -> !server.messagesSent("N100001", "N100004").isEmpty());
        assertTrue(server.messagesSent("N100001", "N100004").get(0).startsWith("Namaste Hari Shrestha"));
        // After mailing, the page shows a message status instead of an interest status.
        LoginFlowTest.idleUntil("status", () -> text(page, R.id.communicationtext).startsWith("Your message is waiting for"));
    }

    @Test
    public void theMoreMenuAndTheBlockedPanelOfferWhatTheMembersStateAllows() throws Exception {
        ViewProfileFragment page = open("N100002");
        PopupMenu menu = moreMenu(page);
        // Exactly these two entries, in this order.
        assertEquals("Block\nIgnore\n", titles(menu));
        pick(menu, CommonServiceCodes.REQUEST_BLOCK);
        // The block toast names the id, while the unblock toast below names the member.
        LoginFlowTest.idleUntil("blocked", () -> "N100002 has been blocked.".equals(ShadowToast.getTextOfLatestToast()));

        ViewProfileFragment blocked = open("N100002");
        // A reopened page shows the blocked state: the menu holds only Unblock, and a panel offers
        // Continue or Go Back.
        assertEquals("Unblock\n", titles(moreMenu(blocked)));
        assertEquals("Continue", text(blocked, R.id.vp_continue_ignore_block_text));
        assertEquals("Go Back", text(blocked, R.id.vp_goback_ignore_block_text));
        // Continue on the blocked panel unblocks the member.
        blocked.getView().findViewById(R.id.vp_continue_ignore_block_text).performClick();
        LoginFlowTest.idleUntil("unblocked", () -> "You have unblocked Ram Thapa".equals(ShadowToast.getTextOfLatestToast()));
        // A third open confirms that the server's state is back to unblocked.
        assertEquals("Block\nIgnore\n", titles(moreMenu(open("N100002"))));
    }

    @Test
    public void theRatingPromptShowsAfterSomeProfilesAndNotOnceRated() throws Exception {
        // Logs in once; the same intent then builds 16 separate activities, each one a profile
        // load.
        logIn("sita@example.com", "sita123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewProfileActivity.class)
                .putExtra("matriId", "N100002").putExtra("from", "searchbyid");
        for (int load = 1; load <= 16; load++) {
            ViewProfileFragment page = page(intent);
            shadowOf(Looper.getMainLooper()).idle();
            Fragment rating = page.getActivity().getSupportFragmentManager().findFragmentByTag("Rating");
            // The prompt must appear on load 8 and on no other: not before it, and not after the
            // member rated on that load.
            assertEquals("load " + load, load == 8, rating != null);
            if (rating != null) { // the member rates the app
                // The rating layout's id comes from com.brinora.R, not from the
                // com.nepalimatrimony.R imported above.
                rating.getView().findViewById(com.brinora.R.id.rating_submit).performClick();
                // Waits until exactly one rating is stored before the next load.
                LoginFlowTest.idleUntil("rated", () -> server.appRatings("N100001") == 1);
            }
        }
    }

    @Test
    public void unknownMemberShowsTheIncorrectIdError() throws Exception {
        // No member N999999 exists on the server, so the page shows its error panel with this
        // message.
        ViewProfileFragment page = open("N999999");
        assertEquals("Sorry, there is no member with this Matrimony ID.", text(page, R.id.error_desc_vp));
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.connection_timeout_id).getVisibility());
    }

    @Test
    public void aFreeMemberSeesThePaymentPromoWithTheMembersPronoun() throws Exception {
        ViewProfileFragment his = open("N100002"); // Sita looks at Ram
        assertEquals(View.VISIBLE, his.getView().findViewById(R.id.vp_payment_promo).getVisibility());
        // The pronoun follows the viewed member: his for N100002 here, and her for N100001 below.
        assertEquals("Become a premium member to see his contact details.", text(his, R.id.tvPromoVpContent));
        ViewProfileFragment hers = open("ram@example.com", "ram12345", "N100001"); // Ram looks at Sita
        assertEquals("Become a premium member to see her contact details.", text(hers, R.id.tvPromoVpContent));
    }

    @Test
    public void familyAndPartnerRowsAndTheMatchScoreComeFromTheMembersDetails() throws Exception {
        ViewProfileFragment bySita = open("N100002"); // Sita meets each of Ram's compared preferences
        // A row is a label, a separator and a value in separate TextViews, so the joined text has
        // one line for each part.
        assertTrue(allText(bySita.familyInfoTable), allText(bySita.familyInfoTable).contains("Family type\n : \nJoint family"));
        assertEquals("We are a close family from Pokhara; my brother runs the family shop.", text(bySita, R.id.aboutmyfamilydescription));
        String religious = allText(bySita.getView().findViewById(R.id.partnerreligious_dynamicinfo));
        assertTrue(religious, religious.contains("Caste\n : \nBrahmin, Chhetri, Newar"));
        // Six of six preferences give 100%.
        assertEquals("Match score 100%", text(bySita, R.id.txtMatchScore));
        assertEquals("You meet 6 of his 6 partner preferences.", text(bySita, R.id.txtMatchDes));

        ViewProfileFragment byMaya = open("maya.karki@example.com", "maya1234", "N100002"); // not her caste, not her city
        // Four of six is 66.67%, and the page shows 66%, so the percentage is truncated rather
        // than rounded.
        assertEquals("Match score 66%", text(byMaya, R.id.txtMatchScore));
        assertEquals("You meet 4 of his 6 partner preferences.", text(byMaya, R.id.txtMatchDes));
    }

    @Test
    public void lastOnlineCarriesTheTimeOfTheMembersLogin() throws Exception {
        assertEquals("Last online: ", text(open("N100002"), R.id.lastonline)); // Ram has not logged in yet
        logIn("ram@example.com", "ram12345");
        // Builds today's date in the page's format: day without a leading zero, short English
        // month name, four-digit year.
        String today = LocalDate.now().format(DateTimeFormatter.ofPattern("d MMM yyyy", Locale.ENGLISH));
        String shown = text(open("N100002"), R.id.lastonline);
        // Only the shape of the time is matched (one or two hour digits, two minute digits, AM or
        // PM), since the exact login minute is not known beforehand.
        assertTrue(shown, shown.matches("Last online: " + today + ", \\d{1,2}:\\d{2} [AP]M"));
    }

    /** Whether a "Processing..." or "Loading..." progress dialog is still up. */
    private static boolean progressShown() {
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Only ProgressDialog instances count; any other alert still showing is ignored.
            if (dialog instanceof ProgressDialog && dialog.isShowing()) return true;
        }
        return false;
    }

    /** Opens the members of a list (Constants.alllistdata) at the first one, as a list's card does; gives that page. */
    private static ViewProfileFragment openList(SearchResultsModel.PROFILE... members) throws Exception {
        logIn("sita@example.com", "sita123");
        // Wraps the members in a mutable list set as the static list; noListOpen clears it before
        // the next test.
        Constants.alllistdata = new ArrayList<>(java.util.List.of(members));
        // listorgrid with selecteditem 0 opens the list at its first member; there is no matriId
        // extra, so the id comes from the list entry.
        ViewProfileActivity activity = Robolectric.buildActivity(ViewProfileActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ViewProfileActivity.class).putExtra("from", "listorgrid").putExtra("selecteditem", 0)).setup().get();
        // Every fragment in the manager is cast to ViewProfileFragment and the one at listPosition
        // 0 is picked, so a fragment of any other type here would throw.
        java.util.function.Supplier<ViewProfileFragment> first = () -> activity.getSupportFragmentManager().getFragments().stream()
                .map(f -> (ViewProfileFragment) f).filter(f -> f.listPosition == 0).findFirst().orElse(null);
        // The same readiness rule as page(), applied to the first member's fragment, which is
        // looked up again on every poll.
        LoginFlowTest.idleUntil("profile", () -> first.get() != null && first.get().profileModel != null && !first.get().totalProgress.isShown());
        return first.get();
    }

    /**
     * Only id and name are filled; every other field keeps its default.
     */
    private static SearchResultsModel.PROFILE member(String matriId, String name) {
        SearchResultsModel.PROFILE member = new SearchResultsModel.PROFILE();
        member.MATRIID = matriId;
        member.NAME = name;
        return member;
    }

    @Test
    public void theFirstProfileOfAListHintsAtTheSwipeAndThenTakesSwipesAgain() throws Exception {
        ViewProfileFragment page = openList(member("N100002", "Ram Thapa"), member("N100004", "Hari Shrestha"));
        ViewPager pager = page.viewPager;
        boolean hinted = false;
        // Polls for up to 40 times 25 ms, one second, for the pager to begin a fake drag.
        for (int i = 0; i < 40 && !hinted; i++) { // the hint starts a moment after the page shows
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            hinted = pager.isFakeDragging();
        }
        assertTrue(hinted);
        // Two more seconds let the hint finish; the pager must then be out of its fake drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(pager.isFakeDragging());
    }

    @Test
    public void aListMemberWithoutANameStillLoadsTheProfile() throws Exception {
        // A null name in the list entry must not stop the load; the name shown comes from the
        // server's profile.
        ViewProfileFragment page = openList(member("N100002", null));
        assertEquals("Ram Thapa", text(page, R.id.profilename));
        assertEquals("A banker from Pokhara who enjoys cooking and football.", text(page, R.id.moreabtme_description));
    }

    @Test
    public void thePhoneActionLeavesTheOtherActionsWorkingForFreeAndPaidMembers() throws Exception {
        ViewProfileFragment free = open("N100004");
        free.getView().findViewById(R.id.vp_phone).performClick(); // the payment promo
        shadowOf(Looper.getMainLooper()).idle();
        // The shortlist click must still reach the server after the premium prompt was shown.
        free.getView().findViewById(R.id.shortlist).performClick();
        LoginFlowTest.idleUntil("shortlisted", () -> server.shortlistOf("N100001").contains("N100004"));

        server.markPaid("N100001");
        // A new page opened after markPaid shows the number popup, and shortlisting still works
        // after it.
        ViewProfileFragment paid = open("N100002");
        paid.getView().findViewById(R.id.vp_phone).performClick(); // the phone popup
        LoginFlowTest.idleUntil("phone number", () -> dialogMessage().equals("+977 9856000002"));
        paid.getView().findViewById(R.id.shortlist).performClick();
        LoginFlowTest.idleUntil("shortlisted", () -> server.shortlistOf("N100001").contains("N100002"));
    }

    @Test
    public void aFreeMembersSendMailPromoLeavesTheOtherActionsWorking() throws Exception {
        server.recordInterest("N100001", "N100004");
        ViewProfileFragment page = open("N100004");
        assertEquals("Send Mail", text(page, R.id.vp_comm_text));
        // For a free viewer, Send Mail shows the premium prompt naming the member.
        page.getView().findViewById(R.id.vp_comm_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialogMessage(), dialogMessage().startsWith("Become a premium member & contact Hari Shrestha"));
        page.getView().findViewById(R.id.shortlist).performClick();
        LoginFlowTest.idleUntil("shortlisted", () -> server.shortlistOf("N100001").contains("N100004"));
    }

    @Test
    public void theShortlistNoticeOfAShortlistedMemberLeavesTheOtherActionsWorking() throws Exception {
        ViewProfileFragment page = open("N100004");
        page.getView().findViewById(R.id.shortlist).performClick();
        LoginFlowTest.idleUntil("shortlisted", () -> text(page, R.id.shortlist).equals("Shortlisted"));
        // A second tap on an already shortlisted member shows a notice; the interest click after
        // it must still go through.
        page.getView().findViewById(R.id.shortlist).performClick(); // already shortlisted: a notice
        shadowOf(Looper.getMainLooper()).idle();
        page.getView().findViewById(R.id.send_yes_interest_btn).performClick();
        LoginFlowTest.idleUntil("interest sent", () -> "0".equals(server.interestStatus("N100001", "N100004")));
    }

    @Test
    public void aHoroscopeTapWhileAnActionIsStillPendingLeavesNoProgressUp() throws Exception {
        server.markPaid("N100001");
        server.recordInterest("N100001", "N100004");
        ViewProfileFragment page = open("N100004");
        ConnectivityManager network = (ConnectivityManager) page.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = network.getActiveNetworkInfo();
        // Removing the active network makes this one click see no connection; the saved network
        // info is restored before the horoscope tap.
        shadowOf(network).setActiveNetworkInfo(null);
        page.getView().findViewById(R.id.vp_comm_btn).performClick(); // "Send Mail" without a network: a toast
        shadowOf(network).setActiveNetworkInfo(online);
        page.getView().findViewById(R.id.horoscope).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After both taps, no progress dialog may be left showing.
        assertFalse(progressShown());
    }

    @Test
    public void theAboutMeEditOfTheOwnProfileStartsEditingUnderItsHeading() throws Exception {
        // Logged in as N100001 and opening N100001 gives the member's own profile.
        ViewProfileFragment own = open("N100001");
        own.getView().findViewById(R.id.moreabtme_edit).performClick();
        // The edit screen may start after a delay, so its intent is polled for.
        LoginFlowTest.idleUntil("edit screen", () -> shadowOf(own.getActivity()).peekNextStartedActivity() != null);
        Intent edit = shadowOf(own.getActivity()).getNextStartedActivity();
        assertEquals(EditProfileActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(text(own, R.id.moreabtme_title).startsWith("About my"));
        // The title extra equals the section heading on the page, which starts with About my.
        assertEquals(text(own, R.id.moreabtme_title), edit.getStringExtra("title"));
    }

    @Test
    public void theParentContactTextOpensThePhoneAction() throws Exception {
        // Giving N100002 a parent number makes the parent contact link appear.
        server.addParentContact("N100002", "9856000099");
        ViewProfileFragment page = open("N100002");
        View parent = page.getView().findViewById(R.id.tvViewParentContact);
        assertEquals(View.VISIBLE, parent.getVisibility());
        parent.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // For a free viewer the link leads to the same premium prompt as the phone action.
        assertTrue(dialogMessage(), dialogMessage().startsWith("Become a premium member & contact Ram Thapa"));
    }

    @Test
    public void anAssistedMembersProfileShowsTheManagersNumberAndTheWholeProfile() throws Exception {
        // Marks N100002 as assisted, with the manager number given here.
        server.assist("N100002", "9801000000");
        ViewProfileFragment page = open("N100002");
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.rlAssistedTag).getVisibility());
        // The manager's number is shown as +977 joined with no space, unlike the member's own
        // number earlier in this class.
        assertEquals("+9779801000000", text(page, R.id.txtRMContact));
        assertEquals("A banker from Pokhara who enjoys cooking and football.", text(page, R.id.moreabtme_description));
    }
}
