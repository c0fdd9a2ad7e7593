/*
 * Fills the friends tab from one MainViewModel reply that carries both the friends and the pending
 * requests. Each load copies them into two lists that the two adapters share, then sets the count
 * titles and the empty message. The ViewModel is scoped to the activity. The progress bar and the
 * retry button live on the host, so the fragment must sit in MainActivity, which loadFriends casts
 * to.
 */
package com.belrevex.realpianoteacher.social.feature.homepage.friends;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrevex.realpianoteacher.R;
import com.belrevex.realpianoteacher.social.feature.homepage.MainActivity;
import com.belrevex.realpianoteacher.social.feature.homepage.MainViewModel;
import com.belrevex.realpianoteacher.social.model.friend.Friend;
import com.belrevex.realpianoteacher.social.model.friend.FriendResponse;
import com.belrevex.realpianoteacher.social.model.friend.Request;
import com.belrevex.realpianoteacher.social.utils.ViewModelFactory;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.List;

/**
 * The friends tab of the social home: the user's friends, and the friend requests with accept and
 * decline, which the home (MainActivity.performAction) carries out.
 */
public class FriendsFragment extends Fragment {
    private TextView friendTitle, requestTitle, defaultTitle;
    /**
     * Both lists go to their adapters once in onViewCreated and are only cleared and refilled
     * after that, so the adapters always read the same list objects.
     */
    private final List<Friend> friends = new ArrayList<>();
    private final List<Request> requests = new ArrayList<>();
    private RecyclerView.Adapter<?> friendAdapter, friendRequestAdapter;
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
        defaultTitle = view.findViewById(R.id.default_textview);
        friendAdapter = list(view, R.id.friends_recyv, new FriendAdapter(requireActivity(), friends));
        // requireActivity() is the context here, so a tap on accept or decline casts that activity
        // to IPerformAction.
        friendRequestAdapter = list(view, R.id.friend_request_recyv, new FriendRequestAdapter(requireActivity(), requests));
        // Keyed on the activity, so every fragment of the home shares this MainViewModel and
        // whatever it holds.
        viewModel = new ViewModelProvider(requireActivity(), new ViewModelFactory()).get(MainViewModel.class);
        loadFriends();
    }

    /**
     * Gives the list a vertical LinearLayoutManager and the adapter, then returns the adapter so
     * the caller can keep it for later notify calls.
     */
    private RecyclerView.Adapter<?> list(View view, int id, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = view.findViewById(id);
        list.setLayoutManager(new LinearLayoutManager(requireActivity()));
        list.setAdapter(adapter);
        return adapter;
    }

    /**
     * Shows the cached friends, or asks the server once more after a failure.
     */
    public void loadFriends() {
        MainActivity host = (MainActivity) requireActivity();
        host.showProgressBar();
        // The observer is tied to the view's lifecycle, so it stops when the view is destroyed,
        // and each new view registers its own observer.
        viewModel.loadFriends(FirebaseAuth.getInstance().getUid()).observe(getViewLifecycleOwner(), (FriendResponse response) -> {
            host.hideProgressBar();
            if (response.getStatus() == 200) {
                host.hideRetry();
                friends.clear();
                friends.addAll(response.getResult().getFriends());
                friendAdapter.notifyDataSetChanged();
                requests.clear();
                requests.addAll(response.getResult().getRequests());
                friendRequestAdapter.notifyDataSetChanged();
                // For example, 3 friends and no requests give the titles "(3)" and "(0)" and hide
                // the empty text, which shows only when both lists are empty.
                friendTitle.setText(getString(R.string.friends) + " (" + friends.size() + ")");
                requestTitle.setText(getString(R.string.friend_requests) + " (" + requests.size() + ")");
                defaultTitle.setVisibility(friends.isEmpty() && requests.isEmpty() ? View.VISIBLE : View.GONE);
            } else {
                // Dropping the held friends result keeps a later loadFriends, such as the one the
                // host's retry triggers, from getting this failed reply again.
                viewModel.friends = null;
                host.showRetry();
            }
        });
    }
}
