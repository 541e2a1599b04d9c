/*
 * Hosts the service tabs: a toolbar with an up button, and a ViewPager filled by
 * ServicesPagerAdapter and linked to a TabLayout. onCreate stores that pager in the companion
 * object before any code here reads it, so PageTabListener and ServicesKnowmore can change its
 * page from outside. Leaving by back or by the home arrow clears
 * BrandServiceFragment.touchRequested, finishes the activity and runs the exit transition.
 */
package com.brinora.view.personalizedmatch

import android.os.Bundle
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import app.assisted.ui.BrandServiceFragment
import app.assisted.ui.ServicesPagerAdapter
import app.core.databinding.ActivityServiceBinding
import com.brinora.ui.activities.BaseScreenActivity
import com.brinora.utils.CommonUtilities
import com.nepalimatrimony.R

class ServiceActivity : BaseScreenActivity() {
    companion object{
        // Shared so that the know-more screen can switch the selected tab
        lateinit var pager: ViewPager
    }
    lateinit var binding: ActivityServiceBinding
    override fun onBackPressed() {
        // Resets the flag that ServicesKnowmore sets to true when its button is tapped with
        // selectedPage at 0.
        BrandServiceFragment.touchRequested = false
        finish()
        CommonUtilities.getInstance().setTransition(this@ServiceActivity, 1)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            binding = DataBindingUtil.setContentView(this@ServiceActivity, R.layout.activity_service)
            CommonUtilities.getInstance().setTransition(this@ServiceActivity, 0)
            setSupportActionBar(binding.toolbar)
            val ab = supportActionBar
            if (ab != null) {
                ab.setDisplayHomeAsUpEnabled(true)
                ab.setHomeButtonEnabled(true)
                ab.setTitle(applicationContext.resources.getString(R.string.ln_personalized_MM))
            }

            // Each onCreate overwrites the shared pager, so it points at the most recently created
            // instance.
            pager = binding.viewPager
            pager.adapter = ServicesPagerAdapter(supportFragmentManager)
            binding.tabLayout.setupWithViewPager(pager)
            CommonUtilities.getInstance().setTabLayoutFill(applicationContext, binding.tabLayout)
            binding.tabLayout.setOnTabSelectedListener(PageTabListener())

        } catch (e: Exception) {
            e.message
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Routed through onBackPressed so the flag reset and exit transition also run.
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
