/*
 * A RecyclerView adapter that shows each ActivityList entry as a two-option radio row when from is
 * "alerts", or as a switch row otherwise, and reports user changes through SettingsChangeListener.
 * Turning a switch on reports "1" at once. Turning it off opens a full-screen, non-cancelable
 * dialog: its enable button restores the entry's flag locally and rebinds, and its cancel button
 * reports "0". The checkChangeEnabled flag ties the switch listener to the dialog buttons so that
 * the dialog path can swallow one change event. Exceptions from binding or dialog setup are logged
 * through ExceptionTrack instead of being thrown.
 */
package app.privacy

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.binding.DialogViewIds
import app.databinding.CommunicationSettingsItemBinding
import com.brinora.data.model.CommunicationSettingsModel
import com.brinora.utils.ExceptionTrack
import com.nepalimatrimony.R

/**
 * The adapter reads flag as "1" for on or the first option, and treats any other value as off or
 * the second option; it writes flag only in the enable-button path.
 */
class CommunicationSettingsAdapter(val activity: Activity, var list: ArrayList<CommunicationSettingsModel.ActivityList>, val from: String, val listenercommunicationsettings: SettingsChangeListener) : RecyclerView.Adapter<CommunicationSettingsAdapter.SettingsItemHolder>() {
    /**
     * Created from the first parent's context in onCreateViewHolder and reused for every later
     * row.
     */
    lateinit var layoutInflater: LayoutInflater
    /**
     * Adapter-wide one-shot guard shared by all rows. It is cleared once a switch-off opens the
     * dialog and set back when either dialog button is pressed; a switch change on any row while
     * it is clear is ignored and sets it back.
     */
    var checkChangeEnabled = true

    interface SettingsChangeListener {
        /**
         * Receives the adapter's from value, the position captured at bind time, and "1" or "0";
         * the adapter leaves list unchanged on these calls.
         */
        fun onSettingChanged(activity: String, position: Int, newValue : String)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: SettingsItemHolder, position: Int) {
        try {
            if (from == "alerts") {
                holder.view.settingsLayout.visibility = View.GONE
                holder.view.alertsLayout.visibility = View.VISIBLE

                holder.view.alertTitle.text = list[position].label
                holder.view.alertDescription.text = list[position].txt
                holder.view.rbMoreAlertsOne.text = list[position].label1
                holder.view.rbMoreAlertsTwo.text = list[position].label2
                // The old listener is detached before the checked button is set, so the
                // programmatic check on a recycled holder does not report a change.
                holder.view.alertsRadioGroup.setOnCheckedChangeListener(null)
                if (list[position].flag == "1")
                    holder.view.rbMoreAlertsOne.isChecked = true
                else
                    holder.view.rbMoreAlertsTwo.isChecked = true
                // A check on the first button reports "1" and any other checked id reports "0";
                // list is not updated here.
                holder.view.alertsRadioGroup.setOnCheckedChangeListener{ radioGroup, i ->
                            if (i == R.id.rb_more_alerts_one) {
                                holder.view.rbMoreAlertsOne.isChecked = true
                                listenercommunicationsettings.onSettingChanged(from,position,"1")
                            } else {
                                holder.view.rbMoreAlertsTwo.isChecked = true
                                listenercommunicationsettings.onSettingChanged(from,position,"0")
                            }
                        }
            } else {
                holder.view.alertsLayout.visibility = View.GONE
                holder.view.settingsLayout.visibility = View.VISIBLE

                // Titles come from label1 for "settings" and from label for every other non-alerts
                // source.
                if (from == "settings")
                    holder.view.settingTitle.text = list[position].label1
                else
                holder.view.settingTitle.text = list[position].label
                holder.view.settingDescription.text = list[position].txt
                // The listener is detached first, so the isChecked assignment below fires no
                // event; flag "1" shows on and anything else shows off.
                holder.view.settingSwitch.setOnCheckedChangeListener(null)
                holder.view.settingSwitch.isChecked = list[position].flag == "1"
                holder.view.settingSwitch.setOnCheckedChangeListener { compoundButton, checked ->
                    if (checkChangeEnabled) {
                        if (checked) {
                            listenercommunicationsettings.onSettingChanged(from, position, "1")
                        } else {
                            try {
                                val commonDailogWindow = Dialog(activity)
                                commonDailogWindow.requestWindowFeature(Window.FEATURE_NO_TITLE)
                                commonDailogWindow.setContentView(R.layout.communication_setting_enable_all)

                                val window: Window? = commonDailogWindow.window
                                if (window != null) {
                                    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
                                    // A transparent decor background lets only the dialog's own
                                    // layout draw across the full-screen window.
                                    commonDailogWindow.window!!.decorView.setBackgroundResource(android.R.color.transparent)
                                    // The dialog can only be closed by its two buttons, which are
                                    // the places where this path sets the guard back to true.
                                    commonDailogWindow.setCancelable(false)
                                    commonDailogWindow.show()
                                }
                                val tv_enable = commonDailogWindow.findViewById(DialogViewIds.tv_enable) as TextView
                                tv_enable.setOnClickListener {
                                    // Turn the switch back on without notifying the listener.
                                    list[position].flag = "1";
                                    checkChangeEnabled = true
                                    // Rebinding every row redraws this switch from flag "1" while
                                    // its listener is detached, so no change event is fired.
                                    notifyDataSetChanged();
                                    commonDailogWindow.dismiss()
                                }

                                val tv_cancel = commonDailogWindow.findViewById(DialogViewIds.tv_cancel) as TextView
                                tv_cancel.setOnClickListener {
                                    checkChangeEnabled = true
                                    // Cancel accepts the switch-off: the switch already shows off,
                                    // so only the listener is told "0".
                                    listenercommunicationsettings.onSettingChanged(from,position,"0")
                                    commonDailogWindow.dismiss()}
                            } catch (ie: Exception) {
                                ExceptionTrack.getInstance().TrackLog(ie)
                            }
                            // This still runs if building the dialog threw, in which case the next
                            // switch change is swallowed.
                            checkChangeEnabled = false;
                        }
                    } else {
                        checkChangeEnabled = true;
                    }
                }
            }
        }catch (e: Exception) {
            ExceptionTrack.getInstance().TrackLog(e)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingsItemHolder {
        if (!::layoutInflater.isInitialized) {
            layoutInflater = LayoutInflater.from(parent.context)
        }
        // The cast succeeds only if the generated binding for this layout is
        // CommunicationSettingsItemBinding.
        val binding: ViewDataBinding = DataBindingUtil.inflate(layoutInflater, R.layout.communication_settings_list_item, parent, false)
        val settingsItemHolder = SettingsItemHolder(binding as CommunicationSettingsItemBinding)
        return settingsItemHolder
    }

    /**
     * The holder keeps the binding so that the bind code reaches views through its fields.
     */
    class SettingsItemHolder(val view: CommunicationSettingsItemBinding) : RecyclerView.ViewHolder(view.root)
}
