package com.belrevex.realpianoteacher.social.feature.profile;

import com.belrevex.realpianoteacher.social.model.postrec.PostsRecItem;
import com.belrevex.realpianoteacher.social.utils.adapter.PianoPostAdapter;
import com.belrevex.realpianoteacher.social.utils.adapter.PostAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A user's Piano Party profile: ProfileActivity with the user's recordings.
 */
public class PianoProfileActivity extends ProfileActivity implements PianoPostAdapter.IUpdateUserReaction {
    private final List<PostsRecItem> recordings = new ArrayList<>();

    /**
     * The Piano Party home's friend action: the same body as the social one.
     */
    public static class PerformAction extends ProfileActivity.PerformAction {

        public PerformAction(String state, String currentUid, String targetUid) {
            super(state, currentUid, targetUid);
        }
    }

    @Override
    protected PostAdapter newAdapter() {
        return new PianoPostAdapter(this, recordings);
    }

    @Override
    protected void loadPosts(Map<String, String> map) {
        viewModel.loadProfilePianoRecs(map).observe(this, response -> showPosts(recordings, response.getPosts()));
    }
}
