package events;

import android.content.Context;
import android.util.Log;

/**
 * Screen events the app reports. No analytics service is part of the app, so each event goes to the log.
 */
public class ScreenEvents {

    /** The premium video screen reached its video stage. */
    public static void onPremiumScreenShown(Context context) {
        Log.i("ScreenEvents", "premium screen shown");
    }
}
