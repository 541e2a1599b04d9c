/*
 * Validates mobile phone numbers against a per-country table of allowed lengths and leading-digit
 * prefixes, with a looser digit-count check for countries not in the table. Callers get one shared
 * instance through getInstance. On first use, checkPhonenumber fills the shared phone map from one
 * of two builders: getcountrycodelist keys the entries by numeric country id, and
 * getcountrykeylist keys the same data by dialling code. arrayFrom records which builder ran last,
 * so a call loads the other set when the caller switches between passing a country id and passing
 * only a dialling code. Entries are only added and never removed, so once both builders have run
 * the map holds both kinds of key.
 */
package com.brinora.utils

import android.annotation.SuppressLint
import android.content.Context
import android.util.Patterns

class Phonenumbervalidation {

    val validPhnumber = "^[0-9]*$"

    companion object {
        @SuppressLint("StaticFieldLeak")
        var context: Context? = null

        private lateinit var instance: Phonenumbervalidation

        /**
         * Shared by all callers through the companion and keyed by country id or dialling code, as
         * arrayFrom records. checkPhonenumber also writes Germany's maxlength into its entry, so
         * that value carries over to later calls.
         */
        val phone = HashMap<Int, Phonenumber>()
        /**
         * Starts as "code" to match getcountrycodelist, which checkPhonenumber runs while the map
         * is empty. It becomes "key" after getcountrykeylist runs and goes back to "code" when
         * country ids are used again.
         */
        var arrayFrom = "code"

        /**
         * Creates the instance on the first call and returns that same object on every later call.
         */
        fun getInstance(): Phonenumbervalidation {
            if (!::instance.isInitialized) {
                instance = Phonenumbervalidation()
            }
            return instance
        }
    }


    /**
     * Returns true when number passes the table or fallback rules. number must be non-empty, and
     * whichever of code or country is used must parse as an integer, because substring(0, 1) and
     * parseInt throw otherwise.
     */
    fun checkPhonenumber(code: String, number: String, country: String): Boolean {
        if (phone.size == 0)
            getcountrycodelist()

        // An empty country means the code is a dialling code, otherwise the country is a country id
        val countryID: Int
        // With only a dialling code, such as code "91" and country "", the dialling-code keys are
        // loaded and 91 is looked up. With country "98", the country-id keys are used instead.
        if (country.isEmpty()) {
            if (arrayFrom == "code") {
                getcountrykeylist()
                arrayFrom = "key"
            }
            countryID = Integer.parseInt(code)
        } else {
            if (arrayFrom == "key") {
                getcountrycodelist()
                arrayFrom = "code"
            }
            countryID = Integer.parseInt(country)
        }
        var phNumber: String
        // A leading trunk zero is dropped before the length checks, so "0151 2345678" becomes
        // "1512345678" with 10 digits. firstValue is read before trimming, so " 0151..." keeps its
        // zero.
        val firstValue = number.substring(0, 1)
        if (firstValue == "0") {
            val str = number.trim().substring(1).replace(" ", "")
            phNumber = str
        } else {
            val str = number.replace(" ", "")
            phNumber = str
        }

        // The platform phone pattern is tested on the raw input rather than on phNumber.
        // Characters the pattern allows, such as dashes, therefore stay in phNumber and count
        // toward its length.
        if (!Patterns.PHONE.matcher(number).matches()) {
            return false
        }
        if (phone.containsKey(countryID)) {
            // For dialling code 49 only, a number starting "16" may have 11 digits and any other
            // number 10. The new limit is written into the shared entry and stays until the next
            // German check.
            if (code == "49") {
                if (phNumber.substring(0, 2) == "16") {
                    phone[countryID]!!.maxlength = 11;
                } else {
                    phone[countryID]!!.maxlength = 10;
                }
            }
            // Equal limits demand an exact length: India's limits of 10 and 10 reject a 9-digit
            // number here.
            if (phone[countryID]!!.minlength!! == phone[countryID]!!.maxlength!!) {
                if (phNumber.length != phone[countryID]!!.minlength)
                    return false
            }

            // Within the length range, the number passes only if it starts with one of the
            // comma-separated prefixes, tried in order. For example, India's "9876543210" fails
            // "6", "7", "8" and "90" to "97", then matches "98". Prefixes are at most three
            // characters and minimum lengths are at least seven, so the substring stays in bounds.
            return if (phNumber.length >= phone[countryID]!!.minlength!! && phNumber.length <= phone[countryID]!!.maxlength!!) {
                val prefix = "${phone[countryID]!!.prefix}"
                val prefixArray = prefix.split(",")
                val prefixLength = prefixArray.size
                var index = 0
                if (prefixLength > 0) {
                    do {
                        val currentPrefixLength = prefixArray[index].length
                        val currentPhNumbercode = phNumber.substring(0, currentPrefixLength)
                        if (currentPhNumbercode == prefixArray[index])
                            return true
                        index++
                    } while (index < prefixLength)
                    return false
                } else return false
            } else
                false
        } else {
            // A country missing from the table only needs 5 to 13 characters after stripping, not
            // all of them the same digit.
            if (phNumber.isEmpty()) {
                return false
            } else if (phNumber.length < 5 || phNumber.length > 13) {
                return false
            } else {
                // Reject numbers made of one repeated digit
                val numberLength = phNumber.length
                // Compares each later character with the first. "55555" reaches the end and
                // returns false, while "55556" returns true at the last position.
                var ci = 1
                if (1 < numberLength) {
                    do {
                        if (phNumber[ci] != phNumber[0]) {
                            return true
                        }
                        ci++
                    } while (ci < numberLength)
                    return false
                }
            }
        }
        return false
    }


    /**
     * Fills the map keyed by numeric country id. Canada (39) and the United States (222) get
     * separate prefix lists although both use dialling code 1.
     */
    fun getcountrycodelist() {
        phone[98] = Phonenumber("India", "91", 10, 10, "6,7,8,90,91,92,93,94,95,96,97,98,99")
        phone[189] = Phonenumber("Singapore", "65", 8, 10, "8,9")
        phone[13] = Phonenumber("Australia", "61", 9, 10, "4,5")
        phone[17] = Phonenumber(
            "Bahrain",
            "973",
            8,
            10,
            "31,322,33,340,341,343,344,345,353,355,36,377,383,384,388,39,663,666,669"
        )
        phone[39] = Phonenumber(
            "Canada",
            "1",
            10,
            10,
            "403,587,780,825,236,250,604,672,778,204,431,506,709,782,902,226,249,289,343,365,416,437,519,548,613,647,705,807,905,367,418,438,450,514,579,581,819,873,306,639,867"
        )
        phone[57] = Phonenumber(
            "Denmark",
            "45",
            8,
            8,
            "20,21,22,23,24,25,26,27,28,29,30,31,40,41,42,50,51,52,53,60,61,71,81"
        )
        phone[73] = Phonenumber("France", "33", 9, 9, "6,700,73,74,75,76,77,78")
        // checkPhonenumber overwrites this entry's maxlength on each German check, so the 10 given
        // here holds only until then.
        phone[80] = Phonenumber(
            "Germany",
            "49",
            8,
            10,
            "151,152,155,157,159,160,161,162,163,164,165,166,167,168,169,170,171,172,173,174,175,176,177,178,179"
        )
        phone[220] = Phonenumber("United Arab Emirates", "971", 9, 9, "50,52,54,55,56,58")
        phone[99] = Phonenumber(
            "Indonesia",
            "62",
            9,
            11,
            "811,812,813,814,815,816,817,818,819,838,852,853,855,856,858,859,878,896,897,898,899"
        )
        phone[110] = Phonenumber("Kenya", "254", 10, 10, "71,72,73,74,75,763,77,78")
        phone[114] = Phonenumber("Kuwait", "965", 8, 10, "5,6,9")
        phone[129] = Phonenumber("Malaysia", "60", 7, 7, "10,11,12,13,14,16,17,18,19")
        phone[150] = Phonenumber("Netherlands", "31", 9, 10, "6")
        phone[153] = Phonenumber("New Zealand", "64", 8, 10, "20,21,22,24,25,27,280,28,283,28,29")
        phone[155] = Phonenumber("Nigeria", "234", 8, 10, "804,805,803,802,809")
        phone[161] = Phonenumber("Oman", "968", 8, 10, "91,92,93,94,95,96,97,98,99")
        phone[162] = Phonenumber("Pakistan", "92", 10, 10, "3,30,31,32,33,34")
        phone[173] = Phonenumber("Qatar", "974", 8, 8, "33,55,66,77")
        phone[185] = Phonenumber("Saudi Arabia", "966", 8, 10, "50,51,53,54,55,56,57,58,59")
        phone[195] = Phonenumber("Sri Lanka", "94", 9, 10, "70,71,72,73,74,75,76,77,78,79")
        phone[203] = Phonenumber("Switzerland", "41", 9, 9, "74,75,76,77,78,79")
        phone[219] = Phonenumber(
            "Ukraine",
            "380",
            7,
            9,
            "39,50,63,66,67,68,91,92,93,94,95,96,97,98,99"
        )
        phone[221] = Phonenumber(
            "United Kingdom",
            "44",
            10,
            10,
            "71,72,73,74,75,76,77,78,79"
        )
        phone[222] = Phonenumber(
            "United States",
            "1",
            10,
            10,
            "907,205,251,256,334,479,501,870,480,520,602,623,928,209,213,310,323,408,415,510,530,559,562,619,626,650,661,707,714,760,805,818,831,858,909,916,925,949,951,303,719,970,203,860,202,302,239,305,321,352,386,407,561,727,772,813,850,863,904,941,954,229,404,478,706,770,912,808,319,515,563,641,712,208,217,309,312,618,630,708,773,815,847,219,260,317,574,765,812,316,620,785,913,270,502,606,859,225,318,337,504,985,413,508,617,781,978,301,410,207,231,248,269,313,517,586,616,734,810,906,989,218,320,507,612,651,763,952,314,417,573,636,660,816,228,601,662,406,252,336,704,828,910,919,701,308,402,603,201,609,732,856,908,973,505,575,702,775,212,315,516,518,585,607,631,716,718,845,914,216,330,419,440,513,614,740,937,405,580,918,503,541,215,412,570,610,717,724,814,401,803,843,864,605,423,615,731,865,901,931,210,214,254,281,325,361,409,432,512,713,806,817,830,903,915,936,940,956,972,979,435,801,276,434,540,703,757,804,802,206,253,360,425,509,262,414,608,715,920,304,307"
        )

        phone[18] = Phonenumber("Bangladesh", "880", 9, 10, "1")
        phone[149] = Phonenumber("Nepal", "977", 9, 10, "98")
    }

    /**
     * Fills the map keyed by dialling code. Only one entry fits key 1, so the Canada entry here
     * carries both the Canadian and the United States area codes, and no separate United States
     * entry is added.
     */
    fun getcountrykeylist() {
        phone[91] = Phonenumber("India", "91", 10, 10, "6,7,8,90,91,92,93,94,95,96,97,98,99")
        phone[65] = Phonenumber("Singapore", "65", 8, 10, "8,9")
        phone[61] = Phonenumber("Australia", "61", 9, 10, "4,5")
        phone[973] = Phonenumber(
            "Bahrain",
            "973",
            8,
            10,
            "31,322,33,340,341,343,344,345,353,355,36,377,383,384,388,39,663,666,669"
        )
        phone[1] = Phonenumber(
            "Canada",
            "1",
            10,
            10,
            "403,587,780,825,236,250,604,672,778,204,431,506,709,782,902,226,249,289,343,365,416,437,519,548,613,647,705,807,905,367,418,438,450,514,579,581,819,873,306,639,867,907,205,251,256,334,479,501,870,480,520,602,623,928,209,213,310,323,408,415,510,530,559,562,619,626,650,661,707,714,760,805,818,831,858,909,916,925,949,951,303,719,970,203,860,202,302,239,305,321,352,386,407,561,727,772,813,850,863,904,941,954,229,404,478,706,770,912,808,319,515,563,641,712,208,217,309,312,618,630,708,773,815,847,219,260,317,574,765,812,316,620,785,913,270,502,606,859,225,318,337,504,985,413,508,617,781,978,301,410,207,231,248,269,313,517,586,616,734,810,906,989,218,320,507,612,651,763,952,314,417,573,636,660,816,228,601,662,406,252,336,704,828,910,919,701,308,402,603,201,609,732,856,908,973,505,575,702,775,212,315,516,518,585,607,631,716,718,845,914,216,330,419,440,513,614,740,937,405,580,918,503,541,215,412,570,610,717,724,814,401,803,843,864,605,423,615,731,865,901,931,210,214,254,281,325,361,409,432,512,713,806,817,830,903,915,936,940,956,972,979,435,801,276,434,540,703,757,804,802,206,253,360,425,509,262,414,608,715,920,304,307"
        )
        phone[45] = Phonenumber(
            "Denmark",
            "45",
            8,
            8,
            "20,21,22,23,24,25,26,27,28,29,30,31,40,41,42,50,51,52,53,60,61,71,81"
        )
        phone[33] = Phonenumber("France", "33", 9, 9, "6,700,73,74,75,76,77,78")
        phone[49] = Phonenumber(
            "Germany",
            "49",
            8,
            10,
            "151,152,155,157,159,160,161,162,163,164,165,166,167,168,169,170,171,172,173,174,175,176,177,178,179"
        )
        phone[971] = Phonenumber("United Arab Emirates", "971", 9, 9, "50,52,54,55,56,58")
        phone[62] = Phonenumber(
            "Indonesia",
            "62",
            9,
            11,
            "811,812,813,814,815,816,817,818,819,838,852,853,855,856,858,859,878,896,897,898,899"
        )
        phone[254] = Phonenumber("Kenya", "254", 10, 10, "71,72,73,74,75,763,77,78")
        phone[965] = Phonenumber("Kuwait", "965", 8, 10, "5,6,9")
        phone[60] = Phonenumber("Malaysia", "60", 7, 7, "10,11,12,13,14,16,17,18,19")
        phone[31] = Phonenumber("Netherlands", "31", 9, 10, "6")
        phone[64] = Phonenumber("New Zealand", "64", 8, 10, "20,21,22,24,25,27,280,28,283,28,29")
        phone[234] = Phonenumber("Nigeria", "234", 8, 10, "804,805,803,802,809")
        phone[968] = Phonenumber("Oman", "968", 8, 10, "91,92,93,94,95,96,97,98,99")
        phone[92] = Phonenumber("Pakistan", "92", 10, 10, "3,30,31,32,33,34")
        phone[974] = Phonenumber("Qatar", "974", 8, 8, "33,55,66,77")
        phone[966] = Phonenumber("Saudi Arabia", "966", 8, 10, "50,51,53,54,55,56,57,58,59")
        phone[94] = Phonenumber("Sri Lanka", "94", 9, 10, "70,71,72,73,74,75,76,77,78,79")
        phone[41] = Phonenumber("Switzerland", "41", 9, 9, "74,75,76,77,78,79")
        phone[380] = Phonenumber(
            "Ukraine",
            "380",
            7,
            9,
            "39,50,63,66,67,68,91,92,93,94,95,96,97,98,99"
        )
        phone[44] = Phonenumber(
            "United Kingdom",
            "44",
            10,
            10,
            "71,72,73,74,75,76,77,78,79"
        )

        phone[880] = Phonenumber("Bangladesh", "880", 9, 10, "1")
        phone[977] = Phonenumber("Nepal", "977", 9, 10, "98")
    }
}
