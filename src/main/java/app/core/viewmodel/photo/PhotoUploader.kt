/*
 * Observers of this view model receive several kinds of objects: clicked Views from publishView, a
 * ProgressHandler(true) as each upload starts, and for each finished request a
 * ProgressHandler(false) followed by either the CommonParser converted from the response or an
 * ErrorHandler carrying the request code. Uploads are enqueued with this object as listener, so
 * their outcomes come back through onReceiveResult and onReceiveError.
 */
package app.core.viewmodel.photo

import android.view.View
import app.binding.network.listener.ResponseListener
import com.brinora.data.api.RetrofitConnect
import com.brinora.data.model.CommonParser
import com.brinora.utils.ErrorHandler
import com.brinora.utils.ProgressHandler
import com.brinora.utils.UrlGenerator
import com.nepalimatrimony.R
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Response
import java.io.File
import java.util.Observable

/**
 * The add-photo screen's view model: publishes its clicks, and uploads photos (request 29, multipart), publishing
 * ProgressHandler, then the server's CommonParser or an ErrorHandler.
 */
class PhotoUploader : Observable(), ResponseListener {

    fun publishView(view: View) {
        // java.util.Observable notifies only while its changed flag is set and clears the flag
        // after each notifyObservers call, so every notification here is preceded by its own
        // setChanged.
        setChanged()
        notifyObservers(view)
    }

    /** Uploads each image that ImageUploadHelper.getS3BucketDetails described. */
    fun s3ImageUploader(uploads: ArrayList<String?>) {
        for (details in uploads) {
            // Each entry is a JSON object string with the local file path under FILE and the value
            // sent first under ID. Three entries start three separate requests, each with its own
            // progress events.
            val upload = JSONObject(details!!)
            val file = File(upload.getString("FILE"))
            setChanged()
            notifyObservers(ProgressHandler(true, R.string.progressmsg))
            // the multipart call of the horoscope image takes a photo as well: the member, then the image
            val call = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(20051)).uploadHoroscope(
                UrlGenerator.getRetrofitRequestUrlForPost(29),
                upload.getString("ID").toRequestBody("text/plain".toMediaTypeOrNull()),
                MultipartBody.Part.createFormData("PHOTO", file.name, file.asRequestBody("image/*".toMediaTypeOrNull()))
            )
            RetrofitConnect.getInstance().AddToEnqueue(call, this, 29)
        }
    }

    override fun onReceiveResult(requestCode: Int, response: Response<*>) {
        setChanged()
        notifyObservers(ProgressHandler(false, R.string.progressmsg))
        setChanged()
        notifyObservers(RetrofitConnect.getInstance().dataConvertor(response, CommonParser::class.java))
    }

    override fun onReceiveError(requestCode: Int, error: String?) {
        setChanged()
        notifyObservers(ProgressHandler(false, R.string.progressmsg))
        setChanged()
        notifyObservers(ErrorHandler(requestCode, R.string.service_fail))
    }
}
