package com.brinora.ui.adapter

import android.app.Activity
import app.dashboard.adapter.DashboardListAdapter
import app.parse.DashboardActionListener
import com.brinora.data.model.SearchResultsModel
import java.util.ArrayList

/**
 * The dashboard's matches list as DashboardFragment builds it ("LM" latest matches, "ALL" all matches): the cards are
 * DashboardListAdapter's, a vertical list without "view more" cards.
 */
class BottomRecyclerAdapter(activity: Activity, val listName: String) : DashboardListAdapter(
    ArrayList(), 0, false, activity, null,
    object : DashboardActionListener {
        override fun openViewAll(code: Int, title: String) {
        }

        override fun onAction(code: Int, title: String) {
        }
    }
) {
    /** Shows the fragment's list; the adapter keeps its own copy. */
    fun setList(list: ArrayList<SearchResultsModel.PROFILE>?) {
        if (list !== profiles) {
            profiles.clear()
            if (list != null) profiles.addAll(list)
        }
    }
}
