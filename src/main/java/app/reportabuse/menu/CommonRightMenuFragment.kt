/*
 * A fragment for a right-side drawer that lists ReportAbuse.abuseTypeList through
 * CommonStatusAdapter, with the search box hidden. Tapping an entry clears the comment and
 * abuse-type errors, closes the drawer, writes the entry's value into the abuse text field and
 * stores the entry's position field in ReportAbuse.abuseType. It works entirely through state held
 * on ReportAbuse, so that list, binding and drawerLayout must be set before the view is created or
 * an item is tapped.
 */
package app.reportabuse.menu

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ListView
import androidx.fragment.app.Fragment
import app.obtavel.CommonStatusAdapter
import com.brinora.utils.ExceptionTrack
import com.brinora.view.reportabuse.ReportAbuse
import com.nepalimatrimony.R

@SuppressLint("ValidFragment")
class CommonRightMenuFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // If inflation throws, rootview stays null, the exception is logged and the fragment
        // returns no view.
        var rootview: View? = null
        try {
            rootview = inflater.inflate(R.layout.fragment_common_rightmenu, container, false)
            val activityListSearchEditView = rootview.findViewById(R.id.reg_search_editText) as EditText
            val commonregListView = rootview.findViewById(R.id.reg_listView) as ListView

                activityListSearchEditView.visibility = View.GONE
                commonregListView.adapter = CommonStatusAdapter(activity, ReportAbuse.abuseTypeList)
                commonregListView.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
                    ReportAbuse.binding.commentInputLayout.error = ""
                    ReportAbuse.binding.abuseTypeInputLayout.error = ""
                    ReportAbuse.drawerLayout.closeDrawer(ReportAbuse.binding.rightMenuLayout, true)
                    ReportAbuse.binding.edtReportAbuse.setText(ReportAbuse.abuseTypeList[position].value)
                    // This stores the item's own position field, not the tapped list index.
                    ReportAbuse.abuseType = ReportAbuse.abuseTypeList[position].position
                }
        } catch (e: Exception) {
            ExceptionTrack.getInstance().TrackLog(e)
        }
        return rootview
    }
}
