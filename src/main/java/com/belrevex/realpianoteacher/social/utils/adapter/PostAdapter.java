package com.belrevex.realpianoteacher.social.utils.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrevex.realpianoteacher.R;
import com.belrevex.realpianoteacher.social.model.post.PostsItem;
import com.belrevex.realpianoteacher.social.model.reaction.Reaction;
import com.belrevex.realpianoteacher.social.utils.AgoDateParse;
import com.google.firebase.auth.FirebaseAuth;

import java.text.ParseException;
import java.util.List;

/**
 * Rows of the social news feed: who posted, what, how long ago, the reactions and comments, and a
 * like button. A like is handed to the host screen, which sends it and then calls
 * updatePostAfterReaction with the counts the server gives.
 */
public class PostAdapter extends RecyclerView.Adapter<PostAdapter.PostHolder> {

    /**
     * Implemented by the social home screen.
     */
    public interface IUpdateUserReaction {
        void updateUserReaction(String userId, int userReaction, String postId, String postSenderId, String reactionPerformingUser, int currentState);
    }

    protected final Context context;
    private final List<? extends PostsItem> posts;

    public PostAdapter(Context context, List<? extends PostsItem> posts) {
        this.context = context;
        this.posts = posts;
    }

    /**
     * "3 days ago" for a time given as yyyy-MM-dd HH:mm:ss, or the text itself when it is not one.
     */
    public static String timeAgo(String postOn) {
        try {
            return AgoDateParse.getTimeAgo(postOn);
        } catch (ParseException e) {
            return postOn;
        }
    }

    @NonNull
    @Override
    public PostHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PostHolder(LayoutInflater.from(context).inflate(R.layout.item_post, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PostHolder holder, int position) {
        PostsItem post = posts.get(position);
        holder.name.setText(post.getName());
        holder.text.setText(describe(post));
        holder.time.setText(timeAgo(post.getPostOn()));
        holder.reactions.setText(context.getString(R.string.reaction_counts, post.getLikeCount(), post.getLoveCount(),
                post.getHahaCount(), post.getWowCount(), post.getCareCount(), post.getCommentCount()));
        // The server takes a reaction that the user already gave as taking it back.
        holder.like.setText(post.getUserReaction() == Reaction.LIKE ? R.string.unlike : R.string.like);
        holder.like.setOnClickListener(view -> {
            if (holder.getAdapterPosition() != RecyclerView.NO_POSITION)
                react(post, holder.getAdapterPosition());
        });
    }

    protected String describe(PostsItem post) {
        return post.getContent();
    }

    protected void react(PostsItem post, int position) {
        ((IUpdateUserReaction) context).updateUserReaction(FirebaseAuth.getInstance().getUid(), Reaction.LIKE,
                post.getId(), post.getUid(), "", position);
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    public void increasePostCommentCount(int position) {
        posts.get(position).increaseCommentCount();
        notifyItemChanged(position);
    }

    public void updatePostAfterReaction(int position, Reaction reaction) {
        posts.get(position).setReaction(reaction);
        notifyItemChanged(position);
    }

    static class PostHolder extends RecyclerView.ViewHolder {
        final TextView name, text, time, reactions;
        final Button like;

        PostHolder(View view) {
            super(view);
            name = view.findViewById(R.id.user_name);
            text = view.findViewById(R.id.post_text);
            time = view.findViewById(R.id.post_time);
            reactions = view.findViewById(R.id.reactions);
            like = view.findViewById(R.id.like);
        }
    }
}
