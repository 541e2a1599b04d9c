package app.viewprofile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.brinora.data.model.SearchResultsModel;
import com.brinora.data.model.ViewProfileModelNew;
import com.brinora.helpers.CustomTextView;
import com.brinora.ui.activities.ViewProfileActivity;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.GAAnalyticsOperations;
import com.google.android.material.appbar.AppBarLayout;
import com.nepalimatrimony.R;

import app.listeners.ProfileActionListener;
import app.binding.network.listener.ResponseListener;

public class ViewProfileFragment extends Fragment implements View.OnClickListener, ResponseListener, SwipeRefreshLayout.h_2,
        ProfileListFragment.PhotoChangeListener, ProfileActionListener, AppBarLayout.d_2 {

    public LayoutInflater inflater = null;
    public Rect visibleRect = null;
    public boolean isCollapsed = false;
    public Context context = null;
    public View footerView;
    public TextView shortlistText = null;
    public TextView ageText2;
    public TextView ageHeightText;
    public TextView chatTextView = null;
    public TextView detailTextView = null;
    public Typeface boldTypeface;
    public SearchResultsModel.PROFILE profile;
    public CustomTextView contactTextView;
    public RelativeLayout contactLayout;
    public RelativeLayout relativeLayout;
    public String memberPhotoUrl = "";
    public TableLayout basicTable = null;
    public TableLayout detailsTable2 = null;
    public String actionType = "";
    public String contactCategory = "";
    public Bundle arguments;
    public Activity activity;
    public Typeface boldFont;
    public ViewProfileModelNew profileModel;

    public final void bindClickListener(String optionType, String profileUserId, View parentView, String profilePic) {
        // The listener takes the picture before the user id, the reverse of this method's
        // parameter order.
        parentView.setOnClickListener(new ProfileClickListener(this, optionType, profilePic, profileUserId));
    }

    public final void applyContactStyle() {
        try {
            if (actionType.equalsIgnoreCase("Send Mail")) {
                // Only SESSPAIDSTATUS "1" counts as paid; any other value, including empty, gets
                // the padded non-paid styling.
                if (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                    Spannable spanText = new SpannableString(contactTextView.getText().toString() + " \u2008");
                    contactTextView.setText(spanText);
                    contactTextView.setPadding(5, 15, 0, 15);
                } else {
                    contactTextView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                }
            } else if (actionType.equalsIgnoreCase("Contact Number")) {
                if (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                    contactTextView.setText("");
                    contactTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vp_blur_contact, 0, 0, 0);
                    contactTextView.setCompoundDrawablePadding(0);
                    Spannable spanText = new SpannableString(contactTextView.getText().toString() + " \u2008");
                    contactTextView.setText(spanText);
                    contactTextView.setPadding(0, 15, 10, 0);
                } else {
                    contactTextView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                }
            } else if (actionType.equalsIgnoreCase("Chat Status")) {
                // Only "Online" replaces the text; any other category keeps the existing text but
                // still gets the padding below.
                if (contactCategory.equalsIgnoreCase("Online")) {
                    // App type "2054" colours both parts the same; other apps use two colours.
                    if (Constants.APP_TYPE.equals("2054")) {
                        contactTextView.setText(CommonUtilities.getInstance().setFromHtml("<font color='" + "#3F51B5" + "'>" + contactCategory + "</font>" + "<font color='" + "#3F51B5" + "'>" + " | " + "Chat Now" + "</font>"));
                    } else {
                        contactTextView.setText(CommonUtilities.getInstance().setFromHtml("<font color='" + "#6FC36E" + "'>" + contactCategory + "</font>" + "<font color='" + "#3DBFD9" + "'>" + " | " + "Chat Now" + "</font>"));
                    }
                }
                contactTextView.setPadding(13, 0, 0, 0);
            } else if (actionType.equalsIgnoreCase("Relationship Manager Contact")) {
                contactTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                contactTextView.setCompoundDrawablePadding(0);
                ImageSpan imageSpan = new ImageSpan(context, R.drawable.ic_whatsapp, ImageSpan.ALIGN_BASELINE);
                Spannable string = new SpannableString(contactTextView.getText().toString() + " \u2008");
                string.setSpan(imageSpan, string.length() - 1, string.length(), 1);
                string.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Only the category argument differs between the two events; the label
                        // identifies which part was tapped.
                        if (ViewProfileActivity.N != null && ViewProfileActivity.N.equalsIgnoreCase("nearbymatches")) {
                            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(activity, getResources().getString(R.string.label_Assisted_Contact_Free), context.getResources().getString(R.string.nearby_viewprofile), getResources().getString(R.string.label_Whatsapp_Icon), 1L);
                        } else {
                            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(activity, getResources().getString(R.string.label_Assisted_Contact_Free), context.getResources().getString(R.string.category_View_Profile), getResources().getString(R.string.label_Whatsapp_Icon), 1L);
                        }
                        // Dereferences MEMBERINFO and STATUS at tap time, outside the try below,
                        // so a null profileModel there is not caught by it.
                        CommonUtilities.getInstance().openWhatsApp(context, profileModel.MEMBERINFO.OPPOSITEMATRIID.MASKEDMATRIID, profileModel.MEMBERINFO.STATUS.RMCODECOUNTRY, profileModel.MEMBERINFO.STATUS.RMDIDNUMBER);

                    }
                }, string.length() - 1, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                string.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (ViewProfileActivity.N != null && ViewProfileActivity.N.equalsIgnoreCase("nearbymatches")) {
                            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(activity, getResources().getString(R.string.label_Assisted_Contact_Free), context.getResources().getString(R.string.nearby_viewprofile), getResources().getString(R.string.label_RM_contact), 1L);
                        } else {
                            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(activity, getResources().getString(R.string.label_Assisted_Contact_Free), context.getResources().getString(R.string.category_View_Profile), getResources().getString(R.string.label_RM_contact), 1L);
                        }
                        CommonUtilities.getInstance().callPhoneIntent(activity, profileModel.MEMBERINFO.STATUS.RMDIDNUMBER);

                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(ContextCompat.getColor(context, R.color.black));
                        ds.setUnderlineText(false);
                    }
                }, 0, string.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                contactTextView.setText(string);
                // ClickableSpan taps only fire once a LinkMovementMethod is set; without it the
                // call and WhatsApp spans are inert.
                contactTextView.setMovementMethod(LinkMovementMethod.getInstance());
                contactTextView.setPadding(10, 0, 10, 0);

            }
        } catch (Exception e1) {
            ExceptionTrack.getInstance().TrackLog(e1);
        }
    }

    public final void updateToolbarTitle(Toolbar toolbar) {

        // The title changes only for the user's own profile while expanded; otherwise the toolbar
        // is left untouched.
        if (Constants.isSelfProfile) {
            if (!isCollapsed) {
                toolbar.setTitle(activity.getResources().getString(R.string.ln_editprofile));
            }
        }

    }

    /**
     * All errors while building the dialog are logged and swallowed, so a missing view id or null
     * profile data leaves the dialog partly filled.
     */
    public final void showRmDialog() {
        try {
            Dialog dialog = new Dialog(context);
            CommonUtilities.getInstance().showCommonDialogView(context, R.layout.assisted_rm_interest, dialog, true);
            TextView rmNumber = dialog.findViewById(R.id.tvRmNumber);
            TextView rmName = dialog.findViewById(R.id.tvRmName);
            Button btnRmCall = dialog.findViewById(R.id.btnRmCall);
            ImageView ivRmClose = dialog.findViewById(R.id.ivRmClose);
            ImageView ivAssistProfileImage = dialog.findViewById(R.id.ivAsstProfImg);

            // Gender "1" uses the female placeholder and "2" the male one; any other value loads
            // no image.
            if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                CommonUtilities.getInstance().loadGlideImage(context, memberPhotoUrl, ivAssistProfileImage, -1, R.drawable.add_photo_female, 1, true, true);
            } else if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                CommonUtilities.getInstance().loadGlideImage(context, memberPhotoUrl, ivAssistProfileImage, -1, R.drawable.add_photo_male, 1, true, true);
            }

            // Only "2" gets "him"; every other value, including empty, falls back to "her".
            if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                rmName.setText(String.format(getString(R.string.assisted_vp), "him", profileModel.MEMBERINFO.STATUS.RMNAME));
            } else
                rmName.setText(String.format(getString(R.string.assisted_vp), "her", profileModel.MEMBERINFO.STATUS.RMNAME));


            // For country code "44" and number "5551234" this shows "at (+44) 5551234". The call
            // button dials the number without the country code.
            rmNumber.setText("at (+" + profileModel.MEMBERINFO.STATUS.RMCODECOUNTRY + ") " + profileModel.MEMBERINFO.STATUS.RMDIDNUMBER);

            btnRmCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtilities.getInstance().callPhoneIntent(activity, profileModel.MEMBERINFO.STATUS.RMDIDNUMBER);
                }
            });

            ivRmClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    @Override
    public void c0() {}

    @Override
    public void slideUpAnimation(boolean slideUp, boolean animate) {}
}
