/*
 * Checks the app's notifications end to end on Robolectric. It covers Firebase pushes handed to
 * the service the manifest registers, the reminder alarm that is rescheduled on boot and posts
 * when it fires, and the reminder posted after phone calls. Each test triggers the app's own
 * service or receivers and then reads the shadow NotificationManager by id. A notification is
 * opened by sending its content intent and taking the next started activity. Tests that change the
 * default time zone restore it in a finally block.
 */
package com.belrevex.realpianoteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import com.belrevex.realpianoteacher.activities.MainMenuActivity;
import com.belrevex.realpianoteacher.utils.notifications.MyFirebaseMessagingService;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.norsadex.Alarm;
import com.norsadex.AlarmDatabase;
import com.norsadex.AlarmManagerHelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import javax.imageio.ImageIO;

/** The pushes, the lesson reminder alarms and the after-call reminder, delivered the way Android delivers them. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    /**
     * The Robolectric application and its notification manager, shared by the helpers and tests of
     * one test instance.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);

    /** The push goes to the one service that the manifest registers for MESSAGING_EVENT. */
    private void push(String... keysAndValues) throws Exception {
        // The service is resolved from the manifest rather than named, so the test fails unless
        // exactly one handler is registered for the Firebase action.
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        assertEquals(1, services.size());
        Class<?> cls = Class.forName(services.get(0).serviceInfo.name);
        Bundle bundle = new Bundle();
        // Arguments are read as key, value pairs, so their count must be even.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        // A fresh service is created through its lifecycle for each push, and the message is then
        // handed to it.
        FirebaseMessagingService service = (FirebaseMessagingService) Robolectric.buildService(cls.asSubclass(android.app.Service.class)).create().get();
        service.onMessageReceived(new RemoteMessage(bundle));
    }

    /** Taps the notification: the intent it starts. */
    private Intent open(Notification notification) throws Exception {
        // Sending the PendingIntent queues the activity start on the main looper. Idling the
        // looper lets the start happen before it is read back.
        notification.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void pushWithTitleAndBodyOpensTheMainMenu() throws Exception {
        push("gcm.n.e", "1", "gcm.n.title", "Weekend", "gcm.n.body", "Play a duet today");
        // The app posts this push under id 1.
        Notification posted = shadowOf(notifications).getNotification(1);
        assertEquals("Weekend", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Play a duet today", posted.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(MainMenuActivity.class.getName(), open(posted).getComponent().getClassName());
    }

    @Test
    public void pushWithATitleOnlyIsPosted() throws Exception {
        push("gcm.n.e", "1", "gcm.n.title", "Weekend");
        assertEquals("Weekend", shadowOf(notifications).getNotification(1).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void socialPushWithATitleOnlyIsPosted() throws Exception {
        // isFromNotification marks a social push. Even without a body it is posted, as the only
        // notification present.
        push("gcm.n.e", "1", "gcm.n.title", "New Friend Request", "isFromNotification", "1");
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void eachDataMessagePostsItsNotification() throws Exception {
        // A 20 by 10 PNG is served by a local HTTP server on a free port, which gives the data
        // message a real image URL to download.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB), "png", png);
        HttpServer host = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        host.createContext("/promo.png", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        host.start();
        // With prefLesson set to 4, the lesson push is titled Complete lesson 4.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("prefLesson", 4).commit();
        try {
            push("data", "{\"title\":\"Hi\",\"message\":\"New lesson\",\"image\":\"http://127.0.0.1:"
                    + host.getAddress().getPort() + "/promo.png\"}");
            dataMessagesPost();
        } finally {
            // The server is stopped whether or not the checks pass.
            host.stop(0);
        }
    }

    private void dataMessagesPost() throws Exception {
        // Each data push below replaces the notification at id 1, so each one is read right after
        // its push.
        Notification lesson = shadowOf(notifications).getNotification(1);
        assertEquals("Complete lesson 4", lesson.extras.getString(Notification.EXTRA_TITLE));
        // The large icon is the downloaded image, 20 pixels wide.
        assertEquals(20, lesson.getLargeIcon().getBitmap().getWidth());
        assertTrue(open(lesson).hasExtra("isLessonPush"));

        // The coins message sends no image URL, so its large icon is not the 20-pixel one, and its
        // title is replaced by the coins title.
        push("data", "{\"title\":\"Hi\",\"message\":\"Win coins\"}");
        Notification coins = shadowOf(notifications).getNotification(1);
        assertEquals("Get coins - free 100.00 :)", coins.extras.getString(Notification.EXTRA_TITLE));
        assertNotEquals(20, coins.getLargeIcon().getBitmap().getWidth());
        assertTrue(open(coins).hasExtra("isCoinsPush"));

        // A title about the song game leads to the isGamePush extra.
        push("data", "{\"title\":\"Try the song game\",\"message\":\"New game\"}");
        assertTrue(open(shadowOf(notifications).getNotification(1)).hasExtra("isGamePush"));

        // This title and message lead to the isUpdate extra, and the title stays as it was sent.
        push("data", "{\"title\":\"Version 2\",\"message\":\"* Update now\"}");
        Notification update = shadowOf(notifications).getNotification(1);
        assertEquals("Version 2", update.extras.getString(Notification.EXTRA_TITLE));
        assertTrue(open(update).hasExtra("isUpdate"));

        // The social pushes reach the social handler, which opens its own screens.
        notifications.cancelAll();
        // The comment push carries isFromNotification and the friend-request push carries
        // isFromPianoNotification.
        push("gcm.n.e", "1", "gcm.n.title", "New Comment", "gcm.n.body", "Ann commented on your post",
                "isFromNotification", "1");
        // A social notification's id is the millisecond it is posted in: the second push comes a moment later.
        Thread.sleep(2);
        push("gcm.n.e", "1", "gcm.n.title", "New Friend Request", "gcm.n.body", "Bo has sent you a friend request",
                "isFromPianoNotification", "1");
        // Both notifications remain because their ids differ, which the short sleep ensures.
        List<Notification> social = shadowOf(notifications).getAllNotifications();
        assertEquals(2, social.size());
        for (Notification posted : social) {
            // The intent is read from the PendingIntent without sending it, so its resolved
            // activity can be checked.
            Intent opens = shadowOf(posted.contentIntent).getSavedIntent();
            // A device (targetSdk 34) delivers the action only to an exported activity whose filter takes it.
            assertTrue(app.getPackageManager().resolveActivity(opens, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.exported);
            // Social titles are posted in sentence case (New comment, New friend request), not as
            // they were pushed.
            if (posted.extras.getString(Notification.EXTRA_TITLE).equals("New comment")) {
                assertEquals("OPEN_MAIN_ACTIVITY", opens.getAction());
                assertEquals("Ann commented on your post", posted.extras.getString(Notification.EXTRA_TEXT));
            } else {
                assertEquals("New friend request", posted.extras.getString(Notification.EXTRA_TITLE));
                assertEquals("OPEN_PARTY_ACTIVITY", opens.getAction());
            }
        }
    }

    /** A time zone in which today is a reminder day (not Monday or Thursday): one of these always is. */
    private static void onAReminderDay() {
        // Etc/GMT+12 is UTC-12 and Etc/GMT-14 is UTC+14, so their dates are always one or two days
        // apart. Monday and Thursday are three days apart, so at least one zone is on a reminder
        // day. The chosen zone stays set for the caller to restore.
        for (String zone : new String[] {"UTC", "Etc/GMT+12", "Etc/GMT-14"}) {
            TimeZone.setDefault(TimeZone.getTimeZone(zone));
            // Calendar.getInstance uses the default zone just set, so this is today's weekday in
            // that zone.
            int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
            if (day != Calendar.MONDAY && day != Calendar.THURSDAY) {
                return;
            }
        }
    }

    @Test
    public void storedAlarmIsScheduledOnBootAndFiringPostsTheReminder() throws Exception {
        // The JVM default zone is kept so the finally block can restore it for other tests.
        TimeZone zone = TimeZone.getDefault();
        try {
            onAReminderDay();
            // An enabled weekly alarm with every day index from 0 to 6 switched on, so a reminder
            // is due whatever today is.
            Alarm alarm = new Alarm();
            alarm.name = "practice";
            alarm.enabled = true;
            alarm.weekly = true;
            for (int day = 0; day < 7; day++) {
                alarm.setDayEnabled(day, true);
            }
            // The alarm is only stored here, not scheduled; the boot broadcast below has to find
            // it and schedule it.
            new AlarmDatabase(app).insertAlarm(alarm);
            ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));

            // Broadcasts are delivered on the main looper, so the looper is idled before the next
            // alarm is read.
            app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
            shadowOf(Looper.getMainLooper()).idle();
            ShadowAlarmManager.ScheduledAlarm next = alarms.peekNextScheduledAlarm();
            assertTrue(next.getTriggerAtMs() > System.currentTimeMillis());

            // Firing the alarm posts the reminder under id 1200.
            alarms.fireAlarm(next);
            shadowOf(Looper.getMainLooper()).idle();
            Notification reminder = shadowOf(notifications).getNotification(1200);
            String title = reminder.extras.getString(Notification.EXTRA_TITLE);
            Intent opens = open(reminder);
            assertEquals(MainMenuActivity.class.getName(), opens.getComponent().getClassName());
            // A reminder titled Complete lesson carries isLesson and any other carries isGame, so
            // exactly one of the two extras is present.
            assertEquals(title.startsWith("Complete lesson"), opens.hasExtra("isLesson"));
            assertEquals(!title.startsWith("Complete lesson"), opens.hasExtra("isGame"));

            // A second firing that day posts nothing, and still registers the next one.
            notifications.cancelAll();
            // Everything scheduled is cleared so the next check can show whether the second firing
            // schedules again.
            AlarmManagerHelper.cancelAll(app);
            assertNull(alarms.peekNextScheduledAlarm());
            // Sending the alarm's PendingIntent directly counts as a second firing on the same
            // day.
            next.operation.send();
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(shadowOf(notifications).getNotification(1200));
            assertNotNull(alarms.peekNextScheduledAlarm());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void firstFiringOnANewReminderDayPostsAfterAnEarlierDaysReminder() {
        TimeZone zone = TimeZone.getDefault();
        try {
            onAReminderDay();
            // The state a post on an earlier reminder day leaves (Monday is never one, so it is not today).
            PreferenceManager.getDefaultSharedPreferences(app).edit()
                    .putBoolean("prefPushNoti", false).putInt("prefDay", Calendar.MONDAY).commit();
            // The broadcast goes straight to the AlarmManagerHelper receiver, as a firing alarm
            // would.
            app.sendBroadcast(new Intent(app, AlarmManagerHelper.class));
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(shadowOf(notifications).getNotification(1200));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void every33rdCallPostsTheReminderThatOpensTheGame() throws Exception {
        // The permission is granted before the phone-state broadcast so the app may read call
        // states.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The broadcast is sent once; after it, calls are made only through the TelephonyManager
        // shadow, which reports each state change to registered listeners.
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        TelephonyManager phone = app.getSystemService(TelephonyManager.class);
        // Each pass is one call: ringing, answered, then hung up. No reminder exists before the
        // 33rd call ends.
        for (int call = 1; call <= 33; call++) {
            assertNull(shadowOf(notifications).getNotification(1200));
            shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "555");
            shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK, "555");
            shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE, "555");
        }
        // After the 33rd call, the reminder at id 1200 opens AndroidBandGame with the fromNoti
        // extra.
        Intent opens = open(shadowOf(notifications).getNotification(1200));
        assertEquals(AndroidBandGame.class.getName(), opens.getComponent().getClassName());
        assertTrue(opens.hasExtra("fromNoti"));
    }
}
