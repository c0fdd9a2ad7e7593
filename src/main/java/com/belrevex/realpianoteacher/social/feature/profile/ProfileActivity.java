/*
 * Shows one user's profile, chosen by the uid extra. onCreate compares that uid with the signed-in
 * account to decide which action buttons are visible, wires them, and binds the post list to an
 * adapter. Each onResume asks ProfileViewModel for the name and the posts. Each LiveData reply
 * refills the shared posts list in place and then notifies the adapter. Friend requests and
 * reactions go through the same view model. A reaction reply is copied into its row only on status
 * 200.
 */
package com.belrevex.realpianoteacher.social.feature.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrevex.realpianoteacher.GameUtils;
import com.belrevex.realpianoteacher.R;
import com.belrevex.realpianoteacher.social.feature.ban.BanActivity;
import com.belrevex.realpianoteacher.social.feature.homepage.friends.PianoFriendsActivity;
import com.belrevex.realpianoteacher.social.model.post.PostsItem;
import com.belrevex.realpianoteacher.social.utils.ManageUsername;
import com.belrevex.realpianoteacher.social.utils.SocialUtil;
import com.belrevex.realpianoteacher.social.utils.ViewModelFactory;
import com.belrevex.realpianoteacher.social.utils.adapter.PostAdapter;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A user's profile (extra uid): the name and the social posts. On one's own profile: change the
 * name, the friends; on another's: a friend request, a report, and for admins a ban.
 * PianoProfileActivity shows the recordings instead of the posts.
 */
public class ProfileActivity extends AppCompatActivity implements PostAdapter.IUpdateUserReaction {
    /**
     * Protected so a subclass can use the same view model, adapter and profile uid.
     */
    protected ProfileViewModel viewModel;
    protected PostAdapter postAdapter;
    protected String uid;
    /**
     * Rows of postAdapter. showPosts only clears and refills this list, never replaces it.
     */
    private final List<PostsItem> posts = new ArrayList<>();
    private TextView name;

    /**
     * Gson body of a friend action (send, accept or decline a request): the action's code, the
     * signed-in user and the other user.
     */
    public static class PerformAction {
        /**
         * These fields are read only by serialization; with no SerializedName, their names become
         * the JSON keys.
         */
        private final String state, currentUid, targetUid;

        public PerformAction(String state, String currentUid, String targetUid) {
            this.state = state;
            this.currentUid = currentUid;
            this.targetUid = targetUid;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // Scoped to this activity, so the same view model is returned after a configuration
        // change.
        viewModel = new ViewModelProvider(this, new ViewModelFactory()).get(ProfileViewModel.class);
        // The uid extra is required: a missing one makes uid.equals below throw.
        uid = getIntent().getStringExtra("uid");
        name = findViewById(R.id.profile_name);
        // true when the profile is the signed-in user's own. It picks between the own-profile
        // buttons and the other-user buttons.
        boolean mine = uid.equals(FirebaseAuth.getInstance().getUid());
        // Assumes a signed-in user, since getCurrentUser() is dereferenced directly.
        boolean admin = GameUtils.isDeveloperEmail(FirebaseAuth.getInstance().getCurrentUser().getEmail());
        button(R.id.change_name, mine, view -> startActivity(new Intent(this, ManageUsername.class)
                .putExtra("currentName", name.getText().toString())));
        button(R.id.friends, mine, view -> startActivity(new Intent(this, PianoFriendsActivity.class)));
        button(R.id.add_friend, !mine, this::sendFriendRequest);
        // Opens BanActivity with an empty isReport extra. The ban intent below differs only by
        // lacking that key.
        button(R.id.report, !mine, view -> startActivity(new Intent(this, BanActivity.class)
                .putExtra("uid", uid).putExtra("isReport", "")));
        // Shown only to an admin looking at someone else's profile.
        button(R.id.ban, !mine && admin, view -> startActivity(new Intent(this, BanActivity.class).putExtra("uid", uid)));
        RecyclerView list = findViewById(R.id.recyv_newsfeed);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Built before setAdapter so a subclass's newAdapter result is the one bound.
        postAdapter = newAdapter();
        list.setAdapter(postAdapter);
    }

    /**
     * Sets the visibility and the click listener together. A GONE view keeps its listener but
     * cannot be clicked.
     */
    private void button(int id, boolean shown, View.OnClickListener click) {
        findViewById(id).setVisibility(shown ? View.VISIBLE : View.GONE);
        findViewById(id).setOnClickListener(click);
    }

    /**
     * Hook for subclasses. showPosts refills posts and notifies postAdapter, so the rows change
     * only if the adapter reads that same list.
     */
    protected PostAdapter newAdapter() {
        return new PostAdapter(this, posts);
    }

    /**
     * Loads the name and the posts again each time the profile shows, so a new name shows.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Map<String, String> map = new HashMap<>();
        map.put("userId", uid);
        // On a status other than 200, the server's message is shown in the name view instead of a
        // name.
        viewModel.fetchProfileInfo(map).observe(this, response ->
                name.setText(response.getStatus() == 200 ? response.getProfile().getName() : response.getMessage()));
        // The same map now carries both the profile's userId and the viewer's uid for the post
        // request.
        map.put("uid", FirebaseAuth.getInstance().getUid());
        loadPosts(map);
    }

    protected void loadPosts(Map<String, String> map) {
        viewModel.loadProfilePosts(map).observe(this, response -> showPosts(posts, response.getPosts()));
    }

    /**
     * Generic, so any row list bound to postAdapter can be refilled. For example, 3 loaded items
     * replace whatever was shown, and a reply with no list gives 0 rows.
     */
    protected <T> void showPosts(List<T> shown, List<T> loaded) {
        shown.clear();
        shown.addAll(loaded);
        postAdapter.notifyDataSetChanged();
    }

    private void sendFriendRequest(View view) {
        // Sends the action code "0" from the signed-in user to this profile. The reply message is
        // toasted whatever its status.
        viewModel.performAction(new PerformAction("0", FirebaseAuth.getInstance().getUid(), uid))
                .observe(this, response -> Toast.makeText(this, response.getMessage(), Toast.LENGTH_LONG).show());
    }

    /**
     * A like from a row: sent as a social reaction (a recording's, in PianoProfileActivity), then
     * the row shows the counts that the server gives.
     */
    @Override
    public void updateUserReaction(String userId, int userReaction, String postId, String postSenderId, String recType, int position) {
        // The reaction code is sent as a decimal string, e.g. 2 becomes "2".
        SocialUtil.PerformReaction reaction = new SocialUtil.PerformReaction(userId, "" + userReaction, postId, postSenderId, recType);
        // feedType is 1 when this is a PianoProfileActivity and 0 otherwise.
        viewModel.performReaction(reaction, this instanceof PianoProfileActivity ? 1 : 0).observe(this, response -> {
            if (response.getStatus() == 200) {
                // Copies the server's counts and the user's own reaction into the row at the
                // position given by the adapter.
                postAdapter.updatePostAfterReaction(position, response.getReaction());
            }
        });
    }
}
