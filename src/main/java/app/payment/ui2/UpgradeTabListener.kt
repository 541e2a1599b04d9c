/*
 * Restyles the custom tab text on the upgrade payment screen as tabs change. The selected tab gets
 * the tab_shape background with white text, an unselected tab goes back to the bordered background
 * with colorPrimaryDark text, and reselecting a tab changes nothing.
 */
package app.payment.ui2

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.brinora.view.payment.UpgradePayment
import com.google.android.material.tabs.TabLayout
import com.nepalimatrimony.R

class UpgradeTabListener(val upgradePayment: UpgradePayment) :
    TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        // Every tab handled by this listener must have a custom view holding tv_tab_text, or the
        // non-null assertion throws.
        val tv_tab_text = tab.customView!!.findViewById<View>(R.id.tv_tab_text) as TextView
        tv_tab_text.background =
            ContextCompat.getDrawable(upgradePayment, R.drawable.textview_border)
        tv_tab_text.setTextColor(
            ContextCompat.getColor(
                upgradePayment,
                R.color.colorPrimaryDark
            )
        )
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        val tv_tab_text = tab.customView!!.findViewById<View>(R.id.tv_tab_text) as TextView
        tv_tab_text.background = ContextCompat.getDrawable(upgradePayment, R.drawable.tab_shape)
        tv_tab_text.setTextColor(ContextCompat.getColor(upgradePayment, R.color.white))
    }
}
