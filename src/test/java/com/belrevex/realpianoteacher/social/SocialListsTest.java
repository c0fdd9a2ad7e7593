/*
 * Checks the social lists against the local server with the seed, signed in as "alice": friends
 * and requests, the notifications screen, the user and recording searches, a post's comments and
 * the picture review. Tests act through the views, follow started intents into the next screen
 * built from that intent, and poll with await until the rows show. Some tests replace the server
 * state or change the signed-in uid mid-test, and because the server keeps its data across
 * screens, reopening a screen shows what the server stored.
 */
package com.belrevex.realpianoteacher.social;

import static com.belrevex.realpianoteacher.social.LocalSocial.await;
import static com.belrevex.realpianoteacher.social.SocialProfileTest.open;
import static com.belrevex.realpianoteacher.social.SocialProfileTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.belrevex.realpianoteacher.R;
import com.belrevex.realpianoteacher.social.feature.homepage.MainActivity;
import com.belrevex.realpianoteacher.social.feature.homepage.PianoPartyMainActivity;
import com.belrevex.realpianoteacher.social.feature.homepage.friends.PianoFriendsActivity;
import com.belrevex.realpianoteacher.social.feature.homepage.notification.PianoNotificationActivity;
import com.belrevex.realpianoteacher.social.feature.postdetail.PianoPostDetailActivity;
import com.belrevex.realpianoteacher.social.feature.profile.ProfileActivity;
import com.belrevex.realpianoteacher.social.feature.search.AdminReviewUserPics;
import com.belrevex.realpianoteacher.social.feature.search.SearchActivity;
import com.belrevex.realpianoteacher.social.feature.search.SearchViewModel;
import com.belrevex.realpianoteacher.social.feature.searchrec.SearchRecActivity;
import com.belrevex.realpianoteacher.social.model.searchuser.SearchResponse;
import com.belrevex.realpianoteacher.social.utils.ViewModelFactory;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The lists of Piano Party against the local server holding the seed, signed in as alice:
 * friends and requests, the notifications screen, the searches, a recording's comments, the
 * review of pictures.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class SocialListsTest {

    /**
     * Every test starts from the seed with "alice" signed in, whatever the previous test loaded or
     * signed in.
     */
    @Before
    public void seed() throws Exception {
        LocalSocial.start("alice");
    }

    /** The first text of each row that the list with this id shows. */
    private static List<String> rows(Activity activity, int list, int text) {
        // Assumes the list view exists in the layout. If it does not, the cast passes null and the
        // overload below throws.
        return rows((RecyclerView) activity.findViewById(list), text);
    }

    private static List<String> rows(RecyclerView rows, int text) {
        List<String> texts = new ArrayList<>();
        // Only laid-out children are read, so the tall screen in the class config keeps every row
        // in view.
        for (int i = 0; i < rows.getChildCount(); i++) {
            texts.add(((TextView) rows.getChildAt(i).findViewById(text)).getText().toString());
        }
        return texts;
    }

    private static View row(Activity activity, int list, int index) {
        // index counts laid-out children, not adapter positions.
        return ((RecyclerView) activity.findViewById(list)).getChildAt(index);
    }

    @Test
    public void anAcceptedRequestShowsAmongTheFriendsAndADeclinedOneGoes() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.friendFragment);
        // The seed gives "alice" one pending request, from Carol.
        await(() -> rows(home, R.id.friend_request_recyv, R.id.user_name).equals(Collections.singletonList("Carol")));
        row(home, R.id.friend_request_recyv, 0).findViewById(R.id.accept).performClick();
        // Accepting moves Carol into the friends list after Bob, and the request count drops to
        // zero.
        await(() -> rows(home, R.id.friends_recyv, android.R.id.text1).equals(Arrays.asList("Bob", "Carol")));
        assertEquals("You are friends now", ShadowToast.getTextOfLatestToast());
        assertEquals("Friend requests (0)", text(home, R.id.request_title));

        // Bob's own list, from the server: alice is his friend; a request from dana he declines.
        LocalSocial.load("{\"users\":[{\"uid\":\"bob\",\"name\":\"Bob\"},{\"uid\":\"dana\",\"name\":\"Dana\"},{\"uid\":\"alice\",\"name\":\"Alice\"}],"
                + "\"friendships\":[{\"from\":\"alice\",\"to\":\"bob\",\"accepted\":true},{\"from\":\"dana\",\"to\":\"bob\"}]}");
        // Changes only the signed-in uid. The state loaded above stays on the server.
        LocalSocial.signIn("bob");
        PianoFriendsActivity friends = open(PianoFriendsActivity.class);
        await(() -> rows(friends, R.id.friend_request_recyv, R.id.user_name).equals(Collections.singletonList("Dana")));
        assertEquals(Collections.singletonList("Alice"), rows(friends, R.id.friends_recyv, android.R.id.text1));
        row(friends, R.id.friend_request_recyv, 0).findViewById(R.id.decline).performClick();
        await(() -> rows(friends, R.id.friend_request_recyv, R.id.user_name).isEmpty());
        // With no requests left, the request title is hidden instead of showing a zero count.
        assertEquals(View.GONE, friends.findViewById(R.id.request_title).getVisibility());
        // A second screen fetches everything again, which shows the decline was stored on the
        // server and not just removed from the first screen's list.
        PianoFriendsActivity again = open(PianoFriendsActivity.class);
        await(() -> rows(again, R.id.friends_recyv, android.R.id.text1).equals(Collections.singletonList("Alice")));
        assertTrue(rows(again, R.id.friend_request_recyv, R.id.user_name).isEmpty());
    }

    @Test
    public void aPianoNotificationOpensTheNotificationsThatTheServerLists() throws Exception {
        // With the "isFromPianoNotification" extra, the Piano Party home starts the notifications
        // screen instead of showing its own list.
        PianoPartyMainActivity home = open(PianoPartyMainActivity.class, "isFromPianoNotification", "");
        Intent toList = shadowOf(home).getNextStartedActivity();
        assertEquals(PianoNotificationActivity.class.getName(), toList.getComponent().getClassName());
        // Built from the captured intent, so it gets whatever extras the home passed on.
        PianoNotificationActivity list = Robolectric.buildActivity(PianoNotificationActivity.class, toList).setup().get();
        await(() -> rows(list, R.id.notification_recyv, android.R.id.text1)
                .equals(Collections.singletonList("Bob reacted to your recording Moonlight practice"))
                && rows(list, R.id.notification_social_recyv, android.R.id.text1)
                .equals(Collections.singletonList("Carol sent you a friend request")));
    }

    @Test
    public void aRecordingFoundByNameOpensWithItsCommentsAndTakesOne() throws Exception {
        SearchRecActivity search = open(SearchRecActivity.class);
        ((EditText) search.findViewById(R.id.search_text)).setText("zzz");
        search.findViewById(R.id.search).performClick();
        await(() -> search.findViewById(R.id.default_txt).getVisibility() == View.VISIBLE);
        assertEquals("No result", text(search, R.id.default_txt));
        ((EditText) search.findViewById(R.id.search_text)).setText("MOON");
        search.findViewById(R.id.search).performClick();
        await(() -> rows(search, R.id.search_recyv, R.id.user_name).equals(Collections.singletonList("Moonlight practice")));
        row(search, R.id.search_recyv, 0).performClick();
        Intent toPost = shadowOf(search).getNextStartedActivity();
        // The row's intent carries the post id and its owner's uid, and the detail screen loads
        // from these.
        assertEquals("p1", toPost.getStringExtra("postId"));
        assertEquals("alice", toPost.getStringExtra("recUserId"));

        PianoPostDetailActivity post = Robolectric.buildActivity(PianoPostDetailActivity.class, toPost).setup().get();
        await(() -> text(post, R.id.post_text).startsWith("Moonlight practice · freestyle")
                && rows(post, R.id.comments_recyv, android.R.id.text2).size() == 1);
        assertEquals("Comments (1)", text(post, R.id.comment_title));
        // Sending with an empty input shows the error text instead of adding a comment.
        post.findViewById(R.id.send).performClick();
        await(() -> post.findViewById(R.id.comment_error).getVisibility() == View.VISIBLE);
        assertEquals("comment is missing", text(post, R.id.comment_error));
        ((EditText) post.findViewById(R.id.comment_input)).setText("Thanks, Bob");
        post.findViewById(R.id.send).performClick();
        // The new comment is added after the existing one, and its text is followed by " · " and
        // more details.
        await(() -> "Comments (2)".equals(text(post, R.id.comment_title)));
        assertTrue(rows(post, R.id.comments_recyv, android.R.id.text2).get(1).startsWith("Thanks, Bob · "));
        assertEquals(View.GONE, post.findViewById(R.id.comment_error).getVisibility());
        // A successful send hides the error and clears the input.
        assertEquals("", ((EditText) post.findViewById(R.id.comment_input)).getText().toString());
    }

    @Test
    public void aUserFoundByNameGetsAFriendRequest() throws Exception {
        SearchActivity search = open(SearchActivity.class);
        ((EditText) search.findViewById(R.id.search_text)).setText("ar");
        search.findViewById(R.id.search).performClick();
        await(() -> rows(search, R.id.search_recyv, android.R.id.text1).equals(Collections.singletonList("Carol")));
        // The click goes to the row's name view, which opens that user's profile.
        row(search, R.id.search_recyv, 0).findViewById(android.R.id.text1).performClick();
        Intent toProfile = shadowOf(search).getNextStartedActivity();
        assertEquals("carol", toProfile.getStringExtra("uid"));
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, toProfile).setup().get();
        await(() -> "Carol".equals(text(profile, R.id.profile_name)));
        // The rename control is hidden on another user's profile.
        assertEquals(View.GONE, profile.findViewById(R.id.change_name).getVisibility());
        profile.findViewById(R.id.add_friend).performClick();
        await(() -> "Request sent".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anAdminAcceptsAPictureAndItLeavesTheReview() throws Exception {
        // "account01" is the uid that can reach the review of pending pictures.
        LocalSocial.signIn("account01");
        AdminReviewUserPics review = open(AdminReviewUserPics.class);
        // The review screen has no list id of its own, so its RecyclerView is taken as the first
        // child of the content root.
        RecyclerView pictures = (RecyclerView) ((ViewGroup) review.findViewById(android.R.id.content)).getChildAt(0);
        await(() -> rows(pictures, R.id.user_name).equals(Collections.singletonList("Bob")));
        pictures.getChildAt(0).findViewById(R.id.accept).performClick();
        // Accepting removes the row from the adapter as well as showing the toast.
        await(() -> "Picture approved".equals(ShadowToast.getTextOfLatestToast()) && pictures.getAdapter().getItemCount() == 0);
        // A new view model asks the server again, and the empty pending list shows the approval
        // was stored there.
        LiveData<SearchResponse> pending = new ViewModelFactory().create(SearchViewModel.class).getPendingUserPics();
        await(() -> pending.getValue() != null);
        assertTrue(pending.getValue().getUsers().isEmpty());
    }
}
