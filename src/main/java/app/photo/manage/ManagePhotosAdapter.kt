/*
 * Backs the manage-photos grid, where each photoUrls entry is either a photo loaded through Glide
 * or an entry containing "android.resource" that is shown as the add-photo tile. Photos can be
 * reordered by long-press drag through the hosting ManagePhotosActivity's item touch helper.
 * Tapping delete records selectedPosition, opens a confirmation or trust-badge dialog and enqueues
 * request 26 through Retrofit with this adapter as the ResponseListener. onReceiveResult commits
 * photoUrls into backupUrls when the server answers "200" and otherwise restores photoUrls from
 * backupUrls, so backupUrls is the last committed list. dragListener is always cast to
 * ManagePhotosActivity wherever the activity is needed.
 */
package app.photo.manage

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import app.binding.DialogViewIds
import app.binding.network.listener.ResponseListener
import app.databinding.PhotoItemBinding

import com.brinora.data.api.ApiServices
import com.brinora.data.api.RetrofitConnect
import com.brinora.data.database.SharedPreferenceData
import com.brinora.data.model.CommonParser
import com.brinora.ui.activities.HomeScreenActivity
import com.brinora.ui.activities.ManagePhotosActivity
import com.brinora.utils.CommonUtilities
import com.brinora.utils.Constants
import com.brinora.utils.ExceptionTrack
import com.brinora.utils.UrlGenerator
import com.brinora.view.trustbagde.TrustBadgeActivity
import com.nepalimatrimony.R

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

import retrofit2.Call
import retrofit2.Response

class ManagePhotosAdapter(
    private var activity: Activity,
    var photoUrls: ArrayList<String>,
    private var pendingValidationList: ArrayList<String>,
    private var imageNames: ArrayList<String>,
    private var dragListener: DragListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ResponseListener {

    interface DragListener
    /**
     * Index of the tile whose delete button was last tapped. The request sends it one-based and
     * the success handler removes it zero-based, so it must stay unchanged until the response
     * arrives.
     */
    private var selectedPosition = 0
    /**
     * Created from the first parent's context and reused for every later holder.
     */
    private lateinit var layoutInflater: LayoutInflater
    /**
     * One service per adapter, built against the base URL that UrlGenerator returns for the key
     * given here.
     */
    private val apiServices: ApiServices = RetrofitConnect.getInstance()
        .retrofit(UrlGenerator.getRetrofitBaseUrl(20051))
    /**
     * Every call this adapter enqueues is also added to this list.
     */
    private val pendingCalls = ArrayList<Call<*>>()
    /**
     * Separate copy of photoUrls, so later edits to photoUrls leave it as it was. It is refreshed
     * after each accepted change, and rollbacks copy it back into photoUrls.
     */
    private var backupUrls: ArrayList<String> = ArrayList(photoUrls)
    private var photoIds: ArrayList<String> = arrayListOf()
    private var photoTags: ArrayList<String> = arrayListOf()
    private var photoStates: ArrayList<String> = arrayListOf()

    /**
     * The count includes the add-photo tile when one is present.
     */
    override fun getItemCount(): Int {
        return photoUrls.size
    }

    /**
     * Binds one tile entirely from photoUrls[position] and pendingValidationList. Any exception is
     * printed and swallowed, which leaves the tile partly bound instead of crashing the list.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val mHolder = holder as PhotoViewHolder
        try {

            // Setting listeners here replaces the ones a recycled photo holder had. The no-op
            // touch listener lets touches pass through, and the add tile's click opens the add
            // flow.
            if (photoUrls[position].contains("android.resource")) {
                mHolder.binding.photoImage.setOnTouchListener(EmptyTouchListener())
                mHolder.binding.addPhotoView.setOnClickListener { onAddClick(it) }
            } else {
                // Gender "1" selects the male placeholder and listener, and any other value
                // selects the female ones. Both requests centre-crop the image and round its
                // corners with a 25-pixel radius.
                if (Constants.USER_GENDER.equals("1", true)) {
                    val thumbnailRequest = Glide.with(activity)
                        .load(CommonUtilities.getInstance().getimageUrl(photoUrls[position]))
                    thumbnailRequest.listener(MalePhotoLoadListener(this, position))
                    thumbnailRequest
                        .apply(
                            RequestOptions().transform(CenterCrop(),RoundedCorners(25)).placeholder(R.drawable.add_photo_male)
                            .error(R.drawable.add_photo_male)
                        )
                        .into(mHolder.binding.photoImage)
                } else {
                    val thumbnailRequest = Glide.with(activity)
                        .load(CommonUtilities.getInstance().getimageUrl(photoUrls[position]))
                    thumbnailRequest.listener(FemalePhotoLoadListener(this, position))
                    thumbnailRequest
                        .apply(
                            RequestOptions().transform(CenterCrop(), RoundedCorners(25))
                            .placeholder(R.drawable.add_photo_female)
                            .error(R.drawable.add_photo_female)
                        )
                        .into(mHolder.binding.photoImage)
                }
                // Photos still awaiting validation cannot be dragged. Their long press is consumed
                // without starting a drag.
                if (!pendingValidationList.contains(photoUrls[position])) {
                    mHolder.binding.photoImage.setOnLongClickListener {
                        // Begin a drag when the touch helper's callback grants drag flags for this holder
                        (dragListener as ManagePhotosActivity).itemTouchHelper.startDrag(mHolder)
                        true
                    }
                } else {
                    mHolder.binding.photoImage.setOnLongClickListener { true }
                }
            }

            // The first tile is labelled as the profile photo unless it is the only entry. For
            // example, a list holding just the add tile has size 1 and shows no label.
            if (position == 0 && photoUrls.size != 1) {
                mHolder.binding.profilePhotoLabel.setVisibility(View.VISIBLE)
                mHolder.binding.photoFrame.background = ContextCompat.getDrawable(activity, R.drawable.add_photo_corner)
            } else {
                mHolder.binding.profilePhotoLabel.setVisibility(View.GONE)
                mHolder.binding.photoFrame.background = null
            }

            // The overlay depends on an exact string match of this URL in pendingValidationList.
            if (pendingValidationList.contains(photoUrls[position])) {
                mHolder.binding.underValidationView.setVisibility(View.VISIBLE)
            } else {
                mHolder.binding.underValidationView.setVisibility(View.GONE)
            }

            // Add tiles show the add view, and real photos show the delete icon instead.
            if (photoUrls[position].contains("android.resource")) {
                mHolder.binding.addPhotoView.setVisibility(View.VISIBLE)
                mHolder.binding.deleteIconView.setVisibility(View.GONE)
            } else {
                mHolder.binding.addPhotoView.setVisibility(View.GONE)
                mHolder.binding.deleteIconView.setVisibility(View.VISIBLE)
            }
            // The click captures the position from this bind, so the dialog acts on the index the
            // tile had when it was last bound.
            mHolder.binding.deletePhotoView.setOnClickListener { showPhotoOptions(position, it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Inflates photo_item_layout through data binding without attaching it. The parent only
     * supplies layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (!::layoutInflater.isInitialized) {
            layoutInflater = LayoutInflater.from(parent.getContext())
        }
        val photosBinding: ViewDataBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.photo_item_layout,
            parent,
            false
        )
        return PhotoViewHolder(photosBinding as PhotoItemBinding)
    }

    class PhotoViewHolder(val binding: PhotoItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Hides the progress dialog. Only request 24 rolls photoUrls back to backupUrls. A delete
     * changes photoUrls only after a "200" response, so an error on request 26 has nothing to
     * undo.
     */
    override fun onReceiveError(requestCode: Int, strErrorMsg: String?) {
        CommonUtilities.getInstance().cancelProgressDialog(activity)
        if (requestCode == 24) {
            photoUrls = ArrayList(backupUrls)
            notifyDataSetChanged()
        }
    }

    /**
     * Parses each response into CommonParser and treats a RESPONSECODE equal to "200", ignoring
     * case, as success. Request codes other than 24 and 26 are ignored once the progress dialog is
     * closed.
     */
    override fun onReceiveResult(requestCode: Int, response: Response<*>) {
        CommonUtilities.getInstance().cancelProgressDialog(activity)
        try {

            CommonUtilities.getInstance().cancelProgressDialog(activity)
            when (requestCode) {
                24 -> {
                    val commonParser =
                        RetrofitConnect.getInstance().dataConvertor(response, CommonParser::class.java)
                            as CommonParser
                    // For request 24, success keeps the current order as the new rollback point.
                    // Any other code restores the backup and shows ERRORDESC when it is not empty.
                    if (commonParser.RESPONSECODE.equals("200", true)) {
                        backupUrls = ArrayList(photoUrls)
                        notifyDataSetChanged()
                    } else {
                        photoUrls = ArrayList(backupUrls)
                        notifyDataSetChanged()
                        if (commonParser.ERRORDESC.isNotEmpty()) {
                            CommonUtilities.getInstance()
                                .displayToastMessage(commonParser.ERRORDESC, activity)
                        }
                    }
                }
                26 -> {
                    val commonParser = RetrofitConnect.getInstance().dataConvertor(
                        response,
                        CommonParser::class.java
                    ) as CommonParser
                    // On success the entry at selectedPosition is removed. For example, deleting
                    // position 1 from [a, b, add] leaves [a, add].
                    if (commonParser.RESPONSECODE.equals("200", true)) {
                        photoUrls.removeAt(selectedPosition)
                        // photoTags, photoStates and photoIds are filled by nothing, so only the names follow
                        if (imageNames.size > selectedPosition) {
                            imageNames.removeAt(selectedPosition)
                        }
                        // The drag hint is hidden once one entry remains or the pending count
                        // equals the name count. With a single entry there is nothing left to
                        // reorder.
                        if (photoUrls.size == 1 || pendingValidationList.size == imageNames.size) {
                            (dragListener as ManagePhotosActivity).apply {
                                dragInfoLayout.visibility = View.INVISIBLE
                                dragInfoText.visibility = View.INVISIBLE
                            }
                        }
                        // Committing before the redraw means a later rollback returns to the list
                        // without the deleted photo.
                        backupUrls = ArrayList(photoUrls)
                        notifyDataSetChanged()
                        // Only uploaded photos are counted; add-photo slots are left out.
                        val photosCount =
                            photoUrls.count { !it.contains("android.resource") }
                        // The count is stored as a string under "PhotoCount". For example, [a,
                        // add] stores "1".
                        SharedPreferenceData.getInstance().updateDataInSharedPreferences(
                            activity,
                            "PhotoCount",
                            "" + (photosCount)
                        )
                        CommonUtilities.getInstance().displayToastMessage(
                            "Image  deleted successfully",
                            activity
                        )
                        if (photoUrls.size == 1 && dragListener as ManagePhotosActivity? == null) {
                            throw NullPointerException()
                        }
                        // If the last entry is a real photo, no add tile is left, so one is
                        // appended. For example, deleting b from [a, b, c] leaves [a, c], which
                        // becomes [a, c, add]. The backup is refreshed to include the new tile,
                        // and the activity's add button is shown.
                        if (!photoUrls[photoUrls.size - 1].contains("android.resource")) {
                            photoUrls.add("android.resource://" + activity.packageName + "/2131230823")
                            backupUrls = ArrayList(photoUrls)
                            (dragListener as ManagePhotosActivity).addPhotoButton.visibility = View.VISIBLE
                            notifyDataSetChanged()
                        }
                    } else {
                        // Nothing was removed, so the list and the backup stay as they were.
                        CommonUtilities.getInstance().displayToastMessage(
                            "Image not deleted successfully",
                            activity
                        )
                    }
                }
                else -> {
                }
            }
        } catch (e: Exception) {
            // Exceptions such as a failed parse or an index outside photoUrls go through
            // onReceiveError. This still closes the progress dialog, and for request 24 it also
            // rolls the list back.
            e.printStackTrace()
            onReceiveError(requestCode, e.message)
        }
    }

    /**
     * Click handler for the add tile. It only forwards to the activity's addPhoto.
     */
    fun onAddClick(view: View?) {
        (dragListener as ManagePhotosActivity).addPhoto()
    }

    /**
     * Both dialogs are non-cancelable, so they close only through their own buttons.
     */
    private fun showPhotoOptions(position: Int, v: View?) {
        selectedPosition = position
        // With two items and a profile badge status of "2", ask about the trust badge; otherwise confirm the delete
        if (photoUrls.size == 2 && HomeScreenActivity.profileInfo != null && HomeScreenActivity.profileInfo.COOKIEINFO != null
                    && HomeScreenActivity.profileInfo.COOKIEINFO.PROFILEBADGESTATUS != null && HomeScreenActivity.profileInfo.COOKIEINFO.PROFILEBADGESTATUS.equals("2", true)) {
            // In this trust-badge dialog, the keep button closes the dialog through onTrustChoice.
            // The remove button sends the delete through onRemoveTrustChoice.
            try {
                val dialog = Dialog(activity)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setCancelable(false)
                dialog.setContentView(R.layout.edit_trust_badge_popup)
                val txtTrustContent = dialog.findViewById<TextView>(R.id.txtTrustContent)
                if (dialog.window != null) {
                    dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    dialog.window?.decorView?.setBackgroundResource(android.R.color.transparent)
                    dialog.setCancelable(false)
                    dialog.show()
                }
                val btnTrust = dialog.findViewById<Button>(R.id.btnTrust)
                val btnTrustCancel = dialog.findViewById<Button>(R.id.btnTrustCancel)
                txtTrustContent.text =
                    activity.resources.getString(R.string.photo_trust_remove_tittle)
                btnTrust.text = activity.resources.getString(R.string.photo_trust_keep)
                btnTrustCancel.text = activity.resources.getString(R.string.photo_trust_remove)
                btnTrust.setOnClickListener { onTrustChoice(dialog, true, it) }
                btnTrustCancel.setOnClickListener { onRemoveTrustChoice(true, dialog, it) }
                dialog.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // In this plain confirmation, the view with id tv_cancel is labelled yes and deletes.
            // The view with id tv_enable is labelled no and only dismisses the dialog.
            try {
                val dialog = Dialog(activity)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.communication_setting_enable_all)
                // The as? cast and ?. calls leave the margins unchanged when the view is absent or
                // its params are not margin params.
                val lp = dialog.findViewById<TextView>(DialogViewIds.tv_sub_header)?.layoutParams as? ViewGroup.MarginLayoutParams
                lp?.setMargins(0, activity.resources.getDimensionPixelSize(R.dimen._5sdp), 0, 0)
                dialog.findViewById<TextView>(DialogViewIds.tv_sub_header)?.layoutParams = lp
                val lpEnableBtn =
                    dialog.findViewById<TextView>(DialogViewIds.tv_cancel)?.layoutParams as? ViewGroup.MarginLayoutParams
                lpEnableBtn?.setMargins(
                    0,
                    activity.resources.getDimensionPixelSize(R.dimen._20sdp),
                    activity.resources.getDimensionPixelSize(R.dimen._8sdp),
                    0
                )
                dialog.findViewById<TextView>(DialogViewIds.tv_cancel)?.layoutParams = lpEnableBtn
                if (dialog.window != null) {
                    dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    dialog.window?.decorView?.setBackgroundResource(android.R.color.transparent)
                    dialog.setCancelable(false)

                    dialog.show()
                }
                dialog.findViewById<TextView>(DialogViewIds.tv_header).text =
                    activity.resources.getString(R.string.del_photo)
                dialog.findViewById<TextView>(DialogViewIds.tv_sub_header).text =
                    activity.resources.getString(R.string.photo_del_des_popup)
                dialog.findViewById<TextView>(DialogViewIds.tv_cancel).text =
                    activity.resources.getString(R.string.yes)
                dialog.findViewById<TextView>(DialogViewIds.tv_enable).text =
                    activity.resources.getString(R.string.no)
                dialog.findViewById<TextView>(DialogViewIds.tv_enable).setOnClickListener { dialog.dismiss() }
                dialog.findViewById<TextView>(DialogViewIds.tv_cancel).setOnClickListener { deletePhoto(dialog) }
            } catch (e: Exception) {
                // Failures in this branch go to ExceptionTrack instead of being printed.
                ExceptionTrack.getInstance().TrackLog(e)
            }
        }
    }

    /**
     * Sends delete request 26 for selectedPosition when the network is available, and otherwise
     * shows the network message.
     */
    private fun deletePhoto(dialogView: Dialog) {
        if (CommonUtilities.getInstance().isNetAvailable(activity)) {
            CommonUtilities.getInstance().showProgressDialog(
                activity,
                activity.resources.getString(R.string.deleting_photo)
            )
            // The parameters are MATRIID, the one-based position and "2". For example,
            // selectedPosition 2 sends "3".
            val params = arrayListOf(
                Constants.MATRIID,
                (selectedPosition + 1).toString(),
                "2"
            )
            val call = apiServices.getRetrofitCall(
                params as List<Any>,
                UrlGenerator.getRetrofitRequestUrlForPost(26)
            )
            pendingCalls.add(call)
            RetrofitConnect.getInstance()
                .AddToEnqueue(call, this@ManagePhotosAdapter, 26)
        } else {
            CommonUtilities.getInstance().displayToastMessage(
                activity.resources.getString(R.string.network_msg),
                activity
            )
        }
        // The dialog is dismissed whether or not a request was sent, so offline the user has to
        // tap delete again.
        dialogView.dismiss()
    }

    /**
     * Always closes the dialog. Only when isKeepTrust is false does it open TrustBadgeActivity
     * with from=selfPhoto and apply transition 0.
     */
    private fun onTrustChoice(dialog: Dialog, isKeepTrust: Boolean, v: View?) {
        dialog.dismiss()
        if (!isKeepTrust) {
            activity.startActivity(
                Intent(
                    activity,
                    TrustBadgeActivity::class.java
                ).putExtra("from", "selfPhoto")
            )
            CommonUtilities.getInstance().setTransition(activity, 0)
        }
    }

    /**
     * Sends the same delete as deletePhoto with a fourth parameter "1". When isRemove is false it
     * only cancels the dialog.
     */
    private fun onRemoveTrustChoice(isRemove: Boolean, dialog: Dialog, v: View?) {
        if (isRemove) {
            if (CommonUtilities.getInstance().isNetAvailable(activity)) {
                CommonUtilities.getInstance().showProgressDialog(
                    activity,
                    activity.resources.getString(R.string.deleting_photo)
                )
                val params = arrayListOf(
                    Constants.MATRIID,
                    (selectedPosition + 1).toString(),
                    "2",
                    "1"
                )
                val call = apiServices.getRetrofitCall(
                    params as List<Any>,
                    UrlGenerator.getRetrofitRequestUrlForPost(26)
                )
                pendingCalls.add(call)
                RetrofitConnect.getInstance().AddToEnqueue(
                    call,
                    this@ManagePhotosAdapter,
                    26
                )
                // The dialog is cancelled only after the call is queued, so offline it stays open
                // behind the toast.
                dialog.cancel()
            } else {
                CommonUtilities.getInstance().displayToastMessage(
                    activity.resources.getString(R.string.network_msg),
                    activity
                )
            }
        } else {
            dialog.cancel()
        }
    }

}
