/*
 * Shows pending communication profiles in a centred dialog of at most five cards; when more exist,
 * the fifth becomes a view-all card. onCreateDialog wires the list and a scroll listener whose
 * loadMoreIfNeeded starts LoadProfilesTask. That task calls fetchCommunicationProfiles on a
 * background thread, then appends to the shared profiles list and sets allLoaded. Handled profiles
 * leave the list through the adapter's returnData callback or through onActivityResult; both lower
 * pendingCount, publish it in Constants and close the dialog at zero. onDestroy resets the static
 * hit counter and, when the host is MailBox, refreshes the host's list.
 */
package app.viewprofile;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.collection.ArrayMap;

import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.CommunicationModel;
import com.brinora.helpers.CustomTextView;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.ui.activities.MailBox;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.GAAnalyticsOperations;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.util.Preconditions;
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
 * Dialog listing pending communication profiles in a horizontal list;
 * further pages are loaded while scrolling.
 */

@SuppressLint("ValidFragment")
public class QuickResponseDialog2 extends DialogFragment implements View.OnClickListener {

    /**
     * Built in onCreateDialog; dismissed by the close button and when the pending count reaches
     * zero.
     */
    public Dialog dialog;
    public RecyclerView recyclerView;
    public ImageView closeButton;
    public QuickResponseAdapter adapter;

    public ArrayList<String> requestParams = new ArrayList();
    /**
     * Both request lists are rebuilt on every fetch, so nothing carries over between pages.
     */
    public ArrayMap<String, String> apiParams = new ArrayMap<>();

    /**
     * Incremented before each request is built, so the first fetch from this dialog asks for page
     * 2 and page 1 is never requested here.
     */
    public int pageNumber = 1;

    public ApiServices apiServices;
    /**
     * Also serves as the in-flight guard: loadMoreIfNeeded sets it before starting a load, and
     * LoadProfilesTask clears it again only while more results remain.
     */
    public boolean allLoaded = false;
    public Boolean pendingFlag;
    public View slideView;
    public LinearLayoutManager layoutManager;
    public Context context;
    /**
     * The slide-up animation in the adapter runs only when both of these flags are true.
     */
    public boolean isSlidingUp = false;
    public boolean slideUpPending = false;

    /**
     * Holds only the latest page; LoadProfilesTask clears and refills it before appending it to
     * profiles.
     */
    public ArrayList<CommunicationModel.PROFILEDETAIL> pageProfiles = new ArrayList<>();
    /**
     * Number of communications still pending; it feeds the adapter's totalCount and closes the
     * dialog when it drops to zero.
     */
    public int pendingCount = 0;
    public int selectedPosition = 0;

    /**
     * Shared by the adapter, the result handlers and LoadProfilesTask; its last entry may be a
     * placeholder whose isLoadMore is true.
     */
    public ArrayList<CommunicationModel.PROFILEDETAIL> profiles = new ArrayList<>();
    public Boolean homeRefreshFlag = false;

    public QuickResponseDialog2() {
        // Both constructors build the same request service from getRetrofitBaseUrl(0); this one
        // leaves profiles empty and pendingCount at 0.
        apiServices = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0));
    }

    @SuppressLint("ValidFragment")
    public QuickResponseDialog2(int count, ArrayList<CommunicationModel.PROFILEDETAIL> profile, boolean flag) {
        this.pendingCount = count;
        // The caller's list is used itself rather than copied, so removals and appends made here
        // are also seen by the caller.
        profiles = profile;
        apiServices = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for building the dialog, image loading, the animation and error reporting;
        // onDestroy also checks its type to pick the host refresh.
        this.context = context;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the QuickCheck extra decides success, matched without regard to case; the request
        // and result codes are not consulted.
        if (data != null && "QuickSuccess".equalsIgnoreCase(data.getStringExtra("QuickCheck"))) {
            // Removes the entry at selectedPosition and lowers the pending count by one, e.g. 3
            // pending becomes 2.
            profiles.remove(selectedPosition);
            pendingCount--;
            Constants.COMM_PENDING_COUNT = pendingCount;
            if (pendingCount == 0) {
                dialog.dismiss();
            } else {
                adapter.totalCount = pendingCount;
                // A non-positive count falls back to the list size, the same rule that
                // onCreateDialog and returnData use.
                if (adapter.totalCount <= 0) {
                    adapter.totalCount = profiles.size();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the close button is wired to this listener; other ids do nothing.
        switch (v.getId()) {
            case R.id.popup_close_btn:
                dialog.dismiss();
                break;
        }
    }

    /**
     * Backs the card list and also receives InterestActionDialog callbacks; it reads and edits the
     * outer fragment's fields directly.
     */
    public class QuickResponseAdapter extends RecyclerView.Adapter implements InterestActionDialog.ActionCallback {
        public int totalCount = 0;

        /* Removes the handled profile and updates the pending count */
        @Override
        public void returnData(int retryCount, int moveToNext) {
            // moveToNext is used as the list index to remove. The pending count is decremented
            // before it is stored, so 3 pending stores and badges 2.
            profiles.remove(moveToNext);
            Constants.COMM_PENDING_COUNT = --pendingCount;
            CommonUtilities.getInstance().setBadge(getActivity(), 2, Constants.COMM_PENDING_COUNT);
            if (pendingCount == 0) {
                dialog.dismiss();
            } else {
                // The list can empty before the count does, so an empty list also closes the
                // dialog.
                if (getItemCount() == 0) {
                    dialog.dismiss();
                }
                totalCount = pendingCount;
                if (totalCount <= 0) {
                    totalCount = profiles.size();
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.popup_quick_response_row, parent, false);
            return new QuickResponseViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            QuickResponseViewHolder r = (QuickResponseViewHolder) holder;
            try {
                // USER_GENDER "1" uses the female avatar placeholder and "2" the male one. With
                // any other value no image is requested, though the name and age are still set.
                if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                    // Only the fifth card uses loadThumbnail, and only when more than five
                    // profiles exist and its photo is marked available and not protected.
                    if (position == 4 && profiles.size() > 5
                            && profiles.get(position).PHOTOAVAILABLE.equalsIgnoreCase("Y")
                            && profiles.get(position).PHOTOPROTECTED.equalsIgnoreCase("N")) {
                        loadThumbnail(QuickResponseDialog2.this, position, r.photoView);
                    } else {
                        CommonUtilities.getInstance().loadGlideImage(getActivity(), profiles.get(position).THUMBMEDIUM, r.photoView, -1, R.drawable.vp_female_avatar, 7, false, true);
                    }
                } else if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                    if (position == 4 && profiles.size() > 5
                            && profiles.get(position).PHOTOAVAILABLE.equalsIgnoreCase("Y")
                            && profiles.get(position).PHOTOPROTECTED.equalsIgnoreCase("N")) {
                        loadThumbnail(QuickResponseDialog2.this, position, r.photoView);
                    } else {
                        CommonUtilities.getInstance().loadGlideImage(getActivity(), profiles.get(position).THUMBMEDIUM, r.photoView, -1, R.drawable.vp_male_avatar, 7, false, true);
                    }
                }
                r.nameText.setText(profiles.get(position).NAME);
                r.ageText.setText(profiles.get(position).AGE + " yrs");
                // The fifth card becomes the view-all card: the photo is dimmed, the name and age
                // are hidden, and a dark curved background is set.
                if (position == 4 && profiles.size() > 5) {
                    r.viewAllText.setVisibility(View.VISIBLE);
                    r.photoView.setAlpha(.5f);
                    r.nameText.setVisibility(View.GONE);
                    r.ageText.setVisibility(View.GONE);
                    r.pictureFrame.setBackground(getResources().getDrawable(R.drawable.curveblackbg));
                }
                // click listener for the profile photo
                r.photoView.setOnClickListener(new ProfileClickListener3(this, position));
            } catch (Exception e) {
                ExceptionTrack.getInstance().TrackLog(e);
            }
        }

        @Override
        public int getItemCount() {
            // Caps the list at five cards, e.g. 12 profiles still give 5; the scroll listener
            // reads this capped count as its total.
            if (profiles.size() > 5) {
                return 5;
            } else {
                return profiles.size();
            }
        }

        @Override
        public void slideUpAnimation(boolean animation, boolean bool) {
            isSlidingUp = animation;
            slideUpPending = bool;
            // With both flags set, the slide view animates, and 700 ms later the list is redrawn
            // and the flags cleared, but only if profiles is not empty.
            if (isSlidingUp && slideUpPending) {
                if (slideView != null) {
                    Animation slideUpAnimation = AnimationUtils.loadAnimation(
                            context, R.anim.quick_response_slideup);
                    slideView.startAnimation(slideUpAnimation);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (profiles.size() > 0) {
                            recyclerView.getRecycledViewPool().clear();
                            adapter.notifyDataSetChanged();
                            slideUpPending = false;
                            isSlidingUp = false;
                        }
                    }
                }, 700L);
            }
        }

        /**
         * Looks up the five row views once per inflated row.
         */
        public class QuickResponseViewHolder extends RecyclerView.ViewHolder {

            public CustomTextView nameText;
            public CustomTextView ageText;
            public ImageView photoView;
            public CustomTextView viewAllText;
            public FrameLayout pictureFrame;

            public QuickResponseViewHolder(View itemView) {
                super(itemView);
                nameText = (CustomTextView) itemView.findViewById(R.id.tvprofilename);
                ageText = (CustomTextView) itemView.findViewById(R.id.tvProfileAge);
                photoView = (ImageView) itemView.findViewById(R.id.profileimage);
                viewAllText = (CustomTextView) itemView.findViewById(R.id.viewAll);
                pictureFrame = (FrameLayout) itemView.findViewById(R.id.frameProfilePicture);
            }
        }
    }

    public static CommunicationModel fetchProfilesFor(QuickResponseDialog2 fragment, int casePriority) {
        // Static entry used by LoadProfilesTask; it runs this fragment's blocking fetch.
        return fragment.fetchCommunicationProfiles();
    }

    /**
     * Blocks on the network, so it must run off the main thread, as it does in LoadProfilesTask.
     * Any failure yields a fresh model instead of an exception.
     */
    public final CommunicationModel fetchCommunicationProfiles() {
        CommunicationModel model = new CommunicationModel();
        pageNumber++;
        try {
            requestParams = new ArrayList();
            apiParams = new ArrayMap<>();
            requestParams.add(Constants.MATRIID);
            requestParams.add(Constants.USER_GENDER);
            requestParams.add("" + pageNumber);
            requestParams.add("" + Constants.QR_LIMIT);
            requestParams.add("RMPENDING");
            requestParams.add("1,2");
            // direction ASC or DESC
            requestParams.add("Date_Received DESC");
            requestParams.add("1");
            // The ordered list is turned into the request map for service code 20025, the same
            // code that picks the URL below.
            apiParams = WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 20025);
        } catch (Exception e) {
            // If building fails, apiParams stays the empty map created above and the request is
            // still sent.
            ExceptionTrack.getInstance().TrackLog(e);
        }
        Call<CommunicationModel> call = apiServices.getCommunicationProfiles(UrlGenerator.getRetrofitRequestUrlForPost(20025), apiParams);
        try {
            if (call != null) {
                if (isAdded()) {
                    // Runs only while the fragment is attached. execute() is synchronous, and
                    // body() is null for an unsuccessful HTTP response, in which case null is
                    // returned.
                    model = call.execute().body();
                    return model;
                }
            }
        } catch (FileNotFoundException e) {
            ExceptionTrack.getInstance().TrackLog(e);
            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), context.getResources().getString(R.string.category_API_Service_Error),
                    context.getResources().getString(R.string.action_impression),
                    "FileNotFoundException", 1);
        } catch (UnknownHostException e) {
            ExceptionTrack.getInstance().TrackLog(e);
            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), context.getResources().getString(R.string.category_API_Service_Error),
                    context.getResources().getString(R.string.action_impression), "UnknownHostException", 1);
        } catch (ConnectTimeoutException e) {
            ExceptionTrack.getInstance().TrackLog(e);
            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), context.getResources().getString(R.string.category_API_Service_Error),
                    context.getResources().getString(R.string.action_impression),
                    "ConnectTimeoutException", 1);
        } catch (ConnectException e) {
            ExceptionTrack.getInstance().TrackLog(e);
            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), context.getResources().getString(R.string.category_API_Service_Error),
                    context.getResources().getString(R.string.action_impression),
                    "ConnectException", 1);
        } catch (SocketException e) {
            ExceptionTrack.getInstance().TrackLog(e);
            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), context.getResources().getString(R.string.category_API_Service_Error),
                    context.getResources().getString(R.string.action_impression),
                    "SocketException", 1);
        } catch (SocketTimeoutException e) {
            ExceptionTrack.getInstance().TrackLog(e);
            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), context.getResources().getString(R.string.category_API_Service_Error),
                    context.getResources().getString(R.string.action_impression),
                    "SocketTimeoutException", 1);
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), context.getResources().getString(R.string.category_API_Service_Error),
                    context.getResources().getString(R.string.action_impression),
                    "Unhandled Exception", 1);
        }
        return model;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        try {
            // Builds a plain Dialog from the context saved in onAttach rather than using the
            // default fragment dialog.
            dialog = new Dialog(context);
            dialog.setCanceledOnTouchOutside(true);
            View sheetView = getActivity().getLayoutInflater().inflate(R.layout.intermediatepop, null);
            recyclerView = (RecyclerView) sheetView.findViewById(R.id.recycler_view);
            closeButton = (ImageView) sheetView.findViewById(R.id.popup_close_btn);
            ProgressBar progressBar = (ProgressBar) sheetView.findViewById(R.id.progress);
            adapter = new QuickResponseAdapter();
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            // The horizontal manager is the one kept, and the scroll listener casts the list's
            // manager to LinearLayoutManager.
            recyclerView.setLayoutManager(layoutManager);
            getActivity().getSupportFragmentManager();
            adapter.totalCount = pendingCount;
            // pendingCount is 0 after the no-argument constructor, so the count then falls back to
            // the list size.
            if (adapter.totalCount <= 0) {
                adapter.totalCount = profiles.size();
            }
            closeButton.setOnClickListener(this);
            recyclerView.setAdapter(adapter);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                int firstVisibleItem, visibleCount, totalItems;

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Stops parent views from intercepting touches so that horizontal swipes stay
                    // with the list; this is done here and on every scroll.
                    recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                }

                @Override
                public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    try {
                        LinearLayoutManager linearLayoutManager =
                                (LinearLayoutManager) recyclerView.getLayoutManager();
                        visibleCount = recyclerView.getChildCount();
                        totalItems = linearLayoutManager.getItemCount();
                        firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                        // For example, first visible item 2, 3 children and 5 items pass the
                        // end-of-list test in loadMoreIfNeeded.
                        checkLoadMore(QuickResponseDialog2.this, recyclerView, firstVisibleItem, visibleCount, totalItems);
                        recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                    } catch (Exception e) {
                        ExceptionTrack.getInstance().TrackLog(e);
                    }
                }
            });
            if (dialog != null) {
                if (dialog.getWindow() != null) {
                    // requestFeature has to come before setContentView, or Android throws.
                    dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                }
            }
            dialog.setContentView(sheetView);
            // The transparent window background lets the layout's own shape show; the window wraps
            // its content and is centred.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setGravity(Gravity.CENTER);
            // Any failure while building is logged, and whatever dialog exists is returned.
            dialog.show();
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
        return dialog;
    }

    public static void checkLoadMore(QuickResponseDialog2 fragment, View recyclerView, int firstVisibleItem,
                                     int visibleCount, int totalItems) {
        // Static bridge from the scroll listener to the instance check.
        fragment.loadMoreIfNeeded(firstVisibleItem, visibleCount, totalItems);
    }

    public static void loadThumbnail(QuickResponseDialog2 fragment, int position, ImageView bottomView) {
        // Loads the profile's THUMBMEDIUM image for the view-all card with rounded corners of
        // radius 10 and the cross-fade transition configured below.
        RequestOptions glideOptions = new RequestOptions()
                .y(new d.b.a.n.p.b.o(), new RoundedCorners(10));
        RequestBuilder builderThumb = Glide.
                with(fragment.context)
                .load(fragment.profiles.get(position).THUMBMEDIUM);
        // 300 ms cross-fade transition
        d.b.a.j_2 crossFade = new DrawableTransitionOptions();
        DrawableCrossFadeFactory crossFadeFactory = new DrawableCrossFadeFactory(300, false);
        // checkNotNull throws with the given message if its argument is null.
        Preconditions.checkNotNull(crossFadeFactory, "Argument must not be null");
        crossFade.a = crossFadeFactory;
        Preconditions.checkNotNull(crossFade, "Argument must not be null");
        builderThumb.E = crossFade;
        builderThumb.H = false;
        builderThumb.apply(glideOptions).into(bottomView);
    }

    public final void loadMoreIfNeeded(int firstVisibleItem, int visibleCount, int totalItems) {
        try {
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                // Loads only at the true end of the list, e.g. 2 + 3 == 5. The list must also be
                // non-empty, QR_HIT_LIMIT must not be 1, QR_HIT_COUNT must be at most the limit,
                // and no load may be running or finished.
                if ((firstVisibleItem + visibleCount) == totalItems && totalItems != 0
                        && Constants.QR_HIT_LIMIT != 1 && Constants.QR_HIT_COUNT <= Constants.QR_HIT_LIMIT && !allLoaded) {
                    // If the load fails or its page is empty, LoadProfilesTask leaves this true,
                    // so no further page is requested from this dialog.
                    allLoaded = true;
                    LoadProfilesTask task = new LoadProfilesTask(this);
                    task.execute();
                }
            } else {
                // When offline, the toast is shown on each scroll callback instead of loading.
                CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.network_msg), getActivity());
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    public void onDestroy() {
        super.onDestroy();
        // reset the load-more hit count
        Constants.QR_HIT_COUNT = 1;
        // Resetting the static count to 1 gives the next dialog a fresh allowance against
        // QR_HIT_LIMIT. When the dialog is shown from MailBox, the visible tab fragment in the
        // view pager is refreshed.
        if (context instanceof MailBox) {
            CommunicationTabFragment fragment = (CommunicationTabFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.mViewpager);
            if (fragment != null && fragment.isVisible()) {
                fragment.refreshList();
            }
        } else if (context instanceof HomeScreenActivity) {
            if (homeRefreshFlag) {
                homeRefreshFlag = false;
            }
        }
    }

    public void onResume() {
        super.onResume();
    }

}
