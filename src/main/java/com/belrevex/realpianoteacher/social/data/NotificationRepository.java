/*
 * Runs two notification requests from an ApiService with Retrofit's enqueue and exposes each
 * result as a new LiveData holding a NotificationResponse. Every outcome becomes one
 * NotificationResponse: a success body, a parsed error body, an unreadable error body or a
 * transport failure. Observers therefore read data and errors from the same type. Each method
 * returns its LiveData at once. It stays empty until Retrofit runs onResponse or onFailure, and
 * the branch taken sets one value.
 */
package com.belrevex.realpianoteacher.social.data;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.belrevex.realpianoteacher.social.data.remote.ApiError;
import com.belrevex.realpianoteacher.social.data.remote.ApiService;
import com.belrevex.realpianoteacher.social.model.notification.NotificationResponse;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationRepository {
    private final ApiService apiService;
    private static NotificationRepository instance;

    public NotificationRepository(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * Creates the shared instance on the first call only, and later calls ignore their argument.
     * The constructor is public as well, so direct construction yields a separate instance with
     * its own ApiService.
     */
    public static NotificationRepository getRepository(ApiService apiService){
        if (instance == null)
            instance = new NotificationRepository(apiService);
        return instance;
    }

    /**
     * Enqueues the request with the given token and returns before the request completes, so
     * callers must observe the LiveData rather than read its value right away.
     */
    public MutableLiveData<NotificationResponse> getNotifications(String token){
        MutableLiveData<NotificationResponse> notifications = new MutableLiveData<>();
        apiService.getNotifications(token)
                .enqueue(new Callback<NotificationResponse>() {
                    @Override
                    public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {
                        // A 2xx code counts as success, yet body() can still be null, as for a
                        // 204, and observers then receive null.
                        if (response.isSuccessful()){
                            notifications.setValue(response.body());
                        } else {
                            Gson gson = new Gson();
                            NotificationResponse errorResponse = null;
                            try {
                                // The error body is parsed as the same type, so server error
                                // fields reach observers like normal ones. An empty error body
                                // makes Gson return null; the HTTP status and message go instead.
                                errorResponse = gson.fromJson(response.errorBody().string(), NotificationResponse.class);
                            } catch (IOException e){
                                final ApiError.ErrorMessage errorMessage = ApiError.getErrorFromException(e);
                                errorResponse = new NotificationResponse(errorMessage.message,
                                        errorMessage.status);
                            } catch (JsonParseException e) {
                                // Gson throws JsonSyntaxException, a JsonParseException subclass,
                                // for text that is not valid JSON, such as an HTML error page. The
                                // failure is mapped through ApiError instead of escaping the
                                // callback.
                                final ApiError.ErrorMessage errorMessage = ApiError.getErrorFromException(e);
                                errorResponse = new NotificationResponse(errorMessage.message,
                                        errorMessage.status);
                            }
                            // Example: a 404 with an empty error body reaches here with null. It
                            // becomes NotificationResponse(response.message(), 404), carrying the
                            // reason phrase, which can be empty under HTTP/2.
                            if (errorResponse == null)
                                errorResponse = new NotificationResponse(response.message(), response.code());
                            notifications.setValue(errorResponse);
                        }
                    }

                    @Override
                    public void onFailure(Call<NotificationResponse> call, Throwable t) {
                        // Retrofit calls onFailure when there is no usable HTTP response, as on a
                        // network error, timeout or cancellation, or when converting a successful
                        // body fails.
                        final ApiError.ErrorMessage errorMessage = ApiError.getErrorFromThrowable(t);
                        NotificationResponse response = new NotificationResponse(errorMessage.message,
                                errorMessage.status);
                        notifications.setValue(response);
                    }
                });
        return notifications;
    }

    /**
     * Follows the same flow as getNotifications, with the request made through
     * apiService.getPianoNotifications. A change to the error handling has to be made in both
     * methods.
     */
    public MutableLiveData<NotificationResponse> getPianoNotifications(String token){
        MutableLiveData<NotificationResponse> notifications = new MutableLiveData<>();
        apiService.getPianoNotifications(token)
                .enqueue(new Callback<NotificationResponse>() {
                    @Override
                    public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {
                        if (response.isSuccessful()){
                            notifications.setValue(response.body());
                        } else {
                            Gson gson = new Gson();
                            NotificationResponse errorResponse = null;
                            try {
                                errorResponse = gson.fromJson(response.errorBody().string(), NotificationResponse.class);
                            } catch (IOException e){
                                final ApiError.ErrorMessage errorMessage = ApiError.getErrorFromException(e);
                                errorResponse = new NotificationResponse(errorMessage.message,
                                        errorMessage.status);
                            } catch (JsonParseException e) {
                                final ApiError.ErrorMessage errorMessage = ApiError.getErrorFromException(e);
                                errorResponse = new NotificationResponse(errorMessage.message,
                                        errorMessage.status);
                            }
                            if (errorResponse == null)
                                errorResponse = new NotificationResponse(response.message(), response.code());
                            // setValue is allowed only on the main thread, which is where Retrofit
                            // on Android delivers callbacks by default.
                            notifications.setValue(errorResponse);
                        }
                    }

                    @Override
                    public void onFailure(Call<NotificationResponse> call, Throwable t) {
                        final ApiError.ErrorMessage errorMessage = ApiError.getErrorFromThrowable(t);
                        NotificationResponse response = new NotificationResponse(errorMessage.message,
                                errorMessage.status);
                        notifications.setValue(response);
                    }
                });
        return notifications;
    }
}
