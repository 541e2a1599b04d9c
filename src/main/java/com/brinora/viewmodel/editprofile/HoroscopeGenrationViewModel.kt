package com.brinora.viewmodel.editprofile

import androidx.databinding.ObservableField
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.binding.network.listener.ResponseListener
import com.brinora.data.api.ApiServices
import com.brinora.data.api.RetrofitConnect
import com.brinora.data.model.CommonParser
import com.brinora.data.model.HoroscopeGenerationModel
import com.brinora.data.model.HoroscopeModel
import com.brinora.utils.Constants
import com.brinora.utils.ErrorHandler
import com.brinora.utils.ExceptionTrack
import com.brinora.utils.UrlGenerator
import com.brinora.utils.WebServiceUrlParameters
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response
import java.io.File
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Locale
import java.util.Observable

/**
 * The horoscope screen's requests: its form (2037, loaded as the screen is created), generation from
 * birth details (2043) and upload of a horoscope image. Observers get the reply (HoroscopeGenerationModel,
 * HoroscopeModel, or CommonParser after an upload) or an ErrorHandler with the request's code and the
 * server's message (empty when the server could not be reached).
 */
class HoroscopeGenrationViewModel : Observable(), ResponseListener, DefaultLifecycleObserver {
    /** The screen that opened this one: "2" the profile, "obtaVel" a conversation, "Notify" a notification. */
    val callFrom = ObservableField<String>()
    private val apiServices: ApiServices = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(1000))

    override fun onCreate(owner: LifecycleOwner) {
        showDefaultHoroscopeData()
    }

    fun showDefaultHoroscopeData() {
        val params = arrayListOf(Constants.MATRIID, Constants.COMMUNITYID)
        val call = apiServices.getHoroPrefill(
            UrlGenerator.getRetrofitRequestUrlForPost(2043),
            WebServiceUrlParameters.getInstance().getRetroFitParameters(params, 2037)
        )
        RetrofitConnect.getInstance().AddToEnqueue(call, this, 2037)
    }

    /** params: MATRIID, COMMUNITYID and the birth details as JSON text. */
    fun generateHoroscope(params: ArrayList<String>) {
        val call = apiServices.getHoroscopeData(
            UrlGenerator.getRetrofitRequestUrlForPost(2044),
            WebServiceUrlParameters.getInstance().getRetroFitParameters(params, 2043)
        )
        RetrofitConnect.getInstance().AddToEnqueue(call, this, 2043)
    }

    fun uploadHoroscope(file: File) {
        val image = MultipartBody.Part.createFormData("HOROSCOPE", file.name, file.asRequestBody("image/*".toMediaType()))
        val call = apiServices.uploadHoroscope(
            UrlGenerator.getRetrofitRequestUrlForPost(2045),
            Constants.MATRIID.toRequestBody("text/plain".toMediaType()),
            image
        )
        RetrofitConnect.getInstance().AddToEnqueue(call, this, 2045)
    }

    /** Full years from the birth date (month as its number or its name) to today. */
    fun calculateAge(year: String, month: String, day: String): Int {
        val today = Calendar.getInstance()
        val monthNumber = (month.toIntOrNull() ?: getMonthValue(month).toInt())
        var age = today.get(Calendar.YEAR) - year.trim().toInt()
        val beforeBirthday = today.get(Calendar.MONTH) + 1 < monthNumber ||
                (today.get(Calendar.MONTH) + 1 == monthNumber && today.get(Calendar.DAY_OF_MONTH) < day.trim().toInt())
        if (beforeBirthday) age--
        return age
    }

    /** A month's name (full or first three letters) as its two-digit number, e.g. "March" as "03". */
    fun getMonthValue(month: String): String {
        val names = DateFormatSymbols(Locale.ENGLISH).months
        val index = names.indexOfFirst { it.isNotEmpty() && (it.equals(month, true) || it.take(3).equals(month, true)) }
        return String.format(Locale.ROOT, "%02d", index + 1)
    }

    override fun onReceiveResult(requestId: Int, response: Response<*>) {
        try {
            val reply = when (requestId) {
                2037 -> RetrofitConnect.getInstance().dataConvertor(response, HoroscopeGenerationModel::class.java)
                2043 -> RetrofitConnect.getInstance().dataConvertor(response, HoroscopeModel::class.java)
                else -> RetrofitConnect.getInstance().dataConvertor(response, CommonParser::class.java)
            }
            setChanged()
            notifyObservers(if (reply.RESPONSECODE == "200") reply else ErrorHandler(requestId, reply.ERRORDESC ?: ""))
        } catch (e: Exception) {
            ExceptionTrack.getInstance().TrackResponseCatch(e, "" + requestId, response)
            onReceiveError(requestId, e.message)
        }
    }

    override fun onReceiveError(requestId: Int, error: String?) {
        setChanged()
        notifyObservers(ErrorHandler(requestId, ""))
    }
}
