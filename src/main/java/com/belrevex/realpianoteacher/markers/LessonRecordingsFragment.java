package com.belrevex.realpianoteacher.markers;

import com.belrevex.realpianoteacher.R;

/** The lesson recordings page of InternalRecordingsActivity. */
public class LessonRecordingsFragment extends RecordingsFragment {
    public LessonRecordingsFragment() {
        super("lesson", R.string.lesson);
    }
}
