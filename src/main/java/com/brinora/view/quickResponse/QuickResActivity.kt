/*
 * Shows pending profiles as a stack of swipeable cards that the user can respond to quickly.
 * onCreate sets up the toolbar, a progress dialog and the swipe view, then registers with
 * QuickResViewModel and requests page "1". Results come back through update: a CommunicationModel
 * with code 200 refills quickList and adds one QuickResCard per profile, a String result logs an
 * analytics action, and an ErrorHandler shows a toast. Cards report back through onCardSkipped,
 * which makes the next card removal undo its swipe, and onActionCompleted, which drops the head of
 * quickList, counts down the title and badge, and fetches again once the list is empty.
 */
package com.brinora.view.quickResponse

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.content.res.Resources
import android.graphics.Point
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager

import com.brinora.data.model.CommunicationModel
import com.brinora.databinding.ActivityQuickResBinding
import com.brinora.utils.CommonServiceCodes
import com.brinora.utils.CommonUtilities
import com.brinora.utils.Constants
import com.brinora.utils.ErrorHandler
import com.brinora.utils.FirebaseAnalyticsOperation
import com.brinora.viewmodel.quickResponse.QuickResViewModel
import com.mindorks.placeholderview.SwipeDecor
import com.nepalimatrimony.R

import java.util.ArrayList
import java.util.Observable
import java.util.Observer

/**
 * Observer receives view model results in update, and QuickResCardCallback receives skip and
 * action events from each card.
 */
class QuickResActivity : AppCompatActivity(), Observer,QuickResCardCallback {
    lateinit var fragmentManager: FragmentManager
    lateinit var binding: ActivityQuickResBinding
    lateinit var actionBar: ActionBar
    lateinit var quickList: ArrayList<CommunicationModel.PROFILEDETAIL>
    lateinit var quickResViewModel: QuickResViewModel
    /**
     * Despite its name, this value is only used as the swipe animation time of the SwipeDecor, not
     * as a limit on the number of cards.
     */
    val cardLimit = 300
    /**
     * Holds the screen width and the screen height minus bottomHeight, and is handed to every
     * card, e.g. a 1080x2160 screen with a 270px bottom gives Point(1080, 1890).
     */
    lateinit var cardViewHolderSize: Point
    /**
     * Seeded from TOTALRESULTS and lowered by one for each completed action while cards remain.
     */
    var pendingCount: Int = 0
    /**
     * Only the value "mailbox" (case ignored) matters: it makes the home button return RESULT_OK.
     */
    var from:String=""
    /**
     * Passed to every card and used as the analytics source when it is not empty.
     */
    var fromPage:String=""
    lateinit var progress: ProgressDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_quick_res)
        // Read before any card is built, because update passes it to every QuickResCard.
        isIntermediate = intent.getBooleanExtra("isIntermediate", false)
        // A missing extra becomes "", so later equals and isNotEmpty checks need no null handling.
        from=if(intent.getStringExtra("from") != null) intent.getStringExtra("from")!! else ""
        fromPage=if(intent.getStringExtra("fromPage") != null) intent.getStringExtra("fromPage")!! else ""
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        progress = ProgressDialog(this)
        progress.setCancelable(false);
        progress.setMessage("Loading...");
        setSupportActionBar(toolbar)
        actionBar = supportActionBar!!
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.setDisplayShowHomeEnabled(true)
        actionBar.setHomeAsUpIndicator(R.drawable.ic_close)

        // The count is unknown at this point, so the title uses the plural form until update sets
        // the real total.
        actionBar.setTitle(resources.getString(R.string.quick_tittle).format("s"))
        binding.txtRetry.visibility = View.GONE
        // Network call
        quickResViewModel = QuickResViewModel()
        // Registering before the fetch lets update receive the response.
        quickResViewModel.addObserver(this)
        fetchQuickList()

        quickList = ArrayList()

        /*.*..
        *screen height for swipe card
        * */
        val bottomHeight: Int = resources.getDimensionPixelSize(R.dimen._90sdp)
        val wm = getWindowManager()
        // Window size comes from the default display metrics, and if reading them throws, the size
        // falls back to Point(0, 0).
        val screenSize = try {
            val display = wm.getDefaultDisplay()
            val displayMetrics = DisplayMetrics()
            display.getMetrics(displayMetrics)
            Point(displayMetrics.widthPixels, displayMetrics.heightPixels)
        } catch (e: Exception) {
            e.printStackTrace()
            Point(0, 0)
        }

        // Shows three stacked cards, enables undo so skipped cards can be brought back, and sizes
        // each card to the screen minus bottomHeight.
        binding.swipeView.getBuilder()
            .setDisplayViewCount(3)  //visibility of card depends on point of card
            .setIsUndoEnabled(true)  //undo feature
            .setSwipeVerticalThreshold(
                resources.getDimensionPixelSize(R.dimen._80sdp))
            .setSwipeHorizontalThreshold(
                resources.getDimensionPixelSize(R.dimen._80sdp))
            .setHeightSwipeDistFactor(10f)
            .setWidthSwipeDistFactor(5F)
            .setSwipeDecor(
                SwipeDecor()
                    .setViewWidth(screenSize.x)
                    .setViewHeight(screenSize.y - bottomHeight)
                    .setPaddingTop(resources.getDimensionPixelSize(R.dimen._10sdp))
                    .setRelativeScale(0.01f)
                    .setViewGravity(48)
                    .setSwipeAnimTime(cardLimit),
            )
        cardViewHolderSize = Point(screenSize.x, screenSize.y - bottomHeight)

        // After a card leaves the stack, this restores it if the user skipped it rather than
        // acting on it.
        binding.swipeView.addItemRemoveListener { index ->
            resumeSwipe(this, index)
        }
        // Retry reloads page "1" only when online and otherwise keeps the retry text visible and
        // hides the swipe view.
        binding.txtRetry.setOnClickListener { view: View? ->
            if (CommonUtilities.getInstance().isNetAvailable(this)) {
                quickResViewModel.loadCommunications("1")
                binding.txtRetry.visibility = View.GONE
                binding.swipeView.visibility = View.VISIBLE
            } else {
                binding.txtRetry.visibility = View.VISIBLE
                binding.swipeView.visibility = View.GONE
                CommonUtilities.getInstance()
                    .displayToastMessage(getString(R.string.network_msg), this)
            }
        }
        // Both removal listeners check and clear refreshPending, so whichever runs first performs
        // the single undo and the other sees false.
        binding.swipeView.addItemRemoveListener { index ->
            resumeSwipeView(this, index);
        }
        //screen tracking added
        FirebaseAnalyticsOperation.getFireBaseInstance().sendScreenData(this, getString(R.string.screen_interquick))
    }

    override fun onResume() {
        super.onResume()


    }
 override fun onDestroy() {
        super.onDestroy()
        // Resets the shared hit counter in Constants whenever this screen is destroyed.
        Constants.QR_HIT_COUNT = 1
    }

    override fun onStop() {
        super.onStop()

    }

    /**
     * Does not clear existing cards; callers that need a fresh stack remove the views first, as
     * onActivityResult does.
     */
    fun fetchQuickList() {
        if (CommonUtilities.getInstance().isNetAvailable(this)) {
            // The dialog is shown only if it exists and is not already visible, so repeated
            // fetches never stack dialogs.
            if (::progress.isInitialized) {
                if (!(progress.isShowing())) {
                    progress.show()
                }
            }
            quickResViewModel.loadCommunications("1")
        } else {
            // Offline, the swipe view is left as it is and only the retry text and a toast appear.
            binding.txtRetry.visibility = View.VISIBLE
            CommonUtilities.getInstance()
                .displayToastMessage(getString(R.string.network_msg), this)
        }
    }

    /**
     * Set by onCardSkipped and consumed by the next item removal, which turns the swipe into an
     * undo.
     */
    var refreshPending: Boolean = false

    private fun resumeSwipe(mActivity: QuickResActivity, oldIndex: Int) {
        if (mActivity.refreshPending) {
            mActivity.refreshPending = false
            mActivity.binding.swipeView.undoLastSwipe()
        }
    }
    private fun resumeSwipeView(mActivity: QuickResActivity, oldIndex: Int) {
        if (mActivity.refreshPending) {
            mActivity.refreshPending = false
            mActivity.binding.swipeView.undoLastSwipe()
        }
    }
    override fun update(observable: Observable?, o: Any?) {
        // The dialog is dismissed first for every kind of result, including errors.
        if (::progress.isInitialized) {
            if (progress.isShowing) {
                progress.dismiss()
            }
        }
        if (o is CommunicationModel) {
            binding.txtRetry.visibility = View.GONE
            binding.swipeView.visibility = View.VISIBLE
            val communicationModel = o
            // Code 200 replaces quickList with the new profiles and appends one card per profile
            // to the swipe view.
            if (communicationModel.RESPONSECODE.equals("200", true)) {
                quickList.clear()
                quickList.addAll(communicationModel.PROFILEDETAILS)
                val quickListIterator = quickList.iterator()
                while (quickListIterator.hasNext()) {
                    val profiledetail = quickListIterator.next()
                    fragmentManager = supportFragmentManager
                    binding.swipeView.addView(
                        QuickResCard(
                            this,
                            profiledetail,
                            cardViewHolderSize,
                            this, isIntermediate,
                            fragmentManager, binding.swipeView,
                            quickResViewModel,fromPage
                        ))
                }
                // Drives the title's plural: TOTALRESULTS "1" gives "1" plus the title with "",
                // and "5" gives "5" plus the title with "s".
                pendingCount = communicationModel.TOTALRESULTS.toInt()
                actionBar.setTitle(communicationModel.TOTALRESULTS + " " +
                        resources.getString(R.string.quick_tittle).format(if ((communicationModel.TOTALRESULTS.toInt() > 1)) "s" else ""))
            } else if (communicationModel.RESPONSECODE.equals("665", true)) {
                CommonUtilities.getInstance()
                    .displayToastMessage(communicationModel.ERRORDESC.toString(), this)
                finish()
            } else if (o is ErrorHandler) {
                if (o.error is String)
                    CommonUtilities.getInstance()
                        .displayToastMessage(o.error.toString(), this)
                else CommonUtilities.getInstance()
                    .displayToastMessage(getString(o.error as Int), this)


            }
        } else
        // Handle Accept/Decline/Send message callback here
            if (o is String) {
                // String results name the action a card completed. With fromPage set, it is sent
                // as the source and "quickResponse" is sent after it; otherwise "quickResponse" is
                // sent with an empty second value.
                when (o) {
                    "eiAcceptSucess"->{
                        if(fromPage.isNotEmpty()) {
                            CommonServiceCodes.getInstance().commonFATrack(this, getString(R.string.action_ei_accepted),fromPage,"quickResponse")
                        }else {
                            CommonServiceCodes.getInstance().commonFATrack(this, getString(R.string.action_ei_accepted),"quickResponse","")
                        }
                    }
                    "pmDecline"->{
                        if(fromPage.isNotEmpty()) {
                            CommonServiceCodes.getInstance().commonFATrack(this, getString(R.string.action_pmdecline),fromPage,"quickResponse")
                        }else {
                            CommonServiceCodes.getInstance().commonFATrack(this, getString(R.string.action_pmdecline),"quickResponse","")
                        }
                    }
                    "eiDecline"->{
                        if(fromPage.isNotEmpty()) {
                            CommonServiceCodes.getInstance().commonFATrack(this, getString(R.string.action_ei_decline),fromPage,"quickResponse")
                        }else {
                            CommonServiceCodes.getInstance().commonFATrack(this, getString(R.string.action_ei_decline),"quickResponse","")
                        }
                    }

                }
            }
                else if (o is ErrorHandler) {
                    // The error is either a ready message String or an Int string resource id that
                    // is resolved before the toast.
                    if (o.error is String)
                        CommonUtilities.getInstance()
                            .displayToastMessage(o.error.toString(), this)
                    else CommonUtilities.getInstance()
                        .displayToastMessage(getString(o.error as Int), this)

                }
    }

    override fun onCardSkipped() {
        // Only marks the skip; the undo happens in the item removal listeners.
        refreshPending = true
    }

    override fun onActionCompleted(actionID: Int) {
        // Assumes the acted-on card is the first entry in quickList.
        quickList.removeAt(0)
        // Example: pendingCount 5 becomes 4 with the plural title, and 2 becomes 1 with no "s". If
        // the removed card was the last one, the count is left unchanged and the next page is
        // fetched instead.
        if (quickList.size > 0) {
            pendingCount = pendingCount - 1
            Constants.COMM_PENDING_COUNT = pendingCount
            val plural = if(pendingCount>1) "s" else ""
            actionBar.setTitle(Constants.COMM_PENDING_COUNT.toString() + " " + resources.getString(R.string.quick_tittle).format(plural))
            // Keeps the badge in step with the shared COMM_PENDING_COUNT.
            CommonUtilities.getInstance().setBadge(this, 2, Constants.COMM_PENDING_COUNT)
        } else {
            fetchQuickList()
        }
    }

    /**
     * Set from the intent in onCreate and passed to every card.
     */
    var isIntermediate = false
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home closes the screen and reports RESULT_OK only when the screen was opened from the
        // mailbox; super is still called afterwards.
        if(item.itemId==android.R.id.home){
            if(from.equals("mailbox",true)){
                setResult(Activity.RESULT_OK)
            }
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result for request 133 discards all current cards and loads the list again from page
        // "1".
        if(requestCode== 133)
        {
            binding.swipeView.removeAllViews()
            fetchQuickList()
        }
    }

}
