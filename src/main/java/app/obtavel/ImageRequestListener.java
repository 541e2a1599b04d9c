package app.obtavel;

import android.graphics.drawable.Drawable;

import d.b.a.n.a;

/**
 * Both callbacks take no action and return false. The constructor ignores its argument.
 */
public class ImageRequestListener implements d.b.a.r.d_2 {

    public ImageRequestListener(NotificationAdapter notificationAdapter) {
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, d.b.a.r.h.h_2 target, a dataSource, boolean isFirstResource) {
        Drawable d = (Drawable) resource;
        return false;
    }

    @Override
    public boolean onLoadFailed(d.b.a.n.n.r e, Object model, d.b.a.r.h.h_2 target, boolean isFirstResource) {

        return false;
    }
}
