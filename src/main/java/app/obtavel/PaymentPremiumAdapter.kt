/*
 * Shows a list of membership packages as cards and opens a payment page when a card's buy button
 * is tapped. onCreateViewHolder inflates a data-bound row, sizes it from the RecyclerView's
 * current width, and scans every package to set layoutMode. onBindViewHolder fills the card for
 * one position: the name and prices, one row per main benefit, up to two limited benefits, the
 * discount rows, the recommend tag and the buy button. Benefit texts and their icon keys arrive as
 * "~"-separated strings that are paired by index, and getIconDrawable turns each icon key into a
 * drawable.
 */
package app.obtavel

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PaymentPremiumRowBinding
import com.brinora.data.model.MemberShipDetails
import com.brinora.ui.activities.PaymentWebActivity
import com.brinora.utils.CommonUtilities
import com.brinora.utils.Constants
import com.brinora.utils.ExceptionTrack
import com.nepalimatrimony.R

/**
 * screenWidth is the RecyclerView whose width sizes each card. discountMode decides whether a
 * package without a discount keeps empty space for the discount rows (1) or drops them (any other
 * value).
 */
class PaymentPremiumAdapter(private val activity: Activity,
                            private val list : ArrayList<MemberShipDetails>,
                            private val screenWidth : RecyclerView,
                            private val discountMode : Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Created from the first parent's context and reused for every later view holder.
     */
    private lateinit var layoutInflater: LayoutInflater
    /**
     * Written only by the scan in onCreateViewHolder. It holds the value set by the last package
     * that matched a branch, or 0 if none matched.
     */
    private var layoutMode = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        if (!::layoutInflater.isInitialized) {
            layoutInflater = LayoutInflater.from(parent.context)
        }

        val binding : PaymentPremiumRowBinding = DataBindingUtil.inflate(layoutInflater, R.layout.payment_premium_row, parent, false)

        //Each card takes 80% of the list's width
        val layoutWidthPercenetage : Double = 0.8
        // Reads the RecyclerView's width when the holder is created, so a 1080 px wide list gives
        // 864 px cards.
        val width = screenWidth.width
        val frameParam : ViewGroup.LayoutParams = binding.root.layoutParams
        frameParam.width = (width*layoutWidthPercenetage).toInt()
        binding.root.layoutParams = frameParam

        // This scan runs for every new view holder, not once per list. Each continue only moves on
        // to the next package, so later packages overwrite earlier ones. For example, a first
        // package with 3 benefits and SHOWDISCOUNT "1" sets 1400, and a second with 2 benefits and
        // SHOWDISCOUNT "0" then sets 1200, which is the final value.
        for (details in list) {

            // The !! requires PACKAGEBENEFITS and LIMITEDPACKAGEBENEFITS to be non-null. This
            // method has no try, so a null field fails holder creation.
            val benefits = details.PACKAGEBENEFITS!!.split("~".toRegex()).toTypedArray()
            val limitedPackages = details.LIMITEDPACKAGEBENEFITS!!.split("~".toRegex()).toTypedArray()
            val limitedPakcagesExist = if(limitedPackages.isEmpty()) true else false

            // contains("0") is a substring test, so a SHOWDISCOUNT of "10" also counts as showing
            // no discount.
            if(!limitedPackages.isEmpty() && benefits.size > 1 && !details.SHOWDISCOUNT.contains("0")) {
                //Limited benefits present, more than one main benefit, discount shown
                layoutMode = 1400
                continue
            }
            else if(limitedPackages.isEmpty() && benefits.size < 2 && details.SHOWDISCOUNT.contains("0")){
                //No limited benefits, at most one main benefit, no discount
                layoutMode = 1300
                continue
            }
            else if(!limitedPackages.isEmpty() && benefits.size > 1 && details.SHOWDISCOUNT.contains("0")) {
                //Limited benefits present, more than one main benefit, no discount
                layoutMode = 1200
                continue
            }
            else if(limitedPakcagesExist && benefits.size < 2 && !details.SHOWDISCOUNT.contains("0")) {
                //No limited benefits, at most one main benefit, discount shown
                layoutMode = 1200
                continue
            }
        }

        return PremiumViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns PremiumViewHolder.
        val viewHolder = (holder as PremiumViewHolder)

        // Any exception in binding is logged through ExceptionTrack and ends binding at that
        // point. Views not yet reached keep whatever a recycled holder last showed.
        try{
            var packageViewType = layoutMode.toString()

            //Common between main and limited benefits
            var iconDrawable : Drawable? = null
            var beneficiaryIcons : Array<String>
            var currentIcon : String

            //Package header
            viewHolder.view.tvName.text = list[position].NAME

            // Each price string is the currency converted to text by setFromHtml, then a space,
            // then the amount. price and beforeDiscount both use RATE, while afterDiscount uses
            // YOUPAYRATE.
            val price = CommonUtilities.getInstance().setFromHtml(list[position].CURRENCY).toString() + " " +list[position].RATE
            val beforeDiscount = CommonUtilities.getInstance().setFromHtml(list[position].CURRENCY).toString() + " " +list[position].RATE
            val afterDiscount = CommonUtilities.getInstance().setFromHtml(list[position].CURRENCY).toString() +" "+list[position].YOUPAYRATE
            viewHolder.view.tvPrice.text = price
            viewHolder.view.tvRate.text = beforeDiscount
            viewHolder.view.tvYouPayRate.text = afterDiscount

            //Main benefits
            val currentBenefits = list[position].PACKAGEBENEFITS!!
            var benefitsList = currentBenefits.split("~".toRegex()).toTypedArray()
            val beneficiaryIcon = list[position].PACKAGEBENEFITSICON!!
            beneficiaryIcons = beneficiaryIcon.split("~".toRegex()).toTypedArray()


            // Holders are recycled, so the rows of the previous package must be removed first.
            // Without this, benefit rows would pile up each time a holder is rebound.
            viewHolder.view.benefitsLayout.removeAllViews()
            if(benefitsList.isNotEmpty()){
                var benefits : String

                // The icon list must have at least as many entries as the benefit list. With
                // benefits "A~B~C" and icons "TAG~HORO", the third lookup throws and the outer
                // catch stops binding before the limited benefits, discount and buy button are
                // set.
                for((index, benefit) in benefitsList.withIndex()){
                    benefits = benefit
                    val newBenefit = activity.getLayoutInflater().inflate(R.layout.payment_benefits, null);
                    val tv = newBenefit.findViewById<View>(R.id.ben_icon) as ImageView
                    val mainDesc = newBenefit.findViewById<View>(R.id.ben_desc) as TextView


                    currentIcon = beneficiaryIcons[index].trim()
                    iconDrawable = getIconDrawable(currentIcon)

                    tv.setImageDrawable(iconDrawable)
                    mainDesc.text = benefits.trim()
                    viewHolder.view.benefitsLayout.addView(newBenefit)
                }

            }



            //Limited benefits
            val currentLimitedBenefits = list[position].LIMITEDPACKAGEBENEFITS!!
            val limitedBenefitsList = currentLimitedBenefits.split("~".toRegex()).toTypedArray()
            val limitedBeneficiaryIcon = list[position].LIMITEDPACKAGEBENEFITSICON!!
            val limitedBeneficiaryIcons = limitedBeneficiaryIcon.split("~".toRegex()).toTypedArray()
            var limitedAddonBenefits : String

            var limitedCurrentIcon : String

            // LIMITEDBENEFITS is compared exactly against "0", unlike the substring tests used for
            // SHOWDISCOUNT and RECOMMENDTAG.
            if(list[position].LIMITEDBENEFITS!="0" && !limitedBenefitsList.isEmpty()) {
                //Model: Limited benefits existing
                viewHolder.view.limitedBenefitsLayout.visibility = View.VISIBLE

                // Only the first two limited entries are shown, and any further entries are
                // ignored.
                if(!limitedBenefitsList[0].isEmpty()) {
                    limitedAddonBenefits = limitedBenefitsList[0].trim()
                    viewHolder.view.limitedBenefit1Text.setText(limitedAddonBenefits)

                    limitedCurrentIcon = limitedBeneficiaryIcons[0].trim()
                    val drawable: Drawable? = getIconDrawable(limitedCurrentIcon)
                    viewHolder.view.limitedBenefit1Icon.setImageDrawable(drawable)
                }


                //Addon benefit 2 within limited-addon benefits
                if(limitedBenefitsList.size > 1 && !limitedBenefitsList[1].isEmpty()) {
                    limitedAddonBenefits = limitedBenefitsList[1].trim()
                    viewHolder.view.limitedBenefit2Text.setText(limitedAddonBenefits)

                    limitedCurrentIcon = limitedBeneficiaryIcons[1].trim()
                    val drawable: Drawable? = getIconDrawable(limitedCurrentIcon)
                    viewHolder.view.limitedBenefit2Icon.setImageDrawable(drawable)
                }
                else {
                    // Clears the second slot so that a recycled holder does not keep the previous
                    // package's second limited benefit.
                    viewHolder.view.limitedBenefit2Text.setText("")
                    viewHolder.view.limitedBenefit2Icon.setImageDrawable(null)
                }
            }
            else {
                //Hide limited benefits layout
                viewHolder.view.limitedBenefitsLayout.visibility = View.GONE
            }

            // This is true when the package has no discount, so the negated check below is the
            // branch that shows the discount.
            val discountVisibility : Boolean = list[position].SHOWDISCOUNT.contains("0")
            //discountMode 1 hides the discount rows but keeps their space
            if(!discountVisibility){
                //Visible
                viewHolder.view.discountLabel.visibility = View.VISIBLE
                viewHolder.view.discountValue.visibility = View.VISIBLE
                viewHolder.view.tvRate.visibility = View.VISIBLE
                viewHolder.view.discountRateView.visibility = View.VISIBLE

                // The label shows DISCOUNTPERCENT with a percent sign, for example "Discount
                // (20%)".
                viewHolder.view.discountLabel.text ="Discount  ("+ list[position].DISCOUNTPERCENT + "%)"
                viewHolder.view.discountValue.setText(CommonUtilities.getInstance().setFromHtml(list[position].CURRENCY).toString() +" "+list[position].DISCOUNTRATE)
            }
            else if(discountMode==1) {
                //Reserve discount space
                viewHolder.view.discountLabel.visibility = View.INVISIBLE
                viewHolder.view.discountValue.visibility = View.INVISIBLE

                viewHolder.view.tvRate.visibility = View.INVISIBLE
                viewHolder.view.discountRateView.visibility = View.INVISIBLE

            }
            else{
                //Don't show discount space
                viewHolder.view.discountLabel.visibility = View.GONE
                viewHolder.view.discountValue.visibility = View.GONE

                viewHolder.view.tvRate.visibility = View.GONE
                viewHolder.view.discountRateView.visibility = View.GONE
            }

            //Recommend-tag
            if(!list[position].RECOMMENDTAG.contains("0")){
                val recommendTag = list[position].RECOMMENDTAG
                viewHolder.view.recommendTag.visibility = View.VISIBLE
            }
            else{
                viewHolder.view.recommendTag.visibility = View.GONE
            }

            // The URL is built at bind time, so the listener captures this position's product and
            // country. The remaining query values come from Constants as they stand when the card
            // is bound.
            val secPageUrl = (Constants.PAYMENT_SEC_PAGE + "?ProductId=" + list[position].PRODUCT_ID
                    + "&EncryptId=" + Constants.ENCRYPTEDMATRIID + "&MatriId=" + Constants.MATRIID + "&CountryCode=" +
                           list[position].COUNTRYCODE + "&AppType=" + Constants.APP_TYPE)
            // A new listener replaces the old one on every bind, so a recycled card never opens a
            // previous package's URL.
            viewHolder.view.buyButton.setOnClickListener{
                activity.startActivity(Intent(activity, PaymentWebActivity::class.java)
                    .putExtra("pageURL", secPageUrl))
            }

        }catch (e : Exception){
            ExceptionTrack.getInstance().TrackLog(e)
        }

    }

    /**
     * Exposes the whole row binding as view so that onBindViewHolder can reach every child view
     * directly.
     */
    class PremiumViewHolder(val view: PaymentPremiumRowBinding) : RecyclerView.ViewHolder(view.root)


    //Maps a benefit icon key to its drawable; unknown keys fall back to the tag icon
    @SuppressLint("UseCompatLoadingForDrawables")
    fun getIconDrawable(currentIcon: String): Drawable {
        var drawable : Drawable

        if(currentIcon.equals("NUMBER", true)){
            drawable = ContextCompat.getDrawable(activity, R.drawable.payment_phone)!!
        }
        else if(currentIcon.equals("MESSAGE", true)){
            drawable = ContextCompat.getDrawable(activity, R.drawable.payment_mail)!!
        }
        else if(currentIcon.equals("HORO", true)){
            drawable = ContextCompat.getDrawable(activity, R.drawable.payment_horoscope)!!
        }
        else if(currentIcon.equals("TAG", true)){
            drawable = ContextCompat.getDrawable(activity, R.drawable.payment_tag)!!
        }
        else if(currentIcon.equals("EXPECTATION",true)){
            drawable = ContextCompat.getDrawable(activity, R.drawable.expectation)!!
        }
        else if(currentIcon.equals("HANDPICKS",true)){
            drawable = ContextCompat.getDrawable(activity, R.drawable.handpicks)!!
        }
        else if(currentIcon.equals("CONTACT",true)){
            drawable = ContextCompat.getDrawable(activity, R.drawable.contact)!!
        }
        else if(currentIcon.equals("MEETING",true)){
            drawable = ContextCompat.getDrawable(activity, R.drawable.meeting)!!
        }
        else {
            drawable = ContextCompat.getDrawable(activity, R.drawable.payment_tag)!!
        }

        return drawable

    }

}
