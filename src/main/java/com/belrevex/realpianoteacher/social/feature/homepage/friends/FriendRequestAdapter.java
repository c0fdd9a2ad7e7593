package com.belrevex.realpianoteacher.social.feature.homepage.friends;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrevex.realpianoteacher.R;
import com.belrevex.realpianoteacher.social.model.friend.Friend;

import java.util.List;

/**
 * Rows of friend requests, each with accept and decline, which the screen that shows the list
 * (the context, an IPerformAction) carries out. The admins' picture review uses the same rows.
 */
public class FriendRequestAdapter extends RecyclerView.Adapter<FriendRequestAdapter.RequestHolder> {
    /** The friend actions of the server: accept and decline a request. */
    public static final int ACCEPT = 1, DECLINE = 2;

    /**
     * Accept or decline (state) the request at this position, sent by userId.
     */
    public interface IPerformAction {
        void performAction(int position, String userId, int state);
    }

    private final Context context;
    private final List<? extends Friend> requests;

    public FriendRequestAdapter(Context context, List<? extends Friend> requests) {
        this.context = context;
        this.requests = requests;
    }

    @NonNull
    @Override
    public RequestHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RequestHolder(LayoutInflater.from(context).inflate(R.layout.item_friend_request, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RequestHolder holder, int position) {
        Friend request = requests.get(position);
        holder.name.setText(request.getName());
        holder.accept.setOnClickListener(view -> perform(holder, request, ACCEPT));
        holder.decline.setOnClickListener(view -> perform(holder, request, DECLINE));
    }

    private void perform(RequestHolder holder, Friend request, int state) {
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION)
            return;
        ((IPerformAction) context).performAction(holder.getAdapterPosition(), request.getUid(), state);
    }

    @Override
    public int getItemCount() {
        return requests.size();
    }

    static class RequestHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final Button accept, decline;

        RequestHolder(View view) {
            super(view);
            name = view.findViewById(R.id.user_name);
            accept = view.findViewById(R.id.accept);
            decline = view.findViewById(R.id.decline);
        }
    }
}
