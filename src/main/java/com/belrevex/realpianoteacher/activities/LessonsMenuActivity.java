package com.belrevex.realpianoteacher.activities;

import android.app.Activity;

/**
 * The lesson list. Its statics carry the chosen lesson to UnlockLesson and to the loaders.
 */
public class LessonsMenuActivity extends Activity {
	/** The lesson chosen in the list, -1 when none. */
	public static int selectedLesson = -1;
	/** True when a lesson was chosen in the list, so that the loader opens it. */
	public static boolean lessonSelected;
	/** Set by UnlockLesson: the chosen lesson starts from its beginning rather than where it was left. */
	public static boolean startFromBeginning;
}
