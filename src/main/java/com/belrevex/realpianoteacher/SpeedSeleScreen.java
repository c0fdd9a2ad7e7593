package com.belrevex.realpianoteacher;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;

import com.nanaghartey.framework.Game;
import com.nanaghartey.framework.Graphics;
import com.nanaghartey.framework.Input;
import com.nanaghartey.framework.Screen;
import com.nanaghartey.framework.impl.ActivityListener;
import com.nanaghartey.framework.impl.AndroidGame;

import java.util.List;

public class SpeedSeleScreen extends Screen {

	ActivityListener mL;
	Activity activity;
	Resources r;

	public static boolean SpeedSeleScreenOn;
	int seekBarWidth; // speed

	public SpeedSeleScreen(Game game) {
		super(game);
		mL = (ActivityListener) game;
		activity = (Activity) game;
		r = activity.getResources();

		SpeedSeleScreenOn = true;

		// The saved speed is the raw touch x (223-596), so the bar width is x - 223, from 0 to
		// 373. For example, a saved 410 gives a width of 187.
		seekBarWidth = (int) (mL.loadLocalTrackSpeed() - 223f);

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

			try {
				event = touchEvents.get(l);
			} catch (Exception e) {
			}

			// seeker
			if (event.type == Input.TouchEvent.TOUCH_DOWN || event.type == Input.TouchEvent.TOUCH_DRAGGED) {
				// The hit area (y 233-333) is taller than the bar (y 269-288), so a drag does not
				// have to stay on the thin bar.
				if (event.x >= 223 && event.x <= 596 && event.y >= 233 && event.y <= 333) {
					seekBarWidth = event.x - 223;

					// save speed
					mL.saveLocalTrackSpeed(event.x);
				}

			}

			// go on imported piano board
			if (event.type == Input.TouchEvent.TOUCH_DOWN && event.x >= 288 && event.x <= 528 && event.y >= 357
					&& event.y <= 427) {

				LoadingScreen.loadGameAssets(game);

				// Cleared only after the game assets are loaded.
				SpeedSeleScreenOn = false;
			}
		}
	}

	@Override
	public void present(float deltaTime) {
		Graphics g = game.getGraphics();

		// top panel
		g.drawPixmap(Assets.pianoTopPanel, 0f, 0F);

		// piano
		g.drawPixmap(Assets.c3Piano, 0f, 190f);

		// speed menu background
		g.drawPixmap(Assets.blackMenuBg, 205f, 147f);

		g.drawRectWithShadow(213, 156, 377, 70, Color.parseColor("#162836"));

		g.drawBoldText(AndroidGame.Speed, 310, 200, 50, Color.WHITE);

		// seeker
		g.drawRect(223, 269, 373, 19, Color.parseColor("#a4a3a3"));
		g.drawRect(223, 269, seekBarWidth, 19, Color.parseColor("#00fcf3"));
		// seeker drag handle
		if (223 + seekBarWidth - 10 > 550)
			g.drawPixmap(Assets.speedSeeker, 520f, 236f);
		else
			g.drawPixmap(Assets.speedSeeker, 223 + seekBarWidth - 10, 236f);

		// localTrack to LoadGame
		g.drawPixmap(Assets.bluePanel, 288f, 347f);
		g.drawBoldText(AndroidGame.PianoSongsTitleOne, 350, 390, 40, Color.WHITE);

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
