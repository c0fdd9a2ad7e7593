/*
 * Fetches the audio and MIDI files of a twenty-lesson course into one cache directory, and answers
 * whether given sets of them are already there. Each lesson, plus an early, a late and a track
 * list, has a getter that maps an index to a share URL or to an empty string. Every download loop
 * walks an index range, names each file after the URL's last path segment, and fetches it only
 * when no file of that name exists. runLessonDownloads chains lessons one after another through
 * onPostExecute using the static currentLesson, startLessonDownload fetches a single lesson, and
 * both feed a shared ProgressDialog through static progress fields; the has*Files checks walk the
 * same getters and ranges without opening any connection.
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
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * All members are static, so the class is used without an instance, and its task, dialog and
 * progress fields are shared by every caller in the process, including tasks that run at the same
 * time.
 */
public class LessonAudioDownloader2 {

    /**
     * Set to the cache directory by every background run, after that directory has been created
     * when it was missing.
     */
    static File currentDir;

    /**
     * Latest task of the lesson chain. Each runLessonDownloads call overwrites it without
     * cancelling the task it replaces, and both cancelTasks and the chain's onPostExecute act only
     * on this newest reference.
     */
    public static AsyncTask<String, Integer, String> lessonTask;
    /**
     * Latest single-lesson task from startLessonDownload; with lessonTask it is one of only two
     * tasks that cancelTasks can stop.
     */
    public static AsyncTask<String, Integer, String> sequenceTask;
    /**
     * Latest downloadTrackFiles task. It shows no dialog, and cancelTasks leaves it running.
     */
    public static AsyncTask<String, Integer, String> trackTask;
    /**
     * Latest downloadEarlyLessonFiles task, which runs without a dialog, progress updates or a
     * cancellation check.
     */
    public static AsyncTask<String, Integer, String> earlyTask;
    /**
     * Latest downloadLateLessonFiles task, which runs the same way as earlyTask.
     */
    public static AsyncTask<String, Integer, String> lateTask;
    /**
     * One dialog slot shared by the lesson chain and startLessonDownload. Whichever onPreExecute
     * ran last replaces it, and every later onProgressUpdate, onPostExecute and cancelTasks call
     * works on that newest dialog, even one built by the other kind of task.
     */
    static ProgressDialog progressDialog;
    /**
     * Index being fetched. The worker thread writes it on every pass, and onProgressUpdate reads
     * it on the main thread to compute progressPercent. The lesson chain and startLessonDownload
     * write the same field, so two tasks running together overwrite each other's value.
     */
    static int currentIndex;


    /**
     * Divisor for the percentage and the total shown after the slash, set per lesson before a task
     * is built. It is not the number of indices walked: lesson 4 sets 4 while indices 0 to 15 are
     * visited, so the text reaches 100% at index 4 and stays there through the cap in percentOf.
     */
    static int lessonItemCount;
    /**
     * Inclusive upper index for the task about to be built. Each task copies it into its own
     * lessonLastIndex field when it is constructed, so writes made while that task runs do not
     * move its loop.
     */
    static int lastIndex;
    /**
     * Last percentage computed by an onProgressUpdate; at 100 the dialog text changes to the
     * completing message.
     */
    static int progressPercent;

    /**
     * Lesson the chain fetches next, from 1 to 20, with 21 meaning that lesson 20 has been fetched
     * in full. In this class only the onPostExecute of a lesson that returned null advances it.
     * Because it is static, it keeps its value between calls for as long as the class stays
     * loaded.
     */
    static int currentLesson = 1; // start with lesson 1

    // highest audio index of each lesson
    public static int lesson1LastIndex = 42,
            lesson2LastIndex = 20,
            lesson3LastIndex = 17,
            lesson4LastIndex = 15,
            lesson5LastIndex = 25,
            lesson6LastIndex = 26,
            lesson7LastIndex = 15,
            lesson8LastIndex = 20,
            lesson9LastIndex = 13,
            lesson10LastIndex = 22,
            lesson11LastIndex = 31,
            lesson12LastIndex = 21,
            lesson13LastIndex = 29,
            lesson14LastIndex = 51,
            lesson15LastIndex = 35,
            lesson16LastIndex = 33,
            lesson17LastIndex = 23,
            lesson18LastIndex = 24,
            lesson19LastIndex = 20,
            lesson20LastIndex = 26,

            lessonTotalFiles = 72;

    // minimum entry count of a full cache for hasFullCache: the distinct names downloadTrackFiles
    // writes. Indices 7, 34 and 35 have no URL, and 45, 51, 53 and 54 repeat a name.
    public static int trackFileNames = 66;

    // last index of the early lesson info list
    public static int earlyLessonLastIndex = 12;

    // last index of the late lesson info list
    public static int lateLessonLastIndex = 16;


    /**
     * Starts the lesson that currentLesson names and then, through onPostExecute, each following
     * one until lesson 20 is done or a lesson fails. Call it on the main thread, since it either
     * shows a Toast or creates and executes an AsyncTask; later links are started from
     * onPostExecute, which also runs there. cachePath is the directory the files are written to,
     * and context supplies the strings and hosts the dialog.
     */
    public static void runLessonDownloads(final String cachePath, final Context context) {

        // At 21 the chain has already passed lesson 20, so a repeat call only shows the completion
        // message.
        if (currentLesson == 21) {

            // No task is created on this path, so lessonTask keeps pointing at the last lesson's
            // finished task.
            Toast.makeText(context, context.getResources().getString(R.string.complete_lesson_twenty), Toast.LENGTH_LONG).show();

            return;
        }

        // This chain picks the progress divisor and the inclusive bound for the lesson. A value
        // that matches no branch keeps the previous lesson's numbers.
        if (currentLesson == 1) {
            // Lesson 1 walks indices 0 to 42. getKeyboardUrl has a link for 40 of them, all but 7,
            // 34 and 35, which matches this divisor.
            lessonItemCount = 40;
            lastIndex = LessonAudioDownloader2.lesson1LastIndex;
        } else if (currentLesson == 2) {
            // Lesson 2 walks 21 indices against a divisor of 11, so the text already reads 100% at
            // index 11.
            lessonItemCount = 11;
            lastIndex = LessonAudioDownloader2.lesson2LastIndex;
        } else if (currentLesson == 3) {
            lessonItemCount = 13;
            lastIndex = LessonAudioDownloader2.lesson3LastIndex;
        } else if (currentLesson == 4) {
            lessonItemCount = 4;
            lastIndex = LessonAudioDownloader2.lesson4LastIndex;
        } else if (currentLesson == 5) {
            lessonItemCount = 4;
            lastIndex = LessonAudioDownloader2.lesson5LastIndex;
        } else if (currentLesson == 6) {
            lessonItemCount = 21;
            lastIndex = LessonAudioDownloader2.lesson6LastIndex;
        } else if (currentLesson == 7) {
            lessonItemCount = 8;
            lastIndex = LessonAudioDownloader2.lesson7LastIndex;
        } else if (currentLesson == 8) {
            lessonItemCount = 12;
            lastIndex = LessonAudioDownloader2.lesson8LastIndex;
        } else if (currentLesson == 9) {
            lessonItemCount = 7;
            lastIndex = LessonAudioDownloader2.lesson9LastIndex;
        } else if (currentLesson == 10) {
            lessonItemCount = 13;
            lastIndex = LessonAudioDownloader2.lesson10LastIndex;
        } else if (currentLesson == 11) {
            lessonItemCount = 25;
            lastIndex = LessonAudioDownloader2.lesson11LastIndex;
        } else if (currentLesson == 12) {
            lessonItemCount = 10;
            lastIndex = LessonAudioDownloader2.lesson12LastIndex;
        } else if (currentLesson == 13) {
            lessonItemCount = 16;
            lastIndex = LessonAudioDownloader2.lesson13LastIndex;
        } else if (currentLesson == 14) {
            // Lesson 14 has the longest walk, 52 indices against a divisor of 37, so the
            // completing text shows from index 37 through 51.
            lessonItemCount = 37;
            lastIndex = LessonAudioDownloader2.lesson14LastIndex;
        } else if (currentLesson == 15) {
            lessonItemCount = 19;
            lastIndex = LessonAudioDownloader2.lesson15LastIndex;
        } else if (currentLesson == 16) {
            lessonItemCount = 9;
            lastIndex = LessonAudioDownloader2.lesson16LastIndex;
        } else if (currentLesson == 17) {
            lessonItemCount = 15;
            lastIndex = LessonAudioDownloader2.lesson17LastIndex;
        } else if (currentLesson == 18) {
            lessonItemCount = 12;
            lastIndex = LessonAudioDownloader2.lesson18LastIndex;
        } else if (currentLesson == 19) {
            lessonItemCount = 14;
            lastIndex = LessonAudioDownloader2.lesson19LastIndex;
        } else if (currentLesson == 20) {
            lessonItemCount = 24;
            lastIndex = LessonAudioDownloader2.lesson20LastIndex;
        }


        // Built only after the chain above, because the task's lessonLastIndex field copies
        // lastIndex when the object is created; building it first would take the previous lesson's
        // bound. It is stored before it starts so that its own onPostExecute and cancelTasks can
        // reach it through the static field.
        lessonTask = new AsyncTask<String, Integer, String>() {

            // Runs on the main thread before doInBackground. A new dialog is built for every
            // lesson and replaces the shared one; it starts at 0%, with the lesson number in its
            // text.
            @Override
            protected void onPreExecute() {
                try {
                    // The dialog needs a context that can show windows, such as an Activity. If
                    // building or showing it throws, the error is printed and the download still
                    // runs.
                    progressDialog = new ProgressDialog(context);
                    progressDialog.setMessage(context.getResources().getString(R.string.lesson) + " " + currentLesson + "... 0%... " + context.getResources().getString(R.string.just_a_moment));
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    // Back closes the dialog, but no cancel listener is attached, so the download
                    // carries on out of sight; touches outside the dialog are ignored.
                    progressDialog.setCancelable(true);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.show();
                }

                catch (Exception e){

                    e.printStackTrace();

                }


            }
            // Kept as a field of the task rather than a loop local, so that onProgressUpdate on
            // the main thread can show it as the count before the slash.
            int fileIndex;
            // Bound of this lesson, copied from lastIndex when the task is created.
            final int lessonLastIndex = lastIndex;


            // Receives the current file's byte percentage for the bar and recomputes the
            // lesson-wide share from currentIndex for the text. Example for lesson 1: at index 20,
            // percentOf(20, 40) gives 50, so the text reads the lesson number, 50% and 20/40; from
            // index 40 on the share is capped at 100.
            @Override
            protected void onProgressUpdate(Integer... progress) {
                // The bar tracks only the file being copied, so it starts again from a low value
                // whenever a new download begins. Skipped files publish nothing and leave the bar
                // where it was.
                progressDialog.setProgress(progress[0]);
                progressPercent = percentOf(currentIndex, lessonItemCount);
                // Once the lesson-wide share reaches the cap, the counter is dropped and the
                // completing text stays up for the remaining indices.
                if (progressPercent == 100) {
                    progressDialog.setMessage(context.getResources().getString(R.string.completing) + " " + context.getResources().getString(R.string.lesson) + " " + currentLesson + ".. " + context.getResources().getString(R.string.just_a_moment));


                } else {
                    progressDialog.setMessage(context.getResources().getString(R.string.lesson) + " " + currentLesson + ".." + " " + progressPercent + "%... " + context.getResources().getString(R.string.just_a_moment) + "..." + fileIndex + "/" + lessonItemCount);

                }


            }


            // Runs on a worker thread. It walks the lesson's indices, takes each URL from the
            // getter that currentLesson selects, and copies every missing file into cachePath in
            // reads of up to 1024 bytes, publishing the file's byte percentage after each read. It
            // returns null after a full walk and the exception text after a failure, and
            // onPostExecute uses that to decide whether to move on.
            @Override
            protected String doInBackground(String... params) {
                File cacheDirectory = new File(cachePath);

                // mkdirs also creates any missing parent directories, so cachePath may lie several
                // levels below an existing one.
                if (!cacheDirectory.exists()) {
                    cacheDirectory.mkdirs();
                }
                currentDir = cacheDirectory;

                // Every getter returns an empty string for an index it has no branch for, and that
                // string fails the download-link test below.
                String fileUrl = "";

                // keeps the previous name when a url is not a download link
                String fileName = "";

                try {

                    // The bound is inclusive, so lastIndex + 1 indices are visited.
                    // lessonLastIndex is the copy of lastIndex taken when this task was created,
                    // so a startLessonDownload or runLessonDownloads call made while this loop
                    // runs does not change how far it goes.
                    // A cancelled task stops before the next file.
                    for (fileIndex = 0; fileIndex <= lessonLastIndex && !isCancelled(); fileIndex++) {

                        // Copied to the static field so that onProgressUpdate, which runs on the
                        // main thread, can read it.
                        currentIndex = fileIndex;

                        // The getter is chosen anew on every pass from currentLesson. In this
                        // class that value changes only in onPostExecute, after this loop has
                        // ended, so one getter serves the whole walk. Adding a lesson means adding
                        // a branch here, in startLessonDownload's getter chain and in both bound
                        // chains.
                        if (currentLesson == 1) {
                            fileUrl = getKeyboardUrl(fileIndex);
                        } else if (currentLesson == 2) {
                            fileUrl = getLeftHandUrl(fileIndex);

                        } else if (currentLesson == 3) {
                            fileUrl = getTimeSignatureUrl(fileIndex);

                        } else if (currentLesson == 4) {
                            fileUrl = getMeasureUrl(fileIndex);

                        } else if (currentLesson == 5) {
                            fileUrl = getStaffNotesUrl(fileIndex);

                        } else if (currentLesson == 6) {
                            fileUrl = getIntervalUrl(fileIndex);

                        } else if (currentLesson == 7) {
                            fileUrl = getHarmonicIntervalUrl(fileIndex);

                        } else if (currentLesson == 8) {
                            fileUrl = getFourthsFifthsUrl(fileIndex);

                        } else if (currentLesson == 9) {
                            fileUrl = getHarmonicFourthsUrl(fileIndex);

                        } else if (currentLesson == 10) {
                            fileUrl = getCMajorChordUrl(fileIndex);

                        } else if (currentLesson == 11) {
                            fileUrl = getBLeftHandUrl(fileIndex);

                        } else if (currentLesson == 12) {
                            fileUrl = getBRightHandUrl(fileIndex);

                        } else if (currentLesson == 13) {
                            fileUrl = getGChordUrl(fileIndex);

                        } else if (currentLesson == 14) {
                            fileUrl = getDynamicsAndSlursUrl(fileIndex);

                        } else if (currentLesson == 15) {
                            fileUrl = getALeftHandUrl(fileIndex);

                        } else if (currentLesson == 16) {
                            fileUrl = getRightHandUrl(fileIndex);

                        } else if (currentLesson == 17) {
                            fileUrl = getFMajorChordUrl(fileIndex);

                        } else if (currentLesson == 18) {
                            fileUrl = getGPositionUrl(fileIndex);

                        } else if (currentLesson == 19) {
                            fileUrl = getSharpSignUrl(fileIndex);

                        } else if (currentLesson == 20) {
                            fileUrl = getFingerExerciseUrl(fileIndex);

                        }


                        // Only URLs that contain one of these markers count as download links.
                        // Example: for a share URL ending in /mf.mp3?dl=1, Uri.getLastPathSegment
                        // gives mf.mp3, because the query after the question mark is not part of
                        // the path.
                        if (fileUrl.contains(".com/s") || fileUrl.contains("lessons.example")) {

                            // get last path segment
                            Uri fileUri = Uri.parse(fileUrl);
                            // The cache is keyed by this name alone, so a name shared by several
                            // lists, such as congrats_brother_john.mp3, is fetched once, and every
                            // later list finds it in place.
                            fileName = fileUri.getLastPathSegment();

                        }

                        // After a non-link index, fileName still holds the previous link's name.
                        // That file was either present already or written on an earlier pass, so
                        // the existence check passes and the index is skipped without a request.
                        File file = new File(cachePath + "/" + fileName);

                        // Existence is the only test, so a file with the right name counts as done
                        // whatever its size. That is why an interrupted copy is deleted below.
                        if (!file.exists()) {

                            URL url = LessonHost.url(fileUrl);
                            URLConnection urlConnection = url.openConnection();
                            InputStream input = null;
                            OutputStream output = null;
                            // Becomes true only after the copy loop, the flush and both closes
                            // succeed; the finally reads it to tell a whole file from a partial
                            // one.
                            boolean complete = false;
                            // Everything from connect on sits inside this try, so the finally runs
                            // for a failure at any step, even one that happens before the first
                            // byte arrives.
                            try {
                                urlConnection.connect();
                                // The size the server reports becomes the denominator of the bar's
                                // percentage for this file.
                                int fileLength = urlConnection.getContentLength();
                                input = new BufferedInputStream(url.openStream());
                                output = new FileOutputStream(cachePath + "/" + fileName);

                                byte data[] = new byte[1024];
                                long total = 0;
                                int count;
                                // read returns -1 only at the end of the stream, and each chunk is
                                // counted before it is written. Example: for a 204800-byte file,
                                // after 100 full reads total is 102400, and the bar gets 102400 *
                                // 100 / 204800 = 50. total is a long, so total * 100 stays exact
                                // past 21474836 bytes, where an int product would overflow.
                                while ((count = input.read(data)) != -1) {
                                    total += count;
                                    // publishing the progress....
                                    publishProgress((int) (total * 100 / fileLength));
                                    // The chunk is written after its progress is published, so the
                                    // bar can run one chunk ahead of the bytes on disk.
                                    output.write(data, 0, count);
                                }

                                // Closing here, ahead of the finally, means an error from flush or
                                // close leaves complete false, so such a file is deleted as
                                // partial.
                                output.flush();
                                output.close();
                                input.close();
                                complete = true;
                            } finally {
                                // The finally runs after success and after failure alike. After a
                                // success both streams are already closed, and they are handed to
                                // closeQuietly a second time.
                                closeQuietly(output);
                                closeQuietly(input);
                                // HttpsURLConnection is a subclass of HttpURLConnection, so https
                                // connections are disconnected here as well.
                                if (urlConnection instanceof HttpURLConnection) {
                                    ((HttpURLConnection) urlConnection).disconnect();
                                }
                                // a file cut off partway is removed so a later run fetches it again
                                if (!complete) {
                                    // Reached only for a name that did not exist when this pass
                                    // began, so it never removes a file that was there before this
                                    // task.
                                    file.delete();
                                }
                            }

                        }

                    }

                } catch (Exception e) {
                    // Any failure, such as an unreachable URL or a write error, ends the loop for
                    // the rest of this lesson. Files not reached are fetched on a later run.
                    // onPostExecute still runs, and the chain stops at this lesson.
                    e.printStackTrace();
                    return e.toString();
                }


                // null stands for a lesson that was walked to its end.
                return null;
            }

            // Runs on the main thread after doInBackground returns. A cancelled task gets
            // onCancelled instead, so cancelTasks ends the chain without advancing currentLesson,
            // and the next runLessonDownloads call starts that same lesson again.
            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);

                // The dialog is closed after every lesson; the next lesson's onPreExecute builds a
                // new one.
                progressDialog.dismiss();

                // Reads whatever task the static field holds now, which is this one unless
                // runLessonDownloads was called again in the meantime. cancel is called only while
                // that task reports RUNNING.
                if (lessonTask != null) {

                    if (lessonTask.getStatus() == AsyncTask.Status.RUNNING) {

                        lessonTask.cancel(true);

                    }

                }

                // A lesson that doInBackground stopped early on an exception does not count as
                // done: the chain stops here, and the next call starts that lesson again. Its
                // missing files are fetched then, because the loop skips only names that exist.
                if (result != null) return;
                // After lesson 20 this makes currentLesson 21, so the call below shows the
                // completion Toast and returns, which ends the chain.
                currentLesson++;

                // Starts the next lesson from the main thread. This recomputes lessonItemCount and
                // lastIndex and replaces lessonTask and progressDialog, then returns at once
                // because the work is queued to an executor.
                runLessonDownloads(cachePath, context);

            }

            // Adds nothing to the base class. After a cancel, the dialog is left to cancelTasks,
            // which dismisses it.
            @Override
            protected void onCancelled() {
                super.onCancelled();
            }
        };

        // use the thread pool where available
        if (Build.VERSION.SDK_INT >= 11) {
            // executeOnExecutor exists from API 11, where plain execute runs tasks one at a time.
            // The thread pool lets this task run alongside the track, early and late downloads. No
            // parameters are passed, and doInBackground reads none.
            lessonTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        } else {

            // Older versions use execute, whose single empty argument doInBackground never reads.
            lessonTask.execute("");

        }


    }

    /**
     * Fetches the thirteen entries of getEarlyLessonUrl, indices 0 to earlyLessonLastIndex, in the
     * background, with no dialog, no progress and no cancellation check. A failure ends the walk
     * after the error is printed. Because every run skips names already present, calling it again
     * picks up at the first missing file.
     */
    public static void downloadEarlyLessonFiles(final String cachePath) {

        // Assigned before execution like the other tasks, replacing any earlier early-list task
        // without stopping it.
        earlyTask = new AsyncTask<String, Integer, String>() {

            @Override
            protected String doInBackground(String... params) {

                File cacheDirectory = new File(cachePath);

                if (!cacheDirectory.exists()) {

                    cacheDirectory.mkdirs();

                }

                currentDir = cacheDirectory;

                String fileUrl = "";

                // keeps the previous name when a url is not a download link
                String fileName = "";

                try {

                    // All thirteen indices have a link, so every pass names its own file and the
                    // carried-over name is never used.
                    for (int i = 0; i <= LessonAudioDownloader2.earlyLessonLastIndex; i++) {

                        fileUrl = LessonAudioDownloader2.getEarlyLessonUrl(i);

                        if (fileUrl.contains(".com/s") || fileUrl.contains("lessons.example")) {

                            // get last path segment
                            Uri fileUri = Uri.parse(fileUrl);
                            fileName = fileUri.getLastPathSegment();

                        }

                        File file = new File(cachePath + "/" + fileName);

                        if (!file.exists()) {

                            // The connection, the length query and both streams are opened before
                            // the try. None of those steps leaves a half-written file, so a
                            // failure among them goes straight to the outer catch with nothing to
                            // delete.
                            URL url = LessonHost.url(fileUrl);
                            URLConnection urlConnection = url.openConnection();
                            urlConnection.connect();
                            urlConnection.getContentLength();
                            InputStream input = new BufferedInputStream(url.openStream());
                            OutputStream output = new FileOutputStream(cachePath + "/" + fileName);

                            try {
                                byte data[] = new byte[1024];
                                int count;
                                // A plain copy with no byte count, since this task publishes no
                                // progress.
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
                                // Only an IOException during the copy reaches this cleanup, and it
                                // is rethrown afterwards so that the outer catch ends the walk.
                                file.delete();
                                throw e;
                            }
                        }

                    }

                } catch (Exception e) {
                    // Printing is the only report. The task still returns null and onPostExecute
                    // does nothing with it, so a gap left here shows up only through a later check
                    // such as hasEarlyLessonFiles.
                    e.printStackTrace();
                }


                return null;
            }

            // Nothing follows an early-list run: no flag is set, no dialog is touched and no
            // further task is started.
            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);

            }

            @Override
            protected void onCancelled() {
                super.onCancelled();
            }
        };

        // use the thread pool where available

        if (Build.VERSION.SDK_INT >= 11) {
            earlyTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        } else {

            earlyTask.execute("");

        }


    }

    /**
     * Same walk as the early list, over getLateLessonUrl indices 0 to lateLessonLastIndex. These
     * are seventeen entries, and the last four are MIDI files, which are stored under their own
     * names just like the MP3 files.
     */
    public static void downloadLateLessonFiles(final String cachePath) {

        lateTask = new AsyncTask<String, Integer, String>() {

            @Override
            protected String doInBackground(String... params) {

                File cacheDirectory = new File(cachePath);

                if (!cacheDirectory.exists()) {

                    cacheDirectory.mkdirs();

                }

                currentDir = cacheDirectory;

                String fileUrl = "";

                // keeps the previous name when a url is not a download link
                String fileName = "";

                try {

                    // aura_lee.mp3 at index 11 is also index 1 of the early list, with the same
                    // URL, so whichever list runs first writes it and the other skips it.
                    for (int i = 0; i <= LessonAudioDownloader2.lateLessonLastIndex; i++) {

                        fileUrl = LessonAudioDownloader2.getLateLessonUrl(i);

                        if (fileUrl.contains(".com/s") || fileUrl.contains("lessons.example")) {

                            // get last path segment
                            Uri fileUri = Uri.parse(fileUrl);
                            fileName = fileUri.getLastPathSegment();

                        }

                        File file = new File(cachePath + "/" + fileName);

                        if (!file.exists()) {

                            URL url = LessonHost.url(fileUrl);
                            URLConnection urlConnection = url.openConnection();
                            urlConnection.connect();

                            urlConnection.getContentLength();
                            InputStream input = new BufferedInputStream(url.openStream());
                            OutputStream output = new FileOutputStream(cachePath + "/" + fileName);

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
                                file.delete();
                                throw e;
                            }
                        }

                    }

                } catch (Exception e) {
                    // The walk ends at the first failed file. Later indices, including the MIDI
                    // files at the end, wait for another call.
                    e.printStackTrace();
                }


                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);

            }

            @Override
            protected void onCancelled() {
                super.onCancelled();
            }
        };

        // use the thread pool where available
        if (Build.VERSION.SDK_INT >= 11) {
            lateTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        } else {

            lateTask.execute("");

        }


    }

    // begin a single lesson's downloads
    public static void startLessonDownload(final int lessonItem, final String cachePath, final Context context) {

        // Sets the same static lessonItemCount and lastIndex as runLessonDownloads, so when both
        // run at once the later call changes the progress divisor; each task keeps its own loop
        // bound. Unlike
        // runLessonDownloads, this neither reads nor changes currentLesson, downloads only
        // lessonItem and starts no further lesson. A lessonItem outside 1 to 20 keeps the previous
        // bounds, and the loop finds no URLs.
        if (lessonItem == 1) {
            // This chain matches the one in runLessonDownloads value for value, so a change to a
            // lesson's divisor or bound has to be made in both places.
            lessonItemCount = 40;
            lastIndex = LessonAudioDownloader2.lesson1LastIndex;
        } else if (lessonItem == 2) {
            lessonItemCount = 11;
            lastIndex = LessonAudioDownloader2.lesson2LastIndex;
        } else if (lessonItem == 3) {
            lessonItemCount = 13;
            lastIndex = LessonAudioDownloader2.lesson3LastIndex;
        } else if (lessonItem == 4) {
            lessonItemCount = 4;
            lastIndex = LessonAudioDownloader2.lesson4LastIndex;
        } else if (lessonItem == 5) {
            lessonItemCount = 4;
            lastIndex = LessonAudioDownloader2.lesson5LastIndex;
        } else if (lessonItem == 6) {
            lessonItemCount = 21;
            lastIndex = LessonAudioDownloader2.lesson6LastIndex;
        } else if (lessonItem == 7) {
            lessonItemCount = 8;
            lastIndex = LessonAudioDownloader2.lesson7LastIndex;
        } else if (lessonItem == 8) {
            lessonItemCount = 12;
            lastIndex = LessonAudioDownloader2.lesson8LastIndex;
        } else if (lessonItem == 9) {
            lessonItemCount = 7;
            lastIndex = LessonAudioDownloader2.lesson9LastIndex;
        } else if (lessonItem == 10) {
            lessonItemCount = 13;
            lastIndex = LessonAudioDownloader2.lesson10LastIndex;
        } else if (lessonItem == 11) {
            lessonItemCount = 25;
            lastIndex = LessonAudioDownloader2.lesson11LastIndex;
        } else if (lessonItem == 12) {
            lessonItemCount = 10;
            lastIndex = LessonAudioDownloader2.lesson12LastIndex;
        } else if (lessonItem == 13) {
            lessonItemCount = 16;
            lastIndex = LessonAudioDownloader2.lesson13LastIndex;
        } else if (lessonItem == 14) {
            lessonItemCount = 37;
            lastIndex = LessonAudioDownloader2.lesson14LastIndex;
        } else if (lessonItem == 15) {
            lessonItemCount = 19;
            lastIndex = LessonAudioDownloader2.lesson15LastIndex;
        } else if (lessonItem == 16) {
            lessonItemCount = 9;
            lastIndex = LessonAudioDownloader2.lesson16LastIndex;
        } else if (lessonItem == 17) {
            lessonItemCount = 15;
            lastIndex = LessonAudioDownloader2.lesson17LastIndex;
        } else if (lessonItem == 18) {
            lessonItemCount = 12;
            lastIndex = LessonAudioDownloader2.lesson18LastIndex;
        } else if (lessonItem == 19) {
            lessonItemCount = 14;
            lastIndex = LessonAudioDownloader2.lesson19LastIndex;
        } else if (lessonItem == 20) {
            lessonItemCount = 24;
            lastIndex = LessonAudioDownloader2.lesson20LastIndex;
        }


        // Unlike the chain's task, this one has no try around the dialog, records a failure
        // through UnlockLesson instead of through its return value, and on finishing clears the
        // lesson screens' flags instead of starting another lesson. The chain above must run
        // first, because lessonLastIndex copies lastIndex at construction.
        sequenceTask = new AsyncTask<String, Integer, String>() {


            @Override
            protected void onPreExecute() {

                // The text starts as a bare percentage, because this task never puts the lesson
                // number into its message.
                progressDialog = new ProgressDialog(context);
                progressDialog.setMessage("0%... " + context.getResources().getString(R.string.just_a_moment));
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                // As with the chain's dialog, Back only hides it and the task keeps going;
                // onPostExecute dismisses it again later.
                progressDialog.setCancelable(true);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
            }


            int fileIndex;
            // Bound of this lesson, copied from lastIndex when the task is created.
            final int lessonLastIndex = lastIndex;

            // Runs after a full walk and after one cut short by an exception alike, since
            // doInBackground returns null in both cases. Only a cancelled task skips it, and that
            // leaves the flags as they were.
            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);

                // Dismisses whatever progressDialog holds now, which is the chain's dialog if a
                // lesson of the chain started in the meantime.
                progressDialog.dismiss();

                // clear the missing-file flags of the lesson screens
                LessonScreen2.isFileMissing = false;
                LessonStateX.altLayout = false;
                LessonScene.fileMissing = false;

            }


            // Same two-level progress as in the chain: the bar follows the current file's bytes,
            // and the text follows the lesson-wide share. Example for lesson 14, with divisor 37:
            // at index 10 the text shows 27% and 10/37, since 1000 / 37 truncates to 27.
            @Override
            protected void onProgressUpdate(Integer... progress) {


                progressDialog.setProgress(progress[0]);
                progressPercent = percentOf(currentIndex, lessonItemCount);
                if (progressPercent == 100) {
                    progressDialog.setMessage(context.getResources().getString(R.string.completing) + ". " + context.getResources().getString(R.string.just_a_moment));


                } else {
                    progressDialog.setMessage(progressPercent + "%... " + context.getResources().getString(R.string.just_a_moment) + "..." + fileIndex + "/" + lessonItemCount);

                }
            }

            // Same walk as the chain's task, except that the getter follows the lessonItem
            // argument, which is fixed for the task's whole life, and a failure returns null
            // rather than its text.
            @Override
            protected String doInBackground(String... params) {
                File cacheDirectory = new File(cachePath);

                if (!cacheDirectory.exists()) {
                    cacheDirectory.mkdirs();
                }
                currentDir = cacheDirectory;

                String fileUrl = "";

                // keeps the previous name when a url is not a download link
                String fileName = "";

                try {

                    // The bound is this task's own copy, so a runLessonDownloads call made in the
                    // meantime does not change how far the walk goes. Cancellation is noticed only
                    // between files.
                    for (fileIndex = 0; fileIndex <= lessonLastIndex && !isCancelled(); fileIndex++) {

                        // A chain task running at the same time writes this same static, so the
                        // text may mix the two tasks' positions.
                        currentIndex = fileIndex;

                        // This getter chain matches the one in the lesson chain's doInBackground
                        // branch for branch, so the two must change together.
                        if (lessonItem == 1) {
                            fileUrl = getKeyboardUrl(fileIndex);
                        } else if (lessonItem == 2) {
                            fileUrl = getLeftHandUrl(fileIndex);

                        } else if (lessonItem == 3) {
                            fileUrl = getTimeSignatureUrl(fileIndex);

                        } else if (lessonItem == 4) {
                            fileUrl = getMeasureUrl(fileIndex);

                        } else if (lessonItem == 5) {
                            fileUrl = getStaffNotesUrl(fileIndex);

                        } else if (lessonItem == 6) {
                            fileUrl = getIntervalUrl(fileIndex);

                        } else if (lessonItem == 7) {
                            fileUrl = getHarmonicIntervalUrl(fileIndex);

                        } else if (lessonItem == 8) {
                            fileUrl = getFourthsFifthsUrl(fileIndex);

                        } else if (lessonItem == 9) {
                            fileUrl = getHarmonicFourthsUrl(fileIndex);

                        } else if (lessonItem == 10) {
                            fileUrl = getCMajorChordUrl(fileIndex);

                        } else if (lessonItem == 11) {
                            fileUrl = getBLeftHandUrl(fileIndex);

                        } else if (lessonItem == 12) {
                            fileUrl = getBRightHandUrl(fileIndex);

                        } else if (lessonItem == 13) {
                            fileUrl = getGChordUrl(fileIndex);

                        } else if (lessonItem == 14) {
                            fileUrl = getDynamicsAndSlursUrl(fileIndex);

                        } else if (lessonItem == 15) {
                            fileUrl = getALeftHandUrl(fileIndex);

                        } else if (lessonItem == 16) {
                            fileUrl = getRightHandUrl(fileIndex);

                        } else if (lessonItem == 17) {
                            fileUrl = getFMajorChordUrl(fileIndex);

                        } else if (lessonItem == 18) {
                            fileUrl = getGPositionUrl(fileIndex);

                        } else if (lessonItem == 19) {
                            fileUrl = getSharpSignUrl(fileIndex);

                        } else if (lessonItem == 20) {
                            fileUrl = getFingerExerciseUrl(fileIndex);

                        }

                        if (fileUrl.contains(".com/s") || fileUrl.contains("lessons.example")) {

                            // get last path segment
                            Uri fileUri = Uri.parse(fileUrl);
                            fileName = fileUri.getLastPathSegment();

                        }

                        File file = new File(cachePath + "/" + fileName);

                        if (!file.exists()) {

                            // Here connect and getContentLength sit before the try, so a failure
                            // in them bypasses the cleanup block. No output file has been opened
                            // at that point, so nothing partial is left behind.
                            URL url = LessonHost.url(fileUrl);
                            URLConnection urlConnection = url.openConnection();
                            urlConnection.connect();
                            int fileLength = urlConnection.getContentLength();
                            InputStream input = null;
                            OutputStream output = null;
                            boolean complete = false;
                            // From openStream on, any failure, not only an IOException, runs the
                            // finally with complete still false.
                            try {
                                input = new BufferedInputStream(url.openStream());
                                output = new FileOutputStream(cachePath + "/" + fileName);

                                byte data[] = new byte[1024];
                                long total = 0;
                                int count;
                                while ((count = input.read(data)) != -1) {
                                    total += count;
                                    // publishing the progress....
                                    publishProgress((int) (total * 100 / fileLength));
                                    output.write(data, 0, count);
                                }

                                output.flush();
                                output.close();
                                input.close();
                                complete = true;
                            } finally {
                                closeQuietly(output);
                                closeQuietly(input);
                                // a file cut off partway is removed so a later run fetches it again
                                if (!complete) {
                                    file.delete();
                                }
                            }

                        }

                    }

                } catch (Exception e) {

                    // The flag is set on any failure. It is the only trace of the failure that
                    // outlives the task, since the method returns null either way.
                    UnlockLesson.skipNextCheck = true;
                    e.printStackTrace();

                }


                return null;
            }

            @Override
            protected void onCancelled() {
                super.onCancelled();
            }
        };


        // use the thread pool where available
        if (Build.VERSION.SDK_INT >= 11) {
            sequenceTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        } else {

            sequenceTask.execute("");

        }

    }

    /**
     * Walks getLessonTrackUrl from 0 to lessonTotalFiles, 73 indices, in the background with no
     * dialog or cancellation check. Indices 0 to 42 repeat getKeyboardUrl, 43 to 57 repeat the
     * fifteen entries of getLeftHandUrl, and 58 to 72 repeat the fifteen of getTimeSignatureUrl.
     * One complete run therefore also satisfies hasLesson1Files, hasLeftHandFiles and
     * hasTimeSignatureFiles.
     */
    public static void downloadTrackFiles(final String cachePath) {

        trackTask = new AsyncTask<String, Integer, String>() {


            @Override
            protected String doInBackground(String... params) {
                File cacheDirectory = new File(cachePath);

                if (!cacheDirectory.exists()) {
                    cacheDirectory.mkdirs();
                }
                currentDir = cacheDirectory;

                String fileUrl = "";

                // keeps the previous name when a url is not a download link
                String fileName = "";

                try {

                    // Indices 7, 34 and 35 have no link, so each reuses the previous index's name,
                    // which is already in place, and is skipped without a request.
                    for (int fileIndex = 0; fileIndex <= lessonTotalFiles; fileIndex++) {

                        fileUrl = getLessonTrackUrl(fileIndex);

                        if (fileUrl.contains(".com/s") || fileUrl.contains("lessons.example")) {

                            // get last path segment
                            Uri fileUri = Uri.parse(fileUrl);
                            fileName = fileUri.getLastPathSegment();

                        }

                        File file = new File(cachePath + "/" + fileName);

                        if (!file.exists()) {

                            URL url = LessonHost.url(fileUrl);
                            URLConnection urlConnection = url.openConnection();
                            urlConnection.connect();
                            urlConnection.getContentLength();
                            InputStream input = new BufferedInputStream(url.openStream());
                            OutputStream output = new FileOutputStream(cachePath + "/" + fileName);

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
                                file.delete();
                                throw e;
                            }

                        }

                    }

                } catch (Exception e) {

                    // A failed file ends the walk. The next call starts again at index 0 and skips
                    // everything already written, so each call carries the cache further.
                    e.printStackTrace();

                }


                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);

            }

            @Override
            protected void onCancelled() {
                super.onCancelled();
            }
        };

        // use the thread pool where available

        if (Build.VERSION.SDK_INT >= 11) {
            trackTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        } else {

            trackTask.execute("");

        }


    }

    /**
     * Stops the two tasks that drive progressDialog and closes the dialog; trackTask, earlyTask
     * and lateTask keep running. cancel(true) also interrupts the worker thread, but the loops
     * test isCancelled only before each file, so a copy already under way does not check it.
     */
    public static void cancelTasks() {
        if (sequenceTask != null) {

            // The status test skips a task that has already finished.
            if (sequenceTask.getStatus() == AsyncTask.Status.RUNNING) {
                sequenceTask.cancel(true);
            }

        }
        if (lessonTask != null) {

            if (lessonTask.getStatus() == AsyncTask.Status.RUNNING) {

                lessonTask.cancel(true);
            }

        }
        // Dismissed here because a cancelled task's onPostExecute, which would otherwise close it,
        // does not run.
        if (progressDialog != null) {

            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

        }

    }

    /**
     * Counts every entry in cachePath, including files from the early, late and track lists and
     * any subdirectories. It checks only that at least trackFileNames entries exist, not which
     * ones. A missing directory gives false.
     */
    public static boolean hasFullCache(String cachePath) {

        // Starts false, so both a missing directory and a short count give false.
        boolean hasAllAudio = false;

        File dir = new File(cachePath);

        // A missing directory is not created here, unlike in the per-list checks below. Example of
        // the bare count: the 29 distinct early and late names plus the 45 of lesson 14 make 74
        // entries, enough to pass with no track file present.
        if (dir.exists()) {


            // The threshold is 66 entries, the distinct names the track list writes.
            if (dir.listFiles().length >= trackFileNames) {
                hasAllAudio = true;
            }

        }

        return hasAllAudio;

    }

    /**
     * Reports whether every linked early-list name is in cachePath, returning false at the first
     * missing one and never opening a connection. It creates the directory when missing, so even a
     * check leaves cachePath behind.
     */
    public static boolean hasEarlyLessonFiles(String cachePath) {

        File cacheDirectory = new File(cachePath);

        if (!cacheDirectory.exists()) {

            cacheDirectory.mkdirs();

        }

        String fileUrl = "";

        for (int i = 0; i <= LessonAudioDownloader2.earlyLessonLastIndex; i++) {

            fileUrl = LessonAudioDownloader2.getEarlyLessonUrl(i);

            // Unlike in the download loops, fileName is local to each pass, so an index without a
            // link is passed over instead of reusing a name.
            if (fileUrl.contains(".com/s") || fileUrl.contains("lessons.example")) {

                // get last path segment
                Uri fileUri = Uri.parse(fileUrl);
                String fileName = fileUri.getLastPathSegment();

                File file = new File(cachePath + "/" + fileName);

                // Only existence counts, so a file of the same name written by any other list
                // satisfies this check as well.
                if (!file.exists()) {

                    return false;
                }
            }

        }

        return true;

    }

    /**
     * Same check over the seventeen late-list names, indices 0 to lateLessonLastIndex, the four
     * MIDI files included.
     */
    public static boolean hasLateLessonFiles(String cachePath) {

        File cacheDirectory = new File(cachePath);

        if (!cacheDirectory.exists()) {

            cacheDirectory.mkdirs();

        }


        String fileUrl = "";

        for (int i = 0; i <= LessonAudioDownloader2.lateLessonLastIndex; i++) {

            fileUrl = LessonAudioDownloader2.getLateLessonUrl(i);

            if (fileUrl.contains(".com/s") || fileUrl.contains("lessons.example")) {

                // get last path segment
                Uri fileUri = Uri.parse(fileUrl);
                String fileName = fileUri.getLastPathSegment();

                File file = new File(cachePath + "/" + fileName);

                if (!file.exists()) {

                    // Returns at the first gap: if waltzing_matilda.mid at index 14 is missing,
                    // indices 15 and 16 are never looked at.
                    return false;
                }
            }

        }

        return true;

    }

    /**
     * Checks lesson 10 over indices 0 to lesson10LastIndex, which is 22, of getCMajorChordUrl;
     * fourteen of those indices carry a link.
     */
    public static boolean hasCMajorChordFiles(String cachePath) {

        File cacheDirectory = new File(cachePath);

        if (!cacheDirectory.exists()) {

            cacheDirectory.mkdirs();

        }


        String fileUrl = "";

        for (int i = 0; i <= LessonAudioDownloader2.lesson10LastIndex; i++) {

            fileUrl = LessonAudioDownloader2.getCMajorChordUrl(i);

            if (fileUrl.contains(".com/s") || fileUrl.contains("lessons.example")) {

                // get last path segment
                Uri fileUri = Uri.parse(fileUrl);
                String fileName = fileUri.getLastPathSegment();

                File file = new File(cachePath + "/" + fileName);

                if (!file.exists()) {

                    // congrats_brother_john.mp3 at index 21 and play_again.mp3 at index 22 belong
                    // to other lessons too, so they may already be present from those.
                    return false;
                }
            }

        }

        return true;
    }

    /**
     * Checks lesson 3 over indices 0 to lesson3LastIndex, which is 17, of getTimeSignatureUrl.
     */
    public static boolean hasTimeSignatureFiles(String cachePath) {

        File cacheDirectory = new File(cachePath);

        if (!cacheDirectory.exists()) {

            cacheDirectory.mkdirs();

        }


        String fileUrl = "";

        for (int i = 0; i <= LessonAudioDownloader2.lesson3LastIndex; i++) {

            // Indices 12 and 13 have no entry in getTimeSignatureUrl and are left out before the
            // getter is called.
            if (i == 12 || i == 13) {

                // do nothing

            } else {

                fileUrl = LessonAudioDownloader2.getTimeSignatureUrl(i);

                if (fileUrl.contains(".com/s") || fileUrl.contains("lessons.example")) {

                    // get last path segment
                    Uri fileUri = Uri.parse(fileUrl);
                    String fileName = fileUri.getLastPathSegment();

                    File file = new File(cachePath + "/" + fileName);

                    if (!file.exists()) {

                        // All fifteen names this method checks are also written by
                        // downloadTrackFiles, at indices 58 to 72.
                        return false;
                    }
                }

            }


        }

        return true;
    }

    /**
     * Checks lesson 2 over indices 0 to lesson2LastIndex, which is 20. getLeftHandUrl has entries
     * only up to 17, so 18 to 20 return an empty string and fail the link test.
     */
    public static boolean hasLeftHandFiles(String cachePath) {

        File cacheDirectory = new File(cachePath);

        if (!cacheDirectory.exists()) {

            cacheDirectory.mkdirs();

        }


        String fileUrl = "";

        for (int i = 0; i <= LessonAudioDownloader2.lesson2LastIndex; i++) {

            // Indices 13 and 14 have no entry in getLeftHandUrl, so they are passed over without
            // calling it.
            if (i == 13 || i == 14) {

                // do nothing

            } else {

                fileUrl = LessonAudioDownloader2.getLeftHandUrl(i);

                if (fileUrl.contains(".com/s") || fileUrl.contains("lessons.example")) {

                    // get last path segment
                    Uri fileUri = Uri.parse(fileUrl);
                    String fileName = fileUri.getLastPathSegment();

                    File file = new File(cachePath + "/" + fileName);

                    if (!file.exists()) {

                        return false;
                    }
                }

            }


        }

        return true;

    }

    /**
     * Checks lesson 12 over indices 0 to 21 of getBRightHandUrl; 0, 5, 6, 17 and 20 carry no link.
     */
    public static boolean hasBRightHandFiles(String cachePath) {

        File cacheDirectory = new File(cachePath);

        if (!cacheDirectory.exists()) {

            cacheDirectory.mkdirs();

        }


        String fileUrl = "";

        for (int i = 0; i <= LessonAudioDownloader2.lesson12LastIndex; i++) {


            fileUrl = LessonAudioDownloader2.getBRightHandUrl(i);

            if (fileUrl.contains(".com/s") || fileUrl.contains("lessons.example")) {

                // get last path segment
                Uri fileUri = Uri.parse(fileUrl);
                String fileName = fileUri.getLastPathSegment();

                File file = new File(cachePath + "/" + fileName);

                // Shared names such as play_slowly.mp3 at index 4 and chord_symbol_c.mp3 at index
                // 12 may already be present from lessons 11, 15 or 16.
                if (!file.exists()) {

                    return false;
                }
            }

        }

        return true;
    }

    /**
     * Checks lesson 13 over indices 0 to 29 of getGChordUrl; 0, 13, 17 to 19, 23 and 25 to 27
     * carry no link and are passed over.
     */
    public static boolean hasGChordFiles(String cachePath) {

        File cacheDirectory = new File(cachePath);

        if (!cacheDirectory.exists()) {

            cacheDirectory.mkdirs();

        }


        String fileUrl = "";

        for (int i = 0; i <= LessonAudioDownloader2.lesson13LastIndex; i++) {

            fileUrl = LessonAudioDownloader2.getGChordUrl(i);

            if (fileUrl.contains(".com/s") || fileUrl.contains("lessons.example")) {

                // get last path segment
                Uri fileUri = Uri.parse(fileUrl);
                String fileName = fileUri.getLastPathSegment();

                File file = new File(cachePath + "/" + fileName);

                if (!file.exists()) {

                    return false;
                }
            }
        }

        return true;
    }


    /**
     * Checks lesson 16 over indices 0 to 33 of getRightHandUrl; 0, 5, 6, 12, 17, 19, 20, 28 and 29
     * carry no link.
     */
    public static boolean hasRightHandFiles(String cachePath) {

        File cacheDirectory = new File(cachePath);

        if (!cacheDirectory.exists()) {

            cacheDirectory.mkdirs();

        }


        String fileUrl = "";

        for (int i = 0; i <= LessonAudioDownloader2.lesson16LastIndex; i++) {

            fileUrl = LessonAudioDownloader2.getRightHandUrl(i);

            if (fileUrl.contains(".com/s") || fileUrl.contains("lessons.example")) {

                // get last path segment
                Uri fileUri = Uri.parse(fileUrl);
                String fileName = fileUri.getLastPathSegment();

                File file = new File(cachePath + "/" + fileName);

                if (!file.exists()) {

                    return false;
                }
            }


        }

        return true;

    }

    /**
     * Checks lesson 17 over indices 0 to 23 of getFMajorChordUrl; 0, 14, 17, 18 and 22 carry no
     * link.
     */
    public static boolean hasFMajorFiles(String cachePath) {

        File cacheDirectory = new File(cachePath);

        if (!cacheDirectory.exists()) {

            cacheDirectory.mkdirs();

        }


        String fileUrl = "";

        for (int i = 0; i <= LessonAudioDownloader2.lesson17LastIndex; i++) {

            fileUrl = LessonAudioDownloader2.getFMajorChordUrl(i);

            if (fileUrl.contains(".com/s") || fileUrl.contains("lessons.example")) {

                // get last path segment
                Uri fileUri = Uri.parse(fileUrl);
                String fileName = fileUri.getLastPathSegment();

                File file = new File(cachePath + "/" + fileName);

                if (!file.exists()) {

                    return false;
                }
            }


        }

        return true;

    }

    /**
     * Checks lesson 6 over indices 0 to 26 of getIntervalUrl; 0, 8, 12, 13, 17 and 18 carry no
     * link, which leaves 21 names.
     */
    public static boolean hasIntervalFiles(String cachePath) {

        File cacheDirectory = new File(cachePath);

        if (!cacheDirectory.exists()) {

            cacheDirectory.mkdirs();

        }


        String fileUrl = "";

        for (int i = 0; i <= LessonAudioDownloader2.lesson6LastIndex; i++) {

            fileUrl = LessonAudioDownloader2.getIntervalUrl(i);

            if (fileUrl.contains(".com/s") || fileUrl.contains("lessons.example")) {

                // get last path segment
                Uri fileUri = Uri.parse(fileUrl);
                String fileName = fileUri.getLastPathSegment();

                File file = new File(cachePath + "/" + fileName);

                if (!file.exists()) {

                    return false;
                }
            }


        }

        return true;

    }

    /**
     * Checks lesson 4 over indices 0 to 15 of getMeasureUrl, where only seven indices carry a
     * link: 1, 2, 3, 5, 7, 8 and 15.
     */
    public static boolean hasMeasureFiles(String cachePath) {

        File cacheDirectory = new File(cachePath);

        if (!cacheDirectory.exists()) {

            cacheDirectory.mkdirs();

        }


        String fileUrl = "";

        for (int i = 0; i <= LessonAudioDownloader2.lesson4LastIndex; i++) {

            fileUrl = LessonAudioDownloader2.getMeasureUrl(i);

            if (fileUrl.contains(".com/s") || fileUrl.contains("lessons.example")) {

                // get last path segment
                Uri fileUri = Uri.parse(fileUrl);
                String fileName = fileUri.getLastPathSegment();

                File file = new File(cachePath + "/" + fileName);

                if (!file.exists()) {

                    return false;
                }
            }


        }

        return true;

    }

    /**
     * Checks lesson 5 over indices 0 to lesson5LastIndex, which is 25, of getStaffNotesUrl; eleven
     * of those indices carry a link.
     */
    public static boolean hasNoteSpacingFiles(String cachePath) {

        File cacheDirectory = new File(cachePath);

        if (!cacheDirectory.exists()) {

            cacheDirectory.mkdirs();

        }


        String fileUrl = "";

        for (int i = 0; i <= LessonAudioDownloader2.lesson5LastIndex; i++) {

            fileUrl = LessonAudioDownloader2.getStaffNotesUrl(i);

            if (fileUrl.contains(".com/s") || fileUrl.contains("lessons.example")) {

                // get last path segment
                Uri fileUri = Uri.parse(fileUrl);
                String fileName = fileUri.getLastPathSegment();

                File file = new File(cachePath + "/" + fileName);

                if (!file.exists()) {

                    return false;
                }
            }


        }

        return true;

    }

    /**
     * Checks lesson 15 over indices 0 to 35 of getALeftHandUrl; 0, 5, 6, 12, 17, 20, 28 and 29
     * carry no link.
     */
    public static boolean hasALeftHandFiles(String cachePath) {

        File cacheDirectory = new File(cachePath);

        if (!cacheDirectory.exists()) {

            cacheDirectory.mkdirs();

        }


        String fileUrl = "";

        for (int i = 0; i <= LessonAudioDownloader2.lesson15LastIndex; i++) {

            fileUrl = LessonAudioDownloader2.getALeftHandUrl(i);

            if (fileUrl.contains(".com/s") || fileUrl.contains("lessons.example")) {

                // get last path segment
                Uri fileUri = Uri.parse(fileUrl);
                String fileName = fileUri.getLastPathSegment();

                File file = new File(cachePath + "/" + fileName);

                if (!file.exists()) {

                    return false;
                }
            }


        }

        return true;

    }

    /**
     * Checks lesson 11 over indices 0 to 31 of getBLeftHandUrl; 0, 5, 6, 17, 25 and 28 carry no
     * link.
     */
    public static boolean hasBLeftHandFiles(String cachePath) {

        File cacheDirectory = new File(cachePath);

        if (!cacheDirectory.exists()) {

            cacheDirectory.mkdirs();

        }


        String fileUrl = "";

        for (int i = 0; i <= LessonAudioDownloader2.lesson11LastIndex; i++) {

            fileUrl = LessonAudioDownloader2.getBLeftHandUrl(i);

            if (fileUrl.contains(".com/s") || fileUrl.contains("lessons.example")) {

                // get last path segment
                Uri fileUri = Uri.parse(fileUrl);
                String fileName = fileUri.getLastPathSegment();

                File file = new File(cachePath + "/" + fileName);

                if (!file.exists()) {

                    return false;
                }
            }


        }

        return true;

    }

    /**
     * Checks lesson 18 over indices 0 to 24 of getGPositionUrl; 0, 7, 11, 13, 14, 19 and 21 to 23
     * carry no link.
     */
    public static boolean hasGPositionFiles(String cachePath) {

        File cacheDirectory = new File(cachePath);

        if (!cacheDirectory.exists()) {

            cacheDirectory.mkdirs();

        }


        String fileUrl = "";

        for (int i = 0; i <= LessonAudioDownloader2.lesson18LastIndex; i++) {

            fileUrl = LessonAudioDownloader2.getGPositionUrl(i);

            if (fileUrl.contains(".com/s") || fileUrl.contains("lessons.example")) {

                // get last path segment
                Uri fileUri = Uri.parse(fileUrl);
                String fileName = fileUri.getLastPathSegment();

                File file = new File(cachePath + "/" + fileName);

                if (!file.exists()) {

                    return false;
                }
            }


        }

        return true;

    }

    /**
     * Checks lesson 8 over indices 0 to 20 of getFourthsFifthsUrl; 0, 4, 7, 8, 11, 12 and 14 carry
     * no link.
     */
    public static boolean hasFourthsFifthsFiles(String cachePath) {

        File cacheDirectory = new File(cachePath);

        if (!cacheDirectory.exists()) {

            cacheDirectory.mkdirs();

        }


        String fileUrl = "";

        for (int i = 0; i <= LessonAudioDownloader2.lesson8LastIndex; i++) {

            fileUrl = LessonAudioDownloader2.getFourthsFifthsUrl(i);

            if (fileUrl.contains(".com/s") || fileUrl.contains("lessons.example")) {

                // get last path segment
                Uri fileUri = Uri.parse(fileUrl);
                String fileName = fileUri.getLastPathSegment();

                File file = new File(cachePath + "/" + fileName);

                if (!file.exists()) {

                    return false;
                }
            }


        }

        return true;

    }

    /**
     * Checks lesson 9 over indices 0 to 13 of getHarmonicFourthsUrl; ten indices carry a link, all
     * but 0, 4, 10 and 11.
     */
    public static boolean hasHarmonicFourthsFiles(String cachePath) {

        File cacheDirectory = new File(cachePath);

        if (!cacheDirectory.exists()) {

            cacheDirectory.mkdirs();

        }


        String fileUrl = "";

        for (int i = 0; i <= LessonAudioDownloader2.lesson9LastIndex; i++) {

            fileUrl = LessonAudioDownloader2.getHarmonicFourthsUrl(i);

            if (fileUrl.contains(".com/s") || fileUrl.contains("lessons.example")) {

                // get last path segment
                Uri fileUri = Uri.parse(fileUrl);
                String fileName = fileUri.getLastPathSegment();

                File file = new File(cachePath + "/" + fileName);

                if (!file.exists()) {

                    return false;
                }
            }


        }

        return true;

    }

    /**
     * Checks lesson 14, the longest walk, over indices 0 to 51 of getDynamicsAndSlursUrl; 0, 11,
     * 18, 27, 36, 38 and 45 carry no link, which leaves 45 names.
     */
    public static boolean hasDynamicsFiles(String cachePath) {

        File cacheDirectory = new File(cachePath);

        if (!cacheDirectory.exists()) {

            cacheDirectory.mkdirs();

        }


        String fileUrl = "";

        for (int i = 0; i <= LessonAudioDownloader2.lesson14LastIndex; i++) {

            fileUrl = LessonAudioDownloader2.getDynamicsAndSlursUrl(i);

            if (fileUrl.contains(".com/s") || fileUrl.contains("lessons.example")) {

                // get last path segment
                Uri fileUri = Uri.parse(fileUrl);
                String fileName = fileUri.getLastPathSegment();

                File file = new File(cachePath + "/" + fileName);

                if (!file.exists()) {

                    return false;
                }
            }


        }

        return true;

    }

    /**
     * Checks lesson 7 over indices 0 to 15 of getHarmonicIntervalUrl; 0, 6, 8, 9, 12 and 14 carry
     * no link.
     */
    public static boolean hasHarmonicIntervalFiles(String cachePath) {

        File cacheDirectory = new File(cachePath);

        if (!cacheDirectory.exists()) {

            cacheDirectory.mkdirs();

        }


        String fileUrl = "";

        for (int i = 0; i <= LessonAudioDownloader2.lesson7LastIndex; i++) {

            fileUrl = LessonAudioDownloader2.getHarmonicIntervalUrl(i);

            if (fileUrl.contains(".com/s") || fileUrl.contains("lessons.example")) {

                // get last path segment
                Uri fileUri = Uri.parse(fileUrl);
                String fileName = fileUri.getLastPathSegment();

                File file = new File(cachePath + "/" + fileName);

                if (!file.exists()) {

                    return false;
                }
            }


        }

        return true;

    }

    /**
     * Checks lesson 20 over indices 0 to 26 of getFingerExerciseUrl, where every index except 0
     * carries a link.
     */
    public static boolean hasFingerFiles(String cachePath) {

        File cacheDirectory = new File(cachePath);

        if (!cacheDirectory.exists()) {

            cacheDirectory.mkdirs();

        }


        String fileUrl = "";

        for (int i = 0; i <= LessonAudioDownloader2.lesson20LastIndex; i++) {

            fileUrl = LessonAudioDownloader2.getFingerExerciseUrl(i);

            if (fileUrl.contains(".com/s") || fileUrl.contains("lessons.example")) {

                // get last path segment
                Uri fileUri = Uri.parse(fileUrl);
                String fileName = fileUri.getLastPathSegment();

                File file = new File(cachePath + "/" + fileName);

                if (!file.exists()) {

                    return false;
                }
            }


        }

        return true;

    }

    /**
     * Checks lesson 19 over indices 0 to 20 of getSharpSignUrl; 0, 7 and 15 carry no link.
     */
    public static boolean hasSharpSignFiles(String cachePath) {

        File cacheDirectory = new File(cachePath);

        if (!cacheDirectory.exists()) {

            cacheDirectory.mkdirs();

        }


        String fileUrl = "";

        for (int i = 0; i <= LessonAudioDownloader2.lesson19LastIndex; i++) {

            fileUrl = LessonAudioDownloader2.getSharpSignUrl(i);

            if (fileUrl.contains(".com/s") || fileUrl.contains("lessons.example")) {

                // get last path segment
                Uri fileUri = Uri.parse(fileUrl);
                String fileName = fileUri.getLastPathSegment();

                File file = new File(cachePath + "/" + fileName);

                if (!file.exists()) {

                    return false;
                }
            }


        }

        return true;

    }

    /**
     * Checks lesson 1 over indices 0 to 42 of getKeyboardUrl. These are the same names that
     * downloadTrackFiles writes at indices 0 to 42.
     */
    public static boolean hasLesson1Files(String cachePath) {

        File cacheDirectory = new File(cachePath);

        if (!cacheDirectory.exists()) {

            cacheDirectory.mkdirs();

        }


        String fileUrl = "";

        for (int i = 0; i <= LessonAudioDownloader2.lesson1LastIndex; i++) {

            // Indices 7, 34 and 35 have no entry in getKeyboardUrl, so the getter is not consulted
            // for them.
            if (i == 7 || i == 34 || i == 35) {

                // do nothing

            } else {


                fileUrl = LessonAudioDownloader2.getKeyboardUrl(i);

                if (fileUrl.contains(".com/s") || fileUrl.contains("lessons.example")) {

                    // get last path segment
                    Uri fileUri = Uri.parse(fileUrl);
                    String fileName = fileUri.getLastPathSegment();

                    File file = new File(cachePath + "/" + fileName);

                    if (!file.exists()) {

                        return false;
                    }
                }
            }


        }

        return true;

    }



    /**
     * Integer share of amount in total, capped at 100 because a walk can pass lessonItemCount:
     * percentOf(42, 40) gives 4200 / 40 = 105, which is returned as 100. Division truncates, so
     * percentOf(1, 3) is 33. total must not be 0, and every lesson branch sets at least 4.
     */
    private static int percentOf(int amount, int total) {

        int percentage = amount * 100 / total;

        if (percentage > 100) {

            percentage = 100;

        }

        return percentage;

    }


    /**
     * Index-to-URL table for lesson 6. The branches are in no numeric order, which has no effect
     * because each test is an equality. Indices 0, 8, 12, 13, 17 and 18 match nothing, which
     * leaves 21 links, the same number as lesson 6's divisor.
     */
    public static String getIntervalUrl(int file) {
        // This empty default is what every unmatched index returns, here and in every getter
        // below.
        String fileUrl = "";

        if (file == 5) {
            // we_call_the_intervals.mp3 has the same URL as index 3 of getHarmonicIntervalUrl, so
            // both lessons share one cached file.
            fileUrl = "https://www.dropbox.com/s/da3kx5orfuzg530/we_call_the_intervals.mp3?dl=1";
        } else if (file == 2) {
            fileUrl = "https://www.dropbox.com/s/wrkw1wiosb8g622/distances_between.mp3?dl=1";

        } else if (file == 1) {
            fileUrl = "https://www.dropbox.com/s/iduo1t7t0p6btvo/melodic_intervals.mp3?dl=1";

        } else if (file == 23) {
            fileUrl = "https://www.dropbox.com/s/ptl1an0yozfhsc0/when_you_skip_a.mp3?dl=1";

        } else if (file == 3) {
            fileUrl = "https://www.dropbox.com/s/yci3usphvm22mfc/these_intervals.mp3?dl=1";

        } else if (file == 6) {
            fileUrl = "https://www.dropbox.com/s/imdp2xhg1d8hzca/play_these.mp3?dl=1";

        } else if (file == 15) {
            fileUrl = "https://www.dropbox.com/s/bbhr7m5ee69ufdv/tisket_tasket.mp3?dl=1";

        } else if (file == 16) {
            fileUrl = "https://www.dropbox.com/s/dvbctufnhf5j03n/mf.mp3?dl=1";

        } else if (file == 14) {
            fileUrl = "https://www.dropbox.com/s/p9ps6vnzxd4tnj2/congrats_au_claire.mp3?dl=1";

        } else if (file == 26) {
            // study_intervals.mp3 recurs at index 15 of getHarmonicIntervalUrl and at index 5 of
            // getHarmonicFourthsUrl.
            fileUrl = "https://www.dropbox.com/s/f447vgisd03lg8w/study_intervals.mp3?dl=1";

        } else if (file == 4) {
            fileUrl = "https://www.dropbox.com/s/jqkuow6n2ouqqmq/notes_played.mp3?dl=1";

        } else if (file == 9) {
            // dynamic_signs.mp3 is also index 21 of getDynamicsAndSlursUrl, so lesson 14 finds it
            // already written by this lesson.
            fileUrl = "https://www.dropbox.com/s/djtskh3sz77xlhr/dynamic_signs.mp3?dl=1";

        } else if (file == 20) {
            fileUrl = "https://www.dropbox.com/s/g61swx6c2pk40nn/the_distance.mp3?dl=1";

        } else if (file == 22) {
            fileUrl = "https://www.dropbox.com/s/2g8cptnhgkz6biw/or_from.mp3?dl=1";

        } else if (file == 21) {
            fileUrl = "https://www.dropbox.com/s/yka0ny063lwzwx3/seconds_go_from.mp3?dl=1";

        } else if (file == 24) {
            fileUrl = "https://www.dropbox.com/s/xt9rjus86y0iqv9/thirds_go_from.mp3?dl=1";

        } else if (file == 25) {
            fileUrl = "https://www.dropbox.com/s/6xxffcx989r2ist/or_from_space.mp3?dl=1";

        } else if (file == 19) {
            fileUrl = "https://www.dropbox.com/s/sifzxnlpbfe4912/measuring_melodic.mp3?dl=1";

        } else if (file == 11) {
            fileUrl = "https://www.dropbox.com/s/uqll66dr6398enw/au_claire.mp3?dl=1";

        } else if (file == 7) {
            // listen_to.mp3 also appears in the lists of lessons 7, 8 and 9, so the chain, which
            // reaches lesson 6 first, writes it here.
            fileUrl = "https://www.dropbox.com/s/o1vytyxalkffur1/listen_to.mp3?dl=1";

        } else if (file == 10) {
            fileUrl = "https://www.dropbox.com/s/ofziulkza9y7fey/the_ff_contains.mp3?dl=1";

        }


        return fileUrl;
    }

    /**
     * Index-to-URL table for lesson 16. Index 30 sits between 11 and 13 in the chain, which
     * changes nothing because each branch tests equality.
     */
    public static String getRightHandUrl(int file) {
        String fileUrl = "";

        if (file == 1) {
            fileUrl = "https://www.dropbox.com/s/06p4p8vaezx4vgi/intro_a_rh.mp3?dl=1";
        } else if (file == 2) {
            fileUrl = "https://www.dropbox.com/s/dnih2i3mdv6kot3/to_find_a_rh.mp3?dl=1";

        } else if (file == 3) {
            fileUrl = "https://www.dropbox.com/s/a38vj1ja75e7zn8/shift_all.mp3?dl=1";

        } else if (file == 4) {
            fileUrl = "https://www.dropbox.com/s/019oj87hh16h32q/play_slowly.mp3?dl=1";

        } else if (file == 7) {
            fileUrl = "https://www.dropbox.com/s/horg5cuk29aunj5/congrats_brother_john.mp3?dl=1";

        } else if (file == 8) {
            fileUrl = "https://www.dropbox.com/s/xqr68oatr8in0yw/great_job_keep.mp3?dl=1";

        } else if (file == 9) {
            fileUrl = "https://www.dropbox.com/s/9bi56h6ue05gvkj/c_f_chords_rh.mp3?dl=1";

        } else if (file == 10) {
            fileUrl = "https://www.dropbox.com/s/aip5jojj1hiz4xp/chord_symbol_c.mp3?dl=1";

        } else if (file == 11) {
            fileUrl = "https://www.dropbox.com/s/q9eeumpgnumnac9/chord_symbol_f.mp3?dl=1";

        } else if (file == 30) {
            fileUrl = "https://www.dropbox.com/s/a8w31vdbqqp0rog/after_you_have.mp3?dl=1";

        } else if (file == 13) {
            // practice_chang.mp3 is a different name from practice_changing.mp3 in lessons 11 and
            // 12, so both files are fetched.
            fileUrl = "https://www.dropbox.com/s/ou1lme856g731ma/practice_chang.mp3?dl=1";

        } else if (file == 14) {
            fileUrl = "https://www.dropbox.com/s/4j1lavfrgmfmhv0/first_finger_plays_c.mp3?dl=1";

        } else if (file == 18) {
            fileUrl = "https://www.dropbox.com/s/70c19iylzg5qu67/warm_up_using_c.mp3?dl=1";

        } else if (file == 15) {
            fileUrl = "https://www.dropbox.com/s/6vlnkw5r1x3zi8q/third_finger_moves.mp3?dl=1";

        } else if (file == 16) {
            fileUrl = "https://www.dropbox.com/s/pit5ho19j2bd3qo/practice_slowly.mp3?dl=1";

        } else if (file == 21) {
            fileUrl = "https://www.dropbox.com/s/pwbyjzmezustgc8/saints_go_marching.mp3?dl=1";

        } else if (file == 22) {
            // saints_go_with_lh_rh.mp3 differs from saints_go_with_rh_lh.mp3 at index 22 of
            // getALeftHandUrl, so the two are cached as separate files.
            fileUrl = "https://www.dropbox.com/s/0skt54hh3eglosu/saints_go_with_lh_rh.mp3?dl=1";

        } else if (file == 23) {
            fileUrl = "https://www.dropbox.com/s/u7m5hgljpdc1a6o/real_piano_needed.mp3?dl=1";

        } else if (file == 24) {
            fileUrl = "https://www.dropbox.com/s/kmzawhw11zvt1oe/real_piano_needed_two.mp3?dl=1";

        } else if (file == 25) {
            fileUrl = "https://www.dropbox.com/s/g0z5d16ap3rdi5s/no_detecting_hits.mp3?dl=1";

        } else if (file == 26) {
            fileUrl = "https://www.dropbox.com/s/ao73ypsc2w7xjex/are_you_ready.mp3?dl=1";

        } else if (file == 27) {
            fileUrl = "https://www.dropbox.com/s/115qk9c6ay03ne0/lets_get_wild.mp3?dl=1";

        } else if (file == 31) {
            fileUrl = "https://www.dropbox.com/s/w6o1hnzfjqnxp5m/instead_of_playing.mp3?dl=1";

        } else if (file == 32) {
            fileUrl = "https://www.dropbox.com/s/u8yusnqx3uanr08/youll_be_playing.mp3?dl=1";

        } else if (file == 33) {
            fileUrl = "https://www.dropbox.com/s/o9ekf5wr1s92ex7/congrats_great_job.mp3?dl=1";

        }


        return fileUrl;
    }

    /**
     * Index-to-URL table for lesson 10; indices 0, 5, 8, 10, 11, 13, 14, 19 and 20 return the
     * empty default.
     */
    public static String getCMajorChordUrl(int file) {
        String fileUrl = "";

        if (file == 1) {
            fileUrl = "https://www.dropbox.com/s/22kym0pquup669h/the_c_major_chord.mp3?dl=1";
        } else if (file == 2) {
            fileUrl = "https://www.dropbox.com/s/s21jyjlghd9313z/a_chord_is.mp3?dl=1";

        } else if (file == 3) {
            fileUrl = "https://www.dropbox.com/s/l7yu3dqsbwdy44r/the_c.mp3?dl=1";

        } else if (file == 4) {
            fileUrl = "https://www.dropbox.com/s/00091o13ss6fi7r/be_sure_to.mp3?dl=1";

        } else if (file == 6) {
            fileUrl = "https://www.dropbox.com/s/azsrn3npt1a68c2/c_major_chords_lh.mp3?dl=1";

        } else if (file == 7) {
            // play_and_count.mp3 is also index 11 of getGChordUrl and index 20 of
            // getFMajorChordUrl.
            fileUrl = "https://www.dropbox.com/s/qlfgcycy9lizmmn/play_and_count.mp3?dl=1";

        } else if (file == 9) {
            fileUrl = "https://www.dropbox.com/s/99om00soczw1ele/c_major_chords_rh.mp3?dl=1";

        } else if (file == 12) {
            fileUrl = "https://www.dropbox.com/s/miq9mrg3vu5rd0m/c_major_chords_bh.mp3?dl=1";

        } else if (file == 15) {
            // brother_john.mp3 is a name of its own, distinct from congrats_brother_john.mp3 and
            // now_play_brother_john.mp3 in this same list.
            fileUrl = "https://www.dropbox.com/s/9zs1idxrn01crm0/brother_john.mp3?dl=1";

        } else if (file == 16) {
            fileUrl = "https://www.dropbox.com/s/13krwh7qtgkce6i/read_by_patterns.mp3?dl=1";

        } else if (file == 17) {
            fileUrl = "https://www.dropbox.com/s/f3ahuix0wtef9jq/think_the_pattern.mp3?dl=1";

        } else if (file == 18) {
            fileUrl = "https://www.dropbox.com/s/v3ro74bh2qftq2b/now_play_brother_john.mp3?dl=1";

        } else if (file == 21) {
            fileUrl = "https://www.dropbox.com/s/horg5cuk29aunj5/congrats_brother_john.mp3?dl=1";

        } else if (file == 22) {
            fileUrl = "https://www.dropbox.com/s/xvxzq520ix2v6kl/play_again.mp3?dl=1";

        }


        return fileUrl;
    }

    /**
     * Index-to-URL table for lesson 3; indices 0, 12 and 13 return the empty default. Entries 1 to
     * 11 and 14 to 17 reappear, in this order, at indices 58 to 72 of getLessonTrackUrl.
     */
    public static String getTimeSignatureUrl(int file) {
        String fileUrl = "";

        if (file == 1) {
            fileUrl = "https://www.dropbox.com/s/74hamgf4pwhbsec/right_left_hand_position.mp3?dl=1";
        } else if (file == 2) {
            fileUrl = "https://www.dropbox.com/s/p0jjq4tqpvjnr3q/the_grand_staff.mp3?dl=1";

        } else if (file == 3) {
            fileUrl = "https://www.dropbox.com/s/9gpvclha1kpecyg/the_grand_staff_info.mp3?dl=1";

        } else if (file == 4) {
            fileUrl = "https://www.dropbox.com/s/q6zjf6xkp4riy8x/time_signature_title.mp3?dl=1";

        } else if (file == 5) {
            fileUrl = "https://www.dropbox.com/s/gluls0guqxl32s0/time_signature.mp3?dl=1";

        } else if (file == 6) {
            fileUrl = "https://www.dropbox.com/s/1b3kx7fd2p68mrq/four_means.mp3?dl=1";

        } else if (file == 7) {
            fileUrl = "https://www.dropbox.com/s/qozybb6hx6s6p5t/four_means_two.mp3?dl=1";

        } else if (file == 8) {
            fileUrl = "https://www.dropbox.com/s/dh3hgu8smfy8mob/the_top_number.mp3?dl=1";

        } else if (file == 9) {
            fileUrl = "https://www.dropbox.com/s/9fjhtphty3kyz7j/the_bottom_number.mp3?dl=1";

        } else if (file == 10) {
            fileUrl = "https://www.dropbox.com/s/ivc21o9pim0r1a2/playing_on_grand.mp3?dl=1";

        } else if (file == 11) {
            fileUrl = "https://www.dropbox.com/s/8wecqsgdnggk01i/only_the_starting.mp3?dl=1";

        } else if (file == 14) {
            // play_again.mp3 is shared with index 22 of getCMajorChordUrl, index 13 of
            // getHarmonicFourthsUrl and index 69 of the track list.
            fileUrl = "https://www.dropbox.com/s/xvxzq520ix2v6kl/play_again.mp3?dl=1";

        } else if (file == 15) {
            // remember_time_signature.mp3 also opens lesson 4, at index 1 of getMeasureUrl.
            fileUrl = "https://www.dropbox.com/s/34wspsl20raf6bt/remember_time_signature.mp3?dl=1";

        } else if (file == 16) {
            fileUrl = "https://www.dropbox.com/s/1mg39to1jvfao5w/play_count_sing.mp3?dl=1";

        } else if (file == 17) {
            fileUrl = "https://www.dropbox.com/s/b0dz1eipz3ecj0l/play_mexican_hat_dance.mp3?dl=1";

        }


        return fileUrl;
    }

    /**
     * Index-to-URL table for lesson 12. Several of its names, such as play_slowly.mp3 and
     * chord_symbol_g.mp3, also appear in getBLeftHandUrl.
     */
    public static String getBRightHandUrl(int file) {
        String fileUrl = "";

        if (file == 1) {
            fileUrl = "https://www.dropbox.com/s/k36jl2w7hn81deq/intro_b_rh.mp3?dl=1";
        } else if (file == 2) {
            fileUrl = "https://www.dropbox.com/s/omxsli6p6a44gz0/to_find_b_rh.mp3?dl=1";

        } else if (file == 3) {
            // to_find_b_two_rh.mp3 is a name of its own, separate from to_find_b_two.mp3 in
            // getBLeftHandUrl.
            fileUrl = "https://www.dropbox.com/s/6snnizd6qew91my/to_find_b_two_rh.mp3?dl=1";

        } else if (file == 4) {
            fileUrl = "https://www.dropbox.com/s/019oj87hh16h32q/play_slowly.mp3?dl=1";

        } else if (file == 7) {
            fileUrl = "https://www.dropbox.com/s/horg5cuk29aunj5/congrats_brother_john.mp3?dl=1";

        } else if (file == 8) {
            fileUrl = "https://www.dropbox.com/s/9bltjrm6a4h2ptr/c_g_chords_rh.mp3?dl=1";

        } else if (file == 9) {
            fileUrl = "https://www.dropbox.com/s/cp932hx1dwvvs8y/it_is_very_important.mp3?dl=1";

        } else if (file == 10) {
            fileUrl = "https://www.dropbox.com/s/ljwhx57i4uxehhq/with_the_right.mp3?dl=1";

        } else if (file == 11) {
            fileUrl = "https://www.dropbox.com/s/kweco9l6h9k3d2k/chords_are_used.mp3?dl=1";

        } else if (file == 12) {
            fileUrl = "https://www.dropbox.com/s/aip5jojj1hiz4xp/chord_symbol_c.mp3?dl=1";

        } else if (file == 13) {
            fileUrl = "https://www.dropbox.com/s/arzslo4uiqzp58a/chord_symbol_g.mp3?dl=1";

        } else if (file == 14) {
            fileUrl = "https://www.dropbox.com/s/ux36t60fsbn1aps/practice_changing.mp3?dl=1";

        } else if (file == 15) {
            fileUrl = "https://www.dropbox.com/s/pggdobudonjwxt3/the_fifth_finger_rh.mp3?dl=1";

        } else if (file == 16) {
            // only_the_first_finger.mp3 differs from only_the_first.mp3 in getALeftHandUrl, so
            // each is stored on its own.
            fileUrl = "https://www.dropbox.com/s/aohfobr6mytfh9m/only_the_first_finger.mp3?dl=1";

        } else if (file == 18) {
            fileUrl = "https://www.dropbox.com/s/91p11lftlxbvke3/mary_ann.mp3?dl=1";

        } else if (file == 19) {
            fileUrl = "https://www.dropbox.com/s/u7m5hgljpdc1a6o/real_piano_needed.mp3?dl=1";

        } else if (file == 21) {
            fileUrl = "https://www.dropbox.com/s/o9ekf5wr1s92ex7/congrats_great_job.mp3?dl=1";
        }


        return fileUrl;
    }

    /**
     * Index-to-URL table for lesson 13, whose highest entry is at index 29.
     */
    public static String getGChordUrl(int file) {
        String fileUrl = "";

        if (file == 1) {
            fileUrl = "https://www.dropbox.com/s/uqtgkhwgz1la6qu/the_g_chord_lh.mp3?dl=1";
        } else if (file == 2) {
            fileUrl = "https://www.dropbox.com/s/cj46kmj7r7zsja7/the_construction.mp3?dl=1";

        } else if (file == 3) {
            fileUrl = "https://www.dropbox.com/s/tk550dth6um2lq4/for_now.mp3?dl=1";

        } else if (file == 4) {
            fileUrl = "https://www.dropbox.com/s/pfs5ppd61tejgyh/it_is_easy.mp3?dl=1";

        } else if (file == 5) {
            fileUrl = "https://www.dropbox.com/s/pqrfgxwim5pmatw/because_both.mp3?dl=1";

        } else if (file == 6) {
            fileUrl = "https://www.dropbox.com/s/34zf62natjlcp0c/practice_changing_from.mp3?dl=1";

        } else if (file == 7) {
            fileUrl = "https://www.dropbox.com/s/5dt6ii0x0zav9cq/the_common_tone.mp3?dl=1";

        } else if (file == 8) {
            fileUrl = "https://www.dropbox.com/s/t1i7i05qzc9z761/chord_symbols.mp3?dl=1";

        } else if (file == 9) {
            // the_symbol_for_C.mp3 and, two lines below, the_symbol_for_G.mp3 keep their capital
            // letters in the cache, since the path segment is used as it stands.
            fileUrl = "https://www.dropbox.com/s/lbkdwjkcxxfqkbs/the_symbol_for_C.mp3?dl=1";

        } else if (file == 10) {
            fileUrl = "https://www.dropbox.com/s/q4x26bgjet5zvyn/the_symbol_for_G.mp3?dl=1";

        } else if (file == 11) {
            fileUrl = "https://www.dropbox.com/s/qlfgcycy9lizmmn/play_and_count.mp3?dl=1";

        } else if (file == 12) {
            fileUrl = "https://www.dropbox.com/s/gmkspqb5ipc2715/play_say_chord_names.mp3?dl=1";

        } else if (file == 14) {
            fileUrl = "https://www.dropbox.com/s/2cz2b11dhjl1efv/remember_when.mp3?dl=1";

        } else if (file == 15) {
            fileUrl = "https://www.dropbox.com/s/91de52l9x8zwbgi/with_curved_line.mp3?dl=1";

        } else if (file == 16) {
            fileUrl = "https://www.dropbox.com/s/rii7ko2x7gyhres/hold_the_key.mp3?dl=1";

        } else if (file == 20) {
            fileUrl = "https://www.dropbox.com/s/o9ekf5wr1s92ex7/congrats_great_job.mp3?dl=1";

        } else if (file == 21) {
            fileUrl = "https://www.dropbox.com/s/xqr68oatr8in0yw/great_job_keep.mp3?dl=1";

        } else if (file == 22) {
            fileUrl = "https://www.dropbox.com/s/vurmk6wtm1fzk0p/the_g_chord_RH.mp3?dl=1";

        } else if (file == 24) {
            fileUrl = "https://www.dropbox.com/s/vocoymhmen52g29/the_common_tone_G.mp3?dl=1";

        } else if (file == 28) {
            // no_detecting_hits.mp3 is shared with index 25 of getRightHandUrl and getALeftHandUrl
            // and with index 10 of getDynamicsAndSlursUrl.
            fileUrl = "https://www.dropbox.com/s/g0z5d16ap3rdi5s/no_detecting_hits.mp3?dl=1";

        } else if (file == 29) {
            fileUrl = "https://www.dropbox.com/s/u7m5hgljpdc1a6o/real_piano_needed.mp3?dl=1";

        }


        return fileUrl;
    }

    /**
     * Index-to-URL table for lesson 17; indices 0, 14, 17, 18 and 22 return the empty default.
     */
    public static String getFMajorChordUrl(int file) {
        String fileUrl = "";

        if (file == 1) {
            fileUrl = "https://www.dropbox.com/s/in4b2n8lfxvdibx/the_f_major_chord_lh.mp3?dl=1";
        } else if (file == 2) {
            fileUrl = "https://www.dropbox.com/s/1rpggo36xs5fms0/the_notes_of_f.mp3?dl=1";

        } else if (file == 3) {
            fileUrl = "https://www.dropbox.com/s/g40wxkcgr68sp0j/when_moving_from.mp3?dl=1";

        } else if (file == 4) {
            fileUrl = "https://www.dropbox.com/s/tkhb747yfqybrbn/it_is_easier.mp3?dl=1";

        } else if (file == 5) {
            fileUrl = "https://www.dropbox.com/s/x1h02tnyu8smhup/this_allows.mp3?dl=1";

        } else if (file == 6) {
            fileUrl = "https://www.dropbox.com/s/sbwditmb1q9m1fh/practice_chan.mp3?dl=1";

        } else if (file == 7) {
            // the_common_tone_c_one.mp3 is separate from the_common_tone.mp3 and
            // the_common_tone_G.mp3 in getGChordUrl, so all three are fetched.
            fileUrl = "https://www.dropbox.com/s/7e5lo0axnut24gd/the_common_tone_c_one.mp3?dl=1";

        } else if (file == 8) {
            fileUrl = "https://www.dropbox.com/s/bx68gfvp1mb9bj5/im_gonna_lay.mp3?dl=1";

        } else if (file == 9) {
            fileUrl = "https://www.dropbox.com/s/7cj1whnkgszoniq/this_piece_begins.mp3?dl=1";

        } else if (file == 10) {
            fileUrl = "https://www.dropbox.com/s/zd35jycn92vinrc/the_missing_count.mp3?dl=1";

        } else if (file == 11) {
            fileUrl = "https://www.dropbox.com/s/g6hm1ue3nal9etb/notice_that_the.mp3?dl=1";

        } else if (file == 12) {
            fileUrl = "https://www.dropbox.com/s/li8kdu445qq7voz/measure_makes.mp3?dl=1";

        } else if (file == 13) {
            // play_say_chord_names.mp3 is also index 12 of getGChordUrl, so the chain reaches this
            // index with the file already present.
            fileUrl = "https://www.dropbox.com/s/gmkspqb5ipc2715/play_say_chord_names.mp3?dl=1";

        } else if (file == 15) {
            fileUrl = "https://www.dropbox.com/s/horg5cuk29aunj5/congrats_brother_john.mp3?dl=1";

        } else if (file == 16) {
            fileUrl = "https://www.dropbox.com/s/ejlptga3ykc1z1n/the_f_major_chord_rh.mp3?dl=1";

        } else if (file == 19) {
            fileUrl = "https://www.dropbox.com/s/5lvftgg1oq74j5w/waltzing_chords.mp3?dl=1";

        } else if (file == 20) {
            fileUrl = "https://www.dropbox.com/s/qlfgcycy9lizmmn/play_and_count.mp3?dl=1";

        } else if (file == 21) {
            fileUrl = "https://www.dropbox.com/s/tfanp4wgw2f36iy/play_saying.mp3?dl=1";

        } else if (file == 23) {
            fileUrl = "https://www.dropbox.com/s/c2n3npl5sk0ofo4/keep_playing.mp3?dl=1";

        }


        return fileUrl;
    }

    /**
     * Index-to-URL table for lesson 20, the only lesson list with a link at every index from 1 to
     * its last.
     */
    public static String getFingerExerciseUrl(int file) {
        String fileUrl = "";

        if (file == 1) {
            fileUrl = "https://www.dropbox.com/s/q3nhcb7i4x4nheb/fingers_agility.mp3?dl=1";
        } else if (file == 2) {
            fileUrl = "https://www.dropbox.com/s/b9w1tn6cdyqox86/problem_of_developing.mp3?dl=1";
        } else if (file == 3) {
            fileUrl = "https://www.dropbox.com/s/kvx2b56e5nmezvf/by_this_time.mp3?dl=1";
        } else if (file == 4) {
            fileUrl = "https://www.dropbox.com/s/4lc4wxamrghrfx0/some_fingers.mp3?dl=1";
        } else if (file == 5) {
            fileUrl = "https://www.dropbox.com/s/t9xdukclg5ebp3k/the_fifth_is.mp3?dl=1";
        } else if (file == 6) {
            fileUrl = "https://www.dropbox.com/s/u1p3i9dshjnlgsq/special_exercise.mp3?dl=1";
        } else if (file == 7) {
            fileUrl = "https://www.dropbox.com/s/2e3rjk541opz8nu/the_fourth_is.mp3?dl=1";
        } else if (file == 8) {
            fileUrl = "https://www.dropbox.com/s/p6e7ywertb52pcu/it_is_the_only.mp3?dl=1";
        } else if (file == 9) {
            fileUrl = "https://www.dropbox.com/s/lech040obhw89z7/fingers_by.mp3?dl=1";
        } else if (file == 10) {
            fileUrl = "https://www.dropbox.com/s/pdzj3b1tlo4jpeg/the_third.mp3?dl=1";
        } else if (file == 11) {
            fileUrl = "https://www.dropbox.com/s/e7sswjjudrziwvz/they_can.mp3?dl=1";
        } else if (file == 12) {
            fileUrl = "https://www.dropbox.com/s/cgweyfps6r8ze5r/the_first.mp3?dl=1";
        } else if (file == 13) {
            fileUrl = "https://www.dropbox.com/s/ajtfwojqtnqfuw8/its_muscles.mp3?dl=1";
        } else if (file == 14) {
            fileUrl = "https://www.dropbox.com/s/on97bw2hkmgaufi/but_rather.mp3?dl=1";
        } else if (file == 15) {
            fileUrl = "https://www.dropbox.com/s/7qxy0yu3mq2nk1r/this_makes_it.mp3?dl=1";
        } else if (file == 16) {
            fileUrl = "https://www.dropbox.com/s/7n8r4gc0cy0r7x8/for_playing.mp3?dl=1";
        } else if (file == 17) {
            fileUrl = "https://www.dropbox.com/s/ki3zz5wfsnn0317/but_in.mp3?dl=1";
        } else if (file == 18) {
            fileUrl = "https://www.dropbox.com/s/cnpouf3z1khiwv6/and_is_thus.mp3?dl=1";
        } else if (file == 19) {
            fileUrl = "https://www.dropbox.com/s/5vlfg0n03p2mam7/ff_illustration.mp3?dl=1";
        } else if (file == 20) {
            fileUrl = "https://www.dropbox.com/s/tft6odbul9ejnqz/as_viewed.mp3?dl=1";
        } else if (file == 21) {
            fileUrl = "https://www.dropbox.com/s/r66hsgai0bpf08c/most_awkward.mp3?dl=1";
        } else if (file == 22) {
            fileUrl = "https://www.dropbox.com/s/otcug4h03kn9gsc/strongest_most_agile.mp3?dl=1";
        } else if (file == 23) {
            fileUrl = "https://www.dropbox.com/s/g0hpgjnaudqf88u/least_independent.mp3?dl=1";
        } else if (file == 24) {
            fileUrl = "https://www.dropbox.com/s/7u6eed193z7w9v7/smallest_weakest.mp3?dl=1";
        } else if (file == 25) {
            fileUrl = "https://www.dropbox.com/s/b9skdnbtaxukntu/tendons_bringing.mp3?dl=1";
        } else if (file == 26) {
            // The list ends on congrats_brother_john.mp3, a name that eight other lesson lists
            // share; the chain first meets it in lesson 10.
            fileUrl = "https://www.dropbox.com/s/horg5cuk29aunj5/congrats_brother_john.mp3?dl=1";
        }


        return fileUrl;
    }

    /**
     * Index-to-URL table for lesson 2: indices 1 to 12 and 15 to 17 have links, and every one of
     * them reappears at indices 43 to 57 of getLessonTrackUrl.
     */
    public static String getLeftHandUrl(int file) {
        String fileUrl = "";

        if (file == 1) {
            fileUrl = "https://www.dropbox.com/s/f1zh9m58s1uovps/left_hand_c_position.mp3?dl=1";
        } else if (file == 2) {
            fileUrl = "https://www.dropbox.com/s/pxieg0l4no23d2q/the_fifth_finger.mp3?dl=1";
        } else if (file == 3) {
            // let_the_remaining.mp3 is also index 23 of getKeyboardUrl, so after lesson 1 this
            // index finds the file in place.
            fileUrl = "https://www.dropbox.com/s/9d5bfxdfq016lpg/let_the_remaining.mp3?dl=1";
        } else if (file == 4) {
            fileUrl = "https://www.dropbox.com/s/vmnel7l2opvumyg/the_names_of_the_five_left.mp3?dl=1";
        } else if (file == 5) {
            fileUrl = "https://www.dropbox.com/s/l4a91ulpay1lrmu/notes_for_this_left.mp3?dl=1";
        } else if (file == 6) {
            fileUrl = "https://www.dropbox.com/s/4niasy91av5xbbw/the_bass_clef.mp3?dl=1";
        } else if (file == 7) {
            fileUrl = "https://www.dropbox.com/s/litam9fdrryljq0/the_bass_staff_has.mp3?dl=1";
        } else if (file == 8) {
            // the_c_played_by.mp3 and the_bass_staff_has.mp3 just above also appear at indices 15
            // and 14 of getStaffNotesUrl.
            fileUrl = "https://www.dropbox.com/s/h1ncc199on3rn0q/the_c_played_by.mp3?dl=1";
        } else if (file == 9) {
            fileUrl = "https://www.dropbox.com/s/7aatvl8h9l4afqd/each_next_higher.mp3?dl=1";
        } else if (file == 10) {
            fileUrl = "https://www.dropbox.com/s/utq967xepbm8jen/left_hand_warmup.mp3?dl=1";
        } else if (file == 11) {
            fileUrl = "https://www.dropbox.com/s/fasfxrusofijs00/play_the_following_warm_up.mp3?dl=1";
        } else if (file == 12) {
            fileUrl = "https://www.dropbox.com/s/tbb3wsk6sva2sxh/say_the_name_of.mp3?dl=1";
        } else if (file == 15) {
            fileUrl = "https://www.dropbox.com/s/39rnbx6sa7g0nxw/the_whole_note.mp3?dl=1";
        } else if (file == 16) {
            fileUrl = "https://www.dropbox.com/s/8uf7hgky0erwcuo/play_aura_lee.mp3?dl=1";
        } else if (file == 17) {
            fileUrl = "https://www.dropbox.com/s/sqkoifazdafdgcf/this_aura_lee.mp3?dl=1";
        }


        return fileUrl;
    }

    /**
     * Index-to-URL table for lesson 8; indices 0, 4, 7, 8, 11, 12 and 14 return the empty default.
     */
    public static String getFourthsFifthsUrl(int file) {
        String fileUrl = "";

        if (file == 1) {
            fileUrl = "https://www.dropbox.com/s/tgfn342lcs64fsw/measuring_melodic_fourths.mp3?dl=1";
        } else if (file == 2) {
            fileUrl = "https://www.dropbox.com/s/h6xt8tu564kjmqz/play_these_melodic_fourths.mp3?dl=1";
        } else if (file == 3) {
            fileUrl = "https://www.dropbox.com/s/o1vytyxalkffur1/listen_to.mp3?dl=1";
        } else if (file == 5) {
            fileUrl = "https://www.dropbox.com/s/2qlzejl0brytiqd/good_king_wenceslas.mp3?dl=1";
        } else if (file == 6) {
            fileUrl = "https://www.dropbox.com/s/g19u52z0ohsyqlx/find_the_fourths.mp3?dl=1";
        } else if (file == 9) {
            fileUrl = "https://www.dropbox.com/s/6vd4xoy2h5q8hfn/my_fifth.mp3?dl=1";
        } else if (file == 10) {
            fileUrl = "https://www.dropbox.com/s/fi44qvl6b5iky2n/find_the_fifths.mp3?dl=1";
        } else if (file == 13) {
            fileUrl = "https://www.dropbox.com/s/zbrw0t39cn205lz/congrats_good_king.mp3?dl=1";
        } else if (file == 15) {
            fileUrl = "https://www.dropbox.com/s/yml22u1vjm9tr77/when_you_skip_two.mp3?dl=1";
        } else if (file == 16) {
            fileUrl = "https://www.dropbox.com/s/1izpt4k6mx1kiwx/fourths_go_from.mp3?dl=1";
        } else if (file == 17) {
            fileUrl = "https://www.dropbox.com/s/j9b9a5nnpuzdet3/or_space_to_line.mp3?dl=1";
        } else if (file == 18) {
            fileUrl = "https://www.dropbox.com/s/gd2s0v2xjeld0qb/when_you_skip_three.mp3?dl=1";
        } else if (file == 19) {
            fileUrl = "https://www.dropbox.com/s/16hd4rpi7p7hiyr/fifths_go_from.mp3?dl=1";
        } else if (file == 20) {
            // or_from_space.mp3 is shared with index 25 of getIntervalUrl, while
            // or_space_to_line.mp3 just above is a separate name.
            fileUrl = "https://www.dropbox.com/s/6xxffcx989r2ist/or_from_space.mp3?dl=1";
        }


        return fileUrl;
    }

    /**
     * Index-to-URL table for lesson 4, the shortest lesson list with seven links; index 15 sits
     * between 5 and 7 in the chain.
     */
    public static String getMeasureUrl(int file) {
        String fileUrl = "";

        if (file == 1) {
            fileUrl = "https://www.dropbox.com/s/34wspsl20raf6bt/remember_time_signature.mp3?dl=1";
        } else if (file == 2) {
            fileUrl = "https://www.dropbox.com/s/dh3hgu8smfy8mob/the_top_number.mp3?dl=1";
        } else if (file == 3) {
            fileUrl = "https://www.dropbox.com/s/9fjhtphty3kyz7j/the_bottom_number.mp3?dl=1";
        } else if (file == 5) {
            // quiz.mp3 is also index 5 of getStaffNotesUrl.
            fileUrl = "https://www.dropbox.com/s/4vcdid6difxiaio/quiz.mp3?dl=1";
        } else if (file == 15) {
            fileUrl = "https://www.dropbox.com/s/ywfnac5gxvxc91k/congrats_writing_time.mp3?dl=1";
        } else if (file == 7) {
            fileUrl = "https://www.dropbox.com/s/ug4nnmu10q5snht/bar_lines.mp3?dl=1";
        } else if (file == 8) {
            fileUrl = "https://www.dropbox.com/s/jw3cdl2mvwdvfs6/each_measure_in_time.mp3?dl=1";
        }


        return fileUrl;
    }

    /**
     * Index-to-URL table for lesson 7. Indices 15, 10 and 11 follow 13 in the chain, and 0, 6, 8,
     * 9, 12 and 14 return the empty default.
     */
    public static String getHarmonicIntervalUrl(int file) {
        String fileUrl = "";

        if (file == 1) {
            fileUrl = "https://www.dropbox.com/s/kotiwvlnmkuybet/harmonic_intervals.mp3?dl=1";
        } else if (file == 2) {
            fileUrl = "https://www.dropbox.com/s/mif7jb705hvko2n/notes_played_together.mp3?dl=1";
        } else if (file == 3) {
            fileUrl = "https://www.dropbox.com/s/da3kx5orfuzg530/we_call_the_intervals.mp3?dl=1";
        } else if (file == 4) {
            fileUrl = "https://www.dropbox.com/s/fhuwhs0hiv03jot/play_harmonic.mp3?dl=1";
        } else if (file == 5) {
            fileUrl = "https://www.dropbox.com/s/o1vytyxalkffur1/listen_to.mp3?dl=1";
        } else if (file == 7) {
            fileUrl = "https://www.dropbox.com/s/8j9kohe0r9fl02n/play_rockin.mp3?dl=1";
        } else if (file == 13) {
            // say_the_name_of_interval.mp3 differs from say_the_name_of.mp3 in lessons 1 and 2,
            // and it recurs at index 10 of getGPositionUrl.
            fileUrl = "https://www.dropbox.com/s/pv2qeqc4yacngxz/say_the_name_of_interval.mp3?dl=1";
        } else if (file == 15) {
            fileUrl = "https://www.dropbox.com/s/f447vgisd03lg8w/study_intervals.mp3?dl=1";
        } else if (file == 10) {
            fileUrl = "https://www.dropbox.com/s/j4kd5i5x2tyua99/congrats_rockin.mp3?dl=1";
        } else if (file == 11) {
            fileUrl = "https://www.dropbox.com/s/s6m4ihxzkf9ecd9/measuring_harmonic.mp3?dl=1";
        }


        return fileUrl;
    }

    /**
     * Index-to-URL table for lesson 18. rh_on_the.mp3 and lh_on_the.mp3 at indices 4 and 5
     * reappear at indices 2 and 3 of getSharpSignUrl.
     */
    public static String getGPositionUrl(int file) {
        String fileUrl = "";

        if (file == 1) {
            fileUrl = "https://www.dropbox.com/s/y5z7qrcwqlgpm31/g_position.mp3?dl=1";
        } else if (file == 2) {
            fileUrl = "https://www.dropbox.com/s/rr37bq5kcy01kke/until_now.mp3?dl=1";

        } else if (file == 3) {
            fileUrl = "https://www.dropbox.com/s/amm14vnciu0w3dq/now_you_will.mp3?dl=1";

        } else if (file == 4) {
            fileUrl = "https://www.dropbox.com/s/2ieg8fhpydr6sti/rh_on_the.mp3?dl=1";

        } else if (file == 5) {
            fileUrl = "https://www.dropbox.com/s/uv1v6qjzxev1ynr/lh_on_the.mp3?dl=1";

        } else if (file == 6) {
            fileUrl = "https://www.dropbox.com/s/scy97h5jnz3lemb/play_say_note.mp3?dl=1";

        } else if (file == 8) {
            fileUrl = "https://www.dropbox.com/s/w4gok0oly40ln84/intervals_in_g_position.mp3?dl=1";

        } else if (file == 9) {
            fileUrl = "https://www.dropbox.com/s/195k404kmg54rzd/melodics_in_g_position.mp3?dl=1";

        } else if (file == 10) {
            fileUrl = "https://www.dropbox.com/s/pv2qeqc4yacngxz/say_the_name_of_interval.mp3?dl=1";

        } else if (file == 12) {
            fileUrl = "https://www.dropbox.com/s/c1yaw69qj5sozra/harmonics_in_g_position.mp3?dl=1";

        } else if (file == 15) {
            fileUrl = "https://www.dropbox.com/s/horg5cuk29aunj5/congrats_brother_john.mp3?dl=1";

        } else if (file == 16) {
            fileUrl = "https://www.dropbox.com/s/44c8zq9y7txnte3/love_somebody.mp3?dl=1";

        } else if (file == 17) {
            fileUrl = "https://www.dropbox.com/s/mf185x11hjhfuea/before_playing.mp3?dl=1";

        } else if (file == 18) {
            fileUrl = "https://www.dropbox.com/s/27x69iroq4uvvpg/naming_each.mp3?dl=1";

        } else if (file == 20) {
            // a_friend_like.mp3 is a different name from a_friend_like_you.mp3 in the late list,
            // so both are stored.
            fileUrl = "https://www.dropbox.com/s/kku0k570jag6m7e/a_friend_like.mp3?dl=1";

        } else if (file == 24) {
            fileUrl = "https://www.dropbox.com/s/c2n3npl5sk0ofo4/keep_playing.mp3?dl=1";

        }


        return fileUrl;
    }

    /**
     * Index-to-URL table for lesson 11; indices 0, 5, 6, 17, 25 and 28 return the empty default.
     */
    public static String getBLeftHandUrl(int file) {
        String fileUrl = "";

        if (file == 1) {
            fileUrl = "https://www.dropbox.com/s/pf3aea2lg29k47h/intro_b_lh.mp3?dl=1";
        } else if (file == 2) {
            fileUrl = "https://www.dropbox.com/s/ppsavt46i93lwpd/to_find_b.mp3?dl=1";

        } else if (file == 3) {
            fileUrl = "https://www.dropbox.com/s/sqjskhytw1ls4sh/to_find_b_two.mp3?dl=1";

        } else if (file == 4) {
            fileUrl = "https://www.dropbox.com/s/019oj87hh16h32q/play_slowly.mp3?dl=1";

        } else if (file == 7) {
            fileUrl = "https://www.dropbox.com/s/horg5cuk29aunj5/congrats_brother_john.mp3?dl=1";

        } else if (file == 8) {
            fileUrl = "https://www.dropbox.com/s/ro76o12krlwp149/two_important_chords.mp3?dl=1";

        } else if (file == 9) {
            fileUrl = "https://www.dropbox.com/s/4q5vbc914wr3kz8/two_frequently_used.mp3?dl=1";

        } else if (file == 10) {
            fileUrl = "https://www.dropbox.com/s/aip5jojj1hiz4xp/chord_symbol_c.mp3?dl=1";

        } else if (file == 11) {
            fileUrl = "https://www.dropbox.com/s/arzslo4uiqzp58a/chord_symbol_g.mp3?dl=1";

        } else if (file == 12) {
            fileUrl = "https://www.dropbox.com/s/t1i7i05qzc9z761/chord_symbols.mp3?dl=1";

        } else if (file == 13) {
            fileUrl = "https://www.dropbox.com/s/ux36t60fsbn1aps/practice_changing.mp3?dl=1";

        } else if (file == 14) {
            fileUrl = "https://www.dropbox.com/s/lfv7y7jnd3akgqi/the_first_finger_plays.mp3?dl=1";

        } else if (file == 15) {
            fileUrl = "https://www.dropbox.com/s/tm5mejtr36ap4h8/the_second_finger.mp3?dl=1";

        } else if (file == 16) {
            fileUrl = "https://www.dropbox.com/s/ffy0npwm7335m0n/only_the_fifth.mp3?dl=1";

        } else if (file == 18) {
            // merrily_we_roll_along.mp3 is separate from merrily_we_roll_pno.mid in the late list;
            // the two differ in both name and extension.
            fileUrl = "https://www.dropbox.com/s/monilmmoj8rqmhs/merrily_we_roll_along.mp3?dl=1";

        } else if (file == 19) {
            // real_piano_needed.mp3 here and real_piano_needed_two.mp3 below recur across several
            // lesson lists and are cached once each.
            fileUrl = "https://www.dropbox.com/s/u7m5hgljpdc1a6o/real_piano_needed.mp3?dl=1";

        } else if (file == 20) {
            fileUrl = "https://www.dropbox.com/s/kmzawhw11zvt1oe/real_piano_needed_two.mp3?dl=1";

        } else if (file == 21) {
            fileUrl = "https://www.dropbox.com/s/ao73ypsc2w7xjex/are_you_ready.mp3?dl=1";

        } else if (file == 22) {
            fileUrl = "https://www.dropbox.com/s/baymzz6qc5y428x/play_rh_lh_separately.mp3?dl=1";

        } else if (file == 23) {
            fileUrl = "https://www.dropbox.com/s/awsbfyxp6vd6m8l/practice_RH_mf.mp3?dl=1";
        } else if (file == 24) {
            fileUrl = "https://www.dropbox.com/s/xjdun1g9ntj8rot/the_melody_should.mp3?dl=1";
        } else if (file == 26) {
            fileUrl = "https://www.dropbox.com/s/e5hm12svzlymzjv/largo.mp3?dl=1";

        } else if (file == 27) {
            fileUrl = "https://www.dropbox.com/s/fm8li9qfy1vehbe/this_melody_is.mp3?dl=1";

        } else if (file == 29) {
            fileUrl = "https://www.dropbox.com/s/say4bxf31i4z6sr/in_popular_sheet.mp3?dl=1";

        } else if (file == 30) {
            fileUrl = "https://www.dropbox.com/s/uw5q1oaa6o25luk/in_popular_sheet_two.mp3?dl=1";

        } else if (file == 31) {
            fileUrl = "https://www.dropbox.com/s/j68yy9o9yup4xy3/the_symbol.mp3?dl=1";
        }


        return fileUrl;
    }

    /**
     * Index-to-URL table for lesson 15, with index 18 placed between 13 and 14 in the chain and 35
     * as its highest entry.
     */
    public static String getALeftHandUrl(int file) {
        String fileUrl = "";

        if (file == 1) {
            fileUrl = "https://www.dropbox.com/s/16jqbj8u78630bu/intro_a_lh.mp3?dl=1";
        } else if (file == 2) {
            fileUrl = "https://www.dropbox.com/s/90mgr2161293xnv/to_find_a_lh.mp3?dl=1";

        } else if (file == 3) {
            fileUrl = "https://www.dropbox.com/s/ns4rcflrsgqg1xz/to_find_a_lh_two.mp3?dl=1";

        } else if (file == 4) {
            fileUrl = "https://www.dropbox.com/s/019oj87hh16h32q/play_slowly.mp3?dl=1";

        } else if (file == 7) {
            fileUrl = "https://www.dropbox.com/s/horg5cuk29aunj5/congrats_brother_john.mp3?dl=1";

        } else if (file == 8) {
            fileUrl = "https://www.dropbox.com/s/5lu3utiojko7248/intro_f_major.mp3?dl=1";

        } else if (file == 9) {
            fileUrl = "https://www.dropbox.com/s/22kym0pquup669h/the_c_major_chord.mp3?dl=1";

        } else if (file == 10) {
            fileUrl = "https://www.dropbox.com/s/aip5jojj1hiz4xp/chord_symbol_c.mp3?dl=1";

        } else if (file == 11) {
            fileUrl = "https://www.dropbox.com/s/q9eeumpgnumnac9/chord_symbol_f.mp3?dl=1";

        } else if (file == 13) {
            fileUrl = "https://www.dropbox.com/s/ou1lme856g731ma/practice_chang.mp3?dl=1";

        } else if (file == 18) {
            fileUrl = "https://www.dropbox.com/s/70c19iylzg5qu67/warm_up_using_c.mp3?dl=1";

        } else if (file == 14) {
            // the_fifth_finger.mp3 is the same file as index 2 of getLeftHandUrl, so once lesson 2
            // has run this index finds it in place.
            fileUrl = "https://www.dropbox.com/s/pxieg0l4no23d2q/the_fifth_finger.mp3?dl=1";

        } else if (file == 15) {
            fileUrl = "https://www.dropbox.com/s/68cuq4lciv6zyij/the_second.mp3?dl=1";

        } else if (file == 16) {
            fileUrl = "https://www.dropbox.com/s/oaq2puokdue3gph/only_the_first.mp3?dl=1";

        } else if (file == 19) {
            fileUrl = "https://www.dropbox.com/s/pit5ho19j2bd3qo/practice_slowly.mp3?dl=1";

        } else if (file == 21) {
            fileUrl = "https://www.dropbox.com/s/pwbyjzmezustgc8/saints_go_marching.mp3?dl=1";

        } else if (file == 22) {
            fileUrl = "https://www.dropbox.com/s/yu1gr1mgl15k84o/saints_go_with_rh_lh.mp3?dl=1";

        } else if (file == 23) {
            fileUrl = "https://www.dropbox.com/s/u7m5hgljpdc1a6o/real_piano_needed.mp3?dl=1";

        } else if (file == 24) {
            fileUrl = "https://www.dropbox.com/s/kmzawhw11zvt1oe/real_piano_needed_two.mp3?dl=1";

        } else if (file == 25) {
            fileUrl = "https://www.dropbox.com/s/g0z5d16ap3rdi5s/no_detecting_hits.mp3?dl=1";

        } else if (file == 26) {
            fileUrl = "https://www.dropbox.com/s/ao73ypsc2w7xjex/are_you_ready.mp3?dl=1";

        } else if (file == 27) {
            fileUrl = "https://www.dropbox.com/s/115qk9c6ay03ne0/lets_get_wild.mp3?dl=1";

        } else if (file == 30) {
            fileUrl = "https://www.dropbox.com/s/xnwuey5pjyf7jg3/incomplete_measure.mp3?dl=1";

        } else if (file == 31) {
            fileUrl = "https://www.dropbox.com/s/aoxamz26qntw0ac/the_first_measure.mp3?dl=1";

        } else if (file == 32) {
            fileUrl = "https://www.dropbox.com/s/zd35jycn92vinrc/the_missing_count.mp3?dl=1";

        } else if (file == 33) {
            fileUrl = "https://www.dropbox.com/s/94hey7quhyblrhi/when_you_repeat.mp3?dl=1";

        } else if (file == 34) {
            fileUrl = "https://www.dropbox.com/s/tyu8j6o99x87j4e/when_you_play_the.mp3?dl=1";

        } else if (file == 35) {
            fileUrl = "https://www.dropbox.com/s/xqr68oatr8in0yw/great_job_keep.mp3?dl=1";
        }


        return fileUrl;
    }

    /**
     * Index-to-URL table for lesson 5. Only eleven of its 26 indices carry a link, with 21 placed
     * between 9 and 14 in the chain.
     */
    public static String getStaffNotesUrl(int file) {
        String fileUrl = "";

        if (file == 1) {
            // The first four entries repeat indices 27 to 30 of getKeyboardUrl, so after lesson 1
            // they are skipped.
            fileUrl = "https://www.dropbox.com/s/gqxds98vazkrll1/the_treble_staff_has.mp3?dl=1";
        } else if (file == 2) {
            fileUrl = "https://www.dropbox.com/s/2cg7fmavtmnpsio/middle_c.mp3?dl=1";

        } else if (file == 3) {
            fileUrl = "https://www.dropbox.com/s/hgaf1z28dcfr3xi/d_is_written.mp3?dl=1";

        } else if (file == 4) {
            fileUrl = "https://www.dropbox.com/s/7aatvl8h9l4afqd/each_next_higher.mp3?dl=1";

        } else if (file == 5) {
            fileUrl = "https://www.dropbox.com/s/4vcdid6difxiaio/quiz.mp3?dl=1";

        } else if (file == 9) {
            fileUrl = "https://www.dropbox.com/s/yn2omi2lz8hs3ky/notes_spaces_on_lines.mp3?dl=1";

        } else if (file == 21) {
            fileUrl = "https://www.dropbox.com/s/o9ekf5wr1s92ex7/congrats_great_job.mp3?dl=1";

        } else if (file == 14) {
            fileUrl = "https://www.dropbox.com/s/litam9fdrryljq0/the_bass_staff_has.mp3?dl=1";

        } else if (file == 15) {
            fileUrl = "https://www.dropbox.com/s/h1ncc199on3rn0q/the_c_played_by.mp3?dl=1";

        } else if (file == 24) {
            fileUrl = "https://www.dropbox.com/s/p3dxtwprhyzia1i/name_notes_below.mp3?dl=1";

        } else if (file == 25) {
            fileUrl = "https://www.dropbox.com/s/8x7441do3al02pk/number_notes_below.mp3?dl=1";

        }

        return fileUrl;
    }

    /**
     * Index-to-URL table for lesson 14, the longest lesson list, reaching index 51.
     */
    public static String getDynamicsAndSlursUrl(int file) {
        String fileUrl = "";

        if (file == 1) {
            fileUrl = "https://www.dropbox.com/s/ndbqfzzb3uq1dto/new_time_signature.mp3?dl=1";
        } else if (file == 2) {
            fileUrl = "https://www.dropbox.com/s/ood6avexahzxv2f/three_means.mp3?dl=1";

        } else if (file == 3) {
            // four_means_two.mp3 is also index 7 of getTimeSignatureUrl and index 64 of
            // getLessonTrackUrl.
            fileUrl = "https://www.dropbox.com/s/qozybb6hx6s6p5t/four_means_two.mp3?dl=1";
        } else if (file == 4) {
            fileUrl = "https://www.dropbox.com/s/f4pazohwhgnzdbz/a_dotted_half_note.mp3?dl=1";
        } else if (file == 5) {
            fileUrl = "https://www.dropbox.com/s/0mfocekuv9phryc/plus_one_count.mp3?dl=1";
        } else if (file == 6) {
            fileUrl = "https://www.dropbox.com/s/wgax31uyq87cccz/count.mp3?dl=1";
        } else if (file == 7) {
            fileUrl = "https://www.dropbox.com/s/iek21xo1vkikd6v/clap_one.mp3?dl=1";
        } else if (file == 8) {
            fileUrl = "https://www.dropbox.com/s/0igbczhextf3pms/clap_two.mp3?dl=1";
        } else if (file == 9) {
            fileUrl = "https://www.dropbox.com/s/6bkijhy8d73ff9t/rockets.mp3?dl=1";
        } else if (file == 10) {
            fileUrl = "https://www.dropbox.com/s/g0z5d16ap3rdi5s/no_detecting_hits.mp3?dl=1";
        } else if (file == 12) {
            fileUrl = "https://www.dropbox.com/s/30czffd1k73g2gi/play_rockets_again.mp3?dl=1";
        } else if (file == 13) {
            fileUrl = "https://www.dropbox.com/s/p48zm7oejoj1x59/the_rests_at.mp3?dl=1";
        } else if (file == 14) {
            fileUrl = "https://www.dropbox.com/s/tckfwa59dwcdh7m/time_to_move.mp3?dl=1";
        } else if (file == 15) {
            fileUrl = "https://www.dropbox.com/s/5jk55qr91fqi8k4/play_rockets_one_more.mp3?dl=1";
        } else if (file == 16) {
            fileUrl = "https://www.dropbox.com/s/8qaxsqz7ngxx0bn/the_second_line.mp3?dl=1";
        } else if (file == 17) {
            fileUrl = "https://www.dropbox.com/s/7v1k86vr5fwb2qo/this_excellent.mp3?dl=1";
        } else if (file == 19) {
            fileUrl = "https://www.dropbox.com/s/horg5cuk29aunj5/congrats_brother_john.mp3?dl=1";
        } else if (file == 20) {
            fileUrl = "https://www.dropbox.com/s/gd0oahycmm2jjsq/reviewing_dynamics.mp3?dl=1";
        } else if (file == 21) {
            fileUrl = "https://www.dropbox.com/s/djtskh3sz77xlhr/dynamic_signs.mp3?dl=1";
        } else if (file == 22) {
            fileUrl = "https://www.dropbox.com/s/cf2rca5l08qdty0/forte.mp3?dl=1";
        } else if (file == 23) {
            fileUrl = "https://www.dropbox.com/s/7xozi8723t72v3v/mezzo_forte.mp3?dl=1";
        } else if (file == 24) {
            fileUrl = "https://www.dropbox.com/s/7p9ometwhyywhte/play_carefully_observing.mp3?dl=1";
        } else if (file == 25) {
            fileUrl = "https://www.dropbox.com/s/x91km55goy0onc2/notice_that_a.mp3?dl=1";
        } else if (file == 26) {
            fileUrl = "https://www.dropbox.com/s/t8x2undw66el6si/silence_for.mp3?dl=1";
        } else if (file == 28) {
            fileUrl = "https://www.dropbox.com/s/brl40e25ggjyglb/slurs_legato_playing.mp3?dl=1";
        } else if (file == 29) {
            fileUrl = "https://www.dropbox.com/s/nbcen50rvam91ts/a_slur.mp3?dl=1";
        } else if (file == 30) {
            fileUrl = "https://www.dropbox.com/s/3z1m3ibi1egpam1/slurs_mean.mp3?dl=1";
        } else if (file == 31) {
            fileUrl = "https://www.dropbox.com/s/33u59f82d6khkyk/slurs_often_divide.mp3?dl=1";
        } else if (file == 32) {
            fileUrl = "https://www.dropbox.com/s/yvqxyhuzt63tjzk/a_phrase_is.mp3?dl=1";
        } else if (file == 33) {
            fileUrl = "https://www.dropbox.com/s/wurjyh9oewzqwrp/what_can_i_share.mp3?dl=1";
        } else if (file == 34) {
            fileUrl = "https://www.dropbox.com/s/u7m5hgljpdc1a6o/real_piano_needed.mp3?dl=1";
        } else if (file == 35) {
            fileUrl = "https://www.dropbox.com/s/kmzawhw11zvt1oe/real_piano_needed_two.mp3?dl=1";
        } else if (file == 37) {
            fileUrl = "https://www.dropbox.com/s/ao73ypsc2w7xjex/are_you_ready.mp3?dl=1";
        } else if (file == 39) {
            fileUrl = "https://www.dropbox.com/s/o9ekf5wr1s92ex7/congrats_great_job.mp3?dl=1";
        } else if (file == 40) {
            fileUrl = "https://www.dropbox.com/s/wc7ec1ku8dniiz9/day_is_done.mp3?dl=1";
        } else if (file == 41) {
            fileUrl = "https://www.dropbox.com/s/gx42feu7ts3t5sn/play_rh.mp3?dl=1";
        } else if (file == 42) {
            fileUrl = "https://www.dropbox.com/s/6qqmmx06oyy7h73/play_rh_again.mp3?dl=1";
        } else if (file == 43) {
            fileUrl = "https://www.dropbox.com/s/ea3dzh19c7wn5fg/connect_the_notes.mp3?dl=1";
        } else if (file == 44) {
            fileUrl = "https://www.dropbox.com/s/h6p5i9n99hae1ap/play_with_hands_together.mp3?dl=1";
        } else if (file == 46) {
            fileUrl = "https://www.dropbox.com/s/xqr68oatr8in0yw/great_job_keep.mp3?dl=1";
        } else if (file == 47) {
            fileUrl = "https://www.dropbox.com/s/5h2awhxpuvtydf6/slurs_ties.mp3?dl=1";
        } else if (file == 48) {
            fileUrl = "https://www.dropbox.com/s/58mpdmesqv6qxod/if_notes_different.mp3?dl=1";
        } else if (file == 49) {
            fileUrl = "https://www.dropbox.com/s/0odxenk5p4o4m29/if_notes_same.mp3?dl=1";
        } else if (file == 50) {
            fileUrl = "https://www.dropbox.com/s/i1ta6a4sct4eoe8/connect_notes_legato.mp3?dl=1";
        } else if (file == 51) {
            fileUrl = "https://www.dropbox.com/s/hkc3vhmpffr4eyh/hold_notes.mp3?dl=1";
        }

        return fileUrl;
    }

    /**
     * Index-to-URL table for lesson 9; indices 0, 4, 10 and 11 return the empty default.
     */
    public static String getHarmonicFourthsUrl(int file) {
        String fileUrl = "";

        if (file == 1) {
            fileUrl = "https://www.dropbox.com/s/97mlqgcpl11lohf/harmonic_fourths.mp3?dl=1";
        } else if (file == 2) {
            fileUrl = "https://www.dropbox.com/s/dm6lpbfigdqfz1j/play_these_harmonic.mp3?dl=1";
        } else if (file == 3) {
            fileUrl = "https://www.dropbox.com/s/o1vytyxalkffur1/listen_to.mp3?dl=1";
        } else if (file == 5) {
            fileUrl = "https://www.dropbox.com/s/f447vgisd03lg8w/study_intervals.mp3?dl=1";
        } else if (file == 6) {
            fileUrl = "https://www.dropbox.com/s/ik0xwd7q2saph13/jingle_bells.mp3?dl=1";
        } else if (file == 7) {
            fileUrl = "https://www.dropbox.com/s/3xtqpy6poni63m0/before_you_play.mp3?dl=1";
        } else if (file == 8) {
            fileUrl = "https://www.dropbox.com/s/y0etq2qyhh4gdbp/before_you_play_two.mp3?dl=1";
        } else if (file == 9) {
            fileUrl = "https://www.dropbox.com/s/c6w310kct0k4drm/now_play_jingle_bells.mp3?dl=1";
        } else if (file == 12) {
            fileUrl = "https://www.dropbox.com/s/6tjqxeoi2laidmf/congrats_jingle_bells.mp3?dl=1";
        } else if (file == 13) {
            fileUrl = "https://www.dropbox.com/s/xvxzq520ix2v6kl/play_again.mp3?dl=1";
        }

        return fileUrl;

    }

    /**
     * Index-to-URL table for lesson 19; indices 0, 7 and 15 return the empty default.
     */
    public static String getSharpSignUrl(int file) {
        String fileUrl = "";

        if (file == 1) {
            fileUrl = "https://www.dropbox.com/s/twvm3xrvow91oyo/writing_in_g_position.mp3?dl=1";
        } else if (file == 2) {
            fileUrl = "https://www.dropbox.com/s/2ieg8fhpydr6sti/rh_on_the.mp3?dl=1";
        } else if (file == 3) {
            fileUrl = "https://www.dropbox.com/s/uv1v6qjzxev1ynr/lh_on_the.mp3?dl=1";
        } else if (file == 4) {
            // the_band_leader.mp3 differs from the_bandleader.mp3 in the late list, so each is
            // cached on its own.
            fileUrl = "https://www.dropbox.com/s/uvw8m1lwx02r6pc/the_band_leader.mp3?dl=1";
        } else if (file == 5) {
            fileUrl = "https://www.dropbox.com/s/lfx08xi5y4hc5wq/moderately_fast_like.mp3?dl=1";
        } else if (file == 6) {
            fileUrl = "https://www.dropbox.com/s/ao73ypsc2w7xjex/are_you_ready.mp3?dl=1";
        } else if (file == 8) {
            fileUrl = "https://www.dropbox.com/s/crkxslbw2ldqisn/the_sharp_sign.mp3?dl=1";
        } else if (file == 9) {
            fileUrl = "https://www.dropbox.com/s/x3tecmaceaueior/sharp_sign_before.mp3?dl=1";
        } else if (file == 10) {
            fileUrl = "https://www.dropbox.com/s/hy2sau5h9nk37g1/whether_black.mp3?dl=1";
        } else if (file == 11) {
            fileUrl = "https://www.dropbox.com/s/glxo76odzinbjov/when_a_sharp.mp3?dl=1";
        } else if (file == 12) {
            fileUrl = "https://www.dropbox.com/s/8c5vahqq0208nyi/it_applies.mp3?dl=1";
        } else if (file == 13) {
            fileUrl = "https://www.dropbox.com/s/oqq5m02w8ygc87y/find_notes_sharp.mp3?dl=1";
        } else if (file == 14) {
            fileUrl = "https://www.dropbox.com/s/yv4k4q12b47tvgh/money_cant_buy.mp3?dl=1";
        } else if (file == 16) {
            // keep_playing.mp3 is shared with index 23 of getFMajorChordUrl and index 24 of
            // getGPositionUrl.
            fileUrl = "https://www.dropbox.com/s/c2n3npl5sk0ofo4/keep_playing.mp3?dl=1";
        } else if (file == 17) {
            fileUrl = "https://www.dropbox.com/s/lqj6sklfxhtmukk/writing_sharp_sign.mp3?dl=1";
        } else if (file == 18) {
            fileUrl = "https://www.dropbox.com/s/p1to1ic9u0cjpex/its_simple.mp3?dl=1";
        } else if (file == 19) {
            fileUrl = "https://www.dropbox.com/s/jumbs994cjgozm7/first_draw_the.mp3?dl=1";
        } else if (file == 20) {
            fileUrl = "https://www.dropbox.com/s/nbh5asdk9kccn03/then_add_the.mp3?dl=1";
        }
        return fileUrl;

    }

    /**
     * Index-to-URL table for the early list, read by downloadEarlyLessonFiles and
     * hasEarlyLessonFiles; indices 0 to 12 each hold a link.
     */
    public static String getEarlyLessonUrl(int file) {
        String fileUrl = "";

        if (file == 0) {
            fileUrl = "https://www.dropbox.com/s/ke9go87iyxwjit5/lesson_two_info.mp3?dl=1";

        } else if (file == 1) {
            fileUrl = "https://www.dropbox.com/s/nsyxqbzmxxyg7ln/aura_lee.mp3?dl=1";

        } else if (file == 2) {
            fileUrl = "https://www.dropbox.com/s/60tnzp5hm54wiz3/lesson_three_info.mp3?dl=1";

        } else if (file == 3) {
            // mexican_hat_dance.mp3 is a different name from play_mexican_hat_dance.mp3 in lesson
            // 3 and the track list.
            fileUrl = "https://www.dropbox.com/s/atychsnjoxu9i2n/mexican_hat_dance.mp3?dl=1";

        } else if (file == 4) {
            fileUrl = "https://www.dropbox.com/s/wcs6ztmjrmq6k0e/lesson_four_info.mp3?dl=1";

        } else if (file == 5) {
            fileUrl = "https://www.dropbox.com/s/o161ryk3pnueui5/lesson_five_info.mp3?dl=1";

        } else if (file == 6) {
            fileUrl = "https://www.dropbox.com/s/yp96tmyte3zxafc/lesson_six_info.mp3?dl=1";

        } else if (file == 7) {
            fileUrl = "https://www.dropbox.com/s/3h8dgxafs941448/what_number_of_counts.mp3?dl=1";

        } else if (file == 8) {
            fileUrl = "https://www.dropbox.com/s/0tyj9oxp2tkhfps/add_one_g.mp3?dl=1";

        } else if (file == 9) {
            fileUrl = "https://www.dropbox.com/s/upz8hsdcgmv25z7/lesson_seven_info.mp3?dl=1";

        } else if (file == 10) {
            fileUrl = "https://www.dropbox.com/s/d9cigkeol5bb64n/lesson_eight_info.mp3?dl=1";

        } else if (file == 11) {
            fileUrl = "https://www.dropbox.com/s/5ki5hcqlo8p0kn1/lesson_nine_info.mp3?dl=1";
        } else if (file == 12) {
            fileUrl = "https://www.dropbox.com/s/poy03cjcr6vemi7/lesson_ten_info.mp3?dl=1";

        }


        return fileUrl;
    }

    /**
     * Index-to-URL table for the late list. Indices 0 to 16 each hold a link, and 13 to 16 are
     * MIDI files.
     */
    public static String getLateLessonUrl(int file) {
        String fileUrl = "";

        if (file == 0) {
            fileUrl = "https://www.dropbox.com/s/8h6obt0zbetapcl/lesson_eleven_info.mp3?dl=1";

        } else if (file == 1) {
            fileUrl = "https://www.dropbox.com/s/6rjclusx30xzeg8/lesson_twelve_info.mp3?dl=1";

        } else if (file == 2) {
            fileUrl = "https://www.dropbox.com/s/pxznntbc75xp2zt/lesson_thirteen_info.mp3?dl=1";

        } else if (file == 3) {
            fileUrl = "https://www.dropbox.com/s/rgtoab5pxjke0ff/lesson_fourteen_info.mp3?dl=1";

        } else if (file == 4) {
            fileUrl = "https://www.dropbox.com/s/x1z4bzxo1ix90ht/lesson_fifteen_info.mp3?dl=1";

        } else if (file == 5) {
            fileUrl = "https://www.dropbox.com/s/e7o89llqvrgz4et/lesson_sixteen_info.mp3?dl=1";

        } else if (file == 6) {
            fileUrl = "https://www.dropbox.com/s/bfqsxmigxxla4mj/lesson_seventeen_info.mp3?dl=1";

        } else if (file == 7) {
            fileUrl = "https://www.dropbox.com/s/d024vmr7vddphtg/lesson_eighteen_info.mp3?dl=1";

        } else if (file == 8) {
            fileUrl = "https://www.dropbox.com/s/2w4oicbui0xgg28/lesson_nineteen_info.mp3?dl=1";

        } else if (file == 9) {
            fileUrl = "https://www.dropbox.com/s/ib9t3do3ygjy0qh/lesson_twenty_info.mp3?dl=1";

        } else if (file == 10) {
            fileUrl = "https://www.dropbox.com/s/or1kzpnonjqjcuo/the_bandleader.mp3?dl=1";

        } else if (file == 11) {
            fileUrl = "https://www.dropbox.com/s/nsyxqbzmxxyg7ln/aura_lee.mp3?dl=1";

        } else if (file == 12) {
            fileUrl = "https://www.dropbox.com/s/b99y4mji2y4xrh2/a_friend_like_you.mp3?dl=1";

        } else if (file == 13) {
            fileUrl = "https://www.dropbox.com/s/1qae2hfbspvd7bc/when_the_saints.mid?dl=1";

        } else if (file == 14) {
            fileUrl = "https://www.dropbox.com/s/paacor7huwfdpou/waltzing_matilda.mid?dl=1";

        } else if (file == 15) {
            // maryan.midi keeps its .midi extension in the cache, since no name is rewritten
            // anywhere in this class.
            fileUrl = "https://www.dropbox.com/s/y6hhe42gh5z6kov/maryan.midi?dl=1";

        } else if (file == 16) {
            fileUrl = "https://www.dropbox.com/s/elr3co1bvkw4q5m/merrily_we_roll_pno.mid?dl=1";

        }


        return fileUrl;
    }

    /**
     * Index-to-URL table for downloadTrackFiles. Any index past 72 returns the empty default, so
     * raising lessonTotalFiles without adding branches fetches nothing new.
     */
    public static String getLessonTrackUrl(int file) {
        String fileUrl = "";

        if (file == 0) {
            fileUrl = "https://www.dropbox.com/s/et3erh4a66skosd/lesson_one.mp3?dl=1";

        } else if (file == 1) {
            fileUrl = "https://www.dropbox.com/s/5h5r7k307llgvoi/fingers_numbers.mp3?dl=1";
        } else if (file == 2) {
            fileUrl = "https://www.dropbox.com/s/2nzcyspexvie5gy/the_thumb_is.mp3?dl=1";
        } else if (file == 3) {
            fileUrl = "https://www.dropbox.com/s/hpcbw1ptsgvp59b/move_each_finger.mp3?dl=1";
        } else if (file == 4) {
            fileUrl = "https://www.dropbox.com/s/ejg6u847bl6jtdw/the_keyboard.mp3?dl=1";
        } else if (file == 5) {
            fileUrl = "https://www.dropbox.com/s/tt7mhpac3kdtl2z/the_keyboard_is.mp3?dl=1";
        } else if (file == 6) {
            fileUrl = "https://www.dropbox.com/s/lbzohfmf1d9ijtx/the_black_keys_are.mp3?dl=1";
        } else if (file == 8) {
            fileUrl = "https://www.dropbox.com/s/f7g8cdjcwbdhyr5/you_can_use_nav.mp3?dl=1";
        } else if (file == 9) {
            fileUrl = "https://www.dropbox.com/s/idlyhca0qfgz6oz/play_from_left.mp3?dl=1";
        } else if (file == 10) {
            fileUrl = "https://www.dropbox.com/s/45ooku0rap1e1aw/play_two_black_keys.mp3?dl=1";
        } else if (file == 11) {
            fileUrl = "https://www.dropbox.com/s/mfj8t9r3j54th5m/play_three_black_keys.mp3?dl=1";
        } else if (file == 12) {
            fileUrl = "https://www.dropbox.com/s/ytchm993csidqfn/name_that_key.mp3?dl=1";
        } else if (file == 13) {
            fileUrl = "https://www.dropbox.com/s/snillx6oymn37e1/piano_keys_are.mp3?dl=1";
        } else if (file == 14) {
            // play all notes named a
            fileUrl = "https://www.dropbox.com/s/mlud3xlq9fq1hqq/play_all_a.mp3?dl=1";
        } else if (file == 15) {
            // play all notes named b
            fileUrl = "https://www.dropbox.com/s/8o8qgl1l38moiym/play_all_b.mp3?dl=1";
        } else if (file == 16) {
            // play all notes named c
            fileUrl = "https://www.dropbox.com/s/zpbwcr839y2hlxq/play_all_c.mp3?dl=1";
        } else if (file == 17) {
            // play all notes named d
            fileUrl = "https://www.dropbox.com/s/z7mnz5hs072akmi/play_all_d.mp3?dl=1";
        } else if (file == 18) {
            // play all notes named e
            fileUrl = "https://www.dropbox.com/s/6tfo7g5h7jdp7li/play_all_e.mp3?dl=1";
        } else if (file == 19) {
            // play all notes named f
            fileUrl = "https://www.dropbox.com/s/3ioish5mghmej6h/play_all_f.mp3?dl=1";
        } else if (file == 20) {
            // play all notes named g
            fileUrl = "https://www.dropbox.com/s/vriwrkd4fqb3dsr/play_all_g.mp3?dl=1";
        } else if (file == 21) {
            fileUrl = "https://www.dropbox.com/s/vr8bxo494y1erwt/right_hand_c_position.mp3?dl=1";
        } else if (file == 22) {
            fileUrl = "https://www.dropbox.com/s/5hwxd1zm0bu5nfn/the_first_finger.mp3?dl=1";
        } else if (file == 23) {
            fileUrl = "https://www.dropbox.com/s/9d5bfxdfq016lpg/let_the_remaining.mp3?dl=1";

        } else if (file == 24) {
            fileUrl = "https://www.dropbox.com/s/pxcvl5x1kga72lu/the_names_of_the_five.mp3?dl=1";
        } else if (file == 25) {
            fileUrl = "https://www.dropbox.com/s/tuvkqm0usbvv1x1/notes_for_this.mp3?dl=1";
        } else if (file == 26) {
            fileUrl = "https://www.dropbox.com/s/msax3dvs3fvglpz/the_treble_clef.mp3?dl=1";
        } else if (file == 27) {
            fileUrl = "https://www.dropbox.com/s/gqxds98vazkrll1/the_treble_staff_has.mp3?dl=1";
        } else if (file == 28) {
            fileUrl = "https://www.dropbox.com/s/2cg7fmavtmnpsio/middle_c.mp3?dl=1";
        } else if (file == 29) {
            fileUrl = "https://www.dropbox.com/s/hgaf1z28dcfr3xi/d_is_written.mp3?dl=1";
        } else if (file == 30) {
            fileUrl = "https://www.dropbox.com/s/7aatvl8h9l4afqd/each_next_higher.mp3?dl=1";
        } else if (file == 31) {
            fileUrl = "https://www.dropbox.com/s/kmxc8iez9tqvmou/right_hand_warm_up.mp3?dl=1";
        } else if (file == 32) {
            fileUrl = "https://www.dropbox.com/s/fasfxrusofijs00/play_the_following_warm_up.mp3?dl=1";
        } else if (file == 33) {
            fileUrl = "https://www.dropbox.com/s/tbb3wsk6sva2sxh/say_the_name_of.mp3?dl=1";
        } else if (file == 36) {
            fileUrl = "https://www.dropbox.com/s/l2cthjo501ma3xb/quarter_and_half_notes.mp3?dl=1";
        } else if (file == 37) {
            fileUrl = "https://www.dropbox.com/s/p60arsdqzpre856/music_is_made.mp3?dl=1";
        } else if (file == 38) {
            fileUrl = "https://www.dropbox.com/s/kk1n4yfxl3oj7dd/we_write_those.mp3?dl=1";
        } else if (file == 39) {
            fileUrl = "https://www.dropbox.com/s/i70pfs7rp41afrz/the_quarter_note.mp3?dl=1";
        } else if (file == 40) {
            fileUrl = "https://www.dropbox.com/s/36fmcnch05wbyme/the_half_note.mp3?dl=1";
        } else if (file == 41) {
            fileUrl = "https://www.dropbox.com/s/v6n291b1kipd5w4/play_ode_to_joy.mp3?dl=1";
        } else if (file == 42) {
            fileUrl = "https://www.dropbox.com/s/sgqyxi0nv65bo9u/theme_from_beethoven.mp3?dl=1";
        } else if (file == 43) {
            // From here the list repeats getLeftHandUrl's fifteen entries in order, ending at
            // index 57.
            fileUrl = "https://www.dropbox.com/s/f1zh9m58s1uovps/left_hand_c_position.mp3?dl=1";
        } else if (file == 44) {
            fileUrl = "https://www.dropbox.com/s/pxieg0l4no23d2q/the_fifth_finger.mp3?dl=1";
        } else if (file == 45) {
            // let_the_remaining.mp3 already appeared at index 23, so this pass finds the file in
            // place.
            fileUrl = "https://www.dropbox.com/s/9d5bfxdfq016lpg/let_the_remaining.mp3?dl=1";
        } else if (file == 46) {
            fileUrl = "https://www.dropbox.com/s/vmnel7l2opvumyg/the_names_of_the_five_left.mp3?dl=1";
        } else if (file == 47) {
            fileUrl = "https://www.dropbox.com/s/l4a91ulpay1lrmu/notes_for_this_left.mp3?dl=1";
        } else if (file == 48) {
            fileUrl = "https://www.dropbox.com/s/4niasy91av5xbbw/the_bass_clef.mp3?dl=1";
        } else if (file == 49) {
            fileUrl = "https://www.dropbox.com/s/litam9fdrryljq0/the_bass_staff_has.mp3?dl=1";
        } else if (file == 50) {
            fileUrl = "https://www.dropbox.com/s/h1ncc199on3rn0q/the_c_played_by.mp3?dl=1";
        } else if (file == 51) {
            fileUrl = "https://www.dropbox.com/s/7aatvl8h9l4afqd/each_next_higher.mp3?dl=1";
        } else if (file == 52) {
            fileUrl = "https://www.dropbox.com/s/utq967xepbm8jen/left_hand_warmup.mp3?dl=1";
        } else if (file == 53) {
            fileUrl = "https://www.dropbox.com/s/fasfxrusofijs00/play_the_following_warm_up.mp3?dl=1";
        } else if (file == 54) {
            fileUrl = "https://www.dropbox.com/s/tbb3wsk6sva2sxh/say_the_name_of.mp3?dl=1";
        } else if (file == 55) {
            fileUrl = "https://www.dropbox.com/s/39rnbx6sa7g0nxw/the_whole_note.mp3?dl=1";
        } else if (file == 56) {
            fileUrl = "https://www.dropbox.com/s/8uf7hgky0erwcuo/play_aura_lee.mp3?dl=1";
        } else if (file == 57) {
            fileUrl = "https://www.dropbox.com/s/sqkoifazdafdgcf/this_aura_lee.mp3?dl=1";
        } else if (file == 58) {
            // From here the list repeats getTimeSignatureUrl's fifteen entries in order, ending at
            // index 72.
            fileUrl = "https://www.dropbox.com/s/74hamgf4pwhbsec/right_left_hand_position.mp3?dl=1";
        } else if (file == 59) {
            fileUrl = "https://www.dropbox.com/s/p0jjq4tqpvjnr3q/the_grand_staff.mp3?dl=1";
        } else if (file == 60) {
            fileUrl = "https://www.dropbox.com/s/9gpvclha1kpecyg/the_grand_staff_info.mp3?dl=1";
        } else if (file == 61) {
            fileUrl = "https://www.dropbox.com/s/q6zjf6xkp4riy8x/time_signature_title.mp3?dl=1";
        } else if (file == 62) {
            fileUrl = "https://www.dropbox.com/s/gluls0guqxl32s0/time_signature.mp3?dl=1";
        } else if (file == 63) {
            fileUrl = "https://www.dropbox.com/s/1b3kx7fd2p68mrq/four_means.mp3?dl=1";
        } else if (file == 64) {
            fileUrl = "https://www.dropbox.com/s/qozybb6hx6s6p5t/four_means_two.mp3?dl=1";
        } else if (file == 65) {
            fileUrl = "https://www.dropbox.com/s/dh3hgu8smfy8mob/the_top_number.mp3?dl=1";
        } else if (file == 66) {
            fileUrl = "https://www.dropbox.com/s/9fjhtphty3kyz7j/the_bottom_number.mp3?dl=1";
        } else if (file == 67) {
            fileUrl = "https://www.dropbox.com/s/ivc21o9pim0r1a2/playing_on_grand.mp3?dl=1";
        } else if (file == 68) {
            fileUrl = "https://www.dropbox.com/s/8wecqsgdnggk01i/only_the_starting.mp3?dl=1";
        } else if (file == 69) {
            fileUrl = "https://www.dropbox.com/s/xvxzq520ix2v6kl/play_again.mp3?dl=1";
        } else if (file == 70) {
            fileUrl = "https://www.dropbox.com/s/34wspsl20raf6bt/remember_time_signature.mp3?dl=1";
        } else if (file == 71) {
            fileUrl = "https://www.dropbox.com/s/1mg39to1jvfao5w/play_count_sing.mp3?dl=1";
        } else if (file == 72) {
            fileUrl = "https://www.dropbox.com/s/b0dz1eipz3ecj0l/play_mexican_hat_dance.mp3?dl=1";
        }


        return fileUrl;
    }

    /**
     * Index-to-URL table for lesson 1. Its 43 indices match getLessonTrackUrl 0 to 42 entry for
     * entry, so a file fetched through either list is found by the other.
     */
    public static String getKeyboardUrl(int file) {

        String fileUrl = "";
        if (file == 0) {
            fileUrl = "https://www.dropbox.com/s/et3erh4a66skosd/lesson_one.mp3?dl=1";

        } else if (file == 1) {
            fileUrl = "https://www.dropbox.com/s/5h5r7k307llgvoi/fingers_numbers.mp3?dl=1";
        } else if (file == 2) {
            fileUrl = "https://www.dropbox.com/s/2nzcyspexvie5gy/the_thumb_is.mp3?dl=1";
        } else if (file == 3) {
            fileUrl = "https://www.dropbox.com/s/hpcbw1ptsgvp59b/move_each_finger.mp3?dl=1";
        } else if (file == 4) {
            fileUrl = "https://www.dropbox.com/s/ejg6u847bl6jtdw/the_keyboard.mp3?dl=1";
        } else if (file == 5) {
            fileUrl = "https://www.dropbox.com/s/tt7mhpac3kdtl2z/the_keyboard_is.mp3?dl=1";
        } else if (file == 6) {
            fileUrl = "https://www.dropbox.com/s/lbzohfmf1d9ijtx/the_black_keys_are.mp3?dl=1";
        } else if (file == 8) {
            // Index 7 has no branch, so the download loops reuse the name from index 6 there.
            fileUrl = "https://www.dropbox.com/s/f7g8cdjcwbdhyr5/you_can_use_nav.mp3?dl=1";
        } else if (file == 9) {
            fileUrl = "https://www.dropbox.com/s/idlyhca0qfgz6oz/play_from_left.mp3?dl=1";
        } else if (file == 10) {
            fileUrl = "https://www.dropbox.com/s/45ooku0rap1e1aw/play_two_black_keys.mp3?dl=1";
        } else if (file == 11) {
            fileUrl = "https://www.dropbox.com/s/mfj8t9r3j54th5m/play_three_black_keys.mp3?dl=1";
        } else if (file == 12) {
            fileUrl = "https://www.dropbox.com/s/ytchm993csidqfn/name_that_key.mp3?dl=1";
        } else if (file == 13) {
            fileUrl = "https://www.dropbox.com/s/snillx6oymn37e1/piano_keys_are.mp3?dl=1";
        } else if (file == 14) {
            // play all notes named a
            fileUrl = "https://www.dropbox.com/s/mlud3xlq9fq1hqq/play_all_a.mp3?dl=1";
        } else if (file == 15) {
            // play all notes named b
            fileUrl = "https://www.dropbox.com/s/8o8qgl1l38moiym/play_all_b.mp3?dl=1";
        } else if (file == 16) {
            // play all notes named c
            fileUrl = "https://www.dropbox.com/s/zpbwcr839y2hlxq/play_all_c.mp3?dl=1";
        } else if (file == 17) {
            // play all notes named d
            fileUrl = "https://www.dropbox.com/s/z7mnz5hs072akmi/play_all_d.mp3?dl=1";
        } else if (file == 18) {
            // play all notes named e
            fileUrl = "https://www.dropbox.com/s/6tfo7g5h7jdp7li/play_all_e.mp3?dl=1";
        } else if (file == 19) {
            // play all notes named f
            fileUrl = "https://www.dropbox.com/s/3ioish5mghmej6h/play_all_f.mp3?dl=1";
        } else if (file == 20) {
            // play all notes named g
            fileUrl = "https://www.dropbox.com/s/vriwrkd4fqb3dsr/play_all_g.mp3?dl=1";
        } else if (file == 21) {
            fileUrl = "https://www.dropbox.com/s/vr8bxo494y1erwt/right_hand_c_position.mp3?dl=1";
        } else if (file == 22) {
            fileUrl = "https://www.dropbox.com/s/5hwxd1zm0bu5nfn/the_first_finger.mp3?dl=1";
        } else if (file == 23) {
            fileUrl = "https://www.dropbox.com/s/9d5bfxdfq016lpg/let_the_remaining.mp3?dl=1";

        } else if (file == 24) {
            fileUrl = "https://www.dropbox.com/s/pxcvl5x1kga72lu/the_names_of_the_five.mp3?dl=1";
        } else if (file == 25) {
            fileUrl = "https://www.dropbox.com/s/tuvkqm0usbvv1x1/notes_for_this.mp3?dl=1";
        } else if (file == 26) {
            fileUrl = "https://www.dropbox.com/s/msax3dvs3fvglpz/the_treble_clef.mp3?dl=1";
        } else if (file == 27) {
            fileUrl = "https://www.dropbox.com/s/gqxds98vazkrll1/the_treble_staff_has.mp3?dl=1";
        } else if (file == 28) {
            fileUrl = "https://www.dropbox.com/s/2cg7fmavtmnpsio/middle_c.mp3?dl=1";
        } else if (file == 29) {
            fileUrl = "https://www.dropbox.com/s/hgaf1z28dcfr3xi/d_is_written.mp3?dl=1";
        } else if (file == 30) {
            fileUrl = "https://www.dropbox.com/s/7aatvl8h9l4afqd/each_next_higher.mp3?dl=1";
        } else if (file == 31) {
            fileUrl = "https://www.dropbox.com/s/kmxc8iez9tqvmou/right_hand_warm_up.mp3?dl=1";
        } else if (file == 32) {
            fileUrl = "https://www.dropbox.com/s/fasfxrusofijs00/play_the_following_warm_up.mp3?dl=1";
        } else if (file == 33) {
            fileUrl = "https://www.dropbox.com/s/tbb3wsk6sva2sxh/say_the_name_of.mp3?dl=1";
        } else if (file == 36) {
            // Indices 34 and 35 have no branch either, so the list picks up again at 36.
            fileUrl = "https://www.dropbox.com/s/l2cthjo501ma3xb/quarter_and_half_notes.mp3?dl=1";
        } else if (file == 37) {
            fileUrl = "https://www.dropbox.com/s/p60arsdqzpre856/music_is_made.mp3?dl=1";
        } else if (file == 38) {
            fileUrl = "https://www.dropbox.com/s/kk1n4yfxl3oj7dd/we_write_those.mp3?dl=1";
        } else if (file == 39) {
            fileUrl = "https://www.dropbox.com/s/i70pfs7rp41afrz/the_quarter_note.mp3?dl=1";
        } else if (file == 40) {
            fileUrl = "https://www.dropbox.com/s/36fmcnch05wbyme/the_half_note.mp3?dl=1";
        } else if (file == 41) {
            fileUrl = "https://www.dropbox.com/s/v6n291b1kipd5w4/play_ode_to_joy.mp3?dl=1";
        } else if (file == 42) {
            fileUrl = "https://www.dropbox.com/s/sgqyxi0nv65bo9u/theme_from_beethoven.mp3?dl=1";

        }

        return fileUrl;

    }

}
