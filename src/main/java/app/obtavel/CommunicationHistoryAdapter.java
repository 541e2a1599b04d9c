package app.obtavel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.database.SharedPreferenceData;
import com.brinora.data.model.CommonParser;
import com.brinora.data.model.CommunicationHistoryModel;
import com.brinora.data.model.EI_PM_OperationModel;
import com.brinora.helpers.CustomButton;
import com.brinora.helpers.CustomTextView;
import com.brinora.ui.activities.CommunicationHistoryReplyMessage;
import com.brinora.ui.activities.ManagePhotosActivity;
import com.brinora.ui.activities.ViewProfileActivity;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.GAAnalyticsOperations;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import com.brinora.view.editprofile.HoroscopeGenration;
import com.nepalimatrimony.R;

import app.listener.ConfirmDialogListener;
import app.listener.ProfileActionListener;
import app.binding.network.listener.ResponseListener;
import app.payment.ui.CommunicationDialogFragment;
import app.phonecall.dialog.PhoneCallDialogFragment;
import app.viewprofile.InterestActionDialog;
import app.viewprofile.ReminderDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class CommunicationHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, ConfirmDialogListener, InterestActionDialog.ActionCallback, ProfileActionListener, ResponseListener {

    Context context;
    ArrayList<CommunicationHistoryModel.DATAS> messages;
    ProfileActionListener listener;
    private String oppositeName, oppositePhotoPath, oppositeMatriId, maskedMatriId, sourceTag, responseCode, oppositeMemberId, phoneProtectedFlag;
    String oppositeSubjectPronoun;
    String oppositeObjectPronoun;
    String oppositePossessivePronoun;
    private String lastRequestFor, lastRequestCode;
    int selectedPosition;
    private ResponseListener responseListener = this;
    private InterestActionDialog.ActionCallback dialogCallback;
    String lastActionLabel = "";
    private ApiServices apiServices;
    private int dialogRequestCode = 0;
    private ProgressDialog progressDialog = null;
    ArrayList<String> requestParams = null;
    Bundle fragmentArgs = null;
    FragmentManager fragmentManager;
    public boolean dataChanged = false;
    private List<Call> pendingCalls = new ArrayList<>();
    private ConversationViewHolder currentHolder;

    public CommunicationHistoryAdapter(Context context, String oppositeMatriId, String maskedmatriId, String name, String photoPath, String memberId, String phonePremium, ArrayList<CommunicationHistoryModel.DATAS> oppositeMessages, FragmentManager fragmentManager) {
        this.context = context;
        this.oppositeMatriId = oppositeMatriId;
        this.maskedMatriId = maskedmatriId;
        this.oppositeName = name;
        this.oppositePhotoPath = photoPath;
        this.oppositeMemberId = memberId;
        this.phoneProtectedFlag = phonePremium;
        this.messages = oppositeMessages;
        this.listener = this;
        this.apiServices = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(1000));
        this.dialogCallback = this;
        this.fragmentManager = fragmentManager;
    }

    /*Track delete event*/
    private void trackDeleteEvent() {
        try {
            String labeltext = "";
            if (messages.get(selectedPosition).MSG_TYPE.equals("2")) {
                if (messages.get(selectedPosition).MESSAGEPRIORITY.equalsIgnoreCase("1") || messages.get(selectedPosition).MESSAGEPRIORITY.equalsIgnoreCase("3")) {
                    if (messages.get(selectedPosition).MESSAGEPRIORITY.equalsIgnoreCase("1") && (messages.get(selectedPosition).STATUS.equalsIgnoreCase("0") || messages.get(selectedPosition).STATUS.equalsIgnoreCase("2")))
                        labeltext = context.getResources().getString(R.string.comm_history_eirecive);
                    if (messages.get(selectedPosition).MESSAGEPRIORITY.equalsIgnoreCase("3") && (messages.get(selectedPosition).STATUS.equalsIgnoreCase("0") || messages.get(selectedPosition).STATUS.equalsIgnoreCase("2")))
                        labeltext = context.getResources().getString(R.string.comm_history_eisent);
                    else if (messages.get(selectedPosition).STATUS.equalsIgnoreCase("1"))
                        labeltext = context.getResources().getString(R.string.comm_history_eiaccept);
                    else if (messages.get(selectedPosition).STATUS.equalsIgnoreCase("3"))
                        labeltext = context.getResources().getString(R.string.comm_history_eidecline);

                }

            } else if (messages.get(selectedPosition).MSG_TYPE.equals("1")) {
                if (messages.get(selectedPosition).MESSAGEPRIORITY.equalsIgnoreCase("1") || messages.get(selectedPosition).MESSAGEPRIORITY.equalsIgnoreCase("3")) {
                    if (messages.get(selectedPosition).STATUS.equalsIgnoreCase("0") && messages.get(selectedPosition).MESSAGEPRIORITY.equalsIgnoreCase("1"))
                        labeltext = context.getResources().getString(R.string.comm_history_pmrecived);
                    else if (messages.get(selectedPosition).STATUS.equalsIgnoreCase("0") && messages.get(selectedPosition).MESSAGEPRIORITY.equalsIgnoreCase("3"))
                        labeltext = context.getResources().getString(R.string.comm_history_pmsent);
                    else if (messages.get(selectedPosition).STATUS.equalsIgnoreCase("2"))
                        labeltext = context.getResources().getString(R.string.comm_history_pmreplied);
                    else if (messages.get(selectedPosition).STATUS.equalsIgnoreCase("1"))
                        labeltext = context.getResources().getString(R.string.comm_history_pmaccept);
                    else if (messages.get(selectedPosition).STATUS.equalsIgnoreCase("3"))
                        labeltext = context.getResources().getString(R.string.comm_history_pmdecline);

                }
            }
            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.comm_history), labeltext, context.getResources().getString(R.string.label_Delete), 1);
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }


    @Override
    public int getItemCount() {
        return (messages == null || messages.size() == 0) ? 0 : messages.size();
    }


    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else if (position == getItemCount() - 1) {
            return 0;
        }
        return 0;
    }

    private void hideMoreLessIfTextFits(TextView textView, TextView moreLessView) {
        textView.getViewTreeObserver().addOnPreDrawListener(new HeightSyncListener(this, textView, moreLessView));
    }

    /*Navigate to conversation screen*/

    private void openReplyScreen(int position, String source) {
        try {
            String commTitle = "";
            Intent communicationhistoryreplymessage = new Intent(context, CommunicationHistoryReplyMessage.class);
            communicationhistoryreplymessage.putExtra("oppMatriID", oppositeMatriId);
            communicationhistoryreplymessage.putExtra("maskedMatriId", maskedMatriId);
            communicationhistoryreplymessage.putExtra("oppName", oppositeName);
            communicationhistoryreplymessage.putExtra("oppImage", oppositePhotoPath);
            communicationhistoryreplymessage.putExtra("callFrom", source);
            if (messages.get(position).MESSAGEPRIORITY.equalsIgnoreCase("1") && messages.get(position).MSG_TYPE.equalsIgnoreCase("1")) {
                if (messages.get(position).STATUS.equalsIgnoreCase("0"))
                    commTitle = context.getResources().getString(R.string.pm_message_received).toUpperCase();
                else if (messages.get(position).STATUS.equalsIgnoreCase("1"))
                    commTitle = context.getResources().getString(R.string.pm_message_received).toUpperCase();
                else if (messages.get(position).STATUS.equalsIgnoreCase("3"))
                    commTitle = context.getResources().getString(R.string.pm_message_decline).toUpperCase();
                else if (messages.get(position).STATUS.equalsIgnoreCase("2"))
                    commTitle = context.getResources().getString(R.string.pm_message_received).toUpperCase();
            }
            if (messages.get(position).MESSAGEPRIORITY.equalsIgnoreCase("1") && messages.get(position).MSG_TYPE.equalsIgnoreCase("2") && messages.get(position).STATUS.equalsIgnoreCase("1"))
                commTitle = context.getResources().getString(R.string.ei_accepted).toUpperCase();
            if (messages.get(position).MESSAGEPRIORITY.equalsIgnoreCase("3") && messages.get(position).MSG_TYPE.equalsIgnoreCase("1")) {
                if (messages.get(position).STATUS.equalsIgnoreCase("0"))
                    commTitle = context.getResources().getString(R.string.pm_message_send);
                else if (messages.get(position).STATUS.equalsIgnoreCase("1"))
                    commTitle = context.getResources().getString(R.string.pm_message_send);
                else if (messages.get(position).STATUS.equalsIgnoreCase("2"))
                    commTitle = context.getResources().getString(R.string.pm_message_send);
                else if (messages.get(position).STATUS.equalsIgnoreCase("3"))
                    commTitle = context.getResources().getString(R.string.pm_message_decline).toUpperCase();
            }
            if (messages.get(position).MESSAGEPRIORITY.equalsIgnoreCase("3") && messages.get(position).MSG_TYPE.equalsIgnoreCase("2") && messages.get(position).STATUS.equalsIgnoreCase("1"))
                commTitle = context.getResources().getString(R.string.ei_received).toUpperCase();
            if (messages.get(position).MESSAGEPRIORITY.equalsIgnoreCase("2") && messages.get(position).REQUESTMET.equalsIgnoreCase("1")) {
                if (messages.get(position).REQUESTFOR.equalsIgnoreCase("1") || messages.get(position).REQUESTFOR.equalsIgnoreCase("2") || messages.get(position).REQUESTFOR.equalsIgnoreCase("3") || messages.get(position).REQUESTFOR.equalsIgnoreCase("4") || messages.get(position).REQUESTFOR.equalsIgnoreCase("5") || messages.get(position).REQUESTFOR.equalsIgnoreCase("6")) {
                    commTitle = CommonServiceCodes.getInstance().getRequestName(context, messages.get(position).REQUESTFOR) + " REQUEST";
                } else {
                    commTitle = context.getString(R.string.profile_request);
                }
            }
            if (messages.get(position).MESSAGEPRIORITY.equalsIgnoreCase("4") && (messages.get(position).REQUESTMET.equalsIgnoreCase("0") || messages.get(position).REQUESTMET.equalsIgnoreCase("2"))) {
                if (messages.get(position).REQUESTFOR.equalsIgnoreCase("1") || messages.get(position).REQUESTFOR.equalsIgnoreCase("2") || messages.get(position).REQUESTFOR.equalsIgnoreCase("3") || messages.get(position).REQUESTFOR.equalsIgnoreCase("4") || messages.get(position).REQUESTFOR.equalsIgnoreCase("5") || messages.get(position).REQUESTFOR.equalsIgnoreCase("6")) {
                    commTitle = CommonServiceCodes.getInstance().getRequestName(context, messages.get(position).REQUESTFOR) + " REQUEST";
                } else {
                    commTitle = context.getString(R.string.profile_request);
                }
            } else if (messages.get(position).MESSAGEPRIORITY.equalsIgnoreCase("4") && messages.get(position).REQUESTMET.equalsIgnoreCase("1")) {
                if (messages.get(position).REQUESTFOR.equalsIgnoreCase("1") || messages.get(position).REQUESTFOR.equalsIgnoreCase("2") || messages.get(position).REQUESTFOR.equalsIgnoreCase("3") || messages.get(position).REQUESTFOR.equalsIgnoreCase("4") || messages.get(position).REQUESTFOR.equalsIgnoreCase("5") || messages.get(position).REQUESTFOR.equalsIgnoreCase("6")) {
                    commTitle = CommonServiceCodes.getInstance().getRequestName(context, messages.get(position).REQUESTFOR) + " REQUEST";
                } else {
                    commTitle = context.getString(R.string.profile_request);
                }
            }
            communicationhistoryreplymessage.putExtra("oppCommTitle", commTitle);
            communicationhistoryreplymessage.putExtra("oppCommMessage", CommonUtilities.getInstance().getHtmlTagRemover(messages.get(position).MAIL_MESSAGE));
            communicationhistoryreplymessage.putExtra("oppCommDate", messages.get(position).MESSAGEDATE);
            communicationhistoryreplymessage.putExtra("oppCommMsgType", messages.get(position).MSG_TYPE);
            communicationhistoryreplymessage.putExtra("oppCommMsgId", messages.get(position).MSGID);
            communicationhistoryreplymessage.putExtra("oppCommRepliedMessage", messages.get(position).REPLIED_MESSAGE);
            communicationhistoryreplymessage.putExtra("oppCommStatus", messages.get(position).STATUS);
            communicationhistoryreplymessage.putExtra("oppType", source);
            communicationhistoryreplymessage.putExtra("oppMsgPriority", messages.get(position).MESSAGEPRIORITY);
            communicationhistoryreplymessage.putExtra("oppCommTitleContent", currentHolder.title.getText().toString());
            ((Activity) context).startActivityForResult(communicationhistoryreplymessage.putExtra("CallFrom", "obtaVel"), 109);
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    @SuppressLint("ResourceType")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        currentHolder = (ConversationViewHolder) holder;
        if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
            oppositeObjectPronoun = "her";
            oppositeSubjectPronoun = "She";
            oppositePossessivePronoun = "her";
        } else {
            oppositeObjectPronoun = "him";
            oppositeSubjectPronoun = "He";
            oppositePossessivePronoun = "his";
        }
        sourceTag = "obtaVel";

        currentHolder.getMsgDate().setText(CommonUtilities.getInstance().dateFormat(messages.get(position).MESSAGEDATE, 1));
        currentHolder.getDeleteButton().setTag(position);
        currentHolder.setBoundPosition(position);
        currentHolder.getRightButton().setTag(position);
        currentHolder.getLeftButton().setTag(position);
        currentHolder.getLeftDeclineButton().setTag(position);
        currentHolder.getMsgType().setTag(currentHolder.getMsgType());
        if (messages.get(currentHolder.getBoundPosition()).MESSAGEPRIORITY.equalsIgnoreCase("1") || messages.get(currentHolder.getBoundPosition()).MESSAGEPRIORITY.equalsIgnoreCase("3")) {
            currentHolder.getRepliedDeleteButton().setVisibility(View.VISIBLE);
            currentHolder.getDeleteButton().setVisibility(View.VISIBLE);
        } else {
            currentHolder.getRepliedDeleteButton().setVisibility(View.INVISIBLE);
            currentHolder.getDeleteButton().setVisibility(View.INVISIBLE);
        }

        currentHolder.getDeleteButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPosition = position;
                if (CommunicationDialogFragment.instance == null) {
                    CommunicationDialogFragment.instance = new CommunicationDialogFragment();
                }
                CommunicationDialogFragment.instance.showCommunicationDialog("Delete this conversation", "Are you sure, do you want to delete?", "Yes", "No", context, CommunicationHistoryAdapter.this, dialogRequestCode);
            }
        });
        currentHolder.getRepliedDeleteButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPosition = position;
                if (CommunicationDialogFragment.instance == null) {
                    CommunicationDialogFragment.instance = new CommunicationDialogFragment();
                }
                CommunicationDialogFragment.instance.showCommunicationDialog("Delete this conversation", "Are you sure, do you want to delete?", "Yes", "No", context, CommunicationHistoryAdapter.this, dialogRequestCode);
            }
        });
        if (messages.get(position).MESSAGEPRIORITY.equalsIgnoreCase("1") && messages.get(position).MSG_TYPE.equalsIgnoreCase("1") && (messages.get(position).STATUS.equalsIgnoreCase("0") || messages.get(position).STATUS.equalsIgnoreCase("1"))) {
            currentHolder.getNormalLayout().setVisibility(View.VISIBLE);
            currentHolder.getNormalTitleLayout().setVisibility(View.VISIBLE);
            currentHolder.getRepliedLayout().setVisibility(View.GONE);
            currentHolder.getRepliedTitleLayout().setVisibility(View.GONE);
            currentHolder.getReceiverIcon().setVisibility(View.VISIBLE);
            currentHolder.getReceiverIcon().setImageResource(R.drawable.comm_reciver);
            currentHolder.getMessageView().setVisibility(View.VISIBLE);
            currentHolder.getMoreLess().setVisibility(View.VISIBLE);
            currentHolder.getMoreLessReplied().setVisibility(View.GONE);
            currentHolder.getMoreLessRepliedContent().setVisibility(View.GONE);
            currentHolder.getRepliedReceiverIcon().setVisibility(View.GONE);
            currentHolder.getLeftButton().setVisibility(View.GONE);
            currentHolder.getMsgType().setText(context.getResources().getString(R.string.pm_message_received).toUpperCase());
            currentHolder.getTitleView().setText(String.format(context.getString(R.string.like_to_reply), oppositeSubjectPronoun));
            currentHolder.getMessageView().setText(CommonUtilities.getInstance().getHtmlTagRemover(messages.get(position).MAIL_MESSAGE));

            currentHolder.getLeftDeclineButton().setVisibility(View.VISIBLE);
            currentHolder.getLeftDeclineButton().setCompoundDrawablesWithIntrinsicBounds(R.drawable.com_history_close, 0, 0, 0);
            currentHolder.getLeftDeclineButton().setText(context.getString(R.string.decline));
            currentHolder.getRightButton().setVisibility(View.VISIBLE);
            currentHolder.getRightButton().setCompoundDrawablesWithIntrinsicBounds(R.drawable.com_history_view_reply, 0, 0, 0);
            currentHolder.getRightButton().setText(context.getString(R.string.view_reply_txt));
            hideMoreLessIfTextFits(currentHolder.getMessageView(), currentHolder.getMoreLess());
            currentHolder.getLeftDeclineButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.comm_history), context.getResources().getString(R.string.comm_history_pmrecived), context.getResources().getString(R.string.request_Decline_lable), 1);
                    showDeclineDialog(CommunicationHistoryAdapter.this, position, "commPM");
                }
            });

            currentHolder.getRightButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.comm_history), context.getResources().getString(R.string.comm_history_pmrecived), "View & Reply", 1);
                    selectedPosition = position;
                    if (messages.get(selectedPosition).STATUS.equalsIgnoreCase("0"))
                        getLimitsIdentifier(position);
                    else
                        openReplyScreen(position, "VR");
                }
            });
            currentHolder.getMoreLess().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.comm_history), context.getResources().getString(R.string.comm_history_pmrecived), context.getResources().getString(R.string.comm_history_readmore), 1);
                    openReplyScreen(position, "replied");
                }
            });

        } else if (messages.get(position).MESSAGEPRIORITY.equalsIgnoreCase("1") && messages.get(position).MSG_TYPE.equalsIgnoreCase("1") && messages.get(position).STATUS.equalsIgnoreCase("3")) {
            currentHolder.getNormalLayout().setVisibility(View.VISIBLE);
            currentHolder.getNormalTitleLayout().setVisibility(View.VISIBLE);
            currentHolder.getRepliedLayout().setVisibility(View.GONE);
            currentHolder.getRepliedTitleLayout().setVisibility(View.GONE);
            currentHolder.getMoreLessReplied().setVisibility(View.GONE);
            currentHolder.getMoreLessRepliedContent().setVisibility(View.GONE);
            currentHolder.getLeftDeclineButton().setVisibility(View.GONE);
            currentHolder.getRightButton().setVisibility(View.GONE);
            currentHolder.getNormalLayout().setVisibility(View.VISIBLE);
            currentHolder.getReceiverIcon().setVisibility(View.VISIBLE);
            currentHolder.getReceiverIcon().setImageResource(R.drawable.comm_reciver);
            currentHolder.getRepliedReceiverIcon().setVisibility(View.GONE);
            currentHolder.getMsgType().setText(context.getResources().getString(R.string.pm_message_decline).toUpperCase());
            currentHolder.getTitleView().setText(String.format(context.getString(R.string.decline_reply), oppositePossessivePronoun));
            currentHolder.getMessageView().setVisibility(View.VISIBLE);
            currentHolder.getMessageView().setText(CommonUtilities.getInstance().getHtmlTagRemover(messages.get(position).MAIL_MESSAGE));
            hideMoreLessIfTextFits(currentHolder.getMessageView(), currentHolder.getMoreLess());
            currentHolder.getRightButton().setVisibility(View.VISIBLE);
            currentHolder.getRightButton().setCompoundDrawablesWithIntrinsicBounds(R.drawable.com_history_view_reply, 0, 0, 0);
            currentHolder.getRightButton().setText(context.getString(R.string.reply_now));

            currentHolder.getRightButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.comm_history), context.getResources().getString(R.string.comm_history_pmdecline), "Reply Now", 1);
                    openReplyScreen(position, "VR");
                }
            });
            currentHolder.getMoreLess().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.comm_history), context.getResources().getString(R.string.comm_history_pmdecline), context.getResources().getString(R.string.comm_history_readmore), 1);
                    openReplyScreen(position, "replied");
                }
            });
        } else if (messages.get(position).MESSAGEPRIORITY.equalsIgnoreCase("1") && messages.get(position).MSG_TYPE.equalsIgnoreCase("1") && messages.get(position).STATUS.equalsIgnoreCase("2")) {
            currentHolder.getNormalLayout().setVisibility(View.GONE);
            currentHolder.getNormalTitleLayout().setVisibility(View.GONE);
            currentHolder.getRepliedLayout().setVisibility(View.VISIBLE);
            currentHolder.getRepliedTitleLayout().setVisibility(View.VISIBLE);
            currentHolder.getLeftDeclineButton().setVisibility(View.GONE);
            currentHolder.getMoreLess().setVisibility(View.GONE);
            currentHolder.getMoreLessReplied().setVisibility(View.VISIBLE);
            currentHolder.getMoreLessRepliedContent().setVisibility(View.VISIBLE);
            currentHolder.getRepliedLayout().setVisibility(View.VISIBLE);
            currentHolder.getRepliedTitleLayout().setVisibility(View.VISIBLE);
            currentHolder.getReceiverIcon().setVisibility(View.GONE);
            currentHolder.getRepliedReceiverIcon().setVisibility(View.VISIBLE);
            currentHolder.getRepliedReceiverIcon().setImageResource(R.drawable.comm_reciver);
            currentHolder.getRepliedTitle().setText(context.getResources().getString(R.string.pm_message_replied).toUpperCase());
            currentHolder.getMsgDateReplied().setText(CommonUtilities.getInstance().dateFormat(messages.get(position).MESSAGEDATE, 1));
            currentHolder.getRepliedTitleMessage().setText(String.format(context.getString(R.string.com_replied), oppositePossessivePronoun));
            String repliedText = messages.get(currentHolder.getBoundPosition()).REPLIED_MESSAGE;
            currentHolder.getRepliedMessage().setText(repliedText.substring(0, repliedText.toLowerCase().indexOf("<br")));
            currentHolder.getRepliedOppTitle().setText(context.getResources().getString(R.string.pm_message_received).toUpperCase());
            currentHolder.getRepliedOppContent().setText(CommonUtilities.getInstance().getHtmlTagRemover(messages.get(position).MAIL_MESSAGE));
            currentHolder.getLeftButton().setCompoundDrawablesWithIntrinsicBounds(R.drawable.com_history_call, 0, 0, 0);
            currentHolder.getLeftButton().setVisibility(View.VISIBLE);
            currentHolder.getLeftButton().setText(context.getString(R.string.mobileverify_callnow));
            currentHolder.getRightButton().setVisibility(View.VISIBLE);
            currentHolder.getRightButton().setCompoundDrawablesWithIntrinsicBounds(R.drawable.com_history_msg, 0, 0, 0);
            currentHolder.getRightButton().setText(context.getString(R.string.vp_sendMail));
            hideMoreLessIfTextFits(currentHolder.getRepliedMessage(), currentHolder.getMoreLessReplied());
            hideMoreLessIfTextFits(currentHolder.getRepliedOppContent(), currentHolder.getMoreLessRepliedContent());

            currentHolder.getLeftButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPhoneCallPopup(context.getResources().getString(R.string.comm_history_pmreplied));
                }
            });
            currentHolder.getRightButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    sendMailMessage(CommunicationHistoryAdapter.this, position, context.getResources().getString(R.string.comm_history_pmreplied));
                }
            });
            currentHolder.getMoreLessReplied().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.comm_history), context.getResources().getString(R.string.comm_history_pmreplied), context.getResources().getString(R.string.comm_history_readmore), 1);
                    openReplyScreen(position, "replied");
                }
            });
            currentHolder.getMoreLessRepliedContent().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.comm_history), context.getResources().getString(R.string.comm_history_pmrecived), context.getResources().getString(R.string.comm_history_readmore), 1);
                    openReplyScreen(position, "replied");
                }
            });
        }

        if (messages.get(position).MESSAGEPRIORITY.equalsIgnoreCase("1") && messages.get(position).MSG_TYPE.equalsIgnoreCase("2") && (messages.get(position).STATUS.equalsIgnoreCase("0") || messages.get(position).STATUS.equalsIgnoreCase("2"))) {
            currentHolder.getNormalLayout().setVisibility(View.VISIBLE);
            currentHolder.getNormalTitleLayout().setVisibility(View.VISIBLE);
            currentHolder.getRepliedLayout().setVisibility(View.GONE);
            currentHolder.getRepliedTitleLayout().setVisibility(View.GONE);
            currentHolder.getReceiverIcon().setVisibility(View.VISIBLE);
            currentHolder.getReceiverIcon().setImageResource(R.drawable.comm_reciver);
            currentHolder.getRepliedReceiverIcon().setVisibility(View.GONE);
            currentHolder.getMoreLess().setVisibility(View.GONE);
            currentHolder.getMoreLessReplied().setVisibility(View.GONE);
            currentHolder.getMoreLessRepliedContent().setVisibility(View.GONE);
            currentHolder.getLeftDeclineButton().setVisibility(View.GONE);
            currentHolder.getMsgType().setText(context.getResources().getString(R.string.ei_received).toUpperCase());
            currentHolder.getTitleView().setText(String.format(context.getString(R.string.com_interested), oppositeSubjectPronoun));
            currentHolder.getMessageView().setVisibility(View.GONE);
            currentHolder.getLeftDeclineButton().setVisibility(View.VISIBLE);
            currentHolder.getLeftButton().setVisibility(View.GONE);
            currentHolder.getLeftDeclineButton().setText(context.getString(R.string.negative_button));
            currentHolder.getLeftDeclineButton().setCompoundDrawablesWithIntrinsicBounds(R.drawable.com_history_close, 0, 0, 0);
            currentHolder.getRightButton().setVisibility(View.VISIBLE);
            currentHolder.getRightButton().setText(context.getString(R.string.positive_button));
            currentHolder.getRightButton().setCompoundDrawablesWithIntrinsicBounds(R.drawable.com_tick, 0, 0, 0);

            currentHolder.getLeftDeclineButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDeclineDialog(CommunicationHistoryAdapter.this, position, "commEI");
                }
            });
            currentHolder.getRightButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.comm_history), context.getResources().getString(R.string.comm_history_eirecive), context.getResources().getString(R.string.lable_mysaved_search_yes), 1);
                    showAcceptDialog(CommunicationHistoryAdapter.this, position, "EIReceived", view);
                }
            });
        } else if (messages.get(position).MESSAGEPRIORITY.equalsIgnoreCase("1") && messages.get(position).MSG_TYPE.equalsIgnoreCase("2") && messages.get(position).STATUS.equalsIgnoreCase("1")) {
            currentHolder.getNormalLayout().setVisibility(View.VISIBLE);
            currentHolder.getNormalTitleLayout().setVisibility(View.VISIBLE);
            currentHolder.getRepliedLayout().setVisibility(View.GONE);
            currentHolder.getRepliedTitleLayout().setVisibility(View.GONE);
            currentHolder.getMoreLess().setVisibility(View.GONE);
            currentHolder.getMoreLessReplied().setVisibility(View.GONE);
            currentHolder.getMoreLessRepliedContent().setVisibility(View.GONE);
            currentHolder.getLeftDeclineButton().setVisibility(View.GONE);
            currentHolder.getNormalLayout().setVisibility(View.VISIBLE);
            currentHolder.getReceiverIcon().setVisibility(View.VISIBLE);
            currentHolder.getReceiverIcon().setImageResource(R.drawable.comm_reciver);
            currentHolder.getRepliedReceiverIcon().setVisibility(View.GONE);
            currentHolder.getMsgType().setText(context.getResources().getString(R.string.ei_accepted).toUpperCase());
            currentHolder.getTitleView().setText(String.format(context.getString(R.string.com_accepted), oppositePossessivePronoun, oppositeObjectPronoun));
            currentHolder.getLeftButton().setVisibility(View.VISIBLE);
            currentHolder.getLeftButton().setCompoundDrawablesWithIntrinsicBounds(R.drawable.com_history_call, 0, 0, 0);
            currentHolder.getLeftButton().setText(context.getString(R.string.mobileverify_callnow));
            currentHolder.getRightButton().setVisibility(View.VISIBLE);
            currentHolder.getRightButton().setCompoundDrawablesWithIntrinsicBounds(R.drawable.com_history_msg, 0, 0, 0);
            currentHolder.getRightButton().setText(context.getString(R.string.vp_sendMail));
            currentHolder.getLeftButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPhoneCallPopup(context.getResources().getString(R.string.comm_history_eiaccept));
                }
            });

            currentHolder.getRightButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sendMailMessage(CommunicationHistoryAdapter.this, position, context.getResources().getString(R.string.comm_history_eiaccept));
                }
            });

        } else if (messages.get(position).MESSAGEPRIORITY.equalsIgnoreCase("1") && messages.get(position).MSG_TYPE.equalsIgnoreCase("2") && messages.get(position).STATUS.equalsIgnoreCase("3")) {
            currentHolder.getNormalLayout().setVisibility(View.VISIBLE);
            currentHolder.getNormalTitleLayout().setVisibility(View.VISIBLE);
            currentHolder.getRepliedLayout().setVisibility(View.GONE);
            currentHolder.getRepliedTitleLayout().setVisibility(View.GONE);
            currentHolder.getMoreLess().setVisibility(View.GONE);
            currentHolder.getMoreLessReplied().setVisibility(View.GONE);
            currentHolder.getMoreLessRepliedContent().setVisibility(View.GONE);
            currentHolder.getLeftDeclineButton().setVisibility(View.GONE);
            currentHolder.getNormalLayout().setVisibility(View.VISIBLE);
            currentHolder.getReceiverIcon().setVisibility(View.VISIBLE);
            currentHolder.getReceiverIcon().setImageResource(R.drawable.comm_reciver);
            currentHolder.getRepliedReceiverIcon().setVisibility(View.GONE);
            currentHolder.getMsgType().setText(context.getResources().getString(R.string.ei_decline));
            currentHolder.getTitleView().setText(String.format(context.getString(R.string.com_decline_interest), oppositePossessivePronoun));
            currentHolder.getLeftButton().setVisibility(View.GONE);
            currentHolder.getRightButton().setVisibility(View.VISIBLE);
            currentHolder.getRightButton().setText(context.getString(R.string.positive_button));
            currentHolder.getRightButton().setCompoundDrawablesWithIntrinsicBounds(R.drawable.com_tick, 0, 0, 0);
            currentHolder.getRightButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showAcceptDialog(CommunicationHistoryAdapter.this, position, "EIdecline", view);
                }
            });
        }

        if (messages.get(position).MESSAGEPRIORITY.equalsIgnoreCase("3") && messages.get(position).MSG_TYPE.equalsIgnoreCase("1") && messages.get(position).STATUS.equalsIgnoreCase("0")) {
            currentHolder.getNormalLayout().setVisibility(View.VISIBLE);
            currentHolder.getNormalTitleLayout().setVisibility(View.VISIBLE);
            currentHolder.getRepliedLayout().setVisibility(View.GONE);
            currentHolder.getRepliedTitleLayout().setVisibility(View.GONE);
            currentHolder.getMessageView().setVisibility(View.VISIBLE);
            currentHolder.getMoreLessReplied().setVisibility(View.GONE);
            currentHolder.getMoreLessRepliedContent().setVisibility(View.GONE);
            currentHolder.getMoreLess().setVisibility(View.VISIBLE);
            currentHolder.getLeftDeclineButton().setVisibility(View.GONE);
            currentHolder.getNormalLayout().setVisibility(View.VISIBLE);
            currentHolder.getReceiverIcon().setVisibility(View.VISIBLE);
            currentHolder.getReceiverIcon().setImageResource(R.drawable.comm_sender);
            currentHolder.getRepliedReceiverIcon().setVisibility(View.GONE);
            currentHolder.getMsgType().setText(context.getResources().getString(R.string.pm_message_send));
            currentHolder.getLeftButton().setVisibility(View.VISIBLE);
            currentHolder.getLeftButton().setText(context.getString(R.string.mobileverify_callnow));
            currentHolder.getLeftButton().setCompoundDrawablesWithIntrinsicBounds(R.drawable.com_history_call, 0, 0, 0);

            currentHolder.getTitleView().setText(String.format(context.getString(R.string.sent_message), oppositeObjectPronoun));
            currentHolder.getMessageView().setText(CommonUtilities.getInstance().getHtmlTagRemover(messages.get(position).MAIL_MESSAGE));
            currentHolder.getRightButton().setVisibility(View.VISIBLE);
            currentHolder.getRightButton().setCompoundDrawablesWithIntrinsicBounds(R.drawable.com_history_msg, 0, 0, 0);
            currentHolder.getRightButton().setText(context.getString(R.string.vp_sendMail));
            currentHolder.getMoreLess().setVisibility(View.GONE);
            hideMoreLessIfTextFits(currentHolder.getMessageView(), currentHolder.getMoreLess());

            currentHolder.getLeftButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPhoneCallPopup(context.getResources().getString(R.string.pm_message_send));
                }
            });

            currentHolder.getRightButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sendMailMessage(CommunicationHistoryAdapter.this, position, context.getResources().getString(R.string.comm_history_pmsent));
                }
            });
            currentHolder.getMoreLess().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.comm_history), context.getResources().getString(R.string.comm_history_pmsent), context.getResources().getString(R.string.comm_history_readmore), 1);
                    openReplyScreen(position, "replied");
                }
            });
        } else if (messages.get(position).MESSAGEPRIORITY.equalsIgnoreCase("3") && messages.get(position).MSG_TYPE.equalsIgnoreCase("1") && messages.get(position).STATUS.equalsIgnoreCase("1")) {
            currentHolder.getNormalLayout().setVisibility(View.VISIBLE);
            currentHolder.getNormalTitleLayout().setVisibility(View.VISIBLE);
            currentHolder.getRepliedLayout().setVisibility(View.GONE);
            currentHolder.getRepliedTitleLayout().setVisibility(View.GONE);
            currentHolder.getMoreLessReplied().setVisibility(View.GONE);
            currentHolder.getMoreLessRepliedContent().setVisibility(View.GONE);
            currentHolder.getMoreLess().setVisibility(View.VISIBLE);
            currentHolder.getLeftDeclineButton().setVisibility(View.GONE);
            currentHolder.getNormalLayout().setVisibility(View.VISIBLE);
            currentHolder.getReceiverIcon().setVisibility(View.VISIBLE);
            currentHolder.getReceiverIcon().setImageResource(R.drawable.comm_sender);
            currentHolder.getRepliedReceiverIcon().setVisibility(View.GONE);
            currentHolder.getMsgType().setText(context.getResources().getString(R.string.pm_message_send));
            currentHolder.getTitleView().setText(String.format(context.getString(R.string.com_message), oppositeSubjectPronoun, "read"));
            currentHolder.getMessageView().setVisibility(View.VISIBLE);
            currentHolder.getMessageView().setText(CommonUtilities.getInstance().getHtmlTagRemover(messages.get(position).MAIL_MESSAGE));
            hideMoreLessIfTextFits(currentHolder.getMessageView(), currentHolder.getMoreLess());
            currentHolder.getRightButton().setVisibility(View.VISIBLE);
            currentHolder.getRightButton().setCompoundDrawablesWithIntrinsicBounds(R.drawable.com_history_msg, 0, 0, 0);
            currentHolder.getRightButton().setText(context.getString(R.string.vp_sendMail));
            currentHolder.getRightButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sendMailMessage(CommunicationHistoryAdapter.this, position, context.getResources().getString(R.string.comm_history_pmaccept));
                }
            });
            currentHolder.getMoreLess().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.comm_history), context.getResources().getString(R.string.comm_history_pmaccept), context.getResources().getString(R.string.comm_history_readmore), 1);

                    openReplyScreen(position, "replied");
                }
            });
        } else if (messages.get(position).MESSAGEPRIORITY.equalsIgnoreCase("3") && messages.get(position).MSG_TYPE.equalsIgnoreCase("1") && messages.get(position).STATUS.equalsIgnoreCase("2")) {
            currentHolder.getRepliedLayout().setVisibility(View.VISIBLE);
            currentHolder.getRepliedTitleLayout().setVisibility(View.VISIBLE);
            currentHolder.getNormalLayout().setVisibility(View.GONE);
            currentHolder.getNormalTitleLayout().setVisibility(View.GONE);
            currentHolder.getLeftDeclineButton().setVisibility(View.GONE);
            currentHolder.getReceiverIcon().setVisibility(View.GONE);
            currentHolder.getRepliedReceiverIcon().setVisibility(View.VISIBLE);
            currentHolder.getRepliedReceiverIcon().setImageResource(R.drawable.comm_sender);
            currentHolder.getRepliedTitleLayout().setVisibility(View.VISIBLE);
            currentHolder.getRepliedLayout().setVisibility(View.VISIBLE);
            currentHolder.getMoreLess().setVisibility(View.GONE);
            currentHolder.getMoreLessReplied().setVisibility(View.VISIBLE);
            currentHolder.getMoreLessRepliedContent().setVisibility(View.VISIBLE);
            currentHolder.getRepliedTitle().setText(context.getResources().getString(R.string.pm_message_replied).toUpperCase());
            currentHolder.getMsgDateReplied().setText(CommonUtilities.getInstance().dateFormat(messages.get(position).MESSAGEDATE, 1));
            currentHolder.getRepliedTitleMessage().setText(String.format(context.getString(R.string.com_message), oppositeSubjectPronoun, "replied"));

            String repliedText = messages.get(currentHolder.getBoundPosition()).REPLIED_MESSAGE;
            currentHolder.getRepliedMessage().setText(repliedText.substring(0, repliedText.toLowerCase().indexOf("<br")));
            currentHolder.getRepliedOppTitle().setText(context.getResources().getString(R.string.pm_message_send));
            currentHolder.getRepliedOppContent().setText(CommonUtilities.getInstance().getHtmlTagRemover(messages.get(position).MAIL_MESSAGE));
            currentHolder.getLeftButton().setCompoundDrawablesWithIntrinsicBounds(R.drawable.com_history_call, 0, 0, 0);
            currentHolder.getLeftButton().setVisibility(View.VISIBLE);
            currentHolder.getLeftButton().setText(context.getString(R.string.mobileverify_callnow));
            currentHolder.getRightButton().setVisibility(View.VISIBLE);
            currentHolder.getRightButton().setCompoundDrawablesWithIntrinsicBounds(R.drawable.com_history_msg, 0, 0, 0);
            currentHolder.getRightButton().setText(context.getString(R.string.vp_sendMail));
            hideMoreLessIfTextFits(currentHolder.getRepliedMessage(), currentHolder.getMoreLessReplied());
            hideMoreLessIfTextFits(currentHolder.getRepliedOppContent(), currentHolder.getMoreLessRepliedContent());
            currentHolder.getLeftButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPhoneCallPopup(context.getResources().getString(R.string.comm_history_pmreplied));
                }
            });


            currentHolder.getRightButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sendMailMessage(CommunicationHistoryAdapter.this, position, context.getResources().getString(R.string.comm_history_pmreplied));
                }
            });
            currentHolder.getMoreLessReplied().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.comm_history), context.getResources().getString(R.string.comm_history_pmreplied), context.getResources().getString(R.string.comm_history_readmore), 1);
                    openReplyScreen(position, "replied");
                }
            });
            currentHolder.getMoreLessRepliedContent().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.comm_history), context.getResources().getString(R.string.comm_history_pmrecived), context.getResources().getString(R.string.comm_history_readmore), 1);
                    openReplyScreen(position, "replied");
                }
            });
        } else if (messages.get(position).MESSAGEPRIORITY.equalsIgnoreCase("3") && messages.get(position).MSG_TYPE.equalsIgnoreCase("1") && messages.get(position).STATUS.equalsIgnoreCase("3")) {
            currentHolder.getNormalLayout().setVisibility(View.VISIBLE);
            currentHolder.getNormalTitleLayout().setVisibility(View.VISIBLE);
            currentHolder.getRepliedLayout().setVisibility(View.GONE);
            currentHolder.getRepliedTitleLayout().setVisibility(View.GONE);
            currentHolder.getMoreLess().setVisibility(View.VISIBLE);
            currentHolder.getMoreLessReplied().setVisibility(View.GONE);
            currentHolder.getMoreLessRepliedContent().setVisibility(View.GONE);
            currentHolder.getLeftDeclineButton().setVisibility(View.GONE);
            currentHolder.getRightButton().setVisibility(View.GONE);
            currentHolder.getLeftButton().setVisibility(View.GONE);
            currentHolder.getReceiverIcon().setVisibility(View.VISIBLE);
            currentHolder.getReceiverIcon().setImageResource(R.drawable.comm_sender);
            currentHolder.getRepliedReceiverIcon().setVisibility(View.GONE);
            currentHolder.getMsgType().setText(context.getResources().getString(R.string.pm_message_decline).toUpperCase());
            currentHolder.getMessageView().setVisibility(View.VISIBLE);
            currentHolder.getMessageView().setText(CommonUtilities.getInstance().getHtmlTagRemover(messages.get(position).MAIL_MESSAGE));
            hideMoreLessIfTextFits(currentHolder.getMessageView(), currentHolder.getMoreLess());
            TextView dummyLabel = new TextView(context);
            CommonUtilities.getInstance().setDeclineReason(context, 4, messages.get(position).DECLINED_OPTION, "message", dummyLabel);
            if (messages.get(position).DECLINED_OPTION.equalsIgnoreCase("4") || messages.get(position).DECLINED_OPTION.equalsIgnoreCase("5") || messages.get(position).DECLINED_OPTION.equalsIgnoreCase("6") || messages.get(position).DECLINED_OPTION.equalsIgnoreCase("7"))
                currentHolder.getTitleView().setText(oppositeSubjectPronoun + dummyLabel.getText() + oppositeObjectPronoun + " preferences.");
            else
                currentHolder.getTitleView().setText(oppositeSubjectPronoun + dummyLabel.getText());
            currentHolder.getMoreLess().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.comm_history), context.getResources().getString(R.string.comm_history_pmdecline), context.getResources().getString(R.string.comm_history_readmore), 1);
                    openReplyScreen(position, "replied");
                }
            });

        }

        if (messages.get(position).MESSAGEPRIORITY.equalsIgnoreCase("3") && messages.get(position).MSG_TYPE.equalsIgnoreCase("2") && (messages.get(position).STATUS.equalsIgnoreCase("0") || messages.get(position).STATUS.equalsIgnoreCase("2"))) {
            currentHolder.getNormalLayout().setVisibility(View.VISIBLE);
            currentHolder.getNormalTitleLayout().setVisibility(View.VISIBLE);
            currentHolder.getRepliedLayout().setVisibility(View.GONE);
            currentHolder.getRepliedTitleLayout().setVisibility(View.GONE);
            currentHolder.getMoreLess().setVisibility(View.GONE);
            currentHolder.getMoreLessReplied().setVisibility(View.GONE);
            currentHolder.getMoreLessRepliedContent().setVisibility(View.GONE);
            currentHolder.getLeftDeclineButton().setVisibility(View.GONE);
            currentHolder.getReceiverIcon().setVisibility(View.VISIBLE);
            currentHolder.getReceiverIcon().setImageResource(R.drawable.comm_sender);
            currentHolder.getRepliedReceiverIcon().setVisibility(View.GONE);
            currentHolder.getMsgType().setText(context.getResources().getString(R.string.ei_send));
            currentHolder.getTitleView().setText(String.format(context.getString(R.string.com_send_interest), oppositeObjectPronoun));
            currentHolder.getLeftButton().setVisibility(View.VISIBLE);
            currentHolder.getLeftButton().setText(context.getString(R.string.sendmail_text));
            currentHolder.getLeftButton().setCompoundDrawablesWithIntrinsicBounds(R.drawable.mail, 0, 0, 0);

            currentHolder.getRightButton().setVisibility(View.VISIBLE);
            currentHolder.getRightButton().setCompoundDrawablesWithIntrinsicBounds(R.drawable.com_history_rem, 0, 0, 0);
            currentHolder.getRightButton().setText(context.getString(R.string.send_reminder));
            currentHolder.getRightButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedPosition = position;
                    requestConversation("sendReminder");
                }
            });
            currentHolder.getLeftButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sendMailMessage(CommunicationHistoryAdapter.this, position, context.getResources().getString(R.string.comm_history_eisent));
                }
            });
        } else if (messages.get(position).MESSAGEPRIORITY.equalsIgnoreCase("3") && messages.get(position).MSG_TYPE.equalsIgnoreCase("2") && messages.get(position).STATUS.equalsIgnoreCase("1")) {

            currentHolder.getNormalLayout().setVisibility(View.VISIBLE);
            currentHolder.getNormalTitleLayout().setVisibility(View.VISIBLE);
            currentHolder.getRepliedLayout().setVisibility(View.GONE);
            currentHolder.getRepliedTitleLayout().setVisibility(View.GONE);
            currentHolder.getReceiverIcon().setVisibility(View.VISIBLE);
            currentHolder.getReceiverIcon().setImageResource(R.drawable.comm_sender);
            currentHolder.getRepliedReceiverIcon().setVisibility(View.GONE);
            currentHolder.getMoreLess().setVisibility(View.GONE);
            currentHolder.getMoreLessReplied().setVisibility(View.GONE);
            currentHolder.getMoreLessRepliedContent().setVisibility(View.GONE);
            currentHolder.getLeftDeclineButton().setVisibility(View.GONE);
            currentHolder.getRepliedLayout().setVisibility(View.GONE);
            currentHolder.getMsgType().setText(context.getResources().getString(R.string.ei_accepted).toUpperCase());
            currentHolder.getTitleView().setText(oppositeSubjectPronoun + " has accepted your interest. Would you like to know more about " + oppositeObjectPronoun + " ?");
            currentHolder.getLeftButton().setVisibility(View.VISIBLE);
            currentHolder.getLeftButton().setText(context.getString(R.string.mobileverify_callnow));
            currentHolder.getLeftButton().setCompoundDrawablesWithIntrinsicBounds(R.drawable.com_history_call, 0, 0, 0);
            currentHolder.getRightButton().setVisibility(View.VISIBLE);
            currentHolder.getRightButton().setCompoundDrawablesWithIntrinsicBounds(R.drawable.com_history_msg, 0, 0, 0);
            currentHolder.getRightButton().setText(context.getString(R.string.vp_sendMail));

            currentHolder.getLeftButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPhoneCallPopup(context.getResources().getString(R.string.comm_history_eirecive));
                }
            });
            currentHolder.getRightButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sendMailMessage(CommunicationHistoryAdapter.this, position, context.getResources().getString(R.string.comm_history_eirecive));
                }
            });

        } else if (messages.get(position).MESSAGEPRIORITY.equalsIgnoreCase("3") && messages.get(position).MSG_TYPE.equalsIgnoreCase("2") && messages.get(position).STATUS.equalsIgnoreCase("3")) {
            currentHolder.getNormalLayout().setVisibility(View.VISIBLE);
            currentHolder.getNormalTitleLayout().setVisibility(View.VISIBLE);
            currentHolder.getRepliedLayout().setVisibility(View.GONE);
            currentHolder.getRepliedTitleLayout().setVisibility(View.GONE);
            currentHolder.getMoreLess().setVisibility(View.GONE);
            currentHolder.getMoreLessReplied().setVisibility(View.GONE);
            currentHolder.getMoreLessRepliedContent().setVisibility(View.GONE);
            currentHolder.getLeftDeclineButton().setVisibility(View.GONE);
            currentHolder.getNormalLayout().setVisibility(View.VISIBLE);
            currentHolder.getReceiverIcon().setVisibility(View.VISIBLE);
            currentHolder.getReceiverIcon().setImageResource(R.drawable.comm_sender);
            currentHolder.getRepliedReceiverIcon().setVisibility(View.GONE);
            currentHolder.getMsgType().setText(context.getResources().getString(R.string.ei_decline));
            TextView dummyLabel = new TextView(context);
            CommonUtilities.getInstance().setDeclineReason(context, 4, messages.get(position).DECLINED_OPTION, "interest", dummyLabel);
            if (messages.get(position).DECLINED_OPTION.equalsIgnoreCase("4") || messages.get(position).DECLINED_OPTION.equalsIgnoreCase("5") || messages.get(position).DECLINED_OPTION.equalsIgnoreCase("6") || messages.get(position).DECLINED_OPTION.equalsIgnoreCase("7"))
                currentHolder.getTitleView().setText(oppositeSubjectPronoun + dummyLabel.getText() + oppositeObjectPronoun + " preferences.");
            else
                currentHolder.getTitleView().setText(oppositeSubjectPronoun + dummyLabel.getText());

        }

        if (messages.get(position).MESSAGEPRIORITY.equalsIgnoreCase("2") && (messages.get(position).REQUESTMET.equalsIgnoreCase("0") || messages.get(position).REQUESTMET.equalsIgnoreCase("2"))) {
            currentHolder.getNormalLayout().setVisibility(View.VISIBLE);
            currentHolder.getNormalTitleLayout().setVisibility(View.VISIBLE);
            currentHolder.getRepliedLayout().setVisibility(View.GONE);
            currentHolder.getRepliedTitleLayout().setVisibility(View.GONE);
            currentHolder.getReceiverIcon().setVisibility(View.VISIBLE);
            currentHolder.getReceiverIcon().setImageResource(R.drawable.comm_reciver);
            currentHolder.getRepliedReceiverIcon().setVisibility(View.GONE);
            currentHolder.getMoreLess().setVisibility(View.GONE);
            currentHolder.getMoreLessReplied().setVisibility(View.GONE);
            currentHolder.getMoreLessRepliedContent().setVisibility(View.GONE);

            currentHolder.getMessageView().setVisibility(View.GONE);
            if (messages.get(position).REQUESTFOR.equalsIgnoreCase("1") || messages.get(position).REQUESTFOR.equalsIgnoreCase("2") || messages.get(position).REQUESTFOR.equalsIgnoreCase("3") || messages.get(position).REQUESTFOR.equalsIgnoreCase("4") || messages.get(position).REQUESTFOR.equalsIgnoreCase("5") || messages.get(position).REQUESTFOR.equalsIgnoreCase("6")) {
                currentHolder.getMsgType().setText(CommonServiceCodes.getInstance().getRequestName(context, messages.get(position).REQUESTFOR) + " REQUEST");
            } else {
                currentHolder.getMsgType().setText(context.getString(R.string.profile_request));
            }
            currentHolder.getMsgType().setText(CommonServiceCodes.getInstance().getRequestName(context, messages.get(position).REQUESTFOR) + " REQUEST");

            if (!messages.get(position).REQUESTFOR.equalsIgnoreCase("2") && !messages.get(position).REQUESTFOR.equalsIgnoreCase("4") && !messages.get(position).REQUESTFOR.equalsIgnoreCase("6")) {
                currentHolder.getNormalLayout().setVisibility(View.VISIBLE);
                currentHolder.getNormalTitleLayout().setVisibility(View.VISIBLE);
                currentHolder.getRepliedLayout().setVisibility(View.GONE);
                currentHolder.getRepliedTitleLayout().setVisibility(View.GONE);
                currentHolder.getLeftDeclineButton().setVisibility(View.GONE);
                currentHolder.getLeftButton().setVisibility(View.GONE);
                currentHolder.getMessageView().setVisibility(View.GONE);
                currentHolder.getReceiverIcon().setVisibility(View.VISIBLE);
                currentHolder.getReceiverIcon().setImageResource(R.drawable.comm_reciver);
                currentHolder.getRepliedReceiverIcon().setVisibility(View.GONE);
                currentHolder.getTitleView().setText(oppositeSubjectPronoun + " has requested you to add " + CommonServiceCodes.getInstance().getRequestName(context, messages.get(position).REQUESTFOR) + ". Would you like to add it now?");
                currentHolder.getRightButton().setVisibility(View.VISIBLE);

                if (messages.get(position).REQUESTFOR.equalsIgnoreCase("1") || messages.get(position).REQUESTFOR.equalsIgnoreCase("2") || messages.get(position).REQUESTFOR.equalsIgnoreCase("3") || messages.get(position).REQUESTFOR.equalsIgnoreCase("4") || messages.get(position).REQUESTFOR.equalsIgnoreCase("5") || messages.get(position).REQUESTFOR.equalsIgnoreCase("6")) {
                    currentHolder.getMsgType().setText(CommonServiceCodes.getInstance().getRequestName(context, messages.get(position).REQUESTFOR) + " REQUEST");
                } else {
                    currentHolder.getMsgType().setText(context.getString(R.string.profile_request));
                }

                if (messages.get(position).REQUESTFOR.equalsIgnoreCase("2"))
                    currentHolder.getRightButton().setCompoundDrawablesWithIntrinsicBounds(R.drawable.com_history_vp_profile, 0, 0, 0);
                else {
                    currentHolder.getRightButton().setCompoundDrawablesWithIntrinsicBounds(R.drawable.com_history_add, 0, 0, 0);
                    if (messages.get(position).REQUESTFOR.equalsIgnoreCase("1") || messages.get(position).REQUESTFOR.equalsIgnoreCase("5"))
                        currentHolder.getRightButton().setText("Add " + CommonServiceCodes.getInstance().getRequestName(context, messages.get(position).REQUESTFOR));
                    else
                        currentHolder.getRightButton().setText(context.getString(R.string.profile_star_action));
                }
                currentHolder.getRightButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        currentHolder.getRightButton().setTag(messages.get(position).REQUESTFOR);
                        onButtonClicked(position, currentHolder.getRightButton().getTag().toString());
                    }
                });

            } else {
                currentHolder.getRightButton().setVisibility(View.VISIBLE);
                currentHolder.getLeftDeclineButton().setVisibility(View.VISIBLE);
                currentHolder.getLeftButton().setVisibility(View.GONE);
                currentHolder.getMessageView().setVisibility(View.GONE);
                currentHolder.getLeftDeclineButton().setCompoundDrawablesWithIntrinsicBounds(R.drawable.com_history_close, 0, 0, 0);
                currentHolder.getRightButton().setCompoundDrawablesWithIntrinsicBounds(R.drawable.com_history_tick, 0, 0, 0);
                currentHolder.getLeftDeclineButton().setText(context.getString(R.string.decline));
                currentHolder.getRightButton().setText(context.getString(R.string.grant));
                currentHolder.getMsgType().setText(CommonServiceCodes.getInstance().getRequestName(context, messages.get(position).REQUESTFOR) + " REQUEST");
                currentHolder.getTitleView().setText(oppositeSubjectPronoun + " has requested you to view your " + CommonServiceCodes.getInstance().getRequestName(context, messages.get(position).REQUESTFOR));
                lastRequestCode = messages.get(position).REQUESTFOR.length() == 0 ? "0" : messages.get(position).REQUESTFOR;
                currentHolder.getLeftDeclineButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        storeRequestFor(CommunicationHistoryAdapter.this, position);
                        CommonServiceCodes.getInstance().getRequiredDetailsForSendPhotoRequest(context, 0, oppositeMatriId, lastRequestFor, oppositeName);
                        CommonServiceCodes.getInstance().sendPhotoActionRequest(context, 3, lastRequestCode, listener, position, "");
                        String trackActionLabel = getRequestTitle(CommunicationHistoryAdapter.this, position);
                        CommonServiceCodes.getInstance().commonFATrack(context, trackActionLabel, "obtaVel", "decline");
                    }
                });
                currentHolder.getRightButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        storeRequestFor(CommunicationHistoryAdapter.this, position);
                        CommonServiceCodes.getInstance().getRequiredDetailsForSendPhotoRequest(context, 0, oppositeMatriId, lastRequestFor, oppositeName);
                        CommonServiceCodes.getInstance().sendPhotoActionRequest(context, 1, lastRequestCode, listener, position, "");
                        String trackActionLabel = getRequestTitle(CommunicationHistoryAdapter.this, position);
                        CommonServiceCodes.getInstance().commonFATrack(context, trackActionLabel, "obtaVel", "grant");
                    }
                });
            }
        } else if (messages.get(position).MESSAGEPRIORITY.equalsIgnoreCase("2") && messages.get(position).REQUESTMET.equalsIgnoreCase("1")) {
            if (!messages.get(position).REQUESTFOR.equalsIgnoreCase("2") && !messages.get(position).REQUESTFOR.equalsIgnoreCase("4") && !messages.get(position).REQUESTFOR.equalsIgnoreCase("6")) {
                currentHolder.getNormalLayout().setVisibility(View.VISIBLE);
                currentHolder.getNormalTitleLayout().setVisibility(View.VISIBLE);
                currentHolder.getRepliedLayout().setVisibility(View.GONE);
                currentHolder.getRepliedTitleLayout().setVisibility(View.GONE);
                currentHolder.getLeftDeclineButton().setVisibility(View.GONE);
                currentHolder.getMoreLessReplied().setVisibility(View.GONE);
                currentHolder.getMoreLess().setVisibility(View.GONE);
                currentHolder.getMoreLessRepliedContent().setVisibility(View.GONE);
                currentHolder.getReceiverIcon().setVisibility(View.VISIBLE);
                currentHolder.getReceiverIcon().setImageResource(R.drawable.comm_reciver);
                currentHolder.getRepliedReceiverIcon().setVisibility(View.GONE);
                currentHolder.getMessageView().setVisibility(View.GONE);
                if (messages.get(position).REQUESTFOR.equalsIgnoreCase("1") || messages.get(position).REQUESTFOR.equalsIgnoreCase("2") || messages.get(position).REQUESTFOR.equalsIgnoreCase("3") || messages.get(position).REQUESTFOR.equalsIgnoreCase("4") || messages.get(position).REQUESTFOR.equalsIgnoreCase("5") || messages.get(position).REQUESTFOR.equalsIgnoreCase("6")) {
                    currentHolder.getMsgType().setText(CommonServiceCodes.getInstance().getRequestName(context, messages.get(position).REQUESTFOR) + " REQUEST");
                } else {
                    currentHolder.getMsgType().setText(context.getString(R.string.profile_request));
                }
                currentHolder.getTitleView().setText("You have added your " + CommonServiceCodes.getInstance().getRequestName(context, messages.get(position).REQUESTFOR) + " as requested. Would you like to communicate further?");
                currentHolder.getLeftButton().setVisibility(View.VISIBLE);
                currentHolder.getLeftButton().setText(context.getString(R.string.mobileverify_callnow));
                currentHolder.getLeftButton().setCompoundDrawablesWithIntrinsicBounds(R.drawable.com_history_call, 0, 0, 0);
                currentHolder.getRightButton().setVisibility(View.VISIBLE);
                currentHolder.getRightButton().setCompoundDrawablesWithIntrinsicBounds(R.drawable.com_history_msg, 0, 0, 0);
                currentHolder.getRightButton().setText(context.getString(R.string.vp_sendMail));

                currentHolder.getRightButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sendMailMessage(CommunicationHistoryAdapter.this, position, getRequestTitle(CommunicationHistoryAdapter.this, position));
                    }
                });

                currentHolder.getLeftButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showPhoneCallPopup(getRequestTitle(CommunicationHistoryAdapter.this, position));
                    }
                });
            } else {
                currentHolder.getNormalLayout().setVisibility(View.VISIBLE);
                currentHolder.getNormalTitleLayout().setVisibility(View.VISIBLE);
                currentHolder.getRepliedLayout().setVisibility(View.GONE);
                currentHolder.getRepliedTitleLayout().setVisibility(View.GONE);
                currentHolder.getLeftDeclineButton().setVisibility(View.GONE);
                currentHolder.getMoreLessReplied().setVisibility(View.GONE);
                currentHolder.getMoreLess().setVisibility(View.GONE);
                currentHolder.getMessageView().setVisibility(View.GONE);
                currentHolder.getReceiverIcon().setVisibility(View.VISIBLE);
                currentHolder.getReceiverIcon().setImageResource(R.drawable.comm_reciver);
                currentHolder.getRepliedReceiverIcon().setVisibility(View.GONE);

                currentHolder.getMsgType().setText(CommonServiceCodes.getInstance().getRequestName(context, messages.get(position).REQUESTFOR) + " REQUEST");
                currentHolder.getTitleView().setText("You have accepted their request to view your " + CommonServiceCodes.getInstance().getRequestName(context, messages.get(position).REQUESTFOR) + ".");
                currentHolder.getLeftButton().setCompoundDrawablesWithIntrinsicBounds(R.drawable.tick, 0, 0, 0);
                currentHolder.getLeftButton().setText(context.getString(R.string.revoke));

                if (messages.get(position).REQUESTFOR.equalsIgnoreCase("4") && messages.get(position).REQUESTMET.equalsIgnoreCase("1")) {
                    currentHolder.getLeftButton().setVisibility(View.GONE);
                } else {
                    currentHolder.getLeftButton().setVisibility(View.VISIBLE);
                }
                currentHolder.getRightButton().setVisibility(View.VISIBLE);
                currentHolder.getRightButton().setCompoundDrawablesWithIntrinsicBounds(R.drawable.com_history_msg, 0, 0, 0);
                currentHolder.getRightButton().setText(context.getString(R.string.vp_sendMail));
                currentHolder.getRightButton().setVisibility(messages.get(position).REQUESTFOR.equalsIgnoreCase("4") ? View.GONE : View.VISIBLE);
                lastRequestCode = messages.get(position).REQUESTFOR.length() == 0 ? "0" : messages.get(position).REQUESTFOR;
                currentHolder.getRightButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        sendMailMessage(CommunicationHistoryAdapter.this, position, CommonServiceCodes.getInstance().getRequestName(context, messages.get(position).REQUESTFOR) + " REQUESTVIEWPM");

                    }
                });
                currentHolder.getLeftButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        storeRequestFor(CommunicationHistoryAdapter.this, position);
                        CommonServiceCodes.getInstance().getRequiredDetailsForSendPhotoRequest(context, 0, oppositeMatriId, lastRequestFor, oppositeName);
                        // The button's tag holds its list position
                        CommonServiceCodes.getInstance().sendPhotoActionRequest(context, 2, lastRequestCode, listener, ((Integer) view.getTag()).intValue(), "");
                        String trackActionLabel = getRequestTitle(CommunicationHistoryAdapter.this, position);
                        CommonServiceCodes.getInstance().commonFATrack(context, trackActionLabel, "obtaVel", "revoke");
                    }
                });
            }
        } else if (messages.get(position).MESSAGEPRIORITY.equalsIgnoreCase("2") && messages.get(position).REQUESTMET.equalsIgnoreCase("3") && (messages.get(position).REQUESTFOR.equalsIgnoreCase("2") || messages.get(position).REQUESTFOR.equalsIgnoreCase("4") || messages.get(position).REQUESTFOR.equalsIgnoreCase("6"))) {
            currentHolder.getNormalLayout().setVisibility(View.VISIBLE);
            currentHolder.getNormalTitleLayout().setVisibility(View.VISIBLE);
            currentHolder.getRepliedLayout().setVisibility(View.GONE);
            currentHolder.getRepliedTitleLayout().setVisibility(View.GONE);
            currentHolder.getLeftDeclineButton().setVisibility(View.GONE);
            currentHolder.getMoreLessReplied().setVisibility(View.GONE);
            currentHolder.getMoreLess().setVisibility(View.GONE);
            currentHolder.getMoreLessRepliedContent().setVisibility(View.GONE);
            currentHolder.getReceiverIcon().setVisibility(View.VISIBLE);
            currentHolder.getReceiverIcon().setImageResource(R.drawable.comm_reciver);
            currentHolder.getRepliedReceiverIcon().setVisibility(View.GONE);
            currentHolder.getMessageView().setVisibility(View.GONE);
            currentHolder.getMsgType().setText(CommonServiceCodes.getInstance().getRequestName(context, messages.get(position).REQUESTFOR) + " REQUEST");
            currentHolder.getTitleView().setText("You have declined their request to view your  " + CommonServiceCodes.getInstance().getRequestName(context, messages.get(position).REQUESTFOR) + ". Grant Now?");
            currentHolder.getRightButton().setVisibility(View.VISIBLE);
            lastRequestCode = messages.get(position).REQUESTFOR.length() == 0 ? "0" : messages.get(position).REQUESTFOR;
            currentHolder.getRightButton().setCompoundDrawablesWithIntrinsicBounds(R.drawable.com_history_tick, 0, 0, 0);
            currentHolder.getRightButton().setText(context.getString(R.string.grant));
            currentHolder.getRightButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    storeRequestFor(CommunicationHistoryAdapter.this, position);
                    CommonServiceCodes.getInstance().getRequiredDetailsForSendPhotoRequest(context, 0, oppositeMatriId, lastRequestFor, oppositeName);
                    CommonServiceCodes.getInstance().sendPhotoActionRequest(context, 1, lastRequestCode, listener, position, "");
                    String trackActionLabel = getRequestTitle(CommunicationHistoryAdapter.this, position);
                    CommonServiceCodes.getInstance().commonFATrack(context, trackActionLabel, "obtaVel", "grant");
                }
            });

        }
        if (messages.get(position).MESSAGEPRIORITY.equalsIgnoreCase("4") && (messages.get(position).REQUESTMET.equalsIgnoreCase("0") || messages.get(position).REQUESTMET.equalsIgnoreCase("2"))) {
            currentHolder.getLeftDeclineButton().setVisibility(View.GONE);
            currentHolder.getMoreLessReplied().setVisibility(View.GONE);
            currentHolder.getMoreLess().setVisibility(View.GONE);
            currentHolder.getMoreLessRepliedContent().setVisibility(View.GONE);
            currentHolder.getNormalLayout().setVisibility(View.VISIBLE);
            currentHolder.getNormalTitleLayout().setVisibility(View.VISIBLE);
            currentHolder.getRepliedLayout().setVisibility(View.GONE);
            currentHolder.getRepliedTitleLayout().setVisibility(View.GONE);
            currentHolder.getReceiverIcon().setVisibility(View.VISIBLE);
            currentHolder.getReceiverIcon().setImageResource(R.drawable.comm_sender);
            currentHolder.getRepliedReceiverIcon().setVisibility(View.GONE);
            currentHolder.getMessageView().setVisibility(View.GONE);
            if (messages.get(position).REQUESTFOR.equalsIgnoreCase("1") || messages.get(position).REQUESTFOR.equalsIgnoreCase("2") || messages.get(position).REQUESTFOR.equalsIgnoreCase("3") || messages.get(position).REQUESTFOR.equalsIgnoreCase("4") || messages.get(position).REQUESTFOR.equalsIgnoreCase("5") || messages.get(position).REQUESTFOR.equalsIgnoreCase("6")) {
                currentHolder.getMsgType().setText(CommonServiceCodes.getInstance().getRequestName(context, messages.get(position).REQUESTFOR) + " REQUEST");
            } else {
                currentHolder.getMsgType().setText(context.getString(R.string.profile_request));
            }

            if (!messages.get(position).REQUESTFOR.equalsIgnoreCase("2") && !messages.get(position).REQUESTFOR.equalsIgnoreCase("4") && !messages.get(position).REQUESTFOR.equalsIgnoreCase("6")) {
                currentHolder.getNormalLayout().setVisibility(View.VISIBLE);
                currentHolder.getNormalTitleLayout().setVisibility(View.VISIBLE);
                currentHolder.getRepliedLayout().setVisibility(View.GONE);
                currentHolder.getRepliedTitleLayout().setVisibility(View.GONE);
                currentHolder.getNormalLayout().setVisibility(View.VISIBLE);
                currentHolder.getLeftDeclineButton().setVisibility(View.GONE);
                currentHolder.getMoreLessReplied().setVisibility(View.GONE);
                currentHolder.getMoreLess().setVisibility(View.GONE);
                currentHolder.getMoreLessRepliedContent().setVisibility(View.GONE);
                currentHolder.getTitleView().setVisibility(View.VISIBLE);
                currentHolder.getReceiverIcon().setVisibility(View.VISIBLE);
                currentHolder.getReceiverIcon().setImageResource(R.drawable.comm_sender);
                currentHolder.getRepliedReceiverIcon().setVisibility(View.GONE);
                currentHolder.getMessageView().setVisibility(View.GONE);
                currentHolder.getTitleView().setText("You have requested " + oppositeObjectPronoun + " to add " + CommonServiceCodes.getInstance().getRequestName(context, messages.get(position).REQUESTFOR) + ".");
                if (messages.get(position).REQUESTFOR.equalsIgnoreCase("1") || messages.get(position).REQUESTFOR.equalsIgnoreCase("2") || messages.get(position).REQUESTFOR.equalsIgnoreCase("3") || messages.get(position).REQUESTFOR.equalsIgnoreCase("4") || messages.get(position).REQUESTFOR.equalsIgnoreCase("5") || messages.get(position).REQUESTFOR.equalsIgnoreCase("6")) {
                    currentHolder.getMsgType().setText(CommonServiceCodes.getInstance().getRequestName(context, messages.get(position).REQUESTFOR) + " REQUEST");
                } else {
                    currentHolder.getMsgType().setText(context.getString(R.string.profile_request));
                }
                currentHolder.getLeftButton().setVisibility(View.VISIBLE);
                currentHolder.getLeftButton().setCompoundDrawablesWithIntrinsicBounds(R.drawable.com_history_call, 0, 0, 0);
                currentHolder.getLeftButton().setText(context.getString(R.string.mobileverify_callnow));
                currentHolder.getRightButton().setVisibility(View.VISIBLE);
                currentHolder.getRightButton().setCompoundDrawablesWithIntrinsicBounds(R.drawable.com_history_msg, 0, 0, 0);
                currentHolder.getRightButton().setText(context.getString(R.string.vp_sendMail));

                currentHolder.getRightButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sendMailMessage(CommunicationHistoryAdapter.this, position, getRequestTitle(CommunicationHistoryAdapter.this, position));
                    }
                });
                currentHolder.getLeftButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showPhoneCallPopup(getRequestTitle(CommunicationHistoryAdapter.this, position));
                    }
                });

            } else {
                currentHolder.getNormalLayout().setVisibility(View.VISIBLE);
                currentHolder.getNormalTitleLayout().setVisibility(View.VISIBLE);
                currentHolder.getRepliedLayout().setVisibility(View.GONE);
                currentHolder.getRepliedTitleLayout().setVisibility(View.GONE);
                currentHolder.getMessageView().setVisibility(View.GONE);
                currentHolder.getLeftDeclineButton().setVisibility(View.GONE);

                currentHolder.getNormalLayout().setVisibility(View.VISIBLE);
                currentHolder.getRightButton().setVisibility(View.VISIBLE);
                currentHolder.getLeftButton().setVisibility(View.VISIBLE);
                currentHolder.getRightButton().setCompoundDrawablesWithIntrinsicBounds(R.drawable.com_history_msg, 0, 0, 0);
                currentHolder.getLeftButton().setCompoundDrawablesWithIntrinsicBounds(R.drawable.com_history_call, 0, 0, 0);
                currentHolder.getLeftButton().setText(context.getString(R.string.mobileverify_callnow));
                currentHolder.getRightButton().setText(context.getString(R.string.vp_sendMail));
                currentHolder.getMsgType().setText(CommonServiceCodes.getInstance().getRequestName(context, messages.get(position).REQUESTFOR) + " REQUEST");
                currentHolder.getTitleView().setText("You have requested to view " + oppositePossessivePronoun + " " + CommonServiceCodes.getInstance().getRequestName(context, messages.get(position).REQUESTFOR) + ".");
                currentHolder.getLeftButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        showPhoneCallPopup(getRequestTitle(CommunicationHistoryAdapter.this, position));
                    }
                });

                currentHolder.getRightButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        sendMailMessage(CommunicationHistoryAdapter.this, position, getRequestTitle(CommunicationHistoryAdapter.this, position));
                    }
                });
            }

        } else if (messages.get(position).MESSAGEPRIORITY.equalsIgnoreCase("4") && messages.get(position).REQUESTMET.equalsIgnoreCase("1")) {
            if (!messages.get(position).REQUESTFOR.equalsIgnoreCase("2") && !messages.get(position).REQUESTFOR.equalsIgnoreCase("4") && !messages.get(position).REQUESTFOR.equalsIgnoreCase("6")) {
                currentHolder.getNormalLayout().setVisibility(View.VISIBLE);
                currentHolder.getNormalTitleLayout().setVisibility(View.VISIBLE);
                currentHolder.getRepliedLayout().setVisibility(View.GONE);
                currentHolder.getRepliedTitleLayout().setVisibility(View.GONE);
                currentHolder.getMoreLessReplied().setVisibility(View.GONE);
                currentHolder.getMoreLess().setVisibility(View.GONE);
                currentHolder.getMoreLessRepliedContent().setVisibility(View.GONE);
                currentHolder.getLeftDeclineButton().setVisibility(View.GONE);
                currentHolder.getReceiverIcon().setVisibility(View.VISIBLE);
                currentHolder.getReceiverIcon().setImageResource(R.drawable.comm_sender);
                currentHolder.getRepliedReceiverIcon().setVisibility(View.GONE);
                currentHolder.getMessageView().setVisibility(View.GONE);
                if (messages.get(position).REQUESTFOR.equalsIgnoreCase("1") || messages.get(position).REQUESTFOR.equalsIgnoreCase("2") || messages.get(position).REQUESTFOR.equalsIgnoreCase("3") || messages.get(position).REQUESTFOR.equalsIgnoreCase("4") || messages.get(position).REQUESTFOR.equalsIgnoreCase("5") || messages.get(position).REQUESTFOR.equalsIgnoreCase("6")) {
                    currentHolder.getMsgType().setText(CommonServiceCodes.getInstance().getRequestName(context, messages.get(position).REQUESTFOR) + " REQUEST");
                } else {
                    currentHolder.getMsgType().setText(context.getString(R.string.profile_request));
                }
                currentHolder.getTitleView().setText(oppositeSubjectPronoun + " added " + CommonServiceCodes.getInstance().getRequestName(context, messages.get(position).REQUESTFOR) + " on your request. Would you like to communicate further?");
                currentHolder.getLeftButton().setVisibility(View.VISIBLE);
                currentHolder.getLeftButton().setCompoundDrawablesWithIntrinsicBounds(R.drawable.com_history_call, 0, 0, 0);
                currentHolder.getLeftButton().setText(context.getString(R.string.mobileverify_callnow));
                currentHolder.getRightButton().setVisibility(View.VISIBLE);
                currentHolder.getRightButton().setCompoundDrawablesWithIntrinsicBounds(R.drawable.com_history_msg, 0, 0, 0);
                currentHolder.getRightButton().setText(context.getString(R.string.vp_sendMail));

                currentHolder.getRightButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sendMailMessage(CommunicationHistoryAdapter.this, position, getRequestTitle(CommunicationHistoryAdapter.this, position));
                    }
                });
                currentHolder.getLeftButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        showPhoneCallPopup(getRequestTitle(CommunicationHistoryAdapter.this, position));
                    }
                });
            } else {
                currentHolder.getMoreLessReplied().setVisibility(View.GONE);
                currentHolder.getMoreLess().setVisibility(View.GONE);
                currentHolder.getMoreLessRepliedContent().setVisibility(View.GONE);
                currentHolder.getNormalLayout().setVisibility(View.VISIBLE);
                currentHolder.getNormalTitleLayout().setVisibility(View.VISIBLE);
                currentHolder.getRepliedLayout().setVisibility(View.GONE);
                currentHolder.getRepliedTitleLayout().setVisibility(View.GONE);
                currentHolder.getLeftDeclineButton().setVisibility(View.GONE);
                currentHolder.getNormalLayout().setVisibility(View.VISIBLE);
                currentHolder.getReceiverIcon().setVisibility(View.VISIBLE);
                currentHolder.getReceiverIcon().setVisibility(View.VISIBLE);
                currentHolder.getReceiverIcon().setImageResource(R.drawable.comm_sender);
                currentHolder.getRepliedReceiverIcon().setVisibility(View.GONE);
                currentHolder.getMessageView().setVisibility(View.GONE);
                if (messages.get(position).REQUESTFOR.equalsIgnoreCase("1") || messages.get(position).REQUESTFOR.equalsIgnoreCase("2") || messages.get(position).REQUESTFOR.equalsIgnoreCase("3") || messages.get(position).REQUESTFOR.equalsIgnoreCase("4") || messages.get(position).REQUESTFOR.equalsIgnoreCase("5") || messages.get(position).REQUESTFOR.equalsIgnoreCase("6")) {
                    currentHolder.getMsgType().setText(CommonServiceCodes.getInstance().getRequestName(context, messages.get(position).REQUESTFOR) + " REQUEST");
                } else {
                    currentHolder.getMsgType().setText(context.getString(R.string.profile_request));
                }

                currentHolder.getTitleView().setText("Your " + CommonServiceCodes.getInstance().getRequestName(context, messages.get(position).REQUESTFOR) + " request has been accepted");
                currentHolder.getLeftButton().setVisibility(View.VISIBLE);
                currentHolder.getLeftButton().setCompoundDrawablesWithIntrinsicBounds(R.drawable.com_history_call, 0, 0, 0);
                currentHolder.getLeftButton().setText(context.getString(R.string.mobileverify_callnow));
                currentHolder.getRightButton().setVisibility(View.VISIBLE);
                currentHolder.getRightButton().setCompoundDrawablesWithIntrinsicBounds(R.drawable.com_history_msg, 0, 0, 0);
                currentHolder.getRightButton().setText(context.getString(R.string.vp_sendMail));

                currentHolder.getRightButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        sendMailMessage(CommunicationHistoryAdapter.this, position, getRequestTitle(CommunicationHistoryAdapter.this, position));
                    }
                });
                currentHolder.getLeftButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        showPhoneCallPopup(getRequestTitle(CommunicationHistoryAdapter.this, position));
                    }
                });
            }

        } else if (messages.get(position).MESSAGEPRIORITY.equalsIgnoreCase("4") && messages.get(position).REQUESTMET.equalsIgnoreCase("3") && (messages.get(position).REQUESTFOR.equalsIgnoreCase("2") || messages.get(position).REQUESTFOR.equalsIgnoreCase("4") || messages.get(position).REQUESTFOR.equalsIgnoreCase("6"))) {
            currentHolder.getLeftDeclineButton().setVisibility(View.GONE);
            currentHolder.getMoreLessReplied().setVisibility(View.GONE);
            currentHolder.getMoreLess().setVisibility(View.GONE);
            currentHolder.getMoreLessRepliedContent().setVisibility(View.GONE);
            currentHolder.getNormalLayout().setVisibility(View.VISIBLE);
            currentHolder.getNormalTitleLayout().setVisibility(View.VISIBLE);
            currentHolder.getRepliedLayout().setVisibility(View.GONE);
            currentHolder.getRepliedTitleLayout().setVisibility(View.GONE);
            currentHolder.getRightButton().setVisibility(View.GONE);
            currentHolder.getLeftButton().setVisibility(View.GONE);
            currentHolder.getNormalLayout().setVisibility(View.VISIBLE);
            currentHolder.getReceiverIcon().setVisibility(View.VISIBLE);
            currentHolder.getReceiverIcon().setImageResource(R.drawable.comm_sender);
            currentHolder.getRepliedReceiverIcon().setVisibility(View.GONE);
            currentHolder.getMessageView().setVisibility(View.GONE);
            currentHolder.getMsgType().setText(CommonServiceCodes.getInstance().getRequestName(context, messages.get(position).REQUESTFOR) + " REQUEST");
            currentHolder.getTitleView().setText("Your " + CommonServiceCodes.getInstance().getRequestName(context, messages.get(position).REQUESTFOR) + " request has been declined");

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        switch (viewType) {
            case 0:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.communication_history_list_item, parent, false);
                return new ConversationViewHolder(itemView);
        }
        return null;

    }

    @Override
    public void onClick(View view) {

    }

    public class ConversationViewHolder extends RecyclerView.ViewHolder {
        CustomTextView title, message, moreLess, moreLessReplied, moreLessRepliedContent, msgType, msgDate, msgDateReplied;
        CustomButton leftButton, rightButton, leftDeclineButton;
        ImageView deleteButton, deleteRepliedButton;
        CustomTextView repliedTitle, repliedTitleMessage, repliedMessage, repliedOppTitle, repliedOppContent;
        LinearLayout repliedLayout, normalLayout;
        RelativeLayout repliedTitleLayout, normalTitleLayout;
        ImageView repliedReceiverIcon, receiverIcon;
        private int position;

        ConversationViewHolder(View itemView) {
            super(itemView);
            title = (CustomTextView) itemView.findViewById(R.id.txt_req_comm_title);
            message = (CustomTextView) itemView.findViewById(R.id.txt_comm_message);
            moreLess = (CustomTextView) itemView.findViewById(R.id.txt_more_less);
            moreLessReplied = (CustomTextView) itemView.findViewById(R.id.txt_more_less_replied);
            moreLessRepliedContent = (CustomTextView) itemView.findViewById(R.id.txt_more_less_replied_content);
            msgType = (CustomTextView) itemView.findViewById(R.id.txt_msg_type);
            msgDate = (CustomTextView) itemView.findViewById(R.id.txt_msg_date);
            msgDateReplied = (CustomTextView) itemView.findViewById(R.id.txt_msg_date_replied);
            leftButton = (CustomButton) itemView.findViewById(R.id.btn_left);
            rightButton = (CustomButton) itemView.findViewById(R.id.btn_right);
            leftDeclineButton = (CustomButton) itemView.findViewById(R.id.btn_left_decline);
            deleteButton = (ImageView) itemView.findViewById(R.id.comm_history_delete);
            deleteRepliedButton = (ImageView) itemView.findViewById(R.id.comm_history_delete_replied);
            repliedTitle = (CustomTextView) itemView.findViewById(R.id.txt_replied_comm_title);
            repliedTitleMessage = (CustomTextView) itemView.findViewById(R.id.txt_replied_comm_title_message);
            repliedMessage = (CustomTextView) itemView.findViewById(R.id.txt_replied_comm_message);
            repliedOppTitle = (CustomTextView) itemView.findViewById(R.id.txt_replied_comm_message_opp_title);
            repliedOppContent = (CustomTextView) itemView.findViewById(R.id.txt_replied_comm_message_opp_content);
            repliedLayout = (LinearLayout) itemView.findViewById(R.id.replied_conversation);
            repliedTitleLayout = (RelativeLayout) itemView.findViewById(R.id.replied_title_conversation);
            normalLayout = (LinearLayout) itemView.findViewById(R.id.normal_conversation);
            normalTitleLayout = (RelativeLayout) itemView.findViewById(R.id.normal_conversation_title);
            repliedReceiverIcon = (ImageView) itemView.findViewById(R.id.replied_reciver_diffentiate);
            receiverIcon = (ImageView) itemView.findViewById(R.id.reciver_diffentiate);

        }

        public CustomButton getRightButton() {
            return rightButton;
        }

        public CustomButton getLeftButton() {
            return leftButton;
        }

        public CustomButton getLeftDeclineButton() {
            return leftDeclineButton;
        }

        public CustomTextView getMsgType() {
            return msgType;
        }

        public ImageView getRepliedDeleteButton() {
            return deleteRepliedButton;
        }

        public LinearLayout getNormalLayout() {
            return normalLayout;
        }

        public RelativeLayout getNormalTitleLayout() {
            return normalTitleLayout;
        }

        public LinearLayout getRepliedLayout() {
            return repliedLayout;
        }

        public RelativeLayout getRepliedTitleLayout() {
            return repliedTitleLayout;
        }

        public ImageView getReceiverIcon() {
            return receiverIcon;
        }

        public CustomTextView getMessageView() {
            return message;
        }

        public CustomTextView getMoreLess() {
            return moreLess;
        }

        public CustomTextView getMoreLessReplied() {
            return moreLessReplied;
        }

        public CustomTextView getMoreLessRepliedContent() {
            return moreLessRepliedContent;
        }

        public ImageView getRepliedReceiverIcon() {
            return repliedReceiverIcon;
        }

        public CustomTextView getTitleView() {
            return title;
        }

        public CustomTextView getRepliedTitle() {
            return repliedTitle;
        }

        public CustomTextView getMsgDateReplied() {
            return msgDateReplied;
        }

        public CustomTextView getRepliedTitleMessage() {
            return repliedTitleMessage;
        }

        public CustomTextView getRepliedMessage() {
            return repliedMessage;
        }

        public CustomTextView getRepliedOppTitle() {
            return repliedOppTitle;
        }

        public CustomTextView getRepliedOppContent() {
            return repliedOppContent;
        }

        public CustomTextView getMsgDate() {
            return msgDate;
        }

        public ImageView getDeleteButton() {
            return deleteButton;
        }

        public int getBoundPosition() {
            return position;
        }

        public int setBoundPosition(int position) {
            this.position = position;
            return position;
        }
    }

    private void requestConversation(final String action) {
        responseListener = new ResponseListener() {
            @Override
            public void onReceiveResult(int requestCode, Response response) {
                try {
                    switch (requestCode) {
                        case 20088:
                            CommunicationHistoryModel communicationConversationHistory = RetrofitConnect.getInstance().dataConvertor(response, CommunicationHistoryModel.class);
                            if (communicationConversationHistory.RESPONSECODE.equalsIgnoreCase("200")) {
                                dataChanged = true;
                                if (messages != null) {
                                    messages.clear();
                                } else {
                                    messages = new ArrayList<CommunicationHistoryModel.DATAS>();
                                }
                                messages.addAll(communicationConversationHistory.DATAS);
                                notifyDataSetChanged();
                            } else {
                                CommonUtilities.getInstance().displayToastMessage(context.getString(R.string.vp_commom_error_600), context);
                            }

                            break;
                        case 305:
                            EI_PM_OperationModel ePOperation = RetrofitConnect.getInstance().dataConvertor(response, EI_PM_OperationModel.class);
                            if (ePOperation.RESPONSECODE.equalsIgnoreCase("200")) {
                                dataChanged = true;
                                responseCode = ePOperation.RESPONSECODE;
                                ReminderDialogFragment reminderdialog = new ReminderDialogFragment();
                                fragmentArgs = new Bundle();

                                fragmentArgs.putString("msgval", "sendreminder");
                                fragmentArgs.putString("memberphoto", oppositePhotoPath);
                                fragmentArgs.putString("membername", oppositeName);
                                fragmentArgs.putString("errorcode", responseCode);
                                fragmentArgs.putString("fromGA", "View_Profile");
                                reminderdialog.setArguments(fragmentArgs);
                                reminderdialog.show(fragmentManager, "sendreminder");
                                CommonServiceCodes.getInstance().commonFATrack(context, "eiSendRemainder", "obtaVel", "");
                            } else if (ePOperation.RESPONSECODE.equalsIgnoreCase("679")) {
                                ReminderDialogFragment reminderdialog = new ReminderDialogFragment();
                                fragmentArgs = new Bundle();
                                fragmentArgs.putString("msgval", "sendreminderlessthan24hrs");
                                fragmentArgs.putString("memberphoto", oppositePhotoPath);
                                fragmentArgs.putString("fromGA", "View_Profile");
                                fragmentArgs.putString("membername", oppositeName);
                                reminderdialog.setArguments(fragmentArgs);
                                reminderdialog.show(fragmentManager, "sendreminder");
                                CommonServiceCodes.getInstance().commonFATrack(context, "eiSendRemainder", "obtaVel", "");
                            } else if (ePOperation.RESPONSECODE.equalsIgnoreCase("616")) {
                                CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.error_616), context);
                            } else {
                                CommonUtilities.getInstance().displayToastMessageLong(ePOperation.ERRORDESC, context);
                            }
                            break;
                    }
                } catch (Exception e) {
                    ExceptionTrack.getInstance().TrackResponseCatch(e, "" + requestCode, response);
                }
            }

            @Override
            public void onReceiveError(int requestCode, String errorMessage) {
                if (requestCode == 305)
                    CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.network_msg), context);
            }

        };
        if (action != null && action.equalsIgnoreCase("sendReminder")) {
            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.comm_history_eisent), context.getResources().getString(R.string.comm_history), context.getResources().getString(R.string.lable_reminder), 1);

            try {
                requestParams = new ArrayList<>();
                requestParams.add(Constants.MATRIID);
                requestParams.add(oppositeMatriId);
                requestParams.add(messages.get(selectedPosition).MSGID);
                requestParams.add("2");
                requestParams.add(oppositeMemberId);
                Call<EI_PM_OperationModel> call = apiServices.doSendInterest(UrlGenerator.getRetrofitRequestUrlForPost(305), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 305));
                pendingCalls.add(call);
                RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 305);
            } catch (Exception e) {
                ExceptionTrack.getInstance().TrackLog(e);
            }
        } else if (action != null && action.equalsIgnoreCase("delete") || action.equalsIgnoreCase("EI") || action.equalsIgnoreCase("PM") || action.equalsIgnoreCase("photo_decline")){
            try {
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    requestParams = new ArrayList<>();
                    requestParams.add(Constants.MATRIID);
                    requestParams.add(oppositeMatriId);

                    Call<CommunicationHistoryModel> call = apiServices.getCommunicationHistory(UrlGenerator.getRetrofitRequestUrlForPost(20088), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 20088));
                    pendingCalls.add(call);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 20088);
                } else {
                    CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.network_msg), context);
                }
            } catch (Exception e) {
                ExceptionTrack.getInstance().TrackLog(e);
            }
        }

    }

    @Override
    public void onNoClicked(DialogInterface dialogInterface, int which) {
        if (which == 0) {
            dialogInterface.dismiss();
        }
    }

    @Override
    public void onYesClicked(final DialogInterface dialog, int which) {
        if (which == 0) {
            responseListener = new ResponseListener() {
                @Override
                public void onReceiveResult(int requestCode, Response response) {
                    switch (requestCode) {
                        case 20:
                            try {
                                CommonParser deleteResponse = RetrofitConnect.getInstance().dataConvertor(response, CommonParser.class);
                                if (deleteResponse.RESPONSECODE.equalsIgnoreCase("200")) {
                                    dataChanged = true;
                                    dialog.dismiss();
                                    CommonUtilities.getInstance().displayToastMessage("Records Deleted Successfully", context);
                                    trackDeleteEvent();
                                    if (messages.get(selectedPosition).MESSAGEPRIORITY.equalsIgnoreCase("1") || messages.get(selectedPosition).MESSAGEPRIORITY.equalsIgnoreCase("3")) {
                                        messages.remove(selectedPosition);
                                        notifyItemRemoved(selectedPosition);
                                        notifyDataSetChanged();
                                        if (messages.size() == 0) {
                                            ((Activity) context).setResult(Activity.RESULT_OK);
                                            ((Activity) context).finish();
                                        } else {
                                            requestConversation("delete");
                                        }
                                    }
                                } else {
                                    CommonUtilities.getInstance().displayToastMessage("Records are not deleted", context);
                                }
                            } catch (Exception e) {
                                ExceptionTrack.getInstance().TrackResponseCatch(e, "" + requestCode, response);
                            } finally {
                                if (progressDialog != null && progressDialog.isShowing())
                                    progressDialog.dismiss();
                            }
                            break;
                    }
                }

                @Override
                public void onReceiveError(int requestCode, String errorMessage) {

                }

            };
        }
        try {
            progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage("Deleting...");
            progressDialog.show();

            requestParams = new ArrayList<>();
            requestParams.add(Constants.MATRIID);
            requestParams.add(Constants.COMMUNITYID);

            if (messages.get(selectedPosition).MESSAGEPRIORITY.equalsIgnoreCase("1") && (messages.get(selectedPosition).MSG_TYPE.equalsIgnoreCase("1") || messages.get(selectedPosition).MSG_TYPE.equalsIgnoreCase("2")))
                requestParams.add("R");
            else if (messages.get(selectedPosition).MESSAGEPRIORITY.equalsIgnoreCase("3") && (messages.get(selectedPosition).MSG_TYPE.equalsIgnoreCase("1") || messages.get(selectedPosition).MSG_TYPE.equalsIgnoreCase("2")))
                requestParams.add("S");
            requestParams.add(new StringBuffer().append(oppositeMatriId).append("~").append(messages.get(selectedPosition).MSGID).append("~").append(messages.get(selectedPosition).STATUS).append("~").append(messages.get(selectedPosition).MSG_TYPE).toString());
            Call<CommonParser> call = apiServices.getCommonAPI(UrlGenerator.getRetrofitRequestUrlForPost(20), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 20));
            pendingCalls.add(call);
            RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 20);
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    private void showPhoneCallPopup(String label) {
        try {
            if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                CommonServiceCodes.getInstance().commonFATrack(context, label, "commHistorycall", "MobViewedPopup");
                fragmentArgs = new Bundle();
                fragmentArgs.putString("photopath", oppositePhotoPath);
                fragmentArgs.putString("Name", oppositeName);
                fragmentArgs.putString("phoneno", sourceTag);
                fragmentArgs.putString("oppositematriid", oppositeMatriId);
                fragmentArgs.putString("PHONE_PROTECTED", phoneProtectedFlag);
                fragmentArgs.putString("phonenoviewed", SharedPreferenceData.getInstance().getDataInSharedPreferences(context, "total_phone_viewed"));
                fragmentArgs.putString("phonenoleft", SharedPreferenceData.getInstance().getDataInSharedPreferences(context, "phone_count_left"));
                PhoneCallDialogFragment callDialog = new PhoneCallDialogFragment();
                callDialog.setArguments(fragmentArgs);
                callDialog.show(fragmentManager, "phonecallpopup");
            } else {
                String message = "Become a premium member & contact " + oppositeName + " directly";
                CommonServiceCodes.getInstance().showContexualPaymentPromo(context, message, oppositePhotoPath, null, "commHistorycall", "", label);
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    private void onButtonClicked(final int position, final String callFor) {
        try {
            if (callFor.equalsIgnoreCase("1")) {
                ((Activity)context).startActivityForResult(new Intent(context, ManagePhotosActivity.class).putExtra("from", "obtaVel").putExtra("pageFrom", "obtaVel"), 113);
                /*GA Tracking*/
                if (messages.get(position).REQUESTFOR.equalsIgnoreCase("2")
                        || messages.get(position).REQUESTFOR.equalsIgnoreCase("4")
                        || messages.get(position).REQUESTFOR.equalsIgnoreCase("6")) {
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context,
                            context.getResources().getString(R.string.comm_history),
                            context.getResources().getString(R.string.request_action_photo_privacy),
                            context.getResources().getString(R.string.request_photo_lable), 1);
                } else {
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context,
                            context.getResources().getString(R.string.comm_history),
                            context.getResources().getString(R.string.photorequest),
                            context.getResources().getString(R.string.request_photo_lable), 1);
                }

            } else if (callFor.equalsIgnoreCase("3")) {
                showPhoneCallPopup(context.getResources().getString(R.string.category_Extended_Ei));

            } else if (callFor.equalsIgnoreCase("5")) {
                ((Activity)context).startActivityForResult(new Intent(context, HoroscopeGenration.class).putExtra("CallFrom", "obtaVel").putExtra("pageFrom", "obtaVel"), 114);
            } else {
                ((Activity)context).startActivityForResult(CommonServiceCodes.getInstance().CommonLanding(context, callFor, oppositeMatriId).putExtra("CallFrom", "obtaVel"), 110);
                if (!callFor.equalsIgnoreCase("0") && !callFor.equalsIgnoreCase("1") && !callFor.equalsIgnoreCase("5") && !callFor.equalsIgnoreCase("11")) {
                    CommonServiceCodes.getInstance().commonFATrack(context, "PROFILE REQUEST", "obtaVel", "REQUESt_EDIT_PF");
                }
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    @Override
    public void onJsonResult(String jsonData, int requestCode, int resultCode) {

        handleJsonResponse(requestCode, jsonData);
    }

    private void handleJsonResponse(int requestCode, String jsonData) {

        try {
            if (!jsonData.isEmpty()) {
                JSONObject jobj = new JSONObject(jsonData);
                String ResponseCode = jobj.getString("RESPONSECODE");
                if (ResponseCode.equals("200")) {
                    if (requestCode == 1 || requestCode == 2 || requestCode == 3) {
                        requestConversation("photo_decline");
                    }
                } else if (ResponseCode.equals("755")) {
                    Toast.makeText(context, context.getResources().getString(R.string.requestalreadysent), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(context, jobj.getString("ERRORDESC"), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    private static String getRequestTitle(CommunicationHistoryAdapter adapter, int position) {
        String requestTitle = "" + adapter.context.getString(R.string.profile_request);
        if (adapter.messages.get(position).REQUESTFOR.equalsIgnoreCase("1") || adapter.messages.get(position).REQUESTFOR.equalsIgnoreCase("2") || adapter.messages.get(position).REQUESTFOR.equalsIgnoreCase("3") || adapter.messages.get(position).REQUESTFOR.equalsIgnoreCase("4") || adapter.messages.get(position).REQUESTFOR.equalsIgnoreCase("5") || adapter.messages.get(position).REQUESTFOR.equalsIgnoreCase("6")) {
            requestTitle = CommonServiceCodes.getInstance().getRequestName(adapter.context, adapter.messages.get(position).REQUESTFOR) + " REQUEST";
        }
        return requestTitle;
    }

    private static void sendMailMessage(CommunicationHistoryAdapter adapter, int position, String title) {
        try {
            if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(adapter.context, adapter.context.getResources().getString(R.string.comm_history), title, adapter.context.getResources().getString(R.string.request_Message_lable), 1);
                CommonServiceCodes.getInstance().sendMailAutoFill(adapter.context, adapter.dialogCallback, adapter.oppositeMatriId, "communi_happened_once_mailscreen", "sendmail", (adapter.sourceTag + title), adapter.messages.get(position).MSGID, adapter.oppositeName, adapter.oppositePhotoPath);
                adapter.lastActionLabel = title;
            } else {
                final String msg = "Become a premium member & contact " + adapter.oppositeName + " directly";
                CommonServiceCodes.getInstance().showContexualPaymentPromo(adapter.context, msg, adapter.oppositePhotoPath, null, adapter.sourceTag, "", title);
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    private static void showAcceptDialog(CommunicationHistoryAdapter adapter, int position, String source, View view) {
        try {
            if (CommonUtilities.getInstance().isNetAvailable(adapter.context)) {
                if (source.equalsIgnoreCase("EIdecline") || source.equalsIgnoreCase("EIReceived")) {
                    CommonServiceCodes.getInstance().showIntrestAcceptDialog(adapter.context, adapter.fragmentManager, adapter.sourceTag + source, adapter.dialogCallback, position, adapter.oppositeMatriId, adapter.oppositeName, adapter.messages.get(position).MSGID, adapter.oppositePhotoPath, false, view);
                } else {
                    CommonServiceCodes.getInstance().showIntrestAcceptDialog(adapter.context, adapter.fragmentManager, adapter.sourceTag, adapter.dialogCallback, position, adapter.oppositeMatriId, adapter.oppositeName, adapter.messages.get(position).MSGID, adapter.oppositePhotoPath, false, view);
                }
            } else {
                CommonUtilities.getInstance().displayToastMessage(adapter.context.getResources().getString(R.string.network_msg), adapter.context);
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    private static void showDeclineDialog(CommunicationHistoryAdapter adapter, int position, String trackingParam) {

        if (CommonUtilities.getInstance().isNetAvailable(adapter.context)) {
            CommonServiceCodes.getInstance().showIntrestDeclineDialog(adapter.context, adapter.fragmentManager, adapter.sourceTag, adapter.dialogCallback, adapter.oppositeMatriId, adapter.oppositeName, adapter.oppositePhotoPath, adapter.messages.get(position).MSG_TYPE, adapter.messages.get(position).MSGID, "", position, trackingParam, false, null, "");
        } else {
            CommonUtilities.getInstance().displayToastMessage(adapter.context.getResources().getString(R.string.network_msg), adapter.context);
        }

    }

    private static void storeRequestFor(CommunicationHistoryAdapter adapter, int position) {
        adapter.lastRequestFor = adapter.messages.get(position).REQUESTFOR;
        adapter.lastRequestCode = adapter.messages.get(position).REQUESTFOR.length() == 0 ? "0" : adapter.messages.get(position).REQUESTFOR;
    }

    @Override
    public void slideUpAnimation(boolean backPreesed, boolean isTop) {

    }

    @Override
    public void returnData(int requestCode, int resultCode) {
        ViewProfileActivity.refreshRequired = true;

        try{
            switch (requestCode) {
                case 905:
                    if ((lastActionLabel != null && lastActionLabel.equalsIgnoreCase("PROFILE REQUEST")) || (lastActionLabel != null && lastActionLabel.equalsIgnoreCase("Photo REQUEST")) || (lastActionLabel != null && lastActionLabel.equalsIgnoreCase("Horoscope REQUEST"))) {
                        CommonServiceCodes.getInstance().commonFATrack(context, lastActionLabel, "obtaVel", "SENDMSG");
                    }
                    requestConversation("PM");
                break;
                case 902:
                case 903:
                case 906:
                    requestConversation("EI");
                break;

            }
        }
        catch (Exception e){
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    @Override
    public void onReceiveResult(int requestCode, Response response) {
        switch (requestCode) {
            case 308:
                try {
                    dataChanged = true;
                    dataChanged = true;
                    messages.get(selectedPosition).STATUS = "1";
                    messages.set(selectedPosition, messages.get(selectedPosition));
                    openReplyScreen(selectedPosition, "VR");
                } catch (Exception e) {
                    ExceptionTrack.getInstance().TrackResponseCatch(e, "" + requestCode, response);
                } finally {
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                }
                break;

        }
    }

    /*Sends request 308 for the message; its result opens the reply screen*/
    private void getLimitsIdentifier(int position) {
        responseListener = this;
        if (CommonUtilities.getInstance().isNetAvailable(context)) {
            try {
                ArrayList<String> params = new ArrayList<>();
                params.add(Constants.MATRIID);
                params.add(oppositeMatriId);
                params.add(messages.get(position).MSGID);

                if (messages.get(position).MSG_TYPE.equalsIgnoreCase("2")) {
                    params.add("2");
                } else if (messages.get(position).MSG_TYPE.equalsIgnoreCase("1")) {
                    params.add("1");
                }

                Call<String> call = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(308), WebServiceUrlParameters.getInstance().getRetroFitParameters(params, 308));
                pendingCalls.add(call);
                RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 308);
            } catch (Exception e) {
                ExceptionTrack.getInstance().TrackLog(e);
            }
        }
    }

    @Override
    public void onReceiveError(int requestCode, String errorCode) {

    }

}
