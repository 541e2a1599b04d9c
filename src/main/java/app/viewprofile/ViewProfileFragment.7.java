package app.viewprofile;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import com.brinora.data.model.ViewProfileModelNew;
import com.brinora.ui.activities.DailymatchesMainActivity;
import com.brinora.ui.activities.ViewProfileActivity;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.TimeElapseUtils;
import com.google.android.material.appbar.AppBarLayout;

import app.ui.profile.listeners.ProfileActionListener;
import app.binding.network.listener.ResponseListener;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;

/**
 * onActivityResult acts only on request codes 1, 100, 9001, 222 and 223, and ignores any other
 * code.
 */
public class ViewProfileFragment extends Fragment implements View.OnClickListener,ResponseListener, SwipeRefreshLayout.h_2,ProfileListFragment.PhotoChangeListener,ProfileActionListener, AppBarLayout.d_2 {

    public static boolean isPageLoaded = false;
    public ViewProfileModelNew profileModel ;
    public ViewPager viewPager;
    public Call<ViewProfileModelNew> profileCall;
    public Activity activity;

    public LayoutInflater inflater = null;
    public Context context = null;
    public ProgressBar progressBar2 = null;

    public TextView addHoroscopeText=null, addressText=null, detailTextView=null;
    public ImageView profileImage2 = null;


    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == 1) {
                // The horoscope views change only for an OK result when the viewed profile's
                // MATRIID equals Constants.MATRIID, compared case-insensitively. Otherwise the
                // method returns without changes.
                if (resultCode == Activity.RESULT_OK && Constants.MATRIID.equalsIgnoreCase(ViewProfileModelNew.fetchValue(profileModel.MEMBERINFO.OPPOSITEMATRIID.MATRIID))) {
                    // If horoGeneratedFlag is true, the add-horoscope prompt is hidden and
                    // addressText is shown. If the flag is false or absent, the reverse happens.
                    if (data.getBooleanExtra("horoGeneratedFlag", false)) {
                        addHoroscopeText.setVisibility(View.GONE);
                        addressText.setVisibility(View.VISIBLE);
                    } else {
                        addHoroscopeText.setVisibility(View.VISIBLE);
                        addressText.setVisibility(View.GONE);
                    }
                } else {
                    return;
                }

            } else if (requestCode == 100) {
                if (resultCode == Activity.RESULT_OK) {
                    if (viewPager != null && viewPager.getAdapter() != null) {
                        // Nothing is refreshed when the pager or its adapter is missing. Otherwise
                        // the progress bar is shown before the adapter refresh on the UI thread.
                        activity.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                progressBar2.setVisibility(View.VISIBLE);
                                viewPager.getAdapter().i();
                            }
                        });
                    }
                }

            } else if (requestCode == 9001) {
                if (resultCode == Activity.RESULT_OK) {
                    if (viewPager != null && viewPager.getAdapter() != null) {
                        activity.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                progressBar2.setVisibility(View.VISIBLE);
                                viewPager.getAdapter().i();
                                // Only the 9001 result sets isPageLoaded. The field is static, so
                                // every instance sees the change.
                                isPageLoaded = true;
                            }
                        });
                    }
                }

            } else if (requestCode == 222) {
                if (resultCode == Activity.RESULT_OK) {
                    if (data.getBooleanExtra("sentStatus",false)){
                        // SMSFLAG is created on demand, so the sent status can be stored even when
                        // the loaded profile had none.
                        if(profileModel.SMSFLAG==null) profileModel.SMSFLAG = new ViewProfileModelNew.SMSFLAG();
                        profileModel.SMSFLAG.STATUS="1";
                    }
                }

            }else if(requestCode == 223){
                if (resultCode == Activity.RESULT_OK) {
                    if (viewPager != null && viewPager.getAdapter() != null) {
                        activity.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                progressBar2.setVisibility(View.VISIBLE);
                                viewPager.getAdapter().i();
                                String popupShow="";
                                if(data.getStringExtra("popup")!=null)
                                    popupShow = data.getStringExtra("popup");

                                // reloadFrom falls back to 0 when the result carries no such
                                // extra.
                                CommonUtilities.getInstance().quanoLiaPopup(context,data.getIntExtra("reloadFrom",0),popupShow);
                            }
                        });
                    }
                }
            }

        } catch (Exception e) {
            // Any exception from these branches is logged and not rethrown, so a failed branch
            // leaves the views as they were. This includes a null result intent or an unset
            // profileModel.
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity. Any other context throws ClassCastException here, before
        // the timer starts or the fragment registers itself.
        activity = (Activity) context;
        // Uses the stored context, which is only set further below
        TimeElapseUtils.getInstance(this.context).trackStart(getString(com.nepalimatrimony.R.string.name_page_load),new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS,getString(com.nepalimatrimony.R.string.category_View_Profile),getString(com.nepalimatrimony.R.string.name_page_load),getString(com.nepalimatrimony.R.string.category_View_Profile)));
        this.context = context;
        // Register this fragment with the hosting activity
        if (context instanceof ViewProfileActivity)
            ((ViewProfileActivity) context).viewProfileFragment = this;
        else if (context instanceof DailymatchesMainActivity)
            ((DailymatchesMainActivity) context).dailyController = this;
    }
}
