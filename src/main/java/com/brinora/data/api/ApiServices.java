package com.brinora.data.api;

import com.brinora.data.model.CommonParser;
import com.brinora.data.model.CommunicationHistoryModel;
import com.brinora.data.model.CommunicationModel;
import com.brinora.data.model.CommunicationSettingsModel;
import com.brinora.data.model.EI_PM_OperationModel;
import com.brinora.data.model.LoginModel;
import com.brinora.data.model.PrivacySettingsPreModel;
import com.brinora.data.model.WCSMDataModel;
import com.brinora.data.model.WCSM_SUBMIT_MODEL;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/** The server's requests: each posts the form fields that WebServiceUrlParameters builds to a path from UrlGenerator. */
public interface ApiServices {
    @FormUrlEncoded
    @POST
    Call<LoginModel> getLoginDetails(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Call<CommonParser> getCommonAPI(@Url String url, @FieldMap Map<String, String> params);

    /** Posts the caller's values, in its request code's order, as a JSON array (the Kotlin screens' form of getCommonAPI). */
    @POST
    Call<CommonParser> getRetrofitCall(@Body List<Object> values, @Url String url);

    @FormUrlEncoded
    @POST
    Call<CommunicationHistoryModel> getCommunicationHistory(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Call<EI_PM_OperationModel> doSendInterest(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Call<String> getStringData(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Call<CommonParser> fillToken(@Url String url, @FieldMap Map<String, String> params);

    /** The server's check of a gateway payment (20122); its reply is read as JSON text. */
    @FormUrlEncoded
    @POST
    Call<String> verifyPayTMChecksum(@Url String url, @FieldMap Map<String, String> params);

    // privacy and communication settings
    @FormUrlEncoded
    @POST
    Call<PrivacySettingsPreModel> getPreFillPrivacy(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Call<CommunicationModel> getCommunicationProfiles(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Call<CommunicationSettingsModel> getCommunicationSettings(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Call<WCSMDataModel> getWCSM(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Call<WCSM_SUBMIT_MODEL> submitWCSM(@Url String url, @FieldMap Map<String, String> params);
}
