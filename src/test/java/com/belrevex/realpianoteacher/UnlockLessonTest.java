/*
 * Drives UnlockLesson the way a user reaches it: a row of LessonsMenuActivity's list is clicked,
 * and the screen is built from the recorded intent. Results are read from the coin balance "sika"
 * and the unlock flags "sua4" and "sua5" in the app's preference store. Dialogs are read back as
 * the latest dialog after an idle, so every step idles before it looks. The download tests let a
 * background transfer from the local file host run and poll with short sleeps and idles until the
 * progress dialog closes. One test swaps the host address for a socket that never answers, to
 * check that Back cancels the transfer.
 */
package com.belrevex.realpianoteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belrevex.realpianoteacher.activities.LessonsMenuActivity;
import com.belrevex.realpianoteacher.activities.PianoSelector;
import com.belrevex.realpianoteacher.activities.Store;
import com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowView;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;

/**
 * The lesson unlock screen, opened from the lesson list: the price and its gates, rating, the download of the
 * lesson's audio from the local file host, and the start of the lesson in the touch host.
 */
@RunWith(RobolectricTestRunner.class)
public class UnlockLessonTest {
    /**
     * List rows start at zero, so row 3 opens lesson 4, as the title check shows, and LESSON_4_ROW
     * + 1 opens lesson 5.
     */
    private static final int LESSON_4_ROW = 3;
    /**
     * Built with the same file name and key as the app, so values put here are what the screen
     * reads and writes.
     */
    private PrefsStore store;

    @Before
    public void setUp() throws Exception {
        // The files must be served before any screen opens, because the download tests fetch
        // lesson 4 from this host.
        LessonFiles.serveAll();
        // The slideshow starts its next fade when one ends, for as long as the screen shows. Drawn
        // animations move only when the screen is drawn, so idle() ends.
        ShadowView.setUseRealViewAnimations(true);
        // Each file the media player gets reports 100 ms, so narration can start playing although
        // nothing is decoded.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        BillingManager.proUnlocked = false;
        // Pro stays locked so that the price gates apply; touch mode is set so the lesson start
        // intent opens AndroidBandGame, the activity the download test builds.
        PianoSelector.isTouchMode = true;
        ActivityController<LessonsMenuActivity> menu = Robolectric.buildActivity(LessonsMenuActivity.class).setup();
        // A menu is built here only for a context to create the preference store from.
        store = new PrefsStore(menu.get(), "besiPreferences", Preferences.getStoreKey(menu.get()), true);
    }

    @After
    public void tearDown() {
        // Restores the default so that real animations do not carry over into other test classes.
        ShadowView.setUseRealViewAnimations(false);
    }

    /** Taps the lesson's row in the lesson list and opens the unlock screen that it starts. */
    private static ActivityController<UnlockLesson> openFromList(int row) {
        // A new menu on each call; its item click is only recorded, and the recorded intent opens
        // the unlock screen.
        LessonsMenuActivity menu = Robolectric.buildActivity(LessonsMenuActivity.class).setup().get();
        shadowOf((ListView) menu.findViewById(R.id.list)).performItemClick(row);
        Intent unlock = shadowOf(menu).getNextStartedActivity();
        return Robolectric.buildActivity(UnlockLesson.class, unlock).setup();
    }

    private static String text(UnlockLesson screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idle first so that a dialog posted by the click is showing; a ProgressDialog is also an
     * AlertDialog, so the cast works for both.
     */
    private static AlertDialog tapUnlock(UnlockLesson screen) {
        screen.findViewById(R.id.unlock).performClick();
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String title(Dialog dialog) {
        return shadowOf((AlertDialog) dialog).getTitle().toString();
    }

    @Test
    public void aLockedLessonShowsItsTitleSlideAndPrice() {
        UnlockLesson screen = openFromList(LESSON_4_ROW).get();
        assertEquals("Lesson 4", text(screen, R.id.lesson));
        assertEquals("Adding notes to a measure", text(screen, R.id.lesson_info));
        // The price is shown with a thousands separator, and the balance shows 0 because "sika" is
        // unset.
        assertEquals("1,000", text(screen, R.id.coins_required));
        assertEquals("0", text(screen, R.id.coins));
        assertNotNull(((android.widget.ImageView) screen.findViewById(R.id.icon)).getDrawable());
        // The rate button shows while the app has not yet been rated.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rate_to_unlock).getVisibility());
    }

    @Test
    public void coinsUnlockTheLessonOnceAndItsAudioIsOffered() {
        // 1500 coins against a price of 1000: one tap leaves "500" and sets "sua4".
        store.putString("sika", "1500");
        UnlockLesson screen = openFromList(LESSON_4_ROW).get();
        AlertDialog offer = tapUnlock(screen);
        assertEquals("500", store.getString("sika"));
        assertTrue(store.getBoolean("sua4"));
        assertEquals("Audio lesson", title(offer));
        assertEquals("500", text(screen, R.id.coins));

        offer.dismiss();
        // The second tap finds "sua4" already set, so the balance stays at 500 and the lesson is
        // not charged twice.
        tapUnlock(screen);
        assertEquals("500", store.getString("sika"));
    }

    @Test
    public void tooFewCoinsLeadToTheStore() {
        // 300 is below the price of 1000, so the tap asks for more coins, and its positive button
        // opens Store without touching the balance.
        store.putString("sika", "300");
        UnlockLesson screen = openFromList(LESSON_4_ROW).get();
        AlertDialog more = tapUnlock(screen);
        assertEquals("Get more coins", title(more));
        assertFalse(store.getBoolean("sua4"));
        more.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Store.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("300", store.getString("sika"));
    }

    @Test
    public void proUnlocksEveryLessonWithoutCoins() {
        // With pro the price is hidden and the tap goes straight to the audio offer; "sika" stays
        // empty and "sua4" is never written.
        BillingManager.proUnlocked = true;
        UnlockLesson screen = openFromList(LESSON_4_ROW).get();
        assertEquals(View.GONE, screen.findViewById(R.id.coins_required).getVisibility());
        assertEquals("Start lesson", text(screen, R.id.unlock));
        assertEquals("Audio lesson", title(tapUnlock(screen)));
        assertEquals("", store.getString("sika"));
        assertFalse(store.getBoolean("sua4"));
    }

    /** The store page opens; coming back from it unlocks the lesson, and the rate buttons are gone for good. */
    @Test
    public void ratingUnlocksTheLessonWithoutCoins() {
        ActivityController<UnlockLesson> controller = openFromList(LESSON_4_ROW);
        controller.get().findViewById(R.id.rate_to_unlock).performClick();
        Intent page = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString().endsWith("id=com.belrevex.realpianoteacher"));
        // Pause, stop, restart and resume stand for coming back from the store page; the unlock is
        // checked only after this return.
        controller.pause().stop().restart().resume();
        idle();
        assertTrue(store.getBoolean("sua4"));
        assertEquals("Audio lesson", title(ShadowDialog.getLatestDialog()));

        // The next lesson's screen no longer shows the rate button, so rating unlocks a lesson
        // once.
        UnlockLesson next = openFromList(LESSON_4_ROW + 1).get();
        assertEquals(View.GONE, next.findViewById(R.id.rate_to_unlock).getVisibility());
    }

    /**
     * For two languages: the offer fetches lesson 4 from the local host into the language's folder with the
     * progress shown; the lesson then starts in the touch host, whose screen finds its narration there.
     */
    @Test
    public void theDownloadFetchesTheLessonAndItStartsWithItsNarration() throws Exception {
        store.putString("sua4", "true");
        // Each pair holds the language code saved as "prefLanguage" and the folder, under the
        // external files directory, where that language's audio is expected.
        for (String[] language : new String[][]{{"en", "RPT/.Speech"}, {"ja", "RPT/.SpeechJa"}}) {
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("prefLanguage", language[0]).commit();
            ActivityController<UnlockLesson> controller = openFromList(LESSON_4_ROW);
            UnlockLesson screen = controller.get();
            File folder = new File(screen.getExternalFilesDir(null), language[1]);
            // languageDir is static and set when the screen opens, from the saved language.
            assertEquals(folder, new File(UnlockLesson.languageDir));

            // The positive button of the audio offer starts the download.
            tapUnlock(screen).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            // The local host is quick: the progress may have come and gone already.
            ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
            // Waits up to 400 × 25 ms, about 10 s, for the background download to close the
            // dialog.
            for (int i = 0; i < 400 && progress.isShowing(); i++) {
                Thread.sleep(25);
                idle();
            }
            assertFalse(progress.isShowing());
            // Progress reads 100 even when the dialog had already closed before the first check.
            assertEquals(100, progress.getProgress());

            // With the files in place, this tap starts the lesson and finishes the unlock screen
            // instead of offering audio.
            tapUnlock(screen);
            Intent lesson = shadowOf(screen).getNextStartedActivity();
            assertTrue(lesson.hasExtra("isLessons"));
            assertTrue(screen.isFinishing());

            // The host is created but not resumed, so the test drives the screen's updates itself.
            AndroidBandGame host = Robolectric.buildActivity(AndroidBandGame.class, lesson).create().get();
            LessonScreen2 lessonScreen = (LessonScreen2) host.getTimer();
            // The lesson's title shows for a few seconds of the clock; then its first step's narration is loaded.
            for (int i = 0; i < 400 && lessonScreen.midiFile == null; i++) {
                Thread.sleep(20);
                lessonScreen.update(0.02f);
            }
            // The narration must come from this language's folder, exist, not be flagged missing
            // and be playing.
            assertEquals(folder, lessonScreen.midiFile.getParentFile());
            assertTrue(lessonScreen.midiFile.exists());
            assertFalse(LessonScreen2.isFileMissing);
            assertTrue(lessonScreen.mediaPlayer.isPlaying());
        }
    }

    /** A host that takes the request and never answers keeps the download running until Back. */
    @Test
    public void backCancelsARunningDownloadAndClosesTheScreen() throws Exception {
        // "sua5" makes lesson 5 open already unlocked; fileMissing is set beforehand so the end
        // can check that a cancelled download leaves it set.
        store.putString("sua5", "true");
        LessonScene.fileMissing = true;
        UnlockLesson screen = openFromList(LESSON_4_ROW + 1).get();
        // The host address is kept so that the finally block restores it for the other tests.
        String host = System.getProperty("lesson.host.url");
        // Port 0 takes any free port on the loopback address; the socket is never accepted, so the
        // request hangs and the download keeps running.
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            System.setProperty("lesson.host.url", "http://127.0.0.1:" + silent.getLocalPort());
            tapUnlock(screen).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
            assertTrue(progress.isShowing());

            // Back is sent to onKeyDown directly; it must cancel the static task, close the
            // progress dialog, finish the screen and reset selectedLesson to -1.
            screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertTrue(LessonAudioDownloader.lessonTaskUnlock.isCancelled());
            assertFalse(progress.isShowing());
            assertTrue(screen.isFinishing());
            assertEquals(-1, LessonsMenuActivity.selectedLesson);
        } finally {
            System.setProperty("lesson.host.url", host);
        }
        // A short wait and an idle let any late callbacks of the cancelled task run, so the checks
        // below see that no lesson 5 files were written.
        Thread.sleep(200);
        idle();
        assertTrue(LessonScene.fileMissing);
        assertFalse(LessonAudioDownloader.hasLesson5Files(UnlockLesson.languageDir));
    }
}
