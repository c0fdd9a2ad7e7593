/*
 * Creates the social-feature view models together with their repositories. The constructor builds
 * one ApiService from ApiClient's Retrofit instance and gets four repositories from it. create
 * then matches the requested class against a fixed list and passes each view model only the
 * repositories it needs. ViewModelProvider calls create only when the owner holds no instance yet,
 * and each new factory builds its own ApiService.
 */
package com.belrevex.realpianoteacher.social.utils;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.belrevex.realpianoteacher.social.data.CommentRepository;
import com.belrevex.realpianoteacher.social.data.NotificationRepository;
import com.belrevex.realpianoteacher.social.data.PostRepository;
import com.belrevex.realpianoteacher.social.data.UserRepository;
import com.belrevex.realpianoteacher.social.data.remote.ApiClient;
import com.belrevex.realpianoteacher.social.data.remote.ApiService;
import com.belrevex.realpianoteacher.social.feature.auth.LoginViewModel;
import com.belrevex.realpianoteacher.social.feature.ban.BanViewModel;
import com.belrevex.realpianoteacher.social.feature.comments.CommentViewModel;
import com.belrevex.realpianoteacher.social.feature.homepage.MainViewModel;
import com.belrevex.realpianoteacher.social.feature.homepage.notification.NotificationViewModel;
import com.belrevex.realpianoteacher.social.feature.postdetail.PostDetailViewModel;
import com.belrevex.realpianoteacher.social.feature.postupload.PostUploadViewModel;
import com.belrevex.realpianoteacher.social.feature.profile.ProfileViewModel;
import com.belrevex.realpianoteacher.social.feature.search.SearchViewModel;
import com.belrevex.realpianoteacher.social.feature.searchrec.SearchRecViewModel;

public class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    /**
     * Repositories are fetched once per factory and shared by every view model that factory
     * creates.
     */
    private final UserRepository userRepository;
    private final PostRepository postRepository;
    private final CommentRepository commentRepository;
    private final NotificationRepository notificationRepository;

    public ViewModelFactory() {
        ApiService apiService = ApiClient.getRetrofit().create(ApiService.class);
        userRepository = UserRepository.getRepository(apiService);
        postRepository = PostRepository.getRepository(apiService);
        commentRepository = CommentRepository.getRepository(apiService);
        notificationRepository = NotificationRepository.getRepository(apiService);
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Checks run top to bottom, and the first match wins. isAssignableFrom is true when the
        // requested class equals the listed one or is a supertype of it. So ProfileViewModel.class
        // fails the LoginViewModel test and gets new ProfileViewModel(userRepository,
        // postRepository), while a supertype shared by several would get LoginViewModel. A class
        // not listed throws IllegalArgumentException. The casts are unchecked; they hold because
        // each branch builds the very class it tested, which is assignable to the requested type.
        if (modelClass.isAssignableFrom(LoginViewModel.class))
            return (T) new LoginViewModel(userRepository);
        else if (modelClass.isAssignableFrom(ProfileViewModel.class))
            return (T) new ProfileViewModel(userRepository, postRepository);
        else if (modelClass.isAssignableFrom(PostUploadViewModel.class))
            return (T) new PostUploadViewModel(userRepository, postRepository);
        else if (modelClass.isAssignableFrom(BanViewModel.class))
            return (T) new BanViewModel(userRepository);
        else if (modelClass.isAssignableFrom(SearchViewModel.class))
            return (T) new SearchViewModel(userRepository);
        else if (modelClass.isAssignableFrom(SearchRecViewModel.class))
            return (T) new SearchRecViewModel(userRepository);
        else if (modelClass.isAssignableFrom(MainViewModel.class))
            return (T) new MainViewModel(userRepository, postRepository);
        else if (modelClass.isAssignableFrom(CommentViewModel.class))
            return (T) new CommentViewModel(commentRepository);
        else if (modelClass.isAssignableFrom(PostDetailViewModel.class))
            return (T) new PostDetailViewModel(postRepository);
        else if (modelClass.isAssignableFrom(NotificationViewModel.class))
            return (T) new NotificationViewModel(notificationRepository);
        else
            throw new IllegalArgumentException("View Model not Found !!");
    }
}
