/*
 * Shows the details of one service page, picked by the "Page" intent extra (0 when absent), and
 * sends an interest request when its action button is tapped. setupPage inflates the layout, binds
 * a ViewPublisher and registers this activity as its observer, sets the title from
 * ServicesPagerAdapter.tabTitles and styles the labels; only page 2 swaps in its own icons, texts
 * and background. Clicks published by the ViewPublisher reach update, which picks the request
 * codes from selectedPage, moves the shared ServiceActivity pager to that page and finishes.
 */
package com.brinora.view.personalizedmatch

import android.graphics.Typeface
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import app.assisted.ui.BrandServiceFragment
import app.assisted.ui.ServicesPagerAdapter
import app.databinding.ProfileAppBarBinding
import com.brinora.ui.activities.BaseScreenActivity
import com.brinora.utils.CommonServiceCodes
import com.nepalimatrimony.R
import app.binding.viewmodel.clicks.ViewPublisher
import java.util.Observable
import java.util.Observer

class ServicesKnowmore : BaseScreenActivity(), Observer {

    lateinit var serviceModel: ViewPublisher
    /**
     * Written only for page 2, so any other page leaves it at 0 and update handles it as page 0;
     * for example page 1 sends the page-0 codes.
     */
    var selectedPage=0
    override fun onBackPressed() {
        finish()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            setupPage(intent.getIntExtra("Page",0))
        } catch (e: Exception) {
            e.message
        }
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
    fun setupPage(page: Int){
        try {
            // setupPage sets the whole content view itself, so onCreate only reads the extra and
            // passes it on.
            val binding: ProfileAppBarBinding= DataBindingUtil.setContentView(this@ServicesKnowmore, R.layout.fragment_services_knowmore)
            serviceModel = ViewPublisher()
            binding.item = serviceModel
            // Without this registration the clicks the publisher emits would never reach update.
            serviceModel.addObserver(this)
            val toolbar = findViewById(R.id.toolbar) as Toolbar
            setSupportActionBar(toolbar)
            val ab = supportActionBar
            if (ab != null) {
                ab.setDisplayHomeAsUpEnabled(true)
                ab.setHomeButtonEnabled(true)
                // The page number indexes tabTitles directly; if tabTitles is null or page is out
                // of range, the exception lands in the catch below and the rest of the setup,
                // fonts and page texts included, is skipped.
                ab.setTitle(ServicesPagerAdapter.tabTitles!![page])
            }
        val typeface: Typeface = Typeface.createFromAsset(assets, "fonts/Montserrat-Light.otf")
        binding.mLabel9.setTypeface(typeface, Typeface.BOLD)
        binding.mLabel10.setTypeface(typeface)
        binding.mLabel5.setTypeface(typeface, Typeface.BOLD)
        binding.mLabel6.setTypeface(typeface, Typeface.BOLD)
        binding.mLabel7.setTypeface(typeface, Typeface.BOLD)
        binding.mLabel8.setTypeface(typeface, Typeface.BOLD)
        binding.mLabel1.setTypeface(typeface)
        binding.mLabel2.setTypeface(typeface)
        binding.mLabel3.setTypeface(typeface)
        binding.mLabel4.setTypeface(typeface)
            binding.mActionButton.setBackgroundResource(R.drawable.rounded_btn_services)
            // Page 0 keeps the layout's own icons and texts and only shows the bottom icon; page 2
            // overwrites them and hides it; any other page keeps the layout as inflated.
            when (page) {
                0 -> {
                    binding.mIconBottom.visibility = View.VISIBLE
                }
                2 -> {
                    binding.mIconLeft.setImageResource(R.drawable.img_responsibility)
                    binding.mIconCenter.setImageResource(R.drawable.img_search)
                    binding.mIconRight.setImageResource(R.drawable.img_communication)
                    binding.mIconTop.setImageResource(R.drawable.img_prospects)
                    binding.mLabel9.text = resources.getString(R.string.tvHead1)
                    binding.mLabel10.text = resources.getString(R.string.tvChildHead1)
                    binding.mLabel5.text = resources.getString(R.string.tvChildHead1)
                    binding.mLabel6.text = resources.getString(R.string.tvChildHead2)
                    binding.mLabel7.text = resources.getString(R.string.tvChildHead3)
                    binding.mLabel8.text = resources.getString(R.string.tvChildHead4)
                    binding.mLabel1.text = resources.getString(R.string.tvChildDesc1)
                    binding.mLabel2.text = resources.getString(R.string.tvChildDesc2)
                    binding.mLabel3.text = resources.getString(R.string.tvChildDesc3)
                    binding.mLabel4.text = resources.getString(R.string.tvChildDesc4)
                    binding.mIconBottom.visibility = View.GONE
                    binding.mActionButton.text = resources.getString(R.string.i_am_intersted)
                    binding.mContainer.setBackgroundColor(resources.getColor(R.color.assisted_services_bg))
                    selectedPage=page
                }
            }
        } catch (e: Exception) {
        e.message
    }
    }
    override fun update(observable: Observable?, arg: Any?) {
        // Only a View with id btnGetTouch triggers anything; other arguments are ignored.
        if (arg is View) {
            if (arg.id == R.id.btnGetTouch) {
                if(selectedPage==0){
                    // Sets BrandServiceFragment's shared flag, which ServiceActivity clears again
                    // on back.
                    BrandServiceFragment.touchRequested = true
                    CommonServiceCodes.getInstance().getBrandServiceInterest("2", "61", this)

                }else if(selectedPage==2){
                    // Page 2 uses its own code pair; selectedPage is only ever 0 or 2, so no other
                    // value reaches this chain.
                    CommonServiceCodes.getInstance().getBrandServiceInterest("1", "171", this)
                }
                // Moves the shared pager to this page so the tab list shows it after finish. This
                // is skipped when no ServiceActivity has run onCreate.
                try {
                    ServiceActivity.pager.currentItem = selectedPage
                } catch (e: UninitializedPropertyAccessException) {
                    e.message
                }
                // Finishes in both branches, after the request call and the pager move.
                finish()
            }
        }
    }

}
