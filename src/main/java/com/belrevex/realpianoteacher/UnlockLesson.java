/*
 * Shows a lesson preview screen with the lesson's coin cost, a looping slideshow of its songs and
 * topics, and spoken narration that alternates with song samples, and lets the user unlock the
 * lesson with coins or a rating and then start it. onCreate reads the lesson from the intent,
 * resolves the per-language storage folders, sets the static language flags and starts the
 * slideshow, the audio and the background downloads; most later methods read those flags and
 * folder fields. Unlocking and starting go through onUnlockClicked and startLesson. On API 23 to
 * 32 these first ask for storage permission and set pendingPlay or pendingResult, so that
 * onRequestPermissionsResult can resume the same path through openLessonGame. The coin balance and
 * unlock marks live in a PrefsStore, while language, audio and screen settings come from the
 * default shared preferences.
 */
package com.belrevex.realpianoteacher;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.belrevex.realpianoteacher.activities.LessonsMenuActivity;
import com.belrevex.realpianoteacher.activities.MainMenuActivity;
import com.belrevex.realpianoteacher.activities.PianoSelector;
import com.belrevex.realpianoteacher.activities.Store;
import com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader;
import com.belrevex.realpianoteacher.downloaders.DirectLessonUrls;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Locale;

/**
 * NewApi lint is silenced for the whole class because API-gated calls such as checkSelfPermission
 * and requestPermissions sit behind explicit Build.VERSION checks. Each of those checks in this
 * file limits them to API 23 and above.
 */
@SuppressLint("NewApi")
public class UnlockLesson extends Activity implements OnClickListener, OnCompletionListener {

	/**
	 * Static flags that name the active narration language. applyLanguageFlags clears all nine and
	 * then sets one of them, but only when the stored code is en, es, fr, id, pt, ru, de, ar or
	 * ja. Any other code leaves the values from an earlier run untouched. Every download check,
	 * download start and audio cycle below is an else-if chain over these flags in the same order,
	 * so only the first true flag counts.
	 */
	public static boolean isEnglish, isFrench, isSpanish, isPortuguese, isIndonesian, isRussian, isGerman, isArabic, isJapanese;
	
	/**
	 * Shows the current coin balance. onResume refreshes it, because the store screen opened from
	 * this view can change the balance.
	 */
	TextView coinsText;
	TextView coinsRequiredText;
	TextView lessonText;
	TextView lessonInfoText;
	TextView songIncludedText;
	TextView songTitleText;
	
	/**
	 * Resources captured in onCreate after attachBaseContext has applied the chosen locale, so
	 * every string read through it is in the user's language.
	 */
	Resources textResources;
	
	/**
	 * Slide-in animation for the title, loaded once and restarted on every slide.
	 */
	Animation slideInAnimation;
	/**
	 * Replaced by a freshly loaded fade on every showSlide call. The end of each fade drives the
	 * move to the next slide.
	 */
	Animation fadeAnimation;
		
	/**
	 * Rate-related buttons. They are hidden once the user has rated, for lesson 1, and whenever
	 * showUnlockedState runs.
	 */
	Button unlockWithRateButton;
	Button rateToUnlockButton;
	Button unlockButton;
	ImageView slideImage;
	
	/**
	 * rated is set after the store listing is opened and is consumed in onResume. fromRunning is
	 * true when the intent carries "lRunning"; the screen then returns a result instead of
	 * launching the game. resumeAudio records a pause made in onPause. continued follows the
	 * "isContinue" extra and decides whether the game starts from the beginning.
	 */
	boolean rated, unlocked, fromRunning, resumeAudio, continued;
	/**
	 * slideIndex is 1-based and cycles from 1 to slideCount. setSlideCount fills slideCount from a
	 * per-lesson table.
	 */
	int lessonNumber, slideIndex, slideCount;
	/**
	 * Set only for locked lessons, to 1000 or 2000. For unlocked lessons it stays 0, and the coin
	 * checks are then never reached.
	 */
	int coinCost;
	/**
	 * playCount counts finished clips and caps the narration cycle in onCompletion. audioPart is
	 * the position inside one narration-and-samples round and goes back to 0 when narration is
	 * queued again.
	 */
	int playCount, audioPart;
	
	/**
	 * One player for the whole screen. It is reset between clips in onCompletion, reset before
	 * leaving for the game, and released in onDestroy.
	 */
	public MediaPlayer mediaPlayer;
	/**
	 * Two ways to feed the player. audioAsset is a bundled asset, while audioStream and
	 * audioFileDescriptor come from a downloaded file. startAudio prefers the asset when both are
	 * set.
	 */
	AssetFileDescriptor audioAsset;
	FileDescriptor audioFileDescriptor;
	/**
	 * The downloaded file last looked up. startAudio deletes it when the player cannot read it, so
	 * a later download check sees it as missing.
	 */
	File audioFile;
	FileInputStream audioStream;
	
	/**
	 * Folder for song files. It is filled by setupDirectories and published as currentSongsDir.
	 */
	String songsDirectory;
	/**
	 * Null until a load succeeds, and cleared again after the ad is dismissed or fails to show.
	 * showInterstitialAd does nothing while it is null.
	 */
	private InterstitialAd interstitialAd;
	/**
	 * Store holding the coin balance under "sika", the unlock marks under "sua" plus the lesson
	 * number, and the rating mark. It is opened with the key from Preferences.getStoreKey.
	 */
	PrefsStore prefs;
	
	/**
	 * Folder picked by the most recent language switch. It is used for file lookups and passed to
	 * formatLessonSize. If the stored code matches no case, it keeps its previous value.
	 */
	String selectedDir;
	
	/**
	 * One-shot override. When set, the next isLessonDownloaded call reports the audio as present
	 * and clears the flag. onCreate clears it at start so a value left by an earlier screen is not
	 * used.
	 */
	public static boolean skipNextCheck;
	/**
	 * Static copy of the current language folder. updateLanguageDir writes it; it is null until
	 * setupDirectories has filled the folder fields.
	 */
	public static String languageDir;
	public static String currentSongsDir;
	
	/**
	 * Read from the "prefAudio" setting, defaulting to true. When false, startAudio returns at
	 * once and onPause leaves the player alone.
	 */
	public static boolean audioEnabled;
	
	/**
	 * A lesson counts as unlocked when PrefsStore.getBoolean reports its "sua" mark, or when
	 * BillingManager.proUnlocked is set, which opens every lesson.
	 */
	private boolean isLessonUnlocked() {
		return prefs.getBoolean("sua" + lessonNumber) || BillingManager.proUnlocked;
	}

	
	/**
	 * Resumes the action that was waiting on the permission prompt. pendingPlay launches the game
	 * and pendingResult returns the unlocked lesson to the caller; pendingPlay is checked first.
	 * With neither flag set, the call does nothing. Both branches still show the download dialog
	 * when the lesson audio is missing.
	 */
	private void openLessonGame() {
		
		if(pendingPlay) {
			if(!isLessonDownloaded()) {
				showDownloadDialog();
			} else {
				// A continued lesson tells the lessons menu not to restart from the beginning. A
				// fresh one sets startFromBeginning to true.
				if(continued)
					LessonsMenuActivity.startFromBeginning = false;
				else
					LessonsMenuActivity.startFromBeginning = true;
					Intent intent;
					// The game activity follows the input mode chosen in PianoSelector: the touch
					// keyboard version or the MIDI version.
					if(PianoSelector.isTouchMode) {
						intent = new Intent(UnlockLesson.this, AndroidBandGame.class);
					} else {
						intent = new Intent(UnlockLesson.this, AndroidBandGameMidi.class);
					}
					// The extra carries an empty value, so only the presence of the key can tell
					// the game that it was started as a lesson.
					intent.putExtra("isLessons", "");
					startActivity(intent);
					// The ad is shown after the game has been started and before this screen
					// finishes, so it appears over the game launch.
					showInterstitialAd();
					finish();
					// Stops the narration so it does not keep playing under the game. Errors are
					// only printed because the screen is already closing.
					try {
						if(mediaPlayer != null)
							mediaPlayer.reset();
					} catch (Exception ex) {
						ex.printStackTrace();
					}
			}
		} else if(pendingResult) {
			returnUnlockedLesson();
		}
	}

	
	/**
	 * Hands the lesson number back to the calling screen under "unlockedLesson" with RESULT_OK,
	 * reusing the launching intent as the result data. If the lesson audio is missing, it shows
	 * the download dialog instead and returns nothing yet.
	 */
	private void returnUnlockedLesson() {
		if(!isLessonDownloaded()) {
			showDownloadDialog();
		} else {
			Intent intent = getIntent();
			intent.putExtra("unlockedLesson", lessonNumber);
			setResult(RESULT_OK, intent);
			showInterstitialAd();
			finish();
		}
	}
	
	
	/**
	 * Lesson saved as "prefLesson" in the default shared preferences, or lesson 1 when nothing is
	 * saved. It is used only for the continue path.
	 */
	private int getSavedLesson() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		return prefs.getInt("prefLesson", 1);
	}

	/**
	 * Opens a bundled asset for the player. On failure audioAsset keeps its old value.
	 * onCompletion nulls the field before each call, so a failed open there leaves it null, and
	 * startAudio then looks for a file descriptor instead.
	 */
	private void loadAssetAudio(String assetFile) {
		try {
			audioAsset = getAssets().openFd(assetFile);
		} catch (Exception ex) {}
	}

	/**
	 * Closes both possible sources. Only audioStream is nulled here. Callers that switch clips
	 * null audioAsset and audioFileDescriptor themselves, as onCompletion does.
	 */
	private void closeAudioSources() {
		try {
			if(audioAsset != null)
				audioAsset.close();
		} catch (IOException ex) {}
		try {
			if(audioStream != null)
				audioStream.close();
		} catch (IOException ex) {}
		audioStream = null;
	}
	
	/**
	 * Looks only in the English folder, whatever language is active. The English cycle uses it for
	 * song files that exist under English names. When the file is absent, the descriptor is left
	 * as it was.
	 */
	private void loadEnglishAudioFile(String fileName) {	
		PreferenceManager.getDefaultSharedPreferences(this);
		audioFile = new File(englishDir + "/" + fileName);
		if(audioFile != null && audioFile.exists()) {
			try {
				// The stream stays open in audioStream because the descriptor taken from it is
				// only valid while the stream lives. closeAudioSources closes it after the clip
				// completes.
				audioStream = new FileInputStream(audioFile);
				audioFileDescriptor = audioStream.getFD();
			} catch (Exception ex) {}
		}
	}
	
	/**
	 * Finds a file in the folder of the stored language. Example: code "de" and
	 * "lesson_two_info.mp3" give germanDir + "/lesson_two_info.mp3". The folder already ends in
	 * "/", and java.io.File collapses the doubled separator. If the file does not exist, no source
	 * is set and nothing plays.
	 */
	private void loadLanguageAudioFile(String fileName) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		String language = prefs.getString("prefLanguage", MainMenuActivity.getDefaultLanguage(this));
		switch (language) {
		case "en":
			selectedDir = englishDir;
			break;
		case "es":
			selectedDir = spanishDir;
			break;
		case "fr":
			selectedDir = frenchDir;
			break;
		case "id":
			selectedDir = indonesianDir;
			break;
		case "pt":
			selectedDir = portugueseDir;
			break;
		case "ru":
			selectedDir = russianDir;
			break;
		case "de":
			selectedDir = germanDir;
			break;
		case "ar":
			selectedDir = arabicDir;
			break;
		case "ja":
			selectedDir = japaneseDir;
			break;
	}
		audioFile = new File(selectedDir + "/" + fileName);
		if(audioFile != null && audioFile.exists()) {
			try {
				audioStream = new FileInputStream(audioFile);
				audioFileDescriptor = audioStream.getFD();
			} catch (Exception ex) {}
		}
	}
	
	/**
	 * Two flows. When opened from a running lesson, unlocking returns the lesson to the caller,
	 * after a permission check on API 23 to 32. From the menu, an unlocked lesson starts directly,
	 * and a locked one is paid for and then started.
	 */
	private void onUnlockClicked() {
		if(fromRunning) {
			int coins = getCoins(UnlockLesson.this);
			// The charge applies only when the lesson has no "true" mark yet. Example: balance 700
			// and cost 1000 give a dialog asking for 300 more coins. An already-marked lesson
			// passes even with too few coins.
			if(coins < coinCost && (!prefs.getString("sua" + lessonNumber).equals("true"))) {
				showNotEnoughCoinsDialog(coinCost - coins);
			} else {
				if(!prefs.getString("sua" + lessonNumber).equals("true")) {
					// The new balance is written back as a decimal string, and the unlock mark is
					// written immediately after. Example: 1500 minus 1000 is stored as "500". The
					// label is then re-read from the store rather than computed.
					String coinString = "" + (getCoins(UnlockLesson.this) - coinCost);
					prefs.putString("sika", coinString);
					prefs.putString("sua" + lessonNumber, "true");
					coinsText.setText(MainMenuActivity.formatCoins(getCoins(UnlockLesson.this)));
					showUnlockedState();
				}
				// Storage permission is only requested from API 23 through 32. Outside that range
				// the result is returned without a prompt.
				if(Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT < 33) {
					if(checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
							|| checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
						requestStorageAccess();
						// The permission answer arrives later in onRequestPermissionsResult. This
						// flag tells openLessonGame to return the result rather than start the
						// game.
						pendingResult = true;
					} else {
						returnUnlockedLesson();
					}
				} else {
					returnUnlockedLesson();
				}
			}
		} else {
			// An already unlocked lesson skips the coin logic. startLesson handles permission and
			// download checks.
			if(unlocked) {
				startLesson();
			} else {
				int coins = getCoins(UnlockLesson.this);
				if(coins < coinCost && (!prefs.getString("sua" + lessonNumber).equals("true"))) {
					showNotEnoughCoinsDialog(coinCost - coins);
				} else {
					if(!prefs.getString("sua" + lessonNumber).equals("true")) {
						String coinString = "" + (getCoins(UnlockLesson.this) - coinCost);
						prefs.putString("sika", coinString);
						prefs.putString("sua" + lessonNumber, "true");
						coinsText.setText(MainMenuActivity.formatCoins(getCoins(UnlockLesson.this)));
						showUnlockedState();
					}
					startLesson();
				}
			}
		}
	}
	

	private void openStore() {
		startActivity(new Intent(this, Store.class));
	}
	
	/**
	 * The integer is passed to setVolume for both channels. Every caller passes 1, which is full
	 * volume. The player must be idle; onCreate and onCompletion leave it that way before each
	 * call.
	 */
	private void startAudio(int loopTimes) {
		if(!audioEnabled)
			return;
		try {
			// Assets are opened as a slice of a larger file, so their offset and length must be
			// passed along. A downloaded file uses its whole descriptor.
			if(audioAsset != null)
				mediaPlayer.setDataSource(audioAsset.getFileDescriptor(), audioAsset.getStartOffset(), audioAsset.getLength());
			else
			if(audioFileDescriptor != null)
				mediaPlayer.setDataSource(audioFileDescriptor);
			// With neither source set, the player is not prepared. No completion event then
			// follows, so the narration cycle stops at this point.
			if(audioAsset != null || audioFileDescriptor != null) {
			mediaPlayer.setVolume(loopTimes, loopTimes);
			mediaPlayer.prepare();
			mediaPlayer.start();
		}
		} catch (IOException e) {
			// An unreadable downloaded file is deleted so it can be fetched again
			try {
				if(audioAsset == null && audioFile != null && audioFile.exists())
					audioFile.delete();
			} catch (Exception ex) {}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
		
	/**
	 * Used by the download dialog. It asks for both storage permissions but sets no pending flag,
	 * so when the permission answer arrives, openLessonGame finds no waiting action and does
	 * nothing.
	 */
	private void requestStoragePermission() {
		if(Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT < 33) {
			if(checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
				|| checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
						REQUEST_EXTERNAL);
			}
		}
	}
	
	/**
	 * Picks the folder matching the stored language and publishes it as languageDir. When run from
	 * attachBaseContext, the folder fields are still null, so languageDir is null until onCreate
	 * calls this again after setupDirectories.
	 */
	private void updateLanguageDir(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		String language = prefs.getString("prefLanguage", MainMenuActivity.getDefaultLanguage(context));
		switch (language) {
			case "en":
				selectedDir = englishDir;
				break;
			case "es":
				selectedDir = spanishDir;
				break;
			case "fr":
				selectedDir = frenchDir;
				break;
			case "id":
				selectedDir = indonesianDir;
				break;
			case "pt":
				selectedDir = portugueseDir;
				break;
			case "ru":
				selectedDir = russianDir;
				break;
			case "de":
				selectedDir = germanDir;
				break;
			case "ar":
				selectedDir = arabicDir;
				break;
			case "ja":
				selectedDir = japaneseDir;
				break;
		}
		languageDir = selectedDir;
	}
	
	/**
	 * Swaps in a context whose configuration carries the chosen locale, so layouts and strings
	 * inflated by this screen use that language.
	 */
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(wrapWithLocale(base));
	}
	
	/**
	 * Reads "prefLanguage", falling back to MainMenuActivity.getDefaultLanguage. The locale is
	 * built from that code alone, with no country. The matching context is returned for the
	 * running API level.
	 */
	private Context wrapWithLocale(Context context) {
		SharedPreferences sharedPreferences;
		String language;
		int currentApiVersion = Build.VERSION.SDK_INT;
		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		language = sharedPreferences.getString("prefLanguage", MainMenuActivity.getDefaultLanguage(context));
		Locale locale = new Locale(language);
		// Changes the JVM default locale for the whole process, not only this screen.
		Locale.setDefault(locale);
		updateLanguageDir(context);
		// From API 24 a configuration context is created. Older versions update the shared
		// resources in place.
		if (currentApiVersion >= Build.VERSION_CODES.N) {
			return createLocaleContext(context, locale);
		} else {
			return updateLegacyLocale(context, locale);
		}
	}

	@TargetApi(Build.VERSION_CODES.N)
	private Context createLocaleContext(Context context, Locale locale) {
		// The locale is set on the resources' configuration, and a new context is built from it.
		// The returned context, not the argument, carries the language.
		Configuration configuration = context.getResources().getConfiguration();
		configuration.setLocale(locale);
		return context.createConfigurationContext(configuration);
	}

	/**
	 * Before API 24, the locale is written straight into the existing resources, and the same
	 * context is returned.
	 */
	private Context updateLegacyLocale(Context context, Locale locale) {
		Resources resources = context.getResources();
		Configuration configuration = resources.getConfiguration();
		configuration.locale = locale;
		resources.updateConfiguration(configuration, resources.getDisplayMetrics());
		return context;
	}
	
	/**
	 * Both storage permissions are requested together. onRequestPermissionsResult inspects only
	 * the first entry of the answer.
	 */
	private static final String[] EXTERNAL_PERMS = {
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Request code shared by both permission helpers and checked in onRequestPermissionsResult.
     * Answers with any other code are ignored here.
     */
    private static final int REQUEST_EXTERNAL = 225;
    
    @Override
    @SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to come before setContentView, or the platform throws. That is
		// why it precedes even super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.unlock_lesson);
		skipNextCheck = false;
		coinsText = (TextView) findViewById(R.id.coins);
				
		// Opens the coin and unlock store. The next lines depend on it.
		prefs = new PrefsStore(this, "besiPreferences", Preferences.getStoreKey(this), true);
		// Ads are loaded unless the "sini" entry equals "daabi" or the pro purchase is active. In
		// either of those cases the coin counter and its icon are hidden instead.
		if(!prefs.getString("sini").equals("daabi") && !BillingManager.proUnlocked) {
			loadInterstitialAd();
		} else {
		coinsText.setVisibility(View.GONE);
		findViewById(R.id.coins_icon).setVisibility(View.GONE);
		}
		
		// Volume keys adjust the music stream that the narration plays on.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		resumeAudio = false;
		lessonText = (TextView) findViewById(R.id.lesson);
		lessonInfoText = (TextView) findViewById(R.id.lesson_info);
		songTitleText = (TextView) findViewById(R.id.song_title);
		unlockWithRateButton = (Button) findViewById(R.id.unlock_with_rate);
		rateToUnlockButton = (Button) findViewById(R.id.rate_to_unlock);
		unlockButton = (Button) findViewById(R.id.unlock);
		slideImage = (ImageView) findViewById(R.id.icon);
		coinsRequiredText = (TextView) findViewById(R.id.coins_required);
		songIncludedText = (TextView) findViewById(R.id.song_included);
		// The completion listener drives the narration and song cycle in onCompletion.
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnCompletionListener(UnlockLesson.this);
		playCount = 0;
		textResources = getResources();
			
		Intent intent = getIntent();
		// Opened from a running lesson, the number comes from "lRunning", with 2 if absent, and
		// progress shows 0%.
		if(intent.hasExtra("lRunning")) {
			((TextView) findViewById(R.id.progress)).setText(textResources.getString(R.string.progress) + " : " + 0 + "%");
			lessonNumber = intent.getIntExtra("lRunning", 2);
			fromRunning = true;
			if(intent.hasExtra("isContinue")) {
				continued = true;
			}
		} else {
			fromRunning = false;
			// Opened from the menu, the number is the menu's selection. A continue request
			// replaces it with the saved lesson and shows the progress percentage passed in the
			// intent.
			lessonNumber = LessonsMenuActivity.selectedLesson;
			if(intent.hasExtra("isContinue")) {
				continued = true;
				lessonNumber = getSavedLesson();
				int progress = intent.getIntExtra("progress", 0);
				((TextView) findViewById(R.id.progress)).setText(textResources.getString(R.string.progress) + " : " + progress + "%");
			} else {
				continued = false;
				findViewById(R.id.progress).setVisibility(View.GONE);
			}
		}
		lessonText.setText(textResources.getString(R.string.lesson) + " " + lessonNumber);
		if(intent.hasExtra("lessonInfo")) {
			lessonInfoText.setText(intent.getStringExtra("lessonInfo"));
		}
		// Rated users, and everyone on lesson 1, see only the plain unlock button.
		if(prefs.getString("ratedToUnlock").equals("yes") || lessonNumber == 1) {
			rateToUnlockButton.setVisibility(View.GONE);
			unlockWithRateButton.setVisibility(View.GONE);
			unlockButton.setVisibility(View.VISIBLE);
		}
		// Lesson 1 is free. Every other lesson uses the stored unlock mark or the pro purchase.
		if(lessonNumber == 1) {
			unlocked = true;
		} else {
			unlocked = isLessonUnlocked();
		}
		if(unlocked) {
			showUnlockedState();
			coinsRequiredText.setVisibility(View.GONE);
		} else {
			// Lessons 1 to 10 cost 1000 coins, and lessons 11 and above cost 2000. Example: lesson
			// 12 shows 2000.
			coinCost = getSlideDuration();
			coinsRequiredText.setText(MainMenuActivity.formatCoins(coinCost));
		}
		coinsText.setText(MainMenuActivity.formatCoins(getCoins(UnlockLesson.this)));
		coinsText.setOnClickListener(UnlockLesson.this);
		unlockWithRateButton.setOnClickListener(UnlockLesson.this);
		rateToUnlockButton.setOnClickListener(UnlockLesson.this);
		unlockButton.setOnClickListener(UnlockLesson.this);
		findViewById(R.id.coins_icon).setOnClickListener(UnlockLesson.this);
		// The window is sized to 98% of the screen width and the full height. Example: 1080 px
		// gives 1058.4, which the cast truncates to 1058.
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		double screenWidth = metrics.widthPixels;
		double windowWidth = screenWidth * .98;
		getWindow().setLayout((int) windowWidth, LayoutParams.MATCH_PARENT);
		// Touches outside the window are ignored, so the screen closes only through the close
		// button, the back key or a launch.
		if(Build.VERSION.SDK_INT >= 11)
		setFinishOnTouchOutside(false);
		
		findViewById(R.id.close).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				closeLesson();
			}
		});
		
		// Keeping the screen on defaults to true when the setting was never saved.
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		if(sharedPreferences.getBoolean("prefKeepScreenOn", true))
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		audioEnabled = sharedPreferences.getBoolean("prefAudio", true);
		slideInAnimation = AnimationUtils.loadAnimation(UnlockLesson.this, R.anim.translate_right);
		// slideIndex must be 1 before setSlideCount, which calls showSlide and starts the first
		// slide.
		slideIndex = 1;
		pendingPlay = false;
		pendingResult = false;
		// Order matters. The language flags are set first, then the slide counts. Folders come
		// next, and loadLessonAudio and the download checks read them, so they must be resolved
		// before those run.
		applyLanguageFlags();
		setSlideCount();
		setupDirectories();
		// The warm-up files are fetched in the background when they are missing from the songs
		// folder.
		if(!LessonAudioDownloader.hasWarmupFiles(songsDirectory))
			LessonAudioDownloader.downloadWarmup(songsDirectory, false, UnlockLesson.this);
		loadLessonAudio();
		// Runs again now that the folders exist, because the call made from attachBaseContext
		// stored null.
		updateLanguageDir(this);
		ensureDownloaded();
	}
	
	/**
	 * Resets all nine flags and sets the one for the stored language. Example: "pt" leaves only
	 * isPortuguese true. An unknown code skips every case, so no flag is cleared.
	 */
	private void applyLanguageFlags() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		String language = prefs.getString("prefLanguage", MainMenuActivity.getDefaultLanguage(this));
		switch (language) {
		case "en":
			clearLanguageFlags();
			isEnglish = true;
			break;
		case "es":
			clearLanguageFlags();
			isSpanish = true;
			break;
		case "fr":
			clearLanguageFlags();
			isFrench = true;
			break;
		case "id":
			clearLanguageFlags();
			isIndonesian = true;
			break;
		case "pt":
			clearLanguageFlags();
			isPortuguese = true;
			break;
		case "ru":
			clearLanguageFlags();
			isRussian = true;
			break;
		case "de":
			clearLanguageFlags();
			isGerman = true;
			break;
		case "ar":
			clearLanguageFlags();
			isArabic = true;
			break;
		case "ja":
			clearLanguageFlags();
			isJapanese = true;
			break; 
		}
	}
	
	/**
	 * Each count equals the number of slide cases showSlide has for that lesson. Example: lesson
	 * 14 has 3 counts and 3 cases. A lesson outside 1 to 20 leaves the count at 0.
	 */
	private void setSlideCount() {
		switch (lessonNumber) {
		case 1: slideCount = 4; break;
		case 2: slideCount = 4; break;
		case 3: slideCount = 3; break;
		case 4: slideCount = 2; break;
		case 5: slideCount = 2; break;
		case 6: slideCount = 4; break;
		case 7: slideCount = 2; break;
		case 8: slideCount = 1; break;
		case 9: slideCount = 1; break;
		case 10: slideCount = 2; break;
		case 11: slideCount = 2; break;
		case 12: slideCount = 2; break;
		case 13: slideCount = 2; break;
		case 14: slideCount = 3; break;
		case 15: slideCount = 2; break;
		case 16: slideCount = 2; break;
		case 17: slideCount = 2; break;
		case 18: slideCount = 3; break;
		case 19: slideCount = 2; break;
		case 20: slideCount = 2; break;
	}
		// Draws slide 1 and starts the fade chain that keeps the slideshow running.
		showSlide();
	}
	
	/**
	 * Gives the coin price used for coinCost: 1000 up to lesson 10, and 2000 from lesson 11.
	 */
	private int getSlideDuration() {
		if(lessonNumber > 10)
			return 2000;
		else return 1000;
	}
	
	String englishDir, germanDir, spanishDir, frenchDir, indonesianDir, portugueseDir, russianDir, arabicDir, japaneseDir;

	/**
	 * Resolves the nine speech folders and the songs folder. From API 29 it uses the app's
	 * external files folder and returns early. Below that it joins a relative path to a detected
	 * storage volume or to primary external storage. A second pass then creates each folder and
	 * falls back to primary storage when creation fails.
	 */
	private void setupDirectories() {
		try {
			// From API 19 to 28 the relative paths sit under Android/data/<package>/RPT. Before
			// 19, and from 29 on, they are the short /RPT/... form.
			if(Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 29) {
				englishSpeechPath = "/Android/data/" + getPackageName() + "/RPT/.Speech/";
				frenchSpeechPath = "/Android/data/" + getPackageName() + "/RPT/.SpeechFrn/";
				spanishSpeechPath = "/Android/data/" + getPackageName() + "/RPT/.SpeechSpa/";
				indonesianSpeechPath = "/Android/data/" + getPackageName() + "/RPT/.SpeechIndo/";
				portugueseSpeechPath = "/Android/data/" + getPackageName() + "/RPT/.SpeechPt/";
				russianSpeechPath = "/Android/data/" + getPackageName() + "/RPT/.SpeechRuss/";
				germanSpeechPath = "/Android/data/" + getPackageName() + "/RPT/.SpeechDe/";
				arabicSpeechPath = "/Android/data/" + getPackageName() + "/RPT/.SpeechAr/";
				japaneseSpeechPath = "/Android/data/" + getPackageName() + "/RPT/.SpeechJa/";
				songsPath = "/Android/data/" + getPackageName() + "/RPT/.Songs/";
			} else {
				englishSpeechPath = "/RPT/.Speech/";
				frenchSpeechPath = "/RPT/.SpeechFrn/";
				spanishSpeechPath = "/RPT/.SpeechSpa/";
				indonesianSpeechPath = "/RPT/.SpeechIndo/";
				portugueseSpeechPath = "/RPT/.SpeechPt/";
				russianSpeechPath = "/RPT/.SpeechRuss/";
				germanSpeechPath = "/RPT/.SpeechDe/";
				arabicSpeechPath = "/RPT/.SpeechAr/";
				japaneseSpeechPath = "/RPT/.SpeechJa/";
				songsPath = "/RPT/.Songs/";
			}
			// From API 29, each folder is the app's external files folder followed by the short
			// path, for example <files>/RPT/.Speech/. The volume scan and the fallback pass are
			// skipped.
			if (Build.VERSION.SDK_INT >= 29) {
				File extDir = new File(getExternalFilesDir(null), "RPT/");
				if (!extDir.exists()) extDir.mkdirs();
				englishDir = getExternalFilesDir(null) + englishSpeechPath;
				File dir0 = new File(englishDir);
				if(!dir0.exists())
					dir0.mkdirs();
				frenchDir = getExternalFilesDir(null) + frenchSpeechPath;
				File dir1 = new File(frenchDir);
				if(!dir1.exists())
					dir1.mkdirs();
				spanishDir = getExternalFilesDir(null) + spanishSpeechPath;
				File dir2 = new File(spanishDir);
				if(!dir2.exists())
					dir2.mkdirs();
				indonesianDir = getExternalFilesDir(null) + indonesianSpeechPath;
				File dir3 = new File(indonesianDir);
				if(!dir3.exists())
					dir3.mkdirs();
				portugueseDir = getExternalFilesDir(null) + portugueseSpeechPath;
				File dir4 = new File(portugueseDir);
				if(!dir4.exists())
					dir4.mkdirs();
				russianDir = getExternalFilesDir(null) + russianSpeechPath;
				File dir5 = new File(russianDir);
				if(!dir5.exists())
					dir5.mkdirs();
				germanDir = getExternalFilesDir(null) + germanSpeechPath;
				File dir6 = new File(germanDir);
				if(!dir6.exists())
					dir6.mkdirs();
				arabicDir = getExternalFilesDir(null) + arabicSpeechPath;
				File dir7 = new File(arabicDir);
				if(!dir7.exists())
					dir7.mkdirs();
				japaneseDir = getExternalFilesDir(null) + japaneseSpeechPath;
				File dir8 = new File(japaneseDir);
				if(!dir8.exists())
					dir8.mkdirs();
				songsDirectory = getExternalFilesDir(null) + songsPath;
				File dir9 = new File(songsDirectory);
				if(!dir9.exists())
					dir9.mkdirs();
				currentSongsDir = songsDirectory;
				return;
			}
			// Detected volume paths are joined with no separator. One detected volume yields its
			// path unchanged, and none yields an empty string.
			StringBuilder builder = new StringBuilder();
			for (String s : UnlockLesson.getExternalStorageVolumes()) {
			    builder.append(s);
			}
			String externalDir = builder.toString();
			// The joined text is used as a root only when it is non-empty, contains a "/" and has
			// no "]". Otherwise, primary external storage is the root.
			if(!externalDir.equals("") && externalDir.contains("/") && !externalDir.contains("]")) {
				englishDir = externalDir + englishSpeechPath;
				frenchDir = externalDir + frenchSpeechPath;
				spanishDir = externalDir + spanishSpeechPath;
				indonesianDir = externalDir + indonesianSpeechPath;
				portugueseDir = externalDir + portugueseSpeechPath;
				russianDir = externalDir + russianSpeechPath;
				germanDir = externalDir + germanSpeechPath;
				arabicDir = externalDir + arabicSpeechPath;
				japaneseDir = externalDir + japaneseSpeechPath;
				songsDirectory = externalDir + songsPath;
			} else {
				englishDir = Environment.getExternalStorageDirectory().getAbsolutePath() + englishSpeechPath;
				frenchDir = Environment.getExternalStorageDirectory().getAbsolutePath() + frenchSpeechPath;
				spanishDir = Environment.getExternalStorageDirectory().getAbsolutePath() + spanishSpeechPath;
				indonesianDir = Environment.getExternalStorageDirectory().getAbsolutePath() + indonesianSpeechPath;
				portugueseDir = Environment.getExternalStorageDirectory().getAbsolutePath() + portugueseSpeechPath;
				russianDir = Environment.getExternalStorageDirectory().getAbsolutePath() + russianSpeechPath;
				germanDir = Environment.getExternalStorageDirectory().getAbsolutePath() + germanSpeechPath;
				arabicDir = Environment.getExternalStorageDirectory().getAbsolutePath() + arabicSpeechPath;
				japaneseDir = Environment.getExternalStorageDirectory().getAbsolutePath() + japaneseSpeechPath;
				songsDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + songsPath;
			}
		} catch (Exception ex) {
			englishDir = Environment.getExternalStorageDirectory().getAbsolutePath() + englishSpeechPath;
			frenchDir = Environment.getExternalStorageDirectory().getAbsolutePath() + frenchSpeechPath;
			spanishDir = Environment.getExternalStorageDirectory().getAbsolutePath() + spanishSpeechPath;
			indonesianDir = Environment.getExternalStorageDirectory().getAbsolutePath() + indonesianSpeechPath;
			portugueseDir = Environment.getExternalStorageDirectory().getAbsolutePath() + portugueseSpeechPath;
			russianDir = Environment.getExternalStorageDirectory().getAbsolutePath() + russianSpeechPath;
			germanDir = Environment.getExternalStorageDirectory().getAbsolutePath() + germanSpeechPath;
			arabicDir = Environment.getExternalStorageDirectory().getAbsolutePath() + arabicSpeechPath;
			japaneseDir = Environment.getExternalStorageDirectory().getAbsolutePath() + japaneseSpeechPath;
			songsDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + songsPath;
		}
		// Second pass, the same for every folder. A null path gets the primary-storage default,
		// then the folder is created. If it still does not exist, the path is switched to primary
		// storage and created again. Example: an unwritable card root sends englishDir to primary
		// storage.
		try {
			if (englishDir == null)
				englishDir = Environment.getExternalStorageDirectory().getAbsolutePath() + englishSpeechPath;
			File dir0 = new File(englishDir);
			if(!dir0.exists())
				dir0.mkdirs();
			if(!dir0.exists()) {
				englishDir = Environment.getExternalStorageDirectory().getAbsolutePath() + englishSpeechPath;
				dir0 = new File(englishDir);
				if(!dir0.exists())
					dir0.mkdirs();
			}
			if (frenchDir == null)
				frenchDir = Environment.getExternalStorageDirectory().getAbsolutePath() + frenchSpeechPath;
			File dir1 = new File(frenchDir);
			if(!dir1.exists())
				dir1.mkdirs();
			if(!dir1.exists()) {
				frenchDir = Environment.getExternalStorageDirectory().getAbsolutePath() + frenchSpeechPath;
				dir1 = new File(frenchDir);
				if(!dir1.exists())
					dir1.mkdirs();
			}
			if (spanishDir == null)
				spanishDir = Environment.getExternalStorageDirectory().getAbsolutePath() + spanishSpeechPath;
			File dir2 = new File(spanishDir);
			if(!dir2.exists())
				dir2.mkdirs();
			if(!dir2.exists()) {
				spanishDir = Environment.getExternalStorageDirectory().getAbsolutePath() + spanishSpeechPath;
				dir2 = new File(spanishDir);
				if(!dir2.exists())
					dir2.mkdirs();
			}
			if (indonesianDir == null)
				indonesianDir = Environment.getExternalStorageDirectory().getAbsolutePath() + indonesianSpeechPath;
			File dir3 = new File(indonesianDir);
			if(!dir3.exists())
				dir3.mkdirs();
			if(!dir3.exists()) {
				indonesianDir = Environment.getExternalStorageDirectory().getAbsolutePath() + indonesianSpeechPath;
				dir3 = new File(indonesianDir);
				if(!dir3.exists())
					dir3.mkdirs();
			}
			if (portugueseDir == null)
				portugueseDir = Environment.getExternalStorageDirectory().getAbsolutePath() + portugueseSpeechPath;
			File dir4 = new File(portugueseDir);
			if(!dir4.exists())
				dir4.mkdirs();
			if(!dir4.exists()) {
				portugueseDir = Environment.getExternalStorageDirectory().getAbsolutePath() + portugueseSpeechPath;
				dir4 = new File(portugueseDir);
				if(!dir4.exists())
					dir4.mkdirs();
			}
			if (russianDir == null)
				russianDir = Environment.getExternalStorageDirectory().getAbsolutePath() + russianSpeechPath;
			File dir5 = new File(russianDir);
			if(!dir5.exists())
				dir5.mkdirs();
			if(!dir5.exists()) {
				russianDir = Environment.getExternalStorageDirectory().getAbsolutePath() + russianSpeechPath;
				dir5 = new File(russianDir);
				if(!dir5.exists())
					dir5.mkdirs();
			}
			if (germanDir == null)
				germanDir = Environment.getExternalStorageDirectory().getAbsolutePath() + germanSpeechPath;
			File dir6 = new File(germanDir);
			if(!dir6.exists())
				dir6.mkdirs();
			if(!dir6.exists()) {
				germanDir = Environment.getExternalStorageDirectory().getAbsolutePath() + germanSpeechPath;
				dir6 = new File(germanDir);
				if(!dir6.exists())
					dir6.mkdirs();
			}
			if (arabicDir == null)
				arabicDir = Environment.getExternalStorageDirectory().getAbsolutePath() + arabicSpeechPath;
			File dir7 = new File(arabicDir);
			if(!dir7.exists())
				dir7.mkdirs();
			if(!dir7.exists()) {
				arabicDir = Environment.getExternalStorageDirectory().getAbsolutePath() + arabicSpeechPath;
				dir7 = new File(arabicDir);
				if(!dir7.exists())
					dir7.mkdirs();
			}
			if (japaneseDir == null)
				japaneseDir = Environment.getExternalStorageDirectory().getAbsolutePath() + japaneseSpeechPath;
			File dir8 = new File(japaneseDir);
			if(!dir8.exists())
				dir8.mkdirs();
			if(!dir8.exists()) {
				japaneseDir = Environment.getExternalStorageDirectory().getAbsolutePath() + japaneseSpeechPath;
				dir8 = new File(japaneseDir);
				if(!dir8.exists())
					dir8.mkdirs();
			}
			if (songsDirectory == null)
				songsDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + songsPath;
			File dir9 = new File(songsDirectory);
			if(!dir9.exists())
				dir9.mkdirs();
			if(!dir9.exists()) {
				songsDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + songsPath;
				dir9 = new File(songsDirectory);
				if(!dir9.exists())
					dir9.mkdirs();
			}
		} catch (Exception ex) { ex.printStackTrace(); }
		// Published for other screens. This runs after the fallback pass, so it holds the final
		// songs path.
		currentSongsDir = songsDirectory;
	}

	String englishSpeechPath, frenchSpeechPath, spanishSpeechPath, portugueseSpeechPath, indonesianSpeechPath, russianSpeechPath, germanSpeechPath, arabicSpeechPath, japaneseSpeechPath;
	String songsPath;

	/**
	 * Lists candidate storage mount points by running the mount command and keeping writable
	 * vold-managed volumes. If the command fails, its output stays empty and an empty set is
	 * returned. The set also removes duplicates.
	 */
	public static HashSet<String> getExternalStorageVolumes() {
	    HashSet<String> volumes = new HashSet<>();
	    Process p;
	    String prop = "";
	    try {
	        p = new ProcessBuilder().command("mount").redirectErrorStream(true).start();
	        // The process is waited on before its output is read. The reads then collect
	        // everything it printed, stderr included, because error output is redirected.
	        p.waitFor();
	        final InputStream is = p.getInputStream();
	        byte[] buffer = new byte[1024];
	        int count;
	        while ((count = is.read(buffer)) != -1) {
	            prop = prop + new String(buffer, 0, count);
	        }
	        is.close();
	    } catch (Exception ex) {
	        ex.printStackTrace();
	    }
	    final String[] lines = prop.split("\n");
	    for (String line : lines) {
	        // Lines mentioning asec are skipped, checked case-insensitively.
	        if (!line.toLowerCase(Locale.US).contains("asec")) {
	            // The line must contain "vold", then one of the listed file system names, then
	            // "rw", in that order and ignoring case. Example: "/dev/block/vold/x /mnt/card
	            // vfat rw" passes.
	            if(line.matches("(?i).*vold.*(vfat|ntfs|exfat|fat32|ext3|ext4).*rw.*")) {
	                String[] words = line.split(" ");
	                for (String word : words) {
	                    // From a matching line, keeps each word that starts with "/" and does not
	                    // contain "vold". In the example above only "/mnt/card" is added.
	                    if (!word.startsWith("/")) continue;
	                    if (word.toLowerCase(Locale.US).contains("vold")) continue;
	                    volumes.add(word);
	                }
	            }
	        }
	    }
		return volumes;
	}
	
	/**
	 * Gives the approximate download size for a lesson as text. Lessons 2, 10, 14 and 20, and any
	 * number outside 1 to 20, use the 0.4 default. Example: lesson 6 gives "(0.6MB)" and lesson 1
	 * gives "(0.43MB)".
	 */
	public static String formatLessonSize(int lessonNumber, String languageDir) {
		double size = .4;
		
		switch(lessonNumber) {
		case 1:
			size = .43;
			break;
		case 2:
			break;
		case 3:
			size = .3;
			break;
		case 4:
			size = .2;
			break;
		case 5:
			size = .1;
			break;
		case 6:
			size = .6;
			break;
		case 7:
			size = .35;
			break;
		case 8:
			size = .2;
			break;
		case 9:
			size = .3;
			break;
		case 10:
			break;
		case 11:
			size = .5;
			break;
		case 12:
			size = .42;
			break;
		case 13:
			size = .3;
			break;
		case 14:
			break;
		case 15:
			size = .5;
			break;
		case 16:
			size = .6;
			break;
		case 17:
			size = .36;
			break;
		case 18:
			size = .55;
			break;
		case 19:
			size = .34;
			break;
		case 20:
			break;
		}
		return "(" + size + "MB)";
	}
	
	/**
	 * The message states how many coins are missing, and the single button opens the store. The
	 * dialog has no negative button, so it is closed by back or an outside touch.
	 */
	private void showNotEnoughCoinsDialog(int coinDifference) {
		AlertDialog.Builder builder;
		if(Build.VERSION.SDK_INT >= 11)
			builder = new AlertDialog.Builder(UnlockLesson.this, R.style.WhiteDialogTheme);
		else
			builder = new AlertDialog.Builder(UnlockLesson.this);
			builder.setTitle(textResources.getString(R.string.get_more_coins));
			builder.setIcon(R.drawable.coin_one);
			builder.setMessage(textResources.getString(R.string.you_need) + " " + coinDifference + " " + textResources.getString(R.string.more_coins));
			builder.setPositiveButton(textResources.getString(R.string.get_coins), new DialogInterface.OnClickListener() {
				
				@Override
				@SuppressLint("NewApi")
				public void onClick(DialogInterface dialog, int which) {
					openStore();
				}
			});
		builder.show();
	}
	
	/**
	 * Hides both rate buttons, shows the main button with a new label, and enlarges its text to 22
	 * sp.
	 */
	private void showUnlockedState() {
		rateToUnlockButton.setVisibility(View.GONE);
		unlockWithRateButton.setVisibility(View.GONE);
		unlockButton.setVisibility(View.VISIBLE);
		unlockButton.setText(textResources.getString(R.string.piano_songs_title_one));
		unlockButton.setTextSize(22);
	}
	
	/**
	 * On API 23 to 32 without storage permission, it asks first and marks pendingPlay so that the
	 * permission answer launches the game. Otherwise, missing audio shows the download dialog.
	 * With everything present, it starts the game, shows an ad, stops the narration and closes.
	 */
	private void startLesson() {
		if(Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT < 33
				&& (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
				|| checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
			requestStorageAccess();
			pendingPlay = true;
		} else if(!isLessonDownloaded()) {
			showDownloadDialog();
		} else {
			if(continued)
				LessonsMenuActivity.startFromBeginning = false;
			else
				LessonsMenuActivity.startFromBeginning = true;
			Intent intent;
			if(PianoSelector.isTouchMode) {
				intent = new Intent(UnlockLesson.this, AndroidBandGame.class);
			} else {
				intent = new Intent(UnlockLesson.this, AndroidBandGameMidi.class);
			}
			intent.putExtra("isLessons", "");
			startActivity(intent);
			showInterstitialAd();
			try {
				if(mediaPlayer != null)
					mediaPlayer.reset();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			finish();
		}
	}

	/**
	 * Asks the current language's downloader whether this lesson's audio is on disk. The result is
	 * false when no language flag is set or the lesson is outside 1 to 20, unless skipNextCheck
	 * applies.
	 */
	private boolean isLessonDownloaded() {
		boolean downloaded = false;
		// Without storage permission the audio cannot be checked, so it counts as present
		if(Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT < 33)
			if(checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
					|| checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
				return true;
		// Each case passes the lesson's language folder to that language's own check. The check
		// names differ per language, but each case tests the files for the same lesson.
		switch (lessonNumber) {
			// Lesson 1 narration plays from bundled assets in loadLessonAudio, yet this check
			// still consults the downloaders, so lesson 1 can also prompt a download.
			case 1:
				if(isEnglish)
					downloaded = LessonAudioDownloader.hasLesson1Files(englishDir);
				else if(isFrench)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonDownloader3.hasAllLessonOne(frenchDir);
				else if(isSpanish)
					downloaded = DirectLessonUrls.hasLessonOneFiles(spanishDir);
				else if(isPortuguese)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader3.isKeyboardLessonCached(portugueseDir);
				else if(isIndonesian)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader2.hasLesson1Files(indonesianDir);
				else if(isRussian)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader4.isKeyboardDownloaded(russianDir);
				else if(isGerman)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonDownloader2.hasKeyboardFiles(germanDir);
				else if(isArabic)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonDownloader.hasLesson1Files(arabicDir);
				else if(isJapanese)
					downloaded = com.belrevex.realpianoteacher.downloaders.AudioDownloader.isLessonOneDownloaded(japaneseDir);
				break;
			case 2:
				if(isEnglish)
					downloaded = LessonAudioDownloader.hasLesson2Files(englishDir);
				else if(isFrench)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonDownloader3.hasAllLeftHandC(frenchDir);
				else if(isSpanish)
					downloaded = DirectLessonUrls.hasLeftHandCFiles(spanishDir);
				else if(isPortuguese)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader3.isLeftHandCached(portugueseDir);
				else if(isIndonesian)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader2.hasLeftHandFiles(indonesianDir);
				else if(isRussian)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader4.isLeftHandDownloaded(russianDir);
				else if(isGerman)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonDownloader2.hasLeftHandCFiles(germanDir);
				else if(isArabic)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonDownloader.hasLesson2Files(arabicDir);
				else if(isJapanese)
					downloaded = com.belrevex.realpianoteacher.downloaders.AudioDownloader.isLeftHandDownloaded(japaneseDir);
				break;
			case 3:
				if(isEnglish)
					downloaded = LessonAudioDownloader.hasLesson3Files(englishDir);
				else if(isFrench)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonDownloader3.hasAllRightLeftHand(frenchDir);
				else if(isSpanish)
					downloaded = DirectLessonUrls.hasGrandStaffFiles(spanishDir);
				else if(isPortuguese)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader3.isHandPositionCached(portugueseDir);
				else if(isIndonesian)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader2.hasTimeSignatureFiles(indonesianDir);
				else if(isRussian)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader4.isStaffTimeDownloaded(russianDir);
				else if(isGerman)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonDownloader2.hasGrandStaffFiles(germanDir);
				else if(isArabic)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonDownloader.hasLesson3Files(arabicDir);
				else if(isJapanese)
					downloaded = com.belrevex.realpianoteacher.downloaders.AudioDownloader.isTimeSignatureDownloaded(japaneseDir);
				break;
			case 4:
				if(isEnglish)
					downloaded = LessonAudioDownloader.hasLesson4Files(englishDir);
				else if(isFrench)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonDownloader3.hasAllTimeSignatures(frenchDir);
				else if(isSpanish)
					downloaded = DirectLessonUrls.hasTimeSignatureFiles(spanishDir);
				else if(isPortuguese)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader3.isMeasureCached(portugueseDir);
				else if(isIndonesian)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader2.hasMeasureFiles(indonesianDir);
				else if(isRussian)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader4.isMeasureDownloaded(russianDir);
				else if(isGerman)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonDownloader2.hasTimeSignatureFiles(germanDir);
				else if(isArabic)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonDownloader.hasLesson4Files(arabicDir);
				else if(isJapanese)
					downloaded = com.belrevex.realpianoteacher.downloaders.AudioDownloader.isBarLinesDownloaded(japaneseDir);
				break;
			case 5:
				if(isEnglish)
					downloaded = LessonAudioDownloader.hasLesson5Files(englishDir);
				else if(isFrench)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonDownloader3.hasAllNoteNames(frenchDir);
				else if(isSpanish)
					downloaded = DirectLessonUrls.hasBassStaffFiles(spanishDir);
				else if(isPortuguese)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader3.isNotesBelowCached(portugueseDir);
				else if(isIndonesian)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader2.hasNoteSpacingFiles(indonesianDir);
				else if(isRussian)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader4.isTrebleStaffDownloaded(russianDir);
				else if(isGerman)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonDownloader2.hasNoteNamingFiles(germanDir);
				else if(isArabic)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonDownloader.hasLesson5Files(arabicDir);
				else if(isJapanese)
					downloaded = com.belrevex.realpianoteacher.downloaders.AudioDownloader.isTrebleStaffDownloaded(japaneseDir);
				break;
			case 6:
				if(isEnglish)
					downloaded = LessonAudioDownloader.hasLesson6Files(englishDir);
				else if(isFrench)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonDownloader3.hasAllMelodicIntervals(frenchDir);
				else if(isSpanish)
					downloaded = DirectLessonUrls.hasMelodicIntervalFiles(spanishDir);
				else if(isPortuguese)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader3.isIntervalsCached(portugueseDir);
				else if(isIndonesian)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader2.hasIntervalFiles(indonesianDir);
				else if(isRussian)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader4.isIntervalsDownloaded(russianDir);
				else if(isGerman)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonDownloader2.hasIntervalFiles(germanDir);
				else if(isArabic)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonDownloader.hasLesson6Files(arabicDir);
				else if(isJapanese)
					downloaded = com.belrevex.realpianoteacher.downloaders.AudioDownloader.isMelodicIntervalsDownloaded(japaneseDir);
				break;
			case 7:
				if(isEnglish)
					downloaded = LessonAudioDownloader.hasLesson7Files(englishDir);
				else if(isFrench)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonDownloader3.hasAllHarmonicIntervals(frenchDir);
				else if(isSpanish)
					downloaded = DirectLessonUrls.hasHarmonicIntervalFiles(spanishDir);
				else if(isPortuguese)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader3.isHarmonicIntervalsCached(portugueseDir);
				else if(isIndonesian)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader2.hasHarmonicIntervalFiles(indonesianDir);
				else if(isRussian)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader4.isHarmonicDownloaded(russianDir);
				else if(isGerman)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonDownloader2.hasHarmonicIntervalFiles(germanDir);
				else if(isArabic)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonDownloader.hasLesson7Files(arabicDir);
				else if(isJapanese)
					downloaded = com.belrevex.realpianoteacher.downloaders.AudioDownloader.isHarmonicIntervalsDownloaded(japaneseDir);
				break;
			case 8:
				if(isEnglish)
					downloaded = LessonAudioDownloader.hasLesson8Files(englishDir);
				else if(isFrench)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonDownloader3.hasAllMelodicFourths(frenchDir);
				else if(isSpanish)
					downloaded = DirectLessonUrls.hasMelodicFourthFiles(spanishDir);
				else if(isPortuguese)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader3.isMelodicFourthsCached(portugueseDir);
				else if(isIndonesian)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader2.hasFourthsFifthsFiles(indonesianDir);
				else if(isRussian)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader4.isFourthsFifthsDownloaded(russianDir);
				else if(isGerman)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonDownloader2.hasMelodicIntervalFiles(germanDir);
				else if(isArabic)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonDownloader.hasLesson8Files(arabicDir);
				else if(isJapanese)
					downloaded = com.belrevex.realpianoteacher.downloaders.AudioDownloader.isMelodicFourthsDownloaded(japaneseDir);
				break;
			case 9:
				if(isEnglish)
					downloaded = LessonAudioDownloader.hasLesson9Files(englishDir);
				else if(isFrench)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonDownloader3.hasAllHarmonicFourths(frenchDir);
				else if(isSpanish)
					downloaded = DirectLessonUrls.hasHarmonicFourthFiles(spanishDir);
				else if(isPortuguese)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader3.isHarmonicFourthsCached(portugueseDir);
				else if(isIndonesian)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader2.hasHarmonicFourthsFiles(indonesianDir);
				else if(isRussian)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader4.isHarmonicJingleDownloaded(russianDir);
				else if(isGerman)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonDownloader2.hasHarmonicFiles(germanDir);
				else if(isArabic)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonDownloader.hasLesson9Files(arabicDir);
				else if(isJapanese)
					downloaded = com.belrevex.realpianoteacher.downloaders.AudioDownloader.isHarmonicFourthsDownloaded(japaneseDir);
				break;
			case 10:
				if(isEnglish)
					downloaded = LessonAudioDownloader.hasLesson10Files(englishDir);
				else if(isFrench)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonDownloader3.hasAllCChords(frenchDir);
				else if(isSpanish)
					downloaded = DirectLessonUrls.hasChordFiles(spanishDir);
				else if(isPortuguese)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader3.isChordsCached(portugueseDir);
				else if(isIndonesian)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader2.hasCMajorChordFiles(indonesianDir);
				else if(isRussian)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader4.isCMajorDownloaded(russianDir);
				else if(isGerman)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonDownloader2.hasCMajorChordFiles(germanDir);
				else if(isArabic)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonDownloader.hasLesson10FilesX(arabicDir);
				else if(isJapanese)
					downloaded = com.belrevex.realpianoteacher.downloaders.AudioDownloader.isCMajorChordDownloaded(japaneseDir);
				break;
			case 11:
				if(isEnglish)
					downloaded = LessonAudioDownloader.hasIntroBLhFiles(englishDir);
				else if(isFrench)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonDownloader3.hasAllBLeftHand(frenchDir);
				else if(isSpanish)
					downloaded = DirectLessonUrls.hasLeftHandBFiles(spanishDir);
				else if(isPortuguese)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader3.isBLeftHandCached(portugueseDir);
				else if(isIndonesian)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader2.hasBLeftHandFiles(indonesianDir);
				else if(isRussian)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader4.isBLhDownloaded(russianDir);
				else if(isGerman)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonDownloader2.hasBFiles(germanDir);
				else if(isArabic)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonDownloader.hasLesson11Files(arabicDir);
				else if(isJapanese)
					downloaded = com.belrevex.realpianoteacher.downloaders.AudioDownloader.isBLeftHandDownloaded(japaneseDir);
				break;
			case 12:
				if(isEnglish)
					downloaded = LessonAudioDownloader.hasLesson12Files(englishDir);
				else if(isFrench)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonDownloader3.hasAllBRightHand(frenchDir);
				else if(isSpanish)
					downloaded = DirectLessonUrls.hasRightHandBFiles(spanishDir);
				else if(isPortuguese)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader3.isBNoteCached(portugueseDir);
				else if(isIndonesian)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader2.hasBRightHandFiles(indonesianDir);
				else if(isRussian)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader4.isBRhDownloaded(russianDir);
				else if(isGerman)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonDownloader2.hasBRhFiles(germanDir);
				else if(isArabic)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonDownloader.hasLesson12Files(arabicDir);
				else if(isJapanese)
					downloaded = com.belrevex.realpianoteacher.downloaders.AudioDownloader.isBRightHandDownloaded(japaneseDir);
				break;
			case 13:
				if(isEnglish)
					downloaded = LessonAudioDownloader.hasLesson13Files(englishDir);
				else if(isFrench)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonDownloader3.hasAllGChord(frenchDir);
				else if(isSpanish)
					downloaded = DirectLessonUrls.hasChordSymbolFiles(spanishDir);
				else if(isPortuguese)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader3.isGChordCached(portugueseDir);
				else if(isIndonesian)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader2.hasGChordFiles(indonesianDir);
				else if(isRussian)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader4.isGChordDownloaded(russianDir);
				else if(isGerman)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonDownloader2.hasConstructionFiles(germanDir);
				else if(isArabic)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonDownloader.hasLesson13Files(arabicDir);
				else if(isJapanese)
					downloaded = com.belrevex.realpianoteacher.downloaders.AudioDownloader.isGChordDownloaded(japaneseDir);
				break;
			case 14:
				if(isEnglish)
					downloaded = LessonAudioDownloader.hasLesson14Files(englishDir);
				else if(isFrench)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonDownloader3.hasAllNewTimeSignature(frenchDir);
				else if(isSpanish)
					downloaded = DirectLessonUrls.hasRhythmFiles(spanishDir);
				else if(isPortuguese)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader3.isTimeSignatureCached(portugueseDir);
				else if(isIndonesian)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader2.hasDynamicsFiles(indonesianDir);
				else if(isRussian)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader4.isDynamicsDownloaded(russianDir);
				else if(isGerman)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonDownloader2.hasRhythmFiles(germanDir);
				else if(isArabic)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonDownloader.hasLesson14Files(arabicDir);
				else if(isJapanese)
					downloaded = com.belrevex.realpianoteacher.downloaders.AudioDownloader.isDynamicsDownloaded(japaneseDir);
				break;
			case 15:
				if(isEnglish)
					downloaded = LessonAudioDownloader.hasIntroALhFiles(englishDir);
				else if(isFrench)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonDownloader3.hasAllALeftHand(frenchDir);
				else if(isSpanish)
					downloaded = DirectLessonUrls.hasLeftHandAFiles(spanishDir);
				else if(isPortuguese)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader3.isALeftHandCached(portugueseDir);
				else if(isIndonesian)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader2.hasALeftHandFiles(indonesianDir);
				else if(isRussian)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader4.isALhDownloaded(russianDir);
				else if(isGerman)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonDownloader2.hasLeftHandAFiles(germanDir);
				else if(isArabic)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonDownloader.hasLesson15Files(arabicDir);
				else if(isJapanese)
					downloaded = com.belrevex.realpianoteacher.downloaders.AudioDownloader.isALeftHandDownloaded(japaneseDir);
				break;
			case 16:
				if(isEnglish)
					downloaded = LessonAudioDownloader.hasLesson16Files(englishDir);
				else if(isFrench)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonDownloader3.hasAllARightHand(frenchDir);
				else if(isSpanish)
					downloaded = DirectLessonUrls.hasRightHandFiles(spanishDir);
				else if(isPortuguese)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader3.isRightHandCached(portugueseDir);
				else if(isIndonesian)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader2.hasRightHandFiles(indonesianDir);
				else if(isRussian)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader4.isRightHandDownloaded(russianDir);
				else if(isGerman)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonDownloader2.hasRightHandFiles(germanDir);
				else if(isArabic)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonDownloader.hasLesson16Files(arabicDir);
				else if(isJapanese)
					downloaded = com.belrevex.realpianoteacher.downloaders.AudioDownloader.isARightHandDownloaded(japaneseDir);
				break;
			case 17:
				if(isEnglish)
					downloaded = LessonAudioDownloader.hasLesson17Files(englishDir);
				else if(isFrench)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonDownloader3.hasAllFMajorChord(frenchDir);
				else if(isSpanish)
					downloaded = DirectLessonUrls.hasFMajorChordFiles(spanishDir);
				else if(isPortuguese)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader3.isFMajorChordCached(portugueseDir);
				else if(isIndonesian)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader2.hasFMajorFiles(indonesianDir);
				else if(isRussian)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader4.isFMajorDownloaded(russianDir);
				else if(isGerman)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonDownloader2.hasFMajorFiles(germanDir);
				else if(isArabic)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonDownloader.hasLesson17Files(arabicDir);
				else if(isJapanese)
					downloaded = com.belrevex.realpianoteacher.downloaders.AudioDownloader.isFMajorChordDownloaded(japaneseDir);
				break;
			case 18:
				if(isEnglish)
					downloaded = LessonAudioDownloader.hasGPositionFiles(englishDir);
				else if(isFrench)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonDownloader3.hasAllGPosition(frenchDir);
				else if(isSpanish)
					downloaded = DirectLessonUrls.hasGPositionFiles(spanishDir);
				else if(isPortuguese)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader3.isGPositionCached(portugueseDir);
				else if(isIndonesian)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader2.hasGPositionFiles(indonesianDir);
				else if(isRussian)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader4.isGPositionDownloaded(russianDir);
				else if(isGerman)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonDownloader2.hasGPositionFiles(germanDir);
				else if(isArabic)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonDownloader.hasLesson18Files(arabicDir);
				else if(isJapanese)
					downloaded = com.belrevex.realpianoteacher.downloaders.AudioDownloader.isGPositionDownloaded(japaneseDir);
				break;
			case 19:
				if(isEnglish)
					downloaded = LessonAudioDownloader.hasLesson19Files(englishDir);
				else if(isFrench)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonDownloader3.hasAllWritingGPosition(frenchDir);
				else if(isSpanish)
					downloaded = DirectLessonUrls.hasWritingGPositionFiles(spanishDir);
				else if(isPortuguese)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader3.isWritingCached(portugueseDir);
				else if(isIndonesian)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader2.hasSharpSignFiles(indonesianDir);
				else if(isRussian)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader4.isWritingSharpDownloaded(russianDir);
				else if(isGerman)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonDownloader2.hasSharpFiles(germanDir);
				else if(isArabic)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonDownloader.hasLesson19Files(arabicDir);
				else if(isJapanese)
					downloaded = com.belrevex.realpianoteacher.downloaders.AudioDownloader.isSharpSignDownloaded(japaneseDir);
				break;
			case 20:
				if(isEnglish)
					downloaded = LessonAudioDownloader.hasLesson20Files(englishDir);
				else if(isFrench)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonDownloader3.hasAllFingersAgility(frenchDir);
				else if(isSpanish)
					downloaded = DirectLessonUrls.hasFingerExerciseFiles(spanishDir);
				else if(isPortuguese)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader3.isFingerExerciseCached(portugueseDir);
				else if(isIndonesian)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader2.hasFingerFiles(indonesianDir);
				else if(isRussian)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader4.isFingersDownloaded(russianDir);
				else if(isGerman)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonDownloader2.hasFingerFiles(germanDir);
				else if(isArabic)
					downloaded = com.belrevex.realpianoteacher.downloaders.LessonDownloader.hasLesson20Files(arabicDir);
				else if(isJapanese)
					downloaded = com.belrevex.realpianoteacher.downloaders.AudioDownloader.isFingerExerciseDownloaded(japaneseDir);
				break;
		}
		// The override is consumed on use, so only one check is bypassed.
		if(skipNextCheck) {
			downloaded = true;
			skipNextCheck = false;
		}
		return downloaded;
	}
	
	/**
	 * Loads a full-screen ad into interstitialAd. A failed load clears the field and starts a new
	 * load right away. After an ad is dismissed, the next one is loaded. After a failure to show,
	 * the field is cleared and no new load starts.
	 */
	public void loadInterstitialAd() {
		InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {

			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError) {
				interstitialAd = null;
				loadInterstitialAd();
			}

			@Override
			public void onAdLoaded(InterstitialAd ad) {
				interstitialAd = ad;
				// The content callback is attached as soon as the ad loads, so dismissal and show
				// failures are handled however the ad is later shown.
				interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
					
					@Override
					public void onAdDismissedFullScreenContent() {
						interstitialAd = null;
						loadInterstitialAd();
					}
					
					@Override
					public void onAdFailedToShowFullScreenContent(AdError adError) {
						interstitialAd = null;
					}
					
					@Override
					public void onAdShowedFullScreenContent() {
						
					}
				});
			}
		});
	}
	
	/**
	 * From the menu, the selection is cleared to -1 so that returning to the menu shows no chosen
	 * lesson. The screen finishes before the ad is shown.
	 */
	private void closeLesson() {
		if(!fromRunning)
			LessonsMenuActivity.selectedLesson = -1;
		finish();
		showInterstitialAd();
	}
	
	/**
	 * Does nothing until an ad has loaded. The ad is shown on this screen even while it is
	 * finishing.
	 */
	private void showInterstitialAd() {
		if(interstitialAd != null)
			interstitialAd.show(this);
	}
	
	/**
	 * Offers to fetch this lesson's audio or to continue without it. The message reads the
	 * download prompt, the lesson number and the size, for example "… 6 (0.6MB)".
	 */
	private void showDownloadDialog() {
		AlertDialog.Builder builder;
		if(Build.VERSION.SDK_INT >= 11)
			builder = new AlertDialog.Builder(UnlockLesson.this, R.style.WhiteDialogTheme);
		else
			builder = new AlertDialog.Builder(UnlockLesson.this);
			builder.setTitle(textResources.getString(R.string.audio_lesson));
			try {
				// The icon is the top-left 45x45 area of speech_on.png. Failures are ignored, and
				// the dialog then has no icon.
				builder.setIcon(new BitmapDrawable(getResources(), loadCroppedAsset("speech_on.png", 0, 0, 45, 45)));
			} catch (Exception ex) {}
			builder.setMessage(textResources.getString(R.string.download_audio_lesson) + " " + lessonNumber + " " + UnlockLesson.formatLessonSize(lessonNumber, selectedDir));
			builder.setPositiveButton(textResources.getString(R.string.yes), new DialogInterface.OnClickListener() {
	
				@Override
				@SuppressLint("NewApi")
				public void onClick(DialogInterface dialog, int which) {
					// On API 23 to 32 without permission, "yes" only asks for it, and the user
					// must press again afterwards. Otherwise the download starts when a network is
					// available; without one, a toast asks the user to connect.
					if(Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT < 33) {
						if(checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
								|| checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
							requestStoragePermission();
					} else {
						if(!isNetworkAvailable()) {
							Toast toast = Toast.makeText(UnlockLesson.this, textResources.getString(R.string.connect_to_net), Toast.LENGTH_LONG);
							toast.show();
						} else {
							startDownload();
						}
					}
				} else {
					if(!isNetworkAvailable()) {
						Toast toast = Toast.makeText(UnlockLesson.this, textResources.getString(R.string.connect_to_net), Toast.LENGTH_LONG);
						toast.show();
					} else {
						startDownload();
					}
			}
				}
			});
			builder.setNegativeButton(textResources.getString(R.string.no_skip_audio), new DialogInterface.OnClickListener() {
				
				@Override
				@SuppressLint("NewApi")
				public void onClick(DialogInterface dialog, int which) {
					// Continuing without audio follows the same two exits as a normal start: the
					// result goes back to a running lesson, or the game is launched from the menu.
					if(fromRunning) {
						Intent intent = getIntent();
						intent.putExtra("unlockedLesson", lessonNumber);
						setResult(RESULT_OK, intent);
						showInterstitialAd();
						finish();
					} else {
						if(continued)
							LessonsMenuActivity.startFromBeginning = false;
						else
							LessonsMenuActivity.startFromBeginning = true;
							Intent intent;
							if(PianoSelector.isTouchMode) {
								intent = new Intent(UnlockLesson.this, AndroidBandGame.class);
							} else {
								intent = new Intent(UnlockLesson.this, AndroidBandGameMidi.class);
							}
							intent.putExtra("isLessons", "");
							startActivity(intent);
							showInterstitialAd();
							finish();
							try {
								if(mediaPlayer != null)
									mediaPlayer.reset();
							} catch (Exception ex) {
								ex.printStackTrace();
							}
					}
				}
			});
		builder.show();
	}
	
	/**
	 * Starts the lesson download through the active language's downloader, passing its folder and
	 * this screen as context. With no language flag set, nothing starts.
	 */
	private void startDownload() {
		if(isEnglish)
			LessonAudioDownloader.downloadLessonWithDialog(lessonNumber, englishDir, UnlockLesson.this);
		else if(isFrench)
			com.belrevex.realpianoteacher.downloaders.LessonDownloader3.downloadLessonGroup(lessonNumber, frenchDir, UnlockLesson.this);
		else if(isSpanish)
			DirectLessonUrls.downloadLesson(lessonNumber, spanishDir, UnlockLesson.this);
		else if(isPortuguese)
			com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader3.downloadLessonWithDialog(lessonNumber, portugueseDir, UnlockLesson.this);
		else if(isIndonesian)
			com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader2.startLessonDownload(lessonNumber, indonesianDir, UnlockLesson.this);
		else if(isRussian)
			com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader4.downloadSetWithDialog(lessonNumber, russianDir, UnlockLesson.this);
		else if(isGerman)
			com.belrevex.realpianoteacher.downloaders.LessonDownloader2.downloadLessonNumber(lessonNumber, germanDir, UnlockLesson.this);
		else if(isArabic)
			com.belrevex.realpianoteacher.downloaders.LessonDownloader.startLessonDownload(lessonNumber, arabicDir, UnlockLesson.this);
		else if(isJapanese)
			com.belrevex.realpianoteacher.downloaders.AudioDownloader.downloadLessonByNumber(lessonNumber, japaneseDir, UnlockLesson.this);
	}
	
	/**
	 * Prefetches lesson info narration in the background: the first batch whenever it is missing,
	 * and the second batch once "prefLessonsStarted" reaches 9. That setting defaults to 1, so the
	 * second batch is skipped until then. Example: a value of 9 fetches both.
	 */
	private void ensureDownloaded() {
		if(isEnglish) {
			if(!LessonAudioDownloader.hasLessonInfoFiles(englishDir))
				LessonAudioDownloader.downloadLessonInfo(englishDir);
		} else if(isFrench) {
			if(!com.belrevex.realpianoteacher.downloaders.LessonDownloader3.hasAllLessonInfo(frenchDir))
				com.belrevex.realpianoteacher.downloaders.LessonDownloader3.downloadLessonInfo(frenchDir);
		} else if(isSpanish) {
			if(!DirectLessonUrls.hasLessonInfoFiles(spanishDir))
				DirectLessonUrls.downloadLessonInfo(spanishDir);
		} else if(isPortuguese) {
			if(!com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader3.isLessonInfoACached(portugueseDir))
				com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader3.downloadLessonInfoA(portugueseDir);
		} else if(isIndonesian) {
			if(!com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader2.hasEarlyLessonFiles(indonesianDir))
				com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader2.downloadEarlyLessonFiles(indonesianDir);
		} else if(isRussian) {
			if(!com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader4.isLessonsTwoToTenDownloaded(russianDir))
				com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader4.downloadLessonsTwoToTen(russianDir);
		} else if(isGerman) {
			if(!com.belrevex.realpianoteacher.downloaders.LessonDownloader2.hasLessonTwoFiles(germanDir))
				com.belrevex.realpianoteacher.downloaders.LessonDownloader2.downloadLessonTwo(germanDir);
		} else if(isArabic) {
			if(!com.belrevex.realpianoteacher.downloaders.LessonDownloader.hasInfoFilesBatchOne(arabicDir))
				com.belrevex.realpianoteacher.downloaders.LessonDownloader.startInfoBatchOneDownload(arabicDir);
		} else if(isJapanese) {
			if(!com.belrevex.realpianoteacher.downloaders.AudioDownloader.isLessonTwoDownloaded(japaneseDir))
				com.belrevex.realpianoteacher.downloaders.AudioDownloader.downloadLessonTwo(japaneseDir);
		}
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		int lessonsStarted = prefs.getInt("prefLessonsStarted", 1);
		if(lessonsStarted >= 9) {
			if(isEnglish) {
				if(!LessonAudioDownloader.hasLessonInfoSecondFiles(englishDir))
					LessonAudioDownloader.downloadLessonInfoSecond(englishDir);
			} else if(isFrench) {
				if(!com.belrevex.realpianoteacher.downloaders.LessonDownloader3.hasAllLessonElevenInfo(frenchDir))
					com.belrevex.realpianoteacher.downloaders.LessonDownloader3.downloadLessonInfoEleven(frenchDir);
			} else if(isSpanish) {
				if(!DirectLessonUrls.hasLessonElevenInfoFiles(spanishDir))
					DirectLessonUrls.downloadLessonInfoEleven(spanishDir);
			} else if(isPortuguese) {
				if(!com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader3.isLessonInfoBCached(portugueseDir))
					com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader3.downloadLessonInfoB(portugueseDir);
			} else if(isIndonesian) {
				if(!com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader2.hasLateLessonFiles(indonesianDir))
					com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader2.downloadLateLessonFiles(indonesianDir);
			} else if(isRussian) {
				if(!com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader4.isLessonsElevenToTwentyDownloaded(russianDir))
					com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader4.downloadLessonsElevenToTwenty(russianDir);
			} else if(isGerman) {
				if(!com.belrevex.realpianoteacher.downloaders.LessonDownloader2.hasLessonElevenFiles(germanDir))
					com.belrevex.realpianoteacher.downloaders.LessonDownloader2.downloadLessonEleven(germanDir);
			} else if(isArabic) {
				if(!com.belrevex.realpianoteacher.downloaders.LessonDownloader.hasInfoFilesBatchTwo(arabicDir))
					com.belrevex.realpianoteacher.downloaders.LessonDownloader.startInfoBatchTwoDownload(arabicDir);
			} else if(isJapanese) {
				if(!com.belrevex.realpianoteacher.downloaders.AudioDownloader.isLessonElevenDownloaded(japaneseDir))
					com.belrevex.realpianoteacher.downloaders.AudioDownloader.downloadLessonEleven(japaneseDir);
		}
	}
}
	
	/**
	 * Loads and plays the first clip. Lesson 1 uses the bundled narration asset of the active
	 * language; lessons 2 to 20 use the downloaded info file from the language folder. audioPart
	 * starts at 0 so that the first completion moves to the first song sample.
	 */
	private void loadLessonAudio() {
		audioPart = 0;
		switch (lessonNumber) {
		case 1:
			if(isEnglish)
				loadAssetAudio("english_audio/lesson1.ogg");
			else if(isFrench)
				loadAssetAudio("french_audio/lesson1.ogg");
			else if(isSpanish)
				loadAssetAudio("spanish_audio/lesson1.ogg");
			else if(isPortuguese)
				loadAssetAudio("portu_audio/lesson1.ogg");
			else if(isIndonesian)
				loadAssetAudio("indo_audio/lesson1.ogg");
			else if(isRussian)
				loadAssetAudio("russ_audio/lesson1.ogg");
			else if(isGerman)
				loadAssetAudio("german_audio/lesson1.ogg");
			else if(isArabic)
				loadAssetAudio("arabic_audio/lesson1.ogg");
			else if(isJapanese)
				loadAssetAudio("japanese_audio/lesson1.ogg");
			break;
		case 2:
			loadLanguageAudioFile("lesson_two_info.mp3");
			break;
		case 3:
			loadLanguageAudioFile("lesson_three_info.mp3");
			break;
		case 4:
			loadLanguageAudioFile("lesson_four_info.mp3");
			break;
		case 5:
			loadLanguageAudioFile("lesson_five_info.mp3");
			break;
		case 6:
			loadLanguageAudioFile("lesson_six_info.mp3");
			break;
		case 7:
			loadLanguageAudioFile("lesson_seven_info.mp3");
			break;
		case 8:
			loadLanguageAudioFile("lesson_eight_info.mp3");
			break;
		case 9:
			loadLanguageAudioFile("lesson_nine_info.mp3");
			break;
		case 10:
			loadLanguageAudioFile("lesson_ten_info.mp3");
			break;
		case 11:
			loadLanguageAudioFile("lesson_eleven_info.mp3");
			break;
		case 12:
			loadLanguageAudioFile("lesson_twelve_info.mp3");
			break;
		case 13:
			loadLanguageAudioFile("lesson_thirteen_info.mp3");
			break;
		case 14:
			loadLanguageAudioFile("lesson_fourteen_info.mp3");
			break;
		case 15:
			loadLanguageAudioFile("lesson_fifteen_info.mp3");
			break;
		case 16:
			loadLanguageAudioFile("lesson_sixteen_info.mp3");
			break;
		case 17:
			loadLanguageAudioFile("lesson_seventeen_info.mp3");
			break;
		case 18:
			loadLanguageAudioFile("lesson_eighteen_info.mp3");
			break;
		case 19:
			loadLanguageAudioFile("lesson_nineteen_info.mp3");
			break;
		case 20:
			loadLanguageAudioFile("lesson_twenty_info.mp3");
			break;
		default:
			break;
		}
		// If no source was found, nothing plays and the completion cycle never starts.
		startAudio(1);
	}
	
	/**
	 * Which action the pending permission answer should resume: pendingPlay launches the game, and
	 * pendingResult returns the unlocked lesson. onCreate resets both.
	 */
	boolean pendingPlay;
	boolean pendingResult;
	
	/**
	 * Explains the denial. Retry asks for the permission again. The second button goes on through
	 * openLessonGame, where isLessonDownloaded reports true while permission is missing, so the
	 * user reaches the game or the result without a download prompt.
	 */
	private void showPermissionDeniedDialog() {
		try {
		AlertDialog.Builder builder;
		if (Build.VERSION.SDK_INT >= 11)
			builder = new AlertDialog.Builder(UnlockLesson.this, R.style.WhiteDialogTheme);
		else
			builder = new AlertDialog.Builder(UnlockLesson.this);
		builder.setTitle(textResources.getString(R.string.permission_denied));
		builder.setMessage(textResources.getString(R.string.permission_rationale));
		builder.setPositiveButton(textResources.getString(R.string.retry), new DialogInterface.OnClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onClick(DialogInterface dialog, int which) {
				requestStorageAccess();
			}
		});
		builder.setNegativeButton(textResources.getString(R.string.am_sure), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				openLessonGame();
			}
		});
		builder.show();
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		
	}

	 
	/**
	 * Asks for both storage permissions on API 23 to 32 when either is missing. The request code
	 * lets onRequestPermissionsResult pick up the answer.
	 */
	public void requestStorageAccess() {
	        if (Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT < 33) {
	            int permission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
	            int permission2 = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
	            if (permission != PackageManager.PERMISSION_GRANTED
	                    || permission2 != PackageManager.PERMISSION_GRANTED) {
	                requestPermissions(EXTERNAL_PERMS, REQUEST_EXTERNAL);
	            }
	        }
	}
	
	 @Override
	 public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
	        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	        if(requestCode == REQUEST_EXTERNAL) {
	        	// Only the first entry, which is the read permission, is checked. When it is
	        	// granted, the waiting action resumes.
	        	if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
	        		openLessonGame();
	        	} else if(Build.VERSION.SDK_INT >= 23) {
	        		// When the system will no longer show a rationale, typically after the user
	        		// chose not to be asked again, the app goes ahead without storage access.
	        		// Otherwise it explains and offers a retry.
	        		if(!shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
	        		openLessonGame();
	        	} else {
	        		showPermissionDeniedDialog();
	        	}
	        	} else {
	        		showPermissionDeniedDialog();
	        }	
          }
	 }
	
    @Override
    public void onClick(View v) {
    	// Both coin views open the store, and both unlock buttons share onUnlockClicked.
    	switch (v.getId()) {
    	case R.id.coins:
    		openStore();
    		break;
    	case R.id.coins_icon:
    		openStore();
    		break;
    	case R.id.unlock_with_rate:
    		onUnlockClicked();
    		break;
    	case R.id.unlock:
    		onUnlockClicked();
    		break;
    	case R.id.rate_to_unlock:
    		// rated becomes true only when the store listing was actually opened. On returning,
    		// onResume then records the rating, unlocks this lesson for free and starts it.
    		rated = false;
    		if(isNetworkAvailable()) {
    			String appId = "com.belrevex.realpianoteacher";
    			Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appId));
    			startActivity(rateIntent);
    			rated = true;
    		} else {
    			Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.connect_to_net),
    				Toast.LENGTH_LONG);
    			toast.show();
    		}
    		break;
    	} 	
    }

	@Override
	public void onCompletion(MediaPlayer mp) {
		closeAudioSources();
		audioAsset = null;
		audioFileDescriptor = null;
		mp.reset();
		// Narration and song samples alternate for a limited number of rounds
		if(lessonNumber == 13 || lessonNumber == 14 || lessonNumber == 20) {
			// Lessons 13, 14 and 20 stop after two restarts, so their narration plays three times
			// in all. The others stop after four restarts.
			if(playCount == 2) return;
		} else if(playCount == 4) return;
		playCount += 1;
		++audioPart;
		// The English cycle reads its lesson 2 and 3 songs from the English folder under
		// English-specific names. Other songs are bundled MIDI assets or files from the language
		// folder.
		if(isEnglish) {
			switch (lessonNumber) {
			case 1:
				// Lesson 1 alternates the bundled song asset with the bundled English narration.
				// Both come from assets, so no download is involved.
				if(audioPart == 1) {
					loadAssetAudio("english_audio/odetojoy.ogg");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadAssetAudio("english_audio/lesson1.ogg");
					startAudio(1);
				} break;
			case 2:
				if(audioPart == 1) {
					loadEnglishAudioFile("aura_lee.mp3");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_two_info.mp3");
					startAudio(1);
				} break;
			case 3:
				if(audioPart == 1) {
					loadEnglishAudioFile("play_mexican_hat_dance.mp3");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_three_info.mp3");
					startAudio(1);
				} break;
			case 4:
				if(audioPart == 1) {
					// A bundled MIDI asset at the root of the assets. After start, the player
					// jumps to one third of its length. Example: 90000 ms seeks to 30000 ms.
					// getDuration is valid here because startAudio has already prepared the
					// player.
					loadAssetAudio("twinkle.mid");
					startAudio(1);
					try {
						if(mediaPlayer != null)
							mediaPlayer.seekTo(mediaPlayer.getDuration() / 3);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_four_info.mp3");
					startAudio(1);
				} break;
			case 5:
				if(audioPart == 1) {
					loadAssetAudio("Silent Night.mid");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_five_info.mp3");
					startAudio(1);
				} break;
			case 6:
				if(audioPart == 1) {
					loadAssetAudio("auclair_pno.mid");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_six_info.mp3");
					startAudio(1);
				} break;
			case 7:
				if(audioPart == 1) {
					// Seeks to one third plus one half of the length, minus ten seconds. Example:
					// 180000 ms gives 60000 + 90000 - 10000 = 140000 ms.
					loadAssetAudio("Canon in D-Johann Pachelbel.mid");
					startAudio(1);
					try {
						if(mediaPlayer != null)
							mediaPlayer.seekTo((mediaPlayer.getDuration() / 3) + (mediaPlayer.getDuration() / 2) - 10000);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_seven_info.mp3");
					startAudio(1);
				} break;
			case 8:
				if(audioPart == 1) {
					loadAssetAudio("good_king_pno.mid");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_eight_info.mp3");
					startAudio(1);
				} break;
			case 9:
				if(audioPart == 1) {
					loadAssetAudio("Jingle Bells-James Pierpont.mid");
					startAudio(1);
					try {
						// Starts the sample halfway through. Example: 120000 ms seeks to 60000 ms.
						if(mediaPlayer != null)
							mediaPlayer.seekTo(mediaPlayer.getDuration() / 2);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_nine_info.mp3");
					startAudio(1);
				} break;
			case 10:
				if(audioPart == 1) {
					loadAssetAudio("brotherjohn.mid");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_ten_info.mp3");
					startAudio(1);
				} break;
			case 11:
				if(audioPart == 1) {
					// From lesson 11, the song samples come from the language folder rather than
					// the assets, so they play only after the download has stored them.
					loadLanguageAudioFile("merrily_we_roll_pno.mid");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_eleven_info.mp3");
					startAudio(1);
				} break;
			case 12:
				if(audioPart == 1) {
					loadLanguageAudioFile("maryan.midi");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_twelve_info.mp3");
					startAudio(1);
				} break;
			// Lessons 13, 14, 17 and 20 have no song sample. audioPart goes straight back to 0, so
			// every completion replays the narration until the cap is reached.
			case 13:
				if(audioPart == 1) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_thirteen_info.mp3");
					startAudio(1);
				} break;
			case 14:
				if(audioPart == 1) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_fourteen_info.mp3");
					startAudio(1);
				} break;
			case 15:
				if(audioPart == 1) {
					loadLanguageAudioFile("when_the_saints.mid");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_fifteen_info.mp3");
					startAudio(1);
				} break;
			case 16:
				if(audioPart == 1) {
					loadLanguageAudioFile("when_the_saints.mid");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_sixteen_info.mp3");
					startAudio(1);
				} break;
			case 17:
				if(audioPart == 1) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_seventeen_info.mp3");
					startAudio(1);
				} break;
			case 18:
				// Lesson 18 has a three-step round with two songs before the narration. Under the
				// four-restart cap, the cycle ends on the first song of a second round.
				if(audioPart == 1) {
					loadLanguageAudioFile("love_somebody_sound.mp3");
					startAudio(1);
				} else if(audioPart == 2) {
					loadLanguageAudioFile("a_friend_like_you.mp3");
					startAudio(1);
				} else if(audioPart == 3) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_eighteen_info.mp3");
					startAudio(1);
				} break;
			case 19:
				if(audioPart == 1) {
					loadLanguageAudioFile("the_band_leader.mp3");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_nineteen_info.mp3");
					startAudio(1);
				} break;
			case 20:
				if(audioPart == 1) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_twenty_info.mp3");
					startAudio(1);
				} break;
			}
		} else if(isFrench) {
			// Same structure as the English cycle. The lesson 1 sample reuses the English song
			// asset, while lessons 2 and 3 read songs from the French folder. This language uses
			// "a_friend_like.mp3" and "the_bandleader.mp3" for lessons 18 and 19.
			switch (lessonNumber) {
			case 1:
				if(audioPart == 1) {
					loadAssetAudio("english_audio/odetojoy.ogg");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadAssetAudio("french_audio/lesson1.ogg");
					startAudio(1);
				} break;
			case 2:
				if(audioPart == 1) {
					loadLanguageAudioFile("aura_lee.mp3");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_two_info.mp3");
					startAudio(1);
				} break;
			case 3:
				if(audioPart == 1) {
					loadLanguageAudioFile("mexican_hat_dance.mp3");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_three_info.mp3");
					startAudio(1);
				} break;
			case 4:
				if(audioPart == 1) {
					loadAssetAudio("twinkle.mid");
					startAudio(1);
					try {
						if(mediaPlayer != null)
							mediaPlayer.seekTo(mediaPlayer.getDuration() / 3);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_four_info.mp3");
					startAudio(1);
				} break;
			case 5:
				if(audioPart == 1) {
					loadAssetAudio("Silent Night.mid");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_five_info.mp3");
					startAudio(1);
				} break;
			case 6:
				if(audioPart == 1) {
					loadAssetAudio("auclair_pno.mid");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_six_info.mp3");
					startAudio(1);
				} break;
			case 7:
				if(audioPart == 1) {
					loadAssetAudio("Canon in D-Johann Pachelbel.mid");
					startAudio(1);
					try {
						if(mediaPlayer != null)
							mediaPlayer.seekTo((mediaPlayer.getDuration() / 3) + (mediaPlayer.getDuration() / 2) - 10000);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_seven_info.mp3");
					startAudio(1);
				} break;
			case 8:
				if(audioPart == 1) {
					loadAssetAudio("good_king_pno.mid");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_eight_info.mp3");
					startAudio(1);
				} break;
			case 9:
				if(audioPart == 1) {
					loadAssetAudio("Jingle Bells-James Pierpont.mid");
					startAudio(1);
					try {
						if(mediaPlayer != null)
							mediaPlayer.seekTo(mediaPlayer.getDuration() / 2);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_nine_info.mp3");
					startAudio(1);
				} break;
			case 10:
				if(audioPart == 1) {
					loadAssetAudio("brotherjohn.mid");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_ten_info.mp3");
					startAudio(1);
				} break;
			case 11:
				if(audioPart == 1) {
					loadLanguageAudioFile("merrily_we_roll_pno.mid");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_eleven_info.mp3");
					startAudio(1);
				} break;
			case 12:
				if(audioPart == 1) {
					loadLanguageAudioFile("maryan.midi");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_twelve_info.mp3");
					startAudio(1);
				} break;
			case 13:
				if(audioPart == 1) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_thirteen_info.mp3");
					startAudio(1);
				} break;
			case 14:
				if(audioPart == 1) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_fourteen_info.mp3");
					startAudio(1);
				} break;
			case 15:
				if(audioPart == 1) {
					loadLanguageAudioFile("when_the_saints.mid");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_fifteen_info.mp3");
					startAudio(1);
				} break;
			case 16:
				if(audioPart == 1) {
					loadLanguageAudioFile("when_the_saints.mid");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_sixteen_info.mp3");
					startAudio(1);
				} break;
			case 17:
				if(audioPart == 1) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_seventeen_info.mp3");
					startAudio(1);
				} break;
			case 18:
				if(audioPart == 1) {
					loadLanguageAudioFile("love_somebody_sound.mp3");
					startAudio(1);
				} else if(audioPart == 2) {
					loadLanguageAudioFile("a_friend_like.mp3");
					startAudio(1);
				} else if(audioPart == 3) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_eighteen_info.mp3");
					startAudio(1);
				} break;
			case 19:
				if(audioPart == 1) {
					loadLanguageAudioFile("the_bandleader.mp3");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_nineteen_info.mp3");
					startAudio(1);
				} break;
			case 20:
				if(audioPart == 1) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_twenty_info.mp3");
					startAudio(1);
				} break;
			}
		} else if(isSpanish) {
			// Spanish cycle. It matches the French one except that lesson 18 looks for
			// "a_friend_like_you.mp3" in the Spanish folder.
			switch (lessonNumber) {
			case 1:
				if(audioPart == 1) {
					loadAssetAudio("english_audio/odetojoy.ogg");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadAssetAudio("spanish_audio/lesson1.ogg");
					startAudio(1);
				} break;
			case 2:
				if(audioPart == 1) {
					loadLanguageAudioFile("aura_lee.mp3");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_two_info.mp3");
					startAudio(1);
				} break;
			case 3:
				if(audioPart == 1) {
					loadLanguageAudioFile("mexican_hat_dance.mp3");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_three_info.mp3");
					startAudio(1);
				} break;
			case 4:
				if(audioPart == 1) {
					loadAssetAudio("twinkle.mid");
					startAudio(1);
					try {
						if(mediaPlayer != null)
							mediaPlayer.seekTo(mediaPlayer.getDuration() / 3);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_four_info.mp3");
					startAudio(1);
				} break;
			case 5:
				if(audioPart == 1) {
					loadAssetAudio("Silent Night.mid");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_five_info.mp3");
					startAudio(1);
				} break;
			case 6:
				if(audioPart == 1) {
					loadAssetAudio("auclair_pno.mid");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_six_info.mp3");
					startAudio(1);
				} break;
			case 7:
				if(audioPart == 1) {
					loadAssetAudio("Canon in D-Johann Pachelbel.mid");
					startAudio(1);
					try {
						if(mediaPlayer != null)
							mediaPlayer.seekTo((mediaPlayer.getDuration() / 3) + (mediaPlayer.getDuration() / 2) - 10000);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_seven_info.mp3");
					startAudio(1);
				} break;
			case 8:
				if(audioPart == 1) {
					loadAssetAudio("good_king_pno.mid");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_eight_info.mp3");
					startAudio(1);
				} break;
			case 9:
				if(audioPart == 1) {
					loadAssetAudio("Jingle Bells-James Pierpont.mid");
					startAudio(1);
					try {
						if(mediaPlayer != null)
							mediaPlayer.seekTo(mediaPlayer.getDuration() / 2);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_nine_info.mp3");
					startAudio(1);
				} break;
			case 10:
				if(audioPart == 1) {
					loadAssetAudio("brotherjohn.mid");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_ten_info.mp3");
					startAudio(1);
				} break;
			case 11:
				if(audioPart == 1) {
					loadLanguageAudioFile("merrily_we_roll_pno.mid");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_eleven_info.mp3");
					startAudio(1);
				} break;
			case 12:
				if(audioPart == 1) {
					loadLanguageAudioFile("maryan.midi");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_twelve_info.mp3");
					startAudio(1);
				} break;
			case 13:
				if(audioPart == 1) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_thirteen_info.mp3");
					startAudio(1);
				} break;
			case 14:
				if(audioPart == 1) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_fourteen_info.mp3");
					startAudio(1);
				} break;
			case 15:
				if(audioPart == 1) {
					loadLanguageAudioFile("when_the_saints.mid");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_fifteen_info.mp3");
					startAudio(1);
				} break;
			case 16:
				if(audioPart == 1) {
					loadLanguageAudioFile("when_the_saints.mid");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_sixteen_info.mp3");
					startAudio(1);
				} break;
			case 17:
				if(audioPart == 1) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_seventeen_info.mp3");
					startAudio(1);
				} break;
			case 18:
				if(audioPart == 1) {
					loadLanguageAudioFile("love_somebody_sound.mp3");
					startAudio(1);
				} else if(audioPart == 2) {
					loadLanguageAudioFile("a_friend_like_you.mp3");
					startAudio(1);
				} else if(audioPart == 3) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_eighteen_info.mp3");
					startAudio(1);
				} break;
			case 19:
				if(audioPart == 1) {
					loadLanguageAudioFile("the_bandleader.mp3");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_nineteen_info.mp3");
					startAudio(1);
				} break;
			case 20:
				if(audioPart == 1) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_twenty_info.mp3");
					startAudio(1);
				} break;
			}
		} else if(isPortuguese) {
			// Portuguese cycle. Lesson 1 narration comes from the Portuguese asset folder, and
			// lesson 18 uses "a_friend_like_you.mp3".
			switch (lessonNumber) {
			case 1:
				if(audioPart == 1) {
					loadAssetAudio("english_audio/odetojoy.ogg");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadAssetAudio("portu_audio/lesson1.ogg");
					startAudio(1);
				} break;
			case 2:
				if(audioPart == 1) {
					loadLanguageAudioFile("aura_lee.mp3");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_two_info.mp3");
					startAudio(1);
				} break;
			case 3:
				if(audioPart == 1) {
					loadLanguageAudioFile("mexican_hat_dance.mp3");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_three_info.mp3");
					startAudio(1);
				} break;
			case 4:
				if(audioPart == 1) {
					loadAssetAudio("twinkle.mid");
					startAudio(1);
					try {
						if(mediaPlayer != null)
							mediaPlayer.seekTo(mediaPlayer.getDuration() / 3);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_four_info.mp3");
					startAudio(1);
				} break;
			case 5:
				if(audioPart == 1) {
					loadAssetAudio("Silent Night.mid");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_five_info.mp3");
					startAudio(1);
				} break;
			case 6:
				if(audioPart == 1) {
					loadAssetAudio("auclair_pno.mid");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_six_info.mp3");
					startAudio(1);
				} break;
			case 7:
				if(audioPart == 1) {
					loadAssetAudio("Canon in D-Johann Pachelbel.mid");
					startAudio(1);
					try {
						if(mediaPlayer != null)
							mediaPlayer.seekTo((mediaPlayer.getDuration() / 3) + (mediaPlayer.getDuration() / 2) - 10000);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_seven_info.mp3");
					startAudio(1);
				} break;
			case 8:
				if(audioPart == 1) {
					loadAssetAudio("good_king_pno.mid");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_eight_info.mp3");
					startAudio(1);
				} break;
			case 9:
				if(audioPart == 1) {
					loadAssetAudio("Jingle Bells-James Pierpont.mid");
					startAudio(1);
					try {
						if(mediaPlayer != null)
							mediaPlayer.seekTo(mediaPlayer.getDuration() / 2);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_nine_info.mp3");
					startAudio(1);
				} break;
			case 10:
				if(audioPart == 1) {
					loadAssetAudio("brotherjohn.mid");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_ten_info.mp3");
					startAudio(1);
				} break;
			case 11:
				if(audioPart == 1) {
					loadLanguageAudioFile("merrily_we_roll_pno.mid");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_eleven_info.mp3");
					startAudio(1);
				} break;
			case 12:
				if(audioPart == 1) {
					loadLanguageAudioFile("maryan.midi");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_twelve_info.mp3");
					startAudio(1);
				} break;
			case 13:
				if(audioPart == 1) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_thirteen_info.mp3");
					startAudio(1);
				} break;
			case 14:
				if(audioPart == 1) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_fourteen_info.mp3");
					startAudio(1);
				} break;
			case 15:
				if(audioPart == 1) {
					loadLanguageAudioFile("when_the_saints.mid");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_fifteen_info.mp3");
					startAudio(1);
				} break;
			case 16:
				if(audioPart == 1) {
					loadLanguageAudioFile("when_the_saints.mid");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_sixteen_info.mp3");
					startAudio(1);
				} break;
			case 17:
				if(audioPart == 1) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_seventeen_info.mp3");
					startAudio(1);
				} break;
			case 18:
				if(audioPart == 1) {
					loadLanguageAudioFile("love_somebody_sound.mp3");
					startAudio(1);
				} else if(audioPart == 2) {
					loadLanguageAudioFile("a_friend_like_you.mp3");
					startAudio(1);
				} else if(audioPart == 3) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_eighteen_info.mp3");
					startAudio(1);
				} break;
			case 19:
				if(audioPart == 1) {
					loadLanguageAudioFile("the_bandleader.mp3");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_nineteen_info.mp3");
					startAudio(1);
				} break;
			case 20:
				if(audioPart == 1) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_twenty_info.mp3");
					startAudio(1);
				} break;
			}
		} else if(isRussian) {
			// Russian cycle. Lesson 1 narration comes from the Russian asset folder, and lesson 18
			// uses "a_friend_like.mp3".
			switch (lessonNumber) {
			case 1:
				if(audioPart == 1) {
					loadAssetAudio("english_audio/odetojoy.ogg");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadAssetAudio("russ_audio/lesson1.ogg");
					startAudio(1);
				} break;
			case 2:
				if(audioPart == 1) {
					loadLanguageAudioFile("aura_lee.mp3");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_two_info.mp3");
					startAudio(1);
				} break;
			case 3:
				if(audioPart == 1) {
					loadLanguageAudioFile("mexican_hat_dance.mp3");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_three_info.mp3");
					startAudio(1);
				} break;
			case 4:
				if(audioPart == 1) {
					loadAssetAudio("twinkle.mid");
					startAudio(1);
					try {
						if(mediaPlayer != null)
							mediaPlayer.seekTo(mediaPlayer.getDuration() / 3);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_four_info.mp3");
					startAudio(1);
				} break;
			case 5:
				if(audioPart == 1) {
					loadAssetAudio("Silent Night.mid");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_five_info.mp3");
					startAudio(1);
				} break;
			case 6:
				if(audioPart == 1) {
					loadAssetAudio("auclair_pno.mid");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_six_info.mp3");
					startAudio(1);
				} break;
			case 7:
				if(audioPart == 1) {
					loadAssetAudio("Canon in D-Johann Pachelbel.mid");
					startAudio(1);
					try {
						if(mediaPlayer != null)
							mediaPlayer.seekTo((mediaPlayer.getDuration() / 3) + (mediaPlayer.getDuration() / 2) - 10000);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_seven_info.mp3");
					startAudio(1);
				} break;
			case 8:
				if(audioPart == 1) {
					loadAssetAudio("good_king_pno.mid");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_eight_info.mp3");
					startAudio(1);
				} break;
			case 9:
				if(audioPart == 1) {
					loadAssetAudio("Jingle Bells-James Pierpont.mid");
					startAudio(1);
					try {
						if(mediaPlayer != null)
							mediaPlayer.seekTo(mediaPlayer.getDuration() / 2);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_nine_info.mp3");
					startAudio(1);
				} break;
			case 10:
				if(audioPart == 1) {
					loadAssetAudio("brotherjohn.mid");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_ten_info.mp3");
					startAudio(1);
				} break;
			case 11:
				if(audioPart == 1) {
					loadLanguageAudioFile("merrily_we_roll_pno.mid");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_eleven_info.mp3");
					startAudio(1);
				} break;
			case 12:
				if(audioPart == 1) {
					loadLanguageAudioFile("maryan.midi");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_twelve_info.mp3");
					startAudio(1);
				} break;
			case 13:
				if(audioPart == 1) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_thirteen_info.mp3");
					startAudio(1);
				} break;
			case 14:
				if(audioPart == 1) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_fourteen_info.mp3");
					startAudio(1);
				} break;
			case 15:
				if(audioPart == 1) {
					loadLanguageAudioFile("when_the_saints.mid");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_fifteen_info.mp3");
					startAudio(1);
				} break;
			case 16:
				if(audioPart == 1) {
					loadLanguageAudioFile("when_the_saints.mid");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_sixteen_info.mp3");
					startAudio(1);
				} break;
			case 17:
				if(audioPart == 1) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_seventeen_info.mp3");
					startAudio(1);
				} break;
			case 18:
				if(audioPart == 1) {
					loadLanguageAudioFile("love_somebody_sound.mp3");
					startAudio(1);
				} else if(audioPart == 2) {
					loadLanguageAudioFile("a_friend_like.mp3");
					startAudio(1);
				} else if(audioPart == 3) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_eighteen_info.mp3");
					startAudio(1);
				} break;
			case 19:
				if(audioPart == 1) {
					loadLanguageAudioFile("the_bandleader.mp3");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_nineteen_info.mp3");
					startAudio(1);
				} break;
			case 20:
				if(audioPart == 1) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_twenty_info.mp3");
					startAudio(1);
				} break;
			}
		} else if(isIndonesian) {
			// Indonesian cycle. Lesson 1 narration comes from the Indonesian asset folder, and
			// lesson 18 uses "a_friend_like_you.mp3".
			switch (lessonNumber) {
			case 1:
				if(audioPart == 1) {
					loadAssetAudio("english_audio/odetojoy.ogg");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadAssetAudio("indo_audio/lesson1.ogg");
					startAudio(1);
				} break;
			case 2:
				if(audioPart == 1) {
					loadLanguageAudioFile("aura_lee.mp3");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_two_info.mp3");
					startAudio(1);
				} break;
			case 3:
				if(audioPart == 1) {
					loadLanguageAudioFile("mexican_hat_dance.mp3");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_three_info.mp3");
					startAudio(1);
				} break;
			case 4:
				if(audioPart == 1) {
					loadAssetAudio("twinkle.mid");
					startAudio(1);
					try {
						if(mediaPlayer != null)
							mediaPlayer.seekTo(mediaPlayer.getDuration() / 3);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_four_info.mp3");
					startAudio(1);
				} break;
			case 5:
				if(audioPart == 1) {
					loadAssetAudio("Silent Night.mid");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_five_info.mp3");
					startAudio(1);
				} break;
			case 6:
				if(audioPart == 1) {
					loadAssetAudio("auclair_pno.mid");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_six_info.mp3");
					startAudio(1);
				} break;
			case 7:
				if(audioPart == 1) {
					loadAssetAudio("Canon in D-Johann Pachelbel.mid");
					startAudio(1);
					try {
						if(mediaPlayer != null)
							mediaPlayer.seekTo((mediaPlayer.getDuration() / 3) + (mediaPlayer.getDuration() / 2) - 10000);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_seven_info.mp3");
					startAudio(1);
				} break;
			case 8:
				if(audioPart == 1) {
					loadAssetAudio("good_king_pno.mid");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_eight_info.mp3");
					startAudio(1);
				} break;
			case 9:
				if(audioPart == 1) {
					loadAssetAudio("Jingle Bells-James Pierpont.mid");
					startAudio(1);
					try {
						if(mediaPlayer != null)
							mediaPlayer.seekTo(mediaPlayer.getDuration() / 2);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_nine_info.mp3");
					startAudio(1);
				} break;
			case 10:
				if(audioPart == 1) {
					loadAssetAudio("brotherjohn.mid");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_ten_info.mp3");
					startAudio(1);
				} break;
			case 11:
				if(audioPart == 1) {
					loadLanguageAudioFile("merrily_we_roll_pno.mid");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_eleven_info.mp3");
					startAudio(1);
				} break;
			case 12:
				if(audioPart == 1) {
					loadLanguageAudioFile("maryan.midi");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_twelve_info.mp3");
					startAudio(1);
				} break;
			case 13:
				if(audioPart == 1) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_thirteen_info.mp3");
					startAudio(1);
				} break;
			case 14:
				if(audioPart == 1) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_fourteen_info.mp3");
					startAudio(1);
				} break;
			case 15:
				if(audioPart == 1) {
					loadLanguageAudioFile("when_the_saints.mid");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_fifteen_info.mp3");
					startAudio(1);
				} break;
			case 16:
				if(audioPart == 1) {
					loadLanguageAudioFile("when_the_saints.mid");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_sixteen_info.mp3");
					startAudio(1);
				} break;
			case 17:
				if(audioPart == 1) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_seventeen_info.mp3");
					startAudio(1);
				} break;
			case 18:
				if(audioPart == 1) {
					loadLanguageAudioFile("love_somebody_sound.mp3");
					startAudio(1);
				} else if(audioPart == 2) {
					loadLanguageAudioFile("a_friend_like_you.mp3");
					startAudio(1);
				} else if(audioPart == 3) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_eighteen_info.mp3");
					startAudio(1);
				} break;
			case 19:
				if(audioPart == 1) {
					loadLanguageAudioFile("the_bandleader.mp3");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_nineteen_info.mp3");
					startAudio(1);
				} break;
			case 20:
				if(audioPart == 1) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_twenty_info.mp3");
					startAudio(1);
				} break;
			}
		} else if(isGerman) {
			// German cycle. Lesson 1 narration comes from the German asset folder, and lesson 18
			// uses "a_friend_like.mp3".
			switch (lessonNumber) {
			case 1:
				if(audioPart == 1) {
					loadAssetAudio("english_audio/odetojoy.ogg");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadAssetAudio("german_audio/lesson1.ogg");
					startAudio(1);
				} break;
			case 2:
				if(audioPart == 1) {
					loadLanguageAudioFile("aura_lee.mp3");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_two_info.mp3");
					startAudio(1);
				} break;
			case 3:
				if(audioPart == 1) {
					loadLanguageAudioFile("mexican_hat_dance.mp3");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_three_info.mp3");
					startAudio(1);
				} break;
			case 4:
				if(audioPart == 1) {
					loadAssetAudio("twinkle.mid");
					startAudio(1);
					try {
						if(mediaPlayer != null)
							mediaPlayer.seekTo(mediaPlayer.getDuration() / 3);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_four_info.mp3");
					startAudio(1);
				} break;
			case 5:
				if(audioPart == 1) {
					loadAssetAudio("Silent Night.mid");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_five_info.mp3");
					startAudio(1);
				} break;
			case 6:
				if(audioPart == 1) {
					loadAssetAudio("auclair_pno.mid");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_six_info.mp3");
					startAudio(1);
				} break;
			case 7:
				if(audioPart == 1) {
					loadAssetAudio("Canon in D-Johann Pachelbel.mid");
					startAudio(1);
					try {
						if(mediaPlayer != null)
							mediaPlayer.seekTo((mediaPlayer.getDuration() / 3) + (mediaPlayer.getDuration() / 2) - 10000);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_seven_info.mp3");
					startAudio(1);
				} break;
			case 8:
				if(audioPart == 1) {
					loadAssetAudio("good_king_pno.mid");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_eight_info.mp3");
					startAudio(1);
				} break;
			case 9:
				if(audioPart == 1) {
					loadAssetAudio("Jingle Bells-James Pierpont.mid");
					startAudio(1);
					try {
						if(mediaPlayer != null)
							mediaPlayer.seekTo(mediaPlayer.getDuration() / 2);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_nine_info.mp3");
					startAudio(1);
				} break;
			case 10:
				if(audioPart == 1) {
					loadAssetAudio("brotherjohn.mid");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_ten_info.mp3");
					startAudio(1);
				} break;
			case 11:
				if(audioPart == 1) {
					loadLanguageAudioFile("merrily_we_roll_pno.mid");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_eleven_info.mp3");
					startAudio(1);
				} break;
			case 12:
				if(audioPart == 1) {
					loadLanguageAudioFile("maryan.midi");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_twelve_info.mp3");
					startAudio(1);
				} break;
			case 13:
				if(audioPart == 1) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_thirteen_info.mp3");
					startAudio(1);
				} break;
			case 14:
				if(audioPart == 1) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_fourteen_info.mp3");
					startAudio(1);
				} break;
			case 15:
				if(audioPart == 1) {
					loadLanguageAudioFile("when_the_saints.mid");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_fifteen_info.mp3");
					startAudio(1);
				} break;
			case 16:
				if(audioPart == 1) {
					loadLanguageAudioFile("when_the_saints.mid");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_sixteen_info.mp3");
					startAudio(1);
				} break;
			case 17:
				if(audioPart == 1) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_seventeen_info.mp3");
					startAudio(1);
				} break;
			case 18:
				if(audioPart == 1) {
					loadLanguageAudioFile("love_somebody_sound.mp3");
					startAudio(1);
				} else if(audioPart == 2) {
					loadLanguageAudioFile("a_friend_like.mp3");
					startAudio(1);
				} else if(audioPart == 3) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_eighteen_info.mp3");
					startAudio(1);
				} break;
			case 19:
				if(audioPart == 1) {
					loadLanguageAudioFile("the_bandleader.mp3");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_nineteen_info.mp3");
					startAudio(1);
				} break;
			case 20:
				if(audioPart == 1) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_twenty_info.mp3");
					startAudio(1);
				} break;
			}
		} else if(isArabic) {
			// Arabic cycle. Lesson 1 narration comes from the Arabic asset folder, and lesson 18
			// uses "a_friend_like.mp3".
			switch (lessonNumber) {
			case 1:
				if(audioPart == 1) {
					loadAssetAudio("english_audio/odetojoy.ogg");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadAssetAudio("arabic_audio/lesson1.ogg");
					startAudio(1);
				} break;
			case 2:
				if(audioPart == 1) {
					loadLanguageAudioFile("aura_lee.mp3");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_two_info.mp3");
					startAudio(1);
				} break;
			case 3:
				if(audioPart == 1) {
					loadLanguageAudioFile("mexican_hat_dance.mp3");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_three_info.mp3");
					startAudio(1);
				} break;
			case 4:
				if(audioPart == 1) {
					loadAssetAudio("twinkle.mid");
					startAudio(1);
					try {
						if(mediaPlayer != null)
							mediaPlayer.seekTo(mediaPlayer.getDuration() / 3);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_four_info.mp3");
					startAudio(1);
				} break;
			case 5:
				if(audioPart == 1) {
					loadAssetAudio("Silent Night.mid");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_five_info.mp3");
					startAudio(1);
				} break;
			case 6:
				if(audioPart == 1) {
					loadAssetAudio("auclair_pno.mid");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_six_info.mp3");
					startAudio(1);
				} break;
			case 7:
				if(audioPart == 1) {
					loadAssetAudio("Canon in D-Johann Pachelbel.mid");
					startAudio(1);
					try {
						if(mediaPlayer != null)
							mediaPlayer.seekTo((mediaPlayer.getDuration() / 3) + (mediaPlayer.getDuration() / 2) - 10000);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_seven_info.mp3");
					startAudio(1);
				} break;
			case 8:
				if(audioPart == 1) {
					loadAssetAudio("good_king_pno.mid");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_eight_info.mp3");
					startAudio(1);
				} break;
			case 9:
				if(audioPart == 1) {
					loadAssetAudio("Jingle Bells-James Pierpont.mid");
					startAudio(1);
					try {
						if(mediaPlayer != null)
							mediaPlayer.seekTo(mediaPlayer.getDuration() / 2);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_nine_info.mp3");
					startAudio(1);
				} break;
			case 10:
				if(audioPart == 1) {
					loadAssetAudio("brotherjohn.mid");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_ten_info.mp3");
					startAudio(1);
				} break;
			case 11:
				if(audioPart == 1) {
					loadLanguageAudioFile("merrily_we_roll_pno.mid");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_eleven_info.mp3");
					startAudio(1);
				} break;
			case 12:
				if(audioPart == 1) {
					loadLanguageAudioFile("maryan.midi");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_twelve_info.mp3");
					startAudio(1);
				} break;
			case 13:
				if(audioPart == 1) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_thirteen_info.mp3");
					startAudio(1);
				} break;
			case 14:
				if(audioPart == 1) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_fourteen_info.mp3");
					startAudio(1);
				} break;
			case 15:
				if(audioPart == 1) {
					loadLanguageAudioFile("when_the_saints.mid");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_fifteen_info.mp3");
					startAudio(1);
				} break;
			case 16:
				if(audioPart == 1) {
					loadLanguageAudioFile("when_the_saints.mid");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_sixteen_info.mp3");
					startAudio(1);
				} break;
			case 17:
				if(audioPart == 1) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_seventeen_info.mp3");
					startAudio(1);
				} break;
			case 18:
				if(audioPart == 1) {
					loadLanguageAudioFile("love_somebody_sound.mp3");
					startAudio(1);
				} else if(audioPart == 2) {
					loadLanguageAudioFile("a_friend_like.mp3");
					startAudio(1);
				} else if(audioPart == 3) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_eighteen_info.mp3");
					startAudio(1);
				} break;
			case 19:
				if(audioPart == 1) {
					loadLanguageAudioFile("the_bandleader.mp3");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_nineteen_info.mp3");
					startAudio(1);
				} break;
			case 20:
				if(audioPart == 1) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_twenty_info.mp3");
					startAudio(1);
				} break;
			}
		} else if(isJapanese) {
			// Japanese cycle. Lesson 1 narration comes from the Japanese asset folder, and lesson
			// 18 uses "a_friend_like.mp3". It is the last branch of the chain, so with no flag set
			// no further clip plays.
			switch (lessonNumber) {
			case 1:
				if(audioPart == 1) {
					loadAssetAudio("english_audio/odetojoy.ogg");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadAssetAudio("japanese_audio/lesson1.ogg");
					startAudio(1);
				} break;
			case 2:
				if(audioPart == 1) {
					loadLanguageAudioFile("aura_lee.mp3");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_two_info.mp3");
					startAudio(1);
				} break;
			case 3:
				if(audioPart == 1) {
					loadLanguageAudioFile("mexican_hat_dance.mp3");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_three_info.mp3");
					startAudio(1);
				} break;
			case 4:
				if(audioPart == 1) {
					loadAssetAudio("twinkle.mid");
					startAudio(1);
					try {
						if(mediaPlayer != null)
							mediaPlayer.seekTo(mediaPlayer.getDuration() / 3);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_four_info.mp3");
					startAudio(1);
				} break;
			case 5:
				if(audioPart == 1) {
					loadAssetAudio("Silent Night.mid");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_five_info.mp3");
					startAudio(1);
				} break;
			case 6:
				if(audioPart == 1) {
					loadAssetAudio("auclair_pno.mid");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_six_info.mp3");
					startAudio(1);
				} break;
			case 7:
				if(audioPart == 1) {
					loadAssetAudio("Canon in D-Johann Pachelbel.mid");
					startAudio(1);
					try {
						if(mediaPlayer != null)
							mediaPlayer.seekTo((mediaPlayer.getDuration() / 3) + (mediaPlayer.getDuration() / 2) - 10000);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_seven_info.mp3");
					startAudio(1);
				} break;
			case 8:
				if(audioPart == 1) {
					loadAssetAudio("good_king_pno.mid");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_eight_info.mp3");
					startAudio(1);
				} break;
			case 9:
				if(audioPart == 1) {
					loadAssetAudio("Jingle Bells-James Pierpont.mid");
					startAudio(1);
					try {
						if(mediaPlayer != null)
							mediaPlayer.seekTo(mediaPlayer.getDuration() / 2);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_nine_info.mp3");
					startAudio(1);
				} break;
			case 10:
				if(audioPart == 1) {
					loadAssetAudio("brotherjohn.mid");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_ten_info.mp3");
					startAudio(1);
				} break;
			case 11:
				if(audioPart == 1) {
					loadLanguageAudioFile("merrily_we_roll_pno.mid");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_eleven_info.mp3");
					startAudio(1);
				} break;
			case 12:
				if(audioPart == 1) {
					loadLanguageAudioFile("maryan.midi");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_twelve_info.mp3");
					startAudio(1);
				} break;
			case 13:
				if(audioPart == 1) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_thirteen_info.mp3");
					startAudio(1);
				} break;
			case 14:
				if(audioPart == 1) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_fourteen_info.mp3");
					startAudio(1);
				} break;
			case 15:
				if(audioPart == 1) {
					loadLanguageAudioFile("when_the_saints.mid");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_fifteen_info.mp3");
					startAudio(1);
				} break;
			case 16:
				if(audioPart == 1) {
					loadLanguageAudioFile("when_the_saints.mid");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_sixteen_info.mp3");
					startAudio(1);
				} break;
			case 17:
				if(audioPart == 1) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_seventeen_info.mp3");
					startAudio(1);
				} break;
			case 18:
				if(audioPart == 1) {
					loadLanguageAudioFile("love_somebody_sound.mp3");
					startAudio(1);
				} else if(audioPart == 2) {
					loadLanguageAudioFile("a_friend_like.mp3");
					startAudio(1);
				} else if(audioPart == 3) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_eighteen_info.mp3");
					startAudio(1);
				} break;
			case 19:
				if(audioPart == 1) {
					loadLanguageAudioFile("the_bandleader.mp3");
					startAudio(1);
				} else if(audioPart == 2) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_nineteen_info.mp3");
					startAudio(1);
				} break;
			case 20:
				if(audioPart == 1) {
					audioPart = 0;
					loadLanguageAudioFile("lesson_twenty_info.mp3");
					startAudio(1);
				} break;
			}
		}
	}
	
	/**
	 * Playback still running when the screen goes away is paused, and the player is released.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			if(mediaPlayer != null && mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
			}
			if(mediaPlayer != null) {
				// After release the field is set to null, so later null checks skip the player.
				// The file stream and asset are closed afterwards.
				mediaPlayer.release();
				mediaPlayer = null;
			}
		} catch (Exception ex) {}
		closeAudioSources();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	   // Back stops every language downloader's running work before closing. Control then falls
	   // through to the default case, and the key event still goes to the superclass.
	   switch (keyCode) {
	   case KeyEvent.KEYCODE_BACK:
	   	LessonAudioDownloader.cancelDownloads();
	   	com.belrevex.realpianoteacher.downloaders.LessonDownloader3.cancelDownloads();
	   	com.belrevex.realpianoteacher.downloaders.DirectLessonUrls.cancelDownloads();
	   	com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader3.cancelRunningTasks();
	   	com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader2.cancelTasks();
	   	com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader4.cancelRunningDownloads();
	   	com.belrevex.realpianoteacher.downloaders.LessonDownloader2.cancelDownloads();
	   	com.belrevex.realpianoteacher.downloaders.LessonDownloader.cancelDownloads();
	   	com.belrevex.realpianoteacher.downloaders.AudioDownloader.cancelDownloads();
	   	closeLesson();	  	
	   default:
	   	break;
	   }
	   return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Pauses only audio that is enabled and actually playing, and remembers the pause so onResume
	 * can restart the clip where it stopped.
	 */
	@Override
	public void onPause() {
		super.onPause();	
		try {
			if(audioEnabled) {
				if(mediaPlayer!= null && mediaPlayer.isPlaying()) {
					mediaPlayer.pause();
					resumeAudio = true;
				}
			}
		} catch (Exception ex) {}
	}
	
	@Override
	protected void onResume() {
		// The balance is re-read because the store screen opened from here may have changed it.
		super.onResume();
		coinsText.setText(MainMenuActivity.formatCoins(getCoins(UnlockLesson.this)));
		// Coming back from the store listing after tapping rate records the rating and the unlock
		// mark, then starts the lesson with no coin charge.
		if(rated) {
			rated = false;
			prefs.putString("ratedToUnlock", "yes");
			prefs.putString("sua" + lessonNumber, "true");
			startLesson();
		}
		try {
			// Restarts only a clip that onPause paused. A clip that finished while the screen was
			// away is not restarted.
			if(resumeAudio) {
				if(mediaPlayer != null && !mediaPlayer.isPlaying()) {
					mediaPlayer.start();
					resumeAudio = false;
				}
			}
		} catch (Exception ex) {}
	}
	
	/**
	 * Reads the balance stored as text under "sika" through a new PrefsStore. A missing or
	 * non-numeric value yields 0. Example: "500" gives 500.
	 */
	public static int getCoins(Context context) {
		int coins;
		try {
		PrefsStore prefs = new PrefsStore(context, "besiPreferences", Preferences.getStoreKey(context), true);
		coins = Integer.parseInt(prefs.getString("sika")) + 0;
		} catch (Exception ex) {
			coins = 0;
		}
		return coins;
	}
	
	/**
	 * Called before setting a single flag, so at most one language stays true after
	 * applyLanguageFlags.
	 */
	public static void clearLanguageFlags() {
		isEnglish = false;
		isFrench = false;
		isSpanish = false;
		isIndonesian = false;
		isPortuguese = false;
		isRussian = false;
		isGerman = false;
		isArabic = false;
		isJapanese = false;
	}
	
    /**
     * Decodes an asset image and returns the requested rectangle, or null on an IOException. Only
     * IOException is caught here. Callers wrap each use in their own try blocks, so any other
     * failure leaves the previous image in place. Example: (0, 0, 45, 45) keeps the top-left 45x45
     * pixels.
     */
    public Bitmap loadCroppedAsset(String assetPath, int x, int y, int cropWidth, int cropHeight) {
        Bitmap bitmap = null;
        AssetManager assetManager = getAssets();
        try {
            InputStream is = assetManager.open(assetPath);
            Bitmap originalBitmap;
            try {
                originalBitmap = BitmapFactory.decodeStream(is);
            } finally {
                is.close();
            }
            // createBitmap can hand back the source itself when the crop covers the whole image,
            // so the original is recycled only when a new bitmap was made.
            bitmap = Bitmap.createBitmap(originalBitmap, x, y, cropWidth, cropHeight, null, false);
            if(bitmap != originalBitmap)
                originalBitmap.recycle();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
    
    /**
     * Titles of 15 or more characters are cut to 15 and followed by "...". Example: "GOOD KING
     * WENCESLAS" becomes "GOOD KING WENCE...". A title of exactly 15 characters keeps every
     * character and still gains the dots. Empty and null input are returned as they are.
     */
    public String shortenTitle(String str) {
    	if(!TextUtils.isEmpty(str))
    	if(str.length() >= 15)
    	return str.substring(0, 15) + "...";
    	return str;
    }
    
    /**
     * Counts a network that is still connecting as available, so a download may start before the
     * link is fully up.
     */
    public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
    
    /**
     * Fills the slide for the current lesson and slideIndex. Song slides use a drawable with the
     * song name, and topic or quiz slides use a cropped asset with a localized title. Each slide
     * restarts the title animation. An index with no case leaves the previous content on screen.
     */
    private void showSlide() {
    	switch (lessonNumber) {
    	case 1:
    		switch (slideIndex) {
    		case 1:
    			slideImage.setImageResource(R.drawable.beethoven);
    			slideImage.setBackgroundResource(R.drawable.round_song_bg_yellow);
    			songIncludedText.setText(textResources.getString(R.string.songs_included));
    			songTitleText.setText(shortenTitle("Ode to Joy"));
    			songTitleText.startAnimation(slideInAnimation);
    			break;
    		case 2:
    			songIncludedText.setText(textResources.getString(R.string.topics_included));
    			try {
    				slideImage.setImageDrawable(new BitmapDrawable(getResources(), loadCroppedAsset("c_major_chord.png", 0, 0, 720, 300)));
    			} catch (Exception ex) {}
    			slideImage.setBackgroundResource(R.drawable.round_song_bg_purple);
    			songTitleText.setText(shortenTitle(textResources.getString(R.string.the_keyboard)));
    			songTitleText.startAnimation(slideInAnimation);
    			break;
    		case 3:
    			songIncludedText.setText(textResources.getString(R.string.topics_included));
    			try {
    				slideImage.setImageDrawable(new BitmapDrawable(getResources(), loadCroppedAsset("fingers_number.png", 0, 0, 546, 329)));
    			} catch (Exception ex) {}
    			slideImage.setBackgroundResource(R.drawable.round_song_bg_red);
    			songTitleText.setText(shortenTitle(textResources.getString(R.string.fingering)));
    			songTitleText.startAnimation(slideInAnimation);
    			break;
    		case 4:
    			songIncludedText.setText(textResources.getString(R.string.topics_included));
    			try {
    				slideImage.setImageDrawable(new BitmapDrawable(getResources(), loadCroppedAsset("treble_clef_fingering.png", 0, 0, 381, 162)));
    			} catch (Exception ex) {}
    			slideImage.setBackgroundResource(R.drawable.round_song_bg_green);
    			songTitleText.setText(shortenTitle(textResources.getString(R.string.the_treble_clef)));
    			songTitleText.startAnimation(slideInAnimation);
    			break;
    		default:
    			break;
    		} 
    		break;
    	case 2:
    		switch (slideIndex) {
    		case 1:
    			slideImage.setImageResource(R.drawable.auralee);
    			slideImage.setBackgroundResource(R.drawable.round_song_bg_purple);
    			songIncludedText.setText(textResources.getString(R.string.songs_included));
    			songTitleText.setText(shortenTitle("Aura Lee"));
    			songTitleText.startAnimation(slideInAnimation);
    			break;
    		case 2:
    			songIncludedText.setText(textResources.getString(R.string.topics_included));
    			try {
    				slideImage.setImageDrawable(new BitmapDrawable(getResources(), loadCroppedAsset("lefthand_c_position.png", 0, 0, 300, 300)));
    			} catch (Exception ex) {}
    			slideImage.setBackgroundResource(R.drawable.round_song_bg_red);
    			songTitleText.setText(shortenTitle(textResources.getString(R.string.left_hand_c_position)));
    			songTitleText.startAnimation(slideInAnimation);
    			break;
    		case 3:
    			songIncludedText.setText(textResources.getString(R.string.topics_included));
    			try {
    				// The whole-note picture has a Japanese variant, chosen by the app's
    				// Japanese-locale check.
    				if(MainMenuActivity.isJapaneseLocale(UnlockLesson.this))
    					slideImage.setImageDrawable(new BitmapDrawable(getResources(), loadCroppedAsset("aboutWholeNote_ja.png", 0, 0, 400, 300)));
    				else
    					slideImage.setImageDrawable(new BitmapDrawable(getResources(), loadCroppedAsset("aboutWholeNote.png", 0, 0, 400, 300)));
    			} catch (Exception ex) {}
    			slideImage.setBackgroundResource(R.drawable.round_song_bg_violet);
    			songTitleText.setText(shortenTitle(textResources.getString(R.string.the_whole_note)));
    			songTitleText.startAnimation(slideInAnimation);
    			break;
    		case 4:
    			songIncludedText.setText(textResources.getString(R.string.topics_included));
    			try {
    				slideImage.setImageDrawable(new BitmapDrawable(getResources(), loadCroppedAsset("bass_clef_fingering.png", 0, 0, 472, 162)));
    			} catch (Exception ex) {}
    			slideImage.setBackgroundResource(R.drawable.round_song_bg_green);
    			songTitleText.setText(shortenTitle(textResources.getString(R.string.the_bass_clef)));
    			songTitleText.startAnimation(slideInAnimation);
    			break;
    		default:
    			break;
    		} 
    		break;
    	case 3:
    		switch (slideIndex) {
    		case 1:
    			slideImage.setImageResource(R.drawable.mexican);
    			slideImage.setBackgroundResource(R.drawable.round_song_bg_yellow);
    			songIncludedText.setText(textResources.getString(R.string.songs_included));
    			songTitleText.setText(shortenTitle("Mexican Hat Dance"));
    			songTitleText.startAnimation(slideInAnimation);
    			break;
    		case 2:
    			songIncludedText.setText(textResources.getString(R.string.topics_included));
    			try {
    				slideImage.setImageDrawable(new BitmapDrawable(getResources(), loadCroppedAsset("time_signature.png", 0, 0, 200, 231)));
    			} catch (Exception ex) {}
    			slideImage.setBackgroundResource(R.drawable.round_song_bg_red);
    			songTitleText.setText(shortenTitle(textResources.getString(R.string.time_signature)));
    			songTitleText.startAnimation(slideInAnimation);
    			break;
    		case 3:
    			songIncludedText.setText(textResources.getString(R.string.topics_included));
    			try {
    				slideImage.setImageDrawable(new BitmapDrawable(getResources(), loadCroppedAsset("the_grand_staff.png", 0, 0, 800, 303)));
    			} catch (Exception ex) {}
    			slideImage.setBackgroundResource(R.drawable.round_song_bg_green);
    			songTitleText.setText(shortenTitle(textResources.getString(R.string.the_grand_staff)));
    			songTitleText.startAnimation(slideInAnimation);
    			break;
    		default:
    			break;
    		} 
    		break;
    	case 4:
    		switch (slideIndex) {
    		case 1:
    			songIncludedText.setText(textResources.getString(R.string.quiz));
    			try {
    				slideImage.setImageDrawable(new BitmapDrawable(getResources(), loadCroppedAsset("assigning_counts.png", 0, 0, 692, 281)));
    			} catch (Exception ex) {}
    			slideImage.setBackgroundResource(R.drawable.round_song_bg_green);
    			songTitleText.setText(shortenTitle(textResources.getString(R.string.add_notes_measure)));
    			songTitleText.startAnimation(slideInAnimation);
    			break;
    		case 2:
    			songIncludedText.setText(textResources.getString(R.string.quiz));
    			try {
    				slideImage.setImageDrawable(new BitmapDrawable(getResources(), loadCroppedAsset("twinkle_time_signature.png", 0, 0, 650, 200)));
    			} catch (Exception ex) {}
    			slideImage.setBackgroundResource(R.drawable.round_song_bg_red);
    			songTitleText.setText(shortenTitle(textResources.getString(R.string.writing_in_4_time)));
    			songTitleText.startAnimation(slideInAnimation);
    			break;
    		default:
    			break;
    		} 
    		break;
    	case 5:
    		switch (slideIndex) {
    		case 1:
    			songIncludedText.setText(textResources.getString(R.string.quiz));
    			try {
    				slideImage.setImageDrawable(new BitmapDrawable(getResources(), loadCroppedAsset("name_note_one.png", 0, 0, 692, 281)));
    			} catch (Exception ex) {}
    			slideImage.setBackgroundResource(R.drawable.round_song_bg_yellow);
    			songTitleText.setText(shortenTitle(textResources.getString(R.string.lets_get_wild)));
    			songTitleText.startAnimation(slideInAnimation);
    			break;
    		case 2:
    			songIncludedText.setText(textResources.getString(R.string.quiz));
    			try {
    				slideImage.setImageDrawable(new BitmapDrawable(getResources(), loadCroppedAsset("cdefg.png", 0, 0, 650, 200)));
    			} catch (Exception ex) {}
    			slideImage.setBackgroundResource(R.drawable.round_song_bg_purple);
    			songTitleText.setText(shortenTitle(textResources.getString(R.string.are_you_ready)));
    			songTitleText.startAnimation(slideInAnimation);
    			break;
    		default:
    			break;
    		} 
    		break;
    	case 6:
    		switch (slideIndex) {
    		case 1:
    			slideImage.setImageResource(R.drawable.auclaire);
    			slideImage.setBackgroundResource(R.drawable.round_song_bg_yellow);
    			songIncludedText.setText(textResources.getString(R.string.songs_included));
    			songTitleText.setText(shortenTitle("AU CLAIRE DE LA LUNE"));
    			songTitleText.startAnimation(slideInAnimation);
    			break;
    		case 2:
    			slideImage.setImageResource(R.drawable.tisket_tasket);
    			slideImage.setBackgroundResource(R.drawable.round_song_bg_green);
    			songIncludedText.setText(textResources.getString(R.string.songs_included));
    			songTitleText.setText(shortenTitle("TISKET, A TASKET"));
    			songTitleText.startAnimation(slideInAnimation);
    			break;
    		case 3:
    			songIncludedText.setText(textResources.getString(R.string.topics_included));
    			try {
    				slideImage.setImageDrawable(new BitmapDrawable(getResources(), loadCroppedAsset("melodic_intervals.png", 0, 0, 800, 149)));
    			} catch (Exception ex) {}
    			slideImage.setBackgroundResource(R.drawable.round_song_bg_purple);
    			songTitleText.setText(shortenTitle(textResources.getString(R.string.measuring_melodic)));
    			songTitleText.startAnimation(slideInAnimation);
    			break;
    		case 4:
    			songIncludedText.setText(textResources.getString(R.string.topics_included));
    			try {
    				slideImage.setImageDrawable(new BitmapDrawable(getResources(), loadCroppedAsset("melodic1.png", 0, 0, 400, 300)));
    			} catch (Exception ex) {}
    			slideImage.setBackgroundResource(R.drawable.round_song_bg_red);
    			songTitleText.setText(shortenTitle(textResources.getString(R.string.study_intervals)));
    			songTitleText.startAnimation(slideInAnimation);
    			break;
    		default:
    			break;
    		} 
    		break;
    	case 7:
    		switch (slideIndex) {
    		case 1:
    			slideImage.setImageResource(R.drawable.silentnight);
    			slideImage.setBackgroundResource(R.drawable.round_song_bg_red);
    			songIncludedText.setText(textResources.getString(R.string.songs_included));
    			songTitleText.setText(shortenTitle("ROCK N' ROCK"));
    			songTitleText.startAnimation(slideInAnimation);
    			break;
    		case 2:
    			songIncludedText.setText(textResources.getString(R.string.topics_included));
    			try {
    				slideImage.setImageDrawable(new BitmapDrawable(getResources(), loadCroppedAsset("harmonic_intervals_3.png", 0, 0, 800, 227)));
    			} catch (Exception ex) {}
    			slideImage.setBackgroundResource(R.drawable.round_song_bg_yellow);
    			songTitleText.setText(shortenTitle(textResources.getString(R.string.play_these_harmonic)));
    			songTitleText.startAnimation(slideInAnimation);
    			break;
    		default:
    			break;
    		} 
    		break;
    	case 8:
    		switch (slideIndex) {
    		case 1:
    			slideImage.setImageResource(R.drawable.goodking);
    			slideImage.setBackgroundResource(R.drawable.round_song_bg_red);
    			songIncludedText.setText(textResources.getString(R.string.songs_included));
    			songTitleText.setText(shortenTitle("GOOD KING WENCESLAS"));
    			songTitleText.startAnimation(slideInAnimation);
    			break;
    		default:
    			break;
    		} 
    		break;
    	case 9:
    		switch (slideIndex) {
    		case 1:
    			slideImage.setImageResource(R.drawable.jinglebells);
    			slideImage.setBackgroundResource(R.drawable.round_song_bg_yellow);
    			songIncludedText.setText(textResources.getString(R.string.songs_included));
    			songTitleText.setText(shortenTitle("JINGLE BELLS"));
    			songTitleText.startAnimation(slideInAnimation);
    			break;
    		default:
    			break;
    		} 
    		break;
    	case 10:
    		switch (slideIndex) {
    		case 1:
    			slideImage.setImageResource(R.drawable.brotherjohn);
    			slideImage.setBackgroundResource(R.drawable.round_song_bg_green);
    			songIncludedText.setText(textResources.getString(R.string.songs_included));
    			songTitleText.setText(shortenTitle("BROTHER JOHN"));
    			songTitleText.startAnimation(slideInAnimation);
    			break;
    		case 2:
    			songIncludedText.setText(textResources.getString(R.string.topics_included));
    			slideImage.setImageResource(R.drawable.happyart);
    			slideImage.setBackgroundResource(R.drawable.round_song_bg_purple);
    			songTitleText.setText(shortenTitle(textResources.getString(R.string.read_by_patterns)));
    			songTitleText.startAnimation(slideInAnimation);
    			break;
    		default:
    			break;
    		} 
    		break;
    	case 11:
    		switch (slideIndex) {
    		case 1:
    			slideImage.setImageResource(R.drawable.canthelp);
    			slideImage.setBackgroundResource(R.drawable.round_song_bg_violet);
    			songIncludedText.setText(textResources.getString(R.string.songs_included));
    			songTitleText.setText(shortenTitle("MERRILY WE ROLL ALONG"));
    			songTitleText.startAnimation(slideInAnimation);
    			break;
    		case 2:
    			songIncludedText.setText(textResources.getString(R.string.topics_included));
    			slideImage.setImageResource(R.drawable.minuet);
    			slideImage.setBackgroundResource(R.drawable.round_song_bg_yellow);
    			songTitleText.setText(shortenTitle(textResources.getString(R.string.two_important_chords)));
    			songTitleText.startAnimation(slideInAnimation);
    			break;
    		default:
    			break;
    		} 
    		break;
    	case 12:
    		switch (slideIndex) {
    		case 1:
    			slideImage.setImageResource(R.drawable.spring);
    			slideImage.setBackgroundResource(R.drawable.round_song_bg_red);
    			songIncludedText.setText(textResources.getString(R.string.songs_included));
    			songTitleText.setText(shortenTitle("MARY ANN"));
    			songTitleText.startAnimation(slideInAnimation);
    			break;
    		case 2:
    			songIncludedText.setText(textResources.getString(R.string.topics_included));
    			try {
    				slideImage.setImageDrawable(new BitmapDrawable(getResources(), loadCroppedAsset("two_important_chords_c_major_rh.png", 0, 0, 800, 357)));
    			} catch (Exception ex) {}
    			slideImage.setBackgroundResource(R.drawable.round_song_bg_purple);
    			songTitleText.setText(shortenTitle(textResources.getString(R.string.c_g_chords_rh)));
    			songTitleText.startAnimation(slideInAnimation);
    			break;
    		default:
    			break;
    		} 
    		break;
    	case 13:
    		switch (slideIndex) {
    		case 1:
    			slideImage.setImageResource(R.drawable.twinkle);
    			slideImage.setBackgroundResource(R.drawable.round_song_bg_yellow);
    			songIncludedText.setText(textResources.getString(R.string.songs_included));
    			songTitleText.setText(shortenTitle(textResources.getString(R.string.secret_song)));
    			songTitleText.startAnimation(slideInAnimation);
    			break;
    		case 2:
    			songIncludedText.setText(textResources.getString(R.string.topics_included));
    			try {
    				slideImage.setImageDrawable(new BitmapDrawable(getResources(), loadCroppedAsset("g7ChordLH.png", 0, 0, 471, 120)));
    			} catch (Exception ex) {}
    			slideImage.setBackgroundResource(R.drawable.round_song_bg_green);
    			songTitleText.setText(shortenTitle(textResources.getString(R.string.the_common_tone_G)));
    			songTitleText.startAnimation(slideInAnimation);
    			break;
    		default:
    			break;
    		} 
    		break;
    	case 14:
    		switch (slideIndex) {
    		case 1:
    			slideImage.setImageResource(R.drawable.myfifth);
    			slideImage.setBackgroundResource(R.drawable.round_song_bg_purple);
    			songIncludedText.setText(textResources.getString(R.string.songs_included));
    			songTitleText.setText(shortenTitle("WHAT CAN I SHARE?"));
    			songTitleText.startAnimation(slideInAnimation);
    			break;
    		case 2:
    			slideImage.setImageResource(R.drawable.brokenangel);
    			slideImage.setBackgroundResource(R.drawable.round_song_bg_green);
    			songIncludedText.setText(textResources.getString(R.string.songs_included));
    			songTitleText.setText(shortenTitle("DAY IS DONE"));
    			songTitleText.startAnimation(slideInAnimation);
    			break;
    		case 3:
    			songIncludedText.setText(textResources.getString(R.string.topics_included));
    			try {
    				slideImage.setImageDrawable(new BitmapDrawable(getResources(), loadCroppedAsset("slurs_and_ties1.png", 0, 0, 414, 107)));
    			} catch (Exception ex) {}
    			slideImage.setBackgroundResource(R.drawable.round_song_bg_yellow);
    			songTitleText.setText(shortenTitle(textResources.getString(R.string.slurs_legato_playing)));
    			songTitleText.startAnimation(slideInAnimation);
    			break;
    		default:
    			break;
    		} 
    		break;
    	case 15:
    		switch (slideIndex) {
    		case 1:
    			slideImage.setImageResource(R.drawable.lethergo);
    			slideImage.setBackgroundResource(R.drawable.round_song_bg_yellow);
    			songIncludedText.setText(textResources.getString(R.string.songs_included));
    			songTitleText.setText(shortenTitle("WHEN THE SAINTS GO MARCHING IN"));
    			songTitleText.startAnimation(slideInAnimation);
    			break;
    		case 2:
    			songIncludedText.setText(textResources.getString(R.string.topics_included));
    			try {
    				slideImage.setImageDrawable(new BitmapDrawable(getResources(), loadCroppedAsset("c_major_chord.png", 0, 0, 720, 300)));
    			} catch (Exception ex) {}
    			slideImage.setBackgroundResource(R.drawable.round_song_bg_purple);
    			songTitleText.setText(shortenTitle(textResources.getString(R.string.the_c_major)));
    			songTitleText.startAnimation(slideInAnimation);
    			break;
    		default:
    			break;
    		} 
    		break;
    	case 16:
    		switch (slideIndex) {
    		case 1:
    			slideImage.setImageResource(R.drawable.lethergo);
    			slideImage.setBackgroundResource(R.drawable.round_song_bg_green);
    			songIncludedText.setText(textResources.getString(R.string.songs_included));
    			songTitleText.setText(shortenTitle("RH for WHEN THE SAINTS GO MARCHING IN"));
    			songTitleText.startAnimation(slideInAnimation);
    			break;
    		case 2:
    			songIncludedText.setText(textResources.getString(R.string.topics_included));
    			try {
    				slideImage.setImageDrawable(new BitmapDrawable(getResources(), loadCroppedAsset("c_major_chords_RH.png", 0, 0, 800, 90)));
    			} catch (Exception ex) {}
    			slideImage.setBackgroundResource(R.drawable.round_song_bg_red);
    			songTitleText.setText(shortenTitle(textResources.getString(R.string.c_f_chords_rh)));
    			songTitleText.startAnimation(slideInAnimation);
    			break;
    		default:
    			break;
    		} 
    		break;
    	case 17:
    		switch (slideIndex) {
    		case 1:
    			slideImage.setImageResource(R.drawable.carless);
    			slideImage.setBackgroundResource(R.drawable.round_song_bg_yellow);
    			songIncludedText.setText(textResources.getString(R.string.songs_included));
    			songTitleText.setText(shortenTitle("I'M GONNA LAY MY BURDEN DOWN"));
    			songTitleText.startAnimation(slideInAnimation);
    			break;
    		case 2:
    			slideImage.setImageResource(R.drawable.brotherjohn);
    			slideImage.setBackgroundResource(R.drawable.round_song_bg_violet);
    			songIncludedText.setText(textResources.getString(R.string.songs_included));
    			songTitleText.setText(shortenTitle("WALTZING CHORDS"));
    			songTitleText.startAnimation(slideInAnimation);
    			break;
    		default:
    			break;
    		} 
    		break;
    	case 18:
    		switch (slideIndex) {
    		case 1:
    			slideImage.setImageResource(R.drawable.yourebeautiful);
    			slideImage.setBackgroundResource(R.drawable.round_song_bg_green);
    			songIncludedText.setText(textResources.getString(R.string.songs_included));
    			songTitleText.setText(shortenTitle("LOVE SOMEBODY"));
    			songTitleText.startAnimation(slideInAnimation);
    			break;
    		case 2:
    			slideImage.setImageResource(R.drawable.silentnight);
    			slideImage.setBackgroundResource(R.drawable.round_song_bg_red);
    			songIncludedText.setText(textResources.getString(R.string.songs_included));
    			songTitleText.setText(shortenTitle("A FRIEND LIKE YOU"));
    			songTitleText.startAnimation(slideInAnimation);
    			break;
    		case 3:
    			songIncludedText.setText(textResources.getString(R.string.topics_included));
    			try {
    				slideImage.setImageDrawable(new BitmapDrawable(getResources(), loadCroppedAsset("g_position.png", 0, 0, 700, 313)));
    			} catch (Exception ex) {}
    			slideImage.setBackgroundResource(R.drawable.round_song_bg_red);
    			songTitleText.setText(shortenTitle(textResources.getString(R.string.harmonics_in_g_position)));
    			songTitleText.startAnimation(slideInAnimation);
    			break;
    		default:
    			break;
    		} 
    		break;
    	case 19:
    		switch (slideIndex) {
    		case 1:
    			slideImage.setImageResource(R.drawable.faded);
    			slideImage.setBackgroundResource(R.drawable.round_song_bg_purple);
    			songIncludedText.setText(textResources.getString(R.string.songs_included));
    			songTitleText.setText(shortenTitle("THE BANDLEADER"));
    			songTitleText.startAnimation(slideInAnimation);
    			break;
    		case 2:
    			songIncludedText.setText(textResources.getString(R.string.topics_included));
    			try {
    				slideImage.setImageDrawable(new BitmapDrawable(getResources(), loadCroppedAsset("sharp_sign.png", 0, 0, 411, 167)));
    			} catch (Exception ex) {}
    			slideImage.setBackgroundResource(R.drawable.round_song_bg_yellow);
    			songTitleText.setText(shortenTitle(textResources.getString(R.string.the_sharp_sign)));
    			songTitleText.startAnimation(slideInAnimation);
    			break;
    		default:
    			break;
    		} 
    		break;
    	case 20:
    		switch (slideIndex) {
    		case 1:
    			songIncludedText.setText(textResources.getString(R.string.topics_included));
    			try {
    				slideImage.setImageDrawable(new BitmapDrawable(getResources(), loadCroppedAsset("hand_anatomy.png", 0, 0, 299, 400)));
    			} catch (Exception ex) {}
    			slideImage.setBackgroundResource(R.drawable.round_song_bg_green);
    			songTitleText.setText(shortenTitle(textResources.getString(R.string.fingers_agility)));
    			songTitleText.startAnimation(slideInAnimation);
    			break;
    		case 2:
    			songIncludedText.setText(textResources.getString(R.string.topics_included));
    			try {
    				slideImage.setImageDrawable(new BitmapDrawable(getResources(), loadCroppedAsset("righthand1.png", 0, 0, 127, 122)));
    			} catch (Exception ex) {}
    			slideImage.setBackgroundResource(R.drawable.round_song_bg_red);
    			songTitleText.setText(shortenTitle(textResources.getString(R.string.special_exercise)));
    			songTitleText.startAnimation(slideInAnimation);
    			break;
    		default:
    			break;
    		} 
    		break;
    	}
    	
    	// The slideshow advances to the next slide each time the fade finishes
    	fadeAnimation = AnimationUtils.loadAnimation(UnlockLesson.this, R.anim.fade_long);
    	// The first slide stays 6000 ms. Later slides use the duration defined in the fade
    	// resource.
    	if(slideIndex == 1)
    		fadeAnimation.setDuration(6000);
		// The listener is attached in the same call, before any frame runs, so the end of this
		// fade is still delivered.
		slideImage.startAnimation(fadeAnimation);
		fadeAnimation.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {}
			
			@Override
			public void onAnimationRepeat(Animation animation) {}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// Wraps after the last slide. Example for lesson 3 with three slides: 1, 2, 3, 1,
				// and so on. The chain continues for as long as the screen shows animations.
				if(slideIndex == slideCount)
					slideIndex = 1;
				else
					slideIndex += 1;
				showSlide();
			}
		});
    }
}
