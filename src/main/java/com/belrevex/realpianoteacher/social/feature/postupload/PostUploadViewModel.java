/*
 * Forwards a multipart body, built by the caller, to one of two repositories and returns that
 * repository's LiveData; it holds no state besides the repositories.
 */
package com.belrevex.realpianoteacher.social.feature.postupload;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.belrevex.realpianoteacher.social.data.PostRepository;
import com.belrevex.realpianoteacher.social.data.UserRepository;
import com.belrevex.realpianoteacher.social.model.GeneralResponse;

import okhttp3.MultipartBody;

/**
 * Sends what a user puts on the server: a new post, or a report of another user (BanActivity).
 */
public class PostUploadViewModel extends ViewModel {
    private final UserRepository userRepository;
    private final PostRepository postRepository;

    /**
     * Both repositories are needed because this one ViewModel serves both posting and reporting.
     */
    public PostUploadViewModel(UserRepository userRepository, PostRepository postRepository) {
        this.userRepository = userRepository;
        this.postRepository = postRepository;
    }

    public LiveData<GeneralResponse> uploadPost(MultipartBody body) {
        return postRepository.uploadPost(body);
    }

    /**
     * The report's form parts are all chosen by the caller, which builds the body.
     */
    public LiveData<GeneralResponse> reportUser(MultipartBody body) {
        return userRepository.reportUser(body);
    }
}
