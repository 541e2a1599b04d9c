/*
 * Loads a member's partner preference settings from the server, turns them into a flat list of
 * section headers and rows for display, and sends edited settings back. apiCall runs when the
 * observed lifecycle reaches ON_CREATE and requests code 20116. onReceiveResult parses that reply,
 * rebuilds headers through repeated addPreferenceSection calls and tells observers
 * "UpdateAdapter". While it builds rows, addPreferenceSection writes each field's selected ids,
 * labels and choices into the shared WcsmConstants object, and submitPreferences later reads those
 * same values to build the 20118 request. Results and failures reach the screen only through
 * java.util.Observable notifications, sent as strings, ErrorHandler objects or the submit model.
 */
package com.brinora.viewmodel.quanolia

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.brinora.data.api.ApiServices
import com.brinora.data.api.RetrofitConnect
import com.brinora.data.model.WCSMChild
import com.brinora.data.model.WCSMDataModel
import com.brinora.data.model.WCSMHeader
import com.brinora.data.model.WCSM_SUBMIT_MODEL
import com.brinora.utils.Constants
import com.brinora.utils.ErrorHandler
import com.brinora.utils.UrlGenerator
import com.brinora.utils.WebServiceUrlParameters
import com.nepalimatrimony.R

import app.binding.network.listener.ResponseListener
import app.quanolia.WcsmConstants

import com.google.gson.Gson
import com.google.gson.JsonObject

import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Observable

import retrofit2.Call
import retrofit2.Response

/**
 * Acts both as the listener for its own Retrofit calls and as the Observable the screen watches;
 * it must be added as an observer of a lifecycle for apiCall to run on its own.
 */
class WCSMViewModel : Observable(), LifecycleObserver, ResponseListener {

    /**
     * Retrofit service built against base URL index 0; both requests go through it and are queued
     * with this object as listener, so replies come back to onReceiveResult or onReceiveError.
     */
    private val apiServices: ApiServices = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0))
    /**
     * Shared by apiCall and submitPreferences; each clears it first, so the positional parameter
     * list never carries values left over from the previous request.
     */
    val requestParams = ArrayList<String>()
    val jsonParser = Gson()
    /**
     * Rows handed to observers after "UpdateAdapter"; only onReceiveResult clears it and
     * addPreferenceSection only appends, so sections appear in the order they are added.
     */
    val headers = ArrayList<WCSMHeader>()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun apiCall() {
        requestParams.clear()
        requestParams.add(Constants.MATRIID)
        // The member id is the only parameter; 20116 selects both the endpoint and the parameter
        // layout, and is also passed as the reply code so onReceiveResult takes its 20116 branch.
        val apiCall = apiServices.getWCSM(UrlGenerator.getRetrofitRequestUrlForPost(20116), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 20116))
        RetrofitConnect.getInstance().AddToEnqueue(apiCall, this, 20116)
    }

    /**
     * Reads every field of one section in key order, records its values in WcsmConstants and
     * appends one WCSMHeader holding a child row per displayed field. headerObjectKeys must walk
     * headerObject's own keys, since each key is looked up in that map, and the header is appended
     * even when no row qualifies.
     */
    fun addPreferenceSection(headerText: String, headerType: Int, headerObject: LinkedHashMap<String, LinkedHashMap<String, Any>>, headerObjectKeys: Iterator<String>) {
        val children = ArrayList<WCSMChild>()
        children.clear()
        while (headerObjectKeys.hasNext()) {
            val headerKey = headerObjectKeys.next()
            val headerObjectKeyValue = headerObject[headerKey] ?: LinkedHashMap()
            val headerValue = headerObjectKeyValue["VALUE"]
            val uniqueID = headerObjectKeyValue["UNIQUEID"] as String
            // VALUE is written back to JSON and parsed again so that whatever Gson produced for it
            // becomes a LinkedHashMap of id to label, keeping the server's order for the id and
            // label strings built below.
            val headerMap = jsonParser.fromJson(jsonParser.toJson(headerValue), LinkedHashMap::class.java) as LinkedHashMap<String, String>
            // CHOICES is optional; when present, the full option list is stored under the field's
            // unique id, replacing any earlier entry for that id.
            headerObjectKeyValue["CHOICES"]?.let { WcsmConstants.choices[uniqueID] = jsonParser.fromJson(jsonParser.toJson(it), LinkedHashMap::class.java) as LinkedHashMap<String, String> }
            // Selected ids are stored "~"-separated, their labels comma-separated
            when (uniqueID) {
                "EDUCATIONCATEGORY" -> {
                    // For a VALUE of {"3":"Doctorate","5":"Masters"} the keys print as "[3, 5]",
                    // which becomes "3~5" once brackets and spaces are removed, and the labels
                    // become "Doctorate, Masters".
                    WcsmConstants.educationIds = headerMap.keys.toString().replace("[", "").replace("]", "").replace(",", "~").replace(" ", "")
                    WcsmConstants.educationLabels = headerMap.values.toString().replace("[", "").replace("]", "")
                }
                "AGEFROM" -> {
                    // Unlike education, spaces are kept here, so keys "[18, 19]" become "18~ 19";
                    // submitPreferences strips spaces from the whole JSON before sending.
                    WcsmConstants.ageFromIds = headerMap.keys.toString().replace("[", "").replace("]", "").replace(",", "~")
                    WcsmConstants.ageFromLabels = headerMap.values.toString().replace("[", "").replace("]", "")
                }
                "AGETO" -> {
                    WcsmConstants.ageToIds = headerMap.keys.toString().replace("[", "").replace("]", "").replace(",", "~")
                    WcsmConstants.ageToLabels = headerMap.values.toString().replace("[", "").replace("]", "")
                }
                "MARITALSTATUS" -> {
                    WcsmConstants.maritalStatusIds = headerMap.keys.toString().replace("[", "").replace("]", "").replace(",", "~")
                    WcsmConstants.maritalStatusLabels = headerMap.values.toString().replace("[", "").replace("]", "")
                }
                "HAVECHILDREN" -> {
                    WcsmConstants.haveChildrenIds = headerMap.keys.toString().replace("[", "").replace("]", "").replace(",", "~")
                    WcsmConstants.haveChildrenLabels = headerMap.values.toString().replace("[", "").replace("]", "")
                }
                "RELIGION" -> {
                    WcsmConstants.religionIds = headerMap.keys.toString().replace("[", "").replace("]", "").replace(",", "~")
                    WcsmConstants.religionLabels = headerMap.values.toString().replace("[", "").replace("]", "")
                }
                "CASTE" -> {
                    WcsmConstants.casteIds = headerMap.keys.toString().replace("[", "").replace("]", "").replace(",", "~")
                    WcsmConstants.casteLabels = headerMap.values.toString().replace("[", "").replace("]", "")
                }
                "SUBCASTE" -> {
                    WcsmConstants.subcasteIds = headerMap.keys.toString().replace("[", "").replace("]", "").replace(",", "~")
                    WcsmConstants.subcasteLabels = headerMap.values.toString().replace("[", "").replace("]", "")
                }
                "STAR" -> {
                    WcsmConstants.starIds = headerMap.keys.toString().replace("[", "").replace("]", "").replace(",", "~")
                    WcsmConstants.starLabels = headerMap.values.toString().replace("[", "").replace("]", "")
                }
                "MANGLIK" -> {
                    WcsmConstants.manglikIds = headerMap.keys.toString().replace("[", "").replace("]", "").replace(",", "~")
                    WcsmConstants.manglikLabels = headerMap.values.toString().replace("[", "").replace("]", "")
                }
                "DENOMINATION" -> {
                    WcsmConstants.denominationIds = headerMap.keys.toString().replace("[", "").replace("]", "").replace(",", "~")
                    WcsmConstants.denominationLabels = headerMap.values.toString().replace("[", "").replace("]", "")
                }
                "COUNTRY" -> {
                    WcsmConstants.countryIds = headerMap.keys.toString().replace("[", "").replace("]", "").replace(",", "~")
                    WcsmConstants.countryLabels = headerMap.values.toString().replace("[", "").replace("]", "")
                }
                "RESIDINGSTATE" -> {
                    WcsmConstants.residingStateIds = headerMap.keys.toString().replace("[", "").replace("]", "").replace(",", "~")
                    WcsmConstants.residingStateLabels = headerMap.values.toString().replace("[", "").replace("]", "")
                }
                "RESIDINGCITY" -> {
                    WcsmConstants.residingCityIds = headerMap.keys.toString().replace("[", "").replace("]", "").replace(",", "~")
                    WcsmConstants.residingCityLabels = headerMap.values.toString().replace("[", "").replace("]", "")
                }
                "CITIZENSHIP" -> {
                    WcsmConstants.citizenshipIds = headerMap.keys.toString().replace("[", "").replace("]", "").replace(",", "~")
                    WcsmConstants.citizenshipLabels = headerMap.values.toString().replace("[", "").replace("]", "")
                }
                "OCCUPATION" -> {
                    WcsmConstants.occupationIds = headerMap.keys.toString().replace("[", "").replace("]", "").replace(",", "~")
                    WcsmConstants.occupationLabels = headerMap.values.toString().replace("[", "").replace("]", "")
                }
                "EATINGHABITS" -> {
                    WcsmConstants.eatingHabitsIds = headerMap.keys.toString().replace("[", "").replace("]", "").replace(",", "~")
                    WcsmConstants.eatingHabitsLabels = headerMap.values.toString().replace("[", "").replace("]", "")
                }
                "DRINKINGHABITS" -> {
                    WcsmConstants.drinkingHabitsIds = headerMap.keys.toString().replace("[", "").replace("]", "").replace(",", "~")
                    WcsmConstants.drinkingHabitsLabels = headerMap.values.toString().replace("[", "").replace("]", "")
                }
                "SMOKINGHABITS" -> {
                    WcsmConstants.smokingHabitsIds = headerMap.keys.toString().replace("[", "").replace("]", "").replace(",", "~")
                    WcsmConstants.smokingHabitsLabels = headerMap.values.toString().replace("[", "").replace("]", "")
                }
                "HEIGHTFROM" -> {
                    WcsmConstants.heightFromIds = headerMap.keys.toString().replace("[", "").replace("]", "").replace(",", "~")
                    WcsmConstants.heightFromLabels = headerMap.values.toString().replace("[", "").replace("]", "")
                }
                "HEIGHTTO" -> {
                    WcsmConstants.heightToIds = headerMap.keys.toString().replace("[", "").replace("]", "").replace(",", "~")
                    WcsmConstants.heightToLabels = headerMap.values.toString().replace("[", "").replace("]", "")
                }
                "PHYSICALSTATUS" -> {
                    WcsmConstants.physicalStatusIds = headerMap.keys.toString().replace("[", "").replace("]", "").replace(",", "~")
                    WcsmConstants.physicalStatusLabels = headerMap.values.toString().replace("[", "").replace("]", "")
                }
                "MOTHERTONGUE" -> {
                    WcsmConstants.motherTongueIds = headerMap.keys.toString().replace("[", "").replace("]", "").replace(",", "~")
                    WcsmConstants.motherTongueLabels = headerMap.values.toString().replace("[", "").replace("]", "")
                }
                "ANNUALINCOMEFROM" -> {
                    WcsmConstants.annualIncomeFromIds = headerMap.keys.toString().replace("[", "").replace("]", "").replace(",", "~")
                    WcsmConstants.annualIncomeFromLabels = headerMap.values.toString().replace("[", "").replace("]", "")
                }
                "ANNUALINCOMETO" -> {
                    WcsmConstants.annualIncomeToIds = headerMap.keys.toString().replace("[", "").replace("]", "").replace(",", "~")
                    WcsmConstants.annualIncomeToLabels = headerMap.values.toString().replace("[", "").replace("]", "")
                }
            }
            // An AVAIL of "0" hides the field from the list, though its ids and labels were
            // already stored above; this filter tests the map key, while the switch above tests
            // UNIQUEID.
            if (headerObjectKeyValue["AVAIL"] as String != "0") {
                // Range end fields are shown together with their start field, so they get no row of their own
                if (headerKey != "EDUCATION" && headerKey != "AGETO" && headerKey != "ANNUALINCOMETO" && headerKey != "HEIGHTTO") {
                    // Each row carries the unique id, the AVAIL value and the label; the EDUCATION
                    // key is also left out by the test above.
                    val children1 = WCSMChild(headerObjectKeyValue["UNIQUEID"] as String, headerObjectKeyValue["AVAIL"] as String, headerObjectKeyValue["LABEL"] as String)
                    children.add(children1)
                    if (headerKey == "ANNUALINCOMEFROM") {
                        // The income start row also records the currency option keys as a
                        // "~"-joined string, built the same way as the ids above.
                        val currencyMap1 = jsonParser.fromJson(jsonParser.toJson(headerObjectKeyValue["CURRENCY"]), LinkedHashMap::class.java) as LinkedHashMap<String, String>
                        WcsmConstants.currencyIds = currencyMap1.keys.toString().replace("[", "").replace("]", "").replace(",", "~")
                    }
                }
            }
        }
        headers.add(WCSMHeader(headerText, headerType, children))
    }

    /**
     * Sends every stored selection as one JSON object under code 20118 and tells observers
     * "show_progress" as soon as the call is queued; the reply arrives later in onReceiveResult.
     * Values are read from WcsmConstants as they stand, so before the 20116 reply has been handled
     * they hold whatever WcsmConstants starts with.
     */
    fun submitPreferences() {
        requestParams.clear()
        requestParams.add(Constants.MATRIID)
        val prefData = JsonObject()
        prefData.addProperty("WCSMSTATUS", WcsmConstants.wcsmStatus)
        prefData.addProperty("AGEFROM", WcsmConstants.ageFromIds)
        prefData.addProperty("AGETO", WcsmConstants.ageToIds)
        prefData.addProperty("MARITALSTATUS", WcsmConstants.maritalStatusIds)
        prefData.addProperty("EDUCATIONCATEGORY", WcsmConstants.educationIds)
        prefData.addProperty("ANNUALINCOMEFROM", WcsmConstants.annualIncomeFromIds)
        // An income start of "0" or "1" sends "0" as the end instead of the stored end ids; a
        // start of "4" with an end of "7" sends "7", but a start of "1" sends "0".
        prefData.addProperty("ANNUALINCOMETO", if (WcsmConstants.annualIncomeFromIds != "0" && WcsmConstants.annualIncomeFromIds != "1") WcsmConstants.annualIncomeToIds else "0")
        // Have-children ids are sent only when marital status is not exactly "1"; a status of "1"
        // forces "0".
        prefData.addProperty("HAVECHILDREN", if (WcsmConstants.maritalStatusIds != "1") WcsmConstants.haveChildrenIds else "0")
        prefData.addProperty("HEIGHTFROM", WcsmConstants.heightFromIds)
        prefData.addProperty("HEIGHTTO", WcsmConstants.heightToIds)
        prefData.addProperty("MOTHERTONGUE", WcsmConstants.motherTongueIds)
        prefData.addProperty("PHYSICALSTATUS", WcsmConstants.physicalStatusIds)
        prefData.addProperty("RELIGION", WcsmConstants.religionIds)
        prefData.addProperty("CASTE", WcsmConstants.casteIds)
        prefData.addProperty("SUBCASTE", WcsmConstants.subcasteIds)
        prefData.addProperty("STAR", WcsmConstants.starIds)
        prefData.addProperty("MANGLIK", WcsmConstants.manglikIds)
        prefData.addProperty("DENOMINATION", WcsmConstants.denominationIds)
        prefData.addProperty("COUNTRY", WcsmConstants.countryIds)
        prefData.addProperty("RESIDINGSTATE", WcsmConstants.residingStateIds)
        prefData.addProperty("RESIDINGCITY", WcsmConstants.residingCityIds)
        prefData.addProperty("CITIZENSHIP", WcsmConstants.citizenshipIds)
        prefData.addProperty("OCCUPATION", WcsmConstants.occupationIds)
        prefData.addProperty("EATINGHABITS", WcsmConstants.eatingHabitsIds)
        prefData.addProperty("DRINKINGHABITS", WcsmConstants.drinkingHabitsIds)
        prefData.addProperty("SMOKINGHABITS", WcsmConstants.smokingHabitsIds)
        // Removing every space also removes those left after "~" in the id strings, so "18~ 19"
        // goes out as "18~19"; the parameters are then the member id, this JSON and the community
        // id, in that order.
        requestParams.add(prefData.toString().replace(" ", ""))
        requestParams.add(Constants.COMMUNITYID)
        val apiCall = apiServices.submitWCSM(UrlGenerator.getRetrofitRequestUrlForPost(20118), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 20118))
        RetrofitConnect.getInstance().AddToEnqueue(apiCall, this, 20118)
        // java.util.Observable only delivers a notification after setChanged, which is why each
        // notifyObservers call in this class follows it.
        setChanged()
        notifyObservers("show_progress")
    }

    /**
     * Every failure, for either request, is reported as a connection timeout tagged with the
     * request code; errorMsg is not passed on.
     */
    override fun onReceiveError(apiCode: Int, errorMsg: String) {
        setChanged()
        notifyObservers(ErrorHandler(apiCode, R.string.connection_timeout))
    }

    /**
     * Dispatches on the code given when the call was queued; any other code is ignored.
     */
    override fun onReceiveResult(responseCode: Int, successObject: Response<*>) {
        if (responseCode == 20116) {
            // RESPONSECODE is compared with the string "200", so a reply that arrived but carries
            // another code goes to the error branch.
            val wcsmResponse = RetrofitConnect.getInstance().dataConvertor(successObject, WCSMDataModel::class.java)
            if (wcsmResponse.RESPONSECODE == "200") {
                // Clearing first keeps a repeated load from appending a second copy of every
                // section. The list is then built in a fixed order: a status header (type 0)
                // carrying WCSMSTATUS, the untitled FIELDS section (type 2), a childless "More
                // Preferences" header (type 3), and five titled sections (type 1).
                headers.clear()
                headers.add(WCSMHeader("", 0, ArrayList<WCSMChild>(), wcsmResponse.QUANOLIA.getWCSMSTATUS()))
                addPreferenceSection("", 2, wcsmResponse.QUANOLIA.getFIELDS(), wcsmResponse.QUANOLIA.getFIELDS().keys.iterator())
                headers.add(WCSMHeader("More Preferences", 3, ArrayList<WCSMChild>()))
                addPreferenceSection("Basic Preferences", 1, wcsmResponse.QUANOLIA.getBASICPREFERENCE(), wcsmResponse.QUANOLIA.getBASICPREFERENCE().keys.iterator())
                addPreferenceSection("Religious Preferences", 1, wcsmResponse.QUANOLIA.getRELIGIOUSPREFERENCE(), wcsmResponse.QUANOLIA.getRELIGIOUSPREFERENCE().keys.iterator())
                addPreferenceSection("Professional Preferences", 1, wcsmResponse.QUANOLIA.getPROFESSIONALPREFERENCE(), wcsmResponse.QUANOLIA.getPROFESSIONALPREFERENCE().keys.iterator())
                addPreferenceSection("Location Preferences", 1, wcsmResponse.QUANOLIA.getLOCATIONPREFERENCE(), wcsmResponse.QUANOLIA.getLOCATIONPREFERENCE().keys.iterator())
                addPreferenceSection("Habits Preferences", 1, wcsmResponse.QUANOLIA.getHABITSPREFERENCE(), wcsmResponse.QUANOLIA.getHABITSPREFERENCE().keys.iterator())
                setChanged()
                notifyObservers("UpdateAdapter")
            } else {
                setChanged()
                // A failed load leaves headers as they were and passes on the server's error text.
                notifyObservers(ErrorHandler(responseCode, wcsmResponse.ERRORDESC))
            }
        } else if (responseCode == 20118) {
            val wcsmSubmitResponse = RetrofitConnect.getInstance().dataConvertor(successObject, WCSM_SUBMIT_MODEL::class.java)
            if (wcsmSubmitResponse.getRESPONSECODE() == "200") {
                setChanged()
                // On success observers receive the parsed submit model itself rather than a
                // string.
                notifyObservers(wcsmSubmitResponse)
            } else {
                setChanged()
                notifyObservers(ErrorHandler(responseCode, wcsmSubmitResponse.getERRORDESC()))
            }
        }
    }
}
