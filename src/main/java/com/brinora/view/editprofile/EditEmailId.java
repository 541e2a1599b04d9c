package com.brinora.view.editprofile;

import android.os.Bundle;

import com.brinora.ui.activities.BaseScreenActivity;
import com.nepalimatrimony.R;

/** Changing the member's e-mail id, opened from the profile page; its content is not part of this project yet. */
public class EditEmailId extends BaseScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.edge_edit_email);
    }
}
