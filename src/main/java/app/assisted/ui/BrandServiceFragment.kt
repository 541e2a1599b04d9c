/*
 * Shows one service-promotion page inside the services pager, and what it shows depends on the
 * "Page" argument and on how many entries ServicesPagerAdapter.tabTitles holds. onCreate reads the
 * page, and onCreateView then loads the font, inflates the bound layout, attaches a fresh
 * ViewPublisher with this fragment as its observer, and styles the views. Clicks arrive in update
 * as the clicked View. The get-in-touch button logs an analytics event, sends an interest request
 * and swaps the request area for a confirmation area. The know-more control logs an event and
 * opens ServicesKnowmore for the same page. The companion flag touchRequested is shared by every
 * instance, and onResume uses it to restore the confirmation state on page 1.
 */
package app.assisted.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding.FragmentCommonBrandsBinding
import app.binding.viewmodel.clicks.ViewPublisher
import com.bumptech.glide.Glide
import com.brinora.utils.CommonServiceCodes
import com.brinora.utils.CommonUtilities
import com.brinora.utils.GAAnalyticsOperations
import com.brinora.view.personalizedmatch.ServicesKnowmore
import com.nepalimatrimony.R
import java.util.Observable
import java.util.Observer

class BrandServiceFragment : Fragment(), Observer
{

    // Set in onCreateView; every later method dereferences it with !!, so they all assume the
    // layout was inflated first.
    var binding  : FragmentCommonBrandsBinding? = null
    // Cached on the first onCreateView and kept if it is already set.
    internal var activity: Activity? = null
    var viewModel: ViewPublisher? = null
    // Page index from the "Page" argument, 0 when absent; the adapter passes 1, which selects the
    // Elite branches in update and onResume.
    private var page: Int = 0
    companion object {
        // Set once an interest request was sent from the Elite page
        var touchRequested: Boolean = false
    }
    // Loaded at most once per instance; while it is null, setTypeface falls back to the default
    // font with the requested style.
    var typeface: Typeface? = null


    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // Without arguments page stays 0, which matches no branding or request branch, though
        // know-more still opens ServicesKnowmore with page 0.
        arguments?.let { bundle ->
            page = bundle.getInt("Page",page)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        try
        {
            // The font is read from the host's assets, so it is loaded only while the fragment is
            // attached.
            if (typeface==null && getActivity() != null)
            {
                typeface= Typeface.createFromAsset(getActivity()!!.getAssets(), "fonts/Montserrat-Light.otf")
            }
            // attachToRoot is false because the fragment framework adds the returned root to the
            // container itself.
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_common_brands, container, false)
            if (activity == null)
                activity = getActivity()
            // A new publisher is created for each view, and registering this fragment routes its
            // published clicks into update.
            viewModel = ViewPublisher()
            binding!!.setViewModel(viewModel)
            viewModel!!.addObserver(this)
            // Runs last because it reads both the binding and the typeface set above.
            setupViews()
        }
        catch (e: Exception) {
            e.message
        }
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears both Glide targets and the content layout's drawables before asking the runtime
        // to collect garbage.
        binding!!.bannerImage.setImageDrawable(null)
        binding!!.logoImage.setImageDrawable(null)
        CommonUtilities.getInstance().unbindDrawables(binding!!.contentLayout)
        System.gc()
        Runtime.getRuntime().gc()

    }

    override fun onResume()
    {
        super.onResume()

        // The flag lives in the companion, so after any page-1 request this page reopens in its
        // confirmation state.
        if(page==1 && touchRequested){
            binding!!.confirmationLayout.visibility = View.VISIBLE
            binding!!.requestLayout.visibility = View.GONE
            binding!!.titleText.visibility = View.GONE
        }

    }

    override fun onStop() {
        super.onStop()
        if(getActivity() != null){
            // Releases the content layout's views only while a host activity is present.
            CommonUtilities.getInstance().releaseViewMemory(binding!!.contentLayout)
        }
    }

    fun setupViews()
    {
        try
        {
            binding!!.titleText.setTypeface(typeface,Typeface.BOLD)
            binding!!.subtitleText.setTypeface(typeface,Typeface.BOLD)
            binding!!.interestButton.setTypeface(typeface,Typeface.BOLD)
            binding!!.detailText.setTypeface(typeface,Typeface.BOLD)
            binding!!.descriptionText.setTypeface(typeface)

            binding!!.interestButton.setBackgroundResource(R.drawable.rounded_btn_services);
            // Assisted images and texts are applied only for page 2 with five tab titles; in every
            // other case the layout's own content stays.
            if (ServicesPagerAdapter.tabTitles!!.size==5 && page==2)
            {
                Glide.with(this).load(R.drawable.img_assisted).into(binding!!.bannerImage)
                Glide.with(this).load(R.drawable.logo_assisted).into(binding!!.logoImage)
                binding!!.titleText.setText(getString(R.string.matching_service))
                binding!!.interestButton.setText(getString(R.string.i_am_intersted))
            }
        }
        catch (e: Exception) {
            e.message
        }
    }

    override fun update(o: Observable?, arg: Any?) {
        // ViewPublisher passes the clicked View as arg; any other argument is ignored.
        if (arg is View) {
            when (arg.id) {
                R.id.btnGetTouch -> {
                    // Offline, nothing is sent and the layout is unchanged; only a network toast
                    // appears, and only while attached.
                    if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                        if (page==1)
                        {
                            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), getString(R.string.services_Elite), getString(R.string.action_click), getString(R.string.services_Get_in_Touch),1L);
                            // Page 1 sends the interest request with the codes "2" and "61" and
                            // sets the shared flag read by onResume.
                            CommonServiceCodes.getInstance().getBrandServiceInterest("2", "61", getActivity())
                            touchRequested = true

                        }
                        else
                        {
                            if(ServicesPagerAdapter.tabTitles!!.size==5 && page==2)
                            {
                                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), getString(R.string.services_Assisted), getString(R.string.action_click), getString(R.string.services_Get_in_Touch),1L)
                                // This branch uses the codes "1" and "171" and does not set
                                // touchRequested.
                                CommonServiceCodes.getInstance().getBrandServiceInterest("1", "171", getActivity())
                            }

                        }

                        // Runs only when one of the request branches above matched.
                        if (page==1 || (ServicesPagerAdapter.tabTitles!!.size==5 && page==2))
                        {
                            binding!!.confirmationLayout.visibility = View.VISIBLE
                            binding!!.requestLayout.visibility = View.GONE
                            binding!!.titleText.visibility = View.GONE
                        }
                    }
                    else
                    {
                        if (getActivity() != null)
                            CommonUtilities.getInstance().displayToastMessage(getString(R.string.network_msg), getActivity())
                    }
                }
                R.id.tvKnowMore -> {

                    // Event category by case: page 1 logs Elite; page 2 with five titles logs
                    // Assisted; page 3 with five or page 2 with four logs Tambulya; other
                    // combinations log nothing.
                    if (page==1)
                    {
                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), getString(R.string.services_Elite), getString(R.string.action_click), getString(R.string.services_Known_More),1L)
                    }
                    else
                    {
                        if(ServicesPagerAdapter.tabTitles!!.size==5 && page==2){
                            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), getString(R.string.services_Assisted), getString(R.string.action_click), getString(R.string.services_Known_More),1L)
                        }
                        else
                        {
                            if(ServicesPagerAdapter.tabTitles!!.size==5 && page==3)
                            {
                                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), getString(R.string.Services_Tambulya), getString(R.string.action_click), getString(R.string.services_Known_More), 1L)
                            }
                            else
                            {
                                if(ServicesPagerAdapter.tabTitles!!.size==4 && page==2)
                                {
                                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), getString(R.string.Services_Tambulya), getString(R.string.action_click), getString(R.string.services_Known_More), 1L)
                                }
                            }
                        }
                    }
                    // Starts for every page, whether or not an event was logged, and carries the
                    // page on as "Page".
                    startActivity(Intent(getActivity(), ServicesKnowmore::class.java).putExtra("Page",page))

                }
            }
        }
    }

}
