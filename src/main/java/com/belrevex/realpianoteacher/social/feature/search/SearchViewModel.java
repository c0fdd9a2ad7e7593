package com.belrevex.realpianoteacher.social.feature.search;

import androidx.lifecycle.ViewModel;

import com.belrevex.realpianoteacher.social.data.UserRepository;

/**
 * Built by ViewModelFactory for its screen, which the second part of Piano Party fills.
 */
public class SearchViewModel extends ViewModel {
    private final UserRepository userRepository;

    public SearchViewModel(UserRepository userRepository) {
        this.userRepository = userRepository;
    }
}
