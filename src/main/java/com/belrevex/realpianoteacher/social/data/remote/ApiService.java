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

import o.z;

import q.a0.a;
import q.a0.f;
import q.a0.o_2;
import q.a0.t;
import q.a0.u;
import q.d;

/**
 * Each method maps a fixed relative path to one request. Keep paths spelled and cased exactly: URL
 * paths are case-sensitive, and several here mix case, such as banOrUnban and
 * loadversioninfoPiano.
 */
public interface ApiService {

    @o_2("login")
    d<AuthResponse> login(@a LoginActivity.UserInfo userInfo);

    /**
     * Methods that take a Map leave every parameter name to the caller, so each call site must
     * build the keys itself.
     */
    @f("loadprofileinfo")
    d<ProfileResponse> fetchProfileInfo(@u Map<String, String> nameValuePairs);

    @f("loadbaninfo")
    d<BanResponse> fetchBanInfo(@u Map<String, String> nameValuePairs);

    @o_2("banOrUnban")
    d<BanResponse> banOrUnbanUser(@a z body);

    @o_2("reportUser")
    d<GeneralResponse> reportUser(@a z body);

    /**
     * Both performAction overloads share one path. The compiler picks the overload by the
     * argument's static type, so a payload of either PerformAction class reaches the same
     * endpoint.
     */
    @o_2("performaction")
    d<GeneralResponse> performAction(@a ProfileActivity.PerformAction performAction);

    @o_2("performaction")
    d<GeneralResponse> performAction(@a PianoProfileActivity.PerformAction performAction);

    @o_2("approveprofileimage")
    d<ProfileResponse> approveProfileImage(@a z body);

    @o_2("approvecoverimage")
    d<ProfileResponse> approveCoverImage(@a z body);

    @o_2("approvepianopostimage")
    d<GeneralResponse> approvePianoPostImage(@a z body);

    @o_2("approvepostimage")
    d<GeneralResponse> approvePostImage(@a z body);

    @o_2("deletepianopostimage")
    d<GeneralResponse> deletePianoPostImage(@a z body);

    @o_2("deletepostimage")
    d<GeneralResponse> deletePostImage(@a z body);

    @o_2("deleteprofileimage")
    d<ProfileResponse> deleteProfileImage(@a z body);

    @o_2("deletecoverimage")
    d<ProfileResponse> deleteCoverImage(@a z body);

    @f("searchPianoRec")
    d<SearchRecResponse> searchPianoRec(@u Map<String, String> nameValuePairs);

    /**
     * Methods with String arguments fix the parameter names in the annotation, here "uid".
     * Renaming the annotation value changes what is sent; renaming the Java parameter does not.
     */
    @f("loadfriends")
    d<FriendResponse> loadFriends(@t("uid") String userId);

    @f("getpianorecscountries")
    d<PostRecResponse> getPianoRecsCountries();

    /**
     * Both comment calls take postId, but the second key differs: commentId for replies,
     * postUserId for top-level comments.
     */
    @f("getcommentreplies")
    d<CommentResponse> getCommentReplies(@t("postId") String postId, @t("commentId") String commentId);

    @f("getpostcomments")
    d<CommentResponse> getPostComments(@t("postId") String postId, @t("postUserId") String postUserId);

    @f("getpianocommentreplies")
    d<CommentResponse> getPianoCommentReplies(@t("postId") String postId, @t("commentId") String commentId);

    @f("getpostpianocomments")
    d<CommentResponse> getPianoPostComments(@t("postId") String postId, @t("postUserId") String postUserId);

    @f("getusersreacted")
    d<UsersReactedResponse> getPostReactions(@t("postId") String postId);

    @f("getpianousersreacted")
    d<UsersReactedResponse> getPianoPostReactions(@t("postId") String postId);

    @f("getpianonearby")
    d<PostRecResponse> getPianoNearby(@u Map<String, String> nameValuePairs);

    @f("getpianonearbytype")
    d<PostRecResponse> getPianoNearbyType(@u Map<String, String> nameValuePairs);

    @f("getpianorecsfeed")
    d<PostRecResponse> getPianoRecsFeed(@u Map<String, String> nameValuePairs);

    @f("getpianorecsfeedtype")
    d<PostRecResponse> getPianoRecsFeedType(@u Map<String, String> nameValuePairs);

    @f("getpianotopviews")
    d<PostRecResponse> getPianoTopViews(@u Map<String, String> nameValuePairs);

    @f("getpianotopviewstype")
    d<PostRecResponse> getPianoTopViewsType(@u Map<String, String> nameValuePairs);

    @f("getpianotopreactions")
    d<PostRecResponse> getPianoTopReactions(@u Map<String, String> nameValuePairs);

    @f("getpianotopreactionstype")
    d<PostRecResponse> getPianoTopReactionsType(@u Map<String, String> nameValuePairs);

    @f("getpianotopusers")
    d<TopUsersResponse> getPianoTopUsers(@u Map<String, String> nameValuePairs);

    @f("loadversioninfoPiano")
    d<GeneralResponse> fetchVersionInfoPiano();

    @o_2("deletepianopost")
    d<GeneralResponse> deletePianoPost(@a z body);

    @o_2("deletepianocomment")
    d<GeneralResponse> deletePianoComment(@a z body);

    @f("getpendinguserpics")
    d<SearchResponse> getPendingUserPics();

    @f("getnotification")
    d<NotificationResponse> getNotifications(@t("uid") String uid);

    @f("getpianonotification")
    d<NotificationResponse> getPianoNotifications(@t("uid") String uid);

    /**
     * The piano and non-piano variants share request and response types and differ only by path,
     * so calling the wrong one still compiles.
     */
    @o_2("performReaction")
    d<ReactResponse> performReaction(@a SocialUtil.PerformReaction performReaction);

    @o_2("performPianoReaction")
    d<ReactResponse> performPianoReaction(@a SocialUtil.PerformReaction performReaction);

    @o_2("postcomment")
    d<CommentResponse> postComment(@a SocialUtil.PostComment performComment);

    @o_2("postpianocomment")
    d<CommentResponse> postPianoComment(@a SocialUtil.PostComment performComment);

    @o_2("updaterecviews")
    d<GeneralResponse> recordPianoView(@a z body);

    @o_2("deletecomment")
    d<GeneralResponse> deleteComment(@a z body);

    @f("search")
    d<SearchResponse> search(@u Map<String, String> nameValuePairs);

    @f("loadProfilePianoRecs")
    d<PostRecResponse> loadProfilePianoRecs(@u Map<String, String> nameValuePairs);

    @f("loadProfilePosts")
    d<PostResponse> loadProfilePosts(@u Map<String, String> nameValuePairs);

    @f("getnewsfeed")
    d<PostResponse> getNewsFeed(@u Map<String, String> nameValuePairs);

    @f("postdetail")
    d<PostResponse> postDetail(@u Map<String, String> nameValuePairs);

    @f("postpianodetail")
    d<PostRecResponse> postPianoDetail(@u Map<String, String> nameValuePairs);

    @o_2("uploadpost")
    d<GeneralResponse> uploadPost(@a z body);

    @o_2("uploadpianorec")
    d<GeneralResponse> uploadPianoRec(@a z body);

    @o_2("updateUsername")
    d<GeneralResponse> updateUsername(@a z body);

    @o_2("uploadImage")
    d<GeneralResponse> uploadImage(@a z body);

}
