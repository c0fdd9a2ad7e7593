/*
 * Declares the social backend's HTTP endpoints as a Retrofit interface. Each method maps a path,
 * resolved against the base URL that ApiClient sets, to a GET or POST and to a response type that
 * Gson parses. A caller gets an implementation from a Retrofit instance and calls a method to get
 * a Call. Nothing goes over the network until that Call is executed or enqueued, and enqueued
 * callbacks from ApiClient's instance run on the main thread. Reads take single named query
 * parameters or a whole map, while writes post either a Gson-serialised object or a multipart form
 * the caller has built.
 */
package com.belrevex.realpianoteacher.social.data.remote;

import com.belrevex.realpianoteacher.social.feature.auth.LoginActivity;
import com.belrevex.realpianoteacher.social.feature.profile.PianoProfileActivity;
import com.belrevex.realpianoteacher.social.feature.profile.ProfileActivity;
import com.belrevex.realpianoteacher.social.model.GeneralResponse;
import com.belrevex.realpianoteacher.social.model.auth.AuthResponse;
import com.belrevex.realpianoteacher.social.model.ban.BanResponse;
import com.belrevex.realpianoteacher.social.model.comment.CommentResponse;
import com.belrevex.realpianoteacher.social.model.friend.FriendResponse;
import com.belrevex.realpianoteacher.social.model.notification.NotificationResponse;
import com.belrevex.realpianoteacher.social.model.post.PostResponse;
import com.belrevex.realpianoteacher.social.model.postrec.PostRecResponse;
import com.belrevex.realpianoteacher.social.model.profile.ProfileResponse;
import com.belrevex.realpianoteacher.social.model.reaction.ReactResponse;
import com.belrevex.realpianoteacher.social.model.searchpianorec.SearchRecResponse;
import com.belrevex.realpianoteacher.social.model.searchuser.SearchResponse;
import com.belrevex.realpianoteacher.social.model.topusers.TopUsersResponse;
import com.belrevex.realpianoteacher.social.model.usersreacted.UsersReactedResponse;
import com.belrevex.realpianoteacher.social.utils.SocialUtil;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService {

    /**
     * The Gson converter turns the UserInfo object into the JSON request body, so its field names
     * are the keys the server receives.
     */
    @POST("login")
    Call<AuthResponse> login(@Body LoginActivity.UserInfo userInfo);

    /**
     * Each map entry becomes one key=value query parameter on the URL. Retrofit rejects a null key
     * or value in the map with an IllegalArgumentException when the request is built.
     */
    @GET("loadprofileinfo")
    Call<ProfileResponse> fetchProfileInfo(@QueryMap Map<String, String> nameValuePairs);

    @GET("loadbaninfo")
    Call<BanResponse> fetchBanInfo(@QueryMap Map<String, String> nameValuePairs);

    /**
     * MultipartBody is already a RequestBody, so Retrofit sends it unchanged with its own
     * multipart/form-data type and boundary. The caller chooses the form field names, such as uid
     * and reason in the ban screen.
     */
    @POST("banOrUnban")
    Call<BanResponse> banOrUnbanUser(@Body MultipartBody body);

    @POST("reportUser")
    Call<GeneralResponse> reportUser(@Body MultipartBody body);

    /**
     * This overload and the next one post to the same path and differ only in body type. Java
     * picks one by the argument's static type, and Gson serialises whichever class that is.
     */
    @POST("performaction")
    Call<GeneralResponse> performAction(@Body ProfileActivity.PerformAction performAction);

    @POST("performaction")
    Call<GeneralResponse> performAction(@Body PianoProfileActivity.PerformAction performAction);

    /**
     * The approve and delete calls for profile and cover images return ProfileResponse, while
     * those for post images return GeneralResponse, so the two groups hand callers different
     * response shapes.
     */
    @POST("approveprofileimage")
    Call<ProfileResponse> approveProfileImage(@Body MultipartBody body);

    @POST("approvecoverimage")
    Call<ProfileResponse> approveCoverImage(@Body MultipartBody body);

    @POST("approvepianopostimage")
    Call<GeneralResponse> approvePianoPostImage(@Body MultipartBody body);

    @POST("approvepostimage")
    Call<GeneralResponse> approvePostImage(@Body MultipartBody body);

    @POST("deletepianopostimage")
    Call<GeneralResponse> deletePianoPostImage(@Body MultipartBody body);

    @POST("deletepostimage")
    Call<GeneralResponse> deletePostImage(@Body MultipartBody body);

    @POST("deleteprofileimage")
    Call<ProfileResponse> deleteProfileImage(@Body MultipartBody body);

    @POST("deletecoverimage")
    Call<ProfileResponse> deleteCoverImage(@Body MultipartBody body);

    @GET("searchPianoRec")
    Call<SearchRecResponse> searchPianoRec(@QueryMap Map<String, String> nameValuePairs);

    @GET("loadfriends")
    Call<FriendResponse> loadFriends(@Query("uid") String userId);

    /**
     * Takes no parameters, so the request is just this path on the base URL.
     */
    @GET("getpianorecscountries")
    Call<PostRecResponse> getPianoRecsCountries();

    /**
     * Both ids go out as separate query parameters, postId and commentId; the piano variant below
     * uses the same names on a different path.
     */
    @GET("getcommentreplies")
    Call<CommentResponse> getCommentReplies(@Query("postId") String postId, @Query("commentId") String commentId);

    @GET("getpostcomments")
    Call<CommentResponse> getPostComments(@Query("postId") String postId, @Query("postUserId") String postUserId);

    @GET("getpianocommentreplies")
    Call<CommentResponse> getPianoCommentReplies(@Query("postId") String postId, @Query("commentId") String commentId);

    @GET("getpostpianocomments")
    Call<CommentResponse> getPianoPostComments(@Query("postId") String postId, @Query("postUserId") String postUserId);

    @GET("getusersreacted")
    Call<UsersReactedResponse> getPostReactions(@Query("postId") String postId);

    @GET("getpianousersreacted")
    Call<UsersReactedResponse> getPianoPostReactions(@Query("postId") String postId);

    /**
     * The nearby, feed, top-views and top-reactions reads each come as a pair. The Type variant of
     * each pair hits its own path with the same query-map shape and response type.
     */
    @GET("getpianonearby")
    Call<PostRecResponse> getPianoNearby(@QueryMap Map<String, String> nameValuePairs);

    @GET("getpianonearbytype")
    Call<PostRecResponse> getPianoNearbyType(@QueryMap Map<String, String> nameValuePairs);

    @GET("getpianorecsfeed")
    Call<PostRecResponse> getPianoRecsFeed(@QueryMap Map<String, String> nameValuePairs);

    @GET("getpianorecsfeedtype")
    Call<PostRecResponse> getPianoRecsFeedType(@QueryMap Map<String, String> nameValuePairs);

    @GET("getpianotopviews")
    Call<PostRecResponse> getPianoTopViews(@QueryMap Map<String, String> nameValuePairs);

    @GET("getpianotopviewstype")
    Call<PostRecResponse> getPianoTopViewsType(@QueryMap Map<String, String> nameValuePairs);

    @GET("getpianotopreactions")
    Call<PostRecResponse> getPianoTopReactions(@QueryMap Map<String, String> nameValuePairs);

    @GET("getpianotopreactionstype")
    Call<PostRecResponse> getPianoTopReactionsType(@QueryMap Map<String, String> nameValuePairs);

    @GET("getpianotopusers")
    Call<TopUsersResponse> getPianoTopUsers(@QueryMap Map<String, String> nameValuePairs);

    @GET("loadversioninfoPiano")
    Call<GeneralResponse> fetchVersionInfoPiano();

    @POST("deletepianopost")
    Call<GeneralResponse> deletePianoPost(@Body MultipartBody body);

    @POST("deletepianocomment")
    Call<GeneralResponse> deletePianoComment(@Body MultipartBody body);

    @GET("getpendinguserpics")
    Call<SearchResponse> getPendingUserPics();

    @GET("getnotification")
    Call<NotificationResponse> getNotifications(@Query("uid") String uid);

    @GET("getpianonotification")
    Call<NotificationResponse> getPianoNotifications(@Query("uid") String uid);

    /**
     * One PerformReaction body class serves both regular and piano reactions; only the path
     * differs, and the same holds for PostComment below.
     */
    @POST("performReaction")
    Call<ReactResponse> performReaction(@Body SocialUtil.PerformReaction performReaction);

    @POST("performPianoReaction")
    Call<ReactResponse> performPianoReaction(@Body SocialUtil.PerformReaction performReaction);

    @POST("postcomment")
    Call<CommentResponse> postComment(@Body SocialUtil.PostComment performComment);

    @POST("postpianocomment")
    Call<CommentResponse> postPianoComment(@Body SocialUtil.PostComment performComment);

    @POST("updaterecviews")
    Call<GeneralResponse> recordPianoView(@Body MultipartBody body);

    @POST("deletecomment")
    Call<GeneralResponse> deleteComment(@Body MultipartBody body);

    /**
     * Returns SearchResponse, the same model as getPendingUserPics above, so both lists are parsed
     * the same way.
     */
    @GET("search")
    Call<SearchResponse> search(@QueryMap Map<String, String> nameValuePairs);

    @GET("loadProfilePianoRecs")
    Call<PostRecResponse> loadProfilePianoRecs(@QueryMap Map<String, String> nameValuePairs);

    @GET("loadProfilePosts")
    Call<PostResponse> loadProfilePosts(@QueryMap Map<String, String> nameValuePairs);

    @GET("getnewsfeed")
    Call<PostResponse> getNewsFeed(@QueryMap Map<String, String> nameValuePairs);

    @GET("postdetail")
    Call<PostResponse> postDetail(@QueryMap Map<String, String> nameValuePairs);

    @GET("postpianodetail")
    Call<PostRecResponse> postPianoDetail(@QueryMap Map<String, String> nameValuePairs);

    /**
     * The upload endpoints take a MultipartBody the caller assembles, and a multipart form can
     * carry file parts alongside text fields in one request.
     */
    @POST("uploadpost")
    Call<GeneralResponse> uploadPost(@Body MultipartBody body);

    @POST("uploadpianorec")
    Call<GeneralResponse> uploadPianoRec(@Body MultipartBody body);

    @POST("updateUsername")
    Call<GeneralResponse> updateUsername(@Body MultipartBody body);

    @POST("uploadImage")
    Call<GeneralResponse> uploadImage(@Body MultipartBody body);

}
