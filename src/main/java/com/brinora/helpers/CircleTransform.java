package com.brinora.helpers;

import android.content.Context;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/** Glide transformation that shows a picture cut to a circle (Glide's own CircleCrop), under the name the screens use. */
public class CircleTransform extends CircleCrop {

    public CircleTransform() {
    }

    public CircleTransform(Context context) {
    }
}
