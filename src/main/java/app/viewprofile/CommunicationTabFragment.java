package app.viewprofile;

import androidx.fragment.app.Fragment;

/**
 * One tab of the mail box (MailBox, an edge here): the member's interests or messages. Its list is not part of this
 * project yet; the quick response dialog asks the visible tab to reload when it closes.
 */
public class CommunicationTabFragment extends Fragment {

    public void refreshList() {
    }
}
