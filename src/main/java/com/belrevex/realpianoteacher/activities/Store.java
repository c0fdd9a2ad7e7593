package com.belrevex.realpianoteacher.activities;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;

import com.belrevex.realpianoteacher.Preferences;
import com.belrevex.realpianoteacher.PrefsStore;

/**
 * The store. isProLocked gates the ads and the pro content everywhere else.
 */
public class Store extends Activity {

	/** True until pro is bought: neither the stored pro state ("sini") nor the menu unlock is set. */
	public static boolean isProLocked(Context context) {
		PrefsStore store = new PrefsStore(context, "besiPreferences", Preferences.getStoreKey(context), true);
		return !store.getString("sini").equals("daabi")
				&& !PreferenceManager.getDefaultSharedPreferences(context).getBoolean("mainMenuUnlock", false);
	}
}
