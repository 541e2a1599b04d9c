package app.viewprofile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import com.brinora.data.model.ViewProfileModelNew;
import com.brinora.helpers.CustomButton;
import com.brinora.ui.activities.CommunicationHistory;
import com.brinora.ui.activities.DailymatchesMainActivity;
import com.brinora.ui.activities.EditMobileno;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.ui.activities.ManagePhotosActivity;
import com.brinora.ui.activities.PaymentOffersActivityNew;
import com.brinora.ui.activities.StrictFilterActivity;
import com.brinora.ui.activities.ViewProfileActivity;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.GAAnalyticsOperations;
import com.brinora.utils.TimeElapseUtils;
import com.brinora.utils.UrlGenerator;
import com.brinora.view.editprofile.EditEmailId;
import com.brinora.view.editprofile.HoroscopeGenration;
import com.brinora.view.photogallery.PhotoGallery;
import com.brinora.view.selfprofilegallery.SelfProfileGallery;
import com.google.android.material.appbar.AppBarLayout;
import com.nepalimatrimony.R;

import app.main.models.StrictFilterItem;
import app.main.ui.listeners.ProfileActionListener;
import app.binding.network.listener.ResponseListener;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;

/**
 * Detail screen for one profile inside the profile pager. A single onClick dispatches every button
 * by view id, and several ids share one handler. Network-dependent actions check connectivity
 * first and show a toast when offline.
 */
public class ViewProfileFragment extends Fragment implements View.OnClickListener, ResponseListener, SwipeRefreshLayout.OnRefreshListener, InterestActionDialog.ActionCallback, ProfileActionListener, AppBarLayout.OnOffsetChangedListener {

    /**
     * Static, so it persists across fragment instances. The search-by-id "View other profiles"
     * branches require it, and the dashboard variant resets it.
     */
    public static boolean isProfileLoaded = false;
    // Guards against handling a second action click while one is still in progress.
    public static boolean isRequestInProgress = false;
    /**
     * Static label of the last detail request sent, such as "Horoscope". Spaces are removed for
     * tracking, so "Family Info" is logged as "Request_FamilyInfo".
     */
    public static String pendingAction = "";

    public Dialog dialog;
    public Object extraData;
    public LinearLayout basicSectionLayout;
    public ViewProfileModelNew profileModel;
    public Object profileCreatedBy;
    public LinearLayout familyInfoLayout;
    public ViewProfileModelNew.BASICDETAILS basicDetails;
    public LinearLayout appBarTitleLayout;
    public CustomButton requestHoroscopeButton;
    public ViewPager viewPager;
    public RelativeLayout aboutLayout;
    public RelativeLayout upgradeRowLayout;
    public RelativeLayout bottomLayout;
    public RelativeLayout profileHeaderLayout;
    public RelativeLayout photoInfoLayout;
    public LinearLayout familyLayout;
    public TextView aboutText;
    public Toolbar toolbar;
    public AppBarLayout appBarLayout;
    public TextView promotionMessage;
    public CoordinatorLayout coordinatorLayout;
    public View footerView;
    public TextView ageHeightText;
    public View contentView;
    public TextView contactTitle;
    public ImageView profileImage;
    public TextView professionalTitle;
    public ImageView onlineImageView;
    public Call<ViewProfileModelNew> profileCall;
    public TextView usernameText;
    public Activity activity;
    public ArrayList<StrictFilterItem> profileList;
    public ProgressBar progressBar;
    public Bundle arguments;
    public LayoutInflater inflater = null;
    public Rect visibleRect = null;
    public Context context = null;
    public List<String> headerItems = null;
    public ArrayList<String> favoriteIds = null;
    public int listPosition = 0;
    public ArrayList<String> habitLabels = null;
    public InterestActionDialog.ActionCallback listener = null;
    public boolean isBackPressed = false;
    public boolean bottomVisible = true;
    public LinearLayout detailsLayout = null;
    public LinearLayout contentLayout = null;
    public LinearLayout buttonLayout1 = null;
    public LinearLayout buttonLayout2 = null;
    public RelativeLayout connectionTimeoutLayout = null;
    public RelativeLayout loadingLayout = null;
    public RelativeLayout communicationLayout = null;
    public TextView shortlistText = null;
    public TextView aboutMeTextView = null;
    public TextView casteLabelTextView = null;
    public TextView educationLabelTextView = null;
    public TextView actionTextView = null;
    public TextView actionTextView2 = null;
    public TextView sendMailText = null;
    public TextView commTextRight = null;
    public TextView detailsText = null;
    public TextView statusMessageText = null;
    public String emailText = "";
    public String memberPhotoUrl = "";
    public FragmentManager fragmentManager = null;
    public String cityText = "";
    public String oppositeMatriId = "";
    public String genderLabel = "";
    public TableLayout detailsTable1 = null;
    public View interestRow = null;
    public View actionView = null;
    public LinearLayout educationRowLayout = null;
    public LinearLayout contactSection = null;
    public NestedScrollView scrollView = null;
    public boolean isFirstLoad = true;
    public Bundle savedState = null;
    public String memberId = null;
    public String lastQuery = null;
    public String lastAction = null;
    public String actionType = "";
    public String fabAction = "";
    public String contactCategory = "";
    public String blockStatus = "";
    public String horoscopeSource = "";
    public String inviteText = "";
    public String lastMessageDetail = "";
    public String actionPhotoId = "";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.profilename:
                if (profileModel != null) {
                    // Taps only have an effect on masked profiles (ISMASK other than "0"), where
                    // they show the upgrade promo.
                    if (!profileModel.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0"))
                        CommonUtilities.getInstance().showPromoPopup(activity, context.getResources().getString(R.string.category_View_Profile));
                }
                break;
            case R.id.vp_continue_ignore_block_text:
                // The load timer is started before the request so the response time can be
                // measured under this label.
                TimeElapseUtils.getInstance(context).trackStart(getString(R.string.name_event_load), new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS,
                        getString(R.string.category_View_Profile), getString(R.string.name_event_load), getString(R.string.vp_ignore_block_continue)));
                // BLOCKIGNORE "1" sends the unblock request; any other value sends the un-ignore
                // request. Each uses its own post URL index and toast text.
                if (profileModel.MEMBERINFO.STATUS.BLOCKIGNORE.equalsIgnoreCase("1"))
                    CommonServiceCodes.getInstance().common_Ignore_Block_MarkasViewed("block", UrlGenerator.getRetrofitRequestUrlForPost(35), context, oppositeMatriId,
                            listPosition, 2, getString(R.string.Toast_UnBlock) + " " + genderLabel, true, "", "View Profile - ");
                else
                    CommonServiceCodes.getInstance().common_Ignore_Block_MarkasViewed("ignore", UrlGenerator.getRetrofitRequestUrlForPost(34), context, oppositeMatriId,
                            listPosition, 2, getString(R.string.Toast_Remove_Ignore) + " " + genderLabel + " from Ignored list", true, "", "View Profile - ");
                break;

            case R.id.vp_goback_ignore_block_text:
                // The deep-link flag is cleared on every exit through this button.
                Constants.DeepLinkAvailable = false;
                if (!Constants.isSingleProfile) {
                    // finish() does not end this method. For these two categories, the list
                    // cleanup and navigation below still run. Only the action == 1 launch returns
                    // straight away and skips them.
                    if (contactCategory != null && (contactCategory.equalsIgnoreCase("partner_pref") || contactCategory.equalsIgnoreCase("parent_contact"))) {
                        activity.finish();
                    } else if (activity.getIntent().getIntExtra("action", 0) == 1) {
                        activity.finish();
                        return;
                    }
                    // Profiles blocked or ignored from this screen are removed from the shared
                    // result list only when the current tab is the blocked or ignored tab.
                    // removeAll matches entries by equals, and the adapter is refreshed
                    // afterwards.
                    if (Constants.blockedIgnoredProfilesFromViewProfile != null && Constants.blockedIgnoredProfilesFromViewProfile.size() > 0) {
                        if (Constants.alllistdata != null && Constants.alllistdata.size() > 0) {
                            if (Constants.selectedTabName.equalsIgnoreCase(activity.getResources().getString(R.string.blockedProfiles))) {
                                Constants.alllistdata.removeAll(Constants.blockedIgnoredProfilesFromViewProfile);
                                Constants.searchProfileAdapter.notifyDataSetChanged();
                            } else if (Constants.selectedTabName.equalsIgnoreCase(activity.getResources().getString(R.string.ignoredProfiles))) {
                                Constants.alllistdata.removeAll(Constants.blockedIgnoredProfilesFromViewProfile);
                                Constants.searchProfileAdapter.notifyDataSetChanged();
                            }
                        }

                    }
                    if (Constants.searchProfileAdapter != null) {
                        // This clamps the restore position after items may have been removed. With
                        // 10 items and a saved position of 12, it becomes getAdjustedPosition(10);
                        // a position of 4 becomes getAdjustedPosition(4).
                        if (Constants.lastVisiItmPosListOrGrid >= Constants.alllistdata.size())
                            Constants.lastVisiItmPosListOrGrid = Constants.searchProfileAdapter.getAdjustedPosition(Constants.alllistdata.size());
                        else
                            Constants.lastVisiItmPosListOrGrid = Constants.searchProfileAdapter.getAdjustedPosition(Constants.lastVisiItmPosListOrGrid);
                    }

                } else {
                    // Single-profile mode skips the list cleanup and is reset here after one use.
                    Constants.isSingleProfile = false;
                }
                // A deep-link entry discards the shared list and forces the "frompush" route, so
                // going back starts HomeScreenActivity rather than returning to a list.
                if (Constants.isFromDeepLinking) {
                    Constants.alllistdata = null;
                    ViewProfileActivity.navigationSource = "frompush";
                }
                // With no navigation source, this falls back to the activity's normal back
                // handling.
                if (ViewProfileActivity.navigationSource == null) {
                    activity.onBackPressed();
                } else {
                    if (ViewProfileActivity.navigationSource.equalsIgnoreCase("frompush")) {
                        Intent intent = new Intent(context, HomeScreenActivity.class);
                        ((Activity) context).finish();
                        startActivity(intent);
                    } else if (ViewProfileActivity.navigationSource.equalsIgnoreCase("frompush")) {
                        if (Constants.home != null) {
                            ((Activity) context).finish();
                        }
                    }
                }
                break;

            case R.id.tvViewHoroscope:
                if (CommonUtilities.getInstance().isNetAvailable(activity)) {
                    loadHoroscope();
                } else {
                    CommonUtilities.getInstance().displayToastMessage(activity.getResources().getString(R.string.network_msg), activity);
                }
                break;
            case R.id.tvManagePhotoAdd:
            case R.id.vp_managephoto:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    Intent intent = new Intent(context, ManagePhotosActivity.class);
                    startActivity(intent);
                    CommonServiceCodes.getInstance().sendFATrack(context, R.string.screen_editprofile, R.string.action_addphoto, R.string.action_addphoto);
                } else {
                    CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.network_msg), context);
                }
                break;
            case R.id.basicdetails_edit:
                // Each section edit passes its own code, icon and title. The member's own sections
                // use codes 2053–2061 with the screen_editprofile tracking screen; the
                // partner-preference sections use 2062–2067 with screen_editpp.
                loadEditProfile(2054, R.drawable.vp_basic, context.getResources().getString(R.string.vp_basic_title));
                CommonServiceCodes.getInstance().sendFATrack(context, R.string.screen_editprofile, R.string.screen_editbasic, R.string.screen_editbasic);
                break;
            case R.id.partnerbasicdetail_edit:
                loadEditProfile(2063, R.drawable.vp_basic, context.getResources().getString(R.string.vp_basic_title));
                CommonServiceCodes.getInstance().sendFATrack(context, R.string.screen_editpp, R.string.screen_editpartnerbasic, R.string.screen_editpartnerbasic);
                break;
            case R.id.religiousdetails_edit:
                loadEditProfile(2055, R.drawable.religious, context.getResources().getString(R.string.vp_religious_title));
                CommonServiceCodes.getInstance().sendFATrack(context, R.string.screen_editprofile, R.string.screen_editreligious, R.string.screen_editreligious);

                break;
            case R.id.partnerreligious_edit:
                loadEditProfile(2064, R.drawable.religious, context.getResources().getString(R.string.vp_religious_pref_title));
                CommonServiceCodes.getInstance().sendFATrack(context, R.string.screen_editpp, R.string.screen_editpartnerreligious, R.string.screen_editpartnerreligious);

                break;
            case R.id.professionalinfo_edit:
                loadEditProfile(2056, R.drawable.address_book, context.getResources().getString(R.string.vp_professional_title));
                CommonServiceCodes.getInstance().sendFATrack(context, R.string.screen_editprofile, R.string.screen_editprofession, R.string.screen_editprofession);

                break;
            case R.id.partnerprofessional_edit:
                loadEditProfile(2065, R.drawable.address_book, context.getResources().getString(R.string.vp_professional_pref_title));
                CommonServiceCodes.getInstance().sendFATrack(context, R.string.screen_editpp, R.string.screen_editpartnerprof, R.string.screen_editpartnerprof);

                break;
            case R.id.location_edit:
                loadEditProfile(2057, R.drawable.location, context.getResources().getString(R.string.vp_location_title));
                CommonServiceCodes.getInstance().sendFATrack(context, R.string.screen_editprofile, R.string.screen_editlocation, R.string.screen_editlocation);
                break;
            case R.id.partnerlocation_edit:
                loadEditProfile(2066, R.drawable.location, context.getResources().getString(R.string.vp_location_pref_title));
                CommonServiceCodes.getInstance().sendFATrack(context, R.string.screen_editpp, R.string.screen_editpartnerloc, R.string.screen_editpartnerloc);
                break;
            case R.id.moreabtme_edit:
                // Unlike the other sections, this passes the current About Me text as the title
                // argument instead of a string resource.
                loadEditProfile(2053, R.drawable.vp_about, aboutMeTextView.getText().toString());
                CommonServiceCodes.getInstance().sendFATrack(context, R.string.screen_editprofile, R.string.screen_editabout, R.string.screen_editabout);

                break;
            case R.id.partnerhabits_edit:
                loadEditProfile(2067, R.drawable.hob, context.getResources().getString(R.string.vp_habit_pref_title));
                CommonServiceCodes.getInstance().sendFATrack(context, R.string.screen_editpp, R.string.screen_editpartnerhabits, R.string.screen_editpartnerhabits);
                break;
            case R.id.habits_edit:
                loadEditProfile(2060, R.drawable.hob, context.getResources().getString(R.string.vp_habits_title));
                CommonServiceCodes.getInstance().sendFATrack(context, R.string.screen_editprofile, R.string.screen_edithabits, R.string.screen_edithabits);
                break;
            case R.id.memberlifestyle_edit:
                loadEditProfile(2061, R.drawable.hob, context.getResources().getString(R.string.vp_lifestyle_title));
                CommonServiceCodes.getInstance().sendFATrack(context, R.string.screen_editprofile, R.string.screen_edithobbies, R.string.screen_edithobbies);
                break;
            case R.id.aboutmyfamily_title:
            case R.id.moreabtme_title:
            case R.id.aboutmypartner_title:


                // Section titles respond only for masked profiles (ISMASK other than "0"), by
                // showing the promo popup.
                if (!profileModel.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0")) {
                    CommonUtilities.getInstance().showPromoPopup(context, context.getResources().getString(R.string.category_View_Profile));
                }
                break;
            case R.id.aboutmyfamily_edit:
                loadEditProfile(2059, R.drawable.vp_about, context.getResources().getString(R.string.vp_aboutmyfamily_title));
                CommonServiceCodes.getInstance().sendFATrack(context, R.string.screen_editprofile, R.string.screen_editabtfam, R.string.screen_editabtfam);
                break;
            case R.id.aboutmypartner_edit:
                loadEditProfile(2062, R.drawable.vp_about, context.getResources().getString(R.string.vp_aboutmypartner_title));
                CommonServiceCodes.getInstance().sendFATrack(context, R.string.screen_editpp, R.string.screen_editabtpartner, R.string.screen_editabtpartner);

                break;
            case R.id.memberfamilyinfo_edit:
                loadEditProfile(2058, R.drawable.abt_fam, context.getResources().getString(R.string.vp_family_title));
                CommonServiceCodes.getInstance().sendFATrack(context, R.string.screen_editprofile, R.string.screen_editfamily, R.string.screen_editfamily);

                break;
            case R.id.btnAssistedCall:
                if (CommonUtilities.getInstance().isNetAvailable(activity)) {
                    CommonUtilities.getInstance().callPhoneIntent(context, profileModel.MEMBERINFO.STATUS.RMDIDNUMBER);
                } else {
                    CommonUtilities.getInstance().displayToastMessage(activity.getResources().getString(R.string.network_msg), activity);
                }
                break;
            case R.id.horoscope:
                // A free member opening someone else's horoscope gets the payment promo instead.
                // Viewing one's own profile, or being a paid member, goes on to the network check.
                // The promo text is "her" for gender "1", "his" for "2", and empty for anything
                // else.
                if (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")
                        && !Constants.MATRIID.equalsIgnoreCase(ViewProfileModelNew.fetchValue(profileModel.MEMBERINFO.OPPOSITEMATRIID.MATRIID))) {
                    String horoscopePromoText = Constants.USER_GENDER.equalsIgnoreCase("1") ? getString(R.string.vp_premium_her_horo)
                            : Constants.USER_GENDER.equalsIgnoreCase("2") ? getString(R.string.vp_premium_his_horo) : "";
                    CommonServiceCodes.getInstance().showContexualPaymentPromo(context, horoscopePromoText, memberPhotoUrl, null, context.getResources().getString(R.string.category_View_Profile),
                            context.getResources().getString(R.string.category_List_View), context.getResources().getString(R.string.label_contexual_promo) + " - " + context.getResources().getString(R.string.vp_horoscope));
                } else if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    TimeElapseUtils.getInstance(context).trackStart(getString(R.string.name_event_load), new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS,
                            getString(R.string.category_View_Profile), getString(R.string.name_event_load), getString(R.string.vp_horoscope)));
                    onActionClick(v.getId());
                } else {
                    CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.network_msg), context);
                }
                break;
            case R.id.shortlist:
                if (CommonUtilities.getInstance().isNetAvailable(activity)) {
                    TimeElapseUtils.getInstance(context).trackStart(getString(R.string.name_event_load), new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS,
                            getString(R.string.category_View_Profile), getString(R.string.name_event_load), getString(R.string.vp_shortlist)));
                    onActionClick(v.getId());
                } else {
                    // When offline, the shortlist control is re-enabled so it can be tapped again.
                    shortlistText.setEnabled(true);
                    CommonUtilities.getInstance().displayToastMessage(activity.getResources().getString(R.string.network_msg), activity);
                }
                break;
            case R.id.upgradetopaidmember:
            case R.id.llContactDetUpgrade:
            case R.id.btn_vp_Upgrade:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    Constants.ADDON_SEPERATE = false;
                    // Upgrade clicks that came from nearby matches are logged under their own
                    // category; all others go under View Profile.
                    if(ViewProfileActivity.sourceScreen!=null && ViewProfileActivity.sourceScreen.equalsIgnoreCase("nearbymatches")) {
                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.nearby_viewprofile), context.getResources().getString(R.string.action_click),
                                context.getResources().getString(R.string.label_Upgrade_to_premium_membersh), 1);
                    }
                    else {
                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_View_Profile), context.getResources().getString(R.string.action_click),
                                context.getResources().getString(R.string.label_Upgrade_to_premium_membersh), 1);
                    }
                    Intent intent = new Intent(context, PaymentOffersActivityNew.class);
                    intent.putExtra("activity", "ViewProfile_Bottom_Upgrade_Strip");
                    startActivity(intent);
                } else {
                    CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.network_msg), context);
                }
                break;

            case R.id.send_interest_text_intermediate:
                // The listener is set before the network and in-progress checks, so it is assigned
                // even when the tap is dropped.
                listener = this;
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    if (isRequestInProgress)
                        return;
                    isRequestInProgress = true;
                    TimeElapseUtils.getInstance(context).trackStart(getString(R.string.name_event_load), new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS,
                            getString(R.string.category_View_Profile), getString(R.string.name_event_load), getString(R.string.sendinterest_text)));
                    onActionClick(v.getId());
                } else {
                    CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.vp_commom_error_600), context);

                }
                break;
            case R.id.send_no_interest_btn:
            case R.id.send_no_interest_btn_send:
                CommonServiceCodes.getInstance().commonFATrack(context, "SKIP", ViewProfileActivity.firebaseGaLabel, "VP");
                // Skipping restores the interest row, hides the action buttons, and returns to the
                // top with the app bar expanded.
                interestRow.setVisibility(View.VISIBLE);
                actionView.setVisibility(View.GONE);
                buttonLayout1.setVisibility(View.GONE);
                buttonLayout2.setVisibility(View.GONE);
                isFirstLoad = false;
                scrollView.scrollTo(0, 0);
                appBarLayout.setExpanded(true, true);
                // The message and the move to the next profile depend on the user's gender code:
                // "1" uses the female text and "2" the male text. Any other value sets no message
                // and never calls goToNextProfile.
                if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                    statusMessageText.setText(context.getResources().getString(R.string.vp_no_interest_btn_text_female));
                    goToNextProfile(context.getResources().getString(R.string.vp_no_interest_btn_text_female), 3000, context);
                } else {
                    if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                        statusMessageText.setText(context.getResources().getString(R.string.vp_no_interest_btn_text_male1));
                        goToNextProfile(context.getResources().getString(R.string.vp_no_interest_btn_text_male1), 3000, context);
                    }
                }
                // DailymatchesMainActivity is told to restore its card when it resumes.
                DailymatchesMainActivity.restoreCardOnResume = true;
                // This label is matched by the "View other profiles" case of the vp_comm_btn
                // switch, so the next tap on that button leaves the screen. The icon is cleared to
                // suit the new label.
                sendMailText.setText("View other profiles");
                sendMailText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                break;

            case R.id.send_yes_interest_btn:
            case R.id.send_yes_interest_btn_send:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    if (isRequestInProgress)
                        return;
                    isRequestInProgress = true;

                    // Free members send the interest directly. Paid members instead go through the
                    // mail autofill flow, with this fragment as the callback.
                    if (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                        TimeElapseUtils.getInstance(context).trackStart(getString(R.string.name_event_load), new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS,
                                getString(R.string.category_View_Profile), getString(R.string.name_event_load), getString(R.string.sendinterest_text)));
                        onActionClick(v.getId());
                    } else {
                        listener = this;
                        InterestActionDialog mActionDialog = new InterestActionDialog();
                        mActionDialog.setCallback(listener);
                        CommonServiceCodes.getInstance().sendMailAutoFill(context, listener, ViewProfileModelNew.fetchValue(profileModel.MEMBERINFO.OPPOSITEMATRIID.MATRIID), "paidmember", "sendmail", "View_Profile","", ViewProfileModelNew.fetchValue(extraData), memberPhotoUrl);

                    }
                } else {
                    CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.network_msg), context);
                }
                break;

            case R.id.tvAddHoroscope:
                if (CommonUtilities.getInstance().isNetAvailable(activity)) {
                    startActivityForResult(new Intent(activity, HoroscopeGenration.class).putExtra("CallFrom", "2"), 1);
                    CommonServiceCodes.getInstance().sendFATrack(context, R.string.screen_editprofile, R.string.action_addhoro, R.string.action_addhoro);
                } else
                    CommonUtilities.getInstance().displayToastMessage(activity.getResources().getString(R.string.network_msg), activity);
                break;
            case R.id.tvReqHoroscope:
                if (CommonUtilities.getInstance().isNetAvailable(activity)) {
                    // The tag is compared with Integer 0 and 1 through equals. A tag stored as a
                    // String or Long matches neither branch, and the tap then does nothing. Tag 0
                    // sends request type "5" with the label "Horoscope"; tag 1 opens the horoscope
                    // directly.
                    if (requestHoroscopeButton.getTag() != null && requestHoroscopeButton.getTag().equals(0)) {
                        shortlistProfile("5", ViewProfileModelNew.fetchValue(profileModel.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
                        pendingAction = "Horoscope";
                        CommonServiceCodes.getInstance().sendFATrack(context, context.getResources().getString(R.string.category_vp), "Request_" + pendingAction.replace(" ", ""), context.getResources().getString(R.string.category_vp));
                    } else if (requestHoroscopeButton.getTag() != null && requestHoroscopeButton.getTag().equals(1)) {
                        loadHoroscope();
                    }
                } else {
                    CommonUtilities.getInstance().displayToastMessage(activity.getResources().getString(R.string.network_msg), activity);
                }
                break;
            case R.id.imgHoro:
            case R.id.imgHoro_appbar:
                // The header jumps share one pattern: collapse the app bar, show the compact
                // title, hide the basic section, then scroll to the target section.
                appBarLayout.setExpanded(false, true);
                appBarTitleLayout.setVisibility(View.VISIBLE);
                basicSectionLayout.setVisibility(View.GONE);
                scrollToView(educationRowLayout);
                CommonServiceCodes.getInstance().sendFATrack(context,R.string.screen_viewprofile,R.string.action_vphoro,R.string.screen_viewprofile);
                break;
            case R.id.tvEditEmail:
                if (CommonUtilities.getInstance().isNetAvailable(activity)) {
                    startActivity(new Intent(activity, EditEmailId.class));
                    CommonServiceCodes.getInstance().sendFATrack(context, R.string.screen_editprofile, R.string.action_editmail, R.string.action_editmail);
                } else
                    CommonUtilities.getInstance().displayToastMessage(activity.getResources().getString(R.string.network_msg), activity);
                break;
            case R.id.tvEditNumber:
                if (CommonUtilities.getInstance().isNetAvailable(activity)) {
                    startActivity(new Intent(activity, EditMobileno.class).putExtra("CallFrom", "1"));
                    CommonServiceCodes.getInstance().sendFATrack(context, R.string.screen_editprofile, R.string.action_editphone, R.string.action_editphone);
                } else
                    CommonUtilities.getInstance().displayToastMessage(activity.getResources().getString(R.string.network_msg), activity);
                break;
            case R.id.txt_Family_Req:
            case R.id.txt_Professional_Req:
                TextView action = ((TextView) v);
                String actionname = action.getText().toString();
                if (actionname.equalsIgnoreCase("Request")) {
                    // Tag holds "<request type>,<request label>"
                    String[] actionSplit = v.getTag().toString().split(",");
                    pendingAction = actionSplit[1];
                    shortlistProfile(actionSplit[0], ViewProfileModelNew.fetchValue(profileModel.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
                    CommonServiceCodes.getInstance().sendFATrack(context, context.getResources().getString(R.string.category_vp), "Request_" + pendingAction.replace(" ", ""), context.getResources().getString(R.string.category_vp));
                }
                break;
            case R.id.prevprofile:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    // ViewPager clamps out-of-range indexes, so tapping previous on the first page
                    // or next on the last stays where it is.
                    viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                } else
                    CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.network_msg), context);
                break;
            case R.id.nextprofile:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                } else
                    CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.network_msg), context);
                break;
            case R.id.connection_timeout_id:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    // The timeout screen is replaced by the content before reloading. Without a
                    // pager or adapter, the activity is recreated instead.
                    connectionTimeoutLayout.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.VISIBLE);
                    toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
                    coordinatorLayout.setVisibility(View.VISIBLE);
                    if(viewPager!=null && viewPager.getAdapter()!=null){
                        viewPager.getAdapter().i();
                    }else
                        activity.recreate();
                } else
                    CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.network_msg), context);
                break;
            case R.id.vp_phone:
                showContactInfo(v.getId(),false);
                break;
            case R.id.txtManageStrictFilter:
                // profileList is filled before it is serialized into the extras. The result comes
                // back under request code 9001.
                buildPreferenceItems();
                Bundle b = new Bundle();
                b.putSerializable("strictArrayList", profileList);
                Intent i = new Intent(getActivity(), StrictFilterActivity.class);
                i.putExtras(b);
                startActivityForResult(i, 9001);
                CommonServiceCodes.getInstance().sendFATrack(context, R.string.screen_editprofile, R.string.action_strict, R.string.action_strict);
                break;
            case R.id.llPhotGallery:
            case R.id.profileimage:
            case R.id.ivNoPhoto:
                try {
                    // For another member's profile, a BLOCKIGNORE of "1" or "2" with ISMASK "0"
                    // makes the photo tap do nothing. One's own profile skips this check.
                    if (!ViewProfileModelNew.fetchValue(profileModel.MEMBERINFO.OPPOSITEMATRIID.MATRIID).equals(Constants.MATRIID)) {
                        if (((profileModel.MEMBERINFO.STATUS.BLOCKIGNORE.equalsIgnoreCase("1")) || profileModel.MEMBERINFO.STATUS.BLOCKIGNORE.equalsIgnoreCase("2")) && profileModel.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0")) {
                            return;
                        }
                    }
                    if (CommonUtilities.getInstance().isNetAvailable(context)) {
                        try {
                            if (Constants.MATRIID.equalsIgnoreCase(ViewProfileModelNew.fetchValue(profileModel.MEMBERINFO.OPPOSITEMATRIID.MATRIID))) {
                                // Own profile: with photos, this opens the self gallery on the
                                // first image; with none, it logs the event and opens photo
                                // management.
                                if (!profileModel.MEMBERPHOTOINFO.TOTALCOUNT.equalsIgnoreCase("0")) {
                                    Intent intent1 = new Intent(context, SelfProfileGallery.class);
                                    intent1.putExtra("allSelfImages", favoriteIds);
                                    intent1.putExtra("underValidationImages", habitLabels);
                                    intent1.putExtra("selecteditem", 0);
                                    context.startActivity(intent1);
                                } else {
                                    if(ViewProfileActivity.sourceScreen!=null && ViewProfileActivity.sourceScreen.equalsIgnoreCase("nearbymatches")) {
                                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.nearby_viewprofile),
                                                context.getResources().getString(R.string.action_click),
                                                context.getResources().getString(R.string.label_Manage_Photo), 1);
                                    }
                                    else {
                                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_View_Profile),
                                                context.getResources().getString(R.string.action_click),
                                                context.getResources().getString(R.string.label_Manage_Photo), 1);
                                    }
                                    startActivity(new Intent(context, ManagePhotosActivity.class));
                                }
                            } else {
                                if (!profileModel.MEMBERPHOTOINFO.TOTALCOUNT.equalsIgnoreCase("0")) {

                                    Intent intent = new Intent(context, PhotoGallery.class);
                                    // Everything the gallery needs to act on the profile is
                                    // passed, including the masked id, and flags so it can show
                                    // shortlist and interest state.
                                    intent.putExtra("oppMatriId", ViewProfileModelNew.fetchValue(profileModel.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
                                    intent.putExtra("oppPersonName", educationLabelTextView.getText().toString());
                                    intent.putExtra("shortliststatus", profileModel.MEMBERINFO.STATUS.SHORTLISTED_STATUS);
                                    intent.putExtra("interest_mail_status", profileModel.MEMBERINFO.STATUS.INTERESTFLAGS);
                                    intent.putExtra("memberPhoto", memberPhotoUrl);
                                    intent.putExtra("selectedPosition", listPosition);
                                    intent.putExtra("navigatefrom", "viewprofile");
                                    intent.putExtra("isMask", profileModel.MEMBERINFO.OPPOSITEMATRIID.ISMASK);
                                    intent.putExtra("MaskMatriId", profileModel.MEMBERINFO.OPPOSITEMATRIID.MASKEDMATRIID);
                                    intent.putExtra("profileCreatedBy", ViewProfileModelNew.fetchValue(profileCreatedBy));
                                    // Java precedence groups this as (PAID_STATUS "1" and
                                    // SPECIAL_PRIV "3" or "4") or SPECIAL_PRIV "10". So
                                    // SPECIAL_PRIV "10" sets isAssited whatever the paid status.
                                    if (profileModel.MEMBERINFO.STATUS.PAID_STATUS.equalsIgnoreCase("1") && (profileModel.MEMBERINFO.STATUS.SPECIAL_PRIV.equalsIgnoreCase("4")
                                            || profileModel.MEMBERINFO.STATUS.SPECIAL_PRIV.equalsIgnoreCase("3")) || profileModel.MEMBERINFO.STATUS.SPECIAL_PRIV.equalsIgnoreCase("10"))
                                        intent.putExtra("isAssited", true);
                                    else
                                        intent.putExtra("isAssited", false);
                                    context.startActivity(intent);

                                } else if (!Constants.selectedTabName.equalsIgnoreCase(activity.getResources().getString(R.string.blockedProfiles))
                                        && !Constants.selectedTabName.equalsIgnoreCase(activity.getResources().getString(R.string.ignoredProfiles))) {
                                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.Req_View_Profile),
                                            context.getResources().getString(R.string.action_click),
                                            context.getResources().getString(R.string.Request_Photo_View_Profile), 1);

                                    String oppMatriId = ViewProfileModelNew.fetchValue(profileModel.MEMBERINFO.OPPOSITEMATRIID.MATRIID);
                                    String defaltTxt = profileModel.MEMBERPHOTOINFO.PHOTOREQUEST;
                                    String oppName = ViewProfileModelNew.fetchValue(extraData);
                                    // PHOTOREQUEST "3", "4" and "5" all send a photo request, and
                                    // only "4" also tracks Request_AddPhoto. Any other value sends
                                    // nothing.
                                    if (profileModel.MEMBERPHOTOINFO.PHOTOREQUEST.equalsIgnoreCase("3")) {
                                        CommonServiceCodes.getInstance().getRequiredDetailsForSendPhotoRequest(context, 0, oppMatriId, defaltTxt, oppName);
                                        CommonServiceCodes.getInstance().sendPhotoRequest(context);
                                    } else if (profileModel.MEMBERPHOTOINFO.PHOTOREQUEST.equalsIgnoreCase("4")) {
                                        CommonServiceCodes.getInstance().getRequiredDetailsForSendPhotoRequest(context, 0, oppMatriId, defaltTxt, oppName);

                                        CommonServiceCodes.getInstance().sendPhotoRequest(context);
                                        CommonServiceCodes.getInstance().sendFATrack(context, context.getResources().getString(R.string.category_vp), "Request_AddPhoto", context.getResources().getString(R.string.category_vp));

                                    } else if (profileModel.MEMBERPHOTOINFO.PHOTOREQUEST.equalsIgnoreCase("5")) {
                                        CommonServiceCodes.getInstance().getRequiredDetailsForSendPhotoRequest(context, 0, oppMatriId, defaltTxt, oppName);

                                        CommonServiceCodes.getInstance().sendPhotoRequest(context);

                                    }

                                }


                            }
                        } catch (Exception e) {
                            ExceptionTrack.getInstance().TrackLog(e);
                        }
                    } else {
                        CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.network_msg), context);
                    }
                    // This runs whether or not the network was available, so any progress dialog
                    // is always dismissed here.
                    CommonUtilities.getInstance().cancelProgressDialog(context);
                } catch (Exception e) {
                    ExceptionTrack.getInstance().TrackLog(e);
                }
                break;
            case R.id.txtVPMore:
                try {
                    // If the about text is not on screen, the view scrolls down first, and the
                    // popup is posted 100 ms later.
                    if (!aboutText.getLocalVisibleRect(visibleRect)) {
                        scrollView.smoothScrollTo(0, getResources().getDimensionPixelSize(R.dimen._180sdp));
                    }
                    listener = this;
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            String smsLeft = "", smsStatus = "";
                            if (profileModel != null && profileModel.SMSFLAG != null) {
                                smsLeft = profileModel.SMSFLAG.SMSLEFT;
                                smsStatus = profileModel.SMSFLAG.STATUS;
                            }
                            // The popup receives the masked id through genderLabel. That field is
                            // also appended to the toast text built in the ignore/block case.
                            genderLabel = profileModel.MEMBERINFO.OPPOSITEMATRIID.MASKEDMATRIID;
                            // The anchor's tag is never null here; it falls back to "" when
                            // lastAction is unset.
                            casteLabelTextView.setTag(lastAction != null ? lastAction : "");
                            CommonServiceCodes.getInstance().getRequiredDetailsForSendPhotoRequest(context, 0, oppositeMatriId, lastMessageDetail, educationLabelTextView.getText().toString());
                            if(ViewProfileActivity.sourceScreen!=null && ViewProfileActivity.sourceScreen.equalsIgnoreCase("nearbymatches"))
                                CommonServiceCodes.getInstance().showContentPopUp(listener, casteLabelTextView, context, oppositeMatriId, genderLabel, listPosition, 2, "nearby_vp",ViewProfileActivity.firebaseGaLabel, smsLeft, smsStatus, bottomVisible);
                            else
                                CommonServiceCodes.getInstance().showContentPopUp(listener, casteLabelTextView, context, oppositeMatriId, genderLabel, listPosition, 2, "VP",ViewProfileActivity.firebaseGaLabel, smsLeft, smsStatus, bottomVisible);
                        }
                    }, 100);
                } catch (Exception e) {
                    ExceptionTrack.getInstance().TrackLog(e);
                }
                break;
            case R.id.imgFamily:
            case R.id.imgFamily_appbar:
                appBarLayout.setExpanded(false, true);
                appBarTitleLayout.setVisibility(View.VISIBLE);
                basicSectionLayout.setVisibility(View.GONE);
                scrollToView(familyInfoLayout);
                CommonServiceCodes.getInstance().sendFATrack(context,R.string.screen_viewprofile,R.string.action_vpfamily,R.string.screen_viewprofile);
                break;
            case R.id.imgContact:
            case R.id.imgContact_appbar:
                appBarLayout.setExpanded(false, true);
                appBarTitleLayout.setVisibility(View.VISIBLE);
                basicSectionLayout.setVisibility(View.GONE);
                scrollToView(contactSection);
                CommonServiceCodes.getInstance().sendFATrack(context,R.string.screen_viewprofile,R.string.action_vpcontact,R.string.screen_viewprofile);
                break;
            case R.id.imgPartner:
            case R.id.imgPartner_appbar:
            case R.id.prgMatchScore:
                appBarLayout.setExpanded(false, true);
                appBarTitleLayout.setVisibility(View.VISIBLE);
                basicSectionLayout.setVisibility(View.GONE);
                scrollToView(familyLayout);
                CommonServiceCodes.getInstance().sendFATrack(context,R.string.screen_viewprofile,R.string.action_vppartner,R.string.screen_viewprofile);
                break;
            case R.id.imgBasic:
            case R.id.imgBasic_appbar:
                try {
                    appBarLayout.setExpanded(false, true);

                    Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
                    Point point = new Point();
                    display.getSize(point);
                    appBarLayout.setExpanded(false, true);
                    scrollView.smoothScrollTo(0,0);

                    CommonServiceCodes.getInstance().sendFATrack(context,R.string.screen_viewprofile,R.string.action_vpbasic,R.string.screen_viewprofile);                }
                catch (Exception e)
                {
                    ExceptionTrack.getInstance().TrackLog(e);
                }
                break;
            case R.id.txt_more_conversation:
            case R.id.txtAddObtaVel:
                // memberId must be non-null. Only its first comma-separated entry is used. For
                // example, "a.jpg,b.jpg" gives PHOTOPATH + "/a.jpg"; with no comma, the whole
                // string is used.
                String oppPhotoPath = profileModel.MEMBERPHOTOINFO.PHOTOPATH + "/" + memberId.split(",")[0];
                arguments = new Bundle();
                arguments.putString("oppMatriID", ViewProfileModelNew.fetchValue(profileModel.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
                arguments.putString("maskedOppMatriID", profileModel.MEMBERINFO.OPPOSITEMATRIID.MASKEDMATRIID);
                arguments.putString("oppName", ViewProfileModelNew.fetchValue(extraData));
                arguments.putString("oppImage", oppPhotoPath);
                arguments.putString("oppPublish", profileModel.MEMBERINFO.STATUS.PUBLISH);
                arguments.putString("oppPhoneProtected", profileModel.MEMBERINFO.STATUS.PHONE_PROTECTED);

                Intent communicationHistory = new Intent(context, CommunicationHistory.class);
                communicationHistory.putExtras(arguments);
                // The result comes back under request code 100.
                startActivityForResult(communicationHistory,100);
                break;
            case R.id.llReqAdd:
                // detailsText must have a non-null tag before this button can be tapped.
                handleSectionClick(detailsText.getTag().toString());
                break;
            case R.id.vp_comm_btn:
                // This switch matches the button's current label literally, case and trailing
                // spaces included, so every label set on sendMailText elsewhere must equal one of
                // these case strings. For example, the skip-interest case sets "View other
                // profiles". A label that matches no case does nothing except leave
                // isRequestInProgress set.
                String sendTxt = sendMailText.getText().toString();
                // The flag is static, so it is shared by every ViewProfileFragment instance. A
                // second tap is dropped while the flag is set. Within this method the flag is
                // cleared only by the "View other profiles", "View similar matches" and "Decline"
                // branches.
                if (isRequestInProgress)
                    return;
                isRequestInProgress = true;
                switch (sendTxt) {
                    case "Send Mail":
                        if (CommonUtilities.getInstance().isNetAvailable(context)) {
                            if (profileModel != null && profileModel.LASTCONVERSATION != null) {
                                if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                    listener = this;
                                    TimeElapseUtils.getInstance(context).trackStart(getString(R.string.name_event_load), new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS,
                                            getString(R.string.category_View_Profile), getString(R.string.name_event_load), getString(R.string.personal_msg)));
                                    // The last message id is taken only when RESPONSECODE is
                                    // "200". Otherwise cityText keeps whatever value it already
                                    // had, which starts as "".
                                    if (profileModel.LASTCONVERSATION.RESPONSECODE.equalsIgnoreCase("200"))
                                        cityText = profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSGID;
                                    if(ViewProfileActivity.sourceScreen!=null && ViewProfileActivity.sourceScreen.equalsIgnoreCase("nearbymatches"))
                                        CommonServiceCodes.getInstance().sendMailAutoFill(context, listener, ViewProfileModelNew.fetchValue(profileModel.MEMBERINFO.OPPOSITEMATRIID.MATRIID),
                                                "communi_happened_once_mailscreen", "sendmail", "nearby_vp", cityText, ViewProfileModelNew.fetchValue(extraData), memberPhotoUrl);
                                    else
                                        CommonServiceCodes.getInstance().sendMailAutoFill(context, listener, ViewProfileModelNew.fetchValue(profileModel.MEMBERINFO.OPPOSITEMATRIID.MATRIID),
                                                "communi_happened_once_mailscreen", "sendmail", "View_Profile", cityText, ViewProfileModelNew.fetchValue(extraData), memberPhotoUrl);
                                } else if (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                    // This is the exact complement of the paid check above, so for
                                    // free members a last conversation always leads to the promo.
                                    String promoText = "Become a premium member & contact " + ViewProfileModelNew.fetchValue(extraData) + " directly";
                                    CommonServiceCodes.getInstance().showContexualPaymentPromo(context, promoText, memberPhotoUrl, null, context.getResources().getString(R.string.category_View_Profile),
                                            context.getResources().getString(R.string.category_List_View), context.getResources().getString(R.string.label_contexual_promo) + " - " + context.getResources().getString(R.string.label_Send_Mail));
                                }
                            }
                        } else
                            CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.network_msg), context);
                        break;
                    case "Upgrade now":
                        if (CommonUtilities.getInstance().isNetAvailable(context)) {
                            Constants.ADDON_SEPERATE = false;
                            Intent intent = new Intent(context, PaymentOffersActivityNew.class);
                            intent.putExtra("activity", "ViewProfile_Upgrade_Button");
                            startActivity(intent);
                        } else
                            CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.network_msg), context);
                        break;
                    case "View other profiles":
                        // A deep-link entry drops the shared list before leaving.
                        if (Constants.isFromDeepLinking)
                            Constants.alllistdata = null;
                        if (isRequestInProgress)
                            isRequestInProgress = false;
                        // Where the user lands depends on the caller. DailyMatches simply
                        // finishes. A search-by-id from the dashboard tab restarts
                        // HomeScreenActivity with CLEAR_TOP and clears isProfileLoaded. A
                        // search-by-id from any other tab also clears the task. The
                        // searched-profiles tab just finishes.
                        if (ViewProfileActivity.callingScreen != null && ViewProfileActivity.callingScreen.equalsIgnoreCase("DailyMatches")) {
                            ((Activity) context).finish();
                        } else if (Constants.selectedTabName != null && Constants.selectedTabName.equalsIgnoreCase(getResources().getString(R.string.dashboard)) && ViewProfileActivity.callingScreen != null && ViewProfileActivity.callingScreen.equalsIgnoreCase("searchbyid") && isProfileLoaded) {
                            isProfileLoaded = false;
                            Constants.alllistdata = null;
                            context.startActivity(new Intent(context, HomeScreenActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            ((Activity) context).finish();
                        } else if (ViewProfileActivity.callingScreen != null && ViewProfileActivity.callingScreen.equalsIgnoreCase("searchbyid") && isProfileLoaded) {
                            Constants.alllistdata = null;
                            context.startActivity(new Intent(context, HomeScreenActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            ((Activity) context).finish();
                        } else if (Constants.selectedTabName.equalsIgnoreCase(getResources().getString(R.string.searchedProfiles))) {
                            ((Activity) context).finish();
                        } else {

                            Intent intent = new Intent(context, HomeScreenActivity.class);
                            // Launches with action 1, from DailyMatches, or from the blocked or
                            // ignored tabs restart HomeScreenActivity in a fresh task and drop the
                            // shared list. Other launches start it with default flags and keep the
                            // list.
                            if (activity.getIntent().getIntExtra("action", 0) == 1 || ViewProfileActivity.callingScreen.equalsIgnoreCase("DailyMatches")
                                    || Constants.selectedTabName.equalsIgnoreCase(getResources().getString(R.string.blockedProfiles))
                                    || Constants.selectedTabName.equalsIgnoreCase(getResources().getString(R.string.ignoredProfiles))) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                Constants.alllistdata = null;
                            }
                            context.startActivity(intent);
                            ((Activity) context).finish();
                        }

                        break;
                    case "View similar matches":
                        if (CommonUtilities.getInstance().isNetAvailable(context)) {
                            Intent intent = new Intent(context, HomeScreenActivity.class);
                            intent.putExtra("similarMatch", true);
                            // An action-1 launch starts HomeScreenActivity in a fresh task and
                            // also drops the shared list.
                            if (activity.getIntent().getIntExtra("action", 0) == 1)
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            context.startActivity(intent);
                            ((Activity) context).finish();
                            isRequestInProgress = false;
                            if (activity.getIntent().getIntExtra("action", 0) == 1) {
                                Constants.alllistdata = null;
                                ((Activity) context).finish();
                            }
                        } else
                            CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.network_msg), context);
                        break;
                    case "Send new mail":
                        if (CommonUtilities.getInstance().isNetAvailable(context)) {
                            if (profileModel != null && profileModel.LASTCONVERSATION != null) {
                                listener = this;
                                InterestActionDialog commDialog = new InterestActionDialog();
                                commDialog.setCallback(listener);
                                savedState = new Bundle();
                                savedState.putString("shortlistmatriid", ViewProfileModelNew.fetchValue(profileModel.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
                                savedState.putString("shortlistmatriidname", ViewProfileModelNew.fetchValue(extraData));
                                savedState.putString("msgids", profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSGID);
                                savedState.putString("operationdate", profileModel.LASTCONVERSATION.LASTCOMMUNICATION.DATE_REPLIED);
                                savedState.putString("mailmessage", profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MAIL_MESSAGE);
                                // splitdata is called with "&lt" as the separator, and only
                                // element 0 is sent as the replied message.
                                String[] splitRepliedMessages = CommonUtilities.getInstance().splitdata(profileModel.LASTCONVERSATION.LASTCOMMUNICATION.REPLIED_MESSAGE, "&lt");
                                savedState.putString("repliedmessage", splitRepliedMessages[0]);
                                savedState.putString("shortlistoperation", "sendanothermsg");
                                savedState.putString("fromGA", "View_Profile");
                                commDialog.setArguments(savedState);
                                commDialog.show(fragmentManager, "sendanothermsg");
                            }
                        } else
                            CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.network_msg), context);

                        break;
                    // This label ends in a space and is a separate case from "View & Reply" below.
                    // It opens the "changemind" dialog with DATE_DECLINED, not the
                    // view-and-respond flow.
                    case "View & Reply ":
                        if (CommonUtilities.getInstance().isNetAvailable(context)) {
                            if (profileModel != null && profileModel.LASTCONVERSATION != null) {
                                listener = this;
                                InterestActionDialog commDialog = new InterestActionDialog();
                                commDialog.setCallback(listener);
                                savedState = new Bundle();
                                savedState.putString("shortlistmatriid", ViewProfileModelNew.fetchValue(profileModel.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
                                savedState.putString("shortlistmatriidname", ViewProfileModelNew.fetchValue(extraData));
                                savedState.putString("mailmessage", profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MAIL_MESSAGE);
                                savedState.putString("msgids", profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSGID);
                                savedState.putString("operationdate", profileModel.LASTCONVERSATION.LASTCOMMUNICATION.DATE_DECLINED);
                                savedState.putString("memberphoto", memberPhotoUrl);
                                savedState.putString("shortlistoperation", "changemind");
                                savedState.putString("vp_msgtype", profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE);
                                savedState.putString("fromGA", "View_Profile");
                                commDialog.setArguments(savedState);
                                commDialog.show(fragmentManager, "changemind");
                            }
                        } else
                            CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.network_msg), context);
                        break;
                    case "View & Reply":
                        try {
                            if (CommonUtilities.getInstance().isNetAvailable(context)) {
                                if (profileModel != null && profileModel.LASTCONVERSATION != null) {
                                    // Four combinations of paid status and MSG_TYPE are handled,
                                    // and each requires INT_READ_STATUS "0" or "1". The dialog
                                    // operation follows MSG_TYPE, not paid status: MSG_TYPE "1"
                                    // always uses "view_respond_paid" and "2" always uses
                                    // "view_respond_free". Only the paid user with MSG_TYPE "1"
                                    // gets DATE_REPLIED; the others get DATE_RECEIVED. Any other
                                    // combination shows the error toast.
                                    if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")
                                            && profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE.equalsIgnoreCase("1")
                                            && (profileModel.LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS.equalsIgnoreCase("0")
                                            || profileModel.LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS.equalsIgnoreCase("1"))) {
                                        listener = this;
                                        InterestActionDialog commDialog = new InterestActionDialog();
                                        commDialog.setCallback(listener);
                                        savedState = new Bundle();
                                        savedState.putString("shortlistmatriid", ViewProfileModelNew.fetchValue(profileModel.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
                                        savedState.putString("shortlistmatriidname", ViewProfileModelNew.fetchValue(extraData));
                                        savedState.putString("memberphoto", memberPhotoUrl);
                                        savedState.putString("operationdate", profileModel.LASTCONVERSATION.LASTCOMMUNICATION.DATE_REPLIED);
                                        savedState.putString("shortlistoperation", "view_respond_paid");
                                        savedState.putString("msgids", profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSGID);
                                        savedState.putString("mailmessage", profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MAIL_MESSAGE);
                                        savedState.putString("fromGA", "View_Profile");
                                        savedState.putBoolean("quick_vp", ViewProfileActivity.isQuickView);
                                        savedState.putString("firebaseGA", ViewProfileActivity.firebaseGaLabel);
                                        savedState.putString("vp_msgtype", profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE);
                                        commDialog.setArguments(savedState);
                                        commDialog.show(fragmentManager, "view&respond");
                                    } else if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")
                                            && profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE.equalsIgnoreCase("2")
                                            && (profileModel.LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS.equalsIgnoreCase("0")
                                            || profileModel.LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS.equalsIgnoreCase("1"))) {
                                        listener = this;
                                        InterestActionDialog commDialog = new InterestActionDialog();
                                        commDialog.setCallback(listener);
                                        savedState = new Bundle();
                                        savedState.putString("shortlistmatriid", ViewProfileModelNew.fetchValue(profileModel.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
                                        savedState.putString("shortlistmatriidname", ViewProfileModelNew.fetchValue(extraData));
                                        savedState.putString("operationdate", profileModel.LASTCONVERSATION.LASTCOMMUNICATION.DATE_RECEIVED);
                                        savedState.putString("shortlistoperation", "view_respond_free");
                                        savedState.putString("memberphoto", memberPhotoUrl);
                                        savedState.putString("fromGA", "View_Profile");
                                        savedState.putBoolean("quick_vp", ViewProfileActivity.isQuickView);
                                        savedState.putString("firebaseGA", ViewProfileActivity.firebaseGaLabel);
                                        savedState.putString("vp_msgtype", profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE);
                                        savedState.putString("msgids", profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSGID);
                                        commDialog.setArguments(savedState);
                                        commDialog.show(fragmentManager, "view&respond");
                                    } else if (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")
                                            && profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE.equalsIgnoreCase("2")
                                            && (profileModel.LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS.equalsIgnoreCase("0")
                                            || profileModel.LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS.equalsIgnoreCase("1"))) {
                                        listener = this;
                                        InterestActionDialog commDialog = new InterestActionDialog();
                                        commDialog.setCallback(listener);
                                        savedState = new Bundle();
                                        savedState.putString("shortlistmatriid", ViewProfileModelNew.fetchValue(profileModel.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
                                        savedState.putString("shortlistmatriidname", ViewProfileModelNew.fetchValue(extraData));
                                        savedState.putString("operationdate", profileModel.LASTCONVERSATION.LASTCOMMUNICATION.DATE_RECEIVED);
                                        savedState.putString("shortlistoperation", "view_respond_free");
                                        savedState.putString("memberphoto", memberPhotoUrl);
                                        savedState.putString("fromGA", "View_Profile");
                                        savedState.putBoolean("quick_vp", ViewProfileActivity.isQuickView);
                                        savedState.putString("firebaseGA", ViewProfileActivity.firebaseGaLabel);
                                        savedState.putString("vp_msgtype", profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE);
                                        savedState.putString("msgids", profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSGID);
                                        commDialog.setArguments(savedState);
                                        commDialog.show(fragmentManager, "view&respond");
                                    } else if (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")
                                            && profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE.equalsIgnoreCase("1")
                                            && (profileModel.LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS.equalsIgnoreCase("0")
                                            || profileModel.LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS.equalsIgnoreCase("1"))) {
                                        listener = this;
                                        InterestActionDialog commDialog = new InterestActionDialog();
                                        commDialog.setCallback(listener);
                                        savedState = new Bundle();
                                        savedState.putString("shortlistmatriid", ViewProfileModelNew.fetchValue(profileModel.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
                                        savedState.putString("shortlistmatriidname", ViewProfileModelNew.fetchValue(extraData));
                                        savedState.putString("operationdate", profileModel.LASTCONVERSATION.LASTCOMMUNICATION.DATE_RECEIVED);
                                        savedState.putString("shortlistoperation", "view_respond_paid");
                                        savedState.putString("mailmessage", profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MAIL_MESSAGE);
                                        savedState.putString("memberphoto", memberPhotoUrl);
                                        savedState.putString("fromGA", "View_Profile");
                                        savedState.putBoolean("quick_vp", ViewProfileActivity.isQuickView);
                                        savedState.putString("firebaseGA", ViewProfileActivity.firebaseGaLabel);
                                        savedState.putString("vp_msgtype", profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE);
                                        savedState.putString("msgids", profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSGID);
                                        commDialog.setArguments(savedState);
                                        commDialog.show(fragmentManager, "view&respond");
                                    } else {
                                        CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.vp_commom_error_600), context);
                                    }
                                }
                            } else
                                CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.network_msg), context);
                        } catch (Exception e) {
                            ExceptionTrack.getInstance().TrackLog(e);
                        }
                        break;
                    case "Accept":
                        if (CommonUtilities.getInstance().isNetAvailable(context)) {
                            onActionClick(v.getId());
                            // The feedback prompt is requested right after the accept action is
                            // sent.
                            CommonUtilities.getInstance().showFeedBackRate(context, 4);
                        } else
                            CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.network_msg), context);
                        break;
                    // Grant sends photo action 1 for actionPhotoId. It uses inviteText as the
                    // name, whereas the photo-request path elsewhere uses the on-screen name.
                    case "Grant":
                        setCurrentProfile(listPosition);
                        CommonServiceCodes.getInstance().getRequiredDetailsForSendPhotoRequest(context, 0, oppositeMatriId, lastMessageDetail, inviteText);
                        CommonServiceCodes.getInstance().sendPhotoActionRequest(context, 1, actionPhotoId, this, listPosition, "");
                        break;
                }
                break;
            case R.id.vp_comm_btn_right:
                if (isRequestInProgress)
                    return;
                isRequestInProgress = true;
                switch (commTextRight.getText().toString()) {
                    case "Send Reminder":
                        // Only unmasked profiles (ISMASK "0") can get a reminder; masked ones log
                        // a promotion event and show the promo popup. When emailText is "yes", a
                        // dialog is shown instead of sending; otherwise the reminder goes out
                        // through onActionClick.
                        if(profileModel.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0")){
                            if (emailText.equalsIgnoreCase("yes")) {
                                ReminderDialogFragment reminderDialogFragment = new ReminderDialogFragment();
                                savedState = new Bundle();
                                savedState.putString("msgval", "sendreminderlessthan24hrs");
                                savedState.putString("memberphoto", memberPhotoUrl);
                                savedState.putString("fromGA", "View_Profile");
                                savedState.putString("membername", ViewProfileModelNew.fetchValue(extraData));
                                reminderDialogFragment.setArguments(savedState);
                                reminderDialogFragment.show(fragmentManager, "sendreminder");
                            } else {
                                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                                    TimeElapseUtils.getInstance(context).trackStart(getString(R.string.name_event_load), new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS,
                                            getString(R.string.category_View_Profile), getString(R.string.name_event_load), getString(R.string.personal_msg)));
                                    onActionClick(v.getId());
                                } else
                                    CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.vp_commom_error_600), context);
                            }
                        }
                        else {
                            if (ViewProfileActivity.sourceScreen != null && ViewProfileActivity.sourceScreen.equalsIgnoreCase("nearbymatches")) {
                                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_Dvm_promotion),
                                        context.getResources().getString(R.string.nearby_viewprofile), context.getResources().getString(R.string.dvm_lebel_lock_icon), 1);
                            } else {
                                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_Dvm_promotion),
                                        context.getResources().getString(R.string.viewprofile), context.getResources().getString(R.string.dvm_lebel_lock_icon), 1);
                            }
                            CommonUtilities.getInstance().showPromoPopup(context, context.getResources().getString(R.string.category_View_Profile));
                        }
                        break;
                    // "Decline " with a trailing space is the photo-request decline, action 3 on
                    // actionPhotoId. Plain "Decline" below is the interest-decline dialog. The two
                    // labels must stay distinct.
                    case "Decline ":
                        setCurrentProfile(listPosition);
                        CommonServiceCodes.getInstance().getRequiredDetailsForSendPhotoRequest(context, 0, oppositeMatriId, lastMessageDetail, inviteText);
                        CommonServiceCodes.getInstance().sendPhotoActionRequest(context, 3, actionPhotoId, this, listPosition, "");
                        break;
                    case "Decline":
                        if (CommonUtilities.getInstance().isNetAvailable(context)) {
                            if (profileModel != null && profileModel.LASTCONVERSATION != null) {
                                listener = this;
                                InterestActionDialog commDialog = new InterestActionDialog();
                                commDialog.setCallback(listener);
                                savedState = new Bundle();
                                savedState.putString("shortlistmatriid", ViewProfileModelNew.fetchValue(profileModel.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
                                savedState.putString("shortlistmatriidname", ViewProfileModelNew.fetchValue(extraData));
                                savedState.putString("shortlistoperation", "paid_decline_message");
                                savedState.putString("memberphoto", memberPhotoUrl);
                                savedState.putString("vp_msgtype", profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE);
                                savedState.putString("msgids", profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSGID);
                                // MSG_TYPE "1" tags the dialog with the contact-PM category; any
                                // other type tags it with the EI category.
                                if (profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE.equalsIgnoreCase("1")) {
                                    savedState.putString("callFrom", context.getResources().getString(R.string.category_contact_pm));
                                } else {
                                    savedState.putString("callFrom", context.getResources().getString(R.string.category_EI));
                                }
                                // The GA label here comes from a string resource, whereas the
                                // other dialogs use the literal "View_Profile".
                                savedState.putString("fromGA", context.getResources().getString(R.string.category_View_Profile));
                                savedState.putBoolean("quick_vp", ViewProfileActivity.isQuickView);
                                savedState.putString("firebaseGA", ViewProfileActivity.firebaseGaLabel);
                                commDialog.setArguments(savedState);
                                commDialog.show(fragmentManager, "vp_declineinterest_ye_no_popup");
                                // The flag is cleared as soon as the dialog is shown, so the
                                // button stays usable while the dialog is open.
                                isRequestInProgress = false;
                            }
                        } else
                            CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.network_msg), context);
                        break;
                }
                break;

        }
    }

}
