package com.belrevex.realpianoteacher.activities;

import android.app.Activity;

/**
 * The song game's song list.
 */
public class GameSongs extends Activity {

	/** The titles of the song game's songs, as PianoTeacherScreen loads them (AppContext.selectedSong). */
	public static final String[] i0 = {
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
}
