package app.viewprofile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.SearchResultsModel;
import com.brinora.ui.activities.ViewProfileActivity;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import com.nepalimatrimony.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

import app.binding.listeners.SearchActionListener;
import app.binding.network.listener.ResponseListener;
import app.obtavel.SessionFlags;
import retrofit2.Call;
import retrofit2.Response;

/**
 * The list of member profiles that CommonListingActivity and SearchRefineFragment host:
 * the results of a search (source "search" or "searchagain": the criteria of Constants.filterRefineMap, a
 * keyword, or a saved search), or, by Constants.selectedTabName, the members the signed-in member blocked or
 * ignored, who shortlisted (source "whoshortlisted") or viewed (source "whoviewed") the member, with an upgrade
 * promo for a free member, or the member's latest or all matches. Ten a page, the next page when the list is
 * scrolled to its end; a row opens that member's profile.
 */
@SuppressLint("ValidFragment")
public class PaymentPromoFragment extends Fragment implements ResponseListener {
    /** Request codes: the search, the blocked list, the ignored list (codes chosen here: the first commit names none). */
    public static final int SEARCH = 2031;
    public static final int BLOCKED_LIST = 20126;
    public static final int IGNORED_LIST = 20127;
    /** The dashboard's lists: who shortlisted or viewed the member, the member's matches. */
    public static final int WHO_SHORTLISTED_VIEWED = 40;
    public static final int MATCHES = 4;
    public static final int PAGE_SIZE = 10;

    /** A text search's words; listing mode 16 searches by them. */
    public static String searchText = "";
    public static int listingMode = 0;
    public static RecyclerView resultsList;
    /** The last page loaded, 0 before the first. */
    public static int pageIndex = 0;
    /** The saved search whose results are listed, "" for a new search. */
    public static String savedSearchId = "";

    public Activity hostActivity;
    public String source = "";
    public SearchActionListener actionListener;
    public SessionFlags adapter;
    public boolean loading = false;
    public int totalCount = 0;

    public PaymentPromoFragment(int listingMode, SearchActionListener listener) {
        PaymentPromoFragment.listingMode = listingMode;
        actionListener = listener;
    }

    public PaymentPromoFragment(String source, SearchActionListener listener) {
        this.source = source;
        actionListener = listener;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        hostActivity = (Activity) context;
    }

    @Override
    public void onDestroyView() {
        View root = getView();
        if (resultsList != null && (resultsList == root || resultsList.getParent() == root)) {
            resultsList = null;
        }
        super.onDestroyView();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (source.isEmpty()) {
            source = isTab(R.string.whoViewedMe) ? "whoviewed" : isTab(R.string.whoShortlistedMe) ? "whoshortlisted" : "";
        }
        final RecyclerView list = new RecyclerView(hostActivity);
        list.setId(R.id.profile_list);
        list.setLayoutManager(new LinearLayoutManager(hostActivity));
        list.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View row) {
                row.setOnClickListener(view -> openProfile(list.getChildAdapterPosition(view)));
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View row) {
            }
        });
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (!loading && Constants.alllistdata.size() < totalCount
                        && manager.findLastVisibleItemPosition() >= Constants.alllistdata.size() - 1) {
                    loadPage(pageIndex + 1);
                }
            }
        });
        resultsList = list;
        list.setAdapter(adapter = new SessionFlags(getActivity(), ""));
        reloadProfiles();
        if (!isWhoList() || "1".equals(Constants.SESSPAIDSTATUS)) {
            return list;
        }
        // a free member's promo above the list
        LinearLayout promo = (LinearLayout) inflater.inflate(R.layout.payment_promo_list, container, false);
        promo.findViewById(R.id.upgrade_btn).setOnClickListener(new UpgradePromoClickListener(this));
        promo.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return promo;
    }

    /** Lists the first page again. */
    public void reloadProfiles() {
        Constants.alllistdata = new ArrayList<>();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        loadPage(1);
    }

    public void showResults() {
        if (resultsList != null) {
            resultsList.setVisibility(View.VISIBLE);
        }
    }

    public void hideResults() {
        if (resultsList != null) {
            resultsList.setVisibility(View.GONE);
        }
    }

    /** The search options open for editing: the list goes back to its top. */
    public void resetOptions() {
        if (resultsList != null) {
            resultsList.scrollToPosition(0);
        }
    }

    /** Who shows the count and the empty state: the list screen (CommonListingActivity), else the listener. */
    private SearchActionListener screen() {
        return hostActivity instanceof SearchActionListener ? (SearchActionListener) hostActivity : actionListener;
    }

    private boolean isSearch() {
        return source.equalsIgnoreCase("search") || source.equalsIgnoreCase("searchagain");
    }

    private boolean isWhoList() {
        return source.equals("whoviewed") || source.equals("whoshortlisted");
    }

    /** Whether the list is the one that {@code name} names (CommonListingActivity's "from", kept as Constants.selectedTabName). */
    private boolean isTab(int name) {
        return getString(name).equalsIgnoreCase(Constants.selectedTabName);
    }

    private void loadPage(int page) {
        int requestCode = isSearch() ? SEARCH : isWhoList() ? WHO_SHORTLISTED_VIEWED : isTab(R.string.ignoredProfiles) ? IGNORED_LIST
                : isTab(R.string.blockedProfiles) ? BLOCKED_LIST : MATCHES;
        // the dashboard's lists take the dashboard's fields: 46 who viewed, 47 who shortlisted, 50 the latest matches, 45 all
        int fields = requestCode == WHO_SHORTLISTED_VIEWED ? (source.equals("whoviewed") ? 46 : 47)
                : requestCode == MATCHES ? (isTab(R.string.latestMatches) ? 50 : 45) : requestCode;
        ArrayList<String> values = new ArrayList<>();
        if (requestCode == WHO_SHORTLISTED_VIEWED || requestCode == MATCHES) {
            Constants.ENCRYPTEDMATRIID = CommonUtilities.getInstance().getEncryptMatriId(Constants.MATRIID);
            Constants.TimeStamp = "";
        } else {
            values.add(Constants.MATRIID);
        }
        values.add(String.valueOf(page));
        if (fields == 50) {
            values.add("30");
        }
        if (requestCode == SEARCH) {
            Map<String, String> criteria = Constants.filterRefineMap;
            values.add(criteria == null ? "{}" : new JSONObject((Map) criteria).toString());
            values.add(listingMode == 16 ? searchText
                    : SearchRefineFragment.keywordSearchActive ? SearchRefineFragment.lastKeyword.trim() : "");
            values.add(savedSearchId == null ? "" : savedSearchId);
        }
        loading = true;
        try {
            Call<String> call = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0))
                    .getStringData(UrlGenerator.getRetrofitRequestUrlForPost(requestCode),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(values, fields));
            RetrofitConnect.getInstance().AddToEnqueue(call, this, requestCode);
        } catch (Exception e) {
            loading = false;
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    @Override
    public void onReceiveResult(int requestCode, Response response) {
        loading = false;
        if (!isAdded()) {
            return;
        }
        try {
            SearchResultsModel model = RetrofitConnect.getInstance().gsonMapper()
                    .fromJson((String) response.body(), SearchResultsModel.class);
            if (!CommonUtilities.getInstance().isServiceResponseValidOrNot(model.RESPONSECODE, model.ERRORDESC)) {
                CommonUtilities.getInstance().displayToastMessage(Constants.errorMessage, hostActivity);
                return;
            }
            pageIndex = Integer.parseInt(model.PAGE);
            totalCount = Integer.parseInt(model.TOTALCOUNT);
            if (pageIndex == 1) {
                Constants.alllistdata = new ArrayList<>();
            }
            Constants.alllistdata.addAll(model.PROFILES);
            adapter.notifyDataSetChanged();
            if (isSearch() && screen() != null) {
                screen().onSearchResultsCount(model.TOTALCOUNT);
            }
            if (totalCount == 0 && screen() != null) {
                screen().onNoProfilesFound();
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackResponseCatch(e, "" + requestCode, response);
        }
    }

    @Override
    public void onReceiveError(int requestCode, String error) {
        loading = false;
        if (isAdded()) {
            CommonUtilities.getInstance().displayToastMessage(getString(R.string.common_error_msg), hostActivity);
        }
    }

    private void openProfile(int position) {
        if (position < 0 || position >= Constants.alllistdata.size()) {
            return;
        }
        Constants.selected_list_item_position = position;
        startActivity(new Intent(hostActivity, ViewProfileActivity.class)
                .putExtra("matriId", Constants.alllistdata.get(position).MATRIID)
                .putExtra("from", Constants.selectedTabName));
    }
}
