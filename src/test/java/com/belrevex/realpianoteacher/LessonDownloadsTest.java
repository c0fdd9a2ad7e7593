package com.belrevex.realpianoteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Looper;

import com.belrevex.realpianoteacher.downloaders.AudioDownloader;
import com.belrevex.realpianoteacher.downloaders.DirectLessonUrls;
import com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.IntFunction;

/** The lesson audio downloads, against the local file host (stubs/lessonhost). */
@RunWith(RobolectricTestRunner.class)
public class LessonDownloadsTest {
    private Activity activity;
    private File dir;

    @Before
    public void setUp() throws Exception {
        LessonFiles.serveAll();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        dir = new File(activity.getExternalFilesDir(null), "RPT/.Speech/");
    }

    /** The file names of one URL table, as the downloaders name them: the last path segment. */
    private static List<String> names(IntFunction<String> table, int last) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i <= last; i++) {
            String url = table.apply(i);
            if (url.contains(".com/s") || url.contains("piano-audio.example")) {
                names.add(Uri.parse(url).getLastPathSegment());
            }
        }
        return names;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void aLessonIsFetchedIntoTheLanguageFolderWithProgress() throws Exception {
        LessonScene.fileMissing = true;
        LessonAudioDownloader.downloadLessonWithDialog(4, dir.getPath(), activity);
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        waitFor(() -> !progress.isShowing());
        assertEquals(100, progress.getProgress());
        List<String> files = names(LessonAudioDownloader::getLesson4Url, LessonAudioDownloader.lesson4MaxIndex);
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
        assertTrue(LessonAudioDownloader.lessonTaskUnlock.isCancelled());
        assertFalse(progress.isShowing());
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(LessonScene.fileMissing);
    }

    @Test
    public void alreadyDownloadedNeedsEveryFileOfTheLessonNamedByItsLastPathSegment() throws Exception {
        File spanish = new File(activity.getExternalFilesDir(null), "RPT/.SpeechSpa/");
        List<String> files = names(DirectLessonUrls::getLesson4Url, DirectLessonUrls.lesson4FileMax);
        assertFalse(DirectLessonUrls.hasTimeSignatureFiles(spanish.getPath()));
        for (String name : files) {
            assertFalse(name, name.contains("?"));
            assertTrue(new File(spanish, name).createNewFile());
        }
        assertTrue(DirectLessonUrls.hasTimeSignatureFiles(spanish.getPath()));
        assertTrue(new File(spanish, files.get(files.size() - 1)).delete());
        assertFalse(DirectLessonUrls.hasTimeSignatureFiles(spanish.getPath()));
    }

    /** The connection drops in the middle of the lesson's first file; the next download fetches that file whole. */
    @Test
    public void aFileCutOffByADroppedConnectionIsFetchedAgainWhole() throws Exception {
        File japanese = new File(activity.getExternalFilesDir(null), "RPT/.SpeechJa/");
        String host = System.getProperty("lesson.host.url");
        try (ServerSocket dropping = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            // Each request gets its headers and the first 100 bytes, then the connection is reset.
            Thread server = new Thread(() -> {
                while (true) {
                    try (Socket socket = dropping.accept()) {
                        socket.getInputStream().read(new byte[4096]);
                        OutputStream out = socket.getOutputStream();
                        out.write("HTTP/1.1 200 OK\r\nContent-Length: 100000\r\n\r\n".getBytes());
                        out.write(new byte[100]);
                        out.flush();
                        Thread.sleep(200);
                        socket.setSoLinger(true, 0);
                    } catch (Exception closed) {
                        return;
                    }
                }
            });
            server.setDaemon(true);
            server.start();
            System.setProperty("lesson.host.url", "http://127.0.0.1:" + dropping.getLocalPort());
            AudioDownloader.downloadLessonByNumber(4, japanese.getPath(), activity);
            ProgressDialog cut = (ProgressDialog) ShadowDialog.getLatestDialog();
            waitFor(() -> !cut.isShowing());
        } finally {
            System.setProperty("lesson.host.url", host);
        }
        AudioDownloader.downloadLessonByNumber(4, japanese.getPath(), activity);
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
        for (String name : names(AudioDownloader::barLinesUrl, AudioDownloader.barLinesMax)) {
            assertEquals(name, new File("target/lessonhost", name).length(), new File(japanese, name).length());
        }
    }
}
