package com.belrevex.realpianoteacher.social.feature.homepage.friends;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.belrevex.realpianoteacher.R;
import com.belrevex.realpianoteacher.social.feature.homepage.MainActivity;
import com.belrevex.realpianoteacher.social.feature.homepage.MainViewModel;
import com.belrevex.realpianoteacher.social.model.friend.FriendResponse;
import com.belrevex.realpianoteacher.social.utils.ViewModelFactory;
import com.google.firebase.auth.FirebaseAuth;

/**
 * The friends tab of the social home: how many friends and friend requests the user has. The
 * lists themselves, with accept and decline, are the second part of Piano Party.
 */
public class FriendsFragment extends Fragment {
    private TextView friendTitle, requestTitle;
    private MainViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_friends, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        friendTitle = view.findViewById(R.id.friend_title);
        requestTitle = view.findViewById(R.id.request_title);
        viewModel = new ViewModelProvider(requireActivity(), new ViewModelFactory()).get(MainViewModel.class);
        loadFriends();
    }

    /**
     * Shows the cached friends, or asks the server once more after a failure.
     */
    public void loadFriends() {
        MainActivity host = (MainActivity) requireActivity();
        host.showProgressBar();
        viewModel.loadFriends(FirebaseAuth.getInstance().getUid()).observe(getViewLifecycleOwner(), (FriendResponse response) -> {
            host.hideProgressBar();
            if (response.getStatus() == 200) {
                host.hideRetry();
                friendTitle.setText(getString(R.string.friends) + " (" + response.getResult().getFriends().size() + ")");
                requestTitle.setText(getString(R.string.friend_requests) + " (" + response.getResult().getRequests().size() + ")");
            } else {
                viewModel.friends = null;
                host.showRetry();
            }
        });
    }
}
