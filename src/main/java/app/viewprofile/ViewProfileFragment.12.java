package app.viewprofile;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.brinora.data.model.ViewProfileModelNew;
import com.brinora.ui.activities.ManagePhotosActivity;
import com.brinora.ui.activities.ViewProfileActivity;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.TimeElapseUtils;
import com.brinora.utils.UrlGenerator;
import com.brinora.view.chat.MvvmChatScreen;
import com.brinora.view.editprofile.HoroscopeGenration;
import com.google.android.material.appbar.AppBarLayout;
import com.nepalimatrimony.R;

import app.main.ui.listeners.ProfileActionListener;
import app.binding.network.listener.ResponseListener;
import java.util.concurrent.TimeUnit;

@SuppressWarnings("deprecation")
public class ViewProfileFragment extends Fragment implements View.OnClickListener, ResponseListener, SwipeRefreshLayout.OnRefreshListener,
        ProfileListFragment.PhotoChangeListener, ProfileActionListener, AppBarLayout.OnOffsetChangedListener {

    /**
     * Static, so it is shared by every instance: while one fragment has a send pending, sendMail
     * returns at once on all of them until the flag is cleared.
     */
    public static boolean isRequestInProgress = false;
    public ViewProfileModelNew viewProfileModel;
    public TextView primaryTextView;
    public TextView secondaryTextView;
    public LayoutInflater inflater = null;
    public Context context = null;
    public Object extraData;
    public int position = 0;
    public ProfileListFragment.PhotoChangeListener photoChangeListener = null;
    public TextView caseLabelTextView = null;
    public TextView chatTextView = null;
    public TextView sendMailTextView = null;
    public String email = "";
    public String MemberPic = "";
    public String matriId = "";
    public TableLayout detailsTable2 = null;
    public String getHoroscopeEligibility = "";
    public String[] langCode = null;
    public String[] langLable = null;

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
                // Needs viewProfileModel loaded; if it is null, the exception is logged and
                // nothing opens.
                startActivity(CommonServiceCodes.getInstance().CommonLanding(context, action, ViewProfileModelNew.fetchValue(viewProfileModel.MEMBERINFO.OPPOSITEMATRIID.MATRIID)));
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
                CommonServiceCodes.getInstance().common_Ignore_Block_MarkasViewed("markasviewed", UrlGenerator.getRetrofitRequestUrlForPost(36), context, matriId, position, 2, "", false,"","View Profile - ");
                // The request is sent before the local list entry is marked. A position outside
                // Constants.alllistdata still sends the request, then throws; the exception is
                // logged and the entry stays unmarked.
                Constants.alllistdata.get(position).MARKASVIEWED = "1";
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    /**
     * isFrom only swaps the promo source label to "chatnow". There is no try/catch, so a missing
     * viewProfileModel throws to the caller.
     */
    public final void chatEvents(boolean isFrom) {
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
                if (viewProfileModel.MEMBERINFO.STATUS.ONLINEFLAG.equalsIgnoreCase("1")) {
                    // Any open chat screen is finished first, so the new chat replaces it instead
                    // of stacking.
                    if (Constants.ChatScreenActivity != null) {
                        Constants.ChatScreenActivity.finish();
                    }
                    final Intent i = new Intent(context, MvvmChatScreen.class);
                    i.putExtra("OppMatriid", ViewProfileModelNew.fetchValue(viewProfileModel.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
                    i.putExtra("UserName", ViewProfileModelNew.fetchValue(extraData));
                    i.putExtra("UserImage", MemberPic);
                    i.putExtra("PaidStatus", (viewProfileModel.MEMBERINFO.STATUS.PAID_STATUS));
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
                        CommonServiceCodes.getInstance().showContexualPaymentPromo(context, actionMsg, MemberPic, null, start, context.getResources().getString(R.string.category_List_View), context.getResources().getString(R.string.label_contexual_promo) + " - " + start);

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
            photoChangeListener = this;
            email = "yes";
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
            if (ViewProfileActivity.N != null && ViewProfileActivity.N.equalsIgnoreCase("ExtendedLatestMatches")) {
                action = "ExtendedLatestMatches_vp";
            } else if ((ViewProfileActivity.N != null && ViewProfileActivity.N.equalsIgnoreCase("ExtendedMatches")) || (ViewProfileActivity.N != null && ViewProfileActivity.N.equalsIgnoreCase("ExtendedMatches"))) {
                action = "ExtendedMatches_vp";
            } else if (ViewProfileActivity.N != null && ViewProfileActivity.N.equalsIgnoreCase("nearbymatches")) {
                action = "nearby_vp";
            }
            // Free members see the promo; only paid members reach the mail screen.
            if (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                {
                    String actionMsg = "";
                    actionMsg = "Become a premium member & contact " + ViewProfileModelNew.fetchValue(extraData) + " directly";
                    CommonServiceCodes.getInstance().showContexualPaymentPromo(context, actionMsg, MemberPic, null, action, context.getResources().getString(R.string.category_List_View), context.getResources().getString(R.string.label_contexual_promo) + " - " + context.getResources().getString(R.string.label_Send_Mail));
                }
            } else {
                // Both calls are the same; mailClick changes only the action label built above.
                if (mailClick) {
                    CommonServiceCodes.getInstance().sendMailAutoFill(context, photoChangeListener, ViewProfileModelNew.fetchValue(viewProfileModel.MEMBERINFO.OPPOSITEMATRIID.MATRIID), "communi_happened_once_mailscreen", "sendmail", action, "", ViewProfileModelNew.fetchValue(extraData), MemberPic);
                } else
                    CommonServiceCodes.getInstance().sendMailAutoFill(context, photoChangeListener, ViewProfileModelNew.fetchValue(viewProfileModel.MEMBERINFO.OPPOSITEMATRIID.MATRIID), "communi_happened_once_mailscreen", "sendmail", action, "", ViewProfileModelNew.fetchValue(extraData), MemberPic);

            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }
}
