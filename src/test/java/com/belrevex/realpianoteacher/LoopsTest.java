/*
 * Robolectric tests of the loops screen against a local file host that LessonFiles serves. The
 * setup makes every media source report a 100 ms duration, turns Pro off and fixes the loops
 * folder that the downloader uses. Some tests start with no loops, tap the download row and wait
 * for the zip to be fetched and unpacked. The others first write one-byte files under the
 * LessonFiles.LOOPS names, then build rows with the list's own adapter and tap a row's title or
 * select badge. Assertions read the static loop name and path, the shared preview player, shown
 * dialogs, toasts, started activities and whether the screen finishes.
 */
package com.belrevex.realpianoteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belrevex.realpianoteacher.activities.LoopsActivity;
import com.belrevex.realpianoteacher.activities.Store;
import com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

/** The backing loops: the download from the local file host, the preview, the choice and its gate. */
@RunWith(RobolectricTestRunner.class)
public class LoopsTest {
    /**
     * The "loops" folder inside the downloader's loops directory, where the unpacked loops are
     * listed from.
     */
    private File loops;

    @Before
    public void setUp() throws Exception {
        LessonFiles.serveAll();
        // Each source gets a 100 ms duration and no preparation delay, so the preview player can
        // be prepared and played on any file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // Pro is a static flag, so each test starts unpaid unless it sets the flag itself.
        BillingManager.proUnlocked = false;
        loops = new File(LessonAudioDownloader.getLoopsDirectory(RuntimeEnvironment.getApplication()), "loops");
    }

    /** Puts the host's loops into the loops folder, as the download leaves them. */
    private void installLoops() throws Exception {
        loops.mkdirs();
        for (String name : LessonFiles.LOOPS) {
            // One byte per file is enough for the list and the selection; neither checks the
            // content here.
            Files.write(new File(loops, name).toPath(), new byte[]{1});
        }
    }

    /** The row at the position, built as the list builds it. */
    private static ViewGroup row(LoopsActivity activity, int position) {
        ListView list = activity.findViewById(R.id.list);
        // A null convertView makes the adapter build a fresh row, the same one the list would
        // show.
        return (ViewGroup) list.getAdapter().getView(position, null, list);
    }

    private static String title(ViewGroup row) {
        // Child 1 of a row is its title, and child 2 (used by select) is its badge.
        return ((TextView) row.getChildAt(1)).getText().toString();
    }

    /** Taps the row's select badge. */
    private static void select(ViewGroup row) {
        row.getChildAt(2).performClick();
        // Running the main looper lets the click's posted work, such as finishing or showing a
        // dialog, happen before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theDownloadOfferFetchesAndUnpacksTheLoopsIntoTheList() throws Exception {
        ActivityController<LoopsActivity> controller = Robolectric.buildActivity(LoopsActivity.class).setup();
        LoopsActivity offer = controller.get();
        ListView list = offer.findViewById(R.id.list);
        // With no loops installed the list holds a single row, the download offer.
        assertEquals(1, list.getAdapter().getCount());
        ViewGroup download = row(offer, 0);
        assertEquals("Download loops", title(download));

        download.performClick();
        // The zip comes from the local host on a thread; the screen is recreated once it is unpacked.
        for (int i = 0; i < 400 && controller.get() == offer; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        LoopsActivity shown = controller.get();
        assertNotSame(offer, shown);
        assertEquals(LessonFiles.LOOPS.length, ((ListView) shown.findViewById(R.id.list)).getAdapter().getCount());
        for (int i = 0; i < LessonFiles.LOOPS.length; i++) {
            assertEquals(LessonFiles.LOOPS[i], title(row(shown, i)));
        }
        // The unpacked loop has real content beyond 44 bytes, and the zip is deleted after
        // unpacking.
        assertTrue(new File(loops, LessonFiles.LOOPS[0]).length() > 44);
        assertFalse(new File(loops.getParentFile(), "loops.zip").exists());
    }

    /** With the host out of reach the download's dialog, which takes no Back, closes and says so. */
    @Test
    public void aFailedDownloadClosesItsDialog() throws Exception {
        String host = System.getProperty("lesson.host.url");
        // Port 0 gets a free port; closing the socket right away leaves nothing listening there,
        // so the download fails.
        try (ServerSocket gone = new ServerSocket(0)) {
            System.setProperty("lesson.host.url", "http://127.0.0.1:" + gone.getLocalPort());
        }
        try {
            LoopsActivity offer = Robolectric.buildActivity(LoopsActivity.class).setup().get();
            row(offer, 0).performClick();
            Dialog progress = ShadowDialog.getLatestDialog();
            // Polls up to ten seconds for the progress dialog to close on the failure.
            for (int i = 0; i < 400 && progress.isShowing(); i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertFalse(progress.isShowing());
            assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
        } finally {
            // The host property is restored even when an assertion fails, so later tests reach the
            // local host.
            System.setProperty("lesson.host.url", host);
        }
    }

    @Test
    public void tappingALoopPreviewsItOverAndOver() throws Exception {
        installLoops();
        LoopsActivity activity = Robolectric.buildActivity(LoopsActivity.class).setup().get();
        // Tapping the title, child 1, previews the loop and leaves the screen open.
        row(activity, 2).getChildAt(1).performClick();

        assertEquals(new File(loops, LessonFiles.LOOPS[2]).getPath(), new File(LoopsActivity.loopPath).getPath());
        assertTrue(LoopItemView.player.isPlaying());
        assertTrue(LoopItemView.player.isLooping());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void selectingAFreeLoopSetsTheLoopThatTheGameReads() throws Exception {
        installLoops();
        LoopsActivity activity = Robolectric.buildActivity(LoopsActivity.class).setup().get();
        // A free loop sets both the static name and path that the game reads, then closes the
        // screen.
        select(row(activity, 1));

        assertEquals(LessonFiles.LOOPS[1], LoopsActivity.loopName);
        assertEquals(new File(loops, LessonFiles.LOOPS[1]).getPath(), new File(LoopsActivity.loopPath).getPath());
        assertTrue(activity.isFinishing());
    }

    /** Unpaid, a loop at a multiple of 3 or 5 is kept after an ad, one at another multiple of 7 asks for Pro. */
    @Test
    public void theGateAsksForAnAdOrForPro() throws Exception {
        installLoops();
        LoopsActivity activity = Robolectric.buildActivity(LoopsActivity.class).setup().get();
        int ads = InterstitialAd.shown.size();
        // Row 3 is kept after one interstitial, counted against the shared list.
        select(row(activity, 3));
        assertEquals(ads + 1, InterstitialAd.shown.size());
        assertEquals(LessonFiles.LOOPS[3], LoopsActivity.loopName);
        assertTrue(activity.isFinishing());

        activity = Robolectric.buildActivity(LoopsActivity.class).setup().get();
        // Row 7 is not kept: the screen stays open and offers "Remove ads", whose positive button
        // opens the Store.
        select(row(activity, 7));
        assertFalse(activity.isFinishing());
        AlertDialog pro = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Remove ads", shadowOf(pro).getTitle().toString());
        pro.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Store.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withProEveryLoopIsFree() throws Exception {
        installLoops();
        BillingManager.proUnlocked = true;
        LoopsActivity activity = Robolectric.buildActivity(LoopsActivity.class).setup().get();
        int ads = InterstitialAd.shown.size();
        // With Pro, row 7 is kept with no interstitial and the screen closes.
        select(row(activity, 7));
        assertEquals(ads, InterstitialAd.shown.size());
        assertEquals(LessonFiles.LOOPS[7], LoopsActivity.loopName);
        assertTrue(activity.isFinishing());
    }

    /** The loops zip is unpacked in place: macOS extras and entries that would land outside are left out. */
    @Test
    public void theZipExtractionKeepsItsEntriesInsideTheFolder() throws Exception {
        File out = new File(RuntimeEnvironment.getApplication().getCacheDir(), "unzip/Loops");
        out.mkdirs();
        File zip = new File(out, "loops.zip");
        // The zip holds one real loop, the "__MACOSX" extras and an entry whose path climbs out of
        // the folder.
        LessonFiles.zip(zip, "loops/", "loops/a.wav", "__MACOSX/", "__MACOSX/loops/._a.wav", "../outside.wav");

        // The destination is passed with a trailing slash; entry names are appended to it.
        LessonAudioDownloader.unzipArchive(zip.getPath(), out.getPath() + "/", RuntimeEnvironment.getApplication());

        assertTrue(new File(out, "loops/a.wav").length() > 44);
        assertFalse(new File(out, "__MACOSX").exists());
        assertFalse(new File(out.getParentFile(), "outside.wav").exists());
        // The loop is unpacked, the extras and the escaping entry are not written, and the zip is
        // deleted.
        assertFalse(zip.exists());
    }
}
