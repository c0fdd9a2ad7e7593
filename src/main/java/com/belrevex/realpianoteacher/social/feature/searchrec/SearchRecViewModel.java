/*
 * Exposes recording search to the UI by passing a map of search parameters to UserRepository and
 * returning its LiveData response unchanged.
 */
package com.belrevex.realpianoteacher.social.feature.searchrec;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.belrevex.realpianoteacher.social.data.UserRepository;
import com.belrevex.realpianoteacher.social.model.searchpianorec.SearchRecResponse;

import java.util.Map;

public class SearchRecViewModel extends ViewModel {

    UserRepository userRepository;

    public SearchRecViewModel(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    /**
     * Nothing is cached here. Each call hands the map to the repository and returns whatever
     * LiveData it gives back.
     */
    public LiveData<SearchRecResponse> searchRec(Map<String,String> userSearch){
        return userRepository.searchRec(userSearch);
    }
}
