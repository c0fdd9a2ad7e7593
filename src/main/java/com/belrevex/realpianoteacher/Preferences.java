package com.belrevex.realpianoteacher;

import android.content.Context;
import android.provider.Settings;

/**
 * The key of the encrypted PrefsStore: bound to this install's device id and package.
 */
public class Preferences {

	public static String getStoreKey(Context context) {
		String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return context.getPackageName() + "/" + deviceId;
	}
}
