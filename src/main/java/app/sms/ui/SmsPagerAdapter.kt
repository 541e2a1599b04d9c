/*
 * Supplies two ViewPager pages, each a fresh SmsHistoryFragment whose arguments set "from" to
 * "SMSREC", and takes the page titles from the array passed in. Page count and titles both come
 * from that array, while getItem handles only positions 0 and 1.
 */
package app.sms.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class SmsPagerAdapter(fm: FragmentManager, viewPager: ViewPager, titleArray: Array<String>) : FragmentPagerAdapter(fm) {

    val titles: Array<String>

    init {
        this.titles = titleArray
    }

    // Builds the fragment for the given page
    override fun getItem(position: Int): Fragment {
        val bundle = Bundle()
        // Positions 0 and 1 build identical fragments with identical arguments. Any other position
        // throws, so a title array with more than two entries would make the pager request a page
        // that this method rejects.
        when (position) {
            0 -> {
                bundle.putString("from", "SMSREC")
                val fragment = SmsHistoryFragment()
                fragment.arguments = bundle
                return fragment
            }

            1 -> {
                bundle.putString("from", "SMSREC")
                val fragment = SmsHistoryFragment()
                fragment.arguments = bundle
                return fragment
            }

            else -> throw IllegalArgumentException("The item position should be less or equal to:" + titles.size)
        }
    }

    // Number of pages
    override fun getCount(): Int {
        // The count is the length of the title array, so the array must stay in step with the
        // pages that getItem can build.
        return titles.size
    }

    // Title of the given page
    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }
}
