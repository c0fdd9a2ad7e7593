package com.belrevex.realpianoteacher.social.feature.postupload;

import androidx.lifecycle.ViewModel;

import com.belrevex.realpianoteacher.social.data.PostRepository;
import com.belrevex.realpianoteacher.social.data.UserRepository;

/**
 * Built by ViewModelFactory for its screen, which the second part of Piano Party fills.
 */
public class PostUploadViewModel extends ViewModel {
    private final UserRepository userRepository;
    private final PostRepository postRepository;

    public PostUploadViewModel(UserRepository userRepository, PostRepository postRepository) {
        this.userRepository = userRepository;
        this.postRepository = postRepository;
    }
}
