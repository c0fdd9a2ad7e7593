/*
 * Shows a Piano Party recording's comments, loaded for postId and recUserId, and loads the
 * recording itself only when shouldLoadFromApi is set. Comments sit in one list that the screen
 * clears and refills, and that CommentAdapter reads directly. Sending goes through
 * ButtonClickListener, which gets the needed views at construction and hands them back to
 * handleClick. A successful send replaces the list with the comments in the server's reply.
 */
package com.belrevex.realpianoteacher.social.feature.postdetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrevex.realpianoteacher.R;
import com.belrevex.realpianoteacher.social.feature.ban.RulesActivity;
import com.belrevex.realpianoteacher.social.feature.comments.CommentViewModel;
import com.belrevex.realpianoteacher.social.model.comment.CommentResponse;
import com.belrevex.realpianoteacher.social.model.comment.CommentsItem;
import com.belrevex.realpianoteacher.social.model.postrec.PostsRecItem;
import com.belrevex.realpianoteacher.social.utils.SocialUtil;
import com.belrevex.realpianoteacher.social.utils.ViewModelFactory;
import com.belrevex.realpianoteacher.social.utils.adapter.PostAdapter;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.piano.ui.ButtonClickListener;

/**
 * A Piano Party recording (extras postId, recUserId: its owner, shouldLoadFromApi, position: its
 * row in the list that opened it) with its comments, and a box to add one; the send button is a
 * ButtonClickListener, which hands its views to handleClick.
 */
public class PianoPostDetailActivity extends AppCompatActivity {
    private PostDetailViewModel viewModel;
    private CommentViewModel commentViewModel;
    /**
     * This single list is refilled by showComments and read by CommentAdapter, so it is never
     * replaced, only cleared and refilled.
     */
    private final List<CommentsItem> comments = new ArrayList<>();
    private RecyclerView.Adapter<?> commentAdapter;
    /**
     * Only loadPost fills these; without shouldLoadFromApi they keep what the layout gives them.
     */
    private TextView name, recording;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_piano_post_detail);
        String postId = getIntent().getStringExtra("postId");
        String recUserId = getIntent().getStringExtra("recUserId");
        viewModel = new ViewModelProvider(this, new ViewModelFactory()).get(PostDetailViewModel.class);
        commentViewModel = new ViewModelProvider(this, new ViewModelFactory()).get(CommentViewModel.class);
        name = findViewById(R.id.user_name);
        recording = findViewById(R.id.post_text);
        TextView commentTitle = findViewById(R.id.comment_title);
        TextView emptyText = findViewById(R.id.default_txt);
        RecyclerView list = findViewById(R.id.comments_recyv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        list.setLayoutManager(layoutManager);
        commentAdapter = new CommentAdapter(comments);
        list.setAdapter(commentAdapter);
        // The listener holds these views and values from this point on. The position defaults to
        // -1 when the extra is missing.
        findViewById(R.id.send).setOnClickListener(new ButtonClickListener(this, commentTitle, postId, recUserId,
                getIntent().getIntExtra("position", -1), findViewById(R.id.progress_bar), emptyText,
                findViewById(R.id.comment_error), layoutManager, findViewById(R.id.comment_input)));
        findViewById(R.id.rules).setOnClickListener(view -> startActivity(new Intent(this, RulesActivity.class)));
        if (getIntent().getBooleanExtra("shouldLoadFromApi", false)) {
            loadPost(postId);
        }
        // Comments load on every creation, whether or not the post itself is loaded.
        commentViewModel.getPianoPostComments(postId, recUserId)
                .observe(this, response -> showComments(response, commentTitle, emptyText));
    }

    /**
     * Only the first post of the reply is shown. A non-200 status or an empty list puts the
     * server's message in the recording line instead.
     */
    private void loadPost(String postId) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", FirebaseAuth.getInstance().getUid());
        map.put("postId", postId);
        viewModel.getPianoPostDetail(map).observe(this, response -> {
            if (response.getStatus() == 200 && !response.getPosts().isEmpty()) {
                PostsRecItem post = response.getPosts().get(0);
                name.setText(post.getName());
                // Five values fill the recording_line string: the recording's name, its type, the
                // instrument, the country and the view count.
                recording.setText(getString(R.string.recording_line, post.getRecName(), post.getRecType(),
                        post.getInstrument(), post.getCountry(), post.getViews()));
            } else {
                recording.setText(response.getMessage());
            }
        });
    }

    /**
     * A reply other than 200 leaves the list and titles as they were. With 200 and no comments,
     * the title reads "(0)" and the empty text shows.
     */
    private void showComments(CommentResponse response, TextView commentTitle, TextView emptyText) {
        if (response.getStatus() == 200) {
            comments.clear();
            comments.addAll(response.getComments());
            commentAdapter.notifyDataSetChanged();
            commentTitle.setText(getString(R.string.comments) + " (" + comments.size() + ")");
            emptyText.setVisibility(comments.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Sends the comment typed into input on the post postId of postUserId; on success the list
     * shows it at its end, else errorText tells the server's refusal.
     */
    public void handleClick(TextView commentTitle, String postId, String postUserId, int position, ProgressBar progressBar,
                            TextView emptyText, TextView errorText, LinearLayoutManager layoutManager, EditText input, View view) {
        progressBar.setVisibility(View.VISIBLE);
        // The typed text is trimmed before sending. The progress bar stays visible until the reply
        // arrives.
        SocialUtil.PostComment comment = new SocialUtil.PostComment(FirebaseAuth.getInstance().getUid(), postId,
                postUserId, input.getText().toString().trim());
        commentViewModel.postPianoComment(comment).observe(this, response -> {
            progressBar.setVisibility(View.GONE);
            // The server's message is always set, but errorText shows only when the status is not
            // 200.
            errorText.setText(response.getMessage());
            errorText.setVisibility(response.getStatus() == 200 ? View.GONE : View.VISIBLE);
            if (response.getStatus() == 200) {
                input.setText("");
                // The reply to a posted comment is a CommentResponse, so its comment list replaces
                // the one shown. The scroll then goes to the last row: with 5 comments, position
                // 4.
                showComments(response, commentTitle, emptyText);
                layoutManager.scrollToPosition(comments.size() - 1);
            }
        });
    }

    /** Rows of comments: who wrote it, and what and how long ago. */
    private static class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * This is the activity's comments list itself, so showComments' clear and refill reach the
         * adapter directly.
         */
        private final List<CommentsItem> comments;

        CommentAdapter(List<CommentsItem> comments) {
            this.comments = comments;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; rows find
            // their TextViews on each bind instead.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_2, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            CommentsItem comment = comments.get(position);
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(comment.getName());
            ((TextView) holder.itemView.findViewById(android.R.id.text2))
                    .setText(comment.getComment() + " · " + PostAdapter.timeAgo(comment.getPostOn()));
        }

        @Override
        public int getItemCount() {
            return comments.size();
        }
    }
}
