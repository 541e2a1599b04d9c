/*
 * Promotes an upgrade by showing photos whose paths are read from the local database, with wording
 * chosen by the user's gender and the photo count. onCreateView binds the views, picks the texts,
 * wires the upgrade button and lays out the photos with Glide. One photo fills a single large
 * image, two to four go in one row, five to seven fill a row of four plus a second row, and more
 * than seven show only the placeholder. The activity captured in onAttach supplies resources and
 * is finished once the payment screen opens. onDetach deletes the stored paths.
 */
package app.viewprofile;

import android.app.Activity;
import android.content.Intent;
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

import com.brinora.data.database.DatabaseConnectionHelper;
import com.brinora.helpers.CustomButton;
import com.brinora.ui.activities.PaymentOffersActivityNew;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.GAAnalyticsOperations;
import com.nepalimatrimony.R;

import java.util.ArrayList;

public class PaymentPromotionFragment extends Fragment {

    /**
     * Set in onAttach, so the click listener and resource lookups can use it for as long as the
     * fragment is attached.
     */
    public Activity hostActivity;
    public TextView youLikedText, likeToKnowText;
    public LinearLayout imagesLayout,moreImagesLayout;
    public CustomButton upgradeButton;
    public DatabaseConnectionHelper dbHelper;
    public ImageView photoImage;
    /**
     * A single square params object, with image_height on both sides, shared by every thumbnail.
     * The margins set in each loop therefore apply to all images that hold it.
     */
    public LinearLayout.LayoutParams imageLayoutParams;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hostActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        try{
            view = inflater.inflate(R.layout.fragment_dailymatchs_paymentpromotions, container, false);
            youLikedText = (TextView) view.findViewById(R.id.youliked_txt);
            likeToKnowText = (TextView) view.findViewById(R.id.liketoknow_txt);
            upgradeButton =(CustomButton) view.findViewById(R.id.upgrade_btn);
            photoImage =(ImageView) view.findViewById(R.id.photo_img);
            imagesLayout =(LinearLayout) view.findViewById(R.id.images_layout);
            moreImagesLayout =(LinearLayout) view.findViewById(R.id.images_more_layout);

            // getDimension returns pixels, which are truncated to int here.
            imageLayoutParams = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.image_height), (int) getResources().getDimension(R.dimen.image_height));

            dbHelper = new DatabaseConnectionHelper(getActivity());
            // The size of this list decides both the texts below and which layout branch shows the
            // photos.
            final ArrayList<String> photoList = dbHelper.getPhotoPaths();


            // "1" in USER_GENDER picks the "her" strings and any other value the "him" strings.
            // With more than one photo, or none, both genders get the "them" strings.
            if(Constants.USER_GENDER.equalsIgnoreCase("1")){
                if(photoList.size()==1){
                    likeToKnowText.setText(hostActivity.getResources().getString(R.string.liketoknowherbetter));
                    youLikedText.setText(hostActivity.getResources().getString(R.string.youlikedher));
                }else{
                    likeToKnowText.setText(hostActivity.getResources().getString(R.string.liketoknowthembetter));
                    youLikedText.setText(hostActivity.getResources().getString(R.string.youlikedthem));
                }
            }else{
                if(photoList.size()==1){
                    likeToKnowText.setText(hostActivity.getResources().getString(R.string.liketoknowhimbetter));
                    youLikedText.setText(hostActivity.getResources().getString(R.string.youlikedhim));
                }else{
                    likeToKnowText.setText(hostActivity.getResources().getString(R.string.liketoknowthembetter));
                    youLikedText.setText(hostActivity.getResources().getString(R.string.youlikedthem));
                }
            }

            upgradeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clears the shared add-on flag before the payment screen opens, then logs an
                    // "Upgrade Now" click event with value 1.
                    Constants.ADDON_SEPERATE=false;
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(hostActivity,hostActivity.getResources().getString(R.string.category_Daily_Matches),hostActivity.getResources().getString(R.string.action_click),hostActivity.getResources().getString(R.string.label_Upgrade_Now), 1L);
                    Intent intent= new Intent(getActivity(),PaymentOffersActivityNew.class);
                    // Tells the payment screen it was opened with the "registration" source value.
                    intent.putExtra("activity","registration");
                    startActivity(intent);
                    // Finishing the host keeps this screen from being behind the payment offers on
                    // Back.
                    hostActivity.finish();
                }
            });

            // With exactly one photo, only the large image is shown and both rows are hidden.
            if(photoList.size()==1) {
                photoImage.setVisibility(View.VISIBLE);
                moreImagesLayout.setVisibility(View.GONE);
                imagesLayout.setVisibility(View.GONE);
                Glide.with(getActivity()).load(photoList.get(0)).apply(new RequestOptions().fitCenter().placeholder(R.drawable.no_image)).into(photoImage);
            }else if(photoList.size()<=4){
                photoImage.setVisibility(View.GONE);
                moreImagesLayout.setVisibility(View.GONE);
                for(int i=0;i<photoList.size();i++){
                    ImageView image = new ImageView(getActivity());
                    // Margins are in pixels, 7 on each side between thumbnails in a single row.
                    imageLayoutParams.setMargins(7, 0, 7, 0);
                    image.setLayoutParams(imageLayoutParams);
                    Glide.with(getActivity()).load(photoList.get(i)).apply(new RequestOptions().fitCenter().placeholder(R.drawable.no_image)).into(image);
                    imagesLayout.addView(image);
                }
            }else if(photoList.size()<=7){
                moreImagesLayout.setVisibility(View.VISIBLE);
                imagesLayout.setVisibility(View.VISIBLE);
                photoImage.setVisibility(View.GONE);
                // The fixed bound of 4 stays in range because this branch needs more than four
                // photos.
                for(int i=0;i<4;i++){
                    ImageView image = new ImageView(getActivity());
                    // Narrower 5-pixel margins are used when two rows are shown.
                    imageLayoutParams.setMargins(5, 0, 5, 0);
                    image.setLayoutParams(imageLayoutParams);
                    Glide.with(getActivity()).load(photoList.get(i)).apply(new RequestOptions().fitCenter().placeholder(R.drawable.no_image)).into(image);
                    imagesLayout.addView(image);
                }
                for(int i=4;i<photoList.size();i++){
                    ImageView image = new ImageView(getActivity());
                    imageLayoutParams.setMargins(5, 0, 5, 0);
                    image.setLayoutParams(imageLayoutParams);
                    Glide.with(getActivity()).load(photoList.get(i)).apply(new RequestOptions().fitCenter().placeholder(R.drawable.no_image)).into(image);
                    moreImagesLayout.addView(image);
                }

            }else{
                // With more than seven photos, no thumbnails are built and the large image shows
                // only the no_image drawable as its background.
                photoImage.setVisibility(View.VISIBLE);
                photoImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.no_image));
            }

        }catch(Exception e){
            // Any failure while binding or loading is logged, and the partly filled view is still
            // returned.
            ExceptionTrack.getInstance().TrackLog(e);
        }
        return view;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Stored photo paths are deleted on detach, unless the host is being recreated for a
        // configuration change. Nothing is deleted if onCreateView did not create dbHelper.
        if (dbHelper != null && (hostActivity == null || !hostActivity.isChangingConfigurations())) {
            dbHelper.deletePhotoPahts();
        }
    }
}
