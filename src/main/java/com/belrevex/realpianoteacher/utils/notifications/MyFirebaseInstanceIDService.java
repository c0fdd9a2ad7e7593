/*
 * Keeps the latest Firebase instance ID token in default shared preferences whenever Firebase
 * reports a refresh.
 */
package com.belrevex.realpianoteacher.utils.notifications;

import android.preference.PreferenceManager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        // Each refresh overwrites the value under the key firebase token; apply writes it
        // asynchronously.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        PreferenceManager.getDefaultSharedPreferences
                (getApplicationContext()).edit().putString("firebase token", refreshedToken).apply();
    }
}
