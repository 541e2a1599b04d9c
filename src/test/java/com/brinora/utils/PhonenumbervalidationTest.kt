/*
 * Asserts which numbers Phonenumbervalidation.checkPhonenumber accepts for the codes "91", "977",
 * "49" and "999", by length, leading digits and characters.
 */
package com.brinora.utils

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The per-country phone-number rules that the edit-mobile screen checks before saving. */
@RunWith(RobolectricTestRunner::class)
class PhonenumbervalidationTest {
    private val check = Phonenumbervalidation.getInstance()

    @Test
    fun countryByIdChecksExactLengthAndPrefix() {
        assertTrue(check.checkPhonenumber("91", "9876543210", "98"))
        // A leading zero before the ten digits is still accepted, while a number one digit short
        // or starting with 5 is not.
        assertTrue(check.checkPhonenumber("91", "09876543210", "98"))
        assertFalse(check.checkPhonenumber("91", "987654321", "98"))
        assertFalse(check.checkPhonenumber("91", "5876543210", "98"))
        assertFalse(check.checkPhonenumber("91", "98765x3210", "98"))
    }

    @Test
    fun countryByDiallingCodeAndGermanMobileLength() {
        assertTrue(check.checkPhonenumber("977", "9812345678", ""))
        assertTrue(check.checkPhonenumber("49", "16012345678", ""))
        assertTrue(check.checkPhonenumber("49", "1511234567", ""))
        // Under "49" the accepted length depends on the leading digits: eleven digits pass after
        // 160 but fail after 151, which passes with ten.
        assertFalse(check.checkPhonenumber("49", "15112345678", ""))
    }

    @Test
    fun unknownCountryGetsGenericLengthAndRepeatCheck() {
        assertTrue(check.checkPhonenumber("999", "11112", "5"))
        // Five digits pass unless they are all the same; four and fourteen digits fall outside the
        // accepted length.
        assertFalse(check.checkPhonenumber("999", "11111", "5"))
        assertFalse(check.checkPhonenumber("999", "1234", "5"))
        assertFalse(check.checkPhonenumber("999", "12345678901234", "5"))
    }
}
