package com.brinora.utils

/** A progress dialog for an observer: show (true) or hide (false) it, with its message text. */
class DialogHandler(val show: Boolean, val message: String)
