/*
 * Builds a three-slide assisted-service carousel. onCreateView pairs each name in the
 * AssistedCoupleName array with the AssistedReason entry and slide image at the same index, stores
 * the pairs in the shared companion list, and hands that list to a pager adapter. The adapter's
 * pages are AssistedItemFragment instances, which read the list back by position. A row of dot
 * buttons, each tagged with its page index, follows the visible page. The fragment also observes a
 * ViewPublisher bound to the layout and opens the payment offers screen when the subscribe view is
 * reported.
 */
package app.assisted.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.brinora.data.parser.AssistedData
import com.brinora.ui.activities.PaymentOffersActivityNew
import com.brinora.utils.ExceptionTrack
import com.nepalimatrimony.R

import app.databinding.AssistedServiceBinding

import app.binding.viewmodel.clicks.ViewPublisher

import java.util.ArrayList
import java.util.Observable
import java.util.Observer

/**
 *
 * Assisted Service Fragment
 */
class AssistedFragment : Fragment(), Observer {

    private var binding: AssistedServiceBinding? = null
    /**
     * Taken from getActivity() on the first view creation and used later by update() to start the
     * payment screen.
     */
    private var activity: Activity? = null
    private var viewModel: ViewPublisher? = null
    var appContext: Context? = null
    /**
     * Slide images are matched to couple names by index, so image 0 goes with the first name and
     * the first reason.
     */
    private val slideImages = intArrayOf(
        R.drawable.assisted_slide_img1,
        R.drawable.assisted_slide_img2, R.drawable.assisted_slide_img3
    )

    private var pagerAdapter: AssistedPagerAdapter? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        try {
            if (getActivity() != null) {
                this.appContext = getActivity()!!.application
                binding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.assisted_service,
                    container,
                    false
                )
                if (this.activity == null) this.activity = getActivity()
                viewModel = ViewPublisher()
                binding!!.setViewModel(viewModel)
                // Registering as an observer lets update() receive the views that the bound view
                // model publishes.
                viewModel!!.addObserver(this)
                val assistedReason = resources.getStringArray(R.array.AssistedReason)
                val assistedCoupleName = resources.getStringArray(R.array.AssistedCoupleName)
                // The adapter reads its count from assistedList each time it is asked, so the list
                // must be filled before the adapter is attached below.
                pagerAdapter = AssistedPagerAdapter(childFragmentManager)
                var index = 0
                for (coupleName in assistedCoupleName) {
                    val assistedData = AssistedData()
                    assistedData.assisted_img = (slideImages[index])

                    assistedData.name = assistedCoupleName[index]
                    assistedData.reason = assistedReason[index]
                    // The list is static and outlives this view, so a full list is emptied before
                    // the next add. For example, on a second onCreateView it holds 3 items, is
                    // cleared on the first pass, and ends again with 3 rather than 6.
                    if (assistedList.size == 3) {
                        assistedList.clear()
                    }
                    assistedList.add(assistedData)
                    index++
                }

                // Assisted dynamic view pager
                binding!!.assistedPager.adapter = pagerAdapter
                // One dot is added per page, and each dot's tag is its page index so the page
                // listener can find it with findViewWithTag.
                val mCount = pagerAdapter!!.getCount()
                if (mCount > 0) {
                    for (i in 0 until mCount) {
                        val btn = ImageButton(appContext)
                        btn.tag = i
                        btn.setImageResource(R.drawable.dot_selector)
                        // Clearing the background leaves only the dot_selector image visible.
                        btn.setBackgroundResource(0)
                        btn.setPadding(15, 0, 15, 0)
                        btn.layoutParams = LinearLayout.LayoutParams(30, 30)
                        // The pager starts on page 0, so dot 0 starts selected.
                        if (i == 0) btn.isSelected = true
                        binding!!.dotsContainer.addView(btn)
                    }
                }

                binding!!.assistedPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    // Clears every other dot and then selects the one tagged with position. With 3
                    // pages and position 2, dots 0 and 1 are cleared and dot 2 is set.
                    override fun onPageSelected(position: Int) {
                        val count = pagerAdapter!!.getCount()
                        if (count > 0) {
                            for (i in 0 until count) {
                                if (i != position)
                                    binding!!.dotsContainer.findViewWithTag<View>(i).isSelected =
                                        (false)
                            }
                        }
                        binding!!.dotsContainer.findViewWithTag<View>(position).isSelected =
                            (true)
                    }

                    @SuppressLint("ResourceAsColor")
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                    }

                    override fun onPageScrollStateChanged(state: Int) {

                    }

                })
            }
        } catch (e: Exception) {
            // Any failure during setup is logged instead of being rethrown.
            ExceptionTrack.getInstance().TrackLog(e)
        }
        return binding!!.getRoot()
    }


    /**
     * Dynamic View Attach Functionality
     */
    internal inner class AssistedPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        /**
         * Each page is a new AssistedItemFragment that receives its index in the mposition
         * argument and uses it to look up its entry in assistedList.
         */
        override fun getItem(position: Int): Fragment {
            val bundle = Bundle()
            val assitedItemFragment = AssistedItemFragment()
            bundle.putInt("mposition", position)
            assitedItemFragment.arguments = bundle
            return assitedItemFragment
        }

        override fun getCount(): Int {
            return assistedList.size
        }
    }


    /**
     * Opens the payment offers screen when the subscribe button is clicked.
     */
    override fun update(observable: Observable?, arg: Any?) {
        // Only a View argument whose id is assisted_subscribe acts here, and the started Intent
        // carries RmAssistedPopup under the activity extra.
        if (arg is View) {
            if (arg.id == R.id.assisted_subscribe) {
                activity!!.startActivity(
                    Intent(
                        activity,
                        PaymentOffersActivityNew::class.java
                    ).putExtra("activity", "RmAssistedPopup")
                )
            }
        }
    }

    companion object {
        /**
         * Shared with AssistedItemFragment, which reads entries by page index. It lives for the
         * whole process, not per fragment.
         */
        var assistedList = ArrayList<AssistedData>()
    }
}
