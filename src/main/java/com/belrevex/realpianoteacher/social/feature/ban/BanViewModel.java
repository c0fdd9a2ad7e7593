/*
 * Passes ban requests from the ban screen to the user repository. fetchBanInfo sends its map as
 * query parameters and banOrUnbanUser posts a prebuilt multipart form, each returning the
 * repository's LiveData for the caller to observe.
 */
package com.belrevex.realpianoteacher.social.feature.ban;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.belrevex.realpianoteacher.social.data.UserRepository;
import com.belrevex.realpianoteacher.social.model.ban.BanResponse;

import java.util.Map;

import okhttp3.MultipartBody;

public class BanViewModel extends ViewModel {

    private UserRepository userRepository;

    public BanViewModel(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    public LiveData<BanResponse> fetchBanInfo(Map<String, String> params){
        return userRepository.fetchBanInfo(params);
    }

    public LiveData<BanResponse> banOrUnbanUser(MultipartBody body){
        return userRepository.banOrUnbanUser(body);
    }
}
