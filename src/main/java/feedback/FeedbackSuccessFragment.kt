/*
 * Shows a thank-you message that includes the app name, then closes the host activity with a toast
 * once the fragment has stayed resumed for three seconds. onResume schedules closeRunnable on the
 * handler and onPause removes it, so leaving the screen and coming back restarts the full delay.
 */
package feedback

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import app.databinding.FeedbackSuccessFragmentBinding

import com.brinora.utils.CommonUtilities
import com.brinora.utils.ExceptionTrack
import com.nepalimatrimony.R

class FeedbackSuccessFragment : Fragment() {
    var binding: FeedbackSuccessFragmentBinding? = null
    private val handler = Handler()
    private val closeRunnable = Runnable { closeWithToast() }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        try {
            binding = DataBindingUtil.inflate(inflater, R.layout.feedback_success, container, false) as FeedbackSuccessFragmentBinding?
            binding?.feedbackSuccessText?.text = String.format(getString(R.string.feedback_success_thanks_msg),getString(R.string.app_name))

        } catch (e: Exception) {
            ExceptionTrack.getInstance().TrackLog(e)
        }
        return binding!!.root
    }

    @SuppressLint("NewApi")
    override fun onDestroy() {
        super.onDestroy()
        activity!!.onTrimMemory(20) //On Trim memory
        System.gc()
    }

    private fun closeWithToast() {
        // Skips the work when no activity is attached, so a late run does nothing after the
        // fragment is detached.
        if (activity != null){
            CommonUtilities.getInstance().displayToastMessage(getString(R.string.Moving_to_previous_screen),activity)
            activity!!.finish()
        }
    }

    override fun onPause() {
        handler.removeCallbacks(closeRunnable)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Removing first keeps at most one pending close, even if onResume runs twice without an
        // onPause in between.
        handler.removeCallbacks(closeRunnable)
        handler.postDelayed(closeRunnable, 3000)
    }
}
