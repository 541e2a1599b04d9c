package app.core.ui.callbacks;

/** Told the result of a paid member's mail step on a daily match: the option chosen and its value (401 sends nothing). */
public interface DailyMatchesCallback {
    void onInterestResult(int flag, String data);
}
