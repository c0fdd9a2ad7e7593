package com.belrevex.realpianoteacher.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;

import com.belrevex.realpianoteacher.LessonAdapter;
import com.belrevex.realpianoteacher.ListItem;
import com.belrevex.realpianoteacher.R;
import com.belrevex.realpianoteacher.UnlockLesson;

import java.util.ArrayList;
import java.util.List;

/**
 * The lesson list. A tap opens UnlockLesson for the lesson; its statics carry the chosen lesson to
 * UnlockLesson and to the loaders, which open it at its first step.
 */
public class LessonsMenuActivity extends Activity implements AdapterView.OnItemClickListener {
	/** The lesson chosen in the list, -1 when none. */
	public static int selectedLesson = -1;
	/** True when a lesson was chosen in the list, so that the loader opens it. */
	public static boolean lessonSelected;
	/** Set by UnlockLesson: the chosen lesson starts from its beginning rather than where it was left. */
	public static boolean startFromBeginning;
	/** While set, the lesson screens leave the saved current lesson as it is when they pause. */
	public static boolean skipLessonSave;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		// LessonItemView reads the stars and the badge from the "Lesson N" subtitle.
		String[] titles = getResources().getStringArray(R.array.lesson_titles);
		List<ListItem> items = new ArrayList<>();
		for (int i = 0; i < titles.length; i++) {
			items.add(new ListItem(titles[i], "Lesson " + (i + 1)));
		}
		LearnMenuActivity.showList(this, R.string.lessons_title, new LessonAdapter(this, items));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		selectedLesson = position + 1;
		lessonSelected = true;
		LessonsSongs.backingSongsEnabled = false;
		// UnlockLesson shows the lesson's slides and price, and starts the game host once the
		// lesson is unlocked.
		startActivity(new Intent(this, UnlockLesson.class)
				.putExtra("lessonInfo", ((ListItem) parent.getItemAtPosition(position)).getTitle()));
	}
}
