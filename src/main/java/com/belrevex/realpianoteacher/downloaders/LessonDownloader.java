/*
 * Downloads lesson audio and MIDI files from a file host into a local folder on AsyncTask worker
 * threads, and reports whether a lesson's files are already there. Each getter maps an index to a
 * link, or to an empty string where the index has no file; every download loop walks indices from
 * 0 up to a bound, names the local file after the link's last path segment, skips names that
 * already exist, copies the rest in 1024-byte blocks and stops at the first error; a copy cut off
 * by an I/O error is deleted. startLessonDownload fetches one lesson behind a progress dialog,
 * downloadLessonsSequentially chains lessons through the static lessonNumber, and the all-lessons
 * and info batch methods run without a dialog. progressMax and lessonItemLimit are static and must
 * be set before a dialog task is built, and those two tasks also share progressCurrent,
 * progressPercent and progressDialog. The hasLessonNFiles and hasInfoFilesBatch methods apply the
 * same naming rule to test for each file.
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
 * Every member is static, so the lesson counts, the progress fields and the task handles exist as
 * one shared copy. startLessonDownload and downloadLessonsSequentially both write progressMax,
 * progressCurrent and progressDialog, so the dialog's numbers follow whichever of them wrote last.
 */
public class LessonDownloader {
    /**
     * Highest index read from getInfoBatchOneUrl by startInfoBatchOneDownload and
     * hasInfoFilesBatchOne. The loops run from 0 to this value inclusive, so 12 covers the
     * thirteen entries 0 to 12, each of which holds a link.
     */
    public static int lessonTwoCount = 12;
    /**
     * Same role for getInfoBatchTwoUrl in startInfoBatchTwoDownload and hasInfoFilesBatchTwo: 16
     * covers the seventeen entries 0 to 16, four of which name MIDI files rather than MP3 files.
     */
    public static int lessonElevenCount = 16;
    /**
     * Index of the item the dialog task is on, written on the worker thread at the top of each
     * loop pass and read on the UI thread by onProgressUpdate. It is set before the existence
     * test, so a run of files already on disk moves it forward without any progress update showing
     * that.
     */
    static int progressCurrent;
    /**
     * Divisor for the lesson share shown in the dialog message, set by the if chains in both
     * dialog methods. It is a per-lesson number apart from the loop bound: lesson 1 uses 40 while
     * its loop runs to 42, and lesson 4 uses 4 while its loop runs to 15, so the share reaches 100
     * before the last index and computePercent holds it there.
     */
    static int progressMax;
    /**
     * Staging slot for the loop bound: the if chains write it, and each new task copies it into
     * its own itemLimit when the task object is constructed, so it has to hold the right count
     * before that construction.
     */
    static int lessonItemLimit;
    /**
     * Last value computePercent returned; onProgressUpdate writes it and at once uses it to choose
     * between the percentage message and the completing message.
     */
    static int progressPercent;
    /**
     * The one dialog shared by both dialog tasks. Each onPreExecute replaces it with a new one,
     * onPostExecute dismisses it, and cancelDownloads dismisses whichever is current, since a
     * cancelled task never reaches onPostExecute.
     */
    static ProgressDialog progressDialog;
    /**
     * Set by every doInBackground in this class to the folder it has just checked or created, so
     * it holds the folder of whichever task began its work last.
     */
    static File downloadDir;
    /**
     * Lesson the sequential chain will fetch next. It starts at 1 and only onPostExecute of a
     * successful sequential task raises it; nothing in this class lowers it, so once it reaches 21
     * every further call to downloadLessonsSequentially shows the completion toast and returns.
     */
    static int lessonNumber = 1;

    /**
     * Handle to the most recent sequential task; each step of the chain overwrites it, and
     * cancelDownloads uses it to stop the step in progress.
     */
    public static AsyncTask<String, Integer, String> lessonTask;

    /**
     * Fetches every file named by getAllLessonUrl, indices 0 to lessonFileTotal, into dir with no
     * dialog and no progress reports. Those indices carry the names of getLesson1Url (with a
     * different file at index 0), then those of getLesson2Url, then those of getLesson3Url, so a
     * full run leaves the first three lessons' files in dir.
     */
    public static void startAllLessonsDownload(final String dir) {

        // Stored in the static namesTask before it starts, so other code can read its status; a
        // second call replaces the handle while the first task goes on running.
        namesTask = new AsyncTask<String, Integer, String>() {

            @Override
            protected String doInBackground(String... sUrl) {

                InputStream input = null;
                OutputStream output = null;
                File partial = null;
                File file = new File(dir);
                // The folder is made on demand and the mkdirs result is not checked, so a folder
                // that cannot be made shows up later as an exception when a file is opened for
                // writing, which ends the loop.
                if (!file.exists()) {
                    file.mkdirs();
                }
                downloadDir = file;
                try {
                    String downloadUrl, src = "";
                    // Inclusive bound: with lessonFileTotal at 72 the loop asks for 73 indices. An
                    // index with no link matches neither pattern, so src keeps the previous name
                    // and the existence test finds that file, fetched or found on the pass before,
                    // and nothing is downloaded for it.
                    for (int i = 0; i <= lessonFileTotal; i++) {
                        downloadUrl = getAllLessonUrl(i);

                        // the local file is named after the last path segment of the link
                        if (downloadUrl.contains(".com/s") || downloadUrl.contains("lesson-files.example")) {
                            src = Uri.parse(downloadUrl).getLastPathSegment();
                        }
                        File downloadFile = new File(dir + "/" + src);
                        // A file that exists under this name is taken as complete whatever its
                        // size. That holds because a copy cut off by an error is deleted in the
                        // catch, so the next run fetches it again.
                        if (!downloadFile.exists()) {

                            URL url = LessonHost.url(downloadUrl);
                            URLConnection conn = url.openConnection();
                            conn.connect();
                            conn.getContentLength();

                            input = new BufferedInputStream(url.openStream());
                            // partial names the file being written from here until its stream is
                            // closed; the catch deletes only what partial points at, so files
                            // already finished in this run stay in place.
                            partial = downloadFile;
                            output = new FileOutputStream(dir + "/" + src);
                            // read fills at most 1024 bytes per call and returns -1 only at end of
                            // stream; writing just count bytes keeps a short final read from
                            // copying stale bytes left in the buffer by the pass before.
                            byte data[] = new byte[1024];
                            int count;
                            while ((count = input.read(data)) != -1) {
                                output.write(data, 0, count);
                            }
                            output.flush();
                            output.close();
                            // Cleared once output is closed, so if input.close or any later file
                            // fails, the catch leaves this finished file on disk.
                            partial = null;
                            input.close();
                        }
                    }
                } catch (Exception e) {
                    // Any exception, network or file, ends the whole loop and later indices are
                    // not tried in this run. A later call starts again from index 0 and skips
                    // every name already on disk, so in effect it resumes at the failed file.
                    closeQuietly(output);
                    closeQuietly(input);
                    if (partial != null) {
                        partial.delete();
                    }
                    e.printStackTrace();
                }
                // The result is null on both paths and onPostExecute does nothing with it, so this
                // task reports no outcome; whether the files arrived has to be found by looking in
                // the folder.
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
        // From Honeycomb on, execute runs tasks one after another on a serial executor; sending
        // this task to THREAD_POOL_EXECUTOR lets it run alongside the other downloads. Below
        // Honeycomb executeOnExecutor is not available, so execute is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            namesTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        else
            namesTask.execute("");
    }

    /**
     * Downloads lesson lessonNumber behind a progress dialog and, when it ends without error,
     * calls itself for the next lesson from onPostExecute, so one call walks the lessons in order
     * up to 20. Each step starts only after the one before has finished, so within the chain the
     * shared dialog and progress fields serve one lesson at a time. An error or a cancel stops the
     * chain at the current lesson, and calling again retries that lesson.
     */
    public static void downloadLessonsSequentially(final String dir, final Context context) {
        // 21 is one past the last lesson the if chains know, so reaching it means lesson 20
        // finished; the toast is shown and no task is created.
        if (lessonNumber == 21) {
            Toast.makeText(context, context.getResources().getString(R.string.complete_lesson_twenty),
                    Toast.LENGTH_LONG).show();
            return;
        }
        // Per-lesson dialog divisor and loop bound, kept in step with the getter picked inside
        // doInBackground. Lesson 9, for instance, sets progressMax to 7 and lessonItemLimit to
        // lesson9Count (13), so its loop visits indices 0 to 13 while the message counts against
        // 7. A lessonNumber that matches no branch changes neither field.
        if (lessonNumber == 1) {
            progressMax = 40;
            lessonItemLimit = lesson1Count;
        } else if (lessonNumber == 2) {
            progressMax = 11;
            lessonItemLimit = leftHandCount;
        } else if (lessonNumber == 3) {
            progressMax = 13;
            lessonItemLimit = grandStaffCount;
        } else if (lessonNumber == 4) {
            progressMax = 4;
            lessonItemLimit = timeSignatureCount;
        } else if (lessonNumber == 5) {
            progressMax = 4;
            lessonItemLimit = lesson5Count;
        } else if (lessonNumber == 6) {
            progressMax = 21;
            lessonItemLimit = lesson6Count;
        } else if (lessonNumber == 7) {
            progressMax = 8;
            lessonItemLimit = harmonicCount;
        } else if (lessonNumber == 8) {
            progressMax = 12;
            lessonItemLimit = lesson8Count;
        } else if (lessonNumber == 9) {
            progressMax = 7;
            lessonItemLimit = lesson9Count;
        } else if (lessonNumber == 10) {
            progressMax = 13;
            lessonItemLimit = lesson10Count;
        } else if (lessonNumber == 11) {
            progressMax = 25;
            lessonItemLimit = lesson11Count;
        } else if (lessonNumber == 12) {
            progressMax = 10;
            lessonItemLimit = lesson12Count;
        } else if (lessonNumber == 13) {
            progressMax = 16;
            lessonItemLimit = lesson13Count;
        } else if (lessonNumber == 14) {
            progressMax = 37;
            lessonItemLimit = lesson14Count;
        } else if (lessonNumber == 15) {
            progressMax = 19;
            lessonItemLimit = lesson15Count;
        } else if (lessonNumber == 16) {
            progressMax = 9;
            lessonItemLimit = lesson16Count;
        } else if (lessonNumber == 17) {
            progressMax = 15;
            lessonItemLimit = lesson17Count;
        } else if (lessonNumber == 18) {
            progressMax = 12;
            lessonItemLimit = lesson18Count;
        } else if (lessonNumber == 19) {
            progressMax = 14;
            lessonItemLimit = lesson19Count;
        } else if (lessonNumber == 20) {
            progressMax = 24;
            lessonItemLimit = lesson20Count;
        }

        lessonTask = new AsyncTask<String, Integer, String>() {
            // The loop index is a field of the task rather than a local, so onProgressUpdate on
            // the UI thread can show it in the item count of the message.
            int i;
            // Bound of this lesson, copied from lessonItemLimit when the task is created.
            final int itemLimit = lessonItemLimit;

            @Override
            protected void onPreExecute() {
                try {
                    // onPreExecute runs on the UI thread before doInBackground starts. Building
                    // and showing the dialog is wrapped, so a failure there is printed and the
                    // download still goes ahead.
                    progressDialog = new ProgressDialog(context);
                    progressDialog.setMessage(context.getResources().getString(R.string.lesson) + " " + lessonNumber + "... 0%... " +
                            context.getResources().getString(R.string.just_a_moment));
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    // The back key closes the dialog, but no cancel listener is attached here, so
                    // the task keeps downloading; cancelDownloads is what stops it. Touches
                    // outside the dialog are ignored.
                    progressDialog.setCancelable(true);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected String doInBackground(String... sUrl) {

                InputStream input = null;
                OutputStream output = null;
                File partial = null;
                File file = new File(dir);
                if (!file.exists()) {
                    file.mkdirs();
                }
                downloadDir = file;
                try {
                    String downloadUrl = "", src = "";
                    // isCancelled is tested only here, before each index, so a cancel arriving
                    // mid-file lets the current copy carry on unless the interrupt ends it. For
                    // lesson 9 the bound is 13 and the loop makes 14 passes.
                    for (i = 0; i <= itemLimit && !isCancelled(); i++) {
                        // Written before the link is known, so empty indices and skipped files
                        // also advance the count that the next progress update reports.
                        progressCurrent = i;
                        // The getter is chosen from the static lessonNumber on every pass. The
                        // chain raises lessonNumber only in onPostExecute, after this loop has
                        // returned, so one task reads the same lesson throughout.
                        if (lessonNumber == 1) downloadUrl = getLesson1Url(i);
                        else if (lessonNumber == 2) downloadUrl = getLesson2Url(i);
                        else if (lessonNumber == 3) downloadUrl = getLesson3Url(i);
                        else if (lessonNumber == 4) downloadUrl = getLesson4Url(i);
                        else if (lessonNumber == 5) downloadUrl = getLesson5Url(i);
                        else if (lessonNumber == 6) downloadUrl = getLesson6Url(i);
                        else if (lessonNumber == 7) downloadUrl = getLesson7Url(i);
                        else if (lessonNumber == 8) downloadUrl = getLesson8Url(i);
                        else if (lessonNumber == 9) downloadUrl = getLesson9Url(i);
                        else if (lessonNumber == 10) downloadUrl = getLesson10Url(i);
                        else if (lessonNumber == 11) downloadUrl = getLesson11Url(i);
                        else if (lessonNumber == 12) downloadUrl = getLesson12Url(i);
                        else if (lessonNumber == 13) downloadUrl = getLesson13Url(i);
                        else if (lessonNumber == 14) downloadUrl = getLesson14Url(i);
                        else if (lessonNumber == 15) downloadUrl = getLesson15Url(i);
                        else if (lessonNumber == 16) downloadUrl = getLesson16Url(i);
                        else if (lessonNumber == 17) downloadUrl = getLesson17Url(i);
                        else if (lessonNumber == 18) downloadUrl = getLesson18Url(i);
                        else if (lessonNumber == 19) downloadUrl = getLesson19Url(i);
                        else if (lessonNumber == 20) downloadUrl = getLesson20Url(i);

                        // For an index with no link neither pattern matches, src keeps the name
                        // from the pass before, and the existence test sees that earlier file. In
                        // lesson 4, index 4 has no link, so src stays the_bottom_number.mp3 from
                        // index 3 and nothing is fetched.
                        if (downloadUrl.contains(".com/s") || downloadUrl.contains("lesson-files.example")) {
                            // The last path segment leaves out the query, so a link ending in
                            // quiz.mp3?dl=1 is saved as quiz.mp3. The same name turns up in
                            // several getters, for example chord_symbol_c.mp3 in lessons 11, 12,
                            // 15 and 16, so within one dir it is fetched once and then skipped.
                            src = Uri.parse(downloadUrl).getLastPathSegment();
                        }
                        File downloadFile = new File(dir + "/" + src);
                        // Skipping names already present is what makes a retry cheap: only the
                        // lesson's missing files are requested, and only those publish progress.
                        if (!downloadFile.exists()) {

                            URL url = LessonHost.url(downloadUrl);
                            URLConnection conn = url.openConnection();
                            conn.connect();

                            // getContentLength is the body size the server states; it is the
                            // divisor for the per-file percentage published in the copy loop.
                            int lengthOfFile = conn.getContentLength();

                            // The bytes come from url.openStream, a connection of its own; conn
                            // serves here only to read the length.
                            input = new BufferedInputStream(url.openStream());
                            // Marks the file as in progress before its stream is created, so an
                            // exception from here until the close leads the catch to delete it.
                            partial = downloadFile;
                            output = new FileOutputStream(dir + "/" + src);
                            byte data[] = new byte[1024];
                            long total = 0;
                            int count;
                            while ((count = input.read(data)) != -1) {
                                // total is a long, so total * 100 cannot overflow for large files.
                                // Example: after 51,200 of 204,800 bytes, 5,120,000 / 204,800 = 25
                                // is published. One update goes out per block of up to 1024 bytes.
                                total += count;
                                // publishing the progress....
                                publishProgress((int) (total * 100 / lengthOfFile));
                                output.write(data, 0, count);
                            }
                            output.flush();
                            output.close();
                            // Cleared only after output.close succeeds, so a failure in
                            // input.close or at a later index does not delete this finished file.
                            partial = null;
                            input.close();
                        }
                    }
                } catch (Exception e) {
                    // A failure ends this lesson's loop. onPostExecute still runs and stops the
                    // chain at this lesson, and no failure flag is set here.
                    closeQuietly(output);
                    closeQuietly(input);
                    if (partial != null) {
                        partial.delete();
                    }
                    e.printStackTrace();
                    // Downstream only whether this is null matters; the text of the message is not
                    // shown to the user.
                    return e.toString();
                }
                // Reached when the loop runs out of indices or sees a cancel. Only in the first
                // case does onPostExecute run and advance the chain, since a cancelled task gets
                // onCancelled instead.
                return null;
            }

            @Override
            protected void onProgressUpdate(Integer... progress) {
                // progress[0] is the percentage of the current file's bytes, so the bar refills
                // for each downloaded file, while the message text carries the share of the
                // lesson's items.
                progressDialog.setProgress(progress[0]);
                // Example for lesson 3, where progressMax is 13: at index 10 the share is 1000 /
                // 13 = 76 with the fraction dropped; from index 13 on it is capped at 100,
                // although the loop runs on to 17.
                progressPercent = computePercent(progressCurrent, progressMax);
                // Once the share is capped, the message switches to the completing text without a
                // count, even while the last indices are still being fetched.
                if (progressPercent == 100) {
                    progressDialog.setMessage(context.getResources().getString(R.string.completing) + " " +
                            context.getResources().getString(R.string.lesson) + " " + lessonNumber + ".. " +
                            context.getResources().getString(R.string.just_a_moment));
                } else
                    progressDialog.setMessage(context.getResources().getString(R.string.lesson) + " " + lessonNumber + ".. " + progressPercent + "%... " +
                            context.getResources().getString(R.string.just_a_moment) + "..." + i + "/" + progressMax);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // Dismissed before the chain goes on, because the next step's onPreExecute builds
                // a fresh dialog and stores it in the same static field; the old one would then
                // have no reference left to close it with.
                progressDialog.dismiss();
                // lessonTask still refers to this same task here; the recursive call below stores
                // the next lesson's task in its place.
                if (lessonTask != null && lessonTask.getStatus() == AsyncTask.Status.RUNNING) {
                    lessonTask.cancel(true);
                }
                // Advance before recursing. The call below reads lessonNumber to choose the
                // lesson, and without the increment the same lesson would start again.
                // A failed lesson stops the chain, and the next call starts it again.
                if (s != null) return;
                lessonNumber++;
                // The call only builds and queues the next task and then returns, so the chain
                // does not deepen the UI-thread stack from lesson to lesson.
                downloadLessonsSequentially(dir, context);
            }

            @Override
            protected void onCancelled() {
                super.onCancelled();
            }
        };

        // Same executor choice as the other tasks, so a sequential step can run while a batch
        // download started elsewhere is also working.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            lessonTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            lessonTask.execute("");
        }
    }

    /**
     * Lesson 20 has a link at every index from 1 to 26 and none at 0; lesson20Count is 26, so the
     * loop reaches every entry.
     */
    public static String getLesson20Url(int i) {
        String downloadUrl = "";
        if (i == 1) downloadUrl = "https://www.dropbox.com/s/yrf40ghr9tkptx5/fingers_agility.mp3?dl=1";
        else if (i == 2) downloadUrl = "https://www.dropbox.com/s/08g2oypoz06j2j8/problem_of_developing.mp3?dl=1";
        else if (i == 3) downloadUrl = "https://www.dropbox.com/s/9aeiznixbc1r3bp/by_this_time.mp3?dl=1";
        else if (i == 4) downloadUrl = "https://www.dropbox.com/s/ea7w53smbs8nxyo/some_fingers.mp3?dl=1";
        else if (i == 5) downloadUrl = "https://www.dropbox.com/s/v5ocm8auhiim6bw/the_fifth_is.mp3?dl=1";
        else if (i == 6) downloadUrl = "https://www.dropbox.com/s/hakgsixv73lavel/special_exercise.mp3?dl=1";
        else if (i == 7) downloadUrl = "https://www.dropbox.com/s/s3pqqduggz90tbp/the_fourth_is.mp3?dl=1";
        else if (i == 8) downloadUrl = "https://www.dropbox.com/s/39amq2wjdwffaq9/it_is_the_only.mp3?dl=1";
        else if (i == 9) downloadUrl = "https://www.dropbox.com/s/rptozremec4oy3r/fingers_by.mp3?dl=1";
        else if (i == 10) downloadUrl = "https://www.dropbox.com/s/ako06w9lchtajfv/the_third.mp3?dl=1";
        else if (i == 11) downloadUrl = "https://www.dropbox.com/s/czf6fcse7y50nn9/they_can.mp3?dl=1";
        else if (i == 12) downloadUrl = "https://www.dropbox.com/s/otqelgqcj21ea0f/the_first.mp3?dl=1";
        else if (i == 13) downloadUrl = "https://www.dropbox.com/s/d0ch7tj26ujqnnb/its_muscles.mp3?dl=1";
        else if (i == 14) downloadUrl = "https://www.dropbox.com/s/jsskrbp3cu40goq/but_rather.mp3?dl=1";
        else if (i == 15) downloadUrl = "https://www.dropbox.com/s/xrl4x40svitxpjr/this_makes_it.mp3?dl=1";
        else if (i == 16) downloadUrl = "https://www.dropbox.com/s/6q3gbbjef47lym3/for_playing.mp3?dl=1";
        else if (i == 17) downloadUrl = "https://www.dropbox.com/s/298j1nl7car5u5s/but_in.mp3?dl=1";
        else if (i == 18) downloadUrl = "https://www.dropbox.com/s/f3daxlb9f5dy9n6/and_is_thus.mp3?dl=1";
        else if (i == 19) downloadUrl = "https://www.dropbox.com/s/uff146mmylhx4ve/ff_illustration.mp3?dl=1";
        else if (i == 20) downloadUrl = "https://www.dropbox.com/s/0ju73x80iqoryu2/as_viewed.mp3?dl=1";
        else if (i == 21) downloadUrl = "https://www.dropbox.com/s/f3lskus442mp2z5/most_awkward.mp3?dl=1";
        else if (i == 22) downloadUrl = "https://www.dropbox.com/s/hgjmrd1pokuv53n/strongest_most_agile.mp3?dl=1";
        else if (i == 23) downloadUrl = "https://www.dropbox.com/s/p05s1owt57ya5n2/least_independent.mp3?dl=1";
        else if (i == 24) downloadUrl = "https://www.dropbox.com/s/yprxjikmy2myqwv/smallest_weakest.mp3?dl=1";
        else if (i == 25) downloadUrl = "https://www.dropbox.com/s/rzxco1eyysg2giq/tendons_bringing.mp3?dl=1";
        else if (i == 26) downloadUrl = "https://www.dropbox.com/s/4od3dz9gfx55cy3/congrats_brother_john.mp3?dl=1";
        return downloadUrl;
    }

    /**
     * Lesson 19 has no link at 0, 7 or 15, and its bound lesson19Count is 20, its last entry.
     * rh_on_the.mp3 and lh_on_the.mp3 also appear in getLesson18Url, so whichever of the two
     * lessons is fetched first into a dir supplies them to the other.
     */
    public static String getLesson19Url(int i) {
        String downloadUrl = "";
        if (i == 1) downloadUrl = "https://www.dropbox.com/s/j1gg7oyrobk4gbf/writing_in_g_position.mp3?dl=1";
        else if (i == 2) downloadUrl = "https://www.dropbox.com/s/puthscfdyfzhefw/rh_on_the.mp3?dl=1";
        else if (i == 3) downloadUrl = "https://www.dropbox.com/s/imhj336nnzb1n7v/lh_on_the.mp3?dl=1";
        else if (i == 4) downloadUrl = "https://www.dropbox.com/s/xt673nw6i6v6j27/the_band_leader.mp3?dl=1";
        else if (i == 5) downloadUrl = "https://www.dropbox.com/s/8aixqdllwhissdj/moderately_fast_like.mp3?dl=1";
        else if (i == 6) downloadUrl = "https://www.dropbox.com/s/onfxfdxqb0xr95c/are_you_ready.mp3?dl=1";
        else if (i == 8) downloadUrl = "https://www.dropbox.com/s/dqbsyy350jm8oxe/the_sharp_sign.mp3?dl=1";
        else if (i == 9) downloadUrl = "https://www.dropbox.com/s/957ssp84iyn9m5t/sharp_sign_before.mp3?dl=1";
        else if (i == 10) downloadUrl = "https://www.dropbox.com/s/egzvv7jp9h28urm/whether_black.mp3?dl=1";
        else if (i == 11) downloadUrl = "https://www.dropbox.com/s/p32kiftkz4u7do1/when_a_sharp.mp3?dl=1";
        else if (i == 12) downloadUrl = "https://www.dropbox.com/s/67alm7ncel5193b/it_applies.mp3?dl=1";
        else if (i == 13) downloadUrl = "https://www.dropbox.com/s/ev53q67o5gz3fs9/find_notes_sharp.mp3?dl=1";
        else if (i == 14) downloadUrl = "https://www.dropbox.com/s/9332lqht67pzl4g/money_cant_buy.mp3?dl=1";
        else if (i == 16) downloadUrl = "https://www.dropbox.com/s/hr9f1jk2enyxkgx/keep_playing.mp3?dl=1";
        else if (i == 17) downloadUrl = "https://www.dropbox.com/s/3bq36jraa0rfnkh/writing_sharp_sign.mp3?dl=1";
        else if (i == 18) downloadUrl = "https://www.dropbox.com/s/xypdhlt3c8tw7oy/its_simple.mp3?dl=1";
        else if (i == 19) downloadUrl = "https://www.dropbox.com/s/5ai8benzckmw2ls/first_draw_the.mp3?dl=1";
        else if (i == 20) downloadUrl = "https://www.dropbox.com/s/wt2qqajjbkr1wgu/then_add_the.mp3?dl=1";
        return downloadUrl;
    }

    /**
     * Lesson 18 leaves indices 0, 7, 11, 13, 14, 19 and 21 to 23 empty; lesson18Count is 24, its
     * last entry. a_friend_like.mp3 at index 20 has the same link as index 12 of
     * getInfoBatchTwoUrl, so in a shared dir either download satisfies both checks.
     */
    public static String getLesson18Url(int i) {
        String downloadUrl = "";
        if (i == 1) downloadUrl = "https://www.dropbox.com/s/c8bqf63kk0aznez/g_position.mp3?dl=1";
        else if (i == 2) downloadUrl = "https://www.dropbox.com/s/67c1zowqkoglk94/until_now.mp3?dl=1";
        else if (i == 3) downloadUrl = "https://www.dropbox.com/s/xwlhbqot9g2mwlq/now_you_will.mp3?dl=1";
        else if (i == 4) downloadUrl = "https://www.dropbox.com/s/puthscfdyfzhefw/rh_on_the.mp3?dl=1";
        else if (i == 5) downloadUrl = "https://www.dropbox.com/s/imhj336nnzb1n7v/lh_on_the.mp3?dl=1";
        else if (i == 6) downloadUrl = "https://www.dropbox.com/s/zoou7kub1g6lm3t/play_say_note.mp3?dl=1";
        else if (i == 8) downloadUrl = "https://www.dropbox.com/s/3e1udyij1lqe4ug/intervals_in_g_position.mp3?dl=1";
        else if (i == 9) downloadUrl = "https://www.dropbox.com/s/kqw4emfpedcuim2/melodics_in_g_position.mp3?dl=1";
        else if (i == 10) downloadUrl = "https://www.dropbox.com/s/8hli12bd5hcxvwy/say_the_name_of_interval.mp3?dl=1";
        else if (i == 12) downloadUrl = "https://www.dropbox.com/s/x0yhs9itsshnp3u/harmonics_in_g_position.mp3?dl=1";
        else if (i == 15) downloadUrl = "https://www.dropbox.com/s/4od3dz9gfx55cy3/congrats_brother_john.mp3?dl=1";
        else if (i == 16) downloadUrl = "https://www.dropbox.com/s/8a2a9byd8lkq07y/love_somebody.mp3?dl=1";
        else if (i == 17) downloadUrl = "https://www.dropbox.com/s/wrkjagt1tem27uj/before_playing.mp3?dl=1";
        else if (i == 18) downloadUrl = "https://www.dropbox.com/s/h6etndlv8t7ipmp/naming_each.mp3?dl=1";
        else if (i == 20) downloadUrl = "https://www.dropbox.com/s/w0428zb4wx71kw3/a_friend_like.mp3?dl=1";
        else if (i == 24) downloadUrl = "https://www.dropbox.com/s/hr9f1jk2enyxkgx/keep_playing.mp3?dl=1";
        return downloadUrl;
    }

    /**
     * Lesson 17 has no link at 0, 14, 17, 18 or 22, and lesson17Count is 23, its last entry.
     * Because both the download and hasLesson17Files read this getter, changing an entry changes
     * what is fetched and what is required together.
     */
    public static String getLesson17Url(int i) {
        String downloadUrl = "";
        if (i == 1) downloadUrl = "https://www.dropbox.com/s/vmxnwavxtloubl5/the_f_major_chord_lh.mp3?dl=1";
        else if (i == 2) downloadUrl = "https://www.dropbox.com/s/z6fnfgjct4gxrcg/the_notes_of_f.mp3?dl=1";
        else if (i == 3) downloadUrl = "https://www.dropbox.com/s/x3idz7ktm0fqoau/when_moving_from.mp3?dl=1";
        else if (i == 4) downloadUrl = "https://www.dropbox.com/s/n5ortdcam6hls80/it_is_easier.mp3?dl=1";
        else if (i == 5) downloadUrl = "https://www.dropbox.com/s/gm8g3tmgl39gopf/this_allows.mp3?dl=1";
        else if (i == 6) downloadUrl = "https://www.dropbox.com/s/pnhc81mu2a80hbb/practice_chan.mp3?dl=1";
        else if (i == 7) downloadUrl = "https://www.dropbox.com/s/bk3u1qkyf5txgu0/the_common_tone_c_one.mp3?dl=1";
        else if (i == 8) downloadUrl = "https://www.dropbox.com/s/a66cdg9y3kpvmrv/im_gonna_lay.mp3?dl=1";
        else if (i == 9) downloadUrl = "https://www.dropbox.com/s/s3puwr4uphhe7f6/this_piece_begins.mp3?dl=1";
        else if (i == 10) downloadUrl = "https://www.dropbox.com/s/pspios3stio1mj3/the_missing_count.mp3?dl=1";
        else if (i == 11) downloadUrl = "https://www.dropbox.com/s/gs05qi005fx9z7r/notice_that_the.mp3?dl=1";
        else if (i == 12) downloadUrl = "https://www.dropbox.com/s/495atse66sk716i/measure_makes.mp3?dl=1";
        else if (i == 13) downloadUrl = "https://www.dropbox.com/s/ihkbxkumcrhoay4/play_say_chord_names.mp3?dl=1";
        else if (i == 15) downloadUrl = "https://www.dropbox.com/s/4od3dz9gfx55cy3/congrats_brother_john.mp3?dl=1";
        else if (i == 16) downloadUrl = "https://www.dropbox.com/s/2m5luyqwqkfbkxc/the_f_major_chord_rh.mp3?dl=1";
        else if (i == 19) downloadUrl = "https://www.dropbox.com/s/uw1axvwdownwbuc/waltzing_chords.mp3?dl=1";
        else if (i == 20) downloadUrl = "https://www.dropbox.com/s/7onsboe6rgg2c08/play_and_count.mp3?dl=1";
        else if (i == 21) downloadUrl = "https://www.dropbox.com/s/p91ih36czhjnq0b/play_saying.mp3?dl=1";
        else if (i == 23) downloadUrl = "https://www.dropbox.com/s/hr9f1jk2enyxkgx/keep_playing.mp3?dl=1";
        return downloadUrl;
    }

    /**
     * Lesson 16 has no link at 0, 5, 6, 12, 17, 19, 20, 28 or 29; lesson16Count is 33. Many names
     * match getLesson15Url, such as practice_chang.mp3 and warm_up_using_c.mp3, while a few
     * differ, such as saints_go_with_lh_rh.mp3 here against saints_go_with_rh_lh.mp3 there.
     */
    public static String getLesson16Url(int i) {
        String downloadUrl = "";
        if (i == 1) downloadUrl = "https://www.dropbox.com/s/fjle8dz30ckp0wj/intro_a_rh.mp3?dl=1";
        else if (i == 2) downloadUrl = "https://www.dropbox.com/s/kldd7rujaklecnb/to_find_a_rh.mp3?dl=1";
        else if (i == 3) downloadUrl = "https://www.dropbox.com/s/7rqvpd3febdhmq9/shift_all.mp3?dl=1";
        else if (i == 4) downloadUrl = "https://www.dropbox.com/s/1ic305poewqfo1u/play_slowly.mp3?dl=1";
        else if (i == 7) downloadUrl = "https://www.dropbox.com/s/4od3dz9gfx55cy3/congrats_brother_john.mp3?dl=1";
        else if (i == 8) downloadUrl = "https://www.dropbox.com/s/7ex65adsyrbzkd2/great_job_keep.mp3?dl=1";
        else if (i == 9) downloadUrl = "https://www.dropbox.com/s/75g4l847n1b8h5l/c_f_chords_rh.mp3?dl=1";
        else if (i == 10) downloadUrl = "https://www.dropbox.com/s/7ez8wx0rk1tnsum/chord_symbol_c.mp3?dl=1";
        else if (i == 11) downloadUrl = "https://www.dropbox.com/s/6f6046hm6j09yha/chord_symbol_f.mp3?dl=1";
        else if (i == 13) downloadUrl = "https://www.dropbox.com/s/aaz52jb9pqhgz0u/practice_chang.mp3?dl=1";
        else if (i == 14) downloadUrl = "https://www.dropbox.com/s/9a5sa1jv3n17vae/first_finger_plays_c.mp3?dl=1";
        else if (i == 15) downloadUrl = "https://www.dropbox.com/s/y8evb7yoxjtae5x/third_finger_moves.mp3?dl=1";
        else if (i == 16) downloadUrl = "https://www.dropbox.com/s/8cav8wl4rzte66l/practice_slowly.mp3?dl=1";
        else if (i == 18) downloadUrl = "https://www.dropbox.com/s/rh6hwzazmj2nc96/warm_up_using_c.mp3?dl=1";
        else if (i == 21) downloadUrl = "https://www.dropbox.com/s/q0lptqctcficdzj/saints_go_marching.mp3?dl=1";
        else if (i == 22) downloadUrl = "https://www.dropbox.com/s/v8uaabi9xu3wepe/saints_go_with_lh_rh.mp3?dl=1";
        else if (i == 23) downloadUrl = "https://www.dropbox.com/s/e7z47eu81io8rur/real_piano_needed.mp3?dl=1";
        else if (i == 24) downloadUrl = "https://www.dropbox.com/s/jyf574hzjfne4fx/real_piano_needed_two.mp3?dl=1";
        else if (i == 25) downloadUrl = "https://www.dropbox.com/s/1inrg2om3cte25b/no_detecting_hits.mp3?dl=1";
        else if (i == 26) downloadUrl = "https://www.dropbox.com/s/onfxfdxqb0xr95c/are_you_ready.mp3?dl=1";
        else if (i == 27) downloadUrl = "https://www.dropbox.com/s/8bdtsz94lvobupa/lets_get_wild.mp3?dl=1";
        else if (i == 30) downloadUrl = "https://www.dropbox.com/s/zwq1axc0rvuex3i/after_you_have.mp3?dl=1";
        else if (i == 31) downloadUrl = "https://www.dropbox.com/s/2tfwi3uex060039/instead_of_playing.mp3?dl=1";
        else if (i == 32) downloadUrl = "https://www.dropbox.com/s/qi4qf2goy6mcis6/youll_be_playing.mp3?dl=1";
        else if (i == 33) downloadUrl = "https://www.dropbox.com/s/j3ckdk25syo3heo/congrats_great_job.mp3?dl=1";
        return downloadUrl;
    }

    /**
     * Lesson 15 has no link at 0, 5, 6, 12, 17, 20, 28 or 29; lesson15Count is 35, its last entry,
     * and progressMax for this lesson is 19, so the share is capped well before the loop ends.
     */
    public static String getLesson15Url(int i) {
        String downloadUrl = "";
        if (i == 1) downloadUrl = "https://www.dropbox.com/s/cx6r5ihpocx5d0a/intro_a_lh.mp3?dl=1";
        else if (i == 2) downloadUrl = "https://www.dropbox.com/s/5z4h9p3j9juckx8/to_find_a_lh.mp3?dl=1";
        else if (i == 3) downloadUrl = "https://www.dropbox.com/s/szypykef6d7e2ox/to_find_a_lh_two.mp3?dl=1";
        else if (i == 4) downloadUrl = "https://www.dropbox.com/s/1ic305poewqfo1u/play_slowly.mp3?dl=1";
        else if (i == 7) downloadUrl = "https://www.dropbox.com/s/4od3dz9gfx55cy3/congrats_brother_john.mp3?dl=1";
        else if (i == 8) downloadUrl = "https://www.dropbox.com/s/sn7pvxifzy8yn5y/intro_f_major.mp3?dl=1";
        else if (i == 9) downloadUrl = "https://www.dropbox.com/s/poj6cgsudq87bab/the_c_major_chord.mp3?dl=1";
        else if (i == 10) downloadUrl = "https://www.dropbox.com/s/7ez8wx0rk1tnsum/chord_symbol_c.mp3?dl=1";
        else if (i == 11) downloadUrl = "https://www.dropbox.com/s/6f6046hm6j09yha/chord_symbol_f.mp3?dl=1";
        else if (i == 13) downloadUrl = "https://www.dropbox.com/s/aaz52jb9pqhgz0u/practice_chang.mp3?dl=1";
        else if (i == 14) downloadUrl = "https://www.dropbox.com/s/l3zxdm98s3n6yeq/the_fifth_finger.mp3?dl=1";
        else if (i == 15) downloadUrl = "https://www.dropbox.com/s/3lppx5dmyooy07b/the_second.mp3?dl=1";
        else if (i == 16) downloadUrl = "https://www.dropbox.com/s/jgj7fyukdletyw7/only_the_first.mp3?dl=1";
        else if (i == 18) downloadUrl = "https://www.dropbox.com/s/rh6hwzazmj2nc96/warm_up_using_c.mp3?dl=1";
        else if (i == 19) downloadUrl = "https://www.dropbox.com/s/8cav8wl4rzte66l/practice_slowly.mp3?dl=1";
        else if (i == 21) downloadUrl = "https://www.dropbox.com/s/q0lptqctcficdzj/saints_go_marching.mp3?dl=1";
        else if (i == 22) downloadUrl = "https://www.dropbox.com/s/uaozwnbudr36apn/saints_go_with_rh_lh.mp3?dl=1";
        else if (i == 23) downloadUrl = "https://www.dropbox.com/s/e7z47eu81io8rur/real_piano_needed.mp3?dl=1";
        else if (i == 24) downloadUrl = "https://www.dropbox.com/s/jyf574hzjfne4fx/real_piano_needed_two.mp3?dl=1";
        else if (i == 25) downloadUrl = "https://www.dropbox.com/s/1inrg2om3cte25b/no_detecting_hits.mp3?dl=1";
        else if (i == 26) downloadUrl = "https://www.dropbox.com/s/onfxfdxqb0xr95c/are_you_ready.mp3?dl=1";
        else if (i == 27) downloadUrl = "https://www.dropbox.com/s/8bdtsz94lvobupa/lets_get_wild.mp3?dl=1";
        else if (i == 30) downloadUrl = "https://www.dropbox.com/s/tbxxv4g9p80jgvn/incomplete_measure.mp3?dl=1";
        else if (i == 31) downloadUrl = "https://www.dropbox.com/s/s9impdwpniee5ba/the_first_measure.mp3?dl=1";
        else if (i == 32) downloadUrl = "https://www.dropbox.com/s/pspios3stio1mj3/the_missing_count.mp3?dl=1";
        else if (i == 33) downloadUrl = "https://www.dropbox.com/s/n9qcydwu4d8ab2h/when_you_repeat.mp3?dl=1";
        else if (i == 34) downloadUrl = "https://www.dropbox.com/s/9klt65m5eyd8a7k/when_you_play_the.mp3?dl=1";
        else if (i == 35) downloadUrl = "https://www.dropbox.com/s/7ex65adsyrbzkd2/great_job_keep.mp3?dl=1";
        return downloadUrl;
    }

    /**
     * The largest table: links at 45 of the indices 0 to 51, with 0, 11, 18, 27, 36, 38 and 45
     * empty. progressMax for lesson 14 is 37, so the message reaches its cap at index 37 with 14
     * indices still to go.
     */
    public static String getLesson14Url(int i) {
        String downloadUrl = "";
        if (i == 1) downloadUrl = "https://www.dropbox.com/s/qsbir0fbzlvn0du/new_time_signature.mp3?dl=1";
        else if (i == 2) downloadUrl = "https://www.dropbox.com/s/kw1zao2dj1t7uus/three_means.mp3?dl=1";
        else if (i == 3) downloadUrl = "https://www.dropbox.com/s/o0dcxjq26gpypaw/four_means_two.mp3?dl=1";
        else if (i == 4) downloadUrl = "https://www.dropbox.com/s/h79t584g1pl1j7y/a_dotted_half_note.mp3?dl=1";
        else if (i == 5) downloadUrl = "https://www.dropbox.com/s/ot1mcooi0y3kuuc/plus_one_count.mp3?dl=1";
        else if (i == 6) downloadUrl = "https://www.dropbox.com/s/zuuely3thjct7kn/count.mp3?dl=1";
        else if (i == 7) downloadUrl = "https://www.dropbox.com/s/rnjcq3c1g7r1frn/clap_one.mp3?dl=1";
        else if (i == 8) downloadUrl = "https://www.dropbox.com/s/tvaq5d7xg7xxmvz/clap_two.mp3?dl=1";
        else if (i == 9) downloadUrl = "https://www.dropbox.com/s/9k3amagtata9fcc/rockets.mp3?dl=1";
        else if (i == 10) downloadUrl = "https://www.dropbox.com/s/1inrg2om3cte25b/no_detecting_hits.mp3?dl=1";
        else if (i == 12) downloadUrl = "https://www.dropbox.com/s/inf168hofyhrx3s/play_rockets_again.mp3?dl=1";
        else if (i == 13) downloadUrl = "https://www.dropbox.com/s/ipdle2aof7okndg/the_rests_at.mp3?dl=1";
        else if (i == 14) downloadUrl = "https://www.dropbox.com/s/wixomfzuozt20mw/time_to_move.mp3?dl=1";
        else if (i == 15) downloadUrl = "https://www.dropbox.com/s/55rjckbjfqiejjf/play_rockets_one_more.mp3?dl=1";
        else if (i == 16) downloadUrl = "https://www.dropbox.com/s/fxzangnpus1a8yl/the_second_line.mp3?dl=1";
        else if (i == 17) downloadUrl = "https://www.dropbox.com/s/cboz98k7g5n79x0/this_excellent.mp3?dl=1";
        else if (i == 19) downloadUrl = "https://www.dropbox.com/s/4od3dz9gfx55cy3/congrats_brother_john.mp3?dl=1";
        else if (i == 20) downloadUrl = "https://www.dropbox.com/s/0uhjsijmc9qhgvi/reviewing_dynamics.mp3?dl=1";
        else if (i == 21) downloadUrl = "https://www.dropbox.com/s/i5vrm972abpnvls/dynamic_signs.mp3?dl=1";
        else if (i == 22) downloadUrl = "https://www.dropbox.com/s/orcthj2vb7ncng0/forte.mp3?dl=1";
        else if (i == 23) downloadUrl = "https://www.dropbox.com/s/0nij7d7psgbu99b/mezzo_forte.mp3?dl=1";
        else if (i == 24) downloadUrl = "https://www.dropbox.com/s/4u6v88m8pwngo8a/play_carefully_observing.mp3?dl=1";
        else if (i == 25) downloadUrl = "https://www.dropbox.com/s/uji5dkv70bn3llh/notice_that_a.mp3?dl=1";
        else if (i == 26) downloadUrl = "https://www.dropbox.com/s/cuk765o8n0uww5d/silence_for.mp3?dl=1";
        else if (i == 28) downloadUrl = "https://www.dropbox.com/s/vtwyc16cku0af4v/slurs_legato_playing.mp3?dl=1";
        else if (i == 29) downloadUrl = "https://www.dropbox.com/s/k4kz0z0lbjb62jp/a_slur.mp3?dl=1";
        else if (i == 30) downloadUrl = "https://www.dropbox.com/s/jn5teki44sc8lb6/slurs_mean.mp3?dl=1";
        else if (i == 31) downloadUrl = "https://www.dropbox.com/s/wl61x14vdcq0agp/slurs_often_divide.mp3?dl=1";
        else if (i == 32) downloadUrl = "https://www.dropbox.com/s/u02s4k2abbrk9mc/a_phrase_is.mp3?dl=1";
        else if (i == 33) downloadUrl = "https://www.dropbox.com/s/yzzjr67fqwda4wl/what_can_i_share.mp3?dl=1";
        else if (i == 34) downloadUrl = "https://www.dropbox.com/s/e7z47eu81io8rur/real_piano_needed.mp3?dl=1";
        else if (i == 35) downloadUrl = "https://www.dropbox.com/s/jyf574hzjfne4fx/real_piano_needed_two.mp3?dl=1";
        else if (i == 37) downloadUrl = "https://www.dropbox.com/s/onfxfdxqb0xr95c/are_you_ready.mp3?dl=1";
        else if (i == 39) downloadUrl = "https://www.dropbox.com/s/j3ckdk25syo3heo/congrats_great_job.mp3?dl=1";
        else if (i == 40) downloadUrl = "https://www.dropbox.com/s/jwi5txtgkw71z31/day_is_done.mp3?dl=1";
        else if (i == 41) downloadUrl = "https://www.dropbox.com/s/eca6hqvfv92ifw4/play_rh.mp3?dl=1";
        else if (i == 42) downloadUrl = "https://www.dropbox.com/s/ztx3tnz49mo27da/play_rh_again.mp3?dl=1";
        else if (i == 43) downloadUrl = "https://www.dropbox.com/s/oiio3w4xvdd9v59/connect_the_notes.mp3?dl=1";
        else if (i == 44) downloadUrl = "https://www.dropbox.com/s/v133ot5rblcxrmt/play_with_hands_together.mp3?dl=1";
        else if (i == 46) downloadUrl = "https://www.dropbox.com/s/7ex65adsyrbzkd2/great_job_keep.mp3?dl=1";
        else if (i == 47) downloadUrl = "https://www.dropbox.com/s/4xt6wdr2o4zbfw7/slurs_ties.mp3?dl=1";
        else if (i == 48) downloadUrl = "https://www.dropbox.com/s/v6mjvmk6nytb8t3/if_notes_different.mp3?dl=1";
        else if (i == 49) downloadUrl = "https://www.dropbox.com/s/q52zjj4kmh4i5s8/if_notes_same.mp3?dl=1";
        else if (i == 50) downloadUrl = "https://www.dropbox.com/s/dyivbmi9jsd31t4/connect_notes_legato.mp3?dl=1";
        else if (i == 51) downloadUrl = "https://www.dropbox.com/s/eaz4wugj4uzzdnn/hold_notes.mp3?dl=1";
        return downloadUrl;
    }

    /**
     * Lesson 13 has no link at 0, 13, 17 to 19, 23 or 25 to 27; lesson13Count is 29, its last
     * entry.
     */
    public static String getLesson13Url(int i) {
        String downloadUrl = "";
        if (i == 1) downloadUrl = "https://www.dropbox.com/s/rpgqosq8d1ge31q/the_g_chord_lh.mp3?dl=1";
        else if (i == 2) downloadUrl = "https://www.dropbox.com/s/odypohe6ss4ix9m/the_construction.mp3?dl=1";
        else if (i == 3) downloadUrl = "https://www.dropbox.com/s/nc4pvpz08hnshjh/for_now.mp3?dl=1";
        else if (i == 4) downloadUrl = "https://www.dropbox.com/s/9c2km042wnx58hy/it_is_easy.mp3?dl=1";
        else if (i == 5) downloadUrl = "https://www.dropbox.com/s/y6djk5exuiz9m8v/because_both.mp3?dl=1";
        else if (i == 6) downloadUrl = "https://www.dropbox.com/s/cx9zudoncjtt0n6/practice_changing_from.mp3?dl=1";
        else if (i == 7) downloadUrl = "https://www.dropbox.com/s/dp32nwgp4544p7y/the_common_tone.mp3?dl=1";
        else if (i == 8) downloadUrl = "https://www.dropbox.com/s/sc21bg1rhf4p7vd/chord_symbols.mp3?dl=1";
        else if (i == 9) downloadUrl = "https://www.dropbox.com/s/kclrb9hxkrgiryz/the_symbol_for_C.mp3?dl=1";
        else if (i == 10) downloadUrl = "https://www.dropbox.com/s/ti03uuxi9qasui3/the_symbol_for_G.mp3?dl=1";
        else if (i == 11) downloadUrl = "https://www.dropbox.com/s/7onsboe6rgg2c08/play_and_count.mp3?dl=1";
        else if (i == 12) downloadUrl = "https://www.dropbox.com/s/ihkbxkumcrhoay4/play_say_chord_names.mp3?dl=1";
        else if (i == 14) downloadUrl = "https://www.dropbox.com/s/dpuc85dlj477d79/remember_when.mp3?dl=1";
        else if (i == 15) downloadUrl = "https://www.dropbox.com/s/64dumx9wmbv0t1h/with_curved_line.mp3?dl=1";
        else if (i == 16) downloadUrl = "https://www.dropbox.com/s/krqvg94zw3799lf/hold_the_key.mp3?dl=1";
        else if (i == 20) downloadUrl = "https://www.dropbox.com/s/j3ckdk25syo3heo/congrats_great_job.mp3?dl=1";
        else if (i == 21) downloadUrl = "https://www.dropbox.com/s/7ex65adsyrbzkd2/great_job_keep.mp3?dl=1";
        else if (i == 22) downloadUrl = "https://www.dropbox.com/s/q8vle23u5tbdhm2/the_g_chord_RH.mp3?dl=1";
        else if (i == 24) downloadUrl = "https://www.dropbox.com/s/t5zepi2ua9ihmwv/the_common_tone_G.mp3?dl=1";
        else if (i == 28) downloadUrl = "https://www.dropbox.com/s/1inrg2om3cte25b/no_detecting_hits.mp3?dl=1";
        else if (i == 29) downloadUrl = "https://www.dropbox.com/s/e7z47eu81io8rur/real_piano_needed.mp3?dl=1";
        return downloadUrl;
    }

    /**
     * Lesson 12 has no link at 0, 5, 6, 17 or 20; lesson12Count is 21, its last entry.
     */
    public static String getLesson12Url(int i) {
        String downloadUrl = "";
        if (i == 1) downloadUrl = "https://www.dropbox.com/s/61gxfhm9d3v89lm/intro_b_rh.mp3?dl=1";
        else if (i == 2) downloadUrl = "https://www.dropbox.com/s/6bon3otfalh50mz/to_find_b_rh.mp3?dl=1";
        else if (i == 3) downloadUrl = "https://www.dropbox.com/s/rweczappqoyeepo/to_find_b_two_rh.mp3?dl=1";
        else if (i == 4) downloadUrl = "https://www.dropbox.com/s/1ic305poewqfo1u/play_slowly.mp3?dl=1";
        else if (i == 7) downloadUrl = "https://www.dropbox.com/s/4od3dz9gfx55cy3/congrats_brother_john.mp3?dl=1";
        else if (i == 8) downloadUrl = "https://www.dropbox.com/s/4glxh0g5jl0uq4j/c_g_chords_rh.mp3?dl=1";
        else if (i == 9) downloadUrl = "https://www.dropbox.com/s/fw0eznfy4hexbtt/it_is_very_important.mp3?dl=1";
        else if (i == 10) downloadUrl = "https://www.dropbox.com/s/qwn51dzaqdhr83w/with_the_right.mp3?dl=1";
        else if (i == 11) downloadUrl = "https://www.dropbox.com/s/ovvx051tmbtnoez/chords_are_used.mp3?dl=1";
        else if (i == 12) downloadUrl = "https://www.dropbox.com/s/7ez8wx0rk1tnsum/chord_symbol_c.mp3?dl=1";
        else if (i == 13) downloadUrl = "https://www.dropbox.com/s/0k8qxbfmvh01ey4/chord_symbol_g.mp3?dl=1";
        else if (i == 14) downloadUrl = "https://www.dropbox.com/s/chdhy027z226z0s/practice_changing.mp3?dl=1";
        else if (i == 15) downloadUrl = "https://www.dropbox.com/s/ok5ikf4kl8q80zs/the_fifth_finger_rh.mp3?dl=1";
        else if (i == 16) downloadUrl = "https://www.dropbox.com/s/dmq3bxe3kzvca4w/only_the_first_finger.mp3?dl=1";
        else if (i == 18) downloadUrl = "https://www.dropbox.com/s/jiqpmsi6s5tnxco/mary_ann.mp3?dl=1";
        else if (i == 19) downloadUrl = "https://www.dropbox.com/s/e7z47eu81io8rur/real_piano_needed.mp3?dl=1";
        else if (i == 21) downloadUrl = "https://www.dropbox.com/s/j3ckdk25syo3heo/congrats_great_job.mp3?dl=1";
        return downloadUrl;
    }

    /**
     * Lesson 11 has no link at 0, 5, 6, 17, 25 or 28; lesson11Count is 31, its last entry, and
     * progressMax is 25.
     */
    public static String getLesson11Url(int i) {
        String downloadUrl = "";
        if (i == 1) downloadUrl = "https://www.dropbox.com/s/gtcdw1aib4gwi93/intro_b_lh.mp3?dl=1";
        else if (i == 2) downloadUrl = "https://www.dropbox.com/s/ns0gf10ugg1szv9/to_find_b.mp3?dl=1";
        else if (i == 3) downloadUrl = "https://www.dropbox.com/s/qyjdqdc3wpdo9vv/to_find_b_two.mp3?dl=1";
        else if (i == 4) downloadUrl = "https://www.dropbox.com/s/1ic305poewqfo1u/play_slowly.mp3?dl=1";
        else if (i == 7) downloadUrl = "https://www.dropbox.com/s/4od3dz9gfx55cy3/congrats_brother_john.mp3?dl=1";
        else if (i == 8) downloadUrl = "https://www.dropbox.com/s/vepza0sqv0jx9er/two_important_chords.mp3?dl=1";
        else if (i == 9) downloadUrl = "https://www.dropbox.com/s/tqw99olymwl1aui/two_frequently_used.mp3?dl=1";
        else if (i == 10) downloadUrl = "https://www.dropbox.com/s/7ez8wx0rk1tnsum/chord_symbol_c.mp3?dl=1";
        else if (i == 11) downloadUrl = "https://www.dropbox.com/s/0k8qxbfmvh01ey4/chord_symbol_g.mp3?dl=1";
        else if (i == 12) downloadUrl = "https://www.dropbox.com/s/sc21bg1rhf4p7vd/chord_symbols.mp3?dl=1";
        else if (i == 13) downloadUrl = "https://www.dropbox.com/s/chdhy027z226z0s/practice_changing.mp3?dl=1";
        else if (i == 14) downloadUrl = "https://www.dropbox.com/s/s5m80a09lql60x5/the_first_finger_plays.mp3?dl=1";
        else if (i == 15) downloadUrl = "https://www.dropbox.com/s/i1a77pipa6eg1cj/the_second_finger.mp3?dl=1";
        else if (i == 16) downloadUrl = "https://www.dropbox.com/s/r2wh2vw5rnrdl7j/only_the_fifth.mp3?dl=1";
        else if (i == 18) downloadUrl = "https://www.dropbox.com/s/we3vdgt3i08gnie/merrily_we_roll_along.mp3?dl=1";
        else if (i == 19) downloadUrl = "https://www.dropbox.com/s/e7z47eu81io8rur/real_piano_needed.mp3?dl=1";
        else if (i == 20) downloadUrl = "https://www.dropbox.com/s/jyf574hzjfne4fx/real_piano_needed_two.mp3?dl=1";
        else if (i == 21) downloadUrl = "https://www.dropbox.com/s/onfxfdxqb0xr95c/are_you_ready.mp3?dl=1";
        else if (i == 22) downloadUrl = "https://www.dropbox.com/s/0ye2oui8wrao2ya/play_rh_lh_separately.mp3?dl=1";
        else if (i == 23) downloadUrl = "https://www.dropbox.com/s/it9srrgmvriktxg/practice_RH_mf.mp3?dl=1";
        else if (i == 24) downloadUrl = "https://www.dropbox.com/s/u2r3qdn4ol704qz/the_melody_should.mp3?dl=1";
        else if (i == 26) downloadUrl = "https://www.dropbox.com/s/3i30ys7eja7qj8x/largo.mp3?dl=1";
        else if (i == 27) downloadUrl = "https://www.dropbox.com/s/1pvgpnbgo1cqdkh/this_melody_is.mp3?dl=1";
        else if (i == 29) downloadUrl = "https://www.dropbox.com/s/oc6yp7e3kt0pl67/in_popular_sheet.mp3?dl=1";
        else if (i == 30) downloadUrl = "https://www.dropbox.com/s/28pd5d4rcwcbjmd/in_popular_sheet_two.mp3?dl=1";
        else if (i == 31) downloadUrl = "https://www.dropbox.com/s/5h4fgv18y5wn428/the_symbol.mp3?dl=1";
        return downloadUrl;
    }

    /**
     * Lesson 10 has no link at 0, 5, 8, 10, 11, 13, 14, 19 or 20; lesson10Count is 22, its last
     * entry.
     */
    public static String getLesson10Url(int i) {
        String downloadUrl = "";
        if (i == 1) downloadUrl = "https://www.dropbox.com/s/poj6cgsudq87bab/the_c_major_chord.mp3?dl=1";
        else if (i == 2) downloadUrl = "https://www.dropbox.com/s/tj8eo4pc3sm1mkm/a_chord_is.mp3?dl=1";
        else if (i == 3) downloadUrl = "https://www.dropbox.com/s/0tn4mtbaoo1qkdf/the_c.mp3?dl=1";
        else if (i == 4) downloadUrl = "https://www.dropbox.com/s/8vwz7bltrioq5b7/be_sure_to.mp3?dl=1";
        else if (i == 6) downloadUrl = "https://www.dropbox.com/s/g6yhciz6e1zzws8/c_major_chords_lh.mp3?dl=1";
        else if (i == 7) downloadUrl = "https://www.dropbox.com/s/7onsboe6rgg2c08/play_and_count.mp3?dl=1";
        else if (i == 9) downloadUrl = "https://www.dropbox.com/s/kdex16fsg2mbaa9/c_major_chords_rh.mp3?dl=1";
        else if (i == 12) downloadUrl = "https://www.dropbox.com/s/x1tmimkdj5x4fmr/c_major_chords_bh.mp3?dl=1";
        else if (i == 15) downloadUrl = "https://www.dropbox.com/s/dmkd23y8ip9ce49/brother_john.mp3?dl=1";
        else if (i == 16) downloadUrl = "https://www.dropbox.com/s/dqtelu1o01q6coc/read_by_patterns.mp3?dl=1";
        else if (i == 17) downloadUrl = "https://www.dropbox.com/s/8et2x8c87pu7ljb/think_the_pattern.mp3?dl=1";
        else if (i == 18) downloadUrl = "https://www.dropbox.com/s/msormhkzf39cb0l/now_play_brother_john.mp3?dl=1";
        else if (i == 21) downloadUrl = "https://www.dropbox.com/s/4od3dz9gfx55cy3/congrats_brother_john.mp3?dl=1";
        else if (i == 22) downloadUrl = "https://www.dropbox.com/s/jm6x59y6eljihdr/play_again.mp3?dl=1";
        return downloadUrl;
    }

    /**
     * Lesson 9 has no link at 0, 4, 10 or 11; lesson9Count is 13, its last entry.
     */
    public static String getLesson9Url(int i) {
        String downloadUrl = "";
        if (i == 1) downloadUrl = "https://www.dropbox.com/s/f344u27juo908mg/harmonic_fourths.mp3?dl=1";
        else if (i == 2) downloadUrl = "https://www.dropbox.com/s/o3a0fsdelzuma3v/play_these_harmonic.mp3?dl=1";
        else if (i == 3) downloadUrl = "https://www.dropbox.com/s/u0yzmbzhhxbbffk/listen_to.mp3?dl=1";
        else if (i == 5) downloadUrl = "https://www.dropbox.com/s/h7g6ec3x0g1n9br/study_intervals.mp3?dl=1";
        else if (i == 6) downloadUrl = "https://www.dropbox.com/s/q6vopcl6cjxswn2/jingle_bells.mp3?dl=1";
        else if (i == 7) downloadUrl = "https://www.dropbox.com/s/onv421o95z0jqzk/before_you_play.mp3?dl=1";
        else if (i == 8) downloadUrl = "https://www.dropbox.com/s/8elv39zh0xftpag/before_you_play_two.mp3?dl=1";
        else if (i == 9) downloadUrl = "https://www.dropbox.com/s/1hxplsjxym8bvit/now_play_jingle_bells.mp3?dl=1";
        else if (i == 12) downloadUrl = "https://www.dropbox.com/s/mqbnfigdg4nnsh0/congrats_jingle_bells.mp3?dl=1";
        else if (i == 13) downloadUrl = "https://www.dropbox.com/s/jm6x59y6eljihdr/play_again.mp3?dl=1";
        return downloadUrl;
    }

    /**
     * Lesson 8 has no link at 0, 4, 7, 8, 11, 12 or 14; lesson8Count is 20. listen_to.mp3 at index
     * 3 also appears in the getters for lessons 6, 7 and 9, so it is fetched once per dir.
     */
    public static String getLesson8Url(int i) {
        String downloadUrl = "";
        if (i == 1) downloadUrl = "https://www.dropbox.com/s/moxarz1buw18r7o/measuring_melodic_fourths.mp3?dl=1";
        else if (i == 2) downloadUrl = "https://www.dropbox.com/s/j9vuscyf0pvfbqi/play_these_melodic_fourths.mp3?dl=1";
        else if (i == 3) downloadUrl = "https://www.dropbox.com/s/u0yzmbzhhxbbffk/listen_to.mp3?dl=1";
        else if (i == 5) downloadUrl = "https://www.dropbox.com/s/062lxtnz3o7c95g/good_king_wenceslas.mp3?dl=1";
        else if (i == 6) downloadUrl = "https://www.dropbox.com/s/wexm1zafk64v7yp/find_the_fourths.mp3?dl=1";
        else if (i == 9) downloadUrl = "https://www.dropbox.com/s/ax9h8bwr45kc2cf/my_fifth.mp3?dl=1";
        else if (i == 10) downloadUrl = "https://www.dropbox.com/s/0fwkfv0pqsm5qqs/find_the_fifths.mp3?dl=1";
        else if (i == 13) downloadUrl = "https://www.dropbox.com/s/yn7kfhwy7a1tr9v/congrats_good_king.mp3?dl=1";
        else if (i == 15) downloadUrl = "https://www.dropbox.com/s/9jvvhm2wnf78qkh/when_you_skip_two.mp3?dl=1";
        else if (i == 16) downloadUrl = "https://www.dropbox.com/s/2hw8hjayx2sngje/fourths_go_from.mp3?dl=1";
        else if (i == 17) downloadUrl = "https://www.dropbox.com/s/kb8wuduoy4uaebe/or_space_to_line.mp3?dl=1";
        else if (i == 18) downloadUrl = "https://www.dropbox.com/s/uf4fpi9pc0p90pe/when_you_skip_three.mp3?dl=1";
        else if (i == 19) downloadUrl = "https://www.dropbox.com/s/7w8oeetc4i6q86n/fifths_go_from.mp3?dl=1";
        else if (i == 20) downloadUrl = "https://www.dropbox.com/s/0puhud3hl4ocah5/or_from_space.mp3?dl=1";
        return downloadUrl;
    }

    /**
     * The branches for 13 and 15 come before those for 10 and 11; each branch tests a different
     * value, so the order does not change any result. Entries sit at 1 to 5, 7, 10, 11, 13 and 15,
     * and harmonicCount (15) is lesson 7's bound.
     */
    public static String getLesson7Url(int i) {
        String downloadUrl = "";
        if (i == 1) downloadUrl = "https://www.dropbox.com/s/s83gohs9y8gwtam/harmonic_intervals.mp3?dl=1";
        else if (i == 2) downloadUrl = "https://www.dropbox.com/s/og6m74fcbaw4vr3/notes_played_together.mp3?dl=1";
        else if (i == 3) downloadUrl = "https://www.dropbox.com/s/345u6uil16l9wsn/we_call_the_intervals.mp3?dl=1";
        else if (i == 4) downloadUrl = "https://www.dropbox.com/s/ke5zeiucqbpy6cv/play_harmonic.mp3?dl=1";
        else if (i == 5) downloadUrl = "https://www.dropbox.com/s/u0yzmbzhhxbbffk/listen_to.mp3?dl=1";
        else if (i == 7) downloadUrl = "https://www.dropbox.com/s/87qnzfg5kfxlk10/play_rockin.mp3?dl=1";
        else if (i == 13) downloadUrl = "https://www.dropbox.com/s/8hli12bd5hcxvwy/say_the_name_of_interval.mp3?dl=1";
        else if (i == 15) downloadUrl = "https://www.dropbox.com/s/h7g6ec3x0g1n9br/study_intervals.mp3?dl=1";
        else if (i == 10) downloadUrl = "https://www.dropbox.com/s/18pl6gybleyly8m/congrats_rockin.mp3?dl=1";
        else if (i == 11) downloadUrl = "https://www.dropbox.com/s/7xvkesyjyld6m83/measuring_harmonic.mp3?dl=1";
        return downloadUrl;
    }

    /**
     * Lesson 6 has no link at 0, 8, 12, 13, 17 or 18; lesson6Count is 26, its last entry, and 21
     * indices hold a link.
     */
    public static String getLesson6Url(int i) {
        String downloadUrl = "";
        if (i == 1) downloadUrl = "https://www.dropbox.com/s/oji75iybbwrroyk/melodic_intervals.mp3?dl=1";
        else if (i == 2) downloadUrl = "https://www.dropbox.com/s/vdrb1c4s19t74xx/distances_between.mp3?dl=1";
        else if (i == 3) downloadUrl = "https://www.dropbox.com/s/u47np6hnfhmoi60/these_intervals.mp3?dl=1";
        else if (i == 4) downloadUrl = "https://www.dropbox.com/s/7muhdubc07uvxjy/notes_played.mp3?dl=1";
        else if (i == 5) downloadUrl = "https://www.dropbox.com/s/345u6uil16l9wsn/we_call_the_intervals.mp3?dl=1";
        else if (i == 6) downloadUrl = "https://www.dropbox.com/s/y31jpwezaamizo5/play_these.mp3?dl=1";
        else if (i == 7) downloadUrl = "https://www.dropbox.com/s/u0yzmbzhhxbbffk/listen_to.mp3?dl=1";
        else if (i == 9) downloadUrl = "https://www.dropbox.com/s/i5vrm972abpnvls/dynamic_signs.mp3?dl=1";
        else if (i == 10) downloadUrl = "https://www.dropbox.com/s/o9ghn5c1rksf6ci/the_ff_contains.mp3?dl=1";
        else if (i == 11) downloadUrl = "https://www.dropbox.com/s/8fqdaz3s5gh4hm1/au_claire.mp3?dl=1";
        else if (i == 14) downloadUrl = "https://www.dropbox.com/s/s2j8jo4yccnr6il/congrats_au_claire.mp3?dl=1";
        else if (i == 15) downloadUrl = "https://www.dropbox.com/s/v2mameh1zcmglwx/tisket_tasket.mp3?dl=1";
        else if (i == 16) downloadUrl = "https://www.dropbox.com/s/3rfog2ys6d5428v/mf.mp3?dl=1";
        else if (i == 19) downloadUrl = "https://www.dropbox.com/s/ens0yf3auda5q94/measuring_melodic.mp3?dl=1";
        else if (i == 20) downloadUrl = "https://www.dropbox.com/s/8m8ii0dea6jrp5p/the_distance.mp3?dl=1";
        else if (i == 21) downloadUrl = "https://www.dropbox.com/s/uzm34pty5l1ctde/seconds_go_from.mp3?dl=1";
        else if (i == 22) downloadUrl = "https://www.dropbox.com/s/t2zksnh3kgso7gu/or_from.mp3?dl=1";
        else if (i == 23) downloadUrl = "https://www.dropbox.com/s/uinek2n8af5rorn/when_you_skip.mp3?dl=1";
        else if (i == 24) downloadUrl = "https://www.dropbox.com/s/8l2grflcdexc6zm/thirds_go_from.mp3?dl=1";
        else if (i == 25) downloadUrl = "https://www.dropbox.com/s/0puhud3hl4ocah5/or_from_space.mp3?dl=1";
        else if (i == 26) downloadUrl = "https://www.dropbox.com/s/h7g6ec3x0g1n9br/study_intervals.mp3?dl=1";
        return downloadUrl;
    }

    /**
     * Entries sit at 1 to 5, 9, 14, 15, 21, 24 and 25, with 21 tested before 14; the tests are for
     * distinct values, so branch order has no effect. progressMax for lesson 5 is 4, so the share
     * is capped from index 4 although the loop runs to 25.
     */
    public static String getLesson5Url(int i) {
        String downloadUrl = "";
        if (i == 1) downloadUrl = "https://www.dropbox.com/s/3wngiyna9cxwjj1/the_treble_staff_has.mp3?dl=1";
        else if (i == 2) downloadUrl = "https://www.dropbox.com/s/apag3l893sy4tnb/middle_c.mp3?dl=1";
        else if (i == 3) downloadUrl = "https://www.dropbox.com/s/hfveaa7z890zh02/d_is_written.mp3?dl=1";
        else if (i == 4) downloadUrl = "https://www.dropbox.com/s/5t7uaffu1eqmw65/each_next_higher.mp3?dl=1";
        else if (i == 5) downloadUrl = "https://www.dropbox.com/s/96sg2j04xtwk8p7/quiz.mp3?dl=1";
        else if (i == 9) downloadUrl = "https://www.dropbox.com/s/80uimzcb5r9v46f/notes_spaces_on_lines.mp3?dl=1";
        else if (i == 21) downloadUrl = "https://www.dropbox.com/s/j3ckdk25syo3heo/congrats_great_job.mp3?dl=1";
        else if (i == 14) downloadUrl = "https://www.dropbox.com/s/9l6m5nvzy88zean/the_bass_staff_has.mp3?dl=1";
        else if (i == 15) downloadUrl = "https://www.dropbox.com/s/ft3i4k8h6pa7qqr/the_c_played_by.mp3?dl=1";
        else if (i == 24) downloadUrl = "https://www.dropbox.com/s/1wstrifwbiqp6du/name_notes_below.mp3?dl=1";
        else if (i == 25) downloadUrl = "https://www.dropbox.com/s/2pwkg4duvf0e1zz/number_notes_below.mp3?dl=1";
        return downloadUrl;
    }

    /**
     * Entries sit at 1, 2, 3, 5, 7, 8 and 15, with 15 tested before 7 and 8; every other index up
     * to timeSignatureCount (15) has no link.
     */
    public static String getLesson4Url(int i) {
        String downloadUrl = "";
        if (i == 1) downloadUrl = "https://www.dropbox.com/s/8ydvsfea7m72cx2/remember_time_signature.mp3?dl=1";
        else if (i == 2) downloadUrl = "https://www.dropbox.com/s/q0rd3rktclx2g5n/the_top_number.mp3?dl=1";
        else if (i == 3) downloadUrl = "https://www.dropbox.com/s/blelaydevau41ij/the_bottom_number.mp3?dl=1";
        else if (i == 5) downloadUrl = "https://www.dropbox.com/s/96sg2j04xtwk8p7/quiz.mp3?dl=1";
        else if (i == 15) downloadUrl = "https://www.dropbox.com/s/47gdrf8azdxo137/congrats_writing_time.mp3?dl=1";
        else if (i == 7) downloadUrl = "https://www.dropbox.com/s/gfmc46mpmqecq92/bar_lines.mp3?dl=1";
        else if (i == 8) downloadUrl = "https://www.dropbox.com/s/mk33rbr4ryktadx/each_measure_in_time.mp3?dl=1";
        return downloadUrl;
    }


    /**
     * Downloads one lesson (1 to 20) into dir with a progress dialog, then clears the missing-file
     * flags in LessonScreen, LessonStateX and LessonStateE. A failure on any file sets
     * UnlockLesson.skipNextCheck, which nothing here sets back to false. The flags are cleared on
     * every normal finish, whether or not all files arrived.
     */
    public static void startLessonDownload(final int lesson, final String dir, final Context context) {

        // Same table as in downloadLessonsSequentially, keyed by the lesson argument instead of
        // lessonNumber. A lesson outside 1 to 20 matches no branch, so both fields keep whatever
        // the previous call left in them.
        if (lesson == 1) {
            progressMax = 40;
            lessonItemLimit = lesson1Count;
        } else if (lesson == 2) {
            progressMax = 11;
            lessonItemLimit = leftHandCount;
        } else if (lesson == 3) {
            progressMax = 13;
            lessonItemLimit = grandStaffCount;
        } else if (lesson == 4) {
            progressMax = 4;
            lessonItemLimit = timeSignatureCount;
        } else if (lesson == 5) {
            progressMax = 4;
            lessonItemLimit = lesson5Count;
        } else if (lesson == 6) {
            progressMax = 21;
            lessonItemLimit = lesson6Count;
        } else if (lesson == 7) {
            progressMax = 8;
            lessonItemLimit = harmonicCount;
        } else if (lesson == 8) {
            progressMax = 12;
            lessonItemLimit = lesson8Count;
        } else if (lesson == 9) {
            progressMax = 7;
            lessonItemLimit = lesson9Count;
        } else if (lesson == 10) {
            progressMax = 13;
            lessonItemLimit = lesson10Count;
        } else if (lesson == 11) {
            progressMax = 25;
            lessonItemLimit = lesson11Count;
        } else if (lesson == 12) {
            progressMax = 10;
            lessonItemLimit = lesson12Count;
        } else if (lesson == 13) {
            progressMax = 16;
            lessonItemLimit = lesson13Count;
        } else if (lesson == 14) {
            progressMax = 37;
            lessonItemLimit = lesson14Count;
        } else if (lesson == 15) {
            progressMax = 19;
            lessonItemLimit = lesson15Count;
        } else if (lesson == 16) {
            progressMax = 9;
            lessonItemLimit = lesson16Count;
        } else if (lesson == 17) {
            progressMax = 15;
            lessonItemLimit = lesson17Count;
        } else if (lesson == 18) {
            progressMax = 12;
            lessonItemLimit = lesson18Count;
        } else if (lesson == 19) {
            progressMax = 14;
            lessonItemLimit = lesson19Count;
        } else if (lesson == 20) {
            progressMax = 24;
            lessonItemLimit = lesson20Count;
        }

        // Stored in pieceTask before it starts so cancelDownloads can reach it. A second call
        // replaces the handle, after which cancelDownloads reaches only the newer task.
        pieceTask = new AsyncTask<String, Integer, String>() {
            int i;
            // Bound of this lesson, copied from lessonItemLimit when the task is created.
            final int itemLimit = lessonItemLimit;

            @Override
            protected void onPreExecute() {
                // Unlike the sequential task, the dialog here is built without a try, and its
                // message carries no lesson number.
                progressDialog = new ProgressDialog(context);
                progressDialog.setMessage("0%... " +
                        context.getResources().getString(R.string.just_a_moment));
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setCancelable(true);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
            }

            @Override
            protected String doInBackground(String... sUrl) {

                // A null dir returns before any folder or network work; onPostExecute still runs,
                // dismissing the dialog and clearing the three flags as after a download.
                if (dir == null) {
                    return null;
                }
                InputStream input = null;
                OutputStream output = null;
                File partial = null;

                File file = new File(dir);
                if (!file.exists()) {
                    file.mkdirs();
                }
                downloadDir = file;
                try {
                    String downloadUrl = "", src = "";
                    // For lesson 1 the bound is 42, so the loop makes 43 passes, indices 0 to 42,
                    // testing isCancelled before each.
                    for (i = 0; i <= itemLimit && !isCancelled(); i++) {

                        progressCurrent = i;
                        // The lesson argument, fixed for this task, selects the getter, so this
                        // path does not read lessonNumber and does not move the sequential chain.
                        if (lesson == 1) downloadUrl = getLesson1Url(i);
                        else if (lesson == 2) downloadUrl = getLesson2Url(i);
                        else if (lesson == 3) downloadUrl = getLesson3Url(i);
                        else if (lesson == 4) downloadUrl = getLesson4Url(i);
                        else if (lesson == 5) downloadUrl = getLesson5Url(i);
                        else if (lesson == 6) downloadUrl = getLesson6Url(i);
                        else if (lesson == 7) downloadUrl = getLesson7Url(i);
                        else if (lesson == 8) downloadUrl = getLesson8Url(i);
                        else if (lesson == 9) downloadUrl = getLesson9Url(i);
                        else if (lesson == 10) downloadUrl = getLesson10Url(i);
                        else if (lesson == 11) downloadUrl = getLesson11Url(i);
                        else if (lesson == 12) downloadUrl = getLesson12Url(i);
                        else if (lesson == 13) downloadUrl = getLesson13Url(i);
                        else if (lesson == 14) downloadUrl = getLesson14Url(i);
                        else if (lesson == 15) downloadUrl = getLesson15Url(i);
                        else if (lesson == 16) downloadUrl = getLesson16Url(i);
                        else if (lesson == 17) downloadUrl = getLesson17Url(i);
                        else if (lesson == 18) downloadUrl = getLesson18Url(i);
                        else if (lesson == 19) downloadUrl = getLesson19Url(i);
                        else if (lesson == 20) downloadUrl = getLesson20Url(i);

                        // Gaps keep the previous name here too: in lesson 1, index 7 has no link,
                        // so src stays the_black_keys_are.mp3 from index 6 and the existence test
                        // skips it.
                        if (downloadUrl.contains(".com/s") || downloadUrl.contains("lesson-files.example")) {
                            src = Uri.parse(downloadUrl).getLastPathSegment();
                        }
                        File downloadFile = new File(dir + "/" + src);
                        if (!downloadFile.exists()) {

                            URL url = LessonHost.url(downloadUrl);
                            URLConnection conn = url.openConnection();
                            conn.connect();

                            // Read from the first connection and used only as the divisor for the
                            // per-file percentage.
                            int lengthOfFile = conn.getContentLength();

                            input = new BufferedInputStream(url.openStream());
                            partial = downloadFile;
                            output = new FileOutputStream(dir + "/" + src);
                            byte data[] = new byte[1024];
                            long total = 0;
                            int count;
                            while ((count = input.read(data)) != -1) {
                                // Example for the final block of a 204,800-byte file: total
                                // reaches 204,800 and 20,480,000 / 204,800 = 100 is published.
                                total += count;
                                // publishing the progress....
                                publishProgress((int) (total * 100 / lengthOfFile));
                                output.write(data, 0, count);
                            }
                            output.flush();
                            output.close();
                            partial = null;
                            input.close();
                        }
                    }
                } catch (Exception e) {
                    UnlockLesson.skipNextCheck = true;
                    // Cleanup, then the task returns null; the loop does not continue past the
                    // failed index, so the rest of this lesson's files wait for another call.
                    closeQuietly(output);
                    closeQuietly(input);
                    if (partial != null) {
                        partial.delete();
                    }
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onProgressUpdate(Integer... progress) {
                // The bar follows the bytes of the file being copied; files already on disk
                // publish nothing, so the bar keeps its last value while they are passed over.
                progressDialog.setProgress(progress[0]);
                // Example for lesson 16, progressMax 9 and bound 33: index 4 gives 400 / 9 = 44,
                // and index 9 onward gives 100.
                progressPercent = computePercent(progressCurrent, progressMax);
                if (progressPercent == 100) {
                    // At the cap the message drops both the percentage and the item count; this
                    // dialog shows no lesson number in either form.
                    progressDialog.setMessage(context.getResources().getString(R.string.completing) + ". " +
                            context.getResources().getString(R.string.just_a_moment));
                } else
                    progressDialog.setMessage(progressPercent + "%... " +
                            context.getResources().getString(R.string.just_a_moment) + "..." + i + "/" + progressMax);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // Runs on the UI thread after doInBackground returns, unless the task was
                // cancelled.
                progressDialog.dismiss();
                LessonScreen2.isFileMissing = false;
                LessonStateX.altLayout = false;
                LessonScene.fileMissing = false;
            }

            @Override
            protected void onCancelled() {
                super.onCancelled();
            }
        };

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            pieceTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            pieceTask.execute("");
        }
    }

    /**
     * Cancels pieceTask and lessonTask when running, then closes the dialog. namesTask, infoTask
     * and infoTwoTask are left running. cancel(true) interrupts the worker thread, and the loops
     * test isCancelled, so work stops before the next file.
     * onCancelled then runs in place of onPostExecute. That stops the sequential chain without
     * advancing lessonNumber, and for pieceTask it leaves the missing-file flags as they were.
     */
    public static void cancelDownloads() {
        // Only a task in the RUNNING state is cancelled; a task that has finished or was never
        // started is left as it is.
        if (pieceTask != null && pieceTask.getStatus() == AsyncTask.Status.RUNNING) {
            pieceTask.cancel(true);
        }
        if (lessonTask != null && lessonTask.getStatus() == AsyncTask.Status.RUNNING) {
            lessonTask.cancel(true);
        }
        // Dismissed here because a cancelled task never reaches onPostExecute, which is where the
        // dialog is otherwise closed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    /**
     * Fetches the thirteen files of getInfoBatchOneUrl into dir with no dialog. Each missing name
     * is downloaded in turn; an I/O error while copying deletes that file and ends the run.
     */
    public static void startInfoBatchOneDownload(final String dir) {

        infoTask = new AsyncTask<String, Integer, String>() {

            @Override
            protected String doInBackground(String... sUrl) {

                InputStream input;
                OutputStream output;
                File file = new File(dir);
                if (!file.exists()) {
                    file.mkdirs();
                }
                downloadDir = file;
                try {
                    String downloadUrl, src = "";
                    // Indices 0 to lessonTwoCount inclusive; with 12 that is thirteen passes, each
                    // with a link.
                    for (int i = 0; i <= lessonTwoCount; i++) {
                        downloadUrl = getInfoBatchOneUrl(i);

                        if (downloadUrl.contains(".com/s") || downloadUrl.contains("lesson-files.example")) {
                            src = Uri.parse(downloadUrl).getLastPathSegment();
                        }
                        File downloadFile = new File(dir + "/" + src);
                        // Files already present are not requested again, so repeated calls fetch
                        // only what is missing.
                        if (!downloadFile.exists()) {

                            URL url = LessonHost.url(downloadUrl);
                            URLConnection conn = url.openConnection();
                            conn.connect();
                            conn.getContentLength();

                            input = new BufferedInputStream(url.openStream());
                            output = new FileOutputStream(dir + "/" + src);
                            // The inner try covers only the copy; an IOException from openStream
                            // happens before any output exists and goes straight to the outer
                            // catch.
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
                                downloadFile.delete();
                                // Rethrown so the outer catch ends the loop; later indices wait
                                // for another call.
                                throw e;
                            }
                        }
                    }
                } catch (Exception e) {
                    // Only printed; the task returns null either way and onPostExecute does
                    // nothing with the result.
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

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            infoTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        else
            infoTask.execute("");
    }

    /**
     * Same flow as startInfoBatchOneDownload over the seventeen files of getInfoBatchTwoUrl, whose
     * last four are MIDI files saved under their own extensions.
     */
    public static void startInfoBatchTwoDownload(final String dir) {

        infoTwoTask = new AsyncTask<String, Integer, String>() {

            @Override
            protected String doInBackground(String... sUrl) {

                InputStream input;
                OutputStream output;
                File file = new File(dir);
                if (!file.exists()) {
                    file.mkdirs();
                }
                downloadDir = file;
                try {
                    String downloadUrl, src = "";
                    // Indices 0 to lessonElevenCount inclusive; with 16 that is seventeen passes,
                    // each with a link.
                    for (int i = 0; i <= lessonElevenCount; i++) {
                        downloadUrl = getInfoBatchTwoUrl(i);

                        if (downloadUrl.contains(".com/s") || downloadUrl.contains("lesson-files.example")) {
                            src = Uri.parse(downloadUrl).getLastPathSegment();
                        }
                        File downloadFile = new File(dir + "/" + src);
                        if (!downloadFile.exists()) {

                            URL url = LessonHost.url(downloadUrl);
                            URLConnection conn = url.openConnection();
                            conn.connect();
                            conn.getContentLength();

                            input = new BufferedInputStream(url.openStream());
                            output = new FileOutputStream(dir + "/" + src);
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
                                downloadFile.delete();
                                throw e;
                            }
                        }
                    }
                } catch (Exception e) {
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

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            infoTwoTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        else
            infoTwoTask.execute("");
    }

    /**
     * Lesson 1's loop bound in both dialog methods and in hasLesson1Files; it equals the last
     * index of getLesson1Url, so 43 indices are visited.
     */
    public static int lesson1Count = 42;
    /**
     * Lesson 2's bound. The last entry of getLesson2Url is 17, so indices 18 to 20 have no link;
     * the download loop treats them like other gaps, and hasLesson2Files passes over them because
     * no pattern matches.
     */
    public static int leftHandCount = 20;
    /**
     * Handle of the startLessonDownload task; cancelDownloads cancels it while it runs.
     */
    public static AsyncTask<String, Integer, String> pieceTask;
    /**
     * Handle of the startAllLessonsDownload task, replaced on each call.
     */
    public static AsyncTask<String, Integer, String> namesTask;
    /**
     * Handle of the startInfoBatchOneDownload task, replaced on each call.
     */
    public static AsyncTask<String, Integer, String> infoTask;
    /**
     * Handle of the startInfoBatchTwoDownload task, replaced on each call.
     */
    public static AsyncTask<String, Integer, String> infoTwoTask;
    /**
     * Lesson 3's bound; 17 is the last index of getLesson3Url.
     */
    public static int grandStaffCount = 17;
    /**
     * Lesson 4's bound; 15 is the last index of getLesson4Url.
     */
    public static int timeSignatureCount = 15;
    /**
     * From here through lesson20Count each bound equals the last index that the matching getter
     * holds, so raising one without adding entries only adds empty passes.
     */
    public static int lesson5Count = 25;
    public static int lesson6Count = 26;
    /**
     * Lesson 7's bound; 15 is the last index of getLesson7Url.
     */
    public static int harmonicCount = 15;
    public static int lesson8Count = 20;
    public static int lesson9Count = 13;
    public static int lesson10Count = 22;
    public static int lesson11Count = 31;
    public static int lesson12Count = 21;
    public static int lesson13Count = 29;
    /**
     * The largest bound: lesson 14's loops make 52 passes, indices 0 to 51.
     */
    public static int lesson14Count = 51;
    public static int lesson15Count = 35;
    public static int lesson16Count = 33;
    public static int lesson17Count = 23;
    public static int lesson18Count = 24;
    public static int lesson19Count = 20;
    public static int lesson20Count = 26;
    /**
     * Highest index of getAllLessonUrl.
     */
    public static int lessonFileTotal = 72;
    /**
     * The minimum entry count hasAllLessonFiles accepts: the distinct names getAllLessonUrl yields.
     * Indices 7, 34 and 35 are empty, and 45, 51, 53 and 54 repeat a name.
     */
    public static int lessonFileNames = 66;

    /**
     * True when usbPath exists and holds at least lessonFileNames (66) entries of any name, files
     * or folders. Names are not compared with getAllLessonUrl. A path that does not exist returns
     * false.
     */
    public static boolean hasAllLessonFiles(String usbPath) {
        boolean isAvailable = false;
        // Unlike the other checks, this one never creates the folder it is given.
        File file = new File(usbPath);
        if (file.exists()) {
            File[] files = file.listFiles();
            if (files.length >= lessonFileNames) {
                isAvailable = true;
            }
        }
        return isAvailable;
    }

    /**
     * True only when every name that getInfoBatchOneUrl yields for indices 0 to lessonTwoCount is
     * present in dir; it returns false at the first missing name. It creates dir when absent, so a
     * check against a new path leaves an empty folder behind.
     */
    public static boolean hasInfoFilesBatchOne(final String dir) {

        boolean hasAllFiles = true;
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        String downloadUrl = "", src = "";

        for (int a = 0; a <= lessonTwoCount; a++) {
            downloadUrl = getInfoBatchOneUrl(a);
            // The existence test sits inside the pattern test, so an index without a link is
            // skipped outright rather than checked under the previous name as the download loops
            // do.
            if (downloadUrl.contains(".com/s") || downloadUrl.contains("lesson-files.example")) {
                src = Uri.parse(downloadUrl).getLastPathSegment();
                File downloadFile = new File(dir + "/" + src);
                if (!downloadFile.exists()) {
                    hasAllFiles = false;
                    return hasAllFiles;
                }
            }
        }
        return hasAllFiles;
    }

    /**
     * Same check as hasInfoFilesBatchOne over getInfoBatchTwoUrl, indices 0 to lessonElevenCount,
     * and with the same folder creation when dir is absent.
     */
    public static boolean hasInfoFilesBatchTwo(final String dir) {

        boolean hasAllFiles = true;
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        String downloadUrl = "", src = "";

        for (int a = 0; a <= lessonElevenCount; a++) {
            downloadUrl = getInfoBatchTwoUrl(a);
            if (downloadUrl.contains(".com/s") || downloadUrl.contains("lesson-files.example")) {
                src = Uri.parse(downloadUrl).getLastPathSegment();
                File downloadFile = new File(dir + "/" + src);
                if (!downloadFile.exists()) {
                    hasAllFiles = false;
                    return hasAllFiles;
                }
            }
        }
        return hasAllFiles;
    }


    // share of the current item in the lesson, capped at 100
    private static int computePercent(int progressCurrent, int progressMax) {
        // Integer division drops the fraction: 10 * 100 / 13 = 76. With progressMax 4 for lesson
        // 4, index 6 gives 150, which is capped to 100.
        int ii = (progressCurrent * 100) / progressMax;
        if (ii > 100)
            return 100;
        else
            return ii;
    }

    /**
     * True when every linked name of lesson 1, indices 0 to lesson1Count, exists in dir; 40 of
     * those 43 indices hold a link. It returns at the first missing name and creates dir when
     * absent.
     */
    public static boolean hasLesson1Files(final String dir) {

        boolean hasAllFiles = true;
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        String downloadUrl = "", src = "";
        for (int a = 0; a <= lesson1Count; a++) {
            // getLesson1Url has no link at 7, 34 or 35, so these indices are passed over before
            // the getter is asked.
            if (a == 7 || a == 34 || a == 35) continue;
            downloadUrl = getLesson1Url(a);
            if (downloadUrl.contains(".com/s") || downloadUrl.contains("lesson-files.example")) {
                src = Uri.parse(downloadUrl).getLastPathSegment();
                File downloadFile = new File(dir + "/" + src);
                if (!downloadFile.exists()) {
                    hasAllFiles = false;
                    return hasAllFiles;
                }
            }
        }
        return hasAllFiles;
    }


    /**
     * Lesson 2 check over indices 0 to leftHandCount (20); 15 of them hold a link.
     */
    public static boolean hasLesson2Files(final String dir) {

        boolean hasAllFiles = true;
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        String downloadUrl = "", src = "";
        for (int a = 0; a <= leftHandCount; a++) {
            // getLesson2Url has no link at 13 or 14; index 0 and indices 18 to 20 are also empty
            // and fail the pattern test.
            if (a == 13 || a == 14) continue;
            downloadUrl = getLesson2Url(a);
            if (downloadUrl.contains(".com/s") || downloadUrl.contains("lesson-files.example")) {
                src = Uri.parse(downloadUrl).getLastPathSegment();
                File downloadFile = new File(dir + "/" + src);
                if (!downloadFile.exists()) {
                    hasAllFiles = false;
                    return hasAllFiles;
                }
            }
        }
        return hasAllFiles;
    }


    /**
     * Lesson 3 check over indices 0 to grandStaffCount (17); 15 of them hold a link.
     */
    public static boolean hasLesson3Files(final String dir) {

        boolean hasAllFiles = true;
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        String downloadUrl = "", src = "";

        for (int a = 0; a <= grandStaffCount; a++) {
            // getLesson3Url has no link at 12 or 13; index 0 is also empty and fails the pattern
            // test.
            if (a == 12 || a == 13) continue;
            downloadUrl = getLesson3Url(a);
            if (downloadUrl.contains(".com/s") || downloadUrl.contains("lesson-files.example")) {
                src = Uri.parse(downloadUrl).getLastPathSegment();
                File downloadFile = new File(dir + "/" + src);
                if (!downloadFile.exists()) {
                    hasAllFiles = false;
                    return hasAllFiles;
                }
            }
        }
        return hasAllFiles;
    }

    /**
     * Lesson 4 check over indices 0 to timeSignatureCount (15); only the seven linked indices 1,
     * 2, 3, 5, 7, 8 and 15 are tested against the disk.
     */
    public static boolean hasLesson4Files(final String dir) {

        boolean hasAllFiles = true;
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        String downloadUrl = "", src = "";
        for (int a = 0; a <= timeSignatureCount; a++) {
            downloadUrl = getLesson4Url(a);
            if (downloadUrl.contains(".com/s") || downloadUrl.contains("lesson-files.example")) {
                src = Uri.parse(downloadUrl).getLastPathSegment();
                File downloadFile = new File(dir + "/" + src);
                if (!downloadFile.exists()) {
                    hasAllFiles = false;
                    return hasAllFiles;
                }
            }
        }
        return hasAllFiles;
    }

    /**
     * Lesson 5 check over indices 0 to lesson5Count (25); eleven of them hold a link, and the rest
     * are skipped by the pattern test.
     */
    public static boolean hasLesson5Files(final String dir) {

        boolean hasAllFiles = true;
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        String downloadUrl = "", src = "";
        for (int a = 0; a <= lesson5Count; a++) {
            downloadUrl = getLesson5Url(a);
            if (downloadUrl.contains(".com/s") || downloadUrl.contains("lesson-files.example")) {
                src = Uri.parse(downloadUrl).getLastPathSegment();
                File downloadFile = new File(dir + "/" + src);
                if (!downloadFile.exists()) {
                    hasAllFiles = false;
                    return hasAllFiles;
                }
            }
        }
        return hasAllFiles;
    }

    /**
     * Lesson 6 check over indices 0 to lesson6Count (26); 21 of them hold a link.
     */
    public static boolean hasLesson6Files(final String dir) {

        boolean hasAllFiles = true;
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        String downloadUrl = "", src = "";
        for (int a = 0; a <= lesson6Count; a++) {
            downloadUrl = getLesson6Url(a);
            if (downloadUrl.contains(".com/s") || downloadUrl.contains("lesson-files.example")) {
                src = Uri.parse(downloadUrl).getLastPathSegment();
                File downloadFile = new File(dir + "/" + src);
                if (!downloadFile.exists()) {
                    hasAllFiles = false;
                    return hasAllFiles;
                }
            }
        }
        return hasAllFiles;
    }

    /**
     * Lesson 7 check over indices 0 to harmonicCount (15); ten of them hold a link.
     */
    public static boolean hasLesson7Files(final String dir) {

        boolean hasAllFiles = true;
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        String downloadUrl = "", src = "";
        for (int a = 0; a <= harmonicCount; a++) {
            downloadUrl = getLesson7Url(a);
            if (downloadUrl.contains(".com/s") || downloadUrl.contains("lesson-files.example")) {
                src = Uri.parse(downloadUrl).getLastPathSegment();
                File downloadFile = new File(dir + "/" + src);
                if (!downloadFile.exists()) {
                    hasAllFiles = false;
                    return hasAllFiles;
                }
            }
        }
        return hasAllFiles;
    }

    /**
     * Lesson 8 check over indices 0 to lesson8Count (20); 14 of them hold a link.
     */
    public static boolean hasLesson8Files(final String dir) {

        boolean hasAllFiles = true;
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        String downloadUrl = "", src = "";
        for (int a = 0; a <= lesson8Count; a++) {
            downloadUrl = getLesson8Url(a);
            if (downloadUrl.contains(".com/s") || downloadUrl.contains("lesson-files.example")) {
                src = Uri.parse(downloadUrl).getLastPathSegment();
                File downloadFile = new File(dir + "/" + src);
                if (!downloadFile.exists()) {
                    hasAllFiles = false;
                    return hasAllFiles;
                }
            }
        }
        return hasAllFiles;
    }

    /**
     * Lesson 9 check over indices 0 to lesson9Count (13); ten of them hold a link.
     */
    public static boolean hasLesson9Files(final String dir) {

        boolean hasAllFiles = true;
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        String downloadUrl = "", src = "";
        for (int a = 0; a <= lesson9Count; a++) {
            downloadUrl = getLesson9Url(a);
            if (downloadUrl.contains(".com/s") || downloadUrl.contains("lesson-files.example")) {
                src = Uri.parse(downloadUrl).getLastPathSegment();
                File downloadFile = new File(dir + "/" + src);
                if (!downloadFile.exists()) {
                    hasAllFiles = false;
                    return hasAllFiles;
                }
            }
        }
        return hasAllFiles;
    }

    /**
     * Lesson 10 check over indices 0 to lesson10Count (22); 14 of them hold a link. It follows the
     * same rules as the other lesson checks despite the different name.
     */
    public static boolean hasLesson10FilesX(final String dir) {

        boolean hasAllFiles = true;
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        String downloadUrl = "", src = "";
        for (int a = 0; a <= lesson10Count; a++) {
            downloadUrl = getLesson10Url(a);
            if (downloadUrl.contains(".com/s") || downloadUrl.contains("lesson-files.example")) {
                src = Uri.parse(downloadUrl).getLastPathSegment();
                File downloadFile = new File(dir + "/" + src);
                if (!downloadFile.exists()) {
                    hasAllFiles = false;
                    return hasAllFiles;
                }
            }
        }
        return hasAllFiles;
    }

    /**
     * Lesson 11 check over indices 0 to lesson11Count (31); 26 of them hold a link.
     */
    public static boolean hasLesson11Files(final String dir) {

        boolean hasAllFiles = true;
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        String downloadUrl = "", src = "";
        for (int a = 0; a <= lesson11Count; a++) {
            downloadUrl = getLesson11Url(a);
            if (downloadUrl.contains(".com/s") || downloadUrl.contains("lesson-files.example")) {
                src = Uri.parse(downloadUrl).getLastPathSegment();
                File downloadFile = new File(dir + "/" + src);
                if (!downloadFile.exists()) {
                    hasAllFiles = false;
                    return hasAllFiles;
                }
            }
        }
        return hasAllFiles;
    }

    /**
     * Lesson 12 check over indices 0 to lesson12Count (21); 17 of them hold a link.
     */
    public static boolean hasLesson12Files(final String dir) {

        boolean hasAllFiles = true;
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        String downloadUrl = "", src = "";
        for (int a = 0; a <= lesson12Count; a++) {
            downloadUrl = getLesson12Url(a);
            if (downloadUrl.contains(".com/s") || downloadUrl.contains("lesson-files.example")) {
                src = Uri.parse(downloadUrl).getLastPathSegment();
                File downloadFile = new File(dir + "/" + src);
                if (!downloadFile.exists()) {
                    hasAllFiles = false;
                    return hasAllFiles;
                }
            }
        }
        return hasAllFiles;
    }

    /**
     * Lesson 13 check over indices 0 to lesson13Count (29); 21 of them hold a link.
     */
    public static boolean hasLesson13Files(final String dir) {

        boolean hasAllFiles = true;
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        String downloadUrl = "", src = "";
        for (int a = 0; a <= lesson13Count; a++) {
            downloadUrl = getLesson13Url(a);
            if (downloadUrl.contains(".com/s") || downloadUrl.contains("lesson-files.example")) {
                src = Uri.parse(downloadUrl).getLastPathSegment();
                File downloadFile = new File(dir + "/" + src);
                if (!downloadFile.exists()) {
                    hasAllFiles = false;
                    return hasAllFiles;
                }
            }
        }
        return hasAllFiles;
    }

    /**
     * Lesson 14 check over indices 0 to lesson14Count (51); 45 of them hold a link, the most of
     * any lesson.
     */
    public static boolean hasLesson14Files(final String dir) {

        boolean hasAllFiles = true;
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        String downloadUrl = "", src = "";
        for (int a = 0; a <= lesson14Count; a++) {
            downloadUrl = getLesson14Url(a);
            if (downloadUrl.contains(".com/s") || downloadUrl.contains("lesson-files.example")) {
                src = Uri.parse(downloadUrl).getLastPathSegment();
                File downloadFile = new File(dir + "/" + src);
                if (!downloadFile.exists()) {
                    hasAllFiles = false;
                    return hasAllFiles;
                }
            }
        }
        return hasAllFiles;
    }

    /**
     * Lesson 15 check over indices 0 to lesson15Count (35); 28 of them hold a link.
     */
    public static boolean hasLesson15Files(final String dir) {

        boolean hasAllFiles = true;
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        String downloadUrl = "", src = "";
        for (int a = 0; a <= lesson15Count; a++) {
            downloadUrl = getLesson15Url(a);
            if (downloadUrl.contains(".com/s") || downloadUrl.contains("lesson-files.example")) {
                src = Uri.parse(downloadUrl).getLastPathSegment();
                File downloadFile = new File(dir + "/" + src);
                if (!downloadFile.exists()) {
                    hasAllFiles = false;
                    return hasAllFiles;
                }
            }
        }
        return hasAllFiles;
    }

    /**
     * Lesson 16 check over indices 0 to lesson16Count (33); 25 of them hold a link.
     */
    public static boolean hasLesson16Files(final String dir) {

        boolean hasAllFiles = true;
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        String downloadUrl = "", src = "";
        for (int a = 0; a <= lesson16Count; a++) {
            downloadUrl = getLesson16Url(a);
            if (downloadUrl.contains(".com/s") || downloadUrl.contains("lesson-files.example")) {
                src = Uri.parse(downloadUrl).getLastPathSegment();
                File downloadFile = new File(dir + "/" + src);
                if (!downloadFile.exists()) {
                    hasAllFiles = false;
                    return hasAllFiles;
                }
            }
        }
        return hasAllFiles;
    }

    /**
     * Lesson 17 check over indices 0 to lesson17Count (23); 19 of them hold a link.
     */
    public static boolean hasLesson17Files(final String dir) {

        boolean hasAllFiles = true;
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        String downloadUrl = "", src = "";
        for (int a = 0; a <= lesson17Count; a++) {
            downloadUrl = getLesson17Url(a);
            if (downloadUrl.contains(".com/s") || downloadUrl.contains("lesson-files.example")) {
                src = Uri.parse(downloadUrl).getLastPathSegment();
                File downloadFile = new File(dir + "/" + src);
                if (!downloadFile.exists()) {
                    hasAllFiles = false;
                    return hasAllFiles;
                }
            }
        }
        return hasAllFiles;
    }

    /**
     * Lesson 18 check over indices 0 to lesson18Count (24); 16 of them hold a link.
     */
    public static boolean hasLesson18Files(final String dir) {

        boolean hasAllFiles = true;
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        String downloadUrl = "", src = "";
        for (int a = 0; a <= lesson18Count; a++) {
            downloadUrl = getLesson18Url(a);
            if (downloadUrl.contains(".com/s") || downloadUrl.contains("lesson-files.example")) {
                src = Uri.parse(downloadUrl).getLastPathSegment();
                File downloadFile = new File(dir + "/" + src);
                if (!downloadFile.exists()) {
                    hasAllFiles = false;
                    return hasAllFiles;
                }
            }
        }
        return hasAllFiles;
    }

    /**
     * Lesson 19 check over indices 0 to lesson19Count (20); 18 of them hold a link.
     */
    public static boolean hasLesson19Files(final String dir) {

        boolean hasAllFiles = true;
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        String downloadUrl = "", src = "";
        for (int a = 0; a <= lesson19Count; a++) {
            downloadUrl = getLesson19Url(a);
            if (downloadUrl.contains(".com/s") || downloadUrl.contains("lesson-files.example")) {
                src = Uri.parse(downloadUrl).getLastPathSegment();
                File downloadFile = new File(dir + "/" + src);
                if (!downloadFile.exists()) {
                    hasAllFiles = false;
                    return hasAllFiles;
                }
            }
        }
        return hasAllFiles;
    }

    /**
     * Lesson 20 check over indices 0 to lesson20Count (26); every index from 1 to 26 holds a link,
     * so 26 files are required.
     */
    public static boolean hasLesson20Files(final String dir) {

        boolean hasAllFiles = true;
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        String downloadUrl = "", src = "";
        for (int a = 0; a <= lesson20Count; a++) {
            downloadUrl = getLesson20Url(a);
            if (downloadUrl.contains(".com/s") || downloadUrl.contains("lesson-files.example")) {
                src = Uri.parse(downloadUrl).getLastPathSegment();
                File downloadFile = new File(dir + "/" + src);
                if (!downloadFile.exists()) {
                    hasAllFiles = false;
                    return hasAllFiles;
                }
            }
        }
        return hasAllFiles;
    }

    /**
     * The only lesson getter with a link at index 0; entries run to 42 with gaps at 7, 34 and 35.
     * Indices 1 to 42 name the same files as getAllLessonUrl at those indices.
     */
    public static String getLesson1Url(int i) {
        String downloadUrl = "";
        if (i == 0) downloadUrl = "https://www.dropbox.com/s/9xc3ge14tm5wht8/lesson_one.mp3?dl=1";
        else if (i == 1) downloadUrl = "https://www.dropbox.com/s/ig72r274iqm57l2/fingers_numbers.mp3?dl=1";
        else if (i == 2) downloadUrl = "https://www.dropbox.com/s/2hih4k9b71gufkq/the_thumb_is.mp3?dl=1";
        else if (i == 3) downloadUrl = "https://www.dropbox.com/s/cnk0bynyl22pdk5/move_each_finger.mp3?dl=1";
        else if (i == 4) downloadUrl = "https://www.dropbox.com/s/fjvx2f61wt9jd87/the_keyboard.mp3?dl=1";
        else if (i == 5) downloadUrl = "https://www.dropbox.com/s/9vqrqfke8lly5vy/the_keyboard_is.mp3?dl=1";
        else if (i == 6) downloadUrl = "https://www.dropbox.com/s/u6fjms0qv33fscn/the_black_keys_are.mp3?dl=1";
        else if (i == 8) downloadUrl = "https://www.dropbox.com/s/nqe435drgqzl7oj/you_can_use_nav.mp3?dl=1";
        else if (i == 9) downloadUrl = "https://www.dropbox.com/s/uaf4amzo1v7r706/play_from_left.mp3?dl=1";
        else if (i == 10) downloadUrl = "https://www.dropbox.com/s/qofdun218tch74g/play_two_black_keys.mp3?dl=1";
        else if (i == 11) downloadUrl = "https://www.dropbox.com/s/f21nzfeagc8viwb/play_three_black_keys.mp3?dl=1";
        else if (i == 12) downloadUrl = "https://www.dropbox.com/s/1xp80dwx64kx247/name_that_key.mp3?dl=1";
        else if (i == 13) downloadUrl = "https://www.dropbox.com/s/bwjpdquxzipv4er/piano_keys_are.mp3?dl=1";
        else if (i == 14) downloadUrl = "https://www.dropbox.com/s/e0ho6h0ghrpkczn/play_all_a.mp3?dl=1";
        else if (i == 15) downloadUrl = "https://www.dropbox.com/s/ji3shvvl3e8caq8/play_all_b.mp3?dl=1";
        else if (i == 16) downloadUrl = "https://www.dropbox.com/s/323rp4rtn0a8l4a/play_all_c.mp3?dl=1";
        else if (i == 17) downloadUrl = "https://www.dropbox.com/s/6cj5wv9km5ukbrn/play_all_d.mp3?dl=1";
        else if (i == 18) downloadUrl = "https://www.dropbox.com/s/sv46cmybewiqwl2/play_all_e.mp3?dl=1";
        else if (i == 19) downloadUrl = "https://www.dropbox.com/s/1bpdaw0wzjmczrj/play_all_f.mp3?dl=1";
        else if (i == 20) downloadUrl = "https://www.dropbox.com/s/drgk91ewquohhlr/play_all_g.mp3?dl=1";
        else if (i == 21) downloadUrl = "https://www.dropbox.com/s/epsduw932bkv3md/right_hand_c_position.mp3?dl=1";
        else if (i == 22) downloadUrl = "https://www.dropbox.com/s/zepfm3hbsp8sr22/the_first_finger.mp3?dl=1";
        else if (i == 23) downloadUrl = "https://www.dropbox.com/s/03xj1h5uayovv7e/let_the_remaining.mp3?dl=1";
        else if (i == 24) downloadUrl = "https://www.dropbox.com/s/pt10r9os59auc36/the_names_of_the_five.mp3?dl=1";
        else if (i == 25) downloadUrl = "https://www.dropbox.com/s/l5ocw0aha98qu17/notes_for_this.mp3?dl=1";
        else if (i == 26) downloadUrl = "https://www.dropbox.com/s/ftudo2g8xlhwgaa/the_treble_clef.mp3?dl=1";
        else if (i == 27) downloadUrl = "https://www.dropbox.com/s/3wngiyna9cxwjj1/the_treble_staff_has.mp3?dl=1";
        else if (i == 28) downloadUrl = "https://www.dropbox.com/s/apag3l893sy4tnb/middle_c.mp3?dl=1";
        else if (i == 29) downloadUrl = "https://www.dropbox.com/s/hfveaa7z890zh02/d_is_written.mp3?dl=1";
        else if (i == 30) downloadUrl = "https://www.dropbox.com/s/5t7uaffu1eqmw65/each_next_higher.mp3?dl=1";
        else if (i == 31) downloadUrl = "https://www.dropbox.com/s/v8j84jjjk5y22g9/right_hand_warm_up.mp3?dl=1";
        else if (i == 32) downloadUrl = "https://www.dropbox.com/s/rauswiq5eqgb3zy/play_the_following_warm_up.mp3?dl=1";
        else if (i == 33) downloadUrl = "https://www.dropbox.com/s/tvzyuln8xsk045l/say_the_name_of.mp3?dl=1";
        else if (i == 36) downloadUrl = "https://www.dropbox.com/s/a2pkj347dsqv1v7/quarter_and_half_notes.mp3?dl=1";
        else if (i == 37) downloadUrl = "https://www.dropbox.com/s/u3nlsgdzhnkdjok/music_is_made.mp3?dl=1";
        else if (i == 38) downloadUrl = "https://www.dropbox.com/s/l49ve4j1garosli/we_write_those.mp3?dl=1";
        else if (i == 39) downloadUrl = "https://www.dropbox.com/s/g3iwvzx3x2vjqvo/the_quarter_note.mp3?dl=1";
        else if (i == 40) downloadUrl = "https://www.dropbox.com/s/e9f5fccnc9wyb7j/the_half_note.mp3?dl=1";
        else if (i == 41) downloadUrl = "https://www.dropbox.com/s/d0btqj6bil7pr9n/play_ode_to_joy.mp3?dl=1";
        else if (i == 42) downloadUrl = "https://www.dropbox.com/s/i8y0fxnif3a50pt/theme_from_beethoven.mp3?dl=1";
        return downloadUrl;
    }


    /**
     * Covers lessons 1 to 3 in one table: indices 1 to 42 match getLesson1Url, 43 to 57 follow the
     * entries of getLesson2Url in order, and 58 to 72 hold those of getLesson3Url, the last three
     * in a different order.
     */
    public static String getAllLessonUrl(int i) {
        String downloadUrl = "";
        // Each index gives one link, but a link can belong to two indices, as 23 and 45 do; the
        // second pass then finds the file already saved and fetches nothing.
        if (i == 0) downloadUrl = "https://www.dropbox.com/s/kers1lj44nns94d/lesson_one_info.mp3?dl=1";
        else if (i == 1) downloadUrl = "https://www.dropbox.com/s/ig72r274iqm57l2/fingers_numbers.mp3?dl=1";
        else if (i == 2) downloadUrl = "https://www.dropbox.com/s/2hih4k9b71gufkq/the_thumb_is.mp3?dl=1";
        else if (i == 3) downloadUrl = "https://www.dropbox.com/s/cnk0bynyl22pdk5/move_each_finger.mp3?dl=1";
        else if (i == 4) downloadUrl = "https://www.dropbox.com/s/fjvx2f61wt9jd87/the_keyboard.mp3?dl=1";
        else if (i == 5) downloadUrl = "https://www.dropbox.com/s/9vqrqfke8lly5vy/the_keyboard_is.mp3?dl=1";
        else if (i == 6) downloadUrl = "https://www.dropbox.com/s/u6fjms0qv33fscn/the_black_keys_are.mp3?dl=1";
        else if (i == 8) downloadUrl = "https://www.dropbox.com/s/nqe435drgqzl7oj/you_can_use_nav.mp3?dl=1";
        else if (i == 9) downloadUrl = "https://www.dropbox.com/s/uaf4amzo1v7r706/play_from_left.mp3?dl=1";
        else if (i == 10) downloadUrl = "https://www.dropbox.com/s/qofdun218tch74g/play_two_black_keys.mp3?dl=1";
        else if (i == 11) downloadUrl = "https://www.dropbox.com/s/f21nzfeagc8viwb/play_three_black_keys.mp3?dl=1";
        else if (i == 12) downloadUrl = "https://www.dropbox.com/s/1xp80dwx64kx247/name_that_key.mp3?dl=1";
        else if (i == 13) downloadUrl = "https://www.dropbox.com/s/bwjpdquxzipv4er/piano_keys_are.mp3?dl=1";
        else if (i == 14) downloadUrl = "https://www.dropbox.com/s/e0ho6h0ghrpkczn/play_all_a.mp3?dl=1";
        else if (i == 15) downloadUrl = "https://www.dropbox.com/s/ji3shvvl3e8caq8/play_all_b.mp3?dl=1";
        else if (i == 16) downloadUrl = "https://www.dropbox.com/s/323rp4rtn0a8l4a/play_all_c.mp3?dl=1";
        else if (i == 17) downloadUrl = "https://www.dropbox.com/s/6cj5wv9km5ukbrn/play_all_d.mp3?dl=1";
        else if (i == 18) downloadUrl = "https://www.dropbox.com/s/sv46cmybewiqwl2/play_all_e.mp3?dl=1";
        else if (i == 19) downloadUrl = "https://www.dropbox.com/s/1bpdaw0wzjmczrj/play_all_f.mp3?dl=1";
        else if (i == 20) downloadUrl = "https://www.dropbox.com/s/drgk91ewquohhlr/play_all_g.mp3?dl=1";
        else if (i == 21) downloadUrl = "https://www.dropbox.com/s/epsduw932bkv3md/right_hand_c_position.mp3?dl=1";
        else if (i == 22) downloadUrl = "https://www.dropbox.com/s/zepfm3hbsp8sr22/the_first_finger.mp3?dl=1";
        else if (i == 23 || i == 45) downloadUrl = "https://www.dropbox.com/s/03xj1h5uayovv7e/let_the_remaining.mp3?dl=1";
        else if (i == 24) downloadUrl = "https://www.dropbox.com/s/pt10r9os59auc36/the_names_of_the_five.mp3?dl=1";
        else if (i == 25) downloadUrl = "https://www.dropbox.com/s/l5ocw0aha98qu17/notes_for_this.mp3?dl=1";
        else if (i == 26) downloadUrl = "https://www.dropbox.com/s/ftudo2g8xlhwgaa/the_treble_clef.mp3?dl=1";
        else if (i == 27) downloadUrl = "https://www.dropbox.com/s/3wngiyna9cxwjj1/the_treble_staff_has.mp3?dl=1";
        else if (i == 28) downloadUrl = "https://www.dropbox.com/s/apag3l893sy4tnb/middle_c.mp3?dl=1";
        else if (i == 29) downloadUrl = "https://www.dropbox.com/s/hfveaa7z890zh02/d_is_written.mp3?dl=1";
        else if (i == 30 || i == 51) downloadUrl = "https://www.dropbox.com/s/5t7uaffu1eqmw65/each_next_higher.mp3?dl=1";
        else if (i == 31) downloadUrl = "https://www.dropbox.com/s/v8j84jjjk5y22g9/right_hand_warm_up.mp3?dl=1";
        else if (i == 32 || i == 53) downloadUrl = "https://www.dropbox.com/s/rauswiq5eqgb3zy/play_the_following_warm_up.mp3?dl=1";
        else if (i == 33 || i == 54) downloadUrl = "https://www.dropbox.com/s/tvzyuln8xsk045l/say_the_name_of.mp3?dl=1";
        else if (i == 36) downloadUrl = "https://www.dropbox.com/s/a2pkj347dsqv1v7/quarter_and_half_notes.mp3?dl=1";
        else if (i == 37) downloadUrl = "https://www.dropbox.com/s/u3nlsgdzhnkdjok/music_is_made.mp3?dl=1";
        else if (i == 38) downloadUrl = "https://www.dropbox.com/s/l49ve4j1garosli/we_write_those.mp3?dl=1";
        else if (i == 39) downloadUrl = "https://www.dropbox.com/s/g3iwvzx3x2vjqvo/the_quarter_note.mp3?dl=1";
        else if (i == 40) downloadUrl = "https://www.dropbox.com/s/e9f5fccnc9wyb7j/the_half_note.mp3?dl=1";
        else if (i == 41) downloadUrl = "https://www.dropbox.com/s/d0btqj6bil7pr9n/play_ode_to_joy.mp3?dl=1";
        else if (i == 42) downloadUrl = "https://www.dropbox.com/s/i8y0fxnif3a50pt/theme_from_beethoven.mp3?dl=1";
        else if (i == 43) downloadUrl = "https://www.dropbox.com/s/4uk1svq4e5im1ko/left_hand_c_position.mp3?dl=1";
        else if (i == 44) downloadUrl = "https://www.dropbox.com/s/l3zxdm98s3n6yeq/the_fifth_finger.mp3?dl=1";
        else if (i == 46) downloadUrl = "https://www.dropbox.com/s/bs033x8dles5a04/the_names_of_the_five_left.mp3?dl=1";
        else if (i == 47) downloadUrl = "https://www.dropbox.com/s/t2w27qythx2h6j7/notes_for_this_left.mp3?dl=1";
        else if (i == 48) downloadUrl = "https://www.dropbox.com/s/15lu1xcmgwjbu9i/the_bass_clef.mp3?dl=1";
        else if (i == 49) downloadUrl = "https://www.dropbox.com/s/9l6m5nvzy88zean/the_bass_staff_has.mp3?dl=1";
        else if (i == 50) downloadUrl = "https://www.dropbox.com/s/ft3i4k8h6pa7qqr/the_c_played_by.mp3?dl=1";
        else if (i == 52) downloadUrl = "https://www.dropbox.com/s/orecioktlreihyd/left_hand_warm_up.mp3?dl=1";
        else if (i == 55) downloadUrl = "https://www.dropbox.com/s/fk53gtl36u1l79y/the_whole_note.mp3?dl=1";
        else if (i == 56) downloadUrl = "https://www.dropbox.com/s/pmpxokhvahv4sd7/play_aura_lee.mp3?dl=1";
        else if (i == 57) downloadUrl = "https://www.dropbox.com/s/lrlo7rj2tr2zngj/this_aura_lee.mp3?dl=1";
        else if (i == 58) downloadUrl = "https://www.dropbox.com/s/99roudcmhgs0fqs/right_left_hand_position.mp3?dl=1";
        else if (i == 59) downloadUrl = "https://www.dropbox.com/s/r9m7vqx3d20f2ma/the_grand_staff.mp3?dl=1";
        else if (i == 60) downloadUrl = "https://www.dropbox.com/s/sqntmdw22xko005/the_grand_staff_info.mp3?dl=1";
        else if (i == 61) downloadUrl = "https://www.dropbox.com/s/9c5jh7kgw8ayue9/time_signature_title.mp3?dl=1";
        else if (i == 62) downloadUrl = "https://www.dropbox.com/s/83wyxdc5nk0il2p/time_signature.mp3?dl=1";
        else if (i == 63) downloadUrl = "https://www.dropbox.com/s/qx1biym41ajmp5i/four_means.mp3?dl=1";
        else if (i == 64) downloadUrl = "https://www.dropbox.com/s/o0dcxjq26gpypaw/four_means_two.mp3?dl=1";
        else if (i == 65) downloadUrl = "https://www.dropbox.com/s/q0rd3rktclx2g5n/the_top_number.mp3?dl=1";
        else if (i == 66) downloadUrl = "https://www.dropbox.com/s/blelaydevau41ij/the_bottom_number.mp3?dl=1";
        else if (i == 67) downloadUrl = "https://www.dropbox.com/s/4k5c8qx6m0uc4u0/playing_on_grand.mp3?dl=1";
        else if (i == 68) downloadUrl = "https://www.dropbox.com/s/p9g0kyqbcxpz4it/only_the_starting.mp3?dl=1";
        else if (i == 69) downloadUrl = "https://www.dropbox.com/s/jm6x59y6eljihdr/play_again.mp3?dl=1";
        else if (i == 70) downloadUrl = "https://www.dropbox.com/s/c9lrcv26fq99dko/play_mexican_hat_dance.mp3?dl=1";
        else if (i == 71) downloadUrl = "https://www.dropbox.com/s/8ydvsfea7m72cx2/remember_time_signature.mp3?dl=1";
        else if (i == 72) downloadUrl = "https://www.dropbox.com/s/0wwrnqct6myre5c/play_count_sing.mp3?dl=1";
        return downloadUrl;
    }

    /**
     * All thirteen indices 0 to 12 hold a link, so hasInfoFilesBatchOne tests every one of them.
     */
    public static String getInfoBatchOneUrl(int i) {
        String downloadUrl = "";
        if (i == 0) downloadUrl = "https://www.dropbox.com/s/n609q5283mc3olo/lesson_two_info.mp3?dl=1";
        else if (i == 1) downloadUrl = "https://www.dropbox.com/s/nsyxqbzmxxyg7ln/aura_lee.mp3?dl=1";
        else if (i == 2) downloadUrl = "https://www.dropbox.com/s/gpc975vx8prhcb1/lesson_three_info.mp3?dl=1";
        else if (i == 3) downloadUrl = "https://www.dropbox.com/s/atychsnjoxu9i2n/mexican_hat_dance.mp3?dl=1";
        else if (i == 4) downloadUrl = "https://www.dropbox.com/s/wwvl9a0mn9hlb1x/lesson_four_info.mp3?dl=1";
        else if (i == 5) downloadUrl = "https://www.dropbox.com/s/ip202nirdcagctu/lesson_five_info.mp3?dl=1";
        else if (i == 6) downloadUrl = "https://www.dropbox.com/s/wdlaz1n3gakzhp4/lesson_six_info.mp3?dl=1";
        else if (i == 7) downloadUrl = "https://www.dropbox.com/s/gssjhb2yk0ekoj3/what_number_of_counts.mp3?dl=1";
        else if (i == 8) downloadUrl = "https://www.dropbox.com/s/1bkitexd2e08m65/add_one_g.mp3?dl=1";
        else if (i == 9) downloadUrl = "https://www.dropbox.com/s/66bij1ag1qrg9fm/lesson_seven_info.mp3?dl=1";
        else if (i == 10) downloadUrl = "https://www.dropbox.com/s/83rlz08p710we67/lesson_eight_info.mp3?dl=1";
        else if (i == 11) downloadUrl = "https://www.dropbox.com/s/erh2p4yg0d4ih7h/lesson_nine_info.mp3?dl=1";
        else if (i == 12) downloadUrl = "https://www.dropbox.com/s/dybbdh9ab7c31xo/lesson_ten_info.mp3?dl=1";

        return downloadUrl;
    }

    /**
     * All seventeen indices 0 to 16 hold a link. The last four end in .mid or .midi, and the saved
     * name keeps that extension, so merrily_we_roll_pno.mid is stored under exactly that name.
     */
    public static String getInfoBatchTwoUrl(int i) {
        String downloadUrl = "";
        if (i == 0) downloadUrl = "https://www.dropbox.com/s/fnye9lykg1f6adn/lesson_eleven_info.mp3?dl=1";
        else if (i == 1) downloadUrl = "https://www.dropbox.com/s/f7n9riqjuz2z28b/lesson_twelve_info.mp3?dl=1";
        else if (i == 2) downloadUrl = "https://www.dropbox.com/s/s18a4rgqrbvlr8k/lesson_thirteen_info.mp3?dl=1";
        else if (i == 3) downloadUrl = "https://www.dropbox.com/s/o092rtscctc4xge/lesson_fourteen_info.mp3?dl=1";
        else if (i == 4) downloadUrl = "https://www.dropbox.com/s/95y88t6tc08yx2q/lesson_fifteen_info.mp3?dl=1";
        else if (i == 5) downloadUrl = "https://www.dropbox.com/s/8up3z1uoifnpyqu/lesson_sixteen_info.mp3?dl=1";
        else if (i == 6) downloadUrl = "https://www.dropbox.com/s/vt7idkh8m0amhdi/lesson_seventeen_info.mp3?dl=1";
        else if (i == 7) downloadUrl = "https://www.dropbox.com/s/tk3a6mzb6st7eeb/lesson_eighteen_info.mp3?dl=1";
        else if (i == 8) downloadUrl = "https://www.dropbox.com/s/9mbx73ahdoevcsj/lesson_nineteen_info.mp3?dl=1";
        else if (i == 9) downloadUrl = "https://www.dropbox.com/s/u76flxzggdmofro/lesson_twenty_info.mp3?dl=1";
        else if (i == 10) downloadUrl = "https://www.dropbox.com/s/or1kzpnonjqjcuo/the_bandleader.mp3?dl=1";
        else if (i == 11) downloadUrl = "https://www.dropbox.com/s/bb2cooyudbkirnb/love_somebody_sound.mp3?dl=1";
        else if (i == 12) downloadUrl = "https://www.dropbox.com/s/w0428zb4wx71kw3/a_friend_like.mp3?dl=1";
        else if (i == 13) downloadUrl = "https://www.dropbox.com/s/1qae2hfbspvd7bc/when_the_saints.mid?dl=1";
        else if (i == 14) downloadUrl = "https://www.dropbox.com/s/paacor7huwfdpou/waltzing_matilda.mid?dl=1";
        else if (i == 15) downloadUrl = "https://www.dropbox.com/s/y6hhe42gh5z6kov/maryan.midi?dl=1";
        else if (i == 16) downloadUrl = "https://www.dropbox.com/s/elr3co1bvkw4q5m/merrily_we_roll_pno.mid?dl=1";

        return downloadUrl;
    }


    /**
     * Lesson 2 entries sit at 1 to 12 and 15 to 17; index 0, 13, 14 and 18 to 20 return an empty
     * string.
     */
    public static String getLesson2Url(int i) {
        String downloadUrl = "";
        if (i == 1) downloadUrl = "https://www.dropbox.com/s/4uk1svq4e5im1ko/left_hand_c_position.mp3?dl=1";
        else if (i == 2) downloadUrl = "https://www.dropbox.com/s/l3zxdm98s3n6yeq/the_fifth_finger.mp3?dl=1";
        else if (i == 3) downloadUrl = "https://www.dropbox.com/s/03xj1h5uayovv7e/let_the_remaining.mp3?dl=1";
        else if (i == 4) downloadUrl = "https://www.dropbox.com/s/bs033x8dles5a04/the_names_of_the_five_left.mp3?dl=1";
        else if (i == 5) downloadUrl = "https://www.dropbox.com/s/t2w27qythx2h6j7/notes_for_this_left.mp3?dl=1";
        else if (i == 6) downloadUrl = "https://www.dropbox.com/s/15lu1xcmgwjbu9i/the_bass_clef.mp3?dl=1";
        else if (i == 7) downloadUrl = "https://www.dropbox.com/s/9l6m5nvzy88zean/the_bass_staff_has.mp3?dl=1";
        else if (i == 8) downloadUrl = "https://www.dropbox.com/s/ft3i4k8h6pa7qqr/the_c_played_by.mp3?dl=1";
        else if (i == 9) downloadUrl = "https://www.dropbox.com/s/5t7uaffu1eqmw65/each_next_higher.mp3?dl=1";
        else if (i == 10) downloadUrl = "https://www.dropbox.com/s/orecioktlreihyd/left_hand_warm_up.mp3?dl=1";
        else if (i == 11) downloadUrl = "https://www.dropbox.com/s/rauswiq5eqgb3zy/play_the_following_warm_up.mp3?dl=1";
        else if (i == 12) downloadUrl = "https://www.dropbox.com/s/tvzyuln8xsk045l/say_the_name_of.mp3?dl=1";
        else if (i == 15) downloadUrl = "https://www.dropbox.com/s/fk53gtl36u1l79y/the_whole_note.mp3?dl=1";
        else if (i == 16) downloadUrl = "https://www.dropbox.com/s/pmpxokhvahv4sd7/play_aura_lee.mp3?dl=1";
        else if (i == 17) downloadUrl = "https://www.dropbox.com/s/lrlo7rj2tr2zngj/this_aura_lee.mp3?dl=1";
        return downloadUrl;
    }

    /**
     * Lesson 3 entries sit at 1 to 11 and 14 to 17; index 0, 12 and 13 return an empty string.
     */
    public static String getLesson3Url(int i) {
        String downloadUrl = "";
        if (i == 1) downloadUrl = "https://www.dropbox.com/s/99roudcmhgs0fqs/right_left_hand_position.mp3?dl=1";
        else if (i == 2) downloadUrl = "https://www.dropbox.com/s/r9m7vqx3d20f2ma/the_grand_staff.mp3?dl=1";
        else if (i == 3) downloadUrl = "https://www.dropbox.com/s/sqntmdw22xko005/the_grand_staff_info.mp3?dl=1";
        else if (i == 4) downloadUrl = "https://www.dropbox.com/s/9c5jh7kgw8ayue9/time_signature_title.mp3?dl=1";
        else if (i == 5) downloadUrl = "https://www.dropbox.com/s/83wyxdc5nk0il2p/time_signature.mp3?dl=1";
        else if (i == 6) downloadUrl = "https://www.dropbox.com/s/qx1biym41ajmp5i/four_means.mp3?dl=1";
        else if (i == 7) downloadUrl = "https://www.dropbox.com/s/o0dcxjq26gpypaw/four_means_two.mp3?dl=1";
        else if (i == 8) downloadUrl = "https://www.dropbox.com/s/q0rd3rktclx2g5n/the_top_number.mp3?dl=1";
        else if (i == 9) downloadUrl = "https://www.dropbox.com/s/blelaydevau41ij/the_bottom_number.mp3?dl=1";
        else if (i == 10) downloadUrl = "https://www.dropbox.com/s/4k5c8qx6m0uc4u0/playing_on_grand.mp3?dl=1";
        else if (i == 11) downloadUrl = "https://www.dropbox.com/s/p9g0kyqbcxpz4it/only_the_starting.mp3?dl=1";
        else if (i == 14) downloadUrl = "https://www.dropbox.com/s/jm6x59y6eljihdr/play_again.mp3?dl=1";
        else if (i == 15) downloadUrl = "https://www.dropbox.com/s/8ydvsfea7m72cx2/remember_time_signature.mp3?dl=1";
        else if (i == 16) downloadUrl = "https://www.dropbox.com/s/0wwrnqct6myre5c/play_count_sing.mp3?dl=1";
        else if (i == 17) downloadUrl = "https://www.dropbox.com/s/c9lrcv26fq99dko/play_mexican_hat_dance.mp3?dl=1";
        return downloadUrl;
    }

}
