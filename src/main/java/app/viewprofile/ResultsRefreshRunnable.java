/*
 * Refreshes a single row of the search screen's filter list when run.
 */
package app.viewprofile;

/** Shows one changed row of the search list. */
public class ResultsRefreshRunnable implements Runnable {
    private final SearchRefineFragment fragment;
    private final int position;

    public ResultsRefreshRunnable(SearchRefineFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void run() {
        // notifyItemChanged rebinds just this row, not the whole list.
        fragment.filterAdapter.notifyItemChanged(position);
    }
}
