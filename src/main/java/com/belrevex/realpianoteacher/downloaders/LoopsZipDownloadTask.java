/*
 * Downloads the loops archive into a destination folder, unpacks it there and, on success, posts
 * an ActivityRecreateTask to the UI thread. When not silent, it updates
 * LessonAudioDownloader.loopsDialog with progress and status through the activity's UI thread. On
 * failure it closes that dialog and shows a toast.
 */
package com.belrevex.realpianoteacher.downloaders;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.belrevex.realpianoteacher.R;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

class LoopsZipDownloadTask implements Runnable {
    final Activity activity;
    final Context context;
    final String destination;
    /**
     * When true, no dialog is touched and ActivityRecreateTask skips the recreate.
     */
    final boolean silent;

    LoopsZipDownloadTask(String destination, boolean silent, Context context, Activity activity) {
        this.destination = destination;
        this.silent = silent;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            LessonAudioDownloader.ensureDirectory(this.destination);
            URL url = LessonHost.url("https://www.dropbox.com/s/yklsl1159i1sm6x/loops.zip?dl=1");
            URLConnection openConnection = url.openConnection();
            openConnection.connect();
            // Serves only as the divisor for progress; the bytes themselves are read from a second
            // stream opened by url.openStream().
            int contentLength = openConnection.getContentLength();
            try (InputStream inputStream = new BufferedInputStream(url.openStream());
                 OutputStream fileOutputStream = new FileOutputStream(this.destination + "/loops.zip")) {
            byte[] buffer = new byte[1024];
            // The running byte count is a long so that total * 100 cannot overflow int. Example:
            // 512000 of 1024000 bytes gives 50.
            long total = 0;
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                total += (long) read;
                if (!this.silent) {
                    ProgressDialog dialog = LessonAudioDownloader.loopsDialog;
                    if (dialog != null) {
                        dialog.setProgress((int) ((total * 100) / ((long) contentLength)));
                    }
                }
                fileOutputStream.write(buffer, 0, read);
            }
            fileOutputStream.flush();
            fileOutputStream.close();
            inputStream.close();
            }
            // Dialog changes after the loop are posted through runOnUiThread, so a task that is
            // not silent needs a non-null activity.
            if (!this.silent) {
                ProgressDialog dialog = LessonAudioDownloader.loopsDialog;
                if (dialog != null) {
                    this.activity.runOnUiThread(() -> {
                        dialog.setMessage(this.context.getResources().getString(R.string.unzipping_loops) + this.context.getResources().getString(R.string.just_a_moment));
                    });
                }
            }
            // Runs on the task's own thread, after the archive has been fully written and its
            // stream closed.
            LessonAudioDownloader.unzipArchive(this.destination + "/loops.zip", this.destination, this.context);
            if (!this.silent) {
                ProgressDialog dialog = LessonAudioDownloader.loopsDialog;
                if (dialog != null) {
                    this.activity.runOnUiThread(() -> {
                        dialog.setMessage("Done...");
                        // This line reads the static loopsDialog field again when the runnable
                        // runs, rather than the captured local.
                        LessonAudioDownloader.loopsDialog.dismiss();
                    });
                }
            }
            // With no activity nothing is recreated. An exception above skips this step, is
            // logged and closes the dialog.
            if (this.activity != null) {
                this.activity.runOnUiThread(new ActivityRecreateTask(this));
            }
        } catch (Exception e) {
            // The dismiss and toast run only when the task is not silent and both the dialog and
            // the activity exist; otherwise the failure is only printed.
            e.printStackTrace();
            ProgressDialog dialog = LessonAudioDownloader.loopsDialog;
            if (!this.silent && dialog != null && this.activity != null) {
                this.activity.runOnUiThread(() -> {
                    dialog.dismiss();
                    Toast.makeText(this.context, "Download failed", Toast.LENGTH_LONG).show();
                });
            }
        }
    }
}
