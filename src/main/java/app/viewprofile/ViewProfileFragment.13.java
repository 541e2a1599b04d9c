package app.viewprofile;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brinora.CommunityApplication;
import com.brinora.data.database.SharedPreferenceDataNewkt;
import com.brinora.data.model.ProfileInfoModel;
import com.brinora.data.model.SearchResultsModel;
import com.brinora.data.model.ViewProfileModelNew;
import com.brinora.helpers.CircleImageView;
import com.brinora.helpers.CustomButton;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.ui.activities.ViewProfileActivity;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.FirebaseAnalyticsOperation;
import com.brinora.utils.GAAnalyticsOperations;
import com.brinora.utils.TimeElapseUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.nepalimatrimony.R;

import app.listener.ProfileActionListener;
import app.binding.network.listener.ResponseListener;
import app.parse.ProfileGalleryItem;
import app.support.text.StringOutline;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * This Fragment manages an Activity section that allows a user to view another user's profile.
 */
public class ViewProfileFragment extends Fragment implements View.OnClickListener, ResponseListener,
        SwipeRefreshLayout.OnRefreshListener, ProfileListFragment.PhotoChangeListener, ProfileActionListener,
        AppBarLayout.OnOffsetChangedListener {
    /**
     * Static, so it survives across fragment instances. It is set elsewhere and cleared once the
     * scroll to partner preferences has run.
     */
    public static boolean openPartnerPreference = false;
    public TextView ageText;
    public TextView heightText;
    public TextView motherTongueText;
    public TextView maritalStatusText;
    public TextView religionText;
    public TextView casteText;
    public Object profileName;
    public TextView subCasteText;
    public Object profileGender;
    public LinearLayout basicSectionLayout;
    public TextView starText;
    public ViewProfileModelNew profileModel;
    public Object profileCreatedBy;
    public LinearLayout religiousSectionLayout;
    public TextView raasiText;
    public TextView gothramText;
    public ViewProfileModelNew.BASICDETAILS basicDetails;
    public Object profileAge;
    public LinearLayout professionalSectionLayout;
    public TextView educationText;
    public ViewProfileModelNew.BASICINFORMATION basicInformation;
    public Object profileHeight;
    public LinearLayout actionButtonsLayout;
    public TextView occupationText;
    public CustomButton sendInterestButton;
    public ViewProfileModelNew.RESIDENCE residence;
    public LinearLayout familySectionLayout;
    public CustomButton shortlistButton;
    public ViewProfileModelNew.MEMBERFAMILYINFO familyInfo;
    public LinearLayout habitsSectionLayout;
    public ViewProfileModelNew.CONTACTDETAILS contactDetails;
    public CustomButton chatButton;
    public ViewProfileModelNew.PARTNERBASICINFOMATION partnerBasicInformation;
    public CustomButton callButton;
    public RelativeLayout photoLayout;
    public Drawable[] membershipDrawables;
    public RelativeLayout headerLayout;
    public RelativeLayout toolbarLayout;
    public RelativeLayout statusLayout;
    public RelativeLayout membershipLayout;
    public LinearLayout partnerBasicLayout;
    public String fromScreen;
    public LinearLayout partnerReligiousLayout;
    public LinearLayout partnerLocationLayout;
    public Button acceptButton;
    public TextView employedInText;
    public Button declineButton;
    public CircleImageView profileThumb;
    public Button replyButton;
    public TextView incomeText;
    public CircleImageView ownThumb;
    public Button grantButton;
    public Toolbar toolbar;
    public TextView cityText;
    public CircleImageView toolbarThumb;
    public Button reminderButton;
    public View contentView;
    public TextView stateText;
    public CoordinatorLayout coordinatorLayout;
    public TextView countryText;
    public View rootView;
    public TextView citizenshipText;
    public RelativeLayout collapsedHeaderLayout;
    public View bottomActionView;
    public TextView familyValueText;
    public ImageView onlineIcon;
    public View dividerView;
    public TextView familyTypeText;
    public ImageView religionIcon;
    public TextView religionTitleTextSmall;
    public Call<ViewProfileModelNew> profileCall;
    public TextView familyStatusText;
    public TextView fatherOccupationText;
    public Activity activity;
    public TextView motherOccupationText;
    public ImageView religionIconSmall;
    public TextView brothersText;
    public TextView religionTitleText;
    public TextView sistersText;
    public TextView eatingHabitsText;
    public TextView drinkingHabitsText;
    public ArrayList<ProfileGalleryItem> galleryItems;
    public ProgressBar matchProgressBar;
    public Typeface typeface;
    public TextView smokingHabitsText;
    public TextView physicalStatusText;
    public SearchResultsModel.PROFILE searchProfile;
    public TextView bodyTypeText;
    /**
     * Created on first use from the host context when building similar-match cards.
     */
    public LayoutInflater inflater = null;
    public Rect visibleRect = null;
    public Context context = null;
    public List<String> bigPhotoList = null;
    public List<String> pendingPhotoList = null;
    public ArrayList<String> photoUrlList = null;
    public int currentPosition = 0;
    public ArrayList<String> pendingPhotoUrlList = null;
    public ProfileListFragment.PhotoChangeListener photoChangeListener = null;
    public ProgressBar loadingProgressBar = null;
    public boolean isRefreshing = false;
    public boolean showActionOptions = true;
    public boolean isPartnerPreference = false;
    public boolean isFirstLoad = false;
    public boolean isEdited = false;
    public LinearLayout contactSectionLayout = null;
    public LinearLayout errorLayout = null;
    public LinearLayout horoscopeSectionLayout = null;
    public LinearLayout lifestyleSectionLayout = null;
    public LinearLayout aboutSectionLayout = null;
    public LinearLayout similarProfilesLayout = null;
    public RelativeLayout noPhotoLayout = null;
    public RelativeLayout photoCountLayout = null;
    public RelativeLayout bottomLayout = null;
    public TextView partnerAgeText = null;
    public TextView viewContactText = null;
    public TextView partnerHeightText = null;
    public TextView errorMessageText = null;
    public TextView partnerMaritalStatusText = null;
    public TextView partnerMotherTongueText = null;
    public TextView partnerReligionText = null;
    public TextView partnerCasteText = null;
    public TextView partnerStarText = null;
    public TextView partnerEducationText = null;
    public TextView partnerOccupationText = null;
    public TextView partnerIncomeText = null;
    public TextView partnerCountryText = null;
    public TextView partnerStateText = null;
    public TextView partnerCityText = null;
    public TextView partnerEatingText = null;
    public TextView partnerDrinkingText = null;
    public TextView partnerSmokingText = null;
    public TextView partnerPhysicalStatusText = null;
    public TextView partnerComplexionText = null;
    public TextView mobileNumberText = null;
    public TextView emailText = null;
    public TextView contactPersonText = null;
    public TextView relationshipText = null;
    public TextView timeToCallText = null;
    public TextView complexionText = null;
    public TextView bloodGroupText = null;
    public TextView dateOfBirthText = null;
    public TextView timeOfBirthText = null;
    public TextView placeOfBirthText = null;
    public TextView doshamText = null;
    public TextView hobbiesText = null;
    public TextView interestsText = null;
    public TextView musicText = null;
    public TextView readingText = null;
    public TextView moviesText = null;
    public TextView sportsText = null;
    public TextView cuisineText = null;
    public TextView dressStyleText = null;
    public TextView languagesText = null;
    public TextView ancestralOriginText = null;
    public TextView familyLocationText = null;
    public TextView profileCreatedByText = null;
    public TextView lastLoginText = null;
    public TextView profileIdText = null;
    public TextView photoCountLabelText = null;
    public TextView horoscopeStatusText = null;
    public TextView contactStatusText = null;
    public TextView interestActionText = null;
    public TextView previewActionText = null;
    public CustomButton sendMailButton = null;
    public CustomButton moreOptionsButton = null;
    public String mainPhotoUrl = "";
    /**
     * Sent with image load failures so they can be tied to a profile.
     */
    public String memberMatriId = "";
    public String statusMessage = null;
    public c.n.a.i_2 fragmentHost = null;
    public String elapsedTime = "";
    public String requestMessage = "";

    /**
     * Fills the whole profile screen from profileModel, which must already hold the parsed body;
     * only profileModel is read here. The response argument is used only for failure tracking on a
     * non-200 code. Any exception is logged and swallowed, and the finally block always hides the
     * loader.
     */
    public final void handleProfileResponse(Response response) {
        try {
            // RESPONSECODE is compared as a string. Any value other than "200" takes the error
            // branch at the bottom, including a numeric-looking but different code.
            if (profileModel.RESPONSECODE.equalsIgnoreCase("200")) {
                // The toolbar is set up before any section is parsed. On the error path it gets
                // recoloured further down.
                setupToolbar(toolbar);
                // Every section below follows the same pattern. When n() on the value that m()
                // returns for the section is true, that value is converted with b() into the model
                // class. Otherwise the matching field is set to null. The separate h() call before
                // each conversion discards its result.
                d.e.c.l_2 gsonBuilder = new d.e.c.l_2();
                gsonBuilder.c();
                d.e.c.k_2 gson = gsonBuilder.a();
                boolean isBasicDetailsObject = gson.m(profileModel.MEMBERINFO.BASICDETAILS).n();
                ViewProfileModelNew.PARTNERBASICINFOMATION partnerbasicinfomation = null;
                ViewProfileModelNew.BASICDETAILS basicdetails;
                if (isBasicDetailsObject) {
                    gson.m(profileModel.MEMBERINFO.BASICDETAILS).h();
                    basicdetails = gson.b(gson.m(profileModel.MEMBERINFO.BASICDETAILS).h(),
                            ViewProfileModelNew.BASICDETAILS.class);
                } else {
                    basicdetails = null;
                }
                // basicDetails can be null here. The copy into the profile fields below checks for
                // that before reading it.
                basicDetails = basicdetails;
                ViewProfileModelNew.BASICINFORMATION basicinformation;
                if (gson.m(profileModel.MEMBERINFO.BASICINFORMATION).n()) {
                    gson.m(profileModel.MEMBERINFO.BASICINFORMATION).h();
                    basicinformation = gson.b(gson.m(profileModel.MEMBERINFO.BASICINFORMATION).h(),
                            ViewProfileModelNew.BASICINFORMATION.class);
                } else {
                    basicinformation = null;
                }
                // basicInformation keeps null when the section does not pass the check. The
                // about-myself and partner-description code further down reads it.
                basicInformation = basicinformation;
                if (gson.m(profileModel.MEMBERINFO.RELIGIOUSINFO).n()) {
                    gson.m(profileModel.MEMBERINFO.RELIGIOUSINFO).h();
                    ViewProfileModelNew.RELIGIOUSINFO religiousinfo = gson.b(gson.m(profileModel.MEMBERINFO.RELIGIOUSINFO)
                            .h(), ViewProfileModelNew.RELIGIOUSINFO.class);
                }
                if (gson.m(profileModel.MEMBERINFO.PROFESSIONALINFO).n()) {
                    gson.m(profileModel.MEMBERINFO.PROFESSIONALINFO).h();
                    ViewProfileModelNew.PROFESSIONALINFO professionalinfo = gson.b(gson.m(profileModel.MEMBERINFO.PROFESSIONALINFO)
                            .h(), ViewProfileModelNew.PROFESSIONALINFO.class);
                }
                ViewProfileModelNew.RESIDENCE residenceInfo;
                if (gson.m(profileModel.MEMBERINFO.RESIDENCE).n()) {
                    gson.m(profileModel.MEMBERINFO.RESIDENCE).h();
                    residenceInfo = gson.b(gson.m(profileModel.MEMBERINFO.RESIDENCE).h(), ViewProfileModelNew.RESIDENCE.class);
                } else {
                    residenceInfo = null;
                }
                // residence feeds the header description and Constants.regCountryKey further down.
                residence = residenceInfo;
                ViewProfileModelNew.MEMBERFAMILYINFO memberfamilyinfo;
                if (gson.m(profileModel.MEMBERFAMILYINFO).n()) {
                    gson.m(profileModel.MEMBERFAMILYINFO).h();
                    memberfamilyinfo = gson.b(gson.m(profileModel.MEMBERFAMILYINFO).h(),
                            ViewProfileModelNew.MEMBERFAMILYINFO.class);
                } else {
                    memberfamilyinfo = null;
                }
                // familyInfo is read by the about-family section further down.
                familyInfo = memberfamilyinfo;
                if (gson.m(profileModel.MEMBERINFO.HABITS).n()) {
                    gson.m(profileModel.MEMBERINFO.HABITS).h();
                    ViewProfileModelNew.HABITS habits = gson.b(gson.m(profileModel.MEMBERINFO.HABITS).h(),
                            ViewProfileModelNew.HABITS.class);
                }
                ViewProfileModelNew.CONTACTDETAILS contactdetails;
                if (gson.m(profileModel.MEMBERINFO.CONTACTDETAILS).n()) {
                    gson.m(profileModel.MEMBERINFO.CONTACTDETAILS).h();
                    contactdetails = gson.b(gson.m(profileModel.MEMBERINFO.CONTACTDETAILS).h(),
                            ViewProfileModelNew.CONTACTDETAILS.class);
                } else {
                    contactdetails = null;
                }
                contactDetails = contactdetails;
                if (gson.m(profileModel.MEMBERPARTNERINFO.BASICDETAILS).n()) {
                    gson.m(profileModel.MEMBERPARTNERINFO.BASICDETAILS).h();
                    ViewProfileModelNew.PARTNERBASICDETAILS partnerbasicdetails = gson.b(gson.m(profileModel.MEMBERPARTNERINFO.BASICDETAILS)
                            .h(), ViewProfileModelNew.PARTNERBASICDETAILS.class);
                }
                if (gson.m(profileModel.MEMBERPARTNERINFO.PROFESSIONALINFO).n()) {
                    gson.m(profileModel.MEMBERPARTNERINFO.PROFESSIONALINFO).h();
                    ViewProfileModelNew.PARTNERPROFESSIONALINFO partnerprofessionalinfo = gson.b(gson.m(profileModel.MEMBERPARTNERINFO.PROFESSIONALINFO)
                            .h(), ViewProfileModelNew.PARTNERPROFESSIONALINFO.class);
                }
                if (gson.m(profileModel.MEMBERPARTNERINFO.BASICINFOMATION).n()) {
                    gson.m(profileModel.MEMBERPARTNERINFO.BASICINFOMATION).h();
                    partnerbasicinfomation = gson.b(gson.m(profileModel.MEMBERPARTNERINFO.BASICINFOMATION).h(),
                            ViewProfileModelNew.PARTNERBASICINFOMATION.class);
                }
                // partnerBasicInformation stays null unless the partner BASICINFOMATION section
                // passes the check. The partner description code checks it for null before use.
                partnerBasicInformation = partnerbasicinfomation;
                if (gson.m(profileModel.MEMBERPARTNERINFO.HABITS).n()) {
                    gson.m(profileModel.MEMBERPARTNERINFO.HABITS).h();
                    ViewProfileModelNew.PARTNERHABITS partnerhabits = gson.b(gson.m(profileModel.MEMBERPARTNERINFO.HABITS)
                            .h(), ViewProfileModelNew.PARTNERHABITS.class);
                }
                if (gson.m(profileModel.MEMBERPARTNERINFO.RELIGIOUSINFO).n()) {
                    gson.m(profileModel.MEMBERPARTNERINFO.RELIGIOUSINFO).h();
                    ViewProfileModelNew.PARTNERRELIGIOUSINFO partnerreligiousinfo = gson.b(gson.m(profileModel.MEMBERPARTNERINFO.RELIGIOUSINFO)
                            .h(), ViewProfileModelNew.PARTNERRELIGIOUSINFO.class);
                }
                if (gson.m(profileModel.MEMBERPARTNERINFO.RESIDENCE).n()) {
                    gson.m(profileModel.MEMBERPARTNERINFO.RESIDENCE).h();
                    ViewProfileModelNew.PARTNERRESIDENCE partnerresidence = gson.b(gson.m(profileModel.MEMBERPARTNERINFO.RESIDENCE)
                            .h(), ViewProfileModelNew.PARTNERRESIDENCE.class);
                }
                // Content is made visible before the header is filled, so it shows even if a later
                // step throws.
                contentView.setVisibility(View.VISIBLE);
                // The horoscope icon and title are used only when HOROSCOPE_FEATURE is "1" and
                // HOROSCOPE_AVAILABLE is "1" or "3". Every other combination shows the religious
                // icon and title.
                if (profileModel.MEMBERINFO.STATUS.HOROSCOPE_FEATURE.equalsIgnoreCase("1")
                        && (profileModel.MEMBERINFO.STATUS.HOROSCOPE_AVAILABLE.equalsIgnoreCase("1")
                        || profileModel.MEMBERINFO.STATUS.HOROSCOPE_AVAILABLE.equalsIgnoreCase("3"))) {
                    religionIcon.setBackgroundResource(R.drawable.ic_vp_horo);
                    religionIconSmall.setBackgroundResource(R.drawable.ic_vp_horo);
                    this.religionTitleText.setText(getString(R.string.vp_horo));
                    religionTitleTextSmall.setText(getString(R.string.vp_horo));
                } else {
                    religionIcon.setBackgroundResource(R.drawable.ic_vp_religious);
                    religionIconSmall.setBackgroundResource(R.drawable.ic_vp_religious);
                    religionTitleTextSmall.setText(getString(R.string.vp_religious));
                    this.religionTitleText.setText(getString(R.string.vp_religious));
                }
                // When basicDetails is null, the profile name, gender, creator, age and height
                // fields keep whatever they held before.
                if (basicDetails != null) {
                    profileName = basicDetails.NAME;
                    profileGender = basicDetails.GENDER;
                    profileCreatedBy = basicDetails.PROFILE_CREATED_BY;
                    profileAge = basicDetails.AGE;
                    profileHeight = basicDetails.HEIGHT;
                }
                // Hides the bottom action bar for the viewer's own profile. The action layouts
                // further down are decided separately.
                if (Constants.isSelfProfile) {
                    bottomActionView.setVisibility(View.GONE);
                }
                // Action button visibility is decided only when the opened profile's MATRIID
                // differs from Constants.MATRIID, compared case-insensitively. For the viewer's
                // own id, the buttons keep their earlier state.
                if (!Constants.MATRIID.equalsIgnoreCase(ViewProfileModelNew.fetchValue(profileModel.MEMBERINFO.OPPOSITEMATRIID.MATRIID))) {
                    // context is cast to Activity here, so this fragment must be hosted with an
                    // Activity context or the cast throws.
                    String communicationFrom = ((Activity) context).getIntent().getStringExtra("communicationFrom");
                    // Messages from INBOX or SENTBOX, the shortlisted tab, an already shortlisted
                    // profile, or DailyMatches turn the extra action options off. The action row
                    // itself still shows for other members.
                    if (communicationFrom != null && (communicationFrom.equalsIgnoreCase("INBOX")
                            || communicationFrom.equalsIgnoreCase("SENTBOX"))
                            || Constants.selectedTabName.equalsIgnoreCase(getResources()
                            .getString(R.string.shortlisted))
                            || profileModel.MEMBERINFO.STATUS.SHORTLISTED_STATUS.equalsIgnoreCase("1")
                            || fromScreen.equalsIgnoreCase("DailyMatches")) {
                        showActionOptions = false;
                        if (!Constants.isSelfProfile) {
                            actionButtonsLayout.setVisibility(View.VISIBLE);
                        }
                    } else if ((!Constants.selectedTabName.equalsIgnoreCase(activity.getResources()
                            .getString(R.string.blockedProfiles))
                            && !Constants.selectedTabName.equalsIgnoreCase(activity.getResources()
                            .getString(R.string.ignoredProfiles))
                            && !ViewProfileActivity.fromPage.equalsIgnoreCase("searchbyid")
                            || !profileModel.MEMBERINFO.STATUS.BLOCKIGNORE.equalsIgnoreCase("1")
                            && !profileModel.MEMBERINFO.STATUS.BLOCKIGNORE.equalsIgnoreCase("2"))
                            && !profileModel.MEMBERINFO.STATUS.BLOCKIGNORE.equalsIgnoreCase("1")
                            && !profileModel.MEMBERINFO.STATUS.BLOCKIGNORE.equalsIgnoreCase("2")) {
                        // && binds before ||, and the last two tests already require it, so this
                        // branch is taken exactly when BLOCKIGNORE is neither "1" nor "2".
                        if (!Constants.isSelfProfile) {
                            actionButtonsLayout.setVisibility(View.VISIBLE);
                            contentView.setVisibility(View.VISIBLE);
                        }
                        showActionOptions = true;
                    } else {
                        // Blocked ("1") or ignored ("2") profiles lose the action row. The
                        // block-list handling further down hides the remaining cards.
                        actionButtonsLayout.setVisibility(View.GONE);
                    }
                }
                ((Activity) context).runOnUiThread(new Runnable() {
                    // This block uses runOnUiThread, which runs it at once when the caller is
                    // already on the main thread and otherwise posts it to run later. Everything
                    // below that reads views it sets, such as the preview tutorial check, relies
                    // on it having already run. Exceptions thrown in here reach the surrounding
                    // catch only in the immediate case.
                    @Override
                    public void run() {
                        // Membership badge and relationship manager contact
                        if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERINFO.STATUS.PAID_STATUS.equalsIgnoreCase("1")
                                || ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERINFO.STATUS.SPECIAL_PRIV.equalsIgnoreCase("10")) {
                            // The block is entered when PAID_STATUS is "1" or SPECIAL_PRIV is
                            // "10". With "10" the badge falls through to the final else and is
                            // hidden, while the relationship manager contact below still shows.
                            ViewProfileFragment.getMembershipText(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                            // SPECIAL_PRIV maps to the badge text and colour as follows: "0" gold,
                            // "2" platinum, "5" diamond, "9" premium. Any other value hides the
                            // badge.
                            if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERINFO.STATUS.SPECIAL_PRIV.equalsIgnoreCase("0")) {
                                ViewProfileFragment.getMembershipText(ViewProfileFragment.this)
                                        .setText(ViewProfileFragment.this.getString(R.string.gold));
                                ViewProfileFragment.getMembershipText(ViewProfileFragment.this)
                                        .setTextColor(ContextCompat.getColor(ViewProfileFragment.getHostContext(ViewProfileFragment.this),
                                        R.color.gold_text_new));
                                // Every tier uses the same gold drawable. Only the colour filter
                                // applied to it afterwards tells the tiers apart.
                                ViewProfileFragment.getMembershipText(ViewProfileFragment.this)
                                        .setCompoundDrawablesWithIntrinsicBounds(null, null,
                                        ViewProfileFragment.getHostContext(ViewProfileFragment.this).getResources()
                                        .getDrawable(R.drawable.gold), null);
                                ViewProfileFragment.setMembershipDrawables(ViewProfileFragment.this,
                                        ViewProfileFragment.getMembershipText(ViewProfileFragment.this).getCompoundDrawables());
                                // Index 2 of getCompoundDrawables() is the right-hand drawable set
                                // just above. mutate() gives this view its own drawable state, so
                                // the tint does not spread to other users of the same resource.
                                ViewProfileFragment.getMembershipDrawables(ViewProfileFragment.this)[2].mutate()
                                        .setColorFilter(ContextCompat.getColor(ViewProfileFragment.getHostContext(ViewProfileFragment.this),
                                        R.color.gold_text_new),
                                        PorterDuff.Mode.SRC_ATOP);
                            } else if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERINFO.STATUS.SPECIAL_PRIV
                                    .equalsIgnoreCase("2")) {
                                ViewProfileFragment.getMembershipText(ViewProfileFragment.this)
                                        .setText(ViewProfileFragment.this.getString(R.string.platinum));
                                ViewProfileFragment.getMembershipText(ViewProfileFragment.this)
                                        .setTextColor(ContextCompat.getColor(ViewProfileFragment.getHostContext(ViewProfileFragment.this),
                                        R.color.platinum_bg_new));
                                ViewProfileFragment.getMembershipText(ViewProfileFragment.this)
                                        .setCompoundDrawablesWithIntrinsicBounds(null, null,
                                        ViewProfileFragment.getHostContext(ViewProfileFragment.this).getResources()
                                        .getDrawable(R.drawable.gold), null);
                                ViewProfileFragment.setMembershipDrawables(ViewProfileFragment.this,
                                        ViewProfileFragment.getMembershipText(ViewProfileFragment.this).getCompoundDrawables());
                                ViewProfileFragment.getMembershipDrawables(ViewProfileFragment.this)[2].mutate()
                                        .setColorFilter(ContextCompat.getColor(ViewProfileFragment.getHostContext(ViewProfileFragment.this),
                                        R.color.platinum_bg_new),
                                        PorterDuff.Mode.SRC_ATOP);
                            } else if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERINFO.STATUS.SPECIAL_PRIV
                                    .equalsIgnoreCase("5")) {
                                ViewProfileFragment.getMembershipText(ViewProfileFragment.this)
                                        .setText(ViewProfileFragment.this.getString(R.string.diamond));
                                ViewProfileFragment.getMembershipText(ViewProfileFragment.this)
                                        .setTextColor(ContextCompat.getColor(ViewProfileFragment.getHostContext(ViewProfileFragment.this),
                                        R.color.diamond_bg_new));
                                ViewProfileFragment.getMembershipText(ViewProfileFragment.this)
                                        .setCompoundDrawablesWithIntrinsicBounds(null, null,
                                        ViewProfileFragment.getHostContext(ViewProfileFragment.this).getResources()
                                        .getDrawable(R.drawable.gold), null);
                                ViewProfileFragment.setMembershipDrawables(ViewProfileFragment.this,
                                        ViewProfileFragment.getMembershipText(ViewProfileFragment.this).getCompoundDrawables());
                                ViewProfileFragment.getMembershipDrawables(ViewProfileFragment.this)[2].mutate()
                                        .setColorFilter(ContextCompat.getColor(ViewProfileFragment.getHostContext(ViewProfileFragment.this),
                                        R.color.diamond_bg_new),
                                        PorterDuff.Mode.SRC_ATOP);
                            } else if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERINFO.STATUS.SPECIAL_PRIV
                                    .equalsIgnoreCase("9")) {
                                ViewProfileFragment.getMembershipText(ViewProfileFragment.this)
                                        .setText(ViewProfileFragment.this.getString(R.string.premium));
                                ViewProfileFragment.getMembershipText(ViewProfileFragment.this)
                                        .setTextColor(ContextCompat.getColor(ViewProfileFragment.getHostContext(ViewProfileFragment.this),
                                        R.color.premimum_bg_new));
                                ViewProfileFragment.getMembershipText(ViewProfileFragment.this)
                                        .setCompoundDrawablesWithIntrinsicBounds(null, null,
                                        ViewProfileFragment.getHostContext(ViewProfileFragment.this).getResources()
                                        .getDrawable(R.drawable.gold), null);
                                ViewProfileFragment.setMembershipDrawables(ViewProfileFragment.this,
                                        ViewProfileFragment.getMembershipText(ViewProfileFragment.this).getCompoundDrawables());
                                ViewProfileFragment.getMembershipDrawables(ViewProfileFragment.this)[2].mutate()
                                        .setColorFilter(ContextCompat.getColor(ViewProfileFragment.getHostContext(ViewProfileFragment.this),
                                        R.color.premimum_bg_new),
                                        PorterDuff.Mode.SRC_ATOP);
                            } else {
                                // Paid members with an unlisted SPECIAL_PRIV, and all members with
                                // "10", get no badge.
                                ViewProfileFragment.getMembershipText(ViewProfileFragment.this).setVisibility(View.GONE);
                            }
                            // The relationship manager contact is shown only for SPECIAL_PRIV "3",
                            // "4" or "10".
                            if (!ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERINFO.STATUS.SPECIAL_PRIV.equalsIgnoreCase("4")
                                    && !ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERINFO.STATUS.SPECIAL_PRIV
                                    .equalsIgnoreCase("3")
                                    && !ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERINFO.STATUS.SPECIAL_PRIV
                                    .equalsIgnoreCase("10")) {
                                ViewProfileFragment.getRmContactLayout(ViewProfileFragment.this).setVisibility(View.GONE);
                            } else {
                                ViewProfileFragment.getRmContactLayout(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                // The number is "+" followed by the country code and the number
                                // with nothing in between. For example, code "1" and number
                                // "5550100" give "+15550100".
                                ViewProfileFragment.getRmContactText(ViewProfileFragment.this)
                                        .setText(new StringBuilder().append("+")
                                        .append(ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERINFO.STATUS.RMCODECOUNTRY)
                                        .append(ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERINFO.STATUS.RMDIDNUMBER).toString());
                                // The text is set before this check, so a blank RMDIDNUMBER hides
                                // the layout but leaves "+" and the code in the text view.
                                if (!ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERINFO.STATUS.RMDIDNUMBER.trim()
                                        .equalsIgnoreCase("")) {
                                    // A new map replaces any earlier one on each load. Key "1"
                                    // holds the label and key "2" holds the number followed by "
                                    // |".
                                    ViewProfileFragment.getRmContactHolder(ViewProfileFragment.this).TAG_RMCONTACT = new c.e.a<>();
                                    ViewProfileFragment.getRmContactHolder(ViewProfileFragment.this).TAG_RMCONTACT
                                            .put("1", "Relationship Manager Contact");
                                    ViewProfileFragment.getRmContactHolder(ViewProfileFragment.this).TAG_RMCONTACT
                                            .put("2",
                                            new StringBuilder().append("+")
                                            .append(ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERINFO.STATUS.RMCODECOUNTRY)
                                            .append(ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERINFO.STATUS.RMDIDNUMBER)
                                            .append(" |").toString());
                                } else {
                                    ViewProfileFragment.getRmContactLayout(ViewProfileFragment.this).setVisibility(View.GONE);
                                }
                            }
                        }
                        // isOwnProfile compares the opened profile's id with the signed-in id and
                        // is independent of Constants.isSelfProfile, which the section code
                        // further down uses.
                        boolean isOwnProfile = Constants.MATRIID.equalsIgnoreCase(ViewProfileModelNew.fetchValue(ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERINFO.OPPOSITEMATRIID.MATRIID));
                        // pronoun stays "her" unless the request branch below switches it to "him"
                        // when USER_GENDER is not "1".
                        String pronoun = "her";
                        if (isOwnProfile) {
                            // Photo path and medium thumbnails are stored first because the photo
                            // URL building below reads them back.
                            ViewProfileFragment.setPhotoPath(ViewProfileFragment.this, ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERPHOTOINFO.PHOTOPATH);
                            ViewProfileFragment.setThumbMedium(ViewProfileFragment.this, ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERPHOTOINFO.THUMBMEDIUM);
                            ViewProfileFragment.getEditProfileButton(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                            ViewProfileFragment.getEditPhotoButton(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                            ViewProfileFragment.getAddPhotoButton(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                            ViewProfileFragment.getProfileScoreView(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                            // For the own profile, HOROSCOPE_AVAILABLE "0" shows the add view and
                            // "1" or "3" shows the view button. Other values leave both as they
                            // were.
                            if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERINFO.STATUS.HOROSCOPE_AVAILABLE
                                    .equalsIgnoreCase("0")) {
                                ViewProfileFragment.getAddHoroscopeView(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                ViewProfileFragment.getViewHoroscopeView(ViewProfileFragment.this).setVisibility(View.GONE);
                            } else if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERINFO.STATUS.HOROSCOPE_AVAILABLE
                                    .equalsIgnoreCase("1")
                                    || ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERINFO.STATUS.HOROSCOPE_AVAILABLE
                                    .equalsIgnoreCase("3")) {
                                ViewProfileFragment.getAddHoroscopeView(ViewProfileFragment.this).setVisibility(View.GONE);
                                ViewProfileFragment.getViewHoroscopeView(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                            }
                            // This check comes after the availability check on purpose:
                            // HOROSCOPE_FEATURE "0" hides both views whatever the availability.
                            if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERINFO.STATUS.HOROSCOPE_FEATURE.equalsIgnoreCase("0")) {
                                ViewProfileFragment.getAddHoroscopeView(ViewProfileFragment.this).setVisibility(View.GONE);
                                ViewProfileFragment.getViewHoroscopeView(ViewProfileFragment.this).setVisibility(View.GONE);
                            }
                            // The own profile hides the shortlist option and the member actions,
                            // and shows the self actions instead.
                            ViewProfileFragment.getShortlistText(ViewProfileFragment.this).setVisibility(View.GONE);
                            ViewProfileFragment.getSelfActionsLayout(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                            ViewProfileFragment.getMemberActionsLayout(ViewProfileFragment.this).setVisibility(View.GONE);
                            ViewProfileFragment.getNameText(ViewProfileFragment.this).setVisibility(View.GONE);
                            if (!ViewProfileModelNew.fetchValue(ViewProfileFragment.getNameValue(ViewProfileFragment.this)).trim().isEmpty()
                                    || ViewProfileModelNew.fetchValue(ViewProfileFragment.getNameValue(ViewProfileFragment.this)) != null) {
                                if (!ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERINFO.OPPOSITEMATRIID.ISMASK
                                        .equalsIgnoreCase("0")) {
                                    ViewProfileFragment.getNameText(ViewProfileFragment.this)
                                            .setText(ViewProfileModelNew.fetchValue(ViewProfileFragment.getNameValue(ViewProfileFragment.this))
                                            .trim());
                                    ViewProfileFragment.getToolbarNameText(ViewProfileFragment.this)
                                            .setText(ViewProfileModelNew.fetchValue(ViewProfileFragment.getNameValue(ViewProfileFragment.this))
                                            .trim());
                                } else {
                                    ViewProfileFragment.getNameText(ViewProfileFragment.this)
                                            .setText(ViewProfileModelNew.fetchValue(ViewProfileFragment.getNameValue(ViewProfileFragment.this))
                                            .trim());
                                    ViewProfileFragment.getToolbarNameText(ViewProfileFragment.this)
                                            .setText(ViewProfileModelNew.fetchValue(ViewProfileFragment.getNameValue(ViewProfileFragment.this))
                                            .trim());
                                }
                            }
                            // ISMASK other than "0" shows MASKEDMATRIID; "0" shows the plain
                            // MATRIID. The same rule is used for the other profile further down.
                            if (!ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0")) {
                                ViewProfileFragment.getMatriIdText(ViewProfileFragment.this)
                                        .setText(ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERINFO.OPPOSITEMATRIID.MASKEDMATRIID);
                                ViewProfileFragment.getToolbarMatriIdText(ViewProfileFragment.this)
                                        .setText(ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERINFO.OPPOSITEMATRIID.MASKEDMATRIID);
                            } else {
                                ViewProfileFragment.getMatriIdText(ViewProfileFragment.this)
                                        .setText(ViewProfileModelNew.fetchValue(ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERINFO.OPPOSITEMATRIID.MATRIID));
                                ViewProfileFragment.getToolbarMatriIdText(ViewProfileFragment.this)
                                        .setText(ViewProfileModelNew.fetchValue(ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERINFO.OPPOSITEMATRIID.MATRIID));
                            }
                            // A count of "0" hides the photo count text and icon. The text is
                            // still set just below, so it holds "0" while hidden.
                            if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERPHOTOINFO.TOTALCOUNT.equalsIgnoreCase("0")) {
                                ViewProfileFragment.getPhotoCountText(ViewProfileFragment.this).setVisibility(View.GONE);
                                ViewProfileFragment.getPhotoCountIcon(ViewProfileFragment.this).setVisibility(View.GONE);
                            }
                            ViewProfileFragment.getPhotoCountText(ViewProfileFragment.this).setText(ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERPHOTOINFO.TOTALCOUNT);
                            // Gallery URLs are built when either the medium thumbnail list or the
                            // photo path is non-empty. A missing field throws
                            // NullPointerException, which is logged, leaving the lists as far as
                            // they got.
                            if (!ViewProfileFragment.getThumbMedium(ViewProfileFragment.this).isEmpty()
                                    || !ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERPHOTOINFO.PHOTOPATH.isEmpty()) {
                                try {
                                    ViewProfileFragment.setThumbSmall(ViewProfileFragment.this, ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERPHOTOINFO.THUMBSMALL);
                                    ViewProfileFragment.setThumbSmallParts(ViewProfileFragment.this, ViewProfileFragment.getThumbSmall(ViewProfileFragment.this).split(","));
                                    // Only the first small thumbnail is used, trimmed. For
                                    // example, path "p" and THUMBSMALL "a.jpg, b.jpg" give
                                    // "p/a.jpg".
                                    ViewProfileFragment.setThumbSmallUrl(ViewProfileFragment.this, ViewProfileFragment.getPhotoPath(ViewProfileFragment.this) + "/" + ViewProfileFragment.getThumbSmallParts(ViewProfileFragment.this)[0].trim());
                                    // The regex also swallows spaces around the commas. For
                                    // example, "a.jpg , b.jpg" splits into "a.jpg" and "b.jpg",
                                    // giving "p/a.jpg" and "p/b.jpg".
                                    ViewProfileFragment.setThumbBigList(ViewProfileFragment.this,
                                            Arrays.asList(ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERPHOTOINFO.THUMBBIG
                                            .split("\\s*,\\s*")));
                                    for (String thumb : (List<String>) ViewProfileFragment.getThumbBigList(ViewProfileFragment.this)) {
                                        ViewProfileFragment.getPhotoUrls(ViewProfileFragment.this)
                                                .add(new StringBuilder()
                                                .append(ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERPHOTOINFO.PHOTOPATH)
                                                .append("/").append(thumb).toString());
                                    }
                                } catch (NullPointerException e) {
                                    // Missing photo fields end URL building early but do not stop
                                    // the rest of the screen.
                                    ExceptionTrack.getInstance().TrackLog(e);
                                }
                            }
                            // Photos still under validation come from their own path and crop
                            // list. Each one goes into both the full URL list and the pending
                            // list, so the full list holds approved photos first and then pending
                            // ones.
                            if (!ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERPHOTOINFO.UNDERVALIDATION.PHOTOPATH_450.isEmpty()
                                    || !ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERPHOTOINFO.UNDERVALIDATION.CROP450.isEmpty()) {
                                try {
                                    ViewProfileFragment.setPendingPhotoList(ViewProfileFragment.this,
                                            Arrays.asList(ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERPHOTOINFO.UNDERVALIDATION.CROP450
                                            .split("\\s*,\\s*")));
                                    for (String crop : (List<String>) ViewProfileFragment.getPendingPhotoList(ViewProfileFragment.this)) {
                                        ViewProfileFragment.getPhotoUrls(ViewProfileFragment.this)
                                                .add(ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERPHOTOINFO.UNDERVALIDATION.PHOTOPATH_450
                                                + "/" + crop);
                                        ViewProfileFragment.getPendingPhotoUrls(ViewProfileFragment.this)
                                                .add(ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERPHOTOINFO.UNDERVALIDATION.PHOTOPATH_450
                                                + "/" + crop);
                                    }
                                } catch (NullPointerException e) {
                                    ExceptionTrack.getInstance().TrackLog(e);
                                }
                            }
                            // With no photos the no-photo layout replaces the main photo. The
                            // add-photo art follows USER_GENDER: "1" gives male art, anything else
                            // female.
                            if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERPHOTOINFO.TOTALCOUNT.equalsIgnoreCase("0")) {
                                ViewProfileFragment.getNoPhotoLayout(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                ViewProfileFragment.getProfilePhoto(ViewProfileFragment.this).setVisibility(View.GONE);
                                if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                                    CommonUtilities.getInstance()
                                            .loadGlideImage(ViewProfileFragment.getHostContext(ViewProfileFragment.this), "", ViewProfileFragment.getNoPhotoImage(ViewProfileFragment.this),
                                            R.drawable.vp_add_photo_male,
                                            R.drawable.vp_add_photo_male, 1, false,
                                            false);
                                } else {
                                    CommonUtilities.getInstance()
                                            .loadGlideImage(ViewProfileFragment.getHostContext(ViewProfileFragment.this), "", ViewProfileFragment.getNoPhotoImage(ViewProfileFragment.this),
                                            R.drawable.vp_add_photo_female,
                                            R.drawable.vp_add_photo_female, 1,
                                            false, false);
                                }
                            }
                            // When any gallery URL exists, the main photo is the first medium
                            // thumbnail under PHOTOPATH. It is not the first entry of the gallery
                            // list.
                            if (ViewProfileFragment.getPhotoUrls(ViewProfileFragment.this) != null && ViewProfileFragment.getPhotoUrls(ViewProfileFragment.this).size() > 0) {
                                String firstPhotoUrl = ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERPHOTOINFO.PHOTOPATH + "/"
                                        + ViewProfileFragment.getThumbMedium(ViewProfileFragment.this).split(",")[0];
                                ((d.b.a.h_2) d.b.a.c_2.h(ViewProfileFragment.getHostContext(ViewProfileFragment.this)).r(firstPhotoUrl).f()).D(ViewProfileFragment.getProfilePhoto(ViewProfileFragment.this));
                            } else if (ViewProfileFragment.getPendingPhotoUrls(ViewProfileFragment.this) != null && ViewProfileFragment.getPendingPhotoUrls(ViewProfileFragment.this).size() > 0) {
                                // With no gallery URLs, the first pending photo is shown instead,
                                // with no_image as the placeholder.
                                d.b.a.h_2<Bitmap> request = d.b.a.c_2.h(ViewProfileFragment.getHostContext(ViewProfileFragment.this)).k();
                                request.G((String) ViewProfileFragment.getPendingPhotoUrls(ViewProfileFragment.this).get(0));
                                request.a(((d.b.a.r.e_2) new d.b.a.r.e_2().f())
                                        .l(R.drawable.no_image)).D(ViewProfileFragment.getProfilePhoto(ViewProfileFragment.this));
                            }
                        } else if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERPHOTOINFO.RESPONSECODE.equalsIgnoreCase("200")) {
                            // For another member, the header is filled only when
                            // MEMBERPHOTOINFO.RESPONSECODE is "200". Otherwise none of this part
                            // runs. The description built below joins non-empty parts with ", ".
                            // For example, age "25 Yrs", height "5 Ft 4 In", country id "98", city
                            // "C" and state "S" give "25 Yrs, 5 Ft 4 In, C, S". With another
                            // country id, the city is dropped and ", " plus the country is added
                            // after the state. An empty age leaves the text starting with ", ".
                            ViewProfileFragment.setProfileDescText(ViewProfileFragment.this,
                                    (TextView) ViewProfileFragment.getRootLayout(ViewProfileFragment.this)
                                    .findViewById(R.id.tvProfileDesc));
                            if (!ViewProfileModelNew.fetchValue(ViewProfileFragment.getNameValue(ViewProfileFragment.this)).isEmpty()
                                    || ViewProfileModelNew.fetchValue(ViewProfileFragment.getNameValue(ViewProfileFragment.this)) != null) {
                                if (!ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERINFO.OPPOSITEMATRIID.ISMASK
                                        .equalsIgnoreCase("0")) {
                                    ViewProfileFragment.getNameText(ViewProfileFragment.this)
                                            .setText(ViewProfileModelNew.fetchValue(ViewProfileFragment.getNameValue(ViewProfileFragment.this))
                                            .trim());
                                    ViewProfileFragment.getToolbarNameText(ViewProfileFragment.this)
                                            .setText(ViewProfileModelNew.fetchValue(ViewProfileFragment.getNameValue(ViewProfileFragment.this))
                                            .trim());
                                } else {
                                    ViewProfileFragment.getNameText(ViewProfileFragment.this)
                                            .setText(ViewProfileModelNew.fetchValue(ViewProfileFragment.getNameValue(ViewProfileFragment.this))
                                            .trim());
                                    ViewProfileFragment.getToolbarNameText(ViewProfileFragment.this)
                                            .setText(ViewProfileModelNew.fetchValue(ViewProfileFragment.getNameValue(ViewProfileFragment.this))
                                            .trim());
                                }
                            }
                            if (!ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0")) {
                                ViewProfileFragment.getMatriIdText(ViewProfileFragment.this)
                                        .setText(ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERINFO.OPPOSITEMATRIID.MASKEDMATRIID);
                                if (!ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERINFO.OPPOSITEMATRIID.MASKEDMATRIID
                                        .equalsIgnoreCase("")) {
                                    ViewProfileFragment.getToolbarMatriIdText(ViewProfileFragment.this)
                                            .setText(ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERINFO.OPPOSITEMATRIID.MASKEDMATRIID);
                                }
                            } else {
                                ViewProfileFragment.getMatriIdText(ViewProfileFragment.this)
                                        .setText(ViewProfileModelNew.fetchValue(ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERINFO.OPPOSITEMATRIID.MATRIID));
                                if (!ViewProfileModelNew.fetchValue(ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERINFO.OPPOSITEMATRIID.MATRIID)
                                        .equalsIgnoreCase("")) {
                                    ViewProfileFragment.getToolbarMatriIdText(ViewProfileFragment.this)
                                            .setText(ViewProfileModelNew.fetchValue(ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERINFO.OPPOSITEMATRIID.MATRIID));
                                }
                            }
                            // Age, height and location summary; the city is shown only for country id 98
                            ViewProfileFragment.getProfileDescText(ViewProfileFragment.this)
                                    .setText(new StringBuilder().append("")
                                    .append(ViewProfileModelNew.fetchValue(ViewProfileFragment.getAgeValue(ViewProfileFragment.this)).isEmpty()
                                    ? "" : ViewProfileModelNew.fetchValue(ViewProfileFragment.getAgeValue(ViewProfileFragment.this)))
                                    .append(ViewProfileModelNew.fetchValue(ViewProfileFragment.getHeightValue(ViewProfileFragment.this)).isEmpty()
                                    ? ""
                                    : new StringBuilder().append(", ")
                                    .append(ViewProfileModelNew.fetchValue(ViewProfileFragment.getHeightValue(ViewProfileFragment.this))).toString())
                                    .append(ViewProfileModelNew.fetchValue(ViewProfileFragment.getResidence(ViewProfileFragment.this).COUNTRYID)
                                    .equalsIgnoreCase("98")
                                    && !ViewProfileModelNew.fetchValue(ViewProfileFragment.getResidence(ViewProfileFragment.this).RESIDING_CITY)
                                    .isEmpty()
                                    ? new StringBuilder().append(", ")
                                    .append(ViewProfileModelNew.fetchValue(ViewProfileFragment.getResidence(ViewProfileFragment.this).RESIDING_CITY))
                                    .toString() : "")
                                    .append(ViewProfileModelNew.fetchValue(ViewProfileFragment.getResidence(ViewProfileFragment.this).RESIDING_STATE)
                                    .isEmpty() ? ""
                                    : new StringBuilder().append(", ")
                                    .append(ViewProfileModelNew.fetchValue(ViewProfileFragment.getResidence(ViewProfileFragment.this).RESIDING_STATE))
                                    .toString())
                                    .append(ViewProfileModelNew.fetchValue(ViewProfileFragment.getResidence(ViewProfileFragment.this).COUNTRYID)
                                    .equalsIgnoreCase("98")
                                    || ViewProfileModelNew.fetchValue(ViewProfileFragment.getResidence(ViewProfileFragment.this).COUNTRY).isEmpty()
                                    ? ""
                                    : new StringBuilder().append(", ")
                                    .append(ViewProfileModelNew.fetchValue(ViewProfileFragment.getResidence(ViewProfileFragment.this).COUNTRY))
                                    .toString()).toString());
                            // These values are stored before the thumbnail checks below, which
                            // read them back through the getters.
                            ViewProfileFragment.setPhotoPath(ViewProfileFragment.this, ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERPHOTOINFO.PHOTOPATH);
                            ViewProfileFragment.setThumbMedium(ViewProfileFragment.this, ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERPHOTOINFO.THUMBMEDIUM);
                            ViewProfileFragment.setThumbSmall(ViewProfileFragment.this, ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERPHOTOINFO.THUMBSMALL);
                            // HomeScreenActivity.profileInfo is static and may be null, as may its
                            // COOKIEINFO and the thumb URL. Each link is checked before the
                            // viewer's own photo is loaded. Otherwise the gender-based placeholder
                            // is used.
                            ProfileInfoModel profileInfo = HomeScreenActivity.profileInfo;
                            ProfileInfoModel.COOKIEINFO cookieinfo;
                            String photoThumbUrl;
                            if (profileInfo != null && (cookieinfo = profileInfo.COOKIEINFO) != null
                                    && (photoThumbUrl = cookieinfo.PHOTOTHUMBURL) != null && !photoThumbUrl.isEmpty()) {
                                ((d.b.a.h_2) d.b.a.c_2.h(ViewProfileFragment.getHostContext(ViewProfileFragment.this))
                                        .r(HomeScreenActivity.profileInfo.COOKIEINFO.PHOTOTHUMBURL).f())
                                        .D(ViewProfileFragment.getOwnPhoto(ViewProfileFragment.this));
                            } else if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                                CommonUtilities.getInstance()
                                        .loadGlideImage(ViewProfileFragment.getHostContext(ViewProfileFragment.this), "", ViewProfileFragment.getOwnPhoto(ViewProfileFragment.this),
                                        R.drawable.vp_add_photo_male,
                                        R.drawable.vp_add_photo_male, 1, false,
                                        false);
                            } else {
                                CommonUtilities.getInstance()
                                        .loadGlideImage(ViewProfileFragment.getHostContext(ViewProfileFragment.this), "", ViewProfileFragment.getOwnPhoto(ViewProfileFragment.this),
                                        R.drawable.vp_add_photo_female,
                                        R.drawable.vp_add_photo_female, 1, false,
                                        false);
                            }
                            // A medium thumbnail without an image extension counts as no photo.
                            // USER_GENDER "1" gets the female add-photo art and "2" the male one.
                            // Any other value leaves the main photo unchanged.
                            if (ViewProfileFragment.getThumbMedium(ViewProfileFragment.this).isEmpty() && ViewProfileFragment.getThumbMedium(ViewProfileFragment.this) == null
                                    || !CommonUtilities.getInstance().hasImageExtension(ViewProfileFragment.getThumbMedium(ViewProfileFragment.this))) {
                                if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                                    ViewProfileFragment.getProfilePhoto(ViewProfileFragment.this)
                                            .setImageResource(R.drawable.add_photo_female);
                                    CommonUtilities.getInstance()
                                            .loadGlideImage(ViewProfileFragment.getHostContext(ViewProfileFragment.this), "", ViewProfileFragment.getToolbarPhoto(ViewProfileFragment.this),
                                            R.drawable.add_photo_female,
                                            R.drawable.add_photo_female, 1, false,
                                            false);
                                } else if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                                    ViewProfileFragment.getProfilePhoto(ViewProfileFragment.this)
                                            .setImageResource(R.drawable.add_photo_male);
                                    CommonUtilities.getInstance()
                                            .loadGlideImage(ViewProfileFragment.getHostContext(ViewProfileFragment.this), "", ViewProfileFragment.getToolbarPhoto(ViewProfileFragment.this),
                                            R.drawable.add_photo_male,
                                            R.drawable.add_photo_male, 1, false,
                                            false);
                                }
                            } else {
                                // The main photo URL uses the first medium thumbnail, trimmed. For
                                // example, path "p" and THUMBMEDIUM "m1.jpg,m2.jpg" give
                                // "p/m1.jpg". The small thumbnail URL is built the same way.
                                ViewProfileFragment.setThumbMediumParts(ViewProfileFragment.this, ViewProfileFragment.getThumbMedium(ViewProfileFragment.this).split(","));
                                ViewProfileFragment.setFirstThumbMedium(ViewProfileFragment.this, ViewProfileFragment.getThumbMediumParts(ViewProfileFragment.this)[0].trim());
                                ViewProfileFragment.setThumbMediumUrl(ViewProfileFragment.this, ViewProfileFragment.getPhotoPath(ViewProfileFragment.this) + "/" + ViewProfileFragment.getFirstThumbMedium(ViewProfileFragment.this));
                                ViewProfileFragment.setThumbSmallParts(ViewProfileFragment.this, ViewProfileFragment.getThumbSmall(ViewProfileFragment.this).split(","));
                                ViewProfileFragment.setThumbSmallUrl(ViewProfileFragment.this, ViewProfileFragment.getPhotoPath(ViewProfileFragment.this) + "/" + ViewProfileFragment.getThumbSmallParts(ViewProfileFragment.this)[0].trim());
                                ViewProfileFragment.setMainPhotoUrl(ViewProfileFragment.this, ViewProfileFragment.getThumbMediumUrl(ViewProfileFragment.this));
                                // Photo is visible when it is not protected, or protected but access was granted
                                if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERINFO.STATUS.PHOTO_SET_STATUS
                                        .equalsIgnoreCase("1")
                                        && ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERINFO.STATUS.PROTECT_PHOTO_SET_STATUS
                                        .equalsIgnoreCase("0")
                                        || ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERINFO.STATUS.PHOTO_SET_STATUS
                                        .equalsIgnoreCase("1")
                                        && ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERINFO.STATUS.PROTECT_PHOTO_SET_STATUS
                                        .equalsIgnoreCase("1")
                                        && (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERINFO.STATUS.PRIVACY_PHOTO_STATUS
                                        .equalsIgnoreCase("1")
                                        || ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERINFO.STATUS.PHOTOGRANTREQSENT
                                        .equalsIgnoreCase("2"))) {
                                    // The photo is shown when PHOTO_SET_STATUS is "1" and
                                    // PROTECT_PHOTO_SET_STATUS is "0". It is also shown when
                                    // PHOTO_SET_STATUS is "1", PROTECT_PHOTO_SET_STATUS is "1",
                                    // and either PRIVACY_PHOTO_STATUS is "1" or PHOTOGRANTREQSENT
                                    // is "2". Every other combination takes the request-photo
                                    // branch.
                                    if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                                        // The same URL is loaded three times: into the blurred
                                        // view, the toolbar thumb, and the main photo below. The
                                        // avatar for USER_GENDER "1" is the female one.
                                        CommonUtilities.getInstance()
                                                .loadGlideImage(ViewProfileFragment.getHostContext(ViewProfileFragment.this), ViewProfileFragment.getMainPhotoUrl(ViewProfileFragment.this),
                                                ViewProfileFragment.getBlurredPhoto(ViewProfileFragment.this),
                                                R.drawable.vp_female_avatar,
                                                R.drawable.vp_female_avatar, 1,
                                                true, false);
                                        CommonUtilities.getInstance()
                                                .loadGlideImage(ViewProfileFragment.getHostContext(ViewProfileFragment.this), ViewProfileFragment.getMainPhotoUrl(ViewProfileFragment.this),
                                                ViewProfileFragment.getToolbarPhoto(ViewProfileFragment.this),
                                                R.drawable.vp_female_avatar,
                                                R.drawable.vp_female_avatar, 1,
                                                true, false);
                                        d.b.a.h_2<Drawable> request = d.b.a.c_2.h(ViewProfileFragment.getHostContext(ViewProfileFragment.this))
                                                .r(ViewProfileFragment.getMainPhotoUrl(ViewProfileFragment.this));
                                        // The failure callback only reports the failed URL under
                                        // "ViewProfile" with memberMatriId. Both callbacks return
                                        // false and change nothing else.
                                        request.E(new d.b.a.r.d_2() {
                                            @Override
                                            public boolean onLoadFailed(d.b.a.n.n.r exception, Object model,
                                                    d.b.a.r.h.h_2 target, boolean isFirstResource) {
                                                // Errors from the reporter itself are caught here,
                                                // so a tracking failure cannot escape the image
                                                // callback.
                                                try {
                                                    ExceptionTrack.getInstance()
                                                            .TrackImageFailure(exception, "ViewProfile",
                                                            ViewProfileFragment.this.memberMatriId);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                return false;
                                            }

                                            @Override
                                            public boolean onResourceReady(Object resource, Object model,
                                                    d.b.a.r.h.h_2 target, d.b.a.n.a dataSource, boolean isFirstResource) {
                                                Drawable drawable = (Drawable) resource;
                                                return false;
                                            }
                                        });
                                        request.a(((d.b.a.r.e_2) new d.b.a.r.e_2().f()
                                                .l(R.drawable.vp_female_avatar))
                                                .g(R.drawable.vp_female_avatar))
                                                .D(ViewProfileFragment.getProfilePhoto(ViewProfileFragment.this));
                                    } else {
                                        CommonUtilities.getInstance()
                                                .loadGlideImage(ViewProfileFragment.getHostContext(ViewProfileFragment.this), ViewProfileFragment.getMainPhotoUrl(ViewProfileFragment.this),
                                                ViewProfileFragment.getBlurredPhoto(ViewProfileFragment.this),
                                                R.drawable.vp_male_avatar,
                                                R.drawable.vp_male_avatar, 1, true,
                                                false);
                                        CommonUtilities.getInstance()
                                                .loadGlideImage(ViewProfileFragment.getHostContext(ViewProfileFragment.this), ViewProfileFragment.getMainPhotoUrl(ViewProfileFragment.this),
                                                ViewProfileFragment.getToolbarPhoto(ViewProfileFragment.this),
                                                R.drawable.vp_male_avatar,
                                                R.drawable.vp_male_avatar, 1, true,
                                                false);
                                        d.b.a.h_2<Drawable> request = d.b.a.c_2.h(ViewProfileFragment.getHostContext(ViewProfileFragment.this))
                                                .r(ViewProfileFragment.getMainPhotoUrl(ViewProfileFragment.this));
                                        request.E(new d.b.a.r.d_2() {
                                            @Override
                                            public boolean onLoadFailed(d.b.a.n.n.r exception, Object model,
                                                    d.b.a.r.h.h_2 target, boolean isFirstResource) {
                                                try {
                                                    ExceptionTrack.getInstance()
                                                            .TrackImageFailure(exception, "ViewProfile",
                                                            ViewProfileFragment.this.memberMatriId);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                return false;
                                            }

                                            @Override
                                            public boolean onResourceReady(Object resource, Object model,
                                                    d.b.a.r.h.h_2 target, d.b.a.n.a dataSource, boolean isFirstResource) {
                                                Drawable drawable = (Drawable) resource;
                                                // Only this branch resumes the postponed enter
                                                // transition once the image is ready.
                                                ViewProfileFragment.this.startPostponedEnterTransition();
                                                return false;
                                            }
                                        });
                                        request.a(((d.b.a.r.e_2) new d.b.a.r.e_2().f()
                                                .l(R.drawable.vp_male_avatar))
                                                .g(R.drawable.vp_male_avatar))
                                                .D(ViewProfileFragment.getProfilePhoto(ViewProfileFragment.this));
                                    }
                                } else {
                                    // A protected photo that is not accessible shows the
                                    // request-photo art in the no-photo layout and an add-photo
                                    // thumb in the toolbar.
                                    ViewProfileFragment.getNoPhotoLayout(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                    ViewProfileFragment.getProfilePhoto(ViewProfileFragment.this).setVisibility(View.GONE);
                                    int requestPhotoResource;
                                    if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                                        requestPhotoResource = R.drawable.vp_request_photo_female;
                                    } else {
                                        requestPhotoResource = R.drawable.vp_request_photo_male;
                                    }
                                    CommonUtilities.getInstance()
                                            .loadGlideImage(ViewProfileFragment.getHostContext(ViewProfileFragment.this), "", ViewProfileFragment.getNoPhotoImage(ViewProfileFragment.this), requestPhotoResource, requestPhotoResource,
                                            1, false, false);
                                    int addPhotoResource;
                                    if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                                        addPhotoResource = R.drawable.add_photo_female;
                                    } else {
                                        addPhotoResource = R.drawable.add_photo_male;
                                    }
                                    CommonUtilities.getInstance()
                                            .loadGlideImage(ViewProfileFragment.getHostContext(ViewProfileFragment.this), "", ViewProfileFragment.getToolbarPhoto(ViewProfileFragment.this), addPhotoResource, addPhotoResource,
                                            1, false, false);
                                }
                            }
                            if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERINFO.STATUS.HOROSCOPE_FEATURE.equalsIgnoreCase("1")
                                    && ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERINFO.STATUS.HOROSCOPE_AVAILABLE
                                    .equalsIgnoreCase("0")) {
                                // The horoscope button is tagged 0 here, when the feature is on
                                // but no horoscope is available, and 1 further down when one can
                                // be viewed. The tag records which of the two states it was set up
                                // for.
                                ViewProfileFragment.getHoroscopeButton(ViewProfileFragment.this).setTag(Integer.valueOf(0));
                                ViewProfileFragment.getHoroscopeButton(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                            }
                            // Members whose SESSPAIDSTATUS is not "1" see the payment promo. The
                            // pronoun is "his" only when USER_GENDER equals "2".
                            if (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                ViewProfileFragment.getPaymentPromoLayout(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                ViewProfileFragment.getPaymentPromoText(ViewProfileFragment.this)
                                        .setText(String.format(CommunityApplication.getContext()
                                        .getResources()
                                        .getString(R.string.vp_payment_promo),
                                        Constants.USER_GENDER.equals("2") ? "his" : "her"));
                            } else {
                                ViewProfileFragment.getPaymentPromoLayout(ViewProfileFragment.this).setVisibility(View.GONE);
                            }
                            // The count is applied again here, so the photo count shows for any
                            // non-"0" value whatever the own-profile branch did.
                            if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERPHOTOINFO.TOTALCOUNT.equalsIgnoreCase("0")) {
                                ViewProfileFragment.getPhotoCountText(ViewProfileFragment.this).setVisibility(View.GONE);
                                ViewProfileFragment.getPhotoCountIcon(ViewProfileFragment.this).setVisibility(View.GONE);
                            } else {
                                ViewProfileFragment.getPhotoCountText(ViewProfileFragment.this).setText(ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERPHOTOINFO.TOTALCOUNT);
                                ViewProfileFragment.getPhotoCountText(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                ViewProfileFragment.getPhotoCountIcon(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                            }
                            ViewProfileFragment.setLastOnlineText(ViewProfileFragment.this,
                                    (TextView) ViewProfileFragment.getRootLayout(ViewProfileFragment.this)
                                    .findViewById(R.id.lastonline));
                            ViewProfileFragment.setChatOnlineIcon(ViewProfileFragment.this,
                                    (ImageView) ViewProfileFragment.getRootLayout(ViewProfileFragment.this)
                                    .findViewById(R.id.imgChatOnline));
                            // The online icon starts hidden and is shown further down only when
                            // ONLINEFLAG contains "1".
                            ViewProfileFragment.getChatOnlineIcon(ViewProfileFragment.this).setVisibility(View.GONE);
                            ViewProfileFragment.setParentContactText(ViewProfileFragment.this,
                                    (TextView) ViewProfileFragment.getRootLayout(ViewProfileFragment.this)
                                    .findViewById(R.id.tvViewParentContact));
                            // PARENTCONTACT may be null and is checked first. The view is only
                            // ever shown here, never hidden, so it keeps its layout default
                            // otherwise.
                            if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERINFO.STATUS.PARENTCONTACT != null
                                    && ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERINFO.STATUS.PARENTCONTACT
                                    .equalsIgnoreCase("1")) {
                                ViewProfileFragment.getParentContactText(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                            }
                            // Tapping the parent contact text triggers the same handler as the
                            // view-contact text.
                            ViewProfileFragment.getParentContactText(ViewProfileFragment.this).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ViewProfileFragment.this.viewContactText.performClick();
                                }
                            });
                            ViewProfileFragment.getLastOnlineText(ViewProfileFragment.this).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // ISMASK other than "0" logs an analytics event and shows the
                                    // chat promo instead of opening a chat. The event action
                                    // depends on whether ViewProfileActivity.sourcePage is
                                    // "nearbymatches". ISMASK "0" starts the chat directly.
                                    if (!ViewProfileFragment.this.profileModel.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0")) {
                                        String sourcePage = ViewProfileActivity.sourcePage;
                                        if (sourcePage != null && sourcePage.equalsIgnoreCase("nearbymatches")) {
                                            GAAnalyticsOperations analytics = GAAnalyticsOperations.getInstance();
                                            Context hostContext = ViewProfileFragment.this.context;
                                            analytics.sendAnalyticsEvent(hostContext,
                                                    hostContext.getResources()
                                                    .getString(R.string.category_Dvm_promotion),
                                                    ViewProfileFragment.this.context.getResources()
                                                    .getString(R.string.nearby_viewprofile),
                                                    ViewProfileFragment.this.context.getResources()
                                                    .getString(R.string.label_Chat_button),
                                                    1L);
                                        } else {
                                            GAAnalyticsOperations analytics = GAAnalyticsOperations.getInstance();
                                            Context hostContext = ViewProfileFragment.this.context;
                                            analytics.sendAnalyticsEvent(hostContext,
                                                    hostContext.getResources()
                                                    .getString(R.string.category_Dvm_promotion),
                                                    ViewProfileFragment.this.context.getResources()
                                                    .getString(R.string.category_View_Profile),
                                                    ViewProfileFragment.this.context.getResources()
                                                    .getString(R.string.label_Chat_button),
                                                    1L);
                                        }
                                        CommonUtilities commonUtilities = CommonUtilities.getInstance();
                                        Context hostContext = ViewProfileFragment.this.context;
                                        commonUtilities.showChatPromoPopup(hostContext,
                                                hostContext.getResources()
                                                .getString(R.string.category_View_Profile));
                                    } else {
                                        ViewProfileFragment.this.getResources()
                                                .getString(R.string.category_View_Profile);
                                        ViewProfileFragment.this.getResources()
                                                .getString(R.string.action_click);
                                        ViewProfileFragment.this.getResources()
                                                .getString(R.string.Chat_Now);
                                        ViewProfileFragment.this.startChat(false);
                                    }
                                }
                            });
                            // contains matches "1" anywhere in the value, so any ONLINEFLAG
                            // holding that digit counts as online.
                            if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERINFO.STATUS.ONLINEFLAG.contains("1")) {
                                ViewProfileFragment.getChatOnlineIcon(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                ViewProfileFragment.getLastOnlineText(ViewProfileFragment.this)
                                        .setText(ViewProfileFragment.this.getString(R.string.vp_chatnow));
                            } else {
                                // last_online is a format string that takes the trimmed LAST_LOGIN
                                // value.
                                ViewProfileFragment.getLastOnlineText(ViewProfileFragment.this)
                                        .setText(String.format(ViewProfileFragment.this.getString(R.string.last_online),
                                        ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERINFO.STATUS.LAST_LOGIN.trim()));
                            }
                        }
                        // Blocked or ignored profiles only show the option to remove them from the list
                        if (!Constants.MATRIID.equalsIgnoreCase(ViewProfileModelNew.fetchValue(ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERINFO.OPPOSITEMATRIID.MATRIID))
                                && (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERINFO.STATUS.BLOCKIGNORE.equalsIgnoreCase("1")
                                || ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERINFO.STATUS.BLOCKIGNORE.equalsIgnoreCase("2"))) {
                            // For blocked or ignored profiles, the action row is disabled and
                            // every conversation, compatibility, request and report card is
                            // hidden. Only the remove-from-list option stays.
                            if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERINFO.STATUS.BLOCKIGNORE.equalsIgnoreCase("1")
                                    || ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERINFO.STATUS.BLOCKIGNORE
                                    .equalsIgnoreCase("2")) {
                                ViewProfileFragment.getBlockedLayout(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                ViewProfileFragment.setActionsEnabled(ViewProfileFragment.this, false);
                                // BLOCKIGNORE "1" names the block list and "2" the ignore list in
                                // the remove_from text.
                                if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERINFO.STATUS.BLOCKIGNORE.equalsIgnoreCase("1")) {
                                    ViewProfileFragment.getRemoveFromListText(ViewProfileFragment.this)
                                            .setText(String.format(ViewProfileFragment.this.getString(R.string.remove_from),
                                            "block list"));
                                } else if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERINFO.STATUS.BLOCKIGNORE
                                        .equalsIgnoreCase("2")) {
                                    ViewProfileFragment.getRemoveFromListText(ViewProfileFragment.this)
                                            .setText(String.format(ViewProfileFragment.this.getString(R.string.remove_from),
                                            "ignore list"));
                                }
                                ViewProfileFragment.getMemberActionsLayout(ViewProfileFragment.this).setVisibility(View.GONE);
                                ViewProfileFragment.getInterestLayout(ViewProfileFragment.this).setVisibility(View.GONE);
                                ViewProfileFragment.getCompatibilityLayout(ViewProfileFragment.this).setVisibility(View.GONE);
                                ViewProfileFragment.getConversationLayout(ViewProfileFragment.this).setVisibility(View.GONE);
                                ViewProfileFragment.getMemberActionsLayout(ViewProfileFragment.this).setVisibility(View.GONE);
                                ViewProfileFragment.getRequestStatusLayout(ViewProfileFragment.this).setVisibility(View.GONE);
                                ViewProfileFragment.getReportLayout(ViewProfileFragment.this).setVisibility(View.GONE);
                            }
                        } else {
                            // The horoscope section is shown here under the same rule as the icon
                            // at the top: HOROSCOPE_FEATURE "1" with HOROSCOPE_AVAILABLE "1" or
                            // "3".
                            if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERINFO.STATUS.HOROSCOPE_FEATURE.equalsIgnoreCase("1")
                                    && (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERINFO.STATUS.HOROSCOPE_AVAILABLE
                                    .equalsIgnoreCase("1")
                                    || ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERINFO.STATUS.HOROSCOPE_AVAILABLE
                                    .equalsIgnoreCase("3"))) {
                                ViewProfileFragment.getHoroscopeLayout(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                ViewProfileFragment.getHoroscopeButton(ViewProfileFragment.this).setTag(Integer.valueOf(1));
                                ViewProfileFragment.getHoroscopeButton(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                ViewProfileFragment.getHoroscopeButton(ViewProfileFragment.this)
                                        .setText(ViewProfileFragment.this.getString(R.string.vp_view_horo));
                            } else {
                                ViewProfileFragment.getHoroscopeLayout(ViewProfileFragment.this).setVisibility(View.GONE);
                            }
                            // SHORTLISTED_STATUS "1" shows the filled icon and label, and "0" the
                            // outline icon. Other values leave the view unchanged.
                            if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERINFO.STATUS.SHORTLISTED_STATUS
                                    .equalsIgnoreCase("1")) {
                                ViewProfileFragment.getShortlistText(ViewProfileFragment.this)
                                        .setCompoundDrawablesWithIntrinsicBounds(0,
                                        R.drawable.vp_shortlisted, 0, 0);
                                ViewProfileFragment.getShortlistText(ViewProfileFragment.this)
                                        .setText(ViewProfileFragment.this.getString(R.string.Shortlisted));
                            } else if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERINFO.STATUS.SHORTLISTED_STATUS
                                    .equalsIgnoreCase("0")) {
                                ViewProfileFragment.getShortlistText(ViewProfileFragment.this)
                                        .setCompoundDrawablesWithIntrinsicBounds(0,
                                        R.drawable.vp_shortlist, 0, 0);
                            }
                            // Last conversation card: message/interest received, sent, or a pending request
                            if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION != null
                                    && ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.RESPONSECODE
                                    .equalsIgnoreCase("621")) {
                                // LASTCONVERSATION is optional. Code "621" only shows and resets
                                // the conversation card, without filling it.
                                ViewProfileFragment.showConversationLayout(ViewProfileFragment.this);
                                ViewProfileFragment.resetConversationActions(ViewProfileFragment.this);
                            } else if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION != null
                                    && ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.RESPONSECODE
                                    .equalsIgnoreCase("200")) {
                                // Code "200" fills the card from LASTCOMMUNICATION. MSGSENTREC
                                // "MsgRec" and "MsgSent" pick the received or sent wording, and a
                                // non-empty REQUESTID picks the request card instead.
                                ViewProfileFragment.showConversationLayout(ViewProfileFragment.this);
                                ViewProfileFragment.resetConversationActions(ViewProfileFragment.this);
                                ViewProfileFragment.getConversationLayout(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                ViewProfileFragment.getMoreConversationText(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                ViewProfileFragment.getMoreConversationText(ViewProfileFragment.this)
                                        .setText(ViewProfileFragment.this.getString(R.string.more_conversation));
                                // The received cases below are told apart by MSG_TYPE,
                                // INT_READ_STATUS and STATUS. No two of them match the same
                                // values, so branch order does not change the result. A
                                // combination not listed leaves the card texts as they were.
                                if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION != null
                                        && ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.MSGSENTREC
                                        != null
                                        && ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.MSGSENTREC
                                        .equalsIgnoreCase("MsgRec")) {
                                    // An unread received interest that is still open offers Accept
                                    // and Decline.
                                    if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE
                                            .equalsIgnoreCase("2")
                                            && ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS
                                            .equalsIgnoreCase("0")
                                            && ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.STATUS
                                            .equalsIgnoreCase("0")) {
                                        ViewProfileFragment.getConversationStatusText(ViewProfileFragment.this)
                                                .setText(ViewProfileFragment.getHostContext(ViewProfileFragment.this).getResources()
                                                .getString(R.string.rm_interest));
                                        ViewProfileFragment.getPrimaryActionText(ViewProfileFragment.this).setText("Accept");
                                        ViewProfileFragment.getSecondaryActionText(ViewProfileFragment.this).setText("Decline");
                                        ViewProfileFragment.getPrimaryActionLayout(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                        ViewProfileFragment.getSecondaryActionLayout(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                        // The message is marked read only while this page is the
                                        // pager's current item, so a page that is created but not
                                        // on screen does not mark it. The static last-read id,
                                        // shared by all instances, stops the same message being
                                        // marked twice.
                                        if (ViewProfileFragment.getViewPager(ViewProfileFragment.this).getCurrentItem() == ViewProfileFragment.getPagePosition(ViewProfileFragment.this)
                                                && !ViewProfileFragment.getLastReadMessageId()
                                                .equalsIgnoreCase(ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.MSGID)) {
                                            ViewProfileFragment.setLastReadMessageId(ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.MSGID);
                                            ViewProfileFragment.markMessageRead(ViewProfileFragment.this);
                                        }
                                    } else if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE
                                            .equalsIgnoreCase("2")
                                            && ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS
                                            .equalsIgnoreCase("1")
                                            && ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.STATUS
                                            .equalsIgnoreCase("0")) {
                                        ViewProfileFragment.getConversationStatusText(ViewProfileFragment.this)
                                                .setText(ViewProfileFragment.getHostContext(ViewProfileFragment.this).getResources()
                                                .getString(R.string.rm_interest));
                                        ViewProfileFragment.getPrimaryActionText(ViewProfileFragment.this).setText("Accept");
                                        ViewProfileFragment.getSecondaryActionText(ViewProfileFragment.this).setText("Decline");
                                        ViewProfileFragment.getSecondaryActionLayout(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                    } else if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE
                                            .equalsIgnoreCase("2")
                                            && (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS
                                            .equalsIgnoreCase("1")
                                            || ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS
                                            .equalsIgnoreCase("0"))
                                            && ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.STATUS
                                            .equalsIgnoreCase("1")) {
                                        // Accepted interest: paid members get the paid wording.
                                        // Others get rm_accepted with a clickable link;
                                        // setMovementMethod is what makes the links in that HTML
                                        // text respond to taps.
                                        if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                            ViewProfileFragment.getConversationStatusText(ViewProfileFragment.this)
                                                    .setText(ViewProfileFragment.getHostContext(ViewProfileFragment.this).getResources()
                                                    .getString(R.string.rm_accepted_paid));
                                            ViewProfileFragment.getPrimaryActionText(ViewProfileFragment.this).setText("Send Mail");
                                        } else if (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                            ViewProfileFragment.setStatusMessage(ViewProfileFragment.this, ViewProfileFragment.getHostContext(ViewProfileFragment.this).getResources()
                                                    .getString(R.string.rm_accepted));
                                            if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                                                // replace swaps every occurrence of "her", including
                                                // inside longer words. The resource text must only
                                                // contain it as the pronoun.
                                                ViewProfileFragment.setStatusMessage(ViewProfileFragment.this, ViewProfileFragment.getHostContext(ViewProfileFragment.this).getResources()
                                                        .getString(R.string.rm_accepted)
                                                        .replace("her", "him"));
                                            }
                                            ViewProfileFragment.getConversationStatusText(ViewProfileFragment.this)
                                                    .setText(CommonUtilities.getInstance()
                                                    .setFromHtml(ViewProfileFragment.getStatusMessage(ViewProfileFragment.this)));
                                            ViewProfileFragment.getConversationStatusText(ViewProfileFragment.this)
                                                    .setMovementMethod(LinkMovementMethod.getInstance());
                                            ViewProfileFragment.getPrimaryActionText(ViewProfileFragment.this).setText("Send Mail");
                                        }
                                    } else if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE
                                            .equalsIgnoreCase("2")
                                            && ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS
                                            .equalsIgnoreCase("1")
                                            && ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.STATUS
                                            .equalsIgnoreCase("2")) {
                                        ViewProfileFragment.getConversationStatusText(ViewProfileFragment.this)
                                                .setText(ViewProfileFragment.getHostContext(ViewProfileFragment.this).getResources()
                                                .getString(R.string.rm_moreinfo));
                                        ViewProfileFragment.getPrimaryActionText(ViewProfileFragment.this).setText("View & Reply ");
                                    } else if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE
                                            .equalsIgnoreCase("2")
                                            && (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS
                                            .equalsIgnoreCase("1")
                                            || ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS
                                            .equalsIgnoreCase("0"))
                                            && ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.STATUS
                                            .equalsIgnoreCase("3")) {
                                        // Declined interest keeps the resource text for
                                        // USER_GENDER "1" and swaps "her" for "him" otherwise.
                                        if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                                            ViewProfileFragment.getConversationStatusText(ViewProfileFragment.this)
                                                    .setText(ViewProfileFragment.getHostContext(ViewProfileFragment.this).getResources()
                                                    .getString(R.string.rm_declined_interest));
                                        } else {
                                            ViewProfileFragment.getConversationStatusText(ViewProfileFragment.this)
                                                    .setText(ViewProfileFragment.getHostContext(ViewProfileFragment.this).getResources()
                                                    .getString(R.string.rm_declined_interest)
                                                    .replace("her", "him"));
                                        }
                                        ViewProfileFragment.getPrimaryActionText(ViewProfileFragment.this).setText("Accept");
                                    } else if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE
                                            .equalsIgnoreCase("1")
                                            && ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.STATUS
                                            .equalsIgnoreCase("0")) {
                                        ViewProfileFragment.getConversationStatusText(ViewProfileFragment.this)
                                                .setText(ViewProfileFragment.getHostContext(ViewProfileFragment.this).getResources()
                                                .getString(R.string.rm_receive_msg));
                                        ViewProfileFragment.getPrimaryActionText(ViewProfileFragment.this).setText("View & Reply");
                                        ViewProfileFragment.getSecondaryActionText(ViewProfileFragment.this).setText("Decline");
                                        ViewProfileFragment.getSecondaryActionLayout(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                        if (ViewProfileFragment.getViewPager(ViewProfileFragment.this).getCurrentItem() == ViewProfileFragment.getPagePosition(ViewProfileFragment.this)
                                                && !ViewProfileFragment.getLastReadMessageId()
                                                .equalsIgnoreCase(ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.MSGID)) {
                                            ViewProfileFragment.setLastReadMessageId(ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.MSGID);
                                            ViewProfileFragment.markMessageRead(ViewProfileFragment.this);
                                        }
                                    } else if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE
                                            .equalsIgnoreCase("1")
                                            && ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.STATUS
                                            .equalsIgnoreCase("1")) {
                                        ViewProfileFragment.getConversationStatusText(ViewProfileFragment.this)
                                                .setText(ViewProfileFragment.getHostContext(ViewProfileFragment.this).getResources()
                                                .getString(R.string.rm_response_pending));
                                        ViewProfileFragment.getPrimaryActionText(ViewProfileFragment.this).setText("View & Reply");
                                        ViewProfileFragment.getSecondaryActionText(ViewProfileFragment.this).setText("Decline");
                                        ViewProfileFragment.getPrimaryActionLayout(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                        ViewProfileFragment.getSecondaryActionLayout(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                        ViewProfileFragment.getMoreConversationText(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                    } else if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE
                                            .equalsIgnoreCase("1")
                                            && ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.STATUS
                                            .equalsIgnoreCase("2")) {
                                        if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                            ViewProfileFragment.setStatusMessage(ViewProfileFragment.this, ViewProfileFragment.getHostContext(ViewProfileFragment.this).getResources()
                                                    .getString(R.string.rm_replied_paid));
                                            if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                                                ViewProfileFragment.setStatusMessage(ViewProfileFragment.this, ViewProfileFragment.getHostContext(ViewProfileFragment.this).getResources()
                                                        .getString(R.string.rm_replied_paid)
                                                        .replace("her", "him"));
                                            }
                                            ViewProfileFragment.getConversationStatusText(ViewProfileFragment.this)
                                                    .setText(CommonUtilities.getInstance()
                                                    .setFromHtml(ViewProfileFragment.getStatusMessage(ViewProfileFragment.this)));
                                            ViewProfileFragment.getPrimaryActionText(ViewProfileFragment.this).setText("Send new mail");
                                        } else if (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                            ViewProfileFragment.setStatusMessage(ViewProfileFragment.this, ViewProfileFragment.getHostContext(ViewProfileFragment.this).getResources()
                                                    .getString(R.string.rm_replied));
                                            if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                                                ViewProfileFragment.setStatusMessage(ViewProfileFragment.this, ViewProfileFragment.getHostContext(ViewProfileFragment.this).getResources()
                                                        .getString(R.string.rm_replied)
                                                        .replace("her", "him"));
                                            }
                                            ViewProfileFragment.getConversationStatusText(ViewProfileFragment.this)
                                                    .setText(CommonUtilities.getInstance()
                                                    .setFromHtml(ViewProfileFragment.getStatusMessage(ViewProfileFragment.this)));
                                            ViewProfileFragment.getPrimaryActionText(ViewProfileFragment.this).setText("View similar matches");
                                            ViewProfileFragment.getConversationStatusText(ViewProfileFragment.this)
                                                    .setMovementMethod(LinkMovementMethod.getInstance());
                                        }
                                    } else if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE
                                            .equalsIgnoreCase("1")
                                            && ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.STATUS
                                            .equalsIgnoreCase("3")) {
                                        // For a declined message, paid members get "View & Reply "
                                        // with a trailing space. Unpaid members get it only when
                                        // ISMASK is "0".
                                        if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                            ViewProfileFragment.getPrimaryActionText(ViewProfileFragment.this).setText("View & Reply ");
                                        } else if (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")
                                                && ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERINFO.OPPOSITEMATRIID.ISMASK
                                                .equalsIgnoreCase("0")) {
                                            ViewProfileFragment.getPrimaryActionText(ViewProfileFragment.this).setText("View & Reply");
                                        } else if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("2")
                                                && ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERINFO.OPPOSITEMATRIID.ISMASK
                                                .equalsIgnoreCase("0")) {
                                            ViewProfileFragment.getPrimaryActionText(ViewProfileFragment.this).setText("View & Reply");
                                        }
                                        if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                                            ViewProfileFragment.getConversationStatusText(ViewProfileFragment.this)
                                                    .setText(ViewProfileFragment.getHostContext(ViewProfileFragment.this).getResources()
                                                    .getString(R.string.rm_declined_message));
                                        } else {
                                            // This case swaps "her" for "his", not "him", unlike
                                            // the other received cases.
                                            ViewProfileFragment.getConversationStatusText(ViewProfileFragment.this)
                                                    .setText(ViewProfileFragment.getHostContext(ViewProfileFragment.this).getResources()
                                                    .getString(R.string.rm_declined_message)
                                                    .replace("her", "his"));
                                        }
                                    }
                                } else if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION != null
                                        && ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.MSGSENTREC
                                        != null
                                        && ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.MSGSENTREC
                                        .equalsIgnoreCase("MsgSent")) {
                                    // Sent cases follow the same scheme as received ones. Elapsed
                                    // time is compared as the strings "lessthan24" and
                                    // "greaterthan24"; any other value leaves the texts unchanged.
                                    if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE
                                            .equalsIgnoreCase("2")
                                            && ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS
                                            .equalsIgnoreCase("0")
                                            && ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.STATUS
                                            .equalsIgnoreCase("0")) {
                                        // DATE_SENT is only read in the branches that need the
                                        // elapsed time, so other cases do not depend on its
                                        // format.
                                        ViewProfileFragment.setElapsedTime(ViewProfileFragment.this,
                                                CommonUtilities.getInstance()
                                                .twoDatesBetweenTime(ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.DATE_SENT));
                                        if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                            if (ViewProfileFragment.getElapsedTime(ViewProfileFragment.this).equalsIgnoreCase("lessthan24")) {
                                                ViewProfileFragment.getConversationStatusText(ViewProfileFragment.this)
                                                        .setText(CommonUtilities.getInstance()
                                                        .setFromHtml(ViewProfileFragment.getHostContext(ViewProfileFragment.this).getResources()
                                                        .getString(R.string.sm_yetto_respond_paid)));
                                                ViewProfileFragment.getPrimaryActionText(ViewProfileFragment.this).setText("Send Mail");
                                            } else if (ViewProfileFragment.getElapsedTime(ViewProfileFragment.this).equalsIgnoreCase("greaterthan24")) {
                                                ViewProfileFragment.getSecondaryActionLayout(ViewProfileFragment.this).setVisibility(View.GONE);
                                                ViewProfileFragment.getConversationStatusText(ViewProfileFragment.this)
                                                        .setText(CommonUtilities.getInstance()
                                                        .setFromHtml(ViewProfileFragment.getHostContext(ViewProfileFragment.this).getResources()
                                                        .getString(R.string.sm_yetto_respond_after_24hrs_paid)));
                                                ViewProfileFragment.getPrimaryActionText(ViewProfileFragment.this).setText("Send Mail");
                                            }
                                        } else {
                                            // Unpaid members mark upgrade promo type 1 for
                                            // unanswered interests. Type 2 is set below for
                                            // accepted ones.
                                            ViewProfileFragment.setUpgradePromoType(ViewProfileFragment.this, 1);
                                            if (ViewProfileFragment.getElapsedTime(ViewProfileFragment.this).equalsIgnoreCase("lessthan24")) {
                                                ViewProfileFragment.setStatusMessage(ViewProfileFragment.this, ViewProfileFragment.getHostContext(ViewProfileFragment.this).getResources()
                                                        .getString(R.string.sm_yetto_respond));
                                                if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                                                    ViewProfileFragment.setStatusMessage(ViewProfileFragment.this, ViewProfileFragment.getHostContext(ViewProfileFragment.this).getResources()
                                                            .getString(R.string.sm_yetto_respond)
                                                            .replace("her", "him"));
                                                }
                                                ViewProfileFragment.getConversationStatusText(ViewProfileFragment.this)
                                                        .setText(CommonUtilities.getInstance()
                                                        .setFromHtml(ViewProfileFragment.getStatusMessage(ViewProfileFragment.this)));
                                                ViewProfileFragment.getPrimaryActionText(ViewProfileFragment.this).setText("Send Mail");
                                                ViewProfileFragment.getConversationStatusText(ViewProfileFragment.this)
                                                        .setMovementMethod(LinkMovementMethod.getInstance());
                                                ViewProfileFragment.getSecondaryActionLayout(ViewProfileFragment.this).setVisibility(View.GONE);
                                            } else if (ViewProfileFragment.getElapsedTime(ViewProfileFragment.this).equalsIgnoreCase("greaterthan24")) {
                                                ViewProfileFragment.setStatusMessage(ViewProfileFragment.this, ViewProfileFragment.getHostContext(ViewProfileFragment.this).getResources()
                                                        .getString(R.string.sm_yetto_respond_after_24hrs));
                                                if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                                                    ViewProfileFragment.setStatusMessage(ViewProfileFragment.this, ViewProfileFragment.getHostContext(ViewProfileFragment.this).getResources()
                                                            .getString(R.string.sm_yetto_respond_after_24hrs)
                                                            .replace("her", "him"));
                                                }
                                                ViewProfileFragment.getConversationStatusText(ViewProfileFragment.this)
                                                        .setText(CommonUtilities.getInstance()
                                                        .setFromHtml(ViewProfileFragment.getStatusMessage(ViewProfileFragment.this)));
                                                ViewProfileFragment.getPrimaryActionText(ViewProfileFragment.this).setText("Send Mail");
                                                ViewProfileFragment.getConversationStatusText(ViewProfileFragment.this)
                                                        .setMovementMethod(LinkMovementMethod.getInstance());
                                                // After 24 hours, unpaid members get a Send Reminder
                                                // button styled as a service button.
                                                ViewProfileFragment.getSecondaryActionLayout(ViewProfileFragment.this)
                                                        .setBackground(ContextCompat.getDrawable(ViewProfileFragment.getHostContext(ViewProfileFragment.this),
                                                        R.drawable.rounded_btn_services));
                                                ViewProfileFragment.getSecondaryActionText(ViewProfileFragment.this).setText("Send Reminder");
                                                ViewProfileFragment.getSecondaryActionText(ViewProfileFragment.this)
                                                        .setTextColor(ContextCompat.getColor(ViewProfileFragment.getHostContext(ViewProfileFragment.this),
                                                        R.color.white));
                                                // The reminder button is hidden again for masked
                                                // profiles (ISMASK other than "0"), after being
                                                // styled above.
                                                if (!ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERINFO.OPPOSITEMATRIID.ISMASK
                                                        .equalsIgnoreCase("0")) {
                                                    ViewProfileFragment.getSecondaryActionLayout(ViewProfileFragment.this).setVisibility(View.GONE);
                                                } else {
                                                    ViewProfileFragment.getSecondaryActionLayout(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                                }
                                            }
                                        }
                                    } else if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE
                                            .equalsIgnoreCase("2")
                                            && ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS
                                            .equalsIgnoreCase("1")
                                            && ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.STATUS
                                            .equalsIgnoreCase("0")) {
                                        ViewProfileFragment.setElapsedTime(ViewProfileFragment.this,
                                                CommonUtilities.getInstance()
                                                .twoDatesBetweenTime(ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.DATE_SENT));
                                        if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                            if (ViewProfileFragment.getElapsedTime(ViewProfileFragment.this).equalsIgnoreCase("lessthan24")) {
                                                ViewProfileFragment.getConversationStatusText(ViewProfileFragment.this)
                                                        .setText(CommonUtilities.getInstance()
                                                        .setFromHtml(ViewProfileFragment.getHostContext(ViewProfileFragment.this).getResources()
                                                        .getString(R.string.sm_yetto_respond_paid)));
                                                ViewProfileFragment.getPrimaryActionText(ViewProfileFragment.this).setText("Send Mail");
                                            } else if (ViewProfileFragment.getElapsedTime(ViewProfileFragment.this).equalsIgnoreCase("greaterthan24")) {
                                                ViewProfileFragment.getConversationStatusText(ViewProfileFragment.this)
                                                        .setText(CommonUtilities.getInstance()
                                                        .setFromHtml(ViewProfileFragment.getHostContext(ViewProfileFragment.this).getResources()
                                                        .getString(R.string.sm_yetto_respond_after_24hrs_paid)));
                                                ViewProfileFragment.getPrimaryActionText(ViewProfileFragment.this).setText("Send Mail");
                                            }
                                        } else {
                                            ViewProfileFragment.setUpgradePromoType(ViewProfileFragment.this, 1);
                                            if (ViewProfileFragment.getElapsedTime(ViewProfileFragment.this).equalsIgnoreCase("lessthan24")) {
                                                ViewProfileFragment.setStatusMessage(ViewProfileFragment.this, ViewProfileFragment.getHostContext(ViewProfileFragment.this).getResources()
                                                        .getString(R.string.sm_yetto_respond));
                                                if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                                                    ViewProfileFragment.setStatusMessage(ViewProfileFragment.this, ViewProfileFragment.getHostContext(ViewProfileFragment.this).getResources()
                                                            .getString(R.string.sm_yetto_respond)
                                                            .replace("her", "him"));
                                                }
                                                ViewProfileFragment.getConversationStatusText(ViewProfileFragment.this)
                                                        .setText(CommonUtilities.getInstance()
                                                        .setFromHtml(ViewProfileFragment.getStatusMessage(ViewProfileFragment.this)));
                                                ViewProfileFragment.getConversationStatusText(ViewProfileFragment.this)
                                                        .setMovementMethod(LinkMovementMethod.getInstance());
                                                ViewProfileFragment.getPrimaryActionText(ViewProfileFragment.this).setText("Send Mail");
                                                ViewProfileFragment.getSecondaryActionLayout(ViewProfileFragment.this).setVisibility(View.GONE);
                                            } else if (ViewProfileFragment.getElapsedTime(ViewProfileFragment.this).equalsIgnoreCase("greaterthan24")) {
                                                ViewProfileFragment.setStatusMessage(ViewProfileFragment.this, ViewProfileFragment.getHostContext(ViewProfileFragment.this).getResources()
                                                        .getString(R.string.sm_yetto_respond_after_24hrs));
                                                if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                                                    ViewProfileFragment.setStatusMessage(ViewProfileFragment.this, ViewProfileFragment.getHostContext(ViewProfileFragment.this).getResources()
                                                            .getString(R.string.sm_yetto_respond_after_24hrs)
                                                            .replace("her", "him"));
                                                }
                                                ViewProfileFragment.getConversationStatusText(ViewProfileFragment.this)
                                                        .setText(CommonUtilities.getInstance()
                                                        .setFromHtml(ViewProfileFragment.getStatusMessage(ViewProfileFragment.this)));
                                                ViewProfileFragment.getConversationStatusText(ViewProfileFragment.this)
                                                        .setMovementMethod(LinkMovementMethod.getInstance());
                                                ViewProfileFragment.getPrimaryActionText(ViewProfileFragment.this).setText("Send Mail");
                                                ViewProfileFragment.getSecondaryActionLayout(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                                ViewProfileFragment.getSecondaryActionLayout(ViewProfileFragment.this)
                                                        .setBackground(ContextCompat.getDrawable(ViewProfileFragment.getHostContext(ViewProfileFragment.this),
                                                        R.drawable.rounded_btn_services));
                                                ViewProfileFragment.getSecondaryActionText(ViewProfileFragment.this).setText("Send Reminder");
                                                ViewProfileFragment.getSecondaryActionText(ViewProfileFragment.this)
                                                        .setTextColor(ContextCompat.getColor(ViewProfileFragment.getHostContext(ViewProfileFragment.this),
                                                        R.color.white));
                                                if (!ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERINFO.OPPOSITEMATRIID.ISMASK
                                                        .equalsIgnoreCase("0")) {
                                                    ViewProfileFragment.getSecondaryActionLayout(ViewProfileFragment.this).setVisibility(View.GONE);
                                                } else {
                                                    ViewProfileFragment.getSecondaryActionLayout(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                                }
                                            }
                                        }
                                    } else if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE
                                            .equalsIgnoreCase("2")
                                            && (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS
                                            .equalsIgnoreCase("1")
                                            || ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS
                                            .equalsIgnoreCase("0"))
                                            && ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.STATUS
                                            .equalsIgnoreCase("1")) {
                                        if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                            ViewProfileFragment.getConversationStatusText(ViewProfileFragment.this)
                                                    .setText(ViewProfileFragment.getHostContext(ViewProfileFragment.this).getResources()
                                                    .getString(R.string.sm_accepted_interest));
                                            ViewProfileFragment.getPrimaryActionText(ViewProfileFragment.this).setText("Send Mail");
                                        } else if (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                            // Unpaid members whose sent interest was accepted mark
                                            // upgrade promo type 2 and get the linked rm_accepted
                                            // text.
                                            ViewProfileFragment.setUpgradePromoType(ViewProfileFragment.this, 2);
                                            ViewProfileFragment.setStatusMessage(ViewProfileFragment.this, ViewProfileFragment.getHostContext(ViewProfileFragment.this).getResources()
                                                    .getString(R.string.rm_accepted));
                                            if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                                                ViewProfileFragment.setStatusMessage(ViewProfileFragment.this, ViewProfileFragment.getHostContext(ViewProfileFragment.this).getResources()
                                                        .getString(R.string.rm_accepted)
                                                        .replace("her", "him"));
                                            }
                                            ViewProfileFragment.getConversationStatusText(ViewProfileFragment.this)
                                                    .setText(CommonUtilities.getInstance()
                                                    .setFromHtml(ViewProfileFragment.getStatusMessage(ViewProfileFragment.this)));
                                            ViewProfileFragment.getConversationStatusText(ViewProfileFragment.this)
                                                    .setMovementMethod(LinkMovementMethod.getInstance());
                                            ViewProfileFragment.getPrimaryActionText(ViewProfileFragment.this).setText("Send Mail");
                                        }
                                    } else if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE
                                            .equalsIgnoreCase("2")
                                            && ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS
                                            .equalsIgnoreCase("1")
                                            && ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.STATUS
                                            .equalsIgnoreCase("2")) {
                                        if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                            ViewProfileFragment.getConversationStatusText(ViewProfileFragment.this)
                                                    .setText(ViewProfileFragment.getHostContext(ViewProfileFragment.this).getResources()
                                                    .getString(R.string.sm_moreinfo));
                                            ViewProfileFragment.getPrimaryActionText(ViewProfileFragment.this).setText("Send Mail");
                                        } else if (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                            ViewProfileFragment.getConversationStatusText(ViewProfileFragment.this)
                                                    .setText(CommonUtilities.getInstance()
                                                    .setFromHtml(ViewProfileFragment.getHostContext(ViewProfileFragment.this).getResources()
                                                    .getString(R.string.sm_moreinfo)));
                                            ViewProfileFragment.getPrimaryActionText(ViewProfileFragment.this).setText("Upgrade now");
                                            ViewProfileFragment.getPrimaryActionText(ViewProfileFragment.this)
                                                    .setCompoundDrawablesWithIntrinsicBounds(0, 0,
                                                    R.drawable.payment_arrow_w, 0);
                                        }
                                    } else if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE
                                            .equalsIgnoreCase("2")
                                            && (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS
                                            .equalsIgnoreCase("1")
                                            || ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS
                                            .equalsIgnoreCase("0"))
                                            && ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.STATUS
                                            .equalsIgnoreCase("3")) {
                                        if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                            ViewProfileFragment.getPrimaryActionText(ViewProfileFragment.this).setText("Send Mail");
                                        } else if (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                            ViewProfileFragment.getPrimaryActionText(ViewProfileFragment.this).setText("View similar matches");
                                        }
                                        // For a declined sent interest, the decline reason text is
                                        // produced by setDeclineReason with the kind "interest".
                                        // Only the button label depends on the paid status.
                                        CommonUtilities.getInstance()
                                                .setDeclineReason(ViewProfileFragment.getHostContext(ViewProfileFragment.this), 1,
                                                ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.DECLINE_REASON,
                                                "interest", ViewProfileFragment.getConversationStatusText(ViewProfileFragment.this));
                                    } else if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE
                                            .equalsIgnoreCase("1")
                                            && ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.STATUS
                                            .equalsIgnoreCase("0")) {
                                        if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                            ViewProfileFragment.setElapsedTime(ViewProfileFragment.this,
                                                    CommonUtilities.getInstance()
                                                    .twoDatesBetweenTime(ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.DATE_SENT));
                                            if (ViewProfileFragment.getElapsedTime(ViewProfileFragment.this).equalsIgnoreCase("lessthan24")) {
                                                ViewProfileFragment.getConversationStatusText(ViewProfileFragment.this)
                                                        .setText(CommonUtilities.getInstance()
                                                        .setFromHtml(ViewProfileFragment.getHostContext(ViewProfileFragment.this).getResources()
                                                        .getString(R.string.sm_read_message)));
                                                ViewProfileFragment.getPrimaryActionText(ViewProfileFragment.this).setText("Send Mail");
                                            } else if (ViewProfileFragment.getElapsedTime(ViewProfileFragment.this).equalsIgnoreCase("greaterthan24")) {
                                                ViewProfileFragment.getConversationStatusText(ViewProfileFragment.this)
                                                        .setText(CommonUtilities.getInstance()
                                                        .setFromHtml(ViewProfileFragment.getHostContext(ViewProfileFragment.this).getResources()
                                                        .getString(R.string.sm_yetto_respond_after_24hrs_paid)));
                                                ViewProfileFragment.getPrimaryActionText(ViewProfileFragment.this).setText("Send Mail");
                                                ViewProfileFragment.getSecondaryActionLayout(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                                ViewProfileFragment.getSecondaryActionLayout(ViewProfileFragment.this)
                                                        .setBackground(ContextCompat.getDrawable(ViewProfileFragment.getHostContext(ViewProfileFragment.this),
                                                        R.drawable.rounded_btn_services));
                                                ViewProfileFragment.getSecondaryActionText(ViewProfileFragment.this).setText("Send Reminder");
                                                ViewProfileFragment.getSecondaryActionText(ViewProfileFragment.this)
                                                        .setTextColor(ContextCompat.getColor(ViewProfileFragment.getHostContext(ViewProfileFragment.this),
                                                        R.color.white));
                                                if (!ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERINFO.OPPOSITEMATRIID.ISMASK
                                                        .equalsIgnoreCase("0")) {
                                                    ViewProfileFragment.getSecondaryActionLayout(ViewProfileFragment.this).setVisibility(View.GONE);
                                                } else {
                                                    ViewProfileFragment.getSecondaryActionLayout(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                                }
                                            }
                                        } else if (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                            ViewProfileFragment.getConversationStatusText(ViewProfileFragment.this)
                                                    .setText(ViewProfileFragment.getHostContext(ViewProfileFragment.this).getResources()
                                                    .getString(R.string.sm_read_message));
                                            ViewProfileFragment.getPrimaryActionText(ViewProfileFragment.this).setText("View similar matches");
                                        }
                                    } else if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE
                                            .equalsIgnoreCase("1")
                                            && ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.STATUS
                                            .equalsIgnoreCase("1")) {
                                        if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                            ViewProfileFragment.setElapsedTime(ViewProfileFragment.this,
                                                    CommonUtilities.getInstance()
                                                    .twoDatesBetweenTime(ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.DATE_SENT));
                                            if (ViewProfileFragment.getElapsedTime(ViewProfileFragment.this).equalsIgnoreCase("lessthan24")) {
                                                ViewProfileFragment.getConversationStatusText(ViewProfileFragment.this)
                                                        .setText(CommonUtilities.getInstance()
                                                        .setFromHtml(ViewProfileFragment.getHostContext(ViewProfileFragment.this).getResources()
                                                        .getString(R.string.sm_read_message)));
                                                ViewProfileFragment.getPrimaryActionText(ViewProfileFragment.this).setText("Send Mail");
                                            } else if (ViewProfileFragment.getElapsedTime(ViewProfileFragment.this).equalsIgnoreCase("greaterthan24")) {
                                                ViewProfileFragment.getConversationStatusText(ViewProfileFragment.this)
                                                        .setText(CommonUtilities.getInstance()
                                                        .setFromHtml(ViewProfileFragment.getHostContext(ViewProfileFragment.this).getResources()
                                                        .getString(R.string.sm_yetto_respond_after_24hrs_paid)));
                                                ViewProfileFragment.getPrimaryActionText(ViewProfileFragment.this).setText("Send Mail");
                                                ViewProfileFragment.getSecondaryActionLayout(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                                ViewProfileFragment.getSecondaryActionLayout(ViewProfileFragment.this)
                                                        .setBackground(ContextCompat.getDrawable(ViewProfileFragment.getHostContext(ViewProfileFragment.this),
                                                        R.drawable.rounded_btn_services));
                                                ViewProfileFragment.getSecondaryActionText(ViewProfileFragment.this).setText("Send Reminder");
                                                ViewProfileFragment.getSecondaryActionText(ViewProfileFragment.this)
                                                        .setTextColor(ContextCompat.getColor(ViewProfileFragment.getHostContext(ViewProfileFragment.this),
                                                        R.color.white));
                                                if (!ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERINFO.OPPOSITEMATRIID.ISMASK
                                                        .equalsIgnoreCase("0")) {
                                                    ViewProfileFragment.getSecondaryActionLayout(ViewProfileFragment.this).setVisibility(View.GONE);
                                                } else {
                                                    ViewProfileFragment.getSecondaryActionLayout(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                                }
                                            }
                                        } else if (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                            ViewProfileFragment.setStatusMessage(ViewProfileFragment.this, ViewProfileFragment.getHostContext(ViewProfileFragment.this).getResources()
                                                    .getString(R.string.sm_yetto_reply));
                                            if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                                                ViewProfileFragment.setStatusMessage(ViewProfileFragment.this, ViewProfileFragment.getHostContext(ViewProfileFragment.this).getResources()
                                                        .getString(R.string.sm_yetto_reply)
                                                        .replace("her", "him"));
                                            }
                                            ViewProfileFragment.getConversationStatusText(ViewProfileFragment.this)
                                                    .setText(CommonUtilities.getInstance()
                                                    .setFromHtml(ViewProfileFragment.getStatusMessage(ViewProfileFragment.this)));
                                            ViewProfileFragment.getPrimaryActionText(ViewProfileFragment.this).setText("View similar matches");
                                        }
                                    } else if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE
                                            .equalsIgnoreCase("1")
                                            && ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.STATUS
                                            .equalsIgnoreCase("2")) {
                                        if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                            ViewProfileFragment.getConversationStatusText(ViewProfileFragment.this)
                                                    .setText(ViewProfileFragment.getHostContext(ViewProfileFragment.this).getResources()
                                                    .getString(R.string.sm_replied));
                                            ViewProfileFragment.getPrimaryActionText(ViewProfileFragment.this).setText("Send new mail");
                                        } else if (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                            ViewProfileFragment.getConversationStatusText(ViewProfileFragment.this)
                                                    .setText(ViewProfileFragment.getHostContext(ViewProfileFragment.this).getResources()
                                                    .getString(R.string.sm_replied));
                                            ViewProfileFragment.getPrimaryActionText(ViewProfileFragment.this).setText("View similar matches");
                                        }
                                    } else if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE
                                            .equalsIgnoreCase("1")
                                            && ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.STATUS
                                            .equalsIgnoreCase("3")) {
                                        if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                            CommonUtilities.getInstance()
                                                    .setDeclineReason(ViewProfileFragment.getHostContext(ViewProfileFragment.this), 1,
                                                    ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.DECLINE_REASON,
                                                    "message", ViewProfileFragment.getConversationStatusText(ViewProfileFragment.this));
                                            ViewProfileFragment.getPrimaryActionText(ViewProfileFragment.this).setText("Send Mail");
                                        } else if (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                            CommonUtilities.getInstance()
                                                    .setDeclineReason(ViewProfileFragment.getHostContext(ViewProfileFragment.this), 1,
                                                    ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.DECLINE_REASON,
                                                    "message", ViewProfileFragment.getConversationStatusText(ViewProfileFragment.this));
                                            ViewProfileFragment.getPrimaryActionText(ViewProfileFragment.this).setText("View similar matches");
                                        }
                                    }
                                } else if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION != null
                                        && ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.REQUESTID
                                        != null
                                        && !ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.REQUESTID
                                        .equalsIgnoreCase("")) {
                                    // Requests hide the conversation, action and status cards and
                                    // show the request card. The sub-branches below may switch
                                    // back to the conversation card.
                                    ViewProfileFragment.getConversationLayout(ViewProfileFragment.this).setVisibility(View.GONE);
                                    ViewProfileFragment.getMemberActionsLayout(ViewProfileFragment.this).setVisibility(View.GONE);
                                    ViewProfileFragment.getRequestStatusLayout(ViewProfileFragment.this).setVisibility(View.GONE);
                                    ViewProfileFragment.getRequestLayout(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                    ViewProfileFragment.getRequestMoreText(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                    ViewProfileFragment.getRequestMoreText(ViewProfileFragment.this)
                                            .setText(ViewProfileFragment.this.getString(R.string.more_conversation));
                                    // USER_GENDER "1" refers to the other member as "She"/"her",
                                    // and anything else as "He"/"him".
                                    String subjectPronoun;
                                    if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                                        subjectPronoun = "She";
                                    } else {
                                        subjectPronoun = "He";
                                    }
                                    if (!Constants.USER_GENDER.equalsIgnoreCase("1")) {
                                        pronoun = "him";
                                    }
                                    if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.REQSENTREC
                                            .equalsIgnoreCase("ReqSent")) {
                                        // MSG_DET "2", "4" and "6" use the "view" wording on the
                                        // conversation card. Any other value uses the "add"
                                        // wording on the request card.
                                        if (!ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET
                                                .equalsIgnoreCase("2")
                                                && !ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET
                                                .equalsIgnoreCase("4")
                                                && !ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET
                                                .equalsIgnoreCase("6")) {
                                            // The sentence is completed by appendRequestDetail
                                            // with MSG_DET and the trailing "."; for example it
                                            // starts "You have requested to add her ".
                                            StringBuilder builder = new StringBuilder()
                                                    .append("You have requested to add ").append(pronoun)
                                                    .append(" ");
                                            ViewProfileFragment.setRequestMessage(ViewProfileFragment.this, StringOutline.appendRequestDetail(CommonServiceCodes.getInstance(),
                                                    ViewProfileFragment.getHostContext(ViewProfileFragment.this),
                                                    ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET,
                                                    builder, "."));
                                            ViewProfileFragment.getRequestMessageText(ViewProfileFragment.this).setText(ViewProfileFragment.getRequestMessage(ViewProfileFragment.this));
                                            // The request text is tagged with MSG_DET so the view
                                            // carries the request type along with the text.
                                            ViewProfileFragment.getRequestMessageText(ViewProfileFragment.this)
                                                    .setTag(ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET);
                                            ViewProfileFragment.getRequestActionLayout(ViewProfileFragment.this).setVisibility(View.GONE);
                                        } else {
                                            ViewProfileFragment.getSecondaryActionLayout(ViewProfileFragment.this).setVisibility(View.GONE);
                                            ViewProfileFragment.getPrimaryActionLayout(ViewProfileFragment.this).setVisibility(View.GONE);
                                            ViewProfileFragment.getRequestLayout(ViewProfileFragment.this).setVisibility(View.GONE);
                                            StringBuilder builder = new StringBuilder()
                                                    .append("You have requested to view ").append(pronoun)
                                                    .append(" ");
                                            ViewProfileFragment.setRequestMessage(ViewProfileFragment.this, StringOutline.appendRequestDetail(CommonServiceCodes.getInstance(),
                                                    ViewProfileFragment.getHostContext(ViewProfileFragment.this),
                                                    ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET,
                                                    builder, "."));
                                            ViewProfileFragment.getConversationStatusText(ViewProfileFragment.this).setText(ViewProfileFragment.getRequestMessage(ViewProfileFragment.this));
                                            ViewProfileFragment.getRequestMessageText(ViewProfileFragment.this)
                                                    .setTag(ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET);
                                            ViewProfileFragment.getRequestActionLayout(ViewProfileFragment.this).setVisibility(View.GONE);
                                        }
                                    } else if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.REQSENTREC
                                            .equalsIgnoreCase("ReqRec")) {
                                        // For received requests, the "add" kinds show the request
                                        // card with its own action row. The "view" kinds show
                                        // Grant and "Decline " on the conversation card.
                                        if (!ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET
                                                .equalsIgnoreCase("2")
                                                && !ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET
                                                .equalsIgnoreCase("4")
                                                && !ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET
                                                .equalsIgnoreCase("6")) {
                                            ViewProfileFragment.getRequestMoreText(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                            StringBuilder builder = new StringBuilder().append(subjectPronoun)
                                                    .append(" requested you to add ");
                                            ViewProfileFragment.setRequestMessage(ViewProfileFragment.this, StringOutline.appendRequestDetail(CommonServiceCodes.getInstance(),
                                                    ViewProfileFragment.getHostContext(ViewProfileFragment.this),
                                                    ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET,
                                                    builder, " details"));
                                            ViewProfileFragment.getRequestMessageText(ViewProfileFragment.this).setText(ViewProfileFragment.getRequestMessage(ViewProfileFragment.this));
                                            ViewProfileFragment.getRequestMessageText(ViewProfileFragment.this)
                                                    .setTag(ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET);
                                            ViewProfileFragment.getPrimaryActionLayout(ViewProfileFragment.this).setVisibility(View.GONE);
                                            ViewProfileFragment.getSecondaryActionLayout(ViewProfileFragment.this).setVisibility(View.GONE);
                                            ViewProfileFragment.getRequestActionLayout(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                            ViewProfileFragment.getConversationLayout(ViewProfileFragment.this).setVisibility(View.GONE);
                                            ViewProfileFragment.getRequestLayout(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                            ViewProfileFragment.getRequestMessageText(ViewProfileFragment.this)
                                                    .setTag(ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET);
                                        } else {
                                            // For this kind the MSG_DET tag goes on the
                                            // more-conversation text, not the request text.
                                            ViewProfileFragment.getConversationLayout(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                            ViewProfileFragment.getRequestLayout(ViewProfileFragment.this).setVisibility(View.GONE);
                                            ViewProfileFragment.getPrimaryActionText(ViewProfileFragment.this).setText("Grant");
                                            ViewProfileFragment.getSecondaryActionText(ViewProfileFragment.this).setText("Decline ");
                                            StringBuilder builder = new StringBuilder().append(subjectPronoun)
                                                    .append(" has requested you to view your ");
                                            String requestText = StringOutline.appendRequestDetail(CommonServiceCodes.getInstance(),
                                                    ViewProfileFragment.getHostContext(ViewProfileFragment.this),
                                                    ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET,
                                                    builder, ".");
                                            ViewProfileFragment.getConversationStatusText(ViewProfileFragment.this).setText(requestText);
                                            ViewProfileFragment.getMoreConversationText(ViewProfileFragment.this)
                                                    .setTag(ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET);
                                            ViewProfileFragment.getRequestActionLayout(ViewProfileFragment.this).setVisibility(View.GONE);
                                            ViewProfileFragment.getPrimaryActionLayout(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                            ViewProfileFragment.getSecondaryActionLayout(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                        }
                                    }
                                } else {
                                    // A 200 conversation with no sent, received or request data
                                    // hides every conversation card.
                                    ViewProfileFragment.getConversationLayout(ViewProfileFragment.this).setVisibility(View.GONE);
                                    ViewProfileFragment.getMemberActionsLayout(ViewProfileFragment.this).setVisibility(View.GONE);
                                    ViewProfileFragment.getRequestStatusLayout(ViewProfileFragment.this).setVisibility(View.GONE);
                                }
                            } else if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION != null
                                    && ViewProfileFragment.getProfileModel(ViewProfileFragment.this).LASTCONVERSATION.RESPONSECODE
                                    .equalsIgnoreCase("711")) {
                                // Code "711" sets the add-photo prompt from TOTALCOUNT. Only the
                                // exact strings "0" and "10" are special; any other count shows
                                // both the prompt and the counter.
                                if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERPHOTOINFO.TOTALCOUNT.equalsIgnoreCase("0")) {
                                    ViewProfileFragment.getAddPhotoLayout(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                    ViewProfileFragment.getPhotoCountText(ViewProfileFragment.this).setVisibility(View.GONE);
                                    ViewProfileFragment.getPhotoCountIcon(ViewProfileFragment.this).setVisibility(View.GONE);
                                } else if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERPHOTOINFO.TOTALCOUNT
                                        .equalsIgnoreCase("10")) {
                                    ViewProfileFragment.getAddPhotoLayout(ViewProfileFragment.this).setVisibility(View.GONE);
                                    ViewProfileFragment.getPhotoCountText(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                    ViewProfileFragment.getPhotoCountIcon(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                } else {
                                    ViewProfileFragment.getAddPhotoLayout(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                    ViewProfileFragment.getPhotoCountText(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                    ViewProfileFragment.getPhotoCountIcon(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                }
                            }
                            // Compatibility details are shown only for other members. The match
                            // score needs a MATCHPREFERENCECOUNT containing "/".
                            if (!Constants.isSelfProfile) {
                                // Match score comes as "matched/total"
                                if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MATCHPREFERENCECOUNT != null
                                        && !ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MATCHPREFERENCECOUNT.isEmpty()
                                        && ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MATCHPREFERENCECOUNT.contains("/")) {
                                    // split removes trailing empty strings, so the value needs
                                    // text on both sides of the slash for parts[1] to exist. Any
                                    // text after a second slash is ignored.
                                    String[] parts = ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MATCHPREFERENCECOUNT.split("\\/");
                                    String matched = parts[0];
                                    String total = parts[1];
                                    // The match percentage is truncated, not rounded. For example,
                                    // "7/9" gives 7.0 / 9.0 * 100 = 77.77, which is shown as 77%.
                                    // Non-numeric parts make Double.valueOf throw
                                    // NumberFormatException. A total of "0" gives Infinity, which
                                    // the int cast turns into Integer.MAX_VALUE; "0/0" gives NaN,
                                    // which casts to 0.
                                    int percent = (int) (Double.valueOf(matched) / Double.valueOf(total) * 100.0);
                                    ViewProfileFragment.getMatchPercentText(ViewProfileFragment.this).setText(percent + "%");
                                    ViewProfileFragment.getMatchProgress(ViewProfileFragment.this).setProgress(percent);
                                    ViewProfileFragment.getMatchScoreLayout(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                    ViewProfileFragment.getMatchScoreText(ViewProfileFragment.this)
                                            .setText(ViewProfileFragment.this.getString(R.string.vp_matchscore)
                                            + " " + percent + "%");
                                    // vp_match_pref takes the matched count and a possessive with
                                    // the total. For example, "7/9" with USER_GENDER "1" fills in
                                    // "7" and "her 9 ".
                                    ViewProfileFragment.getMatchPreferenceText(ViewProfileFragment.this)
                                            .setText(String.format(ViewProfileFragment.this.getString(R.string.vp_match_pref),
                                            matched,
                                            new StringBuilder()
                                            .append(Constants.USER_GENDER.equalsIgnoreCase("1") ? "her "
                                            : "his ").append(total).append(" ").toString()));
                                }
                                TextView namesText = ViewProfileFragment.getMatchNamesText(ViewProfileFragment.this);
                                ProfileInfoModel profileInfo = HomeScreenActivity.profileInfo;
                                ProfileInfoModel.COOKIEINFO cookieinfo;
                                String names;
                                // The names line joins the viewer's name and this profile's name,
                                // for example "A & B". When the viewer's cookie info is missing,
                                // it is empty.
                                if (profileInfo != null && (cookieinfo = profileInfo.COOKIEINFO) != null
                                        && cookieinfo.NAME != null) {
                                    names = HomeScreenActivity.profileInfo.COOKIEINFO.NAME + " & "
                                            + ViewProfileModelNew.fetchValue(ViewProfileFragment.getNameValue(ViewProfileFragment.this));
                                } else {
                                    names = "";
                                }
                                namesText.setText(names);
                                ViewProfileFragment.getMatchNamesText(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                ViewProfileFragment.getCompatibilityLayout(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERPHOTOINFO.TOTALCOUNT.equalsIgnoreCase("0")) {
                                    ViewProfileFragment.getPhotoCountText(ViewProfileFragment.this).setVisibility(View.GONE);
                                    ViewProfileFragment.getPhotoCountIcon(ViewProfileFragment.this).setVisibility(View.GONE);
                                    ViewProfileFragment.getSelfPhotoCountLayout(ViewProfileFragment.this).setVisibility(View.GONE);
                                } else {
                                    ViewProfileFragment.getPhotoCountText(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                    ViewProfileFragment.getPhotoCountIcon(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                    ViewProfileFragment.getSelfPhotoCountLayout(ViewProfileFragment.this).setVisibility(View.GONE);
                                }
                            } else if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERPHOTOINFO.TOTALCOUNT.equalsIgnoreCase("0")) {
                                // The own profile with photos shows its own counter and hides the
                                // shared photo count and icon.
                                ViewProfileFragment.getSelfPhotoCountText(ViewProfileFragment.this).setVisibility(View.GONE);
                            } else {
                                ViewProfileFragment.getSelfPhotoCountText(ViewProfileFragment.this).setText(ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERPHOTOINFO.TOTALCOUNT);
                                ViewProfileFragment.getAddPhotoLayout(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                ViewProfileFragment.getPhotoCountText(ViewProfileFragment.this).setVisibility(View.GONE);
                                ViewProfileFragment.getPhotoCountIcon(ViewProfileFragment.this).setVisibility(View.GONE);
                                ViewProfileFragment.getSelfPhotoCountLayout(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                            }
                            if (ViewProfileModelNew.fetchValue(ViewProfileFragment.getBasicInformation(ViewProfileFragment.this).ABOUT_MYSELF) != null
                                    && ViewProfileModelNew.fetchValue(ViewProfileFragment.getBasicInformation(ViewProfileFragment.this).ABOUT_MYSELF)
                                    == null || !Constants.isSelfProfile) {
                                if (ViewProfileFragment.getBasicInformation(ViewProfileFragment.this).ABOUT_MYSELF != null
                                        && ViewProfileModelNew.fetchValue(ViewProfileFragment.getBasicInformation(ViewProfileFragment.this).ABOUT_MYSELF)
                                        != null
                                        & !ViewProfileModelNew.fetchValue(ViewProfileFragment.getBasicInformation(ViewProfileFragment.this).ABOUT_MYSELF)
                                        .isEmpty()) {
                                    ViewProfileFragment.getAboutLayout(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                    ViewProfileFragment.getAboutEditButton(ViewProfileFragment.this).setVisibility(View.GONE);
                                    ViewProfileFragment.showAboutMyself(ViewProfileFragment.this);
                                }
                            } else {
                                ViewProfileFragment.getAboutLayout(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                ViewProfileFragment.getAboutEditButton(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                if (ViewProfileModelNew.fetchValue(ViewProfileFragment.getBasicInformation(ViewProfileFragment.this).ABOUT_MYSELF) != null) {
                                    ViewProfileFragment.showAboutMyself(ViewProfileFragment.this);
                                } else {
                                    ViewProfileFragment.getAboutTitleText(ViewProfileFragment.this)
                                            .setText(ViewProfileFragment.this.getString(R.string.about_myself));
                                    ViewProfileFragment.getAboutText(ViewProfileFragment.this).setText("");
                                }
                            }
                            if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERINFO.BASICDETAILS != null
                                    && ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERINFO.BASICDETAILS == null
                                    || !Constants.isSelfProfile) {
                                if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERINFO.BASICDETAILS != null) {
                                    ViewProfileFragment.getBasicEditButton(ViewProfileFragment.this).setVisibility(View.GONE);
                                    ViewProfileFragment.getBasicTitleText(ViewProfileFragment.this)
                                            .setText(Constants.USER_GENDER.equalsIgnoreCase("1")
                                            ? "Her Basic Details" : "His Basic Details");
                                    ViewProfileFragment.showBasicDetails(ViewProfileFragment.this);
                                }
                            } else {
                                ViewProfileFragment.getBasicLayout(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                ViewProfileFragment.getBasicEditButton(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERINFO.BASICDETAILS != null) {
                                    ViewProfileFragment.showBasicDetails(ViewProfileFragment.this);
                                }
                            }
                            if (Constants.isSelfProfile) {
                                ViewProfileFragment.getProfessionalEditButton(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                ViewProfileFragment.getProfessionalLayout(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERINFO.PROFESSIONALINFO != null) {
                                    ViewProfileFragment.showProfessionalInfo(ViewProfileFragment.this);
                                    // Constants.regCountryKey is set from the residence country id
                                    // only when professional info is present. It is a global other
                                    // screens may read.
                                    Constants.regCountryKey = ViewProfileModelNew.fetchValue(ViewProfileFragment.getResidence(ViewProfileFragment.this).COUNTRYID);
                                }
                            } else if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERINFO.PROFESSIONALINFO != null) {
                                ViewProfileFragment.getProfessionalTitleText(ViewProfileFragment.this)
                                        .setText(Constants.USER_GENDER.equalsIgnoreCase("1")
                                        ? "What Does She Do?" : "What Does He Do?");
                                ViewProfileFragment.showProfessionalInfo(ViewProfileFragment.this);
                            }
                            if (Constants.isSelfProfile) {
                                ViewProfileFragment.getContactLayout(ViewProfileFragment.this).setVisibility(View.GONE);
                            } else if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERINFO.CONTACTDETAILS != null) {
                                ViewProfileFragment.getContactEditButton(ViewProfileFragment.this).setVisibility(View.GONE);
                                ViewProfileFragment.showContactDetails(ViewProfileFragment.this);
                            }
                            if (Constants.isSelfProfile) {
                                ViewProfileFragment.getReligiousEditButton(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                ViewProfileFragment.getReligiousLayout(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERINFO.RELIGIOUSINFO != null) {
                                    ViewProfileFragment.showReligiousInfo(ViewProfileFragment.this);
                                }
                            } else if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERINFO.RELIGIOUSINFO != null) {
                                ViewProfileFragment.getReligiousEditButton(ViewProfileFragment.this).setVisibility(View.GONE);
                                ViewProfileFragment.getReligiousTitleText(ViewProfileFragment.this)
                                        .setText(Constants.USER_GENDER.equalsIgnoreCase("1")
                                        ? "Her Religious Information" : "His Religious Information");
                                ViewProfileFragment.showReligiousInfo(ViewProfileFragment.this);
                            }
                            if (Constants.isSelfProfile) {
                                ViewProfileFragment.getResidenceEditButton(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                ViewProfileFragment.getResidenceLayout(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERINFO.RESIDENCE != null) {
                                    ViewProfileFragment.showResidence(ViewProfileFragment.this);
                                }
                            } else if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERINFO.RESIDENCE != null) {
                                ViewProfileFragment.getResidenceTitleText(ViewProfileFragment.this)
                                        .setText(Constants.USER_GENDER.equalsIgnoreCase("1")
                                        ? "Where Does She Stay?" : "Where Does He Stay?");
                                ViewProfileFragment.showResidence(ViewProfileFragment.this);
                            }
                            if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERFAMILYINFO == null && Constants.isSelfProfile) {
                                ViewProfileFragment.getFamilyEditButton(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                ViewProfileFragment.getFamilyLayout(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                            } else if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERFAMILYINFO != null) {
                                if (Constants.isSelfProfile) {
                                    ViewProfileFragment.getFamilyEditButton(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                    ViewProfileFragment.getFamilyLayout(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                    if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERFAMILYINFO != null) {
                                        ViewProfileFragment.showFamilyInfo(ViewProfileFragment.this);
                                    }
                                } else {
                                    ViewProfileFragment.getFamilyTitleText(ViewProfileFragment.this)
                                            .setText(Constants.USER_GENDER.equalsIgnoreCase("1")
                                            ? "Her Family Details" : "His Family Details");
                                    ViewProfileFragment.showFamilyInfo(ViewProfileFragment.this);
                                }
                            }
                            if (Constants.isSelfProfile) {
                                ViewProfileFragment.getAboutFamilyEditButton(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                ViewProfileFragment.getAboutFamilyLayout(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                // setFromHtml is applied twice: the first result is turned back
                                // into a plain string and passed through again before display. The
                                // same is done for the other descriptions below.
                                if (ViewProfileFragment.getFamilyInfo(ViewProfileFragment.this).ABOUT_FAMILY != null) {
                                    ViewProfileFragment.getAboutFamilyText(ViewProfileFragment.this)
                                            .setText(CommonUtilities.getInstance()
                                            .setFromHtml(CommonUtilities.getInstance()
                                            .setFromHtml(ViewProfileModelNew.fetchValue(ViewProfileFragment.getFamilyInfo(ViewProfileFragment.this).ABOUT_FAMILY))
                                            .toString()));
                                }
                            } else if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this) != null && ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERFAMILYINFO != null
                                    && ViewProfileFragment.getFamilyInfo(ViewProfileFragment.this).ABOUT_FAMILY != null
                                    && !ViewProfileFragment.getFamilyInfo(ViewProfileFragment.this).ABOUT_FAMILY.isEmpty()) {
                                ViewProfileFragment.getAboutFamilyEditButton(ViewProfileFragment.this).setVisibility(View.GONE);
                                ViewProfileFragment.getAboutFamilyLayout(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                ViewProfileFragment.getAboutFamilyTitleText(ViewProfileFragment.this)
                                        .setText(Constants.USER_GENDER.equalsIgnoreCase("1")
                                        ? "About Her Family " : "About His Family");
                                ViewProfileFragment.getAboutFamilyText(ViewProfileFragment.this)
                                        .setText(CommonUtilities.getInstance()
                                        .setFromHtml(CommonUtilities.getInstance()
                                        .setFromHtml(ViewProfileModelNew.fetchValue(ViewProfileFragment.getFamilyInfo(ViewProfileFragment.this).ABOUT_FAMILY))
                                        .toString()));
                            }
                            if (Constants.isSelfProfile) {
                                ViewProfileFragment.getHabitsEditButton(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                ViewProfileFragment.getHabitsLayout(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERINFO.HABITS != null) {
                                    ViewProfileFragment.showHabits(ViewProfileFragment.this);
                                }
                            } else if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERINFO.HABITS != null) {
                                ViewProfileFragment.getHabitsEditButton(ViewProfileFragment.this).setVisibility(View.GONE);
                                ViewProfileFragment.getHabitsTitleText(ViewProfileFragment.this)
                                        .setText(Constants.USER_GENDER.equalsIgnoreCase("1")
                                        ? "Her Habits" : "His Habits");
                                ViewProfileFragment.showHabits(ViewProfileFragment.this);
                            }
                            if (Constants.isSelfProfile) {
                                ViewProfileFragment.getLifestyleEditButton(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                ViewProfileFragment.getLifestyleLayout(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERLIFESTYLEINFO != null) {
                                    ViewProfileFragment.showLifestyle(ViewProfileFragment.this);
                                }
                            } else if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERLIFESTYLEINFO != null) {
                                ViewProfileFragment.getLifestyleEditButton(ViewProfileFragment.this).setVisibility(View.GONE);
                                ViewProfileFragment.showLifestyle(ViewProfileFragment.this);
                            }
                            // The strict-preference marker shows only on the own profile and only
                            // when STRICTFLAG is present.
                            if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).STRICTFLAG != null && Constants.isSelfProfile) {
                                ViewProfileFragment.getStrictFlagView(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                            } else {
                                ViewProfileFragment.getStrictFlagView(ViewProfileFragment.this).setVisibility(View.GONE);
                            }
                            // On the own profile, the partner description section depends on
                            // ABOUT_MYSELF being non-null. Other members need a non-empty
                            // PARTNER_DESCRIPTION.
                            if (ViewProfileFragment.getBasicInformation(ViewProfileFragment.this).ABOUT_MYSELF != null && Constants.isSelfProfile) {
                                ViewProfileFragment.getPartnerDescEditButton(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                ViewProfileFragment.getPartnerDescLayout(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                if (ViewProfileFragment.getPartnerBasicInformation(ViewProfileFragment.this) != null
                                        && ViewProfileModelNew.fetchValue(ViewProfileFragment.getPartnerBasicInformation(ViewProfileFragment.this).PARTNER_DESCRIPTION)
                                        != null) {
                                    ViewProfileFragment.getPartnerDescText(ViewProfileFragment.this)
                                            .setText(CommonUtilities.getInstance()
                                            .setFromHtml(CommonUtilities.getInstance()
                                            .setFromHtml(ViewProfileModelNew.fetchValue(ViewProfileFragment.getPartnerBasicInformation(ViewProfileFragment.this).PARTNER_DESCRIPTION))
                                            .toString()));
                                }
                            } else if (ViewProfileFragment.getPartnerBasicInformation(ViewProfileFragment.this) != null
                                    && ViewProfileModelNew.fetchValue(ViewProfileFragment.getPartnerBasicInformation(ViewProfileFragment.this).PARTNER_DESCRIPTION)
                                    != null
                                    && !ViewProfileModelNew.fetchValue(ViewProfileFragment.getPartnerBasicInformation(ViewProfileFragment.this).PARTNER_DESCRIPTION)
                                    .isEmpty()) {
                                ViewProfileFragment.getPartnerDescLayout(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                ViewProfileFragment.getPartnerDescEditButton(ViewProfileFragment.this).setVisibility(View.GONE);
                                // replace swaps every "he" in vp_PP_looking, including inside
                                // words such as "the". The resource must only contain it as the
                                // pronoun.
                                ViewProfileFragment.getPartnerDescTitleText(ViewProfileFragment.this)
                                        .setText(Constants.USER_GENDER.equalsIgnoreCase("1")
                                        ? ViewProfileFragment.this.getString(R.string.vp_PP_looking)
                                        .replace("he", "she")
                                        : ViewProfileFragment.this.getString(R.string.vp_PP_looking));
                                ViewProfileFragment.getPartnerDescText(ViewProfileFragment.this)
                                        .setText(CommonUtilities.getInstance()
                                        .setFromHtml(CommonUtilities.getInstance()
                                        .setFromHtml(ViewProfileModelNew.fetchValue(ViewProfileFragment.getPartnerBasicInformation(ViewProfileFragment.this).PARTNER_DESCRIPTION))
                                        .toString()));
                            }
                            if (Constants.isSelfProfile) {
                                ViewProfileFragment.getPartnerBasicEditButton(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                ViewProfileFragment.getPartnerBasicLayout(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERPARTNERINFO.BASICDETAILS != null) {
                                    ViewProfileFragment.showPartnerBasicDetails(ViewProfileFragment.this);
                                }
                            } else if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERPARTNERINFO.BASICDETAILS != null) {
                                ViewProfileFragment.getPartnerBasicEditButton(ViewProfileFragment.this).setVisibility(View.GONE);
                                ViewProfileFragment.getPartnerBasicTitleText(ViewProfileFragment.this)
                                        .setText(Constants.USER_GENDER.equalsIgnoreCase("1")
                                        ? "Her Basic Preferences" : "His Basic Preferences");
                                // Marks that at least one partner preference section is shown for
                                // another member. Each partner section sets it when it displays.
                                ViewProfileFragment.setPartnerPreferenceShown(ViewProfileFragment.this, true);
                                ViewProfileFragment.showPartnerBasicDetails(ViewProfileFragment.this);
                            }
                            if (Constants.isSelfProfile) {
                                ViewProfileFragment.getPartnerReligiousEditButton(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                ViewProfileFragment.getPartnerReligiousLayout(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERPARTNERINFO.RELIGIOUSINFO != null) {
                                    ViewProfileFragment.showPartnerReligiousInfo(ViewProfileFragment.this);
                                }
                            } else if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERPARTNERINFO.RELIGIOUSINFO != null) {
                                ViewProfileFragment.getPartnerReligiousEditButton(ViewProfileFragment.this).setVisibility(View.GONE);
                                ViewProfileFragment.setPartnerPreferenceShown(ViewProfileFragment.this, true);
                                ViewProfileFragment.getPartnerReligiousTitleText(ViewProfileFragment.this)
                                        .setText(Constants.USER_GENDER.equalsIgnoreCase("1")
                                        ? "Her Religious Preferences" : "His Religious Preferences");
                                ViewProfileFragment.showPartnerReligiousInfo(ViewProfileFragment.this);
                            }
                            if (Constants.isSelfProfile) {
                                ViewProfileFragment.getPartnerProfessionalEditButton(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                ViewProfileFragment.getPartnerProfessionalLayout(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERPARTNERINFO.PROFESSIONALINFO != null) {
                                    ViewProfileFragment.showPartnerProfessionalInfo(ViewProfileFragment.this);
                                }
                            } else if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERPARTNERINFO.PROFESSIONALINFO != null) {
                                ViewProfileFragment.getPartnerProfessionalEditButton(ViewProfileFragment.this).setVisibility(View.GONE);
                                ViewProfileFragment.getPartnerProfessionalTitleText(ViewProfileFragment.this)
                                        .setText(Constants.USER_GENDER.equalsIgnoreCase("1")
                                        ? "Her Professional Preferences"
                                        : "His Professional Preferences");
                                ViewProfileFragment.setPartnerPreferenceShown(ViewProfileFragment.this, true);
                                ViewProfileFragment.showPartnerProfessionalInfo(ViewProfileFragment.this);
                            }
                            if (Constants.isSelfProfile) {
                                ViewProfileFragment.getPartnerLocationEditButton(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                ViewProfileFragment.getPartnerLocationLayout(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERPARTNERINFO.RESIDENCE != null) {
                                    ViewProfileFragment.showPartnerLocation(ViewProfileFragment.this);
                                }
                            } else if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERPARTNERINFO.RESIDENCE != null) {
                                ViewProfileFragment.getPartnerLocationEditButton(ViewProfileFragment.this).setVisibility(View.GONE);
                                ViewProfileFragment.getPartnerLocationTitleText(ViewProfileFragment.this)
                                        .setText(Constants.USER_GENDER.equalsIgnoreCase("1")
                                        ? "Her Location Preferences" : "His Location Preferences");
                                ViewProfileFragment.setPartnerPreferenceShown(ViewProfileFragment.this, true);
                                ViewProfileFragment.showPartnerLocation(ViewProfileFragment.this);
                            }
                            if (Constants.isSelfProfile) {
                                ViewProfileFragment.getPartnerHabitsEditButton(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                ViewProfileFragment.getPartnerHabitsLayout(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERPARTNERINFO.HABITS != null) {
                                    ViewProfileFragment.showPartnerHabits(ViewProfileFragment.this);
                                }
                            } else if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERPARTNERINFO.HABITS != null) {
                                ViewProfileFragment.getPartnerHabitsEditButton(ViewProfileFragment.this).setVisibility(View.GONE);
                                TextView habitsTitle = ViewProfileFragment.getPartnerHabitsTitleText(ViewProfileFragment.this);
                                StringBuilder builder;
                                String possessive;
                                if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                                    builder = new StringBuilder();
                                    possessive = "Her ";
                                } else {
                                    builder = new StringBuilder();
                                    possessive = "His ";
                                }
                                habitsTitle.setText(builder.append(possessive)
                                        .append(ViewProfileFragment.this.getString(R.string.vp_habit_pref_title))
                                        .toString());
                                ViewProfileFragment.setPartnerPreferenceShown(ViewProfileFragment.this, true);
                                // Extra bottom padding is added only when the response has a
                                // SIMILARMATCHES block with no profiles.
                                if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this) != null && ViewProfileFragment.getProfileModel(ViewProfileFragment.this).SIMILARMATCHES != null
                                        && ViewProfileFragment.getProfileModel(ViewProfileFragment.this).SIMILARMATCHES.SIMILARPROFILES == null) {
                                    ViewProfileFragment.getPartnerHabitsLayout(ViewProfileFragment.this)
                                            .setPadding(ViewProfileFragment.this.getResources()
                                            .getDimensionPixelSize(R.dimen._15sdp),
                                            0,
                                            ViewProfileFragment.this.getResources()
                                            .getDimensionPixelSize(R.dimen._8sdp),
                                            ViewProfileFragment.this.getResources()
                                            .getDimensionPixelSize(R.dimen._35sdp));
                                }
                                ViewProfileFragment.showPartnerHabits(ViewProfileFragment.this);
                            }
                            // Similar matches strip
                            try {
                                // Each similar profile is built in its own try, so one bad entry
                                // is logged and the rest still appear.
                                if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).SIMILARMATCHES.SIMILARPROFILES
                                        != null
                                        && ViewProfileFragment.getProfileModel(ViewProfileFragment.this).SIMILARMATCHES.SIMILARPROFILES
                                        .size() > 0) {
                                    for (int i = 0; i
                                            < ViewProfileFragment.getProfileModel(ViewProfileFragment.this).SIMILARMATCHES.SIMILARPROFILES
                                            .size(); i++) {
                                        try {
                                            if (ViewProfileFragment.getInflater(ViewProfileFragment.this) == null) {
                                                ViewProfileFragment.setInflater(ViewProfileFragment.this,
                                                        LayoutInflater.from(ViewProfileFragment.getHostContext(ViewProfileFragment.this)));
                                            }
                                            ViewProfileFragment.setSimilarItemView(ViewProfileFragment.this,
                                                    ViewProfileFragment.getInflater(ViewProfileFragment.this)
                                                    .inflate(R.layout.similarmatches,
                                                    ViewProfileFragment.getSimilarMatchesContainer(ViewProfileFragment.this), false));
                                            // Cards get ids 0 to n-1 in list order, so the id of a
                                            // card is its index in SIMILARPROFILES.
                                            ViewProfileFragment.getSimilarItemView(ViewProfileFragment.this).setId(i);
                                            // The card is added to the container before its fields
                                            // are filled. If a later step for this item throws,
                                            // the card stays in the strip with whatever the layout
                                            // shows by default.
                                            ViewProfileFragment.getSimilarMatchesContainer(ViewProfileFragment.this).addView(ViewProfileFragment.getSimilarItemView(ViewProfileFragment.this));
                                            ViewProfileFragment.setSimilarNameText(ViewProfileFragment.this,
                                                    (TextView) ViewProfileFragment.getSimilarItemView(ViewProfileFragment.this)
                                                    .findViewById(R.id.similarprofilename));
                                            ImageView similarPhoto = (ImageView) ViewProfileFragment.getSimilarItemView(ViewProfileFragment.this)
                                                    .findViewById(R.id.similarmatchesphoto);
                                            // A photo without an image extension gets the
                                            // add-photo art by USER_GENDER. Any other USER_GENDER
                                            // value leaves the image view as inflated.
                                            if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).SIMILARMATCHES.SIMILARPROFILES
                                                    .get(i).NORMAL_PHOTO.isEmpty()
                                                    && ViewProfileFragment.getProfileModel(ViewProfileFragment.this).SIMILARMATCHES.SIMILARPROFILES
                                                    .get(i).NORMAL_PHOTO == null
                                                    || !CommonUtilities.getInstance()
                                                    .hasImageExtension(ViewProfileFragment.getProfileModel(ViewProfileFragment.this).SIMILARMATCHES.SIMILARPROFILES
                                                    .get(i).NORMAL_PHOTO)) {
                                                if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                                                    similarPhoto.setImageResource(R.drawable.add_photo_female);
                                                } else if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                                                    similarPhoto.setImageResource(R.drawable.add_photo_male);
                                                }
                                            } else {
                                                CommonUtilities.getInstance()
                                                        .loadGlideImage(ViewProfileFragment.getHostContext(ViewProfileFragment.this),
                                                        ViewProfileFragment.getProfileModel(ViewProfileFragment.this).SIMILARMATCHES.SIMILARPROFILES
                                                        .get(i).NORMAL_PHOTO, similarPhoto, -1,
                                                        Constants.USER_GENDER.equalsIgnoreCase("1")
                                                        ? R.drawable.add_photo_female
                                                        : R.drawable.add_photo_male,
                                                        1, false, true);
                                            }
                                            // Only the first character is upper-cased; the rest of
                                            // the name is kept as sent. For example, "sampleName"
                                            // becomes "SampleName". An empty NAME makes charAt(0)
                                            // throw, and the per-item catch skips the rest of that
                                            // card.
                                            String similarName = Character.toUpperCase(ViewProfileFragment.getProfileModel(ViewProfileFragment.this).SIMILARMATCHES.SIMILARPROFILES
                                                    .get(i).NAME.charAt(0))
                                                    + ViewProfileFragment.getProfileModel(ViewProfileFragment.this).SIMILARMATCHES.SIMILARPROFILES
                                                    .get(i).NAME.substring(1);
                                            // Names longer than 10 characters keep their first 10
                                            // and get "...". For example, a 13-character name
                                            // shows as 10 characters followed by "...", 13
                                            // characters in all.
                                            if (similarName.length() > 10) {
                                                similarName = similarName.substring(0, 10) + "...";
                                            }
                                            ViewProfileFragment.getSimilarNameText(ViewProfileFragment.this).setText(similarName);
                                            ViewProfileFragment.setSimilarAgeText(ViewProfileFragment.this,
                                                    (TextView) ViewProfileFragment.getSimilarItemView(ViewProfileFragment.this)
                                                    .findViewById(R.id.ageandstate));
                                            StringBuilder builder = new StringBuilder()
                                                    .append(ViewProfileFragment.getProfileModel(ViewProfileFragment.this).SIMILARMATCHES.SIMILARPROFILES
                                                    .get(i).AGE);
                                            String ageHeight = builder.append(", ")
                                                    .append(ViewProfileFragment.getProfileModel(ViewProfileFragment.this).SIMILARMATCHES.SIMILARPROFILES
                                                    .get(i).HEIGHT).toString();
                                            // The age/height line is cut at 12 characters. For
                                            // example, "27 Yrs, 5ft 4in" (15 characters) becomes
                                            // "27 Yrs, 5ft ...".
                                            if (ageHeight.length() > 12) {
                                                ageHeight = ageHeight.substring(0, 12) + "...";
                                            }
                                            ViewProfileFragment.getSimilarAgeText(ViewProfileFragment.this).setText(ageHeight);
                                            String similarMatriId = ViewProfileFragment.getProfileModel(ViewProfileFragment.this).SIMILARMATCHES.SIMILARPROFILES
                                                    .get(i).MATRIID;
                                            String similarMaskedMatriId = ViewProfileFragment.getProfileModel(ViewProfileFragment.this).SIMILARMATCHES.SIMILARPROFILES
                                                    .get(i).MASKEDMATRIID;
                                            String similarProfileName = ViewProfileFragment.getProfileModel(ViewProfileFragment.this).SIMILARMATCHES.SIMILARPROFILES
                                                    .get(i).NAME;
                                            String similarProfilePhoto = ViewProfileFragment.getProfileModel(ViewProfileFragment.this).SIMILARMATCHES.SIMILARPROFILES
                                                    .get(i).NORMAL_PHOTO;
                                            ViewProfileFragment.bindSimilarProfile(ViewProfileFragment.this, similarMatriId, similarProfileName, similarProfilePhoto,
                                                    ViewProfileFragment.getSimilarItemView(ViewProfileFragment.this), similarMaskedMatriId);
                                        } catch (Exception e) {
                                            ExceptionTrack.getInstance().TrackLog(e);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                ExceptionTrack.getInstance().TrackLog(e);
                            } finally {
                                // This runs even when building the strip threw part way. The
                                // section is shown whenever the list is non-empty, even if some
                                // cards failed.
                                if (ViewProfileFragment.getProfileModel(ViewProfileFragment.this).SIMILARMATCHES.SIMILARPROFILES != null
                                        && ViewProfileFragment.getProfileModel(ViewProfileFragment.this).SIMILARMATCHES.SIMILARPROFILES.size() > 0) {
                                    ViewProfileFragment.getSimilarMatchesLayout(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                }
                                // Profiles opened from DailyMatches never show the similar-matches
                                // strip, whatever the response holds. This check runs after the
                                // one above, so it wins.
                                if (ViewProfileActivity.fromPage.equalsIgnoreCase("DailyMatches")) {
                                    ViewProfileFragment.getSimilarMatchesLayout(ViewProfileFragment.this).setVisibility(View.GONE);
                                }
                            }
                            ViewProfileFragment.getProfileDetailsLayout(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                            // Own-profile and member action layouts are chosen by comparing ids,
                            // as at the top, not by Constants.isSelfProfile.
                            if (Constants.MATRIID.equalsIgnoreCase(ViewProfileModelNew.fetchValue(ViewProfileFragment.getProfileModel(ViewProfileFragment.this).MEMBERINFO.OPPOSITEMATRIID.MATRIID))) {
                                ViewProfileFragment.getMemberActionsLayout(ViewProfileFragment.this).setVisibility(View.GONE);
                                ViewProfileFragment.getSelfActionsLayout(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                            } else {
                                ViewProfileFragment.getMemberActionsLayout(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                                ViewProfileFragment.getSelfActionsLayout(ViewProfileFragment.this).setVisibility(View.GONE);
                            }
                            ViewProfileFragment.getRequestStatusLayout(ViewProfileFragment.this).setVisibility(View.GONE);
                            ViewProfileFragment.getBottomBarLayout(ViewProfileFragment.this).setVisibility(View.VISIBLE);
                        }
                    }
                });
                // The preview tutorial is shown at most once per install. It needs the stored
                // "showPreviewVP" flag to be false, the preview action to be visible and
                // Constants.alllistdata to be non-empty. The visibility check only sees what the
                // block above set if that block has already run.
                if (!(Boolean) new SharedPreferenceDataNewkt(context)
                        .getPref_file_value("showPreviewVP", Boolean.FALSE) && previewActionText.getVisibility() == View.VISIBLE
                        && Constants.alllistdata != null && Constants.alllistdata.size() > 0) {
                    // The flag is saved before the tutorial is shown, so a failure while showing
                    // it still counts as shown.
                    new SharedPreferenceDataNewkt(context).savePref_file_value("showPreviewVP", Boolean.TRUE);
                    showProfilePreviewTutorial();
                }
            } else {
                // Non-200 codes each map to their own message string. Unknown codes fall to the
                // generic message with the code appended.
                if (profileModel.RESPONSECODE.equalsIgnoreCase("651")) {
                    errorMessageText.setText(context.getResources()
                            .getString(R.string.vp_blocked_profile_651));
                } else if (profileModel.RESPONSECODE.equalsIgnoreCase("652")) {
                    errorMessageText.setText(context.getResources()
                            .getString(R.string.vp_ignored_profile_652));
                } else if (profileModel.RESPONSECODE.equalsIgnoreCase("500")) {
                    errorMessageText.setText(context.getResources()
                            .getString(R.string.vp_not_authorized_profile_500));
                } else if (profileModel.RESPONSECODE.equalsIgnoreCase("618")) {
                    errorMessageText.setText(context.getResources().getString(R.string.vp_incorrect_id_618));
                } else if (profileModel.RESPONSECODE.equalsIgnoreCase("616")) {
                    errorMessageText.setText(context.getResources().getString(R.string.vp_hidden_profile_616));
                } else if (profileModel.RESPONSECODE.equalsIgnoreCase("619")) {
                    errorMessageText.setText(context.getResources()
                            .getString(R.string.vp_suspended_profile_619));
                } else if (profileModel.RESPONSECODE.equalsIgnoreCase("615")) {
                    // "615" fills the deleted-profile text with genderLabel; "623" uses the same
                    // text with an empty fill.
                    errorMessageText.setText(String.format(getString(R.string.profile_deleted_dash),
                            genderLabel));
                } else if (profileModel.RESPONSECODE.equalsIgnoreCase("623")) {
                    errorMessageText.setText(String.format(getString(R.string.profile_deleted_dash),
                            ""));
                } else if (profileModel.RESPONSECODE.equalsIgnoreCase("620")) {
                    errorMessageText.setText(context.getResources()
                            .getString(R.string.vp_divorcee_unmarried_620));
                } else if (profileModel.RESPONSECODE.equalsIgnoreCase("617")) {
                    errorMessageText.setText(context.getResources().getString(R.string.vp_hidden_profile_617));
                } else if (profileModel.RESPONSECODE.equalsIgnoreCase("614")) {
                    errorMessageText.setText(context.getResources()
                            .getString(R.string.vp_mobile_not_verified_614));
                } else if (profileModel.RESPONSECODE.equalsIgnoreCase("626")) {
                    // "626" shows the common error and, when the stored login key checks out,
                    // finishes this activity and reopens the home screen.
                    errorMessageText.setText(context.getResources().getString(R.string.common_error_msg));
                    String loginKey = CommonUtilities.getInstance().loginIntoApp(activity);
                    if (loginKey != null && CommonUtilities.getInstance().checkLoginIsValidOrNot(loginKey, activity)) {
                        activity.finish();
                        startActivity(new Intent(context, HomeScreenActivity.class));
                    }
                } else if (profileModel.RESPONSECODE.equalsIgnoreCase("502")) {
                    errorMessageText.setText(context.getResources().getString(R.string.error_502));
                } else if (profileModel.RESPONSECODE.equalsIgnoreCase("928") && !profileModel.ERRORDESC.equals("")) {
                    // "928" shows the server's ERRORDESC only when it is non-empty. An empty one
                    // falls through to the generic message.
                    errorMessageText.setText(profileModel.ERRORDESC);
                } else {
                    // For example, code "999" shows the generic message followed by " [999]".
                    errorMessageText.setText(context.getResources().getString(R.string.vp_commom_error_600)
                            + " [" + profileModel.RESPONSECODE + "]");
                }
                // The error layout replaces the profile container and scroll view. The toolbar
                // gets the primary colour because no photo header will be drawn.
                errorLayout.setVisibility(View.VISIBLE);
                profileContainer.setVisibility(View.GONE);
                scrollView.setVisibility(View.GONE);
                toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
                // The failure is tracked under "6" with the raw response.
                ExceptionTrack.getInstance().TrackFailureStatus("6", response);
            }
            // The loader is hidden here and again in finally, so it also goes when an exception
            // skips this line.
            loadingProgressBar.setVisibility(View.GONE);
            reloadView.setClickable(true);
            // && binds before ||, so the static openPartnerPreference flag alone also triggers the
            // scroll, even when openSection is null.
            if (openSection != null && (openSection.equalsIgnoreCase("partner_pref") || openSection.equalsIgnoreCase("pp")) || openPartnerPreference) {
                // new Handler() binds to the calling thread's Looper, so this method must run on a
                // thread that has one.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ViewProfileFragment.scrollToPartnerPreference(ViewProfileFragment.this);
                        // The static flag is cleared after scrolling so later profile opens do not
                        // scroll again.
                        ViewProfileFragment.openPartnerPreference = false;
                    }
                }, 500L);
                // Own-profile screen names differ: screen_editpp when opened at partner
                // preferences, and screen_editprofile otherwise.
                if (Constants.isSelfProfile) {
                    FirebaseAnalyticsOperation.Companion.getFireBaseInstance()
                            .sendScreenData(activity,
                            getResources().getString(R.string.screen_editpp));
                }
            } else if (Constants.isSelfProfile) {
                FirebaseAnalyticsOperation.Companion.getFireBaseInstance()
                        .sendScreenData(activity,
                        getResources().getString(R.string.screen_editprofile));
            }
            // The feedback prompt and onProfileLoaded run for error codes as well as for "200".
            CommonUtilities.getInstance().showFeedBackRate(context, 9);
            onProfileLoaded();
            // After 100 ms the scroll view is moved to one pixel from the top.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ViewProfileFragment.this.scrollView.scrollTo(0, 1);
                }
            }, 100L);
            // The survey popup is shown only when viewing another member.
            if (!Constants.isSelfProfile) {
                CommonServiceCodes.getInstance().surveyPopup(context);
            }
        } catch (Exception e) {
            // Any exception from the steps above is logged and swallowed, so the caller never sees
            // it.
            ExceptionTrack.getInstance().TrackLog(e);
        } finally {
            loadingProgressBar.setVisibility(View.GONE);
            // getString needs the fragment to be attached, so page-load timing is stopped only
            // while isAdded() is true.
            if (isAdded()) {
                TimeElapseUtils.getInstance(context).trackStop(getString(R.string.name_page_load));
            }
        }
        // These run after the try, so the interest and preview actions become clickable again even
        // when loading failed. previewActionText may be null and is checked first.
        interestActionText.setClickable(true);
        TextView view = previewActionText;
        if (view != null) {
            view.setClickable(true);
        }
    }
}
