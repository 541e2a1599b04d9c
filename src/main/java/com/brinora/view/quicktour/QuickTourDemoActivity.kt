/*
 * Shows a swipeable tour of five images in a ViewPager, with a row of dot indicators and Back,
 * Next and Skip controls. onCreate binds the layout, registers this activity as an observer of a
 * ViewPublisher so that clicks come back through update(), builds the adapter, swaps the pager's
 * scroller by reflection and adds one dot button per page. A page-change listener keeps the dots
 * and the Back/Next text colours in step with the current page. update() moves the pager one page
 * either way or closes the screen, once a network check passes.
 */
package com.brinora.view.quicktour

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Interpolator
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.databinding.QuickTourMainBinding
import app.parse.ShortScroller
import app.tour.TourPagerAdapter
import app.binding.viewmodel.clicks.ViewPublisher
import com.brinora.data.database.SharedPreferenceData
import com.brinora.ui.activities.BaseScreenActivity
import com.brinora.utils.CommonUtilities
import com.brinora.utils.ExceptionTrack
import com.nepalimatrimony.R
import java.lang.reflect.Field
import java.util.Observable
import java.util.Observer

class QuickTourDemoActivity : BaseScreenActivity(), Observer {
    /**
     * These three fields are filled in onCreate only while they are null, so each is created at
     * most once per instance.
     */
    var scroller: ShortScroller? = null
    var scrollerField: Field? = null
    var scrollInterpolator: Interpolator? = null
    lateinit var binding : QuickTourMainBinding
    lateinit var model : ViewPublisher

    @SuppressLint("InflateParams")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Any exception thrown during setup reaches the outer handler, which does nothing with it,
        // so setup simply stops at the failing step.
        try {
            super.onCreate(savedInstanceState)
            binding = DataBindingUtil.setContentView(this, R.layout.quick_tour_main) as QuickTourMainBinding
            model = ViewPublisher()
            binding.model = model!!
            // Registering here routes every notification from the ViewPublisher bound to the
            // layout into update().
            model.addObserver(this)
            CommonUtilities.getInstance().setTransition(this,0)
            setSupportActionBar(findViewById<View>(R.id.toolbar) as Toolbar)
            supportActionBar!!.setTitle(resources.getString(R.string.ln_quicktour))
            val action = supportActionBar
            action!!.setDisplayHomeAsUpEnabled(true)
            action.setDisplayShowHomeEnabled(true)
            val tourImages = intArrayOf(R.drawable.qt_img1, R.drawable.qt_img2, R.drawable.qt_img3, R.drawable.qt_img4, R.drawable.qt_img5)
            pagerAdapter = TourPagerAdapter(this,tourImages)
            binding.pager.adapter = pagerAdapter
            if (scrollInterpolator == null)
                scrollInterpolator = AccelerateInterpolator()
            try {
                // Swap the pager's private scroller to change the page scroll animation
                if (scrollerField == null)
                    // The field lookup is cached in scrollerField. If it or the set below fails
                    // with one of the three caught exceptions, the error is logged and the pager
                    // keeps its own scroller.
                    scrollerField = ViewPager::class.java.getDeclaredField("mScroller")
                scrollerField!!.isAccessible = true
                if (scroller == null)
                    scroller = ShortScroller(binding.pager.context,scrollInterpolator!!)
                scrollerField!!.set(binding.pager,scroller)
            } catch (e: NoSuchFieldException) {
                ExceptionTrack.getInstance().TrackLog(e)
            } catch (e: IllegalAccessException) {
                ExceptionTrack.getInstance().TrackLog(e)
            } catch (e: IllegalArgumentException) {
                ExceptionTrack.getInstance().TrackLog(e)
            }
            // Adds one dot per adapter page, each tagged with its index. With five images the tags
            // are 0 to 4 and dot 0 starts selected. onPageSelected finds dots again by these
            // Integer tags.
            val count = pagerAdapter!!.count
            if (count > 0) {
                var i = 0
                do {
                    val button = ImageButton(this)
                    button.setTag(i)
                    button.setImageResource(R.drawable.dot_selector)
                    button.setBackgroundResource(0)
                    button.setPadding(15, -10, 15, 15)
                    // LayoutParams take pixels, so each dot is 70 by 70 pixels whatever the screen
                    // density.
                    val params = LinearLayout.LayoutParams(70,70) // (width, height)
                    button.layoutParams = params
                    if (i == 0) {
                        button.isSelected = true
                    }
                    binding.dotsLayout.addView(button)
                    i++
                } while (i < count)
            }
            // The preference is written only while its stored value is empty. After the first
            // visit it holds "second" and later visits leave it unchanged.
            if (SharedPreferenceData.getInstance().getDataInSharedPreferencesForQuickTour(this, "QuickTourCount").equals("", ignoreCase = true))
                SharedPreferenceData.getInstance().updateDataInSharedPreferencesForQuickTour(this, "QuickTourCount", "second")

            binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                @SuppressLint("ResourceAsColor")
                override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {}

                // Clears every dot except the selected one, then selects that one. For example,
                // selecting page 2 of 5 clears dots 0, 1, 3 and 4.
                override fun onPageSelected(selectedPage: Int) {
                    val count = pagerAdapter!!.count
                    if (count > 0) {
                        var i = 0
                        do {
                            if (i != selectedPage)
                                binding.dotsLayout!!.findViewWithTag<View>(i).isSelected = false
                            i++
                        } while (i < count)
                    }

                    val v = binding.dotsLayout!!.findViewWithTag<View>(selectedPage)
                    v.isSelected = true
                    // On the last page (index 4 of 5) Next is drawn in the divider colour and is
                    // white otherwise. Back below follows the same rule for page 0.
                    if(selectedPage==pagerAdapter!!.count-1){
                        binding.tourNext.setTextColor(ContextCompat.getColor(this@QuickTourDemoActivity,R.color.list_divider))
                    } else{
                        binding.tourNext.setTextColor(ContextCompat.getColor(this@QuickTourDemoActivity,R.color.white))
                    }

                    if(selectedPage==0){
                        binding.tourBack.setTextColor(ContextCompat.getColor(this@QuickTourDemoActivity,R.color.list_divider))
                    } else{
                        binding.tourBack.setTextColor(ContextCompat.getColor(this@QuickTourDemoActivity,R.color.white))
                    }
                }

                override fun onPageScrollStateChanged(arg0: Int) {}
            })

        } catch (e: Exception) {
            e.message
        }
    }
    /**
     * Drawables under layQuickTour are unbound after super.onDestroy(), followed by two
     * garbage-collection requests.
     */
    override fun onDestroy() {
        super.onDestroy()
        val relativeQuickTour = findViewById<View>(R.id.layQuickTour) as LinearLayout
        CommonUtilities.getInstance().unbindDrawables(relativeQuickTour)
        System.gc()
        Runtime.getRuntime().gc()
    }
    /**
     * Assigned in onCreate and read by the page listener's count checks and by the dot loop.
     */
    var pagerAdapter: PagerAdapter? = null
    override fun onBackPressed() {
        // The screen is finished before the exit transition is set. Both the toolbar Home button
        // and Skip come through here.
        finish()
        CommonUtilities.getInstance().setTransition(this,1)
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Only View payloads are handled. The network check runs before every action, so Back, Next
     * and Skip all do nothing except show a toast while offline.
     */
    override fun update(observable: Observable, data: Any?) {
        if (data is View) {
            if (!CommonUtilities.getInstance().isNetAvailable(applicationContext)) {
                CommonUtilities.getInstance().displayToastMessage(resources.getString(R.string.network_msg), applicationContext) // Network Availability Check
                return
            }
            when(data.id){
                R.id.tour_back ->{
                    // ViewPager clamps the requested index, so Back on page 0 stays on page 0 and
                    // Next on the last page stays there.
                    binding.pager.currentItem = binding.pager.currentItem-1
                }
                R.id.tour_next ->{
                    binding.pager.currentItem = binding.pager.currentItem+1
                }
                R.id.skip ->{
                    onBackPressed()
                }
            }
        }
    }
}
