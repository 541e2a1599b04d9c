package com.brinora.view.photogallery;

import android.os.Bundle;

import com.brinora.ui.activities.BaseScreenActivity;
import com.nepalimatrimony.R;

/** Another member's photos, opened from the profile page; its content is not part of this project yet. */
public class PhotoGallery extends BaseScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.edge_photo_gallery);
    }
}
