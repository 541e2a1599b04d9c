/*
 * Shows one page of a services pager as a brand screen, using the page index passed through
 * newInstance and read back in onCreate before the view is built. onCreateView loads a light font
 * once and hands the inflated view to commonBrandScreens. That method styles the texts, swaps
 * images and text for the assisted page, and wires the two click handlers. A Get in Touch tap on
 * page 1 or the assisted page sends an analytics event and an interest request, then swaps the
 * contact panel for the interest-sent panel. The static EliteInterest flag lets onResume show that
 * panel again after the view is rebuilt, and onDestroy releases images and drawables.
 */
package com.brinora.ui.fragments;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.brinora.R;
import com.brinora.ui.activities.ServicesKnowmore;
import com.brinora.ui.adapter.ServicesPagerAdapter;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.GAAnalyticsOperations;

public class CommonBrandsFragment extends Fragment {

    private TextView tvContent;
    private LinearLayout layInterestSent, layContact, layCommonBrands;

    /**
     * Defaults to 0 when no arguments are set; the handlers below treat 1 as the Elite page and 2
     * as the Assisted page only when the pager has five titles.
     */
    private int page = 0;
    private Typeface typeFace = null;
    /**
     * Static, so every instance shares it and it outlives a single fragment; a page 1 Get in Touch
     * tap with network sets it to true, and onResume reads it.
     */
    public static boolean EliteInterest;

    private ImageView ivBrandSplash = null;
    private ImageView ivBrandLogo = null;

    /**
     * Stores the page under the "Page" key; onCreate reads the same key, and the Know More tap
     * sends it on to ServicesKnowmore.
     */
    public static CommonBrandsFragment newInstance(int page) {
        CommonBrandsFragment commonBrandsFragment = new CommonBrandsFragment();
        Bundle args = new Bundle();
        args.putInt("Page", page);
        commonBrandsFragment.setArguments(args);
        return commonBrandsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Falls back to the field's current value, 0, if the key is missing.
            page = getArguments().getInt("Page", page);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = null;

        try {

            // Loaded once per instance and only while attached; if it stays null, setTypeface with
            // a style falls back to the default font in that style.
            if (typeFace == null && getActivity() != null)
                typeFace = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Montserrat-Light.otf");

            // The view is not attached to the container here because the fragment manager adds the
            // returned view; if anything throws, null is returned.
            view = inflater.inflate(R.layout.fragment_common_brands, container, false);
            commonBrandScreens(view);

        } catch (Exception e) {
            e.getMessage();
        }

        return view;
    }

    private void commonBrandScreens(View rootView) {

        try {

            tvContent = rootView.findViewById(R.id.tvContent);
            TextView tvKnowMore = rootView.findViewById(R.id.tvKnowMore);
            TextView tvThankHead1 = rootView.findViewById(R.id.tvThankHead1);
            TextView tvThankHead2 = rootView.findViewById(R.id.tvThankHead2);
            Button buttonGetInTouch = rootView.findViewById(R.id.btnGetTouch);

            ivBrandSplash = rootView.findViewById(R.id.ivBrandSplash);
            ivBrandLogo = rootView.findViewById(R.id.ivBrandLogo);

            layInterestSent = rootView.findViewById(R.id.layInterestSent);
            layContact = rootView.findViewById(R.id.layContact);
            layCommonBrands = rootView.findViewById(R.id.layCommonBrands);

            tvContent.setTypeface(typeFace, Typeface.BOLD);
            tvKnowMore.setTypeface(typeFace, Typeface.BOLD);
            buttonGetInTouch.setTypeface(typeFace, Typeface.BOLD);

            tvThankHead1.setTypeface(typeFace, Typeface.BOLD);
            tvThankHead2.setTypeface(typeFace);

            buttonGetInTouch.setBackgroundResource(R.drawable.rounded_btn_services);


            // The assisted content applies only when the pager has five titles and this is page 2;
            // the same test is repeated in both click handlers so the text, the analytics and the
            // request stay in step. With four titles, page 2 keeps the layout's defaults.
            if (ServicesPagerAdapter.TITLES.length == 5 && page == 2) {

                Glide.with(this).load(R.drawable.img_assisted).into(ivBrandSplash);
                Glide.with(this).load(R.drawable.logo_assisted).into(ivBrandLogo);

                tvContent.setText("PERSONALIZED \nMATCHMAKING SERVICE");
                buttonGetInTouch.setText(getResources().getString(R.string.i_am_intersted));
            }


            buttonGetInTouch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Without a network nothing is sent and the panels stay as they are; only a
                    // toast is shown.
                    if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {

                        if (page == 1) {

                            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(),
                                    getResources().getString(R.string.services_Elite),
                                    getResources().getString(R.string.action_click),
                                    getResources().getString(R.string.services_Get_in_Touch),
                                    1L);

                            CommonServiceCodes.getInstance().getBrandServiceInterest("2", "61", getActivity());
                            // Only page 1 sets this flag, so only the Elite sent state is restored
                            // in onResume; the assisted page's sent panel lives only on the
                            // current views.
                            EliteInterest = true;

                        } else if (ServicesPagerAdapter.TITLES.length == 5 && page == 2) {

                            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(),
                                    getResources().getString(R.string.services_Assisted),
                                    getResources().getString(R.string.action_click),
                                    getResources().getString(R.string.services_Get_in_Touch),
                                    1L);

                            CommonServiceCodes.getInstance().getBrandServiceInterest("1", "171", getActivity());
                        }

                        // The sent panel replaces the contact panel only on pages where a branch
                        // above sent a request.
                        if (page == 1 || (ServicesPagerAdapter.TITLES.length == 5 && page == 2)) {
                            layInterestSent.setVisibility(View.VISIBLE);
                            layContact.setVisibility(View.GONE);
                            tvContent.setVisibility(View.GONE);
                        }

                    } else {
                        if (getActivity() != null)
                            CommonUtilities.getInstance().displayToastMessage(getActivity().getResources().getString(R.string.network_msg), getActivity());
                    }

                }
            });


            tvKnowMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The analytics label follows the page: 1 is Elite, 2 with five titles is
                    // Assisted, and Tambulya is page 3 with five titles or page 2 with four; any
                    // other page sends no event.
                    if (page == 1) {

                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(),
                                getResources().getString(R.string.services_Elite),
                                getResources().getString(R.string.action_click),
                                getResources().getString(R.string.services_Known_More),
                                1L);

                    } else if (ServicesPagerAdapter.TITLES.length == 5 && page == 2) {

                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(),
                                getResources().getString(R.string.services_Assisted),
                                getResources().getString(R.string.action_click),
                                getResources().getString(R.string.services_Known_More),
                                1L);

                    } else if ((ServicesPagerAdapter.TITLES.length == 5 && page == 3) ||
                            (ServicesPagerAdapter.TITLES.length == 4 && page == 2)) {

                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(),
                                getResources().getString(R.string.Services_Tambulya),
                                getResources().getString(R.string.action_click),
                                getResources().getString(R.string.services_Known_More),
                                1L);
                    }

                    // Opens ServicesKnowmore for every page, even when no event was sent, passing
                    // the page under the same "Page" key.
                    startActivity(new Intent(getActivity(), ServicesKnowmore.class)
                            .putExtra("Page", page));
                }
            });
        } catch (Exception ex) {
            ex.getMessage();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Restores the interest-sent state on page 1 after the view is rebuilt, because the click
        // handler's visibility changes were applied only to the old views.
        if (page == 1 && EliteInterest) {

            // These views are null if commonBrandScreens never ran, for example when inflation
            // failed.
            if (layInterestSent != null && layContact != null && tvContent != null) {

                layInterestSent.setVisibility(View.VISIBLE);
                layContact.setVisibility(View.GONE);
                tvContent.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // A stopped page comes back, so its own layout is let go only in onDestroy.
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Dropping the Glide-loaded drawables lets their bitmaps be freed together with the layout
        // drawables unbound next.
        if (ivBrandSplash != null && ivBrandLogo != null) {
            ivBrandSplash.setImageDrawable(null);
            ivBrandLogo.setImageDrawable(null);
        }

        CommonUtilities.getInstance().unbindDrawables(layCommonBrands);
        // Both calls only request a collection; the runtime decides when it actually runs.
        System.gc();
        Runtime.getRuntime().gc();
    }
}
