/*
 * Tests the sound recording service and the recordings player. A stopped recording is moved into
 * the app's recordings folder, named after its kind, start time and length, and announced by a
 * notification that opens the player. It is also listed with the free-play recordings and saved
 * when free play is left. The service is either started on its own, with test code writing its
 * temporary file in place of the microphone, or bound to a free-play host through recorderService
 * with ShadowMicrophone in effect. The recording's name and folder are static fields of the
 * service, read after each stop.
 */
package com.belrevex.realpianoteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.format.DateFormat;
import android.widget.Button;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import app.piano.ui.AppContext;

import com.belrevex.realpianoteacher.activities.InternalRecordingsActivity;
import com.belrevex.realpianoteacher.activities.RecordingsPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class PianoRecordingServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Started as a game host starts it; the shadow MediaRecorder writes nothing. */
    private PianoRecordingService start() {
        // Creating the service and delivering one start command begins recording, which is
        // asserted before any test goes on.
        PianoRecordingService service = Robolectric.buildService(PianoRecordingService.class).create().startCommand(0, 1).get();
        assertTrue(service.isRecording);
        return service;
    }

    /** Plays the microphone's part: what the recorder would have written. */
    private static void sound(PianoRecordingService service, int bytes) throws Exception {
        // Fills the service's temporary file with the given number of zero bytes, which the next
        // stop then saves.
        try (FileOutputStream out = new FileOutputStream(service.tempFile)) {
            out.write(new byte[bytes]);
        }
    }

    @Test
    public void recordingIsSavedInTheRecordingsFolderAndPlaysFromItsNotification() throws Exception {
        PianoRecordingService service = start();
        sound(service, 4096);
        // With these flags the recording is saved under a lesson name, as the naming test shows.
        service.stopRecording(context, false, true, false, false);

        // The temporary file is moved, all 4096 bytes, into RealPianoTeacherRecordings under the
        // app's external files folder, and it no longer exists afterwards.
        File saved = new File(PianoRecordingService.recordingDir, PianoRecordingService.recordingName);
        assertEquals(new File(context.getExternalFilesDir(null), "RealPianoTeacherRecordings"), saved.getParentFile());
        assertEquals(4096, saved.length());
        assertFalse(service.tempFile.exists());

        // Id 1101 is the saved-recording notification; its intent names RecordingsPlayer and
        // passes the file name.
        Notification saving = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1101);
        Intent open = shadowOf(saving.contentIntent).getSavedIntent();
        assertEquals(RecordingsPlayer.class.getName(), open.getComponent().getClassName());
        assertEquals(PianoRecordingService.recordingName, open.getStringExtra("file"));

        // The device's decoder: every file is 3 s of sound.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // The player starts playing at once, so the button reads Pause; one click pauses it and
        // the button reads Play.
        RecordingsPlayer player = Robolectric.buildActivity(RecordingsPlayer.class, open).setup().get();
        Button playPause = player.findViewById(R.id.play_pause);
        assertEquals(context.getString(R.string.pause), playPause.getText().toString());
        playPause.performClick();
        assertEquals(context.getString(R.string.play), playPause.getText().toString());
    }

    @Test
    @Config(shadows = ShadowMicrophone.class)
    public void theSoundOfFreePlayIsSavedListedWithTheRecordingsAndPlays() throws Exception {
        // The binder is registered before the host starts, so the host's binding to the service
        // succeeds.
        ServiceController<PianoRecordingService> running = recorderService();
        TouchHost t = TouchHost.start("isFreestyle");
        t.tap(690, 110);
        TouchHost.chooseRecording(0);
        assertEquals(PianoRecordingService.class.getName(), shadowOf(t.host).getNextStartedService().getComponent().getClassName());
        // Robolectric only records a started service, so the start command is delivered to the
        // service here by hand.
        running.startCommand(0, 1);
        t.tap(100, 400);
        // One second passes on the main looper between the two key taps while the recording runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        t.tap(300, 400);
        // The second tap on the record button stops the recording and saves it, posting
        // notification 1101 with the success title.
        t.tap(690, 110);
        Notification saved = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1101);
        assertEquals(context.getString(R.string.success_rec_saved), saved.extras.getString(Notification.EXTRA_TITLE));

        // The recordings button of free play, then the saved recording on the Freestyle page.
        t.tap(90, 110);
        InternalRecordingsActivity recordings = Robolectric.buildActivity(InternalRecordingsActivity.class,
                shadowOf(t.host).getNextStartedActivity()).setup().get();
        // The pager's first page is found by the tag FragmentPagerAdapter gives it,
        // android:switcher:<pager id>:0.
        ListView list = recordings.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0")
                .getView().findViewById(R.id.recordings);
        assertEquals(1, list.getCount());
        assertEquals(PianoRecordingService.recordingName, ((ListItem) list.getItemAtPosition(0)).getTitle());
        assertTrue(PianoRecordingService.recordingName.startsWith("Recording "));
        // Its long press is taken and opens no actions.
        int dialogs = ShadowDialog.getShownDialogs().size();
        assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0));
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        list.performItemClick(null, 0, 0);
        Intent open = shadowOf(recordings).getNextStartedActivity();
        // Clicking the item starts the player with the saved file's path, and that file holds
        // 40,000 bytes.
        assertEquals(40_000, new File(open.getStringExtra("filePath")).length());
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        RecordingsPlayer player = Robolectric.buildActivity(RecordingsPlayer.class, open).setup().get();
        assertEquals(context.getString(R.string.pause), ((Button) player.findViewById(R.id.play_pause)).getText().toString());
    }

    /** A recording that played to its end plays again from the player's button. */
    @Test
    public void aRecordingPlaysAgainAfterItsEnd() throws Exception {
        // A 4096-byte file in the cache, which the media info provider reports as 3 s long.
        File take = new File(context.getCacheDir(), "take.3gp");
        Files.write(take.toPath(), new byte[4096]);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // As on a device, a call that the player's state doesn't take throws.
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        // With playRecording set, playback starts as the player opens, and 4 s of looper time runs
        // past the 3 s end.
        RecordingsPlayer player = Robolectric.buildActivity(RecordingsPlayer.class, new Intent(context, RecordingsPlayer.class)
                .putExtra("playRecording", "true").putExtra("filePath", take.getPath())).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Button playPause = player.findViewById(R.id.play_pause);
        // The first click after the end restarts playback.
        playPause.performClick();
        // Playing again, so the next tap pauses it.
        playPause.performClick();
        assertEquals(context.getString(R.string.play), playPause.getText().toString());
    }

    /** Back or the menu only finish the host; the sound recorded so far is saved and the recorder stops. */
    @Test
    @Config(shadows = ShadowMicrophone.class)
    public void leavingFreePlayWhileRecordingSavesTheSound() throws Exception {
        // Same setup as the free-play test: the binder is registered, the sound recording is
        // chosen and the start command is delivered by hand.
        ServiceController<PianoRecordingService> running = recorderService();
        TouchHost t = TouchHost.start("isFreestyle");
        t.tap(690, 110);
        TouchHost.chooseRecording(0);
        running.startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // finish alone does not destroy the activity under Robolectric, so onDestroy is called
        // through the instrumentation.
        t.host.finish();
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(t.host);

        assertFalse(running.get().isRecording);
        assertTrue(PianoRecordingService.recordingName.startsWith("Recording "));
        // After one second of recording, the saved file is larger than 2048 bytes.
        assertTrue(new File(PianoRecordingService.recordingDir, PianoRecordingService.recordingName).length() > 2048);
        assertEquals(PianoRecordingService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void namesTellKindStartAndDurationAndSilentRecordingsAreDropped() throws Exception {
        PianoRecordingService service = start();
        sound(service, 4096);
        // Backdating the start by 605,000 ms gives a length of 10 min 05 secs, since 605 s is 10 ×
        // 60 + 5.
        service.startTime = System.currentTimeMillis() - 605_000L;
        service.stopRecording(context, false, true, false, false);
        // The expected date is formatted with the same pattern from the service's startDate, so it
        // matches whatever the clock reads.
        String when = DateFormat.format("dd-MM-yyyy hh-mm-aa", service.startDate).toString();
        assertEquals("Lesson recorded on " + when + ". Duration 10 min 05 secs.3gp", PianoRecordingService.recordingName);

        // A game recording takes the selected song name as its prefix, and 20,000 ms backdated
        // shows as Duration 20 sec.
        AppContext.selectedSong = "Twinkle";
        service.startRecording(new Date(), context);
        sound(service, 4096);
        service.startTime = System.currentTimeMillis() - 20_000L;
        service.stopRecording(context, true, false, false, false);
        assertTrue(PianoRecordingService.recordingName, PianoRecordingService.recordingName.matches("Twinkle Game recorded on .*\\. Duration 20 sec\\.3gp"));

        // No sound is written this time; with the last flag set the recording gets a default
        // Recording name and no file is kept.
        service.startRecording(new Date(), context);
        service.stopRecording(context, false, false, false, true);
        assertTrue(PianoRecordingService.recordingName.startsWith("Recording "));
        assertFalse(new File(PianoRecordingService.recordingDir, PianoRecordingService.recordingName).exists());
    }

    @Test
    public void elapsedTimeTicksEachSecondAndStartsOverWithEachRecording() {
        PianoRecordingService service = start();
        // Five seconds of looper time tick the elapsed text to 00:05, and stopping the recording
        // clears it to null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("00:05", PianoRecordingService.elapsedText);
        service.stopRecording(context, false, false, false, true);
        assertEquals(null, PianoRecordingService.elapsedText);

        // A new recording counts again from zero, so one second later the text reads 00:01.
        service.startRecording(new Date(), context);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("00:01", PianoRecordingService.elapsedText);
    }

    /** Android's part: the service that the host starts, and its LocalBinder for the host's binding. */
    private ServiceController<PianoRecordingService> recorderService() {
        // The service is created but not started, and its binder is registered so a bindService
        // call for this component receives it.
        ServiceController<PianoRecordingService> running = Robolectric.buildService(PianoRecordingService.class).create();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(context, PianoRecordingService.class), running.get().onBind(null));
        return running;
    }
}
