package com.brinora.ui.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.core.ui.adapters.CardStackAdapter;
import app.core.ui.callbacks.DailyMatchesCallback;
import app.payment.ui.SwipeAlertConfirmListener;
import app.payment.ui.DismissClickListener;
import com.brinora.ui.fragments.DailynoMatchesFragment;
import app.viewprofile.DailyMatchEndFragment;
import app.viewprofile.InterestActionDialog;
import app.viewprofile.PaymentPromotionFragment;
import app.binding.network.listener.ResponseListener;

import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.database.DatabaseConnectionHelper;
import com.brinora.data.database.SharedPreferenceData;
import com.brinora.data.model.Daily7Model;
import com.brinora.helpers.CustomButton;
import com.brinora.helpers.CustomTextView;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.FirebaseAnalyticsOperation;
import com.brinora.utils.GAAnalyticsOperations;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;
import com.nepalimatrimony.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The Daily Matches screen lets the user browse through recommended profiles
 * one at a time in a swipeable card stack. Swiping right sends an interest
 * (or starts the mail step for paid members), swiping the other way skips the
 * profile, and tapping the card opens the full profile.
 *
 * The screen also shows a countdown until the next batch, payment promotions
 * and fallback fragments when no profiles are left.
 */
public class DailymatchesMainActivity extends BaseScreenActivity implements View.OnClickListener, ResponseListener, DailyMatchesCallback, InterestActionDialog.ActionCallback {

    /** Set elsewhere to fling the top card away when this screen resumes (paid members skip the mail step) */
    public static boolean reloadOnResume;
    /** Set elsewhere to fling the top card as a skip when this screen resumes */
    public static boolean restoreCardOnResume;
    /** Picks the short analytics labels for the next swipe action */
    public static boolean useSkipLabel;

    // --- CardStackView components ---
    public SwipeFlingAdapterView swipeView;
    /** Adapter feeding the profiles to the card stack */
    public CardStackAdapter cardAdapter;
    /** The profile page that this screen hosts, when it shows one (it registers itself on attach) */
    public app.viewprofile.ViewProfileFragment dailyController;

    // --- UI elements ---
    public RelativeLayout connectionTimeoutLayout;
    public RelativeLayout dailyMatchLayout;
    public FrameLayout fragmentContainer;
    public CustomTextView progressTextView;
    public CardView paymentPromoCard;
    public ProgressBar progressBar;
    public CustomTextView expiryDaysText;
    public CustomButton activateButton;
    public ImageView promoImage;

    // --- API response and state ---
    public Daily7Model dailyResponse;
    public ApiServices apiServices = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0));
    public ResponseListener responseListener = this;
    /**
     * Every request this screen queues is appended here.
     */
    public List<Call> pendingCalls = new ArrayList<>();

    // --- Action bar ---
    public ActionBar actionBar;

    // --- Countdown timer ---
    /** Remaining milliseconds until the next daily matches refresh */
    public long remainingMillis = 0L;
    /** The running countdown, if any */
    private ProgressCountdownTimer countdownTimer;

    // --- Alert dialog shown on the first swipe-right ---
    public AlertDialog alertDialog = null;

    /** Database helper storing photo paths of profiles the user acted on */
    public DatabaseConnectionHelper dbHelper;

    // --- Mode flags ---
    /** True if the screen was opened from the login intermediate flow */
    public boolean isIntermediate = false;

    // --- Profile browsing state ---
    /** Total number of daily match profiles the server returned in this batch */
    public int profileCount = 0;

    /** 1-based index of the profile currently shown to the user (for the toolbar title) */
    public int currentProfilePosition = 0;

    /**
     * 1 = the photo path of the last acted profile is saved once the response arrives.
     * 0 = nothing to save.
     */
    public int pendingPhotoSave = 0;
    /**
     * 1 = the mail auto-fill step is skipped and the swipe action is sent directly.
     * 0 = a paid member's swipe first opens the mail auto-fill step.
     */
    public int skipMailStep = 0;

    // --- Values passed back through onInterestResult, sent with paid members' requests ---
    public int selectedOption = 0;
    public String targetMatriId = "";    // matriid of the profile acted on
    public String actionStatus = "";      // status value for the action (1=EI, 3=skip, 11=paid action)
    public String ownMatriId = "";    // current user's matriid

    // --- Flow identifiers ---
    public String fromScreen = "";
    public String photoPath = "";
    public String todayDate = "";
    public String actionLabel = "";
    public String actionName = "";
    public String categoryName = "";
    public String selectedValue = "";

    // --- Payment promotion state ---
    /** Whether the full-screen payment promo replaced the card stack */
    public boolean showPaymentPromo = false;
    /** Whether the popup payment promo may still be shown */
    public boolean showPromoPopup = true;

    // --- Profile list state ---
    /** Primary list of profiles shown in the card stack */
    public ArrayList<Daily7Model.D7ALLPROFILEDETAILS> profileList = null;
    /** Backup list used to restore profiles on error (e.g. 708 payment gate) */
    public ArrayList<Daily7Model.D7ALLPROFILEDETAILS> profileBackup = null;

    /**
     * When true, incoming touches are blocked (set while an API call is in flight
     * to prevent double-swipes)
     */
    public boolean touchBlocked = false;

    /**
     * Block touch events while touchBlocked is true.
     * This prevents the user from swiping the card again while
     * a previous swipe's API call is still running.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true consumes the event, so neither the card stack nor the toolbar receives
        // it. The flag is cleared in onReceiveResult and onReceiveError, or when no request can be sent.
        if (touchBlocked) {
            // Swallow the event — don't pass it to child views
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Handle the back button press.
     * What happens depends on where the user came from:
     * - showPaymentPromo = true → go back to Home
     * - fromScreen = "frompush" → came from a push notification, go back to Home
     * - fromScreen = "frominapp" → came from in-app navigation, just finish
     * - fromScreen = null → just finish
     */
    @Override
    public void onBackPressed() {
        // If showing the payment promo fallback, always go back to Home
        if (showPaymentPromo) {
            // NEW_TASK with CLEAR_TASK makes Home the root of a fresh task, so back from Home does
            // not return here.
            Intent homeIntent = new Intent(DailymatchesMainActivity.this, HomeScreenActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(homeIntent);
            finish();
            CommonUtilities.getInstance().setTransition(DailymatchesMainActivity.this, 1);
        } else if (fromScreen == null) {
            // No source screen — just go back
            finish();
            // The null check has to come before the equalsIgnoreCase branches, because "from" is
            // absent on a plain launch. A non-null value other than the two below neither finishes
            // nor navigates; only the overlay flag is written.
            CommonUtilities.getInstance().setTransition(DailymatchesMainActivity.this, 1);
        } else if (fromScreen.equalsIgnoreCase("frompush")) {
            // Came from a push notification — go to Home first, then finish this screen
            Intent i = new Intent(DailymatchesMainActivity.this, HomeScreenActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            finish();
            CommonUtilities.getInstance().setTransition(DailymatchesMainActivity.this, 1);
        } else if (fromScreen.equalsIgnoreCase("frominapp")) {
            // In-app navigation — just finish
            finish();
            CommonUtilities.getInstance().setTransition(DailymatchesMainActivity.this, 1);
        }

        // Mark overlay as seen so it doesn't show again
        SharedPreferenceData.getInstance().updateDataInSharedPreferences(
                DailymatchesMainActivity.this, "OverlayDailyMatch", "1");
    }

    /**
     * Handle clicks on our UI elements.
     * Currently only the "connection_timeout_id" retry layout is handled.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.connection_timeout_id) {
            // User tapped the error screen — hide error and retry API call
            connectionTimeoutLayout.setVisibility(View.GONE);
            loadDailyMatches(true, false);
        }
    }

    /**
     * Called when the Activity is first created.
     * Sets up the toolbar and card stack, then renders a response passed in
     * the Intent or loads the daily matches from the server.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate and all setup share this try. An exception in any step is logged, and the
        // steps after it are skipped.
        try {
            super.onCreate(savedInstanceState);

            // Read the profile id and status when an opposite profile is passed in
            if (getIntent().getStringExtra("oppMatriId") != null) {
                targetMatriId = getIntent().getStringExtra("matriid");
                actionStatus = getIntent().getStringExtra("status");
            }
            // These flags are static and outlive earlier instances of this screen. Clearing them
            // here stops a leftover request from flinging a card on the first onResume.
            reloadOnResume = false;
            restoreCardOnResume = false;
            fromScreen = getIntent().getStringExtra("from"); // can be null, "frompush", or "frominapp"
            isIntermediate = getIntent().getBooleanExtra("LoginIntermediate", false);


            setContentView(R.layout.dailymatches);

            // Set entry transition
            CommonUtilities.getInstance().setTransition(DailymatchesMainActivity.this, 0);

            // Bind views
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setHomeButtonEnabled(true);
                actionBar.setTitle(getString(R.string.daily7));
            }

            connectionTimeoutLayout = findViewById(R.id.connection_timeout_id);
            dailyMatchLayout = findViewById(R.id.layDailyMatch);
            fragmentContainer = findViewById(R.id.loginfragment);
            swipeView = findViewById(R.id.cardStack);
            progressTextView = findViewById(R.id.tvDailyProgress);
            progressBar = findViewById(R.id.circularProgressBar);
            paymentPromoCard = findViewById(R.id.payment_promo);
            expiryDaysText = findViewById(R.id.tvExpiryDays);
            promoImage = findViewById(R.id.ivPromoImage);
            activateButton = findViewById(R.id.btnActivate);

            // Start with error screen hidden, clicking retry reloads data
            connectionTimeoutLayout.setVisibility(View.GONE);
            connectionTimeoutLayout.setOnClickListener(this);

            // Reset state
            targetMatriId = "";
            // The first request therefore sends an empty target and status. handleSwipeAction
            // fills both before every later request.
            actionStatus = "";
            currentProfilePosition = 0;
            // Publishes this instance through a static field. Each new instance replaces the
            // previous reference.
            Constants.DailyMatches = this;
            dbHelper = new DatabaseConnectionHelper(this);

            // Today's date, stored together with photo paths
            Calendar cal = Calendar.getInstance();
            // The month abbreviation follows the device's default locale.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
            todayDate = sdf.format(cal.getTime());

            CommonUtilities.getInstance().getSignalStrengthAndCarrier(DailymatchesMainActivity.this);
            CommonUtilities.getInstance().loadSharedPreferencesIntoConstants(DailymatchesMainActivity.this);
            // Has to follow loadSharedPreferencesIntoConstants, which fills Constants.MATRIID.
            ownMatriId = Constants.MATRIID;

            // --- Card stack swipe listener (handles all swipe gestures on the card stack) ---
            swipeView.setFlingListener(new SwipeFlingAdapterView.onFlingListener() {

                /** Not used here */
                @Override
                public void removeFirstObjectInAdapter() {
                }

                /**
                 * Called while the card is dragged. Updates the swipe indicators and
                 * shows the alert dialog on the first swipe-right (when swipe progress > 50%).
                 */
                @Override
                public void onScroll(float scrollProgressPercent) {

                    // Get the currently selected card view for indicator overlays
                    View topCardView = swipeView.getSelectedView();
                    // There is no selected view when the stack is empty, so the indicators are
                    // skipped.
                    if (topCardView != null) {
                        // Negative progress is a drag to the left. Each indicator's alpha is the
                        // size of the drag in its own direction and 0 in the other. For example,
                        // -0.3 gives the left indicator 0.3 and the right 0.
                        topCardView.findViewById(R.id.item_swipe_left_indicator)
                                .setAlpha(scrollProgressPercent < 0 ? -scrollProgressPercent : 0);
                        topCardView.findViewById(R.id.item_swipe_right_indicator)
                                .setAlpha(scrollProgressPercent > 0 ? scrollProgressPercent : 0);

                        // --- Show alert dialog on FIRST swipe-right only ---
                        // Conditions: swipe progress > 50%, no alert is currently showing,
                        //             and the user hasn't confirmed it before
                        if (scrollProgressPercent > 0.5) {

                            // onScroll fires repeatedly during a single drag. Checking isShowing
                            // keeps a second dialog from opening while one is up.
                            boolean isAlertShowing = false;
                            if (null != alertDialog) {
                                isAlertShowing = alertDialog.isShowing();
                            }

                            if (!isAlertShowing) {
                                String showAlert = SharedPreferenceData.getInstance().getDataInSharedPreferences(
                                        DailymatchesMainActivity.this, "DailySwipeAlert");

                                // The alert is requested until "DailySwipeAlert" is stored as "1".
                                // For paid members showConfirmationAlert shows nothing, so this
                                // check repeats without effect.
                                if (showAlert == null || showAlert.trim().length() == 0 || !showAlert.equalsIgnoreCase("1")) {
                                    showConfirmationAlert();
                                }
                            }
                        }
                    }
                }

                /**
                 * Called when a card is swiped out as an interest.
                 * While the alert is showing, the card is just re-centered.
                 */
                @Override
                public void onRightCardExit(Object dataObject) {
                    // While the alert is open, a finished swipe is not acted on and the stack is
                    // only un-rotated. The card therefore stays in profileList.
                    boolean isAlertShowing = false;
                    if (null != alertDialog) {
                        isAlertShowing = alertDialog.isShowing();
                    }

                    if (isAlertShowing) {
                        // User is on the alert dialog — restore the card to center
                        swipeView.setRotation(0);
                    } else {
                        String status = "1"; // 1 = EI / Express Interest
                        // Paid members send status 11. In handleSwipeAction that first opens the
                        // mail step unless skipMailStep is already 1.
                        if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                            status = "11"; // 11 = action for paid members
                        }
                        handleSwipeAction(status);
                    }
                }

                /**
                 * Called when a card is swiped out as a skip.
                 * While the alert is showing, the card is just re-centered.
                 */
                @Override
                public void onLeftCardExit(Object dataObject) {
                    boolean isAlertShowing = false;
                    if (null != alertDialog) {
                        isAlertShowing = alertDialog.isShowing();
                    }

                    if (isAlertShowing) {
                        // User is on the alert dialog — restore the card to center
                        swipeView.setRotation(0);
                    } else {
                        handleSwipeAction("3"); // 3 = skip
                    }
                }

                /** Not used here */
                @Override
                public void onAdapterAboutToEmpty(int itemsInAdapter) {
                }
            });

            // Set up click listener on top card — tapping opens the profile view
            swipeView.setOnItemClickListener(new SwipeFlingAdapterView.OnItemClickListener() {
                @Override
                public void onItemClicked(int index, Object clickedObject) {

                    if (CommonUtilities.getInstance().isNetAvailable(DailymatchesMainActivity.this)) {

                        //Track analytics
                        if (isIntermediate) {
                            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(DailymatchesMainActivity.this, DailymatchesMainActivity.this.getResources().getString(R.string.action_IntermediateDaily), DailymatchesMainActivity.this.getResources().getString(R.string.category_View_Profile), DailymatchesMainActivity.this.getResources().getString(R.string.action_click), 1L);
                        } else {
                            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(DailymatchesMainActivity.this, DailymatchesMainActivity.this.getResources().getString(R.string.ln_DailyRecommend), DailymatchesMainActivity.this.getResources().getString(R.string.category_View_Profile), DailymatchesMainActivity.this.getResources().getString(R.string.action_click), 1L);
                        }

                        // Navigate to View Profile screen
                        Intent zZZIsFreeIntent = new Intent(DailymatchesMainActivity.this.getApplicationContext(), ViewProfileActivity.class);
                        // The top card is always index 0, because every action in
                        // handleSwipeAction removes index 0.
                        zZZIsFreeIntent.putExtra("matriId", profileList.get(0).MATRIID);
                        zZZIsFreeIntent.putExtra("from", "DailyMatches");
                        zZZIsFreeIntent.putExtra("frompage", "DM");
                        // skipMailStep is reset right after this, so a paid member's next swipe
                        // right asks for the mail step again. The exception is returning with
                        // reloadOnResume set, which sets it back to 1 in onResume.
                        startActivity(zZZIsFreeIntent);
                        // Reset the mail step flag
                        skipMailStep = 0;

                    } else {
                        // No network — show error
                        CommonUtilities.getInstance().displayToastMessage(DailymatchesMainActivity.this.getResources().getString(R.string.network_msg), DailymatchesMainActivity.this);
                    }
                }
            });

            // --- Start loading daily match profiles ---
            // If a pre-loaded response was passed in the Intent, render it directly — no API call needed
            dailyResponse = getIntent().getParcelableExtra("DailyResponse");

            // A response passed in the Intent is rendered as if it came from the initial request
            // (16). That way profileList, profileBackup and the adapter are created just as after
            // a network load.
            if (dailyResponse != null) {

                renderResponse(16);

            } else {

                loadDailyMatches(true, false);

            }

            // Track screen view for analytics
            if (isIntermediate) {
                FirebaseAnalyticsOperation.Companion.getFireBaseInstance().sendScreenData(DailymatchesMainActivity.this, getResources().getString(R.string.screen_interdaily));
            } else {
                FirebaseAnalyticsOperation.Companion.getFireBaseInstance().sendScreenData(DailymatchesMainActivity.this, getResources().getString(R.string.screen_daily));
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }


    /**
     * Called when a toolbar option is selected.
     * Handles the home/back button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Called when an API call fails with a network error or timeout.
     * Shows the error/retry layout instead of the card stack.
     */
    @Override
    public void onReceiveError(int requestCode, String error_code) {
        try {

            // Unblocks touches so the retry layout can be tapped.
            touchBlocked = false;
            // Hide all content layouts, show only the error/retry layout
            dailyMatchLayout.setVisibility(View.GONE);
            fragmentContainer.setVisibility(View.GONE);
            connectionTimeoutLayout.setVisibility(View.VISIBLE);
            CommonUtilities.getInstance().cancelProgressDialog(DailymatchesMainActivity.this);
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    /**
     * Required by an implemented interface; this screen does nothing with it.
     */
    @Override
    public void returnData(int pos, int flag) {

    }

    /**
     * Required by an implemented interface; this screen does nothing with it.
     */
    @Override
    public void slideUpAnimation(boolean show, boolean animate) {

    }

    /**
     * Called when an API call returns a response.
     * Parses the Daily7Model response and renders it.
     */
    @Override
    public void onReceiveResult(int requestId, Response response) {
        // Both request codes carry the same Daily7Model response. The code is passed on so
        // renderResponse can tell the initial load from an after-swipe response.
        switch (requestId) {
            case 16:
            case 20067: // Request sent after a swipe action
                try {
                    // Touches are unblocked as soon as any response arrives, even before parsing.
                    // A parse failure therefore does not leave the screen frozen.
                    touchBlocked = false;
                    try {
                        // Parse the JSON response into our data model
                        dailyResponse = RetrofitConnect.getInstance().dataConvertor(response, Daily7Model.class);
                        renderResponse(requestId);
                    } catch (Exception e) {
                        ExceptionTrack.getInstance().TrackLog(e);
                        CommonUtilities.getInstance().cancelProgressDialog(DailymatchesMainActivity.this);
                    } finally {
                        CommonUtilities.getInstance().cancelProgressDialog(getApplicationContext());
                    }
                } catch (Exception e) {
                    ExceptionTrack.getInstance().responseLogs(requestId + "", e, response);
                }
                break;
        }
    }

    /**
     * Updates the tracking fields and, if another screen asked for it,
     * flings the top card of the stack.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Update tracking fields
        Constants.trkReferrer = Constants.trkModule;
        Constants.trkModule = getResources().getString(R.string.trkdaily7);
        // The first 10 hex characters of a random UUID with the dashes removed, e.g. "3f2a9c1b7d".
        Constants.trkUniqId = UUID.randomUUID().toString().replace("-", "").substring(0, 10);

        CommonUtilities.getInstance().loadSharedPreferencesIntoConstants(DailymatchesMainActivity.this);
        // Reloaded on every resume so later requests carry the currently stored id.
        ownMatriId = Constants.MATRIID;

        // Each flag is cleared before it is used, so one request flings at most one card. When
        // offline, the flag is still cleared and no card moves. A pending right fling takes
        // precedence over a left one.
        if (reloadOnResume) {
            reloadOnResume = false;
            if (CommonUtilities.getInstance().isNetAvailable(DailymatchesMainActivity.this)) {
                if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                    // Setting skipMailStep before the fling makes a paid member's resulting swipe
                    // right send status 11 directly instead of reopening the mail step.
                    skipMailStep = 1;
                }
                swipeView.getTopCardListener().selectRight();
            }
        } else if (restoreCardOnResume) {
            restoreCardOnResume = false;
            if (CommonUtilities.getInstance().isNetAvailable(DailymatchesMainActivity.this)) {
                swipeView.getTopCardListener().selectLeft();
            }
        }
    }


    @Override
    public void onDestroy() {
        for (Call call : pendingCalls) {
            call.cancel();
        }
        pendingCalls.clear();
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Helper method to replace the content area with a new Fragment.
     * Used to show END/fallback/promotion fragments.
     *
     * @param mfragment The Fragment to display
     */
    public final void showFragment(Fragment mfragment) {
        try {
            dailyMatchLayout.setVisibility(View.GONE);
            connectionTimeoutLayout.setVisibility(View.GONE);
            fragmentContainer.setVisibility(View.VISIBLE);
            // Relies on the support fragment manager being a FragmentManagerImpl. A failed cast is
            // caught and logged, and the content area stays switched to the empty container.
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.addToBackStack(null);
            ft.replace(R.id.loginfragment, mfragment, null);
            ft.commit();
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    /**
     * Requests the daily match profiles from the server.
     *
     * @param loadWithProgress shows the progress dialog while loading
     * @param loadWithRefresh  sends the request with the after-swipe request code
     */
    public final void loadDailyMatches(boolean loadWithProgress, boolean loadWithRefresh) {
        if (CommonUtilities.getInstance().isNetAvailable(getApplicationContext())) {
            if (loadWithProgress){
                CommonUtilities.getInstance().showProgressDialog(DailymatchesMainActivity.this, getResources().getString(R.string.progressmsg));}
            ArrayList<String> loginParam = new ArrayList<>();
            // The parameter list is positional: own id, target id, status, "2", app type. Paid
            // members append selectedOption and selectedValue, so these two values reach the
            // server only for them.
            loginParam.add(ownMatriId);
            if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                loginParam.add(targetMatriId);
                loginParam.add(actionStatus);
                loginParam.add("2");
                loginParam.add(Constants.APP_TYPE);
                loginParam.add(String.valueOf(selectedOption));
                loginParam.add(selectedValue);
            } else {
                loginParam.add(targetMatriId);
                loginParam.add(actionStatus);
                loginParam.add("2");
                loginParam.add(Constants.APP_TYPE);
            }

            // The URL and parameter key are always 16. The 20067 code only changes how the
            // response is routed back through onReceiveResult.
            Call<Daily7Model> call = apiServices.getDailyMatches(UrlGenerator.getRetrofitRequestUrlForPost(16), WebServiceUrlParameters.getInstance().getRetroFitParameters(loginParam, 16));
            // A swipe's action is the member's own request: it is left to reach the server.
            if (!loadWithRefresh)
                pendingCalls.add(call);
            // The after-swipe code keeps the response from rebuilding the card stack.
            if (loadWithRefresh)
                RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 20067);
            else
                RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 16);
        }
        else {
            touchBlocked = false;
            CommonUtilities.getInstance().showNetworkErrorDialog(this);
        }

    }


    /**
     * Renders the daily matches API response onto the UI.
     *
     * This method:
     * 1. Checks response code (200 = success, 637 = already sent, 613 = no profiles, etc.)
     * 2. On success: parses timer value, sets up the card stack with profiles,
     *    starts the countdown timer, and updates the toolbar title
     * 3. Handles payment promo modes (popup alert or full-screen promo card)
     * 4. Shows EI promo alert if visibility conditions are met
     * 5. Shows PaymentPromotionFragment or DailyMatchEndFragment when the batch has ended
     * 6. Falls back to DailyFallbackFragment if no profiles exist
     */
    public final void renderResponse(int requestCode) {
        try {
            if (dailyResponse.RESPONSECODE.equalsIgnoreCase("200")) { // Success — profiles available

                // The counter is static and grows by one on every successful response. The rate
                // prompt below fires on the 8th and again on every later success.
                Constants.RATE_US_DAILY_COUNT += 1;
                dailyMatchLayout.setVisibility(View.VISIBLE);

                StringBuilder stringBuilderTimer = new StringBuilder();
                // Builds "HRS:MINS:SECS". The same string feeds startCountdown and the end
                // fragment's "timervalue" argument.
                stringBuilderTimer.append(dailyResponse.TIMERVALUE.HRS).append(":").append(dailyResponse.TIMERVALUE.MINS).append(":").append(dailyResponse.TIMERVALUE.SECS);
                String timerValue = stringBuilderTimer.toString();
                // This is the total for the batch from the MATRIID list, not the number of cards
                // left locally.
                profileCount = dailyResponse.D7DATAVALUE.MATRIID.size();

                // Check for payment promo
                if (dailyResponse.D7PAYMENTPROMO != null && dailyResponse.D7PAYMENTPROMO.SHOWPROMO.equalsIgnoreCase("1")) {

                    // Variation 2 returns early. The backup is not trimmed, no EI promo is shown,
                    // no card stack or fallback is drawn and the rate prompt is skipped.
                    if (dailyResponse.D7PAYMENTPROMO.VARIATION.equalsIgnoreCase("2")) {
                        // Variation 2: Show full-screen payment promo card (replaces card stack)
                        dailyMatchLayout.setVisibility(View.GONE);
                        paymentPromoCard.setVisibility(View.VISIBLE);
                        showPaymentPromo = true;
                        setupPaymentPromo(dailyResponse.D7PAYMENTPROMO);
                        return;
                    } else if (dailyResponse.D7PAYMENTPROMO.VARIATION.equalsIgnoreCase("1") && showPromoPopup) {
                        // Variation 1: Show popup payment promo (only once)
                        ArrayList<String> promoResponse = new ArrayList<>();
                        promoResponse.add(dailyResponse.D7PAYMENTPROMO.VARIATION);
                        promoResponse.add(dailyResponse.D7PAYMENTPROMO.IMAGEURL);
                        promoResponse.add(dailyResponse.D7PAYMENTPROMO.BUTTONNAME);
                        promoResponse.add(dailyResponse.D7PAYMENTPROMO.PAYMENTREDIRECTION);
                        promoResponse.add(dailyResponse.D7PAYMENTPROMO.TITLE);
                        promoResponse.add(dailyResponse.D7PAYMENTPROMO.FREEDAYSLEFT);
                        promoResponse.add(dailyResponse.D7PAYMENTPROMO.SHOWPROMO);
                        CommonUtilities.getInstance().showPaymentPopup(DailymatchesMainActivity.this, promoResponse, false, null, getResources().getString(R.string.action_dailyrecommediation), "");
                        // Cleared so the variation 1 popup appears at most once per instance of
                        // this screen, even though every later success repeats the promo.
                        showPromoPopup = false;
                    }

                }

                // Drop the profile just acted on from the backup list
                if (profileBackup != null && profileBackup.size() > 0) {
                    // handleSwipeAction removes the head of profileList as soon as a card is
                    // swiped. Dropping the head of profileBackup only on a successful response
                    // keeps the backup one step behind until the server accepts the action. That
                    // lets the error branches below put the swiped card back.
                    profileBackup.remove(0);
                }

                if (dailyResponse.EIPROMO != null && dailyResponse.EIPROMO.SHOWPROMO.equalsIgnoreCase("1")) {
                    ArrayList<String> promoResponse = new ArrayList<>();
                    promoResponse.add(dailyResponse.EIPROMO.IMAGEURL);
                    promoResponse.add(dailyResponse.EIPROMO.BUTTONNAME);
                    promoResponse.add(dailyResponse.EIPROMO.PAYMENTREDIRECTION);
                    promoResponse.add(dailyResponse.EIPROMO.TITLE);
                    promoResponse.add(dailyResponse.EIPROMO.SHOWPROMO);
                    CommonUtilities.getInstance().showPaymentPopup(DailymatchesMainActivity.this, promoResponse, false, null, getResources().getString(R.string.action_dailyrecommediation), dailyResponse.EIPROMO.GALABEL);
                }


                // --- Check if all profiles have been viewed ---
                if (dailyResponse.D7DATAVALUE.CURRENT_PROFILE.equalsIgnoreCase("End")) {
                    // The database size is checked before the pending insert below. A path saved
                    // for the first time here does not by itself pick the promotion fragment. Only
                    // SESSPAIDSTATUS "0" leads to the promotion; any other value shows the end
                    // fragment with the timer.
                    if (dbHelper.getPhotoPaths().size() > 0 && Constants.SESSPAIDSTATUS.equalsIgnoreCase("0")) {

                        if (pendingPhotoSave == 1) {
                            pendingPhotoSave = 0;
                            dbHelper.insertPhotoPath(todayDate, photoPath);
                        }

                        Fragment mfragment = new PaymentPromotionFragment();
                        showFragment(mfragment);
                        actionBar.setTitle(getString(R.string.daily7));

                    } else {
                        Fragment mfragment = new DailyMatchEndFragment();
                        Bundle bundle = new Bundle();
                        // Passed as the raw "HRS:MINS:SECS" string from the response.
                        bundle.putString("timervalue", timerValue);
                        mfragment.setArguments(bundle);
                        showFragment(mfragment);
                        actionBar.setTitle(getString(R.string.daily7));
                    }


                } else if (profileCount >= 1 && dailyResponse.D7ALLPROFILEDETAILS.size() != 0) {

                    // --- Profiles available — show the card stack ---

                    // Show overlay instruction for first-time users (if not already dismissed)
                    String isOverlayVisible = SharedPreferenceData.getInstance().getDataInSharedPreferences(DailymatchesMainActivity.this, "OverlayDailyMatch");
                    // The overlay shows until "OverlayDailyMatch" is "1". Back presses and every
                    // swipe action write that value.
                    if (isOverlayVisible == null || isOverlayVisible.trim().length() == 0 || !isOverlayVisible.equalsIgnoreCase("1")) {
                        CommonUtilities.getInstance().showOverLay(DailymatchesMainActivity.this, R.layout.overlay_dailymatch, R.id.layOverlay, "OverlayDailyMatch");
                    }

                    // Only the initial load (16) rebuilds both lists and the adapter and starts
                    // the countdown. After-swipe responses (20067) keep the list that
                    // handleSwipeAction already trimmed locally, so the stack is not reset to the
                    // full batch.
                    if (requestCode == 16) {

                        profileList = new ArrayList<>();
                        profileBackup = new ArrayList<>();

                        // Start the countdown timer
                        startCountdown(timerValue);

                        // Populate the card stack's data list (D7ALLPROFILEDETAILS contains all profile info)
                        profileList.addAll(dailyResponse.D7ALLPROFILEDETAILS);
                        profileBackup.addAll(dailyResponse.D7ALLPROFILEDETAILS);

                        // Create and set the CardStackAdapter
                        cardAdapter = new CardStackAdapter(this, profileList,swipeView);


                        swipeView.setAdapter(cardAdapter);

                    }

                    if (pendingPhotoSave == 1) {
                        pendingPhotoSave = 0;
                        dbHelper.insertPhotoPath(todayDate, photoPath);
                    }

                    // Update toolbar to show "title (current/total)"
                    currentProfilePosition = Integer.parseInt(dailyResponse.D7ACTIONS.CURRENT_PROFILE_INDEX) + 1;
                    actionBar.setTitle(getString(R.string.daily7) + " (" + currentProfilePosition + "/" + profileCount + ")");

                } else {
                    // --- No profiles returned — show a fallback fragment ---
                    showFallbackFragment();
                }

                if (Constants.RATE_US_DAILY_COUNT > 7) {
                    CommonUtilities.getInstance().showFeedBackRate(DailymatchesMainActivity.this, 11);
                }

            } else if (dailyResponse.RESPONSECODE.equalsIgnoreCase("637")) {

                // --- Response code 637: Interest already sent ---
                // Just show a toast and move on.


                profileCount = dailyResponse.D7DATAVALUE.MATRIID.size();
                // For 637 the card was already removed locally, so only the title and the backup
                // are brought in line.
                currentProfilePosition = Integer.parseInt(dailyResponse.D7ACTIONS.CURRENT_PROFILE_INDEX) + 1;
                actionBar.setTitle(getString(R.string.daily7) + " (" + currentProfilePosition + "/" + profileCount + ")");
                CommonUtilities.getInstance().displayToastMessage("Already Send Interest", DailymatchesMainActivity.this);

                if (profileBackup != null && profileBackup.size() > 0) {
                    profileBackup.remove(0);
                }

                // The fallback is shown only when no local cards remain.
                if (profileList.size() == 0) {
                    showFallbackFragment();
                }

            } else if (dailyResponse.RESPONSECODE.equalsIgnoreCase("613")) {

                // --- Response code 613: No daily matches available ---
                showFallbackFragment();

            } else if (dailyResponse.RESPONSECODE.equalsIgnoreCase("626")) {

                // --- Response code 626: Invalid login/session ---
                // Re-login and restart this screen
                if (CommonUtilities.getInstance().isNetAvailable(DailymatchesMainActivity.this)) {
                    String logStatus = CommonUtilities.getInstance().loginIntoApp(DailymatchesMainActivity.this);
                    if (logStatus != null && CommonUtilities.getInstance().checkLoginIsValidOrNot(logStatus, DailymatchesMainActivity.this)) {
                        // The restarted screen has no extras, so "from" is null and back on it
                        // simply finishes.
                        Intent intent = new Intent(DailymatchesMainActivity.this, DailymatchesMainActivity.class);
                        finish();
                        startActivity(intent);
                    }
                }

            } else if (dailyResponse.RESPONSECODE.equalsIgnoreCase("708")) {
                if(dailyResponse.EIPROMO!= null && dailyResponse.EIPROMO.SHOWPROMO.equalsIgnoreCase("1")) {
                    ArrayList<String> promoResponse = new ArrayList<>();
                    promoResponse.add(dailyResponse.EIPROMO.IMAGEURL);
                    promoResponse.add(dailyResponse.EIPROMO.BUTTONNAME);
                    promoResponse.add(dailyResponse.EIPROMO.PAYMENTREDIRECTION);
                    promoResponse.add(dailyResponse.EIPROMO.TITLE);
                    promoResponse.add(dailyResponse.EIPROMO.SHOWPROMO);
                    CommonUtilities.getInstance().showPaymentPopup(DailymatchesMainActivity.this, promoResponse, false, null, getResources().getString(R.string.action_dailyrecommediation), dailyResponse.EIPROMO.GALABEL);
                    // Restores the card removed in handleSwipeAction by refilling profileList from
                    // the backup. The old card views are dropped before notifying the adapter so
                    // the stack redraws from the restored head. Nothing happens when there is no
                    // adapter yet or the backup is empty.
                    if (swipeView.getAdapter() != null && profileBackup != null && profileBackup.size() > 0) {
                        profileList.clear();
                        profileList.addAll(profileBackup);
                        swipeView.removeAllViewsInLayout();
                        ((CardStackAdapter) swipeView.getAdapter()).notifyDataSetChanged();
                    }
                }
                else{

                    // Same restore as in the promo branch above, followed by the server's
                    // ERRORDESC.
                    if (swipeView.getAdapter() != null && profileBackup != null && profileBackup.size() > 0) {
                        profileList.clear();
                        profileList.addAll(profileBackup);
                        swipeView.removeAllViewsInLayout();
                        ((CardStackAdapter) swipeView.getAdapter()).notifyDataSetChanged();
                    }
                    CommonUtilities.getInstance().displayToastMessage(dailyResponse.ERRORDESC, DailymatchesMainActivity.this);

                }

            } else {
                // --- Other error codes: restore the cards and show the error ---
                if (swipeView.getAdapter() != null && profileBackup != null && profileBackup.size() > 0) {
                    // Any unlisted response code also restores the swiped card from the backup
                    // before showing ERRORDESC.
                    profileList.clear();
                    profileList.addAll(profileBackup);
                    swipeView.removeAllViewsInLayout();
                    ((CardStackAdapter) swipeView.getAdapter()).notifyDataSetChanged();
                }
                CommonUtilities.getInstance().displayToastMessage(dailyResponse.ERRORDESC, DailymatchesMainActivity.this);

            }

        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    /**
     * Result of the mail step.
     *
     * 401 refreshes the card stack. Any other value is stored (selectedOption + selectedValue)
     * to be sent with the request, the mail step is marked done and the swipe action is sent.
     */
    public void onInterestResult(int flag, String data) {
        // Flag 401 sends nothing. The card stays on top because the mail-step branch of
        // handleSwipeAction never removed it, so a redraw is enough.
        if (flag == 401) {
            if (cardAdapter != null && profileList != null && profileList.size() > 0) {
                ((CardStackAdapter) swipeView.getAdapter()).notifyDataSetChanged();
            }
        } else {
            // These values are kept in fields and sent with the next request only when the member
            // is paid (see loadDailyMatches).
            selectedOption = flag;
            selectedValue = data;
            // With skipMailStep at 1, handleSwipeAction takes the normal path even for status 11.
            // Opening a profile from the card resets it to 0.
            skipMailStep = 1; // the mail step is done, send the action directly
            // The status is recomputed here, so a free member always ends up sending "1".
            String status = "1";
            if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                status = "11";
            }
            handleSwipeAction(status);
        }

    }

    /**
     * Starts the countdown timer based on the TIMERVALUE from the API.
     *
     * 1. Parses the TIMERVALUE (e.g. "14:23:45" = 14hrs 23min 45sec remaining)
     * 2. Converts it to milliseconds and starts a CountDownTimer
     * 3. onTick() updates the progress bar (remaining seconds) and text
     */
    public final void startCountdown(String timerValue) {
        try {
            // Both times are parsed with the same format and default time zone, so their
            // difference is the duration alone. For example, "14:23:45" gives 51,825,000 ms.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
            Date lastTime = sdf.parse(timerValue);  // e.g. 14:23:45
            Date startTime = sdf.parse("00:00:00");
            remainingMillis = lastTime.getTime() - startTime.getTime(); // Convert to milliseconds

            // The progress is set in seconds, so the bar shows the remaining share of a day. For
            // example, 51,825 of 86,400 is about 60%.
            progressBar.setMax(86400); // 24 hours in seconds

            if (countdownTimer != null) {
                countdownTimer.cancel();
            }
            countdownTimer = new ProgressCountdownTimer(remainingMillis, 1000L);
            countdownTimer.start();

        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    /**
     * Fills the full-screen payment promo card: button text and icon, image,
     * title and the click action that opens the payment offers.
     */
    public final void setupPaymentPromo(final Daily7Model.D7PAYMENTPROMOMODEL promo) {
        try {
            // An empty BUTTONNAME keeps the button's layout text.
            if (promo.BUTTONNAME.trim().length() != 0) {
                activateButton.setText(CommonUtilities.getInstance().setFromHtml(promo.BUTTONNAME));
            }
            // A PAYMENTREDIRECTION of "1" shows the unlock icon. On click it opens the offers with
            // paymentPack 5 and isFromMenu; any other value uses paymentPack 1.
            if (promo.PAYMENTREDIRECTION.trim().length() != 0 && promo.PAYMENTREDIRECTION.trim().equalsIgnoreCase("1")) {
                activateButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.unlock, 0, 0, 0);
            }
            CommonUtilities.getInstance().loadGlideImage(getApplicationContext(), promo.IMAGEURL, promoImage, -1, R.drawable.no_image, 1, false, true);
            activateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(DailymatchesMainActivity.this.getApplicationContext(), DailymatchesMainActivity.this.getApplicationContext().getResources().getString(R.string.category_Dvm_promotion), DailymatchesMainActivity.this.getApplicationContext().getResources().getString(R.string.action_dailyrecommediation), DailymatchesMainActivity.this.getApplicationContext().getResources().getString(R.string.label_after_expiry), 1L);
                    if (promo.PAYMENTREDIRECTION.equalsIgnoreCase("1")) {
                        startActivity(new Intent(DailymatchesMainActivity.this.getApplicationContext(), PaymentOffersActivityNew.class).putExtra("paymentPack", 5).putExtra("isFromMenu", true));
                    } else {
                        startActivity(new Intent(DailymatchesMainActivity.this.getApplicationContext(), PaymentOffersActivityNew.class).putExtra("paymentPack", 1));
                    }
                }
            });
            // An empty TITLE falls back to a fixed expired-trial message.
            if (promo.TITLE.trim().length() == 0) {
                expiryDaysText.setText(CommonUtilities.getInstance().setFromHtml("Your FREE TRIAL has <font color='#FCB736'>expired!</font>"));
            } else {
                expiryDaysText.setText(CommonUtilities.getInstance().setFromHtml(promo.TITLE));
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    /**
     * Custom CountDownTimer that updates the progress bar and text each second.
     *
     * - Calculates hours, minutes, seconds remaining
     * - Formats as HH:mm:ss string (e.g. "05:30:45")
     * - Sets the ProgressBar to the remaining seconds
     * - Sets the TextView to show the formatted time
     */
    @SuppressLint("DefaultLocale")
    public class ProgressCountdownTimer extends CountDownTimer {

        public ProgressCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /** Called every second — updates the UI with remaining time */
        @Override
        public void onTick(long millisUntilFinished) {
            try {
                // Rounded to whole seconds. For example, 51,824,600 ms becomes 51,825.
                progressBar.setProgress((int) Math.round(millisUntilFinished / 1000.0));
                // Hours are not capped at 24; minutes and seconds are remainders. For example,
                // 51,825,000 ms formats as "14:23:45".
                String hms = String.format("%02d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                );
                progressTextView.setText(hms);
            } catch (Exception e) {
                ExceptionTrack.getInstance().TrackLog(e);
            }
        }

        /** Called when the countdown finishes — nothing to do */
        @Override
        public void onFinish() {

        }
    }

    /**
     * Shows the DailyFallbackFragment when no daily match profiles are available.
     */
    public final void showFallbackFragment() {
        try {
            final Fragment mfragment = new DailynoMatchesFragment();
            Bundle bundle = new Bundle();
            // The fallback fragment always gets an empty matriid.
            bundle.putString("matriid", "");
            mfragment.setArguments(bundle);
            showFragment(mfragment);
            actionBar.setTitle(getString(R.string.daily7));

        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    /**
     * Handles a swipe on the top card.
     *
     * @param actionStatus daily matches action: 1=ei, 3=skip, 11=action of a paid member
     */
    public final void handleSwipeAction(String actionStatus) {

        // The mail-step branch neither blocks touches nor removes the card. The action continues
        // through onInterestResult, which calls back here with skipMailStep set to 1 so the normal
        // flow runs.
        try {

            // --- Mail step for paid members ---
            // Triggers only when:
            // - skipMailStep == 0 (the step isn't done yet)
            // - actionStatus == "11"
            // - User is paid (SESSPAIDSTATUS == "1")
            if (skipMailStep == 0 && actionStatus.equalsIgnoreCase("11") && Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {

                // Open the mail with the pre-filled message template
                CommonServiceCodes.getInstance().sendMailAutoFill(DailymatchesMainActivity.this, DailymatchesMainActivity.this, profileList.get(0).MATRIID, "d7message", "sendmail", "d7message", "", profileList.get(0).DISPLAYNAME, "");
                // Register listener to handle the mail step result
                CommonServiceCodes.getInstance().setDailyMessageListner(DailymatchesMainActivity.this);

            } else {
                // --- Normal swipe flow ---

                touchBlocked = true; // block touch events while API call is in progress
                // The field, not the parameter, is what loadDailyMatches sends. It has to be set
                // before the request is built further down, together with targetMatriId.
                this.actionStatus = actionStatus;
                // The target is read from the head of profileList before that head is removed at
                // the end of this method. Swapping the two steps would send the next profile's id.
                targetMatriId = profileList.get(0).MATRIID;
                // photoPath joins PHOTOPATH with the first entry of the comma-separated PHOTOBIG
                // list. For example, "p/12" and "a.jpg,b.jpg" give "p/12/a.jpg". It is written to
                // the database only after a successful response, through pendingPhotoSave.
                photoPath = profileList.get(0).PHOTOPATH + "/" + profileList.get(0).PHOTOBIG.split(",")[0];

                if (isIntermediate) {
                    // The category is the same in both branches; only actionName depends on
                    // isIntermediate.
                    categoryName = actionStatus.equalsIgnoreCase("1") ? getResources().getString(R.string.category_EI) : getResources().getString(R.string.category_Extended_PM);
                    actionName = getResources().getString(R.string.action_IntermediateDaily);
                } else {
                    categoryName = actionStatus.equalsIgnoreCase("1") ? getResources().getString(R.string.category_EI) : getResources().getString(R.string.category_Extended_PM);
                    actionName = getResources().getString(R.string.ln_DailyRecommend);
                }

                if (actionStatus.equalsIgnoreCase("1") || actionStatus.equalsIgnoreCase("11")) {
                    // Consumed by renderResponse only on a 200 response. After an error code it
                    // stays 1 until the next success.
                    pendingPhotoSave = 1; // photo path is saved once the response arrives
                    if (useSkipLabel) {
                        actionLabel = actionStatus.equalsIgnoreCase("1") ? getResources().getString(R.string.category_EI) : getResources().getString(R.string.sendmail_text);
                    } else {
                        actionLabel = actionStatus.equalsIgnoreCase("1") ? getResources().getString(R.string.label_Daily_EiSend) : getResources().getString(R.string.label_Daily_PmSend);
                    }
                    // useSkipLabel affects the labels of a single action only.
                    useSkipLabel = false;
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(DailymatchesMainActivity.this, categoryName, actionName, actionLabel, 1L);
                } else {
                    // Skip — nothing to save
                    pendingPhotoSave = 0;
                    if (useSkipLabel) {
                        actionLabel = getResources().getString(R.string.skip);
                    } else {
                        actionLabel = getResources().getString(R.string.label_Daily_EiSkip);
                    }
                    useSkipLabel = false;
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(DailymatchesMainActivity.this, categoryName, actionName, actionLabel, 1L);

                }

                // Send the action; show a progress dialog only when no cards are left
                if (profileList.size() <= 1) {
                    loadDailyMatches(true, true);
                } else {
                    loadDailyMatches(false, true);
                }

                // Remove the top card from the card stack.
                if (cardAdapter != null) {
                    if (profileList != null && profileList.size() > 0) {
                        // The old views are removed before notifying the adapter so the stack
                        // redraws starting from the new head.
                        profileList.remove(0);
                        swipeView.removeAllViewsInLayout();
                        ((CardStackAdapter) swipeView.getAdapter()).notifyDataSetChanged();
                    }
                }

                // Track the action in Firebase Analytics
                CommonServiceCodes.getInstance().commonFATrack(DailymatchesMainActivity.this, actionLabel, actionName, actionName);

            }

            // Mark the overlay as seen so it doesn't show again
            SharedPreferenceData.getInstance().updateDataInSharedPreferences(
                    DailymatchesMainActivity.this, "OverlayDailyMatch", "1");

        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    // Show alert dialog to free members on the first swipe right
    private void showConfirmationAlert() {
        try {
            // Only free members get the dialog, so for paid members the swipe callbacks never find
            // it showing.
            if (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Confirm");
                builder.setCancelable(false);
                builder.setMessage("Swiping right will send an interest to this member.\n\nNote: Henceforth, profiles on which you swipe right will result in an interest being sent.");
                builder.setPositiveButton("OK", new SwipeAlertConfirmListener(DailymatchesMainActivity.this));
                builder.setNegativeButton("Cancel", new DismissClickListener(DailymatchesMainActivity.this));
                this.alertDialog = builder.create();
                // Kept in a field so onScroll and both swipe callbacks can check isShowing.
                this.alertDialog.show();
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

}
