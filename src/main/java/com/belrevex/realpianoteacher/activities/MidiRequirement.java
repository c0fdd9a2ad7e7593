/*
 * Tells the user a MIDI keyboard can't be used and offers two ways out: continue with the
 * on-screen touch piano, or go back to the main menu. Continuing reads the "screen" extra
 * (defaulting to "learn"), sets PianoSelector.isTouchMode to true and starts the activity for that
 * screen before finishing; a screen value with no matching case starts nothing. The back key and
 * the close button both start MainMenuActivity with a slide transition and finish. Like the other
 * activities, it attaches a context set to the language in the prefLanguage preference.
 */
package com.belrevex.realpianoteacher.activities;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.belrevex.realpianoteacher.AndroidBandGame;
import com.belrevex.realpianoteacher.R;

import java.util.Locale;

@SuppressLint("NewApi")
public class MidiRequirement extends Activity implements View.OnClickListener {

	Button touchPianoButton, closeButton;

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The title feature is removed before setContentView, as the framework requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.midi_specs);

		touchPianoButton = (Button) findViewById(R.id.touch_piano);
		closeButton = (Button) findViewById(R.id.close);

		touchPianoButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);

		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// prefKeepScreenOn defaults to true when the preference has never been set.
		if (preferences.getBoolean("prefKeepScreenOn", true)) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Starts a fresh main menu instead of relying on the back stack, plays the left-slide
	 * transition, then closes this screen.
	 */
	private void returnToMainMenu() {
		android.content.Intent i = new android.content.Intent(
				MidiRequirement.this, MainMenuActivity.class);
		startActivity(i);
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// returnToMainMenu already finishes the activity; the key is still passed on to the
			// superclass.
			returnToMainMenu();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Uses prefLanguage or MainMenuActivity's default language, applied through a new
	 * configuration context on API 24 and later, or in place on older versions.
	 */
	private Context updateBaseContextLocale(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		String language = prefs.getString("prefLanguage", MainMenuActivity.getDefaultLanguage(context));
		Locale locale = new Locale(language);
		Locale.setDefault(locale);

		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? updateResourcesLocale(context, locale) : updateResourcesLocaleLegacy(context, locale);
	}

	@TargetApi(Build.VERSION_CODES.N)
	private Context updateResourcesLocale(Context context, Locale locale) {
		Configuration configuration = context.getResources().getConfiguration();
		configuration.setLocale(locale);
		return context.createConfigurationContext(configuration);
	}

	private Context updateResourcesLocaleLegacy(Context context, Locale locale) {
		Resources resources = context.getResources();
		Configuration configuration = resources.getConfiguration();
		configuration.locale = locale;
		resources.updateConfiguration(configuration, resources.getDisplayMetrics());
		return context;
	}
	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(updateBaseContextLocale(newBase)); // Apply updated context
	}
	@Override
	public void onClick(View view) {
		// Any other clicked view, which here can only be closeButton, returns to the main menu.
		if (view == touchPianoButton) {
			android.content.Intent i = getIntent();
			String screen = "learn"; //default, just to prevent exceptions

			if (i.hasExtra("screen")) {
				screen = i.getStringExtra("screen");
			}

			// Each case sets touch mode before launching, so the next screen reads isTouchMode as
			// true.
			switch (screen) {
			case "freestyle":
				PianoSelector.isTouchMode = true;
				android.content.Intent i1 = new android.content.Intent(
						MidiRequirement.this, AndroidBandGame.class);
				i1.putExtra("isFreestyle", "");
				startActivity(i1);
				finish();
				break;
			case "learn":
				PianoSelector.isTouchMode = true;

				android.content.Intent i2 = new android.content.Intent(
						MidiRequirement.this, LearnMenuActivity.class);
				startActivity(i2);
				finish();
				break;

			case "magicgame":
				PianoSelector.isTouchMode = true;
				android.content.Intent i3 = new android.content.Intent(MidiRequirement.this,GameSongs.class);
				startActivity(i3);
				finish();
				break;
			
			case "magic_freestyle":
				PianoSelector.isTouchMode = true;
				android.content.Intent i4 = new android.content.Intent(MidiRequirement.this,MagicKeysMenuActivity.class);
				startActivity(i4);
				finish();
				break;
			}
		} else {
			returnToMainMenu();
		}
	}
}
