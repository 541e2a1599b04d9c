/*
 * Listens to Glide image requests and hands both the success and failure outcomes back to Glide's
 * own handling; the constructor keeps nothing from its adapter argument.
 */
package app.obtavel;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageRequestListener implements RequestListener {

    public ImageRequestListener(NotificationAdapter notificationAdapter) {
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable d = (Drawable) resource;
        // Returning false lets Glide go on and set the loaded drawable on the target.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {

        // Returning false lets Glide carry out its normal failure handling on the target, such as
        // showing an error drawable.
        return false;
    }
}
