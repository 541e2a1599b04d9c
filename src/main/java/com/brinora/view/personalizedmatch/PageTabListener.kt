package com.brinora.view.personalizedmatch

import com.google.android.material.tabs.TabLayout

class PageTabListener : TabLayout.OnTabSelectedListener {
    /**
     * Copies the tab's position into the shared pager, which ServiceActivity must set first.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        ServiceActivity.pager.currentItem = tab.position
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {

    }

    override fun onTabReselected(tab: TabLayout.Tab) {

    }
}
