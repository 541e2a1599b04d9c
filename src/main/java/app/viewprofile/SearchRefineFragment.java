/*
 * Runs a search screen in three modes, chosen by the screen type string: "search", "filterRefine"
 * and "profile_search". Search options arrive in a reply with request code 15 and are parsed into
 * the static ListParser.searchItems. setFilterData splits them into four FilterItem lists (filter,
 * refine, keyword and sort), each shown by its own FilterRefineAdapter; later visits rebuild the
 * same lists from SharedPreferenceData through loadSavedFilters. Tapping a row opens
 * FilterFragment in the right drawer, and the choice comes back through onFilterSelected and
 * updateSelection, which write the row and store its list. Starting a search copies each row's
 * mainKey and key into Constants.filterRefineMap and launches CommonListingActivity, while static
 * flags such as keywordSearchActive, keepSearchState and lastKeyword carry the search state across
 * fragment instances.
 */
package app.viewprofile;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.helpers.EditTextHelper;
import app.binding.listeners.RefineListener;
import app.binding.network.listener.ResponseListener;
import app.binding.listeners.SearchActionListener;

import app.obtavel.FilterRefineAdapter;
import app.parse.FilterItem;
import app.parse.ListParser;

import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.database.SharedPreferenceData;
import com.brinora.data.model.CommonParser;
import com.brinora.data.model.ProfileInfoModel;
import com.brinora.data.model.RefineSearchCheckBox_ModelClass;
import com.brinora.data.model.RefineSearch_StateClass;
import com.brinora.helpers.CustomTextView;
import com.brinora.helpers.SlidingUpPaneLayout;
import com.brinora.ui.activities.CommonListingActivity;
import com.brinora.ui.activities.FilterRefineActivity;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.ui.activities.ViewProfileActivity;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.FirebaseAnalyticsOperation;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import com.nepalimatrimony.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Search screen hosting the quick search (filter), refine search, keyword search,
 * search by Matri ID and saved search options.
 */
@SuppressLint("ValidFragment")
public class SearchRefineFragment extends Fragment implements View.OnClickListener, ResponseListener, RefineListener,
        FilterFragment.FilterSelectionListener, SaveSearchDialog.SavedSearchListener, SearchActionListener
{
    /**
     * Last keyword that was submitted or restored. It is static, so it outlives a single fragment
     * instance; loadSavedFilters puts a non-empty value back into keywordEdit, and resetFilters
     * empties it.
     */
    public static String lastKeyword = "";
    /**
     * Set to true when an options reply (code 15) arrives while resetRequested is set, which marks
     * the freshly loaded lists as the result of a reset.
     */
    public static boolean filtersReset;
    /**
     * Raised by every selection coming back from FilterFragment and by each keyword search. When
     * it is set, the apply button clears the stored matches refine state before returning to the
     * caller. An options reply that follows a reset clears it again.
     */
    public static boolean filterChanged;
    /**
     * While true, onResume skips reloading the stored lists, so parameters being edited are not
     * overwritten. It is set when the parameters are opened for editing and cleared when a search
     * starts, an edit is cancelled or the lists are reset.
     */
    public static boolean keepSearchState;
    /**
     * Chooses which rows a search uses: the keyword list when true, the filter and refine lists
     * when false. startSearch, updateSelection and the apply button all branch on it. A valid
     * keyword search sets it; a plain search or a reset clears it.
     */
    public static boolean keywordSearchActive;
    /**
     * Set whenever a search is launched. onScrollChanged uses it once, when the results are
     * scrolled back to the top, to close the sliding pane, and then clears it.
     */
    public static boolean openPanePending;
    /** Set when the member changes a "show" or "don't show" choice of the refine list. */
    public static boolean refineApplied;
    /**
     * The three recyclers each show one FilterItem list through their own adapter: refineRecycler
     * with refineAdapter, filterRecycler with filterAdapter and keywordRecycler with
     * keywordAdapter. refreshItem chooses among them by type and screen type.
     */
    public RecyclerView refineRecycler;
    public RecyclerView keywordRecycler;
    public ProgressBar progressBar;
    public Button applyButton;
    /**
     * Entries of the profile's saved search string, split on '~'. Each entry is split again on
     * '|': field 0 is the id passed to startSearch, and field 2, when present, is the title shown
     * in both saved search lists.
     */
    public ArrayList<String> savedSearches;
    public FilterRefineAdapter filterAdapter;
    /**
     * Set only in onAttach, and only when the host activity is HomeScreenActivity. It is passed to
     * the payment popup in setFilterData, so under any other host it stays null.
     */
    public PaymentPopupListener paymentListener;
    public FilterRefineAdapter refineAdapter;
    public FilterRefineAdapter keywordAdapter;
    /**
     * sortLayout and sortContainer are both looked up by the id inc_sort in initializeVariables,
     * so both names refer to the same view.
     */
    public View sortLayout;
    public FragmentManager fragmentManager;
    public TextView sortText;
    public FragmentTransaction fragmentTransaction;
    public FrameLayout rightPanelContainer;
    public AppCompatTextView resetText;
    public AppCompatTextView savedSearchText;
    public AppCompatTextView searchNowText;
    public AppCompatTextView saveSearchText;
    public AppCompatTextView editKeySearchText;
    public EditText matriIdEdit;
    public EditText keywordEdit;
    /**
     * Dialog that lists the saved searches. It is dismissed when a saved search is picked and when
     * a profile info reply (code 5) arrives.
     */
    public androidx.appcompat.app.AlertDialog savedSearchDialog;
    public SaveSearchDialog.SavedSearchListener savedSearchListener;
    /**
     * Holder of the row that SavedSearchListAdapter.getView is binding at the moment. It is
     * reassigned for each row, so it only refers to the current row during binding.
     */
    public SavedSearchListAdapter.SavedSearchHolder savedSearchHolder;
    public RecyclerView savedSearchRecycler;
    public View searchNowLayout;
    public View searchByIdLayout;
    public View saveSearchLayout;
    public Context context;
    public Toolbar toolbar;
    public NestedScrollView scrollView;
    public TextView resetLink;
    public TextView filterTab;
    public FrameLayout frameContainer;
    public TextView refineTab;
    public TextView connectionTimeoutText;
    public ArrayList<FilterItem> filterItems;
    public TextView goText;
    public ArrayList<FilterItem> refineItems;
    public TextView keywordLabel;
    public ArrayList<FilterItem> keywordItems;
    public TextView searchedKeywordText;
    public ArrayList<FilterItem> sortItems;
    public TextView regularSearchDesc;
    public TextView toolbarTitle;
    public LinearLayout moreLayout;
    public LinearLayout refineLayout;
    public LinearLayout connectionTimeoutLayout;
    public LinearLayout keywordLayout;
    public SlidingUpPaneLayout slidingPane;
    public RelativeLayout filterLayout;
    public RelativeLayout applyBottomLayout;
    public RelativeLayout goLayout;
    public RelativeLayout keywordDivider;
    /**
     * Set by resetFilters and read when an options reply arrives. Once set, it stays set for the
     * rest of the fragment's life, so every later options reply also sets filtersReset and clears
     * filterChanged.
     */
    public boolean resetRequested;
    public RelativeLayout refineContentLayout;
    public RelativeLayout sortContainer;
    public FilterFragment.FilterSelectionListener refineCallback;
    public CoordinatorLayout mainContent;
    /**
     * Rebuilt by each startSearch as pairs of mainKey to key, then published as
     * Constants.filterRefineMap.
     */
    public HashMap<String, String> filterParams;
    public RecyclerView filterRecycler;
    /**
     * Inflated on the first onCreateView and reused after that; initializeVariables still runs on
     * every call, which is why listenersAdded exists.
     */
    public View rootView = null;
    /**
     * Assigned by initializeVariables. isDrawerOpen, closeDrawer, onFilterClosed and
     * openFilterOptions all dereference it, so they must not run before the view is built.
     */
    public DrawerLayout drawerLayout = null;
    public ActionBarDrawerToggle drawerToggle = null;
    /**
     * updateSelection writes a selection only into the list whose name matches this value
     * ("Filter", "Refine" or "keywordSearch"). Its starting empty string matches none of them.
     */
    public String listType = "";
    /**
     * Mode string, always compared without case: "search", "filterRefine" or "profile_search". Any
     * other value falls into the final else branches of the mode checks.
     */
    public String screenType = "";
    /**
     * Carries the income "from" key and label from one loop pass of setFilterData to the next, so
     * the income "to" row can combine both.
     */
    public String annualIncomeFrom = "";
    public String annualIncomeFromLabel = "";
    /**
     * Row position that onFilterSelected treats as the row being chosen. When the country changes,
     * the two rows after it are cleared as the dependent state and city rows.
     */
    public int stateIndex = 0;
    /**
     * Shared result of findRefineItem and hasFilterItem: the index of the last match in whichever
     * list was searched. It must be read right after the lookup, before another search overwrites
     * it.
     */
    public int foundIndex = 0;
    /**
     * When true and the drawer is open, cancelEditSearch only closes the drawer and does not leave
     * edit mode.
     */
    public boolean drawerPending = false;
    /**
     * Tells the profile info reply whether to reopen the saved search dialog. A delete reply (551)
     * sets it to true and a save reply (2032) sets it to false.
     */
    public boolean refreshAfterSave = false;
    /**
     * In profile_search mode, initializeVariables builds the embedded results fragment only while
     * this is true. showMoreOptions clears it and each relaunched search sets it again.
     */
    public boolean newSearch = true;
    /**
     * True while the keyword parameter list is open for editing. updateSelection writes keyword
     * rows only then, and the edit/cancel control switches its label and icon on it.
     */
    public boolean keywordEditing = false;
    /**
     * Built once per instance from base URL index 0. loadProfileInfo and callService create their
     * calls from it.
     */
    public ApiServices apiServices = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0));
    /**
     * Every call enqueued by this fragment reports to its own onReceiveResult and onReceiveError.
     */
    public ResponseListener responseCallback = this;
    /**
     * Each enqueued call is kept here so that onDestroy can cancel it. The list is cleared only in
     * onDestroy.
     */
    public List<Call> pendingCalls = new ArrayList<>();
    /**
     * Guards the drawer listeners and the keyword text watcher. Because rootView is reused, a
     * recreated view would otherwise collect duplicates; the flag is set at the end of the first
     * initializeVariables.
     */
    private boolean listenersAdded = false;
    /**
     * setFilterData turns an option into a filter, refine or keyword row only when its mainKey is
     * in this list. The sort option is handled separately, through its group label.
     */
    public final List<String> refineKeys = Arrays.asList("AGEFROM", "AGETO", "HEIGHTFROM", "HEIGHTTO", "MARITALSTATUS", "PHYSICALSTATUS", "MOTHERTONGUE", "RELIGION", "CASTE", "EDUCATION", "EDUCATIONCATEGORY", "COUNTRY", "RESIDINGSTATE", "RESIDINGCITY", "SUBCASTE", "DENOMINATION", "EATING", "CITIZENSHIP", "SMOKINGHABITS", "DRINKINGHABITS", "OCCUPATION", "STAR", "MANGLIK", "ANNUALINCOMEFROM", "ANNUALINCOMETO", "EMPLOYEDIN", "COMPLEXION", "BODYTYPE", "FAMILYTYPE", "FAMILYVALUE", "FAMILYSTATUS", "PROFILECREATEDBY", "DONTSHOWPROFILES", "ORDERBY");
    /**
     * Target order for the start of the refine list. setFilterData moves each key that is present
     * to the index equal to its position here; a key that is absent leaves whatever row already
     * sits at that index.
     */
    public String[] orderedKeys = {"PROFILECREATEDBY", "EMPLOYEDIN", "CITIZENSHIP", "EATING", "DRINKINGHABITS", "SMOKINGHABITS", "PHYSICALSTATUS", "COMPLEXION", "BODYTYPE", "FAMILYVALUE", "FAMILYTYPE", "FAMILYSTATUS", "DONTSHOWPROFILES", "ORDERBY"};
    /**
     * Options whose keys are listed here are also copied into the keyword list, so the keyword
     * search parameters offer only age, height, marital status, manglik, don't show and order by
     * rows.
     */
    public final List<String> keywordSearchKeys = Arrays.asList("AGEFROM", "AGETO", "HEIGHTFROM", "HEIGHTTO", "MARITALSTATUS", "MANGLIK", "DONTSHOWPROFILES", "ORDERBY");
    /**
     * Embedded results pane, created only in profile_search mode. In the other modes it stays
     * null, which is why every hideResults and showResults call is guarded.
     */
    public PaymentPromoFragment searchOptionsFragment = null;
    /**
     * Second constructor argument. The value "searchagain" makes initializeVariables start the
     * embedded results fragment in that mode.
     */
    public String initialType;
    /**
     * Host screen callbacks. Only the three-argument constructor sets this field.
     */
    public SearchActionListener actionListener;

    /**
     * @param type Screen type: search, filterRefine or profile_search
     * @param listType Initial list type
     * @param listener Listener of the hosting screen
     */
    @SuppressLint("ValidFragment")
    public SearchRefineFragment(String type, String listType, SearchActionListener listener)
    {
        // showMoreOptions and onSearchResultsCount call actionListener, which is only set by this
        // constructor.
        this.screenType = type;
        // The list type is kept only to choose the mode of the embedded results fragment when the
        // view is built.
        this.initialType = listType;
        actionListener = listener;
    }

    /**
     * Validates the entered Matri ID and opens the profile
     */
    public static void searchByMatriId(SearchRefineFragment fragment, EditText text)
    {
        // The checks run in order and stop at the first failure: blank input, fewer than four
        // characters (length taken before trimming), invalid format, no network, and finally a
        // three-letter prefix that differs from the member's own id.
        try {
            if (text.getText().toString().trim().length() == 0) {
                Toast.makeText(fragment.getActivity(), "Please enter MatriId", 0).show();
            } else if (text.getText().toString().length() < 4) {
                Toast.makeText(fragment.getActivity(), "length should not less than four", 0).show();
            } else if (!CommonUtilities.getInstance().isValidMatriId(text.getText().toString())) {
                Toast.makeText(fragment.getActivity(), "Please enter Valid MatriId", 0).show();
            } else if (CommonUtilities.getInstance().isNetAvailable(fragment.getActivity())) {
                // Only ids that share the first three letters of the member's own id, compared
                // without case, are opened. For example, with own id "ABC123", input "abc456"
                // opens the profile as "ABC456", while "XYZ456" gets the invalid id toast.
                if (text.getText().toString().substring(0, 3).equalsIgnoreCase(Constants.MATRIID.substring(0, 3))) {
                    // Flags whether the profile being opened is the member's own, using a trimmed,
                    // case-insensitive comparison.
                    Constants.isSelfProfile = text.getText().toString().trim()
                            .equalsIgnoreCase(Constants.MATRIID.trim());
                    Intent intent = new Intent(fragment.getActivity(), ViewProfileActivity.class);
                    intent.putExtra("matriId", text.getText().toString().toUpperCase());
                    intent.putExtra("UserName", "");
                    intent.putExtra("from", "searchbyid");
                    fragment.startActivity(intent);
                    // After the launch, the field is reset to just the three-letter prefix with
                    // the cursor after it, ready for the next id.
                    text.setText(Constants.MATRIID.substring(0, 3));
                    text.setSelection(Constants.MATRIID.substring(0, 3).length());
                    FirebaseAnalyticsOperation.Companion.getFireBaseInstance()
                            .sendScreenData(fragment.getActivity(),
                            fragment.getResources().getString(R.string.screen_matrisearchresults));
                } else {
                    Toast.makeText(fragment.getActivity(), "Please enter Valid MatriId", 0).show();
                }
            } else {
                CommonUtilities.getInstance()
                        .displayToastMessage(fragment.getResources().getString(R.string.network_msg),
                        fragment.getActivity());
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    public static void resetSearch(SearchRefineFragment fragment)
    {
        fragment.resetFilters();
    }

    /**
     * Asks for confirmation before deleting the saved search at the given position
     */
    public static void showDeleteSavedSearchDialog(SearchRefineFragment fragment, int position)
    {
        try {
            // The name in the message is field 2 of the '|'-separated entry, or nothing when the
            // entry has fewer than three fields. For example, "17|x|Weekend" gives "Are you sure
            // you want to delete Weekend". Because the dialog is not cancelable, the back key does
            // not dismiss it and one of the two buttons must be pressed.
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
            builder.setTitle(fragment.context.getResources().getString(R.string.deletesavedsearch))
                    .setMessage("Are you sure you want to delete "
                    + (fragment.savedSearches.get(position).split("\\|").length > 2 ? fragment.savedSearches.get(position).split("\\|")[2] : ""))
                    .setCancelable(false).setPositiveButton("Yes", new DeleteSavedSearchListener(fragment, position))
                    .setNegativeButton("No", new CancelDeleteSavedSearchListener(fragment));
            builder.create().show();
        } catch (Resources.NotFoundException e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    /**
     * Static entry point that the keyword text watcher in initializeVariables calls on every
     * change.
     */
    public static void updateSaveSearchButton(SearchRefineFragment fragment, String keyword)
    {
        fragment.updateSaveButton(keyword);
    }

    /**
     * Static entry point that the keyword box's GO editor action calls.
     */
    public static void keywordSearch(SearchRefineFragment fragment)
    {
        fragment.startKeywordSearch();
    }

    /**
     * Initial setting of the Matri ID edit text, the community prefix can not be removed
     */
    public final void setMatriIdEdit()
    {
        // The field starts with the first three letters of the member's own id and the cursor
        // after them. Raw input type 2 is InputType.TYPE_CLASS_NUMBER, so the keyboard offers
        // digits while the prefix letters stay in the text.
        try {
            if (matriIdEdit != null) {
                if (Constants.MATRIID != null) {
                    matriIdEdit.setText(Constants.MATRIID.substring(0, 3));
                    matriIdEdit.setSelection(Constants.MATRIID.substring(0, 3).length());
                    matriIdEdit.setRawInputType(2);
                }
                matriIdEdit.setOnTouchListener(new EditTextHelper.EditTextTouchListener(matriIdEdit) {});
                // Any editor action runs the id search, not only a particular IME action.
                // Returning false leaves the action unconsumed, so the platform's default handling
                // still runs.
                matriIdEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                        searchByMatriId(SearchRefineFragment.this, matriIdEdit);
                        return false;
                    }
                });
                matriIdEdit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Puts the prefix back whenever an edit removes or changes it: deleting
                        // "ABC" down to "AB" yields "ABC" again, with the cursor at the end.
                        // setText calls this watcher again, but the restored text starts with the
                        // prefix, so the second pass changes nothing.
                        if (!editable.toString().startsWith(Constants.MATRIID.substring(0, 3))) {
                            matriIdEdit.setText(Constants.MATRIID.substring(0, 3));
                            Selection.setSelection(matriIdEdit.getText(), matriIdEdit.getText().length());
                        }
                    }

                    @Override
                    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

                    @Override
                    public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
                });
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    /**
     * Checks if drawer open state
     */
    public boolean isDrawerOpen()
    {
        // Checks only the right drawer container that hosts FilterFragment.
        return drawerLayout.isDrawerOpen(rightPanelContainer);
    }

    public void refreshItem(final int position, String type)
    {
        try {
            // Each notify is posted to its recycler, so it runs after the current layout pass;
            // RecyclerView throws if notifyItemChanged is called while it is computing a layout or
            // scrolling. The type "keywordSearch" is checked first; otherwise the plain search
            // screen refreshes the filter list and every other screen refreshes the refine list.
            if (type != null && type.equalsIgnoreCase("keywordSearch")) {
                keywordRecycler.post(new Runnable() {
                    @Override
                    public void run() {
                        keywordAdapter.notifyItemChanged(position);
                    }
                });
            } else if (screenType.equalsIgnoreCase("search")) {
                filterRecycler.post(new Runnable() {
                    @Override
                    public void run() {
                        filterAdapter.notifyItemChanged(position);
                    }
                });
            } else {
                refineRecycler.post(new Runnable() {
                    @Override
                    public void run() {
                        refineAdapter.notifyItemChanged(position);
                    }
                });
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    /**
     * Shows the filter, refine, keyword and sort values stored from the last applied search
     */
    public final void loadSavedFilters()
    {
        // Reads all four lists back from SharedPreferenceData, where updateSelection, startSearch
        // and the apply button store them, and recreates each adapter on the loaded list. When a
        // stored refine or filter list is empty, its section is hidden instead.
        try {
            refineItems = SharedPreferenceData.getInstance().getRefineData();
            filterItems = SharedPreferenceData.getInstance().getFilterData();
            keywordItems = SharedPreferenceData.getInstance().getKeyWordData();
            sortItems = SharedPreferenceData.getInstance().getSortData();
            // The sort row shows only in filterRefine mode, and not when that screen was opened
            // from the nearby filter.
            if (screenType.equalsIgnoreCase("filterRefine") && !FilterRefineActivity.filterFrom.equalsIgnoreCase("filterNearby")) {
                sortLayout.setVisibility(0);
            } else {
                sortLayout.setVisibility(8);
            }
            if (sortItems != null && sortItems.size() > 0) {
                // The red dot marks a sort order the member chose. Both branches show the first
                // sort value; label "Sort by" with value " Newest" renders as "Sort by : Newest",
                // with the value in bold.
                if (sortItems.get(0).selected) {
                    Drawable drawable = context.getResources().getDrawable(R.drawable.dot_red);
                    sortText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    sortText.setText(CommonUtilities.getInstance()
                            .setFromHtml(sortItems.get(0).label + " : <b>" + sortItems.get(0).values.get(0) + "</b>"));
                } else {
                    sortText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    sortText.setText(CommonUtilities.getInstance()
                            .setFromHtml(sortItems.get(0).label + " : <b>" + sortItems.get(0).values.get(0) + "</b>"));
                }
            }
            // A non-empty stored keyword goes back into the box, and the summary line is rebuilt
            // from the keyword rows just loaded.
            if (lastKeyword != null && lastKeyword.length() > 0) {
                keywordEdit.setText(lastKeyword);
                searchedKeywordText.setText(buildSearchSummary());
            }
            progressBar.setVisibility(8);
            if (refineItems != null && refineItems.size() > 0) {
                scrollView.setVisibility(0);
                slidingPane.setVisibility(0);
                refineLayout.setVisibility(0);
                // The adapter is recreated so that it works on the list just read rather than on
                // the previous list object.
                refineRecycler.setAdapter(refineAdapter = new FilterRefineAdapter(refineItems, R.layout.filter_refine_items, getActivity(), this, "Refine"));
                if (screenType.equalsIgnoreCase("filterRefine")) {
                    refineAdapter.setListLoaded(Boolean.TRUE);
                    refineLayout.setVisibility(0);
                    refineTab.setVisibility(0);
                    applyBottomLayout.setVisibility(0);
                } else if (screenType.equalsIgnoreCase("profile_search")) {
                    refineTab.setVisibility(8);
                    refineLayout.setVisibility(8);
                    applyBottomLayout.setVisibility(8);
                    saveSearchLayout.setVisibility(8);
                } else {
                    applyBottomLayout.setVisibility(8);
                    refineTab.setVisibility(8);
                    refineLayout.setVisibility(8);
                }
            } else {
                refineLayout.setVisibility(8);
            }
            if (filterItems != null && filterItems.size() > 0) {
                filterRecycler.setAdapter(filterAdapter = new FilterRefineAdapter(filterItems, R.layout.filter_refine_items, getActivity(), this, "Filter"));
                filterLayout.setVisibility(0);
                scrollView.setVisibility(0);
                slidingPane.setVisibility(0);
                regularSearchDesc.setVisibility(8);
                if (screenType.equalsIgnoreCase("filterRefine")) {
                    filterTab.setTypeface(filterTab.getTypeface(), 1);
                    filterAdapter.setListLoaded(Boolean.FALSE);
                    moreLayout.setVisibility(0);
                    filterTab.setVisibility(0);
                    applyBottomLayout.setVisibility(0);
                } else if (screenType.equalsIgnoreCase("profile_search")) {
                    // The delayed block runs 50 ms after this method has finished, so its
                    // visibility settings override the ones made synchronously below for
                    // profile_search.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            filterAdapter.setListLoaded(Boolean.FALSE);
                            moreLayout.setVisibility(0);
                            filterTab.setVisibility(0);
                            filterTab.setTypeface(filterTab.getTypeface(), 1);
                            filterTab.setText(getString(R.string.search_parameter_txt));
                            keywordLayout.setVisibility(0);
                            goLayout.setVisibility(8);
                            editKeySearchText.setVisibility(0);
                            keywordDivider.setVisibility(0);
                        }
                    }, 50L);
                    applyBottomLayout.setVisibility(8);
                    saveSearchLayout.setVisibility(8);
                    filterTab.setVisibility(0);
                } else {
                    filterTab.setVisibility(0);
                    regularSearchDesc.setVisibility(0);
                    filterTab.setText(getString(R.string.regular_search_txt));
                    scrollView.scrollTo(0, 0);
                    filterTab.setTextColor(context.getResources().getColor(R.color.black));
                    filterTab.setTypeface(Typeface.DEFAULT_BOLD);
                    filterTab.setTextSize(1, 14.0F);
                    Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Montserrat-Regular.otf");
                    filterTab.setTypeface(typeface);
                    moreLayout.setVisibility(8);
                    refineTab.setVisibility(8);
                    refineLayout.setVisibility(8);
                    filterAdapter.setListLoaded(Boolean.TRUE);
                    searchNowLayout.setVisibility(0);
                    searchByIdLayout.setVisibility(0);
                    keywordLayout.setVisibility(0);
                    goLayout.setVisibility(0);
                    editKeySearchText.setVisibility(0);
                    applyBottomLayout.setVisibility(8);
                    // The plain search screen appends rows that are not among the stored options:
                    // don't show profiles with "Any", order by with four choices, and an empty
                    // show profiles row. The search handlers later remove the last two or three
                    // rows, so these must remain the final filter rows.
                    ArrayList<String> list = new ArrayList<>();
                    list.add("Any");
                    filterItems.add(new FilterItem(getResources().getString(R.string.dont_show_profile_), "0",
                            "DONTSHOWPROFILES", list, false));
                    if (screenType.equalsIgnoreCase("search") || screenType.equalsIgnoreCase("profile_search")) {
                        ArrayList<String> orderList = new ArrayList<>();
                        orderList.add("Relevance");
                        orderList.add("Recently Active");
                        orderList.add("Oldest Profiles First");
                        orderList.add("Newest Profiles First");
                        filterItems.add(new FilterItem("Order By", "0", "ORDERBY", orderList, false));
                    }
                    ArrayList<String> showList = new ArrayList<>();
                    filterItems.add(new FilterItem("Show Profiles", "0", "SHOWPROFILES", showList, false));
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                filterAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                }
            } else {
                filterLayout.setVisibility(8);
            }
            // Keyword section layout. In profile_search with an active keyword search, only the
            // keyword summary is shown; in profile_search without one, the section is hidden. On
            // other screens except filterRefine, the keyword box shows but its parameter list
            // stays hidden. All three branches wait 50 ms, like the block above.
            if (keywordSearchActive && screenType.equalsIgnoreCase("profile_search")) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        keywordLayout.setVisibility(0);
                        keywordDivider.setVisibility(8);
                        filterLayout.setVisibility(8);
                        refineLayout.setVisibility(8);
                        keywordLabel.setVisibility(0);
                        keywordLabel.setText(Html.fromHtml("Keywords: <b>" + lastKeyword + "</b> "));
                        updateSaveButton(lastKeyword);
                    }
                }, 50L);
            } else if (!keywordSearchActive && screenType.equalsIgnoreCase("profile_search")) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        keywordLayout.setVisibility(8);
                        keywordRecycler.setVisibility(8);
                    }
                }, 50L);
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!screenType.equalsIgnoreCase("filterRefine")) {
                            keywordLayout.setVisibility(0);
                            keywordRecycler.setVisibility(8);
                        }
                    }
                }, 50L);
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    /**
     * Requests the search options from the server
     */
    public final void loadFilters()
    {
        // Hides the lists and shows the spinner, then requests the options with the member id and
        // "true", using 15 as both URL index and request code. The reply reaches onReceiveResult,
        // which calls setFilterData.
        try {
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                scrollView.setVisibility(8);
                slidingPane.setVisibility(8);
                progressBar.setVisibility(0);
                refineContentLayout.setVisibility(0);
                ArrayList<String> list = new ArrayList<>();
                list.add(Constants.MATRIID);
                list.add(String.valueOf(true));
                callService(list, 15, 15);
            } else {
                CommonUtilities.getInstance()
                        .displayToastMessageCenter(getResources().getString(R.string.network_msg),
                        getActivity());
                showErrorLayout();
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    /**
     * Requests the profile info, which holds the saved searches
     */
    public final void loadProfileInfo()
    {
        // The reply (code 5) replaces HomeScreenActivity.profileInfo, whose saved search string
        // loadSavedSearches reads. The call is kept in pendingCalls so onDestroy can cancel it.
        try {
            ArrayList<String> list = new ArrayList<>();
            list.add(Constants.MATRIID);
            list.add(SharedPreferenceData.getInstance().getDataInSharedPreferences(getActivity(), "Country_Code"));
            Call<ProfileInfoModel> profileInfo = apiServices.getProfileInfo(UrlGenerator.getRetrofitRequestUrlForPost(5),
                    WebServiceUrlParameters.getInstance().getRetroFitParameters(list, 5));
            pendingCalls.add(profileInfo);
            RetrofitConnect.getInstance().AddToEnqueue(profileInfo, responseCallback, 5);
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
            // Clears any progress dialog the caller showed, because no reply will arrive to clear
            // it after this failure.
            CommonUtilities.getInstance().cancelProgressDialog(getActivity());
        }
    }

    /**
     * Builds the filter, refine, keyword and sort lists from the parsed search options
     */
    public final void setFilterData()
    {
        try {
            progressBar.setVisibility(8);
            // All four lists are rebuilt from scratch out of ListParser.searchItems. Each option
            // supplies a label, availability ("1" means shown), a model ("Filter" or "Refine"), a
            // mainKey and a list of key/value states.
            filterItems = new ArrayList<>();
            refineItems = new ArrayList<>();
            keywordItems = new ArrayList<>();
            sortItems = new ArrayList<>();
            for (int i = 0; i < ListParser.searchItems.size(); i++) {
                String label = ListParser.searchItems.get(i).getMainObjects_ModelClass().getLable();
                String availability = ListParser.searchItems.get(i).getMainObjects_ModelClass().getAvailability();
                String model = ListParser.searchItems.get(i).getMainObjects_ModelClass().getModel();
                String mainKey = ListParser.searchItems.get(i).getMainObjects_ModelClass().getMainKey();
                ArrayList stateList = ListParser.searchItems.get(i).getMainObjects_ModelClass()
                        .getRefineSearch_StateClasses();
                ArrayList<String> list = new ArrayList<>();
                // The payment popup opens only on the plain search screen, for the promo option
                // whose show flag is "1". The promo's image, button name, redirection, title and
                // flag are passed in that order.
                if (mainKey.equalsIgnoreCase("SEARCHPROMO") && screenType.equalsIgnoreCase("search") && ListParser.searchItems.get(i)
                        .getMainObjects_ModelClass().getpaymentSearchPromo().getShowPromo().equalsIgnoreCase("1")) {
                    ArrayList<String> promoList = new ArrayList<>();
                    promoList.add(ListParser.searchItems.get(i).getMainObjects_ModelClass().getpaymentSearchPromo().getIMAGEURL());
                    promoList.add(ListParser.searchItems.get(i).getMainObjects_ModelClass().getpaymentSearchPromo().getBUTTONNAME());
                    promoList.add(ListParser.searchItems.get(i).getMainObjects_ModelClass().getpaymentSearchPromo()
                            .getPAYMENTREDIRECTION());
                    promoList.add(ListParser.searchItems.get(i).getMainObjects_ModelClass().getpaymentSearchPromo().getTITLE());
                    promoList.add(ListParser.searchItems.get(i).getMainObjects_ModelClass().getpaymentSearchPromo().getShowPromo());
                    CommonUtilities.getInstance()
                            .showPaymentPopup(getActivity(), promoList, true, paymentListener,
                            context.getResources().getString(R.string.Search_ScreenData), "");
                }
                // The sort option is recognised by its group label, not by its mainKey. Its states
                // are joined into one key and a list of values: states (1, "Newest") and (2,
                // "Active") give key "1~2" and values [" Newest", " Active"], and the sort row
                // shows the first value. With no states, the key falls back to "0" and the shown
                // value to "Not Specified".
                boolean isSortBy = ListParser.searchItems.get(i).getMainObjectsLabel().equalsIgnoreCase("SORTBY");
                String selectedKey = "0";
                String incomeToLabel = "";
                ArrayList<String> values;
                if (isSortBy) {
                    // An available sort option also sets Constants.withPhotoCheckBox to "1", which
                    // decides what updateShowProfilesItem writes into the last refine row.
                    if (availability.equals("1")) {
                        Constants.withPhotoCheckBox = "1";
                        if (screenType.equalsIgnoreCase("filterRefine")
                                && !FilterRefineActivity.filterFrom.equalsIgnoreCase("filterNearby")) {
                            sortLayout.setVisibility(0);
                        } else {
                            sortLayout.setVisibility(8);
                        }
                        String sortValue = "Not Specified";
                        if (stateList.size() > 0) {
                            sortValue = ((RefineSearch_StateClass) stateList.get(0)).value;
                        }
                        sortText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        sortText.setText(CommonUtilities.getInstance().setFromHtml(label + " : <b>" + sortValue + "</b>"));
                        String sortKeys = "";
                        for (int j = 0; j < stateList.size(); j++) {
                            sortKeys = sortKeys.concat(((RefineSearch_StateClass) stateList.get(j)).getKey() + "~");
                            list.add(" " + ((RefineSearch_StateClass) stateList.get(j)).getValue());
                        }
                        String sortKey = sortKeys.trim().length() > 0 ? sortKeys.substring(0, sortKeys.length() - 1) : "0";
                        FilterItem sortItem = new FilterItem(label, sortKey, mainKey, values = list, false);
                        sortItems.add(sortItem);
                    } else {
                        values = list;
                        sortLayout.setVisibility(8);
                    }
                } else {
                    values = list;
                }
                // Options in refineKeys are joined the same way: states 3 and 7 give the selected
                // key "3~7", and each value gets a leading space. With no states, the selected key
                // stays "0".
                if (refineKeys.contains(mainKey)) {
                    String keys = "";
                    for (int j = 0; j < stateList.size(); j++) {
                        keys = keys.concat(((RefineSearch_StateClass) stateList.get(j)).getKey() + "~");
                        values.add(" " + ((RefineSearch_StateClass) stateList.get(j)).getValue());
                    }
                    if (keys.trim().length() > 0) {
                        selectedKey = keys.substring(0, keys.length() - 1);
                    }
                    // The income "from" row is added as usual, and its key and first label are
                    // also remembered. The "to" row that follows carries both: from key 2 and to
                    // key 5 give key "2~5", and labels " A" and " B" give the single value " A to
                    // B". This relies on the server sending "from" before "to".
                    if (mainKey.equalsIgnoreCase("ANNUALINCOMEFROM")) {
                        annualIncomeFrom = selectedKey;
                        annualIncomeFromLabel = values.size() > 0 ? values.get(0) : "";
                    } else if (mainKey.equalsIgnoreCase("ANNUALINCOMETO")) {
                        // Income "to" carries both keys and a combined label
                        selectedKey = annualIncomeFrom + "~" + selectedKey;
                        if (values.size() > 0) {
                            incomeToLabel = values.get(0);
                        }
                        values.clear();
                        values.add(annualIncomeFromLabel + " to " + incomeToLabel);
                    }
                    FilterItem item = new FilterItem(label, selectedKey, mainKey, values, false);
                    // A row goes to the filter or the refine list according to its model, and only
                    // when it is available; an option with any other model adds no row to either
                    // list.
                    if (model.equalsIgnoreCase("Filter") && availability.equalsIgnoreCase("1")) {
                        filterItems.add(item);
                    } else if (model.equalsIgnoreCase("Refine") && availability.equalsIgnoreCase("1")) {
                        refineItems.add(item);
                    }
                    // Available options in keywordSearchKeys also get a keyword row with the same
                    // key. Don't show profiles is the exception: it always offers the four fixed
                    // choices Viewed, Contacted, ShortListed and Ignored instead of the server's
                    // values.
                    if (keywordSearchKeys.contains(mainKey) && availability.equalsIgnoreCase("1")) {
                        if (mainKey.equalsIgnoreCase("DONTSHOWPROFILES")) {
                            ArrayList<String> dontShowList = new ArrayList<>();
                            dontShowList.add("Viewed");
                            dontShowList.add("Contacted");
                            dontShowList.add("ShortListed");
                            dontShowList.add("Ignored");
                            FilterItem keywordItem = new FilterItem(label, selectedKey, mainKey, dontShowList, false);
                            keywordItems.add(keywordItem);
                        } else {
                            FilterItem keywordItem = new FilterItem(label, selectedKey, mainKey, values, false);
                            keywordItems.add(keywordItem);
                        }
                    }
                }
            }
            // Refine rows get an order by row (only on the search and profile_search screens) and
            // an empty show profiles row appended at the end. updateShowProfilesItem relies on
            // show profiles being the last refine row.
            if (refineItems != null && refineItems.size() > 0) {
                scrollView.setVisibility(0);
                slidingPane.setVisibility(0);
                refineLayout.setVisibility(0);
                if (screenType.equalsIgnoreCase("search") || screenType.equalsIgnoreCase("profile_search")) {
                    ArrayList<String> orderList = new ArrayList<>();
                    orderList.add("Relevance");
                    orderList.add("Recently Active");
                    orderList.add("Oldest Profiles First");
                    orderList.add("Newest Profiles First");
                    refineItems.add(new FilterItem("Order By", "0", "ORDERBY", orderList, false));
                }
                ArrayList<String> showList = new ArrayList<>();
                refineItems.add(new FilterItem("Show Profiles", "0", "SHOWPROFILES", showList, false));
                refineRecycler.setAdapter(refineAdapter = new FilterRefineAdapter(refineItems, R.layout.filter_refine_items, getActivity(), this, "Refine"));
                refineAdapter.setListLoaded(Boolean.TRUE);
            } else {
                refineLayout.setVisibility(8);
            }
            // Filter rows set up the tab text, typeface and visible sections for the current mode;
            // filterRefine also shows the refine tab and the bottom apply bar.
            if (filterItems != null && filterItems.size() > 0) {
                filterLayout.setVisibility(0);
                scrollView.setVisibility(0);
                slidingPane.setVisibility(0);
                regularSearchDesc.setVisibility(8);
                filterRecycler.setAdapter(filterAdapter = new FilterRefineAdapter(filterItems, R.layout.filter_refine_items, getActivity(), this, "Filter"));
                if (screenType.equalsIgnoreCase("filterRefine")) {
                    filterTab.setTypeface(filterTab.getTypeface(), 1);
                    filterAdapter.setListLoaded(Boolean.FALSE);
                    refineAdapter.setListLoaded(Boolean.TRUE);
                    refineLayout.setVisibility(0);
                    refineTab.setVisibility(0);
                    moreLayout.setVisibility(0);
                    filterTab.setVisibility(0);
                    applyBottomLayout.setVisibility(0);
                } else if (screenType.equalsIgnoreCase("profile_search")) {
                    filterTab.setTypeface(filterTab.getTypeface(), 1);
                    filterAdapter.setListLoaded(Boolean.FALSE);
                    refineLayout.setVisibility(0);
                    refineTab.setVisibility(8);
                    moreLayout.setVisibility(0);
                    filterTab.setVisibility(0);
                    applyBottomLayout.setVisibility(8);
                    saveSearchLayout.setVisibility(8);
                    regularSearchDesc.setVisibility(8);
                    filterTab.setText(getString(R.string.search_parameter_txt));
                } else {
                    filterTab.setText(getString(R.string.regular_search_txt));
                    filterTab.setTextColor(context.getResources().getColor(R.color.black));
                    filterTab.setVisibility(0);
                    regularSearchDesc.setVisibility(0);
                    filterTab.setTypeface(Typeface.DEFAULT_BOLD);
                    filterTab.setTextSize(1, 14.0F);
                    Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Montserrat-Regular.otf");
                    filterTab.setTypeface(typeface);
                    moreLayout.setVisibility(8);
                    refineTab.setVisibility(8);
                    refineLayout.setVisibility(8);
                    filterAdapter.setListLoaded(Boolean.TRUE);
                    searchNowLayout.setVisibility(0);
                    searchByIdLayout.setVisibility(0);
                    keywordLayout.setVisibility(0);
                    applyBottomLayout.setVisibility(8);
                    ArrayList<String> list = new ArrayList<>();
                    list.add("Any");
                    // The extra rows are appended only while the fragment is attached, because
                    // Fragment.getResources throws once it is detached.
                    if (isAdded()) {
                        filterItems.add(new FilterItem(getResources().getString(R.string.dont_show_profile_),
                                "0", "DONTSHOWPROFILES", list, false));
                        if (screenType.equalsIgnoreCase("search") || screenType.equalsIgnoreCase("profile_search")) {
                            ArrayList<String> orderList = new ArrayList<>();
                            orderList.add("Relevance");
                            orderList.add("Recently Active");
                            orderList.add("Oldest Profiles First");
                            orderList.add("Newest Profiles First");
                            filterItems.add(new FilterItem("Order By", "0", "ORDERBY", orderList, false));
                        }
                        ArrayList<String> showList = new ArrayList<>();
                        filterItems.add(new FilterItem("Show Profiles", "0", "SHOWPROFILES", showList, false));
                        // The same empty show profiles list object is used for both the filter row
                        // and the keyword row.
                        keywordItems.add(new FilterItem("Show Profiles", "0", "SHOWPROFILES", showList, false));
                        searchedKeywordText.setText(buildSearchSummary());
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    filterAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                }
            } else {
                filterLayout.setVisibility(8);
            }
            // Moves the refine items into the fixed display order
            for (int i = 0; i < orderedKeys.length; i++) {
                // findRefineItem also sets foundIndex. When the found row sits at index i or
                // beyond, inserting it at i shifts the old copy to foundIndex + 1, which is then
                // removed. For example, [A, EATING, B] with i = 0 becomes [EATING, A, EATING, B],
                // and removing index 2 leaves [EATING, A, B].
                if (findRefineItem(orderedKeys[i]) != null) {
                    FilterItem item = findRefineItem(orderedKeys[i]);
                    refineItems.add(i, item);
                    refineItems.remove(foundIndex + 1);
                }
            }
            // When neither list has any rows, the load is treated as failed and the error layout
            // is shown.
            if (filterItems != null && filterItems.size() == 0 && refineItems != null && refineItems.size() == 0) {
                showErrorLayout();
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    /**
     * Updates the last refine item (show profiles) with the "with photo" state
     */
    public final void updateShowProfilesItem()
    {
        // Works on the last refine row, which setFilterData arranges to be show profiles. Its
        // first value becomes "" when withPhotoCheckBox is "0" and "Photo" for any other value; an
        // empty list gets the value added and a longer one has index 0 replaced. In both cases
        // selected is cleared.
        ArrayList<String> values = refineItems.get(refineItems.size() - 1).values;
        if (Constants.withPhotoCheckBox.equalsIgnoreCase("0")) {
            if (values.size() < 1) {
                values.add(0, "");
            } else {
                values.set(0, "");
            }
            refineItems.get(refineItems.size() - 1).selected = false;
        } else {
            if (values.size() < 1) {
                values.add(0, "Photo");
            } else {
                values.set(0, "Photo");
            }
            refineItems.get(refineItems.size() - 1).selected = false;
        }
        refineItems.get(refineItems.size() - 1).values = values;
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The notify is sent on the UI thread, for the same last row that was just
                    // changed.
                    refineAdapter.notifyItemChanged(refineItems.size() - 1);
                }
            });
        }
    }

    /**
     * Opens all search parameters for editing
     */
    public final void showMoreOptions()
    {
        // Switches into editing the parameters. In profile_search mode it hides the embedded
        // results and closes the sliding pane. It then opens either the keyword list (when a
        // keyword search is active) or the filter and refine lists, with the apply button
        // relabelled as search again. Both paths notify the host through actionListener and set
        // keepSearchState, so onResume does not reload over the edit. Other screens only expand
        // the filter list and hide the more link.
        try {
            if (searchOptionsFragment != null) {
                searchOptionsFragment.hideResults();
            }
            if (screenType.equalsIgnoreCase("profile_search")) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Posted with zero delay, so the pane closes after the current work on the
                        // main thread; the slideable view is raised first so it draws above its
                        // siblings.
                        SlidingUpPaneLayout pane = slidingPane;
                        if (pane != null) {
                            View slideableView = pane.slideableView;
                            if (slideableView != null) {
                                slideableView.bringToFront();
                            }
                            slidingPane.closePane();
                        }
                    }
                }, 0L);
                if (keywordSearchActive) {
                    // While editing, the keyword section fills its parent (-1 is MATCH_PARENT);
                    // cancelEditSearch shrinks it back to wrap content.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
                    keywordLayout.setLayoutParams(params);
                    keywordLayout.setPadding(0, 0, 0, 20);
                    keywordLayout.setVisibility(0);
                    keywordLabel.setVisibility(8);
                    actionListener.onSearchMore("prfile_search_more");
                    goLayout.setVisibility(0);
                    keywordEdit.setText(lastKeyword);
                    // The in-memory keyword rows are replaced by the stored copy, so the list
                    // being edited starts from the last saved parameters.
                    if (keywordItems != null && keywordItems.size() > 0) {
                        keywordItems.clear();
                    }
                    keywordItems = SharedPreferenceData.getInstance().getKeyWordData();
                    keywordRecycler.setAdapter(keywordAdapter = new FilterRefineAdapter(keywordItems, R.layout.filter_refine_items,
                            getActivity(), this, "keywordSearch"));
                    keywordAdapter.setListLoaded(Boolean.TRUE);
                    keywordRecycler.setVisibility(0);
                    frameContainer.setVisibility(8);
                    applyBottomLayout.setVisibility(0);
                    applyButton.setText(getString(R.string.search_again_txt));
                    frameContainer.setVisibility(8);
                    // With newSearch false, a recreated view does not rebuild the embedded results
                    // fragment.
                    newSearch = false;
                    keywordEditing = true;
                    keywordRecycler.setVisibility(0);
                    editKeySearchText.setText(getString(R.string.cancel));
                    editKeySearchText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_close, 0, 0, 0);
                } else {
                    actionListener.onSearchMore("prfile_search_more");
                    refineLayout.setVisibility(0);
                    applyBottomLayout.setVisibility(0);
                    moreLayout.setVisibility(8);
                    filterAdapter.setListLoaded(Boolean.TRUE);
                    refineAdapter.setListLoaded(Boolean.TRUE);
                    applyButton.setText(getString(R.string.search_again_txt));
                    frameContainer.setVisibility(8);
                    newSearch = false;
                    keywordLayout.setVisibility(8);
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                filterAdapter.notifyDataSetChanged();
                                keepSearchState = true;
                            }
                        });
                    }
                }
                keepSearchState = true;
            } else {
                Constants.flagForRefineLayoutClick = 0;
                filterAdapter.setListLoaded(Boolean.TRUE);
                filterAdapter.notifyDataSetChanged();
                moreLayout.setVisibility(8);
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    /**
     * Clears the keyword search and reloads the search options
     */
    public final void resetFilters()
    {
        // Needs the network because it reloads the options from the server. It clears every
        // keyword state, including the static lastKeyword, and sets resetRequested so the reply
        // marks the new lists as reset.
        try {
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                resetRequested = true;
                moreLayout.setVisibility(0);
                keywordSearchActive = false;
                keywordEditing = false;
                keepSearchState = false;
                lastKeyword = "";
                keywordEdit.getText().clear();
                keywordRecycler.setVisibility(8);
                if (!screenType.equalsIgnoreCase("filterRefine")) {
                    editKeySearchText.setText(getString(R.string.edit_txt));
                    // The summary is rebuilt from the keyword rows still in memory; the fresh rows
                    // arrive only with the options reply.
                    searchedKeywordText.setText(buildSearchSummary());
                    searchedKeywordText.setVisibility(0);
                }
                loadFilters();
            } else {
                CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    /**
     * Save search is disabled while a keyword longer than two characters is entered
     */
    public final void updateSaveButton(String keyword)
    {
        // A keyword of three or more characters disables saving: "ab" leaves the save control
        // enabled and "abc" disables it. The keyword watcher calls this on every change, and
        // cancelEditSearch and loadSavedFilters call it with the stored keyword.
        if (keyword.length() > 2) {
            saveSearchText.setFocusable(false);
            saveSearchText.setClickable(false);
            saveSearchText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.save_search_disable, 0, 0);
        } else {
            saveSearchText.setFocusable(true);
            saveSearchText.setClickable(true);
            saveSearchText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.save_search, 0, 0);
        }
    }

    public void scrollToBottom()
    {
        // Waits 100 ms so newly shown rows are laid out before scrolling. 130 is View.FOCUS_DOWN,
        // which scrolls to the end of the content.
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(130);
            }
        }, 100L);
    }

    /**
     * Stores the selected value of the item at the given position in the list of the current type
     */
    public final void updateSelection(String key, String value, final int position, boolean selected)
    {
        // The value becomes the row's only value: a blank value becomes "", a value starting with
        // a comma loses that comma (",A,B" becomes "A,B"), and anything else is kept as it is. The
        // target list is chosen by listType and position; filter and refine writes require no
        // active keyword search, and keyword writes require keywordEditing. Each write stores the
        // whole list. After that, the shared Constants selection is cleared and the drawer closed.
        try {
            ArrayList<String> list = new ArrayList<>();
            if (value.trim().length() == 0) {
                list.add("");
            } else if (value.contains(",") && value.startsWith(",")) {
                list.add("" + value.substring(1));
            } else {
                list.add("" + value);
            }
            if (!keywordSearchActive && listType.equalsIgnoreCase("Filter")) {
                filterItems.get(position).values = list;
                filterItems.get(position).key = key;
                filterItems.get(position).selected = selected;
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            filterAdapter.notifyItemChanged(position);
                        }
                    });
                }
                SharedPreferenceData.getInstance().saveFilterArray(getActivity(), filterItems);
            } else if (!keywordSearchActive && listType.equalsIgnoreCase("Refine")) {
                refineItems.get(position).values = list;
                refineItems.get(position).key = key;
                refineItems.get(position).selected = selected;
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refineAdapter.notifyItemChanged(position);
                        }
                    });
                }
                SharedPreferenceData.getInstance().saveRefineArray(getActivity(), refineItems);
            }
            if (keywordEditing && listType.equalsIgnoreCase("keywordSearch")) {
                keywordItems.get(position).values = list;
                keywordItems.get(position).key = key;
                keywordItems.get(position).selected = selected;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        keywordAdapter.notifyItemChanged(position);
                    }
                });
                SharedPreferenceData.getInstance().saveKeywordArray(getActivity(), keywordItems);
            }
            // Cleared on every call, including when listType matched no list.
            Constants.commonRefineKey = "";
            Constants.commonRefineValue = "";
            closeDrawer();
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    /**
     * Shows the saved searches dialog
     */
    public final void showSavedSearchDialog()
    {
        // Refills savedSearches from the profile info before building the adapter, so the dialog
        // shows the latest reply. With no entries, the noItem text is shown instead.
        if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
            try {
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
                View view = LayoutInflater.from(getActivity())
                        .inflate(R.layout.saved_search_dialog, null);
                builder.setView(view);
                loadSavedSearches();
                SavedSearchListAdapter adapter = new SavedSearchListAdapter();
                SavedSearchDialogClickListener listener = new SavedSearchDialogClickListener(this);
                builder.setAdapter(adapter, listener);
                if (adapter.getCount() <= 0) {
                    ((TextView) view.findViewById(R.id.noItem)).setVisibility(0);
                    builder.setNegativeButton(null, null);
                }
                (savedSearchDialog = builder.create()).show();
                ((ImageView) view.findViewById(R.id.close)).setOnClickListener(new SavedSearchDialogCloseListener(this));
            } catch (Exception e) {
                ExceptionTrack.getInstance().TrackLog(e);
            }
        } else {
            CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
        }
    }

    /**
     * Shows the connection timeout layout, tap to retry when the network is unavailable
     */
    public final void showErrorLayout()
    {
        // The retry text, and the clickable layout, appear only when offline. The click handler
        // compares the shown text against this same string to decide whether to reload, so the two
        // strings must stay identical.
        try {
            progressBar.setVisibility(8);
            scrollView.setVisibility(8);
            slidingPane.setVisibility(8);
            connectionTimeoutLayout.setVisibility(0);
            refineContentLayout.setVisibility(8);
            if (!CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                connectionTimeoutLayout.setClickable(true);
                connectionTimeoutText.setText(getResources().getString(R.string.network_msg) + " - tap to retry");
            } else {
                connectionTimeoutLayout.setClickable(false);
                connectionTimeoutText.setText(getResources().getString(R.string.common_error_msg));
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    /**
     * Listener entry that expands the parameters in the same way as the more link.
     */
    @Override
    public void onShowMore()
    {
        showMoreOptions();
    }

    @Override
    public void onFilterClosed(int position)
    {
        // Hides the drawer container, pops the activity's whole back stack, including the first
        // entry, and then closes the drawer if it is still open.
        try {
            rightPanelContainer.setVisibility(8);
            if (getActivity() != null) {
                getActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
            if (drawerLayout.isDrawerOpen(rightPanelContainer)) {
                drawerLayout.closeDrawer(rightPanelContainer, true);
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    /**
     * Shows the saved searches as a horizontal list
     */
    public final void setSavedSearchList()
    {
        // Horizontal list (orientation 0). The section is hidden when there are no saved searches,
        // and always hidden in profile_search and filterRefine modes.
        try {
            savedSearchRecycler.setHasFixedSize(true);
            LinearLayoutManager manager = new LinearLayoutManager(getActivity(), 0, false);
            savedSearchRecycler.setLayoutManager(manager);
            loadSavedSearches();
            Context itemContext = getContext();
            SavedSearchAdapter adapter = new SavedSearchAdapter(itemContext);
            savedSearchRecycler.setAdapter(adapter);
            if (adapter.getItemCount() <= 0) {
                saveSearchLayout.setVisibility(8);
            } else {
                saveSearchLayout.setVisibility(0);
            }
            if (screenType.equalsIgnoreCase("profile_search") || screenType.equalsIgnoreCase("filterRefine")) {
                saveSearchLayout.setVisibility(8);
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    /**
     * Call back from FilterFragment with the selected key and value
     * @param flag Option type, 148 is the sort order
     */
    @Override
    public void onFilterSelected(int flag, String key, String value)
    {
        filterChanged = true;
        // Flag 148 writes the first sort row instead of a list row and marks the sort text with
        // the red dot. It then refreshes the last refine row, which updateShowProfilesItem
        // rewrites.
        if (flag == 148) {
            ArrayList<String> list = new ArrayList<>();
            list.add(value);
            sortItems.get(0).values = list;
            sortItems.get(0).key = key;
            sortItems.get(0).selected = true;
            Drawable drawable = context.getResources().getDrawable(R.drawable.dot_red);
            sortText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            sortText.setText(CommonUtilities.getInstance().setFromHtml(sortItems.get(0).label + " : <b>" + value + "</b>"));
            refineAdapter.notifyItemChanged(refineItems.size() - 1);
            updateShowProfilesItem();
        } else {
            try {
                // A country change keeps the chosen key in Constants.serverCountryLiving. It
                // clears the two rows after stateIndex (state, then city) to key "0" and value
                // "Any" and drops their stored choices, and does the same for the income rows when
                // the filter list has them; each hasFilterItem call sets foundIndex for the update
                // that follows.
                if (flag == 10) {
                    // Country changed, state and city are reset
                    Constants.serverCountryLiving = key;
                    updateSelection("0", "Any", stateIndex + 1, false);
                    SharedPreferenceData.getInstance()
                            .removeSharedPref(context, context.getString(R.string.state));
                    updateSelection("0", "Any", stateIndex + 2, false);
                    SharedPreferenceData.getInstance()
                            .removeSharedPref(context, context.getString(R.string.residing_city));
                    if (hasFilterItem("ANNUALINCOMEFROM")) {
                        updateSelection("0", "Any", foundIndex, false);
                    }
                    if (hasFilterItem("ANNUALINCOMETO")) {
                        updateSelection("0", "Any", foundIndex, false);
                    }
                } else if (flag == 11) {
                    Constants.serverState = key;
                    updateSelection("0", "Any", stateIndex + 1, false);
                }
                // The chosen row itself is written last, marked selected, after its dependent rows
                // were cleared. Each updateSelection call also closes the drawer.
                updateSelection(key, value, stateIndex, true);
                // Flag 5 stores a single selected "Any" entry at position "0" through saveRCaste
                // and clears the row two places after stateIndex.
                if (flag == 5) {
                    ArrayList<RefineSearchCheckBox_ModelClass> list = new ArrayList<>();
                    RefineSearchCheckBox_ModelClass casteModel = new RefineSearchCheckBox_ModelClass();
                    casteModel.position = "0";
                    casteModel.value = "Any";
                    casteModel.selected = true;
                    list.add(casteModel.addAllValues(casteModel));
                    SharedPreferenceData.getInstance().saveRCaste(context, list);
                    updateSelection("0", "Any", stateIndex + 2, false);
                }
            } catch (Exception e) {
                ExceptionTrack.getInstance().TrackLog(e);
            }
        }
    }

    @Override
    public void onResultsScrollReset()
    {
        // Installs a touch listener that never consumes events on the results list, replacing the
        // pane-blocking listeners set in onScrollChanged.
        ViewGroup group = PaymentPromoFragment.resultsList;
        if (group != null) {
            group.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    return false;
                }
            });
        }
    }

    /**
     * Handles scrolling of the results list inside the sliding pane
     * @param direction up or down
     * @param position Scrolled position
     */
    @Override
    public void onScrollChanged(final String direction, final int position)
    {
        // Everything runs 150 ms later. The pane records the position and that a scroll happened.
        // Scrolled up to the top (position 0), the results list swallows touches while the pane is
        // open and scrolls back to 0; right after a search launch, the pane is also closed once.
        // Scrolled down past position 1, touches are blocked while the pane is open. Any other
        // direction with a positive position slides the pane to 0.
        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!screenType.equalsIgnoreCase("filterRefine")) {
                        // Outside filterRefine, the results frame is made to fill its parent,
                        // replacing the 500 px height that initializeVariables gave it.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
                        frameContainer.setLayoutParams(params);
                    }
                    SlidingUpPaneLayout pane = slidingPane;
                    pane.scrollPosition = position;
                    pane.scrollChanged = true;
                    if (direction.equalsIgnoreCase("up") && position < 1) {
                        ViewGroup group = PaymentPromoFragment.resultsList;
                        if (group != null) {
                            group.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View view, MotionEvent event) {
                                    if (slidingPane.isPaneOpen()) {
                                        PaymentPromoFragment.resultsList.smoothScrollToPosition(0);
                                        return true;
                                    }
                                    return false;
                                }
                            });
                            if (!screenType.equalsIgnoreCase("filterRefine") && openPanePending) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        SlidingUpPaneLayout pane = slidingPane;
                                        if (pane != null) {
                                            View slideableView = pane.slideableView;
                                            if (slideableView != null) {
                                                slideableView.bringToFront();
                                            }
                                            slidingPane.closePane();
                                            openPanePending = false;
                                        }
                                    }
                                }, 0L);
                            }
                        }
                    } else if (direction.equalsIgnoreCase("down")) {
                        if (position > 1) {
                            ViewGroup group = PaymentPromoFragment.resultsList;
                            if (group != null) {
                                group.setOnTouchListener(new View.OnTouchListener() {
                                    @Override
                                    public boolean onTouch(View view, MotionEvent event) {
                                        return slidingPane.isPaneOpen();
                                    }
                                });
                            }
                        }
                    } else if (position > 0) {
                        slidingPane.slideTo(0);
                        slidingPane.invalidate();
                    }
                }
            }, 150L);
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    @Override
    public void onSearchResultsCount(String result)
    {
        // Result counts reach the host only while a keyword search is active.
        if (keywordSearchActive) {
            actionListener.onSearchResultsCount(result);
        }
    }

    @Override
    public void onNoProfilesFound()
    {
        // Forwarded only when a host listener was given to the constructor.
        if (actionListener != null) {
            actionListener.onNoProfilesFound();
        }
    }

    /**
     * Close drawer
     */
    public void closeDrawer()
    {
        // Acts only when the options drawer is open; it then also pops the activity's whole back
        // stack.
        if (drawerLayout.isDrawerOpen(rightPanelContainer)) {
            drawerLayout.closeDrawer(rightPanelContainer, true);
            drawerLayout.closeDrawer(rightPanelContainer, true);
            if (getActivity() != null) {
                getActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onAttach(Context context)
    {
        // The context is kept for resource and inflater access elsewhere. It is first set here, so
        // methods that read it need the fragment attached.
        super.onAttach(context);
        this.context = context;
        // The cast requires HomeScreenActivity to implement PaymentPopupListener; any other host
        // leaves paymentListener unset.
        if (getActivity() instanceof HomeScreenActivity) {
            paymentListener = (PaymentPopupListener) getActivity();
        }
    }

    /**
     * Listen the click based on specific Id
     */
    @Override
    public void onClick(View view)
    {
        switch (view.getId()) {
            // The apply button has two paths. With an active keyword search, it checks the keyword
            // length, stores the keyword rows and relaunches the results as "searchagain".
            // Otherwise it maps every filter and refine row, plus the sort key, into
            // filterRefineMap and stores all lists. It then either relaunches the results
            // (profile_search) or finishes this activity.
            case R.id.btn_apply:
                try {
                    if (searchOptionsFragment != null) {
                        searchOptionsFragment.hideResults();
                    }
                    if (keywordSearchActive) {
                        SlidingUpPaneLayout pane = slidingPane;
                        pane.scrollPosition = 0;
                        pane.scrollChanged = true;
                        String keyword = lastKeyword = keywordEdit.getText().toString().trim();
                        keywordEdit.setSelection(keyword.length());
                        // Lengths are measured on the trimmed text: "ab" gets the minimum length
                        // message, and 161 characters get the maximum length alert.
                        if (lastKeyword.trim().length() > 2 && lastKeyword.length() <= 160) {
                            keywordAdapter.keySearchShowProfilesFlag = 0;
                            keywordAdapter.keySearchDontShowProfilesFlag = 0;
                            keywordEditing = false;
                            filterChanged = true;
                            editKeySearchText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_edit_search, 0,
                                    0, 0);
                            editKeySearchText.setText(getString(R.string.edit_txt));
                            searchedKeywordText.setText(buildSearchSummary());
                            searchedKeywordText.setVisibility(0);
                            SharedPreferenceData.getInstance().saveApplyFilterStatus(getActivity(), true);
                            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                                HashMap<String, String> map = new HashMap<>();
                                // The last two keyword rows are not put into the map.
                                for (int i = 0; i < keywordItems.size() - 2 && keywordSearchActive; i++) {
                                    map.put(keywordItems.get(i).mainKey, keywordItems.get(i).key);
                                }
                                SharedPreferenceData.getInstance().saveKeywordArray(getActivity(), keywordItems);
                                Constants.filterRefineMap = map;
                                CommonServiceCodes.getInstance()
                                        .sendFATrack(getActivity(), R.string.screen_search,
                                        R.string.action_keysearchagain,
                                        R.string.screen_keysearchresults);
                                Constants.lastVisiItmPosListOrGrid = 0;
                                openPanePending = true;
                                Intent intent = new Intent(getActivity(), CommonListingActivity.class);
                                // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP, so a results
                                // activity already on the stack is reused and the activities above
                                // it are closed.
                                intent.setFlags(67108864);
                                intent.putExtra("from",
                                        context.getResources().getString(R.string.searchedProfiles));
                                intent.putExtra("type", "searchagain");
                                PaymentPromoFragment.savedSearchId = "";
                                newSearch = true;
                                keepSearchState = false;
                                if (getActivity() != null) {
                                    getActivity().startActivity(intent);
                                }
                                // This break leaves the switch; the network toast and error layout
                                // below run only when there is no connection.
                                break;
                            }
                            CommonUtilities.getInstance()
                                    .displayToastMessageCenter(getResources()
                                    .getString(R.string.network_msg), getActivity());
                            showErrorLayout();
                            break;
                        }
                        if (lastKeyword != null && lastKeyword.length() > 160) {
                            CommonUtilities.getInstance()
                                    .displayToastMessage(getResources()
                                    .getString(R.string.keyword_max_alert), getActivity());
                            break;
                        }
                        CommonUtilities.getInstance()
                                .displayToastMessage(getResources()
                                .getString(R.string.keyword_min_length_msg), getActivity());
                        break;
                    }
                    if (searchOptionsFragment != null) {
                        searchOptionsFragment.hideResults();
                    }
                    refineAdapter.dontShowProfilesFlag = 0;
                    refineAdapter.showProfilesFlag = 0;
                    SharedPreferenceData.getInstance().saveApplyFilterStatus(getActivity(), true);
                    keepSearchState = false;
                    if (getActivity() != null && CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                        HashMap<String, String> map = new HashMap<>();
                        for (int i = 0; i < filterItems.size(); i++) {
                            // Refine rows are put after filter rows, so a mainKey present in both
                            // lists ends up with the refine row's key.
                            map.put(filterItems.get(i).mainKey, CommonUtilities.getInstance().getAnyKey(filterItems.get(i).key));
                        }
                        for (int i = 0; i < refineItems.size(); i++) {
                            map.put(refineItems.get(i).mainKey, CommonUtilities.getInstance().getAnyKey(refineItems.get(i).key));
                        }
                        // sortbytype is sent as an empty string when there is no sort row.
                        map.put("sortbytype", sortItems != null && sortItems.size() > 0 ? sortItems.get(0).key : "");
                        SharedPreferenceData.getInstance().saveFilterArray(getActivity(), filterItems);
                        SharedPreferenceData.getInstance().saveRefineArray(getActivity(), refineItems);
                        SharedPreferenceData.getInstance().saveSortArray(getActivity(), sortItems);
                        Constants.filterRefineMap = map;
                        if (screenType.equalsIgnoreCase("profile_search")) {
                            Constants.lastVisiItmPosListOrGrid = 0;
                            Intent intent = new Intent(getActivity(), CommonListingActivity.class);
                            intent.setFlags(67108864);
                            intent.putExtra("from",
                                    context.getResources().getString(R.string.searchedProfiles));
                            intent.putExtra("type", "searchagain");
                            PaymentPromoFragment.savedSearchId = "";
                            newSearch = true;
                            openPanePending = true;
                            getActivity().startActivity(intent);
                            CommonServiceCodes.getInstance()
                                    .sendFATrack(getActivity(), R.string.screen_search,
                                    R.string.action_searchagain,
                                    R.string.screen_searchresults);
                            break;
                        }
                        // A changed selection makes the refine state stored for the matches
                        // screens stale, so that state is cleared before returning.
                        if (filterChanged) {
                            Constants.isMatchesRefineApplied = false;
                            Constants.isLatestMatchesRefineApplied = false;
                            SharedPreferenceData.getInstance().removeSharedPref(getActivity(), "saveRefineMatch");
                            SharedPreferenceData.getInstance().removeSharedPref(getActivity(), "saveRefineLatestMatch");
                        }
                        // Returns RESULT_OK (-1) with an empty intent to the activity that started
                        // this one, then finishes.
                        getActivity().setResult(-1, new Intent());
                        getActivity().finish();
                        CommonUtilities.getInstance().setTransition(getActivity(), 3);
                        break;
                    }
                    CommonUtilities.getInstance()
                            .displayToastMessageCenter(getResources()
                            .getString(R.string.network_msg), getActivity());
                    showErrorLayout();
                    break;
                } catch (Exception e) {
                    ExceptionTrack.getInstance().TrackLog(e);
                    break;
                }
            case R.id.imgSaveSearch:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    // The dialog gets savedSearchListener, which onCreate points at this fragment,
                    // along with the screen type.
                    DialogFragment saveSearchDialog = new SaveSearchDialog(savedSearchListener, screenType);
                    if (getActivity() != null) {
                        saveSearchDialog.show(getActivity().getSupportFragmentManager(), "");
                    }
                    CommonServiceCodes.getInstance()
                            .sendFATrack(getActivity(), R.string.screen_search,
                            R.string.action_savesearch,
                            R.string.action_savesearch);
                    break;
                }
                CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                break;
            case R.id.imgSavedSearch:
                showSavedSearchDialog();
                CommonServiceCodes.getInstance()
                        .sendFATrack(getActivity(), R.string.screen_search,
                        R.string.action_savedsearch,
                        R.string.action_savedsearch);
                break;
            case R.id.inc_sort:
                // The sort row opens the drawer with flag 148 and the current sort key; the choice
                // comes back to onFilterSelected.
                if (sortItems != null && sortItems.size() > 0) {
                    openFilterOptions(148, sortItems.get(0).key);
                }
                break;
            case R.id.ll_connection_timeout:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    // Reloads only when the shown text is the offline message, that is, when the
                    // earlier failure was a lost connection; after a server error, a tap does
                    // nothing.
                    if (connectionTimeoutText.getText().toString()
                            .equalsIgnoreCase(getResources().getString(R.string.network_msg)
                            + " - tap to retry")) {
                        refineContentLayout.setVisibility(0);
                        loadFilters();
                    }
                    break;
                }
                CommonUtilities.getInstance()
                        .displayToastMessage(getResources().getString(R.string.network_msg),
                        getActivity());
                showErrorLayout();
                break;
            case R.id.ll_more:
                showMoreOptions();
                CommonServiceCodes.getInstance()
                        .sendFATrack(getActivity(), R.string.screen_searchresults,
                        R.string.action_searchparammore,
                        R.string.screen_searchresults);
                break;
            // Search now handles two cases. With a keyword typed, it runs a keyword search whose
            // length checks, unlike startKeywordSearch, use the untrimmed text (3 to 160
            // characters). With no keyword, it runs a plain search after dropping the extra rows
            // appended to the filter list.
            case R.id.search_now_imageView:
                {
                    keywordEditing = false;
                    openPanePending = true;
                    keepSearchState = false;
                    editKeySearchText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_edit_search, 0, 0, 0);
                    editKeySearchText.setText(getString(R.string.edit_txt));
                    searchedKeywordText.setText(buildSearchSummary());
                    searchedKeywordText.setVisibility(0);
                    if (keywordEdit != null && keywordEdit.getText().length() > 0) {
                        keywordEdit.setSelection(keywordEdit.getText().toString().length());
                        if (keywordEdit.getText() != null && keywordEdit.getText().toString().length() > 2
                                && keywordEdit.getText().toString().length() <= 160) {
                            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                                CommonServiceCodes.getInstance()
                                        .sendFATrack(getActivity(), R.string.screen_search,
                                        R.string.action_keysearchnow,
                                        R.string.screen_search);
                                filterChanged = true;
                                keywordSearchActive = true;
                                lastKeyword = keywordEdit.getText().toString();
                                Constants.alllistdata = new ArrayList<>();
                                // The three extra rows are removed only when the last filter row
                                // is show profiles, so a repeated search does not remove real
                                // option rows.
                                if (filterItems != null && filterItems.get(filterItems.size() - 1).mainKey.equalsIgnoreCase("SHOWPROFILES")) {
                                    filterItems.remove(filterItems.size() - 1);
                                    filterItems.remove(filterItems.size() - 1);
                                    filterItems.remove(filterItems.size() - 1);
                                }
                                startSearch("", false);
                                break;
                            }
                            CommonUtilities.getInstance()
                                    .displayToastMessageCenter(getResources()
                                    .getString(R.string.network_msg), getActivity());
                            showErrorLayout();
                            break;
                        }
                        if (keywordEdit.getText() != null && keywordEdit.getText().toString().length() > 160) {
                            CommonUtilities.getInstance()
                                    .displayToastMessage(getResources()
                                    .getString(R.string.keyword_max_alert), getActivity());
                            break;
                        }
                        CommonUtilities.getInstance()
                                .displayToastMessage(getResources()
                                .getString(R.string.keyword_min_length_msg), getActivity());
                        break;
                    }
                    if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                        keywordSearchActive = false;
                        lastKeyword = keywordEdit.getText().toString();
                        Constants.alllistdata = new ArrayList<>();
                        // Removes the entries added for display only (don't show, order by, show profiles)
                        filterItems.remove(filterItems.size() - 1);
                        filterItems.remove(filterItems.size() - 1);
                        // Order by was appended only on the search and profile_search screens, so
                        // only those screens remove a third row. For example, [..., don't show,
                        // order by, show profiles] loses all three.
                        if (screenType.equalsIgnoreCase("search") || screenType.equalsIgnoreCase("profile_search")) {
                            filterItems.remove(filterItems.size() - 1);
                        }
                        startSearch("", false);
                        break;
                    }
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                    break;
                }
            case R.id.tv_Reset:
                resetFilters();
                break;
            case R.id.txtEditKeySearch:
                // The edit/cancel control switches between editing and viewing. With a keyword
                // search active, it either cancels through cancelEditSearch (while editing) or
                // opens all parameters through showMoreOptions. Without one, it shows or hides the
                // keyword parameter list in place, recreating the adapter on the current keyword
                // rows each time.
                try {
                    if (keywordSearchActive) {
                        if (keywordEditing) {
                            CommonServiceCodes.getInstance()
                                    .sendFATrack(getActivity(), R.string.screen_search,
                                    R.string.action_keysearchcancel,
                                    R.string.screen_search);
                            keepSearchState = false;
                            cancelEditSearch();
                            break;
                        }
                        CommonServiceCodes.getInstance()
                                .sendFATrack(getActivity(), R.string.screen_search,
                                R.string.action_keysearchedit,
                                R.string.screen_search);
                        keywordEditing = false;
                        keywordRecycler.setVisibility(8);
                        searchedKeywordText.setVisibility(8);
                        editKeySearchText.setText(getString(R.string.cancel));
                        editKeySearchText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_close, 0, 0,
                                0);
                        showMoreOptions();
                        break;
                    }
                    if (keywordItems != null && keywordItems.size() > 0) {
                        keywordRecycler.setAdapter(keywordAdapter = new FilterRefineAdapter(keywordItems, R.layout.filter_refine_items,
                                getActivity(), this, "keywordSearch"));
                        keywordRecycler.setVisibility(0);
                        keywordAdapter.setListLoaded(Boolean.TRUE);
                        if (keywordEditing) {
                            CommonServiceCodes.getInstance()
                                    .sendFATrack(getActivity(), R.string.screen_search,
                                    R.string.action_keysearchcancel,
                                    R.string.screen_search);
                            keywordEditing = false;
                            keepSearchState = false;
                            editKeySearchText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_edit_search, 0,
                                    0, 0);
                            editKeySearchText.setText(getString(R.string.edit_txt));
                            keywordRecycler.setVisibility(8);
                            searchedKeywordText.setText(buildSearchSummary());
                            searchedKeywordText.setVisibility(0);
                            searchedKeywordText.setText(buildSearchSummary());
                        } else {
                            if (searchOptionsFragment != null) {
                                searchOptionsFragment.hideResults();
                            }
                            CommonServiceCodes.getInstance()
                                    .sendFATrack(getActivity(), R.string.screen_search,
                                    R.string.action_keysearchedit,
                                    R.string.screen_search);
                            keywordEditing = true;
                            keywordRecycler.setVisibility(0);
                            searchedKeywordText.setVisibility(8);
                            editKeySearchText.setText(getString(R.string.cancel));
                            editKeySearchText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_close, 0,
                                    0, 0);
                            keepSearchState = true;
                            if (searchOptionsFragment != null) {
                                searchOptionsFragment.hideResults();
                            }
                        }
                        frameContainer.setVisibility(8);
                    }
                    break;
                } catch (Exception e) {
                    ExceptionTrack.getInstance().TrackLog(e);
                    break;
                }
            case R.id.txtGO:
                {
                    // Focus and the soft keyboard are requested on the next pass of the main loop
                    // (flag 1 is SHOW_IMPLICIT). startKeywordSearch then validates and launches;
                    // the analytics event is sent whether or not validation passes.
                    keywordEdit.post(new Runnable() {
                        @Override
                        public void run() {
                            keywordEdit.requestFocus();
                            InputMethodManager inputManager = (InputMethodManager) context.getSystemService("input_method");
                            if (inputManager != null) {
                                inputManager.showSoftInput(keywordEdit, 1);
                            }
                        }
                    });
                    startKeywordSearch();
                    CommonServiceCodes.getInstance()
                            .sendFATrack(getActivity(), R.string.screen_search,
                            R.string.action_keysearch,
                            R.string.screen_keysearchresults);
                    break;
                }
            case R.id.txtReset:
                {
                    // The reset is only confirmed here; this fragment is handed to the confirm and
                    // cancel listeners, which act on the answer.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage(getResources().getString(R.string.resetparterpreference));
                    builder.setCancelable(false)
                            .setPositiveButton(getResources().getString(R.string.yes), new ResetPreferenceConfirmListener(this))
                            .setNegativeButton(getResources().getString(R.string.no), new ResetPreferenceCancelListener(this));
                    builder.create().show();
                    break;
                }
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Each fragment creates a fresh 10-character tracking id from a random UUID with the
        // hyphens removed. Both listener fields point at this fragment, so the save dialog and
        // FilterFragment report back here.
        super.onCreate(savedInstanceState);
        Constants.trkUniqId = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
        savedSearchListener = this;
        refineCallback = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        try {
            if (rootView == null) {
                rootView = inflater.inflate(R.layout.fragment_filter_refine, container, false);
            }
            initializeVariables(rootView);
            setMatriIdEdit();
            if (screenType.equalsIgnoreCase("search")) {
                FirebaseAnalyticsOperation.Companion.getFireBaseInstance()
                        .sendScreenData(getActivity(),
                        getResources().getString(R.string.screen_search));
            }
            // The keyword hint depends on the app type; any other type keeps the hint from the
            // layout. The focus listener restores the same hints.
            switch (Constants.APP_TYPE) {
                case "2054":
                    keywordEdit.setHint("Eg: Nepali, Doctor, Kathmandu");
                    break;
                case "101":
                    keywordEdit.setHint("Eg: Urdu, Doctor, Karachi");
                    break;
                case "102":
                    keywordEdit.setHint("Eg: Sinhala, Doctor, Colombo");
                    break;
                case "103":
                    keywordEdit.setHint("Eg: Bengali, Doctor, Dhaka");
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
        return rootView;
    }

    @Override
    public void onDestroy()
    {
        try {
            // Hides the keyboard using the window token of the focused view, or of a new detached
            // view when nothing has focus.
            if (getActivity() != null) {
                InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService("input_method");
                View currentFocus = getActivity().getCurrentFocus();
                inputManager.hideSoftInputFromWindow((currentFocus == null ? new View(getActivity()) : currentFocus)
                        .getWindowToken(), 0);
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
        // Cancels every tracked call, finished or not, and then forgets them.
        for (Call call : pendingCalls) {
            call.cancel();
        }
        pendingCalls.clear();
        super.onDestroy();
    }

    @Override
    public void onReceiveError(int requestCode, String error)
    {
        try {
            // Any failed request, whatever its code, hides the lists and shows the error layout,
            // but only while the fragment is attached.
            if (isAdded()) {
                scrollView.setVisibility(8);
                slidingPane.setVisibility(8);
                progressBar.setVisibility(8);
                CommonUtilities.getInstance()
                        .displayToastMessage(getResources().getString(R.string.common_error_msg),
                        getActivity());
                showErrorLayout();
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    /**
     * Getting results of service calls
     * 5: profile info, 15: search options, 551: saved search deleted,
     * 2032: search saved, 2028 and 2029: other saved search actions
     */
    @Override
    public void onReceiveResult(int requestCode, Response response)
    {
        try {
            // Code 5: the parsed profile info becomes the shared HomeScreenActivity.profileInfo,
            // and its three flags default to "0" when null. The finally block runs even after a
            // parse failure: it reopens the saved search dialog when refreshAfterSave is set,
            // refreshes the horizontal list and clears the progress dialog.
            if (requestCode == 5) {
                try {
                    ProfileInfoModel model = RetrofitConnect.getInstance()
                            .dataConvertor(response, ProfileInfoModel.class);
                    HomeScreenActivity.profileInfo = model;
                    if (model.COOKIEINFO.ISDVM == null) {
                        model.COOKIEINFO.ISDVM = "0";
                    }
                    if (HomeScreenActivity.profileInfo.COOKIEINFO.WVMP_MASK == null) {
                        HomeScreenActivity.profileInfo.COOKIEINFO.WVMP_MASK = "0";
                    }
                    if (HomeScreenActivity.profileInfo.COOKIEINFO.WSMP_MASK == null) {
                        HomeScreenActivity.profileInfo.COOKIEINFO.WSMP_MASK = "0";
                    }
                    // An open saved search dialog is dismissed here, so the reopen in the finally
                    // block shows the new entries.
                    if (savedSearchDialog != null && savedSearchDialog.isShowing()) {
                        savedSearchDialog.dismiss();
                    }
                } catch (Exception e) {
                    ExceptionTrack.getInstance().TrackResponseCatch(e, "" + requestCode, response);
                } finally {
                    if (refreshAfterSave) {
                        showSavedSearchDialog();
                    }
                    setSavedSearchList();
                    CommonUtilities.getInstance().cancelProgressDialog(getActivity());
                }
            } else if (requestCode == 15) {
                try {
                    // Code 15: on the screens that show the saved search strip, the strip is
                    // refreshed first.
                    if (screenType.equalsIgnoreCase("search") || screenType.equalsIgnoreCase("profile_search")) {
                        setSavedSearchList();
                    }
                    String body = (String) response.body();
                    if (body != null && !body.isEmpty()) {
                        // A body marked ExceptionBlock carries its message after the first '~':
                        // "ExceptionBlock~Try later" shows "Try later". A body without any '~'
                        // throws at the index, and the exception is logged below.
                        if (body.contains("ExceptionBlock")) {
                            String message = body.split("~")[1];
                            if (!message.isEmpty()) {
                                CommonUtilities.getInstance().serviceException(getActivity(), message);
                            }
                        } else {
                            JSONObject object = CommonUtilities.getInstance().convertToJsonObject(body);
                            ListParser parser = new ListParser(getActivity());
                            if (object == null) {
                                showErrorLayout();
                            } else if (CommonUtilities.getInstance()
                                    .isServiceResponseValidOrNot(object.getString("RESPONSECODE"),
                                    object.getString("ERRORDESC"))) {
                                ((Boolean) parser.parse(15, object)).booleanValue();
                                if (ListParser.searchItems.size() > 0) {
                                    // The four don't show checkbox flags are switched on before
                                    // the rows are built.
                                    Constants.alreadiViewedCheckBox = "1";
                                    Constants.alreadyContactedCheckBox = "1";
                                    Constants.shortListedCheckBox = "1";
                                    Constants.ignoredCheckBox = "1";
                                    setFilterData();
                                } else {
                                    showErrorLayout();
                                }
                                if (resetRequested) {
                                    filtersReset = true;
                                    filterChanged = false;
                                }
                                CommonServiceCodes.getInstance().resetFilterRefineData(getActivity());
                                // On a filterRefine screen not opened from nearby, and with no
                                // filter applied yet, the with-photo choice is switched on and
                                // written into the last refine row.
                                if (screenType.equalsIgnoreCase("filterRefine")
                                        && !FilterRefineActivity.filterFrom.equalsIgnoreCase("filterNearby")
                                        && !SharedPreferenceData.getInstance()
                                        .getApplyFilterStatus(getActivity())) {
                                    Constants.withPhotoCheckBox = "1";
                                    refineAdapter.showProfilesFlag = 1;
                                    updateShowProfilesItem();
                                }
                            } else {
                                showErrorLayout();
                            }
                        }
                    } else {
                        // An empty or null reply body shows a short timeout toast.
                        Toast.makeText(getActivity(), "Sorry time out", 0).show();
                    }
                } catch (Exception e) {
                    ExceptionTrack.getInstance().TrackResponseCatch(e, "" + requestCode, response);
                }
            } else if (requestCode == 551) {
                // Code 551, a delete reply: whatever the outcome, the finally block requests the
                // profile info again with refreshAfterSave set, so the dialog reopens with the
                // updated list.
                try {
                    CommonParser parser = RetrofitConnect.getInstance()
                            .dataConvertor(response, CommonParser.class);
                    if (CommonUtilities.getInstance()
                            .isServiceResponseValidOrNot(parser.RESPONSECODE, parser.ERRORDESC)) {
                        CommonUtilities.getInstance()
                                .displayToastMessage("Saved search deleted successfully.",
                                getActivity());
                    } else {
                        CommonUtilities.getInstance()
                                .displayToastMessage(getResources()
                                .getString(R.string.common_error_msg),
                                getActivity());
                    }
                } catch (Exception e) {
                    try {
                        ExceptionTrack.getInstance().TrackResponseCatch(e, "" + requestCode, response);
                    } catch (Exception e1) {
                        ExceptionTrack.getInstance().TrackResponseCatch(e1, "" + requestCode, response);
                    }
                } finally {
                    refreshAfterSave = true;
                    loadProfileInfo();
                }
            } else if (requestCode == 2032) {
                // Code 2032, a save reply: on success the body is also parsed with code 513, a
                // toast is shown and the profile info is reloaded without reopening the dialog. A
                // failure shows Constants.errorMessage in an alert.
                try {
                    String body = (String) response.body();
                    JSONObject object = new JSONObject(body);
                    if (CommonUtilities.getInstance()
                            .isServiceResponseValidOrNot(object.getString("RESPONSECODE"),
                            object.getString("ERRORDESC"))) {
                        new ListParser(getActivity())
                                .parse(513,
                                CommonUtilities.getInstance()
                                .convertToJsonObject(body));
                        CommonUtilities.getInstance()
                                .displayToastMessage("Search saved successfully.",
                                getActivity());
                        refreshAfterSave = false;
                        loadProfileInfo();
                    } else {
                        CommonUtilities.getInstance()
                                .showErrorDialog(getActivity(), "Alert",
                                Constants.errorMessage);
                    }
                } catch (Exception e) {
                    ExceptionTrack.getInstance()
                            .TrackResponseCatch(e, "" + requestCode, response);
                } finally {
                    CommonUtilities.getInstance().cancelProgressDialog(getActivity());
                }
            } else if (requestCode == 2028 || requestCode == 2029) {
                // Codes 2028 and 2029 only report failures; success needs no change on screen.
                try {
                    String body = (String) response.body();
                    JSONObject object = new JSONObject(body);
                    if (!CommonUtilities.getInstance()
                            .isServiceResponseValidOrNot(object.getString("RESPONSECODE"),
                            object.getString("ERRORDESC"))) {
                        CommonUtilities.getInstance()
                                .showErrorDialog(getActivity(), "Alert",
                                Constants.errorMessage);
                    }
                } catch (Exception e) {
                    ExceptionTrack.getInstance().TrackLog(e);
                } finally {
                    CommonUtilities.getInstance().cancelProgressDialog(getActivity());
                }
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
            showErrorLayout();
            ExceptionTrack.getInstance().TrackResponseCatch(e, "" + requestCode, response);
        } finally {
            // The spinner is hidden after every reply, whatever its code.
            progressBar.setVisibility(8);
        }
    }

    @Override
    public void onResume()
    {
        // Only the search and profile_search screens reload, only after a search was applied, and
        // never while keepSearchState protects an edit in progress. onResume runs on the main
        // thread, so runOnUiThread runs the block at once.
        super.onResume();
        try {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (SharedPreferenceData.getInstance().getApplyFilterStatus(getActivity())
                                && (screenType.equalsIgnoreCase("search") || screenType.equalsIgnoreCase("profile_search"))
                                && !keepSearchState) {
                            loadSavedFilters();
                            setSavedSearchList();
                        }
                    }
                });
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    /**
     * Leaves the editing of the search parameters and shows the results again
     */
    public void cancelEditSearch()
    {
        // The non-short-circuit & evaluates isDrawerOpen even when drawerPending is false, so
        // drawerLayout must already exist.
        if (drawerPending & isDrawerOpen()) {
            closeDrawer();
            drawerPending = false;
        } else {
            // Leaving edit mode shows the results frame again and clears keepSearchState, so a
            // later onResume can reload.
            frameContainer.setVisibility(0);
            keepSearchState = false;
            PaymentPromoFragment resultsFragment = searchOptionsFragment;
            if (resultsFragment != null) {
                resultsFragment.showResults();
            }
            if (keywordSearchActive) {
                // -2 is WRAP_CONTENT, which shrinks the keyword section back to its summary after
                // showMoreOptions made it fill the parent.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                keywordLayout.setLayoutParams(params);
                goLayout.setVisibility(8);
                keywordRecycler.setVisibility(8);
                keywordLabel.setVisibility(0);
                keywordLabel.setText(Html.fromHtml("Keywords: <b>" + lastKeyword + "</b> "));
                updateSaveButton(lastKeyword);
                applyBottomLayout.setVisibility(8);
                keywordEditing = false;
                editKeySearchText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_edit_search, 0, 0, 0);
                editKeySearchText.setText(getString(R.string.edit_txt));
                searchedKeywordText.setText(buildSearchSummary());
                searchedKeywordText.setVisibility(0);
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            keywordAdapter.notifyDataSetChanged();
                        }
                    });
                }
            } else {
                // The plain path hides the refine list, restores the more link and the tab title,
                // and leaves the filter rows to be redrawn by notifyDataSetChanged.
                filterAdapter.setListLoaded(Boolean.FALSE);
                moreLayout.setVisibility(0);
                filterTab.setVisibility(0);
                refineLayout.setVisibility(8);
                filterTab.setText(getString(R.string.search_parameter_txt));
                drawerPending = false;
                applyBottomLayout.setVisibility(8);
                saveSearchLayout.setVisibility(8);
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            filterAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        }
    }

    public final void callService(ArrayList<String> list, int urlIndex, int requestCode)
    {
        try {
            // urlIndex picks the endpoint, and requestCode picks both the parameter layout and the
            // code the reply is delivered with; loadFilters passes 15 for both.
            Call<String> stringData = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(urlIndex),
                    WebServiceUrlParameters.getInstance().getRetroFitParameters(list, requestCode));
            pendingCalls.add(stringData);
            RetrofitConnect.getInstance().AddToEnqueue(stringData, responseCallback, requestCode);
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    /**
     * Opens the options of the given type in the right drawer
     */
    public final void openFilterOptions(int flag, String selectedKey)
    {
        try {
            // On each call, a new FilterFragment replaces whatever is in the right container. It
            // receives the flag and selected key as arguments and refineCallback as its selection
            // listener; fragmentManager is taken from the activity on first use.
            Bundle bundle = new Bundle();
            bundle.putInt(getString(R.string.flag), flag);
            bundle.putString("selectedKey", selectedKey);
            if (fragmentManager == null && getActivity() != null) {
                fragmentManager = getActivity().getSupportFragmentManager();
            }
            fragmentTransaction = fragmentManager.beginTransaction();
            FilterFragment filterFragment = new FilterFragment();
            filterFragment.setArguments(bundle);
            FilterFragment.FilterSelectionListener listener = this.refineCallback;
            if (listener != null) {
                filterFragment.selectionListener = listener;
            }
            fragmentTransaction.replace(R.id.rightFragContainer, filterFragment, null);
            fragmentTransaction.commit();
            // The container is raised so it draws above the content. The drawer is locked closed
            // against swipes in initializeVariables, but openDrawer in code still opens it.
            rightPanelContainer.bringToFront();
            drawerLayout.openDrawer(Gravity.RIGHT);
            drawerLayout.openDrawer(rightPanelContainer, true);
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    public FilterItem findRefineItem(String key)
    {
        // Matches mainKey exactly, with case. On a match, the row's index goes into foundIndex;
        // when nothing matches, null is returned and foundIndex keeps its old value.
        for (FilterItem item : refineItems) {
            if (item.mainKey.equals(key)) {
                foundIndex = refineItems.indexOf(item);
                return item;
            }
        }
        return null;
    }

    /**
     * Initializing the views used
     *
     * @param view Fragment root view to where views need to be initialized
     */
    public final void initializeVariables(View view)
    {
        try {
            // Binds every view and click listener and sets up the drawer, then loads data by mode.
            // filterRefine shows the stored lists when a filter was applied before and fetches
            // them otherwise. profile_search with newSearch shows the stored lists and embeds a
            // PaymentPromoFragment results pane. Every other screen always fetches. The method
            // ends by configuring the sliding pane and the keyword box listeners.
            toolbar = (Toolbar) view.findViewById(R.id.toolbar);
            ActionBar actionBar = null;
            if (getActivity() != null) {
                ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
                actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            }
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setHomeButtonEnabled(true);
                actionBar.setTitle(getResources().getString(R.string.title_filterRefine));
                actionBar.setHomeAsUpIndicator(R.drawable.ic_close);
            }
            (frameContainer = (FrameLayout) view.findViewById(R.id.frameContainer)).setVisibility(8);
            refineContentLayout = (RelativeLayout) view.findViewById(R.id.rlRefineContent);
            mainContent = (CoordinatorLayout) view.findViewById(R.id.main_content);
            connectionTimeoutLayout = (LinearLayout) view.findViewById(R.id.ll_connection_timeout);
            filterLayout = (RelativeLayout) view.findViewById(R.id.inc_filter);
            (sortContainer = (RelativeLayout) view.findViewById(R.id.inc_sort)).setVisibility(8);
            refineLayout = (LinearLayout) view.findViewById(R.id.ll_refine);
            progressBar = (ProgressBar) view.findViewById(R.id.progressRefineSearch);
            drawerLayout = (DrawerLayout) view.findViewById(R.id.drawer_layout);
            rightPanelContainer = (FrameLayout) view.findViewById(R.id.rightFragContainer);
            applyBottomLayout = (RelativeLayout) view.findViewById(R.id.rl_apply_bottom);
            applyButton = (Button) view.findViewById(R.id.btn_apply);
            filterTab = (TextView) view.findViewById(R.id.txt_filter);
            refineTab = (TextView) view.findViewById(R.id.txt_refine);
            connectionTimeoutText = (TextView) view.findViewById(R.id.connection_timeout);
            slidingPane = (SlidingUpPaneLayout) view.findViewById(R.id.scrollSearch);
            scrollView = (NestedScrollView) view.findViewById(R.id.scroll_search_refine);
            regularSearchDesc = (TextView) view.findViewById(R.id.txt_desc_regular_search);
            moreLayout = (LinearLayout) view.findViewById(R.id.ll_more);
            (resetLink = (TextView) view.findViewById(R.id.tv_Reset)).setVisibility(0);
            filterRecycler = (RecyclerView) view.findViewById(R.id.recy_filter);
            searchNowLayout = view.findViewById(R.id.laySearchNow);
            searchByIdLayout = view.findViewById(R.id.laySearchbyId);
            saveSearchLayout = view.findViewById(R.id.laySaveSearch);
            matriIdEdit = (EditText) view.findViewById(R.id.editSearchById);
            resetText = (AppCompatTextView) view.findViewById(R.id.txtReset);
            saveSearchText = (AppCompatTextView) view.findViewById(R.id.imgSaveSearch);
            savedSearchText = (AppCompatTextView) view.findViewById(R.id.imgSavedSearch);
            searchNowText = (AppCompatTextView) view.findViewById(R.id.search_now_imageView);
            savedSearchRecycler = (RecyclerView) view.findViewById(R.id.recyclerview);
            searchedKeywordText = (TextView) view.findViewById(R.id.txtSearchedKeyWord);
            keywordLabel = (TextView) view.findViewById(R.id.txtSearchKeyWord);
            keywordDivider = (RelativeLayout) view.findViewById(R.id.rlkeywordDivider);
            keywordLayout = (LinearLayout) view.findViewById(R.id.layKeywordSearch);
            editKeySearchText = (AppCompatTextView) view.findViewById(R.id.txtEditKeySearch);
            keywordRecycler = (RecyclerView) view.findViewById(R.id.recyKeyWordSearch);
            sortLayout = view.findViewById(R.id.inc_sort);
            sortText = (TextView) view.findViewById(R.id.filterSortText);
            sortLayout.setVisibility(8);
            sortLayout.setOnClickListener(this);
            goLayout = (RelativeLayout) view.findViewById(R.id.rlGo);
            keywordEdit = (EditText) view.findViewById(R.id.edtGo);
            goText = (TextView) view.findViewById(R.id.txtGO);
            (toolbarTitle = (TextView) view.findViewById(R.id.toolbar_title)).setVisibility(8);
            editKeySearchText.setOnClickListener(this);
            goText.setOnClickListener(this);
            resetText.setOnClickListener(this);
            saveSearchText.setOnClickListener(this);
            savedSearchText.setOnClickListener(this);
            searchNowText.setOnClickListener(this);
            view.findViewById(R.id.tvOR)
                    .setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.or));
            // Tints the search now icon white; the view needs a drawable in the start slot (index
            // 0), or this line throws.
            searchNowText.getCompoundDrawables()[0]
                    .setColorFilter(ContextCompat.getColor(getActivity(), R.color.white),
                    PorterDuff.Mode.SRC_ATOP);
            // All three parameter recyclers are vertical lists (orientation 1).
            LinearLayoutManager manager = new LinearLayoutManager(getContext(), 1, false);
            filterRecycler.setLayoutManager(manager);
            refineRecycler = (RecyclerView) view.findViewById(R.id.recy_refine);
            LinearLayoutManager refineManager = new LinearLayoutManager(getContext(), 1, false);
            refineRecycler.setLayoutManager(refineManager);
            refineRecycler.setItemAnimator(new DefaultItemAnimator());
            LinearLayoutManager keywordManager = new LinearLayoutManager(getContext(), 1, false);
            keywordRecycler.setLayoutManager(keywordManager);
            refineTab.setTypeface(refineTab.getTypeface(), 1);
            filterTab.setTypeface(filterTab.getTypeface(), 1);
            Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Montserrat-Regular.otf");
            filterTab.setTypeface(typeface);
            resetLink.setOnClickListener(this);
            moreLayout.setOnClickListener(this);
            applyButton.setOnClickListener(this);
            connectionTimeoutLayout.setOnClickListener(this);
            // Swipes cannot open or close the drawer; openFilterOptions and closeDrawer control it
            // from code.
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, rightPanelContainer);
            drawerLayout.setFocusableInTouchMode(false);
            FragmentActivity activity = getActivity();
            DrawerLayout layout = drawerLayout;
            ActionBarDrawerToggle toggle = drawerToggle = new ActionBarDrawerToggle(activity, layout, R.string.drawer_open,
                    R.string.drawer_close) {
                @Override
                public void onDrawerClosed(View drawerView) {
                    // When the drawer closes while the back stack holds more than one entry and a
                    // fragment still occupies the right container, it either closes the drawer
                    // again or pops one entry. The scroll view then recomputes its scroll in every
                    // case.
                    if (SearchRefineFragment.this.getActivity() != null && SearchRefineFragment.this.getActivity().getSupportFragmentManager().getBackStackEntryCount() > 1) {
                        SearchRefineFragment fragment = SearchRefineFragment.this;
                        try {
                            if (fragment.getActivity() != null && fragment.getActivity().getSupportFragmentManager()
                                    .findFragmentById(R.id.rightFragContainer) != null) {
                                if (fragment.drawerLayout.isDrawerOpen(fragment.rightPanelContainer)) {
                                    fragment.drawerLayout.closeDrawer(fragment.rightPanelContainer, true);
                                } else {
                                    fragment.getActivity().getSupportFragmentManager().popBackStack();
                                }
                            }
                        } catch (Exception e) {
                            ExceptionTrack.getInstance().TrackLog(e);
                        }
                    }
                    SearchRefineFragment.this.scrollView.computeScroll();
                }

                @Override
                public void onDrawerOpened(View drawerView) {}
            };
            // The drawer listeners and the keyword watcher are added only on the first call,
            // because rootView and its child views are reused on later calls.
            if (!listenersAdded) {
                drawerLayout.addDrawerListener(toggle);
            }
            // The toggle's drawer indicator is turned off, so the home button shows the close icon
            // set above.
            drawerToggle.syncState();
            drawerToggle.setDrawerIndicatorEnabled(false);
            if (!listenersAdded) {
                drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
                    @Override
                    public void onDrawerClosed(View drawerView) {
                        CommonUtilities.getInstance().hideSoftKeyboard(SearchRefineFragment.this.getActivity());
                    }

                    @Override
                    public void onDrawerStateChanged(int newState) {}

                    @Override
                    public void onDrawerSlide(View drawerView, float slideOffset) {}

                    @Override
                    public void onDrawerOpened(View drawerView) {}
                });
            }
            if (screenType.equalsIgnoreCase("filterRefine")) {
                mainContent.setVisibility(0);
                saveSearchLayout.setVisibility(8);
                keywordLayout.setVisibility(8);
                if (SharedPreferenceData.getInstance().getApplyFilterStatus(getActivity())) {
                    loadSavedFilters();
                } else {
                    loadFilters();
                }
            } else if (screenType.equalsIgnoreCase("profile_search") && newSearch) {
                if (SharedPreferenceData.getInstance().getApplyFilterStatus(getActivity())) {
                    loadSavedFilters();
                }
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mainContent.setVisibility(8);
                            saveSearchLayout.setVisibility(8);
                            frameContainer.setVisibility(0);
                            sortContainer.setVisibility(8);
                            // The results frame starts 500 px tall; onScrollChanged later makes it
                            // fill its parent.
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, 500);
                            frameContainer.setLayoutParams(params);
                            String type = initialType;
                            if (type != null && type.equalsIgnoreCase("searchagain")) {
                                searchOptionsFragment = new PaymentPromoFragment("searchagain", SearchRefineFragment.this);
                            } else {
                                searchOptionsFragment = new PaymentPromoFragment("search", SearchRefineFragment.this);
                            }
                            // The results pane is a child fragment, so it is attached to this
                            // fragment's lifecycle.
                            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                            transaction.replace(R.id.frameContainer, searchOptionsFragment, null);
                            transaction.commit();
                        }
                    });
                }
            } else {
                loadFilters();
                saveSearchLayout.setVisibility(8);
                mainContent.setVisibility(8);
                sortContainer.setVisibility(8);
            }
            // This fragment becomes the pane's listener.
            slidingPane.paneListener = this;
            if (!screenType.equalsIgnoreCase("filterRefine")) {
                slidingPane.init(getActivity(), "search");
                // The parallax distance is 200 dp converted to pixels, so 400 px at density 2.
                slidingPane.setParallaxDistance((int) (getResources().getDisplayMetrics().density * 200.0F));
            } else {
                slidingPane.init(getActivity(), "filter");
            }
            // The pane starts closed in every mode.
            slidingPane.closePane();
            if (!listenersAdded) {
                keywordEdit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Text that starts with a space is cleared completely, so a keyword can
                        // never begin with a space; pasting " abc" leaves the box empty. Any other
                        // text updates the save control.
                        if (editable.toString().startsWith(" ")) {
                            keywordEdit.getText().clear();
                        } else {
                            updateSaveSearchButton(SearchRefineFragment.this, editable.toString());
                        }
                    }

                    @Override
                    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

                    @Override
                    public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
                });
                listenersAdded = true;
            }
            keywordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                    boolean handled;
                    // Action id 2 is EditorInfo.IME_ACTION_GO; only that key starts the keyword
                    // search, and it is reported as handled.
                    if (actionId == 2) {
                        keywordSearch(SearchRefineFragment.this);
                        handled = true;
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            });
            keywordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    // The example hint is hidden while the box has focus and restored for the app
                    // type when focus leaves.
                    if (hasFocus) {
                        keywordEdit.setHint("");
                    } else {
                        switch (Constants.APP_TYPE) {
                            case "2054":
                                keywordEdit.setHint("Eg: Nepali, Doctor, Kathmandu");
                                break;
                            case "101":
                                keywordEdit.setHint("Eg: Urdu, Doctor, Karachi");
                                break;
                            case "102":
                                keywordEdit.setHint("Eg: Sinhala, Doctor, Colombo");
                                break;
                            case "103":
                                keywordEdit.setHint("Eg: Bengali, Doctor, Dhaka");
                                break;
                            default:
                                break;
                        }
                    }
                }
            });
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    /**
     * Builds the summary text of the keyword search parameters
     */
    public final String buildSearchSummary()
    {
        // Walks every value of every keyword row and appends a phrase for each mainKey. For
        // example, ages 21 and 30 with heights 5ft and 6ft give "21 yrs to 30 yrs, 5ft to 6ft, ",
        // and the final trim and substring remove the trailing comma. Headings such as "Marital
        // Status " are added once each, and rows with other keys add nothing. An empty result
        // makes substring throw, and the catch turns that into "".
        String summary = "";
        int i = 0;
        int maritalAdded = 0;
        int manglikAdded = 0;
        int dontShowAdded = 0;
        try {
            int showProfilesAdded = 0;
            int orderByAdded = 0;
            for (; i < this.keywordItems.size(); i++) {
                ArrayList<String> values = this.keywordItems.get(i).values;
                for (int j = 0; j < values.size(); j++) {
                    if (this.keywordItems.get(i).mainKey.equalsIgnoreCase("AGEFROM")) {
                        Constants.keySearchFromAge = values.get(j).trim();
                        summary = summary.concat(values.get(j).trim() + " yrs to ");
                    } else if (this.keywordItems.get(i).mainKey.equalsIgnoreCase("AGETO")) {
                        Constants.keySearchToAge = values.get(j).trim();
                        summary = summary.concat(values.get(j).trim() + " yrs, ");
                    } else if (this.keywordItems.get(i).mainKey.equalsIgnoreCase("HEIGHTFROM")) {
                        summary = summary.concat("");
                    } else if (this.keywordItems.get(i).mainKey.equalsIgnoreCase("HEIGHTTO")) {
                        // A to-height value that already holds a range is used as it is. Otherwise
                        // it is joined with the first value of the row just before it, which must
                        // be the from-height row, and both rows' keys are copied to Constants.
                        if (values.get(j).contains("to")) {
                            summary = summary.concat(values.get(j).trim() + ", ");
                        } else {
                            int previous = i - 1;
                            summary = summary.concat(this.keywordItems.get(previous).values.get(0).trim() + " to ")
                                    .concat(values.get(j).trim() + ", ");
                            Constants.serverFromHeightKeyword = this.keywordItems.get(previous).key;
                            Constants.serverToHeightKeyword = this.keywordItems.get(i).key;
                        }
                    } else if (this.keywordItems.get(i).mainKey.equalsIgnoreCase("MARITALSTATUS")) {
                        if (values.size() > 0 && maritalAdded == 0) {
                            summary = summary.concat("Marital Status ");
                            maritalAdded = 1;
                        }
                        if (!values.get(j).trim().equalsIgnoreCase("")) {
                            // A marital status value that contains "Any" is spelled out as the
                            // full list of statuses.
                            if (values.get(j).trim().contains("Any")) {
                                summary = summary.concat("Divorced, Awaiting Divorce, Widow/Widower, Annulled, Never Married, ");
                            } else {
                                summary = summary.concat(values.get(j).trim() + ", ");
                            }
                        }
                    } else if (this.keywordItems.get(i).mainKey.equalsIgnoreCase("MANGLIK")) {
                        if (values.size() > 0 && manglikAdded == 0) {
                            summary = summary.concat(this.keywordItems.get(i).label + " ");
                            manglikAdded = 1;
                        }
                        if (!values.get(j).trim().equalsIgnoreCase("")) {
                            summary = summary.concat(values.get(j).trim() + ", ");
                        }
                    } else if (this.keywordItems.get(i).mainKey.equalsIgnoreCase("DONTSHOWPROFILES")) {
                        // The don't show heading is added once, and only when some value names one
                        // of the four choices. The check runs on the list's bracketed text, so a
                        // value that merely contains a choice name also counts.
                        if (values.size() > 0 && (values.toString().contains("Viewed") || values.toString().contains("ShortListed")
                                || values.toString().contains("Contacted") || values.toString().contains("Ignored")) && dontShowAdded == 0) {
                            summary = summary.concat("Don't show already ");
                            dontShowAdded = 1;
                        }
                        if (!values.get(j).trim().equalsIgnoreCase("")) {
                            summary = summary.concat(values.get(j).trim() + ", ");
                        }
                    } else if (this.keywordItems.get(i).mainKey.equalsIgnoreCase("ORDERBY")) {
                        // The order by heading follows the same rule, using the four fixed order
                        // choices.
                        if (values.size() > 0 && (values.toString().contains("Relevance")
                                || values.toString().contains("Recently Active")
                                || values.toString().contains("Oldest Profiles First")
                                || values.toString().contains("Newest Profiles First")) && orderByAdded == 0) {
                            summary = summary.concat("Order By ");
                            orderByAdded = 1;
                        }
                        if (!values.get(j).trim().equalsIgnoreCase("")) {
                            summary = summary.concat(values.get(j).trim() + ", ");
                        }
                    } else if (this.keywordItems.get(i).mainKey.equalsIgnoreCase("SHOWPROFILES")) {
                        // The show profiles heading appears only when a value mentions Photo or
                        // Horoscope; an empty value adds nothing.
                        if (values.size() > 0 && (values.toString().contains("Photo") || values.toString().contains("Horoscope"))
                                && showProfilesAdded == 0) {
                            summary = summary.concat("Profiles with ");
                            showProfilesAdded = 1;
                        }
                        if (!values.get(j).trim().equalsIgnoreCase("")) {
                            summary = summary.concat(values.get(j).trim() + ", ");
                        }
                    }
                }
            }
            return summary.trim().substring(0, summary.trim().length() - 1);
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
            return "";
        }
    }

    public final boolean hasFilterItem(String key)
    {
        try {
            // Matches mainKey exactly, with case. A match sets foundIndex, which onFilterSelected
            // reads for the income rows. A null filter list throws inside the try and is reported
            // as false.
            for (FilterItem item : filterItems) {
                if (item.mainKey.equals(key)) {
                    foundIndex = filterItems.indexOf(item);
                    return true;
                }
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
        return false;
    }

    /**
     * Reads the saved searches of the profile info
     */
    public final void loadSavedSearches()
    {
        try {
            // The same list object is refilled, because both saved search adapters read it. For
            // example, "1|a|Home~2|b|Work" gives two entries. A null or empty string leaves the
            // list empty, and so does a null profile info, whose exception is logged.
            if (savedSearches == null) {
                savedSearches = new ArrayList<>();
            } else {
                savedSearches.clear();
            }
            for (int i = 0; HomeScreenActivity.profileInfo.COOKIEINFO.SAVEDSEARCHINFO != null
                    && HomeScreenActivity.profileInfo.COOKIEINFO.SAVEDSEARCHINFO.length() != 0
                    && i < HomeScreenActivity.profileInfo.COOKIEINFO.SAVEDSEARCHINFO.split("~").length; i++) {
                savedSearches.add(HomeScreenActivity.profileInfo.COOKIEINFO.SAVEDSEARCHINFO.split("~")[i]);
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    /**
     * Validates the keyword and starts the keyword search
     */
    public final void startKeywordSearch()
    {
        try {
            // Lengths here use the trimmed text, so "  ab " is rejected even though it is five
            // characters long; the keyword is stored without trimming. On success, it sets the
            // keyword search flags, refreshes the summary, drops the extra rows and calls
            // startSearch.
            keywordEdit.setSelection(keywordEdit.getText() != null ? keywordEdit.getText().toString().trim().length() : 0);
            if (keywordEdit.getText() != null && keywordEdit.getText().toString().trim().length() > 2
                    && keywordEdit.getText().toString().trim().length() <= 160) {
                keywordSearchActive = true;
                keepSearchState = false;
                openPanePending = true;
                keywordEditing = false;
                filterChanged = true;
                editKeySearchText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_edit_search, 0, 0, 0);
                editKeySearchText.setText(getString(R.string.edit_txt));
                searchedKeywordText.setText(buildSearchSummary());
                searchedKeywordText.setVisibility(0);
                lastKeyword = keywordEdit.getText().toString();
                Constants.alllistdata = new ArrayList<>();
                // The three extra rows are removed only when the last filter row is show profiles,
                // so a repeated search does not remove real option rows.
                if (filterItems != null && filterItems.get(filterItems.size() - 1).mainKey.equalsIgnoreCase("SHOWPROFILES")) {
                    filterItems.remove(filterItems.size() - 1);
                    filterItems.remove(filterItems.size() - 1);
                    filterItems.remove(filterItems.size() - 1);
                }
                startSearch("", false);
            } else if (keywordEdit.getText() != null && keywordEdit.getText().toString().trim().length() > 160) {
                CommonUtilities.getInstance()
                        .displayToastMessage(getResources().getString(R.string.keyword_max_alert),
                        getActivity());
            } else {
                CommonUtilities.getInstance()
                        .displayToastMessage(getResources()
                        .getString(R.string.keyword_min_length_msg), getActivity());
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    /**
     * Stores the search parameters and opens the search results
     * @param savedSearchId Id of the saved search, empty for a new search
     * @param checkSavedSearch True when started from a saved search
     */
    public final void startSearch(String savedSearchId, boolean checkSavedSearch)
    {
        try {
            // Results start again from the first page.
            PaymentPromoFragment.pageIndex = 0;
            filterParams = new HashMap<>();
            // The filter and refine loops run only without a keyword search. The keyword loop
            // continues from wherever the refine loop stopped, which is 0 during a keyword search,
            // and leaves out the last two keyword rows; with five keyword rows, rows 0 to 2 are
            // sent.
            for (int i = 0; i < filterItems.size() && !keywordSearchActive; i++) {
                filterParams.put(filterItems.get(i).mainKey, filterItems.get(i).key);
            }
            int i;
            for (i = 0; i < refineItems.size() && !keywordSearchActive; i++) {
                filterParams.put(refineItems.get(i).mainKey, refineItems.get(i).key);
            }
            for (; i < keywordItems.size() - 2 && keywordSearchActive; i++) {
                filterParams.put(keywordItems.get(i).mainKey, keywordItems.get(i).key);
            }
            SharedPreferenceData.getInstance().saveApplyFilterStatus(getActivity(), true);
            // The filter and refine lists are stored only when the filter list and refine layout
            // exist; onResume and initializeVariables read them back through loadSavedFilters.
            if (filterItems != null && refineLayout != null) {
                SharedPreferenceData.getInstance().saveRefineArray(getActivity(), refineItems);
                SharedPreferenceData.getInstance().saveFilterArray(getActivity(), filterItems);
            }
            if (searchOptionsFragment != null) {
                searchOptionsFragment.hideResults();
            }
            SharedPreferenceData.getInstance().saveKeywordArray(getActivity(), keywordItems);
            Constants.filterRefineMap = filterParams;
            Constants.lastVisiItmPosListOrGrid = 0;
            Intent intent = new Intent(getActivity(), CommonListingActivity.class);
            intent.setFlags(67108864);
            intent.putExtra("from", context.getResources().getString(R.string.searchedProfiles));
            // checkSavedSearch travels as an extra to the results activity, while the id goes
            // through the static PaymentPromoFragment.savedSearchId, empty for a new search.
            intent.putExtra("checkSavedSearch", checkSavedSearch);
            intent.putExtra("type", "search");
            PaymentPromoFragment.savedSearchId = savedSearchId;
            if (getActivity() != null) {
                getActivity().startActivity(intent);
            }
            CommonUtilities.getInstance().setTransition(getActivity(), 0);
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    @SuppressLint("ValidFragment")
    public SearchRefineFragment(String type)
    {
        // This constructor leaves actionListener null and uses the screen type as the initial list
        // type.
        this.screenType = type;
        initialType = type;
    }

    /**
     * The listener events below need no work in this fragment.
     */
    @Override
    public void onSearchMore(String type) {}

    @Override
    public void onSearchSaved() {}

    @Override
    public void onSaveDismissed() {}

    /**
     * onAttach casts a HomeScreenActivity host to this interface.
     */
    public interface PaymentPopupListener
    {
        void onPaymentAction();
    }

    /**
     * Adapter of the saved searches dialog
     */
    public class SavedSearchListAdapter extends BaseAdapter
    {
        public SavedSearchListAdapter() {}

        @Override
        public int getCount() {
            // Counts the shared savedSearches list, and returns 0 when it is null.
            ArrayList<String> list = savedSearches;
            if (list != null && list.size() > 0) {
                return savedSearches.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the entry; the click listeners read entries
            // straight from savedSearches.
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup group) {
            try {
                // Reuses row views through the holder stored as the view's tag. Each row's title
                // starts a search from its saved id (field 0), and its delete icon opens the
                // confirmation dialog with the position kept in its tag.
                LayoutInflater inflater = (LayoutInflater) context.getApplicationContext()
                        .getSystemService("layout_inflater");
                if (view == null && inflater != null) {
                    view = inflater.inflate(R.layout.left_drawer_inner_list_item, null);
                    savedSearchHolder = new SavedSearchHolder();
                    savedSearchHolder.deleteButton = (ImageView) view.findViewById(R.id.delete_imageView);
                    savedSearchHolder.title = (TextView) view.findViewById(R.id.saved_my_search_TextView);
                    view.setTag(savedSearchHolder);
                } else {
                    savedSearchHolder = (SavedSearchHolder) view.getTag();
                }
                savedSearchHolder.deleteButton.setTag(Integer.valueOf(position));
                savedSearchHolder.title.setTag(Integer.valueOf(position));
                savedSearchHolder.title.setText(savedSearches.get(position).split("\\|").length > 2 ? savedSearches.get(position).split("\\|")[2] : "");
                savedSearchHolder.title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View itemView) {
                        if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                            try {
                                Constants.alllistdata = new ArrayList<>();
                                // Assumes the three extra rows are still the last filter rows, as
                                // they are once the screen has been built.
                                filterItems.remove(filterItems.size() - 1);
                                filterItems.remove(filterItems.size() - 1);
                                filterItems.remove(filterItems.size() - 1);
                                startSearch(savedSearches.get(position).split("\\|")[0], true);
                                if (savedSearchDialog != null) {
                                    savedSearchDialog.dismiss();
                                }
                            } catch (Exception e) {
                                ExceptionTrack.getInstance().TrackLog(e);
                            }
                        } else {
                            CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                        }
                    }
                });
                savedSearchHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View deleteView) {
                        if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                            // The position comes back from the tag set during binding, as an
                            // Integer converted through its text.
                            showDeleteSavedSearchDialog(SearchRefineFragment.this, Integer.parseInt(String.valueOf(deleteView.getTag())));
                        } else {
                            CommonUtilities.getInstance()
                                    .displayToastMessage(context.getResources()
                                    .getString(R.string.network_msg), getActivity());
                        }
                    }
                });
            } catch (Exception e) {
                ExceptionTrack.getInstance().TrackLog(e);
            }
            return view;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public class SavedSearchHolder
        {
            public TextView title;
            public ImageView deleteButton;

            public SavedSearchHolder() {}
        }
    }

    /**
     * Adapter of the horizontal saved searches list
     */
    public class SavedSearchAdapter extends RecyclerView.Adapter
    {
        /**
         * Used only to inflate item views.
         */
        public Context adapterContext;

        public SavedSearchAdapter(Context context) {
            adapterContext = context;
        }

        /**
         * Gives code that holds only the adapter a way to reach the owning fragment.
         */
        public SearchRefineFragment fragment() {
            return SearchRefineFragment.this;
        }

        @Override
        public int getItemCount() {
            // Counts the same shared savedSearches list as the dialog adapter.
            ArrayList<String> list = savedSearches;
            if (list != null && list.size() > 0) {
                return savedSearches.size();
            }
            return 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SavedSearchItemHolder itemHolder = (SavedSearchItemHolder) holder;
            itemHolder.title.setTag(Integer.valueOf(position));
            try {
                // The title is field 2 of the '|'-separated entry, or empty when the entry has
                // fewer than three fields.
                itemHolder.title.setText(savedSearches.get(position).split("\\|").length > 2 ? savedSearches.get(position).split("\\|")[2] : "");
            } catch (Exception e) {
                ExceptionTrack.getInstance().TrackLog(e);
            }
            // The click listener receives this adapter and the bound position.
            itemHolder.title.setOnClickListener(new SavedSearchItemClickListener(this, position));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
            // Inflated without a parent, so the root layout parameters of the item layout are not
            // applied.
            View view = LayoutInflater.from(adapterContext).inflate(R.layout.saved_item, null);
            return new SavedSearchItemHolder(view);
        }

        public class SavedSearchItemHolder extends RecyclerView.ViewHolder
        {
            public CustomTextView title;

            public SavedSearchItemHolder(View view) {
                super(view);
                // The item layout must contain a CustomTextView with this id, or the cast throws.
                title = (CustomTextView) view.findViewById(R.id.tvsaveditem);
            }
        }
    }
}
