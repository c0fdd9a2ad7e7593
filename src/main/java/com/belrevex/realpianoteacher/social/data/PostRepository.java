package com.belrevex.realpianoteacher.social.data;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belrevex.realpianoteacher.social.data.remote.ApiError;
import com.belrevex.realpianoteacher.social.data.remote.ApiService;
import com.belrevex.realpianoteacher.social.model.GeneralResponse;
import com.belrevex.realpianoteacher.social.model.post.PostResponse;
import com.belrevex.realpianoteacher.social.model.postrec.PostRecResponse;
import com.belrevex.realpianoteacher.social.model.reaction.ReactResponse;
import com.belrevex.realpianoteacher.social.model.topusers.TopUsersResponse;
import com.belrevex.realpianoteacher.social.utils.SocialUtil;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.Map;
import java.util.function.BiFunction;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Wraps the ApiService calls of the feeds and reactions in the way of UserRepository: each
 * request fills a new LiveData with one value, the parsed body or, on any failure, a response of
 * the same type built from an ApiError message and status.
 */
public class PostRepository {
    private static PostRepository instance;
    private final ApiService apiService;

    public PostRepository(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * Creates the shared instance on first use; later arguments are ignored.
     */
    public static PostRepository getRepository(ApiService apiService) {
        if (instance == null)
            instance = new PostRepository(apiService);
        return instance;
    }

    public LiveData<PostResponse> getNewsFeed(Map<String, String> map) {
        return enqueue(apiService.getNewsFeed(map), PostResponse.class, PostResponse::new);
    }

    /**
     * state: 0 new recordings, 1 top views, 2 nearby, 3 top reactions. A rec type other than
     * "all" asks the endpoint that filters by the recType in the map.
     */
    public LiveData<PostRecResponse> getPianoNewsFeed(Map<String, String> map, int state, String recType) {
        boolean all = recType == null || recType.equals("all");
        Call<PostRecResponse> call;
        switch (state) {
            case 0:
                call = all ? apiService.getPianoRecsFeed(map) : apiService.getPianoRecsFeedType(map);
                break;
            case 1:
                call = all ? apiService.getPianoTopViews(map) : apiService.getPianoTopViewsType(map);
                break;
            case 2:
                call = all ? apiService.getPianoNearby(map) : apiService.getPianoNearbyType(map);
                break;
            default:
                call = all ? apiService.getPianoTopReactions(map) : apiService.getPianoTopReactionsType(map);
                break;
        }
        return enqueue(call, PostRecResponse.class, PostRecResponse::new);
    }

    public LiveData<TopUsersResponse> getPianoTopUsersFeed(Map<String, String> map) {
        return enqueue(apiService.getPianoTopUsers(map), TopUsersResponse.class, TopUsersResponse::new);
    }

    /**
     * feedType 1 reacts to a Piano Party recording, 0 to a social post.
     */
    public LiveData<ReactResponse> performReaction(SocialUtil.PerformReaction performReaction, int feedType) {
        Call<ReactResponse> call = feedType == 1 ? apiService.performPianoReaction(performReaction)
                : apiService.performReaction(performReaction);
        return enqueue(call, ReactResponse.class, ReactResponse::new);
    }

    /**
     * The countries that have recordings.
     */
    public LiveData<PostRecResponse> getCountries() {
        return enqueue(apiService.getPianoRecsCountries(), PostRecResponse.class, PostRecResponse::new);
    }

    public LiveData<PostResponse> loadProfilePosts(Map<String, String> map) {
        return enqueue(apiService.loadProfilePosts(map), PostResponse.class, PostResponse::new);
    }

    public LiveData<PostRecResponse> loadProfilePianoRecs(Map<String, String> map) {
        return enqueue(apiService.loadProfilePianoRecs(map), PostRecResponse.class, PostRecResponse::new);
    }

    public LiveData<PostRecResponse> getPianoPostDetail(Map<String, String> map) {
        return enqueue(apiService.postPianoDetail(map), PostRecResponse.class, PostRecResponse::new);
    }

    public LiveData<GeneralResponse> uploadPost(MultipartBody body) {
        return enqueue(apiService.uploadPost(body), GeneralResponse.class, GeneralResponse::new);
    }

    /**
     * Sends the call; the LiveData gets the reply, or a response of the same type built from the
     * failure. UserRepository hands its newer calls to it too.
     */
    static <T> LiveData<T> enqueue(Call<T> call, Class<T> type, BiFunction<String, Integer, T> failure) {
        MutableLiveData<T> data = new MutableLiveData<>();
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response.isSuccessful()) {
                    data.setValue(response.body());
                    return;
                }
                T errorResponse;
                try {
                    errorResponse = new Gson().fromJson(response.errorBody().string(), type);
                } catch (IOException | JsonParseException e) {
                    ApiError.ErrorMessage errorMessage = ApiError.getErrorFromException(e);
                    errorResponse = failure.apply(errorMessage.message, errorMessage.status);
                }
                if (errorResponse == null)
                    errorResponse = failure.apply(response.message(), response.code());
                data.setValue(errorResponse);
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                ApiError.ErrorMessage errorMessage = ApiError.getErrorFromThrowable(t);
                data.setValue(failure.apply(errorMessage.message, errorMessage.status));
            }
        });
        return data;
    }
}
