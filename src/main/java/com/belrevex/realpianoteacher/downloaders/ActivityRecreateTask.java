/*
 * Posted to the UI thread once the loops archive is unpacked; it recreates the task's activity
 * only when the task was not silent and that activity is a LoopsActivity.
 */
package com.belrevex.realpianoteacher.downloaders;

import com.belrevex.realpianoteacher.activities.LoopsActivity;

class ActivityRecreateTask implements Runnable {
    ActivityRecreateTask(LoopsZipDownloadTask loopsZipDownloadTask) {
        this.loopsZipTask = loopsZipDownloadTask;
    }

    final LoopsZipDownloadTask loopsZipTask;

    @Override
    public void run() {
        if (!this.loopsZipTask.silent && this.loopsZipTask.activity instanceof LoopsActivity) {
            this.loopsZipTask.activity.recreate();
        }
    }
}
