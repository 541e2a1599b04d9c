package app.listeners;

/** The screen that hosts the contacts viewed lists (ActivityBoard): a list asks it to load again after a failure. */
public interface BoardView {
    void onRetry();
}
