/*
 * Binds FilterItem rows into a RecyclerView of search filter choices, each titled "label : value",
 * with inline checkbox or radio panels for the SHOWPROFILES, DONTSHOWPROFILES, MANGLIK and ORDERBY
 * keys. Binding writes each row's value into Constants fields that later rows read: AGETO uses
 * what AGEFROM stored, CASTE the RELIGION key, and the state and city rows the country key, so
 * these rows rely on list order. Tapping another row passes its key and a type id to
 * SearchRefineFragment.openFilterOptions, while panel changes update Constants, rewrite the item
 * and ask the fragment to refresh it. A searchType of "keywordSearch" selects a parallel set of
 * keyword-search fields.
 */
package app.obtavel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.listeners.RefineListener;
import app.parse.FilterItem;
import app.viewprofile.ResultsRefreshRunnable;
import app.viewprofile.SearchRefineFragment;
import app.viewprofile.SearchRefreshRunnable;
import app.viewprofile.SearchUiUpdateRunnable;

import com.brinora.ui.activities.FilterRefineActivity;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import com.nepalimatrimony.R;

import java.util.ArrayList;
import java.util.List;

public class FilterRefineAdapter extends RecyclerView.Adapter{
    /**
     * Rows to show. Binding and the panel listeners overwrite an entry's values list and sometimes
     * its key in place, so the list's contents change as the user edits.
     */
    public List<FilterItem> items;
    /**
     * Row layout inflated by onCreateViewHolder; it must contain every view id that
     * FilterRefineViewHolder looks up.
     */
    public int layoutResId;
    /**
     * Used to read strings, colours and drawables, and as the context for the checkboxes and radio
     * buttons created at run time.
     */
    public Context context;
    /**
     * Every use of this listener casts it to SearchRefineFragment, so the object passed in must be
     * that fragment for refreshes, scrolling and option opening to work.
     */
    public RefineListener listener;
    /**
     * The label fields hold the text pieces of the show and don't-show summaries, set by bind and
     * by the checkbox listeners and read by the two static apply methods. countryCode and
     * stateCode keep the server keys from the COUNTRY and RESIDINGSTATE rows so the state and city
     * rows bound after them can decide their visibility.
     */
    public String photoLabel="",horoscopeLabel="",viewedLabel ="",contactedLabel="",shortlistedLabel="",ignoredLabel="",searchType="",countryCode="",stateCode= "";
    /**
     * Read by getItemCount: false limits the list to a five-row preview, true shows every item.
     */
    public boolean listLoaded = false;
    /**
     * Set to 1 by applyShowProfilesFilter once a checkbox in the non-keyword show panel changes; a
     * later bind then rebuilds that panel open instead of collapsing it. Nothing in this class
     * sets it back to 0.
     */
    public int showProfilesFlag =0;
    /**
     * Same role as showProfilesFlag for the non-keyword don't-show panel, set by
     * applyDontShowFilter.
     */
    public int dontShowProfilesFlag =0;
    /**
     * Keyword-search counterpart of showProfilesFlag; bind only honours it when searchType is
     * "keywordSearch".
     */
    public int keySearchShowProfilesFlag =0;
    /**
     * Keyword-search counterpart of dontShowProfilesFlag, honoured by bind only when searchType is
     * "keywordSearch".
     */
    public int keySearchDontShowProfilesFlag =0;

    /**
     * searchType decides which Constants fields every bind and listener writes; the row click
     * handler also compares it with "Filter" and "Refine" to pick the fragment list the tapped row
     * came from.
     */
    public FilterRefineAdapter(List<FilterItem> items, int layoutResId, Context context, RefineListener fragmentListener, String searchType) {
        this.items = items;
        this.layoutResId = layoutResId;
        this.context = context;
        this.listener = fragmentListener;
        this.searchType=searchType;
    }

    // Keeps the "don't show profiles" row expanded and stores the checked labels on the item
    public static void applyDontShowFilter(FilterRefineAdapter adapter, int position) {
        // Marking the flag makes the next bind keep the checkbox panel open; outside keyword
        // search it also sets SearchRefineFragment.refineApplied. The four labels, as the checkbox
        // listener just left them, become the item's values and the fragment rebinds the row. Any
        // failure, such as a position outside items or a listener of another type, is logged and
        // leaves the row as it was.
        try {
            if (adapter.searchType.equalsIgnoreCase("keywordSearch")) {
                adapter.keySearchDontShowProfilesFlag = 1;
            } else {
                adapter.dontShowProfilesFlag = 1;
                SearchRefineFragment.refineApplied = true;
            }
            // Order is viewed, contacted, shortlisted, ignored, the same order bind uses, and
            // unchecked boxes contribute empty strings that stay in the list. Example: only viewed
            // and ignored ticked gives "Viewed", "", "", " Ignored".
            ArrayList<String> dontShowLabels = new ArrayList<>();
            dontShowLabels.add(adapter.viewedLabel);
            dontShowLabels.add(adapter.contactedLabel);
            dontShowLabels.add(adapter.shortlistedLabel);
            dontShowLabels.add(adapter.ignoredLabel);
            adapter.items.get(position).values = dontShowLabels;
            ((SearchRefineFragment) adapter.listener).refreshItem(position, adapter.searchType);
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    // Keeps the "show profiles" row expanded and stores the checked labels on the item
    public static void applyShowProfilesFilter(FilterRefineAdapter adapter, int position) {
        // Same sequence as applyDontShowFilter for the show-profiles row: set the matching flag so
        // the panel stays open, mark the refine as applied outside keyword search, store the
        // labels and refresh.
        try {
            if (adapter.searchType.equalsIgnoreCase("keywordSearch")) {
                adapter.keySearchShowProfilesFlag = 1;
            } else {
                adapter.showProfilesFlag = 1;
                SearchRefineFragment.refineApplied = true;
            }
            // Two entries, photo first and horoscope second; an unticked box leaves an empty
            // string in its slot.
            ArrayList<String> photoHoroscopeLabels = new ArrayList<>();
            photoHoroscopeLabels.add(adapter.photoLabel);
            photoHoroscopeLabels.add(adapter.horoscopeLabel);
            adapter.items.get(position).values = photoHoroscopeLabels;
            ((SearchRefineFragment) adapter.listener).refreshItem(position, adapter.searchType);
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }


    /**
     * Fills one row. It starts from the item's label and comma-joined values, resets the arrow and
     * row visibility, then runs the key-specific rules below, which may rename the title, change
     * the shown value, hide the row and store values in Constants. Next each panel key chooses
     * between a panel rebuilt open and a collapsed one, then the more/less toggle, the selected
     * dot and the click listener are set, and the title is written last. Any exception is logged,
     * leaving the holder partly bound.
     */
    @SuppressLint("NewApi")
    public void onBindViewHolder(final FilterRefineViewHolder holder, final int position)
    {
        try {
            // A null or empty list leaves the holder exactly as it was recycled.
            if (null != items && items.size() > 0) {
                final String key = items.get(position).mainKey;
                String textToDisplay = items.get(position).label;
                String valueToDisplay = CommonUtilities.getInstance().addCommaSeparate(items.get(position).values);
                String serverValToSave = "";
                // A blank key is replaced by "0", so an unset country or state reads as "0" in the
                // location rules below and income positions parse as 0 instead of failing on an
                // empty string.
                if (items.get(position).key.trim().equalsIgnoreCase("")) {
                    serverValToSave = "0";
                } else {
                    serverValToSave = items.get(position).key;
                }
                // Holders are reused, so the forward arrow and a visible row are restored first;
                // otherwise a row would keep the hidden size or down arrow left by whatever item
                // the holder showed before.
                FilterRefineViewHolder.getArrowImage(holder).setBackgroundResource(R.drawable.ic_forward_arrow);
                setRowVisibility(true, FilterRefineViewHolder.getParentItemLayout(holder));
                // Matched case-sensitively against mainKey, while the location and panel checks
                // after this switch use equalsIgnoreCase.
                switch (key) {
                    // The AGEFROM row is hidden and only parks its value in Constants; the AGETO
                    // row, titled "Age", shows the combined range, so it needs AGEFROM to have
                    // been bound first with the current item.
                    case "AGEFROM":
                        if (null != searchType && searchType.equalsIgnoreCase("keywordSearch")){
                            Constants.keySearchFromAge = valueToDisplay;
                        }else
                            Constants.fromAge = valueToDisplay;
                        setRowVisibility(false, FilterRefineViewHolder.getParentItemLayout(holder));
                        break;
                    case "AGETO":
                        textToDisplay = "Age";
                        if (null != searchType && searchType.equalsIgnoreCase("keywordSearch")){
                            Constants.keySearchToAge = valueToDisplay;
                            // If either end is something other than "Any", a range is shown. A
                            // server key with a tilde overrides both ends: key "21~30" sets from
                            // 21 and to 30 and displays "21 yrs to 30 yrs". When both ends are
                            // "Any" the row shows just "Any".
                            if (!Constants.keySearchFromAge.trim().equalsIgnoreCase("Any") || !Constants.keySearchToAge.trim().equalsIgnoreCase("Any")) {
                                if (serverValToSave != null && serverValToSave.contains("~")) {
                                    String[] serverVal = serverValToSave.split("~");
                                    Constants.keySearchFromAge = serverVal[0];
                                    Constants.keySearchToAge = serverVal[1];
                                }
                                valueToDisplay = Constants.keySearchFromAge + " yrs to " + Constants.keySearchToAge + " yrs";
                            } else {
                                valueToDisplay = "Any";
                            }
                        }else {
                            // Non-keyword version of the same rule, reading and writing
                            // Constants.fromAge and Constants.toAge instead of the keyword-search
                            // fields.
                            Constants.toAge = valueToDisplay;
                            if (!Constants.fromAge.trim().equalsIgnoreCase("Any") || !Constants.toAge.trim().equalsIgnoreCase("Any")) {
                                if (serverValToSave != null && serverValToSave.contains("~")) {
                                    String[] serverVal = serverValToSave.split("~");
                                    Constants.fromAge = serverVal[0];
                                    Constants.toAge = serverVal[1];
                                }
                                valueToDisplay = Constants.fromAge + " yrs to " + Constants.toAge + " yrs";
                            } else {
                                valueToDisplay = "Any";
                            }
                        }
                        setRowVisibility(true, FilterRefineViewHolder.getParentItemLayout(holder));
                        break;
                    // Height keeps two pairs per end: the display text and the server key, both
                    // parked here for the HEIGHTTO row, which is shown under the title "Height".
                    case "HEIGHTFROM":
                        if (null != searchType && searchType.equalsIgnoreCase("keywordSearch")){
                            Constants.keySearchFromHeight = valueToDisplay;
                            Constants.serverFromHeightKeyword = serverValToSave;
                        }else {
                            Constants.fromHeight = valueToDisplay;
                            Constants.serverFromHeight = serverValToSave;
                        }
                        setRowVisibility(false, FilterRefineViewHolder.getParentItemLayout(holder));
                        break;
                    case "HEIGHTTO":
                        textToDisplay = "Height";
                        if (null != searchType && searchType.equalsIgnoreCase("keywordSearch")){
                            Constants.keySearchToHeight = valueToDisplay;
                            Constants.serverToHeightKeyword = serverValToSave;
                            // Unless both ends are "Any", a display value containing "to" is split
                            // on "to" and its first two pieces become the from and to display
                            // ends; the server key is split the same way for the server ends. The
                            // title then reads "<from> to <to>".
                            if(!Constants.keySearchFromHeight.trim().equalsIgnoreCase("Any")||!Constants.keySearchToHeight.trim().equalsIgnoreCase("Any")) {
                                if (valueToDisplay != null && valueToDisplay.contains("to")) {
                                    String[] valueSplit = valueToDisplay.split("to");
                                    Constants.keySearchFromHeight = valueSplit[0];
                                    Constants.keySearchToHeight = valueSplit[1];

                                    String[] heightSplit = serverValToSave.split("to");
                                    Constants.serverFromHeightKeyword = heightSplit[0];
                                    Constants.serverToHeightKeyword = heightSplit[1];
                                }
                                valueToDisplay = Constants.keySearchFromHeight + " to " + Constants.keySearchToHeight;
                            }
                            else
                                valueToDisplay = "Any";
                        }else {
                            // Non-keyword version of the height rule, using Constants.fromHeight,
                            // toHeight, serverFromHeight and serverToHeight.
                            Constants.toHeight = valueToDisplay;
                            Constants.serverToHeight = serverValToSave;
                            if(!Constants.fromHeight.trim().equalsIgnoreCase("Any")||!Constants.toHeight.trim().equalsIgnoreCase("Any")) {
                                if (valueToDisplay != null && valueToDisplay.contains("to")) {
                                    String[] valueSplit = valueToDisplay.split("to");
                                    Constants.fromHeight = valueSplit[0];
                                    Constants.toHeight = valueSplit[1];

                                    String[] heightSplit = serverValToSave.split("to");
                                    Constants.serverFromHeight = heightSplit[0];
                                    Constants.serverToHeight = heightSplit[1];
                                }
                                valueToDisplay = Constants.fromHeight + " to " + Constants.toHeight;
                            }
                            else
                                valueToDisplay = "Any";
                        }
                        setRowVisibility(true, FilterRefineViewHolder.getParentItemLayout(holder));
                        break;
                    // The EDUCATION row is hidden and the EDUCATIONCATEGORY row is the one shown,
                    // under the title "Education".
                    case "EDUCATION":
                        setRowVisibility(false, FilterRefineViewHolder.getParentItemLayout(holder));
                        break;
                    case "EDUCATIONCATEGORY":
                        textToDisplay = "Education";
                        break;
                    // The key is parsed as the from-end spinner position; a blank key became "0"
                    // above, while any other non-numeric key throws and the row binding stops at
                    // the logged exception.
                    case "ANNUALINCOMEFROM":
                        Constants.fromIncome = valueToDisplay;
                        Constants.fromIncomeSpinnerPos = Integer.valueOf(serverValToSave);
                        setRowVisibility(false, FilterRefineViewHolder.getParentItemLayout(holder));
                        break;
                    // Unless the value is "Any", a value with "to" gives both labels from its two
                    // halves and both spinner positions from a tilde key. Example: key "2~5" gives
                    // positions 2 and 5; since 2 is neither 1 nor above 5, the key is rewritten
                    // "2~5" and both ends are shown. A value without "to" uses its single key as
                    // both positions.
                    case "ANNUALINCOMETO":
                        Constants.toIncome = valueToDisplay;
                        textToDisplay = "Annual Income";
                        if (!valueToDisplay.trim().equalsIgnoreCase("Any")) {
                            if (valueToDisplay.contains("to")) {
                                String[] valueSplit = valueToDisplay.split("to");
                                Constants.fromIncome = valueSplit[0];
                                Constants.toIncome = valueSplit[1];
                                String[] serverVal = serverValToSave.split("~");
                                Constants.fromIncomeSpinnerPos = Integer.valueOf(serverVal[0]);
                                Constants.toIncomeSpinnerPos = Integer.valueOf(serverVal[1]);
                            }else{
                                Constants.fromIncomeSpinnerPos = Integer.valueOf(serverValToSave);
                                Constants.toIncomeSpinnerPos = Integer.valueOf(serverValToSave);
                            }
                            // A from position of 1 shows only the upper end and copies it into
                            // fromIncome. A from position past the to position, such as 6 and 3,
                            // collapses both ends to the upper end and its position, so the range
                            // never shows reversed.
                            if(Constants.fromIncomeSpinnerPos == 1){
                                valueToDisplay = Constants.toIncome;
                                Constants.fromIncome = valueToDisplay;
                            } else if(Constants.fromIncomeSpinnerPos > Constants.toIncomeSpinnerPos){
                                Constants.fromIncome = Constants.toIncome;
                                Constants.fromIncomeSpinnerPos = Constants.toIncomeSpinnerPos;
                                valueToDisplay = Constants.toIncome;
                            }
                            else{
                                // The normalised "from~to" key is written back into the item, so
                                // whatever later reads this item's key sees both positions.
                                items.get(position).key = Constants.fromIncomeSpinnerPos + "~" + Constants.toIncomeSpinnerPos;
                                valueToDisplay = Constants.fromIncome + " to " + Constants.toIncome;
                            }
                            setRowVisibility(true, FilterRefineViewHolder.getParentItemLayout(holder));
                        } else {
                            // "Any" resets both ends and both spinner positions to 0, and this row
                            // stays visible.
                            Constants.fromIncome = "Any";
                            Constants.toIncome = "";
                            Constants.fromIncomeSpinnerPos = 0;
                            Constants.toIncomeSpinnerPos = 0;
                            valueToDisplay = "Any";
                        }
                        break;
                    // Parks the religion server key for the CASTE row, which must be bound after
                    // this one to see the current value.
                    case "RELIGION":
                        Constants.serverReligion = serverValToSave;
                        break;
                    case "CASTE":
                        // A single religion key, non-empty and without a tilde, picks the title
                        // from string resources: "1" gives CASTE and hides the row, "7" and "6"
                        // give BRANCH, "3" DENOMINATION, and any other key SECT, or "Clan" when
                        // APP_TYPE is "101". Several religions or none keep the row visible with a
                        // title chosen by APP_TYPE alone.
                        if (Constants.serverReligion != null && !Constants.serverReligion.isEmpty() && !Constants.serverReligion.contains("~")){
                            if (Constants.serverReligion.equalsIgnoreCase("1")){
                                textToDisplay = context.getResources().getString(R.string.CASTE);
                                setRowVisibility(false, FilterRefineViewHolder.getParentItemLayout(holder));
                            } else if (Constants.serverReligion.equalsIgnoreCase("7")) {
                                textToDisplay = context.getResources().getString(R.string.BRANCH);
                                setRowVisibility(true, FilterRefineViewHolder.getParentItemLayout(holder));
                            }else if(Constants.serverReligion.equalsIgnoreCase("3")){
                                textToDisplay = context.getResources().getString(R.string.DENOMINATION);
                                setRowVisibility(true, FilterRefineViewHolder.getParentItemLayout(holder));
                            }else if(Constants.serverReligion.equalsIgnoreCase("6")){
                                textToDisplay = context.getResources().getString(R.string.BRANCH);
                                setRowVisibility(true, FilterRefineViewHolder.getParentItemLayout(holder));
                            }else {
                                if (Constants.APP_TYPE.equals("101"))
                                    textToDisplay = "Clan";
                                else
                                    textToDisplay = context.getResources().getString(R.string.SECT);
                                setRowVisibility(true, FilterRefineViewHolder.getParentItemLayout(holder));
                            }
                        }else {
                            setRowVisibility(true, FilterRefineViewHolder.getParentItemLayout(holder));
                            if (Constants.APP_TYPE.equals("103")) {
                                textToDisplay = "Sect";
                            }else if(Constants.APP_TYPE.equals("102")){
                                textToDisplay = "Branch";
                            }else if (Constants.APP_TYPE.equals("101"))
                                textToDisplay = "Clan";
                        }
                        // Whichever title the row ends with, including the item's own label when
                        // no rule above replaced it, is stored for other code to read.
                        Constants.castLabel = textToDisplay;
                        break;
                }

                // The country key is kept both on this adapter for the state and city rows and in
                // Constants; in the nearby filter flow the country row is hidden.
                if (key.equalsIgnoreCase("COUNTRY")) {
                    countryCode = serverValToSave;
                    Constants.serverCountryLiving = serverValToSave;
                    Constants.countryLiving = valueToDisplay;
                    if (FilterRefineActivity.filterFrom.equalsIgnoreCase("filterNearby")){
                        setRowVisibility(false, FilterRefineViewHolder.getParentItemLayout(holder));
                    }
                }

                // The state row shows only outside the nearby flow, when the country key is not
                // "0" and contains "98" or "222" as a substring, so a combined key such as "98~5"
                // also qualifies. Example: "222" shows the row, "0" or "45" hides it.
                if (key.equalsIgnoreCase("RESIDINGSTATE")) {
                    stateCode = serverValToSave;
                    Constants.serverState = serverValToSave;
                    if (FilterRefineActivity.filterFrom.equalsIgnoreCase("filterNearby")){
                        setRowVisibility(false, FilterRefineViewHolder.getParentItemLayout(holder));
                    } else if (countryCode.equalsIgnoreCase("0")) {
                        setRowVisibility(false, FilterRefineViewHolder.getParentItemLayout(holder));
                    } else if (countryCode.contains("98") || countryCode.contains("222")) {
                        setRowVisibility(true, FilterRefineViewHolder.getParentItemLayout(holder));
                    } else {
                        setRowVisibility(false, FilterRefineViewHolder.getParentItemLayout(holder));
                    }
                }
                // The city row is hidden in the nearby flow or when the state key is "0";
                // otherwise it shows when the country key contains "98" and stays hidden for "222"
                // or any other country. A key holding both is caught by the "98" test first and
                // shown.
                if (key.equalsIgnoreCase("RESIDINGCITY")) {
                    Constants.serverCity = serverValToSave;
                    if (FilterRefineActivity.filterFrom.equalsIgnoreCase("filterNearby")){
                        setRowVisibility(false, FilterRefineViewHolder.getParentItemLayout(holder));
                    }else if (stateCode.equalsIgnoreCase("0")) {
                        setRowVisibility(false, FilterRefineViewHolder.getParentItemLayout(holder));
                    } else if (countryCode.contains("98")) {
                        setRowVisibility(true, FilterRefineViewHolder.getParentItemLayout(holder));
                    } else if (countryCode.contains("222")) {
                        setRowVisibility(false, FilterRefineViewHolder.getParentItemLayout(holder));
                    } else if (countryCode.contains("98") && countryCode.contains("222")) {
                        setRowVisibility(true, FilterRefineViewHolder.getParentItemLayout(holder));
                    } else {
                        setRowVisibility(false, FilterRefineViewHolder.getParentItemLayout(holder));
                    }
                }

                // With the matching flag set the panel is rebuilt open and the arrow points down.
                // Otherwise the labels are recomputed from the Constants checkbox values, the
                // item's values are replaced and the panel is emptied and hidden, so the title
                // shows the stored choice.
                if (key.equalsIgnoreCase("SHOWPROFILES")) {
                    if (keySearchShowProfilesFlag == 1 && searchType.equalsIgnoreCase("keywordSearch")) {
                        FilterRefineViewHolder.getArrowImage(holder).setBackgroundResource(R.drawable.payment_down_arrow_gray);
                        buildShowProfilesCheckboxes(FilterRefineViewHolder.getShowProfilesLayout(holder), position);
                    } else {
                        if (showProfilesFlag == 1) {
                            FilterRefineViewHolder.getArrowImage(holder).setBackgroundResource(R.drawable.payment_down_arrow_gray);
                            buildShowProfilesCheckboxes(FilterRefineViewHolder.getShowProfilesLayout(holder), position);
                        } else {
                            // Each label is " Photo" or " Horoscope" when the matching Constants
                            // value is "1" and an empty string otherwise, read from the
                            // keyword-search fields when searchType is "keywordSearch".
                            photoLabel = (null != searchType && searchType.equalsIgnoreCase("keywordSearch")) ? (Constants.withPhotoCheckBoxKeySearch.equalsIgnoreCase("1") ? " Photo" : "") : (Constants.withPhotoCheckBox.equalsIgnoreCase("1") ? " Photo" : "");
                            horoscopeLabel = (null != searchType && searchType.equalsIgnoreCase("keywordSearch")) ? (Constants.withHoroscopeCheckBoxKeySearch.equalsIgnoreCase("1") ? " Horoscope" : "") : (Constants.withHoroscopeCheckBox.equalsIgnoreCase("1") ? " Horoscope" : "");
                            ArrayList<String> photoHoroscopeLabels = new ArrayList<>();
                            photoHoroscopeLabels.add(photoLabel);
                            photoHoroscopeLabels.add(horoscopeLabel);
                            items.get(position).values = photoHoroscopeLabels;
                            valueToDisplay = CommonUtilities.getInstance().addCommaSeparate(items.get(position).values);
                            FilterRefineViewHolder.getShowProfilesLayout(holder).removeAllViews();
                            FilterRefineViewHolder.getShowProfilesLayout(holder).setVisibility(View.GONE);
                        }
                    }
                } else {
                    // Other rows empty and hide this panel, since a recycled holder may still
                    // carry checkboxes built for a show-profiles row.
                    FilterRefineViewHolder.getShowProfilesLayout(holder).removeAllViews();
                    FilterRefineViewHolder.getShowProfilesLayout(holder).setVisibility(View.GONE);
                }

                // The values are joined and compared with "Any"; in that case all four exclusion
                // labels are filled in and become the item's values. In the collapsed branch
                // below, labels and values are recomputed from Constants straight after, so that
                // expansion survives only while the panel is open.
                if (key.equalsIgnoreCase("DONTSHOWPROFILES")) {
                    String activeLabel = "";
                    for (String dontLabel : items.get(position).values)
                        activeLabel = activeLabel.concat(dontLabel);
                    if (activeLabel.trim().equalsIgnoreCase("Any")) {
                        viewedLabel= "Viewed";
                        contactedLabel = " Contacted";
                        shortlistedLabel = " Shortlisted";
                        ignoredLabel = " Ignored";
                        ArrayList<String> dontShowLabels = new ArrayList<>();
                        dontShowLabels.add(viewedLabel);
                        dontShowLabels.add(contactedLabel);
                        dontShowLabels.add(shortlistedLabel);
                        dontShowLabels.add(ignoredLabel);
                        items.get(position).values = dontShowLabels;
                        valueToDisplay = CommonUtilities.getInstance().addCommaSeparate(items.get(position).values);
                    }
                    // A set flag rebuilds the open checkbox panel with a down arrow; otherwise the
                    // four labels are recomputed from the Constants checkbox values, stored as the
                    // item's values and the panel is hidden.
                    if (keySearchDontShowProfilesFlag == 1 && searchType.equalsIgnoreCase("keywordSearch")) {
                        FilterRefineViewHolder.getDontShowProfilesLayout(holder).removeAllViews();
                        buildDontShowCheckboxes(FilterRefineViewHolder.getDontShowProfilesLayout(holder), position);
                        FilterRefineViewHolder.getArrowImage(holder).setBackgroundResource(R.drawable.payment_down_arrow_gray);
                    } else {
                        if (dontShowProfilesFlag == 1) {
                            FilterRefineViewHolder.getDontShowProfilesLayout(holder).removeAllViews();
                            buildDontShowCheckboxes(FilterRefineViewHolder.getDontShowProfilesLayout(holder), position);
                            FilterRefineViewHolder.getArrowImage(holder).setBackgroundResource(R.drawable.payment_down_arrow_gray);
                        } else {
                            // Each label is the wording with a leading space when its Constants
                            // value is "1" and an empty string otherwise, so unticked exclusions
                            // drop out of the summary text but keep their slot.
                            viewedLabel = (null != searchType && searchType.equalsIgnoreCase("keywordSearch")) ? (Constants.alreadiViewedCheckBoxKeySearch.equalsIgnoreCase("1") ? " Viewed" : "") : (Constants.alreadiViewedCheckBox.equalsIgnoreCase("1") ? " Viewed" : "");
                            contactedLabel = (null != searchType & searchType.equalsIgnoreCase("keywordSearch")) ? (Constants.alreadyContactedCheckBoxKeySearch.equalsIgnoreCase("1") ? " Contacted" : "") : (Constants.alreadyContactedCheckBox.equalsIgnoreCase("1") ? " Contacted" : "");
                            shortlistedLabel = (null != searchType & searchType.equalsIgnoreCase("keywordSearch")) ? (Constants.shortListedCheckBoxKeySearch.equalsIgnoreCase("1") ? " Shortlisted" : "") : (Constants.shortListedCheckBox.equalsIgnoreCase("1") ? " Shortlisted" : "");
                            ignoredLabel = (null != searchType & searchType.equalsIgnoreCase("keywordSearch")) ? (Constants.ignoredCheckBoxKeySearch.equalsIgnoreCase("1") ? " Ignored" : "") : (Constants.ignoredCheckBox.equalsIgnoreCase("1") ? " Ignored" : "");
                            ArrayList<String> viewedContactedLabels = new ArrayList<>();
                            viewedContactedLabels.add(viewedLabel);
                            viewedContactedLabels.add(contactedLabel);
                            viewedContactedLabels.add(shortlistedLabel);
                            viewedContactedLabels.add(ignoredLabel);
                            items.get(position).values = viewedContactedLabels;
                            valueToDisplay = CommonUtilities.getInstance().addCommaSeparate(items.get(position).values);
                            FilterRefineViewHolder.getDontShowProfilesLayout(holder).setVisibility(View.GONE);
                        }
                    }
                } else {
                    FilterRefineViewHolder.getDontShowProfilesLayout(holder).removeAllViews();
                    FilterRefineViewHolder.getDontShowProfilesLayout(holder).setVisibility(View.GONE);
                }

                // Constants.flagForRefineLayoutClick is set to 1 by any dosham or order radio
                // change in this adapter; once set, the dosham panel is rebuilt open on every bind
                // of this row.
                if (key.equalsIgnoreCase("MANGLIK")) {
                    if (Constants.flagForRefineLayoutClick == 1) {
                        FilterRefineViewHolder.getDoshamLayout(holder).removeAllViews();
                        buildDoshamRadios(FilterRefineViewHolder.getDoshamLayout(holder), position);
                        FilterRefineViewHolder.getArrowImage(holder).setBackgroundResource(R.drawable.payment_down_arrow_gray);
                    }
                    else {
                        // The collapsed path maps the joined values to a server code: exactly
                        // "Yes" gives "1", "No" gives "2" and anything else "0". The comparison
                        // uses these literal English words, while the radio listener stores
                        // Constants.dosham from string resources.
                        Constants.dosham = CommonUtilities.getInstance().addCommaSeparate(items.get(position).values);
                        switch (Constants.dosham.trim()) {
                            case "Yes":
                                if (searchType.equalsIgnoreCase("keywordSearch")){
                                    Constants.serverDoshamKeyWordSearch = "1";
                                }else {
                                    Constants.serverDosham = "1";
                                }
                                break;
                            case "No":
                                if (searchType.equalsIgnoreCase("keywordSearch")){
                                    Constants.serverDoshamKeyWordSearch = "2";
                                }else {
                                    Constants.serverDosham = "2";
                                }
                                break;
                            default:
                                if (searchType.equalsIgnoreCase("keywordSearch")){
                                    Constants.serverDoshamKeyWordSearch = "0";
                                }else {
                                    Constants.serverDosham = "0";
                                }
                                break;
                        }
                        // The radio group is built even when collapsed; the panel is hidden
                        // afterwards because buildDoshamRadios makes its layout visible, so the
                        // order of these two calls matters.
                        buildDoshamRadios(FilterRefineViewHolder.getDoshamLayout(holder), position);
                        FilterRefineViewHolder.getDoshamLayout(holder).setVisibility(View.GONE);
                    }
                } else {
                    FilterRefineViewHolder.getDoshamLayout(holder).setVisibility(View.GONE);
                }

                // Same open or collapsed choice as the dosham row, again driven by
                // Constants.flagForRefineLayoutClick.
                if (key.equalsIgnoreCase("ORDERBY")) {
                    if (Constants.flagForRefineLayoutClick == 1) {
                        FilterRefineViewHolder.getOrderByLayout(holder).removeAllViews();
                        buildOrderByRadios(FilterRefineViewHolder.getOrderByLayout(holder), position);
                        FilterRefineViewHolder.getArrowImage(holder).setBackgroundResource(R.drawable.payment_down_arrow_gray);
                    } else {
                        buildOrderByRadios(FilterRefineViewHolder.getOrderByLayout(holder), position);
                        FilterRefineViewHolder.getOrderByLayout(holder).setVisibility(View.GONE);
                    }
                    // The shown value is the Order_By entry at index serverOrder, so serverOrder
                    // must be a number inside that array. Example: "2" shows the third entry,
                    // whatever the item's values hold.
                    String[] orderByOptions = context.getResources().getStringArray(R.array.Order_By);
                    int position1 = Integer.valueOf(Constants.serverOrder);
                    valueToDisplay = orderByOptions[position1];
                } else {
                    FilterRefineViewHolder.getOrderByLayout(holder).setVisibility(View.GONE);
                }

                // Posting defers the check until the title has been laid out, so getLineCount
                // reflects the final text set at the end of this bind; more than three lines
                // reveals a "more" link, otherwise it is hidden.
                FilterRefineViewHolder.getTitleText(holder).post(new Runnable() {
                            @Override
                            public void run() {
                                if (holder.titleText.getLineCount() > 3) {
                                    holder.moreLessText.setText(context.getString(R.string.more));
                                    holder.moreLessText.setVisibility(View.VISIBLE);
                                } else holder.moreLessText.setVisibility(View.GONE);
                            }
                        });

                // The link text decides the direction: "more" lets the title grow to 50 lines and
                // switches to "less", any other text caps it at 3 lines and switches back to
                // "more".
                FilterRefineViewHolder.getMoreLessText(holder).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (holder.moreLessText.getText().toString().equalsIgnoreCase(context.getString(R.string.more))) {
                            holder.titleText.setMaxLines(50);
                            holder.moreLessText.setText(context.getString(R.string.less));
                        } else {
                            holder.titleText.setMaxLines(3);
                            holder.moreLessText.setText(context.getString(R.string.more));
                        }
                    }
                });

                // Selected items get a red dot drawn before the title; unselected ones clear the
                // drawable, since a recycled holder may still carry it.
                if (null != items && items.get(position).selected){
                    FilterRefineViewHolder.getTitleText(holder).setVisibility(View.VISIBLE);
                    Drawable dotImage = context.getResources().getDrawable(R.drawable.dot_red);
                    FilterRefineViewHolder.getTitleText(holder).setCompoundDrawablesWithIntrinsicBounds(dotImage, null, null, null);
                }else{
                    FilterRefineViewHolder.getTitleText(holder).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }

                // The bind-time position is captured and the item is read again at click time.
                // MANGLIK and ORDERBY toggle their radio panels, DONTSHOWPROFILES and SHOWPROFILES
                // their checkbox panels, and any other key opens the option picker through the
                // fragment.
                FilterRefineViewHolder.getRowLayout(holder).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (items.get(position).mainKey.equalsIgnoreCase("MANGLIK")) {
                            // Gone means collapsed: the panel is cleared and rebuilt, which makes
                            // it visible, and the title shrinks to the label. Otherwise it is
                            // hidden and emptied and the title again shows the label with the
                            // joined values in bold via HTML.
                            if (holder.doshamLayout.getVisibility() == View.GONE) {
                                holder.doshamLayout.removeAllViews();
                                buildDoshamRadios(holder.doshamLayout, position);
                                holder.arrowImage.setBackgroundResource(R.drawable.payment_down_arrow_gray);
                                holder.titleText.setText(items.get(position).label);
                            } else {
                                holder.arrowImage.setBackgroundResource(R.drawable.ic_forward_arrow);
                                holder.doshamLayout.setVisibility(View.GONE);
                                holder.doshamLayout.removeAllViews();
                                holder.titleText.setText(CommonUtilities.getInstance().setFromHtml(items.get(position).label + " : <b>" + CommonUtilities.getInstance().addCommaSeparate(items.get(position).values) + "</b>"));
                            }
                        } else if (items.get(position).mainKey.equalsIgnoreCase("ORDERBY")) {
                            // Same open or close toggle as the dosham panel; opening also scrolls
                            // the fragment to the bottom outside keyword search.
                            if (holder.orderByLayout.getVisibility() == View.GONE) {
                                holder.orderByLayout.removeAllViews();
                                buildOrderByRadios(holder.orderByLayout, position);
                                holder.arrowImage.setBackgroundResource(R.drawable.payment_down_arrow_gray);
                                if (!searchType.equalsIgnoreCase("keywordSearch"))
                                    ((SearchRefineFragment) listener).scrollToBottom();
                                holder.titleText.setText(items.get(position).label);
                            } else {
                                holder.arrowImage.setBackgroundResource(R.drawable.ic_forward_arrow);
                                holder.orderByLayout.setVisibility(View.GONE);
                                holder.orderByLayout.removeAllViews();
                                holder.titleText.setText(CommonUtilities.getInstance().setFromHtml(items.get(position).label + " : <b>" + CommonUtilities.getInstance().addCommaSeparate(items.get(position).values) + "</b>"));
                            }
                        } else if (!items.get(position).mainKey.equalsIgnoreCase("DONTSHOWPROFILES")
                                && !items.get(position).mainKey.equalsIgnoreCase("SHOWPROFILES")) {
                            // Without a network connection a toast is shown and no picker opens.
                            if (CommonUtilities.getInstance().isNetAvailable(context)) {
                                int clickPos = position;
                                String clickType = searchType;
                                SearchRefineFragment fragment = (SearchRefineFragment) listener;
                                int typeId = 0;
                                String filterType = "";
                                String sId ="";
                                try{
                                    // listType and stateIndex tell the fragment which list and row
                                    // the picker result belongs to. The key and mainKey are then
                                    // read from the fragment's own list for this search type, not
                                    // from this adapter's items; with no matching type filterType
                                    // stays empty and typeId 0.
                                    fragment.listType = clickType;
                                    fragment.stateIndex = clickPos;
                                    if (clickType.equalsIgnoreCase("Filter")) {
                                        filterType = fragment.filterItems.get(clickPos).mainKey;
                                        sId = fragment.filterItems.get(clickPos).key;
                                    }else if (fragment.listType.equalsIgnoreCase("Refine")) {
                                        filterType = fragment.refineItems.get(clickPos).mainKey;
                                        sId = fragment.refineItems.get(clickPos).key;
                                    }else if (fragment.listType.equalsIgnoreCase("keywordSearch")) {
                                        filterType = fragment.keywordItems.get(clickPos).mainKey;
                                        sId = fragment.keywordItems.get(clickPos).key;
                                    }
                                    // Maps the row key to the numeric type id handed to
                                    // openFilterOptions. Age, height and marital status use 1001
                                    // to 1003 in keyword search and 1 to 3 otherwise; a few keys
                                    // also copy the row key into Constants first. A key not listed
                                    // keeps typeId 0.
                                    switch (filterType) {
                                        case "AGETO":
                                            typeId = fragment.listType != null && clickType.equalsIgnoreCase("keywordSearch") ? 1001 : 1;
                                            break;
                                        case "HEIGHTTO":
                                            typeId = fragment.listType != null && clickType.equalsIgnoreCase("keywordSearch") ? 1002 : 2;
                                            break;
                                        case "MARITALSTATUS":
                                            typeId = fragment.listType != null && clickType.equalsIgnoreCase("keywordSearch") ? 1003 : 3;
                                            break;
                                        case "CASTE":
                                            typeId = 4;
                                            break;
                                        case "RELIGION":
                                            typeId = 5;
                                            break;
                                        case "SUBCASTE":
                                            typeId = 6;
                                            break;
                                        case "DENOMINATION":
                                            Constants.serverDenomination = sId;
                                            typeId = 7;
                                            break;
                                        case "MOTHERTONGUE":
                                            typeId = 9;
                                            break;
                                        case "COUNTRY":
                                            typeId = 10;
                                            break;
                                        case "RESIDINGSTATE":
                                            typeId = 11;
                                            break;
                                        case "RESIDINGCITY":
                                            typeId = 12;
                                            break;
                                        case "EDUCATIONCATEGORY":
                                            typeId = 13;
                                            break;
                                        case "EATING":
                                            typeId = 101;
                                            break;
                                        case "DRINKINGHABITS":
                                            typeId = 136;
                                            Constants.drinkingHabitsKey = sId;
                                            break;
                                        case "SMOKINGHABITS":
                                            typeId = 135;
                                            Constants.smokingHabitsKey = sId;
                                            break;
                                        case "STAR":
                                            typeId = 122;
                                            break;
                                        case "ANNUALINCOMETO":
                                            typeId = 131;
                                            break;
                                        case "EMPLOYEDIN":
                                            typeId = 137;
                                            break;
                                        case "PROFILECREATEDBY":
                                            typeId = 144;
                                            break;
                                        case "OCCUPATION":
                                            typeId = 146;
                                            Constants.regOccupationKey = sId;
                                            break;
                                        case "CITIZENSHIP":
                                            typeId = 147;
                                            Constants.partnerCitizenshipKey = sId;
                                            break;
                                        case "PHYSICALSTATUS":
                                            typeId = 145;
                                            break;
                                        case "BODYTYPE":
                                            typeId = 140;
                                            break;
                                        case "COMPLEXION":
                                            typeId = 139;
                                            break;
                                        case "FAMILYSTATUS":
                                            typeId = 143;
                                            break;
                                        case "FAMILYTYPE":
                                            typeId = 141;
                                            break;
                                        case "FAMILYVALUE":
                                            typeId = 142;
                                            break;
                                        case "MANGLIK":
                                            typeId = 128;
                                            Constants.specifiedDoshamKeyVal = sId;
                                            break;
                                    }
                                    // Opens the picker for this type id and row key before any
                                    // screen-state change below.
                                    fragment.openFilterOptions(typeId, sId);
                                    // Profile search: switch the screen to its refine state on the first tap
                                    if (fragment.screenType.equalsIgnoreCase("profile_search") && !fragment.drawerPending) {
                                        // drawerPending is set so later taps skip this block; the
                                        // search-by-id area is hidden, the apply button is
                                        // relabelled and any options fragment is reset.
                                        fragment.actionListener.onSearchMore("prfile_search_more");
                                        fragment.drawerPending = true;
                                        fragment.newSearch = false;
                                        fragment.searchByIdLayout.setVisibility(View.GONE);
                                        fragment.applyButton.setText(fragment.getString(R.string.search_again_txt));
                                        SearchRefineFragment.keepSearchState = true;
                                        if (fragment.searchOptionsFragment != null) fragment.searchOptionsFragment.resetOptions();
                                        // Outside keyword search the refine and apply areas are
                                        // shown, the more area hidden and both of the fragment's
                                        // adapters marked loaded so they list every item; the UI
                                        // update then runs on the activity's UI thread when the
                                        // fragment still has one.
                                        if (!SearchRefineFragment.keywordSearchActive) {
                                            fragment.refineLayout.setVisibility(View.VISIBLE);
                                            fragment.applyBottomLayout.setVisibility(View.VISIBLE);
                                            fragment.filterAdapter.setListLoaded(true);
                                            fragment.moreLayout.setVisibility(View.GONE);
                                            fragment.refineAdapter.setListLoaded(true);
                                            if (null != fragment.getActivity())
                                                fragment.getActivity().runOnUiThread(new SearchUiUpdateRunnable(fragment));
                                        }
                                    }
                                }catch (Exception e){
                                    ExceptionTrack.getInstance().TrackLog(e);
                                }
                            } else {
                                CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.network_msg), context);
                            }
                        } else if (items.get(position).mainKey.equalsIgnoreCase("DONTSHOWPROFILES")) {
                            // Open or close toggle for the don't-show panel, mirroring the dosham
                            // row and scrolling to the bottom outside keyword search.
                            if (holder.dontShowProfilesLayout.getVisibility() == View.GONE) {
                                holder.dontShowProfilesLayout.removeAllViews();
                                buildDontShowCheckboxes(holder.dontShowProfilesLayout, position);
                                holder.arrowImage.setBackgroundResource(R.drawable.payment_down_arrow_gray);
                                if (!searchType.equalsIgnoreCase("keywordSearch"))
                                    ((SearchRefineFragment) listener).scrollToBottom();
                                holder.titleText.setText(items.get(position).label);
                            } else {
                                holder.arrowImage.setBackgroundResource(R.drawable.ic_forward_arrow);
                                holder.dontShowProfilesLayout.setVisibility(View.GONE);
                                holder.dontShowProfilesLayout.removeAllViews();
                                holder.titleText.setText(CommonUtilities.getInstance().setFromHtml(items.get(position).label + " : <b>" + CommonUtilities.getInstance().addCommaSeparate(items.get(position).values) + "</b>"));
                            }
                        } else if (items.get(position).mainKey.equalsIgnoreCase("SHOWPROFILES")) {
                            // Open or close toggle for the show-profiles panel, with the same
                            // title and arrow handling as the don't-show row.
                            if (holder.showProfilesLayout.getVisibility() == View.GONE) {
                                holder.showProfilesLayout.removeAllViews();
                                buildShowProfilesCheckboxes(holder.showProfilesLayout, position);
                                holder.arrowImage.setBackgroundResource(R.drawable.payment_down_arrow_gray);
                                if (!searchType.equalsIgnoreCase("keywordSearch"))
                                    ((SearchRefineFragment) listener).scrollToBottom();
                                holder.titleText.setText(items.get(position).label);
                            } else {
                                holder.arrowImage.setBackgroundResource(R.drawable.ic_forward_arrow);
                                holder.showProfilesLayout.setVisibility(View.GONE);
                                holder.showProfilesLayout.removeAllViews();
                                holder.titleText.setText(CommonUtilities.getInstance().setFromHtml(items.get(position).label + " : <b>" + CommonUtilities.getInstance().addCommaSeparate(items.get(position).values) + "</b>"));
                            }
                        }
                    }
                });
                // True when this row's own panel is visible after binding. The open panel lists
                // the choices, so the title shows only the text; otherwise it shows "text :
                // <b>value</b>" parsed as HTML.
                boolean isEmptySelectedValues = (items.get(position).mainKey.equalsIgnoreCase("ORDERBY")
                        && FilterRefineViewHolder.getOrderByLayout(holder).getVisibility() == View.VISIBLE)
                        || (items.get(position).mainKey.equalsIgnoreCase("MANGLIK")
                        && FilterRefineViewHolder.getDoshamLayout(holder).getVisibility() == View.VISIBLE)
                        || (items.get(position).mainKey.equalsIgnoreCase("DONTSHOWPROFILES")
                        && FilterRefineViewHolder.getDontShowProfilesLayout(holder).getVisibility() == View.VISIBLE)
                        || (items.get(position).mainKey.equalsIgnoreCase("SHOWPROFILES")
                        && FilterRefineViewHolder.getShowProfilesLayout(holder).getVisibility() == View.VISIBLE);
                if (isEmptySelectedValues)
                    FilterRefineViewHolder.getTitleText(holder).setText(CommonUtilities.getInstance().setFromHtml(textToDisplay));
                    else FilterRefineViewHolder.getTitleText(holder).setText(CommonUtilities.getInstance().setFromHtml(textToDisplay + " : <b>" + valueToDisplay + "</b>"));
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }

    }

    /**
     * Holders come from onCreateViewHolder, so the cast to FilterRefineViewHolder holds and the
     * typed overload does the work.
     */
    @Override
    @SuppressLint("NewApi")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((FilterRefineViewHolder) holder, position);
    }

    /**
     * Inflated against the parent for its layout params but not attached; the RecyclerView
     * attaches the view itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(this.layoutResId, parent, false);
        return new FilterRefineViewHolder(view);
    }

    /**
     * Caches the row's views by id. The static getters return the same fields that the click
     * listeners read directly.
     */
    public static class FilterRefineViewHolder extends RecyclerView.ViewHolder{
        public RelativeLayout rowLayout;
        public LinearLayout parentItemLayout, showProfilesLayout, dontShowProfilesLayout,doshamLayout,orderByLayout;
        public TextView titleText, moreLessText;
        public ImageView arrowImage;

        public FilterRefineViewHolder(View itemView)
        {
            super(itemView);
            // If the inflated layout lacks one of these ids the field is null and the first bind
            // that touches it throws, which the bind's catch logs.
            this.rowLayout = (RelativeLayout)itemView.findViewById(R.id.rl_row);
            this.parentItemLayout = (LinearLayout)itemView.findViewById(R.id.ll_parent_item);
            this.titleText = (TextView)itemView.findViewById(R.id.txt_title);
            this.moreLessText = (TextView)itemView.findViewById(R.id.txt_more_less);
            this.showProfilesLayout = (LinearLayout)itemView.findViewById(R.id.ll_show_profiles);
            this.dontShowProfilesLayout = (LinearLayout)itemView.findViewById(R.id.ll_dont_show_profiles);
            this.doshamLayout = (LinearLayout)itemView.findViewById(R.id.ll_filter_refine_dosham);
            this.arrowImage = (ImageView) itemView.findViewById(R.id.img_arrow);
            this.orderByLayout=(LinearLayout)itemView.findViewById(R.id.lorder_by);
        }

        public static TextView getTitleText(FilterRefineViewHolder viewHolder)
        {
            return viewHolder.titleText;
        }

        public static TextView getMoreLessText(FilterRefineViewHolder viewHolder)
        {
            return viewHolder.moreLessText;
        }

        public static LinearLayout getShowProfilesLayout(FilterRefineViewHolder viewHolder)
        {
            return viewHolder.showProfilesLayout;
        }

        public static LinearLayout getDontShowProfilesLayout(FilterRefineViewHolder viewHolder)
        {
            return viewHolder.dontShowProfilesLayout;
        }

        public static LinearLayout getDoshamLayout(FilterRefineViewHolder viewHolder)
        {
            return viewHolder.doshamLayout;
        }

        public static RelativeLayout getRowLayout(FilterRefineViewHolder viewHolder)
        {
            return viewHolder.rowLayout;
        }
        public static LinearLayout getOrderByLayout(FilterRefineViewHolder viewHolder) {
            return viewHolder.orderByLayout;
        }
        public static ImageView getArrowImage(FilterRefineViewHolder viewHolder)
        {
            return viewHolder.arrowImage;
        }
        public static LinearLayout getParentItemLayout(FilterRefineViewHolder viewHolder) {
            return viewHolder.parentItemLayout;
        }
    }

    /**
     * Called by the fragment to switch this adapter from the five-row preview to the full list.
     */
    public void setListLoaded(Boolean loaded){
        listLoaded = loaded;
    }

    /**
     * Not loaded with a list present reports five rows, loaded reports the list size, and a null
     * list reports zero. Example: twelve items give 5 before loading and 12 after.
     */
    @Override
    public int getItemCount() {
        if(listLoaded) return items != null ? items.size() : 0;
        else return items != null ? 5 : 0;
    }


    /**
     * Hiding sets GONE and also shrinks the layout params to 0 by 0, so the row takes no space in
     * the list; showing restores wrap-content height and match-parent width. The cast requires
     * parentItemLayout to be the row's root view; otherwise the exception is logged and visibility
     * stays unchanged.
     */
    public final void setRowVisibility(boolean isVisible, LinearLayout parentItemLayout) {
        try {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) parentItemLayout.getLayoutParams();
            if (isVisible) {
                params.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                params.width = RecyclerView.LayoutParams.MATCH_PARENT;
                parentItemLayout.setVisibility(View.VISIBLE);
            } else {
                parentItemLayout.setVisibility(View.GONE);
                params.height = 0;
                params.width = 0;
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    /**
     * The panel is emptied and shown, then the photo box is added. The horoscope box is not added
     * when APP_TYPE is "101" or "103", and is hidden and unticked when Constants.FEATUREHOROSCOPE
     * is not 1. Checked states are restored before the listeners are attached, so restoring does
     * not fire applyShowProfilesFilter.
     */
    public final void buildShowProfilesCheckboxes(LinearLayout layout, final int positionOfItem) {
        final CheckBox withPhotoCheckBox, withHoroscopeCheckBox;
        try {
            layout.removeAllViews();
            layout.setVisibility(View.VISIBLE);
            withPhotoCheckBox = new CheckBox(context);
            withPhotoCheckBox.setText(context.getResources().getString(R.string.with_photo));
            withPhotoCheckBox.setTextColor(context.getResources().getColor(R.color.black));
            layout.addView(withPhotoCheckBox);
            withHoroscopeCheckBox = new CheckBox(context);
            withHoroscopeCheckBox.setText(context.getResources().getString(R.string.with_horoscope));
            withHoroscopeCheckBox.setTextColor(context.getResources().getColor(R.color.black));

            if (Constants.APP_TYPE.equals("101") || Constants.APP_TYPE.equals("103")) {
                withHoroscopeCheckBox.setChecked(false);
            } else layout.addView(withHoroscopeCheckBox);

            if (Constants.FEATUREHOROSCOPE != 1) {
                withHoroscopeCheckBox.setVisibility(View.GONE);
                withHoroscopeCheckBox.setChecked(false);
            }
            if (searchType.equalsIgnoreCase("keywordSearch")) {
                // Restores the tick from the keyword or normal photo flag and rewrites that flag
                // to "1" or "0", so any value other than "1" becomes "0". The photo label set here
                // has no leading space.
                if (Constants.withPhotoCheckBoxKeySearch.equalsIgnoreCase("1")) {
                    withPhotoCheckBox.setChecked(true);
                    Constants.withPhotoCheckBoxKeySearch = "1";
                    photoLabel = "Photo";
                } else {
                    withPhotoCheckBox.setChecked(false);
                    Constants.withPhotoCheckBoxKeySearch = "0";
                    photoLabel = "";
                }
            }else{
            if (Constants.withPhotoCheckBox.equalsIgnoreCase("1")) {
                withPhotoCheckBox.setChecked(true);
                Constants.withPhotoCheckBox = "1";
                photoLabel = "Photo";
            } else {
                withPhotoCheckBox.setChecked(false);
                Constants.withPhotoCheckBox = "0";
                photoLabel = "";
            }
        }

            // A tick change stores "1" or "0" in the flag for the current search type, updates the
            // label and then calls applyShowProfilesFilter, which keeps the panel open and
            // refreshes the row.
            withPhotoCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (buttonView.isChecked()) {
                        if (null != searchType && searchType.equalsIgnoreCase("keywordSearch"))
                            Constants.withPhotoCheckBoxKeySearch = "1";
                        else Constants.withPhotoCheckBox = "1";
                        photoLabel = "Photo";
                    } else {
                        if (null != searchType && searchType.equalsIgnoreCase("keywordSearch"))
                            Constants.withPhotoCheckBoxKeySearch = "0";
                        else Constants.withPhotoCheckBox = "0";
                        photoLabel = "";
                    }
                    applyShowProfilesFilter(FilterRefineAdapter.this, positionOfItem);
                }
            });
            // Same restore for the horoscope box, normalising the flag to "1" or "0" and setting a
            // label with a leading space.
            if (searchType.equalsIgnoreCase("keywordSearch")) {
                if (Constants.withHoroscopeCheckBoxKeySearch.equalsIgnoreCase("1")) {
                    withHoroscopeCheckBox.setChecked(true);
                    horoscopeLabel = " Horoscope";
                    Constants.withHoroscopeCheckBoxKeySearch = "1";
                } else {
                    withHoroscopeCheckBox.setChecked(false);
                    horoscopeLabel = "";
                    Constants.withHoroscopeCheckBoxKeySearch = "0";
                }
            }else {
                if (Constants.withHoroscopeCheckBox.equalsIgnoreCase("1")) {
                    withHoroscopeCheckBox.setChecked(true);
                    horoscopeLabel = " Horoscope";
                    Constants.withHoroscopeCheckBox = "1";
                } else {
                    withHoroscopeCheckBox.setChecked(false);
                    horoscopeLabel = "";
                    Constants.withHoroscopeCheckBox = "0";
                }
            }
            // Mirrors the photo listener for the horoscope flag and label.
            withHoroscopeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (buttonView.isChecked()) {
                        if (null != searchType && searchType.equalsIgnoreCase("keywordSearch"))
                            Constants.withHoroscopeCheckBoxKeySearch = "1";
                        else Constants.withHoroscopeCheckBox = "1";
                        horoscopeLabel = " Horoscope";
                    } else {
                        if (null != searchType && searchType.equalsIgnoreCase("keywordSearch"))
                            Constants.withHoroscopeCheckBoxKeySearch = "0";
                        else Constants.withHoroscopeCheckBox = "0";
                        horoscopeLabel = "";
                    }
                    applyShowProfilesFilter(FilterRefineAdapter.this, positionOfItem);
                }
            });
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    /**
     * All four exclusion boxes are added in the order viewed, contacted, shortlisted, ignored;
     * each is restored from its Constants flag before its listener is attached, so restoring does
     * not call applyDontShowFilter.
     */
    public final void buildDontShowCheckboxes(LinearLayout layout, final int positionOfItem) {
        final CheckBox alreadyViewedCheckBox, alreadyContactedCheckBox, shortListedCheckBox, ignoreCheckBox;
        try {
            layout.setVisibility(View.VISIBLE);
            layout.removeAllViews();
            alreadyViewedCheckBox = new CheckBox(context);
            alreadyViewedCheckBox.setText(context.getResources().getString(R.string.already_viewed));
                alreadyViewedCheckBox.setTextColor(context.getResources().getColor(R.color.black));
            layout.addView(alreadyViewedCheckBox);
            alreadyContactedCheckBox = new CheckBox(context);
            alreadyContactedCheckBox.setText(context.getResources().getString(R.string.already_contacted));
                alreadyContactedCheckBox.setTextColor(context.getResources().getColor(R.color.black));
            layout.addView(alreadyContactedCheckBox);
            shortListedCheckBox = new CheckBox(context);
            shortListedCheckBox.setText(context.getResources().getString(R.string.label_Short_Listing));
                shortListedCheckBox.setTextColor(context.getResources().getColor(R.color.black));
            layout.addView(shortListedCheckBox);
            ignoreCheckBox = new CheckBox(context);
            ignoreCheckBox.setText(context.getResources().getString(R.string.ignore));
                ignoreCheckBox.setTextColor(context.getResources().getColor(R.color.black));
            layout.addView(ignoreCheckBox);

            // Restores the viewed tick from the flag for the current search type and normalises
            // that flag to "1" or "0"; this label has no leading space.
            if (searchType.equalsIgnoreCase("keywordSearch")) {
                if (Constants.alreadiViewedCheckBoxKeySearch.equalsIgnoreCase("1")) {
                    alreadyViewedCheckBox.setChecked(true);
                    Constants.alreadiViewedCheckBoxKeySearch = "1";
                    viewedLabel = "Viewed";
                } else {
                    alreadyViewedCheckBox.setChecked(false);
                    Constants.alreadiViewedCheckBoxKeySearch = "0";
                    viewedLabel = "";
                }
            }else {
                if (Constants.alreadiViewedCheckBox.equalsIgnoreCase("1")) {
                    alreadyViewedCheckBox.setChecked(true);
                    Constants.alreadiViewedCheckBox = "1";
                    viewedLabel = "Viewed";
                } else {
                    alreadyViewedCheckBox.setChecked(false);
                    Constants.alreadiViewedCheckBox = "0";
                    viewedLabel = "";
                }
            }
            // A tick change updates the viewed flag and label, then applyDontShowFilter stores all
            // four labels as the item's values and refreshes the row.
            alreadyViewedCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (buttonView.isChecked()) {
                        if (null != searchType && searchType.equalsIgnoreCase("keywordSearch"))
                            Constants.alreadiViewedCheckBoxKeySearch = "1";
                        else Constants.alreadiViewedCheckBox = "1";
                        viewedLabel = "Viewed";
                    } else {
                        if (null != searchType && searchType.equalsIgnoreCase("keywordSearch"))
                            Constants.alreadiViewedCheckBoxKeySearch = "0";
                        else Constants.alreadiViewedCheckBox = "0";
                        viewedLabel = "";
                    }
                    applyDontShowFilter(FilterRefineAdapter.this, positionOfItem);
                }
            });
            // Contacted box: same restore and normalisation, with a label that starts with a
            // space.
            if (searchType.equalsIgnoreCase("keywordSearch")) {
                if (Constants.alreadyContactedCheckBoxKeySearch.equalsIgnoreCase("1")) {
                    alreadyContactedCheckBox.setChecked(true);
                    Constants.alreadyContactedCheckBoxKeySearch = "1";
                    contactedLabel = " Contacted";
                } else {
                    alreadyContactedCheckBox.setChecked(false);
                    Constants.alreadyContactedCheckBoxKeySearch = "0";
                    contactedLabel = "";
                }
            }else{
                if (Constants.alreadyContactedCheckBox.equalsIgnoreCase("1")) {
                    alreadyContactedCheckBox.setChecked(true);
                    Constants.alreadyContactedCheckBox = "1";
                    contactedLabel = " Contacted";
                } else {
                    alreadyContactedCheckBox.setChecked(false);
                    Constants.alreadyContactedCheckBox = "0";
                    contactedLabel = "";
                }
            }
            // Updates the contacted label and flag for the current search type, then applies the
            // don't-show filter.
            alreadyContactedCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (buttonView.isChecked()) {
                        contactedLabel = " Contacted";
                        if (null != searchType && searchType.equalsIgnoreCase("keywordSearch"))
                            Constants.alreadyContactedCheckBoxKeySearch = "1";
                        else Constants.alreadyContactedCheckBox = "1";
                    } else {
                        contactedLabel = "";
                        if (null != searchType && searchType.equalsIgnoreCase("keywordSearch"))
                            Constants.alreadyContactedCheckBoxKeySearch = "0";
                        else Constants.alreadyContactedCheckBox = "0";
                    }
                    applyDontShowFilter(FilterRefineAdapter.this, positionOfItem);
                }
            });

            // Shortlisted box: same restore and normalisation as the others.
            if (searchType.equalsIgnoreCase("keywordSearch")) {
                if (Constants.shortListedCheckBoxKeySearch.equalsIgnoreCase("1")) {
                    shortListedCheckBox.setChecked(true);
                    Constants.shortListedCheckBoxKeySearch = "1";
                    shortlistedLabel = " Shortlisted";
                } else {
                    shortListedCheckBox.setChecked(false);
                    Constants.shortListedCheckBoxKeySearch = "0";
                    shortlistedLabel = "";
                }
            } else {
                if (Constants.shortListedCheckBox.equalsIgnoreCase("1")) {
                    shortListedCheckBox.setChecked(true);
                    Constants.shortListedCheckBox = "1";
                    shortlistedLabel = " Shortlisted";
                } else {
                    shortListedCheckBox.setChecked(false);
                    Constants.shortListedCheckBox = "0";
                    shortlistedLabel = "";
                }
            }
            // Updates the shortlisted label and flag, then applies the don't-show filter.
            shortListedCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (buttonView.isChecked()) {
                        shortlistedLabel = " Shortlisted";
                        if (null != searchType && searchType.equalsIgnoreCase("keywordSearch"))
                            Constants.shortListedCheckBoxKeySearch = "1";
                        else Constants.shortListedCheckBox = "1";
                    } else {
                        shortlistedLabel = "";
                        if (null != searchType && searchType.equalsIgnoreCase("keywordSearch"))
                            Constants.shortListedCheckBoxKeySearch = "0";
                        else Constants.shortListedCheckBox = "0";
                    }
                    applyDontShowFilter(FilterRefineAdapter.this, positionOfItem);
                }
            });

            // Ignored box: the flag is normalised before the tick is set, unlike the other boxes,
            // with the same result.
            if (searchType.equalsIgnoreCase("keywordSearch")) {
                if (Constants.ignoredCheckBoxKeySearch.equalsIgnoreCase("1")) {
                    Constants.ignoredCheckBoxKeySearch = "1";
                    ignoreCheckBox.setChecked(true);
                    ignoredLabel = " Ignored";
                } else {
                    Constants.ignoredCheckBoxKeySearch = "0";
                    ignoreCheckBox.setChecked(false);
                    ignoredLabel = "";
                }
            }else{
                if (Constants.ignoredCheckBox.equalsIgnoreCase("1")) {
                    Constants.ignoredCheckBox = "1";
                    ignoreCheckBox.setChecked(true);
                    ignoredLabel = " Ignored";
                } else {
                    Constants.ignoredCheckBox = "0";
                    ignoreCheckBox.setChecked(false);
                    ignoredLabel = "";
                }
            }
            // Updates the ignored label and flag, then applies the don't-show filter.
            ignoreCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (buttonView.isChecked()) {
                        ignoredLabel = " Ignored";
                        if (null != searchType && searchType.equalsIgnoreCase("keywordSearch"))
                            Constants.ignoredCheckBoxKeySearch = "1";
                        else Constants.ignoredCheckBox = "1";
                    } else {
                        ignoredLabel = "";
                        if (null != searchType && searchType.equalsIgnoreCase("keywordSearch"))
                            Constants.ignoredCheckBoxKeySearch = "0";
                        else Constants.ignoredCheckBox = "0";
                    }
                    applyDontShowFilter(FilterRefineAdapter.this, positionOfItem);
                }
            });
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    /**
     * Builds four radios whose child index equals the order value: relevance 0, recently active 1,
     * oldest 2, newest 3. The Order_By and Order_By_Key arrays are indexed by this value, so they
     * need at least four entries in the same order.
     */
    public final void buildOrderByRadios(LinearLayout layout, final int positionOfItem) {
        final RadioButton relevanceRadioButton, recentlyActiveRadioButton,newestProfileRadioButton,oldestProfileRadioButton;
        final RadioGroup orderByRadioGroup;
        try {
            layout.setVisibility(View.VISIBLE);
            orderByRadioGroup = new RadioGroup(context);
            orderByRadioGroup.setOrientation(RadioGroup.VERTICAL);
            relevanceRadioButton = new RadioButton(context);
            relevanceRadioButton.setText(context.getResources().getString(R.string.already_relevance));
            relevanceRadioButton.setTextColor(context.getResources().getColor(R.color.black));
            orderByRadioGroup.addView(relevanceRadioButton);

            recentlyActiveRadioButton = new RadioButton(context);
            recentlyActiveRadioButton.setText(context.getResources().getString(R.string.already_recentlyactive));
            recentlyActiveRadioButton.setTextColor(context.getResources().getColor(R.color.black));
            orderByRadioGroup.addView(recentlyActiveRadioButton);

            oldestProfileRadioButton = new RadioButton(context);
            oldestProfileRadioButton.setText(context.getResources().getString(R.string.label_oldest_profile));
            oldestProfileRadioButton.setTextColor(context.getResources().getColor(R.color.black));
            orderByRadioGroup.addView(oldestProfileRadioButton);

            newestProfileRadioButton = new RadioButton(context);
            newestProfileRadioButton.setText(context.getResources().getString(R.string.newestprofile));
            newestProfileRadioButton.setTextColor(context.getResources().getColor(R.color.black));
            orderByRadioGroup.addView(newestProfileRadioButton);

            layout.addView(orderByRadioGroup);

            // serverOrder "0" to "3" checks the matching radio; any other value leaves none
            // checked.
            int position = 0;
            switch (Constants.serverOrder) {
                case "0" :  position = 0; break;
                case "1" :  position = 1; break;
                case "2" :  position = 2; break;
                case "3" :  position = 3; break;
                default :  position = -1; break;
            }

            switch (position){
                case 0:  relevanceRadioButton.setChecked(true); break;
                case 1:  recentlyActiveRadioButton.setChecked(true); break;
                case 2:  oldestProfileRadioButton.setChecked(true); break;
                case 3:  newestProfileRadioButton.setChecked(true); break;
            }

            // Attached after the initial check, so restoring does not fire it. A choice sets
            // flagForRefineLayoutClick, stores the child index as serverOrder, looks up the order
            // key and label at that index, makes the label the item's only value and refreshes the
            // row. Example: tapping the third radio stores "2".
            orderByRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    Constants.flagForRefineLayoutClick = 1;
                    View checkedRadioButton = orderByRadioGroup.findViewById(checkedId);
                    int position = orderByRadioGroup.indexOfChild(checkedRadioButton);
                    Constants.serverOrder = String.valueOf(position);
                    Constants.searchOrderByKey = context.getResources().getStringArray(R.array.Order_By_Key)[Integer.valueOf(Constants.serverOrder)];
                    ArrayList<String> selectedOrderItem = new ArrayList<>();
                    selectedOrderItem.add(context.getResources().getStringArray(R.array.Order_By)[Integer.valueOf(Constants.serverOrder)]);
                    items.get(positionOfItem).values = selectedOrderItem;
                    ((SearchRefineFragment) listener).refreshItem(positionOfItem, searchType);
                }
            });
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    /**
     * Builds three radios whose child index equals the server dosham code: doesn't matter 0, yes
     * 1, no 2.
     */
    public final void buildDoshamRadios(LinearLayout layout, final int positionOfItem) {
        final RadioButton doesntMatterRadioButton, yesRadioButton, noRadioButton;
        final RadioGroup doshamRadioGroup;
        try {
            layout.setVisibility(View.VISIBLE);
            doshamRadioGroup = new RadioGroup(context);
            doshamRadioGroup.setOrientation(RadioGroup.VERTICAL);
            doesntMatterRadioButton = new RadioButton(context);
            doesntMatterRadioButton.setText(context.getResources().getString(R.string.doesnt_matter));
            doesntMatterRadioButton.setTextColor(context.getResources().getColor(R.color.black));
            doshamRadioGroup.addView(doesntMatterRadioButton);

            yesRadioButton = new RadioButton(context);
            yesRadioButton.setText(context.getResources().getString(R.string.yes));
            yesRadioButton.setTextColor(context.getResources().getColor(R.color.black));
            doshamRadioGroup.addView(yesRadioButton);

            noRadioButton = new RadioButton(context);
            noRadioButton.setText(context.getResources().getString(R.string.no));
            noRadioButton.setTextColor(context.getResources().getColor(R.color.black));
            doshamRadioGroup.addView(noRadioButton);
            layout.addView(doshamRadioGroup);

            // The code for the current search type picks the radio; an unknown code falls back to
            // doesn't matter.
            int position;
            if (searchType.equalsIgnoreCase("keywordSearch")) {
                switch (Constants.serverDoshamKeyWordSearch) {
                    case "0":
                        position = 0;
                        break;
                    case "1":
                        position = 1;
                        break;
                    case "2":
                        position = 2;
                        break;
                    default:
                        position = 0;
                        break;
                }
            }else {
                switch (Constants.serverDosham) {
                    case "0":
                        position = 0;
                        break;
                    case "1":
                        position = 1;
                        break;
                    case "2":
                        position = 2;
                        break;
                    default:
                        position = 0;
                        break;
                }
            }
            switch (position) {
                case 0:
                    doesntMatterRadioButton.setChecked(true);
                    break;
                case 1:
                    yesRadioButton.setChecked(true);
                    break;
                case 2:
                    noRadioButton.setChecked(true);
                    break;
            }
            // A choice sets flagForRefineLayoutClick, stores the display text from string
            // resources and the code for the current search type, and writes both into the item as
            // its values and key; outside keyword search it also marks the refine as applied.
            doshamRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    Constants.flagForRefineLayoutClick = 1;
                    View checkedRadioButton = doshamRadioGroup.findViewById(checkedId);
                    int position = doshamRadioGroup.indexOfChild(checkedRadioButton);
                    switch (position) {
                        case 0:
                            Constants.dosham = context.getResources().getString(R.string.doesnt_matter);
                            if (null != searchType && searchType.equalsIgnoreCase("keywordSearch"))
                                Constants.serverDoshamKeyWordSearch = "0";
                            else Constants.serverDosham = "0";
                            break;
                        case 1:
                            Constants.dosham = context.getResources().getString(R.string.yes);
                            if (null != searchType && searchType.equalsIgnoreCase("keywordSearch"))
                                Constants.serverDoshamKeyWordSearch = "1";
                            else Constants.serverDosham = "1";
                            break;
                        case 2:
                            Constants.dosham = context.getResources().getString(R.string.no);
                            if (null != searchType && searchType.equalsIgnoreCase("keywordSearch"))
                                Constants.serverDoshamKeyWordSearch = "2";
                            else Constants.serverDosham = "2";
                            break;
                    }
                    ArrayList<String> selectedDoshamItem = new ArrayList<>();
                    selectedDoshamItem.add(Constants.dosham);
                    items.get(positionOfItem).values = selectedDoshamItem;
                    if (null != searchType && searchType.equalsIgnoreCase("keywordSearch"))
                        items.get(positionOfItem).key = Constants.serverDoshamKeyWordSearch;
                    else{
                    items.get(positionOfItem).key = Constants.serverDosham;
                    SearchRefineFragment.refineApplied = true;}
                    // The refresh is posted to the matching list's recycler, so it runs after this
                    // callback returns rather than inside it.
                    SearchRefineFragment fragment = (SearchRefineFragment) listener;
                    try {
                        // Refresh the changed row in the matching list
                        if (searchType != null && searchType.equalsIgnoreCase("keywordSearch")) {
                            fragment.keywordRecycler.post(new SearchRefreshRunnable(fragment, positionOfItem));
                        } else {
                            fragment.filterRecycler.post(new ResultsRefreshRunnable(fragment, positionOfItem));
                        }
                    } catch (Exception e) {
                        ExceptionTrack.getInstance().TrackLog(e);
                    }
                }
            });
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }
}
