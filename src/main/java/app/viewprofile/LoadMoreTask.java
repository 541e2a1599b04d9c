/*
 * Requests the next page for a ViewedContactsFragment when run. It sets allLoaded, pre-increments
 * pageNumber (1 becomes 2) before prepareRequest, shows the shared adapter's loading footer, then
 * records the call and enqueues it under code 55 to responseCallback.
 */
package app.viewprofile;

import com.brinora.data.api.RetrofitConnect;
import com.brinora.utils.Constants;

import retrofit2.Call;

public class LoadMoreTask implements Runnable {
    public final ViewedContactsFragment target;

    public LoadMoreTask(ViewedContactsFragment ctx) {
        this.target = ctx;
    }

    @Override
    public void run() {
        target.allLoaded = true;
        target.prepareRequest(++target.pageNumber);
        Constants.searchProfileAdapter.isLoadingMore = true;
        Constants.searchProfileAdapter.refreshFooter();
        Constants.searchProfileAdapter.notifyDataSetChanged();
        Call<String> rpCall = target.apiServices.getStringData(target.requestUrl, target.retroParams);
        target.pendingCalls.add(rpCall);
        RetrofitConnect.getInstance().AddToEnqueue(rpCall,
                target.responseCallback, 55);
    }
}
