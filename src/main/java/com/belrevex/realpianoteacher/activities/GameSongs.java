package com.belrevex.realpianoteacher.activities;

import android.app.Activity;

/**
 * The song game's song list.
 */
public class GameSongs extends Activity {
}
