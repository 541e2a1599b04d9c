/*
 * Shows photos of the daily matches the user liked, together with an upgrade offer. onCreateView
 * reads the stored photo paths from the local database and picks singular or plural wording by
 * their count and by the USER_GENDER constant. It then lays out the photos according to how many
 * there are. The upgrade button sends analytics, opens PaymentOffersActivity and finishes the
 * host. onDetach deletes the stored paths unless the host is changing configuration, so a
 * re-created fragment can still read them.
 */
package com.brinora.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brinora.R;
import com.brinora.utils.Constants;
import com.brinora.data.database.DatabaseConnectionHelper;
import com.brinora.helpers.CustomButton;
import com.brinora.ui.activities.PaymentOffersActivity;
import com.brinora.utils.GAAnalyticsOperations;

import java.util.ArrayList;

/**
 * Shows the photos of the daily matches the user liked and offers an upgrade.
 */

public class DailyMatchesPaymentPromotions_Fragment extends Fragment {
    /**
     * Set in onAttach and used for resources, analytics and finishing the host.
     */
    private Activity activity;
    private TextView youliked_txt, liketoknow_txt;
    private CustomButton upgrade_btn;
    private ImageView photo_img;
    private LinearLayout images_layout, images_more_layout;
    /**
     * One params object is shared by every image view created below, each a square of the
     * image_height dimension, so setMargins changes it for all of them.
     */
    private LinearLayout.LayoutParams viewParams;
    private DatabaseConnectionHelper dBHelper;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        try {
            view = inflater.inflate(com.brinora.R.layout.fragment_dailymatchs_paymentpromotions, container, false);

            youliked_txt = (TextView) view.findViewById(com.brinora.R.id.youliked_txt);
            liketoknow_txt = (TextView) view.findViewById(com.brinora.R.id.liketoknow_txt);
            upgrade_btn = (CustomButton) view.findViewById(com.brinora.R.id.upgrade_btn);
            photo_img = (ImageView) view.findViewById(com.brinora.R.id.photo_img);
            images_layout = (LinearLayout) view.findViewById(com.brinora.R.id.images_layout);
            images_more_layout = (LinearLayout) view.findViewById(com.brinora.R.id.images_more_layout);
            viewParams = new LinearLayout.LayoutParams((int) getResources().getDimension(com.brinora.R.dimen.image_height),
                    (int) getResources().getDimension(com.brinora.R.dimen.image_height));

            // Kept in a field because onDetach uses the same helper to delete the paths.
            dBHelper = new DatabaseConnectionHelper(getActivity());
            ArrayList<String> imageslist = dBHelper.getPhotoPaths();

            // A gender value of "1" picks the her wording and any other value picks him; a count
            // of exactly one gets the singular text, and every other count, zero included, gets
            // the them wording.
            if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                if (imageslist.size() == 1) {

                    liketoknow_txt.setText(activity.getResources().getString(com.brinora.R.string.liketoknowherbetter));
                    youliked_txt.setText(activity.getResources().getString(com.brinora.R.string.youlikedher));
                } else {
                    liketoknow_txt.setText(activity.getResources().getString(com.brinora.R.string.liketoknowthembetter));
                    youliked_txt.setText(activity.getResources().getString(com.brinora.R.string.youlikedthem));
                }
            } else {
                if (imageslist.size() == 1) {

                    liketoknow_txt.setText(activity.getResources().getString(com.brinora.R.string.liketoknowhimbetter));
                    youliked_txt.setText(activity.getResources().getString(com.brinora.R.string.youlikedhim));
                } else {

                    liketoknow_txt.setText(activity.getResources().getString(com.brinora.R.string.liketoknowthembetter));
                    youliked_txt.setText(activity.getResources().getString(com.brinora.R.string.youlikedthem));
                }

            }

            upgrade_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Constants.ADDON_SEPERATE = false;
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(activity, activity.getResources().getString(com.brinora.R.string.category_Daily_Matches), activity.getResources().getString(com.brinora.R.string.action_click),
                            activity.getResources().getString(com.brinora.R.string.label_Upgrade_Now), 1);
                    Intent startAssistedServices = new Intent(getActivity(), PaymentOffersActivity.class);
                    startAssistedServices.putExtra("activity", "registration");
                    startActivity(startAssistedServices);
                    // Finishing the host removes this screen from the back stack, so going back
                    // from the payment offers does not return here.
                    activity.finish();
                }
            });
            // Layout by count: 1 shows one large photo, 2 to 4 fill one row, 5 to 7 fill a row of
            // four plus a second row, and more than 7 show only a placeholder. An empty list falls
            // into the second branch, adds no views and hides the large photo.
            if (imageslist.size() == 1) {
                photo_img.setVisibility(View.VISIBLE);
                images_more_layout.setVisibility(View.GONE);
                images_layout.setVisibility(View.GONE);

                // fitCenter scales the whole image into the view, and no_image shows until the
                // load completes.
                RequestOptions fitCenter = new RequestOptions().fitCenter();
                Glide.with(getActivity()).load(imageslist.get(0))
                        .apply(fitCenter.placeholder(com.brinora.R.drawable.no_image)).into(photo_img);

            } else if (imageslist.size() <= 4) {
                photo_img.setVisibility(View.GONE);
                images_more_layout.setVisibility(View.GONE);
                for (int i = 0; i < imageslist.size(); i++) {
                    ImageView imageView = new ImageView(getActivity());
                    // Margins are in pixels and are set on the shared params, so every view in the
                    // row gets 7 on each side.
                    viewParams.setMargins(7, 0, 7, 0);
                    imageView.setLayoutParams(viewParams);
                    RequestOptions fitCenter = new RequestOptions().fitCenter();
                    Glide.with(getActivity()).load(imageslist.get(i))
                            .apply(fitCenter.placeholder(com.brinora.R.drawable.no_image)).into(imageView);
                    images_layout.addView(imageView);
                }

            } else if (imageslist.size() <= 7) {
                // For 6 paths, indices 0 to 3 go to images_layout and indices 4 and 5 to
                // images_more_layout; indices 0 to 3 always exist here because the size is at
                // least 5.
                images_more_layout.setVisibility(View.VISIBLE);
                images_layout.setVisibility(View.VISIBLE);
                photo_img.setVisibility(View.GONE);

                for (int i = 0; i < 4; i++) {
                    ImageView imageView = new ImageView(getActivity());
                    viewParams.setMargins(5, 0, 5, 0);
                    imageView.setLayoutParams(viewParams);
                    RequestOptions fitCenter = new RequestOptions().fitCenter();
                    Glide.with(getActivity()).load(imageslist.get(i))
                            .apply(fitCenter.placeholder(com.brinora.R.drawable.no_image)).into(imageView);
                    images_layout.addView(imageView);
                }

                for (int i = 4; i < imageslist.size(); i++) {
                    ImageView imageView_more = new ImageView(getActivity());
                    viewParams.setMargins(5, 0, 5, 0);
                    imageView_more.setLayoutParams(viewParams);
                    RequestOptions fitCenter = new RequestOptions().fitCenter();
                    Glide.with(getActivity()).load(imageslist.get(i))
                            .apply(fitCenter.placeholder(com.brinora.R.drawable.no_image)).into(imageView_more);
                    images_more_layout.addView(imageView_more);
                }


            } else {
                // With more than 7 paths none are loaded, and the large image shows only the
                // no_image drawable as its background.
                photo_img.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT < 16) {
                    photo_img.setBackgroundDrawable(getResources().getDrawable(com.brinora.R.drawable.no_image));
                } else {
                    photo_img.setBackgroundDrawable(getResources().getDrawable(com.brinora.R.drawable.no_image));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // During a configuration change the fragment is re-created and reads the paths again, so
        // they are deleted only when the screen is left for good.
        if (!activity.isChangingConfigurations()) {
            dBHelper.deletePhotoPahts();
        }
    }
}
