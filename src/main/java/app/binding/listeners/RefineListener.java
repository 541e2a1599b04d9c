package app.binding.listeners;

/** What the refine lists (FilterRefineAdapter) and the search results ask of SearchRefineFragment. */
public interface RefineListener {
    /** Opens all search parameters for editing. */
    void onShowMore();

    /** The results list takes every touch again. */
    void onResultsScrollReset();

    /** The results list scrolled "up" or "down" to the given first visible position. */
    void onScrollChanged(String direction, int position);
}
