package com.brinora.data.model

/**
 * Every field defaults to an empty string, so a no-argument instance is valid.
 */
data class WCSMChild (
    var UNIQUEID: String ="",
    var AVAIL: String ="",
    var LABEL: String =""
)
