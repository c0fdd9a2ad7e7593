/*
 * Receives alarm broadcasts and device boot, posts a rotating reminder notification on selected
 * weekdays, and registers the stored alarms with AlarmManager again. On boot, and after every
 * alarm firing, rescheduleAll cancels each enabled alarm's pending broadcast and sets it for its
 * next enabled day, aimed back at this receiver. Posting runs through showNotification,
 * sendNotification and chooseMessage. These share the fields title, message and
 * lessonNotification, so chooseMessage must run before the builder reads them. The preferences
 * prefPushNoti and prefDay carry the once-per-day state between firings, and prefLesson supplies
 * the lesson number.
 */
package com.norsadex;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationCompat;

import com.belrevex.realpianoteacher.R;
import com.belrevex.realpianoteacher.activities.GameSongs;
import com.belrevex.realpianoteacher.activities.MainMenuActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

public class AlarmManagerHelper extends BroadcastReceiver {
    /**
     * Static, so every instance of this receiver shares it; showNotification reassigns it on each
     * call.
     */
    static NotificationManager notificationManager;
    String title="";
    String message="";
    /**
     * Set by chooseMessage; when true, sendNotification adds the lesson extra and uses the lesson
     * icon.
     */
    boolean lessonNotification;
    /**
     * Starts false on each new receiver object, so showNotification cancels notification 1200
     * first only when this same object has already posted.
     */
    boolean notificationShown;

    /**
     * Works because createPendingIntent rebuilds a matching PendingIntent from the same receiver
     * class and request code, and PendingIntent matching ignores extras. Disabled alarms are
     * skipped, and a null list from an empty table leaves nothing to cancel.
     */
    public static void cancelAll(Context context) {
        AlarmDatabase alarmDatabase = new AlarmDatabase(context);
        List<Alarm> alarms = alarmDatabase.getAlarms();

        if (alarms != null) {
            for (Alarm alarm : alarms) {
                if (alarm.enabled) {
                    PendingIntent pendingIntent = createPendingIntent(context, alarm);
                    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    alarmManager.cancel(pendingIntent);
                }
            }
        }
    }

    /**
     * Request code alarm.id, cast to int, gives each alarm its own slot. FLAG_UPDATE_CURRENT
     * replaces the extras of an existing match rather than keeping the old ones, and
     * FLAG_IMMUTABLE is added from API 23 onward.
     */
    private static PendingIntent createPendingIntent(Context context, Alarm alarm) {
        Intent intent = new Intent(context, AlarmManagerHelper.class);
        intent.putExtra("id", alarm.id);
        intent.putExtra("name", alarm.name);
        intent.putExtra("timeHour", alarm.hour);
        intent.putExtra("timeMinute", alarm.minute);
        intent.putExtra("alarmTone", alarm.tone.toString());
        intent.putExtra("repeatWeekly", alarm.weekly);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 23) {
            return PendingIntent.getBroadcast(context, (int) alarm.id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            return PendingIntent.getBroadcast(context, (int) alarm.id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
    }

    /**
     * Returns null when the asset cannot be opened or decoded, since IOExceptions are swallowed;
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
     * Picks one of eighteen fixed names with equal chance for the trending-song message.
     */
    public static String randomArtist(){
        String[] artists = new String[]{"BEETHOVEN","BEYONCE","CELINE DION","JOSEF MOHR","JOHN LEGEND","BOCCHERINI","VIVALDI","SHAKIRA"
                ,"WIZ KHALIFA","CHARLIE PUTH","JAY Z","LINKING PARK","NAUGHTY BOY","THE BEATLES","HELENA","THE POLICE","ALAN WALKER","PHARELL WILLIAMS MILEY CYRUS"};
        Random random = new Random();
        int r = random.nextInt(artists.length);
        return artists[r];
    }
    public static int getLesson(Context context) {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Lesson number stored under prefLesson, or 1 when none has been stored.
        return  mPrefs.getInt("prefLesson",1);
    }
    /**
     * Removes this object's earlier post before posting a new one through sendNotification, then
     * records that it posted.
     */
    private void showNotification(Context context) {

        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Notification notification = new Notification(R.drawable.ic_launcher, title, System.currentTimeMillis());
        if (notificationShown) {
            notificationManager.cancel(1200);
            notificationShown = false;
        }
        Calendar calendar = Calendar.getInstance();

        int day = calendar.get(Calendar.DAY_OF_WEEK);
        sendNotification(context);

        notificationShown = true;
    }

    /**
     * RTC_WAKEUP takes wall-clock milliseconds and wakes the device. From API 23,
     * setExactAndAllowWhileIdle lets the alarm fire during Doze; older versions use setExact.
     */
    @SuppressLint("NewApi")
    private static void scheduleAlarm(Context context, Calendar calendar, PendingIntent pendingIntent) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (Build.VERSION.SDK_INT >= 23) {
            am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        } else {
            am.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        }
    }

    public static void rescheduleAll(Context context) {
        // Cancelling first leaves each enabled alarm with exactly the one registration made below.
        cancelAll(context);
        AlarmDatabase alarmDatabase = new AlarmDatabase(context);
        List<Alarm> alarms = alarmDatabase.getAlarms();
        // getAlarms returns null for an empty table, which ends the method with nothing scheduled.
        if (alarms == null || (alarms != null && alarms.size() == 0)) {
            return;
        }

        for (Alarm alarm : alarms) {
            if (alarm.enabled) {
                PendingIntent pendingIntent = createPendingIntent(context, alarm);

                // The calendar starts at the current moment with hour and minute replaced and
                // seconds zeroed; the later steps only shift its date.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY, alarm.hour);
                calendar.set(Calendar.MINUTE, alarm.minute);
                calendar.set(Calendar.SECOND, 0);

                int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
                int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                int currentMinute = Calendar.getInstance().get(Calendar.MINUTE);

                // x runs from 1 to 7 to match Calendar.DAY_OF_WEEK, where Sunday is 1, so day
                // index 0 is Sunday. The first pass takes the earliest enabled day still ahead
                // this week. Example: on Wednesday (4) at 14:30, an alarm for 09:00 on Monday and
                // Thursday skips x=2 as past, and x=5 adds 1 day, giving Thursday 09:00.
                boolean needsNextWeek = true;
                for (int x = 1; x <= 7; x++) {
                    if (alarm.isDayEnabled(x - 1)) {
                        if (x < today) continue;
                        if (x == today && alarm.hour < currentHour) continue;
                        if (x == today && alarm.hour == currentHour && alarm.minute <= currentMinute) continue;
                        // We don't need to add a week to this alarm as it is in the future of this week.
                        calendar.add(Calendar.DAY_OF_MONTH, x - today);
                        scheduleAlarm(context, calendar, pendingIntent);
                        needsNextWeek = false;
                        break;
                    }
                }
                // When no day is left this week, only weekly alarms are set: the earliest enabled
                // day up to today moves to its date this week, then one week later. Example: on
                // Wednesday at 14:30, a weekly Monday 09:00 alarm shifts by -2 days to this
                // Monday, then a week ahead to next Monday. A non-weekly alarm with no day left
                // stays cancelled.
                if (needsNextWeek) {
                    for (int x = 1; x <= 7; x++) {
                        if (alarm.isDayEnabled(x - 1)) {
                            if (x <= today && alarm.weekly) {
                                calendar.add(Calendar.DAY_OF_MONTH, x - today);
                                calendar.add(Calendar.WEEK_OF_YEAR, 1);
                                scheduleAlarm(context, calendar, pendingIntent);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * Picks one of four messages with equal chance and stores the title and text. Only case 3 sets
     * lessonNotification; it appends the stored lesson number to both, so prefLesson 5 adds " 5"
     * to each.
     */
    private void chooseMessage(Context context){
        Resources resources = context.getResources();
        Random r = new Random();
        int s = r.nextInt(4);
        switch (s){
            case 0:
                title = resources.getString(com.belrevex.realpianoteacher.R.string.new_free_song);
                message=resources.getString(com.belrevex.realpianoteacher.R.string.its_time);
                lessonNotification =false;
                break;
            case 1:
                title = resources.getString(com.belrevex.realpianoteacher.R.string.trending_new_song);
                message=resources.getString(com.belrevex.realpianoteacher.R.string.new_song_today)+" "+randomArtist();
                lessonNotification =false;
                break;
            case 2:
                title = resources.getString(com.belrevex.realpianoteacher.R.string.new_top_song);
                // The song is a random entry of GameSongs.songTitles, wrapped in double quotes.
                message=resources.getString(com.belrevex.realpianoteacher.R.string.come_play)+" \""+ GameSongs.songTitles[new Random().nextInt(GameSongs.songTitles.length)]+"\"";
                lessonNotification =false;
                break;
            case 3:
                title = resources.getString(com.belrevex.realpianoteacher.R.string.complete)+" "+ getLesson(context);
                message=resources.getString(com.belrevex.realpianoteacher.R.string.complete_lesson)+ " " +getLesson(context);
                lessonNotification =true;
                break;
        }

    }
    /**
     * Posts under id 1200, so each new reminder replaces the previous one. Channel 225 is created
     * only if absent, with high importance, lights and a vibration pattern; once it exists, later
     * calls leave its settings alone. Any exception is printed and the post is dropped, so it does
     * not propagate to onReceive.
     */
    public void sendNotification(Context context) {
        try {
            chooseMessage(context);
            NotificationManager mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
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
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "225");
            builder.setSmallIcon(R.drawable.ic_launcher);
            builder.setAutoCancel(true);
            // A tap opens MainMenuActivity with an isLesson or an isGame extra holding an empty
            // string, matching the kind of message chosen.
            Intent contentintent = new Intent(context, MainMenuActivity.class);
            Bitmap icon = null;
            if (lessonNotification){
                contentintent.putExtra("isLesson","");
                icon = loadAssetBitmap(context, "piano_type.png");
                if (icon != null) builder.setLargeIcon(icon);
            } else {
                contentintent.putExtra("isGame","");
                // Game reminders pick happy.png or songs.png as the large icon with equal chance.
                int r = new Random().nextInt(2);
                if (r == 0){
                    icon = loadAssetBitmap(context, "happy.png");
                } else {
                    icon = loadAssetBitmap(context, "songs.png");
                }

                if (icon != null) {
                    builder.setLargeIcon(icon);
                }
            }
            builder.setLargeIcon(icon);
            contentintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent slot, so the latest
            // post's extras replace the earlier ones.
            if (Build.VERSION.SDK_INT >= 23) {
                builder.setContentIntent(PendingIntent.getActivity(context, 0, contentintent,
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
            } else {
                builder.setContentIntent(PendingIntent.getActivity(context, 0, contentintent,
                        PendingIntent.FLAG_UPDATE_CURRENT));
            }
            builder.setContentTitle(title);
            builder.setContentText(message);
            // Priority 1 is the high level; it applies on devices below API 26, where channels do
            // not exist.
            builder.setPriority(1);
            builder.setSubText("");

            mNM.notify(1200,  builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // A boot broadcast only registers the alarms again. Every other intent, including a null
        // one, is handled as an alarm firing.
        if (intent != null && intent.getAction() != null && intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {
            rescheduleAll(context);
        } else {
            // prefPushNoti set to true allows one post. Posting clears it and stores the day in
            // prefDay, committed synchronously before posting. On Monday and Thursday the flag is
            // re-armed. Example: Tuesday posts (prefDay 3). Wednesday's first firing finds the
            // flag false and 4 != 3, so it stores prefDay 4 and posts.
            SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor mEditor = mPrefs.edit();
            int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
            // When prefDay was never stored, the default is today, so day!=lastday is false and
            // only the prefPushNoti path can post.
            int lastday = mPrefs.getInt("prefDay", day);
            // Notify only on Sunday, Tuesday, Wednesday, Friday and Saturday, once per day
            if (day == 1 || day == 3 || day == 4 || day == 6 || day == 7) {
                if(mPrefs.getBoolean("prefPushNoti",true)) {
                    mEditor.putBoolean("prefPushNoti", false);
                    mEditor.putInt("prefDay", day);
                    mEditor.commit();
                    showNotification(context);
                }else if(day!=lastday) {
                    mEditor.putInt("prefDay", day).commit();
                    showNotification(context);

                }
            }else {
                mEditor.putBoolean("prefPushNoti", true).commit();
            }
            // Each firing registers the next one, whether or not it posted.
            rescheduleAll(context);

        }

    }

}
