/*
 * Requests the plans when created. When the reply arrives, it builds a pager with one page per tab
 * month and links it to the tab layout with custom tab views. Each page is a PaymentSliderFragment
 * given its position and the whole plan list. While the screen is resumed, a timer runs a check
 * task once after the dwell period. Pausing cancels that timer, so each return to the screen
 * starts a fresh countdown.
 */
package com.brinora.view.payment

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import app.binding.network.listener.ResponseListener
import app.payment.ui2.UpgradeActivityCheckTask
import app.payment.ui2.UpgradeTabListener
import app.viewprofile.PaymentSliderFragment
import com.brinora.data.api.RetrofitConnect
import com.brinora.data.model.MemberShipDetails
import com.brinora.data.model.PaymentPlansModel
import com.brinora.ui.activities.BaseScreenActivity
import com.brinora.ui.activities.PaymentOffersActivityNew
import com.brinora.utils.CommonUtilities
import com.google.android.material.tabs.TabLayout
import com.nepalimatrimony.R
import retrofit2.Response
import java.util.Timer

/**
 * The membership plans in tabs by validity (3, 6 and 12 months), each tab a page of plan cards (PaymentSliderFragment),
 * from the server's membership pack (request 20125); a card's Buy opens the gateway's payment page.
 */
class UpgradePayment : BaseScreenActivity(), ResponseListener {
    private var dwellTimer: Timer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upgrade_payment)
        setTitle(R.string.payment_offers)
        PaymentOffersActivityNew.requestPlans(this, 1)
    }

    override fun onReceiveResult(requestCode: Int, response: Response<*>) {
        val model = RetrofitConnect.getInstance().dataConvertor(response, PaymentPlansModel::class.java)
        // A null model or missing PLANS gives an empty list, so the three tabs still appear, with
        // no plans in them.
        val plans = ArrayList<MemberShipDetails>(model?.PLANS ?: emptyList())
        val pager = findViewById<ViewPager>(R.id.upgrade_pager)
        // Only the visible page is kept resumed. Every page gets the same plan list and differs
        // only in its position string, so page 1 gets "1", which is the 6-month tab.
        pager.adapter = object : FragmentStatePagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = TAB_MONTHS.size

            override fun getItem(position: Int): Fragment = PaymentSliderFragment().apply {
                arguments = Bundle().apply {
                    putString("position", position.toString())
                    putParcelableArrayList("Member_Ship", plans)
                }
            }
        }
        val tabs = findViewById<TabLayout>(R.id.upgrade_tabs)
        tabs.setupWithViewPager(pager)
        val tabListener = UpgradeTabListener(this)
        // setupWithViewPager has already created one tab per page, so the custom views can be set
        // on them here.
        for (i in TAB_MONTHS.indices) {
            val tab = tabs.getTabAt(i)!!
            tab.setCustomView(R.layout.upgrade_tab)
            tab.customView!!.findViewById<TextView>(R.id.tv_tab_text).text = getString(R.string.upgrade_tab, TAB_MONTHS[i])
            // The listener is called by hand to style the tab that starts selected and the rest,
            // because once registered it only hears later selection changes.
            if (tab.isSelected) tabListener.onTabSelected(tab) else tabListener.onTabUnselected(tab)
        }
        tabs.addOnTabSelectedListener(tabListener)
    }

    override fun onReceiveError(requestCode: Int, error: String?) {
        CommonUtilities.getInstance().displayToastMessage(getString(R.string.network_msg), this)
    }

    override fun onResume() {
        super.onResume()
        // A new Timer is made on each resume. Cancelling it in onPause also drops the pending
        // task, so the task runs only after 30 uninterrupted seconds on the page, on the timer's
        // own thread.
        dwellTimer = Timer().apply { schedule(UpgradeActivityCheckTask(this@UpgradePayment), DWELL_MS) }
    }

    override fun onPause() {
        dwellTimer?.cancel()
        super.onPause()
    }

    companion object {
        /** The months of the tabs, in the order of PaymentSliderFragment's positions (90, 180 and 365 days). */
        private val TAB_MONTHS = listOf(3, 6, 12)
        /** How long a member stays on the page before the dwell is recorded. */
        private const val DWELL_MS = 30_000L
    }
}
