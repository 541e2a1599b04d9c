package app.listeners;

/** A list's callbacks to its screen: the row at a position was chosen, or a message came from it. */
public interface ItemClickListener {
    void onItemClick(int position);

    void onMessageReceived(String message);
}
