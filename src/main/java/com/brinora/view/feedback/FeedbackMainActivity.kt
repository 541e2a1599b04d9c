/*
 * Hosts the feedback screen in a single activity. onCreate installs the toolbar and, on first
 * creation only, puts a FeedbackFragment into the container. Each time the screen comes back,
 * onResume reloads shared preferences into constants and sets a custom title view on the action
 * bar. The system back key and the toolbar home arrow both end in onBackPressed, which finishes
 * the activity.
 */
package com.brinora.view.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import app.databinding.FeedbackActivityBinding
import com.brinora.helpers.CustomTextView
import com.brinora.ui.activities.BaseScreenActivity
import com.brinora.utils.CommonUtilities
import com.nepalimatrimony.R
import feedback.FeedbackFragment

class FeedbackMainActivity : BaseScreenActivity() {
    private var titleView: View? = null

    override fun onBackPressed() {
        finish()
        // Runs after finish so that exit transition 1 pairs with transition 0, which onCreate sets
        // on entry.
        CommonUtilities.getInstance().setTransition(this, 1)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding =
            DataBindingUtil.setContentView(this, R.layout.feedback_activity) as FeedbackActivityBinding

        CommonUtilities.getInstance().setTransition(this, 0)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        // After recreation the fragment manager has already restored the shown page.
        if (savedInstanceState == null) {
            val fragment = FeedbackFragment()
            val transaction = supportFragmentManager.beginTransaction()
            // Clears every back stack entry before the replace, so the feedback fragment is the
            // only page left in the container.
            supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            transaction.replace(R.id.loginfragment, fragment, null)
            transaction.commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    public override fun onResume() {
        super.onResume()
        val actionBar = supportActionBar
        CommonUtilities.getInstance().loadSharedPreferencesIntoConstants(this)
        val inflater = LayoutInflater.from(this)
        // Inflated once and kept in the field, so later resumes only reset the title text and
        // padding instead of inflating again.
        if (titleView == null)
            titleView = inflater.inflate(R.layout.manage_photos_title, null)
        (titleView!!.findViewById<View>(R.id.title) as CustomTextView).text =
            resources.getString(R.string.ln_feedback)
        titleView!!.findViewById<View>(R.id.title).setPadding(30, 0, 0, 0)
        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.customView = titleView
        }
    }
}
