/*
 * Binds a list of top users to RecyclerView rows built from the platform's two-line list item.
 * onCreateViewHolder inflates that layout, UserHolder finds its two text views once per row, and
 * onBindViewHolder fills them from the user at the row's position. The rank shown comes from the
 * list position alone, so the list must arrive already in rank order.
 */
package com.belrevex.realpianoteacher.social.utils.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrevex.realpianoteacher.R;
import com.belrevex.realpianoteacher.social.model.topusers.TopUsersItem;

import java.util.List;

/**
 * Rows of the top users list: rank and name, and the reactions and comments the user's
 * recordings got.
 */
public class TopUsersAdapter extends RecyclerView.Adapter<TopUsersAdapter.UserHolder> {
    private final Context context;
    private final List<TopUsersItem> users;

    public TopUsersAdapter(Context context, List<TopUsersItem> users) {
        this.context = context;
        this.users = users;
    }

    @NonNull
    @Override
    public UserHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UserHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull UserHolder holder, int position) {
        TopUsersItem user = users.get(position);
        // Position is zero-based, so index 0 shows "1. " before the name and index 9 shows "10. ".
        holder.name.setText((position + 1) + ". " + user.getName());
        // Same reaction_counts format as the post rows, filled with six values in this order:
        // like, love, haha, wow, care, comment.
        holder.counts.setText(context.getString(R.string.reaction_counts, user.getLikeCount(), user.getLoveCount(),
                user.getHahaCount(), user.getWowCount(), user.getCareCount(), user.getCommentCount()));
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    static class UserHolder extends RecyclerView.ViewHolder {
        final TextView name, counts;

        UserHolder(View view) {
            super(view);
            name = view.findViewById(android.R.id.text1);
            counts = view.findViewById(android.R.id.text2);
        }
    }
}
