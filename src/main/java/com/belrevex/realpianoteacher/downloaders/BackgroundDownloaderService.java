/*
 * Works out one speech-audio folder per supported language, creates those folders, and records the
 * chosen language as a static flag on UnlockLesson. When started with a network, it also launches
 * the loops and lesson downloads. onCreate, which Android runs before onStartCommand, fills the
 * nine dir fields and sets the language flag, and the three private download methods read both.
 * onStartCommand first fetches the loops archive when the loops folder is absent or holds too few
 * entries. It then calls the first-batch, second-batch and later-lesson methods in that order.
 * Clients cannot bind, and the service asks not to be recreated after being killed.
 */
package com.belrevex.realpianoteacher.downloaders;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.IBinder;
import android.preference.PreferenceManager;

import com.belrevex.realpianoteacher.UnlockLesson;
import com.belrevex.realpianoteacher.activities.MainMenuActivity;

import java.io.File;

public class BackgroundDownloaderService extends Service {

    /**
     * Folder suffixes, one per language, that onCreate appends to a storage root. Only on API 19
     * through 28 do they include the Android/data/<package> segment.
     */
    String speechPathEn, speechPathFr,
            speechPathEs, speechPathId, speechPathPt,
            speechPathRu, speechPathDe, speechPathAr,
            speechPathJa;
    /**
     * Absolute speech folders, one per language, built in onCreate and passed to the download
     * helpers. Each one ends with a slash because its suffix does.
     */
    String dirEn, dirFr, dirEs, dirPt, dirId, dirRu, dirDe, dirAr, dirJa;


    /**
     * Returns false when there is no active network, because getActiveNetworkInfo then gives null.
     * Returns true while that network is connected or still connecting, so a start during
     * connection setup still leads to downloads.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Path setup sits in its own try block, so any exception here sends control to the catch
        // below, which points all nine folders at the primary external storage root.
        try {
            // check for folder and create it if it doesn't exist

            int currentapiVersion = android.os.Build.VERSION.SDK_INT;

            // The range is API 19 up to but not including 29. Only these versions place the
            // folders under Android/data/<package> of a storage root; older versions and Android
            // 10 onward use the bare RPT suffix.
            if (currentapiVersion >= android.os.Build.VERSION_CODES.KITKAT && currentapiVersion < 29) {


                speechPathEn = "/Android/data/" + getPackageName() + "/RPT/.Speech/";
                speechPathFr = "/Android/data/" + getPackageName() + "/RPT/.SpeechFrn/";
                speechPathEs = "/Android/data/" + getPackageName() + "/RPT/.SpeechSpa/";
                speechPathId = "/Android/data/" + getPackageName() + "/RPT/.SpeechIndo/";
                speechPathPt = "/Android/data/" + getPackageName() + "/RPT/.SpeechPt/";
                speechPathRu = "/Android/data/" + getPackageName() + "/RPT/.SpeechRuss/";
                speechPathDe = "/Android/data/" + getPackageName() + "/RPT/.SpeechDe/";
                speechPathAr = "/Android/data/" + getPackageName() + "/RPT/.SpeechAr/";
                speechPathJa = "/Android/data/" + getPackageName() + "/RPT/.SpeechJa/";

            } else {

                // Example: on Android 11, dirEn later becomes getExternalFilesDir(null) plus
                // /RPT/.Speech/. On API 18 it becomes the chosen storage root plus /RPT/.Speech/.
                speechPathEn = "/RPT/.Speech/";
                speechPathFr = "/RPT/.SpeechFrn/";
                speechPathEs = "/RPT/.SpeechSpa/";
                speechPathId = "/RPT/.SpeechIndo/";
                speechPathPt = "/RPT/.SpeechPt/";
                speechPathRu = "/RPT/.SpeechRuss/";
                speechPathDe = "/RPT/.SpeechDe/";
                speechPathAr = "/RPT/.SpeechAr/";
                speechPathJa = "/RPT/.SpeechJa/";

            }

            // From Android 10 the folders go under getExternalFilesDir(null). The fallback checks
            // further down then find them present, and the language selection runs as on older
            // versions.
            if (currentapiVersion >= android.os.Build.VERSION_CODES.Q) {

                // The RPT parent is created first, though each mkdirs call on a language folder
                // below would also create any missing parents.
                File rptDir = new File(getExternalFilesDir(null), "RPT/");
                if (!rptDir.exists()) {
                    rptDir.mkdirs();
                }

                // Concatenating a File uses its path without a trailing slash, so each result
                // reads <files dir>/RPT/.Speech/ and so on.
                dirEn = getExternalFilesDir(null) + speechPathEn;
                dirFr = getExternalFilesDir(null) + speechPathFr;
                dirEs = getExternalFilesDir(null) + speechPathEs;
                dirId = getExternalFilesDir(null) + speechPathId;
                dirPt = getExternalFilesDir(null) + speechPathPt;
                dirRu = getExternalFilesDir(null) + speechPathRu;
                dirDe = getExternalFilesDir(null) + speechPathDe;
                dirAr = getExternalFilesDir(null) + speechPathAr;
                dirJa = getExternalFilesDir(null) + speechPathJa;


                // The results of mkdirs are ignored here. A folder that is still missing is
                // retried, and if needed moved to primary storage, in the second try block.
                File speechDirEn = new File(dirEn);
                if (!speechDirEn.exists()) {
                    speechDirEn.mkdirs();
                }

                File speechDirFr = new File(dirFr);
                if (!speechDirFr.exists()) {
                    speechDirFr.mkdirs();
                }

                File speechDirEs = new File(dirEs);
                if (!speechDirEs.exists()) {
                    speechDirEs.mkdirs();
                }

                File speechDirId = new File(dirId);
                if (!speechDirId.exists()) {
                    speechDirId.mkdirs();
                }

                File speechDirPt = new File(dirPt);
                if (!speechDirPt.exists()) {
                    speechDirPt.mkdirs();
                }

                File speechDirRu = new File(dirRu);
                if (!speechDirRu.exists()) {
                    speechDirRu.mkdirs();
                }

                File speechDirDe = new File(dirDe);
                if (!speechDirDe.exists()) {
                    speechDirDe.mkdirs();
                }

                File speechDirAr = new File(dirAr);
                if (!speechDirAr.exists()) {
                    speechDirAr.mkdirs();
                }

                File speechDirJa = new File(dirJa);
                if (!speechDirJa.exists()) {
                    speechDirJa.mkdirs();
                }


            } else {

                // Below Android 10 the root comes from UnlockLesson.getExternalStorageVolumes; its
                // entries are appended into one string before being checked.
                StringBuilder sb = new StringBuilder();
                for (String s : UnlockLesson.getExternalStorageVolumes()) {
                    sb.append(s);
                }

                String external_sd = sb.toString();

                // The joined string is used as the root only when it is non-empty, contains a
                // slash and contains no ']'; otherwise the primary external storage root is used.
                // Example: on API 28 a value of /storage/X gives dirEn =
                // /storage/X/Android/data/<package>/RPT/.Speech/.
                if (!external_sd.equals("") && external_sd.contains("/") && !external_sd.contains("]")) {
                    dirEn = external_sd + speechPathEn;
                    dirFr = external_sd + speechPathFr;
                    dirEs = external_sd + speechPathEs;
                    dirId = external_sd + speechPathId;
                    dirPt = external_sd + speechPathPt;
                    dirRu = external_sd + speechPathRu;
                    dirDe = external_sd + speechPathDe;
                    dirAr = external_sd + speechPathAr;
                    dirJa = external_sd + speechPathJa;
                } else {
                    dirEn = Environment.getExternalStorageDirectory().getAbsolutePath() + speechPathEn;
                    dirFr = Environment.getExternalStorageDirectory().getAbsolutePath() + speechPathFr;
                    dirEs = Environment.getExternalStorageDirectory().getAbsolutePath() + speechPathEs;
                    dirId = Environment.getExternalStorageDirectory().getAbsolutePath() + speechPathId;
                    dirPt = Environment.getExternalStorageDirectory().getAbsolutePath() + speechPathPt;
                    dirRu = Environment.getExternalStorageDirectory().getAbsolutePath() + speechPathRu;
                    dirDe = Environment.getExternalStorageDirectory().getAbsolutePath() + speechPathDe;
                    dirAr = Environment.getExternalStorageDirectory().getAbsolutePath() + speechPathAr;
                    dirJa = Environment.getExternalStorageDirectory().getAbsolutePath() + speechPathJa;
                }


            }

        } catch (Exception e) {
            // Reached on any exception in the setup block. Each folder is rebuilt from the primary
            // external storage root and the suffix already chosen for this API level.
            dirEn = Environment.getExternalStorageDirectory().getAbsolutePath() + speechPathEn;
            dirFr = Environment.getExternalStorageDirectory().getAbsolutePath() + speechPathFr;
            dirEs = Environment.getExternalStorageDirectory().getAbsolutePath() + speechPathEs;
            dirId = Environment.getExternalStorageDirectory().getAbsolutePath() + speechPathId;
            dirPt = Environment.getExternalStorageDirectory().getAbsolutePath() + speechPathPt;
            dirRu = Environment.getExternalStorageDirectory().getAbsolutePath() + speechPathRu;
            dirDe = Environment.getExternalStorageDirectory().getAbsolutePath() + speechPathDe;
            dirAr = Environment.getExternalStorageDirectory().getAbsolutePath() + speechPathAr;
            dirJa = Environment.getExternalStorageDirectory().getAbsolutePath() + speechPathJa;
        }

        // Make sure every speech folder exists, falling back to the primary external storage
        try {
            // A folder left null by the block above falls back to the primary root before creation
            // is tried.
            if (dirEn == null) {
                dirEn = Environment.getExternalStorageDirectory().getAbsolutePath() + speechPathEn;
            }
            // Creation is tried in place first. If the folder still does not exist afterwards, for
            // example on a volume that cannot be written, the path switches to the primary
            // external storage root and is created there. The same three steps repeat for each
            // language below, so every dir field ends up pointing at the path that was last tried.
            File speechDirEn = new File(dirEn);
            if (!speechDirEn.exists()) {
                speechDirEn.mkdirs();
            }
            if (!speechDirEn.exists()) {
                dirEn = Environment.getExternalStorageDirectory().getAbsolutePath() + speechPathEn;
                File fallbackDirEn = new File(dirEn);
                if (!fallbackDirEn.exists()) {
                    fallbackDirEn.mkdirs();
                }
            }

            if (dirFr == null) {
                dirFr = Environment.getExternalStorageDirectory().getAbsolutePath() + speechPathFr;
            }
            File speechDirFr = new File(dirFr);
            if (!speechDirFr.exists()) {
                speechDirFr.mkdirs();
            }
            if (!speechDirFr.exists()) {
                dirFr = Environment.getExternalStorageDirectory().getAbsolutePath() + speechPathFr;
                File fallbackDirFr = new File(dirFr);
                if (!fallbackDirFr.exists()) {
                    fallbackDirFr.mkdirs();
                }
            }

            if (dirEs == null) {
                dirEs = Environment.getExternalStorageDirectory().getAbsolutePath() + speechPathEs;
            }
            File speechDirEs = new File(dirEs);
            if (!speechDirEs.exists()) {
                speechDirEs.mkdirs();
            }
            if (!speechDirEs.exists()) {
                dirEs = Environment.getExternalStorageDirectory().getAbsolutePath() + speechPathEs;
                File fallbackDirEs = new File(dirEs);
                if (!fallbackDirEs.exists()) {
                    fallbackDirEs.mkdirs();
                }
            }

            if (dirId == null) {
                dirId = Environment.getExternalStorageDirectory().getAbsolutePath() + speechPathId;
            }
            File speechDirId = new File(dirId);
            if (!speechDirId.exists()) {
                speechDirId.mkdirs();
            }
            if (!speechDirId.exists()) {
                dirId = Environment.getExternalStorageDirectory().getAbsolutePath() + speechPathId;
                File fallbackDirId = new File(dirId);
                if (!fallbackDirId.exists()) {
                    fallbackDirId.mkdirs();
                }
            }

            if (dirPt == null) {
                dirPt = Environment.getExternalStorageDirectory().getAbsolutePath() + speechPathPt;
            }
            File speechDirPt = new File(dirPt);
            if (!speechDirPt.exists()) {
                speechDirPt.mkdirs();
            }
            if (!speechDirPt.exists()) {
                dirPt = Environment.getExternalStorageDirectory().getAbsolutePath() + speechPathPt;
                File fallbackDirPt = new File(dirPt);
                if (!fallbackDirPt.exists()) {
                    fallbackDirPt.mkdirs();
                }
            }

            if (dirRu == null) {
                dirRu = Environment.getExternalStorageDirectory().getAbsolutePath() + speechPathRu;
            }
            File speechDirRu = new File(dirRu);
            if (!speechDirRu.exists()) {
                speechDirRu.mkdirs();
            }
            if (!speechDirRu.exists()) {
                dirRu = Environment.getExternalStorageDirectory().getAbsolutePath() + speechPathRu;
                File fallbackDirRu = new File(dirRu);
                if (!fallbackDirRu.exists()) {
                    fallbackDirRu.mkdirs();
                }
            }

            if (dirDe == null) {
                dirDe = Environment.getExternalStorageDirectory().getAbsolutePath() + speechPathDe;
            }
            File speechDirDe = new File(dirDe);
            if (!speechDirDe.exists()) {
                speechDirDe.mkdirs();
            }
            if (!speechDirDe.exists()) {
                dirDe = Environment.getExternalStorageDirectory().getAbsolutePath() + speechPathDe;
                File fallbackDirDe = new File(dirDe);
                if (!fallbackDirDe.exists()) {
                    fallbackDirDe.mkdirs();
                }
            }

            if (dirAr == null) {
                dirAr = Environment.getExternalStorageDirectory().getAbsolutePath() + speechPathAr;
            }
            File speechDirAr = new File(dirAr);
            if (!speechDirAr.exists()) {
                speechDirAr.mkdirs();
            }
            if (!speechDirAr.exists()) {
                dirAr = Environment.getExternalStorageDirectory().getAbsolutePath() + speechPathAr;
                File fallbackDirAr = new File(dirAr);
                if (!fallbackDirAr.exists()) {
                    fallbackDirAr.mkdirs();
                }
            }

            // Japanese is the last of the nine folders; the language selection below runs only if
            // all of this folder work finished without throwing.
            if (dirJa == null) {
                dirJa = Environment.getExternalStorageDirectory().getAbsolutePath() + speechPathJa;
            }
            File speechDirJa = new File(dirJa);
            if (!speechDirJa.exists()) {
                speechDirJa.mkdirs();
            }
            if (!speechDirJa.exists()) {
                dirJa = Environment.getExternalStorageDirectory().getAbsolutePath() + speechPathJa;
                File fallbackDirJa = new File(dirJa);
                if (!fallbackDirJa.exists()) {
                    fallbackDirJa.mkdirs();
                }
            }

            //------Check language selection------//

            switch (PreferenceManager.getDefaultSharedPreferences(this).getString("prefLanguage",
                    MainMenuActivity.getDefaultLanguage(this))) {
                // The language code comes from the prefLanguage preference, or from
                // MainMenuActivity.getDefaultLanguage when the preference is unset. Each case
                // calls clearLanguageFlags before setting its own flag. These static flags decide
                // which helper the three download methods call.
                case "en":
                    UnlockLesson.clearLanguageFlags();
                    UnlockLesson.isEnglish = true;
                    break;
                case "fr":
                    UnlockLesson.clearLanguageFlags();
                    UnlockLesson.isFrench = true;
                    break;
                case "es":
                    UnlockLesson.clearLanguageFlags();
                    UnlockLesson.isSpanish = true;
                    break;
                case "pt":
                    UnlockLesson.clearLanguageFlags();
                    UnlockLesson.isPortuguese = true;
                    break;
                case "id":
                    UnlockLesson.clearLanguageFlags();
                    UnlockLesson.isIndonesian = true;
                    break;
                case "ru":
                    UnlockLesson.clearLanguageFlags();
                    UnlockLesson.isRussian = true;
                    break;
                case "de":
                    UnlockLesson.clearLanguageFlags();
                    UnlockLesson.isGerman = true;
                    break;
                case "ar":
                    UnlockLesson.clearLanguageFlags();
                    UnlockLesson.isArabic = true;
                    break;
                case "ja":
                    UnlockLesson.clearLanguageFlags();
                    UnlockLesson.isJapanese = true;
                    break;
                // An unrecognised code leaves the UnlockLesson flags as they were, so downloads
                // follow whatever flag was set earlier, or none at all.
                default:
                    break;
            }


        } catch (Exception e) {
            // Folder creation and language selection share this try block, so a failure in folder
            // creation also skips the language selection; the error is only printed.
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        // Nothing is reset here. The UnlockLesson language flags are static and keep their values
        // after the service is destroyed.
        super.onDestroy();
    }

    // Starts the first download batch for the selected language
    private void deleteStaleLoops() {
        // First of the three download steps run by onStartCommand. It calls exactly one helper:
        // the one for the first flag found true in the order English, French, Spanish, Russian,
        // Indonesian, Portuguese, German, Arabic, Japanese, passing that language's folder. With
        // no flag set, nothing is called.
        if (UnlockLesson.isEnglish) {
            LessonAudioDownloader.downloadIntroAudio(dirEn);
        } else {
            if (UnlockLesson.isFrench) {
                LessonDownloader3.downloadAllLessonFiles(dirFr);
            } else {
                if (UnlockLesson.isSpanish) {
                    DirectLessonUrls.downloadAllLessons(dirEs);
                } else if (UnlockLesson.isRussian) {
                    LessonAudioDownloader4.downloadNoteNameFiles(dirRu);
                } else if (UnlockLesson.isIndonesian) {
                    LessonAudioDownloader2.downloadTrackFiles(dirId);
                } else if (UnlockLesson.isPortuguese) {
                    LessonAudioDownloader3.downloadKeyboardAudio(dirPt);
                } else if (UnlockLesson.isGerman) {
                    LessonDownloader2.downloadMainLessons(dirDe);
                } else if (UnlockLesson.isArabic) {
                    LessonDownloader.startAllLessonsDownload(dirAr);
                } else if (UnlockLesson.isJapanese) {
                    AudioDownloader.downloadAllAudio(dirJa);
                }
            }
        }
    }

    // Starts the lesson info download for the selected language

    private void indexLoops() {

        // Second download step, run right after deleteStaleLoops. It uses the same flag order and
        // per-language folders, each language calling a different helper method from its first
        // step.
        if (UnlockLesson.isEnglish) {
            LessonAudioDownloader.downloadLessonInfo(dirEn);
        } else {
            if (UnlockLesson.isFrench) {
                LessonDownloader3.downloadLessonInfo(dirFr);
            } else {
                if (UnlockLesson.isSpanish) {
                    DirectLessonUrls.downloadLessonInfo(dirEs);
                } else if (UnlockLesson.isRussian) {
                    LessonAudioDownloader4.downloadLessonsTwoToTen(dirRu);
                } else if (UnlockLesson.isIndonesian) {
                    LessonAudioDownloader2.downloadEarlyLessonFiles(dirId);
                } else if (UnlockLesson.isPortuguese) {
                    LessonAudioDownloader3.downloadLessonInfoA(dirPt);
                } else if (UnlockLesson.isGerman) {
                    LessonDownloader2.downloadLessonTwo(dirDe);
                } else if (UnlockLesson.isArabic) {
                    LessonDownloader.startInfoBatchOneDownload(dirAr);
                } else if (UnlockLesson.isJapanese) {
                    AudioDownloader.downloadLessonTwo(dirJa);
                }

            }
        }

    }

    // Once nine lessons have been started, downloads the later lesson files if they are missing
    private void ensureLoopsDownloaded() {
        // prefLessonsStarted defaults to 1 when unset, so on a fresh install this step does
        // nothing until the stored count reaches the threshold.
        SharedPreferences def_sp = PreferenceManager.getDefaultSharedPreferences(this);
        int lessonNum = def_sp.getInt("prefLessonsStarted", 1);

        // Example: a stored count of 8 skips everything. A count of 9 or more checks the selected
        // language's later files and downloads them only when the has/is check reports them
        // missing, so repeated starts do not fetch them again.
        if (lessonNum >= 9) {
            if (UnlockLesson.isEnglish) {
                if (!LessonAudioDownloader.hasLessonInfoSecondFiles(dirEn)) {
                    LessonAudioDownloader.downloadLessonInfoSecond(dirEn);
                }
            } else {
                // Here Portuguese is tested before Indonesian, unlike in the two methods above;
                // when only one flag is set, the order makes no difference.
                if (UnlockLesson.isFrench) {
                    if (!LessonDownloader3.hasAllLessonElevenInfo(dirFr)) {
                        LessonDownloader3.downloadLessonInfoEleven(dirFr);
                    }
                } else {
                    if (UnlockLesson.isSpanish) {
                        if (!DirectLessonUrls.hasLessonElevenInfoFiles(dirEs)) {
                            DirectLessonUrls.downloadLessonInfoEleven(dirEs);
                        }
                    } else if (UnlockLesson.isPortuguese) {
                        if (!LessonAudioDownloader3.isLessonInfoBCached(dirPt)) {
                            LessonAudioDownloader3.downloadLessonInfoB(dirPt);
                        }
                    } else if (UnlockLesson.isIndonesian) {
                        if (!LessonAudioDownloader2.hasLateLessonFiles(dirId)) {
                            LessonAudioDownloader2.downloadLateLessonFiles(dirId);
                        }
                    } else if (UnlockLesson.isRussian) {
                        if (!LessonAudioDownloader4.isLessonsElevenToTwentyDownloaded(dirRu)) {
                            LessonAudioDownloader4.downloadLessonsElevenToTwenty(dirRu);
                        }
                    } else if (UnlockLesson.isGerman) {
                        if (!LessonDownloader2.hasLessonElevenFiles(dirDe)) {
                            LessonDownloader2.downloadLessonEleven(dirDe);
                        }
                    } else if (UnlockLesson.isArabic) {
                        if (!LessonDownloader.hasInfoFilesBatchTwo(dirAr)) {
                            LessonDownloader.startInfoBatchTwoDownload(dirAr);
                        }
                    } else if (UnlockLesson.isJapanese) {
                        if (!AudioDownloader.isLessonElevenDownloaded(dirJa)) {
                            AudioDownloader.downloadLessonEleven(dirJa);
                        }
                    }
                }
            }

        }

    }

    @Override
    public void onStart(Intent intent, int startid) {

    }

    @Override
    public IBinder onBind(Intent i) {
        // Returning null means clients cannot bind; work happens only through start requests.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Any exception, including one thrown by a download helper, is printed, and the method
        // still returns START_NOT_STICKY.
        try {
            // Downloads the loops if they have not already been installed.
            if (isNetworkAvailable()) {
                // The loops sit in a loops subfolder of LessonAudioDownloader.getLoopsDirectory,
                // while downloadLoops is given the parent directory itself.
                File loopFiles = new File(LessonAudioDownloader.getLoopsDirectory(this)
                        + "/loops");

                // A folder with fewer than 500 entries counts as incomplete: 499 files triggers
                // another download, and 500 or more skips it.
                if (!loopFiles.exists() || (loopFiles.exists() && loopFiles.listFiles().length < 500)) {
                    LessonAudioDownloader.downloadLoops(this, LessonAudioDownloader.getLoopsDirectory(this), true, null);
                }
                // The three language steps run on every start that has a network, whether or not
                // the loops were fetched. Their order is first batch, then second batch, then the
                // later lessons once nine lessons have been started.
                deleteStaleLoops();
                indexLoops();
                ensureLoopsDownloaded();
            }

        } catch (Exception e) {
            e.printStackTrace();

        }

        // START_NOT_STICKY tells Android not to recreate the service after killing it unless new
        // start intents are pending.
        return START_NOT_STICKY;
    }

}
