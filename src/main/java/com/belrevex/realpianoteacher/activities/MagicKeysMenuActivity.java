package com.belrevex.realpianoteacher.activities;

import android.os.Bundle;

import com.belrevex.realpianoteacher.LoadingScreen;
import com.belrevex.realpianoteacher.R;

/**
 * The Magic Keys song list, which PianoSelector opens for "magic_freestyle": the song game's list
 * with LoadingScreen.replayPending set, so that the chosen song opens in Magic Keys (the loader
 * clears the flag as it does so, and the Magic Keys screens set it again before they come back to
 * GameSongs).
 */
public class MagicKeysMenuActivity extends GameSongs {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		LoadingScreen.replayPending = true;
		super.onCreate(savedInstanceState);
	}

	@Override
	int listTitle() {
		return R.string.magic_keys_title;
	}
}
