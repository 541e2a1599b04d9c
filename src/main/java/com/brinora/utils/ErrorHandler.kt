package com.brinora.utils

/** A failed request for an observer: its request code and the message, as text or as a string resource id. */
class ErrorHandler(val reqType: Int, val error: Any)
