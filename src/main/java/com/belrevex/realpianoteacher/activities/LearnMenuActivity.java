package com.belrevex.realpianoteacher.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belrevex.realpianoteacher.ItemAdapter;
import com.belrevex.realpianoteacher.ListItem;
import com.belrevex.realpianoteacher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The learning menu that PianoSelector opens for "learn": the lesson list, the lesson songs, and
 * the progress screen of the game host ("isProgress"), whose back button returns here.
 */
public class LearnMenuActivity extends Activity implements AdapterView.OnItemClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		List<ListItem> items = new ArrayList<>();
		items.add(new ListItem(getString(R.string.lessons_title), ""));
		items.add(new ListItem(getString(R.string.lesson_songs_title), ""));
		items.add(new ListItem(getString(R.string.my_progress), ""));
		showList(this, R.string.learn_title, new ItemAdapter(this, items));
	}

	/** Shows a menu list under its heading; a tap on a row reaches the activity. */
	static <T extends Activity & AdapterView.OnItemClickListener> void showList(T activity, int title, ListAdapter rows) {
		activity.setContentView(R.layout.menu_list);
		((TextView) activity.findViewById(R.id.title)).setText(title);
		ListView list = (ListView) activity.findViewById(R.id.list);
		list.setAdapter(rows);
		list.setOnItemClickListener(activity);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (position) {
		case 0:
			startActivity(new Intent(this, LessonsMenuActivity.class));
			break;
		case 1:
			startActivity(new Intent(this, LessonsSongs.class));
			break;
		case 2:
			startActivity(new Intent(this, GameSongs.gameHost()).putExtra("isProgress", ""));
			// The progress screen starts this menu again when it closes.
			finish();
			break;
		}
	}
}
