/*
 * Sets the toolbar as the action bar, puts LoginFragment into the container on a fresh start, and
 * sets the title back to the login string each time the fragment back stack becomes empty again.
 */
package com.brinora.view.login

import android.os.Bundle
import app.forgotpassword.LoginFragment
import com.brinora.ui.activities.BaseScreenActivity
import com.nepalimatrimony.R

/** The login screen: hosts LoginFragment, and the forgot-password form it opens, in R.id.loginfragment. */
class LoginMainActivity : BaseScreenActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_login)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.title = getString(R.string.login)
        // Only on a fresh start, because after recreation the fragment manager restores the
        // fragment itself, and replacing it again would discard that restored state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.loginfragment, LoginFragment()).commit()
        }
        supportFragmentManager.addOnBackStackChangedListener {
            if (supportFragmentManager.backStackEntryCount == 0) {
                supportActionBar?.title = getString(R.string.login)
            }
        }
    }
}
