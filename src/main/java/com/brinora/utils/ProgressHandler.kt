package com.brinora.utils

/** Progress for an observer: show (true) or hide (false) it, with its message as a string resource id. */
class ProgressHandler(val showHide: Boolean, val message: Int)
