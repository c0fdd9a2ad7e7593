package com.belrevex.realpianoteacher;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;

import com.nanaghartey.framework.Game;
import com.nanaghartey.framework.Graphics;
import com.nanaghartey.framework.Input;
import com.nanaghartey.framework.Screen;
import com.nanaghartey.framework.impl.ActivityListener;
import com.nanaghartey.framework.impl.AndroidGame;

import java.util.List;

/**
 * Song menu with two panels and a row of ad tiles. Each touch rectangle below matches something
 * drawn in present().
 */
public class SongMenuScreen extends Screen {
	ActivityListener mL;
	Activity activity;
	Resources r;
	int score;
	public static boolean SongMenuScreenOn;

	public SongMenuScreen(Game game) {
		super(game);
		mL = (ActivityListener) game;
		activity = (Activity) game;
		r = activity.getResources();

		// This static flag is set on every construction and is never cleared here.
		SongMenuScreenOn = true;

		// get score
		score = mL.loadHighScore();

	}

	@Override
	public void update(float deltaTime) {
		// dismiss progressDialog
		if (LoadingScreen.progressDialog != null && LoadingScreen.progressDialog.isShowing()) {
			LoadingScreen.progressDialog.cancel();
		}
		
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();

		updateRunning(touchEvents, deltaTime);
	}

	private void updateRunning(List<Input.TouchEvent> touchEvents, float deltaTime) {
		int len = touchEvents.size();

		Input.TouchEvent event = null;
		for (int l = 0; l < len; l++) {
			// If get() throws, event keeps the previous entry's value and that event is tested
			// again.
			try {
				event = touchEvents.get(l);
			} catch (Exception e) {
			}

			// Heros Piano board
			if (event.type == Input.TouchEvent.TOUCH_DOWN && event.x >= 47 && event.x <= 369 && event.y >= 180
					&& event.y <= 472) {
				// Request code 1 (heroes tracks) and 2 (audio browser) tell the two results apart.
				activity.startActivityForResult(new Intent(activity, MHeroTracksActivity.class), 1);
			}

			// browse songs
			if (event.type == Input.TouchEvent.TOUCH_DOWN && event.x >= 439 && event.x <= 761 && event.y >= 180
					&& event.y <= 480) {
				// needs permission to read external storage
				if (mL.isReadExternalGranted()) {
					activity.startActivityForResult(new Intent(activity, AudioBrowser.class), 2);
				} else {
					mL.requestReadExternal();
				}
			}

			// ad links
			if (event.type == Input.TouchEvent.TOUCH_DOWN && event.x >= 0 && event.x <= 75 && event.y >= 106
					&& event.y <= 179) {
				// Started through runOnUiThread, so the activity launch runs on the activity's
				// main thread whichever thread calls update.
				activity.runOnUiThread(new Runnable() {

					@SuppressLint("NewApi")
					@Override
					public void run() {
						activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse("http://play.google.com/store/apps/details?id=com.mobobi.alikoto")));
					}
				});
			}

			if (event.type == Input.TouchEvent.TOUCH_DOWN && event.x >= 82 && event.x <= 154 && event.y >= 106
					&& event.y <= 179) {
				activity.runOnUiThread(new Runnable() {

					@SuppressLint("NewApi")
					@Override
					public void run() {
						activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse("http://play.google.com/store/apps/details?id=com.mobobi.alikoto")));
					}

				});
			}

			if (event.type == Input.TouchEvent.TOUCH_DOWN && event.x >= 160 && event.x <= 232 && event.y >= 106
					&& event.y <= 179) {
				activity.runOnUiThread(new Runnable() {

					@SuppressLint("NewApi")
					@Override
					public void run() {
						activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse("http://play.google.com/store/apps/details?id=com.mobobi.alikoto")));
					}
				});
			}

			if (event.type == Input.TouchEvent.TOUCH_DOWN && event.x >= 239 && event.x <= 311 && event.y >= 106
					&& event.y <= 179) {
				activity.runOnUiThread(new Runnable() {

					@SuppressLint("NewApi")
					@Override
					public void run() {
						activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse("http://play.google.com/store/apps/details?id=com.mobobi.alikoto")));
					}

				});
			}

			if (event.type == Input.TouchEvent.TOUCH_DOWN && event.x >= 322 && event.x <= 394 && event.y >= 106
					&& event.y <= 179) {
				activity.runOnUiThread(new Runnable() {

					@SuppressLint("NewApi")
					@Override
					public void run() {
						activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse("http://play.google.com/store/apps/details?id=com.mobobi.alikoto")));
					}

				});
			}

			if (event.type == Input.TouchEvent.TOUCH_DOWN && event.x >= 404 && event.x <= 476 && event.y >= 106
					&& event.y <= 179) {
				activity.runOnUiThread(new Runnable() {

					@SuppressLint("NewApi")
					@Override
					public void run() {
						activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse("http://play.google.com/store/apps/details?id=com.mobobi.alikoto")));
					}

				});
			}

			if (event.type == Input.TouchEvent.TOUCH_DOWN && event.x >= 487 && event.x <= 559 && event.y >= 106
					&& event.y <= 179) {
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
	public void present(float deltaTime) {
		Graphics g = game.getGraphics();

		// tools bar rect
		g.drawRect(0, 0, 800, 180, Color.parseColor("#162836"));
		g.drawRect(0, 180, 800, 300, Color.WHITE);
		g.drawRect(400, 0, 5, 480, Color.parseColor("#162836"));

		// ads links
		g.drawPixmap(Assets.houseAdsBanner, 2f, 106f);

		// score is read once in the constructor, so it is not refreshed while this screen stays
		// open.
		g.drawBoldText(AndroidGame.Score + " " + score, 580, 162, 35, Color.WHITE);

		// heros pianobard title bar
		g.drawPixmap(Assets.songsTitleBg, 27f, 180f);

		// all pianobard title bar
		g.drawPixmap(Assets.songsTitleBg, 430f, 180f);

		// cloud blue panels
		g.drawPixmap(Assets.bluePanel, 96f, 230f);
		g.drawPixmap(Assets.bluePanel, 501f, 230f);

		// heros Tracks
		g.drawBoldText(AndroidGame.PianoSongsTitleOne, 145, 270, 40, Color.WHITE);
		g.drawBoldItalicText(AndroidGame.PianoSongsTitleTwo, 95, 365, 44, Color.WHITE);
		g.drawBoldItalicText(AndroidGame.PianoSongsTitleThree, 100, 430, 44, Color.WHITE);

		// all LocalSongs
		g.drawBoldText(AndroidGame.LocalSongsTitleOne, 560, 270, 40, Color.WHITE);
		g.drawBoldItalicText(AndroidGame.LocalSongsTitleTwo, 510, 365, 44, Color.WHITE);
		g.drawBoldItalicText(AndroidGame.LocalSongsTitleThree, 485, 430, 44, Color.WHITE);

	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}

}
