/*
 * Fetches the next page of pending profiles for QuickResponseDialog2 off the main thread and
 * merges it into that fragment's lists. doInBackground calls back into the fragment's fetch only
 * while the fragment is attached and the network is up, and Constants.casePriority decides how the
 * response is returned. onPostExecute then appends the page and keeps a single load-more
 * placeholder at the end while TOTALRESULTS exceeds the list size. It also updates allLoaded and
 * redraws the list.
 */
package app.viewprofile;

import android.os.AsyncTask;

import com.brinora.data.model.CommunicationModel;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.GAAnalyticsOperations;
import com.nepalimatrimony.R;

public class LoadProfilesTask extends AsyncTask<String, Void, CommunicationModel> {

    public final QuickResponseDialog2 fragment;

    /**
     * Starts as a fresh model, which is returned unchanged when the fragment is detached or the
     * network check fails.
     */
    public CommunicationModel result = new CommunicationModel();

    public LoadProfilesTask(QuickResponseDialog2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public CommunicationModel doInBackground(String... params) {
        try {
            if (fragment.isAdded()) {
                if (CommonUtilities.getInstance().isNetAvailable(fragment.getActivity())) {
                    result = QuickResponseDialog2.fetchProfilesFor(fragment, Constants.casePriority);
                }
                // casePriority 3 stamps RESPONSECODE "200" so that onPostExecute merges the page;
                // 4 and 5 return the response as received.
                if (Constants.casePriority == 3) {
                    result.RESPONSECODE = "200";
                    result.ERRORDESC = "success";
                } else if (Constants.casePriority == 4 || Constants.casePriority == 5) {
                    return result;
                }
                if (result != null && result.PROFILEDETAILS.size() > 0) {
                    return result;
                }
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(fragment.getActivity(), fragment.getActivity().getResources().getString(R.string.category_API_Service_Error), fragment.getActivity().getResources().getString(R.string.action_impression), "Unhandled Exception", 1);
        }
        return result;
    }

    @Override
    public void onPostExecute(CommunicationModel results) {
        if (fragment.isAdded()) {
            try {
                fragment.pageProfiles.clear();
                // Counted on every completed load, whatever the response code; loadMoreIfNeeded
                // stops starting loads once this passes QR_HIT_LIMIT.
                Constants.QR_HIT_COUNT++;
                for (CommunicationModel.PROFILEDETAIL profiledetail : results.PROFILEDETAILS) {
                    fragment.pageProfiles.add(profiledetail);
                }
                if (results.RESPONSECODE.equalsIgnoreCase("200")) {
                    if (fragment.pageProfiles != null && fragment.pageProfiles.size() > 0) {
                        // Example: 5 profiles plus a placeholder, a page of 5 and TOTALRESULTS 12.
                        // The placeholder is removed and the page added, giving 10; since 10 is
                        // below 12, a new placeholder is added and allLoaded becomes false. A
                        // later page of 2 reaches 12 and sets allLoaded.
                        if (!fragment.profiles.isEmpty() && Boolean.TRUE.equals(fragment.profiles.get(fragment.profiles.size() - 1).isLoadMore))
                            fragment.profiles.remove(fragment.profiles.size() - 1);
                        fragment.profiles.addAll(fragment.pageProfiles);
                        if (fragment.profiles.size() < Integer.parseInt(results.TOTALRESULTS)) {
                            // Clearing the flag re-arms loadMoreIfNeeded, which set it before
                            // starting this task.
                            fragment.allLoaded = false;
                            // add load more profile
                            CommunicationModel.PROFILEDETAIL detail = new CommunicationModel.PROFILEDETAIL();
                            detail.isLoadMore = true;
                            fragment.profiles.add(detail);
                        } else {
                            fragment.allLoaded = true;
                        }
                    }
                }
            } catch (Exception ex) {
                ExceptionTrack.getInstance().TrackLog(ex);
            } finally {
                if (fragment.adapter != null) {
                    if (fragment.profiles.size() > 0) {
                        // Runs even after a failure; clearing the recycled pool makes every
                        // visible card rebind from the new list.
                        fragment.recyclerView.getRecycledViewPool().clear();
                        fragment.adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }
}
