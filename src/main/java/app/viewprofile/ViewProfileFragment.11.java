package app.viewprofile;

import android.app.Activity;
import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.EI_PM_OperationModel;
import com.brinora.data.model.SearchResultsModel;
import com.brinora.data.model.ViewProfileModelNew;
import com.brinora.ui.activities.Splash;
import com.brinora.ui.activities.ViewProfileActivity;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import com.google.android.material.appbar.AppBarLayout;
import com.nepalimatrimony.R;

import app.common.ui.listener.ProfileActionListener;
import app.binding.network.listener.ResponseListener;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import retrofit2.Call;

/**
 * Shows one member of the list in Constants.alllistdata, at listPosition. Much of its UI state is
 * driven by static flags in Constants and ViewProfileActivity that other screens set and this
 * fragment reads or clears.
 */
public class ViewProfileFragment
        extends Fragment
        implements View.OnClickListener, ResponseListener, SwipeRefreshLayout.h_2, ProfileListFragment.PhotoChangeListener, ProfileActionListener, AppBarLayout.d_2 {
    public String statusMessage = null;
    public String profileImageUrl;
    public boolean isCollapsed = false, bottomVisible = true;
    public LinearLayout buttonLayout1 = null, buttonLayout2 = null;
    public TextView shortlistText = null, sendMailText = null, statusMessageText = null, ageHeightText;
    public Context context = null;
    public ViewProfileModelNew profilemodel;
    public int listPosition = 0;
    public String oppositeMatriId = "", fromScreen;
    public LinearLayout acceptLayout = null, commRightButtonLayout = null;
    public ImageView profileImage = null;
    public Button blockButton2;
    public Object extraData;
    public View interestRow = null, actionView = null;
    public NestedScrollView scrollView = null;
    public boolean isFirstLoad = true;
    public ApiServices apiService = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(1000));
    public ResponseListener responseListener = this;
    public AppBarLayout appBarLayout;
    public Toolbar toolbar;
    public SearchResultsModel.PROFILE profile;
    public ArrayList<String> interestParams = null;
    public String lastAction = null;
    public String actionParam = null;
    public Activity activity;
    public String actionType = "";
    public LayoutInflater inflater = null;
    public ViewPager viewPager;
    public String actionStatus = "";
    public String[] itemNames = null;
    public String[] itemValues = null;
    public String lastMessageDetail = "";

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
            } else if (profilemodel != null && profilemodel.MEMBERINFO.OPPOSITEMATRIID.MASKEDMATRIID != null && !isCollapsed) {
                updateToolbarTitle(toolbar);
            }
            // Shortlist status change after comm from any screen
            if (Constants.isShortlistHapp && listPosition == Constants.selected_list_item_position) {
                Constants.isShortlistHapp = false;
                shortlistText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.vp_shortlisted, 0, 0);
                shortlistText.setText(getString(R.string.Shortlisted));
                bottomVisible = false;
                bottomVisible = false;
                if (profilemodel != null)
                    profilemodel.MEMBERINFO.STATUS.SHORTLISTED_STATUS = "1";
            }
            // Interest status change after comm from any screen
            if (Constants.isSendintHapp && listPosition == Constants.selected_list_item_position) {
                Constants.isSendintHapp = false;
                // Unpaid and paid sessions get different texts. Only the unpaid branch hides
                // commRightButtonLayout and stores INTERESTFLAGS.
                if (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                    commRightButtonLayout.setVisibility(View.GONE);
                    interestRow.setVisibility(View.VISIBLE);
                    actionView.setVisibility(View.GONE);
                    buttonLayout1.setVisibility(View.GONE);
                    isFirstLoad = true;
                    // The text follows the user's gender. For USER_GENDER "2" every "her" becomes
                    // "him", and otherwise every "him" becomes "her".
                    if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                        statusMessage = context.getResources().getString(R.string.sm_yetto_respond).replace("her", "him");
                    } else {
                        statusMessage = context.getResources().getString(R.string.sm_yetto_respond).replace("him", "her");
                    }
                    statusMessageText.setText(CommonUtilities.getInstance().setFromHtml(statusMessage));
                    statusMessageText.setMovementMethod(LinkMovementMethod.getInstance());
                    sendMailText.setText("Send Mail");
                    if (profilemodel != null)
                        profilemodel.MEMBERINFO.STATUS.INTERESTFLAGS = "1";
                } else if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                    interestRow.setVisibility(View.VISIBLE);
                    actionView.setVisibility(View.GONE);
                    buttonLayout1.setVisibility(View.GONE);
                    isFirstLoad = true;
                    // The after-24-hours text is the default. It is replaced by the paid text only
                    // when USER_GENDER is "2".
                    statusMessage = context.getResources().getString(R.string.sm_yetto_respond_after_24hrs_paid);
                    if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                        statusMessage = context.getResources().getString(R.string.sm_yetto_respond_paid).replace("her", "him");
                    }
                    statusMessageText.setText(CommonUtilities.getInstance().setFromHtml(statusMessage));
                    statusMessageText.setMovementMethod(LinkMovementMethod.getInstance());
                    sendMailText.setText("Send Mail");
                }
            }
            // Message status change after comm from any screen
            if (Constants.isSendmessageHapp && listPosition == Constants.selected_list_item_position) {
                statusMessage = context.getResources().getString(R.string.sm_yetto_reply);
                if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                    statusMessage = context.getResources().getString(R.string.sm_yetto_reply).replace("her", "him");
                }
                statusMessageText.setText(CommonUtilities.getInstance().setFromHtml(statusMessage));
                sendMailText.setText("Send Mail");
                if (!Constants.isSelfProfile) {
                    interestRow.setVisibility(View.VISIBLE);
                }
                actionView.setVisibility(View.GONE);
                buttonLayout1.setVisibility(View.GONE);
                isFirstLoad = false;
                // Scrolls back to the top so the updated status row is in view.
                scrollView.scrollTo(0, 0);
                appBarLayout.f(true, true, true);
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
                    if (Splash.pushMatriId.equalsIgnoreCase(ViewProfileModelNew.fetchValue(profilemodel.MEMBERINFO.OPPOSITEMATRIID.MATRIID))) {
                        if (acceptLayout != null) {
                            acceptLayout.performClick();
                        }
                        ViewProfileActivity.pushAction = "frompush";
                    }
                } else if (ViewProfileActivity.pushAction.equalsIgnoreCase("400")) {
                    if (Splash.pushMatriId.equalsIgnoreCase(ViewProfileModelNew.fetchValue(profilemodel.MEMBERINFO.OPPOSITEMATRIID.MATRIID))) {
                        if (commRightButtonLayout != null) {
                            commRightButtonLayout.performClick();
                        }
                        ViewProfileActivity.pushAction = "frompush";
                    }
                } else if (ViewProfileActivity.pushAction.equalsIgnoreCase("800")) {
                    if (Splash.pushMatriId.equalsIgnoreCase(ViewProfileModelNew.fetchValue(profilemodel.MEMBERINFO.OPPOSITEMATRIID.MATRIID))) {
                        if (acceptLayout != null) {
                            acceptLayout.performClick();
                        }
                        ViewProfileActivity.pushAction = "frompush";
                    }
                } else if (ViewProfileActivity.pushAction.equalsIgnoreCase("interest") || ViewProfileActivity.pushAction.equalsIgnoreCase("message")) {
                    if (Splash.pushMatriId.equalsIgnoreCase(ViewProfileModelNew.fetchValue(profilemodel.MEMBERINFO.OPPOSITEMATRIID.MATRIID))) {
                        // For interest or message pushes, pushAction is only marked "frompush"
                        // when the last response code is "621". Otherwise it stays pending.
                        if (profilemodel.LASTCONVERSATION != null && profilemodel.LASTCONVERSATION.RESPONSECODE.equalsIgnoreCase("621")) {
                            blockButton2.performClick();
                            ViewProfileActivity.pushAction = "frompush";
                        }
                    }
                } else if (ViewProfileActivity.pushAction.equalsIgnoreCase("photo") || ViewProfileActivity.pushAction.equalsIgnoreCase("grandphoto")) {
                    if (Splash.pushMatriId.equalsIgnoreCase(ViewProfileModelNew.fetchValue(profilemodel.MEMBERINFO.OPPOSITEMATRIID.MATRIID))) {
                        if (profileImage != null) {
                            profileImage.performClick();
                        }
                        ViewProfileActivity.pushAction = "frompush";
                    }
                } else if (ViewProfileActivity.pushAction.equalsIgnoreCase("Shortlist")) {
                    if (Splash.pushMatriId.equalsIgnoreCase(ViewProfileModelNew.fetchValue(profilemodel.MEMBERINFO.OPPOSITEMATRIID.MATRIID))) {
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
                    if (Splash.pushMatriId.equalsIgnoreCase(ViewProfileModelNew.fetchValue(profilemodel.MEMBERINFO.OPPOSITEMATRIID.MATRIID))) {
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
            interestParams.add(ViewProfileModelNew.fetchValue(profilemodel.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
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
                lastMessageDetail = profilemodel.LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET;
                // An empty last message detail gives "0", and any other detail is used as it is,
                // e.g. "" gives "0" and "12" gives "12".
                actionPhotoId = lastMessageDetail.length() == 0 ? "0" : profilemodel.LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET;
            }
        }
    }
    public String actionPhotoId = "";
    public List<Call> pendingCalls = new ArrayList<>();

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
                profilemodel.MEMBERINFO.STATUS.SHORTLISTED_STATUS = "0";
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
                if (profilemodel.LASTCONVERSATION.RESPONSECODE.equalsIgnoreCase("621")) {
                    if (oppositeMatriId != null && Constants.alllistdata != null && Constants.alllistdata.size() > 0 && oppositeMatriId.equalsIgnoreCase(Constants.alllistdata.get(listPosition).MATRIID))
                        Constants.alllistdata.get(listPosition).MSGINT = "0";
                    profilemodel.MEMBERINFO.STATUS.INTERESTFLAGS = "0";
                    Constants.selected_list_item_position = listPosition;
                    Constants.isCommunicationHappen = true;
                    buttonLayout1.setVisibility(View.GONE);
                    isFirstLoad = true;
                }
                // refreshVisibility runs only when the interest row is not already showing.
                if (interestRow.getVisibility() != View.VISIBLE) {
                    refreshVisibility();
                }
                if (viewPager.getAdapter() != null) {
                    viewPager.getAdapter().i();
                }
            } else if (apiRequestCode == 901) {
                interestRow.setVisibility(View.VISIBLE);
                statusMessageText.setText(CommonUtilities.getInstance().setFromHtml(context.getResources().getString(R.string.sm_yetto_respond_after_24hrs_paid)));
                sendMailText.setText("Send Mail");
                actionView.setVisibility(View.GONE);
                buttonLayout1.setVisibility(View.GONE);
                isFirstLoad = false;
                scrollView.scrollTo(0, 0);
                appBarLayout.f(true, true, true);
            } else if (apiRequestCode == 902) {
                Constants.isInboxActionDone = true;
                ViewProfileActivity.isProfileActionDone = true;
                // Both branches show the same accepted text. Unpaid users get an "Upgrade now"
                // button with an arrow instead of "Send Mail".
                if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                    statusMessageText.setText(CommonUtilities.getInstance().setFromHtml(Constants.USER_GENDER.equalsIgnoreCase("2")
                            ? context.getResources().getString(R.string.rm_accepted).replace("her", "him")
                            : context.getResources().getString(R.string.rm_accepted)));
                    sendMailText.setText("Send Mail");
                } else {
                    statusMessageText.setText(CommonUtilities.getInstance().setFromHtml(Constants.USER_GENDER.equalsIgnoreCase("2")
                            ? context.getResources().getString(R.string.rm_accepted).replace("her", "him")
                            : context.getResources().getString(R.string.rm_accepted)));
                    sendMailText.setText("Upgrade now");
                    sendMailText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.payment_arrow_w, 0);

                }
            } else if (apiRequestCode == 903) {
                Constants.isInboxActionDone = true;
                ViewProfileActivity.isProfileActionDone = true;
                // The declined-interest text is used when the last message type is "2". Any other
                // type is treated as a declined message and shows acceptLayout again.
                if (profilemodel.LASTCONVERSATION != null && profilemodel.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE.equalsIgnoreCase("2")) {
                    commRightButtonLayout.setVisibility(View.GONE);
                    // Here the unchanged text goes to USER_GENDER "1", and any other value gets
                    // "her" replaced by "his".
                    statusMessageText.setText(Constants.USER_GENDER.equalsIgnoreCase("1")
                            ? context.getResources().getString(R.string.rm_declined_interest)
                            : context.getResources().getString(R.string.rm_declined_interest).replace("her", "his"));
                    sendMailText.setText("Accept");
                } else {
                    acceptLayout.setVisibility(View.VISIBLE);
                    commRightButtonLayout.setVisibility(View.GONE);
                    sendMailText.setText("View & Reply ");
                    statusMessageText.setText(Constants.USER_GENDER.equalsIgnoreCase("1")
                            ? context.getResources().getString(R.string.rm_declined_message)
                            : context.getResources().getString(R.string.rm_declined_message).replace("her", "his"));
                }
            } else if (apiRequestCode == 905) {
                ViewProfileActivity.isProfileActionDone = true;
                statusMessage = context.getResources().getString(R.string.sm_yetto_reply);
                if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                    statusMessage = context.getResources().getString(R.string.sm_yetto_reply).replace("her", "him");
                }
                statusMessageText.setText(CommonUtilities.getInstance().setFromHtml(statusMessage));
                sendMailText.setText("Send Mail");
                interestRow.setVisibility(View.VISIBLE);
                actionView.setVisibility(View.GONE);
                buttonLayout1.setVisibility(View.GONE);
                buttonLayout2.setVisibility(View.GONE);
                isFirstLoad = false;
                scrollView.scrollTo(0, 0);
                appBarLayout.f(true, true, true);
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
                    statusMessageText.setText(CommonUtilities.getInstance().setFromHtml(statusMessage));
                    statusMessageText.setMovementMethod(LinkMovementMethod.getInstance());
                    sendMailText.setText("Send Mail");
                } else {
                    commRightButtonLayout.setVisibility(View.GONE);
                    statusMessage = context.getResources().getString(R.string.rm_replied);
                    if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                        statusMessage = context.getResources().getString(R.string.rm_replied).replace("her", "him");
                    }
                    statusMessageText.setText(CommonUtilities.getInstance().setFromHtml(statusMessage));
                    statusMessageText.setMovementMethod(LinkMovementMethod.getInstance());
                    sendMailText.setText("Send Mail");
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

}
