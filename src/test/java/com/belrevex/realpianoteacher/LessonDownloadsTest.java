/*
 * Tests the lesson downloaders under Robolectric against a local HTTP host that
 * LessonFiles.serveAll starts once per JVM and names in the system property lesson.host.url. Each
 * test starts a download, takes the ProgressDialog it shows or the static AsyncTask field it sets,
 * and polls with waitFor until that ends. It then checks the files left in the activity's external
 * files folder, the static LessonScene.fileMissing flag, a downloader's own completeness check or
 * the toasts shown. Tests that point lesson.host.url at another server put the old value back in a
 * finally block, since every other test reads that property.
 */
package com.belrevex.realpianoteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;

import com.belrevex.realpianoteacher.downloaders.AudioDownloader;
import com.belrevex.realpianoteacher.downloaders.DirectLessonUrls;
import com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader;
import com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader2;
import com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader3;
import com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader4;
import com.belrevex.realpianoteacher.downloaders.LessonDownloader;
import com.belrevex.realpianoteacher.downloaders.LessonDownloader2;
import com.belrevex.realpianoteacher.downloaders.LessonDownloader3;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.IntFunction;
import java.util.function.Predicate;
import java.util.function.Supplier;

import lessonhost.LessonFileHost;

/** The lesson audio downloads, against the local file host (stubs/lessonhost). */
@RunWith(RobolectricTestRunner.class)
public class LessonDownloadsTest {
    /**
     * A plain activity built fresh before each test; it supplies the external files folder and the
     * context the downloaders show their dialogs in.
     */
    private Activity activity;
    /**
     * The default download folder for the single-lesson tests, RPT/.Speech/ under the external
     * files folder.
     */
    private File dir;

    @Before
    public void setUp() throws Exception {
        // serveAll reuses the host once one is running, so calling it before every test is cheap
        // and makes sure lesson.host.url is set even if this class runs first.
        LessonFiles.serveAll();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        dir = new File(activity.getExternalFilesDir(null), "RPT/.Speech/");
    }

    /** The file names of one URL table, as the downloaders name them: the last path segment. */
    private static List<String> names(IntFunction<String> table, int last) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i <= last; i++) {
            String url = table.apply(i);
            // URLs that contain neither substring are left out of the list, so a test only expects
            // files from those hosts.
            if (url.contains(".com/s") || url.contains("piano-audio.example")) {
                // The last path segment leaves out any query, so a URL whose path ends in
                // /lesson/one.mp3 and carries a query gives the name one.mp3.
                names.add(Uri.parse(url).getLastPathSegment());
            }
        }
        return names;
    }

    /**
     * Polls up to 400 times at 25 ms, about 10 s, and fails the test if done is still false after
     * that.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            // The main looper is idled on each pass so that callbacks the downloads post to the
            // main thread, such as closing the dialog, get to run.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void aLessonIsFetchedIntoTheLanguageFolderWithProgress() throws Exception {
        // Set first so the final check shows that the download itself cleared the flag.
        LessonScene.fileMissing = true;
        LessonAudioDownloader.downloadLessonWithDialog(4, dir.getPath(), activity);
        // The latest dialog is the one the call above just showed.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        waitFor(() -> !progress.isShowing());
        assertEquals(100, progress.getProgress());
        List<String> files = names(LessonAudioDownloader::getLesson4Url, LessonAudioDownloader.lesson4MaxIndex);
        // Without this check an empty table would let the loop below pass without testing any
        // file.
        assertFalse(files.isEmpty());
        for (String name : files) {
            assertTrue(name, new File(dir, name).length() > 0);
        }
        assertTrue(LessonAudioDownloader.hasLesson4Files(dir.getPath()));
        assertFalse(LessonScene.fileMissing);
    }

    @Test
    public void cancelStopsARunningDownloadBeforeItReportsTheLesson() throws Exception {
        LessonScene.fileMissing = true;
        LessonAudioDownloader.downloadLessonWithDialog(5, dir.getPath(), activity);
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        LessonAudioDownloader.cancelDownloads();
        // The static task field is checked straight away: cancelDownloads must have cancelled it
        // and dismissed the dialog before it returns.
        assertTrue(LessonAudioDownloader.lessonTaskUnlock.isCancelled());
        assertFalse(progress.isShowing());
        // Gives the background work time to post a result, then runs the posted callbacks; the
        // flag still being true shows that no result reached the lesson.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(LessonScene.fileMissing);
    }

    @Test
    public void alreadyDownloadedNeedsEveryFileOfTheLessonNamedByItsLastPathSegment() throws Exception {
        File spanish = new File(activity.getExternalFilesDir(null), "RPT/.SpeechSpa/");
        List<String> files = names(DirectLessonUrls::getLesson4Url, DirectLessonUrls.lesson4FileMax);
        // The folder is still empty here, so the check must fail.
        assertFalse(DirectLessonUrls.hasTimeSignatureFiles(spanish.getPath()));
        for (String name : files) {
            assertFalse(name, name.contains("?"));
            // createNewFile returns false for a name already created, so this also fails if the
            // table holds the same name twice.
            assertTrue(new File(spanish, name).createNewFile());
        }
        // The files are all empty, so the check passes on the names alone, not on the file sizes.
        assertTrue(DirectLessonUrls.hasTimeSignatureFiles(spanish.getPath()));
        // Deleting just the last name is enough to make the check fail again.
        assertTrue(new File(spanish, files.get(files.size() - 1)).delete());
        assertFalse(DirectLessonUrls.hasTimeSignatureFiles(spanish.getPath()));
    }

    /** The connection drops part-way through every file: no language's lesson download keeps a cut-off file. */
    @Test
    public void aFileCutOffByTheNetworkIsNotKeptForALaterRun() throws Exception {
        // Kept to restore in the finally block.
        String host = System.getProperty("lesson.host.url");
        // Port 0 lets the system pick a free port; the socket listens on the loopback address
        // only.
        try (ServerSocket dropping = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            Thread server = new Thread(() -> {
                while (true) {
                    try (Socket s = dropping.accept()) {
                        InputStream in = s.getInputStream();
                        // Reads the request until the blank line that ends the headers, starting
                        // the match over on any byte that breaks the sequence.
                        for (int n = 0; n < 4; ) {
                            n = in.read() == "\r\n\r\n".charAt(n) ? n + 1 : 0;
                        }
                        OutputStream out = s.getOutputStream();
                        // The header promises 4096 bytes, but only 1024 follow.
                        out.write("HTTP/1.1 200 OK\r\nContent-Length: 4096\r\n\r\n".getBytes());
                        out.write(new byte[1024]);
                        out.flush();
                        Thread.sleep(50);
                        // A zero linger makes the close at the end of the try send a reset instead
                        // of a normal end, so the client sees the connection drop part-way through
                        // the body.
                        s.setSoLinger(true, 0);
                    } catch (Exception e) {
                        // Closing the server socket at the end of the test makes accept throw,
                        // which ends this loop.
                        return;
                    }
                }
            });
            // A daemon thread can't keep the JVM alive if it is still waiting in accept.
            server.setDaemon(true);
            server.start();
            System.setProperty("lesson.host.url", "http://127.0.0.1:" + dropping.getLocalPort());
            List<BiConsumer<String, Activity>> downloads = List.of(
                    (path, context) -> AudioDownloader.downloadLessonByNumber(4, path, context),
                    (path, context) -> LessonAudioDownloader.downloadLessonWithDialog(4, path, context),
                    (path, context) -> LessonAudioDownloader2.startLessonDownload(4, path, context),
                    (path, context) -> LessonAudioDownloader4.downloadSetWithDialog(4, path, context),
                    (path, context) -> LessonDownloader.startLessonDownload(4, path, context),
                    (path, context) -> LessonDownloader2.downloadLessonNumber(4, path, context),
                    (path, context) -> LessonAudioDownloader3.downloadLessonWithDialog(4, path, context),
                    (path, context) -> LessonDownloader3.downloadLessonGroup(4, path, context),
                    (path, context) -> DirectLessonUrls.downloadLesson(4, path, context));
            for (int k = 0; k < downloads.size(); k++) {
                // Each downloader writes into its own folder, so files left by one are never
                // counted against another.
                File folder = new File(activity.getExternalFilesDir(null), "RPT/cut" + k);
                downloads.get(k).accept(folder.getPath(), activity);
                ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
                waitFor(() -> !progress.isShowing());
                // folder.list() gives null for a folder that doesn't exist, so the downloader must
                // have created the folder and then left nothing in it.
                assertEquals("download " + k, 0, folder.list().length);
            }
        } finally {
            System.setProperty("lesson.host.url", host);
        }
    }

    /** A full background speech download: each language's count check reads the folder complete. */
    @Test
    public void aFullSpeechDownloadIsCountedComplete() throws Exception {
        // These four lists line up by index: the k-th URL table, download, task and check all
        // belong to the same downloader, so they must be kept in the same order.
        List<IntFunction<String>> tables = List.of(LessonAudioDownloader::getIntroUrl,
                LessonAudioDownloader4::getNoteNameUrl, LessonAudioDownloader3::getKeyboardAudioUrl,
                LessonAudioDownloader2::getLessonTrackUrl, LessonDownloader::getAllLessonUrl,
                LessonDownloader2::getMainLessonUrl, LessonDownloader3::getLessonUrl, DirectLessonUrls::getLessonUrl);
        List<Consumer<String>> downloads = List.of(LessonAudioDownloader::downloadIntroAudio,
                LessonAudioDownloader4::downloadNoteNameFiles, LessonAudioDownloader3::downloadKeyboardAudio,
                LessonAudioDownloader2::downloadTrackFiles, LessonDownloader::startAllLessonsDownload,
                LessonDownloader2::downloadMainLessons, LessonDownloader3::downloadAllLessonFiles,
                DirectLessonUrls::downloadAllLessons);
        List<Supplier<AsyncTask<String, Integer, String>>> tasks = List.of(() -> LessonAudioDownloader.introTask,
                () -> LessonAudioDownloader4.noteNameTask, () -> LessonAudioDownloader3.keyboardTask,
                () -> LessonAudioDownloader2.trackTask, () -> LessonDownloader.namesTask,
                () -> LessonDownloader2.bulkTask, () -> LessonDownloader3.prefetchTask,
                () -> DirectLessonUrls.allLessonsTask);
        List<Predicate<String>> checks = List.of(LessonAudioDownloader::hasSpeechFiles,
                LessonAudioDownloader4::hasFullFileCount, LessonAudioDownloader3::isKeyboardCacheFull,
                LessonAudioDownloader2::hasFullCache, LessonDownloader::hasAllLessonFiles,
                LessonDownloader2::hasEnoughFiles, LessonDownloader3::isLessonFolderComplete,
                DirectLessonUrls::isFolderComplete);
        for (int k = 0; k < downloads.size(); k++) {
            File folder = new File(activity.getExternalFilesDir(null), "RPT/speech" + k);
            downloads.get(k).accept(folder.getPath());
            // Read after the download call, so the static field holds the task that call just
            // started.
            AsyncTask<String, Integer, String> task = tasks.get(k).get();
            waitFor(() -> task.getStatus() == AsyncTask.Status.FINISHED);
            // Reads table indices 0 to 72 inclusive, so each table must answer for index 72.
            for (String name : names(tables.get(k), 72)) {
                assertTrue(name, new File(folder, name).length() > 0);
            }
            assertTrue("check " + k, checks.get(k).test(folder.getPath()));
        }
    }

    /** A second lesson download starts while the first runs: when both end, no progress dialog is left showing. */
    @Test
    public void twoLessonDownloadsAtOnceEachCloseTheirOwnDialog() throws Exception {
        List<BiConsumer<Integer, Activity>> downloads = List.of(
                (lesson, context) -> LessonAudioDownloader3.downloadLessonWithDialog(lesson, dir.getPath(), context),
                (lesson, context) -> LessonDownloader3.downloadLessonGroup(lesson, dir.getPath(), context));
        for (BiConsumer<Integer, Activity> download : downloads) {
            // The second download starts at once, before the first can finish.
            download.accept(4, activity);
            // Taken right after each call, so first and second are the dialogs of the two calls.
            ProgressDialog first = (ProgressDialog) ShadowDialog.getLatestDialog();
            download.accept(5, activity);
            ProgressDialog second = (ProgressDialog) ShadowDialog.getLatestDialog();
            waitFor(() -> !first.isShowing() && !second.isShowing());
        }
    }

    /** The host lacks one file of lesson 1: the lesson chain stops there and doesn't report all lessons complete. */
    @Test
    public void aFailedFileInTheLessonChainIsNotReportedAsAllLessonsComplete() throws Exception {
        String host = System.getProperty("lesson.host.url");
        File served = new File(activity.getExternalFilesDir(null), "host");
        // tableNames returns a new set built from the downloaders' sources, so removing a name
        // here doesn't change what serveAll serves.
        Set<String> names = LessonFiles.tableNames();
        names.remove("theme_from_beethoven.mp3");
        LessonFiles.make(served, names);
        // A second host serving the folder without that one file; the shared host keeps running.
        LessonFileHost lacking = LessonFileHost.start(served);
        try {
            System.setProperty("lesson.host.url", lacking.url());
            DirectLessonUrls.downloadLessonSequence(new File(activity.getExternalFilesDir(null), "RPT/chain").getPath(), activity);
            // The chain's own static task field is watched, since there is no progress dialog to
            // wait for.
            waitFor(() -> DirectLessonUrls.lessonTask.getStatus() == AsyncTask.Status.FINISHED);
            assertFalse(ShadowToast.showedToast(activity.getString(R.string.complete_lesson_twenty)));
        } finally {
            System.setProperty("lesson.host.url", host);
            // Stopped after the property is restored, so no later test is pointed at a host that
            // is gone.
            lacking.stop();
        }
    }
}
