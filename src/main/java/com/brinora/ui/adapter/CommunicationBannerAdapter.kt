package com.brinora.ui.adapter

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.adapter.CommunicationAdapter
import app.dashboard.adapter.CommunicationViewHolder
import app.parse.DashboardActionListener
import com.brinora.data.model.CommunicationModel
import com.brinora.ui.fragments.DashboardFragment
import com.brinora.ui.listeners.DashBaordListenr
import com.brinora.viewmodel.dashboard.DashboardViewmodel
import java.util.ArrayList

/**
 * The dashboard's top cards as DashboardFragment builds them (mail box and status, limited when `limited` is 1):
 * the rows are CommunicationAdapter's; the accepted list's "view more" opens the host's mail box (card 0).
 */
class CommunicationBannerAdapter(
    dashListener: DashboardFragment.DashListener?,
    activity: Activity,
    boxType: String,
    status: String,
    limited: Int,
    category: String
) : CommunicationAdapter(
    ArrayList(),
    if (boxType == "SENTBOX" && status == "SMACCEPTED") DashboardViewmodel.acceptedListType else 0,
    limited == 1,
    activity,
    null,
    object : DashboardActionListener {
        override fun openViewAll(code: Int, title: String) {
            dashListener?.cardClicked(0)
        }

        override fun onAction(code: Int, title: String) {
        }
    }
) {
    private var fragmentManager: FragmentManager? = null
    private var shownCase = 0
    private var orientation = RecyclerView.HORIZONTAL
    private var totalCount = 0
    private var title = ""
    private var dashboardListener: DashBaordListenr? = null

    /** Shows the fragment's list; the adapter keeps its own copy. */
    fun setList(list: ArrayList<CommunicationModel.PROFILEDETAIL>?) {
        if (list !== listItem) {
            listItem.clear()
            if (list != null) listItem.addAll(list)
        }
    }

    fun setFM(fm: FragmentManager) {
        fragmentManager = fm
    }

    fun setCasePriority(casePriority: Int) {
        shownCase = casePriority
    }

    fun setOrientaion(orientation: Int) {
        this.orientation = orientation
    }

    fun setTotalCount(count: Int) {
        totalCount = count
    }

    fun getTitle(title: String) {
        this.title = title
    }

    fun setListener(listener: DashBaordListenr) {
        dashboardListener = listener
    }

    /** A profile-completion card (case 3) shows what is missing, its action and its picture instead of a member. */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = listItem[position]
        if (holder.itemViewType == 0 && item.profileCompleteDesc != null) {
            val row = holder as CommunicationViewHolder
            row.nameText.text = item.profileCompleteAction
            row.descriptionText.text = item.profileCompleteDesc
            row.profileImage.setImageBitmap(item.imgBmp)
            row.interestStatusLayout.visibility = View.GONE
        }
    }
}
