/*
 * Turns the privacy screen's network replies into observer notifications, keyed by request code.
 * Each reply is parsed with RetrofitConnect.dataConvertor and checked for RESPONSECODE "200". It
 * is then sent on as a model, an Int or an ErrorHandler carrying the code. Observers must be
 * registered before replies arrive, and state is kept both in preFillModel and in the global
 * Constants.
 */
package app.communication

import app.binding.network.listener.ResponseListener
import com.brinora.data.api.ApiServices
import com.brinora.data.api.RetrofitConnect
import com.brinora.data.model.CommonParser
import com.brinora.data.model.CommunicationModel
import com.brinora.data.model.PrivacySettingsModelNew
import com.brinora.data.model.PrivacySettingsPreModel
import com.brinora.utils.Constants
import com.brinora.utils.ErrorHandler
import com.nepalimatrimony.R
import com.brinora.utils.UrlGenerator
import retrofit2.Call
import retrofit2.Response
import java.util.Observable

/**
 * The privacy settings screen's presenter: answers its requests. 20069 brings the member's settings, which
 * observers get as the screen's rows; 20070 saves one; 20071 brings the first page of the members given access
 * to privacyType (kept in Constants.communicationList), and observers get the Int 20071 to open the list.
 */
class PrivacyListingController : Observable(), ResponseListener {
    val apiService: ApiServices = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(1000))
    val requestParams = ArrayList<String>()
    val pendingCalls = ArrayList<Call<*>>()
    var preFillModel = PrivacySettingsPreModel()
    var privacyType = ""

    override fun onReceiveResult(requestCode: Int, response: Response<*>) {
        // Codes other than these three are ignored, and no observer is notified.
        when (requestCode) {
            20069 -> {
                val settings = RetrofitConnect.getInstance().dataConvertor(response, PrivacySettingsPreModel::class.java)
                if (settings.RESPONSECODE == "200") {
                    preFillModel = settings
                    // This must run before rows(), which reads Constants.WCSMVALUE. A missing or
                    // non-numeric value such as "" becomes 0, while "1" makes the profile row
                    // carry "2".
                    Constants.WCSMVALUE = settings.WCSMVALUE.toIntOrNull() ?: 0
                    notify(rows(settings))
                } else notify(ErrorHandler(requestCode, settings.ERRORDESC))
            }
            20070 -> {
                val result = RetrofitConnect.getInstance().dataConvertor(response, CommonParser::class.java)
                // A successful save notifies nobody; only a failed save is reported.
                if (result.RESPONSECODE != "200") notify(ErrorHandler(requestCode, result.ERRORDESC))
            }
            20071 -> {
                val page = RetrofitConnect.getInstance().dataConvertor(response, CommunicationModel::class.java)
                if (page.RESPONSECODE == "200") {
                    // The list is cleared first so it holds only this page's members. On a non-200
                    // reply the previous list is left untouched.
                    Constants.communicationList.clear()
                    Constants.communicationList.addAll(page.PROFILEDETAILS)
                    // Observers receive the boxed Int 20071 itself, not the list, and read
                    // Constants.communicationList.
                    notify(requestCode)
                } else notify(ErrorHandler(requestCode, page.ERRORDESC))
            }
        }
    }

    /**
     * Transport errors drop the error text. For any code, observers get an ErrorHandler with that
     * code and R.string.service_fail.
     */
    override fun onReceiveError(requestCode: Int, error: String?) = notify(ErrorHandler(requestCode, R.string.service_fail))

    private fun notify(arg: Any) {
        // Observable.notifyObservers does nothing unless the changed flag is set, and it clears
        // the flag afterwards, so every notification needs this pair.
        setChanged()
        notifyObservers(arg)
    }

    /** Profile visibility first (its Edit shown when it is "who can see me"), then photo, phone and horoscope, last what members are told of the member's visits. */
    private fun rows(settings: PrivacySettingsPreModel): PrivacySettingsModelNew {
        val model = PrivacySettingsModelNew()
        with(model.getPRIVACYDETAILS()) {
            // When WCSMVALUE is 1, the server's PROFILEPRIVACY is replaced. For example,
            // PROFILEPRIVACY "1" with WCSMVALUE 1 gives the row value "2".
            add(PrivacySettingsModelNew.PrivacyDetails("Profile", R.string.privacy_profile_title, R.string.privacy_access_list, R.string.privacy_visible_all, R.string.privacy_only_access, R.drawable.icn_privacy, true, if (Constants.WCSMVALUE == 1) "2" else settings.PROFILEPRIVACY))
            add(PrivacySettingsModelNew.PrivacyDetails("Photo", R.string.privacy_photo_title, R.string.privacy_access_list, R.string.privacy_visible_all, R.string.privacy_only_access, R.drawable.icn_privacy, true, settings.PHOTOPRIVACY))
            add(PrivacySettingsModelNew.PrivacyDetails("Phone", R.string.privacy_phone_title, R.string.privacy_access_list, R.string.privacy_paid_only, R.string.privacy_only_access, R.drawable.icn_privacy, true, settings.PHONEPRIVACY))
            // This argument is false only when HOROSCOPE_AVAILABILITY is exactly "0". Any other
            // text, "" included, gives true, as for the other rows.
            add(PrivacySettingsModelNew.PrivacyDetails("Horoscope", R.string.privacy_horo_title, R.string.privacy_access_list, R.string.privacy_visible_all, R.string.privacy_only_access, R.drawable.icn_privacy, settings.HOROSCOPE_AVAILABILITY != "0", settings.HOROSCOPEPRIVACY))
            add(PrivacySettingsModelNew.PrivacyDetails("Alerts", R.string.privacy_alerts_title, R.string.privacy_access_list, R.string.privacy_shortlisted, R.string.privacy_viewed, R.drawable.icn_privacy, true, ""))
        }
        return model
    }
}
