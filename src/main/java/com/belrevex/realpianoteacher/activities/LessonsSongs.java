package com.belrevex.realpianoteacher.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;

import com.belrevex.realpianoteacher.ItemAdapter;
import com.belrevex.realpianoteacher.ListItem;
import com.belrevex.realpianoteacher.R;

import java.util.ArrayList;
import java.util.List;

import app.piano.ui.AppContext;

/**
 * The songs of the lessons, each under the lesson it belongs to. A tap stores the song in
 * AppContext.selectedSong and starts the game host with "isLoadLessonsSong": its loader opens the
 * song at its place in the lesson, with the backing song along. The lesson song screens come back
 * here when a song ends.
 */
public class LessonsSongs extends Activity implements AdapterView.OnItemClickListener {

	/** The titles that the loaders (LoadingScreen, lesson.LessonNote) place in the lessons. */
	static final String[] SONGS = {
			"Right Hand Warm-up", "Ode To Joy", "Left Hand Warm-up", "Aura Lee", "The Grand Staff",
			"Mexican Hat Dance", "Au Claire De La Lune", "Tisket A Tasket", "Harmonic Rockin Intervals",
			"Good King", "My Fifth", "Jingle Bells", "Brother John"
	};
	/** The lesson of each song, as the loaders place it. */
	static final int[] LESSONS = {1, 1, 2, 2, 3, 3, 6, 6, 7, 8, 8, 9, 10};

	/**
	 * Set when a song is chosen here, cleared when a lesson is chosen in LessonsMenuActivity: the
	 * lesson screens play the song's backing track along only while it is set.
	 */
	public static boolean backingSongsEnabled;
	/** The folder of the backing songs, the one that UnlockLesson's warm-up download fills. */
	public static String songsDirectory;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		// The same folder as UnlockLesson's: under the app's files from API 29, under
		// Android/data/<package> on the shared storage before.
		if (Build.VERSION.SDK_INT >= 29) {
			songsDirectory = getExternalFilesDir(null) + "/RPT/.Songs/";
		} else {
			songsDirectory = Environment.getExternalStorageDirectory().getAbsolutePath()
					+ "/Android/data/" + getPackageName() + "/RPT/.Songs/";
		}

		List<ListItem> items = new ArrayList<>();
		for (int i = 0; i < SONGS.length; i++) {
			items.add(new ListItem(SONGS[i], "Lesson " + LESSONS[i]));
		}
		LearnMenuActivity.showList(this, R.string.lesson_songs_title, new ItemAdapter(this, items));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AppContext.selectedSong = SONGS[position];
		backingSongsEnabled = true;
		startActivity(new Intent(this, GameSongs.gameHost()).putExtra("isLoadLessonsSong", ""));
		// The lesson song screens start this list again when a song ends.
		finish();
	}
}
