package app.viewprofile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.EI_PM_OperationModel;
import com.brinora.data.model.EditprofileModel;
import com.brinora.data.model.HoroscopeModel;
import com.brinora.data.model.PhoneDetailModel;
import com.brinora.data.model.ProfileActionModel;
import com.brinora.data.model.SearchResultsModel;
import com.brinora.data.model.ViewProfileModelNew;
import com.brinora.helpers.CustomButton;
import com.brinora.ui.activities.EditProfileActivity;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.ui.activities.ViewProfileActivity;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import com.google.android.material.appbar.AppBarLayout;
import com.nepalimatrimony.R;

import app.core.ui.listeners.ProfileActionListener;
import app.binding.network.listener.ResponseListener;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * One profile page in the view-profile pager. It toggles the collapsed header and runs the action
 * buttons (shortlist, interest, reply, phone, horoscope). Each request goes through
 * RetrofitConnect with a request code, and the answer comes back to responseListener under that
 * code.
 */
public class ViewProfileFragment extends Fragment implements View.OnClickListener, ResponseListener,
        SwipeRefreshLayout.OnRefreshListener, InterestActionDialog.ActionCallback, ProfileActionListener,
        AppBarLayout.OnOffsetChangedListener {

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
    public boolean isCollapsed = false;
    public ApiServices apiService = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(1000));
    public ResponseListener responseListener = this;
    /**
     * Every call this fragment enqueues is appended here.
     */
    public List<Call> pendingCalls = new ArrayList<>();
    public Activity activity;
    public Toolbar toolbar;

    public ProgressBar progressBar;
    public TextView ageHeightText;
    public TextView heightText2;
    public TextView ageText2;
    public RelativeLayout bottomBarLayout;
    public CoordinatorLayout coordinatorLayout;
    public TextView actionTextView;
    public Call<ViewProfileModelNew> profileCall;
    public String profileImageUrl;
    public ViewProfileModelNew profileModel;
    public RelativeLayout headerContainer;
    public SearchResultsModel.PROFILE profile;
    public String profileId;
    public int profileStatus;
    public Bundle arguments;
    public int photoCount;
    public int photoIndex;


    public LayoutInflater inflater = null;

    /**
     * Static and null here; goToNextProfile posts on it, so it must be assigned before that method
     * runs.
     */
    public static Handler uiHandler = null;
    public Rect visibleRect = null;
    public Context context = null;
    public List<String> headerItems = null;
    public int listPosition = 0;

    public InterestActionDialog.ActionCallback listener = null;
    // Blocks a second shortlist or horoscope request while one is already pending
    public static boolean isRequestInProgress = false;
    public ProgressBar progressBar2 = null;
    public LinearLayout contentLayout = null;
    public RelativeLayout connectionTimeoutLayout = null;
    public RelativeLayout loadingLayout = null;
    public TextView ageLabelTextView = null;
    public TextView detailTextView = null;
    public CustomButton sendInterestButton = null;
    public String memberPhotoUrl = "";
    public FragmentManager fragmentManager = null;
    public String oppositeMatriId = "";
    public ViewPager viewPager;
    public ImageView profileImage2 = null;
    public TableLayout detailsTable2 = null;
    public View footerView;
    public View detailsSectionView = null;
    public View interestRow = null;
    public NestedScrollView scrollView = null;
    public boolean hasToolbarOffset = false;
    public Bundle savedState = null;
    public ArrayList<String> interestParams = null;
    public String currentKey = null;
    public String memberId = null;
    public String lastQuery = null;
    public String actionParam = null;
    public Object extraData;
    public ViewProfileModelNew.BASICDETAILS basicDetails;
    public String contactCategory = "";
    public String fabAction = "";
    public String horoscopeSource = "";
    public ProgressDialog progressDialog = null;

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
    public void onCommunicationUpdated(String value, int position, int type) {

        if (viewPager.getCurrentItem() == listPosition) {
            interestRow.setVisibility(View.GONE);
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
                    }
                }
            } catch (Exception e) {
                ExceptionTrack.getInstance().TrackLog(e);
                profileImageUrl = "";
            }
            // Tracked on every shortlist click, whether or not a request was sent.
            CommonServiceCodes.getInstance().commonFATrack(context, "SHORTLIST", ViewProfileActivity.O, "VP");
        } else if (id == R.id.send_yes_interest_btn || id == R.id.send_yes_interest_btn_send) {
            sendInterest();
            CommonServiceCodes.getInstance().commonFATrack(context, "EI", ViewProfileActivity.O, "VP");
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
                        progressBar2.setVisibility(View.GONE);
                        contentLayout.setVisibility(View.VISIBLE);
                        detailsSectionView.setVisibility(View.GONE);
                        scrollView.setVisibility(View.GONE);
                        toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
                        detailTextView.setText(getString(R.string.vp_prof_unavial));
                    } else if (CommonUtilities.getInstance().isNetAvailable(context)) {
                        progressBar2.setVisibility(View.VISIBLE);
                        progressBar2.bringToFront();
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
                        contentLayout.setVisibility(View.GONE);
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
                if (ViewProfileActivity.M.equalsIgnoreCase("communication") && Constants.communicationList != null && Constants.communicationList.size() > 0) {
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


}
