package app.viewprofile;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;


import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.CommunicationModel;
import com.brinora.helpers.CustomButton;
import com.brinora.helpers.CustomTextView;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.ui.activities.MailBox;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.GAAnalyticsOperations;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import com.nepalimatrimony.R;

import java.io.FileNotFoundException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import org.apache.http.conn.ConnectTimeoutException;

import retrofit2.Call;

/**
 * The profile list passed in is held by reference, not copied, so paging, refreshes and removals
 * below change the caller's list too.
 */
@SuppressLint("ValidFragment")
public class QuickResponseDialog extends DialogFragment implements View.OnClickListener
{
    public Context context;
    public Dialog dialog;
    public int pendingCount = 0;
    public ArrayList<CommunicationModel.PROFILEDETAIL> profiles = new ArrayList<>();
    public RecyclerView recyclerView;
    public QuickResponseAdapter adapter;
    public LinearLayoutManager layoutManager;

    public ArrayList<String> params = new ArrayList<>();
    public java.util.Map<String, String> paramsMap = new ArrayMap<>();
    public ApiServices apiServices = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0));
    public InterestActionDialog.ActionCallback popupChangeListener = null;
    public ImageView popup_close_btn;
    public boolean isLoaded = false;
    public boolean showAll = false;
    public StringBuilder address;
    public int pageNo = 1;
    public boolean isAnimation, finalAnimation;
    public View main_lay;
    public Host host;
    public Boolean isDismissed = false, isPendingDismiss = false;
    public interface Host {
    }

    public QuickResponseDialog() {
    }

    @SuppressLint("ValidFragment")
    public QuickResponseDialog( int totalCount, final ArrayList<CommunicationModel.PROFILEDETAIL> profiles, boolean showAll) {
        this.pendingCount = totalCount; this.profiles = profiles; this.showAll = showAll;
    }

    /**
     * Overriding the method
     **/
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onCreateDialog builds the Dialog from this context, so it has to be attached before the
        // dialog is created.
        this.context = context;
    }


    /**
     * Overriding the method
     **/
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        try {
            dialog = new Dialog(context);
            dialog.setCanceledOnTouchOutside( true);
            View view = getActivity().getLayoutInflater().inflate(R.layout.quick_response, null);
            recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
            popup_close_btn = (ImageView) view.findViewById(R.id.popup_close_btn);
            ProgressBar progressbar = (ProgressBar) view.findViewById(R.id.progress);
            adapter = new QuickResponseAdapter();
            // This first layout manager is replaced a few lines down, so only layoutManager stays
            // attached to the list.
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation( LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            adapter.fragmentManager = getActivity().getSupportFragmentManager();
            // When the pending count is zero or negative, the header total falls back to the
            // number of loaded rows. For example, 0 pending with 4 profiles shows 4.
            adapter.totalCount = pendingCount; if( adapter.totalCount <= 0) adapter.totalCount = profiles.size();
            popup_close_btn.setOnClickListener(this);
            recyclerView.setAdapter(adapter);
            PagerSnapHelper snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(recyclerView);
            // Each scroll both checks whether to load more and stops the parent view from taking
            // over the swipe.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                int visibleItemCount;
                int firstVisibleItem;
                int totalItemCount;
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy)
                {
                    super.onScrolled(recyclerView, dx, dy);
                    try
                    {
                        LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        visibleItemCount = recyclerView.getChildCount();
                        totalItemCount = mLayoutManager.getItemCount();
                        firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                        checkLoadMore(QuickResponseDialog.this, recyclerView, firstVisibleItem, visibleItemCount, totalItemCount);
                        // Re-requested on every scroll event because a parent can intercept
                        // touches again once a gesture ends.
                        recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    catch (Exception e)
                    {
                        ExceptionTrack.getInstance().TrackLog(e);
                    }
                }
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState)
                {
                    super.onScrollStateChanged(recyclerView, newState);
                    recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                }
            });
            // The window feature has to be requested before setContentView; Android throws if it
            // is requested after content is set.
            if (dialog != null && dialog.getWindow() != null) {
                dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            }
            dialog.setContentView(view);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            @SuppressWarnings("deprecation") Window window = dialog.getWindow();
            lp.copyFrom(window.getAttributes());
            // Full screen width with height sized to the cards, centred below.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setGravity(Gravity.CENTER);
            dialog.show();

        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
        return dialog;
    }

    /**
     * Overriding the method
     **/
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.popup_close_btn) {
            dialog.dismiss();
        }
    }

    /**
     * Class for Adapter
     **/
    public class QuickResponseAdapter extends RecyclerView.Adapter<QuickResponseAdapter.ResponseViewHolder> implements InterestActionDialog.ActionCallback {
        public int totalCount = 0;
        public FragmentManager fragmentManager;
        public class ResponseViewHolder extends RecyclerView.ViewHolder {
            public CustomTextView tvProfileName, tvProfileDesc, tvInterestTitle, tvInterestDate, tvInterestMessage, txt_total, txt_delete, txt_pending;
            public CustomButton btnDecline, btnAccept, delete_btn;
            public ImageView ivProfileImage;
            public CardView mCommunicationLay;
            public LinearLayout main_lay;
            public RelativeLayout delete_lay;
            public ResponseViewHolder(View itemView) {
                super(itemView);
                tvProfileName = (CustomTextView) itemView.findViewById(R.id.tvprofilename);
                tvProfileDesc = (CustomTextView) itemView.findViewById(R.id.tvProfileDesc);
                tvInterestTitle = (CustomTextView) itemView.findViewById(R.id.interest_title);
                tvInterestDate = (CustomTextView) itemView.findViewById(R.id.interest_date);
                tvInterestMessage = (CustomTextView) itemView.findViewById(R.id.interest_message);
                txt_total = (CustomTextView) itemView.findViewById(R.id.txt_total);
                txt_delete = (CustomTextView) itemView.findViewById(R.id.txt_delete);
                txt_pending = (CustomTextView) itemView.findViewById(R.id.txt_pending);

                btnDecline = (CustomButton) itemView.findViewById(R.id.btnDecline);
                btnAccept = (CustomButton) itemView.findViewById(R.id.btnAccept);
                delete_btn = (CustomButton) itemView.findViewById(R.id.delete_btn);

                ivProfileImage = (ImageView) itemView.findViewById(R.id.profileimage);
                mCommunicationLay = (CardView)itemView.findViewById(R.id.mCommunicationLay);
                main_lay = (LinearLayout) itemView.findViewById(R.id.main_lay);
                delete_lay = (RelativeLayout) itemView.findViewById(R.id.delete_lay);
            }
        }

        /**
         * Constructer for  adapter
         **/
        public QuickResponseAdapter() {
            // The adapter registers itself as the dialog's change listener, so the decline and
            // reply dialogs opened from a row report back through returnData and slideUpAnimation.
            popupChangeListener = this;
        }

        /**
         * Overriding the method
         **/
        @Override
        public QuickResponseAdapter.ResponseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.quick_response_row, parent, false);
            QuickResponseAdapter.ResponseViewHolder pvh = new ResponseViewHolder(v);
            return pvh;
        }

        /**
         * Overriding the method
         **/
        @Override
        public int getItemCount() {
            return profiles.size();
        }

        /**
         * Overriding the method
         **/
        @Override
        public void onBindViewHolder(ResponseViewHolder responseViewHolder, final int i) {
            try
            {
                // In the visible-profile branch this text is overwritten by the bold totalCount
                // version. Hidden or deleted rows keep this pendingCount text.
                responseViewHolder.txt_total.setText(pendingCount + " Member(s) Awaiting your Response");
                if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                    CommonUtilities.getInstance().loadGlideImage(getActivity(), profiles.get(i).THUMBMEDIUM, responseViewHolder.ivProfileImage, -1, R.drawable.vp_female_avatar, 1, false, true);

                } else if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                    CommonUtilities.getInstance().loadGlideImage(getActivity(), profiles.get(i).THUMBMEDIUM, responseViewHolder.ivProfileImage, -1, R.drawable.vp_male_avatar, 1, false, true);
                }
                String address = buildLocation(i);
                responseViewHolder.tvProfileName.setText(profiles.get(i).NAME + "(" + profiles.get(i).MATRIID + ")");
                responseViewHolder.tvProfileDesc.setText(address);

                DisplayMetrics displayMetrics = new DisplayMetrics();
                if( getActivity() != null) getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int width = displayMetrics.widthPixels;
                ViewGroup.LayoutParams params = responseViewHolder.mCommunicationLay.getLayoutParams(); // get existing LayoutParams
                // The card is the screen width minus 120 pixels. For example, 1080 becomes 960.
                params.width = width - 120; // set new width

                // && binds tighter than ||. Outside global matrimony only status "1" shows the
                // card. In global matrimony "1" or "MNV" shows it. Every other status falls
                // through to the unavailable message.
                if( ! CommonUtilities.isGlobalMatrimony() && profiles.get(i).PROFILESTATUS.equalsIgnoreCase("1")
                || CommonUtilities.isGlobalMatrimony() && (profiles.get(i).PROFILESTATUS.equalsIgnoreCase("1") || profiles.get(i).PROFILESTATUS.equalsIgnoreCase("MNV")))
                {
                    responseViewHolder.main_lay.setVisibility(View.VISIBLE);
                    responseViewHolder.delete_lay.setVisibility(View.GONE);

                    if( profiles.get(i).COMMUNICATION.MSG_TYPE.equalsIgnoreCase("1")) { // Message
                        responseViewHolder.tvInterestTitle.setText("Personal Message");
                        responseViewHolder.tvInterestMessage.setText(CommonUtilities.getInstance().getHtmlTagRemover(profiles.get(i).COMMUNICATION.MSG_DET));
                        responseViewHolder.btnDecline.setText("Decline");
                        responseViewHolder.btnAccept.setCompoundDrawablesWithIntrinsicBounds( context.getResources().getDrawable(R.drawable.com_history_view_reply), null, null, null);
                        responseViewHolder.btnAccept.setText("View & Reply");
                        CommonUtilities.getInstance().showViewMore(getActivity(), responseViewHolder.tvInterestMessage, 2);
                    } else { // Interest
                        responseViewHolder.tvInterestTitle.setText("Interest Received");
                        responseViewHolder.tvInterestMessage.setMaxLines(3);
                        responseViewHolder.tvInterestMessage.setText("I like your profile and I want to get in touch with you. Please accept if interested");
                        responseViewHolder.btnDecline.setText("NO");
                        responseViewHolder.btnAccept.setText("Yes");
                        responseViewHolder.btnAccept.setCompoundDrawablesWithIntrinsicBounds( context.getResources().getDrawable(R.drawable.com_tick), null, null, null);
                    }
                    responseViewHolder.tvInterestDate.setText(profiles.get(i).COMMUNICATION.RECEIVED_DATE);
                    responseViewHolder.txt_total.setText(CommonUtilities.getInstance().setFromHtml("<b>" + String.valueOf(totalCount)+ "</b> Members Awaiting your Response"));
                    responseViewHolder.txt_pending.setText(profiles.get(i).COMMUNICATION.REC_PENDING);
                }
                else
                {
                    responseViewHolder.main_lay.setVisibility(View.GONE);
                    responseViewHolder.delete_lay.setVisibility(View.VISIBLE);
                    // The position is stored on the view so the unavailable row can be identified
                    // later.
                    responseViewHolder.txt_delete.setTag(i);

                    if (profiles.get(i).PROFILESTATUS.equalsIgnoreCase("2"))
                        responseViewHolder.txt_delete.setText("The profile " + profiles.get(i).MATRIID + " is in hidden.");
                    else if (profiles.get(i).PROFILESTATUS.equalsIgnoreCase("MNV"))
                        responseViewHolder.txt_delete.setText("The profile " + profiles.get(i).MATRIID + " is blocked.");
                    else
                        responseViewHolder.txt_delete.setText("The profile " + profiles.get(i).MATRIID + " is deleted or currently unavailable.");
                }

                // Listeners are rebuilt on every bind so they carry the row's current position
                // rather than one from a recycled holder.
                responseViewHolder.btnAccept.setOnClickListener(new QuickResponseYesClickListener(this, responseViewHolder, i)); // Yes
                responseViewHolder.tvInterestMessage.setOnClickListener(new QuickResponseNoClickListener(this, responseViewHolder, i));
                responseViewHolder.btnDecline.setOnClickListener(new DeclineClickListener(this, responseViewHolder, i)); // Decline
                responseViewHolder.ivProfileImage.setOnClickListener(new ProfileClickListener2(this, i));
                responseViewHolder.delete_btn.setOnClickListener(new DeleteProfileClickListener(this, responseViewHolder));
            }
            catch (Exception ex)
            {
                ExceptionTrack.getInstance().TrackLog(ex);
            }
        }

        /**
         * Private method for build the location
         **/
        public ArrayList<String> list;
        /**
         * Builds "age yrs, height, city, [state,] " from the row. The state is skipped when it
         * equals the city. The loop stops before the last entry, so the country is never appended.
         * Every non-empty piece, including the last one written, ends with ", ". Empty pieces are
         * skipped. For example, age 28, city X, state X, country Y and an empty height give "28
         * yrs, X, ". Writes into the dialog's address field and the adapter's list field.
         */
        public final String buildLocation(int i) {
            address = new StringBuilder();
            list = new ArrayList<>();
            list.add(profiles.get(i).AGE);
            list.add(profiles.get(i).HEIGHT);
            list.add(profiles.get(i).CITY);
            if (!profiles.get(i).CITY.equalsIgnoreCase(profiles.get(i).STATE)) {
                list.add(profiles.get(i).STATE);
            }
            list.add(profiles.get(i).COUNTRY);
            for (int count = 0; count < list.size() - 1; count++) {
                if (!list.get(count).isEmpty()) {
                    // Only the first entry, the age, gets the " yrs" suffix.
                    if (count == 0)
                        address.append(list.get(count)).append(" yrs").append(", ");
                    else
                        address.append(list.get(count)).append(", ");
                }
            }
            return address.toString();
        }

        /**
         * Function for Open Decline Dialog
         **/
        public static void openDeclineDialog(QuickResponseAdapter quickResponseAdapter, int position, String statusID) {
            // All profile data is read from the owning dialog at that position. Without a network
            // connection only a toast is shown.
            if (CommonUtilities.getInstance().isNetAvailable(quickResponseAdapter.owner().getActivity())){
                CommonServiceCodes.getInstance().showIntrestDeclineDialog(quickResponseAdapter.owner().getActivity(),quickResponseAdapter.fragmentManager,
                        quickResponseAdapter.owner().context.getResources().getString(R.string.quick_response),
                        quickResponseAdapter.owner().popupChangeListener, quickResponseAdapter.owner().profiles.get(position).MATRIID,
                        quickResponseAdapter.owner().profiles.get(position).NAME, quickResponseAdapter.owner().profiles.get(position).THUMBNAME,
                        quickResponseAdapter.owner().profiles.get(position).COMMUNICATION.MSG_TYPE, quickResponseAdapter.owner().profiles.get(position).COMMUNICATION.MSGID,
                        quickResponseAdapter.owner().profiles.get(position).COMMUNICATION.MSG_DET, position, statusID, quickResponseAdapter.owner().showAll, null, "");
            } else {
                CommonUtilities.getInstance().displayToastMessage(quickResponseAdapter.owner().getResources().getString(R.string.network_msg), quickResponseAdapter.owner().getActivity());
            }
        }

        /**
         * Function for open the ViewReply
         **/
        public static void openViewReply(QuickResponseAdapter quickResponseAdapter, int position) {
            if (CommonUtilities.getInstance().isNetAvailable(quickResponseAdapter.owner().getActivity())) {
                // The index is checked again because rows can be removed between binding and the
                // click.
                if( quickResponseAdapter.owner().profiles != null && position < quickResponseAdapter.owner().profiles.size()) {
                    String msgType = quickResponseAdapter.owner().profiles.get(position).COMMUNICATION.MSG_TYPE;
                    String intReadStatus = quickResponseAdapter.owner().profiles.get(position).COMMUNICATION.INT_READ_STATUS;
                    // The reply view opens only for message type 1 or 2 whose read status is 0 or
                    // 1. Anything else shows the common error toast.
                    if ((msgType.equalsIgnoreCase("1") || msgType.equalsIgnoreCase("2")) &&
                            (intReadStatus.equalsIgnoreCase("0") || intReadStatus.equalsIgnoreCase("1"))) {
                        CommonServiceCodes.getInstance().showViewRespondDialog(quickResponseAdapter.owner().getActivity(), quickResponseAdapter.fragmentManager,
                                "Quick_Response_Sendmail", quickResponseAdapter.owner().popupChangeListener, msgType, quickResponseAdapter.owner().profiles.get(position).MATRIID,
                                quickResponseAdapter.owner().profiles.get(position).NAME, quickResponseAdapter.owner().profiles.get(position).THUMBNAME,
                                quickResponseAdapter.owner().profiles.get(position).COMMUNICATION.REP_DATE, quickResponseAdapter.owner().profiles.get(position).COMMUNICATION.MSGID,
                                quickResponseAdapter.owner().profiles.get(position).COMMUNICATION.MSG_DET, intReadStatus, position, quickResponseAdapter.owner().showAll, null);
                    } else {
                        CommonUtilities.getInstance().displayToastMessage(quickResponseAdapter.owner().getResources().getString(R.string.vp_commom_error_600), quickResponseAdapter.owner().getActivity());
                    }
                }
            }
            else
            {
                CommonUtilities.getInstance().displayToastMessage(quickResponseAdapter.owner().getResources().getString(R.string.network_msg), quickResponseAdapter.owner().getActivity());
            }
        }

        /**
         * Overriding the method to remove a handled profile and update the pending count.
         **/
        @Override
        public void returnData(int position, int from) {
            // Removes the row at from, not at position, then lowers the pending count by one and
            // mirrors it into the global count and the app badge. For example, 5 pending becomes
            // 4.
            profiles.remove(from);
            Constants.COMM_PENDING_COUNT = --pendingCount;
            CommonUtilities.getInstance().setBadge( getActivity(), 2, Constants.COMM_PENDING_COUNT);

            // The dialog closes once nothing is pending, or when the list has run out even though
            // the count says more remain.
            if( pendingCount == 0)
                dialog.dismiss();
            else
            {
                if( getItemCount() == 0)
                    dialog.dismiss();
                // Same zero-or-negative fallback to the row count as in onCreateDialog.
                totalCount = pendingCount; if( totalCount <= 0) totalCount = profiles.size();
            }
        }

        public QuickResponseDialog owner() {
            return QuickResponseDialog.this;
        }

        @Override
        public void slideUpAnimation(boolean _isAnimation, final boolean _finalAnimation) {
            isAnimation = _isAnimation;finalAnimation=_finalAnimation;
            // Animates only when both flags are set. The flags are cleared only after the delayed
            // refresh finds rows to show.
            if (isAnimation && finalAnimation) {
                if (main_lay != null) {
                    main_lay.startAnimation(AnimationUtils.loadAnimation(context, R.anim.quick_response_slideup));
                }
                // The list is refreshed 700 ms later, and only if any profiles remain.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if( profiles.size() > 0)
                        {
                            recyclerView.getRecycledViewPool().clear();
                            adapter.notifyDataSetChanged();
                            finalAnimation=false;
                            isAnimation =false;
                        }
                    }
                }, 700L);
            }
        }
    }

    /**
     * Function for dismiss the dialog.
     **/
    public void updatePendingCount()
    {
        try
        {
            // Mirrors the local count into the global pending count. A count of zero closes the
            // dialog.
            Constants.COMM_PENDING_COUNT = pendingCount;
            if( pendingCount == 0)
                dialog.dismiss();
            else
            {
                // Same fallback to the loaded row count when the pending count is zero or
                // negative.
                adapter.totalCount = pendingCount; if( adapter.totalCount <= 0) adapter.totalCount = profiles.size();
            }
        }
        catch (Exception ex)
        {
            ExceptionTrack.getInstance().TrackLog(ex);
        }
    }

    /**
     * Function for Load More when scrolling
     **/
    public static void checkLoadMore( QuickResponseDialog quickResponseDialog, View view, int firstVisibleItem, final int visibleItemCount, final int totalItemCount)
    {
        quickResponseDialog.loadMoreIfNeeded( firstVisibleItem, visibleItemCount, totalItemCount);
    }

    /**
     * Function for Load more data
     **/
    public final void loadMoreIfNeeded( int firstVisibleItem, final int visibleItemCount, final int totalItemCount)
    {
        try
        {
            if( CommonUtilities.getInstance().isNetAvailable(getActivity()) )
            {
                // Loads more only when the last item is on screen and the list isn't empty. For
                // example, first visible 8 with 2 visible out of 10.
                if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount != 0)
                {
                    // Paging is off when QR_HIT_LIMIT is 1. Otherwise it stops once the hit count
                    // passes the limit. With the count reset to 1 and a limit of 3, loads run at
                    // counts 1, 2 and 3. After the third completes the count is 4 and scrolling
                    // fetches nothing more.
                    if( Constants.QR_HIT_LIMIT != 1 && Constants.QR_HIT_COUNT <= Constants.QR_HIT_LIMIT)
                    {
                        // isLoaded is set before the request so repeated scroll events don't start
                        // parallel loads. Only a response reporting more results clears it again.
                        if (!isLoaded) {
                            isLoaded = true;
                            loadPage( 0);
                        }
                    }
                }
            } else {
                CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.network_msg), getActivity());
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    /**
     * Function for get the data in Qr response list
     **/
    public ArrayList<CommunicationModel.PROFILEDETAIL> profileDetails = new ArrayList<>();
    /**
     * Type 0 appends the next page. Any other type reloads from page 1 and replaces the list.
     */
    public final void loadPage( final int type) {
        try
        {
            if( CommonUtilities.getInstance().isNetAvailable(getActivity()) )
            {
                new AsyncTask()
                {
                    CommunicationModel responseModel = new CommunicationModel();
                    @Override
                    public Object doInBackground(Object[] params) {
                        try {
                            // A detached fragment gets the empty model back without any request
                            // being made.
                            if (!isAdded())
                                return responseModel;
                            if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                            {
                                responseModel = fetchProfiles( QuickResponseDialog.this, Constants.casePriority, type);
                            }
                            // Priority 3 forces a success code onto whatever came back. Priorities
                            // 4 and 5 return the fetched model at once, without the empty-list
                            // check.
                            switch (Constants.casePriority)
                            {
                                case 3:
                                    responseModel.RESPONSECODE = "200";
                                    responseModel.ERRORDESC = "success";
                                    break;
                                case 4:
                                case 5:
                                    return responseModel;
                                default:
                                    break;
                            }
                            if (responseModel != null)
                            {
                                if (responseModel.PROFILEDETAILS.size() > 0)
                                {
                                    return responseModel;
                                }
                            }
                        } catch (Exception ex) {
                            ExceptionTrack.getInstance().TrackLog(ex);
                            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), context.getResources().getString(R.string.category_API_Service_Error), context.getResources().getString(R.string.action_impression), "Unhandled Exception", 1);
                        }
                        return responseModel;
                    }
                    @Override
                    public void onPostExecute(Object result) {
                        CommunicationModel response = (CommunicationModel) result;
                        // Nothing is updated once the fragment has left its activity.
                        if (!isAdded())
                            return;
                        try
                        {
                            // profileDetails holds only the latest page. It is emptied before each
                            // response is copied in.
                            profileDetails.removeAll(profileDetails);
                            // Counted on every completed load, whether or not it succeeded. The
                            // count feeds the limit check in loadMoreIfNeeded.
                            Constants.QR_HIT_COUNT++;
                            if (response != null)
                                for (CommunicationModel.PROFILEDETAIL pd : response.PROFILEDETAILS)
                                    profileDetails.add(pd);

                            if (response != null && response.RESPONSECODE.equalsIgnoreCase("200") && profileDetails != null && profileDetails.size() > 0)
                            {
                                if( type == 0)
                                {
                                    if (!profiles.isEmpty() && Boolean.TRUE.equals(profiles.get(profiles.size() - 1).isLoadMore))
                                        profiles.remove(profiles.size() - 1);
                                    profiles.addAll(profileDetails);
                                }
                                else
                                {
                                    profiles.clear();
                                    profiles.addAll(profileDetails);
                                }
                                // The server's total replaces the pending count. The total must
                                // parse as an integer, or the catch below skips the rest.
                                pendingCount = Integer.parseInt(response.TOTALRESULTS);
                                // When fewer rows are loaded than the total, a placeholder row
                                // flagged isLoadMore is appended and loading is re-armed. The
                                // placeholder is part of profiles and counts in its size. For
                                // example, 10 loaded of 25 leaves 11 rows.
                                if (profiles.size() < Integer.parseInt(response.TOTALRESULTS))
                                {
                                    isLoaded = false;
                                    CommunicationModel.PROFILEDETAIL profile = new CommunicationModel.PROFILEDETAIL();
                                    profile.isLoadMore = true;
                                    profiles.add(profile);
                                } else {
                                    isLoaded = true;
                                }
                            } else {
                                // An empty or failed first page closes the dialog. Later pages
                                // that fail leave the loaded rows as they are.
                                if( pageNo == 1)
                                    dialog.dismiss();
                            }
                        }
                        catch (Exception ex)
                        {
                          ExceptionTrack.getInstance().TrackLog(ex);
                        }
                        finally
                        {
                            try
                            {
                                if (adapter != null && profiles.size() > 0)
                                {
                                    recyclerView.getRecycledViewPool().clear();
                                    adapter.notifyDataSetChanged();
                                }
                                updatePendingCount();
                            }
                            catch (Exception ex)
                            {
                                ExceptionTrack.getInstance().TrackLog(ex);
                            }
                        }
                    }
                }.execute(new String[0]);
            }
            else
                CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.network_msg), getActivity());
        }
        catch (Exception e)
        {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    public final CommunicationModel loadCommunications( final int type) {
        // The page number changes before the request and stays changed whatever the result.
        if( type == 0)
            pageNo++;
        else
            pageNo = 1;
        try
        {
            params = new ArrayList<>();
            paramsMap = new ArrayMap<String, String>();
            // These values go as an ordered list rather than by name, so their positions matter to
            // the parameter builder for request 20025.
            params.add(Constants.MATRIID);
            params.add(Constants.USER_GENDER);
            params.add("" + pageNo);
            params.add("" + Constants.QR_LIMIT);
            params.add("RMPENDING");
            params.add("1,2");
            params.add("Date_Received DESC");
            params.add("1");
            paramsMap = WebServiceUrlParameters.getInstance().getRetroFitParameters(params, 20025);
        } catch (Exception ex) {
            ExceptionTrack.getInstance().TrackLog(ex);
        }
        String communicationUrl = UrlGenerator.getRetrofitRequestUrlForPost(20025);
        Call<CommunicationModel> callCommunication =  apiServices.getCommunicationProfiles(communicationUrl, paramsMap);
        CommunicationModel myActionsModel = new CommunicationModel();
        try {
            // execute() blocks, so this must only run off the main thread, as it does from
            // doInBackground. On any caught failure, or when the fragment is detached, an empty
            // model is returned. Retrofit's body() is null for an unsuccessful response.
            if (callCommunication != null && isAdded())
                myActionsModel = callCommunication.execute().body();
        }
        catch (FileNotFoundException FNE)
        {
            ExceptionTrack.getInstance().TrackLog(FNE);
            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), context.getResources().getString(R.string.category_API_Service_Error), context.getResources().getString(R.string.action_impression), "FileNotFoundException", 1);
        }
        catch (UnknownHostException UHE)
        {
            ExceptionTrack.getInstance().TrackLog(UHE);
            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), context.getResources().getString(R.string.category_API_Service_Error), context.getResources().getString(R.string.action_impression), "UnknownHostException", 1);
        }
        catch (ConnectTimeoutException CTE)
        {
            ExceptionTrack.getInstance().TrackLog(CTE);
            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), context.getResources().getString(R.string.category_API_Service_Error), context.getResources().getString(R.string.action_impression), "ConnectTimeoutException", 1);
        }
        catch (ConnectException CE)
        {
            ExceptionTrack.getInstance().TrackLog(CE);
            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), context.getResources().getString(R.string.category_API_Service_Error), context.getResources().getString(R.string.action_impression), "ConnectException", 1);
        }
        catch (SocketException SE)
        {
            ExceptionTrack.getInstance().TrackLog(SE);
            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), context.getResources().getString(R.string.category_API_Service_Error), context.getResources().getString(R.string.action_impression), "SocketException", 1);
        }
        catch (SocketTimeoutException STE)
        {
            ExceptionTrack.getInstance().TrackLog(STE);
            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), context.getResources().getString(R.string.category_API_Service_Error), context.getResources().getString(R.string.action_impression), "SocketTimeoutException", 1);
        }
        catch (Exception e)
        {
            ExceptionTrack.getInstance().TrackLog(e);
            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), context.getResources().getString(R.string.category_API_Service_Error), context.getResources().getString(R.string.action_impression), "Unhandled Exception", 1);
        }
        return myActionsModel;
    }
    public static CommunicationModel fetchProfiles( final QuickResponseDialog dialog, int priority, int type)
    {
        return dialog.loadCommunications( type);
    }

    /**
     * Overriding the method for get the data from ActivityResult.
     **/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A "QuickSuccess" result reloads from page 1, replacing the current rows.
        if (data != null && "QuickSuccess".equalsIgnoreCase(data.getStringExtra("QuickCheck"))) {
            loadPage( 1);
        }
    }

    /**
     * Overriding the method for destroying the dialog.
     **/
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the hit count so the next quick-response dialog starts with a full paging quota.
        Constants.QR_HIT_COUNT = 1;
        // In MailBox the visible communication list is refreshed and the activity is told the
        // dialog closed.
        if (context instanceof MailBox) {
            CommunicationTabFragment mailBox = (CommunicationTabFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.mViewpager);
            if (mailBox != null && mailBox.isVisible())
                mailBox.refreshList();
            ((MailBox)context).onQuickResponseDismissed();
        }else
            if (context instanceof HomeScreenActivity) {
                // The home screen is notified only when a dismiss is pending. Both flags are
                // cleared afterwards so the notice is sent once.
                if (isPendingDismiss) {
                    isPendingDismiss = false;

                    ((HomeScreenActivity )host).onDismiss(isDismissed);
                    isDismissed = false;
                }
            }
    }

    /**
     * Overriding the method for Resume.
     **/
    @Override
    public void onResume() {
        super.onResume();
    }
}
