/*
 * Counts outgoing and answered phone calls in shared preferences and, from time to time, posts a
 * randomly worded notification that opens the game. Each broadcast registers one shared
 * PhonecallStartEndDetector with the TelephonyManager. Its onCallStateChanged spots a change into
 * the off-hook state and calls notiAppTimed, which raises the stored counter and runs pushNoti
 * once the counter is 32 or more. pushNoti picks a title, cancels the earlier notification from
 * this instance and hands off to sendNotification, which picks the text, builds the notification
 * on channel "225", writes the counter back as -32 and posts under NOTIFY_ID.
 */
package com.belrevex.realpianoteacher;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.preference.PreferenceManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import androidx.core.app.NotificationCompat;

import java.util.Random;

public class PhoneCallReceiver extends BroadcastReceiver {

	/**
	 * Set on each broadcast, but the listener's calls read it from the receiver instance that
	 * created the listener.
	 */
	Context context;
	Notification msg;
	static NotificationManager mNManager;
	static final int NOTIFY_ID = 1200;
	int notiCounter = 0;
	/**
	 * True once this instance has posted, so its next push cancels NOTIFY_ID first.
	 */
	boolean notiStarted;

	/**
	 * Static, so it is built on the first broadcast only and the same object is passed to listen
	 * on every later one; as an inner class it stays tied to the receiver that built it.
	 */
	static PhonecallStartEndDetector listener;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (listener == null) {
			listener = new PhonecallStartEndDetector();
		}

		this.context = context;

		TelephonyManager telephony = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// LISTEN_CALL_STATE makes the system call onCallStateChanged on this listener with each
		// new call state.
		telephony.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);

	}

	public class PhonecallStartEndDetector extends PhoneStateListener {

		/**
		 * Starts as idle, so the first state reported after registration counts as a change unless
		 * it is idle too.
		 */
		int lastState = TelephonyManager.CALL_STATE_IDLE; // default -- new
															// class
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			super.onCallStateChanged(state, incomingNumber);

			// if last state does not match current
			if (lastState != state) {
				// Only IDLE and OFFHOOK have cases; a RINGING state is just recorded in lastState
				// below.
				switch (state) {
				case TelephonyManager.CALL_STATE_IDLE:
					if (lastState == TelephonyManager.CALL_STATE_RINGING) {
						// call missed
					}
					break;

				case TelephonyManager.CALL_STATE_OFFHOOK:
					// Both branches do the same, so any move into off-hook, from idle or from
					// ringing, counts once toward a notification.
					if (lastState != TelephonyManager.CALL_STATE_RINGING) {
						// out calling
						notiAppTimed(context);
					} else if (lastState == TelephonyManager.CALL_STATE_RINGING) {
						// incoming call answered

						notiAppTimed(context);
					}
					break;
				}

				// Updated after the switch so the cases above compare against the previous state.
				lastState = state;
			}

		}
	}

	// NOTIFICATION WRAPPER ------------------------------------------------
	private void notiAppTimed(Context context) {
		// push a notification once the counter reaches 32, otherwise count up

		notiCounter = PreferenceManager.getDefaultSharedPreferences(context)
				.getInt("prefNotiCounter", 0);
		// Example: from 0, the first 32 counted calls raise the stored value to 32 and the 33rd
		// pushes; after a push it is -32, so the next push needs 64 more counted calls.
		if (notiCounter >= 32) {
			pushNoti(context);
		} else {
			// The pre-increment stores the new value, and commit writes it synchronously before
			// the next call reads it back.
			PreferenceManager.getDefaultSharedPreferences(context).edit()
					.putInt("prefNotiCounter", ++notiCounter).commit();
		}

	}

	private void pushNoti(Context context) {

		Resources r = context.getResources();

		String title = "";
		Random random = new Random();
		// nextInt(7) gives 0 to 6, one per case, so the default branch never runs and title always
		// gets one of the seven strings.
		switch (random.nextInt(7)) {
		case 0:
			title = r.getString(R.string.feeling_bored);
			break;
		case 1:
			title = r.getString(R.string.its_me);
			break;
		case 2:
			title = r.getString(R.string.your_lovely_friend);
			break;
		case 3:
			title = r.getString(R.string.hi);
			break;
		case 4:
			title = r.getString(R.string.hello);
			break;
		case 5:
			title = r.getString(R.string.hey);
			break;
		case 6:
			title = r.getString(R.string.whats_up);
			break;
		default:
			break;
		}

		String ns = Context.NOTIFICATION_SERVICE;
		mNManager = (NotificationManager) context.getSystemService(ns);

		msg = new Notification(R.drawable.ic_launcher, title,
				System.currentTimeMillis());

		// Only cancels when this same receiver instance posted before.
		if (notiStarted) {
			// clear noti if push different ones
			mNManager.cancel(NOTIFY_ID);
			notiStarted = false;
		}

		sendNotification(context, title);

		notiStarted = true;
	}

	public void sendNotification(Context context, String title) {

		// handle text for notificaiton
		Resources r = context.getResources();
		// Fallback value; the switch below always replaces it, since nextInt(7) covers the seven
		// cases 0 to 6.
		String text = r.getString(R.string.i_miss_you);
		Random random1 = new Random();
		switch (random1.nextInt(7)) {
		case 0:
			text = r.getString(R.string.come_tickle_me);
			break;
		case 1:
			text = r.getString(R.string.i_miss_you);
			break;
		case 2:
			text = r.getString(R.string.lovely_day);
			break;
		case 3:
			text = r.getString(R.string.come_play_with_me);
			break;
		case 4:
			text = r.getString(R.string.im_bored);
			break;
		case 5:
			text = r.getString(R.string.im_lonely);
			break;
		case 6:
			text = r.getString(R.string.theres_no_one);
			break;
		default:
			break;
		}

		// The reminders' channel (com.norsadex.AlarmManagerHelper), which posts under the same id.
		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				context, "225");
		builder.setSmallIcon(R.drawable.ic_launcher);
		builder.setAutoCancel(true); // disappears when clicked

		// when clicked
		Intent msgIntent = new Intent(context, AndroidBandGame.class);

		// The extra's value is empty, so the receiving activity can only test whether it is
		// present.
		msgIntent.putExtra("fromNoti", "");
		// FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing AndroidBandGame in the
		// task instead of adding another copy on top.
		msgIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Request code 0, so every notification shares one PendingIntent for this intent.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
				msgIntent, Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);

		builder.setContentIntent(pendingIntent);
		Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.ic_launcher);
		builder.setLargeIcon(largeIcon);
		builder.setContentTitle(title);
		builder.setContentText(text);
		builder.setSubText("");

		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(context.NOTIFICATION_SERVICE);
		// From Android 8.0 a notification is dropped unless its channel exists.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager.getNotificationChannel("225") == null) {
			// Created only when missing; once a channel exists the system keeps its first
			// importance, so changing IMPORTANCE_HIGH here does not affect devices that already
			// have it.
			notificationManager.createNotificationChannel(new NotificationChannel("225", "vod", NotificationManager.IMPORTANCE_HIGH));
		}

		// reset noti counter to avoid consecutive hits
		notiCounter = -32;
		// Saved before notify, so the counter is already -32 even if posting fails.
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor edit = prefs.edit();
		edit.putInt("prefNotiCounter", notiCounter);
		edit.commit();

		// The fixed NOTIFY_ID means each post replaces the previous notification rather than
		// adding another.
		notificationManager.notify(NOTIFY_ID, builder.build());

	}
}
