package app.viewprofile;

/** Shows one changed row of the keyword search's list. */
public class SearchRefreshRunnable implements Runnable {
    private final SearchRefineFragment fragment;
    private final int position;

    public SearchRefreshRunnable(SearchRefineFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void run() {
        fragment.keywordAdapter.notifyItemChanged(position);
    }
}
