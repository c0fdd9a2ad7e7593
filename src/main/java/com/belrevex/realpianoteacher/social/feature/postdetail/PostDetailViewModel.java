package com.belrevex.realpianoteacher.social.feature.postdetail;

import androidx.lifecycle.ViewModel;

import com.belrevex.realpianoteacher.social.data.PostRepository;

/**
 * Built by ViewModelFactory for its screen, which the second part of Piano Party fills.
 */
public class PostDetailViewModel extends ViewModel {
    private final PostRepository postRepository;

    public PostDetailViewModel(PostRepository postRepository) {
        this.postRepository = postRepository;
    }
}
