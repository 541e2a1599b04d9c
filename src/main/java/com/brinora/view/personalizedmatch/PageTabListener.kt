package com.brinora.view.personalizedmatch

import com.google.android.material.tabs.TabLayout

class PageTabListener : TabLayout.c_2{
    /**
     * Copies tab.d into the shared pager, which ServiceActivity must set first.
     */
    override fun c(tab: TabLayout.f_2) {
        ServiceActivity.pager.currentItem = tab.d
    }

    override fun a(tab: TabLayout.f_2) {

    }

    override fun b(tab: TabLayout.f_2) {

    }
}
