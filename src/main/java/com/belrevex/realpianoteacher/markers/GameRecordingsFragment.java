package com.belrevex.realpianoteacher.markers;

import com.belrevex.realpianoteacher.R;

/** The game recordings page of InternalRecordingsActivity. */
public class GameRecordingsFragment extends RecordingsFragment {
    public GameRecordingsFragment() {
        super("game", R.string.game, R.string.magic_keys);
    }
}
