/*
 * Drives search, refine, saved searches and the blocked and ignored lists under Robolectric
 * against the stub server, mostly signed in as N300001. search() mimics Search Now: it resets the
 * static flags on SearchRefineFragment and PaymentPromoFragment, puts the criteria into
 * Constants.filterRefineMap, and opens CommonListingActivity. openResults then waits until the
 * toolbar title shows a count. Screens started by clicks are only recorded by Robolectric, so
 * tests take the next started intent and build that activity themselves. row and chooseCaste reach
 * an option through SearchRefineFragment.filterItems and pick values in the right drawer.
 * fromProfileMenu and openList reach block and ignore through the profile menu and the settings
 * screen.
 */
package com.brinora;

import static com.brinora.LoginFlowTest.idleUntil;
import static com.brinora.LoginFlowTest.textOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.app.Activity;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brinora.ui.activities.ActivateDeactivateAccount;
import com.brinora.ui.activities.CommonListingActivity;
import com.brinora.ui.activities.FilterRefineActivity;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.ui.activities.Settings;
import com.brinora.ui.activities.ViewProfileActivity;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.data.model.RefineSearchCheckBox_ModelClass;
import com.brinora.utils.Constants;
import com.nepalimatrimony.R;

import app.viewprofile.PaymentPromoFragment;
import app.viewprofile.SearchRefineFragment;
import app.viewprofile.ViewProfileFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/** Search, refine and the profile lists (search results, blocked, ignored), against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends StubServerTest {
    @Before
    public void freshStart() throws Exception {
        // profileInfo is static; clearing it means each test's own sign-in and home screen fill it
        // again.
        HomeScreenActivity.profileInfo = null;
    }

    @Test
    public void aSearchListsOnlyTheMatchingMembersAndARowOpensTheProfile() throws Exception {
        signInAndOpenHome("N300001", "2", "Asha Gurung");
        // Several choices for one option are joined with "~"; the results must meet every
        // criterion together.
        CommonListingActivity results = search(Map.of("AGEFROM", "30", "AGETO", "40", "RELIGION", "0",
                "CASTE", "Tamang~Brahmin~Magar", "RESIDINGCITY", "Pokhara~Kathmandu~Butwal"));
        // The window's whole text also serves as the assertion message, so a failure shows what
        // was listed.
        String shown = textOf(results.getWindow().getDecorView());
        // Dipak (31, Tamang, Pokhara) and Gopal (35, Brahmin, Kathmandu); Kiran (Magar, Butwal) is 27, Bikash a Chhetri
        assertEquals("Search Results (2)", title(results));
        assertTrue(shown, shown.contains("Dipak Tamang (N300003)") && shown.contains("Gopal Adhikari (N300004)"));
        assertFalse(shown, shown.contains("N300002") || shown.contains("N300005") || shown.contains("N300006"));

        RecyclerView rows = results.findViewById(R.id.profile_list);
        // The second row is the one expected to hold N300004, so the order of results matters
        // here.
        rows.getChildAt(1).performClick();
        // The click only records the intent; its target class and the matriId extra are checked
        // without launching it.
        Intent profile = shadowOf(results).getNextStartedActivity();
        assertEquals(ViewProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("N300004", profile.getStringExtra("matriId"));
    }

    @Test
    public void refiningTheResultsWithAnotherCasteListsOtherMembers() throws Exception {
        signInAndOpenHome("N300001", "2", "Asha Gurung");
        CommonListingActivity results = search(Map.of("CASTE", "Tamang"));
        assertEquals("Search Results (1)", title(results));

        // Reset loads the search options; More shows them all; the caste row opens its choices in the drawer
        results.findViewById(R.id.tv_Reset).performClick();
        RecyclerView options = results.findViewById(R.id.recy_filter);
        // Rows exist only once the adapter is set and has laid out at least one child.
        idleUntil("search options", () -> options.getAdapter() != null && options.getChildCount() > 0);
        chooseCaste(results, "Magar");

        results.findViewById(R.id.btn_apply).performClick();
        // Apply starts a fresh results screen, which openResults builds from the recorded intent.
        CommonListingActivity refined = openResults(shadowOf(results).getNextStartedActivity());
        String shown = textOf(refined.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Kiran Magar (N300005)"));
        // The refined search replaces Tamang rather than adding Magar to it.
        assertFalse(shown, shown.contains("N300003"));
    }

    @Test
    public void aKeywordSearchListsTheMembersWhoseDetailsHoldItAndAMemberIdOpensThatProfile() throws Exception {
        signInAndOpenHome("N300001", "2", "Asha Gurung");
        CommonListingActivity results = search(Map.of("CASTE", "Tamang"));
        results.findViewById(R.id.tv_Reset).performClick();
        idleUntil("search options", () -> ((RecyclerView) results.findViewById(R.id.recy_filter)).getChildCount() > 0);

        ((EditText) results.findViewById(R.id.edtGo)).setText("pharmacist");
        // GO runs a keyword search over the members' details and starts a new results screen.
        results.findViewById(R.id.txtGO).performClick();
        CommonListingActivity found = openResults(shadowOf(results).getNextStartedActivity());
        String shown = textOf(found.getWindow().getDecorView());
        assertEquals("Search Results (1)", title(found));
        assertTrue(shown, shown.contains("Kiran Magar (N300005)"));

        // the member id field keeps the member's own prefix; a full id opens that profile
        EditText memberId = results.findViewById(R.id.editSearchById);
        // For N300001 the field keeps "N30", the first three characters of the member's own id.
        assertEquals("N30", memberId.getText().toString());
        memberId.setText("N300004");
        // Calling onEditorAction with IME_ACTION_SEARCH stands in for the keyboard's search key.
        memberId.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent profile = shadowOf(results).getNextStartedActivity();
        assertEquals(ViewProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("N300004", profile.getStringExtra("matriId"));
    }

    @Test
    public void aSavedSearchRunsAgainFromTheSavedSearches() throws Exception {
        signInAndOpenHome("N300001", "2", "Asha Gurung");
        // Two castes and one city leave a single match, which the saved search must reproduce.
        CommonListingActivity results = search(Map.of("CASTE", "Tamang~Magar", "RESIDINGCITY", "Pokhara"));
        assertEquals("Search Results (1)", title(results));

        View entry = saveAndListSavedSearches(results, "Tamang in Pokhara");
        TextView name = entry.findViewById(R.id.saved_my_search_TextView);
        assertEquals("Tamang in Pokhara", name.getText().toString());
        name.performClick();

        Intent rerun = shadowOf(results).getNextStartedActivity();
        // The saved-search entry marks its intent so the results screen reruns the saved criteria.
        assertTrue(rerun.getBooleanExtra("checkSavedSearch", false));
        CommonListingActivity again = openResults(rerun);
        String shown = textOf(again.getWindow().getDecorView());
        assertEquals("Search Results (1)", title(again));
        assertTrue(shown, shown.contains("Dipak Tamang (N300003)"));
    }

    @Test
    public void settingsListsTheMembersBlockedAndIgnoredFromTheirProfile() throws Exception {
        signInAndOpenHome("N300001", "2", "Asha Gurung");
        // Block and ignore go through the profile's menu, as a member would, rather than straight
        // to the server.
        fromProfileMenu("N300002", CommonServiceCodes.REQUEST_BLOCK);
        fromProfileMenu("N300003", CommonServiceCodes.REQUEST_IGNORE);

        CommonListingActivity blockedList = openList(R.id.blockedProfileLayout);
        String blocked = textOf(blockedList.getWindow().getDecorView());
        assertTrue(blocked, blocked.contains("Blocked Profiles") && blocked.contains("Bikash Karki (N300002)"));
        assertFalse(blocked, blocked.contains("N300003"));
        RecyclerView rows = blockedList.findViewById(R.id.profile_list);
        // Row 0 is the only blocked member, and tapping it opens that member's profile.
        rows.getChildAt(0).performClick();
        Intent profile = shadowOf(blockedList).getNextStartedActivity();
        assertEquals(ViewProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("N300002", profile.getStringExtra("matriId"));

        CommonListingActivity ignoredList = openList(R.id.tvIgnoredProfile);
        String ignored = textOf(ignoredList.getWindow().getDecorView());
        assertTrue(ignored, ignored.contains("Ignored Profiles") && ignored.contains("Dipak Tamang (N300003)"));
        assertFalse(ignored, ignored.contains("N300002"));

        // the profile's menu offers a blocked member Unblock, which takes the member off the list, which then shows the empty state
        fromProfileMenu("N300002", CommonServiceCodes.REQUEST_BLOCK);
        CommonListingActivity emptied = openList(R.id.blockedProfileLayout);
        // The list loads asynchronously, so the empty-state text is awaited before checking the id
        // is gone.
        idleUntil("empty state", () -> textOf(emptied.getWindow().getDecorView()).contains("No profiles found."));
        assertFalse(textOf(emptied.getWindow().getDecorView()).contains("N300002"));
    }

    @Test
    public void aDeletedSavedSearchLeavesTheSavedSearches() throws Exception {
        signInAndOpenHome("N300001", "2", "Asha Gurung");
        CommonListingActivity results = search(Map.of("CASTE", "Magar"));
        View entry = saveAndListSavedSearches(results, "Magar");
        entry.findViewById(R.id.delete_imageView).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil("deleted", () -> "Saved search deleted successfully.".equals(ShadowToast.getTextOfLatestToast()));
        // Waits for the saved-search info kept in the static profileInfo to drop the deleted
        // entry.
        idleUntil("saved searches", () -> HomeScreenActivity.profileInfo.COOKIEINFO.SAVEDSEARCHINFO.isEmpty());
        // The latest dialog is the saved-search list, shown again with no entries.
        AlertDialog reopened = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(reopened.isShowing());
        assertEquals(0, reopened.getListView().getAdapter().getCount());
    }

    @Test
    public void aBlockedMemberIsLeftOutOfTheResultsAndAnEmptySearchSaysSo() throws Exception {
        signInAndOpenHome("N300001", "2", "Asha Gurung");
        // Blocks through the stub server's form endpoint directly; ID blocks OPPID.
        post("block", "ID=N300001&OPPID=N300003&ACTION=block");
        CommonListingActivity results = search(Map.of("CASTE", "Tamang"));
        assertEquals("Search Results (0)", title(results));
        assertTrue(textOf(results.getWindow().getDecorView()).contains("No profiles found."));
    }

    @Test
    public void aDeactivatedMemberIsLeftOutOfTheResultsAndTheProfileIsHidden() throws Exception {
        AccountTest.signIn("dipak@example.com", "dipak123");
        AccountTest.open(ActivateDeactivateAccount.class).findViewById(R.id.btn_activate_profile).performClick();
        // Waits until the server has stored publish status "2" for the member who clicked the
        // button.
        idleUntil("deactivated", () -> "2".equals(server.publishStatus("N300003")));

        signInAndOpenHome("N300001", "2", "Asha Gurung");
        assertEquals("Search Results (0)", title(search(Map.of("CASTE", "Tamang"))));
        // Opened under a fresh sign-in via ProfileTest, then the page's error text is read.
        ViewProfileFragment page = ProfileTest.open("asha@example.com", "asha1234", "N300003");
        assertEquals("This profile is hidden.", ((TextView) page.getView().findViewById(R.id.error_desc_vp)).getText().toString());
    }

    @Test
    public void onlyTheProfileShownIsCountedAsViewedNotThePageBesideIt() throws Exception {
        signInAndOpenHome("N300001", "2", "Asha Gurung");
        // The two castes give exactly two rows, so row 1 is the second member.
        CommonListingActivity results = search(Map.of("CASTE", "Tamang~Brahmin")); // Dipak, Gopal
        ((RecyclerView) results.findViewById(R.id.profile_list)).getChildAt(1).performClick();
        ViewProfileActivity profile = Robolectric.buildActivity(ViewProfileActivity.class, shadowOf(results).getNextStartedActivity()).setup().get();
        // The pager also builds the page beside the chosen one, so both fragments must have loaded
        // a profile model first.
        idleUntil("both pages", () -> profile.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ViewProfileFragment && ((ViewProfileFragment) f).profileModel != null).count() == 2);
        idleUntil("viewed", () -> server.profileViewsOf("N300001").contains("N300004"));
        // Although both pages loaded, only the page on screen was counted as viewed.
        assertEquals(Set.of("N300004"), server.profileViewsOf("N300001"));
        ((androidx.viewpager.widget.ViewPager) profile.findViewById(R.id.vp_profile_pager)).setCurrentItem(0); // swiped back
        // Moving to page 0 counts its member too, which brings the set to two.
        idleUntil("swiped", () -> server.profileViewsOf("N300001").size() == 2);
    }

    @Test
    public void theSearchOffersTheCastesOfTheMembersOfTheCommunityOnly() throws Exception {
        signInAndOpenHome("N300001", "2", "Asha Gurung");
        // The "filterALL" extra opens the full search panel directly, without a results list
        // behind it.
        FilterRefineActivity search = Robolectric.buildActivity(FilterRefineActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                FilterRefineActivity.class).putExtra("filterfrom", "filterALL")).setup().get();
        idleUntil("search options", () -> ((RecyclerView) search.findViewById(R.id.recy_filter)).getChildCount() > 0);
        search.findViewById(R.id.ll_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        row(search, "CASTE").findViewById(R.id.rl_row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The drawer fragment's root view is the ListView of choices.
        ListView choices = (ListView) search.getSupportFragmentManager().findFragmentById(R.id.rightFragContainer).getView();
        java.util.List<String> castes = new java.util.ArrayList<>();
        for (int i = 0; i < choices.getCount(); i++) castes.add(((RefineSearchCheckBox_ModelClass) choices.getItemAtPosition(i)).getValue());
        assertTrue(castes.toString(), castes.containsAll(java.util.List.of("Tamang", "Magar", "Chhetri")));
        // A caste held only by a member outside the community must not be offered.
        assertFalse(castes.toString(), castes.contains("Limbu")); // a man of community 2061 only
    }

    @Test
    public void aShortKeywordOrAnIdOfAnotherCommunityStartsNothing() throws Exception {
        signInAndOpenHome("N300001", "2", "Asha Gurung");
        CommonListingActivity results = search(Map.of("CASTE", "Tamang"));
        results.findViewById(R.id.tv_Reset).performClick();
        idleUntil("search options", () -> ((RecyclerView) results.findViewById(R.id.recy_filter)).getChildCount() > 0);

        ((EditText) results.findViewById(R.id.edtGo)).setText(" ab ");
        results.findViewById(R.id.txtGO).performClick();
        assertEquals("Please enter at least 3 characters to search.", ShadowToast.getTextOfLatestToast());

        EditText memberId = results.findViewById(R.id.editSearchById);
        // An id with another prefix is refused; the field goes back to "N30" and no profile opens.
        memberId.setText("N100004"); // another prefix: the field puts the member's own back
        memberId.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("N30", memberId.getText().toString());
        assertEquals("length should not less than four", ShadowToast.getTextOfLatestToast());
        // Nothing was started by either attempt.
        assertEquals(null, shadowOf(results).getNextStartedActivity());
    }

    @Test
    public void theRefinePanelOfAListHandsTheChangedCriteriaBack() throws Exception {
        signInAndOpenHome("N300001", "2", "Asha Gurung");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FilterRefineActivity.class).putExtra("filterfrom", "filterALL");
        FilterRefineActivity refine = Robolectric.buildActivity(FilterRefineActivity.class, intent).setup().get();
        RecyclerView options = refine.findViewById(R.id.recy_filter);
        idleUntil("search options", () -> options.getAdapter() != null && options.getChildCount() > 0);
        chooseCaste(refine, "Magar");
        // Apply in a standalone panel finishes with RESULT_OK and leaves the criteria in the
        // static filterRefineMap instead of opening results.
        refine.findViewById(R.id.btn_apply).performClick();
        assertTrue(refine.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(refine).getResultCode());
        assertEquals("Magar", Constants.filterRefineMap.get("CASTE"));

        // opened again, the panel shows the applied criteria; the server offers no sort order, so its row opens nothing
        FilterRefineActivity again = Robolectric.buildActivity(FilterRefineActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        again.findViewById(R.id.inc_sort).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The right drawer stays closed, because the sort row has nothing to show.
        assertFalse(((DrawerLayout) again.findViewById(R.id.drawer_layout)).isDrawerVisible(Gravity.RIGHT));
    }

    private static void signInAndOpenHome(String matriId, String gender, String name) throws Exception {
        CommunicationHistoryTest.signIn(matriId, gender, name);
        // The home screen is opened after sign-in, which is when profileInfo is filled again.
        SettingsTest.openHome();
    }

    /** Taps a list of the settings screen's account panel and opens the list screen it starts. */
    private static CommonListingActivity openList(int row) throws Exception {
        // The "account" extra makes settings show the panel holding the blocked and ignored rows.
        Settings settings = Robolectric.buildActivity(Settings.class,
                new Intent(RuntimeEnvironment.getApplication(), Settings.class).putExtra("from", "account")).setup().get();
        settings.findViewById(row).performClick();
        Intent opened = shadowOf(settings).getNextStartedActivity();
        // The list screen is built from the intent the tapped row recorded.
        CommonListingActivity list = Robolectric.buildActivity(CommonListingActivity.class, opened).setup().get();
        return shown(list);
    }

    /** Waits for the list screen's first page of members. */
    private static CommonListingActivity shown(CommonListingActivity list) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        // The profiles live in the fragment tagged "matches_fragment", whose loading flag clears
        // once the page has arrived.
        PaymentPromoFragment profiles = (PaymentPromoFragment) list.getSupportFragmentManager().findFragmentByTag("matches_fragment");
        idleUntil("list", () -> !profiles.loading);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /** Runs a new search as the search screen's Search Now does: the criteria in Constants, then the results screen. */
    private static CommonListingActivity search(Map<String, String> criteria) throws Exception {
        // These statics outlive a single screen, so stale keyword, kept-state or saved-search
        // values would change which search the results screen runs.
        SearchRefineFragment.keywordSearchActive = false;
        SearchRefineFragment.keepSearchState = false;
        PaymentPromoFragment.savedSearchId = "";
        // A mutable copy, because Map.of yields a map that cannot be changed.
        Constants.filterRefineMap = new HashMap<>(criteria);
        // The string resource for searched profiles as "from", with type "search", makes the list
        // screen run a search.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonListingActivity.class)
                .putExtra("from", RuntimeEnvironment.getApplication().getString(R.string.searchedProfiles))
                .putExtra("checkSavedSearch", false).putExtra("type", "search");
        return openResults(intent);
    }

    /** Opens the results screen and waits for the count in its title. */
    private static CommonListingActivity openResults(Intent intent) throws Exception {
        CommonListingActivity results = Robolectric.buildActivity(CommonListingActivity.class, intent).setup().get();
        // The title gets its count only after the results arrive, so its prefix marks loading as
        // done.
        idleUntil("results", () -> title(results).startsWith("Search Results ("));
        shadowOf(Looper.getMainLooper()).idle();
        return results;
    }

    /**
     * Saves the search shown under {@code title} (the results screen's Save Search), then opens the saved searches
     * (after Reset, which loads the search options); returns the first entry's row.
     */
    private static View saveAndListSavedSearches(CommonListingActivity results, String title) throws Exception {
        results.findViewById(R.id.tv_save_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog save = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) find(save.getWindow().getDecorView(), EditText.class)).setText(title);
        save.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil("saved", () -> "Search saved successfully.".equals(ShadowToast.getTextOfLatestToast()));
        // Saving is only complete once the new title appears in the saved-search info inside
        // profileInfo.
        idleUntil("saved searches", () -> HomeScreenActivity.profileInfo.COOKIEINFO.SAVEDSEARCHINFO.contains(title));

        // Reset loads the search options, and the saved-search button is used only after that.
        results.findViewById(R.id.tv_Reset).performClick();
        idleUntil("search options", () -> ((RecyclerView) results.findViewById(R.id.recy_filter)).getChildCount() > 0);
        results.findViewById(R.id.imgSavedSearch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog saved = (AlertDialog) ShadowDialog.getLatestDialog();
        // The row is built from the adapter for position 0, so it does not depend on layout.
        return saved.getListView().getAdapter().getView(0, null, saved.getListView());
    }

    /** More, then the caste row, whose choices open in the drawer, and one of them. */
    private static void chooseCaste(FragmentActivity screen, String caste) {
        screen.findViewById(R.id.ll_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // More must be tapped first so the caste row is in the list before it is clicked.
        row(screen, "CASTE").findViewById(R.id.rl_row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView choices = (ListView) screen.getSupportFragmentManager().findFragmentById(R.id.rightFragContainer).getView();
        for (int i = 0; i < choices.getCount(); i++) {
            if (caste.equals(((RefineSearchCheckBox_ModelClass) choices.getItemAtPosition(i)).getValue())) {
                // Takes the child at the same index as the position, and every choice with the
                // matching value is tapped.
                choices.performItemClick(choices.getChildAt(i), i, i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The caste row now shows the chosen caste, which confirms the drawer took the pick.
        assertTrue(textOf(row(screen, "CASTE")).contains(caste));
    }

    /** The row of the search list that shows the option {@code key} (CASTE, RELIGION, ...). */
    private static View row(FragmentActivity screen, String key) {
        // The first fragment is expected to be the search panel, or the cast fails.
        SearchRefineFragment search = (SearchRefineFragment) screen.getSupportFragmentManager().getFragments().get(0);
        for (int i = 0; i < search.filterItems.size(); i++) {
            // The view holder exists only for laid-out rows, so the option must be on screen.
            if (search.filterItems.get(i).mainKey.equals(key)) return search.filterRecycler.findViewHolderForAdapterPosition(i).itemView;
        }
        throw new AssertionError("no option " + key);
    }

    /**
     * Depth-first search in child order; returns the view itself if it matches, the first match
     * below it, or null.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String title(CommonListingActivity screen) {
        // String.valueOf turns a missing title into "null" instead of throwing.
        return String.valueOf(((Toolbar) screen.findViewById(R.id.toolbar)).getTitle());
    }

    /** Opens the member's profile and picks Block or Ignore in its more-actions menu, as a member does. */
    private static void fromProfileMenu(String matriId, int action) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewProfileActivity.class)
                .putExtra("matriId", matriId).putExtra("from", "searchbyid");
        ViewProfileActivity profile = Robolectric.buildActivity(ViewProfileActivity.class, intent).setup().get();
        // the pager also makes the pages beside it (the dashboard's matches list): take the member's own page
        java.util.function.Supplier<app.viewprofile.ViewProfileFragment> page = () -> profile.getSupportFragmentManager().getFragments().stream()
                .map(f -> (app.viewprofile.ViewProfileFragment) f).filter(f -> matriId.equals(f.oppositeMatriId)).findFirst().orElse(null);
        // The menu is usable only once the model has loaded and the progress indicator is gone.
        idleUntil("profile", () -> page.get() != null && page.get().profileModel != null && !page.get().totalProgress.isShown());
        // Clears earlier toasts so the final wait sees only the one this action shows.
        ShadowToast.reset();
        page.get().getView().findViewById(R.id.txtVPMore).performClick();
        // Advances the clock by 200 ms so delayed work can show the popup.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        android.widget.PopupMenu menu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        // Calls the menu's listener directly with the item looked up by its action id.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(action));
        idleUntil("done", () -> ShadowToast.getLatestToast() != null);
    }

    private void post(String path, String form) throws Exception {
        // Sends a form-encoded POST to the stub server and requires HTTP 200 before disconnecting.
        HttpURLConnection http = (HttpURLConnection) new URL(server.url() + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, http.getResponseCode());
        http.disconnect();
    }
}
