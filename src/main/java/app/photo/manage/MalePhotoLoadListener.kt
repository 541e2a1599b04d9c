package app.photo.manage

import android.graphics.drawable.Drawable

import com.brinora.utils.CommonUtilities
import com.brinora.utils.ExceptionTrack

import d.b.a.n.n.r
import d.b.a.r.d_2
import d.b.a.r.h.h_2

class MalePhotoLoadListener(val adapter: ManagePhotosAdapter, val position: Int) :
    d_2<Drawable> {
    /**
     * Failures are only logged. A logging error, including an out-of-range position after the list
     * shrank, is caught here.
     */
    override fun onLoadFailed(
        e: r?,
        model: Any,
        target: h_2<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        try {
            // The URL is read from the adapter's current list at failure time, so it can differ
            // from the one bound if the list changed.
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
        target: h_2<Drawable>,
        dataSource: d.b.a.n.a,
        isFirstResource: Boolean
    ): Boolean {
        return false
    }
}
