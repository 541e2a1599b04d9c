package app.viewprofile;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.brinora.data.model.ViewProfileModelNew;
import com.brinora.ui.activities.ViewProfileActivity;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.ExceptionTrack;
import com.google.android.material.appbar.AppBarLayout;
import com.nepalimatrimony.R;

import app.common.ui.fonts.FontHelper;
import app.binding.network.listener.ResponseListener;
import app.binding.ui.listeners.ProfileActionListener;

/**
 * Profile screen fragment that handles clicks, network responses, swipe refresh, photo changes,
 * profile actions and app bar offset changes.
 */
public class ViewProfileFragment extends Fragment implements View.OnClickListener, ResponseListener, SwipeRefreshLayout.OnRefreshListener, ProfileListFragment.PhotoChangeListener, ProfileActionListener, AppBarLayout.OnOffsetChangedListener {
    public LayoutInflater inflater = null;
    public Context context = null;
    public Activity activity;
    /**
     * These static flags and the handler are shared by every instance of this fragment, not kept
     * per screen.
     */
    public static boolean isRequestInProgress = false;
    public static boolean isPageLoaded = false;
    public static Handler uiHandler = null;
    public static String lastResponseTag = "";
    public LinearLayout contentLayout = null;
    public RelativeLayout connectionTimeoutLayout = null;
    public CoordinatorLayout coordinatorLayout;
    public ImageView profileImage = null;
    public ImageView profileImage2 = null;
    public ViewProfileModelNew profileModel;
    public Typeface boldTypeface;
    public Typeface boldFont;
    public TextView ageHeightText;
    public TextView highlightText = null;
    public String fabAction = "";
    public String fromScreen;
    public View bottomDivider = null;
    public String currentValueText = null;
    public String lastAction = null;
    public String[] labelList = null;
    public View detailsSectionView = null;
    public View actionView = null;
    public View contactSectionView = null;
    public View interestRow = null;
    public String callFrom;
    public ProgressDialog progressDialog = null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boldTypeface = FontHelper.getFont(context, R.font.montserrat_regular);
        boldFont = FontHelper.getFont(context, R.font.montserrat_light);
        // The activity and context fields must be assigned before onCreate, because both are
        // dereferenced here.
        fromScreen = activity.getIntent().getStringExtra("from");
        if (activity instanceof ViewProfileActivity) {
            lastResponseTag = ((ViewProfileActivity) context).responseTag;
        }
        if (activity.getIntent().getStringExtra("callFrom") != null){
            callFrom = activity.getIntent().getStringExtra("callFrom");
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(layoutInflater, container, savedInstanceState);
        // The root view is inflated only once and then reused on later onCreateView calls, since
        // onDestroyView does not clear it.
        if (null == bottomDivider) {
            bottomDivider = layoutInflater.inflate(R.layout.viewprofiledesign, container, false);
        }

        // With no "fabAction" extra this stays null and no editor is opened.
        this.fabAction = ((Activity) context).getIntent().getStringExtra("fabAction");
        if (this.fabAction != null) {
            String str = fabAction;
            // The value 65535 means no match. A matching hash is confirmed with equals because
            // different strings can share a hash.
            char c = 65535;
            switch (str.hashCode()) {
                case 3540562:
                    if (str.equals("star")) {
                        c = 1;
                        break;
                    }
                    break;
                case 1205569931:
                    if (str.equals("parent_contact")) {
                        c = 0;
                        break;
                    }
                    break;
            }
            switch (c) {
                case 0:
                    loadEditProfile(2058, R.drawable.abt_fam, context.getResources().getString(R.string.vp_family_title));
                    break;
                case 1:
                    loadEditProfile(2055, R.drawable.religious, context.getResources().getString(R.string.vp_religious_title));
                    break;
            }
        }

        return bottomDivider;
    }

    @Override
    @SuppressLint("NewApi")
    public void onDestroy() {
        // Every step runs inside one try block, so the first null field ends cleanup early and the
        // later steps, including resetting isPageLoaded, are skipped.
        try {
            super.onDestroy();
            ((Activity)context).onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
            // A null token removes every pending callback and message on the shared handler,
            // including those posted by other instances.
            uiHandler.removeCallbacksAndMessages(null);
            profileModel = null;
            CommonUtilities.getInstance().unbindDrawables(coordinatorLayout);
            coordinatorLayout.destroyDrawingCache();
            detailsSectionView.destroyDrawingCache();
            interestRow.destroyDrawingCache();
            contactSectionView.destroyDrawingCache();
            actionView.destroyDrawingCache();
            profileImage.destroyDrawingCache();
            profileImage2.destroyDrawingCache();
            profileImage.setImageDrawable(null);
            isPageLoaded = false;
            System.gc();
            Runtime.getRuntime().gc();
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onDestroyView() {
        try {
            super.onDestroyView();
            labelList = null;
            currentValueText = null;
            lastAction = null;
            highlightText = null;
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The retained root view outlives onDestroyView, so it can still be non-null here.
        if(bottomDivider!=null){
            bottomDivider.findViewById(R.id.layViewProf).setVisibility(View.VISIBLE);
        }

    }



    /**
     * On Receive Error Response; request code 6 shows the connection timeout layout.
     */
    @Override
    public void onReceiveError(int requestCode, String message) {
        // The flag is cleared before the isAdded check, so a detached fragment still allows the
        // next request to start.
        isRequestInProgress= false;
        // Views and dialogs are only touched while the fragment is attached.
        if (isAdded()) {
            if(progressDialog!=null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
            if (requestCode == 6) {
                connectionTimeoutLayout.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
                coordinatorLayout.setVisibility(View.GONE);
            }
            // This also dismisses the shared progress dialog, separately from the local one
            // dismissed above.
            CommonUtilities.getInstance().cancelProgressDialog(activity);
        }
    }
}
