package app.viewprofile;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.SearchResultsModel;
import com.brinora.data.model.ViewProfileModelNew;
import com.brinora.helpers.CircleImageView;
import com.brinora.helpers.CustomButton;
import com.brinora.helpers.CustomTextView;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.UrlGenerator;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.nepalimatrimony.R;

import app.parse.ProfileGalleryItem;
import app.core.ui.listener.ProfileActionListener;
import app.binding.network.listener.ResponseListener;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

// Fragment that shows a member's full profile, with its sections, progress bars and app bar.
public class ViewProfileFragment extends Fragment implements View.OnClickListener, ResponseListener,
        SwipeRefreshLayout.OnRefreshListener, ProfileListFragment.PhotoChangeListener, ProfileActionListener,
        AppBarLayout.OnOffsetChangedListener {
    /**
     * These static fields belong to the class, not to one fragment. Their values are shared by
     * every instance and carry over from one profile view to the next until something resets them.
     */
    public static ArrayList<SearchResultsModel.PROFILE> searchResultProfiles = new ArrayList<>();
    public static boolean isPageLoaded = false;
    public static boolean isProfileLoaded = false;
    /**
     * This starts as an empty string, not null, so string methods can be called on it before any
     * profile is selected.
     */
    public static String selectedMatriId = "";
    public static boolean isRequestInProgress = false;
    /**
     * This stays null until some code assigns it, so any post through it must check for null
     * first.
     */
    public static Handler uiHandler = null;
    public static String sourcePage = "";
    public static String sourceValue = "";
    public TextView mobileText;
    public String oppositeMatriId;
    public ProgressBar appBarContactProgress;
    public TextView familyStatusText;
    public Dialog dialog;
    public ProgressBar appBarFamilyProgress;
    public TextView familyTypeText;
    public TextView profileStatusText;
    public ProgressBar appBarPartnerProgress;
    public TextView familyValuesText;
    public TextView offlineMessageText;
    public Object educationData;
    public TextView fatherOccupationText;
    public Object photoData;
    public LinearLayout infoLayout;
    public TextView motherOccupationText;
    public ViewProfileModelNew profileModel;
    public Object horoscopeData;
    public LinearLayout aboutLayout;
    public TextView siblingsText;
    public TextView assistedText;
    public ViewProfileModelNew.BASICDETAILS basicDetails;
    public Object familyData;
    public LinearLayout detailLayout;
    public TextView dietText;
    public ViewProfileModelNew.BASICINFORMATION basicInformation;
    public Object partnerData;
    public LinearLayout actionLayout;
    public TextView drinkingText;
    public CustomButton shortlistButton;
    public ViewProfileModelNew.RESIDENCE residence;
    public LinearLayout shareLayout;
    public CustomButton chatButton;
    public ViewProfileModelNew.MEMBERFAMILYINFO memberFamilyInfo;
    public LinearLayout photoLayout;
    public ViewProfileModelNew.CONTACTDETAILS contactDetails;
    public CustomButton payButton;
    public ViewProfileModelNew.PARTNERBASICINFOMATION partnerBasicInfo;
    public CustomButton upgradeButton;
    public ViewPager viewPager;
    public RelativeLayout profileHeaderLayout;
    public Drawable[] photoDrawables;
    public int tabPosition;
    public RelativeLayout bottomBarLayout;
    public int galImageCount;
    public RelativeLayout pageLayout;
    public int currentPhotoPos;
    public RelativeLayout connectLayout;
    public String photoStatus;
    public RelativeLayout showGalleryLayout;
    public LinearLayout actionButtonLayout;
    public String photoTotalCount;
    public LinearLayout premiumButtonLayout;
    public String emailId;
    public LinearLayout freeButtonLayout;
    public Button contactButton;
    public TextView casteText;
    public Button callButton;
    public CircleImageView mainPhoto;
    public Button blockButton;
    public TextView partnerLocationText;
    public CircleImageView contentPhoto;
    public Button reportButton;
    public Toolbar toolbar;
    public View collapsedView;
    public TextView partnerIncomeText;
    public CircleImageView oppMatchImage;
    public Button viewMoreButton;
    public AppBarLayout appBarLayout;
    public View expandedView;
    public TextView partnerMaritalStatusText;
    public CoordinatorLayout coordinatorLayout;
    public TextView toolbarNameText;
    public View shadowView;
    public TextView partnerMotherTongueText;
    public CustomTextView customMessageText;
    public View view;
    public TextView partnerDietText;
    public RelativeLayout toolbarLayout;
    public View contentView;
    public TextView partnerStarText;
    public ImageView onlineImage;
    public View headerView;
    public ImageView basicIcon;
    public TextView basicTitle;
    public ImageView verifiedImage;
    public ImageView horoscopeIcon;
    public TextView horoscopeTitle;
    public ImageView contactIcon;
    public Call<ViewProfileModelNew> profileCall;
    public TextView contactTitle;
    public ImageView familyIcon;
    public TextView familyTitle;
    public ImageView partnerIcon;
    public Activity activity;
    public TextView partnerTitle;
    public ImageView appBarBasicIcon;
    public ImageView appBarHoroIcon;
    public TextView appBarBasicTitle;
    public ImageView appBarContactIcon;
    public TextView appBarHoroTitle;
    public ImageView appBarFamilyIcon;
    public TextView appBarContactTitle;
    public ImageView appBarPartnerIcon;
    public TextView appBarFamilyTitle;
    public TextView collapsedNameText;
    public TextView appBarPartnerTitle;
    public TextView collapsedDetailText;
    public ArrayList<ProfileGalleryItem> galleryItems;
    public ValueAnimator valueAnimator;
    public ProgressBar basicProgress;
    public ProgressBar horoscopeProgress;
    public ProgressBar contactProgress;
    public Typeface regularFont;
    public ProgressBar familyProgress;
    public Typeface boldFont;
    public ProgressBar partnerProgress;
    public TextView addressText;
    public Typeface lightFont;
    public ProgressBar loadingProgress;
    public TextView noteText;
    public SearchResultsModel.PROFILE searchProfile;
    public ProgressBar appBarBasicProgress;
    public TextView phoneText;
    public Bundle argsBundle;
    public ProgressBar appBarHoroProgress;
    /**
     * The views and lists from here on start as null and are usable only after the layout is
     * inflated and bound. Static helpers that touch them before then throw, or log the failure
     * where they catch it.
     */
    public View rootView = null;
    public LayoutInflater inflater = null;
    public Rect visibleRect = null;
    public boolean isCollapsed = false;
    public Context context = null;
    public List<String> headerItems = null;
    public List<String> familyLabels = null;
    public ArrayList<String> favoriteIds = null;
    public int position = 0;
    public ArrayList<String> profileList = null;
    public ProfileListFragment.PhotoChangeListener listener = null;
    public ProgressBar progressBar = null;
    public boolean isFetching = false;
    /**
     * The bottom bar starts out marked visible.
     */
    public boolean bottomVisible = true;
    public boolean isPaidView = false;
    public boolean hasPendingAction = false;
    public boolean isScrolled = false;
    public LinearLayout contentLayout = null;
    public LinearLayout basicLayout = null;
    public LinearLayout buttonLayout = null;
    public LinearLayout educationSection = null;
    public LinearLayout extraLayout = null;
    public LinearLayout bottomLayout = null;
    public RelativeLayout connectionTimeoutLayout = null;
    public RelativeLayout loadingLayout = null;
    public RelativeLayout communicationLayout = null;
    public TextView matriIdText = null;
    public TextView nameText = null;
    public TextView ageText = null;
    public TextView heightText = null;
    public TextView religionText = null;
    public TextView locationText = null;
    public TextView educationText = null;
    public TextView occupationText = null;
    public TextView incomeText = null;
    public TextView motherTongueText = null;
    public TextView maritalStatusText = null;
    public TextView lastSeenText = null;
    public TextView photoCountText = null;
    public TextView aboutMeText = null;
    public TextView aboutFamilyText = null;
    public TextView aboutPartnerText = null;
    public TextView shortlistText = null;
    public TextView interestText = null;
    public TextView chatText = null;
    public TextView callText = null;
    public TextView statusMessageText = null;
    public TextView verifiedText = null;
    public TextView horoscopeText = null;
    public TextView contactText = null;
    public TextView emailText = null;
    public TextView smokingText = null;
    public TextView bodyTypeText = null;
    public TextView complexionText = null;
    public TextView bloodGroupText = null;
    public TextView physicalStatusText = null;
    public TextView starText = null;
    public TextView raasiText = null;
    public TextView gothramText = null;
    public TextView dobText = null;
    public TextView timeOfBirthText = null;
    public TextView placeOfBirthText = null;
    public TextView partnerAgeText = null;
    public TextView partnerHeightText = null;
    public TextView partnerReligionText = null;
    public TextView partnerCasteText = null;
    public TextView partnerEducationText = null;
    public TextView partnerOccupationText = null;
    public TextView profileIdText = null;
    public TextView premiumMessageText = null;
    public TextView upgradeText = null;
    public TextView communicationText = null;
    public TextView requestText = null;
    public TextView acceptText = null;
    public TextView declineText = null;
    public TextView replyText = null;
    public TextView toolbarTitleText = null;
    public TextView toolbarSubtitleText = null;
    public TextView photoStatusText = null;
    public TextView dangerText = null;
    public TextView inviteText = null;
    public CustomButton sendInterestButton = null;
    public CustomButton callNowButton = null;
    public CustomButton ignoreButton = null;
    public String contentCategory = "";
    public String contactCategory = "";
    public String memberPhotoUrl = "";
    public String statusMessage = null;
    public c.n.a.i_2 fragmentManager = null;
    public String inviteMessage = "";
    public String lastMessage = "";
    public String lastMessageDetail = "";
    public LinearLayout commRightButtonLayout = null;
    public LinearLayout acceptLayout = null;
    public ImageView profileImage = null;
    public ImageView photoBadgeImage = null;
    public ImageView profileImage2 = null;
    public TableLayout basicTable = null;
    public TableLayout religiousTable = null;
    public TableLayout educationTable = null;
    public TableLayout professionTable = null;
    public TableLayout habitsTable = null;
    public TableLayout familyTable = null;
    public TableLayout partnerBasicTable = null;
    public TableLayout partnerReligiousTable = null;
    public TableLayout partnerProfessionalTable = null;
    public TableLayout partnerLocationTable = null;
    public TableLayout contactTable = null;
    public TableLayout horoscopeTable = null;
    public TableLayout residenceTable = null;
    public View detailsSectionView = null;
    public View lockRow = null;
    public View contactDivider = null;
    public View habitsDivider = null;
    public View familyDivider = null;
    public View partnerDivider = null;
    public View bottomDivider = null;
    public LinearLayout basicRowLayout = null;
    public LinearLayout religiousRowLayout = null;
    public LinearLayout educationRowLayout = null;
    public LinearLayout professionRowLayout = null;
    public LinearLayout incomeRowLayout = null;
    public LinearLayout familyRowLayout = null;
    public LinearLayout contactRowLayout = null;
    public LinearLayout habitsRowLayout = null;
    public LinearLayout horoscopeRowLayout = null;
    public LinearLayout partnerBasicSection = null;
    public LinearLayout partnerReligiousSection = null;
    public LinearLayout partnerProfessionalSection = null;
    public LinearLayout partnerLocationSection = null;
    public LinearLayout residenceSection = null;
    public LinearLayout contactSection = null;
    public LinearLayout verifySection = null;
    public LinearLayout galleryLayout = null;
    public ConstraintLayout bottomBar = null;
    public FrameLayout frameContainer = null;
    public NestedScrollView scrollView = null;
    public View footerView = null;
    /**
     * This starts true so that the first load can be told apart from later refreshes.
     */
    public boolean isFirstLoad = true;
    public boolean isBackPressed = false;
    public boolean isToolbarOffset = false;
    public Bundle savedState = null;
    public ArrayList<String> interestParams = null;
    public String lastQuery = null;
    public String currentKey = null;
    public String memberId = null;
    public String lastAction = null;
    public String actionParam = null;
    public String currentValueText = null;
    public String paymentStatus = "";
    public String fabAction = "";
    public String[] languageCodes = null;
    public String[] labelList = null;
    public String blockStatus = "";
    public String addRemoveFav = "";
    public String horoscopeSource = "";
    public ProgressDialog progressDialog = null;
    public String actionPhotoId = "";
    public String familyStatus = "";
    public String profileOfflineMessage = "";
    /**
     * The service is built when the fragment object is constructed, before it is attached. It
     * therefore cannot rely on the fragment's context, and each new instance builds its own.
     */
    public ApiServices apiService = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(1000));
    /**
     * This refers to this fragment itself, so anything given responseListener sends its callbacks
     * back here.
     */
    public ResponseListener responseListener = this;
    /**
     * The list holds raw Call objects, so calls of any response type can be kept together.
     */
    public List<Call> pendingCalls = new ArrayList<>();

    public static TextView getReplyText(ViewProfileFragment fragment) {
        return fragment.replyText;
    }

    public static LinearLayout getFamilyRowLayout(ViewProfileFragment fragment) {
        return fragment.familyRowLayout;
    }

    /**
     * Static setters assign the field and return the same value, so a call can be used inside an
     * expression.
     */
    public static TextView setPremiumMessageText(ViewProfileFragment fragment, TextView textView) {
        fragment.premiumMessageText = textView;
        return textView;
    }

    /**
     * A raw List is accepted and stored as List<String> without checking. An element of the wrong
     * type fails only when it is later read as a String.
     */
    public static List setFamilyLabels(ViewProfileFragment fragment, List labels) {
        fragment.familyLabels = labels;
        return labels;
    }

    public static LinearLayout getBasicLayout(ViewProfileFragment fragment) {
        return fragment.basicLayout;
    }

    public static void populateFamilyDetails(ViewProfileFragment fragment) {
        Gson gson = new Gson();
        // The family info is written out as JSON and read back as a d.e.c.e0.r, the type
        // populateDetails takes. This lets the same row builder fill the family table as well as
        // the habits table. profileModel must be set first, because a null model throws here and
        // nothing in this method catches it.
        fragment.populateDetails(gson.fromJson(gson.toJson(fragment.profileModel.MEMBERFAMILYINFO), d.e.c.e0.r.class),
                fragment.familyTable, fragment.familyRowLayout);
    }

    public static void callBindClickListener(ViewProfileFragment fragment, String title, String optionTitle,
                                             String unusedText, View targetView, String sectionKey) {
        // unusedText is never passed on. Only title, optionTitle, targetView and sectionKey reach
        // bindClickListener.
        fragment.bindClickListener(title, optionTitle, targetView, sectionKey);
    }

    /**
     * This returns the fragment's own list, not a copy, so changes made by the caller show up in
     * the fragment.
     */
    public static ArrayList getProfileList(ViewProfileFragment fragment) {
        return fragment.profileList;
    }

    public static LinearLayout getPhotoLayout(ViewProfileFragment fragment) {
        return fragment.photoLayout;
    }

    public static TextView getMobileText(ViewProfileFragment fragment) {
        return fragment.mobileText;
    }

    public static LinearLayout getVerifySection(ViewProfileFragment fragment) {
        return fragment.verifySection;
    }

    public static FrameLayout getFrameContainer(ViewProfileFragment fragment) {
        return fragment.frameContainer;
    }

    public static TextView getShortlistText(ViewProfileFragment fragment) {
        return fragment.shortlistText;
    }

    public static TextView getDobText(ViewProfileFragment fragment) {
        return fragment.dobText;
    }

    public static LinearLayout getButtonLayout(ViewProfileFragment fragment) {
        return fragment.buttonLayout;
    }

    public static ImageView getProfileImage(ViewProfileFragment fragment) {
        return fragment.profileImage;
    }

    public static TextView getAddressText(ViewProfileFragment fragment) {
        return fragment.addressText;
    }

    public static LinearLayout getContactRowLayout(ViewProfileFragment fragment) {
        return fragment.contactRowLayout;
    }

    public static View getHabitsDivider(ViewProfileFragment fragment) {
        return fragment.habitsDivider;
    }

    public static ImageView getProfileImage2(ViewProfileFragment fragment) {
        return fragment.profileImage2;
    }

    public static ProgressBar getLoadingProgress(ViewProfileFragment fragment) {
        return fragment.loadingProgress;
    }

    public static ViewProfileModelNew.MEMBERFAMILYINFO getMemberFamilyInfo(ViewProfileFragment fragment) {
        return fragment.memberFamilyInfo;
    }

    public static TextView getUpgradeText(ViewProfileFragment fragment) {
        return fragment.upgradeText;
    }

    public static TextView getChatText(ViewProfileFragment fragment) {
        return fragment.chatText;
    }

    public static RelativeLayout getBottomBarLayout(ViewProfileFragment fragment) {
        return fragment.bottomBarLayout;
    }

    public static TextView getTimeOfBirthText(ViewProfileFragment fragment) {
        return fragment.timeOfBirthText;
    }

    public static View getCollapsedView(ViewProfileFragment fragment) {
        return fragment.collapsedView;
    }

    public static TextView setChatText(ViewProfileFragment fragment, TextView textView) {
        fragment.chatText = textView;
        return textView;
    }

    public static TextView getPartnerDietText(ViewProfileFragment fragment) {
        return fragment.partnerDietText;
    }

    public static TextView getMaritalStatusText(ViewProfileFragment fragment) {
        return fragment.maritalStatusText;
    }

    public static ViewPager getViewPager(ViewProfileFragment fragment) {
        return fragment.viewPager;
    }

    public static View getFooterView(ViewProfileFragment fragment) {
        return fragment.footerView;
    }

    public static TextView getPartnerStarText(ViewProfileFragment fragment) {
        return fragment.partnerStarText;
    }

    public static TextView getPhysicalStatusText(ViewProfileFragment fragment) {
        return fragment.physicalStatusText;
    }

    public static View getFamilyDivider(ViewProfileFragment fragment) {
        return fragment.familyDivider;
    }

    /**
     * familyData is typed Object, so callers must cast it to whatever type was stored there.
     */
    public static Object getFamilyData(ViewProfileFragment fragment) {
        return fragment.familyData;
    }

    public static TextView getPartnerMotherTongueText(ViewProfileFragment fragment) {
        return fragment.partnerMotherTongueText;
    }

    public static LinearLayout getHabitsRowLayout(ViewProfileFragment fragment) {
        return fragment.habitsRowLayout;
    }

    // Collapses the app bar and scrolls the page down to the end of the profile header.
    public static void scrollToHeader(ViewProfileFragment fragment) {
        try {
            // This needs fragment.context to be an Activity, because the cast is unchecked until
            // it runs.
            Point point = new Point();
            ((Activity) fragment.context).getWindowManager().getDefaultDisplay().getSize(point);
            fragment.appBarLayout.f(false, true, true);
            // The target y is the header's bottom edge, so the page stops where the header ends.
            // If the header has not been laid out yet, getBottom returns 0 and the page scrolls to
            // the top.
            fragment.scrollView.smoothScrollTo(0, fragment.profileHeaderLayout.getBottom());
        } catch (Exception e) {
            // A context that is not an Activity fails the cast above and ends up here. It is
            // logged and the scroll is skipped.
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    public static Object getPartnerData(ViewProfileFragment fragment) {
        return fragment.partnerData;
    }

    public static LinearLayout getActionButtonLayout(ViewProfileFragment fragment) {
        return fragment.actionButtonLayout;
    }

    public static void populateHabitDetails(ViewProfileFragment fragment) {
        Gson gson = new Gson();
        // The habits section gets the same JSON round trip. Both profileModel and MEMBERINFO must
        // be non-null, since nothing here catches a failure.
        fragment.populateDetails(gson.fromJson(gson.toJson(fragment.profileModel.MEMBERINFO.HABITS), d.e.c.e0.r.class),
                fragment.habitsTable, fragment.habitsRowLayout);
    }

    // Sets the completeness of each section and highlights the icons and titles of well filled sections.
    public static void updateProgress(ViewProfileFragment fragment, int basic, int horoscope, int contact, int family,
                                      int partner) {
        // Every update sits in one try block, so the first failure stops all later updates. The
        // progress bars come first, so they keep their new values even when the model lookup below
        // fails.
        try {
            // Each value goes to both the section bar and its app bar copy, so the two views show
            // the same figure. Both views must be bound before this runs, or a null view throws
            // and ends the update.
            fragment.basicProgress.setProgress(basic);
            fragment.appBarBasicProgress.setProgress(basic);

            fragment.horoscopeProgress.setProgress(horoscope);
            fragment.appBarHoroProgress.setProgress(horoscope);

            fragment.contactProgress.setProgress(contact);
            fragment.appBarContactProgress.setProgress(contact);

            fragment.familyProgress.setProgress(family);
            fragment.appBarFamilyProgress.setProgress(family);

            fragment.partnerProgress.setProgress(partner);
            fragment.appBarPartnerProgress.setProgress(partner);

            // The basic icon has a single drawable here and is set whatever the basic value is.
            fragment.basicIcon.setBackgroundResource(R.drawable.ic_vp_basic);
            fragment.appBarBasicIcon.setBackgroundResource(R.drawable.ic_vp_basic);

            // The horoscope icon pair is used only when the horoscope feature flag is "1" and
            // availability is "1" or "3". Otherwise the religious icon pair takes its place. A
            // null flag or availability field throws here and is caught below, leaving the icons
            // and titles from this point on unchanged.
            if (fragment.profileModel.MEMBERINFO.STATUS.HOROSCOPE_FEATURE.equalsIgnoreCase("1") &&
                    ((fragment.profileModel.MEMBERINFO.STATUS.HOROSCOPE_AVAILABLE.equalsIgnoreCase("1"))
                            || fragment.profileModel.MEMBERINFO.STATUS.HOROSCOPE_AVAILABLE.equalsIgnoreCase("3"))) {
                // A section counts as well filled at exactly 100 or exactly 50. Any other value,
                // such as 75 or 99, gets the plain icon.
                fragment.horoscopeIcon.setBackgroundResource((horoscope == 100 || horoscope == 50) ? R.drawable.ic_vp_horo_high : R.drawable.ic_vp_horo);
                fragment.appBarHoroIcon.setBackgroundResource((horoscope == 100 || horoscope == 50) ? R.drawable.ic_vp_horo_high : R.drawable.ic_vp_horo);
            } else {
                fragment.horoscopeIcon.setBackgroundResource((horoscope == 100 || horoscope == 50) ? R.drawable.ic_vp_religious_high : R.drawable.ic_vp_religious);
                fragment.appBarHoroIcon.setBackgroundResource((horoscope == 100 || horoscope == 50) ? R.drawable.ic_vp_religious_high : R.drawable.ic_vp_religious);
            }
            fragment.contactIcon.setBackgroundResource((contact == 100 || contact == 50) ? R.drawable.ic_vp_contact_high : R.drawable.ic_vp_contact);
            fragment.appBarContactIcon.setBackgroundResource((contact == 100 || contact == 50) ? R.drawable.ic_vp_contact_high : R.drawable.ic_vp_contact);
            fragment.familyIcon.setBackgroundResource((family == 100 || family == 50) ? R.drawable.ic_vp_family_high : R.drawable.ic_vp_family);
            fragment.appBarFamilyIcon.setBackgroundResource((family == 100 || family == 50) ? R.drawable.ic_vp_family_high : R.drawable.ic_vp_family);
            // The partner section is highlighted only at 100. Unlike horoscope, contact and
            // family, a value of 50 leaves it plain.
            fragment.partnerIcon.setBackgroundResource(partner == 100 ? R.drawable.ic_vp_partner_high : R.drawable.ic_vp_partner);
            fragment.appBarPartnerIcon.setBackgroundResource(partner == 100 ? R.drawable.ic_vp_partner_high : R.drawable.ic_vp_partner);

            // The basic title is highlighted only at 100, while the basic icon never changes with
            // the value.
            fragment.basicTitle.setTextColor((basic == 100) ? ContextCompat.getColor(fragment.context, R.color.vp_upgrade) : ContextCompat.getColor(fragment.context, R.color.left_panel_text));
            fragment.appBarBasicTitle.setTextColor((basic == 100) ? ContextCompat.getColor(fragment.context, R.color.vp_upgrade) : ContextCompat.getColor(fragment.context, R.color.left_panel_text));

            fragment.horoscopeTitle.setTextColor((horoscope == 100 || horoscope == 50) ? ContextCompat.getColor(fragment.context, R.color.vp_upgrade) : ContextCompat.getColor(fragment.context, R.color.left_panel_text));
            fragment.appBarHoroTitle.setTextColor((horoscope == 100 || horoscope == 50) ? ContextCompat.getColor(fragment.context, R.color.vp_upgrade) : ContextCompat.getColor(fragment.context, R.color.left_panel_text));

            fragment.contactTitle.setTextColor((contact == 100 || contact == 50) ? ContextCompat.getColor(fragment.context, R.color.vp_upgrade) : ContextCompat.getColor(fragment.context, R.color.left_panel_text));
            fragment.appBarContactTitle.setTextColor((contact == 100 || contact == 50) ? ContextCompat.getColor(fragment.context, R.color.vp_upgrade) : ContextCompat.getColor(fragment.context, R.color.left_panel_text));

            fragment.familyTitle.setTextColor((family == 100 || family == 50) ? ContextCompat.getColor(fragment.context, R.color.vp_upgrade) : ContextCompat.getColor(fragment.context, R.color.left_panel_text));
            fragment.appBarFamilyTitle.setTextColor((family == 100 || family == 50) ? ContextCompat.getColor(fragment.context, R.color.vp_upgrade) : ContextCompat.getColor(fragment.context, R.color.left_panel_text));

            fragment.partnerTitle.setTextColor(partner == 100 ? ContextCompat.getColor(fragment.context, R.color.vp_upgrade) : ContextCompat.getColor(fragment.context, R.color.left_panel_text));
            fragment.appBarPartnerTitle.setTextColor(partner == 100 ? ContextCompat.getColor(fragment.context, R.color.vp_upgrade) : ContextCompat.getColor(fragment.context, R.color.left_panel_text));
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    public static ViewProfileModelNew.RESIDENCE getResidence(ViewProfileFragment fragment) {
        return fragment.residence;
    }

    public static RelativeLayout getConnectLayout(ViewProfileFragment fragment) {
        return fragment.connectLayout;
    }

    public static TextView getFatherOccupationText(ViewProfileFragment fragment) {
        return fragment.fatherOccupationText;
    }

    public static ViewProfileModelNew getProfileModel(ViewProfileFragment fragment) {
        return fragment.profileModel;
    }

    public static CircleImageView getMainPhoto(ViewProfileFragment fragment) {
        return fragment.mainPhoto;
    }

    public static CoordinatorLayout getCoordinatorLayout(ViewProfileFragment fragment) {
        return fragment.coordinatorLayout;
    }

    public static TextView getBloodGroupText(ViewProfileFragment fragment) {
        return fragment.bloodGroupText;
    }

    public static String getActionParam(ViewProfileFragment fragment) {
        return fragment.actionParam;
    }

    /**
     * The array itself is returned, so writing to its elements changes the fragment's labels.
     */
    public static String[] getLabelList(ViewProfileFragment fragment) {
        return fragment.labelList;
    }

    public static TextView getAboutPartnerText(ViewProfileFragment fragment) {
        return fragment.aboutPartnerText;
    }

    public static LinearLayout getHoroscopeRowLayout(ViewProfileFragment fragment) {
        return fragment.horoscopeRowLayout;
    }

    public static String setActionParam(ViewProfileFragment fragment, String param) {
        fragment.actionParam = param;
        return param;
    }

    /**
     * The given array is stored as is, so later changes by the caller show up in the fragment.
     */
    public static String[] setLabelList(ViewProfileFragment fragment, String[] labels) {
        fragment.labelList = labels;
        return labels;
    }

    public static ViewProfileModelNew.BASICINFORMATION getBasicInformation(ViewProfileFragment fragment) {
        return fragment.basicInformation;
    }
}
