package com.brinora.utils

/** Tells an observer to show (true) or close (false) its dialog, with the message to show. */
class DialogHandler(val show: Boolean, val message: String)
