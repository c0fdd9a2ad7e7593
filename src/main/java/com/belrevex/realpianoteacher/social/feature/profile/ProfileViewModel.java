/*
 * Gives the profile screens their server calls. Each method forwards its argument to
 * UserRepository or PostRepository and returns that repository's LiveData unchanged. Callers
 * observe the result with their own lifecycle. The view model holds no state besides the two
 * repositories. Nothing is cached or combined here.
 */
package com.belrevex.realpianoteacher.social.feature.profile;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.belrevex.realpianoteacher.social.data.PostRepository;
import com.belrevex.realpianoteacher.social.data.UserRepository;
import com.belrevex.realpianoteacher.social.model.GeneralResponse;
import com.belrevex.realpianoteacher.social.model.post.PostResponse;
import com.belrevex.realpianoteacher.social.model.postrec.PostRecResponse;
import com.belrevex.realpianoteacher.social.model.profile.ProfileResponse;
import com.belrevex.realpianoteacher.social.model.reaction.ReactResponse;
import com.belrevex.realpianoteacher.social.utils.SocialUtil;

import java.util.Map;

import okhttp3.MultipartBody;

/**
 * The profile calls: a user's name, posts and recordings, a friend request, a reaction to one of
 * the posts, and a new name (ManageUsername). The home screens use it to check that the user's
 * sign-in gave a name.
 */
public class ProfileViewModel extends ViewModel {
    private final UserRepository userRepository;
    private final PostRepository postRepository;

    /**
     * ProfileActivity obtains it through ViewModelProvider with ViewModelFactory, which supplies
     * both repositories.
     */
    public ProfileViewModel(UserRepository userRepository, PostRepository postRepository) {
        this.userRepository = userRepository;
        this.postRepository = postRepository;
    }

    public LiveData<ProfileResponse> fetchProfileInfo(Map<String, String> map) {
        return userRepository.fetchProfileInfo(map);
    }

    /**
     * The map carries userId, the profile owner, and uid, the viewer.
     */
    public LiveData<PostResponse> loadProfilePosts(Map<String, String> map) {
        return postRepository.loadProfilePosts(map);
    }

    public LiveData<PostRecResponse> loadProfilePianoRecs(Map<String, String> map) {
        return postRepository.loadProfilePianoRecs(map);
    }

    /**
     * The action code inside performAction decides what the server does.
     */
    public LiveData<GeneralResponse> performAction(ProfileActivity.PerformAction performAction) {
        return userRepository.performOperation(performAction);
    }

    /**
     * feedType is passed through unchanged; ProfileActivity sends 1 for the recordings profile and
     * 0 for social posts.
     */
    public LiveData<ReactResponse> performReaction(SocialUtil.PerformReaction performReaction, int feedType) {
        return postRepository.performReaction(performReaction, feedType);
    }

    /**
     * Takes an already-built multipart body; the caller chooses its form fields.
     */
    public LiveData<GeneralResponse> updateUsername(MultipartBody body) {
        return userRepository.updateUsername(body);
    }
}
