package com.belrevex.realpianoteacher.social.utils.adapter;

import android.content.Context;

import com.belrevex.realpianoteacher.R;
import com.belrevex.realpianoteacher.social.model.post.PostsItem;
import com.belrevex.realpianoteacher.social.model.postrec.PostsRecItem;
import com.belrevex.realpianoteacher.social.model.reaction.Reaction;
import com.google.firebase.auth.FirebaseAuth;

import java.util.List;

/**
 * Rows of the Piano Party feeds: a PostAdapter row that tells the recording's name, type,
 * instrument, country and plays, and hands a like to the Piano Party home screen.
 */
public class PianoPostAdapter extends PostAdapter {

    /**
     * Implemented by the Piano Party home screen.
     */
    public interface IUpdateUserReaction {
        void updateUserReaction(String pId, int index, String userId, String pOwnerId, String listType, int postType);
    }

    public PianoPostAdapter(Context context, List<PostsRecItem> posts) {
        super(context, posts);
    }

    @Override
    protected String describe(PostsItem post) {
        PostsRecItem rec = (PostsRecItem) post;
        return context.getString(R.string.recording_line, rec.getRecName(), rec.getRecType(), rec.getInstrument(),
                rec.getCountry(), rec.getViews());
    }

    @Override
    protected void react(PostsItem post, int position) {
        ((IUpdateUserReaction) context).updateUserReaction(FirebaseAuth.getInstance().getUid(), Reaction.LIKE,
                post.getId(), post.getUid(), ((PostsRecItem) post).getRecType(), position);
    }
}
