/*
 * Runs lesson or language-pack audio downloads on one background thread while a foreground
 * notification and broadcasts report progress. The static entry points first save a pending job
 * through DownloadJobStore, then start the service with an action intent. onStartCommand builds
 * the file list from AudioFileIndex, records the job and hands it to runDownloads, which fetches
 * each missing file through downloadFile. The static jobRunning and cancelRequested flags are
 * shared by the caller side, the main thread and the worker, and each progress step passes through
 * saveAndNotify. The worker's finally block sends FINISHED and asks the service to stop.
 */
package com.belrevex.realpianoteacher.downloaders;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.m_2;

import com.belrevex.realpianoteacher.DrawableIds;
import com.belrevex.realpianoteacher.StringIds;
import com.belrevex.realpianoteacher.UnlockLesson;
import com.belrevex.realpianoteacher.activities.SelectLanguage;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Foreground service that downloads lesson audio files and reports progress
 * through a notification and broadcasts.
 */
public class LessonAudioDownloadService extends Service {

    /**
     * Actions accepted by onStartCommand. Either start action also triggers the preparing
     * notification before any other check.
     */
    private static final String ACTION_START_LANGUAGE_PACK =
            "com.belrevex.realpianoteacher.lesson_audio_download.START_LANGUAGE_PACK";
    private static final String ACTION_START_LESSON =
            "com.belrevex.realpianoteacher.lesson_audio_download.START_LESSON";
    private static final String ACTION_CANCEL =
            "com.belrevex.realpianoteacher.lesson_audio_download.CANCEL";

    /**
     * Outgoing broadcasts: STATE_CHANGED for every step passed to saveAndNotify, and FINISHED once
     * at the end of each worker run.
     */
    private static final String ACTION_FINISHED =
            "com.belrevex.realpianoteacher.lesson_audio_download.FINISHED";
    private static final String ACTION_STATE_CHANGED =
            "com.belrevex.realpianoteacher.lesson_audio_download.STATE_CHANGED";

    /**
     * Keys used both for incoming start intents and for the extras of outgoing broadcasts.
     */
    private static final String EXTRA_JOB_TYPE = "jobType";
    private static final String EXTRA_LANGUAGE_CODE = "languageCode";
    private static final String EXTRA_SUBJECT_LABEL = "subjectLabel";
    private static final String EXTRA_AUDIO_PATH = "audioPath";
    private static final String EXTRA_LESSON_NUMBER = "lessonNumber";
    private static final String EXTRA_DOWNLOADED = "downloaded";
    private static final String EXTRA_TOTAL = "total";
    private static final String EXTRA_CANCELLED = "cancelled";
    private static final String EXTRA_COMPLETE = "complete";

    /**
     * Values stored in DownloadJob.jobType. In onStartCommand, any start action other than the
     * lesson one is treated as a language pack.
     */
    private static final String JOB_TYPE_LESSON = "lesson";
    private static final String JOB_TYPE_LANGUAGE_PACK = "language_pack";

    private static final String CHANNEL_ID = "lesson_audio_downloads";
    /**
     * One ID serves the preparing, progress and result notifications, so each one replaces the one
     * before it.
     */
    private static final int NOTIFICATION_ID = 50192;
    /**
     * Reads are done in 4096-byte chunks, and the 45-second timeout applies to both connecting and
     * reading.
     */
    private static final int READ_BUFFER_SIZE = 4096;
    private static final int TIMEOUT_MS = 45000;

    /**
     * Only the DownloadJobStore.save call inside saveAndNotify is taken under this lock; other
     * loads and clears are not.
     */
    private static final Object stateLock = new Object();
    /**
     * These are static and volatile so the static helpers, the main-thread onStartCommand and the
     * worker thread all see one value. jobRunning is set just before a worker is submitted and
     * cleared in its finally block and in onDestroy.
     */
    private static volatile boolean cancelRequested;
    private static volatile boolean jobRunning;

    /**
     * The single-thread executor means one service instance runs at most one runDownloads at a
     * time.
     */
    private ExecutorService executor;
    private boolean foregroundShown;
    /**
     * Newest start id, passed to the stopSelf call that is posted once the worker ends.
     */
    private int lastStartId;

    /**
     * Hold the connection and streams currently used by downloadFile, so closeStreams can close
     * them from the main thread on cancel. They are null between files.
     */
    private volatile HttpURLConnection activeConnection;
    private volatile InputStream activeInput;
    private volatile OutputStream activeOutput;

    /**
     * Because jobRunning is static, it reads false in a fresh process. A stored job marked active
     * with no worker running is treated as stale: storage is cleared and an empty job is returned.
     */
    public static DownloadJob loadCurrentJob(Context context) {
        DownloadJob job = DownloadJobStore.load(context);
        if (job.isActive() && !jobRunning) {
            // Stored job is active but nothing is running; clear the stale state.
            DownloadJobStore.clear(context);
            return emptyJob();
        }
        return job;
    }

    /**
     * A job with blank strings and zero counts, used in place of a stale one.
     */
    private static DownloadJob emptyJob() {
        return new DownloadJob("", "", "", "", 0, 0, 0, "");
    }

    /**
     * The job is saved before the service starts. On Android O and later it is started as a
     * foreground service, which requires startForeground to follow soon; the preparing
     * notification in onStartCommand supplies it.
     */
    public static void startLanguagePackDownload(Context context,
                                                 String languageCode,
                                                 String subjectLabel,
                                                 String audioPath) {
        enqueueDownload(context, JOB_TYPE_LANGUAGE_PACK, languageCode, subjectLabel, audioPath, 0);

        Intent intent = new Intent(context, LessonAudioDownloadService.class);
        intent.setAction(ACTION_START_LANGUAGE_PACK);
        intent.putExtra(EXTRA_LANGUAGE_CODE, languageCode);
        intent.putExtra(EXTRA_SUBJECT_LABEL, subjectLabel);
        intent.putExtra(EXTRA_AUDIO_PATH, audioPath);
        startServiceCompat(context, intent, true);
    }

    /**
     * Same flow as the language pack, but the lesson number also travels in the intent so the
     * service can pick that lesson's file list.
     */
    public static void startLessonDownload(Context context,
                                           String languageCode,
                                           String subjectLabel,
                                           String audioPath,
                                           int lessonNumber) {
        enqueueDownload(context, JOB_TYPE_LESSON, languageCode, subjectLabel, audioPath, lessonNumber);

        Intent intent = new Intent(context, LessonAudioDownloadService.class);
        intent.setAction(ACTION_START_LESSON);
        intent.putExtra(EXTRA_LANGUAGE_CODE, languageCode);
        intent.putExtra(EXTRA_SUBJECT_LABEL, subjectLabel);
        intent.putExtra(EXTRA_AUDIO_PATH, audioPath);
        intent.putExtra(EXTRA_LESSON_NUMBER, lessonNumber);
        startServiceCompat(context, intent, true);
    }

    /**
     * Uses a plain start, because the cancel path never posts a foreground notification of its
     * own.
     */
    public static void sendCancel(Context context) {
        Intent intent = new Intent(context, LessonAudioDownloadService.class);
        intent.setAction(ACTION_CANCEL);
        startServiceCompat(context, intent, false);
    }

    private static void startServiceCompat(Context context, Intent intent, boolean startForeground) {
        if (startForeground && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * Returns without saving when the path is blank, when a job is already running, or when the
     * index yields no files. The count starts at files already on disk: for 10 files with 3
     * present, the job is saved as 3/10 with an empty subtitle.
     */
    private static void enqueueDownload(Context context,
                                        String jobType,
                                        String languageCode,
                                        String subjectLabel,
                                        String audioPath,
                                        int lessonNumber) {
        if (audioPath == null || audioPath.trim().isEmpty()) return;
        DownloadJob currentJob = DownloadJobStore.load(context);
        if (currentJob.isActive() && jobRunning) return;

        String clean = normalizeLanguageCode(languageCode);
        List<AudioFileIndex.AudioFileEntry> files;
        if (JOB_TYPE_LESSON.equals(jobType)) {
            files = AudioFileIndex.forLesson(clean, lessonNumber);
        } else {
            files = AudioFileIndex.forLanguagePack(clean);
        }
        if (files.isEmpty()) return;

        int existing = AudioFileIndex.countExisting(audioPath, files);
        DownloadJob job = new DownloadJob(
                jobType,
                clean,
                subjectLabel,
                audioPath,
                lessonNumber,
                existing,
                files.size(),
                ""
        );
        DownloadJobStore.save(context, job);
    }

    /**
     * Null becomes "en", other input is trimmed and lowercased, and the legacy Indonesian code
     * "in" is mapped to "id", so " IN " gives "id".
     */
    private static String normalizeLanguageCode(String languageCode) {
        if (languageCode == null) return "en";
        String clean = languageCode.trim().toLowerCase();
        if ("in".equals(clean)) return "id";
        return clean;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created once per service instance and shut down in onDestroy.
        executor = Executors.newSingleThreadExecutor();
        createNotificationChannel();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Recorded before any branch, so the stop posted later by the worker uses the newest id.
        lastStartId = startId;
        // Without an action there is nothing to do: any foreground notification is dropped and
        // this start is ended.
        if (intent == null || intent.getAction() == null) {
            stopForegroundCompat();
            stopSelf(startId);
            return START_NOT_STICKY;
        }

        String action = intent.getAction();
        if (ACTION_START_LANGUAGE_PACK.equals(action) || ACTION_START_LESSON.equals(action)) {
            // Shown before every other check so a foreground-service start is always answered with
            // startForeground, even when this start is then refused. It does nothing if the
            // service is already in the foreground.
            showPreparingNotification();
        }

        // Cancel sets the flag that the worker polls. It also closes the live streams so a read
        // blocked on the network fails at once instead of waiting for the timeout. While a worker
        // runs, stopping the service is left to its finally block.
        if (ACTION_CANCEL.equals(action)) {
            cancelRequested = true;
            DownloadJob current = DownloadJobStore.load(this);
            // With no worker alive there are no streams to close, so any stored active job is
            // cleared and the service stops straight away.
            if (!jobRunning) {
                if (current.isActive()) {
                    DownloadJobStore.clear(this);
                }
                stopSelf(startId);
                return START_NOT_STICKY;
            }
            // The stored job keeps its counts but takes the stop label as its text, so listeners
            // can show that stopping is under way.
            if (current.isActive()) {
                DownloadJob cancelling = new DownloadJob(
                        current.jobType,
                        current.languageCode,
                        current.subjectLabel,
                        current.audioPath,
                        current.lessonNumber,
                        current.downloaded,
                        current.total,
                        getString(StringIds.stopDownloadLabel)
                );
                saveAndNotify(cancelling);
            }
            closeStreams();
            return START_NOT_STICKY;
        }

        // A second start while a worker runs is not queued: the current job is broadcast and shown
        // again. An active stored job with no worker is stale and is cleared along with its
        // notification.
        DownloadJob existing = DownloadJobStore.load(this);
        if (existing.isActive()) {
            if (jobRunning) {
                broadcastStateChanged(existing);
                showProgressNotification(existing, true);
                return START_NOT_STICKY;
            }
            DownloadJobStore.clear(this);
            cancelNotification();
        }

        String jobType = ACTION_START_LESSON.equals(action)
                ? JOB_TYPE_LESSON
                : JOB_TYPE_LANGUAGE_PACK;
        // Normalized the same way as in enqueueDownload, so the index lookup here matches the one
        // made before the service started.
        String languageCode = cleanLanguageCode(intent.getStringExtra(EXTRA_LANGUAGE_CODE));
        String subjectLabel = intent.getStringExtra(EXTRA_SUBJECT_LABEL);
        String audioPath = intent.getStringExtra(EXTRA_AUDIO_PATH);
        int lessonNumber = intent.getIntExtra(EXTRA_LESSON_NUMBER, 0);

        // Same guards as enqueueDownload. Each one removes the preparing notification before
        // stopping.
        if (audioPath == null || audioPath.trim().isEmpty()) {
            stopForegroundCompat();
            stopSelf(startId);
            return START_NOT_STICKY;
        }

        List<AudioFileIndex.AudioFileEntry> files;
        if (JOB_TYPE_LESSON.equals(jobType)) {
            files = AudioFileIndex.forLesson(languageCode, lessonNumber);
        } else {
            files = AudioFileIndex.forLanguagePack(languageCode);
        }

        if (files.isEmpty()) {
            stopForegroundCompat();
            stopSelf(startId);
            return START_NOT_STICKY;
        }

        // Reset only once a new job is sure to start, so a leftover flag from an earlier cancel
        // cannot end this job at its first check.
        cancelRequested = false;
        // Counted again here because files may have appeared since enqueueDownload ran.
        int downloaded = AudioFileIndex.countExisting(audioPath, files);
        DownloadJob job = new DownloadJob(
                jobType,
                languageCode,
                subjectLabel,
                audioPath,
                lessonNumber,
                downloaded,
                files.size(),
                composeSubtitle(subjectLabel)
        );

        // Set before the save and the submit, so loadCurrentJob and any further start request
        // treat the stored job as live.
        jobRunning = true;
        saveAndNotify(job);
        // Replaces the preparing notification with one that carries counts and the stop action.
        startForegroundCompat(buildNotification(job, true).b());

        executor.submit(new Runnable() {
            @Override
            public void run() {
                runDownloads(job, files);
            }
        });

        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    @Override
    public void onDestroy() {
        // shutdownNow interrupts the worker thread. Clearing jobRunning makes loadCurrentJob treat
        // any stored job as stale afterwards.
        super.onDestroy();
        if (executor != null) {
            executor.shutdownNow();
        }
        jobRunning = false;
        foregroundShown = false;
    }

    /**
     * Progress is saved before and after each missing file. For 10 files with 3 present and 7
     * fetched successfully, completed ends at 10 and the job counts as complete. A failed file
     * does not stop the loop, but it leaves completed short of the total.
     */
    private void runDownloads(DownloadJob job, List<AudioFileIndex.AudioFileEntry> files) {
        int completed = AudioFileIndex.countExisting(job.audioPath, files);
        boolean cancelled = false;
        try {
            File dir = new File(job.audioPath);
            if (!dir.exists()) {
                // Creates the whole folder tree if it is missing; the result is not checked.
                dir.mkdirs();
            }

            for (AudioFileIndex.AudioFileEntry file : files) {
                // Checked before each file so a cancel stops the loop without opening another
                // connection.
                if (cancelRequested) {
                    cancelled = true;
                    break;
                }

                File out = new File(job.audioPath, file.fileName);
                // Files already present were counted at the start, so they are skipped without a
                // step.
                if (out.exists()) continue;

                String progressText = composeSubtitle(job.subjectLabel);
                saveAndNotify(new DownloadJob(
                        job.jobType,
                        job.languageCode,
                        job.subjectLabel,
                        job.audioPath,
                        job.lessonNumber,
                        completed,
                        job.total,
                        progressText
                ));

                // A false result leaves completed unchanged, and the loop goes on to the next
                // file.
                boolean success = downloadFile(file.url, out);
                if (success) {
                    completed++;
                }

                saveAndNotify(new DownloadJob(
                        job.jobType,
                        job.languageCode,
                        job.subjectLabel,
                        job.audioPath,
                        job.lessonNumber,
                        completed,
                        job.total,
                        progressText
                ));

                // Checked again after the file, because a cancel during the download makes
                // downloadFile return false rather than end the loop.
                if (cancelRequested) {
                    cancelled = true;
                    break;
                }
            }
        } finally {
            // The finally block runs on success, cancellation or an unexpected exception. It
            // always clears the running flag and the stored job, drops the foreground notification
            // and stops the service unless a newer job has started.
            jobRunning = false;
            // The foreground notification is removed before the result notification is posted.
            // Both use the same ID, so doing it the other way round would remove the result as
            // well.
            stopForegroundCompat();
            DownloadJobStore.clear(this);

            if (cancelled) {
                broadcastFinished(job, completed, true, false);
                cancelNotification();
            } else {
                // When not cancelled, full success means every listed file is counted: completed
                // reaches job.total.
                boolean complete = completed >= job.total;
                broadcastFinished(job, completed, false, complete);
                if (complete) {
                    showResultNotification(job, completed, true);
                } else {
                    showResultNotification(job, completed, false);
                }
            }

            // The stop is posted to the main thread and checks jobRunning only when it runs.
            // stopSelf(int) also has no effect if a newer start id has arrived since.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (!jobRunning) {
                        stopSelf(lastStartId);
                    }
                }
            });
        }
    }

    // Downloads into a ".part" file first and renames it once the download is complete.
    private boolean downloadFile(String url, File out) {
        // The temporary file sits beside the target: "a.mp3" downloads to "a.mp3.part". Any stale
        // one is deleted first, so every attempt starts from zero bytes.
        File part = new File(out.getAbsolutePath() + ".part");
        HttpURLConnection connection = null;
        InputStream input = null;
        OutputStream output = null;

        try {
            if (part.exists()) {
                part.delete();
            }

            URL downloadUrl = new URL(url);
            // An HTTP error status surfaces as an exception from getInputStream, and the catch
            // below turns it into false.
            connection = (HttpURLConnection) downloadUrl.openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.connect();
            // The connection is published only after connect, so a cancel that arrives earlier
            // relies on the flag checked in the read loop.
            activeConnection = connection;

            input = new BufferedInputStream(connection.getInputStream());
            activeInput = input;
            output = new FileOutputStream(part);
            activeOutput = output;

            byte[] buffer = new byte[READ_BUFFER_SIZE];
            int read;
            // The cancel flag is checked after every chunk. If closeStreams closes the input while
            // a read is blocked, the read throws and the catch deletes the part file.
            while ((read = input.read(buffer)) != -1) {
                if (cancelRequested) {
                    part.delete();
                    return false;
                }
                output.write(buffer, 0, read);
            }
            output.flush();

            // Any file already at the target is removed so the rename can take its place.
            if (out.exists()) {
                out.delete();
            }
            if (!part.renameTo(out)) {
                part.delete();
                return false;
            }
            return true;
        } catch (Exception ignored) {
            part.delete();
            return false;
        } finally {
            // The shared references are cleared first, then each resource is closed, and errors
            // from closing are ignored.
            activeOutput = null;
            activeInput = null;
            if (output != null) {
                try { output.close(); } catch (Exception ignored) { }
            }
            if (input != null) {
                try { input.close(); } catch (Exception ignored) { }
            }
            if (connection != null) {
                connection.disconnect();
            }
            activeConnection = null;
        }
    }

    /**
     * Runs on the main thread while the worker may be blocked in a read. Each close is guarded on
     * its own so one failure does not skip the rest.
     */
    private void closeStreams() {
        try {
            if (activeOutput != null) activeOutput.close();
        } catch (Exception ignored) { }
        try {
            if (activeInput != null) activeInput.close();
        } catch (Exception ignored) { }
        try {
            if (activeConnection != null) activeConnection.disconnect();
        } catch (Exception ignored) { }
    }

    private void createNotificationChannel() {
        // Channels exist only on Android O and later. An app cannot change the importance of an
        // existing channel, so a channel with any other importance is deleted and created again at
        // LOW.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (nm == null) return;
        NotificationChannel existing = nm.getNotificationChannel(CHANNEL_ID);
        if (existing != null && existing.getImportance() == NotificationManager.IMPORTANCE_LOW) {
            return;
        }
        if (existing != null) {
            nm.deleteNotificationChannel(CHANNEL_ID);
        }
        NotificationChannel channel = new NotificationChannel(
                CHANNEL_ID,
                getString(StringIds.downloadChannelName),
                NotificationManager.IMPORTANCE_LOW
        );
        channel.setDescription(getString(StringIds.downloadChannelName));
        channel.setShowBadge(false);
        nm.createNotificationChannel(channel);
    }

    private void startForegroundCompat(Notification notification) {
        // Calling startForeground again with the same ID updates the notification already shown.
        foregroundShown = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Android Q and later the data-sync type is passed with the foreground start.
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
        } else {
            startForeground(NOTIFICATION_ID, notification);
        }
    }

    private void stopForegroundCompat() {
        // Guarded so stopForeground is only called after this service has shown a foreground
        // notification. Passing true also removes that notification.
        if (!foregroundShown) return;
        stopForeground(true);
        foregroundShown = false;
    }

    private void showPreparingNotification() {
        // Skipped while a job's notification is already in the foreground, so a start request that
        // arrives mid-job does not overwrite its progress notification.
        if (foregroundShown) return;
        m_2.e_2 builder = new m_2.e_2(this, CHANNEL_ID)
                .y(DrawableIds.notificationIcon)
                .o(android.graphics.BitmapFactory.decodeResource(getResources(), DrawableIds.notificationIcon))
                .k(getString(StringIds.downloadTitle))
                .j(getAppName())
                .u(Notification.PRIORITY_LOW)
                .f("progress")
                .t(true)
                .x(true)
                .s(true)
                .e(false)
                .v(0, 0, true);
        startForegroundCompat(builder.b());
    }

    private void showProgressNotification(DownloadJob job, boolean ongoing) {
        m_2.e_2 builder = buildNotification(job, ongoing);
        Notification notification = builder.b();
        // Ongoing notifications go through startForeground. Others are posted normally under the
        // same ID.
        if (ongoing) {
            startForegroundCompat(notification);
        } else {
            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null) {
                nm.notify(NOTIFICATION_ID, notification);
            }
        }
    }

    /**
     * The counts passed with the job are clamped: the maximum is at least 1 and the current value
     * stays between 0 and the total. A job of 0/0 is given as 0 of 1.
     */
    private m_2.e_2 buildNotification(DownloadJob job, boolean includeAction) {
        m_2.e_2 builder = new m_2.e_2(this, CHANNEL_ID)
                .y(DrawableIds.notificationIcon)
                .o(android.graphics.BitmapFactory.decodeResource(getResources(), DrawableIds.notificationIcon))
                .k(getString(StringIds.downloadTitle))
                .j(progressText(job.subjectLabel, job.downloaded, job.total))
                .A(new m_2.c_2().h(composeSubtitle(job.subjectLabel)))
                .u(Notification.PRIORITY_LOW)
                .f("progress")
                .t(true)
                .x(true)
                .s(includeAction)
                .e(!includeAction)
                .v(Math.max(1, job.total), Math.max(0, Math.min(job.downloaded, job.total)), false)
                .i(createTapIntent(job));

        // The stop action opens an activity with a confirm flag; it does not send ACTION_CANCEL
        // itself.
        if (includeAction) {
            PendingIntent cancelIntent = createContentIntent(job);
            builder.a(0, getString(StringIds.stopDownloadLabel), cancelIntent);
        }

        return builder;
    }

    private void saveAndNotify(DownloadJob job) {
        // The job is saved before the broadcast goes out, so a receiver that reads the store sees
        // the same state as the broadcast.
        synchronized (stateLock) {
            DownloadJobStore.save(this, job);
        }
        showProgressNotification(job, true);
        broadcastStateChanged(job);
    }

    /**
     * Posted after the foreground notification is gone, so it has no stop action and stays visible
     * after the service stops. The title depends only on whether every file was counted.
     */
    private void showResultNotification(DownloadJob job, int downloaded, boolean success) {
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) return;
        String title = success ? getString(StringIds.downloadCompleteTitle) : getString(StringIds.downloadChannelName);
        String text = progressText(job.subjectLabel, downloaded, job.total);
        m_2.e_2 builder = new m_2.e_2(this, CHANNEL_ID)
                .y(DrawableIds.notificationIcon)
                .o(android.graphics.BitmapFactory.decodeResource(getResources(), DrawableIds.notificationIcon))
                .k(title)
                .j(text)
                .A(new m_2.c_2().h(composeSubtitle(job.subjectLabel)))
                .u(Notification.PRIORITY_LOW)
                .t(true)
                .x(true)
                .s(false)
                .e(true)
                .v(0, 0, false)
                .i(createTapIntent(job));
        nm.notify(NOTIFICATION_ID, builder.b());
    }

    private void cancelNotification() {
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancel(NOTIFICATION_ID);
        }
    }

    /**
     * Opens the language screen for a pack, or the lesson screen otherwise. The lesson number is
     * raised to at least 1, so lesson 0 opens as 1.
     */
    private PendingIntent createTapIntent(DownloadJob job) {
        Intent intent;
        if (JOB_TYPE_LANGUAGE_PACK.equals(job.jobType)) {
            intent = new Intent(this, SelectLanguage.class);
            intent.putExtra("openLessonAudioProgress", true);
        } else {
            intent = new Intent(this, UnlockLesson.class);
            int courseIndex = Math.max(1, job.lessonNumber);
            intent.putExtra("lRunning", courseIndex);
            intent.putExtra("openLessonAudioProgress", true);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 here and 1 in createContentIntent keep the two PendingIntents apart.
        // Their intents differ only in extras, and with one request code FLAG_UPDATE_CURRENT would
        // make them share one PendingIntent.
        return createActivityIntent(0, intent);
    }

    private PendingIntent createContentIntent(DownloadJob job) {
        Intent intent;
        if (JOB_TYPE_LANGUAGE_PACK.equals(job.jobType)) {
            intent = new Intent(this, SelectLanguage.class);
        } else {
            intent = new Intent(this, UnlockLesson.class);
            int courseIndex = Math.max(1, job.lessonNumber);
            intent.putExtra("lRunning", courseIndex);
        }
        intent.putExtra("openLessonAudioProgress", true);
        intent.putExtra("confirmLessonAudioStop", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return createActivityIntent(1, intent);
    }

    private PendingIntent createActivityIntent(int requestCode, Intent intent) {
        // FLAG_IMMUTABLE is only available from Android M, so older versions pass
        // FLAG_UPDATE_CURRENT alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return PendingIntent.getActivity(this, requestCode, intent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return PendingIntent.getActivity(this, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private void broadcastStateChanged(DownloadJob job) {
        Intent intent = new Intent(ACTION_STATE_CHANGED);
        putJobExtras(intent, job);
        sendBroadcast(intent);
    }

    /**
     * Language code, lesson number and total repeat what putJobExtras set. EXTRA_DOWNLOADED is
     * replaced by the final count passed in, which can differ from job.downloaded.
     */
    private void broadcastFinished(DownloadJob job, int downloaded, boolean cancelled, boolean complete) {
        Intent intent = new Intent(ACTION_FINISHED);
        putJobExtras(intent, job);
        intent.putExtra(EXTRA_LANGUAGE_CODE, job.languageCode);
        intent.putExtra(EXTRA_LESSON_NUMBER, job.lessonNumber);
        intent.putExtra(EXTRA_CANCELLED, cancelled);
        intent.putExtra(EXTRA_COMPLETE, complete);
        intent.putExtra(EXTRA_DOWNLOADED, downloaded);
        intent.putExtra(EXTRA_TOTAL, job.total);
        sendBroadcast(intent);
    }

    private void putJobExtras(Intent intent, DownloadJob job) {
        intent.putExtra(EXTRA_JOB_TYPE, job.jobType);
        intent.putExtra(EXTRA_LANGUAGE_CODE, job.languageCode);
        intent.putExtra(EXTRA_SUBJECT_LABEL, job.subjectLabel);
        intent.putExtra(EXTRA_AUDIO_PATH, job.audioPath);
        intent.putExtra(EXTRA_LESSON_NUMBER, job.lessonNumber);
        intent.putExtra(EXTRA_DOWNLOADED, job.downloaded);
        intent.putExtra(EXTRA_TOTAL, job.total);
    }

    // First line of the download title string.
    private String getAppName() {
        // Without a newline the whole string is used, so "App\nDownloads" gives "App".
        String full = getString(StringIds.downloadTitle);
        int idx = full.indexOf('\n');
        String name = idx >= 0 ? full.substring(0, idx) : full;
        return name.trim();
    }

    /**
     * Joins the trimmed label and the app name with a bullet, as in "Piano • App". A null or blank
     * label gives the app name alone.
     */
    private String composeSubtitle(String subjectLabel) {
        String app = getAppName();
        String subject = subjectLabel == null ? "" : subjectLabel.trim();
        if (subject.isEmpty()) {
            return app;
        }
        return subject + " \u2022 " + app;
    }

    /**
     * The total is raised to at least 1, the count is kept between 0 and that total, and the
     * percentage uses integer division. For 3 of 8 this gives "3/8 • 37%"; for 12 of 10 it gives
     * "10/10 • 100%".
     */
    private String progressText(String subject, int downloaded, int total) {
        int safeTotal = Math.max(1, total);
        int safeDownloaded = Math.max(0, Math.min(downloaded, safeTotal));
        int percent = Math.min(100, Math.max(0, (safeDownloaded * 100) / safeTotal));
        String label = subject == null ? "" : subject.trim();
        if (label.isEmpty()) {
            return safeDownloaded + "/" + safeTotal + " \u2022 " + percent + "%";
        }
        return label + " \u2022 " + safeDownloaded + "/" + safeTotal + " \u2022 " + percent + "%";
    }

    private String cleanLanguageCode(String languageCode) {
        // Same rules as the static normalizer, so the codes chosen by the service and by
        // enqueueDownload match.
        return normalizeLanguageCode(languageCode);
    }
}
