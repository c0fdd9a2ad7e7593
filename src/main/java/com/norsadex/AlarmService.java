/*
 * A started service that posts the same rotating reminder as the broadcast receiver, on the same
 * channel 225 under the same notification id 1200, with the same once-per-day preference rules.
 * onCreate caches the resources, the preferences and the prefEnableNoti switch. onStartCommand
 * applies the weekday and prefPushNoti/prefDay checks, after which showNotification,
 * sendNotification and chooseMessage build the post from the title, message and lessonMode fields.
 * Unlike the receiver, it schedules no alarms.
 */
package com.norsadex;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationCompat;

import com.belrevex.realpianoteacher.R;
import com.belrevex.realpianoteacher.activities.GameSongs;
import com.belrevex.realpianoteacher.activities.MainMenuActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Random;

public class AlarmService extends Service {

    /**
     * Static and shared across instances; each showNotification call reassigns it.
     */
    static NotificationManager notificationManager;

    boolean notificationShown;
    /**
     * Read once in onCreate from prefEnableNoti, default true, so a later change to that
     * preference takes effect only when the service is created again.
     */
    boolean enabled;
    SharedPreferences mPrefs;

    boolean lessonMode;
    String title;
    String message;
    /**
     * Cached in onCreate and read by chooseMessage, so no message can be chosen before onCreate
     * has run.
     */
    Resources resources;
    /**
     * Returns null when the asset is missing or cannot be decoded; IOExceptions are swallowed, and
     * the stream is closed whenever it was opened.
     */
    public static Bitmap loadAssetBitmap(Context context, String name) {
        InputStream istr = null;
        Bitmap bitmap = null;
        try {
            istr = context.getAssets().open(name);
            bitmap = BitmapFactory.decodeStream(istr);
        } catch (IOException e) {
        } finally {
            if (istr != null) {
                try {
                    istr.close();
                } catch (IOException e) {
                }
            }
        }
        return bitmap;
    }
    /**
     * Picks one of eighteen fixed names with equal chance.
     */
    public static String randomArtist(){
        String[] artists = new String[]{"BEETHOVEN","BEYONCE","CELINE DION","JOSEF MOHR","JOHN LEGEND","BOCCHERINI","VIVALDI","SHAKIRA"
                ,"WIZ KHALIFA","CHARLIE PUTH","JAY Z","LINKING PARK","NAUGHTY BOY","THE BEATLES","HELENA","THE POLICE","ALAN WALKER","PHARELL WILLIAMS MILEY CYRUS"};
        Random random = new Random();
        int r = random.nextInt(artists.length);
        return artists[r];
    }
    /**
     * Lesson number stored under prefLesson, or 1 when none is stored.
     */
    public static int getLesson(Context context) {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        return  mPrefs.getInt("prefLesson",1);
    }
    /**
     * Posting again requires Sunday, Tuesday, Wednesday, Friday or Saturday, repeating the test in
     * onStartCommand. An earlier post by this instance is cancelled first, and notificationShown
     * is set to true afterward even when nothing was posted.
     */
    private void showNotification() {

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        Notification notification = new Notification(R.drawable.ic_launcher, title, System.currentTimeMillis());
        if (notificationShown) {
            notificationManager.cancel(1200);
            notificationShown = false;
        }
        Calendar calendar = Calendar.getInstance();

        int day = calendar.get(Calendar.DAY_OF_WEEK);
        if (day == 1 || day == 3 || day == 4 || day == 6 || day == 7) {
            sendNotification();
        }

        notificationShown = true;
    }
    /**
     * Chooses one of four messages with equal chance and writes title and message. Only case 3
     * sets lessonMode, and it appends the prefLesson value to both strings.
     */
    private void chooseMessage(){
        Random r = new Random();
        int s = r.nextInt(4);
        switch (s){
            case 0:
                title = resources.getString(com.belrevex.realpianoteacher.R.string.new_free_song);
                message=resources.getString(com.belrevex.realpianoteacher.R.string.its_time);
                lessonMode =false;
                break;
            case 1:
                title = resources.getString(com.belrevex.realpianoteacher.R.string.trending_new_song);
                message=resources.getString(com.belrevex.realpianoteacher.R.string.new_song_today)+" "+randomArtist();
                lessonMode =false;
                break;
            case 2:
                title = resources.getString(com.belrevex.realpianoteacher.R.string.new_top_song);
                message=resources.getString(com.belrevex.realpianoteacher.R.string.come_play)+" \""+GameSongs.songTitles[new Random().nextInt(GameSongs.songTitles.length)]+"\"";
                lessonMode =false;
                break;
            case 3:
                title = resources.getString(com.belrevex.realpianoteacher.R.string.complete)+" "+getLesson(this);
                message=resources.getString(com.belrevex.realpianoteacher.R.string.complete_lesson)+ " " + getLesson(this);
                lessonMode =true;
                break;
        }

    }
    /**
     * Posting under id 1200 on channel 225 replaces any earlier reminder from this service or from
     * the receiver, since both use the same id. Any exception is printed and the post is dropped.
     */
    public void sendNotification() {
        try {
            chooseMessage();
            NotificationManager mNM = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (mNM.getNotificationChannel("225") == null) {
                    NotificationChannel notificationChannel = new NotificationChannel("225", "vod", NotificationManager.IMPORTANCE_HIGH);
                    notificationChannel.enableLights(true);
                    notificationChannel.enableVibration(true);
                    long[] vibrate = new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400};
                    notificationChannel.setVibrationPattern(vibrate);
                    mNM.createNotificationChannel(notificationChannel);
                }

            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "225");
            builder.setSmallIcon(R.drawable.ic_launcher);
            builder.setAutoCancel(true);
            Intent contentintent = new Intent(this, MainMenuActivity.class);
            Bitmap icon = null;
            if (lessonMode){
                contentintent.putExtra("isLesson","");
                // Lesson reminders always use piano_type.png; game reminders pick happy.png or
                // songs.png with equal chance.
                icon = loadAssetBitmap(this, "piano_type.png");
                if (icon != null) builder.setLargeIcon(icon);
            } else {
                contentintent.putExtra("isGame","");
                int r = new Random().nextInt(2);
                if (r == 0){
                    icon = loadAssetBitmap(this, "happy.png");
                } else {
                    icon = loadAssetBitmap(this, "songs.png");
                }

                if (icon != null) {
                    builder.setLargeIcon(icon);
                }
            }
            builder.setLargeIcon(icon);
            contentintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // The API check sits inside the flags: FLAG_IMMUTABLE is OR'ed in only from API 23,
            // and below that 0 leaves FLAG_UPDATE_CURRENT alone.
            builder.setContentIntent(PendingIntent.getActivity(this, 0, contentintent,
                    PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0)));

            builder.setContentTitle(title);
            builder.setContentText(message);
            // Priority 1 is the high level, used on devices below API 26, where channels do not
            // apply.
            builder.setPriority(1);
            builder.setSubText("");

            mNM.notify(1200,  builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returning null means clients cannot bind, so the service runs only when started.
     */
    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        resources=getResources();
        mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Defaults to true, so reminders are on until the preference is set to false.
        enabled=mPrefs.getBoolean("prefEnableNoti", true);
        title = "";
        message="";
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, or notifications switched off, skips all work and leaves the preferences
        // unchanged.
        if (intent != null && enabled) {
            Calendar calendar = Calendar.getInstance();
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            // mPrefs is already set in onCreate, so this only reloads it if it is still null.
            if(mPrefs==null) {
                mPrefs = PreferenceManager
                        .getDefaultSharedPreferences(this);
            }
            SharedPreferences.Editor mEditor = mPrefs.edit();
            int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
            // The default of today means a missing prefDay never counts as a new day.
            int lastday = mPrefs.getInt("prefDay", day);
            // Notify only on Sunday, Tuesday, Wednesday, Friday and Saturday, once per day
            if (day == 1 || day == 3 || day == 4 || day == 6 || day == 7) {
                // The rule matches the receiver's: the flag allows one post and is cleared, with
                // prefDay set to today, before posting. Later starts post again only when the
                // stored day differs. Example: a Friday post stores 6, and a Saturday start finds
                // 7 != 6, stores 7 and posts.
                if(mPrefs.getBoolean("prefPushNoti",true)) {
                    mEditor.putBoolean("prefPushNoti", false);
                    mEditor.putInt("prefDay", day);
                    mEditor.commit();
                    showNotification();
                }else if(day!=lastday) {
                    mEditor.putInt("prefDay", day).commit();
                    showNotification();

                }
            }else {
                // Monday and Thursday re-arm the one-post flag for the next posting day.
                mEditor.putBoolean("prefPushNoti", true).commit();
            }

        }
        // The base implementation returns a sticky start mode, under which the system may restart
        // a killed service with a null intent, and the check above then skips all work.
        return super.onStartCommand(intent, flags, startId);
    }



}
