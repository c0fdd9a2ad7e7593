/*
 * Shows an empty styled text view, then asks Play Games whether the player is signed in. If they
 * are, it fetches the all-leaderboards intent and starts it over this screen. If they are not, or
 * the check fails, the text view shows the unavailable message.
 */
package com.belrevex.realpianoteacher.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.belrevex.realpianoteacher.R;
import com.google.android.gms.games.AuthenticationResult;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

/**
 * The Play Games screen of the progress screen's Games button: the leaderboards of a signed-in
 * player, else a note that Play Games is not available.
 */
public class GMSActivity extends Activity {

	static final int RC_LEADERBOARDS = 9004;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// A window feature must be requested before any content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		final TextView message = new TextView(this);
		message.setPadding(32, 32, 32, 32);
		message.setTextSize(18);
		message.setTextColor(getResources().getColor(R.color.menu_text));
		message.setBackgroundColor(getResources().getColor(R.color.menu_background));
		setContentView(message);

		// Because the listener is tied to this activity, it is dropped when the activity stops.
		PlayGames.getGamesSignInClient(this).isAuthenticated().addOnCompleteListener(this,
				new OnCompleteListener<AuthenticationResult>() {
					@Override
					public void onComplete(Task<AuthenticationResult> task) {
						// A failed check and a successful check with no signed-in player both lead
						// to the message.
						if (task.isSuccessful() && task.getResult().isAuthenticated()) {
							// If fetching the intent fails, no listener runs and the text stays
							// empty.
							PlayGames.getLeaderboardsClient(GMSActivity.this).getAllLeaderboardsIntent()
									.addOnSuccessListener(GMSActivity.this, new OnSuccessListener<Intent>() {
										@Override
										public void onSuccess(Intent intent) {
											startActivityForResult(intent, RC_LEADERBOARDS);
										}
									});
						} else {
							message.setText(R.string.play_games_unavailable);
						}
					}
				});
	}
}
