/*
 * Shows the day's recommended profiles as a swipeable card stack and switches the screen according
 * to the results a DailyMatchesViewModel pushes. The activity registers itself as the model's
 * java.util Observer, so every notification arrives in update, which picks layouts, popups or card
 * data from the viewType. The lists profiles and allProfiles are filled together: profiles backs
 * the card adapter, and allProfiles is the copy used to refill it. Clicks lead to the home search,
 * the profile view or payment offers.
 */
package com.brinora.view.dailymatches

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View

import androidx.databinding.DataBindingUtil

import app.ViewIds
import app.core.ui.adapters.CardStackAdapter
import app.databinding.DailyMatchesBinding

import androidx.lifecycle.LifecycleObserver

import com.brinora.data.database.DatabaseConnectionHelper
import com.brinora.data.database.SharedPreferenceData
import com.brinora.data.model.Daily7Model
import com.brinora.data.model.DailyRecommendationModel
import com.brinora.ui.activities.DailymatchesMainActivity
import com.brinora.ui.activities.HomeScreenActivity
import com.brinora.ui.activities.PaymentOffersActivityNew
import com.brinora.ui.activities.ViewProfileActivity
import com.brinora.utils.BaseActivity
import com.brinora.utils.CommonUtilities
import com.brinora.utils.Constants
import com.brinora.utils.GAAnalyticsOperations
import com.brinora.viewmodel.dailymatches.DailyMatchesViewModel
import com.lorentzos.flingswipe.SwipeFlingAdapterView
import com.nepalimatrimony.R

import d.e.a.e.i.k.z

import java.util.Observable
import java.util.Observer

class DailyMatches : BaseActivity(), Observer, LifecycleObserver, View.OnClickListener{

    /**
     * Read only in finish, whose catch also absorbs the error thrown when this lateinit timer
     * holds no value.
     */
    lateinit var timer:CountDownTimer

    /**
     * Read only behind an isInitialized check, so a dialog that was never assigned counts as not
     * showing.
     */
    lateinit var alert:Dialog
    /**
     * Built with this activity as its context during construction, before onCreate runs; it is
     * used only for viewType 4.
     */
    val dbHelper = DatabaseConnectionHelper(this)
    val viewModel = DailyMatchesViewModel()
    lateinit var mBinding: DailyMatchesBinding
    /**
     * Backs the CardStackAdapter; element 0 is the profile opened by a card click, so clicking on
     * an empty list throws IndexOutOfBoundsException.
     */
    val profiles = ArrayList<Daily7Model.D7ALLPROFILEDETAILS>()
    /**
     * Filled at the same time as profiles in viewType 6, so viewType 8 can restore the full deck
     * after profiles has changed.
     */
    val allProfiles = ArrayList<Daily7Model.D7ALLPROFILEDETAILS>()
    /**
     * Starts as "0" and is passed to z.H with "1" in the btnActivate branch to choose between
     * payment pack 5 and pack 1.
     */
    var payStatus = "0"
    /**
     * One-shot flag: the viewType 2 popup shows only while this is true, so later type 2 updates
     * do not show it again.
     */
    var promoShown = true

    /**
     * A null view gives a null id, which matches no branch, so nothing happens.
     */
    override fun onClick(view: View?) {
        when(view?.id){
            R.id.search->{
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(this, this.resources.getString(R.string.category_Daily_Matches), this.resources.getString(R.string.action_click), this.resources.getString(R.string.label_No_Daily7_Matching_Search), 1)
                SharedPreferenceData.getInstance().SaveDataInSharedPreferences(this, arrayOf("NoPhoto"), arrayOf("1"))
                val intent = Intent(this, HomeScreenActivity::class.java)
                // NEW_TASK together with CLEAR_TASK leaves the home screen as the only activity in
                // a fresh task, and this screen also finishes itself.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("noDailyMatch", true)
                startActivity(intent)
                finish()
            }
            R.id.cardStack -> {
                if (CommonUtilities.getInstance().isNetAvailable(this)) {
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(
                        this, this.resources.getString(R.string.ln_DailyRecommend),
                        this.resources.getString(R.string.category_View_Profile),
                        this.resources.getString(R.string.action_click),
                        1
                    )
                    val intent = Intent(this.applicationContext, ViewProfileActivity::class.java)
                    intent.putExtra("matriId", profiles[0].MATRIID)
                    intent.putExtra("from", "DailyMatches")
                    this.startActivity(intent)
                } else {
                    CommonUtilities.getInstance().displayToastMessage(
                        this.resources.getString(
                            R.string.network_msg
                        ), this
                    )
                }
            }
            // When z.H(payStatus, "1", true) holds, pack 5 opens with isFromMenu set; otherwise
            // pack 1 opens with no menu flag.
            R.id.btnActivate->{
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(this, this.resources.getString(R.string.category_Dvm_promotion), this.resources.getString(R.string.action_dailyrecommediation), this.resources.getString(R.string.label_after_expiry), 1)
                if(z.H(payStatus, "1", true)){
                    startActivity(Intent(this, PaymentOffersActivityNew::class.java)
                        .putExtra("paymentPack", 5)
                        .putExtra("isFromMenu", true))
                }else {
                    startActivity(Intent(this, PaymentOffersActivityNew::class.java)
                        .putExtra("paymentPack", 1))
                }
            }
        }
    }

    /**
     * super.finish runs before the cancel, so the activity still finishes if cancelling throws;
     * every exception is caught and dropped.
     */
    override fun finish() {
        try {
            super.finish()
            timer.cancel()
        } catch (e: Exception) {
            e.message
        }
    }

    /**
     * Does the same as the cardStack click branch and always opens profiles[0]; a null activity
     * fails at the !! with a NullPointerException.
     */
    private fun openProfile(activity: DailyMatches?, position: Int, dataObject: Any?) {
        if (CommonUtilities.getInstance().isNetAvailable(activity!!)) {
            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(activity, activity.resources.getString(R.string.ln_DailyRecommend), activity.resources.getString(R.string.category_View_Profile), activity.resources.getString(R.string.action_click), 1)
            val intent = Intent(activity.applicationContext, ViewProfileActivity::class.java)
            intent.putExtra("matriId", profiles[0].MATRIID)
            intent.putExtra("from", "DailyMatches")
            activity.startActivity(intent)
        } else {
            CommonUtilities.getInstance().displayToastMessage(activity.resources.getString(R.string.network_msg), activity)
        }
    }

    /**
     * The binding is created before anything else touches mBinding, and the activity subscribes to
     * the model before the model joins the lifecycle, so lifecycle-driven notifications already
     * have this observer.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.mvvm_daily_matches)
        viewModel.addObserver(this)
        lifecycle.addObserver(viewModel)
        setToolbarTitle(resources.getString(R.string.ln_DailyRecommend))
        // Stays visible until the first update call hides it.
        mBinding.progressBar.visibility= View.VISIBLE
        mBinding.cardStack.setFlingListener(object : SwipeFlingAdapterView.onFlingListener {
            // Left empty, so this listener neither refills the deck nor removes its first item.
            override fun onAdapterAboutToEmpty(itemsInAdapter: Int) {
            }

            // A negative progress means a drag to the left. For example, progress -0.4 gives the
            // left indicator alpha 0.4 and the right indicator 0.
            override fun onScroll(progress: Float) {
                val view: View? = mBinding.cardStack.getSelectedView()
                if (view != null) {
                    view.findViewById<View>(ViewIds.item_swipe_left_indicator).setAlpha(if (progress < 0) -progress else 0f)
                    view.findViewById<View>(ViewIds.item_swipe_right_indicator).setAlpha(if (progress > 0) progress else 0f)
                }
            }

            override fun removeFirstObjectInAdapter() {
            }

            // While the alert is showing, the stack's rotation is reset to 0 so it is not left
            // tilted behind the dialog.
            override fun onRightCardExit(dataObject: Any) {
                if (this@DailyMatches::alert.isInitialized && alert.isShowing) {
                    mBinding.cardStack.setRotation(0f)
                } else if (z.H(Constants.SESSPAIDSTATUS, "1", true)) {
                }
            }

            override fun onLeftCardExit(dataObject: Any){
                if (this@DailyMatches::alert.isInitialized && alert.isShowing) {
                    mBinding.cardStack.setRotation(0f)
                }
            }
        })
        // Card taps go through openProfile, which ignores the position and always uses the first
        // profile.
        mBinding.cardStack.setOnItemClickListener { position, dataObject ->
            openProfile(this, position, dataObject)
        }
    }

    /**
     * Hides the progress bar on every notification, even when the value is not a
     * DailyRecommendationModel, which then changes nothing else. An unknown viewType also only
     * hides the bar.
     */
    override fun update(observable: Observable?, value: Any?) {
        mBinding.progressBar.visibility= View.GONE
        if (value is DailyRecommendationModel) {
            when (value.viewType) {
                // Expiry state: the expiry layout replaces the matches layout.
                1 -> {
                    mBinding.matchesLayout.visibility = View.GONE
                    mBinding.expiryLayout.visibility = View.VISIBLE
                }
                2 -> {
                    mBinding.matchesLayout.visibility = View.VISIBLE
                    // The seven promo fields are added in a fixed order before the list goes to
                    // showPaymentPopup.
                    if (promoShown) {
                        val promoMsgsList = java.util.ArrayList<String>()
                        promoMsgsList.add(value.dtModel.D7PAYMENTPROMO.VARIATION)
                        promoMsgsList.add(value.dtModel.D7PAYMENTPROMO.IMAGEURL)
                        promoMsgsList.add(value.dtModel.D7PAYMENTPROMO.BUTTONNAME)
                        promoMsgsList.add(value.dtModel.D7PAYMENTPROMO.PAYMENTREDIRECTION)
                        promoMsgsList.add(value.dtModel.D7PAYMENTPROMO.TITLE)
                        promoMsgsList.add(value.dtModel.D7PAYMENTPROMO.FREEDAYSLEFT)
                        promoMsgsList.add(value.dtModel.D7PAYMENTPROMO.SHOWPROMO)
                        CommonUtilities.getInstance().showPaymentPopup(this, promoMsgsList, false,
                            null, this.resources.getString(R.string.action_dailyrecommediation), "")
                        promoShown = false
                    }
                }
                // Has no promoShown guard, so this five-field promo popup appears on every type 3
                // update, and it passes EIPROMO.GALABEL as the last argument.
                3 -> {
                    mBinding.matchesLayout.visibility = View.VISIBLE
                    val promoMsgsList = java.util.ArrayList<String>()
                    promoMsgsList.add(value.dtModel.EIPROMO.IMAGEURL)
                    promoMsgsList.add(value.dtModel.EIPROMO.BUTTONNAME)
                    promoMsgsList.add(value.dtModel.EIPROMO.PAYMENTREDIRECTION)
                    promoMsgsList.add(value.dtModel.EIPROMO.TITLE)
                    promoMsgsList.add(value.dtModel.EIPROMO.SHOWPROMO)
                    CommonUtilities.getInstance().showPaymentPopup(this, promoMsgsList,
                        false, null, this.resources.getString(R.string.action_dailyrecommediation),
                        value.dtModel.EIPROMO.GALABEL)
                }
                // Only asks dbHelper for photo paths; the visible layout stays unchanged.
                4 -> {
                    dbHelper.getPhotoPaths()
                }
                // Empty state: the no-matches layout replaces the card stack.
                5 -> {
                    mBinding.noMatchesLayout.visibility = View.VISIBLE
                    mBinding.matchesLayout.visibility= View.GONE
                }
                6 -> {
                    var timerHours = value.dtModel.TIMERVALUE.HRS
                    var timerMinutes = value.dtModel.TIMERVALUE.MINS
                    var timerSeconds = value.dtModel.TIMERVALUE.SECS
                    mBinding.matchesLayout.visibility = View.VISIBLE
                    // addAll appends, so a repeated type 6 update adds the same profiles to both
                    // lists again, and a new adapter is then set over profiles.
                    profiles.addAll(value.dtModel.D7ALLPROFILEDETAILS)
                    allProfiles.addAll(value.dtModel.D7ALLPROFILEDETAILS)
                    mBinding.cardStack.adapter = CardStackAdapter(this, profiles, mBinding.cardStack)
                }
                // finish comes before startActivity, so a valid login relaunches the daily matches
                // flow in place of this screen.
                7 -> {
                    val mLoginStatus: String? = CommonUtilities.getInstance().loginIntoApp(this)
                    if (mLoginStatus != null && CommonUtilities.getInstance().checkLoginIsValidOrNot(mLoginStatus, this)) {
                        val intent = Intent(this, DailymatchesMainActivity::class.java)
                        this.finish()
                        this.startActivity(intent)
                    }
                }
                8 -> {
                    // Refills only when an adapter exists and allProfiles holds data.
                    // removeAllViewsInLayout drops the old card views before notifyDataSetChanged
                    // rebuilds them from the restored list.
                    if (mBinding.cardStack.adapter != null && allProfiles.size > 0) {
                        profiles.clear()
                        profiles.addAll(allProfiles)
                        mBinding.cardStack.removeAllViewsInLayout()
                        (mBinding.cardStack.adapter as CardStackAdapter).notifyDataSetChanged()
                    } else {
                        // When ERRORDESC is null or empty, nothing is shown.
                        val errorDesc: String? = value.dtModel.ERRORDESC
                        if (errorDesc != null && errorDesc.length > 0) CommonUtilities.getInstance().displayToastMessage(errorDesc, this)
                    }
                }
            }
        }
    }

}
