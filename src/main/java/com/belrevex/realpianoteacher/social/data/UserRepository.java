/*
 * Sends user, profile, search, report and ban requests through an ApiService and hands each result
 * back as a new LiveData, one per call. Each method enqueues its Retrofit call and returns at
 * once. Later the callback sets one value, taken from one of four sources: the success body, the
 * error body parsed with Gson into the same response type, an ApiError mapping of a read or parse
 * failure, or the HTTP message and code. The last three methods pass the call to
 * PostRepository.enqueue instead of writing the callback here. One shared instance is reached
 * through getRepository, and apart from it the class holds only the ApiService.
 */
package com.belrevex.realpianoteacher.social.data;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.belrevex.realpianoteacher.social.data.remote.ApiError;
import com.belrevex.realpianoteacher.social.data.remote.ApiService;
import com.belrevex.realpianoteacher.social.feature.auth.LoginActivity;
import com.belrevex.realpianoteacher.social.feature.profile.PianoProfileActivity;
import com.belrevex.realpianoteacher.social.feature.profile.ProfileActivity;
import com.belrevex.realpianoteacher.social.model.GeneralResponse;
import com.belrevex.realpianoteacher.social.model.auth.AuthResponse;
import com.belrevex.realpianoteacher.social.model.ban.BanResponse;
import com.belrevex.realpianoteacher.social.model.friend.FriendResponse;
import com.belrevex.realpianoteacher.social.model.profile.ProfileResponse;
import com.belrevex.realpianoteacher.social.model.searchpianorec.SearchRecResponse;
import com.belrevex.realpianoteacher.social.model.searchuser.SearchResponse;

import java.io.IOException;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserRepository {
    /**
     * Null until the first getRepository call, then kept in a static field, so the same object
     * serves every caller.
     */
    private static UserRepository instance;
    private final ApiService apiService;

    /**
     * Private, so code outside this class can obtain an instance only through getRepository.
     */
    private UserRepository(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * Creates the instance on the first call only. Later calls return it and ignore their
     * argument, so an ApiService passed after the first call is never used.
     */
    public static UserRepository getRepository(ApiService apiService) {
        if (instance == null)
            instance = new UserRepository(apiService);
        return instance;
    }

    /**
     * Requests the friends list for the given id. The returned MutableLiveData stays empty until
     * the callback fires, then holds one FriendResponse: either the server's data or an error
     * built by a branch below. Because the return type is MutableLiveData, callers can also set
     * values on it themselves.
     */
    public MutableLiveData<FriendResponse> loadFriends(String id) {
        MutableLiveData<FriendResponse> data = new MutableLiveData<>();
        apiService.loadFriends(id)
                .enqueue(new Callback<FriendResponse>() {
                    @Override
                    public void onResponse(Call<FriendResponse> call, Response<FriendResponse> response) {
                        // A 2xx code counts as success, yet body() can be null, as for a 204, and
                        // observers then receive null rather than an error object.
                        if (response.isSuccessful()) {
                            data.setValue(response.body());
                        } else {
                            // A new Gson with default settings is made per error. Error JSON fills
                            // a FriendResponse field only when its key matches that field's name
                            // or its @SerializedName value.
                            Gson gson = new Gson();
                            FriendResponse friendResponse = null;
                            try {
                                // string() consumes the error body, so it can be read only once.
                                // If the body is empty, Gson returns null, and the HTTP status
                                // and message are posted instead.
                                friendResponse = gson.fromJson(response.errorBody().string(), FriendResponse.class);
                            } catch (IOException e) {
                                // An IOException here comes from reading the error body stream,
                                // not from the request itself, which had already returned a
                                // status.
                                final ApiError.ErrorMessage errorMessage = ApiError.getErrorFromException(e);
                                friendResponse = new FriendResponse(errorMessage.message,
                                        errorMessage.status);
                            } catch (JsonParseException e) {
                                // Gson throws JsonSyntaxException, a JsonParseException subclass,
                                // for text that is not valid JSON, such as an HTML error page.
                                // That failure is mapped through ApiError instead of escaping the
                                // callback.
                                final ApiError.ErrorMessage errorMessage = ApiError.getErrorFromException(e);
                                friendResponse = new FriendResponse(errorMessage.message,
                                        errorMessage.status);
                            }
                            // Null remains only when fromJson itself returned null. A JSON object
                            // with unmatched keys still yields a non-null FriendResponse with
                            // default field values, and that object is posted as it is.
                            if (friendResponse == null)
                                friendResponse = new FriendResponse(response.message(), response.code());
                            data.setValue(friendResponse);
                        }
                    }

                    @Override
                    public void onFailure(Call<FriendResponse> call, Throwable t) {
                        // Retrofit calls onFailure when no usable HTTP response exists: a network
                        // error, timeout or cancellation, or a failure converting a successful
                        // body. Exactly one of onResponse and onFailure runs per call, so data
                        // receives a single value.
                        final ApiError.ErrorMessage errorMessage = ApiError.getErrorFromThrowable(t);
                        FriendResponse friendResponse = new FriendResponse(errorMessage.message,
                                errorMessage.status);
                        data.setValue(friendResponse);
                    }
                });
        return data;
    }

    /**
     * Sends the multipart body through apiService.recordPianoView. The return type is LiveData
     * rather than MutableLiveData, so callers can observe the single GeneralResponse but not set
     * one.
     */
    public LiveData<GeneralResponse> recordPianoView(MultipartBody requestBody){
        MutableLiveData<GeneralResponse> postUpload = new MutableLiveData<>();
        apiService.recordPianoView(requestBody)
                .enqueue(new Callback<GeneralResponse>() {
                    @Override
                    public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                        if (response.isSuccessful()){
                            // setValue, not postValue, is used here. LiveData allows setValue only
                            // on the main thread, which is where Retrofit on Android delivers
                            // callbacks by default.
                            postUpload.setValue(response.body());
                        } else {
                            Gson gson = new Gson();
                            GeneralResponse generalResponse = null;
                            try {
                                generalResponse = gson.fromJson(response.errorBody().string(), GeneralResponse.class);
                            } catch (IOException e){
                                final ApiError.ErrorMessage errorMessage = ApiError.getErrorFromException(e);
                                generalResponse = new GeneralResponse(errorMessage.message,
                                        errorMessage.status);
                            } catch (JsonParseException e) {
                                final ApiError.ErrorMessage errorMessage = ApiError.getErrorFromException(e);
                                generalResponse = new GeneralResponse(errorMessage.message,
                                        errorMessage.status);
                            }
                            // Example: a 500 with an empty error body leaves generalResponse null.
                            // Observers then receive GeneralResponse(response.message(), 500) with
                            // the server's reason phrase, which can be empty under HTTP/2.
                            if (generalResponse == null)
                                generalResponse = new GeneralResponse(response.message(), response.code());
                            postUpload.setValue(generalResponse);
                        }
                    }

                    @Override
                    public void onFailure(Call<GeneralResponse> call, Throwable t) {
                        // The Throwable here has no HTTP code attached, so the status comes from
                        // ApiError's mapping rather than from a response.
                        final ApiError.ErrorMessage errorMessage = ApiError.getErrorFromThrowable(t);
                        GeneralResponse generalResponse = new GeneralResponse(errorMessage.message,
                                errorMessage.status);
                        postUpload.setValue(generalResponse);
                    }
                });
        return postUpload;
    }

    /**
     * Sends the multipart body through apiService.banOrUnbanUser. Success and every error path
     * produce a BanResponse, so the caller tells outcomes apart by the object's contents, not by
     * which callback ran.
     */
    public LiveData<BanResponse> banOrUnbanUser(MultipartBody requestBody){
        MutableLiveData<BanResponse> banOrUnban = new MutableLiveData<>();
        apiService.banOrUnbanUser(requestBody)
                .enqueue(new Callback<BanResponse>() {
                    @Override
                    public void onResponse(Call<BanResponse> call, Response<BanResponse> response) {
                        if (response.isSuccessful()){
                            banOrUnban.setValue(response.body());
                        } else {
                            Gson gson = new Gson();
                            BanResponse banResponse = null;
                            try {
                                // The error JSON is parsed as BanResponse, the same type as a
                                // success, so server error fields reach observers the same way
                                // normal fields do.
                                banResponse = gson.fromJson(response.errorBody().string(), BanResponse.class);
                            } catch (IOException e){
                                final ApiError.ErrorMessage errorMessage = ApiError.getErrorFromException(e);
                                banResponse = new BanResponse(errorMessage.message,
                                        errorMessage.status);
                            } catch (JsonParseException e) {
                                final ApiError.ErrorMessage errorMessage = ApiError.getErrorFromException(e);
                                banResponse = new BanResponse(errorMessage.message,
                                        errorMessage.status);
                            }
                            if (banResponse == null)
                                banResponse = new BanResponse(response.message(), response.code());
                            banOrUnban.setValue(banResponse);
                        }
                    }

                    @Override
                    public void onFailure(Call<BanResponse> call, Throwable t) {
                        final ApiError.ErrorMessage errorMessage = ApiError.getErrorFromThrowable(t);
                        BanResponse banResponse = new BanResponse(errorMessage.message,
                                errorMessage.status);
                        banOrUnban.setValue(banResponse);
                    }
                });
        return banOrUnban;
    }

    /**
     * Sends the multipart body through apiService.reportUser. The handling matches
     * recordPianoView, including the GeneralResponse built from the HTTP message and code when the
     * error body yields nothing.
     */
    public LiveData<GeneralResponse> reportUser(MultipartBody requestBody){
        MutableLiveData<GeneralResponse> postUpload = new MutableLiveData<>();
        apiService.reportUser(requestBody)
                .enqueue(new Callback<GeneralResponse>() {
                    @Override
                    public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                        if (response.isSuccessful()){
                            postUpload.setValue(response.body());
                        } else {
                            Gson gson = new Gson();
                            GeneralResponse generalResponse = null;
                            try {
                                generalResponse = gson.fromJson(response.errorBody().string(), GeneralResponse.class);
                            } catch (IOException e){
                                final ApiError.ErrorMessage errorMessage = ApiError.getErrorFromException(e);
                                generalResponse = new GeneralResponse(errorMessage.message,
                                        errorMessage.status);
                            } catch (JsonParseException e) {
                                final ApiError.ErrorMessage errorMessage = ApiError.getErrorFromException(e);
                                generalResponse = new GeneralResponse(errorMessage.message,
                                        errorMessage.status);
                            }
                            if (generalResponse == null)
                                generalResponse = new GeneralResponse(response.message(), response.code());
                            // Each branch above leaves a non-null GeneralResponse by this point,
                            // so observers of a failed report never receive null.
                            postUpload.setValue(generalResponse);
                        }
                    }

                    @Override
                    public void onFailure(Call<GeneralResponse> call, Throwable t) {
                        final ApiError.ErrorMessage errorMessage = ApiError.getErrorFromThrowable(t);
                        GeneralResponse generalResponse = new GeneralResponse(errorMessage.message,
                                errorMessage.status);
                        postUpload.setValue(generalResponse);
                    }
                });
        return postUpload;
    }

    /**
     * Passes the query map unchanged to apiService.fetchBanInfo, and an empty map is passed on as
     * well. The result has the same BanResponse type that banOrUnbanUser produces.
     */
    public LiveData<BanResponse> fetchBanInfo(Map<String, String> queries){
        MutableLiveData<BanResponse> userInfo = new MutableLiveData<>();
        apiService.fetchBanInfo(queries)
                .enqueue(new Callback<BanResponse>() {
                    @Override
                    public void onResponse(Call<BanResponse> call, Response<BanResponse> response) {
                        if (response.isSuccessful()){
                            userInfo.setValue(response.body());
                        } else {
                            Gson gson = new Gson();
                            BanResponse banResponse = null;
                            try {
                                banResponse = gson.fromJson(response.errorBody().string(), BanResponse.class);
                            } catch (IOException e){
                                final ApiError.ErrorMessage errorMessage = ApiError.getErrorFromException(e);
                                banResponse = new BanResponse(errorMessage.message,
                                        errorMessage.status);
                            } catch (JsonParseException e) {
                                final ApiError.ErrorMessage errorMessage = ApiError.getErrorFromException(e);
                                banResponse = new BanResponse(errorMessage.message,
                                        errorMessage.status);
                            }
                            if (banResponse == null)
                                banResponse = new BanResponse(response.message(), response.code());
                            // Set once per request; calling fetchBanInfo again makes a new request
                            // and a new LiveData rather than updating this one.
                            userInfo.setValue(banResponse);
                        }
                    }

                    @Override
                    public void onFailure(Call<BanResponse> call, Throwable t) {
                        final ApiError.ErrorMessage errorMessage = ApiError.getErrorFromThrowable(t);
                        BanResponse banResponse = new BanResponse(errorMessage.message,
                                errorMessage.status);
                        userInfo.setValue(banResponse);
                    }
                });
        return userInfo;
    }

    /**
     * Sends the UserInfo object through apiService.login. A rejected login reaches observers as an
     * AuthResponse, built from the server's error JSON or from the HTTP message and code, never as
     * an exception.
     */
    public LiveData<AuthResponse> login(LoginActivity.UserInfo userInfo){
        MutableLiveData<AuthResponse> auth = new MutableLiveData<>();
        apiService.login(userInfo)
                .enqueue(new Callback<AuthResponse>() {
                    @Override
                    public void onResponse(Call<AuthResponse> call, Response<AuthResponse> response) {
                        if (response.isSuccessful()){
                            auth.setValue(response.body());
                        } else {
                            Gson gson = new Gson();
                            AuthResponse authResponse = null;
                            try {
                                // For an error status whose body is a JSON object, Gson fills the
                                // AuthResponse fields it matches, and that object is posted as the
                                // result.
                                authResponse = gson.fromJson(response.errorBody().string(), AuthResponse.class);
                            } catch (IOException e){
                                final ApiError.ErrorMessage errorMessage = ApiError.getErrorFromException(e);
                                authResponse = new AuthResponse(errorMessage.message,
                                        errorMessage.status);
                            } catch (JsonParseException e) {
                                final ApiError.ErrorMessage errorMessage = ApiError.getErrorFromException(e);
                                authResponse = new AuthResponse(errorMessage.message,
                                        errorMessage.status);
                            }
                            if (authResponse == null)
                                authResponse = new AuthResponse(response.message(), response.code());
                            auth.setValue(authResponse);
                        }
                    }

                    @Override
                    public void onFailure(Call<AuthResponse> call, Throwable t) {
                        // A login that never reaches the server, for example with no network, ends
                        // here, and its status comes from ApiError rather than from HTTP.
                        final ApiError.ErrorMessage errorMessage = ApiError.getErrorFromThrowable(t);
                        AuthResponse authResponse = new AuthResponse(errorMessage.message,
                                errorMessage.status);
                        auth.setValue(authResponse);
                    }
                });
        return auth;
    }

    /**
     * Takes no arguments; what is fetched depends only on apiService.getPendingUserPics. The
     * result has the SearchResponse type that search also produces.
     */
    public LiveData<SearchResponse> getPendingUserPics(){
        MutableLiveData<SearchResponse> searchInfo = new MutableLiveData<>();
        apiService.getPendingUserPics()
                .enqueue(new Callback<SearchResponse>() {
                    @Override
                    public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {
                        if (response.isSuccessful()){
                            searchInfo.setValue(response.body());
                        } else {
                            Gson gson = new Gson();
                            SearchResponse searchResponse = null;
                            try {
                                searchResponse = gson.fromJson(response.errorBody().string(), SearchResponse.class);
                            } catch (IOException e){
                                final ApiError.ErrorMessage errorMessage = ApiError.getErrorFromException(e);
                                searchResponse = new SearchResponse(errorMessage.message,
                                        errorMessage.status);
                            } catch (JsonParseException e) {
                                final ApiError.ErrorMessage errorMessage = ApiError.getErrorFromException(e);
                                searchResponse = new SearchResponse(errorMessage.message,
                                        errorMessage.status);
                            }
                            if (searchResponse == null)
                                searchResponse = new SearchResponse(response.message(), response.code());
                            // An error status can reach observers as a SearchResponse whose fields
                            // were filled from the error JSON, so it can look like a search result
                            // unless its status is checked.
                            searchInfo.setValue(searchResponse);
                        }
                    }

                    @Override
                    public void onFailure(Call<SearchResponse> call, Throwable t) {
                        final ApiError.ErrorMessage errorMessage = ApiError.getErrorFromThrowable(t);
                        SearchResponse searchResponse = new SearchResponse(errorMessage.message,
                                errorMessage.status);
                        searchInfo.setValue(searchResponse);
                    }
                });
        return searchInfo;
    }

    /**
     * Passes the query map to apiService.search. A new call neither reuses nor cancels an earlier
     * request and returns its own LiveData, so older results can still arrive on LiveData objects
     * the caller has stopped observing.
     */
    public LiveData<SearchResponse> search(Map<String, String> queries){
        MutableLiveData<SearchResponse> searchInfo = new MutableLiveData<>();
        apiService.search(queries)
                .enqueue(new Callback<SearchResponse>() {
                    @Override
                    public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {
                        if (response.isSuccessful()){
                            searchInfo.setValue(response.body());
                        } else {
                            Gson gson = new Gson();
                            SearchResponse searchResponse = null;
                            try {
                                searchResponse = gson.fromJson(response.errorBody().string(), SearchResponse.class);
                            } catch (IOException e){
                                final ApiError.ErrorMessage errorMessage = ApiError.getErrorFromException(e);
                                searchResponse = new SearchResponse(errorMessage.message,
                                        errorMessage.status);
                            } catch (JsonParseException e) {
                                final ApiError.ErrorMessage errorMessage = ApiError.getErrorFromException(e);
                                searchResponse = new SearchResponse(errorMessage.message,
                                        errorMessage.status);
                            }
                            if (searchResponse == null)
                                searchResponse = new SearchResponse(response.message(), response.code());
                            searchInfo.setValue(searchResponse);
                        }
                    }

                    @Override
                    public void onFailure(Call<SearchResponse> call, Throwable t) {
                        final ApiError.ErrorMessage errorMessage = ApiError.getErrorFromThrowable(t);
                        SearchResponse searchResponse = new SearchResponse(errorMessage.message,
                                errorMessage.status);
                        searchInfo.setValue(searchResponse);
                    }
                });
        return searchInfo;
    }

    /**
     * Sends the query map through apiService.searchPianoRec. Results and every error case come
     * back as SearchRecResponse.
     */
    public LiveData<SearchRecResponse> searchRec(Map<String, String> queries){
        MutableLiveData<SearchRecResponse> searchInfo = new MutableLiveData<>();
        apiService.searchPianoRec(queries)
                .enqueue(new Callback<SearchRecResponse>() {
                    @Override
                    public void onResponse(Call<SearchRecResponse> call, Response<SearchRecResponse> response) {
                        if (response.isSuccessful()){
                            searchInfo.setValue(response.body());
                        } else {
                            Gson gson = new Gson();
                            SearchRecResponse searchResponse = null;
                            try {
                                searchResponse = gson.fromJson(response.errorBody().string(), SearchRecResponse.class);
                            } catch (IOException e){
                                final ApiError.ErrorMessage errorMessage = ApiError.getErrorFromException(e);
                                searchResponse = new SearchRecResponse(errorMessage.message,
                                        errorMessage.status);
                            } catch (JsonParseException e) {
                                final ApiError.ErrorMessage errorMessage = ApiError.getErrorFromException(e);
                                searchResponse = new SearchRecResponse(errorMessage.message,
                                        errorMessage.status);
                            }
                            // Example: a 503 with an empty error body becomes
                            // SearchRecResponse(response.message(), 503).
                            if (searchResponse == null)
                                searchResponse = new SearchRecResponse(response.message(), response.code());
                            searchInfo.setValue(searchResponse);
                        }
                    }

                    @Override
                    public void onFailure(Call<SearchRecResponse> call, Throwable t) {
                        final ApiError.ErrorMessage errorMessage = ApiError.getErrorFromThrowable(t);
                        SearchRecResponse searchResponse = new SearchRecResponse(errorMessage.message,
                                errorMessage.status);
                        searchInfo.setValue(searchResponse);
                    }
                });
        return searchInfo;
    }

    /**
     * Passes the query map to apiService.fetchProfileInfo and posts one ProfileResponse. Errors
     * are resolved in a fixed order: parse the error body, map read or parse failures through
     * ApiError, then fall back to the HTTP message and code.
     */
    public LiveData<ProfileResponse> fetchProfileInfo(Map<String, String> query){
        MutableLiveData<ProfileResponse> userInfo = new MutableLiveData<>();
        apiService.fetchProfileInfo(query)
                .enqueue(new Callback<ProfileResponse>() {
                    @Override
                    public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                        if (response.isSuccessful()){
                            userInfo.setValue(response.body());
                        } else {
                            Gson gson = new Gson();
                            ProfileResponse errorResponse = null;
                            try {
                                errorResponse = gson.fromJson(response.errorBody().string(), ProfileResponse.class);
                            } catch (IOException e) {
                                ApiError.ErrorMessage errorMessage = ApiError.getErrorFromException(e);
                                errorResponse = new ProfileResponse(errorMessage.message, errorMessage.status);
                            } catch (JsonParseException e) {
                                final ApiError.ErrorMessage errorMessage = ApiError.getErrorFromException(e);
                                errorResponse = new ProfileResponse(errorMessage.message,
                                        errorMessage.status);
                            }
                            // Reached with null only when the error body parsed to null, which
                            // happens, for example, when the body is empty.
                            if (errorResponse == null)
                                errorResponse = new ProfileResponse(response.message(), response.code());
                            userInfo.setValue(errorResponse);
                        }
                    }

                    @Override
                    public void onFailure(Call<ProfileResponse> call, Throwable t) {
                        // A transport failure also produces a ProfileResponse, so observers of a
                        // profile load handle one type for data and errors alike.
                        final ApiError.ErrorMessage errorMessage = ApiError.getErrorFromThrowable(t);
                        ProfileResponse errorResponse = new ProfileResponse(errorMessage.message,
                                errorMessage.status);
                        userInfo.setValue(errorResponse);
                    }
                });
        return userInfo;
    }

    /**
     * Overload for ProfileActivity.PerformAction, chosen by the compiler from the argument's
     * static type. It sends the action through apiService.performAction and posts one
     * GeneralResponse.
     */
    public LiveData<GeneralResponse> performOperation(ProfileActivity.PerformAction performAction){
        MutableLiveData<GeneralResponse> searchInfo = new MutableLiveData<>();
        apiService.performAction(performAction)
                .enqueue(new Callback<GeneralResponse>() {
                    @Override
                    public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                        if (response.isSuccessful()){
                            searchInfo.setValue(response.body());
                        } else {
                            Gson gson = new Gson();
                            GeneralResponse generalResponse = null;
                            try {
                                generalResponse = gson.fromJson(response.errorBody().string(), GeneralResponse.class);
                            } catch (IOException e){
                                final ApiError.ErrorMessage errorMessage = ApiError.getErrorFromException(e);
                                generalResponse = new GeneralResponse(errorMessage.message,
                                        errorMessage.status);
                            } catch (JsonParseException e) {
                                final ApiError.ErrorMessage errorMessage = ApiError.getErrorFromException(e);
                                generalResponse = new GeneralResponse(errorMessage.message,
                                        errorMessage.status);
                            }
                            // The HTTP message and code are used only when neither the error body
                            // nor an exception supplied a response object.
                            if (generalResponse == null)
                                generalResponse = new GeneralResponse(response.message(), response.code());
                            searchInfo.setValue(generalResponse);
                        }
                    }

                    @Override
                    public void onFailure(Call<GeneralResponse> call, Throwable t) {
                        final ApiError.ErrorMessage errorMessage = ApiError.getErrorFromThrowable(t);
                        GeneralResponse generalResponse = new GeneralResponse(errorMessage.message,
                                errorMessage.status);
                        searchInfo.setValue(generalResponse);
                    }
                });
        return searchInfo;
    }

    /**
     * Overload for PianoProfileActivity.PerformAction. Its body matches the ProfileActivity
     * overload apart from the argument type, so a change to the handling must be made in both.
     */
    public LiveData<GeneralResponse> performOperation(PianoProfileActivity.PerformAction performAction){
        MutableLiveData<GeneralResponse> searchInfo = new MutableLiveData<>();
        apiService.performAction(performAction)
                .enqueue(new Callback<GeneralResponse>() {
                    @Override
                    public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                        if (response.isSuccessful()){
                            searchInfo.setValue(response.body());
                        } else {
                            Gson gson = new Gson();
                            GeneralResponse generalResponse = null;
                            try {
                                generalResponse = gson.fromJson(response.errorBody().string(), GeneralResponse.class);
                            } catch (IOException e){
                                final ApiError.ErrorMessage errorMessage = ApiError.getErrorFromException(e);
                                generalResponse = new GeneralResponse(errorMessage.message,
                                        errorMessage.status);
                            } catch (JsonParseException e) {
                                final ApiError.ErrorMessage errorMessage = ApiError.getErrorFromException(e);
                                generalResponse = new GeneralResponse(errorMessage.message,
                                        errorMessage.status);
                            }
                            if (generalResponse == null)
                                generalResponse = new GeneralResponse(response.message(), response.code());
                            searchInfo.setValue(generalResponse);
                        }
                    }

                    @Override
                    public void onFailure(Call<GeneralResponse> call, Throwable t) {
                        // The status reported here comes from ApiError's mapping of the Throwable,
                        // since no HTTP response exists for a failed call.
                        final ApiError.ErrorMessage errorMessage = ApiError.getErrorFromThrowable(t);
                        GeneralResponse generalResponse = new GeneralResponse(errorMessage.message,
                                errorMessage.status);
                        searchInfo.setValue(generalResponse);
                    }
                });
        return searchInfo;
    }

    /**
     * Sends the multipart body through apiService.updateUsername and leaves running the call to
     * PostRepository.enqueue. That method receives GeneralResponse.class and a GeneralResponse
     * constructor reference, and returns the LiveData it builds.
     */
    public LiveData<GeneralResponse> updateUsername(MultipartBody body) {
        return PostRepository.enqueue(apiService.updateUsername(body), GeneralResponse.class, GeneralResponse::new);
    }

    /**
     * Delegates to PostRepository.enqueue in the same way for apiService.approveProfileImage,
     * passing ProfileResponse.class and its constructor reference, so the result is a
     * ProfileResponse.
     */
    public LiveData<ProfileResponse> approveProfileImage(MultipartBody body) {
        return PostRepository.enqueue(apiService.approveProfileImage(body), ProfileResponse.class, ProfileResponse::new);
    }

    /**
     * Delegates in the same way for apiService.deleteProfileImage. The response type is
     * ProfileResponse, the same as for approveProfileImage.
     */
    public LiveData<ProfileResponse> deleteProfileImage(MultipartBody body) {
        return PostRepository.enqueue(apiService.deleteProfileImage(body), ProfileResponse.class, ProfileResponse::new);
    }
}
