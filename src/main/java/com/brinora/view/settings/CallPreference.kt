/*
 * Lets the user choose a "don't call" option from radio buttons built at runtime out of a
 * `CallPreferencesModel` that the view model delivers. `onCreate` binds the layout, registers the
 * view model as a lifecycle observer and this activity as its `Observer`, and shows a placeholder
 * message while the list is hidden. When a model arrives, `update` empties the container, adds one
 * button per map entry with the entry key as its view id, checks the selected one, and swaps the
 * placeholder for the list. Taps reach `onClick`, which logs analytics and hands the button id to
 * `onCallPreferenceChanged`.
 */
package com.brinora.view.settings

import android.graphics.Typeface
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

import com.brinora.data.model.CallPreferencesModel
import com.brinora.data.model.CommonParser
import com.brinora.utils.BaseActivity
import com.brinora.utils.CommonServiceCodes
import com.brinora.utils.CommonUtilities
import com.brinora.utils.ErrorHandler
import com.brinora.viewmodel.settings.SettingsViewModel
import com.nepalimatrimony.R

import app.databinding.CallPreferenceBinding

import java.util.Observable
import java.util.Observer

class CallPreference : BaseActivity(), Observer, LifecycleOwner, View.OnClickListener {
    lateinit var viewModel: SettingsViewModel
    lateinit var binding: CallPreferenceBinding
    var supportManager: FragmentManager? = null
    /**
     * Holds the most recent model; it is `lateinit`, so reading it before the first model arrives
     * throws.
     */
    lateinit var responseContent: CallPreferencesModel

    override fun update(observable: Observable?, data: Any?) {
        if (data is ErrorHandler) {
            // Only errors with request type 9999 show their own text: a `String` directly, an
            // `Int` as a string resource, and anything else as the network message. All other
            // request types get the generic error.
            if (data.reqType == 9999) {
                if (data.error is String)
                    CommonUtilities.getInstance().displayToastMessage(data.error as String, this)
                else if (data.error is Int)
                    CommonUtilities.getInstance().displayToastMessage(resources.getString(data.error as Int), this)
                else
                    CommonUtilities.getInstance().displayToastMessage(resources.getString(R.string.network_msg), this)
            } else
                CommonUtilities.getInstance().displayToastMessage(resources.getString(R.string.common_error_msg), this)

        } else if (data is CallPreferencesModel) {
            responseContent = data

            // Views already in the container are removed so that a later model replaces the list
            // instead of stacking a second group under it.
            if (this@CallPreference.binding.callprefrence.childCount > 0) {
                var index = 0
                val childCount = this@CallPreference.binding.callprefrence.childCount

                if (childCount > 0) {
                    do {
                        this@CallPreference.binding.callprefrence.removeViewAt(index)
                        ++index
                    } while (index < childCount)
                }
            }

            val radioGroup = RadioGroup(this)
            radioGroup.orientation = RadioGroup.VERTICAL
            // The display width in pixels is applied to every button, so each row spans the screen
            // and the trailing drawable sits at the right edge.
            val displaymetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(displaymetrics)
            val width = displaymetrics.widthPixels
            this.binding.topMsg.setText(data.getTITLE())
            val map = data.getDONTCALL()

            // Each entry key becomes a button's view id and each value its label, in the map's
            // iteration order.
            for ((key, value) in map!!) {
                val callPrefRadioButton = RadioButton(this, null, 0, R.style.callPrefStyle)
                callPrefRadioButton.run {
                    // Storing the key as the view id is what lets `onClick` send the option back
                    // through `getId()`.
                    setId(key)
                    setText(value)
                    // The standard radio circle is made transparent; the end drawable set on the
                    // next line serves as the visible indicator.
                    setButtonDrawable(android.R.color.transparent)
                    setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.call_pref_layout, 0)
                    setPadding(0, 10, 10, 10)
                    // 16 is `Gravity.CENTER_VERTICAL`.
                    setGravity(16)
                    setTextColor(ContextCompat.getColor(applicationContext, R.color.black))
                    setTypeface(Typeface.createFromAsset(assets, "fonts/Montserrat-Light.otf"))
                    setWidth(width)
                    // Only the button whose key equals `getOPTIONSELECTED()` starts checked.
                    setChecked(key == data.getOPTIONSELECTED())
                }
                // A click listener on each button, rather than a group change listener, means
                // `onClick` also fires when the already checked option is tapped again.
                callPrefRadioButton.setOnClickListener(this)
                radioGroup.addView(callPrefRadioButton)
            }
            this.binding.callprefrence.addView(radioGroup)
            this.binding.msg.visibility = View.GONE
            this.binding.topMsg.visibility = View.VISIBLE
            this.binding.callprefrence.visibility = View.VISIBLE
        } else if (data is CommonParser)
            CommonUtilities.getInstance().displayToastMessage(data.MESSAGE,this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding = DataBindingUtil.setContentView(this,R.layout.mvvm_call_preference)
        this.viewModel = SettingsViewModel()
        this.binding.viewModel = viewModel

        // Adding the view model as a lifecycle observer lets it receive this activity's lifecycle
        // events.
        lifecycle.addObserver(viewModel)

        viewModel.addObserver(this)

        setToolbarTitle(resources.getString(R.string.ln_callpreference))
        // The placeholder stays visible and the list hidden until `update` receives a model.
        this.binding.msg.visibility = View.VISIBLE
        this.binding.topMsg.visibility = View.GONE
        this.binding.callprefrence.visibility = View.GONE
        CommonUtilities.getInstance().overrideFonts(this, window.decorView.rootView)
    }

    /**
     * Sends 44 when checked and 777 otherwise; the analytics event is logged only when checked.
     */
    fun selectNever(checked: Boolean) {
        if (checked){
            viewModel.onCallPreferenceChanged(44,this)
            CommonServiceCodes.getInstance().sendFATrack(this, resources.getString(R.string.action_callpref), "Never", "Enable")
        }else{
            viewModel.onCallPreferenceChanged(777,this)
        }
    }

    override fun onClick(v: View?) {
        val button = v as RadioButton
        // The analytics label is the button text with spaces stripped, e.g. "Any Time" becomes
        // "AnyTime". The "Never" option is not logged here.
        if (button.text.toString() != "Never") {
            CommonServiceCodes.getInstance().sendFATrack(this, resources.getString(R.string.action_callpref), button.text.toString().replace(" ", ""), "Enable")
        }
        viewModel.onCallPreferenceChanged(button.getId(),this)
    }
}
