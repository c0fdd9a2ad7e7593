/*
 * Screen-recording service with the same lifecycle as ScreenRecordService, but its projection
 * inputs, display size and density and recorder come from static LessonSettings fields, and its
 * notification opens AndroidBandGameMidi. Each start posts the notification and releases the
 * earlier projection and display. It then binds a new projection through a mirroring virtual
 * display to LessonSettings.recorder and starts it. releaseResources undoes this from onDestroy,
 * the projection's stop callback or the next start.
 */
package com.belrevex.realpianoteacher.utils;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.projection.MediaProjection;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;

import com.belrevex.realpianoteacher.AndroidBandGameMidi;
import com.belrevex.realpianoteacher.R;

import app.piano.ui.LessonSettings;

public class ScreenRecordServiceMidi extends Service {
    /**
     * Held so stopProjection unregisters exactly the callback that was registered.
     */
    private ProjectionCallback projectionCallback;
    /**
     * Built in onStartCommand and released in releaseResources.
     */
    private VirtualDisplay virtualDisplay;

    public ScreenRecordServiceMidi() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused; the service is used only through start requests.
        return null;
    }

    /**
     * Null when no projection is active; both stopProjection and ProjectionCallback.onStop clear
     * it.
     */
    private MediaProjection projection;

    private Notification buildNotification() {

        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channel "000" is created once when absent on API 26 and up, because the Builder below
        // names it there.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            if (mNotificationManager.getNotificationChannel("000") == null) {
                NotificationChannel notificationChannel = new NotificationChannel("000", "rec", NotificationManager.IMPORTANCE_NONE);
                mNotificationManager.createNotificationChannel(notificationChannel);
            }
        }
        Notification.Builder notiBuilder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(this, "000") : new Notification.Builder(this);


        notiBuilder.setSmallIcon(R.drawable.ic_launcher);
        notiBuilder.setAutoCancel(true);
        // Tapping opens AndroidBandGameMidi, and CLEAR_TOP finishes activities above an existing
        // instance.
        Intent intent = new Intent(this, AndroidBandGameMidi.class);
        intent.putExtra("fromNoti", "");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // From API 31 a PendingIntent must say whether it is mutable; FLAG_IMMUTABLE exists from API 23.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);

        // Without FLAG_UPDATE_CURRENT, an existing matching PendingIntent is returned with its
        // first extras.
        notiBuilder.setContentIntent(pendingIntent);
        notiBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher));
        notiBuilder.setContentTitle("Screen Recording in progress");
        notiBuilder.setContentText("....");
        notiBuilder.setSubText("");
        return notiBuilder.build();
    }

    /**
     * Sizes the mirrored display from LessonSettings and draws into LessonSettings.recorder's
     * surface, which must already be available.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private VirtualDisplay createVirtualDisplay() {

        return projection.createVirtualDisplay("MainActivity", LessonSettings.width, LessonSettings.height, LessonSettings.density, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                LessonSettings.recorder.getSurface(), null, null);
    }

    /**
     * Clears the field before releaseResources so the ended projection is not stopped a second
     * time; the service then leaves the foreground without stopping itself.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public class ProjectionCallback extends MediaProjection.Callback {
        @Override
        public void onStop() {
            try {
                projection = null;
                releaseResources();
                stopForeground(true);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void stopProjection() {
        try {
            if (projection != null) {
                projection.unregisterCallback(projectionCallback);
                projection.stop();
                projection = null;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void releaseResources() {
        try {
            if (virtualDisplay != null)
                virtualDisplay.release();
        } catch (Exception e) {
            e.printStackTrace();
        }

        stopProjection();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        getResources();
        PreferenceManager.getDefaultSharedPreferences(this);

    }

    @Override
    public void onDestroy() {
        // Also runs after the stopSelf calls in onStartCommand's catch blocks.
        releaseResources();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // On any exception the remaining steps are skipped, and the service leaves the foreground
        // and stops itself; onDestroy releases what was set up.
        try {
            // getMediaProjection needs a foreground service from API 29, so this goes first.
            startForeground(1, buildNotification());
            // A second start first releases the display and projection of the one before.
            releaseResources();
            // Replaced only after releaseResources has unregistered the old callback.
            projectionCallback = new ProjectionCallback();
            // LessonSettings.resultCode and LessonSettings.resultData are passed as the result
            // code and data getMediaProjection expects.
            projection = LessonSettings.projectionManager.getMediaProjection(LessonSettings.resultCode, LessonSettings.resultData);
            // Callbacks arrive on the calling thread's looper because no handler is given.
            projection.registerCallback(projectionCallback, null);
            virtualDisplay = createVirtualDisplay();
            // Started last, once the virtual display is feeding the recorder's surface.
            LessonSettings.recorder.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            stopForeground(true);
            stopSelf();
        } catch (Exception e) {
            e.printStackTrace();
            stopForeground(true);
            stopSelf();
        }
        // The system recreates the service after it is killed and calls this again, possibly with
        // a null intent, which this method never reads.
        return START_STICKY;
    }
}
