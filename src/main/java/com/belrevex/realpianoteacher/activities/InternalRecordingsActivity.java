/*
 * Shows the user's recordings on three swipeable pages (freestyle, game, lesson) kept in step with
 * action-bar tabs: choosing a tab moves the ViewPager, and swiping the pager selects the matching
 * tab. The back key and the home arrow first ask the visible page's fragment to leave selection
 * mode, and close the activity only when it was not in that mode. The search menu item is passed
 * on to the same fragment's showSearch. Fragments are found by the tag "android:switcher:<pager
 * id>:<position>", and positions 0, 1 and 2 are cast to the freestyle, game and lesson fragment
 * types in that order. Before attaching, the context is given the language from the prefLanguage
 * preference, and onCreate may start loading an interstitial ad.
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.belrevex.realpianoteacher.Preferences;
import com.belrevex.realpianoteacher.PrefsStore;
import com.belrevex.realpianoteacher.R;
import com.belrevex.realpianoteacher.markers.FreestyleRecordingsFragment;
import com.belrevex.realpianoteacher.markers.GameRecordingsFragment;
import com.belrevex.realpianoteacher.markers.LessonRecordingsFragment;
import com.belrevex.realpianoteacher.markers.Marker;
import com.belrevex.realpianoteacher.utils.RecordingPagerAdapter;

import java.util.Locale;
import java.util.Random;

public class InternalRecordingsActivity extends AppCompatActivity implements
		ActionBar.TabListener, View.OnClickListener, Marker {

	private ViewPager pager;
	private ActionBar actionBar;

 
	/**
	 * Tab labels in page order; a tab's index is used directly as the pager position, so this
	 * order must match the adapter's pages.
	 */
	private String[] tabTitles;
	private RecordingPagerAdapter pagerAdapter;
	Resources resources;
	SharedPreferences preferences;

	/**
	 * Holds the most recently loaded ad. It is reset to null after the ad is dismissed or fails to
	 * show, so the same ad is never shown twice.
	 */
	private InterstitialAd interstitialAd;

	/**
	 * Captured in onCreateOptionsMenu. It stays null until the menu exists, which is why the page
	 * listener checks it first.
	 */
	private Menu menu;
	/**
	 * Becomes true once an ad has been shown automatically; after that, later loads only store the
	 * ad.
	 */
	boolean interstitialShown = false;
	/**
	 * Does nothing while no ad has loaded.
	 */
	private void displayInterstitial() {
		if (interstitialAd != null) {
			interstitialAd.show(this);
		}
	}
	/**
	 * Reads prefLanguage, falling back to MainMenuActivity's default language, and makes it the
	 * JVM default locale. On API 24 (N) and later it returns a new configuration context; on older
	 * versions it changes the given context's resources in place and returns that same context.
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
		// attachBaseContext runs before onCreate, so strings loaded later, such as the tab titles,
		// already use the chosen language.
		super.attachBaseContext(updateBaseContextLocale(newBase)); // Apply updated context
	}
	@Override
	public void onTabUnselected(ActionBar.Tab androidActionBarTab,
			FragmentTransaction androidFragmentTransaction) {
	}

	@Override
	public void onTabSelected(ActionBar.Tab androidActionBarTab, FragmentTransaction arg1) {
		// Tabs are added in tabTitles order, so a tab's position is also its pager page.
		pager.setCurrentItem(androidActionBarTab.getPosition());
	}

	@Override
	public void onTabReselected(ActionBar.Tab arg0, FragmentTransaction arg1) {
		 
	}

	/**
	 * Loads an ad asynchronously. The first loaded ad is shown immediately with a one-in-two
	 * chance, because nextInt(2) returns 0 or 1. A dismissed ad triggers a new load, and a failed
	 * load calls this method again right away.
	 */
	public void loadInterstialAd() {
		InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000",
				new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
					@Override
					public void onAdLoaded(InterstitialAd ad) {
						interstitialAd = ad;
						// If the draw gives 0, the ad is kept but not shown here, and
						// interstitialShown stays false.
						if (!interstitialShown) {
							Random rand = new Random();
							int i = rand.nextInt(2);
							if (i==1) {
								displayInterstitial();
								interstitialShown = true;
							}
						}
						ad.setFullScreenContentCallback(new FullScreenContentCallback() {
							@Override
							public void onAdDismissedFullScreenContent() {
								// Called when ad is dismissed.
								// Set the ad reference to null so you don't show the ad a second time.

								interstitialAd = null;
								// Preloads the next ad. interstitialShown is already true by now,
								// so that ad is stored and not shown automatically.
								loadInterstialAd();
							}

							@Override
							public void onAdFailedToShowFullScreenContent(AdError adError) {
								// Called when ad fails to show.

								interstitialAd = null;
							}

							@Override
							public void onAdShowedFullScreenContent() {
								// Called when ad is shown.
							}
						});
					}
					@Override
					public void onAdFailedToLoad(LoadAdError loadAdError) {
						interstitialAd = null;
						// Retries by starting a fresh load from inside the failure callback.
						loadInterstialAd();
					}
				});
	}

	/**
	 * A child activity that returns RESULT_OK with a deletedRec extra causes recreate(), so this
	 * activity and its pages are built again.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent i) {
		if(resultCode == Activity.RESULT_OK) {
			if(i.hasExtra("deletedRec")) {
				recreate();
			}
		}
		super.onActivityResult(requestCode, resultCode, i);
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		resources = getResources();
		
		// The window feature has to be requested before setContentView, or the framework rejects
		// it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.internalrecs);

		preferences = PreferenceManager.getDefaultSharedPreferences(this);

		tabTitles = new String[] {
				resources.getString(R.string.freestyle),
				resources.getString(R.string.game),
				resources.getString(R.string.lesson) };


		pager = (ViewPager) findViewById(R.id.pager);

		actionBar = getSupportActionBar();
	
		actionBar.setHomeAsUpIndicator(R.drawable.back);
		actionBar.setDisplayHomeAsUpEnabled(true);
		// tab navigation mode
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		actionBar.setDisplayShowTitleEnabled(false);
		
		pagerAdapter = new RecordingPagerAdapter(
				getSupportFragmentManager());

		pager.setAdapter(pagerAdapter);

		// Swiping keeps the tab bar in step. Every page shows the search item with id 1, and the
		// menu check skips this until onCreateOptionsMenu has run.
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				actionBar.setSelectedNavigationItem(position);
				switch (position) {
				case 0:
					if(menu != null)
					menu.findItem(1).setVisible(true);
					break;
				case 1:
					if(menu != null)
					menu.findItem(1).setVisible(true);
					break;
				case 2:
					if(menu != null)
					menu.findItem(1).setVisible(true);
					break;
				}

			}

			@Override
			public void onPageScrolled(int position, float arg1, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});

		// Adds tabs at indices 0 freestyle, 1 game and 2 lesson, matching the casts used in
		// onKeyDown and onOptionsItemSelected.
		for (String tab_name : tabTitles) {
			actionBar.addTab(actionBar.newTab().setText(tab_name)
					.setTabListener(this));
		}
		 
		new PrefsStore(this, "besiPreferences", Preferences.getStoreKey(this), true);
		// An ad is requested only when Store.isProLocked returns true for this context.
		if(Store.isProLocked(this)) {
			loadInterstialAd();
		}

		// if user wants the screen to stay on
		if (preferences.getBoolean("prefKeepScreenOn", true)) {
			// prefKeepScreenOn defaults to true, so the screen stays on unless the user has turned
			// this off.
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}

	}


	@Override
	public void onClick(View arg0) {

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		this.menu = menu;

		// Id 1 is the value matched in onOptionsItemSelected and looked up by the page listener.
		MenuItem search = menu.add(Menu.NONE, 1, Menu.NONE, "Search")
				.setIcon(R.drawable.search);
		// setShowAsAction only exists from API 11, so older versions leave the item in the
		// overflow menu.
		if (Build.VERSION.SDK_INT >= 11) {
			search.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		}		

		return true;
	}

	/**
	 * Back first leaves selection mode on the visible page and consumes the key. Otherwise it
	 * finishes the activity, and the key is still passed to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try {
				// For a pager id P on page 2 the tag is "android:switcher:P:2". Any exception from
				// the lookup or a cast is printed, and the code then falls through to finish.
				Fragment fragment=(Fragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + pager.getCurrentItem());
				if(fragment!=null) {
					if(pager.getCurrentItem() == 0) {  
						if(((FreestyleRecordingsFragment) fragment).isSelectionMode()) {
							((FreestyleRecordingsFragment) fragment).exitSelectionMode();
							return true;
						}
					} else if(pager.getCurrentItem() == 1) {
						if (((GameRecordingsFragment) fragment).isSelectionMode()) {
							((GameRecordingsFragment) fragment).exitSelectionMode();
							return true;
						}
					} else if(pager.getCurrentItem() == 2) {
						if (((LessonRecordingsFragment) fragment).isSelectionMode()) {
							((LessonRecordingsFragment) fragment).exitSelectionMode();
							return true;
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			finish();
		}
		
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The home arrow behaves like back but always returns true. Item 1 opens search on the visible
	 * page.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			try {
				String fragmentTag = "android:switcher:" + R.id.pager + ":" + pager.getCurrentItem();
				Fragment fragment = (Fragment) getSupportFragmentManager().findFragmentByTag(fragmentTag);
				if(fragment != null) {
					if(pager.getCurrentItem() == 0) {  
						if(((FreestyleRecordingsFragment) fragment).isSelectionMode()) {
							((FreestyleRecordingsFragment) fragment).exitSelectionMode();
							 return true;
						}
					} else if(pager.getCurrentItem() == 1) {
						if (((GameRecordingsFragment) fragment).isSelectionMode()) {
							((GameRecordingsFragment) fragment).exitSelectionMode();
							return true;
						}
					} else if(pager.getCurrentItem() == 2) {
						if (((LessonRecordingsFragment) fragment).isSelectionMode()) {
							((LessonRecordingsFragment) fragment).exitSelectionMode();
							return true;
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
				finish();
			return true;
		case 1:
			try {
				String fragmentTag = "android:switcher:" + R.id.pager + ":" + pager.getCurrentItem();
				Fragment fragment = (Fragment) getSupportFragmentManager().findFragmentByTag(fragmentTag);
				// When no fragment is found under the tag, nothing happens and the item is still
				// reported as handled.
				if(pager.getCurrentItem() == 0 && fragment != null) {
					((FreestyleRecordingsFragment) fragment).showSearch();
				} else if(pager.getCurrentItem() == 1 && fragment != null) {
					((GameRecordingsFragment) fragment).showSearch();
				} else if(pager.getCurrentItem() == 2 && fragment != null) {
					((LessonRecordingsFragment) fragment).showSearch();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return true;
		}
		
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
