package app.viewprofile;

/** Shows the search and refine lists again in full, once the profile search opens them for editing. */
public class SearchUiUpdateRunnable implements Runnable {
    private final SearchRefineFragment fragment;

    public SearchUiUpdateRunnable(SearchRefineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.filterAdapter.notifyDataSetChanged();
        fragment.refineAdapter.notifyDataSetChanged();
    }
}
