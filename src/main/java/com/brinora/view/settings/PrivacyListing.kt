/*
 * Shows a paged list of profiles for one privacy category, named by the required "from" intent
 * extra, and lets the user revoke each entry. onCreate sets up the RecyclerView, the adapter and
 * ScrollListener, and registers this activity as an observer of presenter. Every request goes
 * through presenter.requestCommunicationProfiles, and every result comes back through update.
 * Reaching the end of the list runs handleScrollUpdate, which posts loadNextPage.
 * presenter.hasMoreProfiles is set before a page request and cleared by a non-error result, so
 * scrolling starts no second page while it is set. Rows are indexed in the shared
 * Constants.communicationList, which a revoke shrinks and leaving the screen clears.
 */
package com.brinora.view.settings

import android.app.Dialog
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.parse.OnViewClickListener
import app.parse.SpacingDecoration
import app.core.databinding.ActivityPrivacyListingBinding
import app.privacy.PrivacyListingAdapter
import app.communication.CommunicationProfilesObservable
import com.brinora.utils.CommonUtilities
import com.brinora.utils.Constants
import com.brinora.utils.ErrorHandler
import com.brinora.utils.ExceptionTrack
import com.brinora.utils.GAAnalyticsOperations
import com.nepalimatrimony.R
import java.util.Observable
import java.util.Observer

class PrivacyListing : AppCompatActivity(), Observer, OnViewClickListener {

    /**
     * Created in onCreate and null before that, which is why update checks it before use.
     */
    private var privacyListingAdapter: PrivacyListingAdapter? = null
    /**
     * Snapshot of the list position, refreshed on each onScrolled call. handleScrollUpdate reads
     * lastVisiblePosition from this field rather than from a parameter.
     */
    private var visibleItemCount = 0
    private var totalItemCount = 0
    private var firstVisiblePosition = 0
    private var lastVisiblePosition = 0
    private var resultCount = 0

    private val binding by lazy { DataBindingUtil.setContentView<ActivityPrivacyListingBinding>(this, R.layout.activity_privacy_listing) }
    private val presenter: CommunicationProfilesObservable = CommunicationProfilesObservable()

    /**
     * Set from the "from" extra in onCreate and sent as the first argument of every request. The
     * analytics branch matches "Phone", "Photo" and "Horoscope" exactly, while the title check
     * ignores case.
     */
    private var fromSource: String = ""
    /**
     * loadNextPage increments this before requesting, so the first scroll-triggered request asks
     * for page 2. onRetryClick resends the current value without incrementing it.
     */
    private var currentPage = 1
    private val layoutManager: LinearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    private val scrollListener: ScrollListener = ScrollListener()

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
            when (item.itemId) {
                android.R.id.home -> {
                    onBackPressed()
                    true
                }
                else -> super.onOptionsItemSelected(item)
            }

    /**
     * Only the revoke button reacts. value must be an Int, or the cast throws. It is sent with
     * request type 20072, and update treats an Int result as the list index to remove.
     */
    override fun onItemClick(value: Any?, view: View?) {
        if (CommonUtilities.getInstance().isNetAvailable(this)) {
            when (view?.id) {
                R.id.btn_revoke -> run {
                    // A source other than the three listed sends no analytics event, but the
                    // revoke request still goes out.
                    when (fromSource) {
                        "Phone" -> GAAnalyticsOperations.getInstance().sendAnalyticsEvent(this, getString(R.string.privacy_ga_phone_number), getString(R.string.privacy_ga_viewlist), getString(R.string.privacy_ga_revoke), 1)
                        "Photo" -> GAAnalyticsOperations.getInstance().sendAnalyticsEvent(this, getString(R.string.privacy_photo_title), getString(R.string.privacy_ga_viewlist), getString(R.string.privacy_ga_revoke), 1)
                        "Horoscope" -> GAAnalyticsOperations.getInstance().sendAnalyticsEvent(this, getString(R.string.privacy_horo_title), getString(R.string.privacy_ga_viewlist), getString(R.string.privacy_ga_revoke), 1)
                    }
                    // update cancels this progress dialog first thing, whichever result type
                    // arrives.
                    CommonUtilities.getInstance().showProgressDialog(this, getString(R.string.loading_msg))
                    presenter.requestCommunicationProfiles(fromSource, value as Int, 20072)
                }
            }
        } else CommonUtilities.getInstance().displayToastMessage(getString(R.string.network_msg), this)
    }


    /**
     * Clears the shared Constants.communicationList before finishing, so its rows do not outlive
     * this screen; onDestroy does the same.
     */
    override fun onBackPressed() {
        Constants.communicationList.clear()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(binding) {
            setSupportActionBar(toolbarLayout.findViewById(R.id.toolbar))
            presenter.addObserver(this@PrivacyListing)
            setSupportActionBar(toolbarLayout.findViewById(R.id.toolbar))
            val actionBar = supportActionBar
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true)
                actionBar.setHomeButtonEnabled(true)
                actionBar.setDisplayShowTitleEnabled(false)
            }
            // The !! throws if the "from" extra is missing, so callers must always supply it.
            fromSource = intent.getStringExtra("from")!!
            // For example, "phone" gives "phone Number Access", and "Photo" gives "Photo Access".
            if (fromSource.equals("phone", true))
                toolbarLayout.findViewById<TextView>(R.id.toolbar_title).text = "$fromSource Number Access"
            else toolbarLayout.findViewById<TextView>(R.id.toolbar_title).text = "$fromSource Access"


            listLayout.recyclerView.setHasFixedSize(true)
            listLayout.recyclerView.itemAnimator = DefaultItemAnimator()
            listLayout.recyclerView.addItemDecoration(SpacingDecoration(30))
            listLayout.recyclerView.layoutManager = layoutManager
            // The retry button appears only after a failed page request, and countText only while
            // scrolling.
            retryLayout.retryButton.visibility = View.GONE
            countText.visibility = View.GONE

            retryLayout.retryButton.setOnClickListener{
                onRetryClick(it)
            }

            privacyListingAdapter = PrivacyListingAdapter(this@PrivacyListing, fromSource, this@PrivacyListing)
            listLayout.recyclerView.adapter = privacyListingAdapter
            listLayout.recyclerView.addOnScrollListener(scrollListener)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Constants.communicationList.clear()
    }

    /**
     * While the list moves, countText is shown; once scrolling stops, it is hidden again.
     */
    private inner class ScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            binding.countText.visibility = if (newState == RecyclerView.SCROLL_STATE_IDLE) View.GONE else View.VISIBLE
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            try {
                // If the layout manager is null, the !! below throws, and the catch logs the
                // exception instead of crashing.
                val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager?
                visibleItemCount = recyclerView.childCount
                totalItemCount = linearLayoutManager!!.itemCount
                firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition()
                lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition()
                handleScrollUpdate(firstVisiblePosition, visibleItemCount, totalItemCount)
                // Asks the parent views not to intercept touch events, so this list keeps the
                // scroll gesture.
                recyclerView.getParent().requestDisallowInterceptTouchEvent(true)
            } catch (e: Exception) {
                ExceptionTrack.getInstance().TrackLog(e)
            }

        }
    }

    /**
     * After the first item scrolls off, the count shows firstVisiblePosition, and the last visible
     * position is stored in Constants.lastVisiItmPosListOrGrid. When offline, every scroll event
     * raises the network toast.
     */
    private fun handleScrollUpdate(firstVisiblePosition: Int, totalVisibleItems: Int, totalItems: Int) {
        try {
            if (CommonUtilities.getInstance().isNetAvailable(this@PrivacyListing)) {
                if (firstVisiblePosition > 0) {
                    resultCount = firstVisiblePosition
                    Constants.lastVisiItmPosListOrGrid = lastVisiblePosition
                    binding.countText.text = resultCount.toString()
                    binding.countText.visibility = View.VISIBLE

                }
                // Request the next page once the end of the list is reached and no request is running
                if (firstVisiblePosition + totalVisibleItems == totalItems && totalItems != 0 && !presenter.hasMoreProfiles)
                    // Example: with first = 10, 5 visible children and 15 items, 10 + 5 == 15, so
                    // a page load is posted. Posting makes the adapter change in loadNextPage
                    // happen after the scroll callback returns.
                    binding.listLayout.recyclerView.post { loadNextPage() }
            } else
                CommonUtilities.getInstance().displayToastMessage(resources.getString(R.string.network_msg), this)
        } catch (e: Exception) {
            ExceptionTrack.getInstance().TrackLog(e)
        }
    }

    /**
     * The flag is set first, so further scroll events do not post another load. loadMoreVisible
     * asks the adapter to show its loading row.
     */
    private fun loadNextPage() {
        binding.countText.visibility = View.VISIBLE
        presenter.hasMoreProfiles = true
        currentPage += 1
        privacyListingAdapter!!.loadMoreVisible = true
        privacyListingAdapter!!.notifyDataSetChanged()
        presenter.requestCommunicationProfiles(fromSource, currentPage, 20071)
    }

    /**
     * Resends the same currentPage with type 20071. hasMoreProfiles is still set from the failed
     * request, so update treats the answer as that page.
     */
    private fun onRetryClick(v: View) {
        if (CommonUtilities.getInstance().isNetAvailable(this)) {
            binding.retryLayout.retryButton.visibility = View.GONE
            presenter.requestCommunicationProfiles(fromSource, currentPage, 20071)
        } else CommonUtilities.getInstance().displayToastMessage(resources.getString(R.string.network_msg), this)
    }

    /**
     * Dispatches on the result's type: an Int is a revoke index, an ErrorHandler is a failure, and
     * anything else counts as a loaded page.
     */
    override fun update(observable: Observable?, data: Any?) {
        CommonUtilities.getInstance().cancelProgressDialog(this)
        if (data is Int) {
            // The name is read before removeAt below shifts the list. An out-of-range index throws
            // here, outside the try.
            val removeName = Constants.communicationList[data].NAME
            try {
                val revokeDialog = Dialog(this@PrivacyListing)
                revokeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                revokeDialog.setCancelable(true)
                val window = revokeDialog.window
                window!!.decorView.setBackgroundResource(android.R.color.transparent)

                revokeDialog.setContentView(R.layout.custom_toast_dialogue)
                val txtMsg = revokeDialog.findViewById<TextView>(R.id.txtToastmsg)
                val closebtn = revokeDialog.findViewById<ImageButton>(R.id.close_btn)
                val msgString = getString(R.string.privacy_access)
                // The privacy_access format receives the revoked profile's name and then
                // fromSource.
                txtMsg.text = String.format(msgString, removeName, fromSource)
                closebtn.setOnClickListener { view ->
                    revokeDialog.dismiss()
                    // If that revoke emptied the list, closing the dialog by the button or by
                    // dismissing it leaves the screen.
                    if (Constants.communicationList != null && Constants.communicationList.size == 0)
                        finish()
                }
                revokeDialog.setOnDismissListener { dialog ->
                    if (Constants.communicationList != null && Constants.communicationList.size == 0)
                        finish()
                }
                revokeDialog.show()
            } catch (e: Exception) {
                ExceptionTrack.getInstance().TrackLog(e)
            }

            // The removal runs after show(), so the dialog listeners see the shortened list when
            // they check its size.
            Constants.communicationList.removeAt(data)
            privacyListingAdapter?.notifyDataSetChanged()

            return
        } else if (data is ErrorHandler) {
            // A failed page request keeps its flag and offers retry for the same page.
            if (data.reqType == 20071 && data.error !is Boolean && presenter.hasMoreProfiles)
                binding.retryLayout.retryButton.visibility = View.VISIBLE
            // For a Boolean error, the loading row is hidden but hasMoreProfiles stays set, so
            // scrolling requests no further pages.
            if (data.error is Boolean) {
                if (privacyListingAdapter != null) {
                    privacyListingAdapter!!.loadMoreVisible = false
                    privacyListingAdapter!!.notifyDataSetChanged()
                }
            }

        } else {
            // After a page request, this clears the flag and hides the loading row. Otherwise, for
            // example after a revoke removed a row elsewhere, it just redraws.
            if (presenter.hasMoreProfiles || privacyListingAdapter == null) {
                presenter.hasMoreProfiles = false
                if (privacyListingAdapter != null) {
                    privacyListingAdapter!!.loadMoreVisible = false
                    privacyListingAdapter!!.notifyDataSetChanged()
                }
            } else
                privacyListingAdapter!!.notifyDataSetChanged()
        }
    }
}
