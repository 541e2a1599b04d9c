package app.listener;

/** Told when an interest, message or request on a profile has been answered (accepted, declined, replied). */
public interface ProfileActionListener {
    void onCommunicationUpdated(String matriId, int action, int position);
}
