/*
 * Shows a paged list of SMS history entries, received or sent depending on smsType, and reacts to
 * results pushed by an SMSHistoryViewModel that it observes as a java.util.Observer. onCreateView
 * builds the list and fetches page 1 through fetchSmsList. After that, a scroll listener calls
 * loadMore for each next page once the last row is reached. Results come back through update,
 * keyed "smsList" for a first page and "smsListScroll" for later pages, and rows go into the
 * shared Constants.communicationList that the adapter reads. reloadForType switches type, cancels
 * pending requests of every SmsHistoryFragment in the same fragment manager, resets paging and
 * fetches again, while the loadingMore flag decides whether scrolling may start another request.
 */
package app.sms.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.DialogViewIds
import app.databinding.SmsBinding
import app.listeners.ItemClickListener
import app.parse.SpacingDecoration
import com.brinora.data.model.CommunicationModel
import com.brinora.helpers.CustomTextView
import com.brinora.ui.activities.ViewProfileActivity
import com.brinora.utils.CommonUtilities
import com.brinora.utils.Constants
import com.brinora.utils.ExceptionTrack
import com.brinora.utils.GAAnalyticsOperations
import com.brinora.viewmodel.smsHistory.SMSHistoryViewModel
import com.nepalimatrimony.R
import java.util.Observable
import java.util.Observer

class SmsHistoryFragment : Fragment(), ItemClickListener, Observer,
    LifecycleObserver {

    /**
     * Index of the first visible row, refreshed on each scroll; it is shown to the user one-based
     * in countText.
     */
    private var firstVisiblePosition = 0
    private var lastVisiblePosition = 0
    /**
     * One-based page number; loadMore pre-increments it, so the first scroll request asks for page
     * 2, and reloadForType puts it back to 1.
     */
    private var currentPage = 1
    /**
     * 0 picks the received-messages text and any other value the sent-messages text in showNoData;
     * reloadForType also copies it into the adapter's direction.
     */
    private var smsType: Int = 0
    /**
     * Read from the "from" argument and passed on to the profile screen in onItemClick; it stays
     * empty when the argument is absent.
     */
    private var communicationFrom: String = ""
    /**
     * While true, onScrolled won't start another page request; update decides when it is cleared
     * or kept set.
     */
    private var loadingMore: Boolean = false
    private lateinit var binding: SmsBinding
    private lateinit var smsListAdapter: SmsListAdapter
    private lateinit var smsHistoryViewModel: SMSHistoryViewModel
    private lateinit var linearLayoutManager: LinearLayoutManager

    /**
     * Retry handler wired to the connection timeout layout; it reloads the current type from page
     * 1 rather than repeating only the failed page.
     */
    fun onRetryClick(view: View?) {
        reloadForType(smsType)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.mvvm_sms_list, container, false)
        smsHistoryViewModel = SMSHistoryViewModel()
        // Registering here means update receives every result this view model publishes, including
        // those for pages requested by loadMore.
        smsHistoryViewModel.addObserver(this)
        linearLayoutManager = LinearLayoutManager(context)
        binding.smsRecyclerView.addItemDecoration(
            SpacingDecoration(
                spacing = resources.getDimension(R.dimen._2sdp).toInt()
            )
        )
        binding.smsRecyclerView.setItemAnimator(DefaultItemAnimator())
        binding.smsRecyclerView.setHasFixedSize(true)
        binding.smsRecyclerView.setLayoutManager(linearLayoutManager)
        // The adapter is built here but only attached in attachAdapter once a first page with rows
        // has arrived, so the list has no adapter until then.
        smsListAdapter = SmsListAdapter(requireContext(), direction = 0, this)

        if (arguments != null) {
            if (arguments!!.containsKey("from")) {
                // The !! would throw if the key exists with a null value.
                communicationFrom = arguments!!.getString("from")!!
            }
        }
        binding.countText.visibility = View.GONE
        binding.smsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // 0 is SCROLL_STATE_IDLE, so the position counter is shown only while the list is
                // moving.
                if (newState == 0) {
                    binding.countText.visibility = View.GONE
                } else {
                    binding.countText.visibility = View.VISIBLE
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                try {
                    if (isAdded && this@SmsHistoryFragment::smsListAdapter.isInitialized) {
                        firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition()
                        lastVisiblePosition = firstVisiblePosition
                        val stringBuilder = StringBuilder().append("")
                        // For example, with the first visible row at position 0 the counter reads
                        // "1".
                        binding.countText.text = stringBuilder
                            .append((firstVisiblePosition + 1).toString())
                            .toString()
                        binding.countText.visibility = View.VISIBLE
                        if (CommonUtilities.getInstance().isNetAvailable(activity)) {
                            if (binding.smsRecyclerView != null && binding.smsRecyclerView.getLayoutManager() != null) {
                                val visibleItemCount = binding.smsRecyclerView.childCount
                                val pastVisibleItems = linearLayoutManager.findFirstVisibleItemPosition()
                                val totalItemCount = linearLayoutManager.itemCount
                                // Request the next page once the end of the list is reached
                                if (pastVisibleItems + visibleItemCount == totalItemCount
                                ) {
                                    if (totalItemCount != 0 && !loadingMore)
                                        // Posting runs loadMore after the current scroll callback
                                        // returns, so its notifyDataSetChanged does not happen
                                        // inside the RecyclerView scroll pass.
                                        binding.smsRecyclerView.post {
                                            loadMore()
                                        }
                                }
                            }
                        } else {
                            CommonUtilities.getInstance().displayToastMessage(
                                resources.getString(R.string.network_msg),
                                activity
                            )
                        }
                    }
                } catch (e: Exception) {
                    ExceptionTrack.getInstance().TrackLog(e)
                }
            }
        })
        // Sets a global module name before the first fetch.
        Constants.trkModule = resources.getString(R.string.trkSmsActivity)
        // Both branches make the same call; a smsType outside 0 and 1 would skip the initial
        // fetch.
        if (smsType == 0) {
            fetchSmsList()
        } else if (smsType == 1) {
            fetchSmsList()
        }
        (binding.errorLayout.findViewById<View>(DialogViewIds.connection_timeout_layout)).setOnClickListener { v -> onRetryClick(v) }

        return binding!!.root
    }

    private fun attachAdapter() {
        binding.smsRecyclerView.adapter = smsListAdapter
    }

    private fun loadMore() {
        if (::smsListAdapter.isInitialized) {
            // The loader flag is raised before the request so the adapter can draw a loading row;
            // the "smsListScroll" branch of update lowers it again.
            smsListAdapter.showLoader = true
            smsListAdapter.notifyDataSetChanged()
            loadingMore = true
            // The second argument differs from the 20098 used when fetchSmsList asks for page 1.
            smsHistoryViewModel.loadSmsHistory(++currentPage, 20099, smsType)
        }
    }

    /**
     * The clicked position and current page travel with request code 250; because the host
     * activity starts ViewProfileActivity, the result goes to that activity.
     */
    override fun onItemClick(clickedItemPosition: Int) {
        (activity as Activity).startActivityForResult(
            Intent(activity, ViewProfileActivity::class.java).apply {
                putExtra("from", "smsActivity")
                putExtra("selecteditem", clickedItemPosition)
                putExtra("communicationFrom", communicationFrom)
                putExtra("page", currentPage)
            }, 250
        )
    }

    private fun fetchSmsList() {
        try {
            // Offline path: hides the progress indicators and the list, shows the connection
            // timeout layout with a toast, and sends no request.
            if (!CommonUtilities.getInstance().isNetAvailable(activity)) {
                if (binding.progressBar != null) {
                    if (binding.progressBar.isShown()) {
                        binding.progressBar.visibility = View.GONE
                    }
                }
                CommonUtilities.getInstance().cancelProgressDialog(activity)
                binding.smsRecyclerView.visibility = View.GONE
                (binding.errorLayout.findViewById<View>(DialogViewIds.connection_timeout) as CustomTextView).text =
                    resources.getString(R.string.connection_timeout)
                binding.errorLayout.findViewById<View>(DialogViewIds.connection_timeout_layout)
                    .setVisibility(View.VISIBLE)
                CommonUtilities.getInstance()
                    .displayToastMessage(resources.getString(R.string.network_msg), activity)
                return
            } else {
                binding.countText.visibility =
                    View.GONE
                // The list stays hidden until update makes it visible on a valid first page.
                binding.smsRecyclerView.visibility = View.GONE
                binding.errorLayout.findViewById<View>(DialogViewIds.connection_timeout_layout)
                    .setVisibility(View.GONE)
                try {
                    // The reply arrives later in update under the "smsList" key.
                    smsHistoryViewModel.loadSmsHistory(currentPage, 20098, smsType)
                    // Set right after the request so scroll events that fire before page 1 lands
                    // do not request page 2.
                    loadingMore = true
                    binding.progressBar.visibility =
                        View.VISIBLE
                } catch (e: Exception) {
                    ExceptionTrack.getInstance().TrackLog(e)
                }
            }
        } catch (e: Exception) {
            ExceptionTrack.getInstance().TrackLog(e)
        }
    }


    /**
     * Used for an empty first page and for an invalid first-page response; 0 gives the
     * received-messages text and any other smsType the sent-messages text.
     */
    private fun showNoData() {
        try {
            this.binding.smsRecyclerView.visibility = View.GONE
            this.binding.countText.visibility = View.GONE
            this.binding.progressBar.visibility = View.GONE
            this.binding.errorLayout.visibility = View.VISIBLE
            (this.binding.errorLayout.findViewById<View>(DialogViewIds.connection_timeout) as CustomTextView).setOnClickListener(
                null
            )
            // a page that showed rows before hid this text: show it again
            (this.binding.errorLayout.findViewById<View>(DialogViewIds.connection_timeout) as CustomTextView).visibility = View.VISIBLE
            (this.binding.errorLayout.findViewById<View>(DialogViewIds.connection_timeout) as CustomTextView).text =
                this.resources.getString(if (this.smsType == 0) R.string.nodatafound_sms_receive else R.string.nodatafound_sms_send)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

    }

    /**
     * Called by retry and, being public, from outside to switch between received (0) and sent (1)
     * lists.
     */
    fun reloadForType(type: Int) {
        try {
            // Both pages share Constants.communicationList: a reply still on its way (this page's
            // former type, or the other page's fetch) would land in it after this one, so drop them.
            parentFragmentManager.fragments.filterIsInstance<SmsHistoryFragment>()
                .filter { it::smsHistoryViewModel.isInitialized }.forEach { page -> page.smsHistoryViewModel.pendingCalls.forEach { it.cancel() } }
            smsType = type
            // The adapter is used here before the isInitialized check below, so this relies on
            // onCreateView having run.
            smsListAdapter.direction = smsType
            currentPage = 1
            firstVisiblePosition = 0
            lastVisiblePosition = firstVisiblePosition
            // The shared list is cleared before the adapters are notified, so old rows disappear
            // right away; the other page's adapter reads the same list, so it is told too.
            Constants.communicationList.clear()
            if (::smsListAdapter.isInitialized) {
                // Clearing the recycled view pool drops views bound under the previous direction
                // so none of them is reused after the change.
                binding.smsRecyclerView.invalidate();
                binding.smsRecyclerView.recycledViewPool.clear()
            }
            parentFragmentManager.fragments.filterIsInstance<SmsHistoryFragment>()
                .filter { it::smsListAdapter.isInitialized }.forEach { it.smsListAdapter.notifyDataSetChanged() }
            // Types 1 and 0 each log a click event before fetching; any other type only resets
            // state and leaves the list empty.
            if (type != 0) {
                if (type == 1) {
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(
                        activity,
                        resources.getString(R.string.sms_screen_smsactivity),
                        resources.getString(R.string.sms_who_i_sent_action),
                        resources.getString(R.string.action_click),
                        1
                    )
                    fetchSmsList()
                }
            } else {
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(
                    activity,
                    resources.getString(R.string.sms_screen_smsactivity),
                    resources.getString(R.string.sms_who_sent_me_action),
                    resources.getString(R.string.action_click),
                    1
                )
                fetchSmsList()
            }
        } catch (e: Exception) {
            ExceptionTrack.getInstance().TrackLog(e)
        }
    }

    override fun onMessageReceived(message: String?) {
    }

    /**
     * Runs for each notification from the view model; data that is not a HashMap only stops the
     * progress bar and the loader row.
     */
    override fun update(observable: Observable?, data: Any?) {
        if (data is HashMap<*, *>) {
            // Unchecked cast; the keys are taken to be strings.
            data as HashMap<String, Any>
            if (data.containsKey("smsList")) {
                val smsListModel: CommunicationModel = data["smsList"] as CommunicationModel
                if (CommonUtilities.getInstance().isServiceResponseValidOrNot(smsListModel.RESPONSECODE, smsListModel.ERRORDESC)) {
                    // Cleared again here so a first page replaces the list rather than appending
                    // to it, even if rows were added after reloadForType cleared it.
                    Constants.communicationList.clear()
                    binding.progressBar.visibility = View.GONE
                    binding.countText.visibility = View.GONE
                    binding.smsRecyclerView.visibility = View.VISIBLE
                    (binding.errorLayout.findViewById<View>(DialogViewIds.connection_timeout) as CustomTextView).visibility = View.GONE
                    if (smsListModel.PROFILEDETAILS.size > 0) {
                        Constants.communicationList.addAll(smsListModel.PROFILEDETAILS)
                        // Only a first page with rows re-enables paging.
                        loadingMore = false
                        binding.countText.visibility = View.VISIBLE
                        // If the fragment is detached by the time the reply arrives, the adapter
                        // is not attached.
                        if (activity == null) {
                            return
                        }
                        requireActivity().runOnUiThread {
                            attachAdapter()
                        }

                    } else {
                        // Kept true on empty or invalid results so scrolling on the no-data screen
                        // never asks for page 2.
                        loadingMore = true
                        showNoData()
                    }
                } else {
                    loadingMore = true
                    showNoData()
                }
            } else if (data.containsKey("smsListScroll")) {
                try {
                    val smsListModel: CommunicationModel = data["smsListScroll"] as CommunicationModel
                    if (smsListModel.RESPONSECODE.equals("200", true)) {
                        // An empty later page sets loadingMore, ending paging for this type until
                        // reloadForType resets it; e.g. a page of 20 rows followed by a page of 0
                        // rows stops further requests.
                        loadingMore = smsListModel.PROFILEDETAILS.size == 0
                        Constants.communicationList.addAll(smsListModel.PROFILEDETAILS)
                        if (::smsListAdapter.isInitialized) {
                            // The first notify shows the new rows; the second redraws once the
                            // loader flag is off.
                            smsListAdapter.notifyDataSetChanged()
                            smsListAdapter.showLoader = false
                            smsListAdapter.notifyDataSetChanged()
                        }
                    } else {
                        // A non-200 page only hides the loader; loadingMore keeps the true set by
                        // loadMore, so no further pages are requested for this type.
                        smsListAdapter.showLoader = false
                        smsListAdapter.notifyDataSetChanged()
                    }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }

            } else if (data.containsKey("error")) {
                val error = data["error"] as String
                // Only error code "1" changes the view; other error values are ignored.
                if (error.equals("1", true)) {
                    if (isAdded) {
                        if (binding.progressBar != null) {
                            if (binding.progressBar.isShown()) {
                                binding.progressBar.visibility = View.GONE
                            }
                        }
                        CommonUtilities.getInstance().cancelProgressDialog(activity)
                        (binding.errorLayout.findViewById<View>(DialogViewIds.connection_timeout) as CustomTextView).setText(
                            getString(R.string.network_msg)
                                .plus(" - tap to retry")
                        )
                        // Tapping the connection_timeout_layout inside this layout reaches
                        // onRetryClick through the listener set in onCreateView.
                        binding.errorLayout.setVisibility(View.VISIBLE)

                    }

                }
            }

        } else {
            // Hides the spinner and loader row without touching loadingMore, so paging stays in
            // whatever state it had.
            binding.progressBar.visibility = View.GONE
            smsListAdapter.showLoader = false
            smsListAdapter.notifyDataSetChanged()
        }
    }
}
