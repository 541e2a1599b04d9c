package app.binding.network.listener;

import retrofit2.Response;

/** Receives the outcome of a request queued with RetrofitConnect.AddToEnqueue, under its request code. */
public interface ResponseListener {
    void onReceiveResult(int requestCode, Response response);

    void onReceiveError(int requestCode, String error);
}
