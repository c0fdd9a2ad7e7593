package com.belrevex.realpianoteacher.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.belrevex.realpianoteacher.R;
import com.belrevex.realpianoteacher.social.feature.homepage.MainActivity;
import com.belrevex.realpianoteacher.social.feature.homepage.PianoPartyMainActivity;

/**
 * The Piano Party hub, opened from the main menu: the Piano Party home and the social home. Each
 * home opens a new hub when it is left, so the hub closes when it opens one.
 */
public class PianoPartyMenuActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.piano_party_menu);
		findViewById(R.id.party).setOnClickListener(view -> open(PianoPartyMainActivity.class));
		findViewById(R.id.social).setOnClickListener(view -> open(MainActivity.class));
	}

	private void open(Class<? extends Activity> home) {
		startActivity(new Intent(this, home));
		finish();
	}
}
