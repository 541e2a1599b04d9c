package app.viewprofile;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.EI_PM_OperationModel;
import com.brinora.data.model.EditprofileModel;
import com.brinora.data.model.HoroscopeModel;
import com.brinora.data.model.ProfileActionModel;
import com.brinora.data.model.ViewProfileModelNew;
import com.brinora.helpers.CustomTextView;
import com.brinora.ui.activities.DailymatchesMainActivity;
import com.brinora.ui.activities.HoroscopeActivity;
import com.brinora.ui.activities.ViewProfileActivity;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import com.google.android.material.appbar.AppBarLayout;
import com.nepalimatrimony.R;

import app.binding.ui.listeners.ProfileActionListener;
import app.binding.network.listener.ResponseListener;

import java.io.IOException;
import java.util.ArrayList;
import retrofit2.Response;

/**
 * <h>ViewProfileFragment</h>
 *
 * The Member Profile details will show to view
 * */



public class ViewProfileFragment extends Fragment implements View.OnClickListener, ResponseListener, SwipeRefreshLayout.h_2 ,InterestActionDialog.ActionCallback, ProfileActionListener, AppBarLayout.d_2 {
    public ViewProfileModelNew profileModel;
    public AppBarLayout appBarLayout;
    public Activity activity;
    public Object extraData;
    public Object memberGender;
    public Typeface lightFont;
    public CoordinatorLayout coordinatorLayout;
    public ImageView appBarHoroImage;
    public CustomTextView contactTextView;
    public LayoutInflater inflater = null;
    public Context context = null;
    /**
     * Index into Constants.alllistdata for the member shown here. Every write to the shared list
     * is guarded by a size check or a MATRIID match against this index.
     */
    public int listPosition = 0;
    public InterestActionDialog.ActionCallback listener = null;
    public boolean isBackPressed = false;
    public boolean bottomVisible = true;
    /**
     * True when the shortlisted member has no communication yet; see the shortlist response
     * branch.
     */
    public boolean hasPendingAction = false;
    public LinearLayout buttonLayout1 = null, buttonLayout2 = null;
    public TextView shortlistText = null, contactActionView = null, castText = null, chatTextView = null, detailTextView = null,
            sendMailText = null, statusMessageText = null;
    public String emailText = "";
    public String memberPhotoUrl = "";
    public String statusMessage = null;
    public FragmentManager fragmentManager = null;
    public ViewPager viewPager;
    public String oppositeMatriId = "";
    public String callFrom;
    public int photoCount;
    public int photoIndex;
    public String profileId;
    /**
     * Static flag shared by all instances of this fragment; onReceiveResult clears it on every
     * response.
     */
    public static boolean isRequestInProgress = false;
    /**
     * Static, so it carries across fragment instances until the 2025 success path clears it. Empty
     * means the request was for the horoscope; otherwise it names the section that was requested.
     */
    public static String pendingAction = "";
    public LinearLayout commRightButtonLayout = null;
    public ImageView profileImage2 = null;
    public TableLayout detailsTable = null, detailsTable2 = null;
    public View interestRow = null, actionView = null, habitsDivider = null;
    public NestedScrollView scrollView = null;
    public View bottomDivider = null;
    /**
     * Set false once an interest action has rearranged the screen.
     */
    public boolean isFirstLoad = true;
    public Object profileCreatedBy;
    public Bundle arguments, savedState = null;
    public String currentKey = null;
    public TextView ageHeightText, actionTextView, actionTextView2;
    public ProgressDialog progressDialog = null;
    public ImageView onlineImageView;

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
                    bindProfileData(result);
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
                        statusMessageText.setText(CommonUtilities.getInstance().setFromHtml(statusMessage));
                        statusMessageText.setMovementMethod(LinkMovementMethod.getInstance());
                        sendMailText.setText("Send Mail");
                    } else if (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                        commRightButtonLayout.setVisibility(View.GONE);
                        statusMessage = context.getResources().getString(R.string.rm_accepted);
                        if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                            statusMessage = context.getResources().getString(R.string.rm_accepted).replace("her", "him");
                        }
                        statusMessageText.setText(CommonUtilities.getInstance().setFromHtml(statusMessage));
                        sendMailText.setText("Send Mail");
                        statusMessageText.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                    // Shown after the status text is updated, so the screen behind the dialog
                    // already reflects the acceptance.
                    interestActionDialog.show(fragmentManager, "vp_acceptinterest_free");
                    // The event label depends on how the screen was opened: "QUICK_VP" for quick
                    // view from a page containing "MB", the page name for "INMPQuick", otherwise
                    // "View_Profile".
                    if(ViewProfileActivity.fromQuickView && ViewProfileActivity.fromPage != null && ViewProfileActivity.fromPage.contains("MB"))
                        CommonServiceCodes.getInstance().commonFATrack(context, context.getString(R.string.action_ei_accepted),ViewProfileActivity.fromPage,"QUICK_VP");
                    else if(ViewProfileActivity.fromQuickView && ViewProfileActivity.fromPage.equalsIgnoreCase("INMPQuick"))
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
                    if (ViewProfileActivity.fromScreen.equalsIgnoreCase("DailyMatches"))
                        DailymatchesMainActivity.reloadOnResume = true;
                    profileModel.MEMBERINFO.STATUS.INTERESTFLAGS = "1";
                    Constants.selected_list_item_position = listPosition;
                    Constants.isCommunicationHappen = true;
                    interestActionDialog.setCallback(listener);
                    emailText = "yes";
                    listener = this;
                    // Non-paid members stay on this screen. The action buttons are hidden, the
                    // interest row is shown, and the view scrolls to the top with the app bar
                    // expanded so the status message is visible.
                    if (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                        interestRow.setVisibility(View.VISIBLE);
                        actionView.setVisibility(View.GONE);
                        buttonLayout1.setVisibility(View.GONE);
                        buttonLayout2.setVisibility(View.GONE);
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
                        statusMessageText.setText(CommonUtilities.getInstance().setFromHtml(statusMessage));
                        statusMessageText.setMovementMethod(LinkMovementMethod.getInstance());
                        sendMailText.setText("Send Mail");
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
                        // opens with the returned MSGIDS. Unlike the non-paid path, buttonLayout2
                        // is left as it is.
                        if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                            interestRow.setVisibility(View.VISIBLE);
                            actionView.setVisibility(View.GONE);
                            buttonLayout1.setVisibility(View.GONE);
                            isFirstLoad = false;
                            habitsDivider.setVisibility(View.GONE);
                            scrollView.scrollTo(0, 0);
                            appBarLayout.setExpanded(true, true);
                            statusMessage = context.getResources().getString(R.string.sm_yetto_respond_after_24hrs_paid);
                            if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                                statusMessage = context.getResources().getString(R.string.sm_yetto_respond_paid).replace("her", "him");
                            }
                            statusMessageText.setText(CommonUtilities.getInstance().setFromHtml(statusMessage));
                            statusMessageText.setMovementMethod(LinkMovementMethod.getInstance());
                            sendMailText.setText("Send Mail");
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
                    interestRow.setVisibility(View.VISIBLE);
                    actionView.setVisibility(View.GONE);
                    buttonLayout1.setVisibility(View.GONE);
                    isFirstLoad = false;
                    scrollView.scrollTo(0, 0);
                    appBarLayout.setExpanded(true, true);
                    statusMessageText.setText(CommonUtilities.getInstance().setFromHtml(context.getResources().getString(R.string.sm_yetto_respond)));
                    sendMailText.setText("Send Mail");
                    // Unlike the send-interest path, this one also changes the send-mail icon.
                    sendMailText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_interest_search_white, 0, 0, 0);
                    emailText = "yes";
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

                } catch (IOException | Resources.NotFoundException e) {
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
}
