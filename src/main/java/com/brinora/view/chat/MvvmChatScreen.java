package com.brinora.view.chat;

import android.os.Bundle;

import com.brinora.ui.activities.BaseScreenActivity;
import com.nepalimatrimony.R;

/** Chat with a member, opened from the profile page; its content is not part of this project yet. */
public class MvvmChatScreen extends BaseScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.edge_chat);
    }
}
