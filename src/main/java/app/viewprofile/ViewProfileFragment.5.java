package app.viewprofile;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.brinora.data.model.ViewProfileModelNew;
import com.brinora.helpers.CustomTextView;
import com.brinora.ui.activities.PaymentOffersActivityNew;
import com.brinora.ui.activities.ViewProfileActivity;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.GAAnalyticsOperations;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.internal.LinkedTreeMap;
import com.nepalimatrimony.R;

import app.listeners.ProfileActionListener;
import app.binding.network.listener.ResponseListener;
import app.parse.ProfileGalleryItem;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Profile screen. populateDetails turns server sections into label/value rows with request,
 * contact and match-status actions.
 */
public class ViewProfileFragment extends Fragment implements View.OnClickListener, ResponseListener, SwipeRefreshLayout.OnRefreshListener, ProfileListFragment.PhotoChangeListener, ProfileActionListener, AppBarLayout.OnOffsetChangedListener {

    /**
     * Label of the last item requested from a "Request" row. It is static, so all instances share
     * it.
     */
    public static String pendingAction = "";
    public TextView aboutTextView;
    public Dialog dialog;
    public ViewProfileModelNew profileModel;
    public RelativeLayout secondaryLayout;
    public RelativeLayout contactLayout;
    public TextView labelView;
    public CustomTextView contactTextView;
    public View contentView;
    public TextView ageHeightText;
    public RelativeLayout bottomBarLayout;
    public View footerView;
    public TextView contactTitle;
    public TextView actionTextView;
    public ImageView appBarHoroImage;
    public ArrayList<ProfileGalleryItem> profileList;
    public Typeface lightFont;
    public Typeface boldTypeface;
    public Typeface labelTypeface;
    public LayoutInflater inflater = null;
    public Rect visibleRect = null;
    public Context context = null;
    public List<String> headerItems = null;
    public boolean isPaidView = false;
    public LinearLayout extraLayout = null;
    public TextView contactActionView = null;
    public TextView contactContainer = null;
    public TextView castText = null;
    public TextView detailTextView = null;
    public TextView chatTextView = null;
    public ImageView profileImage2 = null;
    public TableLayout detailsTable = null;
    public View bottomDivider = null;
    public String currentKey = null;
    public String currentValueText = null;
    public String actionType = "";
    public String contactCategory = "";
    public String[] languageCodes = null;
    public String[] languageNames = null;


    /**
     * Builds one row per section of profileSection, in key order. Each section is a map of "1"
     * label, "2" value, "3" match marker and "4" request id. Rows go into detailsTable.
     * tableLayout is made visible only once a row is added.
     */
    public final void populateDetails(LinkedTreeMap profileSection, TableLayout detailsTable, LinearLayout tableLayout) {

        lightFont = Typeface.createFromAsset(context.getAssets(), "fonts/Montserrat-Light.otf");
        // set for lifestyle rows, which are not collapsed into a more/less view
        boolean isAbout = false;

        for (Iterator<String> iterator = profileSection.keySet().iterator(); iterator.hasNext(); ) {
            try {
                String sectionKey = iterator.next();
                actionType = profileSection.get(sectionKey) == null ? "" : (String) ((LinkedTreeMap) profileSection.get(sectionKey)).get("1");
                // A section missing "2" leaves contactCategory null, so the next equalsIgnoreCase
                // on it throws and the catch below skips that section.
                contactCategory = profileSection.get(sectionKey) == null ? "" : (String) ((LinkedTreeMap) profileSection.get(sectionKey)).get("2");
                // NETWORTH is shown only for community IDs 74 and 76.
                if (sectionKey.equalsIgnoreCase("NETWORTH") && (!Constants.COMMUNITYID.equalsIgnoreCase("74") && !Constants.COMMUNITYID.equalsIgnoreCase("76"))) {
                    actionType = "";
                    contactCategory = "";
                }
                // An ABOUT_FAMILY section labelled "About Family" never becomes a row.
                if (sectionKey.equalsIgnoreCase("ABOUT_FAMILY") && actionType.equalsIgnoreCase("About Family")) {
                    actionType = "";
                    contactCategory = "";

                }
                // Member Family Info is not drawn as a row. With REQUESTFLAG "1" and value "0",
                // castText becomes the request control, tagged "id,label" like the row requests.
                // Clearing the fields stops the check further down from adding a row.
                if (profileModel.REQUESTFLAG.equalsIgnoreCase("1")&& contactCategory.equalsIgnoreCase("0") && (actionType.equalsIgnoreCase("Member Family Info")) && !Constants.isSelfProfile) {
                    castText.setVisibility(View.VISIBLE);
                    castText.setTag(((LinkedTreeMap) profileSection.get(sectionKey)).get("4")+","+actionType);
                    LinearLayout.LayoutParams layoutParamsSE = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.1f);
                    aboutTextView.setLayoutParams(layoutParamsSE);
                    actionType = "";
                    contactCategory = "";
                } else if (contactCategory.equalsIgnoreCase("1") && (actionType.equalsIgnoreCase("Member Family Info")) && !Constants.isSelfProfile) {
                    castText.setVisibility(View.VISIBLE);
                    castText.setTag(((LinkedTreeMap) profileSection.get(sectionKey)).get("4"));
                    castText.setText(CommonUtilities.getInstance().setFromHtml(CommonUtilities.getInstance().setFromHtml("Request Sent").toString()));
                    castText.setTextColor(ContextCompat.getColor(context, R.color.green_1));
                    LinearLayout.LayoutParams layoutParamsSE = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.1f);
                    aboutTextView.setLayoutParams(layoutParamsSE);
                    actionType = "";
                    contactCategory = "";
                }


                // Same handling as Member Family Info, but Professional Info uses
                // contactActionView and contactContainer.
                if (profileModel.REQUESTFLAG.equalsIgnoreCase("1") && contactCategory.equalsIgnoreCase("0") && (actionType.equalsIgnoreCase("Professional Info")) && !Constants.isSelfProfile) {

                    // Lock icon when ISMASK is non-empty and either not "0", or "0" while
                    // SESSPAIDSTATUS is "2". E.g. ISMASK "1" locks, "0" with paid status "1"
                    // doesn't, "" never does.
                    if (profileModel.MEMBERINFO.OPPOSITEMATRIID.ISMASK.trim().length() > 0 && (!profileModel.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0") || (Constants.SESSPAIDSTATUS.equalsIgnoreCase("2") && profileModel.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0")))) {
                        contactActionView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.close_lock, 0);
                    } else {
                        contactActionView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    }
                    contactActionView.setVisibility(View.VISIBLE);
                    contactActionView.setTag(((LinkedTreeMap) profileSection.get(sectionKey)).get("4")+","+actionType);
                    LinearLayout.LayoutParams layoutParamsSE = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.1f);
                    contactContainer.setLayoutParams(layoutParamsSE);
                    actionType = "";
                    contactCategory = "";
                } else if (contactCategory.equalsIgnoreCase("1") && (actionType.equalsIgnoreCase("Professional Info")) && !Constants.isSelfProfile) {
                    contactActionView.setVisibility(View.VISIBLE);
                    contactActionView.setTag(((LinkedTreeMap) profileSection.get(sectionKey)).get("4"));
                    contactActionView.setText(CommonUtilities.getInstance().setFromHtml(CommonUtilities.getInstance().setFromHtml("Request Sent").toString()));
                    contactActionView.setTextColor(ContextCompat.getColor(context, R.color.green_1));
                    LinearLayout.LayoutParams layoutParamsSE = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.1f);
                    contactContainer.setLayoutParams(layoutParamsSE);
                    actionType = "";
                    contactCategory = "";
                }


                // With REQUESTFLAG "0" any "0"-valued section is dropped, so "Request" rows appear
                // only when REQUESTFLAG is something else.
                if (profileModel.REQUESTFLAG.equalsIgnoreCase("0") && contactCategory.equalsIgnoreCase("0"))
                {
                    actionType = "";
                    contactCategory = "";
                }

                // A row is built only when both label and value are non-empty and the label is not
                // "0".
                if (contactCategory != null && !contactCategory.isEmpty() && actionType != null && !actionType.isEmpty() && !actionType.equalsIgnoreCase("0")) {
                    labelView = new TextView(context);
                    contactTextView = new CustomTextView(context);
                    TextView mTextView = new TextView(context);
                    LinearLayout tableRow = new LinearLayout(context);
                    tableRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                    tableRow.setOrientation(LinearLayout.HORIZONTAL);
                    tableRow.setPadding(3, 3, 3, 3);

                    labelView.setLayoutParams(new TableLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
                    contactTextView.setLayoutParams(new TableLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
                    tableLayout.setVisibility(View.VISIBLE);
                    labelView.setText(actionType);
                    labelView.setTypeface(boldTypeface);
                    // Lifestyle labels stack vertically: the label with its icon on top, the value
                    // below, and no " : " separator.
                    if (actionType.equalsIgnoreCase("Interests") || actionType.equalsIgnoreCase("Hobbies")|| actionType.equalsIgnoreCase("Food") || actionType.equalsIgnoreCase("Music") || actionType.equalsIgnoreCase("Sports")) {
                        if(actionType.equalsIgnoreCase("Interests")){
                            labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._13sdp));
                            labelView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_vplifestyle_interest, 0, 0, 0);
                            labelView.setTextColor(ContextCompat.getColor(context, R.color.black));
                            tableRow.setOrientation(LinearLayout.VERTICAL);
                            mTextView.setVisibility(View.GONE);
                            isAbout = true;
                            labelView.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen._11sdp));
                            contactTextView.setPadding(getResources().getDimensionPixelSize(R.dimen._26sdp), getResources().getDimensionPixelSize(R.dimen._minus3sdp), 0, 0);
                            tableRow.setPadding(3, getResources().getDimensionPixelSize(R.dimen._15sdp), 3, 3);

                        }
                       else if(actionType.equalsIgnoreCase("Hobbies")){
                            labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._13sdp));
                            labelView.setTextColor(ContextCompat.getColor(context, R.color.black));
                            labelView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_vp_hobbie, 0, 0, 0);
                            tableRow.setOrientation(LinearLayout.VERTICAL);
                            mTextView.setVisibility(View.GONE);
                            isAbout = true;
                            labelView.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen._8sdp));
                            contactTextView.setPadding(getResources().getDimensionPixelSize(R.dimen._26sdp), getResources().getDimensionPixelSize(R.dimen._minus3sdp), 0, 0);
                            tableRow.setPadding(3, getResources().getDimensionPixelSize(R.dimen._15sdp), 3, 3);

                        }
                    else if(actionType.equalsIgnoreCase("Music")){
                            labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._13sdp));
                            labelView.setTextColor(ContextCompat.getColor(context, R.color.black));
                            labelView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_vp_music, 0, 0, 0);
                            tableRow.setOrientation(LinearLayout.VERTICAL);
                            mTextView.setVisibility(View.GONE);
                            isAbout = true;
                            labelView.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen._11sdp));
                            contactTextView.setPadding(getResources().getDimensionPixelSize(R.dimen._26sdp), getResources().getDimensionPixelSize(R.dimen._minus3sdp), 0, 0);
                            tableRow.setPadding(3, getResources().getDimensionPixelSize(R.dimen._15sdp), 3, 3);

                        }else if(actionType.equalsIgnoreCase("Sports")){
                            labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._13sdp));
                            labelView.setTextColor(ContextCompat.getColor(context, R.color.black));
                            // Sports and Food show a string resource instead of the server label.
                            // The request tag still uses the server label.
                            labelView.setText(getString(R.string.vp_sports_fitness));
                            labelView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_vp_fitness, 0, 0, 0);
                            tableRow.setOrientation(LinearLayout.VERTICAL);
                            mTextView.setVisibility(View.GONE);
                            isAbout = true;
                            labelView.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen._8sdp));
                            contactTextView.setPadding(getResources().getDimensionPixelSize(R.dimen._26sdp), getResources().getDimensionPixelSize(R.dimen._minus3sdp), 0, 0);
                            tableRow.setPadding(3, getResources().getDimensionPixelSize(R.dimen._15sdp), 3, 3);

                        }else if(actionType.equalsIgnoreCase("Food")){
                            labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._13sdp));
                            labelView.setTextColor(ContextCompat.getColor(context, R.color.black));
                            labelView.setText(getString(R.string.vp_fav_cusine));
                            labelView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_vp_cusine, 0, 0, 0);
                            tableRow.setOrientation(LinearLayout.VERTICAL);
                            mTextView.setVisibility(View.GONE);
                            labelView.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen._8sdp));
                            contactTextView.setPadding(getResources().getDimensionPixelSize(R.dimen._26sdp), getResources().getDimensionPixelSize(R.dimen._minus3sdp), 0, 0);
                            tableRow.setPadding(3, getResources().getDimensionPixelSize(R.dimen._15sdp), 3, 3);

                        }

                    } else {

                            // All other rows are horizontal "label : value" using labelTypeface.
                            isAbout = false;
                            labelView.setTypeface(labelTypeface);
                            mTextView.setText(" : ");
                            contactTextView.setPadding(15, 5, 0, 0);
                            labelView.setPadding(5, 0, 0, 0);

                        }
                    // The click handler matches this tag against "CHAT_STATUS", "SEND_MAIL" and
                    // "CONTACT_NUMBER" to decide what a tap does.
                    contactTextView.setTag(R.id.descrption_view, sectionKey);
                    contactTextView.setText(CommonUtilities.getInstance().setFromHtml(CommonUtilities.getInstance().setFromHtml(contactCategory).toString()));
                    labelView.setTextColor(ContextCompat.getColor(context, R.color.black));
                    mTextView.setTextColor(ContextCompat.getColor(context, R.color.black));
                    contactTextView.setTextColor(ContextCompat.getColor(context, R.color.black));
                    // Needs more than two entries in the section map, so the "4" id exists. The
                    // row then becomes a tappable "Request" link forced back to horizontal "label
                    // : value", even for lifestyle labels, and its tag switches from the section
                    // key to "id,label".
                    if (contactCategory.equalsIgnoreCase("0") && ((LinkedTreeMap) profileSection.get(sectionKey)).size() > 2 && !Constants.isSelfProfile) {
                        contactTextView.setText(CommonUtilities.getInstance().setFromHtml(CommonUtilities.getInstance().setFromHtml("Request").toString()));
                        mTextView.setText(" : ");
                        mTextView.setVisibility(View.VISIBLE);
                        tableRow.setOrientation(LinearLayout.HORIZONTAL);

                        contactTextView.setPadding(15, 5, 0, 0);
                        contactTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        contactTextView.setTag(R.id.descrption_view,((LinkedTreeMap) profileSection.get(sectionKey)).get("4")+","+actionType);
                        contactTextView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                    } else if (contactCategory.equalsIgnoreCase("1") && ((LinkedTreeMap) profileSection.get(sectionKey)).size() > 2 && !Constants.isSelfProfile) {
                        contactTextView.setPadding(15, 5, 0, 0);
                        mTextView.setVisibility(View.VISIBLE);
                        tableRow.setOrientation(LinearLayout.HORIZONTAL);
                        contactTextView.setText(CommonUtilities.getInstance().setFromHtml(CommonUtilities.getInstance().setFromHtml("Request Sent").toString()));
                        contactTextView.setTag(R.id.descrption_view, ((LinkedTreeMap) profileSection.get(sectionKey)).get("4"));

                        contactTextView.setTextColor(ContextCompat.getColor(context, R.color.green_1));
                    }

                    if (isPaidView) {
                        // Match tick only when "3" equals "green-bg-tick", ignoring case. A null
                        // section or a missing "3" gets the not-match icon.
                        contactTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, profileSection.get(sectionKey) == null || ((LinkedTreeMap) profileSection.get(sectionKey)).get("3") == null || !((String) ((LinkedTreeMap) profileSection.get(sectionKey)).get("3")).equalsIgnoreCase("green-bg-tick") ? R.drawable.ic_vp_notmatch : R.drawable.ic_vp_matchtick, 0);
                    }
                    // These run after all per-type styling, so this typeface and the 12sdp sizes
                    // replace anything set on the row earlier.
                    contactTextView.setTypeface(lightFont);
                    mTextView.setTypeface(lightFont);
                    contactTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._12sdp));
                    labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._12sdp));

                    tableRow.addView(labelView);

                    // Children go in as label, separator, value. The separator is empty and gone
                    // for lifestyle rows.
                    tableRow.addView(mTextView);

                    tableRow.addView(contactTextView);


                    detailsTable.addView(tableRow);
                    applyContactStyle();
                    // Only values over 60 characters outside lifestyle rows go through
                    // setMoreLessView. The full text is kept under orginal_text, and
                    // more_less=true records the state the click handler flips.
                    if (contactTextView.getText().length() > 60 && !isAbout) {
                        contactTextView.setTag(R.id.orginal_text, contactTextView.getText());
                        CommonUtilities.getInstance().setMoreLessView(context, contactTextView, true, 60);
                        contactTextView.setTag(R.id.more_less, true);
                    }
                    contactTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String[] valueText;
                            // The contactTextView field is overwritten for every row built, so by
                            // click time it points at the last row; the handler rebinds it to the
                            // tapped view before reading any tags.
                            contactTextView = (CustomTextView) v;
                            if (contactTextView.getText().toString().trim().equalsIgnoreCase("Request")) {
                                // A "Request" row's tag is "id,label", so the label must not
                                // contain a comma. E.g. "12,Professional Info" gives id "12",
                                // pendingAction "Professional Info" and the event
                                // "Request_ProfessionalInfo".
                                valueText = contactTextView.getTag(R.id.descrption_view).toString().split(",");
                                // Stored in a static field, so every instance sees the label of
                                // the latest request.
                                pendingAction = valueText[1];

                                shortlistProfile(valueText[0], ViewProfileModelNew.fetchValue(profileModel.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
                                CommonServiceCodes.getInstance().sendFATrack(context, context.getResources().getString(R.string.category_vp), new StringBuilder().append("Request_").append(pendingAction.replace(" ", "")).toString(), context.getResources().getString(R.string.category_vp));
                            } else if (contactTextView.getTag(R.id.descrption_view).toString().equalsIgnoreCase("CHAT_STATUS")) {
                                if (ViewProfileActivity.N != null && ViewProfileActivity.N.equalsIgnoreCase("nearbymatches")) {
                                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.dvm_lebel_vp_send_req), context.getResources().getString(R.string.nearby_viewprofile), context.getResources().getString(R.string.dvm_lebel_vp_reqpaid_chatstatus), 1L);
                                } else {
                                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.dvm_lebel_vp_send_req), context.getResources().getString(R.string.viewprofile), context.getResources().getString(R.string.dvm_lebel_vp_reqpaid_chatstatus), 1L);
                                }
                                // Since ISMASK must be "0" for the first clause, this reduces to
                                // ISMASK "0" and SESSPAIDSTATUS not "2". E.g. "0"/"1" starts the
                                // chat, while "0"/"2" or any other ISMASK opens payment offers
                                // with pack 1.
                                if (profileModel.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0") && (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("2") || !profileModel.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0"))) {
                                    getResources().getString(R.string.category_contact_details);
                                    getResources().getString(R.string.action_chatnow);
                                    getResources().getString(R.string.action_click);
                                    startChat(true);
                                } else {
                                    context.startActivity(new Intent(context, PaymentOffersActivityNew.class).putExtra("paymentPack", 1));
                                }
                            } else if (contactTextView.getTag(R.id.descrption_view).toString().equalsIgnoreCase("SEND_MAIL")) {
                                if (ViewProfileActivity.N != null && ViewProfileActivity.N.equalsIgnoreCase("nearbymatches")) {
                                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.dvm_lebel_vp_send_req), context.getResources().getString(R.string.nearby_viewprofile), context.getResources().getString(R.string.dvm_lebel_vp_reqpaid_sendmail), 1L);
                                } else {
                                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.dvm_lebel_vp_send_req), context.getResources().getString(R.string.viewprofile), context.getResources().getString(R.string.dvm_lebel_vp_reqpaid_sendmail), 1L);
                                }
                                if (profileModel.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0") && (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("2") || !profileModel.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0"))) {
                                    sendMail(true);
                                } else {
                                    context.startActivity(new Intent(context, PaymentOffersActivityNew.class).putExtra("paymentPack", 1));
                                }
                            } else if (contactTextView.getTag(R.id.descrption_view).toString().equalsIgnoreCase("CONTACT_NUMBER")) {
                                if (ViewProfileActivity.N != null && ViewProfileActivity.N.equalsIgnoreCase("nearbymatches")) {
                                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.dvm_lebel_vp_send_req), context.getResources().getString(R.string.nearby_viewprofile), context.getResources().getString(R.string.dvm_lebel_vp_reqpaid_contactNo), 1L);
                                } else {
                                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.dvm_lebel_vp_send_req), context.getResources().getString(R.string.viewprofile), context.getResources().getString(R.string.dvm_lebel_vp_reqpaid_contactNo), 1L);
                                }
                                if (profileModel.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0") && (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("2") || !profileModel.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0"))) {
                                    showContactInfo(v.getId(), true);
                                } else {
                                    context.startActivity(new Intent(context, PaymentOffersActivityNew.class).putExtra("paymentPack", 1));
                                }
                            }

                            // Rows without a more_less tag skip this. This toggle runs after any
                            // action branch above, on the same tap.
                            if (contactTextView.getTag(R.id.more_less) != null && contactTextView.getTag(R.id.more_less).equals(false)) {
                                contactTextView.invalidate();
                                contactTextView.setText(contactTextView.getTag(R.id.orginal_text).toString());
                                contactTextView.setTag(R.id.orginal_text, contactTextView.getText());
                                CommonUtilities.getInstance().setMoreLessView(context, contactTextView, true, 60);
                                contactTextView.setTag(R.id.more_less, true);
                            } else if (contactTextView.getTag(R.id.more_less) != null && contactTextView.getTag(R.id.more_less).equals(true)) {
                                contactTextView.invalidate();
                                contactTextView.setText(contactTextView.getTag(R.id.orginal_text).toString());
                                contactTextView.setTag(R.id.orginal_text, contactTextView.getText());
                                // length() here is the length of the full text just restored from
                                // orginal_text.
                                CommonUtilities.getInstance().setMoreLessView(context, contactTextView, false, contactTextView.length());
                                contactTextView.setTag(R.id.more_less, false);
                            }
                        }
                    });

                }
            } catch (Exception e) {
                // A failing section is logged and skipped, and the remaining sections still
                // render.
                ExceptionTrack.getInstance().TrackLog(e);
            } finally {
                // actionType and contactCategory are shared fields, so they are cleared after
                // every section, even one that threw, and the next one starts empty.
                actionType = "";
                contactCategory = "";
            }
        }
        // isPaidView is reset on every call, so callers must set it again before each populate.
        isPaidView = false;
    }

}
