/*
 * Immutable data class with three required fields: a response code, an error description and a
 * QUANOLIA payload.
 */
package com.brinora.data.model

data class WCSMDataModel(
    val RESPONSECODE: String,
    val ERRORDESC: String,
    val QUANOLIA: QUANOLIA
)
