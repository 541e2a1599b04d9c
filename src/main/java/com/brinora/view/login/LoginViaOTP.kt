package com.brinora.view.login

import android.os.Bundle
import com.brinora.ui.activities.BaseScreenActivity
import com.nepalimatrimony.R

/** Login with a one-time password, opened from the login and forgot-password forms; its form is not part of this project yet. */
class LoginViaOTP : BaseScreenActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.login_via_otp)
    }
}
