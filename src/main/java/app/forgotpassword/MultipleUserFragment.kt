package app.forgotpassword

import androidx.fragment.app.Fragment

/**
 * Choice between the accounts behind one e-mail id (argument "multiuserlogindetails", a LoginModel),
 * opened by LoginFragment; its list is not part of this project yet.
 */
class MultipleUserFragment : Fragment()
