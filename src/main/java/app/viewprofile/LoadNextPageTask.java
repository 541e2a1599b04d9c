/*
 * Requests the next page once handleScroll posts it. isLoading is raised first so later scroll
 * events post nothing more, and pageNumber is pre-incremented (1 becomes 2) before buildRequest.
 * The adapter's loading footer is then shown, and the call is enqueued under code 57, whose reply
 * onReceiveResult appends.
 */
package app.viewprofile;

import com.brinora.data.api.RetrofitConnect;
import com.brinora.utils.Constants;

import retrofit2.Call;

public class LoadNextPageTask implements Runnable {

    public final  ContactListFragment fragment;

    public LoadNextPageTask(ContactListFragment context) {
        fragment = context;

    }

    @Override
    public void run() {
        fragment.isLoading = true;
        fragment.buildRequest(++fragment.pageNumber);
        Constants.searchProfileAdapter.isLoadingMore = true;
        Constants.searchProfileAdapter.refreshFooter();
        Constants.searchProfileAdapter.notifyDataSetChanged();
        Call<String> getContactListCall = fragment.apiService.getStringData(fragment.requestUrl, fragment.requestParams);
        fragment.pendingCalls.add(getContactListCall);
        RetrofitConnect.getInstance().AddToEnqueue(getContactListCall,fragment.resultCallback, 57);

    }
}
