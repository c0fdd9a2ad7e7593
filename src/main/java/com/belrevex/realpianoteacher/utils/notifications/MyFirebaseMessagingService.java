/*
 * Builds app notifications from Firebase pushes that are not social ones, taking title, body and
 * an optional image URL from either the notification payload or a JSON data payload. Keywords in
 * the body pick extras for the MainMenuActivity launch intent. They may also replace title and
 * body with localized text from the helper methods, which write the shared title and body fields.
 * The large icon is a downloaded picture or a random bundled asset, and the notification posts on
 * the admin_channel channel, which is created on each message before posting.
 */
package com.belrevex.realpianoteacher.utils.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.belrevex.realpianoteacher.R;
import com.belrevex.realpianoteacher.activities.GameSongs;
import com.belrevex.realpianoteacher.activities.MainMenuActivity;
import com.belrevex.realpianoteacher.social.utils.ForegroundNotificationService;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns each incoming message into one notification with id 1, shown only on Android 8.0 and up.
 * Android hands every push to this one registered service; the social pushes (Piano Party), which
 * carry isFromNotification or isFromPianoNotification, go on to ForegroundNotificationService.
 */
public class MyFirebaseMessagingService extends ForegroundNotificationService {

    /**
     * Fetched in onMessageReceived before createNotificationChannel runs, which skips channel
     * creation while this is still null.
     */
    private NotificationManager notificationManager;
    SharedPreferences preferences;
    /**
     * Per-message values; the keyword helpers overwrite title and body, and the notification
     * builder reads them only afterwards.
     */
    String title = null;
    String body = null;
    String imageUrl = null;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (remoteMessage.getData().containsKey("isFromNotification")
                || remoteMessage.getData().containsKey("isFromPianoNotification")) {
            // Returning right after the hand-off keeps an app notification from also being posted
            // for social pushes.
            super.onMessageReceived(remoteMessage);
            return;
        }
        // The fields outlive each message: a message without an image must not show the last one.
        title = null;
        body = null;
        imageUrl = null;
        try {
            // The notification payload wins over data; a missing body becomes an empty string so
            // the later contains checks have a string to test.
            if (remoteMessage.getNotification() != null) {
                title = remoteMessage.getNotification().getTitle();
                body = remoteMessage.getNotification().getBody();
                if (body == null)
                    body = "";
            } else if (remoteMessage.getData().size() > 0) {
                try {
                    // The data map's string form is parsed as JSON and a nested data object is
                    // read. Keys are read in the order title, message, image, and the first
                    // missing one throws. For example, with title and message but no image, title
                    // and body stay set, imageUrl stays null, and a notification is still shown.
                    JSONObject data = new JSONObject(remoteMessage.getData().toString()).getJSONObject("data");
                    title = data.getString("title");
                    body = data.getString("message");
                    imageUrl = data.getString("image");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Nothing is shown unless a payload existed and a title was found.
            if ((remoteMessage.getNotification() != null || remoteMessage.getData().size() != 0) && title != null) {
                preferences = PreferenceManager.getDefaultSharedPreferences(this);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                    Intent intent = new Intent(this, MainMenuActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Only the first matching keyword counts, so a body holding both lesson and
                    // game is treated as a lesson push. The three helpers replace title and body,
                    // so the text shown is theirs rather than the pushed one. A body with only *
                    // keeps the pushed text and just marks the intent as an update.
                    if (body.contains("lesson")){
                        intent.putExtra("isLessonPush", "");
                        lessonNotification();
                    }else if (body.contains("game")){
                        intent.putExtra("isGamePush", "");
                        pickRandomPromo();
                    }else if (body.contains("coins")){
                        intent.putExtra("isCoinsPush", "");
                        coinsNotification();
                    }else if (body.contains("*")) {
                        intent.putExtra("isUpdate", "");
                    }
                    // Request code 0 with FLAG_UPDATE_CURRENT means each new push rewrites the
                    // extras of the single pending intent. FLAG_ONE_SHOT lets it fire once, and
                    // FLAG_IMMUTABLE is required on Android 12 and later.
                    PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    try {
                        // Clears the earlier notification with this id so the new one replaces it;
                        // a failure here is ignored.
                        notificationManager.cancel(1);
                    } catch (Exception ignored) {
                    }
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        createNotificationChannel();
                    // This channel id must match the one createNotificationChannel registers.
                    NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "admin_channel");
                    Bitmap bitmap = null;
                    // A failed download and a missing URL both fall back to a random bundled
                    // image, which is itself null if the asset cannot be read.
                    if (imageUrl != null) {
                        bitmap = downloadBitmap(imageUrl);
                        if (bitmap != null)
                            notificationBuilder.setLargeIcon(bitmap);
                        else
                            notificationBuilder.setLargeIcon(randomPromoImage());
                    } else {
                        notificationBuilder.setLargeIcon(randomPromoImage());
                    }
                    notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
                    notificationBuilder.setContentTitle(title);
                    // The expanded picture is shown only for bodies containing an underscore, and
                    // only when the download worked. Its summary comes from the raw data message,
                    // which is null for a notification payload.
                    if (body.contains("_")){
                        if (bitmap != null) {
                            notificationBuilder.setStyle(new NotificationCompat.BigPictureStyle().setSummaryText(remoteMessage.getData().get("message")).bigPicture(bitmap));
                        }
                    }
                    notificationBuilder.setContentText(body);
                    notificationBuilder.setAutoCancel(true);
                    notificationBuilder.setSound(defaultSoundUri);
                    notificationBuilder.setContentIntent(pendingIntent);
                    notificationManager.notify(1, notificationBuilder.build());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches and decodes an image URL on the calling thread, blocking until done. Any error, or a
     * stream BitmapFactory cannot decode, yields null. The stream is closed and the connection
     * disconnected whenever they were opened.
     */
    public Bitmap downloadBitmap(String URL) {
        Bitmap bitmap = null;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(URL);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            try (InputStream input = connection.getInputStream()) {
                bitmap = BitmapFactory.decodeStream(input);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null)
                connection.disconnect();
        }
        return bitmap;
    }

    /**
     * Registers admin_channel with low importance, lights, vibration and the default notification
     * sound. Android allows re-creating an existing channel and then only updates its name and
     * description.
     */
    private void createNotificationChannel(){
        CharSequence name = getString(R.string.notifications_admin_channel_name);
        String description = getString(R.string.notifications_admin_channel_description);
        int importance = NotificationManager.IMPORTANCE_LOW;
        NotificationChannel notificationChannel = new NotificationChannel("admin_channel", name, importance);
        notificationChannel.setDescription(description);
        notificationChannel.enableLights(true);
        notificationChannel.setLightColor(Color.RED);
        notificationChannel.enableVibration(true);
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build();
        notificationChannel
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), audioAttributes);
        if (notificationManager != null)
            notificationManager.createNotificationChannel(notificationChannel);
    }

    /**
     * nextInt(4) returns 0 to 3, and 3 matches no case, so in that case the received title and
     * body are kept. Case 2 needs GameSongs.songTitles to be non-empty, since nextInt(0) throws.
     */
    private void pickRandomPromo(){
        Resources resourcesMes = getResources();
        Random random = new Random();
        switch (random.nextInt(4)){
            case 0:
                title = resourcesMes.getString(R.string.new_free_song);
                body = resourcesMes.getString(R.string.its_time);
                break;
            case 1:
                title = resourcesMes.getString(R.string.trending_new_song);
                body = (resourcesMes.getString(R.string.new_song_today))+" "+randomSongName();
                break;
            case 2:
                title = resourcesMes.getString(R.string.new_top_song);
                body = (resourcesMes.getString(R.string.come_play))+" \""+GameSongs.songTitles[new Random().nextInt(GameSongs.songTitles.length)]+"\"";
                break;
        }
    }

    private void lessonNotification(){
        Resources resourcesMes = getResources();
        // Both lines name the saved lesson number, read from prefLesson with 1 when unset.
        title = (resourcesMes.getString(R.string.complete))+" "+getSavedLesson(this);
        body = resourcesMes.getString(R.string.complete_lesson)+" "+getSavedLesson(this);
    }

    private void coinsNotification(){
        Resources resourcesMes = getResources();
        // Fixed localized strings around the literal 100.00 amount.
        title = (resourcesMes.getString(R.string.get_coins))+ " - "+
                (resourcesMes.getString(R.string.free))+" 100.00 :)";
        body = (resourcesMes.getString(R.string.hello))+", "+
                (resourcesMes.getString(R.string.get_coins))+" "+
                (resourcesMes.getString(R.string.free))+" 100.00 :)";
    }

    /**
     * Picks one of the 18 names uniformly, using a new Random per call.
     */
    public static String randomSongName() {
        String[] songs = {"BEETHOVEN", "BEYONCE", "CELINE DION", "JOSEF MOHR", "JOHN LEGEND",
                "BOCCHERINI", "VIVALDI", "SHAKIRA", "WIZ KHALIFA","CHARLIE PUTH",
                "JAY Z", "LINKING PARK", "NAUGHTY BOY", "THE BEATLES", "HELENA", "THE POLICE",
                "ALAN WALKER", "PHARELL WILLIAMS MILEY CYRUS"};
        Random randomGenerator = new Random();
        return songs[randomGenerator.nextInt(songs.length)];
    }

    public static int getSavedLesson(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("prefLesson", 1);
    }

    /**
     * Chooses one of three bundled assets with equal chance; returns null if that asset fails to
     * load.
     */
    private Bitmap randomPromoImage(){
        Bitmap promoPush = null;
        Random randomGenerator = new Random();
        switch (randomGenerator.nextInt(3)){
            case 0:
                promoPush = loadAssetBitmap(this, "piano_type.png");
                break;
            case 1:
                promoPush = loadAssetBitmap(this, "happy.png");
                break;
            case 2:
                promoPush = loadAssetBitmap(this, "songs.png");
                break;
        }
        return promoPush;
    }

    /**
     * Read errors, including a missing asset, are swallowed and give null; the stream is closed in
     * finally whether or not decoding worked.
     */
    public static Bitmap loadAssetBitmap(Context context, String assetName) {
        Bitmap bitmap = null;
        InputStream assetStream = null;
        try {
            assetStream = context.getAssets().open(assetName);
            bitmap = BitmapFactory.decodeStream(assetStream);
        } catch (IOException e) {
        } finally {
            if (assetStream != null) {
                try {
                    assetStream.close();
                } catch (IOException e) {
                }
            }
        }
        return bitmap;
    }
}
