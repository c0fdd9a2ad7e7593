/*
 * Fetches lesson audio files into one local directory and reports whether each set's files are
 * present. Position tables map a set and a position to a hosted link, or to an empty string for a
 * gap. Each file is saved under its link's last path segment, so a file shared by several sets is
 * fetched once and satisfies every check that names it. The isXDownloaded checks walk a table from
 * 0 to its max and test that files exist. The downloads walk the same tables in AsyncTask
 * background work, skip names already present and delete a copy that fails. The two dialog
 * downloads share static progress fields, and downloadLessonWithDialog advances lessonNumber and
 * calls itself after each lesson that ends without error.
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

/**
 * Has only static members. Every task started here reads and writes the same static fields
 * (progressDialog, the counters, targetDir), so two downloads running at once see each other's
 * values. The dialog tasks copy lastFileIndex into a final field when they are created, so a later
 * call that rewrites lastFileIndex cannot change the bound of a task already made.
 */
public class LessonAudioDownloader4 {

    /**
     * The lesson the chained dialog download works on, starting at 1. onPostExecute of lessonTask
     * adds one after a lesson ends without an exception, and downloadLessonWithDialog treats 21 as
     * one past the last lesson: it shows a message and starts nothing. A value outside 1 to 21
     * matches none of the branches that pick a table and counts.
     */
    static int lessonNumber = 1;
    /**
     * Inclusive last position for getLessonTwoToTenUrl, so the walk covers positions 0 to 12,
     * thirteen in all, which is also that table's highest case.
     */
    public static int lessonsTwoToTenMax = 12;
    /**
     * Inclusive last position for getLessonElevenToTwentyUrl: positions 0 to 16, seventeen in all,
     * matching that table's highest case.
     */
    public static int lessonsElevenToTwentyMax = 16;

    /**
     * Each download task stores its directory here at the start of doInBackground, so the field
     * holds whichever directory a task most recently began in.
     */
    static File targetDir;
    /**
     * A single dialog reference shared by the lesson chain and the set download. Each onPreExecute
     * replaces it, while onProgressUpdate, onPostExecute and cancelRunningDownloads act on
     * whatever it holds at that moment. With both dialog tasks running, both therefore drive the
     * dialog created last.
     */
    static ProgressDialog progressDialog;
    /**
     * The current task of the lesson chain. Each step of the chain assigns a new task here, and
     * cancelRunningDownloads cancels it while it is running.
     */
    public static AsyncTask<String, Integer, String> lessonTask;
    /**
     * The task from the most recent downloadSetWithDialog call, which cancelRunningDownloads also
     * cancels while it is running.
     */
    public static AsyncTask<String, Integer, String> lessonTaskWithDialog;
    /**
     * This field and the next two hold the background-only downloads. cancelRunningDownloads does
     * not touch any of the three, so they keep running after a cancel.
     */
    public static AsyncTask<String, Integer, String> noteNameTask;
    public static AsyncTask<String, Integer, String> lessonsTwoToTenTask;
    public static AsyncTask<String, Integer, String> lessonsElevenToTwentyTask;

    /**
     * The position a dialog task is working on, written by the background thread at every pass and
     * read on the UI thread by onProgressUpdate to compute the percentage. Both dialog tasks write
     * the same field.
     */
    static int currentFileIndex;
    // file count shown in the progress message
    static int totalFileCount;
    // highest position that is fetched for the current set
    static int lastFileIndex;
    /**
     * The last result of computePercent. onProgressUpdate compares it with 100 to choose between
     * the percentage text and the completing text.
     */
    static int percentDone;

    /**
     * Each SetMax value is the inclusive last position of one table. Its isXDownloaded check reads
     * it directly, and the dialog downloads read it through lastFileIndex. Each equals the highest
     * case of its table, so a case added above it is neither checked nor fetched. The fields are
     * public and not final: a change at run time affects the next check or the next dialog call,
     * not a task already created.
     */
    public static int keyboardSetMax = 42;
    public static int leftHandSetMax = 20;
    public static int staffAndTimeSetMax = 17;
    public static int measureSetMax = 15;
    public static int trebleStaffSetMax = 25;
    public static int intervalSetMax = 26;
    public static int harmonicSetMax = 15;
    public static int fourthsFifthsSetMax = 20;
    public static int harmonicJingleSetMax = 13;
    public static int cMajorSetMax = 22;
    public static int bLhSetMax = 31;
    public static int bRhSetMax = 21;
    public static int gChordSetMax = 29;
    /**
     * Largest bound of the sets: positions 0 to 51, of which 44 carry a link.
     */
    public static int dynamicsSetMax = 51;
    public static int aLhSetMax = 35;
    public static int rightHandSetMax = 33;
    public static int fMajorSetMax = 23;
    public static int gPositionSetMax = 24;
    public static int writingSharpSetMax = 20;
    public static int fingersSetMax = 26;
    /**
     * Inclusive bound for the note-name loop, positions 0 to 72 or 73 in all.
     */
    public static int totalFileMax = 72;
    /**
     * The entry count hasFullFileCount asks for: the distinct names that the note-name loop writes.
     * Positions 7, 34 and 35 are empty and 45, 51, 53 and 54 repeat a name.
     */
    public static int noteNameFileCount = 66;


    /**
     * Returns true only if every position from 0 to keyboardSetMax that has a link, apart from 7,
     * 34 and 35, has a file of the link's last path segment in path. It stops at the first missing
     * name. Existence is all it tests, so a zero-length file counts as present.
     */
    public static boolean isKeyboardDownloaded(String path) {

        // A null path is reported as not downloaded instead of throwing when the File is built.
        if (path == null) {
            return false;
        }

        File dir = new File(path);

        // The check creates a missing directory as a side effect. The answer is still false in
        // that case, because the new directory is empty and this set has links.
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // The bound is inclusive, so 43 positions are visited. Position 0 has a link in this
        // table, unlike most of the other sets.
        for (int i = 0; i <= keyboardSetMax; i++) {

            // these positions are not checked
            if (i != 7 && i != 34 && i != 35) {
                // Positions 0 to 42 of this table hold the same links as positions 0 to 42 of
                // getNoteNameUrl, empty ones included. A directory filled by downloadNoteNameFiles
                // therefore passes this check.
                String dropBoxURL = getKeyboardUrl(i);

                // A gap returns an empty string, which contains neither marker, so only positions
                // with a link count toward the answer.
                if (dropBoxURL.contains(".com/s") || dropBoxURL.contains("lessonhost.example")) {
                    // getLastPathSegment leaves out the query, so a link whose path ends in a name
                    // with an extension, followed by a download flag, gives just that name. The
                    // downloads derive the name the same way, which is what lets the checks and
                    // the downloads agree.
                    String fileName = Uri.parse(dropBoxURL).getLastPathSegment();
                    // The name is appended to path after a slash. Files sit directly in path with
                    // no per-set subfolder, so sets that share a name share one file.
                    if (!new File(path + "/" + fileName).exists()) {
                        return false;
                    }
                }
            }
        }
        // Reached only when every linked position was found, including the case where path existed
        // with all names in it.
        return true;
    }

    /**
     * Same walk over positions 0 to 20 of getLeftHandUrl. Position 3 has the same link as keyboard
     * position 23, and positions 9, 11 and 12 match keyboard positions 30, 32 and 33. Those four
     * files therefore serve both sets in a shared directory.
     */
    public static boolean isLeftHandDownloaded(String path) {

        if (path == null) {
            return false;
        }

        File dir = new File(path);

        if (!dir.exists()) {
            dir.mkdirs();
        }

        // Beyond the explicit skips, positions 0 and 18 to 20 have no case in getLeftHandUrl and
        // come back empty.
        for (int i = 0; i <= leftHandSetMax; i++) {

            // these positions are not checked
            if (i != 13 && i != 14) {
                // Positions 1 to 12 and 15 to 17 of this table match note-name positions 43 to 57
                // link for link.
                String dropBoxURL = getLeftHandUrl(i);

                if (dropBoxURL.contains(".com/s") || dropBoxURL.contains("lessonhost.example")) {
                    String fileName = Uri.parse(dropBoxURL).getLastPathSegment();
                    if (!new File(path + "/" + fileName).exists()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Checks positions 0 to 17 of getStaffTimeUrl. The positions left out below, 12 and 13, have
     * no case in that table, and neither does 0.
     */
    public static boolean isStaffTimeDownloaded(String path) {

        if (path == null) {
            return false;
        }

        File dir = new File(path);

        if (!dir.exists()) {
            dir.mkdirs();
        }

        // Eighteen positions are visited; fifteen of them carry a link.
        for (int i = 0; i <= staffAndTimeSetMax; i++) {

            // these positions are not checked
            if (i != 12 && i != 13) {
                // Positions 1 to 11 and 14 to 17 match note-name positions 58 to 72, so the
                // note-name download also fills this set.
                String dropBoxURL = getStaffTimeUrl(i);

                if (dropBoxURL.contains(".com/s") || dropBoxURL.contains("lessonhost.example")) {
                    String fileName = Uri.parse(dropBoxURL).getLastPathSegment();
                    if (!new File(path + "/" + fileName).exists()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * This check has no explicit skip list and relies on the empty-string test alone for gaps.
     * Only seven of the sixteen positions carry a link: 1, 2, 3, 5, 7, 8 and 15.
     */
    public static boolean isMeasureDownloaded(String path) {

        if (path == null) {
            return false;
        }

        File dir = new File(path);

        if (!dir.exists()) {
            dir.mkdirs();
        }

        for (int i = 0; i <= measureSetMax; i++) {

            String dropBoxURL = getMeasureUrl(i);

            // Positions 1 to 3 share links with staff-time positions 15, 8 and 9, so those three
            // names may already exist from lesson 3.
            if (dropBoxURL.contains(".com/s") || dropBoxURL.contains("lessonhost.example")) {
                String fileName = Uri.parse(dropBoxURL).getLastPathSegment();
                if (!new File(path + "/" + fileName).exists()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Walks positions 0 to 25, of which eleven carry a link. Positions 1 to 4 repeat keyboard
     * positions 27 to 30, position 5 repeats measure position 5, and positions 14 and 15 repeat
     * left-hand positions 7 and 8.
     */
    public static boolean isTrebleStaffDownloaded(String path) {

        if (path == null) {
            return false;
        }

        File dir = new File(path);

        if (!dir.exists()) {
            dir.mkdirs();
        }

        // Positions 6 to 8, 10 to 13, 16 to 20, 22 and 23 are gaps in getTrebleStaffUrl and are
        // passed over by the marker test.
        for (int i = 0; i <= trebleStaffSetMax; i++) {

            String dropBoxURL = getTrebleStaffUrl(i);

            if (dropBoxURL.contains(".com/s") || dropBoxURL.contains("lessonhost.example")) {
                String fileName = Uri.parse(dropBoxURL).getLastPathSegment();
                if (!new File(path + "/" + fileName).exists()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Walks positions 0 to 26 of getIntervalUrl, which has 21 links. Its gaps are 0, 8, 12, 13, 17
     * and 18.
     */
    public static boolean isIntervalsDownloaded(String path) {

        if (path == null) {
            return false;
        }

        File dir = new File(path);

        if (!dir.exists()) {
            dir.mkdirs();
        }

        for (int i = 0; i <= intervalSetMax; i++) {

            // Position 7 shares its link with harmonic position 5, fourths-fifths position 3 and
            // jingle position 3, so one file serves all four checks.
            String dropBoxURL = getIntervalUrl(i);

            if (dropBoxURL.contains(".com/s") || dropBoxURL.contains("lessonhost.example")) {
                String fileName = Uri.parse(dropBoxURL).getLastPathSegment();
                if (!new File(path + "/" + fileName).exists()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Walks positions 0 to 15 of getHarmonicUrl, ten of which carry a link. Position 3 is the same
     * link as interval position 5, and position 15 the same as interval position 26.
     */
    public static boolean isHarmonicDownloaded(String path) {

        if (path == null) {
            return false;
        }

        File dir = new File(path);

        if (!dir.exists()) {
            dir.mkdirs();
        }

        // Gaps here are 0, 6, 8, 9, 12 and 14.
        for (int i = 0; i <= harmonicSetMax; i++) {

            String dropBoxURL = getHarmonicUrl(i);

            if (dropBoxURL.contains(".com/s") || dropBoxURL.contains("lessonhost.example")) {
                String fileName = Uri.parse(dropBoxURL).getLastPathSegment();
                if (!new File(path + "/" + fileName).exists()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Walks positions 0 to 20 of getFourthsFifthsUrl. It has 14 links and gaps at 0, 4, 7, 8, 11,
     * 12 and 14. Position 20 shares its link with interval position 25.
     */
    public static boolean isFourthsFifthsDownloaded(String path) {

        if (path == null) {
            return false;
        }

        File dir = new File(path);

        if (!dir.exists()) {
            dir.mkdirs();
        }

        for (int i = 0; i <= fourthsFifthsSetMax; i++) {

            String dropBoxURL = getFourthsFifthsUrl(i);

            if (dropBoxURL.contains(".com/s") || dropBoxURL.contains("lessonhost.example")) {
                String fileName = Uri.parse(dropBoxURL).getLastPathSegment();
                if (!new File(path + "/" + fileName).exists()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Walks positions 0 to 13 of getHarmonicJingleUrl, ten of which carry a link. Position 13 is
     * the same link as staff-time position 14 and C-major position 22.
     */
    public static boolean isHarmonicJingleDownloaded(String path) {

        if (path == null) {
            return false;
        }

        File dir = new File(path);

        if (!dir.exists()) {
            dir.mkdirs();
        }

        // Gaps here are 0, 4, 10 and 11.
        for (int i = 0; i <= harmonicJingleSetMax; i++) {

            String dropBoxURL = getHarmonicJingleUrl(i);

            if (dropBoxURL.contains(".com/s") || dropBoxURL.contains("lessonhost.example")) {
                String fileName = Uri.parse(dropBoxURL).getLastPathSegment();
                if (!new File(path + "/" + fileName).exists()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Walks positions 0 to 22 of getCMajorUrl, with 14 links. Position 1 matches A left-hand
     * position 9, and position 7 matches G-chord position 11 and F-major position 20.
     */
    public static boolean isCMajorDownloaded(String path) {

        if (path == null) {
            return false;
        }

        File dir = new File(path);

        if (!dir.exists()) {
            dir.mkdirs();
        }

        // Gaps are 0, 5, 8, 10, 11, 13, 14, 19 and 20.
        for (int i = 0; i <= cMajorSetMax; i++) {

            String dropBoxURL = getCMajorUrl(i);

            if (dropBoxURL.contains(".com/s") || dropBoxURL.contains("lessonhost.example")) {
                String fileName = Uri.parse(dropBoxURL).getLastPathSegment();
                if (!new File(path + "/" + fileName).exists()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Walks positions 0 to 31 of getBLhUrl, with 26 links and gaps at 0, 5, 6, 17, 25 and 28.
     * Position 4 matches position 4 of the B right-hand, A left-hand and right-hand tables.
     */
    public static boolean isBLhDownloaded(String path) {

        if (path == null) {
            return false;
        }

        File dir = new File(path);

        if (!dir.exists()) {
            dir.mkdirs();
        }

        // Position 12 shares its link with G-chord position 8, and positions 10 and 11 with B
        // right-hand positions 12 and 13.
        for (int i = 0; i <= bLhSetMax; i++) {

            String dropBoxURL = getBLhUrl(i);

            if (dropBoxURL.contains(".com/s") || dropBoxURL.contains("lessonhost.example")) {
                String fileName = Uri.parse(dropBoxURL).getLastPathSegment();
                if (!new File(path + "/" + fileName).exists()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Walks positions 0 to 21 of getBRhUrl, whose gaps are 0, 5, 6, 17 and 20. Position 21 is the
     * same link as treble-staff position 21.
     */
    public static boolean isBRhDownloaded(String path) {

        if (path == null) {
            return false;
        }

        File dir = new File(path);

        if (!dir.exists()) {
            dir.mkdirs();
        }

        // Position 14 shares its link with B left-hand position 13.
        for (int i = 0; i <= bRhSetMax; i++) {

            String dropBoxURL = getBRhUrl(i);

            if (dropBoxURL.contains(".com/s") || dropBoxURL.contains("lessonhost.example")) {
                String fileName = Uri.parse(dropBoxURL).getLastPathSegment();
                if (!new File(path + "/" + fileName).exists()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Walks positions 0 to 29 of getGChordUrl, with 21 links. Position 28 shares its link with
     * dynamics position 10 and with position 25 of the A left-hand and right-hand tables.
     */
    public static boolean isGChordDownloaded(String path) {

        if (path == null) {
            return false;
        }

        File dir = new File(path);

        if (!dir.exists()) {
            dir.mkdirs();
        }

        // Gaps are 0, 13, 17 to 19, 23 and 25 to 27.
        for (int i = 0; i <= gChordSetMax; i++) {

            String dropBoxURL = getGChordUrl(i);

            if (dropBoxURL.contains(".com/s") || dropBoxURL.contains("lessonhost.example")) {
                String fileName = Uri.parse(dropBoxURL).getLastPathSegment();
                if (!new File(path + "/" + fileName).exists()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The longest walk, positions 0 to 51 of getDynamicsUrl, which has 44 links. A first call on a
     * fresh directory therefore returns false at position 1, the first linked name it tests.
     */
    public static boolean isDynamicsDownloaded(String path) {

        if (path == null) {
            return false;
        }

        File dir = new File(path);

        if (!dir.exists()) {
            dir.mkdirs();
        }

        // Gaps are 0, 11, 18, 27, 36, 38, 45 and 50. Position 3 matches staff-time position 7, and
        // position 21 matches interval position 9.
        for (int i = 0; i <= dynamicsSetMax; i++) {

            String dropBoxURL = getDynamicsUrl(i);

            if (dropBoxURL.contains(".com/s") || dropBoxURL.contains("lessonhost.example")) {
                String fileName = Uri.parse(dropBoxURL).getLastPathSegment();
                if (!new File(path + "/" + fileName).exists()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Walks positions 0 to 35 of getALhUrl, with 28 links. Position 14 shares its link with
     * left-hand position 2, and position 32 with F-major position 10.
     */
    public static boolean isALhDownloaded(String path) {

        if (path == null) {
            return false;
        }

        File dir = new File(path);

        if (!dir.exists()) {
            dir.mkdirs();
        }

        // Gaps are 0, 5, 6, 12, 17, 20, 28 and 29.
        for (int i = 0; i <= aLhSetMax; i++) {

            String dropBoxURL = getALhUrl(i);

            if (dropBoxURL.contains(".com/s") || dropBoxURL.contains("lessonhost.example")) {
                String fileName = Uri.parse(dropBoxURL).getLastPathSegment();
                if (!new File(path + "/" + fileName).exists()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Walks positions 0 to 33 of getRightHandUrl, with 25 links. Many positions repeat A left-hand
     * links, for example 18, 21 and 23 to 27, so either set's download fills much of the other.
     */
    public static boolean isRightHandDownloaded(String path) {

        if (path == null) {
            return false;
        }

        File dir = new File(path);

        if (!dir.exists()) {
            dir.mkdirs();
        }

        // Gaps are 0, 5, 6, 12, 17, 19, 20, 28 and 29.
        for (int i = 0; i <= rightHandSetMax; i++) {

            String dropBoxURL = getRightHandUrl(i);

            if (dropBoxURL.contains(".com/s") || dropBoxURL.contains("lessonhost.example")) {
                String fileName = Uri.parse(dropBoxURL).getLastPathSegment();
                if (!new File(path + "/" + fileName).exists()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Walks positions 0 to 23 of getFMajorUrl, with 19 links and gaps at 0, 14, 17, 18 and 22.
     * Position 23 is the same link as G-position 24 and writing-sharp 16.
     */
    public static boolean isFMajorDownloaded(String path) {

        if (path == null) {
            return false;
        }

        File dir = new File(path);

        if (!dir.exists()) {
            dir.mkdirs();
        }

        // Position 13 shares its link with G-chord position 12.
        for (int i = 0; i <= fMajorSetMax; i++) {

            String dropBoxURL = getFMajorUrl(i);

            if (dropBoxURL.contains(".com/s") || dropBoxURL.contains("lessonhost.example")) {
                String fileName = Uri.parse(dropBoxURL).getLastPathSegment();
                if (!new File(path + "/" + fileName).exists()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Walks positions 0 to 24 of getGPositionUrl, sixteen of which carry a link. Positions 4 and 5
     * match writing-sharp positions 2 and 3, and position 20 matches eleven-to-twenty position 12.
     */
    public static boolean isGPositionDownloaded(String path) {

        if (path == null) {
            return false;
        }

        File dir = new File(path);

        if (!dir.exists()) {
            dir.mkdirs();
        }

        // Gaps are 0, 7, 11, 13, 14, 19 and 21 to 23.
        for (int i = 0; i <= gPositionSetMax; i++) {

            String dropBoxURL = getGPositionUrl(i);

            if (dropBoxURL.contains(".com/s") || dropBoxURL.contains("lessonhost.example")) {
                String fileName = Uri.parse(dropBoxURL).getLastPathSegment();
                if (!new File(path + "/" + fileName).exists()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Walks positions 0 to 20 of getWritingSharpUrl, with 18 links and gaps only at 0, 7 and 15.
     */
    public static boolean isWritingSharpDownloaded(String path) {

        if (path == null) {
            return false;
        }

        File dir = new File(path);

        if (!dir.exists()) {
            dir.mkdirs();
        }

        // Position 6 shares its link with positions of the B left-hand, right-hand, A left-hand
        // and dynamics tables.
        for (int i = 0; i <= writingSharpSetMax; i++) {

            String dropBoxURL = getWritingSharpUrl(i);

            if (dropBoxURL.contains(".com/s") || dropBoxURL.contains("lessonhost.example")) {
                String fileName = Uri.parse(dropBoxURL).getLastPathSegment();
                if (!new File(path + "/" + fileName).exists()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Walks positions 0 to 26 of getFingersUrl. Only 0 and 7 are gaps, so 25 names must exist for
     * a true result.
     */
    public static boolean isFingersDownloaded(String path) {

        if (path == null) {
            return false;
        }

        File dir = new File(path);

        if (!dir.exists()) {
            dir.mkdirs();
        }

        // Position 26 is the same link as position 7 of several other sets, so that one file is
        // often present already.
        for (int i = 0; i <= fingersSetMax; i++) {

            String dropBoxURL = getFingersUrl(i);

            if (dropBoxURL.contains(".com/s") || dropBoxURL.contains("lessonhost.example")) {
                String fileName = Uri.parse(dropBoxURL).getLastPathSegment();
                if (!new File(path + "/" + fileName).exists()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Starts a background task that walks positions 0 to totalFileMax of getNoteNameUrl and
     * fetches each named file not already in path, with no dialog and no progress. The method
     * returns as soon as the task is queued, and the result carries nothing, so completion can
     * only be seen on disk, for example with hasFullFileCount. The first exception stops the walk,
     * and a later call resumes by skipping whatever now exists.
     */
    public static void downloadNoteNameFiles(final String path) {

        // The field is assigned before execution, so it names the task about to run. A second call
        // replaces the reference even if the earlier task is still working.
        noteNameTask = new AsyncTask<String, Integer, String>() {

            @Override
            protected String doInBackground(String... params) {
                // A null path ends the task at once, with the same null result a full run gives.
                if (path == null) {
                    return null;
                }

                File dir = new File(path);

                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // All tasks write this shared field, so concurrent downloads overwrite one
                // another's value.
                targetDir = dir;
                // fileName lives outside the loop, so a position whose link is empty keeps the
                // name from the position before. That file was just fetched or already present, so
                // the existence check passes and no request is made.
                String fileName = "";
                InputStream input = null;
                OutputStream output = null;
                File partFile = null;

                try {
                    for (int i = 0; i <= totalFileMax; i++) {

                        // Positions 33 and 54 get the table's initial link rather than an empty
                        // string; 54 is a repeat of a name fetched at 33.
                        String url = getNoteNameUrl(i);

                        // entries without a hosted link keep the previous file name
                        if (url.contains(".com/s") || url.contains("lessonhost.example")) {
                            fileName = Uri.parse(url).getLastPathSegment();
                        }

                        // Only names absent from path are fetched, which makes a rerun resume.
                        // With 66 distinct names and 40 already present, only 26 requests go out
                        // if none fails.
                        if (!new File(path + "/" + fileName).exists()) {

                            int count;
                            // The URL object comes from LessonHost.url applied to the table link.
                            URL urlToDownload = LessonHost.url(url);
                            // This connection is only connected and its length read and discarded.
                            // The bytes come from the separate stream that openStream opens below.
                            URLConnection conection = urlToDownload.openConnection();
                            conection.connect();
                            conection.getContentLength();

                            // The copy reads up to 1024 bytes at a time until read returns -1, so
                            // the whole body is written whatever its length.
                            input = new BufferedInputStream(urlToDownload.openStream());

                            // Output stream to write file
                            partFile = new File(path + "/" + fileName);
                            // FileOutputStream creates or empties the file at once, so a partial
                            // file with the final name exists until the copy finishes. partFile
                            // records it for the catch block, because every existence check would
                            // otherwise take a cut-off file as complete.
                            output = new FileOutputStream(partFile);

                            byte data[] = new byte[1024];

                            while ((count = input.read(data)) != -1) {
                                // writing data to file
                                output.write(data, 0, count);
                            }

                            // flushing output
                            output.flush();

                            // closing streams
                            output.close();
                            input.close();
                            // Cleared only after both streams close, which marks this file as
                            // finished. A failure at a later position then deletes only the later
                            // file.
                            partFile = null;
                        }
                    }
                } catch (Exception e) {
                    // a file that did not finish is removed so a later call fetches it again
                    closeQuietly(output);
                    closeQuietly(input);
                    if (partFile != null) {
                        partFile.delete();
                    }
                    // The exception is only printed. The task still returns null, so nothing
                    // outside can tell a failed run from a full one.
                    e.printStackTrace();
                }

                return null;
            }

            // Both callbacks only call the superclass, so nothing on screen changes when this task
            // ends or is cancelled.
            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
            }

            @Override
            protected void onCancelled() {
                super.onCancelled();
            }
        };
        // From API 11 on, executeOnExecutor with THREAD_POOL_EXECUTOR lets this task run alongside
        // the other tasks here instead of queuing behind them, as plain execute does on those
        // versions. doInBackground ignores its parameters, so the empty string passed on older
        // versions carries nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            noteNameTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            noteNameTask.execute("");
        }
    }

    /**
     * Counts every entry in the directory against noteNameFileCount, whatever its name or origin.
     * Files from any other set in the same directory count too. It does not create the directory,
     * so an absent one gives false. Example: 66 entries give true and 65 give false.
     */
    public static boolean hasFullFileCount(String path) {
        // Null gives false before any filesystem access.
        if (path == null) {
            return false;
        }

        File dir = new File(path);

        if (!dir.exists()) {
            return false;
        }

        // listFiles counts subdirectories as well as files, and the test is at least, not equal.
        // Example: 70 entries, of which 4 belong to another set, still give true.
        if (dir.listFiles().length >= noteNameFileCount) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Downloads the files of lesson lessonNumber behind a progress dialog. When that lesson ends
     * without an exception, it calls itself for the next lesson, so one call from lesson 1 walks
     * through lesson 20 and ends on the message for 21. The table, the last position and the
     * displayed total all come from lessonNumber, which is the only state that carries the chain
     * forward. A later call resumes at the lesson where the chain stopped.
     */
    public static void downloadLessonWithDialog(final String path, final Context context) {

        // This runs on the caller's thread, which for every chained step is the UI thread inside
        // onPostExecute, so the long toast can be shown directly.
        if ( lessonNumber == 21 ) {
            Toast.makeText(context, context.getResources().getString(R.string.complete_lesson_twenty), Toast.LENGTH_LONG).show();
            return;
        }

        // Each branch pairs a lesson with the total shown in the text and the inclusive last
        // position of its table. Example: lesson 1 gives 40 and 42, so positions 0 to 42 are
        // walked and the counter in the text runs up to 42 against 40. For other lesson numbers
        // both fields keep the values from an earlier call.
        if ( lessonNumber == 1 ) {
            totalFileCount = 40;
            lastFileIndex = keyboardSetMax;
        } else if ( lessonNumber == 2 ) {
            totalFileCount = 11;
            lastFileIndex = leftHandSetMax;
        } else if ( lessonNumber == 3 ) {
            totalFileCount = 13;
            lastFileIndex = staffAndTimeSetMax;
        } else if ( lessonNumber == 4 ) {
            totalFileCount = 4;
            lastFileIndex = measureSetMax;
        } else if ( lessonNumber == 5 ) {
            totalFileCount = 4;
            lastFileIndex = trebleStaffSetMax;
        } else if ( lessonNumber == 6 ) {
            totalFileCount = 21;
            lastFileIndex = intervalSetMax;
        } else if ( lessonNumber == 7 ) {
            totalFileCount = 8;
            lastFileIndex = harmonicSetMax;
        } else if ( lessonNumber == 8 ) {
            totalFileCount = 12;
            lastFileIndex = fourthsFifthsSetMax;
        } else if ( lessonNumber == 9 ) {
            totalFileCount = 7;
            lastFileIndex = harmonicJingleSetMax;
        } else if ( lessonNumber == 10 ) {
            totalFileCount = 13;
            lastFileIndex = cMajorSetMax;
        } else if ( lessonNumber == 11 ) {
            totalFileCount = 25;
            lastFileIndex = bLhSetMax;
        } else if ( lessonNumber == 12 ) {
            totalFileCount = 10;
            lastFileIndex = bRhSetMax;
        } else if ( lessonNumber == 13 ) {
            totalFileCount = 16;
            lastFileIndex = gChordSetMax;
        } else if ( lessonNumber == 14 ) {
            totalFileCount = 37;
            lastFileIndex = dynamicsSetMax;
        } else if ( lessonNumber == 15 ) {
            totalFileCount = 19;
            lastFileIndex = aLhSetMax;
        } else if ( lessonNumber == 16 ) {
            totalFileCount = 9;
            lastFileIndex = rightHandSetMax;
        } else if ( lessonNumber == 17 ) {
            totalFileCount = 15;
            lastFileIndex = fMajorSetMax;
        } else if ( lessonNumber == 18 ) {
            totalFileCount = 12;
            lastFileIndex = gPositionSetMax;
        } else if ( lessonNumber == 19 ) {
            totalFileCount = 14;
            lastFileIndex = writingSharpSetMax;
        } else if ( lessonNumber == 20 ) {
            totalFileCount = 24;
            lastFileIndex = fingersSetMax;
        }

        // lessonTask is replaced here. When the call comes from onPostExecute, the task it
        // replaces has already finished its background work.
        lessonTask = new AsyncTask<String, Integer, String>() {

            // The loop position is kept as a task field so onProgressUpdate, which runs on the UI
            // thread, can put it in the text.
            int fileIndex;
            // Bound of this lesson, copied from lastFileIndex when the task is created.
            final int lessonLastIndex = lastFileIndex;

            // Runs on the UI thread before the background work. The dialog can be closed with the
            // back key but not by a touch outside. No cancel listener is set, so closing it does
            // not stop the download. Any exception while building or showing it is printed, and
            // the task runs anyway.
            @Override
            protected void onPreExecute() {

                try {
                    progressDialog = new ProgressDialog(context);
                    // The first text names the lesson and shows 0%. It stays until the first bytes
                    // of a fetched file publish progress.
                    progressDialog.setMessage(context.getResources().getString(R.string.lesson) + " " + lessonNumber + "... 0%... " + context.getResources().getString(R.string.just_a_moment));
                    progressDialog.setProgressStyle(progressDialog.STYLE_HORIZONTAL);
                    progressDialog.setCancelable(true);
                    progressDialog.setCanceledOnTouchOutside(false);

                    progressDialog.show();
                } catch (Exception e) { e.printStackTrace(); }
            }
            @Override
            protected String doInBackground(String... params) {
                // A null result here counts as success in onPostExecute. A null path therefore
                // advances the chain lesson by lesson to the final message without fetching
                // anything.
                if (path == null) {
                    return null;
                }

                File dir = new File(path);

                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // The shared field is overwritten by whichever task starts last.
                targetDir = dir;

                // url and fileName live outside the loop, so a gap keeps the previous values. At
                // position 0 of a table that starts at 1, fileName is still empty, the check below
                // tests path plus a slash, which names the existing directory, and nothing is
                // fetched.
                String url = "";
                String fileName = "";
                InputStream input = null;
                OutputStream output = null;
                File partFile = null;

                // Any exception ends the rest of this lesson. onPostExecute still runs, and the
                // chain stops at this lesson, whose remaining files are left for a later call.
                try {
                    // The cancel flag is read only before each position. A cancel takes effect
                    // between files, or earlier only if the interrupt from cancel(true) makes a
                    // blocking read throw.
                    for (fileIndex = 0; fileIndex <= lessonLastIndex && !isCancelled(); fileIndex++) {

                        int i = fileIndex;
                        // Only the copy loop publishes progress, so the text changes only while
                        // some file is being fetched. If every file already exists, the dialog
                        // keeps its first text until it is dismissed.
                        currentFileIndex = i;

                        // lessonNumber is read again at every position. This class changes it only
                        // in onPostExecute, after the loop ends, so it stays the same within one
                        // task.
                        if ( lessonNumber == 1 ) {
                            url = getKeyboardUrl(i);
                        } else if ( lessonNumber == 2 ) {
                            url = getLeftHandUrl(i);
                        } else if ( lessonNumber == 3 ) {
                            url = getStaffTimeUrl(i);
                        } else if ( lessonNumber == 4 ) {
                            url = getMeasureUrl(i);
                        } else if ( lessonNumber == 5 ) {
                            url = getTrebleStaffUrl(i);
                        } else if ( lessonNumber == 6 ) {
                            url = getIntervalUrl(i);
                        } else if ( lessonNumber == 7 ) {
                            url = getHarmonicUrl(i);
                        } else if ( lessonNumber == 8 ) {
                            url = getFourthsFifthsUrl(i);
                        } else if ( lessonNumber == 9 ) {
                            url = getHarmonicJingleUrl(i);
                        } else if ( lessonNumber == 10 ) {
                            url = getCMajorUrl(i);
                        } else if ( lessonNumber == 11 ) {
                            url = getBLhUrl(i);
                        } else if ( lessonNumber == 12 ) {
                            url = getBRhUrl(i);
                        } else if ( lessonNumber == 13 ) {
                            url = getGChordUrl(i);
                        } else if ( lessonNumber == 14 ) {
                            url = getDynamicsUrl(i);
                        } else if ( lessonNumber == 15 ) {
                            url = getALhUrl(i);
                        } else if ( lessonNumber == 16 ) {
                            url = getRightHandUrl(i);
                        } else if ( lessonNumber == 17 ) {
                            url = getFMajorUrl(i);
                        } else if ( lessonNumber == 18 ) {
                            url = getGPositionUrl(i);
                        } else if ( lessonNumber == 19 ) {
                            url = getWritingSharpUrl(i);
                        } else if ( lessonNumber == 20 ) {
                            url = getFingersUrl(i);
                        }

                        // entries without a hosted link keep the previous file name
                        if (url.contains(".com/s") || url.contains("lessonhost.example")) {
                            fileName = Uri.parse(url).getLastPathSegment();
                        }

                        // A present file is neither refetched nor compared, so the walk carries on
                        // from where an interrupted run stopped.
                        if (!new File(path + "/" + fileName).exists()) {

                            int count;
                            URL urlToDownload = LessonHost.url(url);
                            URLConnection conection = urlToDownload.openConnection();
                            // The length below comes from this connection's response header;
                            // getContentLength gives -1 when the server sends none.
                            conection.connect();
                            // getting file length
                            int lenghtOfFile = conection.getContentLength();

                            // The bytes come from a fresh stream opened by openStream, not from
                            // the connection used for the length.
                            input = new BufferedInputStream(urlToDownload.openStream());

                            // Output stream to write file
                            partFile = new File(path + "/" + fileName);
                            output = new FileOutputStream(partFile);

                            byte data[] = new byte[1024];

                            // total is a long so that total * 100 cannot overflow. An int product
                            // would pass its limit once a file exceeds about 21 million bytes,
                            // since 2147483647 / 100 is 21474836.
                            long total = 0;

                            while ((count = input.read(data)) != -1) {
                                // Example: after three full reads, 3072 bytes of a 10240-byte
                                // file, 307200 / 10240 publishes 30, which sets the bar. The text
                                // is recomputed from currentFileIndex in the same callback.
                                total += count;
                                // publishing the progress....
                                // After this onProgressUpdate will be called
                                publishProgress((int) ((total * 100) / lenghtOfFile));

                                // writing data to file
                                output.write(data, 0, count);
                            }

                            // flushing output
                            output.flush();

                            // closing streams
                            output.close();
                            input.close();
                            // Set to null only after both closes succeed, so the catch below never
                            // deletes a file that finished.
                            partFile = null;
                        }
                    }
                } catch (Exception e) {
                    // a file that did not finish is removed so a later call fetches it again
                    closeQuietly(output);
                    closeQuietly(input);
                    if (partFile != null) {
                        partFile.delete();
                    }
                    e.printStackTrace();
                    // The text of the exception is not shown anywhere; onPostExecute only tests
                    // whether the result is null.
                    return e.toString();
                }

                return null;
            }

            // Runs on the UI thread once doInBackground returns, and never after a cancel.
            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);

                try {
                    // The dismiss is in its own try, so a dialog that never showed, or whose
                    // window is gone, does not stop the steps below.
                    progressDialog.dismiss();
                } catch (Exception e) { e.printStackTrace(); }

                // At this point lessonTask still holds this very task, because the next lesson's
                // task is only assigned by the call further down.
                if ( lessonTask != null ) {
                    if (lessonTask.getStatus() == AsyncTask.Status.RUNNING) {
                        lessonTask.cancel(true);
                    }
                }
                // Advancing before the call makes the next task fetch the following lesson. A
                // cancelled task gets onCancelled instead of onPostExecute and never gets here, so
                // cancelling leaves lessonNumber on the interrupted lesson.
                // A lesson that failed leaves it there too.
                if (s != null) return;
                // Example: lesson 20 finishes, lessonNumber becomes 21, and the call below shows
                // the final toast and starts nothing.
                lessonNumber += 1;
                // continue with the next lesson
                downloadLessonWithDialog( path, context );
            }

            // Runs on the UI thread for each publishProgress. values[0] is the byte percentage of
            // the current file, while the text uses computePercent on the position and
            // totalFileCount. Example for lesson 2, with total 11 and last position 20: position 6
            // shows 54%, since 600 / 11 is 54. From position 11 on, 1100 / 11 reaches 100 and the
            // text switches to the completing form.
            @Override
            protected void onProgressUpdate(Integer... values) {
                progressDialog.setProgress(values[0]);

                percentDone = computePercent( currentFileIndex, totalFileCount );
                if ( percentDone == 100 ) {
                    progressDialog.setMessage(context.getResources().getString(R.string.completing) + " " + context.getResources().getString(R.string.lesson) + " " + lessonNumber + ".. " + context.getResources().getString(R.string.just_a_moment));
                } else {
                    // fileIndex is this task's own position, while percentDone comes from the
                    // shared currentFileIndex. While only this task runs, both hold the same
                    // number.
                    progressDialog.setMessage(context.getResources().getString(R.string.lesson) + " " + lessonNumber + ".. " + percentDone + "%... " + context.getResources().getString(R.string.just_a_moment) + "..." + fileIndex + "/" + totalFileCount);
                }

            }

            // Nothing is dismissed here. cancelRunningDownloads dismisses the shared dialog itself
            // after cancelling.
            @Override
            protected void onCancelled() {
                super.onCancelled();
            }
        };
        // The thread pool lets this task run beside a note-name or set download that is still in
        // progress.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            lessonTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            lessonTask.execute("");
        }

    }

    /**
     * Integer percentage of downloadedFiles over totalFiles, truncated and capped at 100. Example:
     * 7 of 40 gives 700 / 40 = 17, and 45 of 40 would give 112, returned as 100. totalFiles must
     * not be zero, because integer division by zero throws ArithmeticException. Only the top is
     * capped, so a negative count would give a negative result.
     */
    private static int computePercent( int downloadedFiles, int totalFiles ) {
        int percDone;

        int f1 = downloadedFiles * 100;
        int f2 = f1 / totalFiles;
        percDone = f2;

        if ( percDone > 100 ) {
            percDone = 100;
        }
        return percDone;
    }


    /**
     * Background fetch, with no dialog and no result, of positions 0 to lessonsTwoToTenMax of
     * getLessonTwoToTenUrl. Every position 0 to 12 has a link of its own, so each missing file
     * costs one request. The skip, copy and delete-on-failure steps match downloadNoteNameFiles,
     * and the first exception ends the walk.
     */
    public static void downloadLessonsTwoToTen(final String path) {

        lessonsTwoToTenTask = new AsyncTask<String, Integer, String>() {

            @Override
            protected String doInBackground(String... params) {
                if (path == null) {
                    return null;
                }

                File dir = new File(path);

                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // Written even though nothing in this task reads it back.
                targetDir = dir;
                String fileName = "";
                InputStream input = null;
                OutputStream output = null;
                File partFile = null;

                try {
                    // Every position in this table carries a link, so the keep-previous-name rule
                    // below never applies across these thirteen positions.
                    for (int i = 0; i <= lessonsTwoToTenMax; i++) {

                        String url = getLessonTwoToTenUrl(i);

                        // entries without a hosted link keep the previous file name
                        if (url.contains(".com/s") || url.contains("lessonhost.example")) {
                            fileName = Uri.parse(url).getLastPathSegment();
                        }

                        // A name present from an earlier run is skipped, so repeated calls only
                        // fill what is missing.
                        if (!new File(path + "/" + fileName).exists()) {

                            int count;
                            URL urlToDownload = LessonHost.url(url);
                            URLConnection conection = urlToDownload.openConnection();
                            conection.connect();
                            // The length is read and dropped; this task publishes no progress.
                            conection.getContentLength();

                            input = new BufferedInputStream(urlToDownload.openStream());

                            // Output stream to write file
                            partFile = new File(path + "/" + fileName);
                            // The file exists under its final name from this point on, which is
                            // why partFile is recorded before the copy starts.
                            output = new FileOutputStream(partFile);

                            byte data[] = new byte[1024];

                            while ((count = input.read(data)) != -1) {
                                // writing data to file
                                output.write(data, 0, count);
                            }

                            // flushing output
                            output.flush();

                            // closing streams
                            output.close();
                            input.close();
                            // Marks the file complete, so a failure at the next position does not
                            // remove it.
                            partFile = null;
                        }
                    }
                } catch (Exception e) {
                    // a file that did not finish is removed so a later call fetches it again
                    closeQuietly(output);
                    closeQuietly(input);
                    if (partFile != null) {
                        partFile.delete();
                    }
                    // Printed only; the null result below is the same whether or not every file
                    // arrived.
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
        // Runs in the thread pool from API 11, so it does not wait for other downloads started
        // here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            lessonsTwoToTenTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            lessonsTwoToTenTask.execute("");
        }

    }

    /**
     * The same background pattern over positions 0 to 16 of getLessonElevenToTwentyUrl. Positions
     * 13 to 16 link to MIDI files, and the last-path-segment rule saves them with their own
     * extensions beside the MP3 files.
     */
    public static void downloadLessonsElevenToTwenty(final String path) {

        lessonsElevenToTwentyTask = new AsyncTask<String, Integer, String>() {

            @Override
            protected String doInBackground(String... params) {
                if (path == null) {
                    return null;
                }

                File dir = new File(path);

                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // Shared with every other task, so the last one to start wins.
                targetDir = dir;
                String fileName = "";
                InputStream input = null;
                OutputStream output = null;
                File partFile = null;

                try {
                    // Seventeen positions, each with its own link, so this walk never falls back
                    // on a previous name.
                    for (int i = 0; i <= lessonsElevenToTwentyMax; i++) {

                        String url = getLessonElevenToTwentyUrl(i);

                        // entries without a hosted link keep the previous file name
                        if (url.contains(".com/s") || url.contains("lessonhost.example")) {
                            fileName = Uri.parse(url).getLastPathSegment();
                        }

                        // Position 12 shares its link with G-position position 20, so that file
                        // may already be present.
                        if (!new File(path + "/" + fileName).exists()) {

                            int count;
                            URL urlToDownload = LessonHost.url(url);
                            URLConnection conection = urlToDownload.openConnection();
                            conection.connect();
                            // The length is not used; there is no dialog to update.
                            conection.getContentLength();

                            input = new BufferedInputStream(urlToDownload.openStream());

                            // Output stream to write file
                            partFile = new File(path + "/" + fileName);
                            // Opening the stream creates the file, so from here a failure must
                            // delete it, which the catch does through partFile.
                            output = new FileOutputStream(partFile);

                            byte data[] = new byte[1024];

                            while ((count = input.read(data)) != -1) {
                                // writing data to file
                                output.write(data, 0, count);
                            }

                            // flushing output
                            output.flush();

                            // closing streams
                            output.close();
                            input.close();
                            // Cleared after the closes, so only an unfinished file is ever
                            // deleted.
                            partFile = null;
                        }
                    }
                } catch (Exception e) {
                    // a file that did not finish is removed so a later call fetches it again
                    closeQuietly(output);
                    closeQuietly(input);
                    if (partFile != null) {
                        partFile.delete();
                    }
                    // As in the other background tasks, a failure leaves only a printed trace.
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
        // Runs in the thread pool from API 11.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            lessonsElevenToTwentyTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            lessonsElevenToTwentyTask.execute("");
        }

    }

    /**
     * Fetches one chosen set, numbered 1 to 20 as in the lesson chain, behind a progress dialog,
     * without touching lessonNumber and without chaining. On completion it resets state held by
     * other screens, and a failure sets UnlockLesson.skipNextCheck instead of reporting through
     * the result. A set outside 1 to 20 matches no branch: the counters keep earlier values, every
     * url stays empty, and no request is made.
     */
    public static void downloadSetWithDialog(final int set, final String path, final Context context) {

        // These pairs repeat those in downloadLessonWithDialog entry for entry, as separate
        // copies, so the two dialogs show the same counts for a set only while both lists agree.
        if (set == 1) {
            totalFileCount = 40;
            lastFileIndex = keyboardSetMax;
        } else if (set == 2) {
            totalFileCount = 11;
            lastFileIndex = leftHandSetMax;
        } else if (set == 3) {
            totalFileCount = 13;
            lastFileIndex = staffAndTimeSetMax;
        } else if (set == 4) {
            totalFileCount = 4;
            lastFileIndex = measureSetMax;
        } else if (set == 5) {
            totalFileCount = 4;
            lastFileIndex = trebleStaffSetMax;
        } else if (set == 6) {
            totalFileCount = 21;
            lastFileIndex = intervalSetMax;
        } else if (set == 7) {
            totalFileCount = 8;
            lastFileIndex = harmonicSetMax;
        } else if (set == 8) {
            totalFileCount = 12;
            lastFileIndex = fourthsFifthsSetMax;
        } else if (set == 9) {
            totalFileCount = 7;
            lastFileIndex = harmonicJingleSetMax;
        } else if (set == 10) {
            totalFileCount = 13;
            lastFileIndex = cMajorSetMax;
        } else if (set == 11) {
            totalFileCount = 25;
            lastFileIndex = bLhSetMax;
        } else if (set == 12) {
            totalFileCount = 10;
            lastFileIndex = bRhSetMax;
        } else if (set == 13) {
            totalFileCount = 16;
            lastFileIndex = gChordSetMax;
        } else if (set == 14) {
            totalFileCount = 37;
            lastFileIndex = dynamicsSetMax;
        } else if (set == 15) {
            totalFileCount = 19;
            lastFileIndex = aLhSetMax;
        } else if (set == 16) {
            totalFileCount = 9;
            lastFileIndex = rightHandSetMax;
        } else if (set == 17) {
            totalFileCount = 15;
            lastFileIndex = fMajorSetMax;
        } else if (set == 18) {
            totalFileCount = 12;
            lastFileIndex = gPositionSetMax;
        } else if (set == 19) {
            totalFileCount = 14;
            lastFileIndex = writingSharpSetMax;
        } else if (set == 20) {
            totalFileCount = 24;
            lastFileIndex = fingersSetMax;
        }

        // The previous task in lessonTaskWithDialog is neither checked nor cancelled. A second
        // call while one runs starts a second task, and the two then share progressDialog and the
        // counters.
        lessonTaskWithDialog = new AsyncTask<String, Integer, String>() {

            int fileIndex;
            // Bound of this set, copied from lastFileIndex when the task is created.
            final int setLastIndex = lastFileIndex;

            @Override
            protected void onPreExecute() {

                // Unlike the lesson chain, nothing here is inside a try. onPreExecute runs inside
                // the execute call on the caller's thread, so an exception while creating or
                // showing the dialog reaches the caller of this method.
                progressDialog = new ProgressDialog(context);
                // The first text carries no set number; the set appears only in the completing
                // text.
                progressDialog.setMessage("0%... " + context.getResources().getString(R.string.just_a_moment));
                progressDialog.setProgressStyle(progressDialog.STYLE_HORIZONTAL);
                progressDialog.setCancelable(true);
                progressDialog.setCanceledOnTouchOutside(false);

                progressDialog.show();
            }

            @Override
            protected String doInBackground(String... params) {
                // A null path still leads to onPostExecute, which resets the screen state even
                // though nothing was fetched.
                if (path == null) {
                    return null;
                }

                File dir = new File(path);

                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // Overwrites the shared field used by every other task.
                targetDir = dir;

                // Kept outside the loop, so a gap reuses the previous url and name. The empty
                // fileName at position 0 makes the check test the directory itself, which exists,
                // so position 0 of a table starting at 1 fetches nothing.
                String url = "";
                String fileName = "";

                try {
                    // The loop condition reads the cancel flag only before each position, so a
                    // cancel lands between files.
                    for (fileIndex = 0; fileIndex <= setLastIndex && !isCancelled(); fileIndex++) {

                        int i = fileIndex;
                        // Feeds the shared percentage computed in onProgressUpdate.
                        currentFileIndex = i;

                        // set is a final parameter captured by the task, so unlike lessonNumber no
                        // other call can change it during the walk.
                        if ( set == 1 ) {
                            url = getKeyboardUrl(i);
                        } else if ( set == 2 ) {
                            url = getLeftHandUrl(i);
                        } else if ( set == 3 ) {
                            url = getStaffTimeUrl(i);
                        } else if ( set == 4 ) {
                            url = getMeasureUrl(i);
                        } else if ( set == 5 ) {
                            url = getTrebleStaffUrl(i);
                        } else if ( set == 6 ) {
                            url = getIntervalUrl(i);
                        } else if ( set == 7 ) {
                            url = getHarmonicUrl(i);
                        } else if ( set == 8 ) {
                            url = getFourthsFifthsUrl(i);
                        } else if ( set == 9 ) {
                            url = getHarmonicJingleUrl(i);
                        } else if ( set == 10 ) {
                            url = getCMajorUrl(i);
                        } else if ( set == 11 ) {
                            url = getBLhUrl(i);
                        } else if ( set == 12 ) {
                            url = getBRhUrl(i);
                        } else if ( set == 13 ) {
                            url = getGChordUrl(i);
                        } else if ( set == 14 ) {
                            url = getDynamicsUrl(i);
                        } else if ( set == 15 ) {
                            url = getALhUrl(i);
                        } else if ( set == 16 ) {
                            url = getRightHandUrl(i);
                        } else if ( set == 17 ) {
                            url = getFMajorUrl(i);
                        } else if ( set == 18 ) {
                            url = getGPositionUrl(i);
                        } else if ( set == 19 ) {
                            url = getWritingSharpUrl(i);
                        } else if ( set == 20 ) {
                            url = getFingersUrl(i);
                        }

                        // entries without a hosted link keep the previous file name
                        if (url.contains(".com/s") || url.contains("lessonhost.example")) {
                            fileName = Uri.parse(url).getLastPathSegment();
                        }

                        // Names already present are skipped without comparing sizes.
                        if (!new File(path + "/" + fileName).exists()) {

                            int count;
                            URL urlToDownload = LessonHost.url(url);
                            URLConnection conection = urlToDownload.openConnection();
                            // This connection serves only to read the length below; the bytes come
                            // from openStream.
                            conection.connect();
                            // getting file length
                            int lenghtOfFile = conection.getContentLength();

                            // Each file has its own local streams, so the inner catch below closes
                            // exactly those of the file that failed.
                            InputStream in = new BufferedInputStream(urlToDownload.openStream());

                            // Output stream to write file
                            OutputStream output = new FileOutputStream(path + "/" + fileName);

                            // The inner try covers only the copy. An IOException there closes both
                            // streams, deletes the partial file and is rethrown to the outer
                            // catch, which ends the walk. Failures in building the URL, connecting
                            // or opening the input reach the outer catch before any output file is
                            // opened.
                            try {
                                byte data[] = new byte[1024];

                                long total = 0;

                                while ((count = in.read(data)) != -1) {
                                    // Example: if every read fills the 1024-byte buffer, a
                                    // 4000-byte file publishes 25, 51, 76 and then 100, since
                                    // 1024, 2048, 3072 and 4000 times 100, divided by 4000,
                                    // truncate to those values.
                                    total += count;
                                    // publishing the progress....
                                    // After this onProgressUpdate will be called
                                    publishProgress((int) ((total * 100) / lenghtOfFile));

                                    // writing data to file
                                    output.write(data, 0, count);
                                }

                                // flushing output
                                output.flush();

                                // closing streams
                                output.close();
                                in.close();
                            } catch (IOException e) {
                                // a file cut off part-way is removed, so a later run fetches it again
                                closeQuietly(output);
                                closeQuietly(in);
                                // Rebuilding the path reaches the same file, because fileName has
                                // not changed since the output was opened.
                                new File(path + "/" + fileName).delete();
                                // The rethrow ends the loop through the outer catch; later
                                // positions wait for another call.
                                throw e;
                            }
                        }
                    }
                } catch (Exception e) {
                    // Every failure ends here, and the only trace left for other code is
                    // UnlockLesson.skipNextCheck set to true. The result stays null, so
                    // onPostExecute runs as it would after a full download.
                    UnlockLesson.skipNextCheck = true;
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                // Runs after every run that was not cancelled, since the result is always null. It
                // dismisses whatever progressDialog holds at that moment, clears
                // LessonScreen2.isFileMissing and LessonScene.fileMissing, and sets
                // LessonStateX.altLayout to false. A cancelled task gets onCancelled instead, so
                // those fields keep their values then.
                super.onPostExecute(s);
                progressDialog.dismiss();
                LessonScreen2.isFileMissing = false;
                LessonStateX.altLayout = false;
                LessonScene.fileMissing = false;
            }

            // Same percentage scheme as the lesson chain, with set in place of lessonNumber.
            // Example for set 14, with total 37 and last position 51: position 20 shows 54%, since
            // 2000 / 37 is 54. From position 37 on, the completing text is shown.
            @Override
            protected void onProgressUpdate(Integer... values) {
                progressDialog.setProgress(values[0]);

                percentDone = computePercent( currentFileIndex, totalFileCount );
                if ( percentDone == 100 ) {
                    progressDialog.setMessage(context.getResources().getString(R.string.completing) + " " + context.getResources().getString(R.string.lesson) + " " + set + ".. " + context.getResources().getString(R.string.just_a_moment));
                } else {
                    // fileIndex and totalFileCount are appended, so near the end of a long table
                    // the counter can read past the total, for example 45/37 in set 14.
                    progressDialog.setMessage(percentDone + "%... " + context.getResources().getString(R.string.just_a_moment) + "..." + fileIndex + "/" + totalFileCount);
                }
            }

            // No dialog handling here; the dialog is dismissed by cancelRunningDownloads.
            @Override
            protected void onCancelled() {
                super.onCancelled();
            }
        };
        // The thread pool lets this run beside the lesson chain or a background download.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            lessonTaskWithDialog.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            lessonTaskWithDialog.execute("");
        }

    }

    /**
     * Cancels each of the two dialog tasks that is running and dismisses the shared dialog if it
     * is showing. A task still pending or already finished is left alone, and the note-name,
     * two-to-ten and eleven-to-twenty tasks are never touched. cancel(true) also interrupts the
     * worker thread, but the loops stop only at their next position check unless a read throws. A
     * cancelled set task leaves the screen state fields unchanged.
     */
    public static void cancelRunningDownloads() {
        if ( lessonTaskWithDialog != null ) {
            if (lessonTaskWithDialog.getStatus() == AsyncTask.Status.RUNNING) {
                lessonTaskWithDialog.cancel(true);
            }
        }
        if ( lessonTask != null ) {
            if (lessonTask.getStatus() == AsyncTask.Status.RUNNING) {
                lessonTask.cancel(true);
            }
        }
        // The dialog is dismissed even if neither task was running, so a dialog left from a run
        // that just ended is closed too.
        if ( progressDialog != null ) {
            if ( progressDialog.isShowing() ) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * The check matching downloadLessonsTwoToTen, over the same thirteen positions. Every position
     * carries a link, so all thirteen names must exist, and a missing directory is created as in
     * the set checks.
     */
    public static boolean isLessonsTwoToTenDownloaded(String path) {

        if (path == null) {
            return false;
        }

        File dir = new File(path);

        if (!dir.exists()) {
            dir.mkdirs();
        }

        // The bound is inclusive, so position 12 is included.
        for (int i = 0; i <= lessonsTwoToTenMax; i++) {

            String dropBoxURL = getLessonTwoToTenUrl(i);

            if (dropBoxURL.contains(".com/s") || dropBoxURL.contains("lessonhost.example")) {
                String fileName = Uri.parse(dropBoxURL).getLastPathSegment();
                if (!new File(path + "/" + fileName).exists()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The check for the eleven-to-twenty files, including the four MIDI names at positions 13 to
     * 16; all seventeen names must exist.
     */
    public static boolean isLessonsElevenToTwentyDownloaded(String path) {

        if (path == null) {
            return false;
        }

        File dir = new File(path);

        if (!dir.exists()) {
            dir.mkdirs();
        }

        // Positions 0 to 16 inclusive; a table case added at 17 would go unchecked until the max
        // is raised.
        for (int i = 0; i <= lessonsElevenToTwentyMax; i++) {

            String dropBoxURL = getLessonElevenToTwentyUrl(i);

            if (dropBoxURL.contains(".com/s") || dropBoxURL.contains("lessonhost.example")) {
                String fileName = Uri.parse(dropBoxURL).getLastPathSegment();
                if (!new File(path + "/" + fileName).exists()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Maps a position of set 1 to its hosted link, or to an empty string for 7, 34, 35 and
     * anything outside 0 to 42. The position is the same index the check, the lesson chain and the
     * set download use. A new case must stay within keyboardSetMax to be reached.
     */
    public static String getKeyboardUrl(int position) {

        // The starting value is what any unmatched position returns.
        String dropBoxURL = "";
        switch (position) {

            case 0:
                // The query on every link here is dropped when the file name is taken, so the
                // saved name is the path's last segment only.
                dropBoxURL = "https://www.dropbox.com/s/tus6utk4rkkrnys/lesson_one.mp3?dl=1";
                break;
            case 1:
                dropBoxURL = "https://www.dropbox.com/s/xj2yzv61st3w4l8/fingers_numbers.mp3?dl=1";
                break;
            case 2:
                dropBoxURL = "https://www.dropbox.com/s/24jftsqbovy15t9/the_thumb_is.mp3?dl=1";
                break;
            case 3:
                dropBoxURL = "https://www.dropbox.com/s/t8y2t6zkk0fankb/move_each_finger.mp3?dl=1";
                break;
            case 4:
                dropBoxURL = "https://www.dropbox.com/s/kikozhiy537o79s/the_keyboard.mp3?dl=1";
                break;
            case 5:
                dropBoxURL = "https://www.dropbox.com/s/k9p9adfgg0g85mh/the_keyboard_is.mp3?dl=1";
                break;
            case 6:
                dropBoxURL = "https://www.dropbox.com/s/5htp4c4s0hoa78f/the_black_keys_are.mp3?dl=1";
                break;
            case 8:
                dropBoxURL = "https://www.dropbox.com/s/rz87yyhmqav3t7t/you_can_use_nav.mp3?dl=1";
                break;
            case 9:
                dropBoxURL = "https://www.dropbox.com/s/5hv0u1crpcnmw0t/play_from_left.mp3?dl=1";
                break;
            case 10:
                dropBoxURL = "https://www.dropbox.com/s/93mzwpcpzso40k6/play_two_black_keys.mp3?dl=1";
                break;
            case 11:
                dropBoxURL = "https://www.dropbox.com/s/qg5136rwzxj0cjo/play_three_black_keys.mp3?dl=1";
                break;
            case 12:
                dropBoxURL = "https://www.dropbox.com/s/bpf79dyijtuimdj/name_that_key.mp3?dl=1";
                break;
            case 13:
                dropBoxURL = "https://www.dropbox.com/s/61kip9bwvy6hn0g/piano_keys_are.mp3?dl=1";
                break;
            case 14:
                dropBoxURL = "https://www.dropbox.com/s/697bwuxuamsiq8h/play_all_a.mp3?dl=1";
                break;
            case 15:
                dropBoxURL = "https://www.dropbox.com/s/fungy1sebsanvqp/play_all_b.mp3?dl=1";
                break;
            case 16:
                dropBoxURL = "https://www.dropbox.com/s/7gxyd53i20iaeqj/play_all_c.mp3?dl=1";
                break;
            case 17:
                dropBoxURL = "https://www.dropbox.com/s/znf6tos270gdt04/play_all_d.mp3?dl=1";
                break;
            case 18:
                dropBoxURL = "https://www.dropbox.com/s/eowpokf6t2rcune/play_all_e.mp3?dl=1";
                break;
            case 19:
                dropBoxURL = "https://www.dropbox.com/s/krpamt51jgc58vi/play_all_f.mp3?dl=1";
                break;
            case 20:
                dropBoxURL = "https://www.dropbox.com/s/ssukmtp6dfrdwk8/play_all_g.mp3?dl=1";
                break;
            case 21:
                dropBoxURL = "https://www.dropbox.com/s/07wm4ibraoaff91/right_hand_c_position.mp3?dl=1";
                break;
            case 22:
                dropBoxURL = "https://www.dropbox.com/s/twr3acefu52tymq/the_first_finger.mp3?dl=1";
                break;
            case 23:
                dropBoxURL = "https://www.dropbox.com/s/znry7bqzgtw1y20/let_the_remaining.mp3?dl=1";
                break;
            case 24:
                dropBoxURL = "https://www.dropbox.com/s/6ku5dd40mwhybri/the_names_of_the_five.mp3?dl=1";
                break;
            case 25:
                dropBoxURL = "https://www.dropbox.com/s/efkz7xtrgkn587k/notes_for_this.mp3?dl=1";
                break;
            case 26:
                dropBoxURL = "https://www.dropbox.com/s/1blokjzyia2bn83/the_treble_clef.mp3?dl=1";
                break;
            case 27:
                dropBoxURL = "https://www.dropbox.com/s/6xp7xgz6c9syp81/the_treble_staff_has.mp3?dl=1";
                break;
            case 28:
                dropBoxURL = "https://www.dropbox.com/s/se05d8q8z8jaftm/middle_c.mp3?dl=1";
                break;
            case 29:
                dropBoxURL = "https://www.dropbox.com/s/b3z1hbpnpkhymkb/d_is_written.mp3?dl=1";
                break;
            case 30:
                dropBoxURL = "https://www.dropbox.com/s/duar3okb2tjfwxe/each_next_higher.mp3?dl=1";
                break;
            case 31:
                dropBoxURL = "https://www.dropbox.com/s/u81ad0mja5mttx3/right_hand_warm_up.mp3?dl=1";
                break;
            case 32:
                dropBoxURL = "https://www.dropbox.com/s/sfrtlyz3kfri8ex/play_the_following_warm_up.mp3?dl=1";
                break;
            case 33:
                dropBoxURL = "https://www.dropbox.com/s/whndrg0yuvf9m7w/say_the_name_of.mp3?dl=1";
                break;
            case 36:
                dropBoxURL = "https://www.dropbox.com/s/zlm9wl5vpo9mu8w/quarter_and_half_notes.mp3?dl=1";
                break;
            case 37:
                dropBoxURL = "https://www.dropbox.com/s/b22c9tyqe8rrh1j/music_is_made.mp3?dl=1";
                break;
            case 38:
                dropBoxURL = "https://www.dropbox.com/s/impia0elllz64ou/we_write_those.mp3?dl=1";
                break;
            case 39:
                dropBoxURL = "https://www.dropbox.com/s/mvuixxtgxsanen4/the_quarter_note.mp3?dl=1";
                break;
            case 40:
                dropBoxURL = "https://www.dropbox.com/s/z9pqw8ukes102rp/the_half_note.mp3?dl=1";
                break;
            case 41:
                dropBoxURL = "https://www.dropbox.com/s/m5c5pjnibm46q5s/play_ode_to_joy.mp3?dl=1";
                break;
            case 42:
                dropBoxURL = "https://www.dropbox.com/s/xby69mpt6k36dhb/theme_from_beethoven.mp3?dl=1";
                break;

        }
        // Returning an empty string rather than null lets callers run contains on the result
        // without a null test.
        return dropBoxURL;
    }

    /**
     * Set 2 table, with cases 1 to 12 and 15 to 17 and empty strings elsewhere up to
     * leftHandSetMax of 20. Every link here also appears in the note-name table, at positions 43
     * to 57.
     */
    public static String getLeftHandUrl(int position) {

        String dropBoxURL = "";
        switch (position) {

            // The table starts at 1, so position 0 falls back on the initial empty string.
            case 1:
                dropBoxURL = "https://www.dropbox.com/s/qrt3gicgvvagfpd/left_hand_c_position.mp3?dl=1";
                break;
            case 2:
                dropBoxURL = "https://www.dropbox.com/s/f292gtlirshkcun/the_fifth_finger.mp3?dl=1";
                break;
            case 3:
                dropBoxURL = "https://www.dropbox.com/s/znry7bqzgtw1y20/let_the_remaining.mp3?dl=1";
                break;
            case 4:
                dropBoxURL = "https://www.dropbox.com/s/y6j8eg6wv8bxmt3/the_names_of_the_five_left.mp3?dl=1";
                break;
            case 5:
                dropBoxURL = "https://www.dropbox.com/s/7ech163kg5bwicu/notes_for_this_left.mp3?dl=1";
                break;
            case 6:
                dropBoxURL = "https://www.dropbox.com/s/0rahzq1m2wmcc24/the_bass_clef.mp3?dl=1";
                break;
            case 7:
                dropBoxURL = "https://www.dropbox.com/s/xkkinpnovi6hrgd/the_bass_staff_has.mp3?dl=1";
                break;
            case 8:
                dropBoxURL = "https://www.dropbox.com/s/26rm7r879tq9oq9/the_c_played_by.mp3?dl=1";
                break;
            case 9:
                dropBoxURL = "https://www.dropbox.com/s/duar3okb2tjfwxe/each_next_higher.mp3?dl=1";
                break;
            case 10:
                dropBoxURL = "https://www.dropbox.com/s/0t5kz13dl0xqcoi/left_hand_warmup.mp3?dl=1";
                break;
            case 11:
                dropBoxURL = "https://www.dropbox.com/s/sfrtlyz3kfri8ex/play_the_following_warm_up.mp3?dl=1";
                break;
            case 12:
                dropBoxURL = "https://www.dropbox.com/s/whndrg0yuvf9m7w/say_the_name_of.mp3?dl=1";
                break;
            case 15:
                dropBoxURL = "https://www.dropbox.com/s/jgi3ubjdutheaph/the_whole_note.mp3?dl=1";
                break;
            case 16:
                dropBoxURL = "https://www.dropbox.com/s/g33gpm4ps47kape/play_aura_lee.mp3?dl=1";
                break;
            case 17:
                dropBoxURL = "https://www.dropbox.com/s/trxjcrle80j3ttm/this_aura_lee.mp3?dl=1";
                break;
        }
        // The last case is 17 although the bound is 20, so positions 18 to 20 return empty.
        return dropBoxURL;
    }

    /**
     * Set 3 table, covering positions 1 to 11 and 14 to 17. These fifteen links are exactly
     * note-name positions 58 to 72, so the note-name download fills this set too.
     */
    public static String getStaffTimeUrl(int position) {

        String dropBoxURL = "";
        switch (position) {

            case 1:
                dropBoxURL = "https://www.dropbox.com/s/eenbm2n3lc1ry2k/right_left_hand_position.mp3?dl=1";
                break;
            case 2:
                dropBoxURL = "https://www.dropbox.com/s/4j8y74fvdzba2x7/the_grand_staff.mp3?dl=1";
                break;
            case 3:
                dropBoxURL = "https://www.dropbox.com/s/o8dex6gjnle1f4e/the_grand_staff_info.mp3?dl=1";
                break;
            case 4:
                dropBoxURL = "https://www.dropbox.com/s/f0t0688c1jjb0m3/time_signature_title.mp3?dl=1";
                break;
            case 5:
                dropBoxURL = "https://www.dropbox.com/s/h6j2eqxljzcoovx/time_signature.mp3?dl=1";
                break;
            case 6:
                dropBoxURL = "https://www.dropbox.com/s/1ltyc5r51y02chv/four_means.mp3?dl=1";
                break;
            case 7:
                dropBoxURL = "https://www.dropbox.com/s/ecuj933rha6asq5/four_means_two.mp3?dl=1";
                break;
            case 8:
                dropBoxURL = "https://www.dropbox.com/s/6u3eprdjyouwzik/the_top_number.mp3?dl=1";
                break;
            case 9:
                dropBoxURL = "https://www.dropbox.com/s/wpml6g4g6r7egqg/the_bottom_number.mp3?dl=1";
                break;
            case 10:
                dropBoxURL = "https://www.dropbox.com/s/0892f0k6kq9ixa8/playing_on_grand.mp3?dl=1";
                break;
            case 11:
                dropBoxURL = "https://www.dropbox.com/s/vy7mjlv4aqcgv0a/only_the_starting.mp3?dl=1";
                break;
            // Cases jump from 11 to 14; 12 and 13 return empty, which is why the staff-time check
            // skips them.
            case 14:
                dropBoxURL = "https://www.dropbox.com/s/jaxuh3xfrz143fw/play_again.mp3?dl=1";
                break;
            case 15:
                dropBoxURL = "https://www.dropbox.com/s/zhe1a0gr14z5y0l/remember_time_signature.mp3?dl=1";
                break;
            case 16:
                dropBoxURL = "https://www.dropbox.com/s/cahet3jx6x69wc6/play_count_sing.mp3?dl=1";
                break;
            case 17:
                dropBoxURL = "https://www.dropbox.com/s/xid96j7m2a0zycd/play_mexican_hat_dance.mp3?dl=1";
                break;

        }
        return dropBoxURL;
    }

    /**
     * Set 4 table. The cases are written out of order, with 15 between 5 and 7, but a switch
     * matches by value, so order has no effect. Only seven of the sixteen positions reach a link.
     */
    public static String getMeasureUrl(int position) {

        String dropBoxURL = "";
        switch (position) {

            case 1:
                dropBoxURL = "https://www.dropbox.com/s/zhe1a0gr14z5y0l/remember_time_signature.mp3?dl=1";
                break;
            case 2:
                dropBoxURL = "https://www.dropbox.com/s/6u3eprdjyouwzik/the_top_number.mp3?dl=1";
                break;
            case 3:
                dropBoxURL = "https://www.dropbox.com/s/wpml6g4g6r7egqg/the_bottom_number.mp3?dl=1";
                break;
            case 5:
                dropBoxURL = "https://www.dropbox.com/s/3rnvyux05wnojh8/quiz.mp3?dl=1";
                break;
            // The last position of the set, equal to measureSetMax, so the walks reach it.
            case 15:
                dropBoxURL = "https://www.dropbox.com/s/nwodeb1ha4zhnid/congrats_writing_time.mp3?dl=1";
                break;
            case 7:
                dropBoxURL = "https://www.dropbox.com/s/03kuyxp8o0m2lsn/bar_lines.mp3?dl=1";
                break;
            case 8:
                dropBoxURL = "https://www.dropbox.com/s/qy38103gd33ufky/each_measure_in_time.mp3?dl=1";
                break;
        }
        return dropBoxURL;
    }

    /**
     * Set 5 table with eleven links up to position 25. The cases are out of order (21 before 14);
     * matching is by value.
     */
    public static String getTrebleStaffUrl(int position) {

        String dropBoxURL = "";
        switch (position) {

            case 1:
                dropBoxURL = "https://www.dropbox.com/s/6xp7xgz6c9syp81/the_treble_staff_has.mp3?dl=1";
                break;
            case 2:
                dropBoxURL = "https://www.dropbox.com/s/se05d8q8z8jaftm/middle_c.mp3?dl=1";
                break;
            case 3:
                dropBoxURL = "https://www.dropbox.com/s/b3z1hbpnpkhymkb/d_is_written.mp3?dl=1";
                break;
            case 4:
                dropBoxURL = "https://www.dropbox.com/s/duar3okb2tjfwxe/each_next_higher.mp3?dl=1";
                break;
            case 5:
                dropBoxURL = "https://www.dropbox.com/s/3rnvyux05wnojh8/quiz.mp3?dl=1";
                break;
            case 9:
                dropBoxURL = "https://www.dropbox.com/s/wzek9x7pw9qj36j/notes_spaces_on_lines.mp3?dl=1";
                break;
            // Shares its link with position 21 of the B right-hand table and positions of the
            // right-hand, G-chord and dynamics tables.
            case 21:
                dropBoxURL = "https://www.dropbox.com/s/ezpvudl43fsucth/congrats_great_job.mp3?dl=1";
                break;
            case 14:
                dropBoxURL = "https://www.dropbox.com/s/xkkinpnovi6hrgd/the_bass_staff_has.mp3?dl=1";
                break;
            case 15:
                dropBoxURL = "https://www.dropbox.com/s/26rm7r879tq9oq9/the_c_played_by.mp3?dl=1";
                break;
            case 24:
                dropBoxURL = "https://www.dropbox.com/s/an52aovovcy7uh2/name_notes_below.mp3?dl=1";
                break;
            case 25:
                dropBoxURL = "https://www.dropbox.com/s/zdrwpllfk42gv1v/number_notes_below.mp3?dl=1";
                break;
        }
        return dropBoxURL;
    }

    /**
     * Set 6 table with 21 links over positions 0 to 26. Several entries repeat links of later
     * sets, such as position 9 with dynamics position 21.
     */
    public static String getIntervalUrl(int position) {

        String dropBoxURL = "";
        switch (position) {

            case 1:
                dropBoxURL = "https://www.dropbox.com/s/3km3qddn2q44zy6/melodic_intervals.mp3?dl=1";
                break;
            case 2:
                dropBoxURL = "https://www.dropbox.com/s/pqn50b4sopjl3vj/distances_between.mp3?dl=1";
                break;
            case 3:
                dropBoxURL = "https://www.dropbox.com/s/15v4hkc27v8y7fl/these_intervals.mp3?dl=1";
                break;
            case 4:
                dropBoxURL = "https://www.dropbox.com/s/5i6gezjmvvztazb/notes_played.mp3?dl=1";
                break;
            case 5:
                dropBoxURL = "https://www.dropbox.com/s/3bbkb8n0q8lwyk1/we_call_the_intervals.mp3?dl=1";
                break;
            case 6:
                dropBoxURL = "https://www.dropbox.com/s/fmj4ngf86zdudmi/play_these.mp3?dl=1";
                break;
            case 7:
                dropBoxURL = "https://www.dropbox.com/s/krfxxj1e9q5mn98/listen_to.mp3?dl=1";
                break;
            case 9:
                dropBoxURL = "https://www.dropbox.com/s/lnim6gz2v5ruh2y/dynamic_signs.mp3?dl=1";
                break;
            case 10:
                dropBoxURL = "https://www.dropbox.com/s/rjeh0ha7isxlbih/the_ff_contains.mp3?dl=1";
                break;
            case 11:
                dropBoxURL = "https://www.dropbox.com/s/nbgx3uwdgnkas0r/au_claire.mp3?dl=1";
                break;
            case 14:
                dropBoxURL = "https://www.dropbox.com/s/nd003xdew8na6rw/congrats_au_claire.mp3?dl=1";
                break;
            case 15:
                dropBoxURL = "https://www.dropbox.com/s/yik0yug6fdcpl1q/tisket_tasket.mp3?dl=1";
                break;
            case 16:
                dropBoxURL = "https://www.dropbox.com/s/fsbpdk5smk02b8c/mf.mp3?dl=1";
                break;
            case 19:
                dropBoxURL = "https://www.dropbox.com/s/zykrhiinlf7rz4t/measuring_melodic.mp3?dl=1";
                break;
            case 20:
                dropBoxURL = "https://www.dropbox.com/s/snjh4wvit7h8lmh/the_distance.mp3?dl=1";
                break;
            case 21:
                dropBoxURL = "https://www.dropbox.com/s/hatjodtkvolpdy1/seconds_go_from.mp3?dl=1";
                break;
            case 22:
                dropBoxURL = "https://www.dropbox.com/s/0k2rlbndxxxneva/or_from.mp3?dl=1";
                break;
            case 23:
                dropBoxURL = "https://www.dropbox.com/s/8acgc2bxn3bwljw/when_you_skip.mp3?dl=1";
                break;
            case 24:
                dropBoxURL = "https://www.dropbox.com/s/x0kbd84fvqryaqn/thirds_go_from.mp3?dl=1";
                break;
            case 25:
                dropBoxURL = "https://www.dropbox.com/s/hnbfczvp245p4at/or_from_space.mp3?dl=1";
                break;
            // The highest case equals intervalSetMax of 26, so it is the last position walked.
            case 26:
                dropBoxURL = "https://www.dropbox.com/s/mofrr332gove0py/study_intervals.mp3?dl=1";
                break;

        }
        return dropBoxURL;
    }

    /**
     * Set 7 table with ten links. Cases 10 and 11 follow 13 and 15 in the source; the switch still
     * matches each by value.
     */
    public static String getHarmonicUrl(int position) {

        String dropBoxURL = "";
        switch (position) {

            case 1:
                dropBoxURL = "https://www.dropbox.com/s/z6nsz0ecl2dqtzm/harmonic_intervals.mp3?dl=1";
                break;
            case 2:
                dropBoxURL = "https://www.dropbox.com/s/03ajxqjrtwaqoe7/notes_played_together.mp3?dl=1";
                break;
            case 3:
                dropBoxURL = "https://www.dropbox.com/s/3bbkb8n0q8lwyk1/we_call_the_intervals.mp3?dl=1";
                break;
            case 4:
                dropBoxURL = "https://www.dropbox.com/s/5wiahazm475fxxt/play_harmonic.mp3?dl=1";
                break;
            case 5:
                dropBoxURL = "https://www.dropbox.com/s/krfxxj1e9q5mn98/listen_to.mp3?dl=1";
                break;
            case 7:
                dropBoxURL = "https://www.dropbox.com/s/mqeprejkj86a2gb/play_rockin.mp3?dl=1";
                break;
            // Same link as G-position position 10, so one file serves both sets.
            case 13:
                dropBoxURL = "https://www.dropbox.com/s/ejctydm2mj4g5i2/say_the_name_of_interval.mp3?dl=1";
                break;
            case 15:
                dropBoxURL = "https://www.dropbox.com/s/mofrr332gove0py/study_intervals.mp3?dl=1";
                break;
            case 10:
                dropBoxURL = "https://www.dropbox.com/s/1apb7ou8shtdxzx/congrats_rockin.mp3?dl=1";
                break;
            case 11:
                dropBoxURL = "https://www.dropbox.com/s/ocb5mzu7bqihtg8/measuring_harmonic.mp3?dl=1";
                break;

        }
        return dropBoxURL;
    }

    /**
     * Set 8 table with fourteen links over positions 0 to 20.
     */
    public static String getFourthsFifthsUrl(int position) {

        String dropBoxURL = "";
        switch (position) {

            case 1:
                dropBoxURL = "https://www.dropbox.com/s/tadt2q1zckjz5fm/measuring_melodic_fourths.mp3?dl=1";
                break;
            case 2:
                dropBoxURL = "https://www.dropbox.com/s/3vh9s0ejzp7po69/play_these_melodic_fourths.mp3?dl=1";
                break;
            case 3:
                dropBoxURL = "https://www.dropbox.com/s/krfxxj1e9q5mn98/listen_to.mp3?dl=1";
                break;
            case 5:
                dropBoxURL = "https://www.dropbox.com/s/uqbwnrchsyp1jgo/good_king_wenceslas.mp3?dl=1";
                break;
            case 6:
                dropBoxURL = "https://www.dropbox.com/s/9l5og3ilg4fz04j/find_the_fourths.mp3?dl=1";
                break;
            case 9:
                dropBoxURL = "https://www.dropbox.com/s/lkvlzs1nllt0fym/my_fifth.mp3?dl=1";
                break;
            case 10:
                dropBoxURL = "https://www.dropbox.com/s/yr4oum76aglchp8/find_the_fifths.mp3?dl=1";
                break;
            case 13:
                dropBoxURL = "https://www.dropbox.com/s/1nyi3fjgi3hfdl2/congrats_good_king.mp3?dl=1";
                break;
            case 15:
                dropBoxURL = "https://www.dropbox.com/s/bluf2zegw3f9nez/when_you_skip_two.mp3?dl=1";
                break;
            case 16:
                dropBoxURL = "https://www.dropbox.com/s/trta3jo7ziwrmpe/fourths_go_from.mp3?dl=1";
                break;
            case 17:
                dropBoxURL = "https://www.dropbox.com/s/aua5p1sy6542re7/or_space_to_line.mp3?dl=1";
                break;
            case 18:
                dropBoxURL = "https://www.dropbox.com/s/dk6s0l9h2v0evuw/when_you_skip_three.mp3?dl=1";
                break;
            case 19:
                dropBoxURL = "https://www.dropbox.com/s/za3in2a98lblvtg/fifths_go_from.mp3?dl=1";
                break;
            // Same link as interval position 25.
            case 20:
                dropBoxURL = "https://www.dropbox.com/s/hnbfczvp245p4at/or_from_space.mp3?dl=1";
                break;

        }
        return dropBoxURL;
    }

    /**
     * Set 9 table with ten links over positions 0 to 13.
     */
    public static String getHarmonicJingleUrl(int position) {

        String dropBoxURL = "";
        switch (position) {

            case 1:
                dropBoxURL = "https://www.dropbox.com/s/jtxfib3a7bcxfy7/harmonic_fourths.mp3?dl=1";
                break;
            case 2:
                dropBoxURL = "https://www.dropbox.com/s/m2s6f0zq4wmgv5p/play_these_harmonic.mp3?dl=1";
                break;
            case 3:
                dropBoxURL = "https://www.dropbox.com/s/krfxxj1e9q5mn98/listen_to.mp3?dl=1";
                break;
            case 5:
                dropBoxURL = "https://www.dropbox.com/s/mofrr332gove0py/study_intervals.mp3?dl=1";
                break;
            case 6:
                dropBoxURL = "https://www.dropbox.com/s/d2dmuhhlf7z7pza/jingle_bells.mp3?dl=1";
                break;
            case 7:
                dropBoxURL = "https://www.dropbox.com/s/ze5g18nx9zjkdku/before_you_play.mp3?dl=1";
                break;
            case 8:
                dropBoxURL = "https://www.dropbox.com/s/sarvsjfmki1yzid/before_you_play_two.mp3?dl=1";
                break;
            case 9:
                dropBoxURL = "https://www.dropbox.com/s/db8md16bzqqsyuy/now_play_jingle_bells.mp3?dl=1";
                break;
            case 12:
                dropBoxURL = "https://www.dropbox.com/s/0zsi16cus9p1vav/congrats_jingle_bells.mp3?dl=1";
                break;
            // Same link as staff-time position 14 and C-major position 22.
            case 13:
                dropBoxURL = "https://www.dropbox.com/s/jaxuh3xfrz143fw/play_again.mp3?dl=1";
                break;

        }
        return dropBoxURL;
    }

    /**
     * Right-hand table, which set and lesson number 16 select even though it sits before the
     * C-major table here. Its 25 links reach position 33.
     */
    public static String getRightHandUrl(int position) {

        String dropBoxURL = "";
        switch (position) {

            case 1:
                dropBoxURL = "https://www.dropbox.com/s/p7erfhw2dlcle6p/intro_a_rh.mp3?dl=1";
                break;
            case 2:
                dropBoxURL = "https://www.dropbox.com/s/zbcg4ktkjpzef74/to_find_a_rh.mp3?dl=1";
                break;
            case 3:
                dropBoxURL = "https://www.dropbox.com/s/ixj81mx27znmmzl/shift_all.mp3?dl=1";
                break;
            case 4:
                dropBoxURL = "https://www.dropbox.com/s/v8dkim272qqtnpr/play_slowly.mp3?dl=1";
                break;
            case 7:
                dropBoxURL = "https://www.dropbox.com/s/icp73rx9cwzeoki/congrats_brother_john.mp3?dl=1";
                break;
            case 8:
                dropBoxURL = "https://www.dropbox.com/s/kywrd75695oauks/great_job_keep.mp3?dl=1";
                break;
            case 9:
                dropBoxURL = "https://www.dropbox.com/s/cb6vyvsxixbph8d/c_f_chords_rh.mp3?dl=1";
                break;
            case 10:
                dropBoxURL = "https://www.dropbox.com/s/8mta9mzqj542tjd/chord_symbol_c.mp3?dl=1";
                break;
            case 11:
                dropBoxURL = "https://www.dropbox.com/s/pti6y8en7r6hsnt/chord_symbol_f.mp3?dl=1";
                break;
            case 13:
                dropBoxURL = "https://www.dropbox.com/s/a9wc7f32k555k7m/practice_chang.mp3?dl=1";
                break;
            case 14:
                dropBoxURL = "https://www.dropbox.com/s/rsskfcrr4p6uumi/first_finger_plays_c.mp3?dl=1";
                break;
            case 15:
                dropBoxURL = "https://www.dropbox.com/s/2omzacq4wdw6la5/third_finger_moves.mp3?dl=1";
                break;
            case 16:
                dropBoxURL = "https://www.dropbox.com/s/7yvuagw13k9tkg9/practice_slowly.mp3?dl=1";
                break;
            case 18:
                dropBoxURL = "https://www.dropbox.com/s/nh1pivmbt6y6pfe/warm_up_using_c.mp3?dl=1";
                break;
            case 21:
                dropBoxURL = "https://www.dropbox.com/s/xaj4fpxhkp189ah/saints_go_marching.mp3?dl=1";
                break;
            case 22:
                dropBoxURL = "https://www.dropbox.com/s/61n2otb7b2bk2ko/saints_go_with_lh_rh.mp3?dl=1";
                break;
            case 23:
                dropBoxURL = "https://www.dropbox.com/s/r0f4gk0ec0kdvjf/real_piano_needed.mp3?dl=1";
                break;
            case 24:
                dropBoxURL = "https://www.dropbox.com/s/y47tbsr5tswf678/real_piano_needed_two.mp3?dl=1";
                break;
            case 25:
                dropBoxURL = "https://www.dropbox.com/s/ukeaak5sc1opai0/no_detecting_hits.mp3?dl=1";
                break;
            case 26:
                dropBoxURL = "https://www.dropbox.com/s/9s1txhpkt1kn3qc/are_you_ready.mp3?dl=1";
                break;
            case 27:
                dropBoxURL = "https://www.dropbox.com/s/hf8x6llu6f31zyy/lets_get_wild.mp3?dl=1";
                break;
            case 30:
                dropBoxURL = "https://www.dropbox.com/s/n5sso242sa9ahqv/after_you_have.mp3?dl=1";
                break;
            case 31:
                dropBoxURL = "https://www.dropbox.com/s/qfelj75vvbqwjmn/instead_of_playing.mp3?dl=1";
                break;
            case 32:
                dropBoxURL = "https://www.dropbox.com/s/gf5nv2q0l41b3ao/youll_be_playing.mp3?dl=1";
                break;
            // Position 33 is the last one and equals rightHandSetMax.
            case 33:
                dropBoxURL = "https://www.dropbox.com/s/ezpvudl43fsucth/congrats_great_job.mp3?dl=1";
                break;

        }
        return dropBoxURL;
    }

    /**
     * Set 10 table with fourteen links. Cases 21 and 22 are written before 16 to 18, which does
     * not change the mapping.
     */
    public static String getCMajorUrl(int position) {

        String dropBoxURL = "";
        switch (position) {

            case 1:
                dropBoxURL = "https://www.dropbox.com/s/ohhc3nkgmj4xhum/the_c_major_chord.mp3?dl=1";
                break;
            case 2:
                dropBoxURL = "https://www.dropbox.com/s/ex7edojsdda06v2/a_chord_is.mp3?dl=1";
                break;
            case 3:
                dropBoxURL = "https://www.dropbox.com/s/76wbuqwnp4gl8kw/the_c.mp3?dl=1";
                break;
            case 4:
                dropBoxURL = "https://www.dropbox.com/s/eha0rbjz3llgtt3/be_sure_to.mp3?dl=1";
                break;
            case 6:
                dropBoxURL = "https://www.dropbox.com/s/is5xa0969pd3vqe/c_major_chords_lh.mp3?dl=1";
                break;
            case 7:
                dropBoxURL = "https://www.dropbox.com/s/v5bzlbqt2z5lu5s/play_and_count.mp3?dl=1";
                break;
            case 9:
                dropBoxURL = "https://www.dropbox.com/s/5kwtdgdsz9681ei/c_major_chords_rh.mp3?dl=1";
                break;
            case 12:
                dropBoxURL = "https://www.dropbox.com/s/rhhcwof8xmedkt2/c_major_chords_bh.mp3?dl=1";
                break;
            case 15:
                dropBoxURL = "https://www.dropbox.com/s/mmxmp1jinx4sfyg/brother_john.mp3?dl=1";
                break;
            case 21:
                dropBoxURL = "https://www.dropbox.com/s/icp73rx9cwzeoki/congrats_brother_john.mp3?dl=1";
                break;
            case 22:
                dropBoxURL = "https://www.dropbox.com/s/jaxuh3xfrz143fw/play_again.mp3?dl=1";
                break;
            case 16:
                dropBoxURL = "https://www.dropbox.com/s/vrhth838ct45dom/read_by_patterns.mp3?dl=1";
                break;
            case 17:
                dropBoxURL = "https://www.dropbox.com/s/bhsa4x35lnyjl7u/think_the_pattern.mp3?dl=1";
                break;
            case 18:
                dropBoxURL = "https://www.dropbox.com/s/j5je3df9jssmsaa/now_play_brother_john.mp3?dl=1";
                break;

        }
        return dropBoxURL;
    }

    /**
     * Set 11 table with 26 links over positions 0 to 31, the gaps being 0, 5, 6, 17, 25 and 28.
     */
    public static String getBLhUrl(int position) {

        String dropBoxURL = "";
        switch (position) {

            case 1:
                dropBoxURL = "https://www.dropbox.com/s/2mvk4pda86sgyzc/intro_b_lh.mp3?dl=1";
                break;
            case 2:
                dropBoxURL = "https://www.dropbox.com/s/d47d7ez3uwdlknm/to_find_b.mp3?dl=1";
                break;
            case 3:
                dropBoxURL = "https://www.dropbox.com/s/8qk7q0d1pdkm0ra/to_find_b_two.mp3?dl=1";
                break;
            case 4:
                dropBoxURL = "https://www.dropbox.com/s/v8dkim272qqtnpr/play_slowly.mp3?dl=1";
                break;
            case 7:
                dropBoxURL = "https://www.dropbox.com/s/icp73rx9cwzeoki/congrats_brother_john.mp3?dl=1";
                break;
            case 8:
                dropBoxURL = "https://www.dropbox.com/s/klxzoawdta3mttq/two_important_chords.mp3?dl=1";
                break;
            case 9:
                dropBoxURL = "https://www.dropbox.com/s/s1j7kbv9pi3crsj/two_frequently_used.mp3?dl=1";
                break;
            case 10:
                dropBoxURL = "https://www.dropbox.com/s/8mta9mzqj542tjd/chord_symbol_c.mp3?dl=1";
                break;
            case 11:
                dropBoxURL = "https://www.dropbox.com/s/16sc9ntgusjdqzz/chord_symbol_g.mp3?dl=1";
                break;
            case 12:
                dropBoxURL = "https://www.dropbox.com/s/lyv1rabtb5lyhzt/chord_symbols.mp3?dl=1";
                break;
            case 13:
                dropBoxURL = "https://www.dropbox.com/s/ryypaa88paboa87/practice_changing.mp3?dl=1";
                break;
            case 14:
                dropBoxURL = "https://www.dropbox.com/s/ux5647kmdn2bthj/the_first_finger_plays.mp3?dl=1";
                break;
            case 15:
                dropBoxURL = "https://www.dropbox.com/s/dj6vfhwaw248q0q/the_second_finger.mp3?dl=1";
                break;
            case 16:
                dropBoxURL = "https://www.dropbox.com/s/azfoe1kzcb5plv4/only_the_fifth.mp3?dl=1";
                break;
            case 18:
                dropBoxURL = "https://www.dropbox.com/s/r3lx5pfmeyhq3ur/merrily_we_roll_along.mp3?dl=1";
                break;
            case 19:
                dropBoxURL = "https://www.dropbox.com/s/r0f4gk0ec0kdvjf/real_piano_needed.mp3?dl=1";
                break;
            case 20:
                dropBoxURL = "https://www.dropbox.com/s/y47tbsr5tswf678/real_piano_needed_two.mp3?dl=1";
                break;
            case 21:
                dropBoxURL = "https://www.dropbox.com/s/9s1txhpkt1kn3qc/are_you_ready.mp3?dl=1";
                break;
            case 22:
                dropBoxURL = "https://www.dropbox.com/s/7tm3h65tv6xzt6w/play_rh_lh_separately.mp3?dl=1";
                break;
            case 23:
                dropBoxURL = "https://www.dropbox.com/s/ku7hld37orj3zyv/practice_RH_mf.mp3?dl=1";
                break;
            case 24:
                dropBoxURL = "https://www.dropbox.com/s/sf7l4a3j66b2vqa/the_melody_should.mp3?dl=1";
                break;
            case 26:
                dropBoxURL = "https://www.dropbox.com/s/n7v40j0n0bzvr77/largo.mp3?dl=1";
                break;
            case 27:
                dropBoxURL = "https://www.dropbox.com/s/p9akf0lkzmy50ki/this_melody_is.mp3?dl=1";
                break;
            case 29:
                dropBoxURL = "https://www.dropbox.com/s/a3b3u5hl4hyyaaj/in_popular_sheet.mp3?dl=1";
                break;
            case 30:
                dropBoxURL = "https://www.dropbox.com/s/tmicbwedqydwady/in_popular_sheet_two.mp3?dl=1";
                break;
            // The last case equals bLhSetMax of 31.
            case 31:
                dropBoxURL = "https://www.dropbox.com/s/gpscaxqx3y3pht5/the_symbol.mp3?dl=1";
                break;

        }
        return dropBoxURL;
    }

    /**
     * Set 12 table with gaps at 0, 5, 6, 17 and 20. Position 21 closes the set at bRhSetMax.
     */
    public static String getBRhUrl(int position) {

        String dropBoxURL = "";
        switch (position) {

            case 1:
                dropBoxURL = "https://www.dropbox.com/s/krz3lnkwrv1a39b/intro_b_rh.mp3?dl=1";
                break;
            case 2:
                dropBoxURL = "https://www.dropbox.com/s/u4pynfofwtwxndq/to_find_b_rh.mp3?dl=1";
                break;
            case 3:
                dropBoxURL = "https://www.dropbox.com/s/k6r5xgd37eziyf9/to_find_b_two_rh.mp3?dl=1";
                break;
            case 4:
                dropBoxURL = "https://www.dropbox.com/s/v8dkim272qqtnpr/play_slowly.mp3?dl=1";
                break;
            case 7:
                dropBoxURL = "https://www.dropbox.com/s/icp73rx9cwzeoki/congrats_brother_john.mp3?dl=1";
                break;
            case 8:
                dropBoxURL = "https://www.dropbox.com/s/lhorch1ix39sobb/c_g_chords_rh.mp3?dl=1";
                break;
            case 9:
                dropBoxURL = "https://www.dropbox.com/s/hbtloetupaxxvvk/it_is_very_important.mp3?dl=1";
                break;
            case 10:
                dropBoxURL = "https://www.dropbox.com/s/452d21gzfr7ai95/with_the_right.mp3?dl=1";
                break;
            case 11:
                dropBoxURL = "https://www.dropbox.com/s/nq2clmgncivomn0/chords_are_used.mp3?dl=1";
                break;
            case 12:
                dropBoxURL = "https://www.dropbox.com/s/8mta9mzqj542tjd/chord_symbol_c.mp3?dl=1";
                break;
            case 13:
                dropBoxURL = "https://www.dropbox.com/s/16sc9ntgusjdqzz/chord_symbol_g.mp3?dl=1";
                break;
            case 14:
                dropBoxURL = "https://www.dropbox.com/s/ryypaa88paboa87/practice_changing.mp3?dl=1";
                break;
            case 15:
                dropBoxURL = "https://www.dropbox.com/s/xxyxbjw0q9vbc4k/the_fifth_finger_rh.mp3?dl=1";
                break;
            case 16:
                dropBoxURL = "https://www.dropbox.com/s/4tb3hvy0qe0uyp2/only_the_first_finger.mp3?dl=1";
                break;
            case 18:
                dropBoxURL = "https://www.dropbox.com/s/aa3z6i9bderkdpy/mary_ann.mp3?dl=1";
                break;
            case 19:
                dropBoxURL = "https://www.dropbox.com/s/r0f4gk0ec0kdvjf/real_piano_needed.mp3?dl=1";
                break;
            case 21:
                dropBoxURL = "https://www.dropbox.com/s/ezpvudl43fsucth/congrats_great_job.mp3?dl=1";
                break;

        }
        return dropBoxURL;
    }

    /**
     * Set 13 table with 21 links over positions 0 to 29. Position 29 is the same link as position
     * 19 of the B left-hand table.
     */
    public static String getGChordUrl(int position) {

        String dropBoxURL = "";
        switch (position) {

            case 1:
                dropBoxURL = "https://www.dropbox.com/s/ozqwl2ygxyobdph/the_g_chord_lh.mp3?dl=1";
                break;
            case 2:
                dropBoxURL = "https://www.dropbox.com/s/egcy4gwlmxrge30/the_construction.mp3?dl=1";
                break;
            case 3:
                dropBoxURL = "https://www.dropbox.com/s/7gss92yr9q7a1xv/for_now.mp3?dl=1";
                break;
            case 4:
                dropBoxURL = "https://www.dropbox.com/s/oxsetux21asgie1/it_is_easy.mp3?dl=1";
                break;
            case 5:
                dropBoxURL = "https://www.dropbox.com/s/fu4r27oi5m4z7kn/because_both.mp3?dl=1";
                break;
            case 6:
                dropBoxURL = "https://www.dropbox.com/s/37c9r3zdqrl2ldm/practice_changing_from.mp3?dl=1";
                break;
            case 7:
                dropBoxURL = "https://www.dropbox.com/s/sym6l0x66bhk56h/the_common_tone.mp3?dl=1";
                break;
            case 8:
                dropBoxURL = "https://www.dropbox.com/s/lyv1rabtb5lyhzt/chord_symbols.mp3?dl=1";
                break;
            case 9:
                dropBoxURL = "https://www.dropbox.com/s/kpkk47icmxoa9mq/the_symbol_for_C.mp3?dl=1";
                break;
            case 10:
                dropBoxURL = "https://www.dropbox.com/s/hy3xhcks0uonwgm/the_symbol_for_G.mp3?dl=1";
                break;
            case 11:
                dropBoxURL = "https://www.dropbox.com/s/v5bzlbqt2z5lu5s/play_and_count.mp3?dl=1";
                break;
            case 12:
                dropBoxURL = "https://www.dropbox.com/s/yy5qtejvh6z28s1/play_say_chord_names.mp3?dl=1";
                break;
            case 14:
                dropBoxURL = "https://www.dropbox.com/s/jbu68c93vrstnkl/remember_when.mp3?dl=1";
                break;
            case 15:
                dropBoxURL = "https://www.dropbox.com/s/x86424t2koolfzi/with_curved_line.mp3?dl=1";
                break;
            case 16:
                dropBoxURL = "https://www.dropbox.com/s/xk0gdt388swu6b9/hold_the_key.mp3?dl=1";
                break;
            case 20:
                dropBoxURL = "https://www.dropbox.com/s/ezpvudl43fsucth/congrats_great_job.mp3?dl=1";
                break;
            case 21:
                dropBoxURL = "https://www.dropbox.com/s/kywrd75695oauks/great_job_keep.mp3?dl=1";
                break;
            case 22:
                dropBoxURL = "https://www.dropbox.com/s/8qni2lrbsgb038c/the_g_chord_RH.mp3?dl=1";
                break;
            case 24:
                dropBoxURL = "https://www.dropbox.com/s/ityrlz3rrsstyvn/the_common_tone_G.mp3?dl=1";
                break;
            case 28:
                dropBoxURL = "https://www.dropbox.com/s/ukeaak5sc1opai0/no_detecting_hits.mp3?dl=1";
                break;
            case 29:
                dropBoxURL = "https://www.dropbox.com/s/r0f4gk0ec0kdvjf/real_piano_needed.mp3?dl=1";
                break;

        }
        return dropBoxURL;
    }

    /**
     * Set 14 table, the largest, with 44 links over positions 0 to 51.
     */
    public static String getDynamicsUrl(int position) {

        String dropBoxURL = "";
        switch (position) {

            case 1:
                dropBoxURL = "https://www.dropbox.com/s/2b8t07jv4731z9b/new_time_signature.mp3?dl=1";
                break;
            case 2:
                dropBoxURL = "https://www.dropbox.com/s/lr6bwyw363x2v0c/three_means.mp3?dl=1";
                break;
            case 3:
                dropBoxURL = "https://www.dropbox.com/s/ecuj933rha6asq5/four_means_two.mp3?dl=1";
                break;
            case 4:
                dropBoxURL = "https://www.dropbox.com/s/trbqyogl3wz3cx0/a_dotted_half_note.mp3?dl=1";
                break;
            case 5:
                dropBoxURL = "https://www.dropbox.com/s/2a5c6sy26rc61x1/plus_one_count.mp3?dl=1";
                break;
            case 6:
                dropBoxURL = "https://www.dropbox.com/s/0c4hhcrsrvgowpi/count.mp3?dl=1";
                break;
            case 7:
                dropBoxURL = "https://www.dropbox.com/s/4mt4ck6bszzglp4/clap_one.mp3?dl=1";
                break;
            case 8:
                dropBoxURL = "https://www.dropbox.com/s/1yzsno3gfo8hnnh/clap_two.mp3?dl=1";
                break;
            case 9:
                dropBoxURL = "https://www.dropbox.com/s/grblgqsj1ce9stg/rockets.mp3?dl=1";
                break;
            case 10:
                dropBoxURL = "https://www.dropbox.com/s/ukeaak5sc1opai0/no_detecting_hits.mp3?dl=1";
                break;
            case 12:
                dropBoxURL = "https://www.dropbox.com/s/fm5ze480tmpzenr/play_rockets_again.mp3?dl=1";
                break;
            case 13:
                dropBoxURL = "https://www.dropbox.com/s/7yplc5kbcne5f0p/the_rests_at.mp3?dl=1";
                break;
            case 14:
                dropBoxURL = "https://www.dropbox.com/s/c2axto1aaa4q6xv/time_to_move.mp3?dl=1";
                break;
            case 15:
                dropBoxURL = "https://www.dropbox.com/s/jsk8ar1nfba0vjq/play_rockets_one_more.mp3?dl=1";
                break;
            case 16:
                dropBoxURL = "https://www.dropbox.com/s/onets6nk2d9nxpz/the_second_line.mp3?dl=1";
                break;
            case 17:
                dropBoxURL = "https://www.dropbox.com/s/a3n8r12gkbjaby6/this_excellent.mp3?dl=1";
                break;
            case 19:
                dropBoxURL = "https://www.dropbox.com/s/icp73rx9cwzeoki/congrats_brother_john.mp3?dl=1";
                break;
            case 20:
                dropBoxURL = "https://www.dropbox.com/s/nwnmun10jqy27ya/reviewing_dynamics.mp3?dl=1";
                break;
            case 21:
                dropBoxURL = "https://www.dropbox.com/s/lnim6gz2v5ruh2y/dynamic_signs.mp3?dl=1";
                break;
            case 22:
                dropBoxURL = "https://www.dropbox.com/s/3q0zegshvpw05rn/forte.mp3?dl=1";
                break;
            case 23:
                dropBoxURL = "https://www.dropbox.com/s/8h46n4s0pv2oe4v/mezzo_forte.mp3?dl=1";
                break;
            case 24:
                dropBoxURL = "https://www.dropbox.com/s/itavu0vdgs0eek8/play_carefully_observing.mp3?dl=1";
                break;
            case 25:
                dropBoxURL = "https://www.dropbox.com/s/xlpbpepyktngntu/notice_that_a.mp3?dl=1";
                break;
            case 26:
                dropBoxURL = "https://www.dropbox.com/s/oo55xgz7x4koeu7/silence_for.mp3?dl=1";
                break;
            case 28:
                dropBoxURL = "https://www.dropbox.com/s/tbcrmpxhwk1nx9c/slurs_legato_playing.mp3?dl=1";
                break;
            case 29:
                dropBoxURL = "https://www.dropbox.com/s/bmacsmr80xdrfyx/a_slur.mp3?dl=1";
                break;
            case 30:
                dropBoxURL = "https://www.dropbox.com/s/qd6w7dovlok7r03/slurs_mean.mp3?dl=1";
                break;
            case 31:
                dropBoxURL = "https://www.dropbox.com/s/z60lofty6e7gwx8/slurs_often_divide.mp3?dl=1";
                break;
            case 32:
                dropBoxURL = "https://www.dropbox.com/s/6wlk46yntxonrxu/a_phrase_is.mp3?dl=1";
                break;
            case 33:
                dropBoxURL = "https://www.dropbox.com/s/7zax437e9tcib4w/what_can_i_share.mp3?dl=1";
                break;
            case 34:
                dropBoxURL = "https://www.dropbox.com/s/r0f4gk0ec0kdvjf/real_piano_needed.mp3?dl=1";
                break;
            case 35:
                dropBoxURL = "https://www.dropbox.com/s/y47tbsr5tswf678/real_piano_needed_two.mp3?dl=1";
                break;
            case 37:
                dropBoxURL = "https://www.dropbox.com/s/9s1txhpkt1kn3qc/are_you_ready.mp3?dl=1";
                break;
            case 39:
                dropBoxURL = "https://www.dropbox.com/s/ezpvudl43fsucth/congrats_great_job.mp3?dl=1";
                break;
            case 40:
                dropBoxURL = "https://www.dropbox.com/s/h001xhfts11t1v7/day_is_done.mp3?dl=1";
                break;
            case 41:
                dropBoxURL = "https://www.dropbox.com/s/h76v69hptpuqlyl/play_rh.mp3?dl=1";
                break;
            case 42:
                dropBoxURL = "https://www.dropbox.com/s/b96kz7yd5xmwlii/play_rh_again.mp3?dl=1";
                break;
            case 43:
                dropBoxURL = "https://www.dropbox.com/s/4az4m3ta4wdhs9t/connect_the_notes.mp3?dl=1";
                break;
            case 44:
                dropBoxURL = "https://www.dropbox.com/s/ey6mh7sb4720155/play_with_hands_together.mp3?dl=1";
                break;
            case 46:
                dropBoxURL = "https://www.dropbox.com/s/kywrd75695oauks/great_job_keep.mp3?dl=1";
                break;
            case 47:
                dropBoxURL = "https://www.dropbox.com/s/5whqlgdt9o4k6jp/slurs_ties.mp3?dl=1";
                break;
            case 48:
                dropBoxURL = "https://www.dropbox.com/s/dlmnjoesv5f129q/if_notes_different.mp3?dl=1";
                break;
            case 49:
                dropBoxURL = "https://www.dropbox.com/s/chn2fs6i26dn6oy/if_notes_same.mp3?dl=1";
                break;
            // Position 51 equals dynamicsSetMax; position 50 is a gap.
            case 51:
                dropBoxURL = "https://www.dropbox.com/s/c0e13xoniblxl87/hold_notes.mp3?dl=1";
                break;

        }
        return dropBoxURL;
    }

    /**
     * Set 15 table with 28 links over positions 0 to 35.
     */
    public static String getALhUrl(int position) {

        String dropBoxURL = "";
        switch (position) {

            case 1:
                dropBoxURL = "https://www.dropbox.com/s/gyspmcckxl4iqti/intro_a_lh.mp3?dl=1";
                break;
            case 2:
                dropBoxURL = "https://www.dropbox.com/s/nvmyq5cfw2jw3e1/to_find_a_lh.mp3?dl=1";
                break;
            case 3:
                dropBoxURL = "https://www.dropbox.com/s/55mhacmobfknbr9/to_find_a_lh_two.mp3?dl=1";
                break;
            case 4:
                dropBoxURL = "https://www.dropbox.com/s/v8dkim272qqtnpr/play_slowly.mp3?dl=1";
                break;
            case 7:
                dropBoxURL = "https://www.dropbox.com/s/icp73rx9cwzeoki/congrats_brother_john.mp3?dl=1";
                break;
            case 8:
                dropBoxURL = "https://www.dropbox.com/s/hhdim4q7rlyzz22/intro_f_major.mp3?dl=1";
                break;
            case 9:
                dropBoxURL = "https://www.dropbox.com/s/ohhc3nkgmj4xhum/the_c_major_chord.mp3?dl=1";
                break;
            case 10:
                dropBoxURL = "https://www.dropbox.com/s/8mta9mzqj542tjd/chord_symbol_c.mp3?dl=1";
                break;
            case 11:
                dropBoxURL = "https://www.dropbox.com/s/pti6y8en7r6hsnt/chord_symbol_f.mp3?dl=1";
                break;
            case 13:
                dropBoxURL = "https://www.dropbox.com/s/a9wc7f32k555k7m/practice_chang.mp3?dl=1";
                break;
            case 14:
                dropBoxURL = "https://www.dropbox.com/s/f292gtlirshkcun/the_fifth_finger.mp3?dl=1";
                break;
            case 15:
                dropBoxURL = "https://www.dropbox.com/s/fy91tflhw8sghyi/the_second.mp3?dl=1";
                break;
            case 16:
                dropBoxURL = "https://www.dropbox.com/s/ob6gu9zniok8p5z/only_the_first.mp3?dl=1";
                break;
            case 18:
                dropBoxURL = "https://www.dropbox.com/s/nh1pivmbt6y6pfe/warm_up_using_c.mp3?dl=1";
                break;
            case 19:
                dropBoxURL = "https://www.dropbox.com/s/7yvuagw13k9tkg9/practice_slowly.mp3?dl=1";
                break;
            case 21:
                dropBoxURL = "https://www.dropbox.com/s/xaj4fpxhkp189ah/saints_go_marching.mp3?dl=1";
                break;
            case 22:
                dropBoxURL = "https://www.dropbox.com/s/zbm3td6tra5abw4/saints_go_with_rh_lh.mp3?dl=1";
                break;
            case 23:
                dropBoxURL = "https://www.dropbox.com/s/r0f4gk0ec0kdvjf/real_piano_needed.mp3?dl=1";
                break;
            case 24:
                dropBoxURL = "https://www.dropbox.com/s/y47tbsr5tswf678/real_piano_needed_two.mp3?dl=1";
                break;
            case 25:
                dropBoxURL = "https://www.dropbox.com/s/ukeaak5sc1opai0/no_detecting_hits.mp3?dl=1";
                break;
            case 26:
                dropBoxURL = "https://www.dropbox.com/s/9s1txhpkt1kn3qc/are_you_ready.mp3?dl=1";
                break;
            case 27:
                dropBoxURL = "https://www.dropbox.com/s/hf8x6llu6f31zyy/lets_get_wild.mp3?dl=1";
                break;
            case 30:
                dropBoxURL = "https://www.dropbox.com/s/kewzqvvf8ni0hgs/incomplete_measure.mp3?dl=1";
                break;
            case 31:
                dropBoxURL = "https://www.dropbox.com/s/jmlocf3sfvem6ng/the_first_measure.mp3?dl=1";
                break;
            case 32:
                dropBoxURL = "https://www.dropbox.com/s/wi1fq316x8qkoff/the_missing_count.mp3?dl=1";
                break;
            case 33:
                dropBoxURL = "https://www.dropbox.com/s/8nwezzhoy0fsyes/when_you_repeat.mp3?dl=1";
                break;
            case 34:
                dropBoxURL = "https://www.dropbox.com/s/rt4kpss9624u1ey/when_you_play_the.mp3?dl=1";
                break;
            // The last case equals aLhSetMax of 35 and shares its link with position 21 of the
            // G-chord table.
            case 35:
                dropBoxURL = "https://www.dropbox.com/s/kywrd75695oauks/great_job_keep.mp3?dl=1";
                break;

        }
        return dropBoxURL;
    }

    /**
     * Set 17 table with 19 links over positions 0 to 23.
     */
    public static String getFMajorUrl(int position) {

        String dropBoxURL = "";
        switch (position) {

            case 1:
                dropBoxURL = "https://www.dropbox.com/s/8o97s84tnrlru6t/the_f_major_chord_lh.mp3?dl=1";
                break;
            case 2:
                dropBoxURL = "https://www.dropbox.com/s/pn7v2b7mfuxuiyu/the_notes_of_f.mp3?dl=1";
                break;
            case 3:
                dropBoxURL = "https://www.dropbox.com/s/sociw9w4chxc5cb/when_moving_from.mp3?dl=1";
                break;
            case 4:
                dropBoxURL = "https://www.dropbox.com/s/yoy326l71s106uf/it_is_easier.mp3?dl=1";
                break;
            case 5:
                dropBoxURL = "https://www.dropbox.com/s/d4dhx7phvm1zcrw/this_allows.mp3?dl=1";
                break;
            case 6:
                dropBoxURL = "https://www.dropbox.com/s/pqdl80p83jbz0iy/practice_chan.mp3?dl=1";
                break;
            case 7:
                dropBoxURL = "https://www.dropbox.com/s/ts9du34penk1uvc/the_common_tone_c_one.mp3?dl=1";
                break;
            case 8:
                dropBoxURL = "https://www.dropbox.com/s/zldk6n741f6s57f/im_gonna_lay.mp3?dl=1";
                break;
            case 9:
                dropBoxURL = "https://www.dropbox.com/s/o38dq7mkandhoqd/this_piece_begins.mp3?dl=1";
                break;
            case 10:
                dropBoxURL = "https://www.dropbox.com/s/wi1fq316x8qkoff/the_missing_count.mp3?dl=1";
                break;
            case 11:
                dropBoxURL = "https://www.dropbox.com/s/wuu1o7oyg53sgmj/notice_that_the.mp3?dl=1";
                break;
            case 12:
                dropBoxURL = "https://www.dropbox.com/s/41c2lv2v10z9fqs/measure_makes.mp3?dl=1";
                break;
            case 13:
                dropBoxURL = "https://www.dropbox.com/s/yy5qtejvh6z28s1/play_say_chord_names.mp3?dl=1";
                break;
            case 15:
                dropBoxURL = "https://www.dropbox.com/s/icp73rx9cwzeoki/congrats_brother_john.mp3?dl=1";
                break;
            case 16:
                dropBoxURL = "https://www.dropbox.com/s/1y85oalltnvg9ug/the_f_major_chord_rh.mp3?dl=1";
                break;
            case 19:
                dropBoxURL = "https://www.dropbox.com/s/1l7g3clobuw8a68/waltzing_chords.mp3?dl=1";
                break;
            case 20:
                dropBoxURL = "https://www.dropbox.com/s/v5bzlbqt2z5lu5s/play_and_count.mp3?dl=1";
                break;
            case 21:
                dropBoxURL = "https://www.dropbox.com/s/qs7f2d0e3fvppm4/play_saying.mp3?dl=1";
                break;
            // Position 23 equals fMajorSetMax; position 22 is a gap.
            case 23:
                dropBoxURL = "https://www.dropbox.com/s/jubt4nzssz36ntu/keep_playing.mp3?dl=1";
                break;

        }
        return dropBoxURL;
    }

    /**
     * Set 18 table with sixteen links over positions 0 to 24.
     */
    public static String getGPositionUrl(int position) {

        String dropBoxURL = "";
        switch (position) {

            case 1:
                dropBoxURL = "https://www.dropbox.com/s/yj9oj9cw7v81h2m/g_position.mp3?dl=1";
                break;
            case 2:
                dropBoxURL = "https://www.dropbox.com/s/yxgqbq3shhkr162/until_now.mp3?dl=1";
                break;
            case 3:
                dropBoxURL = "https://www.dropbox.com/s/96h3msd7azxlexx/now_you_will.mp3?dl=1";
                break;
            case 4:
                dropBoxURL = "https://www.dropbox.com/s/xl9g0vrfvyzr87o/rh_on_the.mp3?dl=1";
                break;
            case 5:
                dropBoxURL = "https://www.dropbox.com/s/fev72lao50c8epl/lh_on_the.mp3?dl=1";
                break;
            case 6:
                dropBoxURL = "https://www.dropbox.com/s/yh7xpyrzsjite6x/play_say_note.mp3?dl=1";
                break;
            case 8:
                dropBoxURL = "https://www.dropbox.com/s/4abbwv1r55yvfnv/intervals_in_g_position.mp3?dl=1";
                break;
            case 9:
                dropBoxURL = "https://www.dropbox.com/s/xa6kkkhtsercbhc/melodics_in_g_position.mp3?dl=1";
                break;
            case 10:
                dropBoxURL = "https://www.dropbox.com/s/ejctydm2mj4g5i2/say_the_name_of_interval.mp3?dl=1";
                break;
            case 12:
                dropBoxURL = "https://www.dropbox.com/s/m7jdqrdrpmf3gh1/harmonics_in_g_position.mp3?dl=1";
                break;
            case 15:
                dropBoxURL = "https://www.dropbox.com/s/icp73rx9cwzeoki/congrats_brother_john.mp3?dl=1";
                break;
            case 16:
                dropBoxURL = "https://www.dropbox.com/s/mk56zth855np5n6/love_somebody.mp3?dl=1";
                break;
            case 17:
                dropBoxURL = "https://www.dropbox.com/s/uzz5gvldvn1x5on/before_playing.mp3?dl=1";
                break;
            case 18:
                dropBoxURL = "https://www.dropbox.com/s/p9bp25p7um4by8p/naming_each.mp3?dl=1";
                break;
            case 20:
                dropBoxURL = "https://www.dropbox.com/s/v7aa40gr0t5kaj2/a_friend_like.mp3?dl=1";
                break;
            // Same link as F-major position 23 and writing-sharp position 16.
            case 24:
                dropBoxURL = "https://www.dropbox.com/s/jubt4nzssz36ntu/keep_playing.mp3?dl=1";
                break;

        }
        return dropBoxURL;
    }

    /**
     * Set 20 table, whose only gaps are 0 and 7, giving 25 links.
     */
    public static String getFingersUrl(int position) {

        String dropBoxURL = "";
        switch (position) {

            case 1:
                dropBoxURL = "https://www.dropbox.com/s/r6gwik3qkyoa4qf/fingers_agility.mp3?dl=1";
                break;
            case 2:
                dropBoxURL = "https://www.dropbox.com/s/pzcghdf56m9gz16/problem_of_developing.mp3?dl=1";
                break;
            case 3:
                dropBoxURL = "https://www.dropbox.com/s/puhhpzgpx251uq2/by_this_time.mp3?dl=1";
                break;
            case 4:
                dropBoxURL = "https://www.dropbox.com/s/i43kot71hx6pn4t/some_fingers.mp3?dl=1";
                break;
            case 5:
                dropBoxURL = "https://www.dropbox.com/s/p4mujay4k3axf0d/the_fifth_is.mp3?dl=1";
                break;
            case 6:
                dropBoxURL = "https://www.dropbox.com/s/vxsl0zxtij1pife/special_exercise.mp3?dl=1";
                break;
            case 8:
                dropBoxURL = "https://www.dropbox.com/s/yx9pdegy74z4oq5/the_fourth_is.mp3?dl=1";
                break;
            case 9:
                dropBoxURL = "https://www.dropbox.com/s/224qyz4a1l3af10/fingers_by.mp3?dl=1";
                break;
            case 10:
                dropBoxURL = "https://www.dropbox.com/s/owg0xdpewd1aszp/the_third.mp3?dl=1";
                break;
            case 11:
                dropBoxURL = "https://www.dropbox.com/s/uibijas595ith91/they_can.mp3?dl=1";
                break;
            case 12:
                dropBoxURL = "https://www.dropbox.com/s/hqym0ah19r3m85t/the_first.mp3?dl=1";
                break;
            case 13:
                dropBoxURL = "https://www.dropbox.com/s/kbu6n0lqxjpl8j0/its_muscles.mp3?dl=1";
                break;
            case 14:
                dropBoxURL = "https://www.dropbox.com/s/zx22vg75csxhau1/but_rather.mp3?dl=1";
                break;
            case 15:
                dropBoxURL = "https://www.dropbox.com/s/d8dfbxz5yha38hq/this_makes_it.mp3?dl=1";
                break;
            case 16:
                dropBoxURL = "https://www.dropbox.com/s/g22sji898uvepj9/for_playing.mp3?dl=1";
                break;
            case 17:
                dropBoxURL = "https://www.dropbox.com/s/q238recz73lsjp3/but_in.mp3?dl=1";
                break;
            case 18:
                dropBoxURL = "https://www.dropbox.com/s/cfuhi2ic5lznxw7/and_is_thus.mp3?dl=1";
                break;
            case 19:
                dropBoxURL = "https://www.dropbox.com/s/wi3ade4z6ajydtz/ff_illustration.mp3?dl=1";
                break;
            case 20:
                dropBoxURL = "https://www.dropbox.com/s/t4kk3bijkduo0fk/as_viewed.mp3?dl=1";
                break;
            case 21:
                dropBoxURL = "https://www.dropbox.com/s/hhl40udt7s0rizp/most_awkward.mp3?dl=1";
                break;
            case 22:
                dropBoxURL = "https://www.dropbox.com/s/cxee5sp98zibtck/strongest_most_agile.mp3?dl=1";
                break;
            case 23:
                dropBoxURL = "https://www.dropbox.com/s/0tf1cv14b5fxmp3/least_independent.mp3?dl=1";
                break;
            case 24:
                dropBoxURL = "https://www.dropbox.com/s/mmg7m7l33d2a8gm/smallest_weakest.mp3?dl=1";
                break;
            case 25:
                dropBoxURL = "https://www.dropbox.com/s/hqgy5s8fkdshmpc/tendons_bringing.mp3?dl=1";
                break;
            // The last position, 26, equals fingersSetMax.
            case 26:
                dropBoxURL = "https://www.dropbox.com/s/icp73rx9cwzeoki/congrats_brother_john.mp3?dl=1";
                break;

        }
        return dropBoxURL;
    }

    /**
     * Set 19 table with gaps at 0, 7 and 15. Positions 2 and 3 repeat G-position positions 4 and
     * 5.
     */
    public static String getWritingSharpUrl(int position) {

        String dropBoxURL = "";
        switch (position) {

            case 1:
                dropBoxURL = "https://www.dropbox.com/s/eqrdlyo8uur4js8/writing_in_g_position.mp3?dl=1";
                break;
            case 2:
                dropBoxURL = "https://www.dropbox.com/s/xl9g0vrfvyzr87o/rh_on_the.mp3?dl=1";
                break;
            case 3:
                dropBoxURL = "https://www.dropbox.com/s/fev72lao50c8epl/lh_on_the.mp3?dl=1";
                break;
            case 4:
                dropBoxURL = "https://www.dropbox.com/s/h3u8qok6s6udvlf/the_band_leader.mp3?dl=1";
                break;
            case 5:
                dropBoxURL = "https://www.dropbox.com/s/x2ga9gy1k8y8mhk/moderately_fast_like.mp3?dl=1";
                break;
            case 6:
                dropBoxURL = "https://www.dropbox.com/s/9s1txhpkt1kn3qc/are_you_ready.mp3?dl=1";
                break;
            case 8:
                dropBoxURL = "https://www.dropbox.com/s/c4k4c4m4kue6hk7/the_sharp_sign.mp3?dl=1";
                break;
            case 9:
                dropBoxURL = "https://www.dropbox.com/s/ca1dsag18pi6acp/sharp_sign_before.mp3?dl=1";
                break;
            case 10:
                dropBoxURL = "https://www.dropbox.com/s/qla7d6y2yqdz1mk/whether_black.mp3?dl=1";
                break;
            case 11:
                dropBoxURL = "https://www.dropbox.com/s/n3zd3lggx6evfxc/when_a_sharp.mp3?dl=1";
                break;
            case 12:
                dropBoxURL = "https://www.dropbox.com/s/r8yr6348fxar7q6/it_applies.mp3?dl=1";
                break;
            case 13:
                dropBoxURL = "https://www.dropbox.com/s/hv52p8v196uk56v/find_notes_sharp.mp3?dl=1";
                break;
            case 14:
                dropBoxURL = "https://www.dropbox.com/s/pqqtsxdkh8ld3rx/money_cant_buy.mp3?dl=1";
                break;
            case 16:
                dropBoxURL = "https://www.dropbox.com/s/jubt4nzssz36ntu/keep_playing.mp3?dl=1";
                break;
            case 17:
                dropBoxURL = "https://www.dropbox.com/s/2go0rahi8trcot7/writing_sharp_sign.mp3?dl=1";
                break;
            case 18:
                dropBoxURL = "https://www.dropbox.com/s/mc62z2fydkruaqc/its_simple.mp3?dl=1";
                break;
            case 19:
                dropBoxURL = "https://www.dropbox.com/s/sm7z1b6729qf75x/first_draw_the.mp3?dl=1";
                break;
            // Position 20 equals writingSharpSetMax.
            case 20:
                dropBoxURL = "https://www.dropbox.com/s/8oqzvhz8gur7wqd/then_add_the.mp3?dl=1";
                break;

        }
        return dropBoxURL;
    }

    /**
     * Table for the two-to-ten background download, with a link at every position from 0 to 12 and
     * no gaps.
     */
    public static String getLessonTwoToTenUrl(int position) {

        String dropBoxURL = "";
        switch (position) {

            case 0:
                dropBoxURL = "https://www.dropbox.com/s/ggeywi5n5c4lu7p/lesson_two_info.mp3?dl=1";
                break;
            case 1:
                dropBoxURL = "https://www.dropbox.com/s/nsyxqbzmxxyg7ln/aura_lee.mp3?dl=1";
                break;
            case 2:
                dropBoxURL = "https://www.dropbox.com/s/xlr65y08dvrck68/lesson_three_info.mp3?dl=1";
                break;
            case 3:
                dropBoxURL = "https://www.dropbox.com/s/atychsnjoxu9i2n/mexican_hat_dance.mp3?dl=1";
                break;
            case 4:
                dropBoxURL = "https://www.dropbox.com/s/lq3stpk4faegqgm/lesson_four_info.mp3?dl=1";
                break;
            case 5:
                dropBoxURL = "https://www.dropbox.com/s/mjz6myntoyw9ohs/lesson_five_info.mp3?dl=1";
                break;
            case 6:
                dropBoxURL = "https://www.dropbox.com/s/vs0a6fybm8fnvvb/lesson_six_info.mp3?dl=1";
                break;
            case 7:
                dropBoxURL = "https://www.dropbox.com/s/p4tzqhm15tfphhf/what_number_of_counts.mp3?dl=1";
                break;
            case 8:
                dropBoxURL = "https://www.dropbox.com/s/3jrozehp29oug3v/add_one_g.mp3?dl=1";
                break;
            case 9:
                dropBoxURL = "https://www.dropbox.com/s/7wf1dlenqw2q691/lesson_seven_info.mp3?dl=1";
                break;
            case 10:
                dropBoxURL = "https://www.dropbox.com/s/34eplfiarnlrh2o/lesson_eight_info.mp3?dl=1";
                break;
            case 11:
                dropBoxURL = "https://www.dropbox.com/s/xphsdo6lntcemdp/lesson_nine_info.mp3?dl=1";
                break;
            // Position 12 is the last one, equal to lessonsTwoToTenMax.
            case 12:
                dropBoxURL = "https://www.dropbox.com/s/dogyue7p4s7dl7j/lesson_ten_info.mp3?dl=1";
                break;

        }
        return dropBoxURL;
    }

    /**
     * Table for the eleven-to-twenty download, with a link at every position 0 to 16. The last
     * four lead to MIDI files, one of them with a .midi extension rather than .mid.
     */
    public static String getLessonElevenToTwentyUrl(int position) {

        String dropBoxURL = "";
        switch (position) {

            case 0:
                dropBoxURL = "https://www.dropbox.com/s/749pder4jvrvgy9/lesson_eleven_info.mp3?dl=1";
                break;
            case 1:
                dropBoxURL = "https://www.dropbox.com/s/cicgkuj13qqhtg0/lesson_twelve_info.mp3?dl=1";
                break;
            case 2:
                dropBoxURL = "https://www.dropbox.com/s/oto77mudlsx4t4q/lesson_thirteen_info.mp3?dl=1";
                break;
            case 3:
                dropBoxURL = "https://www.dropbox.com/s/xemit0uiy7p76yl/lesson_fourteen_info.mp3?dl=1";
                break;
            case 4:
                dropBoxURL = "https://www.dropbox.com/s/43h11nuaf1pe8li/lesson_fifteen_info.mp3?dl=1";
                break;
            case 5:
                dropBoxURL = "https://www.dropbox.com/s/e3b0vf9ltknulxc/lesson_sixteen_info.mp3?dl=1";
                break;
            case 6:
                dropBoxURL = "https://www.dropbox.com/s/iz5cmx6xnp3mv39/lesson_seventeen_info.mp3?dl=1";
                break;
            case 7:
                dropBoxURL = "https://www.dropbox.com/s/t9uu07t6bn6zd3w/lesson_eighteen_info.mp3?dl=1";
                break;
            case 8:
                dropBoxURL = "https://www.dropbox.com/s/lsrljzrxkynw5vq/lesson_nineteen_info.mp3?dl=1";
                break;
            case 9:
                dropBoxURL = "https://www.dropbox.com/s/euq4gc2k07hes3p/lesson_twenty_info.mp3?dl=1";
                break;
            case 10:
                dropBoxURL = "https://www.dropbox.com/s/or1kzpnonjqjcuo/the_bandleader.mp3?dl=1";
                break;
            case 11:
                dropBoxURL = "https://www.dropbox.com/s/bb2cooyudbkirnb/love_somebody_sound.mp3?dl=1";
                break;
            case 12:
                dropBoxURL = "https://www.dropbox.com/s/v7aa40gr0t5kaj2/a_friend_like.mp3?dl=1";
                break;
            case 13:
                dropBoxURL = "https://www.dropbox.com/s/1qae2hfbspvd7bc/when_the_saints.mid?dl=1";
                break;
            case 14:
                dropBoxURL = "https://www.dropbox.com/s/paacor7huwfdpou/waltzing_matilda.mid?dl=1";
                break;
            case 15:
                dropBoxURL = "https://www.dropbox.com/s/y6hhe42gh5z6kov/maryan.midi?dl=1";
                break;
            // Position 16 equals lessonsElevenToTwentyMax.
            case 16:
                dropBoxURL = "https://www.dropbox.com/s/elr3co1bvkw4q5m/merrily_we_roll_pno.mid?dl=1";
                break;

        }
        return dropBoxURL;
    }

    /**
     * Note-name table for positions 0 to 72. Positions 0 to 42 equal the keyboard table, 43 to 57
     * the left-hand links and 58 to 72 the staff-time links, so one walk fills sets 1 to 3.
     */
    public static String getNoteNameUrl(int position) {

        // This initial link reaches the result only through cases 33 and 54, which break without
        // assigning. The default branch replaces it with an empty string for 7, 34, 35 and every
        // position outside 0 to 72.
        String dropBoxURL = "https://www.dropbox.com/s/whndrg0yuvf9m7w/say_the_name_of.mp3?dl=1";
        switch (position) {

            case 0:
                dropBoxURL = "https://www.dropbox.com/s/tus6utk4rkkrnys/lesson_one.mp3?dl=1";
                break;
            case 1:
                dropBoxURL = "https://www.dropbox.com/s/xj2yzv61st3w4l8/fingers_numbers.mp3?dl=1";
                break;
            case 2:
                dropBoxURL = "https://www.dropbox.com/s/24jftsqbovy15t9/the_thumb_is.mp3?dl=1";
                break;
            case 3:
                dropBoxURL = "https://www.dropbox.com/s/t8y2t6zkk0fankb/move_each_finger.mp3?dl=1";
                break;
            case 4:
                dropBoxURL = "https://www.dropbox.com/s/kikozhiy537o79s/the_keyboard.mp3?dl=1";
                break;
            case 5:
                dropBoxURL = "https://www.dropbox.com/s/k9p9adfgg0g85mh/the_keyboard_is.mp3?dl=1";
                break;
            case 6:
                dropBoxURL = "https://www.dropbox.com/s/5htp4c4s0hoa78f/the_black_keys_are.mp3?dl=1";
                break;
            case 8:
                dropBoxURL = "https://www.dropbox.com/s/rz87yyhmqav3t7t/you_can_use_nav.mp3?dl=1";
                break;
            case 9:
                dropBoxURL = "https://www.dropbox.com/s/5hv0u1crpcnmw0t/play_from_left.mp3?dl=1";
                break;
            case 10:
                dropBoxURL = "https://www.dropbox.com/s/93mzwpcpzso40k6/play_two_black_keys.mp3?dl=1";
                break;
            case 11:
                dropBoxURL = "https://www.dropbox.com/s/qg5136rwzxj0cjo/play_three_black_keys.mp3?dl=1";
                break;
            case 12:
                dropBoxURL = "https://www.dropbox.com/s/bpf79dyijtuimdj/name_that_key.mp3?dl=1";
                break;
            case 13:
                dropBoxURL = "https://www.dropbox.com/s/61kip9bwvy6hn0g/piano_keys_are.mp3?dl=1";
                break;
            case 14:
                dropBoxURL = "https://www.dropbox.com/s/697bwuxuamsiq8h/play_all_a.mp3?dl=1";
                break;
            case 15:
                dropBoxURL = "https://www.dropbox.com/s/fungy1sebsanvqp/play_all_b.mp3?dl=1";
                break;
            case 16:
                dropBoxURL = "https://www.dropbox.com/s/7gxyd53i20iaeqj/play_all_c.mp3?dl=1";
                break;
            case 17:
                dropBoxURL = "https://www.dropbox.com/s/znf6tos270gdt04/play_all_d.mp3?dl=1";
                break;
            case 18:
                dropBoxURL = "https://www.dropbox.com/s/eowpokf6t2rcune/play_all_e.mp3?dl=1";
                break;
            case 19:
                dropBoxURL = "https://www.dropbox.com/s/krpamt51jgc58vi/play_all_f.mp3?dl=1";
                break;
            case 20:
                dropBoxURL = "https://www.dropbox.com/s/ssukmtp6dfrdwk8/play_all_g.mp3?dl=1";
                break;
            case 21:
                dropBoxURL = "https://www.dropbox.com/s/07wm4ibraoaff91/right_hand_c_position.mp3?dl=1";
                break;
            case 22:
                dropBoxURL = "https://www.dropbox.com/s/twr3acefu52tymq/the_first_finger.mp3?dl=1";
                break;
            case 23:
            // Two labels share one body. Position 45 yields the name fetched at 23, so the walk
            // skips it and hasFullFileCount counts it once.
            case 45:
                dropBoxURL = "https://www.dropbox.com/s/znry7bqzgtw1y20/let_the_remaining.mp3?dl=1";
                break;
            case 24:
                dropBoxURL = "https://www.dropbox.com/s/6ku5dd40mwhybri/the_names_of_the_five.mp3?dl=1";
                break;
            case 25:
                dropBoxURL = "https://www.dropbox.com/s/efkz7xtrgkn587k/notes_for_this.mp3?dl=1";
                break;
            case 26:
                dropBoxURL = "https://www.dropbox.com/s/1blokjzyia2bn83/the_treble_clef.mp3?dl=1";
                break;
            case 27:
                dropBoxURL = "https://www.dropbox.com/s/6xp7xgz6c9syp81/the_treble_staff_has.mp3?dl=1";
                break;
            case 28:
                dropBoxURL = "https://www.dropbox.com/s/se05d8q8z8jaftm/middle_c.mp3?dl=1";
                break;
            case 29:
                dropBoxURL = "https://www.dropbox.com/s/b3z1hbpnpkhymkb/d_is_written.mp3?dl=1";
                break;
            case 30:
            // The repeat at 51 points at the file first fetched at 30.
            case 51:
                dropBoxURL = "https://www.dropbox.com/s/duar3okb2tjfwxe/each_next_higher.mp3?dl=1";
                break;
            case 31:
                dropBoxURL = "https://www.dropbox.com/s/u81ad0mja5mttx3/right_hand_warm_up.mp3?dl=1";
                break;
            case 32:
            // Position 53 repeats position 32.
            case 53:
                dropBoxURL = "https://www.dropbox.com/s/sfrtlyz3kfri8ex/play_the_following_warm_up.mp3?dl=1";
                break;
            case 33:
            case 54:
                // keeps the initial link
                break;
            case 36:
                dropBoxURL = "https://www.dropbox.com/s/zlm9wl5vpo9mu8w/quarter_and_half_notes.mp3?dl=1";
                break;
            case 37:
                dropBoxURL = "https://www.dropbox.com/s/b22c9tyqe8rrh1j/music_is_made.mp3?dl=1";
                break;
            case 38:
                dropBoxURL = "https://www.dropbox.com/s/impia0elllz64ou/we_write_those.mp3?dl=1";
                break;
            case 39:
                dropBoxURL = "https://www.dropbox.com/s/mvuixxtgxsanen4/the_quarter_note.mp3?dl=1";
                break;
            case 40:
                dropBoxURL = "https://www.dropbox.com/s/z9pqw8ukes102rp/the_half_note.mp3?dl=1";
                break;
            case 41:
                dropBoxURL = "https://www.dropbox.com/s/m5c5pjnibm46q5s/play_ode_to_joy.mp3?dl=1";
                break;
            case 42:
                dropBoxURL = "https://www.dropbox.com/s/xby69mpt6k36dhb/theme_from_beethoven.mp3?dl=1";
                break;
            case 43:
                dropBoxURL = "https://www.dropbox.com/s/qrt3gicgvvagfpd/left_hand_c_position.mp3?dl=1";
                break;
            case 44:
                dropBoxURL = "https://www.dropbox.com/s/f292gtlirshkcun/the_fifth_finger.mp3?dl=1";
                break;
            case 46:
                dropBoxURL = "https://www.dropbox.com/s/y6j8eg6wv8bxmt3/the_names_of_the_five_left.mp3?dl=1";
                break;
            case 47:
                dropBoxURL = "https://www.dropbox.com/s/7ech163kg5bwicu/notes_for_this_left.mp3?dl=1";
                break;
            case 48:
                dropBoxURL = "https://www.dropbox.com/s/0rahzq1m2wmcc24/the_bass_clef.mp3?dl=1";
                break;
            case 49:
                dropBoxURL = "https://www.dropbox.com/s/xkkinpnovi6hrgd/the_bass_staff_has.mp3?dl=1";
                break;
            case 50:
                dropBoxURL = "https://www.dropbox.com/s/26rm7r879tq9oq9/the_c_played_by.mp3?dl=1";
                break;
            case 52:
                dropBoxURL = "https://www.dropbox.com/s/0t5kz13dl0xqcoi/left_hand_warmup.mp3?dl=1";
                break;
            case 55:
                dropBoxURL = "https://www.dropbox.com/s/jgi3ubjdutheaph/the_whole_note.mp3?dl=1";
                break;
            case 56:
                dropBoxURL = "https://www.dropbox.com/s/g33gpm4ps47kape/play_aura_lee.mp3?dl=1";
                break;
            case 57:
                dropBoxURL = "https://www.dropbox.com/s/trxjcrle80j3ttm/this_aura_lee.mp3?dl=1";
                break;
            case 58:
                dropBoxURL = "https://www.dropbox.com/s/eenbm2n3lc1ry2k/right_left_hand_position.mp3?dl=1";
                break;
            case 59:
                dropBoxURL = "https://www.dropbox.com/s/4j8y74fvdzba2x7/the_grand_staff.mp3?dl=1";
                break;
            case 60:
                dropBoxURL = "https://www.dropbox.com/s/o8dex6gjnle1f4e/the_grand_staff_info.mp3?dl=1";
                break;
            case 61:
                dropBoxURL = "https://www.dropbox.com/s/f0t0688c1jjb0m3/time_signature_title.mp3?dl=1";
                break;
            case 62:
                dropBoxURL = "https://www.dropbox.com/s/h6j2eqxljzcoovx/time_signature.mp3?dl=1";
                break;
            case 63:
                dropBoxURL = "https://www.dropbox.com/s/1ltyc5r51y02chv/four_means.mp3?dl=1";
                break;
            case 64:
                dropBoxURL = "https://www.dropbox.com/s/ecuj933rha6asq5/four_means_two.mp3?dl=1";
                break;
            case 65:
                dropBoxURL = "https://www.dropbox.com/s/6u3eprdjyouwzik/the_top_number.mp3?dl=1";
                break;
            case 66:
                dropBoxURL = "https://www.dropbox.com/s/wpml6g4g6r7egqg/the_bottom_number.mp3?dl=1";
                break;
            case 67:
                dropBoxURL = "https://www.dropbox.com/s/0892f0k6kq9ixa8/playing_on_grand.mp3?dl=1";
                break;
            case 68:
                dropBoxURL = "https://www.dropbox.com/s/vy7mjlv4aqcgv0a/only_the_starting.mp3?dl=1";
                break;
            case 69:
                dropBoxURL = "https://www.dropbox.com/s/jaxuh3xfrz143fw/play_again.mp3?dl=1";
                break;
            case 70:
                dropBoxURL = "https://www.dropbox.com/s/zhe1a0gr14z5y0l/remember_time_signature.mp3?dl=1";
                break;
            case 71:
                dropBoxURL = "https://www.dropbox.com/s/cahet3jx6x69wc6/play_count_sing.mp3?dl=1";
                break;
            case 72:
                dropBoxURL = "https://www.dropbox.com/s/xid96j7m2a0zycd/play_mexican_hat_dance.mp3?dl=1";
                break;
            // Unlike the other tables, this one clears the initial link explicitly for unmatched
            // positions.
            default:
                dropBoxURL = "";
                break;

        }
        // Callers run contains on the result, so it is never null.
        return dropBoxURL;
    }
}
