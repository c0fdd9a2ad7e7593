package com.belrevex.realpianoteacher.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;

import com.belrevex.realpianoteacher.AndroidBandGame;
import com.belrevex.realpianoteacher.AndroidBandGameMidi;
import com.belrevex.realpianoteacher.ItemAdapter;
import com.belrevex.realpianoteacher.ListItem;
import com.belrevex.realpianoteacher.R;

import java.util.ArrayList;
import java.util.List;

import app.piano.ui.AppContext;

/**
 * The song game's song list. A tap stores the song in AppContext.selectedSong and starts the game
 * host with "isLoadGame": its loader opens the song game, or Magic Keys while
 * LoadingScreen.replayPending is set. The game screens come back here when a song ends.
 */
public class GameSongs extends Activity implements AdapterView.OnItemClickListener {

	/** The titles of the song game's songs, as PianoTeacherScreen loads them (AppContext.selectedSong). */
	public static final String[] songTitles = {
			"Jingle Bells", "Ode To Joy", "Brother John", "Twinkle Twinkle Little Star", "All of Me - John Legend",
			"Mexican Hat Dance", "Aura Lee", "Careless Whisper", "Good King", "Happy Birthday", "My Fifth",
			"What a Wonderful World", "And I Love Her - The Beatles", "Auld Lang Syne", "Fur Elise - Beethoven",
			"Ave Maria", "Away in a Manger", "Broken Angel", "Can't Help Falling", "Every Breath You Take",
			"Faded - Alan", "Happy - Pharell Williams", "Harry Porter - Theme Song", "Hickory Dickory Dock",
			"In the hall of the mountain king", "If I were a Boy - Beyonce", "Let Her Go - Passenger",
			"Minuet - Boccherini", "Silent Night - Josef Mohr", "We Wish You a Merry Christmas",
			"My Heart Will Go On - Celine Dion", "La Bamba", "La La La", "Santa Claus Is Coming To Town",
			"Numb - Linking Park", "You're Beautiful", "Waka Waka", "Spring", "See You Again"
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		List<ListItem> items = new ArrayList<>();
		for (String title : songTitles) {
			items.add(new ListItem(title, ""));
		}
		LearnMenuActivity.showList(this, listTitle(), new ItemAdapter(this, items));
	}

	/** The heading of the list; Magic Keys shows its own. */
	int listTitle() {
		return R.string.song_game_title;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AppContext.selectedSong = songTitles[position];
		startActivity(new Intent(this, gameHost()).putExtra("isLoadGame", ""));
		// The game screens start this list again when they end, so it does not stay underneath.
		finish();
	}

	/**
	 * The game host for the piano chosen in PianoSelector (PianoSelector.isTouchMode picks
	 * AndroidBandGame, else AndroidBandGameMidi).
	 */
	static Class<? extends Activity> gameHost() {
		return PianoSelector.isTouchMode ? AndroidBandGame.class : AndroidBandGameMidi.class;
	}
}
