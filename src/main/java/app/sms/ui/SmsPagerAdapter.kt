package app.sms.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import c.n.a.i_2
import c.n.a.r

/**
 * Page count comes from titles.size, but only positions 0 and 1 build a page. A titleArray longer
 * than two makes position 2 throw. Both pages are the same fragment type with the same "from"
 * argument.
 */
class SmsPagerAdapter(fm: i_2, viewPager: ViewPager, titleArray: Array<String>) : r(fm) {

    val titles: Array<String>

    init {
        this.titles = titleArray
    }

    // Builds the fragment for the given page
    override fun n(position: Int): Fragment {
        val bundle = Bundle()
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
    override fun c(): Int {
        return titles.size
    }

    // Title of the given page
    override fun e(position: Int): CharSequence? {
        return titles[position]
    }
}
