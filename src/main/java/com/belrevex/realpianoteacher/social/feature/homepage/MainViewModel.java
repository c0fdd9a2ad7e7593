/*
 * Holds the LiveData for the social screens, built from a user repository and a post repository.
 * Each feed getter takes a boolean: when true, the first call creates the LiveData and every later
 * call returns that same object; when false, every call makes a fresh request. Piano feeds keep a
 * separate cache for each state from 0 to 3. The friends data is cached as MutableLiveData so
 * MainActivity can edit and republish it. Action methods pass straight through to a repository
 * without caching.
 */
package com.belrevex.realpianoteacher.social.feature.homepage;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belrevex.realpianoteacher.social.data.PostRepository;
import com.belrevex.realpianoteacher.social.data.UserRepository;
import com.belrevex.realpianoteacher.social.feature.profile.PianoProfileActivity;
import com.belrevex.realpianoteacher.social.feature.profile.ProfileActivity;
import com.belrevex.realpianoteacher.social.model.GeneralResponse;
import com.belrevex.realpianoteacher.social.model.friend.FriendResponse;
import com.belrevex.realpianoteacher.social.model.post.PostResponse;
import com.belrevex.realpianoteacher.social.model.postrec.PostRecResponse;
import com.belrevex.realpianoteacher.social.model.reaction.ReactResponse;
import com.belrevex.realpianoteacher.social.model.topusers.TopUsersResponse;
import com.belrevex.realpianoteacher.social.utils.SocialUtil;

import java.util.Map;

public class MainViewModel extends ViewModel {
    private final UserRepository userRepository;
    /**
     * Public and mutable so MainActivity can set an edited FriendResponse and every observer of
     * this same object redraws.
     */
    public MutableLiveData<FriendResponse> friends = null;
    public LiveData<PostResponse> newsFeed = null;
    public LiveData<PostRecResponse> pianoNewsFeed = null;
    public LiveData<PostRecResponse> nearbyFeed = null;
    public LiveData<PostRecResponse> topReactionsFeed = null;
    public LiveData<PostRecResponse> topPlaysFeed = null;
    public LiveData<TopUsersResponse> topUsersFeed = null;
    private PostRepository postRepository;

    public MainViewModel(UserRepository userRepository, PostRepository postRepository) {
        this.userRepository = userRepository;
        this.postRepository = postRepository;
    }

    /**
     * With b true, the map is used only on the call that creates newsFeed; later calls return the
     * cached LiveData even if their map differs.
     */
    public LiveData<PostResponse> getNewsFeed(Map<String, String> map, boolean b) {
        if (b) {
            if (newsFeed == null) newsFeed = postRepository.getNewsFeed(map);

            return newsFeed;
        } else
            return postRepository.getNewsFeed(map);
    }

    /**
     * Example: the first call with state 2 and b true stores the request in nearbyFeed. A second
     * call with a different map or countryCode returns the same nearbyFeed, and its arguments are
     * ignored.
     */
    public LiveData<PostRecResponse> getPianoNewsFeed(Map<String, String> map, int state, boolean b, String countryCode) {
        switch (state) {
            case 0:
                if (b) {
                    if (pianoNewsFeed == null) pianoNewsFeed = postRepository.getPianoNewsFeed(map, state, countryCode);
                    return pianoNewsFeed;
                }else
                    return postRepository.getPianoNewsFeed(map, state, countryCode);
            case 1:
                if (b) {
                    if (topPlaysFeed == null) topPlaysFeed = postRepository.getPianoNewsFeed(map, state, countryCode);
                    return topPlaysFeed;
                }else
                    return postRepository.getPianoNewsFeed(map, state, countryCode);
            case 2:
                if (b) {
                    if (nearbyFeed == null) nearbyFeed = postRepository.getPianoNewsFeed(map, state, countryCode);
                    return nearbyFeed;
                }else
                    return postRepository.getPianoNewsFeed(map, state, countryCode);
            case 3:
                if (b) {
                    if (topReactionsFeed == null) topReactionsFeed = postRepository.getPianoNewsFeed(map, state, countryCode);
                    return topReactionsFeed;
                }else
                    return postRepository.getPianoNewsFeed(map, state, countryCode);
            // Any state outside 0 to 3 is never cached, whatever b is.
            default:
                return postRepository.getPianoNewsFeed(map, state, countryCode);

        }
    }

    public LiveData<TopUsersResponse> getPianoTopUsersFeed(Map<String, String> map, boolean b) {
        if (b) {
            if (topUsersFeed == null) topUsersFeed = postRepository.getPianoTopUsersFeed(map);
            return topUsersFeed;
        }else
            return postRepository.getPianoTopUsersFeed(map);
    }

    /**
     * The id is used only on the first call; after that, every caller gets the same cached friends
     * object, whatever id it passes.
     */
    public MutableLiveData<FriendResponse> loadFriends(String id) {
        if (friends == null) friends = userRepository.loadFriends(id);

        return friends;
    }

    /**
     * Two overloads take PerformAction types from different activities, and both pass through to
     * userRepository.performOperation uncached.
     */
    public LiveData<GeneralResponse> performAction(ProfileActivity.PerformAction performAction) {
        return userRepository.performOperation(performAction);
    }

    public LiveData<ReactResponse> performReaction(SocialUtil.PerformReaction performReaction, int countryState) {
        return postRepository.performReaction(performReaction, countryState);
    }

    public LiveData<GeneralResponse> performAction(PianoProfileActivity.PerformAction performAction) {
        return userRepository.performOperation(performAction);
    }

    /**
     * Makes a fresh request on every call.
     */
    public LiveData<PostRecResponse> getPianoCountries() {
        return postRepository.getCountries();
    }
}
