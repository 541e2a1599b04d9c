package app.listener;

/** The server's JSON answer to a profile action (grant, revoke or decline a request), with its type and list position. */
public interface ProfileActionListener {
    void onJsonResult(String jsonData, int requestType, int position);
}
