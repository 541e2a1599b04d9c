/*
 * Shows the user's own photos in a swipeable pager with dot indicators and lets them delete a
 * photo or make one primary. onCreate reads the image lists from saved state or launch extras,
 * then builds the adapter and dots. The ApiRequestObservable does two jobs: it is the binding's
 * click handler and it also sends the server requests. So update receives both clicked Views and
 * parsed CommonParser replies, and it tells replies apart by lastRequestCode. allSelfImages and
 * selectedPosition are shared by the listener, the reply handling and setupDots, and every change
 * to the list is followed by a new adapter and setupDots.
 */
package com.brinora.view.selfprofilegallery

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.appcompat.app.ActionBar
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.databinding.PhotoGalleryBinding
import app.progress.requests.ApiRequestObservable
import app.core.view.adapter.PhotoPagerAdapter
import app.viewprofile.ViewProfileFragment
import com.brinora.data.database.SharedPreferenceData
import com.brinora.data.model.CommonParser
import com.brinora.ui.activities.BaseScreenActivity
import com.brinora.utils.CommonUtilities
import com.brinora.utils.Constants
import com.brinora.utils.ExceptionTrack
import com.brinora.utils.GAAnalyticsOperations
import com.nepalimatrimony.R
import java.util.ArrayList
import java.util.Collections
import java.util.Observable
import java.util.Observer

/**
 * Registers itself as the Observer of serviceRequest, so all clicks and all replies reach the one
 * update method.
 */
class SelfProfileGallery : BaseScreenActivity(), Observer {
    internal lateinit var binding: PhotoGalleryBinding
    private var viewPager: ViewPager? = null
    private var pagerAdapter: PagerAdapter? = null
    /**
     * Photo URIs shown in the pager. Its size drives the dot count, and its order decides which
     * photo counts as primary, which is index 0.
     */
    private var allSelfImages: ArrayList<String>? = null
    /**
     * Checked only with contains(), to label the current photo as still under validation.
     */
    private var underValidationImages: ArrayList<String>? = null
    /**
     * The same instance is bound as the clickHandler and used for sendRequest, so update sees both
     * Views and CommonParser data from it.
     */
    private val serviceRequest = ApiRequestObservable()
    /**
     * Index of the page last selected. Replies remove or swap at this index, and it resets to 0
     * after a successful delete or swap.
     */
    private var selectedPosition: Int = 0

    /**
     * Transition 1 is used when leaving here, and transition 0 when entering in onCreate.
     */
    override fun onBackPressed() {
        finish()
        CommonUtilities.getInstance().setTransition(this, 1)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        binding = DataBindingUtil.setContentView(this, R.layout.profile_gallery)
        binding.clickHandler = serviceRequest
        // Registration happens right after the binding gets its click handler, before any click or
        // reply can be delivered.
        serviceRequest.addObserver(this)
        CommonUtilities.getInstance().setTransition(this, 0)
        if (ViewProfileFragment.isRequestInProgress){
            ViewProfileFragment.isRequestInProgress=false
        }
//        This is used for tool bar
        val toolbar = findViewById(R.id.toolbar) as androidx.appcompat.widget.Toolbar?
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            actionBar.setCustomView(R.layout.manage_photos_title)
            actionBar.setDisplayHomeAsUpEnabled(true)
        }

        val viewProfile = findViewById<View>(R.id.tvViewProfile)
        viewProfile.visibility = View.GONE
        viewPager = findViewById(R.id.pager) as ViewPager

        binding.shortlistLabel.text = resources.getString(R.string.delete)
        binding.shortlistImage.setImageResource(R.drawable.delete)
        // If layout changes/rotates, get all photo images
        if (savedInstanceState != null) {
            // Saved state takes precedence over the intent, so a recreated screen keeps deletions
            // and swaps made since launch.
            allSelfImages = savedInstanceState.getSerializable("allSelfImages") as ArrayList<String>
            underValidationImages = savedInstanceState.getSerializable("underValidationImages") as ArrayList<String>
        } else if (intent.extras != null) {
            allSelfImages = intent.extras!!.getSerializable("allSelfImages") as ArrayList<String>
            underValidationImages = intent.extras!!.getSerializable("underValidationImages") as ArrayList<String>
        }
        if (allSelfImages != null) {
            // If the list holds this package's fixed resource URI, the last element is removed, so
            // that entry is assumed to sit at the end.
            if (allSelfImages!!.contains("android.resource://" + packageName + "/2131230823")) {
                allSelfImages!!.removeAt(allSelfImages!!.size - 1)
            }
        }
        // If allSelfImages is null or empty, the pager shows underValidationImages instead.
        // setupDots and the page listener still read allSelfImages either way.
        if (allSelfImages != null && allSelfImages!!.size > 0) {
            pagerAdapter = PhotoPagerAdapter(this, allSelfImages, "", "self")
        } else {
            pagerAdapter = PhotoPagerAdapter(this, underValidationImages, "", "self")
        }
        viewPager!!.adapter = pagerAdapter
        // The start page always comes from the intent, defaulting to 0, even when the activity is
        // recreated.
        selectedPosition = intent.getIntExtra("selecteditem", 0)
        CommonUtilities.getInstance().loadSharedPreferencesIntoConstants(this)
        // Reset here and set from the "flagFromManage" extra only after a successful delete or
        // swap.
        Constants.flagFromManage = 0
        viewPager!!.currentItem = selectedPosition
        // selectedPosition is assigned before this call, so the matching dot is created already
        // selected.
        setupDots()

        viewPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                try {
                    // The title is hidden on the last page and the count is hidden on the first
                    // page.
                    binding.titleText.visibility = if (position == pagerAdapter!!.count - 1) View.GONE else View.VISIBLE
                    binding.countText.visibility = if (position == 0) View.GONE else View.VISIBLE

                    if (allSelfImages!!.size > 0) {
                        for (m in 0..allSelfImages!!.size - 1) {
                            // Label precedence: under validation first, then primary photo at
                            // position 0, otherwise set as primary. For example, position 2 with a
                            // photo not under validation shows the set-primary label.
                            if (underValidationImages!!.contains(allSelfImages!![position])) {
                                binding.sendInterestImage.setImageResource(R.drawable.add_photo_undervalidation)
                                binding.sendInterestLabel.text = resources.getString(R.string.undervalidation)
                            } else if (position == 0 && !underValidationImages!!.contains(allSelfImages!![position])) {
                                binding.sendInterestImage.setImageResource(R.drawable.select_tic)
                                binding.sendInterestLabel.text = resources.getString(R.string.primaryphoto)
                            } else if (position != 0 && !underValidationImages!!.contains(allSelfImages!![position])) {
                                binding.sendInterestImage.setImageResource(R.drawable.add_photo_set_as_main_photo)
                                binding.sendInterestLabel.text = resources.getString(R.string.setprimary)
                            }
                        }
                    }
                } catch (exception: NullPointerException) {
                    ExceptionTrack.getInstance().TrackLog(exception);
                }
            }

            override fun onPageSelected(position: Int) {
                try {
                    selectedPosition = position
                    val count = pagerAdapter!!.count
                    if (count > 0) {
                        // Every dot except the new page's is deselected, found by the Int tag that
                        // setupDots gave it, and then the current dot is selected.
                        for (i in 0..count - 1) {
                            if (i != position) {
                                binding.dotsLayout.findViewWithTag<View>(i).isSelected = false
                            }
                        }
                    }
                    binding.dotsLayout.findViewWithTag<View>(position).isSelected = true
                } catch (exception: NullPointerException) {
                    ExceptionTrack.getInstance().TrackLog(exception);
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.getItemId()
        if (id == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Writes the launch extras back under their own keys, then overwrites the two list keys with
     * the current lists.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Re-saves the launch extras with the current lists so a recreated activity reads them back
        // under the same keys it used from the intent.
        outState.putAll(intent.extras)
        outState.putSerializable("allSelfImages", allSelfImages)
        outState.putSerializable("underValidationImages", underValidationImages)
    }

    /**
     * dynamically setting the dots.
     *
     * */
    private fun setupDots() {
        try {
            // Dots are still built when there are fewer than two images, but the row is hidden.
            binding.dotsLayout.visibility = if (allSelfImages!!.size < 2) View.GONE else View.VISIBLE
            // Old dots are cleared first, so rebuilding after a delete or swap leaves no duplicate
            // tags for onPageSelected to find.
            if (binding.dotsLayout.childCount > 0) binding.dotsLayout.removeAllViews()
            for (i in 0..allSelfImages!!.size - 1) {
                val button = ImageButton(this)
                button.tag = i
                button.setImageResource(R.drawable.dot_selector)
                button.setBackgroundResource(0)
                button.setPadding(5, 15, 5, 15)
                // Size and padding are raw pixel values, not density-scaled.
                val params = LinearLayout.LayoutParams(20, 20)
                button.layoutParams = params
                if (i == selectedPosition) button.isSelected = true
                binding.dotsLayout.addView(button)
            }
        } catch (exception: NullPointerException) {
            ExceptionTrack.getInstance().TrackLog(exception);
        }
    }

    /**
     * A View means a button was clicked. A CommonParser is the reply to the most recent
     * sendRequest.
     */
    override fun update(observable: Observable?, data: Any?) {
        if (data is View) {
            when (data.id) {
                R.id.gallery_next -> viewPager!!.currentItem = viewPager!!.currentItem + 1
                R.id.gallery_prev -> viewPager!!.currentItem = viewPager!!.currentItem - 1
                R.id.shrt_or_del_valid_primary -> if (CommonUtilities.getInstance().isNetAvailable(this)) {
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(this, resources.getString(R.string.label_Self_Gallery), resources.getString(R.string.action_click), resources.getString(R.string.label_Profile_Set), 1)
                    CommonUtilities.getInstance().showProgressDialog(this, resources.getString(R.string.progressmsg))
                    val requestParams = ArrayList<String>()
                    requestParams.add(Constants.MATRIID)
                    // The server position is 1-based, so page 0 is sent as "1".
                    requestParams.add("" + (viewPager!!.currentItem + 1))
                    // Request code 27 asks to make the current photo primary, and its reply is
                    // handled under case 27 below.
                    serviceRequest.sendRequest(27, requestParams)
                } else
                    CommonUtilities.getInstance().displayToastMessage(resources.getString(R.string.network_msg), this)
                R.id.send_interest_delete -> if (CommonUtilities.getInstance().isNetAvailable(this)) {
                    val builder = AlertDialog.Builder(this)
                    builder.setMessage(R.string.decision)
                    // Only the positive button goes on to deletePhoto. The negative button just
                    // closes the dialog.
                    builder.setPositiveButton(R.string.positive_button) { dialog, id -> deletePhoto(dialog, id) }
                    builder.setNegativeButton(R.string.negative_button) { dialog, id -> dismissDialog(dialog, id) }
                    builder.create().show()
                } else
                    CommonUtilities.getInstance().displayToastMessage(resources.getString(R.string.network_msg), this)
            }
        } else if (data is CommonParser) {
            try {
                val response = data as CommonParser
                // 26: photo deleted, 27: photo set as primary
                when (serviceRequest.lastRequestCode) {
                    // Code 26 is the delete reply. It succeeds when RESPONSECODE equals "200",
                    // ignoring case.
                    26 -> if (response.RESPONSECODE.equals("200", true)) {
                        if (intent.extras != null) {
                            Constants.flagFromManage = intent.extras!!.getInt("flagFromManage")
                        }
                        // Example: with 3 photos, deleting index 1 leaves 2, stores PhotoCount "2"
                        // and moves back to page 0.
                        allSelfImages!!.removeAt(selectedPosition)
                        pagerAdapter!!.notifyDataSetChanged()
                        selectedPosition = 0
                        SharedPreferenceData.getInstance().updateDataInSharedPreferences(this,
                                "PhotoCount", "" + allSelfImages!!.size)
                        CommonUtilities.getInstance().displayToastMessage("Image  deleted successfully", this)
                        // Deleting the last photo clears Constants.profile_photo and closes the
                        // screen. Otherwise the adapter is rebuilt and the dots are redrawn.
                        if (allSelfImages!!.size == 0) {
                            Constants.profile_photo = 0
                            finish()
                        } else {
                            pagerAdapter = PhotoPagerAdapter(this, allSelfImages, "", "self")
                            viewPager!!.adapter = pagerAdapter
                            setupDots()
                        }
                    } else
                        CommonUtilities.getInstance().displayToastMessage("Image not deleted successfully", this)
                    27 -> {
                        if (response.RESPONSECODE.equals("200", true)) {
                            if (intent.extras != null) {
                                Constants.flagFromManage = intent.extras!!.getInt("flagFromManage")
                                // Example: with [a, b, c] and selectedPosition 2, the list becomes
                                // [c, b, a], making c primary. This whole step runs only when the
                                // intent has extras.
                                Collections.swap(allSelfImages, 0, selectedPosition)
                                selectedPosition = 0
                                pagerAdapter = PhotoPagerAdapter(this, allSelfImages, "", "self")
                                viewPager!!.adapter = pagerAdapter
                                setupDots()
                                CommonUtilities.getInstance().displayToastMessage("Image  swaped successfully", this)
                            }
                        } else
                            CommonUtilities.getInstance().displayToastMessage(response.ERRORDESC, this)
                    }
                }
            } catch (exception: Exception) {
                ExceptionTrack.getInstance().TrackLog(exception);
            } finally {
                // Runs for every CommonParser reply, whether it succeeded, failed or threw, so the
                // progress dialog started before the request is always dismissed.
                CommonUtilities.getInstance().cancelProgressDialog(this)
            }

        }
    }

    /**
     * Network availability is checked again because the dialog may stay open for some time. The
     * request sends the ID, the 1-based page, "2" and APP_TYPE under code 26.
     */
    private fun deletePhoto(dialog: DialogInterface, id: Int) {
        CommonUtilities.getInstance().showProgressDialog(this, resources.getString(R.string.delete_photo_msg))
        if (CommonUtilities.getInstance().isNetAvailable(this)) {
            CommonUtilities.getInstance().cancelProgressDialog(this)
            CommonUtilities.getInstance().showProgressDialog(this, resources.getString(R.string.deleting_photo))
            val requestParams = ArrayList<String>()
            requestParams.add(Constants.MATRIID)
            requestParams.add("" + (viewPager!!.currentItem + 1))
            requestParams.add("2")
            requestParams.add(Constants.APP_TYPE)
            serviceRequest.sendRequest(26, requestParams)
        } else {
            CommonUtilities.getInstance().cancelProgressDialog(this)
            CommonUtilities.getInstance().displayToastMessage(resources.getString(R.string.network_msg), this)
        }
    }

    /**
     * Closes the confirmation dialog without sending a request.
     */
    private fun dismissDialog(dialog: DialogInterface, id: Int) {
        dialog.dismiss()
    }

}
