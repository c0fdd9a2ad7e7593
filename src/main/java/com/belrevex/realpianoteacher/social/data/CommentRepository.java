package com.belrevex.realpianoteacher.social.data;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.p_2;

import com.belrevex.realpianoteacher.social.data.remote.ApiError;
import com.belrevex.realpianoteacher.social.data.remote.ApiService;
import com.belrevex.realpianoteacher.social.model.comment.CommentResponse;
import com.belrevex.realpianoteacher.social.model.usersreacted.UsersReactedResponse;
import com.belrevex.realpianoteacher.social.utils.SocialUtil;

import j.b.d.e;
import j.b.d.r;

import java.io.IOException;

import q.d;
import q.f;
import q.t;

/**
 * Wraps ApiService calls for comments and reactions. Each method returns a LiveData that its
 * callbacks fill with one response on every path: success, error body or failed call.
 */
public class CommentRepository {
    private final ApiService apiService;
    /**
     * Shared instance created by getRepository. The public constructor can still create other
     * instances.
     */
    private static CommentRepository instance;

    public CommentRepository(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * Only the first apiService passed in is kept. Later calls return the existing instance and
     * ignore their argument.
     */
    public static CommentRepository getRepository(ApiService apiService) {
        if (instance == null) {
            instance = new CommentRepository(apiService);
        }

        return instance;
    }

    //comment replies
    public LiveData<CommentResponse> getCommentReplies(String token, String id) {
        // Holds no value until one of the callbacks below sets it. This same object is returned to
        // the caller.
        p_2<CommentResponse> liveData = new p_2<>();

        //get comment replies
        apiService.getCommentReplies(token,id).n(new f<CommentResponse>() {
            @Override
            public void onResponse(d<CommentResponse> call, t<CommentResponse> response) {
                // On success, the body is passed through unchanged.
                if (response.e()) {
                    liveData.l(response.a());
                } else {
                    // A non-success reply is turned into the same response type, so callers read
                    // errors from the one object rather than from a separate path.
                    e gson = new e();
                    CommentResponse commentResponse;
                    try {
                        // Reading the error body can throw IOException, and the second catch
                        // covers type r. Both become a CommentResponse built from ApiError's
                        // message and status.
                        commentResponse = gson.i(response.d().x(), CommentResponse.class);
                    } catch (IOException e) {
                        ApiError.ErrorMessage message = ApiError.getErrorFromException(e);
                        commentResponse = new CommentResponse(message.message, message.status);
                    }  catch (r jsonSyntaxException) {
                        ApiError.ErrorMessage message = ApiError.getErrorFromException(jsonSyntaxException);
                        commentResponse = new CommentResponse(message.message, message.status);
                    }
                    liveData.l(commentResponse);
                }
            }

            @Override
            public void onFailure(d<CommentResponse> call, Throwable t) {
                // With no response to read, the message and status come from the throwable alone.
                ApiError.ErrorMessage message = ApiError.getErrorFromThrowable(t);
                CommentResponse commentResponse = new CommentResponse(message.message, message.status);
                liveData.l(commentResponse);
            }
        });

        return liveData;
    }

    //piano comment replies
    public LiveData<CommentResponse> getPianoCommentReplies(String token, String id) {
        // Same flow as getCommentReplies. Success passes the body through, and an error body is
        // parsed into a CommentResponse. Any read, parse or call failure becomes a CommentResponse
        // from ApiError.
        p_2<CommentResponse> liveData = new p_2<>();

        //get piano comment replies
        apiService.getPianoCommentReplies(token,id).n(new f<CommentResponse>() {
            @Override
            public void onResponse(d<CommentResponse> call, t<CommentResponse> response) {
                if (response.e()) {
                    liveData.l(response.a());
                } else {
                    e gson = new e();
                    CommentResponse commentResponse;
                    try {
                        commentResponse = gson.i(response.d().x(), CommentResponse.class);
                    } catch (IOException e) {
                        ApiError.ErrorMessage message = ApiError.getErrorFromException(e);
                        commentResponse = new CommentResponse(message.message, message.status);
                    }  catch (r jsonSyntaxException) {
                        ApiError.ErrorMessage message = ApiError.getErrorFromException(jsonSyntaxException);
                        commentResponse = new CommentResponse(message.message, message.status);
                    }
                    liveData.l(commentResponse);
                }
            }

            @Override
            public void onFailure(d<CommentResponse> call, Throwable t) {
                ApiError.ErrorMessage message = ApiError.getErrorFromThrowable(t);
                CommentResponse commentResponse = new CommentResponse(message.message, message.status);
                liveData.l(commentResponse);
            }
        });

        return liveData;
    }

    //piano post comments
    public LiveData<CommentResponse> getPianoPostComments(String token, String id) {
        // Same flow as getCommentReplies, but called through getPianoPostComments with the token
        // and post id.
        p_2<CommentResponse> liveData = new p_2<>();

        //get piano post comments
        apiService.getPianoPostComments(token,id).n(new f<CommentResponse>() {
            @Override
            public void onResponse(d<CommentResponse> call, t<CommentResponse> response) {
                if (response.e()) {
                    liveData.l(response.a());
                } else {
                    e gson = new e();
                    CommentResponse commentResponse;
                    try {
                        commentResponse = gson.i(response.d().x(), CommentResponse.class);
                    } catch (IOException e) {
                        ApiError.ErrorMessage message = ApiError.getErrorFromException(e);
                        commentResponse = new CommentResponse(message.message, message.status);
                    } catch (r jsonSyntaxException) {
                        ApiError.ErrorMessage message = ApiError.getErrorFromException(jsonSyntaxException);
                        commentResponse = new CommentResponse(message.message, message.status);
                    }
                    liveData.l(commentResponse);
                }
            }

            @Override
            public void onFailure(d<CommentResponse> call, Throwable t) {
                ApiError.ErrorMessage message = ApiError.getErrorFromThrowable(t);
                CommentResponse commentResponse = new CommentResponse(message.message, message.status);
                liveData.l(commentResponse);
            }
        });

        return liveData;
    }

    //piano post reactions
    public LiveData<UsersReactedResponse> getPianoPostReactions(String authToken) {
        // Same flow, typed as UsersReactedResponse. Only the auth token is sent, with no post id.
        p_2<UsersReactedResponse> liveData = new p_2<>();

        //get Post reactions
        apiService.getPianoPostReactions(authToken).n(new f<UsersReactedResponse>() {
            @Override
            public void onResponse(d<UsersReactedResponse> call, t<UsersReactedResponse> response) {
                if (response.e()) {
                    liveData.l(response.a());
                } else {
                    e gson = new e();
                    UsersReactedResponse usersReactedResponse;
                    try {
                        usersReactedResponse = gson.i(response.d().x(), UsersReactedResponse.class);
                    } catch (IOException e) {
                        ApiError.ErrorMessage message = ApiError.getErrorFromException(e);
                        usersReactedResponse = new UsersReactedResponse(message.message, message.status);
                    }  catch (r jsonSyntaxException) {
                        ApiError.ErrorMessage message = ApiError.getErrorFromException(jsonSyntaxException);
                        usersReactedResponse = new UsersReactedResponse(message.message, message.status);
                    }
                    liveData.l(usersReactedResponse);
                }
            }

            @Override
            public void onFailure(d<UsersReactedResponse> call, Throwable t) {
                ApiError.ErrorMessage message = ApiError.getErrorFromThrowable(t);
                UsersReactedResponse usersReactedResponse = new UsersReactedResponse(message.message, message.status);
                liveData.l(usersReactedResponse);
            }
        });

        return liveData;
    }

    //post comments
    public LiveData<CommentResponse> getPostComments(String token, String id) {
        // Same flow as getCommentReplies, called through getPostComments.
        p_2<CommentResponse> liveData = new p_2<>();

        //get Post comments
        apiService.getPostComments(token,id).n(new f<CommentResponse>() {
            @Override
            public void onResponse(d<CommentResponse> call, t<CommentResponse> response) {
                if (response.e()) {
                    liveData.l(response.a());
                } else {
                    e gson = new e();
                    CommentResponse commentResponse;
                    try {
                        commentResponse = gson.i(response.d().x(), CommentResponse.class);
                    } catch (IOException e) {
                        ApiError.ErrorMessage message = ApiError.getErrorFromException(e);
                        commentResponse = new CommentResponse(message.message, message.status);
                    } catch (r jsonSyntaxException) {
                        ApiError.ErrorMessage message = ApiError.getErrorFromException(jsonSyntaxException);
                        commentResponse = new CommentResponse(message.message, message.status);
                    }
                    liveData.l(commentResponse);
                }
            }

            @Override
            public void onFailure(d<CommentResponse> call, Throwable t) {
                ApiError.ErrorMessage message = ApiError.getErrorFromThrowable(t);
                CommentResponse commentResponse = new CommentResponse(message.message, message.status);
                liveData.l(commentResponse);
            }
        });

        return liveData;
    }

    //post reactions
    public LiveData<UsersReactedResponse> getPostReactions(String authToken) {
        // Same flow as getPianoPostReactions, called through getPostReactions with only the auth
        // token.
        p_2<UsersReactedResponse> liveData = new p_2<>();

        //get Post reactions
        apiService.getPostReactions(authToken).n(new f<UsersReactedResponse>() {
            @Override
            public void onResponse(d<UsersReactedResponse> call, t<UsersReactedResponse> response) {
                if (response.e()) {
                    liveData.l(response.a());
                } else {
                    e gson = new e();
                    UsersReactedResponse usersReactedResponse;
                    try {
                        usersReactedResponse = gson.i(response.d().x(), UsersReactedResponse.class);
                    } catch (IOException e) {
                        ApiError.ErrorMessage message = ApiError.getErrorFromException(e);
                        usersReactedResponse = new UsersReactedResponse(message.message, message.status);
                    }  catch (r jsonSyntaxException) {
                        ApiError.ErrorMessage message = ApiError.getErrorFromException(jsonSyntaxException);
                        usersReactedResponse = new UsersReactedResponse(message.message, message.status);
                    }
                    liveData.l(usersReactedResponse);
                }
            }

            @Override
            public void onFailure(d<UsersReactedResponse> call, Throwable t) {
                ApiError.ErrorMessage message = ApiError.getErrorFromThrowable(t);
                UsersReactedResponse usersReactedResponse = new UsersReactedResponse(message.message, message.status);
                liveData.l(usersReactedResponse);
            }
        });

        return liveData;
    }

    /**
     * Sends a new piano comment. Replies and failures arrive in the returned LiveData just as for
     * the getters, so a posting error is a CommentResponse with ApiError's message and status.
     */
    public LiveData<CommentResponse> postPianoComment(SocialUtil.PostComment comment) {
        p_2<CommentResponse> liveData = new p_2<>();

        //post Comment
        apiService.postPianoComment(comment).n(new f<CommentResponse>() {
            @Override
            public void onResponse(d<CommentResponse> call, t<CommentResponse> response) {
                if (response.e()) {
                    liveData.l(response.a());
                } else {
                    e gson = new e();
                    CommentResponse commentResponse;
                    try {
                        commentResponse = gson.i(response.d().x(), CommentResponse.class);
                    } catch (IOException e) {
                        ApiError.ErrorMessage message = ApiError.getErrorFromException(e);
                        commentResponse = new CommentResponse(message.message, message.status);
                    }  catch (r jsonSyntaxException) {
                        ApiError.ErrorMessage message = ApiError.getErrorFromException(jsonSyntaxException);
                        commentResponse = new CommentResponse(message.message, message.status);
                    }
                    liveData.l(commentResponse);
                }
            }

            @Override
            public void onFailure(d<CommentResponse> call, Throwable t) {
                ApiError.ErrorMessage message = ApiError.getErrorFromThrowable(t);
                CommentResponse response = new CommentResponse(message.message, message.status);
                liveData.l(response);
            }
        });

        return liveData;
    }

    /**
     * Same as postPianoComment, but sent through apiService.postComment.
     */
    public LiveData<CommentResponse> postComment(SocialUtil.PostComment comment) {
        p_2<CommentResponse> liveData = new p_2<>();

        //post Comment
        apiService.postComment(comment).n(new f<CommentResponse>() {
            @Override
            public void onResponse(d<CommentResponse> call, t<CommentResponse> response) {
                if (response.e()) {
                    liveData.l(response.a());
                } else {
                    e gson = new e();
                    CommentResponse commentResponse;
                    try {
                        commentResponse = gson.i(response.d().x(), CommentResponse.class);
                    } catch (IOException e) {
                        ApiError.ErrorMessage message = ApiError.getErrorFromException(e);
                        commentResponse = new CommentResponse(message.message, message.status);
                    }  catch (r jsonSyntaxException) {
                        ApiError.ErrorMessage message = ApiError.getErrorFromException(jsonSyntaxException);
                        commentResponse = new CommentResponse(message.message, message.status);
                    }
                    liveData.l(commentResponse);
                }
            }

            @Override
            public void onFailure(d<CommentResponse> call, Throwable t) {
                ApiError.ErrorMessage message = ApiError.getErrorFromThrowable(t);
                CommentResponse response = new CommentResponse(message.message, message.status);
                liveData.l(response);
            }
        });

        return liveData;
    }
}
