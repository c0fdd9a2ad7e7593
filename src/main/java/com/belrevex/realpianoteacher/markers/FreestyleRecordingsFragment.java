package com.belrevex.realpianoteacher.markers;

/** The freestyle recordings page of InternalRecordingsActivity. */
public class FreestyleRecordingsFragment extends RecordingsFragment {
    public FreestyleRecordingsFragment() {
        super("freestyle");
    }
}
