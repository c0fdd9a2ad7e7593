/*
 * Lists the users whose profile picture waits for review, and lets an admin accept or decline each
 * one. The rows reuse FriendRequestAdapter, whose accept or decline taps call back performAction.
 * Each callback sends the user's uid to SearchViewModel.reviewProfileImage. On status 200, the row
 * that was tapped is removed, found again by identity rather than by its old position.
 */
package com.belrevex.realpianoteacher.social.feature.search;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrevex.realpianoteacher.social.feature.homepage.friends.FriendRequestAdapter;
import com.belrevex.realpianoteacher.social.model.friend.Request;
import com.belrevex.realpianoteacher.social.utils.ViewModelFactory;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * The admins' review of the users' new profile pictures: each user whose picture waits, with
 * accept (the picture stays) and decline (it is deleted).
 */
public class AdminReviewUserPics extends AppCompatActivity implements FriendRequestAdapter.IPerformAction {
    private final List<Request> users = new ArrayList<>();
    private FriendRequestAdapter adapter;
    private SearchViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is built in code and used as the whole content view, with no layout file.
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FriendRequestAdapter(this, users);
        list.setAdapter(adapter);
        setContentView(list);
        viewModel = new ViewModelProvider(this, new ViewModelFactory()).get(SearchViewModel.class);
        // Each emission replaces the whole list. An empty or missing user list leaves no rows.
        viewModel.getPendingUserPics().observe(this, response -> {
            users.clear();
            users.addAll(response.getUsers());
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public void performAction(int position, String userId, int state) {
        // A form body holding only the reviewed user's uid.
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("uid", userId).build();
        // The row object is taken now. By the time the reply arrives its index may have moved, so
        // it is looked up again below.
        Request reviewed = users.get(position);
        // Only the adapter's ACCEPT state approves; any other state deletes the picture.
        viewModel.reviewProfileImage(body, state == FriendRequestAdapter.ACCEPT).observe(this, response -> {
            Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
            int index = users.indexOf(reviewed);
            // On failure, or if the row is already gone (index -1), the list stays as it is. The
            // message is toasted in every case.
            if (response.getStatus() == 200 && index >= 0) {
                users.remove(index);
                adapter.notifyItemRemoved(index);
                // Rebinds the rows after the removed one so their positions stay current. For
                // example, removing index 2 of 5 leaves 4 rows, and indexes 2 to 3 are refreshed
                // (count 4 - 2 = 2).
                adapter.notifyItemRangeChanged(index, users.size() - index);
            }
        });
    }
}
