/*
 * Loads the user's privacy settings and sends changes to them, using presenter's API service, its
 * shared request parameter list and its pending-call list. onCreate registers this activity as an
 * observer and calls loadPrivacySettings, which sends request type 20069 keyed by
 * Constants.MATRIID. Results reach update: a PrivacySettingsModelNew builds the list adapter, an
 * ErrorHandler shows a toast, and the Int 20071 opens PrivacyListing for presenter.privacyType.
 * updatePrivacyOption sends a change as request type 20070.
 */
package com.brinora.view.settings

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.databinding.ActivityPrivacySettingsBinding
import app.privacy.PrivacySettingsAdapter
import app.communication.PrivacyListingController
import com.brinora.data.api.RetrofitConnect
import com.brinora.data.model.PrivacySettingsModelNew
import com.brinora.utils.CommonUtilities
import com.brinora.utils.Constants
import com.brinora.utils.ErrorHandler
import com.brinora.utils.UrlGenerator
import com.brinora.utils.WebServiceUrlParameters
import com.nepalimatrimony.R
import org.json.JSONObject
import java.util.Observable
import java.util.Observer

class PrivacySettings : AppCompatActivity(), Observer {

    private var privacyAdapter: PrivacySettingsAdapter? = null
    val presenter: PrivacyListingController = PrivacyListingController()
    private val layoutManager: LinearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

    /**
     * Inflating through the lazy binding also sets the content view, on its first access in
     * onCreate.
     */
    private val binding by lazy { DataBindingUtil.setContentView<ActivityPrivacySettingsBinding>(this, R.layout.activity_privacy_settings)}

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
            when (item.itemId) {
                android.R.id.home -> {
                    onBackPressed()
                    true
                }
                else -> super.onOptionsItemSelected(item)
            }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with (binding){
            presenter.addObserver(this@PrivacySettings)

            setSupportActionBar(toolbarLayout.findViewById(R.id.toolbar))
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setHomeButtonEnabled(true)
                setDisplayShowTitleEnabled(false)
            }
            toolbarLayout.findViewById<TextView>(R.id.toolbar_title).text = getString(R.string.privacy_settings)

            listLayout.recyclerView.setHasFixedSize(true)
            listLayout.recyclerView.itemAnimator = DefaultItemAnimator()
            listLayout.recyclerView.layoutManager = layoutManager

            retryLayout.retryButton.setOnClickListener { onRetryClick(it) }

            loadPrivacySettings()
        }
    }

    /**
     * Hides content and retry and shows the spinner. If offline, it shows retry instead, and the
     * same method runs again on retry.
     */
    private fun loadPrivacySettings() {
        if (CommonUtilities.getInstance().isNetAvailable(this@PrivacySettings)) {
            binding.progressBar.visibility = View.VISIBLE
            binding.retryLayout.retryButton.visibility = View.GONE
            binding.contentLayout.visibility = View.GONE
            with(presenter) {
                // requestParams is shared by every request and is positional, so it is cleared
                // before each request to drop earlier values.
                requestParams.clear()
                requestParams.add(Constants.MATRIID)
                val privacyCall = apiService.getPreFillPrivacy(UrlGenerator.getRetrofitRequestUrlForPost(20069), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 20069))
                pendingCalls.add(privacyCall)
                // Inside with(presenter), this refers to presenter, which receives the callback
                // for type 20069.
                RetrofitConnect.getInstance().AddToEnqueue(privacyCall, this, 20069)
            }
        } else {
            CommonUtilities.getInstance().displayToastMessage(resources.getString(R.string.network_msg), this)
            binding.retryLayout.retryButton.visibility = View.VISIBLE
            binding.contentLayout.visibility = View.GONE
            binding.progressBar.visibility = View.GONE
        }
    }

    private fun onRetryClick(v: View) = loadPrivacySettings()

    /**
     * Parameters go in this order: MATRIID, privacysettings, privacyOption, optional JSON, then
     * PHOTOSTATUS. Example: with "4" and "all", profileshortlisted = privacyOption and
     * profileviewed = privacy; "shortlist" swaps the two.
     */
    fun updatePrivacyOption(fromCheckbox: String, privacysettings: String, privacyOption: String, privacy: String) {
        if (CommonUtilities.getInstance().isNetAvailable(this@PrivacySettings)) {
            with(presenter) {
                requestParams.clear()
                requestParams.add(Constants.MATRIID)
                requestParams.add(privacysettings)
                requestParams.add(privacyOption)
                if (privacysettings == "4") {
                    val privacyJson = JSONObject()
                    if (fromCheckbox == "all") {
                        privacyJson.put("profileshortlisted", privacyOption)
                        privacyJson.put("profileviewed", privacy)
                    }
                    if (fromCheckbox == "shortlist") {
                        privacyJson.put("profileviewed", privacyOption)
                        privacyJson.put("profileshortlisted", privacy)
                    }
                    // With "4" and any other fromCheckbox value, the object stays empty and "{}"
                    // is appended.
                    requestParams.add(privacyJson.toString())
                }
                // PHOTOSTATUS comes from presenter.preFillModel, the same model update passes to
                // the adapter.
                requestParams.add(preFillModel.PHOTOSTATUS)
                val privacyEditCall = apiService.getCommonAPI(UrlGenerator.getRetrofitRequestUrlForPost(20069), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 20070))
                pendingCalls.add(privacyEditCall)
                RetrofitConnect.getInstance().AddToEnqueue(privacyEditCall, this, 20070)
            }

        } else CommonUtilities.getInstance().displayToastMessage(resources.getString(R.string.network_msg), this)
    }

    override fun update(observable: Observable?, arg: Any?) {
        CommonUtilities.getInstance().cancelProgressDialog(this@PrivacySettings)
        if (arg is PrivacySettingsModelNew) {
            privacyAdapter = PrivacySettingsAdapter(this@PrivacySettings, arg, presenter.preFillModel,layoutManager)
            binding.listLayout.recyclerView.adapter = privacyAdapter
            binding.progressBar.visibility = View.GONE
            binding.contentLayout.visibility = View.VISIBLE
        }
        else if(arg is ErrorHandler){
            // An Int error is treated as a string resource id; any other error is shown through
            // toString().
            CommonUtilities.getInstance().displayToastMessage(if (arg.error is Int) { getString(arg.error as Int)}else arg.error.toString(), this)
            // Retry replaces the spinner only while the content was never shown, so a failed
            // change keeps the loaded list and only shows the toast.
            if (binding.contentLayout.visibility != View.VISIBLE) {
                binding.progressBar.visibility = View.GONE
                binding.retryLayout.retryButton.visibility = View.VISIBLE
            }
        }
        else if(arg is Int && arg == 20071) startActivity(Intent(this@PrivacySettings, PrivacyListing::class.java).putExtra("from", presenter.privacyType))
    }
}
