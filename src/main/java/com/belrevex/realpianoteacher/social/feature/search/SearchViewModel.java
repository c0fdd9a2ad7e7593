/*
 * Gives the search screens their user calls. It forwards to UserRepository and returns its
 * LiveData unchanged. It serves both the user search and the admins' picture review, which needs
 * one endpoint to list users and a choice of two to act on them.
 */
package com.belrevex.realpianoteacher.social.feature.search;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.belrevex.realpianoteacher.social.data.UserRepository;
import com.belrevex.realpianoteacher.social.model.profile.ProfileResponse;
import com.belrevex.realpianoteacher.social.model.searchuser.SearchResponse;

import java.util.Map;

import okhttp3.MultipartBody;

/**
 * The user search, and the admins' review of the users' pictures.
 */
public class SearchViewModel extends ViewModel {
    private final UserRepository userRepository;

    /**
     * Supplied by ViewModelFactory when obtained through ViewModelProvider.
     */
    public SearchViewModel(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    /**
     * The map carries the viewer's uid and the search text.
     */
    public LiveData<SearchResponse> search(Map<String, String> map) {
        return userRepository.search(map);
    }

    public LiveData<SearchResponse> getPendingUserPics() {
        return userRepository.getPendingUserPics();
    }

    /**
     * approve true keeps the user's picture, false deletes it.
     */
    public LiveData<ProfileResponse> reviewProfileImage(MultipartBody body, boolean approve) {
        // For example, approve true calls approveProfileImage with the same body, and false calls
        // deleteProfileImage.
        return approve ? userRepository.approveProfileImage(body) : userRepository.deleteProfileImage(body);
    }
}
