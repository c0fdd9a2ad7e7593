/*
 * Hands each comment request to the CommentRepository given to its constructor and returns that
 * repository's LiveData unchanged, keeping no state besides the repository.
 */
package com.belrevex.realpianoteacher.social.feature.comments;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.belrevex.realpianoteacher.social.data.CommentRepository;
import com.belrevex.realpianoteacher.social.model.comment.CommentResponse;
import com.belrevex.realpianoteacher.social.utils.SocialUtil;

/**
 * The comments of a recording, for the post detail screen.
 */
public class CommentViewModel extends ViewModel {
    private final CommentRepository commentRepository;

    public CommentViewModel(CommentRepository commentRepository) {
        this.commentRepository = commentRepository;
    }

    /**
     * Both ids go to the repository as given; the caller observes the returned LiveData for the
     * reply.
     */
    public LiveData<CommentResponse> getPianoPostComments(String postId, String postUserId) {
        return commentRepository.getPianoPostComments(postId, postUserId);
    }

    public LiveData<CommentResponse> postPianoComment(SocialUtil.PostComment comment) {
        return commentRepository.postPianoComment(comment);
    }
}
