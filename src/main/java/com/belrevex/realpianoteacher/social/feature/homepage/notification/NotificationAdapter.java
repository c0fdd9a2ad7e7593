/*
 * Binds each notification to the platform's two-line list row: its text in the first line, and in
 * the second how long ago it happened, from PostAdapter.timeAgo on its post time.
 */
package com.belrevex.realpianoteacher.social.feature.homepage.notification;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrevex.realpianoteacher.social.model.notification.NotificationsItem;
import com.belrevex.realpianoteacher.social.utils.adapter.PostAdapter;

import java.util.List;

/**
 * Rows of a notifications list (social or, with isPiano, Piano Party): what happened and how long
 * ago.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationHolder> {
    private final Context context;
    /**
     * This is the caller's list, read directly at bind time, so the owner must notify after
     * changing it.
     */
    private final List<NotificationsItem> notifications;

    public NotificationAdapter(Context context, List<NotificationsItem> notifications, boolean isPiano) {
        this.context = context;
        this.notifications = notifications;
    }

    @NonNull
    @Override
    public NotificationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The simple_list_item_2 layout holds the two TextViews text1 and text2, which
        // NotificationHolder looks up.
        return new NotificationHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationHolder holder, int position) {
        NotificationsItem notification = notifications.get(position);
        holder.text.setText(notification.getText());
        // The post time of the notification turns into relative text through the same timeAgo that
        // the post rows use.
        holder.time.setText(PostAdapter.timeAgo(notification.getPostOn()));
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    static class NotificationHolder extends RecyclerView.ViewHolder {
        final TextView text, time;

        NotificationHolder(View view) {
            super(view);
            text = view.findViewById(android.R.id.text1);
            time = view.findViewById(android.R.id.text2);
        }
    }
}
