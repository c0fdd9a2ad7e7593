package com.belrevex.realpianoteacher.markers;

import com.belrevex.realpianoteacher.R;

/** The freestyle recordings page of InternalRecordingsActivity. */
public class FreestyleRecordingsFragment extends RecordingsFragment {
    public FreestyleRecordingsFragment() {
        super("freestyle", R.string.file_name);
    }
}
