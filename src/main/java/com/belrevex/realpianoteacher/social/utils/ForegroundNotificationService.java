/*
 * Turns each incoming Firebase Cloud Messaging message into a local notification.
 * onMessageReceived picks the activity action and extras from the data payload. It then passes the
 * notification title and body through localize, which swaps known English phrases for string
 * resources and may set the shared drawable field to an icon. That field is reset at the start of
 * each message and read when the small icon is set, so localize must run before setSmallIcon. Any
 * exception while building or posting is printed, and that message shows nothing.
 */
package com.belrevex.realpianoteacher.social.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.belrevex.realpianoteacher.R;

public class ForegroundNotificationService extends FirebaseMessagingService {
    /**
     * Icon resource for the notification being built. It only holds a meaningful value between its
     * reset in onMessageReceived and the setSmallIcon call.
     */
    int drawable;

    /**
     * Branches are tested in order, and only the first whose phrase occurs in value is applied.
     * The first seven replace the whole text with a resource and pick an icon, so "New Comment
     * from Ann" becomes just the new_comment string. The rest replace only the phrase and leave
     * drawable unchanged, so "Ann reacted to your post" keeps "Ann". Text that matches nothing is
     * returned unchanged, and a null value throws.
     */
    private String localize(String value) {
        if (value.contains("New Reaction")) {
            value = getString(R.string.new_reaction);
            drawable = R.drawable.icon_favorite;
        } else if (value.contains("New Comment")) {
            value = getString(R.string.new_comment);
            drawable = R.drawable.icon_comment;
        } else if (value.contains("New replies")) {
            value = getString(R.string.new_replies);
            drawable = R.drawable.icon_comment;
        } else if (value.contains("Request Accepted")) {
            value = getString(R.string.request_accepted);
            drawable = R.drawable.icon_request;
        } else if (value.contains("New Friend Request")) {
            value = getString(R.string.new_friend_req);
            drawable = R.drawable.icon_request;
        } else if (value.contains("Profile picture Approved")) {
            value = getString(R.string.profile_pic_approved);
            drawable = R.drawable.icon_photo;
        } else if (value.contains("Cover photo Approved")) {
            value = getString(R.string.cover_pic_approved);
            drawable = R.drawable.icon_photo;
        } else if (value.contains("reacted to your post")) {
            value = value.replace("reacted to your post", getString(R.string.user_reacted));
        } else if (value.contains("commented on your post")) {
            value = value.replace("commented on your post", getString(R.string.user_commented));
        } else if (value.contains("replied on your comment")) {
            value = value.replace("replied on your comment", getString(R.string.user_replied));
        } else if (value.contains("accepted your friend request")) {
            value = value.replace("accepted your friend request", getString(R.string.user_accepted_request));
        } else if (value.contains("has sent you a friend request")) {
            value = value.replace("has sent you a friend request", getString(R.string.user_sent_request));
        } else if (value.contains("Your profile picture has been approved")) {
            value = value.replace("Your profile picture has been approved", getString(R.string.profile_pic_msg));
        } else if (value.contains("Your cover photo has been approved")) {
            value = value.replace("Your cover photo has been approved", getString(R.string.cover_pic_approved));
        }
        return value;
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        drawable = R.drawable.alarm_noti;
        CharSequence channel_name = getString(R.string.piano_party_live);
        Bundle bundle_noti = new Bundle();
        String CHANNEL_ID = "Party";
        final String PARTY_INTENT = "OPEN_PARTY_ACTIVITY";
        final String MAIN_INTENT = "OPEN_MAIN_ACTIVITY";
        Intent intent;
        // isFromNotification routes to the main-activity action, and when both keys are present
        // only that one is copied. Otherwise the party action is used, and the
        // isFromPianoNotification extra is always set, as an empty string when the payload lacks
        // the key.
        if (remoteMessage.getData().containsKey("isFromNotification")) {
            bundle_noti.putString("isFromNotification", remoteMessage.getData().get("isFromNotification"));
            intent = new Intent(MAIN_INTENT);
        } else if (remoteMessage.getData().containsKey("isFromPianoNotification")) {
            bundle_noti.putString("isFromPianoNotification", remoteMessage.getData().get("isFromPianoNotification"));
            intent = new Intent(PARTY_INTENT);
        } else {
            bundle_noti.putString("isFromPianoNotification", "");
            intent = new Intent(PARTY_INTENT);
        }
        intent.putExtras(bundle_noti);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent;
        // FLAG_IMMUTABLE exists only from API 23, hence the version split. With request code 0 and
        // an action-only intent, notifications with the same action share one PendingIntent, and
        // FLAG_UPDATE_CURRENT replaces its extras with this message's extras.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        try {
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID);
            notificationBuilder.setContentIntent(pendingIntent);
            notificationBuilder.setAutoCancel(true);
            // The title is localized before the body, so an icon chosen from the body wins. A
            // message without a notification part, or with a null title, throws here, and
            // the catch posts nothing. A missing body shows as empty text.
            notificationBuilder.setContentTitle(localize(remoteMessage.getNotification().getTitle()));
            String body = remoteMessage.getNotification().getBody();
            if (body == null)
                body = "";
            notificationBuilder.setContentText(localize(body));
            notificationBuilder.setSmallIcon(drawable);

            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(getApplicationContext());
            // Channels exist from API 26. Creating a channel whose id already exists keeps the
            // importance it was first given, so running this on every message does not reset it.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, channel_name, importance);
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(notificationChannel);
                }
            }
            // The id is the current time cast to int, so messages that arrive at different
            // milliseconds post separate notifications instead of replacing one another.
            notificationManager.notify((int) System.currentTimeMillis(), notificationBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only delegates to the superclass; no token is stored or sent from here.
     */
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
    }
}
