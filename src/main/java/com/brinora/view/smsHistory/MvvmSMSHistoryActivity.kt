/*
 * Shows two SMS history lists, received and sent, as swipeable pages under a toolbar with tabs.
 * onCreate wires the pager to the tab strip. Selecting a tab expands the app bar and asks the page
 * at that tab's position to reload, using the position as its type. Activity results go to the
 * fragment on the current page, and the toolbar's home arrow is handled as a back press.
 */
package com.brinora.view.smsHistory

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import app.sms.ui.SmsHistoryFragment
import app.sms.ui.SmsPagerAdapter
import com.brinora.utils.BaseActivity
import com.brinora.utils.CommonUtilities
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.nepalimatrimony.R

/**
 * @This is SMS History List class having who sent me sms & who i send list.
 */
class MvvmSMSHistoryActivity : BaseActivity()
{
    /*
   * Declared global variables here
   * */

    lateinit var tabLayout: TabLayout
    /**
     * Assigned only in onCreate, so the tab listener and onActivityResult rely on onCreate having
     * run first, since reading an unassigned lateinit throws.
     */
    lateinit var appBar: AppBarLayout
    lateinit var viewPager: ViewPager
    lateinit var smsListAdapter: SmsPagerAdapter

    /**
     * @property [onCreate]
     *  1. init all view here
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activityboard)
        CommonUtilities.getInstance().setTransition(this, 0)
        appBar = findViewById(R.id.appBar)
        tabLayout = findViewById(R.id.tabLayout)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        // The arrow enabled here reports its click to onOptionsItemSelected as android.R.id.home.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setTitle(resources.getString(R.string.ln_SMSactivity))
        viewPager = findViewById(R.id.vpActivityBoard)
        viewPager.offscreenPageLimit = 0
        // The order of these titles sets the page order: index 0 is the received list and index 1
        // the sent list, and these same indices are the types later passed to reloadForType.
        val titles = arrayOf<String>(resources.getString(R.string.who_sent_me_sms),
                resources.getString(R.string.who_i_me_sms))
        smsListAdapter = SmsPagerAdapter(supportFragmentManager, viewPager, titles)
        viewPager.adapter = smsListAdapter
        tabLayout.setupWithViewPager(viewPager)
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Expand the app bar on select so the toolbar and tabs show again above the
                // reloaded list.
                appBar.setExpanded(true)
                if (viewPager.adapter != null) {
                    // Selecting reloads only when the current page is an SmsHistoryFragment; the
                    // tab's position is passed as the reload type.
                    val fragmentToShow = viewPager.adapter!!.instantiateItem(viewPager, viewPager.currentItem)
                    if (fragmentToShow is SmsHistoryFragment) {
                        (viewPager.adapter!!.instantiateItem(viewPager, tab!!.position) as SmsHistoryFragment).reloadForType(tab.position)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (viewPager.adapter != null) {
            // The current page is fetched through the adapter, and the result is passed on only if
            // that page is an SmsHistoryFragment; super is called only when the pager has no
            // adapter.
            val fragmentToShow = viewPager.adapter!!.instantiateItem(viewPager, viewPager.currentItem)
            if (fragmentToShow is SmsHistoryFragment) (viewPager.adapter!!.instantiateItem(viewPager, viewPager.currentItem) as SmsHistoryFragment).onActivityResult(requestCode, resultCode, data)
        } else
            super.onActivityResult(requestCode, resultCode, data)
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home is consumed by returning true after the back press, and every other item falls
            // through to the superclass.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
