/*
 * Hands a post detail request map straight to PostRepository and returns its LiveData, holding no
 * state other than the repository.
 */
package com.belrevex.realpianoteacher.social.feature.postdetail;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.belrevex.realpianoteacher.social.data.PostRepository;
import com.belrevex.realpianoteacher.social.model.postrec.PostRecResponse;

import java.util.Map;

/**
 * The recording that the post detail screen shows.
 */
public class PostDetailViewModel extends ViewModel {
    private final PostRepository postRepository;

    public PostDetailViewModel(PostRepository postRepository) {
        this.postRepository = postRepository;
    }

    /**
     * The map holds whatever keys the caller fills; PianoPostDetailActivity sends uid and postId.
     */
    public LiveData<PostRecResponse> getPianoPostDetail(Map<String, String> map) {
        return postRepository.getPianoPostDetail(map);
    }
}
