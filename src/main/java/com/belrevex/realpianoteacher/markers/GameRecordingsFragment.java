package com.belrevex.realpianoteacher.markers;

/** The game recordings page of InternalRecordingsActivity. */
public class GameRecordingsFragment extends RecordingsFragment {
    public GameRecordingsFragment() {
        super("game");
    }
}
