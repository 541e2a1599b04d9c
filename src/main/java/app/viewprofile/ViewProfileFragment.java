package app.viewprofile;

import androidx.fragment.app.FragmentManager;
import androidx.collection.ArrayMap;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.internal.LinkedTreeMap;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.DataSource;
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
import com.nepalimatrimony.R;
import app.parse.ProfileGalleryItem;
import app.listener.ProfileActionListener;
import app.binding.network.listener.ResponseListener;
import java.util.ArrayList;
import java.util.List;
import retrofit2.Call;
import android.view.animation.AccelerateInterpolator;
import com.brinora.data.model.EI_PM_OperationModel;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.WebServiceUrlParameters;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import com.brinora.data.database.SharedPreferenceData;
import com.brinora.ui.activities.ViewProfileActivity;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.GAAnalyticsOperations;
import com.brinora.utils.TimeElapseUtils;
import app.parse.DampedOscillationInterpolator;
import app.phonecall.dialog.PhoneCallPopup;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import android.content.Intent;
import android.content.res.Resources;
import android.widget.Toast;
import com.brinora.data.model.EditprofileModel;
import com.brinora.data.model.HoroscopeModel;
import com.brinora.data.model.PhoneDetailModel;
import com.brinora.data.model.ProfileActionModel;
import com.brinora.ui.activities.EditProfileActivity;
import com.brinora.ui.activities.HomeScreenActivity;
import android.util.TypedValue;
import com.brinora.ui.activities.PaymentOffersActivityNew;
import java.util.Iterator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import androidx.appcompat.app.AppCompatActivity;
import com.brinora.ui.activities.DailymatchesMainActivity;
import android.view.Display;
import com.brinora.ui.activities.CommunicationHistory;
import com.brinora.ui.activities.EditMobileno;
import com.brinora.ui.activities.ManagePhotosActivity;
import com.brinora.ui.activities.StrictFilterActivity;
import com.brinora.view.editprofile.EditEmailId;
import com.brinora.view.editprofile.HoroscopeGenration;
import com.brinora.view.photogallery.PhotoGallery;
import com.brinora.view.selfprofilegallery.SelfProfileGallery;
import android.annotation.SuppressLint;
import android.content.ComponentCallbacks2;
import android.view.ViewGroup;
import app.common.ui.fonts.FontHelper;
import android.text.method.LinkMovementMethod;
import com.brinora.ui.activities.HoroscopeActivity;
import java.io.IOException;
import retrofit2.Response;
import com.brinora.ui.activities.Splash;
import java.util.UUID;
import com.brinora.view.chat.MvvmChatScreen;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import com.brinora.CommunityApplication;
import com.brinora.data.model.ProfileInfoModel;
import com.brinora.utils.FirebaseAnalyticsOperation;
import app.support.text.StringOutline;
import java.util.Arrays;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;

// Fragment that shows a member's full profile, with its sections, progress bars and app bar.
public class ViewProfileFragment extends Fragment implements View.OnClickListener, ResponseListener,
        SwipeRefreshLayout.OnRefreshListener, InterestActionDialog.ActionCallback, ProfileActionListener,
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
    public Button upgradeButton;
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
    public View shadowView;
    public TextView partnerMotherTongueText;
    public CustomTextView customMessageText;
    public View view;
    public TextView partnerDietText;
    public RelativeLayout toolbarLayout;
    public TextView partnerStarText;
    public ImageView onlineImage;
    public View headerView;
    public ImageView verifiedImage;
    public Call<ViewProfileModelNew> profileCall;
    public Activity activity;
    public TextView appBarBasicTitle;
    public TextView appBarContactTitle;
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
    public int listPosition = 0;
    public ArrayList<ProfileGalleryItem> profileList = null;
    public InterestActionDialog.ActionCallback listener = null;
    public ProgressBar progressBar = null;
    public boolean isFetching = false;
    /**
     * The bottom bar starts out marked visible.
     */
    public boolean bottomVisible = true;
    public boolean isPaidView = false;
    public boolean hasPendingAction = false;
    public boolean isScrolled = false;
    public LinearLayout buttonLayout = null;
    public LinearLayout educationSection = null;
    public LinearLayout extraLayout = null;
    public RelativeLayout connectionTimeoutLayout = null;
    public RelativeLayout loadingLayout = null;
    public RelativeLayout communicationLayout = null;
    public TextView matriIdText = null;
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
    public FragmentManager fragmentManager = null;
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
    public LinearLayout contactRowLayout = null;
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
    public String profilePhotoUrl;
    public TextView smokingvalue;
    public TextView familyfathervalue;
    public Object profileObject;
    public TextView educationvalue;
    public Object profileCreatedBy;
    public TextView occupationvalue;
    public TextView maritalstatusvalue;
    public TextView photoVisibleCount;
    public TextView drinkingvalue;
    public CustomButton connectButton;
    public CustomButton pendingButton;
    public LinearLayout shortlistLayout;
    public ViewProfileModelNew.PARTNERBASICINFOMATION partnerBasicInfomation;
    public RelativeLayout basicDetailLayoutView;
    public RelativeLayout partnerPreferenceLayoutView;
    public RelativeLayout educationLayoutView;
    public RelativeLayout familyLayoutView;
    public LinearLayout phoneLayout;
    public LinearLayout chatLayout;
    public Button btn_upgrade;
    public Button btn_upgrade_1;
    public CircleImageView proflimg2;
    public Button btn_upgrade_call;
    public TextView complexionvalue;
    public CircleImageView proflphoto3;
    public Button btn_upgrade_photo;
    public TextView dietvalue;
    public CircleImageView imageViewHomeprofilePic;
    public Button send_interest_btn;
    public TextView agevalue;
    public View divider_v;
    public TextView blocklevel;
    public View line;
    public TextView bodytypevalue;
    public TextView familyincome;
    public ImageView addshortlist;
    public View verticalLineExperience;
    public TextView photodisabletext;
    public ImageView oppMatMat;
    public TextView profileheading;
    public TextView heightvalue;
    public TextView castevalue;
    public TextView religionvalue;
    public TextView languagevalue;
    public TextView ageheightvalue;
    public TextView cityvalue;
    public TextView contactdetailedit;
    public TextView contactbtn;
    public TextView profilephotoText;
    public TextView jobtitlevalue;
    public ArrayList<ProfileGalleryItem> photoVisibleList;
    public ValueAnimator slideAnimator;
    public List<String> labels2 = null;
    public ArrayList<String> labels3 = null;
    public int parentKey = 0;
    public ArrayList<String> labels4 = null;
    public boolean isBottomBarVisible = true;
    public boolean isPhotoChanged = false;
    public RelativeLayout matriLayout = null;
    public TextView shortlistTextview = null;
    public TextView genderTextview = null;
    public TextView reportFlagTextview = null;
    public TextView lastSeenTextview = null;
    public TextView textviewBasicdetailsEdit = null;
    public TextView detailsTextview = null;
    public TextView ageTextview2 = null;
    public TextView tvResetFilter = null;
    public TextView addressTextview = null;
    public TextView textviewFamilyEdit = null;
    public TextView textviewContactDetalsEdit = null;
    public TextView castTextview = null;
    public TextView statusTextview = null;
    public TextView ageTextview = null;
    public TextView textviewEducationEdit = null;
    public TextView religionTextview = null;
    public TextView textview5 = null;
    public TextView name_call = null;
    public TextView bodyTypeTextview2 = null;
    public TextView horosEdittext = null;
    public TextView incomeTextview = null;
    public TextView matriIdTextview2 = null;
    public TextView bloodGroupTextview = null;
    public TextView familyDetailTextview = null;
    public TextView buttonLinedin = null;
    public TextView textview25 = null;
    public TextView drinkingTextview = null;
    public TextView matriIdTextview = null;
    public TextView aboutTextview = null;
    public TextView workLocationTextview2 = null;
    public TextView educationTextview2 = null;
    public TextView dietTextview = null;
    public TextView socialNetworkEdittext = null;
    public TextView matriIdTextview4 = null;
    public TextView aboutTextview3 = null;
    public TextView smokingTextview = null;
    public CustomButton cbPhotoUpload = null;
    public String emailTxt = "";
    public String memberPhotoName = "";
    public String pendingMessageType = null;
    public String location = "";
    public String matriId = "";
    public String genderValue = "";
    public LinearLayout photoLayout2 = null;
    public LinearLayout sendProfile = null;
    public ImageView imageViewProfile = null;
    public ImageView clredit = null;
    public TableLayout professionalTable = null;
    public TableLayout educationTableLayout = null;
    public TableLayout detailTableLayout = null;
    public TableLayout familyTableLayout = null;
    public TableLayout lifestyleTable = null;
    public TableLayout partnerHabitsTable = null;
    public View dividerView1 = null;
    public LinearLayout basicDetailsLayout = null;
    public LinearLayout professionalLayout = null;
    public LinearLayout lifestyleLayout = null;
    public LinearLayout horoscope = null;
    public LinearLayout partnerBasicLayout = null;
    public LinearLayout partnerReligiousLayout = null;
    public LinearLayout partnerProfessionalLayout = null;
    public LinearLayout partnerHabitsLayout = null;
    public LinearLayout tabHeaderLayout = null;
    public ConstraintLayout constraintLayout = null;
    public FrameLayout fragcontents_profileslikedme = null;
    public boolean isFirst = true;
    public boolean isToolbarOffsetExists = false;
    public boolean isItBlocked = false;
    public Bundle protectedBundle = null;
    public String viewFirstBloodRelationKey = null;
    public String viewFirstBloodRelationVal = null;
    public String id_call = null;
    public TextView locationTitle;
    public TextView ethnicityText = null;
    public TextView dobLabelTextView, bodyText, actionText, chatTextView, residenceText, detailTextView, incomeDetailTextView, contactDetailTextView, detailsText, highlightText;
    public ImageView photoBadgeImageView;
    public TableLayout casteTable;
    public View contactSectionView;
    public String actionType;
    public Object extraData;
    public static String currentMsgId = "";
    public RelativeLayout relativeLayout;
    public ValueAnimator bounceAnimator;
    public Button blockButton2;
    public String buildPreferenceItemsText = "";
    public TextView addObtaVelText, heightText2, genderTextView, ageHeightText, subTitleText;
    public String profileImageUrl;

    /**
     * The request codes below are handed to AddToEnqueue and come back with the response to tell
     * the calls apart. Keep them distinct from each other and from the literal codes used inline
     * (6, 11).
     */
    private static final int REQ_EDITPROFILE = 223; //Edit Profile request code
    private static final int REQ_SHORTLIST = 2025;
    private final static int REQ_SEND_INTEREST_SENT = 13;
    private static final int REQ_PHONE_NO = 300;
    private final static int REQ_SEND_INTEREST_RECEIVED = 305;
    private final static int REQ_SEND_INTEREST_CHAT = 306;
    private final static int REQ_HOROSCOPE = 301;
    private static final int REQ_CRM_RESEND = 2052;


    /**
     * Only this value of requestEditProfile adds the cookie mother tongue to the edit-profile
     * parameters.
     */
    private static final int EDITPROFILE = 2064;
    public TextView ageText2;
    public TextView actionTextView;
    public RelativeLayout headerContainer;
    public SearchResultsModel.PROFILE profile;
    public String profileId;
    public int profileStatus;
    public Bundle arguments;
    public int photoCount;
    public int photoIndex;
    public TextView ageLabelTextView = null;
    public boolean hasToolbarOffset = false;

    /**
     * Label of the last item requested from a "Request" row. It is static, so all instances share
     * it.
     */
    public static String pendingAction = "";
    public RelativeLayout secondaryLayout;
    public TextView labelView;
    public CustomTextView contactTextView;
    public ImageView appBarHoroImage;
    public Typeface boldTypeface;
    public Typeface labelTypeface;
    public TextView contactActionView = null;
    public TextView contactContainer = null;
    public TextView castText = null;
    public TableLayout detailsTable = null;
    public String[] languageNames = null;
    public TextView familyInfoTitle;
    public TextView basicDetailTitle;
    public TextView contactDetailTitle;
    public TextView religiousTitle;
    public TextView selfPersonalInfoTitle;
    public TextView habitsTitle;
    public LinearLayout titleLayout;
    public TextView partnerBasicTitle;
    public LinearLayout familyInfoLayout;
    public TextView partnerProfessionalTitle;
    public TextView partnerReligiousTitle;
    public LinearLayout appBarTitleLayout;
    public TextView partnerLocationTitle;
    public LinearLayout topSectionLayout;
    public TextView partnerHabitsTitle;
    public CustomButton requestHoroscopeButton;
    public LinearLayout bottomShadowLayout;
    public CustomButton assistedCallButton;
    public LinearLayout requestAddLayout;
    public CustomButton continueIgnoreButton;
    public CustomButton getTrustButton;
    public RelativeLayout partnerPrefLayout;
    public RelativeLayout progressLayout;
    public RelativeLayout contactUpgradeLayout;
    public RelativeLayout selfPhotoLayout;
    public RelativeLayout photoGalleryLayout;
    public LinearLayout matchScoreLayout;
    public LinearLayout locationLayout;
    public Button sendNoInterestButton;
    public TextView aboutMeDescription;
    public Button sendYesInterestButton;
    public CircleImageView selfMatchPhoto;
    public Button stickyNoInterestButton;
    public TextView aboutPartnerTitle;
    public CircleImageView oppositeMatchPhoto;
    public Button stickyYesInterestButton;
    public View tabDivider;
    public TextView partnerPrefTitle;
    public View topNameDivider;
    public TextView manageStrictFilterText;
    public View selfDivider;
    public TextView matchNameText;
    public View stickySendDivider;
    public TextView matchScoreText;
    public RelativeLayout contentPhotoLayout;
    public View partnerHabitDivider;
    public TextView matchDescText;
    public ImageView photoCountImage;
    public View newDivider;
    public ImageView basicIconImageView;
    public TextView basicTabTitle;
    public ImageView horoscopeIconImageView;
    public TextView horoscopeTabTitle;
    public ImageView contactIconImageView;
    public TextView contactTabTitle;
    public ImageView familyIconImageView;
    public TextView familyTabTitle;
    public ImageView partnerIconImageView;
    public TextView partnerTabTitle;
    public ImageView appBarBasicImage;
    public ImageView appBarContactImage;
    public TextView appBarHoroscopeTitle;
    public ImageView appBarFamilyImage;
    public ImageView appBarPartnerImage;
    public TextView contentName;
    public TextView contentMatriId;
    public TextView vpMatchScoreText;
    public ProgressBar matchScoreProgress;
    public TextView interestedSendText;
    public Rect scrollBounds = null;
    public ProgressBar totalProgress = null;
    public boolean isFabClicked = false;
    public LinearLayout similarMatchesLayout = null;
    public LinearLayout profileBlockedLayout = null;
    public LinearLayout entireProfileLayout = null;
    public LinearLayout intermediateCommLayout = null;
    public LinearLayout selfCommLayout = null;
    public LinearLayout stickySendLayout = null;
    public RelativeLayout assistedTagLayout = null;
    public TextView errorDescText = null;
    public TextView aboutMeTitle = null;
    public TextView editNumberText = null;
    public TextView editEmailText = null;
    public TextView addHoroscopeText = null;
    public TextView viewHoroscopeText = null;
    public TextView moreText = null;
    public TextView aboutFamilyTitle = null;
    public TextView aboutMeEditButton = null;
    public TextView professionalRequestText = null;
    public TextView profileNameText = null;
    public TextView selfPhotoCountText = null;
    public TextView managePhotoAddText = null;
    public TextView professionalInfoTitle = null;
    public TextView basicDetailEditText = null;
    public TextView membershipText = null;
    public TextView interestedStickyText = null;
    public TextView professionalEditText = null;
    public TextView locationEditText = null;
    public TextView religiousEditText = null;
    public TextView lifestyleEditText = null;
    public TextView habitsEditText = null;
    public TextView contactEditText = null;
    public TextView familyRequestText = null;
    public TextView familyInfoEditText = null;
    public TextView aboutFamilyEditText = null;
    public TextView aboutFamilyDescText = null;
    public TextView aboutPartnerEditText = null;
    public TextView aboutPartnerDescText = null;
    public TextView partnerBasicEditText = null;
    public TextView partnerReligiousEditText = null;
    public TextView partnerProfessionalEditText = null;
    public TextView partnerLocationEditText = null;
    public TextView partnerHabitsEditText = null;
    public TextView ignoreBlockText = null;
    public TextView commText = null;
    public TextView commTextRight = null;
    public TextView promoTitleText = null;
    public TextView promoContentText = null;
    public TextView requestAddText = null;
    public TextView upgradeDescText = null;
    public TextView moreConversationText = null;
    public TextView prevProfileText = null;
    public TextView nextProfileText = null;
    public CustomButton promoPayButton = null;
    public CustomButton goBackIgnoreButton = null;
    public LinearLayout commButtonLayout = null;
    public ImageView promoUserImage = null;
    public ImageView noPhotoImage = null;
    public TableLayout basicDetailTable = null;
    public LinearLayout basicSectionLayout;
    public RelativeLayout upgradeRowLayout;
    public RelativeLayout photoInfoLayout;
    public TextView promotionMessage;
    public TextView professionalTitle;
    public ImageView onlineImageView;
    public TextView usernameText;
    public ArrayList<String> habitLabels = null;
    public LinearLayout detailsLayout = null;
    public TextView aboutMeTextView = null;
    public TextView casteLabelTextView = null;
    public TextView educationLabelTextView = null;
    public TextView actionTextView2 = null;
    public String interestSentFlag = "";
    public String genderLabel = "";
    public TableLayout detailsTable1 = null;
    public static String lastResponseTag = "";
    public String fromScreen;
    public String callFrom;
    public Object memberGender;
    public String actionStatus = "";
    public String[] itemNames = null;
    public String[] itemValues = null;
    public TextView primaryTextView;
    public TextView secondaryTextView;
    public TextView caseLabelTextView = null;
    public TextView sendMailTextView = null;
    public String getHoroscopeEligibility = "";
    public String[] langCode = null;
    public String[] langLable = null;
    /**
     * Static, so it survives across fragment instances. It is set elsewhere and cleared once the
     * scroll to partner preferences has run.
     */
    public static boolean openPartnerPreference = false;
    /** The section the page opens at ("partner_pref" or "pp" for the partner preference); null for the top. */
    public static String openSection;
    public TextView subCasteText;
    public Object profileGender;
    public LinearLayout religiousSectionLayout;
    public Object profileAge;
    public LinearLayout professionalSectionLayout;
    public Object profileHeight;
    public LinearLayout familySectionLayout;
    public ViewProfileModelNew.MEMBERFAMILYINFO familyInfo;
    public LinearLayout habitsSectionLayout;
    public ViewProfileModelNew.PARTNERBASICINFOMATION partnerBasicInformation;
    public Drawable[] membershipDrawables;
    public RelativeLayout headerLayout;
    public RelativeLayout statusLayout;
    public RelativeLayout membershipLayout;
    public LinearLayout partnerLocationLayout;
    public Button acceptButton;
    public TextView employedInText;
    public Button declineButton;
    public CircleImageView profileThumb;
    public Button replyButton;
    public CircleImageView ownThumb;
    public Button grantButton;
    public TextView cityText;
    public CircleImageView toolbarThumb;
    public Button reminderButton;
    public TextView stateText;
    public TextView countryText;
    public TextView citizenshipText;
    public RelativeLayout collapsedHeaderLayout;
    public TextView familyValueText;
    public ImageView onlineIcon;
    public View dividerView;
    public TextView brothersText;
    public TextView sistersText;
    public TextView eatingHabitsText;
    public TextView drinkingHabitsText;
    public ProgressBar matchProgressBar;
    public Typeface typeface;
    public TextView smokingHabitsText;
    public List<String> bigPhotoList = null;
    public List<String> pendingPhotoList = null;
    public ArrayList<String> photoUrlList = null;
    public ArrayList<String> pendingPhotoUrlList = null;
    public boolean isRefreshing = false;
    public boolean showActionOptions = true;
    public boolean isPartnerPreference = false;
    public boolean isEdited = false;
    public LinearLayout contactSectionLayout = null;
    public LinearLayout horoscopeSectionLayout = null;
    public LinearLayout lifestyleSectionLayout = null;
    public LinearLayout aboutSectionLayout = null;
    public LinearLayout similarProfilesLayout = null;
    public RelativeLayout photoCountLayout = null;
    public TextView viewContactText = null;
    public TextView partnerCountryText = null;
    public TextView partnerStateText = null;
    public TextView partnerCityText = null;
    public TextView partnerEatingText = null;
    public TextView partnerDrinkingText = null;
    public TextView partnerSmokingText = null;
    public TextView partnerPhysicalStatusText = null;
    public TextView partnerComplexionText = null;
    public TextView mobileNumberText = null;
    public TextView contactPersonText = null;
    public TextView relationshipText = null;
    public TextView timeToCallText = null;
    public TextView dateOfBirthText = null;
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
    public TextView photoCountLabelText = null;
    public TextView horoscopeStatusText = null;
    public TextView contactStatusText = null;
    public CustomButton sendMailButton = null;
    public CustomButton moreOptionsButton = null;
    public String elapsedTime = "";
    public String requestMessage = "";
    // Fields that the merged pieces use but none of them declared.
    public LinearLayout moreAboutMeLayout, religiousInfoLayout, contactInfoLayout, professionalInfoLayout, locationInfoLayout,
            memberFamilyLayout, aboutFamilyLayout, habitsLayout, aboutPartnerLayout, similarMatchesContainer;
    public View communicationBottomView, paymentPromoView, commHappenedView, addDetailsView, photoAddedView, profileCompleteView,
            ignoreBlockView, similarItemView;
    public View addPhotoButton, editPhotoButton, editProfileButton, profileScoreView, reportLayout, addPhotoLayout;
    public FrameLayout noPhotoFrame;
    public ConstraintLayout stickyLayout;
    public TableLayout familyInfoTable, locationTable;
    public String imageScaleType;
    public boolean actionsEnabled = true;
    public boolean partnerPreferenceShown = false;
    public int upgradePromoType = 0;
    public ImageView chatOnlineIcon;
    public TextView lastOnlineText, parentContactText, profileDescText, rmContactText,
            similarAgeText, similarNameText;
    public String photoPath = "", thumbMedium = "", thumbSmall = "", firstThumbMedium = "", thumbMediumUrl = "", thumbSmallUrl = "";
    public String[] thumbMediumParts, thumbSmallParts;
    public List thumbBigList, photoUrls = new ArrayList<>(), pendingPhotoUrls = new ArrayList<>();
    public ArrayMap<String, String> TAG_RMCONTACT;


    public static TextView getReplyText(ViewProfileFragment fragment) {
        return fragment.replyText;
    }

    public static LinearLayout getFamilyRowLayout(ViewProfileFragment fragment) {
        return fragment.memberFamilyLayout;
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
        return fragment.basicDetailsLayout;
    }

    public static void populateFamilyDetails(ViewProfileFragment fragment) {
        Gson gson = new Gson();
        // The family info is written out as JSON and read back as a LinkedTreeMap, the type
        // populateDetails takes. This lets the same row builder fill the family table as well as
        // the habits table. profileModel must be set first, because a null model throws here and
        // nothing in this method catches it.
        fragment.populateDetails(gson.fromJson(gson.toJson(fragment.profileModel.MEMBERFAMILYINFO), LinkedTreeMap.class),
                fragment.familyInfoTable, fragment.memberFamilyLayout);
    }

    public static void callBindClickListener(ViewProfileFragment fragment, String matriId, String name,
                                             String photo, View targetView, String maskedMatriId) {
        // photo is never passed on. Only matriId, name, targetView and maskedMatriId reach
        // bindClickListener.
        fragment.bindClickListener(matriId, name, targetView, maskedMatriId);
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
        return fragment.habitsLayout;
    }

    // Collapses the app bar and scrolls the page down to the end of the profile header.
    // Shows the last-conversation card.
    public static void showConversationLayout(ViewProfileFragment fragment) {
        fragment.commHappenedView.setVisibility(View.VISIBLE);
    }

    // Hides the card's action buttons until the conversation's state shows the ones that apply.
    public static void resetConversationActions(ViewProfileFragment fragment) {
        fragment.commButtonLayout.setVisibility(View.GONE);
        fragment.commRightButtonLayout.setVisibility(View.GONE);
    }

    public static void scrollToHeader(ViewProfileFragment fragment) {
        try {
            // This needs fragment.context to be an Activity, because the cast is unchecked until
            // it runs.
            Point point = new Point();
            ((Activity) fragment.context).getWindowManager().getDefaultDisplay().getSize(point);
            fragment.appBarLayout.setExpanded(false, true);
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
        fragment.populateDetails(gson.fromJson(gson.toJson(fragment.profileModel.MEMBERINFO.HABITS), LinkedTreeMap.class),
                fragment.habitsTable, fragment.habitsLayout);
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
            fragment.basicIconImageView.setBackgroundResource(R.drawable.ic_vp_basic);
            fragment.appBarBasicImage.setBackgroundResource(R.drawable.ic_vp_basic);

            // The horoscope icon pair is used only when the horoscope feature flag is "1" and
            // availability is "1" or "3". Otherwise the religious icon pair takes its place. A
            // null flag or availability field throws here and is caught below, leaving the icons
            // and titles from this point on unchanged.
            if (fragment.profileModel.MEMBERINFO.STATUS.HOROSCOPE_FEATURE.equalsIgnoreCase("1") &&
                    ((fragment.profileModel.MEMBERINFO.STATUS.HOROSCOPE_AVAILABLE.equalsIgnoreCase("1"))
                            || fragment.profileModel.MEMBERINFO.STATUS.HOROSCOPE_AVAILABLE.equalsIgnoreCase("3"))) {
                // A section counts as well filled at exactly 100 or exactly 50. Any other value,
                // such as 75 or 99, gets the plain icon.
                fragment.horoscopeIconImageView.setBackgroundResource((horoscope == 100 || horoscope == 50) ? R.drawable.ic_vp_horo_high : R.drawable.ic_vp_horo);
                fragment.appBarHoroImage.setBackgroundResource((horoscope == 100 || horoscope == 50) ? R.drawable.ic_vp_horo_high : R.drawable.ic_vp_horo);
            } else {
                fragment.horoscopeIconImageView.setBackgroundResource((horoscope == 100 || horoscope == 50) ? R.drawable.ic_vp_religious_high : R.drawable.ic_vp_religious);
                fragment.appBarHoroImage.setBackgroundResource((horoscope == 100 || horoscope == 50) ? R.drawable.ic_vp_religious_high : R.drawable.ic_vp_religious);
            }
            fragment.contactIconImageView.setBackgroundResource((contact == 100 || contact == 50) ? R.drawable.ic_vp_contact_high : R.drawable.ic_vp_contact);
            fragment.appBarContactImage.setBackgroundResource((contact == 100 || contact == 50) ? R.drawable.ic_vp_contact_high : R.drawable.ic_vp_contact);
            fragment.familyIconImageView.setBackgroundResource((family == 100 || family == 50) ? R.drawable.ic_vp_family_high : R.drawable.ic_vp_family);
            fragment.appBarFamilyImage.setBackgroundResource((family == 100 || family == 50) ? R.drawable.ic_vp_family_high : R.drawable.ic_vp_family);
            // The partner section is highlighted only at 100. Unlike horoscope, contact and
            // family, a value of 50 leaves it plain.
            fragment.partnerIconImageView.setBackgroundResource(partner == 100 ? R.drawable.ic_vp_partner_high : R.drawable.ic_vp_partner);
            fragment.appBarPartnerImage.setBackgroundResource(partner == 100 ? R.drawable.ic_vp_partner_high : R.drawable.ic_vp_partner);

            // The basic title is highlighted only at 100, while the basic icon never changes with
            // the value.
            fragment.basicTabTitle.setTextColor((basic == 100) ? ContextCompat.getColor(fragment.context, R.color.vp_upgrade) : ContextCompat.getColor(fragment.context, R.color.left_panel_text));
            fragment.appBarBasicTitle.setTextColor((basic == 100) ? ContextCompat.getColor(fragment.context, R.color.vp_upgrade) : ContextCompat.getColor(fragment.context, R.color.left_panel_text));

            fragment.horoscopeTabTitle.setTextColor((horoscope == 100 || horoscope == 50) ? ContextCompat.getColor(fragment.context, R.color.vp_upgrade) : ContextCompat.getColor(fragment.context, R.color.left_panel_text));
            fragment.appBarHoroscopeTitle.setTextColor((horoscope == 100 || horoscope == 50) ? ContextCompat.getColor(fragment.context, R.color.vp_upgrade) : ContextCompat.getColor(fragment.context, R.color.left_panel_text));

            fragment.contactTabTitle.setTextColor((contact == 100 || contact == 50) ? ContextCompat.getColor(fragment.context, R.color.vp_upgrade) : ContextCompat.getColor(fragment.context, R.color.left_panel_text));
            fragment.appBarContactTitle.setTextColor((contact == 100 || contact == 50) ? ContextCompat.getColor(fragment.context, R.color.vp_upgrade) : ContextCompat.getColor(fragment.context, R.color.left_panel_text));

            fragment.familyTabTitle.setTextColor((family == 100 || family == 50) ? ContextCompat.getColor(fragment.context, R.color.vp_upgrade) : ContextCompat.getColor(fragment.context, R.color.left_panel_text));
            fragment.appBarFamilyTitle.setTextColor((family == 100 || family == 50) ? ContextCompat.getColor(fragment.context, R.color.vp_upgrade) : ContextCompat.getColor(fragment.context, R.color.left_panel_text));

            fragment.partnerTabTitle.setTextColor(partner == 100 ? ContextCompat.getColor(fragment.context, R.color.vp_upgrade) : ContextCompat.getColor(fragment.context, R.color.left_panel_text));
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

    /**
     * Like the other load helpers, this passes the model section through converter.m and then
     * converter.b before populateDetails renders it into its table and layout. profileModel
     * must already be set. A null section is not caught here and will throw.
     */
    public static void loadLifestyleInfo(ViewProfileFragment fragment) {
        Gson converter = new Gson();
        fragment.populateDetails(converter.fromJson(converter.toJsonTree(fragment.profileModel.MEMBERLIFESTYLEINFO), LinkedTreeMap.class),
                fragment.lifestyleTable, fragment.lifestyleLayout);
    }

    public static void setAboutMyself(ViewProfileFragment fragment) {
        // The comparison ignores case, so "Self", "ME" and similar values all get the about_myself
        // heading. Any other creator value is inserted into the about_my format.
        if (!ViewProfileModelNew.fetchValue(fragment.profileCreatedBy).equalsIgnoreCase("self")
                && !ViewProfileModelNew.fetchValue(fragment.profileCreatedBy).equalsIgnoreCase("me")) {
            fragment.aboutMeTitle.setText(String.format(fragment.getString(com.nepalimatrimony.R.string.about_my),
                    ViewProfileModelNew.fetchValue(fragment.profileCreatedBy)));
        } else {
            fragment.aboutMeTitle.setText(fragment.getString(com.nepalimatrimony.R.string.about_myself));
        }
        // The text goes through setFromHtml twice, with toString between the passes. The second
        // pass therefore parses the plain text left by the first, so markup that arrived escaped
        // is rendered rather than shown literally.
        fragment.aboutMeDescription.setText(CommonUtilities.getInstance()
                .setFromHtml(CommonUtilities.getInstance()
                .setFromHtml(ViewProfileModelNew.fetchValue(fragment.basicInformation.ABOUT_MYSELF)).toString()));
        fragment.aboutMeDescription.setText(CommonUtilities.getInstance()
                .setFromHtml(CommonUtilities.getInstance()
                .setFromHtml(ViewProfileModelNew.fetchValue(fragment.basicInformation.ABOUT_MYSELF)).toString()));
    }

    // Fake-drags the photo pager by about a third of its width to hint that it can be swiped.
    public static void startPhotoSlide(ViewProfileFragment fragment, boolean isAdvance, int duration) {
        try {
            // The drag distance is a third of the pager width plus 80 px, using integer division.
            // For example, a 900 px pager gives 900 / 3 + 80 = 380. Before layout the width is 0,
            // so the drag covers only 80 px.
            fragment.slideAnimator = ValueAnimator.ofInt(0, fragment.viewPager.getWidth() / 3 + 80);
            fragment.slideAnimator.setInterpolator(new AccelerateInterpolator());
            fragment.slideAnimator.addUpdateListener(new DragAnimatorListener(fragment, isAdvance));
            fragment.slideAnimator.setDuration(duration);
            // The fake drag begins before the animator starts, so every update from the listener
            // lands inside an active fake drag.
            fragment.viewPager.beginFakeDrag();
            fragment.slideAnimator.start();
        } catch (Exception e) {
            // Any failure while setting up the animation or starting the drag is logged, and the
            // hint is skipped.
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    public static void loadPartnerBasicDetails(ViewProfileFragment fragment) {
        Gson converter = new Gson();
        fragment.populateDetails(converter.fromJson(converter.toJsonTree(fragment.profileModel.MEMBERPARTNERINFO.BASICDETAILS), LinkedTreeMap.class),
                fragment.partnerBasicTable, fragment.partnerBasicLayout);
    }

    public static void loadBasicDetails(ViewProfileFragment fragment) {
        Gson converter = new Gson();
        fragment.populateDetails(converter.fromJson(converter.toJsonTree(fragment.profileModel.MEMBERINFO.BASICDETAILS), LinkedTreeMap.class),
                fragment.basicDetailTable, fragment.basicDetailsLayout);
    }

    public static void loadPartnerReligiousInfo(ViewProfileFragment fragment) {
        Gson converter = new Gson();
        fragment.populateDetails(converter.fromJson(converter.toJsonTree(fragment.profileModel.MEMBERPARTNERINFO.RELIGIOUSINFO), LinkedTreeMap.class),
                fragment.partnerReligiousTable, fragment.partnerReligiousLayout);
    }

    public static void setScrollListeners(ViewProfileFragment fragment) {
        try {
            // Both listeners are tied to the fragment. If the scroll view is not bound yet, the
            // failure is logged instead of thrown.
            fragment.scrollView.setOnScrollChangeListener(new ScrollChangeListener(fragment));
            fragment.scrollView.setOnTouchListener(new ScrollTouchListener(fragment));
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    public static void loadPartnerProfessionalInfo(ViewProfileFragment fragment) {
        Gson converter = new Gson();
        fragment.populateDetails(converter.fromJson(converter.toJsonTree(fragment.profileModel.MEMBERPARTNERINFO.PROFESSIONALINFO), LinkedTreeMap.class),
                fragment.partnerProfessionalTable, fragment.partnerProfessionalLayout);
    }

    public static void loadPartnerResidence(ViewProfileFragment fragment) {
        Gson converter = new Gson();
        fragment.populateDetails(converter.fromJson(converter.toJsonTree(fragment.profileModel.MEMBERPARTNERINFO.RESIDENCE), LinkedTreeMap.class),
                fragment.partnerLocationTable, fragment.partnerLocationLayout);
    }

    public static void loadProfessionalDetails(ViewProfileFragment fragment) {
        Gson converter = new Gson();
        // Professional detail and professional info render into the same table and layout. Detail
        // rows go in first and info rows after them, so swapping these two calls changes the
        // on-screen order.
        JsonElement professionalDetail = converter.toJsonTree(fragment.profileModel.MEMBERINFO.PROFESSIONALDETAIL);
        JsonElement professionalInfo = converter.toJsonTree(fragment.profileModel.MEMBERINFO.PROFESSIONALINFO);
        fragment.populateDetails(converter.fromJson(professionalDetail, LinkedTreeMap.class), fragment.professionalTable, fragment.professionalLayout);
        fragment.populateDetails(converter.fromJson(professionalInfo, LinkedTreeMap.class), fragment.professionalTable, fragment.professionalLayout);
    }

    public static void loadPartnerHabits(ViewProfileFragment fragment) {
        Gson converter = new Gson();
        fragment.populateDetails(converter.fromJson(converter.toJsonTree(fragment.profileModel.MEMBERPARTNERINFO.HABITS), LinkedTreeMap.class),
                fragment.partnerHabitsTable, fragment.partnerHabitsLayout);
    }

    // Sends a reply to the last communication, passing on its message id and type.
    public static void sendLastCommunicationReply(ViewProfileFragment fragment) {
        // With no network, nothing is sent and the user gets no feedback from this method.
        if (CommonUtilities.getInstance().isNetAvailable(fragment.context)) {
            try {
                // A new list replaces the previous one on each call. The values are positional for
                // request 308: the matri-id key, the opposite member's id, the message id, and
                // then the message type.
                fragment.interestParams = new ArrayList<>();
                fragment.interestParams.add(Constants.MATRIID);
                fragment.interestParams.add(ViewProfileModelNew.fetchValue(fragment.profileModel.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
                fragment.interestParams.add(fragment.profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSGID);
                // Only types "2" and "1" add a fourth value. Any other type sends a three-value
                // request. A null MSG_TYPE throws here, is logged below, and means no request is
                // made.
                if (fragment.profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE.equalsIgnoreCase("2")) {
                    fragment.interestParams.add("2");
                } else if (fragment.profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE.equalsIgnoreCase("1")) {
                    fragment.interestParams.add("1");
                }
                Call<EI_PM_OperationModel> call = fragment.apiService.doSendInterest(UrlGenerator.getRetrofitRequestUrlForPost(308),
                        WebServiceUrlParameters.getInstance().getRetroFitParameters(fragment.interestParams, 308));
                // The call is kept with the fragment's other outstanding calls.
                fragment.pendingCalls.add(call);
                // Request code 308 routes the result back through responseListener.
                RetrofitConnect.getInstance().AddToEnqueue(call, fragment.responseListener, 308);
            } catch (Exception e) {
                // This also catches a missing LASTCONVERSATION or OPPOSITEMATRIID. In that case
                // nothing is enqueued.
                ExceptionTrack.getInstance().TrackLog(e);
            }
        }
    }

    public static void loadContactDetails(ViewProfileFragment fragment) {
        Gson converter = new Gson();
        fragment.populateDetails(converter.fromJson(converter.toJsonTree(fragment.profileModel.MEMBERINFO.CONTACTDETAILS), LinkedTreeMap.class),
                fragment.contactTable, fragment.contactInfoLayout);
    }

    public static void loadReligiousInfo(ViewProfileFragment fragment) {
        Gson converter = new Gson();
        fragment.populateDetails(converter.fromJson(converter.toJsonTree(fragment.profileModel.MEMBERINFO.RELIGIOUSINFO), LinkedTreeMap.class),
                fragment.religiousTable, fragment.religiousInfoLayout);
    }
    /**
     * Despite the name, this writes the static currentMsgId shared by all instances; like the
     * other static setters here it returns the value it stored.
     */
    public static String setSharedPhotoUrl(String str) {
        currentMsgId = str;
        return str;
    }

    /**
     * These static accessors hand fields to other classes as they are, with no copy or check.
     */
    public static TextView getActionText(ViewProfileFragment fragment) {
        return fragment.actionText;
    }

    public static String setMemberPhotoUrl(ViewProfileFragment fragment, String url) {
        fragment.memberPhotoUrl = url;
        return url;
    }

    public static LinearLayout getIncomeRowLayout(ViewProfileFragment fragment) {
        return fragment.locationInfoLayout;
    }

    public static LinearLayout getExtraLayout(ViewProfileFragment fragment) {
        return fragment.extraLayout;
    }

    public static List getHeaderItems(ViewProfileFragment fragment) {
        return fragment.headerItems;
    }

    public static TextView getAgeHeightText(ViewProfileFragment fragment) {
        return fragment.ageHeightText;
    }

    // Converts the member's residence info into a map and shows it in the residence table
    public static void showResidenceDetails(ViewProfileFragment fragment) {
        Gson gsonHelper = new Gson();
        fragment.populateDetails(gsonHelper.fromJson(gsonHelper.toJsonTree(fragment.profileModel.MEMBERINFO.RESIDENCE), LinkedTreeMap.class), fragment.locationTable, fragment.locationInfoLayout);
    }

    public static TextView getDetailTextView(ViewProfileFragment fragment) {
        return fragment.detailTextView;
    }

    public static List setHeaderItems(ViewProfileFragment fragment, List items) {
        fragment.headerItems = items;
        return items;
    }

    public static String getBuildPreferenceItemsText(ViewProfileFragment fragment) {
        return fragment.buildPreferenceItemsText;
    }

    public static TextView getLocationTitle(ViewProfileFragment fragment) {
        return fragment.locationTitle;
    }

    public static TextView setDetailTextView(ViewProfileFragment fragment, TextView textView) {
        fragment.detailTextView = textView;
        return textView;
    }

    public static ArrayList getFavoriteIds(ViewProfileFragment fragment) {
        return fragment.favoriteIds;
    }

    public static String setBuildPreferenceItemsText(ViewProfileFragment fragment, String text) {
        fragment.buildPreferenceItemsText = text;
        return text;
    }

    public static TextView getResidenceText(ViewProfileFragment fragment) {
        return fragment.residenceText;
    }

    public static TextView getContactDetailTextView(ViewProfileFragment fragment) {
        return fragment.contactDetailTextView;
    }

    public static List getFamilyLabels(ViewProfileFragment fragment) {
        return fragment.familyLabels;
    }

    public final void showContactInfo(int type, boolean fromEvent) {
        try {
            // The flag is static, so a pending contact request blocks this method in every
            // instance of the fragment. It is set before any branch runs; the phone popup and the
            // payment promo clear it once shown, and the own-profile request when its reply
            // arrives. An exception leaves it set until other code resets it.
            if(isRequestInProgress) {
                return;
            }
            isRequestInProgress = true;
            String category = context.getResources().getString(R.string.category_View_Profile);
            // An event call reports under "phoneno", which goes both into the popup bundle and
            // into the payment promo label.
            if (fromEvent) {
                category = "phoneno";
            }
            // When Constants.MATRIID matches the profile's OPPOSITEMATRIID, the action runs
            // directly through onActionClick, but only when the network is available; otherwise a
            // toast is shown.
            if (Constants.MATRIID.equalsIgnoreCase(ViewProfileModelNew.fetchValue(profileModel.MEMBERINFO.OPPOSITEMATRIID.MATRIID))) {
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    onActionClick(type);
                } else {
                    CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.network_msg), context);
                }
            } else {
                // Paid sessions get the phone popup and return; all other sessions fall through to
                // the payment promo below.
                if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {

                    savedState = new Bundle();
                    savedState.putString("photopath", memberPhotoUrl);
                    savedState.putString("phoneno", category);
                    savedState.putString("Name", ViewProfileModelNew.fetchValue(extraData));
                    savedState.putString("oppositematriid", ViewProfileModelNew.fetchValue(profileModel.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
                    savedState.putString("maskedMatriid", ViewProfileModelNew.fetchValue(profileModel.MEMBERINFO.OPPOSITEMATRIID.MASKEDMATRIID));

                    savedState.putString("PHONE_PROTECTED", profileModel.MEMBERINFO.STATUS.PHONE_PROTECTED);
                    savedState.putString("PHONE_VERIFIED", profileModel.MEMBERINFO.STATUS.PHONE_VERIFIED);
                    savedState.putString("PRIVACY_PHONE_STATUS", profileModel.MEMBERINFO.STATUS.PRIVACY_PHONE_STATUS);
                    savedState.putString("PHONEGRANTREQSENT", profileModel.MEMBERINFO.STATUS.PHONEGRANTREQSENT);

                    savedState.putString("phonenoviewed", SharedPreferenceData.getInstance().getDataInSharedPreferences(context, "total_phone_viewed"));
                    savedState.putString("phonenoleft", SharedPreferenceData.getInstance().getDataInSharedPreferences(context, "phone_count_left"));
                    // ViewProfileActivity.matchesSource is null-checked first; "from" is added only for the
                    // nearbymatches source.
                    if(ViewProfileActivity.matchesSource != null && ViewProfileActivity.matchesSource.equalsIgnoreCase("nearbymatches")) {
                        savedState.putString("from", "nearby_vp");
                    }

                    PhoneCallPopup dialog1 = new PhoneCallPopup();
                    dialog1.setArguments(savedState);
                    dialog1.show(fragmentManager, "phonecallpopup");
                    isRequestInProgress = false;
                    return;
                }
                if(ViewProfileActivity.matchesSource != null && ViewProfileActivity.matchesSource.equalsIgnoreCase("nearbymatches")) {
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_Dvm_promotion), context.getResources().getString(R.string.nearby_viewprofile), context.getResources().getString(R.string.dvm_lebel_vp_reqpaid_contactNo), 1L);
                } else {
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_Dvm_promotion), context.getResources().getString(R.string.viewprofile), context.getResources().getString(R.string.dvm_lebel_vp_reqpaid_contactNo), 1L);
                }
                // Starts a millisecond timer for the payment page load just before the promo is
                // shown.
                TimeElapseUtils.getInstance(context).trackStart(context.getString(R.string.name_page_load), new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, context.getString(R.string.category_Payment), context.getString(R.string.name_page_load), context.getString(R.string.label_payment_page)));

                String contexualText = "Become a premium member & contact " + ViewProfileModelNew.fetchValue(extraData) + " directly";
                CommonServiceCodes.getInstance().showContexualPaymentPromo(context, contexualText, memberPhotoUrl, null, category, context.getResources().getString(R.string.category_List_View), context.getResources().getString(R.string.label_contexual_promo) + " - " + category);
                isRequestInProgress = false;
            }
        } catch (Exception e) {
            // Every failure is logged and swallowed, so callers see no error.
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    public final void buildPreferenceItems() {
        try {
            String tempStr;
            LinkedTreeMap profileSection = new LinkedTreeMap<>();

            // Keys are the STRICTFLAG section names looked up below; values are the header titles
            // shown for them.
            profileSection.put("BASICDETAILS", "Basic Preference");
            profileSection.put("RELIGIOUSINFO", "Religious Preference");
            profileSection.put("PROFESSIONALINFO", "Professional Preference");
            profileSection.put("RESIDENCE", "Location Preference");
            profileSection.put("HABITS", "Habits Preference");

            // Preference rows are built only for the member's own profile and only when STRICTFLAG
            // is present; otherwise genderTextView is hidden and profileList keeps whatever it
            // held before.
            if (profileModel.STRICTFLAG != null && Constants.isSelfProfile) {
                // A new list on each call, so rows from a previous call are dropped.
                profileList = new ArrayList();
                Gson mGsonHelper = new Gson();
                LinkedTreeMap profileValues = mGsonHelper.fromJson(mGsonHelper.toJsonTree(profileModel.STRICTFLAG), LinkedTreeMap.class);

                for (String value : (Set<String>) profileSection.keySet()) {
                    if (profileValues.get(value) != null) {
                        // A sub-value that is not of type r throws ClassCastException; the catch
                        // then leaves profileList with only the items added before it.
                        LinkedTreeMap profilesubValues = (LinkedTreeMap) profileValues.get(value);
                        if (profilesubValues != null) {
                            // Each section found in STRICTFLAG adds one header item (last argument
                            // true) followed by its rows (last argument false).
                            ProfileGalleryItem model = new ProfileGalleryItem((String) profileSection.get(value), "", "", "", "", "", true);
                            profileList.add(model);
                            profilesubValues.keySet();
                            for (String item : (Set<String>) profilesubValues.keySet()) {
                                // Only entries with more than 4 values make a row. Their values
                                // under keys "1" to "5" fill the five columns in order; a missing
                                // key gives null, not an empty string.
                                if (profilesubValues.get(item) != null && ((LinkedTreeMap) profilesubValues.get(item)).size() > 4) {
                                    if (profilesubValues.get(item) == null) {
                                        tempStr = "";
                                    } else {
                                        Object entryValue = ((LinkedTreeMap) profilesubValues.get(item)).get("1");
                                        tempStr = (String) entryValue;
                                    }

                                    String tempStr2;
                                    if (profilesubValues.get(item) == null) {
                                        tempStr2 = "";
                                    } else {
                                        Object entryValue2 = ((LinkedTreeMap) profilesubValues.get(item)).get("2");
                                        tempStr2 = (String) entryValue2;
                                    }

                                    String tempStr3;
                                    if (profilesubValues.get(item) == null) {
                                        tempStr3 = "";
                                    } else {
                                        Object entryValue3 = ((LinkedTreeMap) profilesubValues.get(item)).get("3");
                                        tempStr3 = (String) entryValue3;
                                    }

                                    String tempStr4;
                                    if (profilesubValues.get(item) == null) {
                                        tempStr4 = "";
                                    } else {
                                        Object entryValue4 = ((LinkedTreeMap) profilesubValues.get(item)).get("4");
                                        tempStr4 = (String) entryValue4;
                                    }

                                    String tempStr5;
                                    if (profilesubValues.get(item) != null) {
                                        Object entryValue5 = ((LinkedTreeMap) profilesubValues.get(item)).get("5");
                                        tempStr5 = (String) entryValue5;
                                    } else tempStr5="";

                                    ProfileGalleryItem model2 = new ProfileGalleryItem("", tempStr, tempStr2, tempStr3, tempStr4, tempStr5, false);
                                    profileList.add(model2);

                                }
                            }
                        }
                    }
                }


            } else {
                genderTextView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    public final void refreshVisibility() {
        try {
            // Throws if listPosition is outside Constants.alllistdata; the catch below then skips
            // every visibility update in this method.
            if(Constants.alllistdata.get(listPosition).MSGINT.equalsIgnoreCase("1") && Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                // Only hides the layout; nothing here shows it again when the condition stops
                // holding.
                stickySendLayout.setVisibility(View.GONE);
            }

            // Any NOCOMMNHISTORY other than "621" hides the action row; a null value or "621"
            // shows it.
            if(profileModel.LASTCONVERSATION.LASTCOMMUNICATION != null && profileModel.LASTCONVERSATION.LASTCOMMUNICATION.NOCOMMNHISTORY != null
                    && !profileModel.LASTCONVERSATION.LASTCOMMUNICATION.NOCOMMNHISTORY.equalsIgnoreCase("621")) {
                intermediateCommLayout.setVisibility(View.GONE);
            } else {
                intermediateCommLayout.setVisibility(View.VISIBLE);
                // MSG_DET is not null-checked; a null value throws here and the bottom bar logic
                // below does not run.
                if(profileModel.LASTCONVERSATION.LASTCOMMUNICATION != null && (profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET.equalsIgnoreCase("2")
                        || profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET.equalsIgnoreCase("4")
                        || profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET.equalsIgnoreCase("6"))) {
                    commHappenedView.setVisibility(View.VISIBLE);
                } else {
                    commHappenedView.setVisibility(View.GONE);
                }
            }
            // Three cases on ISMASK and COMMUNICATIONCOUNT: ISMASK not "0" with a count of "0"
            // shows both buttons with the interest text; ISMASK not "0" with any other count hides
            // the bar; ISMASK "0" shows both buttons with the formatted vp_like text.
            bottomBar.setVisibility(View.VISIBLE);
            if (!profileModel.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0") && profileModel.LASTCONVERSATION.COMMUNICATIONCOUNT.equalsIgnoreCase("0")) {
                blockButton2.setVisibility(View.VISIBLE);
                contactButton.setVisibility(View.VISIBLE);
                // USER_GENDER "1" gets the "her" wording; every other value gets the "him"
                // wording.
                if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                    dobLabelTextView.setText(getText(R.string.ei_interest_her));
                } else {
                    dobLabelTextView.setText(getText(R.string.ei_interest_him));
                }
            } else if (!profileModel.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0") && !profileModel.LASTCONVERSATION.COMMUNICATIONCOUNT.equalsIgnoreCase("0")) {
                bottomBar.setVisibility(View.GONE);
            } else {
                blockButton2.setVisibility(View.VISIBLE);
                contactButton.setVisibility(View.VISIBLE);
                if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                    dobLabelTextView.setText(String.format(getString(R.string.vp_like), "Her"));
                } else {
                    dobLabelTextView.setText(String.format(getString(R.string.vp_like), "Him"));
                }

            }

        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    public final void playBounceAnimation() {
        try {
            // Timeline from the call: at 200 ms the footer bounces and startPhotoSlide runs with
            // 600; at 850 ms it runs again with false and 380; at 1230 ms any fake drag still
            // active is ended. new Handler() binds to the calling thread's Looper, so this must be
            // called on a thread that has one, normally the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {

                        Animation bounce = AnimationUtils.loadAnimation(activity, R.anim.view_bounce);
                        DampedOscillationInterpolator dampedOscillationInterpolator = new DampedOscillationInterpolator(0.2d, 10.0d);
                        bounce.setInterpolator(dampedOscillationInterpolator);
                        if (footerView != null) {
                            footerView.startAnimation(bounce);
                        }
                        startPhotoSlide(ViewProfileFragment.this, true, 600);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                startPhotoSlide(ViewProfileFragment.this, false, 380);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // ViewPager.endFakeDrag throws when no fake drag is in
                                            // progress, so the animator and the drag are ended
                                            // only while one is still active.
                                            if (viewPager.isFakeDragging()) {
                                                slideAnimator.end();
                                                viewPager.endFakeDrag();
                                            }
                                        } catch (Exception e) {
                                            ExceptionTrack.getInstance().TrackLog(e);
                                        }
                                    }
                                }, 380);

                            }
                        }, 650);
                    } catch (Exception e) {
                        ExceptionTrack.getInstance().TrackLog(e);
                    }
                }
            }, 200);
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    public static void configureActionButtons(final ViewProfileFragment fragment, int i) {
        try {
            fragment.contactDivider.setVisibility(View.VISIBLE);
            // i == 1 shows the upgrade label and a "Waiting to hear from" line; any other value
            // shows Pay now and an "accepted your interest" line. The same i is handed to the
            // click listener at the end.
            if (i == 1) {
                fragment.payButton.setText(fragment.getString(R.string.vp_upgrade).toUpperCase());
                fragment.incomeDetailTextView.setText(CommonUtilities.getInstance().setFromHtml("Waiting to hear from " + ViewProfileModelNew.fetchValue(fragment.extraData).trim() + "?"));
            } else {
                fragment.payButton.setText(fragment.getString(R.string.Pay_now));
                fragment.incomeDetailTextView.setText(CommonUtilities.getInstance().setFromHtml("" + ViewProfileModelNew.fetchValue(fragment.extraData).trim() + " accepted your interest"));
            }
            // Only genders "1" and "2" set the badge image and chat text; any other value leaves
            // them as they were.
            if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                // A lastMessage containing the avatar-request marker is not loaded as an image; an
                // empty URL is passed so the gendered drawable is shown.
                if (fragment.lastMessage.contains("avatarfoto_requestmob_f")) {
                    CommonUtilities.getInstance().loadGlideImage(fragment.context, "", fragment.photoBadgeImageView, R.drawable.add_photo_female, R.drawable.add_photo_female, 1, true, true);
                } else {
                    CommonUtilities.getInstance().loadGlideImage(fragment.context, fragment.lastMessage, fragment.photoBadgeImageView, -1, R.drawable.add_photo_female, 1, true, true);
                }
                if (i == 1) {
                    fragment.chatTextView.setText(fragment.context.getResources().getString(R.string.payPromo_vp_premium));
                } else {
                    fragment.chatTextView.setText(fragment.context.getResources().getString(R.string.payPromo_vp_contact));
                }
            } else if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                if (fragment.lastMessage.contains("avatarfoto_requestmob_m")) {
                    CommonUtilities.getInstance().loadGlideImage(fragment.context, "", fragment.photoBadgeImageView, R.drawable.add_photo_male, R.drawable.add_photo_male, 1, true, true);
                } else {
                    CommonUtilities.getInstance().loadGlideImage(fragment.context, fragment.lastMessage, fragment.photoBadgeImageView, -1, R.drawable.add_photo_male, 1, true, true);
                }
                if (i == 1) {
                    // replaceAll reads "her" as a regex and swaps every lowercase occurrence in
                    // the shared promo string for "him".
                    fragment.chatTextView.setText(fragment.context.getResources().getString(R.string.payPromo_vp_premium).replaceAll("her", "him"));
                } else {
                    fragment.chatTextView.setText(fragment.context.getResources().getString(R.string.payPromo_vp_contact).replaceAll("her", "him"));
                }
            }
            fragment.payButton.setOnClickListener(new ActionButtonClickListener(fragment, i));
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    /**
     * The header counts as collapsed past 90% of its scroll range. With a range of 400, an offset
     * of -370 gives 0.925 (collapsed) and -350 gives 0.875 (expanded). isCollapsed makes the title
     * and bottom-bar change happen once per crossing, not on every offset callback.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int maxScroll = appBarLayout.getTotalScrollRange();
        // A zero range gives NaN or Infinity in float division. NaN compares false, so a 0/0 ratio
        // takes the expanded branch.
        float percentage = (float) Math.abs(verticalOffset) / (float) maxScroll;
        // On the user's own profile the collapsed state is never entered.
        if (percentage > 0.9f && !Constants.isSelfProfile) {
            if (null != toolbar && !isCollapsed) {
                toolbar.setTitle("");
                isCollapsed = true;
                bottomBarLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (null != toolbar && isCollapsed) {
                isCollapsed = false;
                updateToolbarTitle(toolbar);
                bottomBarLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only the page currently shown in the pager reacts. It hides the interest row and blanks the
     * cached last-communication fields.
     */
    @Override
    public void onJsonResult(String value, int type, int position) {

        if (viewPager.getCurrentItem() == listPosition) {
            commHappenedView.setVisibility(View.GONE);
            if (profileModel.LASTCONVERSATION != null) {
                profileModel.LASTCONVERSATION.LASTCOMMUNICATION.REQSENTREC = "";
                profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET = "";
            }

        }
    }

    /**
     * A non-cancelable progress dialog is shown before branching. Branches that enqueue a request
     * leave it up. The shortlist-dialog, mail and horoscope paths dismiss it themselves.
     */
    public final void onActionClick(int id) {


        progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Processing...");
        progressDialog.show();
        Constants.selected_list_item_position = listPosition;
        if (id == R.id.shortlist) {
            try {
                // A shortlist or horoscope request is already pending, so this click only drops
                // the dialog.
                if (isRequestInProgress) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } else {
                    isRequestInProgress = true;

                    // "0" sends a new shortlist request under code 11 with parameter set 303. Any
                    // other status opens InterestActionDialog in its already-shortlisted mode.
                    if (profileModel.MEMBERINFO.STATUS.SHORTLISTED_STATUS.equalsIgnoreCase("0")) {
                        interestParams = new ArrayList<>();
                        interestParams.add(Constants.MATRIID);
                        interestParams.add(ViewProfileModelNew.fetchValue(profileModel.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
                        interestParams.add("favourite");

                        Call<ProfileActionModel> call = apiService.doShortlist(UrlGenerator.getRetrofitRequestUrlForPost(11), WebServiceUrlParameters.getInstance().getRetroFitParameters(interestParams, 303));
                        pendingCalls.add(call);
                        RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 11);
                    } else {

                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        InterestActionDialog interestActionDialog = new InterestActionDialog();
                        // resultListener is static on InterestActionDialog, so it is assigned
                        // before show for the dialog to report back to this listener.
                        InterestActionDialog.resultListener = listener;
                        savedState = new Bundle();
                        savedState.putString("shortlistmatriid", ViewProfileModelNew.fetchValue(profileModel.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
                        savedState.putString("shortlistoperation", "alreadymakeshortlisted");
                        savedState.putString("memberphoto", memberPhotoUrl);
                        savedState.putString("fromGA", "View_Profile");
                        savedState.putInt("itemAdapterPos", listPosition);
                        interestActionDialog.setArguments(savedState);
                        interestActionDialog.show(fragmentManager, "shortlist_or_delete");
                        isRequestInProgress = false;
                    }
                }
            } catch (Exception e) {
                ExceptionTrack.getInstance().TrackLog(e);
                profileImageUrl = "";
            }
            // Tracked on every shortlist click, whether or not a request was sent.
            CommonServiceCodes.getInstance().commonFATrack(context, "SHORTLIST", ViewProfileActivity.fromPage, "VP");
        } else if (id == R.id.send_yes_interest_btn || id == R.id.send_yes_interest_btn_send) {
            sendInterest();
            CommonServiceCodes.getInstance().commonFATrack(context, "EI", ViewProfileActivity.fromPage, "VP");
        } else if (id == R.id.send_interest_text_intermediate) {
            try {
                // The branch depends on the button's visible label, ignoring case. Any label other
                // than "Send Interest" opens the mail autofill instead, so changing that string
                // changes behaviour.
                if (sendInterestButton.getText().toString().equalsIgnoreCase("Send Interest")) {
                    interestParams = new ArrayList<>();
                    interestParams.add(Constants.MATRIID);
                    interestParams.add(ViewProfileModelNew.fetchValue(profileModel.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
                    interestParams.add("single");
                    interestParams.add("2");
                    interestParams.add("1");
                    // Sent under REQ_SEND_INTEREST_SENT (13) but built with parameter set 302.
                    Call<EI_PM_OperationModel> call = apiService.doSendInterest(UrlGenerator.getRetrofitRequestUrlForPost(REQ_SEND_INTEREST_SENT), WebServiceUrlParameters.getInstance().getRetroFitParameters(interestParams, 302));
                    pendingCalls.add(call);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, REQ_SEND_INTEREST_SENT);
                } else {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    CommonServiceCodes.getInstance().sendMailAutoFill(context, listener,
                            ViewProfileModelNew.fetchValue(profileModel.MEMBERINFO.OPPOSITEMATRIID.MATRIID),
                            "paidmember", "sendmail", "View_Profile", "",
                            ViewProfileModelNew.fetchValue(extraData), memberPhotoUrl);
                }
            } catch (Exception e) {
                ExceptionTrack.getInstance().TrackLog(e);
                profileImageUrl = "";
            }
        } else if (id == R.id.vp_phone) {
            try {

                // The list is passed as-is, so element order is what the parameter builder
                // receives: own id, other id, gender, publish status.
                interestParams = new ArrayList<>();
                interestParams.add(Constants.MATRIID);
                interestParams.add(ViewProfileModelNew.fetchValue(profileModel.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
                interestParams.add(Constants.USER_GENDER);
                interestParams.add(Constants.PUBLISHSTATUS);

                Call<PhoneDetailModel> call = apiService.getPhoneno(UrlGenerator.getRetrofitRequestUrlForPost(REQ_PHONE_NO), WebServiceUrlParameters.getInstance().getRetroFitParameters(interestParams, REQ_PHONE_NO));
                pendingCalls.add(call);
                RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, REQ_PHONE_NO);
            } catch (Exception e) {
                ExceptionTrack.getInstance().TrackLog(e);
            }

        } else if (id == R.id.vp_comm_btn_right) {
            try {

                // Sends only when a last communication exists. Otherwise nothing is enqueued.
                if (profileModel.LASTCONVERSATION.LASTCOMMUNICATION != null) {
                    interestParams = new ArrayList<>();
                    interestParams.add(Constants.MATRIID);
                    interestParams.add(ViewProfileModelNew.fetchValue(profileModel.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
                    // MSGID comes before "2" here; the vp_comm_btn branch below puts "2" first.
                    interestParams.add(profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSGID);
                    interestParams.add("2");
                    interestParams.add(profileModel.MEMBERINFO.STATUS.PUBLISH);
                    Call<EI_PM_OperationModel> call = apiService.doSendInterest(UrlGenerator.getRetrofitRequestUrlForPost(REQ_SEND_INTEREST_RECEIVED), WebServiceUrlParameters.getInstance().getRetroFitParameters(interestParams, REQ_SEND_INTEREST_RECEIVED));
                    pendingCalls.add(call);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, REQ_SEND_INTEREST_RECEIVED);
                }
            } catch (Exception e) {
                ExceptionTrack.getInstance().TrackLog(e);
            }
        } else if (id == R.id.vp_comm_btn) {
            try {

                interestParams = new ArrayList<>();
                interestParams.add(Constants.MATRIID);
                interestParams.add(ViewProfileModelNew.fetchValue(profileModel.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
                interestParams.add("2");
                interestParams.add(profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSGID);
                interestParams.add(Constants.PUBLISHSTATUS);
                Call<EI_PM_OperationModel> call = apiService.doSendInterest(UrlGenerator.getRetrofitRequestUrlForPost(REQ_SEND_INTEREST_CHAT), WebServiceUrlParameters.getInstance().getRetroFitParameters(interestParams, REQ_SEND_INTEREST_CHAT));
                pendingCalls.add(call);
                RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, REQ_SEND_INTEREST_CHAT);
            } catch (Exception e) {
                ExceptionTrack.getInstance().TrackLog(e);
                profileImageUrl = "";
            }
        } else if (id == R.id.horoscope) {
            loadHoroscope();
        }
    }

    /**
     * new Handler() binds to the calling thread's looper. The zero delay only defers the work
     * until the current message has finished. There are three outcomes: no opposite id shows the
     * unavailable text, a connection sends request 6, and no network shows the timeout layout with
     * a toast.
     */
    public final void loadViewProfile() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if ((oppositeMatriId == null || oppositeMatriId.isEmpty())) {
                        totalProgress.setVisibility(View.GONE);
                        entireProfileLayout.setVisibility(View.VISIBLE);
                        detailsSectionView.setVisibility(View.GONE);
                        scrollView.setVisibility(View.GONE);
                        toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
                        detailTextView.setText(getString(R.string.vp_prof_unavial));
                    } else if (CommonUtilities.getInstance().isNetAvailable(context)) {
                        totalProgress.setVisibility(View.VISIBLE);
                        totalProgress.bringToFront();
                        interestParams = new ArrayList<>();
                        interestParams.add(Constants.MATRIID);
                        interestParams.add(oppositeMatriId);
                        interestParams.add(Constants.USER_GENDER);
                        interestParams.add(Constants.SESSPAIDSTATUS);
                        interestParams.add("0");
                        interestParams.add(Constants.COMMUNITYID);
                        // Mother tongue is appended only when the cookie info holds it, so the
                        // list has six or seven entries.
                        if (HomeScreenActivity.profileInfo != null && HomeScreenActivity.profileInfo.COOKIEINFO != null && HomeScreenActivity.profileInfo.COOKIEINFO.MOTHERTONGUE != null)
                            interestParams.add(HomeScreenActivity.profileInfo.COOKIEINFO.MOTHERTONGUE);
                        profileCall = apiService.getViewProfileNew(UrlGenerator.getRetrofitRequestUrlForPost(6), WebServiceUrlParameters.getInstance().getRetroFitParameters(interestParams, 6));
                        pendingCalls.add(profileCall);
                        RetrofitConnect.getInstance().AddToEnqueue(profileCall, responseListener, 6);
                    } else {
                        connectionTimeoutLayout.setVisibility(View.VISIBLE);
                        entireProfileLayout.setVisibility(View.GONE);
                        coordinatorLayout.setVisibility(View.GONE);
                        CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.network_msg), context);
                    }
                } catch (Exception e) {
                    ExceptionTrack.getInstance().TrackLog(e);
                }
            }
        }, 0);
    }

    /**
     * The three arguments are kept in photoCount, photoIndex and profileId. The URL and enqueue
     * code are always REQ_CRM_RESEND, while requestEditProfile picks only the parameter set. The
     * list always holds exactly one entry: the mother tongue or "".
     */
    public final void loadEditProfile(int requestEditProfile, int logo, String screentitle) {
        try {
            photoCount = requestEditProfile;
            photoIndex = logo;
            profileId = screentitle;
            progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
            interestParams = new ArrayList<>();
            if (requestEditProfile == EDITPROFILE && HomeScreenActivity.profileInfo != null && HomeScreenActivity.profileInfo.COOKIEINFO != null && HomeScreenActivity.profileInfo.COOKIEINFO.MOTHERTONGUE != null)
                interestParams.add(HomeScreenActivity.profileInfo.COOKIEINFO.MOTHERTONGUE);
            else interestParams.add("");

            Call<EditprofileModel> call = apiService.getEditProfileData(UrlGenerator.getRetrofitRequestUrlForPost(REQ_CRM_RESEND), WebServiceUrlParameters.getInstance().getRetroFitParameters(interestParams, requestEditProfile));
            pendingCalls.add(call);
            RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, REQ_CRM_RESEND);
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    /**
     * The arguments travel under the keys requestFor, logo and title. For the four listed
     * fabAction values, the host activity is finished right after launching, so this screen does
     * not stay on the back stack.
     */
    public final void openEditProfile(int photoCount, int photoIndex, String photoUrl) {
        try {
            arguments = new Bundle();
            arguments.putInt("requestFor", photoCount);
            arguments.putInt("logo", photoIndex);
            arguments.putString("title", photoUrl);
            arguments.putString("push", "viewprofile");
            arguments.putString("fabAction", fabAction);
            Intent editprofile_intent = new Intent(context, EditProfileActivity.class);
            editprofile_intent.putExtras(arguments);
            startActivityForResult(editprofile_intent, REQ_EDITPROFILE);
            if (fabAction != null && (fabAction.equals("parent_contact") || fabAction.equals("horoscope") || fabAction.equals("star") || fabAction.equals("pp"))) {
                activity.finish();
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }


    /**
     * Uses the same static flag as the shortlist branch, so a pending request of either kind
     * blocks the other.
     */
    public final void loadHoroscope() {
        try {
            if (isRequestInProgress) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                return;
            }
            isRequestInProgress = true;

            // Drops any progress dialog, including the one onActionClick just opened, before
            // choosing a path.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }

            // Null status fields become "", which matches none of the compared values and never
            // throws.
            String horoscopeAvailable = (profileModel.MEMBERINFO.STATUS.HOROSCOPE_AVAILABLE != null) ? profileModel.MEMBERINFO.STATUS.HOROSCOPE_AVAILABLE : "";
            String privacyStatus = (profileModel.MEMBERINFO.STATUS.PRIVACY_HOROSCOPE_STATUS != null) ? profileModel.MEMBERINFO.STATUS.PRIVACY_HOROSCOPE_STATUS : "";
            String reqSentAlready = (profileModel.MEMBERINFO.STATUS.HOROSCOPEGRANTREQSENT != null) ? profileModel.MEMBERINFO.STATUS.HOROSCOPEGRANTREQSENT : "";
            String horoscopeProtect = (profileModel.MEMBERINFO.STATUS.HOROSCOPE_PROTECTED != null) ? profileModel.MEMBERINFO.STATUS.HOROSCOPE_PROTECTED : "";
            // The access-request dialog opens only for another member's profile when availability
            // is "1" or "3", protected is "1", privacy is not "1" and the grant request is not
            // "2". Every other case fetches the horoscope directly.
            if (!Constants.isSelfProfile && (horoscopeAvailable.equalsIgnoreCase("1") || horoscopeAvailable.equalsIgnoreCase("3")) && horoscopeProtect.equalsIgnoreCase("1") && !privacyStatus.equalsIgnoreCase("1") && !reqSentAlready.equalsIgnoreCase("2")) {
                InterestActionDialog interestActionDialog = new InterestActionDialog();
                savedState = new Bundle();
                savedState.putString("shortlistmatriid", ViewProfileModelNew.fetchValue(profileModel.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
                savedState.putString("shortlistoperation", "ReqProtectedHoro");
                savedState.putString("fromGA", "View_Profile");
                interestActionDialog.setArguments(savedState);
                interestActionDialog.show(fragmentManager, "ReqProtectedHoro");
                isRequestInProgress = false;
            } else {
                progressDialog = new ProgressDialog(activity);
                progressDialog.setCancelable(false);
                progressDialog.setIndeterminate(true);
                progressDialog.setMessage("Processing...");
                progressDialog.show();
                interestParams = new ArrayList<>();
                interestParams.add(Constants.MATRIID);
                // On the own profile both ids are the user's own matri id.
                if (Constants.isSelfProfile)
                    interestParams.add(Constants.MATRIID);
                else
                    interestParams.add(ViewProfileModelNew.fetchValue(profileModel.MEMBERINFO.OPPOSITEMATRIID.MATRIID));

                Call<HoroscopeModel> call = apiService.getHoroscopeData(UrlGenerator.getRetrofitRequestUrlForPost(REQ_HOROSCOPE), WebServiceUrlParameters.getInstance().getRetroFitParameters(interestParams, REQ_HOROSCOPE));
                pendingCalls.add(call);
                RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, REQ_HOROSCOPE);
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    /**
     * The argument order differs from the wire order: profileName is sent second and memberId
     * fourth. The dialog is dismissed here only on an exception; otherwise it stays up for the
     * response.
     */
    public final void shortlistProfile(String memberId, String profileName) {
        try {
            progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage("processing...");
            progressDialog.show();
            ArrayList<String> parameters = new ArrayList<>();
            parameters.add(Constants.MATRIID);
            parameters.add(profileName);
            parameters.add(Constants.COMMUNITYID);
            parameters.add(memberId);
            parameters.add("Request");
            parameters.add("1");
            parameters.add("6");
            Call<ProfileActionModel> call = apiService.doShortlist(UrlGenerator.getRetrofitRequestUrlForPost(REQ_SHORTLIST), WebServiceUrlParameters.getInstance().getRetroFitParameters(parameters, REQ_SHORTLIST));
            pendingCalls.add(call);
            RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, REQ_SHORTLIST);
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
            if (progressDialog.isShowing())
                progressDialog.dismiss();
        }
    }

    /**
     * Target y is the grandparent's top plus the view's top, less _63sdp when there is no toolbar
     * offset. For example, 800 + 120 - 150 = 770.
     */
    public final void scrollToView(View subText) {
        if (!hasToolbarOffset) {
            View myscroll = (View) subText.getParent().getParent();
            int value = myscroll.getTop() + subText.getTop() - getResources().getDimensionPixelSize(R.dimen._63sdp);
            // Kept in a field and read when the runnable runs, so a second call before then
            // replaces the target.
            profileStatus = value;
        } else {
            View myscroll = (View) subText.getParent().getParent();
            int value = myscroll.getTop() + subText.getTop();
            profileStatus = value;
        }

        // Posting defers the scroll until after pending layout on the scroll view.
        scrollView.post(new Runnable() {
            public void run() {
                scrollView.smoothScrollTo(0, profileStatus);
            }
        });
    }

    /**
     * Moves the pager on to the next profile after the given delay, unless the current one is the last.
     */
    public void goToNextProfile(String message, int delayInMillis, final Context context) {
        try {
            if (CommonUtilities.getInstance().isNetAvailable(context)) {

                // The communication list is used only when M is "communication" and that list is
                // non-empty. Every other case falls back to alllistdata.
                if (ViewProfileActivity.sourcePage.equalsIgnoreCase("communication") && Constants.communicationList != null && Constants.communicationList.size() > 0) {
                    // No move from the last index. With five profiles, listPosition 4 stays put.
                    if (listPosition != Constants.communicationList.size() - 1) {
                        // Whitespace-only messages skip the toast.
                        if (!message.trim().isEmpty())
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        uiHandler.postDelayed(new Runnable() {
                            public void run() {
                                // Checked again when the runnable runs, since the delay can
                                // outlast the pager.
                                if (viewPager != null) {
                                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                                }
                            }
                        }, delayInMillis);
                    }
                } else if (Constants.alllistdata != null && Constants.alllistdata.size() > 0) {
                    if (listPosition != Constants.alllistdata.size() - 1) {
                        if (!message.trim().isEmpty())
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        uiHandler.postDelayed(new Runnable() {
                            public void run() {
                                if (viewPager != null) {
                                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                                }
                            }
                        }, delayInMillis);
                    }
                }
            } else {
                CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.network_msg), context);
            }
        } catch (Exception e) {
            // Logging itself is wrapped so a missing resource during tracking is logged rather
            // than thrown.
            try {
                ExceptionTrack.getInstance().TrackLog(e);
            } catch (Resources.NotFoundException e1) {
                ExceptionTrack.getInstance().TrackLog(e1);
            }
        }
    }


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
                    aboutMeDescription.setLayoutParams(layoutParamsSE);
                    actionType = "";
                    contactCategory = "";
                } else if (contactCategory.equalsIgnoreCase("1") && (actionType.equalsIgnoreCase("Member Family Info")) && !Constants.isSelfProfile) {
                    castText.setVisibility(View.VISIBLE);
                    castText.setTag(((LinkedTreeMap) profileSection.get(sectionKey)).get("4"));
                    castText.setText(CommonUtilities.getInstance().setFromHtml(CommonUtilities.getInstance().setFromHtml("Request Sent").toString()));
                    castText.setTextColor(ContextCompat.getColor(context, R.color.green_1));
                    LinearLayout.LayoutParams layoutParamsSE = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.1f);
                    aboutMeDescription.setLayoutParams(layoutParamsSE);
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
                                if (ViewProfileActivity.matchesSource != null && ViewProfileActivity.matchesSource.equalsIgnoreCase("nearbymatches")) {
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
                                if (ViewProfileActivity.matchesSource != null && ViewProfileActivity.matchesSource.equalsIgnoreCase("nearbymatches")) {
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
                                if (ViewProfileActivity.matchesSource != null && ViewProfileActivity.matchesSource.equalsIgnoreCase("nearbymatches")) {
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

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Everything below shares one catch. An exception at any step is logged, and every later
        // lookup, listener and the loadViewProfile call are skipped, leaving those fields null.
        try {
            // The bounds rectangle and both lists are recreated on every call, so ids collected
            // before a recreate are discarded.
            scrollBounds = new Rect();
            visibleRect = new Rect(); // the More entry checks whether the about text is on screen
            profileList = new ArrayList<>();
            favoriteIds = new ArrayList<>();
            uiHandler = new Handler();
            // An existing fragmentManager is kept. Only a null one is taken from the host
            // activity.
            if(fragmentManager == null) {
                fragmentManager = getActivity().getSupportFragmentManager();
            }

            toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
            appBarLayout = (AppBarLayout) rootView.findViewById(R.id.appbar);
            appBarLayout.addOnOffsetChangedListener(this);
            toolbar.setNavigationIcon(R.drawable.ic_vp_backarrow);
            // The action-bar setup is skipped when the fragment has no host activity. The toolbar
            // icon and listener are still applied.
            if(getActivity() != null) {
                ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
                ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
                ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(true);
                ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(false);
                ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("");
            }
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This delegates to the activity's back handling, so the toolbar arrow behaves
                    // like the system back key. It relies on the activity field being set before
                    // the first tap.
                    activity.onBackPressed();
                }
            });

            /*------------ Layouts ---------------*/
            connectionTimeoutLayout = (RelativeLayout) rootView.findViewById(R.id.connection_timeout_id);
            // The timeout screen starts hidden. A tap on it is routed to this fragment's onClick.
            connectionTimeoutLayout.setVisibility(View.GONE);
            connectionTimeoutLayout.setOnClickListener(this);

            errorDescText = (TextView) rootView.findViewById(R.id.error_desc_vp);

            LinearLayout trustBadgeLayout = (LinearLayout) rootView.findViewById(R.id.self_trustbadge);
            TextView trustBadgeTitle = (TextView) rootView.findViewById(R.id.trustBadgeTittle);
            getTrustButton = (CustomButton) rootView.findViewById(R.id.btnGetTrust);
            ImageView trustLevelImage = (ImageView) rootView.findViewById(R.id.imgTrustLevel);
            ImageView trustMiddleImage = (ImageView) rootView.findViewById(R.id.imgTrustMiddle);
            TextView trustDescText = (TextView) rootView.findViewById(R.id.vp_trust_desc);
            TableLayout trustInfoTable = (TableLayout) rootView.findViewById(R.id.tlTrustDynamicinfo);
            totalProgress = (ProgressBar) rootView.findViewById(R.id.progress_total);
            profileBlockedLayout = (LinearLayout) rootView.findViewById(R.id.viewprofileblocked);
            communicationBottomView = rootView.findViewById(R.id.vp_communication_bottom_section);
            scrollView = (NestedScrollView) rootView.findViewById(R.id.viewProfileScrollView);
            // This asks the scroll view's ancestors not to intercept touch events.
            scrollView.requestDisallowInterceptTouchEvent(true);

            aboutMeTitle = (TextView) rootView.findViewById(R.id.moreabtme_title);
            aboutMeEditButton = (TextView) rootView.findViewById(R.id.moreabtme_edit);
            aboutMeTextView = (TextView) rootView.findViewById(R.id.moreabtme_title);
            basicDetailTitle = (TextView) rootView.findViewById(R.id.tittle_basic_detail);
            basicDetailEditText = (TextView) rootView.findViewById(R.id.basicdetails_edit);
            religiousEditText = (TextView) rootView.findViewById(R.id.religiousdetails_edit);
            contactEditText = (TextView) rootView.findViewById(R.id.tvContactDetailsEdit);
            professionalEditText = (TextView) rootView.findViewById(R.id.professionalinfo_edit);
            locationEditText = (TextView) rootView.findViewById(R.id.location_edit);
            familyInfoEditText = (TextView) rootView.findViewById(R.id.memberfamilyinfo_edit);
            photoGalleryLayout = (RelativeLayout) rootView.findViewById(R.id.llPhotGallery);
            photoGalleryLayout.setOnClickListener(this);
            aboutFamilyEditText = (TextView) rootView.findViewById(R.id.aboutmyfamily_edit);
            topSectionLayout = (LinearLayout) rootView.findViewById(R.id.llTopSec);
            bottomShadowLayout = (LinearLayout) rootView.findViewById(R.id.llbottomShadow);
            appBarTitleLayout = (LinearLayout) rootView.findViewById(R.id.vp_tittle_appbar);
            // The app-bar title starts hidden. The touch listener on profileNameText later swaps
            // it with titleLayout.
            appBarTitleLayout.setVisibility(View.GONE);

            aboutFamilyTitle = (TextView) rootView.findViewById(R.id.aboutmyfamily_title);

            habitsEditText = (TextView) rootView.findViewById(R.id.habits_edit);
            lifestyleEditText = (TextView) rootView.findViewById(R.id.memberlifestyle_edit);
            aboutPartnerEditText = (TextView) rootView.findViewById(R.id.aboutmypartner_edit);
            partnerBasicEditText = (TextView) rootView.findViewById(R.id.partnerbasicdetail_edit);
            partnerReligiousEditText = (TextView) rootView.findViewById(R.id.partnerreligious_edit);
            partnerProfessionalEditText = (TextView) rootView.findViewById(R.id.partnerprofessional_edit);
            partnerLocationEditText = (TextView) rootView.findViewById(R.id.partnerlocation_edit);
            partnerHabitsEditText = (TextView) rootView.findViewById(R.id.partnerhabits_edit);

            /*-----About me description txt-------*/
            aboutMeDescription = (TextView) rootView.findViewById(R.id.moreabtme_description);
            aboutPartnerDescText = (TextView) rootView.findViewById(R.id.aboutmypartnerdescription);
            basicDetailTable = (TableLayout) rootView.findViewById(R.id.basicdetail_dynamicinfo);
            religiousTable = (TableLayout) rootView.findViewById(R.id.religious_dynamicinfo);
            contactTable = (TableLayout) rootView.findViewById(R.id.tlContactDynamicinfo);
            professionalTable = (TableLayout) rootView.findViewById(R.id.professionalinfo_dynamicinfo);
            locationTable = (TableLayout) rootView.findViewById(R.id.location_dynamicinfo);
            habitsTable = (TableLayout) rootView.findViewById(R.id.habits_dynamicinfo);
            familyInfoTable = (TableLayout) rootView.findViewById(R.id.memberfamilyinfo_dynamicinfo);
            lifestyleTable = (TableLayout) rootView.findViewById(R.id.memberlifestyle_dynamicinfo);
            aboutFamilyDescText = (TextView) rootView.findViewById(R.id.aboutmyfamilydescription);
            aboutFamilyText = aboutFamilyDescText; // the family section writes its description here
            partnerBasicTable = (TableLayout) rootView.findViewById(R.id.partnerbasicdetail_dynamicinfo);
            partnerReligiousTable = (TableLayout) rootView.findViewById(R.id.partnerreligious_dynamicinfo);
            partnerProfessionalTable = (TableLayout) rootView.findViewById(R.id.partnerprofessional_dynamicinfo);
            partnerLocationTable = (TableLayout) rootView.findViewById(R.id.partnerlocation_dynamicinfo);
            partnerHabitsTable = (TableLayout) rootView.findViewById(R.id.partnerhabits_dynamicinfo);
            entireProfileLayout = (LinearLayout) rootView.findViewById(R.id.vp_entire_profile_info);
            moreAboutMeLayout = (LinearLayout) rootView.findViewById(R.id.moreaboutme);
            basicDetailsLayout = (LinearLayout) rootView.findViewById(R.id.basicdetails);
            religiousInfoLayout = (LinearLayout) rootView.findViewById(R.id.religiousinfo);
            contactInfoLayout = (LinearLayout) rootView.findViewById(R.id.llcontactinfo);
            matchNameText = (TextView) rootView.findViewById(R.id.txtMatchName);
            matchNameText.setVisibility(View.GONE);
            matchScoreLayout = (LinearLayout) rootView.findViewById(R.id.rlMatchScore);
            locationLayout = (LinearLayout) rootView.findViewById(R.id.locationinfo);
            matchScoreText = (TextView) rootView.findViewById(R.id.txtMatchScore);
            matchDescText = (TextView) rootView.findViewById(R.id.txtMatchDes);
            selfMatchPhoto = (CircleImageView) rootView.findViewById(R.id.vp_matchScore_prof_self);
            oppositeMatchPhoto = (CircleImageView) rootView.findViewById(R.id.vp_matchScore_prof_opp);
            professionalInfoLayout = (LinearLayout) rootView.findViewById(R.id.professionalinfo);
            // This reads the same id as locationLayout, so both fields refer to one view. A
            // visibility change through either field affects the other.
            locationInfoLayout = (LinearLayout) rootView.findViewById(R.id.locationinfo);
            memberFamilyLayout = (LinearLayout) rootView.findViewById(R.id.memberfamilyinfo);
            aboutFamilyLayout = (LinearLayout) rootView.findViewById(R.id.aboutmyfamilylayout);
            habitsLayout = (LinearLayout) rootView.findViewById(R.id.habits);
            lifestyleLayout = (LinearLayout) rootView.findViewById(R.id.memberlifestyle);
            aboutPartnerLayout = (LinearLayout) rootView.findViewById(R.id.aboutmypartner);
            partnerBasicLayout = (LinearLayout) rootView.findViewById(R.id.partnerbasicdetail);
            partnerReligiousLayout = (LinearLayout) rootView.findViewById(R.id.partnerreligious);
            partnerProfessionalLayout = (LinearLayout) rootView.findViewById(R.id.partnerprofessional);
            partnerLocationLayout = (LinearLayout) rootView.findViewById(R.id.partnerlocation);
            partnerHabitsLayout = (LinearLayout) rootView.findViewById(R.id.partnerhabits);
            similarMatchesLayout = (LinearLayout) rootView.findViewById(R.id.similarmatches);
            similarMatchesContainer = (LinearLayout) rootView.findViewById(R.id.similarmatcheslayout);
            // This is the same view as professionalInfoLayout, looked up twice under two field
            // names.
            professionalLayout = (LinearLayout) rootView.findViewById(R.id.professionalinfo);
            intermediateCommLayout = (LinearLayout) rootView.findViewById(R.id.vp_intermediate_commu_tab);
            tabDivider = rootView.findViewById(R.id.divtab);
            topNameDivider = rootView.findViewById(R.id.divTopName);
            coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.layViewProf);
            selfDivider = rootView.findViewById(R.id.divself);
            partnerHabitDivider = rootView.findViewById(R.id.ppHabitDiv);
            stickySendDivider = rootView.findViewById(R.id.div_layVpSticky_send);
            paymentPromoView = rootView.findViewById(R.id.vp_payment_promo);
            // The promo lookups are scoped to paymentPromoView, so that view must be assigned
            // first. An id is matched only inside that include.
            promoUserImage = (ImageView) paymentPromoView.findViewById(R.id.ivPromoUserImg);
            promoTitleText = (TextView) paymentPromoView.findViewById(R.id.tvPromoVpTitle);
            promoContentText = (TextView) paymentPromoView.findViewById(R.id.tvPromoVpContent);
            promoPayButton = (CustomButton) paymentPromoView.findViewById(R.id.btnPromoPay);
            shortlistText = (TextView) rootView.findViewById(R.id.shortlist);
            phoneText = (TextView)rootView.findViewById(R.id.vp_phone);
            viewContactText = (TextView)rootView.findViewById(R.id.vp_phone);
            horoscopeText = (TextView)rootView.findViewById(R.id.horoscope);
            moreText = (TextView)rootView.findViewById(R.id.txtVPMore);
            aboutPartnerTitle = (TextView)rootView.findViewById(R.id.aboutmypartner_title);
            aboutPartnerTitle.setOnClickListener(this);

            titleLayout = (LinearLayout) rootView.findViewById(R.id.vp_tittle);
            // the tabs hide this strip (the app bar shows its copy) and scroll to the religious and contact sections
            basicSectionLayout = titleLayout;
            educationRowLayout = religiousInfoLayout;
            contactSection = contactInfoLayout;
            stickySendLayout = (LinearLayout) rootView.findViewById(R.id.layVpSticky_send);
            commHappenedView = rootView.findViewById(R.id.vp_comm_happened);
            habitsDivider = rootView.findViewById(R.id.habits_divider);
            addDetailsView = rootView.findViewById(R.id.viewprofile_add_details);
            contactDetailTitle = (TextView)rootView.findViewById(R.id.txtTittleContactDet);
            selfPersonalInfoTitle = (TextView)rootView.findViewById(R.id.tv_self_pi_tittle);
            // This is scoped to addDetailsView, so that view must be assigned before these
            // lookups.
            requestAddText = (TextView)addDetailsView.findViewById(R.id.tvReqAdd);
            detailsText = (TextView)addDetailsView.findViewById(R.id.tvReqAdd);
            addObtaVelText = (TextView)addDetailsView.findViewById(R.id.txtAddObtaVel);
            requestAddLayout = (LinearLayout) addDetailsView.findViewById(R.id.llReqAdd);
            // commHappenedView starts hidden and is hidden again further down. The communication
            // panels stay hidden until loading shows them.
            commHappenedView.setVisibility(View.GONE);
            // This is scoped to commHappenedView, so that view must be assigned before these
            // lookups.
            communicationText = (TextView)commHappenedView.findViewById(R.id.communicationtext);
            moreConversationText = (TextView)commHappenedView.findViewById(R.id.txt_more_conversation);
            commText = (TextView)commHappenedView.findViewById(R.id.vp_comm_text);
            commTextRight = (TextView)commHappenedView.findViewById(R.id.vp_comm_text_right);
            // The sticky buttons come from two different containers, communicationBottomView and
            // stickySendLayout. Both containers must already be assigned.
            sendInterestButton = (CustomButton)intermediateCommLayout.findViewById(R.id.send_interest_text_intermediate);
            stickyNoInterestButton = (Button)communicationBottomView.findViewById(R.id.send_no_interest_btn);
            stickyYesInterestButton = (Button)communicationBottomView.findViewById(R.id.send_yes_interest_btn);
            sendNoInterestButton = (Button) stickySendLayout.findViewById(R.id.send_no_interest_btn_send);
            sendYesInterestButton = (Button) stickySendLayout.findViewById(R.id.send_yes_interest_btn_send);
            interestedStickyText = (TextView)communicationBottomView.findViewById(R.id.interestedin_sticky);
            interestedSendText = (TextView)stickySendLayout.findViewById(R.id.interestedin_sticky_send);
            commButtonLayout = (LinearLayout) commHappenedView.findViewById(R.id.vp_comm_btn);
            commRightButtonLayout = (LinearLayout) commHappenedView.findViewById(R.id.vp_comm_btn_right);
            communicationLayout = (RelativeLayout) rootView.findViewById(R.id.vp_communication);
            upgradeButton = (Button) rootView.findViewById(R.id.btn_vp_Upgrade);
            selfCommLayout = (LinearLayout) rootView.findViewById(R.id.vp_self_comm);
            editEmailText = (TextView) rootView.findViewById(R.id.tvEditEmail);
            editNumberText = (TextView) rootView.findViewById(R.id.tvEditNumber);
            addHoroscopeText = (TextView) rootView.findViewById(R.id.tvAddHoroscope);
            viewHoroscopeText = (TextView) rootView.findViewById(R.id.tvViewHoroscope);
            requestHoroscopeButton = (CustomButton)rootView.findViewById(R.id.tvReqHoroscope);
            selfPhotoLayout = (RelativeLayout)rootView.findViewById(R.id.rlSelfPhoto);
            upgradeDescText = (TextView)rootView.findViewById(R.id.txtdesUpgrade);
            contactUpgradeLayout = (RelativeLayout)rootView.findViewById(R.id.llContactDetUpgrade);
            // This is the same view as memberFamilyLayout, looked up twice under two field names.
            familyInfoLayout = (LinearLayout) rootView.findViewById(R.id.memberfamilyinfo);
            profileCompleteView = rootView.findViewById(R.id.profileCompleteInfo);
            // the own profile's views, under the names its branch reads them by
            profileScoreView = profileCompleteView;
            addressText = viewHoroscopeText;
            editProfileButton = basicDetailEditText;
            editPhotoButton = rootView.findViewById(R.id.vp_managephoto);
            editPhotoButton.setOnClickListener(this);

            sendInterestButton.setOnClickListener(this);
            commButtonLayout.setOnClickListener(this);
            commRightButtonLayout.setOnClickListener(this);

            photoCountText = (TextView)rootView.findViewById(R.id.photocount);
            selfPhotoCountText = (TextView)rootView.findViewById(R.id.txtSelfphotocount);
            managePhotoAddText = (TextView)rootView.findViewById(R.id.tvManagePhotoAdd);
            addPhotoButton = addPhotoLayout = managePhotoAddText;
            professionalRequestText = (TextView)rootView.findViewById(R.id.txt_Professional_Req);
            familyRequestText = (TextView)rootView.findViewById(R.id.txt_Family_Req);
            familyInfoTitle = (TextView)rootView.findViewById(R.id.memberfamilyinfo_title);
            professionalInfoTitle = (TextView)rootView.findViewById(R.id.professionalinfo_title);

            locationTitle = (TextView)rootView.findViewById(R.id.txtTittleLoc);
            religiousTitle = (TextView)rootView.findViewById(R.id.txtTittleReg);
            habitsTitle = (TextView)rootView.findViewById(R.id.txtTittleHabits);

            /*--------- Four Table Heading Views----------*/
            partnerBasicTitle = (TextView)rootView.findViewById(R.id.txtTittlePPBasic);
            partnerProfessionalTitle = (TextView)rootView.findViewById(R.id.txtTittlePPProf);
            partnerLocationTitle = (TextView)rootView.findViewById(R.id.txtTittlePPLoc);
            partnerHabitsTitle = (TextView)rootView.findViewById(R.id.txtPPHabits);

            /* -------------------VP Self Photo---------------*/

            photoAddedView = rootView.findViewById(R.id.photoadded);
            // These are scoped to photoAddedView, so that view must be assigned before these
            // lookups.
            profileImage = (ImageView)photoAddedView.findViewById(R.id.profileimage);
            noPhotoImage = (ImageView)photoAddedView.findViewById(R.id.ivNoPhoto);
            noPhotoFrame = (FrameLayout)photoAddedView.findViewById(R.id.flNoPhoto);

            photoCountImage = (ImageView) rootView.findViewById(R.id.imgPhotocount);
            assistedTagLayout = (RelativeLayout) rootView.findViewById(R.id.rlAssistedTag);
            assistedCallButton = (CustomButton) rootView.findViewById(R.id.btnAssistedCall);
            rmContactText = (TextView) rootView.findViewById(R.id.txtRMContact);
            prevProfileText = (TextView) rootView.findViewById(R.id.prevprofile);
            nextProfileText = (TextView) rootView.findViewById(R.id.nextprofile);
            partnerReligiousTitle = (TextView) rootView.findViewById(R.id.txtPPReligious);
            partnerPrefLayout = (RelativeLayout) rootView.findViewById(R.id.rlPartnerPref);
            progressLayout = (RelativeLayout) rootView.findViewById(R.id.rlvpProgress);
            // The progress overlay starts hidden here.
            progressLayout.setVisibility(View.GONE);
            bottomBarLayout = (RelativeLayout) rootView.findViewById(R.id.llBottom);
            partnerPrefTitle = (TextView) rootView.findViewById(R.id.partnerpref_title);
            manageStrictFilterText = (TextView) rootView.findViewById(R.id.txtManageStrictFilter);
            // stickyLayout is found inside communicationBottomView, not rootView.
            stickyLayout = (ConstraintLayout) communicationBottomView.findViewById(R.id.layVpSticky);
            basicProgress = (ProgressBar) rootView.findViewById(R.id.prgBasic);
            horoscopeProgress = (ProgressBar) rootView.findViewById(R.id.prgHoro);
            contactProgress = (ProgressBar) rootView.findViewById(R.id.prgContact);
            familyProgress = (ProgressBar) rootView.findViewById(R.id.prgFamily);
            partnerProgress = (ProgressBar) rootView.findViewById(R.id.prgPartner);

            appBarBasicProgress = (ProgressBar) rootView.findViewById(R.id.prgBasic_appbar);
            appBarHoroProgress = (ProgressBar) rootView.findViewById(R.id.prgHoro_appbar);
            appBarContactProgress = (ProgressBar) rootView.findViewById(R.id.prgContact_appbar);
            appBarFamilyProgress = (ProgressBar) rootView.findViewById(R.id.prgFamily_appbar);
            appBarPartnerProgress = (ProgressBar) rootView.findViewById(R.id.prgPartner_appbar);

            matchScoreProgress = (ProgressBar) rootView.findViewById(R.id.prgMatchScore);
            basicTabTitle = (TextView) rootView.findViewById(R.id.txtTittleBasic);
            horoscopeTabTitle = (TextView) rootView.findViewById(R.id.txtTittleHoro);
            contactTabTitle = (TextView) rootView.findViewById(R.id.txtTittleContact);
            familyTabTitle = (TextView) rootView.findViewById(R.id.txtTittleFamily);
            partnerTabTitle = (TextView) rootView.findViewById(R.id.txtTittlePartner);

            appBarBasicTitle = (TextView) rootView.findViewById(R.id.txtTittleBasic_appbar);
            appBarHoroscopeTitle = (TextView) rootView.findViewById(R.id.txtTittleHoro_appbar);
            appBarContactTitle = (TextView) rootView.findViewById(R.id.txtTittleContact_appbar);
            appBarFamilyTitle = (TextView) rootView.findViewById(R.id.txtTittleFamily_appbar);
            appBarPartnerTitle = (TextView) rootView.findViewById(R.id.txtTittlePartner_appbar);

            basicIconImageView = (ImageView) rootView.findViewById(R.id.imgBasic);
            horoscopeIconImageView = (ImageView) rootView.findViewById(R.id.imgHoro);
            contactIconImageView = (ImageView) rootView.findViewById(R.id.imgContact);
            familyIconImageView = (ImageView) rootView.findViewById(R.id.imgFamily);
            partnerIconImageView = (ImageView) rootView.findViewById(R.id.imgPartner);

            appBarBasicImage = (ImageView) rootView.findViewById(R.id.imgBasic_appbar);
            appBarHoroImage = (ImageView) rootView.findViewById(R.id.imgHoro_appbar);
            appBarContactImage = (ImageView) rootView.findViewById(R.id.imgContact_appbar);
            appBarFamilyImage = (ImageView) rootView.findViewById(R.id.imgFamily_appbar);
            appBarPartnerImage = (ImageView) rootView.findViewById(R.id.imgPartner_appbar);

            newDivider = rootView.findViewById(R.id.divNew);
            newDivider.setVisibility(View.GONE);

            /* -------------------ClickListener---------------*/
            basicIconImageView.setOnClickListener(this);
            horoscopeIconImageView.setOnClickListener(this);
            contactIconImageView.setOnClickListener(this);
            familyIconImageView.setOnClickListener(this);
            partnerIconImageView.setOnClickListener(this);

            appBarBasicImage.setOnClickListener(this);
            appBarHoroImage.setOnClickListener(this);
            appBarContactImage.setOnClickListener(this);
            appBarFamilyImage.setOnClickListener(this);
            appBarPartnerImage.setOnClickListener(this);

            // This copies the scroll view's hit rectangle, in its parent's coordinates, at this
            // moment. Nothing here updates scrollBounds when the layout changes later.
            scrollView.getHitRect(scrollBounds);

            prevProfileText.setOnClickListener(this);
            nextProfileText.setOnClickListener(this);
            // setOnClickListener makes a view clickable. setClickable(false) must therefore come
            // after it, or the listener call would undo it. Navigation stays disabled until
            // something elsewhere re-enables it.
            prevProfileText.setClickable(false);
            nextProfileText.setClickable(false);

            horoscopeText.setOnClickListener(this);
            upgradeButton.setOnClickListener(this);
            shortlistText.setOnClickListener(this);
            phoneText.setOnClickListener(this);
            coordinatorLayout.setOnClickListener(this);
            managePhotoAddText.setOnClickListener(this);

            professionalRequestText.setOnClickListener(this);
            familyRequestText.setOnClickListener(this);

            profileImage.setOnClickListener(this);
            noPhotoImage.setOnClickListener(this);
            // This comes after setOnClickListener for the same reason as prev and next. Swapping
            // the order would leave the photo clickable.
            profileImage.setClickable(false);

            commHappenedView.setVisibility(View.GONE);

            requestAddLayout.setOnClickListener(this);
            addObtaVelText.setOnClickListener(this);
            moreConversationText.setOnClickListener(this);
            aboutMeTitle.setOnClickListener(this);
            aboutFamilyTitle.setOnClickListener(this);

            getTrustButton.setOnClickListener(this);
            moreText.setOnClickListener(this);

            // The comparison is null-safe and ignores case. Only "parent_contact" hides the whole
            // coordinator layout; any other value, or null, shows it.
            if(fabAction!= null && fabAction.equalsIgnoreCase("parent_contact")){
                rootView.findViewById(R.id.layViewProf).setVisibility(View.GONE);
            }else{
                rootView.findViewById(R.id.layViewProf).setVisibility(View.VISIBLE);
            }

            //To Hide Ignore Block and Communication Layout
            communicationLayout.setVisibility(View.GONE);
            selfCommLayout.setVisibility(View.GONE);
            // The profile body starts hidden until loadViewProfile fills it in.
            entireProfileLayout.setVisibility(View.GONE);

            ignoreBlockView = rootView.findViewById(R.id.ignore_block1);
            // These are scoped to ignoreBlockView, so that view must be assigned before these
            // lookups.
            ignoreBlockText = (TextView) ignoreBlockView.findViewById(R.id.ignore_block_desc);
            goBackIgnoreButton = (CustomButton) ignoreBlockView.findViewById(R.id.vp_goback_ignore_block_text);
            continueIgnoreButton = (CustomButton) ignoreBlockView.findViewById(R.id.vp_continue_ignore_block_text);

            goBackIgnoreButton.setOnClickListener(this);
            continueIgnoreButton.setOnClickListener(this);

            aboutMeEditButton.setOnClickListener(this);
            basicDetailEditText.setOnClickListener(this);
            religiousEditText.setOnClickListener(this);
            professionalEditText.setOnClickListener(this);
            locationEditText.setOnClickListener(this);
            familyInfoEditText.setOnClickListener(this);
            aboutFamilyEditText.setOnClickListener(this);
            habitsEditText.setOnClickListener(this);
            lifestyleEditText.setOnClickListener(this);
            aboutPartnerEditText.setOnClickListener(this);
            partnerBasicEditText.setOnClickListener(this);
            partnerReligiousEditText.setOnClickListener(this);
            partnerProfessionalEditText.setOnClickListener(this);
            partnerLocationEditText.setOnClickListener(this);
            partnerHabitsEditText.setOnClickListener(this);

            editEmailText.setOnClickListener(this);
            editNumberText.setOnClickListener(this);
            addHoroscopeText.setOnClickListener(this);
            viewHoroscopeText.setOnClickListener(this);
            requestHoroscopeButton.setOnClickListener(this);
            contactUpgradeLayout.setOnClickListener(this);
            assistedCallButton.setOnClickListener(this);
            stickyNoInterestButton.setOnClickListener(this);
            stickyYesInterestButton.setOnClickListener(this);
            sendNoInterestButton.setOnClickListener(this);
            sendYesInterestButton.setOnClickListener(this);
            manageStrictFilterText.setOnClickListener(this);

            profileNameText = (TextView) rootView.findViewById(R.id.profilename);
            // the more-actions menu is anchored at the "More" text, and its requests name the member shown
            casteLabelTextView = moreText;
            educationLabelTextView = profileNameText;
            membershipText = (TextView) rootView.findViewById(R.id.memberShip);
            vpMatchScoreText = (TextView) rootView.findViewById(R.id.txtvpMathcScore);
            matriIdText = (TextView) rootView.findViewById(R.id.profilematriid);

            contentPhotoLayout = (RelativeLayout) rootView.findViewById(R.id.ivContentPhotoLayout);

            contentPhoto = (CircleImageView) rootView.findViewById(R.id.ivContentPhoto);
            contentName = (TextView) rootView.findViewById(R.id.ivContentName);
            contentMatriId = (TextView) rootView.findViewById(R.id.ivContentMatriId);

            profileNameText.setOnClickListener(this);
            contentPhotoLayout.setVisibility(View.GONE);

            matchScoreProgress.setOnClickListener(this);

            // Square photo area: height follows the screen width
            profileImage.getLayoutParams().height = context.getResources().getDisplayMetrics().widthPixels;
            // The placeholder gets the same width-derived height, so both images occupy an
            // identical square. For example, a 720px-wide display gives a 720px-tall image area.
            noPhotoImage.getLayoutParams().height = context.getResources().getDisplayMetrics().widthPixels;
            imageScaleType = SharedPreferenceData.getInstance().getDataInSharedPreferences(context, getString(R.string.imagescaletype));
            noPhotoImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Only a stored value of "1" (case-insensitive) crops the photo to fill the square. A
            // null value or any other value fits the whole photo inside it.
            if (imageScaleType != null && imageScaleType.equalsIgnoreCase("1")) {
                profileImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                profileImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }

            // contentName and profileNameText are set only for a non-null, non-empty NAME,
            // trimmed of surrounding spaces.
            if(profile.NAME!=null && !profile.NAME.isEmpty()) {
                contentName.setText(profile.NAME.trim());
                profileNameText.setText(profile.NAME.trim());
            }
            matriIdText.setText(profile.MATRIID);
            contentMatriId.setText(profile.MATRIID);
            contentPhoto.setImageDrawable(getResources().getDrawable(R.drawable.no_image));
            // Opening a single profile by id from these two sources hides both navigation arrows.
            // An empty or absent matriId extra leaves them as they were.
            if((ViewProfileActivity.sourcePage.equalsIgnoreCase("searchbyid") || ViewProfileActivity.sourcePage.equalsIgnoreCase("DailyMatches"))&& activity.getIntent().getStringExtra("matriId") != null && activity.getIntent().getStringExtra("matriId").length() != 0){
                prevProfileText.setVisibility(View.INVISIBLE);
                nextProfileText.setVisibility(View.INVISIBLE);
            }

            // This block runs when the source is neither "searchbyid" nor "DailyMatches", when it
            // is "searchbyid" with pushMsgType "58", or when it is "communication". Because it
            // runs after the previous block, it overrides the hiding done there whenever both
            // conditions hold.
            if(!(ViewProfileActivity.sourcePage.equalsIgnoreCase("searchbyid") || ViewProfileActivity.sourcePage.equalsIgnoreCase("DailyMatches")) ||
                    (ViewProfileActivity.sourcePage.equalsIgnoreCase("searchbyid") && activity.getIntent().getStringExtra("pushMsgType")!=null&&
                            (activity.getIntent().getStringExtra("pushMsgType").equalsIgnoreCase("58"))) ||
                    ViewProfileActivity.sourcePage.equalsIgnoreCase("communication")){

                // With a null or empty list, nothing is changed. Example with 5 items: position 0
                // shows only next, position 4 shows only prev, and position 2 shows both. A single
                // item hides both.
                if(Constants.alllistdata != null && Constants.alllistdata.size()>0) {
                    if (Constants.alllistdata.size() == 1) {
                        prevProfileText.setVisibility(View.INVISIBLE);
                        nextProfileText.setVisibility(View.INVISIBLE);
                    } else if (Constants.alllistdata.size() > 1) {
                        if (listPosition == 0) {
                            prevProfileText.setVisibility(View.INVISIBLE);
                            nextProfileText.setVisibility(View.VISIBLE);
                        } else if (listPosition == Constants.alllistdata.size() - 1) {
                            nextProfileText.setVisibility(View.INVISIBLE);
                            prevProfileText.setVisibility(View.VISIBLE);
                        } else {
                            nextProfileText.setVisibility(View.VISIBLE);
                            prevProfileText.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            // The root view must be focusable in touch mode to receive key events at all. Without
            // this call the key listener would not fire.
            rootView.setFocusableInTouchMode(true);
            rootView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // The value 4 is KeyEvent.KEYCODE_BACK. The flag is set on both the down and
                    // the up event.
                    if(keyCode == 4) {
                        isBackPressed = true;
                    }
                    // Returning false lets the back key continue to the activity. The listener
                    // only records that back was pressed.
                    return false;
                }
            });

            // This runs only after every view above is bound and has its listener, because the
            // loading code writes into these fields.
            loadViewProfile();

            // The page listener is attached only if viewPager was set before this point. This
            // method never assigns viewPager itself.
            if( viewPager != null)
            {
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
                {
                    @Override
                    public void onPageScrollStateChanged(int state)
                    {
                    }

                    @Override
                    public void onPageScrolled(int pos, float posOffset, int posOffsetPixels) {

                    }
                    // Sends request 308 only for a received message whose STATUS is "0" and whose
                    // MSGID differs from currentMsgId. The size check keeps selectedPosition a
                    // valid index into Constants.alllistdata, so a page past the end of the list
                    // sends nothing.
                    @Override
                    public void onPageSelected(int selectedPosition)
                    {
                        //Communication
                        if(Constants.alllistdata != null && Constants.alllistdata.size()> selectedPosition && Constants.alllistdata.get(selectedPosition).MSGSENTREC.equalsIgnoreCase("MsgRec") && Constants.alllistdata.get(selectedPosition).STATUS.equalsIgnoreCase("0")
                                && !currentMsgId.trim().equalsIgnoreCase(Constants.alllistdata.get(selectedPosition).MSGID.trim())) {
                            // currentMsgId is updated before the network check. A selection made
                            // while offline still marks the message as handled, and selecting the
                            // same page again sends nothing until a different MSGID has been
                            // selected in between.
                            currentMsgId = Constants.alllistdata.get(selectedPosition).MSGID;
                            if(CommonUtilities.getInstance().isNetAvailable(context)) {
                                try {
                                    interestParams = new ArrayList<>();
                                    interestParams.add(Constants.MATRIID);
                                    interestParams.add(Constants.alllistdata.get(selectedPosition).OPPOSITEMATRIID);
                                    interestParams.add(Constants.alllistdata.get(selectedPosition).MSGID);
                                    // Only MSG_TYPE "2" or "1" adds a fourth parameter. Any other
                                    // type sends just the three ids.
                                    if (Constants.alllistdata.get(selectedPosition).MSG_TYPE.equalsIgnoreCase("2")) {
                                        interestParams.add("2");
                                    } else if(Constants.alllistdata.get(selectedPosition).MSG_TYPE.equalsIgnoreCase("1")){
                                         interestParams.add("1");
                                    }
                                    // The call is stored in pendingCalls and also enqueued. Its
                                    // result reaches responseListener tagged with the same id,
                                    // 308, that built the URL and the parameters.
                                    Call<EI_PM_OperationModel> call = apiService.doSendInterest(UrlGenerator.getRetrofitRequestUrlForPost(308), WebServiceUrlParameters.getInstance().getRetroFitParameters(interestParams, 308));
                                    pendingCalls.add(call);
                                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 308);
                                } catch (Exception e) {
                                    ExceptionTrack.getInstance().TrackLog(e);
                                }
                            }
                        }
                    }
                });
            }


            // Returning true on ACTION_UP consumes the release. The view's own touch handling then
            // never sees the up event, so a tap does not reach the click listener set on
            // profileNameText earlier. The swap of appBarTitleLayout and titleLayout happens here
            // instead.
            profileNameText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        appBarLayout.setExpanded(false, true);
                        appBarTitleLayout.setVisibility(View.VISIBLE);
                        titleLayout.setVisibility(View.GONE);
                        return true;
                    }
                    return false;
                }
            });

        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }


    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == 1) {
                // The horoscope views change only for an OK result when the viewed profile's
                // MATRIID equals Constants.MATRIID, compared case-insensitively. Otherwise the
                // method returns without changes.
                if (resultCode == Activity.RESULT_OK && Constants.MATRIID.equalsIgnoreCase(ViewProfileModelNew.fetchValue(profileModel.MEMBERINFO.OPPOSITEMATRIID.MATRIID))) {
                    // If horoGeneratedFlag is true, the add-horoscope prompt is hidden and
                    // addressText is shown. If the flag is false or absent, the reverse happens.
                    if (data.getBooleanExtra("horoGeneratedFlag", false)) {
                        addHoroscopeText.setVisibility(View.GONE);
                        addressText.setVisibility(View.VISIBLE);
                    } else {
                        addHoroscopeText.setVisibility(View.VISIBLE);
                        addressText.setVisibility(View.GONE);
                    }
                } else {
                    return;
                }

            } else if (requestCode == 100) {
                if (resultCode == Activity.RESULT_OK) {
                    if (viewPager != null && viewPager.getAdapter() != null) {
                        // Nothing is refreshed when the pager or its adapter is missing. Otherwise
                        // the progress bar is shown before the adapter refresh on the UI thread.
                        activity.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                totalProgress.setVisibility(View.VISIBLE);
                                viewPager.getAdapter().notifyDataSetChanged();
                            }
                        });
                    }
                }

            } else if (requestCode == 9001) {
                if (resultCode == Activity.RESULT_OK) {
                    if (viewPager != null && viewPager.getAdapter() != null) {
                        activity.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                totalProgress.setVisibility(View.VISIBLE);
                                viewPager.getAdapter().notifyDataSetChanged();
                                // Only the 9001 result sets isPageLoaded. The field is static, so
                                // every instance sees the change.
                                isPageLoaded = true;
                            }
                        });
                    }
                }

            } else if (requestCode == 222) {
                if (resultCode == Activity.RESULT_OK) {
                    if (data.getBooleanExtra("sentStatus",false)){
                        // SMSFLAG is created on demand, so the sent status can be stored even when
                        // the loaded profile had none.
                        if(profileModel.SMSFLAG==null) profileModel.SMSFLAG = new ViewProfileModelNew.SMSFLAG();
                        profileModel.SMSFLAG.STATUS="1";
                    }
                }

            }else if(requestCode == 223){
                if (resultCode == Activity.RESULT_OK) {
                    if (viewPager != null && viewPager.getAdapter() != null) {
                        activity.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                totalProgress.setVisibility(View.VISIBLE);
                                viewPager.getAdapter().notifyDataSetChanged();
                                String popupShow="";
                                if(data.getStringExtra("popup")!=null)
                                    popupShow = data.getStringExtra("popup");

                                // reloadFrom falls back to 0 when the result carries no such
                                // extra.
                                CommonUtilities.getInstance().quanoLiaPopup(context,data.getIntExtra("reloadFrom",0),popupShow);
                            }
                        });
                    }
                }
            }

        } catch (Exception e) {
            // Any exception from these branches is logged and not rethrown, so a failed branch
            // leaves the views as they were. This includes a null result intent or an unset
            // profileModel.
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity. Any other context throws ClassCastException here, before
        // the timer starts or the fragment registers itself.
        activity = (Activity) context;
        // Uses the stored context, which is only set further below
        TimeElapseUtils.getInstance(this.context).trackStart(getString(com.nepalimatrimony.R.string.name_page_load),new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS,getString(com.nepalimatrimony.R.string.category_View_Profile),getString(com.nepalimatrimony.R.string.name_page_load),getString(com.nepalimatrimony.R.string.category_View_Profile)));
        this.context = context;
        // the pager's page shown first heard that it is shown before it was attached: it is marked viewed now
        if (viewPager != null && viewPager.getCurrentItem() == listPosition) setUserVisibleHint(true);
        // Register this fragment with the hosting activity
        if (context instanceof ViewProfileActivity)
            ((ViewProfileActivity) context).viewProfileFragment = this;
        else if (context instanceof DailymatchesMainActivity)
            ((DailymatchesMainActivity) context).dailyController = this;
    }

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
                    CommonServiceCodes.getInstance().common_Ignore_Block_MarkasViewed("unblock", UrlGenerator.getRetrofitRequestUrlForPost(35), context, oppositeMatriId,
                            listPosition, 2, getString(R.string.Toast_UnBlock) + " " + ViewProfileModelNew.fetchValue(extraData), true, "", "View Profile - ");
                else
                    CommonServiceCodes.getInstance().common_Ignore_Block_MarkasViewed("unignore", UrlGenerator.getRetrofitRequestUrlForPost(34), context, oppositeMatriId,
                            listPosition, 2, getString(R.string.Toast_Remove_Ignore) + " " + ViewProfileModelNew.fetchValue(extraData) + " from Ignored list", true, "", "View Profile - ");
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
                    ViewProfileActivity.pushAction = "frompush";
                }
                // With no navigation source, this falls back to the activity's normal back
                // handling.
                if (ViewProfileActivity.pushAction == null) {
                    activity.onBackPressed();
                } else {
                    if (ViewProfileActivity.pushAction.equalsIgnoreCase("frompush")) {
                        Intent intent = new Intent(context, HomeScreenActivity.class);
                        ((Activity) context).finish();
                        startActivity(intent);
                    } else if (ViewProfileActivity.pushAction.equalsIgnoreCase("frompush")) {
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
                // Unlike the other sections, this passes the About Me heading as shown (About
                // Myself, or About my and the creator) as the title instead of a string resource.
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
                    if(ViewProfileActivity.matchesSource!=null && ViewProfileActivity.matchesSource.equalsIgnoreCase("nearbymatches")) {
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
                CommonServiceCodes.getInstance().commonFATrack(context, "SKIP", ViewProfileActivity.fromPage, "VP");
                // Skipping restores the interest row, hides the action buttons, and returns to the
                // top with the app bar expanded.
                commHappenedView.setVisibility(View.VISIBLE);
                intermediateCommLayout.setVisibility(View.GONE);
                communicationBottomView.setVisibility(View.GONE);
                stickySendLayout.setVisibility(View.GONE);
                isFirstLoad = false;
                scrollView.scrollTo(0, 0);
                appBarLayout.setExpanded(true, true);
                // The message and the move to the next profile depend on the user's gender code:
                // "1" uses the female text and "2" the male text. Any other value sets no message
                // and never calls goToNextProfile.
                if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                    communicationText.setText(context.getResources().getString(R.string.vp_no_interest_btn_text_female));
                    goToNextProfile(context.getResources().getString(R.string.vp_no_interest_btn_text_female), 3000, context);
                } else {
                    if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                        communicationText.setText(context.getResources().getString(R.string.vp_no_interest_btn_text_male1));
                        goToNextProfile(context.getResources().getString(R.string.vp_no_interest_btn_text_male1), 3000, context);
                    }
                }
                // DailymatchesMainActivity is told to restore its card when it resumes.
                DailymatchesMainActivity.restoreCardOnResume = true;
                // This label is matched by the "View other profiles" case of the vp_comm_btn
                // switch, so the next tap on that button leaves the screen. The icon is cleared to
                // suit the new label.
                commText.setText("View other profiles");
                commText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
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
                    entireProfileLayout.setVisibility(View.VISIBLE);
                    toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
                    coordinatorLayout.setVisibility(View.VISIBLE);
                    if(viewPager!=null && viewPager.getAdapter()!=null){
                        viewPager.getAdapter().notifyDataSetChanged();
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
                                    intent1.putExtra("allSelfImages", (ArrayList) photoUrls);
                                    intent1.putExtra("underValidationImages", (ArrayList) pendingPhotoUrls);
                                    intent1.putExtra("selecteditem", 0);
                                    context.startActivity(intent1);
                                } else {
                                    if(ViewProfileActivity.matchesSource!=null && ViewProfileActivity.matchesSource.equalsIgnoreCase("nearbymatches")) {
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
                    if (!aboutMeDescription.getLocalVisibleRect(visibleRect)) {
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
                            // The popup receives the masked id through genderLabel.
                            genderLabel = profileModel.MEMBERINFO.OPPOSITEMATRIID.MASKEDMATRIID;
                            // The anchor's tag is never null here; it falls back to "" when
                            // lastAction is unset.
                            casteLabelTextView.setTag(lastAction != null ? lastAction : "");
                            CommonServiceCodes.getInstance().getRequiredDetailsForSendPhotoRequest(context, 0, oppositeMatriId, lastMessageDetail, educationLabelTextView.getText().toString());
                            if(ViewProfileActivity.matchesSource!=null && ViewProfileActivity.matchesSource.equalsIgnoreCase("nearbymatches"))
                                CommonServiceCodes.getInstance().showContentPopUp(listener, casteLabelTextView, context, oppositeMatriId, genderLabel, listPosition, 2, "nearby_vp",ViewProfileActivity.fromPage, smsLeft, smsStatus, bottomVisible);
                            else
                                CommonServiceCodes.getInstance().showContentPopUp(listener, casteLabelTextView, context, oppositeMatriId, genderLabel, listPosition, 2, "VP",ViewProfileActivity.fromPage, smsLeft, smsStatus, bottomVisible);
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
                scrollToView(memberFamilyLayout);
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
                // Only the first comma-separated entry of thumbMedium is used. For
                // example, "a.jpg,b.jpg" gives PHOTOPATH + "/a.jpg"; with no comma, the whole
                // string is used.
                String oppPhotoPath = profileModel.MEMBERPHOTOINFO.PHOTOPATH + "/" + thumbMedium.split(",")[0];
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
                detailPageLand(detailsText.getTag().toString());
                break;
            case R.id.vp_comm_btn:
                // This switch matches the button's current label literally, case and trailing
                // spaces included, so every label set on commText elsewhere must equal one of
                // these case strings. For example, the skip-interest case sets "View other
                // profiles". A label that matches no case does nothing except leave
                // isRequestInProgress set.
                String sendTxt = commText.getText().toString();
                // The flag is static, so it is shared by every ViewProfileFragment instance. A
                // second tap is dropped while the flag is set. The branches that send no request
                // of this screen clear it once their screen, dialog or promo is opened; a paid
                // member's mail clears it when the mail step ends, and a request when its reply
                // arrives.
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
                                    // "200". Otherwise currentMsgId keeps whatever value it already
                                    // had, which starts as "".
                                    if (profileModel.LASTCONVERSATION.RESPONSECODE.equalsIgnoreCase("200"))
                                        currentMsgId = profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSGID;
                                    if(ViewProfileActivity.matchesSource!=null && ViewProfileActivity.matchesSource.equalsIgnoreCase("nearbymatches"))
                                        CommonServiceCodes.getInstance().sendMailAutoFill(context, listener, ViewProfileModelNew.fetchValue(profileModel.MEMBERINFO.OPPOSITEMATRIID.MATRIID),
                                                "communi_happened_once_mailscreen", "sendmail", "nearby_vp", currentMsgId, ViewProfileModelNew.fetchValue(extraData), memberPhotoUrl);
                                    else
                                        CommonServiceCodes.getInstance().sendMailAutoFill(context, listener, ViewProfileModelNew.fetchValue(profileModel.MEMBERINFO.OPPOSITEMATRIID.MATRIID),
                                                "communi_happened_once_mailscreen", "sendmail", "View_Profile", currentMsgId, ViewProfileModelNew.fetchValue(extraData), memberPhotoUrl);
                                } else if (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                    // This is the exact complement of the paid check above, so for
                                    // free members a last conversation always leads to the promo.
                                    String promoText = "Become a premium member & contact " + ViewProfileModelNew.fetchValue(extraData) + " directly";
                                    CommonServiceCodes.getInstance().showContexualPaymentPromo(context, promoText, memberPhotoUrl, null, context.getResources().getString(R.string.category_View_Profile),
                                            context.getResources().getString(R.string.category_List_View), context.getResources().getString(R.string.label_contexual_promo) + " - " + context.getResources().getString(R.string.label_Send_Mail));
                                    isRequestInProgress = false;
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
                        isRequestInProgress = false;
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
                        if (ViewProfileActivity.sourcePage != null && ViewProfileActivity.sourcePage.equalsIgnoreCase("DailyMatches")) {
                            ((Activity) context).finish();
                        } else if (Constants.selectedTabName != null && Constants.selectedTabName.equalsIgnoreCase(getResources().getString(R.string.dashboard)) && ViewProfileActivity.sourcePage != null && ViewProfileActivity.sourcePage.equalsIgnoreCase("searchbyid") && isProfileLoaded) {
                            isProfileLoaded = false;
                            Constants.alllistdata = null;
                            context.startActivity(new Intent(context, HomeScreenActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            ((Activity) context).finish();
                        } else if (ViewProfileActivity.sourcePage != null && ViewProfileActivity.sourcePage.equalsIgnoreCase("searchbyid") && isProfileLoaded) {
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
                            if (activity.getIntent().getIntExtra("action", 0) == 1 || ViewProfileActivity.sourcePage.equalsIgnoreCase("DailyMatches")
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
                        isRequestInProgress = false;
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
                        isRequestInProgress = false;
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
                                        savedState.putString("firebaseGA", ViewProfileActivity.fromPage);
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
                                        savedState.putString("firebaseGA", ViewProfileActivity.fromPage);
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
                                        savedState.putString("firebaseGA", ViewProfileActivity.fromPage);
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
                                        savedState.putString("firebaseGA", ViewProfileActivity.fromPage);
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
                        isRequestInProgress = false;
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
                    // Grant sends photo action 1 for actionPhotoId. It uses inviteMessage as the
                    // name, whereas the photo-request path elsewhere uses the on-screen name.
                    case "Grant":
                        setCurrentProfile(listPosition);
                        CommonServiceCodes.getInstance().getRequiredDetailsForSendPhotoRequest(context, 0, oppositeMatriId, lastMessageDetail, inviteMessage);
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
                        // a promotion event and show the promo popup. When interestSentFlag is "yes", a
                        // dialog is shown instead of sending; otherwise the reminder goes out
                        // through onActionClick.
                        if(profileModel.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0")){
                            if (interestSentFlag.equalsIgnoreCase("yes")) {
                                ReminderDialogFragment reminderDialogFragment = new ReminderDialogFragment();
                                savedState = new Bundle();
                                savedState.putString("msgval", "sendreminderlessthan24hrs");
                                savedState.putString("memberphoto", memberPhotoUrl);
                                savedState.putString("fromGA", "View_Profile");
                                savedState.putString("membername", ViewProfileModelNew.fetchValue(extraData));
                                reminderDialogFragment.setArguments(savedState);
                                reminderDialogFragment.show(fragmentManager, "sendreminder");
                                isRequestInProgress = false;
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
                            if (ViewProfileActivity.matchesSource != null && ViewProfileActivity.matchesSource.equalsIgnoreCase("nearbymatches")) {
                                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_Dvm_promotion),
                                        context.getResources().getString(R.string.nearby_viewprofile), context.getResources().getString(R.string.dvm_lebel_lock_icon), 1);
                            } else {
                                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_Dvm_promotion),
                                        context.getResources().getString(R.string.viewprofile), context.getResources().getString(R.string.dvm_lebel_lock_icon), 1);
                            }
                            CommonUtilities.getInstance().showPromoPopup(context, context.getResources().getString(R.string.category_View_Profile));
                            isRequestInProgress = false;
                        }
                        break;
                    // "Decline " with a trailing space is the photo-request decline, action 3 on
                    // actionPhotoId. Plain "Decline" below is the interest-decline dialog. The two
                    // labels must stay distinct.
                    case "Decline ":
                        setCurrentProfile(listPosition);
                        CommonServiceCodes.getInstance().getRequiredDetailsForSendPhotoRequest(context, 0, oppositeMatriId, lastMessageDetail, inviteMessage);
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
                                savedState.putString("firebaseGA", ViewProfileActivity.fromPage);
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
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boldTypeface = FontHelper.getFont(context, R.font.montserrat_regular);
        boldFont = FontHelper.getFont(context, R.font.montserrat_light);
        // The activity and context fields must be assigned before onCreate, because both are
        // dereferenced here.
        fromScreen = activity.getIntent().getStringExtra("from");
        if (activity instanceof ViewProfileActivity) {
            lastResponseTag = ((ViewProfileActivity) context).responseTag;
        }
        if (activity.getIntent().getStringExtra("callFrom") != null){
            callFrom = activity.getIntent().getStringExtra("callFrom");
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(layoutInflater, container, savedInstanceState);
        // The root view is inflated only once and then reused on later onCreateView calls, since
        // onDestroyView does not clear it.
        if (null == rootView) {
            rootView = layoutInflater.inflate(R.layout.viewprofiledesign, container, false);
        }

        // With no "fabAction" extra this stays null and no editor is opened.
        this.fabAction = ((Activity) context).getIntent().getStringExtra("fabAction");
        if (this.fabAction != null) {
            String str = fabAction;
            // The value 65535 means no match. A matching hash is confirmed with equals because
            // different strings can share a hash.
            char c = 65535;
            switch (str.hashCode()) {
                case 3540562:
                    if (str.equals("star")) {
                        c = 1;
                        break;
                    }
                    break;
                case 1205569931:
                    if (str.equals("parent_contact")) {
                        c = 0;
                        break;
                    }
                    break;
            }
            switch (c) {
                case 0:
                    loadEditProfile(2058, R.drawable.abt_fam, context.getResources().getString(R.string.vp_family_title));
                    break;
                case 1:
                    loadEditProfile(2055, R.drawable.religious, context.getResources().getString(R.string.vp_religious_title));
                    break;
            }
        }

        return rootView;
    }

    @Override
    @SuppressLint("NewApi")
    public void onDestroy() {
        // Every step runs inside one try block, so the first null field ends cleanup early and the
        // later steps, including resetting isPageLoaded, are skipped.
        try {
            super.onDestroy();
            ((Activity)context).onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
            // A null token removes every pending callback and message on the shared handler,
            // including those posted by other instances.
            uiHandler.removeCallbacksAndMessages(null);
            profileModel = null;
            CommonUtilities.getInstance().unbindDrawables(coordinatorLayout);
            coordinatorLayout.destroyDrawingCache();
            detailsSectionView.destroyDrawingCache();
            commHappenedView.destroyDrawingCache();
            contactSectionView.destroyDrawingCache();
            intermediateCommLayout.destroyDrawingCache();
            profileImage.destroyDrawingCache();
            profileImage2.destroyDrawingCache();
            profileImage.setImageDrawable(null);
            isPageLoaded = false;
            System.gc();
            Runtime.getRuntime().gc();
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onDestroyView() {
        try {
            super.onDestroyView();
            labelList = null;
            currentValueText = null;
            lastAction = null;
            highlightText = null;
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The retained root view outlives onDestroyView, so it can still be non-null here.
        if(rootView!=null){
            rootView.findViewById(R.id.layViewProf).setVisibility(View.VISIBLE);
        }

    }



    /**
     * On Receive Error Response; request code 6 shows the connection timeout layout.
     */
    @Override
    public void onReceiveError(int requestCode, String message) {
        // The flag is cleared before the isAdded check, so a detached fragment still allows the
        // next request to start.
        isRequestInProgress= false;
        // Views and dialogs are only touched while the fragment is attached.
        if (isAdded()) {
            if(progressDialog!=null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
            if (requestCode == 6) {
                connectionTimeoutLayout.setVisibility(View.VISIBLE);
                entireProfileLayout.setVisibility(View.GONE);
                coordinatorLayout.setVisibility(View.GONE);
            }
            // This also dismisses the shared progress dialog, separately from the local one
            // dismissed above.
            CommonUtilities.getInstance().cancelProgressDialog(activity);
        }
    }

    /**
     * Handles every service response for this screen, choosing the branch by spId. Each action
     * branch builds a fresh savedState Bundle as the arguments of the dialog it shows. All
     * branches except 6, 2052 and 308 read profileModel, so a profile response (spId 6) must have
     * been received first.
     */
    @Override
    public void onReceiveResult(int spId, Response result) {
        try {
            // Cleared before any parsing, so a parse failure or exception in a branch below still
            // lets the next request start. It is static, so it is shared by every instance of this
            // fragment.
            isRequestInProgress = false;
            if (spId == 6) {
                // profile details: sync the matching list entry, then bind the screen
                if ((profileModel = RetrofitConnect.getInstance().dataConvertor(result, ViewProfileModelNew.class)).RESPONSECODE.equalsIgnoreCase("200") && profileModel.LASTCONVERSATION.LASTCOMMUNICATION != null && Constants.alllistdata != null && Constants.alllistdata.size() > 0 && Constants.alllistdata.size() > listPosition) {
                    Constants.alllistdata.get(listPosition).MSGID = profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSGID;
                    Constants.alllistdata.get(listPosition).MSG_TYPE = profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE;
                    Constants.alllistdata.get(listPosition).STATUS = profileModel.LASTCONVERSATION.LASTCOMMUNICATION.STATUS;
                    Constants.alllistdata.get(listPosition).MSGSENTREC = profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSGSENTREC;
                    Constants.alllistdata.get(listPosition).INT_READ_STATUS = profileModel.LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS;
                    Constants.alllistdata.get(listPosition).OPPOSITEMATRIID = ViewProfileModelNew.fetchValue(profileModel.MEMBERINFO.OPPOSITEMATRIID.MATRIID);
                    Constants.alllistdata.set(listPosition, Constants.alllistdata.get(listPosition));
                }
                // The masked id and mask flag are synced on any "200" profile response, even when
                // LASTCOMMUNICATION is null and the block above was skipped.
                if (profileModel.RESPONSECODE.equalsIgnoreCase("200") && Constants.alllistdata != null && Constants.alllistdata.size() > 0 && Constants.alllistdata.size() > listPosition) {
                    Constants.alllistdata.get(listPosition).MASKEDMATRIID = profileModel.MEMBERINFO.OPPOSITEMATRIID.MASKEDMATRIID;
                    Constants.alllistdata.get(listPosition).ISMASK = profileModel.MEMBERINFO.OPPOSITEMATRIID.ISMASK;
                    Constants.alllistdata.set(listPosition, Constants.alllistdata.get(listPosition));
                }
                // Binding is skipped after back is pressed or once the fragment is detached, since
                // its views and context may be gone. The shared-list updates above still run in
                // that case.
                if (!isBackPressed && isAdded())
                    handleProfileResponse(result);
            } else if (spId == 306) { // accept interest
                final EI_PM_OperationModel model = RetrofitConnect.getInstance().dataConvertor(result, EI_PM_OperationModel.class);
                if (model.RESPONSECODE.equalsIgnoreCase("200")) {
                    final InterestActionDialog interestActionDialog = new InterestActionDialog();
                    savedState = new Bundle();
                    savedState.putString("shortlistmatriid", ViewProfileModelNew.fetchValue(profileModel.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
                    savedState.putString("memberphoto", memberPhotoUrl);
                    savedState.putString("shortlistmatriidname", ViewProfileModelNew.fetchValue(extraData));
                    savedState.putString("shortlistoperation", "vp_acceptinterest_free");
                    interestActionDialog.setArguments(savedState);
                    // The paid and non-paid branches differ only in the string resource used. Both
                    // hide the right-hand communication buttons and relabel the mail action.
                    if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                        commRightButtonLayout.setVisibility(View.GONE);
                        statusMessage = context.getResources().getString(R.string.rm_accepted_paid);
                        if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                            // When USER_GENDER is "2", "her" in the message is replaced with
                            // "him".
                            statusMessage = context.getResources().getString(R.string.rm_accepted_paid).replace("her", "him");
                        }
                        communicationText.setText(CommonUtilities.getInstance().setFromHtml(statusMessage));
                        communicationText.setMovementMethod(LinkMovementMethod.getInstance());
                        commText.setText("Send Mail");
                    } else if (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                        commRightButtonLayout.setVisibility(View.GONE);
                        statusMessage = context.getResources().getString(R.string.rm_accepted);
                        if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                            statusMessage = context.getResources().getString(R.string.rm_accepted).replace("her", "him");
                        }
                        communicationText.setText(CommonUtilities.getInstance().setFromHtml(statusMessage));
                        commText.setText("Send Mail");
                        communicationText.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                    // Shown after the status text is updated, so the screen behind the dialog
                    // already reflects the acceptance.
                    interestActionDialog.show(fragmentManager, "vp_acceptinterest_free");
                    // The event label depends on how the screen was opened: "QUICK_VP" for quick
                    // view from a page containing "MB", the page name for "INMPQuick", otherwise
                    // "View_Profile".
                    if(ViewProfileActivity.isQuickView && ViewProfileActivity.fromPage != null && ViewProfileActivity.fromPage.contains("MB"))
                        CommonServiceCodes.getInstance().commonFATrack(context, context.getString(R.string.action_ei_accepted),ViewProfileActivity.fromPage,"QUICK_VP");
                    else if(ViewProfileActivity.isQuickView && ViewProfileActivity.fromPage.equalsIgnoreCase("INMPQuick"))
                        CommonServiceCodes.getInstance().commonFATrack(context,context.getString(R.string.action_pm_view_reply),ViewProfileActivity.fromPage,ViewProfileActivity.fromPage);
                    else
                        CommonServiceCodes.getInstance().commonFATrack(context, context.getString(R.string.action_ei_accepted),ViewProfileActivity.fromPage,"View_Profile");
                } else {
                    CommonUtilities.getInstance().displayToastMessageLong(model.ERRORDESC, context);
                }
            } else if (spId == 11) { // shortlist
                savedState = new Bundle();
                try {
                    final InterestActionDialog interestActionDialog = new InterestActionDialog();
                    final ProfileActionModel model = RetrofitConnect.getInstance().dataConvertor(result, ProfileActionModel.class);
                    // Dismissed before the response code is checked, so the progress dialog closes
                    // on every parsed outcome.
                    CommonUtilities.getInstance().cancelProgressDialog(context);
                    if (CommonUtilities.getInstance().isServiceResponseValidOrNot(model.RESPONSECODE, model.ERRORDESC)) {

                        // The shortlist flag is written only when the entry at listPosition is the
                        // member shown here. This prevents marking a different row if the list has
                        // changed.
                        if (oppositeMatriId != null && Constants.alllistdata != null && Constants.alllistdata.size() > 0 && oppositeMatriId.equalsIgnoreCase(Constants.alllistdata.get(listPosition).MATRIID)) {
                            Constants.alllistdata.get(listPosition).PROFILESHORTLISTED = "Y";
                        }
                        // The communication list is only touched when the screen was opened with
                        // callFrom "dashRevamp". It is indexed by
                        // ViewProfileActivity.communicationPosition, not by listPosition.
                        if (oppositeMatriId != null && Constants.communicationList != null && Constants.communicationList.size() > 0 && callFrom != null && callFrom.equalsIgnoreCase("dashRevamp") && oppositeMatriId.equalsIgnoreCase(Constants.communicationList.get(ViewProfileActivity.communicationPosition).MATRIID)) {
                            Constants.communicationList.get(ViewProfileActivity.communicationPosition).PROFILESHORTLISTED = "Y";
                        }
                        // True when no communication exists yet with this member. It is passed to
                        // the dialog as "showEICTA" below.
                        hasPendingAction = profileModel.LASTCONVERSATION.COMMUNICATIONCOUNT.equalsIgnoreCase("0");
                        profileModel.MEMBERINFO.STATUS.SHORTLISTED_STATUS = "1";
                        // These two shared values let the calling list find and refresh the row
                        // that changed.
                        Constants.selected_list_item_position = listPosition;
                        Constants.isCommunicationHappen = true;
                        shortlistText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.vp_shortlisted, 0, 0);
                        shortlistText.setText(getString(R.string.Shortlisted));
                        // The listener is stored so later dialogs (already-shortlisted, send
                        // interest) call back into this fragment. Until a success branch sets it,
                        // the field is null.
                        listener = this;
                        interestActionDialog.setCallback(this);
                        savedState.putString("shortlistmatriid", ViewProfileModelNew.fetchValue(profileModel.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
                        savedState.putString("shortlistoperation", "makeshortlist");
                        savedState.putString("shortlistmatriidname", ViewProfileModelNew.fetchValue(extraData));
                        savedState.putString("memberphoto", memberPhotoUrl);

                        // The analytics label comes from matchesSource; it is "View_Profile" when
                        // that is null or unrecognised.
                        if (ViewProfileActivity.matchesSource != null && ViewProfileActivity.matchesSource.equalsIgnoreCase("ExtendedMatches"))
                            savedState.putString("fromGA", "ExtMatchesinMatches_vp");
                        else if (ViewProfileActivity.matchesSource != null &&ViewProfileActivity.matchesSource.equalsIgnoreCase("ExtendedLatestMatches"))
                            savedState.putString("fromGA", "ExtMatchesinLatestMatches_vp");
                        else if (ViewProfileActivity.matchesSource != null &&ViewProfileActivity.matchesSource.equalsIgnoreCase("nearbymatches"))
                            savedState.putString("fromGA", "nearby_vp");
                        else
                            savedState.putString("fromGA","View_Profile");

                        if (ViewProfileActivity.fromPage != null)
                            savedState.putString("fromPage", ViewProfileActivity.fromPage);
                        savedState.putBoolean("showEICTA",hasPendingAction);
                        interestActionDialog.setArguments(savedState);
                        interestActionDialog.show(fragmentManager, "shortlist_or_delete");
                        // Set once the shortlist dialog is shown.
                        bottomVisible = false;

                    } else if (model.RESPONSECODE.equalsIgnoreCase("634")) {
                        // Uses whatever listener was last stored, which is null if no earlier
                        // success branch ran in this fragment.
                        interestActionDialog.setCallback(listener);
                        savedState.putString("shortlistmatriid", ViewProfileModelNew.fetchValue(profileModel.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
                        savedState.putString("shortlistoperation", "alreadymakeshortlisted");
                        savedState.putString("memberphoto", memberPhotoUrl);
                        savedState.putString("fromGA","View_Profile");
                        interestActionDialog.setArguments(savedState);
                        interestActionDialog.show(fragmentManager, "shortlist_or_delete");
                    } else if (model.RESPONSECODE.equalsIgnoreCase("616"))
                        CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.error_616), context);
                    else
                        CommonUtilities.getInstance().displayToastMessage(model.ERRORDESC, context);
                } catch (Exception e) {
                    ExceptionTrack.getInstance().TrackResponseCatch(e, spId + "", result);
                }

            } else if (spId == 302) { // send interest
                savedState = new Bundle();
                final InterestActionDialog interestActionDialog = new InterestActionDialog();
                final EI_PM_OperationModel model = RetrofitConnect.getInstance().dataConvertor(result, EI_PM_OperationModel.class);
                // Codes "200" and "923" both take the success path. The code is forwarded as
                // "mutualResCode" so the dialog can tell them apart.
                if (model.RESPONSECODE.equalsIgnoreCase("200") || model.RESPONSECODE.equalsIgnoreCase("923")) {
                    if (oppositeMatriId != null && Constants.alllistdata != null && Constants.alllistdata.size() > 0 && oppositeMatriId.equalsIgnoreCase(Constants.alllistdata.get(listPosition).MATRIID)) {
                        Constants.alllistdata.get(listPosition).MSGINT = "1";
                    }
                    // Marks the daily matches screen to reload when it resumes, so it reflects the
                    // sent interest.
                    if (ViewProfileActivity.sourcePage.equalsIgnoreCase("DailyMatches"))
                        DailymatchesMainActivity.reloadOnResume = true;
                    profileModel.MEMBERINFO.STATUS.INTERESTFLAGS = "1";
                    Constants.selected_list_item_position = listPosition;
                    Constants.isCommunicationHappen = true;
                    interestActionDialog.setCallback(listener);
                    interestSentFlag = "yes";
                    listener = this;
                    // Non-paid members stay on this screen. The action buttons are hidden, the
                    // interest row is shown, and the view scrolls to the top with the app bar
                    // expanded so the status message is visible.
                    if (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                        commHappenedView.setVisibility(View.VISIBLE);
                        intermediateCommLayout.setVisibility(View.GONE);
                        communicationBottomView.setVisibility(View.GONE);
                        stickySendLayout.setVisibility(View.GONE);
                        habitsDivider.setVisibility(View.GONE);
                        // Interest actions mark the screen as past its first load.
                        isFirstLoad = false;
                        scrollView.scrollTo(0, 0);
                        appBarLayout.setExpanded(true, true);
                        statusMessage = context.getResources().getString(R.string.sm_yetto_respond);
                        // When USER_GENDER is "2", "her" in the message is replaced with "him".
                        if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                            statusMessage = context.getResources().getString(R.string.sm_yetto_respond).replace("her", "him");
                        }
                        communicationText.setText(CommonUtilities.getInstance().setFromHtml(statusMessage));
                        communicationText.setMovementMethod(LinkMovementMethod.getInstance());
                        commText.setText("Send Mail");
                        // When SPECIAL_PRIV is "4" or "10" and RMDIDNUMBER is not blank,
                        // showRmDialog replaces the interest dialog.
                        if ((profileModel.MEMBERINFO.STATUS.SPECIAL_PRIV.equalsIgnoreCase("4") || profileModel.MEMBERINFO.STATUS.SPECIAL_PRIV.equalsIgnoreCase("10")) && !profileModel.MEMBERINFO.STATUS.RMDIDNUMBER.trim().equalsIgnoreCase(""))
                        {
                            showRmDialog();
                        }
                        else
                        {
                            final InterestActionDialog interestActionDialog1 = new InterestActionDialog();
                            interestActionDialog1.setCallback(listener);
                            savedState.putString("shortlistmatriid", ViewProfileModelNew.fetchValue(profileModel.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
                            savedState.putString("shortlistoperation", "sendinterest");
                            savedState.putString("mutualResCode", model.RESPONSECODE);
                            // Falls back to an empty string when the response has no interest
                            // stats or MSGIDS.
                            savedState.putString("msgids", model.INTERESTSTATS != null && model.INTERESTSTATS.MSGIDS != null ? model.INTERESTSTATS.MSGIDS : "");
                            if (ViewProfileActivity.matchesSource != null && ViewProfileActivity.matchesSource.equalsIgnoreCase("ExtendedLatestMatches"))
                                savedState.putString("fromGA", "ExtendedLatestMatches_vp");
                            else if (ViewProfileActivity.matchesSource != null && ViewProfileActivity.matchesSource.equalsIgnoreCase("ExtendedMatches"))
                                savedState.putString("fromGA", "ExtendedMatches_vp");
                            else if (ViewProfileActivity.matchesSource != null &&ViewProfileActivity.matchesSource.equalsIgnoreCase("nearbymatches"))
                                savedState.putString("fromGA", "nearby_vp");
                            else
                                savedState.putString("fromGA","View_Profile");
                            savedState.putString("memberphoto", memberPhotoUrl);
                            savedState.putBoolean("pcsPromo", true);
                            savedState.putString("profileCreatedBy", ViewProfileModelNew.fetchValue(profileCreatedBy));
                            // Promo extras are added only when EIPROMO is present and SHOWPROMO is
                            // "1". Otherwise the dialog receives none of these keys.
                            if (model.EIPROMO != null && model.EIPROMO.SHOWPROMO.equalsIgnoreCase("1")) {
                                savedState.putString("showpromo", model.EIPROMO.SHOWPROMO);
                                savedState.putString("imageurl", model.EIPROMO.IMAGEURL);
                                savedState.putString("buttonname", model.EIPROMO.BUTTONNAME);
                                savedState.putString("direction", model.EIPROMO.PAYMENTREDIRECTION);
                                savedState.putString("title", model.EIPROMO.TITLE);
                                savedState.putString("galabel",model.EIPROMO.GALABEL);
                            }
                            interestActionDialog1.setArguments(savedState);
                            interestActionDialog1.show(fragmentManager, "sendinterest");
                        }
                    } else {
                        // Paid members get no interest dialog. Instead the send-mail autofill
                        // opens with the returned MSGIDS. Unlike the non-paid path, stickySendLayout
                        // is left as it is.
                        if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                            commHappenedView.setVisibility(View.VISIBLE);
                            intermediateCommLayout.setVisibility(View.GONE);
                            communicationBottomView.setVisibility(View.GONE);
                            isFirstLoad = false;
                            habitsDivider.setVisibility(View.GONE);
                            scrollView.scrollTo(0, 0);
                            appBarLayout.setExpanded(true, true);
                            statusMessage = context.getResources().getString(R.string.sm_yetto_respond_after_24hrs_paid);
                            if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                                statusMessage = context.getResources().getString(R.string.sm_yetto_respond_paid).replace("her", "him");
                            }
                            communicationText.setText(CommonUtilities.getInstance().setFromHtml(statusMessage));
                            communicationText.setMovementMethod(LinkMovementMethod.getInstance());
                            commText.setText("Send Mail");
                            if ((profileModel.MEMBERINFO.STATUS.SPECIAL_PRIV.equalsIgnoreCase("4") || profileModel.MEMBERINFO.STATUS.SPECIAL_PRIV.equalsIgnoreCase("10")) && !profileModel.MEMBERINFO.STATUS.RMDIDNUMBER.trim().equalsIgnoreCase("")) {
                                showRmDialog();
                            }
                            else
                            {
                                // The four calls differ only in the analytics label chosen from
                                // matchesSource; the default is "View_Profile".
                                if (ViewProfileActivity.matchesSource != null && ViewProfileActivity.matchesSource.equalsIgnoreCase("ExtendedLatestMatches")) {
                                    CommonServiceCodes.getInstance().sendMailAutoFill(context, listener, ViewProfileModelNew.fetchValue(profileModel.MEMBERINFO.OPPOSITEMATRIID.MATRIID), "paidmember_viewprofile", "sendmail", "ExtendedLatestMatches_vp", model.INTERESTSTATS.MSGIDS, ViewProfileModelNew.fetchValue(extraData), memberPhotoUrl);
                                } else if (ViewProfileActivity.matchesSource != null && ViewProfileActivity.matchesSource.equalsIgnoreCase("ExtendedMatches")) {
                                    CommonServiceCodes.getInstance().sendMailAutoFill(context, listener, ViewProfileModelNew.fetchValue(profileModel.MEMBERINFO.OPPOSITEMATRIID.MATRIID), "paidmember_viewprofile", "sendmail", "ExtendedMatches_vp", model.INTERESTSTATS.MSGIDS, ViewProfileModelNew.fetchValue(extraData), memberPhotoUrl);
                                } else if (ViewProfileActivity.matchesSource != null && ViewProfileActivity.matchesSource.equalsIgnoreCase("nearbymatches")) {
                                    CommonServiceCodes.getInstance().sendMailAutoFill(context, listener, ViewProfileModelNew.fetchValue(profileModel.MEMBERINFO.OPPOSITEMATRIID.MATRIID), "paidmember_viewprofile", "sendmail", "nearby_vp", model.INTERESTSTATS.MSGIDS, ViewProfileModelNew.fetchValue(extraData), memberPhotoUrl);
                                } else {
                                    CommonServiceCodes.getInstance().sendMailAutoFill(context, listener, ViewProfileModelNew.fetchValue(profileModel.MEMBERINFO.OPPOSITEMATRIID.MATRIID), "paidmember_viewprofile", "sendmail", "View_Profile", model.INTERESTSTATS.MSGIDS, ViewProfileModelNew.fetchValue(extraData), memberPhotoUrl);
                                }
                            }
                        }
                    }
                } else if (model.RESPONSECODE.equalsIgnoreCase("628")) {
                    final InterestActionDialog interestActionDialog1 = new InterestActionDialog();
                    savedState.putString("shortlistmatriid", ViewProfileModelNew.fetchValue(profileModel.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
                    savedState.putString("shortlistoperation", "exceedsendinterestlimit");
                    savedState.putString("memberphoto", memberPhotoUrl);
                    if (ViewProfileActivity.matchesSource != null &&ViewProfileActivity.matchesSource.equalsIgnoreCase("nearbymatches"))
                        savedState.putString("fromGA", "nearby_vp");
                    else
                        savedState.putString("fromGA","View_Profile");
                    interestActionDialog1.setArguments(savedState);
                    interestActionDialog1.show(fragmentManager, "exceedsendinterest");
                } else if (model.RESPONSECODE.equalsIgnoreCase("637")) {
                    final InterestActionDialog interestActionDialog1 = new InterestActionDialog();
                    savedState.putString("shortlistmatriid", ViewProfileModelNew.fetchValue(profileModel.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
                    savedState.putString("shortlistoperation", "alreadyinterestsent");
                    savedState.putString("memberphoto", memberPhotoUrl);
                    if (ViewProfileActivity.matchesSource != null &&ViewProfileActivity.matchesSource.equalsIgnoreCase("nearbymatches"))
                        savedState.putString("fromGA", "nearby_vp");
                    else
                        savedState.putString("fromGA","View_Profile");
                    interestActionDialog1.setArguments(savedState);
                    interestActionDialog1.show(fragmentManager, "alreadyinterestsent");
                } else if (model.RESPONSECODE.equalsIgnoreCase("616"))
                    CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.error_616), context);
                else if (model.RESPONSECODE.equalsIgnoreCase("708")&&model.EIPROMO!=null &&model.EIPROMO.SHOWPROMO.equalsIgnoreCase("1")) {
                    // The promo is passed as a positional list in the order image URL, button
                    // name, redirection, title, show flag. Reordering the adds changes which value
                    // lands in which slot.
                    ArrayList<String> list = new ArrayList<String>();
                    list.add(model.EIPROMO.IMAGEURL);
                    list.add(model.EIPROMO.BUTTONNAME);
                    list.add(model.EIPROMO.PAYMENTREDIRECTION);
                    list.add(model.EIPROMO.TITLE);
                    list.add(model.EIPROMO.SHOWPROMO);
                    CommonUtilities.getInstance().showPaymentPopup(context, list, false, null, context.getResources().getString(R.string.category_View_Profile), model.EIPROMO.GALABEL);
                }
                else
                    CommonUtilities.getInstance().displayToastMessage(model.ERRORDESC, context);
            } else if (spId == 305) { // send reminder
                ReminderDialogFragment sendInterestReminderDialog = new ReminderDialogFragment();
                EI_PM_OperationModel model = RetrofitConnect.getInstance().dataConvertor(result, EI_PM_OperationModel.class);
                // Only code "200" forwards the response code as "errorcode". The "679" branch
                // below shows the same dialog type with msgval "sendreminderlessthan24hrs" and no
                // error code.
                if (model.RESPONSECODE.equalsIgnoreCase("200")) {
                    savedState = new Bundle();
                    String errorCode = model.RESPONSECODE;
                    savedState.putString("msgval", "sendreminder");
                    savedState.putString("memberphoto", memberPhotoUrl);
                    savedState.putString("membername", ViewProfileModelNew.fetchValue(extraData));
                    savedState.putString("errorcode", errorCode);
                    savedState.putString("fromGA","View_Profile");
                    sendInterestReminderDialog.setArguments(savedState);
                    sendInterestReminderDialog.show(fragmentManager, "sendreminder");
                } else if (model.RESPONSECODE.equalsIgnoreCase("679")) {
                    ReminderDialogFragment sendInterestReminderlessThan24Hrs = new ReminderDialogFragment();
                    savedState = new Bundle();
                    savedState.putString("msgval", "sendreminderlessthan24hrs");
                    savedState.putString("memberphoto", memberPhotoUrl);
                    savedState.putString("fromGA","View_Profile");
                    savedState.putString("membername", ViewProfileModelNew.fetchValue(extraData));
                    sendInterestReminderlessThan24Hrs.setArguments(savedState);
                    sendInterestReminderlessThan24Hrs.show(fragmentManager, "sendreminder");
                } else if (model.RESPONSECODE.equalsIgnoreCase("616"))
                    CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.error_616), context);
                else
                    CommonUtilities.getInstance().displayToastMessageLong(model.ERRORDESC, context);
            } else if (spId == 13) { // accept mutual interest
                savedState = new Bundle();
                EI_PM_OperationModel model = RetrofitConnect.getInstance().dataConvertor(result, EI_PM_OperationModel.class);
                // Mirrors the send-interest success path, but without the paid/non-paid split or
                // the SPECIAL_PRIV check. It always shows the interest dialog and the status
                // message without the gender swap.
                if (model.RESPONSECODE.equalsIgnoreCase("200") || model.RESPONSECODE.equalsIgnoreCase("923")) {
                    if (oppositeMatriId != null && Constants.alllistdata != null && Constants.alllistdata.size() > 0 && oppositeMatriId.equalsIgnoreCase(Constants.alllistdata.get(listPosition).MATRIID)) {
                        Constants.alllistdata.get(listPosition).MSGINT = "1";
                    }
                    Constants.selected_list_item_position = listPosition;
                    Constants.isCommunicationHappen = true;
                    commHappenedView.setVisibility(View.VISIBLE);
                    intermediateCommLayout.setVisibility(View.GONE);
                    communicationBottomView.setVisibility(View.GONE);
                    isFirstLoad = false;
                    scrollView.scrollTo(0, 0);
                    appBarLayout.setExpanded(true, true);
                    communicationText.setText(CommonUtilities.getInstance().setFromHtml(context.getResources().getString(R.string.sm_yetto_respond)));
                    commText.setText("Send Mail");
                    // Unlike the send-interest path, this one also changes the send-mail icon.
                    commText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_interest_search_white, 0, 0, 0);
                    interestSentFlag = "yes";
                    listener = this;
                    InterestActionDialog interestActionDialog = new InterestActionDialog();
                    interestActionDialog.setCallback(listener);
                    savedState.putString("shortlistmatriid", ViewProfileModelNew.fetchValue(profileModel.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
                    savedState.putString("shortlistoperation", "sendinterest");
                    savedState.putString("mutualResCode", model.RESPONSECODE);
                    savedState.putString("msgids", model.INTERESTSTATS.MSGIDS);
                    if (ViewProfileActivity.matchesSource != null && ViewProfileActivity.matchesSource.equalsIgnoreCase("nearbymatches"))
                        savedState.putString("fromGA", "nearby_vp");
                    else
                        savedState.putString("fromGA","View_Profile");
                    savedState.putString("memberphoto", memberPhotoUrl);
                    if (model.EIPROMO!=null&&model.EIPROMO.SHOWPROMO.equalsIgnoreCase("1")) {
                        savedState.putString("showpromo", model.EIPROMO.SHOWPROMO);
                        savedState.putString("imageurl", model.EIPROMO.IMAGEURL);
                        savedState.putString("buttonname",model.EIPROMO.BUTTONNAME);
                        savedState.putString("direction",model.EIPROMO.PAYMENTREDIRECTION);
                        savedState.putString("title",model.EIPROMO.TITLE);
                        savedState.putString("galabel",model.EIPROMO.GALABEL);
                    }
                    interestActionDialog.setArguments(savedState);
                    interestActionDialog.show(fragmentManager, "sendinterest");
                } else if (model.RESPONSECODE.equalsIgnoreCase("628")) {
                    final InterestActionDialog interestActionDialog1 = new InterestActionDialog();
                    savedState.putString("shortlistmatriid", ViewProfileModelNew.fetchValue(profileModel.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
                    savedState.putString("shortlistoperation", "exceedsendinterestlimit");
                    savedState.putString("memberphoto", memberPhotoUrl);
                    if (ViewProfileActivity.matchesSource != null &&ViewProfileActivity.matchesSource.equalsIgnoreCase("nearbymatches"))
                        savedState.putString("fromGA", "nearby_vp");
                    else
                        savedState.putString("fromGA","View_Profile");
                    interestActionDialog1.setArguments(savedState);
                    interestActionDialog1.show(fragmentManager, "exceedsendinterest");
                } else if (model.RESPONSECODE.equalsIgnoreCase("637")) {
                    final InterestActionDialog interestActionDialog1 = new InterestActionDialog();
                    savedState.putString("shortlistmatriid", ViewProfileModelNew.fetchValue(profileModel.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
                    savedState.putString("shortlistoperation", "alreadyinterestsent");
                    savedState.putString("memberphoto", memberPhotoUrl);
                    if (ViewProfileActivity.matchesSource != null &&ViewProfileActivity.matchesSource.equalsIgnoreCase("nearbymatches"))
                        savedState.putString("fromGA", "nearby_vp");
                    else
                        savedState.putString("fromGA","View_Profile");
                    interestActionDialog1.setArguments(savedState);
                    interestActionDialog1.show(fragmentManager, "alreadyinterestsent");
                } else if (model.RESPONSECODE.equalsIgnoreCase("616"))
                    CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.error_616), context);
                else if (model.RESPONSECODE.equalsIgnoreCase("708")&&model.EIPROMO!=null &&model.EIPROMO.SHOWPROMO.equalsIgnoreCase("1")) {
                    ArrayList<String> list = new ArrayList<String>();
                    list.add(model.EIPROMO.IMAGEURL);
                    list.add(model.EIPROMO.BUTTONNAME);
                    list.add(model.EIPROMO.PAYMENTREDIRECTION);
                    list.add(model.EIPROMO.TITLE);
                    list.add(model.EIPROMO.SHOWPROMO);
                    CommonUtilities.getInstance().showPaymentPopup(context, list, false, null, context.getResources().getString(R.string.category_View_Profile), model.EIPROMO.GALABEL);
                }
                else
                    CommonUtilities.getInstance().displayToastMessage(model.ERRORDESC, context);
            }
            else if (spId == 301) { // horoscope
                try {
                    // Dismissed before the horoscope screen starts so it does not stay over it.
                    // The finally block checks isShowing, so a second dismiss is skipped.
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();

                    HoroscopeModel model = RetrofitConnect.getInstance().dataConvertor(result, HoroscopeModel.class);
                    // A null model shows nothing; a non-"200" model shows its ERRORDESC.
                    if (model != null && model.RESPONSECODE.equalsIgnoreCase("200")) {
                        Intent horoscopeIntent = new Intent(activity, HoroscopeActivity.class);
                        horoscopeIntent.putExtra("HoroUrl", model.HOROSCOPEURL);
                        horoscopeIntent.putExtra("ASTROPACK", model.ASTROPACK);
                        horoscopeIntent.putExtra("OppMatriid", oppositeMatriId);
                        horoscopeIntent.putExtra("HoroOppAvailable",profileModel.MEMBERINFO.STATUS.HOROSCOPE_AVAILABLE);
                        horoscopeIntent.putExtra("OppMemberName", ViewProfileModelNew.fetchValue(extraData));
                        horoscopeIntent.putExtra("OppMemberImage", memberPhotoUrl);
                        // The horoscope screen shows its menu only when the profile viewed is the
                        // user's own.
                        if(Constants.isSelfProfile)
                            horoscopeIntent.putExtra("showMenu",true);
                        else
                            horoscopeIntent.putExtra("showMenu",false);
                        // Request code 1 identifies the horoscope screen's result when it returns
                        // here.
                        startActivityForResult(horoscopeIntent, 1);
                    } else if (model != null) {
                        Toast.makeText(activity,model.ERRORDESC, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    ExceptionTrack.getInstance().TrackResponseCatch(e, spId + "", result);
                }
            } else if (spId == 2025) { // request for missing profile details
                try {
                    ProfileActionModel model = RetrofitConnect.getInstance().dataConvertor(result, ProfileActionModel.class);
                    if (model.RESPONSECODE.equalsIgnoreCase("200")) {
                        // Pronouns carry a trailing space because they are concatenated directly
                        // into the message. For example, gender "Female" and pendingAction
                        // "Professional Info" give "...when she adds her Professional Info."
                        String genderText = ViewProfileModelNew.fetchValue(memberGender).equalsIgnoreCase("Female") ? "her " : "his ";
                        String genderAccompaniedText = ViewProfileModelNew.fetchValue(memberGender).equalsIgnoreCase("Female") ? "she " : "he ";

                        // An empty pendingAction means the request was for the horoscope, so only
                        // the short toast is shown.
                        if (pendingAction.trim().length() == 0)
                            CommonUtilities.getInstance().displayToastMessage("You have sent horoscope request to  " + ViewProfileModelNew.fetchValue(extraData), context);
                        else if (pendingAction.equalsIgnoreCase("Professional Info")) {
                            contactActionView.setVisibility(View.VISIBLE);
                            contactActionView.setText(CommonUtilities.getInstance().setFromHtml(CommonUtilities.getInstance().setFromHtml("Request Sent").toString()));
                            contactActionView.setTextColor(ContextCompat.getColor(context, R.color.green_1));
                        } else if (pendingAction.equalsIgnoreCase("Member Family Info")) {
                            castText.setVisibility(View.VISIBLE);
                            castText.setText(CommonUtilities.getInstance().setFromHtml(CommonUtilities.getInstance().setFromHtml("Request Sent").toString()));
                            castText.setTextColor(ContextCompat.getColor(context, R.color.green_1));
                        } else {
                            contactTextView.setText(CommonUtilities.getInstance().setFromHtml(CommonUtilities.getInstance().setFromHtml("Request Sent").toString()));
                            contactTextView.setTextColor(ContextCompat.getColor(context, R.color.green_1));
                        }

                        // This long toast appears only for section requests, not for the horoscope
                        // case above.
                        if (pendingAction.trim().length() != 0)
                            CommonUtilities.getInstance().displayToastMessageLong("Your request was sent to " + ViewProfileModelNew.fetchValue(extraData) + " (" + profileModel.MEMBERINFO.OPPOSITEMATRIID.MASKEDMATRIID + "). You will be notified when " + genderAccompaniedText + "adds " + genderText + pendingAction+".", context);
                        // Cleared only on success, so after a failed request the next one reuses
                        // the same section name.
                        pendingAction = "";
                    } else if (model.RESPONSECODE.equalsIgnoreCase("616"))
                        CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.error_616), context);
                    else
                        CommonUtilities.getInstance().displayToastMessage(model.ERRORDESC, context);

                } catch (Resources.NotFoundException e) {
                    ExceptionTrack.getInstance().TrackResponseCatch(e, spId + "", result);
                }

            } else if(spId == 308) { // mark the current list entry on success
                EI_PM_OperationModel model = RetrofitConnect.getInstance().dataConvertor(result, EI_PM_OperationModel.class);
                if(model.RESPONSECODE.equalsIgnoreCase("200")) {
                    // No size check is made against the pager index; the write relies on the pager
                    // and the list being the same length.
                    if(viewPager!=null && Constants.alllistdata != null) {
                        Constants.alllistdata.get(viewPager.getCurrentItem()).STATUS = "1";
                        Constants.alllistdata.set(viewPager.getCurrentItem(), Constants.alllistdata.get(viewPager.getCurrentItem()));
                    }
                }
            } else if(spId == 2052){ // edit profile data
                // The edit screen reads its data from Constants.epModel, so it is stored before
                // openEditProfile is called. photoCount, photoIndex and profileId must already be
                // set when the request was made.
                Constants.epModel = RetrofitConnect.getInstance().dataConvertor(result,EditprofileModel.class);
                openEditProfile(photoCount, photoIndex, profileId);
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackResponseCatch(e, spId + "", result);
            // Any exception from a branch ends up here. The finally block below still runs, so the
            // progress dialog is dismissed on every path.
            ExceptionTrack.getInstance().TrackResponseCatch(e, spId + "", result);
        } finally {
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        }
    }

    /**
     * Applies changes made on other screens while this page was away. Each flag is acted on only
     * when listPosition equals Constants.selected_list_item_position, so other pages in the pager
     * leave it for the matching page.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            //Set edit profile title
            if ((Constants.isSelfProfile && !isCollapsed)) {
                toolbar.setTitle(activity.getResources().getString(R.string.ln_editprofile));
            } else if (profileModel != null && profileModel.MEMBERINFO.OPPOSITEMATRIID.MASKEDMATRIID != null && !isCollapsed) {
                updateToolbarTitle(toolbar);
            }
            // Shortlist status change after comm from any screen
            if (Constants.isShortlistHapp && listPosition == Constants.selected_list_item_position) {
                Constants.isShortlistHapp = false;
                shortlistText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.vp_shortlisted, 0, 0);
                shortlistText.setText(getString(R.string.Shortlisted));
                bottomVisible = false;
                bottomVisible = false;
                if (profileModel != null)
                    profileModel.MEMBERINFO.STATUS.SHORTLISTED_STATUS = "1";
            }
            // Interest status change after comm from any screen
            if (Constants.isSendintHapp && listPosition == Constants.selected_list_item_position) {
                Constants.isSendintHapp = false;
                // Unpaid and paid sessions get different texts. Only the unpaid branch hides
                // commRightButtonLayout and stores INTERESTFLAGS.
                if (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                    commRightButtonLayout.setVisibility(View.GONE);
                    commHappenedView.setVisibility(View.VISIBLE);
                    intermediateCommLayout.setVisibility(View.GONE);
                    communicationBottomView.setVisibility(View.GONE);
                    isFirstLoad = true;
                    // The text follows the user's gender. For USER_GENDER "2" every "her" becomes
                    // "him", and otherwise every "him" becomes "her".
                    if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                        statusMessage = context.getResources().getString(R.string.sm_yetto_respond).replace("her", "him");
                    } else {
                        statusMessage = context.getResources().getString(R.string.sm_yetto_respond).replace("him", "her");
                    }
                    communicationText.setText(CommonUtilities.getInstance().setFromHtml(statusMessage));
                    communicationText.setMovementMethod(LinkMovementMethod.getInstance());
                    commText.setText("Send Mail");
                    if (profileModel != null)
                        profileModel.MEMBERINFO.STATUS.INTERESTFLAGS = "1";
                } else if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                    commHappenedView.setVisibility(View.VISIBLE);
                    intermediateCommLayout.setVisibility(View.GONE);
                    communicationBottomView.setVisibility(View.GONE);
                    isFirstLoad = true;
                    // The after-24-hours text is the default. It is replaced by the paid text only
                    // when USER_GENDER is "2".
                    statusMessage = context.getResources().getString(R.string.sm_yetto_respond_after_24hrs_paid);
                    if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                        statusMessage = context.getResources().getString(R.string.sm_yetto_respond_paid).replace("her", "him");
                    }
                    communicationText.setText(CommonUtilities.getInstance().setFromHtml(statusMessage));
                    communicationText.setMovementMethod(LinkMovementMethod.getInstance());
                    commText.setText("Send Mail");
                }
            }
            // Message status change after comm from any screen
            if (Constants.isSendmessageHapp && listPosition == Constants.selected_list_item_position) {
                statusMessage = context.getResources().getString(R.string.sm_yetto_reply);
                if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                    statusMessage = context.getResources().getString(R.string.sm_yetto_reply).replace("her", "him");
                }
                communicationText.setText(CommonUtilities.getInstance().setFromHtml(statusMessage));
                commText.setText("Send Mail");
                if (!Constants.isSelfProfile) {
                    commHappenedView.setVisibility(View.VISIBLE);
                }
                intermediateCommLayout.setVisibility(View.GONE);
                communicationBottomView.setVisibility(View.GONE);
                isFirstLoad = false;
                // Scrolls back to the top so the updated status row is in view.
                scrollView.scrollTo(0, 0);
                appBarLayout.setExpanded(true, true);
            }


            // The size check keeps get(listPosition) inside the list. This only ever marks the
            // profile as shortlisted and never clears the mark.
            if (Constants.alllistdata != null && Constants.alllistdata.size() > 0 && Constants.alllistdata.size() > listPosition) {
                if (Constants.alllistdata.get(listPosition).PROFILESHORTLISTED.equalsIgnoreCase("Y")) {
                    if (shortlistText != null) {
                        shortlistText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.vp_shortlisted, 0, 0);
                        shortlistText.setText(getString(R.string.Shortlisted));
                    }
                }
            }

            //Analytics
            Constants.trkUniqId = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
            // The referrer changes only when this screen is entered from another module, so moving
            // between profiles keeps the first referrer.
            if (!Constants.trkModule.equalsIgnoreCase(getResources().getString(R.string.trkViewprofile))) {
                Constants.trkReferrer = Constants.trkModule;
                Constants.trkModule = getResources().getString((R.string.trkViewprofile));
            }

            if (Constants.trkUniqId.isEmpty()) {
                Constants.trkUniqId = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
            }

            //Create Inflater
            if (inflater == null) {
                inflater = LayoutInflater.from(context);
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }

    }

    /**
     * method for handling actions while coming from push notification
     */
    public final void handlePendingPushAction() {
        try {
            if (ViewProfileActivity.pushAction != null) {
                // Codes "300" and "800" both open acceptLayout, and "400" opens
                // commRightButtonLayout.
                if (ViewProfileActivity.pushAction.equalsIgnoreCase("300")) {
                    if (Splash.pushMatriId.equalsIgnoreCase(ViewProfileModelNew.fetchValue(profileModel.MEMBERINFO.OPPOSITEMATRIID.MATRIID))) {
                        if (acceptLayout != null) {
                            acceptLayout.performClick();
                        }
                        ViewProfileActivity.pushAction = "frompush";
                    }
                } else if (ViewProfileActivity.pushAction.equalsIgnoreCase("400")) {
                    if (Splash.pushMatriId.equalsIgnoreCase(ViewProfileModelNew.fetchValue(profileModel.MEMBERINFO.OPPOSITEMATRIID.MATRIID))) {
                        if (commRightButtonLayout != null) {
                            commRightButtonLayout.performClick();
                        }
                        ViewProfileActivity.pushAction = "frompush";
                    }
                } else if (ViewProfileActivity.pushAction.equalsIgnoreCase("800")) {
                    if (Splash.pushMatriId.equalsIgnoreCase(ViewProfileModelNew.fetchValue(profileModel.MEMBERINFO.OPPOSITEMATRIID.MATRIID))) {
                        if (acceptLayout != null) {
                            acceptLayout.performClick();
                        }
                        ViewProfileActivity.pushAction = "frompush";
                    }
                } else if (ViewProfileActivity.pushAction.equalsIgnoreCase("interest") || ViewProfileActivity.pushAction.equalsIgnoreCase("message")) {
                    if (Splash.pushMatriId.equalsIgnoreCase(ViewProfileModelNew.fetchValue(profileModel.MEMBERINFO.OPPOSITEMATRIID.MATRIID))) {
                        // For interest or message pushes, pushAction is only marked "frompush"
                        // when the last response code is "621". Otherwise it stays pending.
                        if (profileModel.LASTCONVERSATION != null && profileModel.LASTCONVERSATION.RESPONSECODE.equalsIgnoreCase("621")) {
                            blockButton2.performClick();
                            ViewProfileActivity.pushAction = "frompush";
                        }
                    }
                } else if (ViewProfileActivity.pushAction.equalsIgnoreCase("photo") || ViewProfileActivity.pushAction.equalsIgnoreCase("grandphoto")) {
                    if (Splash.pushMatriId.equalsIgnoreCase(ViewProfileModelNew.fetchValue(profileModel.MEMBERINFO.OPPOSITEMATRIID.MATRIID))) {
                        if (profileImage != null) {
                            profileImage.performClick();
                        }
                        ViewProfileActivity.pushAction = "frompush";
                    }
                } else if (ViewProfileActivity.pushAction.equalsIgnoreCase("Shortlist")) {
                    if (Splash.pushMatriId.equalsIgnoreCase(ViewProfileModelNew.fetchValue(profileModel.MEMBERINFO.OPPOSITEMATRIID.MATRIID))) {
                        if (shortlistText != null) {
                            shortlistText.performClick();
                        }
                        ViewProfileActivity.pushAction = "frompush";
                    }
                }
                // A pushFlag of "yes" forces "frompush" even if no branch above matched. The
                // markasviewed call below still needs the member id to match.
                if (ViewProfileActivity.pushFlag != null && ViewProfileActivity.pushFlag.equalsIgnoreCase("yes")) {
                    ViewProfileActivity.pushAction = "frompush";
                }
                // pushAction is not reset after this, so every later call for the same member
                // sends the markasviewed request again.
                if (ViewProfileActivity.pushAction.equalsIgnoreCase("frompush")) {
                    if (Splash.pushMatriId.equalsIgnoreCase(ViewProfileModelNew.fetchValue(profileModel.MEMBERINFO.OPPOSITEMATRIID.MATRIID))) {
                        CommonServiceCodes.getInstance().common_Ignore_Block_MarkasViewed("markasviewed", UrlGenerator.getRetrofitRequestUrlForPost(36), context, oppositeMatriId, listPosition, 2, "", false, "", "View Profile - ");
                    }
                }
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }

    }

    /**
     * method to send interest to a member
     */
    public final void sendInterest() {
        try {
            interestParams = new ArrayList<>();
            interestParams.add(Constants.MATRIID);
            interestParams.add(ViewProfileModelNew.fetchValue(profileModel.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
            interestParams.add("single");
            interestParams.add("2");
            interestParams.add("1");
            interestParams.add("2");
            interestParams.add(Constants.APP_TYPE);

            Call<EI_PM_OperationModel> call = apiService.doSendInterest(UrlGenerator.getRetrofitRequestUrlForPost(13), WebServiceUrlParameters.getInstance().getRetroFitParameters(interestParams, 302));
            // Every call started here is kept in pendingCalls.
            pendingCalls.add(call);
            RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 302);
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }

    }

    /**
     * It will set current profile
     */
    public final void setCurrentProfile(int position) {
        if (Constants.alllistdata != null && Constants.alllistdata != null && position < Constants.alllistdata.size() && Constants.alllistdata.get(position) != null) {
            // Initialize the users
            if (viewPager != null) {
                oppositeMatriId = Constants.alllistdata.get(viewPager.getCurrentItem()).OPPOSITEMATRIID;
                actionType = ViewProfileModelNew.fetchValue(extraData);
                lastMessageDetail = profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET;
                // An empty last message detail gives "0", and any other detail is used as it is,
                // e.g. "" gives "0" and "12" gives "12".
                actionPhotoId = lastMessageDetail.length() == 0 ? "0" : profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET;
            }
        }
    }

    /**
     * Updates the profile screen after a profile action identified by its request code.
     */
    @Override
    public void returnData(int apiRequestCode, int flag) {
        try {
            if (apiRequestCode == 3000) {
                if (oppositeMatriId != null && Constants.alllistdata != null && Constants.alllistdata.size() > 0 && oppositeMatriId.equalsIgnoreCase(Constants.alllistdata.get(listPosition).MATRIID)) {
                    Constants.alllistdata.get(listPosition).PROFILESHORTLISTED = "N";
                }
                profileModel.MEMBERINFO.STATUS.SHORTLISTED_STATUS = "0";
                // Records which position changed and raises the shared flag so other screens can
                // pick up the change.
                Constants.selected_list_item_position = listPosition;
                Constants.isCommunicationHappen = true;
                shortlistText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.vp_shortlist, 0, 0);
                shortlistText.setText(getString(R.string.ln_Shortlist));
                // The bottom bar stays hidden after un-shortlisting only when the screen was
                // opened from DailyMatches.
                if (fromScreen.equalsIgnoreCase("DailyMatches")) {
                    bottomVisible = false;
                } else {
                    bottomVisible = true;
                }
            } else if (apiRequestCode == 900) {
                // Interest flags are reset only when the last response code is "621".
                if (profileModel.LASTCONVERSATION.RESPONSECODE.equalsIgnoreCase("621")) {
                    if (oppositeMatriId != null && Constants.alllistdata != null && Constants.alllistdata.size() > 0 && oppositeMatriId.equalsIgnoreCase(Constants.alllistdata.get(listPosition).MATRIID))
                        Constants.alllistdata.get(listPosition).MSGINT = "0";
                    profileModel.MEMBERINFO.STATUS.INTERESTFLAGS = "0";
                    Constants.selected_list_item_position = listPosition;
                    Constants.isCommunicationHappen = true;
                    communicationBottomView.setVisibility(View.GONE);
                    isFirstLoad = true;
                }
                // refreshVisibility runs only when the interest row is not already showing.
                if (commHappenedView.getVisibility() != View.VISIBLE) {
                    refreshVisibility();
                }
                if (viewPager.getAdapter() != null) {
                    viewPager.getAdapter().notifyDataSetChanged();
                }
            } else if (apiRequestCode == 901) {
                commHappenedView.setVisibility(View.VISIBLE);
                communicationText.setText(CommonUtilities.getInstance().setFromHtml(context.getResources().getString(R.string.sm_yetto_respond_after_24hrs_paid)));
                commText.setText("Send Mail");
                intermediateCommLayout.setVisibility(View.GONE);
                communicationBottomView.setVisibility(View.GONE);
                isFirstLoad = false;
                scrollView.scrollTo(0, 0);
                appBarLayout.setExpanded(true, true);
            } else if (apiRequestCode == 902) {
                Constants.isInboxActionDone = true;
                ViewProfileActivity.isProfileActionDone = true;
                // Both branches show the same accepted text. Unpaid users get an "Upgrade now"
                // button with an arrow instead of "Send Mail".
                if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                    communicationText.setText(CommonUtilities.getInstance().setFromHtml(Constants.USER_GENDER.equalsIgnoreCase("2")
                            ? context.getResources().getString(R.string.rm_accepted).replace("her", "him")
                            : context.getResources().getString(R.string.rm_accepted)));
                    commText.setText("Send Mail");
                } else {
                    communicationText.setText(CommonUtilities.getInstance().setFromHtml(Constants.USER_GENDER.equalsIgnoreCase("2")
                            ? context.getResources().getString(R.string.rm_accepted).replace("her", "him")
                            : context.getResources().getString(R.string.rm_accepted)));
                    commText.setText("Upgrade now");
                    commText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.payment_arrow_w, 0);

                }
            } else if (apiRequestCode == 903) {
                Constants.isInboxActionDone = true;
                ViewProfileActivity.isProfileActionDone = true;
                // The declined-interest text is used when the last message type is "2". Any other
                // type is treated as a declined message and shows acceptLayout again.
                if (profileModel.LASTCONVERSATION != null && profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE.equalsIgnoreCase("2")) {
                    commRightButtonLayout.setVisibility(View.GONE);
                    // Here the unchanged text goes to USER_GENDER "1", and any other value gets
                    // "her" replaced by "his".
                    communicationText.setText(Constants.USER_GENDER.equalsIgnoreCase("1")
                            ? context.getResources().getString(R.string.rm_declined_interest)
                            : context.getResources().getString(R.string.rm_declined_interest).replace("her", "his"));
                    commText.setText("Accept");
                } else {
                    acceptLayout.setVisibility(View.VISIBLE);
                    commRightButtonLayout.setVisibility(View.GONE);
                    commText.setText("View & Reply ");
                    communicationText.setText(Constants.USER_GENDER.equalsIgnoreCase("1")
                            ? context.getResources().getString(R.string.rm_declined_message)
                            : context.getResources().getString(R.string.rm_declined_message).replace("her", "his"));
                }
            } else if (apiRequestCode == 905) {
                ViewProfileActivity.isProfileActionDone = true;
                statusMessage = context.getResources().getString(R.string.sm_yetto_reply);
                if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                    statusMessage = context.getResources().getString(R.string.sm_yetto_reply).replace("her", "him");
                }
                communicationText.setText(CommonUtilities.getInstance().setFromHtml(statusMessage));
                commText.setText("Send Mail");
                commHappenedView.setVisibility(View.VISIBLE);
                intermediateCommLayout.setVisibility(View.GONE);
                communicationBottomView.setVisibility(View.GONE);
                stickySendLayout.setVisibility(View.GONE);
                isFirstLoad = false;
                scrollView.scrollTo(0, 0);
                appBarLayout.setExpanded(true, true);
            } else if (apiRequestCode == 906) {
                ViewProfileActivity.isProfileActionDone = true;
                Constants.isInboxActionDone = true;
                // Paid and unpaid users differ only in the reply text. Both hide
                // commRightButtonLayout and offer "Send Mail".
                if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                    commRightButtonLayout.setVisibility(View.GONE);
                    statusMessage = context.getResources().getString(R.string.rm_replied_paid);
                    if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                        statusMessage = context.getResources().getString(R.string.rm_replied_paid).replace("her", "him");
                    }
                    communicationText.setText(CommonUtilities.getInstance().setFromHtml(statusMessage));
                    communicationText.setMovementMethod(LinkMovementMethod.getInstance());
                    commText.setText("Send Mail");
                } else {
                    commRightButtonLayout.setVisibility(View.GONE);
                    statusMessage = context.getResources().getString(R.string.rm_replied);
                    if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                        statusMessage = context.getResources().getString(R.string.rm_replied).replace("her", "him");
                    }
                    communicationText.setText(CommonUtilities.getInstance().setFromHtml(statusMessage));
                    communicationText.setMovementMethod(LinkMovementMethod.getInstance());
                    commText.setText("Send Mail");
                }
            } else if (apiRequestCode == 908) {
                // Request codes 908 and 909 only forward to sendMail and startChat, passing false.
                sendMail(false);
            } else if (apiRequestCode == 909) {
                String category = getResources().getString(R.string.category_View_Profile);
                String action = getResources().getString(R.string.action_click);
                String label = getResources().getString(R.string.Chat_Now);
                startChat(false);
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    public final void detailPageLand(String action) {
        try {
            // Codes "1", "3" and "5" open their screens directly with no tracking event. A null
            // action throws here and is only logged.
            if (action.equalsIgnoreCase("1")) {
                startActivity(new Intent(context, ManagePhotosActivity.class).putExtra("fromVP", true));
            } else if (action.equalsIgnoreCase("3")) {
                caseLabelTextView.performClick();
            } else if (action.equalsIgnoreCase("5")) {
                startActivity(new Intent(context, HoroscopeGenration.class).putExtra("CallFrom", "2"));
            } else {
                // Track the edited section before opening its landing screen
                switch (action) {
                    // Codes not listed send no tracking event but still open their landing screen
                    // below.
                    case "29":
                    case "19":
                        CommonServiceCodes.getInstance().commonFATrack(context, "EditMyFamily", "VP", "");
                        break;
                    case "7":
                        CommonServiceCodes.getInstance().commonFATrack(context, "star", "VP", "");
                        break;
                    case "18":
                    case "23":
                    case "24":
                        CommonServiceCodes.getInstance().commonFATrack(context, "ProInfo", "VP", "");
                        break;
                    case "21":
                    case "22":
                        CommonServiceCodes.getInstance().commonFATrack(context, "Interests", "VP", "");
                        break;
                    case "9":
                        CommonServiceCodes.getInstance().commonFATrack(context, "Gothram", "VP", "");
                        break;
                    case "13":
                        CommonServiceCodes.getInstance().commonFATrack(context, "Body type", "VP", "");
                        break;
                    case "14":
                        CommonServiceCodes.getInstance().commonFATrack(context, "Complexion", "VP", "");
                        break;
                }
                // Needs profileModel loaded; if it is null, the exception is logged and
                // nothing opens.
                startActivity(CommonServiceCodes.getInstance().CommonLanding(context, action, ViewProfileModelNew.fetchValue(profileModel.MEMBERINFO.OPPOSITEMATRIID.MATRIID)));
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        try {
            // Skipped before attach (context null) and on the user's own profile, which is never
            // marked viewed.
            if (visible && context != null && !Constants.isSelfProfile) {
                CommonServiceCodes.getInstance().common_Ignore_Block_MarkasViewed("markasviewed", UrlGenerator.getRetrofitRequestUrlForPost(36), context, oppositeMatriId, listPosition, 2, "", false,"","View Profile - ");
                // The request is sent before the local list entry is marked. A listPosition outside
                // Constants.alllistdata still sends the request, then throws; the exception is
                // logged and the entry stays unmarked.
                Constants.alllistdata.get(listPosition).MARKASVIEWED = "1";
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    /**
     * isFrom only swaps the promo source label to "chatnow". There is no try/catch, so a missing
     * profileModel throws to the caller.
     */
    public final void startChat(boolean isFrom) {
        if (CommonUtilities.getInstance().isNetAvailable(context)) {
            String start = context.getResources().getString(R.string.category_View_Profile);
            if (isFrom) {
                start = "chatnow";
            }
            // 0 opens chat, 1 and 2 show a toast; any other value does nothing.
            if (Constants.ChatStatus == 1) {
                Toast.makeText(context, context.getResources().getString(R.string.chat_under_maintainance), Toast.LENGTH_LONG).show();
            } else if (Constants.ChatStatus == 2) {
                Toast.makeText(context, context.getResources().getString(R.string.chat_off), Toast.LENGTH_LONG).show();
            } else if (Constants.ChatStatus == 0) {
                if (profileModel.MEMBERINFO.STATUS.ONLINEFLAG.equalsIgnoreCase("1")) {
                    // Any open chat screen is finished first, so the new chat replaces it instead
                    // of stacking.
                    if (Constants.ChatScreenActivity != null) {
                        Constants.ChatScreenActivity.finish();
                    }
                    final Intent i = new Intent(context, MvvmChatScreen.class);
                    i.putExtra("OppMatriid", ViewProfileModelNew.fetchValue(profileModel.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
                    i.putExtra("UserName", ViewProfileModelNew.fetchValue(extraData));
                    i.putExtra("UserImage", memberPhotoUrl);
                    i.putExtra("PaidStatus", (profileModel.MEMBERINFO.STATUS.PAID_STATUS));
                    // Lets startActivity work even when context is not an Activity.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                } else {
                    // A paid member only gets a toast; a free member gets the payment promo below.
                    if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                        CommonUtilities.getInstance().displayToastMessageCenter(context.getResources().getString(R.string.member_logout), context);
                    } else {
                        String actionMsg = "";
                        // A gender other than "1" or "2" leaves the promo message empty.
                        if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                            actionMsg = ViewProfileModelNew.fetchValue(extraData) + " is currently offline. Become a premium member & contact her directly";
                        } else if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                            actionMsg = ViewProfileModelNew.fetchValue(extraData) + " is currently offline. Become a premium member & contact him directly";
                        }
                        CommonServiceCodes.getInstance().showContexualPaymentPromo(context, actionMsg, memberPhotoUrl, null, start, context.getResources().getString(R.string.category_List_View), context.getResources().getString(R.string.label_contexual_promo) + " - " + start);

                    }
                }
            }
        } else {
            CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.network_msg), context);
        }
    }

    public final void sendMail(boolean mailClick) {
        try {
            // Set before any other work, so a repeat tap during a send does nothing.
            if (isRequestInProgress) {
                return;
            }
            isRequestInProgress = true;

            // This fragment is the callback passed to sendMailAutoFill.
            listener = this;
            interestSentFlag = "yes";
            // Timing starts before the paid check, so it covers both the promo and the mail
            // screen.
            TimeElapseUtils.getInstance(context).trackStart(getString(R.string.name_event_load), new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS,
                    getString(R.string.category_View_Profile), getString(R.string.name_event_load), getString(R.string.personal_msg)));

            String start = context.getResources().getString(R.string.category_View_Profile);
            String action = "View_Profile_More";
            if (mailClick) {
                action = "sendmail";
            }
            // These checks override the mailClick label. For example, mailClick true with N
            // "nearbymatches" gives "nearby_vp".
            if (ViewProfileActivity.matchesSource != null && ViewProfileActivity.matchesSource.equalsIgnoreCase("ExtendedLatestMatches")) {
                action = "ExtendedLatestMatches_vp";
            } else if ((ViewProfileActivity.matchesSource != null && ViewProfileActivity.matchesSource.equalsIgnoreCase("ExtendedMatches")) || (ViewProfileActivity.matchesSource != null && ViewProfileActivity.matchesSource.equalsIgnoreCase("ExtendedMatches"))) {
                action = "ExtendedMatches_vp";
            } else if (ViewProfileActivity.matchesSource != null && ViewProfileActivity.matchesSource.equalsIgnoreCase("nearbymatches")) {
                action = "nearby_vp";
            }
            // Free members see the promo; only paid members reach the mail screen.
            if (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                {
                    String actionMsg = "";
                    actionMsg = "Become a premium member & contact " + ViewProfileModelNew.fetchValue(extraData) + " directly";
                    CommonServiceCodes.getInstance().showContexualPaymentPromo(context, actionMsg, memberPhotoUrl, null, action, context.getResources().getString(R.string.category_List_View), context.getResources().getString(R.string.label_contexual_promo) + " - " + context.getResources().getString(R.string.label_Send_Mail));
                    isRequestInProgress = false;
                }
            } else {
                // Both calls are the same; mailClick changes only the action label built above.
                if (mailClick) {
                    CommonServiceCodes.getInstance().sendMailAutoFill(context, listener, ViewProfileModelNew.fetchValue(profileModel.MEMBERINFO.OPPOSITEMATRIID.MATRIID), "communi_happened_once_mailscreen", "sendmail", action, "", ViewProfileModelNew.fetchValue(extraData), memberPhotoUrl);
                } else
                    CommonServiceCodes.getInstance().sendMailAutoFill(context, listener, ViewProfileModelNew.fetchValue(profileModel.MEMBERINFO.OPPOSITEMATRIID.MATRIID), "communi_happened_once_mailscreen", "sendmail", action, "", ViewProfileModelNew.fetchValue(extraData), memberPhotoUrl);

            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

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
                updateToolbarTitle(toolbar);
                // Every section below follows the same pattern. When n() on the value that m()
                // returns for the section is true, that value is converted with b() into the model
                // class. Otherwise the matching field is set to null. The separate h() call before
                // each conversion discards its result.
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.serializeNulls();
                Gson gson = gsonBuilder.create();
                boolean isBasicDetailsObject = gson.toJsonTree(profileModel.MEMBERINFO.BASICDETAILS).isJsonObject();
                ViewProfileModelNew.PARTNERBASICINFOMATION partnerbasicinfomation = null;
                ViewProfileModelNew.BASICDETAILS basicdetails;
                if (isBasicDetailsObject) {
                    gson.toJsonTree(profileModel.MEMBERINFO.BASICDETAILS).getAsJsonObject();
                    basicdetails = gson.fromJson(gson.toJsonTree(profileModel.MEMBERINFO.BASICDETAILS).getAsJsonObject(),
                            ViewProfileModelNew.BASICDETAILS.class);
                } else {
                    basicdetails = null;
                }
                // basicDetails can be null here. The copy into the profile fields below checks for
                // that before reading it.
                basicDetails = basicdetails;
                ViewProfileModelNew.BASICINFORMATION basicinformation;
                if (gson.toJsonTree(profileModel.MEMBERINFO.BASICINFORMATION).isJsonObject()) {
                    gson.toJsonTree(profileModel.MEMBERINFO.BASICINFORMATION).getAsJsonObject();
                    basicinformation = gson.fromJson(gson.toJsonTree(profileModel.MEMBERINFO.BASICINFORMATION).getAsJsonObject(),
                            ViewProfileModelNew.BASICINFORMATION.class);
                } else {
                    basicinformation = null;
                }
                // basicInformation keeps null when the section does not pass the check. The
                // about-myself and partner-description code further down reads it.
                basicInformation = basicinformation;
                if (gson.toJsonTree(profileModel.MEMBERINFO.RELIGIOUSINFO).isJsonObject()) {
                    gson.toJsonTree(profileModel.MEMBERINFO.RELIGIOUSINFO).getAsJsonObject();
                    ViewProfileModelNew.RELIGIOUSINFO religiousinfo = gson.fromJson(gson.toJsonTree(profileModel.MEMBERINFO.RELIGIOUSINFO)
                            .getAsJsonObject(), ViewProfileModelNew.RELIGIOUSINFO.class);
                }
                if (gson.toJsonTree(profileModel.MEMBERINFO.PROFESSIONALINFO).isJsonObject()) {
                    gson.toJsonTree(profileModel.MEMBERINFO.PROFESSIONALINFO).getAsJsonObject();
                    ViewProfileModelNew.PROFESSIONALINFO professionalinfo = gson.fromJson(gson.toJsonTree(profileModel.MEMBERINFO.PROFESSIONALINFO)
                            .getAsJsonObject(), ViewProfileModelNew.PROFESSIONALINFO.class);
                }
                ViewProfileModelNew.RESIDENCE residenceInfo;
                if (gson.toJsonTree(profileModel.MEMBERINFO.RESIDENCE).isJsonObject()) {
                    gson.toJsonTree(profileModel.MEMBERINFO.RESIDENCE).getAsJsonObject();
                    residenceInfo = gson.fromJson(gson.toJsonTree(profileModel.MEMBERINFO.RESIDENCE).getAsJsonObject(), ViewProfileModelNew.RESIDENCE.class);
                } else {
                    residenceInfo = null;
                }
                // residence feeds the header description and Constants.regCountryKey further down.
                residence = residenceInfo;
                ViewProfileModelNew.MEMBERFAMILYINFO memberfamilyinfo;
                if (gson.toJsonTree(profileModel.MEMBERFAMILYINFO).isJsonObject()) {
                    gson.toJsonTree(profileModel.MEMBERFAMILYINFO).getAsJsonObject();
                    memberfamilyinfo = gson.fromJson(gson.toJsonTree(profileModel.MEMBERFAMILYINFO).getAsJsonObject(),
                            ViewProfileModelNew.MEMBERFAMILYINFO.class);
                } else {
                    memberfamilyinfo = null;
                }
                // familyInfo is read by the about-family section further down.
                familyInfo = memberfamilyinfo;
                if (gson.toJsonTree(profileModel.MEMBERINFO.HABITS).isJsonObject()) {
                    gson.toJsonTree(profileModel.MEMBERINFO.HABITS).getAsJsonObject();
                    ViewProfileModelNew.HABITS habits = gson.fromJson(gson.toJsonTree(profileModel.MEMBERINFO.HABITS).getAsJsonObject(),
                            ViewProfileModelNew.HABITS.class);
                }
                ViewProfileModelNew.CONTACTDETAILS contactdetails;
                if (gson.toJsonTree(profileModel.MEMBERINFO.CONTACTDETAILS).isJsonObject()) {
                    gson.toJsonTree(profileModel.MEMBERINFO.CONTACTDETAILS).getAsJsonObject();
                    contactdetails = gson.fromJson(gson.toJsonTree(profileModel.MEMBERINFO.CONTACTDETAILS).getAsJsonObject(),
                            ViewProfileModelNew.CONTACTDETAILS.class);
                } else {
                    contactdetails = null;
                }
                contactDetails = contactdetails;
                if (gson.toJsonTree(profileModel.MEMBERPARTNERINFO.BASICDETAILS).isJsonObject()) {
                    gson.toJsonTree(profileModel.MEMBERPARTNERINFO.BASICDETAILS).getAsJsonObject();
                    ViewProfileModelNew.PARTNERBASICDETAILS partnerbasicdetails = gson.fromJson(gson.toJsonTree(profileModel.MEMBERPARTNERINFO.BASICDETAILS)
                            .getAsJsonObject(), ViewProfileModelNew.PARTNERBASICDETAILS.class);
                }
                if (gson.toJsonTree(profileModel.MEMBERPARTNERINFO.PROFESSIONALINFO).isJsonObject()) {
                    gson.toJsonTree(profileModel.MEMBERPARTNERINFO.PROFESSIONALINFO).getAsJsonObject();
                    ViewProfileModelNew.PARTNERPROFESSIONALINFO partnerprofessionalinfo = gson.fromJson(gson.toJsonTree(profileModel.MEMBERPARTNERINFO.PROFESSIONALINFO)
                            .getAsJsonObject(), ViewProfileModelNew.PARTNERPROFESSIONALINFO.class);
                }
                if (gson.toJsonTree(profileModel.MEMBERPARTNERINFO.BASICINFOMATION).isJsonObject()) {
                    gson.toJsonTree(profileModel.MEMBERPARTNERINFO.BASICINFOMATION).getAsJsonObject();
                    partnerbasicinfomation = gson.fromJson(gson.toJsonTree(profileModel.MEMBERPARTNERINFO.BASICINFOMATION).getAsJsonObject(),
                            ViewProfileModelNew.PARTNERBASICINFOMATION.class);
                }
                // partnerBasicInformation stays null unless the partner BASICINFOMATION section
                // passes the check. The partner description code checks it for null before use.
                partnerBasicInformation = partnerbasicinfomation;
                if (gson.toJsonTree(profileModel.MEMBERPARTNERINFO.HABITS).isJsonObject()) {
                    gson.toJsonTree(profileModel.MEMBERPARTNERINFO.HABITS).getAsJsonObject();
                    ViewProfileModelNew.PARTNERHABITS partnerhabits = gson.fromJson(gson.toJsonTree(profileModel.MEMBERPARTNERINFO.HABITS)
                            .getAsJsonObject(), ViewProfileModelNew.PARTNERHABITS.class);
                }
                if (gson.toJsonTree(profileModel.MEMBERPARTNERINFO.RELIGIOUSINFO).isJsonObject()) {
                    gson.toJsonTree(profileModel.MEMBERPARTNERINFO.RELIGIOUSINFO).getAsJsonObject();
                    ViewProfileModelNew.PARTNERRELIGIOUSINFO partnerreligiousinfo = gson.fromJson(gson.toJsonTree(profileModel.MEMBERPARTNERINFO.RELIGIOUSINFO)
                            .getAsJsonObject(), ViewProfileModelNew.PARTNERRELIGIOUSINFO.class);
                }
                if (gson.toJsonTree(profileModel.MEMBERPARTNERINFO.RESIDENCE).isJsonObject()) {
                    gson.toJsonTree(profileModel.MEMBERPARTNERINFO.RESIDENCE).getAsJsonObject();
                    ViewProfileModelNew.PARTNERRESIDENCE partnerresidence = gson.fromJson(gson.toJsonTree(profileModel.MEMBERPARTNERINFO.RESIDENCE)
                            .getAsJsonObject(), ViewProfileModelNew.PARTNERRESIDENCE.class);
                }
                // Content is made visible before the header is filled, so it shows even if a later
                // step throws.
                entireProfileLayout.setVisibility(View.VISIBLE);
                // The horoscope icon and title are used only when HOROSCOPE_FEATURE is "1" and
                // HOROSCOPE_AVAILABLE is "1" or "3". Every other combination shows the religious
                // icon and title.
                if (profileModel.MEMBERINFO.STATUS.HOROSCOPE_FEATURE.equalsIgnoreCase("1")
                        && (profileModel.MEMBERINFO.STATUS.HOROSCOPE_AVAILABLE.equalsIgnoreCase("1")
                        || profileModel.MEMBERINFO.STATUS.HOROSCOPE_AVAILABLE.equalsIgnoreCase("3"))) {
                    horoscopeIconImageView.setBackgroundResource(R.drawable.ic_vp_horo);
                    appBarHoroImage.setBackgroundResource(R.drawable.ic_vp_horo);
                    this.horoscopeTabTitle.setText(getString(R.string.vp_horo));
                    appBarHoroscopeTitle.setText(getString(R.string.vp_horo));
                } else {
                    horoscopeIconImageView.setBackgroundResource(R.drawable.ic_vp_religious);
                    appBarHoroImage.setBackgroundResource(R.drawable.ic_vp_religious);
                    appBarHoroscopeTitle.setText(getString(R.string.vp_religious));
                    this.horoscopeTabTitle.setText(getString(R.string.vp_religious));
                }
                // When basicDetails is null, the profile name, gender, creator, age and height
                // fields keep whatever they held before.
                if (basicDetails != null) {
                    extraData = basicDetails.NAME;
                    profileGender = basicDetails.GENDER;
                    profileCreatedBy = basicDetails.PROFILE_CREATED_BY;
                    profileAge = basicDetails.AGE;
                    profileHeight = basicDetails.HEIGHT;
                }
                // Hides the bottom action bar for the viewer's own profile. The action layouts
                // further down are decided separately.
                if (Constants.isSelfProfile) {
                    communicationBottomView.setVisibility(View.GONE);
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
                            intermediateCommLayout.setVisibility(View.VISIBLE);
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
                            intermediateCommLayout.setVisibility(View.VISIBLE);
                            entireProfileLayout.setVisibility(View.VISIBLE);
                        }
                        showActionOptions = true;
                    } else {
                        // Blocked ("1") or ignored ("2") profiles lose the action row. The
                        // block-list handling further down hides the remaining cards.
                        intermediateCommLayout.setVisibility(View.GONE);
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
                        if (profileModel.MEMBERINFO.STATUS.PAID_STATUS.equalsIgnoreCase("1")
                                || profileModel.MEMBERINFO.STATUS.SPECIAL_PRIV.equalsIgnoreCase("10")) {
                            // The block is entered when PAID_STATUS is "1" or SPECIAL_PRIV is
                            // "10". With "10" the badge falls through to the final else and is
                            // hidden, while the relationship manager contact below still shows.
                            membershipText.setVisibility(View.VISIBLE);
                            // SPECIAL_PRIV maps to the badge text and colour as follows: "0" gold,
                            // "2" platinum, "5" diamond, "9" premium. Any other value hides the
                            // badge.
                            if (profileModel.MEMBERINFO.STATUS.SPECIAL_PRIV.equalsIgnoreCase("0")) {
                                membershipText
                                        .setText(ViewProfileFragment.this.getString(R.string.gold));
                                membershipText
                                        .setTextColor(ContextCompat.getColor(context,
                                        R.color.gold_text_new));
                                // Every tier uses the same gold drawable. Only the colour filter
                                // applied to it afterwards tells the tiers apart.
                                membershipText
                                        .setCompoundDrawablesWithIntrinsicBounds(null, null,
                                        context.getResources()
                                        .getDrawable(R.drawable.gold), null);
                                membershipDrawables = membershipText.getCompoundDrawables();
                                // Index 2 of getCompoundDrawables() is the right-hand drawable set
                                // just above. mutate() gives this view its own drawable state, so
                                // the tint does not spread to other users of the same resource.
                                membershipDrawables[2].mutate()
                                        .setColorFilter(ContextCompat.getColor(context,
                                        R.color.gold_text_new),
                                        PorterDuff.Mode.SRC_ATOP);
                            } else if (profileModel.MEMBERINFO.STATUS.SPECIAL_PRIV
                                    .equalsIgnoreCase("2")) {
                                membershipText
                                        .setText(ViewProfileFragment.this.getString(R.string.platinum));
                                membershipText
                                        .setTextColor(ContextCompat.getColor(context,
                                        R.color.platinum_bg_new));
                                membershipText
                                        .setCompoundDrawablesWithIntrinsicBounds(null, null,
                                        context.getResources()
                                        .getDrawable(R.drawable.gold), null);
                                membershipDrawables = membershipText.getCompoundDrawables();
                                membershipDrawables[2].mutate()
                                        .setColorFilter(ContextCompat.getColor(context,
                                        R.color.platinum_bg_new),
                                        PorterDuff.Mode.SRC_ATOP);
                            } else if (profileModel.MEMBERINFO.STATUS.SPECIAL_PRIV
                                    .equalsIgnoreCase("5")) {
                                membershipText
                                        .setText(ViewProfileFragment.this.getString(R.string.diamond));
                                membershipText
                                        .setTextColor(ContextCompat.getColor(context,
                                        R.color.diamond_bg_new));
                                membershipText
                                        .setCompoundDrawablesWithIntrinsicBounds(null, null,
                                        context.getResources()
                                        .getDrawable(R.drawable.gold), null);
                                membershipDrawables = membershipText.getCompoundDrawables();
                                membershipDrawables[2].mutate()
                                        .setColorFilter(ContextCompat.getColor(context,
                                        R.color.diamond_bg_new),
                                        PorterDuff.Mode.SRC_ATOP);
                            } else if (profileModel.MEMBERINFO.STATUS.SPECIAL_PRIV
                                    .equalsIgnoreCase("9")) {
                                membershipText
                                        .setText(ViewProfileFragment.this.getString(R.string.premium));
                                membershipText
                                        .setTextColor(ContextCompat.getColor(context,
                                        R.color.premimum_bg_new));
                                membershipText
                                        .setCompoundDrawablesWithIntrinsicBounds(null, null,
                                        context.getResources()
                                        .getDrawable(R.drawable.gold), null);
                                membershipDrawables = membershipText.getCompoundDrawables();
                                membershipDrawables[2].mutate()
                                        .setColorFilter(ContextCompat.getColor(context,
                                        R.color.premimum_bg_new),
                                        PorterDuff.Mode.SRC_ATOP);
                            } else {
                                // Paid members with an unlisted SPECIAL_PRIV, and all members with
                                // "10", get no badge.
                                membershipText.setVisibility(View.GONE);
                            }
                            // The relationship manager contact is shown only for SPECIAL_PRIV "3",
                            // "4" or "10".
                            if (!profileModel.MEMBERINFO.STATUS.SPECIAL_PRIV.equalsIgnoreCase("4")
                                    && !profileModel.MEMBERINFO.STATUS.SPECIAL_PRIV
                                    .equalsIgnoreCase("3")
                                    && !profileModel.MEMBERINFO.STATUS.SPECIAL_PRIV
                                    .equalsIgnoreCase("10")) {
                                assistedTagLayout.setVisibility(View.GONE);
                            } else {
                                assistedTagLayout.setVisibility(View.VISIBLE);
                                // The number is "+" followed by the country code and the number
                                // with nothing in between. For example, code "1" and number
                                // "5550100" give "+15550100".
                                rmContactText
                                        .setText(new StringBuilder().append("+")
                                        .append(profileModel.MEMBERINFO.STATUS.RMCODECOUNTRY)
                                        .append(profileModel.MEMBERINFO.STATUS.RMDIDNUMBER).toString());
                                // The text is set before this check, so a blank RMDIDNUMBER hides
                                // the layout but leaves "+" and the code in the text view.
                                if (!profileModel.MEMBERINFO.STATUS.RMDIDNUMBER.trim()
                                        .equalsIgnoreCase("")) {
                                    // A new map replaces any earlier one on each load. Key "1"
                                    // holds the label and key "2" holds the number followed by "
                                    // |".
                                    TAG_RMCONTACT = new ArrayMap<>();
                                    TAG_RMCONTACT
                                            .put("1", "Relationship Manager Contact");
                                    TAG_RMCONTACT
                                            .put("2",
                                            new StringBuilder().append("+")
                                            .append(profileModel.MEMBERINFO.STATUS.RMCODECOUNTRY)
                                            .append(profileModel.MEMBERINFO.STATUS.RMDIDNUMBER)
                                            .append(" |").toString());
                                } else {
                                    assistedTagLayout.setVisibility(View.GONE);
                                }
                            }
                        }
                        // isOwnProfile compares the opened profile's id with the signed-in id and
                        // is independent of Constants.isSelfProfile, which the section code
                        // further down uses.
                        boolean isOwnProfile = Constants.MATRIID.equalsIgnoreCase(ViewProfileModelNew.fetchValue(profileModel.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
                        // pronoun stays "her" unless the request branch below switches it to "him"
                        // when USER_GENDER is not "1".
                        String pronoun = "her";
                        if (isOwnProfile) {
                            // Photo path and medium thumbnails are stored first because the photo
                            // URL building below reads them back.
                            photoPath = profileModel.MEMBERPHOTOINFO.PHOTOPATH;
                            thumbMedium = profileModel.MEMBERPHOTOINFO.THUMBMEDIUM;
                            editProfileButton.setVisibility(View.VISIBLE);
                            editPhotoButton.setVisibility(View.VISIBLE);
                            addPhotoButton.setVisibility(View.VISIBLE);
                            profileScoreView.setVisibility(View.VISIBLE);
                            // For the own profile, HOROSCOPE_AVAILABLE "0" shows the add view and
                            // "1" or "3" shows the view button. Other values leave both as they
                            // were.
                            if (profileModel.MEMBERINFO.STATUS.HOROSCOPE_AVAILABLE
                                    .equalsIgnoreCase("0")) {
                                addHoroscopeText.setVisibility(View.VISIBLE);
                                viewHoroscopeText.setVisibility(View.GONE);
                            } else if (profileModel.MEMBERINFO.STATUS.HOROSCOPE_AVAILABLE
                                    .equalsIgnoreCase("1")
                                    || profileModel.MEMBERINFO.STATUS.HOROSCOPE_AVAILABLE
                                    .equalsIgnoreCase("3")) {
                                addHoroscopeText.setVisibility(View.GONE);
                                viewHoroscopeText.setVisibility(View.VISIBLE);
                            }
                            // This check comes after the availability check on purpose:
                            // HOROSCOPE_FEATURE "0" hides both views whatever the availability.
                            if (profileModel.MEMBERINFO.STATUS.HOROSCOPE_FEATURE.equalsIgnoreCase("0")) {
                                addHoroscopeText.setVisibility(View.GONE);
                                viewHoroscopeText.setVisibility(View.GONE);
                            }
                            // The own profile hides the shortlist option and the member actions,
                            // and shows the self actions instead.
                            shortlistText.setVisibility(View.GONE);
                            selfCommLayout.setVisibility(View.VISIBLE);
                            communicationLayout.setVisibility(View.GONE);
                            profileNameText.setVisibility(View.GONE);
                            if (!ViewProfileModelNew.fetchValue(extraData).trim().isEmpty()
                                    || ViewProfileModelNew.fetchValue(extraData) != null) {
                                if (!profileModel.MEMBERINFO.OPPOSITEMATRIID.ISMASK
                                        .equalsIgnoreCase("0")) {
                                    profileNameText
                                            .setText(ViewProfileModelNew.fetchValue(extraData)
                                            .trim());
                                    contentName
                                            .setText(ViewProfileModelNew.fetchValue(extraData)
                                            .trim());
                                } else {
                                    profileNameText
                                            .setText(ViewProfileModelNew.fetchValue(extraData)
                                            .trim());
                                    contentName
                                            .setText(ViewProfileModelNew.fetchValue(extraData)
                                            .trim());
                                }
                            }
                            // ISMASK other than "0" shows MASKEDMATRIID; "0" shows the plain
                            // MATRIID. The same rule is used for the other profile further down.
                            if (!profileModel.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0")) {
                                matriIdText
                                        .setText(profileModel.MEMBERINFO.OPPOSITEMATRIID.MASKEDMATRIID);
                                contentMatriId
                                        .setText(profileModel.MEMBERINFO.OPPOSITEMATRIID.MASKEDMATRIID);
                            } else {
                                matriIdText
                                        .setText(ViewProfileModelNew.fetchValue(profileModel.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
                                contentMatriId
                                        .setText(ViewProfileModelNew.fetchValue(profileModel.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
                            }
                            // A count of "0" hides the photo count text and icon. The text is
                            // still set just below, so it holds "0" while hidden.
                            if (profileModel.MEMBERPHOTOINFO.TOTALCOUNT.equalsIgnoreCase("0")) {
                                photoCountText.setVisibility(View.GONE);
                                photoCountImage.setVisibility(View.GONE);
                            }
                            photoCountText.setText(profileModel.MEMBERPHOTOINFO.TOTALCOUNT);
                            // Gallery URLs are built when either the medium thumbnail list or the
                            // photo path is non-empty. A missing field throws
                            // NullPointerException, which is logged, leaving the lists as far as
                            // they got.
                            if (!thumbMedium.isEmpty()
                                    || !profileModel.MEMBERPHOTOINFO.PHOTOPATH.isEmpty()) {
                                try {
                                    thumbSmall = profileModel.MEMBERPHOTOINFO.THUMBSMALL;
                                    thumbSmallParts = thumbSmall.split(",");
                                    // Only the first small thumbnail is used, trimmed. For
                                    // example, path "p" and THUMBSMALL "a.jpg, b.jpg" give
                                    // "p/a.jpg".
                                    thumbSmallUrl = photoPath + "/" + thumbSmallParts[0].trim();
                                    // The regex also swallows spaces around the commas. For
                                    // example, "a.jpg , b.jpg" splits into "a.jpg" and "b.jpg",
                                    // giving "p/a.jpg" and "p/b.jpg".
                                    thumbBigList = Arrays.asList(profileModel.MEMBERPHOTOINFO.THUMBBIG
                                            .split("\\s*,\\s*"));
                                    for (String thumb : (List<String>) thumbBigList) {
                                        photoUrls
                                                .add(new StringBuilder()
                                                .append(profileModel.MEMBERPHOTOINFO.PHOTOPATH)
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
                            if (!profileModel.MEMBERPHOTOINFO.UNDERVALIDATION.PHOTOPATH_450.isEmpty()
                                    || !profileModel.MEMBERPHOTOINFO.UNDERVALIDATION.CROP450.isEmpty()) {
                                try {
                                    pendingPhotoList = Arrays.asList(profileModel.MEMBERPHOTOINFO.UNDERVALIDATION.CROP450
                                            .split("\\s*,\\s*"));
                                    for (String crop : (List<String>) pendingPhotoList) {
                                        photoUrls
                                                .add(profileModel.MEMBERPHOTOINFO.UNDERVALIDATION.PHOTOPATH_450
                                                + "/" + crop);
                                        pendingPhotoUrls
                                                .add(profileModel.MEMBERPHOTOINFO.UNDERVALIDATION.PHOTOPATH_450
                                                + "/" + crop);
                                    }
                                } catch (NullPointerException e) {
                                    ExceptionTrack.getInstance().TrackLog(e);
                                }
                            }
                            // With no photos the no-photo layout replaces the main photo. The
                            // add-photo art follows USER_GENDER: "1" gives male art, anything else
                            // female.
                            if (profileModel.MEMBERPHOTOINFO.TOTALCOUNT.equalsIgnoreCase("0")) {
                                noPhotoFrame.setVisibility(View.VISIBLE);
                                profileImage.setVisibility(View.GONE);
                                if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                                    CommonUtilities.getInstance()
                                            .loadGlideImage(context, "", noPhotoImage,
                                            R.drawable.vp_add_photo_male,
                                            R.drawable.vp_add_photo_male, 1, false,
                                            false);
                                } else {
                                    CommonUtilities.getInstance()
                                            .loadGlideImage(context, "", noPhotoImage,
                                            R.drawable.vp_add_photo_female,
                                            R.drawable.vp_add_photo_female, 1,
                                            false, false);
                                }
                            }
                            // When any gallery URL exists, the main photo is the first medium
                            // thumbnail under PHOTOPATH. It is not the first entry of the gallery
                            // list.
                            if (photoUrls != null && photoUrls.size() > 0) {
                                String firstPhotoUrl = profileModel.MEMBERPHOTOINFO.PHOTOPATH + "/"
                                        + thumbMedium.split(",")[0];
                                ((RequestBuilder) Glide.with(context).load(firstPhotoUrl).centerCrop()).into(profileImage);
                            } else if (pendingPhotoUrls != null && pendingPhotoUrls.size() > 0) {
                                // With no gallery URLs, the first pending photo is shown instead,
                                // with no_image as the placeholder.
                                RequestBuilder<Bitmap> request = Glide.with(context).asBitmap();
                                request.load((String) pendingPhotoUrls.get(0));
                                request.apply(((RequestOptions) new RequestOptions().centerCrop())
                                        .placeholder(R.drawable.no_image)).into(profileImage);
                            }
                        } else if (profileModel.MEMBERPHOTOINFO.RESPONSECODE.equalsIgnoreCase("200")) {
                            // For another member, the header is filled only when
                            // MEMBERPHOTOINFO.RESPONSECODE is "200". Otherwise none of this part
                            // runs. The description built below joins non-empty parts with ", ".
                            // For example, age "25 Yrs", height "5 Ft 4 In", country id "98", city
                            // "C" and state "S" give "25 Yrs, 5 Ft 4 In, C, S". With another
                            // country id, the city is dropped and ", " plus the country is added
                            // after the state. An empty age leaves the text starting with ", ".
                            profileDescText = (TextView) rootView
                                    .findViewById(R.id.tvProfileDesc);
                            if (!ViewProfileModelNew.fetchValue(extraData).isEmpty()
                                    || ViewProfileModelNew.fetchValue(extraData) != null) {
                                if (!profileModel.MEMBERINFO.OPPOSITEMATRIID.ISMASK
                                        .equalsIgnoreCase("0")) {
                                    profileNameText
                                            .setText(ViewProfileModelNew.fetchValue(extraData)
                                            .trim());
                                    contentName
                                            .setText(ViewProfileModelNew.fetchValue(extraData)
                                            .trim());
                                } else {
                                    profileNameText
                                            .setText(ViewProfileModelNew.fetchValue(extraData)
                                            .trim());
                                    contentName
                                            .setText(ViewProfileModelNew.fetchValue(extraData)
                                            .trim());
                                }
                            }
                            if (!profileModel.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0")) {
                                matriIdText
                                        .setText(profileModel.MEMBERINFO.OPPOSITEMATRIID.MASKEDMATRIID);
                                if (!profileModel.MEMBERINFO.OPPOSITEMATRIID.MASKEDMATRIID
                                        .equalsIgnoreCase("")) {
                                    contentMatriId
                                            .setText(profileModel.MEMBERINFO.OPPOSITEMATRIID.MASKEDMATRIID);
                                }
                            } else {
                                matriIdText
                                        .setText(ViewProfileModelNew.fetchValue(profileModel.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
                                if (!ViewProfileModelNew.fetchValue(profileModel.MEMBERINFO.OPPOSITEMATRIID.MATRIID)
                                        .equalsIgnoreCase("")) {
                                    contentMatriId
                                            .setText(ViewProfileModelNew.fetchValue(profileModel.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
                                }
                            }
                            // Age, height and location summary; the city is shown only for country id 98
                            profileDescText
                                    .setText(new StringBuilder().append("")
                                    .append(ViewProfileModelNew.fetchValue(profileAge).isEmpty()
                                    ? "" : ViewProfileModelNew.fetchValue(profileAge))
                                    .append(ViewProfileModelNew.fetchValue(profileHeight).isEmpty()
                                    ? ""
                                    : new StringBuilder().append(", ")
                                    .append(ViewProfileModelNew.fetchValue(profileHeight)).toString())
                                    .append(ViewProfileModelNew.fetchValue(residence.COUNTRYID)
                                    .equalsIgnoreCase("98")
                                    && !ViewProfileModelNew.fetchValue(residence.RESIDING_CITY)
                                    .isEmpty()
                                    ? new StringBuilder().append(", ")
                                    .append(ViewProfileModelNew.fetchValue(residence.RESIDING_CITY))
                                    .toString() : "")
                                    .append(ViewProfileModelNew.fetchValue(residence.RESIDING_STATE)
                                    .isEmpty() ? ""
                                    : new StringBuilder().append(", ")
                                    .append(ViewProfileModelNew.fetchValue(residence.RESIDING_STATE))
                                    .toString())
                                    .append(ViewProfileModelNew.fetchValue(residence.COUNTRYID)
                                    .equalsIgnoreCase("98")
                                    || ViewProfileModelNew.fetchValue(residence.COUNTRY).isEmpty()
                                    ? ""
                                    : new StringBuilder().append(", ")
                                    .append(ViewProfileModelNew.fetchValue(residence.COUNTRY))
                                    .toString()).toString());
                            // These values are stored before the thumbnail checks below, which
                            // read them back through the getters.
                            photoPath = profileModel.MEMBERPHOTOINFO.PHOTOPATH;
                            thumbMedium = profileModel.MEMBERPHOTOINFO.THUMBMEDIUM;
                            thumbSmall = profileModel.MEMBERPHOTOINFO.THUMBSMALL;
                            // HomeScreenActivity.profileInfo is static and may be null, as may its
                            // COOKIEINFO and the thumb URL. Each link is checked before the
                            // viewer's own photo is loaded. Otherwise the gender-based placeholder
                            // is used.
                            ProfileInfoModel profileInfo = HomeScreenActivity.profileInfo;
                            ProfileInfoModel.COOKIEINFO cookieinfo;
                            String photoThumbUrl;
                            if (profileInfo != null && (cookieinfo = profileInfo.COOKIEINFO) != null
                                    && (photoThumbUrl = cookieinfo.PHOTOTHUMBURL) != null && !photoThumbUrl.isEmpty()) {
                                ((RequestBuilder) Glide.with(context)
                                        .load(HomeScreenActivity.profileInfo.COOKIEINFO.PHOTOTHUMBURL).centerCrop())
                                        .into(selfMatchPhoto);
                            } else if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                                CommonUtilities.getInstance()
                                        .loadGlideImage(context, "", selfMatchPhoto,
                                        R.drawable.vp_add_photo_male,
                                        R.drawable.vp_add_photo_male, 1, false,
                                        false);
                            } else {
                                CommonUtilities.getInstance()
                                        .loadGlideImage(context, "", selfMatchPhoto,
                                        R.drawable.vp_add_photo_female,
                                        R.drawable.vp_add_photo_female, 1, false,
                                        false);
                            }
                            // A medium thumbnail without an image extension counts as no photo.
                            // USER_GENDER "1" gets the female add-photo art and "2" the male one.
                            // Any other value leaves the main photo unchanged.
                            if (thumbMedium.isEmpty() && thumbMedium == null
                                    || !CommonUtilities.getInstance().hasImageExtension(thumbMedium)) {
                                if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                                    profileImage
                                            .setImageResource(R.drawable.add_photo_female);
                                    CommonUtilities.getInstance()
                                            .loadGlideImage(context, "", contentPhoto,
                                            R.drawable.add_photo_female,
                                            R.drawable.add_photo_female, 1, false,
                                            false);
                                } else if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                                    profileImage
                                            .setImageResource(R.drawable.add_photo_male);
                                    CommonUtilities.getInstance()
                                            .loadGlideImage(context, "", contentPhoto,
                                            R.drawable.add_photo_male,
                                            R.drawable.add_photo_male, 1, false,
                                            false);
                                }
                            } else {
                                // The main photo URL uses the first medium thumbnail, trimmed. For
                                // example, path "p" and THUMBMEDIUM "m1.jpg,m2.jpg" give
                                // "p/m1.jpg". The small thumbnail URL is built the same way.
                                thumbMediumParts = thumbMedium.split(",");
                                firstThumbMedium = thumbMediumParts[0].trim();
                                thumbMediumUrl = photoPath + "/" + firstThumbMedium;
                                thumbSmallParts = thumbSmall.split(",");
                                thumbSmallUrl = photoPath + "/" + thumbSmallParts[0].trim();
                                memberPhotoUrl = thumbMediumUrl;
                                // Photo is visible when it is not protected, or protected but access was granted
                                if (profileModel.MEMBERINFO.STATUS.PHOTO_SET_STATUS
                                        .equalsIgnoreCase("1")
                                        && profileModel.MEMBERINFO.STATUS.PROTECT_PHOTO_SET_STATUS
                                        .equalsIgnoreCase("0")
                                        || profileModel.MEMBERINFO.STATUS.PHOTO_SET_STATUS
                                        .equalsIgnoreCase("1")
                                        && profileModel.MEMBERINFO.STATUS.PROTECT_PHOTO_SET_STATUS
                                        .equalsIgnoreCase("1")
                                        && (profileModel.MEMBERINFO.STATUS.PRIVACY_PHOTO_STATUS
                                        .equalsIgnoreCase("1")
                                        || profileModel.MEMBERINFO.STATUS.PHOTOGRANTREQSENT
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
                                                .loadGlideImage(context, memberPhotoUrl,
                                                noPhotoImage,
                                                R.drawable.vp_female_avatar,
                                                R.drawable.vp_female_avatar, 1,
                                                true, false);
                                        CommonUtilities.getInstance()
                                                .loadGlideImage(context, memberPhotoUrl,
                                                contentPhoto,
                                                R.drawable.vp_female_avatar,
                                                R.drawable.vp_female_avatar, 1,
                                                true, false);
                                        RequestBuilder<Drawable> request = Glide.with(context)
                                                .load(memberPhotoUrl);
                                        // The failure callback only reports the failed URL under
                                        // "ViewProfile" with oppositeMatriId. Both callbacks return
                                        // false and change nothing else.
                                        request.listener(new RequestListener() {
                                            @Override
                                            public boolean onLoadFailed(GlideException exception, Object model,
                                                    Target target, boolean isFirstResource) {
                                                // Errors from the reporter itself are caught here,
                                                // so a tracking failure cannot escape the image
                                                // callback.
                                                try {
                                                    ExceptionTrack.getInstance()
                                                            .TrackImageFailure(exception, "ViewProfile",
                                                            ViewProfileFragment.this.oppositeMatriId);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                return false;
                                            }

                                            @Override
                                            public boolean onResourceReady(Object resource, Object model,
                                                    Target target, DataSource dataSource, boolean isFirstResource) {
                                                Drawable drawable = (Drawable) resource;
                                                return false;
                                            }
                                        });
                                        request.apply(((RequestOptions) new RequestOptions().centerCrop()
                                                .placeholder(R.drawable.vp_female_avatar))
                                                .error(R.drawable.vp_female_avatar))
                                                .into(profileImage);
                                    } else {
                                        CommonUtilities.getInstance()
                                                .loadGlideImage(context, memberPhotoUrl,
                                                noPhotoImage,
                                                R.drawable.vp_male_avatar,
                                                R.drawable.vp_male_avatar, 1, true,
                                                false);
                                        CommonUtilities.getInstance()
                                                .loadGlideImage(context, memberPhotoUrl,
                                                contentPhoto,
                                                R.drawable.vp_male_avatar,
                                                R.drawable.vp_male_avatar, 1, true,
                                                false);
                                        RequestBuilder<Drawable> request = Glide.with(context)
                                                .load(memberPhotoUrl);
                                        request.listener(new RequestListener() {
                                            @Override
                                            public boolean onLoadFailed(GlideException exception, Object model,
                                                    Target target, boolean isFirstResource) {
                                                try {
                                                    ExceptionTrack.getInstance()
                                                            .TrackImageFailure(exception, "ViewProfile",
                                                            ViewProfileFragment.this.oppositeMatriId);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                return false;
                                            }

                                            @Override
                                            public boolean onResourceReady(Object resource, Object model,
                                                    Target target, DataSource dataSource, boolean isFirstResource) {
                                                Drawable drawable = (Drawable) resource;
                                                // Only this branch resumes the postponed enter
                                                // transition once the image is ready.
                                                ViewProfileFragment.this.startPostponedEnterTransition();
                                                return false;
                                            }
                                        });
                                        request.apply(((RequestOptions) new RequestOptions().centerCrop()
                                                .placeholder(R.drawable.vp_male_avatar))
                                                .error(R.drawable.vp_male_avatar))
                                                .into(profileImage);
                                    }
                                } else {
                                    // A protected photo that is not accessible shows the
                                    // request-photo art in the no-photo layout and an add-photo
                                    // thumb in the toolbar.
                                    noPhotoFrame.setVisibility(View.VISIBLE);
                                    profileImage.setVisibility(View.GONE);
                                    int requestPhotoResource;
                                    if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                                        requestPhotoResource = R.drawable.vp_request_photo_female;
                                    } else {
                                        requestPhotoResource = R.drawable.vp_request_photo_male;
                                    }
                                    CommonUtilities.getInstance()
                                            .loadGlideImage(context, "", noPhotoImage, requestPhotoResource, requestPhotoResource,
                                            1, false, false);
                                    int addPhotoResource;
                                    if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                                        addPhotoResource = R.drawable.add_photo_female;
                                    } else {
                                        addPhotoResource = R.drawable.add_photo_male;
                                    }
                                    CommonUtilities.getInstance()
                                            .loadGlideImage(context, "", contentPhoto, addPhotoResource, addPhotoResource,
                                            1, false, false);
                                }
                            }
                            if (profileModel.MEMBERINFO.STATUS.HOROSCOPE_FEATURE.equalsIgnoreCase("1")
                                    && profileModel.MEMBERINFO.STATUS.HOROSCOPE_AVAILABLE
                                    .equalsIgnoreCase("0")) {
                                // The horoscope button is tagged 0 here, when the feature is on
                                // but no horoscope is available, and 1 further down when one can
                                // be viewed. The tag records which of the two states it was set up
                                // for.
                                requestHoroscopeButton.setTag(Integer.valueOf(0));
                                requestHoroscopeButton.setVisibility(View.VISIBLE);
                            }
                            // Members whose SESSPAIDSTATUS is not "1" see the payment promo. The
                            // pronoun is "his" only when USER_GENDER equals "2".
                            if (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                paymentPromoView.setVisibility(View.VISIBLE);
                                promoContentText
                                        .setText(String.format(CommunityApplication.getContext()
                                        .getResources()
                                        .getString(R.string.vp_payment_promo),
                                        Constants.USER_GENDER.equals("2") ? "his" : "her"));
                            } else {
                                paymentPromoView.setVisibility(View.GONE);
                            }
                            // The count is applied again here, so the photo count shows for any
                            // non-"0" value whatever the own-profile branch did.
                            if (profileModel.MEMBERPHOTOINFO.TOTALCOUNT.equalsIgnoreCase("0")) {
                                photoCountText.setVisibility(View.GONE);
                                photoCountImage.setVisibility(View.GONE);
                            } else {
                                photoCountText.setText(profileModel.MEMBERPHOTOINFO.TOTALCOUNT);
                                photoCountText.setVisibility(View.VISIBLE);
                                photoCountImage.setVisibility(View.VISIBLE);
                            }
                            lastOnlineText = (TextView) rootView
                                    .findViewById(R.id.lastonline);
                            chatOnlineIcon = (ImageView) rootView
                                    .findViewById(R.id.imgChatOnline);
                            // The online icon starts hidden and is shown further down only when
                            // ONLINEFLAG contains "1".
                            chatOnlineIcon.setVisibility(View.GONE);
                            parentContactText = (TextView) rootView
                                    .findViewById(R.id.tvViewParentContact);
                            // PARENTCONTACT may be null and is checked first. The view is only
                            // ever shown here, never hidden, so it keeps its layout default
                            // otherwise.
                            if (profileModel.MEMBERINFO.STATUS.PARENTCONTACT != null
                                    && profileModel.MEMBERINFO.STATUS.PARENTCONTACT
                                    .equalsIgnoreCase("1")) {
                                parentContactText.setVisibility(View.VISIBLE);
                            }
                            // Tapping the parent contact text triggers the same handler as the
                            // view-contact text.
                            parentContactText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ViewProfileFragment.this.viewContactText.performClick();
                                }
                            });
                            lastOnlineText.setOnClickListener(new View.OnClickListener() {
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
                            if (profileModel.MEMBERINFO.STATUS.ONLINEFLAG.contains("1")) {
                                chatOnlineIcon.setVisibility(View.VISIBLE);
                                lastOnlineText
                                        .setText(ViewProfileFragment.this.getString(R.string.vp_chatnow));
                            } else {
                                // last_online is a format string that takes the trimmed LAST_LOGIN
                                // value.
                                lastOnlineText
                                        .setText(String.format(ViewProfileFragment.this.getString(R.string.last_online),
                                        profileModel.MEMBERINFO.STATUS.LAST_LOGIN.trim()));
                            }
                        }
                        // Blocked or ignored profiles only show the option to remove them from the list
                        if (!Constants.MATRIID.equalsIgnoreCase(ViewProfileModelNew.fetchValue(profileModel.MEMBERINFO.OPPOSITEMATRIID.MATRIID))
                                && (profileModel.MEMBERINFO.STATUS.BLOCKIGNORE.equalsIgnoreCase("1")
                                || profileModel.MEMBERINFO.STATUS.BLOCKIGNORE.equalsIgnoreCase("2"))) {
                            // For blocked or ignored profiles, the action row is disabled and
                            // every conversation, compatibility, request and report card is
                            // hidden. Only the remove-from-list option stays.
                            if (profileModel.MEMBERINFO.STATUS.BLOCKIGNORE.equalsIgnoreCase("1")
                                    || profileModel.MEMBERINFO.STATUS.BLOCKIGNORE
                                    .equalsIgnoreCase("2")) {
                                profileBlockedLayout.setVisibility(View.VISIBLE);
                                actionsEnabled = false;
                                // BLOCKIGNORE "1" names the block list and "2" the ignore list in
                                // the remove_from text.
                                if (profileModel.MEMBERINFO.STATUS.BLOCKIGNORE.equalsIgnoreCase("1")) {
                                    ignoreBlockText
                                            .setText(String.format(ViewProfileFragment.this.getString(R.string.remove_from),
                                            "block list"));
                                } else if (profileModel.MEMBERINFO.STATUS.BLOCKIGNORE
                                        .equalsIgnoreCase("2")) {
                                    ignoreBlockText
                                            .setText(String.format(ViewProfileFragment.this.getString(R.string.remove_from),
                                            "ignore list"));
                                }
                                communicationLayout.setVisibility(View.GONE);
                                intermediateCommLayout.setVisibility(View.GONE);
                                matchScoreLayout.setVisibility(View.GONE);
                                commHappenedView.setVisibility(View.GONE);
                                communicationLayout.setVisibility(View.GONE);
                                addDetailsView.setVisibility(View.GONE);
                                reportLayout.setVisibility(View.GONE);
                            }
                        } else {
                            // The horoscope section is shown here under the same rule as the icon
                            // at the top: HOROSCOPE_FEATURE "1" with HOROSCOPE_AVAILABLE "1" or
                            // "3".
                            if (profileModel.MEMBERINFO.STATUS.HOROSCOPE_FEATURE.equalsIgnoreCase("1")
                                    && (profileModel.MEMBERINFO.STATUS.HOROSCOPE_AVAILABLE
                                    .equalsIgnoreCase("1")
                                    || profileModel.MEMBERINFO.STATUS.HOROSCOPE_AVAILABLE
                                    .equalsIgnoreCase("3"))) {
                                horoscopeText.setVisibility(View.VISIBLE);
                                requestHoroscopeButton.setTag(Integer.valueOf(1));
                                requestHoroscopeButton.setVisibility(View.VISIBLE);
                                requestHoroscopeButton
                                        .setText(ViewProfileFragment.this.getString(R.string.vp_view_horo));
                            } else {
                                horoscopeText.setVisibility(View.GONE);
                            }
                            // SHORTLISTED_STATUS "1" shows the filled icon and label, and "0" the
                            // outline icon. Other values leave the view unchanged.
                            if (profileModel.MEMBERINFO.STATUS.SHORTLISTED_STATUS
                                    .equalsIgnoreCase("1")) {
                                shortlistText
                                        .setCompoundDrawablesWithIntrinsicBounds(0,
                                        R.drawable.vp_shortlisted, 0, 0);
                                shortlistText
                                        .setText(ViewProfileFragment.this.getString(R.string.Shortlisted));
                            } else if (profileModel.MEMBERINFO.STATUS.SHORTLISTED_STATUS
                                    .equalsIgnoreCase("0")) {
                                shortlistText
                                        .setCompoundDrawablesWithIntrinsicBounds(0,
                                        R.drawable.vp_shortlist, 0, 0);
                            }
                            // Last conversation card: message/interest received, sent, or a pending request
                            if (profileModel.LASTCONVERSATION != null
                                    && profileModel.LASTCONVERSATION.RESPONSECODE
                                    .equalsIgnoreCase("621")) {
                                // LASTCONVERSATION is optional. Code "621" only shows and resets
                                // the conversation card, without filling it.
                                ViewProfileFragment.showConversationLayout(ViewProfileFragment.this);
                                ViewProfileFragment.resetConversationActions(ViewProfileFragment.this);
                            } else if (profileModel.LASTCONVERSATION != null
                                    && profileModel.LASTCONVERSATION.RESPONSECODE
                                    .equalsIgnoreCase("200")) {
                                // Code "200" fills the card from LASTCOMMUNICATION. MSGSENTREC
                                // "MsgRec" and "MsgSent" pick the received or sent wording, and a
                                // non-empty REQUESTID picks the request card instead.
                                ViewProfileFragment.showConversationLayout(ViewProfileFragment.this);
                                ViewProfileFragment.resetConversationActions(ViewProfileFragment.this);
                                commHappenedView.setVisibility(View.VISIBLE);
                                moreConversationText.setVisibility(View.VISIBLE);
                                moreConversationText
                                        .setText(ViewProfileFragment.this.getString(R.string.more_conversation));
                                // The received cases below are told apart by MSG_TYPE,
                                // INT_READ_STATUS and STATUS. No two of them match the same
                                // values, so branch order does not change the result. A
                                // combination not listed leaves the card texts as they were.
                                if (profileModel.LASTCONVERSATION != null
                                        && profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSGSENTREC
                                        != null
                                        && profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSGSENTREC
                                        .equalsIgnoreCase("MsgRec")) {
                                    // An unread received interest that is still open offers Accept
                                    // and Decline.
                                    if (profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE
                                            .equalsIgnoreCase("2")
                                            && profileModel.LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS
                                            .equalsIgnoreCase("0")
                                            && profileModel.LASTCONVERSATION.LASTCOMMUNICATION.STATUS
                                            .equalsIgnoreCase("0")) {
                                        communicationText
                                                .setText(context.getResources()
                                                .getString(R.string.rm_interest));
                                        commText.setText("Accept");
                                        commTextRight.setText("Decline");
                                        commButtonLayout.setVisibility(View.VISIBLE);
                                        commRightButtonLayout.setVisibility(View.VISIBLE);
                                        // The message is marked read only while this page is the
                                        // pager's current item, so a page that is created but not
                                        // on screen does not mark it. The static last-read id,
                                        // shared by all instances, stops the same message being
                                        // marked twice.
                                        if (viewPager.getCurrentItem() == listPosition
                                                && !currentMsgId
                                                .equalsIgnoreCase(profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSGID)) {
                                            currentMsgId = profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSGID;
                                            ViewProfileFragment.sendLastCommunicationReply(ViewProfileFragment.this);
                                        }
                                    } else if (profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE
                                            .equalsIgnoreCase("2")
                                            && profileModel.LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS
                                            .equalsIgnoreCase("1")
                                            && profileModel.LASTCONVERSATION.LASTCOMMUNICATION.STATUS
                                            .equalsIgnoreCase("0")) {
                                        communicationText
                                                .setText(context.getResources()
                                                .getString(R.string.rm_interest));
                                        commText.setText("Accept");
                                        commTextRight.setText("Decline");
                                        commRightButtonLayout.setVisibility(View.VISIBLE);
                                    } else if (profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE
                                            .equalsIgnoreCase("2")
                                            && (profileModel.LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS
                                            .equalsIgnoreCase("1")
                                            || profileModel.LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS
                                            .equalsIgnoreCase("0"))
                                            && profileModel.LASTCONVERSATION.LASTCOMMUNICATION.STATUS
                                            .equalsIgnoreCase("1")) {
                                        // Accepted interest: paid members get the paid wording.
                                        // Others get rm_accepted with a clickable link;
                                        // setMovementMethod is what makes the links in that HTML
                                        // text respond to taps.
                                        if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                            communicationText
                                                    .setText(context.getResources()
                                                    .getString(R.string.rm_accepted_paid));
                                            commText.setText("Send Mail");
                                        } else if (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                            statusMessage = context.getResources()
                                                    .getString(R.string.rm_accepted);
                                            if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                                                // replace swaps every occurrence of "her", including
                                                // inside longer words. The resource text must only
                                                // contain it as the pronoun.
                                                statusMessage = context.getResources()
                                                        .getString(R.string.rm_accepted)
                                                        .replace("her", "him");
                                            }
                                            communicationText
                                                    .setText(CommonUtilities.getInstance()
                                                    .setFromHtml(statusMessage));
                                            communicationText
                                                    .setMovementMethod(LinkMovementMethod.getInstance());
                                            commText.setText("Send Mail");
                                        }
                                    } else if (profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE
                                            .equalsIgnoreCase("2")
                                            && profileModel.LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS
                                            .equalsIgnoreCase("1")
                                            && profileModel.LASTCONVERSATION.LASTCOMMUNICATION.STATUS
                                            .equalsIgnoreCase("2")) {
                                        communicationText
                                                .setText(context.getResources()
                                                .getString(R.string.rm_moreinfo));
                                        commText.setText("View & Reply ");
                                    } else if (profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE
                                            .equalsIgnoreCase("2")
                                            && (profileModel.LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS
                                            .equalsIgnoreCase("1")
                                            || profileModel.LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS
                                            .equalsIgnoreCase("0"))
                                            && profileModel.LASTCONVERSATION.LASTCOMMUNICATION.STATUS
                                            .equalsIgnoreCase("3")) {
                                        // Declined interest keeps the resource text for
                                        // USER_GENDER "1" and swaps "her" for "him" otherwise.
                                        if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                                            communicationText
                                                    .setText(context.getResources()
                                                    .getString(R.string.rm_declined_interest));
                                        } else {
                                            communicationText
                                                    .setText(context.getResources()
                                                    .getString(R.string.rm_declined_interest)
                                                    .replace("her", "him"));
                                        }
                                        commText.setText("Accept");
                                    } else if (profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE
                                            .equalsIgnoreCase("1")
                                            && profileModel.LASTCONVERSATION.LASTCOMMUNICATION.STATUS
                                            .equalsIgnoreCase("0")) {
                                        communicationText
                                                .setText(context.getResources()
                                                .getString(R.string.rm_receive_msg));
                                        commText.setText("View & Reply");
                                        commTextRight.setText("Decline");
                                        commRightButtonLayout.setVisibility(View.VISIBLE);
                                        if (viewPager.getCurrentItem() == listPosition
                                                && !currentMsgId
                                                .equalsIgnoreCase(profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSGID)) {
                                            currentMsgId = profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSGID;
                                            ViewProfileFragment.sendLastCommunicationReply(ViewProfileFragment.this);
                                        }
                                    } else if (profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE
                                            .equalsIgnoreCase("1")
                                            && profileModel.LASTCONVERSATION.LASTCOMMUNICATION.STATUS
                                            .equalsIgnoreCase("1")) {
                                        communicationText
                                                .setText(context.getResources()
                                                .getString(R.string.rm_response_pending));
                                        commText.setText("View & Reply");
                                        commTextRight.setText("Decline");
                                        commButtonLayout.setVisibility(View.VISIBLE);
                                        commRightButtonLayout.setVisibility(View.VISIBLE);
                                        moreConversationText.setVisibility(View.VISIBLE);
                                    } else if (profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE
                                            .equalsIgnoreCase("1")
                                            && profileModel.LASTCONVERSATION.LASTCOMMUNICATION.STATUS
                                            .equalsIgnoreCase("2")) {
                                        if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                            statusMessage = context.getResources()
                                                    .getString(R.string.rm_replied_paid);
                                            if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                                                statusMessage = context.getResources()
                                                        .getString(R.string.rm_replied_paid)
                                                        .replace("her", "him");
                                            }
                                            communicationText
                                                    .setText(CommonUtilities.getInstance()
                                                    .setFromHtml(statusMessage));
                                            commText.setText("Send new mail");
                                        } else if (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                            statusMessage = context.getResources()
                                                    .getString(R.string.rm_replied);
                                            if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                                                statusMessage = context.getResources()
                                                        .getString(R.string.rm_replied)
                                                        .replace("her", "him");
                                            }
                                            communicationText
                                                    .setText(CommonUtilities.getInstance()
                                                    .setFromHtml(statusMessage));
                                            commText.setText("View similar matches");
                                            communicationText
                                                    .setMovementMethod(LinkMovementMethod.getInstance());
                                        }
                                    } else if (profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE
                                            .equalsIgnoreCase("1")
                                            && profileModel.LASTCONVERSATION.LASTCOMMUNICATION.STATUS
                                            .equalsIgnoreCase("3")) {
                                        // For a declined message, paid members get "View & Reply "
                                        // with a trailing space. Unpaid members get it only when
                                        // ISMASK is "0".
                                        if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                            commText.setText("View & Reply ");
                                        } else if (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")
                                                && profileModel.MEMBERINFO.OPPOSITEMATRIID.ISMASK
                                                .equalsIgnoreCase("0")) {
                                            commText.setText("View & Reply");
                                        } else if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("2")
                                                && profileModel.MEMBERINFO.OPPOSITEMATRIID.ISMASK
                                                .equalsIgnoreCase("0")) {
                                            commText.setText("View & Reply");
                                        }
                                        if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                                            communicationText
                                                    .setText(context.getResources()
                                                    .getString(R.string.rm_declined_message));
                                        } else {
                                            // This case swaps "her" for "his", not "him", unlike
                                            // the other received cases.
                                            communicationText
                                                    .setText(context.getResources()
                                                    .getString(R.string.rm_declined_message)
                                                    .replace("her", "his"));
                                        }
                                    }
                                } else if (profileModel.LASTCONVERSATION != null
                                        && profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSGSENTREC
                                        != null
                                        && profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSGSENTREC
                                        .equalsIgnoreCase("MsgSent")) {
                                    // Sent cases follow the same scheme as received ones. Elapsed
                                    // time is compared as the strings "lessthan24" and
                                    // "greaterthan24"; any other value leaves the texts unchanged.
                                    if (profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE
                                            .equalsIgnoreCase("2")
                                            && profileModel.LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS
                                            .equalsIgnoreCase("0")
                                            && profileModel.LASTCONVERSATION.LASTCOMMUNICATION.STATUS
                                            .equalsIgnoreCase("0")) {
                                        // DATE_SENT is only read in the branches that need the
                                        // elapsed time, so other cases do not depend on its
                                        // format.
                                        elapsedTime = CommonUtilities.getInstance()
                                                .twoDatesBetweenTime(profileModel.LASTCONVERSATION.LASTCOMMUNICATION.DATE_SENT);
                                        if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                            if (elapsedTime.equalsIgnoreCase("lessthan24")) {
                                                communicationText
                                                        .setText(CommonUtilities.getInstance()
                                                        .setFromHtml(context.getResources()
                                                        .getString(R.string.sm_yetto_respond_paid)));
                                                commText.setText("Send Mail");
                                            } else if (elapsedTime.equalsIgnoreCase("greaterthan24")) {
                                                commRightButtonLayout.setVisibility(View.GONE);
                                                communicationText
                                                        .setText(CommonUtilities.getInstance()
                                                        .setFromHtml(context.getResources()
                                                        .getString(R.string.sm_yetto_respond_after_24hrs_paid)));
                                                commText.setText("Send Mail");
                                            }
                                        } else {
                                            // Unpaid members mark upgrade promo type 1 for
                                            // unanswered interests. Type 2 is set below for
                                            // accepted ones.
                                            upgradePromoType = 1;
                                            if (elapsedTime.equalsIgnoreCase("lessthan24")) {
                                                statusMessage = context.getResources()
                                                        .getString(R.string.sm_yetto_respond);
                                                if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                                                    statusMessage = context.getResources()
                                                            .getString(R.string.sm_yetto_respond)
                                                            .replace("her", "him");
                                                }
                                                communicationText
                                                        .setText(CommonUtilities.getInstance()
                                                        .setFromHtml(statusMessage));
                                                commText.setText("Send Mail");
                                                communicationText
                                                        .setMovementMethod(LinkMovementMethod.getInstance());
                                                commRightButtonLayout.setVisibility(View.GONE);
                                            } else if (elapsedTime.equalsIgnoreCase("greaterthan24")) {
                                                statusMessage = context.getResources()
                                                        .getString(R.string.sm_yetto_respond_after_24hrs);
                                                if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                                                    statusMessage = context.getResources()
                                                            .getString(R.string.sm_yetto_respond_after_24hrs)
                                                            .replace("her", "him");
                                                }
                                                communicationText
                                                        .setText(CommonUtilities.getInstance()
                                                        .setFromHtml(statusMessage));
                                                commText.setText("Send Mail");
                                                communicationText
                                                        .setMovementMethod(LinkMovementMethod.getInstance());
                                                // After 24 hours, unpaid members get a Send Reminder
                                                // button styled as a service button.
                                                commRightButtonLayout
                                                        .setBackground(ContextCompat.getDrawable(context,
                                                        R.drawable.rounded_btn_services));
                                                commTextRight.setText("Send Reminder");
                                                commTextRight
                                                        .setTextColor(ContextCompat.getColor(context,
                                                        R.color.white));
                                                // The reminder button is hidden again for masked
                                                // profiles (ISMASK other than "0"), after being
                                                // styled above.
                                                if (!profileModel.MEMBERINFO.OPPOSITEMATRIID.ISMASK
                                                        .equalsIgnoreCase("0")) {
                                                    commRightButtonLayout.setVisibility(View.GONE);
                                                } else {
                                                    commRightButtonLayout.setVisibility(View.VISIBLE);
                                                }
                                            }
                                        }
                                    } else if (profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE
                                            .equalsIgnoreCase("2")
                                            && profileModel.LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS
                                            .equalsIgnoreCase("1")
                                            && profileModel.LASTCONVERSATION.LASTCOMMUNICATION.STATUS
                                            .equalsIgnoreCase("0")) {
                                        elapsedTime = CommonUtilities.getInstance()
                                                .twoDatesBetweenTime(profileModel.LASTCONVERSATION.LASTCOMMUNICATION.DATE_SENT);
                                        if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                            if (elapsedTime.equalsIgnoreCase("lessthan24")) {
                                                communicationText
                                                        .setText(CommonUtilities.getInstance()
                                                        .setFromHtml(context.getResources()
                                                        .getString(R.string.sm_yetto_respond_paid)));
                                                commText.setText("Send Mail");
                                            } else if (elapsedTime.equalsIgnoreCase("greaterthan24")) {
                                                communicationText
                                                        .setText(CommonUtilities.getInstance()
                                                        .setFromHtml(context.getResources()
                                                        .getString(R.string.sm_yetto_respond_after_24hrs_paid)));
                                                commText.setText("Send Mail");
                                            }
                                        } else {
                                            upgradePromoType = 1;
                                            if (elapsedTime.equalsIgnoreCase("lessthan24")) {
                                                statusMessage = context.getResources()
                                                        .getString(R.string.sm_yetto_respond);
                                                if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                                                    statusMessage = context.getResources()
                                                            .getString(R.string.sm_yetto_respond)
                                                            .replace("her", "him");
                                                }
                                                communicationText
                                                        .setText(CommonUtilities.getInstance()
                                                        .setFromHtml(statusMessage));
                                                communicationText
                                                        .setMovementMethod(LinkMovementMethod.getInstance());
                                                commText.setText("Send Mail");
                                                commRightButtonLayout.setVisibility(View.GONE);
                                            } else if (elapsedTime.equalsIgnoreCase("greaterthan24")) {
                                                statusMessage = context.getResources()
                                                        .getString(R.string.sm_yetto_respond_after_24hrs);
                                                if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                                                    statusMessage = context.getResources()
                                                            .getString(R.string.sm_yetto_respond_after_24hrs)
                                                            .replace("her", "him");
                                                }
                                                communicationText
                                                        .setText(CommonUtilities.getInstance()
                                                        .setFromHtml(statusMessage));
                                                communicationText
                                                        .setMovementMethod(LinkMovementMethod.getInstance());
                                                commText.setText("Send Mail");
                                                commRightButtonLayout.setVisibility(View.VISIBLE);
                                                commRightButtonLayout
                                                        .setBackground(ContextCompat.getDrawable(context,
                                                        R.drawable.rounded_btn_services));
                                                commTextRight.setText("Send Reminder");
                                                commTextRight
                                                        .setTextColor(ContextCompat.getColor(context,
                                                        R.color.white));
                                                if (!profileModel.MEMBERINFO.OPPOSITEMATRIID.ISMASK
                                                        .equalsIgnoreCase("0")) {
                                                    commRightButtonLayout.setVisibility(View.GONE);
                                                } else {
                                                    commRightButtonLayout.setVisibility(View.VISIBLE);
                                                }
                                            }
                                        }
                                    } else if (profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE
                                            .equalsIgnoreCase("2")
                                            && (profileModel.LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS
                                            .equalsIgnoreCase("1")
                                            || profileModel.LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS
                                            .equalsIgnoreCase("0"))
                                            && profileModel.LASTCONVERSATION.LASTCOMMUNICATION.STATUS
                                            .equalsIgnoreCase("1")) {
                                        if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                            communicationText
                                                    .setText(context.getResources()
                                                    .getString(R.string.sm_accepted_interest));
                                            commText.setText("Send Mail");
                                        } else if (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                            // Unpaid members whose sent interest was accepted mark
                                            // upgrade promo type 2 and get the linked rm_accepted
                                            // text.
                                            upgradePromoType = 2;
                                            statusMessage = context.getResources()
                                                    .getString(R.string.rm_accepted);
                                            if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                                                statusMessage = context.getResources()
                                                        .getString(R.string.rm_accepted)
                                                        .replace("her", "him");
                                            }
                                            communicationText
                                                    .setText(CommonUtilities.getInstance()
                                                    .setFromHtml(statusMessage));
                                            communicationText
                                                    .setMovementMethod(LinkMovementMethod.getInstance());
                                            commText.setText("Send Mail");
                                        }
                                    } else if (profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE
                                            .equalsIgnoreCase("2")
                                            && profileModel.LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS
                                            .equalsIgnoreCase("1")
                                            && profileModel.LASTCONVERSATION.LASTCOMMUNICATION.STATUS
                                            .equalsIgnoreCase("2")) {
                                        if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                            communicationText
                                                    .setText(context.getResources()
                                                    .getString(R.string.sm_moreinfo));
                                            commText.setText("Send Mail");
                                        } else if (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                            communicationText
                                                    .setText(CommonUtilities.getInstance()
                                                    .setFromHtml(context.getResources()
                                                    .getString(R.string.sm_moreinfo)));
                                            commText.setText("Upgrade now");
                                            commText
                                                    .setCompoundDrawablesWithIntrinsicBounds(0, 0,
                                                    R.drawable.payment_arrow_w, 0);
                                        }
                                    } else if (profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE
                                            .equalsIgnoreCase("2")
                                            && (profileModel.LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS
                                            .equalsIgnoreCase("1")
                                            || profileModel.LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS
                                            .equalsIgnoreCase("0"))
                                            && profileModel.LASTCONVERSATION.LASTCOMMUNICATION.STATUS
                                            .equalsIgnoreCase("3")) {
                                        if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                            commText.setText("Send Mail");
                                        } else if (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                            commText.setText("View similar matches");
                                        }
                                        // For a declined sent interest, the decline reason text is
                                        // produced by setDeclineReason with the kind "interest".
                                        // Only the button label depends on the paid status.
                                        CommonUtilities.getInstance()
                                                .setDeclineReason(context, 1,
                                                profileModel.LASTCONVERSATION.LASTCOMMUNICATION.DECLINE_REASON,
                                                "interest", communicationText);
                                    } else if (profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE
                                            .equalsIgnoreCase("1")
                                            && profileModel.LASTCONVERSATION.LASTCOMMUNICATION.STATUS
                                            .equalsIgnoreCase("0")) {
                                        if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                            elapsedTime = CommonUtilities.getInstance()
                                                    .twoDatesBetweenTime(profileModel.LASTCONVERSATION.LASTCOMMUNICATION.DATE_SENT);
                                            if (elapsedTime.equalsIgnoreCase("lessthan24")) {
                                                communicationText
                                                        .setText(CommonUtilities.getInstance()
                                                        .setFromHtml(context.getResources()
                                                        .getString(R.string.sm_read_message)));
                                                commText.setText("Send Mail");
                                            } else if (elapsedTime.equalsIgnoreCase("greaterthan24")) {
                                                communicationText
                                                        .setText(CommonUtilities.getInstance()
                                                        .setFromHtml(context.getResources()
                                                        .getString(R.string.sm_yetto_respond_after_24hrs_paid)));
                                                commText.setText("Send Mail");
                                                commRightButtonLayout.setVisibility(View.VISIBLE);
                                                commRightButtonLayout
                                                        .setBackground(ContextCompat.getDrawable(context,
                                                        R.drawable.rounded_btn_services));
                                                commTextRight.setText("Send Reminder");
                                                commTextRight
                                                        .setTextColor(ContextCompat.getColor(context,
                                                        R.color.white));
                                                if (!profileModel.MEMBERINFO.OPPOSITEMATRIID.ISMASK
                                                        .equalsIgnoreCase("0")) {
                                                    commRightButtonLayout.setVisibility(View.GONE);
                                                } else {
                                                    commRightButtonLayout.setVisibility(View.VISIBLE);
                                                }
                                            }
                                        } else if (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                            communicationText
                                                    .setText(context.getResources()
                                                    .getString(R.string.sm_read_message));
                                            commText.setText("View similar matches");
                                        }
                                    } else if (profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE
                                            .equalsIgnoreCase("1")
                                            && profileModel.LASTCONVERSATION.LASTCOMMUNICATION.STATUS
                                            .equalsIgnoreCase("1")) {
                                        if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                            elapsedTime = CommonUtilities.getInstance()
                                                    .twoDatesBetweenTime(profileModel.LASTCONVERSATION.LASTCOMMUNICATION.DATE_SENT);
                                            if (elapsedTime.equalsIgnoreCase("lessthan24")) {
                                                communicationText
                                                        .setText(CommonUtilities.getInstance()
                                                        .setFromHtml(context.getResources()
                                                        .getString(R.string.sm_read_message)));
                                                commText.setText("Send Mail");
                                            } else if (elapsedTime.equalsIgnoreCase("greaterthan24")) {
                                                communicationText
                                                        .setText(CommonUtilities.getInstance()
                                                        .setFromHtml(context.getResources()
                                                        .getString(R.string.sm_yetto_respond_after_24hrs_paid)));
                                                commText.setText("Send Mail");
                                                commRightButtonLayout.setVisibility(View.VISIBLE);
                                                commRightButtonLayout
                                                        .setBackground(ContextCompat.getDrawable(context,
                                                        R.drawable.rounded_btn_services));
                                                commTextRight.setText("Send Reminder");
                                                commTextRight
                                                        .setTextColor(ContextCompat.getColor(context,
                                                        R.color.white));
                                                if (!profileModel.MEMBERINFO.OPPOSITEMATRIID.ISMASK
                                                        .equalsIgnoreCase("0")) {
                                                    commRightButtonLayout.setVisibility(View.GONE);
                                                } else {
                                                    commRightButtonLayout.setVisibility(View.VISIBLE);
                                                }
                                            }
                                        } else if (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                            statusMessage = context.getResources()
                                                    .getString(R.string.sm_yetto_reply);
                                            if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                                                statusMessage = context.getResources()
                                                        .getString(R.string.sm_yetto_reply)
                                                        .replace("her", "him");
                                            }
                                            communicationText
                                                    .setText(CommonUtilities.getInstance()
                                                    .setFromHtml(statusMessage));
                                            commText.setText("View similar matches");
                                        }
                                    } else if (profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE
                                            .equalsIgnoreCase("1")
                                            && profileModel.LASTCONVERSATION.LASTCOMMUNICATION.STATUS
                                            .equalsIgnoreCase("2")) {
                                        if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                            communicationText
                                                    .setText(context.getResources()
                                                    .getString(R.string.sm_replied));
                                            commText.setText("Send new mail");
                                        } else if (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                            communicationText
                                                    .setText(context.getResources()
                                                    .getString(R.string.sm_replied));
                                            commText.setText("View similar matches");
                                        }
                                    } else if (profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE
                                            .equalsIgnoreCase("1")
                                            && profileModel.LASTCONVERSATION.LASTCOMMUNICATION.STATUS
                                            .equalsIgnoreCase("3")) {
                                        if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                            CommonUtilities.getInstance()
                                                    .setDeclineReason(context, 1,
                                                    profileModel.LASTCONVERSATION.LASTCOMMUNICATION.DECLINE_REASON,
                                                    "message", communicationText);
                                            commText.setText("Send Mail");
                                        } else if (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                            CommonUtilities.getInstance()
                                                    .setDeclineReason(context, 1,
                                                    profileModel.LASTCONVERSATION.LASTCOMMUNICATION.DECLINE_REASON,
                                                    "message", communicationText);
                                            commText.setText("View similar matches");
                                        }
                                    }
                                } else if (profileModel.LASTCONVERSATION != null
                                        && profileModel.LASTCONVERSATION.LASTCOMMUNICATION.REQUESTID
                                        != null
                                        && !profileModel.LASTCONVERSATION.LASTCOMMUNICATION.REQUESTID
                                        .equalsIgnoreCase("")) {
                                    // Requests hide the conversation, action and status cards and
                                    // show the request card. The sub-branches below may switch
                                    // back to the conversation card.
                                    commHappenedView.setVisibility(View.GONE);
                                    communicationLayout.setVisibility(View.GONE);
                                    addDetailsView.setVisibility(View.GONE);
                                    addDetailsView.setVisibility(View.VISIBLE);
                                    addObtaVelText.setVisibility(View.VISIBLE);
                                    addObtaVelText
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
                                    if (profileModel.LASTCONVERSATION.LASTCOMMUNICATION.REQSENTREC
                                            .equalsIgnoreCase("ReqSent")) {
                                        // MSG_DET "2", "4" and "6" use the "view" wording on the
                                        // conversation card. Any other value uses the "add"
                                        // wording on the request card.
                                        if (!profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET
                                                .equalsIgnoreCase("2")
                                                && !profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET
                                                .equalsIgnoreCase("4")
                                                && !profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET
                                                .equalsIgnoreCase("6")) {
                                            // The sentence is completed by appendRequestDetail
                                            // with MSG_DET and the trailing "."; for example it
                                            // starts "You have requested to add her ".
                                            StringBuilder builder = new StringBuilder()
                                                    .append("You have requested to add ").append(pronoun)
                                                    .append(" ");
                                            requestMessage = StringOutline.appendRequestDetail(CommonServiceCodes.getInstance(),
                                                    context,
                                                    profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET,
                                                    builder, ".");
                                            requestAddText.setText(requestMessage);
                                            // The request text is tagged with MSG_DET so the view
                                            // carries the request type along with the text.
                                            requestAddText
                                                    .setTag(profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET);
                                            requestAddLayout.setVisibility(View.GONE);
                                        } else {
                                            commRightButtonLayout.setVisibility(View.GONE);
                                            commButtonLayout.setVisibility(View.GONE);
                                            addDetailsView.setVisibility(View.GONE);
                                            StringBuilder builder = new StringBuilder()
                                                    .append("You have requested to view ").append(pronoun)
                                                    .append(" ");
                                            requestMessage = StringOutline.appendRequestDetail(CommonServiceCodes.getInstance(),
                                                    context,
                                                    profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET,
                                                    builder, ".");
                                            communicationText.setText(requestMessage);
                                            requestAddText
                                                    .setTag(profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET);
                                            requestAddLayout.setVisibility(View.GONE);
                                        }
                                    } else if (profileModel.LASTCONVERSATION.LASTCOMMUNICATION.REQSENTREC
                                            .equalsIgnoreCase("ReqRec")) {
                                        // For received requests, the "add" kinds show the request
                                        // card with its own action row. The "view" kinds show
                                        // Grant and "Decline " on the conversation card.
                                        if (!profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET
                                                .equalsIgnoreCase("2")
                                                && !profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET
                                                .equalsIgnoreCase("4")
                                                && !profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET
                                                .equalsIgnoreCase("6")) {
                                            addObtaVelText.setVisibility(View.VISIBLE);
                                            StringBuilder builder = new StringBuilder().append(subjectPronoun)
                                                    .append(" requested you to add ");
                                            requestMessage = StringOutline.appendRequestDetail(CommonServiceCodes.getInstance(),
                                                    context,
                                                    profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET,
                                                    builder, " details");
                                            requestAddText.setText(requestMessage);
                                            requestAddText
                                                    .setTag(profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET);
                                            commButtonLayout.setVisibility(View.GONE);
                                            commRightButtonLayout.setVisibility(View.GONE);
                                            requestAddLayout.setVisibility(View.VISIBLE);
                                            commHappenedView.setVisibility(View.GONE);
                                            addDetailsView.setVisibility(View.VISIBLE);
                                            requestAddText
                                                    .setTag(profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET);
                                        } else {
                                            // For this kind the MSG_DET tag goes on the
                                            // more-conversation text, not the request text.
                                            commHappenedView.setVisibility(View.VISIBLE);
                                            addDetailsView.setVisibility(View.GONE);
                                            commText.setText("Grant");
                                            commTextRight.setText("Decline ");
                                            StringBuilder builder = new StringBuilder().append(subjectPronoun)
                                                    .append(" has requested you to view your ");
                                            String requestText = StringOutline.appendRequestDetail(CommonServiceCodes.getInstance(),
                                                    context,
                                                    profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET,
                                                    builder, ".");
                                            communicationText.setText(requestText);
                                            moreConversationText
                                                    .setTag(profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET);
                                            requestAddLayout.setVisibility(View.GONE);
                                            commButtonLayout.setVisibility(View.VISIBLE);
                                            commRightButtonLayout.setVisibility(View.VISIBLE);
                                        }
                                    }
                                } else {
                                    // A 200 conversation with no sent, received or request data
                                    // hides every conversation card.
                                    commHappenedView.setVisibility(View.GONE);
                                    communicationLayout.setVisibility(View.GONE);
                                    addDetailsView.setVisibility(View.GONE);
                                }
                            } else if (profileModel.LASTCONVERSATION != null
                                    && profileModel.LASTCONVERSATION.RESPONSECODE
                                    .equalsIgnoreCase("711")) {
                                // Code "711" sets the add-photo prompt from TOTALCOUNT. Only the
                                // exact strings "0" and "10" are special; any other count shows
                                // both the prompt and the counter.
                                if (profileModel.MEMBERPHOTOINFO.TOTALCOUNT.equalsIgnoreCase("0")) {
                                    addPhotoLayout.setVisibility(View.VISIBLE);
                                    photoCountText.setVisibility(View.GONE);
                                    photoCountImage.setVisibility(View.GONE);
                                } else if (profileModel.MEMBERPHOTOINFO.TOTALCOUNT
                                        .equalsIgnoreCase("10")) {
                                    addPhotoLayout.setVisibility(View.GONE);
                                    photoCountText.setVisibility(View.VISIBLE);
                                    photoCountImage.setVisibility(View.VISIBLE);
                                } else {
                                    addPhotoLayout.setVisibility(View.VISIBLE);
                                    photoCountText.setVisibility(View.VISIBLE);
                                    photoCountImage.setVisibility(View.VISIBLE);
                                }
                            }
                            // Compatibility details are shown only for other members. The match
                            // score needs a MATCHPREFERENCECOUNT containing "/".
                            if (!Constants.isSelfProfile) {
                                // Match score comes as "matched/total"
                                if (profileModel.MATCHPREFERENCECOUNT != null
                                        && !profileModel.MATCHPREFERENCECOUNT.isEmpty()
                                        && profileModel.MATCHPREFERENCECOUNT.contains("/")) {
                                    // split removes trailing empty strings, so the value needs
                                    // text on both sides of the slash for parts[1] to exist. Any
                                    // text after a second slash is ignored.
                                    String[] parts = profileModel.MATCHPREFERENCECOUNT.split("\\/");
                                    String matched = parts[0];
                                    String total = parts[1];
                                    // The match percentage is truncated, not rounded. For example,
                                    // "7/9" gives 7.0 / 9.0 * 100 = 77.77, which is shown as 77%.
                                    // Non-numeric parts make Double.valueOf throw
                                    // NumberFormatException. A total of "0" gives Infinity, which
                                    // the int cast turns into Integer.MAX_VALUE; "0/0" gives NaN,
                                    // which casts to 0.
                                    int percent = (int) (Double.valueOf(matched) / Double.valueOf(total) * 100.0);
                                    matchScoreText.setText(percent + "%");
                                    matchScoreProgress.setProgress(percent);
                                    matchScoreLayout.setVisibility(View.VISIBLE);
                                    matchScoreText
                                            .setText(ViewProfileFragment.this.getString(R.string.vp_matchscore)
                                            + " " + percent + "%");
                                    // vp_match_pref takes the matched count and a possessive with
                                    // the total. For example, "7/9" with USER_GENDER "1" fills in
                                    // "7" and "her 9 ".
                                    matchDescText
                                            .setText(String.format(ViewProfileFragment.this.getString(R.string.vp_match_pref),
                                            matched,
                                            new StringBuilder()
                                            .append(Constants.USER_GENDER.equalsIgnoreCase("1") ? "her "
                                            : "his ").append(total).append(" ").toString()));
                                }
                                TextView namesText = matchNameText;
                                ProfileInfoModel profileInfo = HomeScreenActivity.profileInfo;
                                ProfileInfoModel.COOKIEINFO cookieinfo;
                                String names;
                                // The names line joins the viewer's name and this profile's name,
                                // for example "A & B". When the viewer's cookie info is missing,
                                // it is empty.
                                if (profileInfo != null && (cookieinfo = profileInfo.COOKIEINFO) != null
                                        && cookieinfo.NAME != null) {
                                    names = HomeScreenActivity.profileInfo.COOKIEINFO.NAME + " & "
                                            + ViewProfileModelNew.fetchValue(extraData);
                                } else {
                                    names = "";
                                }
                                namesText.setText(names);
                                matchNameText.setVisibility(View.VISIBLE);
                                matchScoreLayout.setVisibility(View.VISIBLE);
                                if (profileModel.MEMBERPHOTOINFO.TOTALCOUNT.equalsIgnoreCase("0")) {
                                    photoCountText.setVisibility(View.GONE);
                                    photoCountImage.setVisibility(View.GONE);
                                    selfPhotoLayout.setVisibility(View.GONE);
                                } else {
                                    photoCountText.setVisibility(View.VISIBLE);
                                    photoCountImage.setVisibility(View.VISIBLE);
                                    selfPhotoLayout.setVisibility(View.GONE);
                                }
                            } else if (profileModel.MEMBERPHOTOINFO.TOTALCOUNT.equalsIgnoreCase("0")) {
                                // The own profile with photos shows its own counter and hides the
                                // shared photo count and icon.
                                selfPhotoCountText.setVisibility(View.GONE);
                            } else {
                                selfPhotoCountText.setText(profileModel.MEMBERPHOTOINFO.TOTALCOUNT);
                                addPhotoLayout.setVisibility(View.VISIBLE);
                                photoCountText.setVisibility(View.GONE);
                                photoCountImage.setVisibility(View.GONE);
                                selfPhotoLayout.setVisibility(View.VISIBLE);
                            }
                            if (ViewProfileModelNew.fetchValue(basicInformation.ABOUT_MYSELF) != null
                                    && ViewProfileModelNew.fetchValue(basicInformation.ABOUT_MYSELF)
                                    == null || !Constants.isSelfProfile) {
                                if (basicInformation.ABOUT_MYSELF != null
                                        && ViewProfileModelNew.fetchValue(basicInformation.ABOUT_MYSELF)
                                        != null
                                        & !ViewProfileModelNew.fetchValue(basicInformation.ABOUT_MYSELF)
                                        .isEmpty()) {
                                    moreAboutMeLayout.setVisibility(View.VISIBLE);
                                    aboutMeEditButton.setVisibility(View.GONE);
                                    ViewProfileFragment.setAboutMyself(ViewProfileFragment.this);
                                }
                            } else {
                                moreAboutMeLayout.setVisibility(View.VISIBLE);
                                aboutMeEditButton.setVisibility(View.VISIBLE);
                                if (ViewProfileModelNew.fetchValue(basicInformation.ABOUT_MYSELF) != null) {
                                    ViewProfileFragment.setAboutMyself(ViewProfileFragment.this);
                                } else {
                                    aboutMeTitle
                                            .setText(ViewProfileFragment.this.getString(R.string.about_myself));
                                    aboutMeDescription.setText("");
                                }
                            }
                            if (profileModel.MEMBERINFO.BASICDETAILS != null
                                    && profileModel.MEMBERINFO.BASICDETAILS == null
                                    || !Constants.isSelfProfile) {
                                if (profileModel.MEMBERINFO.BASICDETAILS != null) {
                                    basicDetailEditText.setVisibility(View.GONE);
                                    basicDetailTitle
                                            .setText(Constants.USER_GENDER.equalsIgnoreCase("1")
                                            ? "Her Basic Details" : "His Basic Details");
                                    ViewProfileFragment.loadBasicDetails(ViewProfileFragment.this);
                                }
                            } else {
                                basicDetailsLayout.setVisibility(View.VISIBLE);
                                basicDetailEditText.setVisibility(View.VISIBLE);
                                if (profileModel.MEMBERINFO.BASICDETAILS != null) {
                                    ViewProfileFragment.loadBasicDetails(ViewProfileFragment.this);
                                }
                            }
                            if (Constants.isSelfProfile) {
                                professionalEditText.setVisibility(View.VISIBLE);
                                professionalLayout.setVisibility(View.VISIBLE);
                                if (profileModel.MEMBERINFO.PROFESSIONALINFO != null) {
                                    ViewProfileFragment.loadProfessionalDetails(ViewProfileFragment.this);
                                    // Constants.regCountryKey is set from the residence country id
                                    // only when professional info is present. It is a global other
                                    // screens may read.
                                    Constants.regCountryKey = ViewProfileModelNew.fetchValue(residence.COUNTRYID);
                                }
                            } else if (profileModel.MEMBERINFO.PROFESSIONALINFO != null) {
                                professionalInfoTitle
                                        .setText(Constants.USER_GENDER.equalsIgnoreCase("1")
                                        ? "What Does She Do?" : "What Does He Do?");
                                ViewProfileFragment.loadProfessionalDetails(ViewProfileFragment.this);
                            }
                            if (Constants.isSelfProfile) {
                                contactInfoLayout.setVisibility(View.GONE);
                            } else if (profileModel.MEMBERINFO.CONTACTDETAILS != null) {
                                contactEditText.setVisibility(View.GONE);
                                ViewProfileFragment.loadContactDetails(ViewProfileFragment.this);
                            }
                            if (Constants.isSelfProfile) {
                                religiousEditText.setVisibility(View.VISIBLE);
                                religiousInfoLayout.setVisibility(View.VISIBLE);
                                if (profileModel.MEMBERINFO.RELIGIOUSINFO != null) {
                                    ViewProfileFragment.loadReligiousInfo(ViewProfileFragment.this);
                                }
                            } else if (profileModel.MEMBERINFO.RELIGIOUSINFO != null) {
                                religiousEditText.setVisibility(View.GONE);
                                religiousTitle
                                        .setText(Constants.USER_GENDER.equalsIgnoreCase("1")
                                        ? "Her Religious Information" : "His Religious Information");
                                ViewProfileFragment.loadReligiousInfo(ViewProfileFragment.this);
                            }
                            if (Constants.isSelfProfile) {
                                locationEditText.setVisibility(View.VISIBLE);
                                locationInfoLayout.setVisibility(View.VISIBLE);
                                if (profileModel.MEMBERINFO.RESIDENCE != null) {
                                    ViewProfileFragment.showResidenceDetails(ViewProfileFragment.this);
                                }
                            } else if (profileModel.MEMBERINFO.RESIDENCE != null) {
                                locationTitle
                                        .setText(Constants.USER_GENDER.equalsIgnoreCase("1")
                                        ? "Where Does She Stay?" : "Where Does He Stay?");
                                ViewProfileFragment.showResidenceDetails(ViewProfileFragment.this);
                            }
                            if (profileModel.MEMBERFAMILYINFO == null && Constants.isSelfProfile) {
                                familyInfoEditText.setVisibility(View.VISIBLE);
                                memberFamilyLayout.setVisibility(View.VISIBLE);
                            } else if (profileModel.MEMBERFAMILYINFO != null) {
                                if (Constants.isSelfProfile) {
                                    familyInfoEditText.setVisibility(View.VISIBLE);
                                    memberFamilyLayout.setVisibility(View.VISIBLE);
                                    if (profileModel.MEMBERFAMILYINFO != null) {
                                        ViewProfileFragment.populateFamilyDetails(ViewProfileFragment.this);
                                    }
                                } else {
                                    familyInfoTitle
                                            .setText(Constants.USER_GENDER.equalsIgnoreCase("1")
                                            ? "Her Family Details" : "His Family Details");
                                    ViewProfileFragment.populateFamilyDetails(ViewProfileFragment.this);
                                }
                            }
                            if (Constants.isSelfProfile) {
                                aboutFamilyEditText.setVisibility(View.VISIBLE);
                                aboutFamilyLayout.setVisibility(View.VISIBLE);
                                // setFromHtml is applied twice: the first result is turned back
                                // into a plain string and passed through again before display. The
                                // same is done for the other descriptions below.
                                if (familyInfo.ABOUT_FAMILY != null) {
                                    aboutFamilyText
                                            .setText(CommonUtilities.getInstance()
                                            .setFromHtml(CommonUtilities.getInstance()
                                            .setFromHtml(ViewProfileModelNew.fetchValue(familyInfo.ABOUT_FAMILY))
                                            .toString()));
                                }
                            } else if (profileModel != null && profileModel.MEMBERFAMILYINFO != null
                                    && familyInfo.ABOUT_FAMILY != null
                                    && !familyInfo.ABOUT_FAMILY.isEmpty()) {
                                aboutFamilyEditText.setVisibility(View.GONE);
                                aboutFamilyLayout.setVisibility(View.VISIBLE);
                                aboutFamilyTitle
                                        .setText(Constants.USER_GENDER.equalsIgnoreCase("1")
                                        ? "About Her Family " : "About His Family");
                                aboutFamilyText
                                        .setText(CommonUtilities.getInstance()
                                        .setFromHtml(CommonUtilities.getInstance()
                                        .setFromHtml(ViewProfileModelNew.fetchValue(familyInfo.ABOUT_FAMILY))
                                        .toString()));
                            }
                            if (Constants.isSelfProfile) {
                                habitsEditText.setVisibility(View.VISIBLE);
                                habitsLayout.setVisibility(View.VISIBLE);
                                if (profileModel.MEMBERINFO.HABITS != null) {
                                    ViewProfileFragment.populateHabitDetails(ViewProfileFragment.this);
                                }
                            } else if (profileModel.MEMBERINFO.HABITS != null) {
                                habitsEditText.setVisibility(View.GONE);
                                habitsTitle
                                        .setText(Constants.USER_GENDER.equalsIgnoreCase("1")
                                        ? "Her Habits" : "His Habits");
                                ViewProfileFragment.populateHabitDetails(ViewProfileFragment.this);
                            }
                            if (Constants.isSelfProfile) {
                                lifestyleEditText.setVisibility(View.VISIBLE);
                                lifestyleLayout.setVisibility(View.VISIBLE);
                                if (profileModel.MEMBERLIFESTYLEINFO != null) {
                                    ViewProfileFragment.loadLifestyleInfo(ViewProfileFragment.this);
                                }
                            } else if (profileModel.MEMBERLIFESTYLEINFO != null) {
                                lifestyleEditText.setVisibility(View.GONE);
                                ViewProfileFragment.loadLifestyleInfo(ViewProfileFragment.this);
                            }
                            // The strict-preference marker shows only on the own profile and only
                            // when STRICTFLAG is present.
                            if (profileModel.STRICTFLAG != null && Constants.isSelfProfile) {
                                manageStrictFilterText.setVisibility(View.VISIBLE);
                            } else {
                                manageStrictFilterText.setVisibility(View.GONE);
                            }
                            // On the own profile, the partner description section depends on
                            // ABOUT_MYSELF being non-null. Other members need a non-empty
                            // PARTNER_DESCRIPTION.
                            if (basicInformation.ABOUT_MYSELF != null && Constants.isSelfProfile) {
                                aboutPartnerEditText.setVisibility(View.VISIBLE);
                                aboutPartnerLayout.setVisibility(View.VISIBLE);
                                if (partnerBasicInformation != null
                                        && ViewProfileModelNew.fetchValue(partnerBasicInformation.PARTNER_DESCRIPTION)
                                        != null) {
                                    aboutPartnerDescText
                                            .setText(CommonUtilities.getInstance()
                                            .setFromHtml(CommonUtilities.getInstance()
                                            .setFromHtml(ViewProfileModelNew.fetchValue(partnerBasicInformation.PARTNER_DESCRIPTION))
                                            .toString()));
                                }
                            } else if (partnerBasicInformation != null
                                    && ViewProfileModelNew.fetchValue(partnerBasicInformation.PARTNER_DESCRIPTION)
                                    != null
                                    && !ViewProfileModelNew.fetchValue(partnerBasicInformation.PARTNER_DESCRIPTION)
                                    .isEmpty()) {
                                aboutPartnerLayout.setVisibility(View.VISIBLE);
                                aboutPartnerEditText.setVisibility(View.GONE);
                                // replace swaps every "he" in vp_PP_looking, including inside
                                // words such as "the". The resource must only contain it as the
                                // pronoun.
                                aboutPartnerTitle
                                        .setText(Constants.USER_GENDER.equalsIgnoreCase("1")
                                        ? ViewProfileFragment.this.getString(R.string.vp_PP_looking)
                                        .replace("he", "she")
                                        : ViewProfileFragment.this.getString(R.string.vp_PP_looking));
                                aboutPartnerDescText
                                        .setText(CommonUtilities.getInstance()
                                        .setFromHtml(CommonUtilities.getInstance()
                                        .setFromHtml(ViewProfileModelNew.fetchValue(partnerBasicInformation.PARTNER_DESCRIPTION))
                                        .toString()));
                            }
                            if (Constants.isSelfProfile) {
                                partnerBasicEditText.setVisibility(View.VISIBLE);
                                partnerBasicLayout.setVisibility(View.VISIBLE);
                                if (profileModel.MEMBERPARTNERINFO.BASICDETAILS != null) {
                                    ViewProfileFragment.loadPartnerBasicDetails(ViewProfileFragment.this);
                                }
                            } else if (profileModel.MEMBERPARTNERINFO.BASICDETAILS != null) {
                                partnerBasicEditText.setVisibility(View.GONE);
                                partnerBasicTitle
                                        .setText(Constants.USER_GENDER.equalsIgnoreCase("1")
                                        ? "Her Basic Preferences" : "His Basic Preferences");
                                // Marks that at least one partner preference section is shown for
                                // another member. Each partner section sets it when it displays.
                                partnerPreferenceShown = true;
                                ViewProfileFragment.loadPartnerBasicDetails(ViewProfileFragment.this);
                            }
                            if (Constants.isSelfProfile) {
                                partnerReligiousEditText.setVisibility(View.VISIBLE);
                                partnerReligiousLayout.setVisibility(View.VISIBLE);
                                if (profileModel.MEMBERPARTNERINFO.RELIGIOUSINFO != null) {
                                    ViewProfileFragment.loadPartnerReligiousInfo(ViewProfileFragment.this);
                                }
                            } else if (profileModel.MEMBERPARTNERINFO.RELIGIOUSINFO != null) {
                                partnerReligiousEditText.setVisibility(View.GONE);
                                partnerPreferenceShown = true;
                                partnerReligiousTitle
                                        .setText(Constants.USER_GENDER.equalsIgnoreCase("1")
                                        ? "Her Religious Preferences" : "His Religious Preferences");
                                ViewProfileFragment.loadPartnerReligiousInfo(ViewProfileFragment.this);
                            }
                            if (Constants.isSelfProfile) {
                                partnerProfessionalEditText.setVisibility(View.VISIBLE);
                                partnerProfessionalLayout.setVisibility(View.VISIBLE);
                                if (profileModel.MEMBERPARTNERINFO.PROFESSIONALINFO != null) {
                                    ViewProfileFragment.loadPartnerProfessionalInfo(ViewProfileFragment.this);
                                }
                            } else if (profileModel.MEMBERPARTNERINFO.PROFESSIONALINFO != null) {
                                partnerProfessionalEditText.setVisibility(View.GONE);
                                partnerProfessionalTitle
                                        .setText(Constants.USER_GENDER.equalsIgnoreCase("1")
                                        ? "Her Professional Preferences"
                                        : "His Professional Preferences");
                                partnerPreferenceShown = true;
                                ViewProfileFragment.loadPartnerProfessionalInfo(ViewProfileFragment.this);
                            }
                            if (Constants.isSelfProfile) {
                                partnerLocationEditText.setVisibility(View.VISIBLE);
                                partnerLocationLayout.setVisibility(View.VISIBLE);
                                if (profileModel.MEMBERPARTNERINFO.RESIDENCE != null) {
                                    ViewProfileFragment.loadPartnerResidence(ViewProfileFragment.this);
                                }
                            } else if (profileModel.MEMBERPARTNERINFO.RESIDENCE != null) {
                                partnerLocationEditText.setVisibility(View.GONE);
                                partnerLocationTitle
                                        .setText(Constants.USER_GENDER.equalsIgnoreCase("1")
                                        ? "Her Location Preferences" : "His Location Preferences");
                                partnerPreferenceShown = true;
                                ViewProfileFragment.loadPartnerResidence(ViewProfileFragment.this);
                            }
                            if (Constants.isSelfProfile) {
                                partnerHabitsEditText.setVisibility(View.VISIBLE);
                                partnerHabitsLayout.setVisibility(View.VISIBLE);
                                if (profileModel.MEMBERPARTNERINFO.HABITS != null) {
                                    ViewProfileFragment.loadPartnerHabits(ViewProfileFragment.this);
                                }
                            } else if (profileModel.MEMBERPARTNERINFO.HABITS != null) {
                                partnerHabitsEditText.setVisibility(View.GONE);
                                TextView habitsTitle = partnerHabitsTitle;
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
                                partnerPreferenceShown = true;
                                // Extra bottom padding is added only when the response has a
                                // SIMILARMATCHES block with no profiles.
                                if (profileModel != null && profileModel.SIMILARMATCHES != null
                                        && profileModel.SIMILARMATCHES.SIMILARPROFILES == null) {
                                    partnerHabitsLayout
                                            .setPadding(ViewProfileFragment.this.getResources()
                                            .getDimensionPixelSize(R.dimen._15sdp),
                                            0,
                                            ViewProfileFragment.this.getResources()
                                            .getDimensionPixelSize(R.dimen._8sdp),
                                            ViewProfileFragment.this.getResources()
                                            .getDimensionPixelSize(R.dimen._35sdp));
                                }
                                ViewProfileFragment.loadPartnerHabits(ViewProfileFragment.this);
                            }
                            // Similar matches strip
                            try {
                                // Each similar profile is built in its own try, so one bad entry
                                // is logged and the rest still appear.
                                if (profileModel.SIMILARMATCHES.SIMILARPROFILES
                                        != null
                                        && profileModel.SIMILARMATCHES.SIMILARPROFILES
                                        .size() > 0) {
                                    for (int i = 0; i
                                            < profileModel.SIMILARMATCHES.SIMILARPROFILES
                                            .size(); i++) {
                                        try {
                                            if (inflater == null) {
                                                inflater = LayoutInflater.from(context);
                                            }
                                            similarItemView = inflater
                                                    .inflate(R.layout.similarmatches,
                                                    similarMatchesContainer, false);
                                            // Cards get ids 0 to n-1 in list order, so the id of a
                                            // card is its index in SIMILARPROFILES.
                                            similarItemView.setId(i);
                                            // The card is added to the container before its fields
                                            // are filled. If a later step for this item throws,
                                            // the card stays in the strip with whatever the layout
                                            // shows by default.
                                            similarMatchesContainer.addView(similarItemView);
                                            similarNameText = (TextView) similarItemView
                                                    .findViewById(R.id.similarprofilename);
                                            ImageView similarPhoto = (ImageView) similarItemView
                                                    .findViewById(R.id.similarmatchesphoto);
                                            // A photo without an image extension gets the
                                            // add-photo art by USER_GENDER. Any other USER_GENDER
                                            // value leaves the image view as inflated.
                                            if (profileModel.SIMILARMATCHES.SIMILARPROFILES
                                                    .get(i).NORMAL_PHOTO.isEmpty()
                                                    && profileModel.SIMILARMATCHES.SIMILARPROFILES
                                                    .get(i).NORMAL_PHOTO == null
                                                    || !CommonUtilities.getInstance()
                                                    .hasImageExtension(profileModel.SIMILARMATCHES.SIMILARPROFILES
                                                    .get(i).NORMAL_PHOTO)) {
                                                if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                                                    similarPhoto.setImageResource(R.drawable.add_photo_female);
                                                } else if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                                                    similarPhoto.setImageResource(R.drawable.add_photo_male);
                                                }
                                            } else {
                                                CommonUtilities.getInstance()
                                                        .loadGlideImage(context,
                                                        profileModel.SIMILARMATCHES.SIMILARPROFILES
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
                                            String similarName = Character.toUpperCase(profileModel.SIMILARMATCHES.SIMILARPROFILES
                                                    .get(i).NAME.charAt(0))
                                                    + profileModel.SIMILARMATCHES.SIMILARPROFILES
                                                    .get(i).NAME.substring(1);
                                            // Names longer than 10 characters keep their first 10
                                            // and get "...". For example, a 13-character name
                                            // shows as 10 characters followed by "...", 13
                                            // characters in all.
                                            if (similarName.length() > 10) {
                                                similarName = similarName.substring(0, 10) + "...";
                                            }
                                            similarNameText.setText(similarName);
                                            similarAgeText = (TextView) similarItemView
                                                    .findViewById(R.id.ageandstate);
                                            StringBuilder builder = new StringBuilder()
                                                    .append(profileModel.SIMILARMATCHES.SIMILARPROFILES
                                                    .get(i).AGE);
                                            String ageHeight = builder.append(", ")
                                                    .append(profileModel.SIMILARMATCHES.SIMILARPROFILES
                                                    .get(i).HEIGHT).toString();
                                            // The age/height line is cut at 12 characters. For
                                            // example, "27 Yrs, 5ft 4in" (15 characters) becomes
                                            // "27 Yrs, 5ft ...".
                                            if (ageHeight.length() > 12) {
                                                ageHeight = ageHeight.substring(0, 12) + "...";
                                            }
                                            similarAgeText.setText(ageHeight);
                                            String similarMatriId = profileModel.SIMILARMATCHES.SIMILARPROFILES
                                                    .get(i).MATRIID;
                                            String similarMaskedMatriId = profileModel.SIMILARMATCHES.SIMILARPROFILES
                                                    .get(i).MASKEDMATRIID;
                                            String similarProfileName = profileModel.SIMILARMATCHES.SIMILARPROFILES
                                                    .get(i).NAME;
                                            String similarProfilePhoto = profileModel.SIMILARMATCHES.SIMILARPROFILES
                                                    .get(i).NORMAL_PHOTO;
                                            ViewProfileFragment.callBindClickListener(ViewProfileFragment.this, similarMatriId, similarProfileName, similarProfilePhoto,
                                                    similarItemView, similarMaskedMatriId);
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
                                if (profileModel.SIMILARMATCHES.SIMILARPROFILES != null
                                        && profileModel.SIMILARMATCHES.SIMILARPROFILES.size() > 0) {
                                    similarMatchesLayout.setVisibility(View.VISIBLE);
                                }
                                // Profiles opened from DailyMatches never show the similar-matches
                                // strip, whatever the response holds. This check runs after the
                                // one above, so it wins.
                                if (ViewProfileActivity.fromPage.equalsIgnoreCase("DailyMatches")) {
                                    similarMatchesLayout.setVisibility(View.GONE);
                                }
                            }
                            entireProfileLayout.setVisibility(View.VISIBLE);
                            // Own-profile and member action layouts are chosen by comparing ids,
                            // as at the top, not by Constants.isSelfProfile.
                            if (Constants.MATRIID.equalsIgnoreCase(ViewProfileModelNew.fetchValue(profileModel.MEMBERINFO.OPPOSITEMATRIID.MATRIID))) {
                                communicationLayout.setVisibility(View.GONE);
                                selfCommLayout.setVisibility(View.VISIBLE);
                            } else {
                                communicationLayout.setVisibility(View.VISIBLE);
                                selfCommLayout.setVisibility(View.GONE);
                            }
                            addDetailsView.setVisibility(View.GONE);
                            bottomBarLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
                // The preview tutorial is shown at most once per install. It needs the stored
                // "showPreviewVP" flag to be false, the preview action to be visible and
                // Constants.alllistdata to be non-empty. The visibility check only sees what the
                // block above set if that block has already run.
                if (!"true".equals(SharedPreferenceData.getInstance()
                        .getDataInSharedPreferences(context, "showPreviewVP")) && nextProfileText.getVisibility() == View.VISIBLE
                        && Constants.alllistdata != null && Constants.alllistdata.size() > 0) {
                    // The flag is saved before the tutorial is shown, so a failure while showing
                    // it still counts as shown.
                    SharedPreferenceData.getInstance().updateDataInSharedPreferences(context, "showPreviewVP", "true");
                    playBounceAnimation();
                }
            } else {
                // Non-200 codes each map to their own message string. Unknown codes fall to the
                // generic message with the code appended.
                if (profileModel.RESPONSECODE.equalsIgnoreCase("651")) {
                    errorDescText.setText(context.getResources()
                            .getString(R.string.vp_blocked_profile_651));
                } else if (profileModel.RESPONSECODE.equalsIgnoreCase("652")) {
                    errorDescText.setText(context.getResources()
                            .getString(R.string.vp_ignored_profile_652));
                } else if (profileModel.RESPONSECODE.equalsIgnoreCase("500")) {
                    errorDescText.setText(context.getResources()
                            .getString(R.string.vp_not_authorized_profile_500));
                } else if (profileModel.RESPONSECODE.equalsIgnoreCase("618")) {
                    errorDescText.setText(context.getResources().getString(R.string.vp_incorrect_id_618));
                } else if (profileModel.RESPONSECODE.equalsIgnoreCase("616")) {
                    errorDescText.setText(context.getResources().getString(R.string.vp_hidden_profile_616));
                } else if (profileModel.RESPONSECODE.equalsIgnoreCase("619")) {
                    errorDescText.setText(context.getResources()
                            .getString(R.string.vp_suspended_profile_619));
                } else if (profileModel.RESPONSECODE.equalsIgnoreCase("615")) {
                    // "615" fills the deleted-profile text with genderLabel; "623" uses the same
                    // text with an empty fill.
                    errorDescText.setText(String.format(getString(R.string.profile_deleted_dash),
                            genderLabel));
                } else if (profileModel.RESPONSECODE.equalsIgnoreCase("623")) {
                    errorDescText.setText(String.format(getString(R.string.profile_deleted_dash),
                            ""));
                } else if (profileModel.RESPONSECODE.equalsIgnoreCase("620")) {
                    errorDescText.setText(context.getResources()
                            .getString(R.string.vp_divorcee_unmarried_620));
                } else if (profileModel.RESPONSECODE.equalsIgnoreCase("617")) {
                    errorDescText.setText(context.getResources().getString(R.string.vp_hidden_profile_617));
                } else if (profileModel.RESPONSECODE.equalsIgnoreCase("614")) {
                    errorDescText.setText(context.getResources()
                            .getString(R.string.vp_mobile_not_verified_614));
                } else if (profileModel.RESPONSECODE.equalsIgnoreCase("626")) {
                    // "626" shows the common error and, when the stored login key checks out,
                    // finishes this activity and reopens the home screen.
                    errorDescText.setText(context.getResources().getString(R.string.common_error_msg));
                    String loginKey = CommonUtilities.getInstance().loginIntoApp(activity);
                    if (loginKey != null && CommonUtilities.getInstance().checkLoginIsValidOrNot(loginKey, activity)) {
                        activity.finish();
                        startActivity(new Intent(context, HomeScreenActivity.class));
                    }
                } else if (profileModel.RESPONSECODE.equalsIgnoreCase("502")) {
                    errorDescText.setText(context.getResources().getString(R.string.error_502));
                } else if (profileModel.RESPONSECODE.equalsIgnoreCase("928") && !profileModel.ERRORDESC.equals("")) {
                    // "928" shows the server's ERRORDESC only when it is non-empty. An empty one
                    // falls through to the generic message.
                    errorDescText.setText(profileModel.ERRORDESC);
                } else {
                    // For example, code "999" shows the generic message followed by " [999]".
                    errorDescText.setText(context.getResources().getString(R.string.vp_commom_error_600)
                            + " [" + profileModel.RESPONSECODE + "]");
                }
                // The error layout replaces the profile container and scroll view. The toolbar
                // gets the primary colour because no photo header will be drawn.
                connectionTimeoutLayout.setVisibility(View.VISIBLE);
                entireProfileLayout.setVisibility(View.GONE);
                scrollView.setVisibility(View.GONE);
                toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
                // The failure is tracked under "6" with the raw response.
                ExceptionTrack.getInstance().TrackFailureStatus("6", response);
            }
            // The loader is hidden here and again in finally, so it also goes when an exception
            // skips this line.
            totalProgress.setVisibility(View.GONE);
            connectionTimeoutLayout.setClickable(true);
            // && binds before ||, so the static openPartnerPreference flag alone also triggers the
            // scroll, even when openSection is null.
            if (openSection != null && (openSection.equalsIgnoreCase("partner_pref") || openSection.equalsIgnoreCase("pp")) || openPartnerPreference) {
                // new Handler() binds to the calling thread's Looper, so this method must run on a
                // thread that has one.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ViewProfileFragment.scrollToHeader(ViewProfileFragment.this);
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
            handlePendingPushAction();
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
            totalProgress.setVisibility(View.GONE);
            // getString needs the fragment to be attached, so page-load timing is stopped only
            // while isAdded() is true.
            if (isAdded()) {
                TimeElapseUtils.getInstance(context).trackStop(getString(R.string.name_page_load));
            }
        }
        // These run after the try, so the interest and preview actions become clickable again even
        // when loading failed. nextProfileText may be null and is checked first.
        sendInterestButton.setClickable(true);
        TextView view = nextProfileText;
        if (view != null) {
            view.setClickable(true);
        }
    }

    public final void bindClickListener(String matriId, String name, View parentView, String maskedMatriId) {
        // The listener takes the masked id before the name, the reverse of this method's
        // parameter order.
        parentView.setOnClickListener(new ProfileClickListener(this, matriId, maskedMatriId, name));
    }

    public final void applyContactStyle() {
        try {
            if (actionType.equalsIgnoreCase("Send Mail")) {
                // Only SESSPAIDSTATUS "1" counts as paid; any other value, including empty, gets
                // the padded non-paid styling.
                if (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                    Spannable spanText = new SpannableString(contactTextView.getText().toString() + " \u2008");
                    contactTextView.setText(spanText);
                    contactTextView.setPadding(5, 15, 0, 15);
                } else {
                    contactTextView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                }
            } else if (actionType.equalsIgnoreCase("Contact Number")) {
                if (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                    contactTextView.setText("");
                    contactTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vp_blur_contact, 0, 0, 0);
                    contactTextView.setCompoundDrawablePadding(0);
                    Spannable spanText = new SpannableString(contactTextView.getText().toString() + " \u2008");
                    contactTextView.setText(spanText);
                    contactTextView.setPadding(0, 15, 10, 0);
                } else {
                    contactTextView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                }
            } else if (actionType.equalsIgnoreCase("Chat Status")) {
                // Only "Online" replaces the text; any other category keeps the existing text but
                // still gets the padding below.
                if (contactCategory.equalsIgnoreCase("Online")) {
                    // App type "2054" colours both parts the same; other apps use two colours.
                    if (Constants.APP_TYPE.equals("2054")) {
                        contactTextView.setText(CommonUtilities.getInstance().setFromHtml("<font color='" + "#3F51B5" + "'>" + contactCategory + "</font>" + "<font color='" + "#3F51B5" + "'>" + " | " + "Chat Now" + "</font>"));
                    } else {
                        contactTextView.setText(CommonUtilities.getInstance().setFromHtml("<font color='" + "#6FC36E" + "'>" + contactCategory + "</font>" + "<font color='" + "#3DBFD9" + "'>" + " | " + "Chat Now" + "</font>"));
                    }
                }
                contactTextView.setPadding(13, 0, 0, 0);
            } else if (actionType.equalsIgnoreCase("Relationship Manager Contact")) {
                contactTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                contactTextView.setCompoundDrawablePadding(0);
                ImageSpan imageSpan = new ImageSpan(context, R.drawable.ic_whatsapp, ImageSpan.ALIGN_BASELINE);
                Spannable string = new SpannableString(contactTextView.getText().toString() + " \u2008");
                string.setSpan(imageSpan, string.length() - 1, string.length(), 1);
                string.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Only the category argument differs between the two events; the label
                        // identifies which part was tapped.
                        if (ViewProfileActivity.matchesSource != null && ViewProfileActivity.matchesSource.equalsIgnoreCase("nearbymatches")) {
                            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(activity, getResources().getString(R.string.label_Assisted_Contact_Free), context.getResources().getString(R.string.nearby_viewprofile), getResources().getString(R.string.label_Whatsapp_Icon), 1L);
                        } else {
                            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(activity, getResources().getString(R.string.label_Assisted_Contact_Free), context.getResources().getString(R.string.category_View_Profile), getResources().getString(R.string.label_Whatsapp_Icon), 1L);
                        }
                        // Dereferences MEMBERINFO and STATUS at tap time, outside the try below,
                        // so a null profileModel there is not caught by it.
                        CommonUtilities.getInstance().openWhatsApp(context, profileModel.MEMBERINFO.OPPOSITEMATRIID.MASKEDMATRIID, profileModel.MEMBERINFO.STATUS.RMCODECOUNTRY, profileModel.MEMBERINFO.STATUS.RMDIDNUMBER);

                    }
                }, string.length() - 1, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                string.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (ViewProfileActivity.matchesSource != null && ViewProfileActivity.matchesSource.equalsIgnoreCase("nearbymatches")) {
                            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(activity, getResources().getString(R.string.label_Assisted_Contact_Free), context.getResources().getString(R.string.nearby_viewprofile), getResources().getString(R.string.label_RM_contact), 1L);
                        } else {
                            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(activity, getResources().getString(R.string.label_Assisted_Contact_Free), context.getResources().getString(R.string.category_View_Profile), getResources().getString(R.string.label_RM_contact), 1L);
                        }
                        CommonUtilities.getInstance().callPhoneIntent(activity, profileModel.MEMBERINFO.STATUS.RMDIDNUMBER);

                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(ContextCompat.getColor(context, R.color.black));
                        ds.setUnderlineText(false);
                    }
                }, 0, string.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                contactTextView.setText(string);
                // ClickableSpan taps only fire once a LinkMovementMethod is set; without it the
                // call and WhatsApp spans are inert.
                contactTextView.setMovementMethod(LinkMovementMethod.getInstance());
                contactTextView.setPadding(10, 0, 10, 0);

            }
        } catch (Exception e1) {
            ExceptionTrack.getInstance().TrackLog(e1);
        }
    }

    public final void updateToolbarTitle(Toolbar toolbar) {

        // The title changes only for the user's own profile while expanded; otherwise the toolbar
        // is left untouched.
        if (Constants.isSelfProfile) {
            if (!isCollapsed) {
                toolbar.setTitle(activity.getResources().getString(R.string.ln_editprofile));
            }
        }

    }

    /**
     * All errors while building the dialog are logged and swallowed, so a missing view id or null
     * profile data leaves the dialog partly filled.
     */
    public final void showRmDialog() {
        try {
            Dialog dialog = new Dialog(context);
            CommonUtilities.getInstance().showCommonDialogView(context, R.layout.assisted_rm_interest, dialog, true);
            TextView rmNumber = dialog.findViewById(R.id.tvRmNumber);
            TextView rmName = dialog.findViewById(R.id.tvRmName);
            Button btnRmCall = dialog.findViewById(R.id.btnRmCall);
            ImageView ivRmClose = dialog.findViewById(R.id.ivRmClose);
            ImageView ivAssistProfileImage = dialog.findViewById(R.id.ivAsstProfImg);

            // Gender "1" uses the female placeholder and "2" the male one; any other value loads
            // no image.
            if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                CommonUtilities.getInstance().loadGlideImage(context, memberPhotoUrl, ivAssistProfileImage, -1, R.drawable.add_photo_female, 1, true, true);
            } else if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                CommonUtilities.getInstance().loadGlideImage(context, memberPhotoUrl, ivAssistProfileImage, -1, R.drawable.add_photo_male, 1, true, true);
            }

            // Only "2" gets "him"; every other value, including empty, falls back to "her".
            if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                rmName.setText(String.format(getString(R.string.assisted_vp), "him", profileModel.MEMBERINFO.STATUS.RMNAME));
            } else
                rmName.setText(String.format(getString(R.string.assisted_vp), "her", profileModel.MEMBERINFO.STATUS.RMNAME));


            // For country code "44" and number "5551234" this shows "at (+44) 5551234". The call
            // button dials the number without the country code.
            rmNumber.setText("at (+" + profileModel.MEMBERINFO.STATUS.RMCODECOUNTRY + ") " + profileModel.MEMBERINFO.STATUS.RMDIDNUMBER);

            btnRmCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtilities.getInstance().callPhoneIntent(activity, profileModel.MEMBERINFO.STATUS.RMDIDNUMBER);
                }
            });

            ivRmClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    @Override
    public void onRefresh() {}

    @Override
    public void slideUpAnimation(boolean slideUp, boolean animate) {}
}
