/*
 * Data class of three mutable strings, each defaulting to empty, so it can be built with no
 * arguments.
 */
package com.brinora.data.model

data class WCSMChild (
    var uniqueid: String ="",
    var avail: String ="",
    var label: String =""
)
