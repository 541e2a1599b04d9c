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
    /** Shows the fragment's list; the adapter keeps its own copy. */
    fun setList(list: ArrayList<CommunicationModel.PROFILEDETAIL>?) {
        if (list !== listItem) {
            listItem.clear()
            if (list != null) listItem.addAll(list)
        }
    }

    // What the fragment also hands on, and CommunicationAdapter's rows do without: they open dialogs on their own
    // activity, size their cards by the list, and reload themselves after a card's action.
    fun setFM(fm: FragmentManager) {}

    fun setCasePriority(casePriority: Int) {}

    fun setOrientaion(orientation: Int) {}

    fun setTotalCount(count: Int) {}

    fun getTitle(title: String) {}

    fun setListener(listener: DashBaordListenr) {}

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
