/*
 * Fetches daily match recommendations when its lifecycle owner is created, and turns the server
 * reply into one or more notifications to java.util.Observable observers. callApi builds a
 * positional parameter list and enqueues a Retrofit call with this instance as the
 * ResponseListener. onReceiveResult converts the reply into Daily7Model, keeps it in
 * dailyMatchModel and sends DailyRecommendationModel objects tagged with integers chosen from the
 * response code and promo flags. onReceiveError forwards the message itself. Observers must be
 * added before ON_CREATE, or the notifications reach nobody.
 */
package com.brinora.viewmodel.dailymatches

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.brinora.CommunityApplication
import com.brinora.data.api.RetrofitConnect
import com.brinora.data.model.Daily7Model
import com.brinora.data.model.DailyRecommendationModel
import com.brinora.utils.CommonUtilities
import com.brinora.utils.Constants
import com.brinora.utils.UrlGenerator
import com.brinora.utils.WebServiceUrlParameters

import app.binding.network.listener.ResponseListener

import java.util.ArrayList
import java.util.Observable

import retrofit2.Response

/**
 * Each notifyObservers is preceded by setChanged, because Observable skips notification when the
 * changed flag is clear.
 */
class DailyMatchesViewModel : Observable(), ResponseListener,LifecycleObserver {
    val apiServices = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(1000))
    /**
     * Passed as the listener so the enqueued call reports back to this instance.
     */
    val self: DailyMatchesViewModel = this
    /**
     * Assigned only in onReceiveResult; reading it before a reply arrives throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dailyMatchModel: Daily7Model

    /**
     * Runs only if this object is registered as an observer of a lifecycle that reaches ON_CREATE.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun callApi() {
        val getDailyMatchesParams = ArrayList<String>()
        getDailyMatchesParams.add(Constants.MATRIID)
        getDailyMatchesParams.add("")
        getDailyMatchesParams.add("""""")
        getDailyMatchesParams.add("2")
        getDailyMatchesParams.add(Constants.APP_TYPE)
        // When SESSPAIDSTATUS is "1" in any case, two extra entries are appended, giving seven
        // parameters instead of five.
        if (Constants.SESSPAIDSTATUS.equals("1", ignoreCase = true)) {
            getDailyMatchesParams.add("")
            getDailyMatchesParams.add("")
        }
        val call = apiServices.getDailyMatches(UrlGenerator.getRetrofitRequestUrlForPost(16), WebServiceUrlParameters.getInstance().getRetroFitParameters(getDailyMatchesParams, 16))
        // Enqueued with id 20067, which is one of the two ids that onReceiveResult accepts.
        RetrofitConnect.getInstance().AddToEnqueue(call, self, 20067)
    }

    /**
     * Observers get a plain message, possibly null, instead of a DailyRecommendationModel, so they
     * must check the argument's type.
     */
    override fun onReceiveError(requestId: Int, message: String?) {
        setChanged()
        notifyObservers(message)
    }

    override fun onReceiveResult(requestId: Int, response: Response<*>) {
        // Replies with any other request id are ignored.
        if (requestId == 16 || requestId == 20067) {
            dailyMatchModel = RetrofitConnect.getInstance().dataConvertor(response, Daily7Model::class.java)
            // One "200" reply can produce several notifications in order. For example, VARIATION
            // "2", EIPROMO shown and two MATRIID entries yield tags 1, 3 and then 6.
            if (dailyMatchModel.RESPONSECODE.equals("200", ignoreCase = true)) {
                if (dailyMatchModel.D7PAYMENTPROMO != null && dailyMatchModel.D7PAYMENTPROMO.SHOWPROMO.equals("1", ignoreCase = true)) {
                    // A VARIATION other than "1" or "2" sends no payment promo notification.
                    if (dailyMatchModel.D7PAYMENTPROMO.VARIATION.equals("2", ignoreCase = true)) {
                        setChanged()
                        notifyObservers(DailyRecommendationModel(1, dailyMatchModel))
                    } else if (dailyMatchModel.D7PAYMENTPROMO.VARIATION.equals("1", ignoreCase = true)) {
                        setChanged()
                        notifyObservers(DailyRecommendationModel(2, dailyMatchModel))
                    }
                }
                if (dailyMatchModel.EIPROMO != null && dailyMatchModel.EIPROMO.SHOWPROMO.equals("1", ignoreCase = true)) {
                    setChanged()
                    notifyObservers(DailyRecommendationModel(3, dailyMatchModel))
                }
                // When CURRENT_PROFILE is "End", no list notification with tag 5 or 6 is sent.
                if (!dailyMatchModel.D7DATAVALUE.CURRENT_PROFILE.equals("End", ignoreCase = true)) {
                    if (dailyMatchModel.D7DATAVALUE.MATRIID.size == 0) {
                        setChanged()
                        notifyObservers(DailyRecommendationModel(5, dailyMatchModel))
                    } else {
                        setChanged()
                        notifyObservers(DailyRecommendationModel(6, dailyMatchModel))
                    }
                }

            } else {
                // A "637" reply sends tag 5 only when MATRIID is empty; otherwise nothing is sent.
                if (dailyMatchModel.RESPONSECODE.equals("637")) {
                    if (dailyMatchModel.D7DATAVALUE.MATRIID.size == 0) {
                        setChanged()
                        notifyObservers(DailyRecommendationModel(5, dailyMatchModel))
                    }
                } else if (dailyMatchModel.RESPONSECODE.equals("613")) {
                    setChanged()
                    notifyObservers(DailyRecommendationModel(5, dailyMatchModel))
                } else if (dailyMatchModel.RESPONSECODE.equals("626")) {
                    // A "626" reply sends tag 7 only while the network is available.
                    if (CommonUtilities.getInstance().isNetAvailable(CommunityApplication.getContext())) {
                        setChanged()
                        notifyObservers(DailyRecommendationModel(7, dailyMatchModel))
                    }
                } else if (dailyMatchModel.RESPONSECODE.equals("708", ignoreCase = true)) {
                    // A "708" reply always ends with tag 8, preceded by tag 3 when the EI promo is
                    // shown.
                    if (dailyMatchModel.EIPROMO != null && dailyMatchModel.EIPROMO.SHOWPROMO.equals("1", ignoreCase = true)) {
                        setChanged()
                        notifyObservers(DailyRecommendationModel(3, dailyMatchModel))
                        setChanged()
                        notifyObservers(DailyRecommendationModel(8, dailyMatchModel))
                    } else {
                        setChanged()
                        notifyObservers(DailyRecommendationModel(8, dailyMatchModel))
                    }
                } else {
                    // Any other non-"200" code also sends tag 8.
                    setChanged()
                    notifyObservers(DailyRecommendationModel(8, dailyMatchModel))
                }
            }
        }
    }

}
