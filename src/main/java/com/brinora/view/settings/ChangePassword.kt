/*
 * Hosts the password-change form bound to a `ChangePasswordViewModel` and reacts to what the view
 * model reports. The view model is created with the activity, then bound and observed in
 * `onCreate` before any callback can arrive. `update` first closes the progress dialog and then
 * shows an error, shows a success toast and finishes, or shows or hides the dialog as a
 * `DialogHandler` asks.
 */
package com.brinora.view.settings

import android.os.Bundle
import android.widget.Toast

import androidx.databinding.DataBindingUtil

import com.brinora.data.model.CommonParser
import com.brinora.utils.BaseActivity
import com.brinora.utils.CommonUtilities
import com.brinora.utils.Constants
import com.brinora.utils.DialogHandler
import com.brinora.utils.ErrorHandler
import com.brinora.utils.ExceptionTrack
import com.brinora.viewmodel.settings.ChangePasswordViewModel
import com.nepalimatrimony.R

import app.databinding.ChangePasswordBinding

import java.util.Observable
import java.util.Observer

class ChangePassword : BaseActivity(), Observer {



    val viewModel = ChangePasswordViewModel()
    lateinit var binding:ChangePasswordBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A failure during setup is logged rather than crashing the activity.
        try{

            binding = DataBindingUtil.setContentView(this, R.layout.change_password_layout)
            binding.viewModel = viewModel
            viewModel.addObserver(this)
            setToolbarTitle(getString(R.string.title_activity_changepassword))
        } catch (e: Exception) {
            ExceptionTrack.getInstance().TrackLog(e)
        }
    }

    override fun update(o: Observable?, arg: Any?) {

        try{
            CommonUtilities.getInstance().cancelProgressDialog(this)
            // `error` is either a message string or a string resource id.
            if (arg is ErrorHandler) {
                if (arg.error is String)
                    CommonUtilities.getInstance().displayToastMessage(arg.error.toString(), this)
                else CommonUtilities.getInstance().displayToastMessage(getString((arg.error as Int)), this)
            } else if (arg is CommonParser) {
                // Success is judged by `isServiceResponseValidOrNot` from the response code and
                // description. On failure, the toast shows `Constants.errorMessage`, not
                // `ERRORDESC`.
                if (CommonUtilities.getInstance().isServiceResponseValidOrNot(arg.RESPONSECODE, arg.ERRORDESC)) {
                    // The toast uses the application context, so it stays on screen after
                    // `finish()` closes this activity.
                    Toast.makeText(applicationContext, getString(R.string.password_changed_sucessfully), Toast.LENGTH_LONG).show()

                    finish()
                } else Toast.makeText(applicationContext, Constants.errorMessage, Toast.LENGTH_LONG).show()
            } else if (arg is DialogHandler) {
                if (arg.show)
                    CommonUtilities.getInstance().showProgressDialog(this, arg.message)
                else
                    CommonUtilities.getInstance().cancelProgressDialog(this)
            }
        }catch (e: java.lang.Exception){
            ExceptionTrack.getInstance().TrackLog(e)
        }

    }

}
