/*
 * Shows each given user as one line of text in the platform's one-line list row, and turns a tap
 * on that line into a ProfileActivity launch that carries the user's uid as the "uid" extra.
 */
package com.belrevex.realpianoteacher.social.feature.homepage.friends;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrevex.realpianoteacher.social.feature.profile.ProfileActivity;
import com.belrevex.realpianoteacher.social.model.friend.Friend;

import java.util.List;

/**
 * Rows of users (friends, or users found by a search): each name opens that user's profile.
 */
public class FriendAdapter extends RecyclerView.Adapter<FriendAdapter.FriendHolder> {
    private final Context context;
    /**
     * This is the caller's own list, not a copy, so any change the owner makes shows only after
     * the owner calls a notify method on this adapter.
     */
    private final List<? extends Friend> friends;

    public FriendAdapter(Context context, List<? extends Friend> friends) {
        this.context = context;
        this.friends = friends;
    }

    @NonNull
    @Override
    public FriendHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The simple_list_item_1 layout holds a single TextView with id text1, which FriendHolder
        // looks up.
        return new FriendHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FriendHolder holder, int position) {
        Friend friend = friends.get(position);
        holder.name.setText(friend.getName());
        // The listener captures this position's friend, so a recycled holder gets a fresh listener
        // on every bind and opens the user it now shows.
        holder.name.setOnClickListener(view -> context.startActivity(new Intent(context, ProfileActivity.class)
                .putExtra("uid", friend.getUid())));
    }

    @Override
    public int getItemCount() {
        return friends.size();
    }

    static class FriendHolder extends RecyclerView.ViewHolder {
        final TextView name;

        FriendHolder(View view) {
            super(view);
            name = view.findViewById(android.R.id.text1);
        }
    }
}
