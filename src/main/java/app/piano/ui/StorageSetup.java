/*
 * Chooses a storage base path by Android version and, on Android 10 (Q) and later, creates the
 * hidden .recDir folder inside the app's external files directory.
 */
package app.piano.ui;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Environment;

import java.io.File;

public class StorageSetup {

    public StorageSetup(AssetManager assets, Context context) {

        String result;
        int version = Build.VERSION.SDK_INT;

        // Android 4.4 to 9 use a path under the external storage root, versions below 4.4 use the
        // root itself, and 10 and later use the app-specific directory.
        if (version >= Build.VERSION_CODES.KITKAT && version < Build.VERSION_CODES.Q) {
            result = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "/Android/data/com.example.app";
        } else if (version < Build.VERSION_CODES.Q){
            result = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
        } else {
            result = context.getExternalFilesDir(null) + File.separator;
        }

        if (version >= Build.VERSION_CODES.Q) {
            File recordingDirectory = new File(context.getExternalFilesDir(null), ".recDir/");
            if (!recordingDirectory.exists()) {
                // mkdirs also creates any missing parent folders.
                recordingDirectory.mkdirs();
            }
        }

    }
}
