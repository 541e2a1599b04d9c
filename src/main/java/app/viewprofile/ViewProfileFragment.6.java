package app.viewprofile;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.database.SharedPreferenceData;
import com.brinora.data.model.EI_PM_OperationModel;
import com.brinora.data.model.SearchResultsModel;
import com.brinora.helpers.CircleImageView;
import com.brinora.helpers.CustomButton;
import com.brinora.ui.activities.ViewProfileActivity;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import com.google.android.material.appbar.AppBarLayout;
import com.nepalimatrimony.R;

import app.listener.ProfileActionListener;
import app.binding.network.listener.ResponseListener;
import app.parse.ProfileGalleryItem;
import java.util.ArrayList;

import retrofit2.Call;

/**
 * This fragment shows a single profile. Every click target registered below routes to the one
 * onClick of this class, so a new clickable view also needs a branch there.
 */
public class ViewProfileFragment extends Fragment implements View.OnClickListener, ResponseListener, SwipeRefreshLayout.h_2
        , InterestActionDialog.ActionCallback, ProfileActionListener, AppBarLayout.d_2 {

    /**
     * uiHandler is static, and every onActivityCreated replaces it. Anything still holding the old
     * handler keeps a different instance from the one stored here. It is created on the thread
     * running the lifecycle callback and is bound to that thread's looper.
     */
    public static Handler uiHandler = null;
    /**
     * currentMsgId is static, so it is shared by every instance of this fragment. A message marked
     * in one instance is skipped by the page listener of all the others.
     */
    public static String currentMsgId = "";
    public TextView familyInfoTitle;
    public ProgressBar appBarContactProgress;
    public TextView basicDetailTitle;
    public ProgressBar appBarFamilyProgress;
    public TextView locationTitle;
    public TextView contactDetailTitle;
    public ProgressBar appBarPartnerProgress;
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
    public ViewPager viewPager;
    public RelativeLayout partnerPrefLayout;
    public RelativeLayout progressLayout;
    public RelativeLayout contactUpgradeLayout;
    public RelativeLayout selfPhotoLayout;
    public RelativeLayout photoGalleryLayout;
    public LinearLayout matchScoreLayout;
    public LinearLayout professionalLayout;
    public LinearLayout locationLayout;
    public Button sendNoInterestButton;
    public TextView aboutMeDescription;
    public Button sendYesInterestButton;
    public CircleImageView selfMatchPhoto;
    public Button stickyNoInterestButton;
    public TextView aboutPartnerTitle;
    public CircleImageView oppositeMatchPhoto;
    public Button stickyYesInterestButton;
    public Toolbar toolbar;
    public View tabDivider;
    public TextView partnerPrefTitle;
    public CircleImageView contentPhoto;
    public Button upgradeButton;
    public AppBarLayout appBarLayout;
    public View topNameDivider;
    public TextView manageStrictFilterText;
    public CoordinatorLayout coordinatorLayout;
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
    public Activity activity;
    public TextView partnerTabTitle;
    public ImageView appBarBasicImage;
    public ImageView appBarHoroImage;
    public TextView appBarBasicTitle;
    public ImageView appBarContactImage;
    public TextView appBarHoroscopeTitle;
    public ImageView appBarFamilyImage;
    public TextView appBarContactTitle;
    public ImageView appBarPartnerImage;
    public TextView appBarFamilyTitle;
    public TextView contentName;
    public TextView appBarPartnerTitle;
    public TextView contentMatriId;
    public ArrayList<ProfileGalleryItem> galleryItems;
    public ProgressBar basicProgress;
    public ProgressBar horoscopeProgress;
    public ProgressBar contactProgress;
    public ProgressBar familyProgress;
    public ProgressBar partnerProgress;
    public TextView vpMatchScoreText;
    public ProgressBar matchScoreProgress;
    public TextView addObtaVelText;
    public SearchResultsModel.PROFILE profile;
    public ProgressBar appBarBasicProgress;
    public TextView interestedSendText;
    public ProgressBar appBarHoroProgress;
    public LayoutInflater inflater = null;
    public Rect scrollBounds = null;
    public Context context = null;
    public ArrayList<String> profileList = null;
    public int listPosition = 0;
    public ArrayList<String> favoriteIds = null;
    public ProgressBar totalProgress = null;
    public boolean isBackPressed = false;
    public boolean isFabClicked = false;
    public LinearLayout similarMatchesLayout = null;
    public LinearLayout profileBlockedLayout = null;
    public LinearLayout entireProfileLayout = null;
    public LinearLayout intermediateCommLayout = null;
    public LinearLayout selfCommLayout = null;
    public LinearLayout stickySendLayout = null;
    public RelativeLayout connectionTimeoutLayout = null;
    public RelativeLayout assistedTagLayout = null;
    public RelativeLayout communicationLayout = null;
    public TextView shortlistText = null;
    public TextView phoneText = null;
    public TextView horoscopeText = null;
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
    public TextView photoCountText = null;
    public TextView selfPhotoCountText = null;
    public TextView managePhotoAddText = null;
    public TextView matriIdText = null;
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
    public TextView communicationText = null;
    public TextView upgradeDescText = null;
    public TextView moreConversationText = null;
    public TextView prevProfileText = null;
    public TextView nextProfileText = null;
    public CustomButton promoPayButton = null;
    public CustomButton goBackIgnoreButton = null;
    public CustomButton sendInterestButton = null;
    public FragmentManager fragmentManager = null;
    public LinearLayout commButtonLayout = null;
    public LinearLayout commRightButtonLayout = null;
    public ImageView profileImage = null;
    public ImageView promoUserImage = null;
    public ImageView noPhotoImage = null;
    public TableLayout basicDetailTable = null;
    public TableLayout religiousTable = null;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Everything below shares one catch. An exception at any step is logged, and every later
        // lookup, listener and the loadViewProfile call are skipped, leaving those fields null.
        try {
            // The bounds rectangle and both lists are recreated on every call, so ids collected
            // before a recreate are discarded.
            scrollBounds = new Rect();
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
            appBarLayout.a(this);
            toolbar.setNavigationIcon(R.drawable.ic_vp_backarrow);
            // The action-bar setup is skipped when the fragment has no host activity. The toolbar
            // icon and listener are still applied.
            if(getActivity() != null) {
                ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
                ((AppCompatActivity) getActivity()).getSupportActionBar().r(true);
                ((AppCompatActivity) getActivity()).getSupportActionBar().y(true);
                ((AppCompatActivity) getActivity()).getSupportActionBar().u(true);
                ((AppCompatActivity) getActivity()).getSupportActionBar().t(false);
                ((AppCompatActivity) getActivity()).getSupportActionBar().D("");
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
            horoscopeText = (TextView)rootView.findViewById(R.id.horoscope);
            moreText = (TextView)rootView.findViewById(R.id.txtVPMore);
            aboutPartnerTitle = (TextView)rootView.findViewById(R.id.aboutmypartner_title);
            aboutPartnerTitle.setOnClickListener(this);

            titleLayout = (LinearLayout) rootView.findViewById(R.id.vp_tittle);
            stickySendLayout = (LinearLayout) rootView.findViewById(R.id.layVpSticky_send);
            commHappenedView = rootView.findViewById(R.id.vp_comm_happened);
            addDetailsView = rootView.findViewById(R.id.viewprofile_add_details);
            contactDetailTitle = (TextView)rootView.findViewById(R.id.txtTittleContactDet);
            selfPersonalInfoTitle = (TextView)rootView.findViewById(R.id.tv_self_pi_tittle);
            // This is scoped to addDetailsView, so that view must be assigned before these
            // lookups.
            requestAddText = (TextView)addDetailsView.findViewById(R.id.tvReqAdd);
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

            sendInterestButton.setOnClickListener(this);
            commButtonLayout.setOnClickListener(this);
            commRightButtonLayout.setOnClickListener(this);

            photoCountText = (TextView)rootView.findViewById(R.id.photocount);
            selfPhotoCountText = (TextView)rootView.findViewById(R.id.txtSelfphotocount);
            managePhotoAddText = (TextView)rootView.findViewById(R.id.tvManagePhotoAdd);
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
            prevProfileText = (TextView) rootView.findViewById(R.id.prevprofile);
            nextProfileText = (TextView) rootView.findViewById(R.id.nextprofile);
            partnerReligiousTitle = (TextView) rootView.findViewById(R.id.txtPPReligious);
            partnerPrefLayout = (RelativeLayout) rootView.findViewById(R.id.rlPartnerPref);
            progressLayout = (RelativeLayout) rootView.findViewById(R.id.rlvpProgress);
            // The progress overlay starts hidden here.
            progressLayout.setVisibility(View.GONE);
            RelativeLayout bottomLayout = (RelativeLayout) rootView.findViewById(R.id.llBottom);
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

            // contentName is set only for a non-null, non-empty NAME, trimmed of surrounding
            // spaces.
            if(profile.NAME!=null && !profile.NAME.isEmpty())
                contentName.setText(profile.NAME.trim());
            profileNameText.setText(profile.NAME.trim());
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
                        appBarLayout.f(false,true,true);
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

}
