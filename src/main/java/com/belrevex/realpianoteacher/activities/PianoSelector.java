/*
 * Lets the user choose between the touch-screen piano and a MIDI keyboard, then enters one of four
 * flows named by the "screen" extra: freestyle, learn, magicgame or magic_freestyle, with learn as
 * the default. The choice is stored in the static isTouchMode for the activities that follow.
 * Choosing MIDI on a device that fails the SDK and major-release check opens MidiRequirement with
 * the same screen value instead. An "isRecNewParty" extra changes the exits: close and back don't
 * start the main menu, and magic_freestyle goes straight into the game with the extra passed
 * along. The screen also shows a hat image in the twelfth month and applies the saved language
 * before attaching.
 */
package com.belrevex.realpianoteacher.activities;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import android.widget.RelativeLayout;

import com.belrevex.realpianoteacher.AndroidBandGame;
import com.belrevex.realpianoteacher.AndroidBandGameMidi;
import com.belrevex.realpianoteacher.LoadingScreen;
import com.belrevex.realpianoteacher.R;

import java.util.Calendar;
import java.util.Locale;

@SuppressLint("NewApi")
public class PianoSelector extends Activity implements View.OnClickListener {

	/**
	 * Static, so it outlives this activity; it is written here and by MidiRequirement.
	 */
	public static boolean isTouchMode;

	RelativeLayout  touchContainer, midiContainer;

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.piano_selector);
		// Hides the status and navigation bars and lays content out behind them, so the layout
		// doesn't jump when the bars appear.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);

		touchContainer = (RelativeLayout) findViewById(R.id.touch_container);
		midiContainer = (RelativeLayout) findViewById(R.id.midi_container);

		touchContainer.setOnClickListener(this);
		midiContainer.setOnClickListener(this);

		findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Without isRecNewParty a fresh main menu is started; with it, finishing alone
				// returns to the activity beneath this one.
				if(!getIntent().hasExtra("isRecNewParty")) {
					startActivity(new Intent(PianoSelector.this, MainMenuActivity.class));
				}
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
				finish();
			}
		});

		findViewById(R.id.help).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(PianoSelector.this, MidiGuide.class));
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});

		showChristmasHat();

		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		if (preferences.getBoolean("prefKeepScreenOn", true)) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}

	/**
	 * Parses only the first character of Build.VERSION.RELEASE, so "9" gives 9, "4.4" gives 4 and
	 * "10" gives 1. Returns 6 when that character is not a digit or the substring fails.
	 */
	private int getMajorVersion() {
		int versionCode = 6;

		String version = Build.VERSION.RELEASE;

		try {
			String majorVersion = version.substring(0, 1);
			versionCode = Integer.parseInt(majorVersion + "");
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return versionCode;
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

	@Override
	public void onClick(View arg0) {
		int sdkVersion = Build.VERSION.SDK_INT;
		android.content.Intent i = getIntent();
		String screen = "learn"; //default, just to prevent exceptions
		if (i.hasExtra("screen")) {
			screen = i.getStringExtra("screen");
		}

		int version = getMajorVersion();

		switch (screen) {
		case "freestyle":
			// Cleared only for freestyle and magicgame; learn and magic_freestyle leave it as it
			// is.
			LoadingScreen.replayPending = false;
			if (arg0 == touchContainer) {
				isTouchMode = true;
			} else if (arg0 == midiContainer) {

				// && binds tighter than ||, so MIDI is refused when the SDK is below 23, or when
				// the parsed major version is 4 or 5. Example: SDK 21 redirects; SDK 26 with
				// release "8.0" gives 8 and is allowed.
				if (sdkVersion < 23 || version >= 4 && version < 6) {
					android.content.Intent j = new android.content.Intent(PianoSelector.this,MidiRequirement.class).putExtra("screen",screen);
					startActivity(j);
					overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
					finish();
					// break leaves the switch, so none of the launch code below runs after the
					// redirect.
					break;
				} else {
					isTouchMode = false;
				}
			}

			// The chosen mode picks the activity: AndroidBandGame for touch, AndroidBandGameMidi
			// for MIDI.
			if (isTouchMode) {
				android.content.Intent j = new android.content.Intent(PianoSelector.this,AndroidBandGame.class);
				j.putExtra("isFreestyle", "");
				startActivity(j);
				finish();

			} else {
				android.content.Intent j = new android.content.Intent(PianoSelector.this,AndroidBandGameMidi.class);
				j.putExtra("isFreestyle", "");
				startActivity(j);
				finish();
			}
			break;

		case "learn":
			if (arg0 == touchContainer) {
				isTouchMode = true;
			} else if (arg0 == midiContainer) {

				if (sdkVersion < 23 || version >= 4 && version < 6) {
					android.content.Intent j = new android.content.Intent(PianoSelector.this,MidiRequirement.class).putExtra("screen",screen);
					startActivity(j);
					overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
					finish();
					break;
				} else {
					isTouchMode = false;
				}
			}

			// Learn always opens LearnMenuActivity; the chosen mode is passed on only through
			// isTouchMode.
			android.content.Intent j2 = new android.content.Intent(PianoSelector.this, LearnMenuActivity.class);
			startActivity(j2);
			finish();
			break;

		case "magicgame":
			LoadingScreen.replayPending = false;
			if (arg0 == touchContainer) {
				isTouchMode = true;
			} else if (arg0 == midiContainer) {

				if (sdkVersion < 23 || version >= 4 && version < 6) {
					android.content.Intent j = new android.content.Intent(PianoSelector.this,MidiRequirement.class).putExtra("screen",screen);
					startActivity(j);
					overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
					finish();
					break;
				} else {
					isTouchMode = false;
				}
			}

			android.content.Intent j3 = new android.content.Intent(PianoSelector.this,GameSongs.class);
			startActivity(j3);
			finish();
			break;

		case "magic_freestyle":
			if (arg0 == touchContainer) {
				isTouchMode = true;
			} else if (arg0 == midiContainer) {

				if (sdkVersion < 23 || version >= 4 && version < 6) {
					android.content.Intent j = new android.content.Intent(PianoSelector.this,MidiRequirement.class).putExtra("screen",screen);
					startActivity(j);
					overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
					finish();
					break;
				} else {
					isTouchMode = false;
				}
			}

			// With isRecNewParty, both extras go straight to the game activity for the chosen
			// mode; otherwise the MagicKeysMenuActivity menu opens.
			if(getIntent().hasExtra("isRecNewParty")) {
				if (isTouchMode) {
					android.content.Intent j = new android.content.Intent(PianoSelector.this, AndroidBandGame.class);
					j.putExtra("isFreestyle", "");
					j.putExtra("isRecNewParty", "");
					startActivity(j);
					finish();

				} else {
					android.content.Intent j = new android.content.Intent(PianoSelector.this, AndroidBandGameMidi.class);
					j.putExtra("isFreestyle", "");
					j.putExtra("isRecNewParty", "");
					startActivity(j);
					finish();
				}
			} else {
				android.content.Intent j4 = new android.content.Intent(PianoSelector.this, MagicKeysMenuActivity.class);
				startActivity(j4);
			}
			// Reached on every magic_freestyle path, so this screen always closes here.
			finish();
			break;
		}
	}

	/**
	 * Does the same as the close button: a main menu is started only when isRecNewParty is absent,
	 * then the activity finishes.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(!(getIntent().hasExtra("isRecNewParty"))) {
				android.content.Intent i = new android.content.Intent(PianoSelector.this, MainMenuActivity.class);
				startActivity(i);
			}
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Calendar.MONTH is zero-based, so 11 is the last month. In any other month the hat keeps the
	 * visibility set in the layout.
	 */
	private void showChristmasHat() {
		boolean hasActiveChristmas = false;
		Calendar date = Calendar.getInstance();

		int  month = date.get(Calendar.MONTH);

		// December
		if(month == 11) {
			hasActiveChristmas = true;
		}

		if(!hasActiveChristmas) {
			return;
		}

		findViewById(R.id.xmas_hat).setVisibility(View.VISIBLE);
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
		// Runs before onCreate, so every resource this screen loads uses the chosen language.
		super.attachBaseContext(updateBaseContextLocale(newBase)); // Apply updated context
	}
}
