/*
 * Downloads lesson audio and MIDI files into a local directory and reports which of them are
 * already present. Every get*Url method maps an index to one URL. The has*Files checks other than
 * hasEnoughFiles, and all of the download loops, walk from index 0 up to an inclusive bound and
 * name each file after the last path segment of a URL that matches one of two markers.
 * downloadCurrentLesson and downloadLessonNumber pick a getter, a bound and a display count by
 * lesson number, then run an AsyncTask that copies each absent file while a shared ProgressDialog
 * shows progress within the file and across the lesson. downloadCurrentLesson starts itself again
 * from onPostExecute for the next lesson, through the static currentLesson, until it reaches 21.
 * downloadMainLessons, downloadLessonTwo and downloadLessonEleven run the same copy loop with no
 * dialog, and cancelDownloads reaches the two dialog tasks through their stored handles.
 */
package com.belrevex.realpianoteacher.downloaders;

import static com.belrevex.realpianoteacher.downloaders.Streams.closeQuietly;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.widget.Toast;

import com.belrevex.realpianoteacher.LessonScreen2;
import com.belrevex.realpianoteacher.LessonScene;
import com.belrevex.realpianoteacher.LessonStateX;
import com.belrevex.realpianoteacher.R;
import com.belrevex.realpianoteacher.UnlockLesson;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Lesson numbers select getters in one fixed order, written out twice in downloadCurrentLesson and
 * twice in downloadLessonNumber (once for the counts, once inside the loop): 1 keyboard, 2
 * leftHandC, 3 grandStaff, 4 timeSignature, 5 noteNaming, 6 interval, 7 harmonicInterval, 8
 * melodic, 9 harmonic, 10 cMajorChord, 11 leftHandB, 12 bRh, 13 construction, 14 rhythm, 15
 * leftHandA, 16 rightHand, 17 fMajor, 18 gPosition, 19 sharp, 20 finger. Adding or reordering a
 * lesson means changing all four chains together, or a lesson's bound and its getter no longer
 * match.
 */
public class LessonDownloader2 {

    /**
     * Inclusive upper indexes for getLessonTwoUrl and getLessonElevenUrl, whose cases run without
     * gaps from 0, so their loops visit 13 and 17 URLs. Unlike most lesson tables, index 0 holds a
     * file in these two.
     */
    public static int lessonTwoMax = 12, lessonElevenMax = 16;

    /**
     * The lesson the chained download is working on, read by downloadCurrentLesson and by the
     * running lessonTask on every loop pass and in its messages. Starting at 1, it goes up by one
     * only when a lesson's task returns null, and this class never lowers it, so once the chain
     * reaches 21 every later downloadCurrentLesson call only shows the completion toast.
     */
    static int currentLesson = 1;
    /**
     * Handles to the latest task of each kind. Each start method overwrites its own handle, so
     * after a second call the earlier task of that kind can no longer be reached from here.
     * cancelDownloads looks only at lessonTask and lessonSetTask.
     */
    public static AsyncTask<String, Integer, String> lessonTask, lessonSetTask, bulkTask, lessonTwoTask, lessonElevenTask;
    /**
     * These fields are shared by every task started from this class. currentIndex and the field i
     * mirror the loop position for onProgressUpdate on the UI thread. totalFiles and lastIndex are
     * set by the caller just before the task starts, and each task keeps the bound it was created
     * with. If downloadCurrentLesson and downloadLessonNumber run at the same time, the one
     * started last decides the displayed counts for both.
     */
    static int currentIndex, totalFiles, lastIndex, percentDone;
    /**
     * One dialog serves both dialog tasks. Each onPreExecute replaces this reference, and
     * onProgressUpdate and onPostExecute act on whatever the field holds when they run, not on the
     * dialog their own task created.
     */
    static ProgressDialog progressDialog;
    /**
     * Directory of the latest download, assigned on the worker thread after any missing
     * directories have been created.
     */
    static File downloadDir;
    /**
     * Each *Max below is the last index, inclusive, that a has*Files check and the matching
     * download loop pass to one getter; lastIndex copies one of them per lesson. For example
     * keyboardMax 42 means 43 indexes, of which getKeyboardUrl fills 40, leaving 7, 34 and 35
     * empty. Raising a bound without adding cases only adds empty indexes; lowering it below a
     * getter's last case drops that URL from both the check and the download.
     */
    public static int keyboardMax = 42;
    /**
     * getLeftHandCUrl's last case is 17, so indexes 18 to 20 under this bound return no URL.
     */
    public static int leftHandCMax = 20;
    public static int grandStaffMax = 17;
    public static int timeSignatureMax = 15;
    public static int noteNamingMax = 25;
    public static int intervalMax = 26;
    public static int harmonicIntervalMax = 15;
    public static int melodicMax = 20;
    public static int harmonicMax = 13;
    public static int cMajorChordMax = 22;
    public static int leftHandBMax = 31;
    public static int bRhMax = 21;
    public static int constructionMax = 29;
    public static int rhythmMax = 51;
    public static int leftHandAMax = 35;
    public static int rightHandMax = 33;
    public static int fMajorMax = 23;
    public static int gPositionMax = 24;
    public static int sharpMax = 20;
    public static int fingerMax = 26;
    /**
     * Inclusive bound for downloadMainLessons: 73 indexes, 0 to 72, of which 70 have a URL.
     */
    public static int mainLessonMax = 72;
    /**
     * The entry count hasEnoughFiles asks for: the distinct names getMainLessonUrl gives. Indexes
     * 7, 34 and 35 are empty, and 45, 51, 53 and 54 repeat a name.
     */
    public static int mainLessonFiles = 66;

    /**
     * Returns true when, for each index 0 to fingerMax whose URL matches one of the two markers, a
     * file named after that URL's last path segment exists directly in path. The first absent name
     * returns false without testing the rest. getFingerUrl fills indexes 1 to 26, so up to 26
     * files are looked for, and an index with no case is passed over by the marker test.
     */
    public static boolean hasFingerFiles(String path) {
        File file = new File(path);
        // Because the directory is created here, even a pure check leaves path on disk. mkdirs
        // also makes missing parents; if it fails, the loop below reports missing files rather
        // than an error.
        if (!file.exists()) {
            file.mkdirs();
        }
        // The bound is inclusive: fingerMax 26 gives 27 passes, 0 to 26.
        for (int i = 0; i <= fingerMax; i++)  {
            String url = getFingerUrl(i);
            // Only strings containing one of the markers are parsed. For getFingerUrl(1) the last
            // path segment is fingers_agility.mp3: the dl=1 query is not part of the path, so it
            // never reaches the file name.
            if (url.contains(".com/s") || url.contains("lessons.example")) {
                Uri uri = Uri.parse(url);
                String filename = uri.getLastPathSegment();
                // This is the same path + "/" + name that the download loops write, so the two
                // must keep building names the same way. Only existence is tested; a file of any
                // length counts as present.
                if (!new File(path + "/" + filename).exists()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Looks for the 17 names getBRhUrl returns at 1-4, 7-16, 18, 19 and 21. Seven of them, such as
     * play_slowly.mp3 and chord_symbol_c.mp3, are also returned by other getters, so when the same
     * directory is used a copy fetched for another lesson already satisfies this check.
     */
    public static boolean hasBRhFiles(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        for (int i = 0; i <= bRhMax; i++)  {
            String url = getBRhUrl(i);
            if (url.contains(".com/s") || url.contains("lessons.example")) {
                Uri uri = Uri.parse(url);
                String filename = uri.getLastPathSegment();
                if (!new File(path + "/" + filename).exists()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * getLeftHandCUrl has no case for 13 or 14, so skipping them gives the same answer as letting
     * the marker test pass over them. The remaining loop covers 15 names at 1-12 and 15-17.
     */
    public static boolean hasLeftHandCFiles(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        for (int i = 0; i <= leftHandCMax; i++)  {
            if (i == 13 || i == 14) {
                continue;
            }
            String url = getLeftHandCUrl(i);
            if (url.contains(".com/s") || url.contains("lessons.example")) {
                Uri uri = Uri.parse(url);
                String filename = uri.getLastPathSegment();
                if (!new File(path + "/" + filename).exists()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Indexes 12 and 13 are skipped and also have no case in getGrandStaffUrl. The 15 names
     * checked at 1-11 and 14-17 are the names getMainLessonUrl returns at 58 to 72, so a complete
     * main-lesson download into the same directory passes this check.
     */
    public static boolean hasGrandStaffFiles(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        for (int i = 0; i <= grandStaffMax; i++)  {
            if (i == 12 || i == 13) {
                continue;
            }
            String url = getGrandStaffUrl(i);
            if (url.contains(".com/s") || url.contains("lessons.example")) {
                Uri uri = Uri.parse(url);
                String filename = uri.getLastPathSegment();
                if (!new File(path + "/" + filename).exists()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * getConstructionUrl gives 21 non-empty indexes, but 2 and 3 both end in the_construction.mp3,
     * so 20 distinct files decide the result; the repeated name is simply tested twice.
     */
    public static boolean hasConstructionFiles(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        for (int i = 0; i <= constructionMax; i++)  {
            String url = getConstructionUrl(i);
            if (url.contains(".com/s") || url.contains("lessons.example")) {
                Uri uri = Uri.parse(url);
                String filename = uri.getLastPathSegment();
                if (!new File(path + "/" + filename).exists()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Checks the 14 names getCMajorChordUrl returns at 1-4, 6, 7, 9, 12, 15-18, 21 and 22,
     * visiting indexes 0 to 22.
     */
    public static boolean hasCMajorChordFiles(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        for (int i = 0; i <= cMajorChordMax; i++)  {
            String url = getCMajorChordUrl(i);
            if (url.contains(".com/s") || url.contains("lessons.example")) {
                Uri uri = Uri.parse(url);
                String filename = uri.getLastPathSegment();
                if (!new File(path + "/" + filename).exists()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * getRightHandUrl fills 25 of the 34 indexes from 0 to 33, so up to 25 existence tests run
     * before true is returned.
     */
    public static boolean hasRightHandFiles(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        for (int i = 0; i <= rightHandMax; i++)  {
            String url = getRightHandUrl(i);
            if (url.contains(".com/s") || url.contains("lessons.example")) {
                Uri uri = Uri.parse(url);
                String filename = uri.getLastPathSegment();
                if (!new File(path + "/" + filename).exists()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Checks the 21 names getIntervalUrl returns between 1 and 26. dynamic_signs.mp3 at index 9 is
     * also a rhythm-lesson name, so in a shared directory either lesson's download can supply it.
     */
    public static boolean hasIntervalFiles(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        for (int i = 0; i <= intervalMax; i++)  {
            String url = getIntervalUrl(i);
            if (url.contains(".com/s") || url.contains("lessons.example")) {
                Uri uri = Uri.parse(url);
                String filename = uri.getLastPathSegment();
                if (!new File(path + "/" + filename).exists()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Checks the 19 names getFMajorUrl returns at 1-13, 15, 16, 19-21 and 23.
     */
    public static boolean hasFMajorFiles(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        for (int i = 0; i <= fMajorMax; i++)  {
            String url = getFMajorUrl(i);
            if (url.contains(".com/s") || url.contains("lessons.example")) {
                Uri uri = Uri.parse(url);
                String filename = uri.getLastPathSegment();
                if (!new File(path + "/" + filename).exists()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * getHarmonicIntervalUrl fills 10 indexes (1-5, 7, 10, 11, 13, 15). listen_to.mp3 at 5 is also
     * returned by the interval, melodic and harmonic getters, so in a shared directory one copy
     * serves all four checks.
     */
    public static boolean hasHarmonicIntervalFiles(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        for (int i = 0; i <= harmonicIntervalMax; i++)  {
            String url = getHarmonicIntervalUrl(i);
            if (url.contains(".com/s") || url.contains("lessons.example")) {
                Uri uri = Uri.parse(url);
                String filename = uri.getLastPathSegment();
                if (!new File(path + "/" + filename).exists()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Skipped indexes 7, 34 and 35 have no case in getKeyboardUrl. The other 40 indexes between 0
     * and 42 are checked, and their names match getMainLessonUrl's at the same indexes, so this
     * check and downloadMainLessons agree on lesson 1.
     */
    public static boolean hasKeyboardFiles(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        for (int i = 0; i <= keyboardMax; i++)  {
            // These are also the empty indexes of getMainLessonUrl, so the main and lesson-1
            // tables line up index for index up to 42.
            if (i == 7 || i == 34 || i == 35) {
                continue;
            }
            String url = getKeyboardUrl(i);
            if (url.contains(".com/s") || url.contains("lessons.example")) {
                Uri uri = Uri.parse(url);
                String filename = uri.getLastPathSegment();
                if (!new File(path + "/" + filename).exists()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * getSharpUrl leaves 0, 7 and 15 empty, so 18 names between 1 and 20 are checked.
     */
    public static boolean hasSharpFiles(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        for (int i = 0; i <= sharpMax; i++)  {
            String url = getSharpUrl(i);
            if (url.contains(".com/s") || url.contains("lessons.example")) {
                Uri uri = Uri.parse(url);
                String filename = uri.getLastPathSegment();
                if (!new File(path + "/" + filename).exists()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Checks the 10 names getHarmonicUrl returns (1-3, 5-9, 12, 13). play_again.mp3 at 13 is also
     * returned by the grand staff and C major chord getters.
     */
    public static boolean hasHarmonicFiles(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        for (int i = 0; i <= harmonicMax; i++)  {
            String url = getHarmonicUrl(i);
            if (url.contains(".com/s") || url.contains("lessons.example")) {
                Uri uri = Uri.parse(url);
                String filename = uri.getLastPathSegment();
                if (!new File(path + "/" + filename).exists()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The largest lesson check: 52 indexes, 45 of them with a name. A false result comes from the
     * first absent name in index order, so it says nothing about how many later files are missing.
     */
    public static boolean hasRhythmFiles(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        for (int i = 0; i <= rhythmMax; i++)  {
            String url = getRhythmUrl(i);
            if (url.contains(".com/s") || url.contains("lessons.example")) {
                Uri uri = Uri.parse(url);
                String filename = uri.getLastPathSegment();
                if (!new File(path + "/" + filename).exists()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * getTimeSignatureUrl fills only 1, 2, 3, 5, 7, 8 and 15, so 7 names are checked across 16
     * indexes; three of them also belong to the grand staff lesson.
     */
    public static boolean hasTimeSignatureFiles(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        for (int i = 0; i <= timeSignatureMax; i++)  {
            String url = getTimeSignatureUrl(i);
            if (url.contains(".com/s") || url.contains("lessons.example")) {
                Uri uri = Uri.parse(url);
                String filename = uri.getLastPathSegment();
                if (!new File(path + "/" + filename).exists()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Checks the 11 names getNoteNamingUrl returns at 1-5, 9, 14, 15, 21, 24 and 25.
     */
    public static boolean hasNoteNamingFiles(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        for (int i = 0; i <= noteNamingMax; i++)  {
            String url = getNoteNamingUrl(i);
            if (url.contains(".com/s") || url.contains("lessons.example")) {
                Uri uri = Uri.parse(url);
                String filename = uri.getLastPathSegment();
                if (!new File(path + "/" + filename).exists()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Walks getLeftHandBUrl up to leftHandBMax, 31, and checks its 26 names; this is the lesson 11
     * check.
     */
    public static boolean hasBFiles(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        for (int i = 0; i <= leftHandBMax; i++)  {
            String url = getLeftHandBUrl(i);
            if (url.contains(".com/s") || url.contains("lessons.example")) {
                Uri uri = Uri.parse(url);
                String filename = uri.getLastPathSegment();
                if (!new File(path + "/" + filename).exists()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Checks the 16 names getGPositionUrl returns between 1 and 24. rh_on_the.mp3 and
     * lh_on_the.mp3 at 4 and 5 are also sharp-lesson names.
     */
    public static boolean hasGPositionFiles(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        for (int i = 0; i <= gPositionMax; i++)  {
            String url = getGPositionUrl(i);
            if (url.contains(".com/s") || url.contains("lessons.example")) {
                Uri uri = Uri.parse(url);
                String filename = uri.getLastPathSegment();
                if (!new File(path + "/" + filename).exists()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Pairs getMelodicUrl with melodicMax, 20, and checks its 14 names.
     */
    public static boolean hasMelodicIntervalFiles(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        for (int i = 0; i <= melodicMax; i++)  {
            String url = getMelodicUrl(i);
            if (url.contains(".com/s") || url.contains("lessons.example")) {
                Uri uri = Uri.parse(url);
                String filename = uri.getLastPathSegment();
                if (!new File(path + "/" + filename).exists()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Checks the 28 names getLeftHandAUrl returns between 1 and 35, visiting all 36 indexes.
     */
    public static boolean hasLeftHandAFiles(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        for (int i = 0; i <= leftHandAMax; i++)  {
            String url = getLeftHandAUrl(i);
            if (url.contains(".com/s") || url.contains("lessons.example")) {
                Uri uri = Uri.parse(url);
                String filename = uri.getLastPathSegment();
                if (!new File(path + "/" + filename).exists()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Stops only the two dialog tasks; bulkTask, lessonTwoTask and lessonElevenTask are not
     * touched. A task is cancelled only while RUNNING, so one still PENDING or already FINISHED is
     * left alone. cancel(true) sets the flag both loop conditions test and interrupts the worker
     * thread. The file in progress goes on until its read loop ends or throws, and the loop then
     * stops before the next index.
     */
    public static void cancelDownloads() {
        if (lessonSetTask != null && lessonSetTask.getStatus() == AsyncTask.Status.RUNNING) {
            lessonSetTask.cancel(true);
        }
        if (lessonTask != null && lessonTask.getStatus() == AsyncTask.Status.RUNNING) {
            lessonTask.cancel(true);
        }
        // A cancelled AsyncTask gets onCancelled instead of onPostExecute, and neither task's
        // onCancelled dismisses the dialog, so it has to be closed here or it stays on screen.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Fetches every name getMainLessonUrl gives, indexes 0 to 72, into path on a background task
     * with no dialog and no progress. Names already present are skipped, so a repeat call after a
     * failure fetches only what is still absent. The task always returns null and its
     * onPostExecute adds nothing to the default, so completion shows only in the files themselves,
     * for example through hasEnoughFiles.
     */
    public static void downloadMainLessons(final String path) {
        bulkTask = new AsyncTask<String, Integer, String>() {
            protected String doInBackground(String[] strings) {
                // The directory is created on the worker thread before the first existence test,
                // so an absent path does not make the first FileOutputStream fail.
                File file = new File(path);
                if (!file.exists()) {
                    file.mkdirs();
                }
                downloadDir = file;
                String filename = "";
                try {
                    // This loop has no cancellation test, and cancelDownloads does not reach
                    // bulkTask, so once started it runs to index 72 or to the first exception.
                    for (int i = 0; i <= mainLessonMax; i++) {
                        String url = getMainLessonUrl(i);
                        // filename changes only when the URL carries a marker; for any other index
                        // it keeps the previous index's name, so the exists test below is made
                        // against that earlier file.
                        if (url.contains(".com/s") || url.contains("lessons.example")) {
                            Uri uri = Uri.parse(url);
                            filename = uri.getLastPathSegment();
                        }
                        // Existing names are skipped without a network call. A repeated name such
                        // as let_the_remaining.mp3 at 45 is found here, because the same name was
                        // saved at 23.
                        if (new File(path + "/" + filename).exists()) {
                            continue;
                        }


                        // From here to the end of the copy, any exception, whether from building
                        // the URL, connecting, reading or writing, leaves the loop for the catch
                        // below, so the remaining indexes are not attempted in this run.
                        URL u = LessonHost.url(url);
                        URLConnection connection = u.openConnection();
                        connection.connect();

                        connection.getContentLength();

                        // download the file

                        InputStream input = new BufferedInputStream(u.openStream());
                        OutputStream output = null;
                        // complete turns true only after the copy, the flush and both closes
                        // succeed. Any throw before that leaves it false, and the finally block
                        // deletes the partial file, so the exists test on a later run never
                        // mistakes a cut-off download for a finished one.
                        boolean complete = false;
                        try {
                        output = new FileOutputStream(path + "/" + filename);

                        byte data[] = new byte[1024];
                        int count;
                        // read returns up to 1024 bytes, or -1 at end of stream. Writing from
                        // offset 0 for count bytes copies only what was actually read, so a short
                        // last chunk writes no stale bytes.
                        while ((count = input.read(data)) != -1) {
                            output.write(data, 0, count);
                        }

                        output.flush();
                        output.close();
                        input.close();
                        complete = true;
                        } finally {
                            // The finally block runs on success and failure alike; on failure it
                            // is the only point where the streams are passed to closeQuietly.
                            closeQuietly(output);
                            closeQuietly(input);
                            if (!complete) {
                                new File(path + "/" + filename).delete();
                            }
                        }
                    }
                } catch (Exception ex) {
                    // The failure is only printed; the method returns null either way.
                    ex.printStackTrace();
                }
                return null;
            }

            // The parameter carries the doInBackground result, always null here; its name hides
            // the static progressDialog field inside this method.
            protected void onPostExecute(String progressDialog) {
                super.onPostExecute(progressDialog);
            }

            protected void onCancelled() {
                super.onCancelled();
            }
        };

        // Since Honeycomb, execute() runs tasks one at a time on a shared serial executor.
        // executeOnExecutor with THREAD_POOL_EXECUTOR lets this download run alongside other
        // tasks. Older releases have no executeOnExecutor, and their execute() already uses a
        // pool. doInBackground ignores the string argument.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            bulkTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            bulkTask.execute("");
        }
    }

    /**
     * Downloads the lesson held in currentLesson with a progress dialog and, when it succeeds,
     * moves on to the next, so one call fetches every lesson from the current one through 20.
     * context supplies the strings, the toast and the dialog, and it has to stay usable for the
     * whole chain, because each later lesson starts with the same context.
     */
    public static void downloadCurrentLesson(final String path, final Context context) {
        // Lesson 21 is where the chain stops: the method shows a toast and returns instead of
        // starting a task, which also ends the recursion from onPostExecute.
        if (currentLesson == 21) {
            Toast.makeText(context, context.getResources().getString(R.string.complete_lesson_twenty), Toast.LENGTH_LONG).show();
            return;
        }
        // These branches fix the bound and the divisor the task will use. totalFiles is the count
        // shown after the slash and the base of the percentage, not the number of URLs the getter
        // returns: lesson 2 shows 11 although getLeftHandCUrl has 15. For a lesson number outside
        // 1 to 21 no branch matches, and both fields keep whatever the previous call left.
        if (currentLesson == 1) {
            totalFiles = 40;
            lastIndex = keyboardMax;
        } else if (currentLesson == 2) {
            totalFiles = 11;
            lastIndex = leftHandCMax;
        } else if (currentLesson == 3) {
            totalFiles = 13;
            lastIndex = grandStaffMax;
        } else if (currentLesson == 4) {
            totalFiles = 4;
            lastIndex = timeSignatureMax;
        } else if (currentLesson == 5) {
            totalFiles = 4;
            lastIndex = noteNamingMax;
        } else if (currentLesson == 6) {
            totalFiles = 21;
            lastIndex = intervalMax;
        } else if (currentLesson == 7) {
            totalFiles = 8;
            lastIndex = harmonicIntervalMax;
        } else if (currentLesson == 8) {
            totalFiles = 12;
            lastIndex = melodicMax;
        } else if (currentLesson == 9) {
            totalFiles = 7;
            lastIndex = harmonicMax;
        } else if (currentLesson == 10) {
            totalFiles = 13;
            lastIndex = cMajorChordMax;
        } else if (currentLesson == 11) {
            totalFiles = 25;
            lastIndex = leftHandBMax;
        } else if (currentLesson == 12) {
            totalFiles = 10;
            lastIndex = bRhMax;
        } else if (currentLesson == 13) {
            totalFiles = 16;
            lastIndex = constructionMax;
        } else if (currentLesson == 14) {
            totalFiles = 37;
            lastIndex = rhythmMax;
        } else if (currentLesson == 15) {
            totalFiles = 19;
            lastIndex = leftHandAMax;
        } else if (currentLesson == 16) {
            totalFiles = 9;
            lastIndex = rightHandMax;
        } else if (currentLesson == 17) {
            totalFiles = 15;
            lastIndex = fMajorMax;
        } else if (currentLesson == 18) {
            totalFiles = 12;
            lastIndex = gPositionMax;
        } else if (currentLesson == 19) {
            totalFiles = 14;
            lastIndex = sharpMax;
        } else if (currentLesson == 20) {
            totalFiles = 24;
            lastIndex = fingerMax;
        }

        // Each call builds a new task and stores it in lessonTask, replacing the previous handle;
        // an AsyncTask cannot be executed twice, so every lesson needs its own instance.
        lessonTask = new AsyncTask<String, Integer, String>() {
            int i;
            // The loop bound is taken from lastIndex when this task is created, so a single-lesson
            // download started meanwhile does not change how far this lesson runs.
            final int bound = lastIndex;

            // Runs on the UI thread after each publishProgress call. values[0] is the byte
            // percentage of the current file and drives the bar, while the message shows the
            // file-index percentage. Example: lesson 1 with totalFiles 40 at currentIndex 10 gives
            // 10 * 100 / 40 = 25.
            protected void onProgressUpdate(Integer[] values) {
                progressDialog.setProgress(values[0]);
                percentDone = percentOf(currentIndex, totalFiles);
                // 100 is reached once the index catches up with totalFiles, which can come well
                // before the bound. Lesson 4 has totalFiles 4 and lastIndex 15, so from index 4 on
                // percentOf returns 4 * 100 / 4 = 100 (and clamps 200 at index 8), and the message
                // switches to this completing text while indexes 4 to 15 are still walked.
                if (percentDone == 100) {
                    progressDialog.setMessage(context.getResources().getString(R.string.completing) + " " + context.getResources().getString(R.string.lesson) + " " + currentLesson + ".. " + context.getResources().getString(R.string.just_a_moment));
                } else {
                    // This branch runs only while currentIndex is below totalFiles, so the
                    // i/totalFiles text never shows an index past the total. Example: lesson 6 at
                    // index 12 shows 57% and 12/21.
                    progressDialog.setMessage(context.getResources().getString(R.string.lesson) + " " + currentLesson + ".. " + percentDone + "%... " + context.getResources().getString(R.string.just_a_moment) + "..." + i + "/" + totalFiles);
                }
            }

            // Runs on a worker thread. Returns null after walking every index up to bound, or the
            // exception's text if a step throws; onPostExecute treats only null as success.
            protected String doInBackground(String[] strings) {
                File file = new File(path);
                if (!file.exists()) {
                    file.mkdirs();
                }
                downloadDir = file;
                // filename keeps its value between iterations and changes only when a URL with a
                // marker comes back, as in downloadMainLessons.
                String url = "", filename = "";
                try {
                    // The bound was captured from lastIndex when the task was created. A cancelled
                    // task stops before the next file.
                    for (i = 0; i <= bound && !isCancelled(); i++) {
                        // currentIndex is updated before anything else, so a progress update for
                        // this file already reports its index.
                        currentIndex = i;
                        // The getter is chosen from the static currentLesson on every pass, not
                        // captured like bound. This class advances currentLesson only in
                        // onPostExecute after the loop, so within a run it changes only if other
                        // code assigns it.
                        if (currentLesson == 1) {
                            url = getKeyboardUrl(i);
                        } else if (currentLesson == 2) {
                            url = getLeftHandCUrl(i);
                        } else if (currentLesson == 3) {
                            url = getGrandStaffUrl(i);
                        } else if (currentLesson == 4) {
                            url = getTimeSignatureUrl(i);
                        } else if (currentLesson == 5) {
                            url = getNoteNamingUrl(i);
                        } else if (currentLesson == 6) {
                            url = getIntervalUrl(i);
                        } else if (currentLesson == 7) {
                            url = getHarmonicIntervalUrl(i);
                        } else if (currentLesson == 8) {
                            url = getMelodicUrl(i);
                        } else if (currentLesson == 9) {
                            url = getHarmonicUrl(i);
                        } else if (currentLesson == 10) {
                            url = getCMajorChordUrl(i);
                        } else if (currentLesson == 11) {
                            url = getLeftHandBUrl(i);
                        } else if (currentLesson == 12) {
                            url = getBRhUrl(i);
                        } else if (currentLesson == 13) {
                            url = getConstructionUrl(i);
                        } else if (currentLesson == 14) {
                            url = getRhythmUrl(i);
                        } else if (currentLesson == 15) {
                            url = getLeftHandAUrl(i);
                        } else if (currentLesson == 16) {
                            url = getRightHandUrl(i);
                        } else if (currentLesson == 17) {
                            url = getFMajorUrl(i);
                        } else if (currentLesson == 18) {
                            url = getGPositionUrl(i);
                        } else if (currentLesson == 19) {
                            url = getSharpUrl(i);
                        } else if (currentLesson == 20) {
                            url = getFingerUrl(i);
                        }
                        // Same marker test as the has*Files checks, so the name checked there is
                        // the name written here.
                        if (url.contains(".com/s") || url.contains("lessons.example")) {
                            Uri uri = Uri.parse(url);
                            filename = uri.getLastPathSegment();
                        }
                        // A name saved by any earlier download into the same directory counts
                        // here, including copies from downloadMainLessons, which covers every name
                        // of lessons 1 to 3.
                        if (new File(path + "/" + filename).exists()) {
                            continue;
                        }


                        // LessonHost.url turns the string into the URL that is connected here and
                        // then read through a separate stream from openStream.
                        URL u = LessonHost.url(url);
                        URLConnection connection = u.openConnection();
                        connection.connect();

                        // The length the connection reports, taken from Content-Length; it is the
                        // divisor for the per-file percentage below.
                        int filesize = connection.getContentLength();

                        // download the file

                        InputStream input = new BufferedInputStream(u.openStream());
                        OutputStream output = null;
                        // complete guards the cleanup in finally: it becomes true only after the
                        // last close, so anything thrown earlier, including from the
                        // FileOutputStream constructor, deletes the file named for this index.
                        boolean complete = false;
                        try {
                        output = new FileOutputStream(path + "/" + filename);

                        byte data[] = new byte[1024];
                        long total = 0;
                        int count;
                        while ((count = input.read(data)) != -1) {
                            total += count;
                            // total is a long, so total * 100 is computed in 64 bits; in int it
                            // would overflow past about 21 MB (Integer.MAX_VALUE / 100 is
                            // 21,474,836). Example: filesize 4,000,000 and total 1,024,000 after
                            // 1000 chunks gives 102,400,000 / 4,000,000 = 25. Progress is
                            // published once per read, before the chunk is written.
                            publishProgress(new Integer[]{(int) (total * 100 / filesize)});

                            output.write(data, 0, count);
                        }

                        output.flush();
                        output.close();
                        input.close();
                        complete = true;
                        } finally {
                            closeQuietly(output);
                            closeQuietly(input);
                            if (!complete) {
                                new File(path + "/" + filename).delete();
                            }
                        }
                    }
                } catch (Exception ex) {
                    // An exception ends the whole lesson loop, not just the current file. The task
                    // still goes on to onPostExecute, which stops the chain at this lesson.
                    ex.printStackTrace();
                    return ex.toString();
                }
                // null is the success signal onPostExecute needs to advance currentLesson; a
                // cancelled task never reaches onPostExecute.
                return null;
            }

            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // Dismissing before calling downloadCurrentLesson matters. Starting the next
                // lesson runs its onPreExecute at once on this thread and replaces the static
                // progressDialog, so a later dismiss would close the new dialog and leave this one
                // showing.
                progressDialog.dismiss();
                if (lessonTask != null && lessonTask.getStatus() == AsyncTask.Status.RUNNING) {
                    lessonTask.cancel(true);
                }
                // This chains the lessons. Each lesson that finishes normally advances
                // currentLesson and starts the next, until the call for lesson 21 shows the toast
                // and returns. An exception inside doInBackground is caught and still ends in
                // onPostExecute, where a lesson with a failed file stops the chain. A task
                // stopped through cancel() runs onCancelled instead, so cancelDownloads ends the
                // chain.
                if (s != null) return;
                currentLesson++;
                downloadCurrentLesson(path, context);
            }

            protected void onCancelled() {
                super.onCancelled();
            }

            // Runs on the calling thread inside execute or executeOnExecutor, before
            // doInBackground starts. If building or showing the dialog throws, the error is
            // printed and the download still runs, with progress updates going to whatever
            // progressDialog holds.
            protected void onPreExecute() {
                try {
                    progressDialog = new ProgressDialog(context);
                    // The first text shows 0% with the lesson number until the first
                    // onProgressUpdate replaces it.
                    progressDialog.setMessage(context.getResources().getString(R.string.lesson) + " " + currentLesson + "... 0%... " + context.getResources().getString(R.string.just_a_moment));
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    // The back key can close the dialog, but nothing here ties that to the task,
                    // so the download goes on without a visible dialog; cancelDownloads is what
                    // stops it.
                    progressDialog.setCancelable(true);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }


            }
        };

        // For chained lessons this call happens inside the previous task's onPostExecute on the UI
        // thread, so the next lesson's onPreExecute runs before that onPostExecute returns.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            lessonTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            lessonTask.execute("");
        }
    }

    /**
     * Fetches the 13 names getLessonTwoUrl returns for indexes 0 to 12 into path, with no dialog
     * and no progress. Names already present are skipped, and the task always returns null.
     */
    public static void downloadLessonTwo(final String path) {
        lessonTwoTask = new AsyncTask<String, Integer, String>() {
            protected String doInBackground(String[] strings) {
                File file = new File(path);
                if (!file.exists()) {
                    file.mkdirs();
                }
                downloadDir = file;
                String url = "", filename = "";
                try {
                    // There is no cancellation test and no handle in cancelDownloads, so the loop
                    // runs to lessonTwoMax unless an exception ends it.
                    for (int i = 0; i <= lessonTwoMax; i++) {
                        url = getLessonTwoUrl(i);
                        if (url.contains(".com/s") || url.contains("lessons.example")) {
                            Uri uri = Uri.parse(url);
                            filename = uri.getLastPathSegment();
                        }
                        if (new File(path + "/" + filename).exists()) {
                            continue;
                        }


                        URL u = LessonHost.url(url);
                        URLConnection connection = u.openConnection();
                        connection.connect();

                        connection.getContentLength();

                        // download the file

                        InputStream input = new BufferedInputStream(u.openStream());
                        OutputStream output = new FileOutputStream(path + "/" + filename);

                        // Only an IOException thrown by the copy is handled here. After cleanup it
                        // is rethrown, so the outer catch ends the loop and the later indexes are
                        // left for another run.
                        try {
                            byte data[] = new byte[1024];
                            int count;
                            while ((count = input.read(data)) != -1) {
                                output.write(data, 0, count);
                            }

                            output.flush();
                            output.close();
                            input.close();
                        } catch (IOException e) {
                            // a file cut off part-way is removed, so a later run fetches it again
                            closeQuietly(output);
                            closeQuietly(input);
                            new File(path + "/" + filename).delete();
                            throw e;
                        }
                    }
                } catch (Exception ex) {
                    // The failure is only printed; a partial run and a full one look the same to
                    // the caller, and only hasLessonTwoFiles can tell them apart.
                    ex.printStackTrace();
                }
                return null;
            }

            protected void onPostExecute(String progressDialog) {
                super.onPostExecute(progressDialog);
            }

            protected void onCancelled() {
                super.onCancelled();
            }
        };

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            lessonTwoTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            lessonTwoTask.execute("");
        }
    }

    /**
     * Same flow as downloadLessonTwo over getLessonElevenUrl's 17 indexes, 0 to 16. Indexes 13 to
     * 16 are MIDI files, and because the name comes from the last path segment they are saved with
     * their .mid or .midi extension.
     */
    public static void downloadLessonEleven(final String path) {
        lessonElevenTask = new AsyncTask<String, Integer, String>() {
            protected String doInBackground(String[] strings) {
                File file = new File(path);
                if (!file.exists()) {
                    file.mkdirs();
                }
                downloadDir = file;
                String url = "", filename = "";
                try {
                    for (int i = 0; i <= lessonElevenMax; i++) {
                        url = getLessonElevenUrl(i);
                        if (url.contains(".com/s") || url.contains("lessons.example")) {
                            Uri uri = Uri.parse(url);
                            filename = uri.getLastPathSegment();
                        }
                        if (new File(path + "/" + filename).exists()) {
                            continue;
                        }


                        URL u = LessonHost.url(url);
                        URLConnection connection = u.openConnection();
                        connection.connect();

                        connection.getContentLength();

                        // download the file

                        InputStream input = new BufferedInputStream(u.openStream());
                        OutputStream output = new FileOutputStream(path + "/" + filename);

                        // As in downloadLessonTwo, only an IOException from the copy is cleaned up
                        // here and rethrown to end the loop.
                        try {
                            byte data[] = new byte[1024];
                            int count;
                            while ((count = input.read(data)) != -1) {
                                output.write(data, 0, count);
                            }

                            output.flush();
                            output.close();
                            input.close();
                        } catch (IOException e) {
                            // a file cut off part-way is removed, so a later run fetches it again
                            closeQuietly(output);
                            closeQuietly(input);
                            new File(path + "/" + filename).delete();
                            throw e;
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return null;
            }

            protected void onPostExecute(String progressDialog) {
                super.onPostExecute(progressDialog);
            }

            protected void onCancelled() {
                super.onCancelled();
            }
        };

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            lessonElevenTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            lessonElevenTask.execute("");
        }
    }

    /**
     * Downloads the single lesson num with a progress dialog and does not go on to the next. It
     * uses the same tables as downloadCurrentLesson but takes the lesson from its argument, so it
     * neither reads nor changes currentLesson. Afterwards onPostExecute clears three static flags
     * in LessonScreen2, LessonStateX and LessonScene whether or not every file arrived; a failure
     * is recorded only in UnlockLesson.skipNextCheck.
     */
    public static void downloadLessonNumber(final int num, final String path, final Context context) {

        // The same totalFiles and lastIndex pairs as downloadCurrentLesson. A num outside 1 to 20
        // matches no branch, so both fields keep their previous values and no getter is called in
        // the loop.
        if (num == 1) {
            totalFiles = 40;
            lastIndex = keyboardMax;
        } else if (num == 2) {
            totalFiles = 11;
            lastIndex = leftHandCMax;
        } else if (num == 3) {
            totalFiles = 13;
            lastIndex = grandStaffMax;
        } else if (num == 4) {
            totalFiles = 4;
            lastIndex = timeSignatureMax;
        } else if (num == 5) {
            totalFiles = 4;
            lastIndex = noteNamingMax;
        } else if (num == 6) {
            totalFiles = 21;
            lastIndex = intervalMax;
        } else if (num == 7) {
            totalFiles = 8;
            lastIndex = harmonicIntervalMax;
        } else if (num == 8) {
            totalFiles = 12;
            lastIndex = melodicMax;
        } else if (num == 9) {
            totalFiles = 7;
            lastIndex = harmonicMax;
        } else if (num == 10) {
            totalFiles = 13;
            lastIndex = cMajorChordMax;
        } else if (num == 11) {
            totalFiles = 25;
            lastIndex = leftHandBMax;
        } else if (num == 12) {
            totalFiles = 10;
            lastIndex = bRhMax;
        } else if (num == 13) {
            totalFiles = 16;
            lastIndex = constructionMax;
        } else if (num == 14) {
            totalFiles = 37;
            lastIndex = rhythmMax;
        } else if (num == 15) {
            totalFiles = 19;
            lastIndex = leftHandAMax;
        } else if (num == 16) {
            totalFiles = 9;
            lastIndex = rightHandMax;
        } else if (num == 17) {
            totalFiles = 15;
            lastIndex = fMajorMax;
        } else if (num == 18) {
            totalFiles = 12;
            lastIndex = gPositionMax;
        } else if (num == 19) {
            totalFiles = 14;
            lastIndex = sharpMax;
        } else if (num == 20) {
            totalFiles = 24;
            lastIndex = fingerMax;
        }

        // Stored in lessonSetTask so cancelDownloads can reach it; a second call replaces the
        // handle and the dialog while the first task keeps running.
        lessonSetTask = new AsyncTask<String, Integer, String>() {
            int i;
            // The loop bound is taken from lastIndex when this task is created.
            final int bound = lastIndex;

            // The same two measures as lessonTask's update: the bar gets the current file's byte
            // percentage, and the text gets the index percentage, without a lesson number. Lesson
            // 14 with totalFiles 37 at index 20 shows 54% and 20/37; from index 37 to 51 it shows
            // the completing text.
            protected void onProgressUpdate(Integer[] values) {
                progressDialog.setProgress(values[0]);
                percentDone = percentOf(currentIndex, totalFiles);
                if (percentDone == 100) {
                    progressDialog.setMessage(context.getResources().getString(R.string.completing) + ". " + context.getResources().getString(R.string.just_a_moment));
                } else {
                    progressDialog.setMessage(percentDone + "%... " + context.getResources().getString(R.string.just_a_moment) + "..." + i + "/" + totalFiles);
                }
            }

            protected String doInBackground(String[] strings) {
                // A null path ends the task before any directory work; onPostExecute still runs,
                // dismisses the dialog and clears the flags.
                if (path == null) {
                    return null;
                }
                File file = new File(path);
                if (!file.exists()) {
                    file.mkdirs();
                }
                downloadDir = file;
                String url = "", filename = "";
                try {
                    // The bound was captured from lastIndex when the task was created, so a
                    // chained lesson starting in the meantime does not change how far this runs.
                    for (i = 0; i <= bound && !isCancelled(); i++) {
                        currentIndex = i;
                        // Unlike lessonTask, the lesson comes from the captured argument num, so
                        // nothing outside this task can change which getter is used during the
                        // run.
                        if (num == 1) {
                            url = getKeyboardUrl(i);
                        } else if (num == 2) {
                            url = getLeftHandCUrl(i);
                        } else if (num == 3) {
                            url = getGrandStaffUrl(i);
                        } else if (num == 4) {
                            url = getTimeSignatureUrl(i);
                        } else if (num == 5) {
                            url = getNoteNamingUrl(i);
                        } else if (num == 6) {
                            url = getIntervalUrl(i);
                        } else if (num == 7) {
                            url = getHarmonicIntervalUrl(i);
                        } else if (num == 8) {
                            url = getMelodicUrl(i);
                        } else if (num == 9) {
                            url = getHarmonicUrl(i);
                        } else if (num == 10) {
                            url = getCMajorChordUrl(i);
                        } else if (num == 11) {
                            url = getLeftHandBUrl(i);
                        } else if (num == 12) {
                            url = getBRhUrl(i);
                        } else if (num == 13) {
                            url = getConstructionUrl(i);
                        } else if (num == 14) {
                            url = getRhythmUrl(i);
                        } else if (num == 15) {
                            url = getLeftHandAUrl(i);
                        } else if (num == 16) {
                            url = getRightHandUrl(i);
                        } else if (num == 17) {
                            url = getFMajorUrl(i);
                        } else if (num == 18) {
                            url = getGPositionUrl(i);
                        } else if (num == 19) {
                            url = getSharpUrl(i);
                        } else if (num == 20) {
                            url = getFingerUrl(i);
                        }
                        // Same marker test as in lessonTask; for example getKeyboardUrl(0) is
                        // saved as lesson_one.mp3.
                        if (url.contains(".com/s") || url.contains("lessons.example")) {
                            Uri uri = Uri.parse(url);
                            filename = uri.getLastPathSegment();
                        }
                        // Names saved by the chain or by other downloads into the same directory
                        // are skipped, so this can finish a lesson that an earlier run left partly
                        // done.
                        if (new File(path + "/" + filename).exists()) {
                            continue;
                        }


                        URL u = LessonHost.url(url);
                        URLConnection connection = u.openConnection();
                        connection.connect();

                        int filesize = connection.getContentLength();

                        // download the file

                        InputStream input = new BufferedInputStream(u.openStream());
                        OutputStream output = null;
                        boolean complete = false;
                        try {
                        output = new FileOutputStream(path + "/" + filename);

                        byte data[] = new byte[1024];
                        long total = 0;
                        int count;
                        while ((count = input.read(data)) != -1) {
                            total += count;
                            // Example: filesize 250,000 and total 102,400 after 100 chunks gives
                            // 10,240,000 / 250,000 = 40 on the bar.
                            publishProgress(new Integer[]{(int) (total * 100 / filesize)});

                            output.write(data, 0, count);
                        }

                        output.flush();
                        output.close();
                        input.close();
                        // Set after both closes, so a close that throws still counts as a failed
                        // copy and the file is removed.
                        complete = true;
                        } finally {
                            closeQuietly(output);
                            closeQuietly(input);
                            if (!complete) {
                                new File(path + "/" + filename).delete();
                            }
                        }
                    }
                } catch (Exception ex) {
                    // Any exception from building the URL, connecting or copying lands here and
                    // ends the loop. This flag is the only trace of the failure, because the task
                    // still returns null.
                    UnlockLesson.skipNextCheck = true;
                    ex.printStackTrace();
                }
                return null;
            }

            // The String parameter is named progressDialog and hides the static field, which is
            // why the dialog is reached below through the class name.
            protected void onPostExecute(String progressDialog) {
                super.onPostExecute(progressDialog);
                LessonDownloader2.progressDialog.dismiss();
                // These three flags are cleared after every run that reaches onPostExecute,
                // success or failure; a cancelled task skips this method and leaves them as they
                // were.
                LessonScreen2.isFileMissing = false;
                LessonStateX.altLayout = false;
                LessonScene.fileMissing = false;
            }

            protected void onCancelled() {
                super.onCancelled();
            }

            // Unlike lessonTask's onPreExecute this is not wrapped in try/catch, so a failure to
            // show the dialog propagates out of execute to the caller of downloadLessonNumber, and
            // the download does not start.
            protected void onPreExecute() {
                progressDialog = new ProgressDialog(context);
                progressDialog.setMessage("0%... " + context.getResources().getString(R.string.just_a_moment));
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setCancelable(true);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
            }
        };

        // With the pool executor this task can run alongside a chained lessonTask, which is why
        // both share progressDialog and the counters.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            lessonSetTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            lessonSetTask.execute("");
        }
    }

    /**
     * Unlike the other checks, this does not create path and does not look at names: it counts
     * every entry in the directory, so entries from other lessons count toward mainLessonFiles as
     * well.
     */
    public static boolean hasEnoughFiles(String path) {
        File file = new File(path);

        if (!file.exists()) {
            return false;
        } else if (file.listFiles().length >= mainLessonFiles) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Checks all 13 names of getLessonTwoUrl, indexes 0 to 12 with none empty, creating path first
     * if it is absent.
     */
    public static boolean hasLessonTwoFiles(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        for (int i = 0; i <= lessonTwoMax; i++)  {
            String url = getLessonTwoUrl(i);
            if (url.contains(".com/s") || url.contains("lessons.example")) {
                Uri uri = Uri.parse(url);
                String filename = uri.getLastPathSegment();
                if (!new File(path + "/" + filename).exists()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Checks the 17 names of getLessonElevenUrl, indexes 0 to 16, including the four MIDI files
     * saved under their own extensions.
     */
    public static boolean hasLessonElevenFiles(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        for (int i = 0; i <= lessonElevenMax; i++)  {
            String url = getLessonElevenUrl(i);
            if (url.contains(".com/s") || url.contains("lessons.example")) {
                Uri uri = Uri.parse(url);
                String filename = uri.getLastPathSegment();
                if (!new File(path + "/" + filename).exists()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Integer percentage of currentVal against goalVal, rounded down and capped at 100. Example: 7
     * of 13 gives 700 / 13 = 53, and 20 of 13 gives 153, which is returned as 100. A goalVal of 0
     * throws ArithmeticException; the callers pass totalFiles, which the download methods set to a
     * positive value for lessons 1 to 20.
     */
    private static int percentOf(int currentVal, int goalVal) {
        int val = currentVal * 100 / goalVal;
        if (val > 100) {
            val = 100;
        }
        return val;
    }


    /**
     * Maps an index to one URL for the lesson 11 list; indexes with no case (0, 5, 6, 17, 25, 28)
     * return an empty string. The loops visit 0 to leftHandBMax, 31, and take the saved name from
     * the last path segment, so changing a URL's file name changes which local file both the check
     * and the download look for.
     */
    public static String getLeftHandBUrl(int i) {
        String url = "";
        switch (i) {
            case 1:
                url = "https://www.dropbox.com/s/qjboxz1xz4q00uy/intro_b_lh.mp3?dl=1";
                break;
            case 2:
                url = "https://www.dropbox.com/s/pqlxhp3nbr47y57/to_find_b.mp3?dl=1";
                break;
            case 3:
                url = "https://www.dropbox.com/s/ph3v7xq4ewtgp8q/to_find_b_two.mp3?dl=1";
                break;
            case 4:
                url = "https://www.dropbox.com/s/gnarhaiax74hx7x/play_slowly.mp3?dl=1";
                break;
            case 7:
                url = "https://www.dropbox.com/s/qmluy35r4vdrisi/congrats_brother_john.mp3?dl=1";
                break;
            case 8:
                url = "https://www.dropbox.com/s/k3ao8yrzhz5vm7c/two_important_chords.mp3?dl=1";
                break;
            case 9:
                url = "https://www.dropbox.com/s/if5uxsns5bsdvpc/two_frequently_used.mp3?dl=1";
                break;
            case 10:
                url = "https://www.dropbox.com/s/u210ngvch6oxo16/chord_symbol_c.mp3?dl=1";
                break;
            case 11:
                url = "https://www.dropbox.com/s/3xu4mwhlstmhh2t/chord_symbol_g.mp3?dl=1";
                break;
            case 12:
                url = "https://www.dropbox.com/s/4p85z8aed3z9dr4/chord_symbols.mp3?dl=1";
                break;
            case 13:
                url = "https://www.dropbox.com/s/oepg3alngzjw0fh/practice_changing.mp3?dl=1";
                break;
            case 14:
                url = "https://www.dropbox.com/s/syuef5p4hn0z6ct/the_first_finger_plays.mp3?dl=1";
                break;
            case 15:
                url = "https://www.dropbox.com/s/lt1elw83gsmqs9s/the_second_finger.mp3?dl=1";
                break;
            case 16:
                url = "https://www.dropbox.com/s/oxx107ihm5vwg4i/only_the_fifth.mp3?dl=1";
                break;
            case 18:
                url = "https://www.dropbox.com/s/jd3fnddni5uvach/merrily_we_roll_along.mp3?dl=1";
                break;
            case 19:
                url = "https://www.dropbox.com/s/sbjzruswo3sjjza/real_piano_needed.mp3?dl=1";
                break;
            case 20:
                url = "https://www.dropbox.com/s/zu4kxr5s28dzrbz/real_piano_needed_two.mp3?dl=1";
                break;
            case 21:
                url = "https://www.dropbox.com/s/teh53k7w6d7ih4d/are_you_ready.mp3?dl=1";
                break;
            case 22:
                url = "https://www.dropbox.com/s/913277zo30jb4e1/play_rh_lh_separately.mp3?dl=1";
                break;
            case 23:
                url = "https://www.dropbox.com/s/8xzwt6vihrhkpgh/practice_RH_mf.mp3?dl=1";
                break;
            case 24:
                url = "https://www.dropbox.com/s/p21fcqb9om0aijt/the_melody_should.mp3?dl=1";
                break;
            case 26:
                url = "https://www.dropbox.com/s/d6hs0mm5y7f4kb3/largo.mp3?dl=1";
                break;
            case 27:
                url = "https://www.dropbox.com/s/of94czwk2udpt5m/this_melody_is.mp3?dl=1";
                break;
            case 29:
                url = "https://www.dropbox.com/s/b391b3ylxa07fc0/in_popular_sheet.mp3?dl=1";
                break;
            case 30:
                url = "https://www.dropbox.com/s/l4iny7fz8mg5k0f/in_popular_sheet_two.mp3?dl=1";
                break;
            case 31:
                url = "https://www.dropbox.com/s/lj6e93e2muffobg/the_symbol.mp3?dl=1";
                break;
        }
        return url;
    }

    /**
     * Lesson 15 list, empty at 0, 5, 6, 12, 17, 20, 28 and 29. Several entries repeat names from
     * the lesson 11 and lesson 16 lists, for example at indexes 4 and 7, so in a shared directory
     * those files are fetched once.
     */
    public static String getLeftHandAUrl(int i) {
        String url = "";
        switch (i) {
            case 1:
                url = "https://www.dropbox.com/s/cp33xqt9n5lvv5o/intro_a_lh.mp3?dl=1";
                break;
            case 2:
                url = "https://www.dropbox.com/s/gtdvvkhwltgx2pu/to_find_a_lh.mp3?dl=1";
                break;
            case 3:
                url = "https://www.dropbox.com/s/thk3l5mbqclozmn/to_find_a_lh_two.mp3?dl=1";
                break;
            case 4:
                url = "https://www.dropbox.com/s/gnarhaiax74hx7x/play_slowly.mp3?dl=1";
                break;
            case 7:
                url = "https://www.dropbox.com/s/qmluy35r4vdrisi/congrats_brother_john.mp3?dl=1";
                break;
            case 8:
                url = "https://www.dropbox.com/s/8vkrqsg4o1vvxcr/intro_f_major.mp3?dl=1";
                break;
            case 9:
                url = "https://www.dropbox.com/s/t8fg1qimh5bkokq/the_c_major_chord.mp3?dl=1";
                break;
            case 10:
                url = "https://www.dropbox.com/s/u210ngvch6oxo16/chord_symbol_c.mp3?dl=1";
                break;
            case 11:
                url = "https://www.dropbox.com/s/qbaoadl9ikhtu4f/chord_symbol_f.mp3?dl=1";
                break;
            case 13:
                url = "https://www.dropbox.com/s/4ov4buoxvo0spt6/practice_chang.mp3?dl=1";
                break;
            case 14:
                url = "https://www.dropbox.com/s/23hh6ynmr6eno9n/the_fifth_finger.mp3?dl=1";
                break;
            case 15:
                url = "https://www.dropbox.com/s/0syeoylt50nmdja/the_second.mp3?dl=1";
                break;
            case 16:
                url = "https://www.dropbox.com/s/m33p9h593z3zb7z/only_the_first.mp3?dl=1";
                break;
            case 18:
                url = "https://www.dropbox.com/s/fq6ml1qy3aan95m/warm_up_using_c.mp3?dl=1";
                break;
            case 19:
                url = "https://www.dropbox.com/s/vnusznx1dc9sc9b/practice_slowly.mp3?dl=1";
                break;
            case 21:
                url = "https://www.dropbox.com/s/dnna821vzxffedy/saints_go_marching.mp3?dl=1";
                break;
            case 22:
                url = "https://www.dropbox.com/s/blk5rq4g995xneb/saints_go_with_rh_lh.mp3?dl=1";
                break;
            case 23:
                url = "https://www.dropbox.com/s/sbjzruswo3sjjza/real_piano_needed.mp3?dl=1";
                break;
            case 24:
                url = "https://www.dropbox.com/s/zu4kxr5s28dzrbz/real_piano_needed_two.mp3?dl=1";
                break;
            case 25:
                url = "https://www.dropbox.com/s/jtmyqlbl2fxlxhi/no_detecting_hits.mp3?dl=1";
                break;
            case 26:
                url = "https://www.dropbox.com/s/teh53k7w6d7ih4d/are_you_ready.mp3?dl=1";
                break;
            case 27:
                url = "https://www.dropbox.com/s/h5vsvkoz6rbce05/lets_get_wild.mp3?dl=1";
                break;
            case 30:
                url = "https://www.dropbox.com/s/seufv9ikmkgcv34/incomplete_measure.mp3?dl=1";
                break;
            case 31:
                url = "https://www.dropbox.com/s/z6bmnmbn39r8q8p/the_first_measure.mp3?dl=1";
                break;
            case 32:
                url = "https://www.dropbox.com/s/788q29tj172w7od/the_missing_count.mp3?dl=1";
                break;
            case 33:
                url = "https://www.dropbox.com/s/mspyfw4ktbrre4n/when_you_repeat.mp3?dl=1";
                break;
            case 34:
                url = "https://www.dropbox.com/s/ha66s6eoegsc238/when_you_play_the.mp3?dl=1";
                break;
            case 35:
                url = "https://www.dropbox.com/s/mfni55okefye7gp/great_job_keep.mp3?dl=1";
                break;
        }
        return url;
    }

    /**
     * Lesson 19 list, empty at 0, 7 and 15. Index 6 (are_you_ready.mp3) and index 16
     * (keep_playing.mp3) repeat names from other lessons.
     */
    public static String getSharpUrl(int i) {
        String url = "";
        switch (i) {
            case 1:
                url = "https://www.dropbox.com/s/l2jdgj4gqvpzsh3/writing_in_g_position.mp3?dl=1";
                break;
            case 2:
                url = "https://www.dropbox.com/s/h21ngxzdm0oouqp/rh_on_the.mp3?dl=1";
                break;
            case 3:
                url = "https://www.dropbox.com/s/z3l7tcy4l3v1kab/lh_on_the.mp3?dl=1";
                break;
            case 4:
                url = "https://www.dropbox.com/s/m5o6008bw9t21qp/the_band_leader.mp3?dl=1";
                break;
            case 5:
                url = "https://www.dropbox.com/s/yrlfi2h0v889a0o/moderately_fast_like.mp3?dl=1";
                break;
            case 6:
                url = "https://www.dropbox.com/s/teh53k7w6d7ih4d/are_you_ready.mp3?dl=1";
                break;
            case 8:
                url = "https://www.dropbox.com/s/rp9z5loa2wcq6yg/the_sharp_sign.mp3?dl=1";
                break;
            case 9:
                url = "https://www.dropbox.com/s/tt1hufkzg97c6bd/sharp_sign_before.mp3?dl=1";
                break;
            case 10:
                url = "https://www.dropbox.com/s/rsw7i0vk2tmyixp/whether_black.mp3?dl=1";
                break;
            case 11:
                url = "https://www.dropbox.com/s/ij8hlapg9a32c4d/when_a_sharp.mp3?dl=1";
                break;
            case 12:
                url = "https://www.dropbox.com/s/f8xce80rqro629a/it_applies.mp3?dl=1";
                break;
            case 13:
                url = "https://www.dropbox.com/s/m144ecrkmgzeczp/find_notes_sharp.mp3?dl=1";
                break;
            case 14:
                url = "https://www.dropbox.com/s/gl9o1hcojcxamqm/money_cant_buy.mp3?dl=1";
                break;
            case 16:
                url = "https://www.dropbox.com/s/e5vtzse7vt1a8jk/keep_playing.mp3?dl=1";
                break;
            case 17:
                url = "https://www.dropbox.com/s/o1b1wo585fc4bta/writing_sharp_sig.mp3?dl=1";
                break;
            case 18:
                url = "https://www.dropbox.com/s/07t1xpp5krnpgvm/its_simple.mp3?dl=1";
                break;
            case 19:
                url = "https://www.dropbox.com/s/yidd00stl2jlfbo/first_draw_the.mp3?dl=1";
                break;
            case 20:
                url = "https://www.dropbox.com/s/mufzjsyyitei5dk/then_add_the.mp3?dl=1";
                break;

        }
        return url;
    }

    /**
     * Lesson 14 list and the longest lesson table: 45 URLs across 0 to 51, empty at 0, 11, 18, 27,
     * 36, 38 and 45. Index 3 returns the same URL as getMainLessonUrl(64) and getGrandStaffUrl(7).
     */
    public static String getRhythmUrl(int i) {
        String url = "";
        switch (i) {
            case 1:
                url = "https://www.dropbox.com/s/wxk47yyynkgs2ol/new_time_signature.mp3?dl=1";
                break;
            case 2:
                url = "https://www.dropbox.com/s/rn1skr51jiusaa2/three_means.mp3?dl=1";
                break;
            case 3:
                url = "https://www.dropbox.com/s/1zfidncf73joeod/four_means_two.mp3?dl=1";
                break;
            case 4:
                url = "https://www.dropbox.com/s/f9f6j5b34eawkkm/a_dotted_half_note.mp3?dl=1";
                break;
            case 5:
                url = "https://www.dropbox.com/s/3xry3xcqhckpwe3/plus_one_count.mp3?dl=1";
                break;
            case 6:
                url = "https://www.dropbox.com/s/5ndaz1hbkjzfujj/count.mp3?dl=1";
                break;
            case 7:
                url = "https://www.dropbox.com/s/rsgm230qjj5ydfw/clap_one.mp3?dl=1";
                break;
            case 8:
                url = "https://www.dropbox.com/s/qxc5soq3rwq6zzl/clap_two.mp3?dl=1";
                break;
            case 9:
                url = "https://www.dropbox.com/s/4be1ijz625eef7q/rockets.mp3?dl=1";
                break;
            case 10:
                url = "https://www.dropbox.com/s/jtmyqlbl2fxlxhi/no_detecting_hits.mp3?dl=1";
                break;
            case 12:
                url = "https://www.dropbox.com/s/3uf3idamoj9mus4/play_rockets_again.mp3?dl=1";
                break;
            case 13:
                url = "https://www.dropbox.com/s/a4ch3xlb2xbu1im/the_rests_at.mp3?dl=1";
                break;
            case 14:
                url = "https://www.dropbox.com/s/f1jsep0fesjr88r/time_to_move.mp3?dl=1";
                break;
            case 15:
                url = "https://www.dropbox.com/s/wvt5p2neiq8aac8/play_rockets_one_more.mp3?dl=1";
                break;
            case 16:
                url = "https://www.dropbox.com/s/3nea4ec6svpm7dw/the_second_line.mp3?dl=1";
                break;
            case 17:
                url = "https://www.dropbox.com/s/brae4wfaujsvj3r/this_excellent.mp3?dl=1";
                break;
            case 19:
                url = "https://www.dropbox.com/s/qmluy35r4vdrisi/congrats_brother_john.mp3?dl=1";
                break;
            case 20:
                url = "https://www.dropbox.com/s/2z6uikkyh5j7fre/reviewing_dynamics.mp3?dl=1";
                break;
            case 21:
                url = "https://www.dropbox.com/s/rkuntl8156ojmk7/dynamic_signs.mp3?dl=1";
                break;
            case 22:
                url = "https://www.dropbox.com/s/wfcy5l40dd56pti/forte.mp3?dl=1";
                break;
            case 23:
                url = "https://www.dropbox.com/s/7xr41h0j3m8q1ox/mezzo_forte.mp3?dl=1";
                break;
            case 24:
                url = "https://www.dropbox.com/s/7ihkjsn38vjqlgu/play_carefully_observing.mp3?dl=1";
                break;
            case 25:
                url = "https://www.dropbox.com/s/6vh8up50oybu4py/notice_that_a.mp3?dl=1";
                break;
            case 26:
                url = "https://www.dropbox.com/s/kz1s4j5feq9q5f7/silence_for.mp3?dl=1";
                break;
            case 28:
                url = "https://www.dropbox.com/s/p4qgfw2jx9xo7uq/slurs_legato_playing.mp3?dl=1";
                break;
            case 29:
                url = "https://www.dropbox.com/s/euimt9hutpn9r40/a_slur.mp3?dl=1";
                break;
            case 30:
                url = "https://www.dropbox.com/s/mpby9izncuw9k32/slurs_mean.mp3?dl=1";
                break;
            case 31:
                url = "https://www.dropbox.com/s/bumv7p4mnvoi2vf/slurs_often_divide.mp3?dl=1";
                break;
            case 32:
                url = "https://www.dropbox.com/s/91u9wy6pjha7ihk/a_phrase_is.mp3?dl=1";
                break;
            case 33:
                url = "https://www.dropbox.com/s/zx9263xgp9dwc80/what_can_i_share.mp3?dl=1";
                break;
            case 34:
                url = "https://www.dropbox.com/s/sbjzruswo3sjjza/real_piano_needed.mp3?dl=1";
                break;
            case 35:
                url = "https://www.dropbox.com/s/zu4kxr5s28dzrbz/real_piano_needed_two.mp3?dl=1";
                break;
            case 37:
                url = "https://www.dropbox.com/s/teh53k7w6d7ih4d/are_you_ready.mp3?dl=1";
                break;
            case 39:
                url = "https://www.dropbox.com/s/ompy5h1o29sci25/congrats_great_job.mp3?dl=1";
                break;
            case 40:
                url = "https://www.dropbox.com/s/zzflf40osx9uvuf/day_is_done.mp3?dl=1";
                break;
            case 41:
                url = "https://www.dropbox.com/s/obtlclr8uowj8l8/play_rh.mp3?dl=1";
                break;
            case 42:
                url = "https://www.dropbox.com/s/ut4thjydt698qwz/play_rh_again.mp3?dl=1";
                break;
            case 43:
                url = "https://www.dropbox.com/s/xgte4q6m7xl2dhb/connect_the_notes.mp3?dl=1";
                break;
            case 44:
                url = "https://www.dropbox.com/s/nmr2s4ri5t7x7jc/play_with_hands_together.mp3?dl=1";
                break;
            case 46:
                url = "https://www.dropbox.com/s/mfni55okefye7gp/great_job_keep.mp3?dl=1";
                break;
            case 47:
                url = "https://www.dropbox.com/s/t7k4kjotldiy7ie/slurs_ties.mp3?dl=1";
                break;
            case 48:
                url = "https://www.dropbox.com/s/91yuoysklcxkiif/if_notes_different.mp3?dl=1";
                break;
            case 49:
                url = "https://www.dropbox.com/s/adfi9oxhsic1htg/if_notes_same.mp3?dl=1";
                break;
            case 50:
                url = "https://www.dropbox.com/s/h7mf6jbgci8m69j/connect_notes_legato.mp3?dl=1";
                break;
            case 51:
                url = "https://www.dropbox.com/s/asqe5siw6dh7pgx/hold_notes.mp3?dl=1";
                break;

        }
        return url;
    }

    /**
     * Every index from 0 to 12 has a case, so the lesson-two loops meet no empty entries; this
     * table starts at 0, unlike most lesson tables, which start at 1.
     */
    public static String getLessonTwoUrl(int i) {
        String url = "";
        switch (i) {
            case 0:
                url = "https://www.dropbox.com/s/oeyf2w5icz0tmgw/lesson_two_info.mp3?dl=1";
                break;
            case 1:
                url = "https://www.dropbox.com/s/nsyxqbzmxxyg7ln/aura_lee.mp3?dl=1";
                break;
            case 2:
                url = "https://www.dropbox.com/s/4novtllk2cpo5fi/lesson_three_info.mp3?dl=1";
                break;
            case 3:
                url = "https://www.dropbox.com/s/atychsnjoxu9i2n/mexican_hat_dance.mp3?dl=1";
                break;
            case 4:
                url = "https://www.dropbox.com/s/ftdemaxxmp4skhu/lesson_four_info.mp3?dl=1";
                break;
            case 5:
                url = "https://www.dropbox.com/s/mgxc4q6upyffgdk/lesson_five_info.mp3?dl=1";
                break;
            case 6:
                url = "https://www.dropbox.com/s/014lfalh6kiic4e/lesson_six_info.mp3?dl=1";
                break;
            case 7:
                url = "https://www.dropbox.com/s/nquudsxpsv08efn/what_number_of_counts.mp3?dl=1";
                break;
            case 8:
                url = "https://www.dropbox.com/s/b5y83pp0w3o3xit/add_one_g.mp3?dl=1";
                break;
            case 9:
                url = "https://www.dropbox.com/s/4db8cs51ojbxgat/lesson_seven_info.mp3?dl=1";
                break;
            case 10:
                url = "https://www.dropbox.com/s/gryvc531kt6z2dq/lesson_eight_info.mp3?dl=1";
                break;
            case 11:
                url = "https://www.dropbox.com/s/r6n1e58jdfgsyc3/lesson_nine_info.mp3?dl=1";
                break;
            case 12:
                url = "https://www.dropbox.com/s/rs8bywi4cnb902k/lesson_ten_info.mp3?dl=1";
                break;
        }
        return url;
    }

    /**
     * Indexes 0 to 16 all have cases; 13 to 16 point to MIDI files and the rest to MP3 files, and
     * index 9 is the same URL as getFingerUrl(23).
     */
    public static String getLessonElevenUrl(int i) {
        String url = "";
        switch (i) {
            case 0:
                url = "https://www.dropbox.com/s/smexnk4su9568z5/lesson_eleven_info.mp3?dl=1";
                break;
            case 1:
                url = "https://www.dropbox.com/s/jd2xf1gplsio3eh/lesson_twelve_info.mp3?dl=1";
                break;
            case 2:
                url = "https://www.dropbox.com/s/xxuz5b08t7ovy6j/lesson_thirteen_info.mp3?dl=1";
                break;
            case 3:
                url = "https://www.dropbox.com/s/mxzyw7nkmwozfc1/lesson_fourteen_info.mp3?dl=1";
                break;
            case 4:
                url = "https://www.dropbox.com/s/apzk3wrtpzx40zh/lesson_fifteen_info.mp3?dl=1";
                break;
            case 5:
                url = "https://www.dropbox.com/s/784gb1z2bz59yv6/lesson_sixteen_info.mp3?dl=1";
                break;
            case 6:
                url = "https://www.dropbox.com/s/qjkk096zd7da5qb/lesson_seventeen_info.mp3?dl=1";
                break;
            case 7:
                url = "https://www.dropbox.com/s/afvrf8jfkpxfmrk/lesson_eighteen_info.mp3?dl=1";
                break;
            case 8:
                url = "https://www.dropbox.com/s/p0i903ra7lchzut/lesson_nineteen_info.mp3?dl=1";
                break;
            case 9:
                url = "https://www.dropbox.com/s/a60wql6gfmbkmeo/lesson_twenty_info.mp3?dl=1";
                break;
            case 10:
                url = "https://www.dropbox.com/s/or1kzpnonjqjcuo/the_bandleader.mp3?dl=1";
                break;
            case 11:
                url = "https://www.dropbox.com/s/bb2cooyudbkirnb/love_somebody_sound.mp3?dl=1";
                break;
            case 12:
                url = "https://www.dropbox.com/s/a1sz59r3sdtvxzj/a_friend_like.mp3?dl=1";
                break;
            case 13:
                url = "https://www.dropbox.com/s/1qae2hfbspvd7bc/when_the_saints.mid?dl=1";
                break;
            case 14:
                url = "https://www.dropbox.com/s/paacor7huwfdpou/waltzing_matilda.mid?dl=1";
                break;
            case 15:
                url = "https://www.dropbox.com/s/y6hhe42gh5z6kov/maryan.midi?dl=1";
                break;
            case 16:
                url = "https://www.dropbox.com/s/elr3co1bvkw4q5m/merrily_we_roll_pno.mid?dl=1";
                break;
        }
        return url;
    }

    /**
     * Indexes 0 to 42 return the same URLs as getKeyboardUrl, 43 to 57 the getLeftHandCUrl names
     * (43-54 from its 1-12, 55-57 from its 15-17), and 58 to 72 the getGrandStaffUrl names, so
     * this one table covers lessons 1 to 3.
     */
    public static String getMainLessonUrl(int i) {
        String url = "";
        switch (i) {
            case 0:
                url = "https://www.dropbox.com/s/rwuo506f50a7150/lesson_one.mp3?dl=1";
                break;
            case 1:
                url = "https://www.dropbox.com/s/7wa36zg11yz89nf/fingers_numbers.mp3?dl=1";
                break;
            case 2:
                url = "https://www.dropbox.com/s/51c0qi4yplmkew1/the_thumb_is.mp3?dl=1";
                break;
            case 3:
                url = "https://www.dropbox.com/s/8gdr9a2kp8yz2ta/move_each_finger.mp3?dl=1";
                break;
            case 4:
                url = "https://www.dropbox.com/s/1yx7nxjio6f2rrb/the_keyboard.mp3?dl=1";
                break;
            case 5:
                url = "https://www.dropbox.com/s/3du3n8lhva89s75/the_keyboard_is.mp3?dl=1";
                break;
            case 6:
                url = "https://www.dropbox.com/s/eh7rgqbqg11fevr/the_black_keys_are.mp3?dl=1";
                break;
            case 8:
                url = "https://www.dropbox.com/s/52vhettjc1nztkb/you_can_use_nav.mp3?dl=1";
                break;
            case 9:
                url = "https://www.dropbox.com/s/15c6r7vmcj0xa9a/play_from_left.mp3?dl=1";
                break;
            case 10:
                url = "https://www.dropbox.com/s/righv22ds0m32oa/play_two_black_keys.mp3?dl=1";
                break;
            case 11:
                url = "https://www.dropbox.com/s/77kdpeu43qvgp44/play_three_black_keys.mp3?dl=1";
                break;
            case 12:
                url = "https://www.dropbox.com/s/0dcjtcwqym2tjv9/name_that_key.mp3?dl=1";
                break;
            case 13:
                url = "https://www.dropbox.com/s/9dwko72p0grkuo3/piano_keys_are.mp3?dl=1";
                break;
            case 14:
                url = "https://www.dropbox.com/s/5aq1f52oq3fouwn/play_all_a.mp3?dl=1";
                break;
            case 15:
                url = "https://www.dropbox.com/s/ff6a8na2t64ixoq/play_all_b.mp3?dl=1";
                break;
            case 16:
                url = "https://www.dropbox.com/s/du59ai2jbi6k6hb/play_all_c.mp3?dl=1";
                break;
            case 17:
                url = "https://www.dropbox.com/s/2hyc8ym22b1d3bu/play_all_d.mp3?dl=1";
                break;
            case 18:
                url = "https://www.dropbox.com/s/buspf15gqh0yhah/play_all_e.mp3?dl=1";
                break;
            case 19:
                url = "https://www.dropbox.com/s/q9s4sivbrznpu95/play_all_f.mp3?dl=1";
                break;
            case 20:
                url = "https://www.dropbox.com/s/zgpixvs37vd82s5/play_all_g.mp3?dl=1";
                break;
            case 21:
                url = "https://www.dropbox.com/s/mexh4gtsqycq6dj/right_hand_c_position.mp3?dl=1";
                break;
            case 22:
                url = "https://www.dropbox.com/s/pctsxep1rfb3n68/the_first_finger.mp3?dl=1";
                break;
            case 23:
            // Stacked case labels share one body: 23 and 45 both give let_the_remaining.mp3, and
            // the pairs 30/51, 32/53 and 33/54 below work the same way, which is why the directory
            // ends up with fewer distinct files than non-empty indexes.
            case 45:
                url = "https://www.dropbox.com/s/hovy5l5oi7xt242/let_the_remaining.mp3?dl=1";
                break;
            case 24:
                url = "https://www.dropbox.com/s/uijz5x1vkxrcul3/the_names_of_the_five.mp3?dl=1";
                break;
            case 25:
                url = "https://www.dropbox.com/s/us8qqeuou617ov7/notes_for_this.mp3?dl=1";
                break;
            case 26:
                url = "https://www.dropbox.com/s/4uwd80brf6mfbrs/the_treble_clef.mp3?dl=1";
                break;
            case 27:
                url = "https://www.dropbox.com/s/sr8y6gfyp6ie2te/the_treble_staff_has.mp3?dl=1";
                break;
            case 28:
                url = "https://www.dropbox.com/s/9wfehj0cn0j527a/middle_c.mp3?dl=1";
                break;
            case 29:
                url = "https://www.dropbox.com/s/v8dfu9ko0gejhkd/d_is_written.mp3?dl=1";
                break;
            case 30:
            case 51:
                url = "https://www.dropbox.com/s/e1zfye66je028gp/each_next_higher.mp3?dl=1";
                break;
            case 31:
                url = "https://www.dropbox.com/s/kt6t2fok69c6tcu/right_hand_warm_up.mp3?dl=1";
                break;
            case 32:
            case 53:
                url = "https://www.dropbox.com/s/bg0begxnfghehev/play_the_following_warm_up.mp3?dl=1";
                break;
            case 33:
            case 54:
                url = "https://www.dropbox.com/s/tdgwb9kow0i1cg5/say_the_name_of.mp3?dl=1";
                break;
            case 36:
                url = "https://www.dropbox.com/s/qypgl3cd0ge9h5x/quarter_and_half_notes.mp3?dl=1";
                break;
            case 37:
                url = "https://www.dropbox.com/s/mwpjiyebql3hu4e/music_is_made.mp3?dl=1";
                break;
            case 38:
                url = "https://www.dropbox.com/s/jz11flb9u9uaknm/we_write_those.mp3?dl=1";
                break;
            case 39:
                url = "https://www.dropbox.com/s/9swxrgjmaib19qa/the_quarter_note.mp3?dl=1";
                break;
            case 40:
                url = "https://www.dropbox.com/s/4k8m4fdqwes392b/the_half_note.mp3?dl=1";
                break;
            case 41:
                url = "https://www.dropbox.com/s/5pxf259xgk4zr5g/play_ode_to_joy.mp3?dl=1";
                break;
            case 42:
                url = "https://www.dropbox.com/s/aaitdwh433aacyj/theme_from_beethoven.mp3?dl=1";
                break;
            case 43:
                url = "https://www.dropbox.com/s/qqlmx2o8ggqagg9/left_hand_c_position.mp3?dl=1";
                break;
            case 44:
                url = "https://www.dropbox.com/s/23hh6ynmr6eno9n/the_fifth_finger.mp3?dl=1";
                break;
            case 46:
                url = "https://www.dropbox.com/s/fcvlucvpsfzkc0v/the_names_of_the_five_left.mp3?dl=1";
                break;
            case 47:
                url = "https://www.dropbox.com/s/2opwkoypmfrxan2/notes_for_this_left.mp3?dl=1";
                break;
            case 48:
                url = "https://www.dropbox.com/s/xwlnn6gs0cszzqc/the_bass_clef.mp3?dl=1";
                break;
            case 49:
                url = "https://www.dropbox.com/s/6hmx7gud6p9n7sp/the_bass_staff_has.mp3?dl=1";
                break;
            case 50:
                url = "https://www.dropbox.com/s/5cq880yke0smjw8/the_c_played_by.mp3?dl=1";
                break;
            case 52:
                url = "https://www.dropbox.com/s/sps8led1z0u6qbh/left_hand_warm_up.mp3?dl=1";
                break;
            case 55:
                url = "https://www.dropbox.com/s/dfqggh2iks83wmj/the_whole_note.mp3?dl=1";
                break;
            case 56:
                url = "https://www.dropbox.com/s/67v6ku6kf4pvgpc/play_aura_lee.mp3?dl=1";
                break;
            case 57:
                url = "https://www.dropbox.com/s/0n5x2emwoyaeb2t/this_aura_lee.mp3?dl=1";
                break;
            case 58:
                url = "https://www.dropbox.com/s/3ocxgofzwsym1zd/right_left_hand_position.mp3?dl=1";
                break;
            case 59:
                url = "https://www.dropbox.com/s/9urunggbjnevqix/the_grand_staff.mp3?dl=1";
                break;
            case 60:
                url = "https://www.dropbox.com/s/ka0aqzfx4u4n4fv/the_grand_staff_info.mp3?dl=1";
                break;
            case 61:
                url = "https://www.dropbox.com/s/geldexmtxuk9i8w/time_signature_title.mp3?dl=1";
                break;
            case 62:
                url = "https://www.dropbox.com/s/7aguvjrswp79oa3/time_signature.mp3?dl=1";
                break;
            case 63:
                url = "https://www.dropbox.com/s/hds136o5t3cylna/four_means.mp3?dl=1";
                break;
            case 64:
                url = "https://www.dropbox.com/s/1zfidncf73joeod/four_means_two.mp3?dl=1";
                break;
            case 65:
                url = "https://www.dropbox.com/s/hmlkwmfa4sm14o1/the_top_number.mp3?dl=1";
                break;
            case 66:
                url = "https://www.dropbox.com/s/5cgik7v1xfu5lsv/the_bottom_number.mp3?dl=1";
                break;
            case 67:
                url = "https://www.dropbox.com/s/9rcl017b70lwtbn/playing_on_grand.mp3?dl=1";
                break;
            case 68:
                url = "https://www.dropbox.com/s/2a9qlf07s5485nl/only_the_starting.mp3?dl=1";
                break;
            case 69:
                url = "https://www.dropbox.com/s/awtco5dk3j8hc9m/play_again.mp3?dl=1";
                break;
            case 70:
                url = "https://www.dropbox.com/s/nve76k8bhl76iul/play_mexican_hat_dance.mp3?dl=1";
                break;
            case 71:
                url = "https://www.dropbox.com/s/m2l9t444wztjgl3/remember_time_signature.mp3?dl=1";
                break;
            case 72:
                url = "https://www.dropbox.com/s/mu6lfw78ungvn5c/play_count_sing.mp3?dl=1";
                break;
        }
        return url;
    }

    /**
     * Lesson 3 list, empty at 0, 12 and 13.
     */
    public static String getGrandStaffUrl(int i) {
        String url = "";
        switch (i) {
            // Listed first, but case order in a switch does not affect matching, so the loops
            // still reach this URL at index 14.
            case 14:
                url = "https://www.dropbox.com/s/awtco5dk3j8hc9m/play_again.mp3?dl=1";
                break;
            case 1:
                url = "https://www.dropbox.com/s/3ocxgofzwsym1zd/right_left_hand_position.mp3?dl=1";
                break;
            case 2:
                url = "https://www.dropbox.com/s/9urunggbjnevqix/the_grand_staff.mp3?dl=1";
                break;
            case 3:
                url = "https://www.dropbox.com/s/ka0aqzfx4u4n4fv/the_grand_staff_info.mp3?dl=1";
                break;
            case 4:
                url = "https://www.dropbox.com/s/geldexmtxuk9i8w/time_signature_title.mp3?dl=1";
                break;
            case 5:
                url = "https://www.dropbox.com/s/7aguvjrswp79oa3/time_signature.mp3?dl=1";
                break;
            case 6:
                url = "https://www.dropbox.com/s/hds136o5t3cylna/four_means.mp3?dl=1";
                break;
            case 7:
                url = "https://www.dropbox.com/s/1zfidncf73joeod/four_means_two.mp3?dl=1";
                break;
            case 8:
                url = "https://www.dropbox.com/s/hmlkwmfa4sm14o1/the_top_number.mp3?dl=1";
                break;
            case 9:
                url = "https://www.dropbox.com/s/5cgik7v1xfu5lsv/the_bottom_number.mp3?dl=1";
                break;
            case 10:
                url = "https://www.dropbox.com/s/9rcl017b70lwtbn/playing_on_grand.mp3?dl=1";
                break;
            case 11:
                url = "https://www.dropbox.com/s/2a9qlf07s5485nl/only_the_starting.mp3?dl=1";
                break;
            case 15:
                url = "https://www.dropbox.com/s/m2l9t444wztjgl3/remember_time_signature.mp3?dl=1";
                break;
            case 16:
                url = "https://www.dropbox.com/s/mu6lfw78ungvn5c/play_count_sing.mp3?dl=1";
                break;
            case 17:
                url = "https://www.dropbox.com/s/nve76k8bhl76iul/play_mexican_hat_dance.mp3?dl=1";
                break;
        }
        return url;
    }

    /**
     * Lesson 4 list, with only seven URLs spread over 0 to 15.
     */
    public static String getTimeSignatureUrl(int i) {
        String url = "";
        switch (i) {
            case 1:
                url = "https://www.dropbox.com/s/m2l9t444wztjgl3/remember_time_signature.mp3?dl=1";
                break;
            case 2:
                url = "https://www.dropbox.com/s/hmlkwmfa4sm14o1/the_top_number.mp3?dl=1";
                break;
            case 3:
                url = "https://www.dropbox.com/s/5cgik7v1xfu5lsv/the_bottom_number.mp3?dl=1";
                break;
            case 5:
                url = "https://www.dropbox.com/s/tzc2m1q4dqzqg8v/quiz.mp3?dl=1";
                break;
            // Written between 5 and 7 but matched like any other case; it is the highest index
            // here and the last one timeSignatureMax lets the loops reach.
            case 15:
                url = "https://www.dropbox.com/s/4dmqudwxq8ai9ve/congrats_writing_time.mp3?dl=1";
                break;
            case 7:
                url = "https://www.dropbox.com/s/vft3vkr2ldg7g4x/bar_lines.mp3?dl=1";
                break;
            case 8:
                url = "https://www.dropbox.com/s/42921c28od0gwiw/each_measure_in_time.mp3?dl=1";
                break;
        }
        return url;
    }

    /**
     * Lesson 5 list: 11 URLs at 1-5, 9, 14, 15, 21, 24 and 25, with 25 equal to noteNamingMax.
     * Indexes 1 to 4, 14 and 15 give names that getMainLessonUrl also returns.
     */
    public static String getNoteNamingUrl(int i) {
        String url = "";
        switch (i) {
            case 15:
                url = "https://www.dropbox.com/s/5cq880yke0smjw8/the_c_played_by.mp3?dl=1";
                break;
            case 14:
                url = "https://www.dropbox.com/s/6hmx7gud6p9n7sp/the_bass_staff_has.mp3?dl=1";
                break;
            case 1:
                url = "https://www.dropbox.com/s/sr8y6gfyp6ie2te/the_treble_staff_has.mp3?dl=1";
                break;
            case 2:
                url = "https://www.dropbox.com/s/9wfehj0cn0j527a/middle_c.mp3?dl=1";
                break;
            case 3:
                url = "https://www.dropbox.com/s/v8dfu9ko0gejhkd/d_is_written.mp3?dl=1";
                break;
            case 9:
                url = "https://www.dropbox.com/s/t5dol4hmlqn1d8y/notes_spaces_on_lines.mp3?dl=1";
                break;
            case 4:
                url = "https://www.dropbox.com/s/e1zfye66je028gp/each_next_higher.mp3?dl=1";
                break;
            case 5:
                url = "https://www.dropbox.com/s/tzc2m1q4dqzqg8v/quiz.mp3?dl=1";
                break;
            case 24:
                url = "https://www.dropbox.com/s/brebxen2id5xs8i/name_notes_below.mp3?dl=1";
                break;
            case 25:
                url = "https://www.dropbox.com/s/pmts32d19wfvmft/number_notes_below.mp3?dl=1";
                break;
            case 21:
                url = "https://www.dropbox.com/s/ompy5h1o29sci25/congrats_great_job.mp3?dl=1";
                break;
        }
        return url;
    }

    /**
     * Lesson 6 list: 21 URLs between 1 and 26, empty at 0, 8, 12, 13, 17 and 18.
     */
    public static String getIntervalUrl(int i) {
        String url = "";
        switch (i) {
            case 1:
                url = "https://www.dropbox.com/s/p66mtq52o1d91d5/melodic_intervals.mp3?dl=1";
                break;
            case 2:
                url = "https://www.dropbox.com/s/ro5w9n7kceldc9l/distances_between.mp3?dl=1";
                break;
            case 3:
                url = "https://www.dropbox.com/s/sbx477a5llt1f6e/these_intervals.mp3?dl=1";
                break;
            case 4:
                url = "https://www.dropbox.com/s/jpd7wi1ngt3kk08/notes_played.mp3?dl=1";
                break;
            case 5:
                url = "https://www.dropbox.com/s/zfhcvr35f1h7wd6/we_call_the_intervals.mp3?dl=1";
                break;
            case 6:
                url = "https://www.dropbox.com/s/pmmynemyhq8erk7/play_these.mp3?dl=1";
                break;
            case 7:
                url = "https://www.dropbox.com/s/b09bjdy3kgnulvl/listen_to.mp3?dl=1";
                break;
            case 9:
                url = "https://www.dropbox.com/s/rkuntl8156ojmk7/dynamic_signs.mp3?dl=1";
                break;
            case 10:
                url = "https://www.dropbox.com/s/dryaglgv69a47oh/the_ff_contains.mp3?dl=1";
                break;
            case 11:
                url = "https://www.dropbox.com/s/0maav25162lqjrw/au_claire.mp3?dl=1";
                break;
            case 14:
                url = "https://www.dropbox.com/s/q0246wibj46i32x/congrats_au_claire.mp3?dl=1";
                break;
            case 15:
                url = "https://www.dropbox.com/s/rw76b530qet50ia/tisket_tasket.mp3?dl=1";
                break;
            case 16:
                url = "https://www.dropbox.com/s/oyqyeyzext47yak/mf.mp3?dl=1";
                break;
            case 19:
                url = "https://www.dropbox.com/s/h5vmfkvthaehve5/measuring_melodic.mp3?dl=1";
                break;
            case 20:
                url = "https://www.dropbox.com/s/1zrhae6smyuhsq5/the_distance.mp3?dl=1";
                break;
            case 21:
                url = "https://www.dropbox.com/s/2ngwtac5h5aln54/seconds_go_from.mp3?dl=1";
                break;
            case 22:
                url = "https://www.dropbox.com/s/l4y3ag2eejdi7uh/or_from.mp3?dl=1";
                break;
            case 23:
                url = "https://www.dropbox.com/s/fnnyngqwxrh4ih8/when_you_skip.mp3?dl=1";
                break;
            case 24:
                url = "https://www.dropbox.com/s/apttf7fzcvycont/thirds_go_from.mp3?dl=1";
                break;
            case 25:
                url = "https://www.dropbox.com/s/gaidcvwvctf1fa5/or_from_space.mp3?dl=1";
                break;
            case 26:
                url = "https://www.dropbox.com/s/ice58wskna1tuqd/study_intervals.mp3?dl=1";
                break;
        }
        return url;
    }

    /**
     * Lesson 7 list: 10 URLs with gaps at 0, 6, 8, 9, 12 and 14. They are written out of index
     * order (15 before 10), which the switch does not care about.
     */
    public static String getHarmonicIntervalUrl(int i) {
        String url = "";
        switch (i) {
            case 1:
                url = "https://www.dropbox.com/s/wu9zom37is5lp70/harmonic_intervals.mp3?dl=1";
                break;
            case 2:
                url = "https://www.dropbox.com/s/iitus9rbvhadbcw/notes_played_together.mp3?dl=1";
                break;
            case 3:
                url = "https://www.dropbox.com/s/zfhcvr35f1h7wd6/we_call_the_intervals.mp3?dl=1";
                break;
            case 4:
                url = "https://www.dropbox.com/s/qlkb81d0uflq7wx/play_harmonic.mp3?dl=1";
                break;
            case 5:
                url = "https://www.dropbox.com/s/b09bjdy3kgnulvl/listen_to.mp3?dl=1";
                break;
            case 7:
                url = "https://www.dropbox.com/s/exw18rbj12g2937/play_rockin.mp3?dl=1";
                break;
            case 13:
                url = "https://www.dropbox.com/s/ng7ftj1h3h4jphe/say_the_name_of_interval.mp3?dl=1";
                break;
            case 15:
                url = "https://www.dropbox.com/s/ice58wskna1tuqd/study_intervals.mp3?dl=1";
                break;
            case 10:
                url = "https://www.dropbox.com/s/scf0cmuwpo9ens4/congrats_rockin.mp3?dl=1";
                break;
            case 11:
                url = "https://www.dropbox.com/s/857f2a9bruppfx6/measuring_harmonic.mp3?dl=1";
                break;
        }
        return url;
    }

    /**
     * Lesson 9 list, empty at 0, 4, 10 and 11. Index 5 returns the same study_intervals.mp3 as the
     * interval and harmonic interval tables.
     */
    public static String getHarmonicUrl(int i) {
        String url = "";
        switch (i) {
            case 1:
                url = "https://www.dropbox.com/s/7pc52cjwte86rd4/harmonic_fourths.mp3?dl=1";
                break;
            case 2:
                url = "https://www.dropbox.com/s/t282pgsz0km2wcx/play_these_harmonic.mp3?dl=1";
                break;
            case 3:
                url = "https://www.dropbox.com/s/b09bjdy3kgnulvl/listen_to.mp3?dl=1";
                break;
            case 5:
                url = "https://www.dropbox.com/s/ice58wskna1tuqd/study_intervals.mp3?dl=1";
                break;
            case 6:
                url = "https://www.dropbox.com/s/x013gmrem7od38z/jingle_bells.mp3?dl=1";
                break;
            case 7:
                url = "https://www.dropbox.com/s/5njil89o6t1o6rv/before_you_play.mp3?dl=1";
                break;
            case 8:
                url = "https://www.dropbox.com/s/wi3z3gzeuln6cpt/before_you_play_two.mp3?dl=1";
                break;
            case 9:
                url = "https://www.dropbox.com/s/kghtg3j8z9mhfjx/now_play_jingle_bells.mp3?dl=1";
                break;
            case 12:
                url = "https://www.dropbox.com/s/856u28x6lea65qc/congrats_jingle_bells.mp3?dl=1";
                break;
            case 13:
                url = "https://www.dropbox.com/s/awtco5dk3j8hc9m/play_again.mp3?dl=1";
                break;
        }
        return url;
    }

    /**
     * Lesson 8 list: 14 URLs, empty at 0, 4, 7, 8, 11, 12 and 14. Index 20 repeats the name of
     * getIntervalUrl(25).
     */
    public static String getMelodicUrl(int i) {
        String url = "";
        switch (i) {
            case 1:
                url = "https://www.dropbox.com/s/58fy4i3a3u4x703/measuring_melodic_fourths.mp3?dl=1";
                break;
            case 2:
                url = "https://www.dropbox.com/s/qait3coxhpyhh47/play_these_melodic_fourths.mp3?dl=1";
                break;
            case 3:
                url = "https://www.dropbox.com/s/b09bjdy3kgnulvl/listen_to.mp3?dl=1";
                break;
            case 5:
                url = "https://www.dropbox.com/s/ygtkxmevj5s41ts/good_king_wenceslas.mp3?dl=1";
                break;
            case 6:
                url = "https://www.dropbox.com/s/ppci1v6013z6z59/find_the_fourths.mp3?dl=1";
                break;
            case 9:
                url = "https://www.dropbox.com/s/4q8nlt6uy1nvedg/my_fifth.mp3?dl=1";
                break;
            case 10:
                url = "https://www.dropbox.com/s/if1dujzi6ooakac/find_the_fifths.mp3?dl=1";
                break;
            case 13:
                url = "https://www.dropbox.com/s/lghf9qyxrxv50a3/congrats_good_king.mp3?dl=1";
                break;
            case 15:
                url = "https://www.dropbox.com/s/u4dlfno8jbbk1cx/when_you_skip_two.mp3?dl=1";
                break;
            case 16:
                url = "https://www.dropbox.com/s/9jgf9qyrvazznca/fourths_go_from.mp3?dl=1";
                break;
            case 17:
                url = "https://www.dropbox.com/s/ww7hmm4kuk3bmzw/or_space_to_line.mp3?dl=1";
                break;
            case 18:
                url = "https://www.dropbox.com/s/1t6qfidx5c82acx/when_you_skip_three.mp3?dl=1";
                break;
            case 19:
                url = "https://www.dropbox.com/s/3g02pxcadgq5m2h/fifths_go_from.mp3?dl=1";
                break;
            case 20:
                url = "https://www.dropbox.com/s/gaidcvwvctf1fa5/or_from_space.mp3?dl=1";
                break;
        }
        return url;
    }

    /**
     * Lesson 1 list: 40 URLs from 0 to 42, empty only at 7, 34 and 35, the indexes
     * hasKeyboardFiles skips; index 0 has a case here, unlike most lesson tables.
     */
    public static String getKeyboardUrl(int i) {
        String url = "";
        switch (i) {
            case 0:
                url = "https://www.dropbox.com/s/rwuo506f50a7150/lesson_one.mp3?dl=1";
                break;
            case 1:
                url = "https://www.dropbox.com/s/7wa36zg11yz89nf/fingers_numbers.mp3?dl=1";
                break;
            case 2:
                url = "https://www.dropbox.com/s/51c0qi4yplmkew1/the_thumb_is.mp3?dl=1";
                break;
            case 3:
                url = "https://www.dropbox.com/s/8gdr9a2kp8yz2ta/move_each_finger.mp3?dl=1";
                break;
            case 4:
                url = "https://www.dropbox.com/s/1yx7nxjio6f2rrb/the_keyboard.mp3?dl=1";
                break;
            case 5:
                url = "https://www.dropbox.com/s/3du3n8lhva89s75/the_keyboard_is.mp3?dl=1";
                break;
            case 6:
                url = "https://www.dropbox.com/s/eh7rgqbqg11fevr/the_black_keys_are.mp3?dl=1";
                break;
            case 8:
                url = "https://www.dropbox.com/s/52vhettjc1nztkb/you_can_use_nav.mp3?dl=1";
                break;
            case 9:
                url = "https://www.dropbox.com/s/15c6r7vmcj0xa9a/play_from_left.mp3?dl=1";
                break;
            case 10:
                url = "https://www.dropbox.com/s/righv22ds0m32oa/play_two_black_keys.mp3?dl=1";
                break;
            case 11:
                url = "https://www.dropbox.com/s/77kdpeu43qvgp44/play_three_black_keys.mp3?dl=1";
                break;
            case 12:
                url = "https://www.dropbox.com/s/0dcjtcwqym2tjv9/name_that_key.mp3?dl=1";
                break;
            case 13:
                url = "https://www.dropbox.com/s/9dwko72p0grkuo3/piano_keys_are.mp3?dl=1";
                break;
            case 14:
                url = "https://www.dropbox.com/s/5aq1f52oq3fouwn/play_all_a.mp3?dl=1";
                break;
            case 15:
                url = "https://www.dropbox.com/s/ff6a8na2t64ixoq/play_all_b.mp3?dl=1";
                break;
            case 16:
                url = "https://www.dropbox.com/s/du59ai2jbi6k6hb/play_all_c.mp3?dl=1";
                break;
            case 17:
                url = "https://www.dropbox.com/s/2hyc8ym22b1d3bu/play_all_d.mp3?dl=1";
                break;
            case 18:
                url = "https://www.dropbox.com/s/buspf15gqh0yhah/play_all_e.mp3?dl=1";
                break;
            case 19:
                url = "https://www.dropbox.com/s/q9s4sivbrznpu95/play_all_f.mp3?dl=1";
                break;
            case 20:
                url = "https://www.dropbox.com/s/zgpixvs37vd82s5/play_all_g.mp3?dl=1";
                break;
            case 21:
                url = "https://www.dropbox.com/s/mexh4gtsqycq6dj/right_hand_c_position.mp3?dl=1";
                break;
            case 22:
                url = "https://www.dropbox.com/s/pctsxep1rfb3n68/the_first_finger.mp3?dl=1";
                break;
            case 23:
                url = "https://www.dropbox.com/s/hovy5l5oi7xt242/let_the_remaining.mp3?dl=1";
                break;
            case 24:
                url = "https://www.dropbox.com/s/uijz5x1vkxrcul3/the_names_of_the_five.mp3?dl=1";
                break;
            case 25:
                url = "https://www.dropbox.com/s/us8qqeuou617ov7/notes_for_this.mp3?dl=1";
                break;
            case 26:
                url = "https://www.dropbox.com/s/4uwd80brf6mfbrs/the_treble_clef.mp3?dl=1";
                break;
            case 27:
                url = "https://www.dropbox.com/s/sr8y6gfyp6ie2te/the_treble_staff_has.mp3?dl=1";
                break;
            case 28:
                url = "https://www.dropbox.com/s/9wfehj0cn0j527a/middle_c.mp3?dl=1";
                break;
            case 29:
                url = "https://www.dropbox.com/s/v8dfu9ko0gejhkd/d_is_written.mp3?dl=1";
                break;
            case 30:
                url = "https://www.dropbox.com/s/e1zfye66je028gp/each_next_higher.mp3?dl=1";
                break;
            case 31:
                url = "https://www.dropbox.com/s/kt6t2fok69c6tcu/right_hand_warm_up.mp3?dl=1";
                break;
            case 32:
                url = "https://www.dropbox.com/s/bg0begxnfghehev/play_the_following_warm_up.mp3?dl=1";
                break;
            case 33:
                url = "https://www.dropbox.com/s/tdgwb9kow0i1cg5/say_the_name_of.mp3?dl=1";
                break;
            case 36:
                url = "https://www.dropbox.com/s/qypgl3cd0ge9h5x/quarter_and_half_notes.mp3?dl=1";
                break;
            case 37:
                url = "https://www.dropbox.com/s/mwpjiyebql3hu4e/music_is_made.mp3?dl=1";
                break;
            case 38:
                url = "https://www.dropbox.com/s/jz11flb9u9uaknm/we_write_those.mp3?dl=1";
                break;
            case 39:
                url = "https://www.dropbox.com/s/9swxrgjmaib19qa/the_quarter_note.mp3?dl=1";
                break;
            case 40:
                url = "https://www.dropbox.com/s/4k8m4fdqwes392b/the_half_note.mp3?dl=1";
                break;
            case 41:
                url = "https://www.dropbox.com/s/5pxf259xgk4zr5g/play_ode_to_joy.mp3?dl=1";
                break;
            case 42:
                url = "https://www.dropbox.com/s/aaitdwh433aacyj/theme_from_beethoven.mp3?dl=1";
                break;
        }
        return url;
    }

    /**
     * Lesson 17 list, empty at 0, 14, 17, 18 and 22. Index 7 ends in the_common_tone_c_one.mp3, a
     * different name from getConstructionUrl's the_common_tone.mp3, so each is stored as its own
     * file.
     */
    public static String getFMajorUrl(int i) {
        String url = "";
        switch (i) {
            case 1:
                url = "https://www.dropbox.com/s/in8pij4dmrol8wh/the_f_major_chord_lh.mp3?dl=1";
                break;
            case 2:
                url = "https://www.dropbox.com/s/c08lk02xyv5vw5y/the_notes_of_f.mp3?dl=1";
                break;
            case 3:
                url = "https://www.dropbox.com/s/wht54oimjci80px/when_moving_from.mp3?dl=1";
                break;
            case 4:
                url = "https://www.dropbox.com/s/7znh4zw4l3919gg/it_is_easier.mp3?dl=1";
                break;
            case 5:
                url = "https://www.dropbox.com/s/e1rdxa6zutbi1hk/this_allows.mp3?dl=1";
                break;
            case 6:
                url = "https://www.dropbox.com/s/yvdwy9t8jljkk6l/practice_chan.mp3?dl=1";
                break;
            case 7:
                url = "https://www.dropbox.com/s/bu12yxwvsedziar/the_common_tone_c_one.mp3?dl=1";
                break;
            case 8:
                url = "https://www.dropbox.com/s/n3ng01rjxyp0j7z/im_gonna_lay.mp3?dl=1";
                break;
            case 9:
                url = "https://www.dropbox.com/s/ugi0353b2epytva/this_piece_begins.mp3?dl=1";
                break;
            case 10:
                url = "https://www.dropbox.com/s/788q29tj172w7od/the_missing_count.mp3?dl=1";
                break;
            case 11:
                url = "https://www.dropbox.com/s/vlm9jyorlxczy85/notice_that_the.mp3?dl=1";
                break;
            case 12:
                url = "https://www.dropbox.com/s/0avuibq3y7318ez/measure_makes.mp3?dl=1";
                break;
            case 13:
                url = "https://www.dropbox.com/s/b4uq7b6o9pb46ku/play_say_chord_names.mp3?dl=1";
                break;
            case 15:
                url = "https://www.dropbox.com/s/qmluy35r4vdrisi/congrats_brother_john.mp3?dl=1";
                break;
            case 16:
                url = "https://www.dropbox.com/s/13peeh7fj11n5qz/the_f_major_chord_rh.mp3?dl=1";
                break;
            case 19:
                url = "https://www.dropbox.com/s/45oxuce6queh922/waltzing_chords.mp3?dl=1";
                break;
            case 20:
                url = "https://www.dropbox.com/s/7gryjqn71m5rxik/play_and_count.mp3?dl=1";
                break;
            case 21:
                url = "https://www.dropbox.com/s/ztu4ghcmv4c4sld/play_saying.mp3?dl=1";
                break;
            case 23:
                url = "https://www.dropbox.com/s/e5vtzse7vt1a8jk/keep_playing.mp3?dl=1";
                break;
        }
        return url;
    }

    /**
     * Lesson 18 list: 16 URLs, empty at 0, 7, 11, 13, 14, 19 and 21 to 23, with the last one at
     * gPositionMax, 24.
     */
    public static String getGPositionUrl(int i) {
        String url = "";
        switch (i) {
            case 1:
                url = "https://www.dropbox.com/s/uhruol2zq48cm38/g_position.mp3?dl=1";
                break;
            case 2:
                url = "https://www.dropbox.com/s/ud5jffu4g0e8fhn/until_now.mp3?dl=1";
                break;
            case 3:
                url = "https://www.dropbox.com/s/p6etm5hfkpmaism/now_you_will.mp3?dl=1";
                break;
            case 4:
                url = "https://www.dropbox.com/s/h21ngxzdm0oouqp/rh_on_the.mp3?dl=1";
                break;
            case 5:
                url = "https://www.dropbox.com/s/z3l7tcy4l3v1kab/lh_on_the.mp3?dl=1";
                break;
            case 6:
                url = "https://www.dropbox.com/s/qsc6wz4dztxmuk9/play_say_note.mp3?dl=1";
                break;
            case 8:
                url = "https://www.dropbox.com/s/edwn26e12z987a2/intervals_in_g_position.mp3?dl=1";
                break;
            case 9:
                url = "https://www.dropbox.com/s/2kbwf35k6ibsmxw/melodics_in_g_position.mp3?dl=1";
                break;
            case 10:
                url = "https://www.dropbox.com/s/ng7ftj1h3h4jphe/say_the_name_of_interval.mp3?dl=1";
                break;
            case 12:
                url = "https://www.dropbox.com/s/3ec17p4keq7fkva/harmonics_in_g_position.mp3?dl=1";
                break;
            case 15:
                url = "https://www.dropbox.com/s/qmluy35r4vdrisi/congrats_brother_john.mp3?dl=1";
                break;
            case 16:
                url = "https://www.dropbox.com/s/sdic0ozu1nkgo4d/love_somebody.mp3?dl=1";
                break;
            case 17:
                url = "https://www.dropbox.com/s/iqp2sixf18sqk7f/before_playing.mp3?dl=1";
                break;
            case 18:
                url = "https://www.dropbox.com/s/k118t5hpv6onf34/naming_each.mp3?dl=1";
                break;
            case 20:
                url = "https://www.dropbox.com/s/a1sz59r3sdtvxzj/a_friend_like.mp3?dl=1";
                break;
            case 24:
                url = "https://www.dropbox.com/s/e5vtzse7vt1a8jk/keep_playing.mp3?dl=1";
                break;
        }
        return url;
    }

    /**
     * Lesson 10 list: 14 URLs up to cMajorChordMax, 22, empty at 0, 5, 8, 10, 11, 13, 14, 19 and
     * 20.
     */
    public static String getCMajorChordUrl(int i) {
        String url = "";
        switch (i) {
            case 1:
                url = "https://www.dropbox.com/s/t8fg1qimh5bkokq/the_c_major_chord.mp3?dl=1";
                break;
            case 2:
                url = "https://www.dropbox.com/s/ymwo6cxw94ris9x/a_chord_is.mp3?dl=1";
                break;
            case 3:
                url = "https://www.dropbox.com/s/zwamxokhivjat1x/the_c.mp3?dl=1";
                break;
            case 4:
                url = "https://www.dropbox.com/s/p1hyjghxdqhspjt/be_sure_to.mp3?dl=1";
                break;
            case 6:
                url = "https://www.dropbox.com/s/c90cyjb97wubwm7/c_major_chords_lh.mp3?dl=1";
                break;
            case 7:
                url = "https://www.dropbox.com/s/7gryjqn71m5rxik/play_and_count.mp3?dl=1";
                break;
            case 9:
                url = "https://www.dropbox.com/s/3vlpy5ez8dmprgs/c_major_chords_rh.mp3?dl=1";
                break;
            case 12:
                url = "https://www.dropbox.com/s/mbt7um7g2d1rpzv/c_major_chords_bh.mp3?dl=1";
                break;
            case 15:
                url = "https://www.dropbox.com/s/rm620ijz5g398t2/brother_john.mp3?dl=1";
                break;
            case 16:
                url = "https://www.dropbox.com/s/tkgxsmqlil3srwf/read_by_patterns.mp3?dl=1";
                break;
            case 17:
                url = "https://www.dropbox.com/s/ux7jv8nes8zuwe9/think_the_pattern.mp3?dl=1";
                break;
            case 18:
                url = "https://www.dropbox.com/s/mteavgy85ywcxk6/now_play_brother_john.mp3?dl=1";
                break;
            case 21:
                url = "https://www.dropbox.com/s/qmluy35r4vdrisi/congrats_brother_john.mp3?dl=1";
                break;
            case 22:
                url = "https://www.dropbox.com/s/awtco5dk3j8hc9m/play_again.mp3?dl=1";
                break;
        }
        return url;
    }

    /**
     * Lesson 13 list. Unlike the other getters, it ends in a default branch, which sets url empty
     * for every index without a case.
     */
    public static String getConstructionUrl(int i) {
        String url = "https://www.dropbox.com/s/9z4pifbicpn33d6/the_construction.mp3?dl=1";
        switch (i) {
            // Cases 2 and 3 share one URL, so once index 2 has been saved the exists test skips
            // index 3.
            case 2:
                url = "https://www.dropbox.com/s/9z4pifbicpn33d6/the_construction.mp3?dl=1";
                break;
            case 1:
                url = "https://www.dropbox.com/s/rehnfj4mzlmikiv/the_g_chord_lh.mp3?dl=1";
                break;
            case 3:
                url = "https://www.dropbox.com/s/9z4pifbicpn33d6/the_construction.mp3?dl=1";
                break;
            case 4:
                url = "https://www.dropbox.com/s/irc0rbxrpbdqmry/it_is_easy.mp3?dl=1";
                break;
            case 5:
                url = "https://www.dropbox.com/s/sma8d7mf8xvogrl/because_both.mp3?dl=1";
                break;
            case 6:
                url = "https://www.dropbox.com/s/xcbmc2gpam456r6/practice_changing_from.mp3?dl=1";
                break;
            case 7:
                url = "https://www.dropbox.com/s/8il2nplbq5gbwrh/the_common_tone.mp3?dl=1";
                break;
            case 8:
                url = "https://www.dropbox.com/s/4p85z8aed3z9dr4/chord_symbols.mp3?dl=1";
                break;
            case 9:
                url = "https://www.dropbox.com/s/iv0i40ukjxzko8i/the_symbol_for_C.mp3?dl=1";
                break;
            case 10:
                url = "https://www.dropbox.com/s/8nacnfoomfvkbqy/the_symbol_for_G.mp3?dl=1";
                break;
            case 11:
                url = "https://www.dropbox.com/s/7gryjqn71m5rxik/play_and_count.mp3?dl=1";
                break;
            case 12:
                url = "https://www.dropbox.com/s/b4uq7b6o9pb46ku/play_say_chord_names.mp3?dl=1";
                break;
            case 14:
                url = "https://www.dropbox.com/s/z2uwsx6ktp3agu1/remember_when.mp3?dl=1";
                break;
            case 15:
                url = "https://www.dropbox.com/s/wvk5a6nlr64x3wt/with_curved_line.mp3?dl=1";
                break;
            case 16:
                url = "https://www.dropbox.com/s/03vkcyvlmo1b9t0/hold_the_key.mp3?dl=1";
                break;
            case 20:
                url = "https://www.dropbox.com/s/ompy5h1o29sci25/congrats_great_job.mp3?dl=1";
                break;
            case 21:
                url = "https://www.dropbox.com/s/mfni55okefye7gp/great_job_keep.mp3?dl=1";
                break;
            case 22:
                url = "https://www.dropbox.com/s/qw4bz8xrow5s4ef/the_g_chord_RH.mp3?dl=1";
                break;
            case 24:
                url = "https://www.dropbox.com/s/2n0f4441yqceox8/the_common_tone_G.mp3?dl=1";
                break;
            case 28:
                url = "https://www.dropbox.com/s/jtmyqlbl2fxlxhi/no_detecting_hits.mp3?dl=1";
                break;
            case 29:
                url = "https://www.dropbox.com/s/sbjzruswo3sjjza/real_piano_needed.mp3?dl=1";
                break;
            // Indexes 0, 13, 17-19, 23 and 25-27 end here.
            default:
                url = "";
                break;
        }
        return url;
    }

    /**
     * Lesson 16 list: 25 URLs between 1 and 33, empty at 0, 5, 6, 12, 17, 19, 20, 28 and 29.
     * Indexes 4, 7, 10, 11, 13, 18, 21 and 23 to 27 return the same URLs as getLeftHandAUrl at the
     * same index.
     */
    public static String getRightHandUrl(int i) {
        String url = "";
        switch (i) {
            case 1:
                url = "https://www.dropbox.com/s/9dpz4vr3wkauy4x/intro_a_rh.mp3?dl=1";
                break;
            case 2:
                url = "https://www.dropbox.com/s/qrguqt9sxrt62b4/to_find_a_rh.mp3?dl=1";
                break;
            case 3:
                url = "https://www.dropbox.com/s/g2rc1g9w2tyvp5t/shift_all.mp3?dl=1";
                break;
            case 4:
                url = "https://www.dropbox.com/s/gnarhaiax74hx7x/play_slowly.mp3?dl=1";
                break;

            case 7:
                url = "https://www.dropbox.com/s/qmluy35r4vdrisi/congrats_brother_john.mp3?dl=1";
                break;
            case 8:
                url = "https://www.dropbox.com/s/mfni55okefye7gp/great_job_keep.mp3?dl=1";
                break;
            case 9:
                url = "https://www.dropbox.com/s/hakv36lq9y6s52v/c_f_chords_rh.mp3?dl=1";
                break;
            case 10:
                url = "https://www.dropbox.com/s/u210ngvch6oxo16/chord_symbol_c.mp3?dl=1";
                break;
            case 11:
                url = "https://www.dropbox.com/s/qbaoadl9ikhtu4f/chord_symbol_f.mp3?dl=1";
                break;
            case 13:
                url = "https://www.dropbox.com/s/4ov4buoxvo0spt6/practice_chang.mp3?dl=1";
                break;
            case 14:
                url = "https://www.dropbox.com/s/82kjtb7o9or5htf/first_finger_plays_c.mp3?dl=1";
                break;
            case 15:
                url = "https://www.dropbox.com/s/iaoeemsj54vddpg/third_finger_moves.mp3?dl=1";
                break;
            case 16:
                url = "https://www.dropbox.com/s/vnusznx1dc9sc9b/practice_slowly.mp3?dl=1";
                break;
            case 18:
                url = "https://www.dropbox.com/s/fq6ml1qy3aan95m/warm_up_using_c.mp3?dl=1";
                break;
            case 21:
                url = "https://www.dropbox.com/s/dnna821vzxffedy/saints_go_marching.mp3?dl=1";
                break;
            case 22:
                url = "https://www.dropbox.com/s/szdbs9792hrqf0t/saints_go_with_lh_rh.mp3?dl=1";
                break;
            case 23:
                url = "https://www.dropbox.com/s/sbjzruswo3sjjza/real_piano_needed.mp3?dl=1";
                break;
            case 24:
                url = "https://www.dropbox.com/s/zu4kxr5s28dzrbz/real_piano_needed_two.mp3?dl=1";
                break;
            case 25:
                url = "https://www.dropbox.com/s/jtmyqlbl2fxlxhi/no_detecting_hits.mp3?dl=1";
                break;
            case 26:
                url = "https://www.dropbox.com/s/teh53k7w6d7ih4d/are_you_ready.mp3?dl=1";
                break;
            case 27:
                url = "https://www.dropbox.com/s/h5vsvkoz6rbce05/lets_get_wild.mp3?dl=1";
                break;
            case 30:
                url = "https://www.dropbox.com/s/0ss3man4lpwvkt4/after_you_have.mp3?dl=1";
                break;
            case 31:
                url = "https://www.dropbox.com/s/u6omh7rc12p2h1c/instead_of_playing.mp3?dl=1";
                break;
            case 32:
                url = "https://www.dropbox.com/s/ifsmexeijqq3idz/youll_be_playing.mp3?dl=1";
                break;
            case 33:
                url = "https://www.dropbox.com/s/ompy5h1o29sci25/congrats_great_job.mp3?dl=1";
                break;
        }
        return url;
    }

    /**
     * Lesson 12 list: 17 URLs, empty at 0, 5, 6, 17 and 20, with the last one at bRhMax, 21.
     */
    public static String getBRhUrl(int i) {
        String url = "";
        switch (i) {
            case 1:
                url = "https://www.dropbox.com/s/vx569ixds4obhni/intro_b_rh.mp3?dl=1";
                break;
            case 2:
                url = "https://www.dropbox.com/s/vctiumh2qrd8c4b/to_find_b_rh.mp3?dl=1";
                break;
            case 3:
                url = "https://www.dropbox.com/s/0gmegsb1dewc3ae/to_find_b_two_rh.mp3?dl=1";
                break;
            case 4:
                url = "https://www.dropbox.com/s/gnarhaiax74hx7x/play_slowly.mp3?dl=1";
                break;

            case 7:
                url = "https://www.dropbox.com/s/qmluy35r4vdrisi/congrats_brother_john.mp3?dl=1";
                break;
            case 8:
                url = "https://www.dropbox.com/s/3nqr3at171nsxbl/c_g_chords_rh.mp3?dl=1";
                break;
            case 9:
                url = "https://www.dropbox.com/s/1k20oxhkki5bom6/it_is_very_important.mp3?dl=1";
                break;
            case 10:
                url = "https://www.dropbox.com/s/kv3ff351hubvdwl/with_the_right.mp3?dl=1";
                break;
            case 11:
                url = "https://www.dropbox.com/s/gapvddt4cpkbh42/chords_are_used.mp3?dl=1";
                break;
            case 12:
                url = "https://www.dropbox.com/s/u210ngvch6oxo16/chord_symbol_c.mp3?dl=1";
                break;
            case 13:
                url = "https://www.dropbox.com/s/3xu4mwhlstmhh2t/chord_symbol_g.mp3?dl=1";
                break;
            case 14:
                url = "https://www.dropbox.com/s/oepg3alngzjw0fh/practice_changing.mp3?dl=1";
                break;
            case 15:
                url = "https://www.dropbox.com/s/nh43kmntdvithqd/the_fifth_finger_rh.mp3?dl=1";
                break;
            case 16:
                url = "https://www.dropbox.com/s/hdtfk1m4egt3305/only_the_first_finger.mp3?dl=1";
                break;
            case 18:
                url = "https://www.dropbox.com/s/tg1ixpbsght5304/mary_ann.mp3?dl=1";
                break;
            case 19:
                url = "https://www.dropbox.com/s/sbjzruswo3sjjza/real_piano_needed.mp3?dl=1";
                break;
            case 21:
                url = "https://www.dropbox.com/s/ompy5h1o29sci25/congrats_great_job.mp3?dl=1";
                break;
        }
        return url;
    }

    /**
     * Lesson 20 list: every index from 1 to 26 has a case, so only index 0 is empty. Index 23
     * repeats getLessonElevenUrl(9), and 26 is the congrats_brother_john.mp3 that several lessons
     * use.
     */
    public static String getFingerUrl(int i) {
        String url = "";
        switch (i) {
            case 1:
                url = "https://www.dropbox.com/s/sgy55lemou2ksag/fingers_agility.mp3?dl=1";
                break;
            case 2:
                url = "https://www.dropbox.com/s/j47zc5mn6el7l3y/problem_of_developing.mp3?dl=1";
                break;
            case 3:
                url = "https://www.dropbox.com/s/ff48ddy9p4f642r/by_this_time.mp3?dl=1";
                break;
            case 4:
                url = "https://www.dropbox.com/s/as60ijw256anrqf/some_fingers.mp3?dl=1";
                break;
            case 5:
                url = "https://www.dropbox.com/s/r93y2oho78hcfdn/the_fifth_is.mp3?dl=1";
                break;
            case 6:
                url = "https://www.dropbox.com/s/i83xq9rb7qvvfbp/special_exercise.mp3?dl=1";
                break;
            case 7:
                url = "https://www.dropbox.com/s/qe2ivgtkbbkebz2/the_fourth_is.mp3?dl=1";
                break;
            case 8:
                url = "https://www.dropbox.com/s/h0z6ajrw0rpk3jt/it_is_the_only.mp3?dl=1";
                break;
            case 9:
                url = "https://www.dropbox.com/s/et8zyrzot42seon/fingers_by.mp3?dl=1";
                break;
            case 10:
                url = "https://www.dropbox.com/s/oilqstqs6yk9e3c/the_third.mp3?dl=1";
                break;
            case 11:
                url = "https://www.dropbox.com/s/gf9hq6urpgh9yx6/they_can.mp3?dl=1";
                break;
            case 12:
                url = "https://www.dropbox.com/s/hpgbxp89mdoyofx/the_first.mp3?dl=1";
                break;
            case 13:
                url = "https://www.dropbox.com/s/ee347c0z70d5hh5/its_muscles.mp3?dl=1";
                break;
            case 14:
                url = "https://www.dropbox.com/s/13dp4j7vm16mrfe/but_rather.mp3?dl=1";
                break;
            case 15:
                url = "https://www.dropbox.com/s/dsigu3hzarvj0yn/this_makes_it.mp3?dl=1";
                break;
            case 16:
                url = "https://www.dropbox.com/s/ia89cd0l3k8cwvw/for_playing.mp3?dl=1";
                break;
            case 17:
                url = "https://www.dropbox.com/s/deq6vblwk4fc0zh/but_in.mp3?dl=1";
                break;
            case 18:
                url = "https://www.dropbox.com/s/1ngua4c3sjfdawh/and_is_thus.mp3?dl=1";
                break;
            case 19:
                url = "https://www.dropbox.com/s/wle15ay2g142efe/ff_illustration.mp3?dl=1";
                break;
            case 20:
                url = "https://www.dropbox.com/s/42i440avas37yic/as_viewed.mp3?dl=1";
                break;
            case 21:
                url = "https://www.dropbox.com/s/v84iebpviy866te/most_awkward.mp3?dl=1";
                break;
            case 22:
                url = "https://www.dropbox.com/s/el35lzp6i4xqa9x/strongest_most_agile.mp3?dl=1";
                break;
            case 23:
                url = "https://www.dropbox.com/s/a60wql6gfmbkmeo/lesson_twenty_info.mp3?dl=1";
                break;
            case 24:
                url = "https://www.dropbox.com/s/43y58o2alra9cc4/smallest_weakest.mp3?dl=1";
                break;
            case 25:
                url = "https://www.dropbox.com/s/ync7c2pzqcg4h80/tendons_bringing.mp3?dl=1";
                break;
            case 26:
                url = "https://www.dropbox.com/s/qmluy35r4vdrisi/congrats_brother_john.mp3?dl=1";
                break;
        }
        return url;
    }

    /**
     * Lesson 2 list: 15 URLs at 1-12 and 15-17, all also in getMainLessonUrl at 43 to 57; 0, 13,
     * 14 and 18 to 20 are empty under leftHandCMax, 20.
     */
    public static String getLeftHandCUrl(int i) {
        String url = "";
        switch (i) {
            case 1:
                url = "https://www.dropbox.com/s/qqlmx2o8ggqagg9/left_hand_c_position.mp3?dl=1";
                break;
            case 2:
                url = "https://www.dropbox.com/s/23hh6ynmr6eno9n/the_fifth_finger.mp3?dl=1";
                break;
            case 3:
                url = "https://www.dropbox.com/s/hovy5l5oi7xt242/let_the_remaining.mp3?dl=1";
                break;
            case 4:
                url = "https://www.dropbox.com/s/fcvlucvpsfzkc0v/the_names_of_the_five_left.mp3?dl=1";
                break;
            case 5:
                url = "https://www.dropbox.com/s/2opwkoypmfrxan2/notes_for_this_left.mp3?dl=1";
                break;
            case 6:
                url = "https://www.dropbox.com/s/xwlnn6gs0cszzqc/the_bass_clef.mp3?dl=1";
                break;
            case 7:
                url = "https://www.dropbox.com/s/6hmx7gud6p9n7sp/the_bass_staff_has.mp3?dl=1";
                break;
            case 8:
                url = "https://www.dropbox.com/s/5cq880yke0smjw8/the_c_played_by.mp3?dl=1";
                break;
            case 9:
                url = "https://www.dropbox.com/s/e1zfye66je028gp/each_next_higher.mp3?dl=1";
                break;
            case 10:
                url = "https://www.dropbox.com/s/sps8led1z0u6qbh/left_hand_warm_up.mp3?dl=1";
                break;
            case 11:
                url = "https://www.dropbox.com/s/bg0begxnfghehev/play_the_following_warm_up.mp3?dl=1";
                break;
            case 12:
                url = "https://www.dropbox.com/s/tdgwb9kow0i1cg5/say_the_name_of.mp3?dl=1";
                break;
            case 15:
                url = "https://www.dropbox.com/s/dfqggh2iks83wmj/the_whole_note.mp3?dl=1";
                break;
            case 16:
                url = "https://www.dropbox.com/s/67v6ku6kf4pvgpc/play_aura_lee.mp3?dl=1";
                break;
            case 17:
                url = "https://www.dropbox.com/s/0n5x2emwoyaeb2t/this_aura_lee.mp3?dl=1";
                break;
        }
        return url;
    }

}
