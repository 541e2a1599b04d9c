package app.binding.listeners;

/**
 * What the search screens tell their host: CommonListingActivity hosts SearchRefineFragment and the
 * profile list (PaymentPromoFragment), and SearchRefineFragment hosts the list of a new search.
 */
public interface SearchActionListener {
    default void onPanelStateChanged(String from, int position) {
    }

    default void attachTouchBlocker() {
    }

    default void onDialogDismissed() {
    }

    default void onSearchInitiated() {
    }

    /** "prfile_search_more": the search parameters open for editing above the results. */
    void onSearchMore(String flag);

    /** The number of members the search found. */
    void onSearchResultsCount(String count);

    void onNoProfilesFound();
}
