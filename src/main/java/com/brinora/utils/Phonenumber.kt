/*
 * All five fields are nullable and mutable with no defaults, so each must be passed, even if only
 * as null.
 */
package com.brinora.utils

data class Phonenumber (var country: String?,var countrycode: String?,var minlength: Int?,var maxlength: Int?,var prefix:String?)
