/*
 * Lists recent chat conversations and refreshes them every three minutes while the fragment is
 * resumed. onResume, a retry tap on the timeout panel and application event 19 all call
 * startRefresh, which replaces any running Timer with one that runs ChatRefreshTask immediately
 * and then periodically; the task posts fetchRecentChats to the handler. That method sends request
 * 2035 through Retrofit, and onReceiveResult or onReceiveError swap between the list, the progress
 * bar and the timeout panel. onPause cancels the timer, and onDestroyView cancels every call that
 * is still tracked and unregisters from the application observable.
 */
package app.viewprofile;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinora.CommunityApplication;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.MyChatModel;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import com.nepalimatrimony.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import app.binding.network.listener.ResponseListener;
import app.parse.SpacingDecoration;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Acts as its own Retrofit result callback and as an observer of the application-wide event
 * observable.
 */
public class MyChatFragment extends Fragment implements ResponseListener, Observer, androidx.lifecycle.LifecycleObserver {

    /**
     * Most recent value received in update; only the local copy of it is used to decide on a
     * refresh.
     */
    public int lastEventType;
    public Timer refreshTimer = null;
    public Activity activity = null;
    /**
     * Kept so onPause can cancel the current task along with its timer.
     */
    public TimerTask refreshTask = null;
    /**
     * Created with the fragment, so ChatRefreshTask posts fetches to the thread that constructed
     * this fragment.
     */
    public final Handler handler = new Handler();
    public MyChatModel chatResponse;
    public RecyclerView recyclerView;
    public RecentChatAdapter recentAdapter = null;
    public RecyclerView.LayoutManager layoutManager;
    public RelativeLayout timeoutLayout = null;
    public ArrayList<String> requestParams;
    public LinearLayout recentListLayout;
    /**
     * Stays false until the first result arrives; after that, periodic refreshes no longer show
     * the progress bar.
     */
    public boolean loaded = false;
    /**
     * Each element is the same response object, one per message, so the adapter can index messages
     * by row position.
     */
    public ArrayList<MyChatModel> chatItems;
    public ProgressBar progressBar = null;
    public TextView timeoutText;
    /**
     * Built once per fragment from base URL index 0 and reused for every fetch.
     */
    public ApiServices apiServices = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0));
    public ResponseListener resultCallback = this;
    /**
     * Every enqueued chat call is appended here and kept until onDestroyView cancels and clears
     * them, so the list grows by one per refresh.
     */
    public List<Call> activeCalls = new ArrayList<>();
    public Call<MyChatModel> chatCall;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored so the adapter and the result handlers can reach resources and a Context.
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = null;
        try {
            rootView = inflater.inflate(R.layout.chat_mychat, container, false);

            // Registered here and removed in onDestroyView, so events only arrive while the view
            // exists.
            if (CommunityApplication.getInstance().eventObservable != null)
                CommunityApplication.getInstance().eventObservable.addObserver(MyChatFragment.this);
            CommonUtilities.getInstance().loadSharedPreferencesIntoConstants(getActivity());

            recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
            progressBar = (ProgressBar) rootView.findViewById(R.id.pbOnlineMembers);
            timeoutLayout = (RelativeLayout) rootView.findViewById(R.id.connection_timeout_id);
            timeoutText = (TextView) rootView.findViewById(R.id.connection_timeout);
            recentListLayout = (LinearLayout) rootView.findViewById(R.id.layRecentList);

            recyclerView.setHasFixedSize(true);
            recyclerView.addItemDecoration(new SpacingDecoration(2));
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);

            // The list stays hidden until a response with code 200 makes it visible.
            recentListLayout.setVisibility(View.INVISIBLE);

            // Tapping the timeout panel retries: it swaps to the progress bar, then either
            // restarts polling or puts the panel back with a network message.
            timeoutLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    timeoutLayout.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                        startRefresh(MyChatFragment.this);
                    } else {
                        timeoutLayout.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.INVISIBLE);
                        CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.network_msg), getActivity());
                    }
                }
            });
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        try {
            super.onResume();

            // A random UUID is 32 hex digits once its hyphens are removed; the first 10 of them
            // become the tracking id for this visit.
            Constants.trkUniqId = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
            // Only switches when the module is not already chat, so resuming this screen again
            // does not overwrite the referrer with chat itself.
            if (!Constants.trkModule.equalsIgnoreCase(getResources().getString(R.string.trkchat))) {
                Constants.trkReferrer = Constants.trkModule;
                Constants.trkModule = getResources().getString(R.string.trkchat);
            }


            if (timeoutLayout != null) {
                timeoutLayout.setVisibility(View.GONE);
            }
            // Each resume restarts polling with a fresh timer, because onPause cancelled the
            // previous one.
            if (getActivity() != null && CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        startRefresh(MyChatFragment.this);

                    }
                });
            } else {
                // Without a network, the timeout panel replaces the list and no polling starts.
                timeoutLayout.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
                CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.network_msg), getActivity());
            }
        } catch (android.content.res.Resources.NotFoundException ne) {
            ExceptionTrack.getInstance().TrackLog(ne);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops polling while paused; a cancelled Timer cannot be reused, which is why
        // startRefresh always creates a new one.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer.purge();
        }

        if (refreshTask != null)
            refreshTask.cancel();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (CommunityApplication.getInstance().eventObservable != null)
            CommunityApplication.getInstance().eventObservable.deleteObserver(MyChatFragment.this);
        // Cancelling pending calls keeps late responses from writing to views that no longer
        // belong to this fragment.
        for (Call call : activeCalls)
            call.cancel();
        activeCalls.clear();
    }

    /**
     * Static so ChatRefreshTask can call it with the fragment instance. The request type 2035
     * selects the URL and the parameter layout, keys the enqueued call, and is the case
     * onReceiveResult handles.
     */
    public static void fetchRecentChats(MyChatFragment instance) {
        try {
            if (!instance.loaded)
                instance.progressBar.setVisibility(View.VISIBLE);

            // A new parameter list is built on every call so it picks up the current MATRIID and
            // COMMUNITYID, in that order.
            instance.requestParams = new ArrayList<>();
            instance.requestParams.add(Constants.MATRIID);
            instance.requestParams.add(Constants.COMMUNITYID);

            instance.chatCall = instance.apiServices.getMyChats(UrlGenerator.getRetrofitRequestUrlForPost(2035),
                    WebServiceUrlParameters.getInstance().getRetroFitParameters(instance.requestParams, 2035));
            instance.activeCalls.add(instance.chatCall);
            RetrofitConnect.getInstance().AddToEnqueue(instance.chatCall, instance.resultCallback, 2035);

        } catch (Exception ex) {
            ExceptionTrack.getInstance().TrackLog(ex);
        }
    }

    @Override
    public void onReceiveResult(int requestType, Response jsonResponse) {
        switch (requestType) {
            case 2035:

                try {
                    // Set before the response code is checked, so even an error code or a parse
                    // failure ends the progress spinner on later refreshes.
                    loaded = true;
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    // Clears the old list before it is replaced, which also empties it inside any
                    // adapter still holding it.
                    if (chatItems != null)
                        chatItems.clear();
                    chatResponse = RetrofitConnect.getInstance().dataConvertor(jsonResponse, MyChatModel.class);
                    chatItems = new ArrayList<>();
                    if (chatResponse.RESPONSECODE.equalsIgnoreCase("200")) {
                        try {
                            // Adds the same response once per message; with 3 messages the list
                            // holds 3 references, and row 2 shows MESSAGES.get(2).
                            for (int i = 0; i < chatResponse.MESSAGES.size(); i++) {
                                chatItems.add(chatResponse);
                            }

                            // A new adapter is set on every successful response, rebuilding the
                            // visible rows each refresh.
                            recentAdapter = new RecentChatAdapter(activity, chatItems);
                            recyclerView.setAdapter(recentAdapter);
                            recentListLayout.setVisibility(View.VISIBLE);
                            timeoutLayout.setVisibility(View.GONE);
                        } catch (NumberFormatException ne) {
                            ExceptionTrack.getInstance().TrackResponseCatch(ne, "" + requestType, jsonResponse);
                        }
                    } else if (chatResponse.RESPONSECODE.equalsIgnoreCase("621")) {
                        // Code 621 reuses the timeout panel to show a no-recent-conversation
                        // message instead of an error.
                        progressBar.setVisibility(View.INVISIBLE);
                        recentListLayout.setVisibility(View.INVISIBLE);
                        timeoutLayout.setVisibility(View.VISIBLE);
                        timeoutText.setText(activity.getResources().getString(R.string.no_recent_conversation));
                    } else {
                        // Any other response code is shown as a connection error.
                        recentListLayout.setVisibility(View.INVISIBLE);
                        timeoutLayout.setVisibility(View.VISIBLE);
                        timeoutText.setText(activity.getResources().getString(R.string.connectException));
                        progressBar.setVisibility(View.GONE);
                    }

                } catch (Exception ex) {
                    // A failed conversion or a null response code lands here and shows the same
                    // connection error panel.
                    ExceptionTrack.getInstance().TrackResponseCatch(ex, "" + requestType, jsonResponse);
                    recentListLayout.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    timeoutLayout.setVisibility(View.VISIBLE);
                    timeoutText.setText(activity.getResources().getString(R.string.connectException));
                }
                break;
        }
    }

    /**
     * Network failures hide the list and show the connection error panel; polling keeps running,
     * so the next tick retries.
     */
    @Override
    public void onReceiveError(int requestType, String error) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        recentListLayout.setVisibility(View.GONE);
        timeoutLayout.setVisibility(View.VISIBLE);
        timeoutText.setText(activity.getResources().getString(R.string.connectException));
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void update(Observable observable, Object data) {
        // The event object is unboxed as an int, so every value posted to the observable must be
        // an Integer.
        lastEventType = (int) data;
        final int eventType = lastEventType;
        // Only acts while the fragment is added and resumed; a paused fragment picks up fresh data
        // in onResume instead.
        if (isAdded() && isResumed()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // State is checked again inside the runnable because it may have changed
                    // before it ran; only event 19 while the fragment is visible to the user
                    // restarts polling.
                    if (eventType == 19 && isAdded() && isVisible() && getUserVisibleHint()) {
                        if (getActivity() != null && CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    startRefresh(MyChatFragment.this);

                                }
                            });
                        } else {
                            timeoutLayout.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.INVISIBLE);
                            CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.network_msg), getActivity());
                        }
                    }
                }
            });
        }
    }

    /**
     * Synchronized on the fragment so concurrent triggers cannot leave two timers running; the old
     * timer is cancelled before being replaced.
     */
    public static void startRefresh(MyChatFragment fragment) {
        synchronized (fragment) {
            if (fragment.refreshTimer != null)
                fragment.refreshTimer.cancel();
            fragment.refreshTimer = new Timer();
            fragment.refreshTask = new ChatRefreshTask(fragment);

            // Zero delay fetches at once, then every 180000 ms, which is three minutes.
            fragment.refreshTimer.scheduleAtFixedRate(fragment.refreshTask, 0, 180000);
        }
    }

    /**
     * Inner class so it can use the fragment's resources. Every item is the same response object,
     * so each row's position indexes MESSAGES directly.
     */
    public class RecentChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public final Context context;
        public final ArrayList<MyChatModel> items;
        public LayoutInflater inflater;

        public RecentChatAdapter(Context context, ArrayList<MyChatModel> items) {
            this.context = context;
            this.items = items;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            // Equals the message count, because onReceiveResult adds one item per message.
            return this.items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.chat_recent, parent, false);
            return new RecentChatViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            RecentChatViewHolder chatHolder = (RecentChatViewHolder) holder;
            chatHolder.nameView.setTypeface(ChatListFragment.typeface, Typeface.BOLD);
            chatHolder.messageView.setTypeface(ChatListFragment.typeface);
            chatHolder.dateView.setTypeface(ChatListFragment.typeface);


            // ISMASK "3" shows a blurred contact icon in place of the name text, and the name is
            // cleared on that path.
            if (items.get(position).MESSAGES.get(position).ISMASK.equals("3")) {
                Drawable contact = MyChatFragment.this.getResources().getDrawable(R.drawable.vp_blur_contact);
                chatHolder.nameView.setText("");
                chatHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(contact, null, null, null);
            } else {
                chatHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                chatHolder.nameView.setText(items.get(position).MESSAGES.get(position).MEMBERINFO.NAME + " (" + items.get(position).MESSAGES.get(position).MEMBERINFO.MASKEDMATRIID + ")");
            }

            chatHolder.messageView.setText(items.get(position).MESSAGES.get(position).MESSAGE);
            chatHolder.dateView.setText(items.get(position).MESSAGES.get(position).DATESENT);
            // Holders are recycled, so both branches set the badge visibility and the date colour
            // to clear state left by an earlier row.
            if (items.get(position).MESSAGES.get(position).UNREADMSGCOUNT.equalsIgnoreCase("0")) {
                chatHolder.unreadCountView.setVisibility(View.GONE);
                // Restores the colours captured when the holder was created, undoing the unread
                // colour a recycled row may carry.
                chatHolder.dateView.setTextColor(chatHolder.defaultDateColors);
            } else {
                chatHolder.unreadCountView.setVisibility(View.VISIBLE);
                chatHolder.unreadCountView.setText(items.get(position).MESSAGES.get(position).UNREADMSGCOUNT);
                chatHolder.dateView.setTextColor(MyChatFragment.this.getResources().getColor(R.color.chat_time_color));
            }
            // Gender "1" uses the male placeholder for loading and errors; any other value uses
            // the female one.
            if (items.get(position).MESSAGES.get(position).MEMBERINFO.GENDER.equalsIgnoreCase("1")) {
                CommonUtilities.getInstance().loadGlideImage(context, items.get(position).MESSAGES.get(position).MEMBERINFO.THUMBIMGS, chatHolder.avatarView, R.drawable.add_photo_male, R.drawable.add_photo_male, 1, true, true);
            } else {
                CommonUtilities.getInstance().loadGlideImage(context, items.get(position).MESSAGES.get(position).MEMBERINFO.THUMBIMGS, chatHolder.avatarView, R.drawable.add_photo_female, R.drawable.add_photo_female, 1, true, true);
            }

            // New listeners are created on each bind so they capture the row's current position.
            chatHolder.containerLayout.setOnClickListener(new ContainerClickListener(this, position));
            chatHolder.avatarView.setOnClickListener(new AvatarClickListener(this, position));

        }

        public class RecentChatViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView, messageView, dateView, unreadCountView;
            public ImageView avatarView;
            public RelativeLayout containerLayout;
            public ColorStateList defaultDateColors;

            public RecentChatViewHolder(View view) {
                super(view);
                nameView = (view).findViewById(R.id.tvChatUserName);
                messageView = (view).findViewById(R.id.tvRecentMsg);
                dateView = (view).findViewById(R.id.tvChatDate);
                // Captured before any bind changes the colour, so this is the layout's original
                // date colour.
                defaultDateColors = dateView.getTextColors();
                avatarView = (view).findViewById(R.id.ivRecentProfileImg);
                containerLayout = (view).findViewById(R.id.layRecentChat);
                unreadCountView = (view).findViewById(R.id.tvChatMsgCount);
            }
        }
    }
}
