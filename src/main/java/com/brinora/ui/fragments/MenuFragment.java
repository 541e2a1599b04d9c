/*
 * Builds and runs the left navigation menu. It reads the signed-in user's name, photo, message
 * counts and membership state from the static HomeScreenActivity.profileInfo. When that object is
 * still null it requests it over Retrofit with request id 5. onReceiveResult stores the reply back
 * into the same static field and then redraws the menu, or redraws only the photo when the request
 * followed a photo change. Every menu item routes through the single onClick switch. The host
 * activity must implement MenuFragmentListener, since onAttach casts it. Calls enqueued by
 * loadProfileInfo are tracked so that onDestroyView can cancel them.
 */
package com.brinora.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.GlideException;
import com.brinora.R;
import com.brinora.utils.Constants;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.CommunicationModel;
import com.brinora.data.model.ProfileInfoModel;
import com.brinora.data.database.SharedPreferenceData;
import com.brinora.helpers.CircleTransform;
import com.brinora.helpers.CustomTextView;
import com.brinora.ui.activities.ActivityBoard;
import com.brinora.ui.activities.ChatActivity;
import com.brinora.ui.activities.DailymatchesMainActivity;
import com.brinora.ui.activities.FeedbackMainActivity;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.ui.activities.MailBox;
import com.brinora.ui.activities.ManagePhotosActivity;
import com.brinora.ui.activities.MembershipDetails;
import com.brinora.ui.activities.OurBranches;
import com.brinora.ui.activities.PaymentOffersActivity;
import com.brinora.view.settings.PrivacySettings;
import com.brinora.ui.activities.QuickTourDemoActivity;
import com.brinora.ui.activities.RatebarActivity;
import com.brinora.ui.activities.SMSListBoardActivity;
import com.brinora.ui.activities.ServiceActivity;
import com.brinora.ui.activities.Settings;
import com.brinora.ui.activities.ViewProfileActivity;
import com.brinora.ui.activities.WeddingServices;
import app.binding.network.listener.ResponseListener;
import com.brinora.ui.webview.WebViewActivity;

import app.viewprofile.QuickResponseDialog;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.GAAnalyticsOperations;
import com.brinora.utils.PermissionsHelper;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * <b>  This class represents the left side menu bar and its options.
 */
public class MenuFragment extends Fragment implements View.OnClickListener, ResponseListener {

    /**
     * Set to true only when ManagePhotosActivity returns result code 201. The next id-5 response
     * then refreshes just the profile picture instead of the whole menu, and this flag is reset to
     * false.
     */
    private boolean photoUpdate = false;
    private CustomTextView ln_QuickResponse, layUpgradeNow, moreoptionarrow, ln_Services;
    /**
     * Fetched from the host activity the first time Rate Us is tapped and reused on later taps.
     */
    private FragmentManager mFragmentManager = null;
    private CustomTextView ln_matches, ln_inbox, ln_photo_requests, ln_daily7, ln_chat, ln_editProfile, ln_settings,
            ln_help, ln_editProfile_partner, tvMembershipDetail, ln_quicktour, ln_share, appversion;
    private CustomTextView tvOurBranches, tvMmPhotography, tvMmBazaar, tvMmMandaps;
    private CustomTextView tvContactViewed, tvViewedMyContact, tvMembershiplabel, txtPrivacySettings, ln_SettingsAccountLayout;
    private CustomTextView txtPrivacyPolicy, txtTermsCondition;
    private TextView txtNameView, txtMatriidView, tvNewUpdate, tvsmslist;
    private ImageView selfImageView = null;
    private CustomTextView tvPlanDaysLeft, tvSpecialOffer, ln_feedback, ln_rateus, txtupgradenow;
    private View upgradeDivider;
    /**
     * Assigned in onAttach from getActivity(). It is used for intents, Glide, preferences and
     * analytics, so it is null until the fragment is attached.
     */
    private Context context;
    /**
     * Its layout params lose their margins when there is no offer text. It is also scrolled after
     * the More submenu expands.
     */
    private NestedScrollView scrollview = null;
    private LinearLayout moreoption_submenu;
    /**
     * The host activity cast in onAttach. Only the Matches item calls it, and that call is skipped
     * while it is null.
     */
    private MenuFragmentListener menuListener = null;
    private ProgressBar loadingLeftPanel;
    /**
     * Rebuilt on every loadProfileInfo call with MATRIID first and the stored country code second.
     * That order is what getRetroFitParameters receives together with id 5.
     */
    private ArrayList<String> paramValues = null;
    /**
     * Built once, when the fragment instance is constructed, from the base URL that UrlGenerator
     * returns for selector 1000. Every request this fragment sends goes through this service.
     */
    private ApiServices RetroApiCall = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(1000));
    /**
     * Passed to RetrofitConnect so that responses for requests sent here come back to this
     * fragment's onReceiveResult and onReceiveError.
     */
    private ResponseListener mListener = MenuFragment.this;
    /**
     * Every Call enqueued by loadProfileInfo is added here and never removed individually.
     * onDestroyView cancels all of them in one pass and empties the list.
     */
    private List<Call> mCallList = new ArrayList<>();

    /**
     * Captures the host as both the context and the menu listener before any view is created.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = getActivity();
        // A host that does not implement MenuFragmentListener fails here with a
        // ClassCastException, at attach time rather than at the first Matches tap.
        this.menuListener = (MenuFragmentListener) getActivity();

    }

    /**
     * Inflates the menu layout, looks up every view, registers this fragment as their click
     * listener and applies the visibility rules that do not depend on loaded data. Any exception
     * is printed and the view inflated so far is still returned. Views after the failing step keep
     * their layout defaults and have no click listener.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = null;
        try {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            rootView = inflater.inflate(R.layout.left_nav_view, container, false);
            // One menu screen view is reported each time the view is created.
            GAAnalyticsOperations.getInstance().sendScreenData(getResources().getString(R.string.category_Menu), context);

            scrollview = (NestedScrollView) rootView.findViewById(R.id.scrollview);
            tvMembershipDetail = (CustomTextView) rootView.findViewById(R.id.tvMembershipDetail);
            txtupgradenow = (CustomTextView) rootView.findViewById(R.id.txtupgradenow);
            txtNameView = (TextView) rootView.findViewById(R.id.txtNameView);
            txtMatriidView = (TextView) rootView.findViewById(R.id.txtMatriidView);
            tvNewUpdate = (TextView) rootView.findViewById(R.id.tvNewUpdate);
            ln_matches = (CustomTextView) rootView.findViewById(R.id.ln_matches);
            ln_inbox = (CustomTextView) rootView.findViewById(R.id.ln_inbox);
            ln_QuickResponse = (CustomTextView) rootView.findViewById(R.id.ln_QuickResponse);
            ln_photo_requests = (CustomTextView) rootView.findViewById(R.id.ln_photo_requests);
            ln_daily7 = (CustomTextView) rootView.findViewById(R.id.ln_daily7);
            ln_chat = (CustomTextView) rootView.findViewById(R.id.ln_chat);
            ln_editProfile = (CustomTextView) rootView.findViewById(R.id.ln_editProfile);
            ln_editProfile_partner = (CustomTextView) rootView.findViewById(R.id.ln_editProfile_partner);
            layUpgradeNow = (CustomTextView) rootView.findViewById(R.id.layUpgradeNow);
            ln_settings = (CustomTextView) rootView.findViewById(R.id.ln_settings);
            ln_feedback = (CustomTextView) rootView.findViewById(R.id.ln_feedback);
            ln_help = (CustomTextView) rootView.findViewById(R.id.ln_help);
            ln_rateus = (CustomTextView) rootView.findViewById(R.id.ln_rateus);
            moreoption_submenu = (LinearLayout) rootView.findViewById(R.id.moreoption_submenu);
            ln_quicktour = (CustomTextView) rootView.findViewById(R.id.ln_quicktour);
            ln_share = (CustomTextView) rootView.findViewById(R.id.ln_share);
            ln_Services = (CustomTextView) rootView.findViewById(R.id.ln_Services);
            tvOurBranches = (CustomTextView) rootView.findViewById(R.id.tvOurBranches);
            tvMmPhotography = (CustomTextView) rootView.findViewById(R.id.tvMmPhotography);
            tvMmBazaar = (CustomTextView) rootView.findViewById(R.id.tvMmBazaar);
            tvMmMandaps = (CustomTextView) rootView.findViewById(R.id.tvMmMandaps);
            tvPlanDaysLeft = (CustomTextView) rootView.findViewById(R.id.tvPlanDaysLeft);
            tvSpecialOffer = (CustomTextView) rootView.findViewById(R.id.tvSpecialOffer);
            upgradeDivider = rootView.findViewById(R.id.upgradeDivider);
            tvContactViewed = (CustomTextView) rootView.findViewById(R.id.tvContactViewed);
            tvViewedMyContact = (CustomTextView) rootView.findViewById(R.id.tvViewedMyContact);
            moreoptionarrow = (CustomTextView) rootView.findViewById(R.id.moreoptionarrow);
            loadingLeftPanel = (ProgressBar) rootView.findViewById(R.id.loadingLeftPanel);
            selfImageView = (ImageView) rootView.findViewById(R.id.selfImageView);
            tvMembershiplabel = (CustomTextView) rootView.findViewById(R.id.tvMembershiplabel);
            appversion = (CustomTextView) rootView.findViewById(R.id.appversion);
            txtPrivacySettings = (CustomTextView) rootView.findViewById(R.id.txtPrivacySettings);
            ln_SettingsAccountLayout = (CustomTextView) rootView.findViewById(R.id.accountsLayout);
            txtPrivacyPolicy = (CustomTextView) rootView.findViewById(R.id.txtPrivacyPolicy);
            txtTermsCondition = (CustomTextView) rootView.findViewById(R.id.txtTermsCondition);
            tvsmslist = (TextView) rootView.findViewById(R.id.tvsmslist);

            // Raises the progress bar to the top of its parent's child order so it draws above the
            // sibling views.
            loadingLeftPanel.bringToFront();

            // The stored RATEUSPOPUPSCREEN value decides whether Rate Us is offered. Only the
            // value "0" hides it, and any other value leaves the layout default.
            String from = SharedPreferenceData.getInstance().getDataInSharedPreferences(getActivity(), Constants.RATEUSPOPUPSCREEN);
            if (from.equalsIgnoreCase("0")) {
                ln_rateus.setVisibility(View.GONE);
            }
            // Sets the version line to a fixed label.
            appversion.setText("App version 5.1");

            // All of these views share one listener, this fragment. onClick tells them apart by
            // view id, so a new menu item needs both a setOnClickListener here and a case there.
            tvSpecialOffer.setOnClickListener(this);
            txtupgradenow.setOnClickListener(this);
            txtNameView.setOnClickListener(this);
            txtMatriidView.setOnClickListener(this);
            ln_matches.setOnClickListener(this);
            ln_inbox.setOnClickListener(this);
            ln_QuickResponse.setOnClickListener(this);
            ln_photo_requests.setOnClickListener(this);
            ln_daily7.setOnClickListener(this);
            ln_chat.setOnClickListener(this);
            ln_editProfile.setOnClickListener(this);
            ln_editProfile_partner.setOnClickListener(this);
            layUpgradeNow.setOnClickListener(this);
            ln_settings.setOnClickListener(this);
            ln_feedback.setOnClickListener(this);
            ln_help.setOnClickListener(this);
            ln_rateus.setOnClickListener(this);
            moreoptionarrow.setOnClickListener(this);
            ln_quicktour.setOnClickListener(this);
            ln_share.setOnClickListener(this);
            ln_Services.setOnClickListener(this);
            tvOurBranches.setOnClickListener(this);
            tvMmPhotography.setOnClickListener(this);
            tvMmBazaar.setOnClickListener(this);
            tvMmMandaps.setOnClickListener(this);
            tvContactViewed.setOnClickListener(this);
            tvViewedMyContact.setOnClickListener(this);
            tvsmslist.setOnClickListener(this);
            selfImageView.setOnClickListener(this);
            tvMembershipDetail.setOnClickListener(this);
            txtPrivacySettings.setOnClickListener(this);
            ln_SettingsAccountLayout.setOnClickListener(this);
            txtPrivacyPolicy.setOnClickListener(this);
            txtTermsCondition.setOnClickListener(this);
            // Mandaps option is shown only for the supported residing states
            if (HomeScreenActivity.profileInfo.COOKIEINFO.RESIDING_STATE != null && (HomeScreenActivity.profileInfo.COOKIEINFO.RESIDING_STATE.equalsIgnoreCase("31") || HomeScreenActivity.profileInfo.COOKIEINFO.RESIDING_STATE.equalsIgnoreCase("18") ||
                    HomeScreenActivity.profileInfo.COOKIEINFO.RESIDING_STATE.equalsIgnoreCase("36") || HomeScreenActivity.profileInfo.COOKIEINFO.RESIDING_STATE.equalsIgnoreCase("2") || HomeScreenActivity.profileInfo.COOKIEINFO.RESIDING_STATE.equalsIgnoreCase("17"))) {
                // The same five state codes are mapped to landing URLs in onClick's tvMmMandaps
                // case, so a code added here needs a matching URL branch there. If profileInfo is
                // still null at this point, the dereference throws and is caught by the outer
                // block.
                tvMmMandaps.setVisibility(View.VISIBLE);
            } else {
                tvMmMandaps.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rootView;
    }

    /**
     * <b>Description  </b> <P> Displays the left side menu data: the user's display photo, name, matri id,
     * the quick response option, the app update option and the membership / upgrade details.
     * Loads the profile info first if it is not available yet.
     */
    private void displayLeftMenuData() {
        // Called from onResume and after a profile response. It fills the menu from the static
        // profile info or, when that is missing, starts the fetch whose reply calls this method
        // again.
        try {
            // The early return leaves the menu unfilled. onReceiveResult fills it once the id-5
            // response arrives and the static field is set.
            if (HomeScreenActivity.profileInfo == null) {
                loadProfileInfo();
                return;
            }
            // The quick response count is received messages minus filtered contacts. For example,
            // 4 unread plus 2 read minus (1 + 1) filtered gives 4. Any count that is empty or not
            // numeric makes parseInt throw, and the catch below then skips everything else in this
            // method.
            int showQuickResponse = (Integer.parseInt(HomeScreenActivity.profileInfo.COOKIEINFO.MESSAGEUNREADREC) +
                    Integer.parseInt(HomeScreenActivity.profileInfo.COOKIEINFO.MESSAGEREADREC))
                    - (Integer.parseInt(HomeScreenActivity.profileInfo.COOKIEINFO.EICONTFILTERREC) +
                    Integer.parseInt(HomeScreenActivity.profileInfo.COOKIEINFO.PMCONTFILTERREC));
            // Three is the threshold. A result of 2 hides the option, and a result of 3 shows it.
            if (showQuickResponse >= 3) {
                ln_QuickResponse.setVisibility(View.VISIBLE);
            } else {
                ln_QuickResponse.setVisibility(View.GONE);
            }
            if (HomeScreenActivity.profileInfo.ANDROIDBUILDVERSION != null) {

                // Any difference from Constants.AppVersion, ignoring case, shows the update badge,
                // whether the server version is newer or older. The listener is reassigned on each
                // call, replacing the previous one.
                if (HomeScreenActivity.profileInfo.ANDROIDBUILDVERSION.compareToIgnoreCase(Constants.AppVersion) != 0) {
                    tvNewUpdate.setVisibility(View.VISIBLE);
                    tvNewUpdate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sendLeftPanelGA(getResources().getString(R.string.label_App_Upgrade));

                            CommonUtilities.getInstance().gotoPlaystore(context);
                        }
                    });
                }
            }
            // The image is placed before the text fields, so a failure while loading it does not
            // stop the name from being set, because placeProfileImage has its own catch.
            placeProfileImage();

            // Concatenating with an empty string turns a null name or id into the text "null"
            // instead of throwing.
            txtNameView.setText("" + HomeScreenActivity.profileInfo.COOKIEINFO.NAME);
            txtMatriidView.setText("" + HomeScreenActivity.profileInfo.COOKIEINFO.MATRIID);
            // The display name is also saved under the preference key "User_Name" so later screens
            // can read it without the profile object.
            SharedPreferenceData.getInstance().updateDataInSharedPreferences(context, "User_Name", HomeScreenActivity.profileInfo.COOKIEINFO.NAME);

            // Membership and upgrade views are refreshed on every display, because paid status and
            // offer text can change between resumes.
            showUpgrade();

            CommonServiceCodes.getInstance().getPhoneCount(context);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * <b>Description  </b> <P> Displays the offer, membership and upgrade options in the left menu.
     */
    private void showUpgrade() {
        // Fills the offer banner, membership line and upgrade buttons. Any failure is swallowed,
        // leaving the remaining views as they were.
        try {
            // The cast requires the scroll view's parent to be a FrameLayout. With any other
            // parent the ClassCastException lands in the catch below and nothing in this method is
            // applied.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) scrollview.getLayoutParams();

            // Index 0 of getCompoundDrawables is the left drawable, tinted with SRC_IN so only its
            // shape keeps the green color. With no left drawable the element is null and the call
            // throws into the catch.
            layUpgradeNow.getCompoundDrawables()[0].setColorFilter(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.menuUpgradeGreen), PorterDuff.Mode.SRC_IN);

            // Offer text that is blank after trimming hides the banner and zeroes the scroll
            // view's margins, so the list is no longer offset for the missing banner.
            if (HomeScreenActivity.profileInfo.PAYMENTBANNERRESULT.PAYMENTBANNER.OFFERDESCRIPTION.trim().length() != 0) {
                tvSpecialOffer.setText(HomeScreenActivity.profileInfo.PAYMENTBANNERRESULT.PAYMENTBANNER.OFFERDESCRIPTION);
            } else {
                tvSpecialOffer.setVisibility(View.GONE);
                params.setMargins(0, 0, 0, 0);
                scrollview.setLayoutParams(params);
            }
            // Paid status "1" shows the plan name in colored HTML and the days left. Any other
            // value shows the plain free label, and tvPlanDaysLeft keeps its layout text.
            if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                tvMembershipDetail.setText(CommonUtilities.getInstance().setFromHtml("Membership - <font color='#00549b'>" + HomeScreenActivity.profileInfo.COOKIEINFO.MEMBERSHIPNAME + "</font>"));
                tvPlanDaysLeft.setText("Membership expires in " + HomeScreenActivity.profileInfo.COOKIEINFO.VALIDDAYSLEFT + " day(s)");
            } else {
                tvMembershipDetail.setText("Membership - free");
            }

            // Free membership: show the free days left, otherwise show the membership label instead of the details

            if (HomeScreenActivity.profileInfo.COOKIEINFO.PAYMENTREDIRECTION.equalsIgnoreCase("1")) {

                // This runs only when PAYMENTREDIRECTION is "1", and it overrides the label set
                // above. FREEDAYSLEFT "1" gives "Membership - free (1 day)" and "5" gives
                // "Membership - free (5 days)". Zero or blank instead swaps the detail line and
                // divider for the plain membership label.
                if (HomeScreenActivity.profileInfo.COOKIEINFO.FREEDAYSLEFT.trim().length() > 0
                        && Integer.valueOf(HomeScreenActivity.profileInfo.COOKIEINFO.FREEDAYSLEFT) > 0) {
                    if (HomeScreenActivity.profileInfo.COOKIEINFO.FREEDAYSLEFT.trim().length() > 0
                            && Integer.valueOf(HomeScreenActivity.profileInfo.COOKIEINFO.FREEDAYSLEFT) == 1) {
                        tvMembershipDetail.setText("Membership - free " + "" + "(" + HomeScreenActivity.profileInfo.COOKIEINFO.FREEDAYSLEFT +
                                " " + "day" + ")");

                    } else {
                        tvMembershipDetail.setText("Membership - free " + "" + "(" + HomeScreenActivity.profileInfo.COOKIEINFO.FREEDAYSLEFT +
                                " " + "days" + ")");
                    }

                } else {
                    tvMembershiplabel.setVisibility(View.VISIBLE);
                    tvMembershipDetail.setVisibility(View.GONE);
                    upgradeDivider.setVisibility(View.GONE);

                }
            }

            // SHOWUPGRADENOW "0" hides both upgrade buttons. Their text is still set below, so it
            // is ready if they are shown again.
            if (HomeScreenActivity.profileInfo.PAYMENTBANNERRESULT.SHOWUPGRADENOW.equalsIgnoreCase("0")) {
                layUpgradeNow.setVisibility(View.GONE);
                txtupgradenow.setVisibility(View.GONE);
            }
            layUpgradeNow.setText(HomeScreenActivity.profileInfo.PAYMENTBANNERRESULT.UPGRADECONTENT);

            txtupgradenow.setText(HomeScreenActivity.profileInfo.PAYMENTBANNERRESULT.UPGRADECONTENT);

        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * <b>Description  </b> <P> Displays the Profile image of the user on the side menu bar.
     */
    private void placeProfileImage() {
        // Does nothing when profile info is null. Glide errors are handled through the error
        // drawables, and other exceptions are swallowed.
        try {
            if (HomeScreenActivity.profileInfo != null) {
                // A photo count of 0 shows a local add-photo drawable chosen by gender, where
                // USER_GENDER "1" selects the male image. A non-numeric count throws into the
                // catch, and no image is loaded.
                if (Integer.parseInt(HomeScreenActivity.profileInfo.COOKIEINFO.PHOTOCOUNT) == 0) {
                    if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                        Glide.with(context).load(R.drawable.add_photo_male).apply(new RequestOptions().fitCenter().transform(new CircleTransform(context))
                                .placeholder(R.drawable.add_photo_male)
                                .error(R.drawable.add_photo_female)).into(selfImageView);
                    } else {
                        Glide.with(context).load(R.drawable.add_photo_female).apply(new RequestOptions().fitCenter().transform(new CircleTransform(context))
                                .placeholder(R.drawable.add_photo_female)
                                .error(R.drawable.add_photo_female)).into(selfImageView);
                    }
                } else {
                    // Loads the trimmed thumbnail path through getimageUrl and crops it with
                    // CircleTransform. The gender-based drawable is shown while loading and also
                    // if the load fails.
                    Glide.with(context).load(CommonUtilities.getInstance().getimageUrl(HomeScreenActivity.profileInfo.COOKIEINFO.PHOTOTHUMBURL.trim())).fitCenter()
                            .placeholder(R.drawable.no_image)
                            .transform(new CircleTransform(context))
                            .placeholder(Constants.USER_GENDER.equalsIgnoreCase("1") ? R.drawable.add_photo_male : R.drawable.add_photo_female)
                            .error(Constants.USER_GENDER.equalsIgnoreCase("1") ? R.drawable.add_photo_male : R.drawable.add_photo_female)
                            .listener(new RequestListener<Drawable>() {
                                // Returning false in both callbacks lets Glide carry on with its
                                // default handling, setting the error drawable or the loaded image
                                // on the view.
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                                    return false;
                                }
                            })
                            .into(selfImageView);
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * <b>Description  </b> <P> Requests the ProfileInfo details from the web service.
     */
    private void loadProfileInfo() {
        // Sends the request only and returns at once. The result arrives in onReceiveResult under
        // request id 5, which also selects the URL and parameter layout here.
        try {
            paramValues = new ArrayList<>();
            paramValues.add(Constants.MATRIID);
            paramValues.add(SharedPreferenceData.getInstance().getDataInSharedPreferences(getActivity(), "Country_Code"));
            Call<ProfileInfoModel> call = RetroApiCall.getProfileInfo(UrlGenerator.getRetrofitRequestUrlForPost(5),
                    WebServiceUrlParameters.getInstance().getRetroFitParameters(paramValues, 5));
            // Tracked before enqueueing so onDestroyView can cancel it even if no reply has
            // arrived.
            mCallList.add(call);
            RetrofitConnect.getInstance().AddToEnqueue(call, mListener, 5);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * <b>Description  </b> <P> This method handles the user clicks on the options present on the side menu bar.
     */
    @Override
    public void onClick(View view) {
        // Every item, including the local More/Less toggle, is blocked with a toast while there is
        // no network.
        if (!CommonUtilities.getInstance().isNetAvailable(context)) {
            CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.network_msg), context);
            return;
        }
        switch (view.getId()) {
            // Tapping the name or the id opens the user's own profile in edit mode, the same as
            // the Edit Profile item.
            case R.id.txtNameView:
            case R.id.txtMatriidView:
                try {
                    Intent viewSelfProfile = new Intent(context, ViewProfileActivity.class);
                    viewSelfProfile.putExtra("matriId", "" + Constants.MATRIID);
                    viewSelfProfile.putExtra("UserName", "User_Name");
                    viewSelfProfile.putExtra("from", "searchbyid");
                    viewSelfProfile.putExtra("actionFor", "edit");
                    startActivity(viewSelfProfile);
                    sendLeftPanelGA(getResources().getString(R.string.label_Self_Profile));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case R.id.selfImageView:
                sendLeftPanelGA(getResources().getString(R.string.label_Add_Photo));
                // Request code 201 is checked in onActivityResult. Only when the photo screen also
                // returns result code 201 is the profile reloaded to refresh the picture.
                startActivityForResult(new Intent(context, ManagePhotosActivity.class), 201);
                CommonUtilities.getInstance().setTransition(getActivity(), 0);
                return;
            case R.id.ln_matches:
                // Matches is handled by the host activity rather than by starting an activity from
                // here.
                if (menuListener != null) {
                    menuListener.onMatchesTapped();
                }

                sendLeftPanelGA(getResources().getString(R.string.category_matches));
                return;
            case R.id.ln_QuickResponse:
                if (getActivity() != null)
                    CommonServiceCodes.getInstance().callQuickResponse(getActivity(), getActivity().getSupportFragmentManager(), false, true);
                sendLeftPanelGA(getResources().getString(R.string.quick_response));
                return;
            case R.id.ln_daily7:
                sendLeftPanelGA(getResources().getString(R.string.label_Daily_Matches));
                startActivity(new Intent(context, DailymatchesMainActivity.class));
                return;
            case R.id.ln_inbox:
                sendLeftPanelGA(getResources().getString(R.string.mailbox));
                startActivity(new Intent(context, MailBox.class));
                CommonUtilities.getInstance().setTransition(context, 0);
                return;
            case R.id.ln_photo_requests:
                sendLeftPanelGA(getResources().getString(R.string.requests));
                startActivity(new Intent(context, MailBox.class));
                CommonUtilities.getInstance().setTransition(context, 0);
                return;
            case R.id.ln_chat:
                sendLeftPanelGA(getResources().getString(R.string.chat));
                startActivity(new Intent(context, ChatActivity.class));
                CommonUtilities.getInstance().setTransition(context, 0);
                return;
            case R.id.ln_editProfile:
                try {
                    Intent viewSelfProfile = new Intent(context, ViewProfileActivity.class);
                    viewSelfProfile.putExtra("matriId", "" + Constants.MATRIID);
                    viewSelfProfile.putExtra("UserName", "User_Name");
                    viewSelfProfile.putExtra("from", "searchbyid");
                    viewSelfProfile.putExtra("actionFor", "edit");
                    startActivity(viewSelfProfile);
                    sendLeftPanelGA(getResources().getString(R.string.label_Self_Profile));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case R.id.ln_editProfile_partner:
                try {
                    Intent viewSelfProfile = new Intent(context, ViewProfileActivity.class);
                    viewSelfProfile.putExtra("matriId", "" + Constants.MATRIID);
                    viewSelfProfile.putExtra("UserName", "User_Name");
                    viewSelfProfile.putExtra("from", "searchbyid");
                    viewSelfProfile.putExtra("actionFor", "edit");
                    // The only difference from the Edit Profile case is this extra, which the
                    // profile screen receives as fabAction.
                    viewSelfProfile.putExtra("fabAction", "partner_pref");
                    startActivity(viewSelfProfile);
                    sendLeftPanelGA(getResources().getString(R.string.label_partner_pref));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case R.id.layUpgradeNow:
            case R.id.tvSpecialOffer:
            case R.id.txtupgradenow:
                try {
                    // The shared ADDON_SEPERATE flag is reset before every upgrade launch from the
                    // menu, so a value left over from another screen does not carry into this one.
                    Constants.ADDON_SEPERATE = false;
                    // PAYMENTREDIRECTION "1" opens pack 5 with isFromMenu set, and any other value
                    // opens pack 1. A null profileInfo throws here, so no payment screen opens and
                    // nothing is reported.
                    if (HomeScreenActivity.profileInfo.COOKIEINFO.PAYMENTREDIRECTION.equalsIgnoreCase("1")) {
                        startActivity(new Intent(context, PaymentOffersActivity.class).putExtra("activity", "Left_Panel").putExtra("paymentPack", 5).putExtra("isFromMenu", true));
                    } else {
                        startActivity(new Intent(context, PaymentOffersActivity.class).putExtra("activity", "Left_Panel").putExtra("paymentPack", 1));
                    }
                    // When the stored Community_Id is "2001", the tap is reported as a promotion
                    // event labeled with the upgrade text instead of the usual menu event.
                    if (SharedPreferenceData.getInstance().getDataInSharedPreferences(context, "Community_Id").equals("2001")) {
                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, getResources().getString(R.string.category_Dvm_promotion),
                                getResources().getString(R.string.label_menu_membership),
                                HomeScreenActivity.profileInfo.PAYMENTBANNERRESULT.UPGRADECONTENT, 1);
                    } else {
                        sendLeftPanelGA(getResources().getString(R.string.label_Upgrade_to_premium_membersh));
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case R.id.ln_settings:
                startActivity(new Intent(context, Settings.class).putExtra("from", "setting"));
                return;
            case R.id.ln_feedback:
                sendLeftPanelGA(getResources().getString(R.string.label_Feed_Back));
                startActivity(new Intent(context, FeedbackMainActivity.class));
                return;
            case R.id.ln_help:
                try {
                    startActivity(new Intent(context, Settings.class).putExtra("from", "helpSection"));
                    sendLeftPanelGA(getResources().getString(R.string.label_help_section));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return;

            // This id belongs to the view held in ln_SettingsAccountLayout and opens Settings in
            // its account section.
            case R.id.accountsLayout:
                startActivity(new Intent(context, Settings.class).putExtra("from", "account"));

                return;

            case R.id.ln_rateus:
                sendLeftPanelGA(getResources().getString(R.string.label_Rate_Us));
                // RatebarActivity is shown as a dialog through the fragment manager's show call,
                // not started as an activity.
                RatebarActivity mFragment = new RatebarActivity();
                if (mFragmentManager == null) {
                    mFragmentManager = getActivity().getSupportFragmentManager();
                }
                mFragment.show(mFragmentManager, "Rating");
                return;
            case R.id.ln_share:
                sendLeftPanelGA(getResources().getString(R.string.label_Share));
                // The share chooser is built only while the fragment is attached to an activity.
                if (getActivity() != null)
                    inviteIntent(getActivity());
                return;
            case R.id.ln_Services:
                sendLeftPanelGA(getResources().getString(R.string.category_Services));
                startActivity(new Intent(context, ServiceActivity.class));
                return;
            case R.id.tvOurBranches:
                // Opening branches first needs location permission, and enablePermission starts
                // the activity only once that permission is granted.
                enablePermission();
                return;
            case R.id.tvMmPhotography:
                // WeddingServices takes the page to load from landingUrls and its heading from
                // title, and all three wedding items pass both.
                Intent intentPhotograph = new Intent(context, WeddingServices.class);
                intentPhotograph.putExtra("landingUrls", getResources().getString(R.string.url_mm_photography));
                intentPhotograph.putExtra("title", getResources().getString(R.string.mm_photography));
                startActivity(intentPhotograph);
                sendLeftPanelGA(getResources().getString(R.string.mm_photography));
                return;
            case R.id.tvMmBazaar:
                Intent intentMarrige = new Intent(context, WeddingServices.class);
                intentMarrige.putExtra("landingUrls", getResources().getString(R.string.url_mm_bazzar));
                intentMarrige.putExtra("title", getResources().getString(R.string.mm_bazar));
                startActivity(intentMarrige);
                sendLeftPanelGA(getResources().getString(R.string.mm_bazar));
                return;
            case R.id.tvMmMandaps:
                // A state code outside the five mapped codes still starts WeddingServices, but
                // without a landingUrls extra. onCreateView hides this item for such codes.
                if (HomeScreenActivity.profileInfo.COOKIEINFO.RESIDING_STATE != null && !HomeScreenActivity.profileInfo.COOKIEINFO.RESIDING_STATE.trim().equalsIgnoreCase("")) {
                    Intent intentMandaps = new Intent(context, WeddingServices.class);
                    if (HomeScreenActivity.profileInfo.COOKIEINFO.RESIDING_STATE.equalsIgnoreCase("31")) {
                        intentMandaps.putExtra("landingUrls", getResources().getString(R.string.url_mm_mandaps_tn));
                    } else if (HomeScreenActivity.profileInfo.COOKIEINFO.RESIDING_STATE.equalsIgnoreCase("18")) {
                        intentMandaps.putExtra("landingUrls", getResources().getString(R.string.url_mm_mandaps_kl));
                    } else if (HomeScreenActivity.profileInfo.COOKIEINFO.RESIDING_STATE.equalsIgnoreCase("36") ||
                            HomeScreenActivity.profileInfo.COOKIEINFO.RESIDING_STATE.equalsIgnoreCase("2")) {
                        intentMandaps.putExtra("landingUrls", getResources().getString(R.string.url_mm_mandaps_ap));
                    } else if (HomeScreenActivity.profileInfo.COOKIEINFO.RESIDING_STATE.equalsIgnoreCase("17")) {
                        intentMandaps.putExtra("landingUrls", getResources().getString(R.string.url_mm_mandaps_ka));
                    }
                    intentMandaps.putExtra("title", getResources().getString(R.string.mm_mandaps));
                    startActivity(intentMandaps);
                    sendLeftPanelGA(getResources().getString(R.string.mm_mandaps));
                }

                return;
            case R.id.tvContactViewed:
                GAAnalyticsOperations.getInstance().sendScreenData(getResources().getString(R.string.ln_contactviewed), context);
                // The shared list is emptied before opening tab 0 so the board does not show
                // entries from an earlier listing.
                if (Constants.alllistdata != null) {
                    Constants.alllistdata.clear();
                }
                Intent contactViewed = new Intent(context, ActivityBoard.class).putExtra("TabPosition", "0");
                startActivity(contactViewed);
                return;
            case R.id.tvViewedMyContact:
                GAAnalyticsOperations.getInstance().sendScreenData(getResources().getString(R.string.ln_whoviewedmycontact), context);
                Intent visitor = new Intent(context, ActivityBoard.class).putExtra("TabPosition", "1");
                startActivity(visitor);
                if (Constants.alllistdata != null) {
                    Constants.alllistdata.clear();
                }
                return;
            case R.id.moreoptionarrow:
                // Toggles the submenu and swaps the label between the More and Less strings.
                if (moreoption_submenu.getVisibility() == View.VISIBLE) {
                    moreoption_submenu.setVisibility(View.GONE);
                    moreoptionarrow.setText(getResources().getString(R.string.ln_more));
                } else {
                    moreoption_submenu.setVisibility(View.VISIBLE);
                    moreoptionarrow.setText(getResources().getString(R.string.ln_less));
                    // Posted so the scroll runs after the layout pass that measures the newly
                    // visible submenu. It scrolls down by the bottom offset of the Services item.
                    scrollview.post(new Runnable() {
                        public void run() {
                            scrollview.scrollTo(0, scrollview.getScrollY() + ln_Services.getBottom());
                        }
                    });
                }
                return;

            case R.id.ln_quicktour:
                sendLeftPanelGA(getResources().getString(R.string.label_Quick_Tour));
                startActivity(new Intent(context, QuickTourDemoActivity.class));
                return;
            case R.id.tvMembershipDetail:
                // The details screen opens only for paid status "1". For free users the tap does
                // nothing beyond the network check.
                if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                    sendLeftPanelGA(getResources().getString(R.string.label_MembershipDetails));
                    Constants.trkReferrer = context.getResources().getString(R.string.Home);
                    // Reports the membership-details tap, with the current label text, to the
                    // payment tracking service before opening the screen.
                    CommonServiceCodes.getInstance().callPaymentTrackAPI(Constants.trkReferrer, context.getResources().getString(R.string.Menu),
                            context.getResources().getString(R.string.MembershipDetails),
                            tvMembershipDetail.getText().toString(), "", "",
                            "", "");
                    startActivity(new Intent(context, MembershipDetails.class));
                }
                return;

            case R.id.txtPrivacySettings:
                GAAnalyticsOperations.getInstance().sendScreenData(getResources().getString(R.string.privacy_settings), context);
                startActivity(new Intent(context, PrivacySettings.class));
                return;

            case R.id.txtPrivacyPolicy:
                // WebViewActivity picks the document by policyId, where 2 is used for the privacy
                // policy and 1 for terms and conditions.
                startActivity(new Intent(context, WebViewActivity.class).putExtra("policyId", 2));
                GAAnalyticsOperations.getInstance().sendScreenData(getString(R.string.privacy_policy), context);
                return;

            case R.id.txtTermsCondition:
                startActivity(new Intent(context, WebViewActivity.class).putExtra("policyId", 1));
                GAAnalyticsOperations.getInstance().sendScreenData(getString(R.string.termsconditions), context);
                return;

            case R.id.tvsmslist:
                startActivity(new Intent(context, SMSListBoardActivity.class));
                return;
        }

    }

    /**
     * Requests fine location and, in the callback, checks the grant again rather than reading the
     * result map. If granted it opens OurBranches and logs the tap, and otherwise it points the
     * user to the permission settings.
     */
    private void enablePermission() {
        try {
            String[] perm = {Manifest.permission.ACCESS_FINE_LOCATION};
            PermissionsHelper.getInstance().requestPermissions(context, perm, new PermissionsHelper.PermissionCallback() {
                @Override
                public void onResponseReceived(HashMap<String, PermissionsHelper.PermissionGrant> permissions) {
                    if (PermissionsHelper.getInstance().isPermissionGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
                        Intent intent = new Intent(context, OurBranches.class);
                        startActivity(intent);
                        sendLeftPanelGA(getResources().getString(R.string.branch));
                    } else {
                        PermissionsHelper.getInstance().showPermissionSettings(context, permissions);
                    }
                }
            });
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Reports whether a package is installed. getPackageInfo throws NameNotFoundException for an
     * unknown package, which becomes false.
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager pm = getActivity().getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * <b>Description  </b> <P> Handles the share option on side menu bar.
     */
    private void inviteIntent(Activity context) {
        try {
            List<Intent> targets = new ArrayList<Intent>();
            String msg = context.getResources().getString(R.string.share_desc);
            String subject = context.getResources().getString(R.string.refer_a_friend);
            String[] pakage = {"com.facebook.katana", "com.twitter.android", "com.whatsapp", "jp.naver.line.android", "com.facebook.orca",
                    "org.telegram.messenger", "com.google.android.gm", "com.google.android.talk"};
            // Analytics events are sent while each target is built, so they record that the app
            // was offered in the chooser, not which one the user picked.
            for (int i = 0; i < pakage.length; i++) {
                if (appInstalledOrNot(pakage[i])) {
                    Intent plusOne = new Intent(android.content.Intent.ACTION_SEND);
                    plusOne.setPackage(pakage[i]);
                    plusOne.setType("text/plain");
                    // Only the analytics label differs between cases, and every case puts the same
                    // message text.
                    switch (pakage[i]) {
                        case "com.facebook.katana": //Facebook
                            plusOne.putExtra(android.content.Intent.EXTRA_TEXT, msg);
                            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_Share),
                                    context.getResources().getString(R.string.action_click),
                                    context.getResources().getString(R.string.label_FB_Share), 1);
                            GAAnalyticsOperations.getInstance().sendScreenData(context.getResources().getString(R.string.label_FB_Share), context);
                            break;
                        case "com.twitter.android": //twitter
                            plusOne.putExtra(Intent.EXTRA_TEXT, msg);
                            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_Share),
                                    context.getResources().getString(R.string.action_click),
                                    context.getResources().getString(R.string.label_TW_Share), 1);
                            GAAnalyticsOperations.getInstance().sendScreenData(context.getResources().getString(R.string.label_TW_Share), context);
                            break;
                        case "com.google.android.gm":
                            plusOne.putExtra(Intent.EXTRA_TEXT, msg);
                            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_Share),
                                    context.getResources().getString(R.string.action_click),
                                    context.getResources().getString(R.string.label_GP_Share), 1);
                            GAAnalyticsOperations.getInstance().sendScreenData(context.getResources().getString(R.string.label_GP_Share), context);
                            break;

                        default:
                            plusOne.putExtra(Intent.EXTRA_TEXT, msg);
                            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_Share),
                                    context.getResources().getString(R.string.action_click),
                                    context.getResources().getString(R.string.label_COMMON_Share), 1);
                            GAAnalyticsOperations.getInstance().sendScreenData(context.getResources().getString(R.string.label_COMMON_Share), context);
                    }
                    plusOne.putExtra(Intent.EXTRA_SUBJECT, subject);
                    targets.add(plusOne);
                }
            }
            // The SMS intent is always added, so the list is never empty and remove(0) cannot
            // fail. With none of the listed apps installed, SMS becomes the chooser's main intent
            // and the initial-intents array is empty.
            Intent smsIntent = new Intent(Intent.ACTION_VIEW);
            smsIntent.putExtra("sms_body", msg);
            smsIntent.setType("vnd.android-dir/mms-sms");
            targets.add(smsIntent);
            Intent intent = targets.remove(0);
            // The chooser shows the first intent as its primary choice, and EXTRA_INITIAL_INTENTS
            // adds the remaining ones.
            Intent chooser = Intent.createChooser(intent, context.getResources().getString(R.string.refer_a_friend));
            // Put the rest Intents as to "EXTRA_INITIAL_INTENTS"
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, targets.toArray(new Parcelable[targets.size()]));
            context.startActivity(chooser);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * This is interface method to communicate with its implementing parent activity.
     */
    public interface MenuFragmentListener {
        /**
         * Called by onClick when the Matches item is tapped, and only if the listener is non-null.
         */
        void onMatchesTapped();
    }

    /**
     * Sends one menu click event. For the help label the action and label arguments swap places,
     * so the help item is reported with its label as the action and the click string as the label.
     */
    private void sendLeftPanelGA(String label) {
        try {
            if (label.equalsIgnoreCase(getResources().getString(R.string.label_help_section))) {
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context,
                        getResources().getString(R.string.category_Menu), label,
                        getResources().getString(R.string.action_click), 1);
            } else {
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context,
                        getResources().getString(R.string.category_Menu),
                        getResources().getString(R.string.action_click), label, 1);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Id 5 stores a fresh profile in the shared static field and redraws either the photo alone or
     * the whole menu. Id 20025 shows the quick response dialog and always dismisses the progress
     * dialog.
     */
    @Override
    public void onReceiveResult(int requestId, Response response) {
        switch (requestId) {
            case 5:
                try {
                    HomeScreenActivity.profileInfo = RetrofitConnect.getInstance().dataConvertor(response,
                            ProfileInfoModel.class);
                    // After a photo change only the image is refreshed and the flag is cleared, so
                    // the next profile reply redraws the full menu.
                    if (photoUpdate) {
                        placeProfileImage();
                        photoUpdate = false;
                    } else {
                        // The pending count is read plus unread received messages, so "2" and "3"
                        // give 5. It is stored in Constants for other screens.
                        Constants.COMM_PENDING_COUNT = DashboardFragment.parseCount(HomeScreenActivity.profileInfo.COOKIEINFO.MESSAGEREADREC) +
                                DashboardFragment.parseCount(HomeScreenActivity.profileInfo.COOKIEINFO.MESSAGEUNREADREC);
                        displayLeftMenuData();
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
                break;
            case 20025:
                ArrayList<CommunicationModel.PROFILEDETAIL> qReslist = new ArrayList<CommunicationModel.PROFILEDETAIL>();
                try {
                    CommunicationModel communicationModel = RetrofitConnect.getInstance().dataConvertor(response,
                            CommunicationModel.class);
                    qReslist.clear();
                    // Copies each returned profile detail into a new list that is passed to the
                    // dialog.
                    for (CommunicationModel.PROFILEDETAIL quickProf : communicationModel.PROFILEDETAILS) {
                        qReslist.add(quickProf);
                    }
                    // The dialog opens only for response code "200" with at least one profile.
                    // TOTALRESULTS is parsed as the dialog's total count.
                    if (communicationModel != null && communicationModel.RESPONSECODE.equalsIgnoreCase("200") && qReslist.size() > 0) {
                        final QuickResponseDialog quickResponse = new QuickResponseDialog(Integer.parseInt(communicationModel.TOTALRESULTS),
                                qReslist, false);
                        quickResponse.show(getActivity().getSupportFragmentManager(), "quick_response");
                    }
                } catch (Exception e) {
                    e.getMessage();
                } finally {
                    // Runs whether the dialog opened or parsing failed, so the progress dialog
                    // never stays on screen after this reply.
                    CommonUtilities.getInstance().cancelProgressDialog(getActivity());
                }
                break;
        }
    }

    /**
     * A failed request only dismisses the progress dialog, and the menu keeps whatever it showed
     * before.
     */
    @Override
    public void onReceiveError(int requestId, String msg) {
        CommonUtilities.getInstance().cancelProgressDialog(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 201 from the photo screen is handled, and only a result code of 201
        // triggers the reload.
        switch (requestCode) {
            case (201):
                if (resultCode == 201) {
                    // Set before the request is sent so that the id-5 response handler knows to
                    // refresh only the photo.
                    photoUpdate = true;
                    loadProfileInfo();
                }
                break;
        }
    }

    /**
     * Redraws the menu on every resume so changes made on other screens to the shared profile info
     * appear when the menu is shown again.
     */
    @Override
    public void onResume() {
        super.onResume();
        displayLeftMenuData();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroyView() {
        // Cancels every call recorded by loadProfileInfo before the views go away, and then
        // empties the list so a recreated view starts with no tracked calls.
        for (Call call : mCallList) {
            call.cancel();
        }
        mCallList.clear();
        super.onDestroyView();
    }
}
