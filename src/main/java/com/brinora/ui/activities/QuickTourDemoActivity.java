/*
 * Runs a five-page image walkthrough in a ViewPager, with a row of dot buttons and Back, Next and
 * Skip controls. onCreate builds everything: the toolbar, a TourPagerAdapter over the drawable
 * array, a replacement scroller set by reflection, and one dot per adapter page, each tagged with
 * its index. A page-change listener then keeps the dots and the Back and Next colors in step with
 * the current page. onClick moves the pager one page at a time. Skip, the toolbar home button and
 * the system back key all end in onBackPressed, which finishes the screen.
 */
package com.brinora.ui.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brinora.R;
import com.brinora.data.database.SharedPreferenceData;
import com.brinora.utils.CommonUtilities;

import java.lang.reflect.Field;

import app.parse.ShortScroller;
import app.tour.TourPagerAdapter;

/**
 * QuickTour Demo Activity - sliding Images
 */

@SuppressWarnings("ALL")
public class QuickTourDemoActivity extends BaseScreenActivity implements View.OnClickListener {

    /**
     * Holds one ImageButton per page. onPageSelected finds each one by its Integer index tag, so
     * the number of dots must equal adapter.getCount().
     */
    private LinearLayout llDots;
    private ViewPager viewPager;
    private PagerAdapter adapter;
    private TextView back,next;

    /**
     * quicktour Image duration
     */
    private Interpolator sInterpolator = null;
    /**
     * Reflective handle to ViewPager's private scroller field. onCreate resolves it and then
     * writes the ShortScroller below into the pager.
     */
    private Field mScroller = null;

    /**
     * Built from the pager's context and sInterpolator. It stays null if the field lookup above
     * throws first.
     */
    private ShortScroller scroller = null;

    @SuppressLint("InflateParams")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            /*Inflating the Quick tour demo activity*/
            setContentView(R.layout.quick_tour_main);
            // Called with 0 when the screen opens; onBackPressed calls it with 1 when the screen
            // closes.
            CommonUtilities.getInstance().setTransition(this, 0);

            setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
            ActionBar ab = getSupportActionBar();
            /*Action bar initialization*/
            ab.setTitle(getResources().getString(R.string.ln_quicktour));
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowHomeEnabled(true);
            /*Skip click*/
            TextView skip = (TextView) findViewById(R.id.skip);
            skip.setOnClickListener(this);

            llDots = (LinearLayout) findViewById(R.id.llDots);  //This will be dynamically added as per count in the array
            viewPager = (ViewPager) findViewById(R.id.pager);
            back = (TextView) findViewById(R.id.tour_back);
            next = (TextView) findViewById(R.id.tour_next);
            /*Sliding Images*/
            int[] res = {R.drawable.qt_img1, R.drawable.qt_img2, R.drawable.qt_img3, R.drawable.qt_img4, R.drawable.qt_img5};
            adapter = new TourPagerAdapter(QuickTourDemoActivity.this, res);
            viewPager.setAdapter(adapter);

            if (sInterpolator == null) { /*Interpolator to delay the quicktour images*/
                sInterpolator = new AccelerateInterpolator();
            }
            try {
                if (mScroller == null){
                    // Replaces ViewPager's private mScroller with ShortScroller so page
                    // changes use the accelerate interpolator. If the field is missing or cannot
                    // be set, the exception is only logged and the default scroller stays.
                    mScroller = ViewPager.class.getDeclaredField("mScroller");
                }
                // Needed because the field is private. Without it, set() throws
                // IllegalAccessException, which the catch below prints.
                mScroller.setAccessible(true);
                if (scroller == null) {
                    scroller = new ShortScroller(viewPager.getContext(), sInterpolator);
                }
                mScroller.set(viewPager, scroller);
            } catch (NoSuchFieldException | IllegalAccessException | IllegalArgumentException e) {
                e.printStackTrace();
            }
            back.setOnClickListener(this);
            next.setOnClickListener(this);

            /*For dynamically addition of buttons on bottom of the viewpager*/

            for (int i = 0; i < adapter.getCount(); i++) {
                ImageButton button = new ImageButton(this);
                button.setTag(i);
                button.setImageResource(R.drawable.dot_selector);
                button.setBackgroundResource(0);
                button.setPadding(15, -10, 15, 15);
                // These sizes and paddings are raw pixels, not dp.
                button.setLayoutParams(new LinearLayout.LayoutParams(70, 70));
                if (i == 0) {
                    button.setSelected(true);
                }
                llDots.addView(button);
            }

            // QuickTourCount is set to "second" only while it is still empty, so a value already
            // stored is never overwritten here.
            if (SharedPreferenceData.getInstance().getDataInSharedPreferencesForQuickTour(QuickTourDemoActivity.this, "QuickTourCount").equalsIgnoreCase("")) {
                SharedPreferenceData.getInstance().updateDataInSharedPreferencesForQuickTour(QuickTourDemoActivity.this, "QuickTourCount", "second");
            }

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {
                    // Clears every dot except the new position, then selects that one. For
                    // example, moving from page 1 to page 2 deselects dots 0, 1, 3 and 4 and
                    // selects dot 2.
                    for (int i = 0; i < adapter.getCount(); i++) {
                        if (i != position) {
                            llDots.findViewWithTag(i).setSelected(false);
                        }
                    }
                    llDots.findViewWithTag(position).setSelected(true);

                    /*Next Image set unselected text color*/
                    if (position == adapter.getCount() - 1) {
                        next.setTextColor(ContextCompat.getColor(QuickTourDemoActivity.this, R.color.list_divider));
                    } else {
                        next.setTextColor(ContextCompat.getColor(QuickTourDemoActivity.this, R.color.white));
                    }

                    /*Previous button dimmed at first Image*/
                    if (position == 0) {
                        back.setTextColor(ContextCompat.getColor(QuickTourDemoActivity.this, R.color.list_divider));
                    } else {
                        back.setTextColor(ContextCompat.getColor(QuickTourDemoActivity.this, R.color.white));
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @SuppressLint("ResourceAsColor")
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }
            });

        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // The screen finishes before the exit transition is applied.
        finish();/*back button pressed functionality*/
        CommonUtilities.getInstance().setTransition(this, 1);
    }

    /**
     * Button onclick Actions
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tour_back:
                // ViewPager clamps the requested index to the valid range. Back on page 0 asks for
                // -1 and stays on page 0, and Next on the last page stays on the last page.
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                break;
            case R.id.tour_next:
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                break;
            case R.id.skip:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy. It unbinds the drawables under the root layout, then
        // requests garbage collection twice.
        LinearLayout mainLayout = (LinearLayout) findViewById(R.id.layQuickTour);
        CommonUtilities.getInstance().unbindDrawables(mainLayout);
        System.gc();
        Runtime.getRuntime().gc();
    }
}
