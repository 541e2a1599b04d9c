package com.brinora.utils

/** A progress dialog for an observer to show (with its message) or to close. */
class DialogHandler(val show: Boolean, val message: String)
