/*
 * Glide listener for photo-grid loads that use the male placeholder. When a load fails it reports
 * the error with the URL taken from the adapter's photoUrls at the stored position. Returning
 * false from both callbacks leaves Glide to put the error drawable or the loaded image into the
 * view.
 */
package app.photo.manage

import android.graphics.drawable.Drawable

import com.brinora.utils.CommonUtilities
import com.brinora.utils.ExceptionTrack

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class MalePhotoLoadListener(val adapter: ManagePhotosAdapter, val position: Int) :
    RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        // A report that throws, for example when position is no longer inside photoUrls, is
        // printed and not passed back to Glide.
        try {
            ExceptionTrack.getInstance().TrackImageFailure(
                e,
                "ManagePhoto",
                CommonUtilities.getInstance().getimageUrl(adapter.photoUrls[position])
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        return false
    }
}
