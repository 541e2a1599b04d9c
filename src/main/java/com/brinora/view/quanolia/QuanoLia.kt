package com.brinora.view.quanolia

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import app.databinding.ActivityQuanoLiaBinding
import app.quanolia.WcsmConstants
import app.quanolia.WcsmExpandableAdapter
import com.brinora.data.model.WCSM_SUBMIT_MODEL
import com.brinora.ui.activities.BaseScreenActivity
import com.brinora.utils.CommonUtilities
import com.brinora.utils.ErrorHandler
import com.brinora.viewmodel.quanolia.WCSMViewModel
import com.nepalimatrimony.R
import java.util.Observable
import java.util.Observer

/**
 * "Who can see me": the member's preferences that decide who sees the profile, loaded and saved by WCSMViewModel
 * and shown by WcsmExpandableAdapter, whose rows open an editor for one preference (showFilterFragment).
 */
class QuanoLia : BaseScreenActivity(), Observer {
    lateinit var binding: ActivityQuanoLiaBinding
    private val viewModel = WCSMViewModel()
    private var adapter: WcsmExpandableAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_whocan_see_me)
        setSupportActionBar(binding.toolbarLayout.findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        binding.toolbarLayout.findViewById<TextView>(R.id.toolbar_title).text = getString(R.string.screen_wcsm)
        viewModel.addObserver(this)
        lifecycle.addObserver(viewModel)
        binding.saveButton.setOnClickListener { viewModel.submitPreferences() }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }

    /** The editor of one preference (its filter code, as the adapter names them): the member picks one value. */
    fun showFilterFragment(type: Int, ids: String) {
        val ages = (18..70).map { it.toString() }
        if (type != 49 && type != 50) return
        AlertDialog.Builder(this)
            .setSingleChoiceItems(ages.map { "$it Yrs" }.toTypedArray(), ages.indexOf(ids.trim())) { dialog, which ->
                if (type == 49) {
                    WcsmConstants.ageFromIds = ages[which]
                    WcsmConstants.ageFromLabels = "${ages[which]} Yrs"
                } else {
                    WcsmConstants.ageToIds = ages[which]
                    WcsmConstants.ageToLabels = "${ages[which]} Yrs"
                }
                adapter?.notifyDataSetChanged()
                dialog.dismiss()
            }
            .show()
    }

    override fun update(observable: Observable?, arg: Any?) {
        when (arg) {
            "UpdateAdapter" -> {
                adapter = WcsmExpandableAdapter(viewModel.headers, this)
                binding.preferenceList.setAdapter(adapter)
                for (group in 0 until adapter!!.groupCount) binding.preferenceList.expandGroup(group)
            }
            "show_progress" -> CommonUtilities.getInstance().showProgressDialog(this, getString(R.string.loading_msg))
            is WCSM_SUBMIT_MODEL -> {
                CommonUtilities.getInstance().cancelProgressDialog(this)
                CommonUtilities.getInstance().displayToastMessage(getString(R.string.wcsm_saved), this)
                finish()
            }
            is ErrorHandler -> {
                CommonUtilities.getInstance().cancelProgressDialog(this)
                CommonUtilities.getInstance().displayToastMessage(if (arg.error is Int) getString(arg.error as Int) else arg.error.toString(), this)
            }
        }
    }
}
