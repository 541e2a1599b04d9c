package com.brinora.data.api;

import com.brinora.data.model.CallPreferencesModel;
import com.brinora.data.model.CommonParser;
import com.brinora.data.model.CommunicationHistoryModel;
import com.brinora.data.model.CommunicationModel;
import com.brinora.data.model.CommunicationSettingsModel;
import com.brinora.data.model.EI_PM_OperationModel;
import com.brinora.data.model.HoroscopeGenerationModel;
import com.brinora.data.model.HoroscopeModel;
import com.brinora.data.model.LoginModel;
import com.brinora.data.model.PhoneDetailModel;
import com.brinora.data.model.ProfileInfoModel;
import com.brinora.data.model.SearchResultsModel;
import com.brinora.data.model.ReportAbuseModel;
import com.brinora.data.model.PrivacySettingsPreModel;
import com.brinora.data.model.WCSMDataModel;
import com.brinora.data.model.WCSM_SUBMIT_MODEL;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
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

    // member profile: the other member's profile, shortlist, the own profile's details
    @FormUrlEncoded
    @POST
    Call<com.brinora.data.model.ViewProfileModelNew> getViewProfileNew(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Call<com.brinora.data.model.ProfileActionModel> doShortlist(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Call<com.brinora.data.model.EditprofileModel> getEditProfileData(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Call<com.brinora.data.model.Daily7Model> getDailyMatches(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Call<EI_PM_OperationModel> doSendInterest(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Call<String> getStringData(@Url String url, @FieldMap Map<String, String> params);

    /** The member's recent chats (2035). */
    @FormUrlEncoded
    @POST
    Call<com.brinora.data.model.MyChatModel> getMyChats(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Call<CommonParser> fillToken(@Url String url, @FieldMap Map<String, String> params);

    /** The server's check of a gateway payment (20122); its reply is read as JSON text. */
    @FormUrlEncoded
    @POST
    Call<String> verifyPayTMChecksum(@Url String url, @FieldMap Map<String, String> params);

    // horoscope generation
    @FormUrlEncoded
    @POST
    Call<HoroscopeGenerationModel> getHoroPrefill(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Call<HoroscopeModel> getHoroscopeData(@Url String url, @FieldMap Map<String, String> params);

    @Multipart
    @POST
    Call<CommonParser> uploadHoroscope(@Url String url, @Part("ID") RequestBody matriId, @Part MultipartBody.Part image);

    // settings: the member's profile details, phone number and its change
    @FormUrlEncoded
    @POST
    Call<ProfileInfoModel> getProfileInfo(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Call<PhoneDetailModel> getPhoneno(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Call<PhoneDetailModel> getOtpResendSavePhoneNo(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Call<CallPreferencesModel> getCallPreferences(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Call<CommonParser> getCallPreferencesSubmit(@Url String url, @FieldMap Map<String, String> params);
    /** A page of the members one has exchanged SMS with (20098). */
    @FormUrlEncoded
    @POST
    Call<CommunicationModel> getCommunicationProfiles(@Url String url, @FieldMap Map<String, String> params);

    // privacy and communication settings
    @FormUrlEncoded
    @POST
    Call<PrivacySettingsPreModel> getPreFillPrivacy(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Call<CommunicationSettingsModel> getCommunicationSettings(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Call<WCSMDataModel> getWCSM(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Call<WCSM_SUBMIT_MODEL> submitWCSM(@Url String url, @FieldMap Map<String, String> params);

    /** The dashboard's matches (4): latest or all, one page. */
    @FormUrlEncoded
    @POST
    Call<SearchResultsModel> getMatches(@Url String url, @FieldMap Map<String, String> params);
    // report abuse: the abuse types and support contact (20030), a report (20031)
    @FormUrlEncoded
    @POST
    Call<ReportAbuseModel> getReportAbuse(@Url String url, @FieldMap Map<String, String> params);

    /** The membership plans of a pack and the member's membership (20125). */
    @FormUrlEncoded
    @POST
    Call<com.brinora.data.model.PaymentPlansModel> getPaymentPlans(@Url String url, @FieldMap Map<String, String> params);
}
