/*
 * Inflates the chat screen and puts two pages into a ViewPager, online members first and recent
 * chats second, with a TabLayout tied to the pager. The titles array and the page factory use the
 * same positions, so the order of the two must match.
 */
package app.viewprofile;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brinora.helpers.TabsPagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.nepalimatrimony.R;

/** Chat (ChatActivity): the online members (ChatOnlineMembersFragment) and the recent chats (MyChatFragment) as two tabs. */
public class ChatListFragment extends Fragment {
    /** The chat lists' text face. */
    public static Typeface typeface = Typeface.DEFAULT;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.chat_list, container, false);
        ViewPager pager = root.findViewById(R.id.chatPager);
        String[] titles = {getString(R.string.chat_online_members), getString(R.string.chat_my_chats)};
        // The adapter calls the factory for each position: 0 gives the online members, and any
        // other position gives the recent chats. The child fragment manager makes these pages
        // belong to this fragment.
        pager.setAdapter(new TabsPagerAdapter(getChildFragmentManager(), titles,
                position -> position == 0 ? new ChatOnlineMembersFragment() : new MyChatFragment()));
        ((TabLayout) root.findViewById(R.id.tabLayout)).setupWithViewPager(pager);
        // setupWithViewPager above builds the tabs from the pager's adapter and keeps the selected
        // tab and the current page in step.
        return root;
    }
}
