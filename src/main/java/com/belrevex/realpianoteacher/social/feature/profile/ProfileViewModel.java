package com.belrevex.realpianoteacher.social.feature.profile;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.belrevex.realpianoteacher.social.data.PostRepository;
import com.belrevex.realpianoteacher.social.data.UserRepository;
import com.belrevex.realpianoteacher.social.model.profile.ProfileResponse;

import java.util.Map;

/**
 * The profile calls; the home screens use it to check that the user's sign-in gave a name.
 */
public class ProfileViewModel extends ViewModel {
    private final UserRepository userRepository;
    private final PostRepository postRepository;

    public ProfileViewModel(UserRepository userRepository, PostRepository postRepository) {
        this.userRepository = userRepository;
        this.postRepository = postRepository;
    }

    public LiveData<ProfileResponse> fetchProfileInfo(Map<String, String> map) {
        return userRepository.fetchProfileInfo(map);
    }
}
