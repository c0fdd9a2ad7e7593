/*
 * Lets the user set a speed with a slider, then start the song game. update closes the loading
 * dialog and tests each bound from the host layout. A hit on the slider track moves the bar and
 * saves the value through setSpeed, and a hit on the start panel calls
 * LoadingScreen.loadGameAssets and clears SpeedSeleScreenOn. draw paints the piano, the speed box
 * and a slider whose length comes from seekBarWidth.
 */
package com.belrevex.realpianoteacher;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;

import app.piano.core.Graphics;
import app.piano.core.Layout;
import app.piano.core.Scene;
import app.piano.core.Updatable;
import app.piano.ui.AppContext;
import app.piano.ui.PlayerControls;

import java.util.List;

public class SpeedSeleScreen extends Updatable {

	PlayerControls controls;
	Activity activity;
	Resources r;

	public static boolean SpeedSeleScreenOn;
	/**
	 * Filled length of the slider, 0 to 373, kept as the speed value minus 223.
	 */
	int seekBarWidth; // speed

	public SpeedSeleScreen(Scene game) {
		super(game);
		controls = (PlayerControls) game;
		activity = (Activity) game;
		r = activity.getResources();

		SpeedSeleScreenOn = true;

		// Example: a tempo of 400 gives a width of 177.
		seekBarWidth = (int) (controls.getTempo() - 223f);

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
		for (int l = 0; l < len; l++) {

			try {
				event = touchEvents.get(l);
			} catch (Exception e) {
			}

			// seeker
			if (event.left == 0 || event.left == 2) {
				if (event.top >= 223 && event.top <= 596 && event.right >= 233 && event.right <= 333) {
					// Example: top 400 gives a width of 177 and saves 400, so saved values run
					// from 223 to 596, the same scale the constructor reads back with getTempo.
					seekBarWidth = event.top - 223;

					// save speed
					controls.setSpeed(event.top);
				}

			}

			// go on imported piano board
			if (event.left == 0 && event.top >= 288 && event.top <= 528 && event.right >= 357
					&& event.right <= 427) {

				// Clearing the flag is all this screen does; moving on to the game is left to
				// loadGameAssets.
				LoadingScreen.loadGameAssets(host);

				SpeedSeleScreenOn = false;
			}
		}
	}

	@Override
	public void draw(float deltaTime) {
		Graphics g = host.getGraphics();

		// top panel
		g.drawImage(SlotHolder.pianoTopPanel, 0f, 0F);

		// piano
		g.drawImage(SlotHolder.c3Piano, 0f, 190f);

		// speed menu background
		g.drawImage(SlotHolder.blackMenuBg, 205f, 147f);

		g.fillRect(213, 156, 377, 70, Color.parseColor("#162836"));

		g.drawCaption(AppContext.Speed, 310, 200, 50, Color.WHITE);

		// seeker
		g.fillRect(223, 269, 373, 19, Color.parseColor("#a4a3a3"));
		// The filled part is drawn over the grey track from the same x 223. The handle sits 10
		// left of the fill's end but stays at x 520 once that would pass 550, that is for widths
		// over 337.
		g.fillRect(223, 269, seekBarWidth, 19, Color.parseColor("#00fcf3"));
		// seeker drag handle
		if (223 + seekBarWidth - 10 > 550)
			g.drawImage(SlotHolder.speedSeeker, 520f, 236f);
		else
			g.drawImage(SlotHolder.speedSeeker, 223 + seekBarWidth - 10, 236f);

		// localTrack to LoadGame
		g.drawImage(SlotHolder.bluePanel, 288f, 347f);
		g.drawCaption(AppContext.PianoSongsTitleOne, 350, 390, 40, Color.WHITE);

	}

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
