/*
 * Builds and caches one Retrofit service per base URL, all sharing one OkHttp client (30-second
 * connect and read timeouts) and one Gson. Callers take the singleton, get a service with
 * retrofit(baseUrl), make a Call and pass it to AddToEnqueue with a listener and request code. In
 * onReceiveResult they turn the raw response into a model with dataConvertor.
 */
package com.brinora.data.api;

import androidx.core.content.ContextCompat;

import com.brinora.CommunityApplication;
import com.brinora.utils.ExceptionTrack;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.binding.network.listener.ResponseListener;
import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/** One Retrofit client per base URL; results come back to the caller's listener on the main thread. */
public class RetrofitConnect {
    private static RetrofitConnect instance;
    private final Map<String, ApiServices> services = new HashMap<>();
    private final Gson gson = new Gson();
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    public static synchronized RetrofitConnect getInstance() {
        if (instance == null) {
            instance = new RetrofitConnect();
        }
        return instance;
    }

    /**
     * Synchronized, so two threads asking for the same new base URL cannot both build a service.
     * The map ends up with one service per URL.
     */
    public synchronized ApiServices retrofit(String baseUrl) {
        ApiServices service = services.get(baseUrl);
        if (service == null) {
            // Scalars is registered before Gson, so Call<String> replies stay raw text and every
            // other model goes through Gson. The main-thread executor makes both callbacks run on
            // the UI thread.
            service = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(ScalarsConverterFactory.create()) // Call<String>: the body as it came
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .callbackExecutor(ContextCompat.getMainExecutor(CommunityApplication.getContext()))
                    .build()
                    .create(ApiServices.class);
            services.put(baseUrl, service);
        }
        return service;
    }

    @SuppressWarnings("unchecked")
    public void AddToEnqueue(Call call, final ResponseListener listener, final int requestCode) {
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // A success status with a null body is reported as an error carrying its HTTP
                // code, the same way a failing status is.
                if (response.isSuccessful() && response.body() != null) {
                    listener.onReceiveResult(requestCode, response);
                } else {
                    listener.onReceiveError(requestCode, "HTTP " + response.code());
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                ExceptionTrack.getInstance().TrackLog(t);
                // String.valueOf turns a null exception message into the text "null" instead of
                // passing null to the listener.
                listener.onReceiveError(requestCode, String.valueOf(t.getMessage()));
            }
        });
    }

    /** The parsed body of a response, as the model class the caller reads it with. */
    public <T> T dataConvertor(Response response, Class<T> type) {
        Object body = response.body();
        // A body that already is the requested class is cast directly. Otherwise it is written to
        // JSON and read back as that type, so only fields whose names match carry over.
        if (type.isInstance(body)) {
            return type.cast(body);
        }
        return gson.fromJson(gson.toJson(body), type);
    }

    public Gson gsonMapper() {
        return gson;
    }
}
