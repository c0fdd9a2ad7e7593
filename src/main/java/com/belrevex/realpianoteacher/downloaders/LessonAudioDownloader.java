/*
 * Downloads spoken lesson clips, lesson-info clips and warm-up recordings into local directories,
 * and reports which of them are already on disk. Getter tables map an index to a source URL. Each
 * download walks one table from 0 to an inclusive bound, names each file after the URL's last path
 * segment and fetches only the files that are missing. Most has-files checks walk the same table
 * to confirm that every named file exists. Lesson downloads feed a progress dialog through static
 * fields, and downloadAllLessons chains itself through currentLesson. The class also unpacks zip
 * archives, finds the loops folder and starts the loops download thread.
 */
package com.belrevex.realpianoteacher.downloaders;

import static com.belrevex.realpianoteacher.downloaders.Streams.closeQuietly;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import com.belrevex.realpianoteacher.LessonScreen2;
import com.belrevex.realpianoteacher.LessonScene;
import com.belrevex.realpianoteacher.LessonStateX;
import com.belrevex.realpianoteacher.R;
import com.belrevex.realpianoteacher.UnlockLesson;
import com.belrevex.realpianoteacher.activities.PianoRecsActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Every member is static, so all tasks started here share one set of fields. Each task field holds
 * only the most recent task of its kind, and a new call replaces it.
 */
public class LessonAudioDownloader {
    /**
     * Shared by every download that shows progress. The task whose onPreExecute ran last owns it,
     * and any other task's progress updates, and the warmup dismissal, act on that same instance.
     * The two lesson downloads dismiss the dialog they built through their own reference.
     */
    static ProgressDialog progressDialog;
    /**
     * Holds the current link of the downloadAllLessons chain. Each link replaces it when the chain
     * starts the next lesson. cancelDownloads cancels whatever task it names while that task is
     * running.
     */
    public static AsyncTask<String, Integer, String> lessonTask;
    /**
     * This is worker-thread state that onProgressUpdate reads. currentIndex is the table index
     * being fetched, currentTotal is the divisor of the shown percentage, and lastIndex is the
     * inclusive loop bound. All are static, so two lesson downloads running together overwrite
     * each other's values; each lesson task copies lastIndex when it is built and bounds its loop
     * by that copy.
     */
    static  int progressPercent, currentIndex, currentTotal, lastIndex;
    /**
     * Highest intro index, inclusive: downloadIntroAudio walks 0 to 72, which is 73 indices.
     */
    public static int speechFileCount = 72;
    /**
     * The minimum number of directory entries for hasSpeechFiles: the distinct names that
     * downloadIntroAudio writes. Indices 7, 34 and 35 are empty, and 45, 51, 53 and 54 repeat
     * a name.
     */
    public static int speechFileNames = 66;
    /**
     * Inclusive highest index for getLessonOneTenInfoUrl. downloadLessonInfo and
     * hasLessonInfoFiles walk 0 to 12, which is thirteen clips, and each of those indices has a
     * URL.
     */
    public static int lessonInfoCount = 12; // lesson info count one to ten
    /**
     * Inclusive highest index for getLessonElevenTwentyInfoUrl, so the walk covers 0 to 16,
     * seventeen indices. Indices 13, 14 and 15 all return the same file, so the walk names fifteen
     * distinct files and fetches the shared one at most once.
     */
    public static int lessonInfoSecondCount = 16; // lesson info eleven to twenty
    /**
     * Inclusive bound for the warm-up walk. Indices 0 to 7 are visited, but getWarmupOggUrl has
     * entries only for 0 to 6, so seven recordings are fetched. onProgressUpdate also compares the
     * task's index with this value to choose the completing message.
     */
    public static int warmupCount = 7;
    /**
     * The next lesson for downloadAllLessons, starting at 1. Its onPostExecute raises it by one
     * after a lesson that ends without an error, then starts the next. At 21 the chain stops with
     * a toast. The progress messages also print it. Nothing in this class sets it back below 21.
     */
    static int currentLesson = 1;
    /**
     * Each lessonNMaxIndex is the inclusive highest index walked in that lesson's URL table, by
     * both download loops and by the matching has-files check. Lessons 11, 15 and 18 use
     * getIntroBLhUrl, getIntroALhUrl and getGPositionUrl, and are checked by hasIntroBLhFiles,
     * hasIntroALhFiles and hasGPositionFiles. For lesson 1 the walk is 0 to 42, forty-three
     * indices, of which 7, 34 and 35 have no URL.
     */
    public static int lesson1MaxIndex = 42;
    public static int lesson2MaxIndex = 20;
    public static int lesson3MaxIndex = 17;
    public static int lesson4MaxIndex = 15;
    public static int lesson5MaxIndex = 25;
    public static int lesson6MaxIndex = 26;
    public static int lesson7MaxIndex = 15;
    public static int lesson8MaxIndex = 20;
    public static int lesson9MaxIndex = 13;
    public static int lesson10MaxIndex = 22;
    public static int lesson11MaxIndex = 31;
    public static int lesson12MaxIndex = 21;
    public static int lesson13MaxIndex = 29;
    public static int lesson14MaxIndex = 51;
    public static int lesson15MaxIndex = 35;
    public static int lesson16MaxIndex = 33;
    public static int lesson17MaxIndex = 23;
    public static int lesson18MaxIndex = 24;
    public static int lesson19MaxIndex = 20;
    public static int lesson20MaxIndex = 26;

    /**
     * introTask, lessonInfoTask, lessonInfoSecondTask and warmupTask each keep the latest task of
     * their kind. cancelDownloads does not touch them. Only downloadWarmup stops a running
     * predecessor, and only one of its own kind.
     */
    public static AsyncTask<String, Integer, String> introTask;
    public static AsyncTask<String, Integer, String> lessonInfoTask;
    public static AsyncTask<String, Integer, String> lessonInfoSecondTask;
    public static AsyncTask<String, Integer, String> warmupTask;
    /**
     * Latest task from downloadLessonWithDialog. A second call replaces this reference without
     * stopping the first task, so cancelDownloads reaches only the newer one.
     */
    public static AsyncTask<String, Integer, String> lessonTaskUnlock;

    /**
     * Each download worker sets this to the directory it writes into. With several downloads
     * running, it holds whichever worker's doInBackground started last.
     */
    static File currentDirectory;

    /**
     * Cancels the single-lesson task and the current link of the lesson chain, then closes the
     * shared dialog. For a cancelled task AsyncTask runs onCancelled instead of onPostExecute. So
     * a cancelled chain does not advance currentLesson, and a cancelled single-lesson download
     * does not clear the missing-file flags. Intro, info and warm-up downloads keep running.
     */
    public static void cancelDownloads(){
        if(lessonTaskUnlock != null && lessonTaskUnlock.getStatus() == AsyncTask.Status.RUNNING) {
            // cancel(true) also interrupts the worker thread. The download loops test
            // isCancelled() and stop before fetching another file.
            lessonTaskUnlock.cancel(true);
        }
        if(lessonTask != null && lessonTask.getStatus() == AsyncTask.Status.RUNNING) {
            lessonTask.cancel(true);
        }
        // Closes whichever dialog progressDialog names. After a warm-up download with progress,
        // that can be the warm-up dialog rather than a lesson dialog.
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }
    public static boolean hasSpeechFiles(String directoryName){
        if(directoryName == null)return false;
        File dir = new File(directoryName);
        if(dir.exists()){
            File[] directoryListing = dir.listFiles();
            // Counts directory entries only and does not compare names, so any entries,
            // subdirectories included, count toward speechFileNames. A null name or a missing
            // directory gives false, and so does a listing that fails. Unlike the hasLessonNFiles
            // checks, this one does not create the directory.
            if(directoryListing != null && directoryListing.length >= speechFileNames
                    ){
                return true;
            }
        }
        return false;
    }

    /**
     * Starts a background walk over getIntroUrl indices 0 to speechFileCount and fetches each clip
     * not yet present in path. It shows no dialog and publishes no progress. The first exception
     * ends the walk and leaves later clips unfetched; a later call picks up the missing ones,
     * because present files are skipped. Every name in the getLesson1Url, getLesson2Url and
     * getLesson3Url tables also appears here. Once this walk completes, those lessons' has-files
     * checks on the same directory find their clips.
     */
    public static void downloadIntroAudio(String path){
        introTask = new AsyncTask<String, Integer, String>() {
            // Index into the intro table. The copy loop below declares its own local count for
            // bytes read, which hides this field only inside that block, so the index survives
            // each copy.
            int count;

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
            }

            @Override
            protected String doInBackground(String... params) {

                // A null path ends the task at once, with nothing created or fetched.
                if(path == null) return null;
                File dir = new File(path);
                // mkdirs also creates missing parents. If it fails, the first FileOutputStream
                // throws and the outer catch ends the walk.
                if(!dir.exists()){
                    dir.mkdirs();
                }
                currentDirectory = dir;
                count = 0;
                try{
                    String Url = "",fileName= "";
                    // all speech here:
                    while(count <= speechFileCount ){
                        Url = getIntroUrl(count);
                        // The file name is the URL's last path segment, for example
                        // the_thumb_is.mp3 for index 2. For indices with no URL (7, 34 and 35),
                        // fileName keeps the previous index's name. That file was just fetched or
                        // found present, so the check below passes and the index is skipped.
                        if(Url.contains(".com/s") || Url.contains("piano-audio.example")){
                            fileName = Uri.parse(Url).getLastPathSegment();
                        }
                        // Only the presence of a file under this name counts. A file of any size
                        // is kept and not fetched again.
                        if(!new File(path + "/" + fileName).exists()){
                            URL url = LessonHost.url(Url);
                            // The URL object comes from LessonHost.url applied to the table
                            // string. This connection is used only for the content length; the
                            // bytes come from url.openStream(), which opens a separate connection.
                            URLConnection connection = url.openConnection();
                            connection.connect();
                            int fileLength = connection.getContentLength();

                            // download the file
                            InputStream input = new BufferedInputStream(url.openStream());
                            // The file is written straight under its final name. If an exception
                            // stops a copy part-way, the catch below deletes it, so the check above
                            // does not count it as present on later runs.
                            OutputStream output = new FileOutputStream(path +"/" + fileName);

                            try {
                                // Copies in 1024-byte chunks until read returns -1 at the end of
                                // the stream. write passes only the bytes actually read, because
                                // the last chunk is usually shorter.
                                byte data[] = new byte[1024];
                                int count = 0;
                                while ((count = input.read(data)) != -1) {
                                    output.write(data, 0, count);
                                }
                                // closing
                                output.flush();
                                output.close();
                                input.close();
                            } catch (IOException e) {
                                // a file cut off part-way is removed, so a later run fetches it again
                                closeQuietly(output);
                                closeQuietly(input);
                                new File(path + "/" + fileName).delete();
                                // Rethrown so the outer catch ends the whole walk; no later index
                                // is tried in this run.
                                throw e;
                            }
                        }
                        count++;
                    }
                }catch(Exception e){
                    // Failures are only logged. The task returns null in every case, so its result
                    // does not show whether the walk completed; the files on disk are the only
                    // record.
                    e.printStackTrace();
                }
                return null;
            }
            @Override
            protected void onCancelled() {
                super.onCancelled();
            }
        };

        // From Honeycomb on, plain execute runs tasks one at a time on a single thread. The
        // thread-pool executor lets this download run alongside the other tasks started here.
        // doInBackground ignores the string passed to execute on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            introTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else{
            introTask.execute("");
        }
    }
    /**
     * Maps an intro index to a clip URL under the fixed speech base. Indices 0 to 42 give the same
     * files as getLesson1Url, and later indices cover the names used by getLesson2Url and
     * getLesson3Url. Unlisted indices, negative ones and any above 72 return an empty string.
     */
    public static String getIntroUrl(int index) {
        // This starting value survives only in cases 33 and 54, which break without assigning. The
        // default branch replaces it with an empty string for every unlisted index.
        String Url = "https://www.dropbox.com/s/k3m5cc0kq81hazh/say_the_name_of.mp3?dl=1";
        switch (index) {
            case 0:
                Url = "https://www.dropbox.com/s/1ohkhp8g2lxkzm7/lesson_one.mp3?dl=1";
                break;
            case 1:
                Url = "https://www.dropbox.com/s/wy6b7eavig79ry6/fingers_numbers.mp3?dl=1";
                break;
            case 2:
                Url = "https://www.dropbox.com/s/imlapoi1l9bleu1/the_thumb_is.mp3?dl=1";
                break;
            case 3:
                Url = "https://www.dropbox.com/s/ngzv8eeup5bu9fs/move_each_finger.mp3?dl=1";
                break;
            case 4:
                Url = "https://www.dropbox.com/s/roxthw5ss0qfzfe/the_keyboard.mp3?dl=1";
                break;
            case 5:
                Url = "https://www.dropbox.com/s/ffkrirqyxi5ljfn/the_keyboard_is.mp3?dl=1";
                break;
            case 6:
                Url = "https://www.dropbox.com/s/bf4voydco24h14s/the_black_keys_are.mp3?dl=1";
                break;
            case 8:
                Url = "https://www.dropbox.com/s/bmrgtrhli5kpbt0/you_can_use_nav.mp3?dl=1";
                break;
            case 9:
                Url = "https://www.dropbox.com/s/pubsqmyxq0qjrfu/play_from_left.mp3?dl=1";
                break;
            case 10:
                Url = "https://www.dropbox.com/s/7aize1ey9ax3hpu/play_two_black_keys.mp3?dl=1";
                break;
            case 11:
                Url = "https://www.dropbox.com/s/kcl8v9o1xzhzya6/play_three_black_keys.mp3?dl=1";
                break;
            case 12:
                Url = "https://www.dropbox.com/s/spdcrl8glt18isr/name_that_key.mp3?dl=1";
                break;
            case 13:
                Url = "https://www.dropbox.com/s/1fz0edw5i7l7j0f/piano_keys_are.mp3?dl=1";
                break;
            case 14:
                Url = "https://www.dropbox.com/s/bueo9ncfujvdtdb/play_all_a.mp3?dl=1";
                break;
            case 15:
                Url = "https://www.dropbox.com/s/fvk4c11onm8hel8/play_all_b.mp3?dl=1";
                break;
            case 16:
                Url = "https://www.dropbox.com/s/dt2nqsd96obqp8u/play_all_c.mp3?dl=1";
                break;
            case 17:
                Url = "https://www.dropbox.com/s/yc024orowjymaib/play_all_d.mp3?dl=1";
                break;
            case 18:
                Url = "https://www.dropbox.com/s/g5gceierfuslo5i/play_all_e.mp3?dl=1";
                break;
            case 19:
                Url = "https://www.dropbox.com/s/3uphln6zythe5n8/play_all_f.mp3?dl=1";
                break;
            case 20:
                Url = "https://www.dropbox.com/s/7f4g0bu59l1jiiz/play_all_g.mp3?dl=1";
                break;
            case 21:
                Url = "https://www.dropbox.com/s/trukxcjb2qormb8/right_hand_c_position.mp3?dl=1";
                break;
            case 22:
                Url = "https://www.dropbox.com/s/gcjd44imfqhtlxa/the_first_finger.mp3?dl=1";
                break;
            // Two labels share one body, so 45 and 23 name the same file, and downloadIntroAudio
            // finds it present at 45 and skips it. The same holds for 51 and 30, and for 53 and
            // 32.
            case 45:
            case 23:
                Url = "https://www.dropbox.com/s/2qfbism3dkj756v/let_the_remaining.mp3?dl=1";
                break;
            case 24:
                Url = "https://www.dropbox.com/s/td879iii07orwi0/the_names_of_the_five.mp3?dl=1";
                break;
            case 25:
                Url = "https://www.dropbox.com/s/xp51mq79mihsrl0/notes_for_this.mp3?dl=1";
                break;
            case 26:
                Url = "https://www.dropbox.com/s/rdx8vx74yq8ffxv/the_treble_clef.mp3?dl=1";
                break;
            case 27:
                Url = "https://www.dropbox.com/s/vrwaw19h39cffhg/the_treble_staff_has.mp3?dl=1";
                break;
            case 28:
                Url = "https://www.dropbox.com/s/nmdkg6sa3m5zg9e/middle_c.mp3?dl=1";
                break;
            case 29:
                Url = "https://www.dropbox.com/s/scsq7kt7b4q5785/d_is_written.mp3?dl=1";
                break;
            case 51:
            case 30:
                Url = "https://www.dropbox.com/s/s5y5qs25wlbabrx/each_next_higher.mp3?dl=1";
                break;
            case 31:
                Url = "https://www.dropbox.com/s/69rdwb08hjli4mz/right_hand_warm_up.mp3?dl=1";
                break;
            case 32:
            case 53:
                Url = "https://www.dropbox.com/s/p0d2xotjqtuhwq1/play_the_following_warm_up.mp3?dl=1";
                break;
            // Neither label assigns, so both keep the starting value set at the top of the method.
            case 54:
            case 33:
                break;
            case 36:
                Url = "https://www.dropbox.com/s/3ce28gcno9hny3k/quarter_and_half_notes.mp3?dl=1";
                break;
            case 37:
                Url = "https://www.dropbox.com/s/42f9m97hohdxj15/music_is_made.mp3?dl=1";
                break;
            case 38:
                Url = "https://www.dropbox.com/s/6g9sltba96it4ni/we_write_those.mp3?dl=1";
                break;
            case 39:
                Url = "https://www.dropbox.com/s/oqydd6epy7lm6jn/the_quarter_note.mp3?dl=1";
                break;
            case 40:
                Url = "https://www.dropbox.com/s/u8s2bhygkstt89e/the_half_note.mp3?dl=1";
                break;
            case 41:
                Url = "https://www.dropbox.com/s/7k7rfbrxkzoc115/play_ode_to_joy.mp3?dl=1";
                break;
            case 42:
                Url = "https://www.dropbox.com/s/q173yfblgkh5fbp/theme_from_beethoven.mp3?dl=1";
                break;
            case 43:
                Url = "https://www.dropbox.com/s/ehwk5hfrabqrlsj/left_hand_c_position.mp3?dl=1";
                break;
            case 44:
                Url = "https://www.dropbox.com/s/my50aof7jwfm26q/the_fifth_finger.mp3?dl=1";
                break;
            case 46:
                Url = "https://www.dropbox.com/s/jk01mq2lerdtjwb/the_names_of_the_five_left.mp3?dl=1";
                break;
            case 47:
                Url = "https://www.dropbox.com/s/sthtv7trklen81g/notes_for_this_left.mp3?dl=1";
                break;
            case 48:
                Url = "https://www.dropbox.com/s/8zghw9o6c93c9dx/the_bass_clef.mp3?dl=1";
                break;
            case 49:
                Url = "https://www.dropbox.com/s/45r0oasau8llrs2/the_bass_staff_has.mp3?dl=1";
                break;
            case 50:
                Url = "https://www.dropbox.com/s/7okibzd9kl29j03/the_c_played_by.mp3?dl=1";
                break;
            case 52:
                Url = "https://www.dropbox.com/s/1q526qr0u4e6tal/left_hand_warm_up.mp3?dl=1";
                break;
            case 55:
                Url = "https://www.dropbox.com/s/xi4fhw3zqh59koh/the_whole_note.mp3?dl=1";
                break;
            case 56:
                Url = "https://www.dropbox.com/s/ubdzc0d32ytiuvj/play_aura_lee.mp3?dl=1";
                break;
            case 57:
                Url = "https://www.dropbox.com/s/2ogy7yxt8v9ywkq/this_aura_lee.mp3?dl=1";
                break;
            case 58:
                Url = "https://www.dropbox.com/s/w9s2icnwjs99w6j/right_left_hand_position.mp3?dl=1";
                break;
            case 59:
                Url = "https://www.dropbox.com/s/b2bkmle7yv6felb/the_grand_staff.mp3?dl=1";
                break;
            case 60:
                Url = "https://www.dropbox.com/s/3gvzf3v5x1kx3ex/the_grand_staff_info.mp3?dl=1";
                break;
            case 61:
                Url = "https://www.dropbox.com/s/f56m4ro7a0d4yt1/time_signature_title.mp3?dl=1";
                break;
            case 62:
                Url = "https://www.dropbox.com/s/ktn6xwezf5w7mf8/time_signature.mp3?dl=1";
                break;
            case 63:
                Url = "https://www.dropbox.com/s/ry11513hdw5q21u/four_means.mp3?dl=1";
                break;
            case 64:
                Url = "https://www.dropbox.com/s/hyyccg7b3j9mngx/four_means_two.mp3?dl=1";
                break;
            case 65:
                Url = "https://www.dropbox.com/s/t1ipymast4s05q0/the_top_number.mp3?dl=1";
                break;
            case 66:
                Url = "https://www.dropbox.com/s/5jqqctrbum4u4dj/the_bottom_number.mp3?dl=1";
                break;
            case 67:
                Url = "https://www.dropbox.com/s/e7pob6wt03das7w/playing_on_grand.mp3?dl=1";
                break;
            case 68:
                Url = "https://www.dropbox.com/s/bm3ti2031kx0la9/only_the_starting.mp3?dl=1";
                break;
            case 69: // play again:
                Url = "https://www.dropbox.com/s/659t813jjv8tdb7/play_again.mp3?dl=1";
                break;
            case 70:
                Url = "https://www.dropbox.com/s/q85p7t6vo8dyt1n/remember_time_signature.mp3?dl=1";
                break;
            case 71:
                Url = "https://www.dropbox.com/s/9wlyymdeyh8ea60/play_count_sing.mp3?dl=1";
                break;
            case 72:
                Url = "https://www.dropbox.com/s/jzpyvbbe6yyo5x6/play_mexican_hat_dance.mp3?dl=1";
                break;
            default:
                Url = "";
                break;
        }
        // An empty result is returned as it is, without rebasing, so callers get an empty string
        // for indices that have no clip.
        if(Url.equals(""))return "";
        // Keeps only the last path segment of the table URL, which drops the query part, and
        // appends it to the fixed speech base. For index 28 the result ends in middle_c.mp3, and
        // the downloaders store the file under that same name.
        return "https://www.piano-audio.example/piano_speech/english/" + Uri.parse(Url).getLastPathSegment();
    }

    /**
     * Downloads one lesson's clips into path while showing a progress dialog owned by this task.
     * It first sets the shared divisor and bound for the lesson. It then builds a task that copies
     * the bound, walks the lesson's table and fetches each missing clip through a part file. When
     * the walk ends without a cancel, the dialog closes and three missing-file flags are cleared.
     * An exception sets UnlockLesson.skipNextCheck first.
     */
    public static void downloadLessonWithDialog(final int lesson, final String path, final Context context){
        // currentTotal is only the divisor for the shown percentage, not a file count. For lesson
        // 4 it is 4 against indices 0 to 15, so from index 4 on the percentage is capped at 100
        // and the completing text shows. A lesson outside 1 to 20 matches no branch and leaves
        // both fields at their previous values.
        if(lesson == 1){
            currentTotal = 40;
            lastIndex = lesson1MaxIndex;
        }else if(lesson == 2){
            currentTotal = 11;
            lastIndex = lesson2MaxIndex;
        }else if(lesson == 3){
            currentTotal = 13;
            lastIndex = lesson3MaxIndex;
        }else if(lesson == 4){
            currentTotal = 4;
            lastIndex = lesson4MaxIndex;
        }else if(lesson == 5){
            currentTotal = 4;
            lastIndex = lesson5MaxIndex;
        }else if(lesson == 6){
            currentTotal = 21;
            lastIndex = lesson6MaxIndex;
        }else if(lesson == 7){
            currentTotal = 8;
            lastIndex = lesson7MaxIndex;
        }else if(lesson == 8){
            currentTotal = 12;
            lastIndex = lesson8MaxIndex;
        }else if(lesson == 9){
            currentTotal = 7;
            lastIndex = lesson9MaxIndex;
        }else if(lesson == 10){
            currentTotal = 13;
            lastIndex = lesson10MaxIndex;
        }else if(lesson == 11){
            currentTotal = 25;
            lastIndex = lesson11MaxIndex;
        }else if(lesson == 12){
            currentTotal = 10;
            lastIndex = lesson12MaxIndex;
        }else if(lesson == 13){
            currentTotal = 16;
            lastIndex = lesson13MaxIndex;
        }else if(lesson == 14){
            currentTotal = 37;
            lastIndex = lesson14MaxIndex;
        }else if(lesson == 15){
            currentTotal = 19;
            lastIndex = lesson15MaxIndex;
        }else if(lesson == 16){
            currentTotal = 9;
            lastIndex = lesson16MaxIndex;
        }else if(lesson == 17){
            currentTotal = 15;
            lastIndex = lesson17MaxIndex;
        }else if(lesson == 18){
            currentTotal = 12;
            lastIndex = lesson18MaxIndex;
        }else if(lesson == 19){
            currentTotal = 14;
            lastIndex = lesson19MaxIndex;
        }else if(lesson == 20){
            currentTotal = 24;
            lastIndex = lesson20MaxIndex;
        }
        lessonTaskUnlock = new AsyncTask<String, Integer, String>() {
            // Lesson table index, which onProgressUpdate shows as the count after the percentage.
            int count;
            // Copied when the task is built, so a later call cannot move this task's bound.
            final int taskLastIndex = lastIndex;
            // This task's own dialog. onPostExecute and onCancelled dismiss it through this
            // reference, so a later download that takes over progressDialog does not leave this
            // one open.
            ProgressDialog taskDialog;
            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                taskDialog.dismiss();
                LessonScreen2.isFileMissing = false;
                LessonStateX.altLayout = false;
                LessonScene.fileMissing = false;
            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                // The bar shows the byte percentage of the current file, sent by doInBackground,
                // so it restarts at 0 for each file. The message below shows the index-based
                // percentage instead.
                progressDialog.setProgress(values[0]);
                // Example for lesson 1: at index 20 with currentTotal 40, the message reads 50%.
                // At index 41, 41 × 100 / 40 = 102 is capped to 100, and the completing text shows
                // instead.
                progressPercent = calculatePercent(currentIndex, currentTotal);
                if (progressPercent == 100) {
                    progressDialog.setMessage(context.getResources().getString(R.string.completing) + ". "
                            + context.getResources().getString(R.string.just_a_moment));
                } else {
                    // count is this task's index field, so the text reads, for example, 20/40 next
                    // to 50%.
                    progressDialog.setMessage(progressPercent + "%... "
                            + context.getResources().getString(R.string.just_a_moment) + "..." + count + "/" + currentTotal);
                }
            }

            @Override
            protected String doInBackground(String... params) {

                // A null path returns null at once. onPostExecute still runs and clears the
                // missing-file flags, with nothing fetched.
                if (path == null) return null;
                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                currentDirectory = dir;
                count = 0;
                try {
                    String Url = "", fileName = "";
                    // Bounded by the copy taken at construction, so a later call that rewrites
                    // lastIndex does not change this walk. isCancelled is tested before each file.
                    while (count <= taskLastIndex && !isCancelled()) {
                        // Stored before the file is fetched, so the percentage shown while a file
                        // downloads counts only the files before it. While lesson 1's index 20
                        // downloads, the message shows 50%.
                        currentIndex = count;
                        // all speech here:
                        if (lesson == 1) {
                            Url = getLesson1Url(count);
                        } else if (lesson == 2) {
                            Url = getLesson2Url(count);
                        } else if (lesson == 3) {
                            Url = getLesson3Url(count);
                        } else if (lesson == 4) {
                            Url = getLesson4Url(count);
                        } else if (lesson == 5) {
                            Url = getLesson5Url(count);
                        } else if (lesson == 6) {
                            Url = getLesson6Url(count);
                        } else if (lesson == 7) {
                            Url = getLesson7Url(count);
                        } else if (lesson == 8) {
                            Url = getLesson8Url(count);
                        } else if (lesson == 9) {
                            Url = getLesson9Url(count);
                        } else if (lesson == 10) {
                            Url = getLesson10Url(count);
                        } else if (lesson == 11) {
                            Url = getIntroBLhUrl(count);
                        } else if (lesson == 12) {
                            Url = getLesson12Url(count);
                        } else if (lesson == 13) {
                            Url = getLesson13Url(count);
                        } else if (lesson == 14) {
                            Url = getLesson14Url(count);
                        } else if (lesson == 15) {
                            Url = getIntroALhUrl(count);
                        } else if (lesson == 16) {
                            Url = getLesson16Url(count);
                        } else if (lesson == 17) {
                            Url = getLesson17Url(count);
                        } else if (lesson == 18) {
                            Url = getGPositionUrl(count);
                        } else if (lesson == 19) {
                            Url = getLesson19Url(count);
                        } else if (lesson == 20) {
                            Url = getLesson20Url(count);
                        }

                        // Only a non-empty table value changes fileName. For an index without a
                        // clip, fileName keeps the previous index's name, which was just fetched
                        // or found present, so the existence check skips it. When the walk starts
                        // at such an index, as index 0 of lesson 4 does, the empty name makes the
                        // path the directory itself, which exists, so that index is skipped too.
                        if (Url.contains(".com/s") || Url.contains("piano-audio.example")) {
                            fileName = Uri.parse(Url).getLastPathSegment();
                        }

                        // A file present under its final name is not fetched again. A leftover
                        // part file from an earlier run does not count, and FileOutputStream
                        // overwrites it.
                        if (!new File(path + "/" + fileName).exists()) {
                            URL url = LessonHost.url(Url);
                            URLConnection connection = url.openConnection();
                            connection.connect();
                            // this will be useful so that you can show a typical 0-100% progress bar
                            int fileLength = connection.getContentLength();

                            // download the file under a temporary name; it gets its final name
                            // only once the copy has finished
                            File partFile = new File(path + "/" + fileName + ".part");
                            InputStream input = null;
                            OutputStream output = null;
                            try {
                                // openStream opens its own connection, separate from the one above
                                // that supplied the content length, so each missing file costs two
                                // requests.
                                input = new BufferedInputStream(url.openStream());
                                output = new FileOutputStream(partFile);

                                byte data[] = new byte[1024];
                                long total = 0;
                                int byteCount = 0; // bytes read in each chunk
                                // isCancelled is tested before each 1024-byte read, so a cancel
                                // stops the copy at the next chunk rather than at the end of the
                                // file.
                                while (!isCancelled() && (byteCount = input.read(data)) != -1) {
                                    total += byteCount;
                                    // Byte percentage of the current file, divided by the content
                                    // length from the first connection. The arithmetic is in long,
                                    // so total × 100 cannot overflow an int for large files.
                                    // Example: 10240 bytes of a 20480-byte file give 50.
                                    publishProgress((int) (total * 100 / fileLength));
                                    output.write(data, 0, byteCount);
                                }
                                // closing
                                output.flush();
                                output.close();
                                // Only a finished copy that was not cancelled takes the final
                                // name. After a cancel the bytes stay in the part file, which the
                                // finally block deletes.
                                if (!isCancelled()) {
                                    partFile.renameTo(new File(path + "/" + fileName));
                                }
                            } finally {
                                closeQuietly(output);
                                closeQuietly(input);
                                // Releases the length-only connection for each file, whether the
                                // copy succeeded, was cancelled or threw.
                                if (connection instanceof HttpURLConnection) {
                                    ((HttpURLConnection) connection).disconnect();
                                }
                                // Does nothing once the file has its final name.
                                partFile.delete();
                            }
                        }
                        // Advances after both fetched files and skipped ones.
                        count++;
                    }
                } catch (Exception e) {
                    // This catch is outside the loop, so any exception ends the whole walk and
                    // sets the flag on UnlockLesson before onPostExecute runs.
                    UnlockLesson.skipNextCheck = true;
                    e.printStackTrace();
                }
                return null;
            }

            // Runs instead of onPostExecute after a cancel. It closes this task's dialog and
            // leaves the missing-file flags as they were.
            @Override
            protected void onCancelled() {
                super.onCancelled();
                taskDialog.dismiss();
            }

            @Override
            protected void onPreExecute() {
                taskDialog = progressDialog = new ProgressDialog(context);
                progressDialog.setMessage("0%... "
                        + context.getResources().getString(R.string.just_a_moment));
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                // The dialog is cancelable, so the back key closes it. No cancel listener is set,
                // so the download carries on without a visible dialog and still clears the flags
                // at the end.
                progressDialog.setCancelable(true);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
            }
        };
        // Same executor choice as in downloadIntroAudio, so this download can run alongside the
        // others.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            lessonTaskUnlock.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            lessonTaskUnlock.execute("");
        }
    }

    // downloads the lesson given by currentLesson, then moves on to the next one until lesson 20 is done
    public static void downloadAllLessons(final String path, final Context context){
        // currentLesson is read once here to set the divisor and bound. doInBackground reads it
        // again for each file.
        int lesson = currentLesson;
        // 21 is one past the last lesson, so the chain has finished. The call only tells the user
        // and starts nothing.
        if(lesson == 21){
            Toast.makeText(context, context.getResources().getString(R.string.complete_lesson_twenty), Toast.LENGTH_LONG).show();
            return;
        }
        // Same divisor and bound for each lesson as in downloadLessonWithDialog. The two tables
        // are separate copies, so a change to one does not reach the other.
        if(lesson == 1){
            currentTotal = 40;
            lastIndex = lesson1MaxIndex;
        }else if(lesson == 2){
            currentTotal = 11;
            lastIndex = lesson2MaxIndex;
        }else if(lesson == 3){
            currentTotal = 13;
            lastIndex = lesson3MaxIndex;
        }else if(lesson == 4){
            currentTotal = 4;
            lastIndex = lesson4MaxIndex;
        }else if(lesson == 5){
            currentTotal = 4;
            lastIndex = lesson5MaxIndex;
        }else if(lesson == 6){
            currentTotal = 21;
            lastIndex = lesson6MaxIndex;
        }else if(lesson == 7){
            currentTotal = 8;
            lastIndex = lesson7MaxIndex;
        }else if(lesson == 8){
            currentTotal = 12;
            lastIndex = lesson8MaxIndex;
        }else if(lesson == 9){
            currentTotal = 7;
            lastIndex = lesson9MaxIndex;
        }else if(lesson == 10){
            currentTotal = 13;
            lastIndex = lesson10MaxIndex;
        }else if(lesson == 11){
            currentTotal = 25;
            lastIndex = lesson11MaxIndex;
        }else if(lesson == 12){
            currentTotal = 10;
            lastIndex = lesson12MaxIndex;
        }else if(lesson == 13){
            currentTotal = 16;
            lastIndex = lesson13MaxIndex;
        }else if(lesson == 14){
            currentTotal = 37;
            lastIndex = lesson14MaxIndex;
        }else if(lesson == 15){
            currentTotal = 19;
            lastIndex = lesson15MaxIndex;
        }else if(lesson == 16){
            currentTotal = 9;
            lastIndex = lesson16MaxIndex;
        }else if(lesson == 17){
            currentTotal = 15;
            lastIndex = lesson17MaxIndex;
        }else if(lesson == 18){
            currentTotal = 12;
            lastIndex = lesson18MaxIndex;
        }else if(lesson == 19){
            currentTotal = 14;
            lastIndex = lesson19MaxIndex;
        }else if(lesson == 20){
            currentTotal = 24;
            lastIndex = lesson20MaxIndex;
        }
        lessonTask = new AsyncTask<String, Integer, String>() {
            // Lesson table index, shown after the percentage in the progress message.
            int count;
            // Copied when the task is built, so a later call cannot move this task's bound.
            final int taskLastIndex = lastIndex;
            ProgressDialog taskDialog;

            @Override
            protected void onProgressUpdate(Integer... values) {
                // As in the single-lesson task, the bar shows the byte percentage of the current
                // file. The message shows the capped index-based percentage, prefixed with
                // currentLesson. Example: lesson 14 at index 18 with currentTotal 37 gives 1800 /
                // 37 = 48%.
                progressDialog.setProgress(values[0]);
                progressPercent = calculatePercent(currentIndex, currentTotal);
                if (progressPercent == 100) {
                    progressDialog.setMessage(context.getResources().getString(R.string.completing) + " "
                            + context.getResources().getString(R.string.lesson) + " " + currentLesson + ".. "
                            + context.getResources().getString(R.string.just_a_moment));
                } else {
                    progressDialog.setMessage(context.getResources().getString(R.string.lesson) + " "
                            + currentLesson + ".. " + progressPercent + "%... "
                            + context.getResources().getString(R.string.just_a_moment) + "..." + count + "/" + currentTotal);
                }
            }

            @Override
            protected String doInBackground(String... params) {

                // A null path returns null, which onPostExecute treats as a finished lesson. The
                // chain then advances through every remaining lesson to 21 and ends with the
                // toast, fetching nothing.
                if (path == null) return null;
                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                currentDirectory = dir;
                count = 0;
                try {
                    String Url = "", fileName = "";
                    // Bounded by the copy taken at construction; isCancelled is checked before
                    // each file.
                    while (count <= taskLastIndex && !isCancelled()) {
                        currentIndex = count;
                        // currentLesson is read afresh for each file, so the table follows the
                        // shared field. This class changes that field only in onPostExecute, after
                        // the walk has ended.
                        int lessonNumber = currentLesson;
                        if (lessonNumber == 1) {
                            Url = getLesson1Url(count);
                        } else if (lessonNumber == 2) {
                            Url = getLesson2Url(count);
                        } else if (lessonNumber == 3) {
                            Url = getLesson3Url(count);
                        } else if (lessonNumber == 4) {
                            Url = getLesson4Url(count);
                        } else if (lessonNumber == 5) {
                            Url = getLesson5Url(count);
                        } else if (lessonNumber == 6) {
                            Url = getLesson6Url(count);
                        } else if (lessonNumber == 7) {
                            Url = getLesson7Url(count);
                        } else if (lessonNumber == 8) {
                            Url = getLesson8Url(count);
                        } else if (lessonNumber == 9) {
                            Url = getLesson9Url(count);
                        } else if (lessonNumber == 10) {
                            Url = getLesson10Url(count);
                        } else if (lessonNumber == 11) {
                            Url = getIntroBLhUrl(count);
                        } else if (lessonNumber == 12) {
                            Url = getLesson12Url(count);
                        } else if (lessonNumber == 13) {
                            Url = getLesson13Url(count);
                        } else if (lessonNumber == 14) {
                            Url = getLesson14Url(count);
                        } else if (lessonNumber == 15) {
                            Url = getIntroALhUrl(count);
                        } else if (lessonNumber == 16) {
                            Url = getLesson16Url(count);
                        } else if (lessonNumber == 17) {
                            Url = getLesson17Url(count);
                        } else if (lessonNumber == 18) {
                            Url = getGPositionUrl(count);
                        } else if (lessonNumber == 19) {
                            Url = getLesson19Url(count);
                        } else if (lessonNumber == 20) {
                            Url = getLesson20Url(count);
                        }

                        if (Url.contains(".com/s") || Url.contains("piano-audio.example")) {
                            fileName = Uri.parse(Url).getLastPathSegment();
                        }

                        // A present file is skipped. Indices without a clip are handled as in
                        // downloadLessonWithDialog: fileName keeps the previous name or, at index
                        // 0, names the directory itself.
                        if (!new File(path + "/" + fileName).exists()) {
                            URL url = LessonHost.url(Url);
                            URLConnection connection = url.openConnection();
                            connection.connect();
                            int fileLength = connection.getContentLength();

                            // download the file
                            InputStream input = new BufferedInputStream(url.openStream());
                            // Output goes directly to the final name, with no part file as in
                            // downloadLessonWithDialog. Only the IOException branch below removes
                            // a copy that stopped part-way.
                            OutputStream output = new FileOutputStream(path + "/" + fileName);

                            try {
                                byte data[] = new byte[1024];
                                long total = 0;
                                int byteCount = 0;
                                // The chunk loop has no cancel test, so a cancel takes effect when
                                // the outer loop condition is next checked, after the current
                                // file.
                                while ((byteCount = input.read(data)) != -1) {
                                    total += byteCount;
                                    publishProgress((int) (total * 100 / fileLength));
                                    output.write(data, 0, byteCount);
                                }
                                // closing
                                output.flush();
                                output.close();
                                input.close();
                            } catch (IOException e) {
                                // a file cut off part-way is removed, so a later run fetches it again
                                closeQuietly(output);
                                closeQuietly(input);
                                new File(path + "/" + fileName).delete();
                                // Rethrown so the outer catch ends the walk and the chain stops at
                                // this lesson.
                                throw e;
                            }
                        }
                        count++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failed run hands the error text to onPostExecute.
                    return e.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // The null check covers an onPreExecute that failed before the dialog was built.
                if (taskDialog != null) taskDialog.dismiss();
                if (lessonTask != null && lessonTask.getStatus() == AsyncTask.Status.RUNNING) {
                    lessonTask.cancel(true);
                }
                // onPostExecute runs even when doInBackground caught an exception. A lesson that
                // stopped part-way does not count as done; the chain stops here, and the next call
                // starts that lesson again.
                if (s != null) return;
                // Must come before the call below, which reads currentLesson to pick the next
                // lesson and its bound.
                currentLesson++;
                // Starts the next link from the main thread and replaces lessonTask. The chain
                // goes on this way until currentLesson reaches 21, or until a lesson ends with an
                // error or a cancel.
                downloadAllLessons(path, context);
            }

            @Override
            protected void onCancelled() {
                super.onCancelled();
                // Runs instead of onPostExecute after a cancel, so currentLesson is not raised and
                // no next lesson starts.
                if (taskDialog != null) taskDialog.dismiss();
            }

            @Override
            protected void onPreExecute() {
                try {
                    // The try turns a failure to build or show the dialog into a log entry only,
                    // and the task still runs. If the constructor throws, taskDialog stays null,
                    // and onProgressUpdate uses whatever progressDialog held before.
                    taskDialog = progressDialog = new ProgressDialog(context);
                    progressDialog.setMessage(context.getResources().getString(R.string.lesson) + " "
                            + currentLesson + "... 0%... " + context.getResources().getString(R.string.just_a_moment));
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    progressDialog.setCancelable(true);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            lessonTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            lessonTask.execute("");
        }
    }

    /**
     * Returns true only when every clip in getLesson1Url indices 0 to lesson1MaxIndex exists in
     * directoryName; a null name gives false. It first creates the directory if it is missing. An
     * index with no URL yields an empty name, so the test looks at directoryName plus a slash,
     * which is the directory itself, exists, and passes. The other lesson has-files checks follow
     * the same steps with their own table and bound.
     */
    public static boolean hasLesson1Files(String directoryName){
        if(directoryName == null)return false;
        File dir = new File(directoryName);
        if(!dir.exists()){
            dir.mkdirs();
        }
        String fileName= "";
        for(int i = 0; i <= lesson1MaxIndex; i++){
            // These indices have no URL in getLesson1Url. Skipping them leaves the result
            // unchanged, because an empty name would name the directory itself and pass.
            if(i == 7 || i == 34 || i == 35)continue;
            fileName = getLesson1Url(i);
            if(fileName.contains(".com/s") || fileName.contains("piano-audio.example")){
                fileName = Uri.parse(fileName).getLastPathSegment();
            }
            // The first missing clip ends the check with false, and later indices are not looked
            // at.
            if(!new File(directoryName + "/" + fileName).exists()){
                return false;
            }
        }
        return true;
    }
    /**
     * Lesson 1 table for indices 0 to 42. It is rebased onto the fixed speech base like
     * getIntroUrl and gives the same names for these indices. Indices 7, 34 and 35, and any index
     * outside 0 to 42, return an empty string.
     */
    public static String getLesson1Url(int index) {
        String Url = "";
        switch (index) {
            case 0:
                Url = "https://www.dropbox.com/s/1ohkhp8g2lxkzm7/lesson_one.mp3?dl=1";
                break;
            case 1:
                Url = "https://www.dropbox.com/s/wy6b7eavig79ry6/fingers_numbers.mp3?dl=1";
                break;
            case 2:
                Url = "https://www.dropbox.com/s/imlapoi1l9bleu1/the_thumb_is.mp3?dl=1";
                break;
            case 3:
                Url = "https://www.dropbox.com/s/ngzv8eeup5bu9fs/move_each_finger.mp3?dl=1";
                break;
            case 4:
                Url = "https://www.dropbox.com/s/roxthw5ss0qfzfe/the_keyboard.mp3?dl=1";
                break;
            case 5:
                Url = "https://www.dropbox.com/s/ffkrirqyxi5ljfn/the_keyboard_is.mp3?dl=1";
                break;
            case 6:
                Url = "https://www.dropbox.com/s/bf4voydco24h14s/the_black_keys_are.mp3?dl=1";
                break;
            case 8:
                Url = "https://www.dropbox.com/s/bmrgtrhli5kpbt0/you_can_use_nav.mp3?dl=1";
                break;
            case 9:
                Url = "https://www.dropbox.com/s/pubsqmyxq0qjrfu/play_from_left.mp3?dl=1";
                break;
            case 10:
                Url = "https://www.dropbox.com/s/7aize1ey9ax3hpu/play_two_black_keys.mp3?dl=1";
                break;
            case 11:
                Url = "https://www.dropbox.com/s/kcl8v9o1xzhzya6/play_three_black_keys.mp3?dl=1";
                break;
            case 12:
                Url = "https://www.dropbox.com/s/spdcrl8glt18isr/name_that_key.mp3?dl=1";
                break;
            case 13:
                Url = "https://www.dropbox.com/s/1fz0edw5i7l7j0f/piano_keys_are.mp3?dl=1";
                break;
            case 14:
                Url = "https://www.dropbox.com/s/bueo9ncfujvdtdb/play_all_a.mp3?dl=1";
                break;
            case 15:
                Url = "https://www.dropbox.com/s/fvk4c11onm8hel8/play_all_b.mp3?dl=1";
                break;
            case 16:
                Url = "https://www.dropbox.com/s/dt2nqsd96obqp8u/play_all_c.mp3?dl=1";
                break;
            case 17:
                Url = "https://www.dropbox.com/s/yc024orowjymaib/play_all_d.mp3?dl=1";
                break;
            case 18:
                Url = "https://www.dropbox.com/s/g5gceierfuslo5i/play_all_e.mp3?dl=1";
                break;
            case 19:
                Url = "https://www.dropbox.com/s/3uphln6zythe5n8/play_all_f.mp3?dl=1";
                break;
            case 20:
                Url = "https://www.dropbox.com/s/7f4g0bu59l1jiiz/play_all_g.mp3?dl=1";
                break;
            case 21:
                Url = "https://www.dropbox.com/s/trukxcjb2qormb8/right_hand_c_position.mp3?dl=1";
                break;
            case 22:
                Url = "https://www.dropbox.com/s/gcjd44imfqhtlxa/the_first_finger.mp3?dl=1";
                break;
            case 23:
                Url = "https://www.dropbox.com/s/2qfbism3dkj756v/let_the_remaining.mp3?dl=1";
                break;
            case 24:
                Url = "https://www.dropbox.com/s/td879iii07orwi0/the_names_of_the_five.mp3?dl=1";
                break;
            case 25:
                Url = "https://www.dropbox.com/s/xp51mq79mihsrl0/notes_for_this.mp3?dl=1";
                break;
            case 26:
                Url = "https://www.dropbox.com/s/rdx8vx74yq8ffxv/the_treble_clef.mp3?dl=1";
                break;
            case 27:
                Url = "https://www.dropbox.com/s/vrwaw19h39cffhg/the_treble_staff_has.mp3?dl=1";
                break;
            case 28:
                Url = "https://www.dropbox.com/s/nmdkg6sa3m5zg9e/middle_c.mp3?dl=1";
                break;
            case 29:
                Url = "https://www.dropbox.com/s/scsq7kt7b4q5785/d_is_written.mp3?dl=1";
                break;
            case 30:
                Url = "https://www.dropbox.com/s/s5y5qs25wlbabrx/each_next_higher.mp3?dl=1";
                break;
            case 31:
                Url = "https://www.dropbox.com/s/69rdwb08hjli4mz/right_hand_warm_up.mp3?dl=1";
                break;
            case 32:
                Url = "https://www.dropbox.com/s/p0d2xotjqtuhwq1/play_the_following_warm_up.mp3?dl=1";
                break;
            case 33:
                Url = "https://www.dropbox.com/s/k3m5cc0kq81hazh/say_the_name_of.mp3?dl=1";
                break;
            case 36:
                Url = "https://www.dropbox.com/s/3ce28gcno9hny3k/quarter_and_half_notes.mp3?dl=1";
                break;
            case 37:
                Url = "https://www.dropbox.com/s/42f9m97hohdxj15/music_is_made.mp3?dl=1";
                break;
            case 38:
                Url = "https://www.dropbox.com/s/6g9sltba96it4ni/we_write_those.mp3?dl=1";
                break;
            case 39:
                Url = "https://www.dropbox.com/s/oqydd6epy7lm6jn/the_quarter_note.mp3?dl=1";
                break;
            case 40:
                Url = "https://www.dropbox.com/s/u8s2bhygkstt89e/the_half_note.mp3?dl=1";
                break;
            case 41:
                Url = "https://www.dropbox.com/s/7k7rfbrxkzoc115/play_ode_to_joy.mp3?dl=1";
                break;
            case 42:
                Url = "https://www.dropbox.com/s/q173yfblgkh5fbp/theme_from_beethoven.mp3?dl=1";
                break;
            default:
                break;
        }
        if(Url.equals(""))return "";
        return "https://www.piano-audio.example/piano_speech/english/" + Uri.parse(Url).getLastPathSegment();
    }

    /**
     * Same steps as hasLesson1Files, over getLessonOneTenInfoUrl indices 0 to lessonInfoCount with
     * no skipped indices. That table returns share URLs that are not rebased, so each file name is
     * their last path segment, for example lesson_two_info.mp3 for index 0.
     */
    public static boolean hasLessonInfoFiles(String directoryName){
        if(directoryName == null)return false;
        File dir = new File(directoryName);
        if(!dir.exists()){
            dir.mkdirs();
        }
        String fileName= "";
        for(int i = 0; i <= lessonInfoCount; i++){
            fileName = getLessonOneTenInfoUrl(i);
            if(fileName.contains(".com/s") || fileName.contains("piano-audio.example")){
                fileName = Uri.parse(fileName).getLastPathSegment();
            }
            if(!new File(directoryName + "/" + fileName).exists()){
                return false;
            }
        }
        return true;
    }
    /**
     * Returns the share URL itself, not rebased onto the speech base, so downloadLessonInfo hands
     * it to LessonHost.url unchanged. Indices outside 0 to 12 have no case and return the empty
     * starting value.
     */
    public static String getLessonOneTenInfoUrl(int index) {
        String Url = "";
        switch(index){
            case 0:
                Url = "https://www.dropbox.com/s/n9zzo354ldd2ro4/lesson_two_info.mp3?dl=1";
                break;
            case 1:
                Url = "https://www.dropbox.com/s/nsyxqbzmxxyg7ln/aura_lee.mp3?dl=1";
                break;
            case 2:
                Url = "https://www.dropbox.com/s/wrnt9byztmijj5i/lesson_three_info.mp3?dl=1";
                break;
            case 3:
                Url = "https://www.dropbox.com/s/jzpyvbbe6yyo5x6/play_mexican_hat_dance.mp3?dl=1";
                break;
            case 4:
                Url = "https://www.dropbox.com/s/ufkfdmvq3603g4o/lesson_four_info.mp3?dl=1";
                break;
            case 5:
                Url = "https://www.dropbox.com/s/jjb1yj11bf2bxmx/lesson_five_info.mp3?dl=1";
                break;
            case 6:
                Url = "https://www.dropbox.com/s/rpewg5x7qz64gqf/lesson_six_info.mp3?dl=1";
                break;
            case 7:
                Url = "https://www.dropbox.com/s/f1ga5aazjxdlw21/what_number_of_counts.mp3?dl=1";
                break;
            case 8:
                Url = "https://www.dropbox.com/s/bgm352g0yq7g012/add_one_g.mp3?dl=1";
                break;
            case 9:
                Url = "https://www.dropbox.com/s/qqh1pc3lis4isub/lesson_seven_info.mp3?dl=1";
                break;
            case 10:
                Url = "https://www.dropbox.com/s/9avze7j65052lqg/lesson_eight_info.mp3?dl=1";
                break;
            case 11:
                Url = "https://www.dropbox.com/s/fvqfmgxbnp2s7ev/lesson_nine_info.mp3?dl=1";
                break;
            case 12:
                Url = "https://www.dropbox.com/s/39tvoy63j4yrw1h/lesson_ten_info.mp3?dl=1";
                break;
        }
        return Url;
    }

    /**
     * Starts a background walk over getLessonOneTenInfoUrl indices 0 to lessonInfoCount and
     * fetches each clip missing from path, with no dialog and no progress. It follows the steps of
     * downloadIntroAudio: the first exception ends the walk and is only logged, and a partial file
     * is removed only when an IOException stops its copy.
     */
    public static void downloadLessonInfo(String path){
        lessonInfoTask = new AsyncTask<String, Integer, String>() {
            int count;
            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
            }

            @Override
            protected String doInBackground(String... params) {

                if(path == null) return null;
                File dir = new File(path);
                if(!dir.exists()){
                    dir.mkdirs();
                }
                currentDirectory = dir;
                count = 0;
                try{
                    String Url = "",fileName= "";
                    // all speech here:
                    while(count <= lessonInfoCount){
                        Url = getLessonOneTenInfoUrl(count);
                        if(Url.contains(".com/s") || Url.contains("piano-audio.example")){
                            fileName = Uri.parse(Url).getLastPathSegment();
                        }
                        if(!new File(path + "/" + fileName).exists()){
                            URL url = LessonHost.url(Url);
                            URLConnection connection = url.openConnection();
                            connection.connect();
                            int fileLength = connection.getContentLength();

                            // download the file
                            InputStream input = new BufferedInputStream(url.openStream());
                            OutputStream output = new FileOutputStream(path +"/" + fileName);

                            try {
                                byte data[] = new byte[1024];
                                // Local byte count that hides the index field only inside this
                                // block.
                                int count = 0;
                                while ((count = input.read(data)) != -1) {
                                    output.write(data, 0, count);
                                }
                                // closing
                                output.flush();
                                output.close();
                                input.close();
                            } catch (IOException e) {
                                // a file cut off part-way is removed, so a later run fetches it again
                                closeQuietly(output);
                                closeQuietly(input);
                                new File(path + "/" + fileName).delete();
                                // Rethrown so the outer catch ends the walk.
                                throw e;
                            }
                        }
                        count++;
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
                return null;
            }
            @Override
            protected void onCancelled() {
                super.onCancelled();
            }
        };
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            lessonInfoTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else{
            lessonInfoTask.execute("");
        }
    }
    /**
     * Same steps as hasLesson1Files, over getLesson2Url indices 0 to 20. Indices 13 and 14 are
     * skipped. 18, 19 and 20 also have no URL, and they pass because their empty name names the
     * directory.
     */
    public static boolean hasLesson2Files(String directoryName){
        if(directoryName == null)return false;
        File dir = new File(directoryName);
        if(!dir.exists()){
            dir.mkdirs();
        }
        String fileName= "";
        for(int i = 0; i <= lesson2MaxIndex; i++){
            if(i == 13 || i == 14)continue;
            fileName = getLesson2Url(i);
            if(fileName.contains(".com/s") || fileName.contains("piano-audio.example")){
                fileName = Uri.parse(fileName).getLastPathSegment();
            }
            if(!new File(directoryName + "/" + fileName).exists()){
                return false;
            }
        }
        return true;
    }
    /**
     * Indices 0 and 1 give the same file, so downloads fetch it at 0 and find it present at 1.
     * Indices 13, 14 and 18 to 20 have no case and return an empty string.
     */
    public static String getLesson2Url(int index) {
        String Url = "";
        switch (index) {
            case 0:
                Url = "https://www.dropbox.com/s/ehwk5hfrabqrlsj/left_hand_c_position.mp3?dl=1";
                break;
            case 1:
                Url = "https://www.dropbox.com/s/ehwk5hfrabqrlsj/left_hand_c_position.mp3?dl=1";
                break;
            case 2:
                Url = "https://www.dropbox.com/s/my50aof7jwfm26q/the_fifth_finger.mp3?dl=1";
                break;
            case 3:
                Url = "https://www.dropbox.com/s/2qfbism3dkj756v/let_the_remaining.mp3?dl=1";
                break;
            case 4:
                Url = "https://www.dropbox.com/s/jk01mq2lerdtjwb/the_names_of_the_five_left.mp3?dl=1";
                break;
            case 5:
                Url = "https://www.dropbox.com/s/sthtv7trklen81g/notes_for_this_left.mp3?dl=1";
                break;
            case 6:
                Url = "https://www.dropbox.com/s/8zghw9o6c93c9dx/the_bass_clef.mp3?dl=1";
                break;
            case 7:
                Url = "https://www.dropbox.com/s/45r0oasau8llrs2/the_bass_staff_has.mp3?dl=1";
                break;
            case 8:
                Url = "https://www.dropbox.com/s/7okibzd9kl29j03/the_c_played_by.mp3?dl=1";
                break;
            case 9:
                Url = "https://www.dropbox.com/s/s5y5qs25wlbabrx/each_next_higher.mp3?dl=1";
                break;
            case 10:
                Url = "https://www.dropbox.com/s/1q526qr0u4e6tal/left_hand_warm_up.mp3?dl=1";
                break;
            case 11:
                Url = "https://www.dropbox.com/s/p0d2xotjqtuhwq1/play_the_following_warm_up.mp3?dl=1";
                break;
            case 12:
                 Url = "https://www.dropbox.com/s/k3m5cc0kq81hazh/say_the_name_of.mp3?dl=1";
                 break;
            case 15:
                Url = "https://www.dropbox.com/s/xi4fhw3zqh59koh/the_whole_note.mp3?dl=1";
                break;
            case 16:
                Url = "https://www.dropbox.com/s/ubdzc0d32ytiuvj/play_aura_lee.mp3?dl=1";
                break;
            case 17:
                Url = "https://www.dropbox.com/s/2ogy7yxt8v9ywkq/this_aura_lee.mp3?dl=1";
                break;
        }
        if(Url.equals(""))return "";
        return "https://www.piano-audio.example/piano_speech/english/" + Uri.parse(Url).getLastPathSegment();
    }

    /**
     * Cases 0 and 1 break without assigning and keep the starting value, so both name the same
     * file. Indices 12 and 13, and anything outside 0 to 17, reach the default and return an empty
     * string.
     */
    public static String getLesson3Url(int index) {
        String Url = "https://www.dropbox.com/s/w9s2icnwjs99w6j/right_left_hand_position.mp3?dl=1";
        switch (index) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                Url = "https://www.dropbox.com/s/b2bkmle7yv6felb/the_grand_staff.mp3?dl=1";
                break;
            case 3:
                Url = "https://www.dropbox.com/s/3gvzf3v5x1kx3ex/the_grand_staff_info.mp3?dl=1";
                break;
            case 4:
                Url = "https://www.dropbox.com/s/f56m4ro7a0d4yt1/time_signature_title.mp3?dl=1";
                break;
            case 5:
                Url = "https://www.dropbox.com/s/ktn6xwezf5w7mf8/time_signature.mp3?dl=1";
                break;
            case 6:
                Url = "https://www.dropbox.com/s/ry11513hdw5q21u/four_means.mp3?dl=1";
                break;
            case 7:
                Url = "https://www.dropbox.com/s/hyyccg7b3j9mngx/four_means_two.mp3?dl=1";
                break;
            case 8:
                Url = "https://www.dropbox.com/s/t1ipymast4s05q0/the_top_number.mp3?dl=1";
                break;
            case 9:
                Url = "https://www.dropbox.com/s/5jqqctrbum4u4dj/the_bottom_number.mp3?dl=1";
                break;
            case 10:
                Url = "https://www.dropbox.com/s/e7pob6wt03das7w/playing_on_grand.mp3?dl=1";
                break;
            case 11:
                Url = "https://www.dropbox.com/s/bm3ti2031kx0la9/only_the_starting.mp3?dl=1";
                break;
            case 14:
                Url = "https://www.dropbox.com/s/659t813jjv8tdb7/play_again.mp3?dl=1";
                break;
            case 15:
                Url = "https://www.dropbox.com/s/q85p7t6vo8dyt1n/remember_time_signature.mp3?dl=1";
                break;
            case 16:
                Url = "https://www.dropbox.com/s/9wlyymdeyh8ea60/play_count_sing.mp3?dl=1";
                break;
            case 17:
                Url = "https://www.dropbox.com/s/jzpyvbbe6yyo5x6/play_mexican_hat_dance.mp3?dl=1";
                break;
            default:
                Url = "";
                break;
        }
        if(Url.equals(""))return "";
        return "https://www.piano-audio.example/piano_speech/english/" + Uri.parse(Url).getLastPathSegment();
    }

    /**
     * Only 1, 2, 3, 5, 7, 8 and 15 have clips; every other index up to lesson4MaxIndex returns an
     * empty string. The order of the cases has no effect on the result.
     */
    public static String getLesson4Url(int index) {
        String Url = "";
        switch (index) {
            case 1:
                Url = "https://www.dropbox.com/s/q85p7t6vo8dyt1n/remember_time_signature.mp3?dl=1";
                break;
            case 2:
                Url = "https://www.dropbox.com/s/t1ipymast4s05q0/the_top_number.mp3?dl=1";
                break;
            case 3:
                Url = "https://www.dropbox.com/s/5jqqctrbum4u4dj/the_bottom_number.mp3?dl=1";
                break;
            case 7:
                Url = "https://www.dropbox.com/s/4jc5z3qk6329ehn/bar_lines.mp3?dl=1";
                break;
            case 8:
                Url = "https://www.dropbox.com/s/rnw7jcyfoii9r4w/each_measure_in_time.mp3?dl=1";
                break;
            case 5:
                Url = "https://www.dropbox.com/s/eukda8haal33t5x/quiz.mp3?dl=1";
                break;
            case 15:
                Url = "https://www.dropbox.com/s/f91rd0hzolajdyz/congrats_writing_time.mp3?dl=1";
                break;
        }
        if(Url.equals(""))return "";
        return "https://www.piano-audio.example/piano_speech/english/" + Uri.parse(Url).getLastPathSegment();
    }

    /**
     * Index-based percentage for the progress message, capped at 100 because currentTotal can be
     * smaller than the walked range. Example: index 6 of 13 gives 600 / 13 = 46; index 14 of 13
     * gives 107, which is capped to 100. total must not be 0, because integer division by zero
     * throws ArithmeticException.
     */
    private static int calculatePercent(int index, int total){
        int percent = (index*100)/total;
        if(percent > 100){
            percent = 100;
        }
        return percent;
    }
    /**
     * Same steps as hasLesson1Files, over getLesson5Url indices 0 to 25 with no skipped indices.
     * Indices without a clip pass because their empty name names the directory.
     */
    public static boolean hasLesson5Files(String directoryName){
        if(directoryName == null)return false;
        File dir = new File(directoryName);
        if(!dir.exists()){
            dir.mkdirs();
        }
        String fileName= "";
        for(int i = 0; i <= lesson5MaxIndex; i++){
            fileName = getLesson5Url(i);
            if(fileName.contains(".com/s") || fileName.contains("piano-audio.example")){
                fileName = Uri.parse(fileName).getLastPathSegment();
            }
            if(!new File(directoryName + "/" + fileName).exists()){
                return false;
            }
        }
        return true;
    }

    /**
     * Only 1 to 5, 9, 14, 15, 21, 24 and 25 have clips, and every other index returns an empty
     * string. Index 0 has no case, so a walk over this table starts by testing the directory
     * itself.
     */
    public static String getLesson5Url(int index) {
        String Url = "";
        switch (index) {
            case 3:
                Url = "https://www.dropbox.com/s/scsq7kt7b4q5785/d_is_written.mp3?dl=1";
                break;
            case 2:
                Url = "https://www.dropbox.com/s/nmdkg6sa3m5zg9e/middle_c.mp3?dl=1";
                break;
            case 1:
                Url = "https://www.dropbox.com/s/vrwaw19h39cffhg/the_treble_staff_has.mp3?dl=1";
                break;
            case 4:
                Url = "https://www.dropbox.com/s/s5y5qs25wlbabrx/each_next_higher.mp3?dl=1";
                break;
            case 14:
                Url = "https://www.dropbox.com/s/45r0oasau8llrs2/the_bass_staff_has.mp3?dl=1";
                break;
            case 15:
                Url = "https://www.dropbox.com/s/7okibzd9kl29j03/the_c_played_by.mp3?dl=1";
                break;
            case 9:
                Url = "https://www.dropbox.com/s/o1bzdf0rhhkgc3s/notes_spaces_on_lines.mp3?dl=1";
                break;
            case 24:
                Url = "https://www.dropbox.com/s/el8817bnyf4ebae/name_notes_below.mp3?dl=1";
                break;
            case 25:
                Url = "https://www.dropbox.com/s/zwgmrjeqr24myg0/number_notes_below.mp3?dl=1";
                break;
            case 5:
                Url = "https://www.dropbox.com/s/eukda8haal33t5x/quiz.mp3?dl=1";
                break;
            case 21:
                Url = "https://www.dropbox.com/s/gtpmpaaoglgaugp/congrats_great_job.mp3?dl=1";
                break;
        }
        if(Url.equals(""))return "";
        return "https://www.piano-audio.example/piano_speech/english/" + Uri.parse(Url).getLastPathSegment();
    }

    /**
     * Same steps as hasLesson1Files, over getLesson4Url indices 0 to 15. On a directory it has
     * just created, it returns false at index 1, the first index with a clip, since index 0 passes
     * as the directory itself.
     */
    public static boolean hasLesson4Files(String directoryName){
        if(directoryName == null)return false;
        File dir = new File(directoryName);
        if(!dir.exists()){
            dir.mkdirs();
        }
        String fileName= "";
        for(int i = 0; i <= lesson4MaxIndex; i++){
            fileName = getLesson4Url(i);
            if(fileName.contains(".com/s") || fileName.contains("piano-audio.example")){
                fileName = Uri.parse(fileName).getLastPathSegment();
            }
            if(!new File(directoryName + "/" + fileName).exists()){
                return false;
            }
        }
        return true;
    }
    /**
     * Same steps as hasLesson1Files, over getLesson3Url indices 0 to 17, skipping 12 and 13, the
     * two indices without a clip.
     */
    public static boolean hasLesson3Files(String directoryName){
        if(directoryName == null)return false;
        File dir = new File(directoryName);
        if(!dir.exists()){
            dir.mkdirs();
        }
        String fileName= "";
        for(int i = 0; i <= lesson3MaxIndex; i++){
            if(i == 12 || i == 13)continue;
            fileName = getLesson3Url(i);
            if(fileName.contains(".com/s") || fileName.contains("piano-audio.example")){
                fileName = Uri.parse(fileName).getLastPathSegment();
            }
            if(!new File(directoryName + "/" + fileName).exists()){
                return false;
            }
        }
        return true;
    }

    /**
     * Checks lesson 15's clips. The table is getIntroALhUrl and the bound is lesson15MaxIndex, 35,
     * the same pair both lesson downloads use for lesson 15.
     */
    public static boolean hasIntroALhFiles(String directoryName){
        if(directoryName == null)return false;
        File dir = new File(directoryName);
        if(!dir.exists()){
            dir.mkdirs();
        }
        String fileName= "";
        for(int i = 0; i <= lesson15MaxIndex; i++){
            fileName = getIntroALhUrl(i);
            if(fileName.contains(".com/s") || fileName.contains("piano-audio.example")){
                fileName = Uri.parse(fileName).getLastPathSegment();
            }
            if(!new File(directoryName + "/" + fileName).exists()){
                return false;
            }
        }
        return true;
    }

    /**
     * Lesson 15 table. Indices 0, 5, 6, 12, 17, 20, 28 and 29 have no case and return an empty
     * string. Several names, such as play_slowly.mp3 at index 4, also appear in other lessons'
     * tables.
     */
    public static String getIntroALhUrl(int index) {
        String Url = "";
        switch (index) {
            case 1:
                Url = "https://www.dropbox.com/s/6z6y84343c5i59h/intro_a_lh.mp3?dl=1";
                break;
            case 2:
                Url = "https://www.dropbox.com/s/qlw2gyyfh0nubju/to_find_a_lh.mp3?dl=1";
                break;
            case 3:
                Url = "https://www.dropbox.com/s/wqjqinpttl05zsq/to_find_a_lh_two.mp3?dl=1";
                break;
            case 4:
                Url = "https://www.dropbox.com/s/p31lytpn59s2jus/play_slowly.mp3?dl=1";
                break;
            case 7:
                Url = "https://www.dropbox.com/s/988b38hr1z6etq9/congrats_brother_john.mp3?dl=1";
                break;
            case 8:
                Url = "https://www.dropbox.com/s/624sshidgsofjrb/intro_f_major.mp3?dl=1";
                break;
            case 9:
                Url = "https://www.dropbox.com/s/f6bbf7rshst1544/the_c_major_chord.mp3?dl=1";
                break;
            case 10:
                Url = "https://www.dropbox.com/s/aex7qtqnppe8wv3/chord_symbol_c.mp3?dl=1";
                break;
            case 11:
                Url = "https://www.dropbox.com/s/gmeysilj5mou1aa/chord_symbol_f.mp3?dl=1";
                break;
            case 13:
                Url = "https://www.dropbox.com/s/nwnfqpg1ngvp9eg/practice_chang.mp3?dl=1";
                break;
            case 14:
                Url = "https://www.dropbox.com/s/my50aof7jwfm26q/the_fifth_finger.mp3?dl=1";
                break;
            case 15:
                Url = "https://www.dropbox.com/s/9kbjau3gz2dwn10/the_second.mp3?dl=1";
                break;
            case 16:
                Url = "https://www.dropbox.com/s/s914fzadukayujm/only_the_first.mp3?dl=1";
                break;
            case 18:
                Url = "https://www.dropbox.com/s/tcnt3o5xm7d6p1d/warm_up_using_c.mp3?dl=1";
                break;
            case 19:
                Url = "https://www.dropbox.com/s/5qdeda50nmyiw92/practice_slowly.mp3?dl=1";
                break;
            case 21:
                Url = "https://www.dropbox.com/s/hvng0l6ozllpeyk/saints_go_marching.mp3?dl=1";
                break;
            case 22:
                Url = "https://www.dropbox.com/s/qxzkrk1v8qhi5zd/saints_go_with_lh_rh.mp3?dl=1";
                break;
            case 23:
                Url = "https://www.dropbox.com/s/3hoeccbgif15b86/real_piano_needed.mp3?dl=1";
                break;
            case 24:
                Url = "https://www.dropbox.com/s/rx1ywcilyrlk33a/real_piano_needed_two.mp3?dl=1";
                break;
            case 25:
                Url = "https://www.dropbox.com/s/c6zrjln1wgczgjw/no_detecting_hits.mp3?dl=1";
                break;
            case 26:
                Url = "https://www.dropbox.com/s/prfk5gqmk5dtdtv/are_you_ready.mp3?dl=1";
                break;
            case 27:
                Url = "https://www.dropbox.com/s/x3z5mx0mykanh0d/lets_get_wild.mp3?dl=1";
                break;
            case 30:
                Url = "https://www.dropbox.com/s/ngs6rendmiolp2j/incomplete_measure.mp3?dl=1";
                break;
            case 31:
                Url = "https://www.dropbox.com/s/83hexjikwu5nedb/the_first_measure.mp3?dl=1";
                break;
            case 32:
                Url = "https://www.dropbox.com/s/2t172t5jkd8leyh/the_missing_count.mp3?dl=1";
                break;
            case 33:
                Url = "https://www.dropbox.com/s/xtx1owgmyk9ruxe/when_you_repeat.mp3?dl=1";
                break;
            case 34:
                Url = "https://www.dropbox.com/s/q3rv9zgmhglq313/when_you_play_the.mp3?dl=1";
                break;
            case 35:
                Url = "https://www.dropbox.com/s/9zyxy0erj1kw2id/great_job_keep.mp3?dl=1";
                break;
        }
        if(Url.equals(""))return "";
        return "https://www.piano-audio.example/piano_speech/english/" + Uri.parse(Url).getLastPathSegment();
    }

    /**
     * Checks lesson 11's clips, using the getIntroBLhUrl table with the bound lesson11MaxIndex,
     * 31.
     */
    public static boolean hasIntroBLhFiles(String directoryName){
        if(directoryName == null)return false;
        File dir = new File(directoryName);
        if(!dir.exists()){
            dir.mkdirs();
        }
        String fileName= "";
        for(int i = 0; i <= lesson11MaxIndex; i++){
            fileName = getIntroBLhUrl(i);
            if(fileName.contains(".com/s") || fileName.contains("piano-audio.example")){
                fileName = Uri.parse(fileName).getLastPathSegment();
            }
            if(!new File(directoryName + "/" + fileName).exists()){
                return false;
            }
        }
        return true;
    }

    /**
     * Lesson 11 table. Indices 0, 5, 6, 17, 25 and 28 have no case and return an empty string.
     */
    public static String getIntroBLhUrl(int index) {
        String Url = "";
        switch (index) {
            case 1:
                Url = "https://www.dropbox.com/s/ezvcxa6e5sope5e/intro_b_lh.mp3?dl=1";
                break;
            case 2:
                Url = "https://www.dropbox.com/s/y8ir2294jotennm/to_find_b.mp3?dl=1";
                break;
            case 3:
                Url = "https://www.dropbox.com/s/w0e5aarck832905/to_find_b_two.mp3?dl=1";
                break;
            case 4:
                Url = "https://www.dropbox.com/s/p31lytpn59s2jus/play_slowly.mp3?dl=1";
                break;
            case 7:
                Url = "https://www.dropbox.com/s/988b38hr1z6etq9/congrats_brother_john.mp3?dl=1";
                break;
            case 8:
                Url = "https://www.dropbox.com/s/jlpj2vr8y7n76hv/two_important_chords.mp3?dl=1";
                break;
            case 9:
                Url = "https://www.dropbox.com/s/eylexs02scfcajx/two_frequently_used.mp3?dl=1";
                break;
            case 10:
                Url = "https://www.dropbox.com/s/aex7qtqnppe8wv3/chord_symbol_c.mp3?dl=1";
                break;
            case 11:
                Url = "https://www.dropbox.com/s/66p5hl502tvavhf/chord_symbol_g.mp3?dl=1";
                break;
            case 12:
                Url = "https://www.dropbox.com/s/wd9ivvvt7xgc7ie/chord_symbols.mp3?dl=1";
                break;
            case 13:
                Url = "https://www.dropbox.com/s/49xqrz5ks3im2ie/practice_changing.mp3?dl=1";
                break;
            case 14:
                Url = "https://www.dropbox.com/s/rlyq34aesxj9ieg/the_first_finger_plays.mp3?dl=1";
                break;
            case 15:
                Url = "https://www.dropbox.com/s/2u38so6476tah16/the_second_finger.mp3?dl=1";
                break;
            case 16:
                Url = "https://www.dropbox.com/s/fypbxm2o3eehdbx/only_the_fifth.mp3?dl=1";
                break;
            case 18:
                Url = "https://www.dropbox.com/s/sqm2bbnxdqao1be/merrily_we_roll_along.mp3?dl=1";
                break;
            case 19:
                Url = "https://www.dropbox.com/s/3hoeccbgif15b86/real_piano_needed.mp3?dl=1";
                break;
            case 20:
                Url = "https://www.dropbox.com/s/rx1ywcilyrlk33a/real_piano_needed_two.mp3?dl=1";
                break;
            case 21:
                Url = "https://www.dropbox.com/s/prfk5gqmk5dtdtv/are_you_ready.mp3?dl=1";
                break;
            case 22:
                Url = "https://www.dropbox.com/s/wd7evtf3spdabo7/play_rh_lh_separately.mp3?dl=1";
                break;
            case 23:
                Url = "https://www.dropbox.com/s/zq87w435iwlnnc8/practice_RH_mf.mp3?dl=1";
                break;
            case 24:
                Url = "https://www.dropbox.com/s/v18c3eqxhx566q6/the_melody_should.mp3?dl=1";
                break;
            case 26:
                Url = "https://www.dropbox.com/s/6pytykwds28nms7/largo.mp3?dl=1";
                break;
            case 27:
                Url = "https://www.dropbox.com/s/bis9lg188xoeafk/this_melody_is.mp3?dl=1";
                break;
            case 29:
                Url = "https://www.dropbox.com/s/m6rbukwfxxfqqoc/in_popular_sheet.mp3?dl=1";
                break;
            case 30:
                Url = "https://www.dropbox.com/s/jsxqubuzzpjy3d0/in_popular_sheet_two.mp3?dl=1";
                break;
            case 31:
                Url = "https://www.dropbox.com/s/hdiuadxf392zhx4/the_symbol.mp3?dl=1";
                break;
        }
        if(Url.equals(""))return "";
        return "https://www.piano-audio.example/piano_speech/english/" + Uri.parse(Url).getLastPathSegment();
    }

    /**
     * Checks lesson 18's clips in getGPositionUrl up to lesson18MaxIndex, 24, with the same steps
     * as hasLesson1Files.
     */
    public static boolean hasGPositionFiles(String directoryName){
        if(directoryName == null)return false;
        File dir = new File(directoryName);
        if(!dir.exists()){
            dir.mkdirs();
        }
        String fileName= "";
        for(int i = 0; i <= lesson18MaxIndex; i++){
            fileName = getGPositionUrl(i);
            if(fileName.contains(".com/s") || fileName.contains("piano-audio.example")){
                fileName = Uri.parse(fileName).getLastPathSegment();
            }
            if(!new File(directoryName + "/" + fileName).exists()){
                return false;
            }
        }
        return true;
    }

    /**
     * Same steps as hasLesson1Files, over getLesson6Url indices 0 to 26.
     */
    public static boolean hasLesson6Files(String directoryName){
        if(directoryName == null)return false;
        File dir = new File(directoryName);
        if(!dir.exists()){
            dir.mkdirs();
        }
        String fileName= "";
        for(int i = 0; i <= lesson6MaxIndex; i++){
            fileName = getLesson6Url(i);
            if(fileName.contains(".com/s") || fileName.contains("piano-audio.example")){
                fileName = Uri.parse(fileName).getLastPathSegment();
            }
            if(!new File(directoryName + "/" + fileName).exists()){
                return false;
            }
        }
        return true;
    }
    /**
     * Lesson 6 table. Indices 0, 8, 12, 13, 17 and 18 have no case and return an empty string.
     */
    public static String getLesson6Url(int index) {
        String Url = "";
        switch (index) {
            case 1:
                Url = "https://www.dropbox.com/s/59rp4bfxj48zhcj/melodic_intervals.mp3?dl=1";
                break;
            case 2:
                Url = "https://www.dropbox.com/s/5gcurk5a1vmmf8e/distances_between.mp3?dl=1";
                break;
            case 3:
                Url = "https://www.dropbox.com/s/puk9zrswd5s7g3c/these_intervals.mp3?dl=1";
                break;
            case 4:
                Url = "https://www.dropbox.com/s/msddusi3fi7ekot/notes_played.mp3?dl=1";
                break;
            case 5:
                Url = "https://www.dropbox.com/s/wkcskppy2w1y2yo/we_call_intervals.mp3?dl=1";
                break;
            case 6:
                Url = "https://www.dropbox.com/s/7m6xe2hxad1eqhf/play_these.mp3?dl=1";
                break;
            case 7:
                Url = "https://www.dropbox.com/s/5xi1g1lsdxcfghc/listen_to.mp3?dl=1";
                break;
            case 9:
                Url = "https://www.dropbox.com/s/ywmy3kse6nvnian/dynamic_signs.mp3?dl=1";
                break;
            case 10:
                Url = "https://www.dropbox.com/s/2ssfyqt23hjws7m/the_ff_contains.mp3?dl=1";
                break;
            case 11:
                Url = "https://www.dropbox.com/s/hksjg0wvxflmoee/au_claire.mp3?dl=1";
                break;
            case 14:
                Url = "https://www.dropbox.com/s/x448e0v1n2ztr4d/congrats_au_claire.mp3?dl=1";
                break;
            case 15:
                Url = "https://www.dropbox.com/s/t00dvytxkid1sl8/tisket_tasket.mp3?dl=1";
                break;
            case 16:
                Url = "https://www.dropbox.com/s/t4gfvih7o3qw3ua/mf.mp3?dl=1";
                break;
            case 19:
                Url = "https://www.dropbox.com/s/abfwdgjpa2wumjv/measuring_melodic.mp3?dl=1";
                break;
            case 20:
                Url = "https://www.dropbox.com/s/5ij2ijk5dbuybuw/the_distance.mp3?dl=1";
                break;
            case 21:
                Url = "https://www.dropbox.com/s/rlkmaf3gmpxg6kg/seconds_go_from.mp3?dl=1";
                break;
            case 22:
                Url = "https://www.dropbox.com/s/nfw5kswbxxdsxkd/or_from.mp3?dl=1";
                break;
            case 23:
                Url = "https://www.dropbox.com/s/4pg7f9q6rhyk1k4/when_you_skip.mp3?dl=1";
                break;
            case 24:
                Url = "https://www.dropbox.com/s/9qjve3vlbht6k6n/thirds_go_from.mp3?dl=1";
                break;
            case 25:
                Url = "https://www.dropbox.com/s/zoln5f6undhw0cs/or_from_space.mp3?dl=1";
                break;
            case 26:
                Url = "https://www.dropbox.com/s/vlv90fa1wip1gbx/study_intervals.mp3?dl=1";
                break;
        }
        if(Url.equals(""))return "";
        return "https://www.piano-audio.example/piano_speech/english/" + Uri.parse(Url).getLastPathSegment();
    }

    /**
     * Same steps as hasLesson1Files, over getLesson7Url indices 0 to 15.
     */
    public static boolean hasLesson7Files(String directoryName){
        if(directoryName == null)return false;
        File dir = new File(directoryName);
        if(!dir.exists()){
            dir.mkdirs();
        }
        String fileName= "";
        for(int i = 0; i <= lesson7MaxIndex; i++){
            fileName = getLesson7Url(i);
            if(fileName.contains(".com/s") || fileName.contains("piano-audio.example")){
                fileName = Uri.parse(fileName).getLastPathSegment();
            }
            if(!new File(directoryName + "/" + fileName).exists()){
                return false;
            }
        }
        return true;
    }
    /**
     * Lesson 7 table. Indices 0, 6, 8, 9, 12 and 14 return an empty string. listen_to.mp3 at index
     * 5 is also in the tables for lessons 6, 8 and 9; if those lessons share a directory, one copy
     * serves all four.
     */
    public static String getLesson7Url(int index) {
        String Url = "";
        switch (index) {
            case 1:
                Url = "https://www.dropbox.com/s/pdia2pa01qc1gep/harmonic_intervals.mp3?dl=1";
                break;
            case 2:
                Url = "https://www.dropbox.com/s/pypgp17gb1aspyg/notes_played_together.mp3?dl=1";
                break;
            case 3:
                Url = "https://www.dropbox.com/s/x96luce45pf1br9/we_call_the_intervals.mp3?dl=1";
                break;
            case 4:
                Url = "https://www.dropbox.com/s/b40djcqng3qzkng/play_harmonic.mp3?dl=1";
                break;
            case 5:
                Url = "https://www.dropbox.com/s/5xi1g1lsdxcfghc/listen_to.mp3?dl=1";
                break;
            case 7:
                Url = "https://www.dropbox.com/s/kqxojqldui89uge/play_rockin.mp3?dl=1";
                break;
            case 10:
                Url = "https://www.dropbox.com/s/i2s7fyixk0oeqy9/congrats_rockin.mp3?dl=1";
                break;
            case 11:
                Url = "https://www.dropbox.com/s/khirzlqpoj30593/measuring_harmonic.mp3?dl=1";
                break;
            case 13:
                Url = "https://www.dropbox.com/s/tkbrpsivl0o43fj/say_the_name_of_interval.mp3?dl=1";
                break;
            case 15:
                Url = "https://www.dropbox.com/s/vlv90fa1wip1gbx/study_intervals.mp3?dl=1";
                break;
        }
        if(Url.equals(""))return "";
        return "https://www.piano-audio.example/piano_speech/english/" + Uri.parse(Url).getLastPathSegment();
    }

    /**
     * Lesson 8 table. Indices 0, 4, 7, 8, 11, 12 and 14 return an empty string.
     */
    public static String getLesson8Url(int index) {
        String Url = "";
        switch (index) {
            case 1:
                Url = "https://www.dropbox.com/s/a7tk0a9h4j36e2a/measuring_melodic_fourths.mp3?dl=1";
                break;
            case 2:
                Url = "https://www.dropbox.com/s/yj5ml371n02amcv/play_these_melodic_fourths.mp3?dl=1";
                break;
            case 3:
                Url = "https://www.dropbox.com/s/5xi1g1lsdxcfghc/listen_to.mp3?dl=1";
                break;
            case 5:
                Url = "https://www.dropbox.com/s/erdsb2stjvr3wlh/good_king_wenceslas.mp3?dl=1";
                break;
            case 6:
                Url = "https://www.dropbox.com/s/ry3wakmliet2qpy/find_the_fourths.mp3?dl=1";
                break;
            case 9:
                Url = "https://www.dropbox.com/s/983sl5idvhtuxdg/my_fifth.mp3?dl=1";
                break;
            case 10:
                Url = "https://www.dropbox.com/s/wxrl6yijdkbrt5z/find_the_fifths.mp3?dl=1";
                break;
            case 13:
                Url = "https://www.dropbox.com/s/4ec28rhlj55x487/congrats_good_king.mp3?dl=1";
                break;
            case 15:
                Url = "https://www.dropbox.com/s/qccy1t4nntemi23/when_you_skip_two.mp3?dl=1";
                break;
            case 16:
                Url = "https://www.dropbox.com/s/o0egqmy8utedn2u/fourths_go_from.mp3?dl=1";
                break;
            case 17:
                Url = "https://www.dropbox.com/s/pu9fxsfyj15md3b/or_space_line.mp3?dl=1";
                break;
            case 18:
                Url = "https://www.dropbox.com/s/l3fp4ktu4ylafzf/when_you_skip_three.mp3?dl=1";
                break;
            case 19:
                Url = "https://www.dropbox.com/s/o94yyowdj5mdmst/fifths_go_from.mp3?dl=1";
                break;
            case 20:
                Url = "https://www.dropbox.com/s/zoln5f6undhw0cs/or_from_space.mp3?dl=1";
                break;
        }
        if(Url.equals(""))return "";
        return "https://www.piano-audio.example/piano_speech/english/" + Uri.parse(Url).getLastPathSegment();
    }
    /**
     * Same steps as hasLesson1Files, over getLesson8Url indices 0 to 20.
     */
    public static boolean hasLesson8Files(String directoryName){
        if(directoryName == null)return false;
        File dir = new File(directoryName);
        if(!dir.exists()){
            dir.mkdirs();
        }
        String fileName= "";
        for(int i = 0; i <= lesson8MaxIndex; i++){
            fileName = getLesson8Url(i);
            if(fileName.contains(".com/s") || fileName.contains("piano-audio.example")){
                fileName = Uri.parse(fileName).getLastPathSegment();
            }
            if(!new File(directoryName + "/" + fileName).exists()){
                return false;
            }
        }
        return true;
    }

    /**
     * Warm-up recordings for indices 0 to 6. These are already full URLs on the speech host rather
     * than rebased share links. Any other index, including 7, which the walks reach, returns an
     * empty string.
     */
    public static String getWarmupOggUrl(int index) {
        String Url = "";
        switch (index) {
            case 0:
                Url = "https://www.piano-audio.example/piano_speech/songs/lh_warmup_reachout_combined.ogg";
                break;
            case 1:
                Url = "https://www.piano-audio.example/piano_speech/songs/lh_warmup_reachout_60_95.ogg";
                break;
            case 2:
                Url = "https://www.piano-audio.example/piano_speech/songs/lh_warmup_reachout_60_103_fast.ogg";
                break;
            case 3:
                Url = "https://www.piano-audio.example/piano_speech/songs/auralee3_combined.ogg";
                break;
            case 4:
                Url = "https://www.piano-audio.example/piano_speech/songs/auralee_3_55.ogg";
                break;
            case 5:
                Url = "https://www.piano-audio.example/piano_speech/songs/auralee_3_55_103_fast.ogg";
                break;
            case 6:
                Url = "https://www.piano-audio.example/piano_speech/songs/mexican_hat_dance_playit_slow.ogg";
                break;
        }
        return Url;
    }

    /**
     * Fetches the warm-up recordings into path, with a progress dialog when showProgress is true.
     * A running warm-up task is cancelled before the new one is built. The dialog lives only in
     * the shared progressDialog field; this task keeps no reference of its own.
     */
    public static void downloadWarmup(final String path, final boolean showProgress, final Context context){
        if(warmupTask != null && warmupTask.getStatus() == AsyncTask.Status.RUNNING) {
            warmupTask.cancel(true);
        }
        warmupTask = new AsyncTask<String, Integer, String>() {
            // Index of the recording being fetched. onProgressUpdate reads it for the n/7 text and
            // for the switch to the completing text.
            int count;
            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                if(showProgress){
                    progressDialog.dismiss();
                }
            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                if(!showProgress)return;
                 progressDialog.setProgress(values[0]);
                // count reaches warmupCount only at index 7, which has no recording and publishes
                // nothing. So the completing text shows only if an update from index 6 is handled
                // after the index has moved on.
                if(count == warmupCount){
                    progressDialog.setMessage(context.getResources().getString(R.string.completing)
                    + "..." +context.getResources().getString(R.string.just_a_moment));
                }else {
                    progressDialog.setMessage(context.getResources().getString(R.string.just_a_moment)
                            + "..." + count + "/" + warmupCount);
                }
            }

            @Override
            protected String doInBackground(String... params) {

                if(path == null) return null;
                File dir = new File(path);
                if(!dir.exists()){
                    dir.mkdirs();
                }
                currentDirectory = dir;
                count = 0;
                try{
                    String Url = "",fileName= "";
                    while(count <= warmupCount){
                        Url = getWarmupOggUrl(count);
                        if(Url.contains(".com/s") || Url.contains("piano-audio.example")){
                            fileName = Uri.parse(Url).getLastPathSegment();
                        }
                        // Present files are skipped. Index 7 keeps index 6's file name, which
                        // exists by then, so it is skipped as well.
                        if(!new File(path + "/" + fileName).exists()){
                            URL url = LessonHost.url(Url);
                            URLConnection connection = url.openConnection();
                            connection.connect();
                            // this will be useful so that you can show a typical 0-100% progress bar
                            int fileLength = connection.getContentLength();

                            // download the file
                            InputStream input = new BufferedInputStream(url.openStream());
                            OutputStream output = new FileOutputStream(path +"/" + fileName);

                            try {
                                byte data[] = new byte[1024];
                                long total = 0;
                                // This local byte count hides the index field only inside the copy
                                // block. onProgressUpdate reads the field, so it sees the file
                                // index.
                                int count = 0;
                                while ((count = input.read(data)) != -1) {
                                    total += count;
                                    if(showProgress) {
                                        // Progress is published only when a dialog was requested.
                                        // Without one, onProgressUpdate would return early anyway.
                                        publishProgress((int) (total * 100 / fileLength));
                                    }
                                    output.write(data, 0, count);
                                }
                                // closing
                                output.flush();
                                output.close();
                                input.close();
                            } catch (IOException e) {
                                // a file cut off part-way is removed, so a later run fetches it again
                                closeQuietly(output);
                                closeQuietly(input);
                                new File(path + "/" + fileName).delete();
                                throw e;
                            }
                        }
                        count++;
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
                return null;
            }
            @Override
            protected void onCancelled() {
                super.onCancelled();
            }

            @Override
            protected void onPreExecute() {
                // Without showProgress no dialog is built, and onProgressUpdate and onPostExecute
                // also leave the shared field alone. So a dialog left by another download is not
                // touched.
                if(!showProgress)return;
                try{
                    progressDialog = new ProgressDialog(context);
                    progressDialog.setMessage(context.getResources().getString(R.string.just_a_moment));
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    progressDialog.setCancelable(true);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.show();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        };

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            warmupTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else{
            warmupTask.execute("");
        }
    }

    /**
     * Same steps as hasLesson1Files, over getWarmupOggUrl indices 0 to warmupCount. Index 7
     * returns an empty string and passes as the directory itself.
     */
    public static boolean hasWarmupFiles(String directoryName){
        if(directoryName == null)return false;
        File dir = new File(directoryName);
        if(!dir.exists()){
            dir.mkdirs();
        }
        String fileName= "";
        for(int i = 0; i <= warmupCount; i++){
            fileName = getWarmupOggUrl(i);
            if(fileName.contains(".com/s") || fileName.contains("piano-audio.example")){
                fileName = Uri.parse(fileName).getLastPathSegment();
            }
            if(!new File(directoryName + "/" + fileName).exists()){
                return false;
            }
        }
        return true;
    }

    /**
     * Background walk over getLessonElevenTwentyInfoUrl indices 0 to lessonInfoSecondCount, with
     * the same steps as downloadLessonInfo. It shows no dialog, fetches only missing files, and
     * ends at the first exception.
     */
    public static void downloadLessonInfoSecond(String path){
        lessonInfoSecondTask = new AsyncTask<String, Integer, String>() {
            int count;
            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
            }

            @Override
            protected String doInBackground(String... params) {

                if(path == null) return null;
                File dir = new File(path);
                if(!dir.exists()){
                    dir.mkdirs();
                }
                currentDirectory = dir;
                count = 0;
                try{
                    String Url = "",fileName= "";
                    while(count <= lessonInfoSecondCount){
                        Url = getLessonElevenTwentyInfoUrl(count);
                        // Every index from 0 to 16 has a URL, so each pass sets a fresh fileName,
                        // and the repeated file at 13 to 15 is fetched once and then found
                        // present.
                        if(Url.contains(".com/s") || Url.contains("piano-audio.example")){
                            fileName = Uri.parse(Url).getLastPathSegment();
                        }
                        if(!new File(path + "/" + fileName).exists()){
                            URL url = LessonHost.url(Url);
                            URLConnection connection = url.openConnection();
                            connection.connect();
                            int fileLength = connection.getContentLength();

                            // download the file
                            InputStream input = new BufferedInputStream(url.openStream());
                            OutputStream output = new FileOutputStream(path +"/" + fileName);

                            try {
                                byte data[] = new byte[1024];
                                int count = 0;
                                while ((count = input.read(data)) != -1) {
                                    output.write(data, 0, count);
                                }
                                // closing
                                output.flush();
                                output.close();
                                input.close();
                            } catch (IOException e) {
                                // a file cut off part-way is removed, so a later run fetches it again
                                closeQuietly(output);
                                closeQuietly(input);
                                new File(path + "/" + fileName).delete();
                                throw e;
                            }
                        }
                        count++;
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
                return null;
            }
            @Override
            protected void onCancelled() {
                super.onCancelled();
            }
        };
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            lessonInfoSecondTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else{
            lessonInfoSecondTask.execute("");
        }
    }
    /**
     * Same steps as hasLessonInfoFiles, over getLessonElevenTwentyInfoUrl indices 0 to 16. File
     * names are the last segments of the share URLs, including the two .mid files.
     */
    public static boolean hasLessonInfoSecondFiles(String directoryName){
        if(directoryName == null)return false;
        File dir = new File(directoryName);
        if(!dir.exists()){
            dir.mkdirs();
        }
        String fileName= "";
        for(int i = 0; i <= lessonInfoSecondCount; i++){
            fileName = getLessonElevenTwentyInfoUrl(i);
            if(fileName.contains(".com/s") || fileName.contains("piano-audio.example")){
                fileName = Uri.parse(fileName).getLastPathSegment();
            }
            if(!new File(directoryName + "/" + fileName).exists()){
                return false;
            }
        }
        return true;
    }
    /**
     * Share URLs for the second info set, returned without rebasing. Cases 13 to 15 break without
     * assigning and keep the starting value. Indices outside 0 to 16 go to default and return an
     * empty string.
     */
    public static String getLessonElevenTwentyInfoUrl(int index) {
        String Url = "https://www.dropbox.com/s/1qae2hfbspvd7bc/when_the_saints.mid?dl=1";
        switch(index){
            case 0:
                Url = "https://www.dropbox.com/s/59qo5zqkw9u7gkm/lesson_eleven_info.mp3?dl=1";
                break;
            case 1:
                Url = "https://www.dropbox.com/s/cbj3xw23rqtzgc8/lesson_twelve_info.mp3?dl=1";
                break;
            case 2:
                Url = "https://www.dropbox.com/s/twbo93l0b2ocmml/lesson_thirteen_info.mp3?dl=1";
                break;
            case 3:
                Url = "https://www.dropbox.com/s/mnt68jya3nfuct6/lesson_fourteen_info.mp3?dl=1";
                break;
            case 4:
                Url = "https://www.dropbox.com/s/ff58vn5nairb3f3/lesson_fifteen_info.mp3?dl=1";
                break;
            case 5:
                Url = "https://www.dropbox.com/s/ydwah7eyfhn1ndf/lesson_sixteen_info.mp3?dl=1";
                break;
            case 6:
                Url = "https://www.dropbox.com/s/s0wuycxmew25ena/lesson_seventeen_info.mp3?dl=1";
                break;
            case 7:
                Url = "https://www.dropbox.com/s/s7ioou4bs566hd6/lesson_eighteen_info.mp3?dl=1";
                break;
            case 8:
                Url = "https://www.dropbox.com/s/32ntxmvfg7ocq9p/lesson_nineteen_info.mp3?dl=1";
                break;
            case 9:
                Url = "https://www.dropbox.com/s/tu8duustzp7sy98/lesson_twenty_info.mp3?dl=1";
                break;
            case 10:
                Url = "https://www.dropbox.com/s/5m93navhoosd475/the_band_leader.mp3?dl=1";
                break;
            case 11:
                Url = "https://www.dropbox.com/s/bb2cooyudbkirnb/love_somebody_sound.mp3?dl=1";
                break;
            case 12:
                Url = "https://www.dropbox.com/s/b99y4mji2y4xrh2/a_friend_like_you.mp3?dl=1";
                break;
            case 13:
            case 14:
            case 15:
                break;
            case 16:
                Url = "https://www.dropbox.com/s/elr3co1bvkw4q5m/merrily_we_roll_pno.mid?dl=1";
                break;
            default:
                Url = "";
                break;
        }
        return Url;
    }

    /**
     * Same steps as hasLesson1Files, over getLesson20Url indices 0 to 26. Only index 0 has no
     * clip.
     */
    public static boolean hasLesson20Files(String directoryName){
        if(directoryName == null)return false;
        File dir = new File(directoryName);
        if(!dir.exists()){
            dir.mkdirs();
        }
        String fileName= "";
        for(int i = 0; i <= lesson20MaxIndex; i++){
            fileName = getLesson20Url(i);
            if(fileName.contains(".com/s") || fileName.contains("piano-audio.example")){
                fileName = Uri.parse(fileName).getLastPathSegment();
            }
            if(!new File(directoryName + "/" + fileName).exists()){
                return false;
            }
        }
        return true;
    }

    /**
     * Lesson 20 table: every index from 1 to 26 has a clip. congrats_brother_john.mp3 at index 26
     * also appears in several other lessons' tables.
     */
    public static String getLesson20Url(int index) {
        String Url = "";
        switch (index) {
            case 1:
                Url = "https://www.dropbox.com/s/upxl8x2bsalxp5t/fingers_agility.mp3?dl=1";
                break;
            case 2:
                Url = "https://www.dropbox.com/s/gp3i37qfsse1um8/problem_of_developing.mp3?dl=1";
                break;
            case 3:
                Url = "https://www.dropbox.com/s/ar5v9493iokukdk/by_this_time.mp3?dl=1";
                break;
            case 4:
                Url = "https://www.dropbox.com/s/5mmbvm8edvfkcwi/some_fingers.mp3?dl=1";
                break;
            case 5:
                Url = "https://www.dropbox.com/s/i107qrgb5tahnm0/the_fifth_is.mp3?dl=1";
                break;
            case 6:
                Url = "https://www.dropbox.com/s/tsc5l9t3dwhk4vk/special_exercise.mp3?dl=1";
                break;
            case 7:
                Url = "https://www.dropbox.com/s/ni6fz0r2gkelq4o/the_fourth_is.mp3?dl=1";
                break;
            case 8:
                Url = "https://www.dropbox.com/s/i454p64cfa9xpez/it_is_the_only.mp3?dl=1";
                break;
            case 9:
                Url = "https://www.dropbox.com/s/lktlwsttw9ywntt/fingers_by.mp3?dl=1";
                break;
            case 10:
                Url = "https://www.dropbox.com/s/czekjp3568qz6e3/the_third.mp3?dl=1";
                break;
            case 11:
                Url = "https://www.dropbox.com/s/i9lhsht7kvqoe70/they_can.mp3?dl=1";
                break;
            case 12:
                Url = "https://www.dropbox.com/s/xt7y3g1c0edjpdj/the_first.mp3?dl=1";
                break;
            case 13:
                Url = "https://www.dropbox.com/s/cby8epxmipfsvfb/its_muscles.mp3?dl=1";
                break;
            case 14:
                Url = "https://www.dropbox.com/s/cbwzr1uq0z2jj6u/but_rather.mp3?dl=1";
                break;
            case 15:
                Url = "https://www.dropbox.com/s/dd0xythvpdoem0p/this_makes_it.mp3?dl=1";
                break;
            case 16:
                Url = "https://www.dropbox.com/s/8ka8pxtjuyi9deu/for_playing.mp3?dl=1";
                break;
            case 17:
                Url = "https://www.dropbox.com/s/7v7rm04jozfppvx/but_in.mp3?dl=1";
                break;
            case 18:
                Url = "https://www.dropbox.com/s/rls6cokchdyojp2/and_is_thus.mp3?dl=1";
                break;
            case 19:
                Url = "https://www.dropbox.com/s/1h1wluykpfce7f6/ff_illustration.mp3?dl=1";
                break;
            case 20:
                Url = "https://www.dropbox.com/s/pdtwsr6n389la2u/as_viewed.mp3?dl=1";
                break;
            case 21:
                Url = "https://www.dropbox.com/s/769bi61zj2p4z7k/most_awkward.mp3?dl=1";
                break;
            case 22:
                Url = "https://www.dropbox.com/s/np2t976t20cu9zf/strongest_most_agile.mp3?dl=1";
                break;
            case 23:
                Url = "https://www.dropbox.com/s/vr7ehymdzk5jhtk/least_independent.mp3?dl=1";
                break;
            case 24:
                Url = "https://www.dropbox.com/s/aqq73s646kip5jx/smallest_weakest.mp3?dl=1";
                break;
            case 25:
                Url = "https://www.dropbox.com/s/5vfgqvltco2itiq/tendons_bringing.mp3?dl=1";
                break;
            case 26:
                Url = "https://www.dropbox.com/s/988b38hr1z6etq9/congrats_brother_john.mp3?dl=1";
                break;
        }
        if(Url.equals(""))return "";
        return "https://www.piano-audio.example/piano_speech/english/" + Uri.parse(Url).getLastPathSegment();
    }

    /**
     * Creates the directory and its parents when missing; a null name does nothing. A failed
     * mkdirs shows up only when a file is later opened there.
     */
    static void ensureDirectory(String name){
        if(name == null)return;
        File dir = new File(name);
        if(!dir.exists()){
            dir.mkdirs();
        }
    }
    /**
     * Unpacks archive into outputDir, then deletes the archive once every entry is written; a
     * missing archive returns at once. Entry paths are joined to outputDir by plain concatenation,
     * so outputDir is expected to end with a slash: with a/b and an entry x, the file lands at
     * a/bx. Any exception is printed, ends the unpacking and leaves the archive in place.
     */
    public static void unzipArchive(String archive, String outputDir, Context context) {

        if(!new File(archive).exists()){
            return;
        }
        // The output directory is created before reading, so that file entries at the top level
        // can be opened.
        ensureDirectory(outputDir);
        ZipInputStream zis = null;
        FileOutputStream fout = null;
        try {
            FileInputStream fis = new FileInputStream(archive);
            zis = new ZipInputStream(fis);
            ZipEntry ze;
            // getNextEntry returns null after the last entry. An archive with no entries writes
            // nothing and is still deleted.
            while ((ze = zis.getNextEntry()) != null) {
                // Any entry whose name contains _MACOSX is skipped, which covers every entry
                // beneath such a folder.
                if(ze.getName().contains("_MACOSX")) continue;
                // Skips any entry whose resolved path falls outside the base chosen by
                // isInsideOutputDir, for example a name starting with ../ that climbs above it.
                if(!isInsideOutputDir(outputDir, outputDir + ze.getName())) continue;
                if(ze.isDirectory()){
                    ensureDirectory(outputDir + ze.getName()+"/");
                }else{
                    // A file entry needs its parent directory to exist already, normally from an
                    // earlier directory entry. Otherwise opening the output throws and the
                    // unpacking stops.
                    fout = new FileOutputStream(outputDir + ze.getName());
                    // Reads one byte at a time from the current entry. read returns -1 at the end
                    // of the entry, not at the end of the archive.
                    for (int c = zis.read(); c != -1; c = zis.read()) {
                        fout.write(c);
                    }
                    // Closes this entry and its output before the next getNextEntry. If an
                    // exception stops a copy, the finally block closes the output that was open.
                    zis.closeEntry();
                    fout.close();
                }
            }
            zis.close();
            // Deleted only after the loop ends normally, so a failed run leaves the archive for
            // another try.
            File fzip = new File(archive);
            if(fzip.exists()){
                fzip.delete();
            }
        } catch(Exception e) {
            System.out.println(e);
        } finally {
            closeQuietly(fout);
            closeQuietly(zis);
        }
    }
    /**
     * Returns true when path, once made canonical, is the base or lies under it. The base is
     * outputDir itself when it is empty or ends with a slash; otherwise it is the parent, because
     * outputDir plus a name then lands beside it. Example: outputDir a/b/ with name ../c resolves
     * to a/c, outside a/b, so the result is false. The trailing separator on the prefix stops a/bc
     * from counting as under a/b.
     */
    private static boolean isInsideOutputDir(String outputDir, String path) throws IOException {
        File base = (outputDir.isEmpty() || outputDir.endsWith("/"))
                ? new File(outputDir) : new File(outputDir).getAbsoluteFile().getParentFile();
        String basePath = base.getCanonicalPath();
        String target = new File(path).getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return target.equals(basePath) || target.startsWith(prefix);
    }
    /**
     * Dialog for the loops download, built and shown by downloadLoops when fromSplash is false.
     * Nothing in this class dismisses it.
     */
    static ProgressDialog loopsDialog;
    /**
     * Shows a dialog that cannot be cancelled unless fromSplash is true, then runs
     * LoopsZipDownloadTask on a new plain thread rather than an AsyncTask. An exception while
     * building the dialog or starting the thread is only logged, and then no download starts.
     */
    public static void downloadLoops(Context context, final String filename
            , final boolean fromSplash, Activity activity){
        try{
            if(!fromSplash){
                loopsDialog = new ProgressDialog(context);
                loopsDialog.setMessage(context.getResources().getString(R.string.downloading_loops)
                        + context.getResources().getString(R.string.just_a_moment));
                loopsDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                // Not cancelable, so the back key does not close the dialog; it stays up until
                // something dismisses it.
                loopsDialog.setCancelable(false);
                loopsDialog.setCanceledOnTouchOutside(false);
                loopsDialog.show();
            }
            Thread loops = new Thread(new LoopsZipDownloadTask(filename, fromSplash, context, activity));
            loops.start();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Works out the Loops folder path, with a trailing slash. On API 29 and later it is Loops
     * under the app's external files directory, created here if missing. Below that, the sub path
     * is appended to the joined storage paths when they look usable, or else to the external
     * storage root. An exception while choosing the sub path returns the bare root; a later
     * exception returns the root plus the sub path.
     */
    public static String getLoopsDirectory(Context context){
        String loopsFile;
        String loopsDirectory;
        try{
            loopsFile = "/Loops/";
            // For API 19 to 28 the folder sits under Android/data and the package name. Earlier
            // releases use Loops at the root of the chosen storage path.
            if(Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 29){
                loopsFile = "/Android/data/"+ context.getPackageName()+"/Loops/";
            }
        }catch (Exception e){
            // no loops sub folder could be determined, fall back to the storage root
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        try{
            if(Build.VERSION.SDK_INT >= 29){
                File f1 = new File(context.getExternalFilesDir(null), "Loops/");
                if(!f1.exists()){
                    f1.mkdirs();
                }
                // This is the same folder created just above, written as a string with a trailing
                // slash.
                loopsDirectory = (context.getExternalFilesDir(null) + loopsFile);
            }else{
                StringBuilder sb = new StringBuilder();
                // The values are appended with no separator, so with more than one value the check
                // below sees the joined text.
                for (String value : PianoRecsActivity.getStoragePaths()) {
                    sb.append(value);
                }
                String s = sb.toString();
                // An empty join, one with no slash, or one containing a closing bracket falls back
                // to the external storage root.
                if(s.equals("") || !s.contains("/") || s.contains("]")){
                    loopsDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + loopsFile;
                }else{
                    loopsDirectory = s +loopsFile;
                }
            }
        }catch (Exception e){
            loopsDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + loopsFile;
        }
        return loopsDirectory;
    }

    /**
     * Same steps as hasLesson1Files, over getLesson9Url indices 0 to 13.
     */
    public static boolean hasLesson9Files(String directoryName){
        if(directoryName == null)return false;
        File dir = new File(directoryName);
        if(!dir.exists()){
            dir.mkdirs();
        }
        String fileName= "";
        for(int i = 0; i <= lesson9MaxIndex; i++){
            fileName = getLesson9Url(i);
            if(fileName.contains(".com/s") || fileName.contains("piano-audio.example")){
                fileName = Uri.parse(fileName).getLastPathSegment();
            }
            if(!new File(directoryName + "/" + fileName).exists()){
                return false;
            }
        }
        return true;
    }

    /**
     * Lesson 9 table. Indices 0, 4, 10 and 11 return an empty string.
     */
    public static String getLesson9Url(int index) {
        String Url = "";
        switch (index) {
            case 1:
                Url = "https://www.dropbox.com/s/l0vxio2n4ricgse/harmonic_fourths.mp3?dl=1";
                break;
            case 2:
                Url = "https://www.dropbox.com/s/9dwyzd3svg7z4ob/play_these_harmonic.mp3?dl=1";
                break;
            case 3:
                Url = "https://www.dropbox.com/s/5xi1g1lsdxcfghc/listen_to.mp3?dl=1";
                break;
            case 5:
                Url = "https://www.dropbox.com/s/vlv90fa1wip1gbx/study_intervals.mp3?dl=1";
                break;
            case 6:
                Url = "https://www.dropbox.com/s/htivpf06o4s4zl2/jingle_bells.mp3?dl=1";
                break;
            case 7:
                Url = "https://www.dropbox.com/s/hpgtk7ruht9r6c8/before_you_play.mp3?dl=1";
                break;
            case 8:
                Url = "https://www.dropbox.com/s/pvsi0lihg7u3ggu/before_you_play_two.mp3?dl=1";
                break;
            case 9:
                Url = "https://www.dropbox.com/s/zl30ae9is4a2kox/now_play_jingle_bells.mp3?dl=1";
                break;
            case 12:
                Url = "https://www.dropbox.com/s/5w3va1lgoq60of6/congrats_jingle_bells.mp3?dl=1";
                break;
            case 13:
                Url = "https://www.dropbox.com/s/659t813jjv8tdb7/play_again.mp3?dl=1";
                break;
        }
        if(Url.equals(""))return "";
        return "https://www.piano-audio.example/piano_speech/english/" + Uri.parse(Url).getLastPathSegment();
    }

    /**
     * Same steps as hasLesson1Files, over getLesson10Url indices 0 to 22.
     */
    public static boolean hasLesson10Files(String directoryName){
        if(directoryName == null)return false;
        File dir = new File(directoryName);
        if(!dir.exists()){
            dir.mkdirs();
        }
        String fileName= "";
        for(int i = 0; i <= lesson10MaxIndex; i++){
            fileName = getLesson10Url(i);
            if(fileName.contains(".com/s") || fileName.contains("piano-audio.example")){
                fileName = Uri.parse(fileName).getLastPathSegment();
            }
            if(!new File(directoryName + "/" + fileName).exists()){
                return false;
            }
        }
        return true;
    }

    /**
     * Lesson 10 table, with its cases out of order. Indices 0, 5, 8, 10, 11, 13, 14, 19 and 20
     * return an empty string.
     */
    public static String getLesson10Url(int index) {
        String Url = "";
        switch (index) {
            case 1:
                Url = "https://www.dropbox.com/s/f6bbf7rshst1544/the_c_major_chord.mp3?dl=1";
                break;
            case 2:
                Url = "https://www.dropbox.com/s/mx6l63d9ieupxlg/a_chord_is.mp3?dl=1";
                break;
            case 3:
                Url = "https://www.dropbox.com/s/9g1t0nh7r1gyrrg/the_c.mp3?dl=1";
                break;
            case 4:
                Url = "https://www.dropbox.com/s/t9v5j8ub4ke330t/be_sure_to.mp3?dl=1";
                break;
            case 6:
                Url = "https://www.dropbox.com/s/fnmnedkuaux2l6u/c_major_chords_lh.mp3?dl=1";
                break;
            case 7:
                Url = "https://www.dropbox.com/s/ikvqmjglas0u8jc/play_and_count.mp3?dl=1";
                break;
            case 9:
                Url = "https://www.dropbox.com/s/asft3o6ened2hfj/c_major_chords_rh.mp3?dl=1";
                break;
            case 12:
                Url = "https://www.dropbox.com/s/kyrjvb1ne5tu6f9/c_major_chords_bh.mp3?dl=1";
                break;
            case 22:
                Url = "https://www.dropbox.com/s/659t813jjv8tdb7/play_again.mp3?dl=1";
                break;
            case 21:
                Url = "https://www.dropbox.com/s/988b38hr1z6etq9/congrats_brother_john.mp3?dl=1";
                break;
            case 15:
                Url = "https://www.dropbox.com/s/e14835thuegjho3/brother_john.mp3?dl=1";
                break;
            case 16:
                Url = "https://www.dropbox.com/s/u98vh7bgousmsiy/read_by_patterns.mp3?dl=1";
                break;
            case 17:
                Url = "https://www.dropbox.com/s/re31wjez7isov7v/think_the_pattern.mp3?dl=1";
                break;
            case 18:
                Url = "https://www.dropbox.com/s/pwhqbm668yuf2l7/now_play_brother_john.mp3?dl=1";
                break;
        }
        if(Url.equals(""))return "";
        return "https://www.piano-audio.example/piano_speech/english/" + Uri.parse(Url).getLastPathSegment();
    }

    /**
     * Same steps as hasLesson1Files, over getLesson12Url indices 0 to 21.
     */
    public static boolean hasLesson12Files(String directoryName){
        if(directoryName == null)return false;
        File dir = new File(directoryName);
        if(!dir.exists()){
            dir.mkdirs();
        }
        String fileName= "";
        for(int i = 0; i <= lesson12MaxIndex; i++){
            fileName = getLesson12Url(i);
            if(fileName.contains(".com/s") || fileName.contains("piano-audio.example")){
                fileName = Uri.parse(fileName).getLastPathSegment();
            }
            if(!new File(directoryName + "/" + fileName).exists()){
                return false;
            }
        }
        return true;
    }

    /**
     * Lesson 12 table. Indices 0, 5, 6, 17 and 20 return an empty string.
     */
    public static String getLesson12Url(int index) {
        String Url = "";
        switch (index) {
            case 1:
                Url = "https://www.dropbox.com/s/3kbf60t85e96dpz/intro_b_rh.mp3?dl=1";
                break;
            case 2:
                Url = "https://www.dropbox.com/s/zaxc2fw0nhl6nk6/to_find_b_rh.mp3?dl=1";
                break;
            case 3:
                Url = "https://www.dropbox.com/s/llr3gauj6tszcb5/to_find_b_two_rh.mp3?dl=1";
                break;
            case 4:
                Url = "https://www.dropbox.com/s/p31lytpn59s2jus/play_slowly.mp3?dl=1";
                break;
            case 7:
                Url = "https://www.dropbox.com/s/988b38hr1z6etq9/congrats_brother_john.mp3?dl=1";
                break;
            case 8:
                Url = "https://www.dropbox.com/s/2c1ed3qn3gywp6n/c_g_chords_rh.mp3?dl=1";
                break;
            case 9:
                Url = "https://www.dropbox.com/s/igae61kyauf7pap/it_is_very_important.mp3?dl=1";
                break;
            case 10:
                Url = "https://www.dropbox.com/s/7i2uv5vl5wbkw1u/with_the_right.mp3?dl=1";
                break;
            case 11:
                Url = "https://www.dropbox.com/s/ymc695kdrhdefqo/chords_are_used.mp3?dl=1";
                break;
            case 12:
                Url = "https://www.dropbox.com/s/aex7qtqnppe8wv3/chord_symbol_c.mp3?dl=1";
                break;
            case 13:
                Url = "https://www.dropbox.com/s/66p5hl502tvavhf/chord_symbol_g.mp3?dl=1";
                break;
            case 14:
                Url = "https://www.dropbox.com/s/49xqrz5ks3im2ie/practice_changing.mp3?dl=1";
                break;
            case 15:
                Url = "https://www.dropbox.com/s/av299uh9ksukeg9/the_fifth_finger_rh.mp3?dl=1";
                break;
            case 16:
                Url = "https://www.dropbox.com/s/hyh2iwu1a16ltby/only_the_first_finger.mp3?dl=1";
                break;
            case 18:
                Url = "https://www.dropbox.com/s/68foaay3un9q7wd/mary_ann.mp3?dl=1";
                break;
            case 19:
                Url = "https://www.dropbox.com/s/3hoeccbgif15b86/real_piano_needed.mp3?dl=1";
                break;
            case 21:
                Url = "https://www.dropbox.com/s/gtpmpaaoglgaugp/congrats_great_job.mp3?dl=1";
                break;
        }
        if(Url.equals(""))return "";
        return "https://www.piano-audio.example/piano_speech/english/" + Uri.parse(Url).getLastPathSegment();
    }
    /**
     * Lesson 18 table, used for lesson 18 by both lesson downloads. Indices 0, 7, 11, 13, 14, 19
     * and 21 to 23 return an empty string.
     */
    public static String getGPositionUrl(int index) {
        String Url = "";
        switch (index) {
            case 1:
                Url = "https://www.dropbox.com/s/pub93h2xisbg9e3/g_position.mp3?dl=1";
                break;
            case 2:
                Url = "https://www.dropbox.com/s/vv4qpq3hdmov16t/until_now.mp3?dl=1";
                break;
            case 3:
                Url = "https://www.dropbox.com/s/og2xxaqokazzjou/now_you_will.mp3?dl=1";
                break;
            case 4:
                Url = "https://www.dropbox.com/s/qundbna2dmze9fe/rh_on_the.mp3?dl=1";
                break;
            case 5:
                Url = "https://www.dropbox.com/s/7z9hdu7uw354i3j/lh_on_the.mp3?dl=1";
                break;
            case 6:
                Url = "https://www.dropbox.com/s/egksja29x7zdyfc/play_say_note.mp3?dl=1";
                break;
            case 8:
                Url = "https://www.dropbox.com/s/6sws7elv9qisw1l/intervals_in_g_position.mp3?dl=1";
                break;
            case 9:
                Url = "https://www.dropbox.com/s/qnnrwmpi5kyd5nf/melodics_in_g_position.mp3?dl=1";
                break;
            case 10:
                Url = "https://www.dropbox.com/s/tkbrpsivl0o43fj/say_the_name_of_interval.mp3?dl=1";
                break;
            case 12:
                Url = "https://www.dropbox.com/s/wpbohdw0qa0dzn9/harmonics_in_g_position.mp3?dl=1";
                break;
            case 20:
                Url = "https://www.dropbox.com/s/ljdb25bx8fzqe6p/a_friend_like.mp3?dl=1";
                break;
            case 15:
                Url = "https://www.dropbox.com/s/988b38hr1z6etq9/congrats_brother_john.mp3?dl=1";
                break;
            case 16:
                Url = "https://www.dropbox.com/s/uq117r5wyk43lw6/love_somebody.mp3?dl=1";
                break;
            case 17:
                Url = "https://www.dropbox.com/s/76tu3kzpmgpcbj0/before_playing.mp3?dl=1";
                break;
            case 18:
                Url = "https://www.dropbox.com/s/k791kmojutkvynk/naming_each.mp3?dl=1";
                break;
            case 24:
                Url = "https://www.dropbox.com/s/74o9w06anzufi1f/keep_playing.mp3?dl=1";
                break;
        }
        if(Url.equals(""))return "";
        return "https://www.piano-audio.example/piano_speech/english/" + Uri.parse(Url).getLastPathSegment();
    }

    /**
     * Same steps as hasLesson1Files, over getLesson13Url indices 0 to 29.
     */
    public static boolean hasLesson13Files(String directoryName){
        if(directoryName == null)return false;
        File dir = new File(directoryName);
        if(!dir.exists()){
            dir.mkdirs();
        }
        String fileName= "";
        for(int i = 0; i <= lesson13MaxIndex; i++){
            fileName = getLesson13Url(i);
            if(fileName.contains(".com/s") || fileName.contains("piano-audio.example")){
                fileName = Uri.parse(fileName).getLastPathSegment();
            }
            if(!new File(directoryName + "/" + fileName).exists()){
                return false;
            }
        }
        return true;
    }

    /**
     * Lesson 13 table. Indices 0, 13, 17 to 19, 23 and 25 to 27 return an empty string.
     */
    public static String getLesson13Url(int index) {
        String Url = "";
        switch (index) {
            case 1:
                Url = "https://www.dropbox.com/s/btfarscqju9hqgq/the_g_chord_lh.mp3?dl=1";
                break;
            case 2:
                Url = "https://www.dropbox.com/s/2wtrl6z7t1k1kf7/the_construction.mp3?dl=1";
                break;
            case 3:
                Url = "https://www.dropbox.com/s/r7ik1wza7ry31lk/for_now.mp3?dl=1";
                break;
            case 4:
                Url = "https://www.dropbox.com/s/4n3k1nwfqqs7rv4/it_is_easy.mp3?dl=1";
                break;
            case 5:
                Url = "https://www.dropbox.com/s/b27ntnumpkr8fhm/because_both.mp3?dl=1";
                break;
            case 6:
                Url = "https://www.dropbox.com/s/dinhhe8cxnw263r/practice_changing_from.mp3?dl=1";
                break;
            case 7:
                Url = "https://www.dropbox.com/s/y5sq2s22kox0xo4/the_common_tone.mp3?dl=1";
                break;
            case 8:
                Url = "https://www.dropbox.com/s/wd9ivvvt7xgc7ie/chord_symbols.mp3?dl=1";
                break;
            case 9:
                Url = "https://www.dropbox.com/s/5m2qe3afzkwfsqr/the_symbol_for_C.mp3?dl=1";
                break;
            case 10:
                Url = "https://www.dropbox.com/s/r3vj698nckw3xts/the_symbol_for_G.mp3?dl=1";
                break;
            case 11:
                Url = "https://www.dropbox.com/s/ikvqmjglas0u8jc/play_and_count.mp3?dl=1";
                break;
            case 12:
                Url = "https://www.dropbox.com/s/ouwam988f0tx8wr/play_say_chord_names.mp3?dl=1";
                break;
            case 14:
                Url = "https://www.dropbox.com/s/hur60zj5kdv5ods/remember_when.mp3?dl=1";
                break;
            case 15:
                Url = "https://www.dropbox.com/s/g63sz8z1ivjjb0a/with_curved_line.mp3?dl=1";
                break;
            case 16:
                Url = "https://www.dropbox.com/s/4x8llu84q211ztu/hold_the_key.mp3?dl=1";
                break;
            case 29:
                Url = "https://www.dropbox.com/s/3hoeccbgif15b86/real_piano_needed.mp3?dl=1";
                break;
            case 28:
                Url = "https://www.dropbox.com/s/c6zrjln1wgczgjw/no_detecting_hits.mp3?dl=1";
                break;
            case 20:
                Url = "https://www.dropbox.com/s/gtpmpaaoglgaugp/congrats_great_job.mp3?dl=1";
                break;
            case 21:
                Url = "https://www.dropbox.com/s/9zyxy0erj1kw2id/great_job_keep.mp3?dl=1";
                break;
            case 22:
                Url = "https://www.dropbox.com/s/qvmlfrmwpi2s5ye/the_g_chord_RH.mp3?dl=1";
                break;
            case 24:
                Url = "https://www.dropbox.com/s/x8dnivfnlvia67b/the_common_tone_G.mp3?dl=1";
                break;
        }
        if(Url.equals(""))return "";
        return "https://www.piano-audio.example/piano_speech/english/" + Uri.parse(Url).getLastPathSegment();
    }

    /**
     * Same steps as hasLesson1Files, over getLesson14Url indices 0 to 51, the longest lesson walk.
     */
    public static boolean hasLesson14Files(String directoryName){
        if(directoryName == null)return false;
        File dir = new File(directoryName);
        if(!dir.exists()){
            dir.mkdirs();
        }
        String fileName= "";
        for(int i = 0; i <= lesson14MaxIndex; i++){
            fileName = getLesson14Url(i);
            if(fileName.contains(".com/s") || fileName.contains("piano-audio.example")){
                fileName = Uri.parse(fileName).getLastPathSegment();
            }
            if(!new File(directoryName + "/" + fileName).exists()){
                return false;
            }
        }
        return true;
    }

    /**
     * Lesson 14 table. Indices 0, 11, 18, 27, 36, 38 and 45 return an empty string.
     */
    public static String getLesson14Url(int index) {
        String Url = "";
        switch (index) {
            case 1:
                Url = "https://www.dropbox.com/s/xu1y0q0p70fvwa1/new_time_sign.mp3?dl=1";
                break;
            case 2:
                Url = "https://www.dropbox.com/s/9uuit5r678wvee1/three_means.mp3?dl=1";
                break;
            case 3:
                Url = "https://www.dropbox.com/s/hyyccg7b3j9mngx/four_means_two.mp3?dl=1";
                break;
            case 4:
                Url = "https://www.dropbox.com/s/bslpl9ph48rel5z/a_dotted_half_note.mp3?dl=1";
                break;
            case 5:
                Url = "https://www.dropbox.com/s/foje65yl92ti0px/plus_one_count.mp3?dl=1";
                break;
            case 6:
                Url = "https://www.dropbox.com/s/uzipzfwusyzd42q/count.mp3?dl=1";
                break;
            case 7:
                Url = "https://www.dropbox.com/s/einwxzygircb7x1/clap_one.mp3?dl=1";
                break;
            case 8:
                Url = "https://www.dropbox.com/s/xzn3nepd6cqn1ye/clap_two.mp3?dl=1";
                break;
            case 9:
                Url = "https://www.dropbox.com/s/2x1taxjh29ks643/rockets.mp3?dl=1";
                break;
            case 10:
                Url = "https://www.dropbox.com/s/c6zrjln1wgczgjw/no_detecting_hits.mp3?dl=1";
                break;
            case 12:
                Url = "https://www.dropbox.com/s/gdwky2msrcdgo26/play_rockets_again.mp3?dl=1";
                break;
            case 13:
                Url = "https://www.dropbox.com/s/hha7vwgahungwej/the_rests_at.mp3?dl=1";
                break;
            case 14:
                Url = "https://www.dropbox.com/s/dt2fj7jcbm6smu0/time_to_move.mp3?dl=1";
                break;
            case 15:
                Url = "https://www.dropbox.com/s/y3s2js3p9ogotjc/play_rockets_one_more.mp3?dl=1";
                break;
            case 16:
                Url = "https://www.dropbox.com/s/9wsh86eblpqx5fb/the_second_line.mp3?dl=1";
                break;
            case 17:
                Url = "https://www.dropbox.com/s/ja9nqu69ssggzrz/this_excellent.mp3?dl=1";
                break;
            case 19:
                Url = "https://www.dropbox.com/s/988b38hr1z6etq9/congrats_brother_john.mp3?dl=1";
                break;
            case 20:
                Url = "https://www.dropbox.com/s/x8w1uy9eb9idi9y/reviewing_dynamics.mp3?dl=1";
                break;
            case 21:
                Url = "https://www.dropbox.com/s/ywmy3kse6nvnian/dynamic_signs.mp3?dl=1";
                break;
            case 22:
                Url = "https://www.dropbox.com/s/m1ci54k89mvbhbc/forte.mp3?dl=1";
                break;
            case 23:
                Url = "https://www.dropbox.com/s/7fmkpa8wbz3chrx/mezzo_forte.mp3?dl=1";
                break;
            case 24:
                Url = "https://www.dropbox.com/s/y0s5fhp4oweoyeh/play_carefully_observing.mp3?dl=1";
                break;
            case 25:
                Url = "https://www.dropbox.com/s/210v34q2tubrbtz/notice_that_a.mp3?dl=1";
                break;
            case 26:
                Url = "https://www.dropbox.com/s/uz6c5e1a55ae9l2/silence_for.mp3?dl=1";
                break;
            case 28:
                Url = "https://www.dropbox.com/s/2t4lpok0btave73/slurs_legato_playing.mp3?dl=1";
                break;
            case 29:
                Url = "https://www.dropbox.com/s/p0rcwq1yb3gokn8/a_slur.mp3?dl=1";
                break;
            case 30:
                Url = "https://www.dropbox.com/s/wf22nixr6gljtjt/slurs_mean.mp3?dl=1";
                break;
            case 31:
                Url = "https://www.dropbox.com/s/9n5fm7cqrob0oi0/slurs_often_divide.mp3?dl=1";
                break;
            case 32:
                Url = "https://www.dropbox.com/s/jr8q499xxbsapgi/a_phrase_is.mp3?dl=1";
                break;
            case 33:
                Url = "https://www.dropbox.com/s/n53mntjgamfjwpl/what_can_i_share.mp3?dl=1";
                break;
            case 34:
                Url = "https://www.dropbox.com/s/3hoeccbgif15b86/real_piano_needed.mp3?dl=1";
                break;
            case 35:
                Url = "https://www.dropbox.com/s/rx1ywcilyrlk33a/real_piano_needed_two.mp3?dl=1";
                break;
            case 37:
                Url = "https://www.dropbox.com/s/prfk5gqmk5dtdtv/are_you_ready.mp3?dl=1";
                break;
            case 39:
                Url = "https://www.dropbox.com/s/gtpmpaaoglgaugp/congrats_great_job.mp3?dl=1";
                break;
            case 40:
                Url = "https://www.dropbox.com/s/qyn99dqacbauazq/day_is_done.mp3?dl=1";
                break;
            case 41:
                Url = "https://www.dropbox.com/s/p4cx0jqiq7yto2n/play_rh.mp3?dl=1";
                break;
            case 42:
                Url = "https://www.dropbox.com/s/nn43e5mrsolh7fz/play_rh_again.mp3?dl=1";
                break;
            case 43:
                Url = "https://www.dropbox.com/s/lbp2co1jqss1i97/connect_the_notes.mp3?dl=1";
                break;
            case 44:
                Url = "https://www.dropbox.com/s/m5mr31w3ruby5ec/play_with_hands_together.mp3?dl=1";
                break;
            case 46:
                Url = "https://www.dropbox.com/s/9zyxy0erj1kw2id/great_job_keep.mp3?dl=1";
                break;
            case 47:
                Url = "https://www.dropbox.com/s/8hdu7e4uzaalsju/slurs_ties.mp3?dl=1";
                break;
            case 48:
                Url = "https://www.dropbox.com/s/auc3bzza0ubx5io/if_notes_different.mp3?dl=1";
                break;
            case 49:
                Url = "https://www.dropbox.com/s/5whcozco2rjuxd2/if_notes_same.mp3?dl=1";
                break;
            case 50:
                Url = "https://www.dropbox.com/s/dexymra7gtsuux6/connect_notes_legato.mp3?dl=1";
                break;
            case 51:
                Url = "https://www.dropbox.com/s/61xjgkmoevt6x4n/hold_notes.mp3?dl=1";
                break;
        }
        if(Url.equals(""))return "";
        return "https://www.piano-audio.example/piano_speech/english/" + Uri.parse(Url).getLastPathSegment();
    }

    /**
     * Same steps as hasLesson1Files, over getLesson16Url indices 0 to 33.
     */
    public static boolean hasLesson16Files(String directoryName){
        if(directoryName == null)return false;
        File dir = new File(directoryName);
        if(!dir.exists()){
            dir.mkdirs();
        }
        String fileName= "";
        for(int i = 0; i <= lesson16MaxIndex; i++){
            fileName = getLesson16Url(i);
            if(fileName.contains(".com/s") || fileName.contains("piano-audio.example")){
                fileName = Uri.parse(fileName).getLastPathSegment();
            }
            if(!new File(directoryName + "/" + fileName).exists()){
                return false;
            }
        }
        return true;
    }

    /**
     * Lesson 16 table. Indices 0, 5, 6, 12, 17, 19, 20, 28 and 29 return an empty string.
     */
    public static String getLesson16Url(int index) {
        String Url = "";
        switch (index) {
            case 1:
                Url = "https://www.dropbox.com/s/xamd1eabldq9k19/intro_a_rh.mp3?dl=1";
                break;
            case 2:
                Url = "https://www.dropbox.com/s/pkwil5s0z72hnyw/to_find_a_rh.mp3?dl=1";
                break;
            case 3:
                Url = "https://www.dropbox.com/s/4rhqrj2qx8dqyzx/shift_all.mp3?dl=1";
                break;
            case 4:
                Url = "https://www.dropbox.com/s/p31lytpn59s2jus/play_slowly.mp3?dl=1";
                break;
            case 7:
                Url = "https://www.dropbox.com/s/988b38hr1z6etq9/congrats_brother_john.mp3?dl=1";
                break;
            case 8:
                Url = "https://www.dropbox.com/s/9zyxy0erj1kw2id/great_job_keep.mp3?dl=1";
                break;
            case 9:
                Url = "https://www.dropbox.com/s/es3cg3cwwk1bve2/c_f_chords_rh.mp3?dl=1";
                break;
            case 10:
                Url = "https://www.dropbox.com/s/aex7qtqnppe8wv3/chord_symbol_c.mp3?dl=1";
                break;
            case 11:
                Url = "https://www.dropbox.com/s/gmeysilj5mou1aa/chord_symbol_f.mp3?dl=1";
                break;
            case 13:
                Url = "https://www.dropbox.com/s/nwnfqpg1ngvp9eg/practice_chang.mp3?dl=1";
                break;
            case 14:
                Url = "https://www.dropbox.com/s/wp7vlq9ulmc40vd/first_finger_plays_c.mp3?dl=1";
                break;
            case 15:
                Url = "https://www.dropbox.com/s/9579dqp5o09v25r/third_finger_moves.mp3?dl=1";
                break;
            case 16:
                Url = "https://www.dropbox.com/s/5qdeda50nmyiw92/practice_slowly.mp3?dl=1";
                break;
            case 18:
                Url = "https://www.dropbox.com/s/tcnt3o5xm7d6p1d/warm_up_using_c.mp3?dl=1";
                break;
            case 21:
                Url = "https://www.dropbox.com/s/hvng0l6ozllpeyk/saints_go_marching.mp3?dl=1";
                break;
            case 22:
                Url = "https://www.dropbox.com/s/xfltnfs4dd9vmh8/saints_go_with_rh_lh.mp3?dl=1";
                break;
            case 23:
                Url = "https://www.dropbox.com/s/3hoeccbgif15b86/real_piano_needed.mp3?dl=1";
                break;
            case 24:
                Url = "https://www.dropbox.com/s/rx1ywcilyrlk33a/real_piano_needed_two.mp3?dl=1";
                break;
            case 25:
                Url = "https://www.dropbox.com/s/c6zrjln1wgczgjw/no_detecting_hits.mp3?dl=1";
                break;
            case 26:
                Url = "https://www.dropbox.com/s/prfk5gqmk5dtdtv/are_you_ready.mp3?dl=1";
                break;
            case 27:
                Url = "https://www.dropbox.com/s/x3z5mx0mykanh0d/lets_get_wild.mp3?dl=1";
                break;
            case 30:
                Url = "https://www.dropbox.com/s/ck7razj4b9vowrh/after_you_have.mp3?dl=1";
                break;
            case 31:
                Url = "https://www.dropbox.com/s/tkvj38l53uloca9/instead_of_playing.mp3?dl=1";
                break;
            case 32:
                Url = "https://www.dropbox.com/s/0c78i5mk4cnmzkj/youll_be_playing.mp3?dl=1";
                break;
            case 33:
                Url = "https://www.dropbox.com/s/gtpmpaaoglgaugp/congrats_great_job.mp3?dl=1";
                break;
        }
        if(Url.equals(""))return "";
        return "https://www.piano-audio.example/piano_speech/english/" + Uri.parse(Url).getLastPathSegment();
    }

    /**
     * Same steps as hasLesson1Files, over getLesson17Url indices 0 to 23.
     */
    public static boolean hasLesson17Files(String directoryName){
        if(directoryName == null)return false;
        File dir = new File(directoryName);
        if(!dir.exists()){
            dir.mkdirs();
        }
        String fileName= "";
        for(int i = 0; i <= lesson17MaxIndex; i++){
            fileName = getLesson17Url(i);
            if(fileName.contains(".com/s") || fileName.contains("piano-audio.example")){
                fileName = Uri.parse(fileName).getLastPathSegment();
            }
            if(!new File(directoryName + "/" + fileName).exists()){
                return false;
            }
        }
        return true;
    }

    /**
     * Lesson 17 table, with its cases out of order. Indices 0, 14, 17, 18 and 22 return an empty
     * string.
     */
    public static String getLesson17Url(int index) {
        String Url = "";
        switch (index) {
            case 1:
                Url = "https://www.dropbox.com/s/y5z0y63wb3ikjsj/the_f_major_chord_lh.mp3?dl=1";
                break;
            case 2:
                Url = "https://www.dropbox.com/s/7br2qeeomxv4lje/the_notes_of_f.mp3?dl=1";
                break;
            case 3:
                Url = "https://www.dropbox.com/s/3zgcx8do8zwsg4z/when_moving_from.mp3?dl=1";
                break;
            case 4:
                Url = "https://www.dropbox.com/s/4rgt9hg4ytdmprb/it_is_easier.mp3?dl=1";
                break;
            case 5:
                Url = "https://www.dropbox.com/s/ywnny1c1h3v2xg3/this_allows.mp3?dl=1";
                break;
            case 6:
                Url = "https://www.dropbox.com/s/nwnfqpg1ngvp9eg/practice_chang.mp3?dl=1";
                break;
            case 7:
                Url = "https://www.dropbox.com/s/5787u2rv5bti5tk/the_common_tone_c_one.mp3?dl=1";
                break;
            case 8:
                Url = "https://www.dropbox.com/s/mg0av1709iek8u8/im_gonna_lay.mp3?dl=1";
                break;
            case 9:
                Url = "https://www.dropbox.com/s/h2t9myx7upqvj1l/this_piece_begins.mp3?dl=1";
                break;
            case 10:
                Url = "https://www.dropbox.com/s/2t172t5jkd8leyh/the_missing_count.mp3?dl=1";
                break;
            case 11:
                Url = "https://www.dropbox.com/s/6pujj7jwn3tb2mp/notice_that_the.mp3?dl=1";
                break;
            case 12:
                Url = "https://www.dropbox.com/s/ab8zescat2hkydw/measure_makes.mp3?dl=1";
                break;
            case 13:
                Url = "https://www.dropbox.com/s/ouwam988f0tx8wr/play_say_chord_names.mp3?dl=1";
                break;
            case 19:
                Url = "https://www.dropbox.com/s/3qcyx11lg5gfhsm/waltzing_chords.mp3?dl=1";
                break;
            case 20:
                Url = "https://www.dropbox.com/s/ikvqmjglas0u8jc/play_and_count.mp3?dl=1";
                break;
            case 21:
                Url = "https://www.dropbox.com/s/ywt88xw4zxh2rp1/play_saying.mp3?dl=1";
                break;
            case 16:
                Url = "https://www.dropbox.com/s/91wpcus8vv9dxcd/the_f_major_chord_rh.mp3?dl=1";
                break;
            case 15:
                Url = "https://www.dropbox.com/s/988b38hr1z6etq9/congrats_brother_john.mp3?dl=1";
                break;
            case 23:
                Url = "https://www.dropbox.com/s/74o9w06anzufi1f/keep_playing.mp3?dl=1";
                break;
        }
        if(Url.equals(""))return "";
        return "https://www.piano-audio.example/piano_speech/english/" + Uri.parse(Url).getLastPathSegment();
    }

    /**
     * Same steps as hasLesson1Files, over getLesson19Url indices 0 to 20.
     */
    public static boolean hasLesson19Files(String directoryName){
        if(directoryName == null)return false;
        File dir = new File(directoryName);
        if(!dir.exists()){
            dir.mkdirs();
        }
        String fileName= "";
        for(int i = 0; i <= lesson19MaxIndex; i++){
            fileName = getLesson19Url(i);
            if(fileName.contains(".com/s") || fileName.contains("piano-audio.example")){
                fileName = Uri.parse(fileName).getLastPathSegment();
            }
            if(!new File(directoryName + "/" + fileName).exists()){
                return false;
            }
        }
        return true;
    }

    /**
     * Lesson 19 table. Indices 9 and 17 share one body and name the same file, so it is fetched
     * once. Indices 0, 7 and 15 return an empty string.
     */
    public static String getLesson19Url(int index) {
        String Url = "";
        switch (index) {
            case 1:
                Url = "https://www.dropbox.com/s/jilerpwjmm2lngk/writing_in_g_position.mp3?dl=1";
                break;
            case 2:
                Url = "https://www.dropbox.com/s/qundbna2dmze9fe/rh_on_the.mp3?dl=1";
                break;
            case 3:
                Url = "https://www.dropbox.com/s/7z9hdu7uw354i3j/lh_on_the.mp3?dl=1";
                break;
            case 4:
                Url = "https://www.dropbox.com/s/5m93navhoosd475/the_band_leader.mp3?dl=1";
                break;
            case 5:
                Url = "https://www.dropbox.com/s/iy4238dypy5txu9/moderately_fast_like.mp3?dl=1";
                break;
            case 6:
                Url = "https://www.dropbox.com/s/prfk5gqmk5dtdtv/are_you_ready.mp3?dl=1";
                break;
            case 8:
                Url = "https://www.dropbox.com/s/bwf9osg2k7o1i9l/the_sharp_sign.mp3?dl=1";
                break;
            case 17:
            case 9:
                Url = "https://www.dropbox.com/s/b4qq134twj1he33/writing_sharp_sign.mp3?dl=1";
                break;
            case 10:
                Url = "https://www.dropbox.com/s/5udt58pvm6qd1d0/whether_black.mp3?dl=1";
                break;
            case 11:
                Url = "https://www.dropbox.com/s/o3j8x6bnse239n5/when_a_sharp.mp3?dl=1";
                break;
            case 12:
                Url = "https://www.dropbox.com/s/1bnvexc8fl5i37o/it_applies.mp3?dl=1";
                break;
            case 13:
                Url = "https://www.dropbox.com/s/p944oweuyvk7dmt/find_notes_sharp.mp3?dl=1";
                break;
            case 14:
                Url = "https://www.dropbox.com/s/smvtxaezigxbfwb/money_cant_buy.mp3?dl=1";
                break;
            case 16:
                Url = "https://www.dropbox.com/s/74o9w06anzufi1f/keep_playing.mp3?dl=1";
                break;
            case 18:
                Url = "https://www.dropbox.com/s/o257yrbcz5rnxvz/its_simple.mp3?dl=1";
                break;
            case 19:
                Url = "https://www.dropbox.com/s/1ov5yv8drnli0ud/first_draw_the.mp3?dl=1";
                break;
            case 20:
                Url = "https://www.dropbox.com/s/xjyxcgfkznct775/then_add_the.mp3?dl=1";
                break;
        }
        if(Url.equals(""))return "";
        return "https://www.piano-audio.example/piano_speech/english/" + Uri.parse(Url).getLastPathSegment();
    }

}
