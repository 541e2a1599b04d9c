package app.viewprofile;

import android.view.View;

import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;

import java.util.ArrayList;

/** A saved search of the search screen's row of saved searches: runs it. */
public class SavedSearchItemClickListener implements View.OnClickListener {
    private final SearchRefineFragment.SavedSearchAdapter adapter;
    private final int position;

    public SavedSearchItemClickListener(SearchRefineFragment.SavedSearchAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        runSavedSearch(adapter.fragment(), position);
    }

    /** Opens the results of the saved search at {@code position}, as the saved searches dialog's rows do. */
    static void runSavedSearch(SearchRefineFragment fragment, int position) {
        if (!CommonUtilities.getInstance().isNetAvailable(fragment.getActivity())) {
            CommonUtilities.getInstance().showNetworkErrorDialog(fragment.getActivity());
            return;
        }
        Constants.alllistdata = new ArrayList<>();
        fragment.startSearch(fragment.savedSearches.get(position).split("\\|")[0], true);
    }
}
