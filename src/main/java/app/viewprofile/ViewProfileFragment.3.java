package app.viewprofile;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import com.brinora.data.database.SharedPreferenceData;
import com.brinora.data.model.ViewProfileModelNew;
import com.brinora.helpers.CustomButton;
import com.brinora.ui.activities.ViewProfileActivity;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.GAAnalyticsOperations;
import com.brinora.utils.TimeElapseUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.nepalimatrimony.R;

import app.listener.ProfileActionListener;
import app.binding.network.listener.ResponseListener;
import app.parse.DampedOscillationInterpolator;
import app.parse.ProfileGalleryItem;
import app.phonecall.dialog.PhoneCallPopup;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class ViewProfileFragment extends Fragment implements View.OnClickListener,ResponseListener,SwipeRefreshLayout.h_2, ProfileListFragment.PhotoChangeListener, ProfileActionListener, AppBarLayout.d_2 {

    public Activity activity;
    public LayoutInflater inflater = null;
    public Context context = null;

    public List<String> headerItems = null;
    public List<String> familyLabels = null;
    public ArrayList<String> favoriteIds = null;

    public int listPosition = 0;
    public boolean bottomVisible = true;
    public boolean isPaidView = false;
    public boolean isFetching = false;
    public boolean hasPendingAction = false;

    public LinearLayout extraLayout = null;
    public LinearLayout buttonLayout2 = null;
    public TextView locationTitle;
    public TextView ethnicityText = null;
    public TextView
            dobLabelTextView = null, bodyText = null, actionText = null, chatTextView = null, residenceText = null,
            detailTextView = null, incomeDetailTextView = null,
            contactDetailTextView = null, detailsText = null, statusMessageText = null,
            highlightText = null, footerView = null;
    public CustomButton payButton = null;
    public ProgressBar progressBar;
    public String lastMessage = "", memberPhotoUrl = "";
    public c.n.a.i_2 fragmentManager = null;
    public ImageView photoBadgeImageView = null, profileImage2 = null;
    public TableLayout religiousTable = null, detailsTable2 = null, casteTable = null, professionTable = null;

    public ViewProfileModelNew profileModel;
    public View interestRow = null, actionView = null, contactSectionView = null, lockRow = null, contactDivider = null, habitsDivider = null;
    public View contentView;
    public View headerView;


    public LinearLayout incomeRowLayout = null;
    public Bundle savedState = null;
    public String lastQuery = null, currentValueText = null, actionType = "", contactCategory = "", blockStatus = "";
    public Dialog dialog;
    public ConstraintLayout bottomBar = null;
    public Object extraData;
    /**
     * Shared by all instances; showContactInfo sets it and returns early while it is true.
     */
    public static boolean isRequestInProgress = false;
    public static String currentMsgId = "";


    public ViewPager viewPager;
    public RelativeLayout relativeLayout;
    public ValueAnimator bounceAnimator;
    public Button contactButton, blockButton2;
    public String buildPreferenceItemsText = "";
    public TextView addObtaVelText, heightText2, genderTextView, ageHeightText, subTitleText;
    public ArrayList<ProfileGalleryItem> profileList;
    public String profileImageUrl;
    /**
     * Despite the name, this writes the static currentMsgId shared by all instances; like the
     * other static setters here it returns the value it stored.
     */
    public static String setSharedPhotoUrl(String str) {
        currentMsgId = str;
        return str;
    }

    /**
     * These static accessors hand fields to other classes as they are, with no copy or check.
     */
    public static TextView getActionText(ViewProfileFragment fragment) {
        return fragment.actionText;
    }

    public static String setMemberPhotoUrl(ViewProfileFragment fragment, String url) {
        fragment.memberPhotoUrl = url;
        return url;
    }

    public static View getHabitsDivider(ViewProfileFragment fragment) {
        return fragment.habitsDivider;
    }

    public static LinearLayout getIncomeRowLayout(ViewProfileFragment fragment) {
        return fragment.incomeRowLayout;
    }

    public static LinearLayout getExtraLayout(ViewProfileFragment fragment) {
        return fragment.extraLayout;
    }

    public static List getHeaderItems(ViewProfileFragment fragment) {
        return fragment.headerItems;
    }

    public static TextView getAgeHeightText(ViewProfileFragment fragment) {
        return fragment.ageHeightText;
    }

    // Converts the member's residence info into a map and shows it in the residence table
    public static void showResidenceDetails(ViewProfileFragment fragment) {
        d.e.c.k_2 gsonHelper = new d.e.c.k_2();
        fragment.fillDetailsTable(gsonHelper.b(gsonHelper.m(fragment.profileModel.MEMBERINFO.RESIDENCE), d.e.c.e0.r.class), fragment.detailsTable2, fragment.incomeRowLayout);
    }

    public static TextView getDetailTextView(ViewProfileFragment fragment) {
        return fragment.detailTextView;
    }

    public static List setHeaderItems(ViewProfileFragment fragment, List items) {
        fragment.headerItems = items;
        return items;
    }

    public static String getBuildPreferenceItemsText(ViewProfileFragment fragment) {
        return fragment.buildPreferenceItemsText;
    }

    public static TextView getLocationTitle(ViewProfileFragment fragment) {
        return fragment.locationTitle;
    }

    public static TextView setDetailTextView(ViewProfileFragment fragment, TextView textView) {
        fragment.detailTextView = textView;
        return textView;
    }

    public static ArrayList getFavoriteIds(ViewProfileFragment fragment) {
        return fragment.favoriteIds;
    }

    public static String setBuildPreferenceItemsText(ViewProfileFragment fragment, String text) {
        fragment.buildPreferenceItemsText = text;
        return text;
    }

    public static TextView getResidenceText(ViewProfileFragment fragment) {
        return fragment.residenceText;
    }

    public static TextView getContactDetailTextView(ViewProfileFragment fragment) {
        return fragment.contactDetailTextView;
    }

    public static List getFamilyLabels(ViewProfileFragment fragment) {
        return fragment.familyLabels;
    }

    public final void showContactInfo(int type, boolean fromEvent) {
        try {
            // The flag is static, so a pending contact request blocks this method in every
            // instance of the fragment. It is set before any branch runs and is not cleared
            // anywhere in this method, even after an exception, so later calls return here until
            // other code resets it.
            if(isRequestInProgress) {
                return;
            }
            isRequestInProgress = true;
            String category = context.getResources().getString(R.string.category_View_Profile);
            // An event call reports under "phoneno", which goes both into the popup bundle and
            // into the payment promo label.
            if (fromEvent) {
                category = "phoneno";
            }
            // When Constants.MATRIID matches the profile's OPPOSITEMATRIID, the action runs
            // directly through onActionClick, but only when the network is available; otherwise a
            // toast is shown.
            if (Constants.MATRIID.equalsIgnoreCase(ViewProfileModelNew.fetchValue(profileModel.MEMBERINFO.OPPOSITEMATRIID.MATRIID))) {
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    onActionClick(type);
                } else {
                    CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.network_msg), context);
                }
            } else {
                // Paid sessions get the phone popup and return; all other sessions fall through to
                // the payment promo below.
                if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {

                    savedState = new Bundle();
                    savedState.putString("photopath", memberPhotoUrl);
                    savedState.putString("phoneno", category);
                    savedState.putString("Name", ViewProfileModelNew.fetchValue(extraData));
                    savedState.putString("oppositematriid", ViewProfileModelNew.fetchValue(profileModel.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
                    savedState.putString("maskedMatriid", ViewProfileModelNew.fetchValue(profileModel.MEMBERINFO.OPPOSITEMATRIID.MASKEDMATRIID));

                    savedState.putString("PHONE_PROTECTED", profileModel.MEMBERINFO.STATUS.PHONE_PROTECTED);
                    savedState.putString("PHONE_VERIFIED", profileModel.MEMBERINFO.STATUS.PHONE_VERIFIED);
                    savedState.putString("PRIVACY_PHONE_STATUS", profileModel.MEMBERINFO.STATUS.PRIVACY_PHONE_STATUS);
                    savedState.putString("PHONEGRANTREQSENT", profileModel.MEMBERINFO.STATUS.PHONEGRANTREQSENT);

                    savedState.putString("phonenoviewed", SharedPreferenceData.getInstance().getDataInSharedPreferences(context, "total_phone_viewed"));
                    savedState.putString("phonenoleft", SharedPreferenceData.getInstance().getDataInSharedPreferences(context, "phone_count_left"));
                    // ViewProfileActivity.N is null-checked first; "from" is added only for the
                    // nearbymatches source.
                    if(ViewProfileActivity.N != null && ViewProfileActivity.N.equalsIgnoreCase("nearbymatches")) {
                        savedState.putString("from", "nearby_vp");
                    }

                    PhoneCallPopup dialog1 = new PhoneCallPopup();
                    dialog1.setArguments(savedState);
                    dialog1.show(fragmentManager, "phonecallpopup");
                    return;
                }
                if(ViewProfileActivity.N != null && ViewProfileActivity.N.equalsIgnoreCase("nearbymatches")) {
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_Dvm_promotion), context.getResources().getString(R.string.nearby_viewprofile), context.getResources().getString(R.string.dvm_lebel_vp_reqpaid_contactNo), 1L);
                } else {
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_Dvm_promotion), context.getResources().getString(R.string.viewprofile), context.getResources().getString(R.string.dvm_lebel_vp_reqpaid_contactNo), 1L);
                }
                // Starts a millisecond timer for the payment page load just before the promo is
                // shown.
                TimeElapseUtils.getInstance(context).trackStart(context.getString(R.string.name_page_load), new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, context.getString(R.string.category_Payment), context.getString(R.string.name_page_load), context.getString(R.string.label_payment_page)));

                String contexualText = "Become a premium member & contact " + ViewProfileModelNew.fetchValue(extraData) + " directly";
                CommonServiceCodes.getInstance().showContexualPaymentPromo(context, contexualText, memberPhotoUrl, null, category, context.getResources().getString(R.string.category_List_View), context.getResources().getString(R.string.label_contexual_promo) + " - " + category);
            }
        } catch (Exception e) {
            // Every failure is logged and swallowed, so callers see no error.
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    public final void buildPreferenceItems() {
        try {
            String tempStr;
            d.e.c.e0.r profileSection = new d.e.c.e0.r<>();

            // Keys are the STRICTFLAG section names looked up below; values are the header titles
            // shown for them.
            profileSection.put("BASICDETAILS", "Basic Preference");
            profileSection.put("RELIGIOUSINFO", "Religious Preference");
            profileSection.put("PROFESSIONALINFO", "Professional Preference");
            profileSection.put("RESIDENCE", "Location Preference");
            profileSection.put("HABITS", "Habits Preference");

            // Preference rows are built only for the member's own profile and only when STRICTFLAG
            // is present; otherwise genderTextView is hidden and profileList keeps whatever it
            // held before.
            if (profileModel.STRICTFLAG != null && Constants.isSelfProfile) {
                // A new list on each call, so rows from a previous call are dropped.
                profileList = new ArrayList();
                d.e.c.k_2 mGsonHelper = new d.e.c.k_2();
                d.e.c.e0.r profileValues = mGsonHelper.b(mGsonHelper.m(profileModel.STRICTFLAG), d.e.c.e0.r.class);

                for (String value : (Set<String>) profileSection.keySet()) {
                    if (profileValues.get(value) != null) {
                        // A sub-value that is not of type r throws ClassCastException; the catch
                        // then leaves profileList with only the items added before it.
                        d.e.c.e0.r profilesubValues = (d.e.c.e0.r) profileValues.get(value);
                        if (profilesubValues != null) {
                            // Each section found in STRICTFLAG adds one header item (last argument
                            // true) followed by its rows (last argument false).
                            ProfileGalleryItem model = new ProfileGalleryItem((String) profileSection.get(value), "", "", "", "", "", true);
                            profileList.add(model);
                            profilesubValues.keySet();
                            for (String item : (Set<String>) profilesubValues.keySet()) {
                                // Only entries whose c field is above 4 make a row. Their values
                                // under keys "1" to "5" fill the five columns in order; a missing
                                // key gives null, not an empty string.
                                if (profilesubValues.get(item) != null && ((d.e.c.e0.r) profilesubValues.get(item)).c > 4) {
                                    if (profilesubValues.get(item) == null) {
                                        tempStr = "";
                                    } else {
                                        d.e.c.e0.r.e_2 entryValue = ((d.e.c.e0.r) profilesubValues.get(item)).c("1");
                                        tempStr = (String) (entryValue != null ? entryValue.g : null);
                                    }

                                    String tempStr2;
                                    if (profilesubValues.get(item) == null) {
                                        tempStr2 = "";
                                    } else {
                                        d.e.c.e0.r.e_2 entryValue2 = ((d.e.c.e0.r) profilesubValues.get(item)).c("2");
                                        tempStr2 = (String) (entryValue2 != null ? entryValue2.g : null);
                                    }

                                    String tempStr3;
                                    if (profilesubValues.get(item) == null) {
                                        tempStr3 = "";
                                    } else {
                                        d.e.c.e0.r.e_2 entryValue3 = ((d.e.c.e0.r) profilesubValues.get(item)).c("3");
                                        tempStr3 = (String) (entryValue3 != null ? entryValue3.g : null);
                                    }

                                    String tempStr4;
                                    if (profilesubValues.get(item) == null) {
                                        tempStr4 = "";
                                    } else {
                                        d.e.c.e0.r.e_2 entryValue4 = ((d.e.c.e0.r) profilesubValues.get(item)).c("4");
                                        tempStr4 = (String) (entryValue4 != null ? entryValue4.g : null);
                                    }

                                    String tempStr5;
                                    if (profilesubValues.get(item) != null) {
                                        d.e.c.e0.r.e_2 entryValue5 = ((d.e.c.e0.r) profilesubValues.get(item)).c("5");
                                        tempStr5 = (String) (entryValue5 != null ? entryValue5.g : null);
                                    } else tempStr5="";

                                    ProfileGalleryItem model2 = new ProfileGalleryItem("", tempStr, tempStr2, tempStr3, tempStr4, tempStr5, false);
                                    profileList.add(model2);

                                }
                            }
                        }
                    }
                }


            } else {
                genderTextView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    public final void refreshVisibility() {
        try {
            // Throws if listPosition is outside Constants.alllistdata; the catch below then skips
            // every visibility update in this method.
            if(Constants.alllistdata.get(listPosition).MSGINT.equalsIgnoreCase("1") && Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                // Only hides the layout; nothing here shows it again when the condition stops
                // holding.
                buttonLayout2.setVisibility(View.GONE);
            }

            // Any NOCOMMNHISTORY other than "621" hides the action row; a null value or "621"
            // shows it.
            if(profileModel.LASTCONVERSATION.LASTCOMMUNICATION != null && profileModel.LASTCONVERSATION.LASTCOMMUNICATION.NOCOMMNHISTORY != null
                    && !profileModel.LASTCONVERSATION.LASTCOMMUNICATION.NOCOMMNHISTORY.equalsIgnoreCase("621")) {
                actionView.setVisibility(View.GONE);
            } else {
                actionView.setVisibility(View.VISIBLE);
                // MSG_DET is not null-checked; a null value throws here and the bottom bar logic
                // below does not run.
                if(profileModel.LASTCONVERSATION.LASTCOMMUNICATION != null && (profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET.equalsIgnoreCase("2")
                        || profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET.equalsIgnoreCase("4")
                        || profileModel.LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET.equalsIgnoreCase("6"))) {
                    interestRow.setVisibility(View.VISIBLE);
                } else {
                    interestRow.setVisibility(View.GONE);
                }
            }
            // Three cases on ISMASK and COMMUNICATIONCOUNT: ISMASK not "0" with a count of "0"
            // shows both buttons with the interest text; ISMASK not "0" with any other count hides
            // the bar; ISMASK "0" shows both buttons with the formatted vp_like text.
            bottomBar.setVisibility(View.VISIBLE);
            if (!profileModel.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0") && profileModel.LASTCONVERSATION.COMMUNICATIONCOUNT.equalsIgnoreCase("0")) {
                blockButton2.setVisibility(View.VISIBLE);
                contactButton.setVisibility(View.VISIBLE);
                // USER_GENDER "1" gets the "her" wording; every other value gets the "him"
                // wording.
                if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                    dobLabelTextView.setText(getText(R.string.ei_interest_her));
                } else {
                    dobLabelTextView.setText(getText(R.string.ei_interest_him));
                }
            } else if (!profileModel.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0") && !profileModel.LASTCONVERSATION.COMMUNICATIONCOUNT.equalsIgnoreCase("0")) {
                bottomBar.setVisibility(View.GONE);
            } else {
                blockButton2.setVisibility(View.VISIBLE);
                contactButton.setVisibility(View.VISIBLE);
                if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                    dobLabelTextView.setText(String.format(getString(R.string.vp_like), "Her"));
                } else {
                    dobLabelTextView.setText(String.format(getString(R.string.vp_like), "Him"));
                }

            }

        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    public final void playBounceAnimation() {
        try {
            // Timeline from the call: at 200 ms the footer bounces and startPhotoSlide runs with
            // 600; at 850 ms it runs again with false and 380; at 1230 ms any fake drag still
            // active is ended. new Handler() binds to the calling thread's Looper, so this must be
            // called on a thread that has one, normally the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {

                        Animation bounce = AnimationUtils.loadAnimation(activity, R.anim.view_bounce);
                        DampedOscillationInterpolator dampedOscillationInterpolator = new DampedOscillationInterpolator(0.2d, 10.0d);
                        bounce.setInterpolator(dampedOscillationInterpolator);
                        if (footerView != null) {
                            footerView.startAnimation(bounce);
                        }
                        startPhotoSlide(ViewProfileFragment.this, true, 600);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                startPhotoSlide(ViewProfileFragment.this, false, 380);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // ViewPager.endFakeDrag throws when no fake drag is in
                                            // progress, so the animator and the drag are ended
                                            // only while one is still active.
                                            if (viewPager.isFakeDragging()) {
                                                bounceAnimator.end();
                                                viewPager.endFakeDrag();
                                            }
                                        } catch (Exception e) {
                                            ExceptionTrack.getInstance().TrackLog(e);
                                        }
                                    }
                                }, 380);

                            }
                        }, 650);
                    } catch (Exception e) {
                        ExceptionTrack.getInstance().TrackLog(e);
                    }
                }
            }, 200);
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    public static void configureActionButtons(final ViewProfileFragment fragment, int i) {
        try {
            fragment.contactDivider.setVisibility(View.VISIBLE);
            // i == 1 shows the upgrade label and a "Waiting to hear from" line; any other value
            // shows Pay now and an "accepted your interest" line. The same i is handed to the
            // click listener at the end.
            if (i == 1) {
                fragment.payButton.setText(fragment.getString(R.string.vp_upgrade).toUpperCase());
                fragment.incomeDetailTextView.setText(CommonUtilities.getInstance().setFromHtml("Waiting to hear from " + ViewProfileModelNew.fetchValue(fragment.extraData).trim() + "?"));
            } else {
                fragment.payButton.setText(fragment.getString(R.string.Pay_now));
                fragment.incomeDetailTextView.setText(CommonUtilities.getInstance().setFromHtml("" + ViewProfileModelNew.fetchValue(fragment.extraData).trim() + " accepted your interest"));
            }
            // Only genders "1" and "2" set the badge image and chat text; any other value leaves
            // them as they were.
            if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                // A lastMessage containing the avatar-request marker is not loaded as an image; an
                // empty URL is passed so the gendered drawable is shown.
                if (fragment.lastMessage.contains("avatarfoto_requestmob_f")) {
                    CommonUtilities.getInstance().loadGlideImage(fragment.context, "", fragment.photoBadgeImageView, R.drawable.add_photo_female, R.drawable.add_photo_female, 1, true, true);
                } else {
                    CommonUtilities.getInstance().loadGlideImage(fragment.context, fragment.lastMessage, fragment.photoBadgeImageView, -1, R.drawable.add_photo_female, 1, true, true);
                }
                if (i == 1) {
                    fragment.chatTextView.setText(fragment.context.getResources().getString(R.string.payPromo_vp_premium));
                } else {
                    fragment.chatTextView.setText(fragment.context.getResources().getString(R.string.payPromo_vp_contact));
                }
            } else if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                if (fragment.lastMessage.contains("avatarfoto_requestmob_m")) {
                    CommonUtilities.getInstance().loadGlideImage(fragment.context, "", fragment.photoBadgeImageView, R.drawable.add_photo_male, R.drawable.add_photo_male, 1, true, true);
                } else {
                    CommonUtilities.getInstance().loadGlideImage(fragment.context, fragment.lastMessage, fragment.photoBadgeImageView, -1, R.drawable.add_photo_male, 1, true, true);
                }
                if (i == 1) {
                    // replaceAll reads "her" as a regex and swaps every lowercase occurrence in
                    // the shared promo string for "him".
                    fragment.chatTextView.setText(fragment.context.getResources().getString(R.string.payPromo_vp_premium).replaceAll("her", "him"));
                } else {
                    fragment.chatTextView.setText(fragment.context.getResources().getString(R.string.payPromo_vp_contact).replaceAll("her", "him"));
                }
            }
            fragment.payButton.setOnClickListener(new ActionButtonClickListener(fragment, i));
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }
}
