package app.viewprofile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
 * Despite its name, the list of member profiles that CommonListingActivity and SearchRefineFragment host:
 * the results of a search (source "search" or "searchagain": the criteria of Constants.filterRefineMap, a
 * keyword, or a saved search), or the members the signed-in member blocked or ignored
 * (Constants.selectedTabName). Ten a page, the next page when the list is scrolled to its end; a row opens
 * that member's profile.
 */
@SuppressLint("ValidFragment")
public class PaymentPromoFragment extends Fragment implements ResponseListener {
    /** Request codes: the search, the blocked list, the ignored list (codes chosen here: the first commit names none). */
    public static final int SEARCH = 2031;
    public static final int BLOCKED_LIST = 20126;
    public static final int IGNORED_LIST = 20127;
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
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
        return list;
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

    private void loadPage(int page) {
        int requestCode = isSearch() ? SEARCH
                : getString(R.string.ignoredProfiles).equalsIgnoreCase(Constants.selectedTabName) ? IGNORED_LIST : BLOCKED_LIST;
        ArrayList<String> values = new ArrayList<>();
        values.add(Constants.MATRIID);
        values.add(String.valueOf(page));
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
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(values, requestCode));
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
