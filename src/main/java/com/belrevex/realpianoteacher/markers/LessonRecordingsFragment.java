package com.belrevex.realpianoteacher.markers;

/** The lesson recordings page of InternalRecordingsActivity. */
public class LessonRecordingsFragment extends RecordingsFragment {
    public LessonRecordingsFragment() {
        super("lesson");
    }
}
