/*
 * Downloads, unpacks and, once enough lessons have been started, installs the speech pack for the
 * user's chosen language whenever the service is started and a network is present. On creation,
 * initDirectories builds one absolute folder per language from a stored storage root or the
 * external storage root, and creates those folders. It then turns the saved language preference
 * into the static selection flags in UnlockLesson. Each start runs the three pack steps in a fixed
 * order, and each step picks the folder and pack class of the first selected flag. The flags are
 * public static fields of UnlockLesson, so code that changes them also changes what this service
 * fetches.
 */
package com.belrevex.realpianoteacher.downloaders;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.preference.PreferenceManager;

import com.belrevex.realpianoteacher.UnlockLesson;
import com.belrevex.realpianoteacher.activities.MainMenuActivity;

import java.io.File;

public class BackgroundService extends Service {

    /**
     * Folder suffixes relative to a storage root, one per language; the Dir fields below are these
     * suffixes prefixed with that root.
     */
    String englishPath;
    String spanishPath;
    String frenchPath;
    String portuguesePath;
    String indonesianPath;
    String russianPath;
    /**
     * Absolute folder per language, handed to the pack classes; set once in onCreate and read by
     * every later start.
     */
    String englishDir;
    String spanishDir;
    String frenchDir;
    String portugueseDir;
    String indonesianDir;
    String russianDir;

    /**
     * Binding is not offered: returning null gives binders no interface, so the service is only
     * started.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Folders and language flags are set here once, before any onStartCommand call reads them.
        initDirectories();
    }

    @Override
    public void onStart(Intent intent, int startId) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            if (isNetworkAvailable()) {
                downloadSelectedPack();
                unpackSelectedPack();
                installPackIfNeeded();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Service.START_NOT_STICKY;
    }

    /**
     * True when there is an active network that is connected or still connecting, so a start
     * during connection setup also proceeds; false when no network is active.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    private void initDirectories(){
        try {
            // From API 19 the folders sit under Android/data/<package name>/RPT, otherwise
            // directly under RPT. For example, English becomes
            // <root>/Android/data/<package>/RPT/.Speech/ on newer devices and <root>/RPT/.Speech/
            // on older ones.
            if (Build.VERSION.SDK_INT >= 19) {
                englishPath = "/Android/data/" + this.getPackageName()+ "/RPT/.Speech/" ;
                frenchPath = "/Android/data/" + this.getPackageName()+ "/RPT/.SpeechFrn/" ;
                spanishPath = "/Android/data/" + this.getPackageName()+ "/RPT/.SpeechSpa/" ;
                indonesianPath = "/Android/data/" + this.getPackageName()+ "/RPT/.SpeechIndo/" ;
                portuguesePath = "/Android/data/" + this.getPackageName()+ "/RPT/.SpeechPt/" ;
                russianPath = "/Android/data/" + this.getPackageName()+ "/RPT/.SpeechRuss/" ;
            } else {
                englishPath = "/RPT/.Speech/";
                frenchPath = "/RPT/.SpeechFrn/";
                spanishPath = "/RPT/.SpeechSpa/";
                indonesianPath = "/RPT/.SpeechIndo/";
                portuguesePath = "/RPT/.SpeechPt/";
                russianPath = "/RPT/.SpeechRuss/";
            }
            // The stored root comes back from UnlockLesson in parts, which are joined in order
            // with no separator added.
            StringBuilder builder = new StringBuilder();
            for (String string : UnlockLesson.getStoragePathParts())
                builder.append(string);
            String dir = builder.toString();
            // use the stored storage root only if it looks like a usable path
            if (!dir.equals("") &&
                    dir.contains("/") &&
                    !dir.contains("]")) {
                englishDir = dir + englishPath;
                frenchDir = dir + frenchPath;
                spanishDir = dir + spanishPath;
                indonesianDir = dir + indonesianPath;
                portugueseDir = dir + portuguesePath;
                russianDir = dir + russianPath;
            } else {
                // Any other stored value falls back to the public external storage root for every
                // language.
                englishDir = Environment.getExternalStorageDirectory().getAbsolutePath() + englishPath;
                frenchDir = Environment.getExternalStorageDirectory().getAbsolutePath() + frenchPath;
                spanishDir = Environment.getExternalStorageDirectory().getAbsolutePath() + spanishPath;
                indonesianDir = Environment.getExternalStorageDirectory().getAbsolutePath() + indonesianPath;
                portugueseDir = Environment.getExternalStorageDirectory().getAbsolutePath() + portuguesePath;
                russianDir = Environment.getExternalStorageDirectory().getAbsolutePath() + russianPath;
            }
        }catch (Exception e){
            // An exception while reading or joining the stored root also falls back to the
            // external storage root for all six folders.
            englishDir = Environment.getExternalStorageDirectory().getAbsolutePath() + englishPath;
            frenchDir = Environment.getExternalStorageDirectory().getAbsolutePath() + frenchPath;
            spanishDir = Environment.getExternalStorageDirectory().getAbsolutePath() + spanishPath;
            indonesianDir = Environment.getExternalStorageDirectory().getAbsolutePath() + indonesianPath;
            portugueseDir = Environment.getExternalStorageDirectory().getAbsolutePath() + portuguesePath;
            russianDir = Environment.getExternalStorageDirectory().getAbsolutePath() + russianPath;
        }
        // Each language gets the same treatment. A null folder is filled with the external storage
        // default, and the code tries to create it. If it still does not exist, the field switches
        // to the external storage path and that folder is created instead. When the folder already
        // pointed at external storage, the retry tries the same path again. Success is judged only
        // by exists, so a folder can still be missing after this block.
        try {
            if(englishDir == null)
                englishDir = Environment.getExternalStorageDirectory().getAbsolutePath() + englishPath;
            File file = new File(englishDir);
            if (file != null &&
                    !file.exists())
                file.mkdirs();
            if(file == null || !file.exists()) {
                englishDir = Environment.getExternalStorageDirectory().getAbsolutePath() + englishPath;
                File separateFile = new File(englishDir);
                if(separateFile != null && !separateFile.exists())
                    separateFile.mkdirs();
            }
            // French, Spanish, Indonesian, Portuguese and Russian below repeat the English steps
            // with their own fields.
            if(frenchDir == null)
                frenchDir = Environment.getExternalStorageDirectory().getAbsolutePath() + frenchPath;
            File separateFile = new File(frenchDir);
            if (separateFile != null &&
                    !separateFile.exists())
                separateFile.mkdirs();
            if(separateFile == null || !separateFile.exists()) {
                frenchDir = Environment.getExternalStorageDirectory().getAbsolutePath() + frenchPath;
                File spanishSeparateFile = new File(frenchDir);
                if(spanishSeparateFile != null && !spanishSeparateFile.exists())
                    spanishSeparateFile.mkdirs();
            }
            if(spanishDir == null)
                spanishDir = Environment.getExternalStorageDirectory().getAbsolutePath() + spanishPath;
            File spanishSeparateFile = new File(spanishDir);
            if (spanishSeparateFile != null &&
                    !spanishSeparateFile.exists())
                spanishSeparateFile.mkdirs();
            if(spanishSeparateFile == null || !spanishSeparateFile.exists()) {
                spanishDir = Environment.getExternalStorageDirectory().getAbsolutePath() + spanishPath;
                File spanishSeparateFile2nd = new File(spanishDir);
                if(spanishSeparateFile2nd != null && !spanishSeparateFile2nd.exists())
                    spanishSeparateFile2nd.mkdirs();
            }
            if(indonesianDir == null)
                indonesianDir = Environment.getExternalStorageDirectory().getAbsolutePath() + indonesianPath;
            File indonesianSeparateFile = new File(indonesianDir);
            if (indonesianSeparateFile != null && !indonesianSeparateFile.exists())
                indonesianSeparateFile.mkdirs();
            if(indonesianSeparateFile == null || !indonesianSeparateFile.exists()) {
                indonesianDir = Environment.getExternalStorageDirectory().getAbsolutePath() + indonesianPath;
                File indonesianSeparateFile2nd = new File(indonesianDir);
                if(indonesianSeparateFile2nd != null && !indonesianSeparateFile2nd.exists())
                    indonesianSeparateFile2nd.mkdirs();
            }
            if(portugueseDir == null)
                portugueseDir = Environment.getExternalStorageDirectory().getAbsolutePath() + portuguesePath;
            File portugueseSeparateFile = new File(portugueseDir);
            if (portugueseSeparateFile != null && !portugueseSeparateFile.exists())
                portugueseSeparateFile.mkdirs();
            if(portugueseSeparateFile == null || !portugueseSeparateFile.exists()) {
                portugueseDir = Environment.getExternalStorageDirectory().getAbsolutePath() + portuguesePath;
                File portugueseSeparateFile2nd = new File(portugueseDir);
                if(portugueseSeparateFile2nd != null && !portugueseSeparateFile2nd.exists())
                    portugueseSeparateFile2nd.mkdirs();
            }
            if(russianDir == null)
                russianDir = Environment.getExternalStorageDirectory().getAbsolutePath() + russianPath;
            File russianSeparateFile = new File(russianDir);
            if (russianSeparateFile != null && !russianSeparateFile.exists())
                russianSeparateFile.mkdirs();
            if(russianSeparateFile == null || !russianSeparateFile.exists()) {
                russianDir = Environment.getExternalStorageDirectory().getAbsolutePath() + russianPath;
                File russianSeparateFile2nd = new File(russianDir);
                if(russianSeparateFile2nd != null && !russianSeparateFile2nd.exists())
                    russianSeparateFile2nd.mkdirs();
            }
            // Maps the saved language code to one selected flag, taking the default from
            // MainMenuActivity when no preference is stored. Each known code clears all flags
            // before setting its own. An unknown code matches no case and leaves the flags as they
            // were. This runs after the folder steps in the same try, so an exception there skips
            // the flag update.
            switch (PreferenceManager.getDefaultSharedPreferences(this).
                    getString("prefLanguage", MainMenuActivity.getDefaultLanguage(this))) {
                case "en":
                    UnlockLesson.resetLanguageFlags();
                    UnlockLesson.englishSelected = true;
                    break;
                case "fr":
                    UnlockLesson.resetLanguageFlags();
                    UnlockLesson.frenchSelected = true;
                    break;
                case "es":
                    UnlockLesson.resetLanguageFlags();
                    UnlockLesson.spanishSelected = true;
                    break;
                case "pt":
                    UnlockLesson.resetLanguageFlags();
                    UnlockLesson.portugueseSelected = true;
                    break;
                case "id":
                    UnlockLesson.resetLanguageFlags();
                    UnlockLesson.indonesianSelected = true;
                    break;
                case "ru":
                    UnlockLesson.resetLanguageFlags();
                    UnlockLesson.russianSelected = true;
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Calls download on the pack class of the first true flag, in the order English, French,
     * Spanish, Russian, Indonesian, Portuguese, passing that language's folder; with no flag true
     * nothing happens.
     */
    private void downloadSelectedPack() {
        if (UnlockLesson.englishSelected)
            EnglishSpeechPack.download(englishDir);
        else if (UnlockLesson.frenchSelected)
            FrenchSpeechPack.download(frenchDir);
        else if (UnlockLesson.spanishSelected)
            SpanishSpeechPack.download(spanishDir);
        else if (UnlockLesson.russianSelected)
            RussianSpeechPack.download(russianDir);
        else if (UnlockLesson.indonesianSelected)
            IndonesianSpeechPack.download(indonesianDir);
        else if (UnlockLesson.portugueseSelected)
            PortugueseSpeechPack.download(portugueseDir);
    }

    /**
     * Same selection chain and order as downloadSelectedPack, so unpack gets the folder the
     * download just used.
     */
    private void unpackSelectedPack() {
        if (UnlockLesson.englishSelected)
            EnglishSpeechPack.unpack(englishDir);
        else if (UnlockLesson.frenchSelected)
            FrenchSpeechPack.unpack(frenchDir);
        else if (UnlockLesson.spanishSelected)
            SpanishSpeechPack.unpack(spanishDir);
        else if (UnlockLesson.russianSelected)
            RussianSpeechPack.unpack(russianDir);
        else if (UnlockLesson.indonesianSelected)
            IndonesianSpeechPack.unpack(indonesianDir);
        else if (UnlockLesson.portugueseSelected)
            PortugueseSpeechPack.unpack(portugueseDir);
    }

    /**
     * Installs only once the stored lesson-start counter reaches 9, and a missing counter counts
     * as 1. For example, a value of 8 skips everything, while 9 installs the selected pack unless
     * isInstalled already reports it for that folder. This chain tests Portuguese before
     * Indonesian and Russian, unlike the other two, which matters only if several flags are true
     * at once.
     */
    private void installPackIfNeeded() {
        SharedPreferences prefsLessonsStarted = PreferenceManager.getDefaultSharedPreferences(this);
        if(prefsLessonsStarted.getInt("prefLessonsStarted", 1) >= 9){
            if(UnlockLesson.englishSelected) {
                if(!EnglishSpeechPack.isInstalled(englishDir))
                    EnglishSpeechPack.install(englishDir);
            }else if(UnlockLesson.frenchSelected) {
                if(!FrenchSpeechPack.isInstalled(frenchDir))
                    FrenchSpeechPack.install(frenchDir);
            }else if(UnlockLesson.spanishSelected) {
                if(!SpanishSpeechPack.isInstalled(spanishDir))
                    SpanishSpeechPack.install(spanishDir);
            }else if(UnlockLesson.portugueseSelected) {
                if(!PortugueseSpeechPack.isInstalled(portugueseDir))
                    PortugueseSpeechPack.install(portugueseDir);
            }else if(UnlockLesson.indonesianSelected) {
                if(!IndonesianSpeechPack.isInstalled(indonesianDir))
                    IndonesianSpeechPack.install(indonesianDir);
            }else if(UnlockLesson.russianSelected) {
                if(!RussianSpeechPack.isInstalled(russianDir))
                    RussianSpeechPack.install(russianDir);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
