package com.belrevex.realpianoteacher.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.belrevex.realpianoteacher.BillingManager;
import com.belrevex.realpianoteacher.R;

import java.text.NumberFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The launcher: one button for each area reached from home, and the app-wide helpers that the
 * other screens call.
 */
public class MainMenuActivity extends Activity implements PurchasesUpdatedListener {

	/** The speech languages that the lessons have narration for ("prefLanguage" values). */
	static final List<String> LANGUAGES = Arrays.asList("en", "fr", "es", "pt", "id", "ru", "de", "ar", "ja");

	/** Restores the purchases at each start; BillingManager recreates this screen once pro is unlocked. */
	private BillingManager billingManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_menu);
		billingManager = new BillingManager(this, true);
		openPianoSelector(R.id.learn, "learn");
		openPianoSelector(R.id.free_play, "freestyle");
		openPianoSelector(R.id.magic_keys, "magic_freestyle");
		openPianoSelector(R.id.song_game, "magicgame");
		findViewById(R.id.store).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainMenuActivity.this, Store.class));
			}
		});
		findViewById(R.id.recordings).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainMenuActivity.this, InternalRecordingsActivity.class));
			}
		});
		findViewById(R.id.piano_party).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainMenuActivity.this, PianoPartyMenuActivity.class));
			}
		});
		findViewById(R.id.language).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainMenuActivity.this, SelectLanguage.class));
			}
		});
		findViewById(R.id.loops).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainMenuActivity.this, LoopsActivity.class));
			}
		});
	}

	/** The button opens PianoSelector, which asks for the touch or MIDI piano before the screen it names. */
	private void openPianoSelector(int button, final String screen) {
		findViewById(button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainMenuActivity.this, PianoSelector.class).putExtra("screen", screen));
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		billingManager.endConnection();
	}

	/** A purchase finished elsewhere is applied as a restore is: only a verified one unlocks pro. */
	@Override
	public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
		if (billingResult.getResponseCode() == 0 && purchases != null) {
			billingManager.queryPurchases();
		}
	}

	/**
	 * The device's language when the lessons have narration in it, else English. Android reports
	 * Indonesian under its old code "in".
	 */
	public static String getDefaultLanguage(Context context) {
		String language = context.getResources().getConfiguration().getLocales().get(0).getLanguage();
		if (language.equals("in")) {
			language = "id";
		}
		return LANGUAGES.contains(language) ? language : "en";
	}

	/** True when the chosen speech language is Japanese. */
	public static boolean isJapanese(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getString("prefLanguage", getDefaultLanguage(context)).equals("ja");
	}

	/** True when the device itself is set to Japanese. */
	public static boolean isJapaneseLocale(Context context) {
		return context.getResources().getConfiguration().getLocales().get(0).getLanguage().equals("ja");
	}

	/** A coin amount with the locale's grouping, e.g. 12,500. */
	public static String formatCoins(int coins) {
		return NumberFormat.getIntegerInstance(Locale.getDefault()).format(coins);
	}

	/** A score or star total as the progress screens show it, with the locale's grouping. */
	public static String formatScore(int score) {
		return formatCoins(score);
	}

	/** True when Google Play services is not installed, so the Play Games screen can't open. */
	public static boolean isGmsUnavailable(Activity activity) {
		try {
			activity.getPackageManager().getPackageInfo("com.google.android.gms", 0);
			return false;
		} catch (PackageManager.NameNotFoundException e) {
			return true;
		}
	}
}
