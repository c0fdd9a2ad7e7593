/*
 * Downloads lesson audio into a local directory and reports whether a lesson's audio is already
 * there. Each lesson has a getter that maps an index to a hosted URL, or to an empty string for a
 * gap. The is...Cached checks and the AsyncTask downloaders walk the same inclusive index range,
 * name each local file after the URL's last path segment, and treat an existing file as done, so a
 * rerun resumes where the last one stopped. downloadLesson chains through lessons 1 to 20 by
 * advancing the static currentLesson, while downloadLessonWithDialog fetches one chosen lesson.
 * Both lesson downloaders share static progress state, so tasks running at the same time overwrite
 * each other's counters and dialog.
 */
package com.belrevex.realpianoteacher.downloaders;

import static com.belrevex.realpianoteacher.downloaders.Streams.closeQuietly;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.widget.Toast;

import com.belrevex.realpianoteacher.R;
import com.belrevex.realpianoteacher.UnlockLesson;
import com.belrevex.realpianoteacher.LessonScene;
import com.belrevex.realpianoteacher.LessonScreen2;
import com.belrevex.realpianoteacher.LessonStateX;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class LessonAudioDownloader3 {
    /**
     * Cache directory of the latest download task. Each downloader's doInBackground assigns it
     * just before its file loop, so it holds whichever directory the most recent task used.
     */
    static File downloadDir;
    /**
     * Dialog of the most recently started lesson task. Both onPreExecute methods assign it, both
     * onProgressUpdate methods write to it, and cancelRunningTasks dismisses it. A task started
     * later replaces it, so an earlier task's progress then lands on the newer dialog.
     */
    static ProgressDialog progressDialog;
    /**
     * Inclusive upper index for getLessonInfoAUrl. Indices 0 to 12 all return a URL there, so
     * downloadLessonInfoA and isLessonInfoACached handle 13 files.
     */
    public static int lessonInfoAMax = 12;
    /**
     * Inclusive upper index for getLessonInfoBUrl; indices 0 to 16 all return a URL, so 17 files
     * are handled.
     */
    public static int lessonInfoBMax = 16;
    /**
     * Index the running lesson task has reached. It is written on the worker thread at the top of
     * each iteration and read on the UI thread by onProgressUpdate for the file-based percent.
     */
    static int currentIndex;
    /**
     * Percent denominator and the N in the "index/N" progress text, set per lesson before a task
     * is built. It is a fixed number per lesson, not the loop bound: lesson 4 sets 4 while its
     * loop runs to measureMax, 15, so the percent reaches 100 at index 4 with eleven indices still
     * to go.
     */
    static int totalCount;
    /**
     * Loop bound chosen for the lesson about to start, copied from that lesson's Max field. Each
     * lesson task copies it into taskLastIndex when it is built, so a later assignment does not
     * move a running task's bound.
     */
    static int lastIndex;
    /**
     * Lesson that downloadLesson fetches next. A successful lesson task adds one and calls
     * downloadLesson again. The value 21 means lesson 20 is done, and downloadLesson then only
     * shows a toast. A failed lesson leaves the value unchanged, so the next call retries that
     * lesson.
     */
    static int currentLesson = 1;
    /**
     * Newest task started by downloadLesson. cancelRunningTasks cancels it while it reports
     * RUNNING, and each lesson task's onPostExecute checks it before chaining to the next lesson.
     */
    public static AsyncTask<String, Integer, String> lessonTask;
    /**
     * Newest task started by downloadLessonWithDialog; cancelRunningTasks cancels it while it
     * reports RUNNING.
     */
    public static AsyncTask<String, Integer, String> lessonSetTask;
    /**
     * Newest task started by downloadKeyboardAudio. cancelRunningTasks does not look at this field
     * or at the two info-task fields below, so these downloads keep running after it.
     */
    public static AsyncTask<String, Integer, String> keyboardTask;
    /**
     * Newest task started by downloadLessonInfoA; a second call replaces the reference without
     * stopping the first task.
     */
    public static AsyncTask<String, Integer, String> lessonInfoATask;
    /**
     * Newest task started by downloadLessonInfoB; a second call replaces the reference without
     * stopping the first task.
     */
    public static AsyncTask<String, Integer, String> lessonInfoBTask;
    /**
     * Last file-based percent computed by onProgressUpdate, from 0 to 100. At 100 the dialog
     * message switches from the numeric text to the completing text.
     */
    static int percentDone;
    /**
     * Inclusive upper index for lesson 1, read through getKeyboardLessonUrl. Indices 0 to 42 are
     * probed and 7, 34 and 35 return empty strings, so 40 files are checked or fetched, matching
     * lesson 1's totalCount of 40.
     */
    public static int keyboardLessonMax = 42;
    /**
     * Each Max field here is the inclusive upper index its lesson's getter is probed with, and a
     * gap in the getter returns an empty string that is skipped. For lesson 2, leftHandMax 20
     * probes 0 to 20 while getLeftHandUrl lists 1 to 12 and 15 to 17. That makes 15 files, and
     * indices 18 to 20 are empty.
     */
    public static int leftHandMax = 20;
    /**
     * Highest index getHandPositionUrl lists. Indices 0, 12 and 13 are its gaps, giving 15 files
     * for lesson 3.
     */
    public static int handPositionMax = 17;
    /**
     * Lesson 4 bound. getMeasureUrl lists only 1, 2, 3, 5, 7, 8 and 15, so 7 of the 16 probed
     * indices have a file.
     */
    public static int measureMax = 15;
    /**
     * Lesson 5 bound. The last two files of getNotesBelowUrl sit at 24 and 25 after empty indices
     * 22 and 23, so a bound below 25 would leave them out of both the check and the download.
     */
    public static int notesBelowMax = 25;
    /**
     * From lesson 6 on, each bound below equals the highest index its getter lists. Raising one
     * only probes more empty indices unless the getter gains entries, and lowering one drops the
     * top files.
     */
    public static int intervalsMax = 26;
    public static int harmonicIntervalsMax = 15;
    public static int melodicFourthsMax = 20;
    public static int harmonicFourthsMax = 13;
    public static int chordsMax = 22;
    public static int bLeftHandMax = 31;
    public static int bNoteMax = 21;
    public static int gChordMax = 29;
    /**
     * Largest lesson bound, for lesson 14. 52 indices are probed, and getTimeSignatureUrl leaves
     * 0, 11, 18, 27, 36, 38 and 45 empty, so 45 files are handled.
     */
    public static int timeSignatureMax = 51;
    public static int aLeftHandMax = 35;
    public static int rightHandMax = 33;
    public static int fMajorChordMax = 23;
    public static int gPositionMax = 24;
    public static int writingMax = 20;
    /**
     * Lesson 20 bound. getFingerExerciseUrl lists every index from 1 to 26, so only index 0 is
     * empty.
     */
    public static int fingerExerciseMax = 26;
    /**
     * Inclusive upper index for getKeyboardAudioUrl, so 73 indices.
     */
    public static int keyboardAudioCount = 72;
    /**
     * The entry count isKeyboardCacheFull asks for: the distinct names that downloadKeyboardAudio
     * writes. Indices 7, 34 and 35 are empty and 45, 51, 53 and 54 repeat a name.
     */
    public static int keyboardAudioFiles = 66;

    /**
     * Reports whether every hosted file of lesson 8 (indices 0 to melodicFourthsMax of
     * getMelodicFourthsUrl) is present in desiredLocation. It returns false at the first missing
     * file and true otherwise, including when no index has a URL. A null path returns false before
     * any file access. Otherwise the directory is created if absent, so even a check leaves the
     * folder in place.
     */
    public static boolean isMelodicFourthsCached(String desiredLocation){
        if ( desiredLocation == null ){
            return false;
        }
        File cacheLocation = new File(desiredLocation);
        // Creating the folder does not change the result: a new empty folder holds none of the
        // files, so the first hosted index still returns false.
        if (!cacheLocation.exists()) {
            cacheLocation.mkdirs();
        }
        String url,filename;
        // Index 0 is probed because a few tables use it. For this lesson, index 0 and indices 4,
        // 7, 8, 11, 12 and 14 return empty strings.
        for (int i = 0; i <= melodicFourthsMax; i++) {
            url = getMelodicFourthsUrl(i);
            // Only a URL carrying one of the two host markers is tested. An empty string from a
            // gap fails both contains tests, and that index is passed over.
            if ( url.contains(".com/s") || url.contains("audio-host.example") ){
                Uri uri = Uri.parse(url);
                // getLastPathSegment returns the final path segment without the query string. That
                // is the same name the downloaders write to, so a file saved under that name by
                // any downloader counts here.
                filename = uri.getLastPathSegment();
                // The empty branch is the found case. A missing file ends the check with false at
                // once, and later indices are not looked at.
                if ( new File(desiredLocation + "/" + filename).exists() ){
                }else{
                    return false;
                }
            }
        }
        // Reached only when no hosted index was missing.
        return true;
    }


    /**
     * Same check for lesson 18, over indices 0 to gPositionMax of getGPositionUrl, returning false
     * at the first missing file. There is no null guard here: a null path reaches new File, which
     * throws NullPointerException, so callers must pass a real path.
     */
    public static boolean isGPositionCached(String desiredLocation){
        File cacheLocation = new File(desiredLocation);
        if (!cacheLocation.exists()) {
            cacheLocation.mkdirs();
        }
        String url,filename;
        // Empty indices for this lesson are 0, 7, 11, 13, 14, 19 and 21 to 23, which leaves 16
        // files to test.
        for (int i = 0; i <= gPositionMax; i++) {
            url = getGPositionUrl(i);
            if ( url.contains(".com/s") || url.contains("audio-host.example") ){
                Uri uri = Uri.parse(url);
                // The name comes from the last path segment, as the downloaders derive it.
                filename = uri.getLastPathSegment();
                if ( new File(desiredLocation + "/" + filename).exists() ){
                }else{
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * Lesson 11 check over indices 0 to bLeftHandMax of getBLeftHandUrl. It returns false at the
     * first missing hosted file, true when all exist, and false at once for a null path.
     */
    public static boolean isBLeftHandCached(String desiredLocation){
        if ( desiredLocation == null ){
            return false;
        }
        File cacheLocation = new File(desiredLocation);
        if (!cacheLocation.exists()) {
            cacheLocation.mkdirs();
        }
        String url,filename;
        // Empty indices here are 0, 5, 6, 17, 25 and 28, so 26 of the 32 probed indices are
        // tested.
        for (int i = 0; i <= bLeftHandMax; i++) {
            url = getBLeftHandUrl(i);
            // Several names here also belong to other lessons: index 7 returns the same URL as
            // index 7 of getRightHandUrl and getALeftHandUrl. When lessons share one directory, a
            // file saved by any of those lessons already satisfies this check.
            if ( url.contains(".com/s") || url.contains("audio-host.example") ){
                Uri uri = Uri.parse(url);
                filename = uri.getLastPathSegment();
                if ( new File(desiredLocation + "/" + filename).exists() ){
                }else{
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * Lesson 15 check over indices 0 to aLeftHandMax of getALeftHandUrl. Without a null guard, a
     * null path throws from new File. Otherwise it returns false at the first missing hosted file.
     */
    public static boolean isALeftHandCached(String desiredLocation){
        File cacheLocation = new File(desiredLocation);
        if (!cacheLocation.exists()) {
            cacheLocation.mkdirs();
        }
        String url,filename;
        // Gaps in getALeftHandUrl are 0, 5, 6, 12, 17, 20, 28 and 29, so 28 of the 36 indices are
        // tested.
        for (int i = 0; i <= aLeftHandMax; i++) {
            url = getALeftHandUrl(i);
            if ( url.contains(".com/s") || url.contains("audio-host.example") ){
                Uri uri = Uri.parse(url);
                filename = uri.getLastPathSegment();
                if ( new File(desiredLocation + "/" + filename).exists() ){
                }else{
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Lesson 5 check over getNotesBelowUrl, indices 0 to notesBelowMax. A null path gives false
     * before the directory is touched.
     */
    public static boolean isNotesBelowCached(String desiredLocation){
        if ( desiredLocation == null ){
            return false;
        }
        File cacheLocation = new File(desiredLocation);
        if (!cacheLocation.exists()) {
            cacheLocation.mkdirs();
        }
        String url,filename;
        // Only 11 indices have a URL here: 1 to 5, 9, 14, 15, 21, 24 and 25.
        for (int i = 0; i <= notesBelowMax; i++) {
            url = getNotesBelowUrl(i);
            if ( url.contains(".com/s") || url.contains("audio-host.example") ){
                // Indices 1 to 4 name the same files as indices 27 to 30 of lesson 1, so with a
                // shared directory a lesson 1 download already covers them.
                Uri uri = Uri.parse(url);
                filename = uri.getLastPathSegment();
                if ( new File(desiredLocation + "/" + filename).exists() ){
                }else{
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Lesson 4 check over getMeasureUrl, indices 0 to measureMax, with the null guard and the
     * early false.
     */
    public static boolean isMeasureCached(String desiredLocation){
        if ( desiredLocation == null ){
            return false;
        }
        File cacheLocation = new File(desiredLocation);
        if (!cacheLocation.exists()) {
            cacheLocation.mkdirs();
        }
        String url,filename;
        // Files exist only at 1, 2, 3, 5, 7, 8 and 15, so the check passes once those seven names
        // exist, whatever else the directory holds.
        for (int i = 0; i <= measureMax; i++) {
            url = getMeasureUrl(i);
            if ( url.contains(".com/s") || url.contains("audio-host.example") ){
                Uri uri = Uri.parse(url);
                filename = uri.getLastPathSegment();
                if ( new File(desiredLocation + "/" + filename).exists() ){
                }else{
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Lesson 14 check over getTimeSignatureUrl, 52 indices from 0 to timeSignatureMax. There is no
     * guard, so a null path throws from new File.
     */
    public static boolean isTimeSignatureCached(String desiredLocation){
        File cacheLocation = new File(desiredLocation);
        if (!cacheLocation.exists()) {
            cacheLocation.mkdirs();
        }
        String url,filename;
        for (int i = 0; i <= timeSignatureMax; i++) {
            url = getTimeSignatureUrl(i);
            // Index 3 here returns the same URL as index 7 of getHandPositionUrl, so with a shared
            // directory a lesson 3 download already provides that file.
            if ( url.contains(".com/s") || url.contains("audio-host.example") ){
                Uri uri = Uri.parse(url);
                filename = uri.getLastPathSegment();
                if ( new File(desiredLocation + "/" + filename).exists() ){
                }else{
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Lesson 9 check over getHarmonicFourthsUrl, indices 0 to harmonicFourthsMax. It returns false
     * for a null path or at the first missing hosted file.
     */
    public static boolean isHarmonicFourthsCached(String desiredLocation){
        if ( desiredLocation == null ){
            return false;
        }
        File cacheLocation = new File(desiredLocation);
        if (!cacheLocation.exists()) {
            cacheLocation.mkdirs();
        }
        String url,filename;
        // Gaps are 0, 4, 10 and 11, so 10 files are tested.
        for (int i = 0; i <= harmonicFourthsMax; i++) {
            url = getHarmonicFourthsUrl(i);
            if ( url.contains(".com/s") || url.contains("audio-host.example") ){
                Uri uri = Uri.parse(url);
                filename = uri.getLastPathSegment();
                if ( new File(desiredLocation + "/" + filename).exists() ){
                }else{
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * Lesson 19 check over getWritingUrl, indices 0 to writingMax. There is no null guard, so a
     * null path throws from new File.
     */
    public static boolean isWritingCached(String desiredLocation) {
        File cacheLocation = new File(desiredLocation);
        if (!cacheLocation.exists()) {
            cacheLocation.mkdirs();
        }
        String url,filename;
        // Only indices 0, 7 and 15 are empty here, so 18 of the 21 indices must have a file.
        for (int i = 0; i <= writingMax; i++) {
            url = getWritingUrl(i);
            if ( url.contains(".com/s") || url.contains("audio-host.example") ){
                Uri uri = Uri.parse(url);
                filename = uri.getLastPathSegment();
                if ( new File(desiredLocation + "/" + filename).exists() ){
                }else{
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Lesson 1 check over getKeyboardLessonUrl, indices 0 to keyboardLessonMax. It returns false
     * for a null path or at the first missing hosted file.
     */
    public static boolean isKeyboardLessonCached(String desiredLocation) {
        if ( desiredLocation == null ){
            return false;
        }
        File cacheLocation = new File(desiredLocation);
        if (!cacheLocation.exists()) {
            cacheLocation.mkdirs();
        }
        String url,filename;
        for (int i = 0; i <= keyboardLessonMax; i++) {
            // Indices 7, 34 and 35 are skipped by number. getKeyboardLessonUrl also returns an
            // empty string for them, so the host test would pass them over anyway and the result
            // is the same.
            if (i == 7 || i == 34 || i == 35) {

            }else {
                // Index 0 has a URL in this lesson, unlike the other lesson tables, so the index 0
                // file is the first one tested.
                url = getKeyboardLessonUrl(i);
                if ( url.contains(".com/s") || url.contains("audio-host.example") ){
                    Uri uri = Uri.parse(url);
                    filename = uri.getLastPathSegment();
                    if ( new File(desiredLocation + "/" + filename).exists() ){
                    }else{
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Lesson 7 check over getHarmonicIntervalsUrl, indices 0 to harmonicIntervalsMax, with the
     * null guard and the early false.
     */
    public static boolean isHarmonicIntervalsCached(String desiredLocation) {
        if ( desiredLocation == null ){
            return false;
        }
        File cacheLocation = new File(desiredLocation);
        if (!cacheLocation.exists()) {
            cacheLocation.mkdirs();
        }
        String url,filename;
        // Gaps are 0, 6, 8, 9, 12 and 14, so 10 files are tested.
        for (int i = 0; i <= harmonicIntervalsMax; i++) {
            url = getHarmonicIntervalsUrl(i);
            if ( url.contains(".com/s") || url.contains("audio-host.example") ){
                Uri uri = Uri.parse(url);
                filename = uri.getLastPathSegment();
                if ( new File(desiredLocation + "/" + filename).exists() ){
                }else{
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Lesson 17 check over getFMajorChordUrl, indices 0 to fMajorChordMax. There is no null guard,
     * so a null path throws from new File.
     */
    public static boolean isFMajorChordCached(String
                                                      desiredLocation) {
        File cacheLocation = new File(desiredLocation);
        if (!cacheLocation.exists()) {
            cacheLocation.mkdirs();
        }
        String url,filename;
        // Gaps are 0, 14, 17, 18 and 22, which leaves 19 files.
        for (int i = 0; i <= fMajorChordMax; i++) {
            url = getFMajorChordUrl(i);
            if ( url.contains(".com/s") || url.contains("audio-host.example") ){
                Uri uri = Uri.parse(url);
                filename = uri.getLastPathSegment();
                if ( new File(desiredLocation + "/" + filename).exists() ){
                }else{
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Lesson 6 check over getIntervalsUrl, indices 0 to intervalsMax. A null path gives false.
     */
    public static boolean isIntervalsCached(String desiredLocation) {
        if ( desiredLocation == null ){
            return false;
        }
        File cacheLocation = new File(desiredLocation);
        if (!cacheLocation.exists()) {
            cacheLocation.mkdirs();
        }
        String url,filename;
        // Gaps are 0, 8, 12, 13, 17 and 18, which leaves 21 files. That matches the totalCount of
        // 21 that the lesson downloaders use for lesson 6.
        for (int i = 0; i <= intervalsMax; i++) {
            url = getIntervalsUrl(i);
            if ( url.contains(".com/s") || url.contains("audio-host.example") ){
                Uri uri = Uri.parse(url);
                filename = uri.getLastPathSegment();
                if ( new File(desiredLocation + "/" + filename).exists() ){
                }else{
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Lesson 16 check over getRightHandUrl, indices 0 to rightHandMax. There is no null guard, so
     * a null path throws from new File.
     */
    public static boolean isRightHandCached(String desiredLocation) {
        File cacheLocation = new File(desiredLocation);
        if (!cacheLocation.exists()) {
            cacheLocation.mkdirs();
        }
        String url,filename;
        // Gaps are 0, 5, 6, 12, 17, 19, 20, 28 and 29, which leaves 25 files.
        for (int i = 0; i <= rightHandMax; i++) {
            url = getRightHandUrl(i);
            if ( url.contains(".com/s") || url.contains("audio-host.example") ){
                Uri uri = Uri.parse(url);
                filename = uri.getLastPathSegment();
                if ( new File(desiredLocation + "/" + filename).exists() ){
                }else{
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Lesson 10 check over getChordUrl, indices 0 to chordsMax. A null path gives false.
     */
    public static boolean isChordsCached(String desiredLocation) {
        if ( desiredLocation == null ){
            return false;
        }
        File cacheLocation = new File(desiredLocation);
        if (!cacheLocation.exists()) {
            cacheLocation.mkdirs();
        }
        String url,filename;
        // 14 of the 23 indices have a URL here: 1 to 4, 6, 7, 9, 12, 15 to 18, 21 and 22.
        for (int i = 0; i <= chordsMax; i++) {
            url = getChordUrl(i);
            if ( url.contains(".com/s") || url.contains("audio-host.example") ){
                Uri uri = Uri.parse(url);
                filename = uri.getLastPathSegment();
                if ( new File(desiredLocation + "/" + filename).exists() ){
                }else{
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Lesson 13 check over getGChordUrl, indices 0 to gChordMax. There is no null guard, so a null
     * path throws from new File.
     */
    public static boolean isGChordCached(String desiredLocation) {
        File cacheLocation = new File(desiredLocation);
        if (!cacheLocation.exists()) {
            cacheLocation.mkdirs();
        }
        String url,filename;
        // Gaps are 0, 13, 17 to 19, 23 and 25 to 27, which leaves 21 files.
        for (int i = 0; i <= gChordMax; i++) {
            url = getGChordUrl(i);
            if ( url.contains(".com/s") || url.contains("audio-host.example") ){
                Uri uri = Uri.parse(url);
                filename = uri.getLastPathSegment();
                if ( new File(desiredLocation + "/" + filename).exists() ){
                }else{
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Lesson 3 check over getHandPositionUrl, indices 0 to handPositionMax. A null path gives
     * false.
     */
    public static boolean isHandPositionCached(String desiredLocation) {
        if ( desiredLocation == null ){
            return false;
        }
        File cacheLocation = new File(desiredLocation);
        if (!cacheLocation.exists()) {
            cacheLocation.mkdirs();
        }

        String url,filename;
        for (int i = 0; i <= handPositionMax; i++) {
            // Indices 12 and 13 are skipped by number. getHandPositionUrl returns an empty string
            // for both, so the skip does not change the result.
            if (i == 12 || i == 13) {

            }else{
                url = getHandPositionUrl(i);
                if ( url.contains(".com/s") || url.contains("audio-host.example") ){
                    Uri uri = Uri.parse(url);
                    filename = uri.getLastPathSegment();
                    if ( new File(desiredLocation + "/" + filename).exists() ){

                    }else{
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Lesson 12 check over getBNoteUrl, indices 0 to bNoteMax. A null path gives false.
     */
    public static boolean isBNoteCached(String desiredLocation) {
        if ( desiredLocation == null ){
            return false;
        }
        File cacheLocation = new File(desiredLocation);
        if (!cacheLocation.exists()) {
            cacheLocation.mkdirs();
        }
        String url,filename;
        // Gaps are 0, 5, 6, 17 and 20, which leaves 17 files.
        for (int i = 0; i <= bNoteMax; i++) {
            url = getBNoteUrl(i);
            if ( url.contains(".com/s") || url.contains("audio-host.example") ){
                Uri uri = Uri.parse(url);
                filename = uri.getLastPathSegment();
                if ( new File(desiredLocation + "/" + filename).exists() ){
                }else{
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Stops the two lesson downloaders and closes the current dialog. Only a task that reports
     * RUNNING is cancelled; one still PENDING or already FINISHED is left as it is. keyboardTask,
     * lessonInfoATask and lessonInfoBTask are not touched here.
     */
    public static void cancelRunningTasks() {
        if (lessonSetTask != null) {
            if (lessonSetTask.getStatus() == AsyncTask.Status.RUNNING) {
                // cancel(true) sets the flag the lesson loops test before each index, and it
                // interrupts the worker thread. The copy loop for the file in progress does not
                // test the flag itself.
                lessonSetTask.cancel(true);
            }
        }
        if (lessonTask != null) {
            if (lessonTask.getStatus() == AsyncTask.Status.RUNNING) {
                lessonTask.cancel(true);
            }
        }
        // A cancelled AsyncTask gets onCancelled instead of onPostExecute, and neither lesson task
        // dismisses its dialog in onCancelled, so the dialog is closed here. Only the newest
        // dialog is reachable through the static field.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

    }

    /**
     * Lesson 20 check over getFingerExerciseUrl, indices 0 to fingerExerciseMax. There is no null
     * guard. Every index except 0 has a URL, so 26 files are tested.
     */
    public static boolean isFingerExerciseCached(String desiredLocation){
        File cacheLocation = new File(desiredLocation);
        if (!cacheLocation.exists()) {
            cacheLocation.mkdirs();
        }
        String url,filename;
        for (int i = 0; i <= fingerExerciseMax; i++) {
            url = getFingerExerciseUrl(i);
            if ( url.contains(".com/s") || url.contains("audio-host.example") ){
                Uri uri = Uri.parse(url);
                filename = uri.getLastPathSegment();
                if ( new File(desiredLocation + "/" + filename).exists() ){
                }else{
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Fetches the keyboard audio set (indices 0 to keyboardAudioCount of getKeyboardAudioUrl) on a
     * background task, with no dialog or progress reporting. Files already present are skipped, so
     * a repeat call fetches only what is missing. isKeyboardCacheFull then counts the directory's
     * entries. The task goes into keyboardTask, replacing any earlier reference.
     */
    public static void downloadKeyboardAudio(final String desiredLocation) {
        keyboardTask = new AsyncTask<String, Integer, String>() {
            @Override
            protected String doInBackground(String... params) {
                // A null path ends the task before any file or network work, and nothing is
                // downloaded.
                if ( desiredLocation == null ){
                    return null;
                }
                InputStream input = null;
                OutputStream output = null;
                URLConnection connection = null;

                // Creating the directory first lets the exists test below treat an empty file name
                // as the directory itself.
                File cacheLocation = new File(desiredLocation);
                if (!cacheLocation.exists()) {
                    cacheLocation.mkdirs();
                }
                // downloadDir records the directory before the loop, whether or not any file is
                // fetched later.
                downloadDir = cacheLocation;
                String url = "";

                String filename = "";
                try {
                    // 73 indices are probed. Indices 45, 51, 53 and 54 give the same names as 23,
                    // 30, 32 and 33, so the exists test skips them once the earlier copy is saved.
                    for (int i = 0; i <= keyboardAudioCount; i++) {
                        url = getKeyboardAudioUrl(i);
                        // Only a URL with a host marker updates filename. A gap leaves the
                        // previous name in place, as noted below.
                        if ( url.contains(".com/s") || url.contains("audio-host.example") ){
                            Uri uri = Uri.parse(url);
                            filename = uri.getLastPathSegment();
                        }
                        // an entry without a hosted URL keeps the previous file name
                        if ( new File(desiredLocation + "/" + filename).exists() ){
                            // Index 0 has a URL, so a name is set before the first gap. At 7, 34
                            // and 35 the previous index's name is reused; that file already
                            // exists, either found or just downloaded, so the index is skipped
                            // without a request.
                            continue;
                        }

                        // LessonHost turns the string into the URL object. Any exception here ends
                        // the loop through the outer catch.
                        URL u = LessonHost.url(url);

                        // This connection is opened and connected, but this task does not use its
                        // content length. The bytes come from a second stream opened by
                        // u.openStream() below.
                        connection = u.openConnection();
                        connection.connect();

                        connection.getContentLength();


                        // The input stream opens before the output file is created, so a failure
                        // to connect leaves no empty file behind.
                        input = new BufferedInputStream(u.openStream());
                        output = new FileOutputStream(desiredLocation + "/" + filename);

                        try {
                            // The file is copied in 1 KB chunks until read returns -1 at end of
                            // stream. Each write uses count, so a short last read adds no padding.
                            byte data[] = new byte[1024];
                            int count;
                            while ((count = input.read(data)) != -1) {
                                output.write(data, 0, count);
                            }

                            // Flush and close before the next index, so the finished file is
                            // complete on disk when a later exists test or cache check looks for
                            // it.
                            output.flush();
                            output.close();
                            input.close();
                        } catch (IOException e) {
                            // a file cut off part-way is removed, so a later run fetches it again
                            closeQuietly(output);
                            closeQuietly(input);
                            new File(desiredLocation + "/" + filename).delete();
                            // Rethrowing hands the error to the outer catch, which ends the whole
                            // loop; the remaining indices wait for the next call.
                            throw e;
                        }
                    } //for loop
                }catch(Exception e){
                    // The failure is only logged, and the task returns null either way, so nothing
                    // outside can tell a complete run from one that stopped early.
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
            }

            @Override
            protected void onCancelled() {
                super.onCancelled();
            }
        };
        // From API 11, executeOnExecutor with THREAD_POOL_EXECUTOR lets this task run alongside
        // the other download tasks instead of queueing behind them on the default serial executor.
        // Older platforms have only execute.
        if (Build.VERSION.SDK_INT >= 11) {
            keyboardTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }else{
            keyboardTask.execute("");
        }

    }

    /**
     * Integer percent of partialValue over totalValue, capped at 100. For example, 20 of 40 gives
     * 50, 42 of 40 gives 105 and is returned as 100, and 1 of 3 truncates to 33. totalValue must
     * not be 0, because integer division by zero throws ArithmeticException. Each lesson branch
     * sets totalCount, the value passed here, to 4 or more.
     */
    private static int percentOf(int partialValue, int totalValue){
        int calculation =  ((partialValue*100)/totalValue);
        return ((calculation <= 100) ? calculation : 100);
    }


    /**
     * Lesson 2 check over getLeftHandUrl, indices 0 to leftHandMax. A null path gives false.
     */
    public static boolean isLeftHandCached(String desiredLocation) {
        if ( desiredLocation == null ){
            return false;
        }
        File cacheLocation = new File(desiredLocation);
        if (!cacheLocation.exists()) {
            cacheLocation.mkdirs();
        }
        String url,filename;
        for (int i = 0; i <= leftHandMax; i++) {
            // Indices 13 and 14 are skipped by number. getLeftHandUrl returns an empty string for
            // both, so the skip does not change the result.
            if (i == 13 || i == 14 ) {

            }else{
                // Indices 18 to 20 are also empty in getLeftHandUrl, so the last file tested is at
                // 17.
                url = getLeftHandUrl(i);
                if ( url.contains(".com/s") || url.contains("audio-host.example") ){
                    Uri uri = Uri.parse(url);
                    filename = uri.getLastPathSegment();

                    if ( new File(desiredLocation + "/" + filename).exists() ){

                    }else{
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Downloads lesson currentLesson and, on success, moves on to the next one, so one call walks
     * from the current lesson through lesson 20. Each lesson runs in its own AsyncTask with a
     * progress dialog. onPostExecute advances currentLesson and calls this method again on the UI
     * thread. Existing files are skipped, so after a failure the next call resumes at the same
     * lesson and fetches only what is missing.
     */
    public static void downloadLesson(final String desiredLocation,
                                      final Context context) {
        // 21 means lesson 20 has finished. The toast is shown and no task is started, so each
        // further call only shows the toast again.
        if (currentLesson == 21) {
            Toast.makeText(
                    context,
                    context.getResources().getString(
                            R.string.complete_lesson_twenty),
                    Toast.LENGTH_LONG).show();
            return;
        }

        // Sets the percent denominator and the loop bound for the lesson. For a currentLesson
        // outside 1 to 21, no branch matches, and both keep the values from the previous call.
        if (currentLesson == 1) {
            totalCount = 40;
            lastIndex = keyboardLessonMax;
        }
        else if (currentLesson == 2) {
            totalCount = 11;
            lastIndex = leftHandMax;
        }
        else if (currentLesson == 3) {
            totalCount = 13;
            lastIndex = handPositionMax;
        }
        else if (currentLesson == 4) {
            totalCount = 4;
            lastIndex = measureMax;
        }
        else if (currentLesson == 5) {
            totalCount = 4;
            lastIndex = notesBelowMax;
        }
        else if (currentLesson == 6) {
            totalCount = 21;
            lastIndex = intervalsMax;
        }
        else if (currentLesson == 7) {
            totalCount = 8;
            lastIndex = harmonicIntervalsMax;
        }
        else if (currentLesson == 8) {
            totalCount = 12;
            lastIndex = melodicFourthsMax;
        }
        else if (currentLesson == 9) {
            totalCount = 7;
            lastIndex = harmonicFourthsMax;
        }
        else if (currentLesson == 10) {
            totalCount = 13;
            lastIndex = chordsMax;
        }
        else if (currentLesson == 11) {
            totalCount = 25;
            lastIndex = bLeftHandMax;
        }
        else if (currentLesson == 12) {
            totalCount = 10;
            lastIndex = bNoteMax;
        }
        else if (currentLesson == 13) {
            totalCount = 16;
            lastIndex = gChordMax;
        }
        else if (currentLesson == 14) {
            totalCount = 37;
            lastIndex = timeSignatureMax;
        }
        else if (currentLesson == 15) {
            totalCount = 19;
            lastIndex = aLeftHandMax;
        }
        else if (currentLesson == 16) {
            totalCount = 9;
            lastIndex = rightHandMax;
        }
        else if (currentLesson == 17) {
            totalCount = 15;
            lastIndex = fMajorChordMax;
        }
        else if (currentLesson == 18) {
            totalCount = 12;
            lastIndex = gPositionMax;
        }
        else if (currentLesson == 19){
            totalCount = 14;
            lastIndex = writingMax;
        }
        else if (currentLesson == 20) {
            totalCount = 24;
            lastIndex = fingerExerciseMax;
        }

        // doInBackground reads the static currentLesson on every iteration rather than a copy, so
        // the lesson it fetches depends on that value staying put until onPostExecute advances it.
        lessonTask = new AsyncTask<String, Integer, String>() {
            // Loop position kept as a field so onProgressUpdate can put it in the message. It is
            // written on the worker thread and read on the UI thread.
            int index;
            // Copied when the task is built, so a later call cannot move this task's bound.
            final int taskLastIndex = lastIndex;
            // This task's own dialog, dismissed even after another task replaced the static one.
            ProgressDialog taskDialog;
            // Updates come only from publishProgress inside the copy loop. Indices skipped because
            // their file exists never refresh the bar or the text.
            @Override
            protected void onProgressUpdate(Integer... values) {
                // values[0] is the byte percent of the current file, 0 to 100. It goes to the
                // static dialog, which may belong to a task started later.
                progressDialog.setProgress(values[0]);
                // The message tracks files, not bytes. For lesson 1, percentOf(20, 40) is 50 at
                // index 20, and from index 40 on it is capped at 100.
                percentDone = percentOf(currentIndex,totalCount);
                if (percentDone == 100){
                    // Lesson 1 with totalCount 40 reaches this branch from index 40, while indices
                    // 41 and 42 may still be fetched.
                    progressDialog.setMessage(context.getResources().getString(R.string.completing)+ " " + context.getResources().getString(R.string.lesson)+ " " + currentLesson + ".. " + context.getResources().getString(R.string.just_a_moment));
                }else {
                    // Otherwise the text carries the lesson number, the file percent and
                    // index/totalCount. Lesson 6 at index 7 of 21 shows 33% and 7/21.
                    progressDialog.setMessage(context.getResources().getString(R.string.lesson) + " " + currentLesson + ".. " + percentDone + "%... " + context.getResources().getString(R.string.just_a_moment) + "..." + index + "/" + totalCount);
                }
            }

            @Override
            protected String doInBackground(String... params) {
                InputStream input = null;
                OutputStream output = null;
                URLConnection connection = null;

                // The directory must exist here: an index with an empty URL and no earlier name
                // builds a path ending in a slash, which names the directory itself, and that
                // index is skipped because the directory exists.
                File cacheLocation = new File(desiredLocation);
                if (!cacheLocation.exists()) {
                    cacheLocation.mkdirs();
                }
                downloadDir = cacheLocation;
                String url = "";

                String filename = "";
                try {
                    // isCancelled is tested before each index, so a cancel takes effect between
                    // files. taskLastIndex keeps the bound this task was built with.
                    for (index = 0; index <= taskLastIndex && !isCancelled(); index++) {
                        // currentIndex is published for onProgressUpdate, which computes the file
                        // percent from it.
                        currentIndex = index;
                        // Each lesson number selects its table, in the same order as the bound
                        // chosen above. With currentLesson outside 1 to 20, url stays empty and
                        // nothing is fetched.
                        if ( currentLesson == 1 ) {
                            url = getKeyboardLessonUrl(index);
                        }
                        else if ( currentLesson == 2 ) {
                            url = getLeftHandUrl(index);
                        }
                        else if ( currentLesson == 3 ) {
                            url = getHandPositionUrl(index);
                        }
                        else if ( currentLesson == 4 ) {
                            url = getMeasureUrl(index);
                        }
                        else if ( currentLesson == 5 ) {
                            url = getNotesBelowUrl(index);
                        }
                        else if ( currentLesson == 6 ) {
                            url = getIntervalsUrl(index);
                        }
                        else if ( currentLesson == 7 ) {
                            url = getHarmonicIntervalsUrl(index);
                        }
                        else if ( currentLesson == 8 ) {
                            url = getMelodicFourthsUrl(index);
                        }
                        else if ( currentLesson == 9 ) {
                            url = getHarmonicFourthsUrl(index);
                        }
                        else if ( currentLesson == 10 ) {
                            url = getChordUrl(index);
                        }
                        else if ( currentLesson == 11 ) {
                            url = getBLeftHandUrl(index);
                        }
                        else if ( currentLesson == 12 ) {
                            url = getBNoteUrl(index);
                        }
                        else if ( currentLesson == 13 ) {
                            url = getGChordUrl(index);
                        }
                        else if ( currentLesson == 14 ) {
                            url = getTimeSignatureUrl(index);
                        }
                        else if ( currentLesson == 15 ) {
                            url = getALeftHandUrl(index);
                        }
                        else if ( currentLesson == 16 ) {
                            url = getRightHandUrl(index);
                        }
                        else if ( currentLesson == 17 ) {
                            url = getFMajorChordUrl(index);
                        }
                        else if ( currentLesson == 18 ) {
                            url = getGPositionUrl(index);
                        }
                        else if ( currentLesson == 19 ) {
                            url = getWritingUrl(index);
                        }
                        else if ( currentLesson == 20 ) {
                            url = getFingerExerciseUrl(index);
                        }

                        // Only a hosted URL updates filename. For a gap, the name from the last
                        // hosted index stays and is found below.
                        if ( url.contains(".com/s") || url.contains("audio-host.example") ){
                            Uri uri = Uri.parse(url);
                            filename = uri.getLastPathSegment();
                        }
                        // an entry without a hosted URL keeps the previous file name
                        if ( new File(desiredLocation + "/" + filename).exists() ){
                            // An existing file, whether from an earlier run, from another lesson
                            // sharing the directory, or reused by a gap, costs no request.
                            continue;
                        }

                        // LessonHost turns the string into the URL object. A failure here goes to
                        // the outer catch and stops the chain at this lesson.
                        URL u = LessonHost.url(url);

                        connection = u.openConnection();
                        connection.connect();

                        // The content length from this first connection is the divisor for the
                        // byte percent. The bytes themselves come from the separate stream opened
                        // next.
                        int connectionLength = connection.getContentLength();


                        // The input opens before the output file is created, so a failed
                        // connection leaves no empty file to be taken as cached.
                        input = new BufferedInputStream(u.openStream());
                        output = new FileOutputStream(desiredLocation + "/" + filename);

                        try {
                            byte data[] = new byte[1024];
                            long progress = 0L;
                            int count;
                            while ((count = input.read(data)) != -1) {
                                progress += count;
                                // For example, a 51,200-byte file after its first 1,024-byte chunk
                                // publishes 1024*100/51200 = 2. progress is a long, so
                                // progress*100 stays exact for large files.
                                publishProgress((int) ((progress * 100) / connectionLength));
                                output.write(data, 0, count);
                            }

                            // Flush and close before the next index, so the file on disk is
                            // complete when it is next tested for.
                            output.flush();
                            output.close();
                            input.close();
                        } catch (IOException e) {
                            // a file cut off part-way is removed, so a later run fetches it again
                            closeQuietly(output);
                            closeQuietly(input);
                            new File(desiredLocation + "/" + filename).delete();
                            // Only an IOException passes through this handler and has its file
                            // deleted. Any other exception skips the handler and goes straight to
                            // the outer catch.
                            throw e;
                        }
                    }
                }catch(Exception e){
                    // Errors are logged and handed to onPostExecute, which stops the chain at
                    // this lesson, so a lesson with missing files does not count as done.
                    e.printStackTrace();
                    return e.toString();
                }

                // null tells onPostExecute that the lesson succeeded. A cancelled task also
                // returns here, but AsyncTask then calls onCancelled instead of onPostExecute.
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                // Runs on the UI thread after doInBackground, with its result.
                super.onPostExecute(result);
                // Dismiss before starting the next lesson, whose onPreExecute runs inside
                // executeOnExecutor and shows the new dialog.
                if (taskDialog != null) taskDialog.dismiss();

                // The static lessonTask may be this task or one started by a later call. Either
                // way, it is cancelled if it reports RUNNING before downloadLesson replaces the
                // reference.
                if (lessonTask != null) {
                    if (lessonTask.getStatus() == AsyncTask.Status.RUNNING) {
                        lessonTask.cancel(true);
                    }
                }
                // A failed lesson stops the chain, and the next call starts it again.
                if (result != null) return;
                // Advance only on success, then start the next lesson. At 21, the next call shows
                // the completion toast instead of starting a task.
                currentLesson++;
                downloadLesson(desiredLocation, context);
            }

            @Override
            protected void onCancelled() {
                // A cancelled task ends here. currentLesson is not advanced, the chain stops, and
                // the dialog stays open unless cancelRunningTasks dismisses it.
                super.onCancelled();
            }

            @Override
            protected void onPreExecute() {
                // Builds and shows the dialog on the UI thread before doInBackground runs. The
                // same object goes into taskDialog and the static progressDialog. Any exception
                // while building or showing it is logged and the download still runs, which is why
                // onPostExecute checks taskDialog for null.
                try {
                    taskDialog = progressDialog = new ProgressDialog(context);
                    progressDialog.setMessage(context.getResources().getString(R.string.lesson)+ " " + currentLesson + "... 0%... " + context.getResources().getString(R.string.just_a_moment));
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    // The back key can dismiss the dialog but a touch outside cannot. No cancel
                    // listener is set, so dismissing the dialog does not stop the task.
                    progressDialog.setCancelable(true);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.show();
                }catch(Exception e){
                    e.printStackTrace();

                }
            }
        };
        // From API 11, the task runs on THREAD_POOL_EXECUTOR so it does not wait behind the other
        // download tasks on the serial executor. Older platforms use execute.
        if (Build.VERSION.SDK_INT >= 11) {
            lessonTask.executeOnExecutor(
                    AsyncTask.THREAD_POOL_EXECUTOR);
        }else{
            lessonTask.execute("");
        }
    }


    /**
     * Fetches indices 0 to lessonInfoAMax of getLessonInfoAUrl into desiredLocation in the
     * background, with no dialog or progress. It follows the same skip, delete-on-failure and
     * stop-on-error rules as downloadKeyboardAudio. The task is kept in lessonInfoATask.
     */
    public static void downloadLessonInfoA(final String desiredLocation) {
        lessonInfoATask = new AsyncTask<String, Integer, String>() {
            @Override
            protected String doInBackground(String... params) {
                // A null path ends the task before any file or network work.
                if ( desiredLocation == null ){
                    return null;
                }
                InputStream input = null;
                OutputStream output = null;
                URLConnection connection = null;

                File cacheLocation = new File(desiredLocation);
                if (!cacheLocation.exists()) {
                    cacheLocation.mkdirs();
                }
                // downloadDir records this directory before the loop starts.
                downloadDir = cacheLocation;
                String url = "";

                String filename = "";
                try {
                    // All 13 indices have a URL, so each iteration sets its own file name.
                    for (int i = 0; i <= lessonInfoAMax; i++) {
                        url = getLessonInfoAUrl(i);
                        if ( url.contains(".com/s") || url.contains("audio-host.example") ){
                            Uri uri = Uri.parse(url);
                            filename = uri.getLastPathSegment();
                        }
                        // A file already present from an earlier run is skipped, which is what
                        // lets a repeated call resume after a failure.
                        if ( new File(desiredLocation + "/" + filename).exists() ){
                            continue;
                        }

                        // LessonHost turns the string into the URL object; a failure here ends the
                        // loop.
                        URL u = LessonHost.url(url);

                        // The connection is opened and connected, but the data is read from the
                        // separate stream opened by u.openStream() below.
                        connection = u.openConnection();
                        connection.connect();

                        connection.getContentLength();


                        // The input opens before the output file is created, so a failed
                        // connection leaves no empty file behind.
                        input = new BufferedInputStream(u.openStream());
                        output = new FileOutputStream(desiredLocation + "/" + filename);

                        try {
                            byte data[] = new byte[1024];
                            int count;
                            // Copy in 1 KB chunks until end of stream, writing exactly count bytes
                            // each time.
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
                            new File(desiredLocation + "/" + filename).delete();
                            // Rethrowing ends the whole loop through the outer catch; the
                            // remaining indices wait for the next call.
                            throw e;
                        }
                    } //for loop
                }catch(Exception e){
                    // Errors are only logged and the result is null either way, so a partial run
                    // looks like a complete one to the caller.
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
            }

            @Override
            protected void onCancelled() {
                super.onCancelled();
            }
        };
        // From API 11, this runs on the thread pool so it can overlap the other download tasks.
        // Older platforms use execute.
        if (Build.VERSION.SDK_INT >= 11) {
            lessonInfoATask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }else{
            lessonInfoATask.execute("");
        }

    }

    /**
     * Fetches indices 0 to lessonInfoBMax of getLessonInfoBUrl into desiredLocation in the
     * background, with no dialog or progress. It follows the same skip, delete-on-failure and
     * stop-on-error rules as downloadLessonInfoA. The task is kept in lessonInfoBTask.
     */
    public static void downloadLessonInfoB(final String desiredLocation) {
        lessonInfoBTask = new AsyncTask<String, Integer, String>() {
            @Override
            protected String doInBackground(String... params) {
                // A null path ends the task before any file or network work.
                if ( desiredLocation == null ){
                    return null;
                }
                InputStream input = null;
                OutputStream output = null;
                URLConnection connection = null;

                File cacheLocation = new File(desiredLocation);
                if (!cacheLocation.exists()) {
                    cacheLocation.mkdirs();
                }
                // downloadDir records this directory before the loop starts.
                downloadDir = cacheLocation;
                String url = "";

                String filename = "";
                try {
                    // All 17 indices have a URL. Indices 13 to 16 end in .mid or .midi rather than
                    // .mp3, and the files keep those names.
                    for (int i = 0; i <= lessonInfoBMax; i++) {
                        url = getLessonInfoBUrl(i);
                        if ( url.contains(".com/s") || url.contains("audio-host.example") ){
                            Uri uri = Uri.parse(url);
                            filename = uri.getLastPathSegment();
                        }
                        // A file already present is skipped. Index 3's file is the same one lesson
                        // 1 uses at index 0, so with a shared directory either download provides
                        // it.
                        if ( new File(desiredLocation + "/" + filename).exists() ){
                            continue;
                        }

                        // LessonHost turns the string into the URL object; a failure here ends the
                        // loop.
                        URL u = LessonHost.url(url);

                        // The connection is opened and connected, but the data is read from the
                        // separate stream opened by u.openStream() below.
                        connection = u.openConnection();
                        connection.connect();

                        connection.getContentLength();


                        // The input opens before the output file is created, so a failed
                        // connection leaves no empty file behind.
                        input = new BufferedInputStream(u.openStream());
                        output = new FileOutputStream(desiredLocation + "/" + filename);

                        try {
                            byte data[] = new byte[1024];
                            int count;
                            // Copy in 1 KB chunks until end of stream, writing exactly count bytes
                            // each time.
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
                            new File(desiredLocation + "/" + filename).delete();
                            // Rethrowing ends the whole loop through the outer catch; the
                            // remaining indices wait for the next call.
                            throw e;
                        }
                    } //for loop
                }catch(Exception e){
                    // Errors are only logged and the result is null either way.
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
            }

            @Override
            protected void onCancelled() {
                super.onCancelled();
            }
        };
        // From API 11, this runs on the thread pool so it can overlap the other download tasks.
        // Older platforms use execute.
        if (Build.VERSION.SDK_INT >= 11) {
            lessonInfoBTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }else{
            lessonInfoBTask.execute("");
        }

    }

    /**
     * Downloads a single lesson, lessonNumberA from 1 to 20, with a progress dialog. When it
     * finishes, it clears the file-missing flags in LessonStateE, LessonStateX and LessonScreen.
     * It neither chains to the next lesson nor touches currentLesson. It writes the same statics
     * as downloadLesson (totalCount, lastIndex, currentIndex, progressDialog), so running both at
     * once makes each read the other's values.
     * Only the loop bound and the dialog it dismisses stay each task's own: it copies lastIndex
     * when it is built.
     */
    public static void downloadLessonWithDialog(final int lessonNumberA,
                                                final String desiredLocation,
                                                final Context context) {
        // lessonNumber is never reassigned, so it is effectively final and the anonymous task
        // below can read it.
        int lessonNumber = lessonNumberA;

        // Same lesson table as downloadLesson. A number outside 1 to 20 matches no branch and
        // leaves totalCount and lastIndex from the previous call. The task's url then stays empty,
        // so nothing is fetched, but the flags are still cleared.
        if (lessonNumber == 1) {
            totalCount = 40;
            lastIndex = keyboardLessonMax;
        }
        else if (lessonNumber == 2) {
            totalCount = 11;
            lastIndex = leftHandMax;
        }
        else if (lessonNumber == 3) {
            totalCount = 13;
            lastIndex = handPositionMax;
        }
        else if (lessonNumber == 4) {
            totalCount = 4;
            lastIndex = measureMax;
        }
        else if (lessonNumber == 5) {
            totalCount = 4;
            lastIndex = notesBelowMax;
        }
        else if (lessonNumber ==6) {
            totalCount = 21;
            lastIndex = intervalsMax;
        }
        else if (lessonNumber ==7) {
            totalCount = 8;
            lastIndex = harmonicIntervalsMax;
        }
        else if (lessonNumber ==8) {
            totalCount = 12;
            lastIndex = melodicFourthsMax;
        }
        else if (lessonNumber == 9) {
            totalCount = 7;
            lastIndex = harmonicFourthsMax;
        }
        else if (lessonNumber == 10) {
            totalCount = 13;
            lastIndex = chordsMax;
        }
        else if (lessonNumber == 11) {
            totalCount = 25;
            lastIndex = bLeftHandMax;
        }
        else if (lessonNumber == 12) {
            totalCount = 10;
            lastIndex = bNoteMax;
        }
        else if (lessonNumber == 13) {
            totalCount = 16;
            lastIndex = gChordMax;
        }
        else if (lessonNumber == 14) {
            totalCount = 37;
            lastIndex = timeSignatureMax;
        }
        else if (lessonNumber == 15) {
            totalCount = 19;
            lastIndex = aLeftHandMax;
        }
        else if (lessonNumber == 16) {
            totalCount = 9;
            lastIndex = rightHandMax;
        }
        else if (lessonNumber == 17) {
            totalCount = 15;
            lastIndex = fMajorChordMax;
        }
        else if (lessonNumber == 18) {
            totalCount = 12;
            lastIndex = gPositionMax;
        } else if (lessonNumber == 19) {
            totalCount = 14;
            lastIndex = writingMax;
        }
        else if (lessonNumber == 20) {
            totalCount = 24;
            lastIndex = fingerExerciseMax;
        }

        // Replaces the static reference, so cancelRunningTasks reaches only the newest
        // single-lesson task.
        lessonSetTask = new AsyncTask<String, Integer, String>() {
            // Loop position kept as a field so onProgressUpdate can show it. It is written on the
            // worker thread and read on the UI thread.
            int index;
            // Copied when the task is built, so a later call cannot move this task's bound.
            final int taskLastIndex = lastIndex;
            // This task's own dialog, dismissed even after another task replaced the static one.
            ProgressDialog taskDialog;
            // Runs on the worker thread and returns null on every path, so onPostExecute cannot
            // tell success from failure by its argument.
            @Override
            protected String doInBackground(String... params) {
                // A null path returns at once. onPostExecute still runs and clears the
                // file-missing flags.
                if ( desiredLocation == null ){
                    return null;
                }
                InputStream input = null;
                OutputStream output = null;
                URLConnection connection = null;

                File cacheLocation = new File(desiredLocation);
                if (!cacheLocation.exists()) {
                    cacheLocation.mkdirs();
                }
                // downloadDir records this directory before the loop starts.
                downloadDir = cacheLocation;
                String url = "";

                String filename = "";
                try {
                    // isCancelled is tested before each index, so a cancel takes effect between
                    // files and then leads to onCancelled rather than onPostExecute.
                    for (index = 0; index <= taskLastIndex && !isCancelled(); index++) {
                        // currentIndex is published for the file percent in onProgressUpdate. It
                        // is the same static that downloadLesson writes.
                        currentIndex = index;
                        // lessonNumber picks the table in the same order as the bound chosen
                        // above. A number outside 1 to 20 leaves url empty.
                        if ( lessonNumber == 1 ) {
                            url = getKeyboardLessonUrl(index);
                        }
                        else if ( lessonNumber == 2 ) {
                            url = getLeftHandUrl(index);
                        }
                        else if ( lessonNumber == 3 ) {
                            url = getHandPositionUrl(index);
                        }
                        else if ( lessonNumber == 4 ) {
                            url = getMeasureUrl(index);
                        }
                        else if ( lessonNumber == 5 ) {
                            url = getNotesBelowUrl(index);
                        }
                        else if ( lessonNumber == 6 ) {
                            url = getIntervalsUrl(index);
                        }
                        else if ( lessonNumber == 7 ) {
                            url = getHarmonicIntervalsUrl(index);
                        }
                        else if ( lessonNumber == 8 ) {
                            url = getMelodicFourthsUrl(index);
                        }
                        else if ( lessonNumber == 9 ) {
                            url = getHarmonicFourthsUrl(index);
                        }
                        else if ( lessonNumber == 10 ) {
                            url = getChordUrl(index);
                        }
                        else if ( lessonNumber == 11 ) {
                            url = getBLeftHandUrl(index);
                        }
                        else if ( lessonNumber == 12 ) {
                            url = getBNoteUrl(index);
                        }
                        else if ( lessonNumber == 13 ) {
                            url = getGChordUrl(index);
                        }
                        else if ( lessonNumber == 14 ) {
                            url = getTimeSignatureUrl(index);
                        }
                        else if ( lessonNumber == 15 ) {
                            url = getALeftHandUrl(index);
                        }
                        else if ( lessonNumber == 16 ) {
                            url = getRightHandUrl(index);
                        }
                        else if ( lessonNumber == 17 ) {
                            url = getFMajorChordUrl(index);
                        }
                        else if ( lessonNumber == 18 ) {
                            url = getGPositionUrl(index);
                        }
                        else if ( lessonNumber == 19 ) {
                            url = getWritingUrl(index);
                        }
                        else if ( lessonNumber == 20 ) {
                            url = getFingerExerciseUrl(index);
                        }

                        // Only a hosted URL updates filename. A gap keeps the name from the last
                        // hosted index.
                        if ( url.contains(".com/s") || url.contains("audio-host.example") ){
                            Uri uri = Uri.parse(url);
                            filename = uri.getLastPathSegment();
                        }
                        // an entry without a hosted URL keeps the previous file name
                        if ( new File(desiredLocation + "/" + filename).exists() ){
                            // An existing file costs no request, so rerunning a lesson after a
                            // failure fetches only what is missing.
                            continue;
                        }

                        // LessonHost turns the string into the URL object; a failure here ends the
                        // loop through the outer catch.
                        URL u = LessonHost.url(url);

                        connection = u.openConnection();
                        connection.connect();

                        // The content length of this first connection is the divisor for the byte
                        // percent. The bytes are read from the separate stream opened next.
                        int connectionLength = connection.getContentLength();


                        // The input opens before the output file is created, so a failed
                        // connection leaves no empty file to be taken as cached.
                        input = new BufferedInputStream(u.openStream());
                        output = new FileOutputStream(desiredLocation + "/" + filename);

                        try {
                            byte data[] = new byte[1024];
                            long progress = 0L;
                            int count;
                            while ((count = input.read(data)) != -1) {
                                progress += count;
                                // For example, a 20,480-byte file after 10,240 bytes publishes
                                // 10240*100/20480 = 50. The long arithmetic keeps progress*100
                                // exact.
                                publishProgress((int) ((progress * 100) / connectionLength));
                                output.write(data, 0, count);
                            }

                            // Flush and close before the next index, so the file is complete when
                            // it is next tested for.
                            output.flush();
                            output.close();
                            input.close();
                        } catch (IOException e) {
                            // a file cut off part-way is removed, so a later run fetches it again
                            closeQuietly(output);
                            closeQuietly(input);
                            new File(desiredLocation + "/" + filename).delete();
                            // Only an IOException passes through this handler and has its file
                            // deleted. Any other exception goes straight to the outer catch.
                            throw e;
                        }
                    }
                }catch(Exception e){
                    // On failure the UnlockLesson flag is set and the task still returns null.
                    // onPostExecute then dismisses the dialog and clears the file-missing flags as
                    // after a success, so skipNextCheck is the only trace of the error here.
                    UnlockLesson.skipNextCheck = true;
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                // values[0] is the byte percent of the current file. It goes to the static dialog,
                // which may belong to a task started later.
                progressDialog.setProgress(values[0]);
                // The text tracks files, not bytes. For lesson 19, with totalCount 14, index 7
                // gives percentOf(7, 14) = 50.
                percentDone = percentOf(currentIndex,totalCount);
                if (percentDone == 100){
                    // Reached from index totalCount on, which can come before the loop's last
                    // index. For lesson 19, this shows from index 14 while indices up to
                    // writingMax, 20, remain.
                    progressDialog.setMessage(context.getResources().getString(R.string.completing)+ ". " + context.getResources().getString(R.string.just_a_moment) );
                }else {
                    // Unlike downloadLesson's text, this one has no lesson number: only the
                    // percent and index/totalCount, such as 50% and 7/14.
                    progressDialog.setMessage(percentDone + "%... " + context.getResources().getString(R.string.just_a_moment) + "..." + index + "/" + totalCount);
                }
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // Closes the dialog created in this task's onPreExecute, even when another lesson
                // task has replaced the static one since.
                taskDialog.dismiss();
                // The three flags are cleared without any is...Cached check, so they say the
                // download ran, not that every file arrived.
                LessonScene.fileMissing = false;
                LessonStateX.altLayout = false;
                LessonScreen2.isFileMissing = false;
            }

            @Override
            protected void onCancelled() {
                // A cancelled task skips onPostExecute, so its dialog stays open and the flags
                // stay set unless cancelRunningTasks dismisses the dialog.
                super.onCancelled();
            }

            @Override
            protected void onPreExecute() {
                // Unlike downloadLesson, this onPreExecute has no try block. AsyncTask calls it
                // inside executeOnExecutor, so an exception here reaches the caller of
                // downloadLessonWithDialog before any download starts.
                taskDialog = progressDialog = new ProgressDialog(context);
                progressDialog.setMessage("0%... " + context.getResources().getString(R.string.just_a_moment));
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setCancelable(true);
                // The back key can dismiss the dialog but a touch outside cannot. No cancel
                // listener is set, so dismissing it does not stop the task.
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
            }
        };
        // From API 11, the task runs on THREAD_POOL_EXECUTOR so it can overlap other download
        // tasks. Older platforms use execute.
        if (Build.VERSION.SDK_INT >= 11) {
            lessonSetTask.executeOnExecutor(
                    AsyncTask.THREAD_POOL_EXECUTOR);
        }else{
            lessonSetTask.execute("");
        }
    }

    /**
     * True when the directory exists and holds at least 66 entries. Every entry counts, whatever
     * its name, so files of other lessons in the same directory count too. The path must be a
     * readable directory: listFiles() returns null otherwise, and .length then throws.
     */
    public static boolean isKeyboardCacheFull(String desiredLocation){
        File cacheLocation = new File(desiredLocation);
        // A directory with 65 entries returns false and one with 66 or more returns true. A
        // missing directory returns false without calling listFiles, because && stops after
        // exists().
        return (cacheLocation.exists() && (cacheLocation.listFiles().length>=keyboardAudioFiles));
    }

    /**
     * Reports whether all 13 lesson info A files exist. Every index from 0 to lessonInfoAMax has a
     * URL, so each one is tested. There is no null guard, so a null path throws from new File, and
     * the directory is created if missing.
     */
    public static boolean isLessonInfoACached(String desiredLocation){
        File cacheLocation = new File(desiredLocation);
        if (!cacheLocation.exists()) {
            cacheLocation.mkdirs();
        }
        String url,filename;
        // Index 0 has a URL in this table, so the loop's start at 0 matters here, unlike in most
        // lesson tables.
        for (int i = 0; i <= lessonInfoAMax; i++) {
            url = getLessonInfoAUrl(i);
            if ( url.contains(".com/s") || url.contains("audio-host.example") ){
                Uri uri = Uri.parse(url);
                filename = uri.getLastPathSegment();
                if ( new File(desiredLocation + "/" + filename).exists() ){

                }else{
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Reports whether all 17 lesson info B files exist. Every index from 0 to lessonInfoBMax has a
     * URL, so each one is tested. There is no null guard, so a null path throws from new File, and
     * the directory is created if missing.
     */
    public static boolean isLessonInfoBCached(String desiredLocation){
        File cacheLocation = new File(desiredLocation);
        if (!cacheLocation.exists()) {
            cacheLocation.mkdirs();
        }
        String url,filename;
        for (int i = 0; i <= lessonInfoBMax; i++) {
            // Indices 13 to 16 are MIDI files, and they count for this check the same way as the
            // MP3 entries.
            url = getLessonInfoBUrl(i);
            if ( url.contains(".com/s") || url.contains("audio-host.example") ){
                Uri uri = Uri.parse(url);
                filename = uri.getLastPathSegment();
                if ( new File(desiredLocation + "/" + filename).exists() ){

                }else{
                    return false;
                }
            }
        }
        return true;
    }


    //URLS
    public static String getIntervalsUrl(int num) {
        // Lesson 6 table. It maps listed indices from 1 to 26 to a hosted audio URL and returns an
        // empty string for 0, 8, 12, 13, 17 and 18 and for anything outside 1 to 26. Index 5
        // shares its file with index 3 of getHarmonicIntervalsUrl, and 26 with index 15 of that
        // table and index 5 of getHarmonicFourthsUrl.
        String url = "";
            if (num == 1) {
                url = "https://www.dropbox.com/s/5bvinas730w09f0/melodic_intervals.mp3?dl=1";
            }
            else if (num == 2) {
                url = "https://www.dropbox.com/s/o71n1br9ekixcvi/distances_between.mp3?dl=1";
            }
            else if (num == 3) {
                url = "https://www.dropbox.com/s/j7ojw7l2864yupk/these_intervals.mp3?dl=1";
            }
            else if (num == 4) {
                url = "https://www.dropbox.com/s/nyrqm1alyo4sm2o/notes_played.mp3?dl=1";
            }
            else if (num == 5) {
                url = "https://www.dropbox.com/s/vxgd3c05svaj9ch/we_call_the_intervals.mp3?dl=1";
            }
            else if (num == 6) {
                url = "https://www.dropbox.com/s/8ddc4xhmio7ncu3/play_these.mp3?dl=1";
            }
            else if (num == 7) {
                url = "https://www.dropbox.com/s/nlklqicshm2492l/listen_to.mp3?dl=1";
            }
            else if (num == 9) {
                url = "https://www.dropbox.com/s/alk75gh5mno2kdv/dynamic_signs.mp3?dl=1";
            }
            else if (num == 10) {
                url = "https://www.dropbox.com/s/lz7ozm3a4l9uj93/the_ff_contains.mp3?dl=1";
            }
            else if (num == 11) {
                url = "https://www.dropbox.com/s/jlz8xogekcphpax/au_claire.mp3?dl=1";
            }
            else if (num == 14) {
                url = "https://www.dropbox.com/s/s32i6ip6kdb0ox9/congrats_au_claire.mp3?dl=1";
            }
            else if (num == 15) {
                url = "https://www.dropbox.com/s/2kfsuxm9rl70qwq/tisket_tasket.mp3?dl=1";
            }
            else if (num == 16) {
                url = "https://www.dropbox.com/s/g7u9jgb1l89bcn0/mf.mp3?dl=1";
            }
            else if (num == 19) {
                url = "https://www.dropbox.com/s/n3xq5dqh2vnvi3r/measuring_melodic.mp3?dl=1";
            }
            else if (num == 20) {
                url = "https://www.dropbox.com/s/grs6hxsdd4cp4ut/the_distance.mp3?dl=1";
            }
            else if (num == 21) {
                url = "https://www.dropbox.com/s/0tvvryi1t1kdvob/seconds_go_from.mp3?dl=1";
            }
            else if (num == 22) {
                url = "https://www.dropbox.com/s/3366kq54gfvrtoa/or_from.mp3?dl=1";
            }
            else if (num == 23) {
                url = "https://www.dropbox.com/s/1vji1904hrhqsuo/when_you_skip.mp3?dl=1";
            }
            else if (num == 24) {
                url = "https://www.dropbox.com/s/puhyt8ov2i7yg6r/thirds_go_from.mp3?dl=1";
            }
            else if (num == 25) {
                url = "https://www.dropbox.com/s/rkfcl1y5pwt5cnp/or_from_space.mp3?dl=1";
            }
            else if (num == 26) {
                url = "https://www.dropbox.com/s/2fdpnexbd0bi5jp/study_intervals.mp3?dl=1";
            }
        // Unmatched numbers, including negatives, fall through every branch and return the
        // starting empty string; no input throws.
        return url;
    }

    /**
     * Lesson 16 table. It returns a URL for 25 indices from 1 to 33 and an empty string for 0, 5,
     * 6, 12, 17, 19, 20, 28, 29 and anything outside the range. Indices 13, 18 and 21 give the
     * same URLs as getALeftHandUrl at the same indices, so those files are shared when the lessons
     * use one directory.
     */
    public static String getRightHandUrl(int num) {
        String url = "";

            if (num == 1) {
                url = "https://www.dropbox.com/s/uyyv4plcb2njr2b/intro_a_rh.mp3?dl=1";
            }
            else if (num == 2) {
                url = "https://www.dropbox.com/s/3tscgtnd96hvo0y/to_find_a_rh.mp3?dl=1";
            }
            else if (num == 3) {
                url = "https://www.dropbox.com/s/vkkqkb7tyislbi1/shift_all.mp3?dl=1";
            }
            else if (num == 4) {
                url = "https://www.dropbox.com/s/abmhf4yk3nqmree/play_slowly.mp3?dl=1";
            }
            else if (num == 7) {
                url = "https://www.dropbox.com/s/9q1tjh5gvzjtvwr/congrats_brother_john.mp3?dl=1";
            }
            else if (num == 8) {
                url = "https://www.dropbox.com/s/n5mmjspu1cfk7co/great_job_keep.mp3?dl=1";
            }
            else if (num == 9) {
                url = "https://www.dropbox.com/s/rxbw9ujybinf05t/c_f_chords_rh.mp3?dl=1";
            }
            else if (num == 10) {
                url = "https://www.dropbox.com/s/ytbi1kjt032uut2/chord_symbol_c.mp3?dl=1";
            }
            else if (num == 11) {
                url = "https://www.dropbox.com/s/wzpnpz2ril33m3f/chord_symbol_f.mp3?dl=1";
            }
            else if (num == 13) {
                url = "https://www.dropbox.com/s/3c2tca40h9znt4a/practice_chang.mp3?dl=1";
            }
            else if (num == 14){
                url = "https://www.dropbox.com/s/uyrm9n6dz9c0zzt/first_finger_plays_c.mp3?dl=1";
            }
            else if (num == 15){
                url = "https://www.dropbox.com/s/wznquvkyid558nt/third_finger_moves.mp3?dl=1";
            }
            else if (num == 16){
                url = "https://www.dropbox.com/s/5vb2r22ghuyt7tl/practice_slowly.mp3?dl=1";
            }
            else if (num == 18){
                url = "https://www.dropbox.com/s/t7bzrs0rvn2cxoq/warm_up_using_c.mp3?dl=1";
            }

            else if (num == 21){
                url = "https://www.dropbox.com/s/2xqjcoanx0ycc46/saints_go_marching.mp3?dl=1";
            }


            else if (num == 22){
                url = "https://www.dropbox.com/s/jml2uvj21il0yu5/saints_go_with_lh_rh.mp3?dl=1";
            }
            else if (num == 23){
                url = "https://www.dropbox.com/s/3zmb85hzf14cqnm/real_piano_needed.mp3?dl=1";
            }
            else if (num == 24){
                url = "https://www.dropbox.com/s/taj0j4tdaksabpg/real_piano_needed_two.mp3?dl=1";
            }
            else if (num == 25){
                url = "https://www.dropbox.com/s/vf0dor6fkorg4h1/no_detecting_hits.mp3?dl=1";
            }
            else if (num == 26){
                url = "https://www.dropbox.com/s/l69x6h3y2qmi1xz/are_you_ready.mp3?dl=1";
            }
            else if (num == 27){
                url = "https://www.dropbox.com/s/2ccvjvj25vhg10w/lets_get_wild.mp3?dl=1";
            }
            else if (num == 30){
                url = "https://www.dropbox.com/s/vfzzjtn6i7hk382/after_you_have.mp3?dl=1";
            }
            else if (num == 31){
                url = "https://www.dropbox.com/s/hyt4ogdvingiska/instead_of_playing.mp3?dl=1";
            }
            else if (num == 32){
                url = "https://www.dropbox.com/s/je75yfqkpfrt1dz/youll_be_playing.mp3?dl=1";
            }
            else if (num == 33){
                url = "https://www.dropbox.com/s/axmnnjx6m95u35i/congrats_great_job.mp3?dl=1";
            }
        // Only one branch can match a given number, so the blank lines and branch order inside the
        // chain do not affect the result.
        return url;
    }

    /**
     * Lesson 10 table. 14 indices from 1 to 22 return a URL; 0, 5, 8, 10, 11, 13, 14, 19 and 20
     * return an empty string. Index 21 matches index 7 of getRightHandUrl, and 22 matches index 14
     * of getHandPositionUrl.
     */
    public static String getChordUrl(int num) {
        String url = "";
            if (num == 1) {
                url = "https://www.dropbox.com/s/tdvg1gljwazpffr/the_c_major_chord.mp3?dl=1";
            }
            else if (num == 2) {
                url = "https://www.dropbox.com/s/b9f6zbk8cmdzj4e/a_chord_is.mp3?dl=1";
            }
            else if (num == 3) {
                url = "https://www.dropbox.com/s/979xgyy93mk17mo/the_c.mp3?dl=1";
            }
            else if (num == 4) {
                url = "https://www.dropbox.com/s/ifi8ueit8otfm9p/be_sure_to.mp3?dl=1";
            }
            else if (num == 6) {
                url = "https://www.dropbox.com/s/smcp0nbi73661uw/c_major_chords_lh.mp3?dl=1";
            }
            else if (num == 7){
                url = "https://www.dropbox.com/s/bytza5n7bgna7qy/play_and_count.mp3?dl=1";
            }
            else if (num == 9){
                url = "https://www.dropbox.com/s/sfu38c2nrn2qefz/c_major_chords_rh.mp3?dl=1";
            }
            else if (num == 12){
                url = "https://www.dropbox.com/s/hov9775raap7gms/c_major_chords_bh.mp3?dl=1";
            }
            // This begins a new if chain rather than continuing with else. The branches above
            // match only numbers 1 to 12, so url is not yet set for 15 and up, and the result is
            // the same as a single chain.
            if (num == 15) {
                url = "https://www.dropbox.com/s/zuvcifllm3uo48c/brother_john.mp3?dl=1";
            }
            else if (num == 16) {
                url = "https://www.dropbox.com/s/b6hfdlvqjojjs9z/read_by_patterns.mp3?dl=1";
            }
            else if (num == 17) {
                url = "https://www.dropbox.com/s/pdprm2oh0rhnng9/think_the_pattern.mp3?dl=1";
            }
            else if (num == 18) {
                url = "https://www.dropbox.com/s/p41pza31q4gw9em/now_play_brother_john.mp3?dl=1";
            }
            else if (num == 21) {
                url = "https://www.dropbox.com/s/9q1tjh5gvzjtvwr/congrats_brother_john.mp3?dl=1";
            }
            else if (num == 22) {
                url = "https://www.dropbox.com/s/ymbai1riipsz6ml/play_again.mp3?dl=1";
            }
        // A number matched by neither chain keeps the starting empty string.
        return url;
    }

    /**
     * Lesson 13 table. 21 indices from 1 to 29 return a URL; 0, 13, 17 to 19, 23 and 25 to 27
     * return an empty string. Index 8 matches index 12 of getBLeftHandUrl, and 11 matches index 7
     * of getChordUrl.
     */
    public static String getGChordUrl(int num) {
        String url = "";
            if (num == 1) {
                url = "https://www.dropbox.com/s/5y5e65x8ngufh80/the_g_chord_lh.mp3?dl=1";
            }
            else if (num ==2) {
                url = "https://www.dropbox.com/s/k4nhngn5941d6e2/the_construction.mp3?dl=1";
            }
            else if (num ==3) {
                url = "https://www.dropbox.com/s/0i2ahzgdgppncw4/for_now.mp3?dl=1";
            }
            else if (num == 4) {
                url = "https://www.dropbox.com/s/7om2mi2t08n7r02/it_is_easy.mp3?dl=1";
            }
            else if (num == 5) {
                url = "https://www.dropbox.com/s/te3imhtyx479exc/because_both.mp3?dl=1";
            }
            else if (num == 6) {
                url = "https://www.dropbox.com/s/yh1oihr4g5t3hd9/practice_changing_from.mp3?dl=1";
            }
            else if (num == 7){
                url = "https://www.dropbox.com/s/pl0h675tp3xkbzh/the_common_tone.mp3?dl=1";
            }
            else if (num == 8){
                url = "https://www.dropbox.com/s/4dryu92lmdh1211/chord_symbols.mp3?dl=1";
            }
            else if (num == 9){
                url = "https://www.dropbox.com/s/jehilin9ypocrjo/the_symbol_for_C.mp3?dl=1";
            }
            else if (num == 10) {
                url = "https://www.dropbox.com/s/nfy3f8pyic825pg/the_symbol_for_G.mp3?dl=1";
            }
            else if (num == 11){
                url = "https://www.dropbox.com/s/bytza5n7bgna7qy/play_and_count.mp3?dl=1";
            }
            else if (num == 12){
                url = "https://www.dropbox.com/s/ihqzv66hgmmvvtn/play_say_chord_names.mp3?dl=1";
            }
            else if (num == 14){
                url = "https://www.dropbox.com/s/7daumrpk5r5dyky/remember_when.mp3?dl=1";
            }
            else if (num == 15){
                url = "https://www.dropbox.com/s/f9qwvdu7k1xu76z/with_curved_line.mp3?dl=1";
            }
            else if (num == 16){
                url = "https://www.dropbox.com/s/48u4ytm7e5qngrf/hold_the_key.mp3?dl=1";
            }
            else if (num == 20){
                url = "https://www.dropbox.com/s/axmnnjx6m95u35i/congrats_great_job.mp3?dl=1";
            }
            else if (num == 21){
                url = "https://www.dropbox.com/s/n5mmjspu1cfk7co/great_job_keep.mp3?dl=1";
            }
            else if (num == 22){
                url = "https://www.dropbox.com/s/bv9422wi37r3o0y/the_g_chord_RH.mp3?dl=1";
            }
            else if (num == 24){
                url = "https://www.dropbox.com/s/7qlt59d7v2slsfk/the_common_tone_G.mp3?dl=1";
            }
            else if (num == 28){
                url = "https://www.dropbox.com/s/vf0dor6fkorg4h1/no_detecting_hits.mp3?dl=1";
            }
            else if (num == 29){
                url = "https://www.dropbox.com/s/3zmb85hzf14cqnm/real_piano_needed.mp3?dl=1";
            }

        return url;
    }

    /**
     * Lesson 3 table. Indices 1 to 11 and 14 to 17 return a URL, while 0, 12, 13 and anything
     * outside 1 to 17 return an empty string. Every listed entry also appears in
     * getKeyboardAudioUrl at 58 to 72, so a finished keyboard audio download in the same directory
     * covers this lesson.
     */
    public static String getHandPositionUrl(int num) {
        String url = "";
            if (num == 1) {
                url = "https://www.dropbox.com/s/12p07v0jftmfc24/right_left_hand_position.mp3?dl=1";
            }
            else if (num == 2) {
                url = "https://www.dropbox.com/s/say33dhxgv872er/the_grand_staff.mp3?dl=1";
            }
            else if (num == 3) {
                url = "https://www.dropbox.com/s/hckhywhhgw2xt37/the_grand_staff_info.mp3?dl=1";
            }
            else if (num == 4) {
                url = "https://www.dropbox.com/s/hgyto5qcyuq1fx7/time_signature_title.mp3?dl=1";
            }
            else if (num ==  5) {
                url = "https://www.dropbox.com/s/vl0190ha25ep6ro/time_signature.mp3?dl=1";
            }
            else if (num ==  6) {
                url = "https://www.dropbox.com/s/wvvw6qmykp23ev6/four_means.mp3?dl=1";
            }
            else if (num ==  7) {
                url = "https://www.dropbox.com/s/ev42oztlwil01wl/four_means_two.mp3?dl=1";
            }
            else if (num ==  8) {
                url = "https://www.dropbox.com/s/a56idkusrc5jnuy/the_top_number.mp3?dl=1";
            }
            else if (num ==  9) {
                url = "https://www.dropbox.com/s/x2o1mydchi2rdqe/the_bottom_number.mp3?dl=1";
            }
            else if (num == 10) {
                url = "https://www.dropbox.com/s/33zhnj5wczrxc3f/playing_on_grand.mp3?dl=1";
            }
            else if (num == 11) {
                url = "https://www.dropbox.com/s/vzzbylhdzwwd2ab/only_the_starting.mp3?dl=1";
            }
            // A second if chain. The first one matches only 1 to 11, so nothing it set is
            // overwritten for 14 to 17.
            if (num == 14){
                url = "https://www.dropbox.com/s/ymbai1riipsz6ml/play_again.mp3?dl=1";
            }
            else if(num == 15){
                url = "https://www.dropbox.com/s/uprsfxcscy1b89i/remember_time_signature.mp3?dl=1";
            }
            else if (num ==  16) {
                url= "https://www.dropbox.com/s/l87bkrwg8g7pr4c/play_count_sing.mp3?dl=1";
            }
            else if (num ==  17) {
                url = "https://www.dropbox.com/s/z6r9clw34rgm1p7/play_mexican_hat_dance.mp3?dl=1";
            }


        return url;
    }

    /**
     * Lesson 12 table. 17 indices from 1 to 21 return a URL; 0, 5, 6, 17 and 20 return an empty
     * string. Index 4 names the same file as index 4 of getRightHandUrl, getBLeftHandUrl and
     * getALeftHandUrl.
     */
    public static String getBNoteUrl(int num){
        String url = "";
                if (num ==1) {
                    url = "https://www.dropbox.com/s/r96xd78ik2t5mvg/intro_b_rh.mp3?dl=1";
                }
                else if (num == 2) {
                    url = "https://www.dropbox.com/s/s7c3of3vygo50f7/to_find_b_rh.mp3?dl=1";
                }
                else if (num == 3) {
                    url = "https://www.dropbox.com/s/3coi5jy3cjs6cmb/to_find_b_two_rh.mp3?dl=1";
                }
                else if (num == 4) {
                    url = "https://www.dropbox.com/s/abmhf4yk3nqmree/play_slowly.mp3?dl=1";
                }
                else if (num == 7){
                    url = "https://www.dropbox.com/s/9q1tjh5gvzjtvwr/congrats_brother_john.mp3?dl=1";
                }
                else if (num == 8){
                    url = "https://www.dropbox.com/s/dsxwrfe4lx5fu77/c_g_chords_rh.mp3?dl=1";
                }
                else if (num == 9){
                    url = "https://www.dropbox.com/s/sm7dkf0f8rkjbxm/it_is_very_important.mp3?dl=1";
                }
                else if (num == 10) {
                    url = "https://www.dropbox.com/s/74u7pmhwm1d5saj/with_the_right.mp3?dl=1";
                }
                else if (num == 11){
                    url = "https://www.dropbox.com/s/pqdp2lguno41t0u/chords_are_used.mp3?dl=1";
                }
                else if (num == 12){
                    url = "https://www.dropbox.com/s/ytbi1kjt032uut2/chord_symbol_c.mp3?dl=1";
                }
                else if (num == 13){
                    url = "https://www.dropbox.com/s/b91jpj14a4rahp8/chord_symbol_g.mp3?dl=1";
                }
                else if (num == 14) {
                    url = "https://www.dropbox.com/s/udwgxayxubrkmql/practice_changing.mp3?dl=1";
                }
                else if (num == 15){
                    url = "https://www.dropbox.com/s/kfi9rqhiem900vw/the_fifth_finger_rh.mp3?dl=1";
                }
                else if (num == 16){
                    url = "https://www.dropbox.com/s/16ls0hsvmek2t20/only_the_first_finger.mp3?dl=1";
                }
                else if (num == 18){
                    url = "https://www.dropbox.com/s/0g77w2wctsjy708/mary_ann.mp3?dl=1";
                }
                else if (num == 19){
                    url = "https://www.dropbox.com/s/3zmb85hzf14cqnm/real_piano_needed.mp3?dl=1";
                }
                else if (num == 21){
                    url = "https://www.dropbox.com/s/axmnnjx6m95u35i/congrats_great_job.mp3?dl=1";
                }

        return url;
    }

    /**
     * Lesson 20 table. Every index from 1 to 26 returns a URL, and 0 and anything outside the
     * range return an empty string. Index 26 shares its file with index 7 of getRightHandUrl.
     */
    public static String getFingerExerciseUrl(int num){
        String url = "";

            if (num == 1) {
                url = "https://www.dropbox.com/s/kn49ylek1cqz8z8/fingers_agility.mp3?dl=1";
            }
            else if (num ==2) {
                url = "https://www.dropbox.com/s/gusoksjadgv38gw/problem_of_developing.mp3?dl=1";
            }
            else if (num ==3) {
                url = "https://www.dropbox.com/s/uzrwraoebhjtzf5/by_this_time.mp3?dl=1";
            }
            else if (num == 4) {
                url = "https://www.dropbox.com/s/tx86qz0sj7iwzaj/some_fingers.mp3?dl=1";
            }
            else if (num == 5) {
                url = "https://www.dropbox.com/s/ynho46n8l3u7m4f/the_fifth_is.mp3?dl=1";
            }
            else if (num == 6) {
                url = "https://www.dropbox.com/s/t56wa68tg6uq07h/special_exercise.mp3?dl=1";
            }
            else if (num == 7){
                url = "https://www.dropbox.com/s/7vyp231ematgqep/the_fourth_is.mp3?dl=1";
            }
            else if (num == 8){
                url = "https://www.dropbox.com/s/0pnc0325a4z7535/it_is_the_only.mp3?dl=1";
            }
            else if (num == 9){
                url = "https://www.dropbox.com/s/zbj7e8qb8wxwypv/fingers_by.mp3?dl=1";
            }
            else if (num == 10) {
                url = "https://www.dropbox.com/s/yyzh8b65g6z08pq/the_third.mp3?dl=1";
            }
            else if (num == 11){
                url = "https://www.dropbox.com/s/7h2a4zdqmz1bsi1/they_can.mp3?dl=1";
            }
            else if (num == 12){
                url = "https://www.dropbox.com/s/2b1fwc8nj9o3w0w/the_first.mp3?dl=1";
            }
            else if (num == 13){
                url = "https://www.dropbox.com/s/qkn5x6te6wqbmu0/its_muscles.mp3?dl=1";
            }
            else if (num == 14) {
                url = "https://www.dropbox.com/s/b0np0azcmjfzmgk/but_rather.mp3?dl=1";
            }
            else if (num == 15){
                url = "https://www.dropbox.com/s/2u1e8cs4ervm1ik/this_makes_it.mp3?dl=1";
            }
            else if (num == 16){
                url = "https://www.dropbox.com/s/wouh04nmx5fkdj2/for_playing.mp3?dl=1";
            }
            else if (num == 17){
                url = "https://www.dropbox.com/s/0bw6i7b1lspa5g7/but_in.mp3?dl=1";
            }
            else if (num == 18){
                url = "https://www.dropbox.com/s/unpqi33ma87euin/and_is_thus.mp3?dl=1";
            }
            else if (num == 19){
                url = "https://www.dropbox.com/s/kz10tt9ni306gip/ff_illustration.mp3?dl=1";
            }
            else if (num == 20){
                url = "https://www.dropbox.com/s/mu956xl3xfada2b/as_viewed.mp3?dl=1";
            }
            else if (num == 21){
                url = "https://www.dropbox.com/s/ptoe1x6m9ngem6z/most_awkward.mp3?dl=1";
            }
            else if (num == 22){
                url = "https://www.dropbox.com/s/gjs2mdaojhdfl1b/strongest_most_agile.mp3?dl=1";
            }
            else if (num == 23){
                url = "https://www.dropbox.com/s/zej5s5dw3ibkvhu/least_independent.mp3?dl=1";
            }
            else if (num == 24){
                url = "https://www.dropbox.com/s/6d3tk4ehcpovtc1/smallest_weakest.mp3?dl=1";
            }
            else if (num == 25){
                url = "https://www.dropbox.com/s/fkm1n1l34hcmh7m/tendons_bringing.mp3?dl=1";
            }
            else if (num == 26){
                url = "https://www.dropbox.com/s/9q1tjh5gvzjtvwr/congrats_brother_john.mp3?dl=1";
            }

        return url;
    }

    /**
     * Lesson 2 table. Indices 1 to 12 and 15 to 17 return a URL, and the rest, including 18 to 20
     * inside leftHandMax, return an empty string. These 15 entries reappear in order at indices 43
     * to 57 of getKeyboardAudioUrl.
     */
    public static String getLeftHandUrl(int num) {
        String url = "";
            if (num == 1) {
                url = "https://www.dropbox.com/s/kmgznxi8i0bwe47/left_hand_c_position.mp3?dl=1";
            }
            else if (num == 2) {
                url = "https://www.dropbox.com/s/3dj4q9wuau5gh1y/the_fifth_finger.mp3?dl=1";
            }
            else if (num == 3) {
                url = "https://www.dropbox.com/s/ustu9v0iomqdnv0/let_the_remaining.mp3?dl=1";
            }
            else if (num == 4) {
                url = "https://www.dropbox.com/s/4si7qv0okaug2ri/the_names_of_the_five_left.mp3?dl=1";
            }
            else if (num == 5) {
                url = "https://www.dropbox.com/s/x97t9d03nehxubs/notes_for_this_left.mp3?dl=1";
            }
            else if (num == 6) {
                url = "https://www.dropbox.com/s/y2qwgomhs7mlqe7/the_bass_clef.mp3?dl=1";
            }
            else if (num == 7){
                url = "https://www.dropbox.com/s/lw1kqf1xmyv50g9/the_bass_staff_has.mp3?dl=1";
            }
            else if (num == 8){
                url = "https://www.dropbox.com/s/bxfwts14ga7aqwu/the_c_played_by.mp3?dl=1";
            }
            else if (num == 9){
                url = "https://www.dropbox.com/s/a2teu5uy6ath6x3/each_next_higher.mp3?dl=1";
            }
            else if (num == 10) {
                url = "https://www.dropbox.com/s/j1k6bz173xv28wy/left_hand_warm_up.mp3?dl=1";
            }
            else if (num == 11){
                url = "https://www.dropbox.com/s/kpldmdb5bf449cn/play_the_following_warm_up.mp3?dl=1";
            }
            else if (num == 12){
                url = "https://www.dropbox.com/s/7cvzwcbby9tx3u5/say_the_name_of.mp3?dl=1";
            }
            else if (num == 15){
                url = "https://www.dropbox.com/s/wmup9hu5o1bqo3g/the_whole_note.mp3?dl=1";
            }
            else if (num == 16){
                url = "https://www.dropbox.com/s/stsl0lp5yw1tjm0/play_aura_lee.mp3?dl=1";
            }
            else if (num == 17){
                url = "https://www.dropbox.com/s/5tmirff5fixepcy/this_aura_lee.mp3?dl=1";
            }

        return url;
    }


    /**
     * Lesson info A table, read with indices 0 to lessonInfoAMax. Unlike the lesson tables, index
     * 0 has a URL, and each number from 0 to 12 has one; anything else returns an empty string.
     */
    public static String getLessonInfoAUrl(int num){
        String url = "";
        if ( num == 0 ){
            url = "https://www.dropbox.com/s/7bmye6mv3ammgrj/lesson_two_info.mp3?dl=1";
        }else if ( num ==1 ){
            url = "https://www.dropbox.com/s/nsyxqbzmxxyg7ln/aura_lee.mp3?dl=1";
        }else if ( num ==2 ){
            url = "https://www.dropbox.com/s/7lvyzdcs0tzt2a6/lesson_three_info.mp3?dl=1";
        }else if ( num ==3 ){
            url = "https://www.dropbox.com/s/atychsnjoxu9i2n/mexican_hat_dance.mp3?dl=1";
        }else if ( num ==4 ){
            url = "https://www.dropbox.com/s/t3fx702vu6g29jr/lesson_four_info.mp3?dl=1";
        }else if ( num ==5 ){
            url = "https://www.dropbox.com/s/jl4sjch57mts7zh/lesson_five_info.mp3?dl=1";
        }else if ( num ==6 ){
            url = "https://www.dropbox.com/s/0io41xilec6zp7y/lesson_six_info.mp3?dl=1";
        }else if ( num ==7 ){
            url = "https://www.dropbox.com/s/ur6iq5hbmfhw0xb/what_number_of_counts.mp3?dl=1";
        }else if ( num ==8 ){
            url = "https://www.dropbox.com/s/tahkvg7anbnvkkz/add_one_g.mp3?dl=1";
        }else if ( num ==9 ){
            url = "https://www.dropbox.com/s/u77crznhscs2njg/lesson_seven_info.mp3?dl=1";
        }else if ( num ==10 ){
            url = "https://www.dropbox.com/s/bquy1663b6utlje/lesson_eight_info.mp3?dl=1";
        }else if ( num ==11 ){
            url = "https://www.dropbox.com/s/94fsmfhkarhinsv/lesson_nine_info.mp3?dl=1";
        }else if ( num ==12 ){
            url = "https://www.dropbox.com/s/buqynv4989m29xw/lesson_ten_info.mp3?dl=1";
        }
        return url;
    }

    /**
     * Lesson info B table, read with indices 0 to lessonInfoBMax. Each number from 0 to 16 has a
     * URL, the last four naming MIDI files, and anything else returns an empty string.
     */
    public static String getLessonInfoBUrl(int num){
        String url = "";
        if ( num == 0 ){
           url = "https://www.dropbox.com/s/7p7o34e9ns23i33/lesson_eleven_info.mp3?dl=1";
        }else if ( num ==1 ){
           url = "https://www.dropbox.com/s/ekqcbqwkn9u1sh1/lesson_twelve_info.mp3?dl=1";
        }else if ( num ==2 ){
            url = "https://www.dropbox.com/s/syiox8xubqqnc2u/lesson_thirteen_info.mp3?dl=1";
        }else if ( num ==3 ){
            url = "https://www.dropbox.com/s/db5niq0ovv8bqcn/lesson_fourteen_info.mp3?dl=1";
        }else if ( num ==4 ){
            url = "https://www.dropbox.com/s/o0zpz1mr7toaqg4/lesson_fifteen_info.mp3?dl=1";
        }else if ( num ==5 ){
            url = "https://www.dropbox.com/s/8nba1bte4qg5fkd/lesson_sixteen_info.mp3?dl=1";
        }else if ( num ==6 ){
            url = "https://www.dropbox.com/s/l44z30p0shx7gon/lesson_seventeen_info.mp3?dl=1";
        }else if ( num ==7 ){
            url = "https://www.dropbox.com/s/v57ja41c4w43tqd/lesson_eighteen_info.mp3?dl=1";
        }else if ( num ==8 ){
           url = "https://www.dropbox.com/s/ztbwo9l2uf32hib/lesson_nineteen_info.mp3?dl=1";
        }else if ( num ==9 ){
            url = "https://www.dropbox.com/s/9etqgr5jiwx9lle/lesson_twenty_info.mp3?dl=1";
        }else if ( num ==10 ){
            url = "https://www.dropbox.com/s/or1kzpnonjqjcuo/the_bandleader.mp3?dl=1";
        }else if ( num ==11 ){
            url = "https://www.dropbox.com/s/bb2cooyudbkirnb/love_somebody_sound.mp3?dl=1";
        }else if ( num ==12 ){
            url = "https://www.dropbox.com/s/b99y4mji2y4xrh2/a_friend_like_you.mp3?dl=1";
        }else if ( num ==13 ){
            url = "https://www.dropbox.com/s/1qae2hfbspvd7bc/when_the_saints.mid?dl=1";
        }else if ( num ==14 ){
            url = "https://www.dropbox.com/s/paacor7huwfdpou/waltzing_matilda.mid?dl=1";
        }else if ( num ==15 ){
            url = "https://www.dropbox.com/s/y6hhe42gh5z6kov/maryan.midi?dl=1";
        }else if ( num ==16 ){
            url = "https://www.dropbox.com/s/elr3co1bvkw4q5m/merrily_we_roll_pno.mid?dl=1";
        }
        return url;
    }

    /**
     * Keyboard audio table, read by downloadKeyboardAudio for indices 0 to keyboardAudioCount.
     * Indices 0 to 33 and 36 to 42 return lesson 1's URLs at the same indices. Indices 43 to 57
     * return getLeftHandUrl's entries in order, and 58 to 72 return getHandPositionUrl's. With one
     * directory, a finished run therefore satisfies the lesson 1, 2 and 3 cache checks.
     */
    public static String getKeyboardAudioUrl(int num){
        // The starting value is replaced on every path: each listed number sets its URL, and the
        // final else sets the empty string.
        String url = "https://www.dropbox.com/s/7cvzwcbby9tx3u5/say_the_name_of.mp3?dl=1";
        if ( num == 0 ){
            url = "https://www.dropbox.com/s/db5niq0ovv8bqcn/lesson_fourteen_info.mp3?dl=1";
        }else if ( num == 1 ){
            url = "https://www.dropbox.com/s/85jxnmz5sh2h1jp/fingers_numbers.mp3?dl=1";
        }else if ( num == 2 ){
            url = "https://www.dropbox.com/s/sfr15svik79tcw6/the_thumb_is.mp3?dl=1";
        }else if ( num == 3 ){
            url = "https://www.dropbox.com/s/vmxye7x1ekycz76/move_each_finger.mp3?dl=1";
        }else if ( num == 4 ){
            url = "https://www.dropbox.com/s/63jrrbo1geo6yli/the_keyboard.mp3?dl=1";
        }else if ( num == 5 ){
            url = "https://www.dropbox.com/s/6w9htbmlvyf43z6/the_keyboard_is.mp3?dl=1";
        }else if ( num == 6 ){
            url = "https://www.dropbox.com/s/los4501koczvn27/the_black_keys_are.mp3?dl=1";
        }else if ( num == 8 ){
            url = "https://www.dropbox.com/s/ko2xcidtrl83k8a/you_can_use_nav.mp3?dl=1";
        }else if ( num == 9 ){
            url = "https://www.dropbox.com/s/bxvvnotyuzk5vk3/play_from_left.mp3?dl=1";
        }else if ( num == 10 ){
            url = "https://www.dropbox.com/s/loyw6u7o093g9zp/play_two_black_keys.mp3?dl=1";
        }else if ( num == 11 ){
            url = "https://www.dropbox.com/s/o4jjyxy2hy4vm7i/play_three_black_keys.mp3?dl=1";
        }else if ( num == 12 ){
            url = "https://www.dropbox.com/s/b4ch4fh4wnuxbyp/name_that_key.mp3?dl=1";
        }else if ( num == 13 ){
            url = "https://www.dropbox.com/s/zhctv2wpdftw4cq/piano_keys_are.mp3?dl=1";
        }else if ( num == 14 ){
            url = "https://www.dropbox.com/s/q7dl2ibfe9hr06r/play_all_a.mp3?dl=1";
        }else if ( num == 15 ){
            url = "https://www.dropbox.com/s/dvez56q9ic0bp4v/play_all_b.mp3?dl=1";
        }else if ( num == 16 ){
            url = "https://www.dropbox.com/s/lyulv1wty2l9aoe/play_all_c.mp3?dl=1";
        }else if ( num == 17 ){
            url = "https://www.dropbox.com/s/m0x7xr5faveu8ob/play_all_d.mp3?dl=1";
        }else if ( num == 18 ){
            url = "https://www.dropbox.com/s/2t50r5tze0lca7u/play_all_e.mp3?dl=1";
        }else if ( num == 19 ){
            url = "https://www.dropbox.com/s/mebc9an672ed34n/play_all_f.mp3?dl=1";
        }else if ( num == 20 ){
            url = "https://www.dropbox.com/s/k6swe3vho67fp7k/play_all_g.mp3?dl=1";
        }else if ( num == 21 ){
            url = "https://www.dropbox.com/s/n9i093w2ud3br5h/right_hand_c_position.mp3?dl=1";
        }else if ( num == 22 ){
            url = "https://www.dropbox.com/s/5n82hyhsf2e1ghp/the_first_finger.mp3?dl=1";
        }else if ( num == 23 || num == 45){
            url = "https://www.dropbox.com/s/ustu9v0iomqdnv0/let_the_remaining.mp3?dl=1";
        }else if ( num == 24 ){
            url = "https://www.dropbox.com/s/mtxj6vb8zyp39eb/the_names_of_the_five.mp3?dl=1";
        }else if ( num == 25 ){
            url = "https://www.dropbox.com/s/0hbb59xhhdevyjr/notes_for_this.mp3?dl=1";
        }else if ( num == 26 ){
            url = "https://www.dropbox.com/s/787v832i71d6lef/the_treble_clef.mp3?dl=1";
        }else if ( num == 27 ){
            url = "https://www.dropbox.com/s/v85xiytq4l9gk62/the_treble_staff_has.mp3?dl=1";
        }else if ( num == 28 ) {
            url = "https://www.dropbox.com/s/xqmdv1vcl6hr9xp/middle_c.mp3?dl=1";
        }else if ( num == 29 ) {
            url = "https://www.dropbox.com/s/kkxgf1nqymwr86x/d_is_written.mp3?dl=1";
        }else if ( num == 30 || num ==51 ) {
            url = "https://www.dropbox.com/s/a2teu5uy6ath6x3/each_next_higher.mp3?dl=1";
        }else if ( num == 31 ) {
            url = "https://www.dropbox.com/s/u5syv2xgutfgfs0/right_hand_warm_up.mp3?dl=1";
        }else if ( num == 32 || num == 53) {
            url = "https://www.dropbox.com/s/kpldmdb5bf449cn/play_the_following_warm_up.mp3?dl=1";
        }else if ( num == 33 || num == 54) {
            url = "https://www.dropbox.com/s/7cvzwcbby9tx3u5/say_the_name_of.mp3?dl=1";
        }else if ( num == 36 ) {
            url = "https://www.dropbox.com/s/vwtnc6zambn4zm8/quarter_and_half_notes.mp3?dl=1";
        }else if ( num == 37 ) {
            url = "https://www.dropbox.com/s/p7qyzw8ig5khx45/music_is_made.mp3?dl=1";
        }else if ( num == 38 ) {
            url = "https://www.dropbox.com/s/pbz1zoztlta43el/we_write_those.mp3?dl=1";
        }else if ( num == 39 ) {
            url = "https://www.dropbox.com/s/mvj4dxubkr1ul3w/the_quarter_note.mp3?dl=1";
        }else if ( num ==  40) {
            url = "https://www.dropbox.com/s/1850bhmyp7szjyc/the_half_note.mp3?dl=1";
        }else if ( num ==  41) {
            url = "https://www.dropbox.com/s/i5204akib6ealsn/play_ode_to_joy.mp3?dl=1";
        }else if ( num ==  42 ) {
            url = "https://www.dropbox.com/s/f7lk4m9hmoc32sg/theme_from_beethoven.mp3?dl=1";
        }else if ( num == 43) {
            url = "https://www.dropbox.com/s/kmgznxi8i0bwe47/left_hand_c_position.mp3?dl=1";
        }else if ( num == 44) {
            url = "https://www.dropbox.com/s/3dj4q9wuau5gh1y/the_fifth_finger.mp3?dl=1";
        }else if ( num == 46) {
            url = "https://www.dropbox.com/s/4si7qv0okaug2ri/the_names_of_the_five_left.mp3?dl=1";
        }else if ( num == 47) {
            url = "https://www.dropbox.com/s/x97t9d03nehxubs/notes_for_this_left.mp3?dl=1";
        }else if ( num == 48) {
            url = "https://www.dropbox.com/s/y2qwgomhs7mlqe7/the_bass_clef.mp3?dl=1";
        }else if ( num == 49) {
            url = "https://www.dropbox.com/s/lw1kqf1xmyv50g9/the_bass_staff_has.mp3?dl=1";
        }else if ( num == 50) {
            url = "https://www.dropbox.com/s/bxfwts14ga7aqwu/the_c_played_by.mp3?dl=1";
        }else if ( num == 52) {
            url = "https://www.dropbox.com/s/j1k6bz173xv28wy/left_hand_warm_up.mp3?dl=1";
        }else if ( num == 55) {
            url = "https://www.dropbox.com/s/wmup9hu5o1bqo3g/the_whole_note.mp3?dl=1";
        }else if ( num == 56) {
            url = "https://www.dropbox.com/s/stsl0lp5yw1tjm0/play_aura_lee.mp3?dl=1";
        }else if ( num == 57) {
            url = "https://www.dropbox.com/s/5tmirff5fixepcy/this_aura_lee.mp3?dl=1";
        }else if ( num == 58) {
            url = "https://www.dropbox.com/s/12p07v0jftmfc24/right_left_hand_position.mp3?dl=1";
        }else if ( num == 59) {
            url = "https://www.dropbox.com/s/say33dhxgv872er/the_grand_staff.mp3?dl=1";
        }else if ( num == 60) {
            url = "https://www.dropbox.com/s/hckhywhhgw2xt37/the_grand_staff_info.mp3?dl=1";
        }else if ( num == 61) {
            url = "https://www.dropbox.com/s/hgyto5qcyuq1fx7/time_signature_title.mp3?dl=1";
        }else if (num ==  62) {
            url = "https://www.dropbox.com/s/vl0190ha25ep6ro/time_signature.mp3?dl=1";
        }else if (num ==  63) {
            url = "https://www.dropbox.com/s/wvvw6qmykp23ev6/four_means.mp3?dl=1";
        }else if (num ==  64) {
            url = "https://www.dropbox.com/s/ev42oztlwil01wl/four_means_two.mp3?dl=1";
        }else if (num ==  65) {
            url = "https://www.dropbox.com/s/a56idkusrc5jnuy/the_top_number.mp3?dl=1";
        }else if (num ==  66) {
            url = "https://www.dropbox.com/s/x2o1mydchi2rdqe/the_bottom_number.mp3?dl=1";
        }else if (num == 67) {
            url = "https://www.dropbox.com/s/33zhnj5wczrxc3f/playing_on_grand.mp3?dl=1";
        }else if (num == 68) {
            url = "https://www.dropbox.com/s/vzzbylhdzwwd2ab/only_the_starting.mp3?dl=1";
        }else if (num == 69) {
            url = "https://www.dropbox.com/s/ymbai1riipsz6ml/play_again.mp3?dl=1";
        }else if(num == 70){
            url = "https://www.dropbox.com/s/uprsfxcscy1b89i/remember_time_signature.mp3?dl=1";
        }else if (num ==  71) {
            url= "https://www.dropbox.com/s/l87bkrwg8g7pr4c/play_count_sing.mp3?dl=1";
        }else if (num ==  72) {
            url = "https://www.dropbox.com/s/z6r9clw34rgm1p7/play_mexican_hat_dance.mp3?dl=1";
        } else {
            // Numbers not listed, such as 7, 34, 35, anything above 72 or anything below 0, return
            // the empty string, which the downloader's host test passes over.
            url = "";
        }

        return url;
    }

    /**
     * Lesson 8 table. Indices 1 to 3, 5, 6, 9, 10, 13 and 15 to 20 return a URL, and the others
     * return an empty string. Index 3 shares its file with index 7 of getIntervalsUrl, and 20 with
     * index 25 of that table.
     */
    public static String getMelodicFourthsUrl(int num) {
        String url = "";

            if (num ==  1) {
                url = "https://www.dropbox.com/s/x3c7g3nl5w8ey4o/measuring_melodic_fourths.mp3?dl=1";
            }
            else if (num ==  2) {
                url = "https://www.dropbox.com/s/i861k2ev8jikhut/play_these_melodic_fourths.mp3?dl=1";
            }
            else if (num ==  3) {
                url = "https://www.dropbox.com/s/nlklqicshm2492l/listen_to.mp3?dl=1";
            }
            else if (num ==  5) {
                url = "https://www.dropbox.com/s/g8buqa51oo0q9fr/good_king_wenceslas.mp3?dl=1";
            }
            else if (num ==  6) {

                url = "https://www.dropbox.com/s/r3nzgl343w3y6b8/find_the_fourths.mp3?dl=1";
            }
            else if (num == 9){
                url = "https://www.dropbox.com/s/bqit9nhgr3z5lqo/my_fifth.mp3?dl=1";
            }
            else if (num == 10){
                url = "https://www.dropbox.com/s/ub8r8z6chgjccyv/find_the_fifths.mp3?dl=1";
            }
            else if (num ==  13){
                url = "https://www.dropbox.com/s/wsjuxzn2xpbbm25/congrats_good_king.mp3?dl=1";
            }
            else if (num ==  15){
                url = "https://www.dropbox.com/s/op1tnw1ji6ush1c/when_you_skip_two.mp3?dl=1";
            }
            else if (num ==  16){
                url = "https://www.dropbox.com/s/hoqkdsb59yg6u7g/fourths_go_from.mp3?dl=1";
            }
            else if (num ==  17){
                url = "https://www.dropbox.com/s/brpbrabyflu7pis/or_space_to_line.mp3?dl=1";
            }
            else if (num ==  18){
                url = "https://www.dropbox.com/s/sebaur9o4s68tew/when_you_skip_three.mp3?dl=1";
            }
            else if (num ==  19){
                url = "https://www.dropbox.com/s/kic2x4uk1l8dnub/fifths_go_from.mp3?dl=1";
            }
            else if (num ==  20){
                url = "https://www.dropbox.com/s/rkfcl1y5pwt5cnp/or_from_space.mp3?dl=1";
            }

        // A number matched by no branch returns the starting empty string.
        return url;
    }

    /**
     * Lesson 18 table. 16 indices from 1 to 24 return a URL. Indices 4 and 5 share files with
     * indices 2 and 3 of getWritingUrl, and 24 with index 16 of getWritingUrl and index 23 of
     * getFMajorChordUrl.
     */
    public static String getGPositionUrl(int num) {
        String url = "";

            if (num == 1) {
                url = "https://www.dropbox.com/s/b00nbfmhcd0dx4h/g_position.mp3?dl=1";
            }
            else if (num == 2) {
                url = "https://www.dropbox.com/s/kouqjuvgi70un2t/until_now.mp3?dl=1";
            }
            else if (num == 3) {
                url = "https://www.dropbox.com/s/eb5ntrydlvew5hy/now_you_will.mp3?dl=1";
            }
            else if (num == 4) {
                url = "https://www.dropbox.com/s/b0f36hk66yj0q9z/rh_on_the.mp3?dl=1";
            }
            else if (num == 5) {
               url = "https://www.dropbox.com/s/rqn5xica1wqduvp/lh_on_the.mp3?dl=1";
            }
            else if (num == 6) {
               url = "https://www.dropbox.com/s/a1do7w7ohejyniw/play_say_note.mp3?dl=1";
            }
            else if (num == 8){
                url = "https://www.dropbox.com/s/7fp7yw0izsib8e5/intervals_in_g_position.mp3?dl=1";
            }
            else if (num == 9){
                url = "https://www.dropbox.com/s/ri6ki7sq05p7ydz/melodics_in_g_position.mp3?dl=1";
            }
            else if (num == 10){
                url = "https://www.dropbox.com/s/cuh3rm18b3rj97t/say_the_name_of_interval.mp3?dl=1";
            }
            else if (num == 12){
                url = "https://www.dropbox.com/s/674oslrerzynk2t/harmonics_in_g_position.mp3?dl=1";
            }
            else if (num == 15){
                url = "https://www.dropbox.com/s/9q1tjh5gvzjtvwr/congrats_brother_john.mp3?dl=1";
            }
            else if (num == 16){
                url = "https://www.dropbox.com/s/ejmq4jrn4qoke49/love_somebody.mp3?dl=1";
            }
            else if (num == 17){
                url = "https://www.dropbox.com/s/k7nft1xt5e5vfbi/before_playing.mp3?dl=1";
            }
            else if (num == 18){
                url = "https://www.dropbox.com/s/j2ht4bevzfasigh/naming_each.mp3?dl=1";
            }
            else if (num == 20){
               url = "https://www.dropbox.com/s/fg9r3q6r2e8518n/a_friend_like.mp3?dl=1";
            }
            else if (num == 24){
                url = "https://www.dropbox.com/s/s0djc0cj60nqsnt/keep_playing.mp3?dl=1";
            }

        // A number matched by no branch returns the starting empty string.
        return url;
    }

    /**
     * Lesson 11 table. 26 indices from 1 to 31 return a URL, and 0, 5, 6, 17, 25 and 28 return an
     * empty string. Indices 10 and 11 share files with indices 12 and 13 of getBNoteUrl.
     */
    public static String getBLeftHandUrl(int num) {
        String url = "";

            if (num == 1) {
                url = "https://www.dropbox.com/s/8nin6i9vvlriohu/intro_b_lh.mp3?dl=1";
            }
            else if (num == 2) {
                url = "https://www.dropbox.com/s/m3r8irvzxn9sadl/to_find_b.mp3?dl=1";
            }
            else if (num == 3) {
                url = "https://www.dropbox.com/s/tofmxobz2d99og1/to_find_b_two.mp3?dl=1";
            }
            else if (num == 4) {
                url = "https://www.dropbox.com/s/abmhf4yk3nqmree/play_slowly.mp3?dl=1";
            }
            else if (num == 7) {
                url = "https://www.dropbox.com/s/9q1tjh5gvzjtvwr/congrats_brother_john.mp3?dl=1";
            }
            else if (num == 8){
                url = "https://www.dropbox.com/s/smu7ojqxaps7u8l/two_important_chords.mp3?dl=1";
            }
            else if (num == 9) {
                url = "https://www.dropbox.com/s/pd0wkl6tz55fnme/two_frequently_used.mp3?dl=1";
            }
            else if (num ==10){
                url = "https://www.dropbox.com/s/ytbi1kjt032uut2/chord_symbol_c.mp3?dl=1";
            }
            else if (num == 11){
                url = "https://www.dropbox.com/s/b91jpj14a4rahp8/chord_symbol_g.mp3?dl=1";
            }
            else if (num == 12){
                url = "https://www.dropbox.com/s/4dryu92lmdh1211/chord_symbols.mp3?dl=1";
            }
            else if (num == 13){
                url = "https://www.dropbox.com/s/udwgxayxubrkmql/practice_changing.mp3?dl=1";
            }
            else if (num == 14){
                url = "https://www.dropbox.com/s/rm0645lfonak7xq/the_first_finger_plays.mp3?dl=1";
            }
            else if (num == 15){
                url = "https://www.dropbox.com/s/m0a8tfw2rum24iw/the_second_finger.mp3?dl=1";
            }
            else if (num == 16){
                url = "https://www.dropbox.com/s/wmawzcndrdbfwsa/only_the_fifth.mp3?dl=1";
            }
            else if (num == 18){
                url = "https://www.dropbox.com/s/csn9mpd70nd16a8/merrily_we_roll_along.mp3?dl=1";
            }
            else if (num ==19){
                url = "https://www.dropbox.com/s/3zmb85hzf14cqnm/real_piano_needed.mp3?dl=1";
            }
            else if (num ==20){
                url = "https://www.dropbox.com/s/taj0j4tdaksabpg/real_piano_needed_two.mp3?dl=1";
            }
            else if (num == 21){
                url = "https://www.dropbox.com/s/l69x6h3y2qmi1xz/are_you_ready.mp3?dl=1";
            }
            else if (num == 22){
                url = "https://www.dropbox.com/s/vqye7d8ci3wztdm/play_rh_lh_separately.mp3?dl=1";
            }
            else if (num ==23) {
                url = "https://www.dropbox.com/s/pcpspxuc2hnpet3/practice_RH_mf.mp3?dl=1";
            }
            else if (num == 24){
                url = "https://www.dropbox.com/s/djvtz260wtgwujp/the_melody_should.mp3?dl=1";
            }
            else if (num ==26) {
                url = "https://www.dropbox.com/s/qgk7ymsgmo3w0j4/largo.mp3?dl=1";
            }
            else if (num == 27){
                url = "https://www.dropbox.com/s/96ete070ha96xpd/this_melody_is.mp3?dl=1";
            }
            else if (num == 29){
                url = "https://www.dropbox.com/s/ieltb57xiqcoheq/in_popular_sheet.mp3?dl=1";
            }
            else if (num == 30){
                url = "https://www.dropbox.com/s/19y6jvvcco8sl0u/in_popular_sheet_two.mp3?dl=1";
            }
            else if (num ==31){
                url = "https://www.dropbox.com/s/r300zks1kh7jfjk/the_symbol.mp3?dl=1";
            }

        return url;
    }

    /**
     * Lesson 15 table. 28 indices from 1 to 35 return a URL, and 0, 5, 6, 12, 17, 20, 28 and 29
     * return an empty string. Index 32 shares its file with index 10 of getFMajorChordUrl, and 14
     * with index 2 of getLeftHandUrl.
     */
    public static String getALeftHandUrl(int num){
        String url = "";

            if (num ==1) {
                url = "https://www.dropbox.com/s/mk6ph7hdsvm2rxw/intro_a_lh.mp3?dl=1";
            }
            else if (num ==2) {
                url = "https://www.dropbox.com/s/sfs25sg0zrzoco5/to_find_a_lh.mp3?dl=1";
            }
            else if (num ==3) {
               url = "https://www.dropbox.com/s/su7zuhpxiemrn7w/to_find_a_lh_two.mp3?dl=1";
            }
            else if (num == 4) {
                url = "https://www.dropbox.com/s/abmhf4yk3nqmree/play_slowly.mp3?dl=1";
            }
            else if (num ==7) {
                url = "https://www.dropbox.com/s/9q1tjh5gvzjtvwr/congrats_brother_john.mp3?dl=1";
            }
            else if (num ==8){
               url = "https://www.dropbox.com/s/7rtjubrx2yoyhmf/intro_f_major.mp3?dl=1";
            }
            else if (num ==9){
                url = "https://www.dropbox.com/s/tdvg1gljwazpffr/the_c_major_chord.mp3?dl=1";
            }
            else if (num ==10){
                url = "https://www.dropbox.com/s/ytbi1kjt032uut2/chord_symbol_c.mp3?dl=1";
            }
            else if (num==11){
                url = "https://www.dropbox.com/s/wzpnpz2ril33m3f/chord_symbol_f.mp3?dl=1";
            }
            else if (num==13){
                url = "https://www.dropbox.com/s/3c2tca40h9znt4a/practice_chang.mp3?dl=1";
            }
            else if (num==14){
                url = "https://www.dropbox.com/s/3dj4q9wuau5gh1y/the_fifth_finger.mp3?dl=1";
            }
            else if (num==15){
                url = "https://www.dropbox.com/s/4qbpalr4fe445x2/the_second.mp3?dl=1";
            }
            else if (num==16) {
                url = "https://www.dropbox.com/s/ksllgq64ax8fqcb/only_the_first.mp3?dl=1";
            }
            else if (num==18) {
                url = "https://www.dropbox.com/s/t7bzrs0rvn2cxoq/warm_up_using_c.mp3?dl=1";
            }
            else if (num==19) {
                url = "https://www.dropbox.com/s/5vb2r22ghuyt7tl/practice_slowly.mp3?dl=1";
            }
            else if (num==21){
                url = "https://www.dropbox.com/s/2xqjcoanx0ycc46/saints_go_marching.mp3?dl=1";
            }
            else if (num==22){
                url = "https://www.dropbox.com/s/16cm60vg3ykqzyw/saints_go_with_rh_lh.mp3?dl=1";
            }
            else if (num==23){
                url = "https://www.dropbox.com/s/3zmb85hzf14cqnm/real_piano_needed.mp3?dl=1";
            }
            else if (num==24){
                url = "https://www.dropbox.com/s/taj0j4tdaksabpg/real_piano_needed_two.mp3?dl=1";
            }
            else if (num==25){
                url = "https://www.dropbox.com/s/vf0dor6fkorg4h1/no_detecting_hits.mp3?dl=1";
            }
            else if (num == 26){
                url = "https://www.dropbox.com/s/l69x6h3y2qmi1xz/are_you_ready.mp3?dl=1";
            }

            else if (num == 27){
                url = "https://www.dropbox.com/s/2ccvjvj25vhg10w/lets_get_wild.mp3?dl=1";
            }
            else if (num == 30){
                url = "https://www.dropbox.com/s/pd7jt6kywjjh8lg/incomplete_measure.mp3?dl=1";
            }
            else if (num ==31){
                url = "https://www.dropbox.com/s/74gn2b4wsi6t8sl/the_first_measure.mp3?dl=1";
            }
            else if (num ==32){
                url = "https://www.dropbox.com/s/dcd7kpt04o9vh8h/the_missing_count.mp3?dl=1";
            }
            else if (num == 33){
                url = "https://www.dropbox.com/s/meatlvio8bmlcx1/when_you_repeat.mp3?dl=1";
            }
            else if (num==34){
                url = "https://www.dropbox.com/s/ht5myomewhvjlac/when_you_play_the.mp3?dl=1";
            }
            else if (num == 35){
                url = "https://www.dropbox.com/s/n5mmjspu1cfk7co/great_job_keep.mp3?dl=1";
            }

        return url;
    }

    /**
     * Lesson 5 table. 11 indices return a URL: 1 to 5, 9, 14, 15, 21, 24 and 25. Indices 1 to 4
     * repeat lesson 1's entries at 27 to 30, and 14 and 15 repeat lesson 2's at 7 and 8.
     */
    public static String getNotesBelowUrl(int num) {
        String url = "";
            if (num ==1) {
                url = "https://www.dropbox.com/s/v85xiytq4l9gk62/the_treble_staff_has.mp3?dl=1";
            }
            else if (num ==2) {
                url = "https://www.dropbox.com/s/xqmdv1vcl6hr9xp/middle_c.mp3?dl=1";
            }
            else if (num ==3) {
                url = "https://www.dropbox.com/s/kkxgf1nqymwr86x/d_is_written.mp3?dl=1";
            }
            else if (num == 4) {
                url = "https://www.dropbox.com/s/a2teu5uy6ath6x3/each_next_higher.mp3?dl=1";
            }
            else if (num == 5) {
                url = "https://www.dropbox.com/s/pp3sxmmx4hetns2/quiz.mp3?dl=1";
            }
            else if (num == 9) {
                url = "https://www.dropbox.com/s/ikjoy0iq6jp4mtk/notes_spaces_on_lines.mp3?dl=1";
            }
            else if (num == 14) {
                url = "https://www.dropbox.com/s/lw1kqf1xmyv50g9/the_bass_staff_has.mp3?dl=1";
            }
            else if (num == 15) {
                url = "https://www.dropbox.com/s/bxfwts14ga7aqwu/the_c_played_by.mp3?dl=1";
            }
            else if (num == 21) {
                url = "https://www.dropbox.com/s/axmnnjx6m95u35i/congrats_great_job.mp3?dl=1";
            }

            // Separate ifs rather than else branches. The chain above matches only numbers up to
            // 21, so nothing it set is overwritten for 24 or 25.
            if ( num == 24){
                url = "https://www.dropbox.com/s/0cfojio0t5e98so/name_notes_below.mp3?dl=1";
            }
            if ( num == 25){
                url = "https://www.dropbox.com/s/ytd1aaavb5anexv/number_notes_below.mp3?dl=1";
            }

        return url;
    }

    /**
     * Lesson 4 table. Only 1, 2, 3, 5, 7, 8 and 15 return a URL. Indices 1 to 3 share files with
     * indices 15, 8 and 9 of getHandPositionUrl, and 5 with index 5 of getNotesBelowUrl.
     */
    public static String getMeasureUrl(int num) {
        String url = "";

            if (num ==  1) {
                url = "https://www.dropbox.com/s/uprsfxcscy1b89i/remember_time_signature.mp3?dl=1";
            }
            else if (num ==  2) {
                url = "https://www.dropbox.com/s/a56idkusrc5jnuy/the_top_number.mp3?dl=1";
            }
            else if (num ==  3) {
                url = "https://www.dropbox.com/s/x2o1mydchi2rdqe/the_bottom_number.mp3?dl=1";
            }
            else if (num ==  5) {
                url = "https://www.dropbox.com/s/pp3sxmmx4hetns2/quiz.mp3?dl=1";
            }
            else if (num ==  7){
                url = "https://www.dropbox.com/s/ixhf0ar6ndbf2ul/bar_lines.mp3?dl=1";
            }

            else if (num ==  8){
                url = "https://www.dropbox.com/s/aaxm42dt1dtuuol/each_measure_in_time.mp3?dl=1";
            }
            else if (num == 15){
                url = "https://www.dropbox.com/s/cojhi8giygiag0q/congrats_writing_time.mp3?dl=1";
            }

        return url;
    }

    /**
     * Lesson 14 table, the longest. 45 indices from 1 to 51 return a URL, and 0, 11, 18, 27, 36,
     * 38 and 45 return an empty string. The branches for 43 and 44 come before 41 and 42, which is
     * harmless because each branch matches one distinct number.
     */
    public static String getTimeSignatureUrl(int num) {
        String url = "";
            if (num == 1) {
                url = "https://www.dropbox.com/s/6zv05c0kpx65hqd/new_time_signature.mp3?dl=1";
            }
            else if (num ==  2) {
                url = "https://www.dropbox.com/s/ikppeqy0zjxwolm/three_means.mp3?dl=1";
            }
            else if (num ==  3) {
                url = "https://www.dropbox.com/s/ev42oztlwil01wl/four_means_two.mp3?dl=1";
            }
            else if (num ==  4) {
                url = "https://www.dropbox.com/s/lp36304cipjixhv/a_dotted_half_note.mp3?dl=1";
            }
            else if (num ==  5){
                url = "https://www.dropbox.com/s/9dokzyary2xtfvg/plus_one_count.mp3?dl=1";
            }
            else if (num ==  6){
                url = "https://www.dropbox.com/s/5aax6l3361qr12b/count.mp3?dl=1";
            }
            else if (num ==  7){
                url = "https://www.dropbox.com/s/799jgx7rgbh9zsy/clap_one.mp3?dl=1";
            }
            else if (num ==  8){
                url = "https://www.dropbox.com/s/xekrhchrtofc1m2/clap_two.mp3?dl=1";
            }
            else if (num ==  9){
                url = "https://www.dropbox.com/s/9zolwrk83wnhwc8/rockets.mp3?dl=1";
            }
            else if (num ==  10){
                url = "https://www.dropbox.com/s/vf0dor6fkorg4h1/no_detecting_hits.mp3?dl=1";
            }
            else if (num == 12){
                url = "https://www.dropbox.com/s/i5bgd1yq1bzxuak/play_rockets_again.mp3?dl=1";
            }
            else if (num ==  13){
                url = "https://www.dropbox.com/s/wvaguc0cbxk4aoh/the_rests_at.mp3?dl=1";
            }
            else if (num ==  14){
                url = "https://www.dropbox.com/s/9x82eian3tnbwgi/time_to_move.mp3?dl=1";
            }
            else if (num == 15){
                url = "https://www.dropbox.com/s/tpylm0flbyngz0v/play_rockets_one_more.mp3?dl=1";
            }
            else if (num ==  16) {
                url= "https://www.dropbox.com/s/tgg5908ug2uykbk/the_second_line.mp3?dl=1";
            }
            else if (num ==  17) {
                url = "https://www.dropbox.com/s/lrbd5ed9ouobn07/this_excellent.mp3?dl=1";
            }
            else if(num == 19){
                url = "https://www.dropbox.com/s/9q1tjh5gvzjtvwr/congrats_brother_john.mp3?dl=1";
            }
            else if (num ==  20){
                url = "https://www.dropbox.com/s/gai1tmotl77hesw/reviewing_dynamics.mp3?dl=1";
            }
            else if (num ==  21) {
                url = "https://www.dropbox.com/s/alk75gh5mno2kdv/dynamic_signs.mp3?dl=1";
            }
            else if(num == 22) {
                url = "https://www.dropbox.com/s/3qahljovmx62bbx/forte.mp3?dl=1";
            }
            else if(num == 23){
                url = "https://www.dropbox.com/s/sfhotopy96dltmu/mezzo_forte.mp3?dl=1";
            }
            else if (num ==  24) {
                url = "https://www.dropbox.com/s/m7mlz76pqlqwg0e/play_carefully_observing.mp3?dl=1";
            }
            else if (num ==  25){
                url = "https://www.dropbox.com/s/yw97ecmzi6mxqvw/notice_that_a.mp3?dl=1";
            }
            else if (num ==  26){
                url = "https://www.dropbox.com/s/tigflvyejiw99ih/silence_for.mp3?dl=1";
            }
            else if (num ==  28){
                url = "https://www.dropbox.com/s/x1y6etq8uqoztz5/slurs_legato_playing.mp3?dl=1";
            }
            else if (num ==  29){
                url = "https://www.dropbox.com/s/10bkxcnw8k261rd/a_slur.mp3?dl=1";
            }
            else if (num ==  30){
                url = "https://www.dropbox.com/s/d9idecdjv0od1v5/slurs_mean.mp3?dl=1";
            }
            else if (num ==  31){
                url = "https://www.dropbox.com/s/iumssq1rq33ofht/slurs_often_divide.mp3?dl=1";
            }
            else if (num ==  32){
                url = "https://www.dropbox.com/s/qtha4zpj3e2h60h/a_phrase_is.mp3?dl=1";
            }
            else if (num ==  33){
                url = "https://www.dropbox.com/s/im9xmyzzkf89411/what_can_i_share.mp3?dl=1";
            }
            else if(num == 34){
                url = "https://www.dropbox.com/s/3zmb85hzf14cqnm/real_piano_needed.mp3?dl=1";
            }
            else if(num == 35){
                url = "https://www.dropbox.com/s/taj0j4tdaksabpg/real_piano_needed_two.mp3?dl=1";
            }
            else if(num ==37){
                url = "https://www.dropbox.com/s/l69x6h3y2qmi1xz/are_you_ready.mp3?dl=1";
            }
            else if(num ==39){
                url = "https://www.dropbox.com/s/axmnnjx6m95u35i/congrats_great_job.mp3?dl=1";
            }
            else if (num ==  40){
                url = "https://www.dropbox.com/s/gpyvxf62l49ho71/day_is_done.mp3?dl=1";
            }
            else if(num == 43){
                url="https://www.dropbox.com/s/9va0y5tdgzrc61h/connect_the_notes.mp3?dl=1";
            }
            else if(num == 44){
                url = "https://www.dropbox.com/s/g4uqvc4o45i3vx1/play_with_hands_together.mp3?dl=1";
            }
            else if(num == 41){
                url = "https://www.dropbox.com/s/cmp9wvetwdhvqhy/play_rh.mp3?dl=1";
            }else if(num ==42){
                url = "https://www.dropbox.com/s/hsz8d3xq9xs0pbh/play_rh_again.mp3?dl=1";

            }else if (num == 46){
                url = "https://www.dropbox.com/s/n5mmjspu1cfk7co/great_job_keep.mp3?dl=1";
            }
            else if (num == 47){
                 url = "https://www.dropbox.com/s/26l8lbd3oaz7w69/slurs_ties.mp3?dl=1";
            }
            else if (num == 48){
                url =  "https://www.dropbox.com/s/2fsdwqrda2e20gy/if_notes_different.mp3?dl=1";
            }
            else if (num == 49){
                url = "https://www.dropbox.com/s/rdtlu7v15oox0q2/if_notes_same.mp3?dl=1";
            }
            else if (num == 50){
                url = "https://www.dropbox.com/s/03y9chd0ipgm9sz/connect_notes_legato.mp3?dl=1";
            }
            else if (num == 51){
                url = "https://www.dropbox.com/s/utf0ooddbyv03u9/hold_notes.mp3?dl=1";
            }

        // A number matched by no branch returns the starting empty string.
        return url;
    }

    /**
     * Lesson 9 table. Indices 1 to 3, 5 to 9, 12 and 13 return a URL, and 0, 4, 10 and 11 return
     * an empty string. Index 5 shares its file with index 26 of getIntervalsUrl, and 13 with index
     * 14 of getHandPositionUrl.
     */
    public static String getHarmonicFourthsUrl(int num) {
        String url = "";
            if (num ==  1) {
                url = "https://www.dropbox.com/s/dpefzm24i805uq7/harmonic_fourths.mp3?dl=1";
            }
            else if (num ==  2) {
                url = "https://www.dropbox.com/s/gus7uzd82ci9gsl/play_these_harmonic.mp3?dl=1";
            }
            else if (num ==  3) {
                url = "https://www.dropbox.com/s/nlklqicshm2492l/listen_to.mp3?dl=1";
            }
            else if (num ==  5) {
                url = "https://www.dropbox.com/s/2fdpnexbd0bi5jp/study_intervals.mp3?dl=1";
            }
            else if (num == 6) {
                url = "https://www.dropbox.com/s/zohhih9fsfnjkz1/jingle_bells.mp3?dl=1";
            }
            else if (num == 7){
                url = "https://www.dropbox.com/s/h3oph42k0cb90x5/before_you_play.mp3?dl=1";
            }
            else if (num == 8){
                url = "https://www.dropbox.com/s/xfxwwoswcxfgv0s/before_you_play_two.mp3?dl=1";
            }
            else if (num == 9){
                url = "https://www.dropbox.com/s/whatwmh2iez2y99/now_play_jingle_bells.mp3?dl=1";
            }
            else if (num == 12){
                url = "https://www.dropbox.com/s/cmekhjdrsu39lm7/congrats_jingle_bells.mp3?dl=1";
            }
            else if (num == 13){
                url = "https://www.dropbox.com/s/ymbai1riipsz6ml/play_again.mp3?dl=1";
            }
        return url;
    }

    /**
     * Lesson 19 table. Every index from 1 to 20 returns a URL except 7 and 15, and index 0 returns
     * an empty string. Index 6 shares its file with several lessons' entries, for example index 21
     * of getBLeftHandUrl.
     */
    public static String getWritingUrl(int num){
        String url = "";
            if (num ==  1) {
                url = "https://www.dropbox.com/s/qebcuyrtn61a7ud/writing_in_g_position.mp3?dl=1";
            }
            else if (num ==  2) {
                url = "https://www.dropbox.com/s/b0f36hk66yj0q9z/rh_on_the.mp3?dl=1";
            }
            else if (num ==  3) {
                url = "https://www.dropbox.com/s/rqn5xica1wqduvp/lh_on_the.mp3?dl=1";
            }
            else if (num ==  4) {
                url = "https://www.dropbox.com/s/3mexxcfctu469wy/the_band_leader.mp3?dl=1";
            }
            else if (num ==  5){
                url = "https://www.dropbox.com/s/d3p54jgmqx5hvdo/moderately_fast_like.mp3?dl=1";
            }
            else if (num ==  6){
                url = "https://www.dropbox.com/s/l69x6h3y2qmi1xz/are_you_ready.mp3?dl=1";
            }
            else if (num ==  8){
                url = "https://www.dropbox.com/s/sipp848dr7ullzf/the_sharp_sign.mp3?dl=1";
            }
            else if (num ==  9){
                url = "https://www.dropbox.com/s/8llxjr5f3izb6j0/sharp_sign_before.mp3?dl=1";
            }
            else if (num ==  10){
                url = "https://www.dropbox.com/s/mrvungdxu0eshlz/whether_black.mp3?dl=1";
            }
            else if (num ==  11){
                url = "https://www.dropbox.com/s/quyv904iom2a43g/when_a_sharp.mp3?dl=1";
            }
            else if (num ==  12){
                url = "https://www.dropbox.com/s/7u2dqot4aoa16ki/it_applies.mp3?dl=1";
            }
            else if (num ==  13){
                url = "https://www.dropbox.com/s/9raclo0rulsld0k/find_notes_sharp.mp3?dl=1";
            }
            else if (num ==  14){
                url = "https://www.dropbox.com/s/yljlw16vyng9o8z/money_cant_buy.mp3?dl=1";
            }
            else if (num ==  16){
                url = "https://www.dropbox.com/s/s0djc0cj60nqsnt/keep_playing.mp3?dl=1";
            }
            else if (num ==  17){
                url = "https://www.dropbox.com/s/84lcx2dxoeythqk/writing_sharp_sign.mp3?dl=1";
            }
            else if (num ==  18){
                url = "https://www.dropbox.com/s/ixczk9vp5iu8fyj/its_simple.mp3?dl=1";
            }
            else if (num ==  19){
                url = "https://www.dropbox.com/s/ia137q1iwp0utb9/first_draw_the.mp3?dl=1";
            }
            else if (num ==  20){
                url = "https://www.dropbox.com/s/ryif6vvsmkv4o8f/then_add_the.mp3?dl=1";
            }

        return url;
    }

    /**
     * Lesson 1 table. It is the only one of the twenty lesson tables with a URL at index 0, and
     * that URL equals index 3 of getLessonInfoBUrl. Indices 7, 34 and 35 and anything outside 0 to
     * 42 return an empty string.
     */
    public static String getKeyboardLessonUrl(int numA) {
        String url = "";

        int num = numA;
        // Index 0 is set by its own if. The chain below matches only 1 and up, so it does not
        // overwrite this value.
        if ( num == 0 ){
            url = "https://www.dropbox.com/s/db5niq0ovv8bqcn/lesson_fourteen_info.mp3?dl=1";
        }
        if (num == 1) {
            url = "https://www.dropbox.com/s/85jxnmz5sh2h1jp/fingers_numbers.mp3?dl=1";
        }
        else if (num == 2) {
            url = "https://www.dropbox.com/s/sfr15svik79tcw6/the_thumb_is.mp3?dl=1";
        }
        else if (num == 3) {
            url = "https://www.dropbox.com/s/vmxye7x1ekycz76/move_each_finger.mp3?dl=1";
        }
        else if (num == 4) {
            url = "https://www.dropbox.com/s/63jrrbo1geo6yli/the_keyboard.mp3?dl=1";
        }
        else if (num == 5) {
            url = "https://www.dropbox.com/s/6w9htbmlvyf43z6/the_keyboard_is.mp3?dl=1";
        }
        else if (num == 6) {
            url = "https://www.dropbox.com/s/los4501koczvn27/the_black_keys_are.mp3?dl=1";
        }
        else if (num == 8) {
            url = "https://www.dropbox.com/s/ko2xcidtrl83k8a/you_can_use_nav.mp3?dl=1";
        }
        else if (num == 9) {
            url = "https://www.dropbox.com/s/bxvvnotyuzk5vk3/play_from_left.mp3?dl=1";
        }
        else if (num == 10) {
            url = "https://www.dropbox.com/s/loyw6u7o093g9zp/play_two_black_keys.mp3?dl=1";
        }
        else if (num == 11) {
            url = "https://www.dropbox.com/s/o4jjyxy2hy4vm7i/play_three_black_keys.mp3?dl=1";
        }
        else if (num == 12) {
            url = "https://www.dropbox.com/s/b4ch4fh4wnuxbyp/name_that_key.mp3?dl=1";
        }
        else if (num == 13) {
            url = "https://www.dropbox.com/s/zhctv2wpdftw4cq/piano_keys_are.mp3?dl=1";
        }
        else if (num == 14) {
            url = "https://www.dropbox.com/s/q7dl2ibfe9hr06r/play_all_a.mp3?dl=1";
        }
        else if (num == 15) {
            url = "https://www.dropbox.com/s/dvez56q9ic0bp4v/play_all_b.mp3?dl=1";
        }
        else if (num == 16) {
            url = "https://www.dropbox.com/s/lyulv1wty2l9aoe/play_all_c.mp3?dl=1";
        }
        else if (num == 17) {
            url = "https://www.dropbox.com/s/m0x7xr5faveu8ob/play_all_d.mp3?dl=1";
        }
        else if (num == 18) {
            url = "https://www.dropbox.com/s/2t50r5tze0lca7u/play_all_e.mp3?dl=1";
        }
        else if (num == 19) {
            url = "https://www.dropbox.com/s/mebc9an672ed34n/play_all_f.mp3?dl=1";
        }
        else if (num == 20) {
            url = "https://www.dropbox.com/s/k6swe3vho67fp7k/play_all_g.mp3?dl=1";
        }
        else if (num == 21) {
            url = "https://www.dropbox.com/s/n9i093w2ud3br5h/right_hand_c_position.mp3?dl=1";
        }
        else if (num == 22) {
            url = "https://www.dropbox.com/s/5n82hyhsf2e1ghp/the_first_finger.mp3?dl=1";
        }
        else if (num == 23) {
            url = "https://www.dropbox.com/s/ustu9v0iomqdnv0/let_the_remaining.mp3?dl=1";
        }
        else if (num == 24) {
            url = "https://www.dropbox.com/s/mtxj6vb8zyp39eb/the_names_of_the_five.mp3?dl=1";
        }
        else if (num == 25) {
            url = "https://www.dropbox.com/s/0hbb59xhhdevyjr/notes_for_this.mp3?dl=1";
        }
        else if (num == 26) {
            url = "https://www.dropbox.com/s/787v832i71d6lef/the_treble_clef.mp3?dl=1";
        }
        else if (num == 27) {
            url = "https://www.dropbox.com/s/v85xiytq4l9gk62/the_treble_staff_has.mp3?dl=1";
        }
        else if (num == 28) {
            url = "https://www.dropbox.com/s/xqmdv1vcl6hr9xp/middle_c.mp3?dl=1";
        }
        else if (num == 29) {
            url = "https://www.dropbox.com/s/kkxgf1nqymwr86x/d_is_written.mp3?dl=1";
        }
        else if (num == 30) {
            url = "https://www.dropbox.com/s/a2teu5uy6ath6x3/each_next_higher.mp3?dl=1";
        }
        else if (num == 31) {
            url = "https://www.dropbox.com/s/u5syv2xgutfgfs0/right_hand_warm_up.mp3?dl=1";
        }
        else if (num == 32) {
            url = "https://www.dropbox.com/s/kpldmdb5bf449cn/play_the_following_warm_up.mp3?dl=1";
        }else if (num == 33) {
            url = "https://www.dropbox.com/s/7cvzwcbby9tx3u5/say_the_name_of.mp3?dl=1";
        }
        else if (num == 36) {
            url = "https://www.dropbox.com/s/vwtnc6zambn4zm8/quarter_and_half_notes.mp3?dl=1";
        }
        else if (num == 37) {
            url = "https://www.dropbox.com/s/p7qyzw8ig5khx45/music_is_made.mp3?dl=1";
        }
        else if (num == 38) {
            url = "https://www.dropbox.com/s/pbz1zoztlta43el/we_write_those.mp3?dl=1";
        }
        else if (num == 39) {
            url = "https://www.dropbox.com/s/mvj4dxubkr1ul3w/the_quarter_note.mp3?dl=1";
        }
        else if (num == 40) {
            url = "https://www.dropbox.com/s/1850bhmyp7szjyc/the_half_note.mp3?dl=1";
        }
        else if (num == 41) {
            url = "https://www.dropbox.com/s/i5204akib6ealsn/play_ode_to_joy.mp3?dl=1";
        }
        else if (num == 42) {
            url = "https://www.dropbox.com/s/f7lk4m9hmoc32sg/theme_from_beethoven.mp3?dl=1";
        }

        // A number matched by neither part returns the starting empty string.
        return url;
    }

    /**
     * Lesson 7 table. Indices 1 to 5, 7, 10, 11, 13 and 15 return a URL, and 0, 6, 8, 9, 12 and 14
     * return an empty string. Index 13 shares its file with index 10 of getGPositionUrl, and 15
     * with index 26 of getIntervalsUrl.
     */
    public static String getHarmonicIntervalsUrl(int num) {
        String url = "";
            if (num ==  1) {
                url = "https://www.dropbox.com/s/001bukuvovbo2r5/harmonic_intervals.mp3?dl=1";
            }
            else if (num ==  2) {
                url = "https://www.dropbox.com/s/oc7x1aow3yu1t75/notes_played_together.mp3?dl=1";
            }
            else if (num ==  3) {
                url = "https://www.dropbox.com/s/vxgd3c05svaj9ch/we_call_the_intervals.mp3?dl=1";
            }
            else if (num == 4) {
                url = "https://www.dropbox.com/s/u36nz2fmdz1yb81/play_harmonic.mp3?dl=1";
            }
            else if (num == 5){
                url = "https://www.dropbox.com/s/nlklqicshm2492l/listen_to.mp3?dl=1";
            }
            else if (num == 7){
                url = "https://www.dropbox.com/s/3mudrs3vch74l6y/play_rockin.mp3?dl=1";
            }
            else if (num == 10) {
                url = "https://www.dropbox.com/s/8e0z3fnmz9djg3x/congrats_rockin.mp3?dl=1";
            }
            else if (num == 11){
                url = "https://www.dropbox.com/s/e4eintuv1t4tvnz/measuring_harmonic.mp3?dl=1";
            }
            else if (num == 13){
                url = "https://www.dropbox.com/s/cuh3rm18b3rj97t/say_the_name_of_interval.mp3?dl=1";
            }
            else if (num == 15){
                url = "https://www.dropbox.com/s/2fdpnexbd0bi5jp/study_intervals.mp3?dl=1";
            }


        // A number matched by no branch returns the starting empty string.
        return url;
    }

    /**
     * Lesson 17 table. 19 indices from 1 to 23 return a URL, and 0, 14, 17, 18 and 22 return an
     * empty string. Index 13 shares its file with index 12 of getGChordUrl, and 20 with index 11
     * of that table.
     */
    public static String getFMajorChordUrl(int num) {
        String url = "";

            if (num ==  1) {
                url = "https://www.dropbox.com/s/t0uvbahe8mlfkwp/the_f_major_chord_lh.mp3?dl=1";
            }
            else if (num ==  2) {
                url = "https://www.dropbox.com/s/ejvx2pcaqlci1al/the_notes_of_f.mp3?dl=1";
            }
            else if (num ==  3) {
                url = "https://www.dropbox.com/s/q6d6iham43jhpny/when_moving_from.mp3?dl=1";
            }
            else if (num ==  4) {
                url = "https://www.dropbox.com/s/janxj0pbpit4xyr/it_is_easier.mp3?dl=1";
            }
            else if (num ==  5){
                 url = "https://www.dropbox.com/s/r4ftguk8anojipx/this_allows.mp3?dl=1";
            }
            else if (num ==  6){
                 url = "https://www.dropbox.com/s/839t9aovkthhs4g/practice_chan.mp3?dl=1";
            }
            else if (num ==  7){
                 url = "https://www.dropbox.com/s/5cf3032bxhhmqzr/the_common_tone_c_one.mp3?dl=1";
            }
            else if (num ==  8){
                url = "https://www.dropbox.com/s/k74zkz56rd0qkrc/im_gonna_lay.mp3?dl=1";
            }
            else if (num ==  9){
                url = "https://www.dropbox.com/s/7jdg1dmx0ky353k/this_piece_begins.mp3?dl=1";
            }
            else if (num ==  10){
                url = "https://www.dropbox.com/s/dcd7kpt04o9vh8h/the_missing_count.mp3?dl=1";
            }
            else if (num ==  11){
                url = "https://www.dropbox.com/s/k5talc4x2i3licn/notice_that_the.mp3?dl=1";
            }
            else if (num ==  12){
                url = "https://www.dropbox.com/s/nokez9g9gib58bt/measure_makes.mp3?dl=1";
            }
            else if (num ==  13){
                url = "https://www.dropbox.com/s/ihqzv66hgmmvvtn/play_say_chord_names.mp3?dl=1";
            }
            else if (num ==  15){
                url = "https://www.dropbox.com/s/9q1tjh5gvzjtvwr/congrats_brother_john.mp3?dl=1";
            }
            else if (num ==  16){
                url = "https://www.dropbox.com/s/d8471q6lwkpddi1/the_f_major_chord_rh.mp3?dl=1";
            }
            else if (num ==  19){
                url = "https://www.dropbox.com/s/bv0w0gc0bcy0fc2/waltzing_chords.mp3?dl=1";
            }
            else if (num ==  20){
                url = "https://www.dropbox.com/s/bytza5n7bgna7qy/play_and_count.mp3?dl=1";
            }
            else if (num ==  21){
                url = "https://www.dropbox.com/s/zfh1n1m681ibu6u/play_saying.mp3?dl=1";
            }
            else if (num ==  23){
                url = "https://www.dropbox.com/s/s0djc0cj60nqsnt/keep_playing.mp3?dl=1";
            }

        // A number matched by no branch returns the starting empty string, which both the cache
        // checks and the downloaders pass over.
        return url;
    }
}
