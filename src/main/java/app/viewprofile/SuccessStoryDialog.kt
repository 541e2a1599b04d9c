/*
 * Builds a plain, centred, untitled Dialog with a transparent background and fills it with one
 * success story. The image is loaded with Glide, the title is shown as text and the content is
 * rendered from HTML. Any failure while filling the views is logged through ExceptionTrack and the
 * dialog still opens. The close icon is wired separately, so it always dismisses the dialog.
 */
package app.viewprofile

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.brinora.data.model.DashboardModel
import com.brinora.data.model.LoginModel
import com.brinora.utils.ExceptionTrack
import com.nepalimatrimony.R

/**
 * Shows one success story: storyIndex picks an entry of dashboardModel.getList(), which must be a
 * LoginModel.SUCCESSSTORYCONTENT. Recreated by the system, it has no story left and shows only its close button.
 */
class SuccessStoryDialog(
    storyIndex: Int = 0,
    dashboardModel: DashboardModel? = null
) : DialogFragment() {
    /**
     * Set in onAttach and used to construct the Dialog, so onCreateDialog depends on attach having
     * run first.
     */
    private var mContext: Context? = null
    private var storyIndex = 0
    private var dashboardModel: DashboardModel?
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(mContext!!)
        dialog.setCanceledOnTouchOutside(true)
        val inflater = activity!!.layoutInflater
        val view = inflater.inflate(R.layout.success_story_pop_up, null)
        // The title feature must be requested before setContentView; Android rejects
        // requestFeature once content has been added.
        if (dialog.window != null) dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val wmlp = WindowManager.LayoutParams()
        wmlp.copyFrom(dialog.window!!.attributes)
        dialog.window!!.attributes = wmlp
        dialog.window!!.setGravity(Gravity.CENTER)
        // A null dashboardModel, an index out of range or an entry of another type throws here and
        // is only logged, leaving any unfilled views at their layout defaults.
        try {
            val dashboardImg = dialog.findViewById(R.id.dash_succstoryimg) as ImageView
            val storyTitle = dialog.findViewById(R.id.dash_succstorytitle) as TextView
            val storyContent = dialog.findViewById(R.id.dash_succstorycontent) as TextView
            // Only the image load depends on context; the title and content below are set either
            // way.
            if (context != null) {
                val image: LoginModel.SUCCESSSTORYCONTENT =
                    dashboardModel!!.getList()[storyIndex] as LoginModel.SUCCESSSTORYCONTENT
                Glide.with(context!!)
                    .load(image.SUCIMAGE)
                    .placeholder(R.drawable.assisted_slide_img3)
                    .into(dashboardImg)
            }
            storyTitle.text = (dashboardModel!!.getList()[storyIndex] as LoginModel.SUCCESSSTORYCONTENT).SUCTITLE
                .toString()
            // Html.fromHtml turns markup in SUCCONTENT into styled text, so tags show as
            // formatting rather than raw text.
            storyContent.text = Html.fromHtml(
                (dashboardModel!!.getList()[storyIndex] as LoginModel.SUCCESSSTORYCONTENT).SUCCONTENT
                    .toString()
            )
        } catch (e: Exception) {
            ExceptionTrack.getInstance().TrackLog(e)
        }
        // This lookup sits outside the try, so the close button is wired even when filling the
        // story fails.
        val imageView = dialog.findViewById(R.id.ivRmClose) as ImageView
        dialog.show()
        imageView.setOnClickListener { view: View -> dismissDialog(dialog, view) }
        return dialog
    }

    private fun dismissDialog(dialog: Dialog, view: View) {
        dialog.dismiss()
    }

    /**
     * Copies the constructor arguments into the fields, so the defaults give index 0 and no model.
     */
    init {
        this.storyIndex = storyIndex
        this.dashboardModel = dashboardModel
    }
}
