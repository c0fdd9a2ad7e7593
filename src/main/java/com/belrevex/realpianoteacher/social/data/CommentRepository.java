/*
 * Turns the social API's Retrofit calls for comments, replies and reactions into LiveData for the
 * UI. Each public method creates a new MutableLiveData, enqueues the matching ApiService call, and
 * returns the still-empty LiveData at once; the callback later posts one value. A successful
 * response posts its body, an HTTP error posts the error body parsed into the same response type,
 * and a transport failure posts a response built from ApiError. Observers therefore receive errors
 * as ordinary response objects, not exceptions. The only shared state is the ApiService and a
 * static instance created lazily by getRepository.
 */
package com.belrevex.realpianoteacher.social.data;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belrevex.realpianoteacher.social.data.remote.ApiError;
import com.belrevex.realpianoteacher.social.data.remote.ApiService;
import com.belrevex.realpianoteacher.social.model.comment.CommentResponse;
import com.belrevex.realpianoteacher.social.model.usersreacted.UsersReactedResponse;
import com.belrevex.realpianoteacher.social.utils.SocialUtil;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentRepository {
    /**
     * Retrofit service that every method sends its request through; it is fixed at construction.
     */
    private final ApiService apiService;
    /**
     * Shared instance handed out by getRepository; the public constructor can still create
     * independent ones.
     */
    private static CommentRepository instance;

    public CommentRepository(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * Creates the shared instance on the first call with the given service. Once an instance
     * exists, the apiService passed on later calls is ignored.
     */
    public static CommentRepository getRepository(ApiService apiService) {
        if (instance == null) {
            instance = new CommentRepository(apiService);
        }

        return instance;
    }

    //comment replies
    public LiveData<CommentResponse> getCommentReplies(String token, String id) {
        // A fresh LiveData per call, so each call sends its own request and observers must watch
        // the returned object. It holds no value until the callback posts one.
        MutableLiveData<CommentResponse> liveData = new MutableLiveData<>();

        //get comment replies
        apiService.getCommentReplies(token,id).enqueue(new Callback<CommentResponse>() {
            // Runs for any HTTP response, success or not; isSuccessful separates 2xx status codes
            // from the rest.
            @Override
            public void onResponse(Call<CommentResponse> call, Response<CommentResponse> response) {
                if (response.isSuccessful()) {
                    // postValue can be called from any thread and delivers on the main thread, so
                    // this works whichever thread Retrofit calls back on.
                    liveData.postValue(response.body());
                } else {
                    // The error body is parsed with Gson into the same class as a successful
                    // response, so observers read errors from the same fields.
                    Gson gson = new Gson();
                    CommentResponse commentResponse;
                    try {
                        // Reading the error body can throw IOException, and the second catch
                        // covers malformed JSON. Both become a CommentResponse built from ApiError's
                        // message and status.
                        commentResponse = gson.fromJson(response.errorBody().string(), CommentResponse.class);
                    } catch (IOException e) {
                        ApiError.ErrorMessage message = ApiError.getErrorFromException(e);
                        commentResponse = new CommentResponse(message.message, message.status);
                    }  catch (JsonSyntaxException jsonSyntaxException) {
                        ApiError.ErrorMessage message = ApiError.getErrorFromException(jsonSyntaxException);
                        commentResponse = new CommentResponse(message.message, message.status);
                    }
                    // Parsing can return null without throwing. The HTTP reason phrase and status
                    // code then fill the response, so a non-null response reaches the observer.
                    if (commentResponse == null)
                        commentResponse = new CommentResponse(response.message(), response.code());
                    liveData.postValue(commentResponse);
                }
            }

            // Called when the request produced no usable response, for example on a network error.
            // ApiError turns the throwable into a message and status.
            @Override
            public void onFailure(Call<CommentResponse> call, Throwable t) {
                ApiError.ErrorMessage message = ApiError.getErrorFromThrowable(t);
                CommentResponse commentResponse = new CommentResponse(message.message, message.status);
                liveData.postValue(commentResponse);
            }
        });

        // Returned before the request completes; the value arrives later through the callback.
        return liveData;
    }

    //piano comment replies
    public LiveData<CommentResponse> getPianoCommentReplies(String token, String id) {
        // Same flow as getCommentReplies, but calls apiService.getPianoCommentReplies with the
        // same token and id.
        MutableLiveData<CommentResponse> liveData = new MutableLiveData<>();

        //get piano comment replies
        apiService.getPianoCommentReplies(token,id).enqueue(new Callback<CommentResponse>() {
            @Override
            public void onResponse(Call<CommentResponse> call, Response<CommentResponse> response) {
                if (response.isSuccessful()) {
                    liveData.postValue(response.body());
                } else {
                    Gson gson = new Gson();
                    CommentResponse commentResponse;
                    try {
                        // string() consumes the error body, so it can be read only this once for
                        // parsing.
                        commentResponse = gson.fromJson(response.errorBody().string(), CommentResponse.class);
                    } catch (IOException e) {
                        ApiError.ErrorMessage message = ApiError.getErrorFromException(e);
                        commentResponse = new CommentResponse(message.message, message.status);
                    }  catch (JsonSyntaxException jsonSyntaxException) {
                        ApiError.ErrorMessage message = ApiError.getErrorFromException(jsonSyntaxException);
                        commentResponse = new CommentResponse(message.message, message.status);
                    }
                    if (commentResponse == null)
                        commentResponse = new CommentResponse(response.message(), response.code());
                    liveData.postValue(commentResponse);
                }
            }

            @Override
            public void onFailure(Call<CommentResponse> call, Throwable t) {
                // Transport failures are reported in the same CommentResponse shape as HTTP
                // errors, so observers handle both with one code path.
                ApiError.ErrorMessage message = ApiError.getErrorFromThrowable(t);
                CommentResponse commentResponse = new CommentResponse(message.message, message.status);
                liveData.postValue(commentResponse);
            }
        });

        return liveData;
    }

    //piano post comments
    public LiveData<CommentResponse> getPianoPostComments(String token, String id) {
        // Calls apiService.getPianoPostComments with the token and id. Results and errors arrive
        // as CommentResponse, as in the reply methods.
        MutableLiveData<CommentResponse> liveData = new MutableLiveData<>();

        //get piano post comments
        apiService.getPianoPostComments(token,id).enqueue(new Callback<CommentResponse>() {
            @Override
            public void onResponse(Call<CommentResponse> call, Response<CommentResponse> response) {
                if (response.isSuccessful()) {
                    liveData.postValue(response.body());
                } else {
                    Gson gson = new Gson();
                    CommentResponse commentResponse;
                    try {
                        // If the read or parse fails, the IOException or JsonSyntaxException catch
                        // below replaces the result with ApiError's message and status.
                        commentResponse = gson.fromJson(response.errorBody().string(), CommentResponse.class);
                    } catch (IOException e) {
                        ApiError.ErrorMessage message = ApiError.getErrorFromException(e);
                        commentResponse = new CommentResponse(message.message, message.status);
                    } catch (JsonSyntaxException jsonSyntaxException) {
                        ApiError.ErrorMessage message = ApiError.getErrorFromException(jsonSyntaxException);
                        commentResponse = new CommentResponse(message.message, message.status);
                    }
                    if (commentResponse == null)
                        commentResponse = new CommentResponse(response.message(), response.code());
                    liveData.postValue(commentResponse);
                }
            }

            @Override
            public void onFailure(Call<CommentResponse> call, Throwable t) {
                ApiError.ErrorMessage message = ApiError.getErrorFromThrowable(t);
                CommentResponse commentResponse = new CommentResponse(message.message, message.status);
                liveData.postValue(commentResponse);
            }
        });

        return liveData;
    }

    //piano post reactions
    public LiveData<UsersReactedResponse> getPianoPostReactions(String authToken) {
        // Takes only an auth token, with no id, and posts a UsersReactedResponse. Its error
        // handling matches the comment methods, with UsersReactedResponse built from the message
        // and status.
        MutableLiveData<UsersReactedResponse> liveData = new MutableLiveData<>();

        //get Post reactions
        apiService.getPianoPostReactions(authToken).enqueue(new Callback<UsersReactedResponse>() {
            @Override
            public void onResponse(Call<UsersReactedResponse> call, Response<UsersReactedResponse> response) {
                if (response.isSuccessful()) {
                    liveData.postValue(response.body());
                } else {
                    Gson gson = new Gson();
                    UsersReactedResponse usersReactedResponse;
                    try {
                        // UsersReactedResponse is the parse target here, so the error body's
                        // values are picked up only where its JSON matches that class's fields.
                        usersReactedResponse = gson.fromJson(response.errorBody().string(), UsersReactedResponse.class);
                    } catch (IOException e) {
                        ApiError.ErrorMessage message = ApiError.getErrorFromException(e);
                        usersReactedResponse = new UsersReactedResponse(message.message, message.status);
                    }  catch (JsonSyntaxException jsonSyntaxException) {
                        ApiError.ErrorMessage message = ApiError.getErrorFromException(jsonSyntaxException);
                        usersReactedResponse = new UsersReactedResponse(message.message, message.status);
                    }
                    // Same null fallback as the comment methods, using the HTTP reason phrase and
                    // status code.
                    if (usersReactedResponse == null)
                        usersReactedResponse = new UsersReactedResponse(response.message(), response.code());
                    liveData.postValue(usersReactedResponse);
                }
            }

            @Override
            public void onFailure(Call<UsersReactedResponse> call, Throwable t) {
                ApiError.ErrorMessage message = ApiError.getErrorFromThrowable(t);
                UsersReactedResponse usersReactedResponse = new UsersReactedResponse(message.message, message.status);
                liveData.postValue(usersReactedResponse);
            }
        });

        return liveData;
    }

    //post comments
    public LiveData<CommentResponse> getPostComments(String token, String id) {
        // Non-piano counterpart of getPianoPostComments; it calls apiService.getPostComments with
        // the same token and id.
        MutableLiveData<CommentResponse> liveData = new MutableLiveData<>();

        //get Post comments
        apiService.getPostComments(token,id).enqueue(new Callback<CommentResponse>() {
            @Override
            public void onResponse(Call<CommentResponse> call, Response<CommentResponse> response) {
                if (response.isSuccessful()) {
                    liveData.postValue(response.body());
                } else {
                    Gson gson = new Gson();
                    CommentResponse commentResponse;
                    try {
                        commentResponse = gson.fromJson(response.errorBody().string(), CommentResponse.class);
                    } catch (IOException e) {
                        ApiError.ErrorMessage message = ApiError.getErrorFromException(e);
                        commentResponse = new CommentResponse(message.message, message.status);
                    } catch (JsonSyntaxException jsonSyntaxException) {
                        ApiError.ErrorMessage message = ApiError.getErrorFromException(jsonSyntaxException);
                        commentResponse = new CommentResponse(message.message, message.status);
                    }
                    if (commentResponse == null)
                        commentResponse = new CommentResponse(response.message(), response.code());
                    liveData.postValue(commentResponse);
                }
            }

            @Override
            public void onFailure(Call<CommentResponse> call, Throwable t) {
                ApiError.ErrorMessage message = ApiError.getErrorFromThrowable(t);
                CommentResponse commentResponse = new CommentResponse(message.message, message.status);
                liveData.postValue(commentResponse);
            }
        });

        return liveData;
    }

    //post reactions
    public LiveData<UsersReactedResponse> getPostReactions(String authToken) {
        // Non-piano counterpart of getPianoPostReactions; only the auth token is sent.
        MutableLiveData<UsersReactedResponse> liveData = new MutableLiveData<>();

        //get Post reactions
        apiService.getPostReactions(authToken).enqueue(new Callback<UsersReactedResponse>() {
            @Override
            public void onResponse(Call<UsersReactedResponse> call, Response<UsersReactedResponse> response) {
                if (response.isSuccessful()) {
                    liveData.postValue(response.body());
                } else {
                    Gson gson = new Gson();
                    UsersReactedResponse usersReactedResponse;
                    try {
                        usersReactedResponse = gson.fromJson(response.errorBody().string(), UsersReactedResponse.class);
                    } catch (IOException e) {
                        ApiError.ErrorMessage message = ApiError.getErrorFromException(e);
                        usersReactedResponse = new UsersReactedResponse(message.message, message.status);
                    }  catch (JsonSyntaxException jsonSyntaxException) {
                        ApiError.ErrorMessage message = ApiError.getErrorFromException(jsonSyntaxException);
                        usersReactedResponse = new UsersReactedResponse(message.message, message.status);
                    }
                    if (usersReactedResponse == null)
                        usersReactedResponse = new UsersReactedResponse(response.message(), response.code());
                    liveData.postValue(usersReactedResponse);
                }
            }

            @Override
            public void onFailure(Call<UsersReactedResponse> call, Throwable t) {
                ApiError.ErrorMessage message = ApiError.getErrorFromThrowable(t);
                UsersReactedResponse usersReactedResponse = new UsersReactedResponse(message.message, message.status);
                liveData.postValue(usersReactedResponse);
            }
        });

        return liveData;
    }

    /**
     * Sends a SocialUtil.PostComment through apiService.postPianoComment. There is no separate
     * token argument; only the comment object is passed to the service.
     */
    public LiveData<CommentResponse> postPianoComment(SocialUtil.PostComment comment) {
        MutableLiveData<CommentResponse> liveData = new MutableLiveData<>();

        //post Comment
        apiService.postPianoComment(comment).enqueue(new Callback<CommentResponse>() {
            @Override
            public void onResponse(Call<CommentResponse> call, Response<CommentResponse> response) {
                if (response.isSuccessful()) {
                    liveData.postValue(response.body());
                } else {
                    Gson gson = new Gson();
                    CommentResponse commentResponse;
                    try {
                        // A rejected post is reported the same way as a failed fetch: the parsed
                        // error body, or ApiError's message and status.
                        commentResponse = gson.fromJson(response.errorBody().string(), CommentResponse.class);
                    } catch (IOException e) {
                        ApiError.ErrorMessage message = ApiError.getErrorFromException(e);
                        commentResponse = new CommentResponse(message.message, message.status);
                    }  catch (JsonSyntaxException jsonSyntaxException) {
                        ApiError.ErrorMessage message = ApiError.getErrorFromException(jsonSyntaxException);
                        commentResponse = new CommentResponse(message.message, message.status);
                    }
                    if (commentResponse == null)
                        commentResponse = new CommentResponse(response.message(), response.code());
                    liveData.postValue(commentResponse);
                }
            }

            @Override
            public void onFailure(Call<CommentResponse> call, Throwable t) {
                ApiError.ErrorMessage message = ApiError.getErrorFromThrowable(t);
                // Named response here but built the same way as in the other onFailure callbacks.
                CommentResponse response = new CommentResponse(message.message, message.status);
                liveData.postValue(response);
            }
        });

        return liveData;
    }

    /**
     * Non-piano counterpart of postPianoComment; it sends the same PostComment type to
     * apiService.postComment.
     */
    public LiveData<CommentResponse> postComment(SocialUtil.PostComment comment) {
        MutableLiveData<CommentResponse> liveData = new MutableLiveData<>();

        //post Comment
        apiService.postComment(comment).enqueue(new Callback<CommentResponse>() {
            @Override
            public void onResponse(Call<CommentResponse> call, Response<CommentResponse> response) {
                if (response.isSuccessful()) {
                    liveData.postValue(response.body());
                } else {
                    Gson gson = new Gson();
                    CommentResponse commentResponse;
                    try {
                        // Errors from the server are parsed as CommentResponse, the same type a
                        // successful post returns.
                        commentResponse = gson.fromJson(response.errorBody().string(), CommentResponse.class);
                    } catch (IOException e) {
                        ApiError.ErrorMessage message = ApiError.getErrorFromException(e);
                        commentResponse = new CommentResponse(message.message, message.status);
                    }  catch (JsonSyntaxException jsonSyntaxException) {
                        ApiError.ErrorMessage message = ApiError.getErrorFromException(jsonSyntaxException);
                        commentResponse = new CommentResponse(message.message, message.status);
                    }
                    if (commentResponse == null)
                        commentResponse = new CommentResponse(response.message(), response.code());
                    liveData.postValue(commentResponse);
                }
            }

            @Override
            public void onFailure(Call<CommentResponse> call, Throwable t) {
                ApiError.ErrorMessage message = ApiError.getErrorFromThrowable(t);
                CommentResponse response = new CommentResponse(message.message, message.status);
                liveData.postValue(response);
            }
        });

        // Each call enqueues a new request, so calling twice sends the comment twice.
        return liveData;
    }
}
