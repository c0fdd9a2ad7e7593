/*
 * Shows the song menu: a top bar with seven link buttons and the current score, and two panels,
 * one for the built-in song list and one for browsing audio files on the device. Each update
 * closes the loading dialog if it is still shown, then tests every bound from the host layout
 * against fixed ranges. A hit starts GameSongs with request code 1, starts the audio picker with
 * request code 2 or asks for storage permission, or opens a store page. draw repaints the same
 * layout every frame from SlotHolder images and AppContext captions; start, stop and reset do
 * nothing.
 */
package com.belrevex.realpianoteacher;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;

import com.belrevex.realpianoteacher.activities.GameSongs;

import app.piano.core.Graphics;
import app.piano.core.Layout;
import app.piano.core.Scene;
import app.piano.core.Updatable;
import app.piano.ui.AppContext;
import app.piano.ui.PlayerControls;

import java.util.List;

public class SongMenuScreen extends Updatable {
	/**
	 * The constructor casts the same Scene to PlayerControls and to Activity, so it must be both
	 * or the casts throw ClassCastException.
	 */
	PlayerControls controls;
	Activity activity;
	Resources r;
	/**
	 * Read once in the constructor, so the score shown does not change while this screen stays up.
	 */
	int score;
	/**
	 * Static flag set true on construction; nothing in this class sets it back.
	 */
	public static boolean SongMenuScreenOn;

	public SongMenuScreen(Scene game) {
		super(game);
		controls = (PlayerControls) game;
		activity = (Activity) game;
		r = activity.getResources();

		SongMenuScreenOn = true;

		// get score
		score = controls.getScore();

	}

	@Override
	public void update(float deltaTime) {
		// dismiss progressDialog
		if (LoadingScreen.progressDialog != null && LoadingScreen.progressDialog.isShowing()) {
			LoadingScreen.progressDialog.cancel();
		}
		
		List<Layout.Bounds> touchEvents = host.getLayout().getButtons();

		updateRunning(touchEvents, deltaTime);
	}

	private void updateRunning(List<Layout.Bounds> touchEvents, float deltaTime) {
		int len = touchEvents.size();

		Layout.Bounds event = null;
		// Each bound is tested against every region, and only bounds with left equal to 0 match.
		// Heros board: top 47–369, right 180–472. Browse: top 439–761, right 180–480. Seven link
		// buttons: right 106–179, tops from 0–75 down to 487–559. The regions don't overlap, so
		// one bound triggers at most one action, but several bounds in one frame can trigger
		// several.
		for (int l = 0; l < len; l++) {
			try {
				event = touchEvents.get(l);
			} catch (Exception e) {
			}

			// Heros Piano board
			if (event.left == 0 && event.top >= 47 && event.top <= 369 && event.right >= 180
					&& event.right <= 472) {
				// Request code 1 (heroes tracks: the song game's list) and 2 (audio browser) tell the
				// two results apart.
				activity.startActivityForResult(new Intent(activity, GameSongs.class), 1);
			}

			// browse songs
			if (event.left == 0 && event.top >= 439 && event.top <= 761 && event.right >= 180
					&& event.right <= 480) {
				// needs permission to read external storage; the system's file picker browses the
				// audio files
				if (controls.isReady()) {
					activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("audio/*"), 2);
				} else {
					// Nothing here retries the launch, so after granting the permission the user
					// has to tap again.
					controls.requestStoragePermission();
				}
			}

			// ad links
			if (event.left == 0 && event.top >= 0 && event.top <= 75 && event.right >= 106
					&& event.right <= 179) {
				// runOnUiThread runs the launch at once when already on the activity's UI thread
				// and posts it there otherwise.
				activity.runOnUiThread(new Runnable() {

					@SuppressLint("NewApi")
					@Override
					public void run() {
						// All seven link buttons open this same store page.
						activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse("http://play.google.com/store/apps/details?id=com.mobobi.alikoto")));
					}
				});
			}

			if (event.left == 0 && event.top >= 82 && event.top <= 154 && event.right >= 106
					&& event.right <= 179) {
				activity.runOnUiThread(new Runnable() {

					@SuppressLint("NewApi")
					@Override
					public void run() {
						activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse("http://play.google.com/store/apps/details?id=com.mobobi.alikoto")));
					}

				});
			}

			if (event.left == 0 && event.top >= 160 && event.top <= 232 && event.right >= 106
					&& event.right <= 179) {
				activity.runOnUiThread(new Runnable() {

					@SuppressLint("NewApi")
					@Override
					public void run() {
						activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse("http://play.google.com/store/apps/details?id=com.mobobi.alikoto")));
					}
				});
			}

			if (event.left == 0 && event.top >= 239 && event.top <= 311 && event.right >= 106
					&& event.right <= 179) {
				activity.runOnUiThread(new Runnable() {

					@SuppressLint("NewApi")
					@Override
					public void run() {
						activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse("http://play.google.com/store/apps/details?id=com.mobobi.alikoto")));
					}

				});
			}

			if (event.left == 0 && event.top >= 322 && event.top <= 394 && event.right >= 106
					&& event.right <= 179) {
				activity.runOnUiThread(new Runnable() {

					@SuppressLint("NewApi")
					@Override
					public void run() {
						activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse("http://play.google.com/store/apps/details?id=com.mobobi.alikoto")));
					}

				});
			}

			if (event.left == 0 && event.top >= 404 && event.top <= 476 && event.right >= 106
					&& event.right <= 179) {
				activity.runOnUiThread(new Runnable() {

					@SuppressLint("NewApi")
					@Override
					public void run() {
						activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse("http://play.google.com/store/apps/details?id=com.mobobi.alikoto")));
					}

				});
			}

			if (event.left == 0 && event.top >= 487 && event.top <= 559 && event.right >= 106
					&& event.right <= 179) {
				activity.runOnUiThread(new Runnable() {

					@SuppressLint("NewApi")
					@Override
					public void run() {
						activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse("http://play.google.com/store/apps/details?id=com.mobobi.alikoto")));
					}

				});
			}

		}

	}

	@Override
	public void draw(float deltaTime) {
		// Repaints the whole screen back to front each frame, so later calls cover earlier ones;
		// the fills reach x 800 and y 480.
		Graphics g = host.getGraphics();

		// tools bar rect
		g.fillRect(0, 0, 800, 180, Color.parseColor("#162836"));
		g.fillRect(0, 180, 800, 300, Color.WHITE);
		// A 5-wide bar at x 400 splits the screen, with the Heros panel on the left and the local
		// songs panel on the right.
		g.fillRect(400, 0, 5, 480, Color.parseColor("#162836"));

		// ads links
		g.drawImage(SlotHolder.houseAdsBanner, 2f, 106f);

		// The AppContext.Score label followed by the score read in the constructor.
		g.drawCaption(AppContext.Score + " " + score, 580, 162, 35, Color.WHITE);

		// heros pianobard title bar
		g.drawImage(SlotHolder.songsTitleBg, 27f, 180f);

		// all pianobard title bar
		g.drawImage(SlotHolder.songsTitleBg, 430f, 180f);

		// cloud blue panels
		g.drawImage(SlotHolder.bluePanel, 96f, 230f);
		// The same panel image as the left half, drawn 405 further right.
		g.drawImage(SlotHolder.bluePanel, 501f, 230f);

		// heros Tracks
		g.drawCaption(AppContext.PianoSongsTitleOne, 145, 270, 40, Color.WHITE);
		g.drawHint(AppContext.PianoSongsTitleTwo, 95, 365, 44, Color.WHITE);
		g.drawHint(AppContext.PianoSongsTitleThree, 100, 430, 44, Color.WHITE);

		// all LocalSongs
		g.drawCaption(AppContext.LocalSongsTitleOne, 560, 270, 40, Color.WHITE);
		g.drawHint(AppContext.LocalSongsTitleTwo, 510, 365, 44, Color.WHITE);
		g.drawHint(AppContext.LocalSongsTitleThree, 485, 430, 44, Color.WHITE);

	}

	/**
	 * start, stop and reset are empty, as the screen sets nothing up when shown and releases
	 * nothing when left.
	 */
	@Override
	public void stop() {
	}

	@Override
	public void start() {
	}

	@Override
	public void reset() {
	}

}
