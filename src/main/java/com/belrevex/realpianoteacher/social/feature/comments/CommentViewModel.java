package com.belrevex.realpianoteacher.social.feature.comments;

import androidx.lifecycle.ViewModel;

import com.belrevex.realpianoteacher.social.data.CommentRepository;

/**
 * Built by ViewModelFactory for its screen, which the second part of Piano Party fills.
 */
public class CommentViewModel extends ViewModel {
    private final CommentRepository commentRepository;

    public CommentViewModel(CommentRepository commentRepository) {
        this.commentRepository = commentRepository;
    }
}
