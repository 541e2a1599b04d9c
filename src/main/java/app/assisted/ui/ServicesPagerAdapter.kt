/*
 * Supplies the services pager's pages and titles from a companion array that BrandServiceFragment
 * also reads. Building an adapter resets that array to two titles, so positions 0 and 1 map to
 * AssistedFragment and to a BrandServiceFragment with "Page" set to 1.
 */
package app.assisted.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class ServicesPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm)
{

    companion object {
        /**
         * Shared by all instances and null until the first adapter is built; getCount and
         * getPageTitle dereference it.
         */
        var tabTitles: Array<String>? = null
    }

    init {
        tabTitles = arrayOf("Assisted Service", "Elite Matrimony")
    }

    override fun getCount() = tabTitles!!.size

    override fun getPageTitle(position: Int): CharSequence? = tabTitles!![position]

    override fun getItem(position: Int) : Fragment
    {

        when (position) {
            0 -> return  AssistedFragment()
            1 -> {
                val eliteMatrimonialFragment = BrandServiceFragment()
                val bundle = Bundle()
                // Position 1 becomes the fragment's page, selecting its Elite branches.
                bundle.putInt("Page", position)
                eliteMatrimonialFragment.arguments= bundle
                return eliteMatrimonialFragment
            }
            else -> return throw IllegalArgumentException("The item position should be less or equal to:" + tabTitles!!.size);
        }
    }

    /**
     * Marks every item's position as unknown, so the pager removes and re-instantiates each page
     * on notifyDataSetChanged.
     */
    override fun getItemPosition(`object`: Any): Int {
        // Refresh all fragments when data set changed
        return POSITION_NONE
    }



}
