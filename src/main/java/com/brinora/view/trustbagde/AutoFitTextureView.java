/*
 * A TextureView with only the constructor that layout inflation calls, passing the context and XML
 * attributes straight to the superclass.
 */
package com.brinora.view.trustbagde;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/** The camera preview's surface (layout camera_view_v21, CameraPreviewBinding.textureView). */
public class AutoFitTextureView extends TextureView {
    public AutoFitTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
