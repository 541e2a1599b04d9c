/*
 * Builds the assisted-service screen: a swipeable carousel of three slides, a row of page dots and
 * a subscribe button. onCreateView fills the static AssisDataArray from two string arrays and the
 * images table, and only then attaches SamplePagerAdapter, whose page count is that list's size.
 * Each page is an AssistedServicePager that reads its entry from the same static list by index.
 * The dots are tagged with their page index so the page-change listener can find and mark them.
 * The button logs analytics events and opens the payment offers screen.
 */
package com.brinora.ui.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brinora.R;
import com.brinora.data.parser.AssistedData;
import com.brinora.helpers.CustomButton;
import com.brinora.ui.activities.PaymentOffersActivity;
import com.brinora.utils.GAAnalyticsOperations;

import java.util.ArrayList;

public class AssistedServiceFragment extends Fragment implements View.OnClickListener {

    /**
     * Shared with AssistedServicePager, which reads slides from it by position, so it must be
     * filled before the pager creates pages.
     */
    public static ArrayList<AssistedData> AssisDataArray = new ArrayList<AssistedData>();
    /**
     * Application context, used for the dot views, analytics calls and the payment Intent.
     */
    private Context context;
    /**
     * Slide pictures, matched by index to the AssistedReason and AssistedCoupleName string arrays.
     */
    private final int[] images = {
            R.drawable.assisted_slide_img1,
            R.drawable.assisted_slide_img2,
            R.drawable.assisted_slide_img3
    };
    private SamplePagerAdapter madapter;
    private LinearLayout llDots;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stays null if the inflater or activity is missing or any step throws, so the fragment
        // then shows no view.
        View view = null;
        try {
            if (inflater != null && getActivity() != null) {
                context = getActivity().getApplication();
                view = inflater.inflate(R.layout.assisted_service, container, false);
                int i = 0;
                String reason[] = getResources().getStringArray(R.array.AssistedReason);
                String couplename[] = getResources().getStringArray(R.array.AssistedCoupleName);
                ViewPager pager = (ViewPager) view.findViewById(R.id.assviewPager);
                CustomButton sub = (CustomButton) view.findViewById(R.id.assisted_subscribe);
                llDots = (LinearLayout) view.findViewById(R.id.llDots);

                madapter = new SamplePagerAdapter(getChildFragmentManager());

                // Index i pairs each couple name with the reason and image at the same position.
                for (String cpname : couplename) {
                    AssistedData assisted_data = new AssistedData();
                    assisted_data.setAssisted_img(images[i]);
                    assisted_data.setName(cpname);
                    assisted_data.setReason(reason[i]);
                    // Stops entries piling up when the view is recreated: with three entries from
                    // an earlier pass, the first new entry clears the list and the loop refills it
                    // to three.
                    if (AssisDataArray.size() == 3) {
                        AssisDataArray.clear();
                    }
                    AssisDataArray.add(assisted_data);
                    i++;
                }
                // Set only after the list is filled, because getCount and the dot loop below both
                // read its size.
                pager.setAdapter(madapter);
                // One dot per page, tagged with its index k so onPageSelected can look it up with
                // findViewWithTag.
                for (int k = 0; k < madapter.getCount(); k++) {
                    ImageButton imageView = new ImageButton(context);
                    imageView.setTag(k);
                    imageView.setImageResource(R.drawable.dot_selector);
                    imageView.setBackgroundResource(0);
                    imageView.setPadding(15, 0, 15, 0);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            30,
                            30
                    );
                    imageView.setLayoutParams(params);
                    // Page 0 is shown first, so its dot starts selected.
                    if (k == 0) {
                        imageView.setSelected(true);
                    }
                    llDots.addView(imageView);
                }

                pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    @SuppressLint("ResourceAsColor")
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


                    }

                    @Override
                    public void onPageSelected(int position) {

                        // Deselects every other dot and then selects the current one, so exactly
                        // one dot stays marked.
                        for (int m = 0; m < madapter.getCount(); m++) {

                            if (m != position)
                                llDots.findViewWithTag(m).setSelected(false);
                        }

                        llDots.findViewWithTag(position).setSelected(true);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

                sub.setOnClickListener(this);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.assisted_subscribe) {
            // Logs the click as an analytics event with a value of 1, then records the
            // premium-upgrade screen.
            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context,
                    getResources().getString(R.string.label_Assisted_Service),
                    getResources().getString(R.string.action_click),
                    getResources().getString(R.string.label_Upgrade_to_premium_membersh),
                    (long) 1);

            GAAnalyticsOperations.getInstance().sendScreenData(getResources().getString(R.string.label_Upgrade_to_premium_membersh), context);

            // The "activity" extra tells PaymentOffersActivity which screen the user came from.
            Intent paymentoffers = new Intent(context, PaymentOffersActivity.class).putExtra("activity", "RmAssistedPopup");
            startActivity(paymentoffers);
        }
    }


    class SamplePagerAdapter extends FragmentPagerAdapter {

        /**
         * Constructor for SamplePagerAdapter,
         *
         * @param fm - mFragmentManager
         */
        private SamplePagerAdapter(FragmentManager fm) {
            super(fm);
        }


        /**
         * Mehod to display a fragment in Viewpager
         *
         * @param position - integer value for position
         */
        @Override
        public Fragment getItem(int position) {
            // Each page gets a fresh AssistedServicePager whose only argument is its index into
            // AssisDataArray.
            Bundle bundle = new Bundle();
            AssistedServicePager pagerfragment = new AssistedServicePager();
            bundle.putInt("mposition", position);
            pagerfragment.setArguments(bundle);
            return pagerfragment;
        }

        /**
         * Method to get the count of viewpager. This method indicates the number of fragments
         *
         * @return The viewpager count
         */
        @Override
        public int getCount() {
            // Follows the static list, so it is zero until onCreateView has filled it.
            return (AssistedServiceFragment.AssisDataArray.size());
        }
    }

}
