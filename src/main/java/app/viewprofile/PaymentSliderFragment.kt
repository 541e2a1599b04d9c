/*
 * Shows the membership plans that match one validity period in a horizontal, one-page-at-a-time
 * list. onCreateView reads the "position" and "Member_Ship" arguments; onViewCreated maps position
 * "0", "1" or "2" to 90, 180 or 365 days and calls filterPlans. filterPlans rebuilds selectedPlans
 * and discountFlag from allPlans, sets up the RecyclerView, and posts applyAdapter so the adapter
 * is built after that loop has finished. It then scrolls the list using each plan's name and
 * recommend tag.
 */
package app.viewprofile

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.obtavel.PaymentPremiumAdapter
import com.brinora.data.database.SharedPreferenceData
import com.brinora.data.model.MemberShipDetails
import com.nepalimatrimony.R

class PaymentSliderFragment : Fragment() {
    lateinit var position: String
    lateinit var rvPaymentSlider: RecyclerView
    var selectedPlans = ArrayList<MemberShipDetails>()

    @JvmField
    var allPlans: ArrayList<MemberShipDetails>? = ArrayList()
 var discountFlag = 0
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
       // position and allPlans are assigned only when both arguments are present; otherwise
       // position stays unassigned and allPlans keeps its empty default.
       if (arguments?.get("position") != null && arguments?.get("Member_Ship") != null) {
           position = arguments?.getString("position")!!
           allPlans = arguments?.getParcelableArrayList("Member_Ship")
        }
        return inflater.inflate(R.layout.activity_payment_slider, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rvPaymentSlider = view.findViewById(R.id.rv_payment_silder)
        val metrics = DisplayMetrics()
        if (activity != null)
            if (activity!!.windowManager != null) activity!!.windowManager.defaultDisplay.getMetrics(
                metrics
            )

        // A position other than "0", "1" or "2" skips filterPlans, so no adapter is ever attached.
        when (position) {
            "0" -> {
                filterPlans("90")
            }
            "1" -> {
                filterPlans("180")
            }
            "2" -> {
                filterPlans("365")
            }
        }
    }

    /**
     * The parameter holds a day count such as "90", not a page index, and it is compared
     * case-sensitively with each plan's VALIDDAYS.
     */
    fun filterPlans(position: String) {
        // Both fields are reset first, so each call rebuilds the list and the flag only from the
        // plans that match this call.
        selectedPlans.clear()
        discountFlag = 0
        for (plan in allPlans!!)
            if (plan.getVALIDDAYS().equals(position, ignoreCase = false)) {
             // Each matching plan is added as a new MemberShipDetails built from all of that
             // plan's getter values.
             selectedPlans.add(MemberShipDetails(plan.getDESCRIPTION(),plan.getDISCOUNTPERCENT(),
                 plan.getDISCOUNTRATE(),plan.getFREEASTROCOUNT(),plan.getISPRIMEPLUS(), plan.getCURRENCY(),
                 plan.getCOUNTRYCODE(),plan.getLIMITEDBENEFITS(),plan.getLIMITEDPACKAGEBENEFITS(), plan.getLIMITEDPACKAGEBENEFITSICON(),
                 plan.getMESSAGECOUNT(),plan.getNAME(), plan.getNEWNAME(),plan.getNOTE(),plan.getOFFERAVAILABLE(), plan.getOFFERRATE(),plan.getPACKAGEBENEFITS(),
                 plan.getPACKAGEBENEFITSICON(),plan.getPHONECOUNT(), plan.getPRODUCT_ID(),plan.getPROFILEHIGHLIGHTERDAYS(), plan.getRATE(),
                 plan.getRATEPERDAY(),plan.getRATEPERMONTH(), plan.getRECOMMENDTAG(),plan.getSHOWDISCOUNT(), plan.getSMSCOUNT(),plan.getTABINDEX(),
                 plan.getTEMPLATE(),plan.getTOTALRATE(), plan.getVALIDDAYS(),plan.getVALIDMONTHS(), plan.getVALIDPRDTIME(),plan.getYOUPAYRATE()))
                // The flag becomes 1 if any matching plan has SHOWDISCOUNT "1" and is never set
                // back to 0 inside the loop.
                if (plan.getSHOWDISCOUNT() == "1") {
                    discountFlag = 1
                }
            }

        rvPaymentSlider.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        // PagerSnapHelper stops each fling on a single item, which together with the horizontal
        // manager makes the list behave like a slider.
        androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(rvPaymentSlider)
        rvPaymentSlider.setHasFixedSize(true)
        // The posted call runs after the loop below, and applyAdapter reads discountFlag at that
        // moment.
        rvPaymentSlider.post { applyAdapter(this, selectedPlans) }

        // Scroll to the recommended plan of the current membership
        for (i in selectedPlans.indices) {
            // The shared preference is read again on every pass, and nothing scrolls unless
            // "memeber_ship" holds data.
            if (SharedPreferenceData.getInstance().getDataInSharedPreferences(
                    activity!!,
                    "memeber_ship"
                ) != null
            ) {
                // The scroll target is fixed by plan name, not taken from i. For example, a
                // "Diamond" plan whose RECOMMENDTAG is "1" scrolls to 1 wherever it sits in the
                // list, and a later match overrides an earlier one.
                if (selectedPlans[i].getNAME().equals("Gold", ignoreCase = false) && !selectedPlans[i].getRECOMMENDTAG()
                        .equals("0", ignoreCase = false)
                ) {
                    rvPaymentSlider.scrollToPosition(0)
                } else if (selectedPlans[i].getNAME().equals(
                        "Diamond",
                        ignoreCase = false
                    ) && !selectedPlans[i].getRECOMMENDTAG().equals("0", ignoreCase = false)
                ) {
                    rvPaymentSlider.scrollToPosition(1)
                } else if (selectedPlans[i].getNAME().equals(
                        "Platinum",
                        ignoreCase = false
                    ) && !selectedPlans[i].getRECOMMENDTAG().equals(
                        "0",
                        ignoreCase = false
                    )
                ) {
                    rvPaymentSlider.scrollToPosition(2)
                }
            }
        }
    }

    companion object {
        /**
         * Passes the fragment's activity, the filtered list, the RecyclerView and the current
         * discountFlag to PaymentPremiumAdapter; activity must be non-null here.
         */
        private fun applyAdapter(
            paymentFragment: PaymentSliderFragment,
            payArrayList: ArrayList<MemberShipDetails>
        ) {
            paymentFragment.rvPaymentSlider.setAdapter(
                PaymentPremiumAdapter(paymentFragment.activity!!, payArrayList, paymentFragment.rvPaymentSlider,paymentFragment.discountFlag))

        }
    }
}
