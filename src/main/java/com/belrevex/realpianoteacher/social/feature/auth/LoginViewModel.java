/*
 * Hands each sign-in request from the login screen to the user repository and returns the
 * repository's LiveData, so the screen can observe the resulting AuthResponse.
 */
package com.belrevex.realpianoteacher.social.feature.auth;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.belrevex.realpianoteacher.social.data.UserRepository;
import com.belrevex.realpianoteacher.social.model.auth.AuthResponse;

public class LoginViewModel extends ViewModel {

    private UserRepository userRepository;

    public LoginViewModel(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    public LiveData<AuthResponse> login(LoginActivity.UserInfo user){
        return userRepository.login(user);
    }
}
