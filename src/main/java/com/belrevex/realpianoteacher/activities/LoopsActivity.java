package com.belrevex.realpianoteacher.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

import com.belrevex.realpianoteacher.ListItem;
import com.belrevex.realpianoteacher.LoopAdapter;
import com.belrevex.realpianoteacher.LoopItemView;
import com.belrevex.realpianoteacher.R;
import com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The backing loops: one row for each file in the loops folder
 * (LessonAudioDownloader.getLoopsDirectory + "/loops/"), or, while it holds none, the download
 * entry, which fetches and unpacks the loops zip and then recreates this screen. A row's icon or
 * title previews its loop; its badge selects it (LoopItemView: free, after an ad, or Pro). The
 * loop chosen is kept in the statics below for the game.
 */
public class LoopsActivity extends Activity implements LoopItemView.LoopActionListener {

	/** The file and the title of the loop chosen (a preview sets the file too). */
	public static String loopPath, loopName;
	/** The volume of the loop, on both channels. */
	public static float loopVolume = 1f;

	private LoopAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loops);

		List<ListItem> items = new ArrayList<>();
		File[] files = new File(LessonAudioDownloader.getLoopsDirectory(this) + "/loops").listFiles();
		if (files != null) {
			Arrays.sort(files);
			for (File file : files) {
				if (file.isFile()) {
					items.add(new ListItem(file.getName(), ""));
				}
			}
		}
		if (items.isEmpty()) {
			items.add(new ListItem(getString(R.string.download_loops), ""));
		}
		adapter = new LoopAdapter(this, items);
		((ListView) findViewById(R.id.list)).setAdapter(adapter);
	}

	/** A preview started: the rows are built again, so that its row shows the playing animation. */
	@Override
	public void onLoopSelected() {
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onDownloadRequested() {
		LessonAudioDownloader.downloadLoops(this, LessonAudioDownloader.getLoopsDirectory(this), false, this);
	}

	/** The loop chosen stays in loopName and loopPath; the list closes. */
	@Override
	public void onFreeLoopRequested() {
		finish();
	}

	/** A loop that an ad unlocks is kept once the ad closes. */
	@Override
	public void onWatchAdRequested() {
		InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000",
				new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
					@Override
					public void onAdLoaded(InterstitialAd ad) {
						ad.setFullScreenContentCallback(new FullScreenContentCallback() {
							@Override
							public void onAdDismissedFullScreenContent() {
								onFreeLoopRequested();
							}
						});
						ad.show(LoopsActivity.this);
					}
				});
	}

	/** The preview stops when the list closes. */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (LoopItemView.player != null) {
			LoopItemView.player.release();
			LoopItemView.player = null;
		}
	}
}
