/*
 * Pairs a mutable title and an integer type with a list of WCSMChild entries; model defaults to a
 * WCSMSTATUS built from four empty strings.
 */
package com.brinora.data.model

data class WCSMHeader(
    var title: String,
    val type: Int,
    val childList: ArrayList<WCSMChild>,
    val model: WCSMSTATUS = WCSMSTATUS("","","","")

)
