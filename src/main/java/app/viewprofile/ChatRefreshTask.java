/*
 * Runs on the Timer's background thread and posts fetchRecentChats to the fragment's handler, so
 * the request and its view updates start on the thread that created that Handler; any exception is
 * logged.
 */
package app.viewprofile;

import com.brinora.utils.ExceptionTrack;

import java.util.TimerTask;

public class ChatRefreshTask extends TimerTask {
    public final MyChatFragment fragment;

    public ChatRefreshTask(MyChatFragment instance) {
        this.fragment = instance;
    }

    @Override
    public void run() {
        fragment.handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    MyChatFragment.fetchRecentChats(fragment);
                } catch (Exception ex) {
                    ExceptionTrack.getInstance().TrackLog(ex);
                }
            }
        });
    }
}
