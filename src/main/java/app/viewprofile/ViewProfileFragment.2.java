package app.viewprofile;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.EI_PM_OperationModel;
import com.brinora.data.model.ViewProfileModelNew;
import com.brinora.helpers.CircleImageView;
import com.brinora.helpers.CustomButton;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import com.google.android.material.appbar.AppBarLayout;

import app.parse.ProfileGalleryItem;
import app.core.ui.listener.ProfileActionListener;
import app.binding.network.listener.ResponseListener;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Profile detail screen for one member. It listens for API responses, pull-to-refresh, photo
 * changes, profile actions and app bar offset changes.
 */
public class ViewProfileFragment extends Fragment implements View.OnClickListener, ResponseListener, SwipeRefreshLayout.OnRefreshListener, ProfileListFragment.PhotoChangeListener, ProfileActionListener, AppBarLayout.OnOffsetChangedListener {
    public String profilePhotoUrl;
    public TextView smokingvalue;
    public TextView familyfathervalue;
    public Object profileObject;
    public TextView educationvalue;
    public ViewProfileModelNew viewProfileModel;
    public Object createdBy;
    public TextView occupationvalue;
    public TextView maritalstatusvalue;
    public TextView photoVisibleCount;
    public ViewProfileModelNew.BASICINFORMATION basicinformation;
    public TextView drinkingvalue;
    public CustomButton connectButton;
    public CustomButton pendingButton;
    public LinearLayout shortlistLayout;
    public ViewProfileModelNew.CONTACTDETAILS contactDetails;
    public ViewProfileModelNew.PARTNERBASICINFOMATION partnerBasicInfomation;
    public ViewPager viewPager;
    public Drawable[] photoDrawables;
    public RelativeLayout basicDetailLayoutView;
    public RelativeLayout partnerPreferenceLayoutView;
    public RelativeLayout educationLayoutView;
    public RelativeLayout familyLayoutView;
    public LinearLayout connectLayout;
    public LinearLayout phoneLayout;
    public LinearLayout chatLayout;
    public Button btn_upgrade;
    public TextView aboutMyselfTV;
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
    public CoordinatorLayout coordinatorLayout;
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
    public LayoutInflater inflater = null;
    public Context context = null;
    public List<String> headerItems = null;
    public List<String> labels2 = null;
    public ArrayList<String> labels3 = null;
    public int parentKey = 0;
    public ArrayList<String> labels4 = null;
    public boolean isBottomBarVisible = true;
    public boolean isPhotoChanged = false;
    public LinearLayout educationSection = null;
    public RelativeLayout loadingLayout = null;
    public RelativeLayout matriLayout = null;
    public TextView shortlistTextview = null;
    public TextView genderTextview = null;
    public TextView headerTextview = null;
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
    public String lastMessage = "";
    public String memberPhotoName = "";
    public String pendingMessageType = null;
    public c.n.a.i_2 adapter = null;
    public String location = "";
    public String matriId = "";
    public String genderValue = "";
    public LinearLayout photoLayout2 = null;
    public LinearLayout sendProfile = null;
    public ImageView imageViewProfile = null;
    public ImageView clredit = null;
    public TableLayout basicDetailsTable = null;
    public TableLayout religiousInfoTable = null;
    public TableLayout professionalTable = null;
    public TableLayout educationTableLayout = null;
    public TableLayout detailTableLayout = null;
    public TableLayout familyTableLayout = null;
    public TableLayout lifestyleTable = null;
    public TableLayout partnerBasicTable = null;
    public TableLayout partnerReligiousTable = null;
    public TableLayout partnerProfessionalTable = null;
    public TableLayout partnerResidenceTable = null;
    public TableLayout partnerHabitsTable = null;
    public View dividerView1 = null;
    public LinearLayout familyLayout = null;
    public LinearLayout basicDetailsLayout = null;
    public LinearLayout professionalLayout = null;
    public LinearLayout lifestyleLayout = null;
    public LinearLayout horoscope = null;
    public LinearLayout partnerBasicLayout = null;
    public LinearLayout partnerReligiousLayout = null;
    public LinearLayout partnerProfessionalLayout = null;
    public LinearLayout partnerResidenceLayout = null;
    public LinearLayout partnerHabitsLayout = null;
    public LinearLayout tabHeaderLayout = null;
    public LinearLayout contactDetailsLayout = null;
    public ConstraintLayout constraintLayout = null;
    public FrameLayout fragcontents_profileslikedme = null;
    public NestedScrollView fragment_nestedscrollview = null;
    public View bottomDivider = null;
    public boolean isFirst = true;
    public boolean isToolbarOffsetExists = false;
    public boolean isItBlocked = false;
    public Bundle protectedBundle = null;
    public ArrayList<String> requestParams = null;
    public String viewFirstBloodRelationKey = null;
    public String viewFirstBloodRelationVal = null;
    public String id_call = null;
    /**
     * Built once when the fragment is created, using base-url code 1000. Every request from this
     * fragment shares this client.
     */
    public ApiServices viewProfileApis = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(1000));
    /**
     * Responses are sent back to this fragment. The request code passed with each call, such as
     * 308, tells them apart.
     */
    public ResponseListener viewProfileListener = this;

    /**
     * Like the other load helpers, this passes the model section through converter.m and then
     * converter.b before populateDetails renders it into its table and layout. viewProfileModel
     * must already be set. A null section is not caught here and will throw.
     */
    public static void loadLifestyleInfo(ViewProfileFragment fragment) {
        d.e.c.k_2 converter = new d.e.c.k_2();
        fragment.populateDetails(converter.b(converter.m(fragment.viewProfileModel.MEMBERLIFESTYLEINFO), d.e.c.e0.r.class),
                fragment.lifestyleTable, fragment.lifestyleLayout);
    }

    public static void setAboutMyself(ViewProfileFragment fragment) {
        // The comparison ignores case, so "Self", "ME" and similar values all get the about_myself
        // heading. Any other creator value is inserted into the about_my format.
        if (!ViewProfileModelNew.fetchValue(fragment.createdBy).equalsIgnoreCase("self")
                && !ViewProfileModelNew.fetchValue(fragment.createdBy).equalsIgnoreCase("me")) {
            fragment.headerTextview.setText(String.format(fragment.getString(com.nepalimatrimony.R.string.about_my),
                    ViewProfileModelNew.fetchValue(fragment.createdBy)));
        } else {
            fragment.headerTextview.setText(fragment.getString(com.nepalimatrimony.R.string.about_myself));
        }
        // The text goes through setFromHtml twice, with toString between the passes. The second
        // pass therefore parses the plain text left by the first, so markup that arrived escaped
        // is rendered rather than shown literally.
        fragment.aboutMyselfTV.setText(CommonUtilities.getInstance()
                .setFromHtml(CommonUtilities.getInstance()
                .setFromHtml(ViewProfileModelNew.fetchValue(fragment.basicinformation.ABOUT_MYSELF)).toString()));
        fragment.aboutMyselfTV.setText(CommonUtilities.getInstance()
                .setFromHtml(CommonUtilities.getInstance()
                .setFromHtml(ViewProfileModelNew.fetchValue(fragment.basicinformation.ABOUT_MYSELF)).toString()));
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
        d.e.c.k_2 converter = new d.e.c.k_2();
        fragment.populateDetails(converter.b(converter.m(fragment.viewProfileModel.MEMBERPARTNERINFO.BASICDETAILS), d.e.c.e0.r.class),
                fragment.partnerBasicTable, fragment.partnerBasicLayout);
    }

    public static void loadBasicDetails(ViewProfileFragment fragment) {
        d.e.c.k_2 converter = new d.e.c.k_2();
        fragment.populateDetails(converter.b(converter.m(fragment.viewProfileModel.MEMBERINFO.BASICDETAILS), d.e.c.e0.r.class),
                fragment.basicDetailsTable, fragment.basicDetailsLayout);
    }

    public static void loadPartnerReligiousInfo(ViewProfileFragment fragment) {
        d.e.c.k_2 converter = new d.e.c.k_2();
        fragment.populateDetails(converter.b(converter.m(fragment.viewProfileModel.MEMBERPARTNERINFO.RELIGIOUSINFO), d.e.c.e0.r.class),
                fragment.partnerReligiousTable, fragment.partnerReligiousLayout);
    }

    public static void setScrollListeners(ViewProfileFragment fragment) {
        try {
            // Both listeners are tied to the fragment. If the scroll view is not bound yet, the
            // failure is logged instead of thrown.
            fragment.fragment_nestedscrollview.setOnScrollChangeListener(new ScrollChangeListener(fragment));
            fragment.fragment_nestedscrollview.setOnTouchListener(new ScrollTouchListener(fragment));
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    public static void loadPartnerProfessionalInfo(ViewProfileFragment fragment) {
        d.e.c.k_2 converter = new d.e.c.k_2();
        fragment.populateDetails(converter.b(converter.m(fragment.viewProfileModel.MEMBERPARTNERINFO.PROFESSIONALINFO), d.e.c.e0.r.class),
                fragment.partnerProfessionalTable, fragment.partnerProfessionalLayout);
    }

    public static void loadPartnerResidence(ViewProfileFragment fragment) {
        d.e.c.k_2 converter = new d.e.c.k_2();
        fragment.populateDetails(converter.b(converter.m(fragment.viewProfileModel.MEMBERPARTNERINFO.RESIDENCE), d.e.c.e0.r.class),
                fragment.partnerResidenceTable, fragment.partnerResidenceLayout);
    }

    public static void loadProfessionalDetails(ViewProfileFragment fragment) {
        d.e.c.k_2 converter = new d.e.c.k_2();
        // Professional detail and professional info render into the same table and layout. Detail
        // rows go in first and info rows after them, so swapping these two calls changes the
        // on-screen order.
        d.e.c.q professionalDetail = converter.m(fragment.viewProfileModel.MEMBERINFO.PROFESSIONALDETAIL);
        d.e.c.q professionalInfo = converter.m(fragment.viewProfileModel.MEMBERINFO.PROFESSIONALINFO);
        fragment.populateDetails(converter.b(professionalDetail, d.e.c.e0.r.class), fragment.professionalTable, fragment.professionalLayout);
        fragment.populateDetails(converter.b(professionalInfo, d.e.c.e0.r.class), fragment.professionalTable, fragment.professionalLayout);
    }

    public static void loadPartnerHabits(ViewProfileFragment fragment) {
        d.e.c.k_2 converter = new d.e.c.k_2();
        fragment.populateDetails(converter.b(converter.m(fragment.viewProfileModel.MEMBERPARTNERINFO.HABITS), d.e.c.e0.r.class),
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
                fragment.requestParams = new ArrayList<>();
                fragment.requestParams.add(Constants.MATRIID);
                fragment.requestParams.add(ViewProfileModelNew.fetchValue(fragment.viewProfileModel.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
                fragment.requestParams.add(fragment.viewProfileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSGID);
                // Only types "2" and "1" add a fourth value. Any other type sends a three-value
                // request. A null MSG_TYPE throws here, is logged below, and means no request is
                // made.
                if (fragment.viewProfileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE.equalsIgnoreCase("2")) {
                    fragment.requestParams.add("2");
                } else if (fragment.viewProfileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE.equalsIgnoreCase("1")) {
                    fragment.requestParams.add("1");
                }
                Call<EI_PM_OperationModel> call = fragment.viewProfileApis.doSendInterest(UrlGenerator.getRetrofitRequestUrlForPost(308),
                        WebServiceUrlParameters.getInstance().getRetroFitParameters(fragment.requestParams, 308));
                // The call is kept with the fragment's other outstanding calls.
                fragment.pendingCalls.add(call);
                // Request code 308 routes the result back through viewProfileListener.
                RetrofitConnect.getInstance().AddToEnqueue(call, fragment.viewProfileListener, 308);
            } catch (Exception e) {
                // This also catches a missing LASTCONVERSATION or OPPOSITEMATRIID. In that case
                // nothing is enqueued.
                ExceptionTrack.getInstance().TrackLog(e);
            }
        }
    }

    public static void loadContactDetails(ViewProfileFragment fragment) {
        d.e.c.k_2 converter = new d.e.c.k_2();
        fragment.populateDetails(converter.b(converter.m(fragment.viewProfileModel.MEMBERINFO.CONTACTDETAILS), d.e.c.e0.r.class),
                fragment.contactDetailsTable, fragment.contactDetailsLayout);
    }

    public static void loadReligiousInfo(ViewProfileFragment fragment) {
        d.e.c.k_2 converter = new d.e.c.k_2();
        fragment.populateDetails(converter.b(converter.m(fragment.viewProfileModel.MEMBERINFO.RELIGIOUSINFO), d.e.c.e0.r.class),
                fragment.religiousInfoTable, fragment.religiousInfoLayout);
    }
}
